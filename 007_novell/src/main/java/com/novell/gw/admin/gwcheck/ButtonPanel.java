/*
 * Builds the vertical column of command buttons for the check dialog and routes their clicks: Run,
 * Retrieve and Save go to the processor fetched from the CheckPanel, Close goes to
 * CheckApp.closeApp, and Help picks a topic from the selected action. The app's mode decides the
 * buttons shown: OK and Cancel without Retrieve and Save for scheduled events, and Run and Close
 * with them otherwise. The Run button starts disabled and changes only through the two
 * enableRunButton methods, which gate it on the state of the other panels.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.util.Debug;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ButtonPanel extends JPanel
    {
    private CheckApp ckApp = null;
    private CheckPanel cpanel = null;
    private JButton runBtn = null;
    private JButton closeBtn = null;
    private JButton retrieveBtn = null;
    private JButton saveBtn = null;
    private JButton helpBtn = null;
    /**
     * Defaults to true, so outside ConsoleOne the rights check in enableRunButton never blocks the
     * OK button; inside ConsoleOne the constructor replaces it with the snap-in's answer.
     */
    private boolean hasSysRights = true;

    public ButtonPanel(CheckApp app, CheckPanel cpnl)
        {
        ckApp = app;
        cpanel = cpnl;
        if (ckApp.inConsoleOne())
            hasSysRights = GWServiceSnapin.hasSystemLevelRights();

        // A 1 by 15 pixel rigid area, reused as the vertical gap between consecutive buttons.
        Dimension dummySpace = new Dimension(1, 15);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(new EmptyBorder(0,10,0,0));

        // In scheduled-event mode the same two fields hold OK and Cancel instead of Run and Close,
        // so the listeners and enable logic below apply to either pair.
        if (ckApp.doingSchedEvents())
            {
            runBtn = Resource.getButton("OKKey");
            closeBtn = Resource.getButton("CancelKey");
            }
        else
            {
            runBtn = Resource.getButton("RunKey");
            closeBtn = Resource.getButton("CloseKey");
            }
        ActionListener rb = new ActionListener()
            {
            public void actionPerformed(ActionEvent e) { doRun(); }
            };
        runBtn.addActionListener(rb);
        // Starts disabled; only enableRunButton can turn it on once the selection and action allow
        // a run.
        runBtn.setEnabled(false);

        ActionListener cb = new ActionListener()
            {
            public void actionPerformed(ActionEvent e) { doClose(); }
            };
        closeBtn.addActionListener(cb);

        retrieveBtn = Resource.getButton("RetrieveKey");
        ActionListener rtb = new ActionListener()
            {
            public void actionPerformed(ActionEvent e) { doRetrieve(); }
            };
        retrieveBtn.addActionListener(rtb);

        saveBtn = Resource.getButton("SaveKey");
        ActionListener sb = new ActionListener()
            {
            public void actionPerformed(ActionEvent e) { doSave(); }
            };
        saveBtn.addActionListener(sb);

        helpBtn = Resource.getButton("HelpKey");
        ActionListener hb = new ActionListener()
            {
            public void actionPerformed(ActionEvent e) { doHelp(); }
            };
        helpBtn.addActionListener(hb);

        add(runBtn);
        add(Box.createRigidArea(dummySpace));
        add(closeBtn);
        // Retrieve and Save are created and wired in both modes, but they are added to the panel
        // only outside scheduled-event mode.
        if (!ckApp.doingSchedEvents())
            {
            add(Box.createRigidArea(dummySpace));
            add(retrieveBtn);
            add(Box.createRigidArea(dummySpace));
            add(saveBtn);
            }
        add(Box.createRigidArea(dummySpace));
        add(helpBtn);
        } //--------------------------------------------------------------------
    /**
     * The processor is fetched from the CheckPanel at click time rather than stored, as are those
     * of doRetrieve and doSave.
     */
    void doRun()
        {
        cpanel.getProcessor().doRun();
        } //--------------------------------------------------------------------
    private void doClose()
        {
        // Exit code 0 lets closeApp run its save-changes check first, which can cancel the close;
        // false means no explicit export was asked for.
        ckApp.closeApp(0, false);
        } //--------------------------------------------------------------------
    private void doRetrieve()
        {
        cpanel.getProcessor().doRetrieve();
        } //--------------------------------------------------------------------
    /**
     * Returns the Run (or OK) button, which CheckApp focuses when the dialog window opens.
     */
    public JButton getDefaultFocusButton() { return runBtn; }
    private void doSave()
        {
        cpanel.getProcessor().doSave();
        } //--------------------------------------------------------------------
    private void doHelp()
        {
        // Fallback topic, kept when the current action index matches no case below, for example an
        // index of 17 or -1.
        String help = "BOGUS_mlmaintdlg";

        // Scheduled-event mode always uses one fixed topic, whatever action is selected.
        if (ckApp.doingSchedEvents())
            cpanel.getProcessor().showHelp("poaschactdlg", ckApp.getDialog());
        else
            {
            // help topic for the currently selected action
            switch (cpanel.getActionPanel().getCurrentActionIndex())
                {
                case 0:   help = "urafdbdlg";    break;
                case 2:   help = "urstatsdlg";   break;
                case 3:   help = "urrcoptdlg";   break;
                case 4:   help = "urrudbdlg";    break;
                case 5:   help = "ursrblddlg";   break;
                case 1:   help = "urermsgdlg";   break;
                case 10:  help = "poafdbdlg";    break;
                case 12:  help = "postatsdlg";   break;
                case 14:  help = "podlogdlg";    break;
                case 16:  help = "poauditdlg";   break;
                case 11:  help = "poermsgdlg";   break;
                case 6:   help = "libafdbdlg";   break;
                case 7:   help = "libaddocdlg";  break;
                case 8:   help = "libdlogdlg";   break;
                case 9:   help = "libaflibdlg";  break;
                case 13:  help = "poaddocdlg";   break;
                case 15:  help = "poaflibdlg";   break;
                }
            cpanel.getProcessor().showHelp(help, ckApp.getDialog());
            }
        // When tracing is on, every help request also calls the processor's doDump after the help
        // is shown.
        if (Debug.trace)
            {
            Debug.trace("ButtonPanel.doHelp: Calling doDump");
            cpanel.getProcessor().doDump();
            }
        } //--------------------------------------------------------------------
    /**
     * Sets the button directly, bypassing every check in the two-argument overload.
     */
    public void enableRunButton(boolean tf) { runBtn.setEnabled(tf); }
    /*
     * Enables the Run button only when the action (or the current one, for -1)
     * has what it needs to run.
     */
    public void enableRunButton(int act, String server)
        {
        boolean enable = false;

        // Without an action panel, no action index or event name can be read, so the button is
        // forced off.
        if (cpanel.getActionPanel() == null)
            {
            runBtn.setEnabled(false);
            return;
            }
        // Scheduled events need system-level rights and an event name; a null name and an empty
        // one both count as missing.
        if (ckApp.doingSchedEvents())
            {
            if (!hasSysRights)
                {
                runBtn.setEnabled(false);
                Debug.trace("ButtonPanel.enableRunButton: no system rights, no ok button");
                return;
                }
            String an = cpanel.getActionPanel().getEventName();
            if (an == null  ||  an.equals(""))
                {
                runBtn.setEnabled(false);
                return;
                }
            }
        else if (!cpanel.getLeftPanel().somethingValidSelected())
            {
            runBtn.setEnabled(false);
            return;
            }

        // -1 means use the action currently selected in the action panel; e.g. with action 5
        // selected, the case below asks the tabbed panel whether any database is selected.
        if (act == -1)
            act = cpanel.getActionPanel().getCurrentActionIndex();

        // Each index maps either to a fixed true or to a query on another panel, and several
        // indexes share one query, e.g. 0, 6 and 10 all use getRunButtonValueForU_0; an index with
        // no case leaves enable false.
        switch (act)
            {
            case 0:
                 enable = cpanel.getActionPanel().getRunButtonValueForU_0();
                 break;
            case 2:
                 enable = cpanel.getActionPanel().getRunButtonValueForU_2();
                 break;
            case 3:
            case 4:
                 enable = true;
                 break;
            case 5:
                 enable = cpanel.getTabbedPanel().isAnyDBSelected();
                 break;
            case 1:
                 enable = cpanel.getActionPanel().getRunButtonValueForU_1();
                 break;
            case 10:
                 enable = cpanel.getActionPanel().getRunButtonValueForU_0();
                 break;
            case 12:
                 enable = cpanel.getActionPanel().getRunButtonValueForU_2();
                 break;
            case 14:
            case 13:
                 enable = true;
                 break;
            case 11:
                 enable = cpanel.getActionPanel().getRunButtonValueForU_1();
                 break;
            case 15:
                 enable = cpanel.getActionPanel().getRunButtonValueForP_5();
                 break;
            case 16:
                 enable = true;
                 break;
            case 6:
                 enable = cpanel.getActionPanel().getRunButtonValueForU_0();
                 break;
            case 7:
            case 8:
                 enable = true;
                 break;
            case 9:
                 enable = cpanel.getActionPanel().getRunButtonValueForP_5();
                 break;
            }
        // Reached only after every early-exit check has passed, so the switch result alone decides
        // the final state.
        runBtn.setEnabled(enable);
        }
    } //------------------------------------------------------------------------
