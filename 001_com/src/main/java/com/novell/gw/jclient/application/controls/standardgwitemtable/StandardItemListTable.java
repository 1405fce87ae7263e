/*
 * Shows a folder's item list in a table whose model is replaced each time the controller switches
 * folders. A set...TableModel call records the folder, gives a fresh model the folder's item list,
 * installs it, and then rebuilds the columns, the header sort marker and the painting. Each model
 * change fires tableChanged, which passes the model's item list to the controller as command 4020.
 * clearSelection puts back the last selected items while the selection listener is detached.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.Command;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;

import javax.swing.event.TableModelEvent;

import org.apache.log4j.Logger;

public class StandardItemListTable extends ItemListTable {

  /**
   * The Class object is looked up by name once and cached in standardItemListTableClass.
   */
  private static Logger logger = Logger.getLogger(
      StandardItemListTable.standardItemListTableClass == null ? StandardItemListTable.standardItemListTableClass = StandardItemListTable.loadClass("com.novell.gw.jclient.application.controls.standardgwitemtable.StandardItemListTable") : StandardItemListTable.standardItemListTableClass);

  /**
   * The default PersonalFolderTableModel is installed before the controller exists. tableChanged
   * checks the controller for null, so the event that JTable.setModel fires here is not forwarded.
   * build() runs last, so it sees the model, the controller and the orientation.
   */
  public StandardItemListTable() {
    super();
    // Cells whose class is CheckImagesColumnPanel are edited by a CheckImagesPanelEditor; that
    // class is resolved by name once and cached.
    setDefaultEditor(StandardItemListTable.checkImagesColumnPanelClass == null ? StandardItemListTable.checkImagesColumnPanelClass = StandardItemListTable.loadClass("com.novell.gw.jclient.application.controls.standardgwitemtable.CheckImagesColumnPanel") : StandardItemListTable.checkImagesColumnPanelClass, new CheckImagesPanelEditor());
    setModel(new PersonalFolderTableModel());
    setController(new StandardItemListTableController(this));
    setComponentOrientation(UIUtils.getComponentOrientation());
    build();
  }

  protected void buildColumns() {
    super.buildColumns();

    // Removing the old listener before adding the new one keeps a single arrow listener on the
    // header however often the columns are rebuilt; if the field is still null, AWT ignores the
    // remove.
    getTableHeader().removeMouseListener(headerArrowListener);
    headerArrowListener =
        new ItemListTableHeaderArrowListener(this, getTableHeader(), this);
    getTableHeader().addMouseListener(headerArrowListener);
  }

  /**
   * Sets the renderer's sort marker from the item list's sort field; it does nothing while the
   * model has no item list.
   */
  private void updateHeader() {
    ItemListTableModel model = (ItemListTableModel)getModel();
    ItemList itemList = model.getItemList();

    if (itemList == null) {
      return;
    }
    int sortingColumn = -1;
    int field = itemList.getSortField();

    if (folder instanceof CheckListFolder) {
      // check lists show no sort marker
      renderer.setClear();

    } else if (model.hasColumnForField(field) ||
               folder instanceof CalendarFolder ||
               folder instanceof QueryFolder) {
      // Calendar and query folders also reach this branch when the model reports no column for the
      // field, so the result of getColumnForField is used as it is.
      sortingColumn = model.getColumnForField(field);
      boolean asc = !itemList.isSortAscending();
      renderer.setSorted(sortingColumn, asc);

    } else {
      // the list is sorted by a field without a column: mark the default one
      field = model.getDefaultSortField();
      // Example: in a TrashTableModel the default field 34 maps to column 3, and column 3 is
      // marked ascending.
      sortingColumn = model.getColumnForField(field);
      boolean asc = true;
      renderer.setSorted(sortingColumn, asc);
    }
  }

  /**
   * The item list is given to the model before setModel, so the tableChanged that setModel fires
   * already forwards the new folder's list to the controller; rebuild then fits the columns and
   * header to the new model.
   */
  private void updateModel(AbstractFolder folder, ItemListTableModel model) {
    this.folder = folder;
    model.setItemList(this.folder.getItemList());
    setModel(model);
    rebuild();
  }

  public void setSentItemsTableModel(AbstractFolder folder) {
    updateModel(folder, new SentItemsTableModel());
  }

  public void setCheckListTableModel(AbstractFolder folder) {
    updateModel(folder, new CheckListTableModel());
  }


  public void setTrashTableModel(AbstractFolder folder) {
    updateModel(folder, new TrashTableModel());
  }

  public void setMailboxTableModel(AbstractFolder folder) {
    updateModel(folder, new MailboxTableModel());
  }

  public void setPersonalFolderTableModel(AbstractFolder folder) {
    updateModel(folder, new PersonalFolderTableModel());
  }

  public void setWorkInProgressTableModel(AbstractFolder folder) {
    updateModel(folder, new WorkInProgressTableModel());
  }

  /**
   * Unlike the other setters, this one installs the model without handing it the folder's item
   * list; the controller starts the query right after this call.
   */
  public void setQueryFolderTableModel(AbstractFolder folder) {
    this.folder = folder;
    setModel(new QueryFolderTableModel());
    rebuild();
  }

  /**
   * Columns are built first, because updateHeader maps the sort field to a column index of the
   * current model.
   */
  private void rebuild() {

    buildColumns();
    updateHeader();
    repaint();
  }

  /**
   * Every model change tells the controller the current item list through command 4020; the null
   * check covers events fired before setController, such as the one from setModel in the
   * constructor.
   */
  public void tableChanged(TableModelEvent e) {
    super.tableChanged(e);
    if (controller != null) {
      ItemListTableModel tm = (ItemListTableModel)getModel();
      getController().processCommand(new Command(4020, tm.getItemList()));
    }
  }

  public void clearSelection() {
    // restore the last selected items without notifying the selection listener
    getSelectionModel().removeListSelectionListener(selectionListener);
    super.clearSelection();
    selectItems(lastSelectedItems);
    getSelectionModel().addListSelectionListener(selectionListener);
  }

  /**
   * Resolves a class by name and turns the checked ClassNotFoundException into an unchecked
   * NoClassDefFoundError, so the call can sit inside static field initializers.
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

  /**
   * Lazily filled caches for the Class objects found by loadClass.
   */
  static Class standardItemListTableClass;
  static Class checkImagesColumnPanelClass;
}
