/*
 * Extends the popup calendar with an optional recurring link. When recurring mode is on, a
 * centred, underlined label is stacked below the inherited bottom panel. Clicking it hides the
 * popup and fires a RECURRING_PRESSED property change whose new value is gcCurrentDay.getTime(),
 * so listeners receive the chosen day.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.PopupCalendar;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * Autodate popup calendar
 */
public class AutodatePopupCalendar extends PopupCalendar 
{
	private static Logger logger = Logger.getLogger(AutodatePopupCalendar.class);
	public static final String RECURRING_PRESSED = "Recurring pressed";
	/**
	 * Defaults to true, so the no-argument constructor also shows the recurring link.
	 */
	private boolean isRecurring = true;
	
	
	public AutodatePopupCalendar(boolean isRecurring) 
	{
		super();
		this.isRecurring = isRecurring;
		init();
	}


	public AutodatePopupCalendar() 
	{
		super();
		init();
	}

	
	protected JPanel buildBottomPanel()
	{
		JPanel panel = null;
		// In recurring mode a transparent BorderLayout wrapper holds the inherited panel at NORTH
		// and the link at SOUTH; otherwise the inherited panel is returned unchanged.
		if (isRecurring)
		{
			panel = new JPanel(new BorderLayout());
			panel.setOpaque(false);
			panel.add(super.buildBottomPanel(), BorderLayout.NORTH);
			
			JLabel lblRecurring = new JLabel("<html><FONT COLOR=#0000ff><u>"+
																	StringResources.SELECT_RECURRING+
																	"</u></FONT></html>" );
			lblRecurring.setHorizontalAlignment(SwingConstants.CENTER);
			lblRecurring.addMouseListener(new BtnRecurringAction(this));
			panel.add(lblRecurring, BorderLayout.SOUTH);
		}
		else
		{
			panel = super.buildBottomPanel();
		}
		return panel;
	}
	
	
	static class BtnRecurringAction extends MouseAdapter
	{
		private final AutodatePopupCalendar calendar;
		BtnRecurringAction(AutodatePopupCalendar calendar)
	  {
	  	super();
	  	this.calendar = calendar;
	  }
	  
		public void mouseClicked(MouseEvent ev)
	  {
	  	calendar.setVisible(false);
	  	// A null old value makes the change fire on every click, even when the day is unchanged.
	  	calendar.firePropertyChange(RECURRING_PRESSED, null, calendar.gcCurrentDay.getTime());
	  }
	}
}
