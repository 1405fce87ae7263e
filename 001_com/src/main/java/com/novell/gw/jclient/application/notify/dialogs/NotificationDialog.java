/*
 * Shows one pop-up for a single notification item, which is an alarm, a return status or an
 * ordinary incoming item. Its title, message rows and buttons depend on that kind, and a status
 * bar counts pending items by type. The constructor checks its arguments, builds the UI and starts
 * a one-shot timer that closes the dialog by itself. `showMe` then sizes and places the window,
 * using the saved position kept inside the screen or a centred default, and from then on saves
 * moves and resizes back to the notifier options. The timer, the close buttons and each action
 * close through `dispose`, which stops the timer and tells the notify controller once whether the
 * user closed the dialog.
 */
package com.novell.gw.jclient.application.notify.dialogs;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.ToolkitUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.notify.NotifyController;
import com.novell.gw.jclient.application.notify.enums.NotificationType;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWNotify;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.NotificationItem;
import com.novell.gw.jclient.bl.om.options.NotifierOptions;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;
import javax.swing.border.CompoundBorder;

import org.apache.log4j.Logger;

/**
 * Notification window whose layout is fixed at construction from the item's kind; callers show it
 * with `showMe`.
 */
public class NotificationDialog extends AbstractNotifyDialog<NotificationDialogController>
{
    private static Logger logger = Logger.getLogger(NotificationDialog.class);

    /**
     * Padding in pixels used for the borders and button insets, and in the size arithmetic of
     * `showMe`.
     */
    private static int INSET = 3;

    /**
     * Initial snooze value in minutes; the spinner allows 1 to 59.
     */
    private static final int SNOOZE_INTERVAL = 5;

    private JPanel pnlMessage;
    private JPanel pnlButtons;
    /**
     * Status bar label, created at field initialisation so it exists before `buildStatusBar` fills
     * it and `buildUI` adds it.
     */
    private JLabel lbStatus = new OrientableLabel();

    /**
     * Created only for alarms, which are also the only kind that gets the Snooze button reading
     * it.
     */
    private JSpinner spnSnoozeInterval;

    private NotificationItem item;

    /**
     * One-shot auto-close timer; `dispose` sets it to null, which is how it tells a first close
     * from a repeated one.
     */
    private Timer timerCloser;

    /**
     * Stays true unless the timer fires, so every close path other than the timeout reports a user
     * close.
     */
    private boolean closedByUser = true;


    /**
     * Constructs a notification dialog with a given parent.
     * @param parentFrame - parent window
     * @param parentController - controller
     * @param item - notification item
     */
    public NotificationDialog(final JFrame parentFrame, NotifyController parentController, NotificationItem item)
    {
        // Both the super call and `setModal` make the dialog modeless, so it never blocks the rest
        // of the application.
        super(parentFrame, parentController, false);
        setModal(false);

        /* where supported, exclude this dialog from application modality */
        if (ToolkitUtils.isModalExclusionTypeSupported(ToolkitUtils.ModalExclusionType.APPLICATION_EXCLUDE))
        {
            // Application exclusion keeps this pop-up usable while some other modal dialog blocks
            // the application.
            ToolkitUtils.setWindowModalExclusionType(this, ToolkitUtils.ModalExclusionType.APPLICATION_EXCLUDE);
        }

        /*******************************************************************
         * Checking for illegal arguments
         *******************************************************************/
        if (parentController == null)
        {
            throw new IllegalArgumentException("parentController is null");
        }
        if (item == null)
        {
            throw new IllegalArgumentException("item is null");
        }

        // Must be set before `getDialogTitle` and `buildUI`, which both read the item.
        this.item = item;

        /*******************************************************************
         * User Interface
         *******************************************************************/
        this.setTitle(getDialogTitle());
        buildUI();

        /******************************************************************* 
         * Dialog is to be closed after a period of time
         *******************************************************************/
        int timeOut = GWNotify.getInstance().getNotifyDialogTimeout() * 1000;
        // The configured timeout is in seconds and is turned into milliseconds; for example, 10
        // becomes 10000. The listener runs on the event dispatch thread.
        timerCloser = new Timer(timeOut, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                logger.debug("disposing dialog");
                // Marks the close as automatic before `dispose` reports it to the notify
                // controller.
                closedByUser = false;
                dispose();
            }
        });
        // Fires once; a repeating timer would call `dispose` again after each interval.
        timerCloser.setRepeats(false);
        timerCloser.start();

        // `showMe` makes the window unfocusable before showing it so it does not take focus; once
        // it is open, focus and resizing are turned back on.
        addWindowListener(new WindowAdapter()
        {
            public void windowOpened(WindowEvent e)
            {
                try
                {
                    // Waits 100 ms before focusability is restored; this runs on the event thread,
                    // so the UI pauses for that time.
                    Thread.sleep(100);
                }
                catch (InterruptedException ex)
                {
                    logger.error(ex);
                }
                NotificationDialog.this.setFocusable(true);
                NotificationDialog.this.setFocusableWindowState(true);

                NotificationDialog.this.setResizable(true);
            }
        });
    }

    /**
     * Creates and returns a controller for this dialog
     * @param rootParentController - controller
     * @return dialog controller
     */
    @Override
    protected NotificationDialogController createController(MVCController rootParentController)
    {
        // Pairs this dialog with a `NotificationDialogController` under the given root controller.
        return new NotificationDialogController(this, rootParentController);
    }

    /**
     * @see com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog#processCloseAction(
     * WindowEvent)
     * @param e - a WindowEvent
     */
    protected void processCloseAction(WindowEvent e)
    {
        // After the superclass handles the window close, `dispose` stops the timer and reports the
        // close.
        super.processCloseAction(e);
        dispose();
    }

    /**
     * Builds UI for this dialog.
     */
    private void buildUI()
    {
        // These fill `pnlMessage`, `pnlButtons` and `lbStatus`, so they must run before those are
        // added below.
        buildMessagePanel();
        buildButtonsPanel();
        buildStatusBar();

        /* panel itself */
        JPanel pnlMain = new OrientablePanel();
        pnlMain.setLayout(new GridBagLayout());
        pnlMain.setBorder(BorderFactory.createEmptyBorder(INSET, INSET, INSET, INSET));

        GridBagConstraints gbc = new GridBagConstraints();

        /* message panel */
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Only the message row takes extra space; the button and status rows keep `weighty` 0.
        gbc.weightx = 1d;
        gbc.weighty = 1d;
        gbc.fill = GridBagConstraints.BOTH;
        pnlMain.add(pnlMessage, gbc);

        /* buttons panel */
        gbc.gridy++;
        // `gbc` is reused, so `weighty` 0 and `weightx` 1 also apply to the status bar row.
        gbc.weighty = 0d;
        gbc.fill = GridBagConstraints.NONE;
        // Keeps the buttons at their natural size, pushed to the trailing edge.
        gbc.anchor = GridBagConstraints.LINE_END;
        pnlMain.add(pnlButtons, gbc);

        /* status bar */
        gbc.gridy++;
        // The status bar stretches across the full width at the bottom.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.PAGE_END;
        pnlMain.add(lbStatus, gbc);

        setContentPane(pnlMain);
    }

    /**
     * Builds message panel.
     */
    private void buildMessagePanel()
    {
        pnlMessage = new OrientablePanel();
        pnlMessage.setLayout(new GridBagLayout());
        /* create the border */
        CompoundBorder cb = BorderFactory.
                createCompoundBorder(BorderFactory.createLoweredBevelBorder(),
                BorderFactory.createEmptyBorder(INSET, INSET, INSET, INSET));
        pnlMessage.setBorder(cb);

        /* components for the message */
        OrientableLabel lbIcon = new OrientableLabel(item.getBigIcon());
        JLabel lbFrom = new OrientableLabel(item.getFrom());
        Font font = lbFrom.getFont();
        // Shows the sender 10 points larger than the label's default font, keeping its face and
        // style.
        lbFrom.setFont(new Font(font.getFontName(), font.getStyle(), font.getSize() + 10));
        OrientableLabel lbSubject = new OrientableLabel(item.getSubject());

        GridBagConstraints gbc = new GridBagConstraints();

        /* items */
        gbc.gridx = 0;
        gbc.gridy = 0;
        // The icon spans the two rows for sender and subject.
        gbc.gridheight = 2;
        pnlMessage.add(lbIcon, gbc);

        gbc.gridx++;
        gbc.gridheight = 1;
        gbc.weightx = 1d;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.LINE_START;
        pnlMessage.add(lbFrom, gbc);

        gbc.gridy++;
        pnlMessage.add(lbSubject, gbc);

        // Return statuses get a third row with the status text, and alarms get one with time and
        // location; other items keep two rows.
        if (item.isReturnStatus())
        {
            // This local label shadows the status bar field of the same name.
            OrientableLabel lbStatus = new OrientableLabel(getStatus());
            gbc.gridy++;
            pnlMessage.add(lbStatus, gbc);
        }
        else if (item.isAlarm())
        {
            String timeFormat = OptionManager.getInstance().getDateTimeOptions().getTimeFormat();
            // Formats the item's date with the user's configured time format.
            String when = DateAndTimeFormattingUtils.formatDate(item.getDate(), timeFormat);
            JPanel panel = new OrientablePanel();
            // One row of two equal columns: time, then location.
            panel.setLayout(new GridLayout(1, 2));
            panel.add(new OrientableLabel(when));
            panel.add(new OrientableLabel(item.getLocation()));
            gbc.gridy++;
            pnlMessage.add(panel, gbc);
        }
    }

    /**
     * Builds buttons panel.
     */
    private void buildButtonsPanel()
    {
        pnlButtons = new OrientablePanel(new GridBagLayout());
        pnlButtons.setBorder(BorderFactory.createEmptyBorder(INSET, 0, INSET, 0));

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridy = 0;
        gbc.insets = new Insets(0, INSET, 0, INSET);

        Action aClear = new ActionClear();
        OrientableButton bClear = new OrientableButton(aClear);
        pnlButtons.add(bClear, gbc);

        // Created for every kind but added only for return statuses and ordinary items.
        OrientableButton bCloseAll = new OrientableButton(new ActionCloseAll());

        Action aRead = new ActionRead();
        AbstractButton bRead = new OrientableButton(aRead);
        // Read is shown for alarms and ordinary items and is disabled when the item cannot be
        // read.
        bRead.setEnabled(item.canReadItem());

        // Resulting rows: alarm gives Clear, Read, Snooze, spinner, Close; return status gives
        // Clear, Close All, Close; other items give Clear, Read, Delete, Close All, Close.
        if (item.isAlarm())
        {
            pnlButtons.add(bRead, gbc);

            Action aSnooze = new ActionSnooze();
            OrientableButton bSnooze = new OrientableButton(aSnooze);
            pnlButtons.add(bSnooze, gbc);

            // Starts at `SNOOZE_INTERVAL`, with a minimum of 1, a maximum of 59 and a step of 1
            // minute.
            SpinnerNumberModel spModel = new SpinnerNumberModel(SNOOZE_INTERVAL, 1, 59, 1);
            spnSnoozeInterval = new OrientableSpinner(spModel);
            spnSnoozeInterval.setBorder(BorderFactory.createLoweredBevelBorder());
            pnlButtons.add(spnSnoozeInterval, gbc);
        }
        else if (item.isReturnStatus())
        {
            pnlButtons.add(bCloseAll, gbc);
        }
        else
        {
            pnlButtons.add(bRead, gbc);

            AbstractButton bDelete = new OrientableButton(new ActionDelete());
            // Delete is disabled when the item does not allow deletion.
            bDelete.setEnabled(item.canDeleteItem());
            pnlButtons.add(bDelete, gbc);
            pnlButtons.add(bCloseAll, gbc);
        }

        OrientableButton bClose = new OrientableButton(new ActionClose());
        // Close is added last for every kind, so it is always the rightmost button.
        pnlButtons.add(bClose, gbc);
    }


    /**
     * Builds a status bar.
     */
    private void buildStatusBar()
    {
        // Joins non-zero counts in the order messages, appointments, alarms, return notifications;
        // for example, 2 messages, 0 appointments and 1 alarm give "2 <messages label>, 1 <alarms
        // label>". The text stays empty when every count is zero.
        String status = "";

        int nMessages = GWNotify.getInstance().getNumberOfItems(NotificationType.MESSAGE);
        if (nMessages > 0)
        {
            status += (nMessages + " " + StringResources.L_MESSAGE_S);
        }

        int nAppointments = GWNotify.getInstance().getNumberOfItems(NotificationType.APPOINTMENT);
        if (nAppointments > 0)
        {
            // Adds a separator only when an earlier count was written.
            if (status.length() > 0)
            {
                status += ", ";
            }
            status += (nAppointments + " " + StringResources.L_APPOINTMENT_S);
        }

        int nAlarms = GWNotify.getInstance().getNumberOfItems(NotificationType.ALARM);
        if (nAlarms > 0)
        {
            if (status.length() > 0)
            {
                status += ", ";
            }
            status += (nAlarms + " " + StringResources.L_ALARM_S);
        }

        int nReturnStatuses = GWNotify.getInstance().getNumberOfItems(NotificationType.RETURN_NOTIFICATION);
        if (nReturnStatuses > 0)
        {
            if (status.length() > 0)
            {
                status += ", ";
            }
            status += (nReturnStatuses + " " + StringResources.L_RETURN_NOTIFICATION_S);
        }

        lbStatus.setText(status);
    }

    /**
     * Returns a title for this dialog
     * @return a title for this dialog
     */
    private String getDialogTitle()
    {
        // The title depends on the item's kind: a fixed mail-status title, an alarm title naming
        // the current user, or "incoming" plus the item type's singular name.
        if (item.isReturnStatus())
        {
            return StringResources.MAIL_STATUS;
        }
        else if (item.isAlarm())
        {
            return StringResources.ALARM_FOR + ' ' + EngineCommandManager.getUserInfo().getName();
        }
        else
        {
            return StringResources.INCOMING + ' ' + item.getMessageType().getLocalizedSingularName();
        }
    }


    /**
     * Returns status for return notification
     * @return status
     */
    private String getStatus()
    {
        // Gives null for items that are not return statuses; it is only called from the
        // return-status branch.
        String status = null;
        if (item.isReturnStatus())
        {
            status = item.getReturnStatus().getLocalizedValue();
        }
        return status;
    }


    /**
     * Places and shows the dialog without taking focus, using the saved position when there is
     * one.
     */
    public void showMe()
    {
        /* To avoid losing focus from the current focused window */
        setFocusable(false);
        setFocusableWindowState(false);
        // Null when no position has been saved yet, which selects the centred default below.
        Point position = OptionManager.getInstance().getNotifierOptions().getNotificationDialogPosition();

        Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();

        /* this dialog is to appear on screen */
        pack();
        // `pack` ran first, so the minimum and preferred sizes used below reflect the built
        // content.
        if (position == null)
        {
            logger.debug("bounds were not saved > calculating default bounds");

            logger.debug("INSET: " + INSET);

            // Default size is the minimum height plus 30, and the button panel width plus 2 ×
            // `INSET` + 10, centred on screen. For example, a 400 × 200 dialog on a 1920 × 1080
            // screen is placed at (760, 440).
            int height = getMinimumSize().height + 30;
            /* width of buttons plus insets */
            int width = pnlButtons.getMinimumSize().width + 2 * INSET + 10;

            int x = (screenDimension.width - width) / 2;
            int y = (screenDimension.height - height) / 2;

            position = new Point(x, y);
            logger.debug("position: " + position);
        }
        else
        {
            // Saved case: width is the buttons' preferred width plus 4 × `INSET` (12), and height
            // is the dialog's preferred height.
            Dimension size = new Dimension((int) pnlButtons.getPreferredSize().getWidth() + INSET * 4,
                    (int) getPreferredSize().getHeight());
            Rectangle bounds = new Rectangle((int) position.getX(), (int) position.getY(), size.width, size.height);

            logger.debug("saved bounds: " + bounds);

            // Pulls the dialog back inside the screen's right edge. For example, x 1800 with width
            // 300 on a 1920 screen becomes 1620; if the dialog is wider than the screen, x becomes
            // 0.
            if (bounds.x + bounds.width > screenDimension.width)
            {
                int x = screenDimension.width - bounds.width;
                x = (x < 0) ? 0 : x;

                bounds.setLocation(x, bounds.y);
            }

            // The same clamp applied to the bottom edge and y.
            if (bounds.y + bounds.height > screenDimension.height)
            {
                int y = screenDimension.height - bounds.height;
                y = (y < 0) ? 0 : y;

                bounds.setLocation(bounds.x, y);
            }

            // Only this branch resizes; the default branch keeps the size from `pack`.
            this.setSize(size);

            // Writes the corrected location back so the `setLocation` below uses it.
            position.setLocation((int) bounds.getX(), (int) bounds.getY());

            logger.debug("corrected bounds: " + bounds);
        }
        // From here on, moves of the visible dialog and every resize store its location as the
        // saved position.
        this.addComponentListener(new DialogPositionListener());
        this.setLocation(new Point((int) position.getX(), (int) position.getY()));

        // Kept above other windows even though it never took focus.
        setAlwaysOnTop(true);
        setVisible(true);
    }


    /**
     * @see java.awt.Window#dispose()
     */
    public void dispose()
    {
        // A null timer means the report was already sent, so a repeated `dispose` only closes the
        // window.
        if (timerCloser == null)
        {
            super.dispose();
            return;
        }

        // Stopping and clearing the timer first stops a later timeout from reporting a second
        // close.
        timerCloser.stop();
        timerCloser = null;

        NotifyController nc = GWClient.getNotifyController();

        // Without a notify controller the window is still closed, but nothing is reported.
        if (nc != null)
        {
            nc.notificationDialogClosed(item, closedByUser);
        }

        logger.debug("disposing");

        super.dispose();
    }

    /*******************************************************************
     * Window Actions
     *******************************************************************/
    /**
     * Closes all notification dialogs.
     */
    private class ActionCloseAll extends AbstractAction
    {
        public ActionCloseAll()
        {
            super(StringResources.CLOSE_ALL);
        }

        public void actionPerformed(ActionEvent e)
        {
            // Closes the other notification dialogs, then this one; if this dialog is disposed
            // twice, the second call finds the timer null and skips the report.
            GWClient.getNotifyController().closeAllNotificationDialogs();

            dispose();
        }
    }

    /**
     * Closes only this dialog.
     */
    private class ActionClose extends AbstractAction
    {
        public ActionClose()
        {
            super(StringResources.CLOSE);
        }

        public void actionPerformed(ActionEvent e)
        {
            dispose();
        }
    }

    /**
     * Closes this dialog for the item and schedules a period of time, after
     * which ths dialog will re-appear.
     */
    private class ActionSnooze extends AbstractAction
    {
        public ActionSnooze()
        {
            super(StringResources.SNOOZE);
        }

        public void actionPerformed(ActionEvent e)
        {
            // `SpinnerNumberModel` holds an `Integer` here, always between 1 and 59.
            int minutes = ((Integer) spnSnoozeInterval.getValue());

            logger.debug("snooze interval: " + minutes);
            /* snooze for the chosen interval */
            GWNotify.getInstance().snoozeItem(item, minutes);

            dispose();
        }
    }

    /**
     * Clears the current item.
     */
    private class ActionClear extends AbstractAction
    {
        /**
         * Constructs an ActionClear
         */
        public ActionClear()
        {
            super(StringResources.CLEAR);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e)
        {
            /* Mark this item as cleared */
            GWNotify.getInstance().clearNotificationItem(item);

            // After clearing, `CHECK_NOTIFICATIONS` is sent through this dialog's controller, the
            // same command Delete sends.
            GlobalCommand command = new GlobalCommand(Commands.CHECK_NOTIFICATIONS);
            getController().processCommand(command);

            dispose();
        }
    }

    /**
     * Opens the corresponding item and closes this dialog
     */
    private class ActionRead extends AbstractAction
    {
        /**
         * Constructs an ActionRead
         */
        public ActionRead()
        {
            super(StringResources.READ);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e)
        {
            /* Open current item */
            AbstractItem readItem =
                GWNotify.getInstance().readNotificationItem(item);

            // Opens the item returned when it is marked read, for the user of the parent
            // controller.
            MessageUtils.openItem(null,
                                  readItem,
                                  ControlsUtils.getUserGuid(
                                    getController().getParentController()));

            // Closes only after the item has been passed to `openItem`.
            dispose();
        }
    }

    /**
     * Deletes this item and closes this dialog
     */
    private class ActionDelete extends AbstractAction
    {
        /**
         * Constructs an ActionDelete
         */
        public ActionDelete()
        {
            super(StringResources.DELETE);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e)
        {
            /* Delete current item */
            GWNotify.getInstance().deleteNotificationItem(item);

            /* update missed items panel */
            GlobalCommand command = new GlobalCommand(Commands.CHECK_NOTIFICATIONS);
            getController().processCommand(command);

            dispose();
        }
    }

    private class DialogPositionListener extends ComponentAdapter
    {
        public void componentMoved(ComponentEvent e)
        {
            // Moves are saved only while the dialog is visible; resizes are saved in any state.
            if (e.getComponent().isVisible())
            {
                updateOptions(e);
            }
        }

        public void componentResized(ComponentEvent e)
        {
            // A resize stores only the dialog's location, not its size.
            updateOptions(e);
        }

        private void updateOptions(ComponentEvent e)
        {
            int x = e.getComponent().getX();
            // Negative coordinates are stored as 0; for example, (-15, 40) is saved as (0, 40).
            x = (x < 0) ? 0 : x;

            int y = e.getComponent().getY();
            y = (y < 0) ? 0 : y;

            Point position = new Point(x, y);

            NotifierOptions no = OptionManager.getInstance().getNotifierOptions();
            no.setNotificationDialogPosition(position);

            // Sets the changed options object back through the manager after updating it.
            OptionManager.getInstance().setNotifierOptions(no);
        }
    }
}
