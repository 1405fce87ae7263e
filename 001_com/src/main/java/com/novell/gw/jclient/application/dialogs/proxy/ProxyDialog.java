/*
 * Lets the user pick a mailbox to proxy into, either through the address selector or typed text,
 * or from a history list shown in the table, and then opens that store. Row 0 of the table is
 * treated as the user's own entry: it cannot be removed, and choosing it runs the own-store action
 * instead of proxying. performProxy is the shared path for the selector, OK/Enter and
 * double-click. It adds unknown users to the history, asks the engine for the proxy store URL and
 * hands that URL to the controller. History edits are committed through model.saveChanges().
 */
package com.novell.gw.jclient.application.dialogs.proxy;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelector;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelectorCloseListener;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class ProxyDialog extends ApplicationDialog
{
	private static Logger logger = Logger.getLogger(ProxyDialog.class);

	private JButton                  btnRemove     = new JMnemonicButton( new RemoveAction() );
	private AddressSelector          stfUser;
	private JLabel                   lbUserName    = new OrientableLabel(StringResources.USER_NAME_C);
	private JTable                   tableUsers;
	private UserListTableModel       model         = new UserListTableModel();
	/**
	 * This is true only while RemoveAction runs, so selection events fired by a row removal clear
	 * the user field instead of copying the newly selected row's name into it.
	 */
	private boolean                  selectCausedByRemove = false;

	public ProxyDialog(ApplicationFrame owner)
	{
		super(owner, owner.getController(), true);
		stfUser = new AddressSelector(null, getController());
		stfUser.setAddressSelectorCloseListener(new AddressSelectorCloseListener()
		{
			public void contactSelected(IContact contact)
			{
				// The own mailbox is detected by comparing the chosen contact's user name with the
				// logged-in user's ID; the result of performProxy is not used here and the dialog
				// stays open.
				boolean isOwnUser = contact.getUserName().equals(EngineCommandManager.getUserInfo().getID());
				ProxyHistoryEntry entry = new ProxyHistoryEntry(contact.getNativeContact());
				performProxy(entry, isOwnUser);
			}
		});
		tableUsers = new ExtendedGWTable(model);
		setTitle(StringResources.PROXY);
		buildUI();
	}

	private void buildUI()
	{
		JPanel pnlControls = new OrientablePanel(new GridBagLayout());
		GridBagAdapter adapter = new GridBagAdapter(pnlControls);

		adapter.setColumnCount(3);
		adapter.setResizableColumn(0);

		adapter.setGridWidth(3);
		adapter.setInsets(new Insets(0,5,5,5));
		adapter.setAnchor(GridBagConstraints.LINE_START);
		adapter.setFill(GridBagConstraints.NONE);
		adapter.addComponent(lbUserName);
		adapter.setGridWidth(3);
		adapter.addComponent(stfUser);
		JPanel pnlUsers = new OrientablePanel(new BorderLayout());
		pnlUsers.add(new OrientableLabel(StringResources.USERS_LIST_C), BorderLayout.NORTH);


		JScrollPane spPane = new ColoredScrollPane(tableUsers);
		spPane.setPreferredSize(new Dimension(350, 150));
		pnlUsers.add(spPane, BorderLayout.CENTER);
		adapter.setGridWidth(3);
		adapter.setWidthY(100);
		adapter.setInsets(new Insets(0,5,5,5));
		adapter.addComponent(pnlUsers);

		JPanel pnlMain = new OrientablePanel(new BorderLayout());
		pnlMain.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		pnlMain.add(pnlControls, BorderLayout.CENTER);
		pnlMain.add(buildButtonsPane(), BorderLayout.AFTER_LINE_ENDS);
		add(pnlMain);

		// The listener is added before the initial selection below, so selecting row 0 fills the
		// user field with the own entry's name and leaves Remove disabled.
		tableUsers.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e)
			{
				processItemSelection();
			}
		});

		if (tableUsers.getRowCount() > 0)
		{
			tableUsers.setRowSelectionInterval(0, 0);
		}

		tableUsers.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
			   // The delete key is read from the general options on every key press, so a changed
			   // option takes effect without rebuilding the dialog.
			   int key = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
				if (e.getKeyCode() == key && btnRemove.isEnabled())
				{
					// RemoveAction.actionPerformed does not read its event, so null is passed.
					btnRemove.getAction().actionPerformed(null);
				}
				else if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					processOkAction(null);
				}
			}
		});

		tableUsers.addMouseListener( new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				if (OS.isDoubleClick( e )) {
			        int sel = tableUsers.getSelectedRow();
			        boolean isOwnUser = false;
			        // Position 0 is taken as the own entry, the same as in removeEntriesAt and
			        // processOkAction.
			        if(sel == 0) {
			        	isOwnUser = true;
			        }
			        boolean res = performProxy(model.getEntryAt(sel), isOwnUser);
			        // The dialog closes only when the proxy or own-store step succeeded; if it
			        // fails, performProxy has already shown any engine warning.
			        if (res) {
			        	saveChanges();
			        	dispose();
			        }
				}
			}
		}); //end of mouse listener
	}

	private void processItemSelection()
	{
		int selectedRow = tableUsers.getSelectedRow();
		if (selectedRow != -1)
		{
			boolean oneItemSelected = tableUsers.getSelectedRows().length <= 1;
			// Remove is disabled only when row 0 is the single selected row. For a selection of
			// rows {0, 2}, getSelectedRow() gives 0 but two rows are selected, so Remove is
			// enabled, and the removal then skips row 0.
			btnRemove.setEnabled(selectedRow != 0 || oneItemSelected == false);
			if (selectCausedByRemove)
			{
				stfUser.setText("");
			}
			else
			{
				stfUser.setText(model.getEntryAt(selectedRow).getDisplayName());
			}
		}
	}

	private JPanel buildButtonsPane()
	{
		JPanel pnlInternal = new OrientablePanel(new GridBagLayout());
		GridBagAdapter adapter = new GridBagAdapter(pnlInternal);

		adapter.setColumnCount(1);
		adapter.addComponent(getBtnOk());
		adapter.addComponent(getBtnCancel());
		adapter.addComponent(btnRemove);

		JPanel pnlExternal = new OrientablePanel(new BorderLayout());
		pnlExternal.add(pnlInternal, BorderLayout.NORTH);

		return pnlExternal;
	}

	private void saveChanges()
	{
		model.saveChanges();
	}

	private boolean performProxy(ProxyHistoryEntry entry, boolean isOwnUser)
	{
		boolean proxyOperationPerformed = false;
		// The own entry needs no engine call: the SHOW_USER_STORE action is performed and the
		// history is committed.
		if (isOwnUser)
		{
		    getController().getActionList().performAction(ActionKey.SHOW_USER_STORE);
		    saveChanges();
		    proxyOperationPerformed = true;
		}
		else
		{
			try
			{
					// Membership is checked by GUID, so an entry already in the history is proxied
					// without being added again.
					boolean contains = model.containsEntry(entry);
					if ( contains )
					{
					    String guid =  ControlsUtils.getUserGuid(getController());
						String url = GWCommandManager.getInstance(guid).performProxy(entry);
						getController().processCommand(new Command(Commands.PROXY_DATA_STORE_INSTALLED, url));
	                    getController().getActionList().performAction(ActionKey.REFRESH);
		                proxyOperationPerformed = true;

					}
					else
					{
						// A new entry is added and committed before the engine call, so it stays
						// in the history even if performProxy then throws. A pos of -1 means the
						// list did not take the entry, and no proxy is attempted.
						int pos = model.addEntry( entry ) ;
						saveChanges();
						if ((pos != -1) ){
						    String guid = ControlsUtils.getUserGuid(getController());
						    String url = GWCommandManager.getInstance(guid).performProxy(entry);
						    getController().processCommand(new Command(Commands.PROXY_DATA_STORE_INSTALLED, url));
		                    getController().getActionList().performAction(ActionKey.REFRESH);
						    proxyOperationPerformed = true;
						}
					}
			}
			catch (EngineException e)
			{
				// Engine failures show a warning and leave proxyOperationPerformed false.
				JOptionPane.showMessageDialog(ProxyDialog.this, EngineException.getErrorString(e.getErrorCode()),
						        StringResources.NOVELL_GROUPWISE, JOptionPane.WARNING_MESSAGE);
			}
		}
		return proxyOperationPerformed;
	}

	protected MVCController createController(MVCController parentController)
    {
    	return new ProxyDialogController(this, parentController);
    }

	protected void processOkAction(ActionEvent e)
	{
		// This commits pending removals even when the dialog closes without proxying.
		saveChanges();
		String strUser = stfUser.getText().trim();
		// An empty user field just closes the dialog.
		if( strUser.length() == 0 )
		{
			dispose();
			return;
		}

		IContact contact = stfUser.getContact();
		ProxyHistoryEntry entry = null;

		if (contact == null)
		{
			int selectedRow = tableUsers.getSelectedRow();
			entry = selectedRow != -1 ? model.getEntryAt(selectedRow) : null;
			// If the typed text does not match the selected row's display name, a new address is
			// built that uses the text as both name and address. For example, with row "A"
			// selected and "B" typed, the entry is built for "B".
			if (entry == null || !entry.getDisplayName().equals(strUser))
			{
				entry =	new ProxyHistoryEntry(APIAbWrapperManager.createAddress(strUser, strUser).getNativeAddressable());
			}
		}
		else
		{
			entry = new ProxyHistoryEntry(contact.getNativeContact());
		}
		ProxyHistoryEntry ownEntry = model.getEntryAt(0);
		// Row 0 is the own entry, so an entry equal to it takes the own-store path.
		boolean proxyOperationPerformed = performProxy(entry, ownEntry.isEqual(entry));
		if ( proxyOperationPerformed )
		{
			super.processOkAction(e);
			dispose();
		}
		else
		{
			// This message also appears after an engine warning from performProxy, because both
			// cases return false.
			JOptionPane.showMessageDialog(this, StringResources.NOT_A_VALID_GROUPWISE_USER, StringResources.NOVELL_GROUPWISE, JOptionPane.WARNING_MESSAGE);
		}
	}

	private class RemoveAction extends AbstractAction
	{
	    public RemoveAction()
	    {
	        super( StringResources.REMOVE );
	        setEnabled(false);
	    }

	    private void removeEntries( List<ProxyHistoryEntry> entries )
	    {
	        for ( ProxyHistoryEntry entry : entries )
	        {
                removeEntry( entry );
            }
	    }

	    private void removeEntriesAt( int indices[] )
	    {
            // Entries are collected before anything is removed because removing by index would
            // shift the later rows. With rows {1, 3} selected, deleting row 1 first would move the
            // old row 3 to index 2.
            List<ProxyHistoryEntry> entries = new LinkedList<ProxyHistoryEntry>();

            for ( int index : indices )
            {
	           if ( index > 0 ) //can not delete the main entry
	           {
	               entries.add( model.getEntryAt( index ) );
	           }
            }
            removeEntries( entries );
	    }

	    private void removeEntry( ProxyHistoryEntry entry )
	    {
	        // Removes only the first row equal to the entry, then stops.
	        for ( int i = 0; i < model.getRowCount(); i++ )
	        {
	            if ( model.getEntryAt( i ).equals( entry ) )
	            {
	                model.removeEntryAt(i);
	                break;
	            }
            }
	    }


	    public void actionPerformed(ActionEvent evt)
	    {
	    	// Set around the removal so that processItemSelection clears the user field for the
	    	// selection changes the removal causes.
	    	selectCausedByRemove = true;
	        int selectedRows[] = tableUsers.getSelectedRows();
	        removeEntriesAt( selectedRows );
	        selectCausedByRemove = false;
	    }
	}

}
