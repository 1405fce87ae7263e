package com.novell.webaccess.snapins.providers;

import com.novell.application.console.snapin.InitSnapinInfo;

import javax.swing.JPopupMenu;

/**
 * <p>Title:       SnapinGWDocProviderBase</p>
 * <p>Description: Base Snapin GWDocProvider class.</p>
 */
 
public class SnapinGWDocProviderBase extends SnapinProviderBase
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
        // Setup runs only if the base initialised. Otherwise false is returned and the page is not
        // loaded.
        if(super.initSnapin(info))
        { 
            // This is a static Swing setting, so it affects every JPopupMenu shown afterwards.
            JPopupMenu.setDefaultLightWeightPopupEnabled(false);
	          tabName = ResourceProviders.get("ProviderTab");
	          menuName  = ResourceProviders.get("GWDocProviderMenu");
	          m_helpTarget = "providerinfopnl";

	          snapin_name        = new String("MySnapinPage");
	          snapin_description = new String("MySnapinDesc");
	          
	          // The panel takes the inherited info and nsObj fields, not the info parameter.
	          thePanel = new PanelGWDocProviderBase(this.info,
	                                                this,
	                                                this.nsObj);
            // This help id is what the base class uses to launch help for this page.
            SnapinGWDocProviderBase.this.helpId = "HELP_PROVIDER_GROUPWISE_DOCUMENT";
            return true;
        }
        return false;
    }
}
