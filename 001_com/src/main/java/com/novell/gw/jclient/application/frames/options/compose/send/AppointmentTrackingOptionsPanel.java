/*
 * Adapts the tracking options panel for appointments by adding opened, declined and accepted
 * return-notification selectors. The constructor chain creates the base controls, then these
 * selectors, then lays everything out, so buildUI finds every control it places. setOptions loads
 * an AppSendOptions into the selectors and reads create-sent-item and appointment status tracking
 * from the user's DataStoreSettings. collectValues(ItemSendOptions) writes the selectors to the
 * options and writes the tracking choice back to those settings.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class AppointmentTrackingOptionsPanel extends AbstractItemOptionsPanel {

    public AppointmentTrackingOptionsPanel(OptionChangesListener optionChangesListener, MVCController controller) {
        super(optionChangesListener, controller);
        // This private init is separate from the superclass one, which has already run; both run,
        // the base one first.
        init();
        
        buildUI();
    }

    private void init() {
        // Starts disabled; the base fireOptionsChanged re-enables it only on the compose frame.
        cbCreateSentItemToTrack.setEnabled(false);
        
        // Only three of the five base selectors are created here, so when-deleted and
        // when-completed stay null.
        btnWhenDeclined = new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        btnWhenOpened = new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        btnWhenAccepted = new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        cbSendNotifications.setEnabled(false);
    }

    /**
     * (non-Javadoc)
     *
     * @see
     * com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel#setOptions(com.novell.gw.jclient.bl.om.options.AbstractCloneObject)
     */
    @Override
    public void setOptions(AbstractCloneObject options) throws IllegalArgumentException {
        // Any argument other than an AppSendOptions fails this cast with a ClassCastException.
        fireOptionsChanged((AppSendOptions)options);
    }

    public void fireOptionsChanged(AppSendOptions appOptions) {
        // Base loading runs first, and the lines below then re-read create-sent-item and set the
        // appointment tracking choice.
        super.fireOptionsChanged();

    	btnWhenAccepted.setSelectedItem(appOptions.getRNWhenAccept());
    	btnWhenDeclined.setSelectedItem(appOptions.getRNWhenDeclined());
    	btnWhenOpened.setSelectedItem(appOptions.getRNWhenOpened());
    	
        DataStoreSettings ds = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        cbCreateSentItemToTrack.setSelected((Boolean)ds.getSendOptionCreateSentItem().getValue());
        int returnValue = (Integer)ds.getSendOptionStatusTracking(ItemType.APPT.getValue()).getValue();
        // Turns the stored 1-based code back into a list index, so 2 selects rbDeliveredAndOpened;
        // the code must be 1 to 3 for that index to exist.
        this.buttonList.get(returnValue - 1).setSelected(true);
    }

	public void collectValues(ItemSendOptions options) {
		options.setRNAppAccepted((Notification) btnWhenAccepted.getSelectedItem());
		options.setRNAppDeclined((Notification) btnWhenDeclined.getSelectedItem());
		options.setRNAppOpened((Notification)btnWhenOpened.getSelectedItem());
		
        DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        // The tracking choice is written to the stored settings for appointments, not into
        // options.
        dataStoreSettings.setSendOptionStatusTracking(ItemType.APPT.getValue(), this.getSendOptionStatusTrackingValue());
	}

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.frames.options.compose.send.AbstractItemOptionsPanel#createReturnNotificationPanel()
     */
    @Override
    JPanel createReturnNotificationPanel() {
        // A GridLayout built with no arguments places p1 and p2 side by side in equal-width
        // columns.
        JPanel panel = new OrientablePanel(new GridLayout());
        panel.setBorder(BorderFactory.createTitledBorder(StringResources.RETURN_NOTIFICATION));
        JPanel p1 = new OrientablePanel(new GridBagLayout());
        JPanel p2 = new OrientablePanel(new GridBagLayout());
        panel.add(p1);
        panel.add(p2);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.insets = new Insets(10, 10, 0, 10);
        p1.add(new JMnemonicLabel(StringResources.WHEN_OPENED, btnWhenOpened), gbc);
        gbc.gridy++;
        gbc.insets.top = 5;
        p1.add(btnWhenOpened, gbc);
        gbc.gridy++;
        gbc.insets.top = 10;
        p1.add(new JMnemonicLabel(StringResources.WHEN_DECLINED, btnWhenDeclined), gbc);
        gbc.gridy++;
        gbc.insets = new Insets(5, 10, 10, 10);
        p1.add(btnWhenDeclined, gbc);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(10, 10, 0, 10);
        p2.add(new JMnemonicLabel(StringResources.WHEN_ACCEPTED, btnWhenAccepted), gbc);
        gbc.gridy++;
        gbc.insets.top = 5;
        // Only the last row of p2 takes extra height, which keeps the accepted label and selector
        // at the top, level with the first pair in p1.
        gbc.weighty = 1.0;
        p2.add(btnWhenAccepted, gbc);
        return panel;
    }
    
}
