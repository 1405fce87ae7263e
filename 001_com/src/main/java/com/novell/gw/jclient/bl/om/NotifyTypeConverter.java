/*
 * Converts in both directions between the client's notify enums (MessageType, MessagePriority,
 * ReturnStatus) and the notification layer's NotifyItem.NotifyType and StatusType. Each method is
 * a stateless switch that returns the matching constant and throws IllegalArgumentException for
 * any value it has no case for. The pairs are not fully symmetric: NEW_PHONE and UNDELIVERABLE
 * convert to client values, but PHONE and UNDELIVERABLE have no case in the opposite direction. A
 * null argument fails with NullPointerException when the switch reads it.
 */
package com.novell.gw.jclient.bl.om;

import com.novell.gw.jclient.application.notify.enums.MessagePriority;
import com.novell.gw.jclient.application.notify.enums.MessageType;
import com.novell.gw.jclient.application.notify.enums.ReturnStatus;
import com.novell.gw.notification.NotifyItem.NotifyType;
import com.novell.gw.notification.NotifyItem.StatusType;

public class NotifyTypeConverter {
	/**
	 * Maps a message type to its "new item" notify type. PHONE and any other type without a case
	 * throw, so a NEW_PHONE value that came in through the reverse method cannot be sent back this
	 * way.
	 */
	public static NotifyType convertMessageTypeToNewItemNotifyType(MessageType messageType) {
		switch (messageType) {
		case ANY:
			return NotifyType.COMMON_NEW_ITEM;
		case APPOINTMENT:
			return NotifyType.NEW_APPT;
		case NOTE:
			return NotifyType.NEW_NOTE;
		case TASK:
			return NotifyType.NEW_TASK;
		case MAIL_MESSEGE:
			return NotifyType.NEW_MAIL;
		default:
			throw new IllegalArgumentException("unexpected message type: "+messageType);
		}
	}

	/**
	 * Inverse of the new-item mapping, with one extra case: NEW_PHONE maps to PHONE. Status notify
	 * types such as MAIL_STATUS are rejected here; convertStatusNotifyTypeToMessageType handles
	 * them.
	 */
	public static MessageType convertNewItemNotifyTypeToMessageType(NotifyType notifyNewItemType) {
		switch (notifyNewItemType) {
		case COMMON_NEW_ITEM:
			return MessageType.ANY;
		case NEW_APPT:
			return MessageType.APPOINTMENT;
		case NEW_MAIL:
			return MessageType.MAIL_MESSEGE;
		case NEW_NOTE:
			return MessageType.NOTE;
		case NEW_TASK:
			return MessageType.TASK;
		case NEW_PHONE:
			return MessageType.PHONE;
		default:
			throw new IllegalArgumentException("unexpected notify type: " + notifyNewItemType);
		}
	}

	/**
	 * Same shape as the new-item mapping, but it picks the *_STATUS family. ANY becomes
	 * COMMON_STATUS.
	 */
	public static NotifyType convertMessageTypeToStatusNotifyType(MessageType messageType) {
		switch (messageType) {
		case ANY:
			return NotifyType.COMMON_STATUS;
		case APPOINTMENT:
			return NotifyType.APPT_STATUS;
		case NOTE:
			return NotifyType.NOTE_STATUS;
		case TASK:
			return NotifyType.TASK_STATUS;
		case MAIL_MESSEGE:
			return NotifyType.MAIL_STATUS;
		default:
			throw new IllegalArgumentException("unexpected message type: "+messageType);
		}
	}

	/**
	 * Accepts only the five *_STATUS values. Unlike the new-item inverse, it has no phone case.
	 */
	public static MessageType convertStatusNotifyTypeToMessageType(NotifyType notifyStatusType) {
		switch (notifyStatusType) {
		case COMMON_STATUS:
			return MessageType.ANY;
		case APPT_STATUS:
			return MessageType.APPOINTMENT;
		case NOTE_STATUS:
			return MessageType.NOTE;
		case TASK_STATUS:
			return MessageType.TASK;
		case MAIL_STATUS:
			return MessageType.MAIL_MESSEGE;
		default:
			throw new IllegalArgumentException("unexpected notify type: " + notifyStatusType);
		}
	}

	/**
	 * The priority constants are looked up in StatusType, so priority and return status share one
	 * enum on the notification side.
	 */
	public static com.novell.gw.notification.NotifyItem.StatusType convertMessagePriorityToStatusType(MessagePriority msgPriority) {
		switch (msgPriority) {
		case HIGH:
			return StatusType.HIGH_PRIORITY;
		case LOW:
			return StatusType.LOW_PRIORITY;
		case STANDARD:
			return StatusType.STANDARD_PRIORITY;
		default:
			throw new IllegalArgumentException("unexpected message priority: " + msgPriority);
		}
	}

	/**
	 * Any StatusType that is not one of the three priorities, for example ACCEPTED, throws here.
	 */
	public static MessagePriority convertStatusTypeToMessagePriority(com.novell.gw.notification.NotifyItem.StatusType notifyStatusType) {
		switch (notifyStatusType) {
		case HIGH_PRIORITY:
			return MessagePriority.HIGH;
		case LOW_PRIORITY:
			return MessagePriority.LOW;
		case STANDARD_PRIORITY:
			return MessagePriority.STANDARD;
		default:
			throw new IllegalArgumentException("unexpected status type: " + notifyStatusType);
		}
	}

	/**
	 * Only four return statuses map. UNDELIVERABLE, and any other value, throws.
	 */
	public static StatusType convertReturnStatusToStatusType(ReturnStatus returnStatus) {
		switch (returnStatus) {
		case ACCEPTED:
			return StatusType.ACCEPTED;
		case COMPLETED:
			return StatusType.COMPLETED;
		case DELETED:
			return StatusType.DELETED;
		case OPENED:
			return StatusType.OPENED;
		default:
			throw new IllegalArgumentException("unexpected return status: "+returnStatus);
		}
	}

	/**
	 * Accepts UNDELIVERABLE, which the forward method cannot produce. Priority status types throw.
	 */
	public static ReturnStatus convertStatusTypeToReturnStatus(StatusType notifyStatusType) {
		switch (notifyStatusType) {
		case ACCEPTED:
			return ReturnStatus.ACCEPTED;
		case COMPLETED:
			return ReturnStatus.COMPLETED;
		case DELETED:
			return ReturnStatus.DELETED;
		case OPENED:
			return ReturnStatus.OPENED;
		case UNDELIVERABLE:
			return ReturnStatus.UNDELIVERABLE;
		default:
			throw new IllegalArgumentException("unexpected status type: "+notifyStatusType);
		}
	}
}
