/*
 * Holds a split text as two parallel lists, plain-text prefixes and Link objects, and rejoins them
 * into HTML.
 */
package com.syreren.components.htmleditor.hyperlink;

import java.util.ArrayList;

public class LinkFinderResult 
{
    /**
     * Entry i is the text before link i; LinkFinder leaves one more prefix than links, the last
     * being the text after the final link.
     */
    private ArrayList prefixes = new ArrayList();
    private ArrayList links = new ArrayList();

    /**
     * @return the prefixes
     */
    public ArrayList getPrefixes() {
        return prefixes;
    }

    /**
     * @return the links
     */
    public ArrayList getLinks() {
        return links;
    }

    public void addPrefix(String prefix) 
    {
        prefixes.add(prefix);
    }
    
    public void addLink(Link link)
    {
        links.add(link);
    }

    /**
     * Appends another result's lists, so the prefix-link alternation holds only when results are
     * added in text order.
     */
    public void add(LinkFinderResult linkFinderResult)
    {
        links.addAll(linkFinderResult.links);
        prefixes.addAll(linkFinderResult.prefixes);
    }

    /**
     * Emits prefix i, normalized via HTMLUtils, then link i's anchor; links with no matching
     * prefix are not written.
     */
    public String getAsHTML()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < prefixes.size(); i++) {
            String prefix = (String)prefixes.get(i);
            sb.append(HTMLUtils.normalizeTextToHTML(prefix));
            if (i < links.size()) {
                String link = ((Link)links.get(i)).getValue();
                sb.append(link);
            }
        }
        return sb.toString();
    }
}
