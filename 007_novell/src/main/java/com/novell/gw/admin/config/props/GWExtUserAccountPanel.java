/*
 * Shows where a user's mailbox lives: a post office picker, a mailbox ID field and a DsuiGroup
 * built with the key "GW_OTHER". All three are editable only when the proxy reports write rights.
 * The ID field and the group share one EdcModel over the proxy's directory context, and the picker
 * works on that same context and also gets the proxy. The class does not implement MiniPageSnapin,
 * and its page id 301 is not one that the proxy's saveData forwards.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.GWPostOfficePicker;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.Dsui;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.Box;
import javax.swing.JPanel;

public class GWExtUserAccountPanel extends JPanel {

	private static final String DOM_NAME =String.valueOf(FDocConst.ATTR_DOM_NAME);
	private static final String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
	private static final String OBJ_NAME =String.valueOf(FDocConst.ATTR_OBJ_NAME);

	private Resource2 res = Resource2.getInstance();
	private ExtendedDirContext obj;
	private DsuiGroup mouiGroup;
	private GWPostOfficePicker poPicker;

	private PageProxy pageProxy;

	/**
	 * Reads the context and the edit rights from the proxy during construction, so the proxy must
	 * already have resolved its context.
	 */
	public GWExtUserAccountPanel(PageProxy pageProxy)
	{
		this.pageProxy = pageProxy;
		obj = pageProxy.getDirCtx();

		boolean enable = pageProxy.allowPropertyEditing();

		setLayout(new BorderLayout(0, 0));
		Container con = Box.createVerticalBox();
		Container con1;
		con.add(Box.createVerticalStrut(20));
		poPicker = new GWPostOfficePicker(obj, false);
		poPicker.setEnabled(enable);
		poPicker.setPageProxy(pageProxy);
		con.add(poPicker);
		con.add(Box.createVerticalStrut(1));
		// One model shared by the ID field and the group, so both read and write the same context.
		EdcModel edcModel = new EdcModel(obj);
		Dsui moiDsui = new Dsui(
			new DsuiAttrDescriptor(FDocConst.ATTR_OBJ_NAME, Resource2.getString("MailBox_ID")),
			edcModel,
			new StringEditor(),
			new StringController());
		moiDsui.setEnabled(enable);
		con.add(moiDsui.getView());
		con.add(Box.createVerticalStrut(1));
		mouiGroup = new DsuiGroup(edcModel, "GW_OTHER");
		mouiGroup.setEnabled(enable);
		con.add(mouiGroup.getView());
		con.add(Box.createVerticalStrut(20));
		con.add(Box.createVerticalGlue());

		// Wraps the column in 20-pixel side margins and pins it to the top of the BorderLayout.
		con1 = Box.createHorizontalBox();
		con1.add(Box.createHorizontalStrut(20));
		con1.add(con);
		con1.add(Box.createHorizontalStrut(20));
		add(con1, BorderLayout.NORTH);
	}
}
