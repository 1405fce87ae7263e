/*
 * Declares three callbacks: parameter setup reporting success, document building with a query
 * processor, and status delivery.
 */
package com.novell.gw.dirxml.driver.util;

import com.novell.nds.dirxml.driver.XmlDocument;
import com.novell.nds.dirxml.driver.XmlQueryProcessor;

public interface GWpubPreProcessor
{
	public boolean init(String initParameters);
	public XmlDocument getDocument(XmlQueryProcessor queryProcessor);
	public void reportStatus(XmlDocument statusDocument);
}
