package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

/**
 * Support class for speller servlets.
 */
public class SnapinSpellerServlet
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
//---------------------------------------------------
    /**
     * Gets the speller snapins.
     */
    public Snapin[] getSnapins(Scope scope, SnapinContext context)
    {
        Snapin snapins[];
        Snapin[] retval=null;

        snapins = new Snapin[2];
        // Runs before super.getSnapins, where the base pages are fetched.
        filterFields(true);  // prepare the filters for element extraction
        // keep the second page of the base snapins and add the speller page
        snapins[0] = super.getSnapins(scope, context)[1];
        snapins[1] = new SnapinSpellerServletBase();

        // A null type gives the same null result as a non-speller type.
        if(m_applType == null)
        {
            return null;
        }
        
        // handle the snapins conditionally depending on the value of the m_applType
        if(m_applType.toString().equals("Novell Speller Application"))
        {
            // Only the speller type gets the two-page array; every other type falls through to
            // null.
            retval=snapins;
        }        

        return retval;

    } // end getSnapins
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
