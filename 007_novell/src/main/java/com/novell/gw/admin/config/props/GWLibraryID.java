/*
 * Builds the library identity page and saves it. initComponents stacks a post office picker over a
 * DsuiGroup that edits the description, starting version number, archive size limit and local name
 * of the library's directory context, and shows its DN. Both parts are enabled from the proxy's
 * editing flag. GWSaveData commits the context the picker and editors were built on and reports a
 * NamingException through the proxy's MPEC link.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWPostOfficePicker;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.IncrementEditor;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.PropertyChangeController;
import com.novell.gw.admin.ui.ReadOnlyEditor;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.admin.ui.TextAreaEditor;
import com.novell.gw.ds.ExtendedDirContext;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JPanel;

public class GWLibraryID extends JPanel
{
    private PageProxy proxy;
    private ExtendedDirContext gwObj;

    public GWLibraryID(PageProxy proxy)
    {
	this.proxy = proxy;
	this.gwObj = proxy.getDirCtx();
        initComponents();
    }

    public void initComponents()
    {
	boolean allowPropertyEditing = proxy.allowPropertyEditing() ;

	setLayout(new BorderLayout());
	Container innerBox = Box.createVerticalBox();
	    innerBox.add(Box.createVerticalStrut(10));
	    // The picker gets the same context object that the attribute group edits.
	    GWPostOfficePicker picker = new GWPostOfficePicker(gwObj, false);
	    picker.setEnabled(allowPropertyEditing);
	    innerBox.add(picker);
	    innerBox.add(Box.createVerticalStrut(2));
	    EdcModel model = new EdcModel(gwObj);
	    DsuiGroup group = new DsuiGroup(model);
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DESCRIPTION), new TextAreaEditor(), new StringController());
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_START_VER_NUM), new ChoiceEditor(), new ItemController());
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_ARCH_MAX_SIZE), new IncrementEditor(), new PropertyChangeController());
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_LIB_LOCAL_NAME), new StringEditor(), new StringController());
	    // The DN row is the only one added without a controller.
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DN), new ReadOnlyEditor());
	    group.setEnabled(allowPropertyEditing);
	    innerBox.add(group.getView());
            innerBox.add(Box.createVerticalStrut(10));
	Container outerBox = Box.createHorizontalBox();
	    outerBox.add(Box.createHorizontalStrut(10));
	    outerBox.add(innerBox);
	    outerBox.add(Box.createHorizontalStrut(10));
	add(outerBox, BorderLayout.NORTH);
    }

    /**
     * Returns false after showing the error when commit throws, so a caller can tell a failed save
     * from a successful one.
     */
    public boolean GWSaveData()
    {
	try
	{
	    gwObj.commit();
	}
	catch (NamingException n)
	{
	    ErrorUtils.showError(proxy.getMPEC(), n);
	    return false;
	}
	return true;
    }

} // end of class GWLibraryID
