/*
 * Builds one condition row of the rules filter editor: a field combo box, a centre pane and an
 * operator button, laid out in a BorderLayout. The combo lists the filter's recently used fields,
 * then the row's own field if it was not among them, and always ends with an "All Fields" entry.
 * Choosing a field swaps the disabled placeholder pane for that field's condition pane, while
 * choosing "All Fields" opens a field picker. getRowPaneInfo then reads back the chosen field's
 * row info together with the operator. A null rowInfo means a new, empty row, whose field popup
 * opens by itself once the row is first shown.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.ActionList;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.log4j.Logger;

/**
 * This panel is composed from four parts: "Field list", "Operator", "Value", and
 * Add/Insert/ Delete panels
 */
/* package */class RowPane extends OrientablePanel {
    /**
     * Declared but not used by any code here.
     */
    private static Logger logger = Logger.getLogger(RowPane.class);

    /**
     * Disabled while the placeholder pane is shown and enabled once a real field's condition pane
     * is in place.
     */
    private OperatorButton btnOperator;

    /**
     * Its last item is always the "All Fields" entry, and RPItemListener relies on this to tell
     * that entry from a real field.
     */
    private JComboBox     cbFields = new OrientableComboBox();

    private ActionList    actionList;

    /**
     * Set on the first ancestorAdded call, so the automatic popup opens at most once, even if the
     * row is later removed and added again.
     */
    private boolean       isAdded;

    private Filter        filter;

    /**
     * Null for a new row; otherwise the existing condition that buildUI preselects.
     */
    private Filter.RowInfo rowInfo;

    private String        userGuid;

    public RowPane(ActionList actionList, Filter filter, Filter.RowInfo rowInfo) {
        this.actionList = actionList;
        this.rowInfo = rowInfo;
        this.filter = filter;

        userGuid = ControlsUtils.getUserGuid(actionList);

        setLayout(new BorderLayout(5, 0));

        buildUI();

        cbFields.addAncestorListener(new AncestorListener() {
            /**
             * Called when the field list is added to its ancestor. The first
             * time, the field popup is shown for a new row.
             */
            public void ancestorAdded(AncestorEvent event) {
                if (isAdded) {
                    return;
                }

                isAdded = true;
                // Deferred to a later event-queue pass so that the popup opens after the row has
                // been laid out and shown, not while it is still being attached.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (RowPane.this.rowInfo == null) {
                            // a new row has no field yet, so let the user pick one
                            showPopup();
                        }
                    }
                });
            }

            public void ancestorRemoved(AncestorEvent event) {
            }

            public void ancestorMoved(AncestorEvent event) {
            }
        });

    }

    /**
     * showPopup on cbFields to allow user pick a field to filter on
     */
    private void showPopup() {
        cbFields.requestFocus();
        cbFields.showPopup();
    }

    /**
     * @param operator
     *            operator to be set for this row
     */
    public void setRowOperator(int operator) {
        btnOperator.setOperator(operator);
    }

    /**
     * Build up the field list, operator, text entry etc... user interface this
     * panel
     */
    private void buildUI() {
        btnOperator = new OperatorButton(actionList.getAction(ActionKey.SHOW_CONDITION_POPUP));
        btnOperator.setHorizontalTextPosition(SwingConstants.LEADING);

        // we want all Operator's button in this conditon dialog has same
        // preferred size. This call makes it.
        UIUtils.setButtonPreferedSize(btnOperator, new String[] { StringResources.AND,
                StringResources.OR, StringResources.INSERT_ROW, StringResources.DELETE_ROW,
                StringResources.NEW_GROUP, StringResources.END });

        AbstractConditionField conditionField = null;

        // create field item from most recent used filter fields
        Filter.FilterData[] items = filter.getRecentlyUsedFields();
        for (int n = 0; n < items.length; ++n) {
            Filter.FilterData fd = items[n];
            AbstractConditionField field = AbstractConditionField.createConditionField(fd, filter,
                    userGuid);
            // Fields are matched by id, not by object identity, so the row's saved field is found
            // even though createConditionField builds a new object for each item.
            if (rowInfo != null && rowInfo.getField().getId() == fd.getId()) {
                conditionField = field;
            }

            cbFields.addItem(field);
        }

        // The row's field is not among the recent ones, so it is appended here, which keeps it
        // ahead of the "All Fields" entry added next.
        if (conditionField == null && rowInfo != null) {
            conditionField = AbstractConditionField.createConditionField(rowInfo.getField(),
                    filter, userGuid);
            cbFields.addItem(conditionField);
        }

        cbFields.addItem(StringResources.ALL_FIELDS_C);

        add(cbFields, BorderLayout.BEFORE_LINE_BEGINS);

        // Starts with the placeholder pane in the centre; the selection below replaces it when the
        // row already has a field.
        buildDefaultPane();

        add(btnOperator, BorderLayout.AFTER_LINE_ENDS);

        // 5-pixel distance between components of this panel
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // start with no field selected
        cbFields.setSelectedItem(null);

        // The listener is attached only after the null selection above, so clearing the selection
        // fires no event; the selection below does fire one, and that event installs the field's
        // condition pane.
        cbFields.addItemListener(new RPItemListener());

        if (rowInfo != null) {
            if (conditionField != null) {
                // The row info is handed to the field before it is selected, because selecting it
                // makes the listener add that field's condition pane.
                conditionField.setRowInfo(rowInfo);
            }
            cbFields.setSelectedItem(conditionField);
            btnOperator.setOperator(rowInfo.getRowOperator());
        }
    }

    /**
     * @return row info of the selected field, or null if no field is selected
     */
    public RowPaneInfo getRowPaneInfo() {
        // If the "All Fields" string or nothing is selected, the instanceof check fails and the
        // method returns null.
        Object item = cbFields.getSelectedItem();
        if (item instanceof AbstractConditionField) {
            AbstractConditionField field = (AbstractConditionField) item;
            RowPaneInfo rowInfo = field.getRowInfo();
            // The operator lives on the button, not the field, so it is copied into the row info
            // on each call.
            rowInfo.setRowOperator(btnOperator.getOperator());

            return rowInfo;
        }

        return null;
    }

    private void buildDefaultPane() {
        JPanel leftPanel = new OrientablePanel(new BorderLayout(5, 0));
        JButton btnAddOrInsertOrDelete = new OrientableButton(
                ImageResources.ADV_FILTER_UP_DOWN);
        btnAddOrInsertOrDelete.setEnabled(false);
        leftPanel.add(btnAddOrInsertOrDelete, BorderLayout.BEFORE_LINE_BEGINS);

        GWTextField tfDefault = new GWTextField();
        tfDefault.setEditable(false);
        leftPanel.add(tfDefault, BorderLayout.CENTER);

        add(leftPanel, BorderLayout.CENTER);
        btnOperator.setEnabled(false);
        updateUI();
    }

    /**
     * Removes the first panel component so the row can be rebuilt.
     */
    private void removeAllButButton() {
        // Only the first JPanel child, the centre pane, is removed; the loop stops at once, since
        // removing a child shifts the indices that follow.
        for (int n = 0, count = getComponentCount(); n < count; ++n) {
            if (getComponent(n) instanceof JPanel) {
                remove(getComponent(n));
                break;
            }
        }
        updateUI();
    }

    /**
     * Not installed as the renderer of any combo box in this code.
     */
    private static class RPListRenderrer extends DefaultListCellRenderer {

        public RPListRenderrer() {
            setBackground(Color.white);
            setForeground(Color.white);
            setOpaque(true);
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            Component ret = super.getListCellRendererComponent(list, value, index, isSelected,
                    cellHasFocus);

            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }

            if (index == list.getModel().getSize() - 1) {
                setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.BLACK));
            }

            return ret;
        }

    }

    // if All Fields is chosen then show the dialog and let the user pick another field.
    private class RPItemListener implements ItemListener {

        public void itemStateChanged(final ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                final JComboBox cb = (JComboBox) e.getSource();

                // The last index is the "All Fields" entry. For example, with two recent fields
                // the items are 0, 1 and 2, so selecting index 2 opens the dialog.
                if (cb.getSelectedIndex() == cb.getItemCount() - 1) {
                    // The cast requires the row to sit inside a JDialog; any other top-level
                    // ancestor throws ClassCastException.
                    AllFilterFieldsDialog dialog = new AllFilterFieldsDialog(
                            (JDialog) getTopLevelAncestor(), filter);
                    // The combo stays disabled while the dialog is open and is enabled again in
                    // both outcomes.
                    cb.setEnabled(false);
                    dialog.showMe();

                    if (dialog.isActionCompleteSuccessfully()) {
                        AbstractConditionField field = AbstractConditionField
                                .createConditionField(dialog.getSelectedField(), filter, userGuid);
                        // Inserting at itemCount - 1 puts the picked field just before "All
                        // Fields", which keeps that entry last; the selection on the next line
                        // fires this listener again and takes the else branch.
                        cb.insertItemAt(field, cb.getItemCount() - 1);
                        cb.setSelectedItem(field);
                        cb.setEnabled(true);
                    } else {
                        cb.setEnabled(true);
                        // Cancelling clears the selection, so the row does not stay on "All
                        // Fields", and then the popup reopens on a later event pass so the user
                        // can pick again.
                        cb.setSelectedItem(null);

                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                showPopup();
                            }
                        });
                    }
                } else {
                    // The old centre pane, whether the placeholder or a previous field's pane, is
                    // removed before the new one is added, so the centre never holds two panes.
                    removeAllButButton();

                    if (e.getItem() instanceof AbstractConditionField) {
                        AbstractConditionField field = (AbstractConditionField) e.getItem();
                        add(field.getConditionPane(), BorderLayout.CENTER);
                        btnOperator.setEnabled(true);
                        updateUI();
                    } else {
                        buildDefaultPane();
                    }
                }
            }
        }
    }
}
