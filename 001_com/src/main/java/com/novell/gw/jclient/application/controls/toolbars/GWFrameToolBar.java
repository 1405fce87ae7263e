/*
 * Abstract base for frame toolbars: the constructor stores the action list, makes the bar
 * non-floating with rollover, lays it out as a flow and puts a header first. Subclasses then
 * append buttons by action name through addAppAction, plus separators, in the order the buttons
 * should appear.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.components.customizedbutton.ToolBarHeader;
import com.syreren.components.customizedbutton.ToolBarSeparator;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.toolbars.ext.ExToolBar;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;

import org.apache.log4j.Logger;

public abstract class GWFrameToolBar extends ExToolBar {

    private static Logger logger = Logger.getLogger(GWFrameToolBar.class);
    protected ActionList appActionList;

    public GWFrameToolBar(ActionList appActionList) {

        // Must be set before any addAppAction call, since each button's action is looked up in
        // this list.
        this.appActionList = appActionList;

        // enable rollover, disable floating
        putClientProperty("JToolBar.isRollover", Boolean.TRUE);
        setFloatable(false);

        // layout for the buttons
        setLayout(new FlowLayout(FlowLayout.LEADING, 0, 2));

        // header component at the beginning of the bar
        add(new ToolBarHeader());

        // LEADING flow alignment follows this orientation, so buttons pack from the right in
        // right-to-left locales.
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public void addSeparator(Dimension size) {

        add(new ToolBarSeparator(size));
    }

    public void addSeparator() {

        add(new ToolBarSeparator());
    }

    protected void addAppAction(String actionName) {

        AbstractButton button = new ToolBarButton(appActionList.getAction(actionName));
        button.setText(null); // clear the text taken from the action
        // Lets a click move keyboard focus onto the button.
        button.setRequestFocusEnabled(true);
        add(button);
    }

}
