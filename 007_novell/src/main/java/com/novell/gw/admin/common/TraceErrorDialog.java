package com.novell.gw.admin.common;

import com.novell.gw.util.Debug;
import com.novell.gw.util.Resource;

import java.awt.Component;
import java.util.Vector;

/**********************************************************
 * Implementation of an error dialog which writes the messages to the
 * trace output instead of displaying them.
 */
public class TraceErrorDialog	implements ErrorDialog
{
	/**
	 * used to load localized strings, messages specifically
	 */
	protected static Resource res = Resource.getBundle ("com.novell.gw.admin.common.CommonResources");

	/**
	 * default message format string for combining an error message and an affected object name
	 */
	protected static String errFormatString = res.getString ("trace.error.format");

	
    /**************************************************
     * Reports the contents of an error report.
     * 
     * @param parent
     * @param title
     * @param report
     * @return
     */
    public int show (Component parent, String title, ErrorReport report)
    {
        String errorMessage = null;
        Object[] baseMessages;
        Vector typicalMessages = new Vector ();
        // The report's details are used without a null check, so every report must carry an
        // ErrorDescription.
        ErrorDescription details = report.getDetails ();
        
        // the context message always goes first, if it was specified
        if (details.getContextMessage () != null)
        {
            // The context message is added first so it leads the joined trace line.
            typicalMessages.addElement (details.getContextMessage ());
        }
        
        if (details.getErrorMessage () != null)
        {
            Object data[] = new Object[2];
            errorMessage = details.getErrorMessage ();
            
            // if affected object also exists then use a message format
            // to combine it with the error into a single element
            if (details.getAffectedObject () != null)
            {
                data[0] = errorMessage;
                data[1] = details.getAffectedObject ();
                // The format string receives the error text as argument 0 and the affected object
                // as argument 1.
                errorMessage = java.text.MessageFormat.format (errFormatString, data);
            }
        }
        else // no error string supplied, it's up to object to provide something useful
        {
            if (Debug.assert_)
            {
                // This check runs only when Debug assertions are enabled. Otherwise a missing
                // affected object leaves errorMessage null, and only the context message, if any,
                // is reported.
                Debug.assert_ (details.getAffectedObject () != null, 
                                    "No error data supplied in DefaultErrorDialog");
            }
            
            // if the error object passed in through the error report didn't match
            // what the default dialog expected then we must rely on the default
            // toString method to provide something useful
            errorMessage = details.getAffectedObject ();
        }
        
        // When neither an error message nor an affected object exists, nothing is added here, and
        // the array may even be empty.
        if (errorMessage != null)
        {
            typicalMessages.addElement (errorMessage);
        }

        // convert the Vector to a String array since that's what the base show method needs
        baseMessages = new Object[typicalMessages.size ()];
        typicalMessages.copyInto (baseMessages);
        
        MessageOptions options = report.getOptions ();
        // The collected entries are passed as one Object[] message, which show joins into a single
        // trace line.
        return show (parent, title, baseMessages, report.getSeverity (), options.getBasicOptions ());
    }

    /**************************************************
     * Reports a message with warning severity.
     * 
     * @param parent
     * @param title
     * @param message
    */
    public void showWarning (Component parent, String title, Object message)
    {
        // The title and severity value are not part of the trace output; every message goes out at
        // NORMAL level.
        show (parent, title, message,
				2, null, null);
    }
    
    /**************************************************
     * Reports a message with error severity.
     * 
     * @param parent
     * @param title
     * @param message
     */
    public void showError (Component parent, String title, Object message)
    {
    	show (parent, title, message,
				3, null, null);
    }

    /**************************************************
     * Writes the message to the default trace category.
     * 
     * @param parent
     * @param title
     * @param message
     * @param severity
     * @param buttons
     * @param buttonLabels
     * @return always -1
     */
    public int show (Component parent, 
					    String title, 
					    Object message, 
					    int severity, 
					    Object buttons[], 
					    Object buttonLabels)
    {
        // check for message formatted as string array (probably never will be called like this,
        // but just in case we need to have multiple lines passed in one line at a time
        if (message instanceof Object[])
        {
            Object objMessages[] = (Object[])message;
            int msgSize = objMessages.length;
            StringBuffer buff = new StringBuffer ();
            
            for (int i = 0; i < msgSize; i++)
            {
                // Each element's toString is joined with " : ", so {"Saving", "Access denied"}
                // becomes "Saving : Access denied".
                appendMessageComponent (buff, objMessages[i].toString ());
            }
        
            // All messages use the default category at NORMAL level, whatever their severity.
            Trace.out ("trace.category.default", TraceLevel.NORMAL, buff.toString ());
        }
        else
        {
            Trace.out ("trace.category.default", TraceLevel.NORMAL, message.toString ());
        }
        
        return -1;  // default implementation always returns -1, TraceErrorDialog doesn't support
                    // any replies
    }

    /**************************************************
     * Writes the message to the default trace category.
     * 
     * @param parent
     * @param title
     * @param message
     * @param severity
     * @param buttons
     * @return always -1
     */
    public int show (Component parent, String title, Object message, int severity, int buttons)
    {
        // The buttons value is ignored because this dialog never collects a reply.
        return show (parent, title, message, severity, null, null);
    }

	/**
	 * this method is frequently called with messages from a couple of different sources,
	 * so this method provides a means for combining them into a single string of messages
	 * 
     * @param buff
     * @param component
     */
    static protected void appendMessageComponent (StringBuffer buff, String component)
    {
        // The separator is added only when buff already holds text, so the result never starts
        // with " : ".
        if (buff.length () > 0)
        {
            buff.append (" : ");
        }
        
        buff.append (component);
    }
}
