/*
 * Modal dialog that asks which kind of address book entry to create, from a four-row list:
 * contact, resource, organization or group. The constructor builds the UI, and the caller then
 * calls showMe, which sizes the dialog and centres it on its parent. Because the dialog is modal,
 * getContactType should be read after showMe returns. The OK button, the default button and a
 * double-click on a row all lead to performOkAction, which turns the selected row into a
 * ContactType before the base dialog's OK handling runs.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

public class SelectContactTypeDialog extends GWDialog {

	private static Logger logger = Logger
			.getLogger(SelectContactTypeDialog.class);

	private JList listEntryType;

	/**
	 * Starts as USER, so getContactType returns USER if OK is never performed.
	 */
	private ContactType contactType = ContactType.USER;

	private JButton btnOK;

	public SelectContactTypeDialog(ApplicationFrame frame) {
		super(frame);

		this.setModal(true);
		this.setTitle(StringResources.NEW_ENTRY);

		buildUI();
	}

	@Override
	public void showMe() {
		pack();

		this.setLocationRelativeTo(getParent());
		setVisible(true);
	}

	private void buildUI() {
		// This order must match the index cases in performOkAction: row 0 (Contact) maps to USER,
		// 1 to RESOURCE, 2 to ORGANIZATION and 3 to GROUP.
		String[] entryTypeNames = new String[] { StringResources.CONTACT,
				StringResources.RESOURCE, StringResources.ORGANIZATION,
				StringResources.GROUP };

		listEntryType = new OrientableList(entryTypeNames);

		getContentPane().setComponentOrientation(
				UIUtils.getComponentOrientation());

		OrientablePanel listPanel = new OrientablePanel(new GridBagLayout());
		GridBagAdapter listAdapter = new GridBagAdapter(listPanel);
		listAdapter.setColumnCount(1);
		listAdapter.setRowCount(2);
		listAdapter.setInsets(new Insets(10, 5, 10, 5));
		listAdapter.setFill(GridBagConstraints.NONE);
		listAdapter.setAnchor(GridBagConstraints.WEST);

		listAdapter.addComponent(new JMnemonicLabel(
				StringResources.SELECT_THE_ENTRY_TYPE_C, listEntryType));

		// The width is fixed at 200, and the height is the list's natural height for its four rows
		// plus 10 pixels. For example, a natural height of 72 gives a preferred size of 200x82.
		int height = listEntryType.getPreferredSize().height + 10;

		listEntryType.setPreferredSize(new Dimension(200, height));
		listEntryType.setBorder(BorderFactory.createEtchedBorder());
		listEntryType.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Selecting the first row up front means pressing OK without touching the list yields
		// USER.
		listEntryType.setSelectedIndex(0);

		listEntryType.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double-click on a row acts as pressing OK.
				if (OS.isDoubleClick(e)) {
					performOkAction();
				}
			}
		});

		listAdapter.addComponent(listEntryType);

		getContentPane().add(listPanel, BorderLayout.CENTER);

		OrientablePanel buttonPanel = new OrientablePanel(new GridBagLayout());
		GridBagAdapter buttonAdapter = new GridBagAdapter(buttonPanel);
		buttonAdapter.setColumnCount(1);
		buttonAdapter.setRowCount(2);
		buttonAdapter.setInsets(new Insets(10, 5, 10, 5));

		btnOK = new JButton(new OkAction());
		buttonAdapter.addComponent(btnOK);
		// btnCancel comes from GWDialog and is not created here.
		buttonAdapter.addComponent(btnCancel);

		this.setDefaultButton(btnOK);

		JPanel wrapperPanel = new OrientablePanel(new BorderLayout());
		wrapperPanel.add(buttonPanel, BorderLayout.NORTH);

		// LINE_END puts the buttons after the list in the orientation set on the content pane
		// above. That is the right side for left-to-right locales and the left side for
		// right-to-left ones.
		getContentPane().add(wrapperPanel, BorderLayout.LINE_END);
	}

	public ContactType getContactType() {
		return contactType;
	}

	@Override
	protected void performOkAction() {
		// If no row is selected, the index is -1, no case matches, and contactType keeps its
		// previous value.
		switch (listEntryType.getSelectedIndex()) {
		case 0:
			contactType = ContactType.USER;
			break;
		case 1:
			contactType = ContactType.RESOURCE;
			break;
		case 2:
			contactType = ContactType.ORGANIZATION;
			break;
		case 3:
			contactType = ContactType.GROUP;
			break;
		}

		// The type is assigned before the base handling runs, so it is already recorded by then.
		super.performOkAction();
	}

	/**
	 * The OK button's action goes through the same performOkAction path as a double-click.
	 */
	class OkAction extends AbstractAction {
		public OkAction() {
			super(StringResources.OK);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			performOkAction();
		}
	}
}
