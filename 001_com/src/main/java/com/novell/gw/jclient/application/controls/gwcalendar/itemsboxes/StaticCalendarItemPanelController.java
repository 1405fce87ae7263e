/*
 * Controller for a StaticCalendarItemPanel. initListeners registers one listener at the frame
 * level for Commands.GWITEM_SELECTED, and each such event repaints the panel. getPanel casts the
 * view, so the view passed to the constructor must be a StaticCalendarItemPanel.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class StaticCalendarItemPanelController extends MVCController
{
    private static Logger logger = Logger.getLogger(StaticCalendarItemPanelController.class);

    public StaticCalendarItemPanelController(MVCView mvcView, MVCController parentController)
    {
        super(mvcView, parentController);
    }

    protected void initListeners()
    {

        Level level = getFrameLevel();

        AppEventListener listener;

        listener = new GWITEM_SELECTED_listener();
        // 20: item selected event
        this.addListenerDescriptor(new AppEventListenerDescriptor(level,
            Commands.GWITEM_SELECTED,
            listener));
    }

    /**
     * Throws ClassCastException if the view is not a StaticCalendarItemPanel.
     */
    private StaticCalendarItemPanel getPanel()
    {
        return (StaticCalendarItemPanel)getMVCView();
    }

    private class GWITEM_SELECTED_listener extends AppEventListener
    {
        public void handle(AppEvent evt)
        {
            // Only repaints; the label lists are not reloaded.
            getPanel().repaint();
        }
    }

}
