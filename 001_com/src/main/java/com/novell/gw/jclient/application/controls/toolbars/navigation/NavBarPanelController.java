/*
 * Connects the navigation bar view to frame-level application events. When initListeners runs, it
 * registers a listener for the show/hide main menu command at the frame's level. That listener
 * reads the event's Boolean data and passes it on to the NavBarPanel view.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

class NavBarPanelController extends MVCController {

    public NavBarPanelController(MVCView mvcView, MVCController parentController) {
		super(mvcView, parentController);
	}

	@Override
    protected void initListeners() {
        Level level = getFrameLevel();
        // 1850: show/hide main menu action
        addListenerDescriptor(new AppEventListenerDescriptor(level,
            Commands.ACTION_SHOW_HIDE_MAIN_MENU, new ACTION_SHOW_HIDE_MAIN_MENU_Listener()));
    }

    private class ACTION_SHOW_HIDE_MAIN_MENU_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            // The event data is cast to Boolean, so any other payload type throws
            // ClassCastException here.
            getNavBarPanel().setMainMenuVisible((Boolean)event.getData(), false);
        }
    }

    private NavBarPanel getNavBarPanel() {
        // This cast only succeeds if the view given to the constructor is a NavBarPanel.
        return (NavBarPanel)getMVCView();
	}
}
