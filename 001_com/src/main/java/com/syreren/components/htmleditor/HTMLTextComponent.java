/*
 * An HTMLViewer that puts a ViewHTMLTextPane in an EditableTextComponent and passes most calls
 * straight through to that pane. setPage has two paths. In browser state, it sets JVM-wide proxy
 * system properties from the ProxyConfiguration, loads the page with setWebPage, and records the
 * URL in a HistoryTracker. goBack, goForward and reload all load their URL again through setPage.
 * Outside browser state, the page is loaded with setPage plus insertLinks, and no history is kept.
 * setProxyConfiguration and setBrowserState should be called before setPage, since setPage reads
 * both.
 */
package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.actions.edit.text.TextZoomer;
import com.novell.gw.jclient.application.controls.textcomponent.EditableTextComponent;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * Implements HTML editor/browser functionality
 *
 */
public abstract class HTMLTextComponent extends HTMLViewer {
	private static Logger logger = Logger.getLogger(HTMLTextComponent.class);
    
	/**
	 * Created in buildUI during construction; nearly every method dereferences it, so a buildUI
	 * override has to assign it.
	 */
	protected HTMLTextPane htmlTextPane;

    /**
     * Stored for subclasses; this class does not read it.
     */
    protected DirtyStateManager dirtyStateManager;

    /**
     * Chooses the loading path in setPage and whether the loaded URLs are recorded.
     */
    protected boolean browserState = false;

    /**
     * When null, each browser load clears the proxy system properties.
     */
    protected ProxyConfiguration proxyConfiguration;

    /**
     * Fed only by setPage in browser state.
     */
    private HistoryTracker historyTracker = new HistoryTracker();

    public HTMLTextComponent(DirtyStateManager theDirtyStateManager) {
        dirtyStateManager = theDirtyStateManager;
        // Runs from the constructor, so a subclass override runs before that subclass's own field
        // initializers.
        buildUI();
    }

    protected void buildUI() {
        setLayout(new BorderLayout());

        htmlTextPane = new ViewHTMLTextPane();

        add(new EditableTextComponent(htmlTextPane, null), BorderLayout.CENTER);
    }

    public String getStyledText() {
        // Any exception is logged and "" is returned.
        String result = "";
        try
        {
            Document doc = htmlTextPane.getDocument();
            Object oProp = doc.getProperty(Document.TitleProperty);
            // The title is added only when there is none, and the placeholder stays in the
            // document after this call.
            if(oProp == null)
            {
                // Give the document a default title when it has none
                doc.putProperty(Document.TitleProperty, "Default Title");
            }
            result = htmlTextPane.getStyledText();
        } catch (Exception ex) {
            logger.error(ex, ex);
        }
        return result;
    }

    public void setStyledText(String theStyledText) {
        htmlTextPane.setStyledText(theStyledText);
    }

    public void clear() {
        // Clears through setPlainText, so no links are inserted.
        htmlTextPane.setPlainText("");
    }

    public String getPlainText() {
        return htmlTextPane.getPlainText();
    }

    public void setPlainText(String thePlainText) {
        htmlTextPane.setPlainText(thePlainText);

        // In the RTF modes setPlainText has already styled the links.
        if (getMode() == HTMLConstants.MODE_HTML_VIEW) {
            htmlTextPane.insertLinks();
        }
    }

    /**
     * Loads the page for the specified URL into this
     * <code>HTMLTextComponent</code>.
     */
    public void setPage(URL url) {
        try {
            // System properties are shared by the whole JVM, so these settings also apply to other
            // connections. Example: proxy enabled, manual setup, and neither the host "intranet"
            // nor the full URL is in the bypass list, so proxyHost and proxyPort are taken from
            // the configuration.
            if (browserState) {

                // The bypass check compares against the URL's host and its full external form.
                if (proxyConfiguration != null && proxyConfiguration.isProxyEnabled() &&
                        !proxyConfiguration.isProxyAutoConfigured() && !proxyConfiguration.getProxyBypassAddressList().contains(url.getHost())
                        && !proxyConfiguration.getProxyBypassAddressList().contains(url.toExternalForm())
                        ) {
                    Properties props = System.getProperties();
                    props.setProperty("proxySet", "true");
                    props.setProperty("proxyHost", proxyConfiguration.getProxyManualConfigurationServer());
                    props.setProperty("proxyPort", Integer.toString(proxyConfiguration.getProxyManualConfigurationPort()));
                } else {
                    // Reached when there is no configuration, the proxy is disabled or
                    // auto-configured, or the host or URL is in the bypass list.
                    System.getProperties().setProperty("proxySet", "false");
                    System.getProperties().remove("proxyHost");
                    System.getProperties().remove("proxyPort");
                }
                logger.debug("URL: " + url.toExternalForm());
                htmlTextPane.setWebPage(url);
            } else {
                htmlTextPane.setPage(url);
                htmlTextPane.insertLinks();
            }
        } catch (FileNotFoundException e) {

			logger.warn(e);
			String warning = e.getLocalizedMessage();
			logger.debug("warning: " + warning);
 			warning = StringResources.formatString(StringResources.CANT_FIND_FILE, warning);
			// A missing file replaces the pane's content with a formatted message that includes
			// the exception text.
			htmlTextPane.setText(warning);
        } catch (IOException e) {
           // Other I/O errors are only logged, and the pane keeps whatever it showed before.
           logger.error(e);
        }

        if (browserState) {
            // Runs after the load attempt even when an exception above was caught, so a URL that
            // failed to load is still recorded.
            historyTracker.urlLoaded(url);
            logger.debug("history: " + historyTracker.toString());
        }

    }

    public int getMode() {
        return htmlTextPane.getMode();
    }

    public void setMode(int theMode) {
        htmlTextPane.setMode(theMode);
    }

    public void zoom(boolean isZoomIn)
    {
        TextZoomer.zoom(htmlTextPane, isZoomIn);
    }

    public void resetZoom() {
    }

    public void setDragEnabled(boolean b) {
        htmlTextPane.setDragEnabled(b);
    }

    public void addHyperlinkListener(HyperlinkListener listener) {
        htmlTextPane.addHyperlinkListener(listener);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        htmlTextPane.setEnabled(enabled);
    }

    /**
     * Key listeners are added to the pane, not to this panel, so they get the pane's key events.
     */
    public synchronized void addKeyListener(KeyListener l) {
        htmlTextPane.addKeyListener(l);
    }

    public boolean isEnabled() {
        // Reports the pane's state, which setEnabled keeps in line with this panel.
        return htmlTextPane.isEnabled();
    }

    public int getCaretPosition() {
        return htmlTextPane.getCaretPosition();
    }

    public void setCaretPosition(int thePosition) {
        htmlTextPane.setCaretPosition(thePosition);
    }

    public void setEditable(boolean theEdit) {
        htmlTextPane.setEditable(theEdit);
    }

    public Document getDocument() {
        return htmlTextPane.getDocument();
    }

    public JTextComponent getTextComponent() {
        return htmlTextPane;
    }

    public void grabFocus() {
        htmlTextPane.grabFocus();
    }

    public boolean isBrowserState() {
        return browserState;
    }

    public void setBrowserState(boolean browserState) {
        this.browserState = browserState;
    }

    //java script is disabled on this component
    public boolean isJavascriptEnabled() {
        return false;
    }

    public void setJavascriptEnabled(boolean enabled) {
        logger.warn("this component does not support Javascript");
    }

    public void print(boolean showPrintSetupDialog) {
        throw new UnsupportedOperationException("this component does not support printing");
    }

    public boolean canGoBack() {
        return historyTracker.canGetPreviousUrl();
    }

    public boolean canGoForward() {
        return historyTracker.canGetNextUrl();
    }

    public void goBack() {
        // Goes through setPage, so in browser state the proxy setup and history recording run
        // again.
        setPage(historyTracker.getPreviousUrl());
    }

    public void goForward() {
        setPage(historyTracker.getNextUrl());
    }

    public void reload() {
        URL currentPage = historyTracker.getCurrentUrl();
        logger.debug("current page: " + currentPage);
        Document doc = htmlTextPane.getDocument();
        // JEditorPane.setPage does not reload a URL equal to the document's stream description, so
        // clearing it makes the same URL load again.
        doc.putProperty(
            Document.StreamDescriptionProperty,
            null);
        setPage(currentPage);
    }

    public void setProxyConfiguration(ProxyConfiguration configuration) {
        proxyConfiguration = configuration;
    }

    public void setLoadPopupWindowInBrowser(boolean flag) {
        // this component can not load popups, do nothing
    }

    public void enableImages(boolean enable) {
        // this component do not support images
    }


    public void addTextComponentPropertyChangeListener (String fieldName, PropertyChangeListener listener) {
        // The listener is registered on the pane for the named property only.
        htmlTextPane.addPropertyChangeListener(fieldName, listener);
    }

    public void release() {
        //this component does not support destroy
    }

    public String getSelectedText() {
        return htmlTextPane.getSelectedText();
    }
}
