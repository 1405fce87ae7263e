/*
 * Builds the Display tab of a folder properties dialog: a combo box of view modes, each paired
 * with a left and a right options panel held as cards under the view's name, so picking a view in
 * the combo flips both panels together. The set of views depends on the folder and on whether the
 * native display settings are panel settings. At construction every view reads its controls from
 * one shared FolderDisplaySettings, and writeDisplayOptions writes back only the view selected at
 * that moment. CommonViewBy adds sort, column, item type and date range controls, and the other
 * nested classes add per-view extras.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.RadioButtonGroup;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.displaysettings.FolderDisplaySettings;
import com.novell.gw.jclient.bl.eng_impl.utils.APIUtils;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.eng_impl.utils.SortOrder;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * UI Helper component for drawing Display Tab
 */
public class DisplaySettingsPane extends OrientablePanel {

    private static Logger logger = Logger.getLogger(DisplaySettingsPane.class);

    /**
     * Left option panels, one card per view, keyed by the view's name. buildUI gives it a white
     * opaque background.
     */
    private JPanel pnlLeft = new OrientablePanel(new CardLayout());

    /**
     * Right option panels, one card per view, keyed by the same names as pnlLeft, so one name can
     * show both cards.
     */
    private JPanel pnlRight = new OrientablePanel(new CardLayout());

    /**
     * Holds the view objects themselves, in the order buildViewByPanels returns them. The selected
     * item decides which cards are shown and which view writeDisplayOptions uses.
     */
    private JComboBox cbViewBy;

    /**
     * Passed with the folder type to APIUtils.getDisplayColumnFields to fill each view's sort-by
     * list.
     */
    private String userGuid;

    /**
     * Owning dialog. Radio button groups are tied to it, and ViewByPanels casts its parent to
     * FolderPropertiesDialog to reach the controller.
     */
    private GWDialog parent;

    /**
     * Shared by all views: each one reads from it at construction and the selected one writes to
     * it. The column editor also replaces its column infos.
     */
    private FolderDisplaySettings displaySettings;

    private AbstractFolder folder;

    /**
     * Handed to CustomizePanelsDialog when the Customize Panels button is clicked. It is read at
     * click time, so a value set after construction is still used.
     */
    DisplayPropertiesPane displayPropertiesPane = null;

    public DisplaySettingsPane(GWDialog parent, FolderDisplaySettings displaySettings,
                                AbstractFolder folder, String userGuid) {
        // The fields must be set before buildUI, because buildViewByPanels reads displaySettings
        // and the views' panels use folder and parent. buildUI must run before readDisplayOptions,
        // which needs cbViewBy.
        setName(StringResources.DISPLAY);
        this.parent = parent;
        this.userGuid = userGuid;
        this.displaySettings = displaySettings;
        this.folder = folder;
        buildUI();
        readDisplayOptions();
    }

    /**
     * Stores the pane that ViewByPanels passes on to CustomizePanelsDialog.
     */
    public void setDisplaySettingsPane(DisplayPropertiesPane displayPropertiesPane) {
        this.displayPropertiesPane = displayPropertiesPane;
    }

    public FolderDisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    /**
     * Only the view selected in the combo writes. Views that are not selected keep whatever was
     * read into them, and their edits are not saved.
     */
    public void writeDisplayOptions() {
        this.getViewMode().writeDisplayProperties(this.displaySettings);
    }

    /**
     * Visits every view in turn and makes it the selected item, so getViewMode returns it and it
     * fills its controls from the shared settings. Each read leaves the settings untouched, so
     * every view starts from the same stored values. The final call hands the stored view mode to
     * selectViewMode to settle the combo's selection.
     */
    private void readDisplayOptions() {
        int nCount = this.cbViewBy.getItemCount();
        for (int i = 0; i < nCount; i++) {
            ViewBy view = (ViewBy)this.cbViewBy.getItemAt(i);
            int viewMode = view.getID();
            DisplayPropertiesPane.selectViewMode(viewMode, this.cbViewBy);
            // Selecting by index makes getViewMode return item i even if selectViewMode chose
            // another entry for this mode.
            this.cbViewBy.setSelectedIndex(i);
            this.getViewMode().readDisplayProperties(this.displaySettings);
        }
        DisplayPropertiesPane.selectViewMode(this.displaySettings.getViewMode(), this.cbViewBy);
    }

    /**
     * Cast holds because buildUI fills the combo only with AbstractViewBy instances.
     */
    private ViewBy getViewMode() {
        return (ViewBy)this.cbViewBy.getSelectedItem();
    }

    /**
     * Each view's getLeftPane and getRightPane is called exactly once here. The CommonViewBy panes
     * attach listeners and place shared controls on every call, so they must not be called again.
     */
    private void buildUI() {
        AbstractViewBy[] items = buildViewByPanels(this.folder);
        for (ViewBy item : items) {
            this.pnlLeft.add(item.getLeftPane(), item.getName());
            this.pnlRight.add(item.getRightPane(), item.getName());
        }
        this.cbViewBy = new OrientableComboBox(items);
        setLayout(new GridBagLayout());
        this.pnlLeft.setOpaque(true);
        this.pnlLeft.setBackground(Color.WHITE);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        add(new OrientableLabel(StringResources.VIEW_BY_C), constraints);
        // The right card panel starts in the next column of row 0 and spans three rows. The left
        // column stacks the label, the combo and the left card.
        constraints.gridheight = 3;
        add(this.pnlRight, constraints);
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0;
        add(this.cbViewBy, constraints);
        constraints.gridy++;
        // Only the left card row takes extra vertical space, so the label and the combo stay at
        // their preferred heights.
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(this.pnlLeft, constraints);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
        this.cbViewBy.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // A change of selection fires both DESELECTED and SELECTED. Acting only on
                // SELECTED shows the new view's cards once.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    ViewBy viewBy = (ViewBy)e.getItem();
                    ((CardLayout)DisplaySettingsPane.this.pnlRight.getLayout()).show(DisplaySettingsPane.this.pnlRight, viewBy.getName());
                    ((CardLayout)DisplaySettingsPane.this.pnlLeft.getLayout()).show(DisplaySettingsPane.this.pnlLeft, viewBy.getName());
                }
            }
        });
    }

    /**
     * Order of the checks sets the combo order. Calendar, tasklist, contact details, details,
     * panels and discussion thread are each added only if supported. Panels is added when the
     * native settings are not panel settings.
     */
    private AbstractViewBy[] buildViewByPanels(AbstractFolder folder) {
        boolean panelSettings = getDisplaySettings().getNativeDisplaySettings().isPanelSettings();
        List<ViewBy> results = new ArrayList<ViewBy>();
        if (ControlsUtils.isViewByCalendarSupported(folder, panelSettings)) {
            results.add(new ViewByCalendar());
        }
        if (ControlsUtils.isViewByCheckListSupported(folder, panelSettings)) {
            results.add(new ViewByCheckList());
        }
        if (ControlsUtils.isViewByContactDetailsSupported(folder, panelSettings)) {
            results.add(new ViewByContactDetails());
        }
        if (ControlsUtils.isViewByDetailsSupported(folder, panelSettings)) {
            results.add(new ViewByDetails());
        }
        if (!getDisplaySettings().getNativeDisplaySettings().isPanelSettings()) {
            results.add(new ViewByPanels());
        }
        if (ControlsUtils.isViewByConversationSupported(folder, panelSettings)) {
            results.add(new ViewByDiscussionThread());
        }

        // Every object added above is an AbstractViewBy subclass, so copying into that array type
        // succeeds.
        AbstractViewBy[] result = new AbstractViewBy[results.size()];
        results.toArray(result);
        logger.debug(">>>>>>>>> size: " + results.size());
        return result;
    }

    /**
     * Makes a section heading row: the label at its natural width, then a horizontal separator
     * that fills the remaining width, set off 5 pixels to the left and centred vertically.
     */
    private static JComponent createTitledSeparator(String text) {
        JComponent pnlResult = new OrientablePanel(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlResult.add(new OrientableLabel(text), cs);
        cs.weightx = 1.0;
        cs.fill = GridBagConstraints.HORIZONTAL;
        cs.anchor = GridBagConstraints.CENTER;
        cs.insets.left = 5;
        pnlResult.add(new JSeparator(JSeparator.HORIZONTAL), cs);
        return pnlResult;
    }

    /**
     * Holds the item source check boxes shared by every view and maps them to the box type bit
     * mask. Received is bit 1, sent 2, posted 4 and draft 8. Being static, it has no access to the
     * outer pane.
     */
    private abstract static class AbstractViewBy extends ViewBy {

        protected AbstractButton cbReceived = new OrientableCheckBox(StringResources.RECEIVED);

        protected AbstractButton cbPosted = new OrientableCheckBox(StringResources.POSTED);

        protected AbstractButton cbSent = new OrientableCheckBox(StringResources.SENT);

        protected AbstractButton cbDraft = new OrientableCheckBox(StringResources.DRAFT);

        protected AbstractViewBy(String name, int ID) {
            super(name, ID);
        }

        public void readDisplayProperties(FolderDisplaySettings displaySettings) {
            int nBoxType = displaySettings.getBoxType();
            // Each box is checked when its bit is set. For example, box type 9 (1 | 8) checks
            // Received and Draft, and leaves Posted and Sent clear.
            this.cbReceived.setSelected((nBoxType & 1) == 1);
            this.cbPosted.setSelected((nBoxType & 4) == 4);
            this.cbSent.setSelected((nBoxType & 2) == 2);
            this.cbDraft.setSelected((nBoxType & 8) == 8);
        }

        public void writeDisplayProperties(FolderDisplaySettings settings) {
            // Records this view's ID as the view mode. Because of this, writing through any view
            // also makes that view the saved one.
            settings.setViewMode(getID());
            settings.setBoxType(this.getBoxType());
        }

        /**
         * Reverse of readDisplayProperties: with Received and Posted checked the result is 1 | 4 =
         * 5. With nothing checked it is 0.
         */
        private int getBoxType() {
            int result = 0;
            result = (this.cbReceived.isSelected()) ? result | 1 : result;
            result = (this.cbPosted.isSelected()) ? result | 4 : result;
            result = (this.cbSent.isSelected()) ? result | 2 : result;
            result = (this.cbDraft.isSelected()) ? result | 8 : result;
            return result;
        }

    }

    /**
     * Base for views whose only common options are the item source check boxes: an empty left
     * panel and a right panel with the four boxes.
     */
    private abstract class ExtendedViewBy extends AbstractViewBy {

        protected ExtendedViewBy(String name, int ID) {
            super(name, ID);
        }

        public JComponent getLeftPane() {
            return new JPanel();
        }

        public JComponent getRightPane() {
            JComponent pnlResult = new OrientablePanel(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.insets = new Insets(5, 5, 5, 5);
            constraints.anchor = GridBagConstraints.FIRST_LINE_START;
            constraints.gridy = 0;
            // The heading spans both columns. The check boxes below fill a two-by-two grid, with a
            // zero bottom inset between the two rows to keep them close.
            constraints.gridwidth = 2;
            constraints.weightx = 1.0;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            pnlResult.add(DisplaySettingsPane.createTitledSeparator(StringResources.CHOOSE_ITEM_SOURCE_C), constraints);
            constraints.gridy++;
            constraints.gridx = 0;
            constraints.gridwidth = 1;
            constraints.insets.bottom = 0;
            pnlResult.add(this.cbReceived, constraints);
            constraints.gridx++;
            pnlResult.add(this.cbPosted, constraints);
            constraints.insets.bottom = 5;
            constraints.gridy++;
            constraints.gridx = 0;
            pnlResult.add(this.cbSent, constraints);
            constraints.gridx++;
            // Weighty on the last cell takes the spare height, so the grid stays at the top of the
            // card.
            constraints.weighty = 1.0;
            pnlResult.add(this.cbDraft, constraints);
            return pnlResult;
        }

    }

    /**
     * Shared base for list-style views. It adds sort column and order, group labels, message
     * preview, summary or columns layout, item type flags and a date range filter, and saves them
     * through FolderDisplaySettings.
     */
    private abstract class CommonViewBy extends AbstractViewBy {

        /**
         * Spinner start values, also restored when a date filter is off. A stored value of 0 means
         * the filter is disabled.
         */
        protected final Integer DEFAULT_BACKWARD_VALUE = 14;
        protected final Integer DEFAULT_FORWARD_VALUE = 30;

        protected AbstractButton btnSummary = new OrientableRadioButton(StringResources.SUMMURY_C);

        protected AbstractButton btnColumns = new OrientableRadioButton(StringResources.COLUMNS_C);

        protected JComboBox cmbSortBy = new OrientableComboBox();

        protected JComboBox cmbSortOrder = new OrientableComboBox();

        protected JCheckBox cbShowGroupLabel = new OrientableCheckBox(StringResources.SHOW_GROUP_LABELS);

        protected JCheckBox cbMessagePreview = new OrientableCheckBox(StringResources.MESSAGE_PREVIEW);

        protected JTextComponent taColumns = new GWTextArea(4, 1);

        protected JButton btnEditColumns = new OrientableButton(StringResources.EDIT_COLUMNS_D);

        protected AbstractButton cbMail = new OrientableCheckBox(StringResources.MAIL);

        protected AbstractButton cbReminderNotes = new OrientableCheckBox(StringResources.REMINDER_NOTES);

        protected AbstractButton cbAppointments = new OrientableCheckBox(StringResources.APPOINTMENTS);

        protected AbstractButton cbPhoneMessages = new OrientableCheckBox(StringResources.PHONE_MESSAGES);

        protected AbstractButton cbTasks = new OrientableCheckBox(StringResources.TASKS);

        protected AbstractButton cbDocuments = new OrientableCheckBox(StringResources.DOCUMENTS);

        protected AbstractButton cbStartingBackward = new OrientableCheckBox(StringResources.STARTING);

        protected AbstractButton cbStartingForward = new OrientableCheckBox(StringResources.STARTING_TODAY_THROUGH);

        protected AbstractButton cbHideNonCheckListItems = new OrientableCheckBox(StringResources.HIDE_ITEMS_NOT_IN_TASKLIST);

        /**
         * Range 1 to 365 in steps of 1. A checked filter can therefore never save 0, which read
         * treats as off.
         */
        protected JSpinner spStartingBackward = new OrientableSpinner(new SpinnerNumberModel(DEFAULT_BACKWARD_VALUE.intValue(), 1, 365, 1));

        protected JSpinner spStartingForward = new OrientableSpinner(new SpinnerNumberModel(DEFAULT_FORWARD_VALUE.intValue(), 1, 365, 1));

        private OrientableLabel lbStartingBackward = new OrientableLabel(StringResources.DAYS_AGO_THROUGH_THE_FUTURE);

        private OrientableLabel lbStartingForward = new OrientableLabel(StringResources.DAYS_IN_THE_THE_FUTURE);

        public CommonViewBy(String name, int ID) {
            super(name, ID);
        }

        /**
         * Attaches listeners and takes ownership of the shared controls, so it must run only once
         * per view, as buildUI does. The columns text and the Edit Columns button start disabled
         * and follow the Columns radio button through its item listener.
         */
        public JComponent getLeftPane() {
            this.btnEditColumns.addActionListener(new EditColumnActionListener());
            this.taColumns.setEnabled(false);
            this.btnEditColumns.setEnabled(false);
            this.btnColumns.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    boolean b = e.getStateChange() == ItemEvent.SELECTED;
                    CommonViewBy.this.taColumns.setEnabled(b);
                    CommonViewBy.this.btnEditColumns.setEnabled(b);
                }

            });
            // Putting both radio buttons in one group keeps Summary and Columns exclusive.
            ButtonGroup group = new RadioButtonGroup(DisplaySettingsPane.this.parent);
            group.add(this.btnSummary);
            group.add(this.btnColumns);
            JComponent pnlResult = new OrientablePanel();
            pnlResult.setLayout(new BoxLayout(pnlResult, BoxLayout.Y_AXIS));
            pnlResult.add(alignComponent(new OrientableLabel(StringResources.SORT_BY_C)));
            pnlResult.add(Box.createVerticalStrut(5));
            pnlResult.add(this.cmbSortBy);
            pnlResult.add(Box.createVerticalStrut(5));
            pnlResult.add(alignComponent(new OrientableLabel(StringResources.SORT_ORDER_C)));
            pnlResult.add(Box.createVerticalStrut(5));
            pnlResult.add(this.cmbSortOrder);
            pnlResult.add(Box.createVerticalStrut(5));
            pnlResult.add(alignComponent(this.cbShowGroupLabel));
            pnlResult.add(alignComponent(this.cbMessagePreview));
            pnlResult.add(Box.createVerticalStrut(10));
            pnlResult.add(alignComponent(this.btnSummary));
            pnlResult.add(alignComponent(this.btnColumns));
            pnlResult.add(Box.createVerticalStrut(5));
            // The column list is shown read-only. It changes only through readColumnProperties or
            // refreshColumnInfos after the column dialog.
            this.taColumns.setEditable(false);
            this.taColumns.setOpaque(false);
            pnlResult.add(new OrientableScrollPane(this.taColumns));
            JComponent pnlButton = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
            pnlButton.add(this.btnEditColumns);
            pnlResult.add(Box.createVerticalStrut(5));
            pnlResult.add(pnlButton);
            return pnlResult;
        }

        /**
         * Lays out the right card in a two-column grid: item source boxes, item type boxes, then
         * the date range check boxes, each with a spinner row below, and the hide-items check box.
         */
        public JComponent getRightPane() {
            JComponent pnlResult = new OrientablePanel(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.insets = new Insets(5, 5, 5, 5);
            constraints.anchor = GridBagConstraints.FIRST_LINE_START;
            constraints.gridy = 0;
            constraints.gridwidth = 2;
            constraints.weightx = 1.0;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            pnlResult.add(DisplaySettingsPane.createTitledSeparator(StringResources.CHOOSE_ITEM_SOURCE_C), constraints);
            constraints.gridy++;
            constraints.gridx = 0;
            constraints.gridwidth = 1;
            constraints.insets.bottom = 0;
            pnlResult.add(this.cbReceived, constraints);
            constraints.gridx++;
            pnlResult.add(this.cbPosted, constraints);
            constraints.insets.bottom = 5;
            constraints.gridy++;
            constraints.gridx = 0;
            pnlResult.add(this.cbSent, constraints);
            constraints.gridx++;
            pnlResult.add(this.cbDraft, constraints);
            constraints.gridy++;
            constraints.gridx = 0;
            constraints.gridwidth = 2;
            pnlResult.add(DisplaySettingsPane.createTitledSeparator(StringResources.CHOOSE_ITEM_TYPE_C), constraints);
            constraints.gridy++;
            constraints.gridx = 0;
            constraints.gridwidth = 1;
            constraints.insets.bottom = 0;
            pnlResult.add(this.cbMail, constraints);
            constraints.gridx++;
            pnlResult.add(this.cbReminderNotes, constraints);
            constraints.gridx = 0;
            constraints.gridy++;
            pnlResult.add(this.cbAppointments, constraints);
            constraints.gridx++;
            pnlResult.add(this.cbPhoneMessages, constraints);
            constraints.gridx = 0;
            constraints.gridy++;
            constraints.insets.bottom = 5;
            pnlResult.add(this.cbTasks, constraints);
            constraints.gridx++;
            pnlResult.add(this.cbDocuments, constraints);
            constraints.gridy++;
            constraints.gridx = 0;
            constraints.gridwidth = 2;
            pnlResult.add(DisplaySettingsPane.createTitledSeparator(StringResources.CHOOSE_DATE_RANGE_C), constraints);
            constraints.gridy++;
            constraints.insets.bottom = 0;
            pnlResult.add(this.cbStartingBackward, constraints);
            // ActionListeners fire on user clicks, not on setSelected, so readDisplayProperties
            // sets the spinner state itself.
            this.cbStartingBackward.addActionListener(new CheckBackwardListener());
            constraints.insets.bottom = 5;
            constraints.gridy++;
            constraints.insets.top = 0;
            // The label is replaced before it is placed. refreshDaysAgoLabel therefore updates the
            // instance actually shown, which is why this method must run only once.
            this.lbStartingBackward = new OrientableLabel(StringResources.DAYS_AGO_THROUGH_THE_FUTURE);
            pnlResult.add(buildSpinnerRow(this.spStartingBackward, this.lbStartingBackward), constraints);
            constraints.gridy++;
            constraints.insets.bottom = 0;
            pnlResult.add(this.cbStartingForward, constraints);
            this.cbStartingForward.addActionListener(new CheckForwardListener());
            constraints.insets.bottom = 5;
            constraints.gridy++;
            constraints.insets.top = 0;
            pnlResult.add(buildSpinnerRow(this.spStartingForward, this.lbStartingForward), constraints);
            constraints.gridy++;
            constraints.insets.top = 5;
            pnlResult.add(this.cbHideNonCheckListItems, constraints);
            return pnlResult;
        }

        public void readDisplayProperties(FolderDisplaySettings displaySettings) {
            super.readDisplayProperties(displaySettings);
            readColumnProperties(displaySettings);
            // Each item type box is checked when its ItemType value's bits are all present in the
            // stored mask. getItemType rebuilds the mask from the same values.
            this.cbMail.setSelected((displaySettings.getItemType() & ItemType.MAIL.getValue()) == ItemType.MAIL.getValue());
            this.cbReminderNotes.setSelected((displaySettings.getItemType() & ItemType.NOTE.getValue()) == ItemType.NOTE.getValue());
            this.cbAppointments.setSelected((displaySettings.getItemType() & ItemType.APPT.getValue()) == ItemType.APPT.getValue());
            this.cbPhoneMessages.setSelected((displaySettings.getItemType() & ItemType.PHONE.getValue()) == ItemType.PHONE.getValue());
            this.cbTasks.setSelected((displaySettings.getItemType() & ItemType.TODO.getValue()) == ItemType.TODO.getValue());
            this.cbDocuments.setSelected((displaySettings.getItemType() & ItemType.PROFILE.getValue()) == ItemType.PROFILE.getValue());
            this.cbShowGroupLabel.setSelected(displaySettings.isGroupLabelVisible());
            this.cbMessagePreview.setSelected(displaySettings.isMessagePreview());
            // Both buttons are set so the pair reflects isSummaryView whatever was selected
            // before. Selecting Columns fires its item listener, which enables the column text and
            // the Edit Columns button.
            this.btnColumns.setSelected(!displaySettings.isSummaryView());
            this.btnSummary.setSelected(displaySettings.isSummaryView());
            // A stored 0 turns the filter off. For example, 7 backward checks the box and shows 7
            // in an enabled spinner, while 0 clears the box and resets a disabled spinner to 14.
            this.cbStartingBackward.setSelected(displaySettings.getFilterDaysBackward() != 0);
            if (this.cbStartingBackward.isSelected()) {
                this.spStartingBackward.setEnabled(true);
                this.spStartingBackward.setValue(displaySettings.getFilterDaysBackward());
            } else {
                this.spStartingBackward.setEnabled(false);
                this.spStartingBackward.setValue(DEFAULT_BACKWARD_VALUE);
            }
            this.cbStartingForward.setSelected(displaySettings.getFilterDaysForward() != 0);
            if (this.cbStartingForward.isSelected()) {
                this.spStartingForward.setEnabled(true);
                this.spStartingForward.setValue(displaySettings.getFilterDaysForward());
            } else {
                this.spStartingForward.setEnabled(false);
                this.spStartingForward.setValue(DEFAULT_FORWARD_VALUE);
            }
            // Same wording rule as CheckBackwardListener, applied here because programmatic
            // selection fires no action event.
            this.cbStartingForward.setText(this.cbStartingBackward.isSelected() ? StringResources.THROUGH : StringResources.STARTING_TODAY_THROUGH);
            refreshDaysAgoLabel();
        }

        /**
         * Rebuilds both combo models on every read, which wipes any earlier selection. The sort
         * column is then matched by name, because the stored ColumnInfo is a different object from
         * the combo's entries. If several entries share the name, the last one wins.
         */
        protected void readColumnProperties(FolderDisplaySettings displaySettings) {
            ColumnInfos columnInfos = APIUtils.getDisplayColumnFields(DisplaySettingsPane.this.folder.getType(), DisplaySettingsPane.this.userGuid);
            this.cmbSortBy.setModel(new DefaultComboBoxModel(columnInfos.toArray()));
            this.cmbSortOrder.setModel(new DefaultComboBoxModel(APIUtils.getSortOrders()));
            this.taColumns.setText(displaySettings.getColumnInfos().getColumnsListAsString());
            ColumnInfo selected = displaySettings.getColumnInfos().getSorted();
            // With no stored sort column, both combos keep whatever selection their new models
            // start with.
            if (selected != null) {
                String columnName = selected.getName();
                ComboBoxModel model = this.cmbSortBy.getModel();
                int nSize = model.getSize();
                for (int i = 0; i < nSize; i++) {
                    ColumnInfo info = (ColumnInfo)model.getElementAt(i);
                    if (columnName.equals(info.getName())) {
                        this.cmbSortBy.setSelectedItem(info);
                    }
                }
                this.cmbSortOrder.setSelectedItem(selected.getSortOrder());
            }
        }

        /**
         * The base write runs last, so the view mode and box type it sets come after these fields.
         * An unchecked date filter saves 0.
         */
        public void writeDisplayProperties(FolderDisplaySettings settings) {
            settings.setItemType(getItemType());
            settings.setGroupLabelVisible(this.cbShowGroupLabel.isSelected());
            settings.setMessagePreview(this.cbMessagePreview.isSelected());
            settings.setSummaryView(this.btnSummary.isSelected());
            settings.setFilterDaysBackward(this.cbStartingBackward.isSelected() ? ((Integer)this.spStartingBackward.getValue()).intValue() : 0);
            settings.setFilterDaysForward(this.cbStartingForward.isSelected() ? ((Integer)this.spStartingForward.getValue()).intValue() : 0);
            writeColumnProperties(settings);
            super.writeDisplayProperties(settings);
        }

        /**
         * Stores the selected sort column and order into the column infos held by the settings.
         */
        protected void writeColumnProperties(FolderDisplaySettings settings) {
            ColumnInfo sorted = (ColumnInfo)this.cmbSortBy.getSelectedItem();
            settings.getColumnInfos().setSortColumn(sorted, (SortOrder)this.cmbSortOrder.getSelectedItem());
        }

        /**
         * ORs in one ItemType value per checked box. With none checked the mask is 0.
         */
        private int getItemType() {
            int result = 0;
            result = (this.cbMail.isSelected()) ? result | ItemType.MAIL.getValue(): result;
            result = (this.cbReminderNotes.isSelected()) ? result | ItemType.NOTE.getValue(): result;
            result = (this.cbAppointments.isSelected()) ? result | ItemType.APPT.getValue(): result;
            result = (this.cbPhoneMessages.isSelected()) ? result | ItemType.PHONE.getValue(): result;
            result = (this.cbTasks.isSelected()) ? result | ItemType.TODO.getValue(): result;
            result = (this.cbDocuments.isSelected()) ? result | ItemType.PROFILE.getValue(): result;
            return result;
        }

        /**
         * Wraps a control in a leading-aligned flow panel so it lines up on the leading edge
         * inside the vertical BoxLayout.
         */
        private JComponent alignComponent(JComponent component) {
            JComponent pnlLabel = new OrientablePanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            pnlLabel.add(component);
            return pnlLabel;
        }

        /**
         * Builds the row holding a spinner and its label. The spinner is indented by the check box
         * icon width plus twice the icon-text gap, so it lines up under the check box text: a 13
         * pixel icon and a 4 pixel gap give a 21 pixel indent. The cast assumes the spinner uses a
         * DefaultEditor.
         */
        private JComponent buildSpinnerRow(JSpinner spinner, OrientableLabel text) {
            JPanel pnlResult = new OrientablePanel(new BorderLayout(5, 0));
            ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField().setColumns(2);
            int iconWidth = UIManager.getDefaults().getIcon("CheckBox.icon").getIconWidth();
            iconWidth += 2 * UIManager.getDefaults().getInt("CheckBox.textIconGap");
            pnlResult.setBorder(BorderFactory.createEmptyBorder(0, iconWidth, 0, 0));
            pnlResult.add(spinner, BorderLayout.BEFORE_LINE_BEGINS);
            pnlResult.add(text, BorderLayout.CENTER);
            return pnlResult;
        }

        /**
         * Called after the column dialog succeeds, so the read-only list shows the newly chosen
         * columns.
         */
        public void refreshColumnInfos(ColumnInfos columnInfos) {
            this.taColumns.setText(columnInfos.getColumnsListAsString());
        }

        /**
         * Both filters checked selects the DAYS_AGO text, because the forward row then carries the
         * rest of the sentence. Any other combination selects DAYS_AGO_THROUGH_THE_FUTURE.
         */
        private void refreshDaysAgoLabel() {
            if (this.cbStartingBackward.isSelected() && this.cbStartingForward.isSelected()) {
                this.lbStartingBackward.setText(StringResources.DAYS_AGO);
            } else {
                this.lbStartingBackward.setText(StringResources.DAYS_AGO_THROUGH_THE_FUTURE);
            }
        }

        /**
         * Runs on user clicks of the backward box. It enables or disables its spinner and rewords
         * the forward box, so the two rows read as one range when both are on.
         */
        private class CheckBackwardListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                if (CommonViewBy.this.cbStartingBackward.isSelected()) {
                    CommonViewBy.this.spStartingBackward.setEnabled(true);
                    CommonViewBy.this.cbStartingForward.setText(StringResources.THROUGH);
                } else {
                    CommonViewBy.this.spStartingBackward.setEnabled(false);
                    CommonViewBy.this.cbStartingForward.setText(StringResources.STARTING_TODAY_THROUGH);
                }
                CommonViewBy.this.refreshDaysAgoLabel();
            }
        }

        /**
         * Runs on user clicks of the forward box. It toggles its spinner and refreshes the
         * backward label, which depends on both boxes.
         */
        private class CheckForwardListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                if (CommonViewBy.this.cbStartingForward.isSelected()) {
                    CommonViewBy.this.spStartingForward.setEnabled(true);
                } else {
                    CommonViewBy.this.spStartingForward.setEnabled(false);
                }
                CommonViewBy.this.refreshDaysAgoLabel();
            }
        }

    }

    /**
     * Tasklist view, ID 7. It is the only view that reads and saves the hide-non-checklist
     * setting.
     */
    private class ViewByCheckList extends CommonViewBy {

        public ViewByCheckList() {
            super(StringResources.TASKLIST, 7);
        }

        public void readDisplayProperties(FolderDisplaySettings displaySettings) {
            super.readDisplayProperties(displaySettings);
            this.cbHideNonCheckListItems.setSelected(displaySettings.isHideNonChecklist());
        }

        /**
         * Written after the common fields, and it is not touched by the base writes.
         */
        public void writeDisplayProperties(FolderDisplaySettings settings) {
            super.writeDisplayProperties(settings);
            settings.setHideNonChecklist(this.cbHideNonCheckListItems.isSelected());
        }

    }

    /**
     * Calendar view, ID 6. It has only the item source boxes on the right, with view type, shown
     * item kinds, month picker, toolbar and week column count on the left.
     */
    private class ViewByCalendar extends ExtendedViewBy {

        protected OrientableComboBox cmbViews = new OrientableComboBox(GWCalendarUtils.getCalendarPropertiesViewList()
                                                                       .getNamesList().toArray());

        protected OrientableCheckBox cbShowAppointments = new OrientableCheckBox(StringResources.SHOW_APPOINTMENTS);

        protected OrientableCheckBox cbShowNotes = new OrientableCheckBox(StringResources.SHOW_NOTES);

        protected OrientableCheckBox cbShowTasks = new OrientableCheckBox(StringResources.SHOW_TASKS);

        protected OrientableCheckBox cbShowMiniMonth = new OrientableCheckBox(StringResources.SHOW_MONTH_PICKER);

        protected OrientableCheckBox cbShowCalendarToolBar = new OrientableCheckBox(StringResources.SHOW_CALENDAR_TOOLBAR);

        protected OrientableSpinner spWeekColumnsCount = new OrientableSpinner();

        public ViewByCalendar() {
            super(StringResources.CALENDAR, 6);
            setDefaults();
        }

        /**
         * Checks the month picker and toolbar until readDisplayProperties replaces the values with
         * stored ones.
         */
        public void setDefaults() {
            cbShowMiniMonth.setSelected(true);
            cbShowCalendarToolBar.setSelected(true);
        }

        public JComponent getLeftPane() {
            // JComboBox fires action events on programmatic selection too, so the setSelectedIndex
            // call in readDisplayProperties also applies this rule. Attaching it here, before
            // readDisplayOptions, lets the rule cover that first read.
            this.cmbViews.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    final int view = GWCalendarUtils.getCalendarPropertiesViewList()
                                                        .getListItem(cmbViews.getSelectedIndex()).getView();
                    // the month picker is not offered for view type 3
                    if (view == 3) {
                        cbShowMiniMonth.setEnabled(false);
                    } else {
                        cbShowMiniMonth.setEnabled(true);
                    }
                }
            });

            final JComponent pnlResult = new JPanel(new GridBagLayout());

            final GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.weighty = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets.left = 0;
            gbc.insets.top = 10;
            pnlResult.add(new OrientableLabel(StringResources.CALENDAR_VIEWS_C), gbc);

            gbc.gridy++;
            gbc.insets.top = 0;
            pnlResult.add(cmbViews, gbc);

            gbc.gridy++;
            gbc.insets.top = 10;
            pnlResult.add(this.cbShowAppointments, gbc);

            gbc.gridy++;
            gbc.insets.top = 0;
            pnlResult.add(this.cbShowTasks, gbc);

            gbc.gridy++;
            pnlResult.add(this.cbShowNotes, gbc);

            gbc.gridy++;
            gbc.insets.top = 10;
            pnlResult.add(this.cbShowMiniMonth, gbc);

            gbc.gridy++;
            gbc.insets.top = 0;
            pnlResult.add(this.cbShowCalendarToolBar, gbc);

            gbc.gridy++;
            final OrientablePanel pnlTemp = new OrientablePanel(new FlowLayout());
            pnlTemp.add(new OrientableLabel(StringResources.ON_WEEK_VIEW_SHOW));
            pnlTemp.add(spWeekColumnsCount);
            pnlTemp.add(new OrientableLabel(StringResources.DAYS));
            pnlResult.add(pnlTemp, gbc);

            // Empty filler row with weighty 1 takes the spare height, keeping the controls at the
            // top.
            gbc.gridy++;
            gbc.weighty = 1.0;
            pnlResult.add(new JPanel(), gbc);

            return pnlResult;
        }

        public void readDisplayProperties(FolderDisplaySettings displaySettings) {
            super.readDisplayProperties(displaySettings);

            final DisplaySettings ds = displaySettings.getNativeDisplaySettings();
            this.cbShowAppointments.setSelected(
                    GWCalendarUtils.isShowCalendarAppointments(displaySettings.getNativeDisplaySettings()));
            this.cbShowTasks.setSelected(GWCalendarUtils.isShowCalendarTasks(displaySettings.getNativeDisplaySettings()));
            this.cbShowNotes.setSelected(GWCalendarUtils.isShowCalendarNotes(displaySettings.getNativeDisplaySettings()));
            // A stored -1 maps to the first entry. Other values are used directly as the combo
            // index, and writeDisplayProperties saves the index back the same way.
            this.cmbViews.setSelectedIndex(ds.getCalViewType() == -1 ? 0 : ds.getCalViewType());

            this.cbShowMiniMonth.setSelected(displaySettings.isShowCalendarMonthPicker());
            this.cbShowCalendarToolBar.setSelected(displaySettings.isShowCalendarToolBar());

            // Values outside 1 to 7 fall back to 5. For example, a stored 0 shows 5. A new model
            // replaces the spinner's default one, with bounds 1 to 7.
            int colCount = displaySettings.getCalendarWeekColumnCount();
            if (colCount < 1 || colCount > 7) {
                colCount = 5;
            }
            spWeekColumnsCount.setModel(new SpinnerNumberModel(colCount, 1, 7, 1));
        }

        /**
         * The base write goes first and records view mode 6 and the box type. The calendar fields
         * follow, some on the settings and the view type on the native settings.
         */
        public void writeDisplayProperties(FolderDisplaySettings settings) {
            super.writeDisplayProperties(settings);
            final DisplaySettings ds = settings.getNativeDisplaySettings();
            GWCalendarUtils.setShowCalendarItems(
                    this.cbShowAppointments.isSelected(),
                    this.cbShowTasks.isSelected(),
                    this.cbShowNotes.isSelected(),
                    settings);
            ds.setCalViewType(this.cmbViews.getSelectedIndex());
            settings.setShowCalendarMonthPicker(cbShowMiniMonth.isSelected());
            settings.setShowCalendarToolBar(cbShowCalendarToolBar.isSelected());
            settings.setCalendarWeekColumnCount((Integer)spWeekColumnsCount.getValue());
        }

    }

    /**
     * Panels view, ID 8. buildViewByPanels adds it only when the native settings are not panel
     * settings. It offers a single button that opens the panel customization dialog.
     */
    private class ViewByPanels extends ExtendedViewBy {

        public ViewByPanels() {
            super(StringResources.PANELS, 8);
        }

        public JComponent getLeftPane() {
            JComponent pnlResult = new OrientablePanel(new FlowLayout(FlowLayout.LEADING, 0, 5));
            // Requires the owning dialog's parent to be a FolderPropertiesDialog. The controller
            // is captured when the pane is built, and its view is used as the window for the
            // dialog.
            final MVCController controller = ((FolderPropertiesDialog)DisplaySettingsPane.this.parent.getParent()).getController();
            OrientableButton btnCustomizePanels = new OrientableButton(new AbstractAction(StringResources.CUSTOMIZE_PANELS) {
                public void actionPerformed(ActionEvent e) {
                    CustomizePanelsDialog.show(ControlsUtils.getWindowForComponent((Component)controller.getMVCView()),
                            DisplaySettingsPane.this.folder, DisplaySettingsPane.this.displayPropertiesPane, false);
                }
            });
            pnlResult.add(btnCustomizePanels);
            return pnlResult;
        }

        public JComponent getRightPane() {
            return new JPanel();
        }

    }

    /**
     * Contact view, ID 1, under the DETAILS name. It hides message preview and replaces the item
     * source boxes with contact kinds, kept as a mask: person 1, group 2, resource 4, organization
     * 8.
     */
    private class ViewByContactDetails extends CommonViewBy {

        protected AbstractButton cbPerson = new OrientableCheckBox(StringResources.PERSON);

        protected AbstractButton cbResource = new OrientableCheckBox(StringResources.RESOURCE);

        protected AbstractButton cbGroup = new OrientableCheckBox(StringResources.GROUP);

        protected AbstractButton cbOrganization = new OrientableCheckBox(StringResources.ORGANIZATION);

        public ViewByContactDetails() {
            super(StringResources.DETAILS, 1);
            this.cbMessagePreview.setVisible(false);
        }

        public JComponent getRightPane() {
            JComponent pnlResult = new OrientablePanel(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.insets = new Insets(5, 5, 5, 5);
            constraints.anchor = GridBagConstraints.FIRST_LINE_START;
            constraints.gridy = 0;
            constraints.gridwidth = 2;
            constraints.weightx = 1.0;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            pnlResult.add(DisplaySettingsPane.createTitledSeparator(StringResources.CHOOSE_ITEM_SOURCE_C), constraints);
            constraints.gridy++;
            constraints.gridx = 0;
            constraints.gridwidth = 1;
            constraints.insets.bottom = 0;
            pnlResult.add(this.cbPerson, constraints);
            constraints.gridx++;
            pnlResult.add(this.cbResource, constraints);
            constraints.insets.bottom = 5;
            constraints.gridy++;
            constraints.gridx = 0;
            pnlResult.add(this.cbGroup, constraints);
            constraints.gridx++;
            constraints.weighty = 1.0;
            pnlResult.add(this.cbOrganization, constraints);
            return pnlResult;
        }

        public void readDisplayProperties(FolderDisplaySettings displaySettings) {
            super.readDisplayProperties(displaySettings);
            // Contact type 5 (1 | 4), for example, checks Person and Resource.
            this.cbPerson.setSelected((displaySettings.getContactType() & 1) == 1);
            this.cbResource.setSelected((displaySettings.getContactType() & 4) == 4);
            this.cbGroup.setSelected((displaySettings.getContactType() & 2) == 2);
            this.cbOrganization.setSelected((displaySettings.getContactType() & 8) == 8);
            readColumnProperties(displaySettings);
        }

        /**
         * The common fields, item types and box type are written first. This view's ID, contact
         * mask and sort column are then written on top.
         */
        public void writeDisplayProperties(FolderDisplaySettings settings) {
            super.writeDisplayProperties(settings);
            settings.setViewMode(getID());
            settings.setContactType(this.getContactType());
            writeColumnProperties(settings);
        }

        /**
         * Same bit layout as readDisplayProperties. Person and Organization checked give 1 | 8 =
         * 9.
         */
        private int getContactType() {
            int result = 0;
            result = (this.cbPerson.isSelected()) ? result | 1 : result;
            result = (this.cbResource.isSelected()) ? result | 4 : result;
            result = (this.cbGroup.isSelected()) ? result | 2 : result;
            result = (this.cbOrganization.isSelected()) ? result | 8 : result;
            return result;
        }

    }

    /**
     * Plain details view, ID 1. It keeps all common controls but disables the hide-non-checklist
     * box, which it does not save.
     */
    private class ViewByDetails extends CommonViewBy {

        public ViewByDetails() {
            super(StringResources.DETAILS, 1);
        }

        public JComponent getRightPane() {
            JComponent pnlResult = super.getRightPane();
            this.cbHideNonCheckListItems.setEnabled(false);
            return pnlResult;
        }

    }

    /**
     * Discussion thread view, ID 5. It disables the hide-non-checklist and group label boxes,
     * though the group label state is still read and written.
     */
    private class ViewByDiscussionThread extends CommonViewBy {

        public ViewByDiscussionThread() {
            super(StringResources.DISCUSSION_THREAD, 5);
        }

        public JComponent getRightPane() {
            JComponent pnlResult = super.getRightPane();
            this.cbHideNonCheckListItems.setEnabled(false);
            return pnlResult;
        }

        public JComponent getLeftPane() {
            JComponent pnlResult = super.getLeftPane();
            this.cbShowGroupLabel.setEnabled(false);
            return pnlResult;
        }

    }

    /**
     * Opens the column editor for the folder and then syncs this pane with the result. It is
     * attached only in CommonViewBy.getLeftPane, so the selected view is a CommonViewBy when it
     * runs.
     */
    private class EditColumnActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
                DisplaySettingsPane form = DisplaySettingsPane.this;
                // The cast assumes this pane sits inside a JDialog window.
                JDialog parent = (JDialog)SwingUtilities.getWindowAncestor(form);
                DisplaySettings nativeDisplaySettings = form.displaySettings.getNativeDisplaySettings();
                // Edits the native settings directly. The last argument is true only when the
                // folder type equals "Contacts".
                ColumnsDialog columnsDialog = new ColumnsDialog(parent, nativeDisplaySettings, DisplaySettingsPane.this.folder.getType().equals("Contacts"));
                columnsDialog.showMe();
                // Column infos are rebuilt from the native settings whether or not the dialog
                // finished successfully. Only the visible column list depends on success.
                form.displaySettings.setColumnInfos(new ColumnInfos(nativeDisplaySettings));
                if (columnsDialog.isActionCompleteSuccessfully()) {
                    ((CommonViewBy)form.cbViewBy.getSelectedItem()).refreshColumnInfos(form.displaySettings.getColumnInfos());
                }
            }

    }

}
