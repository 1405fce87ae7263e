/*
 * Builds a property panel that edits seven attributes of one directory object through a single
 * DsuiGroup: a choice, a file path, four on/off flags and a number. Each attribute is registered
 * with a descriptor, an editor and a controller over an EdcModel that wraps the object passed in.
 * Editing is switched on or off for the whole group from the proxy's permission. The panel is
 * built completely in the constructor, and the group's view sits at the top of the panel with
 * fixed margins.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.NSObject;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.BooleanEditor;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.FileEditor;
import com.novell.gw.admin.ui.IncrementEditor;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.PropertyChangeController;
import com.novell.gw.ds.ExtendedDirContext;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JPanel;

public class GWMtaMessagePanel extends JPanel {
    private ExtendedDirContext gwObj;
    private NSObject nsObj;
    private GWPageProxy proxy;
    Box outerBox;
    Box innerBox;
    DsuiGroup group;
    
    /**
     * The proxy must be non-null, because its NSObject is read before any component is built.
     * initComponents runs last so that every field it reads is already set.
     */
    public GWMtaMessagePanel(ExtendedDirContext obj, GWPageProxy p) {
        this.gwObj = obj;
        this.proxy = p;
        this.nsObj = proxy.getNSObject();
        initComponents();
    }
    
        /**
         * Initialize the GUI components on the panel
         *
         */
    private void initComponents() {
        boolean isEditable = proxy.allowPropertyEditing();
        
       	EdcModel m = new EdcModel(gwObj);
       	group = new DsuiGroup(m);
       	
        DsuiAttrDescriptor a;
        a = new DsuiAttrDescriptor(FDocConst.ATTR_CS_MSGLOG_LEVEL);
        ChoiceEditor e1 = new ChoiceEditor();
    	ItemController c1 = new ItemController();
   		group.addDsui(a, e1, c1);
       	
        a = new DsuiAttrDescriptor(FDocConst.ATTR_CS_MSGLOG_PATH);
        // The file editor is the only editor here that is handed the proxy's MPEC when it is
        // constructed.
        FileEditor e2 = new FileEditor(proxy.getMPEC());
    	PropertyChangeController c2 = new PropertyChangeController();
   		group.addDsui(a, e2, c2);

        a = new DsuiAttrDescriptor(FDocConst.ATTR_CS_MSGLOG_CORRELATE);
        BooleanEditor e3 = new BooleanEditor();
    	ItemController c3 = new ItemController();
   		group.addDsui(a, e3, c3);

        a = new DsuiAttrDescriptor(FDocConst.ATTR_CS_MSGLOG_REPORTS);
        BooleanEditor e4 = new BooleanEditor();
    	ItemController c4 = new ItemController();
   		group.addDsui(a, e4, c4);

        a = new DsuiAttrDescriptor(FDocConst.ATTR_CS_MSGLOG_STATS);
        BooleanEditor e5 = new BooleanEditor();
    	ItemController c5 = new ItemController();
   		group.addDsui(a, e5, c5);

        a = new DsuiAttrDescriptor(FDocConst.ATTR_CS_MSGLOG_OTHER);
        BooleanEditor e6 = new BooleanEditor();
    	ItemController c6 = new ItemController();
   		group.addDsui(a, e6, c6);

        a = new DsuiAttrDescriptor(FDocConst.ATTR_EXP_AFTER_DAYS);
		// The day count is constructed with the bounds 0 and 9999. Like the path, it pairs with a
		// PropertyChangeController rather than an ItemController.
		IncrementEditor e7 = new IncrementEditor(0,9999);
		PropertyChangeController c7 = new PropertyChangeController();
   		group.addDsui(a, e7, c7);
   		
   		// Editability is read once from the proxy, when the panel is built.
   		group.setEnabled(isEditable);
   		
        innerBox = Box.createVerticalBox();
        innerBox.add(Box.createVerticalStrut(20));
        innerBox.add(group.getView());
        outerBox = Box.createHorizontalBox();
        outerBox.add(Box.createHorizontalStrut(20));
        outerBox.add(innerBox);
        outerBox.add(Box.createHorizontalStrut(20));
        
        // BorderLayout.NORTH keeps the boxes at their preferred height at the top instead of
        // stretching them to fill the panel. The struts give a 20-pixel margin above and on both
        // sides.
        this.setLayout(new BorderLayout());
        this.add(outerBox, BorderLayout.NORTH);
    }
    
    
}
