/*
 * AbstractWebPanelAction is the base for navigation actions on a BrowserPanel. It finds the panel
 * through the action list, which is either a BrowserPanelActionList or the help frame's action
 * list. It registers frame-level listeners for document loaded and loading. Each listener calls
 * its empty hook only for events from this action's own panel.
 */
package com.novell.gw.jclient.application.actions.browser;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.panelviews.BrowserPanel;
import com.novell.gw.jclient.application.controls.panelviews.BrowserPanelActionList;
import com.novell.gw.jclient.application.frames.help.FrameHelp;
import com.novell.gw.jclient.application.frames.help.FrameHelpActionList;

public class AbstractWebPanelAction extends AppAction
{
  public AbstractWebPanelAction(ActionList actionList, ActionKey actionKey, String actionName)
  {
    super(actionList, actionKey, actionName);
  }


  /**
   * The panel comes from the action list's type. When assertions are disabled and the list matches
   * neither type, null is returned.
   */
  protected BrowserPanel getBrowserPanel()
  {
    BrowserPanel browserPanel = null;

    if (getActionList() instanceof BrowserPanelActionList)
      browserPanel = ((BrowserPanelActionList)getActionList()).getMVCView();
    else
      if (getActionList() instanceof FrameHelpActionList)
        browserPanel = ((FrameHelp)((FrameHelpActionList)getActionList()).getMVCView()).getBrowserPanel();

    assert (browserPanel != null) : "BrowserPanel not found";

    return browserPanel;
  }

  /**
   * The two handle_ methods are empty hooks for subclasses, for example to enable or disable
   * buttons after a load.
   */
  protected void handle_BROWSER_PANEL_DOCUMENT_LOADED(BrowserPanel browserPanel)
  {
  }

  protected void handle_BROWSER_PANEL_DOCUMENT_LOADING(BrowserPanel browserPanel)
  {
  }

  protected void registerListeners()
  {
    Level level = getController().getFrameLevel();

    AppEventListener l;

    // browser panel document loaded
    l = new BROWSER_PANEL_DOCUMENT_LOADED_Listener();
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.BROWSER_PANEL_DOCUMENT_LOADED, l));

    // browser panel document loading
    l = new BROWSER_PANEL_DOCUMENT_LOADING_Listener();
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.BROWSER_PANEL_DOCUMENT_LOADING, l));
  }


  private class BROWSER_PANEL_DOCUMENT_LOADED_Listener extends AppEventListener
  {
    public void handle(AppEvent e)
    {
      // The event data must be a BrowserPanel. The panel is looked up again on each event and
      // compared by identity.
      BrowserPanel bp = (BrowserPanel)e.getData();

      if (bp == getBrowserPanel())
        handle_BROWSER_PANEL_DOCUMENT_LOADED(bp);
    }
  }


  private class BROWSER_PANEL_DOCUMENT_LOADING_Listener extends AppEventListener
  {
    public void handle(AppEvent e)
    {
      BrowserPanel bp = (BrowserPanel)e.getData();

      if (bp == getBrowserPanel())
        handle_BROWSER_PANEL_DOCUMENT_LOADING(bp);
    }
  }
}
