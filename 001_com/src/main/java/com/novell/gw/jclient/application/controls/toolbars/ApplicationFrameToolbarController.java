/*
 * Connects one ApplicationFrameToolBar view to toolbar commands sent at the application frame
 * level. initListeners registers four listeners, one per command, and every listener uses the same
 * level returned by getFrameLevel(). The customize and reset listeners act only when the event
 * data equals this toolbar's name, so one event that reaches every controller changes just the
 * named toolbar. The start and finish listeners act on every toolbar except the one carried in the
 * event data. Other toolbars are disabled while one toolbar is customized and are enabled again
 * when customization ends.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;

/**
 * ApplicationFrameToolbarController.
 */
public class ApplicationFrameToolbarController extends ActionList<ApplicationFrameToolBar> {

    /**
     * Constructor
     *
     * @param view
     * @param controller
     */
    public ApplicationFrameToolbarController(ApplicationFrameToolBar view, MVCController controller) {
        super(view, controller);
    }

    /**
     * A Toolbar is active if its name is the same as the data in the notification
     */
    protected void initListeners() {
        // All four commands are registered against this single frame level. Each descriptor pairs
        // the level and a command constant with its listener instance.
        Level applicationFrameLevel = getFrameLevel();

        // The listener classes are inner classes, so each instance reaches this controller's view
        // through getMVCView() when it handles an event.
        CUSTOMIZE_TOOLBAR_listener ctoobar_listener = new CUSTOMIZE_TOOLBAR_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(applicationFrameLevel,
                                                             Commands.CUSTOMIZE_TOOLBAR,
                                                             ctoobar_listener));

        RESET_TOOLBAR_listener rtoobar_listener = new RESET_TOOLBAR_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(applicationFrameLevel,
                                                             Commands.RESET_TOOLBAR,
                                                             rtoobar_listener));


        START_TOOL_BAR_CUSTOMIZATION_MODE_listener start_listener = new
                START_TOOL_BAR_CUSTOMIZATION_MODE_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(applicationFrameLevel,
                                                             Commands.START_TOOL_BAR_CUSTOMIZATION_MODE,
                                                             start_listener));

        FINISH_TOOL_BAR_CUSTOMIZATION_MODE_listener finish_listener = new
                FINISH_TOOL_BAR_CUSTOMIZATION_MODE_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(applicationFrameLevel,
                                                             Commands.FINISH_TOOL_BAR_CUSTOMIZATION_MODE,
                                                             finish_listener));

    }


    /////////////////////////////////////////////////////
    //
    // APPEVENT LISTENER IMPLEMENTATIONS
    //
    //
    // NAMING CONVENTION
    // <APP_EVENT_NAME>_listener
    /////////////////////////////////////////////////////

    private class CUSTOMIZE_TOOLBAR_listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            ApplicationFrameToolBar aftb = getMVCView();
            // Determine if the notification applies to this object.
            Object toobarName = appEvent.getData();
            // The event data is matched against the toolbar name with equals. Null data or a
            // different name leaves the toolbar unchanged, so other toolbars ignore a customize
            // event meant for one of them.
            if (aftb.getName().equals(toobarName)) {
                aftb.rebuild();
            }
        }
    }

    private class RESET_TOOLBAR_listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            ApplicationFrameToolBar aftb = getMVCView();
            // Determine if the notification applies to this object.
            Object toolbarName = appEvent.getData();
            // Same name test as the customize listener, but the matching toolbar is reset instead
            // of rebuilt.
            if (aftb.getName().equals(toolbarName)) {
                aftb.reset();
            }
        }
    }

    private class START_TOOL_BAR_CUSTOMIZATION_MODE_listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            ApplicationFrameToolBar aftb = getMVCView();
            // Determine if the notification applies to this object.
            ToolbarCustomizationModeCommandObject cmd =
                    (ToolbarCustomizationModeCommandObject) appEvent.getData();
            // The event data must be a ToolbarCustomizationModeCommandObject or the cast above
            // fails. The test compares references, not names, so only the exact toolbar object
            // being customized is skipped and every other toolbar disables its own controls.
            if (aftb != cmd.getToolbar()) {
                aftb.disableAll(aftb);
            }
        }
    }

    private class FINISH_TOOL_BAR_CUSTOMIZATION_MODE_listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            ApplicationFrameToolBar aftb = getMVCView();
            // Determine if the notification applies to this object.
            ToolbarCustomizationModeCommandObject cmd =
                    (ToolbarCustomizationModeCommandObject) appEvent.getData();
            // Reverses the start listener: every toolbar other than the customized one enables its
            // controls again.
            if (aftb != cmd.getToolbar()) {
                aftb.enableAll(aftb);
            }
        }
    }
}
