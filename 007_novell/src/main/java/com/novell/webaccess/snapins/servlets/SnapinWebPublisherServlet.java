package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

/**
 * Sub-class of SnapinServlet which will return the array of
 * WebPublisher admin pages.
 */
public class SnapinWebPublisherServlet
    extends SnapinServlet
{
//-------------------------------------------------------------
    /**
     * Initializes this snapin; delegates to {@link SnapinServlet}.
     */
    public boolean initSnapin (InitSnapinInfo info)
    {
        return super.initSnapin(info);
    }
//----------------------------------
    /**
     * Gets the webpublisher snapins.
     */
    public Snapin[] getSnapins(Scope scope, SnapinContext context)
    {
        Snapin snapins[];

        // Set before super.getSnapins so the base pages are fetched with these filter settings.
        filterFields(false, false, false, false, false, 350);
        snapins = super.getSnapins(scope, context); // the top of the hierarchy  
        
        // A null type yields null, the same as any type other than WebPublisher.
        if(m_applType == null)
        {
            return null;
        }
        
        // handle the snapins conditionally depending on the value of the m_applType
        if(m_applType.toString().equals("GroupWise WebPublisher Application"))
        {
            // The base pages are returned unchanged; no page is replaced or added for this type.
            return snapins;
        }
        
        return null;
    }
//----------------------------------
    /**
     * Checks if the snapins exist.
     * @param scope {@link Scope}
     * @param context {@link SnapinContext}
     * @return always true
     */
    public boolean doSnapinsExist(Scope scope, SnapinContext context)
    {
        // Reports true for any scope, even though getSnapins may return null.
        return true;
    }
//----------------------------------
}
