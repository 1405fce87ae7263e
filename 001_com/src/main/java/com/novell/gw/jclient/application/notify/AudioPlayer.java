/*
 * Plays one sound file or stream for a notification item through a Java Sound SourceDataLine. A
 * public init opens the audio stream and hands it to the private init, which gets and opens a line
 * that matches the stream format and sets the ready flag. play requires ready, writes the whole
 * stream to the line on the calling thread, then starts a thread that drains the line and calls
 * stop. Stopping a running line fires a STOP event, which the listener turns into release; release
 * closes the line and the stream. terminate runs the same teardown from outside.
 */
package com.novell.gw.jclient.application.notify;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.NotificationItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class AudioPlayer {
	private static Logger logger = Logger.getLogger(AudioPlayer.class);

	private SourceDataLine sourceDataLine;
	private NotificationItem notificationItem;
	private boolean ready = false;
	AudioInputStream audioInputStream;
	
	/**
	 * On LineUnavailableException the line may be partly set up, so release runs before false is
	 * returned. Unsupported-file and IO exceptions propagate to the public callers.
	 */
	private boolean init(AudioInputStream ais, NotificationItem notificationItem) throws UnsupportedAudioFileException, IOException {
		if (notificationItem == null)
			throw new IllegalArgumentException("notificationId is null");

		this.notificationItem = notificationItem;
		this.audioInputStream = ais;
		try {
			Line line = AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, ais.getFormat()));
			sourceDataLine = (SourceDataLine) line;
			sourceDataLine.addLineListener(new StopLineListener());
			sourceDataLine.open(this.audioInputStream.getFormat());
			ready = true;
		} catch (LineUnavailableException ex) {
			logger.error(ex);
			logger.debug(ex, ex);
		}
		
		if (ready == false)
			release();
		return ready;
	}	
	
	public boolean init(InputStream is, NotificationItem notificationItem) {
		// AudioSystem.getAudioInputStream on a raw InputStream needs mark/reset support to detect
		// the format, which the buffered wrapper provides.
		BufferedInputStream bis = new BufferedInputStream(is);
		try {
			AudioInputStream ais = AudioSystem.getAudioInputStream(bis);
			return init(ais, notificationItem);
		} catch (UnsupportedAudioFileException e) {
			logger.error(e);
		} catch (IOException e) {
			logger.error(e);
		}
		
		return false;
	}
	
	/**
	 * Unlike the stream variant, this reports failures to the user in an error dialog as well as
	 * the log; an IOException with no message falls back to the unsupported-file text.
	 */
	public boolean init(String pathToSoundFile, NotificationItem notificationItem) {
		if (pathToSoundFile == null)
			throw new IllegalArgumentException("pathToSoundFile is null");

		File file = new File(pathToSoundFile);
		if (file.exists()) {
			try {
				AudioInputStream ais = AudioSystem.getAudioInputStream(file);
				return init(ais, notificationItem);
			} catch (UnsupportedAudioFileException e) {
				logger.error(e);
				JOptionPane.showMessageDialog(null, StringResources.UNSUPPORTED_AUDIO_FILE, 
						StringResources.GROUP_WISE_NOTIFY, JOptionPane.ERROR_MESSAGE);
	    	} catch (IOException e) {
				logger.error(e);
				logger.debug(e, e);
				String message = e.getMessage();
				if (Utils.isNullOrEmpty(message))
					message = StringResources.UNSUPPORTED_AUDIO_FILE;
				
				JOptionPane.showMessageDialog(null, message,
						StringResources.GROUP_WISE_NOTIFY, JOptionPane.ERROR_MESSAGE);
			}
		} else {
			logger.warn("audio file does not found: " + pathToSoundFile);
			JOptionPane.showMessageDialog(null, StringResources.formatString(StringResources.FILE_DOES_NOT_EXIST, pathToSoundFile),
						StringResources.GROUP_WISE_NOTIFY, JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}
	
	public boolean isReady() {
		return ready;
	}
	
	public boolean isPlaying() {
		return ready && sourceDataLine != null && sourceDataLine.isRunning();
	}
	
	public void play() throws IllegalStateException {
		if (!ready)
			throw new IllegalStateException("not ready to play audiofile");
		
		// The line starts before the writes, so audio plays as the buffer fills. Because write
		// blocks while the buffer is full, this loop lasts about as long as the sound.
		sourceDataLine.start();
		int bytesRead = 0;
		byte[] data = new byte[10000];
		try {
			while ((bytesRead = audioInputStream.read(data, 0, data.length)) != -1) {
				// A read can return 0 bytes before the end of the stream; only -1 ends the loop.
				if (bytesRead > 0) 
					sourceDataLine.write(data, 0, bytesRead);
			}
			// drain blocks until the queued audio has played, so it runs on its own thread and
			// play can return. The stop that follows halts the line, which fires STOP and releases
			// it.
			Thread t = new Thread() {
				public void run() {
					sourceDataLine.drain();
					AudioPlayer.this.stop();
				}
			};
			
			t.start();
		} catch (IOException e) {
			logger.error(e);
		}
	}
	
	/**
	 * If the line is running, stopping it leads to release through the STOP listener; otherwise
	 * stop is not called, so release runs directly. This throws when init did not succeed.
	 */
	public void stop() {
		if (!ready)
			throw new IllegalStateException("sourceDataLine is not initialized");

		if (sourceDataLine.isRunning() == true)
			sourceDataLine.stop();
		else
			release();
		logger.debug("stopped");
	}

	private class StopLineListener implements LineListener {
		public void update(LineEvent e) {
			if (e.getType().equals(LineEvent.Type.STOP)) {
				release();
			}
		}
	}
	
	/**
	 * The null checks cover an init that failed before the line or stream was set.
	 */
	private void release() {
		if (sourceDataLine != null) {
			sourceDataLine.close();
			logger.debug("sourceDataLine closed");
		}
		if (audioInputStream != null) {
			try {
				audioInputStream.close();
			} catch (IOException e) {
				logger.error(e);
			}
		}
		logger.debug("released");
	}
	
	/**
	 * Does nothing until an init has recorded a notification item. isPlaying includes the ready
	 * check, so stop, which throws when not ready, is only reached on an opened line.
	 */
	public void terminate() {
		if (notificationItem != null) {
			if (isPlaying()) {
				stop();
			} else {
				release();
			}
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		logger.debug("finalizing...");
	}
}
