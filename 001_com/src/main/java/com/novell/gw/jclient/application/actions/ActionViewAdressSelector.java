/*
 * Opens the distribution list selector for a compose frame's recipient list. When triggered from
 * an item in the address popup menu, it passes that menu's copy type to the dialog; otherwise it
 * passes null. It also builds a toolbar button with a shorter label.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.application.controls.addressbook.DLSelectorDialog;
import com.novell.gw.jclient.application.controls.itemedit.AddressPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableMenuItem;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;

public class ActionViewAdressSelector extends AppAction {

    public ActionViewAdressSelector( ApplicationFrameActionList actionList )
    {
        super( actionList,
            ActionKey.VIEW_ADDRESS_SELECTOR,
            StringResources.ACTION_ADDRESS,
            ImageResources.ICON_ACT_ADDRESSES );
    }

    protected void performAction( ActionEvent e )
    {
        // The owning view must be a FrameCompose, or the cast fails.
        FrameCompose frame = (FrameCompose) getActionList().getMVCView();
        List listField =  frame.getRecipientList();
        // Stays null when the action is triggered from a toolbar or any other source.
        RecipientCopyType btn = null;

        // Both checks must pass before the parent can be cast to AddressPopupMenu.
        if ( ( e.getSource() instanceof OrientableMenuItem ) && ( ( (OrientableMenuItem) e.getSource() ).getParent() instanceof AddressPopupMenu ) )
        {
             btn = ( ( AddressPopupMenu)  (( (OrientableMenuItem) e.getSource() ).getParent()) ).getCopyType();
        }

        // The dialog receives the recipient list, the copy type and this action's controller.
        new DLSelectorDialog( (JFrame) getActionList().getMVCView(), listField, btn, getController() ).setVisible( true );

    }

    public JComponent getToolBarComponent()
    {
        AbstractButton button = createActionButton();
        // Replaces the action's label with the shorter address text on the toolbar.
        button.setText( StringResources.ADDRESS );
        return button;
    }
}
