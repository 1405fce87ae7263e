/*
 * Connects the check dialog's panels to one shared options object (glueObj), which holds the
 * current options file and the check settings. The constructor loads the default options file and
 * pushes its settings into the panels. Retrieve loads a chosen file, and save writes the panel
 * settings to a chosen file. Run sends a check task for each selected object. Both save and run
 * follow the same order: commitOptFile makes sure the options file exists and records it,
 * commitOptions copies the panel settings into glueObj, and only then is the task saved or sent.
 * Two switch methods translate between the action panel's indices and the option action codes.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.widgets.UncFileChooser;
import com.novell.gw.util.Debug;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;

public class Processor {

	/**
	 * Success code returned by makeSureFileExists and commitOptFile; any other value is a failure.
	 */
	public static final int WERR_OK = 0;

// -----------------------------------------------------------------------------
// Local members  
	private CheckApp ckApp = null;
	private CheckPanel cpanel = null;
	/**
	 * Taken from the app in the constructor and shared with the panels, which read settings from
	 * it and write settings into it.
	 */
	private GlueObject glueObj = null;

	private File optsFile = null;

	private String wptoolsDir = null;
	private String optionsFilePath = null;

	/**
	 * Action codes stored in glueObj through setAction and getAction; the action panel uses its
	 * own indices, translated by actionIndexToChkoptItem and chkoptItemToActionIndex.
	 */
	private static final int
	CKOPT_ANALYZE = 0,
	CKOPT_EXPIRE = 1,
	CKOPT_STATS = 2,
	CKOPT_REBUILD = 3,
	CKOPT_PREFS = 4,
	CKOPT_RECREATE = 5,
	CKOPT_MERGE = 6,
	CKOPT_DMS_AGE = 7,
	CKOPT_DMS_LOG_CLEANUP = 8,
	CKOPT_DMS_CONTENTS = 9,
	CKOPT_RESET_PW = 10,
	CKOPT_SET_PW = 11,
	CKOPT_SET_PW_BIT = 12,
	CKOPT_DISK_SPACE_USAGE = 13,
	CKOPT_AUDIT_REPORT = 14
	;

	public Processor(CheckApp app, CheckPanel cp) {
		// glueObj must be set before initOptFile loads the default file into it, and initOptions
		// then pushes those loaded settings into the panels.
		ckApp = app;
		cpanel = cp;

		glueObj = ckApp.getMyChkOpts();
		initOptFile();
		initOptions();
	}

// -----------------------------------------------------------------------------
	public void close() {
		// Drops every reference, so calling any other method after close fails with a
		// NullPointerException on these fields.
		Debug.trace("Processor.close");

		ckApp = null;
		cpanel = null;
		glueObj = null;

		optsFile = null;

		wptoolsDir = null;
		optionsFilePath = null;
	}

	/**
	 * Returns a new File built from f's parent and name, or null for null input; callers use it to
	 * keep the current options file before a dialog can replace it.
	 */
	private File newFile(File f) {
		File newFile = null;

		if (f != null)
			newFile = new File(f.getParent(), f.getName());

		return newFile;
	}

// -----------------------------------------------------------------------------
	private void setOptFileNameText(File f) {
		Debug.trace("Processor.setOptFileNameText: file=" + f);

		// A null file clears the left panel's options file label.
		cpanel.getLeftPanel().setOptFileLabel(f);
	}


// -----------------------------------------------------------------------------
	private File showFileDialog(String dialogTitle, boolean doOpenFile) {
		File file = null;

		// The chooser starts at the current options file, or at the application's default options
		// file when none is set yet.
		File dir = glueObj.getOptnFile();
		if (dir == null)
			dir = ckApp.getDefaultOptionsFile();

		JFileChooser chooser = new UncFileChooser(dir);
		chooser.setSelectedFile(dir);

		chooser.setDialogTitle(dialogTitle);
		chooser.setMultiSelectionEnabled(false);

		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		int fileRetVal = -1;
		if (doOpenFile)
			fileRetVal = chooser.showOpenDialog(ckApp.getParentFrame());
		else
			fileRetVal = chooser.showSaveDialog(ckApp.getParentFrame());
		// Cancel or an error leaves file null, and callers treat null as "do nothing".
		if(fileRetVal == JFileChooser.APPROVE_OPTION)
			file = chooser.getSelectedFile();

		Debug.trace("Processor.showFileDialog returning " + file);
		return file;
	}

// -----------------------------------------------------------------------------
	public void doRetrieve() {
		// Keeps the current file so that a failed load can reload the previous options.
		File oldFile = newFile(glueObj.getOptnFile());

		File file = showFileDialog(Resource.getString("csRetrieveOptionsFromFile"), true);

		if (file != null) {
			String path = file.getAbsolutePath();

			if (file.exists()) {
				// A nonzero rc is shown to the user in hex; for example rc 255 appears as 0xff.
				int rc = glueObj.loadOptions(path);
				if (rc != 0) {
					// need better errmsg, can't say "saving" here...
					Debug.trace("***************************************************");
					Debug.trace("rc = " + rc + ", hex = 0x" + Integer.toHexString(rc));
					Debug.trace("***************************************************");
					String errString = Resource.putStringInFormat("csErrorLoadingOptionsFile", path) + "\n 0x" + Integer.toHexString(rc);
					MsgDisplayer.showErr(ckApp.getParentFrame(), errString, ckApp.inConsoleOne());

					// if we couldn't load the options file, then restore the old one
					if (oldFile != null)
						glueObj.loadOptions(oldFile.getAbsolutePath());

				} else {
					// The chosen file becomes the current one only after a successful load. If the
					// file cannot be recorded, the method returns before initOptions, so the
					// panels keep their earlier values.
					if (commitOptFile(file) != 0) {
						Debug.trace("doRetrieve's call to commitOptFile FAILED, returning");
						return;
					}
					initOptions();

					// need to update info panel if this options file contains an object name
					String objName = glueObj.getObjectName();
					// An empty object name, or "all" in any letter case, names no single database,
					// so the left panel is left as it is.
					if ((objName.equals("") == false) && (objName.compareToIgnoreCase("all") != 0)) {
						GWObjectsPanel objs = cpanel.getLeftPanel();	
						if (objs == null)
							Debug.traceDlg("Processor.doRetrieve: NULL objPanel");
						else {
							// doing this in objs does everything we need
							objs.setEnteredDB(glueObj.getPOName(), objName);
						}
					}
				}
			} else {
				MsgDisplayer.showErr(ckApp.getParentFrame(), Resource.putStringInFormat("csFileNotFound", path),
						ckApp.inConsoleOne());
			}
		}
	}

// -----------------------------------------------------------------------------
	public void doSave() {
		// Keeps the current file so that any failure below can restore it as the current options
		// file.
		File oldFile = newFile(glueObj.getOptnFile());  

		File file = showFileDialog(Resource.getString("csSaveOptionsToFile"), false);

		if (file != null) {
			String path = file.getAbsolutePath();

			if (file.exists()) {
				int resp = MsgDisplayer.showYesNo(ckApp.getParentFrame(), Resource.getString("csSaveOptionsToFile"),
						Resource.putStringInFormat("csOptionsFileAlreadyExists", path),
						ckApp.inConsoleOne());
				// A response of 0 is treated as No and ends the save without touching the file.
				if (resp == 0) {
					Debug.trace("NO selected, returning");
					return;
				}   			
			}      		

			// If the previous file was null, commitOptFile(oldFile) returns 0 and does nothing.
			if (commitOptFile(file) != 0) {
				// assume we got an errmsg. restore the original file
				commitOptFile(oldFile);       			

				Debug.trace("doSave's call to commitOptFile FAILED, returning");
				return;
			}      		

			Debug.trace("_____Save file to glueObj: " + file);
			glueObj.setOptnFile(file);
			// Panel settings are copied into glueObj only after the target file is known to exist;
			// a failure makes the previous file current again.
			if (commitOptions() != 0) {
				// options could not be taken from the panels; keep the original file
				commitOptFile(oldFile);
				Debug.trace("doSave's call to commitOptions FAILED, returning");
				return;
			}

			GWObjectsPanel objs = cpanel.getLeftPanel();
			// In object-type mode the typed database name is not part of the panel settings. The
			// target is built from the first selected entry's domain and host plus that typed
			// name.
			if ((objs != null) &&
					(objs.inObjectTypeMode() == true)) {
				// have information which is not necessarily in myChkOpts; add to glueObj
				Object[] oeA = objs.getSelectedValues();
				String enteredDB = objs.getEnteredDB();
				// sanity check only
				if ((enteredDB != null) && (enteredDB.length() > 0)) {
					myObjectEntry tmpEntry = (myObjectEntry)oeA[0];

					String szDomain = tmpEntry.getDomain();
					String szHost = tmpEntry.getHost();
					glueObj.setTarget(szDomain, szHost, enteredDB);
				}
			}

			// Writes the options to glueObj's current file, which is now the chosen file.
			int rc = glueObj.save();
			Debug.trace("After save(), glueObj.getObjectName(): " + glueObj.getObjectName());
			if (rc != 0)  {
				Debug.trace("rc = " + rc + ", hex = 0x" + Integer.toHexString(rc));
				String tmpStr = "NULL";
				if (glueObj.getOptnFile() != null)   					    
					tmpStr = glueObj.getOptnFile().getAbsolutePath();
				String errString = Resource.putStringInFormat("csErrorSavingOptionsFile", tmpStr) +
						"\n 0x" + Integer.toHexString(rc);
				MsgDisplayer.showErr(ckApp.getParentFrame(), errString,
						ckApp.inConsoleOne());
				// if we couldn't saving the options file, then restore the old one so user can continue.
				// note: we should never get here because IF we couldn't write to the file, we 
				//       wouldn't have gotten past commitOptFile above.
				glueObj.setOptnFile(oldFile);
				return;
			} else {
				Debug.trace("^^^^^^^^^^  Processor.doSave: SUCCESS");
			}
		}
	}

// -----------------------------------------------------------------------------
	public void showHelp(String helpTag, Window parentFrame) {
		Debug.trace("Processor.showHelp:  tag= " + helpTag);

		// Help is only available when running inside the console shell.
		if (ckApp.inConsoleOne() == false) {
			Debug.traceDlg("Processor.showHelp: No Help when running outside of shell - " + helpTag);
			return;
		}

		Shell shell = ckApp.getShell();
		if (shell == null)
			Debug.traceDlg("Processor.showHelp: NULL shell.");
		else {
			shell.launchHelp("novellgwadmin", helpTag, parentFrame);
		}  		
	}
// -----------------------------------------------------------------------------
	public void doDump() {
		if (Debug.trace) {
			glueObj.dumpCKOPT();
		}
	}

// -----------------------------------------------------------------------------
	public void doRun() {
		// Steps in order: the fix-library panel must approve, then the options file must exist,
		// then panel settings are copied into glueObj. Each step aborts the run on failure. cnt
		// counts the objects whose task was handed off without error.
		Debug.trace("\n---------------------------------------------------Processor.doRun\n");

		// sanity checks
		if (cpanel.getTabbedPanel().getFixLibPanel().OkayToProceed() == false)
			return;

		// first, need to write out the options file so that it can be processed
		if (commitOptFile(glueObj.getOptnFile()) != 0) {
			Debug.traceDlg("doRun's call to commitOptFile FAILED, returning");
			return;
		}      		

		// make sure ckopts structure from current panels are accessible while working on potentially
		// multiple objects
		if (commitOptions() != 0) {
			Debug.traceDlg("doRun's call to commitOptions FAILED, returning");
			return;
		}      		

		int cnt = 0;
		int failedAdds = 0;

		GWObjectsPanel objs = cpanel.getLeftPanel();      		
		if (objs == null)
			Debug.traceDlg("Processor.doRun: NULL objPanel should never happen");

		// Object-type mode sends one task: the typed database, using the domain and host of the
		// first selected entry.
		if (objs.inObjectTypeMode() == true) {
			String szDBentered = objs.getEnteredDB();
			Debug.trace("Processor.doRun: Entered DB = " + szDBentered);
			if ((szDBentered != null) && (szDBentered.length() > 0)) {  					
				Object[] tmp = objs.getSelectedValues();
				if (tmp == null)
					Debug.traceDlg("Processor.doRun: NULL tmp should never happen");

				myObjectEntry tmpEntry = (myObjectEntry)tmp[0];

				String szDomain = tmpEntry.getDomain();
				String szHost = tmpEntry.getHost();
				if (commitObject(szDomain, szHost, szDBentered) == 0)
					cnt++;
			}
		}  		
		else { // must be in specific Object mode (not Selected type) or sched events
			if (ckApp.doingSchedEvents() == false) {   			
				// Otherwise each selected entry gets its own task. For example, with three entries
				// of which one fails, that entry shows its error, cnt ends at 2 and one info
				// message follows.
				Object[] oeA = cpanel.getLeftPanel().getSelectedValues();
				if (oeA == null) {
					Debug.trace("Processor.doRun: NULL oeA");
					return;
				}

				int ttlCnt = oeA.length;
				int i;
				for (i=0; i<ttlCnt; i++) {
					myObjectEntry oe = (myObjectEntry)(oeA[i]);

					int rc = commitObject(oe.getDomain(), oe.getHost(), oe.getObjectName());

					if( rc == 0)     	    	
						cnt++;
				}
			}
			else {
				// doing schedule events so we already have a path; just quickly change it to the correct values
				ckApp.getActionObject().commit(glueObj.getChkOpts());
			}		
		}

		// One info message covers all successful sends; if every send fails only the per-object
		// errors appear. A standalone run sends nothing; its log dialog has shown the outcome.
		if (cnt > 0 && !ckApp.isRunningStandalone()) {
			MsgDisplayer.showInfo(ckApp.getParentFrame(), Resource.getString("csTaskMsgSent"), ckApp.inConsoleOne());
			// don't clear entered DB; personality of this dialog is still "in enter DB" mode
			Debug.trace("Should be a message in <domdir>/wpcsin/5 of the domain connected to.");
		}

		Debug.trace("--- END ------------------------------------------------Processor.doRun\n");

		// trace stuff go here vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv

		if (Debug.trace) {
			Debug.trace("Processor.doRun: Calling doDump at end of method.");
			doDump();
		}

		// A scheduled-event run closes the application with code 0 once the task is handed off.
		if (ckApp.doingSchedEvents() == true)
			ckApp.closeApp(0, false);
	}  

// -----------------------------------------------------------------------------
	private int commitObject(String szDomain, String szHost, String szObject) {		
		// Standalone there is no directory: the check runs here on the post office given on the
		// command line, and the log dialog runs it and shows its progress.
		if (ckApp.isRunningStandalone()) {
			glueObj.setTargetStandalone(ckApp.getPathToPO(), szObject, null, null, false);
			new LogDialog(ckApp);
			return 0;
		}
		// Sets the target before run. On failure the error names the target as domain.host.object,
		// for example "dom.host.po", and the method returns 2; doRun only tests for 0.
		glueObj.setTarget(szDomain, szHost, szObject);

		if (glueObj.run() != 0) {
			String Msg = szDomain + "." + szHost + "." + szObject;
			MsgDisplayer.showErr(ckApp.getParentFrame(), Resource.putStringInFormat("csErrorSendingTask", Msg),
					ckApp.inConsoleOne());
			return 2;
		}

		return 0;
	}

// -----------------------------------------------------------------------------
	private static int makeSureFileExists(File file) {		
		// Returns 0 when the file already exists or can be created. It returns 1 when
		// createNewFile returns false and the parent path is null, or is missing and mkdirs fails.
		// It returns 2 when an exception is thrown.
		int rc = WERR_OK;

		Debug.trace("Processor.makeSureFileExists: " + file);    	

		String absPath = file.getAbsolutePath();
		if (file.exists() == false) {			
			try {
				Debug.trace(".......NO file: Creating [" + absPath + "]");
				boolean created = file.createNewFile();
				if (created == false) {
					// test to see if path exists
					String parentPath = file.getParent();
					Debug.trace("parentPath= " + parentPath);
					File parentFile = null;
					if (parentPath != null)
						parentFile = new File(parentPath);
					if ((parentFile == null) ||
							((parentFile.exists() == false) && (parentFile.mkdirs() == false))
					) { // if the path does not exist, try to create the path
						Debug.traceDlg("makeSureFileExists: ***** FAILED creating " + absPath);
						rc = 1;
					}
				}
			} catch (Exception e) { // createNewFile
				Debug.traceDlg("makeSureFileExists: Exception on " + absPath);
				Debug.traceException(e);
				rc = 2;
			} 
		}

		return rc;
	}

// -----------------------------------------------------------------------------
	private int commitOptFile(File file) {
		Debug.trace("Processor.commitOptFile: " + file);    	

		// A null file is a no-op success, so callers can pass a kept previous file that was null.
		if (file == null)   {
			Debug.trace(".... NULL file passed to commitOptFile");     		
			return 0;
		} 

		// A fresh File built from the same parent and name is what glueObj records.
		File newFile = newFile(file);    	

		int rc = makeSureFileExists(newFile);
		if (rc == WERR_OK) {
			glueObj.setOptnFile(newFile);
		} else {
			String errMsg = Resource.putStringInFormat("csErrorCreatingFile",
					newFile.getAbsolutePath());
			MsgDisplayer.showErr(ckApp.getParentFrame(), errMsg, ckApp.inConsoleOne());
		}       			

		// The label is refreshed from glueObj every time, so after a failure it still shows the
		// previous file.
		setOptFileNameText(glueObj.getOptnFile());

		return rc;
	}

// -----------------------------------------------------------------------------
	private int actionIndexToChkoptItem(final int ai) {
		// Several panel indices share one code because the same action exists for different object
		// types; for example 0, 6 and 10 all give CKOPT_ANALYZE, and 12 gives CKOPT_STATS (2). Any
		// index outside 0 to 16 gives -1.
		int chkoptItem = -1;

		switch (ai) {
		case 0:
			chkoptItem = CKOPT_ANALYZE;
			break;
		case 1:
			chkoptItem = CKOPT_EXPIRE;
			break;
		case 2:
			chkoptItem = CKOPT_STATS;
			break;
		case 3:
			chkoptItem = CKOPT_PREFS;
			break;
		case 4:
			chkoptItem = CKOPT_RECREATE;
			break;
		case 5:
			chkoptItem = CKOPT_REBUILD;
			break;
		case 6:
			chkoptItem = CKOPT_ANALYZE;
			break;   		
		case 7:
			chkoptItem = CKOPT_DMS_AGE;
			break;
		case 8:
			chkoptItem = CKOPT_DMS_LOG_CLEANUP;
			break;
		case 9:
			chkoptItem = CKOPT_DMS_CONTENTS;
			break;
		case 10:
			chkoptItem = CKOPT_ANALYZE;
			break;
		case 11:
			chkoptItem = CKOPT_EXPIRE;
			break;   		
		case 12:
			chkoptItem = CKOPT_STATS;
			break;   		
		case 13:
			chkoptItem = CKOPT_DMS_AGE;
			break;   		
		case 14:
			chkoptItem = CKOPT_DMS_LOG_CLEANUP;
			break;   		
		case 15:
			chkoptItem = CKOPT_DMS_CONTENTS;
			break;   		
		case 16:
			chkoptItem = CKOPT_AUDIT_REPORT;
			break;   		
		}

		if ((chkoptItem == -1) && Debug.trace)
			Debug.traceDlg("Processor.actionIndexToChkoptItem: deal with " + ai);
		return chkoptItem;
	}

// -----------------------------------------------------------------------------
	private int chkoptItemToActionIndex(final int ckOpt) {
		int actionIndex = -1;
		// The reverse mapping depends on the object type chosen in the left panel. For example,
		// CKOPT_ANALYZE gives 0, 6 or 10 for types 0, 1 or 2. A combination with no case, such as
		// CKOPT_EXPIRE with type 1, gives -1.
		int objType = cpanel.getLeftPanel().getGWObjectType();

		switch (ckOpt) {
		case CKOPT_ANALYZE:
			switch (objType) {
			case 0:
				actionIndex = 0;
				break;
			case 1:
				actionIndex = 6;
				break;
			case 2:
				actionIndex = 10;
				break;
			}
			break;
		case CKOPT_EXPIRE:
			switch (objType) {
			case 0:
				actionIndex = 1;
				break;
			case 2:
				actionIndex = 11;
				break;
			}
			break;
		case CKOPT_PREFS:
			actionIndex = 3;
			break;
		case CKOPT_RECREATE:
			actionIndex = 4;
			break;
		case CKOPT_REBUILD:
			actionIndex = 5;
			break;
		case CKOPT_DMS_AGE:
			// For DMS_AGE, every type other than 1 maps to 13.
			actionIndex = (objType == 1) ? 7 : 13;
			break;
		case CKOPT_DMS_LOG_CLEANUP:
			switch (objType) {
			case 1:
				actionIndex = 8;
				break;
			case 2:
				actionIndex = 14;
				break;
			}
			break;
		case CKOPT_DMS_CONTENTS:
			switch (objType) {
			case 1:
				actionIndex = 9;
				break;
			case 2:
				actionIndex = 15;
				break;
			}
			break;
		case CKOPT_STATS:
			switch (objType) {
			case 0:
				actionIndex = 2;
				break;
			case 2:
				actionIndex = 12;
				break;
			}
			break;
		case CKOPT_AUDIT_REPORT:
			actionIndex = 16;
			break;
		}

		if ((actionIndex == -1) && Debug.trace)
			Debug.traceDlg("Processor.chkoptItemToActionIndex: deal with " + ckOpt);
		return actionIndex;
	}

// -----------------------------------------------------------------------------
	private int commitOptions() {
		Debug.trace("Processor.commitOptions");

		// Resetting to defaults first keeps values from an earlier load or commit out of fields
		// the panels do not set.
		glueObj.setDefaults();

		int rc = 0;
		int chkoptItem = actionIndexToChkoptItem(cpanel.getActionPanel().getCurrentActionIndex());

		// An unmapped panel index fails before setAction, so glueObj keeps its defaults.
		if (chkoptItem == -1) {								
			Debug.trace("Processor.commitOptions: Bogus actItem");
			return -1;
		}   			

		glueObj.setAction(chkoptItem);

		// The tabbed panel saves its data only if the action panel committed without error.
		rc = cpanel.getActionPanel().doCommitsToChkOpts(glueObj);

		if (rc != 0) {
			Debug.traceDlg("Processor.commitOptions: FAILURE on doCommitsToChkOpts");
		} else {
			cpanel.getTabbedPanel().saveData(glueObj);
		} 

		return rc;
	}

// -----------------------------------------------------------------------------
	private void initOptions() {
		Debug.trace("Processor.initOptions");

		// The tabbed panel is filled from glueObj even when the stored action turns out to be
		// unknown.
		cpanel.getTabbedPanel().initData(glueObj);

		int chkoptItem = -1;
		int gval = glueObj.getAction();

		// Only the codes listed here are accepted. Any other stored action, for example
		// CKOPT_MERGE, shows an error saying default settings are used, and the action panel is
		// left unchanged.
		switch (gval) {
		case CKOPT_ANALYZE:
			chkoptItem = gval;
			break;
		case CKOPT_STATS:
			chkoptItem = gval;
			break;
		case CKOPT_REBUILD:
			chkoptItem = gval;
			break;
		case CKOPT_EXPIRE:
			chkoptItem = gval;
			break;
		case CKOPT_PREFS:
			chkoptItem = gval;
			break;    		    	
		case CKOPT_RECREATE:
			chkoptItem = gval;
			break;    		    	
		case CKOPT_DMS_AGE:
			chkoptItem = gval;
			break;    		    	
		case CKOPT_DMS_LOG_CLEANUP:
			chkoptItem = gval;
			break;    		    	
		case CKOPT_DMS_CONTENTS:
			chkoptItem = gval;
			break;    		    	
		case CKOPT_DISK_SPACE_USAGE:
			chkoptItem = gval;
			break;    		    	
		case CKOPT_AUDIT_REPORT:
			chkoptItem = gval;
			break;    		    	
		default:         		
			Debug.traceDlg("Processor.initOptions: do what with gval= " + gval);
		}

		if (chkoptItem == -1)
			MsgDisplayer.showErr(ckApp.getParentFrame(),new StringBuffer()
					.append(Resource.getString("csUnavailableGWObject"))
					.append("\n")
					.append(Resource.getString("csDefaultSettingsUsed")).toString(),
					ckApp.inConsoleOne());
		else {
			// CKOPT_DISK_SPACE_USAGE passes the switch but has no case in chkoptItemToActionIndex.
			// It gets -1, so the action panel is not updated.
			int actItem = chkoptItemToActionIndex(chkoptItem);
			if (actItem != -1) {
				cpanel.getActionPanel().setCurrentActionIndex(actItem);
				cpanel.getActionPanel().doInitsFromChkOpts(glueObj);
			}
		}
	}  		

// -----------------------------------------------------------------------------
	private void initOptFile() {
		Debug.trace("Processor.initOptFile");

		String defName = null;

		File defFile = ckApp.getDefaultOptionsFile();
		// The default file is loaded only if it exists and the app is not running scheduled
		// events; otherwise no file is shown.
		if ((defFile.exists() == true) && 
				(ckApp.doingSchedEvents() == false)
		) {
			defName = defFile.getAbsolutePath();
			int rc = glueObj.loadOptions(defName); 

			// we don't need to check for raw options files here
			if (rc != 0) {
				Debug.trace("rc = " + rc + ", hex = 0x" + Integer.toHexString(rc));
				String errString = Resource.putStringInFormat("csErrorLoadingOptionsFile", defName) +
						"\n"+ Resource.getString("csDefaultSettingsUsed") + "\n 0x" + Integer.toHexString(rc);
				MsgDisplayer.showErr(ckApp.getParentFrame(), errString, ckApp.inConsoleOne());

				// After a failed load, the file glueObj now reports is tried instead. If that also
				// fails, defaults are set and the label is cleared.
				String szDefOptFile = glueObj.getOptnFile().getAbsolutePath();
				Debug.trace("Processor.initOptFile szDefOptFile=" + szDefOptFile);

				rc = glueObj.loadOptions(szDefOptFile);
				if (rc == 0) {
					Debug.trace("........................use as default: szDefOptFile=" + szDefOptFile);
					defName = szDefOptFile;    								
				} else {
					Debug.trace("........................use as default: NULL");
					defName = null;
					glueObj.setDefaults();
				}    			
			}   			
		}

		if (defName == null) {
			setOptFileNameText(null);
		} else {    		 
			setOptFileNameText(new File(defName));
		}    	    	
	}    

}
