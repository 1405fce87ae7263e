/*
 * Builds a gateway options property page in which each row edits one attribute of the gateway's
 * directory context. The constructor takes that context from the PageProxy and then calls
 * initComponents. initComponents binds every attribute to an EdcModel through a DsuiGroup and
 * pairs each editor with a controller: choice editors with ItemController, bounded number editors
 * with PropertyChangeController, and the host-remap string with StringController. When the context
 * is a GwAssocContext, an HTTP user and password panel is appended. Whether anything can be edited
 * is decided once, from the proxy, while the page is built.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.IncrementEditor;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.PropertyChangeController;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JPanel;

public class GWGatewayOptionPanel extends JPanel
{
    private ExtendedDirContext gatewayObj = null;
    private DsuiGroup group;
    private Box outerBox, innerBox;
    private PageProxy proxy;

    public GWGatewayOptionPanel(PageProxy proxy)
    {
        this.proxy = proxy ;
        gatewayObj = proxy.getDirCtx() ;
	initComponents();
    }

    public void initComponents()
    {
	boolean allowPropertyEditing = proxy.allowPropertyEditing() ;

	EdcModel model = new EdcModel(gatewayObj);
	// One layout object is passed to every editor below, so all rows are laid out by the same
	// instance.
	DsuiLayout dsuiLayout = new DsuiLayout(0.55);
	group = new DsuiGroup(model);
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_DO_SYNC), new ChoiceEditor(dsuiLayout), new ItemController());
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_ACCT_RPT_ENABLED), new ChoiceEditor(dsuiLayout), new ItemController());
            group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_FRGN_TEXT_STATUS_ENABLED), new ChoiceEditor(dsuiLayout), new ItemController());
            group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_CS_STAT_LEVEL), new ChoiceEditor(dsuiLayout), new ItemController());
            group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_RCVRY_ENABLED), new ChoiceEditor(dsuiLayout), new ItemController());
	    // Each number editor gets its own pair of bounds: 1 and 99 for the retry count, 0 and 9999
	    // for the interval and re-init period, and 0 and 999 for the correlation age.
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_RETRY_COUNT), new IncrementEditor(dsuiLayout, 1, 99), new PropertyChangeController());
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_RETRY_INTERVAL), new IncrementEditor(dsuiLayout, 0, 9999), new PropertyChangeController());
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_REINIT_PERIOD), new IncrementEditor(dsuiLayout, 0, 9999), new PropertyChangeController());
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_HOST_REMAP), new StringEditor(dsuiLayout), new StringController());
            group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_CORR_ENABLED), new ChoiceEditor(dsuiLayout), new ItemController());
            group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_CORRELATION_AGE), new IncrementEditor(dsuiLayout, 0, 999), new PropertyChangeController());
	// Called after all rows are added, so the proxy's editing flag reaches every one of them.
	group.setEnabled(allowPropertyEditing) ;

	innerBox = Box.createVerticalBox();
	    innerBox.add(group.getView());
	    innerBox.add(Box.createVerticalStrut(2));
	    // Only association contexts get the access panel, and it is enabled from the same flag as
	    // the group.
	    if (gatewayObj instanceof GwAssocContext)
	    {
		TitledAccessPanel accessPanel = new TitledAccessPanel(proxy, String.valueOf(FDocConst.ATTR_HTTP_USER), String.valueOf(FDocConst.ATTR_HTTP_PASSWORD), "HTTPSettings") ;
		accessPanel.setEnabled(allowPropertyEditing) ;
		innerBox.add(accessPanel);
	    }

	outerBox = Box.createHorizontalBox();
	    outerBox.add(Box.createHorizontalStrut(10));
	    outerBox.add(innerBox);
	    outerBox.add(Box.createHorizontalStrut(10));
	setLayout(new BorderLayout());
	// The BorderLayout north slot keeps the content at its preferred height at the top instead of
	// stretching it over the page.
	add(outerBox, "North");
    }

} // end of class GWGatewayOptionPanel
