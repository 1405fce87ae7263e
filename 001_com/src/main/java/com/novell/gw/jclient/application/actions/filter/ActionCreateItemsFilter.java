/*
 * Find menu action that opens the contact filter dialog seeded with the filter currently held for
 * this action list. On OK, it sends the edited filter as a FILTER_CHANGED command to the frame
 * controller. Its menu item is shown in bold.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.filter.FiltersFactory;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.filter.ContactFilterDialog;
import com.novell.gw.jclient.application.controls.filter.FilterDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class ActionCreateItemsFilter  extends AppAction
{
	public ActionCreateItemsFilter(ActionList actionList)
	{
		super(actionList, ActionKey.CREATE_GWITEM_FILTER, StringResources.FIND_D);

		setEnabled(true);
	}

	protected void performAction(ActionEvent ev)
	{
		ApplicationFrame applicationFrame = (ApplicationFrame)getActionList().getMVCView();
		// Starting from the active filter lets the user refine the existing search rather than
		// begin a new one.
		Filter filter = FiltersFactory.getInstance().getFilter(getActionList());
		FilterDialog filterDialog = new ContactFilterDialog(applicationFrame, filter);
		filterDialog.setVisible(true);

		if (filterDialog.isOkActionProcessed())
		{
			MessageUtils.showBusyCursor(true);
			Command command = new Command(Commands.FILTER_CHANGED, filterDialog.getFilter() );
			applicationFrame.getController().processCommand(command);
			MessageUtils.showBusyCursor(false);
		}

	}

	/**
	 * Returns menu item for this action.
	 * @return Menu Item.
	 */
	public JMenuItem getMenuItem()
	{
		JMenuItem menuItem = OS.createMenuItem(this);
		Font menuItemFont = menuItem.getFont();
		// Only the style is changed to bold; the base font is the one on the menu item that
		// OS.createMenuItem built.
		menuItemFont = Utils.deriveFont(menuItemFont, Font.BOLD);
		menuItem.setFont(menuItemFont);
		return menuItem;
	}
}
