/*
 * Shows a modal progress window while a check runs on a worker thread, and serves as that check's
 * callback target. OpThread registers the dialog with the options object from CheckApp, runs the
 * check, stores its result code in returnVal, then turns the Stop button into Close. Each callBack
 * either sets one of eight status labels, changes the shared reply code, or queues a log line that
 * LogUpdater appends on the event thread. The show-lock flags let dispose and the show methods run
 * in either order without showing a dialog that was already disposed.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.gw.directory.GwCallBack;
import com.novell.gw.directory.GwDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Operable;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
  * 
  * Progress dialog for a running check; status fields and log lines arrive through callBack by message id.
  * 
  */

public class CallBackDialog extends JDialog implements ActionListener, GwCallBack
{
	/**
	 * Reply codes handed back from callBack: 1 after a Stop or Close click or a finished run, 2
	 * after a Stats click.
	 */
	static private final int CK_CANCEL_REQUEST  = 1;
	static private final int CK_STATS_REQUEST   = 2;

	/**
	 * Message ids read in callBack: 1 to 8 pick a status label, 9 and 10 set the reply code, and 0
	 * or any other id falls through to the log.
	 */
	static private final int CK_FIELD_NULL = 0;
	static private final int CK_FIELD_UL_LABEL = 1;
	static private final int CK_FIELD_UL_VALUE = 2;
	static private final int CK_FIELD_LL_LABEL = 3;
	static private final int CK_FIELD_LL_VALUE = 4;
	static private final int CK_FIELD_UR_LABEL = 5;
	static private final int CK_FIELD_UR_VALUE = 6;
	static private final int CK_FIELD_LR_LABEL = 7;
	static private final int CK_FIELD_LR_VALUE = 8;
	static private final int CK_PROCESSING_DONE = 9;
	static private final int CK_PROCESSING_RESET = 10;

	/**
	 * Sticky reply returned from every callBack until a button, a DONE or RESET message, or an
	 * exception changes it.
	 */
	private int returnAction = CK_FIELD_NULL;

	/**
	 * Label and value pairs fill the 2 by 4 status grid row by row: UL, ULV, UR, URV on top, then
	 * LL, LLV, LR, LRV below.
	 */
	private JLabel labelUL;
	private JLabel labelULV;
	private JLabel labelUR;
	private JLabel labelURV;
	private JLabel labelLL;
	private JLabel labelLLV;
	private JLabel labelLR;
	private JLabel labelLRV;
	private JTextArea mainTA;
	private JButton closeBtn;
	private JButton statsBtn;

	/**
	 * Handshake between doShow and dispose: isShowLocked marks a show in progress, and wasDisposed
	 * stops any later show.
	 */
	private volatile boolean isShowLocked = false;
	private volatile boolean wasDisposed = false;

	/**
	 * Written by the worker thread after the run ends and read through getReturnVal; volatile so
	 * the reading thread sees the stored Integer.
	 */
	private volatile Object returnVal;
	private Operable operable;
	private Object args;
	private GwDirContext ictx;
	private CheckApp ckApp;
	private LogUpdater updater = new LogUpdater();

	public CallBackDialog(CheckApp ckApp, JFrame parent, String title, Operable operable)
	{
		super(parent, title, true);
		this.ckApp = ckApp;
		this.operable = operable;

		initComponents();
		pack();

		// The fixed size replaces the size pack computed.
		setSize(600, 500);
		setLocationRelativeTo(parent);
	}

	private void initComponents()
	{
		// Eight-space placeholders give each grid cell some width before any status text arrives.
		labelUL = new JLabel("        ");
		labelULV = new JLabel("        ");
		labelUR = new JLabel("        ");
		labelURV = new JLabel("        ");
		labelLL = new JLabel("        ");
		labelLLV = new JLabel("        ");
		labelLR = new JLabel("        ");
		labelLRV = new JLabel("        ");
		mainTA = new JTextArea();
		mainTA.setEditable(false);
		// Both buttons report to actionPerformed; closeBtn starts with the Stop label and OpThread
		// relabels it Close.
		closeBtn = Resource.getButton("StopKey");
		closeBtn.addActionListener(this);
		statsBtn = Resource.getButton("StatsKey");
		statsBtn.addActionListener(this);

		JPanel tmpPanel1 = Misc.getPanel(new GridLayout(2, 4));
		tmpPanel1.setBorder(new TitledBorder(Resource.getString("csStatus")));
		tmpPanel1.add(labelUL);
		tmpPanel1.add(labelULV);
		tmpPanel1.add(labelUR);
		tmpPanel1.add(labelURV);
		tmpPanel1.add(labelLL);
		tmpPanel1.add(labelLLV);
		tmpPanel1.add(labelLR);
		tmpPanel1.add(labelLRV);

		JPanel mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 10, 0);

		c.gridx = 0;
		c.gridy = 0;
		mainPanel.add(tmpPanel1, c);

		c.gridy = 1;
		// Only the log row carries weight, so extra height and width go to the scrolling text
		// area.
		c.weighty = 1.0;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		mainPanel.add(new JScrollPane(mainTA), c);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		buttonPanel.add(closeBtn);
		buttonPanel.add(Misc.getBoxHorizontalSpacing(8));
		buttonPanel.add(statsBtn);

		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.SOUTHEAST;
		c.gridy = 2;
		mainPanel.add(buttonPanel, c);

		Container contentPane = getContentPane();
		// A 1 by 1 grid stretches mainPanel over the whole content pane.
		contentPane.setLayout(new GridLayout(1, 1));
		contentPane.add(mainPanel);
	}

	public void setOpParameters(Object args)
	{
		this.args = args;
	}

	public void showDelayed()
	{
		// The worker starts before showing because show blocks this thread until the modal dialog
		// closes.
		Thread t = new OpThread(this);
		t.start();
		try
		{
			// Waits 250 ms before showing; if dispose has finished by then, startShowLock refuses
			// and the dialog never appears.
			Thread.currentThread().sleep(250);
		}
		catch (InterruptedException e)
		{
            Debug.traceException(e);
		}
		doShow();
	}

	public void showImmediately()
	{
		Thread t = new OpThread(this);
		t.start();
		doShow();
	}

	private void doShow()
	{
		// For this modal dialog show blocks, so doShow returns only once the dialog is closed.
		if (startShowLock())
		{
			show();
		}
	}

	// something else can start processing after this, but something cannot show after this.
	private synchronized boolean startShowLock()
	{
		// Once dispose has set wasDisposed the lock is not taken, and the false result tells
		// doShow to skip show.
		if (!wasDisposed)
		{
			isShowLocked = true;
		}
		return isShowLocked;
	}

	public void dispose()
	{
		synchronized (this)
		{
			// While a show is under way, this polls every 100 ms, holding the monitor, until the
			// window is really visible, so the dispose below closes a window on screen; interrupts
			// are logged and the wait goes on.
			if (isShowLocked)
			{
				while (true)
				{
					try
					{
						if (isShowing())
						{
							// release
							isShowLocked = false;
							break;
						}
						else
						{
							Thread.sleep(100);
						}
					}
					catch (InterruptedException e)
					{
                      Debug.traceException(e);
					}
				}
			}
			// A dialog that never became visible is not disposed here, only marked by wasDisposed
			// so it cannot be shown later.
			if (isShowing())
			{
				Debug.trace("CallBackDialog.dispose: calling super.dispose()");
				super.dispose();
			}
			wasDisposed = true;
		}
	}

	public Object getReturnVal()
	{
		return returnVal;
	}

	protected void processWindowEvent(WindowEvent we)
	{
		// Swallowing WINDOW_CLOSING disables the title-bar close, so the dialog closes only
		// through the Close button path.
		if (we.getID() == WindowEvent.WINDOW_CLOSING)
		{
			return;
		}
		super.processWindowEvent(we);
	}

	//----------------- action methods ------------------------------------
	public void actionPerformed(ActionEvent ae)
	{
		Object source = ae.getSource();
		if (source == closeBtn)
		{
			Debug.trace("CallBackDialog.actionPerformed: CK_CANCEL_REQUEST");
			// Stop sets the cancel reply, which the next callBack hands back to the running check.
			returnAction = CK_CANCEL_REQUEST;

			String closeStr = Loc.removeHotChar(Resource.getString("CloseKey"));
			// The button reads Close only after OpThread has relabelled it at the end of the run;
			// then the click also disposes the dialog, deferred to the event thread.
			if (closeBtn.getText().equals(closeStr))
			{
				Runnable dispose = new Runnable()
				{
					public void run()
					{
						dispose();
					}
				};

				try
				{
					SwingUtilities.invokeLater(dispose);
				}
				catch (Exception e)
				{
					Debug.trace("CallBackDialog.OpThread.run: ex= " + e);
					Debug.traceException(e);
				}
			}
		}
		else if (source == statsBtn)
		{
			Debug.trace("CallBackDialog.actionPerformed: CK_STATS_REQUEST");
			// The stats reply stays in effect until a later click or message changes it.
			returnAction = CK_STATS_REQUEST;
		}
		else
		{
			Debug.traceDlg("CallBackDialog.actionPerformed: no action for " + source);
		}
	}

	//----------------- interface methods ------------------------------------
	// GwCallBack implementation
	public int callBack(int callbackMsg, int msgID,	String displayMsg)
	{
		Debug.trace("CallBackDialog.callBack: callBacktype= " + callbackMsg);
		Debug.trace("               msgId= " + msgID);
		Debug.trace("               msgStr= " + displayMsg);
		try
		{
			// Dispatch is on msgID, and callbackMsg is only traced; a call with msgID 4 and text
			// "12" sets labelLLV to 12 and returns the current reply.
			switch (msgID)
			{
				case CK_FIELD_UL_LABEL:
					labelUL.setText(displayMsg);
					break;

				case CK_FIELD_UL_VALUE:
					labelULV.setText(displayMsg);
					break;

				case CK_FIELD_LL_LABEL:
					labelLL.setText(displayMsg);
					break;

				case CK_FIELD_LL_VALUE:
					labelLLV.setText(displayMsg);
					break;

				case CK_FIELD_UR_LABEL:
					labelUR.setText(displayMsg);
					break;

				case CK_FIELD_UR_VALUE:
					labelURV.setText(displayMsg);
					break;

				case CK_FIELD_LR_LABEL:
					labelLR.setText(displayMsg);
					break;

				case CK_FIELD_LR_VALUE:
					labelLRV.setText(displayMsg);
					break;

				case CK_PROCESSING_DONE:
					returnAction = CK_CANCEL_REQUEST;
					break;

				case CK_PROCESSING_RESET:
					returnAction = CK_FIELD_NULL;
					break;

				default:
					// append returns the earlier pending flag, so only the first line after a
					// flush schedules the updater, and later lines join the same buffer until it
					// runs.
					if (!updater.append(displayMsg + "\n"))
					{
						SwingUtilities.invokeLater(updater);
					}
					break;
			}
		}
		catch (Exception e)
		{
			// Any failure while handling a message turns the reply into a cancel request.
			Debug.trace("CallBackDialog.callBack: ex= " + e);
			Debug.traceException(e);
			returnAction = CK_CANCEL_REQUEST;
		}

		Debug.trace("CallBackDialog.callBack: returning returnAction= " + returnAction);
		return returnAction;
	}

	//-------------------- LogUpdater class - collects log lines and appends them on the event thread --------------------
	private class LogUpdater implements Runnable
	{
		/**
		 * pending is true while a run is queued, and buffer holds lines not yet shown; both are
		 * guarded by this object's monitor, shared by run and append.
		 */
		boolean pending = false;
		StringBuffer buffer = new StringBuffer();

		public synchronized void run()
		{
			// 50k buffer
			final int MAX_LENGTH = 50000;
			try
			{
				Document doc = mainTA.getDocument();
				int docLen = doc.getLength();
				int appLen = buffer.length();
				// Trims the oldest text so the document stays near 50000 chars: with 49990 shown
				// and 30 queued, margin is 20 and the first 20 chars go; if the queued text alone
				// is longer, the whole document is cleared and the text still goes in whole.
				int margin = (docLen + appLen) - MAX_LENGTH;
				if (docLen > 0 && appLen > 0 && margin > 0)
				{
					doc.remove(0, Math.min(margin, docLen));
				}

				// append to the document
				doc.insertString(doc.getLength(), buffer.toString(), null);
				// Moving the caret to the end scrolls the area to the newest line.
				mainTA.setCaretPosition(mainTA.getText().length());
				// A fresh buffer and a cleared flag let the next append schedule a new run.
				buffer = new StringBuffer();
				pending = false;
			}
			catch (BadLocationException ex)
			{
				ex.printStackTrace();
			}
		}

		public synchronized boolean append(String s)
		{
			boolean p = pending;
			buffer.append(s);
			pending = true;
			return p;
		}
	} // LogUpdater

	private static class OpThread extends Thread
	{
		private final CallBackDialog dialog;

		private OpThread(CallBackDialog dialog)
		{
			this.dialog = dialog;
		}

		public void run()
		{
			// Registers the dialog as callback target; runStandalone then blocks this thread until
			// the check ends.
			GlueObject myChkOpts = dialog.ckApp.getMyChkOpts();
			myChkOpts.gwCheckCallBacksOn(dialog);
			Debug.trace("run standalone start");
			int rc = myChkOpts.runStandalone(false);
			Debug.trace("run standalone end, rc = " + rc + ", hex = 0x" + Integer.toHexString(rc));
			dialog.returnVal = new Integer(rc);

			// After the run the Stop button becomes Close, so a later click disposes the dialog,
			// and Stats is turned off.
			Loc.setText(dialog.closeBtn, Resource.getString("CloseKey"));
			dialog.statsBtn.setEnabled(false);

			myChkOpts.gwCheckCallBacksOff();

			// in batch mode, press the close button now so the dialog closes by itself
			//
			if (dialog.ckApp.getBatchMode())
			{
				// In batch mode the programmatic click reaches actionPerformed with the Close
				// label and disposes the dialog without user input.
				dialog.closeBtn.doClick();
			}
		}
	}
}
