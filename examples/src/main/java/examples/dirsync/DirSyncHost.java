/*
 * Holds a small in-memory directory keyed by association and drives the preprocessor through two
 * rounds. In each round, the document it returns is printed, applied here as modify operations,
 * and the resulting status is reported back. While building a document the preprocessor may call
 * query, which matches entries against the query's class and attribute filters and returns the
 * requested attributes. Because apply changes the same map, a later round sees the values written
 * by an earlier one.
 */
package examples.dirsync;

import com.novell.gw.dirxml.driver.util.Test;
import com.novell.nds.dirxml.driver.XmlDocument;
import com.novell.nds.dirxml.driver.XmlQueryProcessor;

import java.io.StringWriter;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Plays the directory-sync driver for the preprocessor Test: init, two getDocument calls whose queries
 * are answered from a small directory held here, each returned modify applied to it, and reportStatus.
 */
public class DirSyncHost implements XmlQueryProcessor
{
	/** association -> attribute name -> values */
	private final Map<String, Map<String, List<String>>> directory = new LinkedHashMap<>();

	DirSyncHost()
	{
		// The association string is both the map key and the text returned in association
		// elements, so a modify must quote it exactly.
		entry("TaoDom.TaoPO.User3{106}5B8C40F0-0E79-0000-9ADA-350037009300", "User", "TaoDom", "TaoPO", "User3", "user3@tao.example");
		entry("TaoDom.TaoPO.User4{106}6C9D51A1-1F8A-0000-8BCB-460048008400", "User", "TaoDom", "TaoPO", "User4", "user4@tao.example");
	}

	private void entry(String association, String cls, String dom, String po, String name, String mail)
	{
		Map<String, List<String>> a = new LinkedHashMap<>();
		// Each value list is a mutable ArrayList so that apply can clear and extend it; the last
		// key starts with no values.
		a.put("Object Class", new ArrayList<>(Arrays.asList(cls)));
		a.put("50035", new ArrayList<>(Arrays.asList(dom)));
		a.put("50062", new ArrayList<>(Arrays.asList(po)));
		a.put("50073", new ArrayList<>(Arrays.asList(name)));
		a.put("Internet EMail Address", new ArrayList<>(Arrays.asList(mail)));
		a.put("50116", new ArrayList<>());
		directory.put(association, a);
	}

	private static List<Element> children(Node parent, String name)
	{
		List<Element> l = new ArrayList<>();
		// Only direct children with exactly that node name count; text and other nodes are
		// skipped.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && n.getNodeName().equals(name)) l.add((Element) n);
		return l;
	}

	private static String text(Element e, String child)
	{
		// Takes the first matching child; with none, get(0) throws IndexOutOfBoundsException.
		return children(e, child).get(0).getTextContent();
	}

	private static Element output(Document out)
	{
		Element nds = (Element) out.appendChild(out.createElement("nds"));
		nds.setAttribute("dtdversion", "1.0");
		// Builds an nds root with dtdversion 1.0 holding one output element, and returns that
		// output element for instances and statuses.
		return (Element) nds.appendChild(out.createElement("output"));
	}

	private static Element status(Element output, String level, String eventID)
	{
		Element s = (Element) output.appendChild(output.getOwnerDocument().createElement("status"));
		s.setAttribute("level", level);
		s.setAttribute("event-id", eventID);
		return s;
	}

	public XmlDocument query(XmlDocument queryDocument)
	{
		System.out.println("driver> query:\n" + print(queryDocument));
		Document out = newDocument();
		Element output = output(out);
		// Query elements are read from the first child node of the document element.
		for (Element q : children(queryDocument.getDocument().getDocumentElement().getFirstChild(), "query"))
		{
			for (Map.Entry<String, Map<String, List<String>>> e : directory.entrySet())
			{
				Map<String, List<String>> attrs = e.getValue();
				boolean match = true;
				// All class and attribute conditions must hold, and a query with none of them
				// matches every entry. A search-attr on "50073" with value User3 matches only the
				// first entry.
				for (Element c : children(q, "search-class"))
					match &= attrs.get("Object Class").contains(c.getAttribute("class-name"));
				for (Element s : children(q, "search-attr"))
					match &= attrs.getOrDefault(s.getAttribute("attr-name"), Collections.emptyList()).contains(text(s, "value"));
				if (!match)
					continue;
				Element inst = (Element) output.appendChild(out.createElement("instance"));
				inst.setAttribute("class-name", attrs.get("Object Class").get(0));
				inst.setAttribute("src-dn", e.getKey());
				// The association repeats the map key, which apply later looks up.
				inst.appendChild(out.createElement("association")).setTextContent(e.getKey());
				for (Element r : children(q, "read-attr"))
				{
					Element attr = (Element) inst.appendChild(out.createElement("attr"));
					attr.setAttribute("attr-name", r.getAttribute("attr-name"));
					// A requested attribute that the entry lacks still gives an empty attr
					// element.
					for (String v : attrs.getOrDefault(r.getAttribute("attr-name"), Collections.emptyList()))
						attr.appendChild(out.createElement("value")).setTextContent(v);
				}
			}
			// One success status is added per query, even when no entry matched.
			status(output, "success", q.getAttribute("event-id"));
		}
		XmlDocument result = new XmlDocument(out);
		System.out.println("driver> query result:\n" + print(result));
		return result;
	}

	/** Applies the modify elements of a document to the directory; returns the status document. */
	XmlDocument apply(XmlDocument document)
	{
		Document out = newDocument();
		Element output = output(out);
		for (Element m : children(document.getDocument().getDocumentElement().getFirstChild(), "modify"))
		{
			// An unknown association gives an error status for that modify, and the remaining
			// modifies still run.
			Map<String, List<String>> attrs = directory.get(text(m, "association"));
			if (attrs == null)
			{
				status(output, "error", m.getAttribute("event-id")).setTextContent("no such association");
				continue;
			}
			for (Element ma : children(m, "modify-attr"))
			{
				// An attribute not yet on the entry is created empty. remove-all-values is applied
				// before the adds, so clearing "50116" and adding x leaves just [x].
				List<String> values = attrs.computeIfAbsent(ma.getAttribute("attr-name"), k -> new ArrayList<>());
				if (!children(ma, "remove-all-values").isEmpty())
					values.clear();
				for (Element add : children(ma, "add-value"))
					for (Element v : children(add, "value"))
						values.add(v.getTextContent());
			}
			status(output, "success", m.getAttribute("event-id"));
		}
		return new XmlDocument(out);
	}

	private static Document newDocument()
	{
		// Parser configuration errors become an unchecked IllegalStateException.
		try { return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument(); }
		catch (Exception e) { throw new IllegalStateException(e); }
	}

	static String print(XmlDocument document)
	{
		try
		{
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			// Sets two-space indentation for transformers that recognise this property.
			t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			StringWriter w = new StringWriter();
			t.transform(new DOMSource(document.getDocument()), new StreamResult(w));
			return w.toString();
		}
		catch (Exception e) { throw new IllegalStateException(e); }
	}

	public static void main(String[] args)
	{
		DirSyncHost driver = new DirSyncHost();
		Test preProcessor = new Test();
		// With no argument, init gets a poll-interval of 60. A false result from init ends the run
		// before any document is fetched.
		if (!preProcessor.init(args.length > 0 ? args[0] : "<init-params><poll-interval>60</poll-interval></init-params>"))
			return;
		for (int i = 0; i < 2; i++)
		{
			// The driver is passed in so the preprocessor can call query while building the
			// document.
			XmlDocument document = preProcessor.getDocument(driver);
			System.out.println("driver> document from getDocument:\n" + print(document));
			XmlDocument status = driver.apply(document);
			System.out.println("driver> status:\n" + print(status));
			preProcessor.reportStatus(status);
		}
	}
}
