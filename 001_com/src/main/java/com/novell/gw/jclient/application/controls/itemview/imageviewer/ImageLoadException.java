package com.novell.gw.jclient.application.controls.itemview.imageviewer;

/**
 * Unable to load an image exception.
 */
public class ImageLoadException extends Exception {
	/**
	 * The message is built by ImageReader.readImage from the file name and the cause's message.
	 */
	public ImageLoadException(String message) {
		super(message);
	}
}
