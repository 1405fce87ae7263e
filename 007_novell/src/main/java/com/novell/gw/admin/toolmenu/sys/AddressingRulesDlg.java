/*
 * A modal dialog lists the custom addressing rules read from the shared directory context, ordered
 * by priority, and lets the user create, copy, edit, delete, enable, disable, reorder and test
 * them. Each list row holds an AddrInfo that keeps the stored priority and enabled state beside
 * staged ones. Reordering and check changes only touch the staged values, and the OK button writes
 * them back. Deletions and the create or edit done through the nested NewRuleDlg are written to
 * the directory at once. NewRuleDlg is modal and edits the caller's AddrInfo in place. The caller
 * reads okClicked after show returns to decide whether to add or relabel the row.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.config.RunAddrRulePanel;
import com.novell.gw.admin.config.RunAddrRulesDlg;
import com.novell.gw.admin.directory.CustomAddrDirContext;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.widgets.ListCheckBox;
import com.novell.gw.admin.widgets.MultipleCheckBoxList;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class AddressingRulesDlg extends JDialog implements ActionListener, ItemListener {
	/**
	 * Modes passed to NewRuleDlg. They choose whether a new record object is built (NEW, COPY) or
	 * an existing one is fetched (EDIT).
	 */
	private static final int NEW = 0;
	private static final int EDIT = 1;
	private static final int COPY = 2;
    /**
     * Attribute identifiers as strings. They serve both as the attributes returned by the search
     * in buildList and as keys to setAttrValue.
     */
    private static final String CUST_ADDR_ID = String.valueOf(FDocConst.ATTR_CUST_ADDR_ID);
    private static final String DESCRIPTION = String.valueOf(FDocConst.ATTR_DESCRIPTION);
    private static final String CADDR_ENABLED = String.valueOf(FDocConst.ATTR_CADDR_ENABLED);
    private static final String CADDR_PRIORITY = String.valueOf(FDocConst.ATTR_CADDR_PRIORITY);
    private static final String CADDR_REPLACE_STR = String.valueOf(FDocConst.ATTR_CADDR_REPLACE_STR);
    private static final String CADDR_SEARCH_STR = String.valueOf(FDocConst.ATTR_CADDR_SEARCH_STR);
    private static final String OBJ_UNLISTED = String.valueOf(FDocConst.ATTR_OBJ_UNLISTED);

	private JPanel rulesPanel = new JPanel();
	private JScrollPane scrollPane = new JScrollPane();
	/**
	 * Each row's model is an AddrInfo. Row order is the priority order that OK writes back.
	 */
	private MultipleCheckBoxList ruleList = new MultipleCheckBoxList(1);
	private JButton newButton = Resource2.getButton("NewKey");
	private JButton editButton = Resource2.getButton("EditKey");
	private JButton copyButton = Resource2.getButton("CopyKey");
	private JButton deleteButton = Resource2.getButton("DeleteKey");
	private JButton enableButton = Resource2.getButton("EnableKey");
	private JButton disableButton = Resource2.getButton("DisableKey");
	private JButton testButton = Resource2.getButton("TestKey");
	private JButton upButton = new JButton();
	private JButton downButton = new JButton();
	private JButton okButton = Resource2.getButton("OKKey");
	private JButton cancelButton = Resource2.getButton("CancelKey");
	private JButton helpButton = Resource2.getButton("HelpKey");
	private Shell sh;
    private Frame frame;
    /**
     * Shared with NewRuleDlg through its owner reference for lookups, creation and deletion of
     * rule records.
     */
    private ExtendedDirContext ictx;
	
	public AddressingRulesDlg(Frame frame, Shell sh)
	{
		super(frame, true);
		ictx = GWServiceSnapin.getInitialContext();
		this.sh = sh;
		this.frame = frame;
		// The widgets must exist before buildList runs, because it ends by setting the button
		// states. The fixed size set after pack replaces the packed size.
		initDialog();
		buildList();
		pack();
		setSize(500,350);
		setTitle(Resource2.getString("AddrRulesTitle"));
	}
	
	private void initDialog()
	{
		Container cp = getContentPane();
		cp.setLayout(new GridBagLayout());
	
		rulesPanel.setLayout(new GridBagLayout());
		rulesPanel.setBorder(new TitledBorder(Resource2.getString("AddressingRules")));
		
		ruleList.addItemListener(this);
		ruleList.addActionListener(this);
		scrollPane.getViewport().add(ruleList);
		GridBagConstraints c = new GridBagConstraints();
		c.weightx = 1;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0, 10, 0, 0);;
		rulesPanel.add(scrollPane, c);

		JPanel actionPanel = new JPanel();
		actionPanel.setLayout(new GridBagLayout());
		newButton.addActionListener(this);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		actionPanel.add(newButton, c);
		editButton.addActionListener(this);
		c.insets = new Insets(5, 0, 0, 0);
		actionPanel.add(editButton, c);
		copyButton.addActionListener(this);
		actionPanel.add(copyButton, c);
		deleteButton.addActionListener(this);
		actionPanel.add(deleteButton, c);
		enableButton.addActionListener(this);
		// Enable is anchored to the bottom of its cell and disable to the top of its. Both cells
		// take the extra height, so the pair meets in the middle of the column while the test
		// button, added without weight, stays at the bottom.
		c.anchor = GridBagConstraints.SOUTH;
		c.weighty = 1;
		actionPanel.add(enableButton, c);
		disableButton.addActionListener(this);
		c.anchor = GridBagConstraints.NORTH;
		c.weighty = 1;
		actionPanel.add(disableButton, c);
		testButton.addActionListener(this);
		// Fresh constraints so the test button gets no vertical weight and no anchor from the
		// previous buttons.
		c = new GridBagConstraints();
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,0,0,0);
		actionPanel.add(testButton, c);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.weighty = 1;
		c.fill = GridBagConstraints.VERTICAL;
		c.insets = new Insets(0,10,10,10);
		rulesPanel.add(actionPanel, c);
		
		JPanel moveButtonPanel = new JPanel();
		moveButtonPanel.setLayout(new GridLayout(1,2,5,0));
		URL u = this.getClass().getResource("/com/novell/application/console/widgets/images/moveUp.gif");
		ImageIcon moveUp = new ImageIcon(u);		
		upButton = NConeFactory.novellJButton(upButton, 
				Resource2.getString("MoveUpKey"), "");
		upButton.setIcon(moveUp);
		upButton.setMinimumSize(new Dimension(30,30));
		upButton.setMaximumSize(new Dimension(30,30));
		upButton.addActionListener(this);
		moveButtonPanel.add(upButton);
		u = this.getClass().getResource("/com/novell/application/console/widgets/images/moveDown.gif");
		ImageIcon moveDown = new ImageIcon(u);		
		downButton = NConeFactory.novellJButton(downButton, 
				Resource2.getString("MoveDownKey"), "");
		downButton.setIcon(moveDown);
		downButton.setMinimumSize(new Dimension(30,30));
		downButton.setMaximumSize(new Dimension(30,30));
		downButton.addActionListener(this);
		moveButtonPanel.add(downButton);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.insets = new Insets(5, 10, 10, 10);
		rulesPanel.add(moveButtonPanel, c);
		
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(10,10,10,0);
		cp.add(rulesPanel, c);
	
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(3,1,0,5));
		okButton.addActionListener(this);
		buttonPanel.add(okButton);
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton);
		helpButton.addActionListener(this);
		buttonPanel.add(helpButton);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTH;
		c.insets = new Insets(10, 10, 10, 10);
		cp.add(buttonPanel, c);		
	}

	/**
	 * Reads every rule record from the directory root, skips those carrying the unlisted
	 * attribute, and inserts a row for each in ascending priority order. On a NamingException the
	 * rows added so far stay, and the button states are still refreshed.
	 */
	public void buildList()
	{
		String[] retAttribs = {OBJ_UNLISTED, DESCRIPTION, CADDR_ENABLED, CADDR_PRIORITY, CADDR_SEARCH_STR, CADDR_REPLACE_STR};
		try {
			BasicAttributes filter = new BasicAttributes();
			// The filter values are passed to the search as they are.
			filter.put("Search Index", new Integer(290));
			filter.put (String.valueOf("Search New Record Type"), new Integer(129));
			final String base = "";
			NamingEnumeration e = ((DirContext)ictx).search(base, filter, retAttribs);
			while (e.hasMore()) {
				SearchResult sr = (SearchResult)e.next();
				String name = sr.getName();
				Attributes attrs = sr.getAttributes();
				
				if (attrs.get(OBJ_UNLISTED) != null) {
					continue;
				}

				AddrInfo ai = new AddrInfo();
				ai.name = name;
				// Each listed record is expected to carry description, search, replace, enabled
				// and priority values. Enabled and priority are cast to Integer, and enabled
				// counts as on only when it equals 1.
				ai.description = attrs.get(DESCRIPTION).get().toString();
				ai.searchStr = attrs.get(CADDR_SEARCH_STR).get().toString();
				ai.replaceStr = attrs.get(CADDR_REPLACE_STR).get().toString();
				ai.newEnabled = ai.enabled = ((Integer)attrs.get(CADDR_ENABLED).get()).intValue() == 1;
				ai.priority = ((Integer)attrs.get(CADDR_PRIORITY).get()).intValue();
				// The staged values start equal to the stored ones, so OK writes nothing for an
				// untouched row.
				ai.newPriority = ai.priority;
				ListCheckBox lcb = createLCB(ai);
				
				//insert it into the list sorted by priority
				int count = ruleList.getCheckBoxCount();
				int insert = 0;
				// Stops at the first row with a strictly greater priority, so equal priorities
				// keep the order they were read in. For example, with rows 1, 3, 5 and a new rule
				// of priority 3, the loop breaks at index 2 and the new row goes after the
				// existing 3.
				for (; insert < count; insert++) {
					  ListCheckBox lc = ruleList.getListCheckBox(insert);
					  AddrInfo val = (AddrInfo)lc.getModel();
					  if (ai.priority < val.priority) {
						  	break;
					  }
				}
				ruleList.add(lcb, insert);
			}
		}
		catch (NamingException ne) {
			Debug.traceException(ne);
		}		
		updateListDependants();
	}
	
	/**
	 * Builds a row for a rule, checked when the rule is enabled. The check state is set before
	 * this dialog registers on the checkbox, so the initial state is not reported to
	 * itemStateChanged.
	 */
	private ListCheckBox createLCB(AddrInfo ai)
	{
		ListCheckBox lcb = new ListCheckBox();
		if (ai.enabled) {
			lcb.setChecked(true);
		}
		lcb.setModel(ai);
		lcb.getCheckBox().addItemListener(this);
		return lcb;
	}
	
	/**
	 * Recomputes every button's enabled state from the row count, the selection size, the position
	 * of the lowest selected row and the check marks of the selected rows. It is called after any
	 * change to the list or selection.
	 */
	private void updateListDependants()
	{
		//if there are no rules, then disable the test button
		boolean sel = ruleList.getCheckBoxCount() > 0;
		testButton.setEnabled(sel);

		//edit, delete, copy, enable, disable and move buttons have to deal
		//with the current selection state
		//if there are no selected items, then they are all disabled
		sel = ruleList.getSelectedCount() > 0;
		deleteButton.setEnabled(sel);
		
		//single selection has different needs. They can only be enabled if
		//one item is selected
		boolean singleSel = ruleList.getSelectedCount() == 1;
		editButton.setEnabled(singleSel);
		copyButton.setEnabled(singleSel);
		
		//if only one is selected, but it is the first in the list, then the
		//move up button is disabled
		int min = ruleList.getMinSelectionIndex();
		boolean first = min == 0;
		upButton.setEnabled(singleSel && !first);
		
		//if only one item is selected, but it is the last, then disable the
		//move down button
		boolean last = min == ruleList.getCheckBoxCount() - 1;
		downButton.setEnabled(singleSel && !last);
		
		//the enable button needs an unchecked item among the selections,
		//the disable button needs a checked one
		boolean unsel = false;
		boolean selected = false;
		if (sel) {
			Object[] selObjs = ruleList.getSelectedObjects();
			for (int i = 0; i < selObjs.length; i++) {
				ListCheckBox lcb = (ListCheckBox)selObjs[i];
				if (lcb.isChecked()) {
					selected = true;
				} else {
					unsel = true;
				}
			}
		}
		enableButton.setEnabled(sel && unsel);
		disableButton.setEnabled(sel && selected);
	}

	/**
	 * Changes only the check marks of the selected rows. newEnabled and the button states are
	 * updated in itemStateChanged, which listens on each row's checkbox.
	 */
	private void setSelectionsEnabled(boolean enable)
	{
		Object[] selObjs = ruleList.getSelectedObjects();
		for (int i = 0; i < selObjs.length; i++) {
			ListCheckBox lcb = (ListCheckBox)selObjs[i];
			lcb.setChecked(enable);
		}
	}
	
	/**
	 * Opens the editor on the first selected row. The dialog is modal, so okClicked is read only
	 * after it closes. The row is relabelled because AddrInfo.toString returns the edited
	 * description.
	 */
	private void editRule()
	{
		ListCheckBox lcb = (ListCheckBox)ruleList.getSelectedObjects()[0];
		AddrInfo ai = (AddrInfo)lcb.getModel();
		NewRuleDlg nrd = new NewRuleDlg(this, this, ai, EDIT);
		nrd.setLocationRelativeTo(this);
		nrd.show();
		if (nrd.okClicked) {
			ruleList.labelChanged(lcb);
		}			
	}

	/**
	 * Swaps the selected row with its neighbour at sel + delta, where delta is -1 or +1, and swaps
	 * their staged priorities. Nothing is written to the directory until OK.
	 */
	private void moveRule(int delta)
	{
		int sel = ruleList.getMinSelectionIndex();
		ListCheckBox lcb1 = ruleList.getListCheckBox(sel);
		AddrInfo ai1 = (AddrInfo)lcb1.getModel();
		int dest = sel + delta;
		ListCheckBox lcb2 = ruleList.getListCheckBox(dest);
		AddrInfo ai2 = (AddrInfo)lcb2.getModel();
		int temp = ai1.newPriority;
		ai1.newPriority = ai2.newPriority;
		ai2.newPriority = temp;

		// Only the neighbour is removed and reinserted. With sel 2 and delta -1, row 1 is removed,
		// the selected row shifts to index 1, and the neighbour is reinserted at 2. With sel 2 and
		// delta +1, row 3 is removed and reinserted at 2, pushing the selected row to 3.
		ruleList.remove(dest);
		ruleList.add(lcb2, sel);
		updateListDependants();
	}
	
	/**
	 * Check changes come from the checkbox inside a row and update that rule's staged enabled
	 * state. Selection changes come from the list itself. Both refresh the buttons.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		Object src = e.getSource();
		if (src instanceof JCheckBox) {
			JCheckBox cb = (JCheckBox)src;
			//set the new enabled state in the model data object
			ListCheckBox lcb = (ListCheckBox)cb.getParent();
			AddrInfo ai = (AddrInfo)lcb.getModel();
			ai.newEnabled = cb.isSelected();
			//refresh the enable and disable buttons for the new state
			updateListDependants();
		} else if (src instanceof MultipleCheckBoxList) {
			updateListDependants();
		}
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		Object src = ae.getSource();
		if (src == newButton) {
			AddrInfo ai = new AddrInfo();
			NewRuleDlg nrd = new NewRuleDlg(this, this, ai, NEW);
			nrd.setLocationRelativeTo(this);
			nrd.show();
			if (nrd.okClicked) {
				ListCheckBox lcb = createLCB(ai);
				// The new row is appended at the end. This matches the priority createRuleObj gave
				// it, one above the last row's staged priority.
				ruleList.add(lcb);
				updateListDependants();
			}
		} else if (src == copyButton) {
			ListCheckBox lcb = (ListCheckBox)ruleList.getSelectedObjects()[0];
			AddrInfo ai1 = (AddrInfo)lcb.getModel();
			//there are certain properties that we want to copy over in the 
			//creation of the copy structure. Here they get copied into
			//a new AddrInfo object and used in the initilaization of the
			//New Rule dialog.
			AddrInfo ai2 = new AddrInfo();
			ai2.searchStr = ai1.searchStr;
			ai2.replaceStr = ai1.replaceStr;
			NewRuleDlg nd = new NewRuleDlg(this, this, ai2, COPY);
			nd.setLocationRelativeTo(this);
			nd.show();
			if (nd.okClicked) {
				ListCheckBox newLcb = createLCB(ai2);
				ruleList.add(newLcb);
				updateListDependants();
			}
		} else if (src == editButton) {
			this.editRule();
		} else if (src == deleteButton) {
			// Rows are deleted only when the message box returns 8.
			NMsgBox nmb = new NMsgBox(this, Resource2.getString("GWAdmin"), Resource2.getString("AddrRuleDel"), 2);
			int val = nmb.launch();
			if (val == 8) {
				int max = ruleList.getMaxSelectionIndex();
				int min = ruleList.getMinSelectionIndex();
				// Walks from the highest selected index down, so removing row i never shifts the
				// rows still to be visited. With rows 1 and 3 selected, 3 is removed first and
				// then 1. An ascending walk would have moved row 3 to index 2 after removing row
				// 1.
				for (int i = max; i >= min; i--) {
					if (ruleList.isSelectedIndex(i)) {
						try {
							ListCheckBox lcb = ruleList.getListCheckBox(i);
							AddrInfo ai = (AddrInfo)lcb.getModel();
							StringBuffer sb = new StringBuffer("{SYSTEM RECORDS}.{CUSTOM ADDRESS RECORDS}.");
							sb.append(ai.name);
							// The record is destroyed at once, not staged, so Cancel does not
							// bring it back. If destruction fails, the row stays in the list.
							ictx.destroySubcontext(sb.toString());
							ruleList.remove(i);
						} catch (NamingException ne) {
							Debug.traceException(ne);
						}
					}
				}
				//now to make sure the correct buttons are enabled
				updateListDependants();
			}
		} else if (src == enableButton) {
			setSelectionsEnabled(true);
		} else if (src == disableButton) {
			setSelectionsEnabled(false);
		} else if (src == testButton) {
			//first we have to build the list of search and replace strings
			//out of the enabled addressing rules.
			int size = ruleList.getCheckedCount();
			String[] searches = new String[size];
			String[] replacements = new String[size];
			int offset = 0;
			for (int i = 0; i < ruleList.getCheckBoxCount(); i++) {
				ListCheckBox lcb = ruleList.getListCheckBox(i);
				if (lcb.isChecked()) {
					AddrInfo ai = (AddrInfo)lcb.getModel();
					searches[offset] = ai.searchStr;
					replacements[offset] = ai.replaceStr;
					offset++;
				}
			}
			RunAddrRulesDlg rard = new RunAddrRulesDlg(this, searches, replacements);
			rard.setLocationRelativeTo(this);
			rard.show();
		} else if (src == upButton) {
			moveRule(-1);
		} else if (src == downButton) {
			moveRule(1);
		} else if (src == okButton) {
			//first fix up all of the priorities, then all the enabled states
			int count = ruleList.getCheckBoxCount();
			for (int i = 0; i < count; i++) {
				ListCheckBox lcb = ruleList.getListCheckBox(i);
				AddrInfo ai = (AddrInfo)lcb.getModel();

				//if the list position does not match the priority, then reset the
				//priority to match the list position
				if (ai.newPriority != (i + 1)) {
					ai.newPriority = i + 1;
				}
				boolean priChanged = ai.newPriority != ai.priority;
				boolean enabChanged = ai.newEnabled != ai.enabled;
				if (priChanged || enabChanged) {
					try {
						StringBuffer sb = new StringBuffer();
						sb.append("{SYSTEM RECORDS}.{CUSTOM ADDRESS RECORDS}.");
						sb.append(ai.name);
						ExtendedDirContext edc = (ExtendedDirContext)ictx.getObject(sb.toString());
						if (priChanged) {
							edc.setAttrValue(CADDR_PRIORITY, new Integer(ai.newPriority));
							// The stored values are updated only after the attribute is set, so a
							// later comparison sees the saved state.
							ai.priority = ai.newPriority;
						}
						if (enabChanged) {
							int val = 0;
							if (ai.newEnabled) {
								val = 1;
							}
							edc.setAttrValue(CADDR_ENABLED, new Integer(val));
							ai.enabled = ai.newEnabled;
						}
						edc.commit();
					} catch (NamingException ne) {
						Debug.traceException(ne);
					}
				}
			}
			dispose();
		} else if (src == cancelButton) {
			// Discards staged priority and enabled changes only. Deletions and rules already
			// created or edited stay written.
			dispose();
		} else if (src == helpButton) {
			sh.launchHelp("novellgwadmin", "addrruldlg", this);
		} 
		else if (src instanceof ListCheckBox) {
			editRule();
		}
		
	}
	
	/**
	 * Per-rule model data. name is appended to the system path to reach the record. priority and
	 * enabled are the last values known to be stored, while newPriority and newEnabled hold
	 * unsaved changes from reordering and check marks.
	 */
	private class AddrInfo {
		String name;
		String description;
		String searchStr;
		String replaceStr;
		int priority;
		int newPriority;
		boolean enabled;
		boolean newEnabled;
		
		public String toString()
		{
			return description;
		}
	}
	
	/**
	 * Modal editor for one rule's name, description, search and replace strings, with a test panel
	 * that tracks the search and replace fields. On OK it writes only the fields that differ from
	 * the shared AddrInfo, then updates that object and sets okClicked.
	 */
	public static class NewRuleDlg extends JDialog implements ActionListener, KeyListener {
		JTextField descripField;
		JTextField nameField;
		private JTextField searchField;
		private JTextField replaceField;
		private RunAddrRulePanel testPanel;
		JButton okButton;
		private JButton cancelButton;
		private JButton helpButton;
		public boolean okClicked;
		private int mode;
		private ExtendedDirContext ruleObj;
		private AddrInfo info;
		private final AddressingRulesDlg owner;
		
		/**
		 * owner supplies the rule list and directory context, and parent is the dialog to be modal
		 * over. NEW and COPY build a fresh record object and start with OK disabled until all four
		 * fields are filled. EDIT fetches the existing record and leaves OK enabled, since its
		 * fields are prefilled.
		 */
		public NewRuleDlg(AddressingRulesDlg owner, JDialog parent, AddrInfo ai, int mode) {
			super(parent, true);
			this.owner = owner;

			descripField = new JTextField();
			nameField = new JTextField();
			searchField = new JTextField();
			replaceField = new JTextField();
			okButton = Resource2.getButton("OKKey");
			cancelButton = Resource2.getButton("CancelKey");
			helpButton = Resource2.getButton("HelpKey");
			
			this.mode = mode;
			info = ai;
			init();
			if (mode == NEW) {
				createRuleObj();
				okButton.setEnabled(false);
			} else if (mode == COPY) {
				createRuleObj();
				addSearchAttrs();
				okButton.setEnabled(false);
			} else if (mode == EDIT) {
				fillAllFields();
			}
			pack();
			setSize(450,350);
			setTitle(Resource2.getString("NewRuleTitle"));
		}
		
		private void init()
		{
			okClicked = false;	
			initComponents();
		}
	
	
	  public void initComponents()
	  {
		Container cp = getContentPane();
		cp.setLayout(new GridBagLayout());
		
		JLabel descLabelComp = new JLabel();
		JLabel nameLabelComp = new JLabel();
		JLabel searchLabelComp = new JLabel();
		JLabel replaceLabelComp = new JLabel();
			
		JPanel p = new JPanel();
		p.setLayout(new DsuiLayout());
		JLabel descLabel = NConeFactory.novellJLabel(descLabelComp, Loc.removeHotChar(Resource2.getString("Description")), "");
		descLabel.setText(Resource2.getString("Description"));
		p.add(descLabel, DsuiLayout.LABEL);
		NConeFactory.makeRelation(descLabel, descripField);
		descripField.addKeyListener(this);
		// When the description loses focus, it is copied into an empty name field, so a new rule
		// gets a default name.
		descripField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent fe) {
				if (nameField.getText().equals("")) {
					nameField.setText(descripField.getText());
				}
				updateAttrDependants();
			}} 
			);
		p.add(descripField, DsuiLayout.FIELD);
		GridBagConstraints c = new GridBagConstraints();
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(10, 10, 0, 0);;
		cp.add(p, c);
		
		p = new JPanel();
		p.setLayout(new DsuiLayout());
		JLabel nameLabel = NConeFactory.novellJLabel(nameLabelComp, Loc.removeHotChar(Resource2.getString("NameLabel")), "");
		nameLabel.setText(Resource2.getString("NameLabel"));
		p.add(nameLabel, DsuiLayout.LABEL);
		NConeFactory.makeRelation(nameLabel, nameField);
		nameField.addKeyListener(this);
		p.add(nameField, DsuiLayout.FIELD);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(4, 10, 0, 0);;
		cp.add(p, c);
		
		p = new JPanel();
		p.setLayout(new DsuiLayout());
		JLabel searchLabel = NConeFactory.novellJLabel(searchLabelComp, Loc.removeHotChar(Resource2.getString("SearchString")), "");
		searchLabel.setText(Resource2.getString("SearchString"));
		p.add(searchLabel, DsuiLayout.LABEL);
		NConeFactory.makeRelation(searchLabel, searchField);
		searchField.addKeyListener(this);
		p.add(searchField, DsuiLayout.FIELD);
		cp.add(p, c);
		
		p = new JPanel();
		p.setLayout(new DsuiLayout());
		JLabel replaceLabel = NConeFactory.novellJLabel(replaceLabelComp, Loc.removeHotChar(Resource2.getString("ReplaceWith")), "");
		replaceLabel.setText(Resource2.getString("ReplaceWith"));
		p.add(replaceLabel, DsuiLayout.LABEL);
		NConeFactory.makeRelation(replaceLabel, replaceField);
		replaceField.addKeyListener(this);
		p.add(replaceField, DsuiLayout.FIELD);
		cp.add(p, c);

		p = new JPanel();
		p.setLayout(new GridBagLayout());
		p.setBorder(new TitledBorder(Resource2.getString("TestRule")));
		testPanel = new RunAddrRulePanel();
		c = new GridBagConstraints();
		c.weightx = 1;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0, 10, 10, 10);
		p.add(testPanel, c);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(10, 10, 10, 0);
		cp.add(p, c);

		p = new JPanel();
		p.setLayout(new GridLayout(3,1,0,5));
		okButton.addActionListener(this);
		p.add(okButton);
		cancelButton.addActionListener(this);
		p.add(cancelButton);
		helpButton.addActionListener(this);
		p.add(helpButton);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTH;
		c.gridx = 1;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.weighty = 1;
		c.insets = new Insets(10, 10, 10, 10);
		cp.add(p, c);
		
		// The focus chain is closed: help leads back to the description field.
		descripField.setNextFocusableComponent(nameField);
		nameField.setNextFocusableComponent(searchField);
		searchField.setNextFocusableComponent(replaceField);
		replaceField.setNextFocusableComponent(testPanel);
		testPanel.setNextFocusableComponent(okButton);
		okButton.setNextFocusableComponent(cancelButton);
		cancelButton.setNextFocusableComponent(helpButton);
		helpButton.setNextFocusableComponent(descripField);
		
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent we) {
				okButton.requestFocus();
				descripField.requestFocus();				
			}});
	}

		
		/**
		 * Builds an unsaved record that is enabled, with priority one above the last row's staged
		 * priority, or 1 for an empty list. For example, if the last row has newPriority 4, the
		 * new rule gets 5. The staged value is used so that unsaved reordering is taken into
		 * account.
		 */
		private void createRuleObj()
		{
			try {
				ruleObj = new CustomAddrDirContext();
				ruleObj.setAttrValue(CADDR_ENABLED, new Integer(1));
				info.enabled = true;
				info.newEnabled = true;
				
				//set the default priority to the next higher then the current highest priority
				int size = owner.ruleList.getCheckBoxCount();
				int pri;
				if (size > 0) {
					ListCheckBox hcb = owner.ruleList.getListCheckBox(size - 1);
					AddrInfo hai = (AddrInfo)hcb.getModel();
					pri = hai.newPriority + 1;
				} else {
					pri = 1;
				}
				
				ruleObj.setAttrValue(CADDR_PRIORITY, new Integer(pri));
				info.priority = pri;
				info.newPriority = pri;

			} catch (NamingException ne) {
				Debug.traceException(ne);
			}
		}
		
		/**
		 * Copy mode only: puts the copied search and replace strings on the new record and shows
		 * them in the fields and test panel.
		 */
		private void addSearchAttrs()
		{
			try {
				ruleObj.setAttrValue(CADDR_SEARCH_STR, info.searchStr);
				ruleObj.setAttrValue(CADDR_REPLACE_STR, info.replaceStr);
				fillSearchFields();
			} catch (NamingException ne) {
				Debug.traceException(ne);
			}
		}
		
		/**
		 * Edit mode only: fetches the stored record by its path and fills all four fields from the
		 * AddrInfo.
		 */
		private void fillAllFields()
		{
			try {
				StringBuffer sb = new StringBuffer("{SYSTEM RECORDS}.{CUSTOM ADDRESS RECORDS}.");
				sb.append(info.name);
				ruleObj = (ExtendedDirContext)owner.ictx.getObject(sb.toString());
				nameField.setText(info.name);
				descripField.setText(info.description);
				fillSearchFields();
			} catch (NamingException ne) {
				Debug.traceException(ne);
			}
		}
		
		private void fillSearchFields()
		{
			searchField.setText(info.searchStr);
			replaceField.setText(info.replaceStr);
			String[] searches = new String[1];
			searches[0] = info.searchStr;
			String[] replacements = new String[1];
			replacements[0] = info.replaceStr;
			testPanel.setSearchReplaceStrings(searches, replacements);
		}

		/**
		 * OK is enabled only when all four fields are non-empty. Text made only of spaces counts
		 * as filled.
		 */
		final void updateAttrDependants()
		{
			boolean desFull = !descripField.getText().equals("");
			boolean nFull = !nameField.getText().equals("");
			boolean searchFull = !searchField.getText().equals("");
			boolean replaceFull = !replaceField.getText().equals("");
			boolean enable = desFull && nFull && searchFull && replaceFull;
			okButton.setEnabled(enable);
		}
		
		public void keyTyped(KeyEvent ke)
		{
			
		}
		
		public void keyPressed(KeyEvent ke)
		{
			
		}
		
		/**
		 * Edits to the search or replace field are pushed straight into the test panel. Every key
		 * release re-evaluates the OK button.
		 */
		public void keyReleased(KeyEvent ke)
		{
			Object src = ke.getSource();
			if (src == searchField || src == replaceField) {
				//update the test panel
				String[] search = new String[1];
				search[0] = searchField.getText();
				String[] replace = new String[1];
				replace[0] = replaceField.getText();
				testPanel.setSearchReplaceStrings(search, replace);
			}
			updateAttrDependants();
		}
		
		public void actionPerformed(ActionEvent ae)
		{
			Object src = ae.getSource();
			if (src == okButton) {
				try {
					//maybe it just gets easier to always do the setAttrValue, just to set things right
					String name = nameField.getText();
					// Each field is compared with the AddrInfo and set on the record only when it
					// differs. In NEW mode the AddrInfo strings start null, so any entered text
					// differs and all four are set. The name is written to the id attribute.
					boolean sc = !name.equals(info.name);
					if (sc) {
						ruleObj.setAttrValue(CUST_ADDR_ID, name);
					}
					String description = descripField.getText();
					boolean dc = !description.equals(info.description);
					if (dc) {
						ruleObj.setAttrValue(DESCRIPTION, description);
					}
					String search = searchField.getText();
					boolean searchc = !search.equals(info.searchStr);
					if (searchc) {
						ruleObj.setAttrValue(CADDR_SEARCH_STR, search);
					}
					String replace = replaceField.getText();
					boolean rc = !replace.equals(info.replaceStr);
					if (rc) {
						ruleObj.setAttrValue(CADDR_REPLACE_STR, replace);
					}
					
					//if we are creating a new object, then do a create subcontext
					if (mode == NEW || mode == COPY) {
						owner.ictx.createSubcontext(ruleObj);
					} else {
						//if we are editing an existing one, then do a commit
						ruleObj.commit();
					}
					
					//now set all of the data objects with the new values
					if (sc) {
						info.name = name;
					}
					if (dc) {
						info.description = description;
					}
					if (searchc) {
						info.searchStr = search;
					}
					if (rc) {
						info.replaceStr = replace;
					}					
				} catch (NamingException ne) {
					Debug.traceException(ne);
					ErrorUtils.showError(this, ne);
					return;
				}
				// okClicked is set only after the write above succeeded, and the caller adds or
				// relabels the row on it. After a NamingException the dialog stays open.
				okClicked = true;
				dispose();
			} else if (src == cancelButton) {
				dispose();
			} else if (src == helpButton) {
				owner.sh.launchHelp("novellgwadmin", "creruldlg", this);
			} 			
		}
	}
}
