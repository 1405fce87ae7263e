/*
 * Static guard helpers that throw IllegalArgumentException or IllegalStateException with messages
 * prefixed by "Assertion failed. ". The overloads that take a Logger write the same text at error
 * level before throwing. assertIllegalState, assertIllegalArgument and assertIllegalMethodAccess
 * throw unconditionally, so control never returns from a call to them.
 */
package com.syreren.utils;

import org.apache.log4j.Logger;

public final class Assertions {

	public static void assertIllegalState(String throwsMessage) {
		throw new IllegalStateException("Assertion failed. " + throwsMessage);
	}

	public static void assertIllegalArgument(String throwsMessage) {
		throw new IllegalArgumentException("Assertion failed. " + throwsMessage);
	}

	public static void assertNotNull(Object obj, String throwsMessage) {
		if (null == obj) {
			throw new IllegalArgumentException("Assertion failed. " + throwsMessage);
		}
	}

	public static void assertNotNull(Object obj, String throwsMessage,Logger logger) {
		if (null == obj) {
			logger.error("Assertion failed. " + throwsMessage);
			throw new IllegalArgumentException("Assertion failed. " + throwsMessage);
		}
	}

	public static final void assertNonZeroLengthArray(Object[] arr, String throwsMessage) {
		// A null array fails with the fixed message "Array parameter is null" rather than
		// throwsMessage. Only an empty array reports the caller's message.
		assertNotNull(arr, "Array parameter is null");
		if (0 == arr.length) {
			throw new IllegalArgumentException("Assertion failed. " + throwsMessage);
		}
	}

	public static final void assertNonZeroLengthString(String str, String throwsMessage) {
		assertNotNull(str, "String parameter is null");
		if (0 == str.length()) {
			throw new IllegalArgumentException("Assertion failed. " + throwsMessage);
		}
	}
	public static final void assertNonZeroLengthString(String str, String throwsMessage,Logger logger) {
		// The null check here goes through the overload without a Logger, so a null string is
		// thrown but not logged. Only the empty-string case is logged.
		assertNotNull(str, "String parameter is null");
		if (0 == str.length()) {
			logger.error("Assertion failed. " + throwsMessage);
			throw new IllegalArgumentException("Assertion failed. " + throwsMessage);
		}
	}

	/**
	 * A null o also fails, because isInstance returns false for null. The message is fixed and
	 * names neither the expected class nor the actual one.
	 */
	public static final void assertClass(Object o,Class clazz,Logger logger) {
		if(!clazz.isInstance(o)){
			final String msg = "Assertion failed. Illegal argument class type";
			logger.error(msg);
			throw new IllegalArgumentException(msg);
		}
	}
	
	/**
	 * Unlike the other helpers, this message carries no "Assertion failed. " prefix.
	 */
	public static void assertIllegalMethodAccess(){
		throw new IllegalStateException("Illegall method access");
	}
}
