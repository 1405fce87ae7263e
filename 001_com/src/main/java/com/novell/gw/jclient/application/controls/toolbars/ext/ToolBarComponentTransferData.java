/*
 * Pairs a dragged toolbar component with its ComponentInfo so both travel together through a drag.
 * The constructor and both setters reject null with IllegalArgumentException, so the getters never
 * return null.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.novell.gw.jclient.bl.om.options.ComponentInfo;

import javax.swing.JComponent;

public class ToolBarComponentTransferData {
    private JComponent component;
    private ComponentInfo componentInfo;

    public ToolBarComponentTransferData(JComponent component, ComponentInfo componentInfo) {
        if (component == null) {
            throw new IllegalArgumentException("component is null");
        }
        if (componentInfo == null) {
            throw new IllegalArgumentException("componentInfo is null");
        }
        this.component = component;
        this.componentInfo = componentInfo;
    }

    public ComponentInfo getComponentInfo() {
        return componentInfo;
    }

    public void setComponentInfo(ComponentInfo componentInfo) {
        if (componentInfo == null) {
            throw new IllegalArgumentException("componentInfo is null");
        }
        this.componentInfo = componentInfo;
    }

    public JComponent getComponent() {
        return component;
    }

    /**
     * Replacing the component keeps the existing ComponentInfo.
     */
    public void setComponent(JComponent component) {
        if (component == null) {
            throw new IllegalArgumentException("component is null");
        }
        this.component = component;
    }
}
