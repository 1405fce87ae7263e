/*
 * Controller for BrowserPanel. It registers four navigation actions and, unless the interval is
 * unset, runs a Swing timer that reloads the page every refreshInterval minutes. It also listens
 * at frame level for RELOAD_WEB_PROXY_OPTIONS and reapplies the proxy settings on the view.
 * dispose stops the timer; BrowserPanel.cleanUp calls it.
 */
package com.novell.gw.jclient.application.controls.panelviews;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.browser.ActionWebPanelGoBack;
import com.novell.gw.jclient.application.actions.browser.ActionWebPanelGoForward;
import com.novell.gw.jclient.application.actions.browser.ActionWebPanelGoToStartPage;
import com.novell.gw.jclient.application.actions.browser.ActionWebPanelReload;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.dialogs.folderproperties.AbstractEditPanelDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.apache.log4j.Logger;

public class BrowserPanelActionList extends ActionList<BrowserPanel>
{
  private static Logger logger = Logger.getLogger (BrowserPanelActionList.class);

  private Timer timerRefresher;

  public BrowserPanelActionList (BrowserPanel wrapperComponent,
                                 MVCController parentController, int refreshInterval)
  {
    super (wrapperComponent, parentController);

    // This repeats the panel's own check, so the action list also rejects bad intervals when it is
    // built directly.
    if ((refreshInterval <= 0)
      && (refreshInterval != AbstractEditPanelDialog.UNSET_REFRESH_INTERVAL))
    {
      throw new IllegalArgumentException ("illegal value of refreshInterval: "
        + refreshInterval);
    }

    if (refreshInterval != AbstractEditPanelDialog.UNSET_REFRESH_INTERVAL)
    {
      // within this block definitely refreshInterval >= 1
      int refreshIntervalMillis = refreshInterval * 1000 * 60;

      logger.debug ("web page will be refreshed every " + refreshInterval
        + " minutes");

      // A javax.swing.Timer fires on the event dispatch thread, so reload runs on the UI thread.
      timerRefresher = new Timer (refreshIntervalMillis, new ActionListener ()
      {
        public void actionPerformed (ActionEvent e)
        {
          logger.debug ("refreshing page");
          getMVCView ().reload ();
        }
      });

      timerRefresher.setRepeats (true); // for sure
      timerRefresher.start ();
    }

    createActions ();
  }

  private void createActions ()
  {
    addAction (new ActionWebPanelGoBack (this));
    addAction (new ActionWebPanelGoForward (this));
    addAction (new ActionWebPanelReload (this));
    addAction (new ActionWebPanelGoToStartPage (this));
  }

  /**
   * The listener is registered at the frame's level, so a proxy option reload fired there reaches
   * this panel.
   */
  protected void initListeners ()
  {
    Level frameLevel = getFrameLevel ();

    // 1820: reload web proxy options event
    AppEventListener listener = new RELOAD_WEB_PROXY_OPTIONS_Listener ();
    AppEventListenerDescriptor descriptor = new AppEventListenerDescriptor (frameLevel,
          Commands.RELOAD_WEB_PROXY_OPTIONS, listener);
    addListenerDescriptor (descriptor);
  }

  protected void dispose ()
  {
    if (timerRefresher != null)
    {
      timerRefresher.stop ();
      // Because the field is set to null, a second dispose call skips the stop.
      timerRefresher = null; // release object so it can be GCed
    }
  }

  /**
   * The handler calls back into the package-private BrowserPanel.loadProxySettings.
   */
  private class RELOAD_WEB_PROXY_OPTIONS_Listener extends AppEventListener
  {
    public void handle (AppEvent event)
    {
      getMVCView ().loadProxySettings ();
    }
  }

}
