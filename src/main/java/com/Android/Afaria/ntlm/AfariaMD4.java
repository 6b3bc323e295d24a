/*
 * Computes the 16-byte MD4 digest of a byte array. digest pads the message to a multiple of 64
 * bytes with a marker byte, zeros and the bit length. hashTheBytes then reads it as little-endian
 * 32-bit words, sixteen at a time, and mixes each block into the four state fields through three
 * rounds. The current block sits in a field so the round helpers can index it.
 */
package com.Android.Afaria.ntlm;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class AfariaMD4 
{
	/**
	 * These are the MD4 initial chaining values; hashTheBytes adds each block's result into them.
	 */
	int stateA = 0x67452301;
	int stateB = 0xefcdab89;
	int stateC = 0x98badcfe;
	int stateD = 0x10325476;
	int[] block;

	public byte[] digest(byte[] message) 
	{
		// The +1 counts the 0x80 marker bit, so markedBits is always odd and can never equal 448
		// mod 512. For a 56-byte message, markedBits is 449, which is above 448, so newLength
		// becomes 960 bits, which is 120 bytes, and the padded array is 128 bytes.
		int markedBits = message.length * 8 + 1;
	    int newLength = markedBits;
	    if (markedBits % 512 < 448)    
	        newLength += 448 - (markedBits % 512);
	    else if (markedBits % 512 > 448)  
	        newLength += 512 + 448 - markedBits % 512;

	    int newByteLength = newLength / 8 ;
	    byte[] paddedMessage = padBytesAndAddLength(message, newByteLength);
		return hashTheBytes(paddedMessage);
	}
	
	/**
	 * The main loop
	 */
	private byte[] hashTheBytes(byte[] input)
	{
		ByteBuffer bb = ByteBuffer.wrap(input);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		IntBuffer ib = bb.asIntBuffer();
		while (ib.hasRemaining())
		{
			block = new int[16];
			for (int i = 0; i < 16; i++)
				block[i] = ib.get();
			
			int AA = stateA;
			int BB = stateB;
			int CC = stateC;
			int DD = stateD;
			
			// Round 1 uses f with no constant, taking words 0 to 15 in order; round 2 uses g and
			// takes words column-wise; round 3 uses h and takes words in bit-reversed index order.
			AA = round1(AA,BB,CC,DD,0,3);
			DD = round1(DD,AA,BB,CC,1,7);
			CC = round1(CC,DD,AA,BB,2,11);
			BB = round1(BB,CC,DD,AA,3,19);
			AA = round1(AA,BB,CC,DD,4,3);
			DD = round1(DD,AA,BB,CC,5,7);
			CC = round1(CC,DD,AA,BB,6,11);
			BB = round1(BB,CC,DD,AA,7,19);
			AA = round1(AA,BB,CC,DD,8,3);
			DD = round1(DD,AA,BB,CC,9,7);
			CC = round1(CC,DD,AA,BB,10,11);
			BB = round1(BB,CC,DD,AA,11,19);
			AA = round1(AA,BB,CC,DD,12,3);
			DD = round1(DD,AA,BB,CC,13,7);
			CC = round1(CC,DD,AA,BB,14,11);
			BB = round1(BB,CC,DD,AA,15,19);
			
			AA = round2(AA,BB,CC,DD,0,3);
			DD = round2(DD,AA,BB,CC,4,5);
			CC = round2(CC,DD,AA,BB,8,9);
			BB = round2(BB,CC,DD,AA,12,13);
			AA = round2(AA,BB,CC,DD,1,3);
			DD = round2(DD,AA,BB,CC,5,5);
			CC = round2(CC,DD,AA,BB,9,9);
			BB = round2(BB,CC,DD,AA,13,13);
			AA = round2(AA,BB,CC,DD,2,3);
			DD = round2(DD,AA,BB,CC,6,5);
			CC = round2(CC,DD,AA,BB,10,9);
			BB = round2(BB,CC,DD,AA,14,13);
			AA = round2(AA,BB,CC,DD,3,3);
			DD = round2(DD,AA,BB,CC,7,5);
			CC = round2(CC,DD,AA,BB,11,9);
			BB = round2(BB,CC,DD,AA,15,13);	
			
			AA = round3(AA,BB,CC,DD,0,3);
			DD = round3(DD,AA,BB,CC,8,9);
			CC = round3(CC,DD,AA,BB,4,11);
			BB = round3(BB,CC,DD,AA,12,15);
			AA = round3(AA,BB,CC,DD,2,3);
			DD = round3(DD,AA,BB,CC,10,9);
			CC = round3(CC,DD,AA,BB,6,11);
			BB = round3(BB,CC,DD,AA,14,15);
			AA = round3(AA,BB,CC,DD,1,3);
			DD = round3(DD,AA,BB,CC,9,9);
			CC = round3(CC,DD,AA,BB,5,11);
			BB = round3(BB,CC,DD,AA,13,15);
			AA = round3(AA,BB,CC,DD,3,3);
			DD = round3(DD,AA,BB,CC,11,9);
			CC = round3(CC,DD,AA,BB,7,11);
			BB = round3(BB,CC,DD,AA,15,15);
			
			// Adding instead of assigning makes each block's result depend on every earlier block.
			stateA += AA;
			stateB += BB;
			stateC += CC;
			stateD += DD;
		}
		// Each state word is written least significant byte first, matching the little-endian way
		// the input was read.
		byte[] ret = new byte[16];
		for(int i = 0; i< 4; i++)
		{
			ret[i] = (byte) ((stateA >> i*8) & 0xff);
		}
		for(int i = 0; i< 4; i++)
		{
			ret[i + 4] = (byte) ((stateB >> i*8) & 0xff);
		}
		for(int i = 0; i< 4; i++)
		{
			ret[i + 8] = (byte) ((stateC >> i*8) & 0xff);
		}
		for(int i = 0; i< 4; i++)
		{
			ret[i + 12] = (byte) ((stateD >> i*8) & 0xff);
		}
		return ret;
	}

	
	private int round3(int a, int b, int c, int d, int k, int s)
	{
		int ret = a + h(b,c,d) + block[k] + 0x6ed9eba1;
		// Rotates left by s bits; the unsigned shift stops sign bits from filling in the low end.
		return (ret << s) | (ret >>> (32-s));
	}
	
	private int round2(int a, int b, int c, int d, int k, int s)
	{
		int ret = a + g(b,c,d) + block[k] + 0x5a827999;
		return (ret << s) | (ret >>> (32-s));
	}

	private int round1(int a, int b, int c, int d, int k, int s)
	{
		int ret = a + f(b,c,d) + block[k];
		return (ret << s) | (ret >>> (32-s));
	}

	/**
	 * Appends the 0x80 marker, zero fill and the little-endian bit length
	 */
	private byte[] padBytesAndAddLength(byte[] original, int newLength)
	{
		byte[] ret = new byte[newLength + 8];
		for(int i = 0; i < original.length; i++)
			ret[i] = original[i];
		
		//this works because any numbers in an array are initialized as 0 
		ret[original.length] = (byte) 0x80;
		// The cast to long comes before the multiply, so the bit count cannot overflow int; it
		// fills the last eight bytes least significant byte first.
		long numBits = (long)original.length * 8;
		
	    for(int i = 7; i >= 0; i--) 
	    {
	        ret[ret.length - (8-i)] = (byte)((numBits >> (i * 8)) & 0xFF);
	    }
		return ret;
	}

	private int f(final int x, final int y, final int z) 
	{
		return (x & y) | (~x & z);
	}
	
	private int g(final int x, final int y, final int z) 
	{
		return (x & y) | (x & z) | (y & z);
	}
	
	private int h(final int x, final int y, final int z) 
	{
		return x ^ y ^ z;
	}
}
