/*
 * Static helpers for calendar views: wrapping a calendar component in a scroll pane with a leading
 * caption label, reading the month calendar's first-day and highlighted-day settings, and opening
 * a new calendar frame. The caption's width comes from the hour label panel and doubles when the
 * alternate time zone is shown. A private mouse adapter handles popup menus on the wrapper.
 * Settings are read through the command manager of the engine's current user.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveTypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarScrollPane;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarPopup;
import com.novell.gw.jclient.application.controls.gwcalendar.LabelFocusListener;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewList;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewListItem;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.HourLabelsPanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendar;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/** 
 * 
 * This class is meant to be a holding place for static methods which are useful
 * in constructing various views which make use of a calendar.
 *
 */
public class CalendarUtils
{
	/** 
	 * 
	 * 
	 * @param cal - a Component which needs a label displayed to the left of it
	 * @param icon - an Icon to display in the caption.
	 * @return - caption.
	 */
	public static JComponent createLeftCaptionAndScrollPane(JComponent cal,
			ImageIcon icon, MVCController controller, String itemType, boolean leftLabelAllowed)
	{
		// A null border makes the caption use an empty border.
		return createLeftCaptionAndScrollPane(cal, icon, null, controller, itemType, leftLabelAllowed);
	}
	
	/**
	 * Puts cal at the centre in a scroll pane whose vertical bar is always shown and which has no
	 * horizontal bar. The caption label sits at the leading edge, so the panel's component
	 * orientation decides whether it is on the left or the right. When leftLabelAllowed is false
	 * the caption shows only the icon; otherwise time zone names go at its bottom.
	 */
	public static JComponent createLeftCaptionAndScrollPane(JComponent cal,
			ImageIcon icon, Border border, MVCController controller, String itemType, boolean leftLabelAllowed)
	{
		JPanel result = new OrientablePanel(new BorderLayout());
		result.setBorder(BorderFactory.createEmptyBorder());

		JScrollPane sp = new CalendarScrollPane(cal, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER); 
		sp.setMinimumSize(new Dimension(10, 10));
		sp.setBorder(BorderFactory.createEmptyBorder());
		result.add(sp, BorderLayout.CENTER);

		JLabel leftCalLabel = new OrientableLabel(icon);
		leftCalLabel
				.setBorder(border != null ? border : BorderFactory.createEmptyBorder());
		
		DateTimeOptions opts = OptionManager.getInstance().getDateTimeOptions();
				
		// Base caption width; with the alternate time zone shown it doubles to hold two columns,
		// so 50 becomes 100.
		int leftLabelWidth = HourLabelsPanel.getPanelWidth();		
				
		if (ActiveTypesToggle.getInstance() != null && ActiveTypesToggle.getInstance().isShowAlternateTimeZone())
		{
			// If we can draw alternate time zones, we need to allocate twice
			// more space for left label panel
			leftLabelWidth = leftLabelWidth + leftLabelWidth;
			
			if (leftLabelAllowed)
			{
				// One row of two equal columns: the alternate zone name first, the workstation
				// zone name second.
				JPanel borderPanel = new JPanel(new GridLayout(1, 2));
				JLabel altTimeZoneLabel = new OrientableLabel(opts.getAlternateTimeZoneLabel());
				altTimeZoneLabel.setHorizontalAlignment(SwingConstants.CENTER);
				borderPanel.add(altTimeZoneLabel);
								
				JLabel wsTimeZoneLabel = new OrientableLabel(opts.getWorkstationTimeZoneLabel());
				wsTimeZoneLabel.setHorizontalAlignment(SwingConstants.CENTER);
				borderPanel.add(wsTimeZoneLabel);

				leftCalLabel.setLayout(new BorderLayout());
				leftCalLabel.add(borderPanel, BorderLayout.SOUTH);
				// Aligns the icon to the top, leaving the zone names in the bottom area, and adds
				// a 5-pixel top inset inside the existing border.
				leftCalLabel.setVerticalAlignment(SwingConstants.TOP);
				leftCalLabel.setBorder(BorderFactory.createCompoundBorder(
						leftCalLabel.getBorder(), new EmptyBorder(5, 0, 0, 0)));
			}
		}
		else
		{
			if (leftLabelAllowed)
			{
				JLabel wsTimeZoneLabel = new OrientableLabel(opts.getWorkstationTimeZoneLabel());
				wsTimeZoneLabel.setHorizontalAlignment(SwingConstants.CENTER);
				leftCalLabel.setLayout(new BorderLayout());
				leftCalLabel.add(wsTimeZoneLabel, BorderLayout.SOUTH);
				leftCalLabel.setVerticalAlignment(SwingConstants.TOP);
				leftCalLabel.setBorder(BorderFactory.createCompoundBorder(
						leftCalLabel.getBorder(), new EmptyBorder(5, 0, 0, 0)));
			}
		}
		// The width set above applies whether or not zone names were added; the minimum height is
		// 0 and the preferred height is 30.
		leftCalLabel.setMinimumSize(new Dimension(leftLabelWidth, 0));		
		leftCalLabel.setPreferredSize(new Dimension(leftLabelWidth, 30));

		result.add(leftCalLabel, BorderLayout.BEFORE_LINE_BEGINS);
		cal.addFocusListener(new LabelFocusListener(leftCalLabel));
		result.setBackground(leftCalLabel.getBackground());
		// Popups are attached to the wrapper panel, not to cal.
		result.addMouseListener(new CalendarPopupAdapter(itemType, controller));
		return result;
	}
	
	/**
	 * Reads the highlight setting as a seven-bit mask, 1 for Sunday up to 64 for Saturday. It
	 * tests bits from 64 down by integer division and subtracts each bit it finds. For example, 65
	 * yields SATURDAY (leaving 1) and then SUNDAY, so the list is [SATURDAY, SUNDAY], highest bit
	 * first. A value of 128 or more makes no quotient equal 1, so the list comes back empty.
	 */
	public static ArrayList<Integer> getHighlightDays()
	{
	  DataStoreSettings  dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
	  ArrayList<Integer> returnValue = new ArrayList<Integer>();
	  
	  int value = (Integer) dataStoreSettings.getMonthCalendarHighlightDays().getValue();
	  int divisor = (int)java.lang.Math.pow(2,6); //Math.pow takes and returns doubles
	  for(int i = 0; i < 7; i++)
	  {
	    if(value/divisor == 1)
	    {
	      value = value-(divisor*1);
	      returnValue.add(getDayOfWeek(divisor*1));
	    }
	    divisor = divisor/2;
	  }
	  
	  return returnValue;
	}
	
	/**
	 * Opens a calendar frame on the user's calendar folder at the given date, using the first
	 * entry of the item type list, so that list must not be empty. The frame is shown first and
	 * then announced with NEW_WINDOW_CREATED through its own controller.
	 */
	public static void showCalendarFrame(String userGuid, Date date) throws GWCommandException
	{
    //default to the first item type
	  PropertiesViewListItem itemType = PropertiesViewList.getItemTypesList().get(0);
    
    FrameCalendar fcal = new FrameCalendar(date, GWCommandManager.getInstance(userGuid).getCalendarFolder(), userGuid, itemType);
    fcal.showMe();
    
    GlobalCommand gc = new GlobalCommand(Commands.NEW_WINDOW_CREATED,fcal);
    fcal.getController().processCommand(gc);
	}
	
	/**
	 * Maps a single bit value (1, 2, 4 … 64) to Calendar.SUNDAY … Calendar.SATURDAY; any other
	 * value gives -1.
	 */
	private static int getDayOfWeek(int power)
	{
	  int returnValue = -1;
    if(power == 1)
    {
      returnValue = Calendar.SUNDAY;
    }
    else if(power == 2)
    {
      returnValue = Calendar.MONDAY;
    }
    else if (power == 4)
    {
      returnValue = Calendar.TUESDAY;
    }
    else if (power == 8)
    {
      returnValue = Calendar.WEDNESDAY;
    }
    else if (power == 16)
    {
      returnValue = Calendar.THURSDAY;
    }
    else if (power == 32)
    {
      returnValue = Calendar.FRIDAY;
    }
    else if (power == 64)
    {
      returnValue = Calendar.SATURDAY;
    }
	  return returnValue;
	}

	/**
	 * The same setting CalendarModel reads: 0-based, with 0 for Sunday.
	 */
	public static int getFirstDayOfWeek()
  {
    return (Integer)GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings().getMonthCalendarFirstDay().getValue();
  }
	
	/**
	 * Opens a GWCalendarPopup for the stored item type and controller at the mouse position on the
	 * source component.
	 */
	private static class CalendarPopupAdapter extends MouseAdapter
	{
	  private String itemType;
	  private MVCController controller;

		public CalendarPopupAdapter(String itemType, MVCController controller)
		{
	    this.itemType = itemType;
	    this.controller = controller;
    }

    @Override
		public void mouseReleased(MouseEvent e)
		{
			if (e.isPopupTrigger())
			{
				showPopup(e);
			}
		}
	
		@Override
		public void mousePressed(MouseEvent e)
		{
			// Checked on both press and release because platforms differ on which of the two is
			// the popup trigger.
			if (e.isPopupTrigger())
			{
				showPopup(e);
			}
		}
	
		private void showPopup(MouseEvent e)
		{
			GWCalendarPopup menu = new GWCalendarPopup(itemType, controller);
			menu.show((Component) e.getSource(), e.getX(), e.getY());
		}
	}
}
