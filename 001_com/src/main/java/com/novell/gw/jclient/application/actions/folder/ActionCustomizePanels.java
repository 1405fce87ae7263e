/*
 * Opens the panel customization dialog for the folder shown in the main frame. When the action is
 * invoked from a panel view and the dialog reports a change, it sets every panel's width in that
 * view's folder settings to 1 and refreshes the frame's multi-panel view.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.dialogs.folderproperties.CustomizePanelsDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

public class ActionCustomizePanels extends AppAction {

    /**
     * Result of the most recent dialog; false until the action has run once.
     */
    private boolean panelsCustomized = false;

    public ActionCustomizePanels(ActionList actionList) {
        super(actionList, ActionKey.CUSTOMIZE_PANELS, StringResources.CUSTOMIZE_PANELS_D, true);
    }

    protected void performAction(ActionEvent event) {
        // The dialog works on the frame's current folder, which can differ from the folder of the
        // panel view used below.
        IFolder folder = ((GWMainAppFrame) getController().getMVCView()).getFolder().getNativeFolder();
        panelsCustomized = CustomizePanelsDialog.show(ControlsUtils.getWindowForComponent(getActionList().getOwnerComponent()),
                                                      getController(), folder, folder.getDisplaySettings(), true);
        if (getMVCModel() instanceof PanelView) {
            PanelView sender = (PanelView) getMVCModel();

            if(panelsCustomized)
            {
            	IFolderDisplaySettings displaySettings = sender.getMultiPanelViewFolder().getDisplaySettings();
            	
            	// With zero panels the loop does nothing, but the view is still refreshed.
            	for(int i = 0; i < displaySettings.getPanelCount(); i++)
            	{
            		IPanelDisplaySettings panelSetting = displaySettings.getPanelSettings(i);
            		panelSetting.setPanelWidth(1);
            	}
            	
            	// The frame is found from the sender component's window ancestor rather than from
            	// the controller.
            	GWMainAppFrame appFrame = (GWMainAppFrame) SwingUtilities.getWindowAncestor(sender);
            	appFrame.getMultiPanelView().refresh();
            }
        }
    }

    public boolean isPanelsCustomized() {
        return panelsCustomized;
    }
}
