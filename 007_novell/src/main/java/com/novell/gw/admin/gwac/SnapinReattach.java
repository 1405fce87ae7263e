/*
 * The Reattach page; each time the page is made, it gets a new ReattachRec built for this snapin's
 * gateway type.
 */
package com.novell.gw.admin.gwac;

import com.novell.admin.common.ui.AdminPage;

public class SnapinReattach extends GwacPageSnapin
{
	public SnapinReattach(FlaimHandler dbControl, GwacDB db, int gwType)
	{
		super(dbControl, db, gwType, "Reattach", "reattachinfopnl");
	}

	protected AdminPage makePage()
	{
		return new ReattachPage(info, this, nsObj, new ReattachRec(gatewayType));
	}
}
