/*
 * Lets the user pick files to attach and hands those that exist to the controller in one
 * ACTION_ATTACH_FILE_PERFORMED command. On macOS, unless DevModeUtils reports a FEST run, a native
 * chooser returns a single file; elsewhere a Swing chooser allows several files. Each missing file
 * is reported in its own message box and left out of the command. The field lastSelectedFile
 * carries the last location into the next chooser for as long as this action instance lives.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.DevModeUtils;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class ActionAttachFile extends AppAction {

	/**
	 * Starting point for the next chooser, null until the first pick. The macOS branch stores the
	 * chosen file here, while the Swing branch stores the parent directory of the last selection.
	 */
	private File lastSelectedFile = null;

	public ActionAttachFile(ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.ATTACH_FILE, StringResources.ATTACH_FILE_D, ImageResources.ICON_ACT_ATTACH);
		setToolTipText(StringResources.DESCRIPTION_ATTACH_FILE);
		// The accelerator is L combined with the platform's meta key, as reported by
		// OS.getMetaKey.
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, OS.getMetaKey()));
	}

	@Override
	public boolean showWithText() {
		// Returning false keeps the text label off wherever the base class checks this flag.
		return false;
	}

	@Override
	protected void performAction(ActionEvent e) {
		ApplicationFrame mvcView = (ApplicationFrame) this.getActionList().getMVCView();
		// While a FEST run is detected, the Swing chooser is used on every OS, so test runs take
		// the same path as other platforms.
		if (OS.isMacOS() && !DevModeUtils.isFestRunning()) {
			GWMacFileChooser gwFileChooser = new GWMacFileChooser(mvcView, StringResources.ATTACH_FILE, lastSelectedFile, 0);
			UIUtils.centerWindow(gwFileChooser, mvcView);
			gwFileChooser.setVisible(true);

			String file = gwFileChooser.getFile();
			if (file != null) {
				String directory = gwFileChooser.getDirectory();
				// The directory string and the file name are joined with no separator added
				// between them.
				lastSelectedFile = new File(directory + file);
				if (!lastSelectedFile.exists()) {
					showError(mvcView, file);
				} else {
					File[] selectedFilesArray = new File[] {lastSelectedFile};
					this.getController().processCommand(new Command(Commands.ACTION_ATTACH_FILE_PERFORMED, Arrays.asList(selectedFilesArray)));
				}
			}
		} else {
			GWFileChooser fileChooser = new GWFileChooser(mvcView, StringResources.ATTACH_FILE, lastSelectedFile, JFileChooser.FILES_ONLY,
					JFileChooser.OPEN_DIALOG, true);
			UIUtils.centerWindow(fileChooser, mvcView);

			fileChooser.getChooser().setApproveButtonText(StringResources.OK);
			fileChooser.pack();
			fileChooser.setVisible(true);

			// A cancelled chooser or a null result does nothing. A non-cancelled chooser with an
			// empty result shows the not-found message with an empty name.
			if (!fileChooser.isCanceled() && fileChooser.getResult() != null) {
				String[] results = fileChooser.getResult();
				if (results != null && results.length > 0) {
					// The files come from the chooser's own selection, not from results; results
					// only decides whether anything was picked.
					File[] selectedFilesArray = fileChooser.getChooser().getSelectedFiles();

					//assert if file exists
					List<File> existingFiles = new ArrayList<File>();
					for (int i = 0; i < selectedFilesArray.length; i++) {
						File file = selectedFilesArray[i];
						if (!file.exists()) {
							showError(mvcView, file.getName());
						} else {
							existingFiles.add(file);
						}
					}

					// The parent of the last selected file is remembered even when that file was
					// missing. For example, /tmp/a.txt and /tmp/b.txt remember /tmp.
					lastSelectedFile = selectedFilesArray[selectedFilesArray.length - 1].getParentFile();
					// The command is sent only when at least one file exists. If every file is
					// missing, the user sees only the error boxes.
					if (!existingFiles.isEmpty()) {
						this.getController().processCommand(new Command(Commands.ACTION_ATTACH_FILE_PERFORMED, existingFiles));
					}
				} else {
					showError(mvcView, "");
				}
			}
		}
	}

	private static void showError(ApplicationFrame mvcView, String name) {
		// The message is the name, a newline, then the localized not-found text.
		JOptionPane.showMessageDialog(mvcView, name + '\n' + StringResources.FILE_NOT_FOUND);
	}
}
