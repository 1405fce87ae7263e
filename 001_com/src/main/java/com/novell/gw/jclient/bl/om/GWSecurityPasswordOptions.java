/*
 * Holds three password flags: whether CASA is supported, whether it is enabled, and whether the
 * password is remembered.
 */
package com.novell.gw.jclient.bl.om;

import org.apache.log4j.Logger;

/**
 * Stores information about user's Password related settings and options.
 */
public class GWSecurityPasswordOptions{
    private static Logger logger = Logger.getLogger(GWSecurityPasswordOptions.class);
    
    private boolean casaSupported = false;
    private boolean casaEnabled = false;
    private boolean rememberPassword = false;
   
    
    public GWSecurityPasswordOptions() {
    }
    
    /**
     * casaSupported is assigned before the setters run, so their checks see the supplied value
     * rather than the default false.
     */
    public GWSecurityPasswordOptions(boolean casaSupported, boolean casaEnabled, boolean rememberPassword) {
    	this();
		this.casaSupported = casaSupported;
		setCasaEnabled(casaEnabled);
		setRememberPassword(rememberPassword);
	}
    
    public boolean isCasaEnabled() {
        return casaEnabled;
    }

    /**
     * An unsupported combination is only logged at debug. The value is stored anyway, so
     * casaEnabled can be true while casaSupported is false.
     */
    public void setCasaEnabled(boolean enabled) {
      	if(enabled && !casaSupported)
    		logger.debug("CASA is not supported - it can't be enabled");
    	casaEnabled = enabled;
    }
    
    public boolean isCasaSupported() {
		return casaSupported;
	}
    
    /**
     * Changing support does not recheck casaEnabled or rememberPassword.
     */
    public void setCasaSupported(boolean casaSupported) {
		this.casaSupported = casaSupported;
	}
    
    public boolean isRememberPassword() {
        return rememberPassword;
    }

    /**
     * The check looks at casaEnabled and casaSupported, not at remember. The value is always
     * stored.
     */
    public void setRememberPassword(boolean remember) {
    	if(casaEnabled && !casaSupported)
    		logger.debug("CASA is not supported - password can't be remembered");
    	rememberPassword = remember;
    }
    
	@Override
	public String toString() {
    	return this.getClass().getSimpleName() + ": " +
    	"casaSupported = " + casaSupported + ", " +
    	"casaEnabled = " + casaEnabled + ", " +
    	"rememberPassword = " + rememberPassword;
    }
}
