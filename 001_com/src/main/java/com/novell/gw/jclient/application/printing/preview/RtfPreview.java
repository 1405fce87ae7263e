package com.novell.gw.jclient.application.printing.preview;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.text.BoxView;
import javax.swing.text.Element;
import javax.swing.text.View;

import org.apache.log4j.Logger;

/**
 * this class is used for 'print preview' of documents having RTF type. It
 * lays out all 'RTF' box elements vertically and paints them page by page
 *
 */
public class RtfPreview extends BoxView {
	private static Logger logger = Logger.getLogger(RtfPreview.class);

	/** start index of the page */
	private int firstOnPage = 0;
	/** end index of the page */
	private int lastOnPage = 0;

	/** index of current printed page */
	private int pageIndex = 0;

	/** height of current page */
	private int height = 0;

	/** specifies whether all child views have been painted */
	private boolean isPrintingFinished = false;

	/**
	 * Laying out at the given size up front makes the child offsets and spans valid before
	 * paintPage reads them.
	 */
	public RtfPreview(Element element, View p, int w, int h) {
		super(element, View.Y_AXIS);

		setParent(p);
		setSize(w, h);
		layout(w, h);
	}

	/**
	 * paints the page
	 * 
	 * @param g
	 *            graphics object needed to draw on canvas
	 * @param pageHeight
	 *            specifies height of current page
	 * @param pageIndex
	 *            index of page that is printed
	 * @return false if there is no such page, otherwise true
	 */
	public boolean paintPage(Graphics g, int pageHeight, int pageIndex) {
		// Pages must be requested in non-decreasing order. Repeating an index repaints the same
		// page, and any larger index advances exactly one page past lastOnPage.
		if (pageIndex > this.pageIndex) {
			// means we've already finished printing the page
			firstOnPage = lastOnPage + 1;

			if (firstOnPage >= getViewCount()) {
				isPrintingFinished = true;
				return false;
			}
			this.pageIndex = pageIndex;
		}

		// The page window runs from the top of firstOnPage down pageHeight pixels.
		int startViewsHeight = getOffset(View.Y_AXIS, firstOnPage);
		int endViewsHeight = startViewsHeight + pageHeight;

		Rectangle r = new Rectangle();
		for (int i = firstOnPage; i < getViewCount(); i++) {
			r.x = getOffset(View.X_AXIS, i);
			r.y = getOffset(View.Y_AXIS, i);
			r.width = getSpan(View.X_AXIS, i);
			r.height = getSpan(View.Y_AXIS, i);

			// A child that does not fit entirely ends the page and starts the next one,
			// unless it is the first on the page, which is painted regardless.
			if (i > firstOnPage && r.y + r.height > endViewsHeight) {
				break;
			}
			lastOnPage = i;

			// Moves y from box coordinates to page coordinates.
			r.y = r.y - startViewsHeight;
			paintChild(g, r, i);
			// height ends up as the bottom of the last child painted, relative to the page top.
			height = r.y + r.height;
		}

		// If we paint from firstOnPage to last View in the RtfPreview, then we
		// have successfully finished all printing.
		if (lastOnPage == getViewCount() - 1) {
			isPrintingFinished = true;
		}

		return true;
	}

	/** returns height of the painted part of the page */
	public int getHeight() {
		return height;
	}

	public boolean isPrintingFinished() {
		return isPrintingFinished;
	}

}
