package com.novell.gw.admin.directory.util3;

/**
 * Version data for opening a database, the second choice of FDoc after util1.Data.
 */
public class Data
{
	private static final int[] data = { 0, 0, 0, 0, 1 };

	public static int[] getData()
	{
		return data;
	}
}
