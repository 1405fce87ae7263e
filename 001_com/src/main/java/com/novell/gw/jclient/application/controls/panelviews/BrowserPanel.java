/*
 * Shows a web page inside a panel. GWClient.USE_EXTERNAL_HTML_VIEWER() decides whether the page is
 * shown by a browser from GWBrowserFactory or by an internal HTMLTextViewer. The constructor
 * builds a BrowserPanelActionList first, because the browser and its listeners are wired to it.
 * That action list owns the optional refresh timer and calls loadProxySettings back when proxy
 * options change. Load notifications from either kind of browser reach PageLoadingListener, which
 * turns them into DOCUMENT_LOADING and DOCUMENT_LOADED commands sent through the action list.
 * cleanUp sets the browser field to null, so it must be the last call on the panel.
 */
package com.novell.gw.jclient.application.controls.panelviews;

import com.syreren.components.htmleditor.BrowserType;
import com.syreren.components.htmleditor.GWBrowserFactory;
import com.syreren.components.htmleditor.GWMozillaBrowser;
import com.syreren.components.htmleditor.HTMLTextViewer;
import com.syreren.components.htmleditor.SimpleHTMLViewer;
import com.syreren.listener.ListenerType;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.NetUtils;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemview.contentviewer.HTMLViewerHyperlinkListener;
import com.novell.gw.jclient.application.controls.itemview.contentviewer.HTMLViewerStatusbarHyperlinkListener;
import com.novell.gw.jclient.application.controls.itemview.contentviewer.RtfLinkController;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.folderproperties.AbstractEditPanelDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.webrenderer.swing.event.NetworkAdapter;
import com.webrenderer.swing.event.NetworkEvent;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class BrowserPanel extends OrientablePanel implements MVCView<BrowserPanelActionList, Object>, PanelContent
{
  private static Logger logger = Logger.getLogger (BrowserPanel.class);

  private SimpleHTMLViewer browser;

  private BrowserPanelActionList actionList;

  private PanelView parentPanel = null;

  /**
   * refreshInterval is in minutes, because the action list multiplies it by 60000. It must be
   * positive or exactly UNSET_REFRESH_INTERVAL; any other value, such as 0 or -5, throws
   * IllegalArgumentException.
   */
  public BrowserPanel (MVCController parentController, int refreshInterval)
  {
    if (parentController == null)
    {
      throw new IllegalArgumentException ("parentController is null");
    }

    if ((refreshInterval <= 0)
      && (refreshInterval != AbstractEditPanelDialog.UNSET_REFRESH_INTERVAL))
    {
      throw new IllegalArgumentException ("illegal value of refreshInterval: "
        + refreshInterval);
    }

    // The action list must exist before the browser, because the factory call and both init
    // methods take it.
    actionList = new BrowserPanelActionList (this, parentController, refreshInterval);

    if (GWClient.USE_EXTERNAL_HTML_VIEWER ())
    {
      browser = GWBrowserFactory.getBrowser (actionList, BrowserType.BROWSER_PANEL);
      // Each init method casts this.browser to the concrete type created in its own branch, so
      // each call must stay paired with that branch.
      initExternalBrowser ();
    }
    else
    {
      browser = new HTMLTextViewer ();
      ((HTMLTextViewer)browser).setBrowserState (true);
      initInternalBrowser ();
    }

    // The proxy settings are applied once here, after the browser exists; later
    // RELOAD_WEB_PROXY_OPTIONS events apply them again through the action list.
    loadProxySettings (); // read loaded proxy settings

    logger.debug ("JS enabled: " + browser.isJavascriptEnabled ());

    setLayout (new GridBagLayout ());

    // The browser is the only child, and with both weights at 1.0 it fills all space in the panel.
    GridBagConstraints gbc = new GridBagConstraints ();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    add ((Component)browser, gbc);
  }

  /**
   * Popup windows load in this same browser. BrowserPanelBrowserListener intercepts link loads,
   * and network events, registered through the action list's listener manager, feed
   * PageLoadingListener.
   */
  private void initExternalBrowser ()
  {
    GWMozillaBrowser browser = (GWMozillaBrowser)this.browser;

    this.browser.setLoadPopupWindowInBrowser (true);

    // intercepts mailto links
    browser.addBrowserListener (new BrowserPanelBrowserListener ());

    ControlsUtils.getListenerManager (actionList)
      .addListener (browser, new PageLoadingListener (), ListenerType.NETWORK_LISTENER);
  }

  /**
   * RtfLinkController gets both plain mouse and mouse-motion events. The two hyperlink listeners
   * handle link activation and status-bar text. A finished load shows up as a "page" property
   * change.
   */
  private void initInternalBrowser ()
  {
    HTMLTextViewer browser = (HTMLTextViewer) this.browser;

    RtfLinkController rlc = new RtfLinkController (actionList, browser);
    browser.addHyperlinkListener (new HTMLViewerHyperlinkListener (browser));
    browser.addHyperlinkListener (new HTMLViewerStatusbarHyperlinkListener (actionList));
    browser.addMouseListener (rlc);
    browser.addMouseMotionListener (rlc);

    // listen to loading web page
    browser.addTextComponentPropertyChangeListener ("page", new PageLoadingListener ());
  }

  /**
   * Returns true only when the string parses to a URL and is passed to the browser. A
   * MalformedURLException is logged and gives false; any other exception propagates.
   */
  public boolean setPage (String url)
  {
    boolean result = false;

    try
    {
      URL urlObject = NetUtils.createUrl (url);
      logger.debug ("URL: " + urlObject);
      browser.setPage (urlObject);
      result = true;
    }
    catch (MalformedURLException e)
    {
      logger.error (e);
      logger.debug (e, e);
    }

    return result;
  }

  public BrowserPanelActionList getController ()
  {
    return actionList;
  }

  /**
   * The action list is fixed at construction, so a replacement is ignored and only logged.
   */
  public void setController (BrowserPanelActionList newActionList)
  {
    logger.warn ("setController called, nothing would be done!");
  }

  /**
   * The panel has no model: this getter always returns null and the setter discards its argument.
   */
  public Object getMVCModel ()
  {
    return null;
  }

  public void setMVCModel (Object newModel)
  {
  }

  /**
   * The action list is disposed first, which stops the refresh timer so that it cannot call reload
   * on the nulled browser. Only an external browser came from the factory, so only that kind is
   * released.
   */
  public void cleanUp ()
  {
    actionList.dispose ();
    this.removeAll ();
    if (GWClient.USE_EXTERNAL_HTML_VIEWER ())
    {
      GWBrowserFactory.releaseBrowser ((GWMozillaBrowser)browser);
    }

    browser = null;
  }

  public void reload ()
  {
    logger.debug ("reloading...");

    browser.reload ();
  }

  public boolean canGoBack ()
  {
    return browser.canGoBack ();
  }

  public boolean canGoForward ()
  {
    return browser.canGoForward ();
  }

  public void goBack ()
  {
    logger.debug ("going back...");
    browser.goBack ();
  }

  public void goForward ()
  {
    logger.debug ("going forward...");
    browser.goForward ();
  }

  public boolean isJavascriptEnabled ()
  {
    return browser.isJavascriptEnabled ();
  }

  public void setJavascriptEnabled (boolean flag)
  {
    browser.setJavascriptEnabled (flag);
  }

  private void fireDocumentLoaded ()
  {
    logger.debug ("firing BROWSER_PANEL_DOCUMENT_LOADED");

    Command command = new Command (Commands.BROWSER_PANEL_DOCUMENT_LOADED, BrowserPanel.this);
    actionList.processCommand (command);
  }

  private void fireDocumentLoading ()
  {
    logger.debug ("firing BROWSER_PANEL_DOCUMENT_LOADING");

    Command command = new Command (Commands.BROWSER_PANEL_DOCUMENT_LOADING, BrowserPanel.this);
    actionList.processCommand (command);
  }

  /**
   * Package-private so the action list's proxy listener can call it. Each call reads the current
   * configuration from the OptionManager singleton.
   */
  void loadProxySettings ()
  {
    browser.setProxyConfiguration (OptionManager.getInstance ().getEnvironmentOptions ().getProxyConfiguration ());

    logger.debug ("proxy settings reloaded");
  }

  /**
   * One listener serves both browser kinds. The external browser sends network callbacks for both
   * loading and loaded; the internal viewer signals only the loaded state, through a property
   * change.
   */
  private class PageLoadingListener extends NetworkAdapter implements PropertyChangeListener
  {
    public void onDocumentComplete (NetworkEvent event)
    {
      fireDocumentLoaded ();
    }

    public void propertyChange (PropertyChangeEvent evt)
    {
      if ("page".equals (evt.getPropertyName ()))
      {
        fireDocumentLoaded ();
      }
    }

    public void onDocumentLoad (NetworkEvent event)
    {
      fireDocumentLoading ();
    }
  }

  public PanelView getParentPanel ()
  {
    return parentPanel;
  }

  public void setParentPanel (PanelView panelView)
  {
    parentPanel = panelView;
  }

  /**
   * This always throws, because hasItemList returns false for this panel; callers must check
   * hasItemList first.
   */
  public IItemList getItemList ()
  {
    throw new IllegalStateException (getClass ().getName () + " has no ItemList");
  }

  public boolean hasItemList ()
  {
    return false;
  }

  /**
   * The panel holds no items, so selecting it reports NO_ITEMS_SELECTED with the panel as source.
   */
  public void parentPanelSelected ()
  {
    actionList.processCommand (new Command (Commands.NO_ITEMS_SELECTED, this));
  }

  public JComponent getComponent ()
  {
    return this;
  }

  public void print(boolean silent)
  {
    browser.print(silent);
  }
}
