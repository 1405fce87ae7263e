/*
 * Lets the user pick a return-notification level for each item event through up to four expand
 * buttons, and moves those choices between the view and the send-options model. The constructor
 * creates all four buttons, but buildUI shows only those that fit itemType: mail gets opened and
 * deleted, every other type gets opened, declined and accepted, and tasks also get completed.
 * setReturnNotifications loads the buttons and keeps the options object. collectValues writes back
 * into that same object, so it needs setReturnNotifications to have run first.
 * readReturnNotifications instead copies the choices into a given ItemSendOptions, using the
 * setters that match itemType.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class ItemNotificationOptionPanel extends AbstractOptionPanel {

    /**
     * Button to display the choices for open
     */
    private GWExpandButton btnOne;
    
    /**
     * Button to display the choices for deleted
     */
    private GWExpandButton btnTwo;
    
    /**
     * Button to display the choices for accepted
     */
    private GWExpandButton btnThree;
    
    /**
     * Button to display the choices for completed
     */
    private GWExpandButton btnFour;
    
    /**
     * Compose Item send options for this class
     */
    private ComposeItemSendOptions composeItemSendOptions;
    
    /**
     * Type of the item this panel is used for
     */
    private String itemType;
    
    /**
     * Constructs the panel 
     * 
     * @param listener Listener for option changes
     * @param mvcController MVC controller for this class
     */
    public ItemNotificationOptionPanel(OptionChangesListener listener, MVCController mvcController, String itemType) {
        super(listener, mvcController);
        // itemType must be set before buildUI runs, because buildUI calls equals on it; a null
        // type would throw there.
        this.itemType = itemType;
        // Each button starts on index 0 of NOTIFICATION_LIST; the inherited itemListener is
        // attached to every menu entry inside the button.
        btnOne = new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        btnTwo = new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        btnThree = new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        btnFour = new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        // The same listener is also added to the button itself, so it hears item events from the
        // button as well as from its popup entries.
        btnOne.addItemListener(itemListener);
        btnTwo.addItemListener(itemListener);
        btnThree.addItemListener(itemListener);
        btnFour.addItemListener(itemListener);
        buildUI();
    }
    
    // empty method as its not used
    protected void build() {
        
    }
    
    /**
     * Build the UI of the panel
     */
    private void buildUI() {
        // Clearing the children first means a second call rebuilds the panel instead of adding
        // duplicate columns.
        removeAll();
        JPanel openedDeletedPanel = new JPanel(new GridBagLayout());
        JPanel acceptedCompletedPanel = new JPanel(new GridBagLayout());
        
        add(openedDeletedPanel);
        add(acceptedCompletedPanel);
        // A GridLayout with zero rows and two columns adds rows as needed, so the two sub-panels
        // sit side by side in one row.
        setLayout(new GridLayout(0, 2));
        
        setBorder(new TitledBorder(StringResources.RETURN_NOTIFICATION));
        
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LINE_START;
        c.weightx = 1.0;
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets(10, 10, 5, 10);
        openedDeletedPanel.add(new JMnemonicLabel(StringResources.WHEN_OPENED, btnOne), c);
        c.gridy = 1;
        c.insets = new Insets(0, 10, 10, 10);
        openedDeletedPanel.add(btnOne, c);
        
        c.gridy = 2;
        c.insets = new Insets(0, 10, 5, 10);
        // btnTwo serves two events: it is labelled "deleted" for mail and "declined" for all other
        // types, matching the fields read and written for it below.
        if (itemType.equals(StringResources.MAIL_MESSAGES)) {
            openedDeletedPanel.add(new JMnemonicLabel(StringResources.WHEN_DELETED, btnTwo), c);
        } else {
            openedDeletedPanel.add(new JMnemonicLabel(StringResources.WHEN_DECLINED, btnTwo), c);
        }
        c.gridy = 3;
        c.insets = new Insets(0, 10, 10, 10);
        openedDeletedPanel.add(btnTwo, c);
        // Mail stops here, so the right-hand panel stays empty and btnThree and btnFour are never
        // shown.
        if (itemType.equals(StringResources.MAIL_MESSAGES)) {
            return;
        }
        
        
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets(10, 10, 5, 10);
        acceptedCompletedPanel.add(new JMnemonicLabel(StringResources.WHEN_ACCEPTED, btnThree), c);
        // From this row on, weighty 1.0 lets the rows take spare height, which keeps the right
        // column's controls near the top.
        c.weighty = 1.0;
        c.gridy = 1;
        c.insets = new Insets(0, 10, 10, 10);
        acceptedCompletedPanel.add(btnThree, c);
        
        // Only tasks go on to the completed row; appointments and notes end after accepted.
        if (!itemType.equals(StringResources.TASKS)) {
            return;
        }
        
        c.gridy = 2;
        c.insets = new Insets(0, 10, 5, 10);
        acceptedCompletedPanel.add(new JMnemonicLabel(StringResources.WHEN_COMPLETED, btnFour), c);
        c.gridy = 3;
        c.insets = new Insets(0, 10, 10, 10);
        acceptedCompletedPanel.add(btnFour, c);
    }

    /**
     * Collect the values from the view an put them into the model
     */
    public void collectValues() {
        if (itemType.equals(StringResources.MAIL_MESSAGES)) {
            
            // Uses the options object stored by setReturnNotifications, so calling this earlier
            // would reach a null reference.
            composeItemSendOptions.setRNWhenOpened((Notification) btnOne.getSelectedItem()); 
            composeItemSendOptions.setRNWhenDeleted((Notification) btnTwo.getSelectedItem());
        } else if (itemType.equals(StringResources.APPOINTMENTS) ||  itemType.equals(StringResources.TASKS) ||  itemType.equals(StringResources.NOTES)) { 
            
        } 
        
    }

    /**
     * Empty as it is not needed
     */
    public void fireOptionsChanged() {
      

    }

    /**
     * Empty as it is not needed
     */
    public void setOptions(AbstractCloneObject o) throws IllegalArgumentException {
      

    }

    /**
     * Sets the returnNotifications of the options into the view
     * @param composeItemSendOptions holding the user preferences for the returnNotifications
     */
    public void setReturnNotifications(ComposeItemSendOptions composeItemSendOptions) {
       // The reference is kept so that collectValues can later write the mail choices into the
       // same object.
       this.composeItemSendOptions = composeItemSendOptions;
       // setSelectedItem calls toString on its argument and selects the menu entry whose text
       // matches, so each getter here must return a non-null value.
       btnOne.setSelectedItem(composeItemSendOptions.getRNWhenOpened());
       // btnTwo first shows the declined setting; for mail options, the line below replaces it
       // with the deleted setting.
       btnTwo.setSelectedItem(composeItemSendOptions.getRNWhenDeclined());
       btnThree.setSelectedItem(composeItemSendOptions.getRNWhenAccept());
       btnFour.setSelectedItem(composeItemSendOptions.getRNWhenCompleted());
       if (composeItemSendOptions instanceof MailSendOptions) {
           btnTwo.setSelectedItem(composeItemSendOptions.getRNWhenDeleted());
       }
    }

    /**
     * Reads the returnNotificaitons from the view and sets them into the item send options preferences
     * @param itemSendOptions Data the values are set into
     */
    public void readReturnNotifications(ItemSendOptions itemSendOptions) {
        // The casts assume every selected item is a Notification, which holds for entries from
        // NOTIFICATION_LIST and for values passed in through setReturnNotifications.
        if (itemType.equals(StringResources.MAIL_MESSAGES)) {
            itemSendOptions.setRNMailOpened((Notification) btnOne.getSelectedItem());
            itemSendOptions.setRNMailDeleted((Notification) btnTwo.getSelectedItem());
        } else if (itemType.equals(StringResources.APPOINTMENTS)) {
            itemSendOptions.setRNAppOpened((Notification) btnOne.getSelectedItem());
            itemSendOptions.setRNAppAccepted((Notification) btnThree.getSelectedItem());
            itemSendOptions.setRNAppDeclined((Notification) btnTwo.getSelectedItem());
        } else if (itemType.equals(StringResources.TASKS)) {
            itemSendOptions.setRNTaskOpened((Notification) btnOne.getSelectedItem());
            itemSendOptions.setRNTaskDeclined((Notification) btnTwo.getSelectedItem());
            itemSendOptions.setRNTaskAccepted((Notification) btnThree.getSelectedItem());
            itemSendOptions.setRNTaskCompleted((Notification) btnFour.getSelectedItem());
        } else if (itemType.equals(StringResources.NOTES)) {
            itemSendOptions.setRNNoteOpened((Notification) btnOne.getSelectedItem());
            itemSendOptions.setRNNoteDeclined((Notification) btnTwo.getSelectedItem());
            // Notes are written for opened, declined and accepted; an itemType that matches none
            // of the four branches writes nothing.
            itemSendOptions.setRNNoteAccepted((Notification) btnThree.getSelectedItem());
        }// no mapping
    }
}
