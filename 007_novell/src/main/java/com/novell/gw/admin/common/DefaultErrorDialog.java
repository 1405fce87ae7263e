package com.novell.gw.admin.common;

import com.novell.gw.util.Debug;
import com.novell.gw.util.Resource;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
	default <code>ErrorDialog</code> implementation.
		uses the Java native <code>JOptionPane</code> objects to display
		the message.
	<p>
	the severity of the error information given to the dialog selects
		the swing message type used for the dialog.
 */

public class DefaultErrorDialog implements ErrorDialog
{

	/**
	 *
	 * @see ErrorDialog#show
	 */

	public int show(Component parentComp, String dialogTitle, ErrorReport report)
	{
		Vector msg = new Vector();
		String fullMessage = null;
		ErrorDescription desc = report.getDetails();

		// With a context message, the dialog shows the context followed by one combined error
		// line. Without one, the error message and affected object become separate components.
		if (desc.getContextMessage() != null)
		{
			appendMessageComponent(msg, desc.getContextMessage());

			if (desc.getErrorMessage() != null) 
			{
				fullMessage = desc.getErrorMessage();

				if (desc.getAffectedObject() != null)
				{
					// With an affected object, ErrorDialogFmt "{0}:  {1}" gives, for example,
					// "Access denied:  user1".
					Resource CommonBundle = Resource.getBundle("com.novell.gw.admin.common.CommonBundle");
					Object[] formattingData = new Object[] 
					{
						fullMessage, desc.getAffectedObject()
					};

					fullMessage = MessageFormat.format(CommonBundle.getString("ErrorDialogFmt"), formattingData);
				}
			}
			else
			{
				Debug.assert_(desc.getAffectedObject() != null,
							"No error data supplied in DefaultErrorDialog");

				// With no error message, the affected object alone forms the second line.
				fullMessage = desc.getAffectedObject();

			}

			if (fullMessage != null)
				appendMessageComponent(msg, fullMessage);
		}
		else
		{
			if (desc.getErrorMessage() != null)
				appendMessageComponent(msg, desc.getErrorMessage());
			if (desc.getAffectedObject() != null)
				appendMessageComponent(msg, desc.getAffectedObject());
		}
		MessageOptions opts = report.getOptions();
		if ((opts != null) && (opts.getPrompt() != null))
			appendMessageComponent(msg, opts.getPrompt());

		// JOptionPane stacks the elements of an Object[] message. The "\n" entries added by
		// appendMessageComponent sit between them.
		Object[] messageOut = new Object[msg.size()];
		msg.copyInto(messageOut);

		// Custom options pass button labels and a default. Otherwise the basic option type selects
		// the standard buttons.
		if ((opts == null) || (opts.usesCustomOptions() != false))
		{
			return show(parentComp, dialogTitle, messageOut, report.getSeverity(), 
									(opts == null) ? null : opts.getCustomOptions(),
									(opts == null) ? null : opts.getDefaultCustomOption());
		}
		else
		{
			return show(parentComp, dialogTitle, messageOut, report.getSeverity(), 
									opts.getBasicOptions());
		}

	}

	/**
	 * Replicate usefull JOptionPane behavior.
	 */

	public void showWarning(Component parentComp, String title, Object message)
	{
		// 2 falls to the warning default in mapSwingMessageType. Null options give Swing's
		// standard button for DEFAULT_OPTION.
		show(parentComp, title, message, 2, null, null);
	}

	/**
	 * Replicate usefull JOptionPane behavior.
	 */

	public void showError(Component parentComp, String title, Object message)
	{
		// 3 maps to ERROR_MESSAGE.
		show(parentComp, title, message, 3, null, null);
	}

	/**
	 * abstracts the display of a message from the detection of error information. when developing additional
	 * attributes for the error presentation - like objects affected, etc. - this call should be modified to
	 * extend to that information.
	 * @param parentComp component from which the dialog is displayed.
	 * @param dialogTitle menu bar string to use as the dialog title
	 * @param message message object to display in the dialog.
	 * @param messageType severity of the message type to report.
	 * @param customOptions string label objects to put on the buttons
	 * @param defaultOption option selected by default
	 */

	public int show(Component parentComp, String dialogTitle, Object message,
									int messageType, Object[] customOptions, Object defaultOption)
	{

		// When customOptions is non-null, its labels replace the buttons implied by
		// DEFAULT_OPTION.
		int value = JOptionPane.showOptionDialog(parentComp, message,
											dialogTitle,
											JOptionPane.DEFAULT_OPTION,
											mapSwingMessageType(messageType),
											null, customOptions, defaultOption);
		
		// With custom options, Swing returns the chosen button index, so index 0 becomes 1, index
		// 1 becomes 4 and index 2 becomes 2. Closing the dialog returns -1.
		return mapMessageReturnCode(value);

	}

	/**
	 *	displays a dialog that reports back an error message that
	 *	occurred on some other application level, using the basic
	 *	option buttons selected by the given option type.
	 *
 	 * @param parent component from which the dialog is displayed.
	 * @param title menu bar title string to use as the dialog title
	 * @param message message object to display in the dialog.
	 * @param criticality severity of the message type to report.
	 * @param optionType basic options to display on the dialog.
	 */

	public int show(Component parent, String title, Object message, int criticality, 
							int optionType)
	{
		int value = JOptionPane.showOptionDialog(parent, message,	title, 
				mapSwingOption(optionType), mapSwingMessageType(criticality), null, null, null);

		return mapMessageReturnCode(value);
	}

	protected static int mapSwingMessageType(int messageType)
	{
		// Only 1 and 3 are distinguished. Every other value, 2 included, shows as a warning.
		switch(messageType)
		{
			case 1:
				return JOptionPane.INFORMATION_MESSAGE;
			case 3:
				return JOptionPane.ERROR_MESSAGE;
			default:
				return JOptionPane.WARNING_MESSAGE;
		}
	}

	protected static int mapSwingOption(int optionType)
	{
		// Values other than 2, 3 and 4 give DEFAULT_OPTION.
		switch(optionType)
		{
			case 2:
				return JOptionPane.OK_CANCEL_OPTION;
			case 3:
				return JOptionPane.YES_NO_OPTION;
			case 4:
				return JOptionPane.YES_NO_CANCEL_OPTION;
			default:
				return JOptionPane.DEFAULT_OPTION;
		}
	}

	protected static int mapMessageReturnCode(int retCode)
	{
		// YES_OPTION equals OK_OPTION (0), so both yield 1. CLOSED_OPTION (-1) falls to the
		// default.
		switch(retCode)
		{
			case JOptionPane.OK_OPTION:
				return 1;
			case JOptionPane.NO_OPTION:
				return 4;
			case JOptionPane.CANCEL_OPTION:
				return 2;
			default:
				return -1;
		}
	}

	protected static void appendMessageComponent(Vector msg, Object objToAdd)
	{
		// The separator goes only between components, never before the first.
		if (msg.size() > 0)
			msg.addElement("\n");
		msg.addElement(objToAdd);
	}

}
