/*
 * Lets the user pick a contact type, then opens a contact details dialog for a new entry in the
 * selected address book, or in the contacts book if none is selected. Three frame-level events
 * drive its enabled state. A directory selection stores the directory as the MVC model and
 * re-checks it. A store mode change re-checks the stored model. Installing a proxy data store
 * disables the action outright. The first two share canCreateIn, so the proxy and read-only tests
 * stay the same in both places.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.SelectContactTypeDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

public class ActionCreateABItem extends AppAction
{
    public ActionCreateABItem(ApplicationFrameActionList actionList)
    {
        super(actionList, ActionKey.CREATE_CONTACT, StringResources.ACTION_ADD_D, 
                ImageResources.ICON_ADDRESS_BOOK_NEW_ENTRY);

        // Starts disabled when the user's engine already works against a proxy data store; after
        // this the registered listeners set the state.
        setEnabled(!EngineCommandManager.getInstance(ControlsUtils.getUserGuid(actionList)).isProxyDataStore());
    }

    @Override
    protected void performAction(ActionEvent e)
    {
        ApplicationFrame parentFrame = (ApplicationFrame)this.getActionList().getMVCView();
        
        SelectContactTypeDialog selectContactType = new SelectContactTypeDialog(parentFrame);
        selectContactType.showMe();
        
        // If the type dialog is cancelled, nothing is created, but the dialog is still disposed
        // below.
        if (selectContactType.isActionCompleteSuccessfully())
        {
            ContactType contactType = selectContactType.getContactType();
            
            AbstractAddressBook addressBook = (AbstractAddressBook)this.getMVCModel();
            // The model is only set by the directory-selected listener, so before any selection it
            // is null and the contacts folder address book becomes the target.
            if (addressBook == null)
            {
                addressBook = EngineCommandManager.getContactsFolderAddressBook();
            }
            
            ContactDetailsDialog dialog = ContactDetailsDialog.createContactDetailsDialog(parentFrame, addressBook, contactType);
            dialog.showMe();
        }
        
        // Runs on both the completed and cancelled paths.
        selectContactType.dispose();
    }

    @Override
    protected void registerListeners()
    {
        Level frameLevel = this.getController().getFrameLevel();
        
        // event ids: directory selected, store mode changed, proxy data store installed
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, 
                Commands.DIRECTORY_SELECTED, new DIRECTORY_SELECTED_Listener()));
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, 
                Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_Listener()));
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, 
                Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_Listener()));
    }

    @Override
    public JComponent getToolBarComponent()
    {
        // The toolbar gets a popup list instead of a plain button, offering the four new-item
        // actions looked up from the shared action list; each entry fires its own action.
        AbstractPopupPane comp = new ListPopupPane(this, StringResources.NEW);

        comp.addAction(this.actionList.getAction(ActionKey.NEW_CONTACT), StringResources.CONTACT);
        comp.addAction(this.actionList.getAction(ActionKey.NEW_RESOURCE), StringResources.RESOURCE);
        comp.addAction(this.actionList.getAction(ActionKey.NEW_ORGANIZATION), StringResources.ORGANIZATION);
        comp.addAction(this.actionList.getAction(ActionKey.NEW_GROUP), StringResources.GROUP);
        
        return comp;
    }
    
    private class DIRECTORY_SELECTED_Listener extends AppEventListener
    {
        @Override
        public void handle(AppEvent e)
        {
            AbstractAddressBook selectedDir = (AbstractAddressBook) e.getData();

            // Saves the directory so performAction and the store-mode listener can read it later;
            // null event data leaves a null model, which canCreateIn accepts.
            ActionCreateABItem.super.setMVCModel(selectedDir);

            ActionCreateABItem.this.setEnabled(canCreateIn(selectedDir));
        }
    }
    
    /**
     * The proxy data store check comes before the read-only flag. Creating is allowed only when
     * neither applies; with no directory, performAction uses the contacts book.
     */
    private boolean canCreateIn(AbstractAddressBook dir)
    {
        // Example: proxy false with a read-only directory gives false; proxy false with a null
        // directory gives true; proxy true gives false whatever the directory.
        boolean proxy = EngineCommandManager.getInstance(ControlsUtils.getUserGuid(getActionList())).isProxyDataStore();
        return !proxy && (dir == null || !dir.isReadOnly());
    }
    
    private class STORE_MODE_CHANGED_Listener extends AppEventListener
    {
        @Override
        public void handle(AppEvent e)
        {
            // Uses the directory saved by the last selection, not the event's data.
            AbstractAddressBook dir = (AbstractAddressBook)getMVCModel();
            
            ActionCreateABItem.this.setEnabled(canCreateIn(dir));
        }
    }
    
    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener
    {
        @Override
        public void handle(AppEvent e)
        {
            // Only a later directory selection or store mode change can enable the action again,
            // and both go through canCreateIn, which refuses while the proxy flag holds.
            ActionCreateABItem.this.setEnabled(false);
        }
    }
}
