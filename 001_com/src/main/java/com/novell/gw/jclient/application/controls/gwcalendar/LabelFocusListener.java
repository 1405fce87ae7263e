/*
 * Highlights a JLabel while it has keyboard focus. On focus gain it sets the current-day
 * background and the focused foreground. On focus loss it restores the background captured at
 * construction and sets the plain header foreground.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class LabelFocusListener implements FocusListener {
    private static Logger logger = Logger.getLogger(LabelFocusListener.class);
    
    private JLabel lbl;
    private Color backgroungColor;

    public LabelFocusListener(JLabel lbl) {
        this.lbl = lbl;
        // Swing labels are non-opaque by default, so without this the highlight background would
        // not be painted.
        this.lbl.setOpaque(true);
        this.backgroungColor = lbl.getBackground(); 
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
        lbl.setBackground(ColorConstants.CURRENT_DAY_COLOR);
        lbl.setForeground(ColorConstants.HEADER_FOCUSED_FG_COLOR);
        
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
        // The foreground is set to a fixed constant rather than restored, so any earlier
        // foreground is lost after the first focus loss.
        lbl.setBackground(backgroungColor);
        lbl.setForeground(ColorConstants.HEADER_FG_COLOR);
        
    }
}
