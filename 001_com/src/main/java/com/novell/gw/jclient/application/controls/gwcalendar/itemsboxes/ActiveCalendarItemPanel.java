/*
 * Makes calendar item labels interactive by building on the static item panel. Each label made by
 * createLabel gets the shared label mouse listener and a drag gesture recognizer. disposeLabel
 * undoes this by releasing the label controller's screen level and removing the listener. While an
 * item is dragged over the panel, highlightDragHours stores a rectangle that paint draws, and
 * getDragDate reports the panel's current date only while that rectangle is set.
 * clearHighlightDragHours removes it again. Subclasses decide which dragged items the panel
 * accepts.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.MouseListener;
import java.util.Date;

import org.apache.log4j.Logger;

public abstract class ActiveCalendarItemPanel extends StaticCalendarItemPanel implements AcceptsDroppedCalendarItems {
	//logger
	private static Logger logger = Logger.getLogger(ActiveCalendarItemPanel.class);
	
	private MouseListener labelMouseListener = null;
	
	public ActiveCalendarItemPanel(boolean isAllDayEventPanel, MVCController parentController,
			MouseListener labelMouseListener) {
		super(isAllDayEventPanel, parentController);
		this.labelMouseListener = labelMouseListener;
		this.setOpaque(false);
	}

	@Override
	protected StaticItemLabel createLabel (boolean isAllDayEventLabel, ItemAndItemListInfo itemAndItemListInfo) {
		// The cast requires that getLabelForItem, including any subclass override, returns an
		// ActiveItemLabel.
		ActiveItemLabel activeItemLabel = (ActiveItemLabel) getLabelForItem(isAllDayEventLabel, itemAndItemListInfo);
		activeItemLabel.addMouseListener(labelMouseListener);
		CalendarItemDragGestureListener dgListener = new CalendarItemDragGestureListener(activeItemLabel, ControlsUtils.getUserGuid(getController()));
		 // The recognizer allows both move and copy drags, and the gesture listener is given the
		 // user guid taken from this panel's controller.
		 DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(activeItemLabel, 
				 DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY, dgListener);
		return activeItemLabel;
	}
	
	@Override
	protected StaticItemLabel getLabelForItem (boolean isAllDayEventLabel, ItemAndItemListInfo itemAndItemListInfo) {
		return new ActiveItemLabel(isAllDayEventLabel, itemAndItemListInfo, this.getBackground(), getController(), true);
	}

	@Override
	protected void disposeLabel (StaticItemLabel label) {
		// Mirrors createLabel: the cast assumes the label came from createLabel, and the listener
		// removed here is the one added there.
		ActiveItemLabel activeLabel = (ActiveItemLabel)label;
		//remove it from the list of screen levels
		LevelManager.release(activeLabel.getController().getLevel());
		activeLabel.removeMouseListener(labelMouseListener);
	}

	@Override
	public void paint(Graphics g) {
		// The drag rectangle is drawn before super.paint, so the panel's own content is painted
		// over it.
		Graphics2D g2d = (Graphics2D) UIUtils.enableAntialiasing(g);
		drawDragRect (g2d);
		super.paint(g);
		
	}

	
	private Rectangle dragRect = null;
	/**
	 * highlights the whole panel as the target of the dragged item.
	 */
	public void highlightDragHours (Point dragHourLabelLocation, long minutesDurationAlength) {
		int startingX = 2;
		int startingY = 2;
		int scaleX = getWidth() - 4;
		int scaleY = getHeight() - 4;

		dragRect = new Rectangle(startingX, startingY,
				scaleX, scaleY);
		Rectangle rectToScroll = new Rectangle(startingX, startingY - 20, scaleX, scaleY + 40);
		scrollRectToVisible(rectToScroll);
		repaint();

	}

	@Override
	public void clearHighlightDragHours() {
		// A null rectangle stops drawDragRect from drawing and makes getDragDate return null.
		dragRect = null;
		repaint();
	}
	
	/**
	 * draws the blue drag rectangle on the canvas.
	 * @param g2d the <code>Graphics2D</code> object to draw the items upon.
	 */
	private	void drawDragRect (Graphics2D g2d) {
		if (dragRect == null)
			return;
		g2d.setColor(Color.BLUE);
		// setting the hour line stroke
		g2d.setStroke(AppointmentPanel.HOUR_LINE_STROKE);
		g2d.drawRect(dragRect.x, dragRect.y, dragRect.width, dragRect.height);
		// return to default settings..
		g2d.setStroke(AppointmentPanel.DEFAULT_LINE_STROKE);
		g2d.setColor(Color.BLACK);
	}
	
	@Override
	public Date getDragDate() {
		// The date is returned only while a drag highlight is active; null means the panel is not
		// a current drop target.
		if (dragRect != null)
			return getCurrentDate().getTime();
		return null;
	}

}
