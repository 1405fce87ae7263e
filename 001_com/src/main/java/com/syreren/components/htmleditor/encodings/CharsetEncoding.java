/*
 * Holds a charset encoding with a display label, which toString returns, built as the prefix
 * followed by the encoding in parentheses.
 */
package com.syreren.components.htmleditor.encodings;

public class CharsetEncoding
{
	private String encoding;
	private String name;

	public CharsetEncoding(String theEncoding, String thePreName)
	{
		encoding = theEncoding;
		name = createTitle(theEncoding, thePreName);
	}

	private String createTitle(String theEncoding, String thePreName)
	{
		return thePreName + " (" + theEncoding + ")";
	}

	public String toString()
	{
		return name;
	}

	public String getEncoding()
	{
		return encoding;
	}

	public String getName()
	{
		return name;
	}

	public boolean equals(Object obj)
	{
		// A string matches the encoding or the whole label, ignoring case, so "utf-8" equals
		// encoding "UTF-8"; other objects fall back to Object equality.
		if(obj instanceof String)
		{
			String lEnc = (String)obj;

			boolean result = getEncoding().toLowerCase().equals(lEnc.toLowerCase());
			if(!result)
			{
				result = getName().toLowerCase().equals(lEnc.toLowerCase());
			}
			return result;
		}
		return super.equals(obj);
	}

}
