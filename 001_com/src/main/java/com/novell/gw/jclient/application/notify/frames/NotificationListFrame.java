/*
 * Builds the window that lists notifications in a table above a row of buttons, and allows only
 * one such window at a time through static state. The constructor records the new frame in a weak
 * static reference, throws if another frame is still displayed, then installs a
 * NotificationListFrameActionList as controller and builds the UI. dispose clears both static
 * fields so that a new frame can be created. The read, clear, clear-all and delete buttons take
 * their actions from the controller, so the controller must exist before the UI is built.
 */
package com.novell.gw.jclient.application.notify.frames;

import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * This frame lists the notifications (name, subject, date).
 * The frame provides buttons to read, clear and delete one or several notifications.
 * Only one instance can be displayed at a time.
 */
public class NotificationListFrame extends ApplicationFrame<NotificationListFrameActionList, Object> {
    private static Logger logger = Logger.getLogger(NotificationListFrame.class);
    private JPanel buttonPanel = new OrientablePanel();
    private NotificationTable table;
    /**
     * Padding in pixels around the table and the button panel, also used when computing the
     * default frame width.
     */
    private static int INSET = 5;
    /**
     * Shared by every instance: true from a successful construction until dispose, and checked by
     * the constructor to refuse a second frame.
     */
    private static boolean displayed = false;
    /**
     * Held weakly, so this static field alone does not keep a frame reachable after it is gone.
     */
    private static WeakReference<NotificationListFrame> lastInstance = null;
    
    /**
     * Default constructor
     * 
     * @param controller the parent controller
     */
    public NotificationListFrame(MVCController controller) {
        // Uses the current user's GUID from EngineCommandManager as the frame's user identifier.
        this(EngineCommandManager.getUserGuid(), controller);
    }
    
    public NotificationListFrame(String userGuid, MVCController controller) {
        super(StringResources.GROUPWISE_NOTIFY, "NOTIFY_FRAME", userGuid);
        
        lastInstance = new WeakReference<NotificationListFrame>(this);
        
        // Building a second frame while one is still displayed fails with a RuntimeException;
        // isDisplayed lets callers check beforehand.
        if(displayed) {
            throw new RuntimeException("this frame is displayed already");
        }
        displayed = true;
        
        // Must come before buildUI, which looks up the button actions through getController().
        setController(new NotificationListFrameActionList(this, controller));
        buildUI();
    }

    /**
     * Creates UI components
     * 
     */
    private void buildUI() {
        // The table builds its own NotificationTableController with this frame's controller as
        // parent.
        table = new NotificationTable(getController());
        
        NotificationTableModel model = new NotificationTableModel(table);
        table.setModel(model);
        // loadItems reports the item count through the table's controller, which already exists
        // because the NotificationTable constructor creates it.
        model.loadItems();
        
        ColoredScrollPane scrollPane = new ColoredScrollPane(table);
        OrientableButton closeButton = new OrientableButton(new ActionClose());
        OrientableButton dismissButton = new OrientableButton(
            getController().getAction(ActionKey.READ_NOTIFICATION));
        OrientableButton clearButton = new OrientableButton(
            getController().getAction(ActionKey.CLEAR_NOTIFICATION));
        OrientableButton clearAllButton = new OrientableButton(
            getController().getAction(ActionKey.CLEAR_ALL_NOTIFICATIONS));
        OrientableButton deleteButton = new OrientableButton(
            getController().getAction(ActionKey.DELETE_NOTIFICATION));
        
        buttonPanel.add(closeButton);
        buttonPanel.add(dismissButton);
        buttonPanel.add(clearButton);
        buttonPanel.add(clearAllButton);
        buttonPanel.add(deleteButton);
        
        JPanel contentPanel = new OrientablePanel();
        contentPanel.setLayout(new GridBagLayout());
        // One constraints object is reused for both cells: row 0 holds the table, which takes all
        // extra space in both directions, and row 1 holds the buttons.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets(INSET, INSET, INSET, INSET);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        contentPanel.add(scrollPane, c);
        
        // Resets fill and weights so the button row keeps its natural size and sits at the leading
        // edge instead of stretching.
        c.fill = GridBagConstraints.NONE;
        c.gridy = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.LINE_START;
        contentPanel.add(buttonPanel, c);
        
        setContentPane(contentPanel);
    }
    
    private class ActionClose extends AbstractAction {
        
        public ActionClose() {
            super(StringResources.CLOSE);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Application.disposeFrame(NotificationListFrame.this);
        }
    }
    
    @Override
    protected Dimension getFrameSize() {
        // Size comes from options keyed by optionFrameName plus ".WIN_HEIGHT" or ".WIN_WIDTH";
        // without a stored value the height is 200 and the width fits the buttons, e.g. a 400
        // pixel button panel gives 400 + 2*5 + 10 = 420.
        int height = ApplicationOptions.getInstance().getInteger(
            optionFrameName + '.' + "WIN_HEIGHT", 200);
        
        int width = ApplicationOptions.getInstance().getInteger(
            optionFrameName + '.' + "WIN_WIDTH",
            buttonPanel.getMinimumSize().width + 2 * INSET + 10);
        
        return new Dimension(width, height);
    }

    @Override
    public void dispose() {
        super.dispose();
        
        // Clearing the static state after super.dispose lets the next constructor call succeed and
        // makes getLastInstance return null.
        lastInstance = null;
        displayed = false;
    }

    /**
     * Checks if the notification list frame is displayed
     * 
     * @return true if there is an instance of NotificationListFrame
     */
    public static boolean isDisplayed() {
        return displayed;
    }
    
    /**
     * Returns null after dispose, and also once the referenced frame has been garbage collected.
     */
    public static NotificationListFrame getLastInstance() {
        // the reference is cleared when the frame is disposed
        if(lastInstance == null) {
            return null;
        }
        return lastInstance.get();
    }
    
}
