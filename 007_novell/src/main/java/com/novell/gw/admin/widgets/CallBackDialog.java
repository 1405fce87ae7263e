/*
 * Shows a modal "please wait" dialog while an operation runs on its own thread, with progress
 * reported through callBack and a cancel button. showDelayed and showImmediately start OpThread,
 * which registers the dialog for callbacks, runs the operation, stores its result and then
 * disposes the dialog. The caller's show call blocks until that dispose. A show lock and a
 * disposed flag, guarded by the dialog's monitor, settle the race between showing and closing, so
 * a fast operation can finish before the dialog ever appears. callBack updates the context and
 * data labels and returns userStatus, which the cancel button sets.
 */
package com.novell.gw.admin.widgets;

import com.novell.gw.admin.directory.GwCallBack;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Operable;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CallBackDialog extends JDialog 
    implements ActionListener, GwCallBack
{
    /**
     * callBack treats info2 as a 1-based index into this array, so the order of entries must match
     * the indexes the callers send.
     */
    private static final String[] MESSAGES = {
        RB.getString("IDS_ADM_CBC_VERIFYING"),
        RB.getString("IDS_ADM_CBC_ADD_DOM"),
        RB.getString("IDS_ADM_CBC_ADD_HOST"),
        RB.getString("IDS_ADM_CBC_CREATE_DIR"),
        RB.getString("IDS_ADM_CBC_CREATE_DB"),
        RB.getString("IDS_ADM_CBC_COPY_FILE"),
        RB.getString("IDS_ADM_CBC_BUILD_DB"),
        RB.getString("IDS_ADM_CBC_DEL_FILE"),
        RB.getString("IDS_ADM_CBC_DEL_DIR"),
        RB.getString("IDS_ADM_CBC_REBUILD_INDEX"),
        RB.getString("IDS_ADM_CBC_SYNC_TZ"),
        RB.getString("IDS_ADM_CBC_SYNC_DOM"),
        RB.getString("IDS_ADM_CBC_SYNC_CS"),
        RB.getString("IDS_ADM_CBC_SYNC_LINK"),
        RB.getString("IDS_ADM_CBC_SYNC_APP"),
        RB.getString("IDS_ADM_CBC_SYNC_HOST"),
        RB.getString("IDS_ADM_CBC_SYNC_OBJ"),
        RB.getString("IDS_ADM_CBC_SYNC_MEM"),
        RB.getString("IDS_ADM_CBC_SYNC_GWA"),
        RB.getString("IDS_ADM_CBC_SYNC_X400"),
        RB.getString("IDS_ADM_CBC_SYNC_CUST"),
        RB.getString("IDS_ADM_CBC_CSI_BUILD"),
        RB.getString("IDS_ADM_CBC_RECLAIM_SPACE"),
        RB.getString("IDS_ADM_CBC_READ_USERID"),
        RB.getString("IDS_ADM_CBC_WRITE_USERID"),
        RB.getString("IDS_ADM_CBC_MERGING"),
        RB.getString("IDS_ADM_CBC_RELEASING"),
        RB.getString("IDS_ADM_CBC_CHANGING_PRIM"),
        RB.getString("IDS_ADM_CBC_PROCESSING"),
        RB.getString("IDS_ADM_CBC_REC_READ"),
        RB.getString("IDS_ADM_CBC_REP_DOM"),
        RB.getString("IDS_ADM_CBC_REP_HOST"),
        RB.getString("IDS_ADM_CBC_DELETE_DOM"),
        RB.getString("IDS_ADM_CBC_DEL_REP_DOM"),
        RB.getString("IDS_ADM_CBC_DEL_REP_HOST"),
        RB.getString("IDS_ADM_CBC_REMOTE_MSG"),
        RB.getString("IDS_ADM_CBC_BLD_SEC_CSI"),
        RB.getString("IDS_ADM_CBC_MOD_DOM"),
        RB.getString("IDS_ADM_CBC_MOD_REP_DOM"),
        RB.getString("IDS_ADM_CBC_MOD_REP_HOST"),
        RB.getString("IDS_ADM_CBC_DEL_REC_DOM"),
        RB.getString("IDS_ADM_CBC_DEL_SGL_DREP"),
        RB.getString("IDS_ADM_CBC_DEL_SGL_HREP"),
        RB.getString("IDS_ADM_CBC_ADD_REC_DOM"),
        RB.getString("IDS_ADM_CBC_MOD_REC_DOM"),
        RB.getString("IDS_ADM_CBC_UPDATE_DREP"),
        RB.getString("IDS_ADM_CBC_UPDATE_HREP"),
        RB.getString("IDS_ADM_CBC_NOTIFY_MS"),
        RB.getString("IDS_ADM_CBC_SYNC_ACTION"),
        RB.getString("IDS_ADM_CBC_SYNC_EVENT"),
        RB.getString("IDS_ADM_CBC_SYNC_EVACT_ASSC"),
        RB.getString("IDS_ADM_CBC_SYNC_APPEVNT_ASSC"),
        RB.getString("IDS_ADM_CBC_SYNC_AREA"),
        RB.getString("IDS_ADM_CBC_SYNC_AREA_ACC"),
        RB.getString("IDS_ADM_CBC_SYNC_LIB_USE"),
        RB.getString("IDS_ADM_CBC_SYNC_CUST_ADDR"),
        RB.getString("IDS_ADM_CBC_SYNC_CADDR_ASSC"),
        RB.getString("IDS_ADM_CBC_SYNC_LIB_ACC_RIGHTS"),
        RB.getString("IDS_ADM_CBC_SYNC_LIB_EVENT"),
        RB.getString("IDS_ADM_CBC_SYNC_MTA_PROFILE"),
        RB.getString("IDS_ADM_CBC_SYNC_MTA_PFILE_ASSC"),
        RB.getString("IDS_ADM_CBC_SYNC_SYSTEM")
    };

    private JLabel opLabel;
    private JLabel contextLabel;
    private JLabel dataLabel;
    private JButton cancelButton;
    /**
     * Set once the caller has committed to showing the dialog; dispose then waits until the dialog
     * is visible before closing it. It is volatile because both threads read it.
     */
    private volatile boolean isShowLocked;
    /**
     * Once dispose has run, this stops a later doShow from opening the dialog.
     */
    private volatile boolean wasDisposed;
    /**
     * 0 until cancel is pressed; callBack returns it on every call.
     */
    private int userStatus;
    /**
     * Written by OpThread before dispose, so it is set by the time the caller's show returns; it
     * stays null if the operation throws.
     */
    private Object returnVal;
    private Operable operable;
    private Object args;
    private GwDirContext ictx;

    /**
     * Modal, so show blocks the caller. init must run before setOperationText because it creates
     * opLabel.
     */
    public CallBackDialog(Frame parent, String opText, GwDirContext ictx, 
        Operable op, Object args)
    {
        super(parent, RB.getString("PleaseWait"), true);

        this.isShowLocked = false;
        this.wasDisposed = false;
        this.userStatus = 0;

        this.ictx = ictx;
        this.operable = op;
        this.args = args;
        this.init();

        this.setOperationText(opText);
    }

    /**
     * Same setup as the Frame constructor, for a dialog parent.
     */
    public CallBackDialog(JDialog parent, String opText, GwDirContext ictx, 
        Operable op, Object args)
    {
        super(parent, RB.getString("PleaseWait"), true);

        this.isShowLocked = false;
        this.wasDisposed = false;
        this.userStatus = 0;

        this.ictx = ictx;
        this.operable = op;
        this.args = args;
        this.init();

        this.setOperationText(opText);
    }

    public void init()
    {
        this.initComponents();
        this.pack();
        // The fixed size overrides the packed size, and centering happens afterwards so it uses
        // the final size.
        this.setSize(300, 175);
        this.setLocationRelativeTo(this.getParent());
    }

    public void initComponents()
    {
        Container cp = this.getContentPane();
        cp.setLayout(new GridBagLayout());

        JPanel p = new JPanel();
        // Four rows: the operation text, a blank spacer, the context message and the latest data
        // string.
        p.setLayout(new GridLayout(4,1));

        opLabel = new JLabel();
        opLabel.setHorizontalAlignment(SwingConstants.CENTER);
        p.add(opLabel);
        p.add(new JLabel());
        contextLabel = new JLabel();
        contextLabel.setHorizontalAlignment(SwingConstants.CENTER);
        p.add(contextLabel);
        dataLabel = new JLabel();
        dataLabel.setHorizontalAlignment(SwingConstants.CENTER);
        p.add(dataLabel);
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.weightx = 1.0;
        gbc2.fill = GridBagConstraints.HORIZONTAL;
        gbc2.insets = new Insets(10,10,0,10);
        cp.add(p, gbc2);

        cancelButton = new JButton();
        Loc.setText(cancelButton,RB.getString("cancelKey"));
        GridBagConstraints gbc3 = new GridBagConstraints();
        gbc3.anchor = GridBagConstraints.SOUTH;
        gbc3.gridx = 0;
        // The cancel button's row takes the spare height, and the south anchor keeps the button at
        // the bottom.
        gbc3.weighty = 1.0;
        gbc3.insets = new Insets(10,10,10,10);
        cp.add(cancelButton, gbc3);
        cancelButton.addActionListener(this);
    }

    public void showDelayed()
    {
        // The thread starts before showing because the modal show blocks this caller until
        // OpThread disposes the dialog.
        OpThread t = new OpThread(this);
        t.start();

        try
        {
            // Lets be sure the thread has started, then sleep a bit
            // before showing the dialog.  This way, if we get done
            // before the dialog is up, we never have to show it.
            Thread.currentThread().sleep(250);
        }
        catch (InterruptedException e)
        {
            Debug.traceException(e);
        }

        // If the operation finished during the sleep, dispose has already set wasDisposed, and
        // doShow does nothing.
        this.doShow();
    }

    public void showImmediately()
    {
        OpThread t = new OpThread(this);
        t.start();

        this.doShow();
    }

    private void doShow()
    {
        // Lock against race conditions
        if(this.startShowLock())
        {
            // Returns only when the dispose from OpThread closes the modal dialog.
            this.show();
        }
    }

    /**
     * Returns false only if dispose has already run; otherwise it locks and returns true.
     */
    private synchronized boolean startShowLock()
    {
        if(!this.wasDisposed)
        {
            this.isShowLocked = true;
        }

        return this.isShowLocked;
    }

    public void dispose()
    {
        boolean showing;
        synchronized (this)
        {
            if (this.isShowLocked)
            {
                // The monitor is held while polling every 100 ms until show has made the dialog
                // visible, so dispose cannot run between the lock and the dialog appearing. An
                // interruption is traced and polling continues.
                while (true)
                {
                    try
                    {
                        if (this.isShowing())
                        {
                            this.isShowLocked = false;
                            break;
                        }
                        else
                        {
                            Thread.currentThread().sleep(100);
                        }
                    }
                    catch (InterruptedException e)
                    {
                        Debug.traceException(e);
                    }
                }
            }

            // Captured inside the lock. If the operation wins the race, this is false and the
            // dialog is never shown or disposed here.
            showing = this.isShowing();

            this.wasDisposed = true;
        }
        // Outside the dialog's lock, which the event thread takes while it removes the dialog
        // (removeNotify) as the operation's thread waits for it here.
        if (showing)
        {
            super.dispose();
        }
    }

    public void setOperationText(String text)
    {
        // Called from both constructors after init has created the label.
        opLabel.setText(text);
    }

    public Object getReturnVal()
    {
        return (returnVal);
    }

    // Window closing events are ignored so the user can't close
    // the dialog while the operation runs
    protected void processWindowEvent(WindowEvent e)
    {
        int id = e.getID();

        // Ignore if the id is windowClosing
        if (id == WindowEvent.WINDOW_CLOSING)
        {
            return;
        } 

        // Every event except window closing is passed on, so the dialog still opens and activates
        // normally.
        super.processWindowEvent(e);
    } 

    public void actionPerformed(ActionEvent e)
    {
        // Cancel status reported back to the operation
        this.userStatus = 53539;
    }

    //Callback method
    public int callBack(int info1, int info2, String s)
    {
        // Context byte 100 carries cancel button state and a message index
        if ((info1 & 0xff) == 100)
        {
            // The 0x4000 bit is tested first, so when both bits are set the button is enabled.
            if ((info1 & 0x4000) != 0)
            {
                cancelButton.setEnabled(true);
            }
            else if ((info1 & 0x8000) != 0)
            {
                cancelButton.setEnabled(false);
            }

            // Example: info2 1 shows MESSAGES[0]; a value of 0 or above the array length leaves
            // the context label unchanged.
            if (info2 > 0 && info2 <= MESSAGES.length)
            {
                contextLabel.setText(MESSAGES[info2-1]);
            }
        }

        // The data label is updated on every call, whatever the context byte is.
        dataLabel.setText(s);

        // Return the user status (set when cancel is pressed)
        return (this.userStatus);
    }    

    /**
       Runs the operation with callbacks enabled, then disposes the dialog
       */
    private static class OpThread extends Thread
    {
        /**
         * The dialog whose context, operation and arguments this thread runs, and whose result it
         * stores.
         */
        private final CallBackDialog owner;

        private OpThread(CallBackDialog dialog)
        {
            owner = dialog;
        }

        public void run()
        {
            // Callbacks are turned on before the operation runs and off only after dispose.
            // returnVal is stored before dispose, so the caller can read it once show returns;
            // an operation that throws leaves it null and still closes the dialog.
            owner.ictx.callBacksOn(owner);
            try
            {
                // The result is stored here, before the finally block disposes the dialog and
                // releases the caller's show.
                owner.returnVal = owner.operable.doOperation(owner.args);
            }
            finally
            {
                owner.dispose();
                owner.ictx.callBacksOff();
            }
        }
    }
}
