/*
 * Shows one label per day in a single GridLayout row, each with a short-format date in the user's
 * locale and option time zone. The current day is dark with white text, today is light, and
 * weekend text is red. setTitles walks the labels from a start date, one day per label. It reruns
 * with the stored start and current days whenever the panel is resized or a label is added or
 * removed.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.controls.busysearch.AvailableTimeGrid;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.geom.Rectangle2D;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * <p>Title: DayLabelsPanel</p>
 * <p>Description: Day Labels Panel</p>
 */
public class DayLabelsPanel extends OrientablePanel {
    private static Logger logger = Logger.getLogger(DayLabelsPanel.class);

    protected int height = 20;
    protected Border labelBorder;
    /**
     * gcCurrentDay is the highlighted day and gcStartDay the first label's day; both start at
     * today and setTitles updates them through setTime instead of replacing them.
     */
    private Calendar gcCurrentDay = GWCalendarUtils.getToday();
    protected Calendar gcStartDay = GWCalendarUtils.getToday();
    private DateFormat dateFormat;
    /**
     * Number of labels that buildDaysPanel creates; the last one gets a different border.
     */
    private int daysCount = 7;

    private DayLabelContainerAdapter dayLabelContainerAdapter;
    
    /**
     * init must run before buildDaysPanel because addLabel uses labelBorder; the listeners are
     * added afterwards, so the first build triggers no setTitles.
     */
    public DayLabelsPanel(int daysCount) {
        super(new GridLayout());
        this.daysCount = daysCount;
        init();
        buildDaysPanel();
        dayLabelContainerAdapter = new DayLabelContainerAdapter();
        addContainerListener( dayLabelContainerAdapter );
        addComponentListener( new DayLabelComponentAdapter() );
    }
    
    public DayLabelsPanel() {
        this( 7 );
    }

    /**
     * Labels use the locale's SHORT date style in the time zone from the date-time options, not
     * the JVM default zone.
     */
    protected void init(){
        labelBorder = BorderFactory.createLineBorder( Color.darkGray );
        Locale currentLocale = EngineCommandManager.getLocale();
        TimeZone currentTimeZone = OptionManager.getInstance().getDateTimeOptions().getTimeZone();
        dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, currentLocale);
        dateFormat.setTimeZone( currentTimeZone );
    }

    protected void buildDaysPanel(){
        removeAll();
        for ( int i =0 ; i < daysCount ; i ++ ){
            addLabel();
        }
    }
    
    /**
     * Setting the preferred size also fixes the minimum size, so layouts cannot shrink the row
     * below it.
     */
    public void setPreferredSize( Dimension d ) {
        super.setPreferredSize(d);
        super.setMinimumSize(d);
    }
    
    /**
     * A null current day becomes the epoch, so the highlight falls only on a label dated at the
     * epoch. A separate Calendar walks the days, leaving gcStartDay in place; for example, a
     * Monday start with 7 labels titles Monday through Sunday.
     */
    public void setTitles(Date start, Date cur) {
        gcStartDay.setTime(start);
        if (cur == null) {
            gcCurrentDay.setTime(new java.util.Date(0));
        } else {
            gcCurrentDay.setTime(cur);
        }
        Calendar gc = GWCalendarUtils.getToday();
        gc.setTime(start);

        boolean bShortTitle = isShortTitle();
        int componentCount = getComponentCount();
        for( int i = 0; i < componentCount; i++) {
            JLabel l = getLabel( i );
            if( l == null )
                return;
            setTextToLabel( l, gc, bShortTitle );
            gc.add(Calendar.DATE, 1);
        }
    }

    /**
     * Every child is assumed to be a JLabel; any other child throws ClassCastException.
     */
    protected JLabel getLabel( int index ){
        return (JLabel)getComponent(index);
    }
    
    /**
     * Returns false (long titles) when there is no Graphics yet. Otherwise it compares the sample
     * text's width with one column minus 10 px; 700 px across 7 labels gives 90 px. It also
     * returns false when there are no components.
     */
    protected boolean isShortTitle(){
        boolean ret = false;
        StringBuilder testTextSb = new StringBuilder( "Mon 23/12/04" );
        Graphics g = getGraphics();
        if( g != null && getComponentCount() > 0 ) {
            Rectangle2D rect = g.getFontMetrics().getStringBounds(testTextSb.toString(), g);
            if (rect.getWidth() > getWidth() / getComponentCount() - 10) {
                ret = true;
            }
        }
        if( g != null ) {
            // The Graphics from getGraphics is a new context, so it is disposed once it has been
            // measured.
            g.dispose();
        }
        
        return ret;
    }


    /**
     * The current day takes precedence over today, and the weekend check runs afterwards, so
     * Saturday and Sunday text turns red even on the current day's dark background. Short titles
     * are the formatted date alone; long titles prefix the medium day name, indexed by DAY_OF_WEEK
     * minus 1 (Sunday, 1, gives index 0).
     */
    protected void setTextToLabel(JLabel l, Calendar gc, boolean bShortTitle) {
        //set label colors and date text
        if (GWCalendarUtils.isSameDate(gc, gcCurrentDay) ) {
            l.setBackground(ColorConstants.CURRENT_DAY_COLOR);
            l.setForeground(Color.white);
        }
        else
        if (GWCalendarUtils.isSameDate(gc, GWCalendarUtils.getToday()) ) {
            l.setBackground(ColorConstants.TODAY_COLOR);
            l.setForeground(Color.black);
        }
        else {
            l.setBackground(getBackground());
            l.setForeground(Color.black);
        }
        
        if (gc.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ||
            gc.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            l.setForeground(Color.red);
        }

        StringBuffer title;

        if( bShortTitle ) {
            title = new StringBuffer( dateFormat.format(gc.getTime()) );
        }
        else {
            title = new StringBuffer(GWCalendarUtils.dayMediumNames[gc.get(Calendar.DAY_OF_WEEK)-1]);
            title.append(' ').append(dateFormat.format(gc.getTime()));
        }
        l.setText(title.toString());        
    }

    public void addLabel(){
        JLabel label = new OrientableLabel(" ");
        label.setHorizontalAlignment( JLabel.CENTER );
        label.setBorder( labelBorder );
        // The label that brings the count to daysCount gets AvailableTimeGrid's busy-day border
        // instead of the plain one.
        if( getComponentCount() == (daysCount-1) ){ // last
            label.setBorder( new AvailableTimeGrid.BusyDayLabelBorder( true ) );
        }
        label.setOpaque( true );
        add( label );
    }

    /**
     * Removes the last label if there is one and revalidates; with the listener attached, the
     * removal retitles the remaining labels.
     */
    public void removeLabel(){
        if( getComponentCount() < 1 ){
            return;
        }
        remove( getComponentCount() -1 );
        validate();
    }
    

    /**
     * The listener is detached during the rebuild so that removeAll and each add do not call
     * setTitles; the new labels keep a blank title until the next setTitles or resize.
     */
    public void setDaysCount(int daysCount) {
        this.daysCount = daysCount;
        removeContainerListener( dayLabelContainerAdapter );
        buildDaysPanel();
        addContainerListener( dayLabelContainerAdapter );
    }

    class DayLabelComponentAdapter extends ComponentAdapter {
        /**
         * Retitling on resize lets the titles switch between short and long as the column width
         * changes.
         */
        public void componentResized(ComponentEvent e) {
            setTitles(gcStartDay.getTime(), gcCurrentDay.getTime() );
        }
    }
    

    
    class DayLabelContainerAdapter extends ContainerAdapter {
        public void componentAdded(ContainerEvent e) {
            setTitles(gcStartDay.getTime(), gcCurrentDay.getTime() );
        }
        
        public void componentRemoved(ContainerEvent e) {
            setTitles(gcStartDay.getTime(), gcCurrentDay.getTime() );
        }
        
    }
    
}
