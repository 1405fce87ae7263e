/*
 * Lets the user pick what to print from a list of selected address book contacts. A printing-type
 * list (list or labels) fills a printing-form list, and the chosen form sets the preview icon. A
 * List model passed to setMVCModel becomes the contacts every form is built over, and resets both
 * lists to their first rows. Each form gets the checks panel as its model, so settings made there
 * reach the form. A change in the form list sends the controller a form-changed command, then an
 * item-changed command carrying a printing-type code.
 */
package com.novell.gw.jclient.application.printing.printingaddressbook;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.printing.BasicPrintManager;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.printingaddressbook.printforms.AddressPhone;
import com.novell.gw.jclient.application.printing.printingaddressbook.printforms.LabelsForm;
import com.novell.gw.jclient.application.printing.printingaddressbook.printforms.MailingAddress;
import com.novell.gw.jclient.application.printing.printingaddressbook.printforms.MultipleItems;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.List;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * The panel that allows the selection of the printing type,
 * printing form and its parameters.
 * 
 * List - Phones - Labels/Mail Address
 * 
 */
public class AddressBookPrintManager extends BasicPrintManager {
	private static Logger logger = Logger.getLogger(AddressBookPrintManager.class.getName());

	private AddressBookChecksPanel addressBookChecksPanel;

	/**
	 * Printing-type codes. Only LIST_PRINTING and LABELS_PRINTING are ever stored in printingType;
	 * the phone and mail-address codes are only sent in commands when their forms are picked.
	 */
	public final static int LIST_PRINTING		= 0;
	public final static int PHONES_PRINTING 	= 1;
	public final static int LABELS_PRINTING 	= 2;
	public final static int MAIL_ADDRESS_PRINTING = 3;

	private int printingType = LIST_PRINTING;

	/**
	 * Contacts the print forms render; set only through setMVCModel and shared by every form built
	 * from it.
	 */
	protected List<IAddressable> selectedContacts = null;
	
	/**
	 * Constructor
	 */
	public AddressBookPrintManager(MVCController controller) {
		// The controller is set before buildUI because buildContentPanel passes getController() to
		// the checks panel.
		setController(new AddressBookPrintManagerController(this, controller));
		buildUI();
	}

	/**
	 * Builds the user interface
	 */
	private void buildUI() {
		buildSelectionPanel();
		buildContentPanel();
		// Listeners are attached after both panels exist, since their handlers reach
		// addressBookChecksPanel through getPrintForms.
		lstPrintingItems.addListSelectionListener(new LstPrintingItemsChanged());
		lstPrintingForms.addListSelectionListener(new LstPrintingFormsChanged());
	}

	/**
	 * Builds the content panel with the Address Book checks
	 */
	protected void buildContentPanel() {
		addressBookChecksPanel = new AddressBookChecksPanel(getController());
		add(StringResources.CONTENT, addressBookChecksPanel);
	}

	/**
	 * Updates the selection panel values
	 */
	private void refreshSelectionPanel() {
		// A new model always resets printing to list printing, the first row.
		vPrintingItems = new Vector<>();
		// Only two rows exist, so index 0 means list printing and 1 means labels; the item
		// listener depends on this order.
		vPrintingItems.add(StringResources.LIST);
		vPrintingItems.add(StringResources.LABELS);
		lstPrintingItems.setListData(vPrintingItems);
		lstPrintingItems.setSelectedIndex(0);

		// Type and forms are set here directly rather than left to the item listener, so after a
		// reset the form list always matches list printing.
		printingType = LIST_PRINTING;
		lstPrintingForms.setListData(getPrintForms());
		lstPrintingForms.setSelectedIndex(0);

		// Falls back to row 0 if no row is selected, then takes that form for the preview.
		int idx = lstPrintingForms.getSelectedIndex();
		if (idx < 0)
			idx = 0;
		selectedForm = (PrintForm) lstPrintingForms.getModel().getElementAt(idx);
		lbPreview.setIcon( selectedForm.getIcon() );
		pnlListSelection.validate();
	}
	
	/**
	 * Gets the printing forms for the current printing type
	 */
	private Vector getPrintForms() {
		Vector forms = new Vector();
		// List printing offers four forms in this order: multiple items, name and phone, name with
		// address and phone, and multiple items built with the true flag.
		if( printingType == LIST_PRINTING) {
			MultipleItems form = new MultipleItems(selectedContacts, getController());	
			form.setMVCModel(addressBookChecksPanel);
			forms.add(form);

			AddressPhone phoneForm = new AddressPhone(selectedContacts, getController());	
			phoneForm.setMVCModel(addressBookChecksPanel);
			forms.add(phoneForm);

			phoneForm = new AddressPhone(selectedContacts, AddressPhone.ADDRESS_PHONE, getController());	
			phoneForm.setMVCModel(addressBookChecksPanel);
			forms.add(phoneForm);

			form = new MultipleItems(selectedContacts, true, getController());
			form.setMVCModel(addressBookChecksPanel);
			forms.add(form);
		}
		else if( printingType == LABELS_PRINTING) {	
			MultipleItems form = new LabelsForm (
					selectedContacts,  getController());
			form.setMVCModel(addressBookChecksPanel);
			forms.add(form);
			
			form = new MailingAddress(
					selectedContacts,  getController());
			form.setMVCModel(addressBookChecksPanel);
			forms.add(form);
		}		
		return forms;
	}

	/**
	 * Sets model to be presented in the panel
	 */
	public void setMVCModel(Object model) {
		// list of selected items
		if (model instanceof List) {
			// Only a List model is taken; anything else leaves the contacts and both lists as they
			// were.
			selectedContacts = (List) model;
			refreshSelectionPanel();
		}
	}

	class LstPrintingItemsChanged implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// Skips intermediate events while the selection is still moving, so forms are rebuilt
			// once per change.
			if (!e.getValueIsAdjusting() ) {
				int value = lstPrintingItems.getSelectedIndex();

				// Any other index, such as -1 for no selection, keeps the previous type.
				if( value==0) 	// LIST selected
					printingType = LIST_PRINTING;
				else if( value==1) 	// LABELS selected
					printingType = LABELS_PRINTING;

				// The forms are rebuilt as new objects over the same contacts, and selecting row 0
				// notifies the form listener, which updates the preview and the controller.
				lstPrintingForms.setListData(getPrintForms());
				lstPrintingForms.setSelectedIndex(0);
			}
		}
	}

	class LstPrintingFormsChanged implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			if (!e.getValueIsAdjusting() ) {
				int value = lstPrintingForms.getSelectedIndex();
				// No selected row gives -1, so there is nothing to preview or report.
				if (value < 0 )
					return;
				selectedForm = (PrintForm) lstPrintingForms.getModel().getElementAt(value);
				lbPreview.setIcon(selectedForm.getIcon());

				// The form-changed command is sent first and carries the form itself.
				Command com = new Command(Commands.PRINTING_FORM_CHANGED, selectedForm);
				getController().processCommand(com);
				
				// Example: the name-and-phone forms send code 1, the mailing-address form sends 3,
				// and the labels or multiple-items forms send the current printingType, 0 or 2.
				if( selectedForm instanceof AddressPhone )
					com = new Command(Commands.PRINTING_ITEM_CHANGED, new Integer(AddressBookPrintManager.PHONES_PRINTING));
				else if( selectedForm instanceof MailingAddress )
					com = new Command(Commands.PRINTING_ITEM_CHANGED, new Integer(AddressBookPrintManager.MAIL_ADDRESS_PRINTING));
				else
					com = new Command(Commands.PRINTING_ITEM_CHANGED, new Integer(printingType));
				controller.processCommand(com);
			}
		}
	}
}
