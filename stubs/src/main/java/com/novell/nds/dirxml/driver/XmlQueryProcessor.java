// Small working replacement of the sync driver's XML API: answers a query document with a result document.
package com.novell.nds.dirxml.driver;

public interface XmlQueryProcessor
{
	XmlDocument query(XmlDocument queryDocument);
}
