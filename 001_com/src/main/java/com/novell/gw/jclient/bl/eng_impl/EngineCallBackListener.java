/*
 * Answers the mail engine's callbacks by showing Swing dialogs and status windows and handing each
 * choice back to the engine as a code or an info object. Each public callback that needs an answer
 * runs its private do* helper on the event thread. It calls the helper directly when already on
 * that thread, and otherwise uses invokeAndWait, which blocks the engine's thread until the dialog
 * closes. Sync status and progress updates are posted with invokeLater instead, so the engine is
 * not held up. Shared state is the status window used for every sync, the backup progress and
 * rebuild dialogs (each created on first use and cleared when dismissed), a one-shot retract
 * preset and the mode that restartApp saves before relogging in. setPromtRetractMode must come
 * before the retract prompt it targets, and setCurrentSwitchingMode before restartApp.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.HTMLConstants;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.CertificatesUtils;
import com.syreren.utils.MultilineOptionPane;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.engine.AccountPasswordInfo;
import com.novell.gw.engine.AuthInfoCasa;
import com.novell.gw.engine.BackupToInfo;
import com.novell.gw.engine.ChangePasswordInfo;
import com.novell.gw.engine.DefaultFontInfo;
import com.novell.gw.engine.DeleteRetractInfo;
import com.novell.gw.engine.EngineCallback;
import com.novell.gw.engine.EngineInputStream;
import com.novell.gw.engine.JunkMailAddParams;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.engine.RestoreFromInfo;
import com.novell.gw.engine.SharedFolderNotificationInfo;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.AutodatePrompt;
import com.novell.gw.jclient.application.actions.item.RetractDialog;
import com.novell.gw.jclient.application.actions.item.RetractFromCalendarDialog;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.dialogs.CallBackRenameFolderDialog;
import com.novell.gw.jclient.application.dialogs.backup.BackupMailBoxDialog;
import com.novell.gw.jclient.application.dialogs.backup.BackupProgressDialog;
import com.novell.gw.jclient.application.dialogs.backup.RestorePathDialog;
import com.novell.gw.jclient.application.dialogs.certificate.AcceptCertificateDialog;
import com.novell.gw.jclient.application.dialogs.folderproperties.ShareFolderNotificationDialog;
import com.novell.gw.jclient.application.dialogs.junkmail.JunkMailAddDialog;
import com.novell.gw.jclient.application.dialogs.login.GWLoginDialogImproved2;
import com.novell.gw.jclient.application.dialogs.login.MailServerLoginDialog;
import com.novell.gw.jclient.application.dialogs.login.RebuildStatusDialog;
import com.novell.gw.jclient.application.dialogs.passworddialog.PasswordChangeDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;
import com.novell.gw.jclient.bl.om.options.LoginOptions;

import java.lang.reflect.InvocationTargetException;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * This class implements callback methods from engine.
 */

public class EngineCallBackListener implements EngineCallback {
    private static  Logger logger = Logger.getLogger(EngineCallBackListener.class);
	/**
	 * Created once in the constructor and never reassigned, so every sync, progress update and log
	 * line reaches the same window. Declared volatile, so a read from any thread sees the latest
	 * assigned reference.
	 */
	private volatile StatusWindowFrame modeSwitchFrame;

    /**
     * Mode saved into the login options by restartApp before relogin. Until
     * setCurrentSwitchingMode is called it is null, and null is what gets saved.
     */
    EngineMode currentSwitchingMode;

    /**
     * One-shot preset for the next retract prompt. Values 1 to 3 are handed to the engine without
     * showing a dialog and then reset to -1. Any other value, including the initial -1, lets the
     * dialog appear.
     */
    int promtRetractMode = -1;

    // progress dialog used during backup and restore
    private BackupProgressDialog progressDialog;


    /**
     * The status window is built up front, so the sync and status callbacks never find the field
     * null.
     */
    public EngineCallBackListener() {
        modeSwitchFrame = new StatusWindowFrame();
	}

    /**
     * Call this before an action that makes the engine call promptRetract, to answer that one
     * prompt without a dialog. See doPromptRetract for how the value is used and cleared.
     */
    public void setPromtRetractMode( int promtRetractMode )
    {
        this.promtRetractMode = promtRetractMode;
    }

    /**
     * The answer travels out of the anonymous Runnable through a one-element array, because a
     * local int cannot be assigned from inside it. On the event thread the dialog runs directly;
     * elsewhere invokeAndWait blocks until it closes. If the wait is interrupted or the dialog
     * throws, the stack trace is printed and the untouched array slot, 0, is returned. That value
     * is neither of the dialog's two answers.
     */
    public int promptJunkMailAdd(final JunkMailAddParams params) {
        final int[] result = new int[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result[0] = doPromptJunkMailAdd(params);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result[0] = doPromptJunkMailAdd(params);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
                e.printStackTrace();  
            } 
        }  
        return result[0];
    }
    
    /**
     * Static helper that needs no instance state. The dialog has no owner window and showMe is
     * called before the result is read.
     */
    private static int doPromptJunkMailAdd(JunkMailAddParams params)
    {
        JunkMailAddDialog dialog = new JunkMailAddDialog(null, params);

        dialog.showMe();

        // Returns 1 when the dialog reports its action completed and 2 in every other case.
        return dialog.isActionCompleteSuccessfully() ? 1 : 2;
    }

    /**
     * Uses the same event-thread handoff as promptJunkMailAdd. The engine receives null when the
     * dialog's choice is not mapped or when the handoff fails.
     */
    public DeleteRetractInfo promptRetract(final int itemType) {

        final DeleteRetractInfo[] result = new DeleteRetractInfo[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result[0] = doPromptRetract(itemType);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result[0] = doPromptRetract(itemType);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
                e.printStackTrace();  
            } 
        }  
        return result[0];
    }
    
    private DeleteRetractInfo doPromptRetract(int itemType) {

        // A preset of 1, 2 or 3 is passed through as the retract kind with no comment text, and
        // the preset is then cleared so only this one prompt is skipped. For example, after
        // setPromtRetractMode(2) the first call returns kind 2 without a dialog, and the second
        // call shows the dialog. A preset of 0, 4 or -1 is ignored and the dialog appears.
        if( promtRetractMode > 0 && promtRetractMode < 4 )
        {
            DeleteRetractInfo info =
                    new DeleteRetractInfo( promtRetractMode, "" );

            promtRetractMode = -1;

            return info;
        }

        // The dialog's result id picks the scope: 2 is all mailboxes, 1 the recipients' mailboxes
        // and 0 only this user's mailbox. The comment the user typed goes along with each.
        RetractDialog.Result result = RetractDialog.showDialog(null);

        int resultID = result.getResultID();

        // Stays null for any other id, and the engine receives that null as the answer.
        DeleteRetractInfo info = null;

        if (resultID == 2) {

            info = new DeleteRetractInfo(DeleteRetractInfo.DELETE_FROM_ALL_MAILBOXES, result.getComment());

        } else if (resultID == 1) {

            info = new DeleteRetractInfo(DeleteRetractInfo.DELETE_FROM_RECIPIENTS_MAILBOX,
                    result.getComment());

        } else if (resultID == 0) {

            info = new DeleteRetractInfo(DeleteRetractInfo.DELETE_FROM_MY_MAILBOX,
                    result.getComment());

        }

        return info;
    }
    
    

	
	/* (non-Javadoc)
	 * @see com.novell.gw.engine.EngineCallback#promptRetractFromCalendar(java.lang.String, java.lang.String, boolean)
	 */
    public DeleteRetractInfo promptRetractFromCalendar(final String itemType, final String subject,
            final boolean bDeleteRecipients) {

        // Uses the same handoff pattern as promptJunkMailAdd. The item type, subject and recipient
        // flag are passed unchanged to the calendar retract dialog.
        final DeleteRetractInfo[] result = new DeleteRetractInfo[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result[0] = doPromptRetractFromCalendar(itemType, subject, bDeleteRecipients);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result[0] = doPromptRetractFromCalendar(itemType, subject, bDeleteRecipients);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
                e.printStackTrace();  
            } 
        }  
        return result[0];
    }
    
    private static DeleteRetractInfo doPromptRetractFromCalendar(String itemType, String subject,
            boolean bDeleteRecipients) {

		// Only two ids are mapped here, unlike doPromptRetract: 1 becomes all mailboxes and 0
		// becomes this user's mailbox. Any other id returns null.
		RetractFromCalendarDialog.Result result = RetractFromCalendarDialog.showDialog(null, itemType, subject ,bDeleteRecipients);
		
		int resultID = result.getResultID();
		
		DeleteRetractInfo info = null;
		
		if (resultID == 1)
		{
			info = new DeleteRetractInfo(DeleteRetractInfo.DELETE_FROM_ALL_MAILBOXES, result.getComment());
		} 
		else if (resultID == 0) 
		{
			info = new DeleteRetractInfo(DeleteRetractInfo.DELETE_FROM_MY_MAILBOX, result.getComment());
		}
		
		return info;
        
	}

	/* (non-Javadoc)
	 * @see com.novell.gw.engine.EngineCallback#promptSharedFolderNotification(boolean, com.novell.gw.ab.DistributionList, java.lang.String, java.lang.String, com.novell.gw.ab.DistributionList, java.lang.String, java.lang.String, com.novell.gw.ab.DistributionList, java.lang.String, java.lang.String)
	 */
    public SharedFolderNotificationInfo promptSharedFolderNotification(final boolean isCalendar,
            final DistributionList newParticipants, final String newSubject, final String newMessage,
            final DistributionList modifiedParticipants, final String modifiedSubject, final String modifiedMessage,
            final DistributionList deletedParticipants, final String deletedSubject, final String deletedMessage) {

        // Uses the same handoff pattern, with all ten engine arguments forwarded unchanged to the
        // helper.
        final SharedFolderNotificationInfo[] result = new SharedFolderNotificationInfo[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result[0] = doPromptSharedFolderNotification(isCalendar, newParticipants, newSubject, newMessage,
                    modifiedParticipants, modifiedSubject, modifiedMessage, deletedParticipants, deletedSubject,
                    deletedMessage);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result[0] = doPromptSharedFolderNotification(isCalendar, newParticipants, newSubject, newMessage,
                                modifiedParticipants, modifiedSubject, modifiedMessage, deletedParticipants, deletedSubject,
                                deletedMessage);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
                e.printStackTrace();  
            } 
        }  
        return result[0];
    }
    
    private static SharedFolderNotificationInfo doPromptSharedFolderNotification(final boolean isCalendar,
            final com.novell.gw.ab.DistributionList newParticipants, final String newSubject, final String newMessage,
            final com.novell.gw.ab.DistributionList modifiedParticipants, final String modifiedSubject, final String modifiedMessage,
            final com.novell.gw.ab.DistributionList deletedParticipants, final String deletedSubject, final String deletedMessage)
    {
    	SharedFolderNotificationInfo info = null;
    	
    	ShareFolderNotificationDialog dialog;
    	// The notification dialog has one constructor for a Frame owner and one for a Dialog
    	// owner. The parent for modal dialogs is cast to Frame when it is one, and to Dialog
    	// otherwise.
    	java.awt.Window win = Application.getParentForModalDialogs();
    	if (win instanceof java.awt.Frame){
    		dialog = new ShareFolderNotificationDialog((java.awt.Frame)win, isCalendar, newParticipants, modifiedParticipants, deletedParticipants);
    	}else {
    		dialog = new ShareFolderNotificationDialog((java.awt.Dialog) win, isCalendar, newParticipants, modifiedParticipants, deletedParticipants);
    	}
    	// The engine supplies a default subject and message for each of the three participant
    	// groups: new, modified and deleted. All six are set before the dialog is shown.
    	dialog.setSubjectForNewParticipants(newSubject);
    	dialog.setMessageForNewParticipants(newMessage);
    	dialog.setSubjectForModifiedParticipants(modifiedSubject);
    	dialog.setMessageForModifiedParticipants(modifiedMessage);
    	dialog.setSubjectForDeletedParticipants(deletedSubject);
    	dialog.setMessageForDeleteParticipants(deletedMessage);
    	dialog.setVisible(true);
    	
    	// The dialog's notification info is returned only when OK was processed. Any other way of
    	// closing it returns null.
    	if (dialog.isOkActionProcessed())
            info =  dialog.getSharedFolderNotificationInfo();
    	
    	return info;
    }

    /**
     * Uses the same handoff pattern. null comes back if the handoff fails, and otherwise whatever
     * the password dialog returns.
     */
    public  AuthInfoCasa getPassword(final String msg, final boolean bShowCASASingleSignOnOption, final boolean bConfirmNewPwd) {
        final AuthInfoCasa[] result = new AuthInfoCasa[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result[0] = doGetPassword(msg, bShowCASASingleSignOnOption, bConfirmNewPwd);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result[0] = doGetPassword(msg, bShowCASASingleSignOnOption, bConfirmNewPwd);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
                e.printStackTrace();  
            } 
        }  
        return result[0];
    }
    
    private static AuthInfoCasa doGetPassword(String msg, boolean bShowCASASingleSignOnOption, boolean bConfirmNewPwd) {
        logger.debug("getPassword entered "+ msg );
    	// The password dialog builds the returned auth info itself. Its single-sign-on and
    	// confirm-new-password options come straight from the engine's flags.
    	AuthInfoCasa casaInfo = PasswordDialog.getPassword(msg, bShowCASASingleSignOnOption, bConfirmNewPwd);
        logger.debug("getPassword exited");
        return casaInfo;
    }


	/* (non-Javadoc)
	 * @see com.novell.gw.engine.EngineCallback#promptToChangePassword(java.lang.String, boolean)
	 */
    public ChangePasswordInfo promptToChangePassword( final String msg, final boolean ignoreOldPass) {
        // Uses the same handoff pattern. A failed handoff returns null, the same as a cancelled
        // dialog.
        final ChangePasswordInfo[] result = new ChangePasswordInfo[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result[0] = doPromptToChangePassword(msg, ignoreOldPass);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result[0] = doPromptToChangePassword(msg, ignoreOldPass);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
                e.printStackTrace();  
            } 
        }  
        return result[0];
    }
    
    private static ChangePasswordInfo doPromptToChangePassword( String msg, boolean ignoreOldPass)
    {
        logger.debug("promptToChangePassword entered " + msg);
        // This check only writes to the log. When reached through promptToChangePassword it always
        // finds the event thread, because the wrapper hands the call off first.
        if (SwingUtilities.isEventDispatchThread()) {
        	logger.debug("isEventDispatchThread");
        } else {
        	logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        	logger.debug("WARNING is NOT EventDispatchThread!!!");
        	logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        	
        }
        ChangePasswordInfo info = null;

        // The active frame owns the dialog, which is centred on screen before setVisible shows it.
        ApplicationFrame activeFrame = Application.getActiveFrame();
        PasswordChangeDialog dialog = new PasswordChangeDialog( activeFrame, msg, false, ignoreOldPass );
        UIUtils.centerWindowOnScreen(dialog);
        dialog.setVisible(true);

        // A cancelled dialog yields null. Otherwise the old and new passwords are returned as
        // typed. The old password is read even when ignoreOldPass was passed to the dialog.
        if (!dialog.wasCancelled())
        {
            info = new ChangePasswordInfo(dialog.getOldPass(), dialog.getNewPass());
        }
        logger.debug("promptToChangePassword exited");
        return info;
    }

    /**
     * The engine passes the mode as an int, which is converted to EngineMode for the dialog; the
     * chosen mode is converted back with getValue. The LoginParameters object is both input and
     * output: doGetLoginInfo overwrites its fields when the user completes the dialog. A failed
     * handoff returns 0 and leaves lp as it was.
     */
    public int getLoginInfo(final LoginParameters lp, final int mode, final boolean remoteIsRequired, final String rebuildReason)
    {

       final int[] result = new int[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result[0] = doGetLoginInfo(lp, EngineMode.getEnum(mode), remoteIsRequired, rebuildReason).getValue();
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result[0] = doGetLoginInfo(lp, EngineMode.getEnum(mode), remoteIsRequired, rebuildReason).getValue();
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
                e.printStackTrace();  
            } 
        }  
        return result[0];
    }


     private EngineMode doGetLoginInfo( LoginParameters lp, EngineMode mode, boolean remoteIsRequired, String rebuildReason) {
    	    logger.debug("getLoginInfo entered");
            // Copies the engine's known values and the mode into the stored login options before
            // the dialog is created.
            initLoginOptions(lp, mode);
            // NONE is returned when the dialog is not completed, and lp is then left unchanged.
            EngineMode selectedMode = EngineMode.NONE;
            GWLoginDialogImproved2 loginDlg = new GWLoginDialogImproved2(StringResources.NOVELL_GROUPWISE_STARTUP, false, rebuildReason);
            if (SwingUtilities.isEventDispatchThread()) {
            	logger.debug("isEventDispatchThread");
            } else {
            	logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            	logger.debug("WARNING is NOT EventDispatchThread!!!");
            	logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            	
            }
            // Made modal, so setVisible blocks until the user closes the dialog, and the reads
            // below see the final field values.
            loginDlg.setModal(true);
            UIUtils.centerWindowOnScreen(loginDlg);
            loginDlg.setVisible(true);
            if (loginDlg.isActionCompleteSuccessfully()) {
            	selectedMode = loginDlg.getMode();
            	String userName = loginDlg.getUserName();
            	String password = loginDlg.getUserPassword();
            	String serverName = loginDlg.getServerAddress();
            	String pathToCache = loginDlg.getCachingPath();
            	int serverPort;
                try {
					// A port that does not parse falls back to 1677 and is logged. For example,
					// "2000" gives 2000, while "abc", an empty field or null gives 1677.
					serverPort = Integer.parseInt(loginDlg.getServerPort());
				} catch (NumberFormatException e) {
					serverPort = 1677;
					logger.error(e,e);
				} 

                // The engine receives the answers through this parameters object, not through the
                // return value, which carries only the mode.
                lp.setUserId(userName);
                lp.setPassword(password);
                lp.setPathToCache(pathToCache);
                lp.setIpAddress(serverName);
                lp.setPort(serverPort);
            }
            // The dialog's fields were all read above, before disposal.
            loginDlg.dispose();
            logger.debug("getLoginInfo exited");
            return selectedMode;
    }
  
  /**
   * Only values the engine actually set overwrite the stored options: null strings and a port of 0
   * keep the saved value. The mode is always written. The cache path goes through its own setter
   * on the option manager rather than into the login options.
   */
  private static void initLoginOptions(LoginParameters lp, EngineMode mode)
  {
	  if (lp.getPathToCache() != null)
		  OptionManager.getInstance().setCashingPath(lp.getPathToCache());
	  
	  LoginOptions loginOptions = OptionManager.getInstance().getLoginOptions();
  	  if (lp.getIpAddress() != null)
  		  loginOptions.setServerName(lp.getIpAddress());
  	  if (lp. getUserId() != null)
  		  loginOptions.setUserName(lp. getUserId());
  	  if (lp.getPathToRemote() != null)
  		  loginOptions.setRemotePath(lp.getPathToRemote());
  	  if (lp.getPort() != 0)
  		  loginOptions.setServerPort(lp.getPort());
  	  
      loginOptions.setMode(mode);
      // The edited options object is written back, so the change is recorded through the option
      // manager.
      OptionManager.getInstance().setLoginOptions(loginOptions);
  }
      
    /**
     * Uses the same handoff pattern. A failed handoff returns null, as a cancelled dialog does.
     */
    public String getPath(final String msg, final String path) {
        final String[] result = new String[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result[0] = doGetPath(msg, path);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result[0] = doGetPath(msg, path);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
                e.printStackTrace();  
            } 
        }  
        return result[0];
    }
    
    private static String doGetPath(String text, String path) {
    	logger.debug("getPath entered");
    	String returnedPath = null;

    	// A null or empty suggestion is replaced with the saved caching path before the directory
    	// dialog opens.
    	if( null==path || path.length() <= 0 ) {
    		path = OptionManager.getInstance().getCachingPath();
    	}

        SpecifyCachingDirectoryDialog dialog = new SpecifyCachingDirectoryDialog(path);

        dialog.setVisible(true);

        // Only an OK close returns a path. A non-empty path is also saved as the new caching path.
        // An empty path is returned without being saved, and a cancel returns null.
        if (dialog.isOkActionProcessed()) {

            returnedPath = dialog.getPath();

            if (!Utils.isNullOrEmpty(returnedPath)) {

                OptionManager.getInstance().setCashingPath(returnedPath);

            }
        }
        logger.debug("getPath exited");
        return returnedPath;
    }
    
    /**
     * Closes the rebuild status dialog, if rebuildStatus or rebuildStatusSetText opened one, when
     * the engine begins logging in. It runs on the caller's thread, not through the event-thread
     * handoff.
     */
    public void loginStarted() {
    	logger.debug("loginStarted entered");
    	dismissRebuildDialog();
    	logger.debug("loginStarted exited");
    }
    
    public void loginFinished() {
    	logger.debug("loginFinished entered");
    	logger.debug("loginFinished exited");
    }
    
    /**
     * Synchronized on this listener, the same lock as show and verifyServerCertificates. Off the
     * event thread the window work is queued with invokeLater, so the in-sync flag may be set
     * before the window has changed.
     */
    public synchronized void syncStarted() {
    	logger.debug("syncStarted entered");
    	startSync();
		GWClient.setInSync(true);
    	logger.debug("syncStarted exited");
    }
    
    private void startSync() {
    	if (SwingUtilities.isEventDispatchThread()) {
    		doStartSync();
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                	doStartSync();
                }});
        } 
    }
    
    /**
     * Marks the frame as syncing and broadcasts SYNC_STARTED. It shows the window only when the
     * account setting enables it, then writes the start message to the log and the status line and
     * starts the frame's timer. This runs on the event thread, so show() applies the log line at
     * once rather than queuing it.
     */
    private void doStartSync() {
		modeSwitchFrame.setSyncStarted(true);
   		GWClient.getApplication().processCommand(new GlobalCommand(Commands.SYNC_STARTED));
		if (EngineCommandManager.getAccountSettings().isSyncStatusWindowEnabled())
			modeSwitchFrame.show();
		String sMsg = StringResources.SEND_RETRIEVE_NOVELL_GROUPWISE;
		show(sMsg);
    	modeSwitchFrame.setStatus(sMsg);
 		modeSwitchFrame.startTimer();
    }
    
    /**
     * As with syncStarted, the window work may still be queued when the in-sync flag is cleared
     * here.
     */
    public void syncFinished(int status, String sPrompt) {
    	logger.debug("syncFinished entered");
    	finishSync(status, sPrompt);
		GWClient.setInSync(false);		
    	logger.debug("syncFinished exited");
    }
    

    private void finishSync(final int status, final String sPrompt)
    {
    	if (SwingUtilities.isEventDispatchThread()) {
    		doFinishSync(status, sPrompt);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                	doFinishSync(status, sPrompt);
                }});
        } 
    }
    
    private void doFinishSync(int status, String sPrompt)
	{
		modeSwitchFrame.setSyncStarted(false);
		// The SYNC_FINISHED command carries true only for status 0. Any other status counts as a
		// failure here.
		GWClient.getApplication().processCommand(new GlobalCommand(
												Commands.SYNC_FINISHED,
												Boolean.valueOf(0==status)));
		modeSwitchFrame.stopTimer();
		String sMsg = StringResources.GROUPWISE_REQUESTS_FINISHED;
		// A non-zero status swaps the finished message for the engine's prompt text and leaves the
		// window open. On success the window is disposed when showDuringSendReceive returns true.
		// Either way the message is then logged with a trailing newline and set as the status. For
		// example, status 3 with prompt "X" logs "X\n".
		if(0!=status) {	// sync failed
			sMsg = sPrompt;
		} else if (modeSwitchFrame.showDuringSendReceive()) {
					modeSwitchFrame.dispose();
		}
		show(sMsg + '\n');
		modeSwitchFrame.setStatus(sMsg);
	}
    /**
     * Disposes the status window and saves the mode from setCurrentSwitchingMode into the login
     * options. It then starts a thread that relogs in. The mode has to be stored first, because
     * the relogin runs after this method returns.
     */
    public void restartApp(int type ) {
    	logger.debug("restartApp entered");
		modeSwitchFrame.dispose();

		LoginOptions loginOptions = OptionManager.getInstance().getLoginOptions();
	    loginOptions.setMode(currentSwitchingMode);
        OptionManager.getInstance().setLoginOptions(loginOptions);

        // The calling thread is handed to the new thread, which interrupts it if it is still alive
        // before calling relogin.
        new ReloginThread(Thread.currentThread()).start();
        logger.debug("restartApp exited");
    }
    
    /**
     * Single-use thread that holds the thread that called restartApp.
     */
    private class ReloginThread extends Thread{
    	private Thread waitTarget = null;
    	public ReloginThread(Thread waitTarget){
    		this.waitTarget = waitTarget;
    	}
    	public void run(){
    		if(waitTarget.isAlive())
    			waitTarget.interrupt();
    		GWClient.relogin();
    	}
    }
    
    /**
     * Exits through GWClient on the caller's thread, without the event-thread handoff.
     */
    public void shutdownApp() {
    	logger.debug("shutdownApp entered");
    	GWClient.exitAll();
    	logger.debug("shutdownApp exited");
    }
    
    /**
     * Turns the pane's chosen value into a number. With no custom options the value is the Integer
     * option code: 0 for OK or Yes, 1 for No, 2 for Cancel. With custom options it is the position
     * of the matching option, and the last match wins. The result is -1 when the value is null or
     * neither an Integer nor a listed option.
     */
    private static int getResult (JOptionPane pane) {
		 int result = -1;
		 Object selectedValue = pane.getValue();
		 Object options[] = pane.getOptions();
		 if (null != selectedValue) {
			 
		   if (options == null) {
		      if (selectedValue instanceof Integer)
		        result = ((Integer)selectedValue).intValue();
		   } else {
		      int counter, maxCounter;
		      for(counter = 0, maxCounter = options.length;
		          counter < maxCounter; counter++) {
		         if(options[counter].equals(selectedValue))
						result = counter;
		      }
		   }
		 }
		return result;
	}
  
  /**
   * Uses the same handoff pattern. A failed handoff returns 0.
   */
  public int prompt(final String msg, final String caption, final int how) {
	  
      final int[] result = new int[1];
      if (SwingUtilities.isEventDispatchThread()) {
          result[0] = doPrompt(msg, caption, how);
      } else {
          try {
              SwingUtilities.invokeAndWait(new Runnable() {
                  public void run() {
                      result[0] = doPrompt(msg, caption, how);
                  }
              });
          } catch (InterruptedException e) {
              e.printStackTrace();  
          } catch (InvocationTargetException e) {
              e.printStackTrace();  
          } 
      }  
      return result[0];
  }
      
  /**
   * Severity only decides how the call is handed off. An OK-only prompt with non-zero severity is
   * posted with invokeLater, so the engine thread does not wait and gets 0 at once. Every other
   * case blocks with invokeAndWait and returns the button code. On the event thread the dialog
   * always runs directly. Example: prompt bits equal to PROMPT_OK with severity 1 return 0 before
   * the dialog is even shown.
   */
  public int promptError(final int severity, final String msg, final String caption, final int howAndFlags) {

	  final int[] result = new int[1];
      if (SwingUtilities.isEventDispatchThread()) {
          result[0] = doPrompt(msg, caption, howAndFlags);
      } else {
          try {
        	  Runnable r = new Runnable() {
                  public void run() {
                      result[0] = doPrompt(msg, caption, howAndFlags);
                  }
              };
              if ( ((howAndFlags & PROMPT_MASK)==PROMPT_OK) && 
            		  severity != 0){
             	 SwingUtilities.invokeLater(r); 
              }else{
            	  SwingUtilities.invokeAndWait(r);
              }
          } catch (InterruptedException e) {
              e.printStackTrace();  
          } catch (InvocationTargetException e) {
              e.printStackTrace();  
          } 
      }  
      return result[0];
	  
  }

  /**
   * how packs two fields: the TYPE_MASK bits choose the icon type and the PROMPT_MASK bits the
   * button set. The masks, type codes and result codes are inherited from the EngineCallback
   * interface.
   */
  private int doPrompt( String message, String caption, int how ) {

  	logger.debug("doPrompt entered");

      int flags = how&TYPE_MASK;
      
      // Stays -1 when the type matches none of the cases. JOptionPane treats -1 as PLAIN_MESSAGE,
      // so the dialog then shows no icon.
      int messageType = -1;

    int defButton = how & PROMPT_MASK;

    int returnCode = 0;
    
  	switch(flags)
  	{
  		case TYPE_ERROR:
  			messageType = JOptionPane.ERROR_MESSAGE;
  			break;
  		case TYPE_QUESTION:
  			messageType = JOptionPane.QUESTION_MESSAGE;
  			break;
  		case TYPE_WARNING:
  			messageType = JOptionPane.WARNING_MESSAGE;
  			break;
  		case TYPE_INFORMATION:
  			messageType = JOptionPane.INFORMATION_MESSAGE;
  			break;
  	}

  		// Error prompts are logged at warn level so they appear in normal logs. All other prompts
  		// are logged at debug level.
  		if (messageType == JOptionPane.ERROR_MESSAGE) 
      {
        logger.warn("caption: " + caption);
        logger.warn("message: " + message);
      }
      else
      {
        logger.debug("caption: " + caption);
        logger.debug("message: " + message);
      }
    
    int os;

    // An unknown button code falls back to a single OK button. defButton is rewritten to PROMPT_OK
    // so the result mapping below treats the prompt as OK-only.
    switch( defButton )
    {
      case PROMPT_OKCANCEL:
        os = JOptionPane.OK_CANCEL_OPTION;
        break;
      case PROMPT_YESNOCANCEL:
        os = JOptionPane.YES_NO_CANCEL_OPTION;
        break;
      case PROMPT_YESNO:
        os = JOptionPane.YES_NO_OPTION;
        break;
      default:
        os = JOptionPane.DEFAULT_OPTION;
        defButton = PROMPT_OK;
        break;
    }

  	// The anonymous subclass caps lines at 100 characters, so JOptionPane wraps long engine
  	// messages instead of widening the dialog.
  	JOptionPane pane = new JOptionPane(message, messageType, os)
  	{
	    public int getMaxCharactersPerLineCount() {
	    	return 100;
	    } 		
  	};
  	pane.setComponentOrientation(UIUtils.getComponentOrientation());
  	// createDialog returns a modal dialog, so setVisible blocks until a button is pressed or the
  	// window is closed.
  	JDialog dialog = pane.createDialog(Application.getParentForModalDialogs(), caption);
	dialog.pack();
	dialog.setVisible(true);
	int result = getResult(pane);
	// Code 0 is the first button, which means OK for the OK sets and YES for the Yes/No sets.
	// Codes 1 and 2 become NO and CANCEL. Any other result, such as -1 from closing the window,
	// maps by button set: OK for a lone OK, CANCEL for OK/Cancel and Yes/No/Cancel, and NO for
	// Yes/No.
	switch(result)
	{
		case 0:
		  switch( defButton )
		  {
		    case PROMPT_OK:
		    case PROMPT_OKCANCEL:
  				returnCode = OK;
  				break;
  			case PROMPT_YESNOCANCEL:
		    case PROMPT_YESNO:
  				returnCode = YES;
  				break;
		  }
  			break;
		case 1:
			returnCode = NO;
			break;
		case 2:
			returnCode = CANCEL;
			break;
		default:
		  switch( defButton )
		  {
		    case PROMPT_OK:
  				returnCode = OK;
  				break;
		    case PROMPT_OKCANCEL:
		    case PROMPT_YESNOCANCEL:
  				returnCode = CANCEL;
  				break;
		    case PROMPT_YESNO:
  				returnCode = NO;
  				break;
		  }
			break;
	}
	// Disposed only after getResult has read the pane's value.
	dialog.dispose();
		
	logger.debug("doPrompt exited");
	
	return returnCode;
  }
 
	
	/* (non-Javadoc)
	 * @see com.novell.gw.engine.EngineCallback#promptAutodate(java.lang.String, java.lang.String, boolean)
	 */
    public int promptAutodate(final String msg, final String caption, final boolean fIncoming) {
        final int[] result = new int[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result[0] = doPromptAutodate(msg, caption, fIncoming);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result[0] = doPromptAutodate(msg, caption, fIncoming);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
                e.printStackTrace();  
            } 
        }  
        return result[0];
    }
    
    /**
     * Maps the dialog's three scope choices to 6, 7 and 8 for the engine. Any other result id
     * returns 2. For example, choosing this instance only returns 7.
     */
    public static int doPromptAutodate(String msg, String caption, boolean fIncoming)
    {
		AutodatePrompt.Result result = AutodatePrompt.showDialog(null, caption, msg, fIncoming);
		
		int resultAutoDate = -1;

		if (AutodatePrompt.ALL_INSTANCES == result.getResultID())
		{
			resultAutoDate = 6;
		}
		else if (AutodatePrompt.THIS_INSTANCE == result.getResultID())
		{
			resultAutoDate = 7;
		}
		else if (AutodatePrompt.FROM_THIS_INSTANCE_FORWARD == result.getResultID())
		{
			resultAutoDate = 8;
		}
		else
		{
			resultAutoDate = 2;
		}

		return resultAutoDate;
	}
    

	/**
	 * @see com.novell.gw.engine.EngineCallback#promptForAccountPassword(java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean)
	 */
      public AccountPasswordInfo promptForAccountPassword(final String accountName, final String serverName, final String userName, final String userPass, final boolean showSavePassword){
          final AccountPasswordInfo result_info[] = new AccountPasswordInfo[1];
          if (SwingUtilities.isEventDispatchThread()) {
              result_info[0] = doPromptForAccountPassword(accountName, serverName, userName, userPass, showSavePassword);
          } else {
              try {
                  SwingUtilities.invokeAndWait(new Runnable() {
                      public void run() {
                          result_info[0] = doPromptForAccountPassword(accountName, serverName, userName, userPass, showSavePassword);
                      }
                  });
              } catch (InterruptedException e) {
            	  result_info[0] = null;
            	  e.printStackTrace();  
              } catch (InvocationTargetException e) {
            	  result_info[0] = null;
            	  e.printStackTrace();  
              } 
          }
          return result_info[0];
      }
    
    private static AccountPasswordInfo doPromptForAccountPassword(String accountName, String serverName, String userName, String userPass, boolean showSavePassword)
    {
    	// The dialog opens filled with the given user name and password. On success the password
    	// is converted with String.valueOf and returned with the user name and the save-password
    	// choice. Any other outcome returns null.
    	MailServerLoginDialog passWdDialog = new MailServerLoginDialog(GWClient.getActiveFrame(), userName, userPass, showSavePassword, serverName, accountName);
		passWdDialog.showMe();
		if (passWdDialog.isActionCompleteSuccessfully())
		{
			return (new AccountPasswordInfo(passWdDialog.getUserName(), String.valueOf(passWdDialog.getUserPassword()), passWdDialog.isSavePassword()));
		}
		else return null;
    }


	
	/* (non-Javadoc)
	 * @see com.novell.gw.engine.EngineCallback#syncStatus(java.lang.String, int, int, int, int)
	 */
	public void syncStatus(final String txt,final int status,final int subStatus,final int done,final int total) {

		if (status == 0)
			return;
		
		if (status == SYNC_UPLOAD_QUEUE)
			return;
		
		if(subStatus==SYNC_ACTION_READ_BEGIN ||
				subStatus == SYNC_ACTION_WRITE_BEGIN) {
			showBegin(txt, done, total);
		} else if(subStatus==SYNC_ACTION_READ_UPDATE ||
				subStatus == SYNC_ACTION_WRITE_UPDATE) {
			showUpdate(txt, done, total);
		} else if(subStatus==SYNC_ACTION_READ_END ||
				subStatus == SYNC_ACTION_WRITE_END) {
			showEnd(txt, done, total);
        } else show(txt);

        // After the END of a rules read, RULE_SYNC_FINISHED is broadcast from the calling thread
        // straight away, so it can arrive before the queued END update has run.
        if( status == SYNC_RULES &&
            subStatus == SYNC_ACTION_READ_END )
        {
            GWClient.getApplication().processCommand(new GlobalCommand(Commands.RULE_SYNC_FINISHED));
        }
	}
  
  	/**
  	 * The runner classes copy the arguments, so each queued update keeps its own values. Queued
  	 * runs execute on the event thread in the order they were posted.
  	 */
  	private void showBegin( String txt, int done, int total )
  	{
  		if (SwingUtilities.isEventDispatchThread()) {
  			doBegin(txt, done, total);
        } else {
            SwingUtilities.invokeLater(new BeginRunner(txt, done, total));
        } 
  	}
  	
  	/**
  	 * Broadcasts the text as SYNC_UPDATE, then sets the window's status line and a progress bar of
  	 * done out of total. For example, done 3 and total 10 shows the bar at 3 of 10.
  	 */
  	private void doBegin( String txt, int done, int total )
  	{
        GWClient.getApplication().processCommand(
            new GlobalCommand(Commands.SYNC_UPDATE, txt));

        modeSwitchFrame.setStatus(txt);
        modeSwitchFrame.setProgressMax(total);
        modeSwitchFrame.setProgressCurrect(done);
  	}
  	
  	private void showUpdate( String txt, int done, int total )
  	{
  		if (SwingUtilities.isEventDispatchThread()) {
  			doUpdate(txt, done, total);
        } else {
            SwingUtilities.invokeLater(new UpdateRunner(txt, done, total));
        } 
  	}
  	
  	/**
  	 * Same steps as doBegin. The two are kept separate for the two sub-status groups.
  	 */
  	private void doUpdate( String txt, int done, int total )
  	{
        GWClient.getApplication().processCommand(
            new GlobalCommand(Commands.SYNC_UPDATE, txt));

        modeSwitchFrame.setStatus(txt);
        modeSwitchFrame.setProgressMax(total);
        modeSwitchFrame.setProgressCurrect(done);
  	}
  	
  	private void showEnd( String txt, int done, int total )
  	{
  		if (SwingUtilities.isEventDispatchThread()) {
  			doEnd(txt, done, total);
        } else {
            SwingUtilities.invokeLater(new EndRunner(txt, done, total));
        } 
  	}
  	
  	/**
  	 * Does what doBegin does and also appends the text to the window's log, so only the END of a
  	 * step leaves a log line.
  	 */
  	private void doEnd( String txt, int done, int total )
  	{
        GWClient.getApplication().processCommand(
            new GlobalCommand(Commands.SYNC_UPDATE, txt));

        modeSwitchFrame.setStatus(txt);
        modeSwitchFrame.setProgressMax(total);
        modeSwitchFrame.setProgressCurrect(done);
		modeSwitchFrame.updateLog(txt);
  	}

	/**
	 * Synchronized on this listener, like syncStarted. It runs or posts the log update and does
	 * nothing else.
	 */
	private synchronized void show(String txt) {
		if (SwingUtilities.isEventDispatchThread()) {
			doShow(txt);
        } else {
            SwingUtilities.invokeLater(new ShowRunner(txt));
        } 
	}
	    
	private void doShow(String txt) {
		modeSwitchFrame.updateLog(txt);
	}
	
	/**
	 * Runnable that holds a snapshot of the message and counts and forwards them to doBegin on the
	 * event thread.
	 */
	private class BeginRunner implements Runnable
	{
		private String message;
		private int current;
		private int total;
		public BeginRunner(String message, int current, int total) {
			this.message = message;
			this.current = current;
			this.total = total;			
		}
		public void run() {
			doBegin(message, current, total);		
	   }
	}
	
	/**
	 * Same snapshot pattern as BeginRunner, forwarding to doUpdate.
	 */
	private class UpdateRunner implements Runnable
	{
		private String message;
		private int current;
		private int total;
		public UpdateRunner(String message, int current, int total) {
			this.message = message;
			this.current = current;
			this.total = total;			
		}
		public void run() {
			doUpdate(message, current, total);		
	   }
	}
	
	/**
	 * Same snapshot pattern, forwarding to doEnd, which also writes the log.
	 */
	private class EndRunner implements Runnable
	{
		private String message;
		private int current;
		private int total;
		public EndRunner(String message, int current, int total) {
			this.message = message;
			this.current = current;
			this.total = total;			
		}
		public void run() {
			doEnd(message, current, total);		
	   }
	}

	/**
	 * Carries only the text and forwards it to doShow.
	 */
	private class ShowRunner implements Runnable
	{
		private String message;
	
		public ShowRunner(String message) {
			this.message = message;
		}
		public void run() {
			doShow(message);		
	   }
	}
	

	/**
	 * Stores the mode that restartApp will save into the login options. It must be called before
	 * restartApp for that mode to be used.
	 */
	public void setCurrentSwitchingMode(EngineMode modeType) {
		currentSwitchingMode = modeType;
	}
	/**
	 * @return Returns the syncFrame.
	 */
	public StatusWindowFrame getSyncFrame() {
		return modeSwitchFrame;
	}


	/**
	 * Uses the same handoff pattern. null comes back on a cancelled dialog or a failed handoff.
	 */
	public RestoreFromInfo getRestoreFromPath( final String path) {
        final RestoreFromInfo result_info[] = new RestoreFromInfo[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result_info[0] = doGetRestoreFromPath(path);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result_info[0] = doGetRestoreFromPath(path);
                    }
                });
            } catch (InterruptedException e) {
            	result_info[0] = null;
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
            	result_info[0] = null;
                e.printStackTrace();  
            } 
        }  
        return result_info[0];
	}
	
	private static RestoreFromInfo doGetRestoreFromPath(String path)
	{
		// The dialog opens on the path the engine suggested. On success the chosen file path and
		// password are copied into the public fields of a new info object; otherwise null is
		// returned.
		RestorePathDialog dialog = new RestorePathDialog(path);
		dialog.showMe();
		if (dialog.isActionCompleteSuccessfully())
		{
			String pathOut = dialog.getFilePath();
			String p = dialog.getPassword();
			RestoreFromInfo retVal = new RestoreFromInfo();
			retVal.sRestoreFromPath = pathOut;
			retVal.sPassword = p;
			return retVal;
		}
		else return null;
	}
	
	public BackupToInfo getBackupToPath( final String defFileName) {
        final BackupToInfo result_info[] = new BackupToInfo[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result_info[0] = doGetBackupToPath(defFileName);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result_info[0] = doGetBackupToPath(defFileName);
                    }
                });
            } catch (InterruptedException e) {
            	result_info[0] = null;
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
            	result_info[0] = null;
                e.printStackTrace();  
            } 
        }  
        return result_info[0];
	}
	
	private static BackupToInfo doGetBackupToPath( String defFileName )
	{
	    // The dialog has no owner. On success it returns the chosen backup path and the dialog's
	    // do-not-prompt flag; otherwise null.
	    BackupMailBoxDialog dialog = new BackupMailBoxDialog( null, defFileName );

	    dialog.showMe();

	    if (dialog.isActionCompleteSuccessfully() )
	    {
	    	return (new BackupToInfo( dialog.getBackupToPath(),  dialog.doNotPrompt() )  );
	    }
	    else return null;
	}

	public int reportBackupError( String backupError, String errorCause, String userAdvisedAction ) {
		// The dialog runs on the event thread. Results 0, 1 and 2 map
		// to 3, 4 and 5, and any other result maps to 3, the same as 0.
		int optionListener = 3;
		
		// Two-part message: the error text on its own, then the cause and advised action joined by
		// the platform line separator so they show on separate lines.
		final String[] message = new String[]{backupError, errorCause + System.getProperty("line.separator") + userAdvisedAction };
		final int[] result = new int[1];
		Runnable r = new Runnable() {
			public void run() {
				result[0] = MultilineOptionPane.showConfirmDialog(
						null, message, StringResources.GROUPWISE_MAILBOX_BACKUP);
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(r);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		// If the handoff fails, result[0] is still 0 and so maps to 3.
		int returnedOption = result[0];
		switch (returnedOption){
	            case 0: 
	                optionListener = 3;
	            break;
	            case 1:
	                optionListener = 4;
	            break;
	            case 2:
	                optionListener= 5;
	            break;
	            default:               
	                optionListener = 3;
	            break;
		} 
		return optionListener;
	}
		
	/**
	 * Uses the same handoff pattern. A failed handoff returns 0, the same as an update with no
	 * cancel.
	 */
	public int updateBackupProgress( final String msg, final int percentDone, final boolean bDismissProgressDialog ) {
        final int[] result = new int[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result[0] = doUpdateBackupProgress(msg, percentDone, bDismissProgressDialog);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result[0] = doUpdateBackupProgress(msg, percentDone, bDismissProgressDialog);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
                e.printStackTrace();  
            } 
        }  
        return result[0];
    }
	
	/**
	 * Returns 2 only when cancel was pressed, otherwise 0. The first update that is not a dismiss
	 * creates and shows the progress dialog through getProgressDialog. A dismiss request closes
	 * the dialog if one is open. For example, percentDone 40 with no cancel sets the bar to 40,
	 * shows msg and returns 0.
	 */
	private int doUpdateBackupProgress( String msg, int percentDone, boolean bDismissProgressDialog )
	{
	    logger.debug("updateBackupProgress entered: " + msg + percentDone + bDismissProgressDialog);

		int retVal = 0;

	    if( bDismissProgressDialog )
	        dissmissProgressDialog();
	    else
	    {
	        // Cancel is checked before the new values are applied. The update that sees the cancel
	        // does not set progress: it closes the dialog and returns 2.
	        if (getProgressDialog().isCancelPressed())
			{
				dissmissProgressDialog();
				retVal = 2;
			}
			else
			{
				getProgressDialog().setProgress( percentDone );
				getProgressDialog().setProgressString( msg );
			}
	    }
		return retVal;
	}
	
	/**
	 * Creates and shows the dialog on first use. The field stays set until dissmissProgressDialog
	 * clears it, so a later backup gets a new dialog.
	 */
	private BackupProgressDialog getProgressDialog()
	{
		if (progressDialog == null)
		{
			progressDialog = new BackupProgressDialog();
			progressDialog.showMe();
		}
		return progressDialog;
	}
	
	/**
	 * Hides, disposes and clears the dialog. Does nothing when none is open, so repeated dismiss
	 * requests have no effect.
	 */
	private void dissmissProgressDialog()
	{
		if (progressDialog!=null)
		{
			progressDialog.hideMe();
			progressDialog.dispose();
			progressDialog = null;
		}
	}

	/**
	 * Uses the same handoff pattern. null comes back when the handoff fails, and otherwise
	 * whatever the rename dialog returns.
	 */
	public String renameFolderDialog( final String folderName ) {
        final String[] result = new String[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result[0] = doRenameFolderDialog(folderName);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result[0] = doRenameFolderDialog(folderName);
                    }
                });
            } catch (InterruptedException e) {
            	result[0] = null;
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
            	result[0] = null;
                e.printStackTrace();  
            } 
        }  
        return result[0];
    }
	
	private static String doRenameFolderDialog(String folderName) {
		return CallBackRenameFolderDialog.getFolderName(folderName);
	}
    
    /**
     * Asks the HTML editor constants for the default font name and size, passing -1 to each. Runs
     * on the caller's thread.
     */
    public DefaultFontInfo getSystemDefaultFont() {
        return new DefaultFontInfo( HTMLConstants.getDefaultFontName(-1), HTMLConstants.getDefaultFontSize(-1));
    }

    /**
     * Runs on the caller's thread. TimeZone.getTimeZone resolves an ID it does not know to GMT,
     * which is then compared like any other zone. The options are saved and
     * WORKSTATION_TIME_ZONE_CHANGED is broadcast only when the zone differs from the client's
     * saved zone, so a repeated call with the same ID does nothing.
     */
    public void systemTimeZoneChanged(String newTimeZoneID)
    {
      logger.debug("newTimeZoneID arrived: "+newTimeZoneID);
      TimeZone osTimeZone = TimeZone.getTimeZone(newTimeZoneID);
      
      DateTimeOptions options = OptionManager.getInstance().getDateTimeOptions();

      if (!osTimeZone.equals(options.getTimeZone())){
        logger.debug("Switching the Client to OS TimeZone: "+osTimeZone);

        options.setTimeZone( osTimeZone );

        OptionManager.getInstance().setDateTimeOptions( options );

        GWClient.getApplication().processCommand(
                new GlobalCommand(Commands.WORKSTATION_TIME_ZONE_CHANGED, osTimeZone));
        }
      
    }

    
    /**
     * Returns 1 when there are no certificates, when the first server certificate is already
     * stored, or when the user accepts the chain. It returns 2 when the user rejects it or any
     * exception is caught, and 0 if the dialog handoff fails. Only certs[0] is compared with the
     * stored list. Example: for a chain [A, B] with A stored, it returns 1 without a dialog. Being
     * synchronized, concurrent calls run one at a time.
     */
    synchronized public int verifyServerCertificates(EngineInputStream serverCerts) {
    	try{
	    	final java.security.cert.Certificate[] certs = CertificatesUtils.extractCertificates(CertificatesUtils.convertEngineInputStream(serverCerts));
	    	if(certs==null || certs.length==0) //no cerificates
	    		return 1;
	    	
			java.security.cert.Certificate[] oldCerts = CertificatesUtils.getStoredCertificates();
			//at first check if server certificate was taken already
			boolean isCert = false;
			for (java.security.cert.Certificate cert : oldCerts ){
				if (certs[0]!=null && certs[0].equals(cert)){
					isCert = true;
					break;
				}
			}
			if(isCert)//certificate was not changed
				return 1;

			final int[] result = new int[1];
			if (SwingUtilities.isEventDispatchThread()) {
				result[0] = doVerifyServerCertificates(certs);
			} else {
			    try {
			        SwingUtilities.invokeAndWait(new Runnable() {
			            @Override
						public void run() {
			                result[0] = doVerifyServerCertificates(certs);
			            }
			        });
			    } catch (InterruptedException e) {
			    	logger.debug(e,e);
			    } catch (InvocationTargetException e) {
			    	logger.debug(e,e);
			    } 
			}  
			return result[0];

		} catch (java.io.IOException e) {
			logger.error(e);
			return 2;
		} catch (java.security.cert.CertificateException e) {
			logger.error(e);
			return 2;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}

    }
    
    /**
     * The owner is cast to Dialog when it is one and to Frame otherwise, to pick the matching
     * constructor. On OK every certificate in the chain, not just the first, is stored on a new
     * thread. 1 is returned without waiting for that thread to finish.
     */
    private int doVerifyServerCertificates(java.security.cert.Certificate[] certs){
    
    	java.awt.Window win = Application.getParentForModalDialogs();
    	AcceptCertificateDialog dialog;
    	if (win instanceof java.awt.Dialog){
    		dialog = new AcceptCertificateDialog((java.awt.Dialog)win, certs);
    	}else {
    		dialog = new AcceptCertificateDialog((java.awt.Frame)win, certs);
    	}
    	dialog.setVisible(true);
    	
    	if (dialog.isOkActionProcessed()) {
    		// store the accepted certificates on a separate thread
    		
    		new Thread() {
	    	    @Override
	    		public void run() {
	    	    	for (java.security.cert.Certificate cert : certs)
	    	    		CertificatesUtils.storeCertificate(cert);
	    	    }
	    	}.start();
	    	
			return 1;
    	}
    		
		return 2;

    }
    
    
    /**
     * Returns 2 if a rebuild dialog exists and its cancel was pressed, otherwise 0. It never
     * creates the dialog and reads it on the caller's thread.
     */
    public int rebuildCanceled(){
    	int retVal = 0;
    	if(rebuildDialog !=null){
    		retVal = rebuildDialog.isCancelPressed() ? 2 : 0;
    	}
    	return retVal;
    }
    
    /**
     * Created on first use by getRebuildDialog and cleared by dismissRebuildDialog when
     * loginStarted is called.
     */
    private RebuildStatusDialog rebuildDialog;
    
    /**
     * Only makes sure the rebuild dialog exists and is showing, doing the work on the event thread
     * and waiting for it before returning.
     */
    public void rebuildStatus(){
    	
    	if (SwingUtilities.isEventDispatchThread()) {
    		getRebuildDialog();
        } else {
            try {
            	SwingUtilities.invokeAndWait(new Runnable() {
				    @Override
					public void run() {
				    	getRebuildDialog();
				    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
                e.printStackTrace();  
            } 
        }  
    	
    }
    
   
    
    /**
     * Sets the dialog's label, creating the dialog if needed, and returns 2 if cancel was pressed,
     * otherwise 0. A failed handoff also returns 0.
     */
    public int rebuildStatusSetText( final String labelText ) {
        final int[] result = new int[1];
        if (SwingUtilities.isEventDispatchThread()) {
            result[0] = doUpdateRebuildStatus(labelText);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        result[0] = doUpdateRebuildStatus(labelText);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();  
            } catch (InvocationTargetException e) {
                e.printStackTrace();  
            } 
        }  
        return result[0];
    }
	
	/**
	 * The label is set before cancel is checked, so the new text is shown even on the call that
	 * reports the cancel.
	 */
	private int doUpdateRebuildStatus( String labeText)
	{
		getRebuildDialog().setStatusText(labeText);
		int result = 0;
		if (getRebuildDialog().isCancelPressed())
			result = 2;

		return result;
	}
	
	/**
	 * Creates and shows the dialog on first use. Later calls return the same instance until
	 * dismissRebuildDialog clears it.
	 */
	private RebuildStatusDialog getRebuildDialog()
	{
		if (rebuildDialog == null)
		{
			rebuildDialog = new RebuildStatusDialog();
			rebuildDialog.showMe();
		}
		return rebuildDialog;
	}
	
	/**
	 * Hides, disposes and clears the dialog. Does nothing when none is open, so a login with no
	 * rebuild is unaffected.
	 */
	private void dismissRebuildDialog()
	{
		if (rebuildDialog!=null)
		{
			rebuildDialog.hideMe();
			rebuildDialog.dispose();
			rebuildDialog = null;
		}
	}


}
