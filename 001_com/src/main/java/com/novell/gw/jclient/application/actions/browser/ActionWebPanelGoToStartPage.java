/*
 * Returns the BrowserPanel to the page held in the action's model. It starts disabled and becomes
 * enabled once a loaded panel can go back.
 */
package com.novell.gw.jclient.application.actions.browser;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.panelviews.BrowserPanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionWebPanelGoToStartPage extends AbstractWebPanelAction
{
  public ActionWebPanelGoToStartPage(ActionList actionList)
  {
    super(actionList, ActionKey.WEB_PAGE_GOTO_START_PAGE, StringResources.GOTO_START_PAGE);

    setEnabled(false);
  }

  public boolean showWithText()
  {
    return false;
  }

  protected void performAction(ActionEvent e)
  {
    // Only a String model is loaded as the start page. Any other model makes the click do nothing.
    if (getMVCModel() != null && getMVCModel() instanceof String)
      getBrowserPanel().setPage((String)getMVCModel());
  }


  protected void handle_BROWSER_PANEL_DOCUMENT_LOADED(BrowserPanel browserPanel)
  {
    // Enablement follows back-history, so on the first page, with nothing to go back to, the
    // action stays off.
    setEnabled(browserPanel.canGoBack());
  }
}
