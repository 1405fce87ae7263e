/*
 * Controller for the busy search dialog that turns two application events into updates of its
 * view. Both listeners are registered on the frame's level and pass the event data to the dialog:
 * a closed address selector replaces the dialog's model with the returned recipient list, and a
 * changed date sets the dialog's start date.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;

import java.util.Calendar;

public class BusySearchDialogController extends ApplicationDialogController<BusySearchDialog>
{

    public BusySearchDialogController(BusySearchDialog view, MVCController parentController)
    {
        super(view, parentController);
    }

    @Override
    protected void initListeners()
    {
        // Both descriptors below are bound to this frame level, so they receive the two commands
        // as raised on that level.
        Level level = getFrameLevel();

        {
            // address selector closed
            AppEventListenerDescriptor eventListenerDescriptor = new AppEventListenerDescriptor(level, Commands.ADDRESS_SELECTOR_CLOSED, new ADDRESS_SELECTOR_CLOSED_listener());
            addListenerDescriptor(eventListenerDescriptor);
        }
        {
            // selected date changed
            AppEventListenerDescriptor eventListenerDescriptor = new AppEventListenerDescriptor(level, Commands.SELECTED_DATE_CHANGED, new SELECTED_DATE_CHANGED_listener());
            addListenerDescriptor(eventListenerDescriptor);
        }
    }

    private class ADDRESS_SELECTOR_CLOSED_listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // The event data is cast without a check, so an event for this command carrying
            // anything other than a RecipientDescriptionsList throws ClassCastException.
            RecipientDescriptionsList rdList = (RecipientDescriptionsList) event.getData();
            getMVCView().setMVCModel(rdList);
        }
    }

    private class SELECTED_DATE_CHANGED_listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            Calendar selectedDate = (Calendar) event.getData();
            // Only the instant of the selected Calendar is passed on; null event data would throw
            // NullPointerException here.
            getMVCView().setStartDate(selectedDate.getTime());
        }
    }

}
