/*
 * Swing browser view over a Webrenderer canvas that tracks whether the current page has finished
 * loading and reports load, link-hover and encoding events to MVC controllers. Every load or
 * navigation entry point clears the page-loaded flag before delegating. The network adapter sets
 * the flag again on document completion and sends WEB_PAGE_LOADED. The view's controller field
 * holds a GWMozillaBrowserActionList built around the controller given at construction. The popup
 * menu takes most actions from that wrapper's parent and the encoding menu from the wrapper
 * itself.
 */
package com.syreren.components.htmleditor;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.browser.ActionChangeEncoding;
import com.novell.gw.jclient.application.actions.item.ActionReply;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.itemview.contentviewer.HTMLExternalViewerHyperlinkListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableMenuItem;
import com.novell.gw.jclient.application.dialogs.AboutWebRendererDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.webrenderer.swing.IMozillaBrowserCanvas;
import com.webrenderer.swing.event.BrowserAdapter;
import com.webrenderer.swing.event.BrowserEvent;
import com.webrenderer.swing.event.KeyEvent;
import com.webrenderer.swing.event.KeyListener;
import com.webrenderer.swing.event.MouseAdapter;
import com.webrenderer.swing.event.MouseEvent;
import com.webrenderer.swing.event.NetworkAdapter;
import com.webrenderer.swing.event.NetworkEvent;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class GWMozillaBrowser extends WrappedMozillaBrowser implements MVCView {
  private static Logger logger = Logger.getLogger(GWMozillaBrowser.class);

  /**
   * Checked and cleared by checkWebRendererVerion; because it is static, each time it is set to
   * true only the first browser that loads content shows the dialog.
   */
  public static boolean SHOW_WEBRENDERER_ABOUT_DIALOG = false;
  /**
   * POPUP MENU instance
   */
  private JPopupMenu browserPopupMenu;
  /**
   * Flag says if Web page is fully loaded
   */
  private boolean isPageLoaded = false;

  private MVCController controller;

  protected HTMLExternalViewerHyperlinkListener hyperlinkListener = null;

  GWMozillaBrowser(IMozillaBrowserCanvas canvas, MVCController controller, BrowserType type) {
    super(canvas);
    // The field holds the action-list wrapper, not the controller passed in; the passed controller
    // goes to the wrapper as its parent and directly to the status-bar link listener.
    this.controller = new GWMozillaBrowserActionList(this, controller);

    // Types other than BROWSER_PANEL open popup windows in the same browser and get an
    // external-viewer hyperlink listener, which setPage later feeds with the allowed URL.
    if (!BrowserType.BROWSER_PANEL.equals(type)) {
      setLoadPopupWindowInBrowser(true);
      hyperlinkListener = new HTMLExternalViewerHyperlinkListener();
      addBrowserListener(hyperlinkListener);
    }
    addBrowserListener(new HTMLExternalViewerStatusbarHyperlinkListener(controller));
    addKeyListener(new GWMozillaBrowserKeyListener());
    // Created after the controller field is set, because the menu's constructor reads actions
    // through it.
    browserPopupMenu = new BrowserPopupMenu(type);
    this.addMouseListener(new BrowserMouseListener());

    // A single selection listener object receives both key and mouse events from the canvas.
    MozillaBrowserSelectionListener selectionListener = new MozillaBrowserSelectionListener(this);
    addKeyListener(selectionListener);
    addMouseListener(selectionListener);
    addNetworkListener(new CurrentNetworkAdapter());
  }

  /**
   * Shows the webrenderer about dialog once when 'SHOW_WEBRENDERER_ABOUT_DIALOG' is set
   * and stores the current webrenderer version in the options.
   */
  private void checkWebRendererVerion() {
    // The static flag is cleared before the dialog opens, so later loads from any browser skip it;
    // the library version is then stored and the general options are written back through
    // setGeneralOptions.
    if (!SHOW_WEBRENDERER_ABOUT_DIALOG) {
      return;
    }
    SHOW_WEBRENDERER_ABOUT_DIALOG = false;

    ApplicationFrame frame = ControlsUtils.getFrameForController(controller);
    new AboutWebRendererDialog(frame).showMe();

    String currentVersion = GWBrowserFactory.getWebrendererVersion();
    OptionManager.getInstance().getGeneralOptions().setWebRendererVersion(currentVersion);
    OptionManager.getInstance().setGeneralOptions(OptionManager.getInstance().getGeneralOptions());
  }

  @Override
  public void loadURL(int method, String url, byte[] data, String encoding, String mimeType) {
    // Clearing the flag before delegating makes getSelectedText return an empty string until
    // CurrentNetworkAdapter sees the document complete.
    setPageLoaded(false);
    super.loadURL(method, url, data, encoding, mimeType);
    checkWebRendererVerion();
  }

  @Override
  public void loadURL(String url) {
    setPageLoaded(false);
    super.loadURL(url);
    checkWebRendererVerion();
  }

  @Override
  public void loadURL(URL url) {
    setPageLoaded(false);
    super.loadURL(url);
    checkWebRendererVerion();
  }

  public void loadHTML(String htmlStr, String baseURL) {
    setPageLoaded(false);
    super.loadHTML(htmlStr, baseURL);
    checkWebRendererVerion();
  }

  public void loadHTML(byte[] data, String baseURL) {
    setPageLoaded(false);
    super.loadHTML(data, baseURL);
    checkWebRendererVerion();
  }

  public void loadHTML(InputStream inputStream, String baseURL) {
    setPageLoaded(false);
    super.loadHTML(inputStream, baseURL);
    checkWebRendererVerion();
  }

  @Override
  public void setPage(URL preparedUR) {
    setPageLoaded(false);
    // Only types other than BROWSER_PANEL have a hyperlink listener; for them the target URL's
    // external form is registered as allowed before navigation starts.
    if (null != this.hyperlinkListener) {
      this.hyperlinkListener.setAllowedUrl(preparedUR.toExternalForm());
    }
    super.setPage(preparedUR);
    checkWebRendererVerion();
  }

  @Override
  public void setStyledText(String htmlStr) {
    setPageLoaded(false);
    super.setStyledText(htmlStr);
    checkWebRendererVerion();
  }

  @Override
  public String getSelectedText() {
    // Before the page finishes loading, an empty string is returned without asking the canvas.
    if (isPageLoaded()) {
      return super.getSelectedText();
    }
    return ""; //$NON-NLS-1$
  }

  @Override
  public void reload() {
    // Navigation clears the loaded flag like the load methods do, but does not run the About
    // dialog check.
    setPageLoaded(false);
    super.reload();
  }

  @Override
  public void goForward() {
    setPageLoaded(false);
    super.goForward();
  }

  @Override
  public void goBack() {
    setPageLoaded(false);
    super.goBack();
  }

  /**
   * Accessor for page loaded state flag
   * 
   * @return true - when page has been completely loaded otherwise false
   */
  public boolean isPageLoaded() {
    return isPageLoaded;
  }

  public void setPageLoaded(boolean loaded) {
    isPageLoaded = loaded;
  }

  public void setController(MVCController controller) {
    this.controller = controller;
  }

  public MVCController getController() {
    return controller;
  }

  /**
   * No separate model is kept; getMVCModel returns the view itself.
   */
  public void setMVCModel(Object model) {

  }

  public Object getMVCModel() {
    return this;
  }

  private class CurrentNetworkAdapter extends NetworkAdapter {
    /**
     * The flag is set before WEB_PAGE_LOADED is sent, so handlers of that command already see
     * isPageLoaded as true.
     */
    public void onDocumentComplete(NetworkEvent event) {
      setPageLoaded(true);
      getController().processCommand(
        new Command(Commands.WEB_PAGE_LOADED, GWMozillaBrowser.this));
    }

    /**
     * WEB_PAGE_LOAD is sent from onDocumentLoad without touching the loaded flag.
     */
    public void onDocumentLoad(NetworkEvent event) {
      getController().processCommand(
        new Command(Commands.WEB_PAGE_LOAD, GWMozillaBrowser.this));
    }
  }

  /**
   * Handles mouse events on browser
   */
  private class BrowserMouseListener extends MouseAdapter {
    public void onMouseDown(MouseEvent e) {
      // browser is the canvas held by the superclass; its component becomes the popup's invoker,
      // so the event's x and y place the menu at the click point.
      Component component = browser.getComponent();

      if (e.isPopupTrigger()) {
        JPopupMenu pm = browserPopupMenu;

        // WEB_PAGE_ENCODING_PROMPT goes to the controller before the menu opens.
        getController().processCommand(new Command(Commands.WEB_PAGE_ENCODING_PROMPT, GWMozillaBrowser.this));

        // show popup menu:
        pm.show(component, e.getX(), e.getY());
        pm.repaint();
      }
      else {
        // Any press that is not a popup trigger closes an open popup.
        if (browserPopupMenu.isVisible()) {
          browserPopupMenu.setVisible(false);
        }
      }
    }
  }

  private class BrowserPopupMenu extends GWPopupMenu {
    private OrientableMenuItem replyMenuItem;
    private ActionBrowserCopy actionCopy;

    public BrowserPopupMenu(BrowserType type) {
      // Select all, save, print and reply come from the parent controller's action list; addAction
      // skips any action that list does not supply.
      ActionList alist = GWMozillaBrowser.this.controller.getParentController().getActionList();
      addAction(alist.getAction(ActionKey.SELECT_ALL));
      add(new OrientableMenuItem(new ActionBrowserCut()));
      actionCopy = new ActionBrowserCopy();
      add(new OrientableMenuItem(actionCopy));
      add(new OrientableMenuItem(new ActionBrowserPaste()));
      addSeparator();
      // Reply gets its own field so that setVisible can enable or disable it from the selection.
      ActionReply actionReply = (ActionReply) alist.getAction(ActionKey.REPLY);
      if (actionReply != null) {
        replyMenuItem = new OrientableMenuItem(actionReply.getName());
        replyMenuItem.addActionListener(actionReply);
        add(replyMenuItem);
      }
      add(new JMenuItem(new ActionViewSource()));
      // Save and print are added for every type except BROWSER_PANEL. The encoding submenu is
      // added only for CONTENT_VIEWER, taken from this view's own action list, where
      // GWMozillaBrowserActionList registered ActionChangeEncoding.
      if (!BrowserType.BROWSER_PANEL.equals(type)) {
        addSeparator();
        addAction(alist.getAction(ActionKey.SAVE_GWITEM));
        addSeparator();
        addAction(alist.getAction(ActionKey.PRINT));
      }
      if (BrowserType.CONTENT_VIEWER.equals(type)) {
        addSeparator();
        add(((ActionChangeEncoding) GWMozillaBrowser.this.getController().getActionList().getAction(
          ActionKey.CHANGE_ENCODING)).getEncodingsMenu());
      }
    }

    /**
     * Each item takes the AppAction's name as its label and the action only as a listener, so the
     * item's enabled state is not bound to the action.
     */
    private void addAction(Action action) {
      if (action != null) {
        OrientableMenuItem item = new OrientableMenuItem(((AppAction) action).getName());
        item.addActionListener(action);
        add(item);
      }
    }

    @Override
    public void addSeparator() {
      // Nothing is added when the last component is already a separator, so missing reply or save
      // items cannot leave two separators in a row; the menu must already hold at least one
      // component, since the last index is read.
      if ((getComponent(getComponentCount() - 1) instanceof JSeparator)) {
        return;
      }
      super.addSeparator();
    }

    /**
     * Overriden here. Enables or disables actions.
     */
    @Override
    public void setVisible(boolean b) {
      // JPopupMenu.show calls setVisible(true), so these states are refreshed each time the menu
      // opens; copy stays disabled while the selection is empty, which includes whenever the page
      // has not finished loading.
      if (replyMenuItem != null) {
        replyMenuItem.setEnabled(GWMozillaBrowser.this.getSelectedText() != null);
      }
      actionCopy.setEnabled(GWMozillaBrowser.this.getSelectedText() != null
        && GWMozillaBrowser.this.getSelectedText().length() > 0);
      super.setVisible(b);
    }
  }

  private static class ActionBrowserCut extends AbstractAction {
    public ActionBrowserCut() {
      super(StringResources.CUT);
      setEnabled(false);
    }

    public void actionPerformed(ActionEvent ev) {
    }
  }

  private class ActionBrowserCopy extends AbstractAction {
    public ActionBrowserCopy() {
      super(StringResources.COPY);
    }

    public void actionPerformed(ActionEvent ev) {
      browser.copy();
    }
  }

  private static class ActionBrowserPaste extends AbstractAction {
    public ActionBrowserPaste() {
      super(StringResources.PASTE);
      setEnabled(false);
    }

    public void actionPerformed(ActionEvent ev) {
    }
  }

  private static class HTMLExternalViewerStatusbarHyperlinkListener extends BrowserAdapter {
    private MVCController controller;

    public HTMLExternalViewerStatusbarHyperlinkListener(MVCController controller) {
      this.controller = controller;
    }

    /**
     * Each link change sends SHOW_HYPERLINK with the link to the controller passed at
     * construction, not to the view's action-list wrapper.
     */
    public void onLinkChange(BrowserEvent ev) {
      Command command =
        new Command(Commands.SHOW_HYPERLINK, ev.getLink());
      controller.processCommand(command);
    }
  }

  private class GWMozillaBrowserKeyListener implements KeyListener {
    public void onKeyDown(KeyEvent ev) {

    }

    public void onKeyUp(KeyEvent ev) {

    }

    // forwards the delete key to the Swing key bindings
    public void onKeyPress(KeyEvent ev) {
      // When the key code and modifier mask match, a Swing KeyEvent for VK_DELETE is built with
      // this view as source and the original id, time and modifiers, then routed through
      // processKeyBindings.
      if (ev.getKeyCode() == 46 && (ev.getModifiers() & 8) != 0) {
        SwingUtilities.processKeyBindings(new java.awt.event.KeyEvent(GWMozillaBrowser.this,
          ev.getID(), ev.getWhen(), ev.getModifiers(), java.awt.event.KeyEvent.VK_DELETE, (char) 127));
      }
    }
  }

  protected void finalize() throws Throwable {
    logger.debug("finalizing browser: " + this);
    super.finalize();
  }

  // view source action:
  private class ActionViewSource extends AbstractAction {
    public ActionViewSource() {
      super(StringResources.VIEW_SOURCE);
    }

    public void actionPerformed(ActionEvent ev) {
      // Opens ViewSourceFrame with the source of the document the canvas currently holds.
      ViewSourceFrame.display(browser.getDocument().getDocumentSource());
    }
  }

}
