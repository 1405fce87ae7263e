/*
 * Handles commands sent to the item table by numeric ID, after the superclass has handled each
 * one. A folder-change command clears the filter, the selection and the data, then installs the
 * table model that matches the folder's type. Other IDs reissue the selected item, narrow the
 * selection to an updated item, set or reset the item-list filter, or replace the MVC model. IDs
 * not listed here get no extra handling.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.GWTrashFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;
import com.novell.gw.jclient.bl.om.folders.WorkinProgressFolder;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.TableItem;

import org.apache.log4j.Logger;

public class StandardItemListTableController extends AbstractGWItemsTableController {

  private static Logger logger = Logger.getLogger(
      StandardItemListTableController.standardItemListTableControllerClass == null ? (StandardItemListTableController.standardItemListTableControllerClass = StandardItemListTableController.loadClass("com.novell.gw.jclient.application.controls.standardgwitemtable.StandardItemListTableController")) : StandardItemListTableController.standardItemListTableControllerClass);
  protected void doCommand(Command cmd) {
    // The superclass runs first for every ID, so the branches below add to its handling.
    super.doCommand(cmd);

    if (cmd.isEqualsID(100)) {
      AbstractFolder folder = (AbstractFolder)cmd.getCommandObject();
      // Selecting the folder already shown does nothing unless the command's boolean property is
      // set, which forces a full reload.
      if (folder.equals(getMVCModel()) && !cmd.isBooleanProperty()) {
        return;
      }

      // The old folder's filter and selection must not carry over, so the table is emptied and
      // shrunk to 0x0 before a new model is installed.
      getActionList().performAction("clear filter");

      StandardItemListTable t = (StandardItemListTable)getTable();

      t.clearLastSelection();
      ((AbstractItemsTableModel)t.getModel()).clearAllData();
      t.setSize(0, 0);

      // The first matching type wins; a contacts folder leaves the table empty and installs no new
      // model.
      if (folder instanceof ContactsFolder) {
        return;
      }
      else if (folder instanceof SentItemsFolder) {
        t.setSentItemsTableModel(folder);
      }
      else if (folder instanceof CheckListFolder) {
        t.setCheckListTableModel(folder);
      }
      else if (folder instanceof UniversalFolder) {
        t.setMailboxTableModel(folder);
      }
      else if (folder instanceof GWTrashFolder) {
        t.setTrashTableModel(folder);
      }
      else if (folder instanceof QueryFolder) {
        t.setQueryFolderTableModel(folder);
        // The query is started only once the query model is in place.
        getActionList().performAction("start query folder");
      }
      else if (folder instanceof WorkinProgressFolder) {
        t.setWorkInProgressTableModel(folder);
      }
      else {
        t.setPersonalFolderTableModel(folder);
      }

    }
    else if (cmd.isEqualsID(800)) {
      // Wraps the selected item and reissues it as command 110; nothing happens when no row is
      // selected or the row is not an AbstractGWItem.
      TableItem ti = getTable().getSelectedItem();
      if (ti!=null && ti instanceof AbstractGWItem) {
        ItemDescription id = new ItemDescription((AbstractGWItem)ti);
        processCommand(new Command(110, id));
      }
    }
    else if (cmd.isEqualsID(6000)) {
      //if the ItemList in the current table is the same as the
      //Item list of the GW engine then clear the selection and set only the updated item
      ItemListTableModel tm = (ItemListTableModel)getTable().getModel();
      ItemList currentItemList = tm.getItemList();

      if (currentItemList == null) {
        return;
      }

      ItemDescription id = (ItemDescription)cmd.getCommandObject();
      AbstractGWItem item = id.getItem();
      ItemList gwItemList = GWClient.getGwCommandManager().getItemListForItem(item);
      // The selection is replaced by the single updated item only when that item belongs to the
      // list on screen.
      if (currentItemList.equals(gwItemList)) {
        IDObjectsCollection c = new IDObjectsCollection();
        c.addIDObject(item);
        // The last selection is cleared first, because StandardItemListTable.clearSelection
        // reselects the last selected items.
        getTable().clearLastSelection();
        getTable().clearSelection();
        getTable().selectItems(c);
      }

    }
    else if (cmd.isEqualsID(920)) {
      Filter filter = (Filter)cmd.getCommandObject();
      ItemListFilter ilf = filter.getItemListFilter();
      ItemListTable t = (ItemListTable)getTable();
      // Applies the filter's ItemListFilter to the table.
      t.setItemListFilter(ilf);
    }
    else if (cmd.isEqualsID(930)) {
      ItemListTable t = (ItemListTable)getTable();
      // A newly built ItemListFilter replaces any active filter.
      ItemListFilter ilf = new ItemListFilter();
      t.setItemListFilter(ilf);
    }
    else if (cmd.isEqualsID(2070) || cmd.isEqualsID(2050)) {
      // Both IDs hand the whole command to setMVCModel.
      setMVCModel(cmd);
    }
  }

  public StandardItemListTableController(MVCView table) {
    super(table);
  }

  /**
   * Resolves a class by name, rethrowing ClassNotFoundException as the unchecked
   * NoClassDefFoundError for use in the static logger initializer.
   */
  static Class loadClass(java.lang.String s)
      throws java.lang.NoClassDefFoundError {
    try {
      return Class.forName(s);
    }
    catch (java.lang.ClassNotFoundException classnotfoundexception) {
      throw new java.lang.NoClassDefFoundError(classnotfoundexception.
                                               getMessage());
    }
  }

  static Class standardItemListTableControllerClass;
}
