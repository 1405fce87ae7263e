/*
 * Turns an engine IMessage into the matching AbstractItem subclass. gwObjectToItem first lets
 * createGWItem pick the concrete class by testing which message interface the object implements.
 * For calendar items only, it then reads the start, end and assigned dates and the place from the
 * message and passes them to createCalendarItem, which stores them on the item. Dates travel as
 * epoch milliseconds, with 0 standing for a date the message did not supply.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.api.interfaces.message.IDocumentReference;
import com.novell.gw.jclient.api.interfaces.message.IMail;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.jclient.api.interfaces.message.IPhoneMessage;
import com.novell.gw.jclient.api.interfaces.message.ISharedAddressBookNotification;
import com.novell.gw.jclient.api.interfaces.message.ISharedFolderNotification;
import com.novell.gw.jclient.api.interfaces.message.ITask;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWSharedFolderNotification;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 
 * Factory to get items from IMessage message.
 *
 */
public class GWItemFactory {
	private static Logger logger = Logger.getLogger(GWItemFactory.class);
	public GWItemFactory() {
	}

	/**
	 * returns an AbstractItem from  a give IMessage object. 
	 * @param msg - IMessage object
	 * @return AbstractItem of MailItem,PhoneItem,
	 * AbstractCalendarItem,DocumentItem
	 * @throws GWCommandException
	 * List of Items Handled:
	 * <ol>
	 * <li>phone message</li>
	 * <li>Shared Folder Notifications</li>
	 * <li>Shared Address Book Notification</li>
	 * <li>Mail</li>
	 * <li>Task</li>
	 * <li>Appointment</li>
	 * <li>Reminder Notes</li>
	 * <li>GW Documents</li>
	 * </ol> 
	 */
	public static AbstractItem gwObjectToItem(IMessage msg) 
		throws GWCommandException {
		// These stay at 0 when the message has no such value, and createCalendarItem then stores
		// new Date(0), the epoch, instead of null. For example, a reminder note never sets
		// endDate, so its end date becomes time 0.
		long startDate = 0, endDate = 0;
		String place = null;
		long assignedDate=0;
		
		AbstractItem tableItem=createGWItem(msg);
 		/**
		 * for calendar items, copies the dates and the place
		 * from the message depending on its type.
		 */
		if ( tableItem instanceof AbstractCalendarItem ) {
			 
			// The cast requires every message that produced a calendar item to implement INote;
			// any other message would fail here with ClassCastException.
			Date temp = ((INote)msg).getStartDate();
			if ( temp != null ) {
				startDate = temp.getTime();
			}

			if ( msg instanceof IAppointment ) {
				temp = ((IAppointment)msg).getEndDate();
				if ( temp != null ) {
					endDate = temp.getTime();
				}
				place = ((IAppointment)msg).getPlace();

			} else if ( msg instanceof ITask ) {
				// For tasks the due date fills the end-date slot, and the assigned date is kept
				// separately for TaskItem.
				temp = ((ITask)msg).getAssignedDate();
				if (temp != null) {
					assignedDate = temp.getTime();
				}
				temp = ((ITask)msg).getDueDate();
				if ( temp != null ) {
					endDate = temp.getTime(); 
				}
			}
			// Mutates and returns the same item object, so the reference held in tableItem does
			// not change.
			tableItem = createCalendarItem((AbstractCalendarItem)tableItem, startDate, endDate, assignedDate, place);
		}
		else if (tableItem instanceof DocumentItem || tableItem instanceof PhoneItem) {
		}
		return tableItem ;   
	}
	
	/**
	 * Sets the type-specific field first (the assigned date for tasks, the location for
	 * appointments, which may be null), then the start and end dates shared by every calendar
	 * item. The start is wrapped in a one-element array.
	 */
	private static AbstractCalendarItem createCalendarItem(AbstractCalendarItem tableItem, long startDate,
			long endDate, long assignedDate, String place) {
		if (tableItem instanceof TaskItem) {
			((TaskItem)tableItem).setDateTaskAssigned(assignedDate);
		}
		else if (tableItem instanceof AppointmentItem) {
			((AppointmentItem)tableItem).setLocation(place);
		}else if (tableItem instanceof ReminderNote) {
		}
		tableItem.setStartDates(new Date[]{new Date(startDate)});
		tableItem.setEndDate(new Date(endDate));
		return tableItem;
	}

	/**
	 * returns the appropriate item 
	 * @param msg an instance of IMessage 
	 * @return an AbstractItem 
	 * @throws GWCommandException if type of the object as defined in 
	 * IMessage is not understood
	 */
	private static AbstractItem createGWItem(IMessage msg)
			throws GWCommandException {

		AbstractItem tableItem=null;
		// The checks run in this order and the first match wins, so a message implementing several
		// of these interfaces is classified by the earliest one. The two notification types are
		// tested inside the IMail branch, ahead of the plain MailItem fallback.
		if (msg instanceof IPhoneMessage) {
			tableItem  = new PhoneItem((IPhoneMessage) msg);
		}else if (msg instanceof IMail) {
			if(msg instanceof ISharedFolderNotification) {
				tableItem=new GWSharedFolderNotification((ISharedFolderNotification) msg); 
			}
			else if(msg instanceof ISharedAddressBookNotification) {
				tableItem=new SharedAddressBookNotificationItem((ISharedAddressBookNotification) msg); 
			}
			else tableItem = new MailItem((IMail) msg);
		} else if (msg instanceof ITask) {
			tableItem = new TaskItem((ITask) msg);
		} else if (msg instanceof IAppointment) {
			tableItem = new AppointmentItem((IAppointment) msg);
		} else if (msg instanceof INote) {
			tableItem = new ReminderNote((INote)msg);
		} else if (msg instanceof IDocumentReference) {
			tableItem=new DocumentItem((IDocumentReference)msg);
			
		} else {
			// A null msg also reaches this branch, since instanceof is false for null, and then
			// fails with NullPointerException on getClass() instead of GWCommandException.
			throw new GWCommandException("Unknown Message Type : "
					+ msg.getClass().getName());
		}		
		return tableItem;
		
	}
	/**
	 * Delegates straight to the message; no item object is built or consulted.
	 */
	public static boolean isMessageRead(IMessage msg){
		return msg.isRead();
	}
}
