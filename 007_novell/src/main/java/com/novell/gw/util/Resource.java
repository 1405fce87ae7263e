package com.novell.gw.util;

import com.novell.webaccess.common.I18NLocale;
import com.novell.webaccess.common.I18NPropertyBundle;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;

/** Wraps an <CODE>I18NPropertyBundle</CODE> for string lookups and formatting.
 *
 */
public class Resource
{
	/**
	 * Lookups cast this to Properties, so any bundle stored here must be one at run time.
	 */
	protected I18NPropertyBundle bundle = null;


    public Resource (I18NPropertyBundle bundle)
    {
        this.bundle = bundle;
    }


    /**
     * @throws MissingResourceException when no resource can be found
     * @throws RuntimeException for other exceptions
     */
    public static Resource getBundle (final String baseName)
        throws RuntimeException
    {
        I18NLocale i18nLocale = new I18NLocale();

        try
        {
            return getBundle(baseName, i18nLocale);
        }
        catch (RuntimeException e)
        {
            // Runtime exceptions, including MissingResourceException, pass through unchanged; only
            // checked exceptions and errors are wrapped below.
            throw e;
        }
        catch (Throwable exception)
        {
            if (Debug.trace)
                Debug.traceException(exception);
            // The wrapper carries the base name as its key and empty message and class name.
            throw new MissingResourceException ("", "", baseName);
        }
    }


    /**
     * @throws MissingResourceException when no resource can be found
     * @throws RuntimeException for other exceptions
     */
    public static Resource getBundle (
                final String baseName,
                final I18NLocale i18nLocale)
        throws RuntimeException
    {
        return new Resource (
                I18NPropertyBundle.getI18NPropertyBundle (baseName, i18nLocale));
    }


    /**
     * @throws MissingResourceException when no resource can be found
     * @throws RuntimeException for other exceptions
     */
    public static Resource getBundle (
                final String baseName,
                final String language,
                final String country,
                final String variant)
        throws RuntimeException
    {
        I18NLocale  i18nLocale = new I18NLocale (language, country, variant);

        return new Resource (I18NPropertyBundle.getI18NPropertyBundle (
                                                    baseName,
                                                    i18nLocale) );
    }


    /**
     * @throws MissingResourceException when no resource can be found
     * @throws RuntimeException for other exceptions
     */
    public String getString (final String key)
        throws RuntimeException
    {
        try
        {
            // Checks the bundle's defaults too; null means the key is absent there as well.
            String value = ((Properties) bundle).getProperty (key);

            // Unlike getString2, an absent key throws instead of returning null.
            if (value == null)
                throw new MissingResourceException (
                        EngineResource.getString("ResourceNotFound"), "", key);

            return value;
        }
        catch (RuntimeException e)
        {
            // A null bundle or null key surfaces here unchanged as a runtime exception.
            throw e;
        }
        catch (Throwable exception)
        {
            if (Debug.trace)
                Debug.traceException(exception);
            throw new MissingResourceException ("", "", key);
        }
    }


    /**
     * Includes keys that exist only in the bundle's defaults.
     */
    public Enumeration getKeys ()
    {
        return ((Properties) bundle).propertyNames();
    }


	/**
	 * Never throws for an absent key; it returns null, and callers must handle that.
	 */
	public String getString2 (final String key)
	{
		if (key == null)
		{
            Debug.traceException (new Throwable());
			Debug.traceDlg ("Resource.getString2: NULL reference");
			// Marker text so a null key shows up visibly in the UI instead of failing.
			return "+++++";
		}
		else
		{
			String value = null;

			try
			{
				value = ((Properties) bundle).getProperty (key);
			}
			catch (MissingResourceException exception)
			{
                Debug.traceException (exception);
				Debug.traceDlg ("Resource.getString2: bad reference of ["+key+"]");
				value = "-----";
			}

			return value;
		}

	}


	/** Gets a resource string, formatted so that the passed in strings are
	 *  placed where "{0}", "{1}" and "{2}" are in the resource string, using
	 *  MessageFormat.format().
	 *
	 */
	public String putStringInFormat (final String key, 
								final String var1,
								final String var2,
								final String var3)
	{
		String  base = getString2 (key);

		// Reached whenever the key is absent, since getString2 returns null then.
		if (base == null)
		{
			(new Throwable()).printStackTrace();
			Debug.traceDlg ("Resource.putStringInFormat: NULL base - using YYYYY");
			base = "YYYYY {0}";
		}

		// Unused slots stay null, and MessageFormat prints a null argument as "null".
		Object[]    objs = new Object[3];

		objs [0] = var1;
		objs [1] = var2;
		objs [2] = var3;

		// MessageFormat treats a single quote as quoting, so resource text needs doubled
		// apostrophes; a malformed pattern throws IllegalArgumentException.
		return MessageFormat.format (base, objs);
	}


	/** Gets a resource string, formatted with multiple parameters.
	 *	<p>
	 *	NOTE: {x} is used to embed the parameters, where "{1}" refers to the
	 *	second string in the params array for example.
	 *  <p>
	 *	The formatting is done by MessageFormat.format().
	 *
	 */
	public String putStringInFormat (final String key, 
								final Object[] arr)
	{
		String  base = getString2 (key);

		if (base == null)
		{
			(new Throwable()).printStackTrace();
			Debug.traceDlg ("Resource.putStringInFormat: NULL base - using YYYYY");
			base = "YYYYY {0}";
		}

		// If arr is shorter than the placeholders, the extra ones are left as literal "{n}".
		return MessageFormat.format (base, arr);
	}


	/** Gets a resource string, formatted so that the passed in string is
	 *  placed where the "{0}" is in the resource string, using
	 *  MessageFormat.format().
	 *
	 */
	public String putStringInFormat (final String key, final String var)
	{
		return putStringInFormat (key, var, null, null);
	}


    /**
     * Returns an integer based on the passed 'val' string.
     * If 'val' is null or the string is not parseable, the defaultInt is
     * returned.
     */
    public int parseInt (
		String val,
        int defaultInt)
    {
        int     returnVal = defaultInt;

        if (val == null)
        {
            // Same as 'fall through on an exception'
            returnVal = defaultInt;
        }
        else
        {
            try
            {
                // Surrounding spaces and values outside the int range both fall back to the
                // default, e.g. " 5" or "3000000000".
                returnVal = Integer.parseInt (val);
            }
            catch(NumberFormatException e)
            {
                Debug.trace ("BOGUS value in Resource.parseInt: " + val);
                returnVal = defaultInt;
            }
        }

        return returnVal;
    }


    /**
     * Returns a boolean based on the passed 'val' string.
     * If 'val' is null, the defaultBool is returned.
     */
    public boolean parseBoolean (
		String val,
        boolean defaultBool)
    {
        boolean     returnVal = defaultBool;

        if (val == null)
        {
            // Same as 'fall through on an exception'
            returnVal = defaultBool;
        }
        else
        {
            try
            {
                // This never throws: "TRUE" gives true, but "yes" or "1" give false rather than
                // the default.
                returnVal = Boolean.parseBoolean (val);
            }
            catch(NumberFormatException e)
            {
                Debug.trace ("BOGUS value in Resource.parseBoolean: " + val);
                returnVal = defaultBool;
            }
        }

        return returnVal;
    }


    /**
     *	Gets string associated with key from the resource bundle 
     *  (can be null, for example when the key is not found).
     *	If it is null, or a bogus number, the default is used.
     */
    public int  getResourceInt (
		final String key,
        final int defaultInt)
    {
		String val = null;
        int     intVal = defaultInt;

        // With no bundle, val stays null and the default is returned.
        if (bundle != null)
		{
			val = getString2 (key);
		}

		// A null key yields "+++++", which fails to parse and also gives the default.
		intVal = parseInt (val, defaultInt);

        return intVal;
    }

}
