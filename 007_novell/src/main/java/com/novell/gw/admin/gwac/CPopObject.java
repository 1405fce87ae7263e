/*
 * Holds the POP3 settings of a class of service or of a group, loaded by read() in either
 * constructor. The plain getters and setters edit the values that update() writes back. The Report
 * getters return the same values, each paired with an Assoc array naming where it came from when
 * the object is built from a group.
 */
package com.novell.gw.admin.gwac;

/**
 * POP3 access settings and download options.
 */
public class CPopObject extends CAccessObject
{
	protected boolean doDelete;
	protected boolean doPurge;
	protected boolean doMime;
	protected boolean lieStat;
	protected int daysPrior;
	protected int msgLimit;
	protected String[] doDeleteAssoc;
	protected String[] doPurgeAssoc;
	protected String[] doMimeAssoc;
	protected String[] lieStatAssoc;
	protected String[] daysPriorAssoc;
	protected String[] msgLimitAssoc;

	public CPopObject(GwacDef def)
	{
		super(def, null);
		read();
	}

	public CPopObject(CGrpObject grp)
	{
		super(null, grp);
		read();
	}

	public boolean getDoDelete() { return doDelete; }
	public void setDoDelete(boolean b) { doDelete = b; }
	public boolean getDoPurge() { return doPurge; }
	public void setDoPurge(boolean b) { doPurge = b; }
	public boolean getDoMime() { return doMime; }
	public void setDoMime(boolean b) { doMime = b; }
	public boolean getLieStat() { return lieStat; }
	public void setLieStat(boolean b) { lieStat = b; }
	public int getDaysPrior() { return daysPrior; }
	/**
	 * Unboxes the Integer, so a null argument throws NullPointerException; setMsgLimit behaves the
	 * same way.
	 */
	public void setDaysPrior(Integer i) { daysPrior = i.intValue(); }
	public int getMsgLimit() { return msgLimit; }
	public void setMsgLimit(Integer i) { msgLimit = i.intValue(); }

	/**
	 * Each Report pair gives a value and its source array; no setter changes the Assoc arrays, so
	 * only read() fills them.
	 */
	public boolean getReportDoDelete() { return doDelete; }
	public String[] getReportDoDeleteAssoc() { return doDeleteAssoc; }
	public boolean getReportDoPurge() { return doPurge; }
	public String[] getReportDoPurgeAssoc() { return doPurgeAssoc; }
	public boolean getReportDoMime() { return doMime; }
	public String[] getReportDoMimeAssoc() { return doMimeAssoc; }
	public boolean getReportLieStat() { return lieStat; }
	public String[] getReportLieStatAssoc() { return lieStatAssoc; }
	public int getReportDaysPrior() { return daysPrior; }
	public String[] getReportDaysPriorAssoc() { return daysPriorAssoc; }
	public int getReportMsgLimit() { return msgLimit; }
	public String[] getReportMsgLimitAssoc() { return msgLimitAssoc; }
}
