/*
 * A column panel with no image labels whose only child is a disabled check box anchored at the
 * line start. It overrides initLabels without calling the parent, so none of the parent's label
 * layout runs.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class AddToCheckListColumnPanel extends CheckImagesColumnPanel {

    public AddToCheckListColumnPanel() {
        super(0, false, null);
    }

    @Override
    protected void initLabels(int theFirstIndex, int theLabelsCount) {
        this.constraints.insets = new Insets(1, 2, 1, 1);
        this.checkBox.setEnabled(false);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.insets = new Insets(1, 3, 1, 1);
        // A weightx of 1 gives the check box cell all spare horizontal width.
        constraints.weightx = 1;
        add(checkBox, constraints);
    }

}
