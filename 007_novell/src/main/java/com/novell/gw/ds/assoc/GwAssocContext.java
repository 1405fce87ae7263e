/*
 * Joins one NDS directory object and its matching GW (FLAIM) directory object into a single
 * ExtendedDirContext that callers read, modify, commit and destroy as one unit. A GwAssocMap holds
 * both sides and decides, for each attribute ID, which side owns it and how an AttributeMapper
 * turns it into attributes for the other side. Every write goes to the owning side, and its mapped
 * form is then written to the other side. The context listens for property changes on both sides
 * and re-fires them. Around its own writes it detaches itself, so its changes do not loop back.
 * commit writes the GW side first, creating it when it is still temporary, then commits NDS and
 * moves the object between parent membership lists. Static helpers re-glue and commit objects
 * after a domain merge or release.
 */
package com.novell.gw.ds.assoc;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.directory.ADADirContext;
import com.novell.gw.admin.directory.DomainDirContext;
import com.novell.gw.admin.directory.EntityDirContext;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.FlaimRights;
import com.novell.gw.admin.directory.GatewayDirContext;
import com.novell.gw.admin.directory.GroupDirContext;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.GwidManager;
import com.novell.gw.admin.directory.LibraryDirContext;
import com.novell.gw.admin.directory.MTADirContext;
import com.novell.gw.admin.directory.POADirContext;
import com.novell.gw.admin.directory.PostOfficeDirContext;
import com.novell.gw.admin.directory.ResourceDirContext;
import com.novell.gw.admin.directory.UserDirContext;
import com.novell.gw.ds.AttrInfo;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextAdaptor;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.FullAccessRights;
import com.novell.gw.ds.NoAccessRights;
import com.novell.gw.ds.Rights;
import com.novell.gw.ds.WriteThroughAttrStrategy;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.EngineResource;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsEMailAddress;
import com.novell.service.nds.NdsInteger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;

/**
 * Implements PropertyChangeListener so that a change made directly on either wrapped side is
 * mirrored to the other side and passed on to this context's own listeners through propSupport.
 */
public class GwAssocContext		extends ExtendedDirContextAdaptor 
							implements PropertyChangeListener, FDocConst
{  
  /**
   * Set only when the NDS object already carried an "NGW: GroupWise ID" at construction. When
   * present, getDho and getFlaimRights prefer it over the GW object. destroyGwContext and close
   * clear it.
   */
  private GwidManager     gwidManager;    
  /**
   * Holds the NDS object, the GW object and the initial context. It is rebuilt whenever the GW
   * side changes: replaceGwDirContext, destroyGwContext, or commit of a temporary object. It is
   * null after close.
   */
  private GwAssocMap			map = null;
  /**
   * True while the GW side is an in-memory object that does not yet exist in the store. commit
   * then calls createSubcontext instead of commit, and destroy skips deleting it.
   */
  private boolean					newGwObj = false;
  /**
   * Becomes false only when getNewGWObject meets an NDS type name that matches none of its known
   * types.
   */
  private boolean 				validNDSType = true;
  private ExtendedDirContext initialDirCtx;
  /**
   * String DN of the post office (or, failing that, the domain) the NDS object pointed to when
   * this context was built. updateMemberAttr uses it as the old parent. commit updates it, and
   * cleanup and destroy null it.
   */
  private Object                  originalParentDN = null; 
  private AdminNamespace          namespace;
  /**
   * Lazily built by getObjectRights from the two per-side rights. Set back to null whenever the GW
   * side is replaced, destroyed or committed, so the next call rebuilds it.
   */
  private GluedRights					gluedRights = null;
  private Rights							flaimRights;
  private Rights							ndsRights;
   
  /**
   * Reads the parent DN, GW ID, agent type and CN from the NDS object, then picks the GW side.
   * With no ID, or when reading fails, a new temporary GW object of the matching type is built.
   * With an ID, GwidManager locates the stored object, and a failed lookup leaves the GW side
   * null. For example, an NDS "User" with no ID gets a fresh UserDirContext and newGwObj becomes
   * true. No NamingException escapes the constructor.
   */
  public GwAssocContext(AdminNamespace ns, ExtendedDirContext ndsCtx,
                        ExtendedDirContext dirCtx, String gwType) 
  {
     Object  gwid = null;
     String  gwidStr = null;
     int     agentType = -1;        
     Object  nameVal = null;
     String  nameStr = null;
     this.initialDirCtx = dirCtx; 
     this.namespace = ns;        
     ExtendedDirContext gwCtx = null;
  
	  try
	  {
        // The "NGW: Post Office" link is tried first. The "NGW: Domain" link is used only when the
        // object has no post office value.
        originalParentDN = ndsCtx.getAttrValue("NGW: Post Office");
        if (originalParentDN == null) {
            originalParentDN = ndsCtx.getAttrValue("NGW: Domain");
        }
        // Turned into a plain string here because cleanupPOMembership and commit later cast
        // originalParentDN to String.
        if (originalParentDN instanceof NdsDistinguishedName) {
            originalParentDN = ((NdsDistinguishedName)originalParentDN).getDistinguishedName();
        }
	    gwid = ndsCtx.getAttrValue("NGW: GroupWise ID");
        Object agentTypeVal = ndsCtx.getAttrValue("NGW: Type");            
        nameVal = ndsCtx.getAttrValue("CN");
        // Only used when the type name is "GroupWise Agent". Any other value, or a missing one,
        // leaves -1, which matches no agent case.
        if (agentTypeVal instanceof NdsInteger){
            agentType = ((NdsInteger)agentTypeVal).intValue();
        }
	  }
	  catch (NamingException ne)
	  {
	   // Any read failure discards a partly read ID, so the object is treated as unassociated and
	   // a temporary GW object is built.
	   gwid = null;
	   agentType = -1;
	  }

     // CN and ID may arrive as NdsCaseIgnoreString or as some other value. Other values fall back
     // to toString, and a missing value stays null.
     if (nameVal instanceof NdsCaseIgnoreString) 
         nameStr = ((NdsCaseIgnoreString)nameVal).getCaseIgnoreString();
     else if (nameVal != null)
         nameStr = nameVal.toString();     
     
     if (gwid instanceof NdsCaseIgnoreString) 
         gwidStr = ((NdsCaseIgnoreString)gwid).getCaseIgnoreString();
     else if (gwid != null)
         gwidStr = gwid.toString();        
         
     // A null gwidStr makes getGWDirCtx build a temporary object and set newGwObj. Otherwise
     // newGwObj is set false, and the result may be null when the lookup throws.
     gwCtx = getGWDirCtx(gwidStr, nameStr, gwType, agentType);  
     
     this.setAttrStrategy(new WriteThroughAttrStrategy(this));
     map = new GwAssocMap(this.initialDirCtx, ndsCtx, gwCtx);
     // Runs before the listeners are registered, so the initial copying between the two sides
     // raises no propertyChange callbacks here. false means only the FLAIM-mastered IDs flow to
     // NDS.
     synchObjects( false );                 
           
     // Both sides are cast to PropertyChangeObservable, so each wrapped context must implement it.
     if (ndsCtx != null) {
     	   ((PropertyChangeObservable)ndsCtx).addPropertyChangeListener(this);
     }

     if (gwCtx != null) {
     	   ((PropertyChangeObservable)gwCtx).addPropertyChangeListener(this);
     }     
  }
  
  /**
   * Wraps a GW object the caller already has, so newGwObj stays false and commit updates rather
   * than creates. gwidManager stays null, so getDho falls back to the GW object's name. With
   * synchFromFlaim true, every FLAIM attribute mapped to NDS is copied across, and the remembered
   * parent is pushed into "New Parent DN".
   */
  public GwAssocContext(AdminNamespace ns, ExtendedDirContext ndsCtx,
							  ExtendedDirContext dirCtx, ExtendedDirContext gwCtx, boolean synchFromFlaim)
  {
	newGwObj = false;
	this.initialDirCtx = dirCtx; 
    this.namespace = ns;
	try
	{
	   // Remember the original parent (post office or domain) of the NDS object
      originalParentDN = ndsCtx.getAttrValue("NGW: Post Office");
      if (originalParentDN == null) {
          originalParentDN = ndsCtx.getAttrValue("NGW: Domain");
      }
      if (originalParentDN instanceof NdsDistinguishedName) {
          originalParentDN = ((NdsDistinguishedName)originalParentDN).getDistinguishedName();
      }
	}
	catch (NamingException ne)
	{
	   // A failed parent read is only traced. originalParentDN keeps whatever value was read
	   // before the failure, possibly null.
	   Debug.trace("GwAssocContext constructor: ex= " + ne);
	}         

	this.setAttrStrategy(new WriteThroughAttrStrategy(this));
	map = new GwAssocMap(this.initialDirCtx, ndsCtx, gwCtx);
    // Must run after map is built, since synchObjects and the copy helpers read both sides only
    // through map.
    synchObjects(synchFromFlaim);
		   
	if (ndsCtx != null) {
		   ((PropertyChangeObservable)ndsCtx).addPropertyChangeListener(this);
	}

	if (gwCtx != null) {
		   ((PropertyChangeObservable)gwCtx).addPropertyChangeListener(this);
	}
  }
  
  /**
   * False only after getNewGWObject was given an unknown NDS type name, which leaves the GW side
   * null.
   */
  public boolean isValidNDSType() {
	  return validNDSType;
  }
	
	
  // Returns true if a GW object that is not a temporary one is attached
  public boolean hasValidGwDirContext()
  {
	  // Temporary GW objects built for an unassociated NDS entry do not count.
	  return (!newGwObj && (map.getFlaimObject() != null)) ? true : false;
  }

  /**
   * "User", "Group" and "Organizational Role" entries count as soon as any GW object is attached,
   * even a temporary one. Every other type needs a stored one. For example, a Group with a new
   * temporary GroupDirContext returns true, while a temporary PostOfficeDirContext returns false.
   */
  public boolean isValidGluedObject()
  {
	  String objName = ((NsobjectAdaptor)map.getNdsObject()).getNsobject().getObjectEntry().getTypeName();
	  boolean okToModify = false;

      if ((objName.equalsIgnoreCase("User") ||
           objName.equalsIgnoreCase("Group") ||
           objName.equalsIgnoreCase("Organizational Role"))
		   && (map.getFlaimObject() != null))
      {
    	   // Make sure this isn't a disassociated entity
           okToModify = true;
      }
	  else if (hasValidGwDirContext())
	  {
		  okToModify = true;
	  }

	  return okToModify;
  }

  /**
   * Swaps in another GW object while keeping the NDS side. Listeners come off both sides first,
   * the rights caches are dropped, and the map is rebuilt. synchObjects(false) runs only when the
   * new object is non-null. It runs before listeners are re-added, so the copying is not echoed.
   * gwidManager is left as it was.
   */
  public void replaceGwDirContext(GwDirContext gwDirCtx) throws NamingException
  {
	  ExtendedDirContext ndsCtx = map.getNdsObject();
	  PropertyChangeObservable gwCtx = map.getFlaimObject();

	  // When a GW object is attached, only a replacement of exactly the same class is accepted,
	  // not a subclass.
	  if (gwCtx != null && !gwCtx.getClass().equals(gwDirCtx.getClass()))
	  {
		 // Rejects a replacement whose class differs from the attached one's class, so a subclass
		 // or superclass is refused. Nothing has been detached yet when this throws.
		 throw new InvalidNameException();
	  }

	  if (ndsCtx != null) {
		  ((PropertyChangeObservable)ndsCtx).removePropertyChangeListener(this);
	  }

	  if (gwCtx != null) {
		  gwCtx.removePropertyChangeListener(this);
	  }

	  gluedRights = null;
	  flaimRights = null;

      map = new GwAssocMap(initialDirCtx, ndsCtx, gwDirCtx);
	  newGwObj = false;

      if (gwDirCtx != null) {
		  // reloadAttrStrategy is called on the new object before synchObjects writes the
		  // NDS-mapped values into it.
		  gwDirCtx.reloadAttrStrategy();
		  synchObjects( false );
      }

      if (ndsCtx != null) {
          ((PropertyChangeObservable)ndsCtx).addPropertyChangeListener(this);
      }         

      if (gwDirCtx != null) {
          gwDirCtx.addPropertyChangeListener(this);
      }         
  }
    
  /**
   * Uses gwidManager when one exists. Otherwise the Dho is built from the GW object's
   * getNameInNamespace. It returns null when there is no GW object or when the name lookup throws.
   */
  public Dho getDho() { 
      Dho dho = null; 

      if(gwidManager == null) {
          Context flaimObj = map.getFlaimObject();
          if (flaimObj != null)
          {
              try
              {
                  dho = new Dho(flaimObj.getNameInNamespace());
              }
              catch (NamingException e)
              {
                  Debug.trace("Naming Exception calling getNameInNamespace\n" + e);
              }
          }
      }else {
          dho = gwidManager.getDho(); 
      }
      
      Debug.trace("GwAssocContext.getDho returning " + dho);
      return( dho ); 
  }
    
  /**
   * Relies on the NDS side being an NsobjectAdaptor. With no NDS side, the call chain throws
   * NullPointerException.
   */
  public ObjectEntry getObjectEntry() {
      ExtendedDirContext ndsCtx = getNdsDirContext(); 
      ObjectEntry oe =( (NsobjectAdaptor)ndsCtx ).getNsobject().getObjectEntry(); 
      Debug.trace("GwAssocContext.getObjectEntry returning " + oe);
      return( oe );
   }
    
  public ExtendedDirContext getNdsDirContext()
  {
     return map.getNdsObject();  
  }
  public ExtendedDirContext getGwDirContext()
  {
     return map.getFlaimObject(); 
  }
  
  /**
   * Passes attrOnly true, which takes the branch that calls destroySubcontext("") on the stored GW
   * object.
   */
  public void destroyGwContext() throws NamingException
  {
      destroyGwContext( true ); 
  }
  
  /**
   * Acts only for user, resource, distribution-list, group, organizational-role and
   * external-entity objects; any other type is left untouched. After deleting or stripping the
   * stored GW object, it clears the "NGW:" attributes from NDS and commits them. It then attaches
   * a fresh temporary GW object of the same kind, so this context stays usable as an unassociated
   * entry. attrOnly true deletes the whole stored GW object. false removes only its net ID and DN
   * attributes and commits.
   */
  public void destroyGwContext(boolean attrOnly) throws NamingException
  {
     ExtendedDirContext dirCtx = null;
     String ndsObjectType = "";
	 ExtendedDirContext gwCtx = map.getFlaimObject();
	 ExtendedDirContext ndsCtx = map.getNdsObject();

      // With no NDS side the type name stays "", so only the instanceof tests on the GW object
      // decide.
      if (ndsCtx != null)
      {
         ObjectEntry oe = ((NsobjectAdaptor)ndsCtx).getNsobject().getObjectEntry();
         ndsObjectType = oe.getObjectType().getName();
      }

      if (Debug.trace && gwCtx == null) {
         Debug.trace("\n\nGwAssocContext.destroyGwContext: NULL flaim object.\n");
      }

      if (gwCtx instanceof UserDirContext ||
          gwCtx instanceof ResourceDirContext ||
          gwCtx instanceof GroupDirContext ||
          ndsObjectType.equalsIgnoreCase("User") ||
          ndsObjectType.equalsIgnoreCase("GroupWise External Entity") ||
          ndsObjectType.equalsIgnoreCase("GroupWise Resource") ||
          ndsObjectType.equalsIgnoreCase("GroupWise Distribution List") ||
          ndsObjectType.equalsIgnoreCase("Group") ||
          ndsObjectType.equalsIgnoreCase("Organizational Role"))
      {
            /* First we have to remove all the property change listeners
             * from both objects so that when we delete both of them we
             * dont trigger any screen refresh callback code
             */
            if (gwCtx != null) {
                ((PropertyChangeObservable)gwCtx).removePropertyChangeListener(this);
            }         
              
            if (ndsCtx != null) {
                ((PropertyChangeObservable)ndsCtx).removePropertyChangeListener(this);
            }

            // Must run while the old GW object still holds its addresses, because the NDS internet
            // address is removed only when it equals the GW one.
            cleanupEmailAddrs(); // based on current data
              
            // A temporary GW object was never stored, so there is nothing to delete and no parent
            // membership to undo.
            if(!newGwObj) {
                if(gwCtx != null) {
                    if( attrOnly ) {
                        Debug.trace("assoc:destroy:");

                        ((Context)gwCtx).destroySubcontext("");
                    }else {
                        /* Remove the gw attrs from the flaim object and
                         * commit, so they are not written again later
                         */
						Debug.trace("\nGwAssocContext.destroyGwContext: Removing flaim attrs.\n");

                        gwCtx.removeAttr(String.valueOf(ATTR_NETID));
                        gwCtx.removeAttr(String.valueOf(ATTR_DN));
                        gwCtx.removeAttrFromBuffers("New Parent DN");
                        gwCtx.commit();                            
                    }
                }
                // Removes the entry from the original parent's member list. Passing "" as the new
                // parent means nothing is added anywhere.
                cleanupPOMembership();
            }

            // Set before the replacement is built, so a later commit creates the new GW object
            // instead of updating one.
            newGwObj = true;       
              
            if(ndsCtx != null) {        
                cleanupNDS();       
                ndsCtx.commit();
            }       
              
            // The entity test comes first, so an EntityDirContext yields an EntityDirContext even
            // when it also passes the user test. Every case admitted by the outer condition
            // matches one of these branches, so dirCtx is non-null below.
            if(gwCtx instanceof EntityDirContext || ndsObjectType.equalsIgnoreCase("GroupWise External Entity")) {
                dirCtx = new EntityDirContext();
            }else if (gwCtx instanceof UserDirContext || ndsObjectType.equalsIgnoreCase("User")) {
                dirCtx = new UserDirContext();
            }else if(gwCtx instanceof ResourceDirContext || ndsObjectType.equalsIgnoreCase("GroupWise Resource")) {
                dirCtx = new ResourceDirContext();  
            }else if(gwCtx instanceof GroupDirContext || ndsObjectType.equalsIgnoreCase("GroupWise Distribution List")
                               || ndsObjectType.equalsIgnoreCase("Group")
                            || ndsObjectType.equalsIgnoreCase("Organizational Role")) {
                dirCtx = new GroupDirContext();  
            }

            ((GwDirContext)dirCtx).setEnvironment(((Context)initialDirCtx).getEnvironment());

            map = new GwAssocMap(initialDirCtx, ndsCtx, dirCtx); 

            // Clearing gwidManager makes getDho and getFlaimRights fall back to the new temporary
            // object.
            gluedRights = null;
      	    flaimRights = null;
              
            originalParentDN = null;
            gwidManager = null;
              
            if (ndsCtx != null) {
                ((PropertyChangeObservable)ndsCtx).addPropertyChangeListener(this);
            }         
            if (dirCtx != null) {
                ((ExtendedDirContextImpl)dirCtx).addPropertyChangeListener(this);
            }
      }
   }
   
   /**
    * With clear set, setEmailAddress drops the GW-typed "EMail Address" values, and setINetAddress
    * removes the NDS internet address only when it matches the GW one. This applies only to users
    * and external entities. Any failure is traced and not thrown.
    */
   private void cleanupEmailAddrs()
   {
	   ExtendedDirContext gwCtx = map.getFlaimObject();
	   ExtendedDirContext ndsCtx = map.getNdsObject();
	   if (ndsCtx != null) {
		   try {
         		String ndsObjectType = "";
         		ObjectEntry oe = ((NsobjectAdaptor)ndsCtx).getNsobject().getObjectEntry();
         		ndsObjectType = oe.getObjectType().getName();
		   	    if(gwCtx instanceof UserDirContext || ndsObjectType.equalsIgnoreCase("User") || ndsObjectType.equalsIgnoreCase("GroupWise External Entity")) {
			   		setEmailAddress(gwCtx, ndsCtx, true);
			   	    setINetAddress(gwCtx, ndsCtx, true, false, null, null);
				}
		   }
		   catch (Exception e) {
		   		Debug.traceException(e);
		   }
	   }
   }
    
  /**
   * Removes this entry from the member list of the parent remembered in originalParentDN, then
   * forgets that parent. The cast needs originalParentDN to be a String or null, which the
   * constructors ensure by converting DNs.
   */
  private void cleanupPOMembership() throws NamingException {       

    ExtendedDirContext ndsCtx = map.getNdsObject();         

    if(ndsCtx != null) {
	   // Clean up the old members list      
	   updateMemberAttr(map.getFlaimObject(), ndsCtx, (String)originalParentDN, "");
	   originalParentDN = null;
    }
  }
    
	/**
	 * Strips the link attributes from the NDS object without committing; callers commit
	 * afterwards. An external entity keeps "NGW: External Net ID" and "NGW: Post Office". The
	 * first failing removal is traced, and the removals after it are skipped.
	 */
	private void cleanupNDS()
	{
	   ExtendedDirContext ndsCtx = map.getNdsObject();
	   if (ndsCtx != null) {
		   try {
		   		String ndsObjectType = "";
				ObjectEntry oe = ((NsobjectAdaptor)ndsCtx).getNsobject().getObjectEntry();
				ndsObjectType = oe.getObjectType().getName();
			   ndsCtx.removeAttr("NGW: Mailbox Expiration Time");
			   ndsCtx.removeAttr("NGW: File ID");
			   ndsCtx.removeAttr("NGW: Gateway Access");
			   ndsCtx.removeAttr("NGW: Object ID");
			   ndsCtx.removeAttr("NGW: Account ID");
			   ndsCtx.removeAttr("NGW: Visibility");
			   ndsCtx.removeAttr("NGW: GroupWise ID");
			   ndsCtx.removeAttr("NGW: Owner");
			   ndsCtx.removeAttr("NGW: Type");
			   ndsCtx.removeAttr("NGW: Carbon Copy Member");
			   ndsCtx.removeAttr("NGW: Blind Copy Member");
				if( !ndsObjectType.equalsIgnoreCase("GroupWise External Entity")) {
						ndsCtx.removeAttr("NGW: External Net ID");
						ndsCtx.removeAttr("NGW: Post Office");
				}
		   }
		   catch (Exception e) {
		   		Debug.traceException(e);
		   }
	   }
	}

   /**
    * First half of a two-step NDS cleanup: detaches listeners and clears the e-mail values while
    * the GW data is still readable. Neither this method nor completeNDSCleanup re-registers the
    * listeners.
    */
   public void beginNDSCleanup()
   {
	   PropertyChangeObservable gwCtx = map.getFlaimObject();
	   PropertyChangeObservable ndsCtx = map.getNdsObject();

	   if (gwCtx != null) {
		   gwCtx.removePropertyChangeListener(this);
	   }

	   if (ndsCtx != null) {
		   ndsCtx.removePropertyChangeListener(this);
	   }   

	   cleanupEmailAddrs();
   }
	 
   /**
    * Second half of the cleanup: member-list removal, attribute stripping, then one NDS commit. It
    * is meant to follow beginNDSCleanup, whose e-mail changes go out with this same commit.
    */
   public void completeNDSCleanup() throws NamingException
   {
	   ExtendedDirContext ndsCtx = map.getNdsObject();
	   cleanupPOMembership();
	   cleanupNDS();
	   // Commit all NDS Attribute Changes
	   if (ndsCtx != null) {
		   ndsCtx.commit();
	   }
   }

   /**
    * Name parsing is delegated to the GW side. It returns null when no GW object is attached.
    */
   public NameParser getNameParser(Name name) throws NamingException
   {
      Context gwCtx = map.getFlaimObject();
      if (gwCtx != null)
      {
   	     return gwCtx.getNameParser(name);
      }
      return null;
   }

   public NameParser getNameParser(String name) throws NamingException
   {
      Context gwCtx = map.getFlaimObject();
      if (gwCtx != null)
      {
   	     return gwCtx.getNameParser(name);
      }

      return null;
   }

   /**
    * This context has no children. Only the empty name, meaning this context itself, is accepted,
    * and anything else throws InvalidNameException.
    */
   public Attributes getAttributes(Name name) throws NamingException
   {
	   if (name.toString().equals(""))
	   {
		   return getAttributes(name.toString());
	   }
	   else
	   {
		   throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
	   }
   }

   /**
    * Collects every NDS attribute and then every GW attribute into one set. Because put replaces
    * an attribute with the same ID, a GW attribute wins over an NDS attribute with an identical
    * ID. A missing side contributes an empty set.
    */
   public Attributes getAttributes(String name) throws NamingException
   {
	   if (name.equals(""))
	   {
		  Attributes attrs = new BasicAttributes();
		  Attributes ndsAttrs = new BasicAttributes();
		  Attributes flaimAttrs = new BasicAttributes();

		  ExtendedDirContext ndsCtx = map.getNdsObject();
		  ExtendedDirContext gwCtx = map.getFlaimObject();

		  if (ndsCtx != null)
	      {
	         ndsAttrs = ndsCtx.getAttrs();
		  }
		  if (gwCtx != null)
		  {
		     flaimAttrs = gwCtx.getAttrs();
		  }

		  NamingEnumeration ne = ndsAttrs.getAll();
		  while (ne.hasMoreElements())
		  {
				attrs.put((Attribute)ne.next());
		  }

		  ne = flaimAttrs.getAll();
		  while (ne.hasMoreElements())
		  {
				attrs.put((Attribute)ne.next());
		  }

		  return attrs;
	   }
	   else
	   {
		   throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
	   }
   }

   public Attributes getAttributes(Name name, String[] attrIDs) throws NamingException
   {
	   return getAttributes(name.toString(), attrIDs);

   }

   /**
    * Each requested ID is read only from the side the map names as its owner. IDs with no owner,
    * or with no value, are simply absent from the result. An empty ID array gives an empty set.
    */
   public Attributes getAttributes(String name, String[] attrIDs) throws NamingException
   {
	   if (name.equals(""))
	   {
		  ExtendedDirContext ndsCtx = null;
		  Attribute attr = null;
		  Attributes retVal = new BasicAttributes();

		  for (int i = 0; i < attrIDs.length; i++) {
			  ndsCtx = map.getOwner(attrIDs[i]);

			  if( ndsCtx != null) {
				 attr = ndsCtx.getAttr(attrIDs[i]);

				 if (attr != null)
				 {
					retVal.put(attr);
				 }
			  }
		  }
		  return retVal;
	  }
	  else
	  {
		  throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
	  }
   }

   public void modifyAttributes(Name name, int mod_op, Attributes attrs) throws NamingException
   {
	   modifyAttributes(name.toString(), mod_op, attrs);
   }

   /**
    * Listeners are detached so writes to the owning side do not come back through propertyChange.
    * The finally block re-adds them even when a write throws, but attributes written before the
    * failure stay changed. Each attribute goes to its owner, then its mapped form goes to the
    * other side. IDs with no owner and unknown operation codes are skipped silently.
    */
   public void modifyAttributes(String name, int mod_op, Attributes attrs) throws NamingException
   {
	   if (name.equals(""))
	   {
		   NamingEnumeration ne = attrs.getAll();
		   Attribute attr = null;
		   ExtendedDirContext dirCtx = null;
		   String attrID = null;
		  
		  PropertyChangeObservable gwCtx = map.getFlaimObject();
		  PropertyChangeObservable ndsCtx = map.getNdsObject();
		  
		  if(ndsCtx != null) {
			  ndsCtx.removePropertyChangeListener(this);      
		  }   
		  
		  if(gwCtx != null) {
			  gwCtx.removePropertyChangeListener(this);
		  }
		  
		  try {  
			 while (ne.hasMoreElements())
			 {
				attr = (Attribute)ne.next();
				attrID = attr.getID();
				dirCtx = map.getOwner(attrID);

				if(dirCtx != null) {
					switch (mod_op)
					{
					   case DirContext.ADD_ATTRIBUTE :
	                          dirCtx.addAttr(attr);
						      addMappedAttrs(attr);
	                          break;
					   case DirContext.REPLACE_ATTRIBUTE :
						      dirCtx.setAttr(attr);
							  setMappedAttrs(attr);
	                          break;
					   case DirContext.REMOVE_ATTRIBUTE :
						      dirCtx.removeAttr(attr);
							  removeMappedAttrs(attr);
	                          break;
					   default:
	                          break;
					}
				}
			}
		  }
		  finally 
		  { 
			  if(ndsCtx != null) {
				  ndsCtx.addPropertyChangeListener(this);      
			  }   
		      
			  if(gwCtx != null) {
				gwCtx.addPropertyChangeListener(this);
			  }
		  } 
	   }
	   else
	   {
		   throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
	   }
   }
	 
   public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException
   {
	   modifyAttributes(name.toString(), mods);
   }

   /**
    * Same routing as the Attributes form, except that each ModificationItem carries its own
    * operation, so adds, replaces and removes can be mixed and are applied in array order.
    */
   public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException
   {
	   if (name.equals(""))
	   {
		  ModificationItem mod = null;
		  Attribute attr = null;
		  String attrID = null;
		  ExtendedDirContext dirCtx = null;
		  PropertyChangeObservable gwCtx = map.getFlaimObject();
		  PropertyChangeObservable ndsCtx = map.getNdsObject();

		  if(ndsCtx != null) {
			  ndsCtx.removePropertyChangeListener(this);      
		  }   
		  
		  if(gwCtx != null) {
			  gwCtx.removePropertyChangeListener(this);
		  }
          
		  try {
			  for (int i = 0; i < mods.length; i++)
			  {
				mod = mods[i];
				attr = mod.getAttribute();
				attrID = attr.getID();
				dirCtx = map.getOwner(attrID);

				if(dirCtx != null) {

					switch (mod.getModificationOp())
					{
					   case DirContext.ADD_ATTRIBUTE :
	                          dirCtx.addAttr(attr);
						      addMappedAttrs(attr);
	                          break;
					   case DirContext.REPLACE_ATTRIBUTE :
						      dirCtx.setAttr(attr);
							  setMappedAttrs(attr);
	                          break;
					   case DirContext.REMOVE_ATTRIBUTE :
						      dirCtx.removeAttr(attr);
							  removeMappedAttrs(attr);
	                          break;
					   default :
	                          break;
					}
				}
			  }
		  } 
		  finally {
			  if(ndsCtx != null) {
		          ndsCtx.addPropertyChangeListener(this);      
			  }
			      
			  if(gwCtx != null) {
				  gwCtx.addPropertyChangeListener(this);
			  }    
		  }
	  }
	  else
	  {
		  throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
	  }
   }


	/**
	 * Always null; no per-attribute metadata is offered through this context.
	 */
	public AttrInfo getAttrInfo(String attrID)
	{
		return null;
	}


	/**
	 * Picks the first available source: gwidManager, then the GW object, then NoAccessRights when
	 * neither exists. The result is cached until commit, replace or destroy sets flaimRights back
	 * to null.
	 */
	public Rights getFlaimRights()
	{
		ExtendedDirContext gwCtx = map.getFlaimObject();
		if (flaimRights == null) {
		    if (gwidManager != null) {
    	        flaimRights = gwidManager.getObjectRights();
		    }else if (gwCtx != null) {
				flaimRights = gwCtx.getObjectRights();
             }else {
				flaimRights = new NoAccessRights();
			 }
		}

		return flaimRights;
	}

	/**
	 * Computed from the NDS object on first call, or NoAccessRights without one, and kept from
	 * then on.
	 */
	public Rights getNdsRights()
	{
	    ExtendedDirContext ndsCtx = map.getNdsObject();
		if (ndsRights == null) {
		   if (ndsCtx != null) {	
		       ndsRights = ndsCtx.getObjectRights();
		   }else {
			   ndsRights = new NoAccessRights();
		   }
		}

		return ndsRights;
	}


	/**
	 * Combines the GW and NDS rights into one GluedRights. The cache is cleared by commit,
	 * replaceGwDirContext and destroyGwContext.
	 */
	public Rights getObjectRights()
	{
		if (gluedRights == null) {
			gluedRights = new GluedRights(getFlaimRights(), getNdsRights());
		}

		return gluedRights;
	}

	/**
	 * An NDS-owned attribute uses its own NDS rights. Any other attribute borrows the NDS rights
	 * of the first NDS ID its mapper produces. For example, a mapper yielding {A, B} checks rights
	 * on A. With no mapper or no IDs, the rights on "NGW: GroupWise ID" are used. With no NDS
	 * side, full rights are granted.
	 */
	public Rights getAttrRights(String attrID)
	{
		ExtendedDirContext ndsCtx = map.getNdsObject();
		if (ndsCtx != null) {
			ExtendedDirContext attrCtx = map.getOwner(attrID);
			if (attrCtx == ndsCtx) {
				return ndsCtx.getAttrRights(attrID);
			} else {
				String ids[] = new String[0];

				AttributeMapper mapper = map.getAttributeMapper(attrID);
				if (mapper != null) {
					ids = mapper.getMappedIds();
				}

				if (ids.length > 0) {
					return ndsCtx.getAttrRights(ids[0]);
				} else {
					return ndsCtx.getAttrRights("NGW: GroupWise ID");
				}
			}
		} else {
		    return new FullAccessRights();
		}
	}

	public boolean hasTmpGwDirContext()
	{
		return newGwObj;
	}

	/**
	 * True only when the GW rights object is a FlaimRights that reports a pending move. Calling it
	 * also fills the flaimRights cache.
	 */
	public boolean isMovePending()
	{
		Rights flaimRights = getFlaimRights();
		boolean moved = false;

		if (flaimRights instanceof FlaimRights)
		{
			moved = ((FlaimRights)flaimRights).isMovePending();
		}

		return moved;
	}

	public boolean isDeletePending()
	{
		Rights flaimRights = getFlaimRights();
		boolean pending = false;

		if (flaimRights instanceof FlaimRights)
		{
			pending = ((FlaimRights)flaimRights).isDeletePending();
		}

		return pending;
	}

	/**
	 * Creating children under this combined context is not supported; it always throws.
	 */
	public ExtendedDirContext createSubcontext(ExtendedDirContext attrs) throws NamingException   
	{ 
		throw new OperationNotSupportedException(EngineResource.getString("CreateNotSupported"));
    }   
    
   /*
   * Save all modifications in the FLAIM Context and then Commit
   */
   
   public void commit() throws NamingException
   {
	   // Writes the GW side first, creating it if temporary, then links it to NDS, syncs the
	   // internet and e-mail addresses, and commits NDS. Finally it moves the entry between parent
	   // member lists and rebuilds the rights. Listeners stay detached until the finally block. On
	   // failure the INet flag and "New Parent DN" are put back into the GW buffers, so the caller
	   // can fix the cause and call commit again.
	   ExtendedDirContext gwCtx = map.getFlaimObject();
	   ExtendedDirContext ndsCtx = map.getNdsObject();
       Boolean inetFlag = null;
       String  parentPO = null;
       
       if (gwCtx != null) {
           ((PropertyChangeObservable)gwCtx).removePropertyChangeListener(this);
       }
   
       if (ndsCtx != null) {
           ((PropertyChangeObservable)ndsCtx).removePropertyChangeListener(this);
       }   
      
       try {
           // The GW write, address sync and ID link need both sides. With only an NDS side, the
           // method goes straight to the NDS commit.
           if (gwCtx != null && ndsCtx != null) {
           
               // Update the Object Type.
               if ( gwCtx instanceof GroupDirContext) {
                   
                   // The list type follows the NDS class: "Group" writes 2, "Organizational Role"
                   // writes 3, and any other name writes 1.
                   String objName = ((NsobjectAdaptor)ndsCtx).getNsobject().getObjectEntry().getTypeName();
                   
                   if(objName.equalsIgnoreCase("Group")) {
                        gwCtx.setAttrValue( String.valueOf( ATTR_DIST_LIST_TYPE ),
                                        new Integer(2) );
                   }else if(objName.equalsIgnoreCase("Organizational Role")) {
                        gwCtx.setAttrValue( String.valueOf( ATTR_DIST_LIST_TYPE ),
                                        new Integer(3) );
                    }else {
                        gwCtx.setAttrValue( String.valueOf( ATTR_DIST_LIST_TYPE ),
                                        new Integer(1) );
                    }
                    /*
                    * Clear any leftover non gw member attributes from the buffers.
                    */
                    gwCtx.removeAttrFromBuffers("Non GroupWise Members");
                    gwCtx.removeAttrFromBuffers("Not in Same Tree");
              }
   
              // Save a reference to this flag before we commit
               inetFlag = (Boolean)gwCtx.getAttrValue("Use GroupWise INet Address");
              
               // We will do this manually
              gwCtx.removeAttrFromBuffers("Use GroupWise INet Address");

              /*
               * Save a reference to the new parent po before we commit
               */
               parentPO = (String)gwCtx.getAttrValue("New Parent DN");

              // We will do this manually
               gwCtx.removeAttrFromBuffers("New Parent DN");

               // By this point the INet flag and "New Parent DN" have been taken out of the GW
               // buffers, so the GW write skips them. A temporary object is created through the
               // initial context, and the returned stored object replaces it in the map. The local
               // gwCtx now points at that object, so the finally block attaches the listener to it
               // rather than to the discarded temporary one.
               if( newGwObj ) {     
                   gwCtx = initialDirCtx.createSubcontext(gwCtx);
                   map = new GwAssocMap(initialDirCtx, ndsCtx, gwCtx);
                   newGwObj = false;
               }else {
                    /*
                    * We have to catch the ContextNotEmptyException and 
                    * reset the INetAddressFlag
                    */
                   try {
                        // On ContextNotEmptyException the two saved values go back into the
                        // buffers here before rethrowing. The outer catch for that exception then
                        // only passes it on.
                        gwCtx.commit();
                   }catch(ContextNotEmptyException e) {
                       if (inetFlag != null) {
                           gwCtx.setAttrValue("Use GroupWise INet Address", inetFlag);
                       }
                       if (parentPO != null) {
                           gwCtx.setAttrValue("New Parent DN", parentPO);
                       }
                       // throw it up again
                       throw e;
                   }
               }

               // Decides whether NDS should take the GW internet address. An explicit flag decides
               // directly. Without one, an empty NDS value or an entity object means yes. A
               // differing NDS value throws ChangeINetAddressException so the caller can ask and
               // retry with the flag set. For example, GW "a@x" and NDS "A@X" compare equal, so
               // nothing is written and nothing is thrown.
               if (gwCtx instanceof UserDirContext) {
                   String iNet = ((GwDirContext)gwCtx).getINetAddress();
                   Object ndsInet = null;
                   boolean setEmail = false;
				   Debug.trace("GwAssocContext.commit>getINetAddress() = " + iNet);
                   // An empty GW internet address leaves setEmail false, so setINetAddress writes
                   // nothing.
                   if (iNet.length() > 0) {
                       if (inetFlag != null) {
                           setEmail = inetFlag.booleanValue();
                       } else {
                           ndsInet = ndsCtx.getAttrValue("Internet EMail Address");
                           if (ndsInet == null ||
                               gwCtx instanceof EntityDirContext) {
                               setEmail = true;
                           } else {
                               if (ndsInet instanceof NdsCaseIgnoreString) {
                                   ndsInet = ((NdsCaseIgnoreString)ndsInet).getCaseIgnoreString();
                               }
                               if (!iNet.equalsIgnoreCase((String)ndsInet)) {
                                   /*
                                    * The flag was not set, so throw an exception
                                    * and let the user make this choice. Before we
                                    * do, reset the PO back to the value it had
                                    * before we started
                                    */
                                   if (parentPO != null) {
                                       // Only "New Parent DN" is restored before this exception,
                                       // because the INet flag was null on this path.
                                       gwCtx.setAttrValue("New Parent DN",
                                                       parentPO);
                                   }
                                   throw new ChangeINetAddressException((String)ndsInet, iNet);
                               }
                           }
                       }
                   }
                   // With setEmail true the NDS "Internet EMail Address" is replaced by the GW
                   // value, unless the two already match ignoring case. The "EMail Address" list
                   // is rebuilt from the GW address every time.
                   setINetAddress(gwCtx, ndsCtx, false, setEmail, iNet, ndsInet);
                   setEmailAddress(gwCtx, ndsCtx, false);
               }

              // Writes the stored GW object's ID onto the NDS object, which links a newly created
              // GW object to its NDS entry before the NDS commit.
              ndsCtx.setAttrValue("NGW: GroupWise ID", ((GwDirContext)gwCtx).getGroupWiseID());
              copyFlaimMasteredIDsToNds(); 
           }

           // Commit all NDS Attribute Changes
           if (ndsCtx != null) {
               // NDS is committed only after the GW side succeeded. A null parentPO leaves
               // membership untouched. A non-empty one moves the entry from the old parent's list
               // to the new one and becomes the remembered parent. "" removes it from the old list
               // and clears originalParentDN.
               ndsCtx.commit();
               // Update the member attribute of our parent if the parent has changed            
               updateMemberAttr(gwCtx, ndsCtx, (String)originalParentDN, parentPO);
               if (parentPO != null) {
                   originalParentDN = (parentPO.length() > 0) ? parentPO : null;
               }
           }
   
       }
       catch (ChangeINetAddressException e) {
           // Passed on untouched; "New Parent DN" was already restored before this was thrown.
           throw e;
       }
       catch (ContextNotEmptyException e) {
           /*
            * The flags were already reset where this exception
            * was caught above, so just pass it on
            */
           throw e;
       }
       catch (NamingException e) {
           // inetFlag and parentPO can only be non-null when gwCtx existed, so these restores
           // never touch a null context.
           if (inetFlag != null) {
               gwCtx.setAttrValue("Use GroupWise INet Address", inetFlag);
           }
           if (parentPO != null) {
               gwCtx.setAttrValue("New Parent DN", parentPO);
           }
           throw e;
       }
       finally {
           if (gwCtx != null) {
               ((PropertyChangeObservable)gwCtx).addPropertyChangeListener(this);
           }
       
           if (ndsCtx != null) {
               ((PropertyChangeObservable)ndsCtx).addPropertyChangeListener(this);
           }   
		    
       }

	   // Rights are rebuilt after the commit, so a just-created GW object or a move is reflected
	   // in getObjectRights.
	   gluedRights = null;
   	   flaimRights = null;
   	   getObjectRights();
   }
   
   
   /**
    * Clear mode removes the NDS "Internet EMail Address" only when it equals the GW address,
    * ignoring case. Set mode writes the GW address unless the two already match. An empty GW
    * address writes the attribute with no values. With neither setEmail nor clear, nothing
    * happens. Values not supplied are read from the two contexts.
    */
   private void setINetAddress(ExtendedDirContext gwCtx,
                               ExtendedDirContext ndsCtx,
							   boolean clear, boolean setEmail,
                               String newInetValue, Object ndsInetValue) 
                               throws NamingException
   {
	   boolean clearIt = false;
	   // First check whether the NDS value matches the GW internet address
	   if ((setEmail || clear) && gwCtx != null) {

          if (newInetValue == null) {
	           newInetValue = ((GwDirContext)gwCtx).getINetAddress();
          } 
          if (ndsInetValue == null) {
	            ndsInetValue = ndsCtx.getAttrValue("Internet EMail Address");	   
          }
          if (ndsInetValue instanceof NdsCaseIgnoreString) {
              ndsInetValue = ((NdsCaseIgnoreString)ndsInetValue).getCaseIgnoreString();
          }
          // A null NDS value never equals the GW value, so clearIt stays false and clear mode
          // removes nothing.
          if (newInetValue.equalsIgnoreCase((String)ndsInetValue)) {
			  clearIt = true;
		  }
	   }

	   if (clear) {
		   if (clearIt) {
			   ndsCtx.removeAttr("Internet EMail Address");
		   }
	   }
	   else
	   {
		   // In set mode, clearIt true means NDS already holds the same address, so nothing is
		   // written.
		   if (!clearIt && setEmail) {
               if (newInetValue != null) {
                   // Set the NDS internet address to the GW internet address
                   NdsCaseIgnoreString emailAddr = new NdsCaseIgnoreString(newInetValue);
                   Attribute internetAddress = new BasicAttribute("Internet EMail Address");
                   if (newInetValue.length() > 0)
                   {
                      internetAddress.add(emailAddr);
                   }           
	   		       Debug.trace("setINetAddress>setting Internet EMail Address to " + newInetValue);
                   ndsCtx.setAttr(internetAddress);
               }
		   }
	   }
   }

   /**
    * Rebuilds the NDS "EMail Address" list. The GW address is added first as a type-7 value,
    * except in clear mode. Then every existing NdsEMailAddress of another type is kept. Old type-7
    * values and values of other classes are dropped. For example, NDS {old type 7, other type}
    * plus GW "u@d" becomes {"u@d" type 7, other type}.
    */
   private void setEmailAddress(ExtendedDirContext gwCtx,
										  ExtendedDirContext ndsCtx,
										  boolean clear) throws NamingException
   {
		Attribute eMailAttr = new BasicAttribute("EMail Address");
		String gwEmail = null;
		Object nextObj = null;
		NamingEnumeration ne = null;
		Attribute ndsEMailAttr = ndsCtx.getAttr("EMail Address");		      

		if (!clear && gwCtx != null) {   
			gwEmail = ((GwDirContext)gwCtx).getEmailAddress();
			if (gwEmail != null) {
				eMailAttr.add(new NdsEMailAddress(7L, gwEmail));
			}
		}

		if (ndsEMailAttr == null) {
			ndsEMailAttr = new BasicAttribute("EMail Address");
		}

		ne = ndsEMailAttr.getAll();
		
		// Keep every NDS e-mail address that is not of the GW type
		while (ne.hasMore()) {
			nextObj = ne.next();
			if (nextObj instanceof NdsEMailAddress) {
				NdsEMailAddress neMail = (NdsEMailAddress)nextObj;
				if (neMail.getType() != 7L) {
				    eMailAttr.add(nextObj);
				}
			}
		}

		ndsCtx.setAttr(eMailAttr);
   }
   /**
    * Does nothing when newParent is null. The member attribute depends on the GW class:
    * distribution list, library or resource member, else "Member". The entry is removed from the
    * old parent's list, then, if newParent is non-empty, added to the new parent's, creating the
    * attribute there if missing. Namespace and snap-in errors are traced, but a NamingException
    * propagates.
    */
   private void updateMemberAttr(ExtendedDirContext gwCtx, ExtendedDirContext ndsCtx, String oldParent, String newParent) throws NamingException 
   {
	   /*
    	* If a new parent PO was set, then we should remove the name of the user/group from the 
      	* old parents membership list, and add it to the new parents membership list.
    	*/

	   try {
			if (newParent != null) {
				   String memberAttr = "Member"; 
				   ObjectEntry objEntry = ((NsobjectAdaptor)ndsCtx).getNsobject().getObjectEntry();
				   NDSNamespace nsp = (NDSNamespace)namespace;
				   String nameStr = nsp.getUnrootedName(objEntry);
				   
				   Syntax distNameSyntax = (Syntax)NDSSyntax.SYN_DIST_NAME;				  
				   ValueComponent newMember = distNameSyntax.createValueComponent(nameStr);

				   NSObject rootObj;
				   ObjectEntry rootEntry = objEntry.getRoot();
				   if (gwCtx instanceof GroupDirContext) {
					   memberAttr = "NGW: Distribution List Member";
				   } else if (gwCtx instanceof LibraryDirContext) {
					   memberAttr = "NGW: Library Member";
				   } else if (gwCtx instanceof ResourceDirContext) {
					   memberAttr = "NGW: Resource Member";
				   }
				   
				   // Parents are resolved by DN from the entry's root. When old and new parent are
				   // the same, the entry is removed and then added back.
				   if (oldParent != null) {
						   ObjectEntry oldParentObj = NdsUtils.getObjectEntry(rootEntry, oldParent);
						   rootObj = namespace.getDetails(oldParentObj);
						   if (rootObj != null) {
							   ObjectAttribute oldMemberAttr = rootObj.getAttribute(memberAttr);
							   if (oldMemberAttr != null) {
								   oldMemberAttr.removeComponent(newMember);
								   namespace.update(rootObj);
							   }
						   }
				   }
				   
				   if (newParent.length() > 0) {
					   ObjectEntry newParentObjEntry = NdsUtils.getObjectEntry(rootEntry, newParent);
					   rootObj = namespace.getDetails(newParentObjEntry);
					   if (rootObj != null) {
						   ObjectAttribute newMemberAttr = rootObj.getAttribute(memberAttr);
						   // The new parent has no member attribute yet, so one is created with
						   // this entry as its only value, using the attribute definition looked
						   // up through the NDS namespace.
						   if (newMemberAttr == null) {
							   ValueComponent[] newMembers = new ValueComponent[1];
							   newMembers[0] = newMember;
							   newMemberAttr = new ObjectAttribute(
								   nsp.getAttributeDefinition(objEntry, memberAttr), newMembers);                                     
							   rootObj.addAttribute(newMemberAttr);
						   } else {
							   newMemberAttr.addComponent(newMember);
						   }
						   namespace.update(rootObj);
					   }
				   }
	       	}
	}
	catch (ComponentCreationException e)
	{
		Debug.traceException(e);
	}
	catch (SnapinVetoException e)
	{
		Debug.traceException(e);
	}
	catch (NamespaceException e)
	{
		Debug.traceException(e);
	}
	catch (SPIException e)
	{
		Debug.traceException(e);
	}
	}


   /**
    * For an event from either wrapped side, a removed attribute is un-mapped and a new attribute
    * is mapped onto the other side. The event is then re-fired to this context's own listeners.
    * Events from other sources are only re-fired. Listeners are detached while the mirrored writes
    * happen and restored in finally. Mapping failures are traced, so they do not stop the re-fire.
    */
   public void propertyChange(PropertyChangeEvent event)
   {
       String prop = event.getPropertyName();
       Object source = event.getSource();
       Object oldValue = event.getOldValue();
       Object newValue = event.getNewValue();
       PropertyChangeObservable gwCtx = map.getFlaimObject();
       PropertyChangeObservable ndsCtx = map.getNdsObject();
      
       if(ndsCtx != null) {
           ndsCtx.removePropertyChangeListener(this);      
       }   
      
       if(gwCtx != null) {
           gwCtx.removePropertyChangeListener(this);
       }
       
       try {
           if((source == gwCtx) ||
              (source == ndsCtx)) {
               if (oldValue instanceof Attribute &&
                   newValue == null) { 
                   try {
                       // Member lists of a distribution list, and "Groups", remove only the old
                       // attribute's values from the mapped side. Any other removal drops every
                       // mapped attribute for that ID.
                       if (gwCtx instanceof GroupDirContext &&
                          (prop.equalsIgnoreCase("Members To") ||
                          prop.equalsIgnoreCase("Members CC") ||
                          prop.equalsIgnoreCase("Members BC") ||
                          prop.equalsIgnoreCase("Member") ||
                          prop.equalsIgnoreCase("NGW: Carbon Copy Member") ||
                          prop.equalsIgnoreCase("NGW: Blind Copy Member") ||
                          prop.equalsIgnoreCase("Role Occupant"))) {
                              removeMappedAttrs((Attribute)oldValue);
                       }else if (prop.equalsIgnoreCase("Groups")) {
                              removeMappedAttrs((Attribute)oldValue);
                       }else { 
                               removeMappedAttrs(new BasicAttribute(prop));
                       }        
                    }catch(NamingException e) {
                        Debug.traceException(e); 
                    }
            }

            if (newValue instanceof Attribute) { 
                try {
                    // Member lists of a distribution list, and "Groups", are added value by value.
                    // Every other attribute replaces the mapped values outright.
                    if (gwCtx instanceof GroupDirContext &&
                       (prop.equalsIgnoreCase("Members To") ||
                        prop.equalsIgnoreCase("Members CC") || 
                        prop.equalsIgnoreCase("Members BC") ||
                        prop.equalsIgnoreCase("Member") ||
                        prop.equalsIgnoreCase("NGW: Carbon Copy Member") ||
                        prop.equalsIgnoreCase("NGW: Blind Copy Member") ||
                        prop.equalsIgnoreCase("Role Occupant"))) {
                            addMappedAttrs((Attribute)newValue);
                    }else if (prop.equalsIgnoreCase("Groups")) {
                            addMappedAttrs((Attribute)newValue);
                    }else { 
                            setMappedAttrs((Attribute)newValue);
                    }
                 }catch(NamingException e) {
                     Debug.traceException(e); 
                }
            }
         }
       
         propSupport.firePropertyChange(prop, oldValue, newValue);
      
       }
       finally {
           if(ndsCtx != null) {
               ndsCtx.addPropertyChangeListener(this);      
           }
              
           if(gwCtx != null) {
               gwCtx.addPropertyChangeListener(this);
           }
       }
   }
  
  /**
   * Each mapped attribute is added to whichever side owns its ID. A failure is traced with the ID
   * and value, and the loop moves on to the next attribute.
   */
  private void addMappedAttrs( Attribute mapAttr )
		throws NamingException
  {
    ExtendedDirContext dirCtx = null;
    Attributes retVal = getMappedAttrs(mapAttr);
    NamingEnumeration ne = retVal.getAll();
    String attrID = null;
    Attribute nextAttr = null;
    while( ne.hasMoreElements() )
    {
    	try {
		    nextAttr = (Attribute)ne.next();
		    attrID = nextAttr.getID();
		    dirCtx = map.getOwner(attrID); 
		    if( dirCtx != null ) {
				dirCtx.addAttr( nextAttr );
		    }
        } catch(NamingException e) {
				Debug.traceException(e, "GwAssocContext.addMappedAttrs exception:id=" + attrID + "|value=" + nextAttr.get());
		}
    }
  }
  
  /**
   * Unlike the add and remove helpers, the first failing write is traced and rethrown, leaving
   * later mapped attributes unwritten.
   */
  private void setMappedAttrs( Attribute mapAttr )
		throws NamingException
  {
    ExtendedDirContext dirCtx = null;
    Attributes retVal = getMappedAttrs(mapAttr);
    NamingEnumeration ne = retVal.getAll();
    String attrID = null;
    Attribute nextAttr = null;
	Object anObj;

    while( ne.hasMoreElements() )
    { 
      try {
         anObj = ne.next();
		 nextAttr = (Attribute)anObj;
	     attrID = nextAttr.getID();
	     dirCtx = map.getOwner(attrID);                           

	     if( dirCtx != null ) {
			dirCtx.setAttr( nextAttr ); 
		 }
      }catch(NamingException ne0) {
		    Debug.traceException(ne0);
	        Debug.trace("ne.getMessage= " + ne0.getMessage());
		    Debug.trace("GwAssocContext.setMappedAttrs exception: attrId=" + attrID + "\n mapAttr=" + nextAttr);
         throw ne0;  
      }
    }
  }
  
  /**
   * A failing removal is traced with its ID and value, and the rest are still attempted.
   */
  private void removeMappedAttrs( Attribute mapAttr )
                                           throws NamingException
  {
    ExtendedDirContext dirCtx = null;
	Attributes retVal = getMappedAttrs(mapAttr);
    NamingEnumeration ne = retVal.getAll();
    String attrID = null;
    Attribute nextAttr = null;
	Object anObj;
    while( ne.hasMoreElements() )
    {
    	try {
        anObj = ne.next();
		nextAttr = (Attribute)anObj;
        attrID = nextAttr.getID();
        dirCtx = map.getOwner(attrID);     
   
        if( dirCtx != null ) {
           dirCtx.removeAttr( nextAttr );
        }
    	}catch(NamingException ne0) {
				Debug.traceException(ne0, "GwAssocContext.removeMappedAttrs exception:id=" + attrID + "|value=" + nextAttr.get());
		}
    }
  }
  
  /**
   * The mapper is looked up by the source attribute's ID, loaded with the attribute, and asked for
   * its mapped set. An ID with no mapper yields an empty set, so the calling helpers do nothing.
   */
  private Attributes getMappedAttrs( Attribute mapAttr )
	  	                                     throws NamingException
  {
	  String id = mapAttr.getID();
	  AttributeMapper mapper = map.getAttributeMapper(id);

	  if (mapper != null && mapAttr != null)
	  {
		mapper.setAttribute(mapAttr);

   	    return mapper.getMappedAttributes(); 
      }

      return new BasicAttributes();
 }

 /**
  * Copies in two passes. The first goes GW to NDS: with useFlaim, every mapped FLAIM attribute,
  * and the remembered parent is moved into "New Parent DN". Without it, only FLAIM-mastered IDs
  * are copied. The second pass goes NDS to GW for every NDS ID mapped to FLAIM, where an absent
  * NDS value removes the mapped GW attributes. The first exception is traced and ends both passes.
  */
 private void synchObjects(boolean useFlaim)
 {
	 ExtendedDirContext ndsCtx = map.getNdsObject();
	 ExtendedDirContext flaimCtx = map.getFlaimObject();
	 try {
		 if (flaimCtx != null) {
			if (useFlaim) {
			    copyFlaimToNds();
			    if (originalParentDN != null) {
					flaimCtx.setAttrValue("New Parent DN", originalParentDN);
	     	        originalParentDN = null;
			    }
			} else {
				copyFlaimMasteredIDsToNds();
			}
		 }
       
       if ((ndsCtx != null) && (flaimCtx != null)){ 
           boolean groupContext = false;
		  String mappedAttributes[] = map.getNdsIdsMappedToFlaim();
		  String attrId;
		  Attribute attr = null;
		  boolean setValue = true;

		  if ( flaimCtx instanceof GroupDirContext){
		      groupContext = true;
		  }
		  for (int i = 0; i < mappedAttributes.length; i++) {
			  
			  attrId = mappedAttributes[i];
			  // For a distribution list, the NDS member and role-occupant attributes are not
			  // copied onto the GW side here.
			  setValue = true;
              
              // do not copy this attr to a flaim object if it is a group object
              if ( groupContext && ( attrId == "Member" ||
                                     attrId == "NGW: Carbon Copy Member" ||
							         attrId == "NGW: Blind Copy Member" ||
                                     attrId == "Role Occupant" )) {
                    setValue = false;               
              }
              if ( setValue ) {
                   attr = ndsCtx.getAttr(attrId);
                   // A missing NDS value clears the mapped GW attributes, so stale GW data does
                   // not survive the sync.
                   if (attr == null) {
		               removeMappedAttrs(new BasicAttribute(attrId));
				   } else {
		               setMappedAttrs(attr);
				   }
              }    
		   }
	   }
	 }
	 catch (Exception e) {
		 Debug.traceException(e);
	 }
  }

  /**
   * Pushes each FLAIM attribute that maps to NDS. "Groups" is always skipped, and a distribution
   * list's To, CC and BC lists are skipped too. Absent attributes are ignored, and the first
   * exception stops the loop and is only traced.
   */
  private void copyFlaimToNds()
  {
     ExtendedDirContext gwCtx = map.getFlaimObject();
	 try {
		 if (gwCtx != null)
		 {
			String mappedAttributes[] = map.getFlaimIdsMappedToNds();
			String attrId;
		    Attribute attr = null;

			for (int i = 0; i < mappedAttributes.length; i++) {
				attrId = mappedAttributes[i];

				// do not copy group membership, nor the recipient lists of a group object
				if (attrId == "Groups" ||
				    ((gwCtx instanceof GroupDirContext) &&
				     (attrId == "Members To" ||
				      attrId == "Members CC" ||
				      attrId == "Members BC"))) {
				    continue;
				}
	           attr = gwCtx.getAttr(attrId);
	           if (attr != null) {
				  setMappedAttrs(attr);
               }
			}
		 }
	 }
	 catch (Exception e) {
		 Debug.traceException(e);
		 Debug.trace("\n GwAssocContext.copyFlaimToNds: ex= " + e);
	 }
  }

  /**
   * Pushes only the IDs the map marks as mastered by FLAIM, so NDS copies of those values follow
   * the GW side. It runs from synchObjects and after every commit that has both sides. Exceptions
   * are traced.
   */
  private void copyFlaimMasteredIDsToNds()
  {
     ExtendedDirContext gwCtx = map.getFlaimObject();
	 try {
		 if (gwCtx != null)
		 {
			String mappedAttributes[] = map.getFlaimMasterIds();
			String attrId;
		    Attribute attr = null;

			for (int i = 0; i < mappedAttributes.length; i++) {
				attrId = mappedAttributes[i];
	            attr = gwCtx.getAttr(attrId);
				if (attr != null) {
				   setMappedAttrs(attr);
				}
			}
		 }
	 }
	 catch (Exception e) {
		 Debug.traceException(e);
		 Debug.trace("\n GwAssocContext.copyFlaimMasteredIDsToNds: ex= " + e);
	 }
  }

  /**
   * A null ID builds a temporary object and sets newGwObj. Otherwise a GwidManager looks up the
   * stored object. When the lookup throws, the result is null. gwidManager may already be set if
   * only getGwDirContext failed.
   */
  private ExtendedDirContext getGWDirCtx(String gwidStr, String cnStr, String typeName, int agentType) {
     ExtendedDirContext gwCtx = null;

	try
	{
		if (gwidStr == null)
		{
			gwCtx = getNewGWObject(typeName, agentType);
			newGwObj = true;
		}
		else
		{

            gwidManager= new GwidManager(initialDirCtx, gwidStr, cnStr);
            gwCtx = gwidManager.getGwDirContext();   
			newGwObj = false;
		}
	}
	catch (NamingException ne)
	{
		Debug.trace("GwAssocContext.getGWDirCtx could not find " + gwidStr);
		Debug.trace("  (If you are disassociating a user, you can");
		Debug.trace("  ignore the following Exception.)\n\n");
		Debug.traceException(ne);
	}
     return gwCtx;
  }

  private ExtendedDirContext getNewGWObject(String objName, int agentType)
  {
	 ExtendedDirContext retVal = null;
     try {
		 // Only the "User" branch copies the initial context's environment here. "GroupWise Agent"
		 // uses agentType: 1 gives ADA, 2 gives POA, 3 gives MTA, and any other value gives null
		 // while keeping validNDSType true. An unmatched type name returns null and clears
		 // validNDSType. Any exception also returns null.
		 if (objName.equalsIgnoreCase("User")) {
			 retVal = new UserDirContext();
			 ((GwDirContext) retVal).setEnvironment( ((Context) initialDirCtx).getEnvironment() );
		 } else if(objName.equalsIgnoreCase("GroupWise External Entity")) {
			 retVal = new EntityDirContext();
		 } else if(objName.equalsIgnoreCase("GroupWise Resource")) {
			 retVal = new ResourceDirContext();
		 } else if(objName.equalsIgnoreCase("GroupWise Distribution List")
				 || objName.equalsIgnoreCase("Group")
				 || objName.equalsIgnoreCase("Organizational Role")) {
			 retVal = new GroupDirContext();
		 } else if(objName.equalsIgnoreCase("GroupWise Agent")) {
			 switch(agentType) {
			 case 1:
				 retVal = new ADADirContext();
				 break;
			 case 2:
				 retVal = new POADirContext();
				 break;
			 case 3:
				 retVal = new MTADirContext();
				 break;
			 }
		 } else if(objName.equalsIgnoreCase("GroupWise Domain")) {
			 retVal = new DomainDirContext();
		 } else if(objName.equalsIgnoreCase("GroupWise Gateway")) {
			 retVal = new GatewayDirContext();
		 } else if(objName.equalsIgnoreCase("GroupWise Library")) {
			 retVal = new LibraryDirContext();
		 } else if(objName.equalsIgnoreCase("GroupWise Post Office")) {
			 retVal = new PostOfficeDirContext();
		 } else {
			 validNDSType = false;
		 }
	 }
	 catch (Exception e) {
		 Debug.traceException(e);
		 retVal = null;
	 }

	 return retVal;
   }

	// Utility Function
	public static GwidManager getFlaimObjFromNs(NSObject ndsObj, ExtendedDirContext initialDirCtx)
		   throws NamingException
	{

		   // Wraps the NSObject with the NDS namespace snap-in from MainShell and reads its ID.
		   // With an ID, it returns a GwidManager built from ID and CN without fetching the GW
		   // object. Without an ID, it returns null.
		   NDSNamespace ns = (NDSNamespace)MainShell.getInstance().getNamespaceSnapin(NDSNamespace.name);
		   ExtendedDirContext ndsCtx = new NsobjectAdaptor(ndsObj, ns);
		   Object gwid = ndsCtx.getAttrValue("NGW: GroupWise ID");
		   if (gwid != null)
		   {
				Object cn = ndsCtx.getAttrValue("CN");
				String cnStr = null;
				String gwidStr = null;
				GwidManager gwidManager = null;

				if (cn instanceof NdsCaseIgnoreString) 
					cnStr = ((NdsCaseIgnoreString)cn).getCaseIgnoreString();
				else if (cn != null)
					cnStr = cn.toString();

				if (gwid instanceof NdsCaseIgnoreString) 
					gwidStr = ((NdsCaseIgnoreString)gwid).getCaseIgnoreString();
				else if (gwid != null)
					gwidStr = gwid.toString();		

				gwidManager= new GwidManager(initialDirCtx, gwidStr, cnStr);

				return gwidManager;
		   }
		   else
		   {
			   return null;
		   }
	}

   public static int releaseDomain(GwDirContext gwDomainCtx, NDSNamespace ns, String sysName, String sysId, String newLocation, boolean updateNds)
      throws NamingException, SPIException
   {
	   // The NDS side is touched only when the GW release returns 0 and updateNds is set. Any
	   // other return value is passed back unchanged.
	   int retVal = gwDomainCtx.releaseDomain(sysName, sysId, newLocation);
	   if (retVal == 0 && updateNds)
	   {
		   Hashtable ldapInfo = gwDomainCtx.getEnvironment();
		   Context jndiDirCtx;
		   ExtendedDirContext edirCtx;

		   // Points the environment returned by getEnvironment at newLocation and opens a fresh
		   // directory context there. Both that context and the looked-up ExtendedDirContext are
		   // closed in finally, even if the NDS update throws.
		   ldapInfo.put("java.naming.provider.url", newLocation);
		   jndiDirCtx = new InitialDirContext(ldapInfo);
		   try {
		       edirCtx = (ExtendedDirContext)jndiDirCtx.lookup("");
		       try {
		           updateNdsForMergeRelease(edirCtx, ns, sysName, newLocation);
		       } finally {
		           ((Context)edirCtx).close();
		       }
		   } finally {
		       jndiDirCtx.close();
		   }
	   }

	   return retVal;
   }

   public static int mergeDomain(GwDirContext gwDomainCtx, NDSNamespace ns, String sysName, String agentDho, boolean disableGw, boolean updateNds)
      throws NamingException, SPIException
   {
	   // Same pattern as releaseDomain, but the NDS update walks the domain through the existing
	   // context, so no new connection is opened.
	   int retVal = gwDomainCtx.mergeSystem(sysName, agentDho, disableGw);
	   if (retVal == 0 && updateNds) 
	   {
		   updateNdsForMergeRelease(gwDomainCtx, ns, sysName, agentDho);
	   }
	   return retVal;
   }

   /**
    * Loads the domain object, reads its tree ID and its value for ID 50161, and re-glues and
    * commits the domain with that value. Then it does the same for each child and each grandchild,
    * without the value. For example, domain "D" with post office "P" and agent "A" visits "D",
    * "D.P" and "D.P.A".
    */
   private static void updateNdsForMergeRelease(ExtendedDirContext dirCtx, NDSNamespace ns, String sysName, String agentDho) 
      throws NamingException, SPIException
   {
	   NamingEnumeration postNames;
	   NamingEnumeration agentNames;

	   String postDho;
	   String agentDhoTemp;
	   String sysId = null;
       
       
       DomainDirContext domCtx = (DomainDirContext)dirCtx.getObject(sysName);
       sysId = (String)domCtx.getAttrValue(String.valueOf(ATTR_NDS_TREE));
       Integer status = (Integer)domCtx.getAttrValue(String.valueOf(50161));
       updateObjForMergeRelease(ns, dirCtx, sysId, sysName, status);

       postNames = ((Context)dirCtx).list(sysName);
       while (postNames.hasMore())
       {
            NameClassPair poPair = (NameClassPair)postNames.next();
            postDho = sysName + "." + poPair.getName();
            updateObjForMergeRelease(ns, dirCtx, sysId, postDho, null);

            agentNames = ((Context)dirCtx).list(postDho);
            while(agentNames.hasMore())
            {
                NameClassPair agentPair = (NameClassPair)agentNames.next();
                agentDhoTemp = postDho + "." + agentPair.getName();
				updateObjForMergeRelease(ns, dirCtx, sysId, agentDhoTemp, null);
		    }
	    }
   }

   private static void updateObjForMergeRelease(NDSNamespace ns, ExtendedDirContext context, String sysId, String dho, Integer status)
	   throws NamingException, SPIException
   {
	   ExtendedDirContext gwDirCtx = null;
	   // Glued with the tree ID read from the domain. A result that is not a GwAssocContext is
	   // skipped without a commit.
	   gwDirCtx = GlueFactory.glueGwdho(sysId, ns, context, dho, false);
       if(gwDirCtx instanceof GwAssocContext) {   
           if (status != null) {
        	   gwDirCtx.setAttrValue(String.valueOf(50161), status);
           }
           ExtendedDirContext gwCtx = ((GwAssocContext)gwDirCtx).getGwDirContext();
          
           // Setting the INet flag to true makes commit copy the GW internet address to NDS
           // without raising ChangeINetAddressException. Entity objects are excluded.
           if (gwCtx instanceof UserDirContext && !(gwCtx instanceof EntityDirContext)) {
			   gwDirCtx.setAttrValue(String.valueOf("Use GroupWise INet Address"), new Boolean(true));
		   }

           gwDirCtx.commit();
       }
   }
	/**
	 * Detaches from both sides and closes only the GW object; the NDS object is left open. After
	 * map is nulled, any method that reads map throws NullPointerException. The cast requires the
	 * GW side to be a GwDirContext.
	 */
	public void close() throws NamingException
	{
		// close flaim context
		GwDirContext gwCtx = (GwDirContext)map.getFlaimObject();
		ExtendedDirContext ndsCtx = map.getNdsObject();
		if (ndsCtx != null) {
			((PropertyChangeObservable)ndsCtx).removePropertyChangeListener(this);
		}
		if ( gwCtx != null ) {
			gwCtx.removePropertyChangeListener(this);
			gwCtx.close();
		}
		map = null;
		gwidManager = null;
		initialDirCtx = null;
	}


}
