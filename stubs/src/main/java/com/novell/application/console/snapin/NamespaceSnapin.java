// Plain stand-in of the console host's API: a snap-in that serves the objects of one namespace to the tree.
package com.novell.application.console.snapin;

public interface NamespaceSnapin extends Snapin
{
    ObjectEntry[] getInitialObjectEntries() throws SnapinException;
    ObjectType[] getObjectTypes(ObjectEntry entry);
    ObjectEntryEnumeration getChildContainers(ObjectEntry container, ResultModifier modifier) throws NotAContainerException;
    ObjectEntryEnumeration getChildren(ObjectEntry container, ResultModifier modifier) throws NotAContainerException;
    String getUniqueID();
    String getFullName(ObjectEntry entry);
    ObjectEntry getObjectEntry(String fullName) throws SnapinException;
    ObjectEntry getObjectEntry(ObjectEntry parent, String relativeName) throws SnapinException;

    /** The names from the entry up to, not including, its root, leaf first and dot-separated. */
    default String getUnrootedName(ObjectEntry entry)
    {
        StringBuffer sb = new StringBuffer();
        for (ObjectEntry oe = entry; oe != null && oe.getParent() != null; oe = oe.getParent())
            sb.append(sb.length() > 0 ? "." : "").append(oe.getName());
        return sb.toString();
    }
}
