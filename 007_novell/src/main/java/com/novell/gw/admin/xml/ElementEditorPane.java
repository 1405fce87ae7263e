package com.novell.gw.admin.xml;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;

import org.apache.xerces.util.XMLChar;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Editor pane for one element: its name and a table of its attributes (name, value). A change is
 * written to the DOM when the name field loses focus or a table cell edit ends; a name that is not
 * a valid XML name is refused.
 */
public class ElementEditorPane extends NodeEditorPane
{
	private final XmlEditor parent;
	private final JTree tree;
	private Element element;
	private XmlTreeNode xmlNode;
	private final JTextField nameField = new JTextField();
	private final DefaultTableModel tableModel = new DefaultTableModel(
		new Object[] { XmlResource.getString("AttributeName"), XmlResource.getString("AttributeValue") }, 0);
	private final ElementEditorTable table = new ElementEditorTable(this);

	public ElementEditorPane(XmlEditor parent, JTree tree)
	{
		this.parent = parent;
		this.tree = tree;
		setLayout(new GridBagLayout());
		JLabel mainLabel = NConeFactory.novellJLabel(new JLabel(XmlResource.getString("ElementProperties"),
			XmlEditor.ELEMENT_32_ICON, JLabel.LEFT), XmlResource.getString("ElementProperties"), "Label");
		mainLabel.setFont(LARGE_FONT);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(10, 10, 0, 10);
		add(mainLabel, gbc);
		add(new JLabel(XmlResource.getString("ElementName")), gbc);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(nameField, gbc);
		nameField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) { rename(); }
		});
		table.setModel(tableModel);
		gbc.weightx = gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 10, 10);
		add(new JScrollPane(table), gbc);
	}

	public void editTreeNode(XmlTreeNode node)
	{
		if (node == null)
			return;
		xmlNode = node;
		element = (Element)node.getUserObject();
		nameField.setText(element.getTagName());
		tableModel.setRowCount(0);
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
			tableModel.addRow(new Object[] { attrs.item(i).getNodeName(), attrs.item(i).getNodeValue() });
	}

	/**
	 * Adds an attribute with a default name and starts editing its name.
	 */
	public void addAttribute()
	{
		if (element == null)
			return;
		String name = XmlResource.getString("AttributeName");
		for (int n = 2; element.hasAttribute(name); n++)
			name = XmlResource.getString("AttributeName") + n;
		element.setAttribute(name, "");
		tableModel.addRow(new Object[] { name, "" });
		changed();
		int row = tableModel.getRowCount() - 1;
		table.editCellAt(row, 0);
		table.requestFocus();
	}

	private void rename()
	{
		String name = nameField.getText().trim();
		if (element == null || name.equals(element.getTagName()))
			return;
		if (!XMLChar.isValidName(name))
		{
			refuse();
			nameField.setText(element.getTagName());
			return;
		}
		element = (Element)element.getOwnerDocument().renameNode(element, null, name);
		xmlNode.setUserObject(element);
		changed();
	}

	private void refuse()
	{
		new NMsgBox(parent, XmlResource.getString("GWAdmin"), XmlResource.getString("InvalidName"), 3).launch();
	}

	private void changed()
	{
		((DefaultTreeModel)tree.getModel()).nodeChanged(xmlNode);
		parent.setDirty(true);
	}

	/**
	 * The attribute table: an edit that would give an attribute an invalid or duplicate name is
	 * refused and the cell is left as it was; any other edit is written to the element.
	 */
	class ValidatingTable extends JTable
	{
		public void editingStopped(ChangeEvent e)
		{
			int row = getEditingRow(), col = getEditingColumn();
			if (row < 0 || element == null)
			{
				super.editingStopped(e);
				return;
			}
			String old = (String)tableModel.getValueAt(row, 0);
			String value = String.valueOf(getCellEditor().getCellEditorValue());
			if (col == 0 && !value.equals(old) && (!XMLChar.isValidName(value) || element.hasAttribute(value)))
			{
				refuse();
				getCellEditor().cancelCellEditing();
				return;
			}
			super.editingStopped(e);
			if (col == 0)
			{
				element.removeAttribute(old);
				element.setAttribute(value, (String)tableModel.getValueAt(row, 1));
			}
			else
				element.setAttribute(old, value);
			changed();
		}
	}
}
