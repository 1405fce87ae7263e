/*
 * Holds the alert settings that SettingsPanel edits: whether to show a dialog, play a sound or
 * launch a program, plus the sound and program paths. Each setter changes its field only when the
 * new value differs, and the first such change raises a modified flag that stays set until reset
 * is called. A null or empty sound path is stored as the SOUND_BEEP marker, both in the
 * constructor and in the setter, while a null program path is kept as given.
 */
package com.novell.gw.jclient.application.notify.dialogs.options;

public class SettingsPanelModel
{

    /**
     * Marker stored in place of a sound file path when none is given.
     */
    public static final String SOUND_BEEP = "<BEEP>";
    
	private boolean showDialog;
	private boolean playSound;
	private boolean launchProgram;
	private String soundFilePath;
	private String programFilePath;
	/**
	 * Raised by any setter that changes a value; changing a value and then restoring it still
	 * leaves the flag set.
	 */
	private boolean modified = false;

	public SettingsPanelModel(boolean showDialog,
			boolean playSound,
			boolean launchProgram,
			String soundFilePath,
			String programFilePath)
	{
		this.showDialog = showDialog;
		this.playSound = playSound;
		this.launchProgram = launchProgram;
		this.programFilePath = programFilePath;
		
		if(soundFilePath == null || soundFilePath.equals(""))
		{
			this.soundFilePath = SOUND_BEEP;
		}
		else
		{
			this.soundFilePath = soundFilePath;
		}
	}

	public boolean isLaunchProgram()
	{
		return launchProgram;
	}

	public void setLaunchProgram(boolean launchProgram)
	{
		if( this.launchProgram != launchProgram )
		{
			if( !modified )
			{
				modified = true;
			}
			
			this.launchProgram = launchProgram;
		}
	}

	public boolean isPlaySound()
	{
		return playSound;
	}

	public void setPlaySound(boolean playSound)
	{
		if( this.playSound != playSound )
		{
			if( !modified )
			{
				modified = true;
			}
			
			this.playSound = playSound;
		}
	}

	public String getProgramFilePath()
	{
		return programFilePath;
	}

	public void setProgramFilePath(String programFilePath)
	{
		if( !areStringsEqual( this.programFilePath, programFilePath ) )
		{
			if( !modified )
			{
				modified = true;
			}
			
			this.programFilePath = programFilePath;
		}
	}

	public boolean isShowDialog()
	{
		return showDialog;
	}

	public void setShowDialog(boolean showDialog)
	{
		if( this.showDialog != showDialog )
		{
			if( !modified )
			{
				modified = true;
			}
			
			this.showDialog = showDialog;
		}
	}
	
	public String getSoundFilePath()
	{
		return soundFilePath;
	}
	
	public void setSoundFilePath(String soundFilePath)
	{
		if( !areStringsEqual( this.soundFilePath, soundFilePath ) )
		{
			if( !modified )
			{
				modified = true;
			}
			
			if(soundFilePath == null || soundFilePath.equals(""))
			{
				this.soundFilePath = SOUND_BEEP;
			}
			else
			{
				this.soundFilePath = soundFilePath;
			}
		}
	}
	
	/**
	 * Null-safe equality: two nulls are equal, and a null never equals a non-null string.
	 */
	private static boolean areStringsEqual(String string1, String string2)
	{
		boolean result;
		
		if( string1 == null )
		{
			result = string2 == null;
		}
		else
		{
			result = string1.equals( string2 );
		}
		
		return result;
	}
	
	public boolean isModified()
	{
		return modified;
	}
	
	/**
	 * Clears only the modified flag and keeps the setting values.
	 */
	public void reset()
	{
		modified = false;
	}

	/**
	 * Lists the five settings; the modified flag is not included.
	 */
	public String toString()
	{
		return new StringBuilder( this.getClass().getName() )
				.append( '[' )
					
				.append( "showDialog: " )
				.append( showDialog )
				.append( ", " )

				.append( "playSound: " )
				.append( playSound )
				.append( ", " )

				.append( "launchProgram: " )
				.append( launchProgram )
				.append( ", " )

				.append( "soundFilePath: " )
				.append( soundFilePath )
				.append( ", " )
				
				.append( "programFilePath: " )
				.append( programFilePath )
				
				.append( ']' )
				.toString();
	}
	
}
