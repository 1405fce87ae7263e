/*
 * Declares what a view of items must offer: holding items as a list of Objects read by index or as
 * an array, finding the item under a point, choosing items and reading the selection, tracking a
 * popup item and focus, and adding or removing selection, mouse and key listeners. Callers see
 * only Object items, so any casts happen on their side.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.swing.event.ListSelectionListener;

public interface ViewContent 
{
	public Object getItemAtPoint(Point p);
	
	public void setViewMode(int mode);
	
	public void removeAllElements();
	
	public void addElement(Object item);
	
	public int getItemsCount();

	public Object getElementAt(int i);
	
	public void addListSelectionListener(ListSelectionListener listener);
	
	public boolean removeElement(Object obj);

	public Object[] getSelectedValues();

	public Object[] getElements();
	
	public void addMouseListener(MouseListener listener);
	
	public void addKeyListener(KeyListener keyListener);

	public void selectItems(Object[] attachments);

	public void setPopupItem(Object attachment, boolean locked);
	
	public void setPopupItem(Object attachment);
	
	public Object getPopupItem();

	public void setSelectionEnabled(boolean b);

	public boolean isSelectionEnabled();

	public boolean containsObject(Object toDrawImageFor);

	public int[] getSelectedIndices();

	public boolean isFocused();

	public void setFocused(boolean value);

	public void updateScrollPane();

	/**
	 * Counterparts of the add methods above, for the same three listener kinds.
	 */
	public void removeListSelectionListener(ListSelectionListener listener);

	public void removeMouseListener(MouseListener listener);

	public void removeKeyListener(KeyListener keyListener);
}
