/*
 * Opens the add-panel dialog for the panel view held as this action's MVC model, passing its
 * folder and the column and position the panel view holds so the new panel is placed relative to
 * it. The main frame's multi-panel view is refreshed only when the dialog reports its OK action
 * was processed, and the dialog is disposed on both paths.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.dialogs.folderproperties.AddPanelDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class ActionAddPanel extends AppAction {
	public ActionAddPanel (ActionList actionlist){
		super(actionlist, ActionKey.ADD_PANEL, StringResources.ADD_PANEL_D);
	}
	
	@Override
	protected void performAction(ActionEvent event) {
		PanelView panelView = (PanelView) getMVCModel();
		
		AbstractFolder folder = panelView.getMultiPanelViewFolder();
		
		// The owner is found from the action list's owner component and cast to JFrame, so the
		// action must be invoked from a frame-owned component.
		Window owner =  ControlsUtils.getWindowForComponent(getActionList().getOwnerComponent());
		AddPanelDialog panelDialog = 
			new AddPanelDialog((JFrame)owner, ControlsUtils.findClosestController(owner), 
					folder, panelView.getColumn(), panelView.getColumnPosition());
		
		panelDialog.pack();
		// A null reference component centres the dialog on the screen.
		panelDialog.setLocationRelativeTo(null);

		
		panelDialog.setVisible(true);

		if(panelDialog.isOkActionProcessed())
		{
			GWMainAppFrame frame =  (GWMainAppFrame)SwingUtilities.getWindowAncestor(panelView);
    		frame.getMultiPanelView().refresh();
		}
		
		panelDialog.dispose();
	}

}
