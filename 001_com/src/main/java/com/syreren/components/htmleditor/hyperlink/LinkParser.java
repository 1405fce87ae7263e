/*
 * Turns plain text into HTML with detected addresses hyperlinked and line ends replaced via
 * HTMLUtils.
 */
package com.syreren.components.htmleditor.hyperlink;

import org.apache.log4j.Logger;

public class LinkParser 
{
    private static Logger logger = Logger.getLogger(LinkParser.class);

    public static String createLinkedText(String text) 
    {
        String result = "";
        try
        {
            result = LinkFinder.getLinks(text).getAsHTML();
            result = HTMLUtils.replaceEOLs(result);
        }
        catch (Throwable t)
        {
            // On any Throwable, including Errors, the text is still converted, just without links.
            logger.error(t, t);
            result = HTMLUtils.replaceEOLs(HTMLUtils.normalizeTextToHTML(text));
        }
        
        return result;
    }
}
