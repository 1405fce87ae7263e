/*
 * Inserts the clipboard contents into the attached text component, replacing any selection,
 * through the menu, the toolbar or meta+V. Like the other edit actions it stays inert until
 * enabled and given a JTextComponent model.
 */
package com.novell.gw.jclient.application.actions.edit;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class ActionPaste extends EditAction {
    private static Logger logger = Logger.getLogger(ActionPaste.class);
    
    public ActionPaste(ActionList actionList) {
        super(actionList, ActionKey.PASTE,
                StringResources.ACTION_PASTE,
                ImageResources.ACT_PASTE);
        // OS.getMetaKey() chooses the platform's shortcut modifier, so the key is V plus whatever
        // that modifier is on the running system.
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,OS.getMetaKey()));
    }
    
    protected void performAction(ActionEvent action) {
    	// Returns without pasting when the action is disabled or no text component is attached.
    	if(isValid()==false) return;
        ((JTextComponent)this.getMVCModel()).paste();
    }
    
    public JMenuItem getMenuItem() {
        return OS.createMenuItem(this);
    }
    
    public JComponent getToolBarComponent() {
        ToolBarButton button=new ToolBarButton(this);
        button.setText(null);
        button.setToolTipText(getToolTipText());        
        return button;
    }
}
