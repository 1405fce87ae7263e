/*
 * Builds the shared Swing controls for item tracking send options and moves their state between
 * the user's stored settings and an outgoing message. The constructor creates the controls and
 * their listeners, and a subclass then lays them out through buildUI, supplying the
 * return-notification panel. fireOptionsChanged loads values from DataStoreSettings, and
 * collectValues writes the controls back onto a ComposeItemSendOptions and an IMessage. Listeners
 * keep dependent controls in step: the create-sent-item box enables the three tracking radio
 * buttons, and the delivery-confirmation box enables the send-notifications box.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.components.ComponentBorder;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.itemedit.ItemEditPanelController;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class is the base class for the panels on 'Track item' options.
 */

public abstract class AbstractItemOptionsPanel extends AbstractOptionPanel {
    /**
     * These return-notification selectors are not created in this class, so each stays null unless
     * a subclass builds it, and collectValues skips the null ones.
     */
    protected GWExpandButton             btnWhenDeleted;
    protected GWExpandButton             btnWhenOpened;
    protected GWExpandButton             btnWhenDeclined;
    protected GWExpandButton             btnWhenAccepted;
    protected GWExpandButton             btnWhenCompleted;
    protected JCheckBox                  cbCreateSentItemToTrack;
    protected JCheckBox                  cbAutoDeleteSentItem;
    protected JCheckBox                  cbEnableDeliveryConfirmation;
    protected JCheckBox                  cbSendNotifications;
    protected JRadioButton               rbDelivered;
    protected JRadioButton               rbDeliveredAndOpened;
    protected JRadioButton               rbAllInformation;
    /**
     * Holds the three tracking radio buttons in a fixed order; a button's 1-based position in this
     * list is the integer status-tracking value that is read and written.
     */
    protected ArrayList<JRadioButton>    buttonList;
    protected ComposeItemSendOptions     itemSendOptions;
    /**
     * Set to true only when the controller is an ItemEditPanelController; it decides whether the
     * auto-delete and create-sent-item boxes get enabled.
     */
    protected boolean isOnFrameCompose = false;

    /**
     * Class constructor. Creates an instance of the class AbstractItemOptionsPanel.
     *
     * @param optionChangesListener {@link OptionChangesListener}
     */
    public AbstractItemOptionsPanel(OptionChangesListener optionChangesListener, MVCController controller) {
        super(optionChangesListener, controller);
        if(controller instanceof ItemEditPanelController) {
            this.isOnFrameCompose = true;
        }

        // Runs during construction, before any subclass constructor body, so subclasses can rely
        // on these controls already existing in their own setup.
        init();
    }

    /**
     * initializes all controls
     */
    private void init() {
        cbCreateSentItemToTrack = new JMnemonicCheckBox(StringResources.CREATE_SENT_ITEM_TO_TRACK);
        cbCreateSentItemToTrack.addItemListener(itemListener);
        // A ChangeListener keeps the radio buttons in step with the box's selected state; Swing
        // fires it only when that state actually changes.
        cbCreateSentItemToTrack.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent changeEvent) {
                createSentItemToTrack(((JToggleButton)changeEvent.getSource()).isSelected());
            }
        });
        rbDelivered = new JMnemonicRadioButton(StringResources.DELIVERED);
        rbDelivered.addItemListener(itemListener);
        rbDeliveredAndOpened = new JMnemonicRadioButton(StringResources.DELIVERED_AND_OPENED);
        rbDeliveredAndOpened.addItemListener(itemListener);
        rbAllInformation = new JMnemonicRadioButton(StringResources.ALL_INFORMATION);
        rbAllInformation.addItemListener(itemListener);
        // Grouping makes the three radio buttons mutually exclusive, and
        // getSendOptionStatusTrackingValue relies on that to find a single selected button.
        ButtonGroup rbgCreateSentItemToTrack = new ButtonGroup();
        rbgCreateSentItemToTrack.add(rbDelivered);
        rbgCreateSentItemToTrack.add(rbDeliveredAndOpened);
        rbgCreateSentItemToTrack.add(rbAllInformation);
        buttonList = new ArrayList<>();
        buttonList.add(rbDelivered);
        buttonList.add(rbDeliveredAndOpened);
        buttonList.add(rbAllInformation);
        cbAutoDeleteSentItem = new JMnemonicCheckBox(StringResources.AUTO_DELETE_SENT_ITEM);
        cbAutoDeleteSentItem.addItemListener(itemListener);
        // Starts disabled; createSentItemToTrack enables it only on the compose frame and only
        // while tracking is selected.
        cbAutoDeleteSentItem.setEnabled(false);

        cbEnableDeliveryConfirmation = new JMnemonicCheckBox(StringResources.ENABLE_DELIVERY_CONFIRMATION);
        cbEnableDeliveryConfirmation.addItemListener(itemListener);
        cbEnableDeliveryConfirmation.setEnabled(false);
        // Send-notifications stays usable only while confirmation is checked; this listener fires
        // on every selection change, including changes made in code.
        cbEnableDeliveryConfirmation.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                cbSendNotifications.setEnabled(cbEnableDeliveryConfirmation.isSelected());
            }
        });
        cbSendNotifications = new JMnemonicCheckBox(StringResources.SEND_NOTIFICATION_TO_MY_MAILBOX);
        cbSendNotifications.addItemListener(itemListener);
    }

    /**
     * Enables the three tracking choices to match the box. The auto-delete box follows too, but
     * only on the compose frame, so elsewhere it stays disabled.
     */
    protected void createSentItemToTrack(boolean isSelected) {
        rbAllInformation.setEnabled(isSelected);
        rbDelivered.setEnabled(isSelected);
        rbDeliveredAndOpened.setEnabled(isSelected);
        if (isOnFrameCompose)
            this.cbAutoDeleteSentItem.setEnabled(isSelected);
    }

    private void setValues() {
        DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        cbAutoDeleteSentItem.setSelected((Boolean)dataStoreSettings.getSendOptionMailAutoDelete().getValue());
        cbCreateSentItemToTrack.setSelected((Boolean)dataStoreSettings.getSendOptionCreateSentItem().getValue());
        // This integer code is the Internet delivery confirmation setting: 3 means confirmation
        // plus notifications, 1 means confirmation alone and 0 means neither, matching what
        // collectValues writes.
        int retVal = (Integer)dataStoreSettings.getSendOptionInternetStatusTracking().getValue();

        // Any other code leaves both boxes as they were, with send-notifications disabled.
        cbSendNotifications.setEnabled(false);
        if (retVal == 3) {
            cbEnableDeliveryConfirmation.setSelected(true);
            cbSendNotifications.setSelected(true);
            cbSendNotifications.setEnabled(true);
        } else if (retVal == 1) {
            cbEnableDeliveryConfirmation.setSelected(true);
            cbSendNotifications.setSelected(false);
            cbSendNotifications.setEnabled(true);
        } else if (retVal == 0){
            cbEnableDeliveryConfirmation.setSelected(false);
            cbSendNotifications.setSelected(false);
            cbSendNotifications.setEnabled(false);
        }
    }

    /**
     * Stacks the three section panels in one column. Each row has weighty 1.0, so the rows share
     * extra height, and only the last row sets weightx, which widens the column.
     */
    protected void buildUI() {
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(createCreateSentItemPanel(), gbc);
        gbc.gridy++;
        add(createReturnNotificationPanel(), gbc);
        gbc.gridy++;
        gbc.weightx = 1.0;
        add(createInternetMailPanel(), gbc);
    }

    protected JPanel createInternetMailPanel() {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(StringResources.INTERNET_MAIL));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.insets = new Insets(5, 10, 0, 10);
        panel.add(cbEnableDeliveryConfirmation, gbc);
        gbc.gridy++;
        gbc.weightx = 1.0;
        // The wider left inset indents send-notifications under the box that enables it.
        gbc.insets = new Insets(5, 30, 10, 10);
        panel.add(cbSendNotifications, gbc);
        return panel;
    }

    protected JPanel createCreateSentItemPanel() {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        panel.setBorder(new ComponentBorder(cbCreateSentItemToTrack));
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_START;
        panel.add(cbCreateSentItemToTrack, gbc);
        gbc.gridy++;
        // The layout copies the constraints at each add, so these step-by-step inset edits affect
        // only later rows: rbDelivered gets (0,10,0,10), rbDeliveredAndOpened gets (5,10,0,10),
        // and rbAllInformation and the auto-delete box both get (5,10,10,10).
        gbc.insets = new Insets(0, 10, 0, 10);
        panel.add(rbDelivered, gbc);
        gbc.gridy++;
        gbc.insets.top = 5;
        panel.add(rbDeliveredAndOpened, gbc);
        gbc.gridy++;
        gbc.insets.bottom = 10;
        panel.add(rbAllInformation, gbc);
        gbc.gridy++;
        gbc.weightx = 1.0;
        panel.add(cbAutoDeleteSentItem, gbc);
        return panel;
    }

    /**
     * Each subclass supplies the middle section here. buildUI calls this method, so any selectors
     * it lays out must already exist.
     */
    abstract JPanel createReturnNotificationPanel();

    @Override
    protected void build() {
    }

    @Override
    public void fireOptionsChanged() {
    	// Forcing both boxes on first guarantees a true-to-false change when the stored value is
    	// false, so the listeners that disable dependent controls run.
    	cbEnableDeliveryConfirmation.setSelected(true);
    	cbCreateSentItemToTrack.setSelected(true);
    	
    	if(isOnFrameCompose){
        	cbEnableDeliveryConfirmation.setEnabled(true);
        	cbCreateSentItemToTrack.setEnabled(true);
    	}
    	
    	// The stored values loaded here override the forced selections above.
    	setValues();
    }
    
    public void setOptions(ComposeItemSendOptions options) {
    }

    @Override
    public void collectValues() {
    }

    /**
     * Copies only the notification selectors a subclass created, then writes the tracking options
     * onto the message.
     */
    public void collectValues(ComposeItemSendOptions options, IMessage message) {
        if (this.btnWhenAccepted != null) {
            options.setRNWhenAccept((Notification)btnWhenAccepted.getSelectedItem());
        }
        if (this.btnWhenCompleted != null) {
            options.setRNWhenCompleted((Notification)btnWhenCompleted.getSelectedItem());
        }
        if (this.btnWhenDeclined != null) {
            options.setRNWhenDeclined((Notification)btnWhenDeclined.getSelectedItem());
        }
        if (this.btnWhenDeleted != null) {
            options.setRNWhenDeleted((Notification)btnWhenDeleted.getSelectedItem());
        }
        if (this.btnWhenOpened != null) {
            options.setRNWhenOpened((Notification)btnWhenOpened.getSelectedItem());
        }
        message.setSendOptionCreateSentItem(cbCreateSentItemToTrack.isSelected());
        message.setSendOptionStatusTracking(this.getSendOptionStatusTrackingValue());
        message.setSendOptionMailAutoDelete(cbAutoDeleteSentItem.isSelected());
        // Encodes the two boxes back into the code that setValues reads: both checked gives 3,
        // confirmation alone gives 1, and confirmation off gives 0 whatever send-notifications
        // shows.
        int retVal = 0;
        if (cbEnableDeliveryConfirmation.isSelected()) {
            if (cbSendNotifications.isSelected())
                retVal = 3;
            else
                retVal = 1;
        }

        message.setSendOptionInternetStatusTracking(retVal);
    }

    /**
     * Changes the selection, not the enabled state; the change listener then enables or disables
     * the tracking choices.
     */
    public void setEnabledCreateItemToTrack(boolean enabled) {
        this.cbCreateSentItemToTrack.setSelected(enabled);
    }

    public void setEnabledDeliveryConfirmation(boolean enabled) {
        this.cbEnableDeliveryConfirmation.setSelected(enabled);
        // This runs after the confirmation box's item listener, so send-notifications ends up
        // disabled even when confirmation was just selected.
        this.cbSendNotifications.setEnabled(false);
    }

    /**
     * Returns the 1-based position of the selected radio button. The break skips the increment, so
     * selecting rbDeliveredAndOpened gives 2, and with no button selected the loop finishes at 4.
     */
    protected int getSendOptionStatusTrackingValue() {
        int i = 1;
        for (Iterator iter = this.buttonList.iterator(); iter.hasNext(); ++i) {
            JRadioButton button = (JRadioButton)iter.next();
            if (button.isSelected()) {
                break;
            }
        }
        return i;
    }

}
