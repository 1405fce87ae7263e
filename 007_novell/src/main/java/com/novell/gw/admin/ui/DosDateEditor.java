package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JDialog;

/**
 * <pre>
 * The DosDateEditor allows DOS date to be set using DateTimeEditor.
 * The difference between this editor and it's parent DateTimeEditor is
 * the date format conversion store/retrieve. All other functions are inherited
 * from DateTimeEditor.
 * 
 * <p>
 * An integer value greater than 0 (zero) results in a <b>set</b> date.
 * <p>
 * An integer value of 0 (zero) or setValue(null) 
 * results in an <b>unset</b> date.
 * </pre>
 */

public class DosDateEditor extends DateTimeEditor
{
    /**
     * True until the first setValue call finishes.
     */
    private boolean firstTime = true;
 
    public DosDateEditor(DsuiLayout layout, JDialog dlg, boolean showEnableBox)
    {
        super(layout, dlg, showEnableBox);
    }

    /**
     *Populates the date control with the value converted from DOS date to 
     * GregorianCalendar date. 
     */
    public void setValue(Object value) 
    {
        Debug.trace("\n DosDateEditor.setValue: " + value);

        int tmpVal=0;
        if (value instanceof Integer)
            tmpVal = ((Integer)value).intValue();
        if (tmpVal == 0)
        {
            Debug.trace("     tmpVal is ZERO");
            dateCtrl.clear();
            if (showEnableBox)
            {
                if (enableBox.isSelected())
                {
                    enableBox.setSelected(false);
                }
            }
            setEnabledDate(false);
            // Even when unset, the control is left holding today's date, so its calendar stays
            // valid while disabled.
            dateCtrl.setCalendar(new GregorianCalendar());
        }
        else
        {
            if (!enableBox.isSelected())
            {
                enableBox.setSelected(true);
            }
            setEnabledDate(true);
            int dosDate = tmpVal;
            // DOS date bits are 15-9 years since 1980, 8-5 month 1-12 and 4-0 day. For example,
            // 10785 = (21 << 9) + (1 << 5) + 1 gives year 1980+21, month 1, day 1.
            int year  = ((dosDate & 0xFE00) >> 9)  + 1980;
            int month = ((dosDate & 0x01E0) >> 5)  - 1; // Calendar Class goes 0-11
            int day   = (dosDate & 0x001F);
            GregorianCalendar gc = new GregorianCalendar(year,month,day);
            if (Debug.trace)
            {
                Debug.trace("     dosDate= " + dosDate);
                Debug.trace("     month/day/year= " + month + "/" + day + "/" + year);
            }
            dateCtrl.setCalendar(gc);
        }
        // The first call only populates the control; later calls also
        // update the model.
        if ( firstTime )
            firstTime = false;
        else
            getController().updateModel();
        dateCtrl.reset();
    }

    public Integer getCalendarValue()
    {
        Debug.trace("DosDateEditor.getCalendarValue:");

        int dosDate;
        Calendar cal = dateCtrl.getCalendar();
        
        int year  = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day   = cal.get(Calendar.DAY_OF_MONTH);

        // Calendar Class months range from 0 - 11.
        month++;

        // For year, subtract 1980 since DOS date epoch is 1980.
        // Note that year should be constrained to 0-127 since bits 
        // are only 7.
        
        dosDate =  day + ((month) << 5) + ((year -1980) << 9);

        if (Debug.trace)
        {
            Debug.trace("     month/day/year= " + month + "/" + day + "/" + year);
            Debug.trace("     dosDate= " + dosDate);
        }
        return new Integer(dosDate);
    }
    
    /**
     * Calls getCalendarValue as the date value
     */
    public Object getValue()
    {
        Object dateValue = null;
        // A disabled date control means unset, and it reads back as 0, matching setValue(0).
        if (dateCtrl.isEnabled())
        {
            dateValue = getCalendarValue();
        }
        else
        {
            // zero means unset or disabled
            dateValue = new Integer(0);
        }
        
        Debug.trace("\n DosDateEditor.getValue: returning " + dateValue);
        return dateValue;
    }
    
}
