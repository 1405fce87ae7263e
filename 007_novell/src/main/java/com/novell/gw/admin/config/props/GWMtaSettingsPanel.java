/*
 * Builds the MTA settings page. A DsuiGroup over the directory object taken from the page proxy
 * edits two scan intervals, a retry time, three flags and an SNMP community string. Below it, a
 * separate TitledAccessPanel edits the HTTP user and password attributes. Both parts are made
 * editable or read-only from the proxy's permission when the panel is built. As a MiniPageSnapin,
 * the panel answers save requests through saveData, which hands the directory object and the panel
 * to ErrorUtils.validateSslState.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.NSObject;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.BooleanEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.FileEditor;
import com.novell.gw.admin.ui.IncrementEditor;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.PropertyChangeController;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.utility.mpec.MPEC;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Panel for MTA Setting page
 *
 */
public class GWMtaSettingsPanel extends JPanel implements ItemListener, MiniPageSnapin{
    // Declaration of variables
    
    private JCheckBox sslCheck;
    private BooleanEditor sslView;
    private FileEditor sslFileView;
	private MPEC mpec;
    private com.novell.gw.ds.ExtendedDirContext gwObj;
    private NSObject nsObj;
    private GWPageProxy proxy;
    private Box outerBox;
    private Box innerBox;
    private DsuiGroup group;
    
    /**
     * Create a new GWMtaSettingsPanel
     *
     * @param proxy   The page proxy of the parent property sheet page
     *
     */
    public GWMtaSettingsPanel(GWPageProxy proxy) {
    	// Everything is drawn from the proxy: the directory context, NSObject and MPEC are cached
    	// before initComponents runs, and initComponents reads gwObj and proxy.
    	this.proxy=proxy;
    	this.gwObj=proxy.getDirCtx();
        this.nsObj = proxy.getNSObject();
		mpec=proxy.getMPEC();
        initComponents();
    }
    
        /**
         * Initialize the GUI components on the panel
         *
         */
    private void initComponents() {
        boolean isEditable = proxy.allowPropertyEditing();
        innerBox = Box.createVerticalBox();
        innerBox.add(Box.createVerticalStrut(20));
        
        
       	EdcModel m = new EdcModel(gwObj);
       	group = new DsuiGroup(m);
       	
        DsuiAttrDescriptor a;
        a = new DsuiAttrDescriptor(FDocConst.ATTR_CS_SCAN_IDLE);
        // The two scan intervals share the bounds 1 and 3600 given to their IncrementEditors. The
        // retry time below uses 1 and 999.
        IncrementEditor e1 = new IncrementEditor(1,3600);
    	PropertyChangeController c1 = new PropertyChangeController();
   		group.addDsui(a, e1, c1);
    
        a = new DsuiAttrDescriptor(FDocConst.ATTR_CS_SCAN_HIGH);
        IncrementEditor e2 = new IncrementEditor(1,3600);
    	PropertyChangeController c2 = new PropertyChangeController();
   		group.addDsui(a, e2, c2);
   		
		
		a = new DsuiAttrDescriptor(FDocConst.ATTR_CS_RETRY_TIME);
        IncrementEditor e3 = new IncrementEditor(1,999);
   		PropertyChangeController c3 = new PropertyChangeController();
   		group.addDsui(a, e3, c3);

        a = new DsuiAttrDescriptor(FDocConst.ATTR_POA_REBUILD);
        BooleanEditor e4= new BooleanEditor();
    	ItemController c4 = new ItemController();
   		group.addDsui(a, e4, c4);

        a = new DsuiAttrDescriptor(FDocConst.ATTR_CS_2ND_HIGH_PRI_RTR);
        BooleanEditor e5= new BooleanEditor();
    	ItemController c5 = new ItemController();
   		group.addDsui(a, e5, c5);

        a = new DsuiAttrDescriptor(FDocConst.ATTR_CS_2ND_MAIL_PRI_RTR);
        BooleanEditor e6= new BooleanEditor();
    	ItemController c6 = new ItemController();
   		group.addDsui(a, e6, c6);

        a = new DsuiAttrDescriptor(FDocConst.ATTR_SNMP_COMMUNITY_GET);
        // The SNMP community is the only free-text attribute in the group, so it pairs a
        // StringEditor with a StringController.
        StringEditor e7= new StringEditor();
    	StringController c7 = new StringController();
   		group.addDsui(a, e7, c7);
   		
   		
   		// This reaches only the editors registered in the group. The HTTP panel added below is
   		// outside the group and gets its own setEnabled call with the same flag.
   		group.setEnabled(isEditable);
   		// Vertical spacing runs 20, 2, the group, 5, the HTTP panel, then 20. outerBox adds 20 on
   		// each side.
   		innerBox.add(Box.createVerticalStrut(2));
   		innerBox.add(group.getView());
   		innerBox.add(Box.createVerticalStrut(5));   		
   		
   		// The user and password attribute numbers are passed as decimal strings, and the last
   		// argument is a resource key.
   		TitledAccessPanel t=new TitledAccessPanel(proxy, String.valueOf(FDocConst.ATTR_HTTP_USER), String.valueOf(FDocConst.ATTR_HTTP_PASSWORD),"HTTPSettings"); // "HTTP Settings"
		t.setEnabled(isEditable);
   		innerBox.add(t);
   		
   		innerBox.add(Box.createVerticalStrut(20));
        outerBox = Box.createHorizontalBox();
        outerBox.add(Box.createHorizontalStrut(20));
        outerBox.add(innerBox);
        outerBox.add(Box.createHorizontalStrut(20));
        
        
	        this.setLayout(new BorderLayout());
    	    this.add(outerBox, BorderLayout.NORTH);
        updateSslFileEnabling();
        
    }
    private void updateSslFileEnabling() {
    }
	
	/**
	* Begin implementation of ItemListener interface
	**/

	public void itemStateChanged(ItemEvent event) {
		updateSslFileEnabling();
	}
	
	/**
	 * Returns the result of ErrorUtils.validateSslState unchanged. This method writes no attribute
	 * itself, because the editors are bound to gwObj through the group.
	 */
	public boolean saveData() {
		return ErrorUtils.validateSslState(
			gwObj,
			this
		);
	}
}
