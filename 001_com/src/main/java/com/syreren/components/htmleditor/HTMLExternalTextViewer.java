/*
 * Shows a message either in an embedded browser (HTML view) or in a plain HTMLTextViewer (RTF text
 * view), switching between the two as cards of a CardLayout. setMode must be called first: each
 * card is added on the first switch to its mode. Until then the mode stays MODE_INITIAL, and most
 * content, zoom and navigation calls throw. Those calls are routed by the current mode to
 * whichever component is showing, mostly through getSimpleHTMLViewer. Zoom in HTML view is tracked
 * as a step count so it can be bounded and undone. The companion controller asks for refreshTabs
 * on Linux when item content is shown.
 */
package com.syreren.components.htmleditor;

import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.item.ActionDeleteOpenItem;
import com.novell.gw.jclient.application.frames.open.FrameOpenActionList;
import com.novell.gw.jclient.application.options.OptionManager;
import com.webrenderer.swing.event.BrowserListener;
import com.webrenderer.swing.event.NetworkAdapter;
import com.webrenderer.swing.event.NetworkEvent;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.security.InvalidParameterException;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * HTMLTextViewer implementation which use external browser to show HTML textarea.
 */
public class HTMLExternalTextViewer extends HTMLViewer implements MVCView {

    private static Logger logger = Logger.getLogger(HTMLExternalTextViewer.class);

    /**
     * Bounds on currentZoom, giving at most five browser zoom steps either way from the starting
     * zoom.
     */
    private static final int MIN_ZOOM_STEPS = -5;
    private static final int MAX_ZOOM_STEPS = 5;
    /**
     * Card names under which the browser and the text viewer are added to the CardLayout.
     */
    private static final String BROWSER = "Browser";
    private static final String MESSAGE_VIEWER = "Message Viewer";

    /**
     * Starts at MODE_INITIAL, which none of the routing methods accept, so setMode has to run
     * before content is set.
     */
    private int mode = HTMLConstants.MODE_INITIAL;
    private GWMozillaBrowser browser;
    private HTMLTextViewer simpleMessageViewer;
    /**
     * Net browser zoom steps, positive after zooming in; it is kept across mode switches and used
     * by resetZoom to undo exactly that many steps.
     */
    private int currentZoom = 0;
    private CardLayout cardLayout;
    private MVCController controller;

    /**
     * Class constructor. Only one mode(HTML or RTF) at the time is active.
     */
    public HTMLExternalTextViewer(MVCController controller) {
        // buildUI is given this wrapping controller, not the parent passed in, so the browser
        // factory receives the wrapper.
        this.controller = new HTMLExternalTextViewerController(HTMLExternalTextViewer.this, controller);
        setFocusable(false);
        buildUI(this.controller);
    }

    private void buildUI(MVCController controller) {
        //create components
        browser = GWBrowserFactory.getBrowser(controller, BrowserType.CONTENT_VIEWER);
        // Sets the browser margins again each time a document finishes loading; see
        // MozillaBrowserDocumentLoadListener.
        browser.addNetworkListener(new MozillaBrowserDocumentLoadListener());       
        simpleMessageViewer = new HTMLTextViewer();
        // The fallback viewer stays in RTF text view for the life of this object.
        simpleMessageViewer.setMode(HTMLConstants.MODE_RTF_TEXT_VIEW);
        //layout components
        cardLayout = new CardLayout();
        // No cards are added here; setMode adds each one when its mode is first chosen.
        setLayout(cardLayout);
    }

    /**
     * Add hyperlink listener. 
     */
    public void addBrowserHyperlinkListener(BrowserListener l) {
        browser.addBrowserListener(l);
    }

    /**
     * Attaches directly to the RTF viewer's text component; the browser card gets none of these
     * listeners.
     */
    public void addRTFViewerMouseListeners(MouseListener listener, MouseMotionListener motionListener) {
        simpleMessageViewer.getTextComponent().addMouseListener(listener);
        simpleMessageViewer.getTextComponent().addMouseMotionListener(motionListener);
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.HTMLViewer#setMode(int)
     */
    public void setMode(int mode) {
        //Show RTF Viewer.
        if (mode == HTMLConstants.MODE_RTF_TEXT_VIEW && this.mode != HTMLConstants.MODE_RTF_TEXT_VIEW) {
            // Only a change into RTF view acts; calling again with the same mode does nothing, so
            // cards and key bindings are set once per switch.
            logger.debug("Set RTF view mode");
            this.mode = mode;
            // On macOS a read-only viewer gets the configured delete-item key bound to
            // ActionDeleteOpenItem; an editable component is left alone.
            if (OS.isMacOS()) {
                JTextComponent textComponent = simpleMessageViewer.getTextComponent();
                if (!textComponent.isEditable()) { //not Composer
                    ActionDeleteOpenItem action = new ActionDeleteOpenItem((ApplicationFrameActionList) controller.getActionList());
                    int key = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
                    int mask = 0;
                    // In an open-item frame the configured key also needs ALT; elsewhere no
                    // modifier is used.
                    if (controller.getActionList() instanceof FrameOpenActionList) {
                        mask = InputEvent.ALT_MASK;
                    }
                    // Putting the same key and action name again on a later switch replaces the
                    // earlier entry rather than adding a second one.
                    textComponent.getInputMap().put(KeyStroke.getKeyStroke(key, mask), "deleteItemFix");
                    textComponent.getActionMap().put("deleteItemFix", action);
                }
            }


            if (browser.isVisible()) {
                browser.setVisible(false);
            }
            // Adding only when absent keeps each card in the panel once, however many mode
            // switches happen.
            if (!contains(simpleMessageViewer)) {
                add(simpleMessageViewer, MESSAGE_VIEWER);
            }

            cardLayout.show(this, MESSAGE_VIEWER);
        }
        else if (mode == HTMLConstants.MODE_HTML_VIEW && this.mode != HTMLConstants.MODE_HTML_VIEW) {
            // Same once-per-change rule as RTF view; other mode values, including RTF text edit,
            // match neither branch and leave the mode unchanged.
            logger.debug("Set HTML view mode");
            this.mode = mode;

            if (!contains(browser)) {
                add(browser, BROWSER);
            }
            cardLayout.show(this, BROWSER);
        }

        //nothing to to - do not accept incorrect view modes
    }

    /**
     * Identity check over the panel's direct children, used so a card is added at most once.
     */
    private boolean contains(Component componentToFind) {
        Component[] components = getComponents();
        for (Component c : components) {
            if (c == componentToFind) {
                return true;
            }
        }
        return false;
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.HTMLViewer#getMode()
     */
    public int getMode() {
        return this.mode;
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.HTMLViewer#setPage(java.net.URL)
     */
    public void setPage(URL page) {
        // Pages can only be loaded into the browser; in any other mode, including MODE_INITIAL,
        // this throws InvalidParameterException.
        if (this.mode == HTMLConstants.MODE_HTML_VIEW) { //browser component
            logger.debug("Set HTML page: [" + page + ']');
            browser.setPage(page);
        }
        else { //simple text viewer component
            throw new InvalidParameterException("Invalid mode: [" + mode + ']');
        }
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.HTMLViewer#setDragEnabled(boolean)
     */
    public void setDragEnabled(boolean b) {
        if (this.mode == HTMLConstants.MODE_RTF_TEXT_VIEW) { //match require drag enabled functionality only when viewing RTF message
            simpleMessageViewer.setDragEnabled(b);
        }

        //nothing to do in case of browser
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.HTMLViewer#setCaretPosition(int)
     */
    public void setCaretPosition(int position) {
        if (this.mode == HTMLConstants.MODE_RTF_TEXT_VIEW) { //caret position only matters when viewing RTF message
            simpleMessageViewer.setCaretPosition(position);
        }

        //nothing to do in case of browser
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.HTMLViewer#setPlainText(java.lang.String)
     */
    public void setPlainText(String text) {
        // In RTF view the text goes straight to the text viewer; in HTML view it is first wrapped
        // into HTML and then reaches the browser through setStyledText.
        if (this.mode == HTMLConstants.MODE_RTF_TEXT_VIEW) {
            logger.debug("Set RTF plain test");
            simpleMessageViewer.setPlainText(text);
        }
        else if (this.mode == HTMLConstants.MODE_HTML_VIEW) {
            logger.debug("Set HTML plain test");
            String html = UIUtils.wrapIntoHTML(text);
            setStyledText(html);
        }
        else {
            throw new RuntimeException("Invalid mode: [" + mode + ']');
        }
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.HTMLViewer#setStyledText(java.lang.String)
     */
    public void setStyledText(String text) {
        if (this.mode == HTMLConstants.MODE_RTF_TEXT_VIEW) {
            logger.debug("Set RTF text");
            simpleMessageViewer.setStyledText(text);
        }
        else if (this.mode == HTMLConstants.MODE_HTML_VIEW) {
            logger.debug("Set HTML text");
            browser.setStyledText(text);
        }
        else {
            throw new RuntimeException("Invalid mode: [" + mode + ']');
        }
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.HTMLViewer#clear()
     */
    public void clear() {
        if (this.mode == HTMLConstants.MODE_RTF_TEXT_VIEW) {
            simpleMessageViewer.clear();
        }
        else if (this.mode == HTMLConstants.MODE_HTML_VIEW) {
            browser.clear();
        }
        else {
            throw new RuntimeException("Invalid mode: [" + mode + ']');
        }
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.HTMLViewer#getTextComponent()
     */
    public JTextComponent getTextComponent() {
        // Also accepts RTF text edit, but in HTML view or before any mode is set there is no text
        // component to return, so it throws with the external viewer setting in the message.
        if (mode == HTMLConstants.MODE_RTF_TEXT_VIEW || mode == HTMLConstants.MODE_RTF_TEXT_EDIT) {
            return simpleMessageViewer.getTextComponent();
        }

        throw new RuntimeException("Invalid component state. Use external brawser: [" + GWClient.USE_EXTERNAL_HTML_VIEWER() + "], " + "mode: [" + mode + ']');
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.HTMLViewer#zoom(boolean)
     */
    public void zoom(boolean zoomIn) {
        // RTF view zoom is left to the text viewer's own zoom; HTML view zoom is counted here.
        if (this.mode == HTMLConstants.MODE_RTF_TEXT_VIEW) {
            simpleMessageViewer.zoom(zoomIn);
        }
        else if (this.mode == HTMLConstants.MODE_HTML_VIEW) {
            // Each call moves one step and stops at the bound: from 0, six zoom-in calls give five
            // increases and currentZoom 5, with the sixth call doing nothing.
            if (zoomIn && currentZoom < MAX_ZOOM_STEPS) {
                browser.increaseTextZoom();
                currentZoom++;
            }
            else if (!zoomIn && currentZoom > MIN_ZOOM_STEPS) {
                browser.decreaseTextZoom();
                currentZoom--;
            }

        }
        else {
            throw new RuntimeException("Invalid mode: [" + mode + ']');
        }
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.HTMLViewer#resetZoom()
     */
    public void resetZoom() {
        if (this.mode == HTMLConstants.MODE_RTF_TEXT_VIEW) {
            simpleMessageViewer.resetZoom();
        }
        else if (this.mode == HTMLConstants.MODE_HTML_VIEW) {
            // Walks back one browser step at a time until the count is 0; for example, from 3 it
            // calls decreaseTextZoom three times, and from -2 it calls increaseTextZoom twice.
            if (currentZoom > 0) {
                while (currentZoom > 0) {
                    browser.decreaseTextZoom();
                    currentZoom--;
                }
            }
            else if (currentZoom < 0) {
                while (currentZoom < 0) {
                    browser.increaseTextZoom();
                    currentZoom++;
                }
            }

        }
        else {
            throw new RuntimeException("Invalid mode: [" + mode + ']');
        }
    }

    /**
     * Picks the component behind the shown card, so each method that calls this throws while the
     * mode is MODE_INITIAL.
     */
    private SimpleHTMLViewer getSimpleHTMLViewer() {
        if (this.mode == HTMLConstants.MODE_RTF_TEXT_VIEW) {
            return simpleMessageViewer;
        }
        else if (this.mode == HTMLConstants.MODE_HTML_VIEW) {
            return browser;
        }
        else {
            throw new RuntimeException("Invalid mode: [" + mode + ']');
        }
    }

    /**
     * Prints whatever the active card shows, in either mode.
     */
    public void print(boolean showPrintDialog) {
        getSimpleHTMLViewer().print(showPrintDialog);
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.SimpleHTMLViewer#setJavascriptEnabled(boolean)
     */
    public void setJavascriptEnabled(boolean enabled) {
        getSimpleHTMLViewer().setJavascriptEnabled(enabled);
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.SimpleHTMLViewer#isJavascriptEnabled()
     */
    public boolean isJavascriptEnabled() {
        return getSimpleHTMLViewer().isJavascriptEnabled();
    }

    /**
     * History comes from the active component, so in RTF view these ask the text viewer rather
     * than the browser.
     */
    public boolean canGoBack() {
        return getSimpleHTMLViewer().canGoBack();
    }

    public boolean canGoForward() {
        return getSimpleHTMLViewer().canGoForward();
    }

    public void goBack() {
        getSimpleHTMLViewer().goBack();

    }

    public void goForward() {
        getSimpleHTMLViewer().goForward();
    }

    public void reload() {
        getSimpleHTMLViewer().reload();
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.SimpleHTMLViewer#setProxyConfiguration(com.syreren.components.htmleditor.ProxyConfiguration)
     */
    public void setProxyConfiguration(ProxyConfiguration proxyConfiguration) {
        getSimpleHTMLViewer().setProxyConfiguration(proxyConfiguration);
    }

    /*
     *(non-Javadoc)
     * @see com.syreren.components.htmleditor.SimpleHTMLViewer#setLoadPopupWindowInBrowser(boolean)
     */
    public void setLoadPopupWindowInBrowser(boolean loadPopupInBrowser) {
        getSimpleHTMLViewer().setLoadPopupWindowInBrowser(loadPopupInBrowser);
    }

    /**
     * Sets the browser margins after a page is loaded.
     */
    private class MozillaBrowserDocumentLoadListener extends NetworkAdapter {

        /*
         *(non-Javadoc)
         * @see com.webrenderer.swing.event.NetworkAdapter#onDocumentComplete(com.webrenderer.swing.event.NetworkEvent)
         */
        public void onDocumentComplete(NetworkEvent event) {
            //TODO: avoid hardcoded values
            browser.setMargins(5, 5, 5, 5);
        }
    }

    /**
     * In RTF view this briefly shows and then hides the browser again; the controller calls it on
     * Linux when item content is shown. It does nothing in HTML view.
     */
    public void refreshTabs() {
        if (mode == HTMLConstants.MODE_RTF_TEXT_VIEW) {
            browser.setVisible(true);
            browser.setVisible(false);
        }
    }

    /**
     * Returns the browser's underlying component whatever the mode, even before the browser card
     * has been added.
     */
    public Component getBrowser() {
        return browser.getBrowser().getComponent();
    }

    /**
     * The MVCView methods keep no state: the setters ignore their argument, and the getters return
     * null rather than the controller field.
     */
    public void setController(MVCController controller) {
    }

    public MVCController getController() {
        return null;
    }

    public void setMVCModel(Object model) {
    }

    public Object getMVCModel() {
        return null;
    }

    /**
     * Goes straight to the browser in any mode, unlike the mode-routed methods.
     */
    public void enableImages(boolean enable) {
        browser.enableImages(enable);
    }

    public String getSelectedText() {
        return getSimpleHTMLViewer().getSelectedText();
    }

    /**
     * Hands the browser back to GWBrowserFactory, which created it in buildUI.
     */
    public void release() {
        GWBrowserFactory.releaseBrowser(browser);
    }

}
