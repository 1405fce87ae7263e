/*
 * Shows a modal list of directory records picked by a search with two expire-time tests, one
 * against zero and one against an as-of date, and lets the user inspect or delete them. buildList
 * runs the search on the initial context and fills a read-only table. It also fills two vectors
 * kept index-aligned with the table rows: a domain.host.object string and the raw search result.
 * Table selection drives valueChanged, which enables and disables buttons. Delete goes through
 * deleteRecords, which removes nicknames as subcontexts and users through a glue object and
 * UserMoveUtility. The nested ExpireDateDlg edits the parent's shared asOfDate through its
 * dateFormat and then rebuilds the list.
 */
package com.novell.gw.admin.config;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.c1.util.DisplayObjectDialog;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.config.props.UserMoveUtility;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwSearchResult;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Listens to every button and to table selection itself, so actionPerformed and valueChanged tell
 * sources apart by comparing against the fields.
 */
public class ExpiredRecordsDlg extends JDialog implements ActionListener, ListSelectionListener
{
	/**
	 * Created in initDialog; buildList gives it a new model on each rebuild.
	 */
	private GwTable expUsersList;
	private JLabel expiredOnLabel = NConeFactory.novellJLabel(new JLabel(),"","This is a label");
	/**
	 * Shows the current as-of date; buildList rewrites it on every rebuild.
	 */
	private JLabel asOfLabel = NConeFactory.novellJLabel(new JLabel(),"","This is a label");
	private JButton closeButton = NConeFactory.novellJButton(new JButton(), Loc.removeHotChar(Resource2.getString("CLOSE")), "This is a button");
	private JButton deleteButton = NConeFactory.novellJButton(new JButton(),Loc.removeHotChar(Resource2.getString("Delete")), "This is a button");
	private JButton infoButton = NConeFactory.novellJButton(new JButton(), Loc.removeHotChar(Resource2.getString("UserInfo")),"This is a button");;
	private JButton dateButton = NConeFactory.novellJButton(new JButton(), Loc.removeHotChar(Resource2.getString("ViewDate")),"This is a button");
	private JButton helpButton = NConeFactory.novellJButton(new JButton(), Loc.removeHotChar(Resource2.getString("HELP")),"This is a button");
    private JButton selectAllButton = NConeFactory.novellJButton(new JButton(), Loc.removeHotChar(Resource2.getString("SelectAll")),"This is a button");
    private JButton deselectAllButton = NConeFactory.novellJButton(new JButton(), Loc.removeHotChar(Resource2.getString("DeselectAll")),"This is a button");
	private ListSelectionModel selectionModel;
	/**
	 * Taken once at construction and used for every search; deleteRecords fetches its own context
	 * for each record instead.
	 */
	private ExtendedDirContext ictx =GWServiceSnapin.getInitialContext();
	/**
	 * Header order matches colDataRow slots 0 to 4 filled in buildList; deleteRecords reads the
	 * type label back from column 4.
	 */
	final String[] columnNames = {
				Loc.removeHotChar(Resource2.getString("LastNameHdr")), 
				Loc.removeHotChar(Resource2.getString("FirstNameHdr")), 
				Loc.removeHotChar(Resource2.getString("ObjectIDHdr")), 
				Loc.removeHotChar(Resource2.getString("ExpDateLbl")),
				Loc.removeHotChar(Resource2.getString("ObjectType"))};
	/**
	 * One "domain.host.objectID" string per table row, at the same index as the row; the info and
	 * delete paths split it back on its dots.
	 */
	Vector vDHOStr = new Vector(1,1);
	/**
	 * The GwSearchResult for each table row at the same index, read by the info button.
	 */
	Vector vResultData = new Vector(1,1);
	private DefaultTableModel dataModel;
	private int dateFormatType = DateFormat.SHORT;
	private DateFormat dateFormat;
	/**
	 * Cutoff used in the search filter; starts as the current time and is replaced when
	 * ExpireDateDlg parses a new date.
	 */
	private Date asOfDate = new Date();
	private Shell sh;
	private Frame frame;
	private Resource2 res = Resource2.getInstance();

	/**
	 * FDocConst attribute IDs rendered as decimal strings; these strings name the attributes
	 * requested from the search and are the keys read back from each result.
	 */
	private static final String GIVEN_NAME = Loc.removeHotChar(String.valueOf(FDocConst.ATTR_GIVEN_NAME));
	private static final String LAST_NAME = Loc.removeHotChar(String.valueOf(FDocConst.ATTR_LAST_NAME));
	private static final String EXPIRE_DATE = Loc.removeHotChar(String.valueOf(FDocConst.ATTR_EXPIRE_TIME));
	private static final String OBJECT_ID = Loc.removeHotChar(String.valueOf(FDocConst.ATTR_OBJ_NAME));
	private static final String UNSAFE = Loc.removeHotChar(String.valueOf(FDocConst.ATTR_UNSAFE));
	private static final String DOM_NAME = Loc.removeHotChar(String.valueOf(FDocConst.ATTR_DOM_NAME));
	private static final String HOST_NAME = Loc.removeHotChar(String.valueOf(FDocConst.ATTR_HOST_NAME));
	private static final String OBJ_TYPE = Loc.removeHotChar(String.valueOf(FDocConst.ATTR_OBJ_TYPE));

	/**
	 * Order matters: buildList formats asOfDate with dateFormat and sets the model on the table
	 * that initDialog creates. Columns are sized only once rows exist, and the fixed 550x450 size
	 * replaces the packed size.
	 */
	public ExpiredRecordsDlg(Frame aFrame, Shell aShell) 
	{
		super(aFrame, Resource2.getString("ExpiredRecordsTitle"), true);
	    	sh = aShell;
	    	frame = aFrame;

		initDateFormat();
		initDialog();
		buildList();
		expUsersList.sizeColumnsToFitData();
	    	pack();
	    	setSize(new Dimension(550, 450));
	}
	/**
	 * Widens the locale's short date pattern to a four-digit year, so display and parsing both use
	 * full years. For example "M/d/yy" has its first 'y' at 4 and last at 5, giving "M/d/" +
	 * "yyyy" = "M/d/yyyy". Everything from the first to the last 'y' is replaced. A
	 * non-SimpleDateFormat instance is left unchanged.
	 */
	private void initDateFormat()
	{
		dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
		if (dateFormat instanceof SimpleDateFormat)
		{
			SimpleDateFormat sdf = (SimpleDateFormat)dateFormat;
			String pattern = sdf.toPattern();
			int yIdx = pattern.indexOf('y');
			// Replace the run of 'y' characters with 'yyyy'
			if (yIdx != -1)
			{
				int lastYIdx= pattern.lastIndexOf('y');
				pattern = (pattern.substring(0, yIdx) + "yyyy"+ pattern.substring(lastYIdx + 1));
				sdf.applyPattern(pattern);
			}
		}
	}
	/**
	 * Lays out labels and the table in grid columns 0 and 1, a stack of five buttons in column 2
	 * spanning all rows, and the select/deselect pair below the table.
	 */
	private void initDialog()
	{
		Container cp = getContentPane();
		cp.setLayout(new GridBagLayout());
		JLabel lab;
		lab = NConeFactory.novellJLabel(new JLabel(), Resource2.getString("ExpRecOn"), "This is a label");
		lab.setText(Resource2.getString("ExpRecOn"));
		GridBagConstraints cst = new GridBagConstraints();
		cst.anchor = GridBagConstraints.WEST;
		cst.weightx = 1.0;
		cst.insets = new Insets(10,10,0,0);
		cp.add(lab, cst);

		expiredOnLabel.setLocation(new Point(164,11));
		cst = new GridBagConstraints();
		cst.anchor = GridBagConstraints.WEST;
		cst.weightx = 1.0;
		cst.gridx = 1;
		cst.insets = new Insets(10,0,0,0);
		cp.add(expiredOnLabel, cst);

		lab = NConeFactory.novellJLabel(new JLabel(), Resource2.getString("ExpAsOf"), "This is a label");
		lab.setText(Resource2.getString("ExpAsOf")); 
 		cst = new GridBagConstraints();
		cst.anchor = GridBagConstraints.WEST;
		cst.gridx = 0;
		cst.insets = new Insets(0,10,0,0);
		cp.add(lab, cst);

		cst = new GridBagConstraints();
		cst.anchor = GridBagConstraints.WEST;
		cst.gridx = 1;
		cp.add(asOfLabel, cst);

		lab = NConeFactory.novellJLabel(new JLabel(), Resource2.getString("ExpUsers"), "This is a label");
		lab.setText(Resource2.getString("ExpUsers"));
		cst = new GridBagConstraints();
		cst.anchor = GridBagConstraints.WEST;
		cst.gridx = 0;
		cst.gridwidth = 2;
		cst.weightx = 1.0;
		cst.insets = new Insets(5,10,0,0);
		cp.add(lab, cst);

		JScrollPane sp = new JScrollPane();
		// Returning false stops the table from claiming Tab keystrokes for itself, so Tab can move
		// focus out to the buttons.
		expUsersList = new GwTable(this){
		  public boolean isManagingFocus()
		  {
		    return false; 
		  }
		};
		NConeFactory.novellJTable((JTable)expUsersList, Resource2.getString("ExpUsers"), "");
		((JTable)expUsersList).setShowGrid(false);
		((JTable)expUsersList).setRowMargin(0);
		((JTable)expUsersList).getColumnModel().setColumnMargin(0);
		((JTable)expUsersList).getTableHeader().setReorderingAllowed(false);
		((JTable)expUsersList).getSelectionModel().addListSelectionListener(this);
		selectionModel = ((JTable)expUsersList).getSelectionModel(); 
		selectionModel.addListSelectionListener(this);
		sp.getViewport().add(expUsersList);

		cst = new GridBagConstraints();
		cst.gridx = 0;
		cst.gridwidth = 2;
		cst.weightx = 1;
		cst.weighty = 1;
		cst.fill = GridBagConstraints.BOTH;
		cst.insets = new Insets(0,10,0,0);
		cp.add(sp, cst);

		JPanel p1 = new JPanel();
		// Five rows, one per button added below.
		p1.setLayout(new GridLayout(5,1,0,5));
		Loc.setText(closeButton, Resource2.getString("CloseKey"));
		closeButton.addActionListener(this);
		p1.add(closeButton);
		Loc.setText(deleteButton, Resource2.getString("DeleteKey"));
		deleteButton.addActionListener(this);
		p1.add(deleteButton);
		Loc.setText(infoButton, Resource2.getString("UserInfo"));
		infoButton.addActionListener(this);
		p1.add(infoButton);
		Loc.setText(dateButton, Resource2.getString("ViewDate"));
		dateButton.addActionListener(this);
		p1.add(dateButton);
		Loc.setText(helpButton, Resource2.getString("HelpKey"));
		helpButton.addActionListener(this);
		p1.add(helpButton);

		cst = new GridBagConstraints();
		cst.anchor = GridBagConstraints.NORTH;
		cst.gridx = 2;
		cst.gridy = 0;
		cst.gridheight = GridBagConstraints.REMAINDER;
		cst.weighty = 1.0;
		cst.insets = new Insets(10,10,10,10);
		cp.add(p1, cst);
		
		JPanel p2 = NConeFactory.novellJPanel(new JPanel(),"","");
		p2.setLayout(new GridLayout(1,2,5,0)); 
		Loc.setText(selectAllButton, Resource2.getString("SelectAll"));
		selectAllButton.addActionListener(this);
		p2.add(selectAllButton);
		Loc.setText(deselectAllButton, Resource2.getString("DeselectAll"));
		deselectAllButton.addActionListener(this);
		p2.add(deselectAllButton);
		cst = new GridBagConstraints();
		cst.anchor = GridBagConstraints.WEST;
		cst.gridx = 0;
		cst.gridwidth = 2;
		cst.insets = new Insets(10,10,10,10);
		cp.add(p2, cst);

		// No rows are selected yet, so only Select All starts enabled; the valueChanged call at
		// the end of buildList recomputes all states anyway.
		deselectAllButton.setEnabled(false);
		selectAllButton.setEnabled(true);
	}
	public void buildList()
	{
		System.out.println("Rebuild expired users list");
		// A fresh model on each rebuild discards the old rows; overriding isCellEditable keeps
		// every cell read-only.
		dataModel = new DefaultTableModel(columnNames, 0) {
			 public boolean isCellEditable(int row, int column) {
			      return false;
			 }
		  };
		((JTable)expUsersList).setModel(dataModel);
		// Cleared together with the new model so that vector indexes and row indexes start aligned
		// at zero.
		vDHOStr.clear();
		vResultData.clear();
		String strDate = dateFormat.format(asOfDate);
		asOfLabel.setText(strDate);
		try
		{
			String[] returningAttributes = {GIVEN_NAME, LAST_NAME, EXPIRE_DATE, OBJECT_ID,
							DOM_NAME, HOST_NAME, OBJ_TYPE};
			Attributes queryExpUsers = new BasicAttributes();
			// Index 231 and record type 106 are passed through as-is; 106 is also the code the row
			// loop labels as User.
			queryExpUsers.put("Search Index", new Integer(231));
			queryExpUsers.put("Search New Record Type", new Integer(106));

			// Subquery
			Attributes subquery1 = new BasicAttributes();
			// The single Search Filter attribute carries both subqueries as two values. Each tests
			// the expire-time attribute: operation 11 against 0, and operation 13 against the
			// as-of date.
			Attribute attrSubQuery1 = new BasicAttribute("Search Filter");
			subquery1.put("Search Attribute ID", new Integer(FDocConst.ATTR_EXPIRE_TIME));
			subquery1.put("Search Operation", new Integer(11));
			subquery1.put("Search Attribute Value", new Integer(0));
			attrSubQuery1.add(subquery1);

			Attributes subquery2 = new BasicAttributes();
			subquery2.put("Search Attribute ID", new Integer(FDocConst.ATTR_EXPIRE_TIME));
			subquery2.put("Search Operation", new Integer(13));
			// Milliseconds become seconds, e.g. 1,200,000,000,500 ms gives 1,200,000,000.
			subquery2.put("Search Attribute Value", new Integer((int)(asOfDate.getTime()/1000)));
			attrSubQuery1.add(subquery2);

			queryExpUsers.put(attrSubQuery1);

			// The empty name searches from the initial context itself.
			NamingEnumeration ne = ((DirContext)ictx).search("", queryExpUsers, returningAttributes);

			while (ne.hasMore())
			{
				GwSearchResult sr = (GwSearchResult)ne.next();
				if (sr == null) continue;
				Attributes attrs = ((SearchResult)sr).getAttributes();
				// Slots 0 to 4 line up with the five columns; slot 0 is last name and slot 1 is
				// given name, the reverse of the attribute reads below.
				Object[] colDataRow = new Object[6];
				Attribute gNameAttr = attrs.get(GIVEN_NAME);
				if (gNameAttr != null)
					colDataRow[1] = gNameAttr.get();
				Attribute lNameAttr = attrs.get(LAST_NAME);
				if (lNameAttr != null)
					colDataRow[0] = lNameAttr.get();
				// The result's name is both the Object ID column and the last part of dhoStr.
				colDataRow[2] = ((NameClassPair)sr).getName();
				Attribute eDateAttr = attrs.get(EXPIRE_DATE);
				if (eDateAttr != null)
				{
					// Expire time comes back as Integer seconds and is widened to long before the
					// multiply, because 1,200,000,000 × 1000 would overflow int.
					int dd = ((Integer)(eDateAttr.get())).intValue();	
					long ddd = dd;
					Date aDate = new Date(ddd*1000);
					String strExpDate = dateFormat.format(aDate);
					colDataRow[3] = strExpDate;
				}	
				// Codes 107, 106 and 108 get Nickname, User and Resource labels; any other code
				// leaves column 4 null.
				if (sr.getNewRecordType() == 107)
					colDataRow[4] = Resource2.getString("Nickname");
				else if (sr.getNewRecordType() == 106)
					colDataRow[4] = Resource2.getString("User");
				else if (sr.getNewRecordType() == 108)
					colDataRow[4] = Resource2.getString("Resource");

				Attribute domNameAttr = attrs.get(DOM_NAME);
				Attribute hostNameAttr = attrs.get(HOST_NAME);
				// A result missing domain or host is skipped before it reaches the table or either
				// vector, which keeps all three aligned. With domain "D", host "H" and name "bob",
				// dhoStr is "D.H.bob".
				if ((domNameAttr != null) && (hostNameAttr != null))
				{
					Object domNameVal = domNameAttr.get();
					Object hostNameVal = hostNameAttr.get();
					String objIDVal = ((NameClassPair)sr).getName();
					String dhoStr = domNameVal + "." + hostNameVal + "." + objIDVal;
					vDHOStr.add(dhoStr);
				}
				else
					continue;
				vResultData.add(sr);
				dataModel.addRow(colDataRow);	
			} // end while
		}
		catch (NamingException e)
		{
			// On failure the rows gathered before the exception stay in the table.
			Debug.traceException(e);
		}
		// Recomputes button states for the new model, which starts with no selection.
		valueChanged(null);
	}
	public void actionPerformed(ActionEvent ev)
	{
		NMsgBox msgBox;
		int index;
		int retval;
		Object src = ev.getSource();
		if (src == closeButton)
		{
			dispose();
		}
		else if (src == deleteButton)
		{
			msgBox = new NMsgBox(this, Resource2.getString("GWAdmin"), 
					Resource2.getString("DeleteSelectedItems"), 0);
			retval = msgBox.launch();
			// Deletion goes ahead only when launch returns 8; any other result leaves the records
			// alone.
			if (retval != 8)
				return;
			deleteRecords();
		}
		else if (src == infoButton)
		{
			// getSelectedRow gives the first selected row; the Info button is enabled only when
			// exactly one row is selected.
			index = ((JTable)expUsersList).getSelectedRow();
			if (index != -1)
			{
				try
				{
					String dhoStr = (String)vDHOStr.elementAt(index);
					int lastDotIdx = dhoStr.lastIndexOf('.');
					// Takes the text after the last dot, e.g. "D.H.bob" gives "bob".
					String objName = dhoStr.substring(lastDotIdx+1, dhoStr.length());
					DisplayObjectDialog dodDlg = new DisplayObjectDialog(this, objName, true);
					// getRealAttributes can throw NamingException; it is only traced and no dialog
					// appears.
					dodDlg.setModel(((GwSearchResult)vResultData.elementAt(index)).getRealAttributes());
					dodDlg.setLocationRelativeTo(this);
					dodDlg.show();
				}
				catch(NamingException ne)
				{
					Debug.traceException(ne);
				}
			}
		}
		else if (src == dateButton)
		{
			// Passes this dialog as both parent arguments; pressing OK there rebuilds this list
			// with the new date.
			ExpireDateDlg expRecDlg = new ExpireDateDlg(this, frame, this);
			expRecDlg.setLocationRelativeTo(this);
			expRecDlg.show();
		}
		else if (src == helpButton)
		{
                    sh.launchHelp("novellgwadmin", "exprecdlg", this);	
		}
		else if(src == selectAllButton)
		{
                    ((JTable)expUsersList).selectAll();
                    // selectAll also fires valueChanged, which sets the same two states when the
                    // table has rows.
                    deselectAllButton.setEnabled(true);
                    selectAllButton.setEnabled(false);
		}
		else if(src == deselectAllButton)
		{
                    ((JTable)expUsersList).clearSelection();
                    selectAllButton.setEnabled(true);
                    deselectAllButton.setEnabled(false);
		}
	}
	/**
	 * Delete needs at least one selected row and Info needs exactly one. When every row is
	 * selected, e.g. 4 of 4, Select All turns off and Deselect All on. Otherwise Deselect All
	 * follows whether anything is selected, and Select All stays on, even for an empty table where
	 * rows is 0.
	 */
	public void valueChanged(ListSelectionEvent ev)
	{
		int index;
		int rows;

		index = ((JTable)expUsersList).getSelectedRow();
            	rows = ((JTable)expUsersList).getSelectedRowCount();
		deleteButton.setEnabled(index >= 0);
            	infoButton.setEnabled(rows == 1);
                if ((rows > 0) && (rows == ((JTable)expUsersList).getRowCount())){
                    selectAllButton.setEnabled(false);
                    deselectAllButton.setEnabled(true);
                }else {
                    deselectAllButton.setEnabled(index >= 0);
                    selectAllButton.setEnabled(true);
                }
	}
	/**
	 * Deletes the selected records one by one under a wait cursor. A row leaves the table and both
	 * vectors only when its delete succeeds.
	 */
	private void deleteRecords()
	{
		int rows;
		int[] indexes;
		int index;
		ExtendedDirContext initCtx;
		boolean deleteSuccess = false;

	    indexes = ((JTable)expUsersList).getSelectedRows();
	    rows = ((JTable)expUsersList).getSelectedRowCount();
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// getSelectedRows is ascending, so counting down handles the highest index first; removing
		// that row never shifts the lower rows still waiting.
		while (rows > 0)
		{
			rows--;
			deleteSuccess = false;
			index = indexes[rows];
			System.out.println("Delete Records: index = " + index);
			Object[] colDataRow = new Object[6];
			String dhoStr = (String)vDHOStr.elementAt(index);
			String nicknameRes = Resource2.getString("Nickname");
			String userRes = Resource2.getString("User");
			// The domain is the text before the first dot, e.g. "D.H.bob" gives "D".
			int firstDotIdx = dhoStr.indexOf('.');
			String domName = dhoStr.substring(0, firstDotIdx);
			initCtx = GWServiceSnapin.getInitialContext();

			// The delete path is chosen by the type label text in column 4. Resource rows match
			// neither branch, so deleteSuccess stays false and the row stays.
			if (((String)(((JTable)expUsersList).getValueAt(index, 4))).equals(nicknameRes))
			{
				// A nickname is deleted by destroying the subcontext named by its full dhoStr.
				try
				{
					((Context)initCtx).destroySubcontext(dhoStr);
					deleteSuccess = true;
				}
				catch (ContextNotEmptyException e)
				{
					// A non-empty context is only logged, with no dialog, and the row is kept.
					System.out.println("Delete context exception: " +
							e.getMessage());
					continue;
				}
				catch (NamingException e)
				{
					System.out.println("Delete exception: " + 
							e.getMessage());
					ErrorUtils.showError(this, e);
					continue;
				}
			}
			else if (((JTable)expUsersList).getValueAt(index, 4).equals(userRes))
			{
				ExtendedDirContext glueObject = null;
				// Handle user delete (remove account)
				String glue_dom_dn = (String)FlaimUtils.getAttrValueOfObject(initCtx, domName,
						FDocConst.ATTR_NDS_TREE);
				// For users, the domain's NDS tree value and the object's DN feed the glue object;
				// the boolean from removeGwAccount decides whether the row is removed.
				String gwdho_dn = (String)FlaimUtils.getAttrValueOfObject(initCtx, dhoStr,
						FDocConst.ATTR_DN);
				NDSNamespace nns = 
					(NDSNamespace)sh.getNamespaceSnapin(NDSNamespace.name);
				try
				{
					glueObject = GlueFactory.glueGwdho(glue_dom_dn, nns, initCtx, dhoStr,
							gwdho_dn);
					UserMoveUtility dgu = new UserMoveUtility(glueObject);
					deleteSuccess = dgu.removeGwAccount();
				}
				catch (Exception e)
				{
					// Any exception while building the glue object or removing the account shows
					// an error and moves on to the next selected row.
					ErrorUtils.showError(this, e);
					continue;
				}	
			}
			// Removes the model row and both vector entries at the same index. The selection is
			// then re-read because the table drops the removed row from it, and the lower entries
			// keep their positions for the countdown.
			if (deleteSuccess)
			{
				dataModel.removeRow(index);
				vDHOStr.remove(index);
				vResultData.remove(index);
				indexes = ((JTable)expUsersList).getSelectedRows();
			}
		}
		// Both cursors go back to default once the loop ends.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	/**
	 * Maps 0 to 4 onto Safe, Add, Delete, Modify and Move; any other value gives an empty string.
	 */
	private String getOpString(int index)
	{
		if (index == 0)
			return "Safe";
		else if (index == 1)
			return "Add";
		else if (index == 2)
			return "Delete";
		else if (index == 3)
			return "Modify";
		else if (index == 4)
			return "Move";
		else
			return "";
	}	
	/**
	 * A static nested class that reaches the parent only through the outer reference. Through it,
	 * it reads and writes the parent's private dateFormat, asOfDate, frame, res, sh and
	 * expUsersList.
	 */
	public static class ExpireDateDlg extends JDialog implements ActionListener
	{
		JTextField dateField;
		JButton okButton;
		private JButton cancelButton;
		private JButton helpButton;
		private ExpiredRecordsDlg parentDlg = null;
		private final ExpiredRecordsDlg outer;

		public ExpireDateDlg(ExpiredRecordsDlg aparent, Frame frame, ExpiredRecordsDlg
				ExpRecDlg)
		{
			super(frame, Resource2.getString("ChangeExpDateTitle"), true);
			outer = aparent;
			dateField = new JTextField();
			okButton = Resource2.getButton("OKKey");
			cancelButton = Resource2.getButton("CancelKey");
			helpButton = Resource2.getButton("HelpKey");

			parentDlg = ExpRecDlg;
			// Overwrites the parent's frame with the frame passed in; the parent passes its own
			// frame, so the value stays the same there.
			outer.frame = frame;
			initDialog();
			setupDialog();
			pack();
			setSize(300, getHeight());

			// Put the initial focus on the date field when the dialog opens
			this.addWindowListener(new WindowAdapter() 
			{
					public void windowOpened(WindowEvent ev) 
					{
						okButton.requestFocus();
						dateField.requestFocus();
					}
			});
		}
		private void initDialog()
		{
			Container cp = getContentPane();
			cp.setLayout(new GridBagLayout());

			JLabel lab = new JLabel();
			lab.setText(outer.res.getString("ExpDateLbl"));
			GridBagConstraints cst = new GridBagConstraints();
			cst.anchor = GridBagConstraints.WEST;
			cst.insets = new Insets(10,10,0,0);
			cp.add(lab, cst);

			// Pre-filled with the current cutoff in the parent's own format, so the text parses
			// back unchanged if the user just presses OK.
			String strExpDate = outer.dateFormat.format(outer.asOfDate);
			dateField.setText(strExpDate);
			cst = new GridBagConstraints();
			cst.gridx = 1;
			cst.weightx = 1.0;
			cst.fill = GridBagConstraints.HORIZONTAL;
			cst.insets = new Insets(10,10,0,0);
			cp.add(dateField, cst);

			lab = new JLabel();
			// Hint label beside the field, taken from the DatePattern resource.
			lab.setText(outer.res.getString("DatePattern")); 
			cst = new GridBagConstraints();
			cst.anchor = GridBagConstraints.WEST;
			cst.gridx = 2;
			cst.insets = new Insets(10,5,0,10);
			cp.add(lab, cst);

			JPanel p1 = new JPanel();
			p1.setLayout(new GridLayout(1,3,5,0));
			okButton.addActionListener(this);
			p1.add(okButton);
			cancelButton.addActionListener(this);
			p1.add(cancelButton);
			helpButton.addActionListener(this);
			p1.add(helpButton);

			cst = new GridBagConstraints();
			cst.anchor = GridBagConstraints.EAST;
			cst.gridx = 0;
			// RELATIVE places the button row below the field row, and REMAINDER spans it across
			// all three columns.
			cst.gridy = GridBagConstraints.RELATIVE;
			cst.gridwidth = GridBagConstraints.REMAINDER;
			cst.weightx = 1.0;
			cst.insets = new Insets(20,10,10,10);
			cp.add(p1, cst);
		}
		public void setupDialog()
		{
			System.out.println("Configure the dialog with the expire date.");
			// Only refreshes the parent's button states; its selection is left as it was.
			outer.valueChanged(null);
		}
		public void actionPerformed(ActionEvent ev)
		{
			Object src = ev.getSource();
			if (src == okButton)
			{
				String strDate = dateField.getText();
				try 
				{
					// Parsed with the same format used for display, so a date-only text gives
					// midnight of that day in the default time zone. On success the list is
					// rebuilt with the new cutoff and this dialog closes. On ParseException an
					// error is shown and the dialog stays open for correction.
					outer.asOfDate = outer.dateFormat.parse(strDate);
					outer.buildList();
					outer.expUsersList.sizeColumnsToFitData();
					dispose();
				} 
				catch (ParseException e)
				{
					MsgDisplayer.showErr(outer.frame, Resource2.getString("InvalidDate"), true);
				}
			}
			else if (src == cancelButton)
			{
				dispose();
			}
			else if (src == helpButton)
			{
                            // Opens the help topic for this date dialog, separate from the list
                            // dialog's topic.
                            outer.sh.launchHelp("novellgwadmin", "expdatedlg", this);	
			}
		}
	}
}
