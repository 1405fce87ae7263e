package com.novell.gw.jclient.application.dialogs.categories;

import com.novell.gw.jclient.api.enums.CategoryListRecordStatusType;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Rows are all of the user's categories from CategoryUtils, not only those in the list. The list
 * holds the categories applied to the item(s). changedCategories records every category touched
 * here and can hold duplicates.
 */
class CategoriesTableModel extends AbstractTableModel {
	private ICategoryList categories;
	private int itemsCount;
	private List<ICategory> changedCategories = new ArrayList<ICategory>();
	private String userGuid;
	
	public CategoriesTableModel(ICategoryList categoryList, String userGuid) {
		categories = categoryList;
		// Taken once here; setCategories does not update it.
		itemsCount = categoryList.getItemCount();
		this.userGuid = userGuid;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	/**
	 * Queried on every call, so rows added or removed through CategoryUtils show after the next
	 * fireTableDataChanged.
	 */
	public int getRowCount() {
		return CategoryUtils.getCategoryCount(userGuid);
	}

	public int getColumnCount() {
		return 2;
	}

	/**
	 * True only for a category that is in the list, used by fewer than itemsCount items and not
	 * yet changed in this dialog. For example, a use count of 2 with 3 items is armed, 3 of 3 is
	 * not.
	 */
	public boolean isArmed(ICategory category) {
		if (categories.findCategoryIndex(category) == -1) {
			return false;
		}
		return categories.getUseCnt(categories.findCategoryIndex(category)) != itemsCount ? !changedCategories.contains(category) : false;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Column 0 receives a Boolean from the checkbox and column 1 receives the edited name
		// string.
		ICategory category = CategoryUtils.getCategory(rowIndex, userGuid);
		if (columnIndex == 0) {
			Boolean selected = (Boolean)aValue;
			changedCategories.add(category);
			if (selected) {
				categories.addCategory(category, CategoryListRecordStatusType.ADD);
			} else {
				categories.addCategory(category, CategoryListRecordStatusType.REMOVE);
				categories.resetState();
			}
			fireTableDataChanged();
		} else {
			String name = (String) aValue;
			// A name already in use, including the row's own unchanged name, makes the edit a
			// no-op. A rename fires no table event.
			if (CategoryUtils.getCategory(name, userGuid) == null) { // two categories with the same name are not supported
				CategoryUtils.getCategory(rowIndex, userGuid).setName(name);
				changedCategories.add(category);
			}
		}
	}
	
	@Override
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0) {
			return Boolean.class;
		} else {
			return String.class;
		}
	}

	/**
	 * Both columns get the ICategory itself; the renderers and editor pick what to show.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		return CategoryUtils.getCategory(rowIndex, userGuid);
	}
	
	/**
	 * Only one category stays primary: the flag is cleared on every user category found in the
	 * list before the row is marked.
	 */
	public void setPrimary(int rowIndex) {
		ICategory currentPrimary;
		int index;
		// uncheck all primary categories which exists in categoryList
		for (int i = 0; i < CategoryUtils.getCategoryCount(userGuid); i++) {
			currentPrimary = CategoryUtils.getCategory(i, userGuid);
			index = categories.findCategoryIndex(currentPrimary);
			if (index != -1 && categories.isPrimary(index)) { 
				// this means the current primary category exists in categoryList, then it's need reset primary
				changedCategories.add(currentPrimary);
				categories.setPrimary(currentPrimary, false, CategoryListRecordStatusType.NONE);
			}
		}
		ICategory primary = CategoryUtils.getCategory(rowIndex, userGuid);
		changedCategories.add(primary);
		CategoryListRecordStatusType state = CategoryListRecordStatusType.NONE;
		if (categories.findCategoryIndex(primary) == -1) {
			// the category is not yet in categoryList, so add it before making it primary
			state = CategoryListRecordStatusType.ADD;
			categories.addCategory(primary, state);
		}
		categories.setPrimary(primary, true, state); // set this category as primary
		categories.resetState(); // clear states of all categoryList
		fireTableDataChanged();
	}

	public void deleteCategory(int[] selected) {
		int rowIndex;
		// if first delete category with lower i (for example category index 1), then next index (2 for example) will not be rihgt for remove!
		for (int i = selected.length - 1; i >= 0; i--) {
			rowIndex = selected[i];
			CategoryUtils.removeCategory(rowIndex, userGuid);
		}
		fireTableDataChanged();
	}

	/**
	 * Unlike setValueAt, this has no duplicate-name check and is not recorded in
	 * changedCategories.
	 */
	public void renameCategory(int rowIndex, String newCategoryName) {
		CategoryUtils.getCategory(rowIndex, userGuid).setName(newCategoryName);
        fireTableDataChanged();
	}

	public void setTextColor(int rowIndex, Color temp) {
		ICategory category = CategoryUtils.getCategory(rowIndex, userGuid);
		category.setTextColor(temp);
		changedCategories.add(category);
		fireTableDataChanged();
	}

	public void setBackgroundColor(int rowIndex, Color temp) {
		ICategory category = CategoryUtils.getCategory(rowIndex, userGuid);
		category.setBackgroundColor(temp);
		changedCategories.add(category);
		fireTableDataChanged();
	}

	public void addCategory(String name) {
		ICategory category = CategoryUtils.createCategory(name, userGuid);
		// The new category is added to the list as ADD, so it appears checked, and counts as
		// changed, so that OK sets it on the items.
		getCategories().addCategory(category, CategoryListRecordStatusType.ADD);
		changedCategories.add(category);
		fireTableDataChanged();
	}

	public ICategoryList getCategories() {
		return categories;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<ICategory> getChangedCategories() {
		return changedCategories;
	}

	public void setCategories(ICategoryList categoryList) {
		categories = categoryList;
		fireTableDataChanged();
	}
}
