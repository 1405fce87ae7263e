/*
 * Sets up the monitor variant of the provider property page. Only when the parent initialisation
 * succeeds does it switch Swing popups to heavyweight, load the tab and menu labels, set the help
 * target and help id, and build a PanelMonitorProviderBase. If the parent fails, it returns false
 * and changes nothing.
 */
package com.novell.webaccess.snapins.providers;

import com.novell.application.console.snapin.InitSnapinInfo;

import javax.swing.JPopupMenu;

public class SnapinMonitorProviderBase extends SnapinProviderBase {
	protected String m_helpTarget;

	public boolean initSnapin(InitSnapinInfo info) {
		boolean retVal = false;
		if (super.initSnapin(info)) {
			retVal = true;
			// This is a static Swing setting, so it changes every popup menu created afterwards,
			// not just this page's. Heavyweight popups can draw above heavyweight components.
			JPopupMenu.setDefaultLightWeightPopupEnabled(false);
			tabName = ResourceProviders.get("ProviderTab");
			menuName = ResourceProviders.get("MonitorProviderMenu");
			m_helpTarget = "providerinfopnl";

			snapin_name = new String("MySnapinPage");
			snapin_description = new String("MySnapinDesc");

			if (this.info == null) {
			}

			if (nsObj == null) {
			}
			// The panel receives this snapin's info and nsObj as they stand after
			// super.initSnapin.
			thePanel = new PanelMonitorProviderBase(this.info, this, nsObj);

			helpId = "HELP_PROVIDER_GROUPWISE_MONITOR";
		}
		return retVal;
	}
}
