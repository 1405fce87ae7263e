/*
 * Describes an insertion point relative to an existing component, either before it (the default)
 * or after it. The component is never null, because the constructor and the setter both reject
 * null with IllegalArgumentException.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import java.awt.Component;

public class InsertPosition {

    private Component component = null;

    /**
     * Defaults to true, so the one-argument constructor means "insert before".
     */
    private boolean beforeComponent = true;

    public InsertPosition(Component component) {
        super();
        if (component == null) {
            throw new IllegalArgumentException("component is null");
        }

        this.component = component;
    }

    public InsertPosition(Component component, boolean beforeComponent) {
        // Delegates to the one-argument constructor, so the null check applies before the flag is
        // set.
        this(component );
        this.beforeComponent = beforeComponent;
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        if (component == null) {
            throw new IllegalArgumentException("component is null");
        }
        
        this.component = component;
    }

    public boolean isBeforeComponent() {
        return beforeComponent;
    }

    public void setBeforeComponent(boolean beforeComponent) {
        this.beforeComponent = beforeComponent;
    }
}
