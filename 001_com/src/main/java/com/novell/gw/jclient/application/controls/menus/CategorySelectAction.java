/*
 * Check-box menu action that toggles one category on a set of items. Its check mark starts set
 * when the category occurs in the categories gathered from all the items. Clicking it adds or
 * removes the category on each item separately through the item list.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.novell.gw.jclient.api.enums.CategoryListRecordStatusType;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class CategorySelectAction extends AbstractAction {

    private static Logger logger = Logger.getLogger(CategorySelectAction.class);

    JMenuItem menuItem;
    ICategory category;
    IItem []items;
    private IItemList itemList;

    /**
     * Creates the check-box item for this action and labels it with the category name. items is
     * still unset here, so only the public constructor leaves the action ready to run.
     */
    private CategorySelectAction(IItemList itemList, ICategory category){

        this.itemList = itemList;
        this.category = category;
        this.menuItem = MenuItemFactory.createCkeckBoxMenuItem(this);
        this.menuItem.setText(category.getName());
    }

    public CategorySelectAction(IItemList itemList, IItem[] items, ICategory category) {
        this(itemList, category);
        this.items = items;
        menuItem.setSelected(CategoryUtils.getCategories(this.items).findCategoryIndex(category) > -1);
    }

    public JMenuItem getMenuItem() {
        return menuItem;
    }

    public void actionPerformed(ActionEvent e) {
        // The check state is read once and applied to every item, so after one click all items
        // agree even if they differed before.
        boolean value = menuItem.isSelected();
        for(IItem item_ : items){
            IItem []tmp = new IItem[]{ item_};
            ICategoryList categories = CategoryUtils.getCategories( item_ );
            if( categories != null ) {
                menuItem.setSelected(value);
                if( value) {
                    categories.addCategory(category, CategoryListRecordStatusType.ADD);
                } else {
                    // Removing the primary category goes through setPrimary so its primary flag is
                    // cleared with it; other categories only get the REMOVE state.
                    if( categories.isPrimary(categories.findCategoryIndex(category)) ) {
                        categories.setPrimary(category, false, CategoryListRecordStatusType.REMOVE);
                    } else {
                        categories.setState(category, CategoryListRecordStatusType.REMOVE);
                    }
                }
                // Each item is saved on its own with a one-element array; items with a null
                // category list are skipped.
                itemList.setCategories(categories, tmp);
            }
        }
    }

}
