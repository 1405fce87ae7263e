/*
 * Turns a zoom action into a controller command, with each subclass choosing the direction through
 * isZoomIn, so one performAction serves both zoom in and zoom out.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.item.AbstractGWItemAction;
import com.novell.gw.jclient.application.commands.Commands;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import org.apache.log4j.Logger;

public abstract class ActionZoom extends AbstractGWItemAction
{
	private static Logger logger = Logger.getLogger(ActionZoom.class);

	public ActionZoom(ActionList actionList, ActionKey key, String name, Icon icon)
	{
		super(actionList, key, name, icon);
	}

	protected void performAction(ActionEvent e)
	{

		// isZoomIn is asked again on every event; true gives ZOOM_IN_PERFORMED and false gives
		// ZOOM_OUT_PERFORMED.
		int cmd = isZoomIn() ? Commands.ZOOM_IN_PERFORMED
				: Commands.ZOOM_OUT_PERFORMED;

		// A new Command holding only that code goes to the controller on each event.
		getController().processCommand(new Command(cmd));
	}

	/**
	 * Are we zooming in?
	 * 
	 * @return boolean, true if we are zooming in, false if we are zooming out
	 */
	protected abstract boolean isZoomIn();

	protected boolean checkEnableOnSelect()
	{
		return true;
	}
}
