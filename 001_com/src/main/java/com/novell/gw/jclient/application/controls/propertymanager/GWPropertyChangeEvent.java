/*
 * Carries one change notification from a PropertyWrapper to its listeners, together with the
 * owning PropertyManager. The current property value is copied once, in the constructor, so it
 * reflects the moment the event was built. The source view and the initial value are instead read
 * from the wrapper each time they are asked for.
 */
package com.novell.gw.jclient.application.controls.propertymanager;

import javax.swing.JComponent;

public class GWPropertyChangeEvent {

    private final PropertyWrapper propertyWrapper;
    private final PropertyManager propertyManager;
    private final Object property;

    public GWPropertyChangeEvent(final PropertyWrapper propertyView,
            final PropertyManager propertyManager) {
        super();
        this.propertyWrapper = propertyView;
        this.propertyManager = propertyManager;
        // A null wrapper gives a null property rather than failing.
        this.property = (propertyView == null) ? null : propertyView
                .getProperty();
    }

    public PropertyWrapper getPropertyWrapper() {
        return this.propertyWrapper;
    }

    public Object getProperty() {
        return this.property;
    }

    public JComponent getSource() {
        final PropertyWrapper sourceWrapper = getPropertyWrapper();
        return (sourceWrapper != null) ? sourceWrapper.getPropertyView()
                : null;
    }

    public Object getInitialProperty() {
        final PropertyWrapper sourceWrapper = getPropertyWrapper();
        return (sourceWrapper != null) ? sourceWrapper.getInitialProperty()
                : null;
    }

    public PropertyManager getPropertyManager() {
        return this.propertyManager;
    }

}
