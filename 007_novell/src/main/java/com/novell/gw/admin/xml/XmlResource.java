/*
 * Looks up strings in one resource bundle, returning an empty string with a trace instead of
 * failing when a key is null or missing. Formatted messages and integer values are built on top of
 * those lookups.
 */
package com.novell.gw.admin.xml;

import com.novell.gw.util.Debug;
import com.novell.gw.util.Resource;

import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;

public class XmlResource
{
	private static final Resource rb;

	static
	{
		rb = Resource.getBundle( "com.novell.gw.admin.xml.XmlResource" );
	}

	/**
	 * Used by getResource so that resource paths resolve relative to this class.
	 */
	private final static Class classInstance = (new XmlResource()).getClass();

	public static URL getResource(String s)
	{
		return classInstance.getResource(s);
	}

	// get string from Resource
	public static String getString(String s)
	{
		if (s == null)
		{
                	Debug.traceDlg("XmlResource.getString:  null reference");
			return "";
		}

		String s1;
		try
		{
			s1 = rb.getString(s);
		}
		catch (MissingResourceException missingresourceexception)
		{
                	Debug.traceException(missingresourceexception);
			Debug.traceDlg("XmlResource.getString:  missing resource for " + s);
			s1 = "";
		}
		return s1;
	}

	public static String putStringInFormat(String s, String arg1, String arg2, String arg3)
	{
		// A missing key yields an empty pattern, so the formatted result is empty as well.
		String s1 = getString(s);
		Object aobj[] = new Object[3];
		aobj[0] = arg1;
		aobj[1] = arg2;
		aobj[2] = arg3;
		return MessageFormat.format(s1, aobj);
	}

	public static String putStringInFormat(String s, String arg1)
	{
		return putStringInFormat(s, arg1, null, null);
	}
	
	public static int parseInt(String s, int i)
	{
		int j = i;
		if ( s == null )
			return i;
		try
		{
			j = Integer.parseInt( s );
		}
		catch ( NumberFormatException numberformatexception )
		{
			Debug.trace( "BOGUS value in Resource2.parseInt: " + s );
		}
		// Falls back to i for null or unparsable input: parseInt("12", 5) gives 12, and
		// parseInt("x", 5) gives 5.
		return j;
	}
	
	private static boolean parseBoolean(String s, boolean flag)
	{
		boolean flag1 = flag;
                if ( s == null )
                        return flag;
                try
                {
                        // Any text other than "true", in any case, gives false, so flag is
                        // returned only for null.
                        flag1 = Boolean.valueOf( s ).booleanValue();
                }
                catch ( NumberFormatException numberformatexception )
                {
                        Debug.trace( "BOGUS value in Resource2.parseBoolean: " + s );
                }

		return flag1;
	}
	
	// get int from Resource
	public static int getResourceInt(String s, int i)
	{
		String val = null;
		if(rb != null)
                {
                        val = getString(s);
                }
                // A missing key gives "" from getString, which fails to parse, so the default i
                // comes back.
                return parseInt(val, i);
	}

}
