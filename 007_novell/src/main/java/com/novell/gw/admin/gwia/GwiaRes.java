package com.novell.gw.admin.gwia;

import com.novell.gw.util.Resource;

public class GwiaRes
{
    /**
     * Loaded once when the class initialises; every lookup here reads the GwiaConfig bundle.
     */
    private static final Resource resFile = Resource.getBundle("com.novell.gw.admin.gwia.GwiaConfig");

	public static String get( String strName )
	{
		return resFile.getString2( strName );
	}
}
