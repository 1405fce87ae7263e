package com.novell.gw.admin.gwac;

/**
 * One membership of a class of service: the domain, post office, distribution list or user it
 * applies to, with its group type and priority (see GwacConsts). add() and delete() write the
 * record to, or remove it from, the access database of the definition.
 */
public class CAssocObject
{
	public int gatewayType;
	protected GwacDef def;
	protected String objId;
	protected String domain;
	protected String po;
	protected int drn;
	protected int grpType;
	protected int priority;
	protected int nameType;
	protected int domType;

	public CAssocObject(GwacDef def, String objId, int gatewayType)
	{
		this.def = def;
		this.objId = objId;
		this.gatewayType = gatewayType;
	}

	public boolean getIsEmpty() { return domain == null || domain.length() == 0; }
	public String getObjId() { return objId; }
	public void setObjId(String s) { objId = s; }
	public String getDomain() { return domain; }
	public void setDomain(String s) { domain = s; }
	public String getPo() { return po; }
	public void setPo(String s) { po = s; }
	public int getDrn() { return drn; }
	public void setDrn(int i) { drn = i; }
	public int getGrpType() { return grpType; }
	public void setGrpType(int i) { grpType = i; }
	public int getPriority() { return priority; }
	public void setPriority(int i) { priority = i; }
	public int getNameType() { return nameType; }
	public void setNameType(int i) { nameType = i; }
	public int getDomType() { return domType; }
	public void setDomType(int i) { domType = i; }

	public boolean add()
	{
		return gatewayType == GwacConsts.GW_TYPE_WEBACCESS ? addWebAcc() : addGWIA();
	}

	public boolean delete()
	{
		return gatewayType == GwacConsts.GW_TYPE_WEBACCESS ? deleteWebAcc() : deleteGWIA();
	}

	public native boolean addGWIA();
	public native boolean addWebAcc();
	public native boolean deleteGWIA();
	public native boolean deleteWebAcc();
}
