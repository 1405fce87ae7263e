package com.novell.gw.admin.gwac;

/**
 * Access settings of one protocol. Built from a class of service (GwacDef), the fields hold that
 * class's settings and update() writes them back; built from a user, post office or domain
 * (CGrpObject), the fields hold the settings in force for it and the Assoc arrays name where each
 * came from (class of service, domain, post office, member). Access: 0 allow, 1 prevent, 2
 * inherit. read and write are done by the gateway's database library.
 */
abstract class CAccessObject
{
	protected GwacDef def;
	protected CGrpObject grp;
	protected int preventAccess;
	protected String[] preventAccessAssoc;

	CAccessObject(GwacDef def, CGrpObject grp)
	{
		this.def = def;
		this.grp = grp;
	}

	public boolean getIsDefault() { return def != null && def.getIsDefault(); }
	public int getPreventAccess() { return preventAccess; }
	public void setPreventAccess(int i) { preventAccess = i; }
	public int getReportPreventAccess() { return preventAccess; }
	public String[] getPreventAccessAssoc() { return preventAccessAssoc; }
	public String[] getReportPreventAccessAssoc() { return preventAccessAssoc; }

	public void update() { write(); }

	protected native void read();
	protected native void write();
}
