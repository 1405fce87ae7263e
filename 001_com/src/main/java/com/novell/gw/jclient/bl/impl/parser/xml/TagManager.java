/*
 * Looks up the class name registered for an XML element name in a static table; XMLParseFactory
 * uses it to choose the handler for each node.
 */
package com.novell.gw.jclient.bl.impl.parser.xml;

import java.util.Hashtable;

import org.apache.log4j.Logger;

final class TagManager {

    static Class tagManagerClass;

    private static Logger logger = Logger.getLogger(
            (tagManagerClass == null ? (tagManagerClass = classForName("com.novell.gw.jclient.bl.impl.parser.xml.TagManager")) : tagManagerClass));

    /**
     * Hashtable rejects null keys, so both lookups test for null first and answer null or false
     * instead of throwing.
     */
    private static Hashtable tags = new Hashtable();

    public static String getClassNameByTag(String tag) {
        return tag != null ? (String) tags.get(tag) : null;
    }

    public static boolean containsItem(String tag) {
        return tag != null ? tags.containsKey(tag) : false;
    }

    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
}
