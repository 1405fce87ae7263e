/*
 * A Properties subclass used to save option sets. It silently drops null values, has put overloads
 * that store numbers and booleans as their text, and writes entries in key order. store escapes
 * keys and values in the escaped form java.util.Properties uses, and falls back to hashtable order
 * when the keys cannot be sorted.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

/**
 Since java.util.Properties are hashtable, that means we lost original order of entries.
 Used to store/load Options Properties. To give user more confidence, we store entries in alphabetical order.
 */

public class ExtendedProperties extends Properties {

    /*
     * Null values are not stored.
     */
    public synchronized Object put(Object key, Object val) {
        // Hashtable would throw NullPointerException on a null value; here the call is ignored,
        // returns null, and any earlier value under the key stays.
        if( val == null) {
            return null;
        } else {
            return super.put(key, val);
        }
    }

    public void put(Object key, int i) {
        // Each primitive overload appends "" to get its text, e.g. 42 becomes "42", and goes
        // through put(Object,Object), so subclass overrides and the null check still apply.
        put(key, i + "");
    }


    public void put(Object key, long lon) {
        put(key, lon + "");
    }

    public void put(Object key, float lFloat) {
        put(key, lFloat + "");
    }

    public void put(Object key, boolean val) {
        put(key, val + "");
    }



    public void put(Object key, double floatVal) {
        put(key, floatVal + "");
    }

    /**
     * Writes the entries sorted by key; if sorting fails they are written unsorted.
     * @param out
     * @param header
     * @throws IOException
     */
    public synchronized void store(OutputStream out, String header)
        throws IOException {
        BufferedWriter awriter;
        // saveConvert escapes every character outside 0x20-0x7E, so only ASCII reaches this
        // ISO-8859-1 writer.
        awriter = new BufferedWriter(new OutputStreamWriter(out, "8859_1"));
        if (header != null)
            writeln(awriter, "#" + header);
        writeln(awriter, "#" + new Date().toString());

        Object[] entries = this.keySet().toArray();
        boolean sorted = false;

        try {
            // Sorting uses the natural order of the key objects; keys of mixed or non-Comparable
            // types make it throw ClassCastException, which lands in the catch with sorted still
            // false.
            Arrays.sort(entries);
            sorted = true;

            for (int index = 0; index < entries.length; index++) {
                String entryKey = (String)entries[index], entryValue= (String)get(entryKey);


                entryKey = saveConvert(entryKey, true);

                /* No need to escape embedded and trailing spaces for value, hence
                 * pass false to flag.
                 */
                entryValue = saveConvert(entryValue, false);
                writeln(awriter, entryKey + "=" + entryValue);
            }
        } catch( Exception ex){
            // Once sorting has succeeded, any later failure, such as an I/O error or a non-String
            // key or value, is rethrown rather than retried, so some lines may already have gone
            // to the writer.
            if (sorted) {
                if (ex instanceof IOException)
                    throw (IOException)ex;
                throw (RuntimeException)ex;
            }
            // Same escaping as above, in hashtable enumeration order.
            for (Enumeration e = keys(); e.hasMoreElements();) {
                String entryKey = (String)e.nextElement(), entryValue= (String)get(entryKey);


                entryKey = saveConvert(entryKey, true);

                /* No need to escape embedded and trailing spaces for value, hence
                * pass false to flag.
                 */
                entryValue = saveConvert(entryValue, false);
                writeln(awriter, entryKey + "=" + entryValue);
            }
        }
        // Flushes but does not close; the caller keeps ownership of the stream.
        awriter.flush();
    }


    private static void writeln(BufferedWriter bw, String s)
        throws IOException {
        bw.write(s);
        bw.newLine();
    }


    /*
     * Converts unicodes to encoded &#92;uxxxx and escapes
     * special characters with a preceding slash
     */
    private String saveConvert(String theString,
                               boolean escapeSpace) {
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len * 2);

        for (int x = 0; x < len; x++) {
            char aChar = theString.charAt(x);
            switch (aChar) {
                case ' ':
                    // Keys escape every space, values only a leading one: "a b" as a key becomes
                    // "a\ b", and " a b" as a value becomes "\ a b".
                    if (x == 0 || escapeSpace)
                        outBuffer.append('\\');
                    outBuffer.append(' ');
                    break;
                case '\\':
                    outBuffer.append('\\');
                    outBuffer.append('\\');
                    break;
                case '\t':
                    outBuffer.append('\\');
                    outBuffer.append('t');
                    break;
                case '\n':
                    outBuffer.append('\\');
                    outBuffer.append('n');
                    break;
                case '\r':
                    outBuffer.append('\\');
                    outBuffer.append('r');
                    break;
                case '\f':
                    outBuffer.append('\\');
                    outBuffer.append('f');
                    break;
                default:
                    if ((aChar < 0x0020) || (aChar > 0x007e)) {
                        outBuffer.append('\\');
                        outBuffer.append('u');
                        outBuffer.append(toHex((aChar >> 12) & 0xF));
                        outBuffer.append(toHex((aChar >> 8) & 0xF));
                        outBuffer.append(toHex((aChar >> 4) & 0xF));
                        outBuffer.append(toHex(aChar & 0xF));
                    }
                    else {
                        // Tab, CR, LF, FF and space are handled by the cases above, so here only
                        // =, :, # and ! get a backslash, e.g. "a=b" becomes "a\=b".
                        if (specialSaveChars.indexOf(aChar) != -1)
                            outBuffer.append('\\');
                        outBuffer.append(aChar);
                    }
            }
        }
        return outBuffer.toString();
    }

    private static final String specialSaveChars = "=: \t\r\n\f#!";

    private static char toHex(int nibble) {
        return hexDigit[(nibble & 0xF)];
    }

    private static final char[] hexDigit = {
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };
}
