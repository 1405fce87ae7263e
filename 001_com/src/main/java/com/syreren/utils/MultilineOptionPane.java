/*
 * Shows a modal Abort/Retry/Ignore dialog built from several message lines and returns the chosen
 * option. showConfirmDialog makes sure the dialog runs on the Swing event dispatch thread,
 * directly or through invokeAndWait. doShowConfirmDialog joins the non-null lines into one HTML
 * message and maps closing the window to ABORT_OPTION.
 */
package com.syreren.utils;

import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * displays a modal dialog with text lines
 * 
 */
public class MultilineOptionPane {

	private static Logger logger = Logger.getLogger(MultilineOptionPane.class);

	/**
	 * closing the dialog counts as abort
	 */
	private static final int CLOSE_OPTION = JOptionPane.CLOSED_OPTION;

	/**
	 * These values equal the positions of their labels in OPTIONS, because showOptionDialog
	 * returns the index of the clicked button.
	 */
	public static final int ABORT_OPTION = 0;
	public static final int RETRY_OPTION = 1;
	public static final int IGNORE_OPTION = 2;

	private static String[] OPTIONS = { StringResources.ABORT, // by default ABORT_OPTION should be preffered
			StringResources.RETRY, // RETRY_OPTION
			StringResources.IGNORE // IGNORE_OPTION
	};

	public static int showConfirmDialog(final Component theParentComponent, final Object[] theMessageLines, final String theTitle) {
		// A one-element array lets the anonymous Runnable hand its result back, since captured
		// locals must be final.
		final int[] result = new int[1];

		if (SwingUtilities.isEventDispatchThread()) {
			result[0] = doShowConfirmDialog(theParentComponent, theMessageLines, theTitle);
		} else {
			// If the wait is interrupted or the dialog throws, the exception is only printed and
			// result[0] keeps its initial 0, which reads as ABORT_OPTION.
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						result[0] = doShowConfirmDialog(theParentComponent, theMessageLines, theTitle);
					}
				});
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		return result[0];
	}

	private static int doShowConfirmDialog(Component theParentComponent, Object[] theMessageLines, String theTitle) {

		final StringBuffer bufMessage = new StringBuffer();

		if (theMessageLines != null) {
			for (int i = 0; i < theMessageLines.length; ++i) {
				Object obj = theMessageLines[i];
				if (obj != null) {
					if (i > 0) {
						bufMessage.append("<br><br>");
					}
					bufMessage.append(obj);
				}
			}
		}

		String message = "";
		if (bufMessage.length() > 0) {
			bufMessage.insert(0, "<html>").append("</html>");
			// Line separators inside a line become <br>, because the HTML label would otherwise
			// ignore them.
			message = bufMessage.toString().replaceAll(System.getProperty("line.separator"), "<br>");
		}

		int result = JOptionPane.showOptionDialog(theParentComponent, // Component
				message, // Object
				theTitle, // String
				JOptionPane.DEFAULT_OPTION, // int
				JOptionPane.PLAIN_MESSAGE, // int
				null, // Icon
				OPTIONS, // Object[]
				OPTIONS[0]); // Object

		if (result == JOptionPane.CLOSED_OPTION) {
			result = CLOSE_OPTION;
		}

		// Closing the window counts as choosing abort.
		if (result == CLOSE_OPTION) {
			// swallow closed_option as abort option
			return ABORT_OPTION;
		} else {
			return result;
		}
	}

}
