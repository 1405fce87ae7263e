/*
 * Runs incoming notification items one at a time. Each item may play a sound on its own thread,
 * show a dialog on the Swing event thread and launch an external program. Items enter a queue
 * through offer, and tryProcessNotification takes the next one only when there is no current
 * notification or the current one has stopped processing; otherwise it may cut the current sound
 * short. Completion reports come back through updatePricessingNotificationStatus, and each report
 * tries the queue again. State is guarded by this object's monitor, and after die the offer, clear
 * and status-update methods throw DeadObjectMethodAccessException.
 */
package com.novell.gw.jclient.application.notify;

import com.syreren.Application;
import com.syreren.event.DeadObjectMethodAccessException;
import com.syreren.event.ICanDie;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.IconedDialog;
import com.novell.gw.jclient.application.notify.dialogs.NotificationDialog;
import com.novell.gw.jclient.application.resources.SoundResources;
import com.novell.gw.jclient.bl.om.items.NotificationItem;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class NotificationProcessor implements ICanDie {
	private static Logger logger = Logger.getLogger(NotificationProcessor.class);

	private boolean alive = true;
	/**
	 * Unbounded, so offer always succeeds; holds the items waiting behind the current one.
	 */
	private final Queue<NotificationItem> queue = new LinkedBlockingQueue<NotificationItem>();
	/**
	 * The notification currently being handled; null before the first item and after die.
	 */
	private ProcessingNotification processingNotification = null;
	private AudioPlayerHandler audioPlayerHandler;


	NotificationProcessor() {}

	/**
	 * Enqueues the item and starts it at once when nothing else is in progress.
	 */
	synchronized void offer(NotificationItem item) {
		if (isDead())
			throw new DeadObjectMethodAccessException();

		boolean offered = queue.offer(item);
		assert offered : "failed to offer " + item;

		logger.debug("added item: " + item + " (queue size: " + queue.size() + ')');
		tryProcessNotification();
	}

	/**
	 * Reports come from the sound thread, from NotifyController when a dialog closes, and after a
	 * program launch. A null dialogClosedByUser means no dialog change, and soundPlayed is acted
	 * on only when true. Example: the user closes the dialog while its sound plays, so the sound
	 * is stopped and the method returns; the later soundPlayed report clears the sound flag and
	 * then moves on to the queue.
	 */
	synchronized void updatePricessingNotificationStatus(NotificationItem processedItem, Boolean dialogClosedByUser, Boolean soundPlayed) {
		if (isDead())
			throw new DeadObjectMethodAccessException();

		assert processingNotification != null;
		assert processingNotification.getItem() == processedItem;

		logger.debug("updating status, dialogClosedByUser: " + dialogClosedByUser + ", soundPlayed: " + soundPlayed);

		if (soundPlayed == Boolean.TRUE)
			processingNotification.setSoundPlaying(false);

		if (dialogClosedByUser != null) {
			processingNotification.setDialogStatus(dialogClosedByUser ? ProcessingNotification.DialogStatus.CLOSED_BY_USER : ProcessingNotification.DialogStatus.CLOSED_BY_TIMEOUT);

			if (dialogClosedByUser && processingNotification.isSoundPlaying()) {
				audioPlayerHandler.terminate();	// this will result in next call of updatePricessingNotificationStatus() with soundPlayed == true
				return;
			}
		}

		// A timeout close, or a close with no sound left, goes straight to the next queued item.
		tryProcessNotification();
	}

	synchronized void clear() {
		if (isDead())
			throw new DeadObjectMethodAccessException();

		queue.clear();
		logger.debug("queue cleared");
	}

	/**
	 * Clears the queue, stops any sound and drops the current notification before marking this
	 * object dead, so the sound thread's final callback is skipped; a second call throws.
	 */
	@Override
	public synchronized void die() {
		if (isDead())
			throw new DeadObjectMethodAccessException();

		logger.debug("disposing...");

		queue.clear();
		if (audioPlayerHandler != null)
			audioPlayerHandler.terminate();
		processingNotification = null;

		alive = false;

		logger.debug("... disposed");
	}

	@Override
	public boolean isDead() {
		return !alive;
	}

	/**
	 * Polls only when the current notification is absent or no longer processing; otherwise it may
	 * only end the current sound.
	 */
	private void tryProcessNotification() {
		if (!alive)
			return;

		synchronized(this) {
			logger.debug("this.processingNotification: " + processingNotification + " (queue size: " + queue.size() + ')');

			if (queue.isEmpty())
				return;

			if (processingNotification == null || !processingNotification.isProcessing()) {
				logger.debug("polling next notification");

				NotificationItem item = queue.poll();

				try {
					processingNotification = new ProcessingNotification(item);
					processNotification();
				}
				catch(Exception e) {
					logger.error("failed to process notification: " + item);
					logger.debug(e, e);
					// Each failed item has already been removed by poll, so the recursion walks
					// down the queue and stops once it is empty or an item starts.
					tryProcessNotification();
				}
			}
			else if (processingNotification.isEligible()) {
				//
				//	notification is eligible for termination -> terminate, new notification will be processed
				//	after successful termination
				//
				logger.debug("terminating sound");

				// current notification is processed (some aspects as sound) -> terminate it
				assert audioPlayerHandler != null;
				// Ending the sound makes the sound thread report back, and that report starts the
				// next item.
				audioPlayerHandler.terminate();
			}
		}
	}

	private synchronized void processNotification() {
		assert processingNotification != null;

		logger.debug("processing... ");

		if (processingNotification.isSoundPlaying()) {
			audioPlayerHandler = new AudioPlayerHandler(processingNotification.getSoundFilePath(), processingNotification.getItem());
			audioPlayerHandler.start();
		}
		if (processingNotification.getDialogStatus() == ProcessingNotification.DialogStatus.SHOWING) {
			// the dialog is shown on the EDT
			final NotificationItem dialogItem = processingNotification.getItem();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// The item is captured when this is queued, not read when the EDT runs
					// this.
					showNotificationDialog(dialogItem);
				}
			});
		}
		if (processingNotification.isProgramLaunching()) {
			Utils.callExternal(processingNotification.getProgramFilePath());

			processingNotification.setProgramLaunching(false);
			// A program launch needs no later callback, so its status is reported right away; the
			// monitor is re-entrant, so this nested call on the same thread does not block.
			updatePricessingNotificationStatus(processingNotification.getItem(), null, null);
		}

		logger.debug("... processed");
	}

	/**
	 * Runs on the event thread. A parent frame is chosen only on Java 1.x with a minor version
	 * below 6; on later versions the dialog gets a null parent.
	 */
	private void showNotificationDialog(NotificationItem item) {
		assert item != null;

		JFrame frame = null;
		if (OS.getJavaVersionMajor() == 1 && OS.getJavaVersionMinor() < 6) {
			NotifyActionList notifyActionList = GWClient.getNotifyController().getNotifyActionList();
			// The parent is picked in this order: a frame from IconedDialog on macOS with build 19
			// or later while the client runs, else the Notify view, else the first application
			// frame.
			if (OS.getjavaVersionBuild() >= 19 && OS.isMacOS() && GWClient.isGwClientRunning()) {
				frame = IconedDialog.findFrameToBecomeParent();
			}
			else if (notifyActionList != null) {
				// the Notify view becomes the parent of the dialog
				frame = (JFrame)notifyActionList.getMVCView();
			}
			else
				frame = (JFrame)Application.getAllFrames().get(0);
		}
		NotificationDialog nd = new NotificationDialog(frame, GWClient.getNotifyController(), item);
		nd.showMe();
	}



	private class AudioPlayerHandler extends Thread {
		private String pathToSound;
		private NotificationItem item;
		private AudioPlayer audioPlayer;

		private AudioPlayerHandler(String pathToSound, NotificationItem item) {
			super("NotificationProcessor.AudioplayerStarter");

			this.pathToSound = pathToSound;
			this.item = item;
		}

		public void run() {
			try {
				logger.debug("will try to play sound...");

				if (pathToSound != null && pathToSound.length() > 0) {
					audioPlayer = new AudioPlayer();
					
					// "<BEEP>" selects the bundled default sound instead of a file path.
					if ("<BEEP>".equals(pathToSound))
						audioPlayer.init(SoundResources.getAudioStream("sounds/notify_default.wav"), item);
					else
						audioPlayer.init(pathToSound, item);
					if (audioPlayer.isReady()) {
						audioPlayer.play();
					}

					logger.debug("... sound played");
				}
				else
					logger.warn("... incorrect sound: " + pathToSound);
			}
			finally {
				// Reports the sound as done even after an empty path, a player that is not ready,
				// or an exception, so the queue keeps moving; skipped once the processor is dead.
				if (!isDead())
					updatePricessingNotificationStatus(item, null, true);
			}
		}

		/**
		 * Has no effect until run has created a player, for example when the sound path was empty.
		 */
		void terminate() {
			if (audioPlayer != null)
				audioPlayer.terminate();
		}
	}

}
