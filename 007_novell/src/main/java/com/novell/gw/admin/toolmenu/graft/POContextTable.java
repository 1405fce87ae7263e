/*
 * Shows a Vector of PORecord rows in two columns, post office name and context. setVector must be
 * called first: it can overwrite every record's context, installs a fresh model and selects the
 * first row. The model reads the vector live, so edits to the records show on the next repaint.
 * getSelectedValue and getSelectedValues map selected row indexes straight to vector positions.
 */
package com.novell.gw.admin.toolmenu.graft;

import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.util.Debug;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class POContextTable extends GwTable {

   /**
    * This is the caller's Vector itself, not a copy, so setContext changes affect the caller's
    * records.
    */
   private Vector vecPO = null;
   private final String[] colHdrs = { Resource.getString("gsPO"),
                                      Resource.getString("gsContext")
                                    };
                                 
   private static final int NAME_COL    = 0;
   private static final int CONTEXT_COL = 1;

   /**
    * The table cannot have its columns reordered and does not allow column selection. Several row
    * ranges can be selected at once.
    */
   public POContextTable(AbstractAction editAaction)  {
      super();
 
      getTableHeader().setReorderingAllowed(false);
      setColumnSelectionAllowed(false);
      setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      setShowHorizontalLines(false);
      setIntercellSpacing(new Dimension(1,0));

      if (editAaction != null) {
         // The popup menu is attached only when an action is supplied. A null action gives a table
         // with no popup menu.
         addMouseListener (new myPopupMenu("gsEditContextKey", editAaction) );
      }

   }
   public void setVector( Vector v, String context, boolean changePOContext)
   {
      Debug.trace("\n       ******* POContextTable.setVector: domainContext= " + context 
                                                  + "\n       changePOContext= " + changePOContext);

      vecPO = v;

      for (int i=0; i < vecPO.size(); i++)  {
         PORecord po = (PORecord)vecPO.elementAt(i);   
         // When changePOContext is true, every record takes the given context. When it is false,
         // records keep their own contexts.
         if (changePOContext)   {
            po.setContext(context);
         }
      }

      setModel(new myTableModel());
     
      // Renderers are set after setModel because JTable rebuilds its columns from a new model
      // while autoCreateColumnsFromModel is on, which would drop earlier renderers.
      for (int i=0; i < colHdrs.length; i++) {
         TableColumn column = getColumnModel().getColumn(i);
         column.setCellRenderer(new myTableCellRenderer());
      }
      
      if ( vecPO.size() > 0) {
         // The first row is preselected so there is a current record at once; an empty vector
         // leaves nothing selected.
         getSelectionModel().addSelectionInterval(0,0);
      }
   }

   public Vector getTableVector()  { return vecPO;  }

   public PORecord getSelectedValue() {
      PORecord rc = null;
      
      int row = getSelectedRow();
      if (row >= 0) {
         rc = (PORecord)vecPO.elementAt(row);
      }  
      return rc;
   }

   public Vector getSelectedValues() {
      Vector rc = null;
      
      int[] rows = getSelectedRows();
      int nbr = rows.length;
      
      // The method returns null rather than an empty Vector when no rows are selected. Otherwise
      // it returns records in the order getSelectedRows lists them.
      if (nbr > 0) {
         rc = new Vector(nbr);
         for (int i = 0; i < nbr; i++) {
            rc.addElement(vecPO.elementAt(rows[i]));
         }
      } 
      return rc;
   }
   
   class myTableModel extends AbstractTableModel {

      public myTableModel() {
      }

      public int getColumnCount()  
      {  
         return colHdrs.length; 
      }
      public int getRowCount() 
      {  
         return vecPO.size();        
      }
      public String getColumnName(int column) 
      {  
         return colHdrs[column];     
      }
      
      public Object getValueAt(int row, int column) 
      {
         // A column index other than the two shown gives null.
         PORecord poRec = (PORecord)vecPO.elementAt(row);

         switch (column) {
            case NAME_COL:
               return poRec.getName();
            case CONTEXT_COL:
               return poRec.getContext();
            default:
               return null;
         }
      }

      
   }



   class myTableCellRenderer extends DefaultTableCellRenderer 
   {
      public myTableCellRenderer() {
      }
      
      public Component getTableCellRendererComponent( JTable table,
                                                      Object value,
                                                      boolean isSelected,
                                                      boolean hasFocus,
                                                      int row,
                                                      int column)  
      {
         // This renderer delegates to the default and changes nothing.
         return super.getTableCellRendererComponent( table, 
                                                            value, 
                                                            isSelected, 
                                                            hasFocus, 
                                                            row, 
                                                            column);
      }
   }

   
}
