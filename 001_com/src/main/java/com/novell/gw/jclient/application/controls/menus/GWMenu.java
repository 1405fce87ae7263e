/*
 * A menu that can find its items by label and binds actions to the items it creates.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.novell.gw.jclient.application.controls.orientable.OrientableMenu;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class GWMenu extends OrientableMenu
{
	public GWMenu(String label) {
		super(label);
	}

    public GWMenu(Action a)
    {
        super(a);
    }

    /**
     * Scans components in order, skipping non-items such as separators, and returns the first item
     * whose text matches name ignoring case, or null if none; a null name throws
     * IllegalArgumentException.
     */
    public JMenuItem getGwMenuItem(String name)
    {
        if(name == null) {
            throw new IllegalArgumentException("The MenuItem Name can not be null");
        }

        JMenuItem menuItem = null;
        int count = getMenuComponentCount();

        for (int index = 0; index < count; index++)
        {
            // skip separators and other non-item components
            if (!(getMenuComponent(index) instanceof JMenuItem)) {
                continue;
            }
            menuItem = (JMenuItem)getMenuComponent(index);
            if( name.equalsIgnoreCase(menuItem.getText()) ) {
                return menuItem;
            }
        }

        return null;
    }

    @Override
    public JMenuItem add(Action a)
    {
        // The item comes from createActionComponent and is then bound with setAction before being
        // added as a component.
        JMenuItem mi = createActionComponent(a);
        mi.setAction(a);
        super.add(mi);
        return mi;
    }

}
