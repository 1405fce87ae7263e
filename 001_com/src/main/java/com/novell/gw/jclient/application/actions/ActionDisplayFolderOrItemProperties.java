/*
 * Shows properties for either the current folder or the selected item, depending on whether the
 * folder field is set. Selecting a folder, opening a folder and focusing the main folders tree
 * fill the field. Address-book item selection, list view selection, multiple-item selection and
 * any non-folder model clear it. The most recent of these events decides what performAction opens.
 * With no folder, the selected item opens in its own window, which then shows its properties page;
 * with a folder, a FolderPropertiesDialog is shown.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.item.AbstractGWItemAction;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.dialogs.folderproperties.FolderPropertiesDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * An action for displaying folder or item properties.
 * 
 */
public class ActionDisplayFolderOrItemProperties extends AbstractGWItemAction
{

    /**
     * Folder whose properties would be shown; null means item mode. Written by the event handlers
     * and cleared by setMVCModel.
     */
    private AbstractFolder folder;

    public ActionDisplayFolderOrItemProperties(ApplicationFrameActionList actionList)
    {
        super(actionList, ActionKey.ITEM_PROPERTIES, StringResources.PROPERTIES, 
            ImageResources.ACT_ITEM_PROPERTIES);
        
        this.setToolTipText(StringResources.DESCRIPTION_PROPERTIES);
        
        // Alt+Enter; getMenuItem sets the same stroke again on the menu item.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.ALT_MASK));
    }

    @Override
    protected void performAction(ActionEvent e)
    {
        if (folder == null)
        {
            // With no folder and no selected item, the action does nothing.
            if (hasItems())
            {
                // Open the item window, then show its properties page.
                MessageUtils.openItem(getItemList(), getItem(), 
                    this.getUserGuid(), false);
    
                // Looks up the frame by the item just opened, so this step has to follow openItem.
                GWClient.getOpenFrame(this.getItem()).showProperties();
            }
        }
        else
        {
            JFrame parentFrame = (JFrame) this.getActionList().getMVCView();
            FolderPropertiesDialog dlg = new FolderPropertiesDialog(
                parentFrame, this.getController(), this.folder);
            dlg.setLocationRelativeTo(parentFrame);
            dlg.setVisible(true);
        }
    }

    @Override
    protected void registerListeners()
    {
        // Keeps the superclass listeners and adds three more.
        super.registerListeners();

        Level frameLevel = this.getController().getFrameLevel();

        // 240: address book select directory items event
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, 
            Commands.ADDRESS_BOOK_ITEMS_SELECTED, 
            new ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS_Listener()));

        // 1980: main folders tree focus gained event
        ILTREE_FOCUS_GAINED_Listener filterTreeFocusGainedListener = new ILTREE_FOCUS_GAINED_Listener();
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, 
                Commands.ILTREE_FOCUS_GAINED, 
                filterTreeFocusGainedListener));

        // 2070: item list view selected event
        ITEM_LIST_VIEW_SELECTED_Listener listListener = new ITEM_LIST_VIEW_SELECTED_Listener();
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, 
                Commands.ITEM_LIST_VIEW_SELECTED, 
                listListener));
    }
    
    @Override
    protected boolean checkEnableOnSelect()
    {
        // Enabled for any folder, or for a selected item that allows info; for example, no folder
        // and an item whose canDoInfo is false gives disabled.
        return ((this.folder != null) || (this.hasItems() && this.getItem().canDoInfo()));
    }
    
    protected void handle_ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS(AppEvent e)
    {
        // A null model also clears folder through the setMVCModel override, because null is not a
        // folder.
        this.setMVCModel(null);
    }

    /**
     * Refresh this Action's state.
     * 
     */
    @Override
    protected void handle_OPEN_FOLDER(AppEvent e)
    {
        super.handle_OPEN_FOLDER(e);

        // Set after the superclass call, so this event's folder is what remains even if that call
        // went through setMVCModel.
        folder = (AbstractFolder) e.getData();
    }

    /**
     * Refresh this Action's state.
     * 
     */
    @Override
    protected void handle_MULTIPLE_ITEMS_SELECTED(AppEvent e)
    {
        // Replaces the superclass handling; the null model also nulls folder.
        this.setMVCModel(null);
    }

	@Override
    public JMenuItem getMenuItem()
    {
        JMenuItem menuItem = OS.createMenuItem(this);
        
        // The accelerator goes directly on the menu item as well as on the action.
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.ALT_MASK));
        
		return menuItem;
    }
    
    @Override
    public JMenuItem getPopupMenuItem()
    {
		JMenuItem menuItem = super.getPopupMenuItem();
        
        UIUtils.setMnemonic(menuItem, 6);
        
        return (menuItem);
    }
	
	@Override
	public boolean showWithText()
	{
		return false;
	}

	@Override
	public void setMVCModel(Object model)
	{
		super.setMVCModel(model);
		
		// Any model that is not a folder, including null, drops folder back to item mode; a folder
		// model leaves the field unchanged instead of copying itself into it.
		if (!(model instanceof AbstractFolder))
		{
			this.folder = null;
		}
	}

	private class ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS_Listener extends AppEventListener
	{
		@Override
		public void handle(AppEvent e)
		{
			ActionDisplayFolderOrItemProperties.this.handle_ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS(e);
		}
	}
	
    private class ITEM_LIST_VIEW_SELECTED_Listener extends AppEventListener
    {
        @Override
        public void handle(AppEvent e)
        {
            // Choosing the item list view always switches to item mode.
            folder = null;
        }
    }

    private class ILTREE_FOCUS_GAINED_Listener extends AppEventListener
    {
        @Override
        public void handle(AppEvent e)
        {
            // The event data must be the MainGWFoldersTree; its current selection becomes the
            // target, whatever that selection is.
            ActionDisplayFolderOrItemProperties.this.folder = 
                ((MainGWFoldersTree) e.getData()).getSelectedFolder();
        }

    }
    @Override
    protected void handle_FOLDER_SELECTED(AppEvent e)
    {
        folder = (AbstractFolder) e.getData();

        // Re-evaluated at once, because the folder by itself is enough to enable the action.
        this.setEnabled(this.checkEnableOnSelect());
    }
}
