package com.syreren.utils;

import java.util.Random;

import org.apache.log4j.Logger;

/**
 * this utility generates IDs from the current time stamp and a random number.
 */
public final class IDGenerator {

	private static Logger logger = Logger.getLogger(IDGenerator.class);

	private static Random rnd = new Random(System.currentTimeMillis());

	public static final int LIMITED_LENGT = 5;

	/**
	 * @return a string identifier built from the current time and a random number
	 */
	public static String getUIDAsString() {
		long currentTime = System.currentTimeMillis();
		// Math.abs leaves Integer.MIN_VALUE negative, but Integer.toHexString prints it unsigned,
		// so the random part never contains a minus sign.
		int version = Math.abs(rnd.nextInt());
		// Neither part is zero-padded, so the length of an ID varies with the random value.
		String identifer = Long.toHexString(currentTime) + Integer.toHexString(version);
		identifer = identifer.toUpperCase();
		return identifer;
	}

	/**
	 * a short IDs, please only use it if its really necessary to save some bytes, e.g. if you display the IDs to the
	 * user
	 * 
	 * @return
	 */
	public static String getLimitedLenghtUIDAsString() {
		long currentTime = System.currentTimeMillis();
		int version = Math.abs(rnd.nextInt());
		String identifer = Long.toHexString(currentTime) + Integer.toHexString(version);
		identifer = identifer.toUpperCase().substring(identifer.length() - LIMITED_LENGT);
		return identifer;
	}

	/**
	 * IDs generated within the same millisecond differ only in their random last digit.
	 * 
	 * @return a long identifier built from the current time and a random digit
	 */
	public static long getUIDAsLong() {
		long currentTime = System.currentTimeMillis();
		// a single digit keeps the concatenated number within the range of a long
		int version = rnd.nextInt(10);
		// The concatenation equals currentTime * 10 + version, e.g. 1234 ms and digit 7 give
		// 12347.
		String identifer = Long.toString(currentTime) + Integer.toString(version);
		return Long.valueOf(identifer);
	}

}
