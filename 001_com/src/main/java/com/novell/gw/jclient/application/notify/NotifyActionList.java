/*
 * Controls the Notify view, which is either a system tray icon or a plain frame, and keeps that
 * view in step with application events. Listeners registered in initListeners react to the
 * notification count, to the client starting and closing, to tray-visibility changes and to Notify
 * exiting. The count drives the tray image and tooltip. Client state and the show-in-tray option
 * decide whether the view is shown. viewVisible records the last successful show or hide, so
 * repeated requests do nothing.
 */
package com.novell.gw.jclient.application.notify;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.notify.actions.ActionAboutNotify;
import com.novell.gw.jclient.application.notify.actions.ActionDisplayNotificationList;
import com.novell.gw.jclient.application.notify.actions.ActionDisplayNotifyHelp;
import com.novell.gw.jclient.application.notify.actions.ActionDisplayNotifyOptions;
import com.novell.gw.jclient.application.notify.actions.ActionEnableNotifications;
import com.novell.gw.jclient.application.notify.actions.ActionExitNotify;
import com.novell.gw.jclient.application.notify.actions.ActionReadMail;
import com.novell.gw.jclient.application.notify.actions.ActionShowInTray;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class NotifyActionList extends ActionList {
	private static Logger logger = Logger.getLogger(NotifyActionList.class);

	private static BufferedImage GW_DOCK_ICON;

	/**
	 * True only when the view is a NotifyTrayIcon; otherwise the view is cast to JFrame wherever
	 * it is shown, hidden or disposed.
	 */
	private boolean systemTrayUsed = false;

	// exclusively modified by notification changes
	private boolean notificationsPresent = false;

	// exclusively modified by visibility changes
	private boolean viewVisible = false;


	public NotifyActionList(MVCView mvcView, MVCController controller) {
		super(mvcView, controller);

		if (mvcView instanceof NotifyTrayIcon)
			systemTrayUsed = true;

		logger.debug("level: " + getLevel());
		logger.debug("MVCView: " + (mvcView == null ? null : mvcView.getClass().getName()));

		createActions();
	}

	/**
	 * Registers the actions offered by the Notify view, each bound to this list.
	 */
	private void createActions() {
		addAction(new ActionAboutNotify(this));
		addAction(new ActionDisplayNotificationList(this));
		addAction(new ActionDisplayNotifyHelp(this));
		addAction(new ActionDisplayNotifyOptions(this));
		addAction(new ActionExitNotify(this));
		addAction(new ActionReadMail(this));
		addAction(new ActionShowInTray(this));
		addAction(new ActionEnableNotifications(this));
	}

	/**
	 * Touches the tray only when the count crosses zero. Example: going from 0 to 3 turns
	 * notificationsPresent on and sets the notifications-present image and tooltip; 3 to 5 changes
	 * nothing; 5 to 0 switches back to the absent image. Without a tray, only the flag changes.
	 */
	private void handle_NUMBER_OF_NOTIFICATIONS_CHANGED(int number) {
		boolean old = notificationsPresent;

		notificationsPresent = (number > 0);

		if (systemTrayUsed && notificationsPresent != old) {
			logger.debug("updating tray, notificationsPresent: " + notificationsPresent);

			// update image and tooltip
			NotifyTrayIcon notifyTrayIcon = (NotifyTrayIcon)getMVCView();

			if (notificationsPresent) {
				notifyTrayIcon.setImage(ImageResources.TRAY_NOTIFICATIONS_PRESENT.getImage());
				notifyTrayIcon.setToolTip(StringResources.YOU_HAVE_NOTIFICATIONS);
			}
			else {
				notifyTrayIcon.setImage(ImageResources.TRAY_NOTIFICATIONS_ABSENT.getImage());
				notifyTrayIcon.setToolTip(StringResources.NO_NOTIFICATIONS);
			}
		}
	}

	/**
	 * Without a tray there is no popup menu, so this does nothing then.
	 */
	private void updateTrayIconPopupMenu(boolean clientStarted) {
		if (systemTrayUsed)
			((NotifyTrayIcon)getMVCView()).updatePopupMenu(clientStarted);
	}

	/**
	 * With a tray, the view is hidden only when the client runs and the show-in-tray option is
	 * off; without a tray, a running client always hides the frame. Example: tray in use, client
	 * running, option on, so the icon stays shown.
	 */
	protected void updateViewVisibility() {
		if (systemTrayUsed) {
			boolean showInTray = OptionManager.getInstance().getNotifierOptions().isShowInTray();
			if (GWClient.isGwClientRunning() && !showInTray)
				hideView();
			else
				showView();
		}
		else {
			if (GWClient.isGwClientRunning())
				hideView();
			else
				showView();
		}
	}

	private void showView() {
		if (viewVisible)
			return;

		if (systemTrayUsed) {
			try {
				((NotifyTrayIcon)getMVCView()).addToSystemTray();
				// Set only after the icon is added, so a failed add leaves the view marked hidden
				// and a later call tries again.
				viewVisible = true;
			} catch (AWTException e) {
				logger.error(e);
				logger.debug(e, e);
			}
		}
		else {
			((JFrame)getMVCView()).setVisible(true);
			viewVisible = true;
		}
	}

	private void hideView() {
		if (!viewVisible)
			return;

		if (systemTrayUsed) {
			try {
				((NotifyTrayIcon)getMVCView()).removeFromSystemTray();
				// Stays true after a failed removal, so a later hide retries.
				viewVisible = false;
			} catch (AWTException e) {
				logger.error(e);
				logger.debug(e, e);
			}
		}
		else {
			((JFrame)getMVCView()).setVisible(false);
			viewVisible = false;
		}
	}

	/**
	 * Unlike hideView, this ignores viewVisible and always removes or disposes the view. It then
	 * posts a count of zero, which goes through the count listener and clears
	 * notificationsPresent.
	 */
	private void disposeView() {
		if (systemTrayUsed) {
			try {
				((NotifyTrayIcon)getMVCView()).removeFromSystemTray();
			} catch (AWTException e) {
				logger.error(e);
				logger.debug(e, e);
			}
		}
		else
			((JFrame)getMVCView()).dispose();

		// reset the number of notifications to 0
		processCommand(new GlobalCommand(Commands.NUMBER_OF_NOTIFICATIONS_CHANGED, Integer.valueOf(0)));
	}

	/**
	 * Registers five listeners on this controller's level, one for each command handled below.
	 */
	protected void initListeners() {
		super.initListeners();

		Level level = getLevel();
		EXIT_NOTIFY_Listener exitNotifyListener = new EXIT_NOTIFY_Listener();
		addListenerDescriptor(
				new AppEventListenerDescriptor(level, Commands.EXITING_NOTIFY, exitNotifyListener));

		NUMBER_OF_NOTIFICATIONS_CHANGED_Listener numberOfNotificationsChangedListener = new NUMBER_OF_NOTIFICATIONS_CHANGED_Listener();
		addListenerDescriptor(
				new AppEventListenerDescriptor(level, Commands.NUMBER_OF_NOTIFICATIONS_CHANGED, numberOfNotificationsChangedListener));

		CLIENT_CLOSED_Listener clientClosedListener = new CLIENT_CLOSED_Listener();
		addListenerDescriptor(
				new AppEventListenerDescriptor(level, Commands.CLIENT_CLOSED, clientClosedListener));

		CLIENT_STARTED_Listener clientStartedListener = new CLIENT_STARTED_Listener();
		addListenerDescriptor(
				new AppEventListenerDescriptor(level, Commands.CLIENT_STARTED, clientStartedListener));

		NOTIFY_TRAY_ICON_VISIBILITY_CHANGED_Listener notifyTrayIconVisibilityChanged = new NOTIFY_TRAY_ICON_VISIBILITY_CHANGED_Listener();
		addListenerDescriptor(
				new AppEventListenerDescriptor(level, Commands.NOTIFY_TRAY_ICON_VISIBILITY_CHANGED, notifyTrayIconVisibilityChanged));
	}

	/**
	 * Returns the view when it is an AWT component, and null otherwise.
	 */
	@Override
	public Component getOwnerComponent() {
		MVCView view = getMVCView();

		if (view instanceof Component)
			return (Component)view;
		else
			return null;
	}

	private class EXIT_NOTIFY_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			disposeView();
		}
	}

	private class NUMBER_OF_NOTIFICATIONS_CHANGED_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			// Expects the event data to be an Integer count, as posted by NotifyController and
			// disposeView; a null would fail when unboxed.
			Integer data = (Integer)event.getData();

			handle_NUMBER_OF_NOTIFICATIONS_CHANGED(data);
		}
	}

	private class CLIENT_CLOSED_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			// Visibility is recomputed first, then the tray menu is told the client is no longer
			// running.
			updateViewVisibility();
			updateTrayIconPopupMenu(false);
		}
	}

	private class CLIENT_STARTED_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			updateViewVisibility();
			// Same as the client-closed case, with the popup menu switched to its client-running
			// form.
			updateTrayIconPopupMenu(true);
		}
	}

	private class NOTIFY_TRAY_ICON_VISIBILITY_CHANGED_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			// Only visibility depends on the tray option, so the popup menu is left alone.
			updateViewVisibility();
		}
	}
}
