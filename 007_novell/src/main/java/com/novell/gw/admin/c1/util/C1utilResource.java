/*
 * Looks up strings in the C1util resource bundle, which is loaded once when the class initialises.
 */
package com.novell.gw.admin.c1.util;

import com.novell.gw.util.Resource;

import java.util.MissingResourceException;

/**
 * Utility class for accessing resource strings.
 */
public class C1utilResource
{
    private static final Resource c1Res = Resource.getBundle("com.novell.gw.admin.c1.util.C1util");

    public static String getString(String key)
    {
        return c1Res.getString(key);
    }

    public static String getStringSafe(String key)
    {
      // Starts with the key itself, so a missing entry returns the key as display text instead of
      // throwing MissingResourceException.
      String ret = key;
      try
      {
        ret = c1Res.getString(key);
      }
      catch (MissingResourceException mre)
      {          
      }
      return ret;
    }
}
