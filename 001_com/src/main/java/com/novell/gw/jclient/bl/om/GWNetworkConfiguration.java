/*
 * Sets an HTTP or HTTPS proxy for the whole JVM by writing the proxyHost and proxyPort system
 * properties, plus user and password properties in the authenticated variant. It can also remove
 * all of these again. Each setup call writes only one scheme, chosen by isSSL. Every connection
 * that reads these properties afterwards is affected.
 */
package com.novell.gw.jclient.bl.om;

import org.apache.log4j.Logger;

/**
 * Configures and stores all network specific information for the application and server that
 * will be managed by the application. 
 * 
 * 	usage example
 * 		System.setProperty("https.proxyHost", host);
 * 		System.setProperty("https.proxyPort", port);
 * 		System.setProperty("https.proxyUser", user);
 * 		System.setProperty("https.proxyPassword", password);
 * 
 *      System.setProperty("http.proxyUser", value);
 *      System.setProperty("http.proxyPassword", value);
 */
public class GWNetworkConfiguration{
    
    private static Logger logger = Logger.getLogger(GWNetworkConfiguration.class);
    
    /**
     * Does not clear earlier settings, so a proxy set for the other scheme stays in effect.
     * System.setProperty rejects a null host or port with a NullPointerException.
     */
    public static void setupProxy(String proxyHost, String proxyPort, boolean isSSL) {
    	logger.debug("Setting up Proxy...");
        
        //HTTPS
        if (isSSL) {
            logger.debug("Enabling SSL");
            System.setProperty("https.proxyHost", proxyHost);
            System.setProperty("https.proxyPort", proxyPort);
        } else {
            System.setProperty("http.proxyHost", proxyHost);
            System.setProperty("http.proxyPort", proxyPort);
        }

        logger.debug("Done.");
    }

    /**
     * Clears every proxy property first, so after this call only the chosen scheme carries proxy
     * settings. A null user or password makes System.setProperty throw a NullPointerException.
     */
    public static void setupProxyWithAuthentication(String proxyHost, String proxyPort, String proxyUser, String proxyPasswd, boolean isSSL) {
        clearProxySettings();
        
        logger.debug("Setting up Proxy with Authentication...");
        
        //HTTPS
        if (isSSL) {
            logger.debug("Enabling SSL");
            System.setProperty("https.proxyHost", proxyHost);
            System.setProperty("https.proxyPort", proxyPort);
            System.setProperty("https.proxyUser", proxyUser);
            System.setProperty("https.proxyPassword", proxyPasswd);
        } else {
            System.setProperty("http.proxyHost", proxyHost);
            System.setProperty("http.proxyPort", proxyPort);
            System.setProperty("http.proxyUser", proxyUser);
            System.setProperty("http.proxyPassword", proxyPasswd);
        }

        logger.debug("Done.");
    }
    
    /**
     * Removes all eight keys for both schemes. Removing a key that was never set has no effect, so
     * this can be called at any time, including before any setup.
     */
    public static void clearProxySettings() {
    	logger.debug("Clearing Proxy settings...");
    	
    	//HTTPS
        System.getProperties().remove("https.proxyHost");
        System.getProperties().remove("https.proxyPort");
        System.getProperties().remove("https.proxyUser");
        System.getProperties().remove("https.proxyPassword");
        
        //HTTP
        System.getProperties().remove("http.proxyHost");
        System.getProperties().remove("http.proxyPort");
        System.getProperties().remove("http.proxyUser");
        System.getProperties().remove("http.proxyPassword");
        
        logger.debug("Done.");
    }
}
