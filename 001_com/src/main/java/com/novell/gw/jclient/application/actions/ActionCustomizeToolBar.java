/*
 * Opens the toolbar customization dialog for whichever toolbar was last handed to setToolBar,
 * fetching the dialog through CustomizeToolBarDialog.getInstance instead of constructing it here.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;
import com.novell.gw.jclient.application.controls.toolbars.item.CustomizeToolBarDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionCustomizeToolBar extends AppAction {
    /**
     * Null until setToolBar is called; performAction passes it along unchecked, so it should be
     * set before the action fires.
     */
    private ApplicationFrameToolBar toolBar;

    public ActionCustomizeToolBar(ActionList actionList) {
        super(actionList, ActionKey.CUSTOMIZE_TOOLBAR, StringResources.CUSTOMIZE_TOOLBAR_D);
    }

    @Override
    protected void performAction(ActionEvent e) {
        // The owner component must be an ApplicationFrame for this cast.
        CustomizeToolBarDialog toolBarDialog = CustomizeToolBarDialog.getInstance((ApplicationFrame) this.actionList.getOwnerComponent(), toolBar);
        toolBarDialog.showMe();
    }

    public void setToolBar(ApplicationFrameToolBar toolBar) {
        this.toolBar = toolBar;
    }
}
