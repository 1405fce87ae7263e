/*
 * Gives the EngineCallback methods shown here fixed defaults, so a subclass overrides only the
 * callbacks it needs. Notification methods returning void do nothing, and methods returning
 * objects or strings return null. Int-returning methods return a constant: 2 for the prompts, the
 * backup progress update and the certificate check, 3 for backup errors, and 0 for the login-info
 * and rebuild calls.
 */
package com.novell.gw.engine;

import com.novell.gw.ab.DistributionList;

/**
 * The default engine callback.
 * All methods have non-functional implementations.
 */
public abstract class AbstractEngineCallback implements EngineCallback
{
	public int getLoginInfo(LoginParameters loginParams, int serverInit, boolean savePwAllowed, String message)
	{
		return 0;
	}

	/**
	 * Returns null rather than an AuthInfoCasa, so the caller receives neither a password nor a
	 * single-sign-on choice.
	 */
	public AuthInfoCasa getPassword(String userId, boolean savePwAllowed, boolean pwFieldPresent)
	{
		return null;
	}

	public String getPath(String title, String filter)
	{
		return null;
	}

	public void loginFinished()
	{
	}

	public void loginStarted()
	{
	}

	public int prompt(String caption, String text, int type)
	{
		return 2;
	}

	public int promptError(int code, String caption, String text, int type)
	{
		return 2;
	}
	/**
	 * Autodate prompt
	 * 
	 * @param caption caption of the prompt
	 * @param text contains message string
	 * @param showRemember whether to show the remember option
	 * @return option selected
	 */
	public int promptAutodate(String caption, String text, boolean showRemember)
	{
		return 2;
	}
	
	/**
	 * JunkMailList prompt
	 * 
	 * @param param JunkMailAddParams object to be sent back to engine
	 * @return option selected
	 */
	public int promptJunkMailAdd(JunkMailAddParams param)
	{
		// This is the only default that produces output: it logs the call to standard output,
		// ignores param and returns 2 like the other prompts.
		System.out.println("AbstractEngineCallback::promptJunkMailAdd: ");
		return 2;
	}

	/**
	 * Both retract prompts return null, so no DeleteRetractInfo option or comment reaches the
	 * caller.
	 */
	public DeleteRetractInfo promptRetract(int option)
	{
		return null;
	}
	
	public DeleteRetractInfo promptRetractFromCalendar(String caption, String message, boolean enableDeleteFromDB)
	{
		return null;
	}
	
	public SharedFolderNotificationInfo promptSharedFolderNotification(boolean isMove, DistributionList from, String folderName, String folderPath, 
		DistributionList attendees, String subject, String comment, DistributionList hiddenNames, 
		String acceptedDate, String permissions)
	{
		return null;
	}

	public void restartApp(int reason)
	{
	}

	public void shutdownApp()
	{
	}

	public void syncFinished(int totalResendDocuments, String message)
	{
	}

	public void syncStarted()
	{
	}

	public void syncStatus(String caption, int outboxTotal, int inboxTotal, int outboxCompleted, int inboxCompleted)
	{
	}

	public AccountPasswordInfo promptForAccountPassword(String caption, String text1, String text2, String text3, boolean showRemember)
	{
		return null;
	}

	public ChangePasswordInfo promptToChangePassword(String caption, boolean pwMustBeChanged)
	{
		return null;
	}

	public RestoreFromInfo getRestoreFromPath(String title)
	{
		return null;
	}

	public BackupToInfo getBackupToPath(String title)
	{
		return null;
	}

	/**
	 * Returns 3, a different constant from the 2 returned by the prompt and progress defaults, so
	 * an override of one is no guide to the value the other expects.
	 */
	public int reportBackupError(String path, String text, String caption)
	{
		return 3;
	}

	public int updateBackupProgress(String text, int percentComplete, boolean canCancel)
	{
		return 2;
	}

	public String renameFolderDialog(String path)
	{
		return null;
	}

	public DefaultFontInfo getSystemDefaultFont()
	{
		return null;
	}

	public void systemTimeZoneChanged(String timeZone)
	{
	}

	/**
	 * The stream is never read, so whatever the engine supplies through it is left untouched.
	 */
	public int verifyServerCertificates(EngineInputStream is)
	{
		return 2;
	}

  /**
   * Both rebuild queries return 0, and rebuildStatus between them does nothing.
   */
  public int rebuildCanceled()
  {
    return 0;
  }

  public void rebuildStatus()
  {
  }

  public int rebuildStatusSetText(String text)
  {
    return 0;
  }
}
