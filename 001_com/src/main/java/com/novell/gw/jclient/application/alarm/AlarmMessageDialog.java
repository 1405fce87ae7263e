/*
 * Shows a non-modal alarm popup for one calendar item and acts on the user's choice. The
 * constructor builds the buttons and info panels and plays the alarm sound; setMVCModel later
 * supplies the item, which fills the subject and time labels and sets the clear buttons' state.
 * Each button is handled by a small static action holding the dialog. The actions reach the
 * dialog's item, its controller and updateAlarmDate. Snooze stores a new alarm time in the item's
 * AlarmSet and saves it through AlarmManager. Clear passes a command to the parent controller and
 * disposes the dialog, Read opens the item, and Close only hides the dialog.
 */
package com.novell.gw.jclient.application.alarm;

import com.syreren.ApplicationFrame;
import com.syreren.components.DigitDocument;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.SoundResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.saver.AlarmManager;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.options.AlarmOptions;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class AlarmMessageDialog extends GWDialog
{
    private static Logger logger = Logger.getLogger(AlarmMessageDialog.class);

    /**
     * Set once in the constructor and returned by getController; the clear actions reach the
     * parent controller through it.
     */
    private AlarmMessageController alarmMessageController;

    private Dimension dimSizeSmall = new Dimension(320, 160);
    private Dimension dimSizeLarge = new Dimension(400, 160);

    private JLabel lblUser;
    private JLabel lblSubject;
    private JLabel lblTime;

    private JButton btnClear;
    private JButton btnClearAll;
    private JButton btnSnooze;

    private JTextField tfSnooze;

    /**
     * Default snooze length in minutes, shown in tfSnooze when the panel is built; updateAlarmDate
     * reads the field's text, not this value.
     */
    private int snooze = 5;

    /**
     * Stays unset until setMVCModel receives an AbstractCalendarItem. Snooze, Read and both clear
     * actions all use it.
     */
    private AbstractCalendarItem item;

    public AlarmMessageDialog(ApplicationFrame parent)
    {
        super(parent);

        alarmMessageController = new AlarmMessageController(this);
        setController(alarmMessageController);

        setModal(false);

        buildUI();
        // The sound plays here, while the dialog is still being built and before anyone shows it.
        playSound();
    }

    private void buildUI()
    {
        setTitle(StringResources.ALARM_E);
        setSize(dimSizeLarge);
        // The dialog keeps the fixed 400x160 size set above.
        setResizable(false);

        // The buttons panel is built before the info panel, so the button fields exist before the
        // labels.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(buildButtonsPanel(), BorderLayout.SOUTH);
        getContentPane().add(buildInfoPanel(), BorderLayout.CENTER);
    }

    private JPanel buildButtonsPanel()
    {
        JPanel panelButtons = new JPanel();
                
        btnClearAll = new JButton(StringResources.CLEAR_ALL);
        btnClearAll.addActionListener(new BtnClearAllAction(this));
        panelButtons.add(btnClearAll);

        btnClear = new JButton(StringResources.CLEAR);
        btnClear.addActionListener(new BtnClearAction(this));
        panelButtons.add(btnClear);
        
        // This runs while the dialog is being built, before setMVCModel has supplied an item.
        // setMVCModel applies the button state again once the item arrives.
        AlarmDialog.setButtonsState(btnClear, btnClearAll, item);

        JButton btnRead = new JButton(StringResources.READ);
        btnRead.addActionListener(new BtnReadAction(this));
        panelButtons.add(btnRead);

        btnSnooze = new JButton(StringResources.SNOOZE);
        btnSnooze.addActionListener(new BtnSnoozeAction(this));
        panelButtons.add(btnSnooze);

        tfSnooze = new JTextField();
        // DigitDocument replaces the field's document before the default text is set, so "5" goes
        // through it.
        tfSnooze.setDocument(new DigitDocument());
        tfSnooze.setText(Integer.toString(snooze));
        // Matching the Snooze button's height keeps the 30-pixel field level with the buttons in
        // the panel's row.
        tfSnooze.setPreferredSize(new Dimension(30,btnSnooze.getPreferredSize().height));
        tfSnooze.setMinimumSize(new Dimension(30,btnSnooze.getPreferredSize().height));
        panelButtons.add(tfSnooze);

        JButton btnClose = new JButton(StringResources.CLOSE);
        btnClose.addActionListener(new BtnCloseAction(this));
        // Escape runs a second BtnCloseAction whenever the window has focus. Because Close is also
        // the default button, Enter hides the dialog too.
        btnClose.registerKeyboardAction(new BtnCloseAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        panelButtons.add(btnClose);

        getRootPane().setDefaultButton(btnClose);
        return panelButtons;
    }

    private JPanel buildInfoPanel()
    {
        JPanel panelInfo = new JPanel(new GridBagLayout());
        // One constraints object is reused for every cell, so each setting carries over to later
        // cells unless it is changed again. For example, gridx = 1, weightx and HORIZONTAL fill,
        // set for the user row, still apply to the subject and time rows.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        JLabel lblIcon = new JLabel(ImageResources.ICON_ALARM_BIG);
        gridBagConstraints.insets = new Insets(20, 20, 20, 20);
        // The icon spans the three text rows in the first column, with a 20-pixel margin on every
        // side.
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        panelInfo.add(lblIcon, gridBagConstraints);

        // A single space keeps the user row at its height when no user info is available.
        lblUser = new JLabel(" ");
        if (EngineCommandManager.getUserInfo() != null)
        {
            lblUser = new JLabel(EngineCommandManager.getUserInfo().getName());
        }
        gridBagConstraints.insets = new Insets(20, 0, 0, 20);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        panelInfo.add(lblUser, gridBagConstraints);

        lblSubject = new JLabel(StringResources.L_SUBJECT);
        gridBagConstraints.insets = new Insets(10, 0, 0, 20);
        // Only gridy and the insets change here. Column 1, height 1 and horizontal fill come from
        // the user-row settings.
        gridBagConstraints.gridy = 1;
        panelInfo.add(lblSubject, gridBagConstraints);

        lblTime = new JLabel(StringResources.L_TIME);
        gridBagConstraints.insets = new Insets(10, 0, 20, 20);
        gridBagConstraints.gridy = 2;

        panelInfo.add(lblTime, gridBagConstraints);
        return panelInfo;
    }

    private void playSound()
    {
        String filename = SoundResources.ALARM;
        // The file name comes from SoundResources and is resolved relative to that class.
        java.net.URL url = SoundResources.class.getResource(filename);
        if (url != null)
        {
            AudioClip audioClip = Applet.newAudioClip(url);
            audioClip.play();
        }
        else
        {
            // A sound missing from the resources is reported with the path taken from
            // SoundResources.
            JOptionPane.showMessageDialog(this, StringResources.CANT_FIND_FILE + " - " + filename);
        }
    }

    /**
     * Only an AlarmMessageController is accepted; any other controller is ignored, and the current
     * one is kept.
     */
    public void setController(MVCController controller)
    {
        if (controller instanceof AlarmMessageController)
            alarmMessageController = (AlarmMessageController)controller;
    }

    public MVCController getController()
    {
        return alarmMessageController;
    }

    /**
     * Objects that are not AbstractCalendarItem are ignored and leave the labels unchanged. For a
     * calendar item the time label reads L_AT, a space, then the item's date in GWCalendarUtils'
     * time format.
     */
    public void setMVCModel(Object object)
    {
    	if (object instanceof AbstractCalendarItem) {
    		item = (AbstractCalendarItem) object;
    		lblSubject.setText(item.getSubject());
    		Date time = item.getDate();
    		String timeFormat = StringResources.L_AT + " " + GWCalendarUtils.getTimeFormat().format(time);
    		lblTime.setText(timeFormat);
    		
            AlarmDialog.setButtonsState(btnClear, btnClearAll, item);
    	}
    }

    /**
     * Computes the snooze time and saves it into the stored alarm options under the item's ID. It
     * is called only by the Snooze action, right before the dialog is hidden. It expects an
     * AlarmSet to already exist for the item, since the result of getAlarmSetForItem is used
     * without a check.
     */
    void updateAlarmDate()
    {
        String minutes = tfSnooze.getText();
        long time = 0;
        // Empty text leaves the offset at 0. Otherwise minutes become milliseconds; for example,
        // "5" gives 5 * 60 * 1000 = 300000.
        if (!tfSnooze.getText().equals(""))
        {
            time = Long.parseLong(minutes) * 60 * 1000;
        }
        
        AlarmSet alarmSet = AlarmSet.getAlarmSetForItem(item);
        Date todayDate = new Date();
        // The new alarm time is measured from GWCalendarUtils.getToday(), not from todayDate.
        alarmSet.setAlarmDate(new Date(GWCalendarUtils.getToday().getTimeInMillis() + time));
        AlarmOptions options = null;
        try
        {
            options = (AlarmOptions)AlarmManager.getInstance().get();
        }
        catch (GWCommandException e)
        {
            logger.error(e, e);
            options = new AlarmOptions();
        }            
        options.putAlarmSet(item.getID(), alarmSet);
        try
        {
            AlarmManager.getInstance().save(options);
        }
        catch (GWCommandException e)
        {
            logger.error(e);
            logger.debug(e, e);            
        }
    }

    static class BtnCloseAction extends AbstractAction
    {
        private final AlarmMessageDialog dialog;

        BtnCloseAction(AlarmMessageDialog dialog)
        {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent evt)
        {
            // The dialog is hidden, not disposed, and the item's alarm is left as it is.
            dialog.setVisible(false);
        }
    }

    static class BtnSnoozeAction extends AbstractAction
    {
        private final AlarmMessageDialog dialog;

        BtnSnoozeAction(AlarmMessageDialog dialog)
        {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent evt)
        {
            dialog.updateAlarmDate();
            dialog.setVisible(false);
        }
    }

    static class BtnReadAction extends AbstractAction
    {
        private final AlarmMessageDialog dialog;

        BtnReadAction(AlarmMessageDialog dialog)
        {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent evt)
        {
            // A frame already open for the item is shown if hidden and brought to the front. In
            // that case the item is not marked read again.
            FrameOpen openFrame = GWClient.getOpenFrame(dialog.item);
            if (openFrame != null)
            {
                if (!openFrame.isVisible())
                {
                    openFrame.setVisible(true);
                }
                openFrame.toFront();
            }
            else
            {
                try
                {
                    // The native item is marked read before it is opened. An EngineException from
                    // either call is logged and shown in an error dialog relative to this popup.
                    dialog.item.getNativeItem().markRead();
                    MessageUtils.doOpenItem(null, dialog.item, false, EngineCommandManager.getUserGuid());
                }
                catch (EngineException e)
                {
                    logger.error(e, e);
                    ErrorDialog.processEngineException(e, dialog);
                }
            }
        }
    }

    static class BtnClearAction extends AbstractAction
    {
        private final AlarmMessageDialog dialog;

        BtnClearAction(AlarmMessageDialog dialog)
        {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent evt)
        {
            // Command id 770 carries the item to the parent controller, which handles the
            // clearing.
            Command command = new Command(770, dialog.item);
            dialog.getController().getParentController().processCommand(command);

            GWDialog.disposeDialog(dialog);
        }
    }

    static class BtnClearAllAction extends AbstractAction
    {
        private final AlarmMessageDialog dialog;

        BtnClearAllAction(AlarmMessageDialog dialog)
        {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent evt)
        {
            // This does the same as BtnClearAction: it sends the same command for this item and
            // disposes the dialog.
            Command command = new Command(770, dialog.item);
            dialog.getController().getParentController().processCommand(command);

            GWDialog.disposeDialog(dialog);
        }
    }

    JButton getBtnClearAll()
    {
        return btnClearAll;
    }

    JButton getBtnClear()
    {
        return btnClear;
    }

    JButton getBtnSnooze()
    {
        return btnSnooze;
    }

    JTextField getTfSnooze()
    {
        return tfSnooze;
    }
}
