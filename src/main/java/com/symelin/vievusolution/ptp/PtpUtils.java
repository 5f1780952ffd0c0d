/*
 * Static little-endian helpers that read and write ints, shorts, longs and length-prefixed
 * UTF-16LE strings at byte offsets.
 */
package com.symelin.vievusolution.ptp;

import java.io.UnsupportedEncodingException;

public class PtpUtils {

	/**
	 * Counts one count byte, two bytes per char and a two-byte terminator, so "ab" takes 7 bytes;
	 * a null string takes only the count byte.
	 */
	public static int getStringSize(String str) {
		if (str != null) {
			return 3 + str.length()*2;
		} else {
			return 1;
		}
	}

	public static int readInt(byte[] buffer) {
		return readInt(buffer,0);
	}

	public static int readInt(byte[] buffer, int start) {
		// Little endian
		return (buffer[start] & 0xFF) | ((buffer[1+start] & 0xFF) << 8) | ((buffer[2+start] & 0xFF) << 16) | ((buffer[3+start] & 0xFF) << 24);
	}

	public static byte[] writeInt(byte[] buffer, int value, int offset) {
		for (int i = 0; i < 4; i++) {
			// Writes the low byte first, so 0x01020304 becomes 04 03 02 01.
			buffer[offset+i] = (byte)((value >> 8*i) & 0xFF);
		}
		return buffer;
	}

	public static byte[] writeLong(byte[] buffer, long value, int offset) {
		for (int i = 0; i < 8; i++) {
			buffer[offset+i] = (byte)((value >> 8*i) & 0xFF);
		}
		return buffer;
	}

	public static byte[] writeShort(byte[] buffer, short value, int offset) {
		// Little endian
		buffer[offset] = (byte) (value & 0xFF);
		buffer[offset+1] = (byte) ((value & 0xFF00) >> 8);
		return buffer;
	}

	public static short readShort(byte[] buffer, int start) {
		// Little endian
		return (short)((buffer[start] & 0xFF) | ((buffer[start+1] & 0xFF) << 8));
	}

	public static long readLong(byte[] buffer, int start) {
		// Little endian
		return (readInt(buffer,start) & 0xFFFFFFFFL) | ((long) readInt(buffer,start+4) << 32);
	}

	public static String readString(byte[] buffer, int start) {

		// The leading byte is the char count including the terminator, so a count of 3 decodes 4
		// bytes, two chars, and a count of 0 gives null.
		int length = (buffer[start] & 0xFF);

		if (length > 0) {

			try {
				return new String(buffer, start+1, (length*2)-2, "UTF-16LE");
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw new IllegalStateException("UnsupportedEncodingException when trying to use UTF-16LE");
			}

		} else {
			return null;
		}
	}


}
