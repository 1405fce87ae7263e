package com.novell.gw.admin.gwac;

/**
 * The domain, post office, user or distribution list whose access settings in force are looked
 * up. objType is the directory record type (101 domain, 122 post office, 106 user, 110 list).
 */
public class CGrpObject
{
	public String domain;
	public String po;
	public String name;
	public int drn;
	public int objType;

	public CGrpObject(String domain, String po, String name, int drn, int objType)
	{
		this.domain = domain;
		this.po = po;
		this.name = name;
		this.drn = drn;
		this.objType = objType;
	}
}
