/*
 * Shows the details of one nickname directory object, which comes from the page proxy. The page
 * has a label naming the owning object, a disabled owner picker, and a group of attribute editors.
 * The label text is built from three nickname-target attributes joined by Dho. The editor group
 * works on an EdcModel that wraps the same context that saveData later commits, so edits stay
 * pending until then. A failed commit is shown to the user through ErrorUtils and makes saveData
 * return false.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWOwnerPicker;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.DateTimeController;
import com.novell.gw.admin.ui.DateTimeEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.ReadOnlyEditor;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.utility.mpec.MPEC;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.naming.NamingException;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Page that shows the details of a GroupWise Nickname Object
 */
public class GWNickInfoPanel extends JPanel implements MiniPageSnapin {
	private static final int NEW = 0;
	private static final int EDIT = 1;

	private static final String OBJ_NAME = String.valueOf(FDocConst.ATTR_OBJ_NAME);
	private static final String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
	private static final String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
	
	private static final String NN_OBJ_DOM_NAME = String.valueOf(FDocConst.ATTR_NN_OBJ_DOM_NAME);
	private static final String NN_OBJ_HOST_NAME = String.valueOf(FDocConst.ATTR_NN_OBJ_HOST_NAME);
	private static final String NN_OBJ_NAME = String.valueOf(FDocConst.ATTR_NN_OBJ_NAME);
	
	private GWOwnerPicker picker;
	private MPEC mpec;
	
	private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
	private ExtendedDirContext nicknameObj;
	private PageProxy proxy;
	
	
	/**
	 * The context and MPEC are stored before initComponents runs because the owner label, the
	 * picker and the date editor all read them while the widgets are built.
	 */
	public GWNickInfoPanel(PageProxy proxy) {
		this.proxy = proxy;
		nicknameObj = proxy.getDirCtx();
	
		mpec = proxy.getMPEC();
		
		initComponents();
	}
	
	
	private void initComponents() {
		
		// Read-only mode disables only the attribute editor group. The picker is always disabled
		// and the owner label is never editable.
		boolean allowPropertyEditing = proxy.allowPropertyEditing();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gbc;
	
		// Owning object row
		JPanel postofficePanel = new JPanel();
		postofficePanel.setLayout(new DsuiLayout());
		postofficePanel.add(new JLabel(Resource2.getString("OwningObject")), DsuiLayout.LABEL);
		// getOwnerDho returns null if reading fails, and the label then shows no text.
		postofficePanel.add(new JLabel(getOwnerDho()), DsuiLayout.FIELD);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10,10,0,10);
		add(postofficePanel, gbc);
		
		// Owner object picker
		picker = new GWOwnerPicker(mpec, nicknameObj, 3);
		picker.setEnabled(false);
		picker.setLabel(Resource2.getString("DomPO"));
	
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(4, 10,0,10);
		add(picker, gbc);
		
		
		// DSUI 
		EdcModel model = new EdcModel(nicknameObj);
		DsuiGroup grp = new DsuiGroup(model);
		// Name is read-only. Visibility, given name, last name and expiration time get an editor
		// paired with a controller.
		grp.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_OBJ_NAME), new ReadOnlyEditor()); // Name
		grp.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_OBJ_VISIBILITY), new ChoiceEditor(), new ItemController());
		grp.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GIVEN_NAME), new StringEditor(), new StringController());
		grp.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_LAST_NAME), new StringEditor(), new StringController());
		grp.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_EXPIRE_TIME), new DateTimeEditor(mpec), new DateTimeController());
		
		grp.setEnabled(allowPropertyEditing);
		
		gbc = new GridBagConstraints(); 
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		// This last row has weighty 1.0 and a NORTH anchor, so spare height collects below the
		// editors and the rows stay at the top.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(4, 10, 10, 10);
		add(grp.getView(), gbc);
	}
	
	
	/**
	 * Reads the nicknamed object's domain, host and name attributes and formats them through Dho.
	 * Each value is cast to String. On NamingException the trace is logged and null is returned.
	 */
	private String getOwnerDho() {
		try {
			Object dom = nicknameObj.getAttrValue(NN_OBJ_DOM_NAME);
			Object post = nicknameObj.getAttrValue(NN_OBJ_HOST_NAME);
			Object name = nicknameObj.getAttrValue(NN_OBJ_NAME);
			Dho dho = new Dho((String) dom, (String) post, (String) name);
			return dho.toString();
		}
		catch (NamingException ne) {
			Debug.traceException(ne);
			return null;
		}
	}

	/**
	 * Commits every pending change on the nickname context. Returns true on success, or false
	 * after showing the error dialog.
	 */
	public boolean saveData() {
		boolean success = true;

		try {
			nicknameObj.commit();
		}
		catch (NamingException namingException) {
			ErrorUtils.showError(proxy.getMPEC(), namingException);
			success = false;
		}
	
		return success;
	}
	
	
}
