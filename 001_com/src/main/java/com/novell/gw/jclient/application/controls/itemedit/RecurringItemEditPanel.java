/*
 * Adds a start-date selector to the item edit panel and keeps it in step with the panel model
 * through the controller. On a selector change, valueChanged converts the calendars to Day values,
 * sends them as a START_DAYS_CHANGED command and then resyncs with the model.
 * handle_START_DAYS_CHANGED converts the Days back and pushes them into the selector. rsStartDate
 * is not assigned in this class, so it must be set before any of these methods run.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Day;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.ExtendedDateTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateSelector;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import org.apache.log4j.Logger;

public abstract class RecurringItemEditPanel<T extends RecurringItemEditPanelModel> 
    extends ItemEditPanel<T> implements RecuringDateChangeListener
{
    private static Logger logger = Logger.getLogger( RecurringItemEditPanel.class );
    
    protected RecuringDateSelector rsStartDate;

    public RecurringItemEditPanel( MVCController controller, final String splitPaneKey, ComposeMode composeMode, boolean isPostedMessage )
    {
        super( controller, splitPaneKey, composeMode, isPostedMessage );
    }

    protected void handle_START_DAYS_CHANGED( Day[] days )
    {
        rsStartDate.setDates( GWCalendarUtils.convertDaysToCalendars( days ) );
    }

    public AbstractItem getGWItemComposition()
    {
      ExtendedDateTextField etf = rsStartDate.getTextComponent();

      // A date still being typed is committed only while its field holds focus, so that the
      // composed item includes it.
      if( etf.isFocusOwner() )
      {
        etf.commit();
      }

      return super.getGWItemComposition();
    }
    
    public void valueChanged( RecuringDateChangeEvent evt )
    {
        logger.debug( "event.isRecuring(): " + evt.isRecuring());
        Command recurrence = new Command( Commands.START_DAYS_CHANGED, 
                GWCalendarUtils.convertCalendarsToDays( evt.getDates() ) );

        getController().processCommand( recurrence );
        syncWithModel();
    }
}
