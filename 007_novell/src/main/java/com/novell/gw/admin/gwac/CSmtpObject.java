/*
 * Holds the SMTP settings for one direction. Both constructors set incoming before calling read(),
 * so it is already in place when the native read runs. The values cover size blocking, an allow or
 * prevent rule and the address lists. Setters change only the fields, and the Report getters pair
 * each value with its source array.
 */
package com.novell.gw.admin.gwac;

/**
 * SMTP access settings, incoming or outgoing mail.
 */
public class CSmtpObject extends CAccessObject
{
	protected boolean incoming;
	protected boolean doBlockOnMsgSize;
	protected int msgSize;
	protected boolean allowRule;
	protected String[] allows;
	protected String[] prevents;
	protected String[] blockMsgAssoc;
	protected String[] allowRuleAssoc;
	protected String[] allowsAssoc;
	protected String[] preventsAssoc;

	public CSmtpObject(boolean incoming, GwacDef def)
	{
		super(def, null);
		this.incoming = incoming;
		read();
	}

	public CSmtpObject(boolean incoming, CGrpObject grp)
	{
		super(null, grp);
		this.incoming = incoming;
		read();
	}

	public boolean getDoBlockOnMsgSize() { return doBlockOnMsgSize; }
	public void setDoBlockOnMsgSize(boolean b) { doBlockOnMsgSize = b; }
	public int getMsgSize() { return msgSize; }
	/**
	 * Unboxes the Integer, so a null argument throws NullPointerException.
	 */
	public void setMsgSize(Integer i) { msgSize = i.intValue(); }
	public boolean getAllowRule() { return allowRule; }
	public void setAllowRule(boolean b) { allowRule = b; }
	public String[] getAllows() { return allows; }
	public void setAllows(String[] s) { allows = s; }
	public String[] getPrevents() { return prevents; }
	public void setPrevents(String[] s) { prevents = s; }

	public boolean getReportDoBlockOnMsgSize() { return doBlockOnMsgSize; }
	public int getReportMsgSize() { return msgSize; }
	public String[] getReportBlockMsgAssoc() { return blockMsgAssoc; }
	public boolean getReportAllowRule() { return allowRule; }
	public String[] getReportAllowRuleAssoc() { return allowRuleAssoc; }
	/**
	 * The count getters treat a null list as empty, so a report gets 0 instead of an exception,
	 * while getAllows and getPrevents themselves may return null.
	 */
	public int getReportAllowsCount() { return allows == null ? 0 : allows.length; }
	public String[] getReportAllows() { return allows; }
	public String[] getReportAllowsAssoc() { return allowsAssoc; }
	public int getReportPreventsCount() { return prevents == null ? 0 : prevents.length; }
	public String[] getReportPrevents() { return prevents; }
	public String[] getReportPreventsAssoc() { return preventsAssoc; }
}
