/*
 * Links GroupWise directory contexts to NDS objects by wrapping both in a GwAssocContext. Callers
 * supply an NSObject, an NDS name, a GroupWise name whose ATTR_DN value holds the NDS name, or an
 * NDS ObjectEntry to graft. Each path ends in getAssocContext, except glueNsobject, which builds
 * the GwAssocContext itself. glueFromNS and both glueForGrafting overloads go through glueFromNS2.
 * When no NDS object matches, glueFromNS2 creates one with createInNDS, writes its name back to
 * the GroupWise object's ATTR_DN and commits before pairing. Two glueGwdho overloads and
 * glueFromNS trace a NamingException and return null, while glueFromNS2 rethrows it.
 */
package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.gw.admin.directory.AgentDirContext;
import com.novell.gw.admin.directory.DomainDirContext;
import com.novell.gw.admin.directory.EntityDirContext;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GatewayDirContext;
import com.novell.gw.admin.directory.GroupDirContext;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.LibraryDirContext;
import com.novell.gw.admin.directory.PostOfficeDirContext;
import com.novell.gw.admin.directory.ResourceDirContext;
import com.novell.gw.admin.directory.UserDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;

import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;

/**
 * Holds only static factories; ATTR_DN is used unqualified because implementing FDocConst brings
 * it into scope.
 */
public class GlueFactory
   implements FDocConst
{

   public GlueFactory()
   {
   }

   /**
    * Wraps an NSObject the caller has already loaded, so no tree lookup or login happens. The
    * GroupWise type given to GwAssocContext is the adaptor's class name, and this constructor
    * takes no separate GroupWise context or synchFromFlaim flag.
    */
   public static ExtendedDirContext glueNsobject(NSObject nsobject, NDSNamespace ndsnamespace, ExtendedDirContext dirCtx)
   {
      NsobjectAdaptor nsobjectadaptor = new NsobjectAdaptor(nsobject, ndsnamespace);
      String gwType = nsobjectadaptor.getClassName();
      return new GwAssocContext(ndsnamespace, nsobjectadaptor, dirCtx, gwType);
   }

   /**
    * Finds NDS object ndsName under the tree entry for tree treeName, logging in when
    * okayToShowLogin is set, and loads its details. It pairs them with GroupWise context gwCtx.
    * synchFromFlaim goes to GwAssocContext unchanged, and an SPIException from the lookup
    * propagates.
    */
   private static GwAssocContext getAssocContext(String treeName, NDSNamespace ndsnamespace, ExtendedDirContext dirCtx, String ndsName, ExtendedDirContext gwCtx, boolean synchFromFlaim, boolean okayToShowLogin)
      throws SPIException
   {
      ObjectEntry objectentry = NdsUtils.getObjectEntry(GWServiceSnapin.getTreeOEWithLogin(ndsnamespace, treeName, okayToShowLogin), ndsName);
      // getDetails turns the bare ObjectEntry into the NSObject that NsobjectAdaptor wraps, the
      // same kind of input glueNsobject receives from its caller.
      NSObject nsobject = ((AdminNamespace)ndsnamespace).getDetails(objectentry);
      NsobjectAdaptor nsobjectadaptor = new NsobjectAdaptor(nsobject, ndsnamespace);
      return new GwAssocContext(ndsnamespace, nsobjectadaptor, dirCtx, gwCtx, synchFromFlaim);
   }

   /**
    * Defaults okayToShowLogin to true. The caller must already have resolved gwCtx.
    */
   public static ExtendedDirContext glueGwdho(String treeName, NDSNamespace ndsnamespace, ExtendedDirContext dirCtx, ExtendedDirContext gwCtx, String ndsName)
      throws SPIException
   {
      return glueGwdho(treeName, ndsnamespace, dirCtx, gwCtx, ndsName, true);
   }

   public static ExtendedDirContext glueGwdho(String treeName, NDSNamespace ndsnamespace, ExtendedDirContext dirCtx, ExtendedDirContext gwCtx, String ndsName, boolean okayToShowLogin)
      throws SPIException
   {
      // A null ndsName means there is no NDS counterpart, so the GroupWise context is returned
      // unwrapped and no tree lookup or login is attempted.
      if(ndsName == null)
         return gwCtx;
      else
         return getAssocContext(treeName, ndsnamespace, dirCtx, ndsName, gwCtx, false, okayToShowLogin);
   }

   /**
    * Resolves GroupWise object gwName, then pairs it with NDS name ndsName. A NamingException yields null,
    * not the bare GroupWise context.
    */
   public static ExtendedDirContext glueGwdho(String treeName, NDSNamespace ndsnamespace, ExtendedDirContext dirCtx, String gwName, String ndsName)
      throws SPIException
   {
      ExtendedDirContext gwCtx = null;
      GwAssocContext gwassoccontext = null;
      try{
         // getObject resolves gwName against dirCtx. A NamingException from this lookup jumps to
         // the catch and leaves gwassoccontext null.
         gwCtx = (ExtendedDirContext)dirCtx.getObject(gwName);
         if(ndsName == null)
            return gwCtx;
            // Login prompting is always allowed on this path, and synchFromFlaim is false.
            gwassoccontext = getAssocContext(treeName, ndsnamespace, dirCtx, ndsName, gwCtx, false, true);
      }
      catch(NamingException naming)
      {
         Debug.trace("GlueFactory.glueGwdho: #2" + naming);
         Debug.traceException(naming);
      }
      return gwassoccontext;
   }

   /**
    * The NDS name comes from attribute 58004 of the GroupWise object itself, and synchFromFlaim is passed
    * through to GwAssocContext. Returns null on NamingException.
    */
   public static ExtendedDirContext glueGwdho(String treeName, NDSNamespace ndsnamespace, ExtendedDirContext dirCtx, String gwName, boolean synchFromFlaim)
      throws SPIException
   {
      ExtendedDirContext gwCtx = null;
      GwAssocContext gwassoccontext = null;
      try
      {
         gwCtx = (ExtendedDirContext)dirCtx.getObject(gwName);
         // String.valueOf turns the ATTR_DN constant into the attribute ID string that
         // getAttrValue takes. A GroupWise object with no stored NDS name gives null and is
         // returned unwrapped.
         String ndsName = (String)gwCtx.getAttrValue(String.valueOf(ATTR_DN));
         if(ndsName == null)
            return gwCtx;
            gwassoccontext = getAssocContext(treeName, ndsnamespace, dirCtx, ndsName, gwCtx, synchFromFlaim, true);
      }
      catch(NamingException naming)
      {
         Debug.trace("GlueFactory.glueGwdho #3: " + naming);
         Debug.traceException(naming);
      }
      return gwassoccontext;
   }

   /**
    * Grafts using an NDS ObjectEntry. The namespace cast requires the entry to come from an NDS
    * namespace, otherwise a ClassCastException is thrown.
    */
   public static ExtendedDirContext glueForGrafting(ObjectEntry objectentry, GwDirContext gwdircontext)
      throws NamingException
   {
      NDSNamespace ndsnamespace = (NDSNamespace)objectentry.getNamespace();
      // Both names are unrooted, the same form that createInNDS returns and that ATTR_DN stores.
      String ndsName = ndsnamespace.getUnrootedName(objectentry);
      String ndsParentDN = ndsnamespace.getUnrootedName(objectentry.getParent());
      // The root entry stands for the tree. glueFromNS2 looks names up under it and takes the tree
      // name from its getName.
      ObjectEntry treeRootOE = objectentry.getRoot();
      return glueForGrafting(treeRootOE, gwdircontext, ndsName, ndsParentDN);
   }

   /**
    * Always uses the NDS snapin registered with the shell, a new GwHierNamespace and synchFromFlaim true, so
    * the association is marked as it is after a creation.
    */
   public static ExtendedDirContext glueForGrafting(ObjectEntry targetTreeOE, GwDirContext gwDhoContext, String ndsName, String ndsParentDN)
      throws NamingException
   {
      String strDho = null;
      try {
          // This name is what glueFromNS2 later passes to namespacesnapin.getObjectEntry. If it
          // cannot be read, the message goes to traceDlg and null is returned instead of throwing.
          strDho = gwDhoContext.getNameInNamespace();
      } catch(NamingException nex) {
        Debug.traceDlg("GlueFactory.glueForGrafting: " + nex.getMessage());
        return null;
      }
    
      // The Debug.trace flag guards the block, so the string building only runs when tracing is
      // on.
      if (Debug.trace) {
          Debug.trace("GlueFactory.glueForGrafting called...");
          Debug.trace("     treeOE = " + targetTreeOE);
          Debug.trace("     strDho = " + strDho);
          Debug.trace("     dn2b   = " + ndsName);
          Debug.trace("     context= " + ndsParentDN);
      }

      // The NDS namespace comes from the shell's registered snapin, not from targetTreeOE, so
      // targetTreeOE serves only as the tree root for lookups and creation.
      NDSNamespace ndsNamespace = (NDSNamespace)MainShell.getInstance().getNamespaceSnapin(NDSNamespace.name);
      ExtendedDirContext dirCtx = GWServiceSnapin.getInitialContext();
      // ndsParentDN becomes the creation parent for every class except agents and gateways.
      return glueFromNS2( dirCtx, gwDhoContext, targetTreeOE, ndsNamespace, new GwHierNamespace(), strDho, ndsName, ndsParentDN, true);
   }

   /**
    * Grafts an existing GroupWise object named gwName. With no ATTR_DN attribute, ndsName stays
    * null and glueFromNS2 takes the creation path. ndsParentDN is passed as null, so the
    * parent-link update after a match is skipped, and synchFromFlaim starts false.
    */
   public static ExtendedDirContext glueFromNS(String treeName, NDSNamespace ndsnamespace, NamespaceSnapin namespacesnapin, String gwName)
   {
      // The tree entry is fetched outside the try, so only a NamingException from the later steps
      // becomes a null result here.
      ObjectEntry objectentry = GWServiceSnapin.getTreeOEWithLogin(ndsnamespace, treeName);
      ExtendedDirContext dirCtx = GWServiceSnapin.getInitialContext();
      ExtendedDirContext gwCtx = null;
      String ndsName = null;
      ExtendedDirContext gluedCtx = null;
      try
      {
         gwCtx = (ExtendedDirContext)dirCtx.getObject(gwName);
         // getAttr is used rather than getAttrValue so that a missing attribute shows up as null
         // and ndsName stays null.
         Attribute attribute = gwCtx.getAttr(String.valueOf(ATTR_DN));
         if(attribute != null)
            ndsName = (String)attribute.get();
         gluedCtx = glueFromNS2(dirCtx, gwCtx, objectentry, ndsnamespace, namespacesnapin, gwName, ndsName, null, false);
      }
      catch(NamingException namingexception)
      {
         Debug.traceException(namingexception);
         Debug.traceDlg("GlueFactory.glueFromNS: Exception =" + namingexception);
      }
      return gluedCtx;
   }

   /**
    * gwName is the GroupWise name, ndsName the NDS name, ndsParentDN the NDS parent DN. If ndsName
    * is null or not found in tree treeOE, the NDS object is created and ndsName is replaced by its
    * name. synchFromFlaim is forced to true in that case.
    */
   private static ExtendedDirContext glueFromNS2(ExtendedDirContext dirCtx, ExtendedDirContext gwCtx, ObjectEntry treeOE, NDSNamespace ndsnamespace, NamespaceSnapin namespacesnapin, String gwName, String ndsName, String ndsParentDN, boolean synchFromFlaim)
      throws NamingException
   {
      ExtendedDirContext gluedCtx = null;
      if (Debug.trace) {
Debug.trace("GlueFactory.glueFromNS2 called...");
Debug.trace("   treeOE= " + treeOE );
Debug.trace("   strDho= " + gwName);
Debug.trace("   dn    = " + ndsName);
      }

      // ndsFound records whether ndsName resolves under treeOE. It decides between creating a new
      // NDS object and updating the parent links further down.
      boolean ndsFound = false;
      String gwParentDN = null;
      try{
          if(ndsName != null){
              try {
		  // Only the success of the lookup matters; the entry is traced and then discarded. An
		  // SPIException leaves ndsFound false, so a new NDS object is created.
		  ObjectEntry objectentry2 = NdsUtils.getObjectEntry(treeOE, ndsName);
Debug.trace("GlueFactory.glueFromNS2: machOE= " + objectentry2);
		  ndsFound = true;		  
              } catch(SPIException e) {
if (Debug.trace) {
Debug.trace("GlueFactory.glueFromNS2: SPIException - DO NOTHING");
}
                  //DO NOTHING
              }              
          }
          // gwName is looked up in namespacesnapin, which is a new GwHierNamespace when grafting.
          // The entry's parent supplies gwParentDN below.
          ObjectEntry gwObjOE = namespacesnapin.getObjectEntry(gwName);         

if (Debug.trace) {
   Debug.trace("glueFromNS2: strDho = " + gwName);      
   Debug.trace("glueFromNS2: gwObjOE = " + gwObjOE.getFullName());
}

          // Domains have no GroupWise parent whose link is needed, so gwParentDN stays null for them.
          // Other objects take gwParentDN from attribute 58004 of their GroupWise parent.
          if(!(gwCtx instanceof DomainDirContext)){
              String gwParentName = GwNamespace.getUnrootedName(gwObjOE.getParent());
              // The parent is resolved by its unrooted GwNamespace name. If that fails, a
              // NamingException is raised and rethrown unchanged by the first catch.
              ExtendedDirContext gwParentCtx = (ExtendedDirContext)dirCtx.getObject(gwParentName);
              // For a PostOfficeDirContext this value is later written as its "NGW: Domain" link.
              // For users, entities, groups, resources and libraries it is written as "NGW: Post
              // Office".
              gwParentDN = (String)gwParentCtx.getAttrValue(String.valueOf(ATTR_DN));
          }

          // No matching NDS object yet: create one and link it to the GroupWise object
          if(!ndsFound){
              // Agents and gateways are created under the NDS object of their GroupWise parent
              // (gwParentDN). All other classes go under the given parent DN ndsParentDN.
              String createParentDN = null;
              if( !(gwCtx instanceof AgentDirContext) && 
                  !(gwCtx instanceof GatewayDirContext) ) {
                createParentDN = ndsParentDN;
              }
              else{
                createParentDN = gwParentDN;
              }
Debug.trace("glueFromNS2: ndsParentDN= " + createParentDN);
Debug.trace("glueFromNS2: gwParentDN=  " + gwParentDN);
              // gwParentDN also becomes the Post Office or Domain link value inside createInNDS.
              ndsName = createInNDS(ndsnamespace, NdsUtils.getObjectEntry(treeOE, createParentDN), getClassName(gwCtx), gwObjOE.getName(), gwParentDN);              
              // The new NDS name is stored in ATTR_DN and committed before pairing, so the
              // GroupWise object records the link even if getAssocContext then throws.
              gwCtx.setAttrValue(String.valueOf(ATTR_DN), ndsName);
              gwCtx.commit();
              synchFromFlaim = true;      
Debug.trace("GlueFactory.glueFromNS2: back from createInNDS.");
          }          
      } catch(NamingException nex) {
// A NamingException passes through unchanged. Any other exception, such as an SPIException from
// the lookups or a SnapinVetoException from createInNDS, is turned into a NamingException that
// keeps only its toString text.
Debug.trace("GlueFactory.glueFromNS2 catch1: re-throw NamingException ex= " + nex);
         throw nex;
      } catch (Exception ex) { 
Debug.traceException(ex);
Debug.trace("ex.getMessage= " + ex.getMessage());
Debug.trace("GlueFactory.glueFromNS2: catch2: throw a NamingException ex=" + ex);
         throw new NamingException(ex.toString());
      }

      try{
          // Tree name is taken from treeOE, and login is always requested.
          gluedCtx = getAssocContext(treeOE.getName(), ndsnamespace, dirCtx, ndsName, gwCtx, synchFromFlaim, true);
Debug.trace("GlueFactory.glueFromNS2: back from getAssocContext.");
          // The links are set only when an existing NDS object was matched and a parent DN was
          // supplied, which is the grafting path. After a creation, createInNDS has already
          // written the link for most classes. glueFromNS passes a null ndsParentDN, so it never
          // enters this branch.
          if(ndsFound && ndsParentDN != null){
              // Example: grafting a post office onto an existing NDS object sets "NGW: Domain" to
              // gwParentDN, and grafting a user sets "NGW: Post Office" instead. Agents, gateways
              // and domains match neither test and get only ATTR_DN.
              if(gwCtx instanceof PostOfficeDirContext){
                  ((ExtendedDirContextImpl)gluedCtx).setAttrValue("NGW: Domain", gwParentDN);
              }
              else if((gwCtx instanceof UserDirContext)
                   || (gwCtx instanceof EntityDirContext)
                   || (gwCtx instanceof GroupDirContext)
                   || (gwCtx instanceof ResourceDirContext)
                   || (gwCtx instanceof LibraryDirContext) ) {
                  ((ExtendedDirContextImpl)gluedCtx).setAttrValue("NGW: Post Office", gwParentDN);
              }              
              ((ExtendedDirContextImpl)gluedCtx).setAttrValue(String.valueOf(ATTR_DN), ndsName);
          }
      } catch(NamingException nex) {
// Same conversion as the first phase, so callers only ever see a NamingException from either
// phase.
Debug.trace("GlueFactory.glueFromNS2 catch3: re-throw NamingException ex= " + nex);
         throw nex;
      } catch (Exception ex) { 
Debug.traceException(ex);
Debug.trace("ex.getMessage= " + ex.getMessage());
Debug.trace("GlueFactory.glueFromNS2: catch4: throw a NamingException ex=" + ex);
         throw new NamingException(ex.toString());
      }

      return gluedCtx;
   }

   /**
    * Builds the attribute list for class className, then creates entry commonName under parent
    * parentOE. linkDN is the DN written to the link attribute. Returns the unrooted name of the new entry.
    */
   private static String createInNDS(NDSNamespace ndsnamespace, ObjectEntry parentOE, String className, String commonName, String linkDN)
      throws ComponentCreationException, NamespaceException, SPIException, SnapinVetoException
   {
      String ndsName = null;
      // vector collects the NDSObjectAttribute values handed to createNSObject. The CN is added
      // first for every class, followed by the attributes specific to that class.
      Vector vector = new Vector();
      ValueComponent avalueComponent[] = new ValueComponent[1];
      // commonName is wrapped with SYN_CI_STRING and stored under the CN definition looked up for
      // parentOE.
      avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_CI_STRING)).createValueComponent(commonName);
      vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "CN"), avalueComponent));
      // className comes from getClassName and is compared ignoring case. A class that matches no
      // branch gets only the CN.
      if(className.equalsIgnoreCase("User"))
      {
         // User and external-entity entries get a fixed Surname string, plus a "NGW: Post Office"
         // DN link set to linkDN.
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_CI_STRING)).createValueComponent(new String("XXXXXXX"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "Surname"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(linkDN);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Post Office"), avalueComponent));
      } else if(className.equalsIgnoreCase("GroupWise External Entity"))
      {
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_CI_STRING)).createValueComponent(new String("XXXXXXX"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "Surname"), avalueComponent));
         // An external entity also repeats commonName as its "NGW: External Net ID".
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_CI_STRING)).createValueComponent(commonName);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: External Net ID"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(linkDN);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Post Office"), avalueComponent));
      } else if(className.equalsIgnoreCase("GroupWise Agent"))
      {
         // Agents get only "NGW: Type" 0 besides the CN, so linkDN is never written for them.
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_INTEGER)).createValueComponent(new Integer(0));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Type"), avalueComponent));
      } 
      else if(className.equalsIgnoreCase("GroupWise Domain"))
      {
         // Domains take no link either: Type and Language are integer 0, and Location and Time
         // Zone ID get fixed values.
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_INTEGER)).createValueComponent(new Integer(0));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Type"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_INTEGER)).createValueComponent(new Integer(0));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Language"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_OCTET_STRING)).createValueComponent(new String("FFFFFF"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Location"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_CI_STRING)).createValueComponent(new String("XXXXXXX"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Time Zone ID"), avalueComponent));
      } else if(className.equalsIgnoreCase("GroupWise Gateway"))
      {
         // Gateways link to linkDN through "NGW: Domain". glueFromNS2 passes gwParentDN as linkDN.
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_INTEGER)).createValueComponent(new Integer(0));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Type"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_OCTET_STRING)).createValueComponent(new String("FFFFFF"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Location"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(linkDN);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Domain"), avalueComponent));
      } else if(className.equalsIgnoreCase("GroupWise Distribution List"))
      {
         // Distribution lists, resources and libraries carry only the "NGW: Post Office" link
         // besides the CN.
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(linkDN);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Post Office"), avalueComponent));
      } else if(className.equalsIgnoreCase("GroupWise Resource"))
      {
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(linkDN);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Post Office"), avalueComponent));
      } else if(className.equalsIgnoreCase("GroupWise Library"))
      {
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(linkDN);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Post Office"), avalueComponent));
      } else if(className.equalsIgnoreCase("GroupWise Post Office"))
      {
         // Post offices get the same Language, Location and Time Zone ID values as a domain, plus
         // an "NGW: Domain" link to linkDN.
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_INTEGER)).createValueComponent(new Integer(0));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Language"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_OCTET_STRING)).createValueComponent(new String("FFFFFF"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Location"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_CI_STRING)).createValueComponent(new String("XXXXXXX"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Time Zone ID"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(linkDN);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(parentOE, "NGW: Domain"), avalueComponent));
      }
      if(Debug.trace){
          Debug.trace("\n   ***GlueFactory.createInNDS() about to call createObjectEntry().");
          Debug.trace("         parentOE  =" + parentOE);
          Debug.trace("         commonName=" + commonName);
          Debug.trace("         className =" + className);
      }

      // The entry is first created under parentOE from commonName and className. createNSObject
      // then attaches the collected attributes, and create submits the object. The unrooted name
      // of the new entry is what glueFromNS2 stores in ATTR_DN.
      ObjectEntry newOE = ((AdminNamespace) ndsnamespace).createObjectEntry(parentOE, commonName, className);
      NSObject nsobject = ((AdminNamespace) ndsnamespace).createNSObject(newOE, vector);
      ((AdminNamespace) ndsnamespace).create(nsobject);
      ndsName = ndsnamespace.getUnrootedName(newOE);
      return ndsName;
   }


   /**
    * Maps a GroupWise context to its NDS class name by instanceof tests. EntityDirContext is
    * checked before UserDirContext, so a context that matches both is treated as an external
    * entity. A context that matches none of the tests yields null.
    */
   private static String getClassName(ExtendedDirContext extendeddircontext)
   {
      String className = null;
      if(extendeddircontext instanceof EntityDirContext)
         className = new String("GroupWise External Entity");
      else
      if(extendeddircontext instanceof UserDirContext)
         className = new String("User");
      else
      if(extendeddircontext instanceof ResourceDirContext)
         className = new String("GroupWise Resource");
      else
      if(extendeddircontext instanceof GroupDirContext)
         className = new String("GroupWise Distribution List");
      else
      if(extendeddircontext instanceof AgentDirContext)
         className = new String("GroupWise Agent");
      else
      if(extendeddircontext instanceof DomainDirContext)
         className = new String("GroupWise Domain");
      else
      if(extendeddircontext instanceof GatewayDirContext)
         className = new String("GroupWise Gateway");
      else
      if(extendeddircontext instanceof LibraryDirContext)
         className = new String("GroupWise Library");
      else
      if(extendeddircontext instanceof PostOfficeDirContext)
         className = new String("GroupWise Post Office");
      return className;
   }
}
