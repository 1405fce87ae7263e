/*
 * Checkbox-style toggle for HTML composition, kept in step with a plain-text counterpart.
 * Selecting it posts an HTML-performed command, and a plain-text-performed event clears it. Its
 * initial state comes from the text options; later item selections and refresh events reset it
 * from the item's compose mode or from the event's flag. Clicking it while it is checked cannot
 * uncheck it, so switching to plain text has to come from the other action.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

public class ActionHTMLText extends AbstractActionHTMLAndPlainText
{
	public ActionHTMLText( ApplicationFrameActionList actions )
	{
		super( actions, ActionKey.HTML_TEXT, StringResources.HTML, ImageResources.ACT_HTML );
		setToolTipText(StringResources.DESCRIPTION_HTML_TEXT );

		MachineSettings.TextOption option = OptionManager.getInstance().getTextOption();
		// Starts checked only when HTML is the default compose mode and HTML is not disallowed; a
		// disallowed setting wins over the default.
		setSelected( option.isDefaultComposeHTML() && !option.isHTMLDisallowed() );
	}


	protected void registerListeners()
	{
		// Keeps the base class listeners and adds one for the plain-text command.
		super.registerListeners();
		Level level = getController().getFrameLevel();

		addListenerDescriptor(
			new AppEventListenerDescriptor( level, 
				Commands.ACTION_PLAIN_TEXT_PERFORMED, new ACTION_PLAIN_TEXT_PERFORMED_Listener() ) );
	}

	protected void performAction( ActionEvent e )
	{
		// The button has already toggled when the action fires, so false means the user has just
		// unchecked it.
		boolean isDisplayHTML = ((AbstractButton)e.getSource()).isSelected();
		if ( isDisplayHTML )
		{
			Command command = new Command( Commands.ACTION_HTML_TEXT_PERFORMED );
			getController().processCommand( command );
		}
		else // don't allow Html check box to be unchecked via mouse
			setSelected( true );
	}

	protected void handle_GWITEM_SELECTED( AppEvent e )
	{
		// Reads the compose mode of the item carried by the selected-items info.
		boolean htmlCompose = MessageUtils.isItemComposeModeHtml( ((ISelectedItemsInfo)e.getData()).getItem() );
		setSelected( htmlCompose );
	}

	protected void handle_REFRESH_HTML_PLAIN_MODE( AppEvent e )
	{
		// Expects the event data to be a Boolean; unboxing fails on null.
		boolean isDisplayHTML =	 ( (Boolean)e.getData() ).booleanValue();
		setSelected( isDisplayHTML );
	}

	private class ACTION_PLAIN_TEXT_PERFORMED_Listener extends AppEventListener
	{
		public void handle( AppEvent e )
		{
			setSelected( false );
		}
	}
}
