package com.novell.gw.jclient.application.frames;

import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.frames.compose.FrameComposeDiscussion;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.frames.compose.FrameComposePhone;
import com.novell.gw.jclient.application.frames.compose.FrameComposeReminderNote;
import com.novell.gw.jclient.application.frames.compose.FrameComposeTask;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

/**
 *This class allows to generate different types of Compose windows 
 */
public class FramesFactory
{
	/**
	 * This method is responsible for generating different types of Compose
	 * windows
	 * 
	 * @param item
	 *            - the item that hold the data
	 * @param newItem
	 *            - a boolean representing whether the frame is being opened to
	 *            a new item or not
	 * @param composeMode
	 *            - the compose mode passed to the generated window
	 * @param abbreviatedResourceKey 
	 *            - an String representing contex command
	 * @return {@link FrameCompose} - the generated compose window, or null
	 *         if the item type is not supported
	 */
	public static FrameCompose getComposeFrame(AbstractItem item, boolean newItem,
			ComposeMode composeMode, String abbreviatedResourceKey)
	{
		// Stays null, and is returned as null, when the item matches none of the branches below.
		FrameCompose frameCompose = null;
		// The item and its native item must be non-null. This check runs first, so an NNTP message
		// always gets a discussion frame even if it is also one of the item types below.
		if (item.getNativeItem().isNNTPMessage())
		{
			// The second argument is null here, so newItem has no effect on discussion frames.
			frameCompose = new FrameComposeDiscussion(item, null, composeMode, abbreviatedResourceKey);	
		}
		else if (item instanceof MailItem)
		{
			frameCompose = new FrameComposeMail(item, newItem, composeMode, abbreviatedResourceKey);
		}
		else if (item instanceof PhoneItem)
		{
			frameCompose = new FrameComposePhone(item, newItem, composeMode, abbreviatedResourceKey);
		}
		else if (item instanceof ReminderNote)
		{
			frameCompose = new FrameComposeReminderNote(item, newItem, composeMode, abbreviatedResourceKey);
		}
		else if (item instanceof AppointmentItem)
		{
			frameCompose = new FrameComposeAppointment(item, newItem, composeMode, abbreviatedResourceKey);
		}
		else if (item instanceof TaskItem)
		{
			frameCompose = new FrameComposeTask(item, newItem, composeMode, abbreviatedResourceKey);
		}
		return frameCompose;
	}
}
