/*
 * Builds and shows a modal two-tab dialog for one associated object, then sends a backup or
 * restore task for it through the directory context. The constructor looks up the restore area
 * name and builds the Yes/No/Help buttons and both tab panels. It then picks the starting tab from
 * the kind of directory context and disables the other tab. On the restore tab, the Yes button is
 * enabled only when a restore area name was found. The backup tab always enables it, and
 * TabListener reapplies this rule on each tab switch. doYes closes the dialog, sends the task for
 * the selected tab, and reports the returned code in a message box.
 */
package com.novell.gw.admin.config;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NDateTimeControl;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.PostOfficeDirContext;
import com.novell.gw.admin.directory.UserDirContext;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Called to schedule a restore or backup of a user's mailbox
 */
public class RestoreMailboxDlg
{
    /// standard size for buttons
    private static final Dimension BUTTON_SIZE = new Dimension(80, RB.FLD_HT);
    /**
     * Every caption in the restore panel gets this fixed 120-pixel width, so the value labels in
     * the rows line up in one column.
     */
    private static final Dimension LABEL_SIZE = new Dimension(120, RB.FLD_HT);

    /**
     * These indexes must match the order of the addTab calls in the constructor (backup first,
     * then restore); reordering the tabs without changing them would send the wrong task.
     */
    private static final int BACKUP_TAB = 0;
    private static final int RESTORE_TAB = 1;

    private GwDirContext gctx = null;
    private GWDialog dlg = null;
    private Dho dho = null;
    private String title = null;
    private String area = null;
    private JTabbedPane tabbedPane = null;
    private JButton yesBtn = null;
    /**
     * False when the restore area name is null or empty; enableYesButton uses it only while the
     * restore tab is selected.
     */
    private boolean yesBtnEnable = true;

    // backup panel
    private JRadioButton backupRB = null;
    /**
     * Read in doYes to get the time sent with the backup-tab task.
     */
    private NDateTimeControl timeCtrl;

    /**
     * Creates and displays the dialog
     */
    public RestoreMailboxDlg(Frame parent, GwAssocContext assoc)
    {
        // This one context serves three calls: the restore area lookups, sendSetTimestampTask and
        // sendRestoreTask.
        this.gctx = (GwDirContext)GWServiceSnapin.getInitialContext();

        this.dho = assoc.getDho();
        this.title = Resource2.getString("sRestoreMailboxTitle");
        // Computed before the panels are built because getRestorePanel shows it, and its emptiness
        // decides yesBtnEnable.
        this.area = gctx.getRestoreAreaName(dho.getDomain(), dho.getHost(),
             dho.getObject());

        // The dialog must exist before getBackupPanel runs, because the time control is created
        // with this.dlg as its owner; building the tabs first would pass null.
        dlg = new GWDialog(parent, title, true);

        // create buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 0));
        buttonPanel.setBorder(new EmptyBorder(10, 0, 0, 0));
        // yes button
        yesBtn = Resource2.getButton("YesKey");
        NConeFactory.novellJButton(yesBtn, Loc.removeHotChar(Resource2.getString("YesKey")), "");
        yesBtn.setMaximumSize(BUTTON_SIZE);
        ActionListener action = new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    doYes();
                }
            };
        yesBtn.addActionListener(action);
        buttonPanel.add(yesBtn);

        // check to see if there is a restore area. If there isn't then
        // the "Yes" button is disabled on the restore tab.
        if ((this.area == null) || (this.area.equals("")))
            this.yesBtnEnable = false;

        // no button
        JButton noBtn = Resource2.getButton("NoKey");
        NConeFactory.novellJButton(noBtn, Loc.removeHotChar(Resource2.getString("NoKey")), "");
        noBtn.setMaximumSize(BUTTON_SIZE);
        action = new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    doNo();
                }
            };
        noBtn.addActionListener(action);
        buttonPanel.add(noBtn);

        // help button
        JButton helpBtn = Resource2.getButton("HelpKey");
        NConeFactory.novellJButton(helpBtn, Loc.removeHotChar(Resource2.getString("HelpKey")), "");
        helpBtn.setMaximumSize(BUTTON_SIZE);
        action = new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    doHelp();
                }
            };

        helpBtn.addActionListener(action);
        buttonPanel.add(helpBtn);

        // create content (tabbed) panel
        JPanel contentPanel = new JPanel(new GridLayout(1, 1), true);

        tabbedPane = new JTabbedPane();
        tabbedPane.addTab(Loc.removeHotChar(Resource2.getString("sBackup")), getBackupPanel());
        tabbedPane.addTab(Loc.removeHotChar(Resource2.getString("sRestore")), getRestorePanel());
        // The listener is added before the initial selection, so it handles any change event that
        // setSelectedIndex fires. The explicit enableYesButton calls also cover the case where the
        // selected index does not change, as with BACKUP_TAB, which is already selected after the
        // first addTab.
        tabbedPane.addChangeListener(new TabListener());

        // set the default tab to whatever directory you are in
        GwDirContext dirContext = (GwDirContext)assoc.getGwDirContext();
        // For a user context only the restore tab is usable; for a post office context only the
        // backup tab is. For any other context both tabs stay enabled, the backup tab is shown and
        // the Yes button keeps its default enabled state.
        if (dirContext instanceof UserDirContext)
        {
            tabbedPane.setSelectedIndex(RESTORE_TAB);
            enableYesButton(RESTORE_TAB);
            tabbedPane.setEnabledAt(BACKUP_TAB, false);
        }
        else if (dirContext instanceof PostOfficeDirContext)
        {
            tabbedPane.setSelectedIndex(BACKUP_TAB);
            enableYesButton(BACKUP_TAB);
            tabbedPane.setEnabledAt(RESTORE_TAB, false);
        }

        contentPanel.add(tabbedPane);

        // Tabs fill the center and the buttons sit at the bottom; the 4/4/8/4 border pads the
        // whole content.
        JPanel p = new JPanel(new BorderLayout(0, 0), true);
        p.setBorder(new EmptyBorder(4, 4, 8, 4));
        p.add(BorderLayout.CENTER, contentPanel);
        p.add(BorderLayout.SOUTH, buttonPanel);
        ((NDialog)dlg).add(p);
        ((Window)dlg).pack();
        ((NDialog)dlg).show();
    }

    /**
     * Get the panel that shows the restore area.
     *
     * @return		the "Restore Area" panel
     */
    private JPanel getRestorePanel()
    {
        JPanel p = new JPanel(new BorderLayout());
        p.setBorder(new EmptyBorder(0, 4, 3, 3));

        Container hpAll = com.novell.gw.util.Misc.getVerticalLayoutPanel();

        // add a row for the object name
        JPanel row = setHorizontalPair(
                new JLabel(Resource2.getString("sObject")),
                new JLabel(dho.toString()));
        hpAll.add(row);

        // add a row for the restore area
        row = setHorizontalPair(
                new JLabel(Resource2.getString("sRestoreArea")),
                new JLabel(this.area));
        hpAll.add(row);

        // add a row for the path
        String path = gctx.getRestoreAreaPath(0, dho.getDomain(), dho.getHost(),
            dho.getObject());
        row = setHorizontalPair(
                new JLabel(Resource2.getString("sPath")),
                new JLabel(path));
        hpAll.add(row);

        p.add(BorderLayout.CENTER, hpAll);

        NWrapLabel label = new NWrapLabel(Resource2.getString("sRestoreMessage"));
        p.add(BorderLayout.SOUTH, label);
        return p;
    }

    /**
     * Get the panel that shows the backup settings
     *
     * @return		the "Backup Message" panel
     */
    private JPanel getBackupPanel()
    {
        JPanel p = new JPanel();
        p.setBorder(new EmptyBorder(10, 10, 10, 10));
        p.setLayout(new VerticalFlowLayout(true,5));

        // radio buttons choosing backup or restore
        this.backupRB = NConeFactory.novellJRadioButton(new JRadioButton(), (Resource2.getString("sBackupMessage") + Loc.removeHotChar(Resource2.getString("sBackup"))), "This is a radio button");
        Loc.setText(backupRB, Resource2.getString("sBackup"));
        
        JRadioButton restoreRB = NConeFactory.novellJRadioButton(new JRadioButton(), (Resource2.getString("sBackupMessage") + Loc.removeHotChar(Resource2.getString("sRestore"))), "This is a radio button");
        Loc.setText(restoreRB, Resource2.getString("sRestore"));
        
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(backupRB);
        buttonGroup.add(restoreRB);
        // Restore is preselected, so the backup tab sends type 2 unless the user picks Backup.
        restoreRB.setSelected(true);

        // time
        this.timeCtrl = new NDateTimeControl(new Date(), this.dlg);
        JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        timePanel.add(new JLabel(Resource2.getString("sTime")));
        timePanel.add(com.novell.gw.util.Misc.getBoxHorizontalSpacing(10));
        timePanel.add(this.timeCtrl);

        NWrapLabel instr = new NWrapLabel(Resource2.getString("sBackupMessage"));

        p.add(instr);
        p.add(backupRB);
        p.add(restoreRB);
        p.add(timePanel);

        return p;
    }

    /** Called by the Yes button */
    private void doYes()
    {
        Debug.trace("\n=============================================== RestoreMailboxDlg.doYes");

        ((Dialog)dlg).dispose();

        // The selected tab decides the task: backup tab sends a timestamp task, restore tab sends
        // a restore task.
        int tab = tabbedPane.getSelectedIndex();
        // Stays -1 if no case matches, which then reaches the error branch and is shown as
        // 0xffffffff.
        int retval = -1;

        switch (tab)
        {
            case BACKUP_TAB:
            {
                // For example, with the Backup radio button chosen, type is 1 and it goes to
                // sendSetTimestampTask with the chosen time.
                int type;	// 1 = backup, 2 = restore
                if (backupRB.isSelected())
                {
                    Debug.trace("Calling sendSetTimestampTask to BACKUP");
                    type = 1;
                }
                else
                {
                    Debug.trace("Calling sendSetTimestampTask to RESTORE");
                    type = 2;
                }

                // get timestamp from the dialog
                int timestamp = (int)(this.timeCtrl.getDate().getTime()/1000L);
                retval = gctx.sendSetTimestampTask(dho.getDomain(),
                    dho.getHost(), dho.getObject(), timestamp, type);
                break;
            }

            case RESTORE_TAB:
                Debug.trace("Calling sendRestoreTask");
                retval = gctx.sendRestoreTask(dho.getDomain(), dho.getHost(),
                    dho.getObject());
                break;
        }

        // Only a return of 0 counts as success; any other code is shown in hex, so 26 appears as
        // 0x1a.
        if (retval == 0)
        {
            // task was successfully sent to the POA.
            new NMsgBox(dlg, this.title,
                Resource2.getString("sTaskSentToPOA"),
                1).launch();
        }
        else
        {
            // a task sending error occurred
            new NMsgBox(dlg, Resource2.getString("GWError"),
                Resource2.putStringInFormat("sErrorTaskSentToPOA",
                "0x"+Integer.toHexString(retval)),
                3).launch();
        }
    }

    /** Called by the No button */
    private void doNo()
    {
        ((Dialog)dlg).dispose();
    }

    /** Called by the Help button */
    private void doHelp()
    {
        Debug.trace("RestoreMailboxDlg.doHelp: tag = brmlboxdlg");
        // Opens help at the brmlboxdlg topic with the dialog as the parent.
        MainShell.getInstance().launchHelp("novellgwadmin", "brmlboxdlg", dlg);
    }

    /**
     * Pairs a caption with its value in one horizontal row; the caption's minimum, maximum and
     * preferred sizes are all set to LABEL_SIZE so the layout cannot stretch or shrink it.
     */
    private JPanel setHorizontalPair(JLabel lbl, JLabel val)
    {
        JPanel p = com.novell.gw.util.Misc.getHorizontalLayoutPanel();
        lbl.setMinimumSize(LABEL_SIZE);
        lbl.setMaximumSize(LABEL_SIZE);
        lbl.setPreferredSize(LABEL_SIZE);
        p.add(lbl);
        p.add(val);

        return p;
    }

    /**
     * Keeps the Yes button state in step with the visible tab whenever the user switches tabs.
     */
    class TabListener implements ChangeListener
    {
        public void stateChanged(ChangeEvent e)
        {
            JTabbedPane src = (JTabbedPane)e.getSource();
            enableYesButton(src.getSelectedIndex());
        }
    }

    /**
     * Any index other than the two tab constants leaves the button state unchanged.
     */
    private void enableYesButton(int tab)
    {
        Debug.trace("RestoreMailboxDlg.enableYesButton: " + tab);
        switch (tab)
        {
            case BACKUP_TAB:
                yesBtn.setEnabled(true);
                break;

            case RESTORE_TAB:
                yesBtn.setEnabled(this.yesBtnEnable);
                break;
        }
    }
}
