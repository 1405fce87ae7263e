/*
 * Runs a MethodInvocation on a worker thread while showing a modal dialog with a title, label and
 * progress-bar groups, and a cancel button. Set the invocation with setMethodInvocation, then call
 * getReturnVal. It starts OpThread, sleeps popupDelay milliseconds, then builds and shows the
 * dialog, whose modal setVisible blocks until close disposes it. OpThread schedules close on the
 * event thread. If the work ends before the delay, close sets wasDisposed and no dialog is built.
 * Every group update returns didCancel, which the cancel button sets, so the work can poll for
 * cancellation.
 */
package com.novell.gw.util;

import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * This class provides a progress dialog box
*/
public class StatusMonitor implements ActionListener
{
	// --------------------- constants -------------------------

	public static final int
		DEF_POPUP_DELAY = 250,
		DEF_DLG_WIDTH = 350;

	/**
	 * Bit flags for groupTypes entries. StatusGroup tests each bit, so 3 gives a label above a
	 * bar, and 0 gives an empty group whose updates are ignored.
	 */
	public static final int
		GROUP_TYPE_LABEL = 1,
		GROUP_TYPE_PROGRESS = 2,
		GROUP_TYPE_LABEL_AND_PROGRESS =
			GROUP_TYPE_LABEL | GROUP_TYPE_PROGRESS;

	// ------------------------- data members ------------------------------

	private int popupDelay;
	private int dlgWidth = DEF_DLG_WIDTH;
	private int[] groupTypes;
	private StatusGroup[] groups;
	private Component parentComp;
	private MethodInvocation mi;
	private JPanel statusGroupPanel;
	/**
	 * isShowLocked and wasDisposed are written under the monitor by startShowLock and close to
	 * decide whether showDialog or close goes first; dialog stays null when close runs before the
	 * popup delay ends.
	 */
	private volatile StatusDialog dialog;
	private JLabel titleLabel = new JLabel();
	private JButton cancelButton;
	private volatile boolean didCancel = false;
	private boolean cancelEnabled = true;
	private volatile boolean
		isShowLocked = false,
		wasDisposed = false;
	/**
	 * Holds the invocation's result or the Exception it threw; OpThread writes it and getReturnVal
	 * reads it after the modal dialog returns.
	 */
	private Object returnVal;

	// ------------------------- main methods ------------------------------

	public StatusMonitor(Component parentComp, String titleString,
							int[] groupTypes)
	{
		this(parentComp, titleString, groupTypes, DEF_POPUP_DELAY);
	}

	public StatusMonitor(Component parentComp, String titleString,
							int[] groupTypes, int popupDelay)
	{
		this.parentComp = parentComp;
		this.groupTypes = groupTypes;
		this.popupDelay = popupDelay;
		setTitleText(titleString);

		// One StatusGroup per entry, so the group indexes used by the update methods follow the
		// order of groupTypes.
		int n = groupTypes.length;
		groups = new StatusGroup[n];
		for (int i = 0; i < n; i++) {
			groups[i] = new StatusGroup(groupTypes[i]);
		}
	}

	public void setTitleText(String str) {
		titleLabel.setText(str);
		titleLabel.getAccessibleContext().setAccessibleName(str);
	}

	/**
	Optionally sets the method invocation to be used in getReturnVal();
	*/
	public void setMethodInvocation(MethodInvocation mi) {
		this.mi = mi;
	}

	public boolean didCancel() {
		return didCancel;
	}

	public void setCancelEnabled(boolean b) {
		// Stored so createDialog can apply it when the button is built later.
		cancelEnabled = b;
		if (cancelButton != null) {
			cancelButton.setEnabled(cancelEnabled);
		}
	}

	public void setDialogWidth(int wid) {
		// Applied in showDialog, which keeps the packed height and replaces only the width.
		dlgWidth = wid;
	}

	public int getStatusGroupCount() {
		return groups.length;
	}

	public void setProgressRange(int groupIndex, int minValue, int maxValue)
	{
		setProgressRange(groupIndex, minValue, maxValue, true);
	}

	public void setProgressRange(int groupIndex, int minValue, int maxValue, boolean setValue)
	{
		// An index outside the groups, or a group created without the progress flag, is ignored.
		if (groupIndex >= 0 && groupIndex < groups.length) {
			JProgressBar pb = groups[groupIndex].progressBar;
			if (pb != null) {
				pb.setMinimum(minValue);
				pb.setMaximum(maxValue);
				if (setValue) {
					// Resets the bar to the start of the new range; pass false to keep the current
					// value.
					pb.setValue(minValue);
				}
			}
		}
	}

	/** @return boolean if op cancelled */
	public boolean setProgressValue(int groupIndex, int value)
	{
			if (groupIndex >= 0 && groupIndex < groups.length) {
				JProgressBar pb = groups[groupIndex].progressBar;
				if (pb != null) {
					pb.setValue(value);
				}
			}
		// Returns the cancel flag so a worker loop can stop once the user presses Cancel; the
		// update itself still happens.
		return didCancel;
	}

	/** @return boolean if op cancelled */
	public boolean incProgressValue(int groupIndex)
	{
			if (groupIndex >= 0 && groupIndex < groups.length) {
				JProgressBar pb = groups[groupIndex].progressBar;
				if (pb != null) {
					// JProgressBar keeps the value within its range, so increments past the
					// maximum leave the bar full.
					pb.setValue(pb.getValue() + 1);
				}
			}
		return didCancel;
	}

	/** @return boolean if op cancelled */
	public boolean setStatusText(int groupIndex, String text)
	{
			if (groupIndex >= 0 && groupIndex < groups.length) {
				JLabel lbl = groups[groupIndex].label;
				if (lbl != null) {
					lbl.setText(text);
					lbl.getAccessibleContext().setAccessibleName(text);
				}
			}
		return didCancel;
	}

	/** @return boolean if op cancelled */
	public boolean setTextAndIncrement(int groupIndex, String text)
	{
		boolean isCancelled = setStatusText(groupIndex, text);
		if (!isCancelled) {
			isCancelled = incProgressValue(groupIndex);
		}
		return isCancelled;
	}

	public JDialog getStatusDialog() {
		if (!wasDisposed) {
			// Polls every 100 ms, blocking the calling thread until the dialog exists and is on
			// screen; wasDisposed is checked once, before polling starts.
			while (true) {	// wait for dialog to be shown
				try {
					if (dialog == null || !dialog.isShowing()) {
						Thread.sleep(100);
					}
					else {
						break;
					}
				}
				catch (InterruptedException e) {
					Debug.traceException(e);
				}
			}
			return (JDialog) dialog;
		}
		else {
			return null;
		}
	}

	/**
	 * Waits for a popupDelayTime milliseconds for a quick return.  Starts a
	 * thread to
	 * invoke the return value thru a defined method invocation.  Waits for the
	 * second interval; and returns when the first occurs.
	 * @return Object
	*/
	public Object getReturnVal() throws Exception {

		// The worker starts before the delay so a quick operation can finish, and schedule close,
		// before any dialog is created.
		OpThread opThread = new OpThread();
		opThread.setPriority(Thread.MAX_PRIORITY);
		opThread.start();
		try {
			Thread.sleep(popupDelay);
		}
		catch (InterruptedException e) {
			Debug.traceException(e);
		}
		// For a modal dialog this blocks until close disposes it; if close already ran, it returns
		// at once.
		showDialog();

		// Any stored Exception is rethrown, so a method whose normal return value is an Exception
		// object is thrown here as well.
		if (returnVal instanceof Exception) {
			throw (Exception)returnVal;
		}
		return returnVal;
	}

	// ------------------------ private methods ------------------------------


	/**
	 * subClass this to prevent user from closing dialog
	 */
	private class StatusDialog extends JDialog
	{
		public StatusDialog(JDialog parent) {
			super(parent, EngineResource.getString("PleaseWait"), true);
		}

		public StatusDialog(JFrame parent) {
			super(parent, EngineResource.getString("PleaseWait"), true);
		}

		// prevent user from closing dialog, but repaint on minimize, maximize
		protected void processWindowEvent(WindowEvent we) {
			// Dropping WINDOW_CLOSING leaves the close box without effect; the dialog is removed
			// by dispose in close or showDialog.
			if (we.getID() == WindowEvent.WINDOW_CLOSING) {
				// close attempts are ignored
			} else {
				super.processWindowEvent(we);
			}
		}
	}


	private void createDialog() {
		// When parentComp has no JFrame or JDialog ancestor, the null window goes to the JFrame
		// constructor.
		Window parentWindow = getParentWindow();
		if (parentWindow instanceof JDialog) {
			dialog = new StatusDialog((JDialog)parentWindow);
		} else {
			dialog = new StatusDialog((JFrame)parentWindow);
		}
		Container cont = dialog.getContentPane();
		cont.setLayout(new GridBagLayout());

		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints c1 = new GridBagConstraints();
		c1.weightx = 1.0;
		c1.fill = GridBagConstraints.HORIZONTAL;
		c1.insets = new Insets(10, 10, 0, 10);
		cont.add(titleLabel, c1);

		// panel to contain status groups
		statusGroupPanel = new JPanel();
		statusGroupPanel.setLayout(new GridBagLayout());
		GridBagConstraints c2 = new GridBagConstraints();
		c2.weightx = 1.0;
		c2.gridx = 0;
		// With gridx fixed at 0 and gridy left relative, each component added with c2 starts a new
		// row, so groups stack in array order.
		c2.fill = GridBagConstraints.HORIZONTAL;

		// add each statusGroup's label and progressBar
		int n = groups.length;
		for (int i = 0; i < n; i++) {
			StatusGroup group = groups[i];
			if (group.label != null) {
				statusGroupPanel.add(group.label, c2);
			}
			if (group.progressBar != null) {
				statusGroupPanel.add(Box.createVerticalStrut(2), c2);
				statusGroupPanel.add(group.progressBar, c2);
			}
		}

		GridBagConstraints c3 = new GridBagConstraints();
		c3.gridx = 0;
		c3.fill = GridBagConstraints.HORIZONTAL;
		c3.insets = new Insets(10, 10, 0, 10);
		cont.add(statusGroupPanel, c3);

		cancelButton = new JButton();
		cancelButton.setEnabled(cancelEnabled);

		String cancelKey = EngineResource.getString("CancelKey");
		Loc.setText(cancelButton, cancelKey);
		cancelButton.getAccessibleContext().setAccessibleName(Loc.removeHotChar(cancelKey));

		GridBagConstraints c4 = new GridBagConstraints();
		c4.anchor = GridBagConstraints.SOUTH;

		c4.gridx = 0;
		// The vertical weight and SOUTH anchor keep the button at the bottom when the dialog is
		// taller than its content.
		c4.weighty = 1.0;
		c4.insets = new Insets(10, 10, 10, 10);
		cont.add(cancelButton, c4);
		cancelButton.addActionListener(this);
	}

	/** Returns nearest parent (JFrame or JDialog) for this.parentComp */
	private Window getParentWindow() {
		// Walks up the containment chain to the first JDialog or JFrame; other windows are passed
		// over, and null is returned past the top.
		Component parent = parentComp;
		while (parent != null &&
			!(parent instanceof JDialog) && !(parent instanceof JFrame)) {
			parent = parent.getParent();
		}
		return (Window)parent;
	}

	private void showDialog() {
		// Skips building when close has already run, leaving dialog null.
		if (!wasDisposed) {
			createDialog();
			dialog.pack();
			dialog.setSize(dlgWidth, dialog.getHeight());
			dialog.setLocationRelativeTo(parentComp);
		}
		// startShowLock and close share the monitor. If close completed first, the lock fails and
		// a dialog built just above is disposed instead of shown.
		if (startShowLock()) {
			dialog.setVisible(true);
		} else if (dialog != null) {
			dialog.dispose();
		}
	}

	private synchronized boolean startShowLock() {
		// Once close has run, isShowLocked is false, so this returns false and nothing is shown.
		if (!wasDisposed) {
			isShowLocked = true;
		}
		return isShowLocked;
	}

	private void close() {
		synchronized (this) {		// keep showDialog() separate

			// wait until the dialog has been shown before disposing it
			if (isShowLocked) {
				while (true)
				{
					try {
						if (!dialog.isShowing()) {
							Thread.sleep(100);
						}
						else {
							isShowLocked = false;
							break;
						}
					}
					catch (InterruptedException e) {
						Debug.traceException(e);
					}
				}
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dispose();
			}
			// Set even when nothing was showing, so a later showDialog neither builds nor shows a
			// dialog.
			wasDisposed = true;
		}
	}

	/**
	 * Perform the selected method and close the progress dialog.
	 */
	private class OpThread extends Thread
	{
		/**
		* Perform the selected method and close the progress dialog.
		*/
		public void run() {
			// execute the command and close the status dialog
			try {
				returnVal = mi.invoke();
			}
			catch (InvocationTargetException ite) {
				// Unwraps the invoked method's own exception; an Error is only printed when
				// tracing, and returnVal is left unchanged.
				Throwable te = ite.getTargetException();
				if (te instanceof Exception) {
					returnVal = te;
				}
				else {
					if (Debug.trace) {
						te.printStackTrace();
					}
				}
			}
			catch (Exception ex) {
				// Covers failures of the invocation itself, including a NullPointerException when
				// no MethodInvocation was set.
				returnVal = ex;
			}

			// last-ditch identification of illicit call from Swing thread
			if (SwingUtilities.isEventDispatchThread()) {
				Debug.trace("\n\n ** StatusMonitor.OpThread.run: this " +
							"will never happen ** \n");
				close();
				return;
			}

			// Wrap close() in a Runnable and invoke it on the AWT thread.
			// This allows close() to use Swing calls in any event.
			Runnable runnable = new Runnable() {
				public void run() {
					close();
				}
			};
			try {
				// close disposes Swing components, so it is queued on the event thread.
				SwingUtilities.invokeLater(runnable);
			}
			catch (Exception ex) {
				Debug.trace("StatusMonitor.OpThread.run: ex= " + ex);
				Debug.traceException(ex);
			}
		}
	}

	public void actionPerformed(ActionEvent ae)
	{
			// Only records the request; the dialog stays open until the operation notices the flag
			// and returns.
			didCancel = true;
	}

	// ------------------------ Class StatusGroup ------------------------------

	public class StatusGroup {
		public JLabel label;
		public JProgressBar progressBar;

		/**
		 * The label starts as a single space so it has text height when the dialog is packed
		 * before any status arrives.
		 */
		StatusGroup(int groupType) {
			if ((groupType & GROUP_TYPE_LABEL) > 0) {
				label = new JLabel(" ");
				label.setHorizontalAlignment(SwingConstants.CENTER);
			}
			if ((groupType & GROUP_TYPE_PROGRESS) > 0) {
				progressBar = new JProgressBar();
				progressBar.setStringPainted(true);
			}
		}
	}
}
