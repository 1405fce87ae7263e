/*
 * Shows mailbox backup progress in a way that a worker thread can drive from outside the event
 * dispatch thread. setProgressString, setProgress, showMe and hideMe each do their Swing work
 * directly when already on that thread and otherwise queue it with invokeLater, so queued updates
 * apply in call order. The Cancel button records a flag under syncObject and hides the window;
 * other threads read that flag back through isCancelPressed.
 */
package com.novell.gw.jclient.application.dialogs.backup;

import com.novell.gw.jclient.application.controls.IconedDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class BackupProgressDialog extends IconedDialog {
	
	private JLabel lbProgress;
	private JProgressBar pbBackup;
	private JButton btnCancel;
	
	/**
	 * The flag is written on the event dispatch thread by Cancel and read from other threads; both
	 * sides lock syncObject, so a read sees the latest write. The shown code only ever sets it to
	 * true, so once cancelled it stays cancelled.
	 */
	private boolean cancelPressed;
	private Object syncObject;
	
	
	public BackupProgressDialog() {
		super();
		lbProgress = new OrientableLabel(" ");
		pbBackup = new JProgressBar();
		btnCancel = new OrientableButton(new CancelAction());
		
		syncObject = new Object();
		cancelPressed = false;

		setTitle(StringResources.GROUPWISE_MAILBOX_BACKUP);
		
		buildUI();		
	}
		
	private void buildUI() {
		JPanel mainPanel = (JPanel) getContentPane();
		mainPanel.removeAll();
		mainPanel.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 0;		
		gbc.insets = new Insets(5, 5, 5, 5);		
		JLabel lbText = new OrientableLabel(StringResources.MAILBOX_BACKUP_IN_PROGRESS_D);
		mainPanel.add(lbText, gbc);

		gbc.gridy = 1;		
		mainPanel.add(lbProgress, gbc);

		gbc.gridy = 2;		
		gbc.fill = GridBagConstraints.HORIZONTAL;	
		gbc.weightx = 1.0;	
		mainPanel.add(pbBackup, gbc);

		gbc.gridy = 3;
		gbc.weightx = 0.0;	
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTH;
		mainPanel.add(btnCancel, gbc);
		
		pack();
		
		// With the window close button doing nothing, Cancel is the only way a user can dismiss
		// the dialog, so every user dismissal also sets the cancel flag.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	public void setProgressString(final String theProgressString){
		if (SwingUtilities.isEventDispatchThread()){
			doSetProgressString(theProgressString);
		} else {
			SwingUtilities.invokeLater(new Runnable() {				
				public void run() {
					doSetProgressString(theProgressString);
				}
			});			
		}
	}
	
	private void doSetProgressString(String theProgressString) {
		lbProgress.setText(theProgressString);
	}

	
	/**
	 * The bar keeps JProgressBar's default range of 0 to 100, so a value of 45 shows as 45
	 * percent.
	 */
	public void setProgress(final int theProgress){
		if (SwingUtilities.isEventDispatchThread()){
			doSetProgress(theProgress);
		} else {
			SwingUtilities.invokeLater(new Runnable() {				
				public void run() {
					doSetProgress(theProgress);
				}
			});			
		}
	}

	private void doSetProgress(int theProgress) {
		pbBackup.setValue(theProgress);
	}

	private void setCancelPressed(boolean flag){
		synchronized (syncObject) {
			this.cancelPressed = flag;
		}
	}
	
	public boolean isCancelPressed(){
		boolean cancelPressed = false;
		
		synchronized (syncObject) {
			cancelPressed = this.cancelPressed;
		}
		
		return cancelPressed;
	}
	
	private class CancelAction extends AbstractAction {
		public CancelAction(){
			super(StringResources.CANCEL);
		}
		
		public void actionPerformed(ActionEvent e) {
			setCancelPressed(true);
			// This only hides the window; the flag stays set for isCancelPressed to report.
			BackupProgressDialog.this.setVisible(false);
		}		
	}
	
	
	public void showMe() {
		if (SwingUtilities.isEventDispatchThread()){
			doShowMe();
		} else {
			SwingUtilities.invokeLater(new Runnable() {				
				public void run() {
					doShowMe();
				}
			});			
		}
	}
		
	/**
	 * With a null argument the dialog is centred on the screen rather than on an owner.
	 */
	private void doShowMe() {
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	public void hideMe(){
		if (SwingUtilities.isEventDispatchThread()){
			setVisible(false);
		} else {
			SwingUtilities.invokeLater(new Runnable() {				
				public void run() {
					setVisible(false);
				}
			});
		}
	}

	public static void main(String[] args) {
		StringResources.initTestStringResources();
		
		BackupProgressDialog bpd = new BackupProgressDialog();
		// Replaces the do-nothing close set in buildUI, so closing it ends this stand-alone run.
		bpd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		bpd.showMe();
	}
}
