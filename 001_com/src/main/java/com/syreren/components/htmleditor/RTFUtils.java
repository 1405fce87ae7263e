/*
 * Static helpers for RTF held as strings: finding keywords and brace-balanced groups, splicing in
 * a default style and a \deff keyword, parsing the font table with RTFFontTable, and merging an
 * escaped plain-text signature into an RTF message. indexOfGroupBegin and indexOfGroupEnd underlie
 * most lookups, and insertString does every splice in insertGWStyleDefinition. getRtfSignature
 * first adds a font entry through insertFontToMessage, then inserts a signature group that selects
 * that font.
 */
package com.syreren.components.htmleditor;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class RTFUtils {

    private static Logger logger = Logger.getLogger( RTFUtils.class);

    private static RTFUtils instance = new RTFUtils();

    public static final String RTF_STYLESHEET_GROUP = "stylesheet";

    public static final String RTF_COLORTBL_GROUP = "colortbl";

    public static final String RTF_FILETBL_GROUP = "filetbl";
    
    public static final String RTF_FONTTBL_GROUP = "fonttbl";
    

    public static final String RTF_DEFF_KEYWORD = "deff";

    public static final String EMPTY_RTF = "{\\rtf1\\ansi}";

    /**
     * Locates the first occurence of the keyword
     * @param text
     * @param keyword
     * @return the index in text if keyword is found and not escaped, otherwise -1
     */
    public static int indexOfKeyword( String text, String keyword) {
        // Only the first occurrence is checked: if it is at index 0 or follows a backslash, -1 is
        // returned without searching further. In "{\rtf1\deff0" the match at 6 follows '1', so 6
        // is returned.
        int index = -1;
        int offset = text.indexOf( '\\' + keyword);
        if ( offset > 0 && text.charAt( offset - 1) != '\\') {
            index = offset;
        }
        return index;
    }

    public static int indexOfGroupBegin( final String text, final String groupName) {
        // Matches by prefix: for groupName "f" both "{\fonttbl" and "{\f1" match, and the earlier
        // one wins.
        int size = 2 + groupName.length();
        StringBuffer buffer = new StringBuffer( size);
        buffer.append( '{');
        buffer.append( '\\');
        buffer.append( groupName);
        return text.indexOf( buffer.toString());
    }

    public static int indexOfGroupEnd( final String text, final String groupName) {
        int toReturn = -1;
        int groupStart = indexOfGroupBegin( text, groupName);
        if ( groupStart == -1) {
            return groupStart;
        }
        // index starts just past "{\" plus the name, and braceCount 1 stands for the opening
        // brace. index is raised before each character is examined, so on the balancing '}' it is
        // one past it; for "{\f0 A;}" and "f", reading starts at 3 and the method returns 7.
        int index = groupStart + groupName.length() + 2;
        StringReader reader = new StringReader( text.substring( index));
        int braceCount = 1;
        do {
            try {
                int next = reader.read();
                index++;
                switch ( next) {
                case '{':
                    braceCount++;
                    break;
                case '}':
                    braceCount--;
                    if ( braceCount == 0) {
                        toReturn = index - 1;
                        return toReturn;
                    }
                    break;
                default:
                    break;
                }

                // Reaching the end with braces still open ends the loop and returns -1.
                if ( next == -1) {
                    break;
                }
            } catch ( IOException ex) {
                break;
            }

        } while ( true);

        return toReturn;
    }

    public static String getGroupWiseRTFStyleDefinition( int fontSize) {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "{\\fs");
        // RTF font sizes are in half-points, so a fontSize of 12 is written as \fs24.
        buffer.append(   fontSize * 2 );
        buffer.append( ' ');
        buffer.append( "GroupWiseView");
        buffer.append( ';');
        buffer.append( '}');
        return buffer.toString();
    }

    public static String getGroupWiseRTFStyleInStylesheet( int fontSize) {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "{\\");
        buffer.append( RTF_STYLESHEET_GROUP);
        buffer.append( getGroupWiseRTFStyleDefinition( fontSize));
        buffer.append( '}');
        return buffer.toString();
    }

    public static String insertGWStyleDefinition( String str, int fontSize) {
        String text = str;
        int index;
        logger.debug( "result: " + text);
        // With a stylesheet, the definition goes just inside it; otherwise a new stylesheet group
        // goes after the end of colortbl, filetbl or fonttbl, tried in that order. Each test uses
        // > 0, so a group found at index 0 counts as absent.
        if ( ( index = RTFUtils.indexOfGroupBegin( str, RTF_STYLESHEET_GROUP)) > 0) {
            // Found it
            index += RTF_STYLESHEET_GROUP.length() + 2;
            text = RTFUtils.insertString( str, index, RTFUtils.getGroupWiseRTFStyleDefinition( fontSize));
        } else if ( ( index = RTFUtils.indexOfGroupEnd( str, RTF_COLORTBL_GROUP)) > 0) {
            // index is the group's closing '}', so index + 1 places the new group right after it.
            text = RTFUtils.insertString( str, index + 1, RTFUtils.getGroupWiseRTFStyleInStylesheet( fontSize));
        } else if ( ( index = RTFUtils.indexOfGroupEnd( str, RTF_FILETBL_GROUP)) > 0) {
            text = RTFUtils.insertString( str, index + 1, RTFUtils.getGroupWiseRTFStyleInStylesheet( fontSize));
        } else if ( ( index = RTFUtils.indexOfGroupEnd( str, RTF_FONTTBL_GROUP)) > 0) {
            text = RTFUtils.insertString( str, index + 1, RTFUtils.getGroupWiseRTFStyleInStylesheet( fontSize));
        }
        if ( RTFUtils.indexOfKeyword( text, RTF_DEFF_KEYWORD) < 0) {
            logger.debug( "index: " + index);
            logger.debug( "result: " + text);
            // No default fonts are specified
            // Set the deff keyword to the id of the default font
            if ( ( index = RTFUtils.indexOfGroupBegin( str, RTF_FONTTBL_GROUP)) > 0) {

                // Id 0 is used when the table cannot be parsed or names neither default font.
                int defaultFontID = 0;
                RTFFontTable fontTable = RTFUtils.parseFontTable( text);
                if ( fontTable != null) {
                    List fontIds = fontTable.getFontIDsByFontName( HTMLConstants.getDefaultFontName( 3));
                    if ( fontIds == null) {
                        // fall back to the default font of mode 1
                        fontIds = fontTable.getFontIDsByFontName( HTMLConstants.getDefaultFontName( 1));
                    }
                    if ( fontIds != null && !fontIds.isEmpty()) {
                        defaultFontID = ( ( Integer) fontIds.get( 0)).intValue();
                    }
                }
                // The position comes from str, and \deff plus the id goes just before "{\fonttbl":
                // "{\rtf1\ansi{\fonttbl" becomes "{\rtf1\ansi\deff0{\fonttbl".
                text = RTFUtils.insertString( text, index, "\\" + RTF_DEFF_KEYWORD + defaultFontID);

            }
        }
        return text;
    }

    /**
     * index may range from 0 to str.length(); the length appends at the end, and anything outside
     * throws IllegalArgumentException.
     */
    public static String insertString( String str, int index, String toInsert) {
        if ( index < 0 || index > str.length()) {
            throw new IllegalArgumentException( "Incorrect index: [" + index + ']');
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append( str.substring( 0, index));
        buffer.append( toInsert);
        buffer.append( str.substring( index));
        return buffer.toString();
    }

    /**
     * Integer.parseInt accepts an optional sign, so "-3" counts; empty, null and out-of-range text
     * make it throw NumberFormatException, which yields false.
     */
    public static boolean isNumber( String input) {
        try {
            Integer.parseInt( input);
        } catch ( NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    public static RTFFontTable parseFontTable( String text) {
        RTFFontTable fontTable = null;
        int startIndex = RTFUtils.indexOfGroupBegin( text, RTFUtils.RTF_FONTTBL_GROUP);
        int endIndex = RTFUtils.indexOfGroupEnd( text, RTFUtils.RTF_FONTTBL_GROUP);
        // Returns null when fonttbl is missing, starts at index 0 or has no balancing brace; the
        // substring keeps the closing '}'.
        if ( startIndex > 0 && endIndex > startIndex) {
            fontTable = new RTFFontTable( text.substring( startIndex, endIndex + 1));
        }

        return fontTable;
    }

    /**
     * Escapes backslashes and braces of a plain-text signature for RTF and turns each newline
     * into an RTF "\par " break.
     */
    public static String escapeSignature( String signature) {
        // In the replacement string, "\\\\" produces a single backslash.
        return signature.replace( "\\", "\\\\").replace( "{", "\\{").replace( "}", "\\}")
                .replaceAll( "\n", "\\\\par ");
    }

    public static String getRtfSignature( String signature, String message, boolean addInline) {
        int defaultMsgFontSize = HTMLConstants.getDefaultFontSize( 3);

        // The escaped signature always ends with \par, so a one-line "Thanks" becomes
        // "Thanks\par".
        String html = escapeSignature( signature) + "\\par";

        String mergedMessage = null;
        // An empty message yields only the escaped signature, with no enclosing RTF group.
        if ( message.length() == 0) {
            mergedMessage = html;
        } else {
            // Position of the last }
            int index = message.lastIndexOf( "}");

            StringBuffer msg = new StringBuffer( message);

            // When the message has no '}' past its first character, it is returned unchanged,
            // without the signature.
            if ( index > 0) {
                // The size is doubled into half-points, so a default of 10 becomes \fs20; two \par
                // breaks separate the signature from the text above it.
                String htmlWithTags = "\\fs" + ( 2 * defaultMsgFontSize) + " " + "\\par"
                        + "\\par" + " " + html;
                // The returned value is the new font number as a string and is never null, so the
                // inserted group always opens with \f plus that number; without a font table it is
                // "0".
                String error = insertFontToMessage( msg);
                if ( addInline) {
                    // The last '}' is looked up after the font insert has changed msg, so the
                    // signature lands just inside the message's final closing brace.
                    int sigStartIndex = msg.lastIndexOf( "}");

                    msg.insert( sigStartIndex, "{"
                            + ( error != null ? ( "\\f" + error + " ") : "")
                            + htmlWithTags + "}");
                } else {
                    // Add it above the original message marker

                    int sigStartIndex = msg.indexOf( "\\par\n>>>");
                    if ( sigStartIndex < 0) {
                        // Otherwise before the last }
                        sigStartIndex = msg.lastIndexOf( "}");
                    }

                    msg.insert( sigStartIndex, "{"
                            + ( error != null ? ( "\\f" + error + " ") : "")
                            + htmlWithTags + "}");
                }

            }
            mergedMessage = msg.toString();

        } // else
        return mergedMessage;
    }

    /**
     * Takes the stringbuffer and, if a fonttbl is present, inserts the default
     * font into it with the next free font number.
     * 
     * @param msg
     * @return the highest font number found plus one, as string
     */
    private static String insertFontToMessage( StringBuffer msg) {
        int fontNumber = -1;
        String formMessage = msg.toString();
        String FONT = RTFUtils.RTF_FONTTBL_GROUP;
        String fontName = HTMLConstants.getDefaultFontName( 3);
        Pattern fonttbl = Pattern.compile( FONT);
        Matcher matcher = fonttbl.matcher( formMessage);
        // if fonttbl is present
        if ( matcher.find()) {
            // The keyword is found as plain text, so it need not follow "{\".
            int startIndex = matcher.start();
            // The table's closing brace bounds the search and is where the new entry goes. If it
            // cannot be found, the first '}' after the keyword is used.
            Pattern commaPattern = Pattern.compile( "}");
            matcher = commaPattern.matcher( formMessage.substring( startIndex));
            if ( matcher.find()) {
                int commaIndex = RTFUtils.indexOfGroupEnd( formMessage, FONT);
                if ( commaIndex < startIndex) {
                    commaIndex = matcher.start() + startIndex;
                }
                int firstEntryBrace = formMessage.indexOf( '{', startIndex);
                // braced is true when a '{' appears between the keyword and the table end, taken
                // to mean entries are written as {\fN...;}, and the new entry copies that form.
                boolean braced = firstEntryBrace >= 0 && firstEntryBrace < commaIndex;
                Pattern fontPattern = Pattern.compile( "f\\d+");
                // f\d+ matches \f0 or \f12 but not \fswiss or \fcharset0, since a digit must
                // follow the f directly.
                matcher = fontPattern.matcher( formMessage.substring( startIndex, commaIndex));

                while ( matcher.find()) {
                    // The highest number wins, not the count: \f0 and \f3 give 3, so the new entry
                    // is \f4 and "4" is returned.
                    fontNumber = Math.max( Integer.valueOf( matcher.group().substring( 1)).intValue(), fontNumber);
                }
                // if fonttbl, f0 exist and we want to insert the font
                // with the font number 1
                msg.insert( commaIndex, ( braced ? "{" : "") + "\\f" + ( fontNumber + 1) + "\\fnil " + fontName + ';'
                        + ( braced ? "}" : ""));

            }

        }
        // With no "fonttbl" in the message nothing is inserted and "0" is returned.
        return Integer.toString( fontNumber + 1);
    }
}
