/*
 * Collects the directory a mailbox backup is written to and a do-not-prompt flag, in a modal
 * dialog whose OK button stays disabled while the path field is empty. The constructor lays out
 * the controls and seeds the path. Only then does it attach a document listener, so every later
 * edit, typed or set by the folder picker, re-runs checkFilePath. On OK, performOkAction checks
 * the path on disk and passes only existing or newly created directories on to the base dialog's
 * OK handling. Callers read getBackupToPath and doNotPrompt after the dialog has closed.
 */
package com.novell.gw.jclient.application.dialogs.backup;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class BackupMailBoxDialog extends GWDialog {

	private JTextField			tfFilePath;
	private JCheckBox			cbPrompt;


	public BackupMailBoxDialog(JFrame parent, String backupToPath) {
		super(parent);
		tfFilePath = new GWTextField();
		cbPrompt = new JMnemonicCheckBox(StringResources.DO_NOT_PROMPT_BEFORE_PERFORMING_BACKUP);
		setModal(true);
		setTitle(StringResources.GROUPWISE_MAILBOX_BACKUP);

		buildUI();

		// The path is set before the listener is attached, so this setText fires no event; the
		// explicit checkFilePath call sets the initial OK state instead, e.g. an empty seed leaves
		// OK disabled.
		tfFilePath.setText(backupToPath);
		tfFilePath.getDocument().addDocumentListener(new CurrentDocumentListener());
		checkFilePath();
	}
	
	private void buildUI() {
		JPanel mainPanel = (JPanel) getContentPane();
		mainPanel.removeAll();
		mainPanel.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.insets.bottom = 5;
		JLabel lbText = new JMnemonicLabel(StringResources.DIRECTORY, tfFilePath);
		mainPanel.add(lbText, gbc);

		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(tfFilePath, gbc);

		gbc.gridx = 2;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.LINE_END;
		gbc.fill = GridBagConstraints.NONE;
		// A zero left inset puts the folder button right against the text field; because the same
		// constraints object is reused, the later rows keep this inset too.
		gbc.insets.left = 0;
		JButton tbbSelFolder = new ToolBarButton(new SelectFolderAction());
		// The folder button takes the text field's preferred height but keeps its own width, so it
		// lines up with the field in the same row.
		int height = tfFilePath.getPreferredSize().height; 
		int width = tbbSelFolder.getPreferredSize().width; 
		tbbSelFolder.setPreferredSize(new Dimension(width, height));
		GWToolBar toolBar = new GWToolBar();
		toolBar.add(tbbSelFolder);
		toolBar.setBorder(null);
		mainPanel.add(toolBar, gbc);

		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = 3;
		mainPanel.add(cbPrompt, gbc);

		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		// Vertical weight gives any extra height to the button row, and FIRST_LINE_END keeps the
		// buttons in its top-right corner.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.FIRST_LINE_END;
		gbc.gridwidth = 3;
		gbc.insets.right = 0;
		mainPanel.add(buildButtonsPane(), gbc);

		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	}

	public String getBackupToPath(){
		return tfFilePath.getText();
	}

	public boolean doNotPrompt(){
		return cbPrompt.isSelected(); 
	}

	private Container buildButtonsPane() {
		JPanel panButtons = new OrientablePanel();
		OS.addButtons(panButtons, btnOK, btnCancel);
		return panButtons;
	}

	/**
	 * Only null or empty text disables OK; text of spaces counts as a path here and is left to
	 * performOkAction.
	 */
	private void checkFilePath(){
		String filePath = tfFilePath.getText();
		btnOK.setEnabled(filePath != null && !filePath.equals(""));
	}

	@Override
	protected void performOkAction() {		
		String filePath = tfFilePath.getText();
		File selFolder = new File(filePath);

		// There are three outcomes: a missing path prompts to create it, an existing directory is
		// accepted, and an existing non-directory is rejected with the create-failure message. Any
		// case that doesn't reach super.performOkAction, including answering No, leaves the dialog
		// open for another try.
		if (!selFolder.exists()){
			Object[] params = new Object[1];
			params[0] = filePath;
			boolean createDir = (JOptionPane
					.showConfirmDialog(
							this,
							StringResources
							.formatString(
									StringResources.DOES_NOT_EXIST_CREATE_DIRECTORY_Q,
									params),
									StringResources.GROUPWISE_CLIENT,
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION);
			if (createDir){
				if (selFolder.mkdirs()){
					// Writing the absolute path back means getBackupToPath returns it after OK; a
					// relative entry such as backup becomes the full path under the working
					// directory. This also re-runs checkFilePath through the listener.
					tfFilePath.setText(selFolder.getAbsolutePath());
					super.performOkAction();
				} else {
					JOptionPane
					.showMessageDialog(
							this,
							StringResources
									.formatString(
											StringResources.FAILED_TO_CREATE_DIRECTORY,
											params),
								StringResources.GROUPWISE_CLIENT,
								JOptionPane.ERROR_MESSAGE);
				}
			}
		} else if (selFolder.isDirectory()) {
			super.performOkAction();
		} else {
			JOptionPane.showMessageDialog(this,
					StringResources.formatString(StringResources.FAILED_TO_CREATE_DIRECTORY, new Object[] { filePath }),
					StringResources.GROUPWISE_CLIENT, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * All three document events re-run validation, so typing, deleting and programmatic setText
	 * all keep the OK button in step with the field.
	 */
	private class CurrentDocumentListener implements DocumentListener {
		public void insertUpdate(DocumentEvent e) {
			checkFilePath();
		}

		public void removeUpdate(DocumentEvent e) {
			checkFilePath();
		}

		public void changedUpdate(DocumentEvent e) {
			checkFilePath();
		}
	}



	private class SelectFolderAction extends AbstractAction {

		public SelectFolderAction() {
			super("", ImageResources.ICON_FOLDER); 
		}

		public void actionPerformed(ActionEvent e) {
			if (OS.isMacOS())  {
				String title = StringResources.SELECT_DIRECTORY;
				String dirProperty = "apple.awt.fileDialogForDirectories";
				Frame parentFrame = ControlsUtils.getFrameForComponent(BackupMailBoxDialog.this);

				// The native dialog is built on a parent frame; without one the click is ignored.
				if (parentFrame == null){
					return;
				}
				// This system property switches the native file dialog to choosing folders; it is
				// set back to false after the dialog returns, so later file dialogs pick files
				// again.
				System.setProperty(dirProperty, "true");		

				// on OS X the native file dialog is used, which needs a parent frame
				GWMacFileChooser fileDialog = new GWMacFileChooser(parentFrame, 
						title, 
						null, 
						FileDialog.LOAD);

				fileDialog.setVisible(true);

				String selFolderName  = fileDialog.getFile();
				String selFolder = fileDialog.getDirectory();
				// A null file name means nothing was chosen. Otherwise the directory and name are
				// joined, e.g. /Users/a/ and Backups give /Users/a/Backups, and the field changes
				// only if that is an existing directory.
				if (selFolderName != null) {
					File selectedFolder = new File(selFolder + selFolderName);
					if (selectedFolder.isDirectory()) {
						tfFilePath.setText(selectedFolder.getPath());
					}
				}

				String dirPropertyValue = "false";
				System.setProperty(dirProperty, dirPropertyValue);

			} else {
				GWFileChooser fileChooser = 
					new GWFileChooser(BackupMailBoxDialog.this, 
							StringResources.OPEN, 
							null, 
							JFileChooser.DIRECTORIES_ONLY, 
							0, 
							false);

				fileChooser.setVisible(true);

				// A null result is taken as a cancelled chooser, leaving the field unchanged.
				if (fileChooser.getResult() != null){
					File selectedFolder = fileChooser.getChooser().getSelectedFile();
					tfFilePath.setText(selectedFolder.getPath());
				}
			}
		}
	}
}
