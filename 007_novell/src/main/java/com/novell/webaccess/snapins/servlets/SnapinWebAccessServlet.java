package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

/**
 * Support class for web access servlets.
 */
public class SnapinWebAccessServlet
    extends SnapinServlet
{
    /**
     * Compared against m_applType.toString(), so the match is exact and case-sensitive.
     */
    protected final String WEBACCESS_SERVLET_NAME = "GroupWise WebAccess Application";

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
     * Gets the webaccess snapins.
     */
    public Snapin[] getSnapins(Scope scope, SnapinContext context)
    {
        Snapin snapins[];
        Snapin[] retval=null;

        // The base pages are fetched before the null check, so the superclass runs even when null
        // is returned.
        snapins = super.getSnapins(scope, context); // the top of the hierarchy

        if(m_applType == null)
        {
            return null;
        }

        // handle the snapins conditionally depending on the value of the m_applType
        if(m_applType.toString().equals(WEBACCESS_SERVLET_NAME))
        {
            // keep all but the last base snapin and replace the last one with the WebAccess page
            int length = snapins.length;
            // Same length as the base array. With 4 base pages, indices 0 to 2 are copied and
            // index 3 holds the WebAccess page. An empty base array throws
            // ArrayIndexOutOfBoundsException on the last-slot assignment.
            Snapin[] nwma_snapins = new Snapin[length];
            for(int i = 0; i<length-1 ;i++)
            {
                nwma_snapins[i] = snapins[i];
            }
            nwma_snapins[length-1] = new SnapinWebAccessServletBase();
            return nwma_snapins;
        }
        
        // Always null here: any type other than WebAccess yields no pages.
        return retval;

    } // end getSnapins
//----------------------------------
    public boolean doSnapinsExist(Scope scope, SnapinContext context)
    {
        // Reports true for any scope, even though getSnapins may return null.
        return true;
    }
//----------------------------------
}
