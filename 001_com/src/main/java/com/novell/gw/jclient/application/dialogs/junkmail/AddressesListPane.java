/*
 * Holds one junk-mail list in a panel: two checkboxes filter addresses and domains, New, Edit and
 * Delete buttons and two subclass-chosen move buttons act on the selected row, and a
 * single-selection table with a total count shows the entries. The table model and every action
 * work on the same JunkMailList object. Each edit changes that list directly, calls changed() to
 * notify changesListener, and then calls updateTableSelection. That method fires a full data
 * change, restores a selection near the last one the user picked and refreshes the count.
 * Subclasses supply the two move actions and the comment shown in the status row.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.syreren.utils.OS;
import com.novell.gw.engine.JunkMailList;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

abstract class AddressesListPane extends OrientablePanel {
    private static Logger logger = Logger.getLogger(AddressesListPane.class);

    private JCheckBox cbAddresses = new OrientableCheckBox(StringResources.ADDRESSES);
    private JCheckBox cbDomains = new OrientableCheckBox(StringResources.DOMAINS);
    private JButton btnNew;
    private JButton btnEdit;
    private JButton btnDelete;
    private JButton btnTop;
    private JButton btnBottom;
    private JTable tableEntries;
    private JunkTableModel model;
    private JLabel lbCount = new OrientableLabel("0");
    /**
     * The list shown and edited here. The table model wraps the same object, so changes made to it
     * show up after a data-changed event.
     */
    private JunkMailList junkMailList;
    /**
     * The last non-negative row selected. It survives the selection being cleared, so
     * updateTableSelection can pick the same index again.
     */
    private int rowSelected = 0;
    /** Told of each change made to the list (New, Edit, Delete, the moves): the dialog then offers Apply. */
    ActionListener changesListener;

    /**
     * The model must exist before buildUI, because createTable wraps it in the table.
     */
    public AddressesListPane(JunkMailList aJunkMailList) {
        junkMailList = aJunkMailList;
        model = new JunkTableModel(junkMailList);
        buildUI();
        updateCount();
        // Each time the pane becomes visible, the table is re-read from the list and a selection
        // is restored.
        addComponentListener(new ComponentAdapter() {

            public void componentShown(ComponentEvent e) {
                updateTableSelection();
            }
        });
    }

    /** Creates the action for the top move button */
    protected abstract AbstractAction createTopMoveAction();

    /** Creates the action for the bottom move button */
    protected abstract AbstractAction createBottomMoveAction();

    /** Returns comment string for pane */
    protected abstract String getPaneComment();

    private void buildUI() {
        setBorder(new EmptyBorder(5, 10, 10, 10));

        // Both checkboxes share one listener. setSelected fires no ActionEvent, so selecting them
        // here does not run applyFilter and the list's filter is left as it was.
        ActionListener applyFilterListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                applyFilter();
            }
        };
        cbAddresses.addActionListener(applyFilterListener);
        cbDomains.addActionListener(applyFilterListener);
        cbAddresses.setSelected(true);
        cbDomains.setSelected(true);

        btnNew = new JButton(new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                addNewEntry();
            }
        });
        btnEdit = new JButton(new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                editSelectedEntry();
            }
        });
        btnDelete = new JButton(new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                deleteEntry();
            }
        });
        btnNew.setText(StringResources.NEW_D);
        btnEdit.setText(StringResources.EDIT_D);
        btnDelete.setText(StringResources.DELETE);
        // Mnemonics are set only on systems other than macOS.
        if (!OS.isMacOS()) {
            btnNew.setMnemonic(StringResources.getMnemonic(StringResources.NEW_D));
            btnEdit.setMnemonic(StringResources.getMnemonic(StringResources.EDIT_D));
            btnDelete.setMnemonic(StringResources.getMnemonic(StringResources.DELETE));
        }
        // These abstract factories run during this superclass constructor, before any subclass
        // constructor body, so implementations must not rely on subclass state.
        btnTop = new JButton(createTopMoveAction());
        btnBottom = new JButton(createBottomMoveAction());
        // Edit, Delete and the move buttons start disabled. The table's selection listener enables
        // them once a row is selected.
        btnEdit.setEnabled(false);
        btnDelete.setEnabled(false);
        btnTop.setEnabled(false);
        btnBottom.setEnabled(false);

        // The table must exist before the layout below wraps it in a scroll pane.
        createTable();

        setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        // gridx stays RELATIVE, so row 0 fills left to right: label, checkboxes, New, Edit,
        // Delete, then the move panel, which takes weightx 1.0 and so absorbs the spare width.
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridy = 0;
        constraints.insets.top = 5;
        constraints.insets.right = 7;
        add(new OrientableLabel(StringResources.SHOW_C), constraints);

        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.insets.right = 10;
        constraints.weightx = 0.0;
        add(createChecksPanel(), constraints);

        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets.right = 10;
        constraints.weightx = 0.0;
        add(btnNew, constraints);
        add(btnEdit, constraints);
        add(btnDelete, constraints);

        constraints.insets.right = 0;
        constraints.weightx = 1.0;
        add(createMoveButtonsPanel(), constraints);

        // Row 1 holds the table, spanning every column and taking all spare height. Row 2 holds
        // the status panel.
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridy++;
        constraints.insets.top = 10;
        constraints.insets.bottom = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        OrientableScrollPane scrollPane = new OrientableScrollPane(tableEntries);
        scrollPane.getViewport().setBackground(Color.WHITE);
        add(scrollPane, constraints);

        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridy++;
        constraints.insets.top = 0;
        constraints.insets.bottom = 0;
        constraints.weighty = 0.0;
        add(createStatusPanel(), constraints);
    }

    private void createTable() {
        tableEntries = new GWTable(model);
        tableEntries.setModel(model);
        model.setTableHeader(tableEntries.getTableHeader());
        tableEntries.setDefaultRenderer(Object.class, new OrientableTableCellRenderer());
        tableEntries.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableEntries.setShowGrid(false);
        JTableHeader header = tableEntries.getTableHeader();
        header.setReorderingAllowed(false);
        // The four buttons follow whether any row is selected. rowSelected is updated only for a
        // real row, so a cleared selection, as after fireTableDataChanged, keeps the last index
        // for updateTableSelection.
        tableEntries.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                boolean b = tableEntries.getSelectedRow() > -1;
                btnEdit.setEnabled(b);
                btnDelete.setEnabled(b);
                btnTop.setEnabled(b);
                btnBottom.setEnabled(b);
                int row = tableEntries.getSelectedRow();
                if (row != -1) {
                    rowSelected = row;
                }
            }
        });
        if (OS.isMacOS()) {
            // On macOS the header height is the font size plus 10.
            Dimension dims = new Dimension(20, PLAFChanger.getFontSize() + 10);
            header.setSize(dims);
            header.setPreferredSize(dims);
            header.setMinimumSize(dims);
        }
        // Column 0 is a fixed 22-pixel icon column drawn by IconRenderer, and column 3 is limited
        // to 50 to 100 pixels. The model must therefore have at least four columns.
        header.getColumnModel().getColumn(0).setCellRenderer(new IconRenderer());
        TableColumnModel columnModel = tableEntries.getColumnModel();
        TableColumn firstColumn = columnModel.getColumn(0);
        firstColumn.setMaxWidth(22);
        firstColumn.setMinWidth(22);
        firstColumn.setResizable(false);
        firstColumn = columnModel.getColumn(3);
        firstColumn.setMaxWidth(100);
        firstColumn.setMinWidth(50);
        tableEntries.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double click opens the edit dialog for the selected row.
                if (OS.isDoubleClick(e)) editSelectedEntry();
            }
        });
        // The first refresh selects row 0 when the list is not empty.
        updateTableSelection();
    }

    private JPanel createChecksPanel() {
        JPanel panel = new OrientablePanel();
        // The negative row count is ignored in favour of the single column, so the checkboxes
        // stack vertically.
        panel.setLayout(new GridLayout(-1, 1, 0, 0));
        panel.add(cbAddresses);
        panel.add(cbDomains);
        return panel;
    }

    private JPanel createMoveButtonsPanel() {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        // Both move buttons share column 0 and fill it horizontally, so they stack with equal
        // widths.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        panel.add(btnTop, constraints);
        panel.add(btnBottom, constraints);
        return panel;
    }

    private JPanel createStatusPanel() {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.gridx = 0;
        constraints.gridy = 0;
        panel.add(new OrientableLabel(StringResources.TOTAL));
        constraints.anchor = GridBagConstraints.LINE_END;
        constraints.gridx = 0;
        constraints.gridy = 1;
        // The count sits below the Total label at column 0. An etched 2 by 40 separator spans both
        // rows in column 1, and the comment label fills column 2.
        panel.add(lbCount, constraints);
        JPanel panelSeparator = new OrientablePanel();
        panelSeparator.setBorder(BorderFactory.createEtchedBorder());
        Dimension dims = new Dimension(2, 40);
        panelSeparator.setPreferredSize(dims);
        panelSeparator.setMinimumSize(dims);
        panelSeparator.setMaximumSize(dims);
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridheight = 2;
        constraints.insets.left = 10;
        constraints.insets.right = 10;
        constraints.weighty = 1.0;
        panel.add(panelSeparator, constraints);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 2;
        constraints.gridheight = 1;
        constraints.insets.left = 0;
        constraints.insets.right = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        panel.add(new HTMLLabel(getPaneComment()), constraints);
        return panel;
    }

    private void addNewEntry() {
        // An empty starting text and no title give the New dialog. Null means the user cancelled.
        String data = AddNewEntryDialog.show(this, "");
        if (data != null) {
            int result = junkMailList.addItem(data);
            // Only a result other than -1 counts as a change and triggers the notification and
            // refresh.
            if (result != -1) {
                changed();
                updateTableSelection();
            }
        }
    }

    private void editSelectedEntry() {
        int row = tableEntries.getSelectedRow();
        // The table's selected row index is used directly as the index into the list.
        String oldData = junkMailList.getItemAddress(row);
        String data;
        // entries without '@' are domains (type 2), others addresses (type 1)
        if (oldData.indexOf('@') == -1) {
            data = AddNewEntryDialog.show(this, oldData, 2);
        } else {
            data = AddNewEntryDialog.show(this, oldData, 1);
        }
        if (data != null) {
            // An edit is a delete followed by an add. If the new text is not added (-1), the old
            // text is added back so the entry is not lost. The change is reported either way.
            junkMailList.deleteItem(row);
            if (junkMailList.addItem(data) == -1) {
                junkMailList.addItem(oldData);
            }
            changed();
            tableEntries.invalidate();
            updateTableSelection();
        }
    }

    private void deleteEntry() {
        // After the delete, the refresh clears the selection. rowSelected still holds the deleted
        // index, so the row that moved up into it is selected. For example, deleting row 4 of 5
        // leaves 4 rows, and 4 >= 4 selects row 3.
        junkMailList.deleteItem(tableEntries.getSelectedRow());
        changed();
        updateTableSelection();
    }

    private void changed() {
        // The listener receives a null event, so it must not read the event.
        if (changesListener != null)
            changesListener.actionPerformed(null);
    }

    /**
     * Moves the selected entry with moveItem using a fixed type code: 1 for MoveToTrustAction, 2
     * for MoveToBlockAction and 3 for MoveToJunkAction. Afterwards the change is reported and the
     * table refreshed.
     */
    private abstract class MoveEntryAction extends AbstractAction {
        private int type;

        public MoveEntryAction(int aType, String name) {
            super(name);
            this.type = aType;
        }

        public void actionPerformed(ActionEvent e) {
            int row = tableEntries.getSelectedRow();
            junkMailList.moveItem(row, type);
            changed();
            updateTableSelection();
        }
    }

    protected final class MoveToTrustAction extends MoveEntryAction {
        public MoveToTrustAction() {
            super(1, StringResources.MOVE_TO_TRUST);
        }
    }

    protected final class MoveToBlockAction extends MoveEntryAction {
        public MoveToBlockAction() {
            super(2, StringResources.MOVE_TO_BLOCK);
        }
    }

    protected final class MoveToJunkAction extends MoveEntryAction {
        public MoveToJunkAction() {
            super(3, StringResources.MOVE_TO_JUNK);
        }
    }

    /** Filter: 0 = all, 1 = addresses, 2 = domains, 8 = none. */
    private void applyFilter() {
        int addressTypeFilter = 0;
        if (cbAddresses.isSelected() && cbDomains.isSelected()) {
            addressTypeFilter = 0;
        } else if (cbDomains.isSelected()) {
            addressTypeFilter = 2;
        } else if (cbAddresses.isSelected()) {
            addressTypeFilter = 1;
        } else {
            addressTypeFilter = 8;
        }
        logger.debug("addressTypeFilter: " + addressTypeFilter);
        // The filter is stored in the list itself, and the refresh below makes the table re-read
        // it.
        junkMailList.setAddressTypeFilter(addressTypeFilter);
        updateTableSelection();
    }

    public void updateTableSelection() {
        AbstractTableModel model = (AbstractTableModel) tableEntries.getModel();
        // A full data change also clears the table's selection, which disables the buttons until a
        // row is selected again below.
        model.fireTableDataChanged();
        int selectedRow = tableEntries.getSelectedRow();
        int rowCount = tableEntries.getRowCount();
        if ((rowCount != 0) && (selectedRow == -1)) {
            // The remembered row is clamped to the last row. For example, with rowSelected 7 and 3
            // rows, row 2 is selected. An empty table stays unselected.
            int selectNearestRow = (rowSelected >= rowCount) ? (rowCount - 1) : rowSelected;
            tableEntries.setRowSelectionInterval(selectNearestRow, selectNearestRow);
        }
        updateCount();
    }

    private void selectNearestRow(int selectedRow) {
        if (selectedRow >= junkMailList.getSize()) selectedRow--;
        if (selectedRow >= 0) {
            tableEntries.setRowSelectionInterval(selectedRow, selectedRow);
        }
    }

    private void updateCount() {
        // Counts the table's rows as reported by the model, not junkMailList.getSize().
        lbCount.setText(String.valueOf(tableEntries.getRowCount()));
    }

    /** Renders the icon column of the entries table. */
    private static class IconRenderer extends OrientableLabel implements TableCellRenderer {

        public IconRenderer() {
            super();
            setBorder(new EmptyBorder(0, 5, 0, 3));
        }

        /*
         * (non-Javadoc)
         *
         * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
         *      java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (value instanceof Icon) {
                setIcon((Icon) value);
            } else {
                setIcon(null);
            }
            return this;
        }
    }
}
