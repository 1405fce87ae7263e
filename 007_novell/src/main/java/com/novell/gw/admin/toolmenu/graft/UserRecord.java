package com.novell.gw.admin.toolmenu.graft;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.util.AttributesWrap;
import com.novell.gw.util.Debug;

/**
 * This class defines the UserRecord object used to store information related
 * to objects defined in the directory.
 */
public class UserRecord extends ObjectRecord  {
   private String netId;
   private AttributesWrap attrsw = null;

   /**
   * Falls back to the distinguished name when no net id is given.
   */
   public UserRecord(String dn, String pathname, String name,
                                    String nti, AttributesWrap aw) {
      super(dn, pathname, name);
      if (nti == null) {
         Debug.trace("UserRecord: NULL netId, setting to " + dn);
         // The fallback dn may itself be null.
         netId = dn;
      } else {
         netId = nti;
      }
      attrsw = aw;
   }

   /**
    * null becomes an empty quoted field; for example "Smith" with doComma gives "Smith",. Embedded
    * quotes are not doubled.
    */
   private String quoteString(String s, boolean doComma) {
      if (s == null) {
         s = "\"\"";
      }
      else {
         s = "\"" +s +"\"";
      }
      if (doComma) s += ',';
      return s;
   }


   /**
   * Builds a comma separated line of quoted user attributes.
   */
   public String getSaveTextLine() {
      String s0 = null, s1 = null, s2 = null,
         s3 = null, s4 = null, s5 = null;

      if (attrsw != null) {
         s0 = attrsw.getString(String.valueOf(FDocConst.ATTR_LAST_NAME));
         s1 = attrsw.getString(String.valueOf(FDocConst.ATTR_GIVEN_NAME));

         s2 = attrsw.getString(String.valueOf(FDocConst.ATTR_TITLE));
         s3 = attrsw.getString(String.valueOf(FDocConst.ATTR_DEPT));
         s4 = attrsw.getString(String.valueOf(FDocConst.ATTR_PHONE));
         s5 = attrsw.getString(String.valueOf(FDocConst.ATTR_FAX_NBR));

      }

      // Fixed field order: 50093, 50091, object name, 50096, 50089, 50095, 50145. Only the last
      // field has no trailing comma.
      String q0 = quoteString(s0,true);
      String q1 = quoteString(s1,true);

      String q2 = quoteString(getObjectName(),true);
      String q3 = quoteString(s2, true);

      String q4 = quoteString(s3, true);
      String q5 = quoteString(s4, true);
      String q6 = quoteString(s5, false);


      // Without attrsw, the line is six empty quoted fields plus the quoted object name in third
      // position.
      return  q0 + q1 + q2 + q3 + q4 + q5 + q6;
   }

   public String getNetId(){
      return netId;
   }

   /**
   * Returns a debug representation including the net id.
   */
   public String dumpString() {
      return  super.dumpString() +
		              "\n        netId= " + netId;
   }
}
