/*
 * Property page snapin for the base settings of an application object. The constructor takes
 * field-visibility flags and a panel height, and initSnapin passes them to a PanelServletBase once
 * the parent's initSnapin succeeds. initSnapin then installs that panel, names the tab and menu,
 * and picks a help ID from the application type.
 */
package com.novell.webaccess.snapins.servlets;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

import javax.swing.JPopupMenu;

/**
 *
 * @see AdminPageSnapin
 */
public class SnapinServletBase extends ServletAdminPageSnapin
{
    protected String m_helpTarget = null;
    /**
     * Each flag defaults to true when the no-argument constructor is used.
     */
    private boolean m_timeout = true, m_security = true, m_fop = true, m_lourl = true, m_eaa = true;
    private int m_panelHeight;


    public SnapinServletBase() {
    } // constructor()

    public SnapinServletBase(boolean timeout, boolean security, boolean fop, boolean lourl,
            boolean eaa, int height) {
        this();
        m_timeout = timeout;
        m_security = security;
        m_fop = fop;
        m_lourl = lourl;
        m_eaa = eaa;
        m_panelHeight = height;
    }


    public boolean initSnapin(InitSnapinInfo info)
    {
        // Stops early when the parent's initialization fails, because the panel below is built
        // from the parent's info and nsObj.
        if (super.initSnapin(info) == false) {
            return false;
        }

        JPopupMenu.setDefaultLightWeightPopupEnabled (false);

        tabName = ResourceServlets.get("ServletBaseTab");   //NOI18N
        menuName = ResourceServlets.get("ServletBaseMenu");
        snapin_name = new String("MySnapinPage");             //NOI18N
        snapin_description = new String("MySnapinDesc");

        m_helpTarget = "servletbaseinfopnl";

        PanelServletBase panel = new PanelServletBase(this.info, this, nsObj);

        panel.enableAdminAccess(m_eaa);
        panel.enableTimeout(m_timeout);
        panel.enableSecurityTOP(m_security);
        panel.enableLogoutURL(m_lourl);
        panel.enableFileUploadPath(m_fop);
        panel.setPanelHeight(m_panelHeight);

        thePanel = panel;

        // Only these four application types set a help ID here; any other type keeps whatever
        // helpId the parent left.
        if (super.m_applType.equals("GroupWise WebAccess Application")) //NOI18N
        {
            super.helpId = "HELP_APP_WEBACCESS_ENVIRONMENT";
        }
        else if (super.m_applType.equals("GroupWise WebPublisher Application")) //NOI18N
        {
            super.helpId = "HELP_APP_WEBPUBLISHER_ENVIRONMENT";
        }
        else if (super.m_applType.equals("GroupWise Monitor Application")) //NOI18N
        {
            super.helpId = "HELP_APP_MONITOR_ENVIRONMENT";
        }
        else if (super.m_applType.equals("Generic Application")) //NOI18N
        {
            super.helpId = "HELP_APP_GENERIC_ENVIRONMENT";
        }

        return true;
    }
}
