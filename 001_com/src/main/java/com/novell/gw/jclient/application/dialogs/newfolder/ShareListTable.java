/*
 * Shows the entries of a folder's share list in a single-selection table and reports each newly
 * selected FolderSharedEntry to its own ShareListTableController as a
 * SHARED_LIST_TABLE_SELECT_ITEM command. Rows come from setMVCModel, which appends an existing
 * FolderSharedList, or from addContacts, which adds address-book contacts with duplicates rejected
 * by the model. The changeXRights methods alter the rights of the selected row in place.
 * saveSharedList and unShareFolder write the list, or null, to a folder and then ask for a tree
 * refresh. A popup menu offers Remove and Details, and a double click also opens Details.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.folder.FolderAccessRights;
import com.novell.gw.folder.FolderSharedEntry;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.controls.addressbook.properties.AbstractShareListTableModel;
import com.novell.gw.jclient.application.controls.gwcomponent.GWMouseAdapter;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class ShareListTable extends GWTable implements MVCView
{

	private static Logger logger = Logger.getLogger(ShareListTable.class);
	
	/**
	 * Child controller wrapping the one passed in; every selection command goes through it.
	 */
	private ShareListTableController controller;
	private CurrentPopupMenu popupMenu;
	ShareListTableModel model;


	public ShareListTable(MVCController controller)
	{

		this.controller = new ShareListTableController(this, controller);
		model = new ShareListTableModel(this.controller);

		setModel(model);
		popupMenu = new CurrentPopupMenu();
		// Single selection lets getSelectedRow identify the one entry that removal, rights changes
		// and details act on.
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);

		getSelectionModel().addListSelectionListener(new MyListSelectionListener());

		setShowGrid(false);

		add(popupMenu);
		addMouseListener(new CurrentMouseListener());
	}
	
	/**
	 * Keeps a selection after a removal at the same position; e.g. with 3 rows and index 2
	 * removed, 2 rows remain and the index is clamped to 1. An empty table is left with nothing
	 * selected.
	 */
	private void selectNearestIndex(int index)
	{
		int rows = model.getRowCount();

		if (rows == 0) { return; }

		// clamp to the last row when the removed row was the last one
		if (index >= rows)
		{
			index = rows - 1;
		}
		setRowSelectionInterval(index, index);
	}
	
	public void removeSelectedUser()
	{
		int idx = getSelectedRow();

		if (idx != -1)
		{
			model.removeUser(idx);
			// A full data change resets the table's selection, so it is re-established just after.
			model.fireTableDataChanged();
			selectNearestIndex(idx);
		}
	}

	public void setController(MVCController controller)
	{
		if (controller instanceof ShareListTableController)
		{
			this.controller = (ShareListTableController) controller;
		}
	}

	public MVCController getController()
	{
		return this.controller;
	}

	/**
	 * Only a FolderSharedList is accepted; its entries are appended to the table model, and the
	 * first row is selected so the controller learns of an initial entry.
	 */
	public void setMVCModel(Object mvcModel)
	{
		if (mvcModel instanceof FolderSharedList)
		{
			FolderSharedList model_ = (FolderSharedList) mvcModel;
			model.setData(model_);

			if (model_.getSize() > 0)
			{
				selectEntry(0);
			}
		}
		else
		{
			throw new IllegalArgumentException("Incorrect MVC model was passed " + mvcModel);

		}
	}

	/**
	 * Each element must be an IAddressable; the model decides whether it is a duplicate. Row 0 is
	 * then selected.
	 */
	public void addContacts(List contacts)
	{
		int l = contacts.size();

		for (int i = 0; i < l; i++)
		{
			model.addContact( (IAddressable) contacts.get(i));
		}

		if (model.getRowCount() > 0)
		{
			selectEntry(0);

		}
	}

	private void selectEntry(int idx)
	{
		// Re-selecting the row that is already selected produces no selection event, so the
		// controller is sent the command directly here.
		if (getSelectedRow() == idx)
		{
			// the row is already selected, so notify the controller directly
			Command command = null;
			FolderSharedList fsl = model.getAccessList();
			command = new Command(Commands.SHARED_LIST_TABLE_SELECT_ITEM, fsl.get(idx) );
			getController().processCommand(command);

		}
		else
		{
			setRowSelectionInterval(idx, idx);

		}
	}

//----------------------------------------------------------------------------
// MVCView implementation
//----------------------------------------------------------------------------


	public Object getMVCModel()
	{
		return null;
	}

	/**
	 * Changes the rights object of the selected entry in place; a selected row is required. The
	 * repaint updates the Access column text.
	 */
	public void changeAddRights(boolean add)
	{
		model.getAccessList().get(getSelectedRow())
			.getAccessRights().setAddAccess(add);
		repaint();
	}

	public void changeEditRights(boolean edit)
	{
		model.getAccessList().get(getSelectedRow())
			.getAccessRights().setEditAccess(edit);
		repaint();
	}

	public void changeDeleteRights(boolean dlt)
	{
		model.getAccessList().get(getSelectedRow())
			.getAccessRights().setDeleteAccess(dlt);
		repaint();
	}

// ------------------------------------------------------------------------
// Access List methods
// ------------------------------------------------------------------------

	public boolean saveSharedList(AbstractFolder folder)
	{
		// Returns the folder's result. If setSharedList throws GWCommandException, a warning is
		// shown, the tree refresh is skipped, and false is returned.
		boolean stat = false;
		try {
			stat = folder.setSharedList(model.getAccessList());
			controller.processCommand(
				new Command(Commands.REFRESH_TREE));
		} catch (GWCommandException e)
		{
			JOptionPane.showMessageDialog(ShareListTable.this,
				StringResources.UNABLE_TO_SHARE_FOLDER, StringResources.ADDRESS_BOOK_ERROR,
				JOptionPane.WARNING_MESSAGE);
		}
		return stat;
	}
	
	public boolean unShareFolder(AbstractFolder folder)
	{
		boolean stat = false;
		try {
			// A null list is what unshares the folder; errors are handled as in saveSharedList.
			stat = folder.setSharedList(null);
			controller.processCommand(new Command(Commands.REFRESH_TREE));
		} catch (GWCommandException e)
		{
			JOptionPane.showMessageDialog(ShareListTable.this,
				StringResources.UNABLE_TO_SHARE_FOLDER, StringResources.ADDRESS_BOOK_ERROR,
				JOptionPane.WARNING_MESSAGE);
		}
		return stat;
	}

	public FolderSharedList getAccessList()
	{
		return model.getAccessList();
	}


	protected class MyListSelectionListener implements ListSelectionListener
	{

		public void valueChanged(ListSelectionEvent e) 
		{
			// Notify the controller of the newly selected entry
			DefaultListSelectionModel lsm = (DefaultListSelectionModel)e.getSource();
			// The anchor index may be -1 or outside the current rows while the table changes, so
			// it is range-checked before the list is read.
			int firstIndex = lsm.getAnchorSelectionIndex();

			if ((firstIndex >= 0) && (firstIndex < ShareListTable.this.getRowCount()))
			{
				Command command = null;
				FolderSharedList fsl = model.getAccessList();
				command = new Command(Commands.SHARED_LIST_TABLE_SELECT_ITEM, fsl.get(firstIndex) );
				ShareListTable.this.getController().processCommand(command);
			} 
		}

	};
	
	/**
	 * Table model backed by accessList, one row per entry, with the columns name, status, access
	 * and a blank last column.
	 */
	protected static class ShareListTableModel extends AbstractShareListTableModel
	{
		private FolderSharedList accessList;
		public Vector columns;


		public ShareListTableModel(MVCController controller)
		{
			super(controller);

			accessList = new FolderSharedList();
			columns = new Vector();

			columns.add(StringResources.NAME);
			columns.add(StringResources.STATUS);
			columns.add(StringResources.ACCESS);
			columns.add("");
		}

		protected void addContactToShareList(IUserContact idx)
		{
			// New entries start with FolderAccessRights(false, false).
			FolderAccessRights rights = new FolderAccessRights(false, false);  
			FolderSharedEntry entry = new FolderSharedEntry(idx.getNativeContact(), rights);

			// avoid duplicate users
			boolean exist =false;
			for (int i=0; i<accessList.getSize();i++)
			{ 

				// A contact counts as a duplicate if its display name or its email address matches
				// an existing entry. A duplicate is reported in a message and not added.
				if(accessList.get(i).getAddressable().getDisplayName().equals(idx.getDisplayName()) ||  
				(accessList.get(i).getAddressable().getEmailAddress().equals(idx.getEmailAddress()))) 
 				{ 																			
 					exist = true; 
					break;	
 				}
 			}
 			
			if (exist ) 
			{
				final String theSameAddrMsg = 
					StringResources.formatString(StringResources.THE_SAME_EMAIL_ADDRRESS,
							idx.getDisplayName());
				final String complDialogTitle = StringResources.MESSAGE;
				JOptionPane.showMessageDialog(null,  theSameAddrMsg, complDialogTitle, JOptionPane.ERROR_MESSAGE);

			}
			else
			{	accessList.add(entry);
			}

			fireTableDataChanged();	
		}

		/**
		 * Appends the given list's entries after any entries already present rather than replacing
		 * them.
		 */
		public void setData(FolderSharedList list)
		{
			// copy over
			int l = list.getSize();
			for (int i=0;i<l;i++)
			{ 
				accessList.add(list.get(i));
			}
			fireTableDataChanged();
		}

		public void removeUser(int idx)
		{
			accessList.remove(idx);

		}

		public String getColumnName(int index)
		{
			return (String)columns.get(index);
		}

		public int getRowCount()
		{
			return accessList.getSize();
		}

		public int getColumnCount()
		{
			return columns.size();
		}

		private String getUserRights(FolderSharedEntry entry)
		{
			FolderAccessRights rights = entry.getAccessRights();

			StringBuilder rightStr = new StringBuilder();

			if (rights.hasReadAccess())
			{
				rightStr.append(StringResources.READ);
				rightStr.append(", ");
			}

			if (rights.hasAddAccess())
			{
				rightStr.append(StringResources.ADD);
				rightStr.append(", ");
			}

			if (rights.hasDeleteAccess())
			{
				rightStr.append(StringResources.DELETE);
				rightStr.append(", ");
			}
			if (rights.hasEditAccess())
			{
				rightStr.append(StringResources.EDIT);
				rightStr.append(", ");
			}

			// Removes the trailing ", "; e.g. read plus edit gives READ, EDIT. With no rights the
			// builder stays empty and an empty string is returned.
			if (rightStr.length() > 2)
			{
				rightStr.delete(rightStr.length() - 2, rightStr.length());
			}

			return rightStr.toString();
		}

		public Object getValueAt(int row, int column)
		{
			FolderSharedEntry fse = accessList.get(row);

			// Column 3, and any higher index, shows an empty string.
			switch (column)
			{
				case 0:
					return fse.getName();
				case 1:
					return fse.getStatus();
				case 2:
					return getUserRights(fse);
				default:
					return "";
			}
		}

		public FolderSharedList getAccessList()
		{
			return accessList;
		}

		
	};
	
//----------------------------------------------------------------------------
// ShareListTable's inner classes
//----------------------------------------------------------------------------

	private void showPopupMenu(Point p)
	{
		popupMenu.show(this, p.x, p.y);
	}
	private class CurrentPopupMenu extends GWPopupMenu 
	{

		public CurrentPopupMenu()
		{
			super();
			add(new JMenuItem(new AbstractAction(StringResources.REMOVE)
			{
				public void actionPerformed(ActionEvent e)
				{
					removeSelectedUser();

				}
			}));
			add(new JMenuItem(new AbstractAction(StringResources.DETAILS)
			{
				public void actionPerformed(ActionEvent e)
				{
					 viewDetails();
				}
			}));

		}

	};

	/**
	 * A busy cursor is shown while the details dialog for the selected entry's addressable is
	 * built and shown, then cleared.
	 */
	private void viewDetails()
	{
		MessageUtils.showBusyCursor(true);
		ContactDetailsDialog contactDetailsDlg = ContactDetailsDialog.
		createContactDetailsDialog(SwingUtilities.getWindowAncestor(ShareListTable.this),
				APIAbWrapperManager.getAddressable( model.getAccessList().get(getSelectedRow()).getAddressable()), null);
		contactDetailsDlg.showMe();
		MessageUtils.showBusyCursor(false);
	}

	private class CurrentMouseListener extends GWMouseAdapter
	{

		public void showPopup(MouseEvent e)
		{
			showPopupMenu(e.getPoint());
		}

		public void mouseClicked(MouseEvent e)
		{

			// Popup-trigger clicks are left to showPopup; only a plain double click opens the
			// details.
			if (!e.isPopupTrigger())
			{
				if (e.getClickCount() == 2)
				{
					viewDetails();

				}
			}
		}
	};

	

}
