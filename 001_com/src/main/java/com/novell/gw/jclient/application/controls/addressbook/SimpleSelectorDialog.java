/*
 * Presents a single-selection contact picker built on the shared address selector dialog. init
 * installs a private table subclass before the base init runs, then makes the up and down keys in
 * the search field hand focus to the table. The table's default action runs the OK processing and
 * closes the dialog, and the item delete key triggers the controller's delete-contact action.
 * Callers preselect a contact with setSelectedEntry and read the result with getSelectedEntry,
 * which yields only IContact items.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.controls.addressbook.table.ContactNotFoundException;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

/**
 * A dialog for a simple contact selector.
 */
public class SimpleSelectorDialog extends AbstractAddressSelectorDialog {

	private static Logger logger = Logger
			.getLogger(SimpleSelectorDialog.class);
	
	public SimpleSelectorDialog(JDialog parent, MVCController controller) {
		super(parent, controller);
	}

	public SimpleSelectorDialog(JFrame parent, MVCController controller) {
		super(parent, controller);
	}
	
	protected void init() {
		
		// The table is created and limited to one selected row before super.init is called, so the
		// base initialisation works with this table.
		tableAddressList = new SelectorTable(getController());
		tableAddressList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		super.init();

		// The string is the key under which this dialog's size is saved.
		toggleSizeSaving("Simple Selector Dialog");
		
		tfSearch.addKeyListener(new KeyAdapter(){

			public void keyPressed(KeyEvent e) {
				// Up or down in the search field moves focus to the table; the key event is not
				// consumed.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP)
					tableAddressList.requestFocus();
			}
		});
		
		// Packing comes last so the size reflects every component added above.
		pack();
	}

	/**
	 * Set the selected entry in the table. If it can't be selected, then put
	 * its display name into the search field.
	 * 
	 * @param ct
	 */
	public void setSelectedEntry(IContact ct) {
		
		// A null contact is ignored, leaving the current selection and search text unchanged.
		if (ct == null)
			return;
		
		try {
			tableAddressList.setSelectedEntry(ct);
		} catch (ContactNotFoundException e) {
			// If the contact is not in the table, its display name goes into the search field
			// instead.
			tfSearch.setText(ct.getDisplayName());
		}
	}
	
	public IContact getSelectedEntry() {
	  IItem it = tableAddressList.getSelectedEntry();
	  // No selection, or a selected item that is not an IContact, returns null.
	  if (it == null || !(it instanceof IContact))
	      return null;
	  else
	      return (IContact)it;
	}

	private class SelectorTable extends AbstractAddressBookTable {

		/**
		 * Constructor.
		 */
		public SelectorTable(MVCController controller) {
			
			// The dialog's search field is handed to the table constructor.
			super(controller, SimpleSelectorDialog.this.tfSearch);

			
			addMouseListener(new MouseAdapter() {

				public void mouseClicked(MouseEvent me) {
					if (me.isPopupTrigger()) {
						int row = rowAtPoint(me.getPoint());
						// rowAtPoint gives -1 when the click is below the last row, so nothing is
						// selected then.
						if (row != -1) // if not clicked on empty space
							setRowSelectionInterval(row, row);
					} 
				}
			});
			
			addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent ke) {
					// The delete key is read from the options on every press, so a changed setting
					// applies without rebuilding the table.
					int key = OptionManager.getInstance().getGeneralOptions()
							.getItemDeleteKey();

					if (ke.getKeyCode() == key) {
						SelectorTable.this.controller.getActionList().performAction(ActionKey.DELETE_CONTACT);
					}
				}
			});
		}
		
		protected void performDefaultAction() {
			// OK processing runs with a null event before the dialog is disposed.
			processOkAction(null);
			SimpleSelectorDialog.this.dispose();
		}
		

	}
	
	/**
	 * Adds an empty panel at the line end of the content pane.
	 */
	void buildUI() {
		// The base layout is built first, then an empty panel is added at the line end of the
		// content pane.
		super.buildUI();
		((JPanel) getContentPane()).add(new JPanel(), BorderLayout.LINE_END);
	}
	
	protected JPanel buildToggleButtons() {
		// Returns null instead of a panel of toggle buttons.
		return null;
	}
}
