// Small working replacement of the sync driver's XML API: builds an <nds><input> document of query and
// modify elements over the JDK's DOM; the *Begin methods open an element, the *End methods close it.
package com.novell.nds.dirxml.driver.util;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class InputDocument
{
	private final Document doc;
	private final Element input;
	private Element cur;
	private String valueType;

	public InputDocument()
	{
		try { doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument(); }
		catch (ParserConfigurationException e) { throw new IllegalStateException(e); }
		Element nds = doc.createElement("nds");
		nds.setAttribute("dtdversion", "1.0");
		doc.appendChild(nds);
		input = (Element) nds.appendChild(doc.createElement("input"));
		cur = input;
	}

	public Document getDOMDocument() { return doc; }

	private Element add(Element parent, String name, String... attrs)
	{
		Element e = doc.createElement(name);
		for (int i = 0; i < attrs.length; i += 2)
			if (attrs[i + 1] != null) e.setAttribute(attrs[i], attrs[i + 1]);
		return (Element) parent.appendChild(e);
	}

	private void value(Element parent, String value, String type)
	{
		add(parent, "value", "type", type).appendChild(doc.createTextNode(value));
	}

	public void addQueryEntryInfo(String className, String destDN, String association, String eventID, String scope)
	{
		cur = add(input, "query", "class-name", className, "dest-dn", destDN, "event-id", eventID, "scope", scope);
		if (association != null) addAssociationInfo(association);
	}

	public void addSearchClassInfo(String className) { add(cur, "search-class", "class-name", className); }

	public void addSearchAttrInfo(String attrName, String value) { value(add(cur, "search-attr", "attr-name", attrName), value, null); }

	public void addReadAttrInfo(String attrName) { add(cur, "read-attr", "attr-name", attrName); }

	public void addModifyEntryInfo(String className, String srcDN, String eventID)
	{
		cur = add(input, "modify", "class-name", className, "src-dn", srcDN, "event-id", eventID);
	}

	public void addAssociationInfo(String association) { add(cur, "association").appendChild(doc.createTextNode(association)); }

	public void addModifyAttrInfoBegin(String attrName, String type)
	{
		cur = add(cur, "modify-attr", "attr-name", attrName);
		valueType = type;
	}

	public void addModifyAttrRemoveAllValuesInfo() { add(cur, "remove-all-values"); }

	public void addModifyAttrAddValueInfoBegin() { cur = add(cur, "add-value"); }

	public void addModifyAttrAddValueInfo(String value) { value(cur, value, valueType); }

	public void addModifyAttrAddValueInfoEnd() { cur = (Element) cur.getParentNode(); }

	public void addModifyAttrInfoEnd() { cur = (Element) cur.getParentNode(); }
}
