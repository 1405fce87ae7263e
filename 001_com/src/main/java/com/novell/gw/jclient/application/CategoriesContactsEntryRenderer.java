package com.novell.gw.jclient.application;

import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.application.controls.addressbook.table.AddressBookTableModel;
import com.novell.gw.jclient.application.controls.addressbook.table.EntriesTableRenderer;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * This class is responsible for coloring contact entry inside table's cell
 * with category's colors (if item has assigned category/s).
 * 
 *
 */
public class CategoriesContactsEntryRenderer extends EntriesTableRenderer {

	/**
	 * Cache for retrieved categories, keyed by table row.
	 */
	private ContactsTableCache cache = new ContactsTableCache();	
	
	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.application.controls.addressbook.table.EntriesTableRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {		
	
		// Categories are looked up by row index, so the cache must be cleared whenever rows
		// change.
		ICategoryList categories = getCachedCategoryAt(table, row);
	
		JComponent comp = (JComponent)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
				column);
	
		// Without categories, the colors chosen by the superclass are left unchanged.
		if (categories != null) {
			Color primaryBackground = CategoryUtils.getPrimaryBackgroundColor(categories);
			Color primaryForeground = CategoryUtils.getPrimaryTextColor(categories);
			
			// When selected, the category colors are swapped, background becoming text and text
			// becoming background, so a selected row stays distinguishable. The table's selection
			// colors fill in whichever one is missing.
			if (isSelected) {
				if (primaryBackground != null) {
					comp.setForeground(primaryBackground);
				} else {
					comp.setForeground(table.getSelectionForeground());
				}
				if (primaryForeground != null) {
					comp.setBackground(primaryForeground);
				} else {
					comp.setBackground(table.getSelectionBackground());
				}				
			} else {
				// Unselected rows use the category colors, with the category defaults filling in
				// whichever one is missing.
				if (primaryBackground != null) {
					comp.setBackground(primaryBackground);
				} else {
					comp.setBackground(CategoryUtils.DEFAULT_CATEGORY_BACKGROUND_COLOR);
				}
				if (primaryForeground != null) {
					comp.setForeground(primaryForeground);
				} else {
					comp.setForeground(CategoryUtils.DEFAULT_CATEGORY_TEXT_COLOR);
				}
			}
		}
		
		return comp;
	}
	
	/**
	 * Gets categories from cache. If no category is stored in cache then
	 * is gotten for given row and then stored. If table is changed than
	 * method {@link #clearCache()} must be called.
	 */
	private ICategoryList getCachedCategoryAt(JTable table, int row) {
		ICategoryList categories = (ICategoryList)cache.getItem(row);
		
		// A null result is stored but reads back as null, so rows without categories are looked up
		// again on every paint.
		if (categories == null) {
			categories = getCategoryAt(table, row);
			cache.putItem(categories, row);
		}
		
		return categories;
	}
	
	/**
	 * Gets categories of the item at the given row of the table's item list.
	 */
	private ICategoryList getCategoryAt(JTable table, int row) {
		// The model must be an AddressBookTableModel or the cast fails. A missing model or item
		// list raises NullPointerException.
		AddressBookTableModel model = (AddressBookTableModel)table.getModel();
		if (model == null || model.getItemList() == null)
			throw new NullPointerException();
		IItem item = model.getItemList().getItemAt(row);
		IItem[] items = { item };
		
		return APIFactory.getAPIUtils().getCategories(items);
	}
	
	/**
	 * Clears the cache. Table content must be cleared - and this method must be called
	 * in that circumstances - otherwise we can came to situation where static entry
	 * in the cache doesn't match entry for that cache in table model.
	 */
	public void clearCache() {
		cache.clear();
	}	
}
