package com.novell.gw.jclient.application.controls.gwtooltips;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * Sets tooltips for components that override setToolTipText: the text is stored on the component
 * and the component is registered with the shared tooltip manager (null text unregisters it).
 */
public class GWToolTipManager {

    public static void setToolTipText(JComponent c, String text) {
        String old = (String) c.getClientProperty(JComponent.TOOL_TIP_TEXT_KEY);
        c.putClientProperty(JComponent.TOOL_TIP_TEXT_KEY, text);
        if (text == null) {
            ToolTipManager.sharedInstance().unregisterComponent(c);
        } else if (old == null) {
            ToolTipManager.sharedInstance().registerComponent(c);
        }
    }
}
