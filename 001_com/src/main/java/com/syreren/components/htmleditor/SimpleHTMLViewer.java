package com.syreren.components.htmleditor;

import java.net.URL;

/**
 * Basic interface for a HTML Viewer
 */
public interface SimpleHTMLViewer {
	
	/**
	 * Sets the HTML page that this viewer displays
	 * @param url URL to load the page from
	 */
	public void setPage(final URL url) ;
	
	/**
	 * Sets the styled text as body of this browser
	 * @param text
	 */
	public void setStyledText(final String text);
	
	/**
	 * Clears the current page this browser is viewing
	 */
	public void clear() ;
	
	/**
	 * Tells whether javascript functionality is allowed in this browser
	 * @return true if javascript is enabled
	 */
	public boolean isJavascriptEnabled();
	
	/**
	 * enables or disables javascript support
	 * @param state true to enable javascript
	 */
	public void setJavascriptEnabled(boolean state) ;
	
	/**
	 * Checks if it is possible to send the user's session back to a previous page
	 * @return true if it is possible, false if not 
	 */
	public boolean canGoBack() ;
	
	/**
	 * Checks if it is possible to send the user's session forward to the
	 * most recent "back" that was accessed. This option is available if at some point the 
	 * user clicks on the "back" functionality provided by the browser.
	 * 
	 * @return true if it is possible, false if it is not the case
	 */
	public boolean canGoForward() ;
	
	/**
	 * Sends the user's session back to a previous page.
	 * @throws IllegalStateException if canGoBack returns false
	 */
	public void goBack() ;
	
	/**
	 * Goes to the next page the user would like to view. Will throw an exception if this state
	 * is not supported or if goBack has not been used at least once. 
	 * @throws IllegalStateException if canGoForward returns false
	 */
	public void goForward() ;
	
    /**
     * Reloads this page
     */
    public void reload() ;
    
    /** 
     * sets the proxy configuration for this browser
     * @param proxyConfiguration the configuration
     */
    public void setProxyConfiguration(ProxyConfiguration proxyConfiguration) ;
    
    /**
     * Returns the selected text if any
     */
    public String getSelectedText() ;
    
    /**
     * Releases the resources held by this viewer
     */
    public void release() ;

    /**
     * Lets the user Print this page out to the printer.
     * @param showPrintDialog true to show a print dialog before printing
     * @throws UnsupportedOperationException if this is called but is not support by the 
     * HTMLViewer interface
     */
    public void print(boolean showPrintDialog) throws UnsupportedOperationException;
    
    /**
     * If true, pop-up windows are loaded in the browser, otherwise new browser windows 
     * are created
     */
	public void setLoadPopupWindowInBrowser( boolean b ) ;

}
