// Small working replacement of the sync driver's XML API: a document passed between the driver and a preprocessor.
package com.novell.nds.dirxml.driver;

import org.w3c.dom.Document;

public class XmlDocument
{
	private final Document document;

	public XmlDocument(Document document) { this.document = document; }

	public Document getDocument() { return document; }
}
