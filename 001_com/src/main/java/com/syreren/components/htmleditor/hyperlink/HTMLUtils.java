package com.syreren.components.htmleditor.hyperlink;

import com.syreren.components.htmleditor.HTMLConstants;
import com.syreren.components.htmleditor.RTFUtils;
import com.syreren.utils.Utils;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JTextPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;
import javax.swing.text.rtf.RTFEditorKit;

import org.apache.log4j.Logger;

public class HTMLUtils {

    private static Logger         logger                                                        = Logger.getLogger(HTMLUtils.class);

    //Non-breaking hyphen (U+2011), replaced by a standard hyphen in fixChars.
    private static char           BROKEN_HYPHEN                                                 = (char) 8209;
    
    //Link related definitions
    private static final String   PATTERN_HTTP_PROTOCOL                                         = "((([Hh][Tt])|([Ff]))[Tt][Pp]([Ss])?://)";
    private static final String   PATTERN_MAILTO_PROTOCOL                                       = "([Mm][Aa][Ii][Ll][Tt][Oo]:)";
    private static final String   URL_RESERVED_CHARACTERS                                       = ";/?:@=&";
    /**
     * U+2011 is accepted wherever a hyphen is, so addresses typed with a non-breaking hyphen are
     * still recognised. fixChars maps it back to '-'.
     */
    private static final String   PATTERN_USER                                                  = "([\\$A-Za-z0-9_\\.\\-"+BROKEN_HYPHEN+"~]+)";
    /**
     * An optional ":password" part before '@'. It is matched lazily and stops at whitespace or any
     * of ";/?:@=&".
     */
    private static final String   PATTERN_PASSWORD                                              =String.format("((:[^\\s%s]*?)?)",URL_RESERVED_CHARACTERS);
    private static final String   PATTERN_HOSTNAME                                              = "([A-Za-z0-9_\\-\\$"+BROKEN_HYPHEN+"~!]+(\\.[A-Za-z0-9_\\-\\$"+BROKEN_HYPHEN+"~!]+)*)";
    private static final String   PATTERN_MAIL_HOSTNAME                                         = "([A-Za-z0-9_\\-\\$"+BROKEN_HYPHEN+"~!]+(\\.[A-Za-z0-9_\\-\\$"+BROKEN_HYPHEN+"~!]+)+)";
    private static final String   PATTERN_HTTP_HOSTNAME                                         = '(' + "((([Ww][Ww][Ww])|([Ff][Tt][Pp]))\\.)" + "[A-Za-z0-9_\\-\\$"+BROKEN_HYPHEN+"~!]+(\\.[A-Za-z0-9_\\-\\$"+BROKEN_HYPHEN+"~!]+)*" + ')';
    /**
     * One to five digits, not checked against the port range, so ":99999" still matches.
     */
    private static final String   PATTERN_PORT                                                  = "(:\\d{1,5})";
    private static final String   PATTERN_PATH                                                  = "(((/|\\\\)[A-Za-z0-9_()\\.,\\-:" + BROKEN_HYPHEN + "\\$"+BROKEN_HYPHEN+"~\\%!]*)*)";
    private static final String   PATTERN_NAME                                                  = "([A-Za-z0-9_\\.\\-\\$]+)";
    private static final String   PATTERN_VALUE                                                 = "([A-Za-z0-9_@\\+\\.\\-\\$"+BROKEN_HYPHEN+"~\\%\\#\\;:/,\\|]*)";
    private static final String   PATTERN_REGULAR_QUERY                                         = "("
                                                                                                       + "(((" + PATTERN_NAME + '=' + PATTERN_VALUE + ")+)(" + "\\&" + PATTERN_NAME + '=' + PATTERN_VALUE + ")*)"
                                                                                                       + '|' + "(((" + PATTERN_NAME + '=' + PATTERN_VALUE + ")*)(" + "\\&(" + PATTERN_NAME + '=' + ")*" + PATTERN_VALUE + ")+)" + ')';
    private static final String   PATTERN_QUERY_WITH_ADDITIONAL_PUNCTUATION                     = "([A-Za-z0-9_,\\.\\-\\$/\\?%]+)";
    private static final String   PATTERN_QUERY_WITH_ADDITIONAL_PUNCTUATION_AND_REGULAR_QUERY   = "(" + PATTERN_QUERY_WITH_ADDITIONAL_PUNCTUATION + '(' + PATTERN_REGULAR_QUERY + "*))";
    private static final String   PATTERN_QUERY_STRING                                          = '(' + PATTERN_REGULAR_QUERY + '|' + PATTERN_QUERY_WITH_ADDITIONAL_PUNCTUATION_AND_REGULAR_QUERY + ')';
    private static final String   PATTERN_WWW_LINK                                              = "(("+PATTERN_USER + PATTERN_PASSWORD + "@)?" + PATTERN_HTTP_HOSTNAME + PATTERN_PORT + '?' + PATTERN_PATH + "?(" + "\\#" + PATTERN_NAME + ")?("+"\\?" + PATTERN_QUERY_STRING + "?)?)";
    private static final String   PATTERN_HTTP_LINK                                             = PATTERN_WWW_LINK + "|(" + PATTERN_HTTP_PROTOCOL + '(' + PATTERN_USER + PATTERN_PASSWORD + "@)?" + PATTERN_HOSTNAME + PATTERN_PORT + '?'
                                                                                                       + PATTERN_PATH + "?(" + "\\#" + PATTERN_NAME + ")?(" + "\\?" + PATTERN_QUERY_STRING + "?)?)";
    private static final String   PATTERN_EMAIL                                                 = "((" + PATTERN_USER + PATTERN_PASSWORD + "@)" + PATTERN_MAIL_HOSTNAME + PATTERN_PORT + '?' + PATTERN_PATH + "?)";
    private static final String   PATTERN_EMAIL_LIST                                            = '(' + PATTERN_EMAIL + "((\\,|\\;)" + PATTERN_EMAIL + ")*)";
    /**
     * After the address list, any run of non-space characters other than '<' and '>' is included.
     * A mail link therefore ends at whitespace or at a tag bracket.
     */
    private static final String   PATTERN_MAIL_LINK                                             = "(([Mm][Aa][Ii][Ll][Tt][Oo]:)?" + PATTERN_EMAIL_LIST + "([\\S&&[^<>]]*))";

    /**
     * The web alternative comes first, so where both could match at the same position the web link
     * is taken.
     */
    private static final String   PATTERN_LINK                                                  = '(' + PATTERN_HTTP_LINK + ")|(" + PATTERN_MAIL_LINK + ')';

    private static final Pattern  MAIL_REGEX                                                    = Pattern.compile(PATTERN_EMAIL);
    public static final Pattern   PATTERN_HYPERLINK                                             = Pattern.compile(PATTERN_LINK);

    private static final Pattern  PATTERN_DIGITS_ONLY                                           = Pattern.compile("(\\d+)");
    private static final Pattern  PATTERN_DIGITS_AS_PREFIX                                      = Pattern.compile("(\\d+)(.+)");

    /**
     * The whole string must match a single address. A "mailto:" prefix or a list of addresses
     * makes this false.
     */
    public static boolean isMailLink(String link) {
        return MAIL_REGEX.matcher(link).matches();
    }

    static String normalizeTextToHTML(String theString) {
        return normalizeTextToHTML(theString, true);
    }

    /**
     * Escapes the passed text for HTML. Spaces may optionally be replaced with
     * non-breaking spaces to display indents.
     *
     * @param theString text to convert
     * @param bReplaceSpacesWithNBSP specifies whether spaces should be replaced
     * @return the text that contains no characters being interpreted as HTML tags
     */
    public static String normalizeTextToHTML(String theString, boolean bReplaceSpacesWithNBSP) {
    	// Ampersands must be escaped first. Done later, the '&' of "&lt;", "&gt;", "&quot;" and
    	// "&nbsp;" would be escaped again, e.g. '<' would end up as "&amp;lt;".
    	String result = theString.replaceAll("&", "&amp;");
    	result = result.replaceAll("<", "&lt;");
    	result = result.replaceAll(">", "&gt;");
    	// replace tab symbols with non-breaking spaces to display indent as in plain text
    	result = result.replaceAll("\t", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
    	result = result.replaceAll("\"", "&quot;");

    	if(bReplaceSpacesWithNBSP) {
    		//because 2 blank spaces are displayed as 1
    		//and one is left as it is to do line wrapping
    		result = result.replaceAll("  ", "&nbsp; ");
    		result = result.replaceAll("  ", "&nbsp; ");
    		result = result.replaceAll("&nbsp; &nbsp;", "&nbsp;&nbsp;&nbsp;");
    	}

    	return result;
    }

    /**
     * Runs of two or more spaces become one ordinary space followed by one "&nbsp;" per extra
     * space, e.g. three spaces become " &nbsp;&nbsp;". Single spaces and other whitespace stay as
     * they are.
     */
    static String replaceSpaces(String theString) {
    	String expression = "\\ {2,}";
    	Pattern pattern = Pattern.compile(expression);
    	Matcher matcher = pattern.matcher(theString);

    	int startIndex = 0;
    	StringBuffer result = new StringBuffer();

    	while(matcher.find()) {
    		int start = matcher.start();
    		result.append(theString.substring(startIndex, start));
    		result.append(addNbsp(matcher.group().length()));
    		startIndex = matcher.end();
    	}

    	result.append(theString.substring(startIndex, theString.length()));

      return result.toString();
    }

    private static String addNbsp(int count) {
    	String result = " ";
    	for (int i = 1; i < count; i++)
    		result += "&nbsp;";
  
    	return result;
    }

    /**
     * Each '\n' becomes "<BR>", and a '\r' before it stays. Null, empty and newline-free text
     * comes back unchanged.
     */
    static String replaceEOLs(String theText) {
    	if (theText != null && theText.length() != 0) {
    		String string = theText;
    		int index = string.indexOf('\n');
    		StringBuffer result = new StringBuffer();
    		if (index == -1) {
    			return string;
    		}
    		while (index >= 0) {
    			result.append(string.substring(0, index));
    			result.append("<BR>");
    			string = string.substring(index + 1);
    			index = string.indexOf('\n');
    		}
    		result.append(string);
      
    		return result.toString();
    	}
  
    	return theText;
    }

    /**
     * Reads tag name from the passed element.
     *
     * @param theRoot element to read tag name from
     * @return tag read from the passed element
     */
	public static HTML.Tag getNameAttribute(Element theRoot) {
    	if (theRoot == null)
    		return null; // if root element is not passed
      
    	HTML.Tag name;
    	AttributeSet attr = theRoot.getAttributes();
    	Object nameAttribute = attr.getAttribute(StyleConstants.NameAttribute);

    	// Elements whose name attribute is not an HTML.Tag, such as those of a plain styled
    	// document, yield null.
    	if (nameAttribute instanceof HTML.Tag)
    		name = (HTML.Tag) nameAttribute;
    	else
    		name = null;

    	return name;
    }

	/**
	 * Replaces in specified HTML old tag specified by <tt>theOldTagName</tt>
	 * with <tt>theNewTagName</tt> specified.
	 *
	 * @param theHTML
	 * 		text which may contain tags to replace
	 * @param theOldTagName
	 * 		previous tag
	 * @param theNewTagName
	 * 		new tag
	 *
	 * @return
	 * 			resulting string with <tt>theNewTagName</tt> instead of
	 * 			<tt>theOldTagName</tt>
	 */
    public static String replaceTags(String theHTML, String theOldTagName,
			String theNewTagName) {
		String oldPatern;
		String resultedString;
		// (?i) makes the name match in any case. In opening tags only '<', the whitespace after it
		// and the name are replaced, so attributes and the closing '>' stay. Closing tags are
		// rewritten whole. The name is inserted as a regular expression.
		oldPatern = "(?i)" + theOldTagName;
		String oldTag = "<(\\s*)" + oldPatern;
		String newTag = "<" + theNewTagName;
		resultedString = theHTML.replaceAll(oldTag, newTag);
		oldTag = "<(\\s*)/(\\s*)" + oldPatern + "(\\s*)>";
		newTag = "</" + theNewTagName + '>';
		resultedString = resultedString.replaceAll(oldTag, newTag);

		return resultedString;
	}

	/**
	 * Replaces all spaces separating unicode character codes in form &# 3 4 ; (e.g. {@literal &#345;})
	 * and its neighbors with &#32; in order not to loose spaces
	 * in the method {@link HTMLDocument#insertAfterStart}
	 *
	 * @param theHTML string where substitutions should be performed
	 * @return result string
	 */
    public static String fixSpacesBTWUTFCharCodes(String theHTML) {
		StringBuffer result = new StringBuffer();
		// Only three- and four-digit decimal references are matched, together with all whitespace
		// directly around them. Each whitespace character becomes "&#32;", e.g. "a &#345; b"
		// becomes "a&#32;&#345;&#32;b". Without a match the passed string itself is returned.
		String exp = "(\\s{0,})&#(\\d{3,4});(\\s{0,})";
		Pattern pattern = Pattern.compile(exp); // look for &#345;
		Matcher matcher = pattern.matcher(theHTML);
		String match;
		String replaced;
		boolean found = false;
		// in order not to forget which characters we replaced actually
		int idx = 0;

		while (matcher.find()) {
			// gets all matched patterns in a string
			match = matcher.group();
			replaced = match.replaceAll("\\s", "&#32;");

			result.append(theHTML.substring(idx, matcher.start()));
			result.append(replaced);
			idx = matcher.end();

			found = true;
		}

		if (found) {
			result.append(theHTML.substring(idx, theHTML.length()));
			return result.toString();
		}

		return theHTML;
	}

	/**
	 * Convert non ASCII chars to {@literal &#xxx;} format.
	 */
    public static String encodeInUTF(String value) {
		StringBuffer sb = new StringBuffer(2*value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			
			// Characters from space through 127 pass through. Control characters such as '\n' and
			// everything above 127 become decimal references, e.g. 'é' becomes "&#233;".
			// Characters outside the BMP become two references, one per UTF-16 unit.
			if (c >=' ' && c <= 127)
				sb.append(c);
			else {
				sb.append('&');
				sb.append('#');
				sb.append(String.valueOf((int)c));
				sb.append(';');
			}
		}
		
		return sb.toString();
	}
	// replace non-ASCII characters by regular charaters, which look similar to them
	public static String fixChars(String theText) {
		return theText.replace(BROKEN_HYPHEN,'-');
	}

    /**
     * Read whole file from defined location and convert it to StringBuffer
	 *
	 * @param filePath path of the file to read
	 * @param charsetName charset used to decode the file
	 * @return file content
	 * @throws IOException
	 */
	private static StringBuffer readFile(final String filePath, final String charsetName) throws IOException {
		// An unknown or malformed charset name throws here, before the file is opened.
		Charset charset = Charset.forName(charsetName);
		InputStreamReader isoIn = new InputStreamReader(new FileInputStream(filePath), charset);
		StringBuffer result = readStream(isoIn);
		isoIn.close();
		return result;
	}

    /**
     * Re-encodes the HTML file at the passed location as UTF-8, dropping
     * NUL and replacement characters.
	 */
    public static void removeEscapeChars(URL theURL) {
        try {
            String filePath = theURL.getPath();
            String defCharset = "ISO-8859-15";

            // read stream with the default charset first, the real encoding is detected afterwards
            StringBuffer input = readFile(filePath,defCharset);
            
			input = checkPageEncoding(input,filePath, defCharset);
            
            StringBuffer output = new StringBuffer();
            // Parse string char by char
            char[] ch = input.toString().toCharArray();
            // NUL and U+FFFD replacement characters are dropped. Everything else is written back
            // to the same path as UTF-8, replacing the original bytes.
            for (int i = 0; i < ch.length; i++) {
                char c = ch[i];
                if(c != 0x00 && c != 0xFFFD)
                    output.append(c);
            }

            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(filePath), "UTF-8");
            writer.write(output.toString());
            writer.flush();
            writer.close();
        } catch (Exception e) {
            // Any failure, such as a missing file or unknown charset, is only logged; the caller
            // gets no signal.
            logger.error(e);
            logger.debug(e, e);
        }
    }
    
	/**
	 * Try to detect page encoding by read first several chars of page and compare it with each available charset. 
	 * None UTC charsets detects by searching charset name in page header. 
	 *
	 * @param input - StringBuffer with page content
	 * @param filePath - path to this file
	 * @param defCharset - default charset for this string buffer
	 * @return returns StringBuffer with page content
	 * @throws IOException
	 */                                              
	private static StringBuffer checkPageEncoding(StringBuffer input, String filePath,String defCharset) throws IOException {
		String inputStr = input.toString();
		// Finds BOM codes for Unicode pages
		if(inputStr.length() > 3) {
			switch (inputStr.charAt(0)) { 
				case 0xef: // UTF-8
					if (inputStr.charAt(1) == 0xbb
					 && inputStr.charAt(2) == 0xbf) {
						return readFile(filePath, "UTF-8");
					}
					break;
				case 0xfe:	 
					if (inputStr.charAt(1) == 0xff) {
						return readFile(filePath, "UTF-16BE");
					}
					break;
				case 0xff:
					if (inputStr.charAt(1) == 0xfe) {
						return readFile(filePath, "UTF-16LE");
					}
					break;
				default:
					break;
			}
		}
		// Finds body element start index ( all codes should be happen before body because xml header dissapears)  
		int index = inputStr.toLowerCase().indexOf("body");
		if(index == -1)
			return input;
		// Gets a text from document start before body
	    String searchText = input.toString().substring(0, index);
		// For all charsets	
		for(Iterator it = Charset.availableCharsets().keySet().iterator(); it.hasNext();) {
		  String charsetName = (String)it.next();
			boolean utf16Match = charsetName.matches("(?i)utf.*16"); // case-insensitively matches UTF-16 charset names
			boolean defCharsetMatch = charsetName.matches(defCharset); // checks whether this is the default charset
			// (?s) lets the match span line breaks and (?i) ignores case. The name must sit
			// between "<META" and the next '>', with no angle bracket in between.
			boolean searchMatch = searchText.matches("(?i)(?s).*\\<META[^\\<\\>]*" + charsetName + "[^\\<\\>]*\\>.*");// finds charset name in page
			// if charset other than default and name of charset in header, than we got page in right charset name!
		  if(!defCharsetMatch && !utf16Match && searchMatch)	
				return readFile(filePath, charsetName);
		}

		return input;
	}

	/**
	 * Read from stream InputStreamReader in buffer of 1024 size and writes it to to String Buffer
     *
	 * @param in - InputStreamReader
	 * @return - returns StringBuffer
	 * @throws IOException
	 */
    private static StringBuffer readStream(InputStreamReader in) throws IOException {
        StringBuffer result = new StringBuffer();
        char[] cbuf = new char[1024];
        int count = 0;
        // Reads until the reader reports end of stream. The reader is not closed here; the caller
        // owns it.
        while ((count = in.read(cbuf)) > 0) {
            result.append(cbuf, 0, count);
        }
        
        return result;
    }

    public static String getEmptyHTML() {
    	return "<html><body></body></html>";
    }
    public static String getEmptyPlainText() {
    	return "";
    }

	/**
	 * Reads plain text from the specified text pane.
	 *
	 * @param theTextPane
	 * 		pane to read plain text from
	 *
	 * @return read plain text
	 */
    public static String getPlainText(JTextPane theTextPane) {
    	return getPlainText(theTextPane.getDocument());
    }

	/**
	 * Reads plain text from the specified document.
	 *
	 * @param theDocument
	 * 		document containing desired text
	 *
	 * @return plain text read from the passed document
	 */
    public static String getPlainText(Document theDocument) {
    	String text = "";
    	try {
    		text = theDocument.getText(0, theDocument.getLength());
    	}
    	catch (BadLocationException e) {
    		logger.error(e);
    		logger.debug(e, e);
    	}

    	return text;
    }

    /**
     * Writes the document of the text pane using its editor kit. RTF output
     * gets the GroupWise style definition inserted.
     *
     * @param theTextPane text to convert from
     * @return result string
     */
    public static String getStyledText(JTextPane theTextPane) {
    	String result = "";
    	try {
    		Document document = theTextPane.getDocument();

    		ByteArrayOutputStream baos = new ByteArrayOutputStream();

    		int length = document.getLength();
    		// An empty document yields "" without calling the editor kit, so no RTF style
    		// definition is inserted either.
    		if (length == 0) {
    			logger.debug("document length is 0 > returning empty string");
    			return result;
    		}
    		EditorKit editorKit = theTextPane.getEditorKit();
    		editorKit.write(baos, document, 0 , length);
    		// The bytes are turned into a string with the platform default charset.
    		result = baos.toString();
    		baos.close();
    		if(editorKit instanceof RTFEditorKit) {
    			result = RTFUtils.insertGWStyleDefinition(result,
    					HTMLConstants.getDefaultFontSize(3));
    		}
    	}
    	catch (Exception e) {
    		// On failure the value assigned so far is returned. That is "" if writing failed, or
    		// the plain kit output if only the style insertion failed.
    		logger.error("Failed to read document from editor kit [" + theTextPane.getEditorKit().getClass() + "]: " + e);
    		logger.debug(e, e);
    	}

    	return result;
    }
 
	/**
	 * Modifies default font of the specified text pane with the passed parameters.
	 *
	 * @param theTextPane
	 * 		text pane to modify
	 *
	 * @param theFontName
	 * 		font name to set as default
	 *
	 * @param theFontSize
	 * 		font size to set as default
	 */
	public static void setDefaultFont(JTextPane theTextPane, String theFontName, int theFontSize) {
		SimpleAttributeSet attr = new SimpleAttributeSet();
		StyleConstants.setFontSize(attr, theFontSize);
		StyleConstants.setFontFamily(attr, theFontName);
		// Only the input attributes change, i.e. those used for text typed afterwards; existing
		// text keeps its font. Passing false keeps other input attributes such as colour.
		setCharacterAttributes(theTextPane, attr, false);
	}
  
	/**
   * Update the input attributes that are used when typing new text.
   * 
   * @param replace
   *          a boolean, if true, then replace the existing attributes first
   */
	private static void setCharacterAttributes(JEditorPane editor, AttributeSet attr, boolean replace) {
	    // The pane's editor kit must be a StyledEditorKit, otherwise this throws
	    // ClassCastException.
	    StyledEditorKit kit = (StyledEditorKit) editor.getEditorKit();
	    MutableAttributeSet inputAttributes = kit.getInputAttributes();
	    if (replace)
        inputAttributes.removeAttributes(inputAttributes);
	    inputAttributes.addAttributes(attr);
	}

	/**
	 * Builds valid CSS font style set by the passed font.
	 *
	 * @param css css style to modify
	 * @param theFont font to use to modify the css style
	 *
	 * @return modified CSS style
	 */
    public static String getCSSFontStyleFromFont(String css, Font theFont) {
    	String result = setAttribute(css, CSS.Attribute.FONT_FAMILY, theFont.getFamily());
    	result = setAttribute(result, CSS.Attribute.FONT_SIZE, Integer.toString(theFont.getSize()));
    	// Bold and italic are removed when the font lacks them, so values already in the passed
    	// style do not survive. The size is written as a bare number.
    	if(theFont.isBold())
    		result = setAttribute(result, CSS.Attribute.FONT_WEIGHT, "bold");
    	else
    		result = removeAttribute(result, CSS.Attribute.FONT_WEIGHT);
    	if(theFont.isItalic())
    		result = setAttribute(result, CSS.Attribute.FONT_STYLE, "italic");
    	else
    		result = removeAttribute(result, CSS.Attribute.FONT_STYLE);

    	return result;
    }

    public static boolean isDefaultComposeHTML() {
        MachineSettings.TextOption textOption = OptionManager.getInstance().getTextOption();

        boolean isHTML = textOption.isDefaultComposeHTML();
        // HTML compose applies only when it is the default and HTML is not disallowed.
        return isHTML && !textOption.isHTMLDisallowed();
    }

    private static void copyRTF2HTMLDocumentContent(DefaultStyledDocument theRTFDocument,
            HTMLDocument theHtmlDocument, StyledEditorKit editorKit) {
        // copy all elements from all paragraphs in RTF document
        // preserving of each character font and color
        Element defaultRootElement = theRTFDocument.getDefaultRootElement();
        copyRTFParagraphs(defaultRootElement, theRTFDocument, theHtmlDocument, editorKit);
    }

    private static void copyHTML2RTFDocumentContent(HTMLDocument theHtmlDocument,
            DefaultStyledDocument theRTFDocument, StyledEditorKit editorKit) {
        // copy all elements from all paragraphs in HTML document
        // preserving of each character font and color
        Element defaultRootElement = theHtmlDocument.getDefaultRootElement();
        // The walk starts outside the body, so head content such as the title is not copied.
        copyHTMLParagraphs(defaultRootElement, theHtmlDocument, theRTFDocument, false, editorKit);

    }

    /**
     * Recursively copies all elements from all paragraphs in RTF doc
     * to HTML doc preserving of each character font and color
     *
   * @see RTFEditorKit#parse(java.io.Reader, javax.swing.text.Document, boolean)
     */
    public static void copyRTFParagraphs(Element defaultRootElement, DefaultStyledDocument theRTFDoc,
            DefaultStyledDocument theHTMLDoc, StyledEditorKit editorKit) {
        int elementCount = defaultRootElement.getElementCount();
        for(int i = 0; i < elementCount; i++) {
            Element element = defaultRootElement.getElement(i);
            // Only leaf content elements are copied. Paragraph breaks arrive as the '\n'
            // characters inside their text, and other elements are only logged.
            if(element.getName().equals(AbstractDocument.ContentElementName)) {
            	
              String text;
              try
              {
                int startOffset = element.getStartOffset();
                text = theRTFDoc.getText(startOffset, element.getEndOffset() - element.getStartOffset());
                logger.debug("element name: [" + element.getName() + "] " +
                               "element content: [" + text + ']');
                logger.debug("element - " + element);

                // The text is read before this check. The check drops an element starting at or
                // past the document length, which holds only the implicit trailing newline.
                if(element.getStartOffset() >= theRTFDoc.getLength())
                  continue;
                theHTMLDoc.insertString(theHTMLDoc.getLength(), text, copyFontAttributes(editorKit.getInputAttributes(), element.getAttributes()));
              }
              catch (BadLocationException e1)
              {
                logger.error(e1);
                logger.debug(e1, e1);
              }
            }
            else {
                logger.debug("--- ignoring element: [" + element.getName() + ']');
            }

            // process sub-elements (if any)
            copyRTFParagraphs(element, theRTFDoc, theHTMLDoc, editorKit);
        }
    }

    private static String getElementText(Element theElement) {
        String result = "";
        try {
            result = theElement.getDocument().getText(
                    theElement.getStartOffset(),
                    theElement.getEndOffset() - theElement.getStartOffset());
        }
        catch (BadLocationException e) {
            logger.error(e);
            logger.debug(e, e);
        }
        return result;
    }

    /**
     * Recursively copies all elements from all paragraphs in HTML doc
     * to RTF doc preserving of each character font and color
     *
   * @see javax.swing.text.html.HTMLEditorKit#read(java.io.Reader, javax.swing.text.Document, int)
     */
    public static void copyHTMLParagraphs(Element theElement,
                                           DefaultStyledDocument theHTMLDocument, DefaultStyledDocument theRTFDocument,
                                            boolean inHTMLBody, StyledEditorKit editorKit)
    {
        int elementCount = theElement.getElementCount();

        for(int i = 0; i < elementCount; i++) {
            Element element = theElement.getElement(i);

            if(element.getName().equals(HTML.Tag.BODY.toString())) {
                // Once the body is seen, the flag stays set for later siblings and is passed to
                // children, but it does not reach the parent's loop.
                inHTMLBody = true;
            }

            String text;
            try {
                if(element.getName().equals(HTML.Tag.CONTENT.toString()) && inHTMLBody) {
                    int startOffset = element.getStartOffset();
                    text = theHTMLDocument.getText(startOffset, element.getEndOffset() - element.getStartOffset());
                    logger.debug("--- writing element: [" + element.getName() + "] " +
                            "content: [" + text + ']');

                    if(element.getStartOffset() >= theHTMLDocument.getLength())
                        continue;
                    theRTFDocument.insertString(theRTFDocument.getLength(), text, copyFontAttributes(editorKit.getInputAttributes(), element.getAttributes()));
                }
                else if(element.getName().equals(HTML.Tag.BR.toString())
                        && inHTMLBody) {
                    // A BR element becomes a platform line separator in the RTF document.
                    theRTFDocument.insertString(theRTFDocument.getLength(), Utils.LINE_SEPARATOR, copyFontAttributes(editorKit.getInputAttributes(), element.getAttributes()));
                }
                else {
                    logger.debug("--- ignoring element: [" + element.getName() + "] " +
                            "content: [" + getElementText(element) + ']');
                }
            }
            catch (BadLocationException e1) {
                logger.error(e1);
                logger.debug(e1, e1);
            }
            // process sub-elements (if any)
            copyHTMLParagraphs(element, theHTMLDocument, theRTFDocument, inHTMLBody, editorKit);
        }
    }

    private static AttributeSet copyFontAttributes(AttributeSet inputAttributes, AttributeSet oldAttributes) {
        // A copy of the kit's input attributes is the base. Bold, italic, underline, family and
        // size are always overwritten, with the StyleConstants defaults when the source lacks
        // them. The cast assumes copyAttributes returns a mutable set.
        MutableAttributeSet newAttributes = (MutableAttributeSet)inputAttributes.copyAttributes();
        StyleConstants.setBold(newAttributes, StyleConstants.isBold(oldAttributes));
        StyleConstants.setItalic(newAttributes, StyleConstants.isItalic(oldAttributes));
        StyleConstants.setUnderline(newAttributes, StyleConstants.isUnderline(oldAttributes));
        StyleConstants.setFontFamily(newAttributes, StyleConstants.getFontFamily(oldAttributes));
        StyleConstants.setFontSize(newAttributes, StyleConstants.getFontSize(oldAttributes));
        // Foreground is removed when the source has none, so the input colour does not spread to
        // uncoloured text.
        if(oldAttributes.isDefined(StyleConstants.Foreground))
            StyleConstants.setForeground(newAttributes, StyleConstants.getForeground(oldAttributes));
        else
            newAttributes.removeAttribute(StyleConstants.Foreground);

        return newAttributes;
    }

    /**
     * Converts contents of the old document to the new one of the passed new type.
     * 
     * @param oldMode type of the old document
     * @param oldDocument document to copy from
     * @param newMode type of the new document
     * @param newDocument document to copy to
     * @param editorKit editor kit providing the input attributes
     */
    public static void convertDocument(int oldMode, Document oldDocument, int newMode, Document newDocument, StyledEditorKit editorKit) {
        // newMode 1 copies RTF into an HTML document; any other value copies HTML into RTF. The
        // casts throw if the documents are of other types.
        if(newMode == HTMLConstants.MODE_HTML_VIEW) {
            copyRTF2HTMLDocumentContent((DefaultStyledDocument)oldDocument, (HTMLDocument)newDocument, editorKit);
        } else {
            copyHTML2RTFDocumentContent((HTMLDocument)oldDocument, (DefaultStyledDocument)newDocument, editorKit);
        }
    }

  /**
   * Sets an attribute's value in the passed CSS style.
   *
   * @param theCSS style to set value in
   * @param theAttribute attribute to set
   * @param theNewValue new value of the attribute
   *
   * @return new CSS style containing desired attribute set
   */
  public static String setAttribute(String theCSS, CSS.Attribute theAttribute, String theNewValue) {
  	// The style is parsed by wrapping it in a "body" rule of a throwaway StyleSheet. Null or empty
  	// input gives an empty rule.
  	StyleSheet styleSheet = new StyleSheet();
  	Style body;
  	if(theCSS == null || theCSS.length() == 0) {
  		styleSheet.addRule("body {}");
  		body = styleSheet.getStyle("body");
  	}
  	else {
  		styleSheet.addRule("body {" + theCSS + '}');
  		body = styleSheet.getStyle("body");
  	}

      String theNewCSS = "";
  	if(body.getAttribute(theAttribute) != null)
  		body.removeAttribute(theAttribute);
      body.addAttribute(theAttribute, theNewValue);

      Enumeration attributeNames = body.getAttributeNames();
      while(attributeNames.hasMoreElements()) {
          Object attribute = attributeNames.nextElement();
          // Only CSS attributes are written, so the rule's name attribute is left out. Each is
          // written as "name: value; ", trailing space included, in the style's enumeration order,
          // e.g. "font-weight: bold; ".
          if(attribute instanceof CSS.Attribute) {
              theNewCSS += attribute.toString() + ": ";
              theNewCSS += body.getAttribute(attribute) + "; ";
          }
      }
  	return theNewCSS;
  }

  /**
   * Reads an attribute's value from the passed CSS style.
   *
   * @param theCSS style to read value from
   * @param theAttribute attribute to seek
   *
   * @return <code>Object</code> representing attribute searched,
   *  <code>null</code> if not found
   */
	public static Object getAttribute(String theCSS, CSS.Attribute theAttribute) {
  	StyleSheet styleSheet = new StyleSheet();
  	Style body;
  	if(theCSS == null || theCSS.length() == 0) {
  		styleSheet.addRule("body {}");
  		body = styleSheet.getStyle("body");
  	}
  	else {
  		styleSheet.addRule("body {" + theCSS + '}');
  		body = styleSheet.getStyle("body");
  	}

      // Returns the value object stored by the StyleSheet, or null when absent. Its toString gives
      // the CSS text.
      return body.getAttribute(theAttribute);
  }

  /**
   * Removes attribute from the passed CSS.
   *
   * @param theCSS style to remove attribute from
   * @param theAttribute attribute to remove
   *
   * @return new CSS style without desired attribute
   */
	public static String removeAttribute(String theCSS, CSS.Attribute theAttribute) {
  	StyleSheet styleSheet = new StyleSheet();
  	Style body;
  	if(theCSS == null || theCSS.length() == 0) {
  		styleSheet.addRule("body {}");
  		body = styleSheet.getStyle("body");
  	}
  	else {
  		styleSheet.addRule("body {" + theCSS + '}');
  		body = styleSheet.getStyle("body");
  	}

      String theNewCSS = "";
  	if(body.getAttribute(theAttribute) != null)
  		body.removeAttribute(theAttribute);

      Enumeration attributeNames = body.getAttributeNames();
      while(attributeNames.hasMoreElements()) {
          Object attribute = attributeNames.nextElement();
          if(attribute instanceof CSS.Attribute) {
              theNewCSS += attribute.toString() + ": ";
              theNewCSS += body.getAttribute(attribute) + "; ";
          }
      }
  	return theNewCSS;
  }

	/**
	 * Checks attribute from the passed CSS. If the attribute is missing or its
	 * pixel value is smaller than <tt>theNewValue</tt>, sets it to
	 * <tt>theNewValue</tt> pixels.
	 *
	 * @param theCSS
	 * 		style to check and update attribute in
	 *
	 * @param attributeName
	 * 		attribute to check and update
	 *
	 * @param theNewValue
	 * 		if attribute value is smaller than this parameter, attribute value changes to this one
	 *
	 * @return
	 * 		new CSS style with updated attribute
	 */
	public static String checkAndUpdateMarginAttribute(String theCSS,
			CSS.Attribute attributeName, int theNewValue) {
		final String PX_PREFIX = "px";
		int theOldValue;
		String attributeValueString;
		Object attributeValue = getAttribute(theCSS, attributeName);
		// A missing attribute is always set.
		if(attributeValue == null) {
			return setAttribute(theCSS, attributeName, Integer.toString(theNewValue) + PX_PREFIX);
		}
		attributeValueString = attributeValue.toString();
		// Only values ending in "px" with at least one character before it are compared. Values
		// such as "1em" or "12pt" are returned unchanged. Example: "5px" with 10 becomes "10px",
		// while "15px" stays. A value like "1.5px" makes parseInt throw NumberFormatException.
		if(attributeValueString.length() >= PX_PREFIX.length() + 1
			 && PX_PREFIX.equals(attributeValueString.substring(attributeValueString.length() - PX_PREFIX.length(),
					attributeValueString.length()))) {
			theOldValue = Integer.parseInt(attributeValueString.substring(0, attributeValueString.length() - PX_PREFIX.length()));
			if(theOldValue < theNewValue)
				return setAttribute(theCSS, attributeName, Integer.toString(theNewValue) + PX_PREFIX);
			else
				return theCSS;
		}
		else
			return theCSS;
	}


	/**
	 * Corrects the 'size' attribute of an 'hr' tag: a value with non-digits is cut
	 * to its leading digits, or removed if it does not start with digits.
	 *
	 * @param tag tag to check
	 * @param attributes attributes of the tag
	 * @param pos position of the tag
	 */
	public static void correctSimpleTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
		// Only HR tags with attributes are touched. A SIZE value with non-digits is cut to its
		// leading digits ("3px" becomes "3") or removed when it does not start with a digit
		// ("abc"). All-digit values stay.
		if (tag == HTML.Tag.HR && attributes.getAttributeCount() > 0) {
			String sizeString = (String) attributes.getAttribute(HTML.Attribute.SIZE);
			if (sizeString != null) {
				logger.debug("HR tag with SIZE attribute \"" + sizeString + "\" found...");
				Matcher matcher = PATTERN_DIGITS_ONLY.matcher(sizeString);
				//  if there are some non-digits in attribute value
				if (!matcher.matches()) {
					logger.debug("non-digits present in the attribute value...");
					// tries to leave only digits in the string
					matcher = PATTERN_DIGITS_AS_PREFIX.matcher(sizeString);
					if (matcher.matches()) {
						sizeString = matcher.group(1);
						logger.debug("...new corrected value: \"" + sizeString + '"');
						attributes.addAttribute(HTML.Attribute.SIZE, sizeString);
					} else { // no digit prefix
						logger.debug("...removing incorrect value: \"" + sizeString + '"');
						attributes.removeAttribute(HTML.Attribute.SIZE);
					}
				}
			}
		}
	}

	public static String normalizeSignatureForHTML(String theSignature) {
		// Link markup is added first and newlines are replaced next. Because encodeInUTF passes
		// ASCII through, the tags survive, while a '\n' would otherwise become "&#10;". The text
		// gets one leading and two trailing breaks inside a font tag with the default signature
		// font.
		theSignature = LinkParser.createLinkedText(theSignature);
		//this sets default signature font and size found in HTMLConstants
		String font = HTMLConstants.getDefaultFontName(1);
		int size = HTMLConstants.getDefaultFontSize(1);

		String valueToInsert = "<font face=\"" + font + "\" STYLE=\"font-size: " + size + "pt\">" + 
		"<br>" +
		HTMLUtils.encodeInUTF(theSignature.replaceAll("\n", "<br>")) + 
		"<br>" +
		"<br></font>";
		
		return valueToInsert;
	}

	/**
	 * Wraps the text in html with the first occurrence of the mnemonic character (either case)
	 * underlined, for components that show html labels.
	 */
	public static String createMnemonicHTMLString(String text, char mnemonic) {
		int index = text.toLowerCase().indexOf(Character.toLowerCase(mnemonic));
		if (index < 0) {
			return "<html>" + text + "</html>";
		}
		return "<html>" + text.substring(0, index) + "<u>" + text.charAt(index) + "</u>"
			+ text.substring(index + 1) + "</html>";
	}
}
