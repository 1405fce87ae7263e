/*
 * Wraps a native browser canvas in a Swing panel and passes loading, navigation, selection, zoom,
 * printing and proxy calls through to it. Listeners added through this wrapper are registered on
 * the canvas and also recorded in per-type lists, so release can detach every one of them without
 * the caller keeping track. Font and margin changes rewrite the style attribute of the loaded
 * page's BODY element. Pop-up handling is switched by adding or removing a single inner listener
 * that redirects new windows into this browser.
 */
package com.syreren.components.htmleditor;

import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.webrenderer.swing.IMozillaBrowserCanvas;
import com.webrenderer.swing.ProxySetting;
import com.webrenderer.swing.dom.IElement;
import com.webrenderer.swing.dom.IElementCollection;
import com.webrenderer.swing.event.BrowserAdapter;
import com.webrenderer.swing.event.BrowserEvent;
import com.webrenderer.swing.event.BrowserListener;
import com.webrenderer.swing.event.KeyListener;
import com.webrenderer.swing.event.MouseListener;
import com.webrenderer.swing.event.NetworkListener;
import com.webrenderer.swing.event.WindowEvent;
import com.webrenderer.swing.event.WindowListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusListener;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.JPanel;
import javax.swing.text.html.CSS;

import org.apache.log4j.Logger;

public class WrappedMozillaBrowser extends JPanel implements GWMozillaBrowserCanvas, SimpleHTMLViewer {

	/**
	 * Used only to log the proxy bypass list.
	 */
	private static Logger logger = Logger.getLogger(WrappedMozillaBrowser.class);
	
	/**
	 * Every operation delegates to this canvas; after buildUI its component is the panel's only
	 * child.
	 */
	protected IMozillaBrowserCanvas browser;
	
	/**
	 * Non-null exactly while pop-ups are redirected; setLoadPopupWindowInBrowser treats its
	 * nullness as the current state.
	 */
	private BlockPopupListener blockPopupListener = null;

	/**
	 * These lists mirror what was registered on the canvas through this wrapper; a listener added
	 * twice is stored twice and each remove drops one copy.
	 */
	private List<BrowserListener> browserListeners = new ArrayList<BrowserListener>(); 
	private List<MouseListener> mouseListeners = new ArrayList<MouseListener>();
	private List<WindowListener> windowListeners = new ArrayList<WindowListener>();
	private List<KeyListener> keyListeners = new ArrayList<KeyListener>();
	private List<NetworkListener> networkListeners = new ArrayList<NetworkListener>();
		
	
	/**
	 * buildUI runs inside the constructor, so an overriding buildUI sees subclass fields not yet
	 * initialised.
	 */
	WrappedMozillaBrowser(IMozillaBrowserCanvas browser) {
		this.browser = browser;
		buildUI();
	}

	
	protected void buildUI() {
		setLayout(new BorderLayout());
		add(BorderLayout.CENTER, this.browser.getComponent());
	}


	public boolean findInPage(String s, boolean flag, boolean flag1, boolean flag2) {
		return browser.findInPage( s, flag, flag1, flag2);
	}


	public void copy() {
		browser.copy();
	}


	public void selectAll() {
		browser.selectAll();
	}


	public void loadURL(String url_str) {
		browser.loadURL(url_str);		
	}


	public void loadURL(URL url) {
		browser.loadURL(url);		
	}


	public void loadHTML(String str, String URL) {
		browser.loadHTML(str, URL);		
	}


	public void loadHTML(byte[] a, String URL) {
		browser.loadHTML(a, URL);
	}
	
	public void loadHTML(InputStream is, String URL) {
		browser.loadHTML(is, URL);
	}
	
	public void loadURL(int i, String s, byte abyte0[], String s1, String s2) {
		browser.loadURL(i, s, abyte0, s1, s2);
	}


	/**
	 * Each add and remove method updates the canvas first and then the matching list, keeping the
	 * two in step for release.
	 */
	public void addBrowserListener(BrowserListener browserListener) {
		browser.addBrowserListener(browserListener);
		browserListeners.add(browserListener);
	}

	public void removeBrowserListener(BrowserListener browserListener) {
		browser.removeBrowserListener(browserListener);
		browserListeners.remove(browserListener);
	}
	
	public Collection<BrowserListener> getBrowserListeners() {
		// Returns a set copy: duplicates collapse, order is lost, and changes by the caller do not
		// touch the internal list.
		return new HashSet<BrowserListener>( browserListeners );
	}

	public void addWindowListener(WindowListener windowListener) {
		browser.addWindowListener(windowListener);
		windowListeners.add(windowListener);
	}

	public void removeWindowListener(WindowListener windowListener) {		
		browser.removeWindowListener(windowListener);
		windowListeners.remove(windowListener);
	}

	public void addMouseListener( MouseListener mouseListener) {
		browser.addMouseListener(mouseListener);
		mouseListeners.add(mouseListener);
	}

	public void removeMouseListener( MouseListener mouseListener) {
		browser.removeMouseListener(mouseListener);
		mouseListeners.remove(mouseListener);
	}
	
	public void addKeyListener( KeyListener keyListener ) {
		browser.addKeyListener( keyListener );
		keyListeners.add(keyListener);
	}
	
	public void removeKeyListener( KeyListener keyListener ) {		
		browser.removeKeyListener( keyListener );
		keyListeners.remove(keyListener);
	}
	
	public void addNetworkListener(NetworkListener networkListener) {
		browser.addNetworkListener(networkListener);
		networkListeners.add(networkListener);
	}


	public void removeNetworkListener(NetworkListener networkListener) {
		browser.removeNetworkListener(networkListener);
		networkListeners.remove(networkListener);
	}


	public synchronized void addFocusListener(FocusListener l) {
		// AWT focus listeners are not passed to the canvas; with assertions enabled any call fails
		// with AssertionError, otherwise the listener is attached to the panel alone.
		assert(false) : "this method should not be called on this object";
		super.addFocusListener(l);
	}
	
	public void setPreferredSize( int p1, int p2 ) {
		browser.setPreferredSize(p1, p2);
	}
	
    public Dimension getPreferredSize() {
        // The panel's preferred size follows the canvas component, including sizes set through the
        // int overload above.
        return browser.getComponent().getPreferredSize();
    }

    public String getSelectedText() {
    	return browser.getSelectedText();
    }

	public void grabFocus() {
		
		// Focus goes to the canvas component, since the panel itself holds nothing that takes
		// input.
		browser.getComponent().requestFocus();
	}
	
	public void increaseTextZoom() {
		browser.increaseTextZoom();
	}

	public void decreaseTextZoom() {
		browser.decreaseTextZoom();
	}

	public void setBrowserFont(Font font) {
		IElementCollection col = browser.getDocument().getAll();
		// Scans every element of the current document and edits only the first BODY, matched
		// case-insensitively; with no BODY nothing changes.
		for (int i=0; i<col.length(); i++) {
			IElement elem = col.item(i);
			if (elem.getTagName().equalsIgnoreCase("BODY")) {
				String value = elem.getAttribute("style", 0);
				value=HTMLUtils.getCSSFontStyleFromFont(value, font);
				elem.setAttribute("style", value, 0);
				break;
			}
		}
	}
	
	public void setMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
		IElementCollection col = browser.getDocument().getAll();
		for (int i=0; i<col.length(); i++) {
			IElement elem = col.item(i);
			if (elem.getTagName().equalsIgnoreCase("BODY")) {
				String value = elem.getAttribute("style", 0);
				// Each margin is applied to the result of the previous one, so all four end up in
				// one style string written back once.
				value = HTMLUtils.checkAndUpdateMarginAttribute(value,CSS.Attribute.MARGIN_LEFT, leftMargin);
				value = HTMLUtils.checkAndUpdateMarginAttribute(value,CSS.Attribute.MARGIN_RIGHT, rightMargin);
				value = HTMLUtils.checkAndUpdateMarginAttribute(value,CSS.Attribute.MARGIN_TOP, topMargin);
				value = HTMLUtils.checkAndUpdateMarginAttribute(value,CSS.Attribute.MARGIN_BOTTOM, bottomMargin);
				elem.setAttribute("style", value, 0);
				break;
			}
		}
	}
	
	/**
	 * Gets the Source of the current Page
     * @return Source of the data in the Editor
     */
    public String getSource() {
    	return browser.getDocument().getDocumentSource();
    }
	
	
	
	    /**
	     * {@inheritDoc}
	     */
    @Override
	public void setPage(final URL url) {
		this.browser.loadURL( url );
	}
	
	/**
	 * 
	 * {@inheritDoc}
     */
	public void setStyledText(final String text) {
		// Loads with an empty base URL, so relative links in the text have no base to resolve
		// against.
		this.browser.loadHTML(text, "");
	}
	
	/**
	 * Clears the content this browser is viewing
	 */
	public void clear() {
		// Loading empty HTML replaces the page rather than closing the canvas.
		this.browser.loadHTML("", "");
	}
	
	public IMozillaBrowserCanvas getBrowser() {
		return this.browser;
	}
	
    /**
     * {@inheritDoc}
     */
    public void reload() {
        this.browser.reload(1);
    }
    
	    /**
	     * {@inheritDoc}
	     */
    @Override
	public boolean canGoBack() {
		return this.browser.canGoBack();
	}
	
	    /**
	     * {@inheritDoc}
	     */
    @Override
	public boolean canGoForward() {
		return this.browser.canGoForward();
	}
	
	    /**
	     * {@inheritDoc}
	     */
    @Override
	public void goBack() {
		// Checked here so callers get the IllegalStateException promised by the interface instead
		// of whatever the canvas does.
		if(!this.canGoBack()) {
			throw new IllegalStateException("can not go back");
		}
		this.browser.goBack();
	}
	
	    /**
	     * {@inheritDoc}
	     */
    @Override
	public void goForward() {
		if(!this.canGoForward()) {
			throw new IllegalStateException("can not go forward");
		}
		this.browser.goForward();
	}
	
	public boolean isJavascriptEnabled() {
		return this.browser.getJavascriptEnabled();
	}
	
	public void setJavascriptEnabled(boolean state) {
		this.browser.setJavascriptEnabled(state);
	}
	
	public void print(boolean displayPrintDialog) {
	       // Without a dialog the canvas prints with its current attribute set; with one, a copy
	       // of the stored print options is offered so edits in the dialog leave the stored
	       // defaults unchanged.
	       if ( displayPrintDialog ) {
               // retrieve the default print settings
               HashPrintRequestAttributeSet pras =
                       new HashPrintRequestAttributeSet(OptionManager.getInstance().
                               getPrintingOptions().getPrintAttributeSet());

               // show the print dialog; stop if it was cancelled
               if (!PrintUtils.showPrintDialog(null, pras, true)) {
                   // A cancelled dialog ends the call without printing or changing the canvas
                   // settings.
                   return;
               }
               // the printer was chosen, now set it for mozilla.
               browser.setPrintRequestAttributeSet(pras);
           }

	       browser.print(2);
	}
	
	public void setProxyConfiguration(ProxyConfiguration proxyConfiguration) {
		// Three cases: proxy off disables it on the canvas; auto-configured passes the
		// configuration URL; otherwise server, port and bypass list are set by hand.
		if(proxyConfiguration.isProxyEnabled()) {
			browser.enableProxy();
			if(proxyConfiguration.isProxyAutoConfigured()) {
				browser.autoconfigureProxy(proxyConfiguration.getProxyAutoConfigurationUrl());
			} else {
				ProxySetting settings = new ProxySetting(31, proxyConfiguration.getProxyManualConfigurationServer(),
						proxyConfiguration.getProxyManualConfigurationPort());
				browser.setProxyProtocol(settings);
				List<String> addressList = proxyConfiguration.getProxyBypassAddressList();
				StringBuilder builder = new StringBuilder();
				boolean first = true;
				for(String s : addressList) {
					if(!first) {
						builder.append(',');
					}
					builder.append(s);
					first = false;
				}
				logger.debug("addresses: " + builder.toString());
				browser.setProxyBypasses(builder.toString());
			}
		} else {
			browser.disableProxy();
		}
	}
	
	public void enableImages(boolean state) {
		this.browser.enableImageLoading(state);
	}
	
	public void release() {
		// Detaches the canvas component from the panel before unregistering listeners.
		this.removeAll();
		
		// Each list is copied before iterating because removeBrowserListener and the others delete
		// from the very list being walked, which would otherwise break the iteration.
		List<BrowserListener> bls = new ArrayList<BrowserListener>( browserListeners );
		for(Iterator iter = bls.iterator(); iter.hasNext(); ) {
			BrowserListener l = (BrowserListener)iter.next();
			this.removeBrowserListener(l);
		}
		
		List<MouseListener> mls = new ArrayList<MouseListener>( mouseListeners );
		for(Iterator iter = mls.iterator(); iter.hasNext(); ) {
			MouseListener l = (MouseListener)iter.next();
			this.removeMouseListener(l);
		}
		
		List<WindowListener> wls = new ArrayList<WindowListener>( windowListeners );
		for(Iterator iter = wls.iterator(); iter.hasNext(); ) {
			WindowListener l = (WindowListener)iter.next();
			this.removeWindowListener(l);
		}
		
		List<KeyListener> kls = new ArrayList<KeyListener>( keyListeners );
		for(Iterator iter = kls.iterator(); iter.hasNext(); ) {
			KeyListener l = (KeyListener)iter.next();
			this.removeKeyListener(l);
		}
		
		List<NetworkListener> nls = new ArrayList<NetworkListener>( networkListeners );
		for(Iterator iter = nls.iterator(); iter.hasNext(); ) {
			NetworkListener l = (NetworkListener)iter.next();
			this.removeNetworkListener(l);
		}
		
		// With assertions enabled, these confirm every list was emptied by the loops above.
		assert(browserListeners.isEmpty());
		assert(mouseListeners.isEmpty());
		assert(windowListeners.isEmpty());
		assert(keyListeners.isEmpty());
		assert(networkListeners.isEmpty());
	}
	
	    /**
	     * {@inheritDoc}
	     */
	public void setLoadPopupWindowInBrowser( boolean b ) {
		// Asking for the state already in force does nothing, e.g. true while a listener is
		// present, so the listener is never registered twice.
		if ( b == ( blockPopupListener != null ) ) {
			// nothing to change
			return;
		}
		
		if ( b ) {
			// change it to TRUE 
			blockPopupListener = new BlockPopupListener();
			this.addBrowserListener(blockPopupListener);
			this.addWindowListener(blockPopupListener);
		} else {
			// change it to FALSE
			this.removeBrowserListener(blockPopupListener);
			this.removeWindowListener(blockPopupListener);
			blockPopupListener = null;
		}
	}
	
	/**
	 * Remembers the last link reported by the canvas and, when a new window is requested, destroys
	 * that window and loads the remembered link in this browser instead.
	 */
	private class BlockPopupListener extends BrowserAdapter implements BrowserListener, WindowListener {
		
		/**
		 * the last link seen
		 */
		private String lastSelectedLink = null;

		public BlockPopupListener() {
		}
	
		public void onLinkChange(BrowserEvent brwlsnevent) {
		    // Overwritten on every link change, so only the most recent link is kept.
		    lastSelectedLink  = brwlsnevent.getLink();
		  }
		
		public void onWindowDestroy(WindowEvent wlsnevt) {
		}
		
		public void onWindowResize(WindowEvent wlsnevt) {
		}
		
		public void onNewWindow(WindowEvent windowevent) {
		    // drop the pop-up and load the last link in this browser instead
		    windowevent.getPopupBrowser().destroy();
		    
		    // If no link has been seen yet, the pop-up is still destroyed and nothing is loaded.
		    if ( lastSelectedLink != null ) {
				WrappedMozillaBrowser.this.loadURL( lastSelectedLink );
		    }
		  }
		
	}


	
}
