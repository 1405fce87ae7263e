/*
 * Reacts to a property change whose new value is a component by walking up that component's
 * parents to the nearest enclosing ItemListViewPanel. If one is found and its controller is not
 * released, it sends that controller an ITEM_LIST_VIEW_SELECTED command carrying the panel.
 * Non-component values and components outside any such panel are ignored.
 */
package com.novell.gw.jclient.application.controls.itemlistview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.log4j.Logger;

public class ILVPFocusListener implements PropertyChangeListener
{
	private static final Logger logger = Logger.getLogger(ILVPFocusListener.class);
	
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (!(evt.getNewValue() instanceof Component))
			return;
		
		Component focusOwner = (Component) evt.getNewValue();
		
		ItemListViewPanel itemListViewPanel = findItemListViewPanel(focusOwner);
		if (itemListViewPanel != null)
		{
			ItemListViewPanelController itemListViewPanelController = itemListViewPanel.getController();
			if (itemListViewPanelController.isReleased())
				return;
			
			Command command = new Command(Commands.ITEM_LIST_VIEW_SELECTED, itemListViewPanel);
			itemListViewPanelController.processCommand(command);	
		}
	}

	/**
	 * The search starts at the parent, so a component that is itself an ItemListViewPanel is not
	 * matched. It returns null once a component with no parent is reached.
	 */
	private static ItemListViewPanel findItemListViewPanel(Component component)
	{
		Container parentContainer = component.getParent();
		if (parentContainer == null)
			return null;
		
		if (parentContainer instanceof ItemListViewPanel)
			return (ItemListViewPanel) parentContainer;
		else
			return findItemListViewPanel(parentContainer);
	}
	
}
