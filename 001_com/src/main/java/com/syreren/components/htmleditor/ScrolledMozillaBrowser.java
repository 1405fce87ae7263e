/*
 * Places a browser canvas in a grid with two Swing scroll bars that replace the browser's own, and
 * keeps the bars and the browser in step in both directions. Moving a bar scrolls the browser. A
 * finished document load, a resize of the canvas or a scroll inside the document reads the
 * browser's ScrollBarInfo and rewrites each bar's value, extent and maximum. A bar is hidden
 * whenever the total content size on its axis equals the visible size. Horizontal positions are
 * mirrored for right-to-left orientation.
 */
package com.syreren.components.htmleditor;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollBar;
import com.webrenderer.IMozillaBrowserCanvas;
import com.webrenderer.ScrollBarInfo;
import com.webrenderer.event.NetworkAdapter;
import com.webrenderer.event.NetworkEvent;
import com.webrenderer.event.ScrollEvent;
import com.webrenderer.event.ScrollPositionListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JScrollBar;

import org.apache.log4j.Logger;

public class ScrolledMozillaBrowser
	extends WrappedMozillaBrowser {
    Logger logger = Logger.getLogger(ScrolledMozillaBrowser.class);
	private JScrollBar vScroll;
	private JScrollBar hScroll;
	private MyScrollPositionListener positionListener;

	public ScrolledMozillaBrowser(IMozillaBrowserCanvas browser) {
		super(browser);
	}

	@Override
	protected void buildUI() {

		vScroll = new OrientableScrollBar(javax.swing.SwingConstants.VERTICAL);
		vScroll.setFocusable(false);
		vScroll.addAdjustmentListener(new VerticalScrollerListener());

		hScroll = new OrientableScrollBar(javax.swing.SwingConstants.HORIZONTAL);
		hScroll.setFocusable(false);
		hScroll.addAdjustmentListener(new HorizontalScrollerListener());

		// Created once and kept in a field so the same instance is registered on each loaded
		// document.
		positionListener = new MyScrollPositionListener();
		// Each arrow step moves the vertical bar by 30; on resize the block increment is set to
		// one visible page height.
		vScroll.setUnitIncrement(30);
		browser.addNetworkListener(new BrowserDocumentLoadListener());
		browser.getCanvas().addComponentListener(new BrowserResizedListener());

		// disable the scroll bars on the browser
		browser.showScrollBars(false);

		// layout this component
		setLayout(new GridBagLayout());
		// The browser fills cell (0,0) and takes all extra space; the vertical bar sits in column
		// 1 stretched only vertically, and the horizontal bar sits in row 1 stretched only
		// horizontally.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0D;
		gbc.weighty = 1.0D;
		gbc.fill = GridBagConstraints.BOTH;
		add((Component) browser, gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0.0D;
		gbc.weighty = 1.0D;
		gbc.fill = GridBagConstraints.VERTICAL;
		add(vScroll, gbc);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0D;
		gbc.weighty = 0.0D;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(hScroll, gbc);
	}

	/**
	 * Copies the browser's scroll state into the bars with 0 as minimum, the visible size as
	 * extent and the total size as maximum.
	 */
	private void refreshScrollers(ScrollBarInfo si) {

		vScroll.setValues(si.getYPos(), si.getCurrentHeight(), 0,
				si.getTotalHeight());

		int xpos = si.getXPos();
		// Right-to-left bars count from the opposite edge: total 1000, visible 400 and browser x
		// 100 give bar value 1000 - 400 - 100 = 500.
		if (!UIUtils.getComponentOrientation().isLeftToRight()) {
			xpos = si.getTotalWidth() - si.getCurrentWidth() - xpos;
		}
		hScroll.setValues(xpos, si.getCurrentWidth(), 0,
				si.getTotalWidth());
	}

	private class VerticalScrollerListener
		implements AdjustmentListener {

		public void adjustmentValueChanged(AdjustmentEvent ae) {
			// The bar's value is used unchanged as the browser's Y offset, matching how
			// refreshScrollers fills it.
			browser.scrollToY(vScroll.getValue());

		}
	}

	private class HorizontalScrollerListener
		implements AdjustmentListener {

		public void adjustmentValueChanged(AdjustmentEvent ae) {
			int xpos = 0;
			// Undoes the mirroring from refreshScrollers: maximum 1000, value 500 and visible 400
			// give x = 100.
			if (UIUtils.getComponentOrientation().isLeftToRight()) {
				// LTR
				xpos = hScroll.getValue();
			}
			else {
				// RTL
				xpos = hScroll.getMaximum() - hScroll.getValue() - hScroll.getVisibleAmount();
			}
			browser.scrollToX(xpos);
		}
	}

	private class BrowserDocumentLoadListener
		extends NetworkAdapter {
		public void onDocumentComplete(NetworkEvent e) {

			ScrollBarInfo si = browser.getScrollBarInfo();
			refreshScrollers(si);
			// Equal total and visible height means the content fits, so the vertical bar is
			// hidden.
			if (si.getTotalHeight() == si.getCurrentHeight()) {

				vScroll.setVisible(false);
			}
			else {
			   vScroll.setVisible(true);

			}

			if (si.getTotalWidth() == si.getCurrentWidth()) {

				hScroll.setVisible(false);
			}
			else{
			   hScroll.setVisible(true);
			}
			// Revalidating after the visibility changes lets the grid hand a hidden bar's space to
			// the browser.
			vScroll.getParent().validate();
			hScroll.getParent().validate();
			validate();
			repaint();

			Rectangle r = getBounds();
			setBounds(r);
			// Registering only after the load lets scrolling done by the document itself update
			// the bars.
			browser.getDocument().addScrollPositionListener(positionListener);
		}
	}

	private class BrowserResizedListener
		extends ComponentAdapter {
		@Override
		public void componentResized(ComponentEvent ce) {
			// Any exception in this block is swallowed, leaving the bars in whatever state was
			// reached.
			try {

				ScrollBarInfo si = browser.getScrollBarInfo();
				// Installs fresh models instead of calling setValues, and the block increment
				// becomes one visible page height.
				vScroll.setModel(new DefaultBoundedRangeModel(si.
					getYPos(), si.getCurrentHeight(), 0,
					si.getTotalHeight()));
				vScroll.setBlockIncrement(si.getCurrentHeight());
				int xpos = si.getXPos();
				if (!UIUtils.getComponentOrientation().isLeftToRight()) {
					xpos = si.getTotalWidth() - si.getCurrentWidth() - xpos;
				}
				hScroll.setModel(new DefaultBoundedRangeModel(
					xpos, si.getCurrentWidth(), 0,
					si.getTotalWidth()));
				if (si.getTotalHeight() == si.getCurrentHeight()) {
				
					vScroll.setVisible(false);
					vScroll.getParent().validate();
				}
				else {
					   vScroll.setVisible(true);
				}
				if (si.getTotalWidth() == si.getCurrentWidth()) {

					hScroll.setVisible(false);
					vScroll.getParent().validate();
					Component parent = browser.getCanvas().getParent();
					// Grows the canvas parent by one pixel and shrinks it back, so its size ends
					// unchanged but two size changes pass through it.
					parent.setSize(parent.getWidth() + 1, parent.getHeight() + 1);
					parent.setSize(parent.getWidth() - 1, parent.getHeight() - 1);	
				}
				else {
					   hScroll.setVisible(true);
				}
				vScroll.getParent().validate();
				hScroll.getParent().validate();
				validate();
				repaint();
			}
			catch (Exception e) {
				// Do nothing
			}

		}
	}

	private class MyScrollPositionListener
		implements ScrollPositionListener {

		public void onScrollPositionChange(ScrollEvent e) {

			// Re-reads the full scroll info from the browser instead of using the event's own
			// data.
			ScrollBarInfo si = browser.getScrollBarInfo();
			refreshScrollers(si);
		}
	}
}
