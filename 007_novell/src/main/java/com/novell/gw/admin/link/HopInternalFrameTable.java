package com.novell.gw.admin.link;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * <pre>
 * <BR><B>Description: </B>
 * This class displays a table with 3 columns.
 * </pre>
 */
public class HopInternalFrameTable extends FocusItemTable {

	private String[] colIds = null;
	private static final String[] colIdsYES  = {"lsDomain", "lsGateway",
		                           		        "lsDestDomainName"};		

	private static final String[] colIdsNO  = {"lsDomain", "lsHopDomainName",
		                           		       "lsDestDomainName"};		

	

	/** Creates new instance. */
	public HopInternalFrameTable(myJInternalFrame jif, Vector vec, boolean useGateway) {
			
		super(jif, vec); // set table/itemListener.

		// colIds must be set before setModel, because the model reads it for its column count.
		if (useGateway) {
			colIds = colIdsYES;
		} else {
			colIds = colIdsNO;
		}
		
		// The table builds its columns from this model. Those columns must exist before the
		// identifier loop below.
		this.setModel(new HopInternalFrameTableModel());
	
		DefaultListSelectionModel dlsm = new DefaultListSelectionModel();
		// Single selection makes setSelectedIndex replace the selected row instead of adding to
		// it.
		dlsm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.setSelectionModel(dlsm);	

		// Turns off horizontal grid lines and sets horiz-vert spacing.
		
		this.setShowHorizontalLines(false);
			    
		// One pixel between columns and none between rows, since horizontal lines are off.
		this.setIntercellSpacing(new Dimension(1,0));

  	    // Install cell renderer.
  	    for (int x=0; x<colIds.length;x++)	 {	    
        	// getValueAt picks a record field by the colIds key of the model column. Each column
        	// gets the shared renderer.
    	    this.getColumnModel().getColumn(x).setCellRenderer(new myTableCellRenderer());
    	}

	}
		
    /////////////////////////////////////
    // HopInternalFrameTableModel Class
    /////////////////////////////////////
    class HopInternalFrameTableModel extends AbstractTableModel {
 
    	/** Returns number of columns. Abstract method override. */	
    	public int getColumnCount() {
    		return colIds.length;
    	}
    	
    	/** Returns number of rows. Abstract method override. */
    	public int getRowCount() { 
    		// A null record vector gives an empty table rather than an exception.
    		Vector tmp = ((FocusItemTable) HopInternalFrameTable.this).getVector();
    		if (tmp == null) {
    			return 0;
    		}
    		return tmp.size();
    	}
    	
    	/** Returns the column name based on Column number. Abstract method override. */
    	public String getColumnName(int col) {
    		return Resource.getLinkString(colIds[col]);
    	}
    	 
    	/** Returns value a row and column. Abstract method override. */
    	public Object getValueAt(int row, int col) {

    		// Every element of the vector must be a DomLinkRecord, or this cast throws.
    		DomLinkRecord rec = (DomLinkRecord) ((FocusItemTable)HopInternalFrameTable.this).getRecordAt(row);
			if (rec == null) {
				return null;
			}
    			
    		String colKey = colIds[col];
    		if (colKey == null) { 
    			return null;
    		}

    		String returnStr = "";
    		if (colKey.equals("lsDomain")) {
    			returnStr = rec.getDomainName();
    		} else if (colKey.equals("lsHopDomainName")) {
    			returnStr = rec.getLinkHopDomName();
    		} else if (colKey.equals("lsGateway")) {
    			returnStr = rec.getHostName();
    		} else if (colKey.equals("lsDestDomainName")) {
    			returnStr = rec.getDestDomName();
    		} else {
    			// An unknown column key leaves the cell empty.
    			returnStr = null;
    		}
    		
    		return returnStr;
    	}	
    }	// End Class HopInternalFrameTableModel


	/**
	 * Cell renderer that applies the shared font and colours
	 * for normal, selected and focused cells.
	 */
	class myTableCellRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {

            // super supplies the text and default look. Font and colours are overridden after it.
            Component cell = super.getTableCellRendererComponent(
                                            table, value, isSelected, hasFocus, row, column);
                                            							
            cell.setFont(TwoIconCellRenderer.normalFont);
							
          	// Focus takes precedence over selection when both apply.
          	if (hasFocus) {
                cell.setBackground(TwoIconCellRenderer.focusBackground);
				cell.setForeground(TwoIconCellRenderer.focusForeground);                
            } else if (isSelected) {
                cell.setBackground(TwoIconCellRenderer.selectedBackground);
				cell.setForeground(TwoIconCellRenderer.selectedForeground);                
            } else {
                cell.setBackground(TwoIconCellRenderer.defaultBackground);
				cell.setForeground(TwoIconCellRenderer.defaultForeground);                
            }
            
            return cell;
        }

    }	// end renderer



}
