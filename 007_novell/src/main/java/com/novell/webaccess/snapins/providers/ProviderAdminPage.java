package com.novell.webaccess.snapins.providers;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.webaccess.snapins.common.ConfigFile;
import com.novell.webaccess.snapins.common.NDSNegotiator;
import com.novell.webaccess.snapins.common.ndaServiceProvider;
import com.novell.webaccess.snapins.common.ndaWebAccessApplication;
import com.novell.webaccess.snapins.servlets.PanelServletServices;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Base page for service provider objects. Loaded provider data is cached per NSObject in static
 * tables, so every page opened on the same object shares one ndaServiceProvider and one
 * reference-list snapshot.
 */
public abstract class ProviderAdminPage extends AdminPage {

    //Cached Data
    protected String                                        m_distName         = null;
    protected PropertyBook                                  m_thePropBook      = null;
    protected PageSnapin                                    m_ourSnapin        = null;
    protected NSObject                                      m_nsObj            = null;
    protected ObjectEntry                                   m_oe               = null;
    protected NDSNamespace                                  m_ns               = null;
    protected InitSnapinInfo                                m_snapinInfo       = null;

    //to know which page is modified
    protected java.util.Vector                              sm_vModifiedPages  = new java.util.Vector();

    protected boolean                                       m_validInputFile   = true;

    protected ndaServiceProvider                            m_provData         = null;

    // Cached Data
    protected static Hashtable                              sm_provDataHash    = new Hashtable();
    /**
     * Holds a separate copy of each object's reference list as last loaded or saved.
     * updateBackLinks uses it as the "old" list when finding added and removed references.
     */
    protected static Hashtable                              sm_provVectorHash  = new Hashtable();


    /**
     *  Constructor to load data
     */
    public ProviderAdminPage ( InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj )
    {
        super( info, pageSnapin, nsObj );

        m_snapinInfo = info;
        m_thePropBook = ((PageSnapinContext)m_snapinInfo.getSnapinContext()).getPropertyBook();

        m_ourSnapin = (PageSnapin) pageSnapin;
        m_nsObj = nsObj;
        m_oe = m_nsObj.getObjectEntry();
        m_ns = (NDSNamespace)m_nsObj.getObjectEntry().getObjectType().getNamespace();
        m_distName = m_oe.getFullName();
        // Drop everything up to and including the first "/", so "Tree/CN=x.O=y" becomes
        // "CN=x.O=y". With no "/", indexOf gives -1 and substring(0) keeps the whole name. This is
        // the DN written into other objects' back links.
        int index = m_distName.indexOf("/");
        m_distName = m_distName.substring(index+1);

        // Only the first page built for an object loads it from NDS. Later pages reuse the cached
        // data and any edits already made to it.
        m_provData = (ndaServiceProvider)sm_provDataHash.get(m_nsObj);

        // load data only if we haven't already loaded it
        if (m_provData == null)
        {
            m_provData = new ndaServiceProvider();
            m_provData.load(m_nsObj);
            sm_provDataHash.put(m_nsObj, m_provData);

            Vector referenceVector = m_provData.getReferenceList();
            if (referenceVector != null)
            {
                int numElems = referenceVector.size();
                // Copy element by element, so adding or removing entries in the provider's list
                // does not change the snapshot.
                Vector tempVector = new Vector(numElems);
                for (int i = 0; i< numElems; i++)
                    tempVector.addElement(referenceVector.elementAt(i));

                sm_provVectorHash.put(m_nsObj, tempVector);
            }


        }

    }


    AdminPageSnapin getSnapin() {
            return pageSnapin;
    }

    PropertyBook getPropertyBook()
    {
            return m_thePropBook;
    }



    /**
     * Keeps this page in the modified list at most once. true adds it if absent, and false removes
     * it if present.
     */
    protected void setModified(boolean modified)
    {
        m_thePropBook.setModified(modified, this.m_ourSnapin);

        int iPageCount = sm_vModifiedPages.size();
        int index;
        // find the page that's applying for modifications
        for (index = 0; index < iPageCount; index++)
        {
            // Compared by identity, so two pages on the same object are tracked separately.
            if ( ((ProviderAdminPage)sm_vModifiedPages.elementAt(index)) == this)
                break;
        }
        // not found .. add it
        if (index == iPageCount)
        {
            if (modified)
                sm_vModifiedPages.addElement(this);
        }
        else
        {
            // found .. remove only if set to false
            if (false == modified)
                sm_vModifiedPages.removeElementAt(index);
        }
    }


    public boolean isDirty() {
        int iPageCount = sm_vModifiedPages.size();

        // loop on the list, return true if we find this page
        for (int index = 0; index < iPageCount; index++) {
            if ( ((ProviderAdminPage)sm_vModifiedPages.elementAt(index)) == this){
                return true;
            }
        }

        // we didn't find it.
        return false;
    }


    /**
     * Returns true on every path. With no data or no dirty bits, nothing is written to NDS or to
     * config files.
     */
    public boolean saveNDSData()
    {
        long dirt;

        // First, get all the data from the provider object on NDS to stuff into the servlet config file
        if (m_provData != null )
        {
            dirt = m_provData.getDirtyBits();
        }
        else
        {
            return true;
        }

        if (dirt != 0)
        {
            // Before we save the dirty bits, we have to work out any updates that our reference list changes
            // may trigger
            Vector oldRefs = (Vector)sm_provVectorHash.get(m_nsObj);
            Vector newRefs = m_provData.getReferenceList();

            // Must run before the snapshot is replaced below. Otherwise old and new lists would
            // match and no back links would change.
            updateBackLinks(oldRefs, newRefs, "ndaReferenceList");

            // Replace our reference list data
            int numElems = (newRefs == null ? 0 : newRefs.size());
            Vector tempVector = new Vector(numElems);
            for (int i = 0; i< numElems; i++)
                tempVector.addElement(newRefs.elementAt(i));

            sm_provVectorHash.put(m_nsObj, tempVector);

            // Commit the dirty bits from the UI to NDS
            m_provData.save(m_nsObj);

            // Config files are rewritten from the provider list, not the reference list, and only
            // after the NDS save.
            Vector providerVector = m_provData.getProviderList();
            writeProviderSettingsToServlet(m_ns, providerVector);

            return true;
        }
        else
        {
            return true;
        }
    }

    /**
     * For each DN, loads the application object and rewrites its config file. DNs that do not
     * resolve, and applications with no config file, are skipped. Always returns true.
     */
    public static boolean writeProviderSettingsToServlet(NDSNamespace ns, Vector references)
    {
        if (references == null)
        {
            return true;
        }

        NDSNegotiator ndsDude = new NDSNegotiator();

        NSObject appObj = null;
        ConfigFile theNewConfigFile = null;

        int numOldRefs = references.size();
        for (int i = 0; i < numOldRefs; i++)
        {
            String referenceDN = (String)references.elementAt(i);

            appObj = ndsDude.getNSObject(ns, referenceDN);
            if (appObj == null) continue;

            ndaWebAccessApplication httpAppData;
            httpAppData = new ndaWebAccessApplication();
            httpAppData.load(appObj);
            String configFile = httpAppData.getConfigFile();
            if (configFile != null)
            {
                theNewConfigFile = new ConfigFile(configFile, true);
                if (theNewConfigFile == null)
                    continue;

                PanelServletServices.updateConfigFileData(theNewConfigFile, httpAppData, ns);

                theNewConfigFile.write();
            }

        }

        return true;
    }

    /**
     * Keeps back links symmetric: each referenced object's attrName list holds our DN exactly when
     * our list holds its DN. DNs are matched case-insensitively, and either list may be null.
     */
    protected boolean updateBackLinks(Vector oldRefs, Vector newRefs, String attrName)
    {
        int     numOldRefs, numNewRefs;
        String  referenceDN, localReferenceDN;

        // First, handle the NDS back links on the reference list to enforce referential integrity
        // we need to be able to handle the situations where either pointer could be null.
        numOldRefs = (oldRefs == null ? 0 : oldRefs.size());
        numNewRefs = (newRefs == null ? 0 : newRefs.size());

        Vector refListVector = null;

        NDSNegotiator ndsDude = new NDSNegotiator();
        NSObject refObj;

        // For those reference on the old list that aren't on the new list, make sure that our DN is not
        // on the list of the object being removed from our reference list.
        for (int i = 0; i < numOldRefs; i++)
        {
            int j;
            referenceDN = (String)oldRefs.elementAt(i);

            for (j = 0; j < numNewRefs; j++)
            {
                localReferenceDN = (String)newRefs.elementAt(j);
                if (localReferenceDN.equalsIgnoreCase(referenceDN)) break;
            }

            // Inner loop ran to the end, so this reference was removed from our list.
            if (j == numNewRefs)
            {
                refListVector = ndsDude.getMultiValuedAttribute(m_ns, referenceDN, attrName);

                // The target has no readable list, so there is nothing to remove.
                if (refListVector == null)
                    continue;

                refObj = null;

                // not on the new list: remove our DN from its back-pointer list if present
                int refListSize = refListVector.size();
                for (j = 0; j < refListSize; j++)
                {
                    localReferenceDN = (String)refListVector.elementAt(j);
                    if ((localReferenceDN.equalsIgnoreCase(m_distName)))
                    {
                        // Only the first matching entry is removed, then the whole list is written
                        // back.
                        refListVector.removeElementAt(j);

                        refObj = ndsDude.getNSObject(m_ns, referenceDN);
                        ndsDude.setMultiValuedAttribute(refObj, attrName, refListVector );
                        ndsDude.update(refObj);
                        break;
                    }

                }
            }
        }

        // For each of the reference that aren't on the old list, make sure our DN is in its back-pointer list for its
        // reference list
        for (int i = 0; i < numNewRefs; i++)
        {
            int j;
            referenceDN = (String)newRefs.elementAt(i);

            for (j = 0; j < numOldRefs; j++)
            {
                localReferenceDN = (String)oldRefs.elementAt(j);
                if (referenceDN.equalsIgnoreCase(localReferenceDN)) break;
            }

            // not on the old list
            if (j == numOldRefs)
            {
                refListVector = ndsDude.getMultiValuedAttribute(m_ns, referenceDN, attrName);
                // The target has no list yet, so start one holding only our DN.
                if (refListVector == null)
                    refListVector = new Vector();

                refListVector.addElement(m_distName);
                refObj = ndsDude.getNSObject(m_ns, referenceDN);
                ndsDude.setMultiValuedAttribute(refObj, attrName, refListVector);
                ndsDude.update(refObj);
            }
        }

        return true;
    }
}
