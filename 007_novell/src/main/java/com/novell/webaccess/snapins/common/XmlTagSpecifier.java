package com.novell.webaccess.snapins.common;

import org.w3c.dom.Node;

/**
 * Matches one element by tag name, optionally also by an attribute and its value. The finders in
 * NdsXmlDocument record the matched node here.
 */
public class XmlTagSpecifier
{
    private String m_sTag = null;
    public String getTag() { return m_sTag; }

    private String m_sAttr = null;
    public String getAttr() { return m_sAttr; }

    private String m_sValue = null;
    public String getValue() { return m_sValue; }

    private Node m_node = null;
    /**
     * Package-private, so only code in this package sets the matched node.
     */
    void setNode(Node node) { m_node = node; }
    public Node getNode() { return m_node; }

    public XmlTagSpecifier(String sTag)
    {
        this(sTag,(String)null,(String)null);
    }

    /**
     * With a null tag this specifier never matches a node. NdsXmlDocument uses it only as a holder
     * for the last matched node.
     */
    public XmlTagSpecifier()
    {
        this((String)null,(String)null,(String)null);
    }

    public XmlTagSpecifier(String sTag, String sAttr)
    {
        this(sTag,sAttr,null);
    }

    public XmlTagSpecifier(String sTag, String sAttr, String sValue)
    {
        if( sTag != null )
        {
            m_sTag = sTag;
        }
        if( sAttr != null )
        {
            m_sAttr = sAttr;
        }
        if( sValue != null )
        {
            m_sValue = sValue;
        }
    }

    /**
     * Checks an element node against the tag and, if set,
     * the attribute and its value.
     */
    boolean isMatch(Node node)
    {
        // check node type
        if(node.getNodeType() != Node.ELEMENT_NODE)
        {
            return false;
        }

        // check tag name
        if(node.getNodeName().equals(m_sTag))
        {
            if(m_sAttr == null)
            {
                return true;
            }

            // check for tag attribute
            Node nodeAttr = node.getAttributes().getNamedItem(m_sAttr);
            if(nodeAttr == null)
            {
                return false;
            }
            // If m_sValue is set, the attribute value must equal it exactly, with no trimming or case folding.
            if(m_sValue == null || nodeAttr.getNodeValue().equals(m_sValue))
            {
                return true;
            }
        }

        return false;
    }
}
