package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.AboutDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Opens the About dialog over the frame that owns this action's controller.
 */
public class ActionAbout
    extends AppAction {
    /**
     * Constructor... set main parameters, add to action list
     * 
     * @param actionList the container for this action
     */
    public ActionAbout(ApplicationFrameActionList actionList) {

        // ActionKey.ABOUT identifies this action in its action list.
        super(actionList, ActionKey.ABOUT, StringResources.ABOUT_GROUPWISE,
            ImageResources.ICON_ABOUT);

        setToolTipText(StringResources.DESCRIPTION_ABOUT);
    }

    /**
     * Perform this action, called from actionPerformed()
     * 
     * @param sourceEvent the original event
     */
    @Override
    protected void performAction(ActionEvent sourceEvent) {
        // The About dialog is parented to this frame.
        ApplicationFrame frame = ControlsUtils.getFrameForController(getActionList());
        AboutDialog dlg = new AboutDialog(frame);
        dlg.showMe();
    }
}
