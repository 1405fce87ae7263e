/*
 * Holds one object for grafting: a directory DN, a Dho string and an object name. DN and Dho can
 * be changed after construction, but the name cannot. toString returns the DN, so list and table
 * widgets show it.
 */
package com.novell.gw.admin.toolmenu.graft;

import com.novell.gw.util.Debug;

public class ObjectRecord {
   private String dn;
   private String dhoStr;
   private String gname;


   // ********************************************************************************
   public ObjectRecord(String dn, String dstr, String gname) 
   {
      this.dn         = dn;     
      this.dhoStr      = dstr;     
      this.gname       = gname;

      if (Debug.trace && dn == null) {
         Debug.trace("\nObjectRecord: NULL dn for " + dumpString() );
      }
   }

   public String getDN() { return dn;  }
   public void   setDN(String dn)  { this.dn = dn;   }

   public String getDho() { return dhoStr;  }
   public void   setDho(String dstr)  { this.dhoStr = dstr;   }

   public String  getObjectName()  { return gname;  }

   /**
    * The dump text shows only dn and dhoStr; gname is not included.
    */
   public String  dumpString()  {
      return (new StringBuffer
                    ("UserRec.dumpString:\n")
                 .append ("        dn= ").append (dn)
                 .append ("\n        dhoStr= ").append(dhoStr)
                 ).toString();
   }

   public String toString() { return dn; }
}
