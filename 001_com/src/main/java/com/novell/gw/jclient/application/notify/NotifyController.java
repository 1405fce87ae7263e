/*
 * Ties the Notify feature together. It receives engine notification events, hands new items to a
 * NotificationProcessor and publishes the notification count as a global command. At construction
 * it builds a tray icon, or a substitute frame when the tray cannot be used, then sets the view's
 * visibility, subscribes to GWNotify and posts the current count. Dialog-close reports go on to
 * the processor. On exit the subscription is removed before the processor is killed and the
 * GWNotify instance is cleared.
 */
package com.novell.gw.jclient.application.notify;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.ControllerManager;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWNotify;
import com.novell.gw.jclient.bl.om.items.NotificationItem;
import com.novell.gw.notification.NotifyEvent;
import com.novell.gw.notification.NotifyListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class NotifyController extends MVCController implements NotifyListener {
	private static Logger logger = Logger.getLogger(NotifyController.class);

	private NotificationProcessor notificationProcessor;

	/**
	 * Constructs a NotifyController.
	 *
	 * @param level     The main level of the application
	 */
	public NotifyController(Level level) {
		super(level);
		logger.debug("level: " + getLevel());

		// Created before subscribing to GWNotify, since incoming events are handed straight to it.
		notificationProcessor = new NotificationProcessor();

		buildUI();

		// Null when no child level holds a NotifyActionList, in which case visibility is not set
		// here.
		NotifyActionList actionList = getNotifyActionList();
		if (actionList != null)
			actionList.updateViewVisibility();

		logger.debug("adding NotifyListener: " + this);
		GWNotify.getInstance().addNotifyListener(this);

		// Posts the current count so the view starts in the right state before any list-change
		// event arrives.
		int itemCount = GWNotify.getInstance().getNotificationItems().size();
		processCommand(new GlobalCommand(Commands.NUMBER_OF_NOTIFICATIONS_CHANGED, Integer.valueOf(itemCount)));
	}

	/**
	 * A tray icon needs two checks to pass: OS.isTrayIconSupported, then
	 * java.awt.SystemTray.isSupported called by reflection. If building the icon then fails, a
	 * FakeSystemTrayFrame is used instead.
	 */
	private void buildUI() {

		logger.debug("Checking support for System Tray...");

		boolean newJVM = OS.isTrayIconSupported();

		if (logger.isDebugEnabled()) {
			logger.debug("Tray icon is "
					+ (newJVM ? "" : "NOT ")
					+ "supported for: java vendor ("
					+ OS.getJavaVendor()
					+ ") / version ("
					+ System.getProperty("java.version")
					+ ")");
		}

		if (newJVM) {
			try {
				// Reset before the reflective call so that any caught exception leaves the tray
				// marked unsupported.
				newJVM = false;

				Class trayClass = Class.forName("java.awt.SystemTray");
				Method method = trayClass.getMethod("isSupported", (Class[])null);
				newJVM = ((Boolean)method.invoke(null));

			} catch (ClassNotFoundException e) {
				logger.error(e);
				logger.debug(e, e);
			} catch (IllegalAccessException e) {
				logger.error(e);
				logger.debug(e, e);
			} catch (InvocationTargetException e) {
				logger.error(e);
				logger.debug(e, e);
			} catch (NoSuchMethodException e) {
				logger.error(e);
				logger.debug(e, e);
			}
		}

		logger.debug("System Tray is " + (newJVM ? "IS" : "IS NOT") + " supported");

		if (newJVM) {
			// systemTray is supported
			newJVM = buildTrayIcon();
			logger.debug("building tray icon " + (newJVM ? "succeeded" : "failed"));
		}
		if (!newJVM) {
			// systemTray is NOT supported
			logger.warn("Substituting tray icon with frame");
			new FakeSystemTrayFrame(this).pack();
		}
	}

	/**
	 * Returns false if constructing the tray icon throws, which sends buildUI to the frame
	 * fallback.
	 */
	private boolean buildTrayIcon() {
		logger.debug("Trying to build Tray icon...");

		boolean rv = false;
		try {
			new com.novell.gw.jclient.application.notify.NotifyTrayIcon(this);
			rv = true;
		} catch (Exception e) {
			logger.error(e);
			logger.debug(e, e);
		}

		return rv;
	}

	/**
	 * Adds only the exit listener; the view-related commands are handled by NotifyActionList.
	 */
	protected void initListeners() {
		super.initListeners();

		Level level = getLevel();
		EXIT_NOTIFY_Listener exitNotifyListener = new EXIT_NOTIFY_Listener();
		addListenerDescriptor(
				new AppEventListenerDescriptor(level, Commands.EXITING_NOTIFY, exitNotifyListener));
	}

	public String getUserGuid() {
		return EngineCommandManager.getUserGuid();
	}

	/**
	 * Types 0 and 1 queue a new item for display, type 2 republishes the item count, and other
	 * types are ignored.
	 */
	public void notification(NotifyEvent e) {
		if (logger.isDebugEnabled()) {
			String eventType;
			switch (e.getType()) {
			case 0: eventType = "NEW_ALARM"; break;
			case 1: eventType = "NEW_ITEM"; break;
			case 2: eventType = "LIST_CHANGED"; break;
			default:
				eventType = "UNKNOWN(" + e.getType() + ")"; break;
			}
		}

		// new alarm or new item
		if (e.getType() == 0 || e.getType() == 1) {
			NotificationItem item = new NotificationItem(e.getNotifyItem());
			// A notification arriving after die is dropped, because offer would throw then.
			if (notificationProcessor.isDead()) {
				logger.debug("notificationProcessor is dead");
				return;
			}
			notificationProcessor.offer(item);
		}

		// list changed
		if (e.getType() == 2) {
			int itemCount = GWNotify.getInstance().getNotificationItems().size();
			processCommand(new GlobalCommand(Commands.NUMBER_OF_NOTIFICATIONS_CHANGED, Integer.valueOf(itemCount)));
		}
	}

	/**
	 * Scans this level's children and returns the first whose controller is a NotifyActionList, or
	 * null with a warning.
	 */
	public NotifyActionList getNotifyActionList() {
		for (Object aChildren : getLevel().getChildren()) {
			Level lv = (Level)aChildren;
			MVCController mvcController = ControllerManager.getInstance().get(lv);
			if (mvcController instanceof NotifyActionList) {
				return (NotifyActionList)mvcController;
			}
		}
		logger.warn("Child NotifyActionList was not found!");
		return null;
	}

	/**
	 * Discards only queued items that have not started; the notification in progress is left as it
	 * is.
	 */
	public void closeAllNotificationDialogs() {
		notificationProcessor.clear();
	}

	/**
	 * The processor treats dismissedByUser true as a user close and false as a timeout.
	 */
	public void notificationDialogClosed(NotificationItem item, boolean dismissedByUser) {
		logger.debug("dialog closed, byUser: " + dismissedByUser);

		if (notificationProcessor.isDead()) {
			logger.debug("notificationProcessor is dead");
			return;
		}

		notificationProcessor.updatePricessingNotificationStatus(item, dismissedByUser, null);
	}

	private class EXIT_NOTIFY_Listener extends AppEventListener {
		public void handle(AppEvent event){
			logger.debug("Exit notify in notify controller (" + (SwingUtilities.isEventDispatchThread() ? "" : "not ") + "EDT)");

			logger.debug("removing NotifyListener: " + NotifyController.this);
			// Removing the listener before die keeps new events away from the dead processor; the
			// GWNotify instance is cleared last.
			GWNotify.getInstance().removeNotifyListener(NotifyController.this);

			notificationProcessor.die();

			GWNotify.getInstance().clearInstance();
		}
	}
}
