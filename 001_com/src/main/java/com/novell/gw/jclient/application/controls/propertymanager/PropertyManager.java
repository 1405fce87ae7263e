/*
 * Tracks a set of Swing input components, each held in a PropertyWrapper, so a form can tell
 * whether its values differ from a snapshot. Components come in through addPropertyView or by
 * reflection over a container's annotated fields. readInitialProperties then stores each wrapper's
 * current value as its baseline, and hasChangedProperties compares against it. Listeners are kept
 * both here and on every wrapper, so a listener added before or after a view still reaches it. The
 * built-in logging listener is switched on and off with setEnabledChangeLogger.
 */
package com.novell.gw.jclient.application.controls.propertymanager;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class PropertyManager {

    private static final Logger logger = Logger
            .getLogger(PropertyManager.class);

    /**
     * Debug listener held as one instance so the same object can be added and later removed; it is
     * not registered until setEnabledChangeLogger(true).
     */
    private GWPropertyChangeListener changeLogger = new GWPropertyChangeLogger();

    private List<PropertyWrapper> propertyWrappers = new LinkedList<PropertyWrapper>();
    private List<GWPropertyChangeListener> propertyChangeListeners = new ArrayList<GWPropertyChangeListener>();

    /**
     * Set by readInitialProperties and never cleared.
     */
    private boolean hasReadInitialProperties = false;

    /*
     * PropertyWrapper
     */
    public void addPropertyView(final JComponent propertyView) {
        try {
            // Unsupported component types or a missing manager throw here; the stack trace is
            // printed and the component is simply not tracked.
            addPropertyView(PropertyWrapper.createPropertyWrapper(propertyView,
                    this));
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void addPropertyView(final PropertyWrapper propertyWrapper) {
        // Gives the new wrapper every listener already registered on the manager, so registration
        // order between views and listeners does not matter.
        for (final GWPropertyChangeListener listener : this.propertyChangeListeners) {
            propertyWrapper.addGWPropertyChangeListener(listener);
        }
        this.propertyWrappers.add(propertyWrapper);
    }

    /*
     * PropertyListeners
     */
    public void addGWPropertyChangeListener(
            final GWPropertyChangeListener propertyChangeListener) {
        if (!this.propertyChangeListeners.contains(propertyChangeListener)) {
            this.propertyChangeListeners.add(propertyChangeListener);
        }
        // Passed on even when already known; each wrapper ignores duplicates itself.
        for (final PropertyWrapper pw : this.propertyWrappers) {
            pw.addGWPropertyChangeListener(propertyChangeListener);
        }
    }

    public void removeGWPropertyChangeListener(
            final GWPropertyChangeListener propertyChangeListener) {
        this.propertyChangeListeners.remove(propertyChangeListener);
        for (final PropertyWrapper pw : this.propertyWrappers) {
            pw.removeGWPropertyChangeListener(propertyChangeListener);
        }
    }

    public void setEnabledChangeLogger(final boolean enabled) {
        if (enabled) {
            addGWPropertyChangeListener(this.changeLogger);
        } else {
            removeGWPropertyChangeListener(this.changeLogger);
        }
    }

    /**
     * Initial read all properties values
     */
    public void readInitialProperties() {
        // Views added after this call keep a null initial value until their own
        // readInitialProperty runs, so hasChangedProperty reports them changed unless their
        // current value is also null.
        this.hasReadInitialProperties = true;

        for (final PropertyWrapper pw : this.propertyWrappers) {
            pw.readInitialProperty();
        }
    }

    public boolean hasReadInitialProperties() {
        return this.hasReadInitialProperties;
    }

    public void readProperties(final Object containerOfProperties) {
        final Class<?> clazz = containerOfProperties.getClass();
        // Only fields declared on the container's own class are scanned, not inherited ones.
        final Field[] fields = clazz.getDeclaredFields();
        logger.debug("-----------------------------------");
        for (final Field field : fields) {
            final Annotation annotation = field
                    .getAnnotation(PropertyView.class);
            if (annotation != null) {
                try {
                    // No setAccessible call is made, so a field this class may not read, for
                    // example a private one in another class, throws and is only logged.
                    final Object fieldValue = field.get(containerOfProperties);
                    // A null or non-component field value is skipped silently.
                    if (fieldValue instanceof JComponent) {
                        final JComponent component = (JComponent) fieldValue;
                        addPropertyView(component);
                    }
                } catch (final IllegalAccessException e) {
                    logger.warn("The field " + clazz.getSimpleName() + "."
                            + field.getName()
                            + " should have public access modifier");
                }
            }
        }
    }

    public boolean hasChangedProperties() {
        for (final PropertyWrapper pw : this.propertyWrappers) {
            if (pw.hasChangedProperty()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasChangedProperties(final JComponent propertyView) {
        for (final PropertyWrapper pw : this.propertyWrappers) {
            // Matches by equals on the wrapped component; the first match decides, and an
            // unregistered component yields false.
            if (pw.getPropertyView().equals(propertyView)) {
                return pw.hasChangedProperty();
            }
        }
        return false;
    }

    public void printChanges() {
        if (hasChangedProperties()) {
            logger.debug("CHANGES:");
            for (final PropertyWrapper pw : this.propertyWrappers) {
                if (pw.hasChangedProperty()) {
                    logger.debug("propertyView: "
                            + PropertyWrapper.toString(pw.getPropertyView()));
                    logger.debug("initial: "
                            + PropertyWrapper.toString(pw.getInitialProperty()));
                    logger.debug("newProperty: "
                            + PropertyWrapper.toString(pw.getProperty()));
                }
            }
            logger.debug("\n");
        } else {
            logger.debug("HAVE NO CHANGED PROPERTIES");
        }
    }

    private class GWPropertyChangeLogger implements GWPropertyChangeListener {

        @Override
        public void propertyChanged(final GWPropertyChangeEvent event) {
            logger.debug("PropertyWrapper: " + event.getPropertyWrapper());
            logger.debug("Source " + event.getSource());
            logger.debug("InitialProperty: "
                    + PropertyWrapper.toString(event.getInitialProperty()));
            logger.debug("Property: "
                    + PropertyWrapper.toString(event.getProperty()));
        }
    }

}
