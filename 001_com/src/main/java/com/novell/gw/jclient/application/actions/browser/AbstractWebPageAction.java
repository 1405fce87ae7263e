/*
 * AbstractWebPageAction is the base for actions tied to one embedded web browser, which is taken
 * from the controller's view when the action is built. It registers three frame-level listeners
 * for page-loaded, page-load and encoding-prompt events. It forwards to the matching empty hook
 * only when the event's data is this action's own browser. Subclasses override the hooks.
 * getGWItem finds the mail item shown in that browser.
 */
package com.novell.gw.jclient.application.actions.browser;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.htmleditor.GWMozillaBrowser;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemview.QuickViewerController;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class AbstractWebPageAction extends AppAction {
  protected GWMozillaBrowser browser;

  private static Logger logger = Logger.getLogger(AbstractWebPageAction.class);

  public AbstractWebPageAction(ActionList actionList, ActionKey actionKey)
  {
    super(actionList, actionKey);
    // The controller's view must be a GWMozillaBrowser. The cast fixes which browser all event
    // filtering below compares against.
    browser = (GWMozillaBrowser) this.getController().getMVCView();
  }

  protected void registerListeners() {
    Level level = getController().getFrameLevel();

    // web page loaded
    AppEventListener l = new WEB_PAGE_LOADED_Listener();
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.WEB_PAGE_LOADED, l));

    // web page load
    l = new WEB_PAGE_LOAD_Listener();
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.WEB_PAGE_LOAD, l));

    // web page encoding prompt
    l = new WEB_PAGE_ENCODING_PROMPT_Listener();
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.WEB_PAGE_ENCODING_PROMPT, l));
  }

  /**
   * The three handle_ methods are empty hooks, so a subclass reacts only to the events it
   * overrides.
   */
  protected void handle_WEB_PAGE_LOADED(GWMozillaBrowser browser) {
  }

  protected void handle_WEB_PAGE_LOAD(GWMozillaBrowser browser) {
  }

  protected void handle_WEB_PAGE_ENCODING_PROMPT(GWMozillaBrowser browser) {
  }

  private class WEB_PAGE_LOADED_Listener extends AppEventListener {
    public void handle(AppEvent e) {
      // The identity check keeps events from other browsers on the same frame level from reaching
      // this action.
      if (e.getData() instanceof GWMozillaBrowser && e.getData() == browser)
        handle_WEB_PAGE_LOADED((GWMozillaBrowser) e.getData());
    }
  }

  private class WEB_PAGE_LOAD_Listener extends AppEventListener {
    public void handle(AppEvent e) {
      if (e.getData() instanceof GWMozillaBrowser && e.getData() == browser)
        handle_WEB_PAGE_LOAD((GWMozillaBrowser) e.getData());
    }
  }

  private class WEB_PAGE_ENCODING_PROMPT_Listener extends AppEventListener {
    public void handle(AppEvent e) {
      if (e.getData() instanceof GWMozillaBrowser && e.getData() == browser)
        handle_WEB_PAGE_ENCODING_PROMPT((GWMozillaBrowser) e.getData());
    }
  }

  /**
   * Three outcomes are possible. If the browser sits inside a FrameOpen window, that frame's item
   * is returned. Otherwise the model of the nearest parent QuickViewerController's view is cast to
   * AbstractItem and returned. The method returns null when the view is not a Component or when no
   * such controller exists.
   */
  protected AbstractItem getGWItem()
  {
    Object obj = this.getController().getMVCView();
    if (obj instanceof Component) {
      Window window = SwingUtilities.getWindowAncestor((Component) getController().getMVCView());
      if (window instanceof FrameOpen) {
        return ((FrameOpen) window).getGwItem();
      } else {
        MVCController control = getController().getParentController(QuickViewerController.class);
        if (control != null) {
          return (AbstractItem) control.getMVCView().getMVCModel();
        } else {
          logger.debug("controller: " + control);
          return null;
        }
      }
    } else {
      return null;
    }
  }
}
