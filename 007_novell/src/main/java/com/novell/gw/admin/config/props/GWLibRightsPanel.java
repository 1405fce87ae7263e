/*
 * Edits the access rights of a library directory object: one public rights bitmask kept in the
 * object's access-rights attribute, and a list of members, each with its own bitmask stored inside
 * one value of the multi-valued "Library Members" attribute. The constructor builds the widgets,
 * loads values from the proxy's directory context and only then attaches listeners. After that,
 * each check-box click is written straight back to that context. Selecting list rows runs
 * updateIndGroup, which merges the selected members' rights with the public rights into
 * three-state boxes. The add button opens an object selector and the delete button removes the
 * selected members.
 */
package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.widgets.PleaseWait;
import com.novell.gw.admin.widgets.ThreeStateCheckBox;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.AssocUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GWLibRightsPanel
		extends JPanel
		implements ActionListener, ItemListener, ListSelectionListener
{

	/**
	 * PUB_CHECKS and RIGHTS_CHECKS both count the six ordinary rights (masks[0..5]); IND_CHECKS
	 * adds the Manage box at index 6, which uses masks[6].
	 */
	private static final int PUB_CHECKS = 6;
	private static final int IND_CHECKS = 7;
	private static final int RIGHTS_CHECKS = 6;

	private static final String DN = String.valueOf(FDocConst.ATTR_DN);
	private static final String MEMBER_DOM_NAME = String.valueOf(FDocConst.ATTR_MEMBER_DOM_NAME);
	private static final String MEMBER_HOST_NAME = String.valueOf(FDocConst.ATTR_MEMBER_HOST_NAME);
	private static final String MEMBER_NAME = String.valueOf(FDocConst.ATTR_MEMBER_NAME);
	private static final String REAL_MEMBER_TYPE = String.valueOf(FDocConst.ATTR_REAL_MEMBER_TYPE);
	private static final String ACCESS_RIGHTS = String.valueOf(FDocConst.ATTR_ACCESS_RIGHTS);
	/**
	 * Each value of this attribute is an Attributes set describing one member: domain, host, name,
	 * member type and that member's access rights.
	 */
	private static final String LIB_MEMBERS = "Library Members";
	private static final String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
	private static final String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
	private static final String OBJ_NAME = String.valueOf(FDocConst.ATTR_OBJ_NAME);

	/**
	 * Parallel to userColAttrs: header k labels the column for attribute k, so the selector's row
	 * data arrives as object name, domain, host, last name, given name.
	 */
	private static final String[] userColHdrs =
		{ Resource2.getString("ObjectIDHdr"),
			Resource2.getString("DomainHdr"),
			Resource2.getString("PostOfficeHdr"),
			Resource2.getString("LastNameHdr"),
			Resource2.getString("FirstNameHdr"), };
	private static final String[] userColAttrs =
		{GWLibRightsPanel.OBJ_NAME,
			GWLibRightsPanel.DOM_NAME,
			GWLibRightsPanel.HOST_NAME,
			String.valueOf(FDocConst.ATTR_LAST_NAME),
			String.valueOf(FDocConst.ATTR_GIVEN_NAME), };

	/**
	 * Parallel to distColAttrs; distribution lists show only the first three columns, in the same
	 * order as the user columns.
	 */
	private static final String[] distColHdrs =
		{ Resource2.getString("ObjectIDHdr"),
			Resource2.getString("DomainHdr"),
			Resource2.getString("PostOfficeHdr"), };
	private static final String[] distColAttrs =
		{ GWLibRightsPanel.OBJ_NAME, GWLibRightsPanel.DOM_NAME, GWLibRightsPanel.HOST_NAME, };

	// Rights bits, in the order of the check boxes
	private static final int[] masks =
		{	0x0001,		// ADD
			0x0004,		// VIEW
			0x0002,		// CHANGE
			0x0200,		// SET VERSION
			0x0008,		// DELETE
			0x0080,		// RESET FLAG
			0x1000 };	// MANAGE

	/**
	 * pubChecks[i] and indChecks[i] both stand for masks[i], so bit tests can loop over index
	 * alone.
	 */
	private JCheckBox[] pubChecks = new JCheckBox[PUB_CHECKS];
	private ThreeStateCheckBox[] indChecks = new ThreeStateCheckBox[IND_CHECKS];

	private JPanel publicPanel;
	private JPanel pubCheckPanel;
	private JCheckBox pubAddCheck;
	private JCheckBox pubViewCheck;
	private JCheckBox pubChangeCheck;
	private JCheckBox pubSetCheck;
	private JCheckBox pubDeleteCheck;
	private JCheckBox pubResetCheck;
	private JPanel individualPanel;
	private JList list;
	private JScrollPane scrollPane;
	private DefaultListModel listModel;
	private ListSelectionModel selectionModel;
	private JPanel buttonPanel;
	private JButton addButton;
	private JButton deleteButton;
	private JPanel indCheckPanel;
	private ThreeStateCheckBox indAddCheck;
	private ThreeStateCheckBox indViewCheck;
	private ThreeStateCheckBox indChangeCheck;
	private ThreeStateCheckBox indSetCheck;
	private ThreeStateCheckBox indDeleteCheck;
	private ThreeStateCheckBox indResetCheck;
	private ThreeStateCheckBox manageCheck;

	private GWObjectSelector selector;
	private JRadioButton userRadio;
	private JRadioButton distRadio;

	/**
	 * Both filter sets are built lazily on the first selection of their radio button and reused by
	 * later searches in the same panel.
	 */
	private BasicAttributes userFilters;
	private BasicAttributes distFilters;

	/**
	 * Read once from the proxy; it only sets the initial enabled state of the public boxes, the
	 * list and the add button.
	 */
	private boolean allowEdit;
	/**
	 * In-memory copy of the public rights mask; itemStateChanged updates it and setPubRights
	 * writes the whole value back to the library object.
	 */
	private int rights;

	private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
	private ExtendedDirContext gwObj;
	private PageProxy proxy;
	/**
	 * Domain, host and name of the library itself, used when adding a member to test whether that
	 * member shares the library's tree.
	 */
	private Dho libDho;

	public GWLibRightsPanel(PageProxy proxy)
	{
		this.proxy = proxy;
		gwObj = proxy.getDirCtx();
		allowEdit = proxy.allowPropertyEditing();
		initComponents();
		// fillFields runs before addActions so that the setSelected calls made while loading do
		// not reach itemStateChanged and write the values straight back.
		fillFields();
		addActions();
	}

	private void initComponents()
	{
		GridBagConstraints constraints;

		setLayout(new GridBagLayout());

		publicPanel = new JPanel();
		publicPanel.setLayout(new GridBagLayout());
		publicPanel.setBorder(new TitledBorder(Resource2.getString("PubRights")));

		pubCheckPanel = new JPanel();
		pubCheckPanel.setLayout(new GridLayout(3, 2, 10, 0));

		// nc is the accessible name passed to the factory: the section title followed by the label
		// with its hot-key marker removed. The visible label is set separately with Loc.setText.
		String nc = Resource2.getString("PubRights") + Loc.removeHotChar(Resource2.getString("Add"));
		pubChecks[0] = pubAddCheck = NConeFactory.novellJCheckBox(new JCheckBox(), nc, "");
		Loc.setText(pubAddCheck, Resource2.getString("Add"));
		pubCheckPanel.add(pubAddCheck);

		nc = Resource2.getString("PubRights") + Loc.removeHotChar(Resource2.getString("View"));
		pubChecks[1] = pubViewCheck = NConeFactory.novellJCheckBox(new JCheckBox(), nc, "");
		Loc.setText(pubViewCheck, Resource2.getString("View"));
		pubCheckPanel.add(pubViewCheck);

		nc = Resource2.getString("PubRights") + Loc.removeHotChar(Resource2.getString("Change"));
		pubChecks[2] = pubChangeCheck = NConeFactory.novellJCheckBox(new JCheckBox(), nc, "");
		Loc.setText(pubChangeCheck, Resource2.getString("Change"));
		pubCheckPanel.add(pubChangeCheck);

		nc = Resource2.getString("PubRights") + Loc.removeHotChar(Resource2.getString("SetVer"));
		pubChecks[3] = pubSetCheck = NConeFactory.novellJCheckBox(new JCheckBox(), nc, "");
		Loc.setText(pubSetCheck, Resource2.getString("SetVer"));
		pubCheckPanel.add(pubSetCheck);

		nc = Resource2.getString("PubRights") + Loc.removeHotChar(Resource2.getString("Delete"));
		pubChecks[4] = pubDeleteCheck = NConeFactory.novellJCheckBox(new JCheckBox(), nc, "");
		Loc.setText(pubDeleteCheck, Resource2.getString("Delete"));
		pubCheckPanel.add(pubDeleteCheck);

		nc = Resource2.getString("PubRights") + Loc.removeHotChar(Resource2.getString("ResetFlag"));
		pubChecks[5] = pubResetCheck = NConeFactory.novellJCheckBox(new JCheckBox(), nc, "");
		Loc.setText(pubResetCheck, Resource2.getString("ResetFlag"));
		pubCheckPanel.add(pubResetCheck);

		// Only the public boxes follow allowEdit here; the individual boxes are governed by the
		// list selection instead.
		for (int i = 0; i < PUB_CHECKS; i++)
		{
			pubChecks[i].setEnabled(allowEdit);
		}

		constraints = new GridBagConstraints();
		constraints.insets = new Insets(5, 10, 10, 10);
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 1.0;
		publicPanel.add(pubCheckPanel, constraints);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(10, 10, 0, 10);
		constraints.weightx = 1.0;
		add(publicPanel, constraints);

		individualPanel = new JPanel();
		individualPanel.setLayout(new GridBagLayout());
		individualPanel.setBorder(new TitledBorder(Resource2.getString("IndRights")));

		list = new JList();
		list.setEnabled(allowEdit);
		scrollPane = new JScrollPane(list);
		// The label is never added to a layout; it exists only so makeRelation can link its text
		// to the list.
		JLabel labelStub = new JLabel(Resource2.getString("IndRights"));
		NConeFactory.makeRelation(labelStub, list);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(10, 10, 0, 10);
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		individualPanel.add(scrollPane, constraints);

		listModel = new DefaultListModel();
		list.setModel(listModel);
		selectionModel = list.getSelectionModel();

		// Manage is filled in at index 6 first and placed on row 1 beside the buttons, not in the
		// three-by-two grid of ordinary rights.
		indChecks[6] = manageCheck = new ThreeStateCheckBox();
		manageCheck.setText(Resource2.getString("ManageLib"));

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.insets = new Insets(10, 10, 10, 10);
		constraints.anchor = GridBagConstraints.NORTH;
		individualPanel.add(manageCheck, constraints);

		buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));

		addButton = Resource2.getButton("AddKey");
		addButton.setEnabled(allowEdit);
		addButton.addActionListener(this);
		buttonPanel.add(addButton);

		deleteButton = Resource2.getButton("DeleteKey");
		// Delete starts disabled and is enabled only while list rows are selected (see
		// updateIndGroup).
		deleteButton.setEnabled(false);
		deleteButton.addActionListener(this);
		buttonPanel.add(deleteButton);

		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(10, 10, 0, 10);
		constraints.anchor = GridBagConstraints.EAST;
		individualPanel.add(buttonPanel, constraints);

		indCheckPanel = new JPanel();
		indCheckPanel.setLayout(new GridLayout(3, 2, 10, 0));

		indChecks[0] = indAddCheck = new ThreeStateCheckBox();
		indAddCheck.setText(Resource2.getString("Add"));
		indCheckPanel.add(indAddCheck);

		indChecks[1] = indViewCheck = new ThreeStateCheckBox();
		indViewCheck.setText(Resource2.getString("View"));
		indCheckPanel.add(indViewCheck);

		indChecks[2] = indChangeCheck = new ThreeStateCheckBox();
		indChangeCheck.setText(Resource2.getString("Change"));
		indCheckPanel.add(indChangeCheck);

		indChecks[3] = indSetCheck = new ThreeStateCheckBox();
		indSetCheck.setText(Resource2.getString("SetVer"));
		indCheckPanel.add(indSetCheck);

		indChecks[4] = indDeleteCheck = new ThreeStateCheckBox();
		indDeleteCheck.setText(Resource2.getString("Delete"));
		indCheckPanel.add(indDeleteCheck);

		indChecks[5] = indResetCheck = new ThreeStateCheckBox();
		indResetCheck.setText(Resource2.getString("ResetFlag"));
		indCheckPanel.add(indResetCheck);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridheight = 1;
		constraints.gridwidth = 2;
		constraints.insets = new Insets(10, 10, 10, 10);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weightx = 1.0;
		individualPanel.add(indCheckPanel, constraints);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(10, 10, 10, 10);
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		add(individualPanel, constraints);

		// With no selection, the whole individual group starts disabled; the add button keeps the
		// state set from allowEdit.
		setGroupEnabled(false);
	}

	private void fillFields()
	{
		try
		{
			// Any NamingException in this method stops loading; members already added to the list
			// stay there.
			libDho = new Dho((String)gwObj.getAttrValue(DOM_NAME), (String)gwObj.getAttrValue(HOST_NAME), (String)gwObj.getAttrValue(OBJ_NAME));

			Object rightsVal = gwObj.getAttrValue(ACCESS_RIGHTS);
			if (rightsVal != null)
			{
				rights = ((Integer)rightsVal).intValue();
			}
			else
			{
				rights = 0;
			}

			for (int i = 0; i < RIGHTS_CHECKS; i++)
			{
				// Example: rights 0x0005 checks Add (0x0001) and View (0x0004) and leaves Change
				// (0x0002) clear.
				boolean selected = ((rights & masks[i]) > 0);
				pubChecks[i].setSelected(selected);
			}

			// When there is no member attribute, only the public boxes get filled.
			Attribute attr = gwObj.getAttr(LIB_MEMBERS);
			if (attr == null)
			{
				return;
			}

			NamingEnumeration ne = attr.getAll();

			while (ne.hasMore())
			{
				Attributes attrs = (Attributes)ne.next();

				Info info = new Info();
				// Keeps the very Attributes object read from the directory so that setIndRights
				// and delete can later remove that same value.
				info.attrs = attrs;
				info.dom = (String)attrs.get(MEMBER_DOM_NAME).get();
				info.host = (String)attrs.get(MEMBER_HOST_NAME).get();
				info.name = (String)attrs.get(MEMBER_NAME).get();

				Attribute attrRights = attrs.get(ACCESS_RIGHTS);
				if (attrRights != null)
					info.rights = (Integer)attrRights.get();
				else
					info.rights = 0;

				Dho dho = new Dho(info.dom, info.host, info.name);
				// The member's DN is looked up by its domain.host.name string; delete uses it to
				// remove the member from "Member" as well.
				info.dn = (String)FlaimUtils.getAttrValueOfObject(ictx, dho.toString(), DN);

				addListElement(info);
			}
		}
		catch(NamingException e)
		{
			Debug.traceException(e);
		}
	}

	// Inserts the element in case-insensitive sorted order and returns its index
	private int addListElement(Object obj)
	{
		// The list is kept sorted by Info.toString ("name.host.dom"), case-insensitive, with a
		// linear scan. Example: in [alpha.po.d, gamma.po.d], "Beta.po.d" is past alpha, stops at
		// gamma, and is inserted at 1. An equal string goes after the existing entries, and an
		// empty list returns 0.
		String str = obj.toString();
		int i;

		for (i = 0; i < listModel.getSize(); i++)
		{
			if (str.compareToIgnoreCase(listModel.getElementAt(i).toString()) < 0)
			{
				break;
			}
		}

		listModel.insertElementAt(obj, i);

		return(i);
	}

	private void addActions()
	{
		selectionModel.addListSelectionListener(this);

		for (int i = 0; i < PUB_CHECKS; i++)
		{
			pubChecks[i].addItemListener(this);
		}

		addGroupListeners();
	}

	private void setGroupEnabled(boolean enable)
	{
		// The list and the add button are not touched; they stay governed by allowEdit.
		deleteButton.setEnabled(enable);
		manageCheck.setEnabled(enable);

		setRightsEnabled(enable);
	}

	private void setRightsEnabled(boolean enable)
	{
		// Covers only the six ordinary rights; the Manage box at index 6 is switched by
		// setGroupEnabled or updateIndGroup.
		for (int i = 0; i < RIGHTS_CHECKS; i++)
		{
			indChecks[i].setEnabled(enable);
		}
	}

	private void addGroupListeners()
	{
		for (int i = 0; i < IND_CHECKS; i++)
		{
			indChecks[i].addItemListener(this);
		}
	}

	private void removeGroupListeners()
	{
		for (int i = 0; i < IND_CHECKS; i++)
		{
			indChecks[i].removeItemListener(this);
		}
	}

	private void updateIndGroup()
	{
		int min, max, i;
		Info info;

		// Listeners are detached so that the setSelected and setSemiSelected calls below do not
		// re-enter itemStateChanged and rewrite member rights; they must be re-attached at the end
		// on every path.
		removeGroupListeners();

		min = selectionModel.getMinSelectionIndex();

		if (min >= 0)
		{
			deleteButton.setEnabled(true);
			manageCheck.setEnabled(true);

			boolean[] inds, all, partial, pub;
			inds = new boolean[IND_CHECKS];
			all = new boolean[IND_CHECKS];
			partial = new boolean[IND_CHECKS];
			pub = new boolean[RIGHTS_CHECKS];

			for (i = 0; i < RIGHTS_CHECKS; i++)
			{
				pub[i] = ((rights & masks[i]) > 0);
			}

			max = selectionModel.getMaxSelectionIndex();

			for (i = min; i <= max; i++)
			{
				if (selectionModel.isSelectedIndex(i))
				{
					info = (Info)listModel.getElementAt(i);

					// The effective rights are the public mask ORed with the member's own, so a
					// right granted publicly always shows as checked for every member.
					int mRights = rights | info.rights;

					for (int j = 0; j < IND_CHECKS; j++)
					{
						inds[j] = ((mRights & masks[j]) > 0);
					}

					// The first selected row seeds the merge; each later row ORs into all and sets
					// partial where it differs from the running value. Example with two rows, the
					// first having Add and the second not: all[0] = true, then partial[0] = true ^
					// false = true, so Add ends up selected and then semi-selected.
					if (i == min)
					{
						for (int j = 0; j < IND_CHECKS; j++)
						{
							partial[j] = false;
							all[j] = inds[j];
						}
					}
					else
					{
						for (int j = 0; j < IND_CHECKS; j++)
						{
							partial[j] |= (all[j] ^ inds[j]);
							all[j] |= inds[j];
						}
					}
				}
			}

			for (int j = 0; j < IND_CHECKS; j++)
			{
				// Boxes are selected first so the semi-selected state set next overrides them
				// where members disagree.
				indChecks[j].setSelected(all[j]);
			}

			for (int j = 0; j < IND_CHECKS; j++)
			{
				if (partial[j])
				{
					indChecks[j].setSemiSelected();
				}
			}

			// When any selected member has Manage, the six ordinary boxes are disabled. Otherwise
			// a box is disabled exactly when the public mask already grants that right, since a
			// member cannot drop a right it gets from the public mask.
			if (all[6])
			{
				setRightsEnabled(false);
			}
			else
			{
				for (int j = 0; j < IND_CHECKS - 1; j++)
				{
					indChecks[j].setEnabled(!pub[j]);
				}
			}
		}
		else
		{
			// With no selection, all seven boxes are cleared and the group is disabled.
			for (i = 0; i < IND_CHECKS; i++)
			{
				indChecks[i].setSelected(false);
			}

			setGroupEnabled(false);
		}

		addGroupListeners();
	}

	public void valueChanged(ListSelectionEvent e)
	{
		updateIndGroup();
	}

	/**
	 * Dispatches by source in this order: radio buttons, public boxes, ordinary individual boxes,
	 * then Manage.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		Object source = e.getSource();
		Info info;
		int min, max, i;

		if (source == userRadio)
		{
			// Only the SELECTED event is acted on, so the deselect event from the other radio in
			// the group changes nothing.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				if (userFilters == null)
				{
					userFilters = new BasicAttributes();
					userFilters.put("Search Index", new Integer(249));
					userFilters.put(String.valueOf("Search New Record Type"), new Integer(106));
					userFilters.put(String.valueOf(50075), new Integer(6));
				}

				selector.resetSearch(GWLibRightsPanel.userColHdrs, GWLibRightsPanel.userColAttrs, userFilters, 0);
			}
			return;
		}
		else if (source == distRadio)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				if (distFilters == null)
				{
					distFilters = new BasicAttributes();
					distFilters.put("Search Index", new Integer(249));
					distFilters.put(String.valueOf("Search New Record Type"), new Integer(110));
					distFilters.put(String.valueOf(50075), new Integer(2));
				}

				selector.resetSearch(GWLibRightsPanel.distColHdrs, GWLibRightsPanel.distColAttrs, distFilters, 0);
			}
			return;
		}

		selectionModel.isSelectionEmpty();

		for (i = 0; i < PUB_CHECKS; i++)
		{
			if (source == pubChecks[i])
			{
				if (pubChecks[i].isSelected())
				{
					// Updates one public bit, writes it, then refreshes the individual group,
					// whose effective rights and enabled boxes depend on the public mask.
					rights |= masks[i];
				}
				else
				{
					rights &= ~masks[i];
				}

				setPubRights();
				updateIndGroup();
				return;
			}
		}

		min = selectionModel.getMinSelectionIndex();
		max = selectionModel.getMaxSelectionIndex();

		// Individual boxes change nothing when no row is selected.
		if (min < 0)
		{
			return;
		}

		// The loop stops before index 6 so that Manage falls through to its own branch. The
		// clicked right is set or cleared on every selected member, and each member is written
		// separately.
		for (i = 0; i < IND_CHECKS - 1; i++)
		{
			if (source == indChecks[i])
			{
				boolean select = indChecks[i].isSelected();

				for (int j = min; j <= max; j++)
				{
					if (selectionModel.isSelectedIndex(j))
					{
						info = (Info)listModel.getElementAt(j);

						if (select)
						{
							info.rights |= masks[i];
						}
						else
						{
							info.rights &= ~masks[i];
						}

						setIndRights(info);
					}
				}
				return;
			}
		}

		if (source == manageCheck)
		{
			boolean select = manageCheck.isSelected();

			for (i = min; i <= max; i++)
			{
				if (selectionModel.isSelectedIndex(i))
				{
					info = (Info)listModel.getElementAt(i);

					if (select)
					{
						// Selecting Manage grants all seven bits. Because the masks are distinct
						// bits, the sum equals their OR:
						// 0x0001+0x0004+0x0002+0x0200+0x0008+0x0080+0x1000 = 0x128F. Clearing
						// Manage removes only 0x1000 and leaves the other rights in place.
						info.rights =
							masks[0] +
							masks[1] +
							masks[2] +
							masks[3] +
							masks[4] +
							masks[5] +
							masks[6];
					}
					else
					{
						info.rights &= ~masks[6];
					}

					setIndRights(info);
				}
			}

			// The refresh re-applies the Manage rule, which enables or disables the six ordinary
			// boxes.
			updateIndGroup();
			return;
		}
	}

	private void setPubRights()
	{
		try
		{
			// Writes the whole public mask as one integer, not a single bit.
			gwObj.setAttrValue(ACCESS_RIGHTS, new Integer(rights));
		}
		catch(NamingException e)
		{
			Debug.traceException(e);
		}
	}

	private void setIndRights(Info info)
	{
		try
		{
			// The old value is removed while attrs still holds the rights it was added with; only
			// then is the new mask put in and the same object added back.
			Attributes attrs = info.attrs;

			gwObj.removeAttrValue(LIB_MEMBERS, attrs);

			attrs.put(ACCESS_RIGHTS, new Integer(info.rights));

			gwObj.addAttrValue(LIB_MEMBERS, attrs);
		}
		catch(NamingException e)
		{
			Debug.traceException(e);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

		if (source == addButton)
		{
			// Each click builds a new selector and new radio buttons, replacing the previous field
			// values.
			selector = new GWObjectSelector(proxy.getMPEC(), userColHdrs, ictx);

			ButtonGroup group = new ButtonGroup();
			JPanel panel = new JPanel();
			panel.setLayout(new GridBagLayout());

			userRadio = new JRadioButton("Users");
			userRadio.addItemListener(this);

			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.SOUTHWEST;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			panel.add(userRadio, constraints);
			group.add(userRadio);

			distRadio = new JRadioButton("Distribution Lists");
			distRadio.addItemListener(this);

			constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.gridx = 0;
			panel.add(distRadio, constraints);
			group.add(distRadio);

			selector.setRightPanel(panel);

			selector.setLocationRelativeTo(this);
			// Selecting the user radio here fires itemStateChanged, which runs the first user
			// search. The selector must already be assigned before this call.
			userRadio.setSelected(true);

			// A result of 0 is treated as confirmation; any other result adds nothing.
			if (selector.showDialog() == 0)
			{
				Object[] data = selector.getSelectedRowData();
				PleaseWait pw = new PleaseWait(proxy.getMPEC(), Resource2.getString("PleaseWait"), null, data.length, false);

				for (int i = 0; i < data.length; i++)
				{
					try
					{
						// Row data follows the column attribute order: 0 is the object name, 1 the
						// domain, 2 the host.
						Object objs[] = (Object[])data[i];
						Dho dho = new Dho((String)objs[1], (String)objs[2], (String)objs[0]);
						String d = dho.toString();

						Info info = new Info();
						info.dom = dho.getDomain();
						info.host = dho.getHost();
						info.name = dho.getObject();

						// contains relies on Info.equals, a case-insensitive name.host.dom
						// comparison, so a member already listed is skipped with no directory
						// write.
						if (listModel.contains(info))
						{
							continue;
						}

						info.rights = 0;
						info.dn = AssocUtils.getDnFromDho(ictx, dho);

						Debug.trace("adding DHO / DN: " + d + " / " + info.dn);

						// The DN goes into "Member" only when a DN was found and the member shares
						// the library's tree.
						if (info.dn != null && AssocUtils.inSameTree(ictx, libDho, dho))
						{
							gwObj.addAttrValue("Member", info.dn);
						}

						Attributes attrs = new BasicAttributes();

						// The member type written is 2 for distribution lists and 6 for users, the
						// same values the two radio filters search on.
						attrs.put(GWLibRightsPanel.REAL_MEMBER_TYPE, new Integer(distRadio.isSelected() ? 2 : 6));
						attrs.put(GWLibRightsPanel.MEMBER_NAME, info.name);
						attrs.put(GWLibRightsPanel.MEMBER_HOST_NAME, info.host);
						attrs.put(GWLibRightsPanel.MEMBER_DOM_NAME, info.dom);
						attrs.put(ACCESS_RIGHTS, new Integer(info.rights));

						info.attrs = attrs;
						gwObj.addAttrValue(LIB_MEMBERS, attrs);

						int index = addListElement(info);

						list.setSelectedIndex(index);
						// Scrolls to an estimated position, the index's share of the list times
						// its height. Example: index 5 of 20 in a 400-pixel list gives 100.
						scrollPane.getVerticalScrollBar().setValue((int)((index/(float)listModel.getSize())*list.getHeight()));
					}
					catch(Exception ex)
					{
						// A row that fails is traced and skipped; the remaining rows are still
						// processed.
						Debug.traceException(ex);
					}
				}

				pw.dispose();
			}

			proxy.fixFocus();
		}
		else if (source == deleteButton)
		{
			int min = selectionModel.getMinSelectionIndex();
			int max = selectionModel.getMaxSelectionIndex();
			Info info;

			// Walks from max down to min so that removing row i does not shift the lower selected
			// rows still to be visited. A row whose directory removal throws stays in the list.
			for (int i = max; i >= min; i--)
			{
				if (selectionModel.isSelectedIndex(i))
				{
					info = (Info)listModel.getElementAt(i);

					try
					{
						gwObj.removeAttrValue(LIB_MEMBERS, info.attrs);

						if (info.dn != null)
						{
							gwObj.removeAttrValue("Member", info.dn);
						}
						listModel.removeElementAt(i);
					}
					catch(NamingException ex)
					{
						Debug.traceException(ex);
					}
				}
			}

			// Refreshes the boxes and buttons for whatever selection remains after the removals.
			updateIndGroup();
		}
	}

	/**
	 * Holds one member row. Both equality and the list's sort order come from toString, so two
	 * members differing only in case count as duplicates.
	 */
	private class Info
	{
		int rights;
		String dn;
		String dom;
		String host;
		String name;
		Attributes attrs;

		public boolean equals(Object o)
		{
			if (!(o instanceof Info))
			{
				return(false);
			}

			return toString().equalsIgnoreCase(o.toString());
		}

		public String toString()
		{
			return(name + "." + host + "." + dom);
		}
	}
}
