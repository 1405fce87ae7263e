package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Page for XML settings.
 */
public class SnapinServletXML
    extends ServletAdminPageSnapin
{
    protected String m_helpTarget;  // help target for this snapin
    protected String m_xmlTagName; // XML tag name for this snapin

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
            tabName    = ResourceServlets.get("ServletBaseTab");
            menuName   = ResourceServlets.get("ServletXMLMenu");
            m_helpTarget = "servletxmlinfopnl";

            snapin_name        = new String ("MySnapinPage");   // string used as the title for pages
            snapin_description = new String ("MySnapinDesc");

            // This page does not change the popup setting, unlike the other servlet pages. Its
            // panel also receives the shell.
            thePanel = new PanelServletXML (info, this, nsObj, shell);

            // handle the help panel conditionally depending on the value of the m_applType
            if(m_applType.equals("GroupWise WebPublisher Application"))
            {
                helpId = "HELP_APP_WEBPUBLISHER_SETTINGS";
            }
            else if(m_applType.equals("GroupWise Monitor Application"))
            {
                helpId = "HELP_APP_MONITOR_SETTINGS";
            }
            else if(m_applType.equals("Generic Application"))
            {
                helpId = "HELP_APP_GENERIC_SETTINGS";
            }

            // There is no WebAccess or speller branch, so those types and any unlisted one leave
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
