/*
 * Mutable bean of proxy settings: an enabled flag, a choice between automatic configuration from a
 * URL and a manual server and port, and a list of addresses that bypass the proxy. The setters
 * store values as given, with no checks and no link between fields, so a manual port of 0 or an
 * empty server string is kept as it is.
 */
package com.syreren.components.htmleditor;

import java.util.ArrayList;
import java.util.List;

public class ProxyConfiguration {

    private boolean proxyEnabled = false;
    /**
     * Starts in automatic mode with an empty URL, while the proxy itself is disabled.
     */
    private boolean proxyAutoConfigured = true;
    private String proxyAutoConfigurationUrl = "";
    private String proxyManualConfigurationServer = "";
    private int proxyManualConfigurationPort = 0;

    /**
     * The getter hands out this list itself and the setter keeps the caller's list, so later
     * changes on either side are seen by both; a null list is stored too.
     */
    private List< String> proxyBypassAddressList = new ArrayList< String>();

    public String getProxyAutoConfigurationUrl() {
        return proxyAutoConfigurationUrl;
    }

    public void setProxyAutoConfigurationUrl( String proxyAutoConfigurationUrl) {
        this.proxyAutoConfigurationUrl = proxyAutoConfigurationUrl;
    }

    public boolean isProxyAutoConfigured() {
        return proxyAutoConfigured;
    }

    public void setProxyAutoConfigured( boolean proxyAutoConfigured) {
        this.proxyAutoConfigured = proxyAutoConfigured;
    }

    public List< String> getProxyBypassAddressList() {
        return proxyBypassAddressList;
    }

    public void setProxyBypassAddressList( List< String> proxyBypassAddressList) {
        this.proxyBypassAddressList = proxyBypassAddressList;
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public void setProxyEnabled( boolean proxyEnabled) {
        this.proxyEnabled = proxyEnabled;
    }

    public int getProxyManualConfigurationPort() {
        return proxyManualConfigurationPort;
    }

    public void setProxyManualConfigurationPort( int proxyManualConfigurationPort) {
        this.proxyManualConfigurationPort = proxyManualConfigurationPort;
    }

    public String getProxyManualConfigurationServer() {
        return proxyManualConfigurationServer;
    }

    public void setProxyManualConfigurationServer( String proxyManualConfigurationServer) {
        this.proxyManualConfigurationServer = proxyManualConfigurationServer;
    }
}
