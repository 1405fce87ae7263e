/*
 * Adds an optional type icon to ActiveItemLabel. The icon's width shifts where the text starts and
 * widens the single-line preferred size. paintIcons draws the icon, and paintSelection fills and
 * outlines the label while it is selected.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

abstract public class TypedActiveItemLabel extends ActiveItemLabel{
	private static Logger logger = Logger.getLogger(TypedActiveItemLabel.class);
	private ImageIcon typeIcon=null;
	
	/**
	 * @param isMultiLine
	 * @param itemInfo
	 * @param selectedColor
	 * @param controller
	 * @param isForMonth
	 */
	protected TypedActiveItemLabel(boolean isMultiLine,
			ItemAndItemListInfo itemInfo, Color selectedColor,
			MVCController controller, boolean isForMonth) {
		super(isMultiLine, itemInfo, selectedColor, controller, isForMonth);
	}

	/**
	 * @return Returns the typeIcon.
	 */
	public ImageIcon getTypeIcon() {
		return typeIcon;
	}

	/**
	 * @param typeIcon The typeIcon to set.
	 */
	public void setTypeIcon(ImageIcon typeIcon) {
		this.typeIcon = typeIcon;
	}
	
	public int getTypeIconWidth(){
		// Reports 0 when no icon is set, so getTextStartX and getPreferredSize reserve no space
		// for it.
		return (typeIcon!=null)?typeIcon.getIconWidth():0;
	}
	
	public int getTypeIconHeight(){
		return (typeIcon!=null)?typeIcon.getIconHeight():0;
	}
	
	protected void paintIcons(Graphics g){
		if (typeIcon!=null){
			// X comes from the inherited getIconX given the icon width; y is the fixed
			// iconYOffset.
			typeIcon.paintIcon(this,g,getIconX(iconXOffset,getTypeIconWidth()),iconYOffset);
		}
	}
	
	protected void paintSelection(Graphics g){
		// The caller's color is saved and restored at the end, so painting after this method keeps
		// its color whether or not the label is selected.
		Color reserveColor=g.getColor();
		
		if (isSelected()){
			g.setColor(getSelectedColor());
			g.fillRect(0,0,getWidth(),getHeight());
			g.setColor(ColorConstants.SELECTED_BORDER_COLOR);
			// Width and height are reduced by one because drawRect covers one pixel more than its
			// size, which keeps the border inside the label.
			g.drawRect(0,0,getWidth()-1,getHeight()-1);
		}
		
		g.setColor(reserveColor);
	}
	
	protected int getTextStartX(){
		// For example, a left inset of 2, a 16-pixel icon and a gap of 4 put the text at x = 22;
		// with no icon it would be 6.
		return insets.left+getTypeIconWidth()+iconTextGap;
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#getPreferredSize()
	 */
	public Dimension getPreferredSize() {
		// Multi-line labels keep their current width and ask getPreferredHeight for the height at
		// that width; single-line labels size to fit one line of text.
		if (isMultiLine)
			return new Dimension(getWidth(),getPreferredHeight(getWidth()));
		else{
			FontMetrics metrics=this.getFontMetrics(this.getFont());
			int textWidth=SwingUtilities.computeStringWidth(metrics,this.text);
			int height=insets.top+metrics.getHeight()+insets.bottom;
			// Same horizontal layout as getTextStartX, plus the text width and the right inset.
			int width=insets.left+getTypeIconWidth()+iconTextGap+textWidth+insets.right;
			return new Dimension(width,height);
		}
	}
}
