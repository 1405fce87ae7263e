/*
 * Opens the item search. The action shows a filter dialog seeded with an empty filter. If the user
 * confirms, it opens a new search frame for the current user with the chosen filter. It then
 * announces the new window by sending a NEW_WINDOW_CREATED command through that frame's own
 * controller. The keyboard shortcut is F combined with the platform meta key, with Alt added on
 * macOS.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.filter.EmptyFilter;
import com.novell.gw.jclient.application.controls.filter.FilterDialog;
import com.novell.gw.jclient.application.frames.search.FrameItemSearch;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ActionSearch extends AppAction {

    public ActionSearch(ApplicationFrameActionList actionList) {
        super(actionList, ActionKey.FIND, StringResources.ACTION_FIND, ImageResources.ACT_FIND);
        super.setToolTipText(StringResources.DESCRIPTION_FIND);

        if(OS.isMacOS()) {
            // The two masks are summed, which works because they are separate bits; the result on
            // macOS is meta+Alt+F.
            setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, OS.getMetaKey() + ActionEvent.ALT_MASK));
        }
        else {
            setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, OS.getMetaKey()));
        }
    }

    protected void performAction(ActionEvent e) {

        ApplicationFrame applicationFrame = (ApplicationFrame) getActionList().getMVCView();
        FilterDialog filterDialog = new FilterDialog(applicationFrame, new EmptyFilter());
        filterDialog.setVisible(true);

        // Only an OK in the filter dialog continues; cancelling opens nothing.
        if(filterDialog.isOkActionProcessed()) {

            if (OS.isMacOS()){
               // The filter dialog is disposed only on macOS, before the search frame is created.
               filterDialog.dispose();
            }

            // The search frame is built from the parent frame's user GUID and the filter returned
            // by the dialog.
            FrameItemSearch frame = new FrameItemSearch(applicationFrame.getUserGuid(), filterDialog.getFilter());
            frame.showMe();

            // 480: show search frame command
            GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frame);
            // The command goes through the new frame's controller, with the frame itself as the
            // command data.
            frame.getController().processCommand(command);
        }
    }


    /**
     * Always answers false when asked whether to show text with this action.
     */
    public boolean showWithText() {
    	return false;
    }
}
