package com.syreren.components.htmleditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Parses an RTF font table group into its entries and a font name to font number index. Check isOk
 * first; getResult holds the error text or the entry count.
 */
public class RTFFontTable {
    //Class Constants
    //-------------------------------------------
    public static final String RTF_FONTTABLE_GROUP = "fonttbl";
    public static final String RTF_FONTTABLE_GROUP_START = "{\\" + RTF_FONTTABLE_GROUP;

    //Object State
    //-----------------------------------------------
    private String result = null;

    private boolean ok = false;

    private List entries = new ArrayList();

    /**
     * TreeMap keeps the font names sorted, so getFontNames iterates them alphabetically. Each
     * value is a List of distinct Integer font numbers in the order they were first seen.
     */
    private Map fontIDs = new TreeMap();

    //Object Operations
    //------------------------------------------

    public void addEntry( RTFFontTableEntry entryNew) {
        if ( entryNew != null) {
            entries.add( entryNew);
            // The first number seen for a name is what getFirstEntryIDByFontName returns. entries
            // keeps every entry, including ones that repeat a number.
            if ( entryNew.getFontname() == null) {
                // A nameless entry has nothing to index by name.
            } else if ( fontIDs.get( entryNew.getFontname()) == null) {
                List list = new ArrayList();
                list.add( new Integer( entryNew.getNum()));
                fontIDs.put( entryNew.getFontname(), list);
            } else {
                // There are more than one font ids for the same font name Add the
                // number to the list
                List list = ( List) fontIDs.get( entryNew.getFontname());
                Integer num = new Integer( entryNew.getNum());
                if ( !list.contains( num)) {
                    list.add( num);
                    fontIDs.put( entryNew.getFontname(), list);
                }
            }
        }
    }

    public RTFFontTable( final String input) {
        parse( input);
    }

    private void parse( final String input) {

        if ( input == null || input.length() < 1) {
            result = "Null or empty input string [" + input + ']';
            return;
        }

        if ( !input.startsWith( RTF_FONTTABLE_GROUP_START)) {
            result = "Missing START bracket and/or group name [" + input + ']';
            return;
        }

        // Must end with the closing of the \fonttbl bracket
        if ( !input.endsWith( "}")) {
            result = "Missing closing bracket [" + input + ']';
            return;
        }

        /*
         * Input string is like this {\fonttbl\f1\fswiss\fcharset0 Arial;} Remove
         * the start of the group {\fonttbl as well as the last }
         */
        StringBuffer processStr = new StringBuffer( input.substring( RTF_FONTTABLE_GROUP_START.length(), input.length() - 1));

        // Entries that are not enclosed in braces, like \f0...;\f1...;
        if ( processStr.indexOf( "\\" + RTFFontTableEntry.TAG) == 0 && processStr.lastIndexOf( ";") == processStr.length() - 1) {
            // Process .. look for the start pattern \\fN
            // until you find the next ;

            while ( processStr.toString().trim().length() > 0) {
                // The next entry is the next \f tag, whatever its number, so numbering may start
                // at 1 or have gaps.
                String fontTag = RTFFontTableEntry.TAG;
                // Find from the current starting point ie 0 for the first one
                int startIndex = processStr.indexOf( "\\" + fontTag);

                int endIndex = processStr.indexOf( ";") + 1;

                if ( startIndex == -1) {
                    result = "Invalid entry encountered: Start tag \"" + fontTag + "\" not found [[[\n" + processStr + "\n]]]";
                    return;
                }

                if ( endIndex == -1) {
                    result = "Invalid entry encountered: End bracket \"" + fontTag + "\" not found [[[\n" + processStr + "\n]]]";
                    return;
                }

                // Wraps the slice in braces so the entry parser sees the same form as a braced
                // entry.
                String fontEntry = '{' + processStr.substring( startIndex, endIndex) + '}';

                RTFFontTableEntry entry = new RTFFontTableEntry( fontEntry);

                if ( !entry.isOk()) {
                    result = "Invalid entry encountered: \"" + fontTag + "\" not found [[[\n" + fontEntry + "\n]]]";
                    return;
                }

                addEntry( entry);

                // Removing the parsed text shrinks the buffer, and the loop ends once only
                // whitespace remains.
                processStr.delete( startIndex, endIndex);
            } // while
        } else {
            // Process .. look for the start pattern {\\fN
            // until you find the matching }

            while ( processStr.toString().trim().length() > 0) {
                String fontTag = RTFFontTableEntry.TAG;
                // Find from the current starting point ie 0 for the first one
                int startIndex = RTFUtils.indexOfGroupBegin( processStr.toString(), fontTag);

                // Adding one makes endIndex exclusive, so the substring includes the closing
                // brace.
                int endIndex = RTFUtils.indexOfGroupEnd( processStr.toString(), fontTag) + 1;

                if ( startIndex == -1) {
                    result = "Invalid entry encountered: Start tag \"" + fontTag + "\" not found [[[\n" + processStr + "\n]]]";
                    return;
                }

                if ( endIndex == 0) {
                    result = "Invalid entry encountered: End bracket \"" + fontTag + "\" not found [[[\n" + processStr + "\n]]]";
                    return;
                }

                String fontEntry = processStr.substring( startIndex, endIndex);

                RTFFontTableEntry entry = new RTFFontTableEntry( fontEntry);

                if ( !entry.isOk()) {
                    result = "Invalid entry encountered: \"" + fontTag + "\" not found [[[\n" + fontEntry + "\n]]]";
                    return;
                }

                addEntry( entry);

                processStr.delete( startIndex, endIndex);
            } // while

        }

        // ok stays false after every early return above.
        result = "Found " + entries.size() + " font entries";

        ok = true;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk( boolean ok) {
        this.ok = ok;
    }

    public String getResult() {
        return result;
    }

    public void setResult( String result) {
        this.result = result;
    }

    public List getEntries() {
        return entries;
    }

    public Set getFontNames() {
        return fontIDs.keySet();
    }

    public List getFontIDsByFontName( String fontname) {
        List list = null;
        if ( fontname != null) {
            list = ( List) fontIDs.get( fontname);
        }
        return list;
    }

    /**
     * Returns -1 when the name is null or is not in the table.
     */
    public int getFirstEntryIDByFontName( String fontname) {
        int toReturn = -1;
        List rtfIDs = getFontIDsByFontName( fontname);
        if ( rtfIDs != null && !rtfIDs.isEmpty()) {
            toReturn = ( ( Integer) rtfIDs.get( 0)).intValue();
        }
        return toReturn;
    }
}
