/*
 * Shows and edits the list of users that belong to a post office, and writes those changes to the
 * directory only when the page is saved. The constructor loads the post office's "Member" values
 * into vList, which backs a one-column table. The Add, Delete and Move buttons change vList and
 * queue the changes in the deletions and moves vectors. A UserInfo whose nsObj is set is a user
 * added in this session; one with a null nsObj was already a member. saveData then applies the
 * changes in three passes: it writes the added users, removes the GroupWise accounts of deleted
 * users, and re-homes moved users.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NJTable;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWPostOfficePicker;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.UserDirContext;
import com.novell.gw.admin.widgets.AlphaVector;
import com.novell.gw.admin.widgets.PleaseWait;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.ChangeINetAddressException;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * GWPOMembershipPanel implements the Membership page for GroupWise Post Office objects.
 */

public class GWPOMembershipPanel extends javax.swing.JPanel 
	implements ActionListener, javax.swing.event.ListSelectionListener,
		MiniPageSnapin {

	/**
	 * Attribute keys for the glued directory contexts, each the string form of an FDocConst
	 * attribute code.
	 */
	private final static String ACL_FLAG = String.valueOf(FDocConst.ATTR_ACL_FLAG);
	private final static String OBJ_NAME = String.valueOf(FDocConst.ATTR_OBJ_NAME);
	private final static String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
	private final static String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
	private final static String DN = String.valueOf(FDocConst.ATTR_DN);
	private final static String OBJ_VISIBILITY = String.valueOf(FDocConst.ATTR_OBJ_VISIBILITY);

	private JButton deleteButton, addButton, moveButton, setButton, removeButton;
	private javax.swing.ListSelectionModel selectionModel;
	private ExtendedDirContext obj;
	/**
	 * Initial context passed to GlueFactory whenever a user's NSObject is wrapped as an
	 * ExtendedDirContext during save.
	 */
	private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
	private boolean allowEdit;
	private NJTable tbl;
	private javax.swing.table.AbstractTableModel dataModel;

	/**
	 * Rows shown in the table, in table order. Entries are UserInfo objects that render through
	 * their toString, the DN.
	 */
	protected AlphaVector vList;
	/**
	 * Already-existing members removed in this session, waiting for saveData to remove their
	 * GroupWise accounts.
	 */
	private Vector deletions;
	/**
	 * Already-existing members marked to move, each carrying its target domain, host and post
	 * office.
	 */
	private Vector moves;
	private Shell shell = MainShell.getInstance();
	private NDSNamespace namespace = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);
	private ObjectEntry treeOE;
	private GWPageProxy pageProxy;

	/** Host post office membership pane */
	public GWPOMembershipPanel(ExtendedDirContext obj, GWPageProxy pageProxy)
		{
		this.obj = obj;

		NSObject nso = pageProxy.getNSObject();
		this.pageProxy = pageProxy;
		// The tree root entry. saveData uses its name to turn a stored DN back into an ObjectEntry
		// for deleted and moved users, which hold no NSObject.
		treeOE = pageProxy.getNSObject().getObjectEntry().getRoot();
		allowEdit = pageProxy.allowPropertyEditing();

		setLayout(new GridBagLayout());
		
		final String[] headers = {
			Resource2.getString("Users"),
		};
		vList = new AlphaVector();
		deletions = new Vector();
		moves = new Vector();
		
		// Every loaded member gets a UserInfo with a null nsObj, which marks it as an existing
		// member rather than a new one.
		ObjectAttribute attr = nso.getAttribute("Member");
		if (attr != null)
		{
			Enumeration e = attr.getValueComponents();
			ValueComponent vc = null;
			while (e.hasMoreElements())
			{
				vc = (ValueComponent) e.nextElement();
				UserInfo user = new UserInfo(vc.toString());
				vList.addElement(user);
			}
		}
		
		// There is one column, and every cell returns the whole UserInfo, so the table shows each
		// row's DN.
		dataModel = new javax.swing.table.AbstractTableModel() {
			public int getColumnCount() { return headers.length; }
			public int getRowCount() { return vList.size(); }
			public String getColumnName(int col) { return headers[col]; }
			public Object getValueAt(int row, int col) {
				return vList.elementAt(row);
			}
		};

		// Use an anonymous subclass to override isManagingFocus.
		tbl = new NJTable(dataModel){
			public boolean isManagingFocus(){
				return false;
			}
		};

		((javax.swing.JComponent)tbl).setEnabled(allowEdit);
		NConeFactory.novellJTable(tbl, Loc.removeHotChar(Resource2.getString("Users")), "");
		tbl.setShowGrid(false);
		tbl.getTableHeader().setReorderingAllowed(false);
		tbl.getTableHeader().setResizingAllowed(false);

		selectionModel = tbl.getSelectionModel();
		JScrollPane lpane = new JScrollPane(tbl);
		GridBagConstraints gbcLeft = new GridBagConstraints();
		gbcLeft.weightx = 1;
		gbcLeft.weighty = 1;
		gbcLeft.fill = GridBagConstraints.BOTH;
		gbcLeft.insets = new Insets(10, 10, 0, 10);
		add(lpane, gbcLeft);

		JPanel bsp = new JPanel();
		bsp.setLayout(new GridLayout(1, 3, 5, 0));
		addButton = Resource2.getButton("AddKey");
		addButton.setEnabled(allowEdit);
		addButton.addActionListener(this);
		bsp.add(addButton);
		deleteButton = Resource2.getButton("DeleteKey");
		deleteButton.setEnabled(false);
		deleteButton.addActionListener(this);
		bsp.add(deleteButton);
		moveButton = Resource2.getButton("MoveKey");
		moveButton.setEnabled(false);
		moveButton.addActionListener(this);
		bsp.add(moveButton);
		
		GridBagConstraints gbcR = new GridBagConstraints();
		gbcR.anchor = GridBagConstraints.EAST;
		gbcR.gridx = 0;
		gbcR.insets = new Insets(10, 10, 30, 10);
		add(bsp, gbcR);

		JPanel psp = new JPanel();
		psp.setLayout(new GridLayout(1, 2, 10, 0));
		setButton = Resource2.getButton("SetAccessRightsKey");
		JPanel sp = new JPanel();
		setButton.setEnabled(false);
		setButton.addActionListener(this);
		sp.add(setButton);
		psp.add(sp);
		removeButton = Resource2.getButton("RemoveAccessRightsKey");
		JPanel rp = new JPanel();
		removeButton.setEnabled(false);
		removeButton.addActionListener(this);
		rp.add(removeButton);
		psp.add(rp);
		
		GridBagConstraints gbcNorth = new GridBagConstraints();
		gbcNorth.gridx = 0;
		gbcNorth.insets = new Insets(10, 10, 30, 10);

		// fillFields reads the ACL flag, and addListeners starts selection tracking once the
		// widgets exist.
		fillFields();
		addListeners();
		}
	
	private void fillFields()
		{
		try {
			// A missing flag skips the ACL button update, and a lookup failure is only traced, so
			// the page still opens.
			Object acl = obj.getAttrValue(ACL_FLAG);
			Debug.trace("Acl flag: " + acl);
			if (acl != null)
				updateAclButtons(((Integer) acl).intValue());
			}
		catch (NamingException e)
			{
			Debug.traceException(e);
			}
			
		}

	private void addListeners()
		{
		selectionModel.addListSelectionListener(this);
		}
				

	/**
	 * Runs three passes: additions, then deletions, then moves. A failure for one user is shown
	 * and the loop goes on to the next. Each pass shows a progress dialog sized to its item count.
	 * The method returns true in all cases.
	 */
	public boolean saveData()
		{
		Debug.trace("GWPOMembershipPanel.saveData"); 
		
		shell.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		JFrame topFrame = shell.getShellFrame();
		int len = vList.size();
		if (len > 0)
			{
			PleaseWait pw = new PleaseWait(topFrame, Resource2.getString("PleaseWait"), null, len, false);
			for (int i = 0; i < len; i++)
				{
				UserInfo user = (UserInfo) vList.elementAt(i);
				// Only users added in this session are written. Existing members in vList need no
				// change here.
				if (user.nsObj != null)
					{
					pw.setText2(user.dn);
					try {
						ObjectEntry oe = user.nsObj.getObjectEntry();
						ExtendedDirContext userObj = GlueFactory.glueNsobject(user.nsObj, namespace, ictx);
						// Points the new member at this post office. The post office attribute
						// gets this object's DN, and the domain and host names are copied from it.
						// The object name comes from the user's entry, and the DN is the unrooted
						// DN captured when the user was added.
						userObj.setAttrValue("NGW: Post Office", obj.getAttrValue(DN));
						userObj.setAttrValue(OBJ_VISIBILITY, new Integer(2));
						userObj.setAttrValue(OBJ_NAME, oe.getName());
						userObj.setAttrValue(DOM_NAME, obj.getAttrValue(DOM_NAME));
						userObj.setAttrValue(HOST_NAME, obj.getAttrValue(HOST_NAME));
						userObj.setAttrValue(DN, user.dn);

						// When commit reports an internet address change, the exception is passed
						// to UserMoveUtility so that the user takes the GroupWise internet
						// address. Errors from that step are shown but do not stop the pass.
						try {
							userObj.commit();
							} 
						catch (ChangeINetAddressException e)
							{
							UserMoveUtility mover = new UserMoveUtility(userObj);
							try {
								mover.useGroupWiseINetAddress(e);
								}
							catch (NamingException e2)
								{ ErrorUtils.showError(pageProxy.getMPEC(), e2); }
							}
						userObj.close();
						userObj = null;
						oe = null;
						}
					catch (NamingException e)
						{ ErrorUtils.showError(pageProxy.getMPEC(), e); }
					}
				else
					{ 
					pw.setText2("");
					}
				}
				
			pw.dispose();
			}
			
		len = deletions.size();
		ObjectEntry oe;
		
		if (len > 0)
			{
			PleaseWait pw = new PleaseWait(topFrame, Resource2.getString("PleaseWait"), null, len, false);
			for (int i = 0; i < len; i++)
				{
				try {
					UserInfo user = (UserInfo) deletions.elementAt(i);
					pw.setText2(user.dn);
					// Deleted entries hold only a DN, so the entry is found again from the tree
					// name and the DN, then loaded and glued before the account is removed.
					oe = NdsUtils.getObjectEntry(treeOE.getName(), user.dn);
					NSObject nso = ((AdminNamespace) namespace).getDetails(oe);
					ExtendedDirContext userObj = GlueFactory.glueNsobject(nso, namespace, ictx);
					UserMoveUtility mover = new UserMoveUtility(userObj);
					Debug.trace("Removing gw account for: " + oe.getFullName());
					mover.removeGwAccount();
					mover = null;
					userObj = null;
					}
				catch (Exception e) 
					{ ErrorUtils.showError(pageProxy.getMPEC(), e); }
				}
				pw.dispose();
			}

		len = moves.size();
		if (len > 0)
			{
			PleaseWait pw = new PleaseWait(topFrame, Resource2.getString("PleaseWait"), null, len, false);
			ExtendedDirContext userObj;
			for (int i = 0; i < len; i++)
				{
				try {
					UserInfo user = (UserInfo) moves.elementAt(i);
					pw.setText2(user.dn);
					oe = NdsUtils.getObjectEntry(treeOE.getName(), user.dn);
					NSObject nso = ((AdminNamespace) namespace).getDetails(oe);
					Debug.trace("Moving: " + user.dn);
					Debug.trace("Move dho: " + user.moveDho);
					Debug.trace("Move server: " + user.moveServer);
					userObj = GlueFactory.glueNsobject(nso, namespace, ictx);
					// moveServer is the post office value taken from the move dialog, and the Dho
					// holds the target domain and host. UserMoveUtility commits these settings.
					userObj.setAttrValue("NGW: Post Office", user.moveServer);
					userObj.setAttrValue(HOST_NAME, user.moveDho.getHost());
					userObj.setAttrValue(DOM_NAME, user.moveDho.getDomain());

					UserMoveUtility mover = new UserMoveUtility(userObj);
					mover.commit();
					}
				catch (NamingException e)
					{ ErrorUtils.showError(pageProxy.getMPEC(), e); }
				catch (SPIException e)
					{ ErrorUtils.showError(pageProxy.getMPEC(), e); }
				}
				
			pw.dispose();
			}

		shell.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		return true;
		}
		
	private void updateSelection()
		{
		// Delete is enabled for any selection. Move is enabled only when every selected row is an
		// existing member. For example, selecting one loaded member and one user just added
		// disables Move.
		boolean selectionMade = selectionModel.isSelectionEmpty() ? false : true;
		deleteButton.setEnabled(selectionMade);
		boolean objectsLocal = selectionMade;
		if (objectsLocal)
			{
			int[] rows = tbl.getSelectedRows();
			for (int i = 0; i < rows.length; i++)
				{
				UserInfo ui = (UserInfo) vList.elementAt(rows[i]);
				if (ui.nsObj != null)
					{
					objectsLocal = false;
					break;
					}
				}
			}

		moveButton.setEnabled(objectsLocal);
		}

	private void updateAclButtons(int acl)
		{
		}

	private void setAcl(int acl)
		{
		updateAclButtons(acl);
		}
	
	/** ActionListener implementation */
	public void actionPerformed(ActionEvent e) 
		{
		Object source = e.getSource();
		if (source == this.addButton) 
			{
			Shell shell = MainShell.getInstance();
			// The user selector opens at the parent container of the post office's directory
			// object. This needs obj to be a GwAssocContext whose directory context is an
			// NsobjectAdaptor.
			ObjectEntry parent = ((NsobjectAdaptor)((GwAssocContext)obj).getNdsDirContext()).getNsobject().getObjectEntry().getParent();
			ObjectEntrySelector sel = new ObjectEntrySelector(shell.getShellFrame(), parent);
			NamespaceSnapin ns = shell.getNamespaceSnapin(NDSNamespace.name);
			sel.setFilter("", new ObjectType[] { new ObjectType("User", ns, true) }); 
			sel.setSelectionMode(2);
			sel.setLocationRelativeTo(shell.getShellFrame());
			sel.show();
			pageProxy.fixFocus();

			ObjectEntry[] oes = sel.getSelectedObjectEntries();
			if (oes != null)
				{
				JFrame topFrame = shell.getShellFrame();
				PleaseWait pw = new PleaseWait(topFrame, Resource2.getString("PleaseWait"), null, oes.length, false);
				for (int i = 0; i < oes.length; i++)
					{
					ObjectEntry oe = oes[i];
					// The unrooted DN is the key used to compare users against vList, deletions
					// and moves.
					String dn = namespace.getUnrootedName(oes[i]);
					pw.setText2(dn);
					UserInfo user = new UserInfo(dn);
					UserInfo oldUser = null;
					
					// Re-adding a user who is waiting for deletion cancels that deletion and
					// restores the original entry, which still has a null nsObj.
					int ix = deletions.indexOf(user);

					if (ix >= 0)
						{
						oldUser = (UserInfo) deletions.elementAt(ix);
						deletions.removeElementAt(ix);
						}
					
					if (oldUser == null)
						{
						// In the same way, re-adding a user who is waiting to move cancels the
						// move and puts the user back in the list.
						ix = moves.indexOf(user);
						if (ix >= 0)
							{
							oldUser = (UserInfo) moves.elementAt(ix);
							moves.removeElementAt(ix);
							}
						}
						
					// A user not already listed is accepted only if it has no GroupWise ID
					// attribute. A user that has one already belongs to a post office, so a
					// message is shown and the user is skipped.
					if (oldUser == null && !vList.contains(user))
						{
						try {
							NSObject nso = ((AdminNamespace) namespace).getDetails(oe);
							if (((NDSObjectAttribute) nso.getAttribute("NGW: GroupWise ID")) == null)
								{
								oldUser = user;
								oldUser.nsObj = nso;
								}
							else
								{
								NMsgBox dlg = new NMsgBox(this,
									Resource2.getString("GWAdmin"),
									dn + " " + Resource2.getString("AlreadyBelongsToPO"),
									3);
								dlg.show();
								getParent().requestFocus();
								}
							}
						catch (SPIException e2)
							{
							Debug.traceException(e2); 
							}
						}

					if (oldUser != null)
						{
						// addAlphaElement returns the index where the user was placed, and that
						// index is the row the table is told was inserted.
						int vix = vList.addAlphaElement(oldUser);
						dataModel.fireTableRowsInserted(vix, vix);
						}
					}
					
					pw.dispose();
				}
			} 
		else if (source == this.deleteButton)
			{
			int end = 0, start = 0, ux;
			start = selectionModel.getMinSelectionIndex();

			// Walks from the highest selected index down, so removing a row never shifts rows not
			// yet visited. With rows 1 and 3 selected, removing 3 first leaves row 1 in place;
			// going upward, removing 1 would have shifted 3 to 2.
			for (ux = selectionModel.getMaxSelectionIndex(); ux >= start; ux--)
				{
				if (selectionModel.isSelectedIndex(ux))
					{
					UserInfo user = (UserInfo) vList.elementAt(ux);
					vList.removeElementAt(ux);
					dataModel.fireTableRowsDeleted(ux, ux);
					// Users added in this session were never written, so dropping them from vList
					// is enough. Only existing members are queued for account removal.
					if (user.nsObj == null)
						deletions.addElement(user);
					}
				}

			updateSelection();
			}
		else if (source == this.moveButton)
			{
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			MoveDialog dlg = new MoveDialog(this, pageProxy.getMPEC());
			dlg.show();
			// A null user means the dialog was cancelled or closed, so nothing moves.
			if (dlg.user != null)
				{
				try {
					String oldHost = (String) obj.getAttrValue(HOST_NAME);
					String oldDomain = (String) obj.getAttrValue(DOM_NAME);
					String host = (String) dlg.user.getAttrValue(HOST_NAME);
					String domain = (String) dlg.user.getAttrValue(DOM_NAME);
					// Don't allow moves to the same post office.
					if (!domain.equalsIgnoreCase(oldDomain) ||
						!host.equalsIgnoreCase(oldHost))
						{
						String poName = (String) dlg.user.getAttrValue("NGW: Post Office");
						
						int start = 0, ix;
						UserInfo user;
						start = selectionModel.getMinSelectionIndex();

						for (ix = selectionModel.getMaxSelectionIndex(); ix >= start; ix--)
							{
							if (selectionModel.isSelectedIndex(ix))
								{
								user = (UserInfo) vList.elementAt(ix);
								// Only existing members are moved. Each is taken out of vList and
								// queued with its target, to be written by saveData.
								if (user.nsObj == null)
									{
									user.moveDho = new Dho(domain, host, "");
									user.moveServer = poName;
									vList.removeElementAt(ix);
									dataModel.fireTableRowsDeleted(ix, ix);
									moves.addElement(user);
									}
								}
							}
						}
					}
				catch (NamingException e2)
					{ Debug.traceException(e2); }
				}
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		else if (source == setButton)
			{
			MessageDialog md = new MessageDialog(this, pageProxy.getMPEC(), Resource2.getString("SetAccessRightsMsg"));
			if (md.showDlg() == MessageDialog.OK)
				setAcl(1);
			}
		else if (source == removeButton)
			{
			MessageDialog md = new MessageDialog(this, pageProxy.getMPEC(), Resource2.getString("RemoveAccessRightsMsg"));
			if (md.showDlg() == MessageDialog.OK)
				setAcl(0);
			}

		// Runs after every button action, including cancelled dialogs, so the page is marked
		// modified whenever any button is pressed.
		pageProxy.setModified();
		}

	/** ListSelectionListener implementation */
	public void valueChanged(javax.swing.event.ListSelectionEvent lse) {
		updateSelection();
	}
	
	/**
	 * Modal confirmation dialog with OK, Cancel and Help. It reports which of OK or Cancel closed
	 * it.
	 */
	private static class MessageDialog extends javax.swing.JDialog 
		implements ActionListener {

		public static final int CANCEL = 0;
		public static final int OK = 1;
		private int action;

		private JButton okButton, cancelButton, helpButton;
		private final GWPOMembershipPanel panel;

		/**
		 * The dialog is modal over parentDlg, so showing it blocks the caller until the dialog
		 * closes.
		 */
		public MessageDialog(GWPOMembershipPanel panel, javax.swing.JDialog parentDlg, String msg)
			{
			super(parentDlg, Resource2.getString("POAccessControlTitle"), true);
			this.panel = panel;
			Container contentPane = getContentPane();
			contentPane.setLayout(new GridBagLayout());

		GridBagConstraints gbcLeft = new GridBagConstraints();
			NWrapLabel wrapLabel = new NWrapLabel(msg);
                        wrapLabel.setMaxLineLength(35);
			gbcLeft.weightx = 1;
			gbcLeft.weighty = 1;
			gbcLeft.fill = GridBagConstraints.BOTH;
			gbcLeft.insets = new Insets(10, 10, 0, 10); 
			contentPane.add(wrapLabel, gbcLeft);

		JPanel p2 = new JPanel();
			p2.setLayout(new GridLayout(1, 3, 5, 0));
			okButton = Resource2.getButton("OKKey");
			okButton.addActionListener(this);
			p2.add(okButton);
			cancelButton = Resource2.getButton("CancelKey");
			cancelButton.addActionListener(this);
			p2.add(cancelButton);
			helpButton = Resource2.getButton("HelpKey");
			helpButton.addActionListener(this);
			p2.add(helpButton);

		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.gridx = 0;
		gbc2.insets = new Insets(20, 10, 10, 10);
			contentPane.add(p2, gbc2);

			pack();
			setResizable(false);
			setLocationRelativeTo(parentDlg);
			}

		/**
		 * Returns after the modal dialog closes. action starts at 0, which equals CANCEL, so
		 * closing with the window's close box counts as Cancel.
		 */
		public int showDlg()
			{
			show();
			return action;
			}

		private void closeDialog()
			{
			setVisible(false);
			dispose();
			}


/** ActionListener implementations */
		public void actionPerformed(ActionEvent e)
		{
			Object source = e.getSource();
			if (source == okButton)
				{
				action = OK;
				closeDialog();
				}
			else if (source == cancelButton)
				{
				action = CANCEL;
				closeDialog();
				} 
			else if (source == helpButton)
				{
				Shell shell = MainShell.getInstance();
				shell.launchHelp("novellgwadmin", "nickcredlg", this);
				}
		}
		
	} // private class MessageDialog

	/**
	 * Modal dialog for choosing the target post office of a move. The choice is kept in user,
	 * which the caller reads after show returns.
	 */
	private static class MoveDialog extends javax.swing.JDialog 
		implements ActionListener, PropertyChangeListener
		{
		private JButton okButton, cancelButton;
		private final GWPOMembershipPanel panel;
		/**
		 * Holds the chosen post office once OK is pressed. Cancel and the close box set it to
		 * null, which the caller reads as no move.
		 */
		protected ExtendedDirContext user;

		public MoveDialog(GWPOMembershipPanel panel, javax.swing.JDialog parentDlg)
			{
			super(parentDlg, Resource2.getString("MovePostOfficeMembers"), true);
			this.panel = panel;

			try {
				// The picker fills this context. Listening for its property changes lets the
				// dialog enable OK once a post office is chosen.
				user = new UserDirContext();
				((PropertyChangeObservable) user).addPropertyChangeListener(this);
				}
			catch (NamingException e)
				{
				Debug.traceException(e);
				}

			Container contentPane = getContentPane();
			contentPane.setLayout(new GridBagLayout());

			NWrapLabel wrapLabel = new NWrapLabel(Resource2.getString("SelectPOForObjects"));
                        wrapLabel.setMaxLineLength(35);
		GridBagConstraints gbcLeft = new GridBagConstraints();
			gbcLeft.anchor = GridBagConstraints.WEST;
			gbcLeft.weightx = 1;
			gbcLeft.weighty = 1;
			gbcLeft.fill = GridBagConstraints.BOTH;
			gbcLeft.insets = new Insets(10, 10, 0, 10); 
			contentPane.add(wrapLabel, gbcLeft);

			GWPostOfficePicker picker = new GWPostOfficePicker(user, true);
			// setPickerType(1) is passed on as given, and setExternal(false) limits the picker to
			// local post offices.
			picker.setExternal(false); // Only local post office supported
			picker.setPickerType(1);
			GridBagConstraints gbcPicker = new GridBagConstraints();
			gbcPicker.gridx = 0;
			gbcPicker.fill = GridBagConstraints.HORIZONTAL;
			gbcPicker.insets = new Insets(10, 10, 0, 10); 
			contentPane.add(picker, gbcPicker);

		JPanel p2 = new JPanel();
			p2.setLayout(new GridLayout(1, 2, 5, 0));
			okButton = Resource2.getButton("OKKey");
			// OK stays disabled until propertyChange sees a host name in the chosen post office.
			okButton.setEnabled(false);
			okButton.addActionListener(this);
			p2.add(okButton);
			cancelButton = Resource2.getButton("CancelKey");
			cancelButton.addActionListener(this);
			p2.add(cancelButton);

		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.anchor = GridBagConstraints.EAST;
		gbc2.gridx = 0;
		gbc2.insets = new Insets(10, 10, 10, 10);
			contentPane.add(p2, gbc2);

			// Closing the window clears user, so the caller treats a close the same as Cancel.
			addWindowListener(new java.awt.event.WindowAdapter()
				{
				public void windowClosing(java.awt.event.WindowEvent e)
					{
					user = null;
					}
				});

			pack();
			setResizable(false);
			setLocationRelativeTo(parentDlg);
			}

		private void closeDialog()
			{
			setVisible(false);
			dispose();
			}

/** PropertyChangeListener implementation */
		public void propertyChange(PropertyChangeEvent pce)
			{
			try {
					// A host name is the sign that a post office has been picked. Lookup errors
					// are only traced and leave OK as it was.
					if (user.getAttrValue(HOST_NAME) != null)
					okButton.setEnabled(true);
				}
			catch (NamingException e)	
				{
				Debug.traceException(e);
				}
			}


/** ActionListener implementations */
		public void actionPerformed(ActionEvent e)
		{
			Object source = e.getSource();
			if (source == okButton)
				{
				// OK keeps the filled user context for the caller. Only Cancel clears it.
				closeDialog();
				}
			else if (source == cancelButton)
				{
				user = null;
				closeDialog();
				}	
		}
		
	} // private class MoveDialog

	/**
	 * One row of the membership list. nsObj is set only for users added in this session; moveDho
	 * and moveServer are set only when the user is queued to move.
	 */
	private class UserInfo {
		public String dn;
		public Dho moveDho;
		public Object moveServer;
		public NSObject nsObj;

		public UserInfo(String dn) {
			this.dn = dn;
		}

		/**
		 * Two entries are equal when both DNs are non-null and match ignoring case. Vector's
		 * indexOf and contains use this to find a user in vList, deletions and moves.
		 */
		public boolean equals(Object o) {
			boolean res = false;

			if (o instanceof UserInfo && dn != null) {
				UserInfo user = (UserInfo) o;
				if (user.dn != null) {
					res = dn.equalsIgnoreCase(user.dn);
				}
			}

			return res;
		}

		/**
		 * The table renders rows through this, so each cell shows the DN.
		 */
		public String toString() {
			return dn;
		}

	} // private class UserInfo
	
} // public class GWPOMembershipPanel
