/*
 * Runs a Runnable on a background thread while showing a modal wait dialog built from labels,
 * progress bars, text labels and an optional cancel button. run starts the worker, sleeps for the
 * popup delay, then builds and shows the dialog, which blocks the calling thread until the worker
 * ends. When the worker finishes, closeDialog waits until any dialog it locked for showing is
 * actually visible, disposes it on the event thread and sets wasDisposed so a dialog not yet shown
 * is skipped. Progress setters return the shared didCancel flag, so the worker can poll for
 * cancellation. Components and the cancel button must be added before run, because the dialog
 * reads them only when it is created.
 */
package com.novell.gw.util.worker;

import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ProgressManager implements ProgressFactory {
    /**
     * Milliseconds the caller sleeps before showing the dialog, so short operations finish without
     * any popup.
     */
    public final static int DEF_POPUP_DELAY = 250;
    /**
     * Pixel width applied after pack, so only the height comes from the layout.
     */
    public final static int DEF_DLG_WIDTH = 350;

    private int dlgWidth = DEF_DLG_WIDTH;

    /**
     * Used both to find the owning window and to centre the dialog.
     */
    private Component parentComp;
    private JPanel progressPane;
    /**
     * Stays null until getCancelProgress is called; the dialog adds a button only if this is set
     * when the dialog is built.
     */
    private CancelButton cancelButton;
    private StatusDialog statusDlg;

    /**
     * Volatile because the button's listener writes it on the event thread while the worker thread
     * reads it through the progress setters.
     */
    private volatile boolean didCancel = false;
    private boolean cancelEnabled = true;
    private volatile boolean isShowLocked = false; // locked before the dialog is shown, unlocked by closeDialog once it is showing
    /**
     * Set by closeDialog once the worker ends; showDialog and startShowLock check it so a finished
     * operation never pops up a dialog.
     */
    private volatile boolean wasDisposed = false;

    public ProgressManager(Component parentComp) {
        this.parentComp = parentComp;

        progressPane = new JPanel();
        progressPane.setLayout(new GridBagLayout());
    }

    /**
     * Add a label to the progressPane layout
     * eg pm.addLabel("Processing...").
     *
     * @param labelText String
     */
    public void addLabel(String labelText) {
        JLabel label = new JLabel(labelText);
        label.getAccessibleContext().setAccessibleName(labelText);
        // Not expanded, so the label keeps its preferred width instead of stretching.
        addComp(label, false);
    }

    /**
     * Add a progress bar to the progressPane layout
     * eg NumericProgress np = pm.createNumericProgress();
     * np.setProgressValue(value);.
     *
     * @return NumericProgress
     */
    public NumericProgress createNumericProgress() {
        ProgressBar progressBar = new ProgressBar();
        // The bar stretches across the dialog width; the returned object updates this same bar.
        addComp(progressBar.bar, true);
        return progressBar;
    }

    /**
     * Add a progress label to the progressPane layout
     * eg StringProgress sp = pm.createStringProgress();
     * sp.setProgressString(text);.
     *
     * @return StringProgress
     */
    public StringProgress createStringProgress() {
        ProgressLabel label = new ProgressLabel();
        addComp(label.label, true);
        return label;
    }

    /**
     * Add a cancel button
     * otherwise no cancel button is present.
     * @return CancelProgress
     */
    public CancelProgress getCancelProgress() {
        // Created lazily once; repeated calls return the same instance and state.
        if (cancelButton == null) {
            cancelButton = new CancelButton();
        }
        return cancelButton;
    }

    private void addComp(JComponent comp, boolean expand) {
        // Every component goes in column 0, so the panel stacks them vertically in the order they
        // were added.
        GridBagConstraints gc = new GridBagConstraints();
        gc.weightx = 1.0;
        gc.gridx = 0;
        if (expand) {
            gc.fill = GridBagConstraints.HORIZONTAL;
        }
        progressPane.add(comp, gc);
    }

    public void setDialogWidth(int dlgWidth) {
        // Read only when showDialog builds the dialog, so it must be called before run.
        this.dlgWidth = dlgWidth;
    }


    /**
     * Run the Runnable
     *
     * @param runnableObj Runnable
     * @param popupDelay <div><b>Hint:</b> use DEF_POPUP_DELAY.</div>
     */
    public void run(Runnable runnableObj, int popupDelay) {
        // start the op thread in background
        OpThread opThread = new OpThread(runnableObj);
        opThread.setPriority(Thread.MAX_PRIORITY);
        // The worker starts before the dialog exists, so it may finish during the popup delay.
        opThread.start();

        // thread runs for a while until showing dialog
        if (popupDelay > 0) {
            try {
                Thread.sleep(popupDelay);
            } catch(InterruptedException e) {
                // An interrupted sleep is only traced, and the dialog is still shown.
                Debug.traceException(e);
            }
        }

        // show the dialog
        showDialog();
    }

    private void showDialog() {
        // Example: with a 250 ms delay and a 100 ms operation, closeDialog has already set
        // wasDisposed, so no dialog is built.
        if (!wasDisposed) {
            statusDlg = createStatusDialog();
            statusDlg.pack();
            statusDlg.setSize(dlgWidth, statusDlg.getHeight());
            statusDlg.setLocationRelativeTo(parentComp);
            // startShowLock and closeDialog share the monitor: either the worker already finished
            // and the unshown dialog is discarded, or the lock is taken and closeDialog will wait
            // for it to appear.
            if (startShowLock()) {
                statusDlg.setVisible(true); // this is blocking until closeDialog disposes it
            } else {
                statusDlg.dispose();
            }
        }
    }

    private StatusDialog createStatusDialog() {
        // Walks up the parent chain to the nearest JDialog or JFrame so the modal dialog has a
        // window owner; a panel inside a frame yields that frame.
        Component c = parentComp;
        while (c != null) {
            if (c instanceof JDialog) {
                return new StatusDialog((JDialog)c);
            } else if (c instanceof JFrame) {
                return new StatusDialog((JFrame)c);
            }
            c = c.getParent();
        }
        // With no window ancestor the dialog has no owner.
        return new StatusDialog((JFrame)null);
    }

    /**
     * Returns false once the worker has finished, because only this method sets the lock and it
     * does so only before disposal.
     */
    private synchronized boolean startShowLock() {
        if (!wasDisposed) {
            isShowLocked = true;
        }
        return isShowLocked;
    }

    /**
     * Runs on the worker thread; being synchronized, it cannot interleave with startShowLock's
     * check.
     */
    private synchronized void closeDialog() {
        // ensure that isShowLocked is turned off so that we can be sure not
        // to try and dispose the status dialog until it is showing
        if (isShowLocked) {
            // Polls every 100 ms while holding the monitor; interruptions are traced and polling
            // continues until the dialog shows.
            while (true) {
                try {
                    if (!statusDlg.isShowing()) {
                        Thread.sleep(100);
                    }
                    else {
                        isShowLocked = false;
                        break;
                    }
                } catch (InterruptedException e) {
                    Debug.traceException(e);
                }
            }
        }

        // If the lock was never taken, the dialog was either never built or is disposed by
        // showDialog itself.
        if (statusDlg != null && statusDlg.isShowing()) {
            // ensure that dispose is called on the event dispatching thread
           SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                  statusDlg.dispose();
              }
           });
        }
        // Set last so any later showDialog or startShowLock call skips showing.
        wasDisposed = true;
    }

    /**
     * One thread per run call; closeDialog always follows the Runnable, even on an exception.
     */
    private class OpThread extends Thread {
        private Runnable opRunner;
        public OpThread(Runnable opRunner) {
            this.opRunner = opRunner;
        }

        public void run() {
            try {
                opRunner.run();
            } finally {
                // Reached whether the Runnable returns normally or throws.
                closeDialog();
            }
        }
    }

    private class StatusDialog extends JDialog {
        public StatusDialog(JDialog dialogParent) {
            // Modal, with the title looked up by resource key.
            super(dialogParent, EngineResource.getString("PleaseWait"), true);
            initComponents();
        }

        public StatusDialog(JFrame frameParent) {
            super(frameParent, EngineResource.getString("PleaseWait"), true);
            initComponents();
        }


        private void initComponents() {
            Container contentPane = getContentPane();
            contentPane.setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.NORTH;
            gc.fill = GridBagConstraints.HORIZONTAL;
            gc.insets = new Insets(5, 5, 5, 5);
            gc.weightx = 1.0;
            gc.weighty = 1.0;
            // Adds the shared progressPane, so the dialog shows whatever components were added
            // before it was created.
            contentPane.add(progressPane, gc);

            if (cancelButton != null) {
                gc = new GridBagConstraints();
                // Column 0 below the progress pane, centred rather than stretched.
                gc.gridx = 0;
                gc.insets = new Insets(5, 5, 5, 5);
                contentPane.add(cancelButton.button, gc);
            }
        }

        /**
         * Dropping WINDOW_CLOSING stops the user from closing the dialog; only closeDialog ends
         * it.
         */
        protected void processWindowEvent(WindowEvent we) {
            if (we.getID() != WindowEvent.WINDOW_CLOSING) {
                super.processWindowEvent(we);
            }
        }
    }

    private class ProgressBar implements NumericProgress {
        public final JProgressBar bar = new JProgressBar();

        public ProgressBar() {
        }

        public void setProgressRange(int min, int max) {
            if (bar != null) {
                bar.setMinimum(min);
                bar.setMaximum(max);
                bar.setValue(min);
            }
        }

        public boolean incProgressValue() {
            bar.setValue(bar.getValue() + 1);
            return didCancel;
        }

        public boolean setProgressValue(int value) {
            bar.setValue(value);
            // Returning the cancel flag lets the worker stop after any update.
            return didCancel;
        }
    }

    private class ProgressLabel implements StringProgress {
        /**
         * Starts with a space so the label has text height when the dialog is packed.
         */
        public final JLabel label = new JLabel(" ");
        public ProgressLabel() {
        }

        public boolean setProgressString(String itemName) {
            label.setText(itemName);
            label.getAccessibleContext().setAccessibleName(itemName);
            return didCancel;
        }
    }

    private class CancelButton implements CancelProgress {
        public final JButton button = new JButton();

        public CancelButton() {
            String buttonText = EngineResource.getString("CancelKey");
            Loc.setText(button, buttonText);
            // The accessible name drops the hot-key marker from the localized text.
            button.getAccessibleContext().setAccessibleName(Loc.removeHotChar(buttonText));

            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Runs on the event thread; the worker sees it at its next progress call or
                    // didCancel check.
                    didCancel = true;
                }
            });
        }

        public boolean didCancel() {
            return didCancel;
        }

        public void setCancelEnabled(boolean enabled) {
            // Stores the flag and mirrors it on the button.
            cancelEnabled = enabled;
            if (button != null) {
                button.setEnabled(cancelEnabled);
            }
        }
    }

}
