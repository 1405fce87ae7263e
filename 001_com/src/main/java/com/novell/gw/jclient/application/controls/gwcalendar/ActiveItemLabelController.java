/*
 * Controller for one ActiveItemLabel that keeps the label's selected state in step with
 * application selection events. The listeners mark the label selected only when the selected
 * item's ID equals its own item's ID. They clear it when another item or no item is selected, or
 * when a NO_ITEMS_SELECTED event arrives.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import org.apache.log4j.Logger;

public class ActiveItemLabelController extends MVCController {
    private static Logger logger = Logger.getLogger(ActiveItemLabelController.class);

    public ActiveItemLabelController(MVCView mvcView, MVCController parent) {
        super(mvcView, parent);
    }

    protected void initListeners() {
        // Both listeners are bound to the level returned by getFrameLevel, so each label hears the
        // selection events posted at that level.
        Level level = getFrameLevel();
        AppEventListener listener = null;

        listener = new GWITEM_SELECTED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.GWITEM_SELECTED, listener));

        listener = new NO_ITEMS_SELECTED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.NO_ITEMS_SELECTED, listener));
    }

    private ActiveItemLabel getLabel() {
        return (ActiveItemLabel) getMVCView();
    }

    private class GWITEM_SELECTED_listener extends AppEventListener {
        public void handle(AppEvent be) {
            AbstractItem item = ControlsUtils.getGWItemSelectedCommandObjectAsItem(be);

            if (item != null) {
                // Items are matched by ID with equals rather than by reference, so a different
                // object for the same item still selects this label.
                if (item.getID().equals(getLabel().getItem().getID())) {
                    getLabel().setSelected(true);
                } else {
                    getLabel().setSelected(false);
                }
            } else {
                getLabel().setSelected(false);
            }
        }
    }

    private class NO_ITEMS_SELECTED_listener extends AppEventListener {
        public void handle(AppEvent be) {
            getLabel().setSelected(false);
        }
    }
}
