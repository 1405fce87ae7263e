/*
 * Lets the user pick a file through a platform-specific chooser and opens it as a mail message.
 * performAction first calls importFile, which leaves the chosen path in fileName or null. It then
 * skips files ending in .ics or .vcs and hands any other path to
 * MessageUtils.openMessageFromMimeFile with the user's id and the owner component.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.File;

import org.apache.log4j.Logger;

/**
 * 
 * File open mail action
 * 
 * 
 */

public class ActionOpenMail extends AppAction {
	private static final Logger logger = Logger.getLogger(ActionOpenMail.class);

	/**
	 * Path picked by the last importFile call; it is reset to null at the start of each call, so a
	 * cancelled dialog never reuses an earlier pick.
	 */
	private String fileName;

	public ActionOpenMail(ActionList actionList) {
		super(actionList, ActionKey.OPEN_MAIL, StringResources.OPEN_D);
	}

	/**
	 * Returns true when the user cancels or picks nothing, and false once fileName holds a path.
	 */
	private boolean importFile() {
		ApplicationFrame applicationFrame = (ApplicationFrame) getActionList().getMVCView();

		fileName = null;

		if (OS.isMacOS()) {
			GWMacFileChooser gwFileChooser = new GWMacFileChooser(applicationFrame, StringResources.OPEN_D, new File(
					""), FileDialog.LOAD);
			gwFileChooser.setVisible(true);
			if (gwFileChooser.getFile() == null) {
				return true;
			}
			// The full path is the chooser's directory and file name joined as plain strings.
			fileName = gwFileChooser.getDirectory() + gwFileChooser.getFile();
		} else {
			GWFileChooser gwFileChooser = new GWFileChooser(applicationFrame, StringResources.OPEN_D, new File(""),
					0, 0, false);
			gwFileChooser.setVisible(true);
			// Either the cancel flag or a null result counts as no pick; otherwise only the first
			// entry of the result array is used.
			if (gwFileChooser.isCanceled() || gwFileChooser.getResult() == null) {
				return true;
			}
			fileName = gwFileChooser.getResult()[0];
		}

		return false;
	}

	protected void performAction(ActionEvent event) {
		importFile();

		// The suffix check is case-sensitive: "a.ics" returns here, but "a.ICS" goes on to the
		// MIME opener.
		if (fileName == null || fileName.endsWith(".ics") || fileName.endsWith(".vcs"))
			return;

		MessageUtils.openMessageFromMimeFile(fileName, getUserGuid(), getActionList().getOwnerComponent());
	}
}
