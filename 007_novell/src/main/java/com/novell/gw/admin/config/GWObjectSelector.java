/*
 * A modal Swing dialog that runs a directory search in the background and lists the results in a
 * table, with a one-row filter table above it whose cells narrow the search column by column.
 * Callers construct it, call setSearch (and optionally setSelectionMode or setHelpTag), then
 * showDialog, which starts a SearchThread and blocks until the dialog is hidden, returning the
 * button action. The thread clones the search attributes, adds the filter cells, may swap the
 * "Search Index" value, queries the ExtendedDirContext and posts each row to the event thread.
 * Editing a filter cell stops the running search, clears the rows and starts a new one; a static
 * lock lets only one search run at a time.
 */
package com.novell.gw.admin.config;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NJTable;
import com.novell.gw.admin.c1.util.DisplayObjectDialog;
import com.novell.gw.admin.directory.GwSearchResult;
import com.novell.gw.admin.ui.AttributeMapperFactory;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The dialog listens to itself: button clicks, row selection, object column width changes and
 * edits to the filter row.
 */
public class GWObjectSelector extends JDialog 
    implements ActionListener, ListSelectionListener, TableColumnModelListener, TableModelListener { 

    /**
     * Values stored in action and returned by showDialog; they record the last button pressed.
     */
    public static final int OK = 0;
    public static final int CANCEL = 1;
    public static final int INFO = 2;
    public static final int HELP = 3;

    /**
     * Arguments for setSelectionMode; any value other than SINGLE_SELECTION gives
     * multiple-interval selection.
     */
    public static final int SINGLE_SELECTION = 0;
    public static final int MULTIPLE_SELECTION = 1;

    private JPanel rightPanel;
    private JPanel southPanel;
    private JButton okButton;
    private JButton cancelButton;
    private JButton infoButton;
    private JButton helpButton;
    private NJTable filterTable;
    private NJTable objectTable;
    private int selectionMode;
    /**
     * Starts as HELP, so a dialog closed from its title bar before any button is pressed returns
     * HELP from showDialog.
     */
    private int action = HELP;
    private Object[] columnNames;
    private TableColumnModel filterColumnModel;
    private TableColumnModel objectColumnModel;
    private DefaultTableModel filterDataModel;
    private DefaultTableModel objectDataModel;
    private ListSelectionModel selectionModel;
    private ExtendedDirContext ictx;
    /**
     * The most recent search thread; it is replaced on every startSearch, and the older one is
     * only flagged to stop.
     */
    private SearchThread searchThread;
    /**
     * Must be filled by setSearch before any search starts, because doSearch reads it without a
     * null check.
     */
    private SearchInfo srchInfo;
    /**
     * Passed to launchHelp by the Help button; setHelpTag replaces it.
     */
    private String helpTag = "selgwobjdlg";

    /**
     * Static, so it is shared by every selector: a new search thread waits on it until the
     * previous thread, in any dialog, has left run.
     */
    private static Object lockObj = new Object();


    /**
     * Builds a modal dialog owned by a frame, titled from the "SelectGWObject" resource.
     */
    public GWObjectSelector(Frame frame, Object[] columnNames, ExtendedDirContext ictx) {
        super(frame, Resource2.getString("SelectGWObject"), true);
        init(columnNames, ictx);
    }


    /**
     * Same as the frame constructor, but owned by another dialog.
     */
    public GWObjectSelector(JDialog dlg, Object[] columnNames, ExtendedDirContext ictx) {
        super(dlg, Resource2.getString("SelectGWObject"), true);
        init(columnNames, ictx);
    }


    /**
     * The order matters: the widgets must exist before buttons are sized, listeners attached to
     * the table models and headers filled. setSize after pack replaces the packed size with a
     * fixed 550 by 350.
     */
    private void init(Object[] columnNames, ExtendedDirContext ictx) {
        this.columnNames = columnNames;
        this.ictx = ictx;
        selectionMode = MULTIPLE_SELECTION;
        initComponents();
        setButtonSizes();
        addListeners();
        fillHeaders();
        pack();
        setSize(550, 350);
        Dimension size = cancelButton.getPreferredSize();
        cancelButton.setMinimumSize(size);
    }


    /**
     * Lays out the filter row directly above the scrolling object table in one grid column, so
     * each filter cell lines up with its object column, and puts a column of buttons plus an
     * optional extra panel on the right.
     */
    public void initComponents() {

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());

        JPanel filterPanel = new JPanel();
        filterPanel.setLayout(new GridBagLayout());

        Box box = Box.createHorizontalBox();
        JLabel label = new JLabel(Resource2.getString("Filter"));
	filterTable = new NJTable()
	     {
		// Returning false stops the table from claiming focus traversal keys, so Tab leaves the
		// table instead of moving between cells.
		public boolean isManagingFocus(){return false;}
	     };
        Loc.setText(label, filterTable, Resource2.getString("Filter"));
        box.add(label);
        box.add(Box.createHorizontalGlue());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        filterPanel.add(box, gbc);

	NConeFactory.novellJTable(filterTable, Loc.removeHotChar(label.getText()), "");

        // With cell selection off, the filter row is only edited, never highlighted.
        filterTable.setCellSelectionEnabled(false);
        filterColumnModel = filterTable.getColumnModel();
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 2, 0, 0);
        filterPanel.add(filterTable, gbc);


        objectTable = new NJTable() 
	{
		public boolean isManagingFocus(){return false;}
	} ;
        // Column reordering is turned off because the filter columns are matched to object columns
        // by position in resizeFilterTable and doSearch.
        objectTable.setShowGrid(false);
        objectTable.getTableHeader().setReorderingAllowed(false);
        objectColumnModel = objectTable.getColumnModel();
        selectionModel = objectTable.getSelectionModel();
        JScrollPane scrollPane = new JScrollPane(objectTable);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5, 0, 0, 0);
        filterPanel.add(scrollPane, gbc);

        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(10, 10, 10, 0);
        mainPanel.add(filterPanel, gbc);


        JPanel buttonPanel2 = new JPanel();
        buttonPanel2.setLayout(new GridBagLayout());
        // Four equal rows, one per button, with 5 pixels between them.
        JPanel buttonPanel = new JPanel(new GridLayout(4, 1, 0, 5));

        okButton = Resource2.getButton("OKKey");
	NConeFactory.novellJButton(okButton, Loc.removeHotChar(Resource2.getString("OKKey")), "");
        // OK and Info begin disabled; valueChanged turns them on once rows are selected.
        okButton.setEnabled(false);
        okButton.addActionListener(this);
        buttonPanel.add(okButton);

        cancelButton = Resource2.getButton("CancelKey");
	NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(Resource2.getString("CancelKey")), "");
        cancelButton.addActionListener(this);
        buttonPanel.add(cancelButton);
        
        
        infoButton = Resource2.getButton("InfoKey");
	NConeFactory.novellJButton(infoButton, Loc.removeHotChar(Resource2.getString("InfoKey")), "");
        infoButton.setEnabled(false);
        infoButton.addActionListener(this);
        buttonPanel.add(infoButton);

        helpButton = Resource2.getButton("HelpKey");
	NConeFactory.novellJButton(helpButton, Loc.removeHotChar(Resource2.getString("HelpKey")), "");
        helpButton.addActionListener(this);
        buttonPanel.add(helpButton);

        gbc = new GridBagConstraints();
        // Anchoring north with weighty 1 keeps the buttons at the top of their cell instead of
        // stretching them.
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weighty = 1.0;
        buttonPanel2.add(buttonPanel, gbc);

        rightPanel = new JPanel(new GridLayout(1, 1));
        // An empty label holds the slot until setRightPanel puts something there.
        rightPanel.add(new JLabel(""));

        southPanel = new JPanel(new GridLayout(1, 1));

        JPanel eastPanel = new JPanel(new GridLayout(2, 1));
        eastPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        eastPanel.add(buttonPanel2);
        eastPanel.add(rightPanel);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.gridx = 1;
        gbc.insets = new Insets(10, 10, 10, 10);
        // A Swing component has one parent, so adding eastPanel to the content pane below moves it
        // out of mainPanel into the EAST region.
        mainPanel.add(eastPanel, gbc);

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(mainPanel, BorderLayout.CENTER);
        contentPane.add(eastPanel, BorderLayout.EAST);
        contentPane.add(southPanel, BorderLayout.SOUTH);
    }


    /**
     * Gives every button the width of the widest among them and a Stop button, because the Cancel
     * button shows the Stop text while a search runs and must not change size. For example, if
     * Stop measures 80 pixels and the rest at most 72, all four buttons get width 80 and the Stop
     * button's height.
     */
    private void setButtonSizes() {
        getFontMetrics(getFont());

        JButton butt = Resource2.getButton("StopKey");
	NConeFactory.novellJButton(butt, Loc.removeHotChar(Resource2.getString("StopKey")), "");
        Dimension size = butt.getPreferredSize();
        int max = Math.max(size.width, okButton.getPreferredSize().width);
        max = Math.max(max, cancelButton.getPreferredSize().width);
        max = Math.max(max, infoButton.getPreferredSize().width);
        max = Math.max(max, helpButton.getPreferredSize().width);

        size = new Dimension(max, size.height);
        okButton.setPreferredSize(size);
        cancelButton.setPreferredSize(size);
        infoButton.setPreferredSize(size);
        helpButton.setPreferredSize(size);
    }


    /**
     * Column width changes keep the filter row aligned; selection changes drive the OK and Info
     * buttons.
     */
    private void addListeners() {
        objectColumnModel.addColumnModelListener(this);
        selectionModel.addListSelectionListener(this);
    }


    /**
     * Replaces whatever the right slot under the buttons held with the given component.
     */
    public void setRightPanel(Component comp) {
        rightPanel.removeAll();
        rightPanel.add(comp);
    }


    /**
     * Replaces the content of the strip along the bottom of the dialog.
     */
    public void setSouthPanel(Component comp) {
        southPanel.removeAll();
        southPanel.add(comp);
    }


    /**
     * Rebuilds both models from columnNames: the filter model has one editable row with one cell
     * per column, and the object model has the names as headers, no rows and no editable cells.
     * Only the filter model is listened to, so each filter edit reaches tableChanged.
     */
    private void fillHeaders() {
        filterDataModel = new DefaultTableModel(1, columnNames.length);
        filterDataModel.addTableModelListener(this);
        filterTable.setModel(filterDataModel);

        objectDataModel = new DefaultTableModel(columnNames, 0) {
            public boolean isCellEditable(int row, int column) {
                return false;
            } };
        objectTable.setModel(objectDataModel);
    }


    /**
     * Stores the mode and maps it onto the row selection model of the object table.
     */
    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if(mode == SINGLE_SELECTION)
            selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        else
            selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }


    /**
     * Same as the four-argument form with no additional return attributes.
     */
    public void setSearch(Attributes index, String[] columnAttrs, int nameIndex) {
        setSearch(index, columnAttrs, null, nameIndex);
    }


    /**
     * Stores what the next search uses: the base search attributes, the attribute id for each
     * column, extra attributes to fetch with each result and the column that shows the object name
     * instead of an attribute.
     */
    public void setSearch(Attributes index, String[] columnAttrs, String[] addnlRetAttrs, int nameIndex) {
        srchInfo = new SearchInfo();
        srchInfo.index = index;
        srchInfo.columnAttrs = columnAttrs;
        srchInfo.addnlRetAttrs = addnlRetAttrs;
        srchInfo.nameIndex = nameIndex;
    }


    /**
     * Swaps in new columns and search settings on a dialog that may already be showing:
     * fillHeaders rebuilds both models, the filter widths are matched and a new search starts, all
     * without showing the dialog again.
     */
    public void resetSearch(Object[] columnNames, String[] columnAttrs, Attributes index, int nameIndex) {
        this.columnNames = columnNames;
        setSearch(index, columnAttrs, nameIndex);
        fillHeaders();
        resizeFilterTable();
        startSearch();
    }


    /**
     * Sets new columns and search settings, rebuilds the models and then shows the dialog,
     * returning the action like showDialog.
     */
    public int resetTable(Object[] newColumnNames, Attributes index, String[] newColumnAttrs, int nameIndex)
       {
        filterTable.removeAll();
        objectTable.removeAll();
        columnNames = newColumnNames;
        setSearch(index, newColumnAttrs, nameIndex);
        fillHeaders();
        return showDialog();
    }


    /**
     * For a modal dialog show blocks until the dialog is hidden, so action is read only after OK,
     * Cancel or a window close.
     */
    public int showDialog() {
        resizeFilterTable();
        startSearch();
        show();
        return action;
    }


    /**
     * Returns one Object[] per selected row, in selection order, with the raw value of each cell.
     * CellInfo wrappers, including the PrimaryCellInfo in column 0, are unwrapped to their value
     * so callers see the attribute data rather than the display label.
     */
    public Object[] getSelectedRowData() {
        int r[] = objectTable.getSelectedRows();
        Object data[] = new Object[r.length];
        for(int i = 0; i < r.length; i++) {
            Object rowData[] = new Object[columnNames.length];
            for(int j = 0; j < columnNames.length; j++) {
                rowData[j] = objectTable.getValueAt(r[i], j);
                if(rowData[j] instanceof CellInfo)
                    rowData[j] = ((CellInfo)rowData[j]).value;
            }
            data[i] = rowData;
        }
        return data;
    }


    /**
     * Reads the search result that doSearch stores in the PrimaryCellInfo of column 0 of each
     * selected row.
     */
    public SearchResult[] getSelectedSearchResults() {
        int r[] = objectTable.getSelectedRows();
        SearchResult results[] = new SearchResult[r.length];
        for(int i = 0; i < r.length; i++) {
            PrimaryCellInfo info = (PrimaryCellInfo)objectTable.getValueAt(r[i], 0);
            results[i] = info.searchResult;
        }
        return results;
    }


    /**
     * Synchronized so that two calls cannot both replace searchThread. The old thread is only
     * flagged; it stops at its next result check, and the new thread waits on lockObj until the
     * old one has finished.
     */
    private synchronized void startSearch() {
        if(searchThread != null)
            searchThread.stopSearch();

        searchThread = new SearchThread(this);
        searchThread.start();
    }


    private void closeWindow() {
        setVisible(false);
        dispose();
    }


    private void resizeFilterTable() {
        // Fixes each filter column to exactly the width of the object column at the same position,
        // by setting both minimum and maximum. For example, an object column 120 pixels wide makes
        // the filter cell above it 120 pixels.
        for(int i = 0; i < objectColumnModel.getColumnCount(); i++) {
            TableColumn objColumn = objectColumnModel.getColumn(i);
            TableColumn filColumn = filterColumnModel.getColumn(i);

            int width = objColumn.getWidth();
            filColumn.setMinWidth(width);
            filColumn.setMaxWidth(width);
        }
    }


    public void columnAdded(TableColumnModelEvent e) {}
    public void columnMoved(TableColumnModelEvent e) {}
    public void columnRemoved(TableColumnModelEvent e) {}
    public void columnSelectionChanged(ListSelectionEvent e) {}
    /**
     * Fired when an object column is resized, so the filter cells follow it.
     */
    public void columnMarginChanged(ChangeEvent e) {
        resizeFilterTable();
    }


    /**
     * OK needs at least one selected row; Info needs exactly one, where the lowest and highest
     * selected indices are the same. For example, rows 2 to 4 selected give min 2 and max 4, so OK
     * is on and Info is off; no selection gives -1 and both are off.
     */
    public void valueChanged(ListSelectionEvent e) {
        int min = selectionModel.getMinSelectionIndex();
        boolean en = min != -1;
        okButton.setEnabled(en);
        int max = selectionModel.getMaxSelectionIndex();
        en = en && max == min;
        infoButton.setEnabled(en);
    }


    /**
     * Called when a filter cell is edited. The old rows are dropped here on the event thread
     * before a new search starts with the changed filter value.
     */
    public void tableChanged(TableModelEvent e) {
        if(!searchThread.isDone())
            searchThread.stopSearch();

        // subsequent searches do not clear out the object table
        for(int i = objectDataModel.getRowCount()-1; i >= 0; i--)
            objectDataModel.removeRow(i);

        startSearch();
    }


    /**
     *  Sets the 'help tag' to be used by the Help button.
     * <br>
     * <br>If this is not called, the default value is the string
     * 'selgwobjdlg'.
     *
     */
    public void setHelpTag(String tag) {
        if (tag == null) {
           Debug.trace("GWObjectSelector.setHelpTag: NULL passed");
           return;
        }

        helpTag = tag;
    }


    /**
     * Adds a listener to the list that is notified each
     * time a mouse event occurs in the table.
     *
     */
    public void addMouseListenerToTable(MouseListener l) {
        // Mouse events on the object table go to the given listener.
        objectTable.addMouseListener(l);
    }


    /**
     * showDialog returns the action set here once the modal dialog is hidden.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if(source == okButton) {
            action = OK;
            closeWindow();
            dispose();
        } else if(source == cancelButton) {
            // While a search runs the button reads Stop: the first press only flags the thread to
            // stop and leaves the dialog open, with CANCEL already recorded; a press after the
            // search has finished closes the dialog.
            action = CANCEL;
            if(searchThread.isDone())
                closeWindow();
            else
                searchThread.stopSearch();
        } else if(source == infoButton) {
            // Info is only enabled when exactly one row is selected, so the lowest selected index
            // is that row; its column 0 cell carries the search result whose attributes are shown
            // in a modal detail dialog.
            action = INFO;
            try {
                int r = selectionModel.getMinSelectionIndex();
                PrimaryCellInfo ci = (PrimaryCellInfo)objectTable.getValueAt(r, 0);
                GwSearchResult result = (GwSearchResult)ci.searchResult;

                DisplayObjectDialog det = new DisplayObjectDialog(this, Resource2.getString("RecordInformation"), true);
                Attributes attrs = result.getRealAttributes();
                det.setModel(attrs);
                ((JDialog)det).setLocationRelativeTo(this);
                det.show();
            } catch(NamingException nex) {
                // A failure to read the attributes is traced and no detail dialog is shown.
                Debug.traceException(nex);
            }
        } else if(source == helpButton) {
           action = HELP;
           // Opens help for the current tag, with this dialog as the parent.
           MainShell.getInstance().launchHelp("novellgwadmin",
                                      helpTag, this);
        }
    }


    /**
     * The settings stored by setSearch and read by the search thread.
     */
    private class SearchInfo {
        public Attributes index;
        public String[] columnAttrs;
        public String[] addnlRetAttrs;
        public int nameIndex;
    }


    /**
     * A cell that shows a label but keeps the underlying value; the table displays toString, so an
     * integer attribute can appear as its mapped text while getSelectedRowData still returns the
     * integer.
     */
    private class CellInfo {
        public final Object value;
        private String label;

        public CellInfo(Object value, String label) {
            this.value = value;
            this.label = label;
        }

        public String toString() {
            if(label != null) return label;
            if(value != null) return value.toString();
            return null;
        }
    }


    /**
     * The cell placed in column 0 of every row that doSearch builds, carrying the search result of
     * the row for Info and getSelectedSearchResults.
     */
    private class PrimaryCellInfo extends CellInfo {
        public final SearchResult searchResult;

        public PrimaryCellInfo(Object value, String label, SearchResult result) {
            super(value, label);
            this.searchResult = result;
        }
    }


    /**
     * Static nested class, so it reaches the dialog only through selector. The flags are volatile
     * because the event thread reads done and sets stopped while this thread runs.
     */
    private static class SearchThread extends Thread {
        private volatile boolean stopped;
        private volatile boolean done;
        private NamingEnumeration enm;
        private DefaultTableModel objDataModel;
        private final GWObjectSelector selector;


        private SearchThread(GWObjectSelector selector) {
            this.selector = selector;
            // Rows go to the model present when the thread is built, so a model created later by
            // fillHeaders does not receive them.
            objDataModel = selector.objectDataModel;
            stopped = false;
            done = false;
        }


        public void run() {
            // Holding the static lock for the whole run keeps searches from different selectors,
            // or an old and a new search, from running at once.
            synchronized(lockObj) {
                selector.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // Cancel's text and mnemonic are copied from a freshly built Stop button, then
                // restored from a Cancel button after the search. The button and the rows are
                // changed on the event thread, which reads them.
                final JButton butt = Resource2.getButton("StopKey");
                Loc.setText(butt, Resource2.getString("StopKey"));
		NConeFactory.novellJButton(butt, Loc.removeHotChar(Resource2.getString("StopKey")), "");
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        selector.cancelButton.setText(butt.getText());
                        selector.cancelButton.setMnemonic(butt.getMnemonic());
                        // the rows of an earlier search (resetSearch, then showDialog) go first
                        objDataModel.setRowCount(0);
                    } });
                // The clearing task above is queued before any addRow from doSearch, and
                // invokeLater runs tasks in order, so old rows are gone before new ones appear.
                doSearch();
                // done is set before the label goes back to Cancel, so a Cancel press made after
                // the search ends closes the dialog.
                done = true;
                final JButton cancel = Resource2.getButton("CancelKey");
		NConeFactory.novellJButton(cancel, Loc.removeHotChar(Resource2.getString("CancelKey")), "");
                Loc.setText(cancel, Resource2.getString("CancelKey"));
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        selector.cancelButton.setText(cancel.getText());
                        selector.cancelButton.setMnemonic(cancel.getMnemonic());
                    } });
                selector.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }


        /**
         * Builds and runs one search: copies the base attributes, merges the filter row into
         * "Search Filter", may change the index, then adds one table row per result until the
         * results end or stopSearch is called.
         */
        private void doSearch() {
            try {
                // The clone keeps the remove and put below from changing the attributes stored by
                // setSearch, which later searches reuse.
                Attributes index = (Attributes)selector.srchInfo.index.clone();
                String[] columnAttrs = selector.srchInfo.columnAttrs;
                String[] addnlRetAttrs = selector.srchInfo.addnlRetAttrs;
        
                // add any filter attribute values to the filter
                Attribute filter = null;
                // A filter already in the base attributes is taken out, copied and extended, so
                // its entries stay in front of those from the filter row.
                Attribute filterObj = index.remove("Search Filter");
                if(filterObj != null)
                    filter = (Attribute)filterObj.clone();
                else
                    filter = new BasicAttribute("Search Filter");
        
        
                // Each non-empty filter cell becomes one entry holding the column's attribute id,
                // the typed text and an operation code: 25 if the text contains '*', otherwise 24.
                // For example, "Sm*" typed over a column whose id is "123" adds id 123, value
                // "Sm*" and operation 25. The ids must parse as integers, and columnAttrs may not
                // be longer than the filter row.
                for(int i = 0; i < columnAttrs.length; i++) {
                    String fltrValue = (String)selector.filterTable.getValueAt(0, i);
                    if(fltrValue != null && !fltrValue.equals("")) {
                        Attributes filtrAttrs = new BasicAttributes();
                        int filterOp;
                        if(fltrValue.indexOf('*') >= 0)
                            filterOp = 25;
                        else
                            filterOp = 24;
        
                        filtrAttrs.put("Search Attribute ID", new Integer(Integer.parseInt(columnAttrs[i])));
                        filtrAttrs.put("Search Attribute Value", fltrValue);
                        filtrAttrs.put("Search Operation", new Integer(filterOp));
                        filter.add(filtrAttrs);
                    }
                }
                // add the filter to the search attributes
                if(filter.size() > 0) {
                    // With no filter values at all, the copy leaves out "Search Filter" entirely
                    // rather than sending an empty one.
                    index.put(filter);
                }
        
                // set the return attributes
                String[] returnAttrs = columnAttrs;
                // The extra return attributes follow the column attributes, so the column ids keep
                // their positions; for example, 3 column ids and 2 extra give 5 names with the
                // extra ones at 3 and 4.
                if(addnlRetAttrs != null) {
                    returnAttrs = new String[columnAttrs.length + addnlRetAttrs.length];
        
                    System.arraycopy(columnAttrs, 0, returnAttrs, 0, columnAttrs.length);
                    System.arraycopy(addnlRetAttrs, 0, returnAttrs, columnAttrs.length, addnlRetAttrs.length);
                }

                // Runs after the filter is merged, so the index choice sees the filter row's
                // entries.
                getSearchIndex(index);

                enm = ((DirContext)selector.ictx).search("", index, returnAttrs);
        
                //  Add attributes to the table
                while(!stopped && enm.hasMore()) {
                    // Each result is cast to GwSearchResult, so the context must return that type.
                    GwSearchResult res = (GwSearchResult)enm.next();
                    Attributes atts = res.getAttributes();
                    Object[] objArray = new Object[selector.columnNames.length];
        
                    // Only columns present in both columnAttrs and columnNames are filled; any
                    // other cells stay null.
                    for(int i = 0; i < columnAttrs.length && i < selector.columnNames.length; i++) {
                        // the name column holds the object name, not an attribute
                        Object objValue = null;
                        String labelValue = null;
                        // An integer attribute value gets a text label from the attribute's
                        // mapper, while the integer itself is kept in the cell.
                        if(i != selector.srchInfo.nameIndex) {
                            Attribute attr = atts.get(columnAttrs[i]);
                            if(attr != null) {
                                objValue = attr.get();
                                if(objValue instanceof Integer)
                                    labelValue = AttributeMapperFactory.getAttributeMapper(columnAttrs[i]).getString(((Integer)objValue).intValue());
                            }
                        } else
                            objValue = res.getName();
        
                        // Column 0 is wrapped in PrimaryCellInfo even without a label, so the
                        // search result can be found from the row; other columns are wrapped only
                        // when there is a label.
                        if(i == 0)
                            objArray[i] = selector.new PrimaryCellInfo(objValue, labelValue, res);
                        else {
                            if(labelValue == null)
                                objArray[i] = objValue;
                            else
                                objArray[i] = selector.new CellInfo(objValue, labelValue);
                        }
                    }
        
                    // Rows are added on the event thread, which also reads the model while
                    // painting.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            objDataModel.addRow(objArray);
                        } });
        
                }
                // Reached both when the results run out and when stopSearch ends the loop early,
                // so the enumeration is closed in both cases.
                enm.close();
            } catch(NamingException nex) {
                // A naming failure ends the search with the rows added so far; run then still
                // marks the thread done and restores the button.
                Debug.traceException(nex);
            }
        }

        /**
         * Determine if a different index should be used
         **/
        private void getSearchIndex( Attributes index ) {

            // Changes "Search Index" in place only when "Search New Record Type" is ANY_CONTAINER
            // and both "Search Index" and "Search Filter" are present. It scans the filter entries
            // for five attribute ids, noting for three of them whether the operation was 24, the
            // code doSearch gives to values without '*', and then picks an index from the ids
            // seen.
            Debug.trace( "getSearchIndex" );

            final int ANY_CONTAINER = 106;

            int attributeID;

            boolean sawFirstName  = false;
            boolean sawLastName   = false;
            boolean sawDomain     = false;
            boolean domain_equal_on = false;
            boolean sawPOffice    = false;
            boolean sawExLastName = false;
            boolean poffice_equal_on = false;
            boolean exlast_equal_on  = false;

            // Zero means no index was picked, and the existing "Search Index" is kept.
            int newIndex = 0;

            try {

                //
                //  Retrieve relevant attributes
                //
                Attribute searchNewRecType = index.get( "Search New Record Type" );
                if( searchNewRecType != null ) {

                    Integer value = (Integer)searchNewRecType.get();

                    Debug.trace( "  recordType == " + value.intValue() );

                    if( value.intValue() == ANY_CONTAINER ) {

                        Attribute searchIndex = index.get( "Search Index" );
                        if( searchIndex != null ) {

                            value = (Integer)searchIndex.get();
                            int defaultIndex = value.intValue();
                            Debug.trace( "  defaultIndex == " + defaultIndex );

                            Attribute filter = index.get( "Search Filter" );
                            if( filter != null ) {

                                NamingEnumeration ne = filter.getAll();

                                if( ne != null ) {

                                    while( ne.hasMore() ) {
                                        Attributes attrs = (Attributes)ne.next();
                                        if( attrs != null ) {

                                            // get the ID of the attribute
                                            Attribute attrID = attrs.get( "Search Attribute ID" );
                                            if( attrID != null ) {
                                                value = (Integer)attrID.get();
                                                attributeID = value.intValue();
                                                Debug.trace( "  attribute ID: " + attributeID );

                                                // Ids not listed below are ignored and do not affect
                                                // the choice.
                                                switch( attributeID ) {

                                                   case 50035:
                                                       sawFirstName = true;
                                                   break;

                                                   case 50062:
                                                       sawLastName = true;
                                                   break;

                                                   case 50073:
                                                   {
                                                       sawDomain = true;
                                                       Attribute operation = attrs.get( "Search Operation" );
                                                       if( operation != null ) {
                                                          if( ((Integer)operation.get()).intValue() == 24 ) {
                                                             domain_equal_on = true;
                                                          }
                                                       }
                                                   }
                                                   break;

                                                   case 50091:
                                                   {
                                                       sawPOffice = true;
                                                       Attribute operation = attrs.get( "Search Operation" );
                                                       if( operation != null ) {
                                                          if( ((Integer)operation.get()).intValue() == 24 ) {
                                                             poffice_equal_on = true;
                                                          }
                                                       }
                                                   }
                                                   break;

                                                   case 50093:
                                                   {
                                                       sawExLastName = true;
                                                       Attribute operation = attrs.get( "Search Operation" );
                                                       if( operation != null ) {
                                                          int op = ((Integer)operation.get()).intValue();
                                                          if( op == 24 ) {
                                                             exlast_equal_on = true;
                                                          }
                                                       }
                                                   }
                                                   break;

                                                   default:
                                                   break;
                                                }
                                            }
                                        }
                                    }

                                    // pick the index that best fits the filter attributes seen
                                    if( sawFirstName ) {
                                        // Worked case: a filter on 50035 and 50062 alone gives
                                        // 248; add 50091 or 50093 and it gives 235. Only 50035
                                        // gives 250, and 50035 with 50091 gives 270.
                                        if( sawLastName ) {
                                            if( (!sawExLastName) && (!sawPOffice) ) {
                                                newIndex = 248;
                                            } else {
                                                newIndex = 235;
                                            }
                                        } else {
                                            if( (!sawExLastName) && (!sawPOffice) ) {
                                                newIndex = 250;
                                            } else {
                                                newIndex = 270;
                                            }
                                        }
                                    } else {
                                        // Without 50035 but with 50073: 249, unless the 50073
                                        // value used '*', in which case an exact 50093 entry gives
                                        // 276 or else an exact 50091 entry gives 275.
                                        if( sawDomain ) {
                                            newIndex = 249;
                                            if( !domain_equal_on ) {
                                                if( (sawExLastName) && (exlast_equal_on) ) {
                                                    newIndex = 276;
                                                } else if( (sawPOffice) && (poffice_equal_on) ) {
                                                    newIndex = 275;
                                                }
                                            }
                                        } else {
                                            // With neither 50035 nor 50073: 50093 gives 276, but
                                            // an exact 50091 entry wins with 275 when the 50093
                                            // value used '*'; 50091 alone gives 275. For example,
                                            // only 50091 = "Smith" gives 275.
                                            if( (sawExLastName) || (sawPOffice) ) {
                                                if( sawExLastName ) {
                                                    newIndex = 276;
                                                    if( (!exlast_equal_on) &&
                                                        (sawPOffice) &&
                                                        (poffice_equal_on) ) {
                                                        newIndex = 275;
                                                    }
                                                } else {
                                                    newIndex = 275;
                                                }
                                            }
                                        }
                                    }
                                }

                                Debug.trace( "  newIndex == " + newIndex );

                                // The index is written only when one was picked and it differs
                                // from the default read above; the put is the last step in the
                                // try, so a naming failure leaves the index unchanged.
                                if ( ( newIndex != 0 ) && ( newIndex != defaultIndex ) ) {
                                    index.put( "Search Index", new Integer( newIndex ) );
                                }
                            }
                        }
                    }
                }
            } catch(NamingException nex) {
                 Debug.traceException(nex);
            }
        }


        /**
         * Only sets the flag; the loop in doSearch checks it before each result, so one more row
         * may still be added.
         */
        public void stopSearch() {
            stopped = true;
        }

        /**
         * True once doSearch has returned, whether the search finished, was stopped or failed.
         */
        public boolean isDone() {
            return done;
        }
    }
}
