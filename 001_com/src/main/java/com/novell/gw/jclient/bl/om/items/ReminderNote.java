/*
 * A calendar item over a note message that adds only its type name, "Note"; everything else is
 * inherited from AbstractCalendarItem.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.interfaces.message.INote;

import org.apache.log4j.Logger;

public class ReminderNote extends AbstractCalendarItem<INote>
{
	private static Logger logger = Logger.getLogger(ReminderNote.class);

	public ReminderNote(INote messageObject)
	{
		super(messageObject);
	}

	protected ReminderNote()
	{
		super();
	}

	@Override
	public String getType()
	{
		return "Note";
	}
}
