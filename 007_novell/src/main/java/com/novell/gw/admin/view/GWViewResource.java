/*
 * Looks up view strings from a single resource bundle, loaded once into a static field.
 */
package com.novell.gw.admin.view;

import com.novell.gw.util.Debug;
import com.novell.gw.util.Resource;

import java.util.MissingResourceException;

public class GWViewResource
{
    static final Resource res = Resource.getBundle( "com.novell.gw.admin.view.GWViewResource" );

    public static String getString( String key )
    {
    	String val = "";
    	// A null key or a missing key gives an empty string plus a trace. No
    	// MissingResourceException leaves this method.
    	if( key==null)
    	{
    		Debug.traceDlg("GWViewResource.getString: null reference");
    		return val;
    	}
    	try
    	{
    		val = res.getString( key );
    	}
    	catch( MissingResourceException ex_not_found )
    	{
    		val = "";
    		Debug.traceException(ex_not_found);
    		Debug.traceDlg("GWViewResource.getString: missing resource for "+
    							key);
    	}
    	
		return val;
    }

    public static Object getObject( String key )
    {
		// This does not catch MissingResourceException, so a missing key throws to the caller.
		return res.getString( key );
    }

}
