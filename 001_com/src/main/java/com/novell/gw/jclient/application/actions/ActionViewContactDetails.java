/*
 * Provides a view-contact-details action that opens a contact details dialog for a single selected
 * entry. setMVCModel must receive a List before performAction runs. It stores the list's only
 * element as the model and enables the action, or clears the model and disables it. The same
 * action backs both a menu item and a toolbar button.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * Title:        ActionViewContactDetails<br>
 * 
 */

public class ActionViewContactDetails extends AppAction{
    private static Logger logger =  Logger.getLogger(ActionViewContactDetails.class);

    public ActionViewContactDetails(ActionList actionList) {
        super(actionList,ActionKey.VIEW_CONTACT_DETAILS, StringResources.ACTION_DETAILS, ImageResources.ACT_ITEM_PROPERTIES);
        // Starts disabled until setMVCModel supplies a one-element list.
        setEnabled(false);
    }

    public void setMVCModel(Object model){
        // Anything other than a List, including null, is rejected with IllegalArgumentException.
        if (!(model instanceof List)){
            throw new IllegalArgumentException();
        }

        List sourceModel = (List)model;
        // An empty list or a multi-item list clears the model; for example, a two-item selection
        // disables the action.
        if(sourceModel.size() != 1){
            super.setMVCModel(null);
            setEnabled(false);

        } else {
            super.setMVCModel(sourceModel.get(0));
            setEnabled(true);
        }
    }

    protected void performAction(ActionEvent e) {
        // setMVCModel does not check the element type, so a single element that is not an
        // IAddressable fails here with ClassCastException.
        IAddressable addressable = (IAddressable)getMVCModel();
        
        // The owner component is cast to Window to parent the dialog, so an owner that is not a
        // Window fails here with ClassCastException.
        JDialog  dlg = ContactDetailsDialog.createContactDetailsDialog((Window) this.getActionList().getOwnerComponent(), addressable, null);
        dlg.pack();
        dlg.show();
    }

    public JMenuItem getMenuItem() {
        return OS.createMenuItem(this);
    }

    public JComponent getToolBarComponent() {
        ToolBarButton b = new ToolBarButton(this);
        // Sets the button's text explicitly to the action's details label.
        b.setText(StringResources.ACTION_DETAILS);
        return b;
    }
}
