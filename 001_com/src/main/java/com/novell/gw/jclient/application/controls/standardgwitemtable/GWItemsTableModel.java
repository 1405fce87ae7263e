package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.TableItem;

/**Abstract model class for tables of gw items to overide the usual TabelModel Interface Methods*/
public abstract class GWItemsTableModel extends AbstractItemsTableModel {

  /**
   * Starts as an empty collection, so getRowCount is 0 before refreshItems is called.
   */
  protected IDObjectsCollection items = new IDObjectsCollection();

  protected GWItemsTableModel(){
    super();
  }


  /**Set all the table eleemnts to the specified collection*/
  public void refreshItems(IDObjectsCollection newItems) {
    // The collection is kept by reference. Later changes to it reach the view only after another
    // table event is fired.
    items = newItems;
    this.fireTableDataChanged();
  }

  /** Returns the items collection stored by the table model*/
  public IDObjectsCollection  getItems() {
    return items;
  }

  /** Convenience Method to return the index of the specified item*/
  public int getIndex(TableItem item) {
    return items.indexOf(item);
  }

  /** returns the number of itmes store*/
  public int getRowCount() {
    return items.size();
  }


  /** Returns the item at the specified row*/
  public TableItem getItemAt(int rowIndex) {
    // The cast requires every stored object to be a TableItem.
    return (TableItem)items.getIDObjectAt(rowIndex);
  }

  /** Returns the default sorting field of the specified model*/
  public int getDefaultSortField() {
    // With -1, GWItemsCollectionSorter returns the collection without sorting.
    return -1;
  }

   protected void buildColumns() {
    super.buildColumns();
    columns.add(StringResources.SUBJECT);
  }


  public Object getValueAt(int rowIndex, int columnIndex) {
    TableItem item = getItemAt(rowIndex);
    // A null item yields an empty string for any column.
    if (item != null) {
      if (columnIndex  == 1)//return the subject
        return item.getSubject();
      else
        return super.getValueAt(rowIndex, columnIndex);
    }
    else
      return "";
  }

  /**
   * Column 1 maps to field 116, which the sorter orders with ItemSubjectComparator.
   * getColumnForField must stay the inverse of this mapping.
   */
  public void setSortColumn(int columnIndex) {
    if (columnIndex == 1)
      setSortField(SortData.SUBJECT, columnIndex);
    else
      super.setSortColumn(columnIndex);
  }

  public int getColumnForField(int fieldNumber) {
    if (fieldNumber == SortData.SUBJECT)
      return 1;
    else
    return super.getColumnForField(fieldNumber);
  }

  /** Returns the preffered column Width*/
  public int getPrefferedColumnWidth(int modelIndex) {
    // Column 0 keeps the superclass width; every other column is 200.
    if (modelIndex == 0) //image column
      return super.getPrefferedColumnWidth(modelIndex);
    else
      return 200;
  }

  /** Issue a notification to the tableViesw that all the data is no more valid!*/
  public void clearAllData() {
    // This clears the shared collection itself, so any other holder of the same object also sees
    // it empty.
    items.clearAll();
    this.fireTableDataChanged();
  }

}
