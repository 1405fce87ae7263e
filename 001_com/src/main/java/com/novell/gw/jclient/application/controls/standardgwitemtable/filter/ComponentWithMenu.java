/*
 * Wraps a content component so that clicking it opens a popup menu hanging from its trailing edge.
 * The cursor shows a hand while the menu is hidden and the default arrow while it is visible. The
 * constructor places the content at the center and registers a click listener and a motion
 * listener that both use the given menu. initComponent gives the same behaviour to an existing
 * component without wrapping it. setPopupMenu swaps the menu in this component's field and in
 * every listener of those types found on it.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.utils.UIUtils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class ComponentWithMenu extends JComponent
{
	private JPopupMenu popupMenu;
	private JComponent cContent;
	
	public ComponentWithMenu(JComponent content, JPopupMenu popupMenu)
	{
		this.setLayout(new BorderLayout());		
		
		cContent = content;
		this.add(cContent, BorderLayout.CENTER);
		
		this.popupMenu = popupMenu;
		// Both listeners keep this menu instance. A menu passed later to setPopupMenu is handed
		// to both listeners as well.
		this.addMouseMotionListener(new ALMouseMotionListener(this.popupMenu));
        this.addMouseListener(new ALMouseListener(this, this.popupMenu));
        
        this.setComponentOrientation(UIUtils.getComponentOrientation());
	}
	
	/**
	 * The listeners are attached to the given component, not to a ComponentWithMenu, so
	 * setPopupMenu cannot later change the menu they show.
	 */
	public static void initComponent(JComponent component, JPopupMenu popupMenu)
	{
		component.addMouseMotionListener(new ALMouseMotionListener(popupMenu));
        component.addMouseListener(new ALMouseListener(component, popupMenu));
	}
	
	/**
	 * The font is forwarded so the wrapped content renders with the same font as the wrapper.
	 */
	public void setFont(Font font)
	{
		super.setFont(font);
		cContent.setFont(font);
	}
	
	public void setPopupMenu(JPopupMenu popupMenu)
	{
		this.popupMenu = popupMenu;
		for (MouseListener l : getMouseListeners())
		{
			if (l instanceof ALMouseListener)
			{
				((ALMouseListener) l).popupMenu = popupMenu;
			}
		}
		for (MouseMotionListener l : getMouseMotionListeners())
		{
			if (l instanceof ALMouseMotionListener)
			{
				((ALMouseMotionListener) l).popupMenu = popupMenu;
			}
		}
	}
	
	private static class ALMouseListener extends MouseAdapter 
	{
		private JComponent component;
		private JPopupMenu popupMenu;
		
		public ALMouseListener(JComponent component, JPopupMenu popupMenu)
		{
			 this.component = component;
			 this.popupMenu = popupMenu;
		}
		
		public void mouseClicked (MouseEvent e) 
		{
			
		    // x centres the menu on the component's right edge. For example, a width of 200 and a
		    // menu width of 80 give x = 160. The y value of getHeight places the menu just below
		    // the component.
		    int x = component.getWidth()-popupMenu.getWidth()/2;
		    popupMenu.show(component, x, component.getHeight());
		    // Once the menu is open the pointer goes back to the arrow, matching what mouseMoved
		    // shows while the menu is visible.
		    e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		    
		}
	}
	
	private static class ALMouseMotionListener extends MouseMotionAdapter
	{

		private JPopupMenu popupMenu;
		
		public ALMouseMotionListener(JPopupMenu popupMenu)
		{
			this.popupMenu = popupMenu;
		}
		
		public void mouseMoved(MouseEvent e)
		{
			if(!popupMenu.isVisible())
		    {		    	
		    	e.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
		    }
		    else
		    {
		    	e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		    }
		}
	}
}
