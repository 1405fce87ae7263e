/*
 * A plain document that accepts an insertion only when every character is a digit and silently
 * drops any other insertion.
 */
package com.syreren.components;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class DigitDocument extends PlainDocument
{
    /**
     * 
     * @see javax.swing.text.PlainDocument#insertString(int,java.lang.String,javax.swing.text.AttributeSet)
     */
    public void insertString(int offset, String string, AttributeSet attributes) throws BadLocationException
    {
        String text = getText(0, 1);
        char c0 = text.charAt(0);        
        
        char[] chars = string.toCharArray();
        
        int i = 0;
        // A leading minus is allowed only when inserting at offset 0 while the first character is
        // not already '-'; for example, inserting "-5" before "12" gives "-512".
        if( offset == 0 && c0 != '-' && chars[0] == '-' ) i = 1;
        
        for( ; i < chars.length; i++)
        {
            if( !Character.isDigit(chars[i]))
            {
                return;
            }
        }
        
        super.insertString(offset, string, attributes);
    }

}
