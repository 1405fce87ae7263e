package com.novell.gw.engine;

import com.novell.gw.ab.DistributionList;

/**
 * Callback interface used by the engine to interact with the user interface.
 */

public interface EngineCallback
{
	/**
	 * Message box button settings options
	 */
	public static final int PROMPT_OK = 0x0000;
	/**
	 * Button sets occupy the low four bits of the buttons argument and are combined by OR with one
	 * TYPE_ and one DEF_ value, e.g. PROMPT_YESNO | TYPE_QUESTION | DEF_OPTION2 = 0x0124.
	 */
	public static final int PROMPT_OKCANCEL = 0x0001;
	public static final int PROMPT_ABORTRETRYIGNORE = 0x0002;
	public static final int PROMPT_YESNOCANCEL = 0x0003;
	public static final int PROMPT_YESNO = 0x0004;
	public static final int PROMPT_RETRYCANCEL = 0x0005;
	
	/**
	 * buttons & PROMPT_MASK recovers the button set; for 0x0124 it gives 0x0004, PROMPT_YESNO.
	 * PROMPT_OK is 0, so a mask with no button bits means a single OK button.
	 */
	public static final int PROMPT_MASK = 0x000F;
	
	/**
	 * Message box type settings
	 */
	public static final int TYPE_ERROR = 0x0010;
	/**
	 * Types sit in bits 4 to 7, so they never collide with a button set. They are whole values,
	 * not separate flags: TYPE_WARNING equals TYPE_ERROR | TYPE_QUESTION, so only one type may be
	 * given.
	 */
	public static final int TYPE_QUESTION = 0x0020;
	public static final int TYPE_WARNING = 0x0030;
	public static final int TYPE_INFORMATION = 0x0040;
	
	/**
	 * buttons & TYPE_MASK recovers the type; for 0x0124 it gives 0x0020, TYPE_QUESTION. A result
	 * of 0 means no type was given.
	 */
	public static final int TYPE_MASK = 0x00F0;
	
	/**
	 * Message box default settings
	 */
	public static final int DEF_OPTION1 = 0x0000;
	/**
	 * The default button occupies bits 8 to 11. DEF_OPTION1 is 0, so the first button is the
	 * default unless another DEF_ value is OR'ed in.
	 */
	public static final int DEF_OPTION2 = 0x0100;
	public static final int DEF_OPTION3 = 0x0200;
	
	/**
	 * buttons & DEF_MASK recovers the default; for 0x0124 it gives 0x0100, DEF_OPTION2, the second
	 * button.
	 */
	public static final int DEF_MASK = 0x0F00;

	/**
	 * Return codes from {link #prompt(String, String, int)} and
	 * {link #promptError(int, String, String, int)}. These same codes
	 * can also be returned from {link #getLoginInfo(LoginParameters, int, boolean, String)}.
	 */
	public static final int OK = 1;
	/**
	 * Return codes start at 1 and are unrelated to the PROMPT_ bit values. A caller compares the
	 * result with these codes, not with the mask fields.
	 */
	public static final int CANCEL = 2;
	public static final int ABORT = 3;
	public static final int RETRY = 4;
	public static final int IGNORE = 5;
	public static final int YES = 6;
	public static final int NO = 7;

	/**
	 * Return codes from {link #promptAutodate(String, String, boolean)}.
	 */
	public static final int AUTODATE_APPLY_TO_ALL = 6;
	public static final int AUTODATE_APPLY_TO_ONE = 7;
	public static final int AUTODATE_APPLY_TO_THISFORWARD = 8;
	public static final int AUTODATE_CANCEL = 2;
	
	/** user interface message types for syncStatus */
	public static final int	SYNC_CONNECTING						= 1;
	public static final int	SYNC_CONNECTED 						= 2;
	public static final int	SYNC_SAB							= 3;
	public static final int	SYNC_CALENDAR						= 4;
	public static final int	SYNC_SHARED_FOLDER					= 5;
	public static final int	SYNC_ITEMS							= 6;
	public static final int	SYNC_NEW_ITEMS						= 7;
	public static final int	SYNC_PAB							= 8;
	public static final int	SYNC_RULES							= 9;
	public static final int	SYNC_SPAMLIST						= 10;
	public static final int	SYNC_UPLOAD_QUEUE					= 11;
	public static final int	SYNC_PROXY							= 12;
	public static final int	SYNC_ACCESS							= 13;
	public static final int	SYNC_SUBSCRIBE						= 14;
	public static final int	SYNC_CATEGORIES						= 15;
	public static final int	SYNC_ADDED_SENT_ITEM				= 16;
	public static final int	SYNC_ADDED_RECEIVED_ITEM			= 17;
	public static final int	SYNC_ADDED_PERSONAL_ITEM			= 18;
	public static final int	SYNC_ADDED_FOLDER					= 19;
	public static final int	SYNC_ADDED_RULE						= 20;
	public static final int	SYNC_ADDED_PGROUP					= 21;
	public static final int	SYNC_ADDED_PAB_GROUP_MEMBER			= 22;
	public static final int	SYNC_ADDED_STATUS					= 23;
	public static final int	SYNC_ADDED_DISTLIST					= 24;
	public static final int	SYNC_ADDED_ATTACHMENT				= 25;
	public static final int	SYNC_ADDED_USER						= 26;
	public static final int	SYNC_ADDED_SAB_GROUP_MEMBER			= 27;
	public static final int	SYNC_UPDATED_MESSAGE				= 28;
	public static final int	SYNC_UPDATED_FOLDER					= 29;
	public static final int	SYNC_UPDATED_ATTACHMENT				= 30;
	public static final int	SYNC_UPDATED_STATUS					= 31;
	public static final int	SYNC_UPDATED_DISTLIST				= 32;
	public static final int	SYNC_UPDATED_USER					= 33;
	public static final int	SYNC_CONFIRM_MESSAGE				= 34;
	public static final int	SYNC_CONFIRM_GROUP					= 35;
	public static final int	SYNC_CONFIRM_FOLDER					= 36;
	public static final int	SYNC_CONFIRM_RULE					= 37;
	public static final int	SYNC_ADDED_PAB						= 38;
	public static final int	SYNC_ADDED_PAB_GROUP				= 39;
	public static final int	SYNC_ADDED_PAB_USER					= 40;
	public static final int	SYNC_ADDED_PAB_VIEW					= 41;
	public static final int	SYNC_DELETED_DOC					= 42;
	public static final int	SYNC_DELETED_VER					= 43;
	public static final int	SYNC_DOWNLOAD_LIBRARY				= 44;
	public static final int	SYNC_DOWNLOAD_LIBRARY_LIST			= 45;
	public static final int	SYNC_DOWNLOAD_VER					= 46;
	public static final int	SYNC_RESET_VER_STATUS				= 47;
	public static final int	SYNC_UPLOAD_DOC						= 48;
	public static final int	SYNC_VERSION_DOES_NOT_EXIST			= 49;
	public static final int	SYNC_CREATEBACKLINK					= 50;
	/**
	 * Last message type; no higher syncType value is defined here.
	 */
	public static final int SYNC_CONNECTION_FAILED				= 51;	

	/** user interface action types for syncStatus */
	public static final int	SYNC_ACTION_NONE					= 0;
	public static final int	SYNC_ACTION_WRITE_BEGIN				= 1;
	public static final int	SYNC_ACTION_WRITE_UPDATE			= 2;
	public static final int	SYNC_ACTION_WRITE_END				= 3;
	public static final int	SYNC_ACTION_READ_BEGIN				= 4;
	public static final int	SYNC_ACTION_READ_UPDATE				= 5;
	public static final int	SYNC_ACTION_READ_END				= 6;

    /**
     * Shows a message box to the user.
     * @param message  The message to display to the user
     * @param caption  The title of the message displayed to the user
     * @param buttons  Specify a combination of message box flags as an OR'ed mask.
     * @return The button chosen by the user. Message box
     *         can return one of the following values to Engine.<br>
     *         1 = Ok<br>
     *         2 = Cancel<br>
     *         3 = Abort<br>
     *         4 = Retry<br>
     *         5 = Ignore<br>
     *         6 = Yes<br>
     *	       7 = No
     */ 
    public int prompt(String message, String caption, int buttons);

    /**
     * Shows a message box for an error code to the user.
     * @param code  The user error code to use
     * @param message  The message to display to the user
     * @param caption  The title of the message displayed to the user
     * @param buttons  Specify a combination of message box flags as an OR'ed mask.
     * see {link #prompt(String,String,int)}
     * @return The button chosen by the user. Message box
     *         can return one of the values to engine.<br>
	 *         1 = Ok<br>
	 *         2 = Cancel<br>
	 *         3 = Abort<br>
	 *         4 = Retry<br>
	 *         5 = Ignore<br>
	 *         6 = Yes<br>
	 *	       7 = No
     */ 
    public int promptError(int code, String message, String caption, int buttons);
    
	/**
	 * Prompt the user with a dialog and ask if to apply the date to all
	 * meetings that are part of the same conversation
	 *
	 * @return Option number (one of the AUTODATE_ constants)
	 */
	public int promptAutodate( String prompt1, String prompt2, boolean fSenderAndSOB);
	
	/**
	 * Bring up the junkmail edit.
	 */
	public int promptJunkMailAdd(final JunkMailAddParams nldip); 
	
	/**
	 * Bring up a dialog to retract a message (delete/recall options).
	 *
	 * @param pStore Store pointer of message being retracted.
	 * @return Delete/Retract information to be used by Engine.
	 */
	public DeleteRetractInfo promptRetract( int pStore);
	
	/**
	 * Prompt (with title and message) to retract the information from calendar.
	 *
	 * @param pWhole Generic message about retracting calendar item
	 * @param pOrg Question for the organizer
	 * @return Retract information to be used by Engine
	 */
	public DeleteRetractInfo promptRetractFromCalendar( String pWhole, String pOrg, boolean fOwnStartsThisFWD);
	
	/**
	 * In parameter order, the arguments form three groups of list, text and subject: dl with
	 * szFolderName and szSubject, dlRO with szRONotifyMess and szROSubject, and dlDelegate with
	 * szDelEmailBody and szDelEmailSubject. Most are Strings, so a swapped argument still
	 * compiles.
	 */
	public SharedFolderNotificationInfo promptSharedFolderNotification(
		boolean fNameReadOnly, DistributionList dl, 
		String szFolderName, String szSubject, DistributionList dlRO,
		String szRONotifyMess, String szROSubject, DistributionList dlDelegate,
		String szDelEmailBody,	String szDelEmailSubject);
	
	/**
	 * Prompt for proxy and/or internet account password.
	 *
	 * @param prompt Text to display in prompt.
	 * @param title Text to display in title.
	 * @param szLoginName Login name to display at top of prompt.
	 * @param szLoginServer Login server to display at top of prompt.
	 * @param fUsePasswordCache If true, display Use Password Cache option.
	 * @return The information entered by the user (see
	 * {@link AccountPasswordInfo}).
	 */
	
	public AccountPasswordInfo promptForAccountPassword( final String prompt,
		  String title, String szLoginName, String szLoginServer, boolean fUsePasswordCache);

	/**
	 * Prompt the user to change their password.
	 * @param pLoginName The login user name
	 * @return Information returned by the prompt.
	 */
	public ChangePasswordInfo promptToChangePassword( String pLoginName, boolean fV4Password);
	
	/**
	 * Get the password for a login account.
	 *
	 * @param pPrompt Prompt to display
	 * @return AuthInfoCasa structure with the authentication information
	 */
    public AuthInfoCasa getPassword( String pPrompt, boolean fIncorrect,
			boolean fUncEqualsGwEq);

	/**
	 * Ask the user to confirm the login, and return parameters for login.
	 *
	 * @param pParams Login information, filled in for Engine if accepted by the user.
	 * @param flags Login flags.
	 * @param offerHoveringOption whether or not the hovering option should be offered to the user
	 * @param uncPath the UNC path being authenticated against
	 * @return The option chosen by the user.
	 */
    public int getLoginInfo(LoginParameters pParams,
			int flags, boolean offerHoveringOption, String uncPath);

	/**
	 * Prompt the user to select a folder (just a folder, not a file).
	 *
	 * @param pPrompt Prompt to display in the dialog
	 * @param pDefaultPath Default path to start looking in
	 * @return Full path to the folder selected by the user
	 */
	public String getPath(String pPrompt, String pDefaultPath);

	public RestoreFromInfo getRestoreFromPath(String szDefaultPath);

	/**
	 * Ask the user for the path to which the store will be backed up.
	 *
	 * @param pStoreString Information about the store being backed up, first part of prompt
	 * @return Path to which the store should be backed up.
	 */
	public BackupToInfo getBackupToPath(String pStoreString);
	
    /**
     * Report backup error information to the user.
     */
    public int reportBackupError(String prompt, String message, String info);

	/**
	 * Update the backup dialog
	 *
	 * @param msg1 The message to display (normally what is being done)
	 * @param percentComplete Percentage of the backup that is complete
	 * @param cancel True to display the cancel buttons
	 */
	public int updateBackupProgress(String msg1, int percentComplete,
		boolean cancel);

    /**
     * Callback issued when a user log in starts.
     */
    public void loginStarted();

    /**
     * Callback issued when a user log in finishes.
     */
    public void loginFinished();

    /**
     * Callback issued when a user synchronization starts.
     */
    public void syncStarted();
    
    /**
     * Callback issued during user synchronization.
     */
    public void syncStatus(
    	String pWinamp,
    	int syncAction,
    	int syncType,
    	int ItemCount,
    	int ItemTotal);

   /**
     * Callback issued when a user synchronization finishes.
     *
     * @param finishStatus Status of the finished synchronization.
     * @param loginID The login identifier.
     */
    public void syncFinished(int finishStatus, String loginID);

    /**
     * Callback issued if the client needs to re-start.
     *
     * @param restartType The kind of restart.
     */
    public void restartApp(int restartType);


    /**
     * Callback issued if the client needs to shut down.
     */
    public void shutdownApp();
    
    /**
     * This function will be called when user is renaming
     * a non-explorer folder
     *
     * @param pInitialString The default string for the rename folder dialog
     * @return String containing the new folder name
     */
	public String renameFolderDialog( final String pInitialString);

	/**
	 * Retrieve the system default font.
	 *
	 * @return Information about the font to use
	 */
	public DefaultFontInfo getSystemDefaultFont();
	
	/**
	 * Called when the system time zone changes.
	 *
	 * @param timeZone The new timezone name
	 */
	public void systemTimeZoneChanged(String timeZone);

	/**
	 * Check the server certificates.
	 *
	 * @param istr Stream with the certificate data
	 * @return Result of the verification
	 */
	public int verifyServerCertificates(EngineInputStream istr);

	public int rebuildCanceled();
	
	public void rebuildStatus();
	
	public int rebuildStatusSetText(final String pWinamp);
} // EngineCallback
