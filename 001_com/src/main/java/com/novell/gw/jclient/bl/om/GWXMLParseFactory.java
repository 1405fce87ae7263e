/*
 * Lazily creates one shared parser factory, always an XMLParseFactory, and keeps a shared, mutable
 * encoding name. Callers get the factory from getInstance and pass XML text to parseData.
 */
package com.novell.gw.jclient.bl.om;

import com.syreren.utils.FactoryConfigurationException;
import com.novell.gw.jclient.bl.impl.parser.xml.XMLParseFactory;
import com.novell.gw.jclient.bl.om.exceptions.GWParserException;

import org.apache.log4j.Logger;

public abstract class GWXMLParseFactory {
	private static Logger logger = Logger.getLogger(GWXMLParseFactory.class);
	
	private static GWXMLParseFactory gwxmlParseFactoryInstance = null;
	private static String defaultFactoryClass = "com.novell.gw.jclient.bl.impl.parser.xml.XMLParseFactory";
	private static final String ENCODING_ISO_8859_1 = "ISO-8859-1";
	private static final String ENCODING_ISO_8859_5 = "ISO-8859-5";
	private static final String ENCODING_WINDOWS_1251 = "Windows-1251";
	private static final String ENCODING_UTF8 = "UTF-8";
	private static final String ENCODING_UTF16 = "UTF-16";
	/**
	 * Starts as ISO-8859-1 and changes only through setEncoding, which stores any value unchecked.
	 */
	private static String encoding = ENCODING_ISO_8859_1;
	
	public static GWXMLParseFactory getInstance () throws FactoryConfigurationException {
		// If construction throws GWParserException, the error is logged and null is returned, so
		// the next call tries construction again.
		if (null == gwxmlParseFactoryInstance) {
			try {
				gwxmlParseFactoryInstance = (GWXMLParseFactory)new XMLParseFactory();
			} catch (GWParserException e) {
				logger.error(e);
				logger.debug(e,e);
			}
		}
			
		return gwxmlParseFactoryInstance;
	}
	
	public static String getEncoding() {
		return encoding;
		
	}

	public static void setEncoding(String value) {
		encoding = value;
	}	
	
	public abstract Object parseData (String xmlData) throws  GWParserException;
}
