/*
 * Shows a user's network id, names, title, department, phone and fax as string editors bound to
 * the proxy's directory context, enabled only when the proxy allows editing. saveData commits
 * through UserMoveUtility and not directly on the context.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Entry information page; its fields are wired up once in the constructor and saved only through
 * saveData.
 */
public class GWExtEntInfoPanel extends JPanel implements MiniPageSnapin
{
	private ExtendedDirContext obj;
	private PageProxy proxy;

	public GWExtEntInfoPanel( PageProxy proxy )
	{
		this.proxy = proxy;
		obj = proxy.getDirCtx();
		boolean allowEditing = proxy.allowPropertyEditing();

		Container panel = Box.createVerticalBox();
		setLayout(new BorderLayout(0, 0));
		panel.add( Box.createVerticalStrut( 20 ) );

		EdcModel model = new EdcModel( obj );
		DsuiGroup group = new DsuiGroup( model );
		// These descriptors carry no label text, unlike those on the other information pages.
		group.addDsui(new DsuiAttrDescriptor(
			FDocConst.ATTR_NETID),
			new StringEditor(), new StringController());
		group.addDsui(new DsuiAttrDescriptor(
			FDocConst.ATTR_GIVEN_NAME),
			new StringEditor(), new StringController());
		group.addDsui(new DsuiAttrDescriptor(
			FDocConst.ATTR_LAST_NAME),
			new StringEditor(), new StringController());
		group.addDsui(new DsuiAttrDescriptor(
			FDocConst.ATTR_TITLE),
			new StringEditor(), new StringController());
		group.addDsui(new DsuiAttrDescriptor(
			FDocConst.ATTR_DEPT ),
			new StringEditor(), new StringController() );
		group.addDsui(new DsuiAttrDescriptor(
			FDocConst.ATTR_PHONE),
			new StringEditor(), new StringController());
		group.addDsui(new DsuiAttrDescriptor(
			FDocConst.ATTR_FAX_NBR),
			new StringEditor(), new StringController());

		// Sets both states, so the group is enabled when editing is allowed and disabled when it
		// is not.
		group.setEnabled( allowEditing );
		panel.add(group.getView());
		panel.add(Box.createVerticalStrut(20));
		panel.add(Box.createVerticalGlue());

		Container hbox = Box.createHorizontalBox();
		hbox.add(Box.createHorizontalStrut(20));
		hbox.add(panel);
		hbox.add(Box.createHorizontalStrut(20));
		add(hbox, BorderLayout.NORTH);
	}

	/**
	 * Returns the boolean from UserMoveUtility.commit, so that call may report failure without
	 * throwing; a NamingException is shown and turned into false.
	 */
	public boolean saveData()
	{
		boolean success = true;

		try
		{
			success = new UserMoveUtility( obj ).commit();
		}
		catch(NamingException e)
		{
			ErrorUtils.showError( proxy.getMPEC(), e );
			success = false;
		}

		return success;
	}
}
