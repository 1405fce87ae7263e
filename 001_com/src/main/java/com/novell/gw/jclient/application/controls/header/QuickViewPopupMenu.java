/*
 * Builds the quick-view header's context menu from the given action list with the same color, text
 * color, font-size and reset entries as the header menu. Unless the list belongs to item search,
 * it also adds an align-colons item in its own separated group and a hide-system-attachments item
 * at the end.
 */
package com.novell.gw.jclient.application.controls.header;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;
import com.novell.gw.jclient.application.frames.search.FrameItemSearchActionList;

import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

public class QuickViewPopupMenu extends GWPopupMenu {
    private static Logger logger = Logger.getLogger(QuickViewPopupMenu.class);
    private ActionList actionList;

    public QuickViewPopupMenu( ActionList actionList ) {
        this.actionList = actionList;
        build();
    }

    protected void build(){
        add(actionList.getAction(ActionKey.CHANGE_HEADER_COLOR).getMenuItem());
        add(actionList.getAction(ActionKey.CHANGE_HEADER_TEXT_COLOR).getMenuItem());
        add(((ActionChangeHeaderFontSize)actionList.getAction(ActionKey.CHANGE_HEADER_FONT_SIZE)).getSubMenu());
        addSeparator();
        add(actionList.getAction(ActionKey.RESET_HEADER_TO_DEFAULT).getMenuItem());

        // After the first five additions the indices are 0 color, 1 text color, 2 font size, 3
        // separator and 4 reset, so inserting at 4 pushes reset down to 5.
        if (!(actionList instanceof FrameItemSearchActionList)) {
            // placed after the separator, before the reset item
            insert(actionList.getAction(ActionKey.ALIGN_COLONS).getMenuItem(),
                   4);
            // This separator takes index 5 and moves reset to 6, giving: color, text color, font
            // size, separator, align colons, separator, reset.
            insert(new JPopupMenu.Separator(), 5);
            // The hide-attachments item then gets its own group at the end, after reset.
            addSeparator();
            add(actionList.getAction(ActionKey.HIDE_SYSTEM_ATTACHMENTS).getMenuItem());
        }
    }

}
