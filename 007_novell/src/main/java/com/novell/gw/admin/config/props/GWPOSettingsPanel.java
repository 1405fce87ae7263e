/*
 * Builds the post office settings page, whose parts are stacked vertically with side padding and
 * pinned to the top. A DsuiGroup binds editors for network type, software directory, access mode,
 * delivery mode and a live-move flag to attributes of the directory context through a shared
 * EdcModel. Below it are a read-only restore-area line and a titled panel for the remote user and
 * password. Editing of the group and access panel follows allowPropertyEditing.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.ui.BooleanEditor;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.SelectionEditor;
import com.novell.gw.admin.ui.SoftwareDirEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;

import java.awt.BorderLayout;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GWPOSettingsPanel extends JPanel {
	private ExtendedDirContext obj;
    private GWPageProxy proxy;

	public GWPOSettingsPanel(final GWPageProxy proxy) {
        this.proxy = proxy;
        this.obj = proxy.getDirCtx();
		proxy.getNSObject();
        
		boolean allowEdit = proxy.allowPropertyEditing();

		setLayout(new BorderLayout(0,0));

		Box box = Box.createVerticalBox();

		EdcModel model = new EdcModel(obj);

		DsuiGroup group = new DsuiGroup(model);
		group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_CONFIG_NET_TYPE, 
				Resource2.getString("NetType")),
				new SelectionEditor());
		group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_SOFTWARE_AREA_GUID,
				Resource2.getString("SoftwareDir")),
				new SoftwareDirEditor(GWServiceSnapin.getInitialContext()));
		group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_CLISRV_MODE,
				Resource2.getString("AccessMode")), 
				new ChoiceEditor());
		group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_CS_DELIVERY_MODE, 
				Resource2.getString("DeliveryMode")),
				new ChoiceEditor());
		group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DISABLE_LIVE_MOVE), 
				new BooleanEditor());
		group.setEnabled(allowEdit);
		box.add(group.getView());		

		// "Restore area:" data
		try {
			JPanel p = new JPanel();
			p.setLayout(new DsuiLayout());
			JLabel l = new JLabel(Resource2.getString("RestoreArea"));
			p.add(l, DsuiLayout.LABEL);
			JLabel data = new JLabel();
			p.add(data, DsuiLayout.FIELD);
			box.add(p);
			// look up the restore area and display its name
			String pid= (String)obj.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME));
			if(pid!=null)
			{
				String rareadn= ((GwDirContext)((GwAssocContext)obj).getGwDirContext()).
									getRestoreAreaName(
									pid,
									(String)obj.getAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME)),
									(String)obj.getAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME)));
				// A null or empty name shows the NotSetInBraces resource text instead.
				String rareatext= (rareadn != null && rareadn.length() > 0) ? rareadn : Resource2.getString("NotSetInBraces");
				data.setText(rareatext);
			}
		} catch(NamingException ne){
			Debug.traceException(ne);
			Debug.trace("GWPOSettingsPanel ex= "+ne);
		}		

		box.add(Box.createVerticalStrut(5));

		TitledAccessPanel accessPanel = new TitledAccessPanel(proxy,
				String.valueOf(FDocConst.ATTR_REMOTE_USER), String.valueOf(FDocConst.ATTR_REMOTE_PASSWORD),
				"RemoteSettings");
		accessPanel.setEnabled(allowEdit);
		box.add(accessPanel);

		// Takes up extra vertical space; because hor sits in NORTH, the page keeps its preferred
		// height.
		box.add(Box.createVerticalGlue());

		Box hor = Box.createHorizontalBox();
		hor.add(Box.createHorizontalStrut(10));
		hor.add(box);
		hor.add(Box.createHorizontalStrut(10));
		add(hor, BorderLayout.NORTH);		
	}
}
