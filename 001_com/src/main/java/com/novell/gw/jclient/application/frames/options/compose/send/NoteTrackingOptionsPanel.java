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
import com.novell.gw.jclient.bl.om.items.sendoptions.NoteSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This class handles the displaying, maping and mapping the values back to the model
 * of the tracking options for notes
 *
 */
public class NoteTrackingOptionsPanel extends AbstractItemOptionsPanel {
    
    /**
     * Constructs the panel
     * 
     * @param listener Listener for option changes
     * @param mvcController MVC controller for this class
     */
    public NoteTrackingOptionsPanel(OptionChangesListener listener, MVCController mvcController) {
        super(listener, mvcController);
        // createReturnNotificationPanel adds btnWhenOpened, btnWhenDeclined and btnWhenAccepted,
        // so init must create them before that panel is built.
        init();
        buildUI();
    }
    
    
    /**
     * Initializes all components
     */
    private void init() {
        // disable not used components
        cbCreateSentItemToTrack.setEnabled(false);
        
        // initializing all components with notifications
        btnWhenDeclined = new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        btnWhenOpened = new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        btnWhenAccepted = new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        
        // disable not used item
        cbSendNotifications.setEnabled(false);
    
    }

    
    /**
     * Collect values for the current view and puts them into the model
     * @param sendOptions new send options 
     */
    public void collectValues(ItemSendOptions sendOptions) {
      // map the needed values into the datamodel
      sendOptions.setRNNoteAccepted((Notification) btnWhenAccepted.getSelectedItem());
      // The casts rely on NOTIFICATION_LIST holding only Notification objects.
      sendOptions.setRNNoteDeclined((Notification) btnWhenDeclined.getSelectedItem());
      sendOptions.setRNNoteOpened((Notification) btnWhenOpened.getSelectedItem());
      
      // add the current status of the statustracking to the dataStoreSettings
      GWCommandManager cm = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
      DataStoreSettings ds = cm.getDataStoreSettings(); 
      // Only status tracking for notes is written. Create-sent-item, which is disabled in init, is
      // not stored from this panel.
      ds.setSendOptionStatusTracking(ItemType.NOTE.getValue(), getSendOptionStatusTrackingValue());
    
    }
    
    /**
     * Set the given options into the view
     * @param o Object holding the NoteSendoptions data
     */
    public void setOptions(AbstractCloneObject o) throws IllegalArgumentException {
        // Any object that is not a NoteSendOptions throws ClassCastException, not
        // IllegalArgumentException.
        fireOptionsChanged((NoteSendOptions) o);
        
    }
    
    /**
     * sets the values of the options into the view
     * @param options
     */
    public void fireOptionsChanged(NoteSendOptions options) {      
        super.fireOptionsChanged();
        
        // map the needed values into the view
        btnWhenAccepted.setSelectedItem(options.getRNWhenAccept());
        btnWhenDeclined.setSelectedItem(options.getRNWhenDeclined());
        btnWhenOpened.setSelectedItem(options.getRNWhenOpened());
        
        // read the current status of the statustracking from the dataStoreSettings
        DataStoreSettings ds = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        // The disabled checkbox still shows the stored value. Unboxing throws if that value is
        // null.
        cbCreateSentItemToTrack.setSelected((Boolean) ds.getSendOptionCreateSentItem().getValue());
        // 0 selects no tracking button; a value n checks buttonList entry n-1, so 3 checks index
        // 2. A value beyond the list size throws.
        int intValue = ((Integer) ds.getSendOptionStatusTracking(ItemType.NOTE.getValue()).getValue()).intValue();
        if (intValue != 0) {
            buttonList.get(intValue - 1).setSelected(true);
        }
    }
    
    

    /**
     * Method placing the UI-Components of a "Return-Notification-Component" into a JPanel and returns it
     * @return a "Return-Notification-Component"
     */
    JPanel createReturnNotificationPanel() {
        
        // creation and declaration for several panels
        JPanel notificationPanel = new OrientablePanel(new GridLayout());
        notificationPanel.setBorder(BorderFactory.createTitledBorder(StringResources.RETURN_NOTIFICATION));
        JPanel openDoneDeclinedPanel = new OrientablePanel(new GridBagLayout());
        JPanel acceptPanel = new OrientablePanel(new GridBagLayout());
        notificationPanel.add(openDoneDeclinedPanel);
        // Two grid cells: opened and declined on the left, accepted on the right.
        notificationPanel.add(acceptPanel);
        
        // declaration and initialisation of tool for organising the panel
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
                
        // initial constraint values
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        // label "When opened:" set to position, comparing to other panels of that kind
        openDoneDeclinedPanel.add(new JMnemonicLabel(StringResources.WHEN_OPENED, btnWhenOpened), gridBagConstraints);
        gridBagConstraints.gridy++;
        // Changing the shared insets is fine here, because GridBagLayout keeps its own copy of the
        // constraints for each added component.
        gridBagConstraints.insets.top = 5;
        // ButtonPanel of item "When opened" set to same scale as other panels of that kind
        openDoneDeclinedPanel.add(btnWhenOpened, gridBagConstraints);
        // From here on same for "When declined"
        gridBagConstraints.gridy++;
        gridBagConstraints.insets.top = 10;
        openDoneDeclinedPanel.add(new JMnemonicLabel(StringResources.WHEN_DECLINED, btnWhenDeclined), gridBagConstraints);
        gridBagConstraints.gridy++;
        // A new Insets object adds a 10-pixel bottom margin under the last button.
        gridBagConstraints.insets = new Insets(5, 10, 10, 10);
        openDoneDeclinedPanel.add(btnWhenDeclined, gridBagConstraints);
        
        // same as above for "when accepted"
        gridBagConstraints.gridx = 0;
        // The constraints are reused for the second panel, so fill, anchor and weightx carry over;
        // only position and insets are reset.
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10,10,0,10);
        acceptPanel.add(new JMnemonicLabel(StringResources.WHEN_ACCEPTED, btnWhenAccepted), gridBagConstraints);
        gridBagConstraints.gridy++;
        gridBagConstraints.insets.top = 5;
        // if needed, also set the weight of the panel (necessary if there are several labels placed next to each other)
        gridBagConstraints.weighty = 1.0;
        acceptPanel.add(btnWhenAccepted, gridBagConstraints);
                 
        // return the built panel to the method it was called from
        return notificationPanel;
    }
    
}
