/*
 * Helpers that show or dispose windows on the Swing event dispatch thread. When called on that
 * thread they act directly; otherwise they hand the work to the thread through SwingUtilities.
 * Errors are traced and not rethrown.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.widgets.NDialog;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.SwingUtilities;

public class WidgetUtils {


    /**
    * We use these methods of showing a window to keep things running on the event
    * dispatch thread.
    */
    public static void showWindowThreadSafe( Window aWindow ) {
        try {
        
            if( SwingUtilities.isEventDispatchThread() ) {
                aWindow.setVisible(true);
            }
            else {
                ShowWindow showit = new ShowWindow(aWindow);
                // Non-modal windows are queued and the caller returns at once. Modal dialogs use
                // invokeAndWait, so the caller waits until the event thread has run the show call.
                if ( ((aWindow instanceof Dialog) == false) ||
                     ((Dialog)aWindow).isModal() == false ) {
                    SwingUtilities.invokeLater(showit);                
                }
                else {
                    SwingUtilities.invokeAndWait(showit);                
                }
            }
        }
        catch ( Exception ex ) {
            com.novell.gw.util.Debug.trace("WidgetUtils.showWindowThreadSafe: ex= " + ex );
            com.novell.gw.util.Debug.traceException(ex);
        }
    }
    
    public static int showNDialogThreadSafe( NDialog aWindow ) {
        // Stays -1 when the launch fails or the wait is interrupted.
        int returnCode = -1; // return cancel by default...
        try {
        
            if( SwingUtilities.isEventDispatchThread() ) {
                returnCode = aWindow.launch();
            }
            else {
                ShowNDIalog showNDialog = new ShowNDIalog(aWindow);
                // The result is read from the runnable only after invokeAndWait has returned.
                SwingUtilities.invokeAndWait(showNDialog);
                returnCode = showNDialog.getResult();                
            }
        }
        catch ( Exception ex ) {
            com.novell.gw.util.Debug.trace("WidgetUtils.showNDialogThreadSafe: ex= " + ex );
            com.novell.gw.util.Debug.traceException(ex);
            returnCode = -1;
        }
        return returnCode;
    }
        
    public static void disposeWindowThreadSafe( Window aWindow ) {
        try {
        
            if( SwingUtilities.isEventDispatchThread() ) {
                aWindow.dispose();
            }
            else {
                // Disposal off the event thread is only queued, so the window may still exist when
                // this method returns.
                SwingUtilities.invokeLater( new DisposeWindow(aWindow) );                
            }
        }
        catch ( Exception ex ) {
            com.novell.gw.util.Debug.trace("WidgetUtils.disposeThreadSafe: ex= " + ex );
            com.novell.gw.util.Debug.traceException(ex);
       }
    }
}
