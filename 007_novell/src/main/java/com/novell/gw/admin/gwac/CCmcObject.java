/*
 * Loads WebAccess access settings by read() when built, from a definition or a group.
 */
package com.novell.gw.admin.gwac;

/**
 * WebAccess (CMC) access settings.
 */
public class CCmcObject extends CAccessObject
{
	public CCmcObject(GwacDef def)
	{
		super(def, null);
		read();
	}

	public CCmcObject(CGrpObject grp)
	{
		super(null, grp);
		read();
	}
}
