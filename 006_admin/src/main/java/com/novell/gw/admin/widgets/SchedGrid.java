/*
 * A weekly schedule editor: a 7-row by 48-column grid of half-hour cells, one row per day, where
 * each cell holds an integer index and DEFAULT_INDEX means unassigned. Callers load an array with
 * setSelection, choose the index that mouse drags paint with setCurrentIndex, and read the edited
 * array back with getSelection. The inner GridSelector draws the grid and turns a
 * press-drag-release into a filled rectangle of cells. The outer panel shows the day and time
 * under the pointer, enables the reset button on a press, and sends CHANGED or RESET events to
 * registered listeners; reset restores the array last passed to setSelection.
 */
package com.novell.gw.admin.widgets;

import com.novell.gw.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SchedGrid extends JPanel 
							   implements ActionListener, MouseListener {

	/**
	 * The paint code uses these three colors: white for DEFAULT_INDEX cells, green for cells equal
	 * to currentIndex, and gray for any other index.
	 */
	public static final Color DEFAULT_CELL_COLOR =
             	Color.white;
	public static final Color CURRENT_CELL_COLOR =
            	new Color(60,150,60); //dark green
	public static final Color OTHER_CELL_COLOR =
            	Color.lightGray;

	/**
	 * Marks an unassigned cell; removeIndex treats it as nothing to remove and returns 1.
	 */
	public static final int DEFAULT_INDEX = -1;
	/**
	 * The index written by drags and drawn green; the inner GridSelector reads it directly from
	 * this outer instance.
	 */
	private int currentIndex = DEFAULT_INDEX;
    public static final int INVALID_INDEX = -2;
	
	// days
	public static final int ROWS = 7;
	// half-hour columns
	public static final int COLS = 24*2;
	public static final int SECONDS_PER_HOUR = 60*60; 
	public static final int HOURS_PER_WEEK = 7 * 24;

	private GridSelector grid = new GridSelector();
	/**
	 * The single space keeps the label's height while no cell is under the pointer.
	 */
	private JLabel curPointLabel = new JLabel(" ", JLabel.CENTER);
	private JButton resetButton = null;

    private Vector listeners;

    public SchedGrid() {

		setLayout(new BorderLayout(6,6));

		resetButton = RB.getButton("UndoKey");

		JPanel bottom = new JPanel();
		bottom.setOpaque(false); 
		bottom.setLayout(new BorderLayout());
		bottom.add(curPointLabel, BorderLayout.CENTER);
		bottom.add(resetButton, BorderLayout.WEST);
		// Starts disabled and is enabled only by a press on the grid while the grid is enabled.
		resetButton.setEnabled(false);

		JPanel p0 = new JPanel(new GridLayout(1,1),true);
		p0.setPreferredSize(new Dimension(480,145));
		p0.add(grid);
	
		add(p0,BorderLayout.CENTER);
		add(bottom,BorderLayout.SOUTH);

        listeners = new Vector();
	
		// Updates the label on every move and drag, whether or not the grid is enabled for
		// editing.
		MouseMotionAdapter mouseMotion = new MouseMotionAdapter() {
		
			public void mouseDragged(MouseEvent e) {
				curPointLabel.setText(grid.getTimeStringFromDP(e.getPoint()));
		 	}

			public void mouseMoved(MouseEvent e) {
				curPointLabel.setText(grid.getTimeStringFromDP(e.getPoint()));
		 	}
		};
		grid.addMouseMotionListener(mouseMotion);
		grid.addMouseListener(this);
		resetButton.addActionListener(this);
	}
	
    public JButton getResetButton() {
        return resetButton;
    }

	public void setCurrentIndex(int idx) {
		currentIndex = idx;
		grid.repaint();
	}

	/**
	 * Returns GridSelector's live currentSel array rather than a copy, so writes into it change
	 * the grid without a repaint.
	 */
	public int[][] getSelection() {
		return grid.getSelection();
	}

	/**
	 * Copies into both the working and the reset arrays; throws IllegalArgumentException for a
	 * wrong row or first-row column count.
	 */
	public void setSelection(int[][] selection) {
		grid.setSelection(selection);
	}

    /**
     * Rewrites every cell holding idx to DEFAULT_INDEX and returns 0. Because it goes through
     * setSelection, the result also becomes the new reset baseline.
     */
    public int removeIndex(int idx) {

		if (idx == DEFAULT_INDEX)
			return 1;

		int[][] selection = getSelection();

		for (int j = 0; j < ROWS; j++)
			for (int i = 0; i < COLS; i++)
				if (selection[j][i] == idx)
                    selection[j][i] = DEFAULT_INDEX;

		setSelection(selection);

		return 0;
	}

    /**
     * Disabling also disables the reset button, but enabling leaves it off until the next press.
     */
    public void setEnabled(boolean enabled) {
		grid.setEnabled(enabled);
        if (!enabled)
		    resetButton.setEnabled(false);
    }

	public boolean isModified() {
		return grid.isModified();
	}

	public void setModified(boolean b) {
		grid.setModified(b);
	}

    /**
     * A listener already registered is not added again, so it is called once per event.
     */
    public void addSchedGridListener(SchedGridListener s) {
        if (!listeners.contains(s))
            listeners.addElement(s);
    }

    public void removeSchedGridListener(SchedGridListener s) {
        if (listeners.contains(s))
            listeners.removeElement(s);
    }

    /**
     * Builds one event and hands it to each listener in registration order.
     */
    private void dispatch(int type) {
        SchedGridEvent e = new SchedGridEvent(this,type);
        for (int i = 0; i < listeners.size(); i++)
            ((SchedGridListener)listeners.elementAt(i)).schedGridChanged(e);
    }

    /**
     * The reset button is the only action source. RESET is dispatched before the grid is restored,
     * so listeners still see the edited selection; reset(true) then copies back the baseline and
     * clears the modified flag.
     */
    public void actionPerformed(ActionEvent e) {
		resetButton.setEnabled(false);
        dispatch(SchedGridEvent.RESET);
		grid.reset(true);
	}


    /**
     * CHANGED fires on the press itself, before the drag ends and whether or not any cell value
     * actually changes.
     */
    public void mousePressed(MouseEvent e) {
        if (grid.isEnabled()) {
            dispatch(SchedGridEvent.CHANGED);
			resetButton.setEnabled(true);
        }
    }

    public void mouseClicked(MouseEvent e) { }
    public void mouseEntered(MouseEvent e) { }
    public void mouseExited(MouseEvent e) { }
    public void mouseReleased(MouseEvent e) { }

	/**
	 * Draws the grid with its day and hour headers and edits currentSel from mouse drags, using
	 * XOR rubber-band rectangles while dragging.
	 */
	class GridSelector extends JComponent 
		  				implements MouseListener, MouseMotionListener {

		/**
		 * Pixel size of the cell area only, excluding the header offsets; both are whole multiples
		 * of the cell size.
		 */
		private int width;
		private int height;
		private int columnWidth;
		private int rowHeight;
		/**
		 * currentSel is the edited array and origSel the copy last set by setSelection, which
		 * reset copies back.
		 */
		private int[][] currentSel;
		private int[][] origSel;
		private Point startPoint;
		private Point lastCurPoint;
		/**
		 * Graphics obtained on press, used for rubber-banding during the drag, and disposed on
		 * release.
		 */
		private Graphics g;
		private final Color gridLinesColor = Color.black;

		/**
		 * xoffset is the widest day label plus 5 pixels of padding; yoffset is the header height
		 * above row 0.
		 */
		private int xoffset;
		private int yoffset;
		private int tickHeight = 4;

		private final String[] rowHeaders;
		private final String[] times;
	  	private final String[] columnHeaders;
		/**
		 * Gates mouse editing only; setEnabled below replaces the component's own enabled state.
		 */
		private boolean enab = true;
	 	private boolean isModified = false;

		public GridSelector() {
			rowHeaders = RB.getStringArray("weekdaysCDL");
			times = RB.getStringArray("timesCDL");
			columnHeaders = RB.getStringArray("hoursCDL");

			Debug.assrt(rowHeaders.length == ROWS, "GridSelector: Invalid weekdaysCDL");
			Debug.assrt(times.length*2 == COLS, "GridSelector: Invalid timesCDL");

			currentSel = new int[ROWS][COLS];
			origSel = new int[ROWS][COLS];
			addMouseListener(this);
			addMouseMotionListener(this);
			// Integer division leaves spare pixels unused on the right and bottom. Example: width
			// 480 with xoffset 45 gives 435/48 = 9 pixels per column and a grid width of 432.
			addComponentListener(new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					Dimension d = e.getComponent().getSize();
					columnWidth = (d.width - xoffset) / COLS;
					rowHeight = (d.height - yoffset) / ROWS;
					width = COLS * columnWidth;
					height = ROWS * rowHeight;
				}
			});	

		}

		/**
		 * Uses the first hour header's average character width per column and the font height per
		 * row, or 10 by 20 when no Graphics is available yet.
		 */
		public Dimension getPreferredSize() {

			// Set the preferred size 
			int h = 20;
			int w = 10;

			Graphics g = getGraphics();
			if (g != null) {
				g.setFont(getFont());
				FontMetrics fm = g.getFontMetrics();
				h = fm.getMaxAscent() + fm.getMaxDescent();
				w = fm.stringWidth(columnHeaders[0]) / columnHeaders[0].length();
				g.dispose();
			}

			// Calc the preferred size:  columns * width & rows * height
			int pw = w * COLS;
			int ph = h * ROWS;

			// Add the offsets and return the result
			return new Dimension(xoffset+pw,yoffset+ph);
		}


		/**
		 * Runs once the component has a peer, since font metrics need a Graphics; sizes are taken
		 * from the parent's current size.
		 */
		public void addNotify() {

			super.addNotify();
			Graphics g = getGraphics();
			g.setFont(getFont());
			FontMetrics fm = g.getFontMetrics();
			int h = fm.getMaxAscent() + fm.getMaxDescent();
			tickHeight = h/4;

			// compute max width of the rows column headers
			int len = rowHeaders.length;
			while (len-- > 0)
				xoffset = Math.max(xoffset, fm.stringWidth(rowHeaders[len]));

			// add some padding
			xoffset += 5;	
			g.dispose();

			// y offset of 2 rows and 1 tick mark
			yoffset = tickHeight + (h+1) * 2;

			Dimension sz = getParent().getSize();

			// columnWidth is also recomputed when the component is resized

			columnWidth = (sz.width - xoffset) / COLS;	
			rowHeight = (sz.height - yoffset) / ROWS;	
			width = COLS * columnWidth;
			height = ROWS * rowHeight;
		}


		/**
		 * Cells are filled first so the grid lines and labels drawn afterwards sit on top of them.
		 */
		public void paint(Graphics g) {

			// fill grid rectangles 
			int y = yoffset;
			for (int j = 0; j < ROWS; j++) {
				int x = xoffset;
				for (int i = 0; i < COLS; i++) {
					if (currentSel[j][i] == DEFAULT_INDEX)
                        g.setColor(DEFAULT_CELL_COLOR);
					else if (currentSel[j][i] == currentIndex)
                        g.setColor(CURRENT_CELL_COLOR);
					else 
                        g.setColor(OTHER_CELL_COLOR);

					g.fillRect(x, y, columnWidth, rowHeight);
					x += columnWidth;
				}
				y += rowHeight;
			}


			// border
			g.setColor(gridLinesColor);
			g.setFont(getFont());
			FontMetrics fm = g.getFontMetrics();
			int h = fm.getMaxAscent() + fm.getMaxDescent();

			int maxX = xoffset + columnWidth * COLS;
			int hourIndex = 0;

			int skip = 0;
			// Every fourth half-hour line, one per two hours, gets an hour label and a line that
			// starts tickHeight higher as a tick mark.
			for (int x = xoffset; x <= maxX; x += columnWidth) { 

				int y0 = yoffset;

				if (skip++ % 4 == 0) {
					int idx = hourIndex % columnHeaders.length;
					String s = columnHeaders[idx];
                    int strWidth = fm.stringWidth(s);
		
					y0 -= tickHeight;
					g.drawString(s, x - strWidth/2 , y0-1);

					if (idx == 0) {
						if (hourIndex == columnHeaders.length) 
							g.drawString(RB.getString("lsPM"),x - strWidth/2, h+1); 
						else
							g.drawString(RB.getString("lsAM"),x - strWidth/2, h+1); 
					} 
					++hourIndex;
				}
				g.drawLine(x, y0, x, yoffset+height);
			}

			int maxY = yoffset + rowHeight * ROWS;
			int rowHeadersIndex = 0;	
			for (int rowY = yoffset; rowY <= maxY; rowY += rowHeight) {
				g.drawLine(xoffset, rowY, xoffset + width, rowY);
				// The last horizontal line at maxY closes the grid and gets no day label; each
				// label is vertically centred in its row.
				if (rowY < maxY)
					g.drawString(rowHeaders[rowHeadersIndex++],0, rowY +
                                 (rowHeight+fm.getAscent()-1)/2);
			}

		}


		/**
		 * Erases the previous rectangle by redrawing it in XOR mode, then draws the new one. A
		 * press sets lastCurPoint, so XOR mode is always on and the next event can erase this
		 * rectangle the same way.
		 */
		public void mouseDragged(MouseEvent e) {
			if (!enab)
				return;

			if (startPoint == null)
				return;

			isModified = true;

			Point curPoint = sizeToBounds(e.getPoint());
			DPtoLP(curPoint);
			g.setColor(gridLinesColor);

			if (lastCurPoint != null) {
				g.setXORMode(Color.white);
				g.drawRect(Math.min(startPoint.x,lastCurPoint.x),
				   		   Math.min(startPoint.y,lastCurPoint.y),
						   Math.abs(lastCurPoint.x-startPoint.x),
						   Math.abs(lastCurPoint.y-startPoint.y));
			}	

			g.drawRect(Math.min(startPoint.x,curPoint.x),
				   	   Math.min(startPoint.y,curPoint.y),
				   	   Math.abs(curPoint.x-startPoint.x),
				   	   Math.abs(curPoint.y-startPoint.y));

			lastCurPoint = curPoint;
		}

 
		public void mousePressed(MouseEvent e) {
			if (!enab)
				return;

			isModified = true;
			startPoint = sizeToBounds(e.getPoint());
			lastCurPoint = startPoint;
			g = getGraphics();
			g.setFont(getFont());
		}


		/**
		 * Erases the last rubber band, converts both corners to cells and fills the covered
		 * rectangle. Toggle: if the cell under the release corner already holds currentIndex, the
		 * whole rectangle becomes DEFAULT_INDEX, so clicking a green cell clears it and clicking
		 * again sets it back.
		 */
		public void mouseReleased(MouseEvent e) {

			if (!enab)
				return;

			if (startPoint == null)
				return;


			if (lastCurPoint != null) {
				isModified = true;
				g.setColor(gridLinesColor);
				g.setXORMode(Color.white);
				g.drawRect(Math.min(startPoint.x,lastCurPoint.x),
				   		   Math.min(startPoint.y,lastCurPoint.y),
						   Math.abs(lastCurPoint.x-startPoint.x),
						   Math.abs(lastCurPoint.y-startPoint.y));

				// The setSelection must be in grid coordinate space	
	
				Point sp = DPtoLP(startPoint);
				Point lcp = DPtoLP(lastCurPoint);

				int minx = Math.min(sp.x,lcp.x);
				int miny = Math.min(sp.y,lcp.y);
				int maxx = Math.max(sp.x,lcp.x);
				int maxy = Math.max(sp.y,lcp.y);

				int val = currentIndex;

				// Since we're toggling, only change the 
				// main selection array.

				// we toggle when we click twice 
				// on non-default index

				if (val != DEFAULT_INDEX) 
					if (val == currentSel[lcp.y][lcp.x])
						val = DEFAULT_INDEX;

				for (int j = miny; j <= maxy; j++)
					for (int i = minx; i <= maxx; i++)
						currentSel[j][i] = val;

				// Only repaint the area that changed

				repaint(xoffset + minx * columnWidth, yoffset + miny * rowHeight, 
						(maxx-minx+1)*columnWidth,
						(maxy-miny+1)*rowHeight);
				lastCurPoint = null;
			}	
			startPoint = null;
			g.dispose();
			g = null;
		}	

		public void mouseMoved(MouseEvent e) { }
		public void mouseClicked(MouseEvent e) { }
		public void mouseEntered(MouseEvent e) { }
		public void mouseExited(MouseEvent e) { }

		/**
		 * Maps pixels to cells by integer division. Example: xoffset 45, column width 9, x = 100
		 * gives 55/9 = column 6. Division truncates toward zero, so pixels less than one cell left
		 * of or above the grid map to cell 0.
		 */
		private Point DPtoLP(Point p) {
			Point np = new Point();
			np.x = (p.x - xoffset) / columnWidth;
			np.y = (p.y - yoffset) / rowHeight;
			return np;
		}

		public String toString() {
			String s = new String();
			s += "\nwidth = " + width;
			s += "\nheight = " + height;
			s += "\ncolumnWidth = " + columnWidth;
			s += "\nrowHeight = " + rowHeight;
			return s;
		}

		/**
		 * Clamps the given point in place to the last pixel inside the grid so DPtoLP yields
		 * columns 0..47 and rows 0..6; with xoffset 45 and width 432, x is capped at 476, which is
		 * column 47.
		 */
		private Point sizeToBounds(Point p) {
			p.x = Math.min(xoffset + width-1, Math.max(xoffset, p.x));
			p.y = Math.min(yoffset + height-1, Math.max(yoffset, p.y));
        	return p;
		}

		public void reset(boolean repaint) {
			for (int j = 0; j < ROWS; j++)
				for (int i = 0; i < COLS; i++)
					currentSel[j][i] = origSel[j][i];
			
			if (repaint)
				repaint();
			
			isModified = false;
		}

		public int[][] getSelection() {
			return currentSel;
		}

		/**
		 * Only the first row's length is checked. Values are copied, so the caller's array is not
		 * kept by the grid.
		 */
		public void setSelection(int[][] sel) {
			if (sel.length != ROWS) {	
				Debug.trace("setSelection: illegal row count: "+
							sel.length + " (must be " + ROWS +")");
				throw new IllegalArgumentException();
			}

			if (sel[0].length != COLS) {	
				Debug.trace("setSelection: illegal column count: "+
							sel[0].length + " (must be " + COLS +")");
				throw new IllegalArgumentException();
			}

			for (int j = 0; j < ROWS; j++)
				for (int i = 0; i < COLS; i++) {
					currentSel[j][i] = sel[j][i];
					origSel[j][i] = sel[j][i];
				}
			grid.repaint();
		}

		/**
		 * Returns " " outside the grid. The timesCDL check makes times half as long as COLS, so
		 * with 24 entries column 30 reads times[6] with " pm".
		 */
		public String getTimeStringFromDP(Point dp) {

			Point p = DPtoLP(dp);

			// rowHeaders and times are defined at this level
			String s = new String(" ");

			if (p.x >= 0 && p.x < (times.length*2) && 
				p.y >= 0 && p.y < rowHeaders.length) {

				s = rowHeaders[p.y];
				s += " ";	
				s += times[p.x % times.length];
				s += (p.x >= times.length) ? " pm" : " am";
			}

			return s;
		}


		/**
		 * Only sets the flag and does not call the JComponent version, so the component's own
		 * enabled state stays as it was.
		 */
		public void setEnabled(boolean enabled) {
			enab = enabled;
		}

		public boolean isEnabled() {
			return enab;
		}

		public boolean isModified() {
			return isModified;
		}

		public void setModified(boolean b) {
			isModified = b;
		}
	}
}
