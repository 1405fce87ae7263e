package com.novell.gw.admin.widgets;

import com.novell.gw.directory.GwCallBack;
import com.novell.gw.directory.GwDirContext;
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
import javax.swing.SwingUtilities;

/**
 * Puts up an interruptable, parameterized dialog window while running an
 * Operable instance in a worker thread. The dialog registers itself as the
 * GwCallBack of the directory context to display progress messages.
 *
 * @see Operable
 * @see GwCallBack
 */
public class CallBackDialog extends JDialog implements ActionListener, GwCallBack
{
	private static final long serialVersionUID = 1L;

	/**
	 * callBack message numbers are 1-based, so number n shows entry n-1, and the order here must
	 * match those numbers.
	 */
	private static final String[] MESSAGES =
	{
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
		RB.getString("IDS_ADM_CBC_SYNC_SYSTEM"),
		RB.getString("IDS_ADM_CBC_SYNC_IDOMAIN"),
		RB.getString("IDS_ADM_CBC_SYSTST_LINKS"),
		RB.getString("IDS_ADM_CBC_SYSTST_AGENTS"),
		RB.getString("IDS_ADM_CBC_SYSTST_EMAIL_ADDRS"),
		RB.getString("IDS_ADM_CBC_SYSTST_CLIENT"),
		RB.getString("IDS_ADM_CBC_SYSTST_COMPLETED"),
		RB.getString("IDS_ADM_CBC_SYNC_TAPP"),
		RB.getString("IDS_ADM_CBC_SYNC_LDAP_SERVER"),
		RB.getString("IDS_ADM_CBC_SYNC_LDAP_SERVER_ASSOC"),
		RB.getString("IDS_ADM_CBC_SYNC_ACCESS_CONTROL")
	};

	private JLabel opLabel;				// describes the operation in progress
	private JLabel contextLabel;		// describes the context in the operation
	private JLabel dataLabel;			// dataLabel is for bytes completed etc.
	private JButton cancelButton;
	/**
	 * These are volatile because the worker thread reads them in callBack while the event thread
	 * sets them.
	 */
	private volatile boolean isShowLocked = false;	// true when window force shown and can't be disposed
	private volatile boolean wasDisposed = false;
	/**
	 * This stays 0 until Cancel is pressed and is handed back through callBack so the operation
	 * can stop.
	 */
	private int userStatus = 0;
	private Object returnVal;			// the result of the Operable
	private Operable operable;
	private Object args;
	private GwDirContext ictx;
	/**
	 * @param frame the parent frame
	 * @param sOpText the description of the operation to be undertaken.
	 * @param ictx the directory context that the Operable will operate on.
	 * @param operable the Operable to be run.
	 */
	public CallBackDialog(Frame frame, String sOpText, GwDirContext ictx, Operable operable)
	{
		this(frame, sOpText, ictx, operable, null);
	}

	/**
	 * @param frame the parent frame
     * @param sOpText the description of the operation to be undertaken.
	 * @param ictx the directory context that the Operable will operate on.
	 * @param operable the Operable to be run.
	 * @param args the arguments to be passed to the operable
	 */
	public CallBackDialog(Frame frame, String sOpText, GwDirContext ictx, Operable operable, Object args)
	{
		// The dialog is modal, so setVisible(true) in doShow blocks the caller until dispose.
		super(frame, RB.getString("PleaseWait"), true);
		this.ictx = ictx;
		this.operable = operable;
		this.args = args;
		init();
		setOperationText(sOpText);
	}

	/**
	 * @param dlg the parent dialog
     * @param sOpText the description of the operation to be undertaken.
	 * @param ictx the directory context that the Operable will operate on.
	 * @param operable the Operable to be run.
	 */
	public CallBackDialog(JDialog dlg, String sOpText, GwDirContext ictx, Operable operable)
	{
		this(dlg, sOpText, ictx, operable, null);
	}

	/**
	 * @param dlg the parent dialog.
	 * @param sOpText the description of the operation to be undertaken.
	 * @param ictx the directory context that the Operable will operate on.
	 * @param operable the Operable to be run.
	 * @param args the arguments to be passed to the operable
	 */
	public CallBackDialog(JDialog dlg, String sOpText, GwDirContext ictx, Operable operable, Object args)
	{
		super(dlg, RB.getString("PleaseWait"), true);
		this.ictx = ictx;
		this.operable = operable;
		this.args = args;
		init();
		setOperationText(sOpText);
	}

	/**
	 * Initialize the dialog.
	 *
	 */
	public void init()
	{
		initComponents();

		pack();
		// The fixed size overrides the packed size.
		setSize(300,175);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Initialize the Components.
	 */
	public void initComponents()
	{
		GridBagConstraints gridBagConstraints;		// Used to control layout

		Container c = getContentPane();				// content pane
		c.setLayout(new GridBagLayout());

		JPanel p = new JPanel();					// panel contains labels
		p.setLayout(new GridLayout(4,1));

		opLabel = new JLabel();						// line 1 of labels
		opLabel.setHorizontalAlignment(SwingConstants.CENTER);
		p.add(opLabel);

		p.add(new JLabel());						// put in a blank line

		contextLabel = new JLabel();
		contextLabel.setHorizontalAlignment(SwingConstants.CENTER);
		p.add(contextLabel);

		dataLabel = new JLabel();
		dataLabel.setHorizontalAlignment(SwingConstants.CENTER);
		p.add(dataLabel);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		c.add(p, gridBagConstraints);

		cancelButton = new JButton();
		Loc.setText(cancelButton, RB.getString("cancelKey")); //NOI18N

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.SOUTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		c.add(cancelButton, gridBagConstraints);

		cancelButton.addActionListener(this);
	}

	/**
	 * Set the parameters of the operation.
	 *
	 * @param args the parameters.
	 */
	public void setOpParameters(Object args)
	{
		this.args = args;
	}

	/**
	 * Show the window delayed by 250 milliseconds.
	 *
	 */
	public void showDelayed()
	{
		// The worker must start before the modal show, which blocks this thread until the dialog
		// is closed.
		new OpThread().start();

		// wait for 250 msecs (or so) and show the window
		try { Thread.sleep(250); }
		catch (InterruptedException ex)
		{
			Debug.traceException(ex);
		}

		// An interrupted sleep only shortens the delay; if the operation already finished, dispose
		// has set wasDisposed and doShow shows nothing.
		doShow();
	}

	/**
	 * Show the window immediately.
	 *
	 */
	public void showImmediately()
	{
		new OpThread().start();
		doShow();
	}

	/**
	 * Does the real actual window display (show)
	 */
	private void doShow()
	{
		if (startShowLock())
		{
			// Don't show window if we are CLOSING
			setVisible(true);
		}
	}

	/* Synchronize setting of the showing lock */
	private synchronized boolean startShowLock()
	{
		// Once disposed, the lock is never taken, and the false return keeps a finished operation
		// from opening a modal dialog that nothing would close.
		if (!wasDisposed)
		{
			isShowLocked = true;
		}
		return isShowLocked;
	}

	/**
	 * Override the dispose method to wait for the window to
	 * be visibile before closing (disposing) it. Once it's
	 * been disposed of flag that it was; this is used in
	 * callBack method and other places where synchonization
	 * is validated.
	 *
	 */
	@Override
	public void dispose()
	{
		// This is set before taking the lock so that callBack stops updating labels at once.
		wasDisposed = true;

		synchronized (this)
		{
			if (isShowLocked)
			{
			  // If a show is pending, wait until the dialog is really on screen; disposing earlier
			  // would let the later setVisible(true) block with no one left to close it. The wait
			  // polls every 100 ms, holds the monitor and ignores interrupts.
			  for(;;)		// loop until it is really showing
			    {
			      try
			      {
					if (isShowing())
					{
						isShowLocked = false;
				        break;
					}
					Thread.sleep(100);
			      }
			      catch (InterruptedException ex)
			      { // ignore
					Debug.traceException(ex);
				  }
			    }
			}

			// Small window of possibility existed where operation completed and
			// dialog cleaned up, yet we still got here, should protect ourselves
			if (isShowing())
			{
				Debug.trace("CallBackDialog.dispose: calling super.dispose()");
				super.dispose();
			}
		}
	}

	/**
	 * Set the text describing the operation.
	 *
	 * @param text the text describing the operation.
	 */
	public void setOperationText(String text)
	{
		opLabel.setText(text);
	}

	/**
	 * Returns the value determined by the Operable's doOperation method.
	 *
	 * @return Object the Operable's return value.
	 */
	public Object getReturnVal()
	{
		return returnVal;
	}

	@Override
	protected void processWindowEvent (WindowEvent we)
	{
        // The dialog can be closed only through dispose, when the operation ends.
        if (we.getID() == WindowEvent.WINDOW_CLOSING)
		{
		    // user tried to close the dialog... ignore
		    return;
	    }

		super.processWindowEvent(we);
	}

	/**
	 * Handle action notifications.
	 *
	 * @param evt ActionEvent notifying the class of a user's action.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// This only records the request; the operation sees it on its next callBack, and the
		// dialog stays open until the operation returns.
		userStatus = 53539;	// cancelled by the user
	}

	/**
	 * @see GwCallBack#getStatus
	 */
	public int getStatus()
	{
		return userStatus;
	}

	/**
	 * DirClient calls this method to announce progress and to retrieve the
	 * cancellation status.
	 *
	 * @param gwStatus a set of bitflags that indicate current status.
	 * @param nInd the message index.
	 * @param szInfo additional message information.
	 *
	 * @return int the cancellation status.
	 *
	 * @see GwCallBack#callBack(int, int, String)
	 */
	public int callBack(int gwStatus, int nInd, String szInfo)
	{
		// Handle the case where we are in the midst of operation when window is closed (disposed)
		if (!wasDisposed)
		{
			// low byte 100: a progress report
			if ((gwStatus & 0xff) == 100)
			{
				if ((gwStatus & 0x4000) > 0)	// operation can be cancelled
				{
					cancelButton.setEnabled(true);
				}
				else
				{
					if ((gwStatus & 0x8000) > 0)	// operation can't be cancelled
					{
						cancelButton.setEnabled(false);
					}
				}

				// Indexes out of range, including 0, leave the context label unchanged.
				if (nInd > 0  && nInd <= MESSAGES.length)
				{
					contextLabel.setText(MESSAGES[nInd - 1]);
				}
			}
			// szInfo is shown on every call, not only on progress reports.
			dataLabel.setText(szInfo);
			return userStatus;
		}
		else
		{
			Debug.trace("callBack is disposed. DO NOT DISPLAY");
			// After dispose this returns 0 whatever the user pressed.
			return 0;
		}
	}

	/* Inner class used to do the actual operational work */
	private class OpThread extends Thread
	{
		@Override
		public void run()
		{
			// Progress callbacks go to this dialog for the duration of the operation and are
			// switched off after the close is scheduled.
			ictx.callBacksOn(CallBackDialog.this);
			try
			{
				returnVal = operable.doOperation(args);
			}
			finally
			{
				if (SwingUtilities.isEventDispatchThread())
				{
					Debug.trace("\n\n ** CallBackDialog.OpThread.run: this will never happen ** \n");
					CallBackDialog.this.dispose();
				}
				else
				{
					// This closes the window
					Runnable close = new Runnable()
					{
						public void run()
						{
							// Dispose runs on the event thread, where it polls isShowing and calls
							// super.dispose.
							CallBackDialog.this.dispose();
						}
					};

					try
					{
						SwingUtilities.invokeLater(close);
					}
					catch (Exception ex)
					{
						Debug.trace("CallBackDialog.OpThread.run: ex= " + ex);
						Debug.traceException(ex);
					}
				}

				ictx.callBacksOff();
			}
		}
	}
}
