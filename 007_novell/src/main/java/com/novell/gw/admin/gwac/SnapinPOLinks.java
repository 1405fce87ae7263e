/*
 * The post office links page, built with the shared GwacDB and the gateway type from the common
 * base class.
 */
package com.novell.gw.admin.gwac;

import com.novell.admin.common.ui.AdminPage;

public class SnapinPOLinks extends GwacPageSnapin
{
	public SnapinPOLinks(FlaimHandler dbControl, GwacDB db, int gwType)
	{
		super(dbControl, db, gwType, "POLinks", "polinksinfopnl");
	}

	protected AdminPage makePage()
	{
		return new POLinksPage(info, this, nsObj, gweAc, gatewayType);
	}
}
