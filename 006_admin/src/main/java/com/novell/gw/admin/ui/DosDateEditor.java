/*
 * Variant of the date editor whose stored integer is a packed DOS date instead of seconds. It
 * gives the control a date-only Gregorian calendar and format. setDate unpacks the value into that
 * calendar, and getDate packs it back from there. It also offers integer accessors and a lookup
 * from version strings to fixed constants.
 */
package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JDialog;

/**
 * Date editor for values packed in DOS date format
 * (bits 9-15 year since 1980, bits 5-8 month, bits 0-4 day).
 */
public class DosDateEditor extends DateTimeEditor
{  	
	public static final int DATE_60 = 10886;
	public static final int DATE_601 = 11103;
	public static final int DATE_602 = 11534;
	public static final int DATE_65 = 11650;

	public static final String versionStrA[] =
	{
		"6.0",
		"6.0.1",
		"6.0.2",
		"6.5"
	};

    public DosDateEditor( DsuiLayout layout, JDialog parent, boolean showEnableBox )
    {
        super( layout, parent, showEnableBox );
        GregorianCalendar cal = new GregorianCalendar();
        dateCtrl.setCalendar( cal );
        dateCtrl.setDateTimeFormat( DateFormat.getDateInstance( DateFormat.MEDIUM ) );
    }

    protected void setDate( int dosDate )
    {
        Debug.trace( "DosDateEditor.setDate: dosDate= " + dosDate );

       	// Example: 10351 decodes to year 20 + 1980 = 2000, month field 3 minus 1 = 2 (March in
       	// zero-based Calendar months) and day 15.
       	int y = ( ( dosDate & 0xfe00 ) >> 9 ) + 1980;
        int m = ( ( dosDate & 0x01e0 ) >> 5 ) - 1;
        int d = ( dosDate & 0x001f );

        dateCtrl.getCalendar().set( y, m, d );

        if( Debug.trace )
        {
	        Debug.trace( "     dosDate= " + dosDate );
	        Debug.trace( "     month/day/year= " + m + "/" + d + "/" + y );
		}
    }

    protected Integer getDate()
    {
        Debug.trace( "   DosDateEditor.getDate:" );

        Calendar cal = dateCtrl.getCalendar();
        int y      = cal.get( Calendar.YEAR );
        int m      = cal.get( Calendar.MONTH ) + 1;
        int d      = cal.get( Calendar.DAY_OF_MONTH );
        // Packing reverses setDate: 15 March 2000 gives (20 << 9) + (3 << 5) + 15 = 10351.
        int dosDate = ( ( y - 1980 ) << 9 ) + ( m << 5 ) + d;

        if( Debug.trace )
        {
	        Debug.trace( "     month/day/year= " + m + "/" + d + "/" + y );
	        Debug.trace( "     dosDate= " + dosDate );
		}

        return new Integer( dosDate );
    }

    public int getIntValue()
    {
        // A disabled or invalid date makes getValue return 0, so this returns 0 rather than
        // failing.
        Integer value = ( Integer )getValue();
        return value.intValue();
    }

    public void setIntValue( int val, boolean callController )
    {
        Integer value = new Integer( val );
        setValue( value );

        // Pass true to push the new value into the model at once through the attached controller.
        if( callController )
        {
            Debug.trace( "DateTimeEditor.setIntValue: calling updateModel" );
            controller.updateModel();
        }
    }

	public static int getDateFromVersion( String version )
	{
		int dateVal = 0;

		do
		{
			// Null or empty text returns 0 without a trace. Each version accepts two spellings,
			// such as "6.01" and "6.0.1". Anything else is traced and also returns 0.
			if ( version == null || version.equals( "" ) )
			{
				break;
			}
			if ( version.equals( "6.0" ) || version.equals( "6.0.0" ) )
			{
				dateVal = DATE_60;
				break;
			}
			if ( version.equals( "6.01" ) || version.equals( "6.0.1" ) )
			{
				dateVal = DATE_601;
				break;
			}
			if ( version.equals( "6.02" ) || version.equals( "6.0.2" ) )
			{
				dateVal = DATE_602;
				break;
			}
			if ( version.equals( "6.5" ) || version.equals( "6.5.0" ) )
			{
				dateVal = DATE_65;
				break;
			}
				 
			Debug.trace( "\n  DosDateEditor.getDateFromVersion: INVALID ver= " + version );
			
		} while( false );

		return dateVal;
	}
}
