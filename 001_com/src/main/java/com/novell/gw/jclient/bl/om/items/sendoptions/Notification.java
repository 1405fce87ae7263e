package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * NameValueEnum abstraction of the various forms that notification may take in
 * GroupWise
 * 
 */
public final class Notification extends NameValueEnum {

	/**
	 * Bit flags that can be combined. For example, NOTIFY_AND_MAIL is 0x01 | 0x02 = 0x03.
	 */
	private static final int MAIL_NOTIFICATION = 0x01;
	private static final int NOTIFICATION = 0x02;

	/**
	 * Compose option "None"
	 */
	public static final Notification NONE = new Notification(
			StringResources.NONE, 0x00);
	/**
	 * Compose option "Mail Receipt"
	 */
	public static final Notification MAIL_RECEIPT = new Notification(
			StringResources.MAIL_RECEIPT, MAIL_NOTIFICATION);
	/**
	 * Compose option "Notification"
	 */
	public static final Notification NOTIFY = new Notification(
			StringResources.NOTIFY, NOTIFICATION);
	/**
	 * Compose option "Notification & Mail Receipt"
	 */
	public static final Notification NOTIFY_AND_MAIL = new Notification(
			StringResources.NOTIFY_AND_MAIL, MAIL_NOTIFICATION
					| NOTIFICATION);

	/**
	 * List of the notification compose options
	 */
	public static final Notification[] NOTIFICATION_LIST = { Notification.NONE,
			Notification.MAIL_RECEIPT, Notification.NOTIFY,
			Notification.NOTIFY_AND_MAIL };

	/**
	 * Only the three-argument constructor sets this. The shared constants are never locked.
	 */
	private boolean locked;

	private Notification(String theName, int theValue) {
		super(theName, theValue);
	}

	private Notification(String theName, int theValue, boolean isLocked) {
		super(theName, theValue);
		locked = isLocked;
	}

	/**
	 * @return boolean
	 */
	public boolean isMailNotify() {
		// Tests the mail bit alone. For NOTIFY_AND_MAIL, 0x03 & 0x01 = 1, so this is true. For
		// NOTIFY, 0x02 & 0x01 = 0, so this is false.
		return ((getValue() & MAIL_NOTIFICATION) > 0) ? true : false;
	}

	/**
	 * @return boolean
	 */
	public boolean isNotify() {
		return ((getValue() & NOTIFICATION) > 0) ? true : false;
	}

	/**
	 * @return boolean
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * Static creator method that reads the GroupWise notification properties
	 * and determines a Notification compose option
	 * 
	 * @param theSendOptionNotification
	 * @return Notification
	 */
	public static Notification getNotification(
			DataStoreSettings.SendOptionNotification theSendOptionNotification) {
		// Null input yields null rather than NONE.
		Notification notification = null;

		if (theSendOptionNotification != null) {
			notification = getNotification(theSendOptionNotification
					.isMailNotificationSet(), theSendOptionNotification
					.isNotificationSet(), theSendOptionNotification
					.isNotificationLocked());
		}

		return notification;
	}

	/**
	 * Static method that determines a Notification from GroupWise defined
	 * properties that determine the specified notification options.
	 * 
	 * @param isMailNotify
	 * @param isNotify
	 * @param isLocked
	 * @return Notification
	 */
	public static Notification getNotification(boolean isMailNotify,
			boolean isNotify, boolean isLocked) {
		// For example, mail true and notify false give 0x01 | 0 = 0x01, the same value as
		// MAIL_RECEIPT.
		int value = (isMailNotify ? MAIL_NOTIFICATION : 0)
				| (isNotify ? NOTIFICATION : 0);
		String name = "";

		// The four branches cover every combination of the two flags, so each result gets one of
		// the resource names.
		if (isMailNotify && isNotify) {
			name = StringResources.NOTIFY_AND_MAIL;
		} else if (!isMailNotify && !isNotify) {
			name = StringResources.NONE;
		} else if (isMailNotify && !isNotify) {
			name = StringResources.MAIL_RECEIPT;
		} else if (!isMailNotify && isNotify) {
			name = StringResources.NOTIFY;
		}

		// Always a new instance, never one of the shared constants, so == against NONE and the
		// others is false. It also carries the locked flag, which the constants do not.
		return new Notification(name, value, isLocked);
	}
}
