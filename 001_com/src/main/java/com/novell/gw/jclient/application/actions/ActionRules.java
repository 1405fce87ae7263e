/*
 * Opens the rules dialog for the current folder and the selected items. Enablement is recomputed
 * whenever the store mode changes or a proxy data store is installed. The action is on only
 * outside archive and backup databases, and only when the data store grants edit-rules access for
 * any item type. The folder field is shared state set by three events: opening a folder and
 * focusing the folder tree set it, while selecting the item list view clears it to null. The
 * selected items come from the multiple-items base class. Both the folder and the items are passed
 * to the dialog when the action runs.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.application.actions.item.AbstractMultipleItemsAction;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.dialogs.rules.RulesDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ActionRules extends AbstractMultipleItemsAction {
    private static Logger logger = org.apache.log4j.Logger.getLogger(ActionRules.class);
    /**
     * The folder passed to the dialog; it may be null after the item list view gains selection.
     */
    private AbstractFolder folder;

    public ActionRules(ApplicationFrameActionList actionList) {
        super(actionList, ActionKey.RULES, StringResources.ACTION_RULES, ImageResources.ACT_RULES);
        super.setToolTipText(StringResources.DESCRIPTION_RULES);
    }

    @Override
    protected boolean checkEnableOnSelect() {
        // The command manager is looked up per call by user GUID, so the answer follows whichever
        // store is current when an event arrives.
        GWCommandManager cm = GWCommandManager.getInstance(getUserGuid());

        boolean isArchive = cm.isArchive();
        boolean isBackupDB = cm.isBackupDB();

        // Edit-rules access is checked for ItemType.ANY with 0 as the last argument.
        boolean editRuleAccess = cm.getCurrentDataStore().checkAccess(
            DataStoreAccessRequestType.EDIT_RULES, ItemType.ANY,  0
        );

        // All three conditions must hold. For example, an archive with edit access is still
        // disabled.
        return !isArchive && !isBackupDB && editRuleAccess;
    }

    protected void performAction(ActionEvent event) {
        // The log shows whether a folder is set and whether items are selected, the two inputs
        // given to the dialog.
        logger.debug("folder: " + folder + "; has items: " + hasItems());

        ApplicationFrame applicationFrame = (ApplicationFrame) getActionList().getMVCView();

        RulesDialog rulesDialog = new RulesDialog(applicationFrame, folder, getSelectedItems());
        rulesDialog.pack();
        // A null argument centres the dialog on the screen.
        rulesDialog.setLocationRelativeTo(null);
        rulesDialog.setVisible(true);
        // dispose runs as soon as setVisible returns; it follows the user's close only if
        // RulesDialog is modal.
        rulesDialog.dispose();
    }


    /**
     * Converts each selected AbstractItem to its native IItem, keeping the selection order. With
     * no items it returns an empty array, never null.
     */
    private IItem[] getSelectedItems() {
        List<IItem> items = new ArrayList<IItem>();
        if(hasItems()) {
            List<AbstractItem> selectedItems = getItems();
            for (AbstractItem item : selectedItems) {
                IItem nativeObject = item.getNativeObject();
                items.add(nativeObject);
            }
        }

        // Passing a correctly sized array lets toArray fill it in place. For example, 3 selected
        // items give a length-3 IItem array.
        return items.toArray(new IItem[items.size()]);
    }

    protected void handle_MULTIPLE_ITEMS_SELECTED(AppEvent event) {
        // The base handler runs first so its item bookkeeping is updated before the event data
        // becomes this action's model.
        super.handle_MULTIPLE_ITEMS_SELECTED(event);

        Object model = event.getData();
        setMVCModel(model);
    }

    protected void handle_OPEN_FOLDER(AppEvent event) {
       // The base class handles the open-folder event first. The opened folder then becomes the
       // rules target.
       super.handle_OPEN_FOLDER(event);

       AbstractFolder abstractFolder = (AbstractFolder)event.getData();
       this.folder = abstractFolder;
     }

    protected void registerListeners() {
      // The base listeners are kept and these are added on top at the frame level.
      super.registerListeners();

      Level level = this.getController().getFrameLevel();

      // 800 / 750: items selected / no items selected
      EnableListener enableListener = new EnableListener();
      // The same EnableListener instance serves both events, since each only needs enablement
      // recomputed.
      addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.STORE_MODE_CHANGED, enableListener));
      addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PROXY_DATA_STORE_INSTALLED, enableListener));

	  ILTREE_FOCUS_GAINED_Listener l1 = new ILTREE_FOCUS_GAINED_Listener();
      addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ILTREE_FOCUS_GAINED, l1));
      
	  ITEM_LIST_VIEW_SELECTED_Listener l2 = new ITEM_LIST_VIEW_SELECTED_Listener();
      addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ITEM_LIST_VIEW_SELECTED, l2));
    }

    /**
     * Re-evaluates checkEnableOnSelect and applies the result, so store changes disable or enable
     * rules immediately.
     */
    private class EnableListener extends AppEventListener {
      public void handle(AppEvent event) {
          setEnabled(checkEnableOnSelect());
      }
    }
    
    /**
     * When the folders tree gains focus, its currently selected folder becomes the rules target.
     * The event data must be the tree itself.
     */
    private class ILTREE_FOCUS_GAINED_Listener extends AppEventListener {
      public void handle(AppEvent evnt)
      {
          MainGWFoldersTree tree = (MainGWFoldersTree) evnt.getData();          
          folder = tree.getSelectedFolder();
      }
    }
    
    private class ITEM_LIST_VIEW_SELECTED_Listener extends AppEventListener {
      public void handle(AppEvent evnt)
      {
    	// Switching to the item list view drops the folder, so the dialog then gets null as its
    	// folder.
    	folder = null;
      }
    }
}
