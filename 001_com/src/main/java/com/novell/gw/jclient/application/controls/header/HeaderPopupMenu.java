/*
 * Builds the header's context menu from the given action list: header color, header text color and
 * a font-size submenu, then a separator and reset to default. The font-size action must be an
 * ActionChangeHeaderFontSize, because the cast fails otherwise.
 */
package com.novell.gw.jclient.application.controls.header;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;

import org.apache.log4j.Logger;

public class HeaderPopupMenu extends GWPopupMenu {
    private static Logger logger = Logger.getLogger(HeaderPopupMenu.class);
    private static HeaderPopupMenu instance;
    private ActionList actionList;

    public HeaderPopupMenu(ActionList actionList) {
        this.actionList = actionList;
        build();
    }

    /**
     * Runs from the constructor, so a subclass override executes before that subclass's own fields
     * are initialized.
     */
    protected void build() {
        add(actionList.getAction(ActionKey.CHANGE_HEADER_COLOR).getMenuItem());
        add(actionList.getAction(ActionKey.CHANGE_HEADER_TEXT_COLOR).getMenuItem());
        add(((ActionChangeHeaderFontSize) actionList.getAction(ActionKey.CHANGE_HEADER_FONT_SIZE)).getSubMenu());
        addSeparator();
        add(actionList.getAction(ActionKey.RESET_HEADER_TO_DEFAULT).getMenuItem());
    }

}
