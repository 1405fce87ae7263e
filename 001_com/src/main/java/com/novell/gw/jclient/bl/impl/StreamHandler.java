package com.novell.gw.jclient.bl.impl;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

/**
 * The purpose of this class is to handle buffered copying from an input stream
 * to an output stream as well hold and handle any processing that needs to happen
 * during the copy.
 * 
 * New listeners must be added in order for progress to be processed.
 */
public class StreamHandler {

	private static Logger logger = Logger.getLogger(StreamHandler.class);

	/** tracks the size of the content copied over */
	private CopyObservable copyObservable;
	
	/** tells whether or not to notify listeners on copy progress */
	private boolean useNotification;

	/** buffer size used to copy */
	private static final int BUFFER_SIZE = 0x400;
	
	/** holds one instance per thread */
	private static StreamHandlerLocal streamHandlerLocal = new StreamHandlerLocal();

	/** private constructor so none else can create this class */
	private StreamHandler(boolean useNotification) {
		this.useNotification = useNotification;
		copyObservable = new CopyObservable();
	}

	/** set the flag to indicate whether to use notification */
	private void setUseNotification(boolean useNotification){
		this.useNotification = useNotification;
	}
	
	/**
	 * This method returns the instance for this
	 * class for the current thread, but the
	 * notification mechanism will not be used
	 * with this instance
	 */
	public static synchronized StreamHandler getInstance(){
		// This is the same per-thread instance as getInstance(boolean), with notification switched
		// off for it.
		return getInstance(false);
	}
	
	/**
	 * This method returns the instance for this
	 * class for the current thread; the notification
	 * mechanism is used with this instance if
	 * useNotification is true
	 */
	public static synchronized StreamHandler getInstance(final boolean useNotification){
		// Every call overwrites the flag on the one instance for this thread, so the most recent
		// call on a thread decides it. Listeners added earlier on that thread remain attached.
		return streamHandlerLocal.get(useNotification);
	}
	
	/**
	 * This method allows for buffered copy and
	 * closes both streams when the copy is done
	 * 
	 * @param in source
	 * @param out destination
	 * @throws IOException
	 */
	public synchronized void copyStream(InputStream in, OutputStream out) throws IOException {
		if (in == null || out == null) {
			throw new NullPointerException("Streams cann't be null.");
		}

		BufferedInputStream bis = new BufferedInputStream(in);

		int readLength = 0;
		byte buffer[] = new byte[BUFFER_SIZE];
		// The loop ends when read returns -1 at end of stream. Each pass writes and reports at
		// most 1024 bytes, the buffer size.
		try {
			while ((readLength = bis.read(buffer)) > 0) {
				// write to the destination
				out.write(buffer, 0, readLength);
				
				// update the calling class on progress
				notifyCopyProgress( readLength );
			}

			// clean up resources
			out.flush();
		} finally {
			// Both streams are closed, including the caller's, whether or not the copy succeeds.
			// If out.close throws, the input is still closed.
			try {
				out.close();
			} finally {
				bis.close();
			}
		}
	}
	
	/**
	 * This method retrieves all the stream data
	 *
	 * @param in source
	 * @return the data in a byte array
	 * @throws IOException
	 */
	public synchronized byte[] getStreamData(InputStream in) throws IOException {
		// Closing a ByteArrayOutputStream has no effect, so its bytes remain readable after
		// copyStream closes it.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
		copyStream(in, bos);
		byte[] returnValue = bos.toByteArray();
		
		if ( returnValue == null ) {
			returnValue = new byte[0];
		}
		
		return returnValue;
	}
	
	/**
	 * Listens for progress on the content incrementing...
	 */
	public static interface CopyProgressListener extends Observer {
	}

	/**
	 * Adds a listener
	 */
	public synchronized void addCopyListener(CopyProgressListener progressListener) {
		copyObservable.addObserver(progressListener);
	}

	/**
	 * Removes a listener
	 */
	public synchronized void removeCopyListener(CopyProgressListener progressListener) {
		copyObservable.deleteObserver(progressListener);
	}
	
	/**
	 * Notifies the listeners that an increase of size
	 * has taken place
	 */
	private void notifyCopyProgress(int increment) {
		// The value sent is the size of this chunk, not a running total. Listeners must sum the
		// values; a 2500-byte stream yields increments that add up to 2500.
		if( this.useNotification )
			copyObservable.notifyObservers(new Integer(increment));
	}

	/**
	 * Used to track number of bytes copied
	 */
	private static class CopyObservable extends Observable {
		/**
		 * An Integer argument binds to this overload because it is more specific than
		 * notifyObservers(Object).
		 */
		public void notifyObservers(Integer increment) {
			// Observable only delivers when its changed flag is set and clears the flag when it
			// delivers, so the flag must be set before every notification.
			this.setChanged();
			super.notifyObservers(increment);
			this.setChanged();
		}
	}

	/** 
	 * This class allows the stream handler class to
	 * be multithreaded but still have an instance
	 * per thread
	 */
	private static class StreamHandlerLocal extends ThreadLocal{
		/**
		 * Each thread's first handler starts with notification off. get(boolean) below sets the
		 * flag on every lookup.
		 */
		protected synchronized Object initialValue() {
			return new StreamHandler(false);
		}
		
		public StreamHandler get(final boolean useNotification){
			StreamHandler handler = (StreamHandler)super.get();
			handler.setUseNotification(useNotification);
			return handler;
		}
	}
}
