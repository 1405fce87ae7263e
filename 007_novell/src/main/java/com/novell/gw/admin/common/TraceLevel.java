package com.novell.gw.admin.common;

import java.util.Hashtable;

/**********************************************************
 * This is used to tell the Trace class what level to generate the
 * trace messages at.
 * 
 * @see Trace
 * @see TraceContext
 * 
 **********************************************************/

public class TraceLevel
{
	protected int level;
	
	/**
	 * Tracing is off for this category
	 */
	public static final TraceLevel NONE = new TraceLevel (0);
	
	/**
	 * default level
	 */
	public static final TraceLevel NORMAL = new TraceLevel (1);
	
	/**
	 * somewhat verbose data
	 */
	public static final TraceLevel VERBOSE = new TraceLevel (2);
	
	/**
	 * fairly detailed data
	 */
	public static final TraceLevel DIAGNOSTIC = new TraceLevel (3);
	
	/**
	 * really detailed data
	 */
	public static final TraceLevel DEBUG = new TraceLevel (4);
	
	/**
	 * if we read a value that doesn't currently have an enumerated value, assign this level
	 */
	public static final TraceLevel UNKNOWN = new TraceLevel (5);
	
	/**
	 * This is 5. The names array must keep exactly MAX_LEVEL + 1 entries so toString(int) can
	 * index it.
	 */
	public static final int MAX_LEVEL = UNKNOWN.intValue ();
	/**
	 * used to map from string values to enumerated values
	 */
	static protected Hashtable mappingTable = new Hashtable ();
	static
	{
		// Every value from 0 to MAX_LEVEL must have an entry, because fromString looks each one up
		// and calls toString on the result.
		mappingTable.put (new Integer (NONE.intValue ()), NONE);
		mappingTable.put (new Integer (NORMAL.intValue ()), NORMAL);
		mappingTable.put (new Integer (VERBOSE.intValue ()), VERBOSE);
		mappingTable.put (new Integer (DIAGNOSTIC.intValue ()), DIAGNOSTIC);
		mappingTable.put (new Integer (DEBUG.intValue ()), DEBUG);
		mappingTable.put (new Integer (UNKNOWN.intValue ()), UNKNOWN);
	}
	
	// names of the levels, indexed by level value
	public static final String names[] = 
	{
			"off",
			"normal",
			"verbose",
			"diagnostic",
			"debug",
			"unknown",
	};
	/***************************************************
	 * basic platform agnostic wrapping for enum type I'm using here
	 */
	private TraceLevel (int level)
	{
		// The constructor is private, so the six constants are the only instances and can be
		// compared by identity.
		this.level = level;
	}
	
	/***************************************************
	 * This maps from an integer to the string which corresponds to
	 * that level.
	 */
	public static String toString (int level)
	{
		// Only the upper bound is checked; any level above 5 maps to "unknown".
		if (level <= MAX_LEVEL)
			return names[level];
		return "unknown";
	}
	
	/***************************************************
	 * This method is used to map from a string value to the enumerated value
	 * which corresponds to it.  If there is no corresponding value, then the UNKNOWN
	 * value is returned.
	 * 
	 */
	public static TraceLevel fromString (String mappingString)
	{
		// inefficient way to do this, could use a hash, or limit
		// number of entries to be searched, but short enough lists
		// here that binary searches and hashes would be inappropriate
		for (int i = 0; i <= MAX_LEVEL; i++)
		{
			Integer key = new Integer (i);
			TraceLevel level = (TraceLevel)mappingTable.get (key);
			
			// The match is against the names array and is case-sensitive, so "Verbose" yields
			// UNKNOWN.
			if (level.toString ().equals (mappingString))
			{
				return level;
			}
		}
		// non-recognized value returns UNKNOWN enumerated value
		return UNKNOWN;
	}
	
	public String toString ()
	{
		return toString (level);
	}
	
	public int intValue ()
	{
		return level;
	}
}
