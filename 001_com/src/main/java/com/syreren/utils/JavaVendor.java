/*
 * Maps a java.vendor string to one of four vendor constants. Each constant builds a fresh list of
 * the exact names it accepts, and getVendor walks values() in declaration order, returning the
 * first constant whose list holds the trimmed name, or SUN with a warning.
 */
package com.syreren.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * example constants for {@link System#getProperty(String)} java.vendor
 * 
 */
public enum JavaVendor {

	SUN {
		public List<String> getNameList() {
			List<String> nameList = new ArrayList<String>();
			nameList.add("Sun Microsystems Inc.");
			return nameList;
		}
	},
	BEA {
		public List<String> getNameList() {
			List<String> nameList = new ArrayList<String>();
			nameList.add("BEA Systems, Inc.");
			return nameList;
		}
	},
	IBM {
		public List<String> getNameList() {
			List<String> nameList = new ArrayList<String>();
			nameList.add("IBM Corporation");
			return nameList;
		}
	},
	/**
	 * APPLE accepts two spellings, so both "Apple Computer, Inc." and "Apple Inc." resolve to it.
	 */
	APPLE {
		public List<String> getNameList() {
			List<String> nameList = new ArrayList<String>();
			nameList.add("Apple Computer, Inc.");
			nameList.add("Apple Inc.");
			return nameList;
		}
	};

	private static Logger logger = Logger.getLogger(JavaVendor.class);

	public abstract List<String> getNameList();

	/**
	 * @param vendorName
	 *          static vendor name coming from {@link System#getProperty(String)} java.vendor
	 * @return a vendor or SUN as default
	 */
	public static JavaVendor getVendor(String vendorName) {
		if (vendorName == null) {
			throw new IllegalArgumentException("vendorName is null");
		}
		// Trimming lets padded input match, but matching stays exact and case-sensitive, so "ibm
		// corporation" falls back to SUN.
		vendorName = vendorName.trim();
		for (JavaVendor vendor : JavaVendor.values()) {
			if (vendor.getNameList().contains(vendorName)) {
				return vendor;
			}
		}

		// Unknown names never fail; they are logged and treated as SUN.
		logger.warn("strange java.vendor name: " + vendorName + " > assuming it is default (" + SUN + ")");
		return SUN;
	}

}
