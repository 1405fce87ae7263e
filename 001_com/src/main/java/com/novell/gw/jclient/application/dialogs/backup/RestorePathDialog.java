/*
 * Asks for the directory a mailbox restore reads from and its password. The constructor builds the
 * layout and seeds the path with the previously used directory. It then asks the command manager
 * for the current user whether the data store is online; if so, the password field is disabled and
 * made read-only. The folder button fills the path field from a native folder dialog on macOS or a
 * directories-only chooser elsewhere. Callers read getFilePath and getPassword after the dialog
 * has closed; no path check is made here.
 */
package com.novell.gw.jclient.application.dialogs.backup;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePasswordField;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class RestorePathDialog extends GWDialog {

	private JTextField tfFilePath;
	private JPasswordField tfPassword;
	
	public RestorePathDialog(String previousDir) {
		super((JFrame)null, true);
		tfFilePath = new GWTextField(); 
		tfPassword = new OrientablePasswordField();
		// JPasswordField turns input methods off by default; turning them back on lets passwords
		// be entered through an input method.
		tfPassword.enableInputMethods(true);
		setTitle(StringResources.GROUPWISE_RESTORE_PATH);
		buildUI();
		// Gives the path field a preferred width of 25 columns, which the layout uses when sizing
		// the row.
		tfFilePath.setColumns(25);
		tfFilePath.setText(previousDir);
		GWCommandManager mgr = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		
		// the password field is disabled for an online data store
		if (mgr.isOnlineDataStore()) {
			// Disabled and not editable, the field takes no user input, so getPassword then
			// returns an empty string.
			tfPassword.setEnabled(false);
			tfPassword.setEditable(false);
		}
	}
	
	/**
	 * Builds a new String from the field's character array on each call.
	 */
	public String getPassword() {
		return new String(tfPassword.getPassword());
	}
	
	public String getFilePath() {
		return tfFilePath.getText();
	}
	
	private void buildUI() {
		JPanel mainPanel = (JPanel) getContentPane();
		mainPanel.removeAll();
		mainPanel.setLayout(new GridBagLayout());

		// File
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.insets.bottom = 5;
		JLabel label = new JMnemonicLabel(StringResources.RESTORE_FROM_C, tfFilePath);
		mainPanel.add(label, gbc);

		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(tfFilePath, gbc);

		gbc.gridx = 2;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.LINE_END;
		gbc.fill = GridBagConstraints.NONE;
		// A zero left inset puts the folder button against the path field.
		gbc.insets.left = 0;
		ToolBarButton tbbSelFolder = new ToolBarButton(new SelectFolderAction());
		GWToolBar toolBar = new GWToolBar();
		toolBar.add(tbbSelFolder);
		toolBar.setBorder(null); 
		mainPanel.add(toolBar, gbc);

		// Password
		gbc.insets.left = 5;
		// The password row reuses the constraints from the folder button cell, so the left inset
		// has been put back to 5, and the anchor, weight and fill are reset here.
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.LINE_START;
		label =  new JMnemonicLabel(StringResources.PASSWORD_C, tfPassword);
		mainPanel.add(label, gbc);

		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Spanning two columns stretches the password field under both the path field and the
		// folder button.
		gbc.gridwidth = 2;
		mainPanel.add(tfPassword, gbc);

		// buttons
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		// Extra height goes to the button row, whose FIRST_LINE_END anchor and zero right inset
		// keep the buttons at its top-right corner.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.FIRST_LINE_END;
		gbc.gridwidth = 3;
		gbc.insets.right = 0;
		mainPanel.add(buildButtonsPane(), gbc);

		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	}

	private Container buildButtonsPane() {
		JPanel panButtons = new OrientablePanel();
		OS.addButtons(panButtons, btnOK, btnCancel);
		return panButtons;
	}

	
	private class SelectFolderAction extends AbstractAction {

		public SelectFolderAction() {
			super("", ImageResources.ICON_FOLDER); 
		}

		public void actionPerformed(ActionEvent e) {
		    if (OS.isMacOS())  {
		        String title = StringResources.SELECT_DIRECTORY;
		        String dirProperty = "apple.awt.fileDialogForDirectories";
		        Frame parentFrame = ControlsUtils.getFrameForComponent(RestorePathDialog.this);

		        // The native dialog needs a parent frame; without one the click is ignored.
		        if (parentFrame == null){
		            return;
		        }
		        // Switches the native file dialog to folder selection until it is set back to
		        // false after the dialog returns.
		        System.setProperty(dirProperty, "true");		
		        
		        // on OS X the native file dialog is used, which needs a parent frame
		        GWMacFileChooser fileDialog = new GWMacFileChooser(parentFrame, 
                                                                   title, 
                                                                   null, 
                                                                   FileDialog.LOAD);
		        
                fileDialog.setVisible(true);        
                 
                String selFolderName  = fileDialog.getFile();
                String selFolder = fileDialog.getDirectory();
                // A null name means nothing was chosen. Otherwise the directory and name are
                // joined, e.g. /Users/a/ and Mail give /Users/a/Mail, and only an existing
                // directory is written to the field.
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
		            new GWFileChooser(RestorePathDialog.this, 
		                    StringResources.OPEN, 
	            		    null, 
	            		    JFileChooser.DIRECTORIES_ONLY, 
	            		    0, 
	            		    false);
                
		        fileChooser.setVisible(true);
		        
		        // A null result is treated as a cancelled chooser and leaves the field as it was.
		        if (fileChooser.getResult() != null){
		            File selectedFolder = fileChooser.getChooser().getSelectedFile();
		            tfFilePath.setText(selectedFolder.getPath());
		        }
		    }
		}
	}
}
