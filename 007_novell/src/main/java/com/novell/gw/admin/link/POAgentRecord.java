/*
 * An agent record for one post office agent that also stores an application name, which serves as
 * its display text through toString. A null name is stored as an empty string, so toString never
 * returns null. dumpString adds detail only while Debug.trace is on.
 */
package com.novell.gw.admin.link;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import javax.naming.NamingException;

public class POAgentRecord
	extends AgentRecord
	{

    private String appName = null ;

	public POAgentRecord(ExtendedDirContext ctx, String the_hash, Domain domain, String s) throws NamingException
	{
		super(ctx, the_hash, domain) ;

        if ( s == null )
            appName = "" ;
        else
            appName = s ;
	}

	public String toString()
	{
		return appName ;
	}

	public String dumpString()
	{
		String ret = "POAgentRecord.dumpString: " ;
		if (Debug.trace)
		{
			ret += super.dumpString() +
			"*************** more of POAgentRecord" + getCompoundName() + " ************" +
			"\nappName = " + appName + "\n"
			;
		}

		return ret ;
	}

} // end of class
