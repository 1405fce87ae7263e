/*
 * Callbacks for showing the content popup or the view popup on a mouse event.
 */
package com.novell.gw.jclient.application.controls.itemlistview;

import java.awt.event.MouseEvent;

public interface ItemListComponentPopupListener
{
	public void showContentPopup(MouseEvent evt) ;
	
	public void showViewPopup(MouseEvent evt) ;
}
