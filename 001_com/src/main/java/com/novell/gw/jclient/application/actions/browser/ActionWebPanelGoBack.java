/*
 * Back button for a BrowserPanel, shown as an icon with no text. It starts disabled. After each
 * document load it is enabled only if the panel has history to go back to.
 */
package com.novell.gw.jclient.application.actions.browser;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.panelviews.BrowserPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionWebPanelGoBack extends AbstractWebPanelAction
{
  public ActionWebPanelGoBack(ActionList actionList)
  {
    super(actionList, ActionKey.WEB_PAGE_GO_BACK, StringResources.BACK);

    setToolTipText(StringResources.GO_BACK_ONE_PAGE);
    setIcon(ImageResources.WEB_PAGE_PANEL_GO_BACK);

    setEnabled(false);
  }

  public boolean showWithText()
  {
    return false;
  }

  protected void performAction(ActionEvent e)
  {
    getBrowserPanel().goBack();
  }


  protected void handle_BROWSER_PANEL_DOCUMENT_LOADED(BrowserPanel browserPanel)
  {
    setEnabled(browserPanel.canGoBack());
  }
}
