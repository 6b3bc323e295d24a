/*
 * Checks AfariaAuthentication: the token is Base64 of UTF-8 XML with name, escaped password and
 * time; a blank name or password gives an empty token; the time string is GMT whatever the default
 * zone.
 */
package com.Android.Afaria.afariaauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class AfariaAuthenticationTest
{
	@Test
	public void tokenIsTheEscapedCredentialInBase64()
	{
		// The password holds all five XML special characters plus é, which must come through
		// unescaped.
		String token = AfariaAuthentication.buildAfariaAuthToken("alice", "a<b&c>d'e\"f\u00e9", "20121216T101500");
		String xml = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
		assertEquals("<?xml version=\"1.0\" encoding=\"utf-8\"?><cred><u>alice</u>"
				+ "<p>a&lt;b&amp;c&gt;d&apos;e&quot;f\u00e9</p><d>20121216T101500</d></cred>", xml);
	}

	@Test
	public void tokenIsEmptyWithoutNameOrPassword()
	{
		assertEquals("", AfariaAuthentication.buildAfariaAuthToken("", "secret", "20121216T101500"));
		assertEquals("", AfariaAuthentication.buildAfariaAuthToken("alice", "", "20121216T101500"));
	}

	@Test
	public void currentTimeIsGmtOnTheTwentyFourHourClock()
	{
		TimeZone saved = TimeZone.getDefault();
		// A default zone far from GMT makes a local-time result differ, so the check cannot pass
		// by chance.
		TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
		try
		{
			SimpleDateFormat gmt = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
			gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
			// Formatting before and after the call lets the check pass if the second ticks over in
			// between.
			String before = gmt.format(new Date());
			String result = AfariaAuthentication.GetCurrentTimeString();
			String after = gmt.format(new Date());
			assertTrue(result + " is not " + before + " or " + after, result.equals(before) || result.equals(after));
		}
		finally
		{
			// Restoring the JVM-wide default keeps the change out of other tests.
			TimeZone.setDefault(saved);
		}
	}
}
