/*
 * Reads the panel view from the MVC model and opens an EditPanelDialog on that view's window and
 * nearest controller. After OK, changed settings replace the panel through the folder's
 * PanelsManager and the view refreshes with the new settings; unchanged settings only trigger a
 * plain refresh. The dialog is disposed whatever the outcome.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.controls.panelviews.PanelsManager;
import com.novell.gw.jclient.application.dialogs.folderproperties.EditPanelDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * An action for editing the display settings of a panel, replacing the
 * panel when the settings change.  The user is presented with a dialog
 * in which to make changes.
 * 
 */
@SuppressWarnings("serial")
public class ActionEditPanel extends AppAction
{
    public ActionEditPanel(ActionList actionList)
    {
        super(actionList, ActionKey.EDIT_PANEL, StringResources.EDIT);
    }

    @Override
    protected void performAction(ActionEvent e)
    {
        // The MVC model must be a PanelView, and its window ancestor must be a JFrame for the cast
        // below.
        PanelView panelView = (PanelView) this.getMVCModel();

        Window window = SwingUtilities.getWindowAncestor(panelView);

        EditPanelDialog dlg = new EditPanelDialog((JFrame) window, 
                ControlsUtils.findClosestController(window), panelView.getDisplaySettings());
        dlg.pack();
        dlg.setLocationRelativeTo(null);
        dlg.setVisible(true);
        
        if (dlg.isOkActionProcessed())
        {
            IPanelDisplaySettings vds = dlg.getDisplaySettings();
            
            IPanelDisplaySettings panelSettings = panelView.getDisplaySettings();
            
            // Compares with equals against the view's current settings; for example, pressing OK
            // without edits takes the else branch and only calls refresh().
            if (!panelSettings.equals(vds)) {
            	// replacePanel receives the new settings first and the old ones second, before the
            	// view is refreshed with the new ones.
            	PanelsManager.getInstance(panelView.getMultiPanelViewFolder(). 
            			getDisplaySettings()).replacePanel(vds, panelSettings);
            	panelView.refresh(vds);

            	// Only a panel that is currently selected re-fires its selection event after the
            	// change.
            	if (panelView.isPanelSelected())
            	{
            		panelView.firePanelSelected();
            	}
            }
            else
            {
            	panelView.refresh();
            }

        }
        
        dlg.dispose();
    }
}
