/*
 * Turns an ErrorReport into a modal Swing option dialog and returns the pressed button as a
 * MessageOptions code. The ErrorReport form of show gathers text fragments in order (context
 * message, error message, affected object, prompt) into a Vector, with a "\n" element between
 * neighbours. It passes them as an Object array, which JOptionPane stacks vertically. The other
 * methods map ErrorReport severities and MessageOptions button sets to JOptionPane constants and
 * map the Swing result back.
 */
package com.novell.gw.admin.common;

import com.novell.gw.util.Debug;
import com.novell.gw.util.Resource;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Simple Error Dialog implementation
 *
 */

public class DefaultErrorDialog implements ErrorDialog
{
    
    public int show(Component parent, String title, ErrorReport err)
    {
        // Stays 0 when the report has no MessageOptions, in which case no dialog is shown at all.
        int retVal = 0;
        Vector msgFrags = new Vector();

        Object msgFrag = null;
        ErrorDescription details = err.getDetails();

        // Check for the Context Message
        if(details.getContextMessage() != null)
        {
            msgFrag = details.getContextMessage();
            appendMessageComponent(msgFrags, msgFrag);
            
            // If the error message is not null...
            if(details.getErrorMessage() != null)
            {
                String msgFrag2 = details.getErrorMessage();

                // ...and the Affected Object is not null...
                if(details.getAffectedObject() != null)
                {
                    // ...combine it with the Error Message
                    Resource engineRes = Resource.getBundle("com.novell.gw.admin.common.CommonBundle");
                    // The ErrorDialogFmt pattern receives the error message as {0} and the
                    // affected object as {1}; this merge happens only when a context message
                    // exists.
                    Object[] args = { msgFrag2, details.getAffectedObject() };
                    msgFrag2 = MessageFormat.format(engineRes.getString("ErrorDialogFmt"), args);
                }
                msgFrag = msgFrag2;
            }
            else
            {
                // ...else, if the Error Message is null, at least ensure that
                // the Affected Object is not null
                Debug.assrt(details.getAffectedObject() != null, "No error data supplied in DefaultErrorDialog");
                // Without an error message the affected object stands alone as the second
                // fragment.
                msgFrag = details.getAffectedObject();
            }

            // Append the Error Message if one was built
            if(msgFrag != null)
            {
                appendMessageComponent(msgFrags, msgFrag);
            }

        }
        
        
        // If no Context Message...
        else 
        {
            // Without a context message the error message and affected object become separate,
            // unformatted fragments: message "M" and object "O" give the elements "M", "\n", "O".
            if(details.getErrorMessage() != null)
            {
                msgFrag = details.getErrorMessage();
                appendMessageComponent(msgFrags, msgFrag);
            }
            if(details.getAffectedObject() != null)
            {
                msgFrag = details.getAffectedObject();
                appendMessageComponent(msgFrags, msgFrag);
            }
        }
        
        MessageOptions options = err.getOptions();
        if(options != null)
        {
            if(options.getPrompt() != null)
            {
                // The prompt always comes last, after a separator if anything precedes it.
                msgFrag = options.getPrompt();
                appendMessageComponent(msgFrags, msgFrag);
            }
        
            Object[] msgStrBuf = new Object[msgFrags.size()];
            msgFrags.copyInto(msgStrBuf);
            
            
            // A custom button array takes priority; the basic option set is then ignored.
            if(options.usesCustomOptions())
            {
                retVal = show(parent, title, msgStrBuf, err.getSeverity(), options.getCustomOptions(), options.getDefaultCustomOption());
            }
            else 
            {
                retVal = show(parent, title, msgStrBuf, err.getSeverity(), options.getBasicOptions());
            }
        }
        return retVal;
    }
    
    public void showWarning(Component parent, String title, Object errMsg)
    {
        // Null options with DEFAULT_OPTION give Swing's own single button, and the result is
        // discarded.
        show(parent, title, errMsg, ErrorReport.WARNING_ERROR, null, null);
    }

    public void showError(Component parent, String title, Object errMsg)
    {
        show(parent, title, errMsg, ErrorReport.CRITICAL_ERROR, null, null);
    }

    public int show(Component parent, String title, Object errMsg, int severity, 
                    Object[] options, Object defaultOption)
    {
        // With custom options Swing returns the chosen index, so index 0 becomes YES, 1 NO, 2
        // CANCEL, and any other index or closing the window becomes CLOSED.
        return mapMessageReturnCode(JOptionPane.showOptionDialog(parent, errMsg, title, 
                                                                 JOptionPane.DEFAULT_OPTION,
                                                                 mapSwingMessageType(severity),
                                                                 null, options, defaultOption));
    }
    
    public int show(Component parent, String title, Object errMsg, int severity, int basicOptions)
    {
        return mapMessageReturnCode(JOptionPane.showOptionDialog(parent, errMsg, title, 
                                                                 mapSwingOption(basicOptions),
                                                                 mapSwingMessageType(severity),
                                                                 null, null, null));
    }

    /**
     * Unknown severities are shown with the warning icon.
     */
    protected static int mapSwingMessageType(int msgType)
    {
        int swingServType;
        switch(msgType)
        {
            case ErrorReport.INFORMATIONAL_ERROR:
                swingServType = JOptionPane.INFORMATION_MESSAGE;
                break;
            case ErrorReport.CRITICAL_ERROR:
                swingServType = JOptionPane.ERROR_MESSAGE;
                break;
            case ErrorReport.WARNING_ERROR:
            default:
                swingServType = JOptionPane.WARNING_MESSAGE;
        }
        return swingServType;
    }

    /**
     * Unknown values fall back to Swing's default single button.
     */
    protected static int mapSwingOption(int msgOption)
    {
        int swingOption;
        switch(msgOption)
        {
            case MessageOptions.OK_CANCEL:
                swingOption = JOptionPane.OK_CANCEL_OPTION;
                break;
            case MessageOptions.YES_NO:
                swingOption = JOptionPane.YES_NO_OPTION;
                break;
            case MessageOptions.YES_NO_CANCEL:
                swingOption = JOptionPane.YES_NO_CANCEL_OPTION;
                break;
            case MessageOptions.DEFAULT:
            default:
                swingOption = JOptionPane.DEFAULT_OPTION;
        }
        return swingOption;
    }
    
    protected static int mapMessageReturnCode(int optionRet)
    {
        int msgOptionRet;
        switch(optionRet)
        {
            // YES_OPTION and OK_OPTION share the same value
            case JOptionPane.YES_OPTION:
                // MessageOptions.YES and MessageOptions.OK are both 1, so callers may test either
                // after an OK or Yes press.
                msgOptionRet = MessageOptions.YES;
                break;
            case JOptionPane.NO_OPTION:
                msgOptionRet = MessageOptions.NO;
                break;
            case JOptionPane.CANCEL_OPTION:
                msgOptionRet = MessageOptions.CANCEL;
                break;
            default:
                // Covers CLOSED_OPTION, which Swing returns when the dialog is dismissed without a
                // button.
                msgOptionRet = MessageOptions.CLOSED;
        }
        return msgOptionRet;
    }
    
    /**
     * Appends a message part, separated from any earlier part by a newline.
     */
    protected static void appendMessageComponent(Vector c, Object comp)
    {
        if(c.size() > 0)
        {
            c.addElement("\n");
        }
        c.addElement(comp);
    }
}
