package com.novell.gw.util;

public class StringUtil
{

	/** Replaces the given string for another string in a string.
	 *  Useful for search and replace functions.
	 *  @param  str - string with the text to be replaced
	 *  @param  find - string to be replaced
	 *  @param  replace - string to replace "find" string
	 */

    public static String replace( String str, String find, String replace )
    {
	    // The search resumes after the inserted text, so ("a.b.c", ".", "--") gives "a--b--c", and
	    // an empty find leaves str unchanged.
	    for( int p = str.indexOf( find ); p >= 0 && find.length() > 0; p = str.indexOf( find, p + replace.length() ) )
        {
			str = str.substring(0, p)
						+ replace
						+ str.substring (p + find.length(), str.length());
		}

        return str;
	}
}
