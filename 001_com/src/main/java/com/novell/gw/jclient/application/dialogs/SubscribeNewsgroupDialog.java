/*
 * Shows a dialog for subscribing to and unsubscribing from the folders of an NNTP or IMAP account,
 * with one table per tab. The constructor lays out the panels first, then initUI gives each table
 * a model over one of the account's folder lists. Each model maps table rows to folder indices
 * through an optional search filter. The selectedTable field follows the active tab and decides
 * which model the buttons and the search act on. Subscribe, Unsubscribe and Refresh all end by
 * calling initUI again, which builds new models and clears the search. The scroll panes report the
 * range of visible rows back to each folder list.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.resources.GWIcons;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.Account;
import com.novell.gw.account.AccountFolderEvent;
import com.novell.gw.account.AccountFolderList;
import com.novell.gw.account.AccountFolderListener;
import com.novell.gw.account.ImapAccount;
import com.novell.gw.account.NntpAccount;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

public class SubscribeNewsgroupDialog extends GWDialog
{
	private static Logger logger = Logger.getLogger(SubscribeNewsgroupDialog.class);

	
	// max number of rows to be shown in table
	private static final int MAX_ROWS = 9;

	// used as width scale factor for newsgroup column in fully expanded view
	private static final int NEWSGROUP_COLUMN_WIDTH_SCALE_FACTOR = 4;
	
	/* buttons */
	private OrientableButton btnClose = new OrientableButton(new ActionClose());
	/**
	 * Enabled or disabled only through setBtnStatus, which updateButtons drives from the
	 * subscription state of the selected rows.
	 */
	private OrientableButton btnSub = new OrientableButton(new ActionSubscribe());
	private OrientableButton btnUnsub = new OrientableButton(new ActionUnSubscribe());
	private OrientableButton btnRefresh = new OrientableButton(new ActionRefreshList());
	/**
	 * Given to setDefaultButton at the end of buildPanelUI.
	 */
	private OrientableButton btnSerch = new OrientableButton(new ActionSearch());

	/* components */
	private GWTextField tfSearch = new GWTextField(20);
	/**
	 * The order of tabs added in buildPanelUI fixes the index-to-table mapping in its change
	 * listener.
	 */
	private OrientableTabbedPane tabPane = new OrientableTabbedPane();
	
	/**
	 * Every table gets a panel and a scroll pane, but only the tables of the account's type are
	 * put into tabs. NNTP uses All, Subscribed and New; IMAP uses All, Subscribed, Shared and
	 * Public.
	 */
	private GWTable tableAll = new GWTable();
	private GWTable tableSub = new GWTable();
	private GWTable tableNew = new GWTable();
	private GWTable tableShared = new GWTable();
	private GWTable tablePublic = new GWTable();
	
	private Account account;
	
	/**
	 * Starts at tableAll because the first tab added is the one selected at first; after that,
	 * only the tab change listener reassigns it.
	 */
	private JTable selectedTable = tableAll;

	/* tabs */
	private static final String TAB1_NAME = StringResources.ALL;
	private static final String TAB2_NAME = StringResources.SUBSCRIBED;
	private static final String TAB3_NAME = StringResources.NEW;
	private static final String TAB3_NAME_IMAP = StringResources.SHARED_FOLDERS;
	private static final String TAB4_NAME_IMAP = StringResources.PUBLIC_FOLDERS;

	/**
	 * Picked in the constructor by account type and shared as the first-column renderer of every
	 * table in use.
	 */
	private IconTableRenderer iconTableRenderer;

	/**
	 * A single shared instance, so listenSelection can remove it before adding it and never
	 * register it twice.
	 */
	private SelectionListener selectionListener = new SelectionListener();

	/**
	 * The account must be set before buildPanelUI, which picks tabs by account type.
	 * initNewsgroupColumnWidth must run after initUI, because the columns come from the models.
	 * Any account that is not an NntpAccount takes the IMAP path here, and initUI casts it to
	 * ImapAccount.
	 */
	public SubscribeNewsgroupDialog(JFrame parent, Account acct)
	{
		super(parent);
		if(acct instanceof NntpAccount)
		{
			setTitle(StringResources.SUBSCRIBE_UNSUBSCRIBE_TO_NEWSGROUPS);
			iconTableRenderer = new IconTableRenderer(ImageResources.FLD_NNTP_NEWSGROUPS);
		}
		else
		{
			setTitle(StringResources.SUBSCRIBE_UNSUBSCRIBE_TO_FOLDERS);
			iconTableRenderer = new IconTableRenderer(ImageResources.FLD_IMAP);
		}
		this.account = acct;
		buildPanelUI();
		initUI();
		initNewsgroupColumnWidth();
	}

	/**
	 * Sets the preferred width of the newsgroup column to its current width
	 * multiplied by the newsgroup column width scale factor.
	 */
	private void initNewsgroupColumnWidth()
	{
		// Looks only at tableAll, and does nothing when it has no columns yet.
		if (tableAll.getColumnModel().getColumnCount() <= 0)
		{
			return;
		}
		
		Enumeration cols = tableAll.getColumnModel().getColumns();
		while (cols.hasMoreElements())
		{
			TableColumn nextColumn = (TableColumn) cols.nextElement();
			// Only the NNTP model names a column NEWSGROUP; the IMAP model's header is empty, so
			// for IMAP nothing is widened. A column 75 pixels wide gets a preferred width of 300.
			if (nextColumn.getHeaderValue().equals(StringResources.NEWSGROUP))
			{
				nextColumn.setPreferredWidth(nextColumn.getWidth() * NEWSGROUP_COLUMN_WIDTH_SCALE_FACTOR);
			}
		}
	}
	
	/**
	 * Runs from the constructor and again after subscribe, unsubscribe and refresh. Each run
	 * builds new models with an empty search string, and each new model registers its own listener
	 * on its folder list.
	 */
	private void initUI()
	{
		if(account instanceof NntpAccount)
		{
			FoldersModel foldersModel = new FoldersModel( ((NntpAccount)account).getAllNNTPFolders() );
			tableAll.setModel(foldersModel);
			//subscribed
			AccountFolderList subscribed = ((NntpAccount)account).getSubscribedNNTPFolders();
			logger.debug("number of subscribed folders: " + subscribed.getNumFolders());
			// The subscribed tab reads the same kind of folder list, but its model keeps only the
			// subscribed entries.
			tableSub.setModel(new SubscribedOnlyFoldersModel(subscribed));
			FoldersModel folderNewModel = new FoldersModel(((NntpAccount)account).getNewNNTPFolders());
			tableNew.setModel(folderNewModel);

			listenSelection(tableAll);
			listenSelection(tableSub);
			listenSelection(tableNew);

			// Renderers are set after setModel because, while auto-creation is on, setModel
			// rebuilds the columns and would drop a renderer set earlier.
			tableNew.getColumnModel().getColumn(0).setCellRenderer(iconTableRenderer);

			folderNewModel.fireTableDataChanged();
		}
		else
		{
			tableAll.setModel(new IMAPFoldersModel(((ImapAccount)account).getAllIMAPFolders()));
			//subscribed
			AccountFolderList subscribed = ((ImapAccount)account).getSubscribedIMAPFolders();
			logger.debug("number of subscribed folders: " + subscribed.getNumFolders());
			tableSub.setModel(new SubscribedOnlyFoldersModel(subscribed));						
			// Shared and Public show the name column only, and their headers are never added to a
			// panel.
			tablePublic.setModel(new NullColumnNameFoldersModel(((ImapAccount)account).getPublicIMAPFolders()));
			tableShared.setModel(new NullColumnNameFoldersModel(((ImapAccount)account).getSharedIMAPFolders()));

			listenSelection(tableAll);
			listenSelection(tableSub);
			listenSelection(tablePublic);
			tablePublic.getColumnModel().getColumn(0).setCellRenderer(iconTableRenderer);
			listenSelection(tableShared);
			tableShared.getColumnModel().getColumn(0).setCellRenderer(iconTableRenderer);
			((FoldersModel)tableShared.getModel()).fireTableDataChanged();
			((FoldersModel)tablePublic.getModel()).fireTableDataChanged();
		}

		tableAll.getColumnModel().getColumn(0).setCellRenderer(iconTableRenderer);
		tableSub.getColumnModel().getColumn(0).setCellRenderer(iconTableRenderer);
		// Once this is off, later initUI runs keep tableAll's existing columns, together with the
		// renderer and the widened width set the first time.
		tableAll.setAutoCreateColumnsFromModel(false);

		((FoldersModel)tableSub.getModel()).fireTableDataChanged();
		((FoldersModel)tableAll.getModel()).fireTableDataChanged();

		// A new model has no filter, so the text field is emptied to match.
		tfSearch.setText("");
	}

	/**
	 * create the dialog in panel UI model
	 */
	private void buildPanelUI()
	{
		// Builds the components only; the tables have no folder models until initUI runs.
		JPanel contentPane = new OrientablePanel(new BorderLayout());
		
		JPanel searchbuttonBar = new OrientablePanel(new BorderLayout());
		OrientablePanel searchPane = new OrientablePanel(new BorderLayout());
		OrientablePanel tablePane = new OrientablePanel(new BorderLayout());
		
		OrientablePanel tabs = new OrientablePanel(new BorderLayout());
		// Three equal cells for Close, Subscribe and Unsubscribe; Refresh sits apart at the
		// bottom.
		OrientablePanel buttonBar = new OrientablePanel(new GridLayout(3,1,10,10));
		OrientablePanel searchBtnPanel = new OrientablePanel(new BorderLayout());

		/* tabs */	
		OrientablePanel panelAll = new OrientablePanel(new BorderLayout());
		OrientablePanel panelSub = new OrientablePanel(new BorderLayout());
		OrientablePanel panelNew = new OrientablePanel(new BorderLayout());
		OrientablePanel panelShared = new OrientablePanel(new BorderLayout());
		OrientablePanel panelPublic = new OrientablePanel(new BorderLayout());

		OrientableLabel searchLabel = new OrientableLabel(StringResources.SEARCH_FOR_FOLDERS_CONTAINING_C);

		// Each table sits in a panel, and that panel is the scroll pane's view, so the table
		// header is not installed automatically. The All (NNTP only) and New headers are added
		// above the scroll pane, where they stay fixed while rows scroll.
		JPanel tablePanelAll = new OrientablePanel(new BorderLayout());
		tablePanelAll.add(tableAll, BorderLayout.CENTER);
		if(account instanceof NntpAccount)
		{
			panelAll.add(tableAll.getTableHeader(), BorderLayout.NORTH);
		}
		JPanel tablePanelSub = new OrientablePanel(new BorderLayout());
		tablePanelSub.add(tableSub, BorderLayout.CENTER);

		JPanel tablePanelNew = new OrientablePanel(new BorderLayout());
		tablePanelNew.add(tableNew, BorderLayout.CENTER);
		panelNew.add(tableNew.getTableHeader(), BorderLayout.NORTH);

		JPanel tablePanelPublic = new OrientablePanel(new BorderLayout());
		tablePanelPublic.add(tablePublic, BorderLayout.CENTER);

		JPanel tablePanelShared = new OrientablePanel(new BorderLayout());
		tablePanelShared.add(tableShared, BorderLayout.CENTER);

		CurrentScrollPane scrollAll = new CurrentScrollPane(tableAll, tablePanelAll);
		CurrentScrollPane scrollSub = new CurrentScrollPane(tableSub, tablePanelSub);
		CurrentScrollPane scrollNew = new CurrentScrollPane(tableNew, tablePanelNew);
		CurrentScrollPane scrollPublic = new CurrentScrollPane(tablePublic, tablePanelPublic);
		CurrentScrollPane scrollShared = new CurrentScrollPane(tableShared, tablePanelShared);

		searchbuttonBar.add(btnSerch, BorderLayout.CENTER);	
		// Puts the gap on the side facing the text field, mirrored for right-to-left layouts.
		if (UIUtils.getComponentOrientation() == ComponentOrientation.LEFT_TO_RIGHT)
		{
			searchbuttonBar.setBorder(new EmptyBorder(0, 10, 0, 0));
		}
		else
		{
			searchbuttonBar.setBorder(new EmptyBorder(0, 0, 0, 10));
		}
		
		searchPane.add(searchLabel,BorderLayout.NORTH);
		searchPane.add(tfSearch,BorderLayout.CENTER);		
		searchPane.add(searchbuttonBar,BorderLayout.AFTER_LINE_ENDS);
		searchPane.setBorder(new EmptyBorder(0,0,10,0));

		panelAll.add(scrollAll, BorderLayout.CENTER);
		panelSub.add(scrollSub, BorderLayout.CENTER);
		panelNew.add(scrollNew, BorderLayout.CENTER);
		panelShared.add(scrollShared, BorderLayout.CENTER);
		panelPublic.add(scrollPublic, BorderLayout.CENTER);

		tabPane.addTab(TAB1_NAME, panelAll);
		tabPane.addTab(TAB2_NAME, panelSub);
		if (account instanceof NntpAccount)
		{
			tabPane.addTab(TAB3_NAME, panelNew);
		}
		else
		{
			tabPane.addTab(TAB3_NAME_IMAP, panelShared);
			tabPane.addTab(TAB4_NAME_IMAP, panelPublic);
		}

		tabs.add(tabPane,BorderLayout.CENTER);

		tablePane.add(searchPane,BorderLayout.NORTH);
		tablePane.add(tabs,BorderLayout.CENTER);

		// Set up the button panel.
		buttonBar.add(btnClose);
		buttonBar.add(btnSub);
		buttonBar.add(btnUnsub);
		searchBtnPanel.add(buttonBar, BorderLayout.NORTH);			
		searchBtnPanel.add(btnRefresh, BorderLayout.SOUTH);		
		searchBtnPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
		

		contentPane.add(tablePane,BorderLayout.CENTER);
		contentPane.add(searchBtnPanel,BorderLayout.AFTER_LINE_ENDS);
		contentPane.setBorder(new EmptyBorder(10, 10, 10, 10));

		tabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

		// add tab listener
		tabPane.addChangeListener(new ChangeListener()
		{
			// Index 2 is New for NNTP and Shared for IMAP; index 3 exists only for IMAP. After
			// remapping, the buttons are re-evaluated against the newly visible table's selection.
			public void stateChanged(ChangeEvent e)
			{
				if (e.getSource() == null)
				{
					return;
				}

				if (((OrientableTabbedPane) e.getSource()).getSelectedIndex() == 0)
				{
					selectedTable = tableAll;
				}
				else if (((OrientableTabbedPane) e.getSource()).getSelectedIndex() == 1)
				{
					selectedTable = tableSub;
				}
				else if (((OrientableTabbedPane) e.getSource()).getSelectedIndex() == 2 && account instanceof NntpAccount)
				{
					selectedTable = tableNew;
				}
				else if (((OrientableTabbedPane) e.getSource()).getSelectedIndex() == 2 && account instanceof ImapAccount)
				{
					selectedTable = tableShared;
				}
				else if (((OrientableTabbedPane) e.getSource()).getSelectedIndex() == 3)
				{
					selectedTable = tablePublic;
				}

				updateButtons();
			}

		});

		setContentPane(contentPane);
		// No table has a selection yet, so both buttons start disabled.
		updateButtons();
		setDefaultButton(btnSerch);
		return;
	}

	/**
	 * No selection disables both buttons. With several rows, each row's subscription state is
	 * checked: mixed states enable both buttons, all subscribed enables only Unsubscribe, and none
	 * subscribed enables only Subscribe. For example, if rows 2 and 5 are selected and only row 2
	 * is subscribed, both flags are false after row 5, the loop stops, and both buttons are
	 * enabled. A single row follows the same rule.
	 */
	private void updateButtons()
	{
		if (selectedTable.getSelectedRow() == -1)
		{
			setBtnStatus(false, false);
			return;
		}
		// Only reached with a selected row, which a table can have only once initUI has given it a
		// FoldersModel.
		FoldersModel fModel = (FoldersModel) selectedTable.getModel();
		if (selectedTable.getSelectedRowCount() != 1)
		{
			boolean isAllsubscribed = true;
			boolean isAllUnsubscribed = true;
			int rows[] = selectedTable.getSelectedRows();

			for (int i : rows)
			{
				if (!fModel.isSubscribed(i))
				{
					isAllsubscribed = false;
				}
				if (fModel.isSubscribed(i))
				{
					isAllUnsubscribed = false;
				}
				if (!isAllUnsubscribed && !isAllsubscribed)
					break;
			}
			if (!isAllUnsubscribed && !isAllsubscribed)
			{
				setBtnStatus(true, true);
				return;
			}
			if (isAllsubscribed)
			{
				setBtnStatus(false, true);
				return;
			}
			setBtnStatus(true, false);
			return;
		}

		if (fModel.isSubscribed(selectedTable.getSelectedRow()))
		{
			setBtnStatus(false, true);
		}
		else
		{
			setBtnStatus(true, false);
		}

	}

	/**
	 * setModel keeps the table's selection model, so each initUI run would otherwise add the
	 * listener again.
	 */
	private void listenSelection(JTable t)
	{
		t.getSelectionModel().removeListSelectionListener(selectionListener);
		t.getSelectionModel().addListSelectionListener(selectionListener);
	}

	private void setBtnStatus(boolean sub, boolean unSub )
	{
		btnSub.setEnabled(sub);
		btnUnsub.setEnabled(unSub);
	}

	/* Table models */

	private class FoldersModel extends DefaultTableModel
	{
		/**
		 * Folder list whose indices the model's rows point into.
		 */
		protected AccountFolderList folderList;
		/**
		 * An empty string means no filter; a null one makes getRowCount report no rows.
		 */
		protected String searchString = "";
		/**
		 * Folder indices of the rows in view, in ascending order because initSearchList fills it
		 * in a single forward pass.
		 */
		protected List<Integer> searchList = new LinkedList<Integer>();
 
		public FoldersModel(AccountFolderList flist)
		{
			folderList = flist;

			// called when the size of the folder list is updated,
			// so the table needs to be refreshed
			flist.addAccountFolderListener(new AccountFolderListener()
			{
				// Rebuilds the filter and refreshes the table. It then reselects, by number, the
				// rows that were selected in selectedTable, which is the table of the current tab
				// and not necessarily the one using this model.
				public void updateSize(AccountFolderEvent aef)
				{
					logger.debug("size updated: " + aef);
					// save selected rows
					int rows[] = selectedTable.getSelectedRows();
					initSearchList();
					fireTableDataChanged();
					// restore selected rows
					for (int r : rows)
					{
						selectedTable.addRowSelectionInterval(r, r);
					}
				}
			});
		}

		/**
		 * Name, message count and whether posting is allowed.
		 */
		public int getColumnCount()
		{
			return 3;
		}

		/**
		 * Columns headers
		 */
		public String getColumnName(int col)
		{
			if (col == 0)
				return StringResources.NEWSGROUP;
			if (col == 1)
				return StringResources.MESSAGES;
			if (col == 2)
				return StringResources.POST_Q;
			return "";
		}

		/**
		 * Number of rows
		 */
		public int getRowCount()
		{
			if (searchString == null)
			{
				return 0;
			}
			if(isFiltered())
			{
				return searchList.size();
			}
			return (folderList != null ? folderList.getNumFolders() : 0);
		}

		/**
		 * Check if folder is subscribed
		 */
		public boolean isSubscribed(int i)
		{
			// Takes a row index and converts it to a folder index before asking the list.
			return folderList.isSubscribed(getAbsoluteIndex(i));
		}
		
		/**
		 * Return the filter expression used by this model
		 */
		public String getSearchString()
		{
			return searchString;
		}
		
		/** Set the expression to be used to filter the folders.
		  * An empty string ("") means no filtering.
		  *
		  * @param ss is the new filter expression
		  */
		public void setSearchString(String ss)
		{
			searchString = ss;
			initSearchList();
		}

		/** Initialize the search list for this model.
		  * The search list contains the actual indices of all
		  * folders whose names contain the search string.
		  * Subclasses may override this to include/exclude
		  * folders in other ways.
		  */
		protected void initSearchList()
		{
			// The match is a case-sensitive substring test. Searching "comp" keeps
			// "comp.lang.java" and "alt.comp" but drops "Comp.misc". An empty string matches every
			// name.
			searchList.clear();
			for(int i=0; i<folderList.getNumFolders(); i++)
			{
				if( folderList.getFolderName(i).contains( searchString ) )
					searchList.add( new Integer(i) );
			}
		}

		public Object getValueAt(int row, int col)
		{
			int i = getAbsoluteIndex(row);

			if (col == 0)
			{
				return folderList.getFolderName(i);
			}
			if (col == 1)
			{
				int size = folderList.getSize(i);
				// A size of -1 is shown as an empty cell rather than a number.
				if (size == -1)
					return "";
				return new Integer(size);
			}
			if (col == 2)
			{
				return (folderList.isPostingAllowed(i) ? StringResources.YES : StringResources.NO);
			}

			return "";
		}

		/** Return true if the rows are taken from the search list,
		  * which is the case when a search string is set.
		  */
		protected boolean isFiltered()
		{
			return !searchString.equals("");
		}

		/** Return the actual folder index of the given row.
		  *
		  * @param index is the row index
		  * @return the folder index
		  * @exception IndexOutOfBoundsException if index is not valid
		  */
		private int getAbsoluteIndex(int index)
		{
			// With a search list of [3, 7, 12], row 1 maps to folder 7. Unfiltered, row 1 is
			// folder 1. A row past the end of the search list throws.
			return isFiltered() ? searchList.get(index).intValue() : index;
		}

		/** Subscribe to the folder with the specified row index.
		  *
		  * @param index the row index of the folder name to subscribe to
		  * @return true if the subscription happened
		  */
		public boolean subscribeTo(int index)
		{
			int i = getAbsoluteIndex(index);
			// The row is converted first, so a filtered row 0 subscribes the first matching
			// folder, not folder 0.
			boolean rv = folderList.subscribe(i, 0);
			logger.debug("folder #" + i + (rv ? " subscribed" : " NOT subscribed"));
			return rv;
		}

		/** Unsubscribe from the folder with the specified row index.
		  *
		  * @param index the row index of the folder name to unsubscribe from
		  * @return true if the unsubscription happened
		  */
		public boolean unsubscribeTo(int index)
		{
			int i = getAbsoluteIndex(index);
			boolean rv = folderList.unsubscribe(i);
			logger.debug("folder #" + i + (rv ? " unsubscribed" : " NOT unsubscribed"));
			return rv;
		}

		/* Does not allow direct cell editing */
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}

		/* called whenever the table scrolls */
		public void setVisibleRange(int start, int count)
		{
			// Passes the row range from CurrentScrollPane straight to the folder list.
			folderList.setVisibleRange(start, count);
		}
	}

	/**
	 * A single column with a null header, used for the Shared, Public and Subscribed tables.
	 */
	private class NullColumnNameFoldersModel extends FoldersModel
	{
		public NullColumnNameFoldersModel(AccountFolderList flist)
		{
			super(flist);
		}

		public int getColumnCount()
		{
			return 1;
		}

		/**
		 * Columns headers
		 */
		public String getColumnName(int col)
		{
			return null;
		}
	}

	/**
	 * A single name column with an empty header. The empty header is what keeps
	 * initNewsgroupColumnWidth from widening it.
	 */
	private class IMAPFoldersModel extends FoldersModel
	{
		public IMAPFoldersModel(AccountFolderList flist)
		{
			super(flist);
		}

		public int getColumnCount()
		{
			return 1;
		}

		/**
		 * Columns headers
		 */
		public String getColumnName(int col)
		{
			return "";
		}

	}

	/**
	 * Lists only subscribed folders. isFiltered always returns true, so rows always come from the
	 * search list, and the list is built in the constructor because FoldersModel never builds it
	 * there. If folders 0 to 4 exist and only 1 and 3 are subscribed, rows 0 and 1 map to folders
	 * 1 and 3.
	 */
	private class SubscribedOnlyFoldersModel extends NullColumnNameFoldersModel
	{
		public SubscribedOnlyFoldersModel(AccountFolderList flist)
		{
			super(flist);
			initSearchList();
		}

		/** Initialize the search list for this subscribed-only
		  * model. The search list contains the actual indices
		  * of all subscribed folders whose names contain the
		  * search string.
		  */
		protected void initSearchList()
		{
			searchList.clear();
			for(int i=0; i<folderList.getNumFolders(); i++)
			{
				if( folderList.isSubscribed(i) &&
					folderList.getFolderName(i).contains( searchString ) ) {
					searchList.add( new Integer(i) );
				}
			}
		}

		/** Always implies search mode, even if empty.
		  */
		protected boolean isFiltered()
		{
			return true;
		}
	}

	/**
	 * Shows the account-type icon beside subscribed folders and an empty icon otherwise. Used only
	 * on column 0, whose values are folder-name strings.
	 */
	private class IconTableRenderer extends OrientableLabel implements TableCellRenderer
	{
		ImageIcon icon;

		public IconTableRenderer(ImageIcon i)
		{
			super();
			icon = i;
			// Without opacity, the background colours set below would not be painted.
			setOpaque(true);
		}

		public Component getTableCellRendererComponent(
		  JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			FoldersModel fm = (FoldersModel) table.getModel();
			// The row given here is a view row, and isSubscribed converts it through the model's
			// filter.
			setIcon(fm.isSubscribed(row) ? icon : GWIcons.EMPTY_ICON);
			if (isSelected)
			{
				setBackground(table.getSelectionBackground());
				setForeground(table.getSelectionForeground());
			}
			else
			{
				setBackground(table.getBackground());
				setForeground(table.getForeground());
			}
			setText((String) value);
			return this;
		}
	}

	/**
	 * Fires for selection changes in any listened table, but updateButtons looks only at
	 * selectedTable.
	 */
	private class SelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent lse)
		{
			updateButtons();
		}

	}

	private class ActionClose extends AbstractAction
	{
		public ActionClose()
		{
			super(StringResources.CLOSE);
		}

		public void actionPerformed(ActionEvent ae)
		{
			dispose();
		}
	}

	private class ActionSubscribe extends AbstractAction
	{
		public ActionSubscribe()
		{
			super(StringResources.SUBSCRIBE);
		}

		public void actionPerformed(ActionEvent ae)
		{
			// Reads the selection of every table but acts only on the tables that are showing,
			// which is in effect the table of the visible tab. Row numbers go to that table's own
			// model, which converts them through its filter.
			int rows1[] = tableAll.getSelectedRows();
			int rows2[] = tableSub.getSelectedRows();
			int rows3[] = tableNew.getSelectedRows();
			int rows4[] = tableShared.getSelectedRows();
			int rows5[] = tablePublic.getSelectedRows();
			

			if (rows1.length > 0 && tableAll.isShowing())
			{
				for (int r : rows1)
				{
					FoldersModel fModel = (FoldersModel) tableAll.getModel();
					fModel.subscribeTo(r);
				}
			}
			
			if (rows2.length > 0 && tableSub.isShowing())
			{
				for (int r : rows2)
				{
					FoldersModel fModel = (FoldersModel) tableSub.getModel();
					fModel.subscribeTo(r);
				}
			}
			
			if (rows3.length > 0 && tableNew.isShowing())
			{
				for (int r : rows3)
				{
					FoldersModel fModel = (FoldersModel) tableNew.getModel();
					fModel.subscribeTo(r);
				}
			}
			
			if (rows4.length > 0 && tableShared.isShowing())
			{
				for (int r : rows4)
				{
					FoldersModel fModel = (FoldersModel) tableShared.getModel();
					fModel.subscribeTo(r);
				}
			}
			
			if (rows5.length > 0 && tablePublic.isShowing())
			{
				for (int r : rows5)
				{
					FoldersModel fModel = (FoldersModel) tablePublic.getModel();
					fModel.subscribeTo(r);
				}
			}
			
			// Rebuilds the models so that icons and the Subscribed tab reflect the change; this
			// also clears any search.
			initUI();
		}
	}

	private class ActionUnSubscribe extends AbstractAction
	{
		public ActionUnSubscribe()
		{
			super(StringResources.UNSUBSCRIBE);
		}

		/**
		 * Same flow as subscribing: only showing tables are acted on, then initUI rebuilds every
		 * model and clears the search.
		 */
		public void actionPerformed(ActionEvent ae)
		{
			int rows1[] = tableAll.getSelectedRows();
			int rows2[] = tableNew.getSelectedRows();
			int rows3[] = tableSub.getSelectedRows();
			int rows4[] = tableShared.getSelectedRows();
			int rows5[] = tablePublic.getSelectedRows();

			FoldersModel fModel;
			
			if (rows1.length > 0 && tableAll.isShowing())
			{
				for (int r : rows1)
				{
					fModel = (FoldersModel) tableAll.getModel();
					fModel.unsubscribeTo(r);
				}
			}

			if (rows2.length > 0 && tableNew.isShowing())
			{
				for (int r : rows2)
				{
					fModel = (FoldersModel) tableNew.getModel();
					fModel.unsubscribeTo(r);
				}
			}
			
			if (rows3.length > 0 && tableSub.isShowing())
			{
				for (int r : rows3)
				{
					fModel = (FoldersModel) tableSub.getModel();
					fModel.unsubscribeTo(r);
				}
			}
			
			if (rows4.length > 0 && tableShared.isShowing())
			{
				for (int r : rows4)
				{
					fModel = (FoldersModel) tableShared.getModel();
					fModel.unsubscribeTo(r);
				}
			}

			if (rows5.length > 0 && tablePublic.isShowing())
			{
				for (int r : rows5)
				{
					fModel = (FoldersModel) tablePublic.getModel();
					fModel.unsubscribeTo(r);
				}
			}
			
			initUI();
		}
	}

	private class ActionRefreshList extends AbstractAction
	{
		public ActionRefreshList()
		{
			super(StringResources.REFRESH_LIST);
		}

		public void actionPerformed(ActionEvent ae)
		{
			// Re-reads the account's folder lists into new models and clears the search text.
			initUI();
		}
	}

	private class ActionSearch extends AbstractAction
	{
		public ActionSearch()
		{
			super(StringResources.SEARCH);
		}

		public void actionPerformed(ActionEvent e)
		{
			// Only the current tab's model is filtered; the other tabs keep whatever filter they
			// had. The change event makes the table fetch its row count again.
			TableModel tm = selectedTable.getModel();
			((FoldersModel) tm).setSearchString(tfSearch.getText());
			((DefaultTableModel) tm).fireTableDataChanged();
		}
	}


	/**
	 * Builds the dialog for the given account, then shows it.
	 */
	public static void showDialog(JFrame parent, Account acct)
	{
		SubscribeNewsgroupDialog dialog = new SubscribeNewsgroupDialog(parent, acct);
		dialog.showMe();
		return;
	}

	
	/* CurrentScrollPane - Extends OrientableScrollPane to size itself for MAX_ROWS visible rows and to report the visible row range to the model */
	private class CurrentScrollPane extends OrientableScrollPane implements AdjustmentListener
	{
		/**
		 * Kept separately because the scroll pane's view may be a panel wrapping the table, and
		 * the row math needs the table itself.
		 */
		private JTable table;

		public CurrentScrollPane(JTable c)
		{
			// A vertical scrollbar is always present and a horizontal one never is, so the column
			// widths must fit the pane.
			super(c, OrientableScrollPane.VERTICAL_SCROLLBAR_ALWAYS, OrientableScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			table = c;
			getVerticalScrollBar().addAdjustmentListener(this);
		}

		public CurrentScrollPane(JTable c, JPanel container)
		{
			super(container, OrientableScrollPane.VERTICAL_SCROLLBAR_ALWAYS, OrientableScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			table = c;
			getVerticalScrollBar().addAdjustmentListener(this);
		}

		/**
		 * Computes the preferred size so that MAX_ROWS rows are visible
		 */
		public Dimension getPreferredSize()
		{
			// Uses the last row's height as the row height and keeps the padding outside the table
			// twice. With a row height of 16, a default height of 200 and a table height of 160,
			// the padding is 40 and the result is 16 × 9 + 80 = 224. An empty table keeps the
			// default size.
			Dimension d = super.getPreferredSize();
			if (table != null)
			{
				int count = table.getRowCount();
				if (count > 0 && table.getColumnCount() > 0)
				{
					Rectangle rect = table.getCellRect(count - 1, 0, true);
					double extra = d.getHeight() - table.getPreferredSize().getHeight();
					d = new Dimension((int) d.getWidth(), (int) (rect.getHeight() * MAX_ROWS + extra * 2.0));
				}
			}
			return d;
		}

		public void adjustmentValueChanged(AdjustmentEvent e)
		{
			logger.debug("e: " + e);
			// Nothing is reported while the scrollbar is being dragged; only the settled position
			// counts.
			if (e.getValueIsAdjusting()) return;
			int left = getViewport().getViewRect().x;
			int top = getViewport().getViewRect().y;
			int height = getViewport().getViewRect().height;
			// The row at the top-left corner of the visible area is the first row in view.
			int leftrow = table.rowAtPoint(new Point(left, top));
			// The bottom edge can fall below the last row, giving -1, and then the last row is
			// used. With rows 10 through 18 in view, start is 10 and count is 9.
			int rightrow = table.rowAtPoint(new Point(left, top + height - 1));
			if (rightrow == -1)
			{
				rightrow = table.getRowCount() - 1;
			}
			// With no row at the top, as in an empty table, nothing is reported.
			if (leftrow != -1 && rightrow != -1)
			{
				((FoldersModel) table.getModel()).setVisibleRange(leftrow, rightrow - leftrow + 1);
			}
		}

	}

}
