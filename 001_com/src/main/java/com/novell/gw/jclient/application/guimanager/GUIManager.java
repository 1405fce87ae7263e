package com.novell.gw.jclient.application.guimanager;

import com.novell.gw.jclient.bl.impl.saver.FrameOptionsManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.FrameOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Timer;

import org.apache.log4j.Logger;

/**
 * Static store of per-frame window settings; changes are kept in memory and written to persistent
 * storage once the save timer fires.
 */
public class GUIManager {

    private static Logger logger = Logger.getLogger(com.novell.gw.jclient.application.guimanager.GUIManager.class);

    private static FrameOptions frameOptions;
    private static final int SAVE_TIMER_DELLAY = 1000;
    /**
     * Static initializers run in textual order, so the timer exists before the static block calls
     * init. The Swing timer fires on the event dispatch thread.
     */
    private static Timer timer = new Timer(SAVE_TIMER_DELLAY, new GUIManagerTimerAction());
    private static boolean enabled = false;
    private static boolean isDirty = false;

    static {
        // The stored options are loaded when the class is first used; if that fails an empty
        // FrameOptions is used instead.
        init();
    }

    /**
     * Saves all frame parameters:
     * <ul>
     * <li>position and size
     * <li>divider location in split panes
     * </ul>
     * The frame parameters are save after SAVE_TIMER_DELLAY. If the method is invoked again the delay restarts.
     *
     * @param frameOptionIdentifier - In order to set different parameters per frame an unique
     *                                identifier for the frame type has to be set
     * @param frameParameters       - FrameParameters for the given frame
     */
    public static synchronized void saveFrameParameters(String frameOptionIdentifier, FrameParameters frameParameters) {
        // enabled starts false, so calls made before setEnabled(true) are dropped and nothing is
        // stored, even in memory.
        if (enabled) {
            frameOptions.putFrameParameters(frameOptionIdentifier, frameParameters);
            isDirty = true;
            // restart resets the one-second delay, so a burst of calls, such as while a window is
            // dragged, is written once, one second after the last call.
            timer.restart();
        }
    }

    private static void doSave() {
        try {
            if (isDirty) {
                // The flag is cleared and the timer stopped before saving, so a failed save is
                // logged but not retried until the next change or shutdown.
                isDirty = false;
                timer.stop();
                FrameOptionsManager.getInstance().save(frameOptions);
            }
        } catch (GWCommandException e) {
            logger.error(e);
            logger.debug(e, e);
        }
    }

    /**
     * Returns the stored frame parameters for the given frame identifier.
     *
     * @param frameOptionIdentifier  identifier for frame
     * @return  frame parameters stored for the given frame
     */
    public static FrameParameters getFrameParameters(String frameOptionIdentifier) {
        return frameOptions.getFrameParameters(frameOptionIdentifier);
    }

    /**
     * Enabled or disabled GUIManager
     *
     * @param b do enable GUIManager
     */
    public static void setEnabled(boolean b) {
        enabled = b;
    }

    /**
     * Initializes frame options:
     * <ul>
     *     <li> restore frame options from persistent storage </li>
     * </ul>
     *
     */
    public static void init() {
        try {
            frameOptions = (FrameOptions) FrameOptionsManager.getInstance().get();
        } catch (GWCommandException e) {
            logger.error(e);
            logger.debug(e, e);
            frameOptions = new FrameOptions();
        }
    }

    /**
     * Save dirty frame options to persistent storage
     */
    public static void shutdown() {
        // Writes pending changes at once instead of waiting for the timer.
        doSave();
    }

    static class GUIManagerTimerAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            doSave();
        }
    }

}
