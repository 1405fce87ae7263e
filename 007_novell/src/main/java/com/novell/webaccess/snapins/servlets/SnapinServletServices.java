package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.InitSnapinInfo;

import javax.swing.JPopupMenu;

/**
 * Servlet services snapin.
 */
public class SnapinServletServices
    extends ServletAdminPageSnapin
{
    protected String m_helpTarget;  // Help target for this snapin
    /**
     * The initializer is always overwritten, because the only constructor assigns this field.
     */
    protected boolean m_defProviderNeeded = false; // Indicates whether a default
                                                   // provider is needed

//---------------------------------------------------------------
    /**
     * Creates SnapinServletServices.
     * @param defProviderNeeded parameter indicates whether or not a default
     * provider is needed.
     */         
    public SnapinServletServices(boolean defProviderNeeded)
    {
        m_defProviderNeeded = defProviderNeeded;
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
        // Only when the superclass succeeds is any field below assigned; on failure this returns
        // false and leaves them untouched.
        boolean success  = super.initSnapin(info); // the top of the hierarchy

        if(success)
        {
            // Static, JVM-wide Swing setting that makes all later popups heavyweight, not only
            // those on this page.
            JPopupMenu.setDefaultLightWeightPopupEnabled(false);

            tabName    = ResourceServlets.get("ServletBaseTab");
            menuName   = ResourceServlets.get("ServletServicesMenu");
            m_helpTarget = "servletservicesinfopnl";

            snapin_name        = new String ("MySnapinPage");   // string used as the title for pages
            snapin_description = new String ("MySnapinDesc");

            // Unlike the log page, this panel also receives the shell and the default-provider
            // flag.
            thePanel = new PanelServletServices (info, this, nsObj, shell, m_defProviderNeeded);

            // handle the help panel conditionally depending on the value of the m_applType
            if(m_applType.equals("GroupWise WebAccess Application"))
            {
                helpId = "HELP_APP_WEBACCESS_SERVICES";
            }
            else if(m_applType.equals("GroupWise WebPublisher Application"))
            {
                helpId = "HELP_APP_WEBPUBLISHER_SERVICES";
            }
            else if(m_applType.equals("GroupWise Monitor Application"))
            {
                helpId = "HELP_APP_MONITOR_SERVICES";
            }
            else if(m_applType.equals("Generic Application"))
            {
                helpId = "HELP_APP_GENERIC_SERVICES";
            }
            

            // There is no speller branch here, so a speller type or any unlisted type leaves
            // helpId unchanged. True is still returned.
            return true;
         }
        else
        {
            return false;
        }
    } //end initSnapin
//----------------------------------
}
