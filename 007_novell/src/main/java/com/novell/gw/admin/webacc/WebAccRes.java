package com.novell.gw.admin.webacc;

import com.novell.gw.util.Resource;

public class WebAccRes
{
    /**
     * Loaded once when the class initialises; every lookup here reads the WebAccConfig bundle.
     */
    private static final Resource resFile = Resource.getBundle("com.novell.gw.admin.webacc.WebAccConfig");

	public static String get( String strName )
	{
		return resFile.getString2( strName );
	}
}
