package com.novell.gw.jclient.application.actions.browser;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.panelviews.BrowserPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionWebPanelGoForward extends AbstractWebPanelAction
{
  public ActionWebPanelGoForward(ActionList actionList)
  {
    super(actionList, ActionKey.WEB_PAGE_GO_FORWARD, StringResources.FORWARD);

    setToolTipText(StringResources.GO_FORWARD_ONE_PAGE);
    setIcon(ImageResources.WEB_PAGE_PANEL_GO_FORWARD);

    setEnabled(false);
  }


  public boolean showWithText()
  {
    return false;
  }


  protected void performAction(ActionEvent e)
  {
    getBrowserPanel().goForward();
  }


  /**
   * The button's state is refreshed on every completed load, so after going forward to the newest
   * page it becomes disabled again.
   */
  protected void handle_BROWSER_PANEL_DOCUMENT_LOADED(BrowserPanel browserPanel)
  {
    setEnabled(browserPanel.canGoForward());
  }
}
