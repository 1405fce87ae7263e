/*
 * Declares the notification service: which folders are watched for new items, the poll interval,
 * the notification items gathered, the dialog timeout, and the alarm, new-item and status alert
 * settings, most with a default getter beside them. One shared instance is created lazily as a
 * NotifyProxy by getInstance and discarded by clearInstance. After clearInstance, the next
 * getInstance builds a fresh instance.
 */
package com.novell.gw.jclient.bl.om;

import com.novell.gw.jclient.application.notify.dialogs.options.SettingsPanelModel;
import com.novell.gw.jclient.application.notify.enums.MessagePriority;
import com.novell.gw.jclient.application.notify.enums.MessageType;
import com.novell.gw.jclient.application.notify.enums.NotificationType;
import com.novell.gw.jclient.application.notify.enums.ReturnStatus;
import com.novell.gw.jclient.bl.impl.NotifyProxy;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.NotificationItem;
import com.novell.gw.notification.NotifyListener;

import java.util.List;

/**
 * Gets information about new items in specified folders of current
 * data-store. Controls setup of location of Notify application.
 */
public abstract class GWNotify {
	// the proxy instance
	private static GWNotify instance;
	
	/**
	 * Protected so that only subclasses are created, with getInstance as the intended entry point.
	 */
	protected GWNotify() {}
	
	/**
	 * The first call creates the NotifyProxy. Later calls return that same object until
	 * clearInstance runs.
	 */
	public static GWNotify getInstance() {
		if(instance == null)
			instance = new NotifyProxy();
		return instance;
	}
	
	/**
	 * Although it is an instance method, it acts on the static shared instance. getInstance must
	 * have been called first, because the instance is cast to NotifyProxy and cleared before being
	 * reset to null.
	 */
	public void clearInstance() {
		((NotifyProxy)instance).clear();
		instance = null;
	}
	
	public abstract boolean setNotifyFolders(List<AbstractFolder> folders);
	public abstract List<AbstractFolder> getNotifyFolders();
	public abstract List<AbstractFolder> getDefaultNotifyFolders();
	
	public abstract List<NotificationItem> getNotificationItems();
	
	public abstract boolean isPollIntervalLocked();
	/**
	 * setPollInterval takes minutes and reports success as a boolean. isPollIntervalLocked is
	 * queried separately from it.
	 */
	public abstract boolean setPollInterval(int minutesValue);
	public abstract int getPollInterval();
	public abstract int getDefaultPollInterval();
	
	/**
	 * Deletion reports success as a boolean, while the two clear methods return nothing.
	 */
	public abstract boolean deleteNotificationItem(NotificationItem notificationItem);
	public abstract void clearNotificationItem(NotificationItem notificationItem);
	public abstract void clearAllNotificationItems();
	
	public abstract AbstractItem readNotificationItem(NotificationItem notificationItem);

	public abstract int getNotifyDialogTimeout();
	public abstract int getDefaultNotifyDialogTimeout();
	/**
	 * The dialog timeout is set in seconds.
	 */
	public abstract void setNotifyDialogTimeout(int seconds);
	
	public abstract SettingsPanelModel getAlarmSettingsPanelModel();
	public abstract void setAlarmSettingsPanelModel(SettingsPanelModel panrelModel);
	public abstract SettingsPanelModel getDefaultAlarmSettingsPanelModel();
	
	public abstract boolean isSameSettingsForAllNewItems();
	public abstract boolean isDefaultSameSettingsForAllNewItems();
	public abstract void setSameSettingsForAllNewItems(boolean newValue);
	
	/**
	 * New-item alert models are keyed by message type and priority. A separate flag above records
	 * whether the same settings apply to all new items.
	 */
	public abstract SettingsPanelModel getNewItemSettingsPanelModel(MessageType messageId, MessagePriority messagePriority);
	public abstract SettingsPanelModel getDefaultNewItemSettingsPanelModel(MessageType messageId, MessagePriority messagePriority);
	public abstract void setNewItemSettingsPanelModel(SettingsPanelModel panrelModel, MessageType messageId, MessagePriority messagePriority);
	
	public abstract boolean isSameSettingsForAllStatus();
	public abstract boolean isDefaultSameSettingsForAllStatus();
	public abstract void setSameSettingsForAllStatus(boolean newValue);
	
	/**
	 * Status alert models are keyed by message type and return status, with their own
	 * same-settings flag above.
	 */
	public abstract SettingsPanelModel getStatusSettingsPanelModel(MessageType messageId, ReturnStatus statusType);
	public abstract SettingsPanelModel getDefaultStatusSettingsPanelModel(MessageType messageId, ReturnStatus statusType);
	public abstract void setStatusSettingsPanelModel(SettingsPanelModel panrelModel, MessageType messageId, ReturnStatus statusType);
	
	public abstract void addNotifyListener(NotifyListener listener);
	public abstract void removeNotifyListener(NotifyListener listener);
	
	public abstract int getNumberOfItems(NotificationType type);
	
	public abstract void setNotificationsEnabled(boolean enabled);
	
	public abstract void snoozeItem(NotificationItem notificationItem, int indexSnoozeTimeout);
}
