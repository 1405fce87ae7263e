package com.novell.gw.admin.link;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;

/**
 * Agent record type that adds nothing to AgentRecord; construction passes straight to it.
 */
public class MTAgentRecord extends AgentRecord
{
	public MTAgentRecord(ExtendedDirContext msc, String dn, Domain domain) throws NamingException
	{
		super(msc, dn, domain);
	}
}
