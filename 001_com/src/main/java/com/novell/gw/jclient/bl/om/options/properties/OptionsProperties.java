/*
 * Base for classes that turn one Options type into Properties and back, plus helpers for strict
 * booleans and delimiter-joined string lists.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.bl.om.options.Options;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public abstract class OptionsProperties<T extends Options>
{
	public abstract Options readOptions(Properties p);
	public abstract Properties createProperties(T options);
	
	/**
	 * Accepts only "true" or "false" in any case; anything else, null included, throws
	 * IllegalArgumentException, whereas Boolean.parseBoolean would quietly give false.
	 */
	protected static boolean readBoolean(String val)
	{
		if("true".equalsIgnoreCase(val))
		{
			return true;
		}
		else if("false".equalsIgnoreCase(val))
		{
			return false;
		}
		else
		{
			throw new IllegalArgumentException("For input string \""+val+'"');
		}		
	}
	protected static List<String> readStringList(String strVal, String delimiter)
	{
	    if (strVal == null)
	    {
	    	throw new IllegalArgumentException("string is null");
	    }

	    if (delimiter == null)
	    {
	    	throw new IllegalArgumentException("delimiter is null");
	    }
	    
	    if (delimiter.length()==0)
	    {
	    	throw new IllegalArgumentException("delimiter is empty");
	    }
	    
        // String.split treats the delimiter as a regular expression and drops trailing empty
        // strings, so "a,b,," with "," gives [a, b]; the returned list is fixed-size.
        return Arrays.asList(strVal.split(delimiter));
	}
	protected String writeStringList(List<String> vals, String delimiter)
	{
	    if (vals == null)
	    {
	    	throw new IllegalArgumentException("list is null");
	    }

	    if (delimiter == null)
	    {
	    	throw new IllegalArgumentException("delimiter is null");
	    }
	    
	    if (delimiter.length()==0)
	    {
	    	throw new IllegalArgumentException("delimiter is empty");
	    }
	    
	    StringBuilder strbTmp = new StringBuilder();
	    
	    boolean firstItem = true;
	    for (String str : vals)
	    {
	    	if (!firstItem)
	    	{
	    		strbTmp.append(delimiter);
	    	}
	    	
	    	// An element holding the delimiter would split into extra items when read back, so it
	    	// is rejected; ["a","b"] with "," gives "a,b", and an empty list gives "".
	    	if(str.contains(delimiter))
	    	{
	    		throw new IllegalArgumentException(
	    				"delimiter (" + delimiter + ") found in string: " + str);
	    	}
	    	
	    	strbTmp.append(str);
	    	firstItem = false;
	    }
	    
	    return strbTmp.toString();
	}
}
