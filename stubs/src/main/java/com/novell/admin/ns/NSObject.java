// Plain stand-in of the directory service: the details of one directory object: its entry, classes and attributes. It is a
// working copy: changes reach the directory when the namespace's update is called with it. Listeners
// hear attributes added (old null) and deleted (new null), by attribute name.
package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class NSObject
{
    private final ObjectEntry entry;
    private final ClassDefinition[] classes;
    private final Map<String, ObjectAttribute> attributes = new LinkedHashMap<String, ObjectAttribute>();
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    public NSObject(ObjectEntry entry, ClassDefinition[] classes, Enumeration attributes)
    {
        this.entry = entry;
        this.classes = classes;
        while (attributes != null && attributes.hasMoreElements())
        {
            ObjectAttribute a = (ObjectAttribute)attributes.nextElement();
            this.attributes.put(a.getName().toLowerCase(), a);
        }
    }

    public ObjectEntry getObjectEntry() { return entry; }
    public ClassDefinition[] getClassDefinitions() { return classes; }

    public String[] getAttributes()
    {
        String[] names = new String[attributes.size()];
        int i = 0;
        for (ObjectAttribute a : attributes.values())
            names[i++] = a.getName();
        return names;
    }

    /** Null when the object has no attribute of that name (names ignore case). */
    public ObjectAttribute getAttribute(String name) { return name == null ? null : attributes.get(name.toLowerCase()); }

    public void addAttribute(ObjectAttribute attribute)
    {
        if (getAttribute(attribute.getName()) != null)
            throw NamespaceException.DUPLICATE_ATTRIBUTE;
        attributes.put(attribute.getName().toLowerCase(), attribute);
        listeners.firePropertyChange(attribute.getName(), null, attribute);
    }

    public void deleteAttribute(String name)
    {
        ObjectAttribute a = attributes.remove(name.toLowerCase());
        if (a == null)
            throw NamespaceException.ATTRIBUTE_NOT_FOUND;
        listeners.firePropertyChange(a.getName(), a, null);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) { listeners.addPropertyChangeListener(l); }
    public void removePropertyChangeListener(PropertyChangeListener l) { listeners.removePropertyChangeListener(l); }

    public String toString() { return entry == null ? "" : entry.getName(); }
}
