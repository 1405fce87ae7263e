/*
 * Builds a distribution-list identification page whose controls edit the given directory object: a
 * DsuiGroup built with the "GW_DN" key, a post office picker, and description and visibility
 * editors. Each control is disabled when the proxy disallows property editing. Edits go to obj
 * through the shared EdcModel and the picker, and nothing is stored until saveData commits obj.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWPostOfficePicker;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.SelectionEditor;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.TextAreaEditor;
import com.novell.gw.ds.ExtendedDirContext;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JPanel;

public class GWDistListID extends JPanel implements MiniPageSnapin
{
	private ExtendedDirContext obj;

	private PageProxy proxy;

	public GWDistListID( ExtendedDirContext obj, PageProxy pageProxy )
	{
		super();
		this.obj = obj;
		this.proxy = pageProxy;
		proxy.getNSObject();

		boolean allowEdit = proxy.allowPropertyEditing();

		Resource2.getInstance();

		Container headerBox = Box.createVerticalBox();
		setLayout( new BorderLayout( 0, 0 ) );

		headerBox.add( Box.createVerticalStrut( 10 ) );

		// Collection of things that we put together
		EdcModel edcModel = new EdcModel( obj );
		DsuiGroup g = new DsuiGroup( edcModel, "GW_DN" );
		g.setEnabled( allowEdit );

		headerBox.add( g.getView() );
		headerBox.add( Box.createVerticalStrut( 10 ) );

		// The picker works on the same object as the groups, is configured with context changes
		// turned off, and receives the page proxy.
		final GWPostOfficePicker postOfficePicker = new GWPostOfficePicker(
				this.obj, false );
		postOfficePicker.setEnabled( allowEdit );
		postOfficePicker.setPickerType( 1 );
		postOfficePicker.setContextChangeAllowed( false );
		postOfficePicker.setPageProxy( proxy );
		headerBox.add( postOfficePicker );
		headerBox.add( Box.createVerticalStrut( 1 ) );

		// Description uses a text-area editor with a string controller, and visibility a selection
		// editor with an item controller.
		DsuiGroup g2 = new DsuiGroup( edcModel );
		g2.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_DESCRIPTION ), new TextAreaEditor(),
				new StringController() );
		g2.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_OBJ_VISIBILITY ), new SelectionEditor(),
				new ItemController() );
		g2.setEnabled( allowEdit );

		headerBox.add( g2.getView() );
		headerBox.add( Box.createVerticalGlue() );

		Container headerPanel = Box.createHorizontalBox();
		headerPanel.add( Box.createHorizontalStrut( 10 ) );
		headerPanel.add( headerBox );
		headerPanel.add( Box.createHorizontalStrut( 10 ) );
		add( headerPanel, BorderLayout.NORTH );
	}

	/**
	 * Commits all pending edits on obj at once; on NamingException the error is shown through the
	 * proxy's MPEC and false is returned so the caller can tell the save failed.
	 */
	public boolean saveData()
	{
		try
		{
			obj.commit();
		}
		catch( NamingException ne )
		{
			ErrorUtils.showError( proxy.getMPEC(), ne );
			return false;
		}
		return true;
	}

}
