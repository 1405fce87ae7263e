/*
 * Base panel for labels that wrap their text into lines and paint an optional status icon,
 * mirroring positions for right-to-left orientation. Wrapped lines are cached in substrings and
 * recomputed only when the requested width differs from oldWidth; setText forces a recompute by
 * setting oldWidth to -1. The final paint method runs fixed steps in order: background, status
 * margin, subclass selection, icons, text. Subclasses must supply paintSelection and may override
 * the margin, the text start and the text area width.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.components.ArrayIcon;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public abstract class MultilineLabel extends OrientablePanel {
    
    private static Logger logger = Logger.getLogger(MultilineLabel.class);
    
	/**
	 * Height from the last wrap: top inset, plus one font line per substring, plus bottom inset.
	 */
	private volatile int labelHeight = 0;
	protected Insets insets = new Insets(2, 2, 2, 2);
	
	protected int iconTextGap = 3;
	protected int iconIconGap = 2;
	
	protected int iconXOffset = 2;
	protected int iconYOffset = 4;
	
	protected String text = "";
	private ImageIcon statusIcon = null;

	private List substrings = new ArrayList();
	private int oldWidth = 0;
	protected boolean isMultiLine = true;
	/**
	 * Read once per instance; a later change to the global orientation does not update an existing
	 * label.
	 */
	protected boolean isLTR = UIUtils.getComponentOrientation().isLeftToRight(); 

	public MultilineLabel() {
		this("");
	}
	
	public MultilineLabel(String text) {
		setText(text);
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		oldWidth = -1;
	}
	
	public void setStatusIcon(ImageIcon statusIcon){
		this.statusIcon = statusIcon;
	}
	
	public void setStatusIcon(ArrayList listIcons){
		if(listIcons.size() == 1){
			this.statusIcon = (ImageIcon)listIcons.get(0);
		}
		else if(listIcons.size() > 1){
			// Two or more icons are combined into one ArrayIcon; an empty list leaves the current
			// icon unchanged.
			this.statusIcon = new ArrayIcon((Icon[])listIcons.toArray(new Icon[listIcons.size()]), 1, 0);
		}			
	}
	
	public ImageIcon getStatusIcon(){
		return this.statusIcon;
	}
	
	protected int getStatusIconWidth(){
		return statusIcon != null ? statusIcon.getIconWidth() : 0;
	}

	
	/**
	 * Multi-line mode keeps the current width and asks for the wrapped height. Single-line mode
	 * measures one line: insets of 2, a 16-px icon, a gap of 3 and 50-px text give a width of
	 * 2+16+3+50+2 = 73.
	 */
	public Dimension getPreferredSize() {
	    if (isMultiLine) 
	        return new Dimension(getWidth(), getPreferredHeight(getWidth()));
	    else {
	        FontMetrics fm = getFontMetrics(getFont());
	        int stringWidth = SwingUtilities.computeStringWidth(fm, text);
	        int resultHeight = insets.top + fm.getHeight() + insets.bottom;
	        int resultWidth = insets.left + getStatusIconWidth() + iconTextGap + stringWidth + insets.right;
	        return new Dimension(resultWidth, resultHeight);
	    }	    
	}
	
	public int getPreferredHeight(int width) {
		updateSubstrings(width);
		return labelHeight;
	}
	
	private void updateSubstrings(int width){
    	if(oldWidth != width){
    		substrings.clear();
    		
    		FontMetrics fm = getFontMetrics(getFont());
    		if (isMultiLine) {
        		// Both horizontal insets are subtracted twice, and the icon width once. For
        		// example, width 200, insets of 2 and a 16-px icon wrap lines at 200-8-16 = 176
        		// px.
        		substrings = UIUtils.breakStringIntoSubstrings(text, fm, width - 
        	    		(insets.left + insets.right) * 2 - getStatusIconWidth());    
    		}
    		else {
    		    substrings.add(text);
    		}
    		
    		// For example, a font height of 15 and three lines give 2+45+2 = 49.
    		labelHeight = insets.top + fm.getHeight() * substrings.size() + insets.bottom; 
    		
    		oldWidth = width;
    	}
	}
	
	/**
	 * Final so subclasses change what is drawn only through the hook methods, never the order;
	 * every hook receives the same antialiased Graphics.
	 */
	public final void paint(Graphics g) {
	    Graphics antialiasedGraphics = UIUtils.enableAntialiasing(g);
	    super.paint(antialiasedGraphics);
	    paintStatusMargin(antialiasedGraphics);
	    paintSelection(antialiasedGraphics);
	    paintIcons(antialiasedGraphics);
	    paintMultilineText(antialiasedGraphics);
	}

	// Nothing painted by default; subclasses may draw a status margin
	protected void paintStatusMargin(Graphics g) {
		
	}
	
    protected void paintIcons(Graphics g) {
        if (statusIcon != null) {
            int statusIconX;
            
            if (isLTR) {
                statusIconX = iconXOffset;
            }
            else {
                // Right-to-left measures the offset from the right edge: width 100, offset 2 and a
                // 16-px icon give x = 82.
                statusIconX = getWidth() - iconXOffset - statusIcon.getIconWidth();
            }
            
            statusIcon.paintIcon(this, g, statusIconX, iconYOffset);
        }
    }
    
	protected int getIconX(int x, int width) {
	    int iconX;
	    if (isLTR) {
	        iconX = x;
	    }
	    else {
	        // Mirrors a span of the given width: panel width 100, x 10 and width 20 give 70.
	        iconX = getWidth() - width - x;
	    }
	    return iconX;
	}

	abstract protected void paintSelection(Graphics g);
	
	protected int getTextStartX() {
	    return insets.left + getStatusIconWidth() + iconTextGap;
	}
	
	protected int getTextAreaWidth() {
	    return getWidth();
	}

	private void paintMultilineText(Graphics g){
    	// Uses the same cache as getPreferredHeight, so if getTextAreaWidth differs from the width
    	// used for layout, the lines are recomputed.
    	updateSubstrings(getTextAreaWidth());
    	
    	g.setColor(getForeground());
    	
    	int count = substrings.size();
    	FontMetrics fm = getFontMetrics(getFont());
    	
    	for(int i = 0; i < count; i++){
    		String str = (String)substrings.get(i);
    		int x;
    		if (isLTR) {
    		    x = getTextStartX();
    		}
    		else {
    		    int stringWidth = SwingUtilities.computeStringWidth(fm, str);
    		    // Right-aligns each line, with the same gap from the right edge that left-to-right
    		    // leaves at the left.
    		    x = getWidth() - getTextStartX() - stringWidth;
    		}

    		// The baseline of line i is (i+1) font heights minus 2, measured from the panel top.
    		g.drawString(str, x, ((i + 1) * g.getFontMetrics().getHeight()) - 2);
    	}
	}

	protected int getSelectionX(int x) {
        if (isLTR) {
            return x;
        }
        else {
            // Mirrors x about the right edge; unlike getIconX, it does not subtract a span width.
            return getWidth() - x;
        }
    }

}
