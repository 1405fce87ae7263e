/*
 * Shows the all-day events of a run of consecutive days as draggable labels over a grid with one
 * column per day, and lets the user move the current date and create events with the keyboard and
 * mouse. loadItemsForDate sets the first shown day and the items in range. refreshLabels then
 * rebuilds one label per item as a child component, and AllDayEventsGridLayout positions those
 * labels. Presses on the panel or on a label are mapped to a column and move the current date
 * through adjustCurrentTime. highlightDragHours and clearHighlightDragHours set or clear a column
 * outline that paintComponent draws and getDragDate turns into a date.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.AppAction;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNewAllDayEvent;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.DailyView;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AcceptsDroppedCalendarItems;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AppointmentPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.CalendarItemDragGestureListener;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.CalendarItemDropTargetListener;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.DateWatchPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview.WeeklyView;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class AllDayEventsBoxesPanel extends DateWatchPanel 
    implements NavigateCreateItem, AcceptsDroppedCalendarItems
{
    private static Logger logger = Logger.getLogger(AllDayEventsBoxesPanel.class);

    /** The list of all-day labels for this panel */
    private ArrayList allDayEvents;
    
    /**
     * First shown day, set by loadItemsForDate; it is null before that call, and then
     * getDateAtPoint returns null and clicks do not change the date.
     */
    private Calendar startDate;
    
    /**
     * Items of the shown range from which refreshLabels builds labels; it is null until
     * loadItemsForDate runs, so refreshLabels and addBoxAndLoadData depend on that call coming
     * first.
     */
    private List<AbstractItem> items;
    
    /** Keep track of the days this panel is representing */
    private int days;
    
    /** An instance of the label mouse listener class */
    private LabelMouseClick labelMouseListener;

    /** 
     * The boolean that notifies me if the orientation is left-to-right or 
     * right-to-left, and portrays accordingly.
     */
    private boolean isLTR = UIUtils.getComponentOrientation().isLeftToRight();

    /**
     * Inline Item Creation using Keyboard Variable.
     * */
    private boolean isInlineItemCreateUsingKeyboardAllowed;

    /**
     * ItemSelected Variable
     */
    private AbstractItem itemSel;

    /**
     * Column outline set by highlightDragHours and cleared by clearHighlightDragHours; while it is
     * null, drawDragRect draws nothing and getDragDate returns null.
     */
    private Rectangle dragRect;


    public AllDayEventsBoxesPanel(MVCController controller, int days,
            boolean showWeekends) {
        super(controller);
        this.days = days;

        // The layout gets the same day count as the panel, and the two must stay in step;
        // addBoxAndLoadData and removeBox update both together.
        setLayout(new AllDayEventsGridLayout(this.days));

        // Focusable so that the navigation key listener added next receives key events.
        setFocusable(true);

        this.addKeyListener( new NavigationCreateItemKeyboardListener(this) );

        this.addMouseListener(new BoxMouseListener());
        labelMouseListener = new LabelMouseClick();

        allDayEvents = new ArrayList();

        // Drops onto the panel are handled by a CalendarItemDropTargetListener that is given this
        // panel and its controller.
        setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new CalendarItemDropTargetListener(this, getController())));

        this.addFocusListener(new FocusAdapter(){
            public void focusGained(FocusEvent focusevent)
            {
                // Without a parent controller there is no view to tell, so the focus change is not
                // reported.
                if ( getController().getParentController() != null ) {
                    // notify the parent view which panel has the focus
                    MVCView parent = getController().getParentController().getMVCView();
                    if ( parent instanceof DailyView ) 
                        ((DailyView)parent).setFocusedPanel( AllDayEventsBoxesPanel.this );
                    else if ( parent instanceof WeeklyView )
                        ((WeeklyView)parent).setFocusedPanel( AllDayEventsBoxesPanel.this );
                }
            }
        });
    }

    /**
     * Up and down have no effect, because the panel has a single row of day columns.
     */
    public void navigateUP() { }


    public void navigateDOWN() { }


    /**
     * Clears the item selection, then moves the current date one day back, e.g. from the 1st of a
     * month to the last day of the month before. The current date is cloned so that it is not
     * changed before adjustCurrentTime receives the new value.
     */
    public void navigateLEFT()
    {

        GWCalendarController gwController = ControlsUtils.getParentGWCalendarController(getController());
        assert gwController != null;
        gwController.itemSelected(null);

        Calendar currentDate = (Calendar) getCurrentDate().clone();
        currentDate.add(Calendar.DAY_OF_MONTH, -1);

        adjustCurrentTime(currentDate);
    }


    /**
     * Same steps as navigateLEFT, but one day forward.
     */
    public void navigateRIGHT() 
    {
        GWCalendarController gwController = ControlsUtils.getParentGWCalendarController(getController());
        assert gwController != null;
        gwController.itemSelected(null);

        Calendar currentDate = (Calendar) getCurrentDate().clone();
        currentDate.add(Calendar.DAY_OF_MONTH, 1);

        adjustCurrentTime(currentDate);
    }


    /**
     * Fires the new-all-day-event action, preset with the current date and the calendar-view flag,
     * so that creation starts from the day that has focus; the action stored under that key is
     * cast to ActionNewAllDayEvent.
     */
    public void createItem()
    {
        AppAction action = getController().getActionList().getAction( ActionKey.NEW_ALL_DAY_EVENT );
        ((ActionNewAllDayEvent)action).setSelectedDate( getCurrentDate().getTime() );
        ((ActionNewAllDayEvent)action).setCalendarView( true );
        action.actionPerformed( null );
    }


    public void quickCreateItem(char initChar)
    {
        // Column of the current date, counted in days from the first shown day, e.g. first shown
        // day 30 and current day 2 of the next month give column 2 or 3.
        int dayIndex = getCurrentDate().get(Calendar.DAY_OF_MONTH) - startDate.get(Calendar.DAY_OF_MONTH);
        // Walking the shown days replaces the estimate with the exact column when the current date
        // is among them; otherwise the day-of-month difference is kept.
        Calendar day = (Calendar) startDate.clone();
        for (int i = 0; i < days; i++, day.add(Calendar.DATE, 1)) {
            if (GWCalendarUtils.isSameDate(day, getCurrentDate())) {
                dayIndex = i;
                break;
            }
        }


        // Left edge of the column in panel coordinates, e.g. width 700, 7 days and column 2 give x
        // 200, or 700 - 3*100 = 400 when laid out right to left.
        Point location;
        if (isLTR)
            location = new Point(dayIndex * getWidth() / days, 0);
        else
            location = new Point(getWidth() - (dayIndex + 1) * getWidth() / days, 0);

        SwingUtilities.convertPointToScreen(location, this);

        int height;

        // Inside a scroll pane the typing window takes the viewport's visible height rather than
        // the panel's full height.
        if (getParent() instanceof JViewport ) 
            height = ((JViewport)getParent()).getHeight();
        else
            height = getHeight();

        Dimension dimension = new Dimension(getWidth()/days, height);

        TypingWindow.getInstance( SwingUtilities.windowForComponent(this) ).show("AllDayEvent", 
                (Calendar)getCurrentDate().clone(), String.valueOf(initChar), location, dimension, getController());

    }
    

    public void setAllowInlineItemCreateUsingKeyboard(boolean _enable)
	{
    	isInlineItemCreateUsingKeyboardAllowed = _enable;		
	}

	public boolean isInlineItemCreateUsingKeyboardAllowed()
	{
		return isInlineItemCreateUsingKeyboardAllowed;
		
	}


	/**
	 * Collects the all-day events between startDate and startDate plus days, then rebuilds the
	 * labels. The panel keeps its own clone of startDate, while the layout receives the original
	 * and makes its own midnight copy.
	 */
	public void loadItemsForDate(Calendar startDate, IItemList itemList)
	{

		Calendar start = (Calendar) startDate.clone();
		Calendar end = (Calendar) start.clone();
		// End of the window, e.g. 7 days from a Monday ends at the next Monday.
		end.add(Calendar.DATE, days);

		this.startDate = start;

		items = new ArrayList();
		items.addAll( GWCalendarUtils.getAllDayEvents(itemList, start.getTime(), end.getTime()) );
		
        ((AllDayEventsGridLayout) getLayout()).setFirstDate(startDate);

		refreshLabels(itemList);


	}


	/**
	 * Counts the all-day events of the single day startDate straight from itemList, without using
	 * the items already loaded.
	 */
	public int getCountOfItemsForCurrentDate(Calendar startDate, IItemList itemList)
	{

	    Calendar start = (Calendar) startDate.clone();

	    List list = GWCalendarUtils.getAllDayEvents(itemList, start.getTime());
	    return list.size();
	    
	}


	/**
	 * Largest number of loaded items on one calendar day: items are counted per formatted day and
	 * the biggest count is taken after sorting, e.g. two items on one day and one on another give
	 * 2. Items are keyed by getDate alone, so an event spanning several days counts on that one
	 * day only. Returns 0 when nothing is loaded.
	 */
	public int getMaxCountOfElements() {
		if ( items == null ) return 0;
		SimpleDateFormat dateFormat = new SimpleDateFormat( "MM/dd/yyyy" );
		Map countMap = new HashMap();
		for ( Iterator iter = items.iterator(); iter.hasNext(); ) {
			AbstractItem item = (AbstractItem) iter.next();
			String key = new String( dateFormat.format( item.getDate() ) );
			Integer count = (Integer) countMap.get( key );
			countMap.put( key, count == null ? new Integer(1) : new Integer( count.intValue() + 1 ) );
		}
		List counts = new ArrayList( countMap.values() );
		java.util.Collections.sort( counts );
		return counts.size() > 0 ? ((Integer) counts.get(counts.size() - 1)).intValue() : 0;
	}


	/**
	 * Rebuilds every label from items: the old labels are removed, each item gets a new label that
	 * is tracked in allDayEvents and added as a child so the layout can place it, and validate
	 * then lays the labels out.
	 */
	public void refreshLabels(IItemList itemList)
	{

	    removeLabels();

	    StaticItemLabel itemLabel;

	    for ( Iterator it = items.iterator(); it.hasNext(); ) {
	    	AbstractItem item = (AbstractItem) it.next();
	    	itemLabel = getLabelForItem(false, new ItemAndItemListInfo(itemList, item));
	    	// The remembered selection survives a rebuild: its new label is marked selected and
	    	// the calendar controller is told the selected item again.
	    	if ( item.equals(itemSel) ) {
	    		itemLabel.setSelected(true);
	    		GWCalendarController gwController = ControlsUtils.getParentGWCalendarController(getController());
	    		assert gwController != null;
	    		gwController.itemSelected( item.getNativeItem() );
	    	}
	    	allDayEvents.add( itemLabel );
		    add( itemLabel );
		    // Presses on a label go through LabelMouseClick, so clicking an event also moves the
		    // current date to the clicked column.
		    itemLabel.addMouseListener( labelMouseListener );
	    }

	    validate();
	}


	/**
	 * Clears both the child components and allDayEvents so that the two stay in step.
	 */
	protected void removeLabels() {
	    removeAll();
	    allDayEvents.clear();
	    repaint();
	}
	

	/**
	 * Remembers the item that refreshLabels marks as selected on its next rebuild; nothing is
	 * repainted here.
	 */
	public void setItemSel(AbstractItem item)
	{
		itemSel = item;
		
	}


	/**
	 * Adds one day column and its items. The layout's day count is raised along with the panel's,
	 * and the items are appended without a duplicate check. The labels are then rebuilt, and the
	 * layout runs at once instead of waiting for validation.
	 */
	public void addBoxAndLoadData(Calendar date, List<? extends AbstractItem> items, IItemList itemList)
	{
		days++;
		((AllDayEventsGridLayout) getLayout()).setDays(days);
		this.items.addAll(items);

	    refreshLabels(itemList);
	    
	    getLayout().layoutContainer(this);

	}


	/**
	 * Drops one day column from the panel and from the layout count, then rebuilds and lays out
	 * the labels; items is left unchanged.
	 */
	public void removeBox(IItemList itemList)
	{
	    days--;
		((AllDayEventsGridLayout) getLayout()).setDays(days);

	    refreshLabels(itemList);
	    
	    getLayout().layoutContainer(this);
	}


	/**
	 * Handles the empty panel area: a double-click creates an all-day event on the current date,
	 * and a popup trigger opens the all-day event menu.
	 */
	private class BoxMouseListener extends MouseAdapter 
	{

	    public void mouseClicked(MouseEvent mouseevent)
	    {
	        if (OS.isDoubleClick(mouseevent))
	            GWCalendar.createNewCalendarItem( "AllDayEvent", 
	                                              ((DateWatchPanel)mouseevent.getSource()).getCurrentDate().getTime(),
	                                              AllDayEventsBoxesPanel.this.getController(),
	                                              true );
	    }


	    /**
	     * Popups are checked on both release and press, because which event is the popup trigger
	     * differs between platforms.
	     */
	    public void mouseReleased(MouseEvent mouseevent) 
	    {
	        doPopup(mouseevent);
	    }


	    public void mousePressed(MouseEvent mouseevent) 
	    {
	        if ( ! isFocusOwner() )
	            grabFocus();

	        // The point is mapped through screen coordinates from the event source into this
	        // panel, so that handleClick can compute the column.
	        Point p = mouseevent.getPoint();

	        SwingUtilities.convertPointToScreen(p, (Component)mouseevent.getSource());
	        SwingUtilities.convertPointFromScreen(p, AllDayEventsBoxesPanel.this);
	        
	        GWCalendarController gwController = ControlsUtils.getParentGWCalendarController(getController());
	        assert gwController != null;
	        gwController.itemSelected(null);

	        AllDayEventsBoxesPanel.this.handleClick(p);

	        doPopup(mouseevent);
	    }


	    private void doPopup(MouseEvent mouseevent) 
	    {
	        if ( mouseevent.isPopupTrigger() )
	        {
	            GWCalendarPopup gwcalendarpopup = createPopup(mouseevent);
	            gwcalendarpopup.show((Component)mouseevent.getSource(), mouseevent.getX(), mouseevent.getY());
	        }
	    }


	    private GWCalendarPopup createPopup(MouseEvent mouseevent) 
	    {
	        DateWatchPanel datewatchpanel = (DateWatchPanel)mouseevent.getSource();
	        MVCController ctrl = datewatchpanel.getController();
	        return new GWCalendarPopup("AllDayEvent", (datewatchpanel.getCurrentDate()).getTime(), ctrl);
	    }
	}


	/**
	 * Handles presses on event labels: a press moves the current date to the label's column but,
	 * unlike BoxMouseListener, leaves the selection and popups alone.
	 */
	private class LabelMouseClick extends MouseAdapter
	{

	    public void mousePressed(MouseEvent mouseevent)
	    {
	        if ( ! isFocusOwner() )
	            grabFocus();

	        Point p = mouseevent.getPoint();

	        SwingUtilities.convertPointToScreen(p, (Component)mouseevent.getSource());
	        SwingUtilities.convertPointFromScreen(p, AllDayEventsBoxesPanel.this);

	        AllDayEventsBoxesPanel.this.handleClick(p);
	    }

	}

	/**
	 * Builds the label for an appointment, coloured by its show-as level. It also registers a drag
	 * gesture recognizer so that the label can be dragged to copy or move the item. The item must
	 * be an AppointmentItem, or the cast fails.
	 */
	protected StaticItemLabel getLabelForItem(boolean isMultiLine, ItemAndItemListInfo info) {

		AllDayAppointmentItemStatusLabel label = new AllDayAppointmentItemStatusLabel( isMultiLine, info, 
				GWCalendarUtils.getShowAsLevelColor( ((AppointmentItem)info.getItem()).getShowAsLevel() ),
				getController(), false );

		CalendarItemDragGestureListener dgListener = new CalendarItemDragGestureListener( label, 
				ControlsUtils.getUserGuid( getController() ) );
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer( label, DnDConstants.ACTION_COPY_OR_MOVE, dgListener );

		return label;
	}

	protected void paintComponent(Graphics g)
	{
	    super.paintComponent(g);
	    // Integer division can leave spare pixels, e.g. width 703 and 7 days give 100-pixel
	    // columns; the white fill then covers only days times the column width.
	    int dayWidth = getWidth() / days;

	    g.setColor(Color.WHITE);
	    if (isLTR)
	        g.fillRect(0, 0, dayWidth * days, getHeight());
	    else 
	        g.fillRect((getWidth() - (dayWidth * days) - 1), 0, getWidth(), getHeight());

	    g.setColor(Color.GRAY);
	    // Each column draws its own left and right border, e.g. column 1 of 100-pixel columns gets
	    // lines at x 100 and x 199; right to left mirrors these from the right edge.
	    for(int i=0;i<days;i++) 
	    {
	        if (isLTR) 
	        {
	            g.drawLine(i*dayWidth, 0, i*dayWidth, getHeight());
	            g.drawLine((i+1)*dayWidth - 1, 0, (i+1)*dayWidth - 1, getHeight());
	        } 
	        else 
	        {
	            g.drawLine(getWidth() - i*dayWidth - 1, 0, getWidth() - i*dayWidth - 1, getHeight());
	            g.drawLine(getWidth() - ((i+1)*dayWidth - 1) - 1, 0, getWidth() - ((i+1)*dayWidth - 1) - 1, getHeight());
	        }
	    }
	    
	    // The drag outline is painted after the grid, so it lies over the column lines.
	    drawDragRect( (Graphics2D) UIUtils.enableAntialiasing( g ) );
	}
	
    /**
     * Draws with the hour-line stroke, then sets the default stroke and black instead of the
     * values it found.
     */
    private void drawDragRect( Graphics2D g ) {
        if ( dragRect == null ) return;
        
        g.setColor( Color.BLUE );
        g.setStroke( AppointmentPanel.HOUR_LINE_STROKE );
        g.drawRect( dragRect.x, dragRect.y, dragRect.width, dragRect.height );

        //restore
        g.setStroke( AppointmentPanel.DEFAULT_LINE_STROKE );
        g.setColor( Color.BLACK );
    }


	/**
	 * Maps a panel point to the date of its column, e.g. width 700, 7 days and x 250 give column
	 * 2, or (700 - 250) / 100 = 4 right to left. The time of day is copied from the current date,
	 * and the result is null before loadItemsForDate.
	 */
	private Calendar getDateAtPoint(Point p)
	{
	    int dayWidth = getWidth() / days;

	    int dayIndex;

	    if (isLTR)
	        dayIndex = p.x / dayWidth;
	    else
	        dayIndex = (getWidth() - p.x) / dayWidth;

	    Calendar clickedOnDate = null;    

	    if (startDate != null) 
	    {    
	        clickedOnDate = (Calendar) startDate.clone();
	        clickedOnDate.add(Calendar.DATE, dayIndex);

	        clickedOnDate = getDateWithAdjustedTime(clickedOnDate);

	    }

	    return clickedOnDate;

	}


	/**
	 * Copies the 12-hour clock hour, the minute and AM/PM from the current date, so moving to
	 * another day keeps the same time of day; seconds are not changed.
	 */
	private Calendar getDateWithAdjustedTime(Calendar newDate)
	{
	    newDate.set(Calendar.HOUR, getCurrentDate().get(Calendar.HOUR));
	    newDate.set(Calendar.MINUTE, getCurrentDate().get(Calendar.MINUTE));
	    newDate.set(Calendar.AM_PM, getCurrentDate().get(Calendar.AM_PM));

	    return newDate;
	}


	/**
	 * Only a different day leads to adjustCurrentTime, so clicking the current day's column leaves
	 * the current date as it is.
	 */
	private void handleClick(Point p) 
	{
	    Calendar clickedOnDate = getDateAtPoint(p);

	    if (clickedOnDate != null && !GWCalendarUtils.isSameDate(getCurrentDate(), clickedOnDate))
	        adjustCurrentTime(clickedOnDate);
	}


	/**
	 * Day of the highlighted column with its time cleared, found from the outline's top-left
	 * corner, which sits 2 pixels inside the column; null when there is no highlight.
	 */
	public java.util.Date getDragDate() {
		Date d = null;
		if ( dragRect != null ) {
			d = GWCalendarUtils.clearTime( getDateAtPoint( new Point( dragRect.x, dragRect.y) ) ).getTime();
		}
		return d;
	}

	// duration is not used.
	public void highlightDragHours(Point p, long duration) {
		// Snaps the outline to the column under p with a 2-pixel margin, e.g. 100-pixel columns
		// and x 250 give left 202 and width 96; right to left with width 700 gives 700 - 5*100 + 2
		// = 202 as well.
		int dayWidth = getWidth() / days;
		
		int selectedLeft;
		
	    if (isLTR)
	        selectedLeft = ( p.x / dayWidth ) * dayWidth + 2;
	    else
	    	selectedLeft = getWidth() - ( ((getWidth() - p.x) / dayWidth + 1 )) * dayWidth + 2;
	    
		int selectedTop = 2;
		int width = dayWidth - 4;
		int height = getHeight() - 4;
		
	    // Create the drag rectangle
		dragRect = new Rectangle( selectedLeft, selectedTop, width, height );
	    
		// scroll to that rect if it's out of viewing area.
		scrollRectToVisible( new Rectangle( selectedLeft, selectedTop - 20, width, height + 40 ) );
		
    	repaint();
	}

	/**
	 * Removes the outline, so paintComponent stops drawing it and getDragDate returns null.
	 */
	public void clearHighlightDragHours() {
		dragRect = null;
		repaint();
	}

	/**
	 * Any non-null item may be dropped here.
	 */
	public boolean acceptsDraggableItem(AbstractItem item) {
		return item != null; 
	}

}
