/*
 * Wraps a native notification item and turns it into what the notification display needs: sender,
 * subject, location and an appointment date, plus a message type, return status, priority and a
 * big or small icon. Each item falls into one of three kinds, checked in this order: alarm, return
 * status (one of six status notify types), or new item. The kind chooses both the converter in
 * getMessageType and the lookup table in the two icon methods. Items sort newest first by
 * appointment start time, and the read and delete rights come straight from the native item.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.application.notify.enums.MessagePriority;
import com.novell.gw.jclient.application.notify.enums.MessageType;
import com.novell.gw.jclient.application.notify.enums.ReturnStatus;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.NotifyTypeConverter;
import com.novell.gw.notification.NotifyItem;

import java.util.Date;

import javax.swing.ImageIcon;

public class NotificationItem implements Comparable<NotificationItem>
{
	/**
	 * The only state; it is set once by the constructor and never null, so every method below
	 * reads it without a null check.
	 */
	private NotifyItem nativeItem;

	public NotificationItem(NotifyItem nativeItem)
	{
		// Rejecting null here, rather than later, makes the failure show up where the wrapper is
		// built and not inside a getter.
		if (nativeItem == null)
			throw new NullPointerException("notifyItem is null");
		this.nativeItem = nativeItem;
	}

	public String getFrom()
	{
		return this.nativeItem.getFrom();
	}

	public String getSubject()
	{
		return this.nativeItem.getSubject();
	}

	public Date getDate()
	{
		// The date is the appointment start time, even for mail or status notifications; compareTo
		// sorts on this value.
		return this.nativeItem.getApptStartTime();
	}

	public String getLocation()
	{
		return this.nativeItem.getLocation();
	}

	public NotifyItem getNativeItem()
	{
		return this.nativeItem;
	}
	/**
	 * @return <code>true</code> if item is of type {@link NotifyItem.NotifyType#NEW_ALARM}; otherwise <code>false</code>
	 */
	public boolean isAlarm()
	{
		NotifyItem.NotifyType notifyType = this.nativeItem.getNotifyType();
		// Switching on an enum throws NullPointerException if the native item returns no notify
		// type; isReturnStatus and the icon methods share that behaviour.
		switch (notifyType)
		{
			case NEW_ALARM:
				return true;
			default:
				return false;
		}
	}

	/**
	 * @return <code>true</code> if item is of one of the status types (new, mail, appointment, task, note or common status);
	 *         otherwise <code>false</code>
	 */
	public boolean isReturnStatus()
	{
		NotifyItem.NotifyType notifyType = this.nativeItem.getNotifyType();
		switch (notifyType)
		{
			case NEW_STATUS:
			case MAIL_STATUS:
			case APPT_STATUS:
			case TASK_STATUS:
			case NOTE_STATUS:
			case COMMON_STATUS:
				return true;
			default:
				return false;
		}
	}

	public MessagePriority getMessagePriority()
	{
		return NotifyTypeConverter.convertStatusTypeToMessagePriority(this.nativeItem.getPriority());
	}

	public ReturnStatus getReturnStatus()
	{
		return NotifyTypeConverter.convertStatusTypeToReturnStatus(this.nativeItem.getStatusType());
	}

	public MessageType getMessageType()
	{
		MessageType messageType = null;
		// Status notify types go to the status converter and every other type, including
		// NEW_ALARM, goes to the new-item converter; calling the wrong one for a kind would not
		// give a matching type.
		if (isReturnStatus())
			messageType = NotifyTypeConverter.convertStatusNotifyTypeToMessageType(this.nativeItem.getNotifyType());
		else
			messageType = NotifyTypeConverter.convertNewItemNotifyTypeToMessageType(this.nativeItem.getNotifyType());
		return messageType;
	}

	public ImageIcon getBigIcon()
	{
		ImageIcon imageIcon = null;
		// Alarm is checked first, so an alarm never reaches either switch below; a return status
		// or message type without an image here throws IllegalStateException rather than returning
		// a null icon.
		if (isAlarm())
			imageIcon = ImageResources.ICON_ALARM_BIG;
		else if (isReturnStatus())
		{
			ReturnStatus returnStatus = getReturnStatus();
			switch (returnStatus)
			{
			case ACCEPTED:
				imageIcon = ImageResources.APPOINTMENT_ACCEPTED_BIG;
				break;
			case COMPLETED:
				imageIcon = ImageResources.TASK_COMPLETED_BIG;
				break;
			case DELETED:
				imageIcon = ImageResources.MAIL_DELETED_BIG;
				break;
			case OPENED:
				imageIcon = ImageResources.MAIL_OPENED_BIG;
				break;
			case UNDELIVERABLE:
				imageIcon = ImageResources.MAIL_UNDELIVERABLE_BIG;
				break;
			default:
				throw new IllegalStateException("unexpeced return status: " + returnStatus);
			}
		}
		else
		{
			MessageType messageType = getMessageType();
			switch (messageType)
			{
				case APPOINTMENT:
					imageIcon = ImageResources.NEW_APPOINTMENT_BIG;
					break;
				case MAIL_MESSEGE:
					imageIcon = ImageResources.NEW_MAIL_BIG ;
					break;
				case NOTE:
					imageIcon = ImageResources.NEW_REMINDER_BIG;
					break;
				case TASK:
					imageIcon = ImageResources.NEW_TASK_BIG;
					break;
				case PHONE:
					imageIcon = ImageResources.NEW_PHONE_MESSAGE_BIG;
					break;
				default:
					throw new IllegalStateException("unexpeced message type: " + messageType);
			}
		}
		return imageIcon;
	}

	/**
	 * Same decision path as getBigIcon but with the small images; a new status or message type has
	 * to be added to both methods.
	 */
	public ImageIcon getSmallIcon()
	{
		ImageIcon imageIcon = null;
		if (isAlarm())
			imageIcon = ImageResources.ALARM_SMALL;
		else if (isReturnStatus())
		{
			ReturnStatus returnStatus = getReturnStatus();
			switch (returnStatus)
			{
			case ACCEPTED:
				imageIcon = ImageResources.APPOINTMENT_ACCEPTED;
				break;
			case COMPLETED:
				imageIcon = ImageResources.TASK_COMPLETED;
				break;
			case DELETED:
				imageIcon = ImageResources.MAIL_DELETED;
				break;
			case OPENED:
				imageIcon = ImageResources.MAIL_OPENED;
				break;
			case UNDELIVERABLE:
				imageIcon = ImageResources.MAIL_UNDELIVERABLE;
				break;
			default:
				throw new IllegalStateException("unexpeced return status: " + returnStatus);
			}
		}
		else
		{
			MessageType messageType = getMessageType();
			switch (messageType)
			{
				case APPOINTMENT:
					imageIcon = ImageResources.NEW_APPOINTMENT;
					break;
				case MAIL_MESSEGE:
					imageIcon = ImageResources.NEW_MAIL ;
					break;
				case NOTE:
					imageIcon = ImageResources.NEW_REMINDER;
					break;
				case TASK:
					imageIcon = ImageResources.NEW_TASK;
					break;
				case PHONE:
					imageIcon = ImageResources.NEW_PHONE_MESSAGE;
					break;
				default:
					throw new IllegalStateException("unexpeced message type: " + messageType);
			}
		}
		return imageIcon;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// The first line is the native item's own toString, followed by one bracketed field per
		// line.
		builder.append(this.nativeItem + ":\n");
		builder.append("MsgID >" + this.nativeItem.getMsgID() + "<\n");
		builder.append("UserID >" + this.nativeItem.getUserID() + "<\n");
		builder.append("subject >" + this.nativeItem.getSubject() + "<\n");
		builder.append("from >" + this.nativeItem.getFrom() + "<\n");
		builder.append("notify type >" + this.nativeItem.getNotifyType() + "<\n");
		builder.append("status type >" + this.nativeItem.getStatusType() + "<\n");
		return builder.toString();
	}

	public int compareTo(NotificationItem other)
	{
		Date thisDate = this.getDate();
		Date otherDate = other.getDate();
		// The arguments are reversed, so later dates sort first: with this at 10:00 and other at
		// 09:00, the result is positive-free (negative), placing this before other. A null date on
		// either side throws.
		return otherDate.compareTo(thisDate);
	}

	/**
	 * <code>true</code> if the notification has the read access rights to the native item it is about; otherwise <code>false</code>
	 */
	public boolean canReadItem()
	{
		return nativeItem.canReadItem();
	}
	/**
	 * <code>true</code> if the notification has the delete access rights to the native item it is about; otherwise <code>false</code>
	 */
	public boolean canDeleteItem()
	{
		return nativeItem.canDeleteItem();
	}


}
