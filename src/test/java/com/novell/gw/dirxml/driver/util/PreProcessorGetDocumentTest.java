/*
 * Calls getDocument twice on this package's Test preprocessor. Each call is given a query
 * processor that records the query it receives and answers null. The test checks the recorded User
 * query and the modify document returned. The event ids show one counter shared by both calls on
 * the same instance.
 */
package com.novell.gw.dirxml.driver.util;

import static org.junit.Assert.*;

import com.novell.nds.dirxml.driver.XmlDocument;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.w3c.dom.Element;

public class PreProcessorGetDocumentTest
{
	/**
	 * item(0) gives null when no element has the tag; the cast keeps the null, so a missing
	 * element shows up as a NullPointerException at the caller.
	 */
	private static Element first(Element parent, String name)
	{
		return (Element) parent.getElementsByTagName(name).item(0);
	}

	@Test
	public void getDocumentQueriesTheUserAndReturnsAModifyOfItsTimeStamp()
	{
		final List<XmlDocument> queries = new ArrayList<XmlDocument>();
		// Written out in full because the simple name Test already means the imported
		// org.junit.Test.
		com.novell.gw.dirxml.driver.util.Test pre = new com.novell.gw.dirxml.driver.util.Test();
		assertTrue(pre.init("params"));
		// The processor answers null, so the preprocessor gets no query results and must still
		// build its modify.
		XmlDocument doc = pre.getDocument(q -> { queries.add(q); return null; });
		XmlDocument second = pre.getDocument(q -> { queries.add(q); return null; });

		// Exactly one query is made per getDocument call.
		assertEquals(2, queries.size());
		Element query = first(queries.get(0).getDocument().getDocumentElement(), "query");
		assertEquals("User", query.getAttribute("class-name"));
		assertEquals("gwpub0", query.getAttribute("event-id"));
		assertEquals("subtree", query.getAttribute("scope"));
		assertEquals(3, query.getElementsByTagName("search-attr").getLength());
		assertEquals(3, query.getElementsByTagName("read-attr").getLength());
		// The ids step by one across both calls. The first call uses gwpub0 for its query and
		// gwpub1 for its modify; the second call uses gwpub2 and gwpub3.
		assertEquals("gwpub2", first(queries.get(1).getDocument().getDocumentElement(), "query").getAttribute("event-id"));

		Element root = doc.getDocument().getDocumentElement();
		assertEquals(0, root.getElementsByTagName("query").getLength());
		Element modify = first(root, "modify");
		String dn = "TaoDom.TaoPO.User3{106}5B8C40F0-0E79-0000-9ADA-350037009300";
		assertEquals("gwpub1", modify.getAttribute("event-id"));
		assertEquals(dn, modify.getAttribute("src-dn"));
		assertEquals(dn, first(modify, "association").getTextContent());
		Element attr = first(modify, "modify-attr");
		assertEquals("50116", attr.getAttribute("attr-name"));
		// The first child element of modify-attr must clear the old values before the add-value
		// that follows.
		assertEquals("remove-all-values", ((Element) attr.getElementsByTagName("*").item(0)).getTagName());
		Element value = first(first(attr, "add-value"), "value");
		assertEquals("string", value.getAttribute("type"));
		assertFalse(value.getTextContent().isEmpty());
		assertEquals("gwpub3", first(second.getDocument().getDocumentElement(), "modify").getAttribute("event-id"));
	}
}
