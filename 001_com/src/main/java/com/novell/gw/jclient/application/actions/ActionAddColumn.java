/*
 * Handles the add-column command for a panel in the multi-panel view. It takes the panel view from
 * the action's MVC model, asks the shared model manager for the layout model of that panel's
 * folder and the current user, moves the panel into a new column, and refreshes the main frame's
 * multi-panel view so the new layout is shown.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.panelviews.MultiPanelViewModelManager;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

public class ActionAddColumn extends AppAction {

    public ActionAddColumn(ActionList actionlist) {
        super(actionlist, ActionKey.ADD_COLUMN, StringResources.ADD_COLUMN);
    }

	@Override
    protected void performAction(ActionEvent event) 
    {
        PanelView view = (PanelView) getMVCModel();
        AbstractFolder folder = view.getMultiPanelViewFolder();
        MultiPanelViewModelManager manager = MultiPanelViewModelManager.getInstance();
        manager.getModel(folder.getNativeFolder(),
                getUserGuid()).movePanelToNewColumn(view.getDisplaySettings());
        
        // The refresh comes after the layout model has changed; the view's window is assumed to be
        // the main application frame.
        GWMainAppFrame frame =  (GWMainAppFrame)SwingUtilities.getWindowAncestor(view);
        frame.getMultiPanelView().refresh();
    }

}
