/*
 * Combines a search text field with a picker button placed at the line end in a toolbar. The
 * button focuses the field and opens a SimpleSelectorDialog preloaded with the contact currently
 * resolved by the field. When the dialog's OK action was processed, the chosen contact's display
 * name is parsed into the field, and the close listener is told about any non-null contact. The
 * field alone decides which contact getContact returns.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class AddressSelector extends JComponent {
	protected SearchTextField searchField;

	protected AbstractButton pickerButton;

	private SimpleSelectorDialog dialog;

	private MVCController controller;

	private AddressSelectorCloseListener closeListener;

	public AddressSelector(IContact contact, MVCController controller) {
		super();
		this.controller = controller;
		init();
		// init() must come first, because setContact writes to searchField, which init() creates.
		setContact(contact);
	}

	/**
	 * A null contact leaves the field's text unchanged. Otherwise the display name is handed to
	 * the field to parse, not stored as a contact.
	 */
	public void setContact(IContact contact) {
		if (contact != null) {
			searchField.setTextToParse(contact.getDisplayName());
		}
	}

	public IContact getContact() {
		return searchField.getContact();
	}

	private void init() {
	   this.setLayout(new BorderLayout());
      this.setComponentOrientation(UIUtils.getComponentOrientation());
		searchField = new SearchTextField();
		add(searchField, BorderLayout.CENTER);
		initPickerButton();
		GWToolBar toolBar = new GWToolBar();
		toolBar.add(pickerButton);
		toolBar.setBorder(null);
		add(toolBar, BorderLayout.LINE_END);
	}

	private void initPickerButton() {
		pickerButton = UIUtils.createToolButton(new ContactPickerAction());
		AbstractButton button = pickerButton;
		ImageIcon icon = ImageResources.ICON_ACT_VIEW_ADDRESS_SELECTOR;
		button.setIcon(icon);
	}

	/**
	 * A new dialog is built on every open, parented to the enclosing frame or dialog. Under any
	 * other window, the field keeps its previous value.
	 */
	private void createDialog() {
		Window wndRoot = SwingUtilities.getWindowAncestor(this);

		if (wndRoot instanceof JFrame) {
			dialog = new SimpleSelectorDialog((JFrame) wndRoot, controller);
		}

		if (wndRoot instanceof JDialog) {
			dialog = new SimpleSelectorDialog((JDialog) wndRoot, controller);
		}

	}

	/**
	 * The result is read after setVisible(true) returns. The listener is called only when OK was
	 * processed and the chosen contact is not null.
	 */
	private void showDialog() {
		createDialog();
		dialog.setSelectedEntry(searchField.getContact());
		dialog.setVisible(true);
		if (dialog.isOkActionProcessed()) {
			IContact cont = dialog.getSelectedEntry();
			setContact(cont);
			if (closeListener != null && cont != null) {
				closeListener.contactSelected(cont);
			}
		}
	}

	private class ContactPickerAction extends AbstractAction {
		public ContactPickerAction() {
			super();
		}

		public void actionPerformed(ActionEvent e) {
			AddressSelector sel_box = AddressSelector.this;
			// The search field gets the focus before the dialog opens.
			if (!sel_box.searchField.isFocusOwner()) {
				sel_box.searchField.grabFocus();
			}
			sel_box.showDialog();
		}
	}

	public JTextComponent getTextComponent() {
		return searchField;
	}

	public void setIcon(ImageIcon icon) {
		pickerButton.setIcon(icon);
	}

	public void setText(String text) {
		searchField.setText(text);
	}

	public void selectAll() {
		searchField.selectAll();
	}

	public String getText() {
		return searchField.getText();
	}

	public void setSearchResultListener(SearchResultListener _listener) {
		searchField.setListener(_listener);
	}

	public void setAddressSelectorCloseListener(AddressSelectorCloseListener
												_listener)
	{
		this.closeListener = _listener;
	}

	public void updateListener() {
		searchField.updateListener();
	}

	/**
	 * Focus requests on the composite are passed to the search field.
	 */
	@Override
	public void requestFocus()
	{
		searchField.requestFocus();
	}
}
