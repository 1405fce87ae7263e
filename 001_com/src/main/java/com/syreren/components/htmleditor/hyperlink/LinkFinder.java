/*
 * Splits plain text into plain segments and hyperlinks, producing a Link with ready-made anchor
 * HTML for each detected address. getLinks locates a link start via getStartIndex, which uses
 * getMailStart to step back to the start of an e-mail address. It cuts the link at the nearest
 * delimiter via getLinkEnd and converts it with getLinkForString. It then recurses on the text
 * before and after the link, so the result always holds one more prefix than links.
 */
package com.syreren.components.htmleditor.hyperlink;

import org.apache.log4j.Logger;

public class LinkFinder 
{
    private static Logger logger = Logger.getLogger(LinkFinder.class);

    private static final String MAIL_ENTRY = "@";
    /**
     * These are tried in array order, not by position: the first entry type present anywhere wins,
     * and earlier text is handled by the recursive call on the prefix.
     */
    private static final String[] ENTRIES = {MAIL_ENTRY, "https://", "http://", "news://", "gopher://", "wais://", "ftp://", "www.", "ftp."};

    /**
     * Characters that end a link in getLinkEnd and bound an e-mail address on its left in
     * getMailStart.
     */
    private static final String[] DELIMETERS = {"<", ">", "\n", "\t", " ", ";", "*"};


    public static LinkFinderResult getLinks(String text)
    {
        String originalSource = text;

        LinkFinderResult result = new LinkFinderResult();
        for (int i = 0; i < ENTRIES.length; i++) {
            String entry = ENTRIES[i];
            int position = getStartIndex(text, entry, 0);
            if (position >= 0) {
                // Recursing on the text before the match adds any links found there ahead of this
                // one, keeping both lists in text order.
                result.add(getLinks(originalSource.substring(0, position)));

                String potentialLink = originalSource.substring(position);
                int linkEndIndex = getLinkEnd(potentialLink, 0);
                result.addLink(getLinkForString(potentialLink.substring(0, linkEndIndex)));
                // An empty remainder still yields an empty prefix, so a prefix always follows each
                // link.
                result.add(getLinks(potentialLink.substring(linkEndIndex)));
                // Only one match is handled per call; the recursive calls cover the rest.
                break;
            }
        }
        
        // No entry matched, so the whole text becomes a single prefix; this is also the base case
        // for an empty string.
        if (result.getLinks().isEmpty()) {
            result.addPrefix(text);
        }
        return result;
    }

    private static int getStartIndex(String text, String entry, int startIndex)
    {
        int potentialPosition = -1;
        int position = text.indexOf(entry, startIndex);
        if (position >= 0) {
            // Only the first "@" is checked here; if it fails HTMLUtils.isMailLink, the mail entry
            // is skipped for this call even if a later "@" would pass.
            if (entry.equalsIgnoreCase(MAIL_ENTRY)) {
                int tempPosition = getMailStart(text, position);
                if (HTMLUtils.isMailLink(text.substring(tempPosition))) {
                    potentialPosition = tempPosition;
                } else {
                    potentialPosition = -1;
                }
            } else {
                potentialPosition = position;
            }
        }
        return potentialPosition;
    }
    
    private static int getMailStart(String text, int index)
    {
        int delimiterIndex = -1;
        String tempText = text.substring(0, index);
        for (int i = 0; i < DELIMETERS.length; i++) {
            String delimeter = DELIMETERS[i];
            int position = tempText.lastIndexOf(delimeter);
            if (position >= 0 && position > delimiterIndex && position < text.length()) {
                delimiterIndex = position;
            }
        }
        if (delimiterIndex >= 0) {
            delimiterIndex++;
        } else {
            delimiterIndex = 0;
        }
        return delimiterIndex;
    }
    
    /**
     * Returns the earliest delimiter index at or after startIndex, or the remaining length when
     * none occurs; with startIndex 0, as called here, that is the whole string.
     */
    private static int getLinkEnd(String source, int startIndex)
    {
        int potentialIndex = source.substring(startIndex, source.length()).length();
        
        for (int i = 0; i < DELIMETERS.length; i++) {
            String delimeter = DELIMETERS[i];
            int position = source.indexOf(delimeter, startIndex);
            if (position >= 0) {
                if (position < potentialIndex) {
                    potentialIndex = position;
                }
            }
        }
        return potentialIndex;
    }

    /**
     * The name is the raw match, and nameWithProtocol adds a scheme when one is absent. The value
     * is an anchor tag.
     */
    public static Link getLinkForString(String link)
    {
        Link linkData = new Link();
        StringBuffer buffer = new StringBuffer();
        if (link.indexOf("mailto:") < 0 && link.indexOf("https://") < 0 && link.indexOf("http://") < 0 &&
                link.indexOf("ftp://") < 0 && link.indexOf("news://") < 0 && 
                link.indexOf("gopher://") < 0 && link.indexOf("wais://") < 0) {
            if (HTMLUtils.isMailLink(link)) {
                linkData.setNameWithProtocol("mailto:" + link);
                buffer.append("<a href=\"mailto:");
            } else if (link.indexOf("www.") >= 0) {
                buffer.append("<a href=\"http://");
                linkData.setNameWithProtocol("http://" + link);
            } else if (link.indexOf("ftp.") >= 0) {
                buffer.append("<a href=\"ftp://");
                linkData.setNameWithProtocol("ftp://" + link);
            } else {
                buffer.append("<a href=\"http://");
                linkData.setNameWithProtocol("http://" + link);
            }
        } else {
            buffer.append("<a href=\"");
            linkData.setNameWithProtocol(link);
        }

        // Only the matched text is escaped, not the added scheme; the same escaped string serves
        // as the href and the visible text.
        String escapedLink = escapeHtml(link);
        buffer.append(escapedLink);
        buffer.append("\">");
        buffer.append(escapedLink);
        buffer.append("</a>");
        
        linkData.setName(link);
        linkData.setValue(buffer.toString());
        
        return linkData;
    }

    /**
     * Replaces the five HTML-special characters with entities and copies every other character
     * unchanged.
     */
    private static String escapeHtml(String s)
    {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
