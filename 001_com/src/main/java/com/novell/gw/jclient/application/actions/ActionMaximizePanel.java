/*
 * Maximizes the panel this action holds as its model inside the main frame's multi-panel view,
 * then records the new size mode on that panel.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionMaximizePanel extends AppAction {

    public ActionMaximizePanel(ActionList actionList) {
        super(actionList, ActionKey.MAXIMIZE_PANEL, StringResources.MAXIMIZE);
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        // The model must be a PanelView and the controller's view a GWMainAppFrame, otherwise
        // these casts throw ClassCastException.
        PanelView panelView = (PanelView) getMVCModel();
        GWMainAppFrame gwMainAppFrame = (GWMainAppFrame) getController().getMVCView();
        gwMainAppFrame.getMultiPanelView().maximizePanel(panelView);
        // 1 is the maximized size mode
        panelView.setViewSizeMode(1);
    }
}
