/*
 * Static helpers that show error, information, yes/no and yes/no/cancel messages, either with
 * NMsgBox or with Swing JOptionPane as chosen per call by useNative. Every public helper goes
 * through the private show, which fills a null title from the shared defaultTitle and returns NO,
 * YES or CANCEL. initErrorHandler sets that title and registers interpreters with ErrorHandler.
 * handleException sends an exception through ErrorHandler under defaultTitle for that one call.
 */
package com.novell.gw.admin.common;

import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Shows error, information and confirmation messages, either through
 * native NMsgBox dialogs or through Swing option panes.
 */    
    
public class MsgDisplayer
{
    /**
     * These result codes differ from MessageOptions: NO is 0 here but 4 there, while YES and
     * CANCEL match.
     */
    public static final int NO = 0;
    public static final int YES = 1;
    public static final int CANCEL = 2;
    public static final int ERROR_DLG = 10;
    public static final int INFO_DLG = 11;
    public static final int YES_NO_DLG = 12;
    public static final int YES_NO_CANCEL_DLG = 13;
    /**
     * Shared by all callers and used whenever a title argument is null.
     */
    private static String defaultTitle = null;
    
    public static void initErrorHandler(String productDlgHeaderTitle)
    {
        MsgDisplayer.defaultTitle = productDlgHeaderTitle;

        // Each call appends three more interpreters to ErrorHandler's list; since the earliest
        // match wins, a second call adds entries that are never reached for these exception types.
        ErrorHandler.addErrorInterpreter(new NamingExceptionInterpreter());
        ErrorHandler.addErrorInterpreter(new ApplicationExceptionInterpreter());
        ErrorHandler.addErrorInterpreter(new IOExceptionInterpreter());
    }
    
    public static String getDefaultTitle()
    {
        return defaultTitle;
    }
    
    public static void setDefaultTitle(String title)
    {
        defaultTitle = title;
    }
    
    private static int show(int type, Component parent, String title, String inMsg, boolean useNative)
    {
        // Any dialog that does not set a result, including error and information dialogs, returns
        // NO.
        int retVal = NO;
        
        if(title == null)
        {
            // May still be null if no default title was set.
            title = defaultTitle;
        }
        
        if(useNative)
        {
            // NMsgBox dialog styles and pressed-button codes are given as raw values
            switch(type)
            {
                case INFO_DLG:
                    NMsgBox msgBoxInf = new NMsgBox(parent, title, inMsg, 1);
                    msgBoxInf.setVisible(true);
                    break;
                case YES_NO_CANCEL_DLG:
                    NMsgBox msgBoxYndc = new NMsgBox(parent, title, inMsg, 5);
                    msgBoxYndc.setVisible(true);
                    // Only the codes mapped to YES or CANCEL change the result; every other
                    // pressed-button value leaves NO.
                    switch(msgBoxYndc.getPressedButton())
                    {
                        case 8:
                            retVal = YES;
                            break;
                        case 2:
                            retVal = CANCEL;
                            break;
                        case 16:
                            break;
                    }
                    break;
                case YES_NO_DLG:
                    NMsgBox msgBoxYnd = new NMsgBox(parent, title, inMsg, 0);
                    msgBoxYnd.setVisible(true);
                    if(msgBoxYnd.getPressedButton() == 8)
                    {
                        retVal = YES;
                    }
                    break;
                // ERROR_DLG and any unrecognised type land here and beep before showing.
                default:
                    NMsgBox msgBoxDef = new NMsgBox(parent, title, inMsg, 3);
                    msgBoxDef.getToolkit().beep();
                    msgBoxDef.setVisible(true);
            }
        }
        else
        {
            // Unlike the native branch, an unrecognised type shows nothing here and returns NO.
            switch(type)
            {
                case ERROR_DLG:
                    // The JButton is created only to reach a Toolkit for the beep; error messages
                    // use the warning icon.
                    JButton b = new JButton();
                    b.getToolkit().beep();
                    JOptionPane.showMessageDialog(parent, inMsg, title, JOptionPane.WARNING_MESSAGE);
                    break;
                case INFO_DLG:
                    JOptionPane.showMessageDialog(parent, inMsg, title, JOptionPane.INFORMATION_MESSAGE);
                    break;
                case YES_NO_CANCEL_DLG:
                    // Closing the window returns CLOSED_OPTION, which no case matches, so the
                    // result stays NO.
                    switch(JOptionPane.showConfirmDialog(parent, inMsg, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE))
                    {
                        case JOptionPane.YES_OPTION:
                            retVal = YES;
                            break;
                        case JOptionPane.NO_OPTION:
                            retVal = NO;
                            break;
                        case JOptionPane.CANCEL_OPTION:
                            retVal = CANCEL;
                            break;
                    }
                    break;
                case YES_NO_DLG:
                    // Only an explicit Yes gives YES; pressing No or closing the window gives NO.
                    if(JOptionPane.showConfirmDialog(parent, inMsg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
                    {
                        retVal = YES;
                    }
                    break;
            }
        }
        return retVal;
    }
    
    public static void showErr(Component parent, String errMsg, boolean useNative)
    {
        showErr(parent, defaultTitle, errMsg, useNative);
    }
    
    public static void showErr(Component parent, String title, String errMsg, boolean useNative)
    {
        show(ERROR_DLG, parent, title, errMsg, useNative);
    }
    
    public static void showInfo(Component parent, String infMsg, boolean useNative)
    {
        showInfo(parent, defaultTitle, infMsg, useNative);
    }
    
    public static void showInfo(Component parent, String title, String infMsg, boolean useNative)
    {
        show(INFO_DLG, parent, title, infMsg, useNative);
    }
    
    public static int showYesNo(Component parent, String msg, boolean useNative)
    {
        return showYesNo(parent, defaultTitle, msg, useNative);
    }
    
    public static int showYesNo(Component parent, String title, String msg, boolean useNative)
    {
        return show(YES_NO_DLG, parent, title, msg, useNative);
    }
    
    public static int showYesNoCancel(Component parent, String msg, boolean useNative)
    {
        return showYesNoCancel(parent, defaultTitle, msg, useNative);
    }
    
    public static int showYesNoCancel(Component parent, String title, String msg, boolean useNative)
    {
        return show(YES_NO_CANCEL_DLG, parent, title, msg, useNative);
    }

    public static void handleException(Component parent, Exception ex, String contextMessage)
    {
        // Save the current ErrorHandler dialog header, set a default one for this application
        // build the dialog and return it back to the previous header setting.
        String saveHeader = ErrorHandler.getDialogHeader();
        ErrorHandler.setDialogHeader(MsgDisplayer.defaultTitle);
        // Null options leave the report's default single-button MessageOptions; the header is
        // restored only after the dialog returns, so the saved value is back in effect for later
        // callers.
        ErrorHandler.handleError(parent, ex, contextMessage, null);
        ErrorHandler.setDialogHeader(saveHeader);
    }
    
    
}
