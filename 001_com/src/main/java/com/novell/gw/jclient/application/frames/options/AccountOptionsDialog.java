/*
 * Shows the user's accounts in a Mail tab and a News tab, with buttons to add, remove, edit, make
 * default, open general options, and browse IMAP folders or newsgroups. Each tab has a GWTable
 * backed by an inner table model. The model loads its accounts from EngineCommandManager on first
 * read and keeps that array until clearAccounts drops it. Actions that change accounts clear the
 * cache and fire a data change, so the next read fetches fresh data. In online mode the data store
 * decides which tabs exist; updateControls runs on every selection or tab change to set the
 * buttons' enabled states and swap the Folders button's action.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.Account;
import com.novell.gw.account.GroupWiseAccount;
import com.novell.gw.account.ImapAccount;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.dialogs.SubscribeNewsgroupDialog;
import com.novell.gw.jclient.application.frames.options.AccountDnD.AccountsTableDragGestureListener;
import com.novell.gw.jclient.application.frames.options.AccountDnD.AccountsTableDropTargetListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Tab-dependent code compares tabPane.getSelectedIndex() with MODE_MAIL or MODE_NEWS, always
 * together with canDoMail or canDoNews, because MODE_NEWS can also be 0 when there is no mail tab.
 */
public class AccountOptionsDialog extends ApplicationDialog<ApplicationDialogController> {
	private static Logger logger = Logger.getLogger(AccountOptionsDialog.class);
	
	/**
	 * Tab indexes, not account kinds. MODE_MAIL stays 0; setNNTPAndMailPermit reassigns MODE_NEWS
	 * each time a dialog is built.
	 */
	public static int MODE_MAIL = 0;
	public static int MODE_NEWS = 1;

	private OrientableTabbedPane tabPane 		= new OrientableTabbedPane(
															OrientableTabbedPane.TOP);
	private OrientableButton btnAdd 			= new OrientableButton();
	private OrientableButton btnRemove 			= new OrientableButton();
	private OrientableButton btnProperties 		= new OrientableButton();
	private OrientableButton btnSetDefault 		= new OrientableButton();
	/**
	 * Shared by both tabs: updateControls gives it ButtonFoldersAction on the mail tab and
	 * ButtonNewsgroupsAction on the news tab.
	 */
	private OrientableButton btnFolders			= new OrientableButton();
	/**
	 * The tables and models are created only when their tab is built, so they stay null when
	 * online mode leaves that tab out.
	 */
	private GWTable mailTable;
	private GWTable newsTable;
	private MailTableModelModel mailModel;
	private NewsTableModel newsModel;
	private JFrame parentFrame;
	/**
	 * Holds the mail table and its header; kept in a field, while the news panel's equivalent is a
	 * local in buildNewsPanel.
	 */
	private JPanel pnlMailTable = new OrientablePanel( new BorderLayout());
	/**
	 * Both default to true and are changed only in online mode, so in any other mode both tabs are
	 * built.
	 */
	private boolean canDoNews = true;
	private boolean canDoMail = true;

	//*******************************************************//
	//	    		 Action Listeners						 //
	//*******************************************************//

	private ButtonPropertiesAction buttonPropertiesAction = new ButtonPropertiesAction();

	/**
	 * Opens the create dialog for whichever tab is selected, then clears that model's cache so the
	 * table reloads its accounts.
	 */
	private class ButtonAddAction extends AbstractAction {
		public ButtonAddAction() {
			super (StringResources.ADD);
		}

		public void actionPerformed(ActionEvent arg0) {
			// At most one branch runs: when there is no mail tab, MODE_NEWS is 0 too, but
			// canDoMail is false and skips the mail branch.
			if (canDoMail && tabPane.getSelectedIndex() == MODE_MAIL) {
				// Collects the display names of the current tab's accounts and passes them to the
				// create dialog.
				String names [] = new String [mailModel.getAccounts().length];
				for (int i = 0; i < names.length; i++) {
					names	[i]	=	mailModel.getAccounts()[i].getName ();
				}
				CreateMailAccountDialog dlg = new CreateMailAccountDialog(AccountOptionsDialog.this, getController());
				dlg.setNames (names);
				dlg.setVisible(true);
				// Runs after setVisible returns; the next getRowCount or getValueAt then
				// re-fetches the mail accounts and picks up any newly created account.
				mailModel.clearAccounts();
				mailModel.fireTableDataChanged();
			}
			if (canDoNews && tabPane.getSelectedIndex() == MODE_NEWS) {
				String names [] = new String [newsModel.getAccounts().length];
				for (int i = 0; i < names.length; i++) {
					names	[i]	=	newsModel.getAccounts()[i].getName ();
				}
				CreateNewsAccountDialog dlg = new CreateNewsAccountDialog(
																		AccountOptionsDialog.this, getController());
				dlg.setNames (names);
				dlg.setVisible(true);
				newsModel.clearAccounts();
				newsModel.fireTableDataChanged();
			}
		}
	}

	private class ButtonRemoveAction extends AbstractAction {
		public ButtonRemoveAction() {
			super (StringResources.REMOVE);
		}

		/**
		 * Removes the selected account, or row 0 when nothing is selected, after a yes/no
		 * confirmation. The caches are cleared and the table refreshed whether or not the user
		 * confirmed.
		 */
		public void actionPerformed(ActionEvent arg0) {
			logger.debug("Remove");
			Account currAcc = getSelectedAccount();
			if ( ( JOptionPane.showConfirmDialog(AccountOptionsDialog.this,
																					 StringResources.formatString (StringResources.ARE_YOU_SURE_YOU_WANT_TO_DELETE_THE_ACCOUNT,
																																		new Object [] {currAcc.getName ()}),
																					 StringResources.CONFIRM_ACCOUNT_DELETE,
																					 JOptionPane.YES_NO_OPTION ) ) == JOptionPane.YES_OPTION) {
				// Deletion goes through the current user's data store; the table learns of it only
				// after the cache is cleared below.
				EngineCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore().deleteAccount(currAcc);
			}
			clearNewsMailAccounts();
			if (canDoMail && tabPane.getSelectedIndex() == MODE_MAIL) {
				mailModel.fireTableDataChanged();
				// If the removed row was the last one, the old selection index can be one past the
				// end, and updateTableSelection moves it back.
				updateTableSelection(mailTable);
			}
			if (canDoNews && tabPane.getSelectedIndex() == MODE_NEWS) {
				newsModel.fireTableDataChanged();
				updateTableSelection(newsTable);
			}
		}
	}

	/**
	 * Edits one account in AccountPropertiesDialog. The Properties button edits the selected
	 * account, while a double-click edits the clicked row.
	 */
	private class ButtonPropertiesAction extends AbstractAction implements GWTable.DoubleClickedRowListener {
		public ButtonPropertiesAction() {
			super (StringResources.PROPERTIES_C);
		}

		private void showAccountPropertiesDialog (Account account) {
			AccountPropertiesDialog dlg = new AccountPropertiesDialog(
							AccountOptionsDialog.this, account, getController());
			dlg.setVisible(true);

			// only refresh the tables when the dialog was confirmed
			if (dlg.isOkActionProcessed () == false) {
				return;
			}

			if (canDoMail && tabPane.getSelectedIndex() == MODE_MAIL) {
				mailModel.clearAccounts();
				mailModel.fireTableDataChanged();
			}
			if (canDoNews && tabPane.getSelectedIndex() == MODE_NEWS) {
				newsModel.clearAccounts();
				newsModel.fireTableDataChanged();
			}
		}

		public void actionPerformed(ActionEvent arg0) {
			logger.debug("Properties");
			final Account selectedAccount = getSelectedAccount ();
			showAccountPropertiesDialog (selectedAccount);
		}

		/**
		 * The owning model is identified by comparing the source table's model with mailModel and
		 * newsModel. The event's row index is used, not the current selection.
		 */
		public void tableRowDoubleClicked(GWTable.DoubleClickedRowEvent event) {
			logger.debug("Properties");
			if (event.getSource() instanceof GWTable) {
				GWTable table = (GWTable) event.getSource();
				if (table.getModel ().equals (mailModel)) {
					final Account account = mailModel.getAccount (event.getRowIndex());
					showAccountPropertiesDialog (account);
				}
				else if (table.getModel ().equals (newsModel)) {
					final Account account = newsModel.getAccount (event.getRowIndex());
					showAccountPropertiesDialog (account);
				}
			}
		}
	}


	private class ButtonDefaultAction extends AbstractAction {
		public ButtonDefaultAction() {
			super (StringResources.SET_DEFAULT);
		}

		/**
		 * Marks the selected mail account as the default. This only applies to the mail table,
		 * because updateControls always disables Set Default on the news tab.
		 */
		public void actionPerformed(ActionEvent arg0) {
			logger.debug("Set Default");
			int selRow = mailTable.getSelectedRow ();
			// Local variable that shadows the field; it refers to the same mailModel instance.
			MailTableModelModel mailModel = (MailTableModelModel)mailTable.getModel ();
			mailModel.getAccount(selRow).setDefault();
			mailModel.fireTableDataChanged();
			// Reselects the same row after the data change, so the account just made default stays
			// highlighted; its type column now ends in the default marker.
			mailTable.setRowSelectionInterval (selRow, selRow);
		}
	}

	private class ButtonGeneralOptionsAction extends AbstractAction {
		public ButtonGeneralOptionsAction() {
			super (StringResources.GENERAL + ' ' + StringResources.OPTIONS);
		}

		/**
		 * The dialog receives the selected tab index, so it can tell which tab it was opened from.
		 */
		public void actionPerformed(ActionEvent arg0) {
			logger.debug("General Options");
			AccountOptionsDialog owner = AccountOptionsDialog.this;
			AccountGeneralOptionsDialog generalOptionsDialog = new AccountGeneralOptionsDialog
									(owner, tabPane.getSelectedIndex());
			UIUtils.centerWindow(generalOptionsDialog, owner);
			generalOptionsDialog.pack();
			generalOptionsDialog.setVisible (true);
		}
	}

	private class ButtonFoldersAction extends AbstractAction {
		public ButtonFoldersAction() {
			super (StringResources.FOLDERS);
		}

		/**
		 * Opens the folder subscription dialog for the selected IMAP account; it does nothing if
		 * the account has no IMAP folders.
		 */
		public void actionPerformed(ActionEvent arg0) {
			// The cast holds because updateControls enables this button on the mail tab only when
			// the selected account is an ImapAccount.
			final ImapAccount account = (ImapAccount)getSelectedAccount ();
			if (account.getAllIMAPFolders().getNumFolders () == 0) {
				return;
			}
			SubscribeNewsgroupDialog.showDialog (parentFrame, getSelectedAccount ());
			clearNewsMailAccounts();
			mailModel.fireTableDataChanged();
		}
	}

	private class ButtonNewsgroupsAction extends AbstractAction {
		public ButtonNewsgroupsAction() {
			super (StringResources.NEWSGROUPS);
		}

		/**
		 * Installed on btnFolders while the news tab is shown; refreshes the news table after the
		 * subscription dialog.
		 */
		public void actionPerformed(ActionEvent arg0) {
			SubscribeNewsgroupDialog.showDialog (parentFrame, getSelectedAccount ());
			clearNewsMailAccounts();
			newsModel.fireTableDataChanged();
		}
	}

	// ************************************************************ //
	// 	                    Change listeners						//
	// ************************************************************ //

	private class MailTableSelectionListener implements ListSelectionListener {
		/**
		 * Skips intermediate events while the selection is still changing, so updateControls runs
		 * once per final selection.
		 */
		public void valueChanged(ListSelectionEvent arg0) {
			if (!arg0.getValueIsAdjusting()) {
				updateControls();
			}
		}
	}

	/**
	 * Same as MailTableSelectionListener, but attached to the news table's selection model.
	 */
	private class NewsTableSelectionListener implements ListSelectionListener{
		public void valueChanged(ListSelectionEvent arg0) {
			if (!arg0.getValueIsAdjusting()) {
				updateControls();
			}
		}
	}

	//********************************************************************//
	//					Constructors and initialization methods			  //
	//********************************************************************//

	public AccountOptionsDialog(MVCController controller) {
		// The controller's view is cast to JFrame and used both as the dialog's owner and as the
		// parent for the subscription dialogs.
		super ((JFrame)controller.getMVCView(), controller);
		parentFrame = (JFrame)controller.getMVCView();
		// Must run before buildUI, because buildAccounts and addDnDSupport decide which tabs and
		// tables exist from canDoMail and canDoNews.
		setNNTPAndMailPermit();
		setTitle (StringResources.ACCOUNTS);
		this.setDefaultCloseOperation (HIDE_ON_CLOSE);
		buildUI();
	}

	@Override
	protected ApplicationDialogController createController(MVCController controller) {
		return new ApplicationDialogController(this, controller);
	}

	public static synchronized void freeInstance() {
	}

	/**
	 * The tables are built first, then the buttons, and only then is updateControls called,
	 * because it reads both.
	 */
	private void buildUI() {
		Container pane = getContentPane();
		pane.setComponentOrientation(UIUtils.getComponentOrientation());
		pane.setLayout (new BorderLayout());
		pane.add(buildAccounts(), BorderLayout.CENTER);
		pane.add(buildControls(), BorderLayout.LINE_END);
		updateControls();
		final JButton btnCancel = getBtnCancel();
		btnCancel.setText (StringResources.CLOSE);
		// The dialog's Cancel button is relabelled Close and made the default button; it also
		// heads the button column in buildControls.
		setDefaultButton(btnCancel);
		addDnDSupport();
		pack();
		UIUtils.centerWindowOnScreen ( this );
	}

	// Need to enable dragging and dropping for the table
	private void addDnDSupport () {
		// Mirrors the tab choice in buildAccounts, so drag and drop is attached only to tables
		// that were created.
		if (EngineCommandManager.getCurrentMode() == EngineMode.ONLINE) {
			if (canDoMail) {
				//DnD for Mail Table
				addDnDForMailTable();
			}
			if (canDoNews) {
				//DnD for News Table
				addDnDForNewsTable();
			}
		}
		else {
			addDnDForMailTable ();
			addDnDForNewsTable ();
		}
	}

	private void addDnDForNewsTable() {
		// Each table becomes both a drop target and a move-only drag source. The models implement
		// AccountsDragTableModelInterface, and their movRow performs the actual reorder.
		new DropTarget(newsTable, new AccountsTableDropTargetListener(newsTable));
		DragSource dragSource = DragSource.getDefaultDragSource();
		dragSource.createDefaultDragGestureRecognizer(
																														 newsTable,
																														 DnDConstants.ACTION_MOVE,
																														 new AccountsTableDragGestureListener(newsTable));
	}

	private void addDnDForMailTable() {
		new DropTarget(mailTable, new AccountsTableDropTargetListener(mailTable));
		DragSource dragSource = DragSource.getDefaultDragSource();
		dragSource.createDefaultDragGestureRecognizer(
																																 mailTable,
																																 DnDConstants.ACTION_MOVE,
																																 new AccountsTableDragGestureListener(mailTable));
	}

	private JComponent buildAccounts() {
		tabPane.setBorder(new EmptyBorder(5, 10, 10, 5));
		// In online mode a tab is added only if the data store allows that account kind; otherwise
		// both tabs are always added.
		if (EngineCommandManager.getCurrentMode() == EngineMode.ONLINE) {
			if (canDoMail)
				tabPane.addTab(StringResources.MAIL, buildMailPanel());
			if (canDoNews)
				tabPane.addTab(StringResources.NEWS, buildNewsPanel());
		}
		else {
			tabPane.addTab(StringResources.MAIL, buildMailPanel());
			tabPane.addTab(StringResources.NEWS, buildNewsPanel());
		}

		// Added after the tabs, so adding the first tab does not call updateControls before
		// buildControls has created the buttons.
		tabPane.addChangeListener(new ChangeListener () {
			public void stateChanged(ChangeEvent e) {
				// On a tab switch the buttons are recomputed for the new tab and both caches are
				// dropped, so the shown table reloads fresh accounts.
				updateControls();
				btnAdd.setEnabled(true);
				clearNewsMailAccounts();
			}
		});
		return tabPane;
	}

	private JPanel buildMailPanel () {
		JPanel mailPanel = new OrientablePanel (new BorderLayout ());
		mailPanel.setBorder ( new LineBorder (Color.LIGHT_GRAY, 1));
		mailTable = new GWTable ();
		// Only the mail table sets this selection mode; the news table keeps the JTable default.
		mailTable.setSelectionMode (ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		mailModel = new MailTableModelModel ();
		mailTable.setModel (mailModel);
		// Column 0 is a fixed 24-pixel check box for include-in-full-retrieve. getColumnClass
		// reports Boolean for it, so JTable uses its Boolean editor when isCellEditable allows
		// editing.
		mailTable.getColumnModel ().getColumn (0).setCellRenderer(new AccountCheckBoxRenderer());
		mailTable.getColumnModel ().getColumn (0).setPreferredWidth (24);
		mailTable.getColumnModel ().getColumn (0).setMinWidth (24);
		mailTable.getColumnModel ().getColumn (0).setMaxWidth (24);
		mailTable.getColumnModel ().getColumn (0).setResizable (false);
		mailTable.getTableHeader ().setBorder (BorderFactory.createEmptyBorder());
		mailTable.getTableHeader ().setResizingAllowed (true);
		mailTable.setShowGrid (false);
		mailTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		mailTable.getColumnModel ().getColumn (1).setPreferredWidth (100);
		mailTable.getColumnModel ().getColumn (2).setPreferredWidth (100);
		mailTable.getColumnModel ().getColumn (3).setPreferredWidth (100);
		mailTable.getSelectionModel ().addListSelectionListener (new MailTableSelectionListener());
		mailTable.addDoubleClickedRowListener (buttonPropertiesAction);
		// The table sits in a panel rather than directly in the scroll pane, so JTable does not
		// install its header automatically; the header is added NORTH by hand.
		pnlMailTable.add (mailTable, BorderLayout.CENTER);
		pnlMailTable.add(mailTable.getTableHeader(), BorderLayout.NORTH);
		JScrollPane AccountsScrollPane = new OrientableScrollPane(pnlMailTable);
		AccountsScrollPane.setBorder (BorderFactory.createEmptyBorder());
		mailPanel.add (AccountsScrollPane, BorderLayout.CENTER);
		return mailPanel;
	}

	/**
	 * Same layout as buildMailPanel, but the rows come from NewsTableModel.
	 */
	private JPanel buildNewsPanel () {
		JPanel newsPanel = new OrientablePanel (new BorderLayout ());
		newsPanel.setBorder ( new LineBorder (Color.LIGHT_GRAY, 1));
		newsTable = new GWTable ();
		newsModel = new NewsTableModel ();
		newsTable.setModel (newsModel);
		newsTable.getColumnModel ().getColumn (0).setCellRenderer (new AccountCheckBoxRenderer());
		newsTable.getColumnModel ().getColumn (0).setPreferredWidth (24);
		newsTable.getColumnModel ().getColumn (0).setMinWidth (24);
		newsTable.getColumnModel ().getColumn (0).setMaxWidth (24);
		newsTable.getColumnModel ().getColumn (0).setResizable (false);
		newsTable.getTableHeader ().setBorder (BorderFactory.createEmptyBorder());
		newsTable.getTableHeader ().setResizingAllowed (true);
		newsTable.setShowGrid (false);
		newsTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		newsTable.getColumnModel ().getColumn (1).setPreferredWidth (100);
		newsTable.getColumnModel ().getColumn (2).setPreferredWidth (100);
		newsTable.getColumnModel ().getColumn (3).setPreferredWidth (100);
		newsTable.getSelectionModel ().addListSelectionListener (new NewsTableSelectionListener());
		newsTable.addDoubleClickedRowListener (buttonPropertiesAction);
		final JPanel pnlNewsTable = new OrientablePanel (new BorderLayout());
		pnlNewsTable.add (newsTable, BorderLayout.CENTER);
		pnlNewsTable.add(newsTable.getTableHeader(), BorderLayout.NORTH);
		JScrollPane AccountsScrollPane = new OrientableScrollPane (pnlNewsTable);
		AccountsScrollPane.setBorder (BorderFactory.createEmptyBorder());
		newsPanel.add (AccountsScrollPane, BorderLayout.CENTER);
		return newsPanel;
	}

	/**
	 * Stacks the buttons in one GridBag column, rows 0 to 6, with Close at the top. Properties and
	 * Set Default start disabled until updateControls runs.
	 */
	private JPanel buildControls() {
		JPanel controlsPanel = new OrientablePanel(new GridBagLayout());
		controlsPanel.setBorder (new LineBorder (Color.LIGHT_GRAY, 1));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;

		gbc.insets = new Insets(5, 10, 0, 10);
		JButton btnCancel = getBtnCancel();
		controlsPanel.add (btnCancel, gbc);

		btnAdd = new OrientableButton( new ButtonAddAction());
		btnAdd.setEnabled(true);
		gbc.gridy = 1;
		gbc.insets = new Insets(10, 10, 0, 10);
		controlsPanel.add (btnAdd, gbc);

		btnRemove = new OrientableButton( new ButtonRemoveAction());
		btnRemove.setEnabled(true);
		gbc.gridy = 2;
		controlsPanel.add (btnRemove, gbc);

		btnProperties = new OrientableButton (buttonPropertiesAction);
		btnProperties.setEnabled(false);
		gbc.gridy = 3;
		controlsPanel.add(btnProperties, gbc);

		btnSetDefault = new OrientableButton (new ButtonDefaultAction());
		btnSetDefault.setEnabled(false);
		gbc.gridy = 4;
		controlsPanel.add(btnSetDefault, gbc);

		OrientableButton btnGeneralOptions =
				new OrientableButton(new ButtonGeneralOptionsAction());
		btnGeneralOptions.setEnabled(true);
		gbc.gridy = 5;
		controlsPanel.add(btnGeneralOptions, gbc);

		// Its action starts as ButtonFoldersAction and is replaced by updateControls according to
		// the selected tab.
		btnFolders = new OrientableButton (new ButtonFoldersAction());
		gbc.gridy = 6;
		gbc.insets = new Insets(10, 10, 10, 10);
		controlsPanel.add(btnFolders, gbc);

		return controlsPanel;
	}

	/**
	 * Detaches the shared properties listener from each table that exists; a table is null when
	 * its tab was not built.
	 */
	protected void doBeforeDispose () {
		super.doBeforeDispose();
		if (mailTable != null) {
			mailTable.removeDoubleClickedRowListener (buttonPropertiesAction);
		}
		if (newsTable != null) {
			newsTable.removeDoubleClickedRowListener (buttonPropertiesAction);
		}
	}

	//********************************************************************//
	//							Inner classes for table models			  //
	//********************************************************************//

	private class MailTableModelModel
		extends AbstractTableModel
		implements AccountsDragTableModelInterface
	{
		/**
		 * Cached account list; null means the next getAccounts call fetches it from
		 * EngineCommandManager again.
		 */
		private Account accounts [];

		public int getRowCount() {
			return getAccounts().length;
		}

		private Account[] getAccounts () {
			if (accounts == null) {
				accounts = EngineCommandManager.getMailAccounts();
			}
			return accounts;
		}

		/**
		 * Moves the account in the data store, drops the cache so the new order is fetched, and
		 * selects the row at its new position.
		 */
		public void movRow(int currRow, int newRow) {
			EngineCommandManager.getInstance(EngineCommandManager.
					getUserGuid()).getCurrentDataStore().moveAccountToIndex(
							getAccount (currRow), newRow);
			accounts = null;
			fireTableDataChanged();
			mailTable.setRowSelectionInterval(newRow, newRow);
		}

		public int getColumnCount() {
			return 4;
		}

		public String getColumnName(int column) {
			switch (column) {
			case 0: return "";
			case 1: return StringResources.MARKED_ACCOUNT;
			case 2: return StringResources.ACCOUNT_TYPE;
			case 3: return StringResources.INCOMING_SERVER;
			default: return "";
			}
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			final Account acc = getAccount(rowIndex);
			switch (columnIndex) {
			// Column 0 shows include-in-full-retrieve as a Boolean, and column 2 appends the
			// default marker in parentheses for the default account.
			case 0: if (acc.getIncludeInFullRetrieve ()) {
									return Boolean.TRUE;
								}
								else {
									return Boolean.FALSE;
								}
			case 1: return acc.getName();
			case 2: if (acc.isDefault()) {
									return  AccountUtils.getAccountTypeString(acc) + '(' +
									StringResources.L_DEFAULT + ')';
								}
								else {
									return AccountUtils.getAccountTypeString(acc);
								}
			case 3: return acc.getIncomingServer();
			default: return "";
			}
		}

		/**
		 * The type comes from row 0's value, so column 0 reports Boolean.class.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			return getValueAt(0, columnIndex).getClass();
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if (columnIndex == 0) {
				return true;
			}
			else {
				return false;
			}
		}

		/**
		 * Column 0 edits write include-in-full-retrieve straight to the account; any value other
		 * than Boolean.TRUE or FALSE throws IllegalArgumentException.
		 */
		public void setValueAt (Object value, int rowIndex, int columnIndex) {
			if (columnIndex == 0) {
				if (value.equals (Boolean.TRUE)) {
					getAccount (rowIndex).setIncludeInFullRetrieve (true);
				}
				else if (value.equals (Boolean.FALSE)) {
					getAccount (rowIndex).setIncludeInFullRetrieve (false);
				}
				else {
					throw new IllegalArgumentException("only Boolean.TRUE or " +
							"Boolean.False can be apply to checkBox");
				}
			}
			super.setValueAt (value, rowIndex, columnIndex);
		}

		/**
		 * Drops the cache; callers follow it with fireTableDataChanged so the table re-reads the
		 * accounts.
		 */
		public void clearAccounts() {
			accounts = null;
		}

		public Account getAccount (int selRow) {
			return getAccounts()[selRow];
		}
	}

	private class NewsTableModel
		extends AbstractTableModel
		implements AccountsDragTableModelInterface
	{
		private Account accounts[];

		public int getRowCount() {
			return getAccounts().length;
		}

		/**
		 * newRow is a position within the news list. Example: with 3 mail accounts, dropping a
		 * news row at position 1 moves it to store index 4.
		 */
		public void movRow(int currRow, int newRow) {
			final EngineCommandManager cm = (EngineCommandManager) EngineCommandManager.getInstance(EngineCommandManager.getUserGuid());
			final IDataStore ds = cm.getCurrentDataStore();
			// news accounts are stored after all mail accounts
			ds.moveAccountToIndex (
				getAccount (currRow), newRow + EngineCommandManager.getMailAccounts().length);
			accounts = null;
			fireTableDataChanged();
			newsTable.setRowSelectionInterval(newRow, newRow);
		}

		private Account [] getAccounts () {
			if (accounts == null) {
				accounts = EngineCommandManager.getNewsAccounts();
			}
			return accounts;
		}

		public Class<?> getColumnClass(int columnIndex) {
			return getValueAt(0, columnIndex).getClass();
		}

		public int getColumnCount() {
			return 4;
		}

		public String getColumnName(int column) {
			switch (column){
			case 0: return "";
			case 1: return StringResources.MARKED_ACCOUNT;
			case 2: return StringResources.ACCOUNT_TYPE;
			case 3: return StringResources.INCOMING_SERVER;
			default: return "";
			}
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if (columnIndex == 0) {
				return true;
			}
			else {
				return false;
			}
		}

		/**
		 * Like the mail model but without a default marker in column 2, since Set Default is never
		 * enabled on the news tab.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			final Account acc = getAccount(rowIndex);
			switch (columnIndex) {
			case 0: if (acc.getIncludeInFullRetrieve ()) {
									return Boolean.TRUE;
								}
							  else {
									return Boolean.FALSE;
								}
			case 1: return acc.getName ();
			case 2: return AccountUtils.getAccountTypeString(acc);
			case 3: return acc.getIncomingServer ();
			default: return "";
			}
		}

		public void setValueAt (Object value, int rowIndex, int columnIndex) {
			if (columnIndex == 0) {
				if (value.equals (Boolean.TRUE)) {
					getAccount (rowIndex).setIncludeInFullRetrieve (true);
				}
				else if (value.equals (Boolean.FALSE)) {
					getAccount (rowIndex).setIncludeInFullRetrieve (false);
				}
				else {
					throw new IllegalArgumentException("only Boolean.TRUE or " +
							"Boolean.False can be apply to checkBox");
				}
			}
			super.setValueAt (value, rowIndex, columnIndex);
		}

		public void clearAccounts() {
			accounts = null;
		}

		public Account getAccount (int selRow) {
			return getAccounts() [selRow];
		}
	}

	//********************************************************************//
	//								Common methods							//
	//********************************************************************//

	public Account getSelectedAccount () {
		// Returns the selected account of the shown tab, or the first row when nothing is
		// selected; it returns null when neither tab condition matches.
		Account selectedAccount = null;
		if (canDoMail && tabPane.getSelectedIndex() == MODE_MAIL)  {
			int selRow = mailTable.getSelectedRow ();
			if (selRow == -1) {
				selRow = 0;
			}
			selectedAccount = mailModel.getAccount (selRow);
		}
		if (canDoNews && tabPane.getSelectedIndex() == MODE_NEWS) {
			int selRow = newsTable.getSelectedRow ();
			if (selRow == -1) {
				selRow = 0;
			}
			selectedAccount = newsModel.getAccount(selRow);
		}
		return selectedAccount;
	}

	/**
	 * On the mail tab, Remove is disabled for GroupWise accounts and undeletable accounts, Set
	 * Default for the current default, and Folders for non-IMAP accounts. An empty table disables
	 * all four.
	 */
	private void updateControls() {
		if (canDoMail && tabPane.getSelectedIndex() == MODE_MAIL)  {
			if (mailTable.getModel ().getRowCount () != 0) {
				btnFolders.setAction (new ButtonFoldersAction());
				int selRow = mailTable.getSelectedRow ();
				if (selRow == -1) {
					selRow = 0;
					// With no selection, row 0 is selected so the button states reflect an actual
					// account.
					mailTable.setRowSelectionInterval (0, 0);
				}
				btnProperties.setEnabled (mailTable.getSelectedRow() != -1);
				// If the selection index equals the row count, for example 2 with only 2 rows, it
				// steps back to the last row, index 1.
				if (mailTable.getRowCount () == selRow) {
					selRow = mailTable.getSelectedRow() - 1;
					mailTable.setRowSelectionInterval (selRow, selRow);
				}
				final Account selectedAccount = mailModel.getAccount (selRow);
				btnRemove.setEnabled ( !( selectedAccount instanceof GroupWiseAccount) &&
																																					 selectedAccount.canDelete());
				if (selectedAccount.isDefault()) {
					btnSetDefault.setEnabled(false);
				}
				else {
					btnSetDefault.setEnabled(true);
				}
				if (selectedAccount instanceof ImapAccount) {
					btnFolders.setEnabled(true);
				}
				else {
					btnFolders.setEnabled(false);
				}
			}
			else {
				btnSetDefault.setEnabled(false);
				btnRemove.setEnabled(false);
				btnProperties.setEnabled(false);
				btnFolders.setEnabled(false);
			}
		}
		if (canDoNews && tabPane.getSelectedIndex() == MODE_NEWS) {
			// On the news tab the shared button becomes Newsgroups and stays enabled whenever
			// there is a row; Set Default is disabled in every case.
			btnFolders.setAction (new ButtonNewsgroupsAction());
			if (newsTable.getModel ().getRowCount () == 0 ) {
				btnRemove.setEnabled(false);
				btnProperties.setEnabled(false);
				btnFolders.setEnabled(false);
			}
			else {
				int selRow = newsTable.getSelectedRow();
				if (selRow == -1) {
					selRow = 0;
					newsTable.setRowSelectionInterval(0, 0);
				}
				btnProperties.setEnabled(true);
				final Account selectedAccount = newsModel.getAccount (selRow);
				btnRemove.setEnabled (selectedAccount.canDelete());
				btnFolders.setEnabled(true);
			}
			btnSetDefault.setEnabled(false);
		}
	}

	private void updateTableSelection (GWTable table) {
		// Example: after removing the last of 3 rows, 2 rows remain; if the selection is still 2,
		// it moves to row 1.
		if (table.getSelectedRow () == table.getRowCount ()) {
			table.getSelectionModel ().setSelectionInterval (
					table.getSelectedRow() -1, table.getSelectedRow() -1);
		}
	}
	/**
	 * A single component is reused for every column-0 cell: each call sets its check state and
	 * returns the same instance. isSelected and hasFocus do not change its look.
	 */
	private class AccountCheckBoxRenderer extends OrientableCheckBox implements TableCellRenderer {

		public AccountCheckBoxRenderer() {
			super();
			setOpaque (true);
			setBackground (Color.white);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			if (value.equals (Boolean.TRUE)) {
				setSelected (true);
			}
			else if (value.equals (Boolean.FALSE)) {
				setSelected (false);
			}
			else {
				throw new IllegalArgumentException("only Boolean.TRUE or " +
						"Boolean.False can be apply to checkBox");
			}
			return this;
		}


	}

	/**
	 * Only online mode asks the data store which account kinds are allowed; in other modes both
	 * flags keep their true defaults.
	 */
	private void setNNTPAndMailPermit() {
		final EngineCommandManager commandManager = (EngineCommandManager) EngineCommandManager.getInstance (EngineCommandManager.getUserGuid());
		IDataStore currDS = commandManager.getCurrentDataStore ();
		if (EngineCommandManager.getCurrentMode() == EngineMode.ONLINE) {
			canDoNews = currDS.canDoNntpAccounts();
			canDoMail = currDS.canDoPopAndImapAccounts();
		}
		// without a mail tab the news tab becomes the first one
		if (!canDoMail && canDoNews) {
			// Being static, this value is shared by every instance and is set again each time the
			// dialog is built. The news tab then has index 0, the same as MODE_MAIL, so the mail
			// branches elsewhere must still be guarded by canDoMail.
			MODE_NEWS = 0;
		}
		else {
			// Any other combination puts news back at index 1, since the shared static may still
			// be 0 from an earlier dialog.
			MODE_NEWS = 1;
		}
	}

	private void clearNewsMailAccounts() {
		// Uses the same guards as the tab construction, so a model is never touched when its tab,
		// and therefore the model, was never created.
		if (EngineCommandManager.getCurrentMode() == EngineMode.ONLINE) {
			if(canDoMail) mailModel.clearAccounts();		
			if(canDoNews) newsModel.clearAccounts();
		} else {
			mailModel.clearAccounts();
			newsModel.clearAccounts();
		}
	}
}
