/*
 * Paints category cells as centered check boxes, colored the same way as the editor. A box is
 * ticked when the category at that row is in the list, and it looks pressed while the table model
 * reports it armed. One instance draws every cell, so the colors, the armed and pressed states and
 * the tick are all set again on each call. The table's model must be a CategoriesTableModel.
 */
package com.novell.gw.jclient.application.dialogs.categories;

import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

class CategoriesBooleanCellRenderer extends JCheckBox
				implements TableCellRenderer {
  private static final Logger logger = Logger.getLogger(CategoriesBooleanCellEditor.class);

	private ICategoryList categories;

	/**
	 * Combined with the row number to look up the row's category through
	 * CategoryUtils.getCategory.
	 */
	private String userGuid;
    
    public CategoriesBooleanCellRenderer(ICategoryList categories, String userGuid) {
      this.userGuid = userGuid;
    	this.categories = categories;
        setHorizontalAlignment(JLabel.CENTER);
        setBorderPainted(true);
    }
    
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    	
    	// A Boolean cell value is replaced by the category for this row, so the cast below sees an
    	// ICategory.
    	if ( value instanceof Boolean )
    	  	value = CategoryUtils.getCategory(row, userGuid);
    	
        ICategory item = (ICategory) value;
        Color foreground = null;
        Color background = null;
        if (isSelected)
        {
          foreground = item.getBackgroundColor();
          background = item.getTextColor();
        }
        else
        {
          foreground = item.getTextColor();
          background = item.getBackgroundColor();
        }

        if (foreground == null)
          foreground =  (isSelected) ? table.getSelectionForeground() : TableRendererUtils.ITEM_LIST_TABLE_FOREGROUND;
        if (background == null)
          background = (isSelected) ? table.getSelectionBackground() : TableRendererUtils.ITEM_LIST_TABLE_BACKGROUND;

        setForeground(foreground);
        setBackground(background);
        
        //this is for checkbox armed state.
        CategoriesTableModel cpm=(CategoriesTableModel)table.getModel();
        ButtonModel buttonModel=getModel();
        // Both branches set both flags, because the state left from the previously painted row
        // would otherwise carry over.
        if(cpm.isArmed(item)){
          buttonModel.setArmed(true);
          buttonModel.setPressed(true);
        }else{
          buttonModel.setArmed(false);
          buttonModel.setPressed(false);
        }
          
        // The tick comes from a lookup by row, not from the value. For example, an index of -1
        // leaves the box unticked.
        setSelected(categories.findCategoryIndex(CategoryUtils.getCategory(row, userGuid)) != -1);

        setBorder(null);

        // Returns this same component, which the table paints once for each cell.
        return this;
    }
}
