/*
 * Base panel for option pages that edit a list of addresses. It builds a name search field, an
 * address-book button, Add and Remove buttons and a table, and routes their events to four
 * abstract hooks that subclasses implement. Finished searches from the name field go to search().
 * Contacts picked in the address selector go to addContacts(). Table selection changes call
 * processItemSelection(), and the Remove button or the configured delete key calls removeUser().
 * While the name field is in use, the root pane's default button is switched to Add User and
 * restored when the field loses focus.
 */
package com.novell.gw.jclient.application.frames.options.compose.security;

import com.syreren.components.EmptyStringDocumentListener;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.OptionsDialog;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

abstract class AbstractAddressListOptionPanel extends AbstractOptionPanel{
	protected String userGuid;
	protected JButton btnAddUser;
	protected JButton btnRemoveUser;
	protected JButton btnAddressBook ;
	protected JTable tblAddressList;
	protected SearchTextField tfName;
	/**
	 * The root pane's default button from before Enter in the name field redirected it to Add
	 * User; it is restored on focus loss and stays null until the first Enter press.
	 */
	private JButton defaultButton;
	protected JLabel lblTableTitle ;
	protected TitledBorder titledBorder;
	protected String strBorderTitle;

	public AbstractAddressListOptionPanel(OptionChangesListener optionChangesListener, MVCController controller, String userGuid) {
		super(optionChangesListener, controller);
		this.userGuid = userGuid;
		tfName = new SearchTextField();
		tblAddressList = new GWTable();
		lblTableTitle =  new JMnemonicLabel("", tblAddressList);
		btnAddressBook = new OrientableButton(new ViewAddressBookAction());
		btnAddressBook.setMargin(new Insets(1,1,1,1));
		btnAddUser = new OrientableButton(new AddUserAction());
		// Both action buttons report item changes to the itemListener inherited from
		// AbstractOptionPanel.
		btnAddUser.addItemListener(itemListener);
		btnRemoveUser = new OrientableButton(new RemoveUserAction());
		btnRemoveUser.addItemListener(itemListener);
		titledBorder = new TitledBorder(strBorderTitle);
		// The document listener is built from Add User's action, which AddUserAction creates
		// disabled.
		tfName.getDocument().addDocumentListener(
				new EmptyStringDocumentListener(btnAddUser.getAction()));
		tfName.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode()==KeyEvent.VK_ENTER)
				{
					// Captured only once, so a second Enter press does not store Add User itself
					// as the button to restore.
					if (defaultButton==null)
					{
						defaultButton = getRootPane().getDefaultButton();
					}
					// With empty text the default button is left as it was, so Enter keeps its
					// usual effect in the dialog.
					if (tfName.getText().length()!=0)
					{
						getRootPane().setDefaultButton(btnAddUser);
					}
				}
						
			}
		});
		tfName.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				// Does nothing when Enter was never pressed or the panel is no longer inside a
				// root pane.
				if (defaultButton!=null && getRootPane()!=null)
				{
					getRootPane().setDefaultButton(defaultButton);
				}
			}
		});
		tfName.setListener(new SearchResultListener() {

			public void searchFinished(SearchEvent event) {
				search(event);
			}
			
		});
		// Every selection change, including clearing the selection, is forwarded to the subclass.
		tblAddressList.getSelectionModel().addListSelectionListener(new ListSelectionListener(){

			public void valueChanged(ListSelectionEvent e) {
				processItemSelection();
				
			}
		});
		tblAddressList.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e){
				// Read on each key press, so a change to the general delete-key option applies
				// without re-registering this listener.
				int deleteKeyCode = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
				if (e.getKeyCode()==deleteKeyCode)
				{
					// The action is invoked directly with a null event; RemoveUserAction ignores
					// its event and calls removeUser().
					btnRemoveUser.getAction().actionPerformed(null);
				}
			}
		});
		
	
	}

	/**
	 * build UI for the panel with address list. It can include table with contacts and/or groups
	 * (depends on panel, that extends this class)
	 * @return the panel with the address list
	 */
	
	protected JPanel createAddressListPanel()
	{
		// Outer grid: the name/search block sits at (0,0) and the Add/Remove column at (1,0), with
		// the table title in row 1 and the scrolling table in row 2, both spanning two columns.
		// One GridBagConstraints is reused throughout, and GridBagLayout copies it on each add, so
		// each block resets every field it relies on before adding.
		JPanel panel = new OrientablePanel(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		final JPanel internalPanel = new OrientablePanel(new GridBagLayout());
		constraints.gridx=0;
		constraints.gridy=0;
		constraints.gridheight=1;
		constraints.gridwidth = 2;
		constraints.weightx=0;
		constraints.weighty=0;
		constraints.anchor=GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets= new Insets(0,0,5,0);
		// Inner grid: the label spans both columns, then the stretching name field sits beside the
		// fixed-size address-book button.
		internalPanel.add(new JMnemonicLabel(StringResources.NAME_C, tfName), constraints);


		constraints.gridx=0;
		constraints.gridy=1;
		constraints.gridheight=1;
		constraints.gridwidth = 1;
		constraints.weightx=1;
		constraints.weighty=0;
		constraints.anchor=GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets= new Insets(0,0,0,5);
		internalPanel.add(tfName, constraints);
		tfName.setBorder(BorderFactory.createLoweredBevelBorder());
		

		constraints.gridx=1;
		constraints.gridy=1;
		constraints.gridheight=1;
		constraints.gridwidth = 1;
		constraints.weightx=0;
		constraints.weighty=0;
		constraints.anchor=GridBagConstraints.LINE_START;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets= new Insets(0,0,0,0);
		internalPanel.add(btnAddressBook, constraints);

		constraints.gridx=0;
		constraints.gridy=0;
		constraints.gridheight=1;
		constraints.gridwidth = 1;
		constraints.weightx=1;
		constraints.weighty=0;
		constraints.anchor=GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets= new Insets(0,0,0,20);
		panel.add(internalPanel, constraints);

		final JPanel buttonsPanel =  new OrientablePanel(new GridBagLayout());
		constraints.gridx=0;
		constraints.gridy=0;
		constraints.gridheight=1;
		constraints.gridwidth = 1;
		constraints.weightx=0;
		constraints.weighty=0;
		constraints.anchor=GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets= new Insets(0,0,5,0);
		buttonsPanel.add(btnAddUser, constraints);

		constraints.gridx=0;
		constraints.gridy=1;
		constraints.gridheight=1;
		constraints.gridwidth = 1;
		constraints.weightx=0;
		constraints.weighty=0;
		constraints.anchor=GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets= new Insets(0,0,0,0);
		buttonsPanel.add(btnRemoveUser, constraints);

		constraints.gridx=1;
		constraints.gridy=0;
		constraints.gridheight=1;
		constraints.gridwidth = 1;
		constraints.weightx=0;
		constraints.weighty=0;
		constraints.anchor=GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets= new Insets(0,0,0,0);
		panel.add(buttonsPanel, constraints);
		
		constraints.gridx=0;
		constraints.gridy=1;
		constraints.gridheight=1;
		constraints.gridwidth = 2;
		constraints.weightx=1;
		constraints.weighty=0;
		constraints.anchor=GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets= new Insets(0,0,5,0);
		panel.add(lblTableTitle, constraints);
		constraints.gridx=0;
		constraints.gridy=2;
		constraints.gridheight=1;
		constraints.gridwidth = 2;
		constraints.weightx=1;
		constraints.weighty=0;
		constraints.anchor=GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0,0,0,0);
		ColoredScrollPane scrollPane = new ColoredScrollPane(tblAddressList);
		scrollPane.setPreferredSize(new Dimension(200,180));
		// The 100x100 minimum bounds how far GridBagLayout may shrink the table; 200x180 is what
		// it asks for normally.
		scrollPane.setMinimumSize(new Dimension(100,100));
		this.add(scrollPane,constraints);
		panel.add(scrollPane, constraints);
		return panel;
		
	}
	abstract void buildUI();

	private class ViewAddressBookAction extends AbstractAction {
		public ViewAddressBookAction() {
			super(null, ImageResources.ICON_ACT_VIEW_ADDRESS_SELECTOR);
		}

		/**
		 * Requires this panel to sit inside an OptionsDialog, or the cast fails. Selections are
		 * read after setVisible returns and passed on only when OK was processed and at least one
		 * contact was chosen.
		 */
		public void actionPerformed(ActionEvent arg0) {
			OptionsDialog owner = (OptionsDialog)ControlsUtils
					.getWindowForComponent(AbstractAddressListOptionPanel.this);
			AddressSelectorDialog addSelectDlg = new AddressSelectorDialog(
					owner, owner.getController());
			addSelectDlg.setVisible(true);

			if (addSelectDlg.isOkActionProcessed() && !addSelectDlg.getSelectedContacts().isEmpty()) {
				List contacts = addSelectDlg.getSelectedContacts();
				addContacts(contacts);
			}
		}
	}
	private class AddUserAction extends AbstractAction {
		public AddUserAction() {
			super(StringResources.ADD_USER);
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent arg0) {
			// Adding is delegated to the search field rather than touching the table directly.
			tfName.updateListener();
		}
	}
	private class RemoveUserAction extends AbstractAction {
		public RemoveUserAction() {
			super(StringResources.REMOVE_USER);
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent arg0) {
			removeUser();
		}
	}
	/**
	 * Called on every selection change of the address table.
	 */
	abstract void processItemSelection();
	abstract void removeUser();
	/**
	 * Receives the address selector's non-empty list of selected contacts.
	 */
	abstract void addContacts(List contact);
	/**
	 * Receives each finished search from the name field.
	 */
	abstract void search(SearchEvent searchReq);

}
