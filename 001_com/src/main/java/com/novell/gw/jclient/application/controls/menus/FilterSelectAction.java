/*
 * Swing action that, when fired, sends a FILTER_CHANGED command carrying its filter to the MVC
 * controller. getMenuItem wraps the same action in an orientable menu item labelled with the given
 * name, so choosing that item runs actionPerformed.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableMenuItem;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FilterSelectAction extends AbstractAction 
{
	Filter filter ;
	MVCController mvcController ;
	String name ;

	public FilterSelectAction( MVCController mvcController, Filter filter, String name )
	{
		this.mvcController = mvcController ;
		this.filter = filter ;
		this.name = name ;
	}
	
	public OrientableMenuItem getMenuItem() 
	{
		OrientableMenuItem item = new OrientableMenuItem( this ) ;
		item.setText( name ) ;
		// The orientation comes from UIUtils and is not inherited from whatever menu the item is
		// later added to.
		item.setComponentOrientation( UIUtils.getComponentOrientation() ) ;
		return item ;
	}

	public void actionPerformed(ActionEvent e)
	{
		// 400: filter select command
		Command command = new Command( Commands.FILTER_CHANGED, filter ) ;
		mvcController.processCommand( command );
	}
	
}
