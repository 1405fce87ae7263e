/*
 * Reload action with an icon and tooltip that asks the action list's BrowserPanel to reload its
 * current page. It has no enablement hook, so it stays enabled.
 */
package com.novell.gw.jclient.application.actions.browser;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionWebPanelReload extends AbstractWebPanelAction
{
  public ActionWebPanelReload(ActionList actionList)
  {
    super(actionList, ActionKey.WEB_PAGE_RELOAD, StringResources.REFRESH);

    setToolTipText(StringResources.RELOAD_CURRENT_PAGE);
    setIcon(ImageResources.WEB_PAGE_PANEL_RELOAD);
  }


  protected void performAction(ActionEvent e)
  {
    getBrowserPanel().reload();
  }
}
