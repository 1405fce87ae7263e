/*
 * Gives static lookup of strings from the GwacConfig bundle, which is loaded once when the class
 * is initialized.
 */
package com.novell.gw.admin.gwac;

import com.novell.gw.util.Resource;

public class GwacRes
{
    private static final Resource resFile = Resource.getBundle("com.novell.gw.admin.gwac.GwacConfig");

	public static String get( String strName )
	{
		return resFile.getString2( strName );
	}
	
	public static String putStringInFormat( String strFormat, String strToBePut )
	{
		return resFile.putStringInFormat(strFormat, strToBePut, null, null);			
	}
	
}
