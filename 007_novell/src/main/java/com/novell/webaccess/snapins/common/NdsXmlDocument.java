package com.novell.webaccess.snapins.common;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds one DOM document that can be parsed from a string or a directory stream attribute,
 * serialized back, and searched with chains of XmlTagSpecifier. A failed load keeps whatever
 * document was held before.
 */
public class NdsXmlDocument
{

    protected Document m_document = null;

    public NdsXmlDocument()
    {
    }

    /**
     * Each call returns a new stream over the same array, so the value can be read from the start
     * any number of times. The array is kept as passed, so later changes to it show through.
     */
    private class StreamFactory implements InputStreamFactory
    {
        private byte m_byteArray[];

        public StreamFactory(byte byteArray[])
        {
            m_byteArray = byteArray;
        }

        public InputStream getInputStream()
        {
            return new ByteArrayInputStream(m_byteArray);
        }
    }

    private static DOMParser createParser() throws SAXException
    {
        DOMParser parser = new DOMParser();
        // With these three features off, parsing does not fetch external entities or external
        // DTDs. The document is built only from the bytes given.
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return parser;
    }

    /**
     *  Gets nds_store_xml document
     */
    public DocumentImpl getDocument()
    {
        // This cast throws ClassCastException if setDocument was given a Document that is not a
        // Xerces DocumentImpl.
        return (DocumentImpl) m_document;
    }

    /**
     * Sets nds_store_xml document
     *
     */
    public void setDocument( Document doc) {
        this.m_document = doc;
    }

    /**
     * A null string leaves the current document as it is. Parse errors are dropped, and the
     * previous document is kept.
     */
    public void loadXmlFromString(String xmlString)
    {
        if(xmlString != null)
        {
             // getBytes uses the platform default charset. The parser then decodes by the XML
             // declaration or its own default, so non-ASCII text depends on these agreeing.
             ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
             // Load xml to Document
        	try
        	{
                // Use Xerces parser
                DOMParser parser = createParser();
                parser.parse( new InputSource(bais) );
                m_document = parser.getDocument();

        	}
        	catch (SAXException e)
			{
			}
			catch (java.io.IOException e)
			{
			}
        }

    }

    /**
     * Returns null when no document is loaded or serialization fails. The bytes are decoded with
     * the platform default charset.
     */
    public String getXmlString()
    {
        if( m_document == null )
        {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        BaseMarkupSerializer serializer = new XMLSerializer(stream,new OutputFormat(m_document));
        try
        {
            serializer.serialize(m_document);
        }
        catch (IOException e)
        {
            return null;
        }
        return new String(stream.toByteArray());
    }

    /**
     *  Load an xml file from NDS
     *
     * @param object
     */
    public void loadXmlFromNds(NSObject object)
    {
        // Only the first value of the stream attribute is read. A missing attribute, an empty
        // value list or an unreadable stream leaves the current document unchanged.
        ObjectAttribute attr = object.getAttribute(WebAccessNDSConstants.NDA_XML_STREAM);
        if(attr != null)
        {
            Enumeration enumeration = attr.getValueComponents();
            if(enumeration.hasMoreElements())
            {
                ValueComponent vc = (ValueComponent)enumeration.nextElement();
                if( vc != null )
                {
                    InputStream is = null;
                    // Get a StreamValue object to read the xml stream
                    try
                    {
                        is = ((StreamValue)vc).getValue();
                    } catch (SPIException e1) {
                    } catch (IOException e1) {
                    }

                    if( is != null )
                    {
                        try
                        {
                            DOMParser parser = createParser();
                            parser.parse( new InputSource(is) );
                            m_document = parser.getDocument();
                        }
						catch (SAXException e)
						{
						}
						catch (java.io.IOException e)
						{
						}
                    } // if is != null
                } // if vc != null
            } // hasMoreElements
        } // if attr != null
    }

    /**
     * Serializes the document into a stream value and stores it as the only value of sAttr.
     * Nothing is written if obj or the document is null, or if serializing or creating the value
     * fails.
     */
    public void saveXML(NSObject obj, String sAttr)
    {
        if( obj == null )
        {
            return;
        }
        if( m_document == null )
        {
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        BaseMarkupSerializer serializer = new XMLSerializer(stream,new OutputFormat(m_document));
        try
        {
            serializer.serialize(m_document);
        }
        catch (IOException e)
        {
            return;
        }
        StreamFactory factory = new StreamFactory(stream.toByteArray());
        ValueComponent component = null;
        try
        {
            component = NDSSyntax.SYN_STREAM.createValueComponent(factory);
        }
        catch (ComponentCreationException e)
        {
            return;
        }

        saveAttr(obj,sAttr,component);
    }

    /**
     * Sets the new valuecomponent data (vc) to the object (obj)
     *
     * @param obj   the nds entry
     * @param sAttr the name of the attribute that needs modifying
     * @param vc    the value component to store in the attribute
     * @return true if the value was set on the object
     */
    public static boolean saveAttr(NSObject obj, String sAttr, ValueComponent vc)
    {
       // Works on the NSObject in memory. Whether the change reaches the directory depends on how
       // the caller saves obj.
       try {
          // obj -> the object to be saved
          // vc  -> the value component of the object's attribute to be saved

          if ((obj == null) || (vc == null) || (sAttr == null))
             return false;

          // Create the ObjectEntry to be requested for the operation of NDS read/write.
          ObjectEntry oe = obj.getObjectEntry();
          AdminNamespace ns = (NDSNamespace)obj.getObjectEntry().getObjectType().getNamespace();
          NDSObjectAttribute oa = (NDSObjectAttribute)obj.getAttribute(sAttr);

          if(oa != null)
          {
                // An existing attribute is emptied first, so the new value replaces all old values
                // rather than being added to them.
                oa.removeAllComponents();
                oa.addComponent(vc);
          }
          else
          {
                // With no attribute on the object, its definition is looked up in the namespace
                // schema for this entry, and a new one is built from it.
                NDSAttributeDefinition ad = (NDSAttributeDefinition)ns.getAttributeDefinition(oe,sAttr);
                NDSObjectAttribute newOa = new NDSObjectAttribute(ad);
                newOa.addComponent(vc);
                obj.addAttribute(newOa);
          }
          return true;

        }
        catch (com.novell.admin.ns.NamespaceException nse)
        {
            // Something is wrong with NDS
            nse.printStackTrace();
            return false;
        }
        catch (com.novell.admin.common.exceptions.SPIException nns)
        {
            // Something is wrong with the NDS entry
            nns.printStackTrace();
            return false;
        }
    }

    /**
     * Walks the specifiers as a path. Each specifier is tried against a node and its following
     * siblings, and a match moves on to that node's first child for the next specifier. For
     * example, [config, provider] matches the document element config, then searches its children
     * for provider. Matched nodes are stored into the caller's specifiers.
     */
    public XmlTagSpecifier findSpecifier( Node start, Vector vTagSpecifiers)
    {
        XmlTagSpecifier xmlDest = null;
        XmlTagSpecifier xmlLastValid = new XmlTagSpecifier();
        Node node = null;
        boolean success = false;

        //
        // Check for start node.
        //
        int index = 0;
        int nCount = vTagSpecifiers.size();
        if(start == null)
        {
            if(m_document == null)
            {
                return null;
            }

            //
            // If startNode is null use document element
            // as the start node.
            //
            node = m_document.getDocumentElement();
        }
        else
        {
            node = start;
        }

        // An empty specifier list skips the loop, and the method returns null.
        while(node != null && index < nCount)
        {
            xmlDest = (XmlTagSpecifier) vTagSpecifiers.elementAt(index);
            success = false;

            while(!success && node != null)
            {
                //
                // Check the node for the matching specifier
                //
                if(xmlDest.isMatch(node))
                {
                    //
                    // Set next query start node and
                    // copy the node to the last valid.
                    //
                    xmlDest.setNode(node);
                    xmlLastValid.setNode(node);
                    success = true;
                    continue;
                }
                else
                {
                    //
                    // Advance the node pointer
                    //
                    node = node.getNextSibling();
                    if(node == null)
                    {
                        // When siblings run out, the result is the deepest node matched so far,
                        // wrapped in a fresh specifier with no tag. If nothing matched yet, its
                        // node is null.
                        return xmlLastValid;
                    }
                }
            }

            //
            // Node and xml specifier has matched.
            //
            index++;
            if(success && index < nCount)
            {
                //
                // Get child node to search.
                //
                node = node.getFirstChild();
                // A matched node without children ends the walk with success false. The method
                // then returns null even though later specifiers remain.
                if(node == null)
                {
                    success = false;
                }
            }
        }
        if( success )
        {
            // Reached only when every specifier matched. The last specifier now holds the deepest
            // node.
            return xmlDest;
        }
        return null;
    }

    /**
     * Same path walk as findSpecifier, but the last specifier collects every matching sibling.
     * Unlike findSpecifier, running out of siblings before a match returns null.
     */
    public Vector findSpecifiers( Node start, Vector vTagSpecifiers)
    {
        XmlTagSpecifier xmlDest = null;
        Vector xmlLastValid = new Vector();
        Node node = null;
        boolean success = false;

        //
        // Check for start node.
        //
        int index = 0;
        int nCount = vTagSpecifiers.size();
        if(start == null)
        {
            if(m_document == null)
            {
                return null;
            }

            //
            // If startNode is null use document element
            // as the start node.
            //
            node = m_document.getDocumentElement();
        }
        else
        {
            node = start;
        }

        while(node != null && index < nCount)
        {
            xmlDest = (XmlTagSpecifier) vTagSpecifiers.elementAt(index);
            success = false;

            while(!success && node != null)
            {
                //
                // Check the node for the matching specifier
                //
                if(xmlDest.isMatch(node))
                {
                    //
                    // On the last specifier collect this node
                    // and every matching sibling after it.
                    //
                    success = true;
                    if (index == (nCount-1))
                    {
                        xmlLastValid.add(node);
                        // Only siblings after the first match are scanned. Earlier siblings were
                        // already rejected by the inner loop.
                        while ((node=node.getNextSibling()) != null)
                        {
                            if (xmlDest.isMatch(node))
                            {
                                xmlLastValid.add(node);
                            }
                        }
                        return xmlLastValid;
                    }
                    break;
                }
                else
                {
                    //
                    // Advance the node pointer
                    //
                    node = node.getNextSibling();
                        if(node == null)
                    {
                        return null;
                    }
                }
            }

            //
            // Node and xml specifier has matched.
            //
            index++;
            if(success && index < nCount)
            {
                //
                // Get child node to search.
                //
                xmlLastValid.clear();
                node = node.getFirstChild();
                if(node == null)
                {
                    success = false;
                }
            }
        }
        if( success )
        {
            return xmlLastValid;
        }
        return null;
    }

}
