/*
 * Opens the filter dialog over the application frame. When the dialog reports success, the chosen
 * filter is sent as a filter-changed command through the view's controller. Its menu items are
 * drawn in bold.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.filter.OpenFilterDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class ActionMoreFilter
    extends AppAction
{
    // ---------------------------------------------------------------------
    // CONSTRUCTORS
    // ---------------------------------------------------------------------

    /**
     * Constructs action.
     *
     * @param actionList the ActionList this action belongs to
     */
    public ActionMoreFilter(ActionList actionList)
    {
        super(actionList, ActionKey.MORE_FILTER, StringResources.MORE_D);
    }

    // ---------------------------------------------------------------------
    // PROTECTED METHODS

    /**
     * Performs action.
     *
     * @param e the button click event.
     */
    protected void performAction(ActionEvent e)
    {
        ApplicationFrame owner = null;

        // The frame is found through the parent action list's view; if that view is not an
        // ApplicationFrame, the action does nothing.
        if (actionList.getActionList().getMVCView() instanceof
            ApplicationFrame)
        {
            owner = (ApplicationFrame) actionList.getActionList().getMVCView();
        }

        if (owner != null)
        {
            final OpenFilterDialog dialog = new OpenFilterDialog(owner);
            // The outcome is read right after showMe, so it must be settled by the time showMe
            // returns.
            dialog.showMe();

            // Unless the dialog reports success, no command is sent and the current filter stays
            // in force.
            if (dialog.isActionCompleteSuccessfully())
            {
                final Filter filter = dialog.getFilter();

                // 400: filter changed command
                Command filterChangedCommand = new Command(Commands.FILTER_CHANGED,
                    filter);

                actionList.getMVCView().getController().processCommand(
                    filterChangedCommand);
            }
        }
    }

    /*
                  * Creates a bold menuItem and associates it with this action
                  * @return the menuItem associated with this action.
                  */
    public JMenuItem getMenuItem()
    {
        // A new item is made on every call, unlike the switch actions, which cache theirs.
        JMenuItem item = OS.createMenuItem(this);
        item.setFont(Utils.deriveFont(item.getFont(), Font.BOLD));
        return item;
    }

}
