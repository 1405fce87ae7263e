package com.novell.gw.admin.xml;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import org.apache.xerces.dom.NodeImpl;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * A tree node over a DOM node (the user object). Its children mirror the DOM node's children,
 * less the text nodes that the text visibility hides; inserting or removing a child does the same
 * to the DOM.
 */
public class XmlTreeNode extends DefaultMutableTreeNode
{
	/**
	 * One of XmlEditor.HIDE_ALL_TEXT, HIDE_WHITE_TEXT, SHOW_ALL_TEXT; it applies to the whole
	 * tree.
	 */
	private static int textVisibility = XmlEditor.HIDE_WHITE_TEXT;

	public XmlTreeNode(Node node)
	{
		super(node);
		addChildren();
	}

	private Node getNode()
	{
		return (Node)getUserObject();
	}

	private void addChildren()
	{
		for (Node c = getNode().getFirstChild(); c != null; c = c.getNextSibling())
		{
			boolean plainText = c instanceof Text && !(c instanceof CDATASection);
			if (!plainText || textVisibility == XmlEditor.SHOW_ALL_TEXT
				|| (textVisibility == XmlEditor.HIDE_WHITE_TEXT && c.getNodeValue().trim().length() > 0))
				super.insert(new XmlTreeNode(c), getChildCount());
		}
	}

	public void insert(MutableTreeNode child, int index)
	{
		super.insert(child, index);
		Node dom = ((XmlTreeNode)child).getNode();
		if (index + 1 < getChildCount())
			getNode().insertBefore(dom, ((XmlTreeNode)getChildAt(index + 1)).getNode());
		else
			getNode().appendChild(dom);
	}

	public void remove(int index)
	{
		Node dom = ((XmlTreeNode)getChildAt(index)).getNode();
		if (dom.getParentNode() == getNode())
			getNode().removeChild(dom);
		super.remove(index);
	}

	/**
	 * A deep copy: a new node over a deep copy of the DOM node, not yet in any tree.
	 */
	public Object clone()
	{
		return new XmlTreeNode(getNode().cloneNode(true));
	}

	/**
	 * Rebuilds the subtree for the given visibility and tells the document's tree model.
	 */
	public void setTextVisibility(int visibility)
	{
		textVisibility = visibility;
		for (int i = 0; i < getChildCount(); i++)
			((XmlTreeNode)getChildAt(i)).setParent(null);
		if (children != null)
			children.removeAllElements();
		addChildren();
		Node doc = getNode().getOwnerDocument();
		if (doc instanceof NodeImpl && ((NodeImpl)doc).getUserData() instanceof DefaultTreeModel)
			((DefaultTreeModel)((NodeImpl)doc).getUserData()).nodeStructureChanged(this);
	}
}
