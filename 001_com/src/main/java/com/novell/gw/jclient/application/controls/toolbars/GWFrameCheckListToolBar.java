/*
 * Fills the toolbar with four item-reordering buttons (move top, bottom, up, down), looked up by
 * name in the given action list, then ends with a separator.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;

import org.apache.log4j.Logger;

public class GWFrameCheckListToolBar extends GWFrameToolBar {

    private static Logger logger =
        Logger.getLogger(GWFrameCheckListToolBar.class);

    public GWFrameCheckListToolBar(ActionList actionList) {
        super(actionList);
        // Runs after the base constructor, so these buttons follow its header, and the action list
        // is already stored for lookup.
        build();
    }

    private void build() {

        addAppAction("move item top");
        addAppAction("move item bottom");
        addAppAction("move item up");
        addAppAction("move item down");

        addSeparator();
    }

}
