package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.InitSnapinInfo;

import javax.swing.JPopupMenu;

/**
 * Servlet log snapin.
 */
public class SnapinServletLog
    extends ServletAdminPageSnapin
{
    protected String  m_helpTarget;  // help target for this snapin
    protected boolean m_spellerCase; // indicates whether this is a speller or not

//--------------------------------------------------------
    /**
     * Creates ServletsLogSnapin.
     * @param spellerCase parameter indicates whether this is a speller snap-in
     */
    public SnapinServletLog(boolean spellerCase)
    {
        // Stored here because initSnapin passes this flag on to the log panel it builds.
        m_spellerCase = spellerCase;
    }
//----------------------------------
    /**
     * Initializes this snapin. This method is called automatically by the
     * framework.
     * @param info Initialization information used or needed by this snapin
     * @return true if success, otherwise false.
     */
    public boolean initSnapin (InitSnapinInfo info)
    {
        // The tab, menu, panel and help id are set only when the superclass initializes
        // successfully; otherwise none of them is assigned and false is returned.
        boolean success  = super.initSnapin(info); // the top of the hierarchy

        if(success)
        {
            // This is a static, JVM-wide Swing setting. Every popup created afterwards becomes a
            // heavyweight window, so it can draw over heavyweight components, not just the popups
            // on this page.
            JPopupMenu.setDefaultLightWeightPopupEnabled(false);

            tabName    = ResourceServlets.get("ServletBaseTab");
            menuName   = ResourceServlets.get("ServletLogMenu");
            m_helpTarget = "servletloginfopnl";

            snapin_name        = new String ("MySnapinPage");   // string used as the title for pages
            snapin_description = new String ("MySnapinDesc");

             // m_applType must be non-null below, since equals is called on it directly.
             thePanel = new PanelServletLog (info, this, nsObj, m_spellerCase);

            // handle the help panel conditionally depending on the value of the m_applType
            if(m_applType.equals("GroupWise WebAccess Application"))
            {
                helpId = "HELP_APP_WEBACCESS_LOG";
            }
            else if(m_applType.equals("GroupWise WebPublisher Application"))
            {
                helpId = "HELP_APP_WEBPUBLISHER_LOG";
            }
            else if(m_applType.equals("GroupWise Monitor Application"))
            {
                helpId = "HELP_APP_MONITOR_LOG";
            }
            else if(m_applType.equals("Generic Application"))
            {
                helpId = "HELP_APP_GENERIC_LOG";
            }
            else if(m_applType.equals("Novell Speller Application"))
            {
                helpId = "HELP_APP_SPELLER_LOG";
            }

            // If m_applType matches none of the names above, helpId keeps whatever value it
            // already had, and true is still returned.
            return true;
         }
        else
        {
            return false;
        }
    } //end initSnapin
//----------------------------------
}
