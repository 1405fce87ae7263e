package com.novell.gw.admin.gwac;

/**
 * Display and database state for one association record. The gwac fields copy the CAssocObject
 * values at construction and stay 0 when it is null.
 */
public class GroupAssocInfo
{
   public String      name;
   public CAssocObject  assocObj;
   public int          gwacDRN;
   public int          gwacGrpType;
   public int          gwacPriority;
   public int          gwacNameType;
   public int          gwacDomType;
   /**
    * Tells callers whether to add or update the record. It is false for records built by the two
    * shorter constructors.
    */
   private boolean     existsInDB = false;

   private static String EVERYONE = GwacRes.get("Everyone");

   // The default constructor will create this object for a new GroupWise
   // record that may not exist yet in the Flaim database.
   public GroupAssocInfo()
   {
      this("",null);
   }

   public GroupAssocInfo(String name_, CAssocObject assocObj_)
   {
      this(name_, assocObj_, false);
   }

   public GroupAssocInfo(String name_, CAssocObject assocObj_, boolean exists_)
   {
      name = name_;
      assocObj = assocObj_;
      existsInDB = exists_;

      if (assocObj != null)
      {
         gwacDRN = assocObj.getDrn();
         gwacNameType = assocObj.getNameType();
         gwacPriority = assocObj.getPriority();
         gwacDomType = assocObj.getDomType();
         gwacGrpType = assocObj.getGrpType();
      }
   }

   // Check to see if the particular assoc rec exists in the DB.
   // with this, we can know if we must update the record, or must
   // register it's creation
   public boolean existsInDB()
   {
      return existsInDB;
   }

   // Function that sets the flag that says whether or not this record exists
   // in the database (i.e. whether or not we need to add it or update it).
   public void setDBFlag(boolean flag)
   {
      existsInDB = flag;
   }

   public String toString()
   {
      // A null name shows as empty text. The blank default-record name shows as the localized
      // Everyone label.
      if (name == null)
      {
         return "";
      }
      else if (name.equals(GwacConsts.DEFAULT_RECORD_STRING))
      {
         return EVERYONE;
      }
      return name;
   }
}
