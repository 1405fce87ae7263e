package com.novell.gw.jclient.application.controls.addressbook.properties;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Base table model for a share list. It sorts addressables before a subclass stores them: user
 * contacts are checked against the current user, groups are expanded into their members after
 * confirmation, and anything else is refused with a warning.
 */
public abstract class AbstractShareListTableModel
  extends AbstractTableModel
{
	private static Logger logger = Logger.getLogger(AbstractShareListTableModel.class);
	private MVCController ownerController;

	protected AbstractShareListTableModel(final MVCController parentController)
	{
		this.ownerController = parentController;
	}

	/**
	 * Add an entry to a list of addressBook entries that can be shared with.<br>The requirement is to use this method, to add selected entries to the ShareList table, after user selected them using a combination of Searching and Browsing of Addresses that he can share the AddressBook with,
	 * using an Address Selection dialog. <br>
	 * @param addressable The entry which is a contact, or Group contact, that is obtained from the directory
	 */
	public void addContact(final IAddressable addressable)
	{
		if (addressable instanceof IUserContact)
		{
			IUserContact contact = (IUserContact) addressable;

			// Sharing with oneself is refused unless working on a proxy data store
			if ((EngineCommandManager.getUserInfo().getID().equals(contact.getUserName())) && !isProxyMode())
			{
				String message = StringResources.formatString(StringResources.YOU_CANNOT_SHARE_A_FOLDER_WITH_YOUR, addressable.getDisplayName());
				JOptionPane.showMessageDialog(null, message, StringResources.ADDRESS_BOOK_ERROR, JOptionPane.WARNING_MESSAGE);

				return;
			}

			addContactToShareList(contact);
		}
		else if (addressable instanceof IGroupContact)
		{
			// Add a group
			addGroup((IGroupContact) addressable);
		}
		else
		{
			// Neither a user contact nor a group, so it is refused. The addressable must not be
			// null: null also reaches this branch, and getDisplayName is called on it.
			String message = StringResources.formatString(StringResources.THE_ADDRESS_BOOK_CANNOT_BE_SHARED_WITH,
					addressable.getDisplayName());

			JOptionPane.showMessageDialog(null, message, StringResources.ADDRESS_BOOK_ERROR, JOptionPane.WARNING_MESSAGE);
		}
	}

	private void addGroup(final IGroupContact contact)
	{
		// Closing the dialog or choosing Cancel adds no member.
		int rv = JOptionPane.showConfirmDialog(null, StringResources.formatString(StringResources.THE_GROUP_IS_BEING_EXPANDED, contact.getDisplayName()),
				StringResources.ADDRESS_BOOK_QUESTION, JOptionPane.OK_CANCEL_OPTION);

		if (rv != JOptionPane.OK_OPTION)
		{
			return;
		}

		try
		{
			// Each member goes through addContact, so the self-share check applies to every
			// member. A member that is itself a group goes through addGroup again and asks for
			// confirmation again.
			IItemList members = contact.getMembers();
			int size = members.getSize();

			for (int i = 0; i < size; i++)
			{
				addContact((IContact) members.getItemAt(i));
			}
		}
		catch (EngineException exception)
		{
			logger.error(exception);
			logger.debug(exception, exception);
			JOptionPane.showMessageDialog(null, StringResources.formatString(StringResources.THE_ADDRESS_BOOK_CANNOT_BE_SHARED_WITH, contact.getDisplayName()),
					StringResources.ADDRESS_BOOK_ERROR, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Called only for user contacts that passed the self-share check.
	 */
	protected abstract void addContactToShareList(IUserContact userContact);

	/**
	 * Proxy mode is looked up for the user GUID of the owning controller on every call.
	 */
	private boolean isProxyMode()
	{
		GWCommandManager gwCommandManager = GWCommandManager.getInstance(ControlsUtils.getUserGuid(ownerController));

		return gwCommandManager.isProxyDataStore();
	}
}
