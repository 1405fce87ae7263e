/*
 * Connects an ItemListTable view to application commands and turns each command into a change on
 * that view. Listeners are registered on this controller's frame level, plus one on the global
 * level. Opening a folder picks a table model by folder type and view mode. A refresh rebuilds the
 * model from the frame's current display settings while keeping column layout, sort and selection.
 * Other commands pass filters, sort info, column changes, focus requests and cache clearing
 * straight to the view. The view's current model is the shared state: every path that replaces it
 * disposes the old model, and closing the owning window disposes it too.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.actions.componentrelated.ActionMessageTable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.ItemListComponentDataModelImpl;
import com.novell.gw.jclient.application.frames.search.FrameItemSearch;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.SortInfo;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.Window;
import java.util.List;

import javax.swing.FocusManager;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Each inner listener reads its input from the event data and acts on getMVCView(), so the view
 * must already be bound through the constructor before any event arrives.
 */
public class ItemListTableController extends MVCController <ItemListTable>
{
    private static final Logger logger = Logger.getLogger (ItemListTableController.class);


    /**
     * Constructor.
     *
     * @param theView ItemListTable this controller is bound to
     * @param theParentController MVCController parent controller
     */
     public ItemListTableController (final ItemListTable theView, MVCController theParentController)
     {
         super (theView, theParentController, ActionMessageTable.class);
     }


     /**
      * Each descriptor pairs a level, a command and a listener. Most commands use the level from
      * getFrameLevel, while the delete-key command is registered on the global level, which is
      * shared across frames.
      */
     @Override
     protected void initListeners ()
     {
        // AppEventListenerDescriptors group (Level)
        final Level level = getFrameLevel ();

        // These two variables are reassigned for each registration below; each descriptor keeps
        // its own listener instance.
        AppEventListener listener;
        // define listener descriptor
        AppEventListenerDescriptor descriptor;

        // show folder
        listener = new OPEN_FOLDER_Listener ();
        descriptor = new AppEventListenerDescriptor (level, Commands.OPEN_FOLDER, listener);
        addListenerDescriptor (descriptor);

        // show quick viewer pane
        listener = new QUICKVIEWERPANE_SHOW_Listener ();
        descriptor = new AppEventListenerDescriptor (level, Commands.QUICKVIEWERPANE_SHOW, listener);
        addListenerDescriptor (descriptor);

        // select table item
        listener = new SELECT_TABLEITEM_Listener ();
        descriptor = new AppEventListenerDescriptor (level, Commands.SELECT_TABLEITEM, listener);
        addListenerDescriptor (descriptor);

        // filter changed
        listener = new FILTER_CHANGED_Listener ();
        descriptor = new AppEventListenerDescriptor (level, Commands.FILTER_CHANGED, listener);
        addListenerDescriptor (descriptor);

        // column structure changed
        listener = new COLUMN_STRUCTURE_CHANGED_Listener ();
        descriptor = new AppEventListenerDescriptor (level, Commands.COLUMN_STRUCTURE_CHANGED, listener);
        addListenerDescriptor (descriptor);

        // folder settings changed
        listener = new FOLDER_SETTINGS_CHANGED_Listener ();
        descriptor = new AppEventListenerDescriptor (level, Commands.FOLDER_SETTINGS_CHANGED, listener);
        addListenerDescriptor (descriptor);

        // column sort changed
        listener = new COLUMN_SORT_CHANGED_Listener ();
        descriptor = new AppEventListenerDescriptor (level, Commands.COLUMN_SORT_CHANGED, listener);
        addListenerDescriptor (descriptor);

        // grab table focus
        listener = new GRAB_TABLE_FOCUS_Listener ();
        descriptor = new AppEventListenerDescriptor (level, Commands.GRAB_TABLE_FOCUS, listener);
        addListenerDescriptor (descriptor);

        // window closed
        listener = new WINDOW_CLOSED_Listener ();
        descriptor = new AppEventListenerDescriptor (level, Commands.WINDOW_CLOSED, listener);
        addListenerDescriptor (descriptor);

        // item category properties changed
        listener = new ITEM_CATEGORY_PROPERTIES_CHANGED_Listener ();
        descriptor = new AppEventListenerDescriptor (level, Commands.ITEM_CATEGORY_PROPERTIES_CHANGED, listener);
        addListenerDescriptor (descriptor);

        // refresh table listener
        listener = new REFRESH_TABLE_Listener();
        // A REFRESH_TABLE event can carry a JTable; the listener only acts when that table is null
        // or is this view.
        descriptor = new AppEventListenerDescriptor (level, Commands.REFRESH_TABLE, listener);
        addListenerDescriptor (descriptor);
        
        // item delete key changed, on the global level
        addListenerDescriptor (new AppEventListenerDescriptor (LevelManager.getInstance().getGlobalLevel(),
                Commands.ITEM_DELETE_KEY_CHANGED, new ITEM_DELETE_KEY_CHANGED_listener (this)));
     }  // initListeners


     /**
      * Builds a new model for the table's current folder, taking display settings from the frame's
      * selected folder. When the table sits on a panel, settings come from that panel instead. The
      * selection is carried over to the new model, and the old model is disposed only once the new
      * one exists.
      */
     private void refreshTable ()
    {
        ItemListTable table = getMVCView();
        ItemListTableModel tableModel = table.getModel ();
        // The selection is read now, while the old model still backs the table, so that it can be
        // reapplied at the end.
        List<TableItem> selectedIndices = table.initialSelection ();
        DisplaySettings currentDisplaySettings = tableModel.getDisplaySettings ();
        AbstractFolder currentFolder = tableModel.getFolder ();
        AbstractFolder selectedFolder = currentFolder;
        ApplicationFrame frame = ControlsUtils.getFrameForController(this);
        
        if(frame instanceof GWMainAppFrame)
        	selectedFolder = ((GWMainAppFrame)frame).getFolder();
        else if(frame instanceof FrameItemSearch)
        	selectedFolder = ((FrameItemSearch)frame).getQueryFolder();
        
        // Only the two frame types above supply selectedFolder; in any other frame it stays the
        // current folder here. It supplies display settings only, and the new model is still built on
        // currentFolder.
        IFolderDisplaySettings folderDisplaySettings = selectedFolder.getDisplaySettings();
        // Folder-level settings; the panel branch below replaces them with the settings of the
        // panel at the stored column and index.
        DisplaySettings newDisplaySettings = folderDisplaySettings.getNativeDisplaySettings();
        
        
        ItemListTableModel newTableModel = null;
        
        // For example, a table whose current settings say column 2, index 0 gets the settings of
        // that panel. If no such panel or settings exist, an IllegalStateException is thrown
        // before the old model is touched.
        if(null != currentDisplaySettings && currentDisplaySettings.isPanelSettings()) {
            logger.debug("table is placed on panel");
            int column = currentDisplaySettings.getPanelColumnNum();
            int index = currentDisplaySettings.getPanelIndex();
            logger.debug("column: " + column + ", row: " + index);
            IPanelDisplaySettings panelDisplaySettings = ControlsUtils.getPanelDisplaySettings(folderDisplaySettings, column, index);
            newDisplaySettings = null == panelDisplaySettings ? null : panelDisplaySettings.getNativeDisplaySettings();
            if (null == newDisplaySettings) {
                throw new IllegalStateException("display settings is null");
            }
        } else {
            logger.debug("table is not placed on panel");
        }

        int viewMode = newDisplaySettings.getViewMode();
        logger.debug("table view mode: " + viewMode);
        
        // Query folders accept only view modes 1, 5 and 7 and throw on any other, while other folders
        // log and keep the current model.
        if (tableModel.getFolder () instanceof QueryFolder) {
            logger.debug("QueryFolder");
            if (viewMode == 1) {
                logger.debug("QueryTableModel");
                newTableModel = new QueryTableModel (currentFolder, this, newDisplaySettings);
            } else if (viewMode == 5) {
                logger.debug("DiscussionThreadsTableModel");
                newTableModel = new DiscussionThreadsItemListTableModel(currentFolder, this, newDisplaySettings);
            } else if (viewMode == 7) {
                logger.debug("ChecklistQueryTableModel");
                // The cast holds because this branch is entered only when the model's folder,
                // which is currentFolder, is a QueryFolder.
                newTableModel = new ChecklistQueryTableModel ((QueryFolder) currentFolder, this);
            } else {
                throw new IllegalStateException("unexpected view mode for Query table: " + viewMode);
            }
        } else {    
            if (viewMode == 1) {
                logger.debug("ItemListTableModel");
                newTableModel = new ItemListTableModel (currentFolder, this, newDisplaySettings);
            }
            else if (viewMode == 7) {
                logger.debug("CheckListTableModel");
                newTableModel = new CheckListTableModel (currentFolder, this, newDisplaySettings);
            }
            else if (viewMode == 5) {
                logger.debug("DiscussionThreadsTableModel");
                newTableModel = new DiscussionThreadsItemListTableModel(currentFolder, this, newDisplaySettings);
            } 
            else {
                // Returning here leaves the existing model installed and not disposed, so the
                // table keeps showing its old layout.
                logger.error("unexpected table view mode: " + viewMode);
                return;
            }
        }
        
       
       
        // Disposal comes after every throw and early return above, so a failed rebuild never
        // leaves the view holding a disposed model.
        tableModel.dispose ();
        
        // The new model is installed first. Columns and sort are then reapplied from
        // currentFolder, and the saved selection is set last so that it refers to rows of the new
        // model.
        table.updateModel(newTableModel);
        table.handleColumnsStructureChanged (currentFolder);
        table.handleColumnsSortChanged (new SortInfo(currentFolder));
        table.setSelectedItems (selectedIndices);
  
    }

     /**
      * Creates a new item list table model according to the folder type and view mode
      * and replaces the current one with this model in the view.
      * The old table model is disposed before the new one is created.
      */
     private void doSelectFolder (AbstractFolder theFolder)
     {
         // disposes the current model if such exists
         clear ();

         // get views setting
         int viewMode = theFolder.getDisplaySettings().getViewMode ();
         
         
         // Unlike refreshTable, this path is driven only by the folder's own settings. Any view
         // mode not handled explicitly falls back to a plain ItemListTableModel instead of being
         // rejected, e.g. mode 3 gets ItemListTableModel.
         ItemListTableModel tableModel;

         // contacts folder gets an empty table model
         if (theFolder instanceof ContactsFolder) {
            tableModel = new EmptyItemListTableModel();
         } else if (theFolder instanceof QueryFolder) {
             
             // Query folders only tell view mode 7 apart from everything else. Any other mode,
             // including 5, gets a QueryTableModel.
             if (viewMode == 7) {
            	 tableModel = new ChecklistQueryTableModel ((QueryFolder)theFolder, this);
            	
             } else {
                 tableModel = new QueryTableModel ((QueryFolder)theFolder, this);
             }
             
             // The query path runs the named action on the action list before installing the
             // model, then returns so that the install at the end is not repeated.
             getActionList().performAction("START query folder");
             getMVCView().updateModel (tableModel);
             return;
         } 
         else if (viewMode == 7) {
             // The checklist model gets null display settings here, whereas refreshTable passes
             // explicit settings.
             tableModel = new CheckListTableModel (theFolder, this, null);
         } 
         else if (viewMode == 1) {
             tableModel = new ItemListTableModel (theFolder, this);
         }
         else if (viewMode == 5) {
             tableModel = new DiscussionThreadsItemListTableModel (theFolder, this);
         } 
         else {
             tableModel = new ItemListTableModel (theFolder, this);
         }
                  
         getMVCView().updateModel (tableModel);
     }

     /**
      * Disposes the current table model, if any.
      */
     private void clear ()
     {


        // Both a missing view and a view without a model are tolerated; in either case nothing is
        // disposed.
        ItemListTable table = getMVCView();

        if (table != null) {

            // dispose the current model
            ItemListTableModel model = getMVCView().getModel();
            if (model != null) {
                model.dispose();
            }

        }  // if table

    }  // clear


    /**
     * Either keeps the current model and only restores selection and sort, or rebuilds the model
     * through doSelectFolder. The choice depends on whether the folder changed or a FORCE_REFRESH
     * attribute is present.
     */
    private class OPEN_FOLDER_Listener  extends AppEventListener
    {
         public void handle (AppEvent theEvent)
         {
            // get folder from event data
            AbstractFolder folder = (AbstractFolder) theEvent.getData ();

            // get current model
            ItemListTableModel model = getMVCView ().getModel ();

            // Computed before the early exits so that the selection decision below compares
            // against the folder shown before this event.
            boolean theSameFolder = folder.equals (model.getFolder ());
            // Folders in view mode 8 or 6, and contacts folders, leave the table and its model
            // unchanged.
            if (folder.getDisplaySettings ().getViewMode() == 8) {
                // this view mode is not displayed in a table
                return;
            } else if (folder.getDisplaySettings ().getViewMode() == 6) {
                logger.debug (folder + " is viewed as calendar\t > ignoring");
                return;
            } else if (folder instanceof ContactsFolder) {
                logger.debug (folder + " is instance of ContactsFolder > ignoring");
                return;
            }

           // remember current selection to be the same in the new folder
           List<TableItem> selectedItems = getMVCView ().initialSelection ();

           // On a folder switch, or when nothing is selected, the old selection is dropped. For
           // non-query folders the first item, computed for the current user from the folder's
           // items and view settings, becomes the new selection. Query folders start with no
           // selection.
           if (!theSameFolder || (selectedItems.size() == 0)) {

               selectedItems.clear();
               // select the first item
               if (!(folder instanceof QueryFolder)) {
                   String userGuid = ControlsUtils.getUserGuid (getMVCView ().getController());
                   TableItem firstItem = GWCommandManager.getInstance (userGuid).getFirstItem(
                           new ItemListComponentDataModelImpl(folder,
                               folder.getDisplaySettings().asViewDisplaySettings(), folder.getItemList()));
                   if (firstItem != null) {
                        selectedItems.add(firstItem);
                   }
               }
           }

           // For example, reopening the same folder with two items selected keeps both and only
           // resyncs sort. Switching folders, or passing FORCE_REFRESH, rebuilds the model and
           // selects the first item.
           if (theSameFolder && theEvent.getAttribute("FORCE_REFRESH") == null) {

               // restore the selection
               getMVCView ().setSelectedItems (selectedItems);

               // synch up the sort info
               getMVCView ().handleColumnsSortChanged (new SortInfo (folder));

           } else {
               // do select the folder. create the table model and update the view
               doSelectFolder (folder);

               // restore the selection
               getMVCView ().setSelectedItems (selectedItems);
           }

        }  // handle
    }  // OPEN_FOLDER_Listener


    /**
     * Only a selected AbstractItem produces output. It is wrapped with the table's item list into
     * a selection info and reissued as a GWITEM_SELECTED command; any other selection, or none, is
     * ignored.
     */
    private class QUICKVIEWERPANE_SHOW_Listener extends AppEventListener
     {
         public void handle (AppEvent theEvent)
         {
            // get selected table item or null
            TableItem selectedItem = getMVCView ().getSelectedItem ();
            if ((selectedItem == null) || !(selectedItem instanceof AbstractItem)) return;   // nothing to do

            ISelectedItemsInfo itemsInfo = new SelectedItemsInfoImpl (getMVCView().getItemList(), (AbstractItem) selectedItem);

            getMVCView ().getItemList ();

            Command command = new Command (Commands.GWITEM_SELECTED, itemsInfo);

            // finally, process the generated command
            processCommand (command);
         }  // handle
     }  // QUICKVIEWERPANE_SHOW_Listener


     /**
      * The event data must be a TableItem; a different type fails at the cast.
      */
     private class SELECT_TABLEITEM_Listener extends AppEventListener
     {
        public void handle (AppEvent theEvent)
        {
            TableItem item = (TableItem) theEvent.getData ();
            ItemListTable table = getMVCView ();
            table.selectTableItem (item);
        }
     }  // SELECT_TABLEITEM_Listener


    /**
     * The filter from the event replaces the table's filter.
     */
    private class FILTER_CHANGED_Listener extends AppEventListener
    {
       public void handle (AppEvent theEvent)
       {
          Filter filter = (Filter) theEvent.getData ();

          // set new filter into the table
          getMVCView ().setFilter (filter);
       }
    }  // FILTER_CHANGED_Listener


    /**
     * Columns are rebuilt for the folder carried in the event, not necessarily the folder the
     * model currently shows.
     */
    private class COLUMN_STRUCTURE_CHANGED_Listener extends AppEventListener
    {
        public void handle (AppEvent theEvent)
        {
            getMVCView ().handleColumnsStructureChanged ((AbstractFolder) theEvent.getData ());
        }
    }   // COLUMN_STRUCTURE_CHANGED_Listener


    /**
     * Only Integer data is handled, as a display-settings id. Columns are rebuilt only when it
     * equals the id of the current folder's settings: with settings id 12, an event carrying 12
     * rebuilds the columns and one carrying 13 is ignored.
     */
    private class FOLDER_SETTINGS_CHANGED_Listener extends AppEventListener
    {
        public void handle (AppEvent theEvent)
        {
            Object o = theEvent.getData ();
            if (o instanceof Integer) {
                AbstractFolder folder = getMVCView ().getModel ().getFolder ();
                int changedSettingsId = ((Integer)o).intValue ();
                if ((folder != null) && (folder.getDisplaySettings ().getId () == changedSettingsId)) {
                    getMVCView ().handleColumnsStructureChanged (folder);
                }
            }
        }
    }   // FOLDER_SETTINGS_CHANGED_Listener


    /**
     * The event data must be a SortInfo, which is passed directly to the view.
     */
    private class COLUMN_SORT_CHANGED_Listener extends AppEventListener
    {
        public void handle (AppEvent theEvent)
        {
            getMVCView ().handleColumnsSortChanged ((SortInfo) theEvent.getData ());
        }
    }   // COLUMN_SORT_CHANGED_Listener

    /**
     * Frames without a controller are skipped. The model is disposed only when the closed frame's
     * level equals this controller's frame level, so closing other windows leaves this table
     * alone.
     */
    private class WINDOW_CLOSED_Listener extends AppEventListener
    {
        public void handle (AppEvent theEvent)
        {
            ApplicationFrame frame = (ApplicationFrame) theEvent.getData ();
            if (frame.getController () == null)
                return;
            Level frameLevel = frame.getController ().getLevel ();
            Level myFrameLevel = getFrameLevel ();
            if (myFrameLevel.equals(frameLevel)) {
                clear ();
            }
        }    }   // WINDOW_CLOSED_Listener

    /**
     * Focus is taken only when the table lacks it and its window is the window that currently has
     * focus, so a table in a background window never pulls focus.
     */
    private class GRAB_TABLE_FOCUS_Listener extends AppEventListener
    {
        public void handle (AppEvent theEvent)
        {
            adjustFocus ();
        }


        private void adjustFocus ()
        {
            if (!getMVCView ().isFocusOwner ()) {
                Window thisFrame = SwingUtilities.getWindowAncestor (getMVCView ());
                Window currentFrame = FocusManager.getCurrentManager().getFocusedWindow ();

                if (thisFrame == currentFrame) {
                    getMVCView ().grabFocus ();
                }
            }
        }
    }


    /**
     * The cache clear applies to whichever model the view holds when the event arrives.
     */
    private class ITEM_CATEGORY_PROPERTIES_CHANGED_Listener extends AppEventListener
    {
       public void handle (AppEvent theEvent)
       {
          // clear model's cache - the categories are removed and/or updated
          getMVCView ().getModel ().clearCache ();
       }
    }   // ITEM_CATEGORY_PROPERTIES_CHANGED_Listener

    
    private class REFRESH_TABLE_Listener extends AppEventListener
    {
       public void handle (AppEvent event)
       {
           JTable table = (JTable) event.getData();
           // Null data means the refresh applies to every table receiving the event; otherwise
           // only the table identical to this view is rebuilt.
           if ((null == table) || (table == ItemListTableController.this.getMVCView())) {
                   refreshTable();
           }
       }
    }
}  // ItemListTableController
