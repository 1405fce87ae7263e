/*
 * Draws a selection rectangle over a grid of columnCount by rowCount cells and lets the user move
 * it or drag any side, snapping edges to grid lines. The selection is kept twice: in cells
 * (selectedColumn, selectedRow, selectedWidth, selectedHeight) and in pixels (recSelectedTime,
 * recDragged). updatePhysicalCoordinates turns cells into pixels, and convertPhysicalXYToLogical
 * turns pixels back into cells. A press picks a dragging mode from the hit strips built by
 * refreshRects, drags edit recDragged only, and release copies it into recSelectedTime. Component
 * resizes rescale the cell size and rebuild the grid line lists, and right-to-left orientation is
 * handled by mirroring both painting and mouse x.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

class DragRectanglePanel extends OrientablePanel implements MouseListener,
        MouseMotionListener, ComponentListener {

    /**
     * Values of draggingMode: mousePressed sets one of the non-zero modes, mouseReleased sets it
     * back to DRAGGING_NO, and while it is not DRAGGING_NO paint draws recDragged instead of
     * recSelectedTime.
     */
    protected static final int DRAGGING_NO = 0;

    protected static final int DRAGGING_RECTANGLE = 1;

    protected static final int DRAGGING_UPPER_SIDE = 2;

    protected static final int DRAGGING_LOWER_SIDE = 3;

    protected static final int DRAGGING_LEFT_SIDE = 4;

    protected static final int DRAGGING_RIGHT_SIDE = 5;

    protected int draggingMode = DRAGGING_NO;

    /**
     * Rectangle data in screen coordinates, that informs where the selected
     * time is located
     */
    private Rectangle recSelectedTime;

    /**
     * Rectangle of selected time when dragging occurs
     */
    protected Rectangle recDragged;

    /**
     * Colour of the selection outline, drawn with the 2-pixel rectStroke.
     */
    private Color colorSelectedRectangle = Color.BLACK;

    /**
     * Defaults that the constructors always overwrite.
     */
    protected int columnCount = 7;

    protected int rowCount = 24;

    /**
     * Actual on-screen width of rectangle unit (physical)
     */
    protected float columnWidth = 30;

    /**
     * Actual on-screen height of rectangle unit (physical)
     */
    protected float rowHeight = 30;

    /**
     * Cell size in pixels used only to compute the preferred and minimum panel size; the real cell
     * size comes from the component size in doComponentResized.
     */
    private Dimension minimumCellSize = new Dimension(30, 30);

    /**
     * Pixel positions of the grid lines, count + 1 entries each (0 up to the far edge), rebuilt by
     * calculateGrid and searched by getSnappedRectanglePosition.
     */
    protected ArrayList rowY = new ArrayList(rowCount);

    protected ArrayList colX = new ArrayList(columnCount);

    /**
     * Selection in cells; width and height count cells and are forced to at least 1 by
     * updatePhysicalCoordinates.
     */
    protected int selectedColumn = 0;

    protected int selectedRow = 0;

    protected int selectedWidth = 1;

    protected int selectedHeight = 1;

    private Dimension panelDimension;

    private boolean isHorizontallyResizible = true;

    private boolean isVerticallyResizible = true;

    private boolean isGridDrawing = false;

    private BasicStroke rectStroke = new BasicStroke(2);

    // mouse dragging variables
    protected int dx;

    /**
     * dx and dy hold the offset from the press point to the edge or corner being dragged, so the
     * grabbed edge keeps that offset from the pointer while dragging.
     */
    protected int dy;

    public DragRectanglePanel(final int theColumnCount, final int theRowCount) {
        super();
        columnCount = theColumnCount;
        rowCount = theRowCount;
        updatePhysicalCoordinates();
        buildUI();
        // The rectangle starts four rows above the selection, so scrolling brings the selection
        // into view with some rows of context above it.
        final Rectangle rec = new Rectangle(0, recSelectedTime.y
                - (int) rowHeight * 4, 1, recSelectedTime.height);
        scrollRectToVisible(rec);
        // Later resizes go through componentResized, which sets the real cell size from the
        // component size.
        addComponentListener(this);
    }

    public DragRectanglePanel() {
        this(20, 10);
    }

    private void buildUI() {
        updateSize();
        setOpaque(false);
        addMouseMotionListener(this);
        addMouseListener(this);
        calculateGrid();
    }

    protected void calculateGrid() {
        colX.clear();
        // Uses <= so the closing line of the last cell is included; with columnWidth 30 and 7
        // columns colX is 0, 30, ..., 210.
        for (int i = 0; i <= columnCount; i++) {
            colX.add(new Integer(Math.round(columnWidth * i)));
        }
        rowY.clear();
        for (int i = 0; i <= rowCount; i++) {
            rowY.add(new Integer(Math.round(rowHeight * i)));
        }

    }

    /** Corrects logical width/height rectangle data and calculates physical location */
    protected void updatePhysicalCoordinates() {
        // Width or height of zero or less becomes 1, so the rectangle always covers at least one
        // cell.
        if (selectedHeight <= 0) {
            selectedHeight = 1;
        }
        if (selectedWidth <= 0) {
            selectedWidth = 1;
        }

        // The +1 and -1 keep the outline one pixel inside the cell lines; with columnWidth 30,
        // column 2 and width 1 this gives x = 61 and width 29.
        final int x = Math.round(columnWidth * selectedColumn) + 1;
        final int y = Math.round(rowHeight * selectedRow) + 1;
        final int width = Math.round(columnWidth * selectedWidth) - 1;
        final int height = Math.round(rowHeight * selectedHeight) - 1;

        recSelectedTime = new Rectangle(x, y, width, height);
        // Replacing recDragged as well discards any drag geometry in progress.
        recDragged = new Rectangle(recSelectedTime);
    }

    public float fromLogicalXToPthysical(final int theX) {
        return columnWidth * theX;
    }

    public int fromPhysicalXToLogical(final int x) {
        return (int) (x / columnWidth);
    }

    public float fromLogicalYToPthysical(final int theY) {
        return rowHeight * theY;
    }

    public void setLogicalPosition(final int column, final int row) {
        // Row and column are clamped to the last valid index; negative values become 0.
        if (row > rowCount - 1) {
            selectedRow = rowCount - 1;
        } else if (row < 0) {
            selectedRow = 0;
        } else {
            selectedRow = row;
        }

        if (column > columnCount - 1) {
            selectedColumn = columnCount - 1;
        } else if (column < 0) {
            selectedColumn = 0;
        } else {
            selectedColumn = column;
        }
        updatePhysicalCoordinates();
        refreshRects();
        repaint();
    }

    /** Sets logical height of rectangle */
    public void setLogicalHeight(final int height) {
        // A height above rowCount becomes rowCount and a negative one becomes 1; 0 is stored as is
        // and then raised to 1 by updatePhysicalCoordinates.
        if (height > rowCount) {
            selectedHeight = rowCount;
        } else if (height < 0) {
            selectedHeight = 1;
        } else {
            selectedHeight = height;
        }
        updatePhysicalCoordinates();
        refreshRects();
        repaint();
    }

    public void setLogicalWidth(final int width) {
        // A negative width is stored as 0, which updatePhysicalCoordinates then raises to 1.
        if (width > columnCount) {
            selectedWidth = columnCount;
        } else if (width < 0) {
            selectedWidth = 0;
        } else {
            selectedWidth = width;
        }
        updatePhysicalCoordinates();
        refreshRects();
        repaint();
    }

    /**
     * Utility methods which converts physical displacement and size of rectangle
     * into another, logical rectangle data (column, row, width, height)
     * 
     * @param theRectangle
     */
    protected void convertPhysicalXYToLogical(final Rectangle theRectangle) {
        // Undoes the one-pixel inset of updatePhysicalCoordinates: x 61 gives (61 + 1) / 30 = 2,
        // width 29 gives round(30 / 30) = 1; position truncates while size rounds.
        selectedColumn = (int) ((theRectangle.x + 1) / columnWidth);
        selectedRow = (int) ((theRectangle.y + 1) / rowHeight);
        selectedWidth = Math.round((theRectangle.width + 1) / columnWidth);
        selectedHeight = Math.round((theRectangle.height + 1) / rowHeight);
    }

    @Override
    public void paint(final Graphics g) {
        // The panel is not opaque, so the superclass paint runs first and the grid and outline are
        // drawn over it.
        super.paint(g);
        final Graphics2D g2 = (Graphics2D) g;

        if (isGridDrawing) {
            drawGridLines(g);
        }

        paintSelectedTime(g2);
    }

    private void drawGridLines(final Graphics g) {
        g.setColor(ColorConstants.HEADER_BORDER_COLOR);

        // draw horizontal lines
        int step = getHeight() / rowCount;
        for (int i = 0; i < rowCount; i++) {
            g.drawLine(0, i * step, getWidth(), i * step);
        }
        // draw vertical lines
        step = getWidth() / columnCount;
        for (int i = 0; i < columnCount; i++) {
            g.drawLine(i * step, 0, i * step, getHeight());
        }
    }

    private void paintSelectedTime(final Graphics2D g2) {
        g2.setStroke(rectStroke);
        g2.setColor(colorSelectedRectangle);
        final Rectangle tmpRect;
        if (draggingMode != DRAGGING_NO) {
            tmpRect = new Rectangle(recDragged);
        } else {
            tmpRect = new Rectangle(recSelectedTime);
        }
        // In right-to-left orientation the rectangle is painted mirrored across the panel width;
        // the stored rectangles stay in left-to-right coordinates.
        if (!getComponentOrientation().isLeftToRight()) {
            // Mirror it
            tmpRect.x = getWidth() - tmpRect.x - tmpRect.width + 1;
        }
        g2.draw(tmpRect);
    }

    public void setHorizontallyResizible(final boolean horizontallyResizible) {
        isHorizontallyResizible = horizontallyResizible;
    }

    public void setVerticallyResizible(final boolean verticallyResizible) {
        isVerticallyResizible = verticallyResizible;
    }

    public void setMinimumCellSize(final int theCellWidth, final int theCellHeigth) {
        // Changes the preferred size and then recomputes the grid from the current real size.
        minimumCellSize.width = theCellWidth;
        minimumCellSize.height = theCellHeigth;
        updateSize();
        doComponentResized();
    }

    /**
     * updates size of this panel depending on dimensions of one cell
     */
    private void updateSize() {
        // Preferred and minimum size are one minimum cell times the cell counts, e.g. 7 columns of
        // 30 pixels give a width of 210.
        panelDimension = new Dimension(minimumCellSize.width * columnCount,
                minimumCellSize.height * rowCount);
        setPreferredSize(panelDimension);
        setMinimumSize(panelDimension);
    }

    public void setGridDrawing(final boolean gridDrawing) {
        isGridDrawing = gridDrawing;
    }

    public void setRowCount(final int rowCount) {
        // The selection is left as it is; doComponentResized rebuilds the grid and pixel
        // rectangles for the new count.
        this.rowCount = rowCount;
        updateSize();
        doComponentResized();
        updateUI();
    }

    public void setColumnCount(final int columnCount) {
        this.columnCount = columnCount;
        updateSize();
        doComponentResized();
        updateUI();
    }

    public int getSelectedColumn() {
        return selectedColumn;
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    public void setSelectedRow(final int selectedRow) {
        this.selectedRow = selectedRow;
        updatePhysicalCoordinates();
        refreshRects();
        repaint();
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public int getSelectedHeight() {
        return selectedHeight;
    }

    /**
     * Hit-test strips derived from recSelectedTime; they stay empty until refreshRects first runs,
     * from a setter, a press, a release or a resize.
     */
    private Rectangle recDragging = new Rectangle();

    private Rectangle recUpperSide = new Rectangle();

    private Rectangle recLowerSide = new Rectangle();

    private Rectangle recLeftSide = new Rectangle();

    private Rectangle recRightSide = new Rectangle();

    /**
     * Thickness in pixels of each grab strip along the rectangle's sides.
     */
    protected static final int RESIZE_HEIGHT = 3;

    /** Calculates temporary coordinates useful for UI interaction */
    protected void refreshRects() {
        // Central/dragging rectangle is inset by RESIZE_HEIGHT on every side:
        recDragging.x = recSelectedTime.x + RESIZE_HEIGHT;
        // With recSelectedTime (61, 1, 29, 29) the interior becomes (64, 4, 23, 23), the area that
        // moves the whole rectangle.
        recDragging.width = recSelectedTime.width - RESIZE_HEIGHT * 2;
        recDragging.y = recSelectedTime.y + RESIZE_HEIGHT;
        recDragging.height = recSelectedTime.height - RESIZE_HEIGHT * 2;

        // Upper side/rectangle:
        recUpperSide.x = recSelectedTime.x + RESIZE_HEIGHT;
        // Upper and lower strips are shortened by RESIZE_HEIGHT at both ends, so the corners fall
        // only in the left and right strips.
        recUpperSide.width = recSelectedTime.width - RESIZE_HEIGHT * 2;
        recUpperSide.y = recSelectedTime.y;
        recUpperSide.height = RESIZE_HEIGHT;

        // Lower side/rectangle:
        recLowerSide.x = recSelectedTime.x + RESIZE_HEIGHT;
        recLowerSide.width = recSelectedTime.width - RESIZE_HEIGHT * 2;
        recLowerSide.y = recSelectedTime.y + recSelectedTime.height
                - RESIZE_HEIGHT;
        recLowerSide.height = RESIZE_HEIGHT;

        // Left side/rectangle:
        recLeftSide.x = recSelectedTime.x;
        // Left and right strips span the full height, including the corners.
        recLeftSide.width = RESIZE_HEIGHT;
        recLeftSide.y = recSelectedTime.y;
        recLeftSide.height = recSelectedTime.height;

        // Right side/rectangle:
        recRightSide.x = recSelectedTime.x + recSelectedTime.width
                - RESIZE_HEIGHT;
        recRightSide.width = RESIZE_HEIGHT;
        recRightSide.y = recSelectedTime.y;
        recRightSide.height = recSelectedTime.height;
    }

    /**
     * Mirrors x for right-to-left orientation, as paintSelectedTime mirrors the rectangle, so hit
     * tests, columns and drags work in left-to-right coordinates.
     */
    private MouseEvent localizeMouseEvent(final MouseEvent e) {
        // In left-to-right orientation the event is passed through unchanged.
        if (getComponentOrientation().isLeftToRight()) {
            return e;
        }
        return new MouseEvent(e.getComponent(), e.getID(), e.getWhen(), e.getModifiers(),
                getWidth() - e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger(), e.getButton());
    }

    public void mouseMoved(final MouseEvent e) {
        final Point p = localizeMouseEvent(e).getPoint();
        // The interior is tested first, and each side strip only counts when that direction is
        // resizable; anywhere else gets the default cursor.
        if (recDragging.contains(p)) {
            setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        } else if (recUpperSide.contains(p) && isVerticallyResizible) {
            setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
        } else if (recLowerSide.contains(p) && isVerticallyResizible) {
            setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
        } else if (recLeftSide.contains(p) && isHorizontallyResizible) {
            setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
        } else if (recRightSide.contains(p)
                && isHorizontallyResizible) {
            setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
        } else {
            setCursor(Cursor.getDefaultCursor());
        }

    }

    public void mousePressed(final MouseEvent e) {
        final Point p = localizeMouseEvent(e).getPoint();
        // Same hit order as mouseMoved except that lower is tested before upper and right before
        // left. dx and dy record where inside the rectangle or edge the press landed.
        if (recDragging.contains(p)) {
            dx = p.x - recSelectedTime.x;
            dy = p.y - recSelectedTime.y;
            draggingMode = DRAGGING_RECTANGLE;
        } else if (recLowerSide.contains(p) && isVerticallyResizible) {
            dy = p.y - (recSelectedTime.y + recSelectedTime.height);
            draggingMode = DRAGGING_LOWER_SIDE;
        } else if (recUpperSide.contains(p) && isVerticallyResizible) {
            dy = p.y - recSelectedTime.y;
            draggingMode = DRAGGING_UPPER_SIDE;
        } else if (recRightSide.contains(p)
                && isHorizontallyResizible) {
            dx = p.x - (recSelectedTime.x + recSelectedTime.width);
            draggingMode = DRAGGING_RIGHT_SIDE;
        } else if (recLeftSide.contains(p) && isHorizontallyResizible) {
            dx = p.x - recSelectedTime.x;
            draggingMode = DRAGGING_LEFT_SIDE;
        } else {
            // A press outside the rectangle moves the selection to the clicked cell and keeps its
            // size in cells, e.g. x 95 with columnWidth 30 gives column 3.
            selectedColumn = (int) (p.x / columnWidth);
            selectedRow = (int) (p.y / rowHeight);
            updatePhysicalCoordinates();
            refreshRects();
            repaint();
        }

    }

    public void mouseReleased(final MouseEvent e) {
        // Commits the drag: recSelectedTime takes the dragged geometry, the hit strips follow it,
        // and the cell values are read back from it.
        if (draggingMode != DRAGGING_NO) {
            draggingMode = DRAGGING_NO;
            recSelectedTime = (Rectangle) recDragged.clone();
            refreshRects();
            convertPhysicalXYToLogical(recSelectedTime);
            repaint();
        }

    }

    public void mouseDragged(final MouseEvent e) {
        final MouseEvent localized = localizeMouseEvent(e);
        // Each handler edits recDragged only; recSelectedTime stays unchanged until release.
        switch (draggingMode) {
            case DRAGGING_RECTANGLE:
                doRectangleDragging(localized);
                break;
            case DRAGGING_UPPER_SIDE:
                doUpperSideDragging(localized);
                break;
            case DRAGGING_LOWER_SIDE:
                doLowerSideDragging(localized);
                break;
            case DRAGGING_LEFT_SIDE:
                doLeftSideDragging(localized);
                break;
            case DRAGGING_RIGHT_SIDE:
                doRightSideDragging(localized);
                break;
            default:
                break;
        }
        if (draggingMode != DRAGGING_NO) {
            // Cell values track the rectangle live during the drag.
            convertPhysicalXYToLogical(recDragged);
            repaint();
            // The raw event is used here, not the mirrored one, because scrolling works in the
            // component's own coordinates.
            final Rectangle r = new Rectangle(e.getX(), e.getY(), 1, 1);
            scrollRectToVisible(r);
        }
    }

    /**
     * Dragging of whole rectangle
     * 
     * @param e
     */
    protected void doRectangleDragging(final MouseEvent e) {
        // The left edge is the pointer minus dx, snapped to the nearest column line: with
        // columnWidth 30, dx 10 and pointer x 95 the edge 85 snaps to 90.
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // x
        int xx = getSnappedRectanglePosition(e.getX() - dx, colX);
        // A position that would leave the panel is ignored; an x rejection also skips the y update
        // for this event.
        if (xx < 0) {
            return;
        }
        if (xx + recDragged.width > getWidth()) {
            return;
        }
        recDragged.x = xx;

        // y
        int yy = getSnappedRectanglePosition(e.getY() - dy, rowY);
        if (yy < 0) {
            return;
        }
        if (yy + recDragged.height > getHeight()) {
            return;
        }
        recDragged.y = yy;

    }

    /**
     * Dragging of lower side of rectangle
     * 
     * @param e
     */
    protected void doLowerSideDragging(final MouseEvent e) {
        // The bottom edge snaps to the nearest row line and the height is measured from the
        // current top, e.g. a snapped 120 with y 31 gives height 88.
        final int y = getSnappedRectanglePosition(e.getY() - dy, rowY);
        recDragged.height = y - recDragged.y - 1;
        // A height below the grab-strip thickness falls back to one row less one pixel.
        if (recDragged.height < RESIZE_HEIGHT) {
            recDragged.height = (int) rowHeight - 1;
        }
    }

    /**
     * Dragging of right side of rectangle
     * 
     * @param e
     */
    protected void doRightSideDragging(final MouseEvent e) {
        // Same as lower-side dragging along x: a width below RESIZE_HEIGHT falls back to one
        // column less one pixel.
        final int x = getSnappedRectanglePosition(e.getX() - dx, colX);
        recDragged.width = x - recDragged.x - 1;
        if (recDragged.width < RESIZE_HEIGHT) {
            recDragged.width = (int) columnWidth - 1;
        }
    }

    /**
     * Dragging of upper side of rectangle
     * 
     * @param e
     */
    protected void doUpperSideDragging(final MouseEvent e) {
        final int y = getSnappedRectanglePosition(e.getY() - dy, rowY);
        // The bottom edge stays fixed; the top only moves while the remaining height stays above
        // one row less one pixel.
        final int lowerY = recDragged.y + recDragged.height;
        if (lowerY - y > rowHeight - 1.0f) {
            recDragged.y = y;
            recDragged.height = lowerY - y;
        }
    }

    /**
     * Dragging of left side of rectangle
     * 
     * @param e
     */
    protected void doLeftSideDragging(final MouseEvent e) {
        final int x = getSnappedRectanglePosition(e.getX() - dx, colX);
        // The right edge stays fixed; the move is only accepted while at least one full column
        // width remains.
        final int lowerX = recDragged.x + recDragged.width;
        if (lowerX - x >= columnWidth) {
            recDragged.x = x;
            recDragged.width = lowerX - x;
        }
    }

    /**
     * Snaps position to the nearest grid line
     * 
     * @param cornerPosition -
     *            position of one of corners
     * @param theList -
     *            grid line positions
     * @return the nearest grid line position
     */
    protected int getSnappedRectanglePosition(final int cornerPosition,
            final ArrayList theList) {
        // On ties the lowest index wins because the comparison is strict. An empty list returns 0.
        // The lists hold the leading edge of each cell and the closing edge of the grid (0 up to
        // count cells).
        int yS = 0;
        // Linear search for the grid line with the smallest distance to cornerPosition, e.g. 85
        // against 0, 30, 60, 90 returns 90. Whichever list is passed, the index of the chosen line
        // is also written to selectedRow; mouseDragged then recomputes the cell values from
        // recDragged.
        int minY = Integer.MAX_VALUE;
        int dY = 0;
        final int nSize = theList.size();
        for (int i = 0; i < nSize; i++) {
            dY = Math.abs(cornerPosition - ((Integer) theList.get(i))
                    .intValue());
            if (minY > dY) {
                minY = dY;
                yS = ((Integer) theList.get(i)).intValue();
                selectedRow = i;
            }

        }
        return yS;
    }

    public void mouseClicked(final MouseEvent e) {
        // A click gives this panel keyboard focus.
        requestFocus();
    }

    public void mouseEntered(final MouseEvent e) {
    }

    public void mouseExited(final MouseEvent e) {
    }

    protected void doComponentResized() {
        // Cell size is the real size divided by the count, kept as float, e.g. 700 pixels over 7
        // columns give columnWidth 100.
        float w = getWidth();
        columnWidth = w / columnCount;

        float h = getHeight();
        rowHeight = h / rowCount;

        // The grid lists, the pixel rectangle and the hit strips are rebuilt in that order from
        // the unchanged cell selection, so the selection keeps its cells at the new scale.
        calculateGrid();
        updatePhysicalCoordinates();
        refreshRects();
        repaint();
    }

    public void componentResized(final ComponentEvent e) {
        // Every resize of this component rescales the grid and the selection.
        doComponentResized();
    }

    public void componentMoved(final ComponentEvent e) {
    }

    public void componentShown(final ComponentEvent e) {
    }

    public void componentHidden(final ComponentEvent e) {
    }
}
