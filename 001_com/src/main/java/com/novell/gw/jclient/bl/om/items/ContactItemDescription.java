package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;

/**
 * This class is ment for better structuring the results of a search within contact
 * items.
 *
 */
public class ContactItemDescription {
  /**
   * Pairs a contact found by a search with the column that was selected and the column layout.
   */
  private IContact item;
  private String selectedColumn;
  private ColumnInfos columnInfos;

  /**
   * This constructor creates and returns a new <code>ContactItemDescription</code>
   * with the specified parameters
   * @param item
   * @param selectedColumn
   * @param columnInfos
   */
  public ContactItemDescription(IContact item, String selectedColumn,
      ColumnInfos columnInfos) {
    // Only the item is required; selectedColumn and columnInfos may be null.
    if (item == null)
      throw new NullPointerException("Null item");

    this.item = item;
    this.selectedColumn = selectedColumn;
    this.columnInfos = columnInfos;
  }

  
  /**
   * This method returns the specified <code>item</code>
   * for this instance
   * @return IContact
   */
  public IContact getItem() {
    // Returns the stored reference, never null.
    return item;
  }

  
  /**
   * This method returns the specified column
   * for this instance
   * @return String
   */
  public String getSelectedColumn() {
    return selectedColumn;
  }

  
  /**
   * This method returns the column info
   * for this instance
   * @return ColumnInfos
   */
  public ColumnInfos getColumnInfos() {
    return columnInfos;
  }
}
