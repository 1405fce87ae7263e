/*
 * Presents GroupWise objects to the console as a namespace snapin by forwarding each browse,
 * lookup and virtual-list call to a GwNamespace built in the constructor. The snapin's name and
 * description come from Resource2. The delegate receives the static oeHash table, so every
 * instance shares it, and clearCache empties it for all of them at once. Shutdown does nothing,
 * and initSnapin always reports success.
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
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.GwSearchResultEnumerator;

import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

public class GwFlatNamespace
   implements NamespaceSnapin
{

   /**
    * The same text is returned by getUniqueID, while the display name comes from resources.
    */
   public static final String name = "GroupWise Flat Namespace";
   private static Resource2 res = Resource2.getInstance();
   /**
    * Static, so one table serves every GwFlatNamespace instance.
    */
   private static Hashtable oeHash = new Hashtable();
   private Shell shell;
   private GwNamespace ns;

   public GwFlatNamespace()
   {
      shell = MainShell.getInstance();
      // The shell, the shared table and this snapin are handed to GwNamespace, which answers all
      // of the lookup methods below.
      ns = new GwNamespace(shell, 0, oeHash, this);
   }

   public String getSnapinName()
   {
      return Resource2.getString("NamespaceFlatSnapinName");
   }

   public String getSnapinDescription()
   {
      return Resource2.getString("NamespaceFlatSnapinDescription");
   }

   /**
    * Always returns true and ignores initsnapininfo, because the constructor has already built the
    * delegate.
    */
   public boolean initSnapin(InitSnapinInfo initsnapininfo)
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

   public ObjectType[] getObjectTypes(ObjectEntry objectentry)
   {
      return ns.getObjectTypes(objectentry);
   }

   public ObjectEntryEnumeration getChildContainers(ObjectEntry objectentry, ResultModifier resultmodifier)
      throws NotAContainerException
   {
      return ns.getChildContainers(objectentry, resultmodifier);
   }

   public ObjectEntryEnumeration getChildren(ObjectEntry objectentry, ResultModifier resultmodifier)
      throws NotAContainerException
   {
      return ns.getChildren(objectentry, resultmodifier);
   }

   public String getUniqueID()
   {
      return "GroupWise Flat Namespace";
   }

   public String getFullName(ObjectEntry objectentry)
   {
      return ns.getFullName(objectentry);
   }

   public ObjectEntry getObjectEntry(GwDirContext gwdircontext)
   {
      return ns.getObjectEntry(gwdircontext);
   }

   public ObjectEntry getObjectEntry(String fullName)
      throws ObjectNotFoundException
   {
      return ns.getObjectEntry(fullName);
   }

   public ObjectEntry getObjectEntry(ObjectEntry parent, String name)
      throws ObjectNotFoundException
   {
      return ns.getObjectEntry(parent, name);
   }

   public void setUserSort(int sort)
   {
      ns.setUserSort(sort);
   }

   public GwSearchResultEnumerator getChildrenVirtualList(ObjectEntry parent, String vlFilter)
      throws NotAContainerException
   {
      // The delegate's result is narrowed to GwSearchResultEnumerator for callers of this snapin.
      // The overload below does the same and also passes extraAttrs through.
      return (GwSearchResultEnumerator)ns.getChildrenVirtualList(parent, vlFilter);
   }

   public GwSearchResultEnumerator getChildrenVirtualList(ObjectEntry parent, String vlFilter, String extraAttrs[])
      throws NotAContainerException
   {
      return (GwSearchResultEnumerator)ns.getChildrenVirtualList(parent, vlFilter, extraAttrs);
   }

   public ObjectEntry searchResultToOE(ObjectEntry parent, SearchResult searchresult, String childType)
      throws NamingException
   {
      return ns.searchResultToOE(parent, searchresult, childType);
   }

   /**
    * Empties the shared static table for every instance's delegate at once. Hashtable.clear is
    * itself synchronized.
    */
   public static void clearCache()
   {
      oeHash.clear();
   }

}
