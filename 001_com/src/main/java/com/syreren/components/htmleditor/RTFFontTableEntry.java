/*
 * Parses one RTF font table entry, such as {\f1\fswiss\fcharset0 Arial;}, into fields: font
 * number, family, charset, pitch, type, a name tagged by \*\fname, and the plain font name. The
 * constructor runs parse once; ok turns true only after the bracket checks pass and the character
 * scan ends, and otherwise result holds the reason. The scan is a small state machine over three
 * flags, and each field keeps the first value found, so a repeated tag is ignored.
 */
package com.syreren.components.htmleditor;

public class RTFFontTableEntry {
    //Constants
    //----------------------------------------

    public static final String TAG = "f";

    public static final String PREFIX = "\\" + TAG;

    //State
    //--------------------------------------------

    private int num = -1;

    private String fontfamily = null;

    private int charset = -1;

    private int prq = -1;

    private String panose = null;

    private String nontaggedname = null;

    private String fontname = null;

    private String fontaltname = null;

    private String fontemb = null;

    private String fonttype = null;

    private String fontfname = null;

    private String codepage = null;

    private boolean ok = false;

    private String result = "";

    //Constructors
    //-----------------------------------------------------------

    public RTFFontTableEntry( String input) {
        parse( input);
    }

    //Property Access--------------------

    public int getNum() {
        return num;
    }

    public void setNum( int num) {
        this.num = num;
    }

    public String getFontfamily() {
        return fontfamily;
    }

    public void setFontfamily( String fontfamily) {
        this.fontfamily = fontfamily;
    }

    public int getCharset() {
        return charset;
    }

    public void setCharset( int charset) {
        this.charset = charset;
    }

    public int getPrq() {
        return prq;
    }

    public void setPrq( int prq) {
        this.prq = prq;
    }

    public String getPanose() {
        return panose;
    }

    public void setPanose( String panose) {
        this.panose = panose;
    }

    public String getNontaggedname() {
        return nontaggedname;
    }

    public void setNontaggedname( String nontaggedname) {
        this.nontaggedname = nontaggedname;
    }

    public String getFontname() {
        return fontname;
    }

    public void setFontname( String fontname) {
        this.fontname = fontname;
    }

    public String getFontaltname() {
        return fontaltname;
    }

    public void setFontaltname( String fontaltname) {
        this.fontaltname = fontaltname;
    }

    public String getFontemb() {
        return fontemb;
    }

    public void setFontemb( String fontemb) {
        this.fontemb = fontemb;
    }

    public String getFonttype() {
        return fonttype;
    }

    public void setFonttype( String fonttype) {
        this.fonttype = fonttype;
    }

    public String getFontfname() {
        return fontfname;
    }

    public void setFontfname( String fontfname) {
        this.fontfname = fontfname;
    }

    public String getCodepage() {
        return codepage;
    }

    public void setCodepage( String codepage) {
        this.codepage = codepage;
    }

    public boolean isOk() {
        return ok;
    }

    public String getResult() {
        return result;
    }

    //-----------------------------------------------------

    private void parse( final String input) {

        // Null or empty input leaves ok false and num at -1.
        if ( input == null || input.length() < 1) {
            result = "Null or empty input string [" + input + ']';
            return;
        }

        // Requires the entry to start with "{\f"; the check below also needs ";}" at the end, so
        // "{\f0 Arial}" is rejected.
        if ( !input.startsWith( "{" + PREFIX)) {
            result = "Missing START bracket [" + input + ']';
            return;
        }

        // Must end with ;}
        if ( !input.endsWith( ";}")) {
            result = "Missing closing bracket [" + input + ']';
            return;
        }

        // Input string has {\fontfamily
        // We will remove the { and the ;}

        StringBuffer processStr = new StringBuffer( input.substring( 1, input.length() - ";}".length()));

        // Input string like this {\f1\fswiss\fcharset0 Arial;}
        // Go from the beginning until you hit a subgroup or a tag (prepend by a
        // \\f), which will be either \\<fontname> or \fn
        // or some group

        boolean backslashFound = false;
        // backslashFound marks a '\' just read, atPrecedingTag marks "\f" so that the next token
        // is a tag value, and atStar marks "\*" so that a following "fname" or "panose" is treated
        // specially.
        boolean atPrecedingTag = false;
        boolean atStar = false;

        // Branches that consume a token leave index on the next unread character and use continue
        // to skip the shared increment at the bottom.
        for ( int index = 0; index < processStr.length();) {

            char currentChar = processStr.charAt( index);
            switch ( currentChar) {
            case '\\':
                // Start of a tag
                backslashFound = true;
                break;

            case 'f':
                if ( backslashFound) {
                    // This indicates the \\fN
                    atPrecedingTag = true;
                }
                break;
            case '*':
                // this indicates the prefix for a fontname enclosed in braces for
                // example {\f1\fnil\fcharset0 \*name Courier;}
                // We are interested in the name Courier and nothing else
                if ( backslashFound) {
                    // "\*" takes the place of the backslash, so the next "\f" opens a fresh tag
                    // while atStar stays set.
                    atStar = true;
                    backslashFound = false;// reset flag
                }
                break;
            case 'p':
                if ( atStar) {
                    // Skip it, only noting a panose entry
                    if ( processStr.substring( index).startsWith( "panose")) {
                        // An empty string, not null, records that a panose entry was seen; its
                        // value is not kept here.
                        panose = "";
                        atStar = false;
                        backslashFound = false; // reset flag
                        atPrecedingTag = false;
                    }
                    break;
                }
                // continue it on to the default section
            default:

                if ( currentChar == '{') {
                    // Found a subgroup, find the end of the subgroup
                    int startPos = index;
                    // The subgroup runs to the first '}' after its '{'; that text goes to
                    // parseSubgroup and is then cut out, and scanning resumes at the same index on
                    // whatever followed it.
                    index++;
                    while ( index < processStr.length()) {
                        // Keep going until you hit the end
                        currentChar = processStr.charAt( index++);
                        if ( currentChar == '}') {
                            break;
                        }
                    }

                    parseSubgroup( processStr.substring( startPos, index));

                    processStr.delete( startPos, index);
                    index = startPos; // reset the index
                } else if ( atPrecedingTag) {
                    // Get everything upto the next whitespace or \\
                    int startPos = index;
                    // A tag value ends at the next '\' or space, so in "\fcharset0 Arial" the
                    // value after "f" is "charset0".
                    while ( ++index < processStr.length()) {
                        currentChar = processStr.charAt( index);
                        if ( currentChar == '\\' || currentChar == ' ') {
                            break;
                        }
                    }
                    // Capture the string
                    String tagValue = processStr.substring( startPos, index);
                    // A purely numeric value is the font number, as "\f1" gives 1; a value too
                    // large for an int fails isNumber, matches none of the other checks and is
                    // dropped.
                    if ( RTFUtils.isNumber( tagValue)) {
                        if ( num == -1) {
                            num = Integer.parseInt( tagValue);
                        }
                    } else if ( "nil".equals( tagValue) ||
                            "roman".equals( tagValue) ||
                            "swiss".equals( tagValue) ||
                            "tech".equals( tagValue) ||
                            "modern".equals( tagValue) ||
                            "script".equals( tagValue) ||
                            "decor".equals( tagValue) ||
                            "bidi".equals( tagValue)) {
                        if ( fontfamily == null) {
                            fontfamily = tagValue;
                        }
                    } else if ( tagValue.startsWith( "charset")) {
                        // "charset0" gives charset 0; a suffix that is not a number leaves charset
                        // unchanged.
                        String charsetString = tagValue.substring( "charset".length());
                        if ( RTFUtils.isNumber( charsetString) && charset == -1) {
                            charset = Integer.parseInt( charsetString);
                        }
                    } else if ( tagValue.startsWith( "prq")) {
                        String prqString = tagValue.substring( "prq".length());
                        if ( RTFUtils.isNumber( prqString) && prq == -1) {
                            prq = Integer.parseInt( prqString);
                        }
                    } else if ( "tnil".equals( tagValue) ||
                            "ttruetype".equals( tagValue)) {
                        if ( fonttype == null) {
                            fonttype = tagValue;
                        }
                    } else if ( atStar && "name".equals( tagValue)) {
                        if ( nontaggedname == null) {
                            // index sits on the space or '\' that ended "name", so +1 skips it,
                            // and the name runs to the next '\' or the end: "\*\fname Courier"
                            // gives "Courier". Scanning then resumes on that space, so the same
                            // text is also read below as fontname if no name was set yet.
                            int nameStart = Math.min( index + 1, processStr.length());
                            int nameEnd = nameStart;
                            while ( nameEnd < processStr.length() && processStr.charAt( nameEnd) != '\\') {
                                nameEnd++;
                            }
                            nontaggedname = processStr.substring( nameStart, nameEnd);// without
                                                                                   // space
                        }
                        atStar = false;
                    }

                    // The flags are cleared so the next character is judged afresh; continue keeps
                    // index on the '\' or space that ended the tag.
                    atPrecedingTag = false;
                    backslashFound = false;
                    // Go on with the character that ended the tag
                    continue;
                } else {

                    // Process a normal font entry name
                    // Read up to the next \\

                    int startPos = index + 1;
                    // startPos, set just above, skips the character at index, normally the space
                    // after the last tag, so " Arial" yields "Arial"; the name runs to the next
                    // '\' or the end, the ";}" having been cut off earlier.
                    while ( index < processStr.length()) {
                        currentChar = processStr.charAt( index);
                        if ( currentChar == '\\') {
                            break;
                        }
                        index++;
                    }
                    // Capture the string
                    String tagValue = processStr.substring( startPos, index);
                    // Only the first plain name is kept; any later untagged text is read past and
                    // dropped.
                    if ( fontname == null) {
                        fontname = tagValue;
                    }
                    continue;
                }
            } // switch
            index++;
        } // for

        // ok is set even when no number or name was found, so num may stay -1 and fontname null.
        ok = true;
    }

    /**
     * Prints the subgroup text to standard output; no field is set from it.
     */
    private static void parseSubgroup( String groupStr) {
        System.out.println( groupStr);
    }

    /**
     * Lists only the number, charset, family, pitch and name; the other fields are left out.
     */
    public String toString() {
        StringBuffer toReturn = new StringBuffer();
        toReturn.append( "Font #").append( num).append( ":\n");
        toReturn.append( "\tcharset: ").append( charset).append( '\n');
        toReturn.append( "\tfamily: ").append( fontfamily).append( '\n');
        toReturn.append( "\tprq: ").append( prq).append( '\n');
        toReturn.append( "\tname: ").append( fontname).append( '\n');
        return toReturn.toString();
    }
}
