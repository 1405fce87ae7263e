/*
 * Controller for one PanelView that keeps panel selection exclusive. It registers a PANEL_SELECTED
 * listener on the frame's level, and when the event names some other panel, it clears this view's
 * selection.
 */
package com.novell.gw.jclient.application.controls.panelviews;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

public class PanelViewController extends MVCController {
    public PanelViewController(MVCView mvcView, MVCController parentController) {
        super(mvcView, parentController);
    }

    /**
     * The MVC view passed to the constructor is the PanelView itself.
     */
    private PanelView getPanelView() {
        return (PanelView) getMVCView();
    }

    @Override
    protected void initListeners() {
        Level frameLevel = getFrameLevel();
        PANEL_SELECTED_Listener panelSelectedListener = new PANEL_SELECTED_Listener();
        // 1860 is the panel selected event id
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.PANEL_SELECTED,
                                                             panelSelectedListener));
    }

    private class PANEL_SELECTED_Listener extends AppEventListener {
        @Override
        public void handle(AppEvent event) {
            PanelView view = getPanelView();
            Object selectedPanelView = event.getData();
            // Compared by reference with the panel sent by PanelView.firePanelSelected, so the
            // sending panel keeps its selection.
            if (view != selectedPanelView) {
                view.setPanelSelected(false);
            }
        }
    }
}
