/*
 * Context-menu find action for address book contacts. setModel stores the clicked contact row and
 * the location label. performAction builds a contact filter for the current book and copies the
 * value of the clicked column from the contact into it. It then shows the contact filter dialog
 * and, on OK, sends the dialog's filter as a FILTER_CHANGED command to the frame controller under
 * a busy cursor.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;
import com.novell.gw.jclient.application.controls.filter.ContactFilterDialog;
import com.novell.gw.jclient.application.controls.filter.FilterDialog;
import com.novell.gw.jclient.application.controls.standardgwitemtable.FieldID;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.om.items.ContactItemDescription;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

public class ActionContextItemContactFilter extends AbstractActionContextItemFilter
{
	/**
	 * Holds the clicked contact, its column layout and the selected column name; when null, the
	 * dialog opens with an empty filter.
	 */
	private ContactItemDescription contactItemDescription;

	public ActionContextItemContactFilter(ActionList actions)
	{
		super(actions, ActionKey.CONTEXT_ITEM_CONTACT_FILTER, StringResources.FIND_D,
				ImageResources.ICON_UNACTIVE_FILTER);
	}

	public void setModel(ContactItemDescription contactItemDescription,
		String folderOrPanelName, boolean isInPanel)
	{
		this.contactItemDescription = contactItemDescription;
		this.folderOrPanelName = folderOrPanelName;
		this.isInPanel = isInPanel;
	}

	/**
	 * Action preforming for this menu.
	 * @param e	 action event.
	 */
	protected void performAction(ActionEvent e)
	{
		// Whether the current folder is the system address book decides how both the engine filter
		// and the ContactFilter are built.
		boolean isPublicAB = ABUtils.isSystemABAbstractFolder(actionList);
		ContactFilter contactFilter = new ContactFilter(
				new AddressBookItemListFilter(isPublicAB), isPublicAB);

		// Without a selected column nothing is prefilled; the rest of the flow is unchanged.
		if (contactItemDescription != null && contactItemDescription.getSelectedColumn() != null)
		{
			ColumnInfos columnInfos = contactItemDescription.getColumnInfos();
			IContact addressBookItem = contactItemDescription.getItem();
			String columnName = contactItemDescription.getSelectedColumn();

			// Columns are matched by comparing the selected name with each known column's name, in
			// this order, and only the first match copies a value. Each lookup is null-checked, so
			// layouts without that column are skipped. For example, if the selected column equals
			// the E_MAIL_ADDRESS column's name, only the e-mail address is set.
			if (columnInfos.getColumnInfo(FieldID.NAME) != null &&
					columnName.equals(columnInfos.getColumnInfo(
					FieldID.NAME).getName()))
			{
				contactFilter.setDisplayName(addressBookItem.getDisplayName());
			} else
			if (columnInfos.getColumnInfo(FieldID.E_MAIL_ADDRESS) != null &&
					columnName.equals(columnInfos.getColumnInfo(
					FieldID.E_MAIL_ADDRESS).getName()))
			{
				contactFilter.setEmailAddress(addressBookItem.getEmailAddress());
			} else
			if (columnInfos.getColumnInfo(FieldID.FIRST_NAME) != null &&
					columnName.equals(columnInfos.getColumnInfo(
					FieldID.FIRST_NAME).getName()))
			{
				contactFilter.setFirstName(addressBookItem.getFirstName());
			} else
			if (columnInfos.getColumnInfo(FieldID.LAST_NAME) != null &&
					columnName.equals(columnInfos.getColumnInfo(
					FieldID.LAST_NAME).getName()))
			{
				contactFilter.setLastName(addressBookItem.getLastName());
			} else
			if (columnInfos.getColumnInfo(FieldID.CATEGORY) != null &&
				columnName.equals(columnInfos.getColumnInfo(
				FieldID.CATEGORY).getName()))
				{
				contactFilter.setCategories(addressBookItem.getCategories());
				} else
			if (columnInfos.getColumnInfo(FieldID.ORGANIZATION) != null &&
				columnName.equals(columnInfos.getColumnInfo(
				FieldID.ORGANIZATION).getName()))
				{
					// Organization is only read from user contacts, and a null organization leaves
					// the field empty.
					if (addressBookItem instanceof IUserContact)
					{
						IUserContact contactItem = (IUserContact)addressBookItem;
						if (contactItem.getOrganization() != null)
							contactFilter.setOrganization(contactItem.getOrganization().getDisplayName());
					}

				} else
			if (columnInfos.getColumnInfo(FieldID.DEPARTMENT) != null &&
				columnName.equals(columnInfos.getColumnInfo(
				FieldID.DEPARTMENT).getName()) &&
				addressBookItem instanceof IUserContact)
				{
					// The IUserContact test is part of this branch's condition, so for other
					// contact types the department is not prefilled.
					IUserContact contactItem = (IUserContact)addressBookItem;
					contactFilter.setDepartment(contactItem.getDepartment());
				}
		}
		ApplicationFrame applicationFrame = (ApplicationFrame)getActionList().getMVCView();
		FilterDialog filterDialog = new ContactFilterDialog(applicationFrame, contactFilter);
		filterDialog.setVisible(true);
		// After setVisible returns, only an OK close applies the filter; cancel sends no command.
		if (filterDialog.isOkActionProcessed())
		{
			// The busy cursor is shown only around the controller call that applies the filter.
			MessageUtils.showBusyCursor(true);
			Command command = new Command(Commands.FILTER_CHANGED, filterDialog.getFilter());
			applicationFrame.getController().processCommand(command);
			MessageUtils.showBusyCursor(false);
		}
	}
}
