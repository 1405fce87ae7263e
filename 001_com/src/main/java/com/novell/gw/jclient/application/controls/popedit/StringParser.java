package com.novell.gw.jclient.application.controls.popedit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class StringParser {
    private static Logger logger = Logger.getLogger(StringParser.class);

    /**
     * Splits on every occurrence of token and keeps empty pieces, so "a;;b" with ";" gives "a",
     * "", "b". A trailing delimiter adds a trailing "". A null str throws NullPointerException.
     */
    public static List getTokens(final String str, final String token) {
        if (str == null) throw new NullPointerException();

        final List col = new ArrayList();
        String str2 = str;
        int idx;
        do {
            idx = str2.indexOf(token);
            if (idx != -1) {
                col.add(str2.substring(0, idx));
                str2 = str2.substring(idx + token.length(), str2.length());
            } else {
                col.add(str2);
            }
        } while (idx != -1);

        return col;
    }

    /**
     * This method parses a string using an array of characters in 'tokenDelimiters'
     * as delimiters, and returns a List with all the tokens in this string.
     * @param str
     * @param tokenDelimiters
     * @return a List with all the tokens in the string.
     */
    public static List<String> getAllTokens(final String str, char[] tokenDelimiters) {
        List<String> tokens = new ArrayList<String>();
        String token = "";
        int tokenStartIdx = 0;

        if (str.length() == 0) {
            return tokens;
        }

        // Index 0 is never tested as a delimiter, so it always belongs to the first token.
        for (int i = 1; i < str.length(); i++) {
            final char chUnderTest = str.charAt(i);
            // binarySearch needs tokenDelimiters sorted ascending.
            if (Arrays.binarySearch(tokenDelimiters, chUnderTest) >= 0) {
                token = str.substring(tokenStartIdx, i);

                tokenStartIdx = i + 1;
                if (token.length() != 0) {
                    tokens.add(token.trim());
                }
            }
        }

        if (tokenStartIdx < str.length()) {
            // The last token is not trimmed. With {','}, "a, b" gives "a" and " b".
            tokens.add(str.substring(tokenStartIdx, str.length()));
        }
        return tokens;
    }

    /**
     * This method parses a string using an array of characters in 'tokenDelimiters'
     * as delimiters, and returns a List with the tokens in this string, 
     * deleting the empty tokens.
     * @param str
     * @param tokenDelimiters
     * @return a List with the tokens in the string.
     */
    public static List getTokens(String str, char[] tokenDelimiters) {
        List tokens = getAllTokens(str, tokenDelimiters);


        /* Look for empty tokens */
        for (int i = 0; i < tokens.size(); i++) {
            String token = (String) tokens.get(i);
            if (token.trim().length() == 0) {
                // This removes the blank token at index i, because any equal token before it was
                // already removed. i-- then rechecks the element that moved into i.
                tokens.remove(token);
                i--;
            }
        }

        return tokens;
    }
}
