/*
 * Builds the full context menu for an item in a calendar view in a fixed order. Some entries
 * appear only when the item allows them, and others only for given item type strings. The
 * categories submenu is filled by a listener each time it opens. Appointment types also get a
 * show-as submenu whose four choices are mutually exclusive.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class CalendarViewGWItemPopupMenu extends AbstractGWItemPopupMenu {

    /**
     * Compared with "Task", "Appointment" and "AllDayEvent" in build, so it must be non-null.
     */
    private String itemType;

    protected CalendarViewGWItemPopupMenu(ActionList actionList, AbstractFolder folder, IItemList itemList, AbstractItem item, String itemType) {
        super(actionList, folder, itemList, item, null);
        this.itemType = itemType;
        build();
    }

    private void build() {
        // A null result means no new-item submenu is added, and the menu then starts with Open.
        JMenu newItemMenu = GWCalendarUtils.buildNewCalendarItemMenu(actionList, itemType);
        if( newItemMenu != null )
            add(newItemMenu);

        addAction(ActionKey.OPEN_ITEM);

        if( item.canAccept() ){
        addAction(ActionKey.ACCEPT);
            addAction(ActionKey.ACCEPT_WITH_OPTIONS);
        }
        if( item.canDecline() ) {
            addAction(ActionKey.DECLINE);
            addAction(ActionKey.DECLINE_WITH_OPTIONS);
        }
        addAction(ActionKey.CHANGE_ITEM_TO);
        if( item.canDelegate() )
            addAction(ActionKey.DELEGATE);
        addAction(ActionKey.RESEND);
        addAction(ActionKey.SAVE_GWITEM);
        if( itemType.equals("Task") )
            addAction(ActionKey.COMPLETE);
        addAction(ActionKey.DELETE_ITEM);
        addAction(ActionKey.MARK_PRIVATE);
        addAction(ActionKey.ALARM);
        // The categories entry must be a JMenu for this cast. The listener rebuilds its contents
        // each time it is selected, using the edit-categories action's current items.
        JMenu categoriesMenu = (JMenu)actionList.getAction(ActionKey.EDIT_CATEGORIES_FOR_GWMENU).getMenuItem();
        categoriesMenu.addMenuListener(new CategoriesMenuListener(actionList));
        add(categoriesMenu);
        addAction(ActionKey.MOVE_TO_ARCHIVE);
        // Both appointment types get the show-as submenu and the alternate time zone entry; tasks
        // and other types skip them.
        if( itemType.equals("Appointment") || itemType.equals("AllDayEvent") ) {
            add(buildMenuShowAppointmentAs());
            addSeparator();
            addAction(ActionKey.ALTERNATE_TIME_ZONE);
        }
        // Items that allow info end with a separated properties entry.
        if( item.canDoInfo() ) {
            addSeparator();
            addAction(ActionKey.ITEM_PROPERTIES);
        }
    }

    private JMenu buildMenuShowAppointmentAs() {
        JMenu menuShowAppointmentAs = new MnemonicMenu(StringResources.MENU_SHOW_APPOINTMENT_AS);
        // The button group lets only one of free, tentative, busy and out-of-office be selected at
        // a time.
        ButtonGroup buttonGroup = new ButtonGroup();
        JMenuItem jMenuItem;
        jMenuItem = actionList.getAction(ActionKey.SHOW_AS_FREE).getMenuItem();
        buttonGroup.add(jMenuItem);
        menuShowAppointmentAs.add(jMenuItem);
        jMenuItem = actionList.getAction(ActionKey.SHOW_AS_TENTATIVE).getMenuItem();
        buttonGroup.add(jMenuItem);
        menuShowAppointmentAs.add(jMenuItem);
        jMenuItem = actionList.getAction(ActionKey.SHOW_AS_BUSY).getMenuItem();
        buttonGroup.add(jMenuItem);
        menuShowAppointmentAs.add(jMenuItem);
        jMenuItem = actionList.getAction(ActionKey.SHOW_AS_OUT_OF_OFFICE).getMenuItem();
        buttonGroup.add(jMenuItem);
        menuShowAppointmentAs.add(jMenuItem);
        return menuShowAppointmentAs;
    }
}
