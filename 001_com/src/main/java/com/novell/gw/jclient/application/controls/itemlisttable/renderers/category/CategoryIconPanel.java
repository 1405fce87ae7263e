package com.novell.gw.jclient.application.controls.itemlisttable.renderers.category;

import com.novell.gw.jclient.application.controls.itemlisttable.level06.ItemListTable_Level06;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.lang.ref.WeakReference;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * A panel used as table cell renderer and editor that paints an item's icon
 * together with its category marker.
 */
public class CategoryIconPanel extends OrientablePanel {
	/***************************************************************************
	 * Logger instance.
	 **************************************************************************/
	private static final Logger logger = Logger.getLogger(CategoryIconPanel.class);
	
	/***************************************************************************
	 * The shift amount beyond the leading edge of the panel for painting the
	 * icon.
	 **************************************************************************/
	public static final int SHIFT_HORIZONTAL = 10;

	/***************************************************************************
	 * The shift amount below the top edge of the panel for painting the icon.
	 **************************************************************************/
	public static final int SHIFT_VERTICAL = 2;

	/***************************************************************************
	 * The shift amount beyond the leading edge of the panel for painting the
	 * overlay icon.
	 **************************************************************************/
	public static final int SHIFT_OVERLAY_HORIZONTAL = 6;

	/***************************************************************************
	 * The shift amount below the top edge of the panel for painting the overlay
	 * icon.
	 **************************************************************************/
	public static final int SHIFT_OVERLAY_VERTICAL = 2;

	/***************************************************************************
	 * The CategoryIcon instance used for painting the category icon.
	 **************************************************************************/
	private final CategoryIcon categoryIcon = new CategoryIcon();

	/**
	 * The icon to be painted on top of the category background to the cell's
	 * leading edge.
	 */
	private Icon icon;

	/***************************************************************************
	 * The icon to be painted on top of the category background to the cell's
	 * leading edge, above the base icon.
	 **************************************************************************/
	private Icon overlayIcon;

	/***************************************************************************
	 * A flag indicating whether the mouse is over the category portion of this
	 * CategoryIconPanel.
	 **************************************************************************/
	private boolean isMouseOver = false;

	/***************************************************************************
	 * The cursor to be used over the non-active area of the panel.
	 **************************************************************************/
	private Cursor cursorTemp;

	/***************************************************************************
	 * The cursor to be used over the category area of the panel.
	 **************************************************************************/
	private Cursor cursorCategory = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

	/***************************************************************************
	 * The JTable in which this cell component is located. This will be
	 * <code>null</code> if the component is being used for rendering-only.
	 *<p>
	 * Only maintain a weak reference to the table since editor and renderer
	 * components are maintained in a cache and this in turn holds an instance
	 * of the latest table with which the component was used.
	 **************************************************************************/
	private WeakReference<JTable> table;

	/***************************************************************************
	 * A flag indicating whether this component is currently selected in its
	 * table, if it is in a table.
	 **************************************************************************/
	private boolean isSelected;

	/***************************************************************************
	 * The row of the table being edited, or -1 if this component is being used
	 * as a renderer.
	 **************************************************************************/
	private int row;

	/***************************************************************************
	 * Creates an instance of a CategoryIconPanel not associated witha table;
	 * this would be used to render the component.
	 **************************************************************************/
	public CategoryIconPanel() {
		// No table and row -1, so mouse presses on this panel do nothing.
		this(null, false, -1);
	}

	/***************************************************************************
	 * Creates a CategoryIconPanel for use in a table.
	 * 
	 * @param table the JTable being edited, or null if the component is being
	 *            used as a renderer.
	 * @param isSelected a flag indicating whether this component is selected
	 *            in its table, if it is in a table.
	 * @param row the row of the table being edited, or -1 if this component
	 *            is being used as a renderer.
	 **************************************************************************/
	public CategoryIconPanel(final JTable table,
			final boolean isSelected,
			final int row) {
		// A null table stays null rather than becoming an empty reference. mousePressed therefore
		// checks both the field and the referent.
		this.table = table == null ? null : new WeakReference<JTable>(table);
		this.row = row;
		this.isSelected = isSelected;
		init();
	}

	private void init() {
		// Default icon until a caller replaces it; paint draws nothing at all while the icon is
		// null.
		setIcon(ImageResources.ITM_MAIL_READ_HIGH);

		final CategoryMouseAdapter categoryMouseAdapter = 
			new CategoryMouseAdapter();
		addMouseListener(categoryMouseAdapter);
		addMouseMotionListener(categoryMouseAdapter);
		// Opaque, so the background color set for the cell fills the whole panel before the icons
		// are drawn.
		setOpaque(true);
	}

	/***************************************************************************
	 * Returns the icon to be painted on top of the category background to the
	 * cell's leading edge.
	 * 
	 * @return the icon to be painted on top of the category background.
	 **************************************************************************/
	public Icon getIcon() {
		return icon;
	}

	/***************************************************************************
	 * Sets the the icon to be painted on top of the category background.
	 * 
	 * @param icon the icon to be painted on top of the category background.
	 **************************************************************************/
	public void setIcon(final Icon icon) {
		this.icon = icon;
		// The shared rendering panel turns this repaint into a no-op.
		repaint();
	}

	/***************************************************************************
	 * Returns the icon to be painted on top of the category background to the
	 * cell's leading edge, above the base icon.
	 * 
	 * @return the icon to be painted on top of the category background.
	 **************************************************************************/
	public Icon getOverlayIcon() {
		return overlayIcon;
	}

	/***************************************************************************
	 * Sets the the icon to be painted on top of the category background.
	 * 
	 * @param overlayIcon the icon to be painted on top of the category
	 *            background.
	 **************************************************************************/
	public void setOverlayIcon(final Icon overlayIcon) {
		this.overlayIcon = overlayIcon;
		repaint();
	}

	/**
	 * Stand-alone preview with no table: hovering shows the marker, clicks do nothing.
	 */
	public static void main(final String args[]) {
		final JFrame frame = new JFrame();
		frame.add(new CategoryIconPanel());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(400, 300);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	/***************************************************************************
	 * Sets the color of the category.
	 * 
	 * @param color the color of the category.
	 **************************************************************************/
	public void setCategoryColor(final Color color) {
		categoryIcon.setCategoryColor(color);
		repaint();
	}

	/**
	 * {@inheritDoc} OVERRIDDEN to paint no border.
	 */
	@Override
	protected void paintBorder(final Graphics g) {
	    /*
	     * Do nothing.
	     */
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void paint(final Graphics g) {
		// Background first, icons over it. With no icon, not even the category marker is painted.
		super.paint(g);

		if (isMouseOver) {
			if (icon != null) {
				// Same offsets as SHIFT_HORIZONTAL and SHIFT_VERTICAL; keep them in step.
				paintIcon(g, icon, 10, 2);

				if (overlayIcon != null) {
					paintIcon(g, overlayIcon, SHIFT_OVERLAY_HORIZONTAL,
							SHIFT_OVERLAY_VERTICAL);
				}

				// While hovered, the marker is drawn last, above the item icons, and even with no
				// color. It then appears as a light gray outline that shows the clickable area.
				paintIcon(g, categoryIcon, 0, 0);
			}
		} else {
			if (icon != null) {
				if (categoryIcon.getCategoryColor() != null) {
					// Not hovered: the marker is a backdrop under the icons, and only when a color
					// is set.
					paintIcon(g, categoryIcon, 0, 0);
				}

				paintIcon(g, icon, SHIFT_HORIZONTAL, SHIFT_VERTICAL);

				if (overlayIcon != null) {
					paintIcon(g, overlayIcon, SHIFT_OVERLAY_HORIZONTAL,
							SHIFT_OVERLAY_VERTICAL);
				}
			}
		}
	}

	/**
	 * Offsets are taken from the leading edge. Example, right to left: width 100, x 10 and a
	 * 16-wide icon paint at 100 - 10 - 16 = 74.
	 */
	public void paintIcon(final Graphics g,
						  final Icon icon,
						  final int x,
						  final int y) {

		final int xTemp;
		final ComponentOrientation componentOrientation = getComponentOrientation();
		if (!componentOrientation.isLeftToRight()) {
			xTemp = getWidth() - x - icon.getIconWidth();
		} else {
			xTemp = x;
		}
		icon.paintIcon(this, g, xTemp, y);
	}

	/**
	 * Saves the current cursor for restoring later. A non-null cursor equal to the current one is
	 * skipped, so cursorTemp is not overwritten with the hand cursor. Null always goes through.
	 */
	private void swapCursor(final Cursor newCursor) {
		if (newCursor == null || !newCursor.equals(getCursor())) {
			cursorTemp = getCursor();
			setCursor(newCursor);
		}
	}

	/***************************************************************************
	 * A MouseListener and MouseMotionListener for the CategoryIconPanel.
	 **************************************************************************/
	private class CategoryMouseAdapter extends MouseAdapter implements
			MouseMotionListener {
		@Override
		public void mousePressed(final MouseEvent e) {
			
			// Only an editor panel whose table is still reachable reacts; the renderer and a
			// collected table do nothing.
			final JTable table = CategoryIconPanel.this.table == null ? null
					: CategoryIconPanel.this.table.get();
			if (table != null) {
				/*
				 * The user has clicked on the category bar - make sure that the
				 * row on which they have clicked is selected by highlighting it.
				 */
				if (isMouseOver) {
					// An already selected row leaves the selection alone, so any other selected
					// rows stay selected for the popup.
					if (!isSelected) {
						table.getSelectionModel().setSelectionInterval(row,
								row);
					}
				} else {
					/*
					 * The user has clicked on the icon area (not the category
					 * bar) so the row that they have clicked on will be
					 * selected - so apply selection.
					 */
					table.getSelectionModel().setSelectionInterval(row, row);
				}

				/*
				 * If the table is an ItemListTable, show the category popup.
				 */
				if (table instanceof ItemListTable_Level06) {
					((ItemListTable_Level06) table).showCategoryPopup(e);
				}
			}
		}
			
		/**
		 * Leaving the panel ends the hover state and, if the pointer was over the marker, restores
		 * the saved cursor.
		 */
		@Override
		public void mouseExited(final MouseEvent e) {
			if (isMouseOver) {
				isMouseOver = false;
				swapCursor(cursorTemp);
				repaint();
			}
		}

		public void mouseMoved(final MouseEvent e) {
			final Point p = e.getPoint();

			// Hot zone is measured from the top leading corner with inclusive bounds: x 0..20 and
			// y 0..12.
			final int x = getComponentOrientation().isLeftToRight() ? p.x : getWidth() - 1 - p.x;
			if (x <= categoryIcon.getIconWidth()
					&& p.y <= categoryIcon.getIconHeight()) {

				// Repaint and swap the cursor only when the hover state changes, not on every
				// move.
				if (!isMouseOver) {
					isMouseOver = true;
					swapCursor(cursorCategory);
					repaint();
				}
			} else {
				if (isMouseOver) {
					isMouseOver = false;
					swapCursor(cursorTemp);
					repaint();
				}
			}
		}

		public void mouseDragged(final MouseEvent e) {}
	}
}
