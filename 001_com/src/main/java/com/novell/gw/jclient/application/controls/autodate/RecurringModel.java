/*
 * Holds an array of dates: setDates stores the array reference it is given and getDates returns
 * that same reference, which is null until set.
 */
package com.novell.gw.jclient.application.controls.autodate;

import java.util.Date;

import org.apache.log4j.Logger;

public class RecurringModel
{
    private static Logger logger= Logger.getLogger(RecurringModel.class);

    private Date[] dates;

    public RecurringModel()
    {
    }

    public Date[] getDates()
    {
        return dates;
    }

    public void setDates (Date[] dates)
    {
        this.dates = dates;
    }

}
