/*
 * Shows a post office picker and an editable description for the proxy's directory context, and
 * writes changes back with one commit. The description editor is disabled when the proxy does not
 * allow editing.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWPostOfficePicker;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.Dsui;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.TextAreaEditor;
import com.novell.gw.ds.ExtendedDirContext;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JPanel;

public class GWExtPOInfoPanel extends JPanel implements MiniPageSnapin
{
	private ExtendedDirContext obj;
	private GWExtPageProxy proxy;

	public GWExtPOInfoPanel( GWExtPageProxy proxy )
	{
		this.proxy = proxy;
		obj = proxy.getDirCtx();

		Container panel = Box.createVerticalBox();
		setLayout(new BorderLayout(0, 0));
		panel.add( Box.createVerticalStrut( 20 ) );

		// The picker works on the same context as the description, so one commit in saveData saves
		// both.
		GWPostOfficePicker dompicker = new GWPostOfficePicker(obj, false);
		panel.add(dompicker);
		panel.add(Box.createVerticalStrut(1));

		EdcModel model = new EdcModel(obj);
		Dsui dsui = new Dsui(new DsuiAttrDescriptor(
			FDocConst.ATTR_DESCRIPTION, Resource2.getString("Description")),
			model, new TextAreaEditor(),
			new StringController() );
		panel.add(dsui.getView());
		panel.add(Box.createVerticalStrut(20));
		panel.add(Box.createVerticalGlue());

		Container hbox = Box.createHorizontalBox();
		hbox.add(Box.createHorizontalStrut(20));
		hbox.add(panel);
		hbox.add(Box.createHorizontalStrut(20));
		add(hbox, BorderLayout.NORTH);

		if( !proxy.allowPropertyEditing() )
		{
			dsui.setEnabled( false );
		}
	}

	/**
	 * Commits the context; on a NamingException the error is shown against the proxy's MPEC and
	 * false is returned.
	 */
	public boolean saveData()
	{
		boolean success = true;

		try
		{
			obj.commit();
		}
		catch(NamingException e)
		{
			ErrorUtils.showError( proxy.getMPEC(), e );
			success = false;
		}

		return success;
	}
}
