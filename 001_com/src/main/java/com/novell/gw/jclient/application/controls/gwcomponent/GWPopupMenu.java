/*
 * A popup menu that takes the menu item for each added action from the application's own sources.
 */
package com.novell.gw.jclient.application.controls.gwcomponent;

import com.syreren.AppAction;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class GWPopupMenu extends JPopupMenu {

    public GWPopupMenu(){
        super();
    }

    public GWPopupMenu(String label) {
        super(label);
    }

    @Override
    public JMenuItem add(Action a) {
        // An AppAction supplies its own menu item; any other action gets one from MenuItemFactory.
        if(a instanceof AppAction){
            return add(((AppAction) a).getMenuItem());
        }
        return super.add(MenuItemFactory.createMenuItem(a));
    }
}
