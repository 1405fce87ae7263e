package com.syreren.utils;

import com.apple_wrappers.ApplicationAdapterWrapper;
import com.apple_wrappers.ApplicationEventWrapper;
import com.apple_wrappers.ApplicationWrapper;
import com.apple_wrappers.OpenURIHandlerWrapper;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.dialogs.AboutDialog;
import com.novell.gw.jclient.application.startup.ComposeMailDispatcher;
import com.novell.gw.jclient.application.startup.OpenMailEvent;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * This class adds special OS X support to the Application. It can use OS X
 * Java-extensions if they are present, obviating the need for conventional
 * static linkage.
 * 
 */
public class OSXAdapter extends ApplicationAdapterWrapper {
    private static Logger logger = Logger.getLogger(OSXAdapter.class);
    // Pseudo-singleton model; no point in making multiple instances!
    private static OSXAdapter adapter;
    // reference to the app and its proxy methods
    private GWClient mainApp;
    /**
     * Holds the last quit event so setHandled can answer it after the client has run its own
     * shutdown steps.
     */
    private static ApplicationEventWrapper applicationEvent = null;
    private static boolean waiting = false;

    /**
     * Private constructor referencing the target application
     */
    private OSXAdapter(GWClient inApp) {
        mainApp = inApp;
    }

    /**
     * Implemented this method in order to execute
     * the {@link AboutDialog}.
     * @param ae
     */
    @Override
    public void handleAbout(ApplicationEventWrapper ae) {
    	logger.debug("handle About by OSX");
        if (mainApp != null) {
            ae.setHandled(true);
            AboutDialog dialog = new AboutDialog();
            dialog.pack();
            // Passing null centers the dialog on the screen.
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        } else {
            throw new IllegalStateException("handleAbout: GWClient instance detached from listener");
        }
    }

    @Override
    public void handlePreferences(ApplicationEventWrapper ae) {
        logger.debug("handle Preferences by OSX");
        if (mainApp != null) {
            GWClient.actionPreferences();
            ae.setHandled(true);
        } else {
            throw new IllegalStateException("handlePreferences: GWClient instance detached from listener");
        }
    }

    @Override
    public void handleQuit(ApplicationEventWrapper ae) {
        logger.debug("handle Quit by OSX");
        applicationEvent = ae;
        // Set event as unhandled, because it's handled inside
        // GWClient.exitClient().
        if (mainApp != null) {
            // The quit is left unhandled here so it does not complete until setHandled(true) is
            // called. If neither the notifier nor the client is running, nothing is started and
            // the event stays unhandled.
            applicationEvent.setHandled(false);
            if (GWClient.isNotifierRunning() && !GWClient.isGwClientRunning()) {
                GWClient.exitNotify();
            } else
            if (GWClient.isGwClientRunning()) {
                GWClient.exitClient();
            }

        } else {
            throw new IllegalStateException("handleQuit: GWClient instance detached from listener");
        }
    }

    /**
     * Implemented this method in order to execute
     * the {@link OpenMailEvent}.
     * @param ae
     * 				the event carrying the file to open
     */
    @Override
    public void handleOpenFile(ApplicationEventWrapper ae) {
    	logger.debug("handle Open File by OSX");
        File file = new File(ae.getFilename());

        // A missing file leaves the event unhandled and nothing is dispatched.
        if (file.exists()) {
            OpenMailEvent event = new OpenMailEvent(file);
            ComposeMailDispatcher.dispatchEvent(event);
            ae.setHandled(true);
        }
    }

    // Registers with the Mac OS X application menu through the Apple wrappers
    public static void registerMacOSXApplication(GWClient inApp) {
        logger.debug("registerMacOSXApplication");
        // Only the first call creates and registers the adapter. Later calls are ignored even with
        // a different GWClient, and a failed registration is not retried.
        if (adapter == null) {
            adapter = new OSXAdapter(inApp);
            try {
            	ApplicationWrapper.getApplication().addApplicationListener(adapter);
            	ApplicationWrapper.getApplication().setOpenURIHandler(new OpenURIHandlerWrapper());
            } catch (ClassNotFoundException e) {
                logger.error(e);
                logger.warn("Failed to register OSXAdaptor");
            }
        }
    }

    public static void enablePrefs(boolean enabled) {
        try {
        	ApplicationWrapper.getApplication().setEnabledPreferencesMenu(enabled);
        } catch (ClassNotFoundException e) {
            logger.error(e);
            logger.warn("Can't enable/disable preferences menu");            
        }
    }

    /**
     * Answers the stored quit event; before any quit event arrives it only clears the waiting
     * flag.
     */
    public static void setHandled(boolean value) {
    	waiting = false;
        if (applicationEvent != null) {
        	System.out.println("setHandled:" + value);
            applicationEvent.setHandled(value);
        }
    }

}
