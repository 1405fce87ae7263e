/*
 * The Access Control page of a gateway; besides the shared database, it hands the page the class
 * of service definition records passed in.
 */
package com.novell.gw.admin.gwac;

import com.novell.admin.common.ui.AdminPage;

public class SnapinAccessControl extends GwacPageSnapin
{
	private GwacDefRecs defs;

	public SnapinAccessControl(FlaimHandler dbControl, GwacDB db, GwacDefRecs defRecs, int gwType)
	{
		super(dbControl, db, gwType, "AccessControl", "accesscontrolinfopnl");
		defs = defRecs;
	}

	protected AdminPage makePage()
	{
		return new AccessControlPage(info, this, nsObj, gweAc, defs, gatewayType);
	}
}
