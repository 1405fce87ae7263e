package com.novell.gw.admin.gwac;

import com.novell.admin.common.ui.AdminPage;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * The GWIA's SMTP relay page. The tree holds no page for it, so the host is told that there is
 * no page to show (initSnapin returns false).
 */
public class SnapinSmtpRelay extends GwacPageSnapin
{
	public SnapinSmtpRelay(FlaimHandler dbControl, GwacDB db, int gwType)
	{
		super(dbControl, db, gwType, "SmtpRelay", "smtprelayinfopnl");
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		return false;
	}

	protected AdminPage makePage()
	{
		return null;
	}
}
