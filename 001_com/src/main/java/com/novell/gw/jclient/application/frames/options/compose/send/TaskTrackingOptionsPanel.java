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
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class TaskTrackingOptionsPanel extends AbstractItemOptionsPanel
{
    /**
     * The Constructor. Initializes the elements
     */
    public TaskTrackingOptionsPanel(OptionChangesListener changesListener,
                                    MVCController controller)
    {
        super(changesListener, controller);
        init();
        buildUI();
    }

    private void init()
    {
        // This checkbox and cbSendNotifications are disabled here, and no method in this class
        // enables them.
        cbCreateSentItemToTrack.setEnabled(false);
        // All four buttons offer the same NOTIFICATION_LIST and report selections through the
        // shared itemListener.
        btnWhenDeclined =
            new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        btnWhenOpened =
            new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        btnWhenAccepted =
            new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        btnWhenCompleted =
            new GWExpandButton(Notification.NOTIFICATION_LIST, itemListener);
        cbSendNotifications.setEnabled(false);
    }

    public void collectValues(ItemSendOptions itemSendOptions)
    {
        // The casts are needed because getSelectedItem returns the selected entry as a plain
        // Object.
        itemSendOptions.setRNTaskAccepted((Notification)this.btnWhenAccepted
            .getSelectedItem());
        itemSendOptions.setRNTaskCompleted((Notification)this.btnWhenCompleted
            .getSelectedItem());
        itemSendOptions.setRNTaskDeclined((Notification)this.btnWhenDeclined
            .getSelectedItem());
        itemSendOptions.setRNTaskOpened((Notification)this.btnWhenOpened
            .getSelectedItem());

        // The tracking level is not stored in itemSendOptions. It goes to the current user's data
        // store settings, keyed by the task item type's value.
        DataStoreSettings dataStoreSettings =
             GWCommandManager.getInstance(EngineCommandManager.getUserGuid())
                .getDataStoreSettings();
        dataStoreSettings.setSendOptionStatusTracking(ItemType.TODO.getValue(),
           this.getSendOptionStatusTrackingValue());
    }

    @Override
    public void setOptions(AbstractCloneObject cloneObject)
        throws IllegalArgumentException
    {
        // Only casts and delegates, so the argument must be a TaskSendOptions.
        fireOptionsChanged((TaskSendOptions)cloneObject);
    }

    public void fireOptionsChanged(TaskSendOptions options)
    {
        // Runs the base refresh first, then sets the task-specific controls.
        super.fireOptionsChanged();
        btnWhenAccepted.setSelectedItem(options.getRNWhenAccept());
        btnWhenCompleted.setSelectedItem(options.getRNWhenCompleted());
        btnWhenDeclined.setSelectedItem(options.getRNWhenDeclined());
        btnWhenOpened.setSelectedItem(options.getRNWhenOpened());

        DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(
            EngineCommandManager.getUserGuid()).getDataStoreSettings();
        cbCreateSentItemToTrack.setSelected(
            (Boolean)dataStoreSettings.getSendOptionCreateSentItem().
            getValue());
        // The stored level works as a 1-based index into buttonList: a stored 1 selects
        // buttonList.get(0) and a 3 selects get(2). A value outside 1 to the list size throws
        // IndexOutOfBoundsException.
        buttonList.get(((Integer)dataStoreSettings.getSendOptionStatusTracking(
            ItemType.TODO.getValue()).getValue()).intValue() - 1).setSelected(
            true);
    }

    @Override
    JPanel createReturnNotificationPanel()
    {
        // A no-argument GridLayout puts all children in one row, so northPanel and southPanel sit
        // side by side as two equal columns.
        JPanel returnPanel = new OrientablePanel(new GridLayout());
        returnPanel.setBorder(BorderFactory.createTitledBorder(StringResources
                .RETURN_NOTIFICATION));

        JPanel northPanel = new OrientablePanel(new GridBagLayout());
        JPanel southPanel = new OrientablePanel(new GridBagLayout());

        returnPanel.add(northPanel);
        returnPanel.add(southPanel);

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        // Each label sits above its button: 10 pixels above a label, 5 above a button, and 10
        // below the last button.
        c.insets = new Insets(10, 10, 0, 10);
        northPanel.add(new JMnemonicLabel(StringResources.WHEN_OPENED,
                btnWhenOpened), c);
        c.gridy++;
        c.insets.top = 5;
        northPanel.add(btnWhenOpened, c);

        c.gridy++;
        c.insets.top = 10;
        northPanel.add(new JMnemonicLabel(StringResources.WHEN_DECLINED,
                btnWhenDeclined), c);
        c.gridy++;
        c.insets = new Insets(5, 10, 10, 10);
        northPanel.add(btnWhenDeclined, c);

        // southPanel has its own grid, so the constraints restart at row 0 with the label insets.
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets(10, 10, 0, 10);
        southPanel.add(new JMnemonicLabel(StringResources.WHEN_ACCEPTED,
                btnWhenAccepted), c);
        c.gridy++;
        c.insets.top = 5;
        southPanel.add(btnWhenAccepted, c);

        c.gridy++;
        c.insets.top = 10;
        southPanel.add(new JMnemonicLabel(StringResources.WHEN_COMPLETED,
                btnWhenCompleted), c);
        c.gridy++;
        c.insets = new Insets(5, 10, 10, 10);
        southPanel.add(btnWhenCompleted, c);
        return returnPanel;
    }
}
