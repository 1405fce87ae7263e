/*
 * Two static text helpers: formatLabel appends a colon ("Name" becomes "Name:"), and format puts
 * one argument into a MessageFormat pattern.
 */
package com.novell.gw.admin.common;

import java.text.MessageFormat;

public class StringFormat
{
    public static String formatLabel( String labelText )
    {
        StringBuffer sb = new StringBuffer( labelText );
        sb.append( ":" );

        return sb.toString();
    }

    public static String format( String formatString, String argument )
    {
        return MessageFormat.format( formatString, argument );
    }

}
