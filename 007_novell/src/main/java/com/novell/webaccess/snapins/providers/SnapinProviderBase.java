/*
 * Sets up the basic provider page. After the parent ProviderAdminPageSnapin initialises
 * successfully, it sets the tab and menu labels, the help target, and a PanelProviderBase. If the
 * parent fails, it returns false.
 */
package com.novell.webaccess.snapins.providers;

import com.novell.application.console.snapin.InitSnapinInfo;

public class SnapinProviderBase extends ProviderAdminPageSnapin {
	protected String m_helpTarget;

	public boolean initSnapin(InitSnapinInfo info) {
		boolean retVal = false;
		if (super.initSnapin(info)) {
			retVal = true;
			tabName = ResourceProviders.get("ProviderTab");
			menuName = ResourceProviders.get("ProviderBaseMenu");
			m_helpTarget = "providerinfopnl";

			snapin_name = new String("MySnapinPage");
			snapin_description = new String("MySnapinDesc");

			thePanel = new PanelProviderBase(this.info, this, nsObj);
		}
		return retVal;
	}
}
