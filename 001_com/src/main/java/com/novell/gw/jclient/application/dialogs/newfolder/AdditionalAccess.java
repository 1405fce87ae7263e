/*
 * Builds a titled panel whose border names the user held in strUser, with three unchecked
 * checkboxes for add, edit and delete on one row. The constructor runs build once, and setEnabled
 * passes the enabled state on to all three boxes.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class AdditionalAccess extends JPanel
{
	private static Logger logger = Logger.getLogger(AdditionalAccess.class);

	private String strUser = "";
	private JCheckBox	cbAdd;
	private JCheckBox	cbEdit;
	private JCheckBox	cbDelete;

	/** Creates a new instance of the AdditionalAccess class */
	public AdditionalAccess()
	{
		build();
	}

	public String getStrUser()
	{
		return strUser;
	}

	public void setStrUser(String user)
	{
		strUser = user;
	}

	public void build()
	{
		// The title is formatted here from strUser as it stands at this moment. When the
		// constructor calls build, strUser still has its initial value, so a later setStrUser
		// changes only the stored string.
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.formatString(StringResources.ADDITIONAL_ACCESS_FOR, new String[]{strUser}), TitledBorder.LEFT, TitledBorder.TOP));
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints constraint = new GridBagConstraints();

		setLayout(gbl);

		constraint.gridy = 0;
		// Each box has weight 1.0, so extra width is shared evenly across columns 1 to 3. Column 0
		// holds nothing.
		constraint.weightx = 1.0;
		constraint.anchor = GridBagConstraints.CENTER;
		cbAdd = new JCheckBox(StringResources.ADD, false);
		constraint.gridx = 1;
		gbl.setConstraints(cbAdd, constraint);
		add(cbAdd);
		cbEdit = new JCheckBox(StringResources.EDIT, false);
		constraint.gridx = 2;
		gbl.setConstraints(cbEdit, constraint);
		add(cbEdit);
		cbDelete = new JCheckBox(StringResources.DELETE, false);
		constraint.gridx = 3;
		gbl.setConstraints(cbDelete, constraint);
		add(cbDelete);
	}
	
	/**
	 * JPanel.setEnabled does not reach child components, so the state is set on each checkbox
	 * here.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		cbAdd.setEnabled(enabled);
		cbEdit.setEnabled(enabled);
		cbDelete.setEnabled(enabled);
	}
}
