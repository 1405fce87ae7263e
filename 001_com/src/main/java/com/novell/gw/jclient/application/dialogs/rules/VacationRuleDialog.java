package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.SingleDateSelector;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.VacationRuleInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class VacationRuleDialog extends ApplicationDialog {

    /**
     * Enables Save only while the start and end confirmation checkboxes agree. Both ticked saves
     * both dates, both unticked saves none, and one ticked alone cannot be saved. A checkbox
     * change listener also fires on rollover and press, so this recomputes often without harm.
     */
    private class CheckBoxConfirmationStateListener
            implements ChangeListener {
        /**
         * Invoked when a checkbox has changed its state
         * 
         * @param e the checkbox's change event
         */
        public void stateChanged(ChangeEvent e) {
            // The start selector gets this listener before the end selector exists, so either
            // field may still be null.
            if (dsStartDate != null && dsEndDate != null) {
                getBtnOk().setEnabled(dsStartDate.isConfirmed() == dsEndDate
                        .isConfirmed());
            }
        } 
    }

    /**
     * A date picker paired with a checkbox. The date counts only while the checkbox is ticked, the
     * picker's text is editable only then, and editing the date ticks it. It starts unticked with
     * the text disabled.
     */
    private class ConfirmationDateSelector extends OrientablePanel {
        private SingleDateSelector dsDatePicker;
        private JCheckBox cbApproveDate;

        public ConfirmationDateSelector() {
            super();
            buildUI();
        }
        
        /**
         * Builds the approval checkbox and places
         * it before the date picker
         */
        private void buildInApproveCheckBox() {
            cbApproveDate = new OrientableCheckBox();
            cbApproveDate.setSelected(false);
            cbApproveDate.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    // dsDatePicker is already set here because buildInControls creates it first.
                    if (dsDatePicker != null) {
                        dsDatePicker.getTextComponent().setEnabled(
                                cbApproveDate.isSelected());
                    }
                }
            });
            // BEFORE_LINE_BEGINS follows component orientation, so the checkbox sits on the right
            // in right-to-left layouts.
            add(cbApproveDate, BorderLayout.BEFORE_LINE_BEGINS);
        }

        /**
         * Builds controls
         */
        private void buildInControls() {
            // The picker is built before the checkbox, so the picker's value listener can run
            // while cbApproveDate is still null. Its null guard covers that.
            setLayout(new BorderLayout());
            buildInDatePicker();
            buildInApproveCheckBox();
        }

        /**
         * Builds the date picker and places it in the center
         */
        private void buildInDatePicker() {
            dsDatePicker = new SingleDateSelector();
            dsDatePicker.getTextComponent().setBorder(
                    BorderFactory.createEmptyBorder());
            dsDatePicker.addValueChangeListener(new DateValueChangeListener() {
                public void valueChanged(DateChangeEvent evt) {
                    if (cbApproveDate != null) {
                        // if a date has been changed
                        // the checkbox must be confirmed
                        cbApproveDate.setSelected(true);
                    }
                }
            });
            // Disabled to match the checkbox, which starts unticked.
            dsDatePicker.getTextComponent().setEnabled(false);
            add(dsDatePicker, BorderLayout.CENTER);
        }

        /**
         * Builds the selector's UI
         */
        private void buildUI() {
            setBorder(BorderFactory.createLoweredBevelBorder());
            setBackground(Color.WHITE);
            buildInControls();
        }

        /**
         * Add a ChangeListener
         * 
         * @param l the ChangeListener to add
         */
        public void addChangeListener(ChangeListener l) {
            // Listeners go on the checkbox, so callers hear confirmation changes and also any
            // other button model change, such as rollover.
            cbApproveDate.addChangeListener(l);
        }

        /**
         * Remove a ChangeListener
         * 
         * @param l the ChangeListener to remove
         */
        public void removeChangeListener(ChangeListener l) {
            cbApproveDate.removeChangeListener(l);
        }

        /**
         * Add a DateChangeListener
         * 
         * @param l the DateChangeListener to add
         */
        public void addDateChangeListener(DateValueChangeListener l) {
            dsDatePicker.addDateChangeListener(l);
        }

        /**
         * Remove a DateChangeListener
         * 
         * @param l the DateChangeListener to remove
         */
        public void removeDateChangeListener(DateValueChangeListener l) {
            dsDatePicker.removeDateChangeListener(l);
        }

        public void addValueChangeListener(DateValueChangeListener l) {
            dsDatePicker.addValueChangeListener(l);
        }

        public void removeValueChangeListener(DateValueChangeListener l) {
            dsDatePicker.removeValueChangeListener(l);
        }

        /**
         * Returns the picker's date whether or not it is confirmed. Callers check isConfirmed.
         */
        public Date getDate() {
            return dsDatePicker.getDate().getTime();
        }

        public boolean isConfirmed() {
            return cbApproveDate.isSelected();
        }

        public void setConfirmed(boolean value) {
            cbApproveDate.setSelected(value);
        }

        /**
         * Interprets the date in the default time zone. The value must not be null, since
         * Calendar.setTime throws on null.
         */
        public void setDate(Date value) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(value);
            dsDatePicker.setDate(calendar);
        }
    }

    /**
     * Keeps the end date no earlier than the start date by moving the end date, whichever picker
     * changed. Example: start on the 10th and end on the 5th gives an end on the 10th. Setting the
     * end date can fire this again, but the dates are then equal and before() is false, so it
     * stops.
     */
    private class DatesVerifierListener implements DateValueChangeListener {
        /**
         * Invoked when a date has changed
         * 
         * @param evt the datepicker's change event
         */
        public void valueChanged(DateChangeEvent evt) {
            if (dsStartDate != null && dsEndDate != null
                    && dsEndDate.getDate().before(dsStartDate.getDate())) {
                dsEndDate.setDate(dsStartDate.getDate());
            }
        }
    }

    /**
     * Insets are top, left, bottom, right. A label uses LABEL_FOR_INSETS (1 below) and its control
     * LABELED_CONTROL_INSETS (2 above), keeping each label close to the field under it.
     */
    private static final Insets CHECKBOX_INSETS = new Insets(10, 2, 5, 5);
    private static final Insets CONTROL_INSETS = new Insets(5, 5, 5, 5);
    private static final Insets DATE_SELECTOR_INSETS = new Insets(5, 3, 5, 5);
    private static final Insets LABEL_FOR_INSETS = new Insets(5, 5, 1, 5);
    private static final Insets LABELED_CONTROL_INSETS = new Insets(2, 5, 5, 5);
    /**
     * Visible text rows of the message area. This also sets its preferred height, which pack() and
     * the minimum size depend on.
     */
    private static final int VIEW_PORT_ROWS = 7;
    
    private OrientableCheckBox cbActivateVacationRule;
    private OrientableTextField tfReplySubject;
    private OrientableTextArea taReplyMessage;
    private OrientableCheckBox cbReplyToExternalUsers;
    private ConfirmationDateSelector dsStartDate;
    private ConfirmationDateSelector dsEndDate;

    /**
     * Builds the button panel which contains two buttons (Ok and Cancel, ordered
     * depending on which platform is currently in use).
     * 
     * @return a JPanel which contains two buttons
     */
    private JPanel buildButtonsPanel() {
        OrientablePanel btnPanel = new OrientablePanel(new GridBagLayout());
        GridBagAdapter bagAdapter = new GridBagAdapter(btnPanel);
        bagAdapter.setColumnCount(2);
        bagAdapter.setRowCount(1);

        // Relabels the OK action as Save, tooltip included, for every component using that action.
        getBtnOk().getAction().putValue(Action.NAME, StringResources.SAVE);
        getBtnOk().getAction().putValue(Action.SHORT_DESCRIPTION, StringResources.SAVE);
        // set order for buttons which depends on the current platform
        JButton first, second;
        // first and second both refer to the OK button, so each branch adds Save once and Cancel
        // once. Only the order differs.
        first = getBtnOk();
        second = first;
        if (OS.isMacOS()) {
            bagAdapter.addComponent(getBtnCancel());
            bagAdapter.addComponent(first);
        } else {
            bagAdapter.addComponent(second);
            bagAdapter.addComponent(getBtnCancel());
        }

        JPanel superPanel = new OrientablePanel(new BorderLayout());
        // EAST keeps the buttons at their preferred size against the right edge.
        superPanel.add(btnPanel, BorderLayout.EAST);
        return superPanel;
    }

    /**
     * Builds and returns a GridBagConstraints object
     * 
     * @param gridBagConstraints the GridBagConstraints object to fill in
     * @param gridx grid position of the control along the x axis
     * @param gridy grid position of the control along the y axis
     * @param gridwidth count of grid sells occupied by a control along the x axis
     * @param gridheight count of grid sells occupied by a control along the y
     *        axis
     * @param weightx control's behaviour during resizing along the x axis
     * @param weighty control's behaviour during resizing along the y axis
     * @param fill control behaviour when grid sells occupied by it in the grid
     *        are more than the control's size
     * @param anchor control anchor style in the grid sell (EAST, WEST, NORTH,
     *        CENTER, e.t.c)
     * @param insets margins around the control
     */
    private void buildConstraints(GridBagConstraints gridBagConstraints,
            int gridx, int gridy, int gridwidth, int gridheight, int weightx,
            int weighty, int fill, int anchor, Insets insets) {

        // Every field set here is overwritten on each call, so one constraints object can be
        // reused across controls. Fields not set, such as ipadx and ipady, keep their defaults.
        // Weights arrive as int and widen to double; callers pass only 0 or 1.
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.gridwidth = gridwidth;
        gridBagConstraints.gridheight = gridheight;
        gridBagConstraints.weightx = weightx;
        gridBagConstraints.weighty = weighty;
        gridBagConstraints.fill = fill;
        gridBagConstraints.anchor = anchor;
        gridBagConstraints.insets = insets;
    }

    /**
     * Builds date selectors panel which contains two pairs
     * (date label, date selector) for the start and end dates
     * 
     * @return a JPanel which contains two pairs (date selector, date label)
     */
    private JPanel buildDateSelectorsPanel() {
        JPanel datePickersPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        // Columns of the date row, all on gridy 0: 0 start label, 1 start selector, 2 end label, 3
        // end selector.
        buildInStartDateLabel(datePickersPanel, constraints);
        buildInStartDateSelector(datePickersPanel, constraints);
        buildInEndDateLabel(datePickersPanel, constraints);
        buildInEndDateSelector(datePickersPanel, constraints);

        JPanel superPanel = new OrientablePanel(new BorderLayout());
        // Placed WEST so the date row keeps its preferred width instead of stretching with the
        // dialog.
        superPanel.add(datePickersPanel, BorderLayout.WEST);
        return superPanel;
    }

    /**
     * Builds activate vacation rule checkbox and places it in the dialog
     * 
     * @param panel JPanel which is used as parent for controls
     * @param constraints GridBagConstraints object
     */
    private void buildInActivationCheckBox(JPanel panel,
            GridBagConstraints constraints) {
        cbActivateVacationRule = new OrientableCheckBox(
                StringResources.ACTIVATE_MY_VACATION_RULE);
        buildConstraints(constraints, 0, 0, 1, 1, 0, 0, GridBagConstraints.NONE, 
                GridBagConstraints.FIRST_LINE_START, CHECKBOX_INSETS);
        panel.add(cbActivateVacationRule, constraints);
    }

    /**
     * Builds buttons panel and places it in the dialog
     * 
     * @param panel JPanel which is used as parent for controls
     * @param constraints GridBagConstraints object
     */
    private void buildInButtonsPanel(JPanel panel, GridBagConstraints constraints) {
        JPanel btnPanel = buildButtonsPanel();
        buildConstraints(constraints, 0, 9, 1, 1, 1, 0, 
                GridBagConstraints.HORIZONTAL, GridBagConstraints.LAST_LINE_END, CONTROL_INSETS);
        panel.add(btnPanel, constraints);
    }

    /**
     * Builds controls of the dialog and places them in the panel
     * 
     * @param panel JPanel which is used as parent for control
     */
    private void buildInControls(JPanel panel) {
        // Rows of the main grid by gridy: 0 activation checkbox, 1 hint, 2 and 3 subject, 4 and 5
        // message, 6 external-reply checkbox, 7 dates, 8 dates hint, 9 buttons. Only the message
        // area has weighty 1, so it takes all extra height. A new control needs a free row.
        GridBagConstraints constraints = new GridBagConstraints();
        buildInActivationCheckBox(panel, constraints);
        buildInReplyNotificationLabel(panel, constraints);
        buildInSubjectLabel(panel, constraints);
        buildInSubjectTextField(panel, constraints);
        buildInMessageLabel(panel, constraints);
        buildInMessageTextArea(panel, constraints);
        buildInReplyCheckBox(panel, constraints);
        buildInDateSelectorsPanel(panel, constraints);
        buildInDatesNotificationLabel(panel, constraints);
        buildInButtonsPanel(panel, constraints);
    }

    /**
     * Builds notification label which shows "dates are scheduled" text
     * 
     * @param panel JPanel which is used as parent for control
     * @param constraints GridBagConstraints object
     */
    private void buildInDatesNotificationLabel(JPanel panel,
            GridBagConstraints constraints) {
        OrientableLabel lblDatesNotification = new OrientableLabel(
                StringResources.DATES_ARE_SCHEDULED);
        buildConstraints(constraints, 0, 8, 1, 1, 0, 0, GridBagConstraints.NONE, 
                GridBagConstraints.LINE_START, CONTROL_INSETS);
        panel.add(lblDatesNotification, constraints);
    }

    /**
     * Builds panel containing date selectors and places it in the dialog
     * 
     * @param panel JPanel which is used as parent for control
     * @param constraints GridBagConstraints object
     */
    private void buildInDateSelectorsPanel(JPanel panel,
            GridBagConstraints constraints) {
        JPanel datePickersPanel = buildDateSelectorsPanel();
        // Zero insets because the labels and selectors inside already carry their own margins.
        buildConstraints(constraints, 0, 7, 1, 1, 1, 0, GridBagConstraints.HORIZONTAL, 
                GridBagConstraints.FIRST_LINE_START, new Insets(0, 0, 0, 0));
        panel.add(datePickersPanel, constraints);
    }

    /**
     * Builds a label for the end date selector and places in the date selectors
     * panel
     * 
     * @param panel JPanel which is used as parent for control
     * @param constraints GridBagConstraints object
     */
    private void buildInEndDateLabel(JPanel panel, GridBagConstraints constraints) {
        OrientableLabel endDateLabel = new OrientableLabel(
                StringResources.END_DATEK_U);
        buildConstraints(constraints, 2, 0, 1, 1, 0, 0, GridBagConstraints.NONE, 
                GridBagConstraints.LINE_END, CONTROL_INSETS);
        panel.add(endDateLabel, constraints);
    }

    /**
     * Builds the end date selector
     * 
     * @param panel JPanel which is used as parent for control
     * @param constraints GridBagConstraints object
     */
    private void buildInEndDateSelector(JPanel panel,
            GridBagConstraints constraints) {
        
        dsEndDate = new ConfirmationDateSelector();
        dsEndDate.addChangeListener(new CheckBoxConfirmationStateListener());
        dsEndDate.addDateChangeListener(new DatesVerifierListener());
        buildConstraints(constraints, 3, 0, 1, 1, 0, 0, GridBagConstraints.NONE, 
                GridBagConstraints.FIRST_LINE_START, DATE_SELECTOR_INSETS);
        panel.add(dsEndDate, constraints);
    }

    /**
     * Builds message label and places it in the dialog
     * 
     * @param panel JPanel which is used as parent for control
     * @param constraints GridBagConstraints object
     */
    private void buildInMessageLabel(JPanel panel, GridBagConstraints constraints) {
        OrientableLabel messageLable = new OrientableLabel(
                StringResources.MESSAGE_C);
        buildConstraints(constraints, 0, 4, 1, 1, 0, 0, GridBagConstraints.NONE, 
                GridBagConstraints.LAST_LINE_START, LABEL_FOR_INSETS);
        panel.add(messageLable, constraints);
    }

    /**
     * Builds multi-line text area for the vacation rule message and
     * places it in the dialog
     * 
     * @param panel JPanel which is used as parent for control
     * @param constraints GridBagConstraints object
     */
    private void buildInMessageTextArea(JPanel panel,
            GridBagConstraints constraints) {
        
        // One column keeps the preferred width small. The cell's fill and weightx of 1 give the
        // actual width.
        taReplyMessage = new OrientableTextArea(VIEW_PORT_ROWS, 1);
        buildConstraints(constraints, 0, 5, 1, 1, 1, 1, GridBagConstraints.BOTH, 
                GridBagConstraints.FIRST_LINE_START, LABELED_CONTROL_INSETS);
        
        OrientableScrollPane scrollPane = new OrientableScrollPane(taReplyMessage, 
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, 
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        
        panel.add(scrollPane, constraints);
    }

    /**
     * Builds a label for the start date selector and places in the date selectors
     * panel
     * 
     * @param panel JPanel which is used as parent for control
     * @param constraints GridBagConstraints object
     */
    private void buildInStartDateLabel(JPanel panel,
            GridBagConstraints constraints) {
        OrientableLabel startDateLabel = new OrientableLabel(
                StringResources.START_DATEK_U);
        buildConstraints(constraints, 0, 0, 1, 1, 0, 0, GridBagConstraints.NONE, 
                GridBagConstraints.LINE_START, CONTROL_INSETS);
        panel.add(startDateLabel, constraints);
    }

    /**
     * Builds the start date selector
     * 
     * @param panel JPanel which is used as parent for control
     * @param constraints GridBagConstraints object
     */
    private void buildInStartDateSelector(JPanel panel,
            GridBagConstraints constraints) {
        dsStartDate = new ConfirmationDateSelector();
        dsStartDate.addChangeListener(new CheckBoxConfirmationStateListener());
        dsStartDate.addDateChangeListener(new DatesVerifierListener());
        buildConstraints(constraints, 1, 0, 1, 1, 0, 0, GridBagConstraints.NONE, 
                GridBagConstraints.FIRST_LINE_START, DATE_SELECTOR_INSETS);
        panel.add(dsStartDate, constraints);
    }

    /**
     * Builds subject label and places it in the dialog
     * 
     * @param panel JPanel which is used as parent for control
     * @param constraints GridBagConstraints object
     */
    private void buildInSubjectLabel(JPanel panel, GridBagConstraints constraints) {
        OrientableLabel subjectLabel = new OrientableLabel(StringResources.SUBJECT_C);
        buildConstraints(constraints, 0, 2, 1, 1, 0, 0, GridBagConstraints.NONE, 
                GridBagConstraints.LAST_LINE_START, LABEL_FOR_INSETS);
        panel.add(subjectLabel, constraints);
    }

    /**
     * Builds single-line text field for the subject and places it
     * in the dialog
     * 
     * @param panel JPanel which is used as parent for control
     * @param constraints GridBagConstraints object
     */
    private void buildInSubjectTextField(JPanel panel,
            GridBagConstraints constraints) {
        tfReplySubject = new OrientableTextField();
        buildConstraints(constraints, 0, 3, 1, 1, 1, 0, GridBagConstraints.HORIZONTAL, 
                GridBagConstraints.FIRST_LINE_START, LABELED_CONTROL_INSETS);
        panel.add(tfReplySubject, constraints);
    }

    /**
     * Builds reply to external users checkbox and places it in the dialog
     * 
     * @param panel JPanel which is used as parent for controls
     * @param constraints GridBagConstraints object
     */
    private void buildInReplyCheckBox(JPanel panel, GridBagConstraints constraints) {
        cbReplyToExternalUsers = new OrientableCheckBox(
                StringResources.REPLY_TO_EXTERNAL_USERS);
        buildConstraints(constraints, 0, 6, 1, 1, 0, 0, GridBagConstraints.NONE, 
                GridBagConstraints.LINE_START, CHECKBOX_INSETS);
        panel.add(cbReplyToExternalUsers, constraints);
    }
    
    /**
     * Builds notification label which shows "Enter the subject and message" text 
     * 
     * @param panel JPanel which is used as parent for control
     * @param constraints GridBagConstraints object
     */
    private void buildInReplyNotificationLabel(JPanel panel,
            GridBagConstraints constraints) {
        OrientableLabel lblReplyNotification = new OrientableLabel(
                StringResources.ENTER_THE_SUBJECT_AND_MESSAGE);
        buildConstraints(constraints, 0, 1, 1, 1, 0, 0, GridBagConstraints.NONE, 
                GridBagConstraints.LINE_START, CONTROL_INSETS);
        panel.add(lblReplyNotification, constraints);
    }

    /**
     * Builds dialog UI
     */
    private void buildUI() {
        Container contentPane = getContentPane();
        JPanel contentPanel = new OrientablePanel();
        contentPane.add(contentPanel);
        contentPanel.setLayout(new GridBagLayout());
        buildInControls(contentPanel);
    }

    /**
     * Initialize the dialog
     */
    private void init() {
        // Must run after buildUI, since it writes into the controls.
        populateDiaglog(getDataProvider().getVacationRuleInfo());
    }

    /**
     * Gets the casted controller
     * 
     * @return a IVacationRuleDataProvider object
     */
    private IVacationRuleDataProvider getDataProvider() {
        // The controller comes from createController, which builds a VacationRuleDialogController.
        // Any controller not implementing IVacationRuleDataProvider would make this cast throw
        // ClassCastException.
        return (IVacationRuleDataProvider) getController();
    }

    /**
     * Generates a newVacationRuleInfo object from the values of the dialog's
     * controls
     * 
     * @return a VacationRuleInfo object
     */
    private VacationRuleInfo getVacationRuleInfoFromDialog() {
        VacationRuleInfo newVacationRuleInfo = null;
        // Dates go into the rule only when both are confirmed. Otherwise both are sent as null.
        // Save is disabled while the checkboxes disagree, so only both-ticked or both-unticked
        // reach here through the OK button.
        if (dsStartDate.isConfirmed() && dsEndDate.isConfirmed()) {
            newVacationRuleInfo = new VacationRuleInfo(getDataProvider()
                    .getVacationRuleInfo().getName(), tfReplySubject.getText(),
                    taReplyMessage.getText(), cbActivateVacationRule.isSelected(),
                    dsStartDate.getDate(), dsEndDate.getDate(),
                    cbReplyToExternalUsers.isSelected());
        } else {
            newVacationRuleInfo = new VacationRuleInfo(getDataProvider()
                    .getVacationRuleInfo().getName(), tfReplySubject.getText(),
                    taReplyMessage.getText(), cbActivateVacationRule.isSelected(),
                    null, null, cbReplyToExternalUsers.isSelected());
        }
        return newVacationRuleInfo;
    }

    /**
     * Populates dialog's controls with values from the specified VacationRuleInfo
     * object
     * 
     * @param info a VacationRuleInfo object
     */
    private void populateDiaglog(VacationRuleInfo info) {
        if (info != null) {
            cbActivateVacationRule.setSelected(info.isActive());
            tfReplySubject.setText(info.getReplySubject());
            taReplyMessage.setText(info.getReplyMessage());
            cbReplyToExternalUsers.setSelected(info.isReplyToExternalUsers());
            // The controller's rule reports today for an unset date, so setDate never gets null
            // here. Calendar.setTime would throw a NullPointerException on null.
            dsStartDate.setDate(info.getStartDate());
            dsEndDate.setDate(info.getEndDate());

            // The confirmation state comes from the controller's isDatesSelected, which is set
            // only when getVacationRuleInfo loads the rule in init, so that call must come first.
            // Confirmation is applied after both dates so it overrides any ticking the pickers'
            // value listeners did when the dates were set.
            boolean areDatesSelected = getDataProvider().isDatesSelected();
            dsStartDate.setConfirmed(areDatesSelected);
            dsEndDate.setConfirmed(areDatesSelected);
        }
    }

    /**
     * Creates the controller for this dialog.
     * 
     * @param parent The parent controller of this dialog controller.
     * @return New dialog controller.
     */
    protected MVCController createController(MVCController parent) {
        return new VacationRuleDialogController(this, parent);
    }

    /**
     * Handles the OK button; a new VacationRuleInfo object is generated from the
     * dialog's controls and then passed to the controller's
     * setVacationRuleInfo method
     * 
     * @param e the event passed in
     */
    protected void processOkAction(ActionEvent e) {
        super.processOkAction(e);
        VacationRuleInfo newVacationRuleInfo = getVacationRuleInfoFromDialog();
        getDataProvider().setVacationRuleInfo(newVacationRuleInfo);
    }

    public VacationRuleDialog(ApplicationFrame parent) {
        super(parent, parent.getController(), true);
        setTitle(StringResources.VACATION_RULE);
        // buildUI must come before init, which fills the controls it creates.
        buildUI();
        init();

        pack();
        // The dialog cannot be shrunk below its packed layout.
        setMinimumSize(getPreferredSize());
        setLocationRelativeTo(getParent());
    }
}
