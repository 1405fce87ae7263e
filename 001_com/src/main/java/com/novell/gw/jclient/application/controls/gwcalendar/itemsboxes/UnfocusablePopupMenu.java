/*
 * Popup menu that can never take keyboard focus and ignores selection-change notifications, while
 * remembering which component should keep focus while it shows.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;

import javax.swing.JComponent;

/**
 * 
 * See {com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu}
 */
public class UnfocusablePopupMenu extends GWPopupMenu {

    /**
     * Component that keeps focus while the menu shows; null until a caller sets it.
     */
    private JComponent focusOwner;

    public UnfocusablePopupMenu() {
        super();
        setRequestFocusEnabled(false);
        setFocusable(false);
    }

    public void setFocusOwner(JComponent focusOwner) {
        this.focusOwner = focusOwner;
    }

    public JComponent getFocusOwner() {
        return focusOwner;
    }

    public void menuSelectionChanged(boolean isIncluded) {
        // Selection changes are ignored so the menu keeps its state
    }

}
