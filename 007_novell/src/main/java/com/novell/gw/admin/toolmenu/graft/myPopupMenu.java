/*
 * Turns a component into the owner of a one-item popup menu; registered as a mouse listener, it
 * shows the menu at the pointer, and the item runs the given action with text set from menutext by
 * Resource.setMenuItem.
 */
package com.novell.gw.admin.toolmenu.graft;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class myPopupMenu
	implements MouseListener
{
	private JPopupMenu popup = new JPopupMenu();

	public myPopupMenu(String menutext, AbstractAction action)
	{
		JMenuItem item = popup.add(action);
		Resource.setMenuItem(item, menutext);
	}

	/**
	 * Both press and release are tested because which of them counts as the popup trigger differs
	 * between platforms.
	 */
	public void mousePressed( MouseEvent event) { if (event.isPopupTrigger()) doPopup(event); }
	public void mouseEntered( MouseEvent event) { }
	public void mouseExited( MouseEvent event) { }

	public void mouseReleased( MouseEvent event)
	{
		if (event.isPopupTrigger())
			doPopup(event);
	}

	/**
	 * A double click, meaning a click count of 2 or more, also opens the menu, independent of the
	 * trigger test.
	 */
	public void mouseClicked( MouseEvent event)
	{
		if (event.getClickCount() > 1)
			doPopup(event);
	}

	private void doPopup(MouseEvent event)
	{
		popup.show(event.getComponent(), event.getX(), event.getY());
	}
}
