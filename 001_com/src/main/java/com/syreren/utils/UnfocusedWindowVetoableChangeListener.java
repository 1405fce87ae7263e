package com.syreren.utils;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import org.apache.log4j.Logger;

/**
 * Vetoes the <code>newWindow</code> to steal focus from the <code>focusedWindow</code>,
 * the window that had the keyboard focus when this listener was created.
 * Register it with the current KeyboardFocusManager as a vetoable change listener
 * for the "focusedWindow" property.
 */
public class UnfocusedWindowVetoableChangeListener implements VetoableChangeListener {
    private static Logger logger = Logger.getLogger(UnfocusedWindowVetoableChangeListener.class);

    private static final String FOCUSED_WINDOW_PROPERTY = "focusedWindow";

    private Window newWindow;
    private Window focusedWindow;
    /**
     * 0: waiting for focus to leave focusedWindow; 1: waiting for focus to reach newWindow; 2:
     * done, every later change passes.
     */
    private int stage = 0;

    /**
     * @param newDialog
     *            the window that must not steal focus
     */
    public UnfocusedWindowVetoableChangeListener(final Window newDialog) {
        if (newDialog == null) {
            throw new IllegalArgumentException("newDialog is null");
        }
        newWindow = newDialog;
        focusedWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
    }

    public void vetoableChange(final PropertyChangeEvent event) throws PropertyVetoException {
        if (!FOCUSED_WINDOW_PROPERTY.equals(event.getPropertyName())) {
            return;
        }
        logger.debug("focus tries to move from "
                + ((event.getOldValue() == null) ? null : event.getOldValue().getClass().getSimpleName()) + " to "
                + ((event.getNewValue() == null) ? null : event.getNewValue().getClass().getSimpleName()));

        if (stage == 0) {
            // The first change away from the window focused at construction is vetoed, whatever
            // its target. If no window was focused then, this matches an old value of null.
            if (event.getOldValue() == focusedWindow) {
                stage++;
                logger.debug("stage 0 > 1");
                throw new PropertyVetoException("do not allow newWindow to steal focus", event);
            }
        } else if (stage <= 1) {
            if (event.getNewValue() == newWindow) {
                stage++;
                // The listener drops both window references here but stays registered until the
                // caller removes it.
                newWindow = null;
                focusedWindow = null;
                logger.debug("stage 1 > 2");
                throw new PropertyVetoException("do not allow newWindow to steal focus", event);
            }
        }
    }
}
