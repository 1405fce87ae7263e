/*
 * Swing panel that shows and edits the members of a distribution-list directory object, which are
 * kept in three multi-valued attributes: "Members To", "Members CC" and "Members BC". On
 * construction it reads those attributes into three parallel vectors (display name, raw address,
 * participation label), kept sorted by display name, and these back a two-column table. The Add
 * button opens an object selector whose radio buttons switch the search between users, resources
 * and lists, and each chosen entry is written to "Members To" and inserted into the table. Delete
 * removes the selected rows from the attributes and from the vectors. The popup under the
 * participation button moves the selected rows to another attribute, and each table change fires
 * the matching model event.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.admin.widgets.PleaseWait;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttributes;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

public class GWDistListMemb extends JPanel
							implements ActionListener, ItemListener,
									   ListSelectionListener, MouseListener
{
    
	private static final Shell shell = MainShell.getInstance();
	private static final NDSNamespace nsNDS = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);
	/**
	 * Action commands of the three popup items; actionPerformed compares the incoming command
	 * against these constants by reference.
	 */
	private static final String TO_CMD ="toMenuItem";
	private static final String CC_CMD = "ccMenuItem";
	private static final String BC_CMD = "bcMenuItem";
	/**
	 * These labels are also the values stored in the participation vector, and addDLAttribute and
	 * removeDLAttribute compare them by reference to choose the attribute.
	 */
	private static final String TO_TEXT = Resource2.getString("To_Text");
	private static final String CC_TEXT = Resource2.getString("CC_Text");
	private static final String BC_TEXT = Resource2.getString("BC_Text");

	/**
	 * Each header array is paired by index with the matching attribute array below, so both must
	 * keep the same length and order; the same holds for the resource and list arrays.
	 */
	private static final String[] userColHdrs = {
							Resource2.getString("ObjectIDHdr"),
							Resource2.getString("DomainHdr"),
							Resource2.getString("PostOfficeHdr"),
							Resource2.getString("LastNameHdr"),
							Resource2.getString("FirstNameHdr"),
	};

	private static final String[] userColAttrs = {
							String.valueOf(FDocConst.ATTR_OBJ_NAME),
							String.valueOf(FDocConst.ATTR_DOM_NAME),
							String.valueOf(FDocConst.ATTR_HOST_NAME),
							String.valueOf(FDocConst.ATTR_LAST_NAME),
							String.valueOf(FDocConst.ATTR_GIVEN_NAME),
	};

	private static final String[] resColHdrs = {
							Resource2.getString("ObjectIDHdr"),
							Resource2.getString("DomainHdr"),
							Resource2.getString("PostOfficeHdr"),
							Resource2.getString("OwnerField")
	};

	private static final String[] resColAttrs = {
							String.valueOf(FDocConst.ATTR_OBJ_NAME),
							String.valueOf(FDocConst.ATTR_DOM_NAME),
							String.valueOf(FDocConst.ATTR_HOST_NAME),
							String.valueOf(FDocConst.ATTR_OWNER)
	};

	private static final String[] distColHdrs = {
							Resource2.getString("ObjectIDHdr"),
							Resource2.getString("DomainHdr"),
							Resource2.getString("PostOfficeHdr")
	};

	private static final String[] distColAttrs = {
							String.valueOf(FDocConst.ATTR_OBJ_NAME),
							String.valueOf(FDocConst.ATTR_DOM_NAME),
							String.valueOf(FDocConst.ATTR_HOST_NAME)
	};

	private JButton addBtn, editBtn, delBtn;
	private JPopupMenu jPop;

	private GwTable tbl;
	private ListSelectionModel selectionModel;

	private GWObjectSelector selector;
	private JRadioButton userRadio;
	private JRadioButton resourceRadio;
	private JRadioButton distRadio;

	/**
	 * Search filters for each radio choice are built on first selection and then reused by every
	 * later Add dialog opened from this panel.
	 */
	private BasicAttributes userFilters;
	private BasicAttributes resFilters;
	private BasicAttributes distFilters;

	/**
	 * True when the proxy supplies no NSObject; actionPerformed then skips the trustee lookup.
	 */
	private boolean isExternal;
	
	/**
	 * Parallel vectors: index i of each one describes the same member, holding its display form,
	 * the raw address written to the attributes, and its participation label. Every insert or
	 * removal must touch all three at the same index, or the table rows and the attribute values
	 * fall out of step.
	 */
	protected final Vector membership;
	private final Vector membership2;
	protected final Vector participation;
	
    /**
     * Identifier of the list itself, built from its domain, post office and object attributes; its
     * string form keeps the list from being added to itself.
     */
    private Dho thisDho;

    private ExtendedDirContext obj;
    private ExtendedDirContext trustee;
    private ExtendedDirContext ictx;
    private PageProxy proxy;
    private NSObject nsObj;


	/**
	 * @param proxy
	 */
	public GWDistListMemb(ExtendedDirContext thisObj, PageProxy proxyObj)
	{
        ictx = GWServiceSnapin.getInitialContext();
        
        obj = thisObj; 
        proxy = proxyObj;
        nsObj = proxyObj.getNSObject();

        trustee = proxyObj.getTrustee();
        
        // An entry with no namespace object is treated as external.
        if (nsObj== null) {
            isExternal = true;
        }
        else
            isExternal = false;

		// Heavyweight popups are requested so the popup can draw over the AWT Label added below;
		// this is a static default and affects popups created afterwards anywhere in the process.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1.0;

		add(new Label(Resource2.getString("Membership")), gbc);

		final String[] hdrs = new String[] {
			Resource2.getString("Members"),
			Resource2.getString("Participation")
		};

		membership = new Vector();
		membership2 = new Vector();
		participation = new Vector();
		// The model reads the vectors directly: column 0 shows the display name, column 1 the
		// participation label, and the row count follows the size of membership.
		AbstractTableModel tblMdl = new AbstractTableModel()
		{
			public int getColumnCount() { return hdrs.length; }
			public int getRowCount() { return membership.size(); }
			public String getColumnName(int col) { return hdrs[col]; }
			public Object getValueAt(int row, int col) 
				{ return col==0 ? membership.elementAt(row) : participation.elementAt(row); }
		};

        // Returning false lets Tab move focus out of the table instead of being consumed by it.
        tbl = new GwTable() {
            public boolean isManagingFocus() {
				return false;
            }
        };
		tbl.setModel(tblMdl);
		tbl.setShowGrid(false);
        
		tbl.getTableHeader().setReorderingAllowed(false);
		// With auto-resize off, columns keep their own widths and the scroll pane scrolls
		// horizontally when they overflow.
		tbl.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
        selectionModel = tbl.getSelectionModel();

		selectionModel.addListSelectionListener(this);
		
		JScrollPane tblScroller = new JScrollPane(tbl);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;  gbc.weighty = 1; gbc.fill = GridBagConstraints.BOTH;
		add(tblScroller, gbc);

 		Container btnBox = Box.createHorizontalBox();

		addBtn = Resource2.getButton("AddKey");
		addBtn.addActionListener(this);
		btnBox.add(addBtn);

		delBtn = Resource2.getButton("DeleteKey");
		delBtn.addActionListener(this);
		btnBox.add(Box.createHorizontalStrut(5));
		btnBox.add(delBtn);
		
		// Add edit button
		URL imageURL = this.getClass().getResource("/com/novell/admin/common/ui/images/ScrollDown.gif");
		ImageIcon scrollImage = new ImageIcon(imageURL);

		// This button gets a mouse listener rather than an action listener, so the popup opens on
		// press through mousePressed.
		editBtn = Resource2.getButton("PartKey");
		editBtn.setIcon(scrollImage);
		editBtn.addMouseListener(this);
		editBtn.setHorizontalTextPosition(SwingConstants.LEFT);
		btnBox.add(Box.createHorizontalStrut(5));
		btnBox.add(editBtn);

		gbc = new GridBagConstraints();  // New gbc for each added component
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;  gbc.insets = new Insets(10, 0, 0, 0);
		add(btnBox, gbc);

		// Add PopupMenu items (To:, CC:, BC:)
		jPop = new JPopupMenu();
		
		JMenuItem jMenuItem = new JMenuItem(TO_TEXT);
		String toTip = "This is a MenuItem";
		jMenuItem = NConeFactory.novellJMenuItem(jMenuItem, TO_TEXT, toTip);
		jMenuItem.addActionListener(this);
			
		jMenuItem.setActionCommand(TO_CMD);
		jPop.add(jMenuItem);

		jMenuItem = new JMenuItem(CC_TEXT);
		String ccTip = "This is a MenuItem";
		jMenuItem = NConeFactory.novellJMenuItem(jMenuItem, CC_TEXT, ccTip);
		jMenuItem.addActionListener(this);
		jMenuItem.setActionCommand(CC_CMD);
		jPop.add(jMenuItem);

		jMenuItem = new JMenuItem(BC_TEXT);
		String bcTip = "This is a MenuItem";
		jMenuItem = NConeFactory.novellJMenuItem(jMenuItem, BC_TEXT, bcTip);
		jMenuItem.addActionListener(this);
		jMenuItem.setActionCommand(BC_CMD);
		jPop.add(jMenuItem);
		
		// updateEnabling runs just after this and sets the delete and participation buttons from
		// the selection, which is empty at this point.
		if (!(proxy.allowPropertyEditing())) {
			addBtn.setEnabled(false);
			delBtn.setEnabled(false);
			editBtn.setEnabled(false);
			tbl.setEnabled(false);
		}

		getAttrsAndBuildList();
		updateEnabling();
		
        // A failure reading any of the three attributes is only traced, leaving thisDho partly
        // set; it is read only by the Add flow.
        try {
               thisDho = new Dho();
               thisDho.setDomain(
                       (String) obj.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME)));
               thisDho.setHost(
                       (String) obj.getAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME)));
               thisDho.setObject(
                       (String) obj.getAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME)));
               
               
        } catch (NamingException ne) {
               Debug.traceException(ne);
        }
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#getInsets()
	 */
	public Insets getInsets() {
		// Fixed margins: 10 pixels left and right, 30 at the bottom.
		return new Insets(0, 10, 30, 10);
	}

	/**
	 * @param emailAddr - address to search for
	 * @return true - if emailAddr contained in Vector, else false
	 */
	private boolean listContains(String emailAddr)
	{
		// Case-insensitive linear scan of the raw addresses, not the display forms; a null address
		// returns false.
		if (emailAddr != null) {
			int idx=0, len = membership2.size();
			for (; idx < len; idx++) {
				if (emailAddr.equalsIgnoreCase((String)membership2.elementAt(idx)))
				{
					return true;
				}
			}
		}
		return false;
	}

	private void updateEnabling()
	{
		// Delete and participation are enabled only while at least one row is selected; Add is not
		// affected.
		boolean isSel = !(selectionModel.isSelectionEmpty());
		delBtn.setEnabled(isSel);
		editBtn.setEnabled(isSel);
	}

	// ListSelectionListener Iface ==>

	public void valueChanged(ListSelectionEvent e)
	{
		updateEnabling();
	}
	
	// End ListSelectionListener ==>


	// ActionListener Iface ==>

	/**
	 * The one and only action handler for this class.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		String cmd = e.getActionCommand();

		if (!isExternal) {
		    ((NsobjectAdaptor)trustee).getNsobject().getObjectEntry();
		}

		if (source == addBtn) {

			// A new selector is created on every Add, so the radio buttons and their listeners are
			// rebuilt each time.
			selector = new GWObjectSelector(proxy.getMPEC(), userColHdrs, ictx);

			ButtonGroup bg = new ButtonGroup();
			JPanel rp = new JPanel();  rp.setLayout(new GridBagLayout());
			GridBagConstraints gbc;
			
			userRadio = new JRadioButton("Users");
			userRadio.addItemListener(this);
			gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.SOUTHWEST;
			gbc.weightx = 1; gbc.weighty = 1; // Takes the slack left in the bag
			rp.add(userRadio, gbc);
			bg.add(userRadio);

			resourceRadio = new JRadioButton("Resources");
			resourceRadio.addItemListener(this);
			gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridx = 0;
			rp.add(resourceRadio, gbc);
			bg.add(resourceRadio);

			distRadio = new JRadioButton("Distribution Lists");
			distRadio.addItemListener(this);
			gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridx = 0;
			rp.add(distRadio, gbc);
			bg.add(distRadio);

			selector.setRightPanel(rp);

			selector.setLocationRelativeTo(this);
			// Selecting the radio after its listener is attached fires itemStateChanged, which
			// loads the user search into the selector before the dialog opens.
			userRadio.setSelected(true);

			if (selector.showDialog() == JOptionPane.OK_OPTION) {

				String thisEmail = thisDho.toString();

				Object[] objs = selector.getSelectedRowData();

				PleaseWait pw = new PleaseWait(proxy.getMPEC(), Resource2.getString("PleaseWait"), null, objs.length, false);
				int i=0;
				for (; i < objs.length; i++)
				{
					// Every selected row starts with object ID, domain and post office in that
					// order, because all three column-attribute arrays begin with those
					// attributes.
					Object[] tmps = (Object[])objs[i];
					// domain, post office, object ID
					Dho tmpDho = new Dho((String)tmps[1], (String)tmps[2], (String)tmps[0]);
					String email = tmpDho.toString();

					pw.setText2(email);

					// Skips the list itself and existing members, compared case-insensitively;
					// repeats within the same selection are skipped too, because addDLViewable
					// adds each address to membership2 before the next pass.
					if (thisEmail.equalsIgnoreCase(email) || listContains(email)) {
						continue;
					}

					// New members always join as To; the popup is the only way to change that.
					addDLAttribute(email, TO_TEXT);
					addDLViewable(email, TO_TEXT);
				}
				pw.dispose();
			}

			proxy.fixFocus();
		} else if (source == delBtn) {  // Else if Delete button
			// A max index of -1 means nothing is selected, and then nothing changes.
			int maxSel = selectionModel.getMaxSelectionIndex();
			if (maxSel >= 0) {
				int minSel = selectionModel.getMinSelectionIndex();
				// Walk backwards so removals don't shift the remaining indices
				for (int idx = maxSel; idx >= minSel; idx--) {
					if (selectionModel.isSelectedIndex(idx)) {
						removeDLAttribute(idx);
						removeDLViewable(idx);
					}
				}
				updateEnabling();
			}
			return;
		} else if (cmd == TO_CMD || cmd == CC_CMD || cmd == BC_CMD) {
			// CC_CMD maps to CC_TEXT, BC_CMD to BC_TEXT, and anything else to TO_TEXT.
			String textValue = cmd == CC_CMD ? CC_TEXT  : (cmd == BC_CMD ? BC_TEXT : TO_TEXT);
			int minSel = selectionModel.getMinSelectionIndex();
			int maxSel = selectionModel.getMaxSelectionIndex();
			if (maxSel >= 0) {
				for (int idx = minSel; idx <= maxSel; idx++) {
					if (selectionModel.isSelectedIndex(idx)) {
						// The removal reads the old participation at idx, so it must run before
						// setElementAt; in the other order the value would be removed from the new
						// attribute and stay in the old one.
						removeDLAttribute(idx);
						// Walking forward is fine here because no vector element is inserted or
						// removed, so indices stay put.
						addDLAttribute((String)membership2.elementAt(idx), textValue);
						participation.setElementAt(textValue, idx);   // Update in place
						((AbstractTableModel)tbl.getModel()).fireTableRowsUpdated(idx, idx);
					}
				}
				return;
			}
		}
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	/**
	 * Pops up the participation menu below the edit button.
	 */
	public void mousePressed(MouseEvent e)
	{
			// The popup opens only when a row is selected, whatever the state of the button.
			int selRow = tbl.getSelectedRow();
			if (selRow >= 0 && selRow < membership.size()) {
				int adj = 1;
				// Aligns the popup's right edge one pixel inside the button's right edge: a button
				// 120 wide and a popup 60 wide give x = 120 - 61 = 59, and y sits one pixel above
				// the button's bottom.
				int x = editBtn.getWidth() - (jPop.getPreferredSize().width + adj);
				int y = editBtn.getHeight() - adj;
			
				jPop.show(editBtn, x, y);
			}
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	// End MouseListener Iface ==>
	
	//
	// Model Handling
	//
	
	private void addDLAttribute(Object newValue, String textVal)
	{
		// Any label other than CC_TEXT or BC_TEXT writes to "Members To". A NamingException is
		// only traced, and callers still update the table.
		try {
			if (textVal == CC_TEXT) {
				obj.addAttrValue("Members CC", newValue);
			}
			else if (textVal == BC_TEXT) {
				obj.addAttrValue("Members BC", newValue);
			}
			else {
				obj.addAttrValue("Members To", newValue);
			}
		} catch (NamingException ne) {
			Debug.trace("NamingException in addDLAttribute:"+ne);
		}
	}
	
	private void addDLViewable(String newValue, String textVal)
	{
        
		int idx = 0, len = membership.size();
        String dispValue;
        try {
            // The raw address is parsed with the context's name parser, and the display form puts
            // the first three components in reverse order: components [a, b, c] give "c.b.a". If
            // parsing fails, the raw address is shown as is.
            Name ldapName = ((Context)obj).getNameParser("").parse(newValue);
            dispValue = ldapName.get(2)+"."+ldapName.get(1)+"."+ldapName.get(0);
        } catch (NamingException ne) {
            dispValue = newValue;
        }
        
        // Keep the list sorted by display value
        while (idx < len) {
            if (dispValue.compareToIgnoreCase((String) membership.elementAt(idx)) < 0) {
                break;
            }
            idx++;
        }
        // All three inserts share idx to keep the vectors aligned.
        membership.insertElementAt(dispValue, idx);
        membership2.insertElementAt(newValue, idx);
        participation.insertElementAt(textVal, idx);

        ((AbstractTableModel)tbl.getModel()).fireTableRowsInserted(idx, idx);
        
        
	}

	private void removeDLAttribute(int idx)
	{
		// An index outside the table is ignored. This method changes only the directory attribute,
		// so callers pair it with removeDLViewable or with a participation update.
		if (idx < 0 || idx >= membership.size()) {
			return;
		}
		try {
			// The participation stored at idx decides which of the three attributes loses the raw
			// address.
			if (participation.elementAt(idx) == CC_TEXT) {
				obj.removeAttrValue("Members CC", membership2.elementAt(idx));
			}
			else if (participation.elementAt(idx) == BC_TEXT) {
				obj.removeAttrValue("Members BC", membership2.elementAt(idx));
			}
			else {
				obj.removeAttrValue("Members To", membership2.elementAt(idx));
			}
		} catch (NamingException ne) {
			Debug.trace("NamingException in removeDLAttribute:"+ne);
		}
	}

	private void removeDLViewable(int idx)
	{
		// Drops the row from all three vectors and then tells the table, matching the attribute
		// removal done before it.
		if (idx < 0 || idx >= membership.size()) {
			return;
		}
		membership.removeElementAt(idx);
		membership2.removeElementAt(idx);
		participation.removeElementAt(idx);
		
		((AbstractTableModel)tbl.getModel()).fireTableRowsDeleted(idx, idx);

	}

	private void getAttrsAndBuildList()
	{

		// Groups load in To, CC, BC order; each value is inserted in sorted place, so this order
		// matters only for ties, which keep load order.
		addGroup("Members To", TO_TEXT);
		addGroup("Members CC", CC_TEXT);
		addGroup("Members BC", BC_TEXT);
	}
	
	private void addGroup(String attrName, String addPrefix)
	{
		try {
			// A missing attribute yields null and adds nothing. An exception partway through
			// leaves the values already read in the table.
			Attribute tmp = obj.getAttr(attrName);
			if (tmp != null) {
				NamingEnumeration e = tmp.getAll();
	
				while (e.hasMore()) {
					addDLViewable((String)e.next(), addPrefix);
				}
			}
		} catch (NamingException ne) {Debug.traceException(ne);}

	}
	
	public void itemStateChanged(ItemEvent e) {
        
		// Only SELECTED events act, so the matching deselection of the previous radio in the
		// ButtonGroup does nothing.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			Object src = e.getSource();
			if (src == userRadio) {
				if (userFilters == null) {
					userFilters = new BasicAttributes();
					// Each member type uses the same three filter keys with different values,
					// which are passed to the selector unchanged.
					userFilters.put("Search Index", new Integer(249));
					userFilters.put(String.valueOf("Search New Record Type"), new Integer(106));
					userFilters.put(String.valueOf(50075), new Integer(6));
				}
				// The final argument is 0 for all three searches.
				selector.resetSearch(userColHdrs, userColAttrs, userFilters, 0);
			} else if (src == resourceRadio) {
				if (resFilters == null) {
					resFilters = new BasicAttributes();
					resFilters.put("Search Index", new Integer(249));
					resFilters.put(String.valueOf("Search New Record Type"), new Integer(108));
					resFilters.put(String.valueOf(50075), new Integer(5));
				}
				selector.resetSearch(resColHdrs, resColAttrs, resFilters, 0);
			} else if (src == distRadio) {
				if (distFilters == null) {
					distFilters = new BasicAttributes();
					distFilters.put("Search Index", new Integer(249));
					distFilters.put(String.valueOf("Search New Record Type"), new Integer(110));
					distFilters.put(String.valueOf(50075), new Integer(2));
				}
				selector.resetSearch(distColHdrs, distColAttrs, distFilters, 0);
			}
		}


	}
 
}
