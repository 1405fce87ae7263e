/*
 * Loads two resource bundles once, at class initialization, and serves string lookups from them.
 * getGWLangID maps a Locale to a numeric language ID stored as an entry keyed by the locale's
 * text.
 */
package com.novell.gw.util;

import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Packages resources required by the SDK.
 *
 * 
 */
public class EngineResource
{
  private static final Resource res;
  private static final Resource snapinRes;

  static
  {
    res  = Resource.getBundle("com.novell.gw.util.EngineResource");

    snapinRes = Resource.getBundle("com.novell.gw.admin.config.GWSnapinResource");
  }

  public static String getString(String reskey)
  {
    return(res.getString(reskey));
  }

  public static String getR2String(String reskey)
  {
    return(snapinRes.getString(reskey));
  }

  public static Object getObject(String reskey)
  {
    // Returns the string entry, not a general object.
    return(res.getString(reskey));
  }

  public static int getGWLangID(Locale loc)
  {
    int langID = 0;

    if (loc != null)
    {
      // try locale (language+country)
      String str = null;
      // The full locale, such as "fr_CA", is tried first; only a MissingResourceException falls
      // back to the language alone, "fr". An empty key leaves str null and the ID 0.
      try
      {
        String locRes = loc.toString();
        if (locRes.length() > 0)
	  str = res.getString(locRes);
      }
      catch(MissingResourceException ex)
      {
	try
	{
          String locRes = loc.getLanguage();
          if (locRes.length() > 0)
	    str = res.getString(locRes);
	}
	catch(MissingResourceException ex2)
	{
	}
      }

      if ((str != null) && (str.length() > 0))
      {
        // A non-numeric entry throws NumberFormatException here.
        langID = Integer.parseInt(str);		// get GW language ID

        // Values above 38 count as unsupported and become 0.
        if (langID > 38)			
	  langID = 0;				// 0 = not supported
      }
    }

    return(langID);
  }
}
