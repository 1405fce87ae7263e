/*
 * Shows the colour of a contact's primary category in an address book table cell and builds that
 * cell's category popup menu. setItem stores the contact, fetches its categories and picks the
 * fill colour, then repaints. fireMouseMove records whether the pointer is inside the border, and
 * fireMousePressed uses that flag. buildPopupMenu takes the contacts from the "More... (Contacts)"
 * action in the shared action list, not from this label's own contact.
 */
package com.novell.gw.jclient.application;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.syreren.ActionList;
import com.syreren.filter.FiltersFactory;
import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.actions.contact.ActionEditCategoriesForContacts;
import com.novell.gw.jclient.application.actions.filter.ActionFilterByCategories;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.menus.CategorySelectAction;
import com.novell.gw.jclient.application.controls.standardgwitemtable.CategoryIconLabel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenuItem;

/**
 * Category icon label for a contact: shows the icon with the color of the contact's primary category
 * (or white if there is none) and offers a popup menu for editing the contact's categories.
 */
public class CategoryIconLabelUserContact extends CategoryIconLabel
{
	private IContact	contact;
	private IItemList	itemList;
	private ActionList actionList;
	
	public CategoryIconLabelUserContact(ActionList al){
		actionList = al;
	}
	//    when it's clicked, it must return true.
    //    consume should return true and it won't be moved down to the underlying table
	@Override
	public boolean fireMousePressed(MouseEvent evt)
	{
		// Returning true consumes the press so the table underneath does not handle it; this
		// depends on isUnderMouse from the latest fireMouseMove call.
		return contact != null && isUnderMouse; 
	}

	@Override
	protected void buildPopupMenu() {

		
		menu = new GWPopupMenu();
		// The cast requires the action registered under this name to be an
		// ActionEditCategoriesForContacts, or a ClassCastException is thrown.
		ActionEditCategoriesForContacts editCategoriesAction = (ActionEditCategoriesForContacts) actionList.getAction("More... (Contacts)");
		
		ICategoryList categories = CategoryUtils.getCategories(MessageUtils.getItemsAsArray(editCategoriesAction.getContacts()));
 				
		String userGUID = ControlsUtils.getUserGuid(actionList);
		// Adds one CategorySelectAction per category defined for the user; a single selected
		// contact is passed through getContact, several through the converted contact array.
		for (int i=0; i<CategoryUtils.getCategoryCount(userGUID); ++i)
		{
			if (editCategoriesAction.getContacts().size() == 1)
				menu.add(new CategorySelectAction(editCategoriesAction.getItemList(), new IItem[] {editCategoriesAction.getContact()}, CategoryUtils.getCategory(i, userGUID)).getMenuItem());
			else
				menu.add(new CategorySelectAction(editCategoriesAction.getItemList(), MessageUtils.getItemsAsArray(editCategoriesAction.getContacts()) , CategoryUtils.getCategory(i, userGUID)).getMenuItem());
		}

		// Add edit item categories action
		menu.addSeparator();
		menu.add(editCategoriesAction.getMenuItem());

		Filter f = FiltersFactory.getInstance().getFilter(actionList);		
		
		// Add Filter By Categories *if* we have categories
		if (categories.getCount() != 0)
		{
			// The set holds the categories of the selected contacts and gives them to the
			// find-similar filter action.
			Set<ICategory> items = new HashSet<ICategory>();
			for (int i = 0; i < categories.getCount(); i++)
			{
				items.add(categories.getCategoryAt(i));
			}

			menu.addSeparator();	
			ActionFilterByCategories actionFilterByCategories = new ActionFilterByCategories(actionList, f, items, StringResources.FIND_SIMILAR);
			JMenuItem mi = actionFilterByCategories.getMenuItem();
			menu.add(mi);
			
			// Clear filter is offered only when the current filter is not empty.
			if (!f.isEmpty())
			{
				menu.add(actionList.getAction("clear filter").getMenuItem());
			}
		}
		else if (!f.isEmpty())
		{
			// With no categories, the separator is added only here, so an empty filter leaves the
			// edit action as the last entry.
			menu.addSeparator();
			menu.add(actionList.getAction("clear filter").getMenuItem());
		}
	
	}

	/**
	 * 
	 * @param c contact associated with this label
	 * @param il item list containing the contact
	 */
	public void setItem(IContact c, IItemList il) {
		contact = c;
		IContact[] items = new IContact[1];
		items[0] = contact;
		ICategoryList categories;
		itemList = il;

		categories = APIFactory.getAPIUtils().getCategories(items);
		// If the API returns null, rectColor keeps the value from an earlier setItem call; the
		// white fallback below applies only while it is still null.
		if(categories != null)
			rectColor = CategoryUtils.getPrimaryTextColor(categories);
		if(rectColor == null)
			rectColor = Color.WHITE;
		repaint();
	}

	@Override
	protected Object getItem() {
		return contact;
	}
	
	
	@Override
	public boolean fireMouseMove(Point p){
		// The flag is set from the label's border bounds, and fireMousePressed later reads it.
		isUnderMouse = border.contains(p.getX(), p.getY());
		return isUnderMouse; 
	}
}
