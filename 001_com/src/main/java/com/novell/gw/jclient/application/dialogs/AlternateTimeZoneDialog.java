/*
 * Shows a dialog where the user turns the calendar's additional time zone on or off, edits the
 * labels for the additional and workstation zones, and picks the additional zone; the workstation
 * zone is shown but cannot be changed. The constructor creates the controls, fills them from the
 * shared date/time options and the ActiveTypesToggle singleton, lays them out, then packs and
 * centers the dialog. When OK is pressed, the same values are written back to those two sources
 * and a time-zone-changed command is sent to the controller given to the constructor.
 */
package com.novell.gw.jclient.application.dialogs;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveTypesToggle;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;
import com.novell.gw.jclient.bl.om.options.GWTimeZone;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class AlternateTimeZoneDialog extends OkCancelDialog {

    private static Logger logger = Logger.getLogger(AlternateTimeZoneDialog.class);

    private OrientableCheckBox cbDisplayATZ;
    private GWTextField tfLabelATZ;
    private GWTextField tfLabelWTZ;
    private OrientableComboBox cmbTimeZoneATZ;
    private OrientableComboBox cmbTimeZoneWTZ;
    /**
     * Receives CALENDAR_TIME_ZONE_CHANGED after a save; saveData calls it without a check, so it
     * must be non-null by the time OK is pressed.
     */
    private MVCController parentController;

    /**
     * Constructor.
     *
     * @param parent Frame of the dialog.
     */
    public AlternateTimeZoneDialog(JFrame parent, MVCController controller) {
        super(parent);
        // The order below matters: loadData writes into the controls that initUIComponents
        // creates, and buildDialogUI adds those same filled controls to the layout.
        this.parentController = controller;
        // Setup the ui
        initUIComponents();
        // Load Data
        loadData();
        // Build the UI
        buildDialogUI();
        // Pack and center
        pack();
        setLocationRelativeTo(getParent());
    }

    /**
     * Initialize UI Components.
     */
    private void initUIComponents() {
        // Alternate Time Zone
        cbDisplayATZ = new OrientableCheckBox(StringResources.DISPLAY_ADDITIONAL_TIME_ZONE);
        // Alternate Time Zone Label
        tfLabelATZ = new GWTextField(11);
        // Workstation Time Zone Label
        tfLabelWTZ = new GWTextField(11);
        // Time Zone
        DateTimeOptions dateTimeOptions = OptionManager.getInstance().getDateTimeOptions();
        // Both combo boxes are built from the same name list; saveData casts the selected item to
        // GWTimeZone, so the list must hold GWTimeZone entries.
        cmbTimeZoneATZ = new OrientableComboBox(dateTimeOptions.getTimeZoneOptions().getTimeZoneNames());
        // Workstation Time Zone
        cmbTimeZoneWTZ = new OrientableComboBox(dateTimeOptions.getTimeZoneOptions().getTimeZoneNames());
        // Disabled so the user cannot change it, but saveData still writes its selection back as
        // the time zone; that selection is the value loadData read from the stored options.
        cmbTimeZoneWTZ.setEnabled(false);
    }

    /**
     * Save the info from this dialog to the datastore
     */
    private void saveData() {
        // Alternate Time Zone and Time Zone
        ActiveTypesToggle.getInstance().setShowAlternateTimeZone(cbDisplayATZ.isSelected());

        // The display flag goes to the ActiveTypesToggle singleton, while the labels and zones go
        // into this options object, which is handed back through setDateTimeOptions once every
        // field is set.
        DateTimeOptions dateTimeOptions = OptionManager.getInstance().getDateTimeOptions();
        // Workstation Time Zone Label
        dateTimeOptions.setWorkstationTimeZoneLabel(tfLabelWTZ.getText());
        // Alternate Time Zone Label
        dateTimeOptions.setAlternateTimeZoneLabel(tfLabelATZ.getText());
        // Workstation Time Zone
        dateTimeOptions.setTimeZone(((GWTimeZone)cmbTimeZoneWTZ.getSelectedItem()).getTimeZone());
        // Alternate Time Zone
        dateTimeOptions.setAlternateTimeZone(((GWTimeZone)cmbTimeZoneATZ.getSelectedItem()).getTimeZone());
        OptionManager.getInstance().setDateTimeOptions(dateTimeOptions);
        
        // The refresh command is sent last, so the controller is notified only after the toggle
        // and all option values have been written.
        logger.debug("TimeZones information saved");
        // Ask the parent to refresh the calendar
        parentController.processCommand(new GlobalCommand(Commands.CALENDAR_TIME_ZONE_CHANGED));
    }

    /**
     * Load the info from the datastore to this dialog
     */
    private void loadData() {
        // Alternate Time Zone and Time Zone
        cbDisplayATZ.setSelected(ActiveTypesToggle.getInstance().isShowAlternateTimeZone());
        // Mirrors saveData field for field; each stored TimeZone is wrapped in a GWTimeZone so it
        // can be matched against the combo box entries.
        DateTimeOptions dateTimeOptions = OptionManager.getInstance().getDateTimeOptions();
        // Workstation Time Zone Label
        tfLabelWTZ.setText(dateTimeOptions.getWorkstationTimeZoneLabel());
        // Alternate Time Zone Label
        tfLabelATZ.setText(dateTimeOptions.getAlternateTimeZoneLabel());
        // Workstation Time Zone
        cmbTimeZoneWTZ.setSelectedItem(new GWTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone()));
        // Alternate Time Zone
        cmbTimeZoneATZ.setSelectedItem(new GWTimeZone(OptionManager.getInstance().getDateTimeOptions().getAlternateTimeZone()));

        logger.debug("TimeZones information loaded");
    }

    /**
     * Construct the UI.
     */
    private void buildDialogUI() {
        // Content pane panel
        OrientablePanel contentPanel = new OrientablePanel(new GridBagLayout());
        //
        // Layout Constraints
        //
        GridBagConstraints layoutConstraints = new GridBagConstraints();

        // Additional time zone display
        OrientablePanel displayATZPanel = new OrientablePanel(new BorderLayout());
        // BEFORE_LINE_BEGINS places the header label at the leading edge: the left in
        // left-to-right orientation, the right in right-to-left.
        displayATZPanel.add(new OrientableLabel(StringResources.ADDITIONAL_TIME_ZONE), BorderLayout.BEFORE_LINE_BEGINS);

        // One GridBagConstraints object is reused for every add. GridBagLayout copies it when a
        // component is added, so each value set here carries over to later rows until it is
        // reassigned. For example, the LINE_START anchor applies to every row.
        layoutConstraints.gridx = 0;
        layoutConstraints.gridy = 0;
        layoutConstraints.insets = new Insets(5, 0, 5, 0);
        layoutConstraints.weightx = 1.0;
        // The header spans both columns; the labels go in column 0 and the text fields and combo
        // boxes in column 1.
        layoutConstraints.gridwidth = 2;
        layoutConstraints.fill = GridBagConstraints.BOTH;
        layoutConstraints.anchor = GridBagConstraints.LINE_START;
        contentPanel.add(displayATZPanel, layoutConstraints);

        // A 10-pixel left inset indents the checkbox and the two rows after it under the header;
        // it stays in effect until it is reset for the workstation header.
        layoutConstraints.insets = new Insets(5, 10, 5, 0);
        layoutConstraints.gridy++;
        contentPanel.add(cbDisplayATZ, layoutConstraints);


        layoutConstraints.gridy++;
        layoutConstraints.gridwidth = 1;
        // Labels get zero horizontal weight, so any extra width goes to column 1.
        layoutConstraints.weightx = 0.0;
        contentPanel.add(new OrientableLabel(StringResources.LABEL_C), layoutConstraints);

        layoutConstraints.weightx = 1.0;
        layoutConstraints.gridx++;
        // NONE keeps the text field at its preferred 11-column width instead of stretching it
        // across the cell.
        layoutConstraints.fill = GridBagConstraints.NONE;
        contentPanel.add(tfLabelATZ, layoutConstraints);

        layoutConstraints.gridy++;
        layoutConstraints.gridx = 0;
        layoutConstraints.weightx = 0.0;
        // Fill is set back to BOTH so the label and the combo box fill their cells; this undoes
        // the NONE used for the text field above.
        layoutConstraints.fill = GridBagConstraints.BOTH;
        contentPanel.add(new OrientableLabel(StringResources.TIME_ZONE), layoutConstraints);

        layoutConstraints.gridx++;
        layoutConstraints.weightx = 1.0;
        contentPanel.add(cmbTimeZoneATZ, layoutConstraints);

        // Workstation time zone
        OrientablePanel displayWTZPanel = new OrientablePanel(new BorderLayout(5, 5));
        displayWTZPanel.add(new OrientableLabel(StringResources.WORKSTATION_TIME_ZONE), BorderLayout.BEFORE_LINE_BEGINS);

        layoutConstraints.gridy++;
        layoutConstraints.gridx = 0;
        layoutConstraints.gridwidth = 2;
        // The workstation header drops the left indent, like the first header; the next row
        // restores the 10-pixel indent.
        layoutConstraints.insets = new Insets(5, 0, 5, 0);
        contentPanel.add(displayWTZPanel, layoutConstraints);

        layoutConstraints.gridy++;
        layoutConstraints.gridwidth = 1;
        layoutConstraints.weightx = 0.0;
        layoutConstraints.insets = new Insets(5, 10, 5, 0);
        contentPanel.add(new OrientableLabel(StringResources.LABEL_C), layoutConstraints);

        layoutConstraints.gridx++;
        layoutConstraints.weightx = 1.0;
        layoutConstraints.fill = GridBagConstraints.NONE;
        contentPanel.add(tfLabelWTZ, layoutConstraints);

        layoutConstraints.gridy++;
        layoutConstraints.gridx = 0;
        layoutConstraints.weightx = 0.0;
        layoutConstraints.fill = GridBagConstraints.BOTH;
        contentPanel.add(new OrientableLabel(StringResources.TIME_ZONE), layoutConstraints);

        layoutConstraints.gridx++;
        layoutConstraints.weightx = 1.0;
        contentPanel.add(cmbTimeZoneWTZ, layoutConstraints);

        // buttons panel
        layoutConstraints.gridy++;
        layoutConstraints.gridx = 0;
        // The button row spans both columns; getButtonPanel pushes OK and Cancel to the trailing
        // edge.
        layoutConstraints.gridwidth = 2;
        layoutConstraints.insets = new Insets(5, 0, 0, 0);
        contentPanel.add(getButtonPanel(), layoutConstraints);

        // Add a filler at the bottom
        layoutConstraints.gridy++;
        layoutConstraints.insets = new Insets(0, 0, 0, 0);
        // The filler is the only component with vertical weight, so it takes up any extra height
        // and keeps the rows above packed at the top.
        layoutConstraints.weighty = 1.0;
        JPanel fillerPanel = new JPanel();
        contentPanel.add(fillerPanel, layoutConstraints);

        // border for the overall window
        contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        // Set the content pane
        setContentPane(contentPanel);
        pack();
        // Set name for title
        setTitle(StringResources.ADDITIONAL_TIME_ZONE);
    }

    /**
     * Get the button panel -- Ok/Cancel.
     *
     * @return The button panel.
     */
    private JPanel getButtonPanel() {
        OrientablePanel buttonsPanel = new OrientablePanel(new BorderLayout());

        // AFTER_LINE_ENDS puts the OK/Cancel panel at the trailing edge: the right in
        // left-to-right orientation.
        buttonsPanel.add(createOkCancelButtonsPanel(), BorderLayout.AFTER_LINE_ENDS);

        return buttonsPanel;
    }

    /**
     * ActionListener for the Ok button.
     *
     * @param ev The event that we process the dialogs saving info from.
     */
    protected void processOkAction(ActionEvent ev) {
        // saveData runs after the base class's OK handling and is called only from here, so
        // nothing is written unless OK is pressed.
        super.processOkAction(ev);
        saveData();
    }
}
