/*
 * Builds a login token: the device name, password and a timestamp are XML-escaped, put into a
 * small credential XML document, encoded as UTF-8 and then as Base64. GetCurrentTimeString gives a
 * GMT timestamp that can be passed as the third argument.
 */
package com.Android.Afaria.afariaauth;

import net.iharder.Base64;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class AfariaAuthentication 
{
	public static final String AUTH_VERSION_HEADER = "AfariaAuth";
	public static final String AUTH_VERSION = "1";
	public static final String AUTH_TOKEN_HEADER = "AfariaToken";
	
	/**
	 * An empty name or password yields an empty string instead of a token, as does any exception,
	 * such as the NullPointerException from a null name or password.
	 */
	public static String buildAfariaAuthToken(String devName, String devPassword, String currentTimestr)
	{		
		String retVal = "";
		try
		{
			if(devName.length() > 0 && devPassword.length() >0)
			{
				StringBuilder xmlDoc = new StringBuilder();
				xmlDoc.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				xmlDoc.append("<cred>");
				xmlDoc.append("<u>" + escapeXml(devName) + "</u>");
				xmlDoc.append("<p>" + escapeXml(devPassword) + "</p>");
				xmlDoc.append("<d>" + escapeXml(currentTimestr) + "</d>");
				xmlDoc.append("</cred>");
				
				retVal = Base64.encodeBytes(xmlDoc.toString().getBytes("UTF-8"));
			}
		}
		catch(Exception ex)
		{
			retVal = "";
		}
		
		return retVal;		
	}

	/**
	 * Escapes the XML markup characters so the value stays text content.
	 */
	private static String escapeXml(String value)
	{
		if(value == null)
			return null;
		// The ampersand is replaced first, because otherwise the ampersands in entities added by
		// the later replacements would be escaped a second time.
		return value.replace("&", "&amp;")
				.replace("<", "&lt;")
				.replace(">", "&gt;")
				.replace("\"", "&quot;")
				.replace("'", "&apos;");
	}
		
	public static String GetCurrentTimeString()
	{
		final Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		Date date = cal.getTime();
		
		final SimpleDateFormat dformat = new SimpleDateFormat("yyyyMMdd");
		final SimpleDateFormat tformat = new SimpleDateFormat("HHmmss");
		// A Date is a zone-free instant, so each formatter needs GMT set on it or it would print
		// the JVM's default zone; the result is eight date digits, a T, then six 24-hour time
		// digits.
		dformat.setTimeZone(cal.getTimeZone());
		tformat.setTimeZone(cal.getTimeZone());
		
		return dformat.format(date) + "T" + tformat.format(date);
	}	
}
