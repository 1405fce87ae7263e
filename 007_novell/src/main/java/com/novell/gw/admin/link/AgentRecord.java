package com.novell.gw.admin.link;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;

import java.beans.PropertyChangeListener;

import javax.naming.NamingException;

/**
 *	An agent object is a record in an NDS domain, which belongs to a GW server
 *	object.  For WPGW, this is a child of the GWIA, for GWMTA it is a 
 *	child of the MTA.
 *	This code should be able to handle both a GWIA
 *	object and a MTA object.
*/
public class AgentRecord {

	/**
	 * Message of the NamingException the constructor throws when it gets no agent object; callers
	 * can compare against it.
	 */
	public final static String LOGIN_CANCELED = "LOGIN CANCELED";

	private ExtendedDirContext 	ctx = null;			// the ldap-like context for this domain
	private ExtendedDirContext 	agentObj = null;			// agent object (GWIA or MTA object) in NDS
	private Domain		domain = null;			// Domain
	private String		compoundName = null;	// full DN to the agent object
	private PropertyChangeListener	pcl = null;		// listener registered on the agent object
	protected int 		changesMade = 0;		// count of changes

	/**
	 * Constructor for AgentRecord;  you must always pass in a valid
	 * compound name to an agent object record.
	 * The ctx is required, and must be a context into the domain 
	 * which contains the agent object.
	 *
	 * @param ctx, context from there to the object
	 * @param cname, compound name of the target agent object
	 * @param dom, domain of the agent record
	**/
	public AgentRecord(ExtendedDirContext ctx, String cname, Domain dom) throws NamingException
	{
		this.ctx = ctx;
		this.compoundName = cname;
		this.domain = dom;
 		// The tree is taken from the domain named first in cname, which need not be dom.
 		String domname = DomainSet.getFirstNameFromCompoundName( cname );
		Domain domFromAgent = DomainSet.getDomainWithNameOf( domname );
		agentObj = Glue.getGlueObject( ctx, cname, domFromAgent.getTreeName(), null, 
																	"AgentRecord Constructor" );
		// A null glue object becomes a NamingException, so a constructed record always starts with
		// an agent object.
		if( agentObj == null )
		{
			Debug.trace( "\nAgentRecord.Constructor: NULL agentObj for " + cname );
			throw new NamingException( LOGIN_CANCELED );
		}
	// end AgentRecord constructor
	}


	/**
	 * Registers a listener only when it differs from the one held; passing the same one again does
	 * nothing.
	 */
	public void addPropertyChangeListener( PropertyChangeListener pcl, int qty )
	{
		if( this.pcl != pcl )
		{
				if( this.pcl != null && agentObj != null )
				{
						((PropertyChangeObservable)agentObj).removePropertyChangeListener( this.pcl );
				}
				this.pcl = pcl;
				if( agentObj != null )
				{
						((PropertyChangeObservable)agentObj).addPropertyChangeListener( pcl );
				}
			}
// end addPropertyChangeListener()
	}


	//////////////////////
	// for agents

	/**
	 * Method for setting an attribute on either type of agent
	 * object, we count up the number of changes we handle, and then
	 * if there are any we do them all at once in the commit().
	 *
	 * @param attr   attribute to write
	 * @param value  value to write at that attr
	 *
	 * @return 0 for run successfully, 1 for a NamingException
	 */
	private int setAttrOnAgent( String attr, Object value )
	{
		int rc = 0;
		if( Debug.trace )
		{
			String s = "AgentRecord.setAttrOnAgent: "+toString()+"\n"; 
			Debug.trace( s + "attr= "+attr+", value= "+value+", changesMade= "+changesMade );
		}

		try
		{
			// A null value removes the attribute instead of writing it; setTCPAddress relies on
			// this to clear the address.
			if( value == null )
			{
				Debug.traceDlg( "AgentRecord.setAttrOnAgent: REMOVING " + attr );
				agentObj.removeAttr( attr );
			}
			else
			{
				agentObj.setAttrValue( attr, value );
			}
			// Counted only when the write did not throw, so commit sees only applied changes.
			++changesMade;
		}
		catch( NamingException e )
		{
			Debug.traceException( e );
	    	MsgDisplayer.handleException( LinkApp.getFrame(), e, null );
			// On failure the error is shown to the user and 1 returned; changesMade is left as it
			// was.
			rc = 1;
		}

// end setAttrOnAgent()
		return rc;
	}


	public boolean isChanged()
	{
		return changesMade > 0 ? true : false;
// end isChanged()
	}


	public int getPlatform()
	{
		// Stays 0 when the attribute is absent or the read fails.
		int 	rc = 0;
		Integer p;
		try
		{
			// Attributes are addressed by number converted to a string.
			p = (Integer)agentObj.getAttrValue( String.valueOf( FDocConst.ATTR_CONFIG_PLATFORM ) );
			if( p != null )
			{
				rc = p.intValue();
			}
		}
		catch( NamingException e )
		{
				Debug.traceException( e );
	    		MsgDisplayer.handleException( LinkApp.getFrame(), e, null );
		}

// end AgentRecord.getPlatform()
		return rc;
	}


	public String getTCPAddress()
	{
		// Returned as is when the read throws; otherwise the result is whatever getAttrValue
		// gives.
		String add = "";
		try
		{
	  	add = (String)agentObj.getAttrValue( String.valueOf( FDocConst.ATTR_TCP_ADDRESS ) );
		}
		catch( NamingException e )
		{
	  		Debug.traceException( e );
	    		MsgDisplayer.handleException( LinkApp.getFrame(), e, null );
		}

// end getTCPAddress()
		return add;
	}


	/**
	 * Calls another method to set the attribute on the agent object.
	 *
	 * @param addr   address to write
	 */
	public void setTCPAddress( String addr )
	{
		// If this setting a null or blank
		// change it to a null
		if ((addr != null) && addr.equals("")){
			// An empty address becomes null so the attribute is removed rather than stored as "".
			addr = null;
		}
		setAttrOnAgent( String.valueOf( FDocConst.ATTR_TCP_ADDRESS ), addr );

// end setTCPAddress
	}


	/**
	 * Get the TCP port from the values in the agent object.
	 *
	 * @return  tcp port (existing) in the agent object
	 */
	public int getTCPPort()
	{
		return Misc.getTCPPort( agentObj );
// end getTCPPort
	}


	/**
	 * sets the value for the admin connection port
	 *
	 * @param i    new admin connect port
	 */
	public void setTCPPort( int i )
	{
		// This write does not go through setAttrOnAgent, so the change is counted here for commit.
		Misc.setTCPPort( agentObj, i );
		++changesMade;
// end setTCPPort()
	}


	/**
	 * gets the MTP port
	 *
	 * @return  mtp port in the agent object, or -1 if not set
	 */
	public int getMTPPort()
	{
		// -1 means the attribute is absent or could not be read.
		int rc = -1;
		try
		{
	  	Integer i = (Integer)agentObj.getAttrValue( String.valueOf( FDocConst.ATTR_MTP_PORT ) );
	  	if( i != null )
	  	{
	  		rc = i.intValue();
	  	}
		}
		catch( NamingException e )
		{
	  		Debug.traceException( e );
	    	MsgDisplayer.handleException( LinkApp.getFrame(), e, null );
		}

// end getMTPPort()
		return rc;
	}


	/**
	 * sets the MTP attribute into the agent object
	 *
	 * @param i    new mtp port
	 */
	public void setMTPPort( int i )
	{
		// Writes the same attribute getMTPPort reads.
		setAttrOnAgent( String.valueOf( FDocConst.ATTR_MTP_PORT ), new Integer(i) );
// end setMTPPort
	}


	/*******************************
	 * Object Methods
	 * */
	public Domain getDomain(){ return domain; }
	public String getDomainName(){ return domain.getName(); }
	public String getCompoundName(){ return compoundName; }


	/**
	 * commits any changes that have been saved on
	 */
	public void commit()
	{
		Debug.trace( "------------------------------- AgentRecord.commit: changesMade= " + changesMade );

		// Nothing is written unless a setter counted a change; the counter resets after writing.
		if( changesMade > 0 )
		{
	  	Glue.writeRecord( agentObj, getCompoundName() );
	  	changesMade = 0;
	 	}

// end AgentRecord.commit()
	}


	/**
	 * Discards pending changes by fetching the agent object again; a registered listener is moved
	 * from the old object to the new one.
	 */
	public void undo()
	{
		PW.setText2( compoundName );
		Debug.trace( "---------------------------------------------------------- AgentRecord.undo" );

		ExtendedDirContext oldObj = agentObj;
		if( pcl != null )
		{
				if( agentObj != null )
				{
	  			((PropertyChangeObservable)agentObj).removePropertyChangeListener( pcl );
				}
	  	// Uses the tree of the record's own domain, whereas the constructor used the domain named
	  	// in the compound name.
	  	agentObj = Glue.getGlueObject( ctx, compoundName, domain.getTreeName(), null, "AgentRecord.undo 1" );
	  	if( agentObj == null )
	  	{
	  		Debug.trace( "\nAgentRecord.undo 1: null agentObj for " + getCompoundName() );
	  		agentObj = oldObj;
	  	}
	  	if( agentObj != null )
	  	{
	  			((PropertyChangeObservable)agentObj).addPropertyChangeListener( pcl );
					}
			}
			else
			{
				agentObj = Glue.getGlueObject( ctx, compoundName, domain.getTreeName(), null, "AgentRecord.undo 2" );
				if( agentObj == null )
				{
					Debug.trace( "\nAgentRecord.undo 2: null agentObj for " + getCompoundName() );
					agentObj = oldObj;
				}
			}

		// Pending changes are dropped even when the object could not be fetched again.
		changesMade = 0;
	}


	/**
	 *	An AgentRecord displays the compound name
	 */
	public String toString()
	{
		return compoundName;
	}


	/**
	 * Dumps for the datum
	 */
	public String dumpString()
	{
		String s = "\n" +
		           "========================================= AGENT RECORD DUMP... for " +
		           toString() +
		           "\n";

		// Field details are added only when tracing is on; otherwise just the header is returned.
		if( Debug.trace )
		{
			if( agentObj instanceof GwDirContext )
			{
				s += ((GwDirContext)agentObj).toString();
			}
			else
			{
				s += agentObj.toString();
			}

			// These getters read the agent object and may show error dialogs if a read fails.
			s += "*************** more of AgentRecord " + compoundName + " ************" +
	         "\nDomain Name = " + getDomainName() +
	         "\nplatform    = " + getPlatform() +
	         "\ntcpAddr     = " + getTCPAddress() +
	         "\ntcpPort     = " + getTCPPort() +
	         "\nmtpPort     = " + getMTPPort() +
	  	 		 "\n";
	  }

// end dumpString()
		return s;
	}

// end class AgentRecord
}
