/*
 * Checks every load in the external browser. A mailto URL is blocked and its URL is passed to
 * MessageUtils.composeMail, so a new mail is composed instead; all other URLs load as normal.
 */
package com.novell.gw.jclient.application.controls.panelviews;

import com.syreren.utils.NetUtils;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.webrenderer.swing.event.BrowserAdapter;
import com.webrenderer.swing.event.BrowserEvent;
import com.webrenderer.swing.event.BrowserListener;

import org.apache.log4j.Logger;

class BrowserPanelBrowserListener extends BrowserAdapter implements BrowserListener
{
  private static Logger logger = Logger.getLogger (BrowserPanelBrowserListener.class);

  public void onLoadIntercept (BrowserEvent event)
  {
    String url = event.getURL ();

    logger.debug ("urlString: " + url);

    // mailto links are not loaded in the panel; a new mail is composed instead
    if (NetUtils.isMailtoUrl (url))
    {
      event.blockLoad ();
      MessageUtils.composeMail (url);
    }
  }
}
