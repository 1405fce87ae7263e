/*
 * Shows one single-row grid of day boxes for posted tasks or reminder notes, with one
 * ActiveCalendarItemPanel per day, where box j holds the start date plus j days. The constructor
 * builds the boxes through createBox, and loadItemsForDate fills them day by day. Keyboard
 * navigation (through NavigationCreateItemKeyboardListener) and the mouse listeners move the
 * inherited current date. They then find that day's box with getPanelForDate and select labels in
 * it. The days list must stay in the same order as the child components, because removeBox reads a
 * box from both by the same index.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNewPostedReminderNote;
import com.novell.gw.jclient.application.actions.ActionNewPostedTask;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarPopup;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem;
import com.novell.gw.jclient.application.controls.gwcalendar.NavigationCreateItemKeyboardListener;
import com.novell.gw.jclient.application.controls.gwcalendar.TypingWindow;
import com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.DailyView;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ActiveCalendarItemPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.DateWatchPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.NotesPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.TaskPanel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * This class is for showing an item list: notes/tasks
 * In this class, one panel is for showing items during a single day. We will
 * Display one day/a number of days and notes or tasks by providing the
 * text type.
 */
public class CalendarBoxesPanel extends DateWatchPanel implements NavigateCreateItem
{

  private static Logger logger = Logger.getLogger(CalendarBoxesPanel.class);

	private Border border = BorderFactory.createLineBorder(ColorConstants.HEADER_BORDER_COLOR);

  /**
   * Read only in createBox, so it affects boxes created after it is set.
   */
  private boolean drawBorders = false;

  /** Each panel has a list of daily calendar item panels. */
  private ArrayList days = new ArrayList();

  /** Whether it is a "Task" or "Note" */
  private String type;

  /**
   * One shared instance is attached to every box in createBox and detached from a box in
   * removeBox.
   */
  private BoxMouseListener boxMouseListener;
  /**
   * Passed into each TaskPanel or NotesPanel constructor, so presses on item labels also move the
   * current day.
   */
  private LabelMouseClick labelMouseListener;
  
  /**
   * Handed to the boxes only by the load path that has no interval.
   */
  private AbstractItem itemSel;
  
  /**
   * Only stored and returned here, for callers of the NavigateCreateItem interface.
   */
  private boolean isInlineItemCreateUsingKeyboardAllowed;

  /**
   * Constructor.
   * @param controller
   * @param type
   * @param size
   * @param drawBorders
   */
  public CalendarBoxesPanel(MVCController controller, String type, int size, boolean drawBorders)
  {
    super(controller);
    
    // The panel must be focusable, or the navigation key listener never receives keystrokes.
    this.setFocusable(true);
    this.addKeyListener(new NavigationCreateItemKeyboardListener(this));
    
    this.type = type;
		boxMouseListener = new BoxMouseListener();
		labelMouseListener = new LabelMouseClick();
    this.drawBorders = drawBorders;
    // One row with zero columns lets the grid add a column for each box, so every day gets an
    // equal width.
    this.setLayout(new GridLayout(1, 0, 0, 0));
    this.setBackground(Color.white);
    ActiveCalendarItemPanel newPanel = null;
    // Boxes are added in day order, and the same object goes into days and into the component list
    // at the same index.
    for (int i = 0; i < size; i++)
    {
    	newPanel = createBox();
      days.add(newPanel);
      add(newPanel);
    }
    this.addFocusListener(new FocusListener(){

		public void focusGained(FocusEvent e) {
			// A panel without a parent controller, or one whose parent view is neither a DailyView
			// nor a WeeklyView, tells no one that it gained focus.
			if(getController().getParentController() != null){
				MVCView view = getController().getParentController().getMVCView();
				if (view instanceof DailyView)
				    ((DailyView) view).setFocusedPanel(CalendarBoxesPanel.this);
				else
				if (view instanceof WeeklyView)
				    ((WeeklyView) view).setFocusedPanel(CalendarBoxesPanel.this);
			}
		}

		public void focusLost(FocusEvent e) {	}
    });
  }

  /**
   * Loads the items into every day panel, one day after the other,
   * starting at the given date.
   * @param date
   * @param items
   */
  private void loadItemsForDate(Calendar date, IItemList items)
  {
    // Working on a clone keeps the caller's calendar from being advanced by the loop.
    Calendar clone = (Calendar) date.clone();
    for (int j = 0; j < days.size(); j++)
    {
    	ActiveCalendarItemPanel panel = (ActiveCalendarItemPanel) days.get(j);
    	panel.setItemSel(this.itemSel);
      panel.setItems(clone, items, type);
      panel.setShowItems(true, type);
      // For example, starting on Monday with seven boxes, box 0 gets Monday and box 6 gets Sunday.
      clone.add(Calendar.DATE, 1);
    }
  }

  public void setItemSel(AbstractItem itemSel) {
		this.itemSel = itemSel;
	}
  
  /**
   * One week calendar will call weekly panel to load items for everyday in this
   * week.
   * @param date
   * @param items
   * @param ti
   */
  public void loadItemsForDate(Calendar date, IItemList items, TimeInterval ti)
  {
  	//without an interval, load all panels at once
    if (ti == null)
    	loadItemsForDate(date, items);
    else
    {
      //otherwise load only the days inside the interval
      date = (Calendar) date.clone();
      // Every tested day is set to noon, so the interval check uses midday rather than whatever
      // hour the caller's calendar held.
      date.set(Calendar.HOUR_OF_DAY,12);
    	int count = days.size();
      for (int j = 0; j < count; j++)
      {
          ActiveCalendarItemPanel panel = (ActiveCalendarItemPanel) days.get(j);
          // Days outside the interval keep their earlier items, but the date still advances, so
          // box j always stands for the start date plus j days.
          if (ti.contains(date))
          {
            panel.setItems(date, items, type);
            panel.setShowItems(true, type);
          }
          date.add(Calendar.DATE, 1);
      }
    }
  }

  /**
   * Get the panel that contains the date.
   * @param date
   * @return the panel, or null if none matches
   */
  private ActiveCalendarItemPanel getPanelForDate(Date date)
  {
    // This is a linear scan that returns the first box GWCalendarUtils.isSameDate matches, or null
    // when the date lies outside the shown days.
    Iterator iDays = days.iterator();
    ActiveCalendarItemPanel panel = null;
    while (iDays.hasNext())
    {
    	panel = (ActiveCalendarItemPanel) iDays.next(); 
      if (GWCalendarUtils.isSameDate(panel.getCurrentDate().getTime(), date))
      {
        return panel;
      }
    }
    return null;
  }

	/**
	 * Adds a new day panel and loads the given items into it.
	 * @param date
	 * @param itemList
	 * @param items
	 */
	public void addBoxAndLoadData(Calendar date, IItemList itemList, List<? extends AbstractItem> items)
	{
		// The new box is appended last, which keeps days and the component list in the same order,
		// and it uses the setItems overload that takes an item list.
		final ActiveCalendarItemPanel newPanel = createBox();
		days.add(newPanel);
		add(newPanel);
		newPanel.setItems(date, items, itemList, type);
		newPanel.setShowItems(true, type);
	}

	private ActiveCalendarItemPanel createBox()
	{
		ActiveCalendarItemPanel panel = null;
		
		// The type is compared by exact string, and any value other than "Task" or "Note" leaves
		// the panel null.
		if ("Task".equals(type))
			panel = new TaskPanel(getController(), labelMouseListener);
		else if ("Note".equals(type))
			panel = new NotesPanel(getController(), labelMouseListener);
		
		if ( null != panel )
		{
			panel.setBorder((drawBorders) ? border : BorderFactory.createEmptyBorder());
			panel.setBackground(Color.white);
			panel.addMouseListener(boxMouseListener);
		}
		
		return panel;
	}

	/**
   * Removes the last day, unless it is the only one.
   */
  public void removeBox()
  {
    // When only one box is left, index is 0 and the method returns, so at least one day always
    // remains.
    int index = days.size() - 1;
    if (index == 0)
    {
      return;
    }
    days.remove(index);
    // This works only because days and the child components share the same order.
    ActiveCalendarItemPanel panel = (ActiveCalendarItemPanel) this.getComponent(index);
    panel.removeMouseListener(boxMouseListener);
    this.remove(panel);
    // Releases the level that LevelManager holds for the removed box's controller.
    LevelManager.getInstance().release(panel.getController().getLevel());
  }

	private void navigate(final int field, final int count)
	{
		// For example, navigateLEFT from Wednesday clones the current date, moves it to Tuesday,
		// applies it with adjustCurrentTime and then selects Tuesday's first label.
		final Calendar cal = (Calendar) getCurrentDate().clone();
		cal.add(field, count);
		adjustCurrentTime(cal);
		selectFirstLabel(cal.getTime());
	}

	public void navigateUP()
	{
		final ActiveCalendarItemPanel panelForDate = getCurrentPanel();
		if (panelForDate == null)
			return;

		final List labels = panelForDate.getLabels(type);
		final int selectedItemIndex = getSelectedItemIndex(labels);
		// The test fails when nothing is selected (-1) or the top label is selected (0), so no
		// label is picked then.
		if (selectedItemIndex > 0)
		{
			((ActiveItemLabel) labels.get(selectedItemIndex - 1)).select();
		}
	}

	public void navigateDOWN()
	{
		final ActiveCalendarItemPanel panelForDate = getCurrentPanel();
		if (panelForDate == null)
			return;

		final List labels = panelForDate.getLabels(type);
		final int selectedItemIndex = getSelectedItemIndex(labels);
		// With nothing selected the index is -1, so the first label is selected. When the last
		// label is selected, nothing changes.
		if (!labels.isEmpty() && selectedItemIndex < labels.size() - 1)
		{
			((ActiveItemLabel) labels.get(selectedItemIndex + 1)).select();
		}
	}

	public void navigateLEFT()
	{
		navigate(Calendar.DATE, -1);
	}

	public void navigateRIGHT()
	{
		navigate(Calendar.DATE, 1);
	}

	/**
	 * Creates a new posted task or reminder note, depending on the type,
	 * for the current date.
	 */
	public void createItem()
	{
		ActionList al = getController().getActionList();
		AppAction action = null;
		// The two tests are independent, and a type other than "Task" or "Note" creates nothing.
		// The date and calendar-view flag are set on the shared action before it is run.
		if(type.equals("Task")){
			action = al.getAction(ActionKey.NEW_POSTED_TASK);
			((ActionNewPostedTask)action).setSelectedDate(this.getCurrentDate().getTime());
			((ActionNewPostedTask)action).setCalendarView(true);
			action.actionPerformed(null);
		}
		if(type.equals("Note")){
			action = al.getAction(ActionKey.NEW_POSTED_REMINDERNOTE);
			((ActionNewPostedReminderNote)action).setSelectedDate(this.getCurrentDate().getTime());
			((ActionNewPostedReminderNote)action).setCalendarView(true);
			action.actionPerformed(null);
		}
	}
	
	public void quickCreateItem(char firstKeyTyped)
	{
		ActiveCalendarItemPanel panelForDate = getCurrentPanel();
		if (panelForDate == null)
			return;
		// The origin of the current day's box is converted to screen coordinates, so the typing
		// window opens over that box.
		Point location = new Point(0, 0);
		SwingUtilities.convertPointToScreen(location, panelForDate);

		// Inside a viewport use the viewport's height
		int height = (getParent() instanceof JViewport) ? getParent().getHeight() : panelForDate.getHeight();
		// The window takes the box's width, and its height comes from the viewport when the panel
		// sits in one.
		Dimension size = new Dimension(panelForDate.getWidth(), height);

		// The first typed key becomes the window's starting text, and a clone of the current date
		// is passed so the window cannot change this panel's date.
		TypingWindow.getInstance(
			SwingUtilities.windowForComponent(this)).show(type,
			(Calendar) getCurrentDate().clone(), new String(new char[]
			{ firstKeyTyped }), location, size, getController());
	}

	public void setAllowInlineItemCreateUsingKeyboard(boolean isAllowed)
	{
		this.isInlineItemCreateUsingKeyboardAllowed = isAllowed;
	}

	public boolean isInlineItemCreateUsingKeyboardAllowed()
	{
		return this.isInlineItemCreateUsingKeyboardAllowed;
	}

	public void setCurrentDate(Calendar calendar)
	{
		super.setCurrentDate(calendar);
	}

	private void selectFirstLabel(Date date)
	{
		// Selection happens only while this panel owns focus, which is why the mouse handlers grab
		// focus first.
		if (isFocusOwner())
		{
			final ActiveCalendarItemPanel panelForDate = getPanelForDate(date);
			if (panelForDate == null)
				return;

			final List labels = panelForDate.getLabels(type);
			if (labels == null || labels.isEmpty())
			{
				// A day with no labels clears the calendar-wide selection instead of leaving an
				// item selected on a day that is not shown.
				clearSelectedItem();
			}
			else
			{
				ActiveItemLabel activeItemLabel = (ActiveItemLabel) labels.get(0);
				activeItemLabel.select();
				scrollRectToVisible(activeItemLabel.getBounds());
			}
		}
	}

	private void clearSelectedItem()
	{
		// The assert is checked only when assertions are enabled, and otherwise a missing
		// controller would fail on the next line.
		GWCalendarController gwcalendarC = ControlsUtils.getParentGWCalendarController(getController());
		assert gwcalendarC != null;
		gwcalendarC.itemSelected(null);
	}

	private static int getSelectedItemIndex(List labels)
	// returns -1 if does not exist
	{
		int selectedIndex = -1;
		// The loop does not stop at the first match, so if several labels are selected the last
		// index wins. An empty list gives -1.
		for (int i = 0, size = labels.size(); i < size; i++)
		{
			ActiveItemLabel activeItemLabel = (ActiveItemLabel) labels.get(i);
			if (activeItemLabel.isSelected())
			{
				selectedIndex = i;
			}
		}
		return selectedIndex;
	}
	
  private void handleClick(Point point)
  {
      Calendar clickDate = getDateAtPoint(point);
      // Nothing happens for a click outside any box or on the day that is already current.
      if (clickDate == null || GWCalendarUtils.isSameDate(this.getCurrentDate(), clickDate))
          return;
      this.adjustCurrentTime(clickDate);
      final ActiveCalendarItemPanel panelForDate = getCurrentPanel();
      if (panelForDate == null)
          return;
      // The first label is selected only when the newly current day has no selected label, so an
      // existing selection in that box is kept.
      if (getSelectedItemIndex(panelForDate.getLabels(type)) == -1)
      {
          selectFirstLabel(clickDate.getTime());
      }
  }

	private ActiveCalendarItemPanel getCurrentPanel()
	{
		return getPanelForDate(getCurrentDate().getTime());
	}

	private Calendar getDateAtPoint(Point point)
	{
		// The point must be in this panel's coordinates, which is why both mouse listeners convert
		// it from the source component first.
		Component componentAt = getComponentAt(point);
		if (componentAt instanceof ActiveCalendarItemPanel)
		{
			ActiveCalendarItemPanel panel = (ActiveCalendarItemPanel) componentAt;
			final Calendar clone = (Calendar) panel.getCurrentDate().clone();
			// The clicked box's date keeps the current hour, minute and AM/PM. For example, with a
			// current time of 2:30 PM, a click on Thursday's box gives Thursday 2:30 PM.
			clone.set(Calendar.HOUR, getCurrentDate().get(Calendar.HOUR));
			clone.set(Calendar.MINUTE, getCurrentDate().get(Calendar.MINUTE));
			clone.set(Calendar.AM_PM, getCurrentDate().get(Calendar.AM_PM));
			return clone;
		}
		else
		{
			return null;
		}
	}

  public String getType() {
	return type;
  }

private class BoxMouseListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent event)
		{
			// A double click creates a new item of this panel's type on the clicked box's date.
			if (OS.isDoubleClick(event))
			{
				ActiveCalendarItemPanel source = (ActiveCalendarItemPanel) event
						.getSource();
				GWCalendar.createNewCalendarItem(getType(), source
						.getCurrentDate().getTime(), getController(), true);
			}
		}

		/**
		 * The popup is checked on both press and release, because different platforms report the
		 * popup trigger on different mouse events.
		 */
		public void mouseReleased(MouseEvent event)
		{
			doPopup(event);
		}

		public void mousePressed(MouseEvent event)
		{
			if (isFocusOwner() == false)
			{
				// Focus is taken first so that selectFirstLabel, which needs focus, can act during
				// handleClick.
				grabFocus();
			}
			Point point = event.getPoint();
			// The point is converted from the box's coordinates through the screen into this
			// panel's coordinates.
			SwingUtilities.convertPointToScreen(point, (Component) event
					.getSource());
			SwingUtilities.convertPointFromScreen(point, CalendarBoxesPanel.this);
			GWCalendarController gwcalendarC = ControlsUtils
					.getParentGWCalendarController(getController());
			assert gwcalendarC != null;
			// The item selection is cleared before the day change, so a press on empty box space
			// leaves no item selected unless handleClick selects a first label.
			gwcalendarC.itemSelected(null);
			handleClick(point);
			doPopup(event);
		}

		private void doPopup(MouseEvent event)
		{
			if (event.isPopupTrigger())
			{
				GWCalendarPopup popup = createPopup(event);
				popup.show((Component) event.getSource(), event.getX(), event
						.getY());
			}
		}

		/**
		 * Creates the popup for the clicked day panel.
		 * @param event
		 * @return The popup to be shown.
		 */
		private GWCalendarPopup createPopup(MouseEvent event)
		{
			ActiveCalendarItemPanel source = (ActiveCalendarItemPanel) event
					.getSource();
			// The popup is built with the clicked box's own controller, not this panel's
			// controller.
			MVCController theController = source.getController();
			return new GWCalendarPopup(getType(), source
					.getCurrentDate().getTime(), theController);
		}
  }

private class LabelMouseClick extends MouseAdapter
  {
    /**
     * Unlike a box press, a label press neither clears the item selection nor opens a popup. It
     * only takes focus and moves the current day.
     */
    public void mousePressed(MouseEvent event) {
			if (isFocusOwner() == false)
			{
				grabFocus();
			}
			Point point = event.getPoint();
			SwingUtilities.convertPointToScreen(point, (Component) event
					.getSource());
			SwingUtilities.convertPointFromScreen(point, CalendarBoxesPanel.this);
			handleClick(point);
		}
  }
}
