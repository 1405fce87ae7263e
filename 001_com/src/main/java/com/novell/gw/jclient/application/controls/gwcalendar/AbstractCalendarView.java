/*
 * Abstract base for calendar panels that re-runs the subclass's refreshView each time the panel
 * becomes showing on screen. A hierarchy listener added in the constructor watches for
 * SHOWING_CHANGED events and calls refreshView only while the protected wasViewRefreshed flag is
 * true, so subclasses can clear the flag to skip these refreshes. Subclasses also supply the
 * default component, its selection and recipient removal.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.controls.busysearch.RecipientDescription;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public abstract class AbstractCalendarView extends OrientablePanel {
    private static Logger logger = Logger.getLogger(AbstractCalendarView.class);
    /**
     * Starts true, so the first showing refreshes; once a subclass sets it false, later showings
     * skip the refresh until it is set back.
     */
    protected boolean wasViewRefreshed = true;

    public AbstractCalendarView() {
        super();

        addHierarchyListener(new VisibilityChangeListener());
    }

    protected abstract void refreshView();

    public abstract void selectDefaultComponent();

    public abstract JComponent getDefaultComponent();

    /**
     * Removes the specified recipient from the
     * specified view.
     */
    public abstract void removeRecipient(RecipientDescription recipientDescription);

    private class VisibilityChangeListener implements HierarchyListener {
        public void hierarchyChanged(HierarchyEvent e) {
            // Hierarchy events also report parent and displayability changes; masking the flags
            // limits refreshes to show/hide transitions, and isShowing then drops the hide half.
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                if (isShowing() && wasViewRefreshed == true) {
                    refreshView();
                }
            }
        }
    }
}
