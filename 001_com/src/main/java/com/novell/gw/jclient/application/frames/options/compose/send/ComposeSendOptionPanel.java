/*
 * Extends the shared send panel for composing one item, adding a titled return-notification
 * section whose content depends on the item type. After build, setOptions lets the base class
 * store the options and refresh the widgets. It then keeps the same object as
 * ComposeItemSendOptions, locks the reply section for post-compose items, fills the notification
 * section and finally marks the state as saved. getOptions collects the widget values into that
 * object and returns it.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.novell.gw.jclient.application.frames.options.LockablePanel;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.NoteSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The Compose Options panel pane of the Send Options
 */
public class ComposeSendOptionPanel extends AbstractSendPanel {
    public static final String OPENED = "OPENED";
    /**
     * Created in build, so build must run before setOptions reaches makeNotificationPanel.
     */
    LockablePanel pnlNotification;
    private ComposeItemSendOptions composeItemSendOptions;
    /**
     * Stays null for post-compose items and for option types that none of the branches in
     * makeNotificationPanel match.
     */
    private ReturnNotificationPane.RNPane rnPane;

    /**
     * This panel creates its own OptionChangesListener rather than taking one from a caller.
     */
    public ComposeSendOptionPanel() {
        super(new OptionChangesListener());
    }

    protected void build() {
        GridBagConstraints c = new GridBagConstraints();
        build(c);

        TitledBorder titledBorder = BorderFactory.createTitledBorder(StringResources.RETURN_NOTIFICATION);
        pnlNotification = new LockablePanel(new BorderLayout());
        pnlNotification.setBorder(titledBorder);

        c.anchor = GridBagConstraints.NORTH;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy++;
        // c.insets is the Insets object set last by the base build, so left stays 10 and only the
        // top spacing changes.
        c.insets.top = 15;
        c.weightx = 1;
        c.weighty = 1;
        add(pnlNotification, c);

        c.gridx = 1;
        // Extra width is split 1 to 3 between the notification panel and this filler.
        c.weightx = 3;
        add(new JPanel(), c);
    }

    /**
     * @return The ComposeItemSendOptions object which represetnts the current pane state
     */
    public ComposeItemSendOptions getOptions() {
        // Returns null until setOptions has received a non-null object; otherwise the returned
        // object first receives the current widget values.
        if (composeItemSendOptions != null)
            collectValues();
        return composeItemSendOptions;
    }

    public void collectValues() {
        super.collectValues();
        if (rnPane != null)
            rnPane.readReturnNotifications(composeItemSendOptions);
    }

    private void makeNotificationPanel() {
        // A post-compose item gets no notification controls, and even the section border is
        // removed.
        if (composeItemSendOptions.isPostCompose()) {
            pnlNotification.setBorder(null);
        } else {
            if (composeItemSendOptions instanceof MailSendOptions) {
                rnPane = ReturnNotificationPane.createMailPane(changesListener);
            } else if (composeItemSendOptions instanceof AppSendOptions) {
                rnPane = ReturnNotificationPane.createAppPane(changesListener);
            } else if (composeItemSendOptions instanceof NoteSendOptions) {
                rnPane = ReturnNotificationPane.createAppPane(changesListener);
            } else if (composeItemSendOptions instanceof TaskSendOptions) {
                rnPane = ReturnNotificationPane.createTaskPane(changesListener);
            }
            if (rnPane != null) {
                rnPane.setReturnNotifications(composeItemSendOptions);
                rnPane.setBorder(null);
                pnlNotification.add(rnPane, BorderLayout.CENTER);
            }
        }
    }

    public void setOptions(AbstractCloneObject options)
            throws IllegalArgumentException {
        // The base call rejects null and wrong types first, and its widget refresh can fire change
        // listeners before this method continues.
        super.setOptions(options);

        if (options == null)
            return;

        // The base class has already stored the object and refreshed the widgets by the time this
        // check can throw.
        if (!(options instanceof ComposeItemSendOptions))
            throw new IllegalArgumentException();

        this.composeItemSendOptions = (ComposeItemSendOptions) options;

        if (composeItemSendOptions.isPostCompose()) {
            // Overrides the reply lock that fireOptionsChanged just applied.
            pnlReply.setLocked(true);
        }
        makeNotificationPanel();

        // Runs last so that changes reported while loading the widgets are followed by a saved
        // state.
        changesListener.setValueSaved();
    }

}
