/*
 * Abstract Swing table that shows an item collection through a GWItemsTableModel and re-sorts it
 * when the header is clicked. setMVCModel hands a new collection to the model's refreshItems.
 * buildColumns attaches a header listener whose doClick asks the model to sort.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.utils.Assertions;
import com.syreren.utils.UIUtils;

import javax.swing.table.JTableHeader;

import org.apache.log4j.Logger;

/**GroupWise Items Table Class*/
public abstract class GWItemsTable extends  AbstractGWItemsTable {

  private final static Logger logger = Logger.getLogger(GWItemsTable.class);


  private  class GWItemsTableHeaderArrowListener extends  HeaderArrowListener{

    public GWItemsTableHeaderArrowListener(JTableHeader header, AbstractGWItemsTable table) {
      super(header, table);
    }

    public void doClick() {
      logger.debug("doClick entered");
      // The cast requires the table's model to be a GWItemsTableModel; any other model throws
      // ClassCastException here.
      GWItemsTableModel model = (GWItemsTableModel)table.getModel();
      model.doSort();

      logger.debug("doClick exited");

    }
  }




  public GWItemsTable() {
    super();
    // Applies the orientation returned by UIUtils so the layout follows it.
    this.setComponentOrientation(UIUtils.getComponentOrientation());
  }

  public void setMVCModel(Object model) {
    Assertions.assertClass(model, IDObjectsCollection.class, logger);
    // After the assertion, only an IDObjectsCollection is passed on; any other object leaves the
    // model unchanged.
    if (model instanceof IDObjectsCollection) {
      IDObjectsCollection itemsCollection = (IDObjectsCollection)model;
      ((GWItemsTableModel)getModel()).refreshItems(itemsCollection);
    }
  }

  protected void buildColumns() {
    super.buildColumns();


    // The listener is created after super.buildColumns and stored in the inherited
    // headerArrowListener field before it is registered.
    headerArrowListener = new GWItemsTableHeaderArrowListener(getTableHeader(), this);
    getTableHeader().addMouseListener(headerArrowListener);
  }



}
