/*
 * Lets the user edit one end of a start–end time span, held as a TimeDuration of minutes, through
 * a time text field and a pop-up TimePicker. Typing in the field reaches propertyChange, which
 * recomputes the span in updateDuratuion and notifies the registered DurationChangeListeners. The
 * button or the Down key opens the picker, and its accepted result goes through setDuration, which
 * refreshes the field and notifies listeners only when the value differs. displayTimeMode chooses
 * whether the field shows and edits the start or the end. mode tracks the mode the cached picker
 * was built with, so a needed change of mode rebuilds the picker.
 */
package com.novell.gw.jclient.application.controls.timepicker;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class TimeDurationSelector
		extends OrientablePanel
        implements PropertyChangeListener
{
	private static Logger logger = Logger.getLogger( TimeDurationSelector.class );

	/**
     * time text field
     */
    protected TimeTextField tfTime;
    /**
     * action button
     */
    protected AbstractButton pickerButton;

    /**
     * time picker dialog, created on demand
     */
    private TimePicker timePicker;

    /**
     * time duration
     */
    private TimeDuration duration;

    /**
     * set of reactors on duration changes
     */
	private ArrayList<DurationChangeListener> listeners;

    /**
     * Mode the cached timePicker was built with; setTimePickerMode rebuilds the picker whenever
     * this has to change.
     */
    private TimePicker.DisplayTimeMode mode = TimePicker.DisplayTimeMode.START;

    /**
     * Which end of the span the text field shows and edits; updateDuratuion and updateTextField
     * both branch on it.
     */
    private TimePicker.DisplayTimeMode displayTimeMode = TimePicker.DisplayTimeMode.START;

    public TimeDurationSelector()
    {
        // Starts with a 60-minute span beginning at the minutes of GWCalendarUtils.getToday().
        this( new TimeDuration( GWCalendarUtils.getMinutes( GWCalendarUtils.getToday() ), GWCalendarUtils.getMinutes( GWCalendarUtils.getToday() ) + 60 ) );
    }

	private TimeDurationSelector( final TimeDuration theDuration )
	{
		super();
        // The listener list and the text field must exist before setDuration runs, because it
        // writes the field and fires to the listeners.
        listeners = new ArrayList<DurationChangeListener>();
        init();
        setDuration( theDuration );
    }

    private void init()
    {
        setLayout( new BorderLayout() );
        setBorder( null );

        tfTime = new TimeTextField();
        tfTime.addKeyListener( new TimePickerListener() );
        // Only changes of the field's "value" property reach propertyChange; updateTextField
        // detaches this listener while it writes.
        tfTime.addPropertyChangeListener( "value", this );
        add( tfTime, BorderLayout.CENTER );

        initPickerButton();
        add( pickerButton, BorderLayout.LINE_END );
    }

    private void initPickerButton()
    {
        pickerButton = UIUtils.createToolButton(new TimePickerAction());
        pickerButton.setIcon(ImageResources.ACT_TIMEPICKER);
    }

    private void initPicker()
    {
        Window frame = SwingUtilities.getWindowAncestor( this );

        // The picker is built only under a JFrame; in any other window, or with no window
        // ancestor, timePicker stays null and showPicker does nothing.
        if( frame instanceof JFrame) {
            timePicker = new TimePicker( (JFrame)frame, mode );
        }
    }

    private void showPicker()
    {
        if( timePicker==null ) {
            initPicker();
        }

        if( timePicker!=null ) {
            updateTimePickerMode();
            // The picker edits a copy, so cancelling leaves the held duration unchanged.
            TimeDuration durationForPicker = (TimeDuration)duration.clone();

            timePicker.setDuration(durationForPicker);
            timePicker.setLocationRelativeTo(timePicker.getParent());
            timePicker.setVisible(true);

            // The result is read right after setVisible returns and is applied only if the
            // picker's OK action ran; its start-day flag is passed on in the change event.
            if( timePicker.isOkActionProcessed() ) {
                setDuration( timePicker.getDuration(), timePicker.isStartDayIncremented() );
            }
        }
    }

    /**
     * Sets the TimePicker.DisplayTimeMode to START unless duration.endTime reaches one day (1440 minutes);
     * in that case the time picker mode matches displayTimeMode of this TimeDurationSelector.
     */
    protected void updateTimePickerMode()
    {
        // 1440 minutes is one day, so an end at or past it means the span reaches into the next
        // day.
        if( duration.getEndMinutes()>=1440 ) {
            if( displayTimeMode.equals(TimePicker.DisplayTimeMode.END ) ) {
                logger.debug( "change to End" );
                setTimePickerMode( TimePicker.DisplayTimeMode.END );
            } else {
                // displayTimeMode = DisplayTimeMode.START
                assert displayTimeMode.equals( TimePicker.DisplayTimeMode.START ) : "Unexpected DisplayTimeMode: "+displayTimeMode;
                logger.debug( "change to Start" );
                setTimePickerMode( TimePicker.DisplayTimeMode.START );
            }
        } else {
            logger.debug( "change to Start and End" );
            setTimePickerMode( TimePicker.DisplayTimeMode.START );
        }
    }

    /**
     *
     * @param minutes new value for currently edited field
     * @return true if event's start date was decremented, false otherwise
     */
    private boolean updateDuratuion( int minutes )
    {
        boolean decreamentStartDate = false;
        // In START mode the typed minutes replace the start; otherwise the start is kept.
        int start = TimePicker.DisplayTimeMode.START.equals(displayTimeMode) ? minutes : duration.getStartMinutes();

        int end;
        if( TimePicker.DisplayTimeMode.END.equals(displayTimeMode)) {
            // Keeps the whole days of the old end and replaces only the time of day: with end 1500
            // (01:00 next day) and typed 02:00 (120), end becomes 1440 + 120 = 1560.
            end = (duration.getEndMinutes()/1440)*1440+minutes;
        } else {
            end = duration.getEndMinutes();
        }

        // A start after the end is resolved by moving the other end by the default appointment
        // duration; in START mode with 600–660, typed 11:30 (690) and a default of 60, end becomes
        // 750.
        if( start > end ) {
            if( TimePicker.DisplayTimeMode.START.equals(displayTimeMode) ) {
                end = start + MessageUtils.getDefaultAppointmentDuration();
            } else if( TimePicker.DisplayTimeMode.END.equals(displayTimeMode) ) {
                start = end - MessageUtils.getDefaultAppointmentDuration();
                // In END mode, typed 00:30 (30) against start 600 with a default of 60 gives start
                // -30; both ends shift a day forward to 1410–1470 and the caller is told the start
                // date moved back a day.
                if( start<0 ) {
                    start += 1440;
                    end += 1440;
                    decreamentStartDate = true;
                }
            } else {
                assert false : "unexpected display mode: " + displayTimeMode;
            }
        }

        assert start>=0 : "start minutes is negative value: "+start;
        assert end>=0 : "end minutes is negative value: "+end;
        assert start<=end : "start ("+start+") > end ("+end+')';

        duration = new TimeDuration( start, end );

        // The new end may now be at or past 1440, so the picker mode is rechecked.
        updateTimePickerMode();
        return decreamentStartDate;
    }

    public void setDuration( TimeDuration duration )
	{
        setDuration( duration, false );
    }

    public void setDuration( TimeDuration duration, boolean startDayIncremented )
    {
        logger.debug( "duration: "+ duration);
        
        if( duration==null ) {
			throw new IllegalArgumentException( "Duration can not be null" );
		}

		if (!duration.equals(this.duration)) { // avoid unnecessary firing of change event
			this.duration = (TimeDuration) duration.clone();
			updateTextField();

			// Listeners get their own copy, so they cannot change the held duration.
			DurationChangeEvent e = new DurationChangeEvent( (TimeDuration)this.duration.clone(), this, false, startDayIncremented );
			fireDurationChanged( e );
		}
	}
	
	private void handleKey( int keyCode )
    {
        switch( keyCode ) {
            // Only the Down arrow opens the picker; all other keys are ignored here.
            case KeyEvent.VK_DOWN:
                showPicker();
                break;
            default:
                ;
        }
    }

	public TimeTextField getTextComponent()
	{
		return this.tfTime;
	}

	/**
	 * @return TimeDuration that currently selected, clone of internal duration object
	 */
	public TimeDuration getDuration()
	{
		return (TimeDuration)duration.clone();
	}

    private void setTimePickerMode( TimePicker.DisplayTimeMode mode )
    {
        // TimePicker receives its mode only in its constructor here, so a new mode means disposing
        // the old dialog and building a new one.
        if( this.mode != mode ) {
            logger.debug("changing mode from "+this.mode+" to "+mode);
            this.mode = mode;
            if( timePicker!=null ) {
                timePicker.dispose();
                timePicker = null;
            }
            initPicker();
        }
    }

	private void updateTextField()
    {
        // Midnight today plus the shown minutes; an end past 1440 rolls the calendar into
        // tomorrow.
        Calendar date = GWCalendarUtils.getTodayWithoutTimeFraction();
        int minutes = displayTimeMode.equals(TimePicker.DisplayTimeMode.END) ? duration.getEndMinutes() : duration.getStartMinutes();
        date.add( Calendar.MINUTE, minutes );

        if( !date.equals(tfTime.getTime()) ) {	//do not modify if no change, avoid starting firing property changes
            // prevent loop
            tfTime.removePropertyChangeListener( "value", this );
            // Without detaching, setTime would fire a "value" change back into propertyChange and
            // recompute the duration from the field.
            tfTime.setTime( date );
            tfTime.addPropertyChangeListener( "value", this );
        }
    }

    public TimePicker.DisplayTimeMode getDisplayTimeMode()
    {
        return displayTimeMode;
    }

    public void setDisplayTimeMode( TimePicker.DisplayTimeMode displayTimeMode ){
        if( displayTimeMode==null )
            throw new IllegalArgumentException("displayTimeMode is null");

        if( displayTimeMode.equals(this.displayTimeMode) )
            return;

        // Only the field is refreshed; the picker mode catches up on the next showPicker or field
        // edit through updateTimePickerMode.
        this.displayTimeMode = displayTimeMode;
        updateTextField();
    }

    public void setEnabled( boolean b )
	{
		super.setEnabled( b );

		// The child components are enabled or disabled together with the panel, so neither the
		// field nor the button stays usable on a disabled selector.
		pickerButton.setEnabled( b );
		tfTime.setEnabled( b );
	}

	private void fireDurationChanged( DurationChangeEvent e )
	{
		// Listeners run in the order added, once per entry if added twice; a listener that adds or
		// removes listeners during the call makes the for-each throw
		// ConcurrentModificationException.
		for (DurationChangeListener listener : listeners) {
			listener.valueChanged( e );
		}
	}

    public void addDurationChangeListener( DurationChangeListener listener )
	{
		listeners.add( listener );
	}

    public void removeDurationChangeListener( DurationChangeListener listener )
	{
		listeners.remove( listener );
	}

    /**
     * Reacts on TimeTextField value changes.
     * Updates duration field accordingly and fires a DurationChangeEvent
     * @param evt property change event
     */
    public void propertyChange( PropertyChangeEvent evt )
    {
        // The field's new value is a Date; only its minutes within the day feed the duration.
        Calendar date = Calendar.getInstance();
        date.setTime((Date)evt.getNewValue());
        int minutes = GWCalendarUtils.getMinutes( date );
        boolean decrementStartDate = updateDuratuion( minutes );

        if( decrementStartDate ) {
            date.add( Calendar.DAY_OF_YEAR, -1 );
        }

        // Unlike setDuration, this path does not rewrite the text field, so the typed time stays
        // as entered, and the event fires even if the duration came out unchanged.
        DurationChangeEvent changeEvent = new DurationChangeEvent( (TimeDuration)duration.clone(), this, decrementStartDate );
        fireDurationChanged( changeEvent );
    }

    /**
     * listens for key actions to process pressed keys
     */
    private class TimePickerListener
            extends KeyAdapter
    {
        public void keyPressed( KeyEvent e )
        {
            int keyCode = e.getKeyCode();
            handleKey( keyCode );
        }
    }

    /**
     * Action that shows the time picker
     */
    private class TimePickerAction
            extends AbstractAction
    {
        public void actionPerformed( ActionEvent e )
        {
            // Focus moves to the field before the picker opens.
            if (!tfTime.isFocusOwner()) {
                tfTime.grabFocus();
            }
            showPicker();
        }
    }
}
