/*
 * Moves the calendar to today's date by sending a selected-date command through the controller,
 * with G plus the platform meta key as its shortcut. It follows folder selection, storing the
 * folder as its model and enabling itself only when that folder allows a calendar view.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/** 
* Go to today action
*/
public class ActionGoToToday extends AppAction
{
	public ActionGoToToday( ActionList aActionList )
	{
		super( aActionList, ActionKey.GO_TO_TODAY,
			StringResources.GO_TO_TODAY, ImageResources.ICON_TODAY );
		setToolTipText(StringResources.DESCRIPTION_GOTOTODAY );
		// The modifier comes from OS.getMetaKey, so the shortcut can differ by platform.
		KeyStroke accelerator = KeyStroke.getKeyStroke( KeyEvent.VK_G, OS.getMetaKey() );
		setAccelerator( accelerator );
	}
	

	protected void performAction( ActionEvent e )
	{
		// command 70: go to the given date
		Command command = new Command( Commands.SELECTED_DATE_CHANGED, GWCalendarUtils.getToday() );
		// Any date handling happens in listeners for the command; this action only supplies
		// today's date from GWCalendarUtils.
		getController().processCommand( command );
	}

	protected void registerListeners()
	{
		Level level = getController().getFrameLevel();

		addListenerDescriptor(
			new AppEventListenerDescriptor( level, Commands.FOLDER_SELECTED, new FOLDER_SELECTED_Listener() ) );
	}
	
	class FOLDER_SELECTED_Listener extends AppEventListener
	{
		public void handle( AppEvent e )
		{
			// Assumes the event data is a non-null folder, because isCalendarViewEnabled is called
			// on it without a check.
			AbstractFolder f = (AbstractFolder)e.getData();
			setMVCModel( f );
			setEnabled( f.isCalendarViewEnabled() );
		}		
	}

}
