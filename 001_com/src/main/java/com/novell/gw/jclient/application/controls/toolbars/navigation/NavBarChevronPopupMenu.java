package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.toolbars.ext.ChevronPopupMenu;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Component;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Chevron popup listing navigation bar buttons as radio items. The selection is re-marked from the
 * active frame's folder each time the popup opens.
 */
public class NavBarChevronPopupMenu extends ChevronPopupMenu
{
	public NavBarChevronPopupMenu(NavBarPanel nbp)
   {
		addPopupMenuListener( new FixItemsPopupMenuListener() );
	}
	
	protected void rebuildMenuItems( Set itemsSet )
	{
		// Clearing first keeps repeated rebuilds from duplicating items. A null or empty set
		// leaves the menu empty.
		removeAll();
		if( itemsSet == null || itemsSet.isEmpty() )
			return;
		// The group lets at most one folder item be selected at a time.
		ButtonGroup bg = new ButtonGroup();
		Iterator it = itemsSet.iterator();
		while( it.hasNext() )
      {
			Object btn = it.next();
			if( btn instanceof NavBarButton )
         {
				NavBarPopupRadioMenuItem mi = getMenuItemForNavBarButton( (NavBarButton)btn );
				if( mi != null )
            {
					add( mi );
					bg.add( mi );
				}
			}
		}
	}
	
	/**
	 * Creates a menu item for the specified navigation bar button
	 * @param btn a navigation bar button; should not be <code>null</code>
	 * @return a popup menu item that will create the same folder tab as the
	 * specified button; <code>null</code> is returned if no such popup menu
	 * item could be created
	 */
	protected static NavBarPopupRadioMenuItem getMenuItemForNavBarButton( NavBarButton btn )
	{
		if( btn != null )
      {
			Action action = btn.getAction();
			if( action instanceof CustomFolderAction )
         {
				CustomFolderAction cfa = (CustomFolderAction)action;
				// The item gets a fresh action for the same folder, so selection changes made on
				// the menu action do not touch the button's action.
				NavBarPopupRadioMenuItem mi = new NavBarPopupRadioMenuItem(
						new CustomFolderAction(cfa.getFolder()) );
				mi.setSelected(btn.isSelected());
				return mi;
			}
		}
		return null;
	}
	
	/**
	 * Marks the folder popup menu item matching the active frame's folder
	 * as selected and all others as not selected.
	 */
	protected void rebuildMenuItems()
	{
		super.rebuildMenuItems();
		ApplicationFrame f = GWClient.getActiveFrame();
		// When the active frame is not a main frame, this pass is skipped and items keep the
		// selection copied from their buttons.
		if(f instanceof GWMainAppFrame)
      {
			GWMainAppFrame mainFrame = (GWMainAppFrame)f;
			AbstractFolder selectedFolder = mainFrame.getFolder();
			int cnt = getComponentCount();
			for(int i=0; i<cnt; i++)
         {
				Component c = getComponent(i);
				if(c instanceof NavBarPopupRadioMenuItem)
            {
					NavBarPopupRadioMenuItem mi = (NavBarPopupRadioMenuItem)c;
					// Every item of this type gets a CustomFolderAction from
					// getMenuItemForNavBarButton, so this cast holds for items built there.
					CustomFolderAction fa = (CustomFolderAction) mi.getAction();
					AbstractFolder folder = fa.getFolder();
					boolean selected = false;
					// Folders are matched by ID, not identity. A null folder on either side leaves
					// the item unselected.
					if(selectedFolder != null && folder != null)
						if(selectedFolder.getID().equals(folder.getID()))
							selected = true;
					// The item and its action are updated together so both agree.
					mi.setSelected(selected);
					fa.setSelected(selected);
				}
			}
		}
	}
	
	private class FixItemsPopupMenuListener implements PopupMenuListener
   {
		public void popupMenuCanceled(PopupMenuEvent e){}
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e){}
		/**
		 * Rebuilding just before showing makes the marks reflect the folder active when the menu
		 * opens.
		 */
		public void popupMenuWillBecomeVisible(PopupMenuEvent e){
			rebuildMenuItems();
		}
	}
}
