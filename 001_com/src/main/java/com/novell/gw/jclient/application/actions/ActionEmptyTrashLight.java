/*
 * Variant of the empty-trash action with its own action key that enables itself from light folder
 * selections instead of ordinary ones; everything else is inherited.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrameActionList;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;

public class ActionEmptyTrashLight extends ActionEmptyTrash
{
	public ActionEmptyTrashLight( ApplicationFrameActionList frameActionList )
	{
		super( frameActionList );
		setActionKey( ActionKey.EMPTY_TRASH_LIGHT );
	}

	protected void registerListeners()
	{
		Level level = getController().getFrameLevel();

		// The inner listener is created against this instance, so its setMVCModel and setEnabled
		// calls update this light action.
		addListenerDescriptor(
			new AppEventListenerDescriptor( level, Commands.FOLDER_LIGHT_SELECTED, new ActionEmptyTrash.FOLDER_SELECTED_Listener() ) );
	}


}
