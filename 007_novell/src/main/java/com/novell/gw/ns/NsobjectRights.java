package com.novell.gw.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.gw.ds.Rights;
import com.novell.gw.util.Debug;

/**
 * Add and delete use rights on the object itself. Read and write use rights on its NGW: GroupWise
 * ID attribute. Each set is fetched lazily on first use and then cached. A failed fetch leaves the
 * field null, so the query returns false and the fetch is tried again on the next call.
 */
public class NsobjectRights implements Rights
{
   private ObjectEntry trusteeOe;
   private NSObject nsObj;
   private com.novell.admin.ns.Rights objRights = null;
   private com.novell.admin.ns.Rights gwidRights = null;
   private NDSNamespace ndsNs;

   public NsobjectRights(NSObject nsObj)
   {
      ndsNs = NdsUtils.getNamespace();
      this.nsObj = nsObj;
   }

   /**
	* Returns true iff the current trustee has add (create) privilege on the
	* associated directory object, else false.
	*/
   public boolean hasAddRights()
   {
      prepareObjectRights();
      if (objRights == null)
         return false;
      return objRights.hasAddRights();
   }

   /**
	* Returns true iff the current trustee has delete privilege on the
	* associated directory object, else false.
	*/
   public boolean hasDeleteRights()
   {
      prepareObjectRights();
      if (objRights == null)
         return false;
      return objRights.hasDeleteRights();
   }
 
   /**
	* Returns true iff the current trustee has read privilege on the
	* GroupWise ID of the associated directory object, else false.
	*/
   public boolean hasReadRights()
   {
      prepareGwidRights();
      if (gwidRights == null)
         return false;
      return gwidRights.hasReadRights(); 
   }

   /**
	* Returns true iff the current trustee has write privilege on the
	* GroupWise ID of the associated directory object, else false.
	*/
   public boolean hasWriteRights()
   {
      prepareGwidRights();
      if (gwidRights == null)
         return false;
      return gwidRights.hasWriteRights();
   }

   /**
	* Returns true iff the current trustee has add, delete, read, and write
	* privileges on the associated directory object, else false.
	*/
   public boolean hasAllRights()
   {
      // Mixes object rights (add, delete) with GroupWise ID rights (write, read), and stops at the
      // first false.
      return hasAddRights() && hasDeleteRights() && hasWriteRights() && hasReadRights();
   }

   /**
    * The trustee is the identity the namespace has authenticated for this object. It is fetched
    * once and reused by both rights lookups.
    */
   private void prepareTrustee()
	   throws SPIException
   {
      if (this.trusteeOe == null)
      {
         ObjectEntry objOe = this.nsObj.getObjectEntry();

         //The trustee is the identity authenticated for the object
         AuthenticationNamespace authNs = (AuthenticationNamespace) this.ndsNs;
         this.trusteeOe = authNs.getAuthenticatedIdentity(objOe);
      }
   }

   private void prepareObjectRights()
   {
      // Null means the rights were never fetched or the last attempt failed. Either way the lookup
      // runs again.
      if (this.objRights == null)
      {
         try
         {
            prepareTrustee();
            AdminNamespace adminNs = (AdminNamespace) this.ndsNs;
            this.objRights = adminNs.getObjectEffectiveRights(
               this.nsObj.getObjectEntry(), this.trusteeOe);
         }
         catch(Exception ex)
         {
            Debug.traceException(ex);
         }
      }
   }

   private void prepareGwidRights()
   {
      if (this.gwidRights == null)
      {
         try
         {
            prepareTrustee();
            this.gwidRights = this.ndsNs.getPropertyEffectiveRights(
               this.nsObj.getObjectEntry(), this.trusteeOe, "NGW: GroupWise ID");
         }
         catch(Exception ex)
         {
            Debug.traceException(ex);
         }
      }
   }
}
