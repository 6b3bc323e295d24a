/*
 * Checks AfariaMD4 by comparing hex digests of ASCII strings with expected values.
 */
package com.Android.Afaria.ntlm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AfariaMD4Test
{
	private static String md4Hex(String text)
	{
		StringBuilder hex = new StringBuilder();
		// %02x prints a negative byte unsigned, so -1 becomes ff.
		for (byte b : new AfariaMD4().digest(text.getBytes()))
			hex.append(String.format("%02x", b));
		return hex.toString();
	}

	@Test
	public void digestMatchesRfc1320()
	{
		assertEquals("31d6cfe0d16ae931b73c59d7e0c089c0", md4Hex(""));
		assertEquals("a448017aaf21d8525fc10ae87aa6729d", md4Hex("abc"));
	}

	@Test
	public void digestPadsPastOneBlock()
	{
		// 62 bytes plus the 1-byte pad marker and 8-byte length make 71, past one 64-byte block;
		// the 80-byte string needs 89.
		assertEquals("043f8582f241db351ce627e153e7f0e4",
				md4Hex("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"));
		StringBuilder eighty = new StringBuilder();
		for (int i = 0; i < 8; i++)
			eighty.append("1234567890");
		assertEquals("e33b4ddc9c38f2199c3e7b164fcc0536", md4Hex(eighty.toString()));
	}
}
