package com.syreren.utils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.AccessController;
import java.util.BitSet;

import org.apache.log4j.Logger;

import sun.security.action.GetPropertyAction;

/**
 * Utility class to help decoding/encoding Strings for the use in XML or SOAP.<br>
 * Works like <code>java.net.URLEncoder</code> and <code>java.net.URLDecoder</code>, but spaces and most other
 * characters are left as they are; only control characters (other than line feed, carriage return and backspace),
 * '%' and '&amp;' are percent-encoded.
 */

public class XMLStringDecoderEncoder {
    private static Logger logger = Logger.getLogger(XMLStringDecoderEncoder.class);
    static BitSet dontNeedEncoding;

    static final int caseDiff = ('a' - 'A');
    static String dfltEncName = null;

    static {
        // Characters that are written unchanged: everything except the control
        // characters 0x00-0x07, 0x09, 0x0B, 0x0C, 0x0E-0x1F and '%', '&'.
        dontNeedEncoding = new BitSet(256);
        int i;

        for (i = 0; i < 256; i++) {

            if ((i > (byte) 0x07)
                    && (i != (byte) 0x09)
                    && (i != (byte) 0x0B)
                    && (i != (byte) 0x0C)
                    && (i < (byte) 0x0E || i > (byte) 0x1F)
                    && i != (byte) 0x26
                    && i != (byte) 0x25) {
                dontNeedEncoding.set(i);
            }
        }

        // The default charset name is read once, when the class loads.
        dfltEncName = AccessController.doPrivileged(
                new GetPropertyAction("file.encoding"));
    }

    /**
     * Returns null if the default charset is not supported.
     */
    public static String encode(String s) {
        String str = null;
        try {

            str = encode(s, dfltEncName);
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }

    /**
     * Percent-encodes a string using a specific encoding scheme.
     *
     * @param s       <code>String</code> to be translated.
     * @param enc     The name of a supported character encoding.
     * @return the translated <code>String</code>.
     * @throws UnsupportedEncodingException If character encoding needs to be consulted, but named character encoding is
     *                                      not supported
     * @see #decode(String, String)
     */
    public static String encode(String s, String enc)
            throws UnsupportedEncodingException {

        boolean needToChange = false;
        boolean wroteUnencodedChar = false;
        // If nothing needs encoding, the original instance is returned.
        StringBuffer out = new StringBuffer(s.length());

        int initialSize = 10;
        ByteArrayOutputStream buf = new ByteArrayOutputStream(initialSize);
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(buf, enc));

        for (int i = 0, length = s.length(); i < length; i++) {
            int c = (int) s.charAt(i);
            if (dontNeedEncoding.get(c)) {
                if (c == ' ') {
                    c = ' ';
                    needToChange = true;
                }
                out.append((char) c);
                wroteUnencodedChar = true;
            } else {
                // convert to external encoding before hex conversion
                try {
                    // Each run of escaped characters that follows plain ones gets a fresh writer,
                    // so that run is encoded afresh.
                    if (wroteUnencodedChar) {
                        writer = new BufferedWriter(new OutputStreamWriter(buf, enc));
                        wroteUnencodedChar = false;
                    }

                    writer.write(c);
                    // A surrogate pair is written together so it encodes as one code point:
                    // U+1F600 in UTF-8 gives %F0%9F%98%80.
                    if (Character.isHighSurrogate((char) c)) {
                        if (i + 1 < length) {
                            int d = (int) s.charAt(i + 1);
                            if (Character.isLowSurrogate((char) d)) {
                                writer.write(d);
                                i++;
                            }
                        }
                    }
                    writer.flush();
                } catch (IOException e) {
                    // A character that cannot be written is dropped from the output.
                    buf.reset();
                    continue;
                }
                byte[] ba = buf.toByteArray();
                // forDigit yields lowercase letters; subtracting caseDiff (32) makes the hex
                // uppercase, e.g. 'é' in UTF-8 gives %C3%A9.
                for (int j = 0, A; j < ba.length; j++) {
                    out.append('%');
                    A = Character.forDigit((ba[j] >> 4) & 0xF, 16);
                    if (Character.isLetter((char) A)) {
                        A -= caseDiff;
                    }
                    out.append((char) A);

                    A = Character.forDigit(ba[j] & 0xF, 16);
                    if (Character.isLetter((char) A)) {
                        A -= caseDiff;
                    }
                    out.append((char) A);
                }
                buf.reset();
                needToChange = true;
            }
        }

        return (needToChange ? out.toString() : s);
    }

    /**
     * Returns null if the default charset is not supported.
     */
    public static String decode(String s) {
        String str = null;
        try {

            str = decode(s, dfltEncName);
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }

    /**
     * Decodes a percent-encoded string using a specific encoding scheme. The supplied
     * encoding is used to determine what characters are represented by any consecutive sequences of the form
     * "<code>%<i>xy</i></code>".
     *
     * @param s   the <code>String</code> to decode
     * @param enc The name of a supported character encoding.
     * @return the newly decoded <code>String</code>
     * @throws UnsupportedEncodingException If character encoding needs to be consulted, but named character encoding is
     *                                      not supported
     * @see #encode(String, String)
     */
    public static String decode(String s, String enc)
            throws UnsupportedEncodingException {

        boolean needToChange = false;
        StringBuffer sb = new StringBuffer();
        int numChars = s.length();
        int i = 0;

        if (enc.length() == 0) {
            throw new UnsupportedEncodingException(
                    "URLDecoder: empty string encoding parameter");
        }
        while (i < numChars) {
            char c = s.charAt(i);
            // Only '%' is special. Unlike URLDecoder, '+' stays a plus sign.
            switch (c) {
                case '%':
                    /*
                     * Starting with this instance of '%', process
                     * all consecutive substrings of the form %xy. Each
                     * substring %xy will yield a byte. Convert all
                     * consecutive  bytes obtained this way to whatever
                     * character(s) they represent in the provided
                     * encoding.
                     */
                    try {

                        // (numChars-i)/3 is an upper bound for the number
                        // of remaining bytes
                        byte[] bytes = new byte[(numChars - i) / 3];
                        int pos = 0;

                        // Consecutive escapes are gathered into one byte array so multibyte
                        // sequences such as "%C3%A9" decode together.
                        while (((i + 2) < numChars) && (c == '%')) {
                            bytes[pos++] =
                                    (byte) Integer.parseInt(s.substring(i + 1, i + 3), 16);
                            i += 3;
                            if (i < numChars) {
                                c = s.charAt(i);
                            }
                        }

                        // A trailing, incomplete byte encoding such as
                        // "%x" will cause an exception to be thrown

                        if ((i < numChars) && (c == '%')) {
                            throw new IllegalArgumentException(
                                    "URLDecoder: Incomplete trailing escape (%) pattern");
                        }

                        sb.append(new String(bytes, 0, pos, enc));
                        needToChange = true;
                    } catch (NumberFormatException e) {
                        throw new IllegalArgumentException(
                                "URLDecoder: Illegal hex characters in escape "
                                        + "(%) pattern - " + e.getMessage());
                    }
                    break;
                default:
                    sb.append(c);
                    i++;
                    break;
            }
        }

        // With no escapes the original instance is returned.
        return (needToChange ? sb.toString() : s);
    }
}
