package com.novell.gw.util;

import java.util.Locale;
import java.util.MissingResourceException;

public class EngineResource {

    private static final Resource resource = Resource.getBundle( "com.novell.gw.util.EngineResource");

    public static String getString( String key ) {
        return resource.getString( key );
    }

    public static Object getObject( String key ) {
        // Returns the same String that getString returns.
        return resource.getString( key );
    }

    public static int getGWLangID( Locale lc ) {
        String resourceString = null;
	int iret = 0;

	if (lc != null) {

	    // use the locale to lookup a gw langid
	    try {
		// The full locale key, such as "en_US", is tried first, then the language alone, such as
		// "en". An empty locale string skips both lookups and returns 0.
		String sLangTmp = lc.toString();
		if (sLangTmp.length() > 0)
		    resourceString = resource.getString( sLangTmp );
	    }
	    catch (MissingResourceException me) {

		// not found, try the base language
		try {
		    String sLang = lc.getLanguage();
		    if (sLang.length() > 0)
			resourceString = resource.getString( sLang );
		}
		catch (MissingResourceException re) {}
	    }

	    if (resourceString != null)  {
		if (resourceString.length() > 0) {
		    // A non-numeric value throws NumberFormatException. Negative values are returned
		    // unchanged.
		    iret = Integer.parseInt(resourceString);
		    // IDs above 42 are unknown; fall back to the default language ID 0
		    if( iret > 42 )
			iret = 0;
		}
	    }
	}

	return iret;
    }
}
