/*
 * Draws a text label followed by a horizontal line that fills the rest of the row, for use as a
 * section heading.
 */
package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JSeparator;

public class GWLabeledSeparator extends OrientablePanel {

    public GWLabeledSeparator(String text) {
        super(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();

        // LINE_START follows the component orientation, so the label sits at the leading edge in
        // both left-to-right and right-to-left layouts.
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.fill = GridBagConstraints.NONE;
        // Leaves a 10-pixel gap between the label and the line.
        constraints.insets = new Insets(0, 0, 0, 10);

        constraints.gridx = 0;
        add(new OrientableLabel(text), constraints);

        constraints.fill = GridBagConstraints.HORIZONTAL;

        constraints.gridx = 1;
        // The separator takes all extra width, and HORIZONTAL fill stretches the line across it.
        constraints.weightx = 1;
        constraints.insets = new Insets(0, 0, 0, 0);
        add(new JSeparator(), constraints);
    }
}
