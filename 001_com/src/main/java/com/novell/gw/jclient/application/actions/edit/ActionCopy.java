/*
 * Copies the selected text of the attached text component to the system clipboard. It is offered
 * as a menu item, an icon-only toolbar button and a meta+C shortcut. EditAction sets the rules:
 * the action starts disabled, and its model can only be a JTextComponent or null.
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

public class ActionCopy extends EditAction {
    private static Logger logger = Logger.getLogger(ActionCopy.class);
    
    public ActionCopy(ActionList actionList) {
        super(actionList, ActionKey.COPY,
                StringResources.ACTION_COPY,
                ImageResources.ACT_COPY);
        // OS.getMetaKey() supplies the modifier, so the C shortcut follows the host platform's
        // usual menu key.
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,OS.getMetaKey()));
    }
    
    protected void performAction(ActionEvent action) {
    	// A disabled action or a null model stops here; otherwise the copy call below would throw
    	// on the null model.
    	if(isValid()==false) return;
        ((JTextComponent)this.getMVCModel()).copy();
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
