package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.InitSnapinInfo;

import javax.swing.JPopupMenu;

/**
 * Servlet templates snapin.
 */
public class SnapinServletTemplates
    extends ServletAdminPageSnapin
{
    protected String m_helpTarget;  // help target to use for this snapin

//----------------------------------
    /**
     * Initializes this snapin. This method is called automatically by the
     * framework.
     * @param info Initialization information used or needed by this snapin
     * @return true if success, otherwise false.
     */
    public boolean initSnapin (InitSnapinInfo info)
    {
        // On failure nothing below is assigned and false is returned.
        boolean success  = super.initSnapin(info); // the top of the hierarchy

        if(success)
        {
            // Static, JVM-wide Swing setting: every popup created afterwards is heavyweight.
            JPopupMenu.setDefaultLightWeightPopupEnabled(false);

            tabName    = ResourceServlets.get("ServletBaseTab");
            menuName   = ResourceServlets.get("ServletTemplatesMenu");
            m_helpTarget = "servlettemplatesinfopnl";

            snapin_name        = new String ("MySnapinPage");   // string used as the title for pages
            snapin_description = new String ("MySnapinDesc");

            // m_applType is dereferenced below without a null check, so it must be non-null here.
            thePanel = new PanelServletTemplates (info, this, nsObj);

            // handle the help panel conditionally depending on the value of the m_applType
            if(m_applType.equals("GroupWise WebAccess Application"))
            {
                helpId = "HELP_APP_WEBACCESS_TEMPLATES";
            }
            else if(m_applType.equals("GroupWise WebPublisher Application"))
            {
                helpId = "HELP_APP_WEBPUBLISHER_TEMPLATES";
            }
            else if(m_applType.equals("GroupWise Monitor Application"))
            {
                helpId = "HELP_APP_MONITOR_TEMPLATES";
            }
            else if(m_applType.equals("Generic Application"))
            {
                helpId = "HELP_APP_GENERIC_TEMPLATES";
            }

            // An unlisted application type leaves helpId unchanged and still counts as success.
            return true;
         }
        else
        {
            return false;
        }
    } //end initSnapin
//----------------------------------
}
