/*
 * Sets up a split pane with an 8-pixel divider and one-touch expand arrows. The constructors that
 * take two components place them on the correct sides for the UI's component orientation.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.utils.UIUtils;

import java.awt.Component;

import javax.swing.JSplitPane;

import org.apache.log4j.Logger;

public class GWSplitPane extends JSplitPane {

    private static Logger logger = Logger.getLogger(GWSplitPane.class);

    public GWSplitPane() {
        init();
    }

    public GWSplitPane(int newOrientation) {
        super(newOrientation);
        init();
    }

    public GWSplitPane(int newOrientation, boolean newContinuousLayout) {
        super(newOrientation, newContinuousLayout);
        init();
    }

    public GWSplitPane(int newOrientation, Component newLeftComponent, Component newRightComponent) {
        this(newOrientation);
        setComponents(newLeftComponent, newRightComponent);
    }

    public GWSplitPane(int newOrientation, boolean newContinuousLayout, Component newLeftComponent, Component newRightComponent) {
        this(newOrientation, newContinuousLayout);
        setComponents(newLeftComponent, newRightComponent);
    }


    /**
     * Every constructor runs this, either directly or through this(...), so all instances share
     * the same divider look.
     */
    private void init() {
        setDividerSize(8);
        setOneTouchExpandable(true);
    }

    private void setComponents(Component newLeftComponent, Component newRightComponent) {
        // In a horizontal split, left and right are physical sides, so the leading component must
        // go on the right when the orientation is right-to-left; in a vertical split, "left" means
        // top and no swap is needed.
        if (getOrientation() == HORIZONTAL_SPLIT) {
            // swap sides for right-to-left layouts
            if (UIUtils.getComponentOrientation().isLeftToRight()) {
                setLeftComponent(newLeftComponent);
                setRightComponent(newRightComponent);
            } else {
                setLeftComponent(newRightComponent);
                setRightComponent(newLeftComponent);
            }
        } else {
            setLeftComponent(newLeftComponent);
            setRightComponent(newRightComponent);
        }

        init();
    }
}
