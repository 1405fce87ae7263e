/*
 * Snapin for service-provider objects that attaches a ProviderAdminPage to the property book.
 * initSnapin records the object class and provider type when the object has the ndaServiceProvider
 * class. saveData saves the current page and clears its modified flag, then counts provider pages
 * in the book that are still dirty. It calls saveNDSData only when that count is zero, which
 * commits the provider object and updates reference back-links and servlet config files.
 */
package com.novell.webaccess.snapins.providers;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.snapins.AttributeHandler;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.PropertyBook;

import java.awt.Component;
import java.util.Enumeration;

public class ProviderAdminPageSnapin extends AdminPageSnapin 
    implements AttributeHandler {

    protected String  m_providerType           = null;
    protected String  m_objectClass            = null; 

    // for launching help from the context help button
    protected String  helpSetName          = null;
    protected String  helpId               = null;
    

	public ProviderAdminPageSnapin() {
        helpSetName = new String("novellwebaccess");
        helpId = new String("");
    }
    
    public NSObject getNSObject() {
        return nsObj;
    }

	/**
	 * Both fields stay null unless one of the object's class definitions is named
	 * ndaServiceProvider; in that case ndaProviderType is read and kept as text.
	 */
	public boolean initSnapin( InitSnapinInfo info ) {
		boolean initOk = super.initSnapin(info);
		if (initOk) {
			ClassDefinition[] cd = nsObj.getClassDefinitions();
            for (int i=0; i < cd.length; i++) {
                String clName = cd[i].getName();
                if (clName.equals("ndaServiceProvider")) {
                    m_objectClass = "ndaServiceProvider";
                     m_providerType = nsObj.getAttribute("ndaProviderType").toString();
                }
            }
        }
		return initOk;
	}

    public boolean saveData()
    {
    	ProviderAdminPage provPage = (ProviderAdminPage)(getPage());
    	
    	((AdminPage)provPage).saveData();
        // Clearing the flag first takes this page off its own modified list, so its isDirty check
        // below returns false and it does not count itself.
        provPage.setModified(false);
    	PropertyBook pb = provPage.getPropertyBook();
		
        Enumeration dirtyPages = pb.getPages();
        ProviderAdminPage page = null;
        int iDirtyPages = 0;

        while (dirtyPages.hasMoreElements())
        {
            Object obj = dirtyPages.nextElement();
            
            // getPages yields snapins; only provider snapins whose page is a ProviderAdminPage are
            // checked.
            if (obj instanceof ProviderAdminPageSnapin )
            {
		        Component pageComp = ((ProviderAdminPageSnapin)obj).getPage();
		        if (pageComp instanceof ProviderAdminPage )
		        {
		            page = (ProviderAdminPage)pageComp;
			        if(page.isDirty())
					{
			            iDirtyPages++;
					}
		        }            	
            }
		}

		// only write to NDS once no page has pending modifications
		if(iDirtyPages == 0)
		{
			// With two provider pages where the other still has edits, the count is 1 and the NDS
			// write waits until a later save finds none dirty.
			provPage.saveNDSData();
		}
    	

    	return true;
    }

    public void showHelp()
    {
        // Opens the "novellwebaccess" help set with an empty topic id, parented to the shell
        // frame.
        shell.launchHelp(helpSetName, helpId, shell.getShellFrame());
    }
    
	public String[] getHandledAttributeNames() {
		int i=0;
        // The array size of 8 matches the eight names assigned below; adding a name means growing
        // it.
        String[] attributeNames = new String[8];
		attributeNames[i++] = "ndaProviderType";
        attributeNames[i++] = "ndaXMLString";
        attributeNames[i++] = "ndaXMLStream";
        attributeNames[i++] = "ndaConfigFilePath";
        attributeNames[i++] = "ndaReferenceList";
        attributeNames[i++] = "ndaProviderID";
        attributeNames[i++] = "ndaProviderCode";
        attributeNames[i++] = "ndaServiceEnable";
 		return attributeNames;
	}
}
