/*
 * Controller for the Options view that listens at the frame level for OPTIONS_PAGE_SELECTED and
 * hands each event's data to the view's setMVCModel, which in Options records the current page ID.
 */
package com.novell.gw.jclient.application.frames.options;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

class OptionsController extends MVCController {
    public OptionsController(MVCView thisview, MVCController parentcontroller) {
        super(thisview, parentcontroller);
    }

    /**
     * Registers one listener descriptor, tied to the level returned by getFrameLevel.
     */
    protected void initListeners() {
        Level level = getFrameLevel();

        OPTIONS_PAGE_SELECTED_listener optionspageselected = new OPTIONS_PAGE_SELECTED_listener();
        // 170: options page selected event
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.OPTIONS_PAGE_SELECTED, optionspageselected));
    }

    private class OPTIONS_PAGE_SELECTED_listener extends AppEventListener {
        public void handle(AppEvent event) {
            MVCView view  = getMVCView();
            // The event data is passed on unchanged; Options casts it to String.
            view.setMVCModel(event.getData());
        }
    }
}
