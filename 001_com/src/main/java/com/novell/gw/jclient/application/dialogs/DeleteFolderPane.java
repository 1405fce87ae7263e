/*
 * Modal panel asking whether to delete only a folder's items or the folders and their items, and
 * returning DELETE_ITEMS_ONLY, DELETE_FOLDERS_AND_ITEMS or DELETION_CANCELED. showDeleteDialog
 * builds the pane, wraps it in a modal JDialog through createDialog, blocks while it is visible,
 * then disposes it and returns returnValue. The OK and Cancel actions hide the dialog and set
 * returnValue, but only while parentDialog is set, and closing the window records a cancel.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class DeleteFolderPane extends OrientablePanel {
	private static Logger logger = Logger.getLogger(DeleteFolderPane.class);

	/**
	 * Return codes of showDeleteDialog; DELETION_CANCELED is also the starting value, so any way
	 * out without OK yields it.
	 */
	public final static int DELETE_ITEMS_ONLY = 0;
	public final static int DELETE_FOLDERS_AND_ITEMS = 1;
	public final static int DELETION_CANCELED = 2;

	private JButton btnOK;
	private JButton btnCancel;
	private JRadioButton rbItemsOnly;
	private JRadioButton rbItemsAndFolder;
	private ButtonGroup buttonGroup;

	/**
	 * Set only while the dialog is shown; the actions do nothing when it is null.
	 */
	private JDialog parentDialog;
	private int returnValue;

	protected DeleteFolderPane() throws HeadlessException {
		super();
		// The result is cancel until OK is pressed.
		this.returnValue = DELETION_CANCELED;
		buildUI();
	}

	private void buildUI() {
		btnOK = new JButton(new OKAction());
		btnCancel = new JButton(new CancelAction());
		rbItemsOnly = new JMnemonicRadioButton(StringResources.ITEMS_ONLY);
		// Items only is the preselected choice.
		rbItemsOnly.setSelected(true);
		rbItemsAndFolder = new JMnemonicRadioButton(StringResources.FOLDERS_AND_ITEMS);

		buttonGroup = new ButtonGroup();
		buttonGroup.add(rbItemsOnly);
		buttonGroup.add(rbItemsAndFolder);

		JPanel radioPanel = new OrientablePanel();
		radioPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), ' '
			+ StringResources.DELETE_OPTIONS + ' '));
		radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.PAGE_AXIS));
		radioPanel.add(rbItemsOnly);
		radioPanel.add(rbItemsAndFolder);

		JPanel buttonPanel = new OrientablePanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
		OS.addButtons(buttonPanel, btnOK, btnCancel);

		// The options panel spans two rows in column 0 and takes all the horizontal weight; OK and
		// Cancel stack at the top right of column 1.
		setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.weightx = 1.0;
		add(radioPanel, gridBagConstraints);

		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		add(btnOK, gridBagConstraints);

		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		add(btnCancel, gridBagConstraints);

		// when <ESC> is pressed - "Cancel"
		// <ENTER> is automatically mapped to default button "OK"
		btnCancel.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancel.getAction().actionPerformed(e);
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

//	***************************************** DIALOG ******************************************

	public static int showDeleteDialog(Component parentComp) {
		// The component must lie inside a window; createDialog throws otherwise.
		DeleteFolderPane pane = new DeleteFolderPane();

		JDialog dlg = pane.createDialog(parentComp, StringResources.DELETE_FOLDERS);
		// The pane is given its dialog before showing so its actions can hide it; setVisible
		// blocks because the dialog is modal.
		pane.setParentDialog(dlg);
		UIUtils.centerWindow(dlg, parentComp);
		dlg.pack();
		dlg.setVisible(true);
		// Cleared before dispose so the actions no longer reach the disposed dialog.
		pane.setParentDialog(null);
		dlg.dispose();

		// Example: choosing folders and items and pressing OK returns 1; pressing Escape or
		// closing the window returns 2.
		return pane.getValue();
	}

	private JDialog createDialog(Component parentComp, String title) {

		if (parentComp == null) {
			// A null parent is rejected with NullPointerException before its window is looked up.
			throw new NullPointerException();
		}

		Window window = ControlsUtils.getWindowForComponent(parentComp);

		if (window == null) {
			throw new IllegalArgumentException("Component without parent window passed.");
		}

		JDialog dialog = null;
		// The modal JDialog is owned by the parent's window, taken as a Frame if it is one and
		// otherwise cast to Dialog.
		if (window instanceof Frame) {
			dialog = new JDialog((Frame) window, title, true);
		}
		else {
			dialog = new JDialog((Dialog) window, title, true);
		}

		dialog.setContentPane(this);
		// Enter triggers OK through the root pane's default button.
		dialog.getRootPane().setDefaultButton(btnOK);
		dialog.addWindowListener(new WindowAdapter() {
			// Closing through the window frame records a cancel, as Escape does.
			public void windowClosing(WindowEvent evt) {
				returnValue = DELETION_CANCELED;
			}
		});
		return dialog;
	}

	private int getValue() {
		return returnValue;
	}

	private void setParentDialog(JDialog dialog) {
		this.parentDialog = dialog;
	}

//	********************************* ACTIONS **************************************

	private class OKAction extends AbstractAction {
		public OKAction() {
			super(StringResources.OK);
		}

		public void actionPerformed(ActionEvent event) {
			if (parentDialog != null) {
				parentDialog.hide();
				// Maps the selection to a code: items only gives 0, folders and items gives 1.
				returnValue = rbItemsOnly.isSelected() ? DELETE_ITEMS_ONLY : DELETE_FOLDERS_AND_ITEMS;
			}
		}
	}

	private class CancelAction extends AbstractAction {
		public CancelAction() {
			super(StringResources.CANCEL);
		}

		public void actionPerformed(ActionEvent event) {
			if (parentDialog != null) {
				parentDialog.hide();
				returnValue = DELETION_CANCELED;
			}
		}
	}

}
