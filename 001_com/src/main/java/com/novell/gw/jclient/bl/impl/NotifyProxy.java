/*
 * Puts the client's notification operations in front of a Notify object that is created for the
 * current user's native data store. It converts between client types (AbstractFolder,
 * NotificationItem, SettingsPanelModel and the message/status enums) and native types. Most
 * settings come in pairs: the plain Notify getter gives the value for the "current" method, and
 * the same getter called with true gives it for the matching "default" method. New-item and status
 * settings first map their enum pair to a NotifyType/StatusType pair, then share the same private
 * read and write helpers. Every method goes through the single notify field, which clear() sets to
 * null.
 */
package com.novell.gw.jclient.bl.impl;

import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.notify.dialogs.options.SettingsPanelModel;
import com.novell.gw.jclient.application.notify.enums.MessagePriority;
import com.novell.gw.jclient.application.notify.enums.MessageType;
import com.novell.gw.jclient.application.notify.enums.NotificationType;
import com.novell.gw.jclient.application.notify.enums.ReturnStatus;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.GWNotify;
import com.novell.gw.jclient.bl.om.NotifyTypeConverter;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.NotificationItem;
import com.novell.gw.jclient.bl.om.options.NotifierOptions;
import com.novell.gw.notification.Notify;
import com.novell.gw.notification.NotifyItem;
import com.novell.gw.notification.NotifyListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This implementation of {@link GWNotify} wraps a {@link Notify} delegate.
 */
public class NotifyProxy extends GWNotify {
	/** logger */
	private static Logger logger = Logger.getLogger(NotifyProxy.class);

	/** the notification delegate */
	private Notify notify;

	/**
	 * Constructor, creates a {@link Notify} to delegate the notification operations to.
	 */
	public NotifyProxy() {
		// create the foundation API class on the native data store of the current user
		notify = Notify.getInstance(GWCommandManager.getInstance(EngineCommandManager.getUserGuid())
			.getCurrentDataStore().getNativeDataStore());
	}

	/**
	 * @see GWNotify#clear()
	 */
	public void clear() {
		// The delegate is disposed before the reference is dropped. Every other method
		// dereferences notify, so any call after clear() throws NullPointerException, and clear
		// must be the last call on this proxy.
		notify.dispose();
		notify = null;
	}

	/**
	 * @see GWNotify#setNotifyFolders(List)
	 */
	public boolean setNotifyFolders(List<AbstractFolder> folders) {
		// The array has the same size and order as the list. The list and each of its entries must
		// be non-null, because size() and getNativeFolder() are called on them. An empty list
		// passes an empty array through.
		IFolder[] arrayFolders = new IFolder[folders.size()];
		for (int i = 0; i < arrayFolders.length; i++) {
			AbstractFolder folder = folders.get(i);
			arrayFolders[i] = folder.getNativeFolder();
		}
		// The native array is built from the wrappers, and the boolean Notify reports is returned
		// unchanged.
		return notify.setNotifyFolders(APIFolderWrapperManager.getNativeFolderArray(arrayFolders));
	}

	/**
	 * @see GWNotify#getNotifyFolders()
	 */
	public List<AbstractFolder> getNotifyFolders() {
        return getFolders(false);
	}

    /**
     * Both getNotifyFolders (false) and getDefaultNotifyFolders (true) use this method. isDefault
     * chooses between the no-argument getNotifyFolders and the true-argument overload, and the
     * rest of the conversion is shared.
     */
    private List<AbstractFolder> getFolders(boolean isDefault) {
        List<AbstractFolder> result;
        IFolder[] notifyFolders = APIFolderWrapperManager.getFolderArray(
                isDefault ? notify.getNotifyFolders( true ) : notify.getNotifyFolders() );
        result = new ArrayList<AbstractFolder>(notifyFolders.length);
		// The user guid is read once, before the loop, and each native folder is resolved through
		// that user's command manager.
		String userGuid = EngineCommandManager.getUserGuid();
        for (int i = 0, len= notifyFolders.length; i < len; i++) {
            AbstractFolder notifyFolder = GWCommandManager.getInstance(userGuid).getGWFolder(notifyFolders[i]);
            // Because i always equals the current size, add(i, …) appends, so the result keeps the
            // native folder order.
            result.add(i, notifyFolder);
        }
        return result;
    }

    /**
     * @see GWNotify#getDefaultNotifyFolders()
     */
    public List<AbstractFolder> getDefaultNotifyFolders() {
        return getFolders( true );
    }

	/**
	 * @see GWNotify#getNotificationItems()
	 */
	public List<NotificationItem> getNotificationItems() {
		// Each native entry is wrapped in a new NotificationItem, in the order Notify returns
		// them. An empty native array gives an empty list.
		NotifyItem[] nativeNotificationItems = notify.getList();
		List<NotificationItem> notificationList = new ArrayList<NotificationItem>(nativeNotificationItems.length);
		for (NotifyItem nativeNotificationItem : nativeNotificationItems) {
			NotificationItem notificationItem = new NotificationItem(nativeNotificationItem);
			notificationList.add(notificationItem);
		}
		return notificationList;
	}

	/**
	 * @see GWNotify#getPollInterval()
	 */
	public int getPollInterval() {
		return notify.getPollInterval();
	}

	/**
	 * @see GWNotify#getDefaultPollInterval()
	 */
	public int getDefaultPollInterval() {
		return notify.getPollInterval( true );
	}

	/**
	 * @see GWNotify#isPollIntervalLocked()
	 */
	public boolean isPollIntervalLocked() {
		return notify.isPollIntervalLocked();
	}

	/**
	 * @see GWNotify#setPollInterval(int)
	 */
	public boolean setPollInterval(final int pollInterval) {
		return notify.setPollInterval(pollInterval);
	}

	/**
	 * @see GWNotify#deleteNotificationItem(NotificationItem)
	 */
	public boolean deleteNotificationItem(NotificationItem notificationItem) {
		// The wrapper is unwrapped, so the item passed in must be non-null. Notify's boolean
		// result is returned as is.
		return notify.deleteItem(notificationItem.getNativeItem());
	}

	/**
	 * Clear all notification items.
	 */
	public void clearAllNotificationItems() {
		notify.clearAllListItems();
	}

	/**
	 * Clear a notification item.
	 */
	public void clearNotificationItem( final NotificationItem notificationItem ) {
		notify.clearListItem( notificationItem.getNativeItem() );
	}

	/**
	 * @see GWNotify#readNotificationItem(NotificationItem)
	 */
	public AbstractItem readNotificationItem(NotificationItem notificationItem) {
		// The native item Notify reads back is wrapped as an IItem. Only an IMessage is accepted.
		// Any other type, or a null wrapper (instanceof is false for null), gives an
		// IllegalStateException before the command manager is asked.
		IItem rawItem = APIWrapperManager.getItem(notify.readItem(notificationItem.getNativeItem()));
		if (!(rawItem instanceof IMessage)) {
			throw new IllegalStateException("nativeItem was supposed to be a Message instance, but is " + rawItem);
		}
		// The item is resolved through the command manager of the current user, the same lookup
		// the folder conversion uses.
		String sessionGuid = EngineCommandManager.getUserGuid();
		AbstractItem result = null;
		try {
			result = GWCommandManager.getInstance(sessionGuid).getGWItem((IMessage) rawItem);
		} catch (GWCommandException e) {
			// The checked GWCommandException is logged twice: once at error level and once at
			// debug level with its stack trace. It is then rethrown unchecked, so callers of this
			// method don't declare it.
			logger.error(e);
			logger.debug(e, e);
			throw new RuntimeException(e);
		}
		return result;
	}

	//////////////////////////
	// global notify settings
	//////////////////////////
	/**
	 * @see GWNotify#getDefaultNotifyDialogTimeout()
	 */
	public int getDefaultNotifyDialogTimeout() {
		return notify.getDialogTimeout( true );
	}

	/**
	 * @see GWNotify#getNotifyDialogTimeout()
	 */
	public int getNotifyDialogTimeout() {
		return notify.getDialogTimeout();
	}

	/**
	 * @see GWNotify#setNotifyDialogTimeout(int)
	 */
	public void setNotifyDialogTimeout(final int notifyDialogTimeout) {
		notify.setDialogTimeout(notifyDialogTimeout);
	}

	////////////////////
	// alarm settings
	////////////////////
	/**
	 * @see GWNotify#getAlarmSettingsPanelModel()
	 */
	public SettingsPanelModel getAlarmSettingsPanelModel() {
		// Each of the five alarm settings is read with its own call and copied into a new model.
		// Later changes to the model don't reach Notify until setAlarmSettingsPanelModel is
		// called.
		boolean showDialog = notify.isShowDialogOnAlarm();
		boolean playSound	= notify.isPlaySoundOnAlarm();
		boolean launchProgram = notify.isLaunchProgramOnAlarm();
		String soundFilePath	= notify.getSoundForAlarm();
		String programFilePath = notify.getLaunchProgramForAlarm();

		return new SettingsPanelModel( showDialog, playSound, launchProgram, soundFilePath, programFilePath );
	}

	/**
	 * @see GWNotify#getDefaultAlarmSettingsPanelModel()
	 */
	public SettingsPanelModel getDefaultAlarmSettingsPanelModel() {
		// Same fields as getAlarmSettingsPanelModel, but every getter is called with true, the
		// variant behind the "default" method.
		boolean showDialog = notify.isShowDialogOnAlarm( true );
		boolean playSound	= notify.isPlaySoundOnAlarm( true );
		boolean launchProgram = notify.isLaunchProgramOnAlarm( true );
		String soundFilePath	= notify.getSoundForAlarm( true );
		String programFilePath = notify.getLaunchProgramForAlarm( true );

		return new SettingsPanelModel( showDialog, playSound, launchProgram, soundFilePath, programFilePath );
	}

	/**
	 * @see GWNotify#setAlarmSettingsPanelModel(SettingsPanelModel)
	 */
	public void setAlarmSettingsPanelModel( final SettingsPanelModel modelToSet ) {
		// The model must be non-null. The debug line tolerates null, but the next line
		// dereferences it. The five fields are written one call at a time, so a failure partway
		// leaves the earlier fields already set.
		logger.debug("model to save: "+ modelToSet);
		notify.setShowDialogOnAlarm( modelToSet.isShowDialog() );
		notify.setPlaySoundOnAlarm( modelToSet.isPlaySound() );
		notify.setLaunchProgramOnAlarm( modelToSet.isLaunchProgram() );
		notify.setSoundForAlarm( modelToSet.getSoundFilePath() );
		notify.setLaunchProgramForAlarm( modelToSet.getProgramFilePath() );

	}

	/////////////////////////////////////////
	// settings for new items and statuses
	////////////////////////////////////////
	/**
	 * @see GWNotify#isDefaultSameSettingsForAllNewItems()
	 */
	public boolean isDefaultSameSettingsForAllNewItems() {
		return notify.isSameSettingsForAllNewItems( true );
	}

	/**
	 * @see GWNotify#isSameSettingsForAllNewItems()
	 */
	public boolean isSameSettingsForAllNewItems() {
		return notify.isSameSettingsForAllNewItems();
	}

	/**
	 * @see GWNotify#setSameSettingsForAllNewItems(boolean)
	 */
	public void setSameSettingsForAllNewItems( final boolean sameSettingsForAllNewItems ) {
		notify.setSameSettingsForAllNewItems( sameSettingsForAllNewItems );
	}

	/**
	 * @see GWNotify#getDefaultNewItemSettingsPanelModel(MessageType,MessagePriority)
	 */
	public SettingsPanelModel getDefaultNewItemSettingsPanelModel(
			final MessageType messageType,
			final MessagePriority messagePriority ) {

		// New-item settings use the new-item type converter. The status methods below use a
		// different converter for the same MessageType, so one enum value can address different
		// native settings on the two paths.
		NotifyItem.NotifyType type = NotifyTypeConverter.convertMessageTypeToNewItemNotifyType(messageType);
		NotifyItem.StatusType statusType = NotifyTypeConverter.convertMessagePriorityToStatusType(messagePriority);
		// The default values come from the true-argument getters in the shared helper.
		SettingsPanelModel result = getDefaultSettingsPanelModel( type, statusType );

		logger.debug("type: "+ messageType+ ", priority: "+ messagePriority );
		logger.debug("default model: "+ result );

		return result;
	}

	/**
	 * @see GWNotify#getNewItemSettingsPanelModel(MessageType,MessagePriority)
	 */
	public SettingsPanelModel getNewItemSettingsPanelModel(
			final MessageType messageType,
			final MessagePriority messagePriority ) {

		NotifyItem.NotifyType type = NotifyTypeConverter.convertMessageTypeToNewItemNotifyType(messageType);
		NotifyItem.StatusType statusType = NotifyTypeConverter.convertMessagePriorityToStatusType(messagePriority);
		// Same conversion as the default variant above, but it reads through the plain getters.
		SettingsPanelModel result = getSettingsPanelModel( type, statusType );

		logger.debug("type: "+ messageType+ ", priority: "+ messagePriority );
		logger.debug("model: "+ result );
		return result;
	}

	/**
	 * @see GWNotify#setNewItemSettingsPanelModel(SettingsPanelModel,MessageType,MessagePriority)
	 */
	public void setNewItemSettingsPanelModel(
			final SettingsPanelModel toSet,
			final MessageType messageType,
			final MessagePriority messagePriority ) {

		NotifyItem.NotifyType type = NotifyTypeConverter.convertMessageTypeToNewItemNotifyType(messageType);
		NotifyItem.StatusType statusType = NotifyTypeConverter.convertMessagePriorityToStatusType(messagePriority);
		// There is no null check on toSet here, unlike setStatusSettingsPanelModel. A null model
		// fails in the shared setter when its fields are read.
		setSettingsPanelModel( toSet, type, statusType );
	}

	/**
	 * This shared reader serves both the new-item and status paths. Only the converted type/status
	 * pair picks which native setting group is read.
	 */
	private SettingsPanelModel getSettingsPanelModel(
			final NotifyItem.NotifyType type, final NotifyItem.StatusType statusType ) {

		boolean showDialog = notify.isShowDialogOnNewItem( type, statusType );
		boolean playSound	= notify.isPlaySoundOnNewItem( type, statusType );
		boolean launchProgram = notify.isLaunchProgramOnNewItem( type, statusType );
		String soundFilePath	= notify.getSoundForNewItem( type, statusType );
		String programFilePath = notify.getLaunchProgramForNewItem( type, statusType );

		return new SettingsPanelModel( showDialog, playSound, launchProgram, soundFilePath, programFilePath );
	}

	/**
	 * Mirror of getSettingsPanelModel, passing true to every getter. The two must stay
	 * field-for-field aligned so the current and default models are comparable.
	 */
	private SettingsPanelModel getDefaultSettingsPanelModel(
			final NotifyItem.NotifyType type, final NotifyItem.StatusType statusType ) {

		boolean showDialog = notify.isShowDialogOnNewItem( type, statusType, true);
		boolean playSound	= notify.isPlaySoundOnNewItem( type, statusType, true );
		boolean launchProgram = notify.isLaunchProgramOnNewItem( type, statusType, true );
		String soundFilePath	= notify.getSoundForNewItem( type, statusType, true );
		String programFilePath = notify.getLaunchProgramForNewItem( type, statusType, true );

		return new SettingsPanelModel( showDialog, playSound, launchProgram, soundFilePath, programFilePath );
	}

	/**
	 * This shared writer serves both paths. Its five setter calls match the five getters above,
	 * one for each SettingsPanelModel field.
	 */
	private void setSettingsPanelModel(
		final SettingsPanelModel toSet,
		final NotifyItem.NotifyType type, final NotifyItem.StatusType statusType ) {

		logger.debug("category: "+ type+ ", subCategory: "+ statusType );
		logger.debug("model to set: "+ toSet );

		notify.setShowDialogOnNewItem( type, statusType, toSet.isShowDialog() );
		notify.setPlaySoundOnNewItem( type, statusType, toSet.isPlaySound() );
		notify.setLaunchProgramOnNewItem( type, statusType, toSet.isLaunchProgram() );
		notify.setSoundForNewItem( type, statusType, toSet.getSoundFilePath() );
		notify.setLaunchProgramForNewItem( type, statusType, toSet.getProgramFilePath() );

	}

	/////////////////////////////////
	// status settings
	/////////////////////////////////
	/**
	 * @see GWNotify#isDefaultSameSettingsForAllStatus()
	 */
	public boolean isDefaultSameSettingsForAllStatus() {
		return notify.isSameSettingsForAllStatus( true );
	}

	/**
	 * @see GWNotify#isSameSettingsForAllStatus()
	 */
	public boolean isSameSettingsForAllStatus() {
		return notify.isSameSettingsForAllStatus();
	}

	/**
	 * @see GWNotify#setSameSettingsForAllStatus(boolean)
	 */
	public void setSameSettingsForAllStatus( final boolean sameSettingsForAllStatus ) {
		notify.setSameSettingsForAllStatus( sameSettingsForAllStatus );
	}

	/**
	 * @see GWNotify#getDefaultStatusSettingsPanelModel(MessageType,ReturnStatus)
	 */
	public SettingsPanelModel getDefaultStatusSettingsPanelModel(
			final MessageType messageType,
			final ReturnStatus returnStatus ) {

		// Combinations that isStatusSettingsPanelModelAllowed rejects return null instead of a
		// model, so callers must handle null. For example, MAIL_MESSEGE with any status other than
		// OPENED or DELETED gives null.
		if ( ! isStatusSettingsPanelModelAllowed( messageType, returnStatus ) ) return null;

		// Uses the status-specific type converter and converts the ReturnStatus, not a priority,
		// into the StatusType.
		NotifyItem.NotifyType type = NotifyTypeConverter.convertMessageTypeToStatusNotifyType(messageType);
		NotifyItem.StatusType statusType = NotifyTypeConverter.convertReturnStatusToStatusType(returnStatus);
		SettingsPanelModel result = getDefaultSettingsPanelModel( type, statusType );

		logger.debug("type: "+ messageType+ ", status: "+ returnStatus );
		logger.debug("default model: "+ result );

		return result;
	}

	/**
	 * @see GWNotify#getStatusSettingsPanelModel(MessageType,ReturnStatus)
	 */
	public SettingsPanelModel getStatusSettingsPanelModel(
			final MessageType messageType,
			final ReturnStatus returnStatus ) {

		// The same allowance check as the default variant, so current and default lookups are
		// accepted for exactly the same pairs.
		if ( ! isStatusSettingsPanelModelAllowed( messageType, returnStatus ) ) return null;

		NotifyItem.NotifyType type = NotifyTypeConverter.convertMessageTypeToStatusNotifyType(messageType);
		NotifyItem.StatusType statusType = NotifyTypeConverter.convertReturnStatusToStatusType(returnStatus);
		SettingsPanelModel result = getSettingsPanelModel( type, statusType );

		logger.debug("type: "+ messageType+ ", status: "+ returnStatus );
		logger.debug("model: "+ result );
		return result;
	}

	/**
	 * @see GWNotify#setStatusSettingsPanelModel(SettingsPanelModel,MessageType,ReturnStatus)
	 */
	public void setStatusSettingsPanelModel(
			final SettingsPanelModel toSet,
			final MessageType messageType,
			final ReturnStatus returnStatus ) {

		// A null model is ignored silently. No allowance check is made here, so any pair the
		// converters accept is written.
		if (toSet == null) return;

		NotifyItem.NotifyType type = NotifyTypeConverter.convertMessageTypeToStatusNotifyType(messageType);
		NotifyItem.StatusType statusType = NotifyTypeConverter.convertReturnStatusToStatusType(returnStatus);
		setSettingsPanelModel( toSet, type, statusType );
	}

	private boolean isStatusSettingsPanelModelAllowed(
			final MessageType messageType, final ReturnStatus returnStatus ) {

		boolean result;
		// OPENED and DELETED are accepted for every message type, and messageType is not examined
		// for them. For other statuses: ANY and TASK are accepted, APPOINTMENT only with ACCEPTED,
		// and MAIL_MESSEGE and NOTE never. Any other type throws. Example: APPOINTMENT with
		// ACCEPTED gives true, and APPOINTMENT with any other status outside OPENED/DELETED gives
		// false.
		if ( ReturnStatus.OPENED.equals(returnStatus) || ReturnStatus.DELETED.equals(returnStatus)) {
			result = true;
		} else {
			if ( messageType.equals( MessageType.ANY ) ) {
				result = true;
			} else if ( messageType.equals( MessageType.MAIL_MESSEGE ) ) {
				result = false;
			} else if (  messageType.equals( MessageType.APPOINTMENT ) ) {
				result = returnStatus.equals( ReturnStatus.ACCEPTED );
			} else if ( messageType.equals( MessageType.TASK ) ) {
				result = true;
			} else if ( messageType.equals( MessageType.NOTE ) ) {
				result = false;
			} else {
				// This is reached only for a message type outside the five listed, paired with a
				// status other than OPENED or DELETED.
				throw new IllegalStateException(
					"unhandled combination: "+ messageType+ ", "+ returnStatus );
			}
		}
		return result;
	}

	//////////////////////////////
	// listener
	//////////////////////////////
	/**
	 * @see GWNotify#addNotifyListener(com.novell.gw.notification.NotifyListener)
	 */
	public void addNotifyListener( final NotifyListener notifyListener ) {
		// Listeners are registered on the delegate itself, so they stop being reachable through
		// this proxy once clear() drops it.
		notify.addNotifyListener( notifyListener );
	}

	/**
	 * @see GWNotify#removeNotifyListener(com.novell.gw.notification.NotifyListener)
	 */
	public void removeNotifyListener( final NotifyListener notifyListener ) {
		notify.removeNotifyListener( notifyListener );
	}

	//////////////////
	// utility
	//////////////////
	/**
	 * @see GWNotify#getNumberOfItems(NotificationType)
	 */
	public int getNumberOfItems( final NotificationType listType ) {
		int result = 0;
		// Switching on a null listType throws NullPointerException. Each of the four handled types
		// maps to its own Notify counter, and any other constant throws IllegalStateException.
		switch ( listType ) {
		case ALARM:
			result = notify.getNumAlarms();
			break;
		case APPOINTMENT:
			result = notify.getNumAppointments();
			break;
		case MESSAGE:
			result = notify.getNumMessages();
			break;
		case RETURN_NOTIFICATION:
			result = notify.getNumReturnStatus();
			break;
		default:
			throw new IllegalStateException(
				"unexpected notification type encountered: "+ listType );
		}
		return result;
	}

	/**
	 * @see GWNotify#setNotificationsEnabled(boolean)
	 */
	public void setNotificationsEnabled( final boolean newValue ) {
		// modify the persistent option
		logger.debug(
			"state on notifications enablement is: "+ (newValue?"ON":"OFF") );
		// The order matters. The persistent option is updated first, by reading the whole options
		// object, changing one flag and writing it back. Then the delegate is switched. Finally
		// the change is broadcast, so receivers of the command see both places already updated.
		NotifierOptions notifierOptions = OptionManager.getInstance().getNotifierOptions();
		notifierOptions.setNotificationEnabled( newValue );
		OptionManager.getInstance().setNotifierOptions( notifierOptions );
		// modify the top level notification class
		notify.enableNotifications( newValue );

		// notify others
		final GlobalCommand gc = new GlobalCommand( Commands.NOTIFICATION_ENABLEMENT_CHANGED, Boolean.valueOf( newValue ) );
		GWClient.getGwClientActionList().processCommand( gc );

	}

	/**
	 * @see GWNotify#snoozeItem(NotificationItem,int)
	 */
	public void snoozeItem( final NotificationItem notificationItem, final int interval ) {
		// The native item and the interval go to Notify unchanged. No range check is made here.
		notify.snoozeItem( notificationItem.getNativeItem(), interval );
	}
}
