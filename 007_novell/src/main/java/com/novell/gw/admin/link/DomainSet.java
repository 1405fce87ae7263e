/*
 * Holds the application's list of domains, found by a directory search, in static fields that
 * every caller shares, and answers queries about those domains and their link records.
 * Constructing a DomainSet, or calling changeContext, runs init. init frees the old domains,
 * stores the context and its provider URL, reads every domain record and picks a current index.
 * Each Domain is registered as an observer, so changeContext can pass the new context to the
 * reloaded domains. Link-record queries run further searches on the same context and keep only
 * results that match records a Domain already holds, using names joined as "gateway.name".
 */
package com.novell.gw.admin.link;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.PleaseWait;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.awt.Cursor;
import java.util.Observable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;

/**
 * This class exists to implement methods that operate on the complete set
 * of domains, ie, a collection of domains.
 */
public class DomainSet extends Observable {


   /**
    * Shared by every static method and null until the first DomainSet is constructed. Calling
    * getDomainVectorSize, getDomainVector users or the lookups before that point throws a
    * NullPointerException.
    */
   private static Vector dvec = null;  // the domains
   /**
    * The value -1 means no current domain, and getCurrentDomain then returns null.
    */
   private static int currentDomainIndex = -1;   // the current domain
   private static ExtendedDirContext ctx = null;
   /**
    * Read by readData to choose the current domain by matching the search result name.
    */
   private String selectedDomName = null;
   /**
    * Holds the context's provider URL, or a localized undefined-domain string when the context is
    * null.
    */
   private static String domPath = null;

   /***************************************************************************
    * Constructor
    **************************************************************************/
   public DomainSet(ExtendedDirContext ctx, String selDomName) {
      this.selectedDomName = selDomName;
      // Each new DomainSet replaces the shared vector (initial capacity 100, growing by 50). The
      // vector must exist before init runs, because free asserts it is non-null and iterates over
      // it.
      dvec = new Vector(100, 50);
      init(ctx);
   }   // ctor


   /***************************************************************************
    * Initialize this class
    **************************************************************************/
   private void init(ExtendedDirContext dctx) {
      // On construction the vector is already empty. On changeContext this removes the previously
      // read domains and their observer registrations.
      free(); // remove all existing domains
      ctx = dctx;
      // Resetting the index here means a null context, an empty result or a failed search leaves
      // no current domain.
      currentDomainIndex = -1;
      try {
         if (ctx == null) {
            // A null context runs no search, so the vector stays empty.
            domPath = Resource.getLinkString("lsUndefinedDomain");
         } else {
            domPath = (String)
               ((javax.naming.Context) ctx).getEnvironment().get(javax.naming.Context.PROVIDER_URL);
            Debug.assert_(domPath != null, "DomainSet.init: NULL domPath.");
            Debug.assert_(dvec.size() == 0, "DomainSet.init: dvec NOT cleared.");
            // A NamingException thrown while reading is caught below. Domains added before the
            // failure stay in the vector, but the current index stays -1 because it is only chosen
            // after the loop finishes.
            readData();
         }

         if (Debug.trace) {
            Debug.trace("\nDomainSet.readData: After reading " + domPath + ", dvec looks like: ");
            Debug.trace(dvec.toString());
            Debug.trace("The domain index = " + currentDomainIndex + "\n");
         }

      } catch (NamingException nex) {

         // inform the user of the error
         Debug.traceException(nex);
         MsgDisplayer.handleException(LinkApp.getFrame(), nex, null);

      }   // catch

   }   // init(ctx)


   /***************************************************************************
    * Read the data and populate this class
    **************************************************************************/
   private void readData() throws NamingException {

      NamingEnumeration results;
      SearchResult sr;
      // The attribute IDs requested for each domain record, passed as decimal strings.
      String retAttrs[] = {
         String.valueOf (50161),
         String.valueOf (FDocConst.ATTR_DOM_DIR),
         String.valueOf (FDocConst.ATTR_NDS_TREE),
         String.valueOf (FDocConst.ATTR_DN)
      };

      BasicAttributes srchAttrs = new BasicAttributes(
         "Search Index", new Integer(232));
      srchAttrs.put(String.valueOf("Search New Record Type"), new Integer( 101 ));

      // An empty name searches from the context itself. The criteria are passed as attributes
      // whose numeric values are used exactly as given.
      results = ((DirContext) ctx).search("", srchAttrs, retAttrs);

      int counter = 0;
      // These are positions in dvec, with -1 meaning not found. If several domains have type 2,
      // the last one wins. For example, with results A (type 1), B (type 2) and C (the selected
      // name), NGWindex is 1 and AOSindex is 2, so the current index becomes 2.
      int NGWindex = -1, AOSindex = -1;

      while (results.hasMore()) {
         sr = (SearchResult) results.next();
         Domain domain = new Domain (ctx, sr.getName(), new Attrs(sr.getAttributes()));


         if (domain.getType() == 2) {
            NGWindex = counter;
         }

         if (selectedDomName != null &&   selectedDomName.equals(sr.getName())) {
            AOSindex = counter;
         }

         // Registering each domain lets notifyObservers in changeContext reach it.
         this.addObserver(domain);

         dvec.addElement(domain);
         counter ++;

      }

      // the selected domain wins over a type 2 domain
      if (AOSindex > -1) {
         currentDomainIndex = AOSindex;
      } else if (NGWindex > -1) {
         currentDomainIndex = NGWindex;
      }


   }   // readData



   /***************************************************************************
    * Get the domain path.
    **************************************************************************/
   public static String getPath () {
      return domPath;
   }   // getPath


   /***************************************************************************
    * Get all domains but the domain with the specified name.
    **************************************************************************/
   public static Vector getAllDomainsBut (String domName) {

      // The result is a new vector, so removing entries from it does not touch the shared list.
      Vector adv = new Vector (dvec.size(), 50);
      Domain adom = null;

      for (int i=0; i < dvec.size(); i++) {
         adom = (Domain)dvec.elementAt(i);
         // domName must be non-null because equals is called on it. A domain whose name equals it
         // is excluded, and so are all duplicates of that name.
         if (domName.equals(adom.getName()) == false) {
            adv.addElement(adom);
         }   // if
      }   // for

      return adv;

   }   // getAllDomainsBut


   /***************************************************************************
    * Get the size of domain vector.
    **************************************************************************/
   public static int getDomainVectorSize () {
      return dvec.size();
   }

   /***************************************************************************
    * Get the vector of Domains.
    **************************************************************************/
   public static Vector getDomainVector () {
      // Returns the shared vector itself. free clears it in place and readData refills it, so
      // holders see reloads, while constructing a new DomainSet swaps in a different vector.
      return dvec;
   }

   /***************************************************************************
    * Get the domain with the specified index.
    **************************************************************************/
   private static Domain getDomainAt (int index) {
      // The value -1 maps to null; any other index outside the vector throws from elementAt.
      if (index == -1) {
         return null;
      }

      return (Domain)dvec.elementAt(index);
   }

   /***************************************************************************
    * Get the domain object with the specified name, returns null if the name
    * is null or if no domain matches.
    **************************************************************************/
   public static Domain getDomainWithNameOf (String domname) {
      if (domname == null) {
         return null;
      }

      Domain adom = null;
      for (int i=0; i < dvec.size(); i++) {
         adom = (Domain)dvec.elementAt(i);
         // The match is exact and case-sensitive, and when names repeat the first domain in vector
         // order is returned.
         if (domname.compareTo(adom.getName()) == 0) {
            return adom;
         }   // if
      }   // for

      return null;

   }   // getDomainWithNameOf


   /***************************************************************************
    * Get the current domain.
    **************************************************************************/
   public static Domain getCurrentDomain() {
      return getDomainAt(currentDomainIndex);
   }

   /***************************************************************************
    * Get the current domain index
    **************************************************************************/
   public static int getCurrentDomainIndex() {
      return currentDomainIndex;
   }



   /***************************************************************************
    * This method queries all gateway link records and builds a vector of
    * DomLinkRecords for them.  These records are NOT added to any Domain.
    **************************************************************************/
   public static Vector getAllGatewayLinkRecords() {

      // Only the domain name attribute is requested; it becomes the gateway name of each record.
      String retAttrs[] = {
         String.valueOf(FDocConst.ATTR_DOM_NAME)
      };

      PW.beginDlg(100);

      Vector vect = new Vector();

      try {
         BasicAttributes srchAttrs = new BasicAttributes();
         srchAttrs.put("Search Index", new Integer(234));
         srchAttrs.put("Search New Record Type", new Integer( 123 ));

         // Restricts the search to records whose name-type attribute equals 2.
         srchAttrs.put( String.valueOf(FDocConst.ATTR_NAME_TYPE),
            new Integer( 2 ));

      NamingEnumeration results = ((DirContext) ctx).search("", srchAttrs, retAttrs);
      while (results.hasMore()) {
         SearchResult sr =  (SearchResult) results.next();
         String domname = sr.getName();
         PW.setText2(domname);  // show user who we are looking at
         Attrs attrs = new Attrs(sr.getAttributes());
         String gwgw = attrs.getString(String.valueOf(FDocConst.ATTR_DOM_NAME));
         // On a NamingException, the records built before the failure are still returned; a failed
         // or empty search yields an empty vector.
         LinkRecord drec = new DomLinkRecord(ctx, domname, gwgw, null, true);
         vect.addElement(drec);
      }

      } catch (NamingException nex) {
         Debug.traceException(nex);
         MsgDisplayer.handleException(LinkApp.getFrame(), nex, null);
      }

      PW.endDlg();

      return vect;

   }   // getAllGatewayLinkRecords


  /*****************************************************************************
    * This routine returns all LinkRecords where the given domain is the GA.
    ****************************************************************************/
   public static Vector getAllLinkRecordsWhereGatewayIs(String gwDomName) {

      // Passing true selects gateway matching in getHopVec, while getAllLinkRecordsWhereHopDomIs
      // passes false for hop-domain matching.
      return getHopVec(gwDomName, true);

   }   // getAllLinkRecordsWhereGatewayIs


  /*****************************************************************************
    * This routine returns all the LinkRecords where specified domain is the
    * hop domain.
    ****************************************************************************/
   public static Vector getAllLinkRecordsWhereHopDomIs(String hopDomName) {

      return getHopVec(hopDomName, false);

   }   // getAllLinkRecordsWhereHopDomIs


   /**
    * Does a linear search by compound name. A null or empty vector, or a null name, returns null,
    * and every null result is traced.
    */
   private static LinkRecord getLinkRecordInVec (String theGatewayName, Vector linkRecordsForDomain) {

      LinkRecord rec2Return = null;

      if ((linkRecordsForDomain != null) &&
          (linkRecordsForDomain.size() > 0) &&
          (theGatewayName != null) ) {

         for (int i=0; i < linkRecordsForDomain.size(); i++) {
            LinkRecord rec = (LinkRecord) linkRecordsForDomain.elementAt(i);
            String cname = rec.getCompoundName();

            // The first record whose compound name matches is returned, even if later records also
            // match.
            if (theGatewayName.equals(cname)) {
               rec2Return = rec;
               break;
            }
         }
      }

      if (rec2Return == null) {
         Debug.trace("DomainSet.getLinkRecordInVec: returning null for " + theGatewayName + " in: " + linkRecordsForDomain);
      }

      return rec2Return;

   }   // getLinkRecordInVec



   private static Vector getHopVec(String hopDomName, boolean doGwLR) {

      Vector hopVec = new Vector(100, 50);

      // A null or empty name returns an empty vector without searching and prints a stack trace
      // for diagnosis.
      if (hopDomName == null || hopDomName.equals("")) {
         new Throwable().printStackTrace();
         Debug.traceDlg("DomainSet.getHopVec: BOGUS hopDom - [" + hopDomName + "]");
         return hopVec;
      }
      Debug.trace("DomainSet.getHopVec:  hopDom= " + hopDomName + ", doGateway= " + doGwLR);

      // show user we are waiting on server for them.
      LinkFrame lapp = LinkApp.getFrame();
      // The cursor is saved here so it can be restored at the end. The restore also runs after a
      // NamingException, because the catch block comes before it.
      Cursor oldCurs = lapp.getCursor();
      lapp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      String retAttrs[] = {
         String.valueOf(FDocConst.ATTR_DOM_NAME)
      };

      // The filter attribute carries two sets of criteria: one on the link type, and one tying a
      // name attribute to hopDomName.
      BasicAttribute baf = new BasicAttribute("Search Filter");

      // value matched against attribute 50121
      Integer filterOperand;

      // attribute that must hold the hop domain name
      Integer filterAttribute;


      // doGwLR picks both the filter value and the attribute. Gateway mode matches link-type value
      // 3 against the host name, and hop mode matches value 2 against the hop domain name.
      if (doGwLR) {
         filterOperand = new Integer (3);
         filterAttribute = new Integer(FDocConst.ATTR_HOST_NAME);
      } else {
         filterOperand= new Integer(2);
         filterAttribute = new Integer(FDocConst.ATTR_LINK_HOP_DOM_NAME);
      }

      BasicAttributes  disjFilter = new BasicAttributes();
      disjFilter.put("Search Attribute ID", new Integer(FDocConst.ATTR_LINK_TYPE));
      disjFilter.put("Search Operation", new Integer( 6 ));
      disjFilter.put("Search Attribute Value",  filterOperand);
      baf.add(disjFilter);


      // then which hopDom-name
      BasicAttributes conjFilter = new BasicAttributes();
      conjFilter.put("Search Attribute ID", filterAttribute);
      conjFilter.put("Search Operation", new Integer( 24 ));
      conjFilter.put("Search Attribute Value",  hopDomName);
      baf.add(conjFilter);


      BasicAttributes srchAttrs = new BasicAttributes();
      srchAttrs.put("Search Index", new Integer(265));
      srchAttrs.put("Search New Record Type", new Integer( 127 ));
      srchAttrs.put(baf);

      // Because prevgw starts empty, the first result looks up its domain unless its gateway name
      // is itself empty, in which case vrecs stays null and nothing matches.
      String prevgw = "";
      String cname = null;
      Vector vrecs = null;
      NamingEnumeration results;

      PleaseWait pw = null;
      try {

         // The wait dialog covers only the search call and is disposed right after it. The catch
         // block disposes it too, in case the search throws first.
         pw = new PleaseWait(LinkApp.getFrame(),
             Resource.getLinkString("lsPleaseWait"), "...",
             1, LinkApp.inConsoleOne());

      results = ((DirContext) ctx).search("", srchAttrs, retAttrs);

      pw.dispose();
      pw = null;
      PW.beginDlg(1000);

      // go through all results, grouped by gateway
      while (results.hasMore()) {

         SearchResult sr =  (SearchResult) results.next();
         if (sr == null) {
            Debug.traceDlg("DomainSet.getHopVec:  NULL result");
            continue;
         }

         String cn = sr.getName();
         PW.setText2(cn);  // show user who we are looking at

         Attrs attrs = new Attrs(sr.getAttributes());
         String gatewayName = attrs.getString(String.valueOf(FDocConst.ATTR_DOM_NAME));

         // Because the results come grouped by gateway, the Domain lookup runs only when the
         // gateway name changes. For example, results (gwA, x), (gwA, y), (gwB, z) look up gwA
         // once and match "gwA.x" and "gwA.y", then look up gwB and match "gwB.z".
         if (gatewayName.equals(prevgw)) {
            cname = compound2Strings(prevgw, cn);
         } else {
            Domain dom;
            prevgw = gatewayName;
            cname = compound2Strings(prevgw, cn);

            // An unknown gateway name yields null, so vrecs is then null and no record matches.
            dom = getDomainWithNameOf(prevgw);

            // the linkRecords where we can be gateway or hop domain
            if (dom == null) {
               vrecs = null;
            } else if (doGwLR) {
               // The index passed to getLinkRecordVectorAt depends on doGwLR: 2 in gateway mode
               // and 1 in hop mode.
               vrecs = dom.getLinkRecordVectorAt(2);
            } else {
               vrecs = dom.getLinkRecordVectorAt(1);
            }
         }   // else

         // Only link records already held by a known Domain are returned; search results with no
         // matching local record are dropped.
         LinkRecord lrec = getLinkRecordInVec(cname, vrecs);
         if (lrec != null) {
            hopVec.addElement(lrec);
         }

      }   // outerWhile

      } catch (NamingException nex) {
         Debug.traceException(nex);
         Debug.trace("DomainSet.getHopVec: " + nex);
         if (pw != null) {
            pw.dispose();
         }
         MsgDisplayer.handleException(LinkApp.getFrame(), nex, null);
      }  // catch

      // restore
      PW.endDlg();
      lapp.setCursor(oldCurs);

      return hopVec;

   }   // getHopVec


   /***************************************************************************
    * Get all the changed link records
    **************************************************************************/
   public static Vector getAllChangedLinkRecords() {
      Vector changed = new Vector(100, 50);

      for (int i=0; i < dvec.size(); i++) {
         Domain adom = (Domain)dvec.elementAt(i);
         // Changed records are appended in domain order, and within each domain in the order that
         // getChangedLinkRecords returns them.
         Vector vdb = adom.getChangedLinkRecords();
         for (int j=0; j < vdb.size(); j++) {
            changed.addElement(vdb.elementAt(j));
         }
      }
      return changed;
   }


   /***************************************************************************
    * Returns the string representation of the DomainSet
    **************************************************************************/
   public String toString() {
      return dvec.toString();
   }


   /***************************************************************************
    * Free this DomainSet
    **************************************************************************/
   public void free() {
      Debug.assert_(dvec != null, "DomainSet.free: NULL dvec.");

      Domain adom = null;

      // for each current domain:
      for (int i=0; i < dvec.size(); i++) {
         adom = (Domain) dvec.elementAt(i);
         // Each domain is unregistered and freed here, and deleteObservers below then removes any
         // remaining observers, including ones not in dvec.
         this.deleteObserver(adom);
         adom.free();
      }   // for

      this.deleteObservers();

      // Clearing in place means anyone holding the vector from getDomainVector sees it empty until
      // readData refills it.
      dvec.removeAllElements();

      Debug.assert_(dvec.size() == 0, "DomainSet.free: dvec NOT cleared, size = "+ dvec.size());
   }   // free



   public static String compound2Strings(String part1, String part2){
      // For example, compound2Strings("gw", "dom") returns "gw.dom", the form that
      // getLinkRecordInVec compares against getCompoundName.
      return part1 + '.' + part2;
   }

   public static String getFirstNameFromCompoundName(String compoundName){
      String retval = null;
      // Returns the text before the first dot: "gw.dom.x" gives "gw", a name with no dot gives
      // null, and a null argument throws.
      int dot = compoundName.indexOf('.');
      if (dot != -1){
         retval = compoundName.substring(0, dot);
      }
      return retval;
   }

   public void changeContext(ExtendedDirContext ctx) {
      Debug.trace("     NOTIFY-2 DomainSet.changeContext: re-inits this class then notifies Domains.");
      // init must run first so that the observers notified are the Domains registered during the
      // reload, each receiving the new context. setChanged is required because notifyObservers
      // does nothing without it, and a null context leaves no domains to notify.
      init(ctx);
      setChanged();   // notify observers
      notifyObservers(ctx);
   }

}   // class DomainSet
