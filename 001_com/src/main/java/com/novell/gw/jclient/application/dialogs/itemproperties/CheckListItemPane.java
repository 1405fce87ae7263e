/*
 * Builds a panel for editing an item's checklist state: a completed checkbox plus an optional due
 * date shown in a read-only text field and changed only through a date-picker button. The two
 * nested actions share the pane's fields directly: one toggles the due-date controls when the
 * activation box is clicked, the other opens the picker and writes the chosen date back to the
 * pane. setGWItem loads the controls from an item, and getCheckListProperties reads them back into
 * a properties object.
 */
package com.novell.gw.jclient.application.dialogs.itemproperties;

import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.datepicker.DatePicker;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.properties.CheckListProperties;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 *  Constructs a panel to hold checklist-related components.
 */
class CheckListItemPane extends JPanel {
    private static Logger logger = Logger.getLogger(CheckListItemPane.class);

    // Completed
    private JCheckBox cbComplete;

    // Due Date
    private JCheckBox cbDueDateActivate;
    private JTextField tfDueDate;
    private JButton btnSelectDueDate;

    /**
     * Holds the due date shown in the text field; it starts as the construction time and is kept
     * even while the due date is switched off, so re-activating shows the last chosen date.
     */
    private Date dueDate;

    private AbstractItem gwItem;

    /**
     * Default constructor
     */
    public CheckListItemPane() {
        dueDate = new Date();
        build();
    }

    /**
     * Builds this component
     */
    private void build() {
        cbComplete = new JCheckBox(StringResources.COMPLETE);
        // The action supplies this checkbox's label and enables or disables the text field and
        // picker button on each click.
        cbDueDateActivate = new JCheckBox(new ActivateDueDateAction(this));

        tfDueDate = new JTextField();
        tfDueDate.setText(GWCalendarUtils.getDateFormat().format(dueDate));
        // Disabled until a due date is activated, and non-editable so the date can only change
        // through the picker, keeping dueDate and the displayed text in step.
        tfDueDate.setEnabled(false);
        tfDueDate.setEditable(false);

        btnSelectDueDate = new JButton(new ActionSelectDueDate(this));
        btnSelectDueDate.setIcon(ImageResources.ICON_ACT_VIEW_CALENDAR);
        btnSelectDueDate.setEnabled(false);

        this.setLayout(new GridBagLayout());

        GridBagAdapter gba = new GridBagAdapter(this);

        gba.setColumnCount(2);
        gba.setResizableColumn(1);

        // Both checkboxes span the two columns; the text field and button then share one row, with
        // the field taking the horizontal weight.
        gba.setGridWidth(2);
        gba.addComponent(cbComplete);

        gba.setGridWidth(2);
        gba.addComponent(cbDueDateActivate);

        gba.setWidthX(100);
        gba.addComponent(tfDueDate);

        gba.setWidthX(0);
        gba.setFill(GridBagConstraints.NONE);
        gba.addComponent(btnSelectDueDate);

        // An empty label is given the vertical weight so extra height goes below the controls.
        gba.setWidthY(100);
        gba.addComponent(new JLabel());

        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    /**
     * @return JCheckBox cbComplete
     */
    JCheckBox getCbComplete() {
        return cbComplete;
    }

    /**
     * @return JCheckBox cbDueDateActivate
     */
    JCheckBox getCbDueDateActivate() {
        return cbDueDateActivate;
    }

    /**
     * @return JTextField tfDueDate
     */
    JTextField getTfDueDate() {
        return tfDueDate;
    }

    /**
     * @return JButton btnSelectDueDate
     */
    JButton getBtnSelectDueDate() {
        return btnSelectDueDate;
    }

    /**
     * Sets the GroupWise item associated with this tab
     *
     * @param gwItem abstract groupwise item
     */
    public void setGWItem(AbstractItem gwItem) {
        this.gwItem = gwItem;

        // The item must not be null, since it is dereferenced here.
        this.cbComplete.setSelected(this.gwItem.isStatusCompleted());

        // A null due date means the item has none.
        if(this.gwItem.getNativeItem().getDueDate() != null) {
            // Calling setSelected does not fire the checkbox's action, so the dependent controls
            // are enabled here by hand.
            this.cbDueDateActivate.setSelected(true);
            this.tfDueDate.setEnabled(true);
            this.btnSelectDueDate.setEnabled(true);
            // Copied into a new Date so the pane does not share the native item's Date object.
            this.dueDate = new Date(this.gwItem.getNativeItem().getDueDate().getTime());
            this.tfDueDate.setText(GWCalendarUtils.getDateFormat().format(this.dueDate));
        }
        else {
            // dueDate keeps its earlier value here, so activating the box later offers that date
            // rather than an empty one.
            this.cbDueDateActivate.setSelected(false);
            this.btnSelectDueDate.setEnabled(false);
        }
    }

    /**
     * @return a CheckListProperties object.
     */
    public CheckListProperties getCheckListProperties() {
        // For example, with the box checked and completed unchecked, the result carries false and
        // dueDate; with it unchecked, only the completed flag is passed and no date.
        if(cbDueDateActivate.isSelected()) {
            return new CheckListProperties(cbComplete.isSelected(), this.dueDate);
        }
        else {
            return new CheckListProperties(cbComplete.isSelected());
        }
    }

    /**
     * @return abstract groupwise item
     */
    AbstractItem getGWItem(){
        return this.gwItem;
    }


     /*
     ***********************************************************************
     *   actions area
     ***********************************************************************
     */

    /**
     * Action class to show the due date picker dialog and store the date.
     */
    static class ActionSelectDueDate extends AbstractAction {
        private final CheckListItemPane pane;

        ActionSelectDueDate(CheckListItemPane pane_) {
            pane = pane_;
        }

        public void actionPerformed(ActionEvent ae) {
            boolean successful = false;
            DatePicker dlg = new DatePicker(true);
            dlg.setDate(pane.dueDate);
            dlg.showMe();
            // If the picker was not completed successfully, the pane's date and text are left
            // unchanged.
            successful = dlg.isActionCompleteSuccessfully();
            if (successful) {
                Date selectedDate = dlg.getDate();
                pane.dueDate = selectedDate;
                pane.tfDueDate.setText(GWCalendarUtils.getDateFormat().format(pane.dueDate));
            }
            // The dialog is disposed whether or not a date was accepted.
            GWDialog.disposeDialog(dlg);
        }
    }

    /**
     * Action class to enable or disable the due date components
     * depending on whether a due date is used for the item.
     */
    static class ActivateDueDateAction extends AbstractAction {
        private final CheckListItemPane pane;

        public ActivateDueDateAction(CheckListItemPane pane_) {
            super(StringResources.ACTIVATE_CHECKLIST_DUE_DATE);
            pane = pane_;
        }

        /**
         * enable/disable components to show whether or not this is active
         */
        public void actionPerformed(ActionEvent event) {
            // The source is cast to JCheckBox because this action is attached only to the due-date
            // activation checkbox.
            pane.tfDueDate.setEnabled(((JCheckBox)event.getSource()).isSelected());
            pane.btnSelectDueDate.setEnabled(((JCheckBox)event.getSource()).isSelected());
        }
    }
}
