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
 * Builds GwAssocContext objects that pair a GroupWise directory context with its NDS object, and
 * creates the NDS object when none is found.
 */
public class GlueFactory
   implements FDocConst
{

   public GlueFactory()
   {
   }

   /**
    * Wraps an NSObject that is already loaded; the adaptor's class name becomes the class of the
    * association.
    */
   public static ExtendedDirContext glueNsobject(NSObject nsobject, NDSNamespace ndsnamespace, ExtendedDirContext extendeddircontext)
   {
      NsobjectAdaptor nsobjectadaptor = new NsobjectAdaptor(nsobject, ndsnamespace);
      String s = nsobjectadaptor.getClassName();
      return new GwAssocContext(ndsnamespace, nsobjectadaptor, extendeddircontext, s);
   }

   /**
    * Finds NDS object s1 under the tree entry for tree name s, logging in when flag1 is set, and
    * loads its details. It pairs them with GroupWise context extendeddircontext1. flag goes to
    * GwAssocContext unchanged, and an SPIException from the lookup propagates.
    */
   private static GwAssocContext getAssocContext(String s, NDSNamespace ndsnamespace, ExtendedDirContext extendeddircontext, String s1, ExtendedDirContext extendeddircontext1, boolean flag, boolean flag1)
      throws SPIException
   {
      ObjectEntry objectentry = NdsUtils.getObjectEntry(GWServiceSnapin.getTreeOEWithLogin(ndsnamespace, s, flag1), s1);
      NSObject nsobject = ((AdminNamespace)ndsnamespace).getDetails(objectentry);
      NsobjectAdaptor nsobjectadaptor = new NsobjectAdaptor(nsobject, ndsnamespace);
      return new GwAssocContext(ndsnamespace, nsobjectadaptor, extendeddircontext, extendeddircontext1, flag);
   }

   /**
    * Same as the overload below, with true passed as the login flag.
    */
   public static ExtendedDirContext glueGwdho(String s, NDSNamespace ndsnamespace, ExtendedDirContext extendeddircontext, ExtendedDirContext extendeddircontext1, String s1)
      throws SPIException
   {
      return glueGwdho(s, ndsnamespace, extendeddircontext, extendeddircontext1, s1, true);
   }

   public static ExtendedDirContext glueGwdho(String s, NDSNamespace ndsnamespace, ExtendedDirContext extendeddircontext, ExtendedDirContext extendeddircontext1, String s1, boolean flag)
      throws SPIException
   {
      // A null NDS name means there is no association, so the GroupWise context is returned as is
      // and NDS is not touched.
      if(s1 == null)
         return extendeddircontext1;
      else
         return getAssocContext(s, ndsnamespace, extendeddircontext, s1, extendeddircontext1, false, flag);
   }

   /**
    * Resolves GroupWise object s1, then pairs it with NDS name s2. A NamingException yields null,
    * not the bare GroupWise context.
    */
   public static ExtendedDirContext glueGwdho(String s, NDSNamespace ndsnamespace, ExtendedDirContext extendeddircontext, String s1, String s2)
      throws SPIException
   {
      ExtendedDirContext extendeddircontext1 = null;
      GwAssocContext gwassoccontext = null;
      try{
         extendeddircontext1 = (ExtendedDirContext)extendeddircontext.getObject(s1);
         if(s2 == null)
            return extendeddircontext1;
            gwassoccontext = getAssocContext(s, ndsnamespace, extendeddircontext, s2, extendeddircontext1, false, true);
      }
      catch(NamingException naming)
      {
         Debug.trace("GlueFactory.glueGwdho: #2" + naming);
         Debug.traceException(naming);
      }
      return gwassoccontext;
   }

   /**
    * The NDS name comes from attribute 58004 of the GroupWise object itself, and flag is passed
    * through to GwAssocContext. Returns null on NamingException.
    */
   public static ExtendedDirContext glueGwdho(String s, NDSNamespace ndsnamespace, ExtendedDirContext extendeddircontext, String s1, boolean flag)
      throws SPIException
   {
      ExtendedDirContext extendeddircontext1 = null;
      GwAssocContext gwassoccontext = null;
      try
      {
         extendeddircontext1 = (ExtendedDirContext)extendeddircontext.getObject(s1);
         String s2 = (String)extendeddircontext1.getAttrValue(String.valueOf(58004));
         // An object without the attribute is returned without an association.
         if(s2 == null)
            return extendeddircontext1;
            gwassoccontext = getAssocContext(s, ndsnamespace, extendeddircontext, s2, extendeddircontext1, flag, true);
      }
      catch(NamingException naming)
      {
         Debug.trace("GlueFactory.glueGwdho #3: " + naming);
         Debug.traceException(naming);
      }
      return gwassoccontext;
   }

   /**
    * Uses the unrooted names of the entry and its parent, and grafts onto the root of the entry's
    * tree.
    */
   public static ExtendedDirContext glueForGrafting(ObjectEntry objectentry, GwDirContext gwdircontext)
      throws NamingException
   {
      NDSNamespace ndsnamespace = (NDSNamespace)objectentry.getNamespace();
      String s = ndsnamespace.getUnrootedName(objectentry);
      String s1 = ndsnamespace.getUnrootedName(objectentry.getParent());
      ObjectEntry objectentry1 = objectentry.getRoot();
      return glueForGrafting(objectentry1, gwdircontext, s, s1);
   }

   /**
    * Always uses the NDS snapin registered with the shell, a new GwHierNamespace and flag true, so
    * the association is marked as it is after a creation.
    */
   public static ExtendedDirContext glueForGrafting(ObjectEntry targetTreeOE, GwDirContext gwDhoContext, String s1, String s2)
      throws NamingException
   {
      String strDho = null;
      try {
          strDho = gwDhoContext.getNameInNamespace();
      } catch(NamingException nex) {
        Debug.traceDlg("GlueFactory.glueForGrafting: " + nex.getMessage());
        return null;
      }
    
      if (Debug.trace) {
          Debug.trace("GlueFactory.glueForGrafting called...");
          Debug.trace("     treeOE = " + targetTreeOE);
          Debug.trace("     strDho = " + strDho);
          Debug.trace("     dn2b   = " + s1);
          Debug.trace("     context= " + s2);
      }

      NDSNamespace ndsNamespace = (NDSNamespace)MainShell.getInstance().getNamespaceSnapin(NDSNamespace.name);
      ExtendedDirContext extendeddircontext = GWServiceSnapin.getInitialContext();
      return glueFromNS2( extendeddircontext, gwDhoContext, targetTreeOE, ndsNamespace, new GwHierNamespace(), strDho, s1, s2, true);
   }

   public static ExtendedDirContext glueFromNS(String s, NDSNamespace ndsnamespace, NamespaceSnapin namespacesnapin, String s1)
   {
      ObjectEntry objectentry = GWServiceSnapin.getTreeOEWithLogin(ndsnamespace, s);
      ExtendedDirContext extendeddircontext = GWServiceSnapin.getInitialContext();
      ExtendedDirContext extendeddircontext1 = null;
      String s2 = null;
      ExtendedDirContext extendeddircontext2 = null;
      try
      {
         // The value of attribute 58004 is used as the NDS name, and the parent DN is null, so no
         // NDS parent is known on this path.
         extendeddircontext1 = (ExtendedDirContext)extendeddircontext.getObject(s1);
         Attribute attribute = extendeddircontext1.getAttr(String.valueOf(58004));
         if(attribute != null)
            s2 = (String)attribute.get();
         extendeddircontext2 = glueFromNS2(extendeddircontext, extendeddircontext1, objectentry, ndsnamespace, namespacesnapin, s1, s2, null, false);
      }
      catch(NamingException namingexception)
      {
         Debug.traceException(namingexception);
         Debug.traceDlg("GlueFactory.glueFromNS: Exception =" + namingexception);
      }
      return extendeddircontext2;
   }

   /**
    * s is the GroupWise name, s1 the NDS name, s2 the NDS parent DN. If s1 is null or not found in
    * tree objectentry, the NDS object is created and s1 is replaced by its name. flag is forced to
    * true in that case.
    */
   private static ExtendedDirContext glueFromNS2(ExtendedDirContext extendeddircontext, ExtendedDirContext extendeddircontext1, ObjectEntry objectentry, NDSNamespace ndsnamespace, NamespaceSnapin namespacesnapin, String s, String s1, String s2, boolean flag)
      throws NamingException
   {
      ExtendedDirContext extendeddircontext2 = null;
      if (Debug.trace) {
Debug.trace("GlueFactory.glueFromNS2 called...");
Debug.trace("   treeOE= " + objectentry );
Debug.trace("   strDho= " + s);
Debug.trace("   dn    = " + s1);
      }

      boolean flag1 = false;
      String s3 = null;
      try{
          if(s1 != null){
              try {
		  // Only success matters here; the entry itself is not kept.
		  ObjectEntry objectentry2 = NdsUtils.getObjectEntry(objectentry, s1);
Debug.trace("GlueFactory.glueFromNS2: machOE= " + objectentry2);
		  flag1 = true;		  
              } catch(SPIException e) {
if (Debug.trace) {
Debug.trace("GlueFactory.glueFromNS2: SPIException - DO NOTHING");
}
                  //DO NOTHING
              }              
          }
          ObjectEntry gwObjOE = namespacesnapin.getObjectEntry(s);         

if (Debug.trace) {
   Debug.trace("glueFromNS2: strDho = " + s);      
   // getFullName is called only when tracing is on.
   Debug.trace("glueFromNS2: gwObjOE = " + gwObjOE.getFullName());
}

          // Domains have no GroupWise parent whose link is needed, so s3 stays null for them.
          // Other objects take s3 from attribute 58004 of their GroupWise parent.
          if(!(extendeddircontext1 instanceof DomainDirContext)){
              String s5 = GwNamespace.getUnrootedName(gwObjOE.getParent());
              ExtendedDirContext extendeddircontext3 = (ExtendedDirContext)extendeddircontext.getObject(s5);
              s3 = (String)extendeddircontext3.getAttrValue(String.valueOf(58004));
          }

          // No matching NDS object yet: create one and link it to the GroupWise object
          if(!flag1){
              // Agents and gateways are created under the NDS object of their GroupWise parent
              // (s3). All other classes go under the given parent DN s2.
              String s6 = null;
              if( !(extendeddircontext1 instanceof AgentDirContext) && 
                  !(extendeddircontext1 instanceof GatewayDirContext) ) {
                s6 = s2;
              }
              else{
                s6 = s3;
              }
Debug.trace("glueFromNS2: ndsParentDN= " + s6);
Debug.trace("glueFromNS2: gwParentDN=  " + s3);
              // s3 also becomes the Post Office or Domain link value inside createInNDS.
              s1 = createInNDS(ndsnamespace, NdsUtils.getObjectEntry(objectentry, s6), getClassName(extendeddircontext1), gwObjOE.getName(), s3);              
              // The new NDS name is stored and committed on the GroupWise object before the
              // association is built, so later lookups find the link.
              extendeddircontext1.setAttrValue(String.valueOf(58004), s1);
              extendeddircontext1.commit();
              flag = true;      
Debug.trace("GlueFactory.glueFromNS2: back from createInNDS.");
          }          
      } catch(NamingException nex) {
Debug.trace("GlueFactory.glueFromNS2 catch1: re-throw NamingException ex= " + nex);
         throw nex;
      } catch (Exception ex) { 
Debug.traceException(ex);
Debug.trace("ex.getMessage= " + ex.getMessage());
Debug.trace("GlueFactory.glueFromNS2: catch2: throw a NamingException ex=" + ex);
         throw new NamingException(ex.toString());
      }

      try{
          // Tree name is taken from objectentry, and login is always requested.
          extendeddircontext2 = getAssocContext(objectentry.getName(), ndsnamespace, extendeddircontext, s1, extendeddircontext1, flag, true);
Debug.trace("GlueFactory.glueFromNS2: back from getAssocContext.");
          // Runs only for an NDS object that already existed and a non-null parent DN, which is
          // the grafting path. It fixes the link attributes on the association, which is not
          // committed here.
          if(flag1 && s2 != null){
              if(extendeddircontext1 instanceof PostOfficeDirContext){
                  ((ExtendedDirContextImpl)extendeddircontext2).setAttrValue("NGW: Domain", s3);
              }
              else if((extendeddircontext1 instanceof UserDirContext)
                   || (extendeddircontext1 instanceof EntityDirContext)
                   || (extendeddircontext1 instanceof GroupDirContext)
                   || (extendeddircontext1 instanceof ResourceDirContext)
                   || (extendeddircontext1 instanceof LibraryDirContext) ) {
                  ((ExtendedDirContextImpl)extendeddircontext2).setAttrValue("NGW: Post Office", s3);
              }              
              ((ExtendedDirContextImpl)extendeddircontext2).setAttrValue(String.valueOf(58004), s1);
          }
      } catch(NamingException nex) {
Debug.trace("GlueFactory.glueFromNS2 catch3: re-throw NamingException ex= " + nex);
         throw nex;
      } catch (Exception ex) { 
Debug.traceException(ex);
Debug.trace("ex.getMessage= " + ex.getMessage());
Debug.trace("GlueFactory.glueFromNS2: catch4: throw a NamingException ex=" + ex);
         throw new NamingException(ex.toString());
      }

      return extendeddircontext2;
   }

   /**
    * Builds the attribute list for class s, then creates entry s1 under parent objectentry. s2 is
    * the DN written to the link attribute. Returns the unrooted name of the new entry.
    */
   private static String createInNDS(NDSNamespace ndsnamespace, ObjectEntry objectentry, String s, String s1, String s2)
      throws ComponentCreationException, NamespaceException, SPIException, SnapinVetoException
   {
      String s3 = null;
      Vector vector = new Vector();
      // One single-element array is refilled before each attribute is added.
      ValueComponent avalueComponent[] = new ValueComponent[1];
      avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_CI_STRING)).createValueComponent(s1);
      // Every class gets CN set to the common name.
      vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "CN"), avalueComponent));
      // Class names are compared ignoring case and must match the strings from getClassName. A
      // null name throws NullPointerException, which glueFromNS2 wraps in a NamingException. An
      // unlisted name gets only CN.
      if(s.equalsIgnoreCase("User"))
      {
         // Users and external entities get a fixed Surname value.
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_CI_STRING)).createValueComponent(new String("XXXXXXX"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "Surname"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(s2);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Post Office"), avalueComponent));
      } else if(s.equalsIgnoreCase("GroupWise External Entity"))
      {
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_CI_STRING)).createValueComponent(new String("XXXXXXX"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "Surname"), avalueComponent));
         // External entities also carry the common name as their external net ID.
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_CI_STRING)).createValueComponent(s1);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: External Net ID"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(s2);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Post Office"), avalueComponent));
      } else if(s.equalsIgnoreCase("GroupWise Agent"))
      {
         // Agents get only a type of 0 here and no link attribute.
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_INTEGER)).createValueComponent(new Integer(0));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Type"), avalueComponent));
      } 
      else if(s.equalsIgnoreCase("GroupWise Domain"))
      {
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_INTEGER)).createValueComponent(new Integer(0));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Type"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_INTEGER)).createValueComponent(new Integer(0));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Language"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_OCTET_STRING)).createValueComponent(new String("FFFFFF"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Location"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_CI_STRING)).createValueComponent(new String("XXXXXXX"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Time Zone ID"), avalueComponent));
      } else if(s.equalsIgnoreCase("GroupWise Gateway"))
      {
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_INTEGER)).createValueComponent(new Integer(0));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Type"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_OCTET_STRING)).createValueComponent(new String("FFFFFF"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Location"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(s2);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Domain"), avalueComponent));
      } else if(s.equalsIgnoreCase("GroupWise Distribution List"))
      {
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(s2);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Post Office"), avalueComponent));
      } else if(s.equalsIgnoreCase("GroupWise Resource"))
      {
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(s2);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Post Office"), avalueComponent));
      } else if(s.equalsIgnoreCase("GroupWise Library"))
      {
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(s2);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Post Office"), avalueComponent));
      } else if(s.equalsIgnoreCase("GroupWise Post Office"))
      {
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_INTEGER)).createValueComponent(new Integer(0));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Language"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_OCTET_STRING)).createValueComponent(new String("FFFFFF"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Location"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_CI_STRING)).createValueComponent(new String("XXXXXXX"));
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Time Zone ID"), avalueComponent));
         avalueComponent[0] = ((Syntax) (NDSSyntax.SYN_DIST_NAME)).createValueComponent(s2);
         vector.addElement(new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace) ndsnamespace).getAttributeDefinition(objectentry, "NGW: Domain"), avalueComponent));
      }
      if(Debug.trace){
          Debug.trace("\n   ***GlueFactory.createInNDS() about to call createObjectEntry().");
          Debug.trace("         parentOE  =" + objectentry);
          Debug.trace("         commonName=" + s1);
          Debug.trace("         className =" + s);
      }

      // The entry is created first, then the NSObject with the attributes, and create writes it to
      // the directory.
      ObjectEntry objectentry1 = ((AdminNamespace) ndsnamespace).createObjectEntry(objectentry, s1, s);
      NSObject nsobject = ((AdminNamespace) ndsnamespace).createNSObject(objectentry1, vector);
      ((AdminNamespace) ndsnamespace).create(nsobject);
      s3 = ndsnamespace.getUnrootedName(objectentry1);
      return s3;
   }


   /**
    * The first matching instanceof wins, so a listed type that extends another listed type must
    * stay above it. Anything unlisted gives null.
    */
   private static String getClassName(ExtendedDirContext extendeddircontext)
   {
      String s = null;
      if(extendeddircontext instanceof EntityDirContext)
         s = new String("GroupWise External Entity");
      else
      if(extendeddircontext instanceof UserDirContext)
         s = new String("User");
      else
      if(extendeddircontext instanceof ResourceDirContext)
         s = new String("GroupWise Resource");
      else
      if(extendeddircontext instanceof GroupDirContext)
         s = new String("GroupWise Distribution List");
      else
      if(extendeddircontext instanceof AgentDirContext)
         s = new String("GroupWise Agent");
      else
      if(extendeddircontext instanceof DomainDirContext)
         s = new String("GroupWise Domain");
      else
      if(extendeddircontext instanceof GatewayDirContext)
         s = new String("GroupWise Gateway");
      else
      if(extendeddircontext instanceof LibraryDirContext)
         s = new String("GroupWise Library");
      else
      if(extendeddircontext instanceof PostOfficeDirContext)
         s = new String("GroupWise Post Office");
      return s;
   }
}
