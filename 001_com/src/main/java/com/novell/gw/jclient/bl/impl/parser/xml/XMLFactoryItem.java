/*
 * Base type for element handlers. XMLParseFactory creates a subclass by reflection, passes itself
 * in through setFactory, then calls parseData with the matching DOM node.
 */
package com.novell.gw.jclient.bl.impl.parser.xml;

import com.novell.gw.jclient.bl.om.exceptions.GWParserException;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

abstract class XMLFactoryItem {

    static Class xmlFactoryItemClass;

    private static Logger logger = Logger.getLogger(
            (xmlFactoryItemClass == null ? (xmlFactoryItemClass = classForName("com.novell.gw.jclient.bl.impl.parser.xml.XMLFactoryItem")) : xmlFactoryItemClass));

    /**
     * Set before parseData runs, which gives a handler a route back to the factory for nested
     * nodes.
     */
    protected XMLParseFactory factory;

    public void setFactory(XMLParseFactory factory) {
        this.factory = factory;
    }

    public abstract Object parseData(Node value)
            throws GWParserException;
    
    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
}
