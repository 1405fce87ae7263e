/*
 * A MonthlyCalendar whose footer gains an underlined, blue label with a hand cursor that shows the
 * recurring-selection text. Callers react to clicks on it by attaching a mouse listener through
 * addRecuringLabelListener.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarModel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.util.Calendar;

import javax.swing.SwingConstants;

public class RecuringMonthlyCalendar extends MonthlyCalendar{
    private OrientableLabel recuringLabel;
    
    public RecuringMonthlyCalendar(Calendar date, boolean showTodayButton){
    	super(new CalendarModel(date), showTodayButton);
    }
    
    protected void initFooter() {
        super.initFooter();
        recuringLabel = new OrientableLabel();
        recuringLabel.setHorizontalAlignment(SwingConstants.CENTER);
        recuringLabel.setVerticalAlignment(SwingConstants.CENTER);
        Font font = recuringLabel.getFont();
        // Rebuilds the font with the same name and size in plain style, which drops any bold or
        // italic from the default label font.
        Font newFont = new Font(font.getName(), (Font.PLAIN), font.getSize());
        recuringLabel.setFont(newFont);
        recuringLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        recuringLabel.setForeground(Color.blue);
	    recuringLabel.setText("<html><body><u>" + StringResources.SELECT_RECURRING +  "</u></body></html>");	    
	    	  
	    footer.add(recuringLabel, BorderLayout.SOUTH );
		    	
    }

    /**
     * recuringLabel is created only in initFooter, so this must run after the footer is built;
     * otherwise it throws NullPointerException.
     */
    public void addRecuringLabelListener(MouseListener listener) {
    	recuringLabel.addMouseListener(listener);
    }

 
    
}
