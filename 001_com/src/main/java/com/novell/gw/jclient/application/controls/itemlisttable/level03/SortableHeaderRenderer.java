/*
 * Header renderer that puts a sort-direction icon beside each details column title, choosing it
 * from that column's field info each time a header cell is drawn.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level03;

import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.application.controls.itemlisttable.IconsFactory;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTableDetailsColumn;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTableHeaderRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class SortableHeaderRenderer extends ItemListTableHeaderRenderer {
	

	/**
	 * Pixel gap between the sort icon and the header text.
	 */
	private static final int ICON_TEXT_GAP = 10;
	
	
	public SortableHeaderRenderer(){
		super();
		setIcon(IconsFactory.getBlankSortIcon());
		setIconTextGap(ICON_TEXT_GAP);
	}

	/**
	 * For a sorted column, option 16 selects the ascending icon and any other option the
	 * descending one, so option 17 shows descending; an unsorted column gets the blank icon. The
	 * call to super comes first so the text is set before the icon is replaced.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			          boolean hasFocus, int row, int col){
		
	        //Call super to set header text
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			TableColumn tableColumn = table.getColumnModel().getColumn(col);
			//other column types keep the current icon
			if (tableColumn instanceof ItemListTableDetailsColumn ){
				ItemListTableDetailsColumn itemListTableDetailsColumn = (ItemListTableDetailsColumn)tableColumn; 
				IColumnFieldInfo columnFieldInfo = itemListTableDetailsColumn.getColumnFieldInfo();
				if (columnFieldInfo.isSorted()){
					if (columnFieldInfo.getSortOption() == 16) {
						setIcon(IconsFactory.getAscendingSortIcon());
					} else {
						setIcon(IconsFactory.getDescendingSortIcon());
					}
				} else {
					setIcon(IconsFactory.getBlankSortIcon());
				}
			} 
		return this;
	}
}
