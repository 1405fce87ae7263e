/*
 * Borderless toggle button that shows the tree-expanded icon when unselected and the
 * tree-collapsed icon when selected, with Metal's pressed fill turned off.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers;

import com.novell.gw.jclient.application.controls.orientable.OrientableToggleButton;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GWTableCellRendererUtils;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.plaf.metal.MetalToggleButtonUI;

public class CollapsableButton extends OrientableToggleButton {

    public CollapsableButton() {
        init();
    }

    public CollapsableButton(Action a) {
        super(a);
        init();
    }

    public CollapsableButton(Icon icon) {
        super(icon);
        init();
    }

    public CollapsableButton(String text) {
        super(text);
        init();
    }

    public CollapsableButton(String text, Icon icon) {
        super(text, icon);
        init();
    }

    /**
     * Every constructor calls this last, so each variant gets the same look whatever text, icon or
     * action it was given.
     */
    private void init() {
        // The empty paintButtonPressed stops the Metal UI from filling the button while it is
        // pressed or selected, so only the icon shows the state.
        setUI(new MetalToggleButtonUI() {
            protected void paintButtonPressed(Graphics g, AbstractButton b) {
            }
        });

        setOpaque(false);
        setBorder(null);
        setBackground(Color.white);
        
        setIcon(GWTableCellRendererUtils.getTreeExpandedIcon());
        setSelectedIcon(GWTableCellRendererUtils.getTreeCollapsedIcon());

    }

}
