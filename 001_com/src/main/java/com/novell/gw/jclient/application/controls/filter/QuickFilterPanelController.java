/*
 * Ties the quick filter panel to application events: at the frame's level it listens for
 * PANEL_SELECTED and FILTER_CHANGED and passes their data on to the panel. A FILTER_CHANGED raised
 * by the panel's own model is ignored, because the model already holds that filter.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.bl.om.filter.Filter;

/**
 * Title:  QuickFilterPanelController
 * Description:  The quick filter panel controller.
 */
class QuickFilterPanelController extends MVCController<QuickFilterPanel> {

        QuickFilterPanelController(QuickFilterPanel panel, MVCController parentController) {

            super(panel, parentController);
        }

        protected void initListeners() {

                Level toLevel = getFrameLevel();

                // panel selected event
                AppEventListener listener = new PANEL_SELECTED_Listener();
                // Both descriptors use the level returned by getFrameLevel.
                AppEventListenerDescriptor descriptor = new AppEventListenerDescriptor(toLevel, Commands.PANEL_SELECTED, listener);
                addListenerDescriptor(descriptor);

                // filter changed event
                listener = new FILTER_CHANGED_Listener();
                descriptor = new AppEventListenerDescriptor(toLevel, Commands.FILTER_CHANGED, listener);
                addListenerDescriptor(descriptor);
        }

        private class PANEL_SELECTED_Listener extends AppEventListener {

                public void handle(AppEvent event) {

                        // Event data must be the selected PanelView, or this cast throws.
                        PanelView view = (PanelView)event.getData();
                        getMVCView().panelSelected(view);
                }
        }

        private class FILTER_CHANGED_Listener extends AppEventListener {

                public void handle(AppEvent event) {

                        Object source = event.getAttribute(AttributeKey.SOURCE);

                // The model tags its own commands with itself as SOURCE, and this identity check
                // skips them. Events with no source or any other source replace the panel's filter
                // through setFilter, which fires nothing in turn.
                if (source == null
                        || source != getMVCView().getMVCModel())
                            getMVCView().setFilter((Filter)event.getData());
                }
        }                
}
