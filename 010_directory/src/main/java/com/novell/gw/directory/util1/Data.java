/*
 * Returns one shared five-element int array, the array itself rather than a copy.
 */
package com.novell.gw.directory.util1;

public class Data
{
	static private final int[] data = 
	{
		0,0,0,0,1
	};
	
	static public int[] getData()
	{
		return data;
	}
}
