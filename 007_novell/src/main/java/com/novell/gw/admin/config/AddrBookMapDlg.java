/*
 * Shows a modal list of User-class attributes whose syntax is Case Ignore String, leaving out a
 * fixed set of names, with each shown by its display label. A caller builds the dialog, may
 * preselect a name with setSelectedAttribute, shows it, then reads getSelectedAttribute. The
 * result is an attribute name or null. OK and double-click close the dialog with the selection
 * kept, while Cancel and the close box clear it so the caller gets null.
 */
package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.widgets.AlphaListModel;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AddrBookMapDlg extends JDialog
	implements ActionListener, ListSelectionListener
{
	/**
	 * Matched exactly against the syntax name; attributes of any other syntax are never listed.
	 */
	private static final String CASE_IGNORE_STRING = "Case Ignore String";
	// attribute names that may not be mapped
	private static final String[] UNALLOWED = {"CN", "NGW: GroupWise ID"};
	private JButton okButton, cancelButton, helpButton;
	private JList ndsList;
	private AlphaListModel dataModel;

	public AddrBookMapDlg(JDialog parent)
	{
		super(parent, Resource2.getString("NDSUserPropertyTitle"), true);
		initComponents();
		fillFields();
		updateListDependants();
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// The close box cancels as Cancel does: no selection goes to the caller.
				ndsList.clearSelection();
			}
		});
		pack();
		setSize(400, 400);
	}

	private void initComponents()
	{
		Container cp = getContentPane();
		cp.setLayout(new GridBagLayout());
		JLabel label = new JLabel(Resource2.getString("UserProperties"));
		// Returning false from isManagingFocus lets Tab move focus out of the list instead of
		// being consumed by it.
		ndsList = new JList()
		{
			public boolean isManagingFocus()
			{
				return false;
			}
		};
		Loc.setText(label, ndsList, Resource2.getString("UserProperties"));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.insets = new java.awt.Insets(5, 10, 0, 0);
		cp.add(label, gbc);
		ndsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ndsList.getSelectionModel().addListSelectionListener(this);
		// A double-click closes the dialog as OK does, without checking the button's state; the
		// caller gets whatever is selected, or null if nothing is.
		ndsList.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2)
					closeDlg();
			}
		});
		JScrollPane scrollPane = new JScrollPane(ndsList);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new java.awt.Insets(0, 10, 10, 0);
		cp.add(scrollPane, gbc);
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// Here the button object comes from Resource2 and novellJButton is applied to that
		// existing button.
		okButton = Resource2.getButton("OKKey");
		NConeFactory.novellJButton(okButton,Loc.removeHotChar(
		Resource2.getString("OKKey")), "");
		okButton.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		pane.add(okButton, gbc);
		cancelButton = Resource2.getButton("CancelKey");
		NConeFactory.novellJButton(cancelButton,Loc.removeHotChar(
		Resource2.getString("CancelKey")), "");
		cancelButton.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 0, 0, 0);
		pane.add(cancelButton, gbc);
		helpButton = Resource2.getButton("HelpKey");
		NConeFactory.novellJButton(helpButton,Loc.removeHotChar(
		Resource2.getString("HelpKey")), "");
		helpButton.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(15, 0, 0, 0);
		pane.add(helpButton, gbc);
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridy = 0;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets = new java.awt.Insets(10, 10, 10, 10);
		cp.add(pane, gbc);
	}

	private void fillFields()
	{
		dataModel = new AlphaListModel();
		ndsList.setModel(dataModel);
		// The namespace snap-in is cast to NDSNamespace, so a snap-in of another type under that
		// name throws ClassCastException.
		AdminNamespace namespace = (NDSNamespace) MainShell.getInstance().
			getNamespaceSnapin(NDSNamespace.name);
		try
		{
			// Reads the "User" class definition at the entry for the current domain tree.
			ClassDefinition classDef = namespace.getClassDefinition(
			namespace.getObjectEntry(GWServiceSnapin.getCurrentDomainTree()),
			"User");
			// Mandatory attributes are added before optional ones and both pass through the same
			// syntax and exclusion checks.
			AttributeDefinition[] attrDefs[] = new AttributeDefinition[2][];
			attrDefs[0] = classDef.getMandatoryAttributes();
			attrDefs[1] = classDef.getOptionalAttributes();
			for (int i = 0; i < attrDefs.length; i++)
			{
				int len = attrDefs[i].length;
				for (int j = 0; j < len; j++)
				{
					AttributeDefinition attrDef = attrDefs[i][j];
					if (attrDef.getSyntax().getName().equals(CASE_IGNORE_STRING))
					{
						String name = attrDef.getName();
						if (isAllowed(name))
						{
							ListItem item = new ListItem(name);
							dataModel.addElement(item);
						}
					}
				}
			}
		}
		catch (SPIException spie) { Debug.traceException(spie); }
		catch (NamespaceException ne) { Debug.traceException(ne); }
	}

	/**
	 * The match is case-sensitive: "CN" is excluded, but "cn" would pass.
	 */
	private boolean isAllowed(String attrName)
	{
		boolean ret = true;
		for (int i = 0; i < UNALLOWED.length; i++)
			if (attrName.equals(UNALLOWED[i]))
			{
				ret = false;
				break;
			}
		return ret;
	}

	private void updateListDependants()
	{
		boolean b = !ndsList.isSelectionEmpty();
		okButton.setEnabled(b);
	}

	/**
	 * A null name, or one not in the list, leaves the selection unchanged. The first matching item
	 * is selected and scrolled into view.
	 */
	public void setSelectedAttribute(String attrName)
	{
		if (attrName == null)
			return;
		int len = dataModel.getSize();
		for (int i = 0; i < len; i++)
		{
			ListItem li = (ListItem) dataModel.getElementAt(i);
			if (attrName.equals(li.attribute))
			{
				ndsList.setSelectedValue(li, true);
				updateListDependants();
				break;
			}
		}
	}

	/**
	 * Returns the raw attribute name, not the label shown in the list.
	 */
	public String getSelectedAttribute()
	{
		String ret = null;
		ListItem li = (ListItem) ndsList.getSelectedValue();
		if (li != null)
			ret = li.attribute;
		return ret;
	}

	final void closeDlg()
	{
		setVisible(false);
		dispose();
	}

	/* ListSelectionListener */
	public void valueChanged(ListSelectionEvent e)
	{
		updateListDependants();
	}

	/* ActionListener */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == okButton)
		{
			// nothing to do - caller examines result
			closeDlg();
		}
		else if (source == cancelButton)
		{
			// The listener is removed first, so clearing the selection fires no valueChanged call
			// while the dialog closes.
			ndsList.removeListSelectionListener(this);
			ndsList.clearSelection();
			closeDlg();
		}
		else if (source == helpButton)
		{
			MainShell.getInstance().launchHelp("novellgwadmin",
			"usrpropdlg", this);
		}
	}

	/**
	 * Pairs the raw attribute name returned to the caller with the label that toString gives the
	 * list renderer.
	 */
	private class ListItem
	{
		String attribute, label;

		public ListItem(String attribute)
		{
			this.attribute = attribute;
			this.label = DsuiResource.getAttrLabel(attribute);
		}

		public String toString()
		{
			return label;
		}
	}
}
