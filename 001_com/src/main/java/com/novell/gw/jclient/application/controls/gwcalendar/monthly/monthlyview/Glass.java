package com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JComponent;

/**
 * Transparent layer laid over calendar items. It catches mouse events and holds dragged labels,
 * each placed at the Point it is added with.
 */
public class Glass extends JComponent {

    protected void addImpl(Component comp, Object constraints, int index) {
        if (constraints instanceof Point) {
            comp.setLocation((Point) constraints);
            constraints = null;
        }
        super.addImpl(comp, constraints, index);
    }
}
