/*
 * Abstract base for table-style view pages. It adds a read-only text area listing the visible
 * column names and an edit-columns button, both enabled only while the columns radio button is
 * selected. The edit action opens a columns dialog on the folder's view settings and refreshes the
 * list when the dialog returns. Package-level static helpers build the checkbox grids, separator
 * headings and spinner rows that other view pages reuse.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.folderproperties.ColumnsDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public abstract class AdvancedViewByTableMode extends ViewByTableMode {

    /**
     * Read-only text area showing the visible column names, comma separated.
     */
    private JTextArea taColumns;
    private JButton btnEditColumn;

    protected AdvancedViewByTableMode(String userGUID,
            IFolder folder, ViewBySettings viewModesHandler) {
        super(userGUID, folder, viewModesHandler);
        taColumns = new GWTextArea(3, 10);
        // The button takes its label and behaviour from the action.
        btnEditColumn = new OrientableButton(new ActionEditColumns());
        init();
    }

    private void init() {
        taColumns.setEditable(false);
        // Keeps the button and text area enabled only while the columns option is selected.
        rbColumns.addItemListener(new ColumnsItemListener());
        propertyManager.addPropertyView(taColumns);
    }

    /**
     * Fills the column list before the base class loads its own controls.
     */
    public boolean loadProperties() {
        IViewDisplaySettings viewSettings = getFolderDisplaySettings().asViewDisplaySettings();
        taColumns.setText(
                AdvancedViewByTableMode.getColumnsAsString(viewSettings.getColumnAndSortInfo().getVisibleColumns()));
        return super.loadProperties();
    }

    static JPanel createCheckBoxesPanel(JCheckBox[][] cb) {
        // Grid size comes from the outer length and the first row's length, so at least one row is
        // required. Boxes are added row by row; for example, {{a,b},{c,d}} puts a and b on the
        // first line.
        JPanel p = new OrientablePanel(new GridLayout(cb.length, cb[0].length, 5, 5));
        for (JCheckBox[] rows : cb) {
            for (JCheckBox row : rows) {
                p.add(row);
            }
        }
        return p;
    }

    /**
     * The label keeps its natural width, and the separator takes all remaining width (`weightx` 1)
     * after a 5-pixel gap.
     */
    static JPanel createLabelWithSeparator(String label) {
        JPanel p = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        p.add(new OrientableLabel(label), gbc);
        gbc.gridx++;
        gbc.weightx = 1;
        gbc.insets.left = 5;
        p.add(new JSeparator(), gbc);
        return p;
    }

    /**
     * The spinner keeps its natural width, and the label after it takes the rest.
     */
    static JPanel createSpinnerWithLabel(JSpinner spn, JLabel label) {
        JPanel p = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        p.add(spn, gbc);
        gbc.gridx++;
        gbc.weightx = 1;
        gbc.insets.left = 5;
        p.add(label, gbc);

        return p;
    }

    /**
     * The scrolled column list takes all spare space; the button sits below it at the line end,
     * unstretched.
     */
    protected JPanel createColumnsPanel() {
        JPanel p = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        p.add(new OrientableScrollPane(taColumns), gbc);
        gbc.gridy++;
        gbc.insets.top = 10;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.FIRST_LINE_END;
        gbc.fill = GridBagConstraints.NONE;
        p.add(btnEditColumn, gbc);
        return p;
    }

    private class ColumnsItemListener implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            boolean enabled = rbColumns.isSelected();
            btnEditColumn.setEnabled(enabled);
            taColumns.setEnabled(enabled);
        }
    }

    private class ActionEditColumns extends AbstractAction {

        private ActionEditColumns() {
            super(StringResources.EDIT_COLUMNS_D);
        }

        public void actionPerformed(ActionEvent e) {
            // Assumes the button's window is a `JDialog`; any other window type makes the cast
            // fail.
            JDialog parentDialog = (JDialog) SwingUtilities.getWindowAncestor(btnEditColumn);
            IViewDisplaySettings viewSettings = folderDisplaySettings.asViewDisplaySettings();
            ColumnsDialog columnsDialog = new ColumnsDialog(parentDialog, viewSettings, folder.isContactsFolder());
            // The column text is re-read after `showMe` returns, so changes the dialog made to
            // `viewSettings` appear in the list.
            columnsDialog.showMe();
            taColumns.setText(AdvancedViewByTableMode.getColumnsAsString(viewSettings.getColumnAndSortInfo().getVisibleColumns()));
        }
    }

    /**
     * returns columns as string
     */
    public static String getColumnsAsString(IColumnFieldInfo[] columns) {
        // Joins the names with ", " and no trailing separator; for example, two columns Subject
        // and From give "Subject, From", and an empty array gives an empty string.
        StringBuilder sb = new StringBuilder();
        int len = columns.length;
        for (int i = 0; i < len; i++) {
            sb.append(columns[i].getName());
            if (i < len - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }
}
