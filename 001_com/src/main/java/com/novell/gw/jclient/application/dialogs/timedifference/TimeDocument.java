/*
 * PlainDocument for a short numeric time field. Each insertion builds the text it would produce
 * and silently drops the insertion unless that text is all digits and the subclass's
 * isPossibleTime accepts its value. The static isDigit check is also used by the dialog before it
 * parses field text.
 */
package com.novell.gw.jclient.application.dialogs.timedifference;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

public abstract class TimeDocument extends PlainDocument {
    private static Logger logger = Logger.getLogger(TimeDocument.class);

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // Only inserts at offset 0 or 1 of at most two characters are considered.
        if (offs > 1 || str.length() > 2)
            return;
        // Current "5" with "9" typed at offset 1 gives "59", which MinuteDocument accepts; "6" at
        // offset 0 gives "65", which it rejects.
        String totalString = getTotalString(offs, str);
        if (!isDigit(totalString))
            return;
        int number = 0;
        try {
            number = Integer.parseInt(totalString);
        } catch (NumberFormatException e) {
            logger.debug(e);
        }

        if (isPossibleTime(number))
            super.insertString(offs, str, a);
    }

    public abstract boolean isPossibleTime(int number);

    private String getTotalString(int offs, String str) {
        StringBuffer totalString = new StringBuffer("");
        try {
            String currVal = getText(0, getLength());
            totalString = new StringBuffer(currVal);
        } catch (BadLocationException e) {
            logger.debug(e);
        }

        totalString.insert(offs, str);
        return totalString.toString();
    }

    public static boolean isDigit(String str) {
        // Null or empty text counts as non-numeric, so an empty field is rejected here and in
        // refreshTime.
        if (str == null || str.length() == 0)
            return false;
        char ch[] = str.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            if (!Character.isDigit(ch[i]))
                return false;
        }
        return true;
    }
}
