/*
 * Adapts a CalendarForm to java.awt.print.Printable. The print system asks the form whether a page
 * exists and lets the form draw that page.
 */
package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import sun.print.PeekGraphics;

public class CalendarFormBox implements Printable
{
    private CalendarForm calendarForm;

    public CalendarFormBox (CalendarForm calendarForm)
    {
        this.calendarForm = calendarForm;
    }
    
    public int print (Graphics g, PageFormat pf, int page)
            throws PrinterException
    {
		
        // The page status depends only on pageExists and is computed before any drawing, so
        // drawing does not change the result.
        int ret = calendarForm.pageExists (page) ? Printable.PAGE_EXISTS : Printable.NO_SUCH_PAGE;
       
        // skip drawing during the print system's peek pass
        if (!(g instanceof PeekGraphics))
        {
          calendarForm.print (g, pf, page);
        } 
        
        return ret;
    }
}
