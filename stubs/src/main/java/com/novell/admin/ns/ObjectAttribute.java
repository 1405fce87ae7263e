// Plain stand-in of the directory service: one attribute of an object with its values; listeners hear each value added,
// removed or replaced (old value, new value).
package com.novell.admin.ns;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class ObjectAttribute
{
    private final AttributeDefinition definition;
    private final Vector values = new Vector();
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    public ObjectAttribute(AttributeDefinition definition) { this.definition = definition; }

    public ObjectAttribute(AttributeDefinition definition, ValueComponent[] values)
    {
        this(definition);
        addComponents(values);
    }

    public AttributeDefinition getAttributeDefinition() { return definition; }
    public String getName() { return definition.getName(); }
    public String getID() { return definition.getName(); }

    public Enumeration getValueComponents() { return ((Vector)values.clone()).elements(); }
    public int getComponentCount() { return values.size(); }

    /** An equal value already held is not added again. */
    public void addComponent(ValueComponent value)
    {
        if (value == null || values.contains(value))
            return;
        values.addElement(value);
        listeners.firePropertyChange(getName(), null, value);
    }

    public void addComponents(ValueComponent[] values)
    {
        for (int i = 0; values != null && i < values.length; i++)
            addComponent(values[i]);
    }

    public void removeComponent(ValueComponent value)
    {
        if (!values.removeElement(value))
            throw NamespaceException.VALUE_NOT_FOUND;
        listeners.firePropertyChange(getName(), value, null);
    }

    public void removeAllComponents()
    {
        while (!values.isEmpty())
            removeComponent((ValueComponent)values.lastElement());
    }

    public void replaceComponent(ValueComponent oldValue, ValueComponent newValue)
    {
        int i = values.indexOf(oldValue);
        if (i < 0)
            throw NamespaceException.VALUE_NOT_FOUND;
        values.setElementAt(newValue, i);
        listeners.firePropertyChange(getName(), oldValue, newValue);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) { listeners.addPropertyChangeListener(l); }
    public void removePropertyChangeListener(PropertyChangeListener l) { listeners.removePropertyChangeListener(l); }

    /** The values' text, comma-separated. */
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++)
            sb.append(i > 0 ? ", " : "").append(values.elementAt(i));
        return sb.toString();
    }
}
