/*
 * Represents one post office, named by its domain and post office name, and lazily loads lists of
 * its agents, users, resources, distribution lists and libraries by searching a directory context
 * that every instance shares. Each list getter searches only on its first call and shows a wait
 * indicator while it runs. It turns each search result into a string or a record and keeps the
 * list, so later calls return the same Vector. Users, resources, distribution lists and libraries
 * without a DN are kept only if a one-time check of the domain's object type passes. Each getter
 * reports a NamingException to the user through the parent frame.
 */
package com.novell.gw.admin.toolmenu.graft;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.widgets.PleaseWait;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.AttributesWrap;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;

/**
 * Stores information about a post office and caches the lists of its
 * agents, users, resources, distribution lists and libraries.
 */
public class PORecord {
   private Frame parent;


   /**
    * Static, so each constructor call replaces the context for every PORecord, and all getters
    * search whichever context was passed in last.
    */
   private static ExtendedDirContext ictx = null;   //we won't be doing anything else,
   //so use this for all PORecords.
   private String poName = null;
   /**
    * Domain name and post office name joined by a dot; for example, domName "D" and poName "P"
    * give "D.P". Agent entries are built on this prefix.
    */
   private String strDho = null;
   private AttributesWrap attrs = null;

   /**
    * Each list stays null until its getter first runs, and a non-null list is returned as is, so
    * later directory changes are not seen. The POA list holds strings, the user list holds
    * UserRecords, and the other lists hold ObjectRecords.
    */
   private Vector vecPOA = null;
   private Vector vecUser = null;  //cache so we don't have to keep getting from the agent.
   private Vector vecRes = null;
   private Vector vecDL = null;
   private Vector vecLib = null;
   private String context = null;
   private String domName = null;

   /**
    * attrs is read for the DN during construction, so it must not be null.
    */
   public PORecord(Frame parent,ExtendedDirContext ctx,String domName,String poName,AttributesWrap attrs) {
      this.parent = parent;
      ictx	= ctx;
      this.domName = domName;
      this.poName = poName;
      this.attrs = attrs;

      strDho =  domName+"."+poName;
      // The context is worked out once here from the DN; setContext can replace it later, while
      // getDN keeps reading the DN from attrs on each call.
      context = Misc.getContextFromDN(getDN());

      if (Debug.trace)  {
         Debug.trace("PORecord constructor: strDho= "+strDho );
         Debug.trace("                      context= "+context);
      }
   }

   // class acccessor methods

   public String getDho() {
      return strDho;
   }

   public String getName() {
      return poName;
   }
   public String getDN() {
      return (String)attrs.getObject(String.valueOf(FDocConst.ATTR_DN));
   }
   public String getContext() {
      return context;
   }
   public void setContext(String s) {
      Debug.trace("PORecord.setContext: changing "+ context +" to "+s);
      context = s;
   }



   /**
    * Returns the post office's agents as "domain.postoffice.agent" strings.
    */
   public Vector getPOAVector() { //master list
   BasicAttributes sopSearch;
   NamingEnumeration agentList;
   SearchResult sr;
   String postOfficeAgentObject;
   int  gwObjectType = 0;

      // Only the first call searches; later calls return the cached Vector, including calls after
      // a failed search.
      if (vecPOA == null) {

         NActivityBox box = Misc.startPleaseWait();
         try {

            // Starts with room for 100 entries and grows by 50.
            vecPOA = new Vector(100,50);
            String[] attribs = new String[] {String.valueOf(FDocConst.ATTR_APP_TYPE)};

            // The search matches fixed index and record-type values plus the application type,
            // domain and post office name, and asks for only the application type attribute of
            // each result.
            sopSearch = new BasicAttributes(
               "Search Index",
               new Integer(239));
            sopSearch.put("Search New Record Type",
               new Integer(117));
            sopSearch.put(String.valueOf(FDocConst.ATTR_APP_TYPE), new Integer(2));
            sopSearch.put(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
            sopSearch.put(String.valueOf(FDocConst.ATTR_HOST_NAME), getName());
            agentList = ictx.search("", sopSearch,attribs);

            while (agentList.hasMore()) {
               sr = (SearchResult)agentList.next();
               postOfficeAgentObject = sr.getName();
               gwObjectType = new AttributesWrap(sr.getAttributes()
                  ).getInt(String.valueOf(FDocConst.ATTR_APP_TYPE));

               // only keep post office agents
               if (gwObjectType == 2) {
                  // For example, an agent named A1 under post office P in domain D is stored as
                  // "D.P.A1".
                  vecPOA.addElement(getDho()+"."+postOfficeAgentObject);
               }

            } // end hasmore()

         } // end try
         catch (NamingException e) {
            // vecPOA is not reset here, so the entries found before the failure stay cached and
            // later calls return them without a new search.
            Debug.traceException(e);
            MsgDisplayer.handleException(parent, e,null);
         }

         // Reached after both a successful search and a NamingException, so the wait box is closed
         // in either case.
         Misc.endPleaseWait(box);

      } //  end if

      Debug.trace("getPOAVector returning a count of: "+vecPOA.size());
      return vecPOA;

   }   // end getPOAVector


   // isDomainValid
   //--------------------------------------------------------------------------

   private int isDomainValid(String dname, String oname){
   // Reads attribute 50161 of the domain object dname and returns 1 when its value is 1 or 2. It
   // returns 0 for any other value or when the attribute is absent; oname is used only in the
   // trace message.
   int retVal = 0;
   Integer objType;

      objType = (Integer)FlaimUtils.getAttrValueOfObject(GWServiceSnapin.getInitialContext(),
                  dname, 50161);
      if (objType != null) { //if we have NDS_EXTERNALS here -
         switch (objType.intValue()) {
            case 2:
            case 1:
               retVal = 1;
               break;

            default: {
               Debug.traceDlg("This is an external object with an external domain."+
                  "  SKIP IT.\n   object= "+oname+
                  "\n   domain= "+dname);
               break;
            }
         }
      }

      return retVal;
   }

   ///////////////////////////
   // getUserVector
   ///////////////////////////

   public Vector getUserVector(Frame parent) {
   // Loads the post office's users as UserRecords. The PleaseWait dialog and wait cursor go on the
   // frame passed in, not on the frame stored in the field.
   BasicAttributes attrsIndex;
   NamingEnumeration agentList;
   SearchResult sr;
   String name;
   String netId;
   String dn;
   String pathname;

   AttributesWrap aw;

   PleaseWait please;
   // -1 means the domain has not been checked yet in this call; after the first check it holds 1
   // or 0.
   int domIsValid = -1;

      if (vecUser == null) {

         please = new PleaseWait(parent, Resource2.getString(
            "PleaseWait"),null, 1000, false);
         // Reset to the default cursor after the try on success, and in the catch on a
         // NamingException.
         parent.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
         try {

            // Starts at 100 entries and grows by 100.
            vecUser = new Vector(100,100);
            // DN and net id fill UserRecord fields; the remaining attributes stay in the
            // AttributesWrap that UserRecord.getSaveTextLine reads to build its quoted line.
            String[] attribs = new String[] {
               String.valueOf(FDocConst.ATTR_DN),          //need this for ADC mode objects
               String.valueOf(FDocConst.ATTR_NETID),
               String.valueOf(FDocConst.ATTR_LAST_NAME),
               String.valueOf(FDocConst.ATTR_GIVEN_NAME),
               String.valueOf(FDocConst.ATTR_TITLE),
               String.valueOf(FDocConst.ATTR_DEPT),
               String.valueOf(FDocConst.ATTR_PHONE),
               String.valueOf(FDocConst.ATTR_FAX_NBR)
               };

            attrsIndex = new BasicAttributes();
            attrsIndex.put("Search Index",
               new Integer(249));
            attrsIndex.put("Search New Record Type",
               new Integer(106));
            attrsIndex.put(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
            attrsIndex.put(String.valueOf(FDocConst.ATTR_HOST_NAME), getName());
            attrsIndex.put(String.valueOf(50075), String.valueOf(6));


            agentList = ictx.search("", attrsIndex,attribs);

            // Prefix for each record's path; for example, "D.P." turns user U into "D.P.U".
            pathname = domName+'.'+getName()+'.';

            while (agentList.hasMore() ) {
               sr = (SearchResult)agentList.next();
               name = sr.getName();
               // Shows each user's name in the dialog as results arrive.
               please.setText2( name);
               aw = new AttributesWrap(sr.getAttributes());
               netId = aw.getString(String.valueOf(FDocConst.ATTR_NETID));
               dn = aw.getString(String.valueOf(FDocConst.ATTR_DN));

               if (dn == null) {  // not an ADC mode object, verify this domain is valid
                  // The check depends only on domName, so it runs once, for the first entry
                  // without a DN, and its result applies to all later ones. For example, if it
                  // returns 0, every user without a DN is skipped while users with a DN are still
                  // added.
                  if (domIsValid  == -1) {
                     domIsValid = isDomainValid(domName, name);
                  }
                  if (domIsValid != 1) continue;
               }

               // When netId is null, UserRecord stores the dn, which may itself be null, as the
               // net id.
               vecUser.addElement(new UserRecord(dn,  pathname+name, name, netId, aw));

            } // end hasMore
         } // end try
         catch (NamingException e) {
            Debug.traceException(e);
            // The cache is cleared so the next call searches again, while this call returns the
            // users gathered before the failure. The cursor and dialog are restored before the
            // error is shown.
            Vector partial = vecUser;
            vecUser = null;
            parent.setCursor ( Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR ) );
            please.dispose();
            MsgDisplayer.handleException(parent, e,null);
            return partial;
         }

         parent.setCursor ( Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR ) );
         please.dispose();

      } //  end if

      Debug.trace("\n getUserVector returning a count of: "+vecUser.size());
      return vecUser;

   }   // end getUserVector


   /**
    * Loads resources as ObjectRecords with the same steps as getUserVector. It differs in the
    * record type and the value for 50075, asks only for the DN, and uses a wait box instead of the
    * PleaseWait dialog.
    */
   public Vector getResourceVector() {
   BasicAttributes attrsIndex;
   NamingEnumeration namingEnum;
   SearchResult sr;
   String name, dn;
   String pathname;
   int domIsValid = -1;


      if (vecRes == null) {

         NActivityBox box = Misc.startPleaseWait();

         try {
            vecRes = new Vector(100,100);
            String[] attribs = new String[] {String.valueOf(FDocConst.ATTR_DN)};

            attrsIndex = new BasicAttributes();
            attrsIndex.put("Search Index",
               new Integer(249));
            attrsIndex.put("Search New Record Type",
               new Integer(108));
            attrsIndex.put(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
            attrsIndex.put(String.valueOf(FDocConst.ATTR_HOST_NAME), getName());
            attrsIndex.put(String.valueOf(50075), String.valueOf(5));

            //this gets all resources defined
            namingEnum = ictx.search("", attrsIndex,attribs);

            pathname = domName+"."+getName()+".";

            AttributesWrap aw;

            while (namingEnum.hasMore() ) {
               sr = (SearchResult)namingEnum.next();
               name = sr.getName();
               aw = new AttributesWrap(sr.getAttributes());
               dn = aw.getString(String.valueOf(FDocConst.ATTR_DN));

               if (dn == null) {  // not an ADC mode object, verify this domain is valid
                  if (domIsValid  == -1) {
                     domIsValid = isDomainValid(domName, name);
                  }
                  if (domIsValid != 1) continue;
               }

               Debug.trace("resource gname= "+name);
               vecRes.addElement(new ObjectRecord(dn, pathname+name, name));

            } // end hasMore
         } // end try
         catch (NamingException e) {
            Debug.traceException(e);
            // As for users, the cache is cleared so a later call searches again, and the partial
            // list is returned.
            Vector partial = vecRes;
            vecRes = null;
            Misc.endPleaseWait(box);
            MsgDisplayer.handleException(parent, e,null);
            return partial;
         }

         Misc.endPleaseWait(box);

      }  // end if

      Debug.trace("\n getResourceVector returning a count of: "+vecRes.size());
      return vecRes;
   }   // end getResourceVector


   /**
    * Loads distribution lists as ObjectRecords. It also fetches the list type so that entries
    * passing the domain check can be filtered a second time.
    */
   public Vector getDLVector() {
   BasicAttributes attrsIndex;
   NamingEnumeration namingEnum;
   SearchResult sr;
   String name, dn;
   String pathname;
   AttributesWrap aw;
   int domIsValid = -1;


      if (vecDL == null) {

         NActivityBox box = Misc.startPleaseWait();

         try {
            vecDL = new Vector(100,100);
            String[] attribs = new String[] {String.valueOf(FDocConst.ATTR_DN),
                                             String.valueOf(FDocConst.ATTR_DIST_LIST_TYPE)};

            attrsIndex = new BasicAttributes();
            attrsIndex.put("Search Index",
               new Integer(249));
            attrsIndex.put("Search New Record Type",
               new Integer(110));
            attrsIndex.put(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
            attrsIndex.put(String.valueOf(FDocConst.ATTR_HOST_NAME), getName());
            attrsIndex.put(String.valueOf(50075), String.valueOf(2));
            //this gets all distribution lists defined
            namingEnum = ictx.search("", attrsIndex,attribs);

            pathname = domName+"."+getName()+".";



            while (namingEnum.hasMore() ) {
               sr = (SearchResult)namingEnum.next();
               name = sr.getName();
               aw = new AttributesWrap(sr.getAttributes());
                  dn = aw.getString(String.valueOf(FDocConst.ATTR_DN));

               if (dn == null) {  // not an ADC mode object, verify this domain is valid
                  if (domIsValid  == -1) {
                     domIsValid = isDomainValid(domName, name);
                  }
                  if (domIsValid != 1) continue;
               }

               Debug.trace("dist list gname= "+name);
               // Keeps only entries whose type is -1 or 1; any other value, for example 2, is
               // traced and skipped.
               int objtype = aw.getInt(String.valueOf(FDocConst.ATTR_DIST_LIST_TYPE));
               if (objtype != -1 &&
                   objtype != 1 ) {
                  Debug.traceDlg("Skipping NDS_GROUP or NDS_ROLE:\n"+name);
                  continue;
               }
               vecDL.addElement(new ObjectRecord(dn, pathname+name, name));
            } // end while has more
         } // end try
         catch (NamingException e) {
            Debug.traceException(e);
            Vector partial = vecDL;
            vecDL = null;
            Misc.endPleaseWait(box);
            MsgDisplayer.handleException(parent, e,null);
            return partial;
         }

         Misc.endPleaseWait(box);

      }  // end if

      Debug.trace("\n getDLVector returning a count of: "+vecDL.size());
      return vecDL;
   }   // end getDLVector



   /**
    * Loads libraries as ObjectRecords with the same steps as getResourceVector, differing only in
    * the record type and the value for 50075.
    */
   public Vector getLibVector() {
   BasicAttributes attrsIndex;
   NamingEnumeration namingEnum;
   SearchResult sr;
   String name, dn;
   String pathname;
   int domIsValid = -1;

      if (vecLib == null) {

         NActivityBox box = Misc.startPleaseWait();

         try {
            vecLib = new Vector(100,100);
            String[] attribs = new String[] {String.valueOf(FDocConst.ATTR_DN)};

            attrsIndex = new BasicAttributes();
            attrsIndex.put("Search Index",
               new Integer(249));
            attrsIndex.put("Search New Record Type",
               new Integer(133));
            attrsIndex.put(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
            attrsIndex.put(String.valueOf(FDocConst.ATTR_HOST_NAME), getName());
            attrsIndex.put(String.valueOf(50075), String.valueOf(11));

            //this gets all libraries defined
            namingEnum = ictx.search("", attrsIndex,attribs);

            pathname = domName+"."+getName()+".";

                        AttributesWrap aw;

            while (namingEnum.hasMore() ) {
               sr = (SearchResult)namingEnum.next();
               name = sr.getName();
                        aw = new AttributesWrap(sr.getAttributes());
               dn = aw.getString(String.valueOf(FDocConst.ATTR_DN));

               if (dn == null) {  // not an ADC mode object, verify this domain is valid
                  if (domIsValid  == -1) {
                     domIsValid = isDomainValid(domName, name);
                  }
                  if (domIsValid != 1) continue;
               }

               Debug.trace("lib gname= "+name);
               vecLib.addElement(new ObjectRecord(dn, pathname+name, name));
            } // end while has more
         }  // end try
         catch (NamingException e) {
            Debug.traceException(e);
            Vector partial = vecLib;
            vecLib = null;
            Misc.endPleaseWait(box);
            MsgDisplayer.handleException(parent, e,null);
            return partial;
         }

         Misc.endPleaseWait(box);

      }  // end if

      Debug.trace("\n getLibVector returning a count of: "+vecLib.size());
      return vecLib;
   }   // end getLibVector


   /**
   * This function returns the string content of the toString method
   */
   public String toString(){ return getName(); }


}  //end class PORecord
