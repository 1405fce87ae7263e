package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.InitSnapinInfo;

import javax.swing.JPopupMenu;

/**
 * Generic servlet page for speller servlets.
 */
public class SnapinSpellerServletBase
    extends ServletAdminPageSnapin
{
    protected String m_helpTarget;  // help target for this snapin

//---------------------------------------------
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
            // Static, JVM-wide Swing setting that makes all later popups heavyweight.
            JPopupMenu.setDefaultLightWeightPopupEnabled(false);

            tabName    = ResourceServlets.get("ServletBaseTab");
            menuName   = ResourceServlets.get("SpellerServletMenu");
            m_helpTarget = "servletbaseinfopnl";

            snapin_name        = new String ("MySnapinPage");   // string used as the title for pages
            snapin_description = new String ("MySnapinDesc");

            if(info == null)
            {
            }
            
            if(nsObj == null)
            {
            }
            
            thePanel = new PanelSpellerServletBase (info, this, nsObj);

            // The help id is fixed here, whatever the application type.
            helpId = "HELP_APP_SPELLER_ENVIRONMENT";
            
            return true;
         }
        else
        {
            return false;
        }
    } //end initSnapin
//----------------------------------
}
