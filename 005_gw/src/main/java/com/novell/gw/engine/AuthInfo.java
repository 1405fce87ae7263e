package com.novell.gw.engine;

/**
 * The information wrapped in this class is used when requesting gw passwords
 * @see com.novell.gw.engine.EngineCallback#getPassword
 */
public class AuthInfo
{
    /**
     * Both fields are assigned only in the constructor and no setter exists, so an instance never
     * changes after creation.
     */
    private String sPassword;
    private boolean bUseCASASingleSignOn;
    
    /**
     * Public Constructor
     * @param sPassword the password to use
     * @param bUseCASASingleSignOn True if CASA is enabled for single
     * Sign on and the password was obtained through CASA and not
     * from the database
     */
    public AuthInfo( String sPassword, boolean bUseCASASingleSignOn )
    {
        this.sPassword = sPassword;
        this.bUseCASASingleSignOn = bUseCASASingleSignOn;
    }



}
