/*
 * Draws a 48-column, half-hour day grid under a 12-hour AM/PM header and lets the user edit it
 * with the mouse. In single mode, clicking a column toggles a bit in a SmartBits set. In range
 * mode, pressing, dragging and releasing builds column spans, which are stored in a Ranges list
 * where overlapping spans merge. A press marks a selection anchor in startSelPos, drags move
 * endSelPos, and the release commits the span, so these three handlers share state and must run in
 * that order. Delete or Backspace removes the selected span, and edits fire a DIRTY property
 * change while new selections notify item listeners.
 */
package com.novell.gw.admin.widgets;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorIterator;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

/**
 * The type passed to a constructor fixes the mode: the single-value accessors throw unless it is
 * TYPE_SINGLE, and the range accessors throw unless it is TYPE_RANGE.
 */
public class GridBox extends JComponent implements MouseMotionListener, ActionListener, ItemSelectable {
	
	public static final String DIRTY = "DIRTY";
	public static final int TYPE_SINGLE = 1;
	public static final int TYPE_RANGE = 2;
	private WidgetIcon icon = null;
	private WidgetIcon grayIcon = null;
	private WidgetIcon patternIcon = null;
	private WidgetIcon resizeIcon = null;
	/**
	 * 48 ticks cover a day at one tick per half hour, and each tick is at least 11 pixels wide.
	 */
	private static final int NUM_TICKS = 48;
	private static final int NUM_PIXELS_PER_TICK = 11;
	private int TICK_LENGTH = 0;
	private int HEADER_SIZEY = 30;
	private int HEADER_SIZEX = 20;
	/**
	 * Tick spacing is computed in doLayout; every column-to-pixel conversion depends on it, and it
	 * stays 0 until the first layout.
	 */
	private int iPixelsPerTick = 0;
	/**
	 * Holds one bit per tick column and is used only in TYPE_SINGLE mode.
	 */
	private SmartBits bits = null;
	private PropertyChangeSupport pcs = null;
	private int type;
	private Ranges ranges = new Ranges();
	private Cursor handCursor;
	private Cursor crossHairCursor;
	private Cursor resizeCursor;
	private Cursor pointerCursor;
	/**
	 * True while a range selection is shown; startSelPos and endSelPos hold its anchor and moving
	 * end, which may be in reverse order.
	 */
	private boolean selectedBorder = false;
	/**
	 * Set when a press lands inside an existing range or outside the grid, so the drag that
	 * follows does not resize anything; cleared on release.
	 */
	private boolean ignoreMouse = false;
	private boolean capture = false;
	private int startSelPos = 0;
	private int endSelPos = 0;
	private String debugName = "";
	private EventListenerList listenrList;
	private ItemEvent selectEvent = null;
	/**
	 * Recorded on press so that the release can decide whether the gesture was a click.
	 */
	private Point mouseDownPoint = new Point();
	/**
	 * Column drawn in red under the pointer in single mode; -1 means none.
	 */
	private int highlightColumn = -1;
	private int numPaint = 0;
	/**
	 * Lazily cached ItemListener class, used as the key for listener registration and dispatch.
	 */
	static Class itemListenerClass;
	
	public GridBox(int type) {
		this.type = type;
		icon = new WidgetIcon(getClass(), "GreenDiamond.gif");
		grayIcon = new WidgetIcon(getClass(), "GrayDiamond.gif");
		patternIcon = new WidgetIcon(getClass(), "steel_texture.gif");
		resizeIcon = new WidgetIcon(getClass(), "sizer.gif");
		// Makes the left margin half the diamond icon's width plus one, so a diamond centred on
		// the first tick line is not clipped.
		HEADER_SIZEX  = (icon.getIconWidth()/2)+1;
		pcs = new PropertyChangeSupport (this);
		bits = new SmartBits();
		init();
	}
	
	public GridBox(int type, String name) {
		this(type);
		this.debugName = new String(name);
	}
	
	public GridBox(int type, SmartBits bits) {
		this(type);
		// Replaces the empty SmartBits made by this(type) with a clone, so later changes to the
		// caller's object do not reach this grid.
		this.bits = (SmartBits)bits.clone();
	}
	
	private void init() {		
		listenrList = new EventListenerList();
		setOpaque(true);
		addMouseListener(new MouseList(this));
		addMouseMotionListener(this);
		pointerCursor = new Cursor(Cursor.getDefaultCursor().getType());
		handCursor = new Cursor(Cursor.HAND_CURSOR);
		crossHairCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
		resizeCursor = new Cursor(Cursor.W_RESIZE_CURSOR);
		// The key strokes are registered for release (true) and only while focused, so
		// actionPerformed deletes the selected range once per key-up; mouseEntered requests focus
		// so that these keys work.
		registerKeyboardAction(this,  KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true), JComponent.WHEN_FOCUSED);
		registerKeyboardAction(this,  KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0, true), JComponent.WHEN_FOCUSED);
		addFocusListener(new FocusList());
	}
	
	public boolean isFocusable() {
		return true;
	}
	
	/**
	 * Passing -1 for either argument clears any current selection. Otherwise, if start falls
	 * inside a stored range, the selection snaps to that whole range and end is ignored. Listeners
	 * are notified, and the full height of the affected columns is repainted.
	 */
	public void setSelection(int start, int end) {
		if(start != -1 && end != -1) {
			RangeItem item = ranges.getRangeItem(start);
			if(item != null) {
				startSelPos = item.start;
				endSelPos = item.end;
			} else {
				startSelPos = start;
				endSelPos = end;
			}
			selectedBorder = true;
			Rectangle r = getRectangle(startSelPos, endSelPos);
			fireNewSelection();
			repaint(r.x, r.y, r.width, getHeight());
		} else if(selectedBorder) {
			Rectangle r = getRectangle(startSelPos, endSelPos);
			startSelPos = 0;
			endSelPos = 0;
			selectedBorder = false;
			repaint(r.x, r.y, r.width, getHeight());
		}
	}
	
	/**
	 * Rounds the width down to a whole number of ticks. For example, a width of 600 with a margin
	 * of 10 gives (590)/48 = 12 pixels per tick and a new width of 48*12+10+2 = 588. Below 11
	 * pixels per tick, the component is widened instead.
	 */
	public void doLayout() {
		setVisible(false);
		super.doLayout();
		iPixelsPerTick = (getWidth()-HEADER_SIZEX)/NUM_TICKS;
		int remainder = (getWidth()-HEADER_SIZEX)%NUM_TICKS;
		if(iPixelsPerTick < NUM_PIXELS_PER_TICK)
			iPixelsPerTick = NUM_PIXELS_PER_TICK;
		setSize((iPixelsPerTick*NUM_TICKS)+HEADER_SIZEX+2, getHeight());
		setVisible(true);
	}
	
	public SmartBits getSingleValues() throws RuntimeException {
		if(type != TYPE_SINGLE)
			throw new RuntimeException("getSingleValues() invalid for class type");
		// Returns a clone so that callers cannot change the displayed bits without going through
		// setSingleValues.
		return (SmartBits)bits.clone();
	}
	
	public void setSingleValues(SmartBits bits_) throws RuntimeException {
		if(type != TYPE_SINGLE)
			throw new RuntimeException("setSingleValues() invalid for class type");
		this.bits = (SmartBits)bits_.clone();
	}
	
	/**
	 * Returns the ranges sorted by start and flattened into start/end pairs. For example, stored
	 * [8,10] and [2,5] yield {2,5,8,10}. An empty list gives a zero-length array.
	 */
	public int[] getRangeValues() throws RuntimeException {
		if(type != TYPE_RANGE)
			throw new RuntimeException("getRangeValues() invalid for class type");
		
		int len = ranges.items();
		int values[] = new int[len*2];
		if(len > 0) {
			ranges.sort();
			Enumeration e = ranges.elements();
			int x = 0;
			while(e.hasMoreElements()) {
				RangeItem item = (RangeItem)e.nextElement();
				values[x*2] = item.start;
				values[(x*2)+1] = item.end;
				x++;
			}
		}
		return values;
	}
	
	public void setRangeValues(int[] rangesUnOrdered)  throws RuntimeException {
		if(type != TYPE_RANGE)
			throw new RuntimeException("setRangeValues() invalid for class type");
		// Reads the array as start/end pairs, so an odd trailing element is ignored. Each pair
		// goes through addItem, so overlapping input pairs come out merged.
		int x = (rangesUnOrdered.length/2)-1;
		ranges.removeAllItems();
		for(int i = x; i >= 0; i--)
			ranges.addItem(new RangeItem(rangesUnOrdered[i*2], rangesUnOrdered[(i*2)+1]));
	}
	
	/**
	 * Treats textY as the bottom of the text by raising the baseline by the font descent. When
	 * disabled, the text is drawn in white and then in gray one pixel down and to the right, for
	 * an engraved look.
	 */
	protected void drawText(Graphics g, String s, int textX, int textY) {
		Color oldColor = g.getColor();
		if(isEnabled())
			g.setColor(Color.black);
		else
			g.setColor(Color.white);
		int descent = g.getFontMetrics().getDescent();
		textY -= descent;
		g.drawString(s, textX, textY);
		if(!isEnabled()) {
			g.setColor(Color.gray);
			g.drawString(s, textX+1, textY+1);
		}
		g.setColor(oldColor);
	}
	
	protected void paintComponent(Graphics g) {
		// The header strip takes the parent's background, so only the grid area below it shows
		// this component's own color.
		g.setColor(getParent().getBackground());
		g.fillRect(0, 0, getWidth(), HEADER_SIZEY);
		g.setFont(new Font("Dialog", Font.PLAIN, 12));
		if(isEnabled())
			g.setColor(getBackground());
		else {
			g.setColor(getBackground().darker());
			Color c = getBackground();
			// When disabled, the grid is shaded to 85% of each RGB channel of the background.
			Color shadeColor = new Color(Math.max((int)(c.getRed()*0.85), 0), Math.max((int)(c.getGreen()*0.85), 0), Math.max((int)(c.getBlue()*0.85), 0));
			g.setColor(shadeColor);
		}
		g.fillRect(0, HEADER_SIZEY, getWidth(), getHeight()-HEADER_SIZEY);
		// Put Labels above
		String s;
		// Even ticks get hour labels. Tick 0 shows "12", tick 24 shows 24/2 = 12, and tick 26
		// shows (26-24)/2 = 1. "AM" and "PM" are centred above ticks 12 and 36, in the upper half
		// of the header.
		for(int i = 0; i < NUM_TICKS; i++) {
			int c = (i*iPixelsPerTick)+HEADER_SIZEX;
			if(i == 0) {
				s = "12";
				drawText(g, s, c-(g.getFontMetrics().stringWidth(s)/2)+1, HEADER_SIZEY-1);
			} else if(i%2 == 0) {
				int value = (i > NUM_TICKS/2) ? (i-(NUM_TICKS/2))/2 : i/2;
				s = Integer.toString(value);
				drawText(g, s, c-(g.getFontMetrics().stringWidth(s)/2), HEADER_SIZEY-1);
			}
			if(i == NUM_TICKS/4) {
				s = "AM";
				drawText(g, s, c-(g.getFontMetrics().stringWidth(s)/2), (HEADER_SIZEY/2)-1);
			} else if(i == (NUM_TICKS/4)*3) {
				s = "PM";
				drawText(g, s, c-(g.getFontMetrics().stringWidth(s)/2), (HEADER_SIZEY/2)-1);
			}
			if(i == highlightColumn && isEnabled())
				g.setColor(Color.red);
			else
				g.setColor(Color.gray);			
			g.drawLine(c, HEADER_SIZEY, c, getHeight());
			// In single mode, the diamond is centred on the tick line and vertically in the grid
			// area; the gray variant is used when disabled.
			if(type == TYPE_SINGLE && bits.get(i)) {
				if(isEnabled())
					icon.paintIcon(this, g, c-(icon.getIconWidth()/2)+1, ((getHeight()-HEADER_SIZEY)/2)+HEADER_SIZEY-(icon.getIconHeight()/2));
				else
					grayIcon.paintIcon(this, g, c-(icon.getIconWidth()/2)+1, ((getHeight()-HEADER_SIZEY)/2)+HEADER_SIZEY-(icon.getIconHeight()/2));
			}
		}
		
		if(type == TYPE_RANGE) {
			// Draw ranges		
			for(Enumeration e = ranges.elements(); e.hasMoreElements();) {
				RangeItem item = (RangeItem)e.nextElement(); 
				paintRange(g, item.start, item.end);
			}
			
			// A zero-width selection, such as one just started by a press, gets no border until it
			// is dragged wider.
			if(selectedBorder && startSelPos != endSelPos) {
				Rectangle r = getRectangle(startSelPos, endSelPos);
				drawSelectedRect(g, r);
			}
		}
	}
	
	/**
	 * Tiles the resize icon along the top and bottom edges, then down the left and right edges
	 * between them, clipped to r. For a partial last row, the clip is narrowed to the leftover
	 * height, and the caller's clip is restored at the end.
	 */
	private void drawSelectedRect(Graphics g, Rectangle r) {
		Rectangle oldClip = g.getClipBounds();
		g.setClip(r.x, r.y, r.width, r.height);
		int wIcon = resizeIcon.getIconWidth();
		int hIcon = resizeIcon.getIconHeight();
		int xIcons = r.width/wIcon;
		int xRemainder = r.width%wIcon;
		int i;
		for(i = 0;  i < xIcons; i++) {
			resizeIcon.paintIcon(this, g, r.x+(i*wIcon), r.y);
			resizeIcon.paintIcon(this, g, r.x+(i*wIcon), (r.y+r.height)-hIcon);
		}
		if(xRemainder > 0) {
			resizeIcon.paintIcon(this, g, r.x+(i*wIcon), r.y);
			resizeIcon.paintIcon(this, g, r.x+(i*wIcon), (r.y+r.height)-hIcon);
		}
		int yIcons = (r.height/hIcon)-1;
		int yRemainder = r.height%hIcon;
		for(i = 1;  i < yIcons; i++) {
			resizeIcon.paintIcon(this, g, r.x, r.y+(i*hIcon));
			resizeIcon.paintIcon(this, g, (r.x+r.width)-wIcon, r.y+(i*hIcon));
		}
		if(yRemainder > 0) {
			g.setClip(r.x, r.y+(i*hIcon), r.width, yRemainder);
			resizeIcon.paintIcon(this, g, r.x, r.y+(i*hIcon));
			resizeIcon.paintIcon(this, g, (r.x+r.width)-wIcon, r.y+(i*hIcon));
		}
		g.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);
	}
	
	/**
	 * Converts a column span into pixels, in either order. Its x is start*iPixelsPerTick plus the
	 * margin, its width spans the columns plus one pixel, and it runs from 3 pixels under the
	 * header to 2 pixels above the bottom.
	 */
	private Rectangle getRectangle(int startRange, int endRange) {
		int t = -1;
		if(startRange > endRange) {
			t = startRange;
			startRange = endRange;
			endRange = t;
		}
		Rectangle r = new Rectangle();
		int x = (startRange*iPixelsPerTick)+HEADER_SIZEX;
		int y = HEADER_SIZEY+TICK_LENGTH+3;
		r.setBounds(x-0, y, (endRange-startRange)*iPixelsPerTick+1, getHeight()-(y+2));
		return r;
	}
	
	/**
	 * Paints one extra row and column of icons beyond what fits, and lets the temporary clip trim
	 * the overflow, so the pattern always reaches the edges.
	 */
	private void fillRectIcon(Graphics g, Rectangle r, Icon icon) {
		Rectangle oldClip = g.getClipBounds();
		g.setClip(r.x, r.y, r.width, r.height);
		int w = icon.getIconWidth();
		int h = icon.getIconHeight();
		int x = r.width/w+1;
		int y = r.height/h+1;
		for(int i = 0; i < y; i++) {
			for(int x2 = 0; x2 < x; x2++) {
				icon.paintIcon(this, g, r.x+(x2*w), r.y+(i*h));
			}
		}
	  g.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);
	}
		
	/**
	 * Zero-width ranges draw nothing. Others get the texture fill and a double raised border.
	 */
	private void paintRange(Graphics g, int startRange, int endRange) {
		if(startRange == endRange)
			return;
		Rectangle r = getRectangle(startRange, endRange);
		g.setColor(Color.gray);
		fillRectIcon(g, r, patternIcon);
		g.draw3DRect(r.x, r.y, r.width, r.height, true);
		g.draw3DRect(r.x+1, r.y+1, r.width-2, r.height-2, true);
	}
	
	/**
	 * Subtracts half the margin before dividing, so a column's hit area begins half a margin left
	 * of its tick line. For example, with a margin of 10 and 11 pixels per tick, x=60 maps to
	 * (60-5)/11 = 5. With acceptEnd, the result may be NUM_TICKS, which is the position just past
	 * the last column and is valid as a range end.
	 */
	private int getIntColumn(Point p, boolean acceptEnd)
	{
		int c = (p.x-HEADER_SIZEX/2)/(iPixelsPerTick);
		if(c < 0)
			c = 0;
		if (c >= NUM_TICKS && !acceptEnd)
			c = NUM_TICKS - 1;
		else if (c > NUM_TICKS && acceptEnd)
			c = NUM_TICKS;
		return c;
	}
	
	public void hideHeader() {
		// Once this is 0, every y position counts as part of the grid for mouse handling, and no
		// header is painted.
		HEADER_SIZEY = 0;
	}
	
	public void hideTicks() {
		TICK_LENGTH = 0;
	}
	
	/**
	 * Returns the span covering posIn and both ends of the current selection, grown by 2 pixels so
	 * that the borders are repainted too.
	 */
	private Rectangle getInvalidRect(int posIn) {
		int pos1 = startSelPos;
		if(posIn < pos1)
			pos1 = posIn;
		if(endSelPos < pos1)
			pos1 = endSelPos;
		int pos2 = endSelPos;
		if(posIn > pos2)
			pos2 = posIn;
		if(startSelPos > pos2)
			pos2 = startSelPos;
		Rectangle r = getRectangle(pos1, pos2);
		r.grow(2, 2);
		return r;
	}
	
	/**
	 * Triggered by the Delete and Backspace bindings. The removal matches the stored range by
	 * start column only, as RangeItem.equals does.
	 */
	public void actionPerformed(ActionEvent e) {
		if(selectedBorder && isEnabled()) {
			firePropertyChange (DIRTY, null, null);	
			ranges.removeItem(new RangeItem(startSelPos, endSelPos));
			selectedBorder = false;
			Rectangle r = getRectangle(startSelPos, endSelPos);
			r.grow(2, 2);
			repaint(r.x, r.y, r.width, getHeight());
		}
	}
	
	public void mouseMoved (MouseEvent e) {
		if (!isEnabled()) {
			setCursor (pointerCursor);
			return;
		}
		
		Cursor origCursor = getCursor();
		Point p = e.getPoint();
		RangeItem item = null;
		// acceptEnd lets the pointer report position NUM_TICKS, past the last column; in single
		// mode this clears the highlight instead of setting it.
		int c = getIntColumn(p, true);
		if(p.y >= HEADER_SIZEY) {
			if(type == TYPE_SINGLE) {
				setCursor(handCursor);
				if(highlightColumn != c) {
					// Repaints both the previous and the new highlight columns, so that the old
					// red line reverts to gray.
					Rectangle r = getInvalidRect(c);
					if(highlightColumn != -1)
						r.add(getInvalidRect(highlightColumn));
					repaint(r.x, r.y, r.width, r.height);
					if (c < NUM_TICKS)
						highlightColumn = c;
					else if (c == NUM_TICKS)
						highlightColumn = -1;
				}
			} else {
				// Over a range's first or last column, shows a west or east resize cursor.
				// mousePressed reads that cursor to decide which end to drag.
				if((item = ranges.getRangeItem(c)) != null) {
					Cursor cur = ranges.getBorderCursor(c);
					if(cur.getType() != Cursor.DEFAULT_CURSOR)
						setCursor(cur);
					else
						setCursor(pointerCursor);
				} else {
					setCursor(crossHairCursor);
				}
			}
		} else
			setCursor(pointerCursor);
	}
	
	public void mouseDragged (MouseEvent e) {
		if (!isEnabled())
			return;
			
		if(type == TYPE_RANGE && !ignoreMouse) {
			int c = getIntColumn(e.getPoint(), true);
			// Only the moving end follows the pointer, while startSelPos stays as the anchor.
			// Repainting the span that holds the old selection and the new column removes any
			// stale border.
			if(c != endSelPos) {
				setCursor(resizeCursor);
				Rectangle r = getInvalidRect(c);
				endSelPos = c;
				repaint(r.x, r.y, r.width, r.height);
			}
		}
	}
	
	public synchronized void addPropertyChangeListener (PropertyChangeListener listener) {
		pcs.addPropertyChangeListener (listener);
	}	
	
	public synchronized void removePropertyChangeListener (PropertyChangeListener listener) {
		pcs.removePropertyChangeListener (listener);
	}
	
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		pcs.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	class FocusList implements FocusListener {
		public void focusGained(FocusEvent f) {
		}
		
		public void focusLost(FocusEvent f) {
			// Clears the single-mode highlight once focus is lost, since mouseMoved will not reset
			// it after the pointer leaves.
			highlightColumn = -1;
			repaint(0);		
		}
	}
	
	static class MouseList extends MouseAdapter {
		private final GridBox gridBox;
		MouseList(final GridBox gridBox) {
			this.gridBox = gridBox;
		}
		
		public void mouseEntered(MouseEvent e) {
			if(gridBox.isEnabled())
				gridBox.requestFocus();
		}
		
		public void mouseExited(MouseEvent e) {
			if(gridBox.isEnabled())
				gridBox.repaint();
		}
		
		/**
		 * Not a MouseAdapter callback; mouseReleased calls it when the pointer barely moved. In
		 * single mode, it toggles the bit under the pointer, clamped to column 47.
		 */
		public void myMouseClicked(MouseEvent e) {
			if (!gridBox.isEnabled())
				return;
				
			Point p = e.getPoint();
			if(p.y >= gridBox.HEADER_SIZEY && gridBox.type == TYPE_SINGLE) {
				int c = gridBox.getIntColumn(p, false);
				if(gridBox.bits.get(c))
					gridBox.bits.clear(c);
				else
					gridBox.bits.set(c);
				gridBox.repaint(0);
				gridBox.firePropertyChange(DIRTY, null, null);
			}
		}
		
		public void mousePressed(MouseEvent e) {
			if (!gridBox.isEnabled())
				return;
			Point p = e.getPoint();
			gridBox.mouseDownPoint = p;
			if(p.y >= gridBox.HEADER_SIZEY && gridBox.type == TYPE_RANGE) {
				int c = gridBox.getIntColumn(p, true);
				RangeItem item = gridBox.ranges.getRangeItem(c);
				if(item != null) {
					// On a range border, the range is taken out of the list, and its far end
					// becomes the anchor according to the cursor set by mouseMoved. Dragging then
					// moves the near end, and mouseReleased adds the range back. With the west
					// cursor, the anchor is item.end and the moving end starts at item.start.
					if(c == item.start || c == item.end) {
						int type = gridBox.getCursor().getType();
						if(type == Cursor.W_RESIZE_CURSOR) {
							gridBox.startSelPos = item.end;
							gridBox.endSelPos = item.start;
						} else if(type == Cursor.E_RESIZE_CURSOR) {
							gridBox.startSelPos = item.start;
							gridBox.endSelPos = item.end;
						}
						gridBox.ranges.removeItem(item);
						gridBox.setSelection(gridBox.startSelPos, gridBox.endSelPos);
					} else if(c > item.start && c < item.end) {
						gridBox.ignoreMouse = true;
						if(gridBox.selectedBorder)
							gridBox.setSelection(-1, -1);
						gridBox.setSelection(item.start, item.end);
					}
				} else if(item == null) {
					// On an empty column, any old selection is cleared and a zero-width one is
					// anchored at c for the drag to stretch.
					if(gridBox.selectedBorder)
						gridBox.setSelection(-1, -1);
					gridBox.setSelection(c, c);
				}
			} else
				gridBox.ignoreMouse = true;
			gridBox.capture = true;
		}
		
		public void mouseReleased(MouseEvent e) {
			if (!gridBox.isEnabled())
				return;
			final int TOLERANCE = 4;
			Point p = e.getPoint();
			boolean propertyChange = true;
			
			if(gridBox.type == TYPE_RANGE && !gridBox.ignoreMouse) {
				// Commits the dragged span. addItem merges it with any range it touches, and
				// setSelection then snaps to the merged result. DIRTY is fired in range mode even
				// when nothing changed.
				if(gridBox.selectedBorder && gridBox.startSelPos != gridBox.endSelPos) {
					RangeItem item = gridBox.new RangeItem(gridBox.startSelPos, gridBox.endSelPos);
					gridBox.ranges.addItem(item);
					gridBox.setSelection(item.start, item.end);
				}
				gridBox.firePropertyChange(GridBox.DIRTY, null, null);
			}
			int xMax = Math.max(gridBox.mouseDownPoint.x, p.x);
			int yMax = Math.max(gridBox.mouseDownPoint.y, p.y);
			int xMin = Math.min(gridBox.mouseDownPoint.x, p.x);
			int yMin = Math.min(gridBox.mouseDownPoint.y, p.y);
			// The gesture counts as a click when it moved at most 4 pixels horizontally and fewer
			// than 4 vertically.
			if(xMax-xMin <= TOLERANCE && yMax-yMin < TOLERANCE) {
				myMouseClicked(e);
			}
			gridBox.ignoreMouse = false;
			gridBox.capture = false;
		}
	}

	/**
	 * Registers the listener under the ItemListener class in JComponent's listenerList, which
	 * fireNewSelection reads.
	 */
	public synchronized void addItemListener(ItemListener l) {
		listenerList.add(itemListenerClass == null ?
			(itemListenerClass = loadClass("java.awt.event.ItemListener")) :
			itemListenerClass, l);
	}
	
	public synchronized void removeItemListener(ItemListener l) {	
		listenerList.remove(itemListenerClass == null ?
			(itemListenerClass = loadClass("java.awt.event.ItemListener")) :
			itemListenerClass, l);
	}
	
	/**
	 * Walks the listener array from the end in (class, listener) pairs, and passes every
	 * ItemListener one shared SELECTED event that is created on first use.
	 */
	protected void fireNewSelection() {
		Object listeners[] = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -=2) {
			if (listeners[i] == (itemListenerClass == null ? (itemListenerClass = loadClass("java.awt.event.ItemListener")) : itemListenerClass)) {
				if (selectEvent == null)
					selectEvent = new ItemEvent(this, 0, this, ItemEvent.SELECTED);
				((ItemListener)listeners[i+1]).itemStateChanged(selectEvent);
			}
		}
	}
	
	/**
	 * Returns null when nothing is selected; otherwise returns a single RangeItem with normalised
	 * ends.
	 */
	public Object[] getSelectedObjects() {
		Object[] objects = null;
		if(selectedBorder) {
			objects = new Object[1];
			objects[0] = new RangeItem(startSelPos, endSelPos);
		}
		return objects;
	}
	
	/**
	 * Converts a ClassNotFoundException into a NoClassDefFoundError, so callers need no
	 * checked-exception handling.
	 */
	static Class loadClass(String className ) {
		try {
			return Class.forName(className );
		} catch (ClassNotFoundException e ) {
			throw new NoClassDefFoundError(e.getMessage() );
		}
	}
	
	// Collection of ranges; overlapping ranges are merged on insertion
	class Ranges
	{
		/**
		 * Holds RangeItem objects in insertion order; only sort() orders them by start.
		 */
		Vector vector;
		
		public Ranges() {
			vector = new Vector();
		}
		
		/**
		 * Merges every stored range that overlaps or touches itemIn into it, and removes those
		 * ranges. The enumeration restarts after each removal because the Vector has changed. For
		 * example, with [2,5] and [8,10] stored, [4,9] first absorbs [2,5] to become [2,9], then
		 * absorbs [8,10] to become [2,10].
		 */
		public RangeItem collapse(RangeItem itemIn)
		{
			RangeItem item;
			Enumeration e = vector.elements();
			while(e.hasMoreElements()) {
				item = (RangeItem)e.nextElement(); 
				if(item.overlaps(itemIn)) {
					itemIn = item.union(itemIn);
					vector.removeElement(item);
					e = vector.elements();
				}
			}
			return itemIn;
		}
		
		/**
		 * Returns the cursor for the first stored range with c at its start (west) or its end
		 * (east), or the default cursor if there is none.
		 */
		public Cursor getBorderCursor(int c)
		{
			RangeItem item;
			int type = Cursor.DEFAULT_CURSOR;
			Enumeration e = vector.elements();
			while(e.hasMoreElements()) {
				item = (RangeItem)e.nextElement(); 
				if(c == item.start) {
					type = Cursor.W_RESIZE_CURSOR;
					break;
				} else if(c == item.end) {
					type = Cursor.E_RESIZE_CURSOR;
					break;
				}
			}
			return new Cursor(type);
		}
		
		/**
		 * Finds the first range containing c, ends included, and returns a copy, so changes to the
		 * result do not alter the stored item.
		 */
		public RangeItem getRangeItem(int c)
		{
			RangeItem item1;
			RangeItem retItem = null;
			
			Enumeration e = vector.elements();
			while(e.hasMoreElements()) {
				item1 = (RangeItem)e.nextElement();
				if(c >= item1.start && c <= item1.end ) {
					retItem = new RangeItem(item1);
					break;
				}
			}
			
			return retItem;
		}
		
		public void addItem(RangeItem item1)
		{
			RangeItem item2 = collapse(item1);
			vector.addElement(item2);
		}
		
		/**
		 * Uses RangeItem.equals, so this removes the first range with the same start whatever its
		 * end.
		 */
		public void removeItem(RangeItem item) 
		{
			int index = vector.indexOf(item);
			if(index >= 0)
				vector.removeElementAt(index);
		}
		
		public Enumeration elements() {
			return vector.elements();
		}
		
		public int items() {
			return vector.size();
		}
		
		public void removeAllItems() {
			vector.removeAllElements();
		}
		
		public void sort() {
			Sorting.sort(VectorIterator.begin(vector), 
                    VectorIterator.end(vector), 
                    new LessThanRangeItem());
		}
		
		class LessThanRangeItem implements BinaryPredicate
		{
			public boolean execute(Object lhs, Object rhs) 
			{
				return (((RangeItem)lhs).lessThan((RangeItem)rhs));
			}
		}
		
		public boolean contains(RangeItem item)
		{
			return vector.contains(item);
		}
	}
	
	class RangeItem
	{
		public int start = 0;
		public int end = 0;
		
		/**
		 * Swaps the arguments when needed, so start <= end always holds.
		 */
		public RangeItem(int start_, int end_) {
			int t = -1;		
			if(start_ > end_) {
				t = start_;
				start_ = end_;
				end_ = t;
			}
			
			start = start_;
			end = end_;
		}
		
		public RangeItem(RangeItem rangeItem) {
			this(rangeItem.start, rangeItem.end);
		}
		
		public boolean lessThan(RangeItem item) {
			return (start < item.start);
		}
		
		/**
		 * Ranges that share only an end column count as overlapping, so [2,5] and [5,7] merge into
		 * [2,7].
		 */
		public boolean overlaps(RangeItem item) {		
			return (item.end >= start && item.start <= end);
		}
		
		/**
		 * For overlapping ranges, returns their common span, from the larger start to the smaller
		 * end.
		 */
		public RangeItem intersection(RangeItem item) {
			RangeItem itemRet;
			
			int start_ = Math.max(start, item.start);
			int end_ = Math.min(end, item.end);
			itemRet = new RangeItem(start_, end_);
			return itemRet;
		}
		
		public RangeItem union(RangeItem item) {
			RangeItem itemRet;
			
			int start_ = Math.min(start, item.start);
			int end_ = Math.max(end, item.end);
			itemRet = new RangeItem(start_, end_);
			return itemRet;
		}
		
		/**
		 * Equality compares start columns only, and the argument is cast without a type check.
		 */
		public boolean equals(Object item_) {
			RangeItem item = (RangeItem)item_;
			return (item.start == start);
		}
		
		public String toString() {
			return new String("start = " + start + " end = " + end + "; ");
		}
	}
}
