/*
 * Opens an object selector in one of two modes, chosen by the type of the target component. A text
 * field gets users picked from all users. An ExcludePanel gets users or resources of the post
 * office picked in a combo box, with radio buttons to switch between the two. Each combo or radio
 * change runs resetTable, which builds search attributes and column lists and reloads the
 * selector. When the selector's reset returns 0, doOK copies the object ID of each selected row
 * into the target and disposes the selector.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Misc;
import com.novell.utility.localization.Loc;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.naming.directory.BasicAttributes;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class ExcludeDialog implements ItemListener
{
	private JComponent ppan = null;
	private CheckApp ckApp = null;
	private CheckPanel cpanel = null;
	private boolean libOption = false;
	private GWComboBox combo = null;
	private JButton infoBtn = null;
	private JScrollPane scrollPane = null;
	private JRadioButton usersRB = null, resRB = null;
	private GWObjectSelector selector = null;

	/**
	 * Each header array pairs with its attribute array position by position, so the two must keep
	 * the same length and order. Index 0 must stay the object name, because doOK reads it.
	 */
	private final static String userColHdrs[] =
	{
		Resource.getString("csObjectID"),
		Resource.getString("csDomain"),
		Resource.getString("csPostOffice"),
		Resource.getString("csLastName"),
		Resource.getString("csFirstName")
	};

	private final static String userColAttrs[] =
	{
		String.valueOf(FDocConst.ATTR_OBJ_NAME),
		String.valueOf(FDocConst.ATTR_DOM_NAME),
		String.valueOf(FDocConst.ATTR_HOST_NAME),
		String.valueOf(FDocConst.ATTR_LAST_NAME),
		String.valueOf(FDocConst.ATTR_GIVEN_NAME)
	};

	private final static String resColHdrs[] =
	{
		Resource.getString("csObjectID"),
		Resource.getString("csDomain"),
		Resource.getString("csPostOffice"),
		Resource.getString("csOwner"),
	};

	private final static String resColAttrs[] =
	{
		String.valueOf(FDocConst.ATTR_OBJ_NAME),
		String.valueOf(FDocConst.ATTR_DOM_NAME),
		String.valueOf(FDocConst.ATTR_HOST_NAME),
		String.valueOf(FDocConst.ATTR_OWNER),
	};

	public ExcludeDialog(CheckApp ckApp, CheckPanel cpanel, JComponent ppan, Object[] selPOs)
	{
		this.ckApp = ckApp;
		this.cpanel = cpanel;
		this.ppan = ppan;
		Frame sFrame = ckApp.getParentFrame();
		// Any other component is later cast to ExcludePanel in doOK.
		libOption = (ppan instanceof JTextField);
		selector = new GWObjectSelector(sFrame, userColHdrs, ckApp.getContext());
		if (libOption)
		{
			Debug.trace("In ExcludeDialog for LIB author");
		}
		else
		{
			Debug.trace("In ExcludeDialog for PO exclusions");
			combo = new GWComboBox(selPOs);
			combo.setLightWeightPopupEnabled(false);
			combo.setEditable(false);
			// The listener is added only after the first item is selected, so resetTable cannot
			// run before the radio buttons exist.
			combo.setSelectedIndex(0);
			combo.addItemListener(this);
			JPanel southPanel = new JPanel(new GridLayout(0,1), true);
			southPanel.setBorder(new EmptyBorder(0, 10, 10, 105));
			southPanel.add(combo);
			selector.setSouthPanel(southPanel);

			Dimension rDim = new Dimension(1, 10);
			JPanel rightPanel = Misc.getVerticalLayoutPanel();
			rightPanel.add(Box.createRigidArea(new Dimension(2, 20)));
			usersRB = NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("csUsers")),
				Loc.removeHotChar(Resource.getString("csUsers")),"This is a radio button");
			usersRB.setSelected(true);
			usersRB.addItemListener(this);
			rightPanel.add(usersRB);
			resRB = NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("csResources")),
				Loc.removeHotChar(Resource.getString("csResources")),"This is a radio button");
			resRB.addItemListener(this);
			rightPanel.add(resRB);
			ButtonGroup bg = new ButtonGroup();
			bg.add(usersRB);
			bg.add(resRB);

			selector.setRightPanel(rightPanel);
		}
		selector.setLocationRelativeTo(sFrame);
		// Fills the table once at construction. Later refills come from itemStateChanged.
		resetTable();
	}

	private void resetTable()
	{
		String colHdrs[], colAttrs[];
		BasicAttributes baAttrs = null;
		myObjectEntry poOE;

		if (libOption)
		{
			colHdrs = userColHdrs;
			colAttrs = userColAttrs;
			baAttrs = getAttrsAllUsers();
			selector.setSelectionMode(0);
		}
		else
		{
			selector.setSelectionMode(1);
			// The combo items must be myObjectEntry objects; the domain and host come from them.
			poOE = (myObjectEntry) combo.getSelectedItem();
			if (usersRB.isSelected())
			{
				colHdrs = userColHdrs;
				colAttrs = userColAttrs;
				baAttrs = getAttrsPOUsers(poOE);
			}
			else
			{
				colHdrs = resColHdrs;
				colAttrs = resColAttrs;
				baAttrs = getAttrsPOResources(poOE);
			}
		}
		// A result of 0 confirms the selection
		if (selector.resetTable(colHdrs, baAttrs, colAttrs,  0) == 0)
			doOK();
	}

	/**
	 * Same as getAttrsPOUsers except for the value stored under the 50075 key.
	 */
	private BasicAttributes getAttrsPOResources(myObjectEntry poOE)
	{
		BasicAttributes baAttrs = new BasicAttributes();
		baAttrs.put("Search Index", new Integer(248));
		baAttrs.put("Search New Record Type", new Integer(106));
		baAttrs.put(String.valueOf(50075), new Integer(5));
		baAttrs.put(String.valueOf(FDocConst.ATTR_DOM_NAME), poOE.getDomain());
		baAttrs.put(String.valueOf(FDocConst.ATTR_HOST_NAME), poOE.getHost());
		return baAttrs;
	}

	/**
	 * Same as getAttrsPOUsers but with search index 249 and no domain or host filter, so users are
	 * not limited to one post office.
	 */
	private BasicAttributes getAttrsAllUsers()
	{
		BasicAttributes baAttrs = new BasicAttributes();
		baAttrs.put("Search Index", new Integer(249));
		baAttrs.put("Search New Record Type", new Integer(106));
		baAttrs.put(String.valueOf(50075), new Integer(6));
		return baAttrs;
	}

	private BasicAttributes getAttrsPOUsers(myObjectEntry poOE)
	{
		BasicAttributes baAttrs = new BasicAttributes();
		baAttrs.put("Search Index", new Integer(248));
		baAttrs.put("Search New Record Type", new Integer(106));
		baAttrs.put(String.valueOf(50075), new Integer(6));
		baAttrs.put(String.valueOf(FDocConst.ATTR_DOM_NAME), poOE.getDomain());
		baAttrs.put(String.valueOf(FDocConst.ATTR_HOST_NAME), poOE.getHost());
		return baAttrs;
	}

	private void doOK()
	{
		// Each row is an Object[] whose first cell is the object name, because both attribute
		// lists start with ATTR_OBJ_NAME. In text-field mode each row overwrites the field, so the
		// last row wins. In exclude mode each row is added to the panel's list.
		Object d[] = selector.getSelectedRowData();
		for (int i = 0; i < d.length; i++)
		{
			Object o[] = (Object []) d[i];
			String str = (String) o[0];
			if (libOption)
				((JTextField) ppan).setText(str);
			else
				((ExcludePanel) ppan).updatePanel(str);
		}
		selector.dispose();
	}

	public void itemStateChanged(ItemEvent ie)
	{
		Debug.trace("ExcludeDialog.itemStateChanged");
		Object cmp = ie.getSource();
		if (cmp instanceof GWComboBox)
		{
			// Changing the combo fires DESELECTED for the old item and SELECTED for the new one.
			// Checking for SELECTED rebuilds the table once, not twice.
			int sc = ie.getStateChange();
			if (sc == ItemEvent.SELECTED)
				resetTable();
		}
		else if (cmp instanceof JRadioButton)
		{
			// The button group fires for the button being unselected as well. Only the newly
			// selected one rebuilds.
			if (((JRadioButton) ie.getSource()).isSelected())
				resetTable();
		}
	}
}
