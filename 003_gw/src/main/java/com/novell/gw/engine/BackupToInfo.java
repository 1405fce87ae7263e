/*
 * Carries a backup target path and a do-not-prompt flag, both set once in the constructor.
 */
package com.novell.gw.engine;

public class BackupToInfo
{
 	private String sBbackupToPath;
 	private boolean bDoNotPrompt;
	
	public BackupToInfo(String sBbackupToPath, boolean bDoNotPrompt)
	{
		this.sBbackupToPath = sBbackupToPath;
		this.bDoNotPrompt = bDoNotPrompt;
	}
}
