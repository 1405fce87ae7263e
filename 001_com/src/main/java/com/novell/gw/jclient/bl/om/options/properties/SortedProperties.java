package com.novell.gw.jclient.bl.om.options.properties;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Properties whose store output is sorted by key. The typed put overloads turn primitives,
 * wrappers and string lists into strings first.
 */
public class SortedProperties extends Properties
{
	private static Logger logger = Logger.getLogger(SortedProperties.class);
	public final static String LIST_ELEMENT_SEPARATOR = "|";
	@Override
	public synchronized Object put(Object key, Object value)
	{
		// A non-String key or value is only logged, and is still stored. store then hits a failing
		// cast and takes its unsorted path.
		if(!(key instanceof String))
		{
			logger.warn("key is not a String: " 
					+key+", class: "+(key==null?"null":key.getClass().getName())
					);
		}
		if(!(value instanceof String))
		{
			logger.warn("value for key '"+key+"' is not a String: " 
					+value+", class: "+(value==null?"null":value.getClass().getName())
					);
		}
		// A null value is ignored and null is returned, where Hashtable would throw. Any earlier
		// mapping for the key stays in place.
		if (value != null)
		{
			return super.put(key, value);
		}
		return null;
	}
	
	// begin typed put( ... ) methods
	
	/**
	 * if the value is null, nothing is stored.
	 * @param key
	 * @param value
	 */
	public void put(Object key, Integer value)
	{
		// Which overload runs depends on the argument's static type: boolean picks put(Object,
		// boolean), Boolean picks this one.
		put(key, value == null?null:String.valueOf(value));
	}
	public void put(Object key, int value)
	{
		put(key, String.valueOf(value));
	}
	public void put(Object key, long value)
	{
		put(key, String.valueOf(value));
	}
	/**
	 * if the value is null, nothing is stored.
	 * @param key
	 * @param value
	 */
	public void put(Object key, Long value)
	{
		put(key, value == null?null:String.valueOf(value));
	}
	public void put(Object key, float value)
	{
		put(key, String.valueOf(value));
	}
	/**
	 * if the value is null, nothing is stored.
	 * @param key
	 * @param value
	 */
	public void put(Object key, Float value)
	{
		put(key, value == null?null:String.valueOf(value));
	}
	public void put(Object key, boolean value)
	{
		put(key, String.valueOf(value));
	}
	/**
	 * if the value is null, nothing is stored.
	 * @param key
	 * @param value
	 */
	public void put(Object key, Boolean value)
	{
		put(key, value == null?null:String.valueOf(value));
	}
	public void put(Object key, double value)
	{
		put(key, String.valueOf(value));
	}
	/**
	 * if the value is null, nothing is stored.
	 * @param key
	 * @param value
	 */
	public void put(Object key, Double value)
	{
		put(key, value == null?null:String.valueOf(value));
	}
	/**
	 * Transforms the list into a String, the elements of which are 
	 * separated by SortedProperties.LIST_ELEMENT_SEPARATOR.
	 * No special escaping is being done to e.g. LIST_ELEMENT_SEPARATOR!
	 * example put call: 
	 * p.put("ListOfStrings", new ArrayList<String>(){{add("e1");add("e2");add("e3");}});
	 * 
	 * @param key
	 * @param value the elements cannot contain SortedProperties.LIST_ELEMENT_SEPARATOR
	 */
	public void put(Object key, List<String> value)
	{
		// Each element is assumed to average about 50 chars. ["e1","e2","e3"] becomes "e1|e2|e3",
		// and an empty list stores "".
		StringBuilder res = new StringBuilder(value.size()*50);
		for(int i=0,l=value.size();i<l;i++)
		{
			res.append(value.get(i));
			if(i < value.size()-1)
			{
				res.append(LIST_ELEMENT_SEPARATOR);
			}
		}
		put(key, res.toString());
	}
	
	// end typed put( ... ) methods
	public static List<String> toList(String s)
	{
		List<String> result = new ArrayList<String>();
		int indexOf = -1;
		while( (indexOf = s.indexOf(LIST_ELEMENT_SEPARATOR)) > -1  )
		{
			result.add(s.substring(0, indexOf));
			s = s.substring(indexOf + LIST_ELEMENT_SEPARATOR.length());
		}
		if(s.length() > 0)
			result.add(s);
		return result; 
	}
	
	/*
	 * modified version of java.util.Properties.store(OutputStream, String) with sorted output
	 */
	@Override
	public synchronized void store(OutputStream out, String header)
			throws IOException {
		BufferedWriter awriter;
		// ISO-8859-1 output. saveConvert escapes every char above 0x7e, so the written bytes stay
		// ASCII.
		awriter = new BufferedWriter(new OutputStreamWriter(out, "8859_1"));
		if (header != null)
			writeln(awriter, '#' + header);
		// The timestamp line makes each store output differ even when nothing else has changed.
		writeln(awriter, '#' + new Date().toString());

        Object[] keys = this.keySet().toArray();
        try 
        {
			// Sorting needs mutually comparable keys. A mix of key types throws here, and control
			// passes to the unsorted output below.
			Arrays.sort(keys);
			int l = keys.length;
			// Cast every entry before any line is written, so the unsorted path starts from a clean output.
			String[] vals = new String[l];
			for (int i=0 ; i<l ; i++)
			{
				vals[i] = (String)get((String)keys[i]);
			}
			for (int i=0 ; i<l ; i++)
			{
				String key = (String)keys[i];
				String val = vals[i];
				// In keys every space is escaped. In values only a leading space is, because a
				// loader would strip it otherwise.
				key = saveConvert(key, true);

				/* No need to escape embedded and trailing spaces for value, hence
				 * pass false to flag.
				 */
				val = saveConvert(val, false);
				writeln(awriter, key + '=' + val);
			}
		} catch (Exception e) 
		{	
			logger.error(e,e);
			
			// fall back to unsorted output
			Enumeration<?> keysE = keys();
			while (keysE.hasMoreElements()) 
			{
				String key = (String)keysE.nextElement();
				String val = get(key).toString();
				key = saveConvert(key, true);

				/* No need to escape embedded and trailing spaces for value, hence
				 * pass false to flag.
				 */
				val = saveConvert(val, false);
				writeln(awriter, key + '=' + val);
			}
		}
		
		// Only flushes. The caller owns the stream and must close it.
		awriter.flush();
	}

	
	private static void writeln(BufferedWriter bw, String s) 
			throws IOException 
	{
		bw.write(s);
		bw.newLine();
	}

	
	
	/*
	 * Converts unicodes to encoded &#92;uxxxx
	 * and writes out any of the characters in specialSaveChars
	 * with a preceding slash
	 */
	private static String saveConvert(String theString, boolean escapeSpace) 
	{
		int len = theString.length();
		StringBuilder outBuffer = new StringBuilder(len*2);

		for(int x=0 ; x<len ; x++) 
		{
		    char aChar = theString.charAt(x);
		    switch(aChar) 
		    {
	            case ' ':
	            {
	            	if (x == 0 || escapeSpace) 
	            		outBuffer.append('\\');
	            	outBuffer.append(' ');
	            	break;
	            }
	            case '\\':
	            {
	            	outBuffer.append('\\');
	            	outBuffer.append('\\');
	            	break;
	            }
	            case '\t':
	            {
	            	outBuffer.append('\\');
	            	outBuffer.append('t');
	            	break;
	            }
	            case '\n':
	            {
	            	outBuffer.append('\\');
	            	outBuffer.append('n');
	            	break;
	            }
	            case '\r':
	            {
	            	outBuffer.append('\\');
	            	outBuffer.append('r');
	            	break;
	            }
	            case '\f':
	            {
	            	outBuffer.append('\\');
	            	outBuffer.append('f');
	            	break;
	            }
	            default:
	            {
	                if ((aChar < 0x0020) || (aChar > 0x007e)) 
	                {
	                    outBuffer.append('\\');
	                    outBuffer.append('u');
	                    outBuffer.append(toHex((aChar >> 12) & 0xF));
	                    outBuffer.append(toHex((aChar >>  8) & 0xF));
	                    outBuffer.append(toHex((aChar >>  4) & 0xF));
	                    outBuffer.append(toHex( aChar        & 0xF));
	            	} 
	                else 
	                {
	                    // '=', ':', '#' and '!' are escaped because a loader would read them as
	                    // separators or comment starts.
	                    if (specialSaveChars.indexOf(aChar) != -1) 
	                    {
	                    	outBuffer.append('\\');
	                    }
	                    outBuffer.append(aChar);
	            	}
	            }
		    }
		}
		return outBuffer.toString();
    }

    private static char toHex(int nibble) 
    {
		// The mask keeps the index within 0..15.
		return hexDigit[(nibble & 0xF)];
    }
    
    private static final char[] hexDigit = 
    {	
    	'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F' 
    };
    
    private static final String specialSaveChars = "=: \t\r\n\f#!";
  
}
