/*
 * Context-menu find action for mail items. setModel records the clicked item and column.
 * performAction prefills a custom filter from that column and opens the contact filter dialog; on
 * OK, it sends the dialog's filter to the frame controller as FILTER_CHANGED.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.filter.ContactFilterDialog;
import com.novell.gw.jclient.application.controls.filter.CustomFilter;
import com.novell.gw.jclient.application.controls.filter.FilterDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

/**
* Context menu action that opens the find dialog prefilled from the selected item's column
*/
public class ActionContextItemFilter extends AbstractActionContextItemFilter
{
	private AbstractItem item;
	private String column;

	/**
	* Constructor
	* @param actions ActionList
	*/
	public ActionContextItemFilter(ActionList actions)
	{
		super(actions, ActionKey.CONTEXT_ITEM_FILTER, StringResources.FIND_D,
				ImageResources.ICON_UNACTIVE_FILTER);
	}

	public void setModel(AbstractItem item, String column,
			String folderOrPanelName, boolean isInPanel)
	{
		this.item = item;
		this.column = column;
		this.folderOrPanelName = folderOrPanelName;
		this.isInPanel = isInPanel;
	}

	protected void performAction(ActionEvent e)
	{
		CustomFilter customFilter = new CustomFilter();
		ApplicationFrame applicationFrame = (ApplicationFrame)getActionList().getMVCView();
		FilterDialog filterDialog = null;

		if (column != null && item != null)
		{
			// Columns are identified by comparing them with localized resource strings, so the
			// stored column must be the displayed header text; an unmatched column leaves the
			// filter empty.
			if (column.equals(StringResources.FROM))
			{
				customFilter.setFrom(item.getSender().getDisplayText());
			}
			else
			if (column.equals(StringResources.SUBJECT))
			{
				// The subject passes through an engine ItemListFilter, and its resulting subject
				// text, not the raw subject, is put in the filter.
				ItemListFilter subject = new ItemListFilter();
				subject.setSubject(item.getSubject(), true);
				customFilter.setSubject(subject.getSubjectText());
			}
			else
			if (column.equals(StringResources.TO))
			{
				customFilter.setToCC(item.getTo());
			}
			else
			if (column.equals(StringResources.NAME))
			{
				// For the Name column, sent items search by recipients and received items by
				// sender.
				if (item.isSentItem())
					customFilter.setToCC(item.getTo());
				else
					customFilter.setFrom(item.getSender().getDisplayText());
			}	
			// Both branches build the same dialog; they differ only in whether customFilter was
			// prefilled.
			filterDialog = new ContactFilterDialog(applicationFrame, customFilter);
		}
		else
			filterDialog = new ContactFilterDialog(applicationFrame, customFilter);


		filterDialog.setVisible(true);
			 // OK applies the filter under a busy cursor; cancel sends nothing.
			 if (filterDialog.isOkActionProcessed())
			 {
				 MessageUtils.showBusyCursor(true);
					Command command = new Command(Commands.FILTER_CHANGED, filterDialog.getFilter() );
					applicationFrame.getController().processCommand(command);
					MessageUtils.showBusyCursor(false);
			 }
	}
}
