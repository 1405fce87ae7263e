/*
 * The LDAP public access page; the page is built from the snapin context alone, without the
 * gateway database or gateway type.
 */
package com.novell.gw.admin.gwac;

import com.novell.admin.common.ui.AdminPage;

public class SnapinLdapPublicAccess extends GwacPageSnapin
{
	public SnapinLdapPublicAccess(FlaimHandler dbControl, GwacDB db, int gwType)
	{
		super(dbControl, db, gwType, "LdapPublicAccess", "ldappublicaccessinfopnl");
	}

	protected AdminPage makePage()
	{
		return new LdapPublicAccessPage(info, this, nsObj);
	}
}
