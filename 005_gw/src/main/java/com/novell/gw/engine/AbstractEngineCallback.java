/*
 * Gives every EngineCallback method a default body, so a subclass overrides only the callbacks it
 * needs. Notification methods, such as the login, sync and shutdown events, do nothing. Methods
 * that return objects return null. Methods that return int return fixed codes: 0 for login info, 3
 * for backup errors and 2 for the rest. The class keeps no state, so the defaults need no call
 * order.
 */
package com.novell.gw.engine;

import com.novell.gw.ab.DistributionList;

/**
 * This class provides empty implementations for all the EngineCallback methods
 * so that subclasses can be written without having to implement methods that
 * they do not need.
 */
public abstract class AbstractEngineCallback implements EngineCallback 
{
    public AbstractEngineCallback(){
        
    }
    
    /**
     * Returns 0 without reading or filling param, so the parameters stay as the caller passed
     * them.
     */
    public int getLoginInfo( LoginParameters param, int p1, boolean p2, String p3 )
    {
        return 0;
    }
    
    public void loginFinished(){
        
    }
    
    public void loginStarted(){
        
    }
    
    public int prompt( String p1, String p2, int p3 ) 
    {
        return 2;
    }
    
    public int promptError( int p1, String p2, String p3, int p4 ) 
    {
        return 2;
    }
    
    public int promptAutodate( String p1, String p2, boolean p3 ) 
    {
        return 2;
    }
    
    public int promptJunkMailAdd( JunkMailAddParams p ) 
    {
        // Unlike the other defaults, this one prints a line to standard output before it returns.
        System.out.println("AbstractEngineCallback::promptJunkMailAdd: " );
       	return 2;
    }
    
    /**
     * Null means that no retract choice is supplied unless a subclass overrides this method.
     */
    public DeleteRetractInfo promptRetract( int p1 ) 
    {
        return null;
    }

    public DeleteRetractInfo promptRetractFromCalendar( String p1, 
                                String p2, boolean p3 ) 
    {
        return null;
    }
    
    public SharedFolderNotificationInfo promptSharedFolderNotification( 
                                DistributionList p1, String p2, String p3, 
                                DistributionList p4, String p5, String p6, 
                                DistributionList p7, String p8, String p9 ) 
    {
        return null;
    }
    
    public void restartApp( int p1 ) 
    {
        
    }
    
    public void shutdownApp() 
    {
        
    }
    
    /**
     * Returns null for any pair of arguments, so no path is supplied by default.
     */
    public String getPath( String p1, String p2 ) 
    {
        return null;
    }
    
    public void syncFinished( int i, String s ) 
    {
        
    }
    
    public void syncStarted()
    {
        
    }
    
    public void syncStatus( String s, int i, int j, int k, int l )
    {
        
    }
    
    public AuthInfo getPassword( String p1, boolean p2, boolean p3 ) 
    {
        return null;
    }
    
    public AccountPasswordInfo promptForAccountPassword( String p1, String p2, 
                                String p3, String p4, boolean p5 ) 
    {
        return null;
    }
    
    public ChangePasswordInfo promptToChangePassword( String p1, boolean p2 )
    {
        return null;
    }
    
    public RestoreFromInfo getRestoreFromPath( String p1 )
    {
        return null;
    }
    
    public BackupToInfo getBackupToPath( String p1 )
    {
        return null;
    }
    
    /**
     * This is the only default that returns 3 rather than 2.
     */
    public int reportBackupError( String p1, String p2, String p3 ) 
    {
        return 3;
    }
    
    public int updateBackupProgress( String p1, int i, boolean z ) 
    {
        return 2;
    }
    
    public String renameFolderDialog( String str )
    {
        return null;
    }

    /**
     * Returns null rather than a font description, so a subclass must override this method to
     * supply one.
     */
    public DefaultFontInfo getSystemDefaultFont( )
    {
        return null;
    }
}
