package com.novell.gw.admin.common;

import com.novell.gw.util.Debug;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * common code interface that is used to perform error processing. the handleError method of this object
 * takes an error that has occurred, asks the installed error interpreters to describe it, and displays an
 * error dialog to the user to describe the problem as best as possible. the reportError methods display
 * errors that are not described by exceptions.
 */

public class ErrorHandler
{

	/**
	 * All handler state is static and shared by every caller. Instances of ErrorHandler carry
	 * nothing.
	 */
	protected static ErrorDialog errorDlg = new DefaultErrorDialog();

	protected static ErrorLog errorLog = null;

	/**
	 * This stays null until setDialogHeader is called, and is passed as the dialog title.
	 */
	protected static String errorHeader = null;

	/**
	 * Order matters, because buildErrorReport uses the first interpreter whose handles() accepts
	 * the exception.
	 */
	protected static Vector errorInterpreters = new Vector();

	public ErrorHandler()
	{
	}

	/** 
	 * sets the dialog that will be used to display error dialogs. the handleError method will use the
	 * default error dialog implementation if no dialog is specified here.
	 * @see DefaultErrorDialog
	 */

	public static void setErrorDialog(ErrorDialog errDlg)
	{
		// A null dialog fails the precondition in handleError and reportError when Debug.assert_
		// is on.
		errorDlg = errDlg;
	}

	/** 
	 * sets the string "title" to be used as the top title information for the dialog that is built when
	 * a request to deploy an error dialog is received.
	 */

	public static void setDialogHeader(String hdr)
	{
		errorHeader = hdr;
	}

	/** 
	 * get the title string to be used as the top title information for the dialog that is built when
	 * a request to deploy an error dialog is received.
	 */

	public static String getDialogHeader()
	{
		return errorHeader;
	}

	/** 
	 * sets the error log.
	 */

	public static void setErrorLog(ErrorLog errLog)
	{
		errorLog = errLog;
	}

	/**
	 * adds an error interpreter to the list of error interpreters the error handler knows about. the first
	 * interpreter in the list that handles a given exception is used to describe it.
	 */

	public static void addErrorInterpreter(ErrorInterpreter interp)
	{
		errorInterpreters.addElement(interp);
	}

	/**
	 * takes the given exception as input, and uses it to display a dialog on the screen (given the component
	 * to attach the dialog to).
	 *
	 * @param parent component that is used to display the dialog over.
	 * @param ex exception that was thrown by the processing
	 * @param contextMessage message that summarizes what the system was attempting to complete that is causing
	 * 					the error.
	 * @return option that the user selected to comment on the error.
	 */

	public static int handleError(Component parent, Exception ex, String contextMessage,
						String prompt, int optionType)
	{
		// The option type and prompt are wrapped into a MessageOptions.
		return handleError(parent, ex, contextMessage, 
												new MessageOptions(optionType, prompt));
	}

	public static int handleError(Component parent, Exception ex, String contextMessage, 
																		String prompt, Object[] options, 
																		Object defaultOption)
	{
		// Custom button labels, the default button and the prompt are wrapped into a
		// MessageOptions.
		return handleError(parent, ex, contextMessage, 
												new MessageOptions(options, defaultOption, prompt));
	}

	public static int handleError(Component parent, Exception ex, String contextMessage, 
																		MessageOptions opts)
	{
		// The dialog check runs only when Debug.assert_ is enabled.
		if (Debug.assert_)
			Debug.assertPrecondition((errorDlg != null), "Error Dialog not initialized");

		ErrorReport errorReport = buildErrorReport(ex, contextMessage);
		// Null opts keeps whatever options ErrorReport starts with.
		if (opts != null)
			errorReport.setOptions(opts);

		Debug.trace("ErrorHandler.handleError: about to display dialog");

		return errorDlg.show(parent, errorHeader, errorReport);

	}

	/** 
	 * method used to perform error reporting for errors that are not described by exceptions.
	 * the context message and the message are formatted with their arguments if arguments are given,
	 * and the result is displayed in the error dialog.
	 */

	public static int reportError(Component parent, String contextMessage, Object[] contextArgs,
											String msg, Object[] msgArgs, String affectedObject, 
											MessageOptions opts)
	{
		if (Debug.assert_)
			Debug.assertPrecondition((errorDlg != null), "Error Dialog not initialized");

		// Formatting happens only when arguments are given, for example "Cannot open {0}" with
		// {"db"} becomes "Cannot open db". Unformatted text shows braces and apostrophes
		// literally.
		if (contextArgs != null)
		{
			contextMessage = MessageFormat.format(contextMessage, contextArgs);
		}
		if (msgArgs != null)
		{
			msg = MessageFormat.format(msg, msgArgs);
		}

		ErrorReport errorReport = buildErrorReport(msg, affectedObject, contextMessage);
		if (opts != null)
			errorReport.setOptions(opts);

		return errorDlg.show(parent, errorHeader, errorReport);
	}

	public static int reportError(String msg, Object[] msgArgs, MessageOptions opts)
	{
		// A null parent lets JOptionPane pick its default frame.
		return reportError(null, null, null, msg, msgArgs, null, opts);
	}

	public static int reportError(Component parent, String contextMessage, String msg, 
																MessageOptions opts)
	{
		return reportError(parent, contextMessage, null, msg, null, null, opts);
	}

	public static int reportError(String contextMessage, String msg, MessageOptions opts)
	{
		return reportError(null, contextMessage, null, msg, null, null, opts);
	}

	public static int reportError(String msg)
	{
		return reportError(null, null, null, msg, null, null, null);
	}

	/**
	 * builds an <code>ErrorReport</code> object, given an exception and a message describing what was
	 * going on when the exception occurred.
	 * @param ex <code>Exception</code> that was thrown somewhere along the processing of this call
	 * @param contextMsg context string describing what was going on when the exception occurred.
	 */

	private static ErrorReport buildErrorReport(Exception ex, String contextMsg)
	{
		ErrorReport report = new ErrorReport();

		ErrorDescription desc = null;

		// step through all known error interpreters, searching for the one that knows how to parse this
		// error object.
		Enumeration en = errorInterpreters.elements();
		while(en.hasMoreElements())
		{
			ErrorInterpreter interp = (ErrorInterpreter)en.nextElement();
			// The first matching interpreter describes the exception, and later ones are skipped.
			if (interp.handles(ex))
			{
				desc = interp.getErrorDescription(ex);
				break;
			}
		}

		// At least one installed interpreter must handle ex. Otherwise desc is built from ex below.
		if (Debug.assert_)
			Debug.assert_(desc != null, 
									"ErrorHandler -> No ErrorInterpreter installed to handle\n" + ex.toString());

		if (desc == null)
			desc = new ErrorDescription(String.valueOf(ex), contextMsg, null, null);

		report.setDetails(desc);
		// The caller's context message replaces any context the interpreter set.
		if (contextMsg != null)
			desc.setContextMessage(contextMsg);

		return report;
	}

	/**
	 * builds an <code>ErrorReport</code> object, given all of the data about the error.
   *
	 */

	private static ErrorReport buildErrorReport(String msg, String affectedObject, String contextMessage)
	{

		// Reports built from text carry no cause exception.
		ErrorDescription desc = new ErrorDescription(msg, contextMessage, affectedObject, null);

		ErrorReport report = new ErrorReport();
		report.setDetails(desc);

		return report;
	}

}
