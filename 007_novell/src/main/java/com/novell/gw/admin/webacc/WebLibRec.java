package com.novell.gw.admin.webacc;

/**
 * One library published by the WebPublisher agent: its library ID, domain and post office, and the
 * description and display name shown on the web.
 */
public class WebLibRec
{
	public String libID;
	public String domainName;
	public String poName;
	public String webDesc;
	public String webDispName;

	public WebLibRec(String libID, String domainName, String poName, String webDesc, String webDispName)
	{
		this.libID = libID;
		this.domainName = domainName;
		this.poName = poName;
		this.webDesc = webDesc;
		this.webDispName = webDispName;
	}
}
