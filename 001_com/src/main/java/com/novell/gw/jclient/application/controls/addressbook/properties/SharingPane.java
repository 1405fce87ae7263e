/*
 * Edits with whom a personal address book is shared and with what access, as a table backed by
 * ShareListTableModel. Entries come from the name search field or the address selector dialog, and
 * both paths go through the model's addContact checks. The access radios write straight into the
 * rights of the selected entry, so nothing leaves the pane until saveChanges runs. saveChanges
 * passes the list, or null when not sharing, to GWEngineUtils.shareAddressBook. When the book is
 * shared to the current user, readOnly disables the editing controls and saveChanges does nothing.
 */
package com.novell.gw.jclient.application.controls.addressbook.properties;

import com.syreren.components.ComponentBorder;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.AddressBookAccessRights;
import com.novell.gw.ab.AddressBookSharedList;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel for editing with whom an address book is shared and with which access.
 */
class SharingPane
  extends OrientablePanel
{
	/**
	 * Not-shared and shared-with choices, grouped in buildTopPane; their actions enable or disable
	 * every component in the components array.
	 */
	private AbstractButton rbNotShare = new OrientableRadioButton(new NotShareAction());
	private AbstractButton rbShare = new OrientableRadioButton(new ShareWithAction());

	private JButton btnAddUser = new JButton(new AddUserAction());
	private AbstractButton btnRemoveUser = new JButton(new RemoveUserAction());
	private AbstractButton btnViewAddressBook = new JButton(new ViewABAction());
	private SearchTextField tfName = new SearchTextField();
	/**
	 * Access choices for the selected row; both actions start disabled and are enabled only while
	 * exactly one row is selected in an editable pane.
	 */
	private AbstractButton rbReadOnly = new OrientableRadioButton(new ReadOnlyAccessAction());
	private AbstractButton rbAll = new OrientableRadioButton(new AllAccessAction());
	/**
	 * The model keeps the list returned by getSharedList() when it is non-null and starts from an
	 * empty list otherwise.
	 */
	private ShareListTableModel model;
	private JTable tableShareList = new ExtendedGWTable();
	/**
	 * Toggled as a group by the sharing radios; btnAddUser and btnRemoveUser are left out and keep
	 * the state set by enableAddButton and processUserSelection.
	 */
	private Component components[] = {
			tfName, btnViewAddressBook, tableShareList };
	private PersonalAddressBook addressBook;
	private JDialog parentDialog;
	private MVCController parentController;
	private boolean readOnly;
	/**
	 * Made the dialog's default button again whenever the name field is blank.
	 */
	private JButton btnDefaultParentButton;

	public SharingPane(final JDialog parentDialog, final MVCController parentController, final JButton btnDefaultParentButton, final PersonalAddressBook addressBook)
	{
		super(new BorderLayout());

		assert btnDefaultParentButton != null;

		this.parentDialog = parentDialog;
		this.parentController = parentController;
		this.btnDefaultParentButton = btnDefaultParentButton;

		this.addressBook = addressBook;
		// Computed first, because the listeners, the button states and saveChanges all read it.
		readOnly = this.addressBook.getNativeAddressBook().isSharedToMe();
		model = new ShareListTableModel(this.addressBook.getSharedList(), parentController);
		tableShareList.setModel(model);

		setName(StringResources.SHARING);
		setBorder(BorderFactory.createEmptyBorder(0, 15, 10, 15));

		add(buildTopPane(), BorderLayout.NORTH);
		add(buildBottomPane(), BorderLayout.CENTER);

		// Add waits for non-blank text and Remove waits for a row selection.
		btnAddUser.setEnabled(false);
		btnRemoveUser.setEnabled(false);

		tableShareList.setShowGrid(false);
		tableShareList.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				// The delete key comes from the user's options and is read again on each key
				// press, so option changes apply at once.
				int itemDeleteKey = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();

				if (!readOnly && (e.getKeyCode() == itemDeleteKey))
				{
					// RemoveUserAction ignores its event, so a null event is enough here.
					btnRemoveUser.getAction().actionPerformed(null);
				}
			}
		});

		// doClick fires the radio's action as well as selecting it, so the components array is
		// enabled or disabled to match: a null shared list starts as Not shared. This runs before
		// the listeners below are attached.
		if (this.addressBook.getSharedList() == null)
		{
			rbNotShare.doClick();
		}
		else
		{
			rbShare.doClick();
		}

		tableShareList.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				processUserSelection();
			}
		});

		tfName.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e)
			{
				enableAddButton();
			}

			public void removeUpdate(DocumentEvent e)
			{
				enableAddButton();
			}

			public void changedUpdate(DocumentEvent e)
			{
				enableAddButton();
			}
		});

		// Runs after doClick, so it overrides the enabling done by ShareWithAction. The table
		// stays enabled, but processUserSelection keeps Remove and the access radios off while
		// readOnly is set.
		if (readOnly)
		{
			markControlsReadOnly();
		}

		tfName.setListener(new SearchResultListener()
		{
			public void searchFinished(SearchEvent event)
			{
				// addContact may refuse the contact with a warning or expand a group after
				// confirmation. Clearing the text then fires enableAddButton, and selecting the
				// last row fires processUserSelection.
				if (event.getFoundContact() != null)
				{
					rbReadOnly.setSelected(true);
					model.addContact(event.getFoundContact());
					tfName.setText("");
					selectLastEntry();
				}
			}
		});
	}

	private void markControlsReadOnly()
	{
		rbShare.setEnabled(false);
		rbNotShare.setEnabled(false);
		btnAddUser.setEnabled(false);
		btnRemoveUser.setEnabled(false);
		btnViewAddressBook.setEnabled(false);
		tfName.setEnabled(false);
		rbReadOnly.setEnabled(false);
		rbAll.setEnabled(false);
	}

	/**
	 * Example: with two rows selected, Remove is enabled but the access radios are not, and they
	 * show the rights of getSelectedRow, the first selected row. With no selection they fall back
	 * to Read only.
	 */
	private void processUserSelection()
	{
		boolean noSelection = tableShareList.getSelectedRowCount() == 0;
		boolean multiSelection = tableShareList.getSelectedRowCount() > 1;

		btnRemoveUser.setEnabled(!noSelection && !readOnly);
		setAccessButtonsEnabled(!noSelection && !readOnly && !multiSelection);

		if (!noSelection)
		{
			int selectedRow = tableShareList.getSelectedRow();
			AddressBookAccessRights accessRights = model.getAccessList().get(selectedRow).getAccessRights();

			if (accessRights.hasAllAccess())
			{
				rbAll.setSelected(true);
			}
			else
			{
				rbReadOnly.setSelected(true);
			}
		}
		else
		{
			rbReadOnly.setSelected(true);
		}
	}

	private void enableAddButton()
	{
		// Text that is only whitespace counts as empty. While text is present, Enter triggers Add
		// instead of the dialog's own default button. This requires the pane to sit inside a
		// JDialog.
		if (!readOnly && (tfName.getText().trim().length() != 0))
		{
			btnAddUser.setEnabled(true);
			((JDialog) SwingUtilities.getWindowAncestor(this)).getRootPane().setDefaultButton(btnAddUser);
		}
		else
		{
			btnAddUser.setEnabled(false);
			((JDialog) SwingUtilities.getWindowAncestor(this)).getRootPane().setDefaultButton(btnDefaultParentButton);
		}
	}

	protected JPanel buildTopPane()
	{
		ButtonGroup bg = new ButtonGroup();

		bg.add(rbNotShare);
		// Only rbNotShare is placed in this panel; rbShare goes into the bottom pane that carries
		// the list controls.
		bg.add(rbShare);

		// This is only an initial state; the constructor's doClick sets the real choice from the
		// shared list.
		rbShare.setSelected(true);

		JPanel northPane = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.insets = new Insets(10, 15, 0, 0);
		northPane.add(rbNotShare, gbc);

		return northPane;
	}

	private JPanel buildBottomPane()
	{
		JPanel bannerPane = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// The label takes row 0 and the name field shares row 1 with the 23×23 selector button;
		// only the field grows horizontally.
		gbc.gridy = 0;
		gbc.insets.right = 5;
		gbc.anchor = GridBagConstraints.LINE_START;
		bannerPane.add(new OrientableLabel(StringResources.NAME_C), gbc);
		gbc.gridy = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		bannerPane.add(tfName, gbc);
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		btnViewAddressBook.setPreferredSize(new Dimension(23, 23));
		bannerPane.add(btnViewAddressBook, gbc);

		JPanel pnlButtons = new OrientablePanel(new GridLayout(2, 1, 0, 5));

		pnlButtons.add(btnAddUser);
		pnlButtons.add(btnRemoveUser);

		JPanel topPanel = new OrientablePanel(new BorderLayout());

		topPanel.add(bannerPane, BorderLayout.CENTER);
		topPanel.add(pnlButtons, BorderLayout.AFTER_LINE_ENDS);

		JPanel pane = new OrientablePanel(new GridBagLayout());
		GridBagConstraints pgbc = new GridBagConstraints();

		// Rows 1 to 4 hold rbShare, the name and button strip, the table and the access panel;
		// only the table row has weighty 1, so it takes extra height.
		pgbc.anchor = GridBagConstraints.LINE_START;
		pgbc.gridy = 1;
		pane.add(rbShare, pgbc);
		pgbc.gridy = 2;
		pgbc.weightx = 1;
		pgbc.insets.top = 5;
		pgbc.fill = GridBagConstraints.HORIZONTAL;
		pane.add(topPanel, pgbc);
		pgbc.gridy = 3;
		pgbc.weightx = 1;
		pgbc.weighty = 1;
		pgbc.fill = GridBagConstraints.BOTH;

		JScrollPane tableScroll = new ColoredScrollPane(tableShareList);

		tableScroll.setPreferredSize(new Dimension(350, 200));
		pane.add(tableScroll, pgbc);

		JPanel accessPanel = buildAccessPanel();

		pgbc.weighty = 0;
		pgbc.gridy = 4;
		pgbc.fill = GridBagConstraints.HORIZONTAL;
		pane.add(accessPanel, pgbc);
		// The section gets a ComponentBorder built from rbShare, with 10 px padding on the left,
		// bottom and right.
		pane.setBorder(BorderFactory.createCompoundBorder(new ComponentBorder(rbShare), BorderFactory.createEmptyBorder(0, 10, 10, 10)));

		return pane;
	}

	public void saveChanges()
	{
		if (!readOnly)
		{
			AddressBookSharedList selectedList = model.getAccessList();

			// An empty list means the address book is no longer shared
			if (rbNotShare.isSelected() || (selectedList.getSize() == 0))
			{
				selectedList = null;
			}

			GWEngineUtils.shareAddressBook(addressBook, selectedList);
		}
	}

	private JPanel buildAccessPanel()
	{
		// Read only is the shown default, matching the rights given to newly added entries.
		rbReadOnly.setSelected(true);

		JPanel pnl = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		ButtonGroup buttonGroup = new ButtonGroup();

		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.LINE_START;
		// Only the first radio gets the 10 px left inset.
		gbc.insets.left = 10;
		pnl.add(rbReadOnly, gbc);
		gbc.insets.left = 0;
		gbc.insets.right = 0;
		pnl.add(rbAll, gbc);
		buttonGroup.add(rbReadOnly);
		buttonGroup.add(rbAll);
		pnl.setBorder(BorderFactory.createTitledBorder(StringResources.ACCESS));

		return pnl;
	}

	private void setAccessButtonsEnabled(boolean enabled)
	{
		rbReadOnly.setEnabled(enabled);
		rbAll.setEnabled(enabled);
	}

	private void selectLastEntry()
	{
		// With an empty model the index is -1 and the selection is left unchanged, for example
		// when the found contact was refused and no rows existed.
		int lastEntryIndex = model.getRowCount() - 1;

		if (lastEntryIndex >= 0)
		{
			tableShareList.setRowSelectionInterval(lastEntryIndex, lastEntryIndex);
		}
	}

	private class NotShareAction
	  extends AbstractAction
	{
		public NotShareAction()
		{
			super(StringResources.NOT_SHARED);
		}

		public void actionPerformed(ActionEvent e)
		{
			// The entries stay in the model; saveChanges discards them by sending null while this
			// radio is selected.
			UIUtils.setComponentsEnabled(components, false);
		}
	}

	private class ShareWithAction
	  extends AbstractAction
	{
		public ShareWithAction()
		{
			super(StringResources.SHARED_WITH);
		}

		public void actionPerformed(ActionEvent e)
		{
			UIUtils.setComponentsEnabled(components, true);
		}
	}

	private class AddUserAction
	  extends AbstractAction
	{
		public AddUserAction()
		{
			super(StringResources.ADD_USER);
		}

		public void actionPerformed(ActionEvent e)
		{
			// The button is enabled only while the field holds non-blank text in an editable pane;
			// the contact found is added by the search listener set in the constructor.
			tfName.updateListener();
		}
	}

	private class RemoveUserAction
	  extends AbstractAction
	{
		public RemoveUserAction()
		{
			super(StringResources.REMOVE_USER);
		}

		public void actionPerformed(ActionEvent e)
		{
			// Only the first selected row is removed, even when several are selected.
			int row = tableShareList.getSelectedRow();

			if (row != -1)
			{
				model.removeUser(row);

				// No selection event is left to disable the buttons once the table is empty, so
				// they are switched off here.
				if (model.getRowCount() == 0)
				{
					btnRemoveUser.setEnabled(false);
					setAccessButtonsEnabled(false);
				}
			}
		}
	}

	private class ReadOnlyAccessAction
	  extends AbstractAction
	{
		public ReadOnlyAccessAction()
		{
			super(StringResources.READ_ONLY);
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)
		{
			// The row index is valid because these radios are enabled only with exactly one row
			// selected; setSelected calls made elsewhere do not fire this action.
			model.getAccessList().get(tableShareList.getSelectedRow()).getAccessRights().setAccess(false);
			// The model fires no change event for rights, so repainting the pane is what redraws
			// the Access column.
			repaint();
		}
	}

	private class AllAccessAction
	  extends AbstractAction
	{
		public AllAccessAction()
		{
			super(StringResources.ALL_ACCESS);
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)
		{
			model.getAccessList().get(tableShareList.getSelectedRow()).getAccessRights().setAccess(true);
			repaint();
		}
	}

	private class ViewABAction
	  extends AbstractAction
	{
		public ViewABAction()
		{
			super("", ImageResources.ICON_ACT_VIEW_ADDRESS_SELECTOR);
		}

		public void actionPerformed(ActionEvent e)
		{
			AddressSelectorDialog dialog = new AddressSelectorDialog(parentDialog, parentController);

			dialog.setVisible(true);

			// Each chosen contact goes through addContact with its self-share and group checks;
			// unlike the search path, no row is selected afterwards.
			if (dialog.isOkActionProcessed() && !dialog.getSelectedContacts().isEmpty())
			{
				model.addContacts(dialog.getSelectedContacts());
			}
		}
	}
}
