/*
 * Shows a post office picker and four directory attributes of the page's context, each edited
 * through a DsuiGroup bound to that context. Edits stay in the context until saveData commits
 * them. A NamingException is reported against proxy.getMPEC(), and saveData then returns false.
 */
package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWPostOfficePicker;
import com.novell.gw.admin.ui.DateTimeEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.SelectionEditor;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;

import java.awt.BorderLayout;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class TemplateInfoPanel
	extends JPanel
	implements MiniPageSnapin {
    private ExtendedDirContext obj;
    private ObjectEntry treeOE;
    private GWPostOfficePicker poPicker;
    private PageProxy proxy;

    public TemplateInfoPanel(PageProxy proxy) {
	this.proxy = proxy;
	// The context comes from the proxy before initComponents runs, because both the picker and the
	// EdcModel bind to it.
	obj = proxy.getDirCtx();
	initComponents();
    }

    private void initComponents() {
	setLayout(new BorderLayout());

	JPanel panel = new JPanel();
	panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
	panel.setBorder(new EmptyBorder(10, 10, 10, 10));

	// The picker works on the same context and is linked to the page proxy.
	poPicker = new GWPostOfficePicker(obj, true);
	poPicker.setPickerType(0);
	poPicker.setPageProxy(proxy);
	panel.add(poPicker);
	panel.add(Box.createVerticalStrut(2));

	EdcModel model = new EdcModel(obj);
	DsuiGroup gp = new DsuiGroup(model);
        // Each descriptor pairs an attribute id with a localized label, and the editor is picked
        // by value kind: selection, string or date-time.
        gp.addDsui(new DsuiAttrDescriptor("NGW: Visibility",
	    DsuiResource.getString("50076.label")),
	    new SelectionEditor());
	gp.addDsui(new DsuiAttrDescriptor("NGW: Account ID",
	    DsuiResource.getString("50116.label")),
	    new StringEditor());
	gp.addDsui(new DsuiAttrDescriptor("NGW: Mailbox Expiration Time",
	    DsuiResource.getString("50138.label")),
	    new DateTimeEditor());
	gp.addDsui(new DsuiAttrDescriptor("NGW: Gateway Access",
	    DsuiResource.getString("59001.label")),
	    new StringEditor());
	panel.add(gp.getView());

	this.add(panel, BorderLayout.NORTH);

    }

    /**
     * Commits every pending change in the context in one call.
     */
    public boolean saveData() {
	try {
	    obj.commit();
	    return true;
	}
	catch (NamingException e) {
	    ErrorUtils.showError(proxy.getMPEC(), e);
	}
	return false;
    }

}
