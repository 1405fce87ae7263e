/*
 * Base panel that tracks unsaved edits and writes them out through the subclass's save(), either
 * when a Swing timer fires or when focus leaves the panel's collected child components. Subclasses
 * call startTimer() after each edit, which sets isDataChanged and, in quick view only, restarts a
 * 40-second countdown. saveChanges() calls save() only if that flag is set. Subclasses fill
 * components through findAllChildComponents and attach CurrentFocusAdapter to each one, so focus
 * moving between children does not trigger a save.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ItemBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.Timer;

import org.apache.log4j.Logger;

public abstract class AbstractAutoSavePanel
        extends OrientablePanel
        implements ItemBox {

    private static Logger logger = Logger.getLogger(AbstractAutoSavePanel.class);

    private Timer timer;

    protected AbstractItem item;

    protected boolean isQuickView;

    protected boolean isDataChanged;

    protected MVCController controller;

    protected ArrayList<Component> components;

    protected static final int AUTO_SAVE_TIME = 40000;


    protected AbstractAutoSavePanel() {

        // The Swing timer repeats by default, so SaveAction stops it after the first firing to
        // make each countdown one-shot.
        timer = new Timer(AUTO_SAVE_TIME, new SaveAction());

        components = new ArrayList<Component>();
    }


    public AbstractAutoSavePanel(MVCController controller) {
        this();
        this.controller = controller;
        // The timer runs only when the controller's view is a QuickViewer.
        this.isQuickView = (this.controller.getMVCView() instanceof QuickViewer);
    }


    public AbstractItem getItem() {
        return this.item;
    }


    protected abstract void save();


    protected void startTimer() {

        isDataChanged = true;

        if (isQuickView) {
            logger.debug("Timer Started");

            if (timer.isRunning()) {
                // Restarting resets the countdown, so the save happens 40 seconds after the last
                // edit rather than the first.
                timer.restart();
            }
            else {
                timer.start();
            }
        }
    }

    public boolean hasComponentsFocus() {
        for (Component c : components) {
            if (c.hasFocus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the tree depth-first, adding each container before its children. The cast needs every
     * child to be a Container, as every Swing JComponent is.
     */
    protected void findAllChildComponents(Container cont) {

        this.components.add(cont);

        Component[] araComp = cont.getComponents();

        for (Component c : araComp) {
            findAllChildComponents((Container)c);
        }
    }

    public void saveChanges() {

        if (isDataChanged) {
            // The flag is cleared before save() runs, so edits made while saving are not lost when
            // the flag is cleared.
            isDataChanged = false;
            save();
        }

        isDataChanged = false;
    }

    public void release() {

        this.timer.stop();
        this.timer = null;

        if (this.components != null) {
            this.components.clear();
            this.components = null;
        }
    }

    private class SaveAction
            implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            saveChanges();
            timer.stop();
            logger.debug("Timer Stoped");
        }
    }

    protected class CurrentFocusAdapter
            extends FocusAdapter {

        public void focusLost(FocusEvent e) {

            logger.debug("focusLost");

            // The opposite component is the one receiving focus. The save happens only when focus
            // moves outside the collected set.
            if (!components.contains(e.getOppositeComponent()) && !hasComponentsFocus()) {
                saveChanges();
            }
        }

        public void focusGained(FocusEvent e) {
            logger.debug("focusGained");
        }
    }
}
