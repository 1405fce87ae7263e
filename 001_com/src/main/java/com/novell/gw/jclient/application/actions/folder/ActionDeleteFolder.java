/*
 * Deletes the folder held as the action's model after asking the user to confirm, then moves the
 * folder tree selection so the UI no longer points at the removed folder. Frame-level events keep
 * the model and the enabled state current. A folder selection stores the folder and enables the
 * action only when the folder allows deletion and the data store grants folder delete access,
 * while contact, browser, item or empty selections disable it. The delete accelerator follows the
 * general option and is pushed to every menu item handed out by getMenuItem.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.componentrelated.ActionFoldersTree;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.WeakHashMap;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionDeleteFolder extends AppAction<AbstractFolder> implements ActionFoldersTree {
	private static Logger logger = Logger.getLogger(ActionDeleteFolder.class);

    /**
     * Weak keys track the menu items created by getMenuItem without keeping them alive; only the
     * key set is used, and the values are null.
     */
    private WeakHashMap<JMenuItem, JMenuItem> menuItems = new WeakHashMap<JMenuItem, JMenuItem>();

	/**
	 * Starts disabled until a folder selection arrives; this constructor sets no accelerator, and
	 * subclasses that call it inherit that.
	 */
	public ActionDeleteFolder(ApplicationFrameActionList actionList, ActionKey actionKey) {
		super(actionList, actionKey, StringResources.ACTION_DELETE, ImageResources.ICON_ACT_DELETE);
		setEnabled(false);
	}

	/**
	 * The accelerator is the configured item delete key with no modifiers.
	 */
	public ActionDeleteFolder(ApplicationFrameActionList actionList) {
		this(actionList, ActionKey.DELETE_FOLDER);
		setAccelerator(KeyStroke.getKeyStroke(
				OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 0));
	}

	/**
	 * Only a confirmed, successful delete changes the selection.
	 */
	protected void performAction(ActionEvent event) {
		if (doPerformAction(getMVCModel(), getActionList().getOwnerComponent(), getUserGuid())) {
			MainGWFoldersTree foldersTree = ((GWMainAppFrame) getController().getMVCView()).getFoldersTree();
			// The deleted folder is taken from the model before the FOLDER_DELETED command is
			// dispatched.
			AbstractFolder deletedFolder = getMVCModel();
            Command unselectCom = new Command(Commands.FOLDER_DELETED);
            getController().processCommand(unselectCom);
			// If the deleted folder was selected, its parent becomes selected; otherwise
			// FOLDER_SELECTED is sent again for the current selection, so listeners refresh after
			// FOLDER_DELETED.
			if (foldersTree.getSelectedFolder().equals(deletedFolder)) {
				foldersTree.selectFolder(deletedFolder.getParent());
            } else {
                AbstractFolder selectedFolder = foldersTree.getSelectedFolder();
                Command command = new Command(Commands.FOLDER_SELECTED, selectedFolder);
                getController().processCommand(command);
            }
		}
    }

	/**
	 * Static so it can run without an action instance; it returns true only when the user answers
	 * Yes and the engine reports that the delete succeeded. A null folder shows a warning and
	 * returns false, and answering No or closing the dialog also returns false.
	 */
	public static boolean doPerformAction(AbstractFolder folder, Component parent, String userGuid) {
		if (folder == null) {
			JOptionPane.showMessageDialog(parent, StringResources.FOLDER_IS_NOT_SELECTED, StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
			return false;
		}

		String type = folder.getType();
		int option;

		// Folders whose type is NntpFolder or ImapFolder are presented as accounts, so the prompt
		// uses account wording; every other type gets the folder wording.
		if (!type.equals("NntpFolder") && !type.equals("ImapFolder"))
        {
		    option = JOptionPane.showConfirmDialog(parent,
    						StringResources.formatString(StringResources.ARE_YOU_SURE_YOU_WANT_TO_DELETE_FOLDER, folder.getName()),
    						StringResources.CONFIRM_FOLDER_DELETE, JOptionPane.YES_NO_OPTION);
        }
        else
        {
		    option = JOptionPane.showConfirmDialog(parent,
                            StringResources.formatString(StringResources.ARE_YOU_SURE_YOU_WANT_TO_DELETE_ACCOUNT, folder.getName()),
                            StringResources.CONFIRM_ACCOUNT_DELETE, JOptionPane.YES_NO_OPTION);
        }

		if (option == JOptionPane.YES_OPTION) {
			if (EngineCommandManager.deleteFolder(folder, userGuid))
				return true;
		}
		return false;
	}

	// check access for folder delete
	private boolean checkAccess() {
		return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore()
				.checkAccess(DataStoreAccessRequestType.ITEM_DELETE, ItemType.FOLDER, 0);
	}

	protected void registerListeners() {
		Level frameLevel = getController().getFrameLevel();
		ITEM_DELETE_KEY_CHANGED_listener item_delete_key_changed = new ITEM_DELETE_KEY_CHANGED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ITEM_DELETE_KEY_CHANGED, item_delete_key_changed));

		FOLDER_SELECTED_Listener folderSelectedListener = new FOLDER_SELECTED_Listener();
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
                Commands.FOLDER_SELECTED, folderSelectedListener));

		// Contact and external browser selections disable the action but leave the model
		// unchanged.
		FOLDER_UNSELECTED_Listener folderUnselectedListener = new FOLDER_UNSELECTED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.CONTACT_ITEM_SELECTED, folderUnselectedListener));
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.EXTERNAL_BROWSER_SELECTED, folderUnselectedListener));
		
        GWITEM_SELECTED_OR_NO_Listener gwItemSelectedOrNoListener = new GWITEM_SELECTED_OR_NO_Listener();
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
                Commands.GWITEM_SELECTED, gwItemSelectedOrNoListener));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
                Commands.NO_ITEMS_SELECTED, gwItemSelectedOrNoListener));
	}

    /**
     * Each item returned is remembered so that a later change of the delete key reaches it.
     */
    @Override
    public JMenuItem getMenuItem() {
        JMenuItem menuItem = super.getMenuItem();
        this.menuItems.put(menuItem, null);
        return menuItem;
    }

    /**
     * Package-visible so the light subclass can register it. The && short-circuits, so the access
     * check runs only when the folder itself allows deletion.
     */
    class FOLDER_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractFolder folder = (AbstractFolder)appEvent.getData();
			setMVCModel(folder);
			setEnabled(folder.canDelete() && checkAccess());
		}
	}

    protected void handle_GWITEM_SELECTED_OR_NO(AppEvent event) {
        // Clears the model and disables the action unless the folders tree has the focus
        if ((actionList.getMVCView() instanceof GWMainAppFrame)
                && (((GWMainAppFrame) actionList.getMVCView()).getFoldersTree().isFocused()))
        {
            // Returning back, as the focus is on FolderTree
        }
        else
        {
            setMVCModel(null);
            setEnabled(false);
        }
    }

    private class GWITEM_SELECTED_OR_NO_Listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            ActionDeleteFolder.this.handle_GWITEM_SELECTED_OR_NO(appEvent);
        }
    }

	/**
	 * Updates the action's own accelerator and every tracked menu item; items no longer referenced
	 * elsewhere may already have dropped out of the weak map.
	 */
	private class ITEM_DELETE_KEY_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent gwAppEvent) {
            setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 0));
            for (Iterator iterator = menuItems.keySet().iterator(); iterator.hasNext(); ) {
                JMenuItem item = (JMenuItem) iterator.next();
                item.setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 0));
            }
        }
    }

    private class FOLDER_UNSELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			setEnabled(false);
		}
	}
}
