package com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview;

import com.novell.gw.jclient.application.controls.gwcalendar.CalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.DayLabelsPanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * This class is for showing the date and day of the year in one daily view.
 */
public class DayHeaderPanel extends OrientablePanel
{
	private static Logger logger = Logger.getLogger(DayLabelsPanel.class);

	protected Border labelBorder;

	/**
	 * The last start and current days are kept so titles can be redrawn on resize and when labels
	 * are added or removed.
	 */
	private Calendar gcCurrentDay = GWCalendarUtils.getToday();
	private Calendar gcStartDay = GWCalendarUtils.getToday();
	private DayLabelContainerAdapter dayLabelContainerAdapter;
	private boolean highlightDays;
	

	/**
	 * Constructor.
	 * 
	 * @param daysCount
	 * @param highlightDays
	 */
	public DayHeaderPanel(int daysCount, boolean highlightDays)
	{
		super(new GridLayout(1, 0, 0, 0));
		this.highlightDays = highlightDays;
		// Must run before setDaysCount, because addLabel uses labelBorder.
		init();

		dayLabelContainerAdapter = new DayLabelContainerAdapter();

		setDaysCount(daysCount);
		
		setPreferredSize(CalendarView.HEADER_LABEL_SIZE);
		
		addComponentListener(new DayLabelComponentAdapter());
	}

	protected void init()
	{
		labelBorder = BorderFactory.createLineBorder(ColorConstants.HEADER_BORDER_COLOR);
	}
	
	public void setPreferredSize(Dimension preferredSize)
	{
		super.setPreferredSize(preferredSize);
		// The minimum size equals the preferred size, so layouts cannot shrink the header below
		// it.
		super.setMinimumSize(preferredSize);
	}
	
	public void setTitles(Date startDay, Date currentDay)
	{
		//Remember the first day of the loop.
		gcStartDay.setTime(startDay);
		
		//If current day is null, we give it an invalid date.
		if(currentDay == null )	{
			// The epoch stands in for "no current day". Only a header showing that very day would
			// get the current-day colour.
			gcCurrentDay.setTime(new Date(0));
		}else
			gcCurrentDay.setTime(currentDay);
		
		Calendar calClone = GWCalendarUtils.getToday();
		calClone.setTime(startDay);
		
		boolean bShortTitle = isShortTitle();
		
		int size = getComponentCount();
		
		for (int i = 0; i < size; i++)
		{
			JLabel label = getLabel(i);
			if(label == null)
				return;
			
			setTextToLabel(label, calClone, bShortTitle);
			
			calClone.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	/**
	 * @param highlightDays
	 */
	public void setHighlightDays(boolean highlightDays)
	{
		this.highlightDays = highlightDays;
		//Repaint
		setTitles(gcStartDay.getTime(), gcCurrentDay.getTime());
	}
	
	/**
	 * Get the label at a specified index.
	 * @param i
	 * @return
	 */
	protected JLabel getLabel(int i)
	{
		return (JLabel)getComponent(i);
	}
	
	/**
	 * Decides if the titles to show must be short titles.
	 * @return short title
	 */
	private boolean isShortTitle()
	{
		boolean shortTitle = false;

		// The sample title's pixel width decides the format. For example, 700 px and 7 labels give
		// a column of 100 px; minus 10 px of margin leaves 90 px, so a sample wider than 90 px
		// selects short titles. Before the panel is displayed there are no Graphics, and the
		// result is false.
		StringBuilder builder = new StringBuilder("Mon 23/12/04");
		Graphics g = this.getGraphics();
		
		if(g != null)
		{
			java.awt.geom.Rectangle2D r2 = 
				g.getFontMetrics().getStringBounds(builder.toString(),g);				
			
			if(this.getComponentCount() > 0 && r2.getWidth() > this.getWidth()/this.getComponentCount()-10)
				shortTitle = true;
			g.dispose();
		}
		
		return shortTitle;
	}
	
	/**
	 * Sets the text to the JLabel.
	 * @param label
	 * @param cal
	 * @param shortTitle
	 */
	protected void setTextToLabel(JLabel label, Calendar cal, boolean shortTitle)
	 {		
			//set label's colors depending on the day
			if(GWCalendarUtils.isSameDate(cal, gcCurrentDay))
			{
				label.setBackground(ColorConstants.CURRENT_DAY_COLOR);
				label.setForeground(Color.white);
			}
			else if(GWCalendarUtils.isSameDate(cal, GWCalendarUtils.getToday()))
			{
				label.setBackground(ColorConstants.TODAY_COLOR);
				label.setForeground(Color.black);
			}
			else 
			{
				label.setBackground(getBackground());
				label.setForeground(Color.black);
			}

			// The weekend colour is applied last, so it also replaces the white text of a current
			// day.
			if((cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ||
					cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) &&
					highlightDays)
					label.setForeground(ColorConstants.clrDaysHoly);
			
			label.setText(OptionManager.getInstance().getDateTimeOptions().getDayHeaderPanelString(cal.getTime()));
	 }

	/**Adds a new label to the panel.*/
	public void addLabel()
	{
		JLabel label = new OrientableLabel(" ");
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setBorder(labelBorder);
		// Opaque so the background colours set in setTextToLabel are painted.
		label.setOpaque(true);

		add(label);
	}

	/**Removes last label from the panel.*/
	public void removeLabel()
	{
		if (getComponentCount() < 1)
			return;
		remove(getComponentCount()-1);
		this.validate();
	}
	
	/**Sets the amount of days in the header panel*/
	public void setDaysCount(int daysCount)
	{
		// the container listener is detached while the labels are rebuilt
		removeContainerListener(dayLabelContainerAdapter);
		// The listener is detached so that adding N labels does not redraw the titles N times. The
		// new labels keep " " until the next setTitles, resize, add or remove.
		removeAll();
		for(int i = 0; i < daysCount; i++)
		{
			addLabel();
		}
		addContainerListener(dayLabelContainerAdapter);
	}
	
	private class DayLabelContainerAdapter extends ContainerAdapter
	{
		public void componentAdded(ContainerEvent e)
		{
			setTitles(gcStartDay.getTime(), gcCurrentDay.getTime());
		}

		public void componentRemoved(ContainerEvent e)
		{
			setTitles(gcStartDay.getTime(), gcCurrentDay.getTime());
		}
		
	}

	private class DayLabelComponentAdapter extends ComponentAdapter
	{

		public void componentResized(ComponentEvent e)
		{
			setTitles(gcStartDay.getTime(), gcCurrentDay.getTime());
		}
		
	}
}
