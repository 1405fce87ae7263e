/*
 * Modal dialog for editing an ordered list of named calendar views and choosing simple or extended
 * navigation. It edits a copy of the caller's PropertiesViewList, which an inner two-column table
 * model (name, view item) reads directly. The move, new, edit and delete actions change that copy,
 * call fireTableDataChanged and then restore a row selection. New and edit both collect their
 * values through NewViewListItemDialog. Callers call showDialog, which blocks while the modal
 * dialog is shown and returns whether OK was processed, and then read getButtonList and getView.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties;

import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;

public class CalendarViewPropertiesDialog extends OkCancelDialog {

    private GWTable table;
    /**
     * Working copy built in buildUI. The list passed to the constructor is not edited; callers get
     * the result back through getButtonList.
     */
    private PropertiesViewList itemList;
    private OrientableButton btnMoveUp, btnMoveDown, btnEdit, btnDelete;
    private OrientableRadioButton rbtnSimple, rbtnExtended;

    /**
     * Values taken by the constructors' view argument and returned by getView. getView reports
     * VIEW_EXTENDED whenever the simple button is not selected.
     */
    public static final int VIEW_SIMPLE = 0;
    public static final int VIEW_EXTENDED = 1;

    /**
     * Both constructors differ only in the type of parent window and share buildUI.
     */
    public CalendarViewPropertiesDialog(JFrame parent, PropertiesViewList itemList, int view) {
        super(parent);
        buildUI(itemList, view);
    }

    public CalendarViewPropertiesDialog(JDialog parent, PropertiesViewList itemList, int view) {
        super(parent);
        buildUI(itemList, view);
    }

    private void buildUI(PropertiesViewList itemList, int view) {

        // The copy must exist before initTable, because the table model reads itemList as soon as
        // the table is created.
        this.itemList = new PropertiesViewList(itemList);

        initTable();
        JPanel cp = (JPanel) getContentPane();
        cp.setLayout(new BorderLayout(5, 5));

        OrientableScrollPane sp = new ColoredScrollPane(table);
        OrientableLabel label = new OrientableLabel(StringResources.VIEW_LIST);
        label.setLabelFor(sp);


        cp.add(sp, BorderLayout.CENTER);
        cp.add(label, BorderLayout.NORTH);
        cp.add(buildButtonPanel(), BorderLayout.LINE_END);
        cp.add(buildRBtnPanel(), BorderLayout.SOUTH);

        // Fixes the list width at 200 pixels and takes the height the table asks for, so pack
        // sizes the dialog around it.
        sp.setPreferredSize(new Dimension(200, table.getPreferredSize().height));

        cp.setBorder(new EmptyBorder(10, 10, 10, 10));

        setTitle(StringResources.CALENDAR_VIEW_PROPERTIES);
        pack();
        setModal(true);
        // Overrides the default selection made in buildRBtnPanel with the caller's view.
        rbtnSimple.setSelected(view == VIEW_SIMPLE);
        rbtnExtended.setSelected(view == VIEW_EXTENDED);

        setLocationRelativeTo(null);
        // With a single item, the move and delete buttons are disabled but edit stays enabled.
        // With no items, all four are off. For example, size 1 gives setEnableButtons(false), and
        // then only btnEdit is switched back on.
        setEnableButtons(this.itemList.size() > 1);
        if (this.itemList.size() == 1) {
            btnEdit.setEnabled(true);
        }
    }

    private JPanel buildButtonPanel() {
        JPanel p = new OrientablePanel(new BorderLayout());
        // Seven rows: OK, Cancel and the five list buttons, in the order they are added below.
        JPanel p1 = new OrientablePanel(new GridLayout(7, 1, 5, 5));

        btnMoveUp = new OrientableButton(StringResources.MOVE_UP);
        btnMoveDown = new OrientableButton(StringResources.MOVE_DOWN);
        OrientableButton btnNew = new OrientableButton(StringResources.NEW_D);
        btnEdit = new OrientableButton(StringResources.EDIT_D);
        btnDelete = new OrientableButton(StringResources.DELETE);

        btnMoveUp.addActionListener(new MoveUpAction());
        btnMoveDown.addActionListener(new MoveDownAction());
        btnNew.addActionListener(new NewItemAction());
        btnEdit.addActionListener(new EditItemAction());
        btnDelete.addActionListener(new DeleteItemAction());

        p1.add(getBtnOk());
        p1.add(getBtnCancel());

        p1.add(btnMoveUp);
        p1.add(btnMoveDown);
        p1.add(btnNew);
        p1.add(btnEdit);
        p1.add(btnDelete);


        // Placed at NORTH so the grid keeps its preferred height instead of stretching down the
        // side.
        p.add(p1, BorderLayout.NORTH);
        return p;
    }

    private JPanel buildRBtnPanel() {
        JPanel p = new OrientablePanel(new BorderLayout());

        JPanel p1 = new OrientablePanel(new BorderLayout(15, 0));

        rbtnSimple = new OrientableRadioButton(StringResources.SIMPLE_NAVIGATION);
        rbtnExtended = new OrientableRadioButton(StringResources.EXTENDED_NAVIGATION);


        // The group makes the two navigation choices mutually exclusive.
        ButtonGroup group = new ButtonGroup();
        group.add(rbtnSimple);
        group.add(rbtnExtended);

        p1.add(rbtnSimple, BorderLayout.LINE_START);
        p1.add(rbtnExtended, BorderLayout.LINE_END);

        p.add(p1, BorderLayout.LINE_START);
        // Default only; buildUI replaces it from its view argument.
        rbtnSimple.setSelected(true);

        return p;
    }

    private void initTable() {
        table = new ExtendedGWTable(new TableModel());
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Row 0 is selected only when there are rows, since JTable rejects a selection interval
        // outside its row range.
        if (itemList.size() != 0) {
            table.setRowSelectionInterval(0, 0);
        }
        table.setShowGrid(false);
    }

    public PropertiesViewList getButtonList() {
        return itemList;
    }

    public int getView() {
        if (rbtnSimple.isSelected()) {
            return VIEW_SIMPLE;
        } else {
            return VIEW_EXTENDED;
        }
    }

    /**
     * setVisible blocks here because the dialog was made modal. The return value comes from the OK
     * handling in OkCancelDialog.
     */
    public boolean showDialog() {
        setLocationRelativeTo(getParent());
        setVisible(true);
        return isOkActionProcessed();
    }

    /**
     * Covers the four list buttons only; New, OK and Cancel stay enabled.
     */
    private void setEnableButtons(boolean enable) {
        btnMoveDown.setEnabled(enable);
        btnMoveUp.setEnabled(enable);
        btnDelete.setEnabled(enable);
        btnEdit.setEnabled(enable);
    }

    /**
     * No copy of the data is held, so every change to itemList must be followed by
     * fireTableDataChanged for the table to show it.
     */
    private class TableModel extends AbstractTableModel {

        public int getRowCount() {
            return itemList.size();
        }

        public int getColumnCount() {
            return 2;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            if (columnIndex == 0) {
                return itemList.getName(rowIndex);
            } else if (columnIndex == 1) {
                // Column 1 holds the item itself; its toString gives the view label.
                return itemList.getListItem(rowIndex);
            }

            return null;
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        public String getColumnName(int column) {
            if (column == 0) {
                return StringResources.NAME;
            } else if (column == 1) {
                return StringResources.VIEW;
            }
            return null;
        }
    }

    /**
     * Swaps the selected row with the one above. Nothing happens when row 0 is selected or no row
     * is selected (-1). For example, row 2 swaps with row 1, and row 1 becomes selected, so the
     * same item stays selected as it moves.
     */
    private class MoveUpAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            int rowIndex = table.getSelectedRow();
            if (rowIndex > 0) {
                itemList.changeItems(rowIndex, rowIndex - 1);
                ((TableModel) table.getModel()).fireTableDataChanged();
                table.setRowSelectionInterval(rowIndex - 1, rowIndex - 1);
            }
        }
    }

    private class MoveDownAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            int rowIndex = table.getSelectedRow();
            // The last row cannot move down. With 4 items, row 3 fails 3 < 3, and -1 (no
            // selection) is excluded.
            if (rowIndex > -1 && rowIndex < itemList.size() - 1) {
                itemList.changeItems(rowIndex, rowIndex + 1);
                ((TableModel) table.getModel()).fireTableDataChanged();
                table.setRowSelectionInterval(rowIndex + 1, rowIndex + 1);
            }
        }
    }

    private class NewItemAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {

            // Starts from an empty name with the daily view, so the dialog opens with OK disabled
            // until a name is typed.
            NewViewListItemDialog dlg = new NewViewListItemDialog(CalendarViewPropertiesDialog.this, new PropertiesViewListItem("", CalendarViewType.DAILY));
            if (dlg.showDialog()) {

                // New entries are always appended, which is why the last row is selected
                // afterwards.
                itemList.add(dlg.getName(), dlg.getView());
                ((TableModel) table.getModel()).fireTableDataChanged();
                table.setRowSelectionInterval(itemList.size() - 1, itemList.size() - 1);
                setEnableButtons(itemList.size() > 1);
            }
        }
    }

    private class DeleteItemAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            // -1 means no row is selected, so there is nothing to delete.
            int row = table.getSelectedRow();
            if (row == -1) {
                return;
            }

            itemList.remove(row);

            try {
                ((TableModel) table.getModel()).fireTableDataChanged();
            } catch (IllegalArgumentException iae) {
                // When the refresh throws, the last remaining row is reselected, if any rows
                // remain.
                if (itemList.size() != 0) {
                    table.setRowSelectionInterval(itemList.size() - 1, itemList.size() - 1);
                }
            }

            // Reapplies the rule from buildUI. For example, going from 2 items to 1 disables move
            // and delete but keeps edit.
            setEnableButtons(itemList.size() > 1);

            if (itemList.size() == 1) {
                btnEdit.setEnabled(true);
            }
        }
    }

    private class EditItemAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            int row = table.getSelectedRow();
            if (row == -1) {
                return;
            }


            // The dialog starts from the selected item's current name and view. The list is
            // changed only if OK is pressed, through setName and setView on the same row.
            NewViewListItemDialog dlg = new NewViewListItemDialog(CalendarViewPropertiesDialog.this, itemList.getListItem(row));
            if (dlg.showDialog()) {

                itemList.setName(row, dlg.getName());
                itemList.setView(row, dlg.getView());
                ((TableModel) table.getModel()).fireTableDataChanged();

            }

        }
    }
}
