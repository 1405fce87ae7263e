/*
 * Creates GroupWise domain and post office objects, either internally (as directory objects linked
 * to GroupWise records) or externally (as GroupWise records only). The internal creators first
 * check that no entry of that name exists in the parent container. They then build the directory
 * attributes and create the object, read it back, and glue it to a GroupWise context. Next they
 * set the GroupWise attributes and run the creation through a CallBackDialog with an
 * InternalObjCreator. If that fails, they delete the directory object again. The external creators
 * fill a fresh context and hand it to an ExternalObjCreator, which returns either the created
 * context or the exception.
 */
package com.novell.gw.admin.config.create;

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
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.GwHierNamespace;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.DomainDirContext;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.PostOfficeDirContext;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.admin.widgets.CallBackDialog;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.AssocUtils;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.swing.JDialog;

public class CreateUtils 
{
  /**
   * Copies each attribute onto the context. A NamingException stops the loop, so later attributes
   * are skipped. The exception is only traced and not rethrown, so callers see no failure.
   */
  private static void setAttrs(ExtendedDirContext context, Attributes attrs)
  {
    try{
      NamingEnumeration attrEnum = attrs.getAll();
      while(attrEnum.hasMore())
      {
        Attribute attr = (Attribute)attrEnum.next();
        context.setAttr(attr);
      }
    }
    catch(NamingException ex)
    {
      Debug.traceException(ex);
    }
  }
  
  /**
   * Creates the post office object in the directory and launches the
   * creation of the post office in the GroupWise system.
   * 
   * @param parent parent dialog
   * @param dirCtx container entry in which the post office object is created
   * @param domain the domain object to which this post office belongs
   * @param poName post office name
   * @param domainDir directory of the post office
   * @param language language ID
   * @param timeZoneID time zone ID
   * @param defUPath value stored in attribute 59018
   * @param attrs additional attributes to set (null if none)
   * 
   * @return a context for the post office object
   */

  public static ExtendedDirContext createInternalPostOffice(
    JDialog parent,
    ObjectEntry dirCtx, 
    ObjectEntry domain, 
    String poName,
    String domainDir, 
    int language, 
    String timeZoneID, 
    String defUPath, 
    Attributes attrs) throws ComponentCreationException,
                          NamespaceException,
                          NamingException, 
                          SnapinVetoException,
                          SPIException
  {
  
    ExtendedDirContext poContext = null;
    // Hook up to dirContext
    NDSNamespace nsp = NdsUtils.getNamespace();
    // The name is checked in the target container before anything is written. A clash ends the
    // call with no directory or GroupWise changes.
    if(((AdminNamespace)nsp).doesExist(dirCtx,poName))
      throw new ComponentCreationException(Resource2.getString("ObjAlreadyExists"));
    // The local form of the directory goes into the host-dir and link-address attributes below.
    // The UNC-preferred form goes into the location attribute.
    Path path = new Path(domainDir);
    String  localPath = path.getLocalPath(); 
    String  pathTryUnc = path.getPathTryUnc();
    
    //GroupWise Object Class str
    String poobjClass = "GroupWise Post Office";
    // Collects one NDSObjectAttribute per value, each holding a single ValueComponent. The whole
    // list is passed to createNSObject at once.
    Vector poAttributes = new Vector();   //GroupWise NameSpace Attributes
                            //without knowledge of specific Object
 // put object class attr
    Syntax sclass = (Syntax)NDSSyntax.SYN_CLASS_NAME;
    ValueComponent comp = sclass.createValueComponent(poobjClass);
    NDSObjectAttribute objattr = 
        new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)nsp).getAttributeDefinition(dirCtx,"Object Class"),
          new ValueComponent[]{ comp });
    poAttributes.addElement(objattr);
    
 // put cn attr
    Syntax sstring = (Syntax)NDSSyntax.SYN_CI_STRING;
    comp = sstring.createValueComponent(poName);

    objattr = 
        new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)nsp).getAttributeDefinition(dirCtx,"CN"),
          new ValueComponent[]{ comp });
    poAttributes.addElement(objattr);

 // put location attr
    Syntax soctet = (Syntax)NDSSyntax.SYN_OCTET_STRING;
    // Location type 1 is used here for the post office. The domain creator passes 0 for the same
    // attribute.
    byte[] value = AssocUtils.convertLocationPath(1, pathTryUnc);
    comp = soctet.createValueComponent(value);

    objattr = 
        new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)nsp).getAttributeDefinition(dirCtx,"NGW: Location"),
          new ValueComponent[]{ comp });
    poAttributes.addElement(objattr);
    
 // put language attr

    Syntax sinteger = (Syntax)NDSSyntax.SYN_INTEGER;
    // The integer syntax is given the language as its decimal string, e.g. 9 becomes "9".
    comp = sinteger.createValueComponent(String.valueOf(language));

    objattr = 
        new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)nsp).getAttributeDefinition(dirCtx,"NGW: Language"),
          new ValueComponent[]{ comp });
    poAttributes.addElement(objattr);

 // put timeZoneID attr

    comp = sstring.createValueComponent( timeZoneID);

    objattr = 
        new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)nsp).getAttributeDefinition(dirCtx,"NGW: Time Zone ID"),
          new ValueComponent[]{ comp });
    poAttributes.addElement(objattr);

 // put domain attr

    Syntax dn = (Syntax)NDSSyntax.SYN_DIST_NAME;
    // The domain is referenced by its unrooted distinguished name, not by the ObjectEntry itself.
    comp = dn.createValueComponent(nsp.getUnrootedName(domain) );

    objattr = 
        new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)nsp).getAttributeDefinition(dirCtx,"NGW: Domain"),
          new ValueComponent[]{ comp });
    poAttributes.addElement(objattr);

    // CreateObjEntry and set up NSAttr
    ObjectEntry create = 
            ((AdminNamespace)nsp).createObjectEntry(
                    dirCtx,
                    poName,
                    poobjClass);
    // The object is created in the directory and then read back with getDetails. The glued context
    // is therefore built from the attributes as stored, not from the local list.
    NSObject nsobj = ((AdminNamespace)nsp).createNSObject( create, poAttributes);
    ((AdminNamespace)nsp).create(nsobj);
    NSObject poAttr = ((AdminNamespace)nsp).getDetails(create);
    // update GroupWise info in the directory
    ExtendedDirContext glueContext = GWServiceSnapin.getInitialContext();
    // Everything from here on is written to the GroupWise side through poContext. Any
    // NamingException in the try block deletes the directory object just created.
    poContext = GlueFactory.glueNsobject(poAttr, nsp, glueContext); 
    String domainPath = domain.getName();
    try{
      String name = nsp.getUnrootedName(create);
      poContext.setAttrValue(new Integer(FDocConst.ATTR_DN).toString() ,name);
      poContext.setAttrValue(new Integer(FDocConst.ATTR_HOST_DIR).toString() ,localPath);
      poContext.setAttrValue(new Integer(FDocConst.ATTR_LINK_ADDRESS).toString() ,localPath);
      // Client/server mode 0 and platform value 7 are fixed constants for every internal post
      // office.
      poContext.setAttrValue(new Integer(FDocConst.ATTR_CLISRV_MODE).toString(),new Integer(0));
      poContext.setAttrValue(new Integer(FDocConst.ATTR_CONFIG_PLATFORM).toString() ,
                            new Integer(7) );
      poContext.setAttrValue(new Integer(FDocConst.ATTR_SOFTWARE_AREA_GUID).toString() , defUPath); 
      // read values from the domain
      Attributes preReqAttr = glueContext.getAttributes(domainPath, new String[]{new Integer(FDocConst.ATTR_REAL_VERSION).toString(),new Integer(FDocConst.ATTR_CONFIG_NET_TYPE).toString()});
      // Holds the domain's ATTR_REAL_VERSION value, or null when the domain has none. In the null
      // case preparePO writes 600 instead.
      Object gracePeriod = null;
      Attribute ace = preReqAttr.get(new Integer(FDocConst.ATTR_REAL_VERSION).toString());
      if(ace!=null)
        gracePeriod = ace.get();
      ace = preReqAttr.get(new Integer(FDocConst.ATTR_CONFIG_NET_TYPE).toString());
      // Network type is inherited from the domain when present. Otherwise it defaults to 1.
      if (ace != null) 
      {
        poContext.setAttrValue(new Integer(FDocConst.ATTR_CONFIG_NET_TYPE).toString(), ace.get());
      } 
      else 
      {
        poContext.setAttrValue(new Integer(FDocConst.ATTR_CONFIG_NET_TYPE).toString(),new Integer(1));
      }
    // populate additional attrs
      preparePO(poContext, domainPath,gracePeriod, attrs);
   // Launch creation
      InternalObjCreator objCreator = new InternalObjCreator();
      // The dialog runs objCreator against poContext within glueContext and stores the operation's
      // result for getReturnVal.
      CallBackDialog cb = 
          new CallBackDialog(parent, 
                              Resource2.getString("IDS_CREATE_SERVER"), 
                              (GwDirContext)glueContext, objCreator, poContext);
      cb.showDelayed();
      Object val = cb.getReturnVal();
      // Only a NamingException result counts as failure. Any other return value is treated as
      // success.
      if(val instanceof NamingException)
          throw (NamingException)val;
    }
    catch(NamingException ex){
      ((AdminNamespace)nsp).delete(create); 
      // Rethrown after the directory object is removed, so the caller gets the original error.
      throw ex;
    }
      // Reached only when GroupWise creation succeeded. A failure from here on propagates without
      // deleting the directory object.
      String rootName = dirCtx.getRoot().getName();
      GwHierNamespace adscontext = new GwHierNamespace();
      // For example, if domain.getName() returns "Dom1" and poName is "PO1", the agent object is
      // addressed as "Dom1.PO1.POA".
      String assocDN = 
            domainPath
            + "." + poName + "."
            + "POA";
      ExtendedDirContext poAgentDCtx = 
                GlueFactory.glueFromNS(
                  rootName, nsp,adscontext, assocDN);
      // Agent type 2 is used for this post office agent. createInternalDomain uses 3 for its MTA.
      poAgentDCtx.setAttrValue("NGW: Type", new Integer(2));
      poAgentDCtx.commit();
    return poContext;
  }
  
  /**
   * Builds a post office that exists only on the GroupWise side, with no directory object. The
   * created context comes from the callback, not from the local poContext.
   */
  public static ExtendedDirContext createExternalPostOffice(
    JDialog parent,
    String domainName,
    String linkString,
    String ipAddress,
    Attributes attrs) throws NamingException
  {
    // This context is only a holder of attribute values until ExternalObjCreator passes it to
    // createSubcontext on the initial context.
    ExtendedDirContext poContext = new PostOfficeDirContext();
    poContext.setAttrValue(new Integer(FDocConst.ATTR_HOST_NAME).toString(), linkString);
    poContext.setAttrValue(new Integer(FDocConst.ATTR_TZ_ID).toString(), ipAddress);
    ExtendedDirContext domainContext = GWServiceSnapin.getInitialContext();
    // Reads the named domain's ATTR_REAL_VERSION. A missing value leads preparePO to write 600.
    Object gracePeriod = FlaimUtils.getAttrValueOfObject(domainContext, domainName, FDocConst.ATTR_REAL_VERSION);
    preparePO( poContext, domainName, gracePeriod, attrs); 
    // Launch dialog to create the object
    ExternalObjCreator objCreator = new ExternalObjCreator();
    CallBackDialog cb = 
      new CallBackDialog(parent, 
                              Resource2.getString("IDS_CREATE_SERVER"), 
                              (GwDirContext)domainContext, objCreator, poContext);
    cb.showDelayed();
    Object val = cb.getReturnVal();
    // On success the callback returns the newly created context, which replaces the unsaved
    // holder.
    if(val instanceof ExtendedDirContext)
    {
      poContext = (ExtendedDirContext)val;
      return poContext;
    }
    // Any other result is cast to NamingException, which is what ExternalObjCreator returns on
    // failure.
    throw (NamingException)val;
  }

  /**
   * Sets the attributes both post office creators need, then applies the caller's extra attrs.
   * Applying them last lets them overwrite these defaults.
   */
  private static void preparePO(
    ExtendedDirContext poCtx, 
    String domainDN,
    Object gracePeriod,
    Attributes attrs) throws NamingException
  {
    //Set up Required Attrs
    if(gracePeriod != null)
       poCtx.setAttrValue(new Integer(FDocConst.ATTR_REAL_VERSION).toString(), gracePeriod);
    else
       poCtx.setAttrValue(new Integer(FDocConst.ATTR_REAL_VERSION).toString(), new Integer(600));
    // The domain name, the application name "POA" and software version 0 are written for every
    // post office.
    poCtx.setAttrValue(new Integer(FDocConst.ATTR_DOM_NAME).toString(), domainDN);
    poCtx.setAttrValue(new Integer(FDocConst.ATTR_APP_NAME).toString(), "POA");
    poCtx.setAttrValue(new Integer(FDocConst.ATTR_SOFTWARE_VERSION).toString(),  new Integer(0));
    // populate additional attrs
    if(attrs!= null)
      setAttrs(poCtx, attrs);
  }
  
  /**
   * Creates a domain. Without aContext it is created in the current initial context with NGW: Type
   * 1. With aContext it uses that context, gets type 2, and aContext becomes the initial context
   * once creation succeeds.
   */
  public static ExtendedDirContext createInternalDomain(
    JDialog parent,
    ExtendedDirContext aContext, 
    ObjectEntry root, 
    String name, 
    Path path,
    int lang,
    String timeZone,
    Attributes attrs) throws ComponentCreationException,
                            NamespaceException,
                            NamingException,
                            SnapinVetoException,
                            SPIException
  {
    ExtendedDirContext directoryContext = null;
    // Hook up to dirContext
    NDSNamespace nsp = NdsUtils.getNamespace();
    if(((AdminNamespace)nsp).doesExist(root,name))
      throw new ComponentCreationException(Resource2.getString("ObjAlreadyExists"));
  
    // Only the local form is passed on as the domain directory. The UNC-preferred form feeds the
    // location attribute.
    String  domainDir = path.getLocalPath();
    String pathTryUnc = path.getPathTryUnc();
    //GroupWise Object Class str
    String objclass = "GroupWise Domain";
    Vector poAttributes = new Vector();   //GroupWise NameSpace Attributes
                            //without knowledge of specific Object
 // put object class attr
    Syntax sclass = (Syntax)NDSSyntax.SYN_CLASS_NAME;
    ValueComponent comp = sclass.createValueComponent(objclass);
    NDSObjectAttribute objattr = 
        new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)nsp).getAttributeDefinition(root,"Object Class"),
          new ValueComponent[]{ comp });
    poAttributes.addElement(objattr);
    
 // put cn attr
    Syntax sstring = (Syntax)NDSSyntax.SYN_CI_STRING;
    comp = sstring.createValueComponent(name);

    objattr = 
        new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)nsp).getAttributeDefinition(root,"CN"),
          new ValueComponent[]{ comp });
    poAttributes.addElement(objattr);

 // put location attr
    Syntax soctet = (Syntax)NDSSyntax.SYN_OCTET_STRING;
    // Location type 0 is used for the domain, versus 1 for a post office.
    byte[] value = AssocUtils.convertLocationPath(0, pathTryUnc);
    comp = soctet.createValueComponent(value);

    objattr = 
        new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)nsp).getAttributeDefinition(root,"NGW: Location"),
          new ValueComponent[]{ comp });
    poAttributes.addElement(objattr);
    
 // put language attr

    Syntax sinteger = (Syntax)NDSSyntax.SYN_INTEGER;
    comp = sinteger.createValueComponent(String.valueOf(lang));

    objattr = 
        new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)nsp).getAttributeDefinition(root,"NGW: Language"),
          new ValueComponent[]{ comp });
    poAttributes.addElement(objattr);

 // put timeZone attr

    comp = sstring.createValueComponent( timeZone);

    objattr = 
        new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)nsp).getAttributeDefinition(root,"NGW: Time Zone ID"),
          new ValueComponent[]{ comp });
    poAttributes.addElement(objattr);
    
 // put type attr

    int itype = 1;
    // A supplied context switches the type from 1 to 2.
    if(aContext != null)
      itype = 2;
    Syntax sintx = (Syntax)NDSSyntax.SYN_INTEGER;
    comp = sintx.createValueComponent(new Integer(itype));

    objattr = 
        new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)nsp).getAttributeDefinition(root,"NGW: Type"),
          new ValueComponent[]{ comp });
    poAttributes.addElement(objattr);

    // CreateObjEntry and set up NSAttr
    ObjectEntry create = 
            ((AdminNamespace)nsp).createObjectEntry(
                    root,
                    name,
                    objclass);
    NSObject nsobj = ((AdminNamespace)nsp).createNSObject( create, poAttributes);
    ((AdminNamespace)nsp).create(nsobj);
    NSObject poAttr = ((AdminNamespace)nsp).getDetails(create);
    // update GroupWise info in the directory
    ExtendedDirContext glueContext = aContext;
    // The GroupWise side is written in aContext when given, otherwise in the snap-in's current
    // initial context.
    if(aContext == null)
      glueContext = GWServiceSnapin.getInitialContext();
    directoryContext = GlueFactory.glueNsobject(poAttr, nsp, glueContext); 
    // Tree name of the root entry. When it is null, both the schema check and the NDS tree
    // attribute are skipped.
    String dirNamePart = root.getRoot().getName();
    try{
      if(dirNamePart!=null)
      {
        // A schema check failure throws ComponentCreationException, which is also caught
        // below.
        if(!NdsUtils.checkTreeSchema(dirNamePart, 600))
          throw new ComponentCreationException(Resource2.getString("NDSSchemaError"));
      // update DIR Tree value
        directoryContext.setAttrValue(new Integer(FDocConst.ATTR_NDS_TREE).toString() , dirNamePart);
      }
      String name1 = nsp.getUnrootedName(create);
      directoryContext.setAttrValue(new Integer(FDocConst.ATTR_DN).toString() , name1); 
      // The value 550 arrives as threadWaitTime and is stored as ATTR_REAL_VERSION by
      // prepareDomain.
      prepareDomain(directoryContext,  550,  name, domainDir, attrs);
      InternalObjCreator objCreator = new InternalObjCreator();
      CallBackDialog cb = 
          new CallBackDialog(parent, 
                              Resource2.getString("IDS_CREATE_ROUTER"), 
                              (GwDirContext)glueContext, objCreator, directoryContext);
      cb.showDelayed();
      Object val = cb.getReturnVal();
      // A NamingException result from the creator is rethrown. The catch below then deletes the
      // directory object.
      if(val instanceof NamingException)
          throw (NamingException)val;
   }
   catch(NamingException | ComponentCreationException ex){
      ((AdminNamespace)nsp).delete(create); 
      // Rethrown unchanged after the directory object is deleted.
      throw ex;
    }
    if(aContext != null)
    {
      // Done only after success, so a failed creation leaves the previous initial context in
      // place.
      GWServiceSnapin.setInitialContext(aContext);
    }
      GwHierNamespace adscontext = new GwHierNamespace();
      // For example, a domain named "Dom1" gets its MTA object addressed as "Dom1.MTA".
      String adminDomainDN = name
                                      + "."
                                      + "MTA";
      ExtendedDirContext poAgentDCtx = 
               GlueFactory.glueFromNS(dirNamePart, nsp,adscontext, adminDomainDN);
      // Type 3 marks the domain's MTA, as opposed to 2 for a post office agent.
      poAgentDCtx.setAttrValue("NGW: Type", new Integer(3));
      poAgentDCtx.commit();  // with Type 3


    return directoryContext;
  }
  
  /**
   * Builds a domain known only to GroupWise. The caller supplies domain type, route type, hop and
   * link string directly instead of reading them from the directory.
   */
  public static ExtendedDirContext createExternalDomain(
    JDialog parent,
    String name, 
    int domainType,
    int routeType,
    int hop,
    String linkString, 
    Path path,
    Attributes attrs) throws NamingException
  {
    String domainDir = path.getLocalPath();
    String pathTryUnc = path.getPathTryUnc();
    // Unsaved holder of values. ExternalObjCreator creates it under the initial context.
    ExtendedDirContext directoryContext = new DomainDirContext();
    // Attribute 50161 receives the domain type.
    directoryContext.setAttrValue(new Integer(50161).toString() ,new Integer(domainType));
    directoryContext.setAttrValue(new Integer(FDocConst.ATTR_DOM_NAME).toString() ,name);
    directoryContext.setAttrValue(new Integer(FDocConst.ATTR_CONFIG_LANG).toString() ,new Integer(routeType));
    directoryContext.setAttrValue(new Integer(FDocConst.ATTR_TZ_ID).toString() ,linkString);
    directoryContext.setAttrValue(new Integer(FDocConst.ATTR_UNC_PATH).toString() ,pathTryUnc);

    // The hop value lands in ATTR_REAL_VERSION through prepareDomain's threadWaitTime.
    prepareDomain(directoryContext,  hop,   name,  domainDir, attrs);

    // Launch dialog to create the object
    ExtendedDirContext domainContext = GWServiceSnapin.getInitialContext();
    ExternalObjCreator objCreator = new ExternalObjCreator();
    CallBackDialog cb = 
          new CallBackDialog(parent, 
                              Resource2.getString("IDS_CREATE_ROUTER"), 
                              (GwDirContext)domainContext, objCreator, directoryContext);
    cb.showDelayed();
    Object val = cb.getReturnVal();
    // The returned context is the created one. A non-context result is the creator's
    // NamingException.
    if(val instanceof ExtendedDirContext)
    {
      directoryContext = (ExtendedDirContext)val;
      return directoryContext;
    }
    throw (NamingException)val;
  }

  /**
   * Writes the attributes both domain creators share. Network type is always set to 1 here, and
   * the caller's attrs are applied last so they can override these values.
   */
  private static void prepareDomain(
    ExtendedDirContext directoryContext,
    int threadWaitTime, 
    String name, 
    String domainDir,
    Attributes attrs) throws NamingException
  {
      //Set up Required Attrs
      directoryContext.setAttrValue(new Integer(FDocConst.ATTR_REAL_VERSION).toString() ,new Integer(threadWaitTime));
      directoryContext.setAttrValue(new Integer(FDocConst.ATTR_DOM_DIR).toString() , domainDir);
      directoryContext.setAttrValue(new Integer(FDocConst.ATTR_ADS_SYNC_DOM).toString(), name);
      Integer dom_type = new Integer(1);
      directoryContext.setAttrValue(new Integer(FDocConst.ATTR_CONFIG_NET_TYPE).toString(),dom_type);
      // Attribute 50037 is set to the fixed value 500 for every domain.
      directoryContext.setAttrValue(new Integer(50037).toString(),new Integer(500));  
   // populate additional attrs
      if(attrs != null)
          setAttrs(directoryContext, attrs);
  }
}
