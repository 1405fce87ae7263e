package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import javax.swing.JMenuItem;

/**
 * Menu action that holds the "Show as" actions for appointments
 */
public class ActionShowAppointmentAsForGWMenu extends AbstractGWItemAction {
    /**
     * Parent entry for the Show-as radio actions. It is enabled on the same condition they use.
     */
    public ActionShowAppointmentAsForGWMenu(ApplicationFrameActionList afal) {
        super(afal, ActionKey.SHOW_APPOINTMENT_AS_FOR_GWMENU, StringResources.MENU_SHOW_APPOINTMENT_AS);
    }

    protected boolean checkEnableOnSelect() {
        // the action is enabled only if one AppointmentItem is being previewed
        return hasItems() && getItem() instanceof AppointmentItem;
    }

    /**
     * Builds a new GWMenu from this action on every call; nothing is cached or reused.
     */
    public JMenuItem getMenuItem() {
        return new GWMenu(this);
    }
}
