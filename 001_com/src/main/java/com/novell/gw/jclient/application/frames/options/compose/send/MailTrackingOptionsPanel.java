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
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;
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
 * of the tracking options for mail items
 *
 */
public class MailTrackingOptionsPanel extends AbstractItemOptionsPanel {

    /**
     * Constructs the panel
     * 
     * @param listener Listener for option changes
     * @param mvcController MVC controller for this class
     */
    public MailTrackingOptionsPanel(OptionChangesListener listener, MVCController mvcController) {
        super(listener, mvcController);
        // createReturnNotificationPanel adds btnWhenOpened and btnWhenDeleted, so they must exist
        // before it is called.
        init();
        buildUI();
    }
    
    /**
     * Initializes all components
     */
    private void init() {
        
        btnWhenDeleted = new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        btnWhenOpened = new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
            
        cbAutoDeleteSentItem.setEnabled(true);
        cbEnableDeliveryConfirmation.setEnabled(true);
        
    }
    
    
    /**
     * Set the given options into the view
     * @param o Object holding the MailSendoptions data
     */
    public void setOptions(AbstractCloneObject o) throws IllegalArgumentException {
        // Any object that is not a MailSendOptions throws ClassCastException, not
        // IllegalArgumentException.
        fireOptionsChanged((MailSendOptions) o);
        
    }
    
    /**
     * sets the values of the options into the view
     * @param options
     */
    public void fireOptionsChanged(MailSendOptions options) {
        super.fireOptionsChanged();
        btnWhenDeleted.setSelectedItem(options.getRNWhenDeleted());
        btnWhenOpened.setSelectedItem(options.getRNWhenOpened());
        
        DataStoreSettings dss = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        // The checkbox is editable only while the create-sent-item setting is not locked.
        cbCreateSentItemToTrack.setEnabled(!dss.getSendOptionCreateSentItem().isLocked());
        // Unboxing throws NullPointerException if the stored value is null.
        cbCreateSentItemToTrack.setSelected((Boolean) dss.getSendOptionCreateSentItem().getValue());
        
        // 0 selects no tracking button; a value n checks buttonList entry n-1, so 2 checks index
        // 1. A value larger than the list size throws.
        int trackingValue = (Integer) dss.getSendOptionStatusTracking(ItemType.MAIL.getValue()).getValue();
        if (trackingValue != 0) {
            buttonList.get(trackingValue - 1).setSelected(true);
        }
    
    }
    
    /**
     * Collect values for the current view and puts them into the model
     * @param sendOptions new send options 
     */
    public void collectValues(ItemSendOptions sendOptions) {
      sendOptions.setRNMailOpened((Notification) btnWhenOpened.getSelectedItem());
      sendOptions.setRNMailDeleted((Notification) btnWhenDeleted.getSelectedItem());
  
      DataStoreSettings dss = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();  
      // These three settings go straight to the data store settings, not into sendOptions.
      dss.setSendOptionCreateSentItem(cbCreateSentItemToTrack.isSelected());
      dss.setSendOptionStatusTracking(ItemType.MAIL.getValue(), getSendOptionStatusTrackingValue());
      dss.setSendOptionMailAutoDelete(cbAutoDeleteSentItem.isSelected());
      
      // internet status tracking: 0 = off, 1 = delivery confirmation, 3 = with notifications
      int retVal;
      if (cbEnableDeliveryConfirmation.isSelected()) {
          // Send-notifications only counts while delivery confirmation is on; the value 2 is never
          // written.
          if (cbSendNotifications.isSelected()) {
              retVal = 3;
          } else {
              retVal = 1;
          }
      } else {
          retVal = 0;
      }
      dss.setSendOptionInternetStatusTracking(retVal);
      
    }

    /**
     * Enables the auto delete option together with the createSentItemToTrack option
     * @param aBoolean value of the createSentItemToTrackCheckBox
     */
    protected void createSentItemToTrack(boolean aBoolean) {
        super.createSentItemToTrack(aBoolean);
        // Auto-delete is usable only while create-sent-item is checked.
        cbAutoDeleteSentItem.setEnabled(aBoolean);
    }

    /**
     * Method to build up the returnNotification JPanel 
     * @return built up returnNotificationPanel
     */
    JPanel createReturnNotificationPanel() {
        JPanel retPanel = new OrientablePanel(new GridLayout());
        retPanel.setBorder(BorderFactory.createTitledBorder(StringResources.RETURN_NOTIFICATION));
        
        JPanel openDoneDeclinedPanel = new OrientablePanel(new GridBagLayout());
        JPanel switchPanel = new OrientablePanel(new GridBagLayout());
        retPanel.add(openDoneDeclinedPanel);
        // switchPanel is left empty here and fills the second cell of the grid.
        retPanel.add(switchPanel);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.insets = new Insets(10, 10, 0, 10);
        openDoneDeclinedPanel.add(new JMnemonicLabel(StringResources.WHEN_OPENED, btnWhenOpened), gbc);
        gbc.gridy++;
        // GridBagLayout stores a copy of the constraints on add, so changing insets afterwards
        // does not affect components already added.
        gbc.insets.top = 5;
        openDoneDeclinedPanel.add(btnWhenOpened, gbc);
        
        gbc.gridy++;
        gbc.insets.top = 10;
        openDoneDeclinedPanel.add(new JMnemonicLabel(StringResources.WHEN_DELETED, btnWhenDeleted), gbc);
        gbc.gridy++;
        gbc.insets = new Insets(5, 10, 10, 10);
        openDoneDeclinedPanel.add(btnWhenDeleted, gbc);
        
        
        return retPanel;
    }

    /**
     * Returns the checkbox's selection, not whether it is enabled.
     */
    public boolean isEnabledCreateItemToTrack() {
        return cbCreateSentItemToTrack.isSelected();
    }
    
    public boolean isEnabledDeliveryConfirmation() {
        return cbEnableDeliveryConfirmation.isSelected();
    }
}
