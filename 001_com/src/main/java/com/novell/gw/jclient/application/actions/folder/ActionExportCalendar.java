/*
 * Exports the folder last chosen in the folder tree as an iCalendar file at a path the user picks.
 * The FOLDER_LIGHT_SELECTED listener stores the folder as the MVC model. performAction reads that
 * model, asks for a target file with a platform-specific chooser, forces an .ics extension and
 * passes the path to the native folder's exportCalendarAsIcal.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.File;

/**
 * An action to export the selected calendar folder as an iCalendar file.
 */


public class ActionExportCalendar extends AppAction {


	public ActionExportCalendar(ActionList actionList) {
		super(actionList, ActionKey.EXPORT_CALENDAR, StringResources.EXPORT);
	}


	@Override
	protected void performAction (ActionEvent e) 
	{
		 ApplicationFrame parent = (ApplicationFrame)getActionList().getMVCView();
		 // The model set by the selection listener also supplies the default file name offered in
		 // either chooser.
		 AbstractFolder folder = (AbstractFolder)getMVCModel();
		 String path = "";
		// On macOS a FileDialog-style chooser in SAVE mode is used, and a null file name means the
		// user cancelled.
		if (OS.isMacOS()) {
			
			GWMacFileChooser fileChooser 
			= new GWMacFileChooser ( parent, StringResources.EXPORT, 
				new File (""), FileDialog.SAVE);
			
			fileChooser.setSelectedFile(new File(folder.getName()));
			fileChooser.setVisible (true);
			
			String filename = fileChooser.getFile();
			if(filename == null)
				return;
				
			// Directory and file name are joined as plain strings, so directory "/Users/a/" and
			// file "Work" give "/Users/a/Work".
			path = fileChooser.getDirectory() + filename;
		}
		else
		{
			GWFileChooser chooser = new GWFileChooser(parent,
				StringResources.EXPORT,
				new File(""),
				0,
				1,
				false);
	
			chooser.setSelectedFile(new File(folder.getName()));
			chooser.setVisible(true);
			
			// Both a cancel and a null result abort the export; otherwise only the first entry of
			// the result array is used.
			if(chooser.isCanceled())
	            return;
	            
			String[] result = chooser.getResult();
			if(result == null)
				return;
			else
				path = result[0];
		}
			
		// The extension is added only when missing: "Work" becomes "Work.ics" and "Work.ics" is
		// kept. The test is case-sensitive, so "Work.ICS" becomes "Work.ICS.ics".
		if(!path.endsWith(".ics"))
			path = path + ".ics";

		folder.getNativeFolder().exportCalendarAsIcal(path);
        
    }


	@Override
	protected void registerListeners () { 
		Level frameLevel = getController().getFrameLevel();

		addListenerDescriptor (new AppEventListenerDescriptor (frameLevel, Commands.FOLDER_LIGHT_SELECTED, new FOLDER_SELECTED_Listener () ));
	}

	protected class  FOLDER_SELECTED_Listener extends AppEventListener{

		@Override
		public void handle (AppEvent evt) {
			// The folder of the popup menu (command 960) becomes the model that performAction exports.
			AbstractFolder nativeFolder = (AbstractFolder) evt.getData(); 
			setMVCModel (nativeFolder);
		} 
	}

}
