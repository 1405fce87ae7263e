/*
 * Builds a properties panel for an agent's log settings. It resolves the agent's directory context
 * and adds four attribute editors to one DsuiGroup, chosen by whether the context is an MTA, POA
 * or gateway. It then wraps the group's view in padded boxes. The editors cover the log file path,
 * the disk logging level, the maximum log age and the maximum log space. POA contexts use their
 * own age and size attributes, and the gateway's level choice editor is given its own settings
 * key.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.NSObject;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GatewayDirContext;
import com.novell.gw.admin.directory.MTADirContext;
import com.novell.gw.admin.directory.POADirContext;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.FileEditor;
import com.novell.gw.admin.ui.IncrementEditor;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.PropertyChangeController;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JPanel;

public class GWAgentLogPanel extends JPanel {

    private ExtendedDirContext gatewayObj;
    private NSObject nsObj;

    private PageProxy proxy;

    private DsuiGroup group;
    private Box outerBox, innerBox;

    /**
     * 1024 × 1024, so the size editors' upper bound is one gigabyte when the value is counted in
     * kilobytes.
     */
    private static final int ONE_GIG_IN_KBYTES = 1048576;

    /**
     * Constructs a new <code>GWAgentLogPanel</code>.
     */
    public GWAgentLogPanel(PageProxy proxy) {
	super();
	this.proxy = proxy;
	gatewayObj = proxy.getDirCtx();
	nsObj = proxy.getNSObject();
	initComponents();
    }

    public void initComponents() {
	boolean allowPropertyEditing = proxy.allowPropertyEditing();
	EdcModel model = new EdcModel(gatewayObj);
	group = new DsuiGroup(model);
	// An associated context wraps the agent context, so it is unwrapped first and the instanceof
	// checks below test the wrapped agent context rather than the wrapper.
	ExtendedDirContext realDirCtx = 
	    (gatewayObj instanceof GwAssocContext) ? 
	    ((GwAssocContext)gatewayObj).
		getGwDirContext() :
	    gatewayObj;	    
	// If the context is none of the three kinds, the group gets no editors.
	if (realDirCtx instanceof MTADirContext) {
	    initMTA();
	} else if (realDirCtx instanceof POADirContext) {
	    initPOA();
	} else if (realDirCtx instanceof GatewayDirContext) {
	    initGateway();
	}
	// Enabling is applied after all editors are added, using the editing permission read at the
	// start.
	group.setEnabled(allowPropertyEditing);
	innerBox = Box.createVerticalBox();
	innerBox.add(Box.createVerticalStrut(10));
	Component c = group.getView();
	innerBox.add(c);

	// 10-pixel struts on top and at both sides pad the group; adding to NORTH of a BorderLayout
	// keeps it at its preferred height at the top of the panel.
	outerBox = Box.createHorizontalBox();
	outerBox.add(Box.createHorizontalStrut(10));
	outerBox.add(innerBox);
	outerBox.add(Box.createHorizontalStrut(10));
	setLayout(new BorderLayout());
	add(outerBox,BorderLayout.NORTH);
    }

    private void initMTA() {
	
	group.addDsui(
	    new DsuiAttrDescriptor(FDocConst.ATTR_LOG_FILEPATH),
	    new FileEditor(proxy.getMPEC()),
	    new PropertyChangeController());
	
	group.addDsui(
	    new DsuiAttrDescriptor(FDocConst.ATTR_CS_LOG_DISK_LVL),
	    new ChoiceEditor(),
	    new ItemController());
	
	// Age is limited to 1 through 350; the space editor below runs from 0 up to one gigabyte in
	// kilobytes.
	group.addDsui(
	    new DsuiAttrDescriptor(FDocConst.ATTR_CS_MAX_LOG_AGE),
	    new IncrementEditor(1,350),
	    new PropertyChangeController());
	
	group.addDsui(
	    new DsuiAttrDescriptor(FDocConst.ATTR_CS_MAX_LOG_SPACE),
	    new IncrementEditor(0,ONE_GIG_IN_KBYTES),	    
	    new PropertyChangeController());
    }

    private void initPOA() {

	group.addDsui(
	    new DsuiAttrDescriptor(FDocConst.ATTR_LOG_FILEPATH),
	    new FileEditor(proxy.getMPEC()),
	    new PropertyChangeController());

	group.addDsui(
	    new DsuiAttrDescriptor(FDocConst.ATTR_CS_LOG_DISK_LVL),
	    new ChoiceEditor(),
	    new ItemController());

	// POA uses the file-age and max-size attributes instead of the shared max-age and max-space
	// ones, with the same ranges.
	group.addDsui(
	    new DsuiAttrDescriptor(FDocConst.ATTR_LOG_FILEAGE),
	    new IncrementEditor(1,350),
	    new PropertyChangeController());
	
	group.addDsui(
	    new DsuiAttrDescriptor(FDocConst.ATTR_LOG_MAX_SIZE),
	    new IncrementEditor(0,ONE_GIG_IN_KBYTES),
	    new PropertyChangeController());
    }

    private void initGateway() {

	group.addDsui(
	    new DsuiAttrDescriptor(FDocConst.ATTR_LOG_FILEPATH),
	    new FileEditor(proxy.getMPEC()),
	    new PropertyChangeController());

	group.addDsui(
	    new DsuiAttrDescriptor(FDocConst.ATTR_CS_LOG_DISK_LVL),
	    new ChoiceEditor("GatewayLogSettings"),
	    new ItemController());

	group.addDsui(
	    new DsuiAttrDescriptor(FDocConst.ATTR_CS_MAX_LOG_AGE),
	    new IncrementEditor(1,350),
	    new PropertyChangeController());

	group.addDsui(
	    new DsuiAttrDescriptor(FDocConst.ATTR_CS_MAX_LOG_SPACE),
	    new IncrementEditor(0,ONE_GIG_IN_KBYTES),
	    new PropertyChangeController());
    }

    private void initADA() {
    }

}
