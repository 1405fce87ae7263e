/*
 * Parses XML text into a DOM tree and hands each element to a handler chosen by its name.
 * parseData(String) encodes and parses the text, then passes the root element to parseData(Node).
 * That method asks TagManager for a class name, creates that class through getInstance and lets it
 * convert the node. The constructor turns off external entity and DTD loading on the builder
 * factory that every later parse uses.
 */
package com.novell.gw.jclient.bl.impl.parser.xml;

import com.syreren.utils.XMLStringDecoderEncoder;
import com.novell.gw.jclient.bl.om.GWXMLParseFactory;
import com.novell.gw.jclient.bl.om.exceptions.GWParserException;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XMLParseFactory extends GWXMLParseFactory {

    static Class xmlParseFactoryClass;

    private static Logger logger = Logger.getLogger(
            (xmlParseFactoryClass == null ? (xmlParseFactoryClass = classForName("com.novell.gw.jclient.bl.impl.parser.xml.XMLParseFactory")) : xmlParseFactoryClass));

    /**
     * Configured once in the constructor; parseData(String) creates a new builder from it for each
     * call, so every parse inherits its entity settings.
     */
    private DocumentBuilderFactory documentBuilderFactory = null;

    private DocumentBuilder documentBuilder;

    private static int counter = 0;

    public XMLParseFactory() throws GWParserException {
        documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // Must run before any builder is created, since a builder takes its settings from the
        // factory at the moment it is made.
        disableExternalEntities(documentBuilderFactory);
        try {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            logger.error(e);
            logger.debug(e, e);
            throw new GWParserException(e);
        }
    }

    // Keeps external entities and external DTDs from being resolved; unsupported features are skipped.
    private static void disableExternalEntities(DocumentBuilderFactory builderFactory) {
        String[] features = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd"};
        for (int index = 0; index < features.length; index++) {
            try {
                builderFactory.setFeature(features[index], false);
            } catch (ParserConfigurationException e) {
                logger.debug(e, e);
            }
        }
    }

    public Object parseData(final String response) throws GWParserException {
        Document doc = null;
        try {
            // getBytes uses the platform default charset, while the parser is told getEncoding;
            // the two must name the same charset for non-ASCII text to be read back correctly.
            String stringResponse = XMLStringDecoderEncoder.encode(response);
            final ByteArrayInputStream xmlInputStream = new ByteArrayInputStream(
                    stringResponse.getBytes());
            InputSource inSrc = new InputSource(xmlInputStream);
            inSrc.setEncoding(getEncoding());
            // A new builder per call keeps separate parses from sharing builder state, since this
            // method is not synchronized.
            DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
            doc = builder.parse(inSrc);
        } catch (Exception e) {
            logger.error(e);
            logger.debug(e, e);
            throw new GWParserException(e);
        }
        // This call sits outside the try, so a handler's own GWParserException reaches the caller
        // without being wrapped again.
        return parseData(doc.getDocumentElement());
    }

    /**
     * Synchronized on the factory; a handler that calls back into it for a child node re-enters
     * the same lock, which Java permits. A node whose name has no entry in TagManager gets a null
     * class name, so getInstance returns null and the exception below is thrown.
     */
    public synchronized Object parseData(Node data) throws GWParserException {
        String type = data.getNodeName();

        Object result = null;
        if (type != null) {
            XMLFactoryItem factoryItem = getInstance(TagManager.getClassNameByTag(type));

            if (factoryItem != null) {
                result = factoryItem.parseData(data);
            } else
                throw new GWParserException("Element for this TAG: " + type + " is not exist");
        }

        return result;
    }

    /**
     * Creates a new handler on every call through the class's no-argument constructor. A class
     * that does not extend XMLFactoryItem yields null rather than an error, and any reflection
     * failure becomes a GWParserException.
     */
    private synchronized XMLFactoryItem getInstance(String className) throws GWParserException {
        XMLFactoryItem factoryItem = null;
        if (className != null) {
            try {
                Object obj = Class.forName(className).newInstance();
                if (obj instanceof XMLFactoryItem) {
                    factoryItem = (XMLFactoryItem) obj;
                    factoryItem.setFactory(this);
                }
            } catch (Exception e) {
                logger.error(e, e);
                throw new GWParserException(e);
            }
        }
        return factoryItem;
    }

    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
}
