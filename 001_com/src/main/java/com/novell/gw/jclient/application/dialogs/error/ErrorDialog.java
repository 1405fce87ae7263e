package com.novell.gw.jclient.application.dialogs.error;

import com.syreren.utils.UIUtils;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.Icon;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Error dialog creation logic
 */
public class ErrorDialog {

    private static Logger logger = Logger.getLogger(ErrorDialog.class);
    
    /**
     * When true, every process method returns without showing anything.
     */
    private static boolean testMode = false;

    /**
     * Process a GWexception with no parent component
     * 
     * @param e
     */
    public static void processGWException(GWException e) {
        processGWException(e, null);
    }

    /**
     * Walks up the parent chain to the nearest Dialog or Frame. Returns null for a null component
     * or one with no such ancestor.
     */
    private static Window getTopParentForComponent(Component c) {
        if (c != null) {
            if (c instanceof Dialog || c instanceof Frame) {
                return ((Window)c);
            } else {
                return getTopParentForComponent(c.getParent());
            }
        }
        
        return null;
    }
    
    /**
     * Process an EngineException
     * 
     * @param e
     *            EngineException describing the error
     * @param parent
     *            Component used for looking up top level
     */
    public static void processEngineException(EngineException e,
            Component parent) {        
        if (testMode) {
            return;
        }
        int engineErrorNumber = e.getErrorCode();
        String errorString = EngineException
                .getErrorString(engineErrorNumber);
        // Shows the code in uppercase hex, e.g. 255 becomes "[FF]". A negative code prints as
        // eight hex digits, e.g. -1 becomes "[FFFFFFFF]".
        String titleString = StringResources.GROUPWISE_ERROR + " [" + Integer.toHexString(e.getErrorCode()).toUpperCase() + ']';
        String stackTrace = getStackTrace(e);
        ExErrorDialog errDialog = null;

        // An empty lookup result falls back to the generic message, so the dialog never has an
        // empty body.
        if (errorString.length() == 0) {
            errorString = StringResources.UNEXPECTED_EXCEPTION;
        }

        // find the error dialog for the parent component
        Window wTop = getTopParentForComponent(parent);
        
        // The owner type picks the constructor, so the error dialog is tied to the Frame or Dialog
        // found.
        if (wTop != null) {
            if (wTop instanceof Frame) {
                errDialog = new ExErrorDialog(titleString, errorString,             
                        stackTrace, (Icon)UIManager.getDefaults().get("OptionPane.warningIcon"),
                        (Frame)wTop);
                
            } else if (wTop instanceof Dialog) {
                errDialog = new ExErrorDialog(titleString, errorString,             
                        stackTrace, (Icon)UIManager.getDefaults().get("OptionPane.warningIcon"),
                        (Dialog)wTop);
            }
        }

        // An ownerless dialog is used when no parent was given or no Dialog or Frame ancestor
        // exists.
        if (errDialog == null) {
            // just create a new dialog
            errDialog = new ExErrorDialog(titleString, errorString,
                    stackTrace, (Icon)UIManager.getDefaults().get("OptionPane.warningIcon"));
        }
        
        // Center the error dialog
        UIUtils.centerWindow(errDialog, wTop);

        // display the dialog
        errDialog.setVisible(true);
    }

    /**
     * Process a GWexception with an optional component passed in.  The
     * Component should be the component that caused the exception. This
     * will be used to determine the nearest containing <code>Dialog</code> 
     * or <code>Frame</code> to work relative to.
     * 
     * @param e
     *            GWException describing the error
     * @param parent
     *            Component used for looking up top level
     */
    public static void processGWException(GWException e, Component parent) {
        if (testMode) {
            return;
        }
        String stackTrace = getStackTrace(e);
        ExErrorDialog errDialog = null;

        // find the error dialog for the parent component
        Window wTop = getTopParentForComponent(parent);
        
        if (wTop != null) {
            if (wTop instanceof Frame) {
                errDialog = new ExErrorDialog(StringResources.ERROR + " ...", e.getExplanation(),             
                        stackTrace, (Icon)UIManager.getDefaults().get("OptionPane.warningIcon"),
                        (Frame)wTop);
                
            } else if (wTop instanceof Dialog) {
                errDialog = new ExErrorDialog(StringResources.ERROR + " ...", e.getExplanation(),             
                        stackTrace, (Icon)UIManager.getDefaults().get("OptionPane.warningIcon"),
                        (Dialog)wTop);
            }
        }

        if (errDialog == null) {
            // just create a new dialog
            errDialog = new ExErrorDialog(StringResources.ERROR + " ...", e.getExplanation(),
                    stackTrace, (Icon)UIManager.getDefaults().get("OptionPane.warningIcon"));
        }
        
        // Center the error dialog
        UIUtils.centerWindow(errDialog, wTop);

        // display the dialog
        errDialog.setVisible(true);
    }

    /**
     * Process a exception generated by a user action
     * 
     * @param t
     *            Throwable representing the error
     */
    public static void processThrowable(Throwable t) {
        processThrowable(t, null);
    }

    /**
     * Process a exception generated by an optionally specifed user action
     * 
     * @param t
     *            Throwable representing the error
     * @param parent
     *            Component for looking up top level
     */
    public static void processThrowable(Throwable t, Component parent) {
        if (testMode) {
            return;
        }
        // GWException and EngineException get their own wording. Each of those methods checks
        // testMode again.
        if (t instanceof GWException) {
            processGWException((GWException) t, parent);
        } else if (t instanceof EngineException) {
            processEngineException((EngineException) t, parent);
        } else {
            String stackTrace = getStackTrace(t);
            ExErrorDialog errDialog = null;

            // find components parent
            Window wTop = getTopParentForComponent(parent);
            
            if (wTop != null) {
                if (wTop instanceof Frame) {
                    errDialog = new ExErrorDialog(StringResources.ERROR + " ...", StringResources.UNEXPECTED_EXCEPTION,             
                            stackTrace, (Icon)UIManager.getDefaults().get("OptionPane.warningIcon"),
                            (Frame)wTop);
                    
                } else if (wTop instanceof Dialog) {
                    errDialog = new ExErrorDialog(StringResources.ERROR + " ...", StringResources.UNEXPECTED_EXCEPTION,             
                            stackTrace, (Icon)UIManager.getDefaults().get("OptionPane.warningIcon"),
                            (Dialog)wTop);
                }
            }
            
            if (errDialog == null) {
                // Every other throwable shows the generic message; its details appear only in the
                // stack trace.
                errDialog = new ExErrorDialog(StringResources.ERROR + " ...", StringResources.UNEXPECTED_EXCEPTION,
                        stackTrace, (Icon)UIManager.getDefaults().get("OptionPane.warningIcon"));
            }
            
            // Center the error dialog
            UIUtils.centerWindow(errDialog, wTop);
            
            // display the dialog
            errDialog.setVisible(true);
        }
    }

    /**
     * Generate the stack trace of the exception
     * 
     * @param t
     *            Throwable being processed
     * @return stack trace
     */
    private static String getStackTrace(Throwable t) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        t.printStackTrace(ps);
        // Flushes before reading the bytes, so no buffered output is left out of the trace.
        ps.flush(); // output all buffered streams
        // The PrintStream writes with the platform default charset and this decodes with the same
        // charset, so the text round-trips.
        return new String(baos.toByteArray());
    }

    /**
     * Set the test mode for suppression of dialogs
     * 
     * @param mode
     *            enabled/disable test mode
     */
    public static void setTestMode(boolean mode) {
        // The flag is static, so it affects every caller in the JVM until it is reset.
        testMode = mode;
    }
}
