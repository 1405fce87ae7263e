/*
 * Process-wide static front end that turns an exception or a plain message into an ErrorReport and
 * shows it through the installed ErrorDialog, returning that dialog's MessageOptions code.
 * Exceptions are offered to the registered ErrorInterpreters in registration order, and the first
 * whose handles accepts it builds the description, so interpreters need to be added before errors
 * are handled. The dialog, the header and the interpreter list are shared by every caller. The
 * header, not any title argument, is what reaches the dialog's title bar.
 */
package com.novell.gw.admin.common;

import com.novell.gw.util.Debug;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Displays an Error Dialog based on the specific type of Error object
 * that is passed in.
 *
 */
public class ErrorHandler
{
    /**
     * Replaced for every caller by setErrorDialog.
     */
    protected static ErrorDialog errorDlg = new DefaultErrorDialog();

    protected static ErrorLog errorLog = null;

    /**
     * Passed as the dialog title on every show; null until set.
     */
    protected static String errorHeader = null;
    
    /**
     * Order matters: the first interpreter whose handles returns true wins, so an interpreter
     * added twice is consulted only at its first position.
     */
    protected static Vector errorInterpreters = new Vector();
    
    public static void setErrorDialog(ErrorDialog errorDlg)
    {
        ErrorHandler.errorDlg = errorDlg;
    }

    public static void setDialogHeader(String errorHeader)
    {
        ErrorHandler.errorHeader = errorHeader;
    }
    
    public static String getDialogHeader()
    {
        return ErrorHandler.errorHeader;
    }

    public static void setErrorLog(ErrorLog errorLog)
    {
        ErrorHandler.errorLog = errorLog;
    }
    
    public static void addErrorInterpreter(ErrorInterpreter errorInterpreter)
    {
        errorInterpreters.addElement(errorInterpreter);
    }

    public static int handleError(Component parent, Exception ex, String title, String contextMessage, int options)
    {
        return handleError(parent, ex, title, new MessageOptions(options, contextMessage));
    }

    public static int handleError(Component parent, Exception ex, String title, String contextMessage, 
                                  Object[] options, Object defaultOption)
    {
        return handleError(parent, ex, title, new MessageOptions(options, defaultOption, contextMessage));
    }

    public static int handleError(Component parent, Exception ex, String contextMessage, MessageOptions options)
    {
        // The check runs only when Debug.assrtTag is set.
        if(Debug.assrtTag)
        {
            Debug.assrtPrecondition(errorDlg != null, "Error Dialog not initialized");
        }
        ErrorReport err = buildErrorReport(ex, contextMessage);
        // When options is null the report keeps its own default MessageOptions, so a single-button
        // dialog still appears.
        if(options != null)
        {
            err.setOptions(options);
        }
        Debug.trace("ErrorHandler.handleError: about to display dialog");
        return errorDlg.show(parent, errorHeader, err);
    }
    
    public static int reportError(Component parent, String title, Object[] titleArgs, 
                                  String errorMessage, Object[] messageArgs, 
                                  String affectedObject, MessageOptions options)
    {
        if(Debug.assrtTag)
        {
            Debug.assrtPrecondition(errorDlg != null, "Error Dialog not initialized");
        }

        if(titleArgs != null)
        {
            // Formatting happens only when arguments are given: "Delete {0}" with {"user"} becomes
            // "Delete user", while without arguments the text is used verbatim.
            title = MessageFormat.format(title, titleArgs);
        }

        if(messageArgs != null)
        {
            errorMessage = MessageFormat.format(errorMessage, messageArgs);
        }
        
        // The formatted title becomes the context message, shown as the first line of the dialog
        // body.
        ErrorReport err = buildErrorReport(errorMessage, affectedObject, title);
        
        if(options != null)
        {
            err.setOptions(options);
        }
        return errorDlg.show(parent, errorHeader, err);
    }

    
    public static int reportError(String errorMessage, Object[] messageArgs, MessageOptions options)
    {
        return reportError(null, null, null, errorMessage, messageArgs, null, options);
    }
    
    public static int reportError(Component parent, String title, String errorMessage, MessageOptions options)
    {
        return reportError(parent, title, null, errorMessage, null, null, options);
    }
    
    public static int reportError(String title, String errorMessage, MessageOptions options)
    {
        return reportError(null, title, null, errorMessage, null, null, options);
    }
    
    public static int reportError(String errorMessage)
    {
        return reportError(null, null, null, errorMessage, null, null, null);
    }
    
    /**
     * Builds an ErrorReport from the Exception and the contextMessage
     * supplied.
     */
    private static ErrorReport buildErrorReport(Exception ex, String contextMessage)
    {
        ErrorReport err = new ErrorReport();
        ErrorDescription desc = null;
        for(Enumeration e = errorInterpreters.elements(); e.hasMoreElements(); )
        {
            ErrorInterpreter ei = (ErrorInterpreter)e.nextElement();
            if(ei.handles(ex))
            {
                desc = ei.getErrorDescription(ex);
                break;
            }
        }
        if(Debug.assrtTag)
        {
            Debug.assrt(desc != null, "ErrorHandler -> No ErrorInterpreter installed to handle\n" + ex.toString());
        }
        // When no interpreter accepts the exception, the details are built from the exception itself.
        if(desc == null)
        {
            // Uses the exception's toString text, its class name and message, as the error
            // message.
            desc = new ErrorDescription(String.valueOf(ex), contextMessage, null, null);
        }
        err.setDetails(desc);
        // Overrides any context message the interpreter set; a null argument keeps the
        // interpreter's.
        if(contextMessage != null)
        {
            desc.setContextMessage(contextMessage);
        }

        return err;
    }
    
    private static ErrorReport buildErrorReport(String errorMessage, String affectedObject, String contextMessage)
    {
        // Severity stays at ErrorReport's default WARNING_ERROR.
        ErrorDescription desc = new ErrorDescription(errorMessage,contextMessage, affectedObject, null);
        ErrorReport err = new ErrorReport();
        err.setDetails(desc);
        return err;
    }
}
