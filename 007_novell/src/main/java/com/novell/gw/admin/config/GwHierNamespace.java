/*
 * Acts as a console namespace snap-in whose browsing and lookup calls (initial entries, object
 * types, child containers, children, full names and entry lookups) are all handed to one
 * GwNamespace built in the constructor. That delegate receives the main shell, the mode value 1,
 * the oeHash table and this snap-in. The snap-in's own work is limited to localized name and
 * description strings from Resource2, the fixed unique ID, and clearCache, which empties the same
 * table the delegate was given.
 */
package com.novell.gw.admin.config;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NotAContainerException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectNotFoundException;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;

import java.util.Hashtable;

public class GwHierNamespace implements NamespaceSnapin
{
	static public final String name = "GroupWise";
	private static Resource2 res = Resource2.getInstance();

	private Shell shell = MainShell.getInstance();
	private GwNamespace ns;
	/**
	 * The same Hashtable instance is given to the GwNamespace in the constructor, so clearCache
	 * empties whatever the delegate keeps in it.
	 */
	private Hashtable oeHash = new Hashtable();

	public GwHierNamespace()
	{
		// 1 selects the hierarchical view of the GroupWise namespace
		ns = new GwNamespace(shell, 1, oeHash, this);
	}


	public String getSnapinName()
	{
		return Resource2.getString("NamespaceHierSnapinName");
	}

	public String getSnapinDescription()
	{
        return Resource2.getString("NamespaceHierSnapinDescription");
	}

	/**
	 * Does no setup and always returns true, because the delegate is already built by the
	 * constructor before the console calls this.
	 */
	public boolean initSnapin(InitSnapinInfo info)
	{
		return true;
	}

	public void shutdownSnapin()
	{
	}

	public ObjectEntry[] getInitialObjectEntries()
	{
		return ns.getInitialObjectEntries();
	}


	public ObjectType[] getObjectTypes(ObjectEntry entry)
	{
		return ns.getObjectTypes(entry);
	}

	public ObjectEntryEnumeration getChildContainers(ObjectEntry containerEntry, ResultModifier modifier)
		throws NotAContainerException
	{
		return ns.getChildContainers(containerEntry, modifier);
	}

	public ObjectEntryEnumeration getChildren(ObjectEntry containerEntry, ResultModifier modifier)
		throws NotAContainerException
	{
		return ns.getChildren(containerEntry, modifier);
	}


	/**
	 * Returns the fixed constant rather than the Resource2 name, so the ID stays the same whatever
	 * locale the resource strings come from.
	 */
	public String getUniqueID()
	{
		return name;
	}

	public String getFullName(ObjectEntry objectEntry)
	{
		return ns.getFullName(objectEntry);
	}

	public ObjectEntry getObjectEntry(String fullName) throws ObjectNotFoundException
	{
		return ns.getObjectEntry(fullName);
	}

	public ObjectEntry getObjectEntry(ObjectEntry parentEntry, String relativeName) throws ObjectNotFoundException
	{
		return ns.getObjectEntry(parentEntry, relativeName);
	}

	public void clearCache()
	{
		oeHash.clear();
	}
}
