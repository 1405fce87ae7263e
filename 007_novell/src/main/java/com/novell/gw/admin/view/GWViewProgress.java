/*
 * Shows a modal dialog with a text label and a Cancel button while a GWViewProgressCallBack runs
 * on a separate thread. open starts a Spawn worker that calls the callback with this dialog and
 * then disposes the dialog, unless the user cancelled first. Cancel, Enter, Escape and the window
 * close box all ask for confirmation through NMsgBox. When confirmed, they set the cancelled flag
 * and dispose the dialog, and the callback can poll that flag through getCancelled. After show
 * returns, open waits for a worker that has started, showing a wait cursor meanwhile.
 */
package com.novell.gw.admin.view;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

class GWViewProgress extends JDialog implements KeyListener, ActionListener
{
    /**
     * Because the default close operation is DO_NOTHING_ON_CLOSE, this listener alone decides what
     * the close box does. Only a confirmation response of 8 cancels and disposes the dialog; any
     * other response leaves it open.
     */
    private static class windowListener extends WindowAdapter
    {
        private final GWViewProgress progress;

        private windowListener(GWViewProgress gwviewProgress)
        {
            progress = gwviewProgress;
        }

        public void windowClosing(WindowEvent we)
        {
            NMsgBox n = new NMsgBox(progress.parentDlg, progress.strTitle, GWViewResource.getString("VerifyCancel"), 0);
            int response = n.launch();
            if (response == 8)
            {
                progress.cancelled = true;
                progress.dispose() ;
            }
        }

    }

    private JButton cancelButton;
    private JLabel progressLabel;
    private Frame parentDlg;
    /**
     * Becomes true only after the user confirms cancelling. Spawn reads it so that it does not
     * dispose the dialog a second time.
     */
    private boolean cancelled;
    private boolean flagNMsg;
    /**
     * Starts empty, so addFields creates the label with no text until setProgressText is called.
     */
    private String strText = "";
    private String strTitle;

    public GWViewProgress(Frame parentFrame, String strTitle)
    {
        // The dialog is modal (true), so show() in open blocks the caller until the worker or a
        // cancel disposes the dialog.
        super(parentFrame, strTitle, true) ;
        this.parentDlg = parentFrame;
        this.strTitle = strTitle;
        this.setResizable(false);

        this.addFields();
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new windowListener(this));

        cancelButton.requestFocus();
    }

    public boolean getCancelled()
    {
        return cancelled;
    }

    public void setFlagNMsg()
    {
        this.flagNMsg = true;
    }

    /**
     * Worker thread for open. waitForDone becomes true as soon as run begins, and done becomes
     * true once the callback returns.
     */
    private static class Spawn extends Thread
    {
        public boolean getWaitForDone()
        {
            return this.waitForDone;
        }

        public boolean getDone()
        {
            return this.done;
        }

        public Spawn(GWViewProgress gwviewProgress, GWViewProgress dialog, GWViewProgressCallBack cb)
        {
            progress = gwviewProgress;
            this.dlg = dialog;
            callBack = cb;
        }

        public void run()
        {
            waitForDone = true;
            this.callBack.run(this.dlg);
            done = true;
            // A cancelled dialog was already disposed by the cancel handler, so only a dialog that
            // ran to completion is disposed here.
            if (!dlg.getCancelled())
                this.dlg.dispose();
        }

        private boolean done;
        private boolean waitForDone;
        private GWViewProgressCallBack callBack;
        private GWViewProgress dlg;
        private final GWViewProgress progress;

    }

    /**
     * The worker starts before show(), so the callback runs while the modal dialog blocks this
     * thread. If the dialog closed before the worker set waitForDone, open returns without
     * waiting. Otherwise it polls done every 200 ms and sets the main shell's wait cursor until
     * the callback finishes.
     */
    public void open(GWViewProgressCallBack cb)
    {
        this.setLocationRelativeTo(parentDlg);
        this.setBackground(uicommon.bgColor);
        Spawn spawn = new Spawn(this, this, cb);
        spawn.start();
        this.show();

        if (spawn.getWaitForDone())
        {
            boolean pushedCursor = false;

            // Wait for the worker thread to finish, showing a wait cursor meanwhile
            while (!spawn.getDone())
            {
                if (!pushedCursor)
                {
                    MainShell.getInstance().setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    pushedCursor = true;
                }
                try
                {
                    Thread.currentThread();
                    Thread.sleep(200);
                }
                catch (InterruptedException e)
                {
                }
            }
            // The default cursor is restored only if the wait cursor was actually set, which
            // happens only when the loop ran at least once.
            if (pushedCursor)
            {
                MainShell.getInstance().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * The text is stored as well as shown, so strText always holds the latest value.
     */
    public void setProgressText(String newText)
    {
        this.strText = newText;
        if (progressLabel != null)
            progressLabel.setText(this.strText);
    }

    /**
     * Uses absolute positions on a 300 by 80 panel with a null layout inside a dialog of 320 by
     * 120. The label spans x 10 to 290, and the button spans x 120 to 200 at y 55.
     */
    private void addFields()
    {
        this.getContentPane().setLayout(new BorderLayout());

        progressLabel = NConeFactory.novellJLabel(new JLabel(this.strText),strText, "This is a label");
        progressLabel.setHorizontalAlignment(JLabel.CENTER);

        cancelButton = NConeFactory.novellJButton(new JButton(GWViewResource.getString("CANCEL")),GWViewResource.getString("CANCEL"), "This is a button");
        cancelButton.addActionListener(this);
        Panel p_ctr = new Panel();
        p_ctr.setSize(300,80);
        p_ctr.setLayout(null);
        progressLabel.setBounds(10,15,280,20);
        cancelButton.setBounds(120,55,80,25);
        p_ctr.add(progressLabel);
        p_ctr.add(cancelButton);
        com.novell.utility.localization.Loc.setText(cancelButton,GWViewResource.getString("CANCEL"));
        this.getContentPane().add(p_ctr,BorderLayout.CENTER);
        this.setSize(new Dimension(320,120));
     }

    /**
     * Uses the same confirmation as the close box. Only a response of 8 sets cancelled and
     * disposes the dialog.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();

        if (source == cancelButton)
        {
            NMsgBox n = new NMsgBox(parentDlg,      strTitle, GWViewResource.getString("VerifyCancel"), 0);

            int response = n.launch();

            if (response == 8)
            {
                cancelled = true;
                this.dispose();
            }
        }
    }

    /**
     * Enter and Escape share one case, and both click Cancel, which still asks for confirmation.
     * All other keys are ignored.
     */
    public void keyPressed(KeyEvent arg0)
    {
        int keyCode = arg0.getKeyCode();

        switch (keyCode)
        {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_ESCAPE:
            cancelButton.doClick();
        }
    }

    public void keyReleased(KeyEvent arg0)
    {
    }

    public void keyTyped(KeyEvent arg0)
    {
    }

}
