/*
 * Shows a small status window over the splash screen while a rebuild runs: a two-line read-only
 * status text, a gray processing label above an indeterminate progress bar, and a Cancel button.
 * setStatusText, showMe and hideMe may be called from any thread; off the Event Dispatch Thread
 * they queue their work with invokeLater. Cancel only records a flag under syncObject and updates
 * the label and the button, so the code doing the rebuild has to poll isCancelPressed and react on
 * its own. The window's close button does nothing, which leaves Cancel as the only control the
 * user has.
 */
package com.novell.gw.jclient.application.dialogs.login;

import com.novell.gw.jclient.application.GWSplash;
import com.novell.gw.jclient.application.controls.IconedDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class RebuildStatusDialog extends IconedDialog {
	private GWTextArea taStatusText;
	private JLabel lblProcessing;
	private JButton btnCancel = new OrientableButton(new CancelAction());
	/**
	 * Written on the Event Dispatch Thread by the Cancel action and read by whichever thread polls
	 * isCancelPressed; both accesses lock syncObject.
	 */
	private boolean cancelPressed = false;

	private Object syncObject = new Object(); // synchronization for the
	// "this.cancelPressed" member

	public RebuildStatusDialog() {
		super(GWSplash.getInstance()); // owned by the splash screen
		setTitle(StringResources.NOVELL_GROUPWISE_STARTUP);
		buildUI();
	}

	private void buildUI() {
		JPanel panContentPane = (JPanel) getContentPane();
		panContentPane.removeAll();
		panContentPane.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// Two rows by 35 columns sets the preferred size that pack uses for the status area.
		this.taStatusText = new GWTextArea(2, 35);
		taStatusText.setShowCopyPastePopup(false);
		taStatusText.setEditable(false);
		gbc.gridy = 0;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panContentPane.add(this.taStatusText, gbc);

		gbc.gridy++;
		panContentPane.add(this.getProcessingPanel(), gbc);

		gbc.gridy++;
		gbc.weightx = 0.0;
		// The Cancel row takes all spare height and anchors to the top, so the button stays just
		// under the progress area when the dialog grows.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTH;
		panContentPane.add(this.btnCancel, gbc);

		pack();

		// disable the dialog's close button
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	}

	private JPanel getProcessingPanel() {
		this.lblProcessing = new OrientableLabel(StringResources.REBUILDING_D,
				SwingConstants.CENTER);
		this.lblProcessing.setForeground(Color.GRAY);

		JProgressBar pbProgressBar = new JProgressBar();
		// The bar carries no value; it animates continuously until the dialog is hidden.
		pbProgressBar.setIndeterminate(true);
		JPanel panProcessing = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		panProcessing.add(this.lblProcessing, gbc);
		gbc.gridy++;
		panProcessing.add(pbProgressBar, gbc);

		return panProcessing;
	}

	public void setStatusText(final String theStatusText) {
		// non-Event Dispatch Thread safe
		if (SwingUtilities.isEventDispatchThread()) {
			doSetStatusText(theStatusText);
		} else {
			// Queued calls run later in the order they were submitted, so after a quick run of
			// updates the last text is the one shown.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					doSetStatusText(theStatusText);
				}
			});
		}
	}

	private void doSetStatusText(final String theStatusText) {
		this.taStatusText.setText(theStatusText);
	}

	private void setCancelPressed(boolean b) {
		synchronized (this.syncObject) {
			this.cancelPressed = b;
			// Called from the Cancel action on the Event Dispatch Thread, so the label and button
			// are changed on that thread; disabling the button blocks any further presses.
			this.lblProcessing.setText(StringResources.CANCELING_D);
			this.btnCancel.setEnabled(false);
		}
	}

	public boolean isCancelPressed() {
		synchronized (this.syncObject) {
			return this.cancelPressed;
		}
	}

	public void showMe() {
		// non-Event Dispatch Thread safe
		if (SwingUtilities.isEventDispatchThread()) {
			// Centers the dialog on screen with a null relative component before showing it.
			doShowMe();
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					doShowMe();
				}
			});
		}
	}

	private void doShowMe() {
		// position the dialog in the center of the screen
		setLocationRelativeTo(null);

		setVisible(true);
	}

	public void hideMe() {
		// non-Event Dispatch Thread safe
		if (SwingUtilities.isEventDispatchThread()) {
			setVisible(false);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					setVisible(false);
				}
			});
		}
	}

	private class CancelAction extends AbstractAction {
		public CancelAction() {
			super(StringResources.CANCEL);
		}

		public void actionPerformed(ActionEvent e) {
			setCancelPressed(true);
		}

	}

	/**
	 * Standalone run of the dialog with test strings; buildUI has already set the close operation,
	 * so the repeat here changes nothing.
	 */
	public static void main(String[] args) {
		StringResources.initTestStringResources();
		RebuildStatusDialog rebuildDialog = new RebuildStatusDialog();
		rebuildDialog.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		rebuildDialog.showMe();
	}
}
