/*
 * Loads IMAP access settings by read() when built, from a definition or a group.
 */
package com.novell.gw.admin.gwac;

/**
 * IMAP access settings.
 */
public class CImapObject extends CAccessObject
{
	public CImapObject(GwacDef def)
	{
		super(def, null);
		read();
	}

	public CImapObject(CGrpObject grp)
	{
		super(null, grp);
		read();
	}
}
