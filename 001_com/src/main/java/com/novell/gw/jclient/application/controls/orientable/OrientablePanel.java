/*
 * The constructors chain down to the no-argument one, so every panel takes the UIUtils orientation
 * and becomes opaque before layout or buffering is set.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Convenience class for creating panels with component orientation.
 */
public class OrientablePanel extends JPanel {
    public OrientablePanel(LayoutManager layout, boolean isDoubleBuffered) {
        // Setting double buffering last overrides the value the superclass chose.
        this(layout);
        setDoubleBuffered(isDoubleBuffered);
    }
    
    public OrientablePanel(LayoutManager layout) {
    	this();
        setLayout(layout);
    }
    
    public OrientablePanel() {
    	super();
        setComponentOrientation(UIUtils.getComponentOrientation());
        setOpaque(true);
    }
}
