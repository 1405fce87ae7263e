/*
 * Exits the client, either as an action or through the static doPerformAction, which can be called
 * directly. Exit goes ahead only if the engine command manager allows it and closing all frames
 * reports success.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.Application;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;

/** 
* Exit the client
*/
public class ActionExit extends AppAction
{
	/**
	 * Builds the action with no action list.
	 */
	public ActionExit()
	{
		super(null, ActionKey.EXIT,
				StringResources.EXIT, ImageResources.ACT_EXIT);
		setToolTipText(StringResources.DESCRIPTION_EXIT);
	}

	public ActionExit( ActionList aActionList )
	{
		super( aActionList, ActionKey.EXIT,
				StringResources.EXIT, ImageResources.ACT_EXIT);
		setToolTipText(StringResources.DESCRIPTION_EXIT);
	}
	
	// EVENT HANDLERS
	
	protected void performAction( ActionEvent e )
	{
		ActionExit.doPerformAction();
	}
	
	/**
	 * Returns false without closing anything when the engine forbids exit, and false without
	 * exiting when closing the frames fails; it returns true only after exitClient has been
	 * called.
	 */
	public static boolean doPerformAction()
	{
		if ( EngineCommandManager.canExit() )
		{
			boolean result = Application.closeAllFrames();
			if (result)
			{
				GWClient.exitClient( );
			}
			return result;
		}
		return false;
	}
}
