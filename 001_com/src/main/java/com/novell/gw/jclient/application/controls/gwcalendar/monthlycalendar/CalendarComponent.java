/*
 * Paints a month view as a strip of seven weekday labels over a grid of day cells, with an
 * optional week-number column on the left, and turns keys, clicks and drag hovering into date
 * changes on a CalendarModel. initSize and initCells compute pixel geometry and push bounds into
 * the model's cells, and paint reads those bounds back through drawLabels, drawGrid and drawCell.
 * Selection lives in a ListSelectionModel keyed by cell index, and its change events trigger
 * repaints. Input methods either commit a new date with setDate or only fire a preview event with
 * fireModelChenged.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class CalendarComponent extends JComponent implements ListSelectionListener
{
	private static Logger logger = Logger.getLogger (CalendarComponent.class);

	public static final Color CALENDAR_BACKGROUND = Color.WHITE;
	public static final Color LABELS_BACKGROUND = Color.WHITE;

	public static final Color SELECTED_DAY_COLOR = Color.BLUE;
	public static final Color DAYLABELS_LINE_COLOR = Color.GRAY;
	public static final Color TODAY_DAY_FILL_COLOR = new Color (225, 225, 225);
    public static final Color TODAY_DAY_BORDER_COLOR = Color.LIGHT_GRAY;

    /**
     * Sizes follow the look-and-feel font size once, at class load; with a 12-point font a cell is
     * 22 by 14 pixels and the label strip is 15 pixels high.
     */
    private static final int DEFAULT_CELL_WIDTH = PLAFChanger.getFontSize () * 2 - 2;
    private static final int DEFAULT_CELL_HEIGHT = PLAFChanger.getFontSize () + 2;
    private static final int DEFAULT_LABELS_HEIGHT = PLAFChanger.getFontSize () + 3;

    private static final int DEFAULT_SEPARATOR_WIDTH = 3;
	private int cellWidth;
	private int cellHeight;
	/**
	 * One pixel of padding on every side of each cell; the gaps between neighbouring cells come
	 * only from these insets.
	 */
	private Insets cellInsets = new Insets (1, 1, 1, 1);
	private Dimension size;
	private int labelsHeight;

	private DayCell dragOverCell;
	private CalendarModel dataModel;
	private ListSelectionModel selectionModel;
	/**
	 * fullHeight and fullWidth are the row and column pitch, a cell plus its insets; initSize sets
	 * them, and layout and separator drawing step by them.
	 */
	private int fullHeight;
	private int fullWidth;
	/**
	 * X of the first cell in a row when the week runs right to left, which is the rightmost
	 * column; computed before any week-number column widens the component.
	 */
	private int RTLOffset;
	/**
	 * Set only in the constructor, so later orientation changes are not picked up.
	 */
	private boolean isLTR;

	private boolean drawLine;
	private boolean showWeekNumber;

	public CalendarComponent (CalendarModel model)
	{
		this (model, DEFAULT_CELL_WIDTH, DEFAULT_CELL_HEIGHT, DEFAULT_LABELS_HEIGHT, true);
	}

	public CalendarComponent (CalendarModel model, int cellWidth, int cellHeight, int labelsHeight, boolean drawLine)
	{
		setDoubleBuffered (true);
		this.isLTR = UIUtils.getComponentOrientation ().isLeftToRight ();
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.labelsHeight = labelsHeight;
		this.drawLine = drawLine;

		// The week-number setting must be known before initSize, which widens the component for
		// the extra column.
		this.showWeekNumber = ((Boolean) GWCommandManager.getInstance (
				EngineCommandManager.getUserGuid ()).getDataStoreSettings ()
				.getMonthCalendarShowWeekNumber ().getValue ()).booleanValue ();

		initSize ();
		// The selection model must exist before setModel, because setModel calls update, which
		// clears the selection.
		initSelectionModel ();

		if (model == null)
		{
			model = createDefaultDataModel ();
		}
		setModel (model);
	}

	/**
	 * Rejects null; for any other model, update runs even when the same model is passed again, so
	 * geometry and selection are rebuilt.
	 */
	private void setModel (CalendarModel dataModel)
	{
		if (dataModel == null)
		{
			throw new IllegalArgumentException ("Cannot set a null CalendarDataModel");
		}

		if (this.dataModel != dataModel)
		{
			this.dataModel = dataModel;
		}
		update ();
	}

	/**
	 * Re-reads the week-number setting so a changed preference takes effect; initSize must run
	 * before initCells, which uses the pitches and RTLOffset it sets.
	 */
	public void update ()
	{
		this.showWeekNumber = ((Boolean) GWCommandManager.getInstance (
				EngineCommandManager.getUserGuid ()).getDataStoreSettings ()
				.getMonthCalendarShowWeekNumber ().getValue ()).booleanValue ();
		initSize ();
		initCells ();
		clearSelection ();
	}

	public void clearSelection ()
	{
		selectionModel.clearSelection ();
	}

	private void initSelectionModel ()
	{
		selectionModel = new DefaultListSelectionModel ();
		selectionModel.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
		selectionModel.addListSelectionListener (this);
	}

	public void setSelectionMode (boolean isMultiple)
	{
		selectionModel.setSelectionMode (isMultiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: ListSelectionModel.SINGLE_SELECTION);
	}

	private static CalendarModel createDefaultDataModel ()
	{
		return new CalendarModel (GWCalendarUtils.getToday ());
	}

	/**
	 * Example with 12-point defaults: pitch 24 by 16, width 24*7+1 = 169, height 15+16*6+1 = 112,
	 * RTLOffset 169-1-22 = 146; with week numbers the width grows by one pitch and the 3-pixel
	 * separator to 196. The +1 covers the edge drawRect paints one pixel past the last cell.
	 */
	private void initSize ()
	{
		int width = (cellInsets.right + cellWidth + cellInsets.left) * 7 + 1;
		int height = labelsHeight + (cellInsets.top + cellHeight + cellInsets.bottom) * 6 + 1;

		this.size = new Dimension (width, height);
		this.fullHeight = cellInsets.top + cellHeight + cellInsets.bottom;
		this.fullWidth = cellInsets.right + cellWidth + cellInsets.left;
		this.RTLOffset = this.size.width - cellInsets.right - cellWidth;
		if (this.showWeekNumber)
		{
			width = width + this.fullWidth + DEFAULT_SEPARATOR_WIDTH;
			this.size = new Dimension (width, height);
		}

	}

	/**
	 * Places index i at row i/7 and column i%7, columns reversed when right to left; label cells
	 * take the x of the first row's day cells and y 0.
	 */
	private void initCells ()
	{
		int dx = 0, dy = cellInsets.top + labelsHeight;

		int size = dataModel.size ();
		for (int i = 0; i < size; i++)
		{
			dx = incDx (i, dx, fullWidth);

			if (i / 7 == 0)
				dataModel.getLabelCell (i).setBounds (dx, 0, cellWidth, cellHeight);

			// i % 6 != 0 keeps index 0 on the first row; it holds for 7, 14, 21, 28 and 35, so
			// each later week drops one pitch lower.
			if (i % 6 != 0 && i % 7 == 0)
				dy += fullHeight;

			dataModel.getDayCell (i).setBounds (dx, dy, cellWidth, cellHeight);
		}

		if (this.showWeekNumber)
		{
			// shift day and label cells right to make room for the week number column
			for (int i = 0; i < size; i++)
			{
				// The shift runs after all positions are set, so incDx and RTLOffset need not know
				// about the week column; only the seven label cells placed above are moved.
				moveX (dataModel.getDayCell (i));
				if (i / 7 == 0)
					moveX (dataModel.getLabelCell (i));
			}
		}

		// Week-number cells sit at x 0 on the same rows as the day cells, one per displayed week;
		// they are laid out even when the column is hidden.
		int yForWeekNumber = cellInsets.top + labelsHeight;
		for (int i = 0; i < dataModel.getNumberOfWeekToDisplay (); i++)
		{
			dataModel.getWeekNumberCell (i).setBounds (0, yForWeekNumber, cellWidth, cellHeight);
			yForWeekNumber += fullHeight;
		}
	}

	/**
	 * Moves the rectangle from getBounds right by one pitch plus the separator, 24 + 3 = 27 pixels
	 * in the 12-point example, keeping y and size.
	 */
	private void moveX (DayCell cell)
	{
		Rectangle bounds = cell.getBounds ();
		bounds.setRect (bounds.getX () + fullWidth + DEFAULT_SEPARATOR_WIDTH, bounds.getY (),
				bounds.getWidth (), bounds.getHeight ());
	}

	/**
	 * Each multiple of 7 starts a row at the left inset, or at RTLOffset when right to left; other
	 * indices step one pitch right or left. In the example a row runs 1, 25, ... 145, or 146, 122,
	 * ... 2.
	 */
	private int incDx (int i, int dx, int fullWidth)
	{
		int newDx;
		if (i % 7 == 0)
		{
			newDx = isLTR ? this.cellInsets.right : this.RTLOffset;
		}
		else
		{
			newDx = dx + (isLTR ? fullWidth : -fullWidth);
		}
		return newDx;
	}

	public Dimension getPreferredSize ()
	{
		return this.size;
	}

	public void paint (Graphics g)
	{
		g = UIUtils.enableAntialiasing (g);
		drawLabels (g);
		drawGrid (g);
	}

	/**
	 * Width and height arguments are ignored and the preferred size is forced, so a layout can
	 * move the component but not resize it.
	 */
	public void setBounds (int x, int y, int width, int height)
	{
		super.setBounds (x, y, this.size.width, this.size.height);
	}

	/**
	 * Weekday labels are bold exactly when the underline is drawn, because drawLine doubles as the
	 * bold flag.
	 */
	private void drawLabels (Graphics g)
	{
		g.setColor (LABELS_BACKGROUND);
		g.fillRect (0, 0, this.size.width, labelsHeight);

		if (drawLine)
		{
			g.setColor (DAYLABELS_LINE_COLOR);
			g.drawLine (1, labelsHeight - 1, this.size.width - 2, labelsHeight - 1);
		}
		for (int i = 0; i < 7; i++)
		{
			DayCell labelCell = dataModel.getLabelCell (i);
			drawString (g, labelCell.getText (), labelCell.getBounds (),
					labelCell.getForeground (), getTextFont (g, drawLine));
		}
	}

	/**
	 * Stores the hovered cell only if it holds a date, so getDragOverDate can call getTime without
	 * a null check; any other point clears the highlight.
	 */
	public void setHighLighted (Point dragOverPoint)
	{
		DayCell dragOverCell = getModel ().getDayCell (dragOverPoint);
		if (dragOverCell == null || dragOverCell.getTime () == null)
		{
			clearHighLight ();
		}
		else
		{
			this.dragOverCell = dragOverCell;
			repaint ();
		}
	}

	public void clearHighLight ()
	{
		this.dragOverCell = null;
		repaint ();
	}

	/**
	 * Keeps the current graphics font's name and size and only switches the style.
	 */
	private static Font getTextFont (Graphics g, boolean isBold)
	{
		final Font oldFont = g.getFont ();
		return isBold ? new Font (oldFont.getName (), Font.BOLD, oldFont.getSize ()) : new Font(oldFont.getName(), Font.PLAIN, oldFont.getSize());
	}

	/**
	 * Background is filled before the cells so today fills and texts land on top; week-number
	 * cells with no text get neither number nor separator.
	 */
	private void drawGrid (Graphics g)
	{
		g.setColor (CALENDAR_BACKGROUND);
		g.fillRect (0, labelsHeight, this.size.width, this.size.height);

		int size = dataModel.size ();
		for (int i = 0; i < size; i++)
		{
			drawCell (g, i);
		}
		if (this.showWeekNumber)
		{
			for (int i = 0; i < dataModel.getNumberOfWeekToDisplay (); i++)
			{
				DayCell labelCell = dataModel.getWeekNumberCell (i);
				if (labelCell.getText () != null)
				{
					g.setColor (Color.DARK_GRAY);
					drawString (g, labelCell.getText (), labelCell.getBounds (),
							labelCell.getForeground (), getTextFont (g, labelCell.isBold ()));
					drawSeparator (g, labelCell.getBounds ());
				}
			}
		}
	}

	/**
	 * Draws a two-pixel vertical line just right of the week-number cell, inside the 3-pixel gap
	 * moveX leaves; in the example at x 24 and 25, while shifted day cells begin at 28.
	 */
	private void drawSeparator (Graphics g, Rectangle r)
	{
		g.setColor (Color.LIGHT_GRAY);
		g.drawLine (r.x + fullWidth, r.y, r.x + fullWidth, r.y + fullHeight);
		if (DEFAULT_SEPARATOR_WIDTH > 2)
			g.drawLine (r.x + fullWidth + 1, r.y, r.x + fullWidth + 1, r.y + fullHeight);
	}

	private void drawCell (Graphics g, int index)
	{
		DayCell cell = getModel ().getDayCell (index);
		Rectangle bounds = cell.getBounds ();
		Calendar time = cell.getTime ();

		// Cells without a date stay blank. A hovered cell is drawn inverted, filled with its
		// foreground and lettered in white, and gets no today or selection marks.
		boolean shouldHighlight = cell.equals (dragOverCell);
		if (time != null)
		{
			if (shouldHighlight)
			{
				g.setColor (cell.getForeground ());
				g.fillRect (bounds.x, bounds.y, bounds.width, bounds.height);
				drawString (g, cell.getText (), cell.getBounds (), LABELS_BACKGROUND, getTextFont (
						g, cell.isBold ()));
			}
			else
			{
				boolean isToday = GWCalendarUtils.isToday (time);
				if (isToday)
				{
					// Today is filled grey with a light border, then black three-pixel ticks mark
					// its four corners.
					g.setColor (TODAY_DAY_FILL_COLOR);
					g.fillRect (bounds.x, bounds.y, bounds.width, bounds.height);
					g.setColor (TODAY_DAY_BORDER_COLOR);
					g.drawRect (bounds.x, bounds.y, bounds.width, bounds.height);
					g.setColor (Color.BLACK);
					g.drawLine (bounds.x, bounds.y, bounds.x + 3, bounds.y);
					g.drawLine (bounds.x, bounds.y, bounds.x, bounds.y + 3);

					g.drawLine (bounds.x + bounds.width, bounds.y, bounds.x - 3 + bounds.width, bounds.y);
					g.drawLine (bounds.x + bounds.width, bounds.y, bounds.x + bounds.width, bounds.y + 3);

					 g.drawLine (bounds.x, bounds.y+bounds.height, bounds.x + 3, bounds.y+ bounds.height);
					 g.drawLine (bounds.x, bounds.y+bounds.height, bounds.x, bounds.y + bounds.height -3);

					 g.drawLine (bounds.x + bounds.width, bounds.y+bounds.height, bounds.x -3+ bounds.width, bounds.y+ bounds.height);
					 g.drawLine (bounds.x + bounds.width, bounds.y+bounds.height, bounds.x + bounds.width, bounds.y + bounds.height -3);
				}

				// The selection border is drawn after today's border, so blue shows where they
				// overlap.
				boolean selected = isCellSelected (cell);
				if (selected)
				{
					g.setColor (SELECTED_DAY_COLOR);
					g.drawRect (bounds.x, bounds.y, bounds.width, bounds.height);
				}

				drawString (g, cell.getText (), cell.getBounds (), cell.getForeground (), getTextFont (
						g, cell.isBold ()));
			}
		}

	}

	private boolean isCellSelected (DayCell cell)
	{
		int index = cell.getIndex ();
		return selectionModel.isSelectedIndex (index);
	}

	/**
	 * Centres text in bounds with Swing's label layout and no icon, measuring with the component's
	 * font rather than the font argument; drawString takes a baseline, so the ascent is added to
	 * the text box top.
	 */
	private void drawString (Graphics g, String text, Rectangle bounds, Color color, Font font)
	{
		FontMetrics fontMetrics = getFontMetrics (getFont ());
		Rectangle textRect = new Rectangle ();
		Rectangle empty = new Rectangle ();

		g.setFont (font);
		SwingUtilities.layoutCompoundLabel (fontMetrics, text, null,
				SwingConstants.CENTER /*vAlign*/, SwingConstants.CENTER /*hAlign*/,
		        SwingConstants.CENTER /*vtextPos*/, SwingConstants.CENTER /*htextPos*/,
		        bounds, empty, textRect, 0 /*iconTextGap*/);

		int x = textRect.x;
		int y = textRect.y + fontMetrics.getAscent ();

		g.setColor (color);
		g.drawString (text, x, y);
	}

	/**
	 * Page keys move a month; left and right swap in right-to-left layout so the move follows the
	 * screen; up and down move seven cells, one week. Other keys are ignored.
	 */
	public void handleKey (int keyCode, boolean keepSelection, boolean commit)
	{
		switch (keyCode)
		{
		case KeyEvent.VK_PAGE_UP:
			navigate (-1, commit);
			break;
		case KeyEvent.VK_PAGE_DOWN:
			navigate (1, commit);
			break;
		case KeyEvent.VK_LEFT:
			updateSelectedCell (isLTR ? -1 : +1, keepSelection, commit);
			break;
		case KeyEvent.VK_RIGHT:
			updateSelectedCell (isLTR ? +1 : -1, keepSelection, commit);
			break;
		case KeyEvent.VK_UP:
			updateSelectedCell (-7, keepSelection, commit);
			break;
		case KeyEvent.VK_DOWN:
			updateSelectedCell (+7, keepSelection, commit);
			break;
		case KeyEvent.VK_SPACE:
			if (commit)
			{
				dataModel.setDate (dataModel.getDate (), CalendarEventType.SELECT);
			}
			break;
		}
	}

	/**
	 * Moves from the lead selected cell by offset. Inside the month's cell range the date moves by
	 * offset days and is always committed; the commit flag only matters when crossing into another
	 * month.
	 */
	private void updateSelectedCell (int offset, boolean keepSelection, boolean commit)
	{
		int leadSelectionIndex = selectionModel.getLeadSelectionIndex ();

		int minIndex = dataModel.getFirstCell ().getIndex ();
		int maxIndex = dataModel.getLastCell ().getIndex ();

		Calendar date = dataModel.getDate ();

		int valueAfter = leadSelectionIndex + offset;
		if (valueAfter < minIndex || valueAfter > maxIndex)
		{
			if (valueAfter < minIndex)
			{
				// absoluteOffset equals valueAfter - minIndex. Example: first day at index 3, lead
				// 5 (day 3), up -7: -7-3+5 = -5, and the 1st minus 5 days equals day 3 minus 7.
				int absoluteOffset = offset - minIndex + leadSelectionIndex;

				//we set to the first date of the month
				date.set (Calendar.DATE, date.getActualMinimum (Calendar.DATE));
				date.add (Calendar.DATE, absoluteOffset);
			}
			else
			{
				// Mirror case: -absoluteOffset equals valueAfter - maxIndex. Example: day 31 at
				// index 33, lead 30 (day 28), down +7: 33-7-30 = -4, and the 31st plus 4 days
				// equals the 28th plus 7.
				int absoluteOffset = maxIndex - offset - leadSelectionIndex;

				//we set to the last date of the month
				date.set (Calendar.DATE, date.getActualMaximum (Calendar.DATE));
				date.add (Calendar.DATE, -absoluteOffset);
			}

			if (commit)
			{
				dataModel.setDate (date);
			}
			else
			{
				// Without commit the model keeps its date; listeners get the new date and a mask
				// of the fields that differ.
				dataModel.fireModelChenged (new CalendarEvent (GWCalendarUtils.getChangeMask (
						dataModel.getDate (), date), date));
			}
		}
		else
		{
			if (!keepSelection)
			{
				clearSelection ();
			}
			date.add (Calendar.DATE, offset);
			dataModel.setDate (date);
		}
	}

	/**
	 * Clicks outside a cell or on a blank cell do nothing; only the day of month is copied, so the
	 * model's month and year stay.
	 */
	public void handleClick (Point p, boolean keepSelection)
	{
		DayCell cell = dataModel.getDayCell (p);
		if (cell == null)
			return;

		Calendar cellTime = cell.getTime ();
		if (cellTime == null)
			return;

		if (!keepSelection)
			clearSelection ();

		Calendar date = dataModel.getDate ();
		date.set (Calendar.DATE, cellTime.get (Calendar.DATE));
		dataModel.setDate (date, CalendarEventType.SELECT);
	}

	/**
	 * Repaint is skipped only when the selection ends empty and the event names a single index;
	 * every other change repaints.
	 */
	public void valueChanged (ListSelectionEvent e)
	{
		int firstIndex = e.getFirstIndex ();
		int lastIndex = e.getLastIndex ();

		boolean isAdjustingOrEmptySelection = selectionModel.isSelectionEmpty ()
				&& firstIndex == lastIndex;
		if (isAdjustingOrEmptySelection)
			return;

		repaint ();
	}

	/**
	 * 1 and -1 step a month, 2 and -2 a year; any other value leaves the date unchanged but still
	 * commits or fires. Calendar.add pins the day to the target month, so January 31 plus one
	 * month becomes February's last day.
	 */
	public void navigate (int direction, boolean commit)
	{
		Calendar date = dataModel.getDate ();
		switch (direction)
		{
		case 1: // next month
			date.add (Calendar.MONTH, 1);
			break;
		case -1: // previous month
			date.add (Calendar.MONTH, -1);
			break;
		case 2: // next year
			date.add (Calendar.YEAR, 1);
			break;
		case -2: // previous year
			date.add (Calendar.YEAR, -1);
			break;
		}

		if (commit)
			dataModel.setDate (date, CalendarEventType.NAVIGATE);
		else
			dataModel.fireModelChenged (new CalendarEvent (GWCalendarUtils.getChangeMask (dataModel
					.getDate (), date), date));
	}

	/**
	 * In single-selection mode adding an interval replaces the old selection, so the current cell
	 * becomes the only one.
	 */
	public void updateSelection ()
	{
		DayCell currentCell = dataModel.getCurrentCell ();
		if (currentCell != null)
		{
			int index = currentCell.getIndex ();
			selectionModel.addSelectionInterval (index, index);
		}
	}

	/**
	 * Clearing first leaves no earlier cell marked after the jump.
	 */
	public void gotoToday ()
	{
		clearSelection ();
		Calendar today = GWCalendarUtils.getToday ();
		dataModel.setDate (today);
	}

	public CalendarModel getModel ()
	{
		return this.dataModel;
	}

    /**
     * Non-null only while a dated cell is highlighted by setHighLighted.
     */
    public Date getDragOverDate() {
        return (this.dragOverCell == null) ? null : this.dragOverCell.getTime().getTime();
    }

}
