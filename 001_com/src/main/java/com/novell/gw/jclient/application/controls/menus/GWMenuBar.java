/*
 * A menu bar whose top-level menus are GWMenu instances, with lookup by label and a teardown that
 * detaches actions from every menu entry.
 */
package com.novell.gw.jclient.application.controls.menus;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.apache.log4j.Logger;

public class GWMenuBar extends JMenuBar
{
	private static Logger logger = Logger.getLogger(GWMenuBar.class);
	
	public GWMenu getGwMenu(String name) {
        if(name == null) {
            throw new IllegalArgumentException("The Menu Name can not be null");
        }

        GWMenu menu = null;
        int count = getMenuCount();

        // Every top-level menu must be a GWMenu or the cast throws; the first menu whose text
        // matches name ignoring case is returned, else null.
        for (int index = 0; index < count; index++)
        {
            menu = (GWMenu)getMenu(index);
            if( name.equalsIgnoreCase(menu.getText()) ) {
                return menu;
            }
        }

        return null;
    }

    public GWMenu add(GWMenu menu) {
        if (menu != null)
        {
            return (GWMenu)super.add(menu);
        }
        throw new IllegalArgumentException("Unsupported Menu type");
    }
    
    public void disposeMenus()
    {
		logger.debug("disposeMenus entered");
		// Visits each top-level menu recursively; doDisposeMenus returns at once for null, which
		// JMenuBar.getMenu gives for a component that is not a JMenu.
		int nrMenus = getMenuCount();
    	for(int i = 0; i < nrMenus; i++)
    	{
    		JMenu menu = getMenu(i);
    		doDisposeMenus(menu);
    	}
		logger.debug("disposeMenus exited");
    }
    
    private static void doDisposeMenus(final JMenu aMenu)
    {
    	// Unwrap all menus, menu items and unset actions
    	if(aMenu == null)
    		return;
    	
    	AbstractButton menuItem = null;
    	int nrMenuComponents = aMenu.getMenuComponentCount();
		for(int i = 0; i < nrMenuComponents; i++)
		{
			Component mc = aMenu.getMenuComponent(i);
			if(mc instanceof AbstractButton)
			{
				menuItem = (AbstractButton)mc;
				if(menuItem.getAction() != null)
					menuItem.setAction(null);
			}
			// A JMenu is itself an AbstractButton, so a submenu has its own action cleared above
			// before its children are visited here.
			if(mc instanceof JMenu)
			{
				doDisposeMenus((JMenu)mc);
			}
		}	

    }
}
