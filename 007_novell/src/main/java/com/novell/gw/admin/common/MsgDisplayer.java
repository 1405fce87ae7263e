package com.novell.gw.admin.common;

import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * This is the message displayer.  Everything for the sake efficiency should be called with
 * static methods.  
 * <pre>
 * public void sample ()
 * {
 *   ...
 *   MsgDisplayer.showErr (this, "Whoa.  Could not connect to server", false);
 *   ...
 * }
 * </pre>
 * To use other types of standard dialogs, call the other {@code static} methods.
 *
 * @see	javax.swing.JOptionPane
 */
public class MsgDisplayer {
	/**
	 * Result value - represents {@code NO}.
	 */
	public static final int NO = 0;
	/**
	 * Result value - represents {@code YES}.
	 */
	public static final int YES = 1;
	/**
	 * Result value - represents {@code CANCEL}.
	 */
	public static final int CANCEL = 2;
	/**
	 * Type of dialog - represents {@code ERROR}.
	 */
	public static final int ERROR_DLG = 10;
	/**
	 * Type of dialog - represents {@code INFO}.
	 */
	public static final int INFO_DLG = 11;
	/**
	 * Type of dialog - represents {@code YES_NO}.
	 */
	public static final int YES_NO_DLG = 12;
	/**
	 * Type of dialog - represents {@code YES_NO_CANCEL}.
	 */
	public static final int YES_NO_CANCEL_DLG = 13;
        
    /**
     * Stays null until initErrorHandler or setDefaultTitle runs. Every overload without a title
     * argument passes this value.
     */
    private static String defaultTitle = null;
    
    /**
     * Initialize the default Exception handler.  Registers interpreters and sets default
     * dialog box title.  Call this method before calling {@link #handleException(Frame,Exception,String) handleException}.
     * @param productName The product name, used as the default title.
     */
    public static void initErrorHandler(String productName) {
        defaultTitle = productName;
		// register all interpreters
        ErrorHandler.addErrorInterpreter(new NamingExceptionInterpreter());
        ErrorHandler.addErrorInterpreter(new ApplicationExceptionInterpreter());
        ErrorHandler.addErrorInterpreter(new IOExceptionInterpreter());
    }

    /**
     * Return the default title for all message boxes.
     * @return The title for all message boxes.
     */
	public static String getDefaultTitle()
    {
	    return defaultTitle;
    }
    /**
     * Sets the default title for all message boxes.  The initial value is set by
     * {@link #initErrorHandler(String) initErrorHandler(String)}.
     * @param newTitle The new title for all message boxes.
     */
    public static void setDefaultTitle(String newTitle)
    {
    	defaultTitle = newTitle;
    }
    // Shows a dialog of the given type, either as an NMsgBox or as a JOptionPane,
	// and returns the user's choice as YES, NO or CANCEL.
	// Unknown dialog types are shown as error dialogs.
	private static int show(int dlgType, Component parent, String title, String message, boolean isNative)
	{
		// Starts at 0, which equals NO, so error and info dialogs always return NO.
		int res = 0;
		
		// A null title falls back to the default title, which may itself be null.
		if (title == null)
			title = defaultTitle;

		if (isNative) // try NMsgBox style
		{
			NMsgBox msgBox=null;
			switch (dlgType) {
				// The default branch serves ERROR_DLG and any unknown type, and it is the only
				// branch that beeps.
				default:
					// code is as follow: 5 is yes, no and cancel
					// 3 is error
					msgBox = new NMsgBox(parent, title, message, 3);
					msgBox.getToolkit().beep();
					msgBox.setVisible(true);
					break;
				case INFO_DLG:
					// info box
					msgBox = new NMsgBox(parent, title, message, 1);
					msgBox.setVisible(true);
					break;
				case YES_NO_DLG:
					// yes/no
					msgBox = new NMsgBox(parent, title, message, 0);
					msgBox.setVisible(true);
					// Any pressed-button value other than 8 is reported as NO.
					if (msgBox.getPressedButton() == 8)
						res = YES;
					else
						res = NO;
					break;
				case YES_NO_CANCEL_DLG:
					// yes/no/cancel
					msgBox = new NMsgBox(parent, title, message, 5);
					msgBox.setVisible(true);
					// A value matching none of these cases leaves res at 0, which is NO.
					switch (msgBox.getPressedButton()) {
						case 2:
							res = CANCEL;
							break;
						case 8:
							res = YES;
							break;
						case 16:
							res = NO;
							break;
					}
					break;
			}
		} else {	// plain java look
			switch (dlgType) {
				default:
					// A throwaway button only supplies the toolkit for the beep. Error dialogs
					// here use the warning icon, not the error icon.
					new JButton().getToolkit().beep();
					JOptionPane.showMessageDialog(parent, message, title,
							JOptionPane.WARNING_MESSAGE);
					break;
				case INFO_DLG:
					JOptionPane.showMessageDialog(parent, message, title,
							JOptionPane.INFORMATION_MESSAGE);
					break;
				case YES_NO_DLG:
					res = JOptionPane.showConfirmDialog(parent, message, title,
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
					// Anything but YES_OPTION, including CLOSED_OPTION when the window is closed,
					// maps to NO.
					if (res == JOptionPane.YES_OPTION)
						res = YES;
					else res = NO;
					break;
				case YES_NO_CANCEL_DLG:
					res = JOptionPane.showConfirmDialog(parent, message, title,
							JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
					switch (res) {
						case JOptionPane.YES_OPTION:
							res = YES;
							break;
						case JOptionPane.CANCEL_OPTION:
							res = CANCEL;
							break;
						case JOptionPane.NO_OPTION:
							res = NO;
							break;
						// CLOSED_OPTION lands here, so closing the window counts as NO rather than
						// CANCEL.
						default:
							res = NO;
							break;
					}
					break;
			}
		}
		return res;
    }

	/**
	 * Displays an error message.
	 * @param parent The parent dialog (NMsgBox need a parent frame).
	 * @param message The error message text.
	 * @param isNative Set to <b>true</b> to display a native-looking dialog box
	 */
	static public void showErr(Component parent, String message, boolean isNative) {
		showErr(parent, defaultTitle, message, isNative);
	}

	static public void showErr(Component parent, String title, String message, boolean isNative) {
		show(ERROR_DLG, parent, title, message, isNative);
	}

	public static void showInfo(Component parent, String message, boolean isNative) {
		showInfo(parent, defaultTitle, message, isNative);
	}

	public static void showInfo(Component parent, String title, String message, boolean isNative) {
		show(INFO_DLG, parent, title, message, isNative);
	}

	/**
	 * Displays a confirmation dialog (Yes, No).
	 *
	 * @return 	The user's selection.  Can be one of {@code YES} or {@code NO}.
	 * @param parent The parent dialog (NMsgBox need a parent frame).
	 * @param message The dialog text.
	 * @param isNative Set to <b>true</b> to display a native-looking dialog box
	 */
	static public int showYesNo(Component parent, String message, boolean isNative)
	{
		return showYesNo (parent, defaultTitle, message, isNative);
	}

	static public int showYesNo(Component parent, String title, String message, boolean isNative)
	{
		return show(YES_NO_DLG, parent, title, message, isNative);
	}

	/**
	 * Displays a confirmation dialog (Yes, No, Cancel).
	 *
	 * @return 	The user's selection.  Can be one of YES, NO, or CANCEL.
	 * @param parent The parent dialog (NMsgBox need a parent frame).
	 * @param message The dialog text.
	 * @param isNative Set to <b>true</b> to display a native-looking dialog box
	 */
	static public int showYesNoCancel(Component parent, String message, boolean isNative) {
		return showYesNoCancel(parent, defaultTitle, message, isNative);
	}

	static public int showYesNoCancel(Component parent, String title, String message,
			boolean isNative) {
		return show(YES_NO_CANCEL_DLG, parent, title, message, isNative);
	}

	/**
	 * Opens up an error dialog and text describing the exception as appropriate.
	 * @param parent Parent frame.
	 * @param exception The exception thrown.
	 * @param prefaceMessage Text shown before the description of the exception.
	 */
	static public void handleException (Frame parent, Exception exception, String prefaceMessage)
	{
		// The dialog header is swapped only for this call and put back afterwards, so other users
		// of ErrorHandler keep their own header.
		String oldHeader = ErrorHandler.getDialogHeader();
		
		ErrorHandler.setDialogHeader(defaultTitle);
		ErrorHandler.handleError(parent, exception, prefaceMessage, null);
		ErrorHandler.setDialogHeader(oldHeader);
	}
}
