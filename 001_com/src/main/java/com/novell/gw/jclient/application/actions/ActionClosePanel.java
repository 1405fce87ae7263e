/*
 * Removes one panel from a folder's multi-panel view and redraws that view. The panel model is
 * shared per native folder and user GUID through MultiPanelViewModelManager, so the removal, the
 * refresh and the empty check all read the same model. When no panels are left, the user gets the
 * customize-panels dialog. If the model is still empty after it, the folder returns to the details
 * view mode. A busy cursor covers the whole operation.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.panelviews.MultiPanelView;
import com.novell.gw.jclient.application.controls.panelviews.MultiPanelViewModel;
import com.novell.gw.jclient.application.controls.panelviews.MultiPanelViewModelManager;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.dialogs.folderproperties.CustomizePanelsDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.utils.SortInfo;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * <p>Title: ActionClosePanel</p>
 * <p>Description: Action that closes a panel</p>
 * 
 */

public class ActionClosePanel extends AppAction
{
    private static Logger logger = Logger.getLogger(ActionClosePanel.class);

    public ActionClosePanel(ActionList owner)
    {
        super(owner, ActionKey.CLOSE_PANEL, StringResources.CLOSE);
    }

    protected void performAction(ActionEvent e)
    {
        MessageUtils.showBusyCursor(true);

        // The action's MVC model is the panel being closed; its column and column position select
        // the entry removed from the model.
        PanelView panel = (PanelView) getMVCModel();

        AbstractFolder folder = panel.getMultiPanelViewFolder();

        MultiPanelViewModel model = MultiPanelViewModelManager.getInstance().getModel(folder.getNativeFolder(), getUserGuid());
        model.remove(panel.getColumn(), panel.getColumnPosition());

        // The MultiPanelView comes from the main window that holds the panel; refreshing it after
        // the removal makes it show the shortened model.
        MultiPanelView multiPanelView = ((GWMainAppFrame) SwingUtilities.getWindowAncestor(panel)).getMultiPanelView();

        multiPanelView.refresh();

        if (model.getPanelsAmount() == 0)
        {
            processEmptyModel(multiPanelView, folder);
        }


        MessageUtils.showBusyCursor(false);
    }

    private void processEmptyModel(MultiPanelView multiPanelView, AbstractFolder folder)
    {
        logger.debug("no panels left > showing CustomizePanelsDialog");
        // The dialog's boolean result is only logged. The model is fetched again afterwards
        // because the dialog may have added panels.
        boolean result = CustomizePanelsDialog.show(SwingUtilities.getWindowAncestor(multiPanelView), getController(),
            folder.getNativeFolder(), folder.getDisplaySettings(), true);

        logger.debug("dialog result: " + result);

        if (MultiPanelViewModelManager.getInstance().getModel(folder.getNativeFolder(), getUserGuid()).getPanelsAmount() > 0)
        {
            // refresh multiPanelView
            ((GWMainAppFrame) SwingUtilities.getWindowAncestor(multiPanelView)).getMultiPanelView().refresh();
        }
        else
        {
            logger.debug("reseting to Details view mode");

            // change view mode to details
            folder.getDisplaySettings().setViewMode(1);
            // After the view mode is set, global column-structure and sort-change commands go out
            // for the folder, and then REFRESH runs on the controller's action list.
            GWClient.getApplication().processCommand(new GlobalCommand(Commands.COLUMN_STRUCTURE_CHANGED, folder));
            GWClient.getApplication().processCommand(new GlobalCommand(Commands.COLUMN_SORT_CHANGED,
                new SortInfo(folder)));

            getController().getActionList().performAction(ActionKey.REFRESH);
        }
    }
}
