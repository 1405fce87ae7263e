/*
 * Draws an appointment label with a narrow status margin on its leading edge, filled with the
 * colour of the appointment's show-as level or with a texture when it is tentative. The same
 * margin width is reserved three times: the constructor shifts the icons, getTextStartX shifts the
 * text, and getTextAreaWidth shrinks the text area. paintSelection fills the rest with a gradient
 * and draws a border. Both painting methods mirror their geometry when isLTR is false.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.TexturePaint;

public class AppointmentItemStatusLabel extends ActiveItemLabel {

  /**
   * Margin width in pixels. Icon offset, text start, text width and painting all use this one
   * value, so changing it moves them together.
   */
  public static final int APPOINTMENT_STATUS_MARGIN_WIDTH = 10;

  /**
   * Public insets in pixels that keep painting clear of the left and right edges; both start at
   * zero.
   */
  public int leftEdgeMarkerInset = 0;
  public int rightEdgeMarkerInset = 0;

  private static TexturePaint tentativeTexturePaint;

  public AppointmentItemStatusLabel(boolean withIcons, ItemAndItemListInfo itemAndItemListInfo, Color itemListBackground, MVCController parentController, boolean cached) {
    super(withIcons, itemAndItemListInfo, itemListBackground, parentController, cached);
    // leave room for the status margin before the icons
    iconXOffset += APPOINTMENT_STATUS_MARGIN_WIDTH;
  }

  /**
   * Paints the selection. Replaces superclass method.
   * 
   * @param g
   */
  protected void paintSelection(Graphics g) {
	Graphics2D g2d = (Graphics2D) g;
	Color originalColor = g2d.getColor();
	Stroke oldStroke = g2d.getStroke();
    AbstractItem item = getItem();
    if (isLTR){
	    // Left-to-right example: width 200, left inset 4, right inset 6. The fill starts at x 15
	    // (4 + 10 + 1), is 179 wide and ends at x 194, the right inset. The gradient runs from x
	    // 15 to x 189.
	    g2d.setPaint(new GradientPaint(leftEdgeMarkerInset + APPOINTMENT_STATUS_MARGIN_WIDTH + 1, 0, item.getCalendarDisplayColor(),
	        getWidth() - rightEdgeMarkerInset - leftEdgeMarkerInset - 1, 0, item.getCalendarDisplayFinalGradientColor()));
	    g2d.fillRect(leftEdgeMarkerInset + APPOINTMENT_STATUS_MARGIN_WIDTH + 1, 0, getWidth() - rightEdgeMarkerInset - leftEdgeMarkerInset - APPOINTMENT_STATUS_MARGIN_WIDTH - 1, getHeight());
    }else {
    	// Right-to-left mirrors this with the gradient reversed. With the same numbers the fill
    	// starts at x 6 and is 180 wide, stopping at x 186 where the status margin begins.
    	g2d.setPaint(new GradientPaint(rightEdgeMarkerInset, 0, item.getCalendarDisplayFinalGradientColor(),
    			getWidth() - APPOINTMENT_STATUS_MARGIN_WIDTH - rightEdgeMarkerInset - leftEdgeMarkerInset, 0, item.getCalendarDisplayColor()));
		g2d.fillRect(rightEdgeMarkerInset, 0, getWidth() - APPOINTMENT_STATUS_MARGIN_WIDTH - leftEdgeMarkerInset - rightEdgeMarkerInset, getHeight());
    }
	// Thicker border for selected item labels
	if (isSelected()){
	    g2d.setStroke(new BasicStroke(3));
	}
	// The colour and stroke saved above are restored at the end so later painting on the shared
	// Graphics is unaffected.
	g2d.setColor(Color.BLACK);
	if (isLTR){
		g2d.drawRect(leftEdgeMarkerInset, 0, getWidth() - rightEdgeMarkerInset - leftEdgeMarkerInset - 1 , getHeight() - 1);
	}else{
		g2d.drawRect(rightEdgeMarkerInset, 0, getWidth() - leftEdgeMarkerInset - rightEdgeMarkerInset - 1, getHeight() - 1);
	}
	g2d.setColor(originalColor);
	g2d.setStroke(oldStroke);
  }

  protected void paintStatusMargin(Graphics g) {
    super.paintStatusMargin(g);

    Graphics2D g2d = (Graphics2D) g;
    Paint originalPaint = g2d.getPaint();

    Rectangle rect;
    Rectangle innerRect;
    
    if (isLTR){
    	rect = new Rectangle(leftEdgeMarkerInset, 0, APPOINTMENT_STATUS_MARGIN_WIDTH, getHeight());
    	innerRect = new Rectangle(leftEdgeMarkerInset + 1, 1, APPOINTMENT_STATUS_MARGIN_WIDTH - 1, getHeight() - 2);
    }else{
    	// With width 200 and left inset 4, this margin spans x 186 to 196. The inner rectangle
    	// starts one pixel in and is one pixel shorter at top and bottom, so the black outline
    	// stays visible.
    	rect = new Rectangle(getWidth() - APPOINTMENT_STATUS_MARGIN_WIDTH - leftEdgeMarkerInset, 0, APPOINTMENT_STATUS_MARGIN_WIDTH, getHeight());
    	innerRect = new Rectangle(getWidth() - APPOINTMENT_STATUS_MARGIN_WIDTH - leftEdgeMarkerInset +  1, 1, APPOINTMENT_STATUS_MARGIN_WIDTH - 1, getHeight() - 2);
    }

    g2d.setPaint(new Color(0, 0, 0));
    g2d.draw(rect);

    AppointmentItem item = (AppointmentItem) getItem();
    if (item.getShowAsLevel().equals(AppointmentAcceptLevel.TENTATIVE)) {
      g2d.setPaint(AppointmentAcceptLevel.tentativeTexturePaint);
    } else {
      g2d.setPaint(item.getShowAsLevel().getColor());
    }
    g2d.fill(innerRect);
    g2d.setPaint(originalPaint);
  }

  protected int getTextStartX() {
    return super.getTextStartX() + APPOINTMENT_STATUS_MARGIN_WIDTH;
  }

  protected int getTextAreaWidth() {
    return super.getTextAreaWidth() - APPOINTMENT_STATUS_MARGIN_WIDTH;
  }
}
