/*
 * Shows a modal dialog that sets an alarm for one calendar item: how many hours and minutes before
 * the item's date it fires, and an optional program to launch. The constructor builds the panels,
 * then refreshView fills the fields from any AlarmSet already stored for the item, or shows the
 * ten-minute default. Each nested action class holds the dialog and reads its private fields. Set
 * turns the fields into an AlarmSet, stores it in the AlarmManager options, sends command 770 with
 * the item to the dialog's controller, and disposes the dialog.
 */
package com.novell.gw.jclient.application.alarm;

import com.syreren.ApplicationFrame;
import com.syreren.components.DigitDocument;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.saver.AlarmManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.options.AlarmOptions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class AlarmDialog extends GWDialog {

    private static Logger logger = Logger.getLogger(AlarmDialog.class);
    /**
     * Created in the constructor with this dialog as its view. setController replaces it only with
     * another AlarmDialogController. The button actions reach it through getController.
     */
    private AlarmDialogController alarmDialogController;

    // default size
    private Dimension dimSize = new Dimension (430, 190);

    /**
     * Minutes shown when the item has no stored AlarmSet; both buildBeforePanel and refreshView
     * write it.
     */
    private final static int DEFAULT_MIN = 10;

    private JTextField tfBeforeHours;
    private JTextField tfBeforeMins;
    private JTextField tfLaunchProg;
    private JButton btnLaunchProg;

    /**
     * Starting location for the program chooser; it is replaced by the parent directory of each
     * program the user picks.
     */
    private File lastSelectedFile = new File("./");

    /**
     * Its date is the reference point for the alarm offset, and its ID is the key the AlarmSet is
     * stored under.
     */
    private AbstractCalendarItem item;

    private boolean isActionCompleteSuccesively = false;

    private BtnSetAction btnSetAction;
    private JButton btnClear;
    private JButton btnClearAll;

    /**
     * The dialog is modal. The item must be assigned before buildUI, because buildButtonsPanel
     * reads it, and buildUI must run before refreshView, which writes into the text fields that
     * buildUI creates.
     */
    public AlarmDialog(ApplicationFrame parent, AbstractCalendarItem item){
        super(parent, true);
        this.alarmDialogController = new AlarmDialogController(this);

        this.item = item;

        buildUI();
        refreshView();
    }

    private void buildUI(){
        setTitle(StringResources.ALARM);
        setSize(dimSize);

        getContentPane().setLayout(new BorderLayout());
        JPanel beforePanel;

        JPanel beforeAndLaunchPanel = new JPanel(new BorderLayout());
        beforePanel = buildBeforePanel();
        JPanel launchPanel = buildLaunchPanel();

        beforeAndLaunchPanel.add(beforePanel, BorderLayout.NORTH);
        beforeAndLaunchPanel.add(launchPanel, BorderLayout.SOUTH);

        // The offset and program fields sit stacked on the leading side, and the button column
        // sits on the trailing side.
        getContentPane().add(beforeAndLaunchPanel, BorderLayout.BEFORE_LINE_BEGINS);
        getContentPane().add(buildButtonsPanel(), BorderLayout.AFTER_LINE_ENDS);
    }

    private JPanel buildBeforePanel(){
        JPanel panel = new JPanel(new GridBagLayout());
        // One constraints object is reused for every component, so insets, gridx and ipadx carry
        // over to the next add unless reset; that is why ipadx goes back to 0 for the minutes
        // label.
        GridBagConstraints g = new GridBagConstraints();

        // Hours
        JLabel lblBeforeHours = new JLabel(StringResources.HOURS_BEFORE_C);
        g.insets = new Insets(20, 20, 0, 0);
        panel.add(lblBeforeHours, g);

        tfBeforeHours = new JTextField();
        tfBeforeHours.setDocument(new DigitDocument());
        g.insets = new Insets(20, 10, 0, 0);
        g.gridx = 1;
        g.ipadx = 25;
        panel.add(tfBeforeHours, g);

        // Minutes
        JLabel lblBeforeMins = new JLabel(StringResources.MINUTES_BEFORE_C);
        g.gridx = 2;
        g.ipadx = 0;
        panel.add(lblBeforeMins, g);

        tfBeforeMins = new JTextField();
        tfBeforeMins.setDocument(new DigitDocument());
        // Initial value only; refreshView overwrites it with the stored offset when an alarm
        // exists.
        tfBeforeMins.setText(Integer.toString(DEFAULT_MIN));
        g.gridx = 3;
        g.ipadx = 25;
        panel.add(tfBeforeMins, g);

        return panel;
    }

    private JPanel buildButtonsPanel(){
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();

        // "Set" button
        btnSetAction = new BtnSetAction(this);
        JButton btnSet = new JButton(StringResources.SET);
        btnSet.addActionListener(btnSetAction);
        g.insets = new Insets(20, 20, 0, 20);
        g.fill = GridBagConstraints.BOTH;
        panel.add(btnSet, g);

        // "Clear" button
        btnClear = new JButton(StringResources.CLEAR);
        btnClear.addActionListener(new BtnClearAction(this));
        g.insets = new Insets(10, 20, 0, 20);
        g.gridy = 1;
        panel.add(btnClear, g);

        // "Clear All" button
        btnClearAll = new JButton(StringResources.CLEAR_ALL);
        btnClearAll.addActionListener(new BtnClearAllAction(this));
        g.insets = new Insets(10, 20, 0, 20);
        g.gridy = 2;
        panel.add(btnClearAll, g);

        // Runs during construction; it relies on item already being set.
        setButtonsState (btnClear, btnClearAll, item);

        // "Close" button
        JButton btnClose = new JButton(StringResources.CLOSE);
        btnClose.addActionListener(new BtnCloseAction(this));
        // Escape runs the same close action from anywhere in the focused window.
        btnClose.registerKeyboardAction(new BtnCloseAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW); // Escape

        // Enter also triggers Close, since it is the root pane's default button.
        this.getRootPane().setDefaultButton(btnClose);

        g.insets = new Insets(10, 20, 20, 20);
        g.gridy = 3;
        panel.add(btnClose, g);

        return panel;
    }

    /**
     * Both buttons are first enabled. Clear is then disabled when no AlarmSet is stored for the
     * item, and Clear All ends disabled in both branches. It is public and static, so it can
     * update buttons passed in from outside this dialog.
     */
    public static void setButtonsState (JButton btnClear, JButton btnClearAll, AbstractCalendarItem item){

        btnClear.setEnabled(true);
        btnClearAll.setEnabled(true);

        AlarmSet alarmSet = null;
        if ((alarmSet = AlarmSet.getAlarmSetForItem(item)) == null){
            btnClear.setEnabled(false);
            btnClearAll.setEnabled(false);
        } else{
            btnClearAll.setEnabled(false);
        }
    }

    private void refreshView(){

        AlarmSet alarmSet = AlarmSet.getAlarmSetForItem(item);

        // With no stored alarm, only the minutes field is filled; the empty hours field is read as
        // 0 by Set.
        if (alarmSet != null) {
            // Get the start date/time and the reminder date/time
            Date reminderDatetime = alarmSet.getAlarmDate();
            long startDatetime = 0;

            // Compute the offset in minutes
            long offset = (item.getDate().getTime() - reminderDatetime.getTime() - GWCalendarUtils.getZoneOffset()) / 60000;

            // offset is the minutes between the item date and the alarm date, less the zone offset
            // that Set subtracted, so the two cancel and the entered values come back. Example:
            // 5,400,000 ms gives 90 minutes, then 1 hour and 30 minutes. offset is cast to int
            // before the division and the remainder.
            int offsetHours = (int) offset / 60;
            int offsetMins = (int) offset % 60;

            tfBeforeHours.setText(Integer.toString(offsetHours));
            tfBeforeMins.setText(Integer.toString(offsetMins));
            tfLaunchProg.setText(alarmSet.getLaunchProg());
        } else {
            tfBeforeMins.setText(Integer.toString(DEFAULT_MIN));
        }
    }

    private JPanel buildLaunchPanel(){
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();

        // "Program to launch" label
        JLabel lblProgToLaunch = new JLabel(StringResources.PROGRAM_TO_LAUNCH);
        g.insets = new Insets(10, 20, 5, 0);
        g.gridwidth = 2;
        g.anchor = GridBagConstraints.LINE_START;
        panel.add(lblProgToLaunch, g);

        // Text field
        tfLaunchProg = new JTextField();
        g.insets = new Insets(0, 20, 20, 0);
        g.gridy = 1;
        // Extra internal width makes the path field much wider than its text would need.
        g.ipadx = 220;
        g.fill = GridBagConstraints.BOTH;
        g.weightx = 1;
        g.gridwidth = 1;

        panel.add(tfLaunchProg, g);

        // Button
        btnLaunchProg = new JButton("...");
        btnLaunchProg.addActionListener(new BtnLaunchProgAction(this));
        // Fixed small size keeps the browse button square beside the text field.
        btnLaunchProg.setPreferredSize(new Dimension(19, 19));
        g.insets = new Insets(0, 5, 20, 0);
        g.gridx = 1;
        g.weightx = 0;
        g.ipadx = 0;
        panel.add(btnLaunchProg, g);

        return panel;
    }

    /****************************************
                 ActionListeners
     ****************************************/
     static class BtnLaunchProgAction extends AbstractAction{

        private final AlarmDialog alarmDialog;

        BtnLaunchProgAction(AlarmDialog alarmDialog) {
            this.alarmDialog = alarmDialog;
        }

        public void actionPerformed(ActionEvent e) {

            GWFileChooser dlg = new GWFileChooser(alarmDialog, StringResources.OPEN_PROGRAM, alarmDialog.lastSelectedFile, null,
                    FileDialog.LOAD, JFileChooser.FILES_ONLY, false);
            dlg.setVisible(true);

            String[] files = dlg.getResult();
            // Null means nothing was chosen and the field is left unchanged; otherwise only the
            // first returned path is used.
            if (files != null) {
                //remember the last dir we have seen
                alarmDialog.lastSelectedFile = new File(files[0]).getParentFile();
                alarmDialog.tfLaunchProg.setText(files[0]);
            }
        }
    }
    
    static class BtnSetAction extends AbstractAction{

    	private final AlarmDialog alarmDialog;

        BtnSetAction(AlarmDialog alarmDialog) {
            this.alarmDialog = alarmDialog;
        }

        public void actionPerformed(ActionEvent e) {

            String stringH = alarmDialog.tfBeforeHours.getText();
            // An empty field counts as zero, so leaving both fields empty puts the alarm at the
            // item's date less the zone offset.
            if (stringH.equals("")) stringH = "0";

            String stringM = alarmDialog.tfBeforeMins.getText();
            if (stringM.equals("")) stringM = "0";

            // Calculate the time before the start of the event
            long millisecondsBefore = (Integer.parseInt(stringH) * 60L + Integer.parseInt(stringM)) * 60000L;

            // Compute the alarm starting date
            Date alarmDate = new Date(alarmDialog.item.getDate().getTime() - millisecondsBefore - GWCalendarUtils.getZoneOffset());

            // alarmDate is the item date minus the lead time minus the zone offset. Example: 1
            // hour and 10 minutes gives (60 + 10) * 60000 = 4,200,000 ms before the item. The
            // AlarmSet also keeps the item date and the launch path, which may be empty.
            AlarmSet alarmSet = new AlarmSet(alarmDate, alarmDialog.item.getDate(), alarmDialog.tfLaunchProg.getText());
            String itemId = alarmDialog.item.getID();

            // Persist the alarm
            AlarmOptions options = null;
            // If loading fails, the error is logged and a fresh AlarmOptions is used, so the alarm
            // can still be saved.
            try {
                options = (AlarmOptions)AlarmManager.getInstance().get();
            } catch (GWCommandException gwe) {
                logger.error(gwe,gwe);
                options = new AlarmOptions();
            }

            // Stored under the item's ID, the same key that AlarmSet.getAlarmSetForItem is given
            // the item for.
            options.putAlarmSet(itemId, alarmSet);

            // A failed save is only logged; the command and the dispose below still run.
            try {
                AlarmManager.getInstance().save(options);
            } catch (GWCommandException e1) {
                logger.error(e1);
                logger.debug(e1, e1);
            }

            // The controller is fetched through getController, so a controller set by
            // setController receives the command.
            Command cmd = new Command(770,alarmDialog.item);
            alarmDialog.getController().processCommand(cmd);

            GWDialog.disposeDialog(alarmDialog);
        }
    }

    static class BtnClearAction extends AbstractAction{

    	private final AlarmDialog alarmDialog;

        BtnClearAction(AlarmDialog alarmDialog) {
            this.alarmDialog = alarmDialog;
        }

        public void actionPerformed(ActionEvent e) {

            // Sends the same command 770 as Set but stores nothing, then closes the dialog.
            Command cmd = new Command(770,alarmDialog.item);
            alarmDialog.getController().processCommand(cmd);

            GWDialog.disposeDialog(alarmDialog);
        }
    }

    static class BtnClearAllAction extends AbstractAction{

    	private final AlarmDialog alarmDialog;

        BtnClearAllAction(AlarmDialog alarmDialog) {
            this.alarmDialog = alarmDialog;
        }

        public void actionPerformed(ActionEvent e) {

            // Same command and close as Clear; Clear All only runs when enabled, and
            // setButtonsState disables it.
            Command cmd = new Command(770,alarmDialog.item);
            alarmDialog.getController().processCommand(cmd);
            GWDialog.disposeDialog(alarmDialog);
        }
    }

    static class BtnCloseAction extends AbstractAction{

    	private final AlarmDialog alarmDialog;

        BtnCloseAction(AlarmDialog alarmDialog) {
            this.alarmDialog = alarmDialog;
        }

        public void actionPerformed(ActionEvent e) {
            // Closes without storing anything; Escape reaches this too through the binding
            // registered on the Close button.
            GWDialog.disposeDialog(alarmDialog);
        }
    }



    /**
     * A controller of any other type is ignored and the current one stays.
     */
    public void setController(MVCController controller){

        if(controller instanceof AlarmDialogController){
            this.alarmDialogController = (AlarmDialogController)controller;
        }
    }

    public MVCController getController(){
        return this.alarmDialogController;
    }

    public void setMVCModel(Object model){
        super.setMVCModel(model);
    }

    public Object getMVCModel(){
        return super.getMVCModel();
    }
    
    /**
     * Package-private accessors expose the Set action and the Clear buttons to other classes in
     * this package.
     */
    BtnSetAction getBtnSetAction(){
    	return this.btnSetAction;
    }
    
    JButton getBtnClear(){
    	return this.btnClear;
    }
    
    JButton getBtnClearAll(){
    	return this.btnClearAll;
    }
}
