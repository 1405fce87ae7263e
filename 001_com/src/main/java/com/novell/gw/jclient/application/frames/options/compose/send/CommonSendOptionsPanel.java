/*
 * Builds a two-column Swing panel of send options (priority, classification, reply request, MIME
 * encoding, expiration, delayed delivery and recipient notification) and moves values between it
 * and an AbstractSendOptions. setOptions stores the options object and calls fireOptionsChanged,
 * which fills the controls from that object and from the current user's DataStoreSettings.
 * collectValues reads the controls back into an options object. Listeners keep dependent controls
 * enabled only while their checkbox or radio button is on, and report combo-box, time and date
 * edits through the inherited changes listener. The delay-days spinner and the until-date selector
 * update each other through getDuration, and each writes only when the other's value differs.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.engine.SettingsValue;
import com.novell.gw.jclient.api.impl.message.APIMessageWrapperManager;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateSelector;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.controls.timepicker.DelayDeliveryTimeDurationSelector;
import com.novell.gw.jclient.application.controls.timepicker.TimePicker;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.sendoptions.AbstractSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MimeEncoding;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.Priority;
import com.novell.gw.jclient.bl.om.items.sendoptions.Security;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Contains common send options for both single and multiple mail items.
 * The options are read from and stored into an AbstractSendOptions.
 */
public class CommonSendOptionsPanel extends AbstractOptionPanel {
    
    /**
     * Logger for the debug output of the delay-delivery values and of time-field property events;
     * it is an instance field, not a static one.
     */
    Logger logger = Logger.getLogger(CommonSendOptionsPanel.class);
    /**
     * Shared by the separators of the expiration and delay panels. Because it is a single static
     * object, code must assign it to a constraints object and never change its fields through that
     * object, or every panel that uses it would change too.
     */
    private static final Insets SEPARATOR_INSETS = new Insets(10, 10, 0, 5);

    /**
     * Options object given to setOptions. fireOptionsChanged reads it and the no-argument
     * collectValues writes to it, so setOptions must run before either.
     */
    private AbstractSendOptions abstractSendOptions;
    /**
     * Priority buttons share one ButtonGroup and the reply-timing buttons share another, so at
     * most one button of each group is selected.
     */
    private JRadioButton rbPriorityHigh,
                    rbPriorityStandard, 
                    rbPriorityLow, 
                    rbWhenConvenient, 
                    rbWithin;
    private JCheckBox cbReplyRequest,
                    cbExpirationDate, 
                    cbDelayDelivery, 
                    cbNotifyRecipients;
    private JComboBox cmbClassification, 
                    cmbEncoding;
    /**
     * Ranges are 0 to 999 days for expiration and delay, and 0 to 99 days for the reply deadline.
     */
    private JSpinner spnForDays, 
                    spnAfterDays, 
                    spnWithinDays;
    private JButton btnCalendar;
    /**
     * Time-of-day picker for delayed delivery. It stays disabled whenever the panel was opened
     * from tools options.
     */
    private DelayDeliveryTimeDurationSelector dsTime;
    private RecuringDateSelector tfDate;
    private OrientableLabel lblDays;
    private JMnemonicLabel lblMIMEEncoding;
    /**
     * When true, the delay time picker is never enabled, and only a day count is collected unless
     * a message is passed to collectValues.
     */
    private boolean isFromToolsOptions;

// -------------------------------------------------------------------------------------------------
// Constructors
    public CommonSendOptionsPanel(OptionChangesListener changesListener, MVCController controller, boolean isFromToolsOptions) {
        super(changesListener, controller);
        this.isFromToolsOptions = isFromToolsOptions;
        isPrepared = true;
        init();
        // init must run first because buildUI places the components that init creates.
        buildUI();
    }

// -------------------------------------------------------------------------------------------------
// Initialization

    private void init() {
        // priority
        rbPriorityHigh = new JMnemonicRadioButton(StringResources.HIGH_PRIORITY);
        // Each control also registers the inherited itemListener or changeListener, beside its own
        // dependent-control listeners.
        rbPriorityHigh.addItemListener(itemListener);

        rbPriorityLow = new JMnemonicRadioButton(StringResources.LOW_PRIORITY);
        rbPriorityLow.addItemListener(itemListener);

        rbPriorityStandard = new JMnemonicRadioButton(StringResources.STANDARD_PRIORITY);
        rbPriorityStandard.addItemListener(itemListener);

        ButtonGroup priorityGroup = new ButtonGroup();
        priorityGroup.add(rbPriorityLow);
        priorityGroup.add(rbPriorityStandard);
        priorityGroup.add(rbPriorityHigh);

        // WhenConvenient
        rbWhenConvenient = new JMnemonicRadioButton(StringResources.WHEN_CONVENIENT);
        rbWhenConvenient.addItemListener(itemListener);

        // within
        rbWithin = new JMnemonicRadioButton(StringResources.WITHIN);
        rbWithin.addItemListener(itemListener);
        // Enables the day spinner and its label only while "within" is the chosen reply timing.
        rbWithin.addItemListener(new ItemListener() {
            public void itemStateChanged (ItemEvent e) {
                boolean isEnabled = rbWithin.isSelected();
                spnWithinDays.setEnabled(isEnabled);
                lblDays.setEnabled(isEnabled);
            }
        });

        ButtonGroup replyGroup = new ButtonGroup();
        replyGroup.add(rbWithin);
        replyGroup.add(rbWhenConvenient);

        // delay delivery
        cbDelayDelivery = new JMnemonicCheckBox(StringResources.DELAY_DELIVERY);
        cbDelayDelivery.addItemListener(itemListener);
        // DelayListener switches the delay spinner, date selector, calendar button and time picker
        // with this checkbox.
        cbDelayDelivery.addItemListener(new DelayListener());

        // expiration
        cbExpirationDate = new JMnemonicCheckBox(StringResources.EXPIRATION_DATE);
        cbExpirationDate.addItemListener(itemListener);
        cbExpirationDate.addItemListener(new ItemListener() {
            public void itemStateChanged (ItemEvent e) {
                spnAfterDays.setEnabled(cbExpirationDate.isSelected());
            }
        });

        // notify recipients
        cbNotifyRecipients = new JMnemonicCheckBox(StringResources.NOTIFY_RECIPIENTS);
        cbNotifyRecipients.addItemListener(itemListener);

        // reply request
        cbReplyRequest = new JMnemonicCheckBox(StringResources.REPLY_REQUESTED);
        cbReplyRequest.addItemListener(itemListener);
        // CheckReplyItemListener enables or disables the whole reply-timing group when the reply
        // request is toggled.
        cbReplyRequest.addItemListener(new CheckReplyItemListener());

        // spinners
        spnAfterDays = new OrientableSpinner(new SpinnerNumberModel(0, 0, 999, 1));
        spnAfterDays.addChangeListener(changeListener);
        spnAfterDays.setName("CommonSendOptionsPanel_spnAfterDays");

        spnForDays = new OrientableSpinner(new SpinnerNumberModel(0, 0, 999, 1));
        spnForDays.addChangeListener(changeListener);
        // A second listener turns a new day count into an until-date, keeping the two delay
        // controls in step.
        spnForDays.addChangeListener(new DelayDeliveryChangeListener());
        spnForDays.setName("CommonSendOptionsPanel_spnForDays");

        spnWithinDays = new OrientableSpinner(new SpinnerNumberModel(0, 0, 99, 1));
        spnWithinDays.addChangeListener(changeListener);
        spnWithinDays.setName("CommonSendOptionsPanel_spnWithinDays");

        // comboboxes
        ClickAction clickAction = new ClickAction();
        cmbEncoding = new OrientableComboBox(MimeEncoding.MIME_ENC_LIST);
        cmbEncoding.addActionListener(clickAction);

        // The classification list is built from Security.SECURITY_LIST. fireOptionsChanged selects
        // the item and sets it enabled according to the security lock.
        cmbClassification = new NotificationComboBox(Security.SECURITY_LIST);
        cmbClassification.setFocusable(false);
        cmbClassification.addActionListener(clickAction);

        // JButton
        btnCalendar = new OrientableButton(ImageResources.CALENDAR_LITTLE);
        btnCalendar.setMargin(new Insets(0, 0, 0, 0));
        btnCalendar.setIcon(ImageResources.CALENDAR_LITTLE);

        // Seeds the time picker with today's date at 23:59.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.HOUR_OF_DAY,23);
        startCalendar.set(Calendar.MINUTE,59);

        dsTime = new DelayDeliveryTimeDurationSelector(startCalendar);

        dsTime.setEnabled(false);
        dsTime.setDisplayTimeMode(TimePicker.DisplayTimeMode.START);
        dsTime.setStartTimeFieldColumns(7);
        dsTime.setBevelBorder();
        dsTime.getTextComponent().setName("CommonSendOptionsPanel_tfTime");
        // Any change to the time field's "value" property reports an edit to the changes listener.
        dsTime.getTextComponent().addPropertyChangeListener("value", new CustomValueChangeListener());

        tfDate = new RecuringDateSelector(false);
        // The until-date starts at today with the time cut off, which getDuration treats as a
        // delay of 0 days.
        tfDate.setDate(GWCalendarUtils.getTodayWithoutTimeFraction());
        DateTextField dateText = tfDate.getTextComponent();
        dateText.setBorder(BorderFactory.createLoweredBevelBorder());
        dateText.setColumns(7);
        tfDate.addRecuringDateChangeListener(new CustomRecuringDateChangeListener());
        tfDate.getTextComponent().setName("CommonSendOptionsPanel_tfDate_dateField");

        // These selections fire item events, so every component the attached listeners touch must
        // already exist here. Selecting the delay checkbox runs DelayListener and enables the
        // delay controls.
        cbExpirationDate.setSelected(true);
        cbDelayDelivery.setSelected(true);
        dsTime.setEnabled(!isFromToolsOptions);

        lblDays = new OrientableLabel(StringResources.L_DAYS);
        lblMIMEEncoding = new JMnemonicLabel(StringResources.MIME_ENCODING_C, cmbEncoding);
    }

// -------------------------------------------------------------------------------------------------
// creating UI

    private void buildUI() {
        // A no-argument GridLayout puts the two column panels side by side in one row with equal
        // widths.
        setLayout(new GridLayout());

        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // first column - priority + encoding/mime
        JPanel column0 = new OrientablePanel(new GridBagLayout());

        // other column - other settings
        JPanel column1 = new OrientablePanel(new GridBagLayout());

        // col0
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.anchor = GridBagConstraints.LINE_START;
        column0.add(createPriorityPanel(), c);

        c.gridy++;
        column0.add(createReplyPanel(), c);

        c.gridy++;
        column0.add(createEncodingPanel(), c);

        // The vertical separator sits in the second grid column and spans the three stacked
        // sub-panels.
        c.gridx++;
        c.gridy = 0;
        c.gridheight = 3;
        c.weightx = 0;
        c.fill = GridBagConstraints.VERTICAL;
        column0.add(new JSeparator(JSeparator.VERTICAL), c);

        // An empty filler with weighty 1 below the sub-panels takes the spare height, which keeps
        // the content at the top.
        c.gridy = 3;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.weighty = 1;
        column0.add(new JPanel(), c);

        // col1
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LINE_START;
        column1.add(createExpirationPanel(), c);

        c.gridy++;
        column1.add(createDelayPanel(), c);

        c.gridy++;
        column1.add(createNotifyPanel(), c);

        // The same filler trick keeps the right column's panels at the top.
        c.gridy++;
        c.weighty = 1;
        column1.add(new JPanel(), c);

        add(column0);
        add(column1);
    }

// -------------------------------------------------------------------------------------------------
//  - implementation of abstract classes
    protected void build() {
    }

    public void collectValues() {
        // Writes the controls into the object given to setOptions. With no message, delayed
        // delivery is stored only as a day count.
        collectValues(abstractSendOptions, null);
    }

    /**
     * Set properties in this panel based on the options set from abstractSendOptions
     */
    public void fireOptionsChanged() {

        JRadioButton rbPriority;
        // Posted items get the reply request, MIME encoding and notify-recipients controls
        // disabled below.
        boolean isPostedItem = controller.getParentController().getMVCView() instanceof FrameComposePostedItem;
        
        // Maps stored priority values to buttons: 1 selects Low, 2 selects Standard and 4 selects
        // High. Any other value, for example 3, falls back to Standard.
        switch (abstractSendOptions.getPriority().getValue()) {
            case 1:
                rbPriority = rbPriorityLow;
                break;
            case 2:
                rbPriority = rbPriorityStandard;
                break;
            case 4:
                rbPriority = rbPriorityHigh;
                break;
            default:
                rbPriority = rbPriorityStandard;
                break;
        }

        rbPriority.setSelected(true);
        setEnablePriority(!abstractSendOptions.isPriorityLocked());

        cmbClassification.setSelectedItem(abstractSendOptions.getSecurity());
        cmbClassification.setEnabled(!abstractSendOptions.isSecurityLocked());

        if (abstractSendOptions.isReplyWhenConvenient())
            rbWhenConvenient.setSelected(true);
        else
            rbWithin.setSelected(true);
        spnWithinDays.setValue(abstractSendOptions.getReplyRequestDay());
        // Setting true before the real value forces at least one item event whenever the stored
        // value is false. CheckReplyItemListener then always runs and brings the reply-timing
        // controls in line with the checkbox.
        cbReplyRequest.setSelected(true);
        cbReplyRequest.setSelected(abstractSendOptions.isReplyRequested());
        cbReplyRequest.setEnabled(!isPostedItem);
        
        cmbEncoding.setSelectedItem(abstractSendOptions.getMimeEncoding());
        cmbEncoding.setEnabled(!abstractSendOptions.isMimeLocked() && !isPostedItem);
        lblMIMEEncoding.setEnabled(!isPostedItem);
        
        // Notification, expiration and delay are read from the current user's data-store settings,
        // not from abstractSendOptions. A locked setting disables its controls.
        DataStoreSettings ds = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();

        cbNotifyRecipients.setSelected(((Boolean) ds.getSendOptionNotifyRecipients().getValue()).booleanValue());
        cbNotifyRecipients.setEnabled(!ds.getSendOptionNotifyRecipients().isLocked() && !isPostedItem);

        spnAfterDays.getModel().setValue(ds.getSendOptionExpireDays().getValue());
        spnAfterDays.setEnabled(!ds.getSendOptionExpireDays().isLocked());

        // An expiration of 0 days means expiration is off, so the checkbox is selected only for a
        // nonzero value.
        boolean isSelected = ((Integer) ds.getSendOptionExpireDays().getValue()).intValue() != 0;
        cbExpirationDate.setSelected(isSelected);
        cbExpirationDate.setEnabled(!ds.getSendOptionExpireDays().isLocked());

        SettingsValue sdds = ds.getSendOptionDelayDeliverDays();
        boolean isLocked = sdds.isLocked();
        int val = (Integer) sdds.getValue();
        logger.debug("value: " + val) ;
        // The stored delay count is one more than the spinner shows. A stored 3 displays as 2, and
        // collectValues without a message adds 1 back to store 3. A stored 0 displays as 0 with
        // the checkbox cleared.
        int displayValue = val;
        if (val > 0)
            --displayValue;

        spnForDays.setEnabled(!isLocked);
        spnForDays.getModel().setValue(displayValue);
        cbDelayDelivery.setSelected(val > 0);
        cbDelayDelivery.setEnabled(!isLocked);
    }

    /**
     * set the properties based on the option set in the AbstractCloneObject
     * @param options
     * @throws IllegalArgumentException
     */
    public void setOptions(AbstractCloneObject options) throws IllegalArgumentException {
        // A null options object is ignored and the panel keeps its current state.
        if (options == null) {
            return;
        }

        // Only send options are accepted. Any other AbstractCloneObject raises
        // IllegalArgumentException before the field is changed.
        if (!(options instanceof AbstractSendOptions)) {
            throw new IllegalArgumentException();
        }

        this.abstractSendOptions = (AbstractSendOptions) options;
        fireOptionsChanged();
    }

    /**
     * Collects the values in this panel. This is used to collect the data
     * in this panel, store the data in a AbstractSendOptions
     * @param abstractSendOptions the options to store the data in
     * @param imsg The processed message
     */
    public void collectValues(AbstractSendOptions abstractSendOptions, IMessage imsg) {
        // If no priority button is selected, Standard is stored.
        if (rbPriorityHigh.isSelected())
            abstractSendOptions.setPriority(Priority.HIGH);
        else if (rbPriorityStandard.isSelected())
            abstractSendOptions.setPriority(Priority.STANDARD);
        else if (rbPriorityLow.isSelected())
            abstractSendOptions.setPriority(Priority.LOW);
        else 
            //none is selected.. set the standard one
            abstractSendOptions.setPriority(Priority.STANDARD);

        abstractSendOptions.setSecurity((Security) cmbClassification.getSelectedItem());
        abstractSendOptions.setReplyRequested(cbReplyRequest.isSelected());
        abstractSendOptions.setReplyWhenConvenient(rbWhenConvenient.isSelected());
        abstractSendOptions.setReplyRequestDay(((Integer) spnWithinDays.getValue()).intValue());

        // The stored MIME encoding is left as it was when the encoding combo box has no selection
        // (index -1).
        if (cmbEncoding.getSelectedIndex() >= 0)
            abstractSendOptions.setMimeEncodingType((MimeEncoding) cmbEncoding.getSelectedItem());

        abstractSendOptions.setNotifyRecipients(cbNotifyRecipients.isSelected());

        // An unchecked expiration box stores 0 days, whatever the spinner shows.
        if (cbExpirationDate.isSelected()) {
            abstractSendOptions.setExpireDays(((Integer) spnAfterDays.getValue()).intValue());
        } else {
            abstractSendOptions.setExpireDays(0);
        }
                
        // With a message, the spinner days plus the picker's hours and minutes become delay info
        // built for that message. Without one, only a day count is stored, and an unchecked box
        // clears or zeroes the delay.
        if(imsg != null) {
            if (cbDelayDelivery.isSelected())  {
                int days = ((Integer) spnForDays.getValue()).intValue();
                int hours = dsTime.getHours();
                int minutes = dsTime.getMinutes();
                logger.debug("days: " + days + "  hours: " + hours + "  minutes: " + minutes);
                abstractSendOptions.setDelayDeliverInfo(APIMessageWrapperManager.createDelayDeliverInfo(imsg, days, hours, minutes));
            } else {
                abstractSendOptions.setDelayDeliverInfo(null);
            }
        } else {
            if (cbDelayDelivery.isSelected()) {
                int days = ((Integer) spnForDays.getValue()).intValue();
                // Adds back the 1 that fireOptionsChanged subtracts. A checked box with the
                // spinner at 0 stores 1, so a checked box never stores 0.
                days++;
                abstractSendOptions.setDelayDeliverDays(days);
            } else {
                abstractSendOptions.setDelayDeliverDays(0);
            }
        }
    }

// -------------------------------------------------------------------------------------------------
// Helpers
    private class DelayListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // The time picker also needs the panel to have been opened outside tools options.
            boolean isEnabled = cbDelayDelivery.isSelected();
            spnForDays.setEnabled(isEnabled);
            tfDate.setEnabled(isEnabled);
            btnCalendar.setEnabled(isEnabled);
            dsTime.setEnabled(!isFromToolsOptions&& isEnabled);
        }
    }

    private void setEnablePriority(Boolean isEnabled) {
        rbPriorityHigh.setEnabled(isEnabled);
        rbPriorityLow.setEnabled(isEnabled);
        rbPriorityStandard.setEnabled(isEnabled);
    }

    /**
     * Enables or disables the whole reply-timing group. On enabling, the days spinner and label
     * are turned off again unless "within" is selected.
     */
    private void setEnableReply(Boolean isEnabled) {
        rbWhenConvenient.setEnabled(isEnabled);
        rbWithin.setEnabled(isEnabled);
        spnWithinDays.setEnabled(isEnabled);
        lblDays.setEnabled(isEnabled);

        if (isEnabled && !rbWithin.isSelected()) {
            spnWithinDays.setEnabled(false);
            lblDays.setEnabled(false);
        }
    }

// -------------------------------------------------------------------------------------------------
// Creating panels

    private JPanel createPriorityPanel() {
        JPanel tmpPanel = new OrientablePanel(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.anchor = GridBagConstraints.LINE_START;

        // add stores a copy of the constraints, including the insets, so the later changes to
        // c.insets only affect the rows added after them.
        c.insets = new Insets(10, 10, 0, 10);
        tmpPanel.add(rbPriorityHigh, c);

        c.gridy++;
        c.insets.top = 5;
        tmpPanel.add(rbPriorityStandard, c);

        c.gridy++;
        tmpPanel.add(rbPriorityLow, c);

        c.gridy++;
        c.insets.top = 10;
        tmpPanel.add(new JMnemonicLabel(StringResources.CLASSIFICATION_C, cmbClassification), c);

        c.gridy++;
        c.insets = new Insets(5, 10, 0, 15);
        c.fill = GridBagConstraints.HORIZONTAL;
        tmpPanel.add(cmbClassification, c);

        c.gridy++;
        c.insets.top = 10;
        c.insets.right = 10;
        tmpPanel.add(new JSeparator(), c);

        return tmpPanel;
    }

    private JPanel createReplyPanel() {
        JPanel tmpPanel = new OrientablePanel(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        // The reply checkbox and the separator span three columns, while "within", its spinner and
        // its label share one row in separate columns.
        c.gridwidth = 3;
        c.anchor = GridBagConstraints.LINE_START;

        c.insets = new Insets(10, 10, 0, 10);
        tmpPanel.add(cbReplyRequest, c);

        c.gridy++;
        // A left inset of 30 indents the reply-timing choices under the reply checkbox.
        c.insets = new Insets(5, 30, 0, 10);
        tmpPanel.add(rbWhenConvenient, c);

        c.gridy++;
        c.gridwidth = 1;
        tmpPanel.add(rbWithin, c);

        c.gridx++;
        c.insets.left = 0;
        tmpPanel.add(spnWithinDays, c);

        c.gridx++;
        // The days label takes the extra width, which keeps the radio button, spinner and label
        // packed to the left.
        c.weightx = 1;
        tmpPanel.add(lblDays, c);

        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 3;
        c.insets = new Insets(10, 10, 0, 10);
        c.fill = GridBagConstraints.HORIZONTAL;
        tmpPanel.add(new JSeparator(), c);

        return tmpPanel;
    }

    private JPanel createEncodingPanel() {
        JPanel tmpPanel = new OrientablePanel(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.LINE_START;

        c.insets = new Insets(10, 10, 0, 15);
        tmpPanel.add(lblMIMEEncoding, c);

        c.gridy++;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets.top = 5;
        tmpPanel.add(cmbEncoding, c);

        return tmpPanel;
    }

    private JPanel createExpirationPanel() {
        JPanel tmpPanel = new OrientablePanel(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 3;
        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(10, 10, 0, 10);
        tmpPanel.add(cbExpirationDate, c);

        c.gridy++;
        c.gridwidth = 1;
        c.insets = new Insets(5, 30, 0, 10);
        tmpPanel.add(new JMnemonicLabel(StringResources.AFTER, spnAfterDays), c);

        c.gridx++;
        c.insets.left = 0;
        tmpPanel.add(spnAfterDays, c);

        c.gridx++;
        // As in the reply panel, the trailing label absorbs the spare width.
        c.weightx = 1;
        tmpPanel.add(new OrientableLabel(StringResources.L_DAYS), c);

        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 3;
        // Assigns the shared constant insets. Nothing after this point changes c.insets, so the
        // constant is left unchanged.
        c.insets = SEPARATOR_INSETS;
        c.fill = GridBagConstraints.HORIZONTAL;
        tmpPanel.add(new JSeparator(), c);

        return tmpPanel;
    }

    private JPanel createDelayPanel() {
        JPanel tmpPanel = new OrientablePanel(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 3;
        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(10, 10, 0, 10);
        tmpPanel.add(cbDelayDelivery, c);

        c.gridy++;
        c.insets.top = 5;
        c.insets.left = 30;
        c.gridwidth = 1;
        tmpPanel.add(new JMnemonicLabel(StringResources.FOR, spnForDays), c);

        c.gridx++;
        c.insets.left = 0;
        tmpPanel.add(spnForDays, c);

        c.gridx++;
        tmpPanel.add(new OrientableLabel(StringResources.L_DAYS), c);

        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 3;
        c.insets = new Insets(10, 30, 0, 10);
        // The "until" label is linked to the date selector, and the date and time pickers go in
        // the row below it.
        tmpPanel.add(new JMnemonicLabel(StringResources.UNTIL, tfDate), c);

        c.gridy++;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets.top = 5;
        tmpPanel.add(createTimePanel(), c);

        c.gridy++;
        c.insets = SEPARATOR_INSETS;
        tmpPanel.add(new JSeparator(), c);

        return tmpPanel;
    }

    private JPanel createNotifyPanel() {
        JPanel tmpPanel = new OrientablePanel(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(10, 10, 10, 10);
        tmpPanel.add(cbNotifyRecipients, c);

        return tmpPanel;
    }

    private JPanel createTimePanel() {
        JPanel tmpPanel = new OrientablePanel(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LINE_START;
        // Changes the default insets that belong to this constraints object. The 1-pixel gap
        // separates the date selector from the time picker below it.
        c.insets.bottom = 1;
        tmpPanel.add(tfDate, c);

        c.gridy++;
        tmpPanel.add(dsTime, c);

        return tmpPanel;
    }
    
// -------------------------------------------------------------------------------------------------
// Helper classes

    protected static class NotificationComboBox extends OrientableComboBox {
        public NotificationComboBox(Object items[]) {
            super(items);
        }

        /**
         * Selects the given item and disables the box when that item is locked.
         */
        public void setNotification(Notification n) {
            setSelectedItem(n);
            setEnabled(!n.isLocked());
        }
    }

    private class ClickAction extends AbstractAction {

        /**
         * Any combo-box action, including a programmatic selection, marks the options as changed.
         */
        public void actionPerformed(ActionEvent e) {
            changesListener.setValueChanged();
        }
    }

    private class CheckReplyItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // Enables the reply-timing group only while a reply is requested.
            boolean isEnable = cbReplyRequest.isSelected();
            setEnableReply(isEnable);
        }
    }

    private class CustomValueChangeListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
            logger.debug("evt.getPropertyName(): " + evt.getPropertyName()) ;
            logger.debug("evt.getNewValue(): " + evt.getNewValue()) ;
            logger.debug("evt.getOldValue(): " + evt.getOldValue()) ;
            changesListener.setValueChanged();
        }
    }

    /**
     * Returns the whole number of local days from today to the until-date. A date before today
     * resets the selector to today and returns 0.
     */
    public int getDuration() {
        Calendar endCal = tfDate.getDate();
        Calendar startCal = GWCalendarUtils.getToday();
        // 86,400,000 milliseconds fit in an int, so the product does not overflow.
        long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;

        GWCalendarUtils.clearTime(endCal);
        GWCalendarUtils.clearTime(startCal);
        // Both dates are cut to midnight, and the extra second keeps an exact whole-day span from
        // dropping below the whole number in the integer division. For example, 3 days is
        // 259,200,000 ms; adding 1,000 gives 259,201,000, and dividing by 86,400,000 gives 3.
        // The zone and daylight-saving offsets are added so a span across a clock change still
        // counts whole local days.
        long durationMilis = endCal.getTimeInMillis() + endCal.get(Calendar.ZONE_OFFSET) + endCal.get(Calendar.DST_OFFSET)
                - startCal.getTimeInMillis() - startCal.get(Calendar.ZONE_OFFSET) - startCal.get(Calendar.DST_OFFSET) +1000L;
        if (durationMilis < 0) {
            // A negative span means the chosen date is before today. The selector is moved to
            // today, so the delay cannot be negative.
            tfDate.setDate(startCal);
            durationMilis = 0;
        }

       // Integer division drops any partial day.
       return (int)(durationMilis / ONE_DAY_MILLIS);
    }
    
    private class DelayDeliveryChangeListener implements ChangeListener {
        public void stateChanged (ChangeEvent e) {
                // Moves the until-date to today plus the spinner's day count. The date is written
                // only when getDuration disagrees, which stops this listener and the date listener
                // from setting each other repeatedly.
                int days =  ((Integer) spnForDays.getValue()).intValue();
                Calendar today = GWCalendarUtils.getToday();
                today.set(Calendar.DATE, today.get(Calendar.DATE) + days );
                if(getDuration() != days){
                    tfDate.setDate(today);
                }
            }
    }

    private class CustomRecuringDateChangeListener implements RecuringDateChangeListener {

        public void valueChanged(RecuringDateChangeEvent event) {
            // Reports the edit, then copies the day count for the chosen date into the delay
            // spinner if it differs. A date three days ahead sets the spinner to 3, for example.
            changesListener.setValueChanged();
            int duration = getDuration();
            if ( ((Integer) spnForDays.getValue()).intValue() != duration)
                spnForDays.getModel().setValue(duration);
        }
    }
}
