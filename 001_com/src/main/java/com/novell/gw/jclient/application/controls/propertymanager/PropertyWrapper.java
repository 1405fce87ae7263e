/*
 * Base for per-component adapters that read a Swing component's current value, remember a baseline
 * value, and notify listeners of edits. createPropertyWrapper picks the concrete adapter by
 * component type. Subclasses supply getProperty, hook or unhook their component listeners through
 * attachListeners and releaseListeners, and can call firePropertyChanged to notify. Component
 * hooks exist only while at least one GW listener is registered. Change detection compares the
 * baseline to a fresh getProperty result through propertyEquals, which treats arrays by content.
 */
package com.novell.gw.jclient.application.controls.propertymanager;

import com.novell.gw.jclient.application.controls.contactsearch.ContactSearchComboField;
import com.novell.gw.jclient.application.controls.propertymanager.propertywrappers.ColorChooserButtonPropertyWrapper;
import com.novell.gw.jclient.application.controls.propertymanager.propertywrappers.ComboBoxPropertyWrapper;
import com.novell.gw.jclient.application.controls.propertymanager.propertywrappers.ContactSearchComboFieldPropertyWrapper;
import com.novell.gw.jclient.application.controls.propertymanager.propertywrappers.FormattedTextFieldPropertyWrapper;
import com.novell.gw.jclient.application.controls.propertymanager.propertywrappers.ListPropertyWrapper;
import com.novell.gw.jclient.application.controls.propertymanager.propertywrappers.SpinnerPropertyWrapper;
import com.novell.gw.jclient.application.controls.propertymanager.propertywrappers.TextComponentPropertyWrapper;
import com.novell.gw.jclient.application.controls.propertymanager.propertywrappers.ToogleButtonPropertyWrapper;
import com.novell.gw.jclient.application.dialogs.folderproperties.ColorChooserButton;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

public abstract class PropertyWrapper<T extends JComponent, P> {

    private final T propertyView;
    private final PropertyManager propertyManager;
    /**
     * Null until readInitialProperty or setInitialProperty runs.
     */
    public P initialProperty;

    /**
     * Order of registration is the order of notification.
     */
    public final List<GWPropertyChangeListener> propertyChangeListeners = new LinkedList<GWPropertyChangeListener>();

    public PropertyWrapper(final T property,
            final PropertyManager propertyManager) {
        super();
        this.propertyView = property;
        this.propertyManager = propertyManager;
    }

    public abstract P getProperty();

    public P getInitialProperty() {
        return this.initialProperty;
    }

    public void setInitialProperty(final P initialProperty) {
        this.initialProperty = initialProperty;
    }

    public T getPropertyView() {
        return this.propertyView;
    }

    protected abstract void attachListeners();

    protected abstract void releaseListeners();

    public void addGWPropertyChangeListener(
            final GWPropertyChangeListener propertyChangeListener) {
        // Hooks into the component only when the list is empty, that is for the first listener
        // after creation or after the last one was removed.
        if (this.propertyChangeListeners.isEmpty()) {
            attachListeners();
        }
        if (!this.propertyChangeListeners.contains(propertyChangeListener)) {
            this.propertyChangeListeners.add(propertyChangeListener);
        }
    }

    public void removeGWPropertyChangeListener(
            final GWPropertyChangeListener propertyChangeListener) {
        this.propertyChangeListeners.remove(propertyChangeListener);
        // Runs on any call that leaves the list empty, which unhooks the component until the next
        // add.
        if (this.propertyChangeListeners.isEmpty()) {
            releaseListeners();
        }
    }

    public GWPropertyChangeListener[] getGWPropertyChangeListeners() {
        // Returns a new array, so callers can iterate it while listeners are added or removed.
        return this.propertyChangeListeners
                .toArray(new GWPropertyChangeListener[this.propertyChangeListeners
                        .size()]);
    }

    /**
     * Creates appropriate property wrapper instance for the given component
     *
     * @throws IllegalArgumentException if the manager is null or the
     *         component type is not supported
     */
    public static PropertyWrapper createPropertyWrapper(
            final JComponent component, final PropertyManager propertyManager)
            throws IllegalArgumentException {
        if (propertyManager == null) {
            throw new IllegalArgumentException("PropertyManager = null");
        }
        // Order matters: the first matching type wins, so JFormattedTextField must be tested
        // before its superclass JTextComponent, and ContactSearchComboField is taken before any
        // other type it may extend.
        if (component instanceof ContactSearchComboField) {
            return new ContactSearchComboFieldPropertyWrapper(
                    (ContactSearchComboField) component, propertyManager);
        } else if (component instanceof JFormattedTextField) {
            return new FormattedTextFieldPropertyWrapper(
                    (JFormattedTextField) component, propertyManager);
        } else if (component instanceof JTextComponent) {
            return new TextComponentPropertyWrapper((JTextComponent) component,
                    propertyManager);
        } else if (component instanceof JToggleButton) {
            return new ToogleButtonPropertyWrapper((JToggleButton) component,
                    propertyManager);
        } else if (component instanceof JSpinner) {
            return new SpinnerPropertyWrapper((JSpinner) component,
                    propertyManager);
        } else if (component instanceof JComboBox) {
            return new ComboBoxPropertyWrapper((JComboBox) component,
                    propertyManager);
        } else if (component instanceof JList) {
            return new ListPropertyWrapper((JList) component, propertyManager);
        } else if (component instanceof ColorChooserButton) {
            return new ColorChooserButtonPropertyWrapper(
                    (ColorChooserButton) component, propertyManager);
        } else {
            // A null component matches no branch and ends here too.
            throw new IllegalArgumentException("Unsupported propertyView: "
                    + component);
        }
    }

    public boolean hasChangedProperty() {
        // Example: baseline "aa" and current "bb" give true; baseline null and current null give
        // false.
        return !propertyEquals(getInitialProperty(), getProperty());
    }

    protected void firePropertyChanged() {
        // One event object is shared by all listeners, so they all see the same captured value.
        final GWPropertyChangeEvent event = new GWPropertyChangeEvent(this,
                this.propertyManager);
        for (final GWPropertyChangeListener listener : this.propertyChangeListeners) {
            listener.propertyChanged(event);
        }
    }

    /**
     * Initial read of property value
     */
    public void readInitialProperty() {
        // Takes the current value as the baseline used by hasChangedProperty.
        setInitialProperty(getProperty());
    }

    @Override
    public String toString() {
        return getPropertyView().toString();
    }

    public static String toString(final Object property) {
        if (property == null) {
            return "null";
        } else {
            // Arrays print their contents, e.g. [aa, bb], instead of a type and hash code.
            if (property instanceof Object[]) {
                return Arrays.toString((Object[]) property);
            }
            return property.toString();
        }
    }

    public static boolean propertyEquals(final Object fProperty,
            final Object sProperty) {
        // Two arrays compare element by element, so {"aa"} and {"aa"} are equal even as separate
        // objects. An array against a non-array falls through to equals and is unequal.
        if (fProperty instanceof Object[] && sProperty instanceof Object[]) {
            return Arrays
                    .equals((Object[]) sProperty, (Object[]) fProperty);
        }
        if (fProperty != null) {
            return fProperty.equals(sProperty);
        } else {
            // Two nulls are equal; a null baseline against a value asks the value, which normally
            // answers false.
            return (sProperty != null) ? sProperty.equals(fProperty) : true;
        }
    }
}
