/*
 * Restores a panel from a changed size back to the normal multi-panel layout. The panel to restore
 * is read from this action's MVC model. The main frame is read from the controller's view.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionRestorePanel extends AppAction {


  public ActionRestorePanel(ActionList actionList) {
    super(actionList, ActionKey.RESTORE_PANEL, StringResources.RESTORE);
  }


  protected void performAction(ActionEvent e) {
    PanelView modelView = (PanelView) this.getMVCModel();
    GWMainAppFrame view = (GWMainAppFrame) this.getController().getMVCView();

    view.getMultiPanelView().restoreView();
    // The frame's layout is restored first, and then the panel's own size mode is reset to 0 to
    // match it.
    modelView.setViewSizeMode(0);
  }

}
