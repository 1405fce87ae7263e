/*
 * Builds the gateway timing property page. Four numeric attributes of the gateway's directory
 * context are grouped in a DsuiGroup over an EdcModel, each edited by an IncrementEditor and
 * written back through a PropertyChangeController. The constructor reads the context from the
 * PageProxy before initComponents runs, and editing is enabled or disabled once from the proxy's
 * flag.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.IncrementEditor;
import com.novell.gw.admin.ui.PropertyChangeController;
import com.novell.gw.ds.ExtendedDirContext;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JPanel;

public class GWGatewayTimePanel extends JPanel
{
    private ExtendedDirContext gatewayObj = null;
    private DsuiGroup group;
    private Box outerBox, innerBox;
    private PageProxy proxy;

    public GWGatewayTimePanel(PageProxy proxy)
    {
        this.proxy = proxy ;
        gatewayObj = proxy.getDirCtx() ;
	initComponents();
    }

    public void initComponents()
    {
	boolean allowPropertyEditing = proxy.allowPropertyEditing() ;

	EdcModel model = new EdcModel(gatewayObj);
	group = new DsuiGroup(model);
	    // Unlike the options page, these editors get no shared layout object; cycle and minimum
	    // run time take bounds 0 and 9999, and sleep time takes 0 and 999.
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_CYCLE_TIME), new IncrementEditor(0, 9999), new PropertyChangeController());
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_MIN_RUN_TIME), new IncrementEditor(0, 9999), new PropertyChangeController());
	    group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_SLEEP_TIME), new IncrementEditor(0, 999), new PropertyChangeController());
	    // This attribute is given by its raw number rather than by an FDocConst name.
	    group.addDsui(new DsuiAttrDescriptor(50055), new IncrementEditor(0, 9999), new PropertyChangeController());
	group.setEnabled(allowPropertyEditing) ;
	innerBox = Box.createVerticalBox();
	    innerBox.add(Box.createVerticalStrut(10));
	    innerBox.add(group.getView());
	outerBox = Box.createHorizontalBox();
	    outerBox.add(Box.createHorizontalStrut(10));
	    outerBox.add(innerBox);
	    outerBox.add(Box.createHorizontalStrut(10));
	setLayout(new BorderLayout());
	add(outerBox, "North");

    }

} // end of class GWGatewayTimePanel
