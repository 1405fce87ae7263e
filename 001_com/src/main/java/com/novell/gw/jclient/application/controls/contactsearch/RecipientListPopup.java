/*
 * Provides the one context menu shared by recipient lists, with details, edit, cut, copy, paste,
 * delete, select-all and a quick-info toggle. Each show call binds the menu to the list and
 * controller it is shown for, refreshes which actions are enabled from that list's selection, and
 * then displays it. Every action therefore works on the list most recently passed to show.
 * Clipboard actions go through that list's transfer handler, and the toggle writes straight to the
 * general options.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

public class RecipientListPopup extends GWPopupMenu {
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static RecipientListPopup popup;
	/**
	 * Set by each show call and read by the actions when they run.
	 */
	private RecipientList recipientList;
	private MVCController controller;

	private final AbstractAction actionDetails = new DetailsAction ();
	private final AbstractAction actionEdit = new EditAction ();
	private final AbstractAction actionCut = new CutCopyAction (StringResources.CUT, TransferHandler.MOVE);
	private final AbstractAction actionCopy = new CutCopyAction (StringResources.COPY, TransferHandler.COPY);
	private final AbstractAction actionPaste = new PasteAction ();
	private final AbstractAction actionDelete = new DeleteAction ();
	private final AbstractAction actionSelectAll = new SelectAllAction ();
	private final AbstractAction actionDisableQuickInfo = new DisableQuickInfoAction ();
	
	private JMenuItem miDisableQuickInfo;
	
	private class DetailsAction extends AbstractAction {
		private DetailsAction() {
			putValue (Action.NAME, StringResources.DETAILS);
		}
		
		/**
		 * Opens the details dialog for the first selected recipient, owned by the window of the
		 * controller's view. On success the old entry is removed and a recipient built from the
		 * dialog's contact, with the list's current copy type, is added through the model, so the
		 * list's selection is not updated.
		 */
		public void actionPerformed(ActionEvent ev) {
			IRecipient selectedRecipient = recipientList.getSelectedValue();
			ContactDetailsDialog dlg = ContactDetailsDialog.createContactDetailsDialog( SwingUtilities.getWindowAncestor((Component)controller.getMVCView()), selectedRecipient.getAddressable(), null);
			dlg.showMe();
			if( dlg.isActionCompleteSuccessfully() ) {
				IRecipient newRecipient = APIAbWrapperManager.createRecipient( dlg.getContact(), recipientList.getCopyType() );
				RecipientListModel rModel = recipientList.getModel();
				rModel.removeRecipient( selectedRecipient );
				rModel.addRecipient( newRecipient );
			}
		}
	}

	private class EditAction extends AbstractAction {
		private EditAction() {
			putValue (Action.NAME, StringResources.EDIT);
		}
		
		public void actionPerformed(ActionEvent ev) {
			recipientList.edit (recipientList.getSelectedValue ());
		}
	}
	
	/**
	 * Cut and copy share this class: the TransferHandler mode given here tells exportToClipboard
	 * whether to move or copy the selection.
	 */
	private class CutCopyAction extends AbstractAction {
		private final int action;

		private CutCopyAction (String name, int action) {
			putValue (Action.NAME, name);
			this.action = action;
		}
		
		public void actionPerformed(ActionEvent evt) {
			Clipboard clipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
			recipientList.getTransferHandler ().exportToClipboard (recipientList, clipBoard, action);
		}
	}
	
	private class PasteAction extends AbstractAction {
		private PasteAction() {
			putValue (Action.NAME, StringResources.PASTE);
		}
		
		/**
		 * Lets the list's transfer handler import whatever is on the system clipboard; an empty
		 * clipboard does nothing.
		 */
		public void actionPerformed(ActionEvent evt) {
			Clipboard clipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
			Transferable content = clipBoard.getContents (null);
			if (content != null) {
				recipientList.getTransferHandler ().importData (recipientList, content);
			}
		}
	}
	
	private class DeleteAction extends AbstractAction {
		private DeleteAction() {
			putValue (Action.NAME, StringResources.DELETE);
		}
		
		public void actionPerformed(ActionEvent evt) {
			recipientList.removeRecipients (recipientList.getSelectedRecipients ());
		}
	}
	
	private class SelectAllAction extends AbstractAction {
		private SelectAllAction() {
			putValue (Action.NAME, StringResources.SELECT_ALL);
		}
		
		public void actionPerformed(ActionEvent evt) {
			RecipientListModel model = recipientList.getModel ();
			// Selects every row from 0 to the last.
			recipientList.setSelectionInterval (0, model.getSize () - 1);
		}
	}
	
	private class DisableQuickInfoAction extends AbstractAction {
		private DisableQuickInfoAction() {
			putValue (Action.NAME, StringResources.DISABLE_QUICK_INFO);
		}
		
		public void actionPerformed(ActionEvent evt) {
			// Swing has already toggled the item's check state; the stored option takes that state.
			JMenuItem source = (JMenuItem) evt.getSource (); 
			OptionManager.getInstance ().getGeneralOptions ().setDisableQuickInfo (source.isSelected ());
		}
	}

	/**
	 * Private, so the menu is obtained only through getInstance.
	 */
	private RecipientListPopup() {
		super();
		buildUI ();
	}
	
	/**
	 * The quick-info check box is kept in a field so that refreshActions can sync its checked
	 * state.
	 */
	private void buildUI () {
		add (MenuItemFactory.createMenuItem (actionDetails));
		addSeparator ();
		add (MenuItemFactory.createMenuItem (actionEdit));
		add (MenuItemFactory.createMenuItem (actionCut));
		add (MenuItemFactory.createMenuItem (actionCopy));
		add (MenuItemFactory.createMenuItem (actionPaste));
		add (MenuItemFactory.createMenuItem (actionDelete));
		add (MenuItemFactory.createMenuItem (actionSelectAll));
		addSeparator ();
		miDisableQuickInfo = MenuItemFactory.createCkeckBoxMenuItem (actionDisableQuickInfo);
		add (miDisableQuickInfo);
	}
	
	public static RecipientListPopup getInstance() {
		if (popup == null) {
			popup = new RecipientListPopup();
		}
		
		return popup;
	}
	
	/**
	 * Details and edit are enabled only when exactly one row is selected, meaning the lowest and
	 * highest selected indices are equal. Cut, copy and delete need at least one selected row,
	 * while paste and select-all are not changed here. The check box is reset from the stored
	 * option every time.
	 */
	private void refreshActions() {
		int selectedIndex = recipientList.getSelectedIndex ();
		boolean firstSelected = selectedIndex >= 0;
		boolean selected = firstSelected && selectedIndex == recipientList.getMaxSelectionIndex();
		
		actionDetails.setEnabled (selected);
		actionEdit.setEnabled (selected);
		actionCut.setEnabled (firstSelected);
		actionCopy.setEnabled (firstSelected);
		actionDelete.setEnabled (firstSelected);
		miDisableQuickInfo.setSelected (OptionManager.getInstance ().getGeneralOptions ().isDisableQuickInfo ());
	}
	
	/**
	 * Stores the target list and controller before refreshActions reads the selection, then shows
	 * the menu at x,y in the list's coordinates.
	 */
	public void show(RecipientList recipientList, int x, int y, MVCController controller) {
		this.recipientList = recipientList;
		this.controller = controller;
		refreshActions ();
		super.show(recipientList, x, y);
	}
}
