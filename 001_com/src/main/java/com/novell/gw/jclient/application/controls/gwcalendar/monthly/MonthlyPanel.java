/*
 * Monthly calendar panel: it passes the date to CalendarPanel, builds a MonthlyView for that date,
 * parents the view's controller to this panel's controller, and puts the view in a scroll pane as
 * the centre panel.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthly;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.CalendarPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.MonthlyView;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

public class MonthlyPanel
    extends CalendarPanel
{
	static Class class$com$novell$gw$jclient$application$controls$gwcalendar$monthly$MonthlyPanel;

	private static Logger logger = Logger.getLogger(
	(class$com$novell$gw$jclient$application$controls$gwcalendar$monthly$MonthlyPanel ==
		null
		? (class$com$novell$gw$jclient$application$controls$gwcalendar$monthly$MonthlyPanel =
		loadClass(
			"com.novell.gw.jclient.application.controls.gwcalendar.monthly.MonthlyPanel"))
		: class$com$novell$gw$jclient$application$controls$gwcalendar$monthly$MonthlyPanel));
    private MonthlyView monthlyView;
	/**
	 * This field holds today rather than the currDay passed in; the monthly view below is
	 * built from currDay.
	 */
	private GregorianCalendar gcCurrDay = GWCalendarUtils.getToday();

	public MonthlyPanel(Date currDay)
    {
		super(currDay);
        // The view is built from the date passed in, not from gcCurrDay.
        monthlyView = new MonthlyView(currDay);
		// The view's controller is linked under this panel's controller before the view is added
		// to the layout.
		monthlyView.getController().setParenController(getController());             
		addCenterPanel(new JScrollPane(monthlyView));
    }
    
	/**
	 * Used by the logger initialiser above to resolve this class by name; a ClassNotFoundException
	 * becomes NoClassDefFoundError.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}//end loadClass(String)
}
