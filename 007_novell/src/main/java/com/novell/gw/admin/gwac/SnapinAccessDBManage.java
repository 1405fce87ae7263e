/*
 * The access database management page for a gateway, built with both the shared GwacDB and the
 * FlaimHandler given at construction.
 */
package com.novell.gw.admin.gwac;

import com.novell.admin.common.ui.AdminPage;

public class SnapinAccessDBManage extends GwacPageSnapin
{
	public SnapinAccessDBManage(FlaimHandler dbControl, GwacDB db, int gwType)
	{
		super(dbControl, db, gwType, "AccessDBManage", "accessdbmanageinfopnl");
	}

	protected AdminPage makePage()
	{
		return new AccessDBManagePage(info, this, nsObj, gweAc, dbCtl);
	}
}
