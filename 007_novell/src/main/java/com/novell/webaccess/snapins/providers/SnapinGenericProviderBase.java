package com.novell.webaccess.snapins.providers;

import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * <p>Title:       SnapinGenericProviderBase</p>
 * <p>Description: Base SnapinGenericProvider class.</p>
 */
public class SnapinGenericProviderBase extends ProviderAdminPageSnapin
{
    protected String  m_helpTarget;

    /**
    * Snapin's initialization method.
    * @param info shell passes initialization data and the hooks to the snapin
    *  container or page this snapin is being initialized in.
    * @return true if the snapin initialized properly, false if the snapin is not
    *   loaded properly.
    */
    public boolean initSnapin(InitSnapinInfo info)
    {
        // Setup runs only if ProviderAdminPageSnapin initialised. Otherwise false is returned.
        if(super.initSnapin(info))
        {
            tabName = ResourceProviders.get("ProviderTab");
            menuName = ResourceProviders.get("GenericProviderBaseMenu");
            
            m_helpTarget = "providerinfopnl";
            
            snapin_name        = new String("MySnapinPage");
            snapin_description = new String("MySnapinDesc");
            
            // The panel takes the inherited info and nsObj fields, not the info parameter.
            thePanel = new PanelGenericProvider(this.info,
                                                this,
                                                this.nsObj);
    
            // This help id is what the base class uses to launch help for this page.
            SnapinGenericProviderBase.this.helpId = "HELP_PROVIDER_GENERIC";
            return true;
       }       
       return false;
    }
}
