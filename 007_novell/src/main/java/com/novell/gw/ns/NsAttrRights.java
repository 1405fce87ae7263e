package com.novell.gw.ns;

import com.novell.gw.ds.Rights;

/**
 * Adapts admin.ns.Rights to the gw.ds.Rights interface. Every call delegates without a null check,
 * so the wrapped rights must not be null.
 */
public class NsAttrRights implements Rights
{
   private com.novell.admin.ns.Rights machRights = null;

   public NsAttrRights(com.novell.admin.ns.Rights machRights)
   {
      this.machRights = machRights;
   }

   /**
	* Returns true iff the current trustee has add (create) privilege on the
	* associated directory object, else false.
	*/
   public boolean hasAddRights()
   {
      return machRights.hasAddRights();
   }

   /**
	* Returns true iff the current trustee has delete privilege on the
	* associated directory object, else false.
	*/
   public boolean hasDeleteRights()
   {
      return machRights.hasDeleteRights();
   }

   /**
	* Returns true iff the current trustee has read privilege on the
	* associated directory object, else false.
	*/
   public boolean hasReadRights()
   {
      return machRights.hasReadRights();
   }

   /**
	* Returns true iff the current trustee has write privilege on the
	* associated directory object, else false.
	*/
   public boolean hasWriteRights()
   {
      return machRights.hasWriteRights();
   }

   /**
	* Returns true iff the current trustee has add, delete, read, and write
	* privileges on the associated directory object, else false.
	*/
   public boolean hasAllRights()
   {
      // Short-circuits in the order add, delete, write, read, so it stops at the first right that
      // is missing.
      return hasAddRights() && hasDeleteRights() && hasWriteRights() && hasReadRights();
   }
}
