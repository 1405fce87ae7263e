/*
 * Provides the folder-properties pane for choosing which users a folder is shared with and which
 * Add, Edit and Delete rights each one has. Names typed in the search field or picked in the
 * address selector dialog go into a ShareListTable, which holds the entries and carries out the
 * save and unshare calls against the folder. The pane builds its own controller around the frame
 * controller and gives that controller to the table; when a table row is selected, the
 * controller's listener calls setMVCModel, which fills in and enables the three rights check
 * boxes. Those check boxes then push each change back to the table, and the Add button becomes the
 * dialog's default button while the name field holds text.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.folder.FolderAccessRights;
import com.novell.gw.folder.FolderSharedEntry;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.newfolder.ShareListTable;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.JRadioButton;

public class SharingPropertyPane extends SavablePanel implements MVCView
{
	protected ShareListTable tableContactList ;
	/**
	 * The actions in these button and check box fields are all created disabled, so nothing can be
	 * added, removed or changed until text is typed or a row is selected.
	 */
	private JButton btnAddUser =  new OrientableButton(new AddUserAction());
	private JButton btnRemoveUser = new OrientableButton(new RemoveUserAction());
	private JButton btnViewAddressBook;
	protected SearchTextField tfName;
	private AbstractButton cbAdd = new OrientableCheckBox(new AccessAddAction());
	private AbstractButton cbEdit= new OrientableCheckBox(new AccessEditAction());
	private AbstractButton cbDelete = new OrientableCheckBox(new AccessDeleteAction());
	private SharingPropertyPaneController controller;
	/**
	 * When true, the rights check boxes and the remove button are never enabled by setMVCModel or
	 * enableShareControls, and the table stays enabled so it can still be browsed.
	 */
	protected boolean isReadOnly;

	protected JRadioButton rbNotShare = null;
	protected JRadioButton rbShare = null;
	private JDialog parentDialog;
	private JScrollPane scrollTable;
	protected AbstractFolder folder;
	/**
	 * Holds the dialog's own default button so that it can be restored whenever the name field
	 * becomes blank.
	 */
	private JButton btnDefault;
	protected JPanel pnlBottom = new OrientablePanel(new GridBagLayout());

	/** Creates a new instance of SharingPropertyPane */
	public SharingPropertyPane(JDialog parentDialog, MVCController controller,
	                           AbstractFolder folder)
	{
		super(new BorderLayout());
		btnViewAddressBook = new JButton(new ViewAddressBookAction());
		this.folder = folder;
		this.parentDialog = parentDialog;

		// This must be read before enableAddButton first runs; read later, it could capture the
		// Add button instead of the dialog's real default.
		btnDefault = this.parentDialog.getRootPane().getDefaultButton();

		// The table gets this pane's controller, whose listener for table selection events calls
		// back into setMVCModel on this pane.
		this.controller = new SharingPropertyPaneController(this, controller);
		tableContactList = new ShareListTable(this.controller);
		tfName = new SearchTextField();
		tfName.setName("SharingPropertyPane_tfName");
		// Every insert, removal or attribute change in the field reruns enableAddButton, so the
		// Add button and the default button always match the current text.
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
		buildUI();
		// Pressing the user's configured delete key removes the selected user, but only while the
		// remove action reports itself enabled; the null event is harmless because
		// RemoveUserAction ignores its argument.
		tableContactList.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int keycode = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
				if ((e.getKeyCode() == keycode) && btnRemoveUser.getAction().isEnabled())
				{
					btnRemoveUser.getAction().actionPerformed(null);
				}
			}
		});
		tfName.setListener(new SearchResultListener()
		{
			// A found contact is wrapped in a one-element list because addContacts takes a list;
			// either way the field is then cleared, which through the document listener disables
			// Add and restores the default button.
			public void searchFinished(SearchEvent e)
			{
				if (e.getFoundContact() != null)
				{
					List contacts = new ArrayList(1);
					contacts.add(e.getFoundContact());
					tableContactList.addContacts(contacts);
				}
				else
				{
					JOptionPane.showMessageDialog(SharingPropertyPane.this, StringResources.formatString(StringResources.IS_NOT_A_VALID_GROUPWISE_USER, tfName.getText(), tfName.getText()), StringResources.NOVELL_GROUPWISE, JOptionPane.WARNING_MESSAGE);
				}
				tfName.setText("");
				tfName.requestFocus();
			}
		});
	}

	public SharingPropertyPane(JDialog parentDialog, MVCController controller)
	{
		this(parentDialog, controller, null);
	}

	/**
	 * Text of only spaces, such as "   ", trims to length 0 and counts as empty; any other text
	 * makes Add the default button, so pressing Enter adds the name.
	 */
	private void enableAddButton()
	{
		if (tfName.getText().trim().length() == 0)
		{
			btnAddUser.setEnabled(false);
			parentDialog.getRootPane().setDefaultButton(btnDefault);
		}
		else
		{
			btnAddUser.setEnabled(true);
			parentDialog.getRootPane().setDefaultButton(btnAddUser);
		}
	}

	public void buildUI()
	{
		setPreferredSize(new Dimension(420, 370));
		add(buildBottomPane(), BorderLayout.CENTER);
	}

	/**
	* Executes the save operation related to sharing.
	*/
	public boolean saveSharedList()
	{
		return (tableContactList.saveSharedList(folder));
	}

	/**
	* Executes the unshare operation.
	*/
	public boolean unShareFolder()
	{
		return (tableContactList.unShareFolder(folder));
	}

	/**
	 * Stacks the name row, the contact table and the rights panel in rows 2, 3 and 4 of pnlBottom.
	 */
	private JPanel buildBottomPane()
	{

		JPanel nameListPane = new OrientablePanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = 0;
		c.insets.right = 5;
		c.anchor = GridBagConstraints.WEST;
		nameListPane.add(new OrientableLabel(StringResources.NAME_C), c);
		// The label sits on row 0; the field and the address book button share row 1, and because
		// gridx stays RELATIVE the button lands after the field.
		c.gridy++;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.BOTH;
		nameListPane.add(tfName, c);
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		// Keeps the icon-only address book button a fixed 23-pixel square.
		btnViewAddressBook.setPreferredSize(new Dimension(23, 23));

		nameListPane.add(btnViewAddressBook, c);

		//add user and remove user panel
		JPanel btnPane = new OrientablePanel(new GridLayout(2, 1, 0, 5));
		btnPane.add(btnAddUser);
		btnPane.add(btnRemoveUser);

		//combine left name panel and right add user and remove user panel...
		//combine name label, name textfield, view address book button, add user and remove user buttons
		JPanel namePane = new OrientablePanel(new BorderLayout());
		namePane.add(nameListPane, BorderLayout.CENTER);
		namePane.add(btnPane, BorderLayout.AFTER_LINE_ENDS);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridy = 1;
		// gridy starts at 1 and is incremented once, so the name pane is placed in row 2, not row
		// 1.
		gbc.gridy++;
		gbc.weightx = 1.0;
		gbc.insets.top = 5;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		pnlBottom.add(namePane, gbc);
		gbc.gridy++;
		gbc.weightx = 1.0;
		// Only the table row gets vertical weight, so it alone grows when the dialog is resized;
		// weighty is set back to 0 before the rights panel is added.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		scrollTable = new ColoredScrollPane(tableContactList);
		pnlBottom.add(scrollTable, gbc);
		JPanel accessPanel = buildAccessPanel();
		gbc.weighty = 0.0;
		gbc.gridy++;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		pnlBottom.add(accessPanel, gbc);
		return pnlBottom;
	}

	private JPanel buildAccessPanel()
	{
		JPanel accessPanel = new OrientablePanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;
		// Only the first check box is indented by 30 pixels; the other two use a zero left inset,
		// and all three split the width equally because each has weightx 1.
		c.insets.left = 30;
		accessPanel.add(cbAdd, c);
		c.insets.left = 0;
		accessPanel.add(cbEdit, c);
		c.insets.right = 0;
		accessPanel.add(cbDelete, c);
		accessPanel.setBorder(BorderFactory.createTitledBorder(StringResources.ADDITIONAL_ACCESS));
		return accessPanel;
	}

	public boolean isReadOnly()
	{
		return isReadOnly;
	}

	/**
	 * Enabling turns on the check boxes and the remove button only when the table has rows and the
	 * pane is not read-only, so an empty list never offers rights to edit; disabling always turns
	 * them off.
	 */
	protected void enableShareControls(boolean enable)
	{
		btnViewAddressBook.setEnabled(enable);
		tfName.setEditable(enable);
		if (enable)
		{
			if ((tableContactList.getRowCount() > 0) && (!isReadOnly))
			{
				enableCheckBoxes((true));
				btnRemoveUser.setEnabled(true);
			}
		}
		else
		{
			enableCheckBoxes((false));
			btnRemoveUser.setEnabled(false);
		}
		tableContactList.setEnabled(enable);
		// The table and its viewport take the field's current background so they match it in both
		// states.
		Color bgc = tfName.getBackground();
		tableContactList.setBackground(bgc);
		scrollTable.getViewport().setBackground(bgc);
		// In read-only mode the table is re-enabled after the call above, so it stays usable
		// whatever is passed in.
		if (isReadOnly)
		{
			tableContactList.setEnabled(true);
		}
	}

	/**
	 * The argument is ignored; getController keeps returning the controller built in the
	 * constructor.
	 */
	public void setController(MVCController controller)
	{
		//nothing for now
	}

	public MVCController getController()
	{
		return controller;
	}

	/**
	 * Only a FolderSharedEntry is handled; any other object, including null, leaves the controls
	 * unchanged.
	 */
	public void setMVCModel(Object object)
	{
		if (object instanceof FolderSharedEntry)
		{
			FolderAccessRights rights = ((FolderSharedEntry) object).getAccessRights();
			if (!isReadOnly)
			{
				enableCheckBoxes((true));
				btnRemoveUser.setEnabled(true);
			}
			cbAdd.setSelected(rights.hasAddAccess());
			cbDelete.setSelected(rights.hasDeleteAccess());
			cbEdit.setSelected(rights.hasEditAccess());
		}
	}

	private void enableCheckBoxes(boolean flag)
	{
		cbAdd.setEnabled(flag);
		cbDelete.setEnabled(flag);
		cbEdit.setEnabled(flag);
	}

	/**
	 * Returns null; the sharing entries are kept by the table and read through
	 * getFolderSharedAccessList.
	 */
	public Object getMVCModel()
	{
		return null;
	}

	public FolderSharedList getFolderSharedAccessList()
	{
		return tableContactList.getAccessList();
	}

	protected class AddUserAction extends AbstractAction
	{
		public AddUserAction()
		{
			super(StringResources.ADD_USER);
			setEnabled(false); //disable for the beginning
		}

		/**
		 * Clicking Add, or pressing Enter while Add is the default button, does not add directly;
		 * it calls the search field's updateListener, and adding is done in the
		 * SearchResultListener set in the constructor.
		 */
		public void actionPerformed(ActionEvent e)
		{
			tfName.updateListener();
		}
	}

	protected class RemoveUserAction extends AbstractAction
	{
		public RemoveUserAction()
		{
			super(StringResources.REMOVE_USER);
			setEnabled(false); //disable for the beginning
		}

		public void actionPerformed(ActionEvent e)
		{
			tableContactList.removeSelectedUser();
			// Once the last user is removed there is no entry for the check boxes to show, so they
			// are cleared and disabled along with the remove button.
			if (tableContactList.getRowCount() == 0)
			{
				enableCheckBoxes(false);
				cbAdd.setSelected(false);
				cbDelete.setSelected(false);
				cbEdit.setSelected(false);
				btnRemoveUser.setEnabled(false);
			}
		}
	}

	protected class AccessAddAction extends AbstractAction
	{
		public AccessAddAction()
		{
			super(StringResources.ADD);
			setEnabled(false); //disable for the beginning
		}

		public void actionPerformed(ActionEvent e)
		{
			// Passes the check box's new selected state to the table; the Edit and Delete actions
			// below work the same way.
			tableContactList.changeAddRights(((JCheckBox) e.getSource()).isSelected());
		}
	}

	protected class AccessEditAction extends AbstractAction
	{
		public AccessEditAction()
		{
			super(StringResources.EDIT);
			setEnabled(false); //disable for the beginning
		}

		public void actionPerformed(ActionEvent e)
		{
			tableContactList.changeEditRights(((JCheckBox) e.getSource()).isSelected());
		}
	}

	protected class AccessDeleteAction extends AbstractAction
	{
		public AccessDeleteAction()
		{
			super(StringResources.DELETE);
			setEnabled(false); //disable for the beginning
		}

		public void actionPerformed(ActionEvent e)
		{
			tableContactList.changeDeleteRights(((JCheckBox) e.getSource()).isSelected());
		}
	}

	protected class ViewAddressBookAction extends AbstractAction
	{
		public ViewAddressBookAction()
		{
			super("", ImageResources.ICON_ACT_VIEW_ADDRESS_SELECTOR);
		}

		public void actionPerformed(ActionEvent e)
		{
			AddressSelectorDialog dialog = new AddressSelectorDialog(parentDialog, getController());
			dialog.setVisible(true);
			// Contacts are added only when the dialog reports that its OK action was processed;
			// any other way of closing it adds nothing.
			if (dialog.isOkActionProcessed())
			{
				tableContactList.addContacts(dialog.getSelectedContacts());
			}
		}
	}

    /**
     * Turns the share controls on; UnShareAction below turns them off through the same method.
     */
    protected class ShareWithAction extends AbstractAction
    {
        public ShareWithAction()
        {
            super(StringResources.SHARED_WITH);
        }

        public void actionPerformed(ActionEvent e)
        {
            enableShareControls(true);
        }

    }

    protected class UnShareAction extends AbstractAction
    {
        public UnShareAction()
        {
            super(StringResources.NOT_SHARED);
        }

        public void actionPerformed(ActionEvent e)
        {
            enableShareControls(false);
        }
    }
}
