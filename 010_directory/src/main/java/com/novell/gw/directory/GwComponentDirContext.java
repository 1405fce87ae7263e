/*
 * Presents records stored in an FDoc as a naming and directory tree. Its CompoundNames begin with
 * a domain, then a post office, link or agent, then an object, or with the "{SYSTEM RECORDS}"
 * pseudo branch followed by one of its fixed containers. Lookups join a relative name to
 * distinguishedName and fetch the record through getObjectInstance, and wrapFObjInDirContext picks
 * a typed GwDirContext wrapper that receives a new GwComponentDirContext as its implementation.
 * Reads merge a record's own fields with association attributes gathered by the get*Attr helpers,
 * and writes change and commit the record and then rebuild association records through
 * modifyAssociationRecords. Most error paths call setError before fillInException, so the thrown
 * NamingException carries the full remaining name. All preference access is serialized on one
 * static lock.
 */
package com.novell.gw.directory;

import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.naming.CommunicationException;
import javax.naming.CompoundName;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InvalidNameException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeModificationException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InvalidAttributeValueException;
import javax.naming.directory.InvalidAttributesException;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.spi.ResolveResult;

/**
 * Each instance pairs one stored record, flaimObj, with its full name in the tree and a private
 * environment table. The typed wrapper contexts built here receive an instance through
 * setImplementation and delegate their c_ operations to it.
 */
public class GwComponentDirContext implements GwDirObject
{
	/**
	 * Clones the name and, when one is given, the environment table, so later changes by the
	 * caller and by this context stay apart. remainingName stays null until an error path calls
	 * setError.
	 */
	protected GwComponentDirContext(
		CompoundName					cn_dn,
		FDoc								doc,
		FObj								obj,
		Hashtable						env,
		int								domainVersion)
	{
		super();
		this.distinguishedName = (CompoundName)cn_dn.clone();
		this.remainingName = null;
		this.doc = doc;
		this.flaimObj = obj;
		this.environment = env != null ? (Hashtable)env.clone() : null;
		this.domainVersion = domainVersion;
	}

	/**
	 * Hands out a copy, so callers that edit the returned table do not change this context.
	 * Returns null when no environment was ever given or added.
	 */
	public Hashtable getEnvironment()
	{
		return environment != null ? (Hashtable)environment.clone() : null;
	}

	/**
	 * Creates the table on first use, so a context built with a null environment can still accept
	 * properties. Returns the previous value for the key, as Hashtable.put does.
	 */
	public Object addToEnvironment( String propName, Object propVal)
	{
		if ( environment == null)
			environment = new Hashtable();
		return environment.put( propName, propVal);
	}

	/**
	 * With no table yet there is nothing to remove, so null is returned without creating one.
	 */
	public Object removeFromEnvironment( String propName)
	{
		if ( environment == null)
			return null;
		return environment.remove( propName);
	}

	/**
	 * Binding arbitrary objects is refused; stored records are created only through
	 * c_createSubcontext with an attribute set.
	 */
	protected void c_bind( CompoundName cn_dn, Object obj)
		throws NamingException
	{
		setError( this, cn_dn);
		throw fillInException( new OperationNotSupportedException());
	}

	/**
	 * Creation without attributes is refused, because the record type must come from the "Record
	 * Type" attribute.
	 */
	protected Context c_createSubcontext( CompoundName cn_dn)
		throws NamingException
	{
		setError( this, cn_dn);
		throw fillInException( new OperationNotSupportedException());
	}

	/**
	 * Deletes the record named by cn_dn, or this context's own record when cn_dn is empty, and
	 * returns normally only when doc.deleteObj reports 0. Every other outcome throws. A missing or
	 * invalid record gives NameNotFoundException, a failed delete gives a NamingException with the
	 * engine text and hex code, and a refusal from doc.canDeleteObject gives an exception chosen
	 * from doc.getDeleteError.
	 */
	protected void c_destroySubcontext( CompoundName cn_dn)
		throws NamingException
	{
		String s = "";
		int res = 0;
		FObj delObj = null;

		// The empty name means this context itself. A context whose record was released by close,
		// or never set, reports NameNotFoundException here instead of failing later.
		if ( cn_dn.isEmpty())
		{
			//	delete "me"
			delObj = flaimObj;
			if ( delObj == null)
			{
				setError( this, cn_dn);
				throw fillInException( new NameNotFoundException());
			}
		}
		else
		{
			//	delete cn_dn
			try
			{
				// Record type 0 lets getObjectInstance accept any type and try its library-area,
				// link, agent and MTA fallbacks. The object it returns may still be invalid, which
				// the next check catches.
				delObj = getObjectInstance( cn_dn, 0);
			}
			catch ( NamingException e)
			{
				setError( this, cn_dn);
				throw fillInException( e);
			}
		}

		//	is it destroy-able
		if ( !delObj.isObjectValid())
		{
			// An invalid object means nothing is stored under the name, so the caller sees
			// NameNotFoundException rather than a delete failure.
			setError( this, cn_dn);
			throw fillInException( new NameNotFoundException(
				EngineResource.getString( "ObjectInvalid") + " " + cn_dn.toString() + "."));
		}
		// Deletion is attempted only after doc.canDeleteObject agrees. A non-zero code from
		// deleteObj is reported with its engine text and its upper-case hex form, so code 255
		// appears as "(0xFF)".
		if ( doc.canDeleteObject( delObj))
		{
			//	delete it
			res = doc.deleteObj( delObj);
			if ( res == 0)
			{
				return;
			}
			else
			{
				//	internal error deleting
				s = loadEngErrStr( res);
				NamingException e = new NamingException(
					EngineResource.getString( "DeleteFailed") + " " + s + "  (0x" +
					Integer.toHexString( res).toUpperCase() + ")");
				setError( this, cn_dn);
				throw fillInException( e);
			}
		}

		//	can't destroy
		res = doc.getDeleteError();
		NamingException e;
		if ( res == 0)
		{
			//	null failure reason was returned
			e = new NamingException(
				EngineResource.getString( "DeleteFailed") + " " + cn_dn.toString());
		}
		else
		{
			// The reason code picks the exception type. 56073 is split below and 56120 gives
			// ContextNotEmptyException. Any code whose second byte is 0x82 gives
			// CommunicationException: 0x8213 & 0xFF00 = 0x8200, so 0x8213 qualifies while 0x8313
			// does not. Anything else gives a plain NamingException with the engine text and hex
			// code.
			s = loadEngErrStr( res);
			String s2 = Integer.toHexString( res).toUpperCase();
			// For code 56073 the record's ATTR_EXT_SYNC_OBJECT field decides. A non-zero value
			// yields a plain delete failure with the code; a zero value or a missing field yields
			// ContextNotEmptyException.
			if ( res == 56073)
			{
				//	could be a storage collision or not empty
				Attribute attr = delObj.getAttribute( FDocConst.ATTR_EXT_SYNC_OBJECT);
				if ( (attr != null) && (((Integer)attr.get()).intValue() != 0))
				{
					e = new NamingException(
						EngineResource.getString( "DeleteFailed") + " " + s + "  (0x" + s2 + ")");
				}
				else
				{
					// not empty error
					e = new ContextNotEmptyException(
						EngineResource.getString( "ContextNotEmpty") + " " + cn_dn.toString());
				}
			}
			else if ( res == 56120)
			{
				//	not empty
				e = new ContextNotEmptyException(
					EngineResource.getString( "ContextNotEmpty") + " " + cn_dn.toString());
			}
			else if ( (res & 0xFF00) == 0x8200)
			{
				//	communication exception
				e = new CommunicationException(
					EngineResource.getString( "DeleteFailed") + " " + s + "  (0x" + s2 + ")");
			}
			else
			{
				//	other problem
				e = new NamingException(
					EngineResource.getString( "DeleteFailed") + " " + s + "  (0x" + s2 + ")");
			}
		}

		// Every refusal path reaches here, so the exception always carries the full name of the
		// record that could not be deleted.
		setError( this, cn_dn);
		throw fillInException( e);
	}

	/**
	 * The same static parser serves every name and every context, whatever cn_dn is.
	 */
	protected NameParser c_getNameParser( CompoundName cn_dn)
	{
		return nameParser;
	}

	/**
	 * Lists the children of this context's name extended by cn_dn, chosen by the component count
	 * of the combined name. A count of 0 lists the root, 1 lists either the system-records branch
	 * or one domain, and 2 lists either a system container or one post office; deeper names give
	 * an empty enumeration. Each entry is a NameClassPair whose class name is the simple name of a
	 * wrapper class, derived from the record's type fields or fixed per query.
	 */
	protected NamingEnumeration c_list( CompoundName cn_dn)
		throws NamingException
	{
		Vector v = new Vector( 20, 10);
		FObjIterator fi;
		FKey fk;
		FView fv;
		// A clone is extended, so distinguishedName itself never changes while listing.
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		
		switch ( cn.size())
		{
			// At the root the "{SYSTEM RECORDS}" pseudo entry comes first. It has no stored
			// record; getSysRecObjInstance builds an in-memory container for it on lookup.
			case	0:
				//	Add the pseudo root system records node
				v.addElement( new NameClassPair( "{SYSTEM RECORDS}", "SysRecContainerDirContext"));
				
				//	Add existing domain, post office and gateway objects
				fk = doc.getKey();
				fv = doc.getView();
				// Domains are keyed on ATTR_NAME_LEVEL 1. The view reads the name and
				// ATTR_NAME_TYPE, which the four-argument addToCombinedList maps to a class name.
				fk.add( FDocConst.ATTR_NAME_LEVEL, 1);
				fv.add( FDocConst.ATTR_DOM_NAME);
				fv.add( FDocConst.ATTR_NAME_TYPE);
				fi = doc.getElements( FDocConst.OBJ_DOMAIN, FDocConst.SORT_NAME_BY_HIERARCHY, fk, fv, (FFilter)null);
				addToCombinedList( v, fi, FDocConst.ATTR_DOM_NAME, FDocConst.ATTR_NAME_TYPE);
				break;
				
			case	1:
				// Under "{SYSTEM RECORDS}" the eleven fixed container names come first, each
				// spelled exactly as getSysRecObjInstance and case 2 below test it. Every stored
				// system record follows.
				if ( cn.get( 0).equals( "{SYSTEM RECORDS}"))
				{
					//	this is a system management tree start
					v.addElement( new NameClassPair( "{ACTION RECORDS}", "ActionContainerDirContext"));
					v.addElement( new NameClassPair( "{CUSTOM ADDRESS RECORDS}", "CustAddrContainerDirContext"));
					v.addElement( new NameClassPair( "{RESTORE AREA RECORDS}", "AreaContainerDirContext"));
					v.addElement( new NameClassPair( "{SOFTWARE AREA RECORDS}", "AreaContainerDirContext"));
					v.addElement( new NameClassPair( "{EVENT RECORDS}", "EventContainerDirContext"));
					v.addElement( new NameClassPair( "{IDOMAIN RECORDS}", "IDomainContainerDirContext"));
					v.addElement( new NameClassPair( "{MTA PROFILE RECORDS}", "MTAProfileContainerDirContext"));
					v.addElement( new NameClassPair( "{TIME ZONE RECORDS}", "TZContainerDirContext"));
					v.addElement( new NameClassPair( "{TRUSTED APPLICATION RECORDS}", "TrustedAppContainerDirContext"));
					v.addElement( new NameClassPair( "{LDAP SERVER RECORDS}", "LDAPServerContainerDirContext"));
					v.addElement( new NameClassPair( "{SERVICE RECORDS}", "ServiceContainerDirContext"));
					
					//	Add the system records
					fk = doc.getKey();
					fv = doc.getView();
					// System records are named by field 50155 and all listed as
					// SystemRecDirContext, the wrapper that wrapFObjInDirContext also gives to
					// record type 145.
					fv.add( 50155);
					fi = doc.getElements( FDocConst.OBJ_SYSTEM, FDocConst.SORT_SYS_BY_NAME, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, 50155, "SystemRecDirContext");
				}
				else
				{
					//	post offices and gateways of the domain
					fk = doc.getKey();
					fv = doc.getView();
					// Any other single component is taken as a domain name and keyed by the string
					// form of the one-component name. Its post offices and gateways are listed
					// with classes derived from ATTR_NAME_TYPE.
					fk.add( FDocConst.ATTR_DOM_NAME, cn.toString());
					fv.add( FDocConst.ATTR_HOST_NAME);
					fv.add( FDocConst.ATTR_NAME_TYPE);
					fi = doc.getElements( FDocConst.OBJ_HOST, FDocConst.SORT_HOSTS_BY_DOM, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, FDocConst.ATTR_HOST_NAME, FDocConst.ATTR_NAME_TYPE);

					//	LINK Source
					fk = doc.getKey();
					// Links leaving this domain are listed under their destination domain name,
					// and the next query lists links arriving here under their source domain name.
					// A link between two domains therefore shows up under both of them.
					fk.add( FDocConst.ATTR_DOM_NAME, cn.toString());
					fv = doc.getView();
					fv.add( FDocConst.ATTR_DOM_NAME);
					fv.add( FDocConst.ATTR_LINK_DEST_DOM_NAME);
					fi = doc.getElements( FDocConst.OBJ_LINK, FDocConst.SORT_LINK_BY_SRC, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, FDocConst.ATTR_LINK_DEST_DOM_NAME, "LinkSrcDirContext");
					
					//	LINK Target
					fk = doc.getKey();
					// Keying on ATTR_LINK_DEST_DOM_NAME selects links whose destination is this
					// domain; each entry is named by the source ATTR_DOM_NAME.
					fk.add( FDocConst.ATTR_LINK_DEST_DOM_NAME, cn.toString());
					fv = doc.getView();
					fv.add( FDocConst.ATTR_LINK_DEST_DOM_NAME);
					fv.add( FDocConst.ATTR_DOM_NAME);
					fi = doc.getElements( FDocConst.OBJ_LINK, FDocConst.SORT_LINK_BY_DEST, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, FDocConst.ATTR_DOM_NAME, "LinkDestDirContext");
						
					//	MTA
					fk = doc.getKey();
					fv = doc.getView();
					fk.add( FDocConst.ATTR_DOM_NAME, cn.toString());
					// MTA records are named by ATTR_ADMIN_NAME. addAgentsToCombinedList falls back
					// to ATTR_APP_NAME, and then to "MTA", when that field is missing.
					fv.add( FDocConst.ATTR_ADMIN_NAME);
					fv.add( FDocConst.ATTR_APP_NAME);
					fv.add( FDocConst.ATTR_APP_TYPE);
					addAgentsToCombinedList( v,
						doc.getElements( FDocConst.OBJ_MTA_CS, FDocConst.SORT_BY_CS, fk, fv, (FFilter)null),
						FDocConst.ATTR_ADMIN_NAME);

					//	domain agents
					fk = doc.getKey();
					fk.add( FDocConst.ATTR_DOM_NAME, cn.toString());
					fv = doc.getView();
					fv.add( FDocConst.ATTR_APP_NAME);
					fv.add( FDocConst.ATTR_APP_TYPE);
					// Domain agents come from the same record set as post office agents. The
					// filter keeps ATTR_APP_TYPE 1 and applies operator 19 to ATTR_HOST_NAME, the
					// same filter getObjectInstance uses to resolve a two-component name to a
					// domain agent.
					FFilter ff = doc.getFilter();
					ff.add( FDocConst.ATTR_APP_TYPE, 1);
					ff.add( FDocConst.ATTR_HOST_NAME, "", 19);
					addAgentsToCombinedList( v,
						doc.getElements( FDocConst.OBJ_POA_APP, FDocConst.SORT_BY_APPS, fk, fv, ff),
						FDocConst.ATTR_APP_NAME);
				}
				break;
				
			case	2:
				// The second component is compared with each container name in turn; a match on
				// none means the name is a domain followed by a post office.
				if ( cn.get( 1).equals( "{ACTION RECORDS}"))
				{
					//	get action objects
					fk = doc.getKey();
					// Action records are named by field 50155 and each gets ActionDirContext, the
					// wrapper that record type 131 maps to in wrapFObjInDirContext.
					fv = doc.getView();
					fv.add( 50155);
					fi = doc.getElements( FDocConst.OBJ_ACTION, FDocConst.SORT_ACTION_BY_ID, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, 50155, "ActionDirContext");
				}
				else if ( cn.get( 1).equals( "{CUSTOM ADDRESS RECORDS}"))
				{
					// get custom address objects
					fk = doc.getKey();
					fv = doc.getView();
					fv.add( FDocConst.ATTR_CUST_ADDR_ID);
					fi = doc.getElements( FDocConst.OBJ_CUST_ADDR, FDocConst.SORT_CUST_ADDR_PRIORITY, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, FDocConst.ATTR_CUST_ADDR_ID, "CustomAddrDirContext");
				}
				else if ( cn.get( 1).equals( "{RESTORE AREA RECORDS}"))
				{
					// get restore area objects
					fk = doc.getKey();
					fv = doc.getView();
					// Areas are split by field 50075: 3 is listed here as restore areas, 1 below
					// as software areas, and 2 further down as library areas. These are the values
					// wrapFObjInDirContext uses to choose RestoreAreaDirContext,
					// SoftwareAreaDirContext and LibAreaDirContext.
					fk.add( 50075, 3);
					fv.add( FDocConst.ATTR_OBJ_NAME);
					fi = doc.getElements( FDocConst.OBJ_AREA, FDocConst.SORT_AREA_BY_TYPE, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, FDocConst.ATTR_OBJ_NAME, "RestoreAreaDirContext");
				}
				else if ( cn.get( 1).equals( "{SOFTWARE AREA RECORDS}"))
				{
					// get software area objects
					fk = doc.getKey();
					fv = doc.getView();
					fk.add( 50075, 1);
					fv.add( FDocConst.ATTR_OBJ_NAME);
					fi = doc.getElements( FDocConst.OBJ_AREA, FDocConst.SORT_AREA_BY_TYPE, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, FDocConst.ATTR_OBJ_NAME, "SoftwareAreaDirContext");
				}
				else if ( cn.get( 1).equals( "{EVENT RECORDS}"))
				{
					// get event objects
					fk = doc.getKey();
					fv = doc.getView();
					fv.add( 50155);
					fi = doc.getElements( FDocConst.OBJ_EVENT, FDocConst.SORT_EVENT_BY_ID, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, 50155, "EventDirContext");
				}
				else if ( cn.get( 1).equals( "{IDOMAIN RECORDS}"))
				{
					// get idomain objects
					fk = doc.getKey();
					fv = doc.getView();
					fv.add( 50155);
					fi = doc.getElements( FDocConst.OBJ_IDOMAIN, FDocConst.SORT_IDOM_BY_NAME, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, 50155, "IDomainDirContext");
				}
				else if ( cn.get( 1).equals( "{MTA PROFILE RECORDS}"))
				{
					// get mta profile objects
					fk = doc.getKey();
					fv = doc.getView();
					fv.add( 50155);
					fi = doc.getElements( FDocConst.OBJ_MTA_PROFILE, FDocConst.SORT_PROFILE_BY_NAME, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, 50155, "MTAProfileDirContext");
				}
				else if ( cn.get( 1).equals( "{TIME ZONE RECORDS}"))
				{
					// get timezone objects
					fk = doc.getKey();
					fv = doc.getView();
					fv.add( FDocConst.ATTR_TZ_ID);
					fi = doc.getElements( FDocConst.OBJ_TIMEZONE, FDocConst.SORT_TIME_ZONE_BY_ID, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, FDocConst.ATTR_TZ_ID, "TimeZoneDirContext");
				}
				else if ( cn.get( 1).equals( "{TRUSTED APPLICATION RECORDS}"))
				{
					// get trusted apps
					fk = doc.getKey();
					fv = doc.getView();
					fv.add( 50155);
					fi = doc.getElements( FDocConst.OBJ_TRUSTED_APP, FDocConst.SORT_TRUSTED_APP_BY_NAME, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, 50155, "TrustedAppDirContext");
				}
				else if ( cn.get( 1).equals( "{LDAP SERVER RECORDS}"))
				{
					// get ldap servers
					fk = doc.getKey();
					fv = doc.getView();
					fv.add( 50155);
					fi = doc.getElements( FDocConst.OBJ_LDAP_SERVER, FDocConst.SORT_LDAP_SERVER_BY_NAME, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, 50155, "LDAPServerDirContext");
				}
				else if ( cn.get( 1).equals( "{SERVICE RECORDS}"))
				{
					// get services
					fk = doc.getKey();
					fv = doc.getView();
					fv.add( 50155);
					// Uses record type 153, which wrapFObjInDirContext maps to ServiceDirContext,
					// and sort index 397, which getSysRecObjInstance also uses to fetch one
					// service record by name.
					fi = doc.getElements( 153, 397, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, 50155, "ServiceDirContext");
				}
				else
				{
					//	LIBRARY AREA
					fk = doc.getKey();
					// Library areas belong to a post office, so they are keyed by 50075 = 2
					// together with the domain and post office names from the two components.
					fk.add( 50075, 2);
					fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
					fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
					fv = doc.getView();
					fv.add( FDocConst.ATTR_OBJ_NAME);
					fi = doc.getElements( FDocConst.OBJ_AREA, FDocConst.SORT_AREA_BY_TYPE, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, FDocConst.ATTR_OBJ_NAME, "LibAreaDirContext");

					//	post office agents
					fk = doc.getKey();
					fv = doc.getView();
					// Post office agents are keyed by domain and post office.
					// addAgentsToCombinedList then maps ATTR_APP_TYPE 1, 2 and 3 to ADA, POA and
					// MTA class names.
					fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
					fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
					fv.add( FDocConst.ATTR_APP_NAME);
					fv.add( FDocConst.ATTR_APP_TYPE);
					addAgentsToCombinedList( v,
						doc.getElements( FDocConst.OBJ_POA_APP, FDocConst.SORT_BY_APPS, fk, fv, (FFilter)null),
						FDocConst.ATTR_APP_NAME);

					//	users, resources, groups, nicknames and libraries
					fk = doc.getKey();
					fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
					fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
					fv = doc.getView();
					fv.add( FDocConst.ATTR_OBJ_NAME);
					// Field 50075 and ATTR_EXT_ENTITY are in the view because the four-argument
					// addToCombinedList reads them to choose the class name of each entry.
					fv.add( 50075);
					fv.add( FDocConst.ATTR_EXT_ENTITY);
					fi = doc.getElements( FDocConst.OBJ_USER, FDocConst.SORT_OBJ_BY_ID, fk, fv, (FFilter)null);
					addToCombinedList( v, fi, FDocConst.ATTR_OBJ_NAME, 50075);
				}
				break;
			
			// Names of three or more components have no listing here and return an empty
			// enumeration rather than an error.
			default:
				break;
		}
		
		// Wraps the Vector's element enumeration, so entries keep the order in which the queries
		// above added them.
		return new GwNameClassEnumerator( v.elements());
	}

	/**
	 * Drains fi into v, one NameClassPair per record. The name is the String in field fieldnum1
	 * and the class name comes from the Integer in field fieldnum2. Only fieldnum2 values 50168
	 * and 50075 have mappings; any other field id, or an unmapped value, leaves "UNKNOWN_TYPE".
	 * The iterator is closed in finally, even when a missing field or a wrong cast throws part way
	 * through.
	 */
	private void addToCombinedList(
		Vector						v,
		FObjIterator			fi,
		int							fieldnum1,
		int							fieldnum2)
		throws NamingException
	{
		String name;
		Integer intVal;
		FObj obj = null;

		try
		{
			while ( fi.hasMore() )
			{
				// Reset for each record, so a class name chosen for one record never carries over
				// to the next.
				String value = "UNKNOWN_TYPE";
				obj = (FObj)fi.next();
				Attributes attrs = obj.getAll();
				
				//	name
				Attribute attr = attrs.get( String.valueOf( fieldnum1));
				// Attribute ids are the decimal form of field numbers, so field 50155 is looked up
				// as "50155"; the same convention holds throughout this class.
				name = (String)attr.get();
				
				//	value
				attr = attrs.get( String.valueOf( fieldnum2));
				intVal = (Integer)attr.get();
				
				//	derive the object name type
				switch ( fieldnum2)
				{
					// Field 50168 values 0, 1 and 2 give DomainDirContext, PostOfficeDirContext
					// and GatewayDirContext. Value 3, or any other, leaves "UNKNOWN_TYPE".
					case	50168:
						switch ( intVal.intValue())
						{
							case	0:
								value = "DomainDirContext";
								break;
							case	1:
								value = "PostOfficeDirContext";
								break;
							case	2:
								value = "GatewayDirContext";
								break;
						}
						break;
					// Field 50075 values 2, 3, 5, 6 and 11 each pick a class. Value 4, for
					// example, falls to the default and stays "UNKNOWN_TYPE".
					case	50075:
						switch ( intVal.intValue())
						{
							case	2:
								value = "GroupDirContext";
								break;
							case	3:
								value = "NicknameDirContext";
								break;
							case	5:
								value = "ResourceDirContext";
								break;
							case	6:
								// Value 6 is split by ATTR_EXT_ENTITY: exactly 1 gives
								// EntityDirContext, while a missing field or any other value gives
								// UserDirContext. wrapFObjInDirContext applies the same rule to
								// record type 106.
								attr = attrs.get( String.valueOf( FDocConst.ATTR_EXT_ENTITY));
								if ( (attr != null) && (((Integer)attr.get()).intValue() == 1))
									value = "EntityDirContext";
								else
									value = "UserDirContext";
								break;
							case	11:
								//	Library
								value = "LibraryDirContext";
								break;
							default:
								//	ignore
								break;
						}
						break;
				}
				
				//	create a new element with name
				v.addElement( new NameClassPair( name, value));
			}
		}
		finally
		{
			// Closing in finally releases the iterator even when a record throws.
			fi.close();
			obj = null;
		}
	}

	/**
	 * Same draining as the overload above, but every entry gets the fixed class name el, and the
	 * name is read with getAttribute on the field number instead of through getAll.
	 */
	private void addToCombinedList(
		Vector						v,
		FObjIterator			fi,
		int							fieldnum1,
		String						el)
		throws NamingException
	{
		String name;

		try
		{
			while ( fi.hasMore() )
			{
				//	name
				FObj obj = (FObj)fi.next();
				Attribute attr = obj.getAttribute( fieldnum1);
				name = (String)attr.get();
				
				//	create a new element with name
				v.addElement( new NameClassPair( name, el));
			}
		}
		finally
		{
			fi.close();
		}
	}

	/**
	 * Lists agent records whose type may be missing and whose name may sit in one of two fields.
	 * The agent type is ATTR_APP_TYPE, or else 3 for records of object type 116 and 0 for others.
	 * Types 1, 2 and 3 become ADADirContext, POADirContext and MTADirContext; any other type stays
	 * "UNKNOWN_TYPE". A record with no usable name is skipped with a trace, unless its type is 3.
	 */
	private void addAgentsToCombinedList(
		Vector						v,
		FObjIterator			fi,
		int							fieldnum1)
		throws NamingException
	{
		String name;
		int type;
		FObj obj = null;

		try
		{
			while ( fi.hasMore())
			{
				String value = "UNKNOWN_TYPE";
				obj = (FObj)fi.next();
				Attributes attrs = obj.getAll();
				
				//	agent type
				Attribute attr = attrs.get( String.valueOf( FDocConst.ATTR_APP_TYPE));
				// Example: an MTA record without ATTR_APP_TYPE reports object type 116, so type
				// becomes 3 and it is listed as MTADirContext. A record of another object type
				// without the field gets type 0.
				if ( attr != null)
					type = ((Integer)attr.get()).intValue();
				else
				{
					//	MTA records may lack the agent type field
					if ( obj.getNewObjectType() == 116)
						type = 3;
					else
						type = 0;
				}

				//	name
				attr = attrs.get( String.valueOf( fieldnum1));
				// The name falls back in order: fieldnum1, then ATTR_APP_NAME, then the literal
				// "MTA" for type 3. A record with none of these is skipped by continue, which
				// keeps the entries already in v.
				if ( attr != null)
				{
					name = (String)attr.get();
				}
				else
				{
					attr = attrs.get( String.valueOf( FDocConst.ATTR_APP_NAME));
					if ( attr != null)
					{
						name = (String)attr.get();
					}
					else
					{
						if ( type == 3)
						{
							//	MTA records without a name get the default name
							name = "MTA";
						}
						else
						{
							// this is an invalid record; skip it
							Debug.trace( "*** Agent record has no name; DRN *** = " + obj.getObjRecordID());
							continue;
						}
					}
				}
				
				//	derive the object name type
				switch ( type)
				{
					case	1:
						value = "ADADirContext";
						break;
					case	2:
						value = "POADirContext";
						break;
					case	3:
						value = "MTADirContext";
						break;
				}
				
				//	create a new element with name/value
				v.addElement( new NameClassPair( name, value));
			}
		}
		finally
		{
			fi.close();
			obj = null;
		}
	}

	/**
	 * Only c_list is offered for enumerating children; bindings are refused.
	 */
	protected NamingEnumeration c_listBindings( CompoundName cn_dn)
		throws NamingException
	{
		setError( this, cn_dn);
		throw fillInException( new OperationNotSupportedException());
	}

	/**
	 * Resolves cn_dn under this context and wraps the record found in a typed context named by
	 * this context's name plus cn_dn. A NameNotFoundException from the lookup is replaced by one
	 * that adds the "ObjectInvalid" text and the relative name. Other naming errors pass through
	 * with the remaining name filled in.
	 */
	protected Object c_lookup( CompoundName cn_dn)
		throws NamingException
	{
		CompoundName combo;

		// combo only names the new context; getObjectInstance joins distinguishedName and cn_dn
		// again on its own.
		combo = (CompoundName)distinguishedName.clone();
		combo.addAll( cn_dn);
		
		FObj retObj;
		try
		{
			retObj = getObjectInstance( cn_dn, 0);
		}
		catch ( NameNotFoundException e)
		{
			setError( this, cn_dn);
			throw fillInException( new NameNotFoundException(
				EngineResource.getString( "ObjectInvalid") + " " + cn_dn.toString() + "."));
		}
		catch ( NamingException e)
		{
			setError( this, cn_dn);
			throw fillInException( e);
		}
		// wrapFObjInDirContext also rejects an invalid record, so a name that resolves to an empty
		// object still ends in NameNotFoundException.
		return wrapFObjInDirContext( cn_dn, combo, retObj);
	}

	/**
	 * Parses baseName and uses it both as the name in errors and as the new context's full name.
	 * The result is named exactly baseName, with nothing taken from this context's own name.
	 */
	@Override
	public GwDirContext wrapFObjInDirContext( String baseName, FObj obj) throws NamingException
	{
		CompoundName cn = (CompoundName)nameParser.parse( baseName);
		return wrapFObjInDirContext( cn, cn, obj);
	}
	
	/**
	 * Picks the wrapper class from getNewObjectType and, for some types, one field of the record.
	 * The wrapper gets a fresh GwComponentDirContext over the same doc, a copy of this environment
	 * and the same domainVersion. Types 109 and 117 need a subtype field and throw
	 * InvalidAttributesException when it is missing or holds an unknown value. Any type not listed
	 * throws InvalidAttributeValueException naming the type.
	 */
	private GwDirContext wrapFObjInDirContext(
		CompoundName				loaded_cn_dn,
		CompoundName				combo,
		FObj							retObj)
		throws NamingException
	{
		GwDirContext gwDirContext = null;
		Attribute attr;
		int type;

		type = retObj.getNewObjectType();
		// Checked before any wrapper is built, so an invalid record never reaches the type switch.
		if ( !retObj.isObjectValid())
		{
			setError( this, loaded_cn_dn);
			throw fillInException( new NameNotFoundException(
				EngineResource.getString( "ObjectInvalid") + " " + loaded_cn_dn.toString() + "."));
		}

		// Built before the switch and simply dropped when the switch throws; the wrapper only
		// becomes usable once setImplementation runs at the end.
		GwComponentDirContext myImpl = new GwComponentDirContext( combo, doc, retObj, environment, domainVersion);
		switch ( type)
		{
			case	101:
				gwDirContext = new DomainDirContext( false);
				break;
			case	103:
				gwDirContext = new TimeZoneDirContext( false);
				break;
			case	106:
				attr = retObj.getAttribute( FDocConst.ATTR_EXT_ENTITY);
				if ( (attr != null) && (((Integer)attr.get()).intValue() == 1))
					gwDirContext = new EntityDirContext( false);
				else
					gwDirContext = new UserDirContext( false);
				break;
			case	107:
				gwDirContext = new NicknameDirContext( false);
				break;
			case	108:
				gwDirContext = new ResourceDirContext( false);
				break;
			case	109:
				// Areas are told apart by field 50075: 3 restore, 1 software, 2 library. type is
				// reused for the subtype, so an unknown subtype of 7 is reported as "... 7."
				// rather than as 109.
				attr = retObj.getAttribute( 50075);
				if ( attr == null)
					throw new InvalidAttributesException( EngineResource.getString( "NullAttribute") + " " + 50075 + ".");
				type = ((Integer)attr.get()).intValue();
				if ( type == 3)
					gwDirContext = new RestoreAreaDirContext( false);
				else if( type == 1)
					gwDirContext = new SoftwareAreaDirContext( false);
				else if( type == 2)
					gwDirContext = new LibAreaDirContext( false);
				else
					throw new InvalidAttributesException( EngineResource.getString( "UnknownValueType") + " " + type + ".");
				break;
			case	110:
				gwDirContext = new GroupDirContext( false);
				break;
			case	116:
				gwDirContext = new MTADirContext( false);
				break;
			case	117:
				// Agents are told apart by ATTR_APP_TYPE: 2 POA, 1 ADA, 3 MTA, the same numbering
				// addAgentsToCombinedList uses. The missing-field message names the field as
				// 63063.
				attr = retObj.getAttribute( FDocConst.ATTR_APP_TYPE);
				if ( attr == null)
					throw new InvalidAttributesException( EngineResource.getString( "NullAttribute") + " " + 63063 + ".");
				type = ((Integer)attr.get()).intValue();
				if ( type == 2)
					gwDirContext = new POADirContext( false);
				else if ( type == 1)
					gwDirContext = new ADADirContext( false);
				else if ( type == 3)
					gwDirContext = new MTADirContext( false);
				else
					throw new InvalidAttributesException( EngineResource.getString( "UnknownValueType") + " " + type + ".");
				break;
			case	122:
				gwDirContext = new PostOfficeDirContext( false);
				break;
			case	123:
				gwDirContext = new GatewayDirContext( false);
				break;
			// Record type 127 always yields LinkSrcDirContext here. LinkDestDirContext is chosen
			// only at creation time, from the "Link Direction" attribute.
			case	127:
				gwDirContext = new LinkSrcDirContext( false);
				break;
			case	129:
				gwDirContext = new CustomAddrDirContext( false);
				break;
			case	130:
				gwDirContext = new EventDirContext( false);
				break;
			case	131:
				gwDirContext = new ActionDirContext( false);
				break;
			case	133:
				gwDirContext = new LibraryDirContext( false);
				break;
			case	138:
				gwDirContext = new MTAProfileDirContext( false);
				break;
			case	145:
				gwDirContext = new SystemRecDirContext( false);
				break;
			case	146:
				gwDirContext = new IDomainDirContext( false);
				break;
			case	147:
				gwDirContext = new TrustedAppDirContext( false);
				break;
			case	148:
				gwDirContext = new LDAPServerDirContext( false);
				break;
			case	153:
				gwDirContext = new ServiceDirContext( false);
				break;
			//	CONTAINERS
			case	30101:
				// The 301xx types belong to the in-memory container objects that
				// getSysRecObjInstance builds, such as type 30112 for "{SERVICE RECORDS}". Their
				// wrappers take no constructor argument.
				gwDirContext = new SysRecContainerDirContext();
				break;
			case	30102:
				gwDirContext = new ActionContainerDirContext();
				break;
			case	30104:
				gwDirContext = new AreaContainerDirContext();
				break;
			case	30105:
				gwDirContext = new CustAddrContainerDirContext();
				break;
			case	30106:
				gwDirContext = new EventContainerDirContext();
				break;
			case	30107:
				gwDirContext = new IDomainContainerDirContext();
				break;
			case	30108:
				gwDirContext = new MTAProfileContainerDirContext();
				break;
			case	30109:
				gwDirContext = new TZContainerDirContext();
				break;
			case	30110:
				gwDirContext = new TrustedAppContainerDirContext();
				break;
			case	30111:
				gwDirContext = new LDAPServerContainerDirContext();
				break;
			case	30112:
				gwDirContext = new ServiceContainerDirContext();
				break;
			// Any other type, including a system record type with no case here, fails with the
			// record type in the message.
			default:
				setError( this, loaded_cn_dn);
				throw fillInException( new InvalidAttributeValueException(
					EngineResource.getString( "UnknownRecordType") + " " + type + "."));
		}
		// The wrapper is returned only after its implementation is set, so callers never see one
		// without a backing context.
		gwDirContext.setImplementation( myImpl);
		return gwDirContext;
	}

	/**
	 * No link dereferencing is done; the result is the same as c_lookup's.
	 */
	protected Object c_lookupLink( CompoundName cn_dn)
		throws NamingException
	{
		return c_lookup( cn_dn);
	}

	/**
	 * validContext decides whether c_unbind runs before c_bind. Both throw
	 * OperationNotSupportedException, so the exception comes from whichever runs first.
	 */
	protected void c_rebind( CompoundName cn_dn, Object obj)
		throws NamingException
	{
		if ( validContext( cn_dn))
			c_unbind( cn_dn);
		c_bind( cn_dn, obj);
	}

	/**
	 * Renaming is refused, and the remaining name is built from the old name.
	 */
	protected void c_rename( CompoundName old_cn_dn, CompoundName new_cn_dn)
		throws NamingException
	{
		setError( this, old_cn_dn);
		throw fillInException( new OperationNotSupportedException());
	}

	protected void c_unbind( CompoundName cn_dn)
		throws NamingException
	{
		setError( this, cn_dn);
		throw fillInException( new OperationNotSupportedException());
	}

	protected void c_bind( CompoundName cn_dn, Object obj, Attributes attrs)
		throws NamingException
	{
		setError( this, cn_dn);
		throw fillInException( new OperationNotSupportedException());
	}

	/**
	  *	May return the subcontext or it may cause an exception to be
	  *	thrown:	<BR>
	  *		javax.naming.NameAlreadyBoundException, if name is already bound
	  *			to an object in directory
	  *	<BR>
	  *		javax.naming.NameNotFoundException, if an intermediate context does
	  *			not exist
	  *	<BR>
	  *		javax.naming.directory.InvalidAttributeValueException, if a binding
	  *			of proposed type cannot be added to directory
	  *	<BR>
	  *		javax.naming.directory.InvalidAttributesException, if a required
	  *			attribute is missing or has an invalid value
	  *	<BR>
	  *		javax.naming.SizeLimitExceededException, if violates a size limit in
	  *			the directory
	  **/
	protected DirContext c_createSubcontext(
		CompoundName				cn_dn,
		Attributes					attrs)
		throws NamingException
	{
		// Creation runs in a fixed order. It reads and strips "Record Type", checks existence and
		// parent, picks the wrapper, and runs the size check for the three createCheck types. It
		// then fetches an object that must not yet be valid, writes plain attributes and commits,
		// and refreshes. Last, it appends the stored name for actions, areas and events and writes
		// the held-back association attributes.
		int rectype = 0;
		NamingException e1 = null;
		FObj		obj = null;
		Attribute attr;
		CompoundName cn = (CompoundName)distinguishedName.clone();
		cn.addAll( cn_dn);

		//	verify rectype
		try
		{
			// "Record Type" is removed from attrs so it is not later written as a field. Any
			// failure here, including a value that is not an Integer, is wrapped in a
			// NamingException whose root cause is the original exception.
			attr = attrs.remove( "Record Type");
			if ( attr != null)
				rectype = ((Integer)attr.get()).intValue();
			else
			{
				throw new InvalidAttributesException( EngineResource.getString( "NullAttribute") + " Record Type.");
			}
		}
		catch ( Exception e)
		{
			e1 = new NamingException();
			setError( this, cn_dn);
			e1.setRootCause( e);
			throw fillInException( e1);
		}

		//	actions and events are not checked for existence or parent
		if ( (rectype != 131)	// action
				&& (rectype != 130))	// event
		{
			// Actions (131) and events (130) skip both checks, and other non-area types must not
			// already exist. Areas (109) skip the existence test and get a dummy "x" appended to
			// tmp_cn, so the parent test below checks the full relative name itself. For example,
			// components a, b become a, b, x, and validPenultimateContext then checks a, b.
			CompoundName tmp_cn = (CompoundName)cn_dn.clone();
			if ( rectype != 109)
			{
				//	verify that the cn_dn doesn't already exist
				if ( validContext( cn_dn))
				{
					setError( this, cn_dn);
					throw fillInException(
						new NameAlreadyBoundException(
							EngineResource.getString( "ContextExists") + " "
																+ cn_dn.toString() + "."));
				}
			}
			else
			{
				//	areas check the full name as the parent
				tmp_cn.add( "x");
			}

			//	verify that the intermediate subcontext exists
			if ( rectype != 146 && rectype != 129 && rectype != 145 && !validPenultimateContext( tmp_cn))
			{
				// Types 146, 129 and 145 skip the parent test. For the rest a missing parent gives
				// NameNotFoundException naming tmp_cn, which for areas still ends in "x".
				setError( this, cn_dn);
				throw fillInException( new NameNotFoundException( tmp_cn.toString()));
			}
		}

		//	create the subcontext
		GwDirContext retctx = null;
		// Set only for types 101, 106 and 122, which must pass doc.canGWCreate before anything is
		// written.
		boolean createCheck = false;
		// Same type-to-wrapper mapping as wrapFObjInDirContext, with two differences. Type 106
		// reads ATTR_EXT_ENTITY from the supplied attributes rather than a stored record, and 127
		// reads and removes "Link Direction" to choose source or destination.
		switch ( rectype)
		{
			case	101:
				retctx = new DomainDirContext( false);
				createCheck = true;
				break;
			case	103:
				retctx = new TimeZoneDirContext( false);
				break;
			case	106:
				// Read with get, not remove, so ATTR_EXT_ENTITY is still written to the new record
				// with the other attributes.
				attr = attrs.get( String.valueOf( FDocConst.ATTR_EXT_ENTITY));
				if ( (attr != null) && (((Integer)attr.get()).intValue() == 1))
					retctx = new EntityDirContext( false);
				else
					retctx = new UserDirContext( false);
				createCheck = true;
				break;
			case	107:
				retctx = new NicknameDirContext( false);
				break;
			case	108:
				retctx = new ResourceDirContext( false);
				break;
			case	109:
				// Field 50075 is read but left in attrs, so the area subtype (3 restore, 1
				// software, 2 library) is also written as an ordinary field.
				Attribute attr2 = attrs.get( String.valueOf( 50075));
				if ( attr2 == null)
					throw new InvalidAttributesException( EngineResource.getString( "NullAttribute") + " " + 50075 + ".");
				int cAreaType = ((Integer)attr2.get()).intValue();
				if ( cAreaType == 3)
					retctx = new RestoreAreaDirContext( false);
				else if ( cAreaType == 1)
					retctx = new SoftwareAreaDirContext( false);
				else if ( cAreaType == 2)
					retctx = new LibAreaDirContext( false);
				else
					throw new InvalidAttributesException( EngineResource.getString( "InvalidValue") + " " + cAreaType + ".");
				break;
			case	110:
				retctx = new GroupDirContext( false);
				break;
			case	116:
				retctx = new MTADirContext( false);
				break;
			case	117:
				// ATTR_APP_TYPE likewise stays in attrs and is written to the new record; 2, 1 and
				// 3 select the POA, ADA and MTA wrappers.
				Attribute attr3 = attrs.get( String.valueOf( FDocConst.ATTR_APP_TYPE));
				if ( attr3 == null)
					throw new InvalidAttributesException( EngineResource.getString( "NullAttribute") + " " + 63063 + ".");
				int cAgtType = ((Integer)attr3.get()).intValue();
				if ( cAgtType == 2)
					retctx = new POADirContext( false);
				else if ( cAgtType == 1)
					retctx = new ADADirContext( false);
				else if ( cAgtType == 3)
					retctx = new MTADirContext( false);
				else
					throw new InvalidAttributesException( EngineResource.getString( "UnknownValueType") + " " + cAgtType + ".");
				break;
			case	122:
				retctx = new PostOfficeDirContext( false);
				createCheck = true;
				break;
			case	123:
				retctx = new GatewayDirContext( false);
				break;
			case	127:
				//	src or dest?
				attr = attrs.remove( "Link Direction");
				// "Link Direction" was removed so it is not written as a field. 1 gives
				// LinkSrcDirContext, 2 gives LinkDestDirContext, and anything else throws
				// InvalidAttributesException.
				if ( attr == null)
					throw new InvalidAttributesException( EngineResource.getString( "NullAttribute") + " Link Direction.");
				int linkType = ((Integer)attr.get()).intValue();
				if ( linkType == 1)
					retctx = new LinkSrcDirContext( false);
				else if ( linkType == 2)
					retctx = new LinkDestDirContext( false);
				else
					throw new InvalidAttributesException( EngineResource.getString( "InvalidValue") + " " + linkType + ".");
				break;
			case	129:
				retctx = new CustomAddrDirContext( false);
				break;
			case	130:
				retctx = new EventDirContext( false);
				break;
			case	131:
				retctx = new ActionDirContext( false);
				break;
			case	133:
				retctx = new LibraryDirContext( false);
				break;
			case	138:
				retctx = new MTAProfileDirContext( false);
				break;
			case	145:
				retctx = new SystemRecDirContext( false);
				break;
			case	146:
				retctx = new IDomainDirContext( false);
				break;
			case	147:
				retctx = new TrustedAppDirContext( false);
				break;
			case	148:
				retctx = new LDAPServerDirContext( false);
				break;
			case	153:
				retctx = new ServiceDirContext( false);
				break;
			default:
				setError( this, cn_dn);
				throw fillInException( new InvalidAttributeValueException(
					EngineResource.getString( "UnknownRecordType") + " " + rectype + "."));
		}

		//	Check with the engine and invoke a size constraint check.
		//	Only relevant for domains, post offices and users
		if ( createCheck)
		{
			// perspective is the first component of the full name and db the second, each empty
			// when the name is shorter. A new domain [D] checks ("D", ""), and a new user [D, PO,
			// U] checks ("D", "PO"). A refusal throws SizeLimitExceededException with the
			// "EvalViolationError" text.
			String perspective = "";
			String db = "";

			if ( cn.size() > 0)
				perspective = cn.get( 0);
			if ( cn.size() > 1)
				db = cn.get( 1);
			if ( !doc.canGWCreate( rectype, perspective, db))
			{
				throw new SizeLimitExceededException(
					EngineResource.getString( "EvalViolationError"));
			}
		}
		try
		{
			// The real record type is passed, so getObjectInstance can take its dedicated paths
			// for types such as 109, 116, 117 and 127, as well as the keyless action and event
			// fetches. The object returned is expected to be empty.
			obj = getObjectInstance( cn_dn, rectype);
		}
		catch ( NamingException e)
		{
			setError( this, cn_dn);
			throw fillInException( e);
		}

		//	Check whether object already exists on the server
		if ( obj.isObjectValid())
		{
			// A valid object here means the record is already stored. This second check also
			// covers actions, events and areas, which skipped the name test above.
			setError( this, cn_dn);
			throw fillInException( new NameAlreadyBoundException(
				EngineResource.getString( "ContextExists") + " " + cn_dn.toString() + "."));
		}

		//	set attributes
		GwComponentDirContext implContext = new GwComponentDirContext( cn, doc, obj, environment, domainVersion);
		// The implementation is set before attributes are written, so retctx is complete even
		// though its full name may still change below.
		retctx.setImplementation( implContext);
		//	actions, areas and events only get their full name at commit, so their
		//	association attributes are held back and written once that name is known
		Attributes assocAttrs = new BasicAttributes();
		// For actions, areas and events, association ids are collected first and removed in a
		// second loop, so attrs is not changed while its id enumeration is open.
		if ( (rectype == 131) || (rectype == 109) || (rectype == 130))
		{
			Vector assocIds = new Vector();
			for ( NamingEnumeration ids = attrs.getIDs(); ids.hasMore();)
			{
				String id = (String)ids.next();
				if ( isAssociationAttr( id))
					assocIds.addElement( id);
			}
			for ( int k = 0; k < assocIds.size(); k++)
				assocAttrs.put( attrs.remove( (String)assocIds.elementAt( k)));
		}
		if ( attrs.size() > 0)
		{
			// With attributes left, one c_modifyAttributes call on implContext's own record (empty
			// relative name) writes them with mod op 2, DirContext.REPLACE_ATTRIBUTE, and commits.
			// For other types it also writes any association attributes still present.
			implContext.c_modifyAttributes( (CompoundName)(nameParser.parse( "")), 2, attrs);
		}
		else
		{
			// With no attributes left the record is committed as is; a failure is traced with the
			// relative name before being rethrown.
			try
			{
				obj.objectCommit( doc, "CommitError", false);
			}
			catch ( NamingException e4)
			{
				Debug.trace( "GwComponentDirContext.c_createSubcontext>name= " + cn_dn);
				setError( this, cn_dn);
				throw fillInException( e4);
			}
		}

		//	Try to refresh the object
		obj.objRefresh();

		//	for actions, areas and events, append the stored name to the dn
		if ( (rectype == 131)					// Action
				|| (rectype == 109) 	// Area
				|| (rectype == 130)
			)	// Event
		{
			// After the refresh the stored name is known: areas read ATTR_OBJ_NAME, while actions
			// and events read field 50155. When present it is appended to implContext's name, so
			// the association writes below use the full name.
			attr = null;
			if ( rectype == 109)
				attr = obj.getAttribute( FDocConst.ATTR_OBJ_NAME);
			else
				attr = obj.getAttribute( 50155);
			if ( attr != null)
			{
				String cname = (String)attr.get();
				implContext.distinguishedName.add( cname);
			}
		}
		// The held-back association attributes are now written as REPLACE items against
		// implContext's own record, whose name includes the stored name appended above.
		if ( assocAttrs.size() > 0)
		{
			ModificationItem amods[] = modificationItems( DirContext.REPLACE_ATTRIBUTE, assocAttrs);
			implContext.modifyAssociationRecords( (CompoundName)(nameParser.parse( "")), rectype, amods);
		}
		return retctx;
	}

	/**
	 * True for the association attribute names that c_modifyAttributes leaves for
	 * modifyAssociationRecords.
	 */
	private static boolean isAssociationAttr( String id)
	{
		// Lists exactly the twenty-one ids that modifyAssociationRecords dispatches on.
		// c_modifyAttributes skips these ids, and c_createSubcontext holds them back for actions,
		// areas and events. "Members With Names" is not here because it is only read.
		return id.equals("GroupWise Group") || id.equals("Member To")
			|| id.equals("Member CC") || id.equals("Member BC")
			|| id.equals("Library Member") || id.equals("Gateway Alias")
			|| id.equals("Area Member") || id.equals("Library Area")
			|| id.equals("Restore Area") || id.equals("Software Area")
			|| id.equals("Administrator") || id.equals("EventAction Member")
			|| id.equals("AppEvent Member") || id.equals("EventApp Member")
			|| id.equals("Custom Address Link") || id.equals("Link Profile Blob")
			|| id.equals("LDAP Server") || id.equals("LDAP Member")
			|| id.equals("Administered Groups") || id.equals("Group Administrators")
			|| id.equals("Group Access Control");
	}

	/**
	 * Returns either the record's full field set plus its association attributes, or only the ids
	 * asked for. Ids naming association attributes are served by the get*Attr helpers, each of
	 * which returns null or an empty set for record types it does not handle. Any other id is read
	 * straight from the record as a field number.
	 */
	protected Attributes c_getAttributes( CompoundName cn_dn, String[] attrIds)
		throws NamingException
	{
		FObj obj = null;
		Attribute attr;
		int parts = 0;
		boolean areaDone = false;

		// c_lookup_pcc throws NameNotFoundException for a missing or invalid record; rectype then
		// decides which helpers return anything.
		obj = c_lookup_pcc( cn_dn);
		int rectype = obj.getNewObjectType();

		try
		{
			Attributes attrs;

			//	attrsIds == null means retrieve all instance data
			if ( attrIds != null)
			{
				//	specific set of attributes
				attrs = new BasicAttributes();
				// The three member ids only set bits in parts (To 0x1, CC 0x2, BC 0x4), and one
				// query at the end returns the wanted lists. Asking for "Member To" and "Member
				// BC" gives parts 0x5, so only those two lists are returned. Null entries in
				// attrIds are skipped.
				for ( int i = 0; i < attrIds.length; i++)
				{
					attr = null;
					if ( attrIds[i] != null)
					{
						// Any id not matched below must be a decimal field number;
						// Integer.parseInt throws NumberFormatException otherwise, and that
						// exception is not a NamingException.
						if ( attrIds[i].equals( "Member To"))
							parts |= 0x0001;
						else if ( attrIds[i].equals( "Member CC"))
							parts |= 0x0002;
						else if ( attrIds[i].equals( "Member BC"))
							parts |= 0x0004;
						else if ( attrIds[i].equals( "Library Member"))
							attr = getLibraryMembersAttr( rectype, cn_dn );
						else if ( attrIds[i].equals( "Gateway Alias"))
							attr = getAliasesAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "Area Member"))
							attr = getAreaMembersAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "Library Area")
								|| attrIds[i].equals( "Restore Area")
								|| attrIds[i].equals( "Software Area"))
						{
							//	all three area attributes are read at once
							if ( false == areaDone)
							{
								// areaDone keeps the three area ids from querying more than once.
								// getAreaAttrs returns all three area attributes together, so
								// asking for one of them returns every non-empty one.
								NamingEnumeration enume = getAreaAttrs( rectype, cn_dn).getAll();
								while ( enume.hasMore())
								{
									attrs.put( (Attribute)enume.next());
								}
								areaDone = true;
							}
						}
						else if ( attrIds[i].equals( "GroupWise Group"))
							attr = getGroupsAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "Administrator"))
							attr = getAdminAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "EventAction Member"))
							attr = getEvntActMembersAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "AppEvent Member"))
							attr = getAppEvntMembersAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "EventApp Member"))
							attr = getEvntAppMembersAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "Custom Address Link"))
							attr = getCAddrLinkAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "Link Profile Blob"))
							attr = getLinkBlobAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "LDAP Server") || attrIds[i].equals( "LDAP Member"))
							attr = getLDAPAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "Administered Groups"))
							attr = getAdministeredGroupsAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "Group Administrators"))
							attr = getGroupAdministratorsAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "Group Access Control"))
							attr = getGroupACLAttr( rectype, cn_dn);
						else if ( attrIds[i].equals( "Members With Names"))
						{
							// This id returns Member To, CC and BC attributes whose values are
							// Attributes, and is not limited by parts. If a plain member id is
							// also requested, the string-valued attribute put by the final step
							// replaces the one with the same id.
							NamingEnumeration enume = getGroupMembersWithNamesAttrs( rectype, cn_dn).getAll();
							while ( enume.hasMore())
							{
								attrs.put( (Attribute)enume.next());
							}
						}
						else
							attr = obj.getAttribute( Integer.parseInt( attrIds[i]));

						// Helpers that do not handle this record type return null, which is simply
						// not added.
						if ( attr != null)
							attrs.put( attr);
					}
				}
			}
			else
			{
				//	all the attributes
				attrs = obj.getAll();
		
				// When the ReadAssociationRecords property is Boolean.FALSE, a full read returns
				// only the record's own fields; a missing property counts as true.
				Boolean readAssoc = (Boolean)environment.get( "com.novell.gw.directory.ReadAssociationRecords");
				if ( (readAssoc == null) || readAssoc.booleanValue())
				{
					//	Add attrs that represent assoc records

					attr = getLibraryMembersAttr( rectype, cn_dn);
					if ( attr != null)
						attrs.put( attr);

					attr = getAliasesAttr( rectype, cn_dn);
					if ( attr != null)
						attrs.put( attr);

					attr = getAreaMembersAttr( rectype, cn_dn);
					if ( attr != null)
						attrs.put( attr);

					// getAreaAttrs returns an empty set rather than null for types without areas,
					// so its values are copied without a null check.
					NamingEnumeration enume = getAreaAttrs( rectype, cn_dn).getAll();
					while ( enume.hasMore())
					{
						attrs.put( (Attribute)enume.next());
					}
					
					//	the groups this record is a member of
					attr = getGroupsAttr( rectype, cn_dn);
					if ( attr != null)
						attrs.put( attr);

					attr = getAdminAttr( rectype, cn_dn);
					if ( attr != null)
						attrs.put( attr);

					attr = getEvntActMembersAttr( rectype, cn_dn);
					if ( attr != null)
						attrs.put( attr);

					attr = getAppEvntMembersAttr( rectype, cn_dn);
					if ( attr != null)
						attrs.put( attr);

					attr = getEvntAppMembersAttr( rectype, cn_dn);
					if ( attr != null)
						attrs.put( attr);

					attr = getCAddrLinkAttr( rectype, cn_dn);
					if ( attr != null)
						attrs.put( attr);

					attr = getLinkBlobAttr( rectype, cn_dn);
					if ( attr != null)
						attrs.put( attr);

					attr = getLDAPAttr( rectype, cn_dn);
					if ( attr != null)
						attrs.put( attr);
					
					attr = getAdministeredGroupsAttr(rectype, cn_dn);
					if (attr != null)
						attrs.put(attr);

					attr = getGroupAdministratorsAttr(rectype, cn_dn);
					if (attr != null)
						attrs.put(attr);

					attr = getGroupACLAttr(rectype, cn_dn);
					if (attr != null)
						attrs.put(attr);

					//	Full to, cc, bc participation
					parts = 0x000F;
				}
			}
	
			// parts is non-zero only when a member id was asked for or a full read included
			// association records; 0x000F sets all three tested bits.
			if ( parts != 0)
			{
				//	append the participant group attributes, if required
				//	(only group records yield any)
				NamingEnumeration enume = getGroupMembersAttrs( parts, rectype, cn_dn).getAll();
				while ( enume.hasMore())
				{
					attrs.put( (Attribute)enume.next());
				}
			}

			return attrs;
		}
		catch ( NamingException e)
		{
			// Helper errors get the remaining name here; c_lookup_pcc errors above already carry
			// it.
			setError( this, cn_dn);
			throw fillInException( e);
		}
	}

	/**
	 * No schema is published for these records.
	 */
	protected DirContext c_getSchema( CompoundName cn_dn)
		throws NamingException
	{
		setError( this, cn_dn);
		throw fillInException( new OperationNotSupportedException());
	}

	protected DirContext c_getSchemaClassDefinition( CompoundName cn_dn)
		throws NamingException
	{
		setError( this, cn_dn);
		throw fillInException( new OperationNotSupportedException());
	}

	protected void c_modifyAttributes( CompoundName cn_dn, int mod_op, Attributes attrs)
		throws NamingException
	{
		// Every attribute gets the same operation, in getAll order, and the item form does all the
		// work.
		c_modifyAttributes( cn_dn, modificationItems( mod_op, attrs));
	}

	/**
	 * Every attribute wrapped in a ModificationItem with the same op, in the order of getAll.
	 */
	private static ModificationItem[] modificationItems( int mod_op, Attributes attrs)
		throws NamingException
	{
		// The array is sized from attrs.size(), and getAll returns that many attributes, so every
		// slot is filled.
		ModificationItem modItems[] = new ModificationItem[ attrs.size()];
		NamingEnumeration enume = attrs.getAll();
		int i = 0;
		while ( enume.hasMore())
			modItems[i++] = new ModificationItem( mod_op, (Attribute)enume.next());
		return modItems;
	}

	/**
	 * Applies plain items to the record in order, nulling each slot once applied, then commits
	 * once. Association items keep their slots and go to modifyAssociationRecords after the
	 * commit; it skips null slots, so each item is handled once. checkAgentRestart runs only when
	 * the commit succeeded, even if association work then fails.
	 */
	protected void c_modifyAttributes(
		CompoundName				cn_dn,
		ModificationItem		modItems[])
		throws NamingException
	{
		FObj retObj = c_lookup_pcc(cn_dn);
		ModificationItem cb;
		Attribute attr2Mod;
		String attrId = "";
		boolean flushed = false;

		for (int i = 0; i < modItems.length; i++)
		{
			cb = modItems[i];
			// Null slots are allowed and skipped, both here and in modifyAssociationRecords.
			if (cb == null)
				continue;

			attr2Mod = cb.getAttribute();
			attrId = attr2Mod.getID();

			//	association record attrs are handled after the commit
			if (isAssociationAttr(attrId))
			{
				// Association ids are left for modifyAssociationRecords, which runs only after the
				// record is committed.
				continue;
			}

			try
			{
				// A failure here stops the loop before any commit. Nulling a slot marks its item
				// as applied, and the error path below uses the first non-null slot as the first
				// unexecuted item.
				retObj.modifyAttribute(modItems[i].getModificationOp(), attr2Mod);
				modItems[i] = null;
			}
			catch (NamingException e1)
			{
				setError(this, cn_dn);
				throw fillInException(e1);
			}
		}

		try
		{
			retObj.objectCommit( doc, "ModifyAttr", false);
			// Set immediately after the commit, so the finally block knows the stored record
			// changed even when the refresh or an association update then throws.
			flushed = true;

			//	Try to refresh the object
			retObj.objRefresh();

			//	Adjust the association records to match the state of the
			//	attributes on the parent object.
			modifyAssociationRecords( cn_dn, retObj.getNewObjectType(), modItems);
		}
		catch (NamingException e1)
		{
			Debug.trace( "GwComponentDirContext.c_modifyAttributes>name= " + cn_dn);
			// The first non-null slot is reported as unexecuted. Example: items [plain A,
			// association B, plain C] leave slots [null, B, null] once A and C are applied, so an
			// AttributeModificationException thrown later reports B.
			if ((e1 instanceof AttributeModificationException) && (modItems != null))
			{
				//	find the first unexecuted mod item
				ModificationItem unexec = null;
				for (int i = 0; i < modItems.length; i++)
				{
					if (modItems[i] != null)
					{
						unexec = modItems[i];
						break;
					}
				}

				//	set remaining mod items (as an array 1 long)
				if (unexec != null)
				{
					ModificationItem unexecArr[] = new ModificationItem[1];
					unexecArr[0] = unexec;
					((AttributeModificationException)e1).setUnexecutedModifications(unexecArr);
				}
			}

			setError(this, cn_dn);
			throw fillInException(e1);
		}
		finally
		{
			// Runs both on success and on failure after the commit; checkAgentRestart may itself
			// throw CommunicationException.
			if ( flushed)
			{
				//	the object was changed on the server
				checkAgentRestart();
			}
		}
	}

	/**
	  *Re-create association records to match a state of fields
	  *on the object
	  */
	protected void modifyAssociationRecords(
		CompoundName				cn_dn,
		int							objtype,
		ModificationItem		modItems[])
		throws NamingException
	{
		// Dispatches each remaining item on its attribute id with its own mod op. Participation
		// values 1, 2 and 4 for To, CC and BC match the bits getGroupMembersAttrs decodes, and
		// area types 2, 3 and 1 match field 50075. objtype goes only to helpers whose keys depend
		// on the owner's record type. An unknown id is traced and skipped, not thrown.
		for (int i = 0; i < modItems.length; i++)
		{
			ModificationItem cb = modItems[i];
			if (cb == null)
				continue;

			Attribute attr2Mod = cb.getAttribute();
			String attrId = attr2Mod.getID();
			int attrState = cb.getModificationOp();

			if (attrId.equals("GroupWise Group"))
			{
				modifyGroupsAttr(cn_dn, attr2Mod, attrState);
			}
			else if (attrId.equals("Member To"))
			{
				modifyMembersAttr(cn_dn, 1, attr2Mod, attrState);
			}
			else if (attrId.equals("Member CC"))
			{
				modifyMembersAttr(cn_dn, 2, attr2Mod, attrState);
			}
			else if (attrId.equals("Member BC"))
			{
				modifyMembersAttr(cn_dn, 4, attr2Mod, attrState);
			}
			else if (attrId.equals("Library Member"))
			{
				modifyLibMembersAttr(cn_dn, attr2Mod, attrState);
			}
			else if (attrId.equals("Gateway Alias"))
			{
				modifyAliasesAttr(cn_dn, objtype, attr2Mod, attrState);
			}
			else if (attrId.equals("Area Member"))
			{
				modifyAreaMembersAttr(cn_dn, attr2Mod, attrState);
			}
			else if (attrId.equals("Library Area"))
			{
				modifyAreasAttr(cn_dn, objtype, 2, attr2Mod, attrState);
			}
			else if (attrId.equals("Restore Area"))
			{
				modifyAreasAttr(cn_dn, objtype, 3, attr2Mod, attrState);
			}
			else if (attrId.equals("Software Area"))
			{
				modifyAreasAttr(cn_dn, objtype, 1, attr2Mod, attrState);
			}
			else if (attrId.equals("Administrator"))
			{
				modifyAdminAttr(cn_dn, attr2Mod, attrState);
			}
			else if (attrId.equals("EventAction Member"))
			{
				modifyEvntActMembersAttr(cn_dn, objtype, attr2Mod, attrState);
			}
			else if (attrId.equals("AppEvent Member"))
			{
				modifyAppEvntMembersAttr(cn_dn, attr2Mod, attrState);
			}
			else if (attrId.equals("EventApp Member"))
			{
				modifyEvntAppMembersAttr(cn_dn, attr2Mod, attrState);
			}
			else if (attrId.equals("Custom Address Link"))
			{
				modifyCAddrLinkAttr(cn_dn, attr2Mod, attrState);
			}
			else if (attrId.equals("Link Profile Blob"))
			{
				modifyLinkBlobAttr(cn_dn, attr2Mod, attrState);
			}
			else if (attrId.equals("LDAP Server") || attrId.equals("LDAP Member"))
			{
				modifyLDAPAttr(cn_dn, objtype, attr2Mod, attrState);
			}
			else if (attrId.equals("Administered Groups"))
			{
				modifyAdministeredGroupsAttr(cn_dn, attr2Mod, attrState);
			}
			else if (attrId.equals("Group Administrators"))
			{
				modifyGroupAdministratorsAttr(cn_dn, attr2Mod, attrState);
			}
			else if (attrId.equals("Group Access Control"))
			{
				modifyGroupACLAttr(cn_dn, attr2Mod, attrState);
			}
			else
			{
				Debug.trace("modifyAssociationRecords>Invalid Attribute: "
					+ attr2Mod);
			}
		}
	}

	/**
	 * Rebinding with attributes is refused, like plain rebinding.
	 */
	protected void c_rebind( CompoundName cn_dn, Object obj, Attributes attrs)
		throws NamingException
	{
		setError( this, cn_dn);
		throw fillInException( new OperationNotSupportedException());
	}

	/**
	 * Runs one indexed query described by special match attributes rather than a filter string.
	 * "Search Filter" holds Attributes values, each giving field id, value and operation, and
	 * "Search Index" and "Search New Record Type" must be Integers. Every other match attribute
	 * needs a numeric id and becomes a key term. With matchAttrs null or empty no query runs, and
	 * the enumerator gets a null result set with record type and key field 0.
	 */
	protected NamingEnumeration c_search(
		CompoundName				cn_dn,
		Attributes					matchAttrs,
		String						attrs[],
		int							scope)
		throws NamingException
	{
		FObjIterator resultSet = null;
		int keyField = 0;
		int rectype = 0;

		if ( matchAttrs != null && matchAttrs.size() != 0)
		{
			FKey fk = doc.getKey();
			FView fv = null;
			FFilter ff = doc.getFilter();

			NamingEnumeration na = null;
			// The special attributes are removed from the caller's matchAttrs, so only key terms
			// remain for the loop below.
			Attribute tempAttr = matchAttrs.remove( "Search Filter");
			if ( tempAttr != null)
			{
				na = tempAttr.getAll();
				while ( na.hasMore())
				{
					Attributes tempAttrs = (Attributes) na.next();
					int sAttrId =
						((Integer)tempAttrs.get( "Search Attribute ID").get()).intValue();
					Object sAttrVal = tempAttrs.get( "Search Attribute Value").get();
					int sOpPred =
						((Integer)tempAttrs.get( "Search Operation").get()).intValue();

					// A null value throws NullPointerException rather than a NamingException.
					// String and Integer values become filter terms, and values of any other class
					// are dropped.
					if ( sAttrVal == null)
					{
						throw new NullPointerException( "Null value for FILTER attribute " + sAttrId + " sent into search()");
					}
					if ( sAttrVal instanceof String)
						ff.add( sAttrId, (String)sAttrVal, sOpPred);
					else if ( sAttrVal instanceof Integer)
						ff.add( sAttrId, ((Integer)sAttrVal).intValue(), sOpPred);
				}
			}
			int index = ((Integer)matchAttrs.remove( "Search Index").get()).intValue();
			rectype = ((Integer)matchAttrs.remove( "Search New Record Type").get()).intValue();
			// Each remaining attribute id must parse as a field number. Integer values become
			// numeric key terms, and any other value is cast to String.
			NamingEnumeration na2 = matchAttrs.getAll();
			while ( na2.hasMore())
			{
				Attribute tmpAttr = (Attribute)na2.next();
				int tmpId = Integer.parseInt( tmpAttr.getID());
				Object o = tmpAttr.get();
				if ( o == null)
				{
					throw new NullPointerException( "Null value for KEY attribute " + tmpId + " sent into search()");
				}
				if ( o instanceof Integer)
					fk.add( tmpId, ((Integer)o).intValue());
				else
					fk.add( tmpId, (String)o);
			}
			// keyField, chosen by record type, goes to GwSearchResultEnumerator with the results
			// and is forced into the view below. For type 127 the index decides: 265, the index
			// getObjectInstance uses to fetch a link by source and destination, gives
			// ATTR_LINK_DEST_DOM_NAME, and any other index gives ATTR_DOM_NAME. Types 124 and 128,
			// the two alias record types, both use ATTR_GWA_ADDRESS.
			switch ( rectype)
			{
				case	101:
					keyField = FDocConst.ATTR_DOM_NAME;
					break;
				case	103:
					keyField = FDocConst.ATTR_TZ_ID;
					break;
				case	106:
				case	107:
				case	108:
				case	109:
				case	110:
				case	119:
				case	120:
				case	133:
				case	134:
				case	137:
					keyField = FDocConst.ATTR_OBJ_NAME;
					break;
				case	112:
				case	116:
				case	151:
					keyField = FDocConst.ATTR_ADMIN_NAME;
					break;
				case	113:
				case	138:
					keyField = 50155;
					break;
				case	117:
					keyField = FDocConst.ATTR_APP_NAME;
					break;
				case	122:
				case	123:
					keyField = FDocConst.ATTR_HOST_NAME;
					break;
				case	124:
				case	128:
					keyField = FDocConst.ATTR_GWA_ADDRESS;
					break;
				case	125:
					keyField = FDocConst.ATTR_APP_NAME;
					break;
				case	127:
					if ( index == 265)
						keyField = FDocConst.ATTR_LINK_DEST_DOM_NAME;
					else
						keyField = FDocConst.ATTR_DOM_NAME;
					break;
				case	129:
				case	132:
					keyField = FDocConst.ATTR_CUST_ADDR_ID;
					break;
				case	130:
				case	131:
				case	140:
				case	141:
				case	145:
				case	146:
				case	147:
				case	148:
				case	149:
				case	153:
					keyField = 50155;
					break;
				case	152:
					keyField = FDocConst.ATTR_OBJ_NAME;
					break;
				default:
					setError( this, cn_dn);
					throw fillInException( new InvalidAttributeValueException(
						EngineResource.getString( "UnknownRecordType") + " " + rectype + "."));
			}
			// A view is built only when attribute ids are given, and each must be a decimal field
			// number. fv.set then puts keyField in the view.
			if ( attrs != null)
			{
				fv = doc.getView();
				//	the set of attributes requested of each record that satisfies the
				//	index key
				for ( int i = 0; i < attrs.length; i += 1)
				{
					fv.add( Integer.parseInt( attrs[i]));
				}
				// ensure that the key field is in the result view
				fv.set( keyField);
			}
			// The caller's scope is passed through to doc.getElements unchanged.
			resultSet = doc.getElements( rectype, index, fk, fv, ff, scope);
		}

		return new GwSearchResultEnumerator( rectype, resultSet, keyField);
	}

	protected NamingEnumeration c_search( CompoundName cn_dn, String filter, SearchControls sctls)
		throws NamingException
	{
		// Passing null filter arguments routes string filters to the four-argument form, which
		// refuses them.
		return c_search( cn_dn, filter, (Object[])null, sctls);
	}

	protected NamingEnumeration c_search( CompoundName cn_dn, String filter, Object filterArgs[], SearchControls sctls)
		throws NamingException
	{
		setError( this, cn_dn);
		throw fillInException( new OperationNotSupportedException());
	}

	/**
	  *	Return the namespace
	  **/
	protected String c_getNameInNamespace()
	{
		// Returns the string form of the full name, as formatted by the shared parser.
		return distinguishedName.toString();
	}

	//	Sets the distinguished name of this context
	public void setDistinguishedName( String dn) throws NamingException
	{
		// Replaces the name only; the record held in flaimObj is not refetched.
		distinguishedName = (CompoundName)nameParser.parse( dn);
	}

	//	Release the references held by this context
	public void close()
	{
		// Drops the record, document, name and environment references; methods that then use them
		// throw NullPointerException.
		distinguishedName = null;
		flaimObj = null;
		environment = null;
		doc = null;
	}

	/**
	 * An empty name is rejected with InvalidNameException. Otherwise this context is returned as
	 * the resolved context, with the whole name left to resolve.
	 */
	protected ResolveResult c_resolvePenultimate( CompoundName cn_dn) throws NamingException
	{
		if ( cn_dn.isEmpty())
		{
			setError( this, cn_dn);
			throw fillInException( new InvalidNameException());
		}

		return new ResolveResult( this, cn_dn);
	}

	//	Fetches an object instance; throws NameNotFoundException if it
	//	does not exist or is not valid.
	protected FObj c_lookup_pcc( CompoundName ctxName) throws NamingException
	{
		FObj obj = null;

		// The empty name returns this context's own record without a validity check. Other names
		// are fetched with any type allowed and must be valid.
		if ( ctxName.isEmpty())
		{
			//	look up "me"
			obj = flaimObj;
			if ( obj == null)
			{
				setError( this, ctxName);
				throw fillInException( new NameNotFoundException());
			}
		}
		else
		{
			try
			{
				obj = getObjectInstance( ctxName, 0);
			}
			catch ( NamingException e)
			{
				setError( this, ctxName);
				throw fillInException( e);
			}
			if ( !obj.isObjectValid())
			{
				setError( this, ctxName);
				throw fillInException( new NameNotFoundException());
			}
		}
		return obj;
	}

	protected boolean validContext( CompoundName cn_dn) throws NamingException
	{
		boolean ret = false;

		//	the empty name is this context itself
		if ( cn_dn.isEmpty())
			ret = true;
		else
		{
			// Non-empty names are checked against doc by their full name; the empty name counts as
			// existing without consulting doc.
			CompoundName cn = (CompoundName)this.distinguishedName.clone();
			cn.addAll( cn_dn);
			try
			{
				ret = doc.doesObjectExist( cn);
			}
			catch ( NamingException e)
			{
				setError( this, cn_dn);
				throw fillInException( e);
			}
		}
		return ret;
	}

	protected boolean validPenultimateContext( CompoundName cn_dn) throws NamingException
	{
		boolean ret = false;

		//	If empty, no way we have a penultimate.
		//	else take away the last component and check it
		if ( cn_dn.isEmpty())
			ret = false;
		else
		{
			// Drops the last component, so [D, PO, U] checks [D, PO]. When doc.doesObjectExist
			// reports false, the parent is fetched with type 0, so any name that
			// getObjectInstance's fallbacks resolve, such as a library area, link or agent, also
			// counts. A NameNotFoundException from that fetch propagates.
			CompoundName tmpCn = (CompoundName)cn_dn.clone();
			tmpCn.remove( tmpCn.size() - 1);
			ret = validContext( tmpCn);
			if ( !ret)
			{
				//	fall back to fetching the object itself
				ret = getObjectInstance( tmpCn, 0).isObjectValid();
			}
		}
		return ret;
	}

	//	Fetches the object for a name relative to this context.
	//	A record type of 0 means any type.
	private FObj getObjectInstance( CompoundName cn_dn, int recordType) throws NamingException
	{
		// Resolves the full name in order. "{SYSTEM RECORDS}" names go to getSysRecObjInstance,
		// type 109 fetches with no key and index 0, and type 119 keys on three components.
		// Everything else first tries doc.getObjectInstance, except types 127, 116 and 117. After
		// that comes a library area for type 0 with more than two components, then link, domain
		// agent and MTA for two components, or a post office agent for three. The result may be
		// invalid, and callers test it.
		FObj obj = null;
		CompoundName qualCn;

		//	combine with distinguished name
		qualCn = (CompoundName)distinguishedName.clone();
		qualCn.addAll( cn_dn);

		if ( qualCn.size() > 0 && qualCn.get( 0).equals( "{SYSTEM RECORDS}"))
		{
			obj = getSysRecObjInstance( qualCn, recordType);
		}
		else if ( recordType == 109)
		{
			//	Fetch by starting from the first item in the DB
			obj = doc.getGWObject( 109, null, null, 0);
		}
		else if ( recordType == 119)
		{
			// Uses the first three components of the full name as domain, post office and object
			// name with index 272; the name must have at least three components.
			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_DOM_NAME, qualCn.get(0));
			fk.add( FDocConst.ATTR_HOST_NAME, qualCn.get(1));
			fk.add( FDocConst.ATTR_OBJ_NAME, qualCn.get(2));
			obj = doc.getGWObject( 119, fk, null, 272);
		}
		else
		{
			// Stays false when the plain lookup is skipped, so types 127, 116 and 117 always go to
			// the fallbacks below.
			boolean isValid = false;
			if ( recordType != 127 &&
				  recordType != 116 &&
				  recordType != 117)
			{
				obj = doc.getObjectInstance( qualCn, recordType);
				isValid = obj.isObjectValid();
			}

			//	try a library area
			if ( recordType == 0 && !isValid && qualCn.size() > 2)
			{
				// The library-area fallback is keyed by 50075 = 2 and the first three components,
				// the same keys c_list uses to list library areas. Index 354 is also used for
				// restore and software areas in getSysRecObjInstance.
				FKey fk = doc.getKey();
				fk.add( 50075, 2);
				fk.add( FDocConst.ATTR_DOM_NAME, qualCn.get(0));
				fk.add( FDocConst.ATTR_HOST_NAME, qualCn.get(1));
				fk.add( FDocConst.ATTR_OBJ_NAME, qualCn.get(2));
				obj = doc.getGWObject( 109, fk, null, 354);
				isValid = obj.isObjectValid();
			}

			// Only type 0 and the link and agent types reach these fallbacks. A two-component name
			// tries link, domain agent and MTA in turn, stopping at the first valid one or at the
			// one matching the requested type.
			if ( !isValid && (recordType == 0 || recordType == 127 || recordType == 116 || recordType == 117))
			{
				if ( qualCn.size() == 2)
				{
					//	1) try a link
					FKey fk = doc.getKey();
					// [A, B] is tried as a link from domain A to domain B. For recordType 127 the
					// result is returned even when it is invalid.
					fk.add( FDocConst.ATTR_DOM_NAME, qualCn.get(0));
					fk.add( FDocConst.ATTR_LINK_DEST_DOM_NAME, qualCn.get(1));
					obj = doc.getGWObject( 127, fk, null, 265);
					if ( !obj.isObjectValid() && recordType != 127)
					{
						//	2) try a domain agent
						FFilter ff2 = doc.getFilter();
						// The domain-agent filter matches c_list's domain-agent listing, with the
						// second component as ATTR_APP_NAME. For recordType 117 the result is
						// returned even when it is invalid.
						FKey fk4 = doc.getKey();
						fk4.add( FDocConst.ATTR_DOM_NAME, qualCn.get(0));
						fk4.add( FDocConst.ATTR_APP_NAME, qualCn.get(1));
						ff2.add( FDocConst.ATTR_APP_TYPE, 1);
						ff2.add( FDocConst.ATTR_HOST_NAME, "", 19);
						obj = doc.getGWObject( 117, fk4, null, 239, ff2);
						if ( !obj.isObjectValid() && recordType != 117)
						{
							//	3) try the MTA; only one MTA per domain is allowed
							String defaultMTA = "MTA";
							// The MTA is fetched by domain alone, and its ATTR_ADMIN_NAME (or
							// "MTA" when that field is missing) must equal the second component.
							// For domain D whose MTA has no admin name, [D, MTA] returns it. [D,
							// X] throws NameNotFoundException, or NameAlreadyBoundException when
							// recordType is 116 as c_createSubcontext passes. An invalid MTA is
							// returned as is.
							FKey fk2 = doc.getKey();
							fk2.add( FDocConst.ATTR_DOM_NAME, qualCn.get(0));
							obj = doc.getGWObject( 116, fk2, null, 240);
							if ( obj.isObjectValid())
							{
								Attribute tmpAttr = obj.getAll().get( String.valueOf( FDocConst.ATTR_ADMIN_NAME));
								if ( tmpAttr != null)
								{
									defaultMTA = (String)tmpAttr.get();
								}
								if ( !defaultMTA.equals( qualCn.get( 1)))
								{
									if ( recordType == 116)
									{
										setError( this, cn_dn);
										throw fillInException( new NameAlreadyBoundException(
											EngineResource.getString( "OneMTA") + defaultMTA + "."));
									}
									setError( this, cn_dn);
									throw fillInException( new NameNotFoundException( qualCn.toString()));
								}
							}
						}
					}
				}
				else
				{
					// Names of one component, or of more than three, that reach here are not
					// found; three components are looked up as a post office agent.
					if ( qualCn.size() != 3)
					{
						setError( this, cn_dn);
						throw fillInException( new NameNotFoundException( qualCn.toString()));
					}
					//	post office agent
					FKey fk = doc.getKey();
					// Keyed by domain, post office and application name with index 239, the same
					// index the domain-agent lookup uses with its filter.
					fk.add( FDocConst.ATTR_DOM_NAME, qualCn.get(0));
					fk.add( FDocConst.ATTR_HOST_NAME, qualCn.get(1));
					fk.add( FDocConst.ATTR_APP_NAME, qualCn.get(2));
					obj = doc.getGWObject( 117, fk, null, 239);
				}
			}
		}

		return obj;
	}

	//	Describes how to get a system knowledge object out of the database
	//	from a distinguished name
	private FObj getSysRecObjInstance( CompoundName cn, int recordType) throws NamingException
	{
		// Maps a full name under "{SYSTEM RECORDS}" to an object. One component builds the root
		// container in memory. A known container name as second component builds that container
		// when the name has exactly two components, and otherwise fetches the named record; any
		// other second component is read as a system record name. For action, restore, software
		// and event containers, a two-component name with the matching recordType instead fetches
		// with a null key and index 0, the form c_createSubcontext asks for.
		FObj obj = null;

		if ( cn.size() > 0 && cn.get( 0).equals( "{SYSTEM RECORDS}"))
		{
			if ( cn.size() == 1)
			{
				//	Create the pseudo system subcontext
				obj = new FObj(
					0, FDocConst.OBJ_SYSREC_CONTAINER);
			}
			else if ( cn.get( 1).equals( "{TIME ZONE RECORDS}"))
			{
				if ( cn.size() == 2)
				{
					//	Create a timezone record container
					obj = new FObj(
						0, FDocConst.OBJ_TZ_CONTAINER);
				}
				else
				{
					FKey fk = doc.getKey();
					fk.add( FDocConst.ATTR_TZ_ID, cn.get( 2));
					obj = doc.getGWObject( 103, fk, null, 238);
				}
			}
			else if ( cn.get( 1).equals( "{ACTION RECORDS}"))
			{
				// When an action is being created, the full name ends at "{ACTION RECORDS}"
				// because its own name is appended after commit. recordType 131 then selects the
				// keyless fetch below instead of the container.
				if ( cn.size() == 2 && recordType != 131)
				{
					// create an action record container 
					obj = new FObj(
						0, FDocConst.OBJ_ACTION_CONTAINER);
				}
				else
				{
					FKey fk = null;
					int fieldsRequested = 0;

					// With a third component the action is fetched by field 50155 through index
					// 288; with only two, fk stays null and fieldsRequested stays 0.
					if ( cn.size() > 2)
					{
						//	get action by name
						fk = doc.getKey();
						fk.add( 50155, cn.get( 2));
						fieldsRequested = 288;
					}

					obj = doc.getGWObject( 131, fk,
						null, fieldsRequested);
				}
			}
			else if ( cn.get( 1).equals( "{CUSTOM ADDRESS RECORDS}"))
			{
				if ( cn.size() == 2)
				{
					//	Create custom address ctx
					obj = new FObj(
						0, FDocConst.OBJ_CUST_ADDR_CONTAINER);
				}
				else
				{
					FKey fk = doc.getKey();

					// getSuffix(2) joins every component from the third on, so a custom address
					// name may span several components and is still used as one key string.
					String cname = cn.getSuffix( 2).toString();
					fk.add( FDocConst.ATTR_CUST_ADDR_ID, cname);

					obj = doc.getGWObject( 129, fk,
						null, 290);
				}
			}
			else if ( cn.get( 1).equals( "{RESTORE AREA RECORDS}"))
			{
				if ( cn.size() == 2 && recordType != 109)
				{
					// create area records container 
					obj = new FObj(
						0, FDocConst.OBJ_AREA_CONTAINER);
				}
				else
				{
					FKey fk = null;
					int fieldsRequested = 0;

					if ( cn.size() > 2)
					{
						fk = doc.getKey();
						// Restore areas are keyed by 50075 = 3 and the area name; software areas
						// below use 50075 = 1. Both go through index 354.
						fk.add( 50075, 3);
						fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));
						fieldsRequested = 354;
					}

					obj = doc.getGWObject( 109, fk,
						null, fieldsRequested);
				}
			}
			else if ( cn.get( 1).equals( "{SOFTWARE AREA RECORDS}"))
			{
				if ( cn.size() == 2 && recordType != 109)
				{
					// create area records container 
					obj = new FObj(
						0, FDocConst.OBJ_AREA_CONTAINER);
				}
				else
				{
					FKey fk = null;
					int fieldsRequested = 0;

					if ( cn.size() > 2)
					{
						fk = doc.getKey();
						fk.add( 50075, 1);
						fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));
						fieldsRequested = 354;
					}

					obj = doc.getGWObject( 109, fk,
						null, fieldsRequested);
				}
			}
			else if ( cn.get( 1).equals( "{EVENT RECORDS}"))
			{
				if ( cn.size() == 2 && recordType != 130)
				{
					// create an event record container 
					obj = new FObj(
						0, FDocConst.OBJ_EVENT_CONTAINER);
				}
				else
				{
					FKey fk = null;
					int fieldsRequested = 0;

					//	event retrieved by name
					if ( cn.size() > 2)
					{
						fk = doc.getKey();
						fk.add( 50155, cn.get( 2));
						fieldsRequested = 289;
					}

					obj = doc.getGWObject( 130, fk,
						null, fieldsRequested);
				}
			}
			else if ( cn.get( 1).equals( "{IDOMAIN RECORDS}"))
			{
				if ( cn.size() == 2)
				{
					//	Create idomain ctx
					obj = new FObj(
						0, FDocConst.OBJ_IDOM_CONTAINER);
				}
				else
				{
					FKey fk = doc.getKey();
					// The remaining components form one name string, as for custom addresses; only
					// the record type and index differ per container.
					fk.add( 50155, cn.getSuffix( 2).toString());

					obj = doc.getGWObject( 146, fk,
						null, 371);
				}
			}
			else if ( cn.get( 1).equals( "{MTA PROFILE RECORDS}"))
			{
				if ( cn.size() == 2)
				{
					//	Create MTA profile ctx
					obj = new FObj(
						0, FDocConst.OBJ_MTA_PROFILE_CONTAINER);
				}
				else
				{
					FKey fk = doc.getKey();
					fk.add( 50155, cn.getSuffix( 2).toString());

					obj = doc.getGWObject( 138, fk,
						null, 351);
				}
			}
			else if ( cn.get( 1).equals( "{TRUSTED APPLICATION RECORDS}"))
			{
				if ( cn.size() == 2)
				{
					//	Create trusted application ctx
					obj = new FObj(
						0, FDocConst.OBJ_TRUSTED_APP_CONTAINER);
				}
				else
				{
					FKey fk = doc.getKey();
					fk.add( 50155, cn.getSuffix( 2).toString());

					obj = doc.getGWObject( 147, fk,
						null, 380);
				}
			}
			else if ( cn.get( 1).equals( "{LDAP SERVER RECORDS}"))
			{
				if ( cn.size() == 2)
				{
					//	Create LDAP server ctx
					obj = new FObj(
						0, FDocConst.OBJ_LDAP_SERVER_CONTAINER);
				}
				else
				{
					FKey fk = doc.getKey();
					fk.add( 50155, cn.getSuffix( 2).toString());

					obj = doc.getGWObject( 148, fk,
						null, 383);
				}
			}
			else if ( cn.get( 1).equals( "{SERVICE RECORDS}"))
			{
				// "{SERVICE RECORDS}" uses the literal container type 30112, which
				// wrapFObjInDirContext maps to ServiceContainerDirContext.
				if ( cn.size() == 2)
				{
					//	Create service ctx
					obj = new FObj(
						0, 30112);
				}
				else
				{
					FKey fk = doc.getKey();
					fk.add( 50155, cn.getSuffix( 2).toString());

					obj = doc.getGWObject( 153, fk,
						null, 397);
				}
			}
			else
			{
				//	otherwise get one system record by name
				FKey fk = doc.getKey();
				// Any other second component is a system record name; getSuffix(1) joins
				// everything after "{SYSTEM RECORDS}" into one key.
				fk.add( 50155, cn.getSuffix( 1).toString());

				obj = doc.getGWObject( 145, fk, null,
					366);
			}
		}
		else
		{
			//	not a system record name
			setError( this, (CompoundName)nameParser.parse( " *** " + cn.toString()));
			// Reached only for names that do not start with "{SYSTEM RECORDS}"; the message
			// reports the component count problem with the full name.
			throw fillInException( new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + "."));
		}
		return obj;
	}

	/**
	 * For record types 106, 108 and 110 only, lists the membership records in which this object is
	 * the member. The key is the member domain, post office and name from the object's
	 * three-component full name. Each value is the whole Attributes of one membership record:
	 * ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME and ATTR_MEMBER_PARTICIPATION. Returns null,
	 * not an empty attribute, when there are none.
	 */
	private Attribute getGroupsAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		if ( (rectype != 106)
				&& (rectype != 108)
				&& (rectype != 110))
		{
			return ba;	// null
		}

		//	fetch group membership records and create an aggregate attribute
		Attribute atctr = new BasicAttribute( "GroupWise Group");

		//	get key from the cn_dn
		FKey fk = doc.getKey();
		FView fv = doc.getView();
		FObjIterator sr;
		CompoundName cn = (CompoundName)distinguishedName.clone();
		cn.addAll( cn_dn);
		// Exactly three components are required: domain, post office and object.
		if ( cn.size() != 3)
			throw new NameNotFoundException( EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		fk.add( FDocConst.ATTR_MEMBER_NAME, cn.get( 2));
		fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, cn.get( 1));
		fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, cn.get( 0));
		fv.add( FDocConst.ATTR_DOM_NAME);
		fv.add( FDocConst.ATTR_HOST_NAME);
		fv.add( FDocConst.ATTR_OBJ_NAME);
		fv.add( FDocConst.ATTR_MEMBER_PARTICIPATION);
		sr = doc.getElements( FDocConst.OBJ_GROUP_MEMBER, FDocConst.SORT_OG_BY_MEMBER, fk, fv, (FFilter)null);
		try
		{
			while ( sr.hasMore() )
			{
				// Each value is an Attributes, the same shape modifyGroupsAttr expects back.
				atctr.add( ((FObj)sr.next()).getAll());
			}
		}
		finally
		{
			sr.close();
			sr = null;
		}

		if ( atctr.size() > 0)
			ba = (BasicAttribute)atctr;

		return ba;
	}

	/**
	 * Rewrites membership records (type 120) in which this object is the member. REPLACE, or
	 * REMOVE with no values, first deletes all of them through index 243. Each value, an
	 * Attributes shaped like getGroupsAttr's values, is then written with its participation or
	 * removed. Commit failures other than CommunicationException and NameNotFoundException are
	 * collected, and one NamingException listing them is thrown after every value has been tried.
	 */
	private void modifyGroupsAttr( CompoundName cn_dn, Attribute attr, int mod_op) throws NamingException
	{
		FObj retObj = null;
		String posGroups = null;
		NamingEnumeration naEnum = attr.getAll();

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException( EngineResource.getString( "NameComponentCount") + " " + cn +".");

		//	if mod_op is REPLACE_ATTRIBUTE or (mod_op is REMOVE
		//	and there are no values) remove all memberships
		if ( mod_op == DirContext.REPLACE_ATTRIBUTE ||
			(!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_MEMBER_NAME, cn.get( 2));
			fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, cn.get( 1));
			fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, cn.get( 0));
			removeMultiValueAttr( fk, null, 120, 243);
		}

		String dhoStr;
		while ( naEnum.hasMore() )
		{
			Attributes attrs = (Attributes)naEnum.next();

			// The group side of the key comes from the value and the member side from this
			// object's name, so getGroupMembersAttrs reaches the same record from the group.
			FKey fk = doc.getKey();

			String userName = (String)attrs.get( String.valueOf( FDocConst.ATTR_DOM_NAME)).get();
			String postOffice = (String)attrs.get( String.valueOf( FDocConst.ATTR_HOST_NAME)).get();
			String domain = (String)attrs.get( String.valueOf( FDocConst.ATTR_OBJ_NAME)).get();
			fk.add( FDocConst.ATTR_DOM_NAME, userName);
			fk.add( FDocConst.ATTR_HOST_NAME, postOffice);
			fk.add( FDocConst.ATTR_OBJ_NAME, domain);
			fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, cn.get( 1));
			fk.add( FDocConst.ATTR_MEMBER_NAME, cn.get( 2));

			if (mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				// Joins the three value fields with dots for messages only, so "D", "PO" and "G"
				// give "D.PO.G".
				dhoStr = userName + "." + postOffice + "." + domain;
				retObj = doc.getGWObject( 120, fk, null, 243);
				// Participation must be an Integer in the value; a missing field throws here,
				// outside the collecting catch below.
				retObj.setAttr( FDocConst.ATTR_MEMBER_PARTICIPATION,
					((Integer)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_PARTICIPATION)).get()).intValue());
				try
				{
					retObj.objectCommit( doc, "GroupMembership", true);
				}
				catch (CommunicationException e)
				{
					Debug.trace( "GwComponentDirContext.modifyGroupsAttr>" + e + "; dhoStr = " + dhoStr);
					throw e;
				}
				catch (NameNotFoundException nne)
				{
					//	IGNORE THIS:  special case
					Debug.trace( "\n\nGwComponentDirContext.modifyGroupsAttr: IGNORE this:");
					Debug.trace( "GwComponentDirContext.modifyGroupsAttr>" + nne + "; dhoStr = " + dhoStr);
				}
				catch ( NamingException e)
				{
					Debug.trace( "GwComponentDirContext.modifyGroupsAttr>" + e + "; dhoStr = " + dhoStr);
					// Two failing groups give a message made of the "GroupMembership" text, a
					// newline and "D.PO.G1, D.PO.G2".
					if ( posGroups == null)
					{
						posGroups = dhoStr;
					}
					else
					{
						posGroups += ", " + dhoStr;
					}
				}
			}
			else if (mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, null, 120, 243);
			}
		}	// End while
				
		if ( posGroups != null)
		{
			String message = EngineResource.getString( "GroupMembership") + "\n" + posGroups;
			throw new NamingException( message);
		}
	}

	/**
	 * For groups (110) only, reads the membership records keyed by the group's own three-part name
	 * and builds each member's three-part name. Each member goes into To, CC or BC by
	 * participation 1, 2 or 4; any other participation throws InvalidAttributeValueException. Only
	 * non-empty lists whose bit is set in parts are returned, so the result may be an empty set.
	 */
	private Attributes getGroupMembersAttrs( int parts, int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttributes ba = new BasicAttributes();

		//	only groups have members
		if ( rectype != 110)
			return ba;

		Attribute atTO = new BasicAttribute("Member To");
		Attribute atCC = new BasicAttribute("Member CC");
		Attribute atBC = new BasicAttribute("Member BC");

		//	construct key value
		FKey fk = doc.getKey();
		FView fv = doc.getView();
		FObjIterator sr;
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException( EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
		fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
		fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));

		fv.add( FDocConst.ATTR_MEMBER_PARTICIPATION);
		fv.add( FDocConst.ATTR_MEMBER_DOM_NAME);
		fv.add( FDocConst.ATTR_MEMBER_HOST_NAME);
		fv.add( FDocConst.ATTR_MEMBER_NAME);
		sr = doc.getElements( FDocConst.OBJ_GROUP_MEMBER, FDocConst.SORT_OG_BY_GROUP, fk, fv, (FFilter)null);
		try
		{
			while ( sr.hasMore() )
			{
				Attributes attrs = ((FObj)sr.next()).getAll();

				//	member name is composed of three fields
				CompoundName memberName = (CompoundName)nameParser.parse( (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_DOM_NAME)).get());
				// The member name starts from the parsed domain and is extended by post office and
				// name. Its string form follows the shared parser's syntax, the form
				// modifyMembersAttr parses member values from.
				memberName.add( (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_HOST_NAME)).get());
				memberName.add( (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_NAME)).get());
				
				// now depending on type, put it in the right slot
				int delMethod = ((Integer)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_PARTICIPATION)).get()).intValue();
				switch ( delMethod)
				{
					case	1:
						atTO.add( memberName.toString());
						break;
					case	2:
						atCC.add( memberName.toString());
						break;
					case	4:
						atBC.add( memberName.toString());
						break;
					default:
						//	BAD VALUE
						throw new InvalidAttributeValueException( EngineResource.getString( "InvalidParticipation") + " " + delMethod + ".");
				}
			}
		}
		finally
		{
			sr.close();
			sr = null;
		}

		// Example: parts 0x2 returns only Member CC, even when To and BC members exist.
		if ( atTO.size() > 0 && (parts & 0x0001) != 0)
			ba.put( atTO);
		if ( atCC.size() > 0 && (parts & 0x0002) != 0)
			ba.put( atCC);
		if ( atBC.size() > 0 && (parts & 0x0004) != 0)
			ba.put( atBC);

		return ba;
	}

	/**
	 * Writes membership records of this group with participation delMethod, which is 1, 2 or 4.
	 * REPLACE, or REMOVE with no values, first deletes through index 242 every membership record
	 * of the group, whatever its participation. Each value is a member name String that must parse
	 * into at least three components. An add commits one record per value, and a remove deletes
	 * the matching record through index 243.
	 */
	private void modifyMembersAttr( CompoundName cn_dn, int delMethod, Attribute attr, int mod_op) throws NamingException
	{
		FObj retObj = null;
		NamingEnumeration naEnum = attr.getAll();
		String member;

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException( EngineResource.getString( "NameComponentCount") + " " + cn + ".");

		//	if mod_op is REPLACE_ATTRIBUTE or (mod_op is REMOVE
		//	and there are no values) remove all members
		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
			fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));
			removeMultiValueAttr( fk, null, 120, 242);
		}

		while ( naEnum.hasMore() )
		{
			member = (String)naEnum.next();

			CompoundName userCn = (CompoundName)nameParser.parse( member);
			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_MEMBER_NAME, userCn.get( 2));
			fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, userCn.get( 1));
			fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, userCn.get( 0));
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
			fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				retObj = doc.getGWObject( 120, fk, null, 243);
				// Only the participation field is set explicitly before the commit.
				retObj.setAttr( FDocConst.ATTR_MEMBER_PARTICIPATION, delMethod);
				retObj.objectCommit( doc, "GroupCommitError", true);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, null, 120, 243);
			}
		}
	}

	/**
	 * Runs the same query as getGroupMembersAttrs with ATTR_GIVEN_NAME and ATTR_LAST_NAME added to
	 * the view. Each value is an Attributes holding "Dho String", the member's three-part name,
	 * plus the two name fields when the record has them. All three lists are returned when
	 * non-empty, with no parts mask.
	 */
	private Attributes getGroupMembersWithNamesAttrs(
			int							rectype,
			CompoundName			cn_dn)
		throws NamingException
	{
		BasicAttributes ba = new BasicAttributes();

		//	only groups have members
		if ( rectype != 110)
			return ba;

		Attribute atTO = new BasicAttribute("Member To");
		Attribute atCC = new BasicAttribute("Member CC");
		Attribute atBC = new BasicAttribute("Member BC");

		//	construct key value
		FKey fk = doc.getKey();
		FView fv = doc.getView();
		FObjIterator fi;
		CompoundName memberCn;
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException( EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
		fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
		fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));

		//	setup view
		fv.add( FDocConst.ATTR_MEMBER_PARTICIPATION);
		fv.add( FDocConst.ATTR_MEMBER_DOM_NAME);
		fv.add( FDocConst.ATTR_MEMBER_HOST_NAME);
		fv.add( FDocConst.ATTR_MEMBER_NAME);
		fv.add( FDocConst.ATTR_GIVEN_NAME);
		fv.add( FDocConst.ATTR_LAST_NAME);

		fi = doc.getElements( FDocConst.OBJ_GROUP_MEMBER, FDocConst.SORT_OG_BY_GROUP, fk, fv, (FFilter)null);
		try
		{
			while ( fi.hasMore() )
			{
				FObj obj = (FObj)fi.next();
				Attributes attrs = obj.getAll();

				//	member name is composed of three fields
				memberCn = (CompoundName)nameParser.parse( (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_DOM_NAME)).get());
				memberCn.add( (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_HOST_NAME)).get());
				memberCn.add( (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_NAME)).get());
				
				int delMethod = ((Integer)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_PARTICIPATION)).get()).intValue();

				//	each member value carries its name and optional extra name fields
				Attributes memberAttrs = new BasicAttributes();
				// The name fields are copied as they come from the record, keeping their numeric
				// ids.
				BasicAttribute tempBa = new BasicAttribute( "Dho String", memberCn.toString());
				Attribute fullNameAttrib =
					attrs.get( String.valueOf( FDocConst.ATTR_GIVEN_NAME));
				Attribute lastNameAttrib =
					attrs.get( String.valueOf( FDocConst.ATTR_LAST_NAME));
				memberAttrs.put( tempBa);
				if ( fullNameAttrib != null)
					memberAttrs.put( fullNameAttrib);
				if ( lastNameAttrib != null)
					memberAttrs.put( lastNameAttrib);
				switch ( delMethod)
				{
					case	1:
						atTO.add( memberAttrs);
						break;
					case	2:
						atCC.add( memberAttrs);
						break;
					case	4:
						atBC.add( memberAttrs);
						break;
					default:
						//	BAD VALUE
						throw new InvalidAttributeValueException( EngineResource.getString( "InvalidParticipation") + " " + delMethod + ".");
				}
			}
		}
		finally
		{
			fi.close();
			fi = null;
		}

		if ( atTO.size() > 0)
			ba.put( atTO);
		if ( atCC.size() > 0)
			ba.put( atCC);
		if ( atBC.size() > 0)
			ba.put( atBC);

		return ba;
	}

	/**
	 * For record type 133 only, lists the access records of this library, keyed by its three-part
	 * name; returns null when there are none. Each value is the whole Attributes with member
	 * domain, post office, name, ATTR_ACCESS_RIGHTS and ATTR_REAL_MEMBER_TYPE.
	 */
	private Attribute getLibraryMembersAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		//	only valid for the library type
		if ( rectype != 133)
			return ba;

		Attribute atctr = new BasicAttribute("Library Member");

		//	get key from the cn_dn
		FObj obj;
		FKey fk = doc.getKey();
		FView fv = doc.getView();
		FObjIterator sr;
		CompoundName cn = (CompoundName)distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException( EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
		fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
		fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));
		fv.add( FDocConst.ATTR_MEMBER_DOM_NAME);
		fv.add( FDocConst.ATTR_MEMBER_HOST_NAME);
		fv.add( FDocConst.ATTR_MEMBER_NAME);
		fv.add( FDocConst.ATTR_ACCESS_RIGHTS);
		fv.add( FDocConst.ATTR_REAL_MEMBER_TYPE);
		sr = doc.getElements( FDocConst.OBJ_LIB_ACC_RIGHTS, FDocConst.SORT_ACC_BY_LIB, fk, fv, (FFilter)null);
		try
		{
			while ( sr.hasMore() )
			{
				obj = (FObj)sr.next();
				atctr.add( obj.getAll());
			}
		}
		finally
		{
			sr.close();
			sr = null;
		}

		if (atctr.size() > 0)
			ba = (BasicAttribute)atctr;

		return ba;
	}

	/**
	 * Writes access records (type 134) of this library. REPLACE, or REMOVE with no values, clears
	 * all of them through index 296. Each value gives member domain, post office and name for the
	 * key, and on add its ATTR_ACCESS_RIGHTS and ATTR_REAL_MEMBER_TYPE Integers, committed through
	 * index 297.
	 */
	private void modifyLibMembersAttr( CompoundName cn_dn, Attribute attr, int mod_op) throws NamingException
	{
		FObj retObj;
		NamingEnumeration naEnum = attr.getAll();

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");

		//	remove all library members
		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
			fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));
			removeMultiValueAttr( fk, null, 134, 296);
		}

		while ( naEnum.hasMore() )
		{
			Attributes attrs = (Attributes)naEnum.next();

			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_DOM_NAME)).get());
			fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_HOST_NAME)).get());
			fk.add( FDocConst.ATTR_MEMBER_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_NAME)).get());
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
			fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				retObj = doc.getGWObject(
					134, fk, null,
					297);

				retObj.setAttr(
					FDocConst.ATTR_ACCESS_RIGHTS, ((Integer)attrs.get(
						String.valueOf( FDocConst.ATTR_ACCESS_RIGHTS)).get()).intValue());
				retObj.setAttr(
					FDocConst.ATTR_REAL_MEMBER_TYPE, ((Integer)attrs.get(
						String.valueOf( FDocConst.ATTR_REAL_MEMBER_TYPE)).get()).intValue());
				retObj.objectCommit( doc, "LibraryAccess", false);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, null, 134, 297);
			}
		}	// End while
	}

	/**
	 * For areas (109) only, lists the access records of this area, each value the whole Attributes
	 * with member domain, post office, name and ATTR_REAL_MEMBER_TYPE. A system area, whose first
	 * component is "{SYSTEM RECORDS}", is keyed by area name alone plus filter terms on domain and
	 * post office. A library area is keyed by domain, post office and name. Returns null when
	 * there are none.
	 */
	private Attribute getAreaMembersAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		//	only areas have members
		if ( rectype != 109)
			return ba;

		Attribute atctr = new BasicAttribute( "Area Member");

		//	get key from the cn_dn
		FKey fk = doc.getKey();
		FView fv = doc.getView();
		FFilter ff = null;
		FObjIterator sr;
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");

		// Example: [{SYSTEM RECORDS}, {RESTORE AREA RECORDS}, R] keys on R with the filter, while
		// [D, PO, L] keys on D, PO and L.
		if (cn.get( 0).equals( "{SYSTEM RECORDS}"))
		{
			//	system areas have no owning domain or post office
			ff = doc.getFilter();
			ff.add( FDocConst.ATTR_DOM_NAME, "", 19);
			ff.add( FDocConst.ATTR_HOST_NAME, "", 19);
		}
		else
		{
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
		}
		fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));
		fv.add( FDocConst.ATTR_MEMBER_DOM_NAME);
		fv.add( FDocConst.ATTR_MEMBER_HOST_NAME);
		fv.add( FDocConst.ATTR_MEMBER_NAME);
		fv.add( FDocConst.ATTR_REAL_MEMBER_TYPE);
		sr = doc.getElements( FDocConst.OBJ_AREA_ACCESS, FDocConst.SORT_AREA_ACC_BY_AREA, fk, fv, ff);
		try
		{
			while ( sr.hasMore() )
			{
				atctr.add( ((FObj)sr.next()).getAll());
			}
		}
		finally
		{
			sr.close();
			sr = null;
		}

		if ( atctr.size() > 0)
			ba = (BasicAttribute)atctr;

		return ba;
	}

	/**
	 * Writes access records (type 137) of this area, with the same system and library key split as
	 * getAreaMembersAttr. The area type written to field 50075 comes from the name: 1 under the
	 * software container, 3 for any other system area, 2 for a library area. These are the values
	 * c_list keys on.
	 */
	private void modifyAreaMembersAttr( CompoundName cn_dn, Attribute attr, int mod_op) throws NamingException
	{
		FObj retObj = null;
		NamingEnumeration naEnum = attr.getAll();

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");

		//	remove all members of this area
		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			FKey fk = doc.getKey();
			FFilter ff = null;
			if ( cn.get( 0).equals( "{SYSTEM RECORDS}"))
			{
				ff = doc.getFilter();
				ff.add( FDocConst.ATTR_DOM_NAME, "", 19);
				ff.add( FDocConst.ATTR_HOST_NAME, "", 19);
			}
			else
			{
				fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
				fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
			}
			fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));
			// The clearing step deletes every access record of this area through index 299,
			// whatever its member.
			removeMultiValueAttr( fk, ff, 137, 299);
		}

		while ( naEnum.hasMore() )
		{
			Attributes attrs = (Attributes)naEnum.next();

			Attribute oname = attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_NAME));
			FFilter ff = null;
			FKey fk = doc.getKey();
			int areaType;

			if ( cn.get( 0).equals( "{SYSTEM RECORDS}"))
			{
				ff = doc.getFilter();
				ff.add( FDocConst.ATTR_DOM_NAME, "", 19);
				ff.add( FDocConst.ATTR_HOST_NAME, "", 19);
				if ( cn.get( 1).equals( "{SOFTWARE AREA RECORDS}"))
					areaType = 1;
				else
					areaType = 3;
			}
			else
			{
				fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
				fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
				areaType = 2;
			}

			fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));
			fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_DOM_NAME)).get());
			fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_HOST_NAME)).get());

			// A value without ATTR_MEMBER_NAME adds a member-name filter term only for system
			// areas; for library areas such a value is keyed by domain and post office alone.
			if ( oname == null && ff != null)
			{
				ff.add( FDocConst.ATTR_MEMBER_NAME, "", 19);
			}
			else if ( oname != null)
			{
				fk.add( FDocConst.ATTR_MEMBER_NAME, (String)oname.get());
			}

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				retObj = doc.getGWObject( 137, fk, null, 299, ff);
				retObj.setAttr( FDocConst.ATTR_REAL_MEMBER_TYPE, ((Integer)attrs.get( String.valueOf( FDocConst.ATTR_REAL_MEMBER_TYPE)).get()).intValue());
				// Field 50075 is written on each record, so getAreaAttrs can sort it by subtype
				// from the member's side.
				retObj.setAttr( 50075, areaType);
				retObj.objectCommit( doc, "AreaAccess", false);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, ff, 137, 299);
			}
		}	// End while
	}

	/**
	 * Lists the areas this object belongs to, for record types 106, 133, 108 and 122. Records are
	 * sorted by field 50075 into Software (1), Library (2) and Restore (3) area attributes, each
	 * value a whole Attributes with area domain, post office, name and subtype. A record without
	 * field 50075 counts as a library area, and other subtypes are dropped. Always returns a set,
	 * empty when nothing matches.
	 */
	private Attributes getAreaAttrs( int rectype, CompoundName cn_dn) throws NamingException
	{
		Attributes attrs = new BasicAttributes();

		//	only users, libraries, resources and post offices have areas
		if ( rectype != 106 && rectype != 133 && rectype != 108 && rectype != 122)
			return attrs;

		Attribute atLibModes = new BasicAttribute("Library Area");
		Attribute atRestoreModes = new BasicAttribute("Restore Area");
		Attribute atSoftwareModes = new BasicAttribute("Software Area");

		FKey fk = doc.getKey();
		FView fv = doc.getView();
		FFilter ff = null;

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		// At least two components are required, and types other than 122 also need a third.
		if ( cn.size() < 2)
			throw new NameNotFoundException(EngineResource.getString( "NameComponentCount") + " " + cn + ".");

		fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, cn.get( 0));
		fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, cn.get( 1));

		// A post office (122) is matched through a member-name filter term instead of a third key
		// part.
		if ( rectype == 122)
		{
			//	post office -> no member name
			ff = doc.getFilter();
			ff.add( FDocConst.ATTR_MEMBER_NAME, "", 19);
		}
		else
		{
			fk.add( FDocConst.ATTR_MEMBER_NAME, cn.get( 2));
		}

		fv.add( FDocConst.ATTR_DOM_NAME);
		fv.add( FDocConst.ATTR_HOST_NAME);
		fv.add( FDocConst.ATTR_OBJ_NAME);
		fv.add( 50075);

		FObjIterator sr = doc.getElements( FDocConst.OBJ_AREA_ACCESS, FDocConst.SORT_AREA_ACC_BY_ACC, fk, fv, ff);
		FObj obj;
		try
		{
			while ( sr.hasMore() )
			{
				obj = (FObj)sr.next();
				Attributes areaAttrs = obj.getAll();
				
				Attribute areaAttr = areaAttrs.get( String.valueOf( 50075));
				int areaSubtype = 0;
				if ( areaAttr != null)
					areaSubtype = ((Integer)areaAttr.get()).intValue();
				else
				{
					//	missing subtype defaults to library area
					areaSubtype = 2;
				}

				switch ( areaSubtype)
				{
					case	1:
						atSoftwareModes.add( areaAttrs);
						break;
					case	2:
						atLibModes.add( areaAttrs);
						break;
					case	3:
						atRestoreModes.add( areaAttrs);
						break;
					default:
						break;
				}
			}
		}
		finally
		{
			sr.close();
			sr = null;
		}

		if ( atLibModes.size() > 0)
			attrs.put( atLibModes);
		if ( atRestoreModes.size() > 0)
			attrs.put( atRestoreModes);
		if ( atSoftwareModes.size() > 0)
			attrs.put( atSoftwareModes);

		return attrs;
	}

	/**
	 * Rewrites this object's access records of one area type: 2 library, 3 restore, 1 software.
	 * ATTR_REAL_MEMBER_TYPE is set from the owner's record type: 106 gives 0x6, 108 gives 0x5, 122
	 * gives 0x1, 133 gives 0xB, and anything else 0. Clearing through index 350 touches only
	 * records of the given area type. Library-area values supply domain and post office as key
	 * parts; other area types use filter terms instead.
	 */
	private void modifyAreasAttr( CompoundName cn_dn, int rectype, int areaType, Attribute attr, int mod_op) throws NamingException
	{
		FObj retObj = null;
		NamingEnumeration naEnum = attr.getAll();
		int aclVal = 0;

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() < 2)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");

		//	access value depends on the owner type
		switch ( rectype)
		{
			case	106:
				aclVal = 0x0006;
				break;
			case	108:
				aclVal = 0x0005;
				break;
			case	122:
				aclVal = 0x0001;
				break;
			case	133:
				aclVal = 0x000B;
				break;
		}

		//	remove all areas of this type
		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			FKey fk = doc.getKey();
			FFilter ff = null;
			fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, cn.get( 1));
			if ( rectype == 122)
			{
				ff = doc.getFilter();
				ff.add( FDocConst.ATTR_MEMBER_NAME, "", 19);
			}
			else
			{
				fk.add( FDocConst.ATTR_MEMBER_NAME, cn.get( 2));
			}
			fk.add( 50075, areaType);
			removeMultiValueAttr( fk, ff, 137, 350);
		}

		//	create a record for every element in the enum
		Attributes attrs;
		while ( naEnum.hasMore() )
		{
			attrs = (Attributes)naEnum.next();

    		FKey fk = doc.getKey();
			FFilter ff = null;
			fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, cn.get( 1));
			if ( rectype == 122)
			{
				ff = doc.getFilter();
				ff.add( FDocConst.ATTR_MEMBER_NAME, "", 19);
			}
			else
				fk.add( FDocConst.ATTR_MEMBER_NAME, cn.get( 2));
			fk.add( 50075, areaType);

			// Example: user [D, PO, U] adding restore area R keys on member D, PO, U, on 50075 = 3
			// and on R. It adds domain and post office filter terms and commits a record with real
			// member type 0x6.
			if ( areaType == 2)
			{
				//	library areas belong to a domain and post office
				fk.add( FDocConst.ATTR_DOM_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_DOM_NAME)).get());
				fk.add( FDocConst.ATTR_HOST_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_HOST_NAME)).get());
			}
			else
			{
				if ( ff == null)
					ff = doc.getFilter();
				ff.add( FDocConst.ATTR_DOM_NAME, "", 19);
				ff.add( FDocConst.ATTR_HOST_NAME, "", 19);
			}
			fk.add( FDocConst.ATTR_OBJ_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_OBJ_NAME)).get());

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				retObj = doc.getGWObject( 137, fk, null, 350, ff);
			   	retObj.setAttr( FDocConst.ATTR_REAL_MEMBER_TYPE, aclVal);
				retObj.objectCommit( doc, "AreaRecord", false);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, ff, 137, 350);
			}
		}	// End while
	}

	/**
	 * For record types 106 and 122 only, lists alias records; returns null when there are none.
	 * Type 106 reads type 124 through index 253, keyed by domain, post office and name. Type 122
	 * reads type 128 through index 267, keyed by domain and post office with a filter term on
	 * ATTR_OBJ_NAME. Each value is the Attributes with ATTR_GW_TYPE and ATTR_GWA_ADDRESS.
	 */
	private Attribute getAliasesAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		//	only users and post offices have gateway aliases
		if ( rectype != 106
			&& rectype != 122)
		{
			return ba;
		}
		Attribute atctr = new BasicAttribute("Gateway Alias");
		int index;
		int type;

		//	get key from the cn_dn
		FKey fk = doc.getKey();
		FView fv = doc.getView();
		FFilter ff = null;
		FObjIterator sr;
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() < 2)
		{
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		}

		fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
		fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));

		//	post office aliases have no user name
		if ( rectype == 122)
		{
			ff = doc.getFilter();
			ff.add( FDocConst.ATTR_OBJ_NAME, "", 19);
			index = 267;
			type = 128;
		}
		else
		{
			fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));
			index = 253;
			type = 124;
		}

		fv.add( FDocConst.ATTR_GW_TYPE);
		fv.add( FDocConst.ATTR_GWA_ADDRESS);

		//	perform the query
		sr = doc.getElements( type, index, fk, fv, ff);
		try
		{
			while ( sr.hasMore() )
			{
				atctr.add( ((FObj)sr.next()).getAll());
			}
		}
		finally
		{
			sr.close();
			sr = null;
		}

		if ( atctr.size() > 0)
			ba = (BasicAttribute)atctr;

		return ba;
	}

	/**
	 * Rewrites alias records with the same type, index and key split as getAliasesAttr; any
	 * recType other than 122 takes the 106 form. An alias is identified by its owner plus its
	 * ATTR_GW_TYPE String. On add, the value's ATTR_GWA_ADDRESS attribute replaces the address on
	 * the fetched record before commit.
	 */
	private void modifyAliasesAttr( CompoundName cn_dn, int recType, Attribute attr, int mod_op)
		throws NamingException
	{
		FObj retObj = null;
		int type;
		int index;

		NamingEnumeration naEnum = attr.getAll();

		//	get key from the cn_dn
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() < 2)
		{
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		}

		if ( recType == 122)
		{
			index = 267;
			type = 128;
		}
		else
		{
			index = 253;
			type = 124;
		}

		//	remove all aliases
		if ( mod_op == DirContext.REPLACE_ATTRIBUTE 
			|| ( !naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			FKey fk = doc.getKey();
			FFilter ff = null;
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
			if ( recType == 122)
			{
				ff = doc.getFilter();
				ff.add( FDocConst.ATTR_OBJ_NAME, "", 19);
			}
			else
			{
				fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));
			}
			removeMultiValueAttr( fk, ff, type, index);
		}

		//	create a record for every element in the enum
		while ( naEnum.hasMore() )
		{
			Attributes attrs = (Attributes)naEnum.next();

			FKey fk = doc.getKey();
			FFilter ff = null;
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
			if ( recType == 122)
			{
				ff = doc.getFilter();
				ff.add( FDocConst.ATTR_OBJ_NAME, "", 19);
			}
			else
			{
				fk.add( FDocConst.ATTR_OBJ_NAME, cn.get( 2));
			}

			fk.add( FDocConst.ATTR_GW_TYPE, (String)attrs.get( String.valueOf( FDocConst.ATTR_GW_TYPE)).get());

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				retObj = doc.getGWObject( type, fk, null, index, ff);
				retObj.modifyAttribute( DirContext.REPLACE_ATTRIBUTE,
					attrs.get( String.valueOf( FDocConst.ATTR_GWA_ADDRESS)));
				retObj.objectCommit( doc, "GatewayAliasCreateFailed", false);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, ff, type, index);
			}
		}	// End while
	}

	/**
	 * For record types 101 and 123 only, lists administrator records, each value the Attributes
	 * with admin domain, post office, name and ATTR_ADMIN_TYPE. A one-component name keys on the
	 * domain plus a filter term on ATTR_HOST_NAME, and a two-component name keys on domain and
	 * host. Other lengths throw NameNotFoundException.
	 */
	private Attribute getAdminAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		//	only domains and gateways have administrators
		if ( rectype != 101 && rectype != 123)
			return ba;

		Attribute atctr = new BasicAttribute("Administrator");

		//	get key from the cn_dn
		FKey fk = doc.getKey();
		FView fv = doc.getView();
		FObjIterator sr;
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		FFilter ff = null;
		fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
		switch ( cn.size())
		{
			case	1:
				//	a domain
				ff = doc.getFilter();
				ff.add( FDocConst.ATTR_HOST_NAME, "", 19);
				break;
			case	2:
				//	a gateway
				fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
				break;
			default:
				throw new NameNotFoundException(
					EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		}

		fv.add( FDocConst.ATTR_ADMIN_DOM_NAME);
		fv.add( FDocConst.ATTR_ADMIN_HOST_NAME);
		fv.add( FDocConst.ATTR_ADMIN_NAME);
		fv.add( FDocConst.ATTR_ADMIN_TYPE);
		sr = doc.getElements( FDocConst.OBJ_ADMINISTRATOR, FDocConst.SORT_ADM_BY_NAME, fk, fv, ff);
		try
		{
			while ( sr.hasMore() )
			{
				atctr.add( ((FObj)sr.next()).getAll());
			}
		}
		finally
		{
			sr.close();
			sr = null;
		}

		if ( atctr.size() > 0)
			ba = (BasicAttribute)atctr;

		return ba;
	}

	/**
	 * Rewrites administrator records (type 112) with the same one- or two-component key rules as
	 * getAdminAttr. Clearing goes through index 247. Each value is keyed through index 246 by its
	 * admin domain, post office, name and Integer ATTR_ADMIN_TYPE; on add, nothing beyond the key
	 * is set before commit.
	 */
	private void modifyAdminAttr( CompoundName cn_dn, Attribute attr, int mod_op) throws NamingException
	{
		NamingEnumeration naEnum = attr.getAll();
		FKey fk;

		//	get key from the cn_dn
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		// Names must have one or two components; longer ones throw NameNotFoundException from the
		// switch below.
		cn.addAll( cn_dn);

		//	remove all administrators
		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE))
		{
			fk = doc.getKey();
			FFilter ff = null;
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			switch ( cn.size())
			{
				case	1:
					ff = doc.getFilter();
					ff.add( FDocConst.ATTR_HOST_NAME, "", 19);
					break;
				case	2:
					fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
					break;
				default:
					throw new NameNotFoundException(
						EngineResource.getString( "NameComponentCount") + " " + cn + ".");
			}

			removeMultiValueAttr( fk, ff, 112, 247);
		}

		while ( naEnum.hasMore())
		{
			Attributes attrs = (Attributes)naEnum.next();
			FFilter ff = null;
			fk = doc.getKey();
			fk.add( FDocConst.ATTR_ADMIN_DOM_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_ADMIN_DOM_NAME)).get());
			fk.add( FDocConst.ATTR_ADMIN_HOST_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_ADMIN_HOST_NAME)).get());
			fk.add( FDocConst.ATTR_ADMIN_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_ADMIN_NAME)).get());
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));

			if ( cn.size() == 1)
			{
				ff = doc.getFilter();
				ff.add( FDocConst.ATTR_HOST_NAME, "", 19);
			}
			else
			{
				if ( cn.size() != 2)
					throw new NameNotFoundException(
						EngineResource.getString( "NameComponentCount") + " " + cn + ".");
				fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
			}

			fk.add( FDocConst.ATTR_ADMIN_TYPE, ((Integer)attrs.get( String.valueOf( FDocConst.ATTR_ADMIN_TYPE)).get()).intValue());

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				doc.getGWObject( 112, fk, null, 246, ff).objectCommit( doc, "AdministratorRecord", false);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, ff, 112, 246);
			}
		}	// End while
	}

	/**
	 * Reads the event-action association from either end, chosen by record type. Type 131 keys
	 * ATTR_MEMBER_NAME on the object's name and returns field 50155 through index 356. Type 130
	 * keys field 50155 and returns ATTR_MEMBER_NAME through index 355. Values are single field
	 * values, not Attributes; returns null for other types or when nothing matches.
	 */
	private Attribute getEvntActMembersAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		//	based on the type, we query on the respective field
		FKey fk;
		boolean performTransit = false;
		int entryIndex = 0;
		int keyField = 0;
		int fieldRequested = 0;
		switch ( rectype)
		{
			case	131:
				performTransit = true;
				entryIndex = 356;
				keyField = FDocConst.ATTR_MEMBER_NAME;
				fieldRequested = 50155;
				break;
			case	130:
				performTransit = true;
				entryIndex = 355;
				keyField = 50155;
				fieldRequested = FDocConst.ATTR_MEMBER_NAME;
				break;
			default:
				performTransit = false;
				break;
		}

		if ( performTransit)
		{
			FView fv = doc.getView();
			CompoundName cn = (CompoundName)this.distinguishedName.clone();
			cn.addAll( cn_dn);
			if ( cn.size() != 3)
				throw new NameNotFoundException(
					EngineResource.getString( "NameComponentCount") + " " + cn + ".");
			fk = doc.getKey();
			fk.add( keyField, cn.get( 2));
			fv.add( fieldRequested);

			FObjIterator sr = doc.getElements( FDocConst.OBJ_EVENT_ACTION_ASSC, entryIndex, fk, fv, (FFilter)null);
			try
			{
				// The attribute is created only when there is a first record, so an empty result
				// gives null rather than an empty attribute.
				if ( sr.hasMore() )
				{
					BasicAttribute atctr = new BasicAttribute("EventAction Member");
					do
					{
						atctr.add( ((FObj)sr.next()).getAll().get( String.valueOf( fieldRequested)).get());
					}
					while ( sr.hasMore());
	
					ba = atctr;
				}
			}
			finally
			{
				sr.close();
				sr = null;
			}
		}

		return ba;
	}

	/**
	 * Mirrors getEvntActMembersAttr for writes, with the same key and other-end field per type, on
	 * record type 141. Each value is a String for the other end; an add commits one record per
	 * value and a remove deletes it. Types other than 130 and 131 are ignored without error.
	 */
	private void modifyEvntActMembersAttr( CompoundName cn_dn, int rectype, Attribute attr, int mod_op) throws NamingException
	{
		boolean doit = false;
		int entryIndex = 0;
		int keyField = 0;
		int fieldRequested = 0;

		//	based on the type, we query on the respective field
		switch ( rectype)
		{
			case 131:
				doit = true;
				entryIndex = 356;
				keyField = FDocConst.ATTR_MEMBER_NAME;
				fieldRequested = 50155;
				break;
			case 130:
				doit = true;
				entryIndex = 355;
				keyField = 50155;
				fieldRequested = FDocConst.ATTR_MEMBER_NAME;
				break;
			default:
				//	can't modify any of the other types
				doit = false;
				break;
		}

		if ( doit == true)
		{
			NamingEnumeration naEnum = attr.getAll();

			CompoundName cn = (CompoundName)this.distinguishedName.clone();
			cn.addAll( cn_dn);
			if ( cn.size() != 3)
				throw new NameNotFoundException(
					EngineResource.getString( "NameComponentCount") + " " + cn + ".");

			//	remove all members
			if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
			{
				FKey fk = doc.getKey();
				fk.add( keyField, cn.get( 2));
				removeMultiValueAttr( fk, null, 141, entryIndex);
			}

			while ( naEnum.hasMore() )
			{
				FKey fk = doc.getKey();
				fk.add( keyField, cn.get( 2));
				fk.add( fieldRequested, (String)naEnum.next());

				if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
				{
					doc.getGWObject( 141, fk, null, entryIndex).objectCommit( doc, "EventActionCreateFailed", false);
				}
				else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
				{
					removeMultiValueAttr( fk, null, 141, entryIndex);
				}
			}	// End while
		}
	}

	/**
	 * For agent types 117 and 116 only, lists the event names (field 50155) linked to the agent;
	 * returns null when nothing matches. A two-component name is keyed on domain plus application
	 * name "ADS", with a filter term on ATTR_HOST_NAME. A three-component name is keyed on domain,
	 * post office and application name.
	 */
	private Attribute getAppEvntMembersAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		if ( rectype == 117 || rectype == 116)
		{
			FKey fk = doc.getKey();
			FFilter ff = null;
			FView fv = doc.getView();
			CompoundName cn = (CompoundName)this.distinguishedName.clone();
			cn.addAll( cn_dn);
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			switch ( cn.size())
			{
				case 2:
					fk.add( FDocConst.ATTR_APP_NAME, "ADS");
					ff = doc.getFilter();
					ff.add( FDocConst.ATTR_HOST_NAME, "", 19);
					break;
				case 3:
					fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
					fk.add( FDocConst.ATTR_APP_NAME, cn.get( 2));
					break;
				default:
					throw new NameNotFoundException(
						EngineResource.getString( "NameComponentCount") + " " + cn + ".");
			}
			fv.add( 50155);

			FObjIterator sr = doc.getElements( FDocConst.OBJ_APP_EVENT_ASSC, FDocConst.SORT_APPEV_BY_APP, fk, fv, ff);
			try
			{
				if ( sr.hasMore() )
				{
					BasicAttribute atctr =
						new BasicAttribute("AppEvent Member");
					do
					{
						atctr.add( ((FObj)sr.next()).getAll().get( String.valueOf( 50155)).get());
					}
					while ( sr.hasMore());
	
					ba = atctr;
				}
			}
			finally
			{
				sr.close();
				sr = null;
			}
		}

		return ba;
	}

	/**
	 * Rewrites application-event records (type 140, index 358) for this agent, with the same two-
	 * or three-component key rules as getAppEvntMembersAttr; each value is an event name String.
	 */
	private void modifyAppEvntMembersAttr( CompoundName cn_dn, Attribute attr, int mod_op) throws NamingException
	{
		NamingEnumeration naEnum = attr.getAll();

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);

		//	remove all events
		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			FKey fk = doc.getKey();
			FFilter ff = null;
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			switch ( cn.size())
			{
				case	2:
					fk.add( FDocConst.ATTR_APP_NAME, "ADS");
					ff = doc.getFilter();
					ff.add( FDocConst.ATTR_HOST_NAME, "", 19);
					break;
				case	3:
					fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
					fk.add( FDocConst.ATTR_APP_NAME, cn.get( 2));
					break;
				default:
					throw new NameNotFoundException(
						EngineResource.getString( "NameComponentCount") + " " + cn + ".");
			}

			removeMultiValueAttr( fk, ff, 140, 358);
		}

		while ( naEnum.hasMore() )
		{
			String eventname = (String)naEnum.next();
			FFilter ff = null;

			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			if ( cn.size() == 2)
			{
				fk.add( FDocConst.ATTR_APP_NAME, "ADS");
				ff = doc.getFilter();
				ff.add( FDocConst.ATTR_HOST_NAME, "", 19);
			}
			else
			{
				if ( cn.size() != 3)
					throw new NameNotFoundException(
						EngineResource.getString( "NameComponentCount") + " " + cn + ".");
				fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
				fk.add( FDocConst.ATTR_APP_NAME, cn.get( 2));
			}
			fk.add( 50155, eventname);

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				doc.getGWObject( 140, fk, null, 358, ff).objectCommit( doc, "AppEventRecord", false);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, ff, 140, 358);
			}
		}	// End while
	}

	/**
	 * For events (130) only, lists the agents linked to this event through field 50155, each value
	 * the Attributes with domain, post office and application name; returns null when nothing
	 * matches.
	 */
	private Attribute getEvntAppMembersAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		if ( rectype == 130)
		{
			FKey fk = doc.getKey();
			FView fv = doc.getView();
			CompoundName cn = (CompoundName)this.distinguishedName.clone();
			cn.addAll( cn_dn);
			if ( cn.size() != 3)
				throw new NameNotFoundException(
					EngineResource.getString( "NameComponentCount") + " " + cn + ".");
			fk.add( 50155, cn.get( 2));
			fv.add( FDocConst.ATTR_DOM_NAME);
			fv.add( FDocConst.ATTR_HOST_NAME);
			fv.add( FDocConst.ATTR_APP_NAME);

			FObjIterator sr = doc.getElements( FDocConst.OBJ_APP_EVENT_ASSC, FDocConst.SORT_APPEV_BY_EVENT, fk, fv, (FFilter)null);
			try
			{
				if ( sr.hasMore() )
				{
					BasicAttribute atctr =
						new BasicAttribute("EventApp Member");
					do
					{
						atctr.add( ((FObj)sr.next()).getAll());
					}
					while ( sr.hasMore());
	
					ba = atctr;
				}
			}
			finally
			{
				sr.close();
				sr = null;
			}
		}

		return ba;
	}

	/**
	 * Rewrites type 140 records from the event's side through index 359, keyed by event name. A
	 * value without ATTR_HOST_NAME is treated as domain-level and keyed with application name
	 * "ADS" plus a host filter term. This is the form the two-component case of
	 * modifyAppEvntMembersAttr writes, so both sides address the same records.
	 */
	private void modifyEvntAppMembersAttr( CompoundName cn_dn, Attribute attr, int mod_op) throws NamingException
	{
		NamingEnumeration naEnum = attr.getAll();

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);

		//	remove all agents of this event
		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			FKey fk = doc.getKey();
			fk.add( 50155, cn.get( 2));
			removeMultiValueAttr( fk, null, 140, 359);
		}

		while ( naEnum.hasMore() )
		{
			Attributes attrs = (Attributes)naEnum.next();
			FFilter ff = null;
			FKey fk = doc.getKey();
			fk.add( 50155, cn.get( 2));
			fk.add( FDocConst.ATTR_DOM_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_DOM_NAME)).get());
			Attribute temp = attrs.get( String.valueOf( FDocConst.ATTR_HOST_NAME));
			if ( temp == null)
			{
				//	domain agent
				ff = doc.getFilter();
				ff.add( FDocConst.ATTR_HOST_NAME, "", 19);
				fk.add( FDocConst.ATTR_APP_NAME, "ADS");
			}
			else
			{
				fk.add( FDocConst.ATTR_HOST_NAME, (String)temp.get());
				fk.add( FDocConst.ATTR_APP_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_APP_NAME)).get());
			}

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				doc.getGWObject( 140, fk, null, 359, ff).objectCommit( doc, "AppEventRecord", false);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, ff, 140, 359);
			}
		}	// End while
	}

	/**
	 * For record type 101 with a one-component name only, lists the custom address ids linked to
	 * the domain, one value per link record; returns null when there are none.
	 */
	private Attribute getCAddrLinkAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		if ( rectype == 101)
		{
			CompoundName cn = (CompoundName)this.distinguishedName.clone();
			cn.addAll( cn_dn);
			if ( cn.size() != 1)
				throw new NameNotFoundException(
					EngineResource.getString( "NameComponentCount") + " " + cn + ".");
			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			FView fv = doc.getView();
			fv.add( FDocConst.ATTR_CUST_ADDR_ID);

			FObjIterator sr = doc.getElements( FDocConst.OBJ_CADDR_LINK, FDocConst.SORT_CADDR_LINK_DOMHOST, fk, fv, (FFilter)null);
			try
			{
				if ( sr.hasMore() )
				{
					BasicAttribute atctr =
						new BasicAttribute("Custom Address Link");
					do
					{
						atctr.add( ((FObj)sr.next()).getAll().get( String.valueOf( FDocConst.ATTR_CUST_ADDR_ID)).get());
					}
					while ( sr.hasMore());
	
					ba = atctr;
				}
			}
			finally
			{
				sr.close();
				sr = null;
			}
		}

		return ba;
	}

	/**
	 * Rewrites link records (type 132, index 292) keyed by domain and custom address id; each
	 * value is an id String.
	 */
	private void modifyCAddrLinkAttr( CompoundName cn_dn, Attribute attr, int mod_op) throws NamingException
	{
		NamingEnumeration naEnum = attr.getAll();

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 1)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			//	remove all links
			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			removeMultiValueAttr( fk, null, 132, 292);
		}

		while ( naEnum.hasMore() )
		{
			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_CUST_ADDR_ID, (String)naEnum.next());

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				doc.getGWObject( 132, fk, null, 292).objectCommit( doc, "CustomAddressLink", false);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, null, 132, 292);
			}
		}	// End while
	}

	/**
	 * For links (127) only, with name [source, destination], reads the first profile association
	 * record of the link and returns its ATTR_GENERIC_BLOB as a single value; returns null when
	 * there is no record.
	 */
	private Attribute getLinkBlobAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		if ( rectype == 127)
		{
			FKey fk = doc.getKey();
			FView fv = doc.getView();
			CompoundName cn = (CompoundName)this.distinguishedName.clone();
			cn.addAll( cn_dn);
			if ( cn.size() != 2)
				throw new NameNotFoundException(
					EngineResource.getString( "NameComponentCount") + " " + cn + ".");
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_LINK_DEST_DOM_NAME, cn.get( 1));
			fv.add( FDocConst.ATTR_GENERIC_BLOB);

			FObjIterator sr = doc.getElements( FDocConst.OBJ_MTA_PFILE_ASSC, FDocConst.SORT_PFILE_ASSC_BY_LINK, fk, fv, (FFilter)null);
			try
			{
				if ( sr.hasMore() )
				{
					Attributes attrs = ((FObj)sr.next()).getAll();
					ba = new BasicAttribute( "Link Profile Blob");
					ba.add( attrs.get( String.valueOf( FDocConst.ATTR_GENERIC_BLOB)).get());
				}
			}
			finally
			{
				sr.close();
				sr = null;
			}
		}

		return ba;
	}

	/**
	 * Keeps one profile record (type 113, index 352) per link. REPLACE and REMOVE both delete
	 * every existing record first, so for REMOVE the second delete finds nothing left. ADD and
	 * REPLACE then create one record whose ATTR_GENERIC_BLOB is b. An empty attribute makes b
	 * null, so an add then builds the blob attribute with a null value.
	 */
	private void modifyLinkBlobAttr( CompoundName cn_dn, Attribute attr, int mod_op) throws NamingException
	{
		//	a single-valued blob
		byte[] b = attr.size() > 0 ? (byte[])attr.get() : null;
		FObj fObj = null;

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 2)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");

		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || mod_op == DirContext.REMOVE_ATTRIBUTE)
		{
			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_LINK_DEST_DOM_NAME, cn.get( 1));
			removeMultiValueAttr( fk, null, 113, 352);
		}

		FKey fk = doc.getKey();
		fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
		fk.add( FDocConst.ATTR_LINK_DEST_DOM_NAME, cn.get( 1));
		if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
		{
			//	an attr with the blob field id
			Attribute attrMod = new BasicAttribute( String.valueOf( FDocConst.ATTR_GENERIC_BLOB), b);
			fObj = doc.getGWObject( 113, fk, null, 352);
			fObj.modifyAttribute( DirContext.REPLACE_ATTRIBUTE, attrMod);
			fObj.objectCommit( doc, "MTAProfileCreateFailed", false);
		}
		else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
		{
			removeMultiValueAttr( fk, null, 113, 352);
		}
	}

	/**
	 * Reads LDAP associations (type 149) from either end. A post office (122) keys on domain and
	 * post office through index 385 and returns "LDAP Server" values with field 50155. A record of
	 * type 148 keys field 50155 on its third component through index 384 and returns "LDAP Member"
	 * values with domain and post office. Both views add ATTR_LDAP_ASSC_PRIORITY; returns null
	 * when nothing matches.
	 */
	private Attribute getLDAPAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		if ( rectype == 148 || rectype == 122)
		{
			FKey fk = doc.getKey();
			FView fv = doc.getView();
			int entryType = 149;
			int entryIndex = 0;
			Attribute atctr;
			CompoundName cn = (CompoundName)this.distinguishedName.clone();
			cn.addAll( cn_dn);
			if ( cn.size() < 2)
				throw new NameNotFoundException(
					EngineResource.getString( "NameComponentCount") + " " + cn + ".");
			if ( rectype == 122)
			{
				atctr = new BasicAttribute( "LDAP Server");
				fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
				fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
				fv.add( 50155);
				entryIndex = 385;
			}
			else
			{
				atctr = new BasicAttribute( "LDAP Member");
				fk.add( 50155, cn.get( 2));
				fv.add( FDocConst.ATTR_DOM_NAME);
				fv.add( FDocConst.ATTR_HOST_NAME);
				entryIndex = 384;
			}
			fv.add( FDocConst.ATTR_LDAP_ASSC_PRIORITY);

			FObjIterator sr = doc.getElements( entryType, entryIndex, fk, fv, (FFilter)null);
			try
			{
				while ( sr.hasMore())
				{
					atctr.add( ((FObj)sr.next()).getAll());
				}
			}
			finally
			{
				sr.close();
				sr = null;
			}

			if ( atctr.size() > 0)
				ba = (BasicAttribute)atctr;
		}

		return ba;
	}

	/**
	 * Writes the same association records with the same key split as getLDAPAttr, treating any
	 * rectype other than 122 as the server side. An add sets ATTR_LDAP_ASSC_PRIORITY from the
	 * value's Integer.
	 */
	private void modifyLDAPAttr(
		CompoundName				cn_dn,
		int							rectype,
		Attribute					attr,
		int							mod_op)
		throws NamingException
	{
		FObj retObj = null;
		int entryType;
		int entryIndex;

		NamingEnumeration naEnum = attr.getAll();

		entryType = 149;

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() < 2)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		if ( rectype == 122)
			entryIndex = 385;
		else
			entryIndex = 384;

		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			//	remove all associations
			FKey fk = doc.getKey();
			if ( rectype == 122)
			{
				fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
				fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
			}
			else
				fk.add( 50155, cn.get( 2));
			removeMultiValueAttr( fk, null, entryType, entryIndex);
		}

		while ( naEnum.hasMore())
		{
			Attributes attrs = (Attributes)naEnum.next();
			FKey fk = doc.getKey();
			if ( rectype == 122)
			{
				fk.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
				fk.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
				fk.add( 50155, (String)attrs.get( String.valueOf( 50155)).get());
			}
			else
			{
				fk.add( 50155, cn.get( 2));
				fk.add( FDocConst.ATTR_DOM_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_DOM_NAME)).get());
				fk.add( FDocConst.ATTR_HOST_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_HOST_NAME)).get());
			}		

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				retObj = doc.getGWObject( entryType, fk, null, entryIndex);

				int mbrPol = ((Integer)attrs.get( String.valueOf( FDocConst.ATTR_LDAP_ASSC_PRIORITY)).get()).intValue();
				retObj.setAttr( FDocConst.ATTR_LDAP_ASSC_PRIORITY, mbrPol);
				retObj.objectCommit( doc, "LDAPAssocCreateFailed", false);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, null, entryType, entryIndex);
			}
		}	// End while
	}

	/**
	 * For record type 106 only, lists access control records in which this object is the
	 * administrator, whatever their flags; returns null when there are none. Each value is the
	 * Attributes with member domain, post office, name and ATTR_ACCESS_CONTROL_FLAGS.
	 */
	private Attribute getAdministeredGroupsAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		//	we are constrained to the user type
		if ( rectype != 106)
			return ba;

		Attribute atctr = new BasicAttribute( "Administered Groups");

		FKey fk = doc.getKey();
		FView fv = doc.getView();
		FObjIterator sr;
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		fk.add( FDocConst.ATTR_ADMIN_DOM_NAME, cn.get( 0));
		fk.add( FDocConst.ATTR_ADMIN_HOST_NAME, cn.get( 1));
		fk.add( FDocConst.ATTR_ADMIN_NAME, cn.get( 2));
		fv.add( FDocConst.ATTR_MEMBER_DOM_NAME);
		fv.add( FDocConst.ATTR_MEMBER_HOST_NAME);
		fv.add( FDocConst.ATTR_MEMBER_NAME);
		fv.add( FDocConst.ATTR_ACCESS_CONTROL_FLAGS);

		sr = doc.getElements( FDocConst.OBJ_ACCESS_CONTROL, FDocConst.SORT_ACL_BY_ADMIN, fk, fv, (FFilter)null);
		try
		{
			while ( sr.hasMore())
			{
				atctr.add( ((FObj)sr.next()).getAll());
			}
		}
		finally
		{
			sr.close();
			sr = null;
		}

		if ( atctr.size() > 0)
			ba = (BasicAttribute)atctr;

		return ba;
	}

	/**
	 * Rewrites those records (type 151, index 388) from the administrator's side, writing each
	 * value's flags Integer unchanged.
	 */
	private void modifyAdministeredGroupsAttr(
		CompoundName				cn_dn,
		Attribute					attr,
		int							mod_op)
		throws NamingException
	{
		FObj retObjMine = null;
		NamingEnumeration naEnum = attr.getAll();

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");

		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_ADMIN_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_ADMIN_HOST_NAME, cn.get( 1));
			fk.add( FDocConst.ATTR_ADMIN_NAME, cn.get( 2));
			removeMultiValueAttr( fk, null, 151, 388);
		}

		while ( naEnum.hasMore() )
		{
			Attributes attrs = (Attributes)naEnum.next();

			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_ADMIN_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_ADMIN_HOST_NAME, cn.get( 1));
			fk.add( FDocConst.ATTR_ADMIN_NAME, cn.get( 2));
			fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_DOM_NAME)).get());
			fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_HOST_NAME)).get());
			fk.add( FDocConst.ATTR_MEMBER_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_MEMBER_NAME)).get());

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				retObjMine =
					doc.getGWObject( 151, fk, null, 388);
				int set = ((Integer)attrs.get( String.valueOf( FDocConst.ATTR_ACCESS_CONTROL_FLAGS)).get()).intValue();
				retObjMine.setAttr( FDocConst.ATTR_ACCESS_CONTROL_FLAGS, set);
				retObjMine.objectCommit( doc, "AccessControl", false);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, null, 151, 388);
			}
		}	// End while
	}

	/**
	 * For groups (110) only, lists access control records whose object is this group and whose
	 * flags have bit 2 set; returns null when nothing matches. Example: flags 3 appear both here
	 * and in getGroupAdministratorsAttr (bit 1), flags 1 appear only there, and flags 2 only here.
	 */
	private Attribute getGroupACLAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		//	we are constrained to the group type
		if ( rectype != 110)
			return ba;

		Attribute atctr = new BasicAttribute( "Group Access Control");

		FKey fk = doc.getKey();
		FView fv = doc.getView();
		FObjIterator sr;
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, cn.get( 0));
		fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, cn.get( 1));
		fk.add( FDocConst.ATTR_MEMBER_NAME, cn.get( 2));
		fv.add( FDocConst.ATTR_ADMIN_DOM_NAME);
		fv.add( FDocConst.ATTR_ADMIN_HOST_NAME);
		fv.add( FDocConst.ATTR_ADMIN_NAME);
		fv.add( FDocConst.ATTR_ACCESS_CONTROL_FLAGS);

		sr = doc.getElements( FDocConst.OBJ_ACCESS_CONTROL, FDocConst.SORT_ACL_BY_OBJECT, fk, fv, (FFilter)null);
		try
		{
			while ( sr.hasMore())
			{
				//	only entries with the access control right
				Attributes attrs = ((FObj)sr.next()).getAll();
				Attribute manRights = attrs.get( String.valueOf( FDocConst.ATTR_ACCESS_CONTROL_FLAGS));
				if ( manRights != null && (((Integer)manRights.get()).intValue() & 2) == 2)
				{
					atctr.add( attrs);
				}
			}
		}
		finally
		{
			sr.close();
			sr = null;
		}

		if ( atctr.size() > 0)
			ba = (BasicAttribute)atctr;

		return ba;
	}

	/**
	 * Writes access control records of this group through index 389 from the group's side, writing
	 * each value's flags Integer unchanged. Clearing deletes every such record of the group
	 * whatever its flags, the same clearing modifyGroupAdministratorsAttr does.
	 */
	private void modifyGroupACLAttr( CompoundName cn_dn, Attribute attr, int mod_op) throws NamingException
	{
		FObj retObj = null;
		NamingEnumeration naEnum = attr.getAll();

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");

		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, cn.get( 1));
			fk.add( FDocConst.ATTR_MEMBER_NAME, cn.get( 2));
			removeMultiValueAttr( fk, null, 151, 389);
		}

		while ( naEnum.hasMore() )
		{
			Attributes attrs = (Attributes)naEnum.next();

			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, cn.get( 1));
			fk.add( FDocConst.ATTR_MEMBER_NAME, cn.get( 2));

			fk.add( FDocConst.ATTR_ADMIN_DOM_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_ADMIN_DOM_NAME)).get());
			fk.add( FDocConst.ATTR_ADMIN_HOST_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_ADMIN_HOST_NAME)).get());
			fk.add( FDocConst.ATTR_ADMIN_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_ADMIN_NAME)).get());

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				retObj = doc.getGWObject( 151, fk, null, 389);
				retObj.setAttr( FDocConst.ATTR_ACCESS_CONTROL_FLAGS, ((Integer)attrs.get( String.valueOf( FDocConst.ATTR_ACCESS_CONTROL_FLAGS)).get()).intValue());
				retObj.objectCommit( doc, "AccessControl", false);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, null, 151, 389);
			}
		}	// End while
	}

	/**
	 * Runs the same query as getGroupACLAttr but keeps records with flag bit 1 set.
	 */
	private Attribute getGroupAdministratorsAttr( int rectype, CompoundName cn_dn) throws NamingException
	{
		BasicAttribute ba = null;

		//	we are constrained to the group type
		if ( rectype != 110)
			return ba;

		Attribute atctr = new BasicAttribute( "Group Administrators");

		FKey fk = doc.getKey();
		FView fv = doc.getView();
		FObjIterator sr;
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, cn.get( 0));
		fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, cn.get( 1));
		fk.add( FDocConst.ATTR_MEMBER_NAME, cn.get( 2));
		fv.add( FDocConst.ATTR_ADMIN_DOM_NAME);
		fv.add( FDocConst.ATTR_ADMIN_HOST_NAME);
		fv.add( FDocConst.ATTR_ADMIN_NAME);
		fv.add( FDocConst.ATTR_ACCESS_CONTROL_FLAGS);

		sr = doc.getElements( FDocConst.OBJ_ACCESS_CONTROL, FDocConst.SORT_ACL_BY_OBJECT, fk, fv, (FFilter)null);
		try
		{
			while ( sr.hasMore())
			{
				//	only entries with the administrator right
				Attributes attrs = ((FObj)sr.next()).getAll();
				Attribute manRights = attrs.get( String.valueOf( FDocConst.ATTR_ACCESS_CONTROL_FLAGS));
				if ( manRights != null && (((Integer)manRights.get()).intValue() & 1) == 1)
				{
					atctr.add( attrs);
				}
			}
		}
		finally
		{
			sr.close();
			sr = null;
		}

		if ( atctr.size() > 0)
			ba = (BasicAttribute)atctr;

		return ba;
	}

	/**
	 * Does the same writes as modifyGroupACLAttr, through the same index 389 and with the same
	 * clearing of every access control record of the group.
	 */
	private void modifyGroupAdministratorsAttr( CompoundName cn_dn, Attribute attr, int mod_op) throws NamingException
	{
		FObj retObj = null;
		NamingEnumeration naEnum = attr.getAll();

		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException(
				EngineResource.getString( "NameComponentCount") + " " + cn + ".");

		if ( mod_op == DirContext.REPLACE_ATTRIBUTE || (!naEnum.hasMore() && mod_op == DirContext.REMOVE_ATTRIBUTE) )
		{
			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, cn.get( 1));
			fk.add( FDocConst.ATTR_MEMBER_NAME, cn.get( 2));
			removeMultiValueAttr( fk, null, 151, 389);
		}

		while ( naEnum.hasMore() )
		{
			Attributes attrs = (Attributes)naEnum.next();

			FKey fk = doc.getKey();
			fk.add( FDocConst.ATTR_MEMBER_DOM_NAME, cn.get( 0));
			fk.add( FDocConst.ATTR_MEMBER_HOST_NAME, cn.get( 1));
			fk.add( FDocConst.ATTR_MEMBER_NAME, cn.get( 2));

			fk.add( FDocConst.ATTR_ADMIN_DOM_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_ADMIN_DOM_NAME)).get());
			fk.add( FDocConst.ATTR_ADMIN_HOST_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_ADMIN_HOST_NAME)).get());
			fk.add( FDocConst.ATTR_ADMIN_NAME, (String)attrs.get( String.valueOf( FDocConst.ATTR_ADMIN_NAME)).get());

			if ( mod_op == DirContext.ADD_ATTRIBUTE || mod_op == DirContext.REPLACE_ATTRIBUTE)
			{
				retObj = doc.getGWObject( 151, fk, null, 389);
				retObj.setAttr( FDocConst.ATTR_ACCESS_CONTROL_FLAGS, ((Integer)attrs.get( String.valueOf( FDocConst.ATTR_ACCESS_CONTROL_FLAGS)).get()).intValue());
				retObj.objectCommit( doc, "AccessControl", false);
			}
			else if ( mod_op == DirContext.REMOVE_ATTRIBUTE)
			{
				removeMultiValueAttr( fk, null, 151, 389);
			}	
		}	// End while
	}

	/**
	 * Deletes every record of the given type that the key and filter match through the given
	 * index; no view is requested. A record that doc.canDeleteObject refuses stops the loop with
	 * ContextNotEmptyException, and a non-zero delete code stops it with a NamingException.
	 * Records deleted before the failure stay deleted.
	 */
	private void removeMultiValueAttr(
		FKey						objNfo,
		FFilter 					ff,
		int							theObjectType,
		int							theIndexNumber)
		throws NamingException
	{
		FObj obj;

		FObjIterator sr = doc.getElements( theObjectType, theIndexNumber, objNfo, null, ff);
		try
		{
			while (sr.hasMore())
			{
				obj = (FObj)sr.next();
				if ( !doc.canDeleteObject( obj))
				{
					throw new ContextNotEmptyException();
				}
				int errcode = doc.deleteObj( obj);
				if ( errcode != 0)
					throw new NamingException(
						EngineResource.getString( "DeleteFailed") + " " + loadEngErrStr( errcode) + "  (0x" +
						Integer.toHexString( errcode).toUpperCase() + ")");
			}
		}
		finally
		{
			//	always close the node set
			sr.close();
			sr = null;
		}
	}

	//	reads preference groups of this record
	protected Attributes getPreferences( String[] preferenceIds, boolean isStorageTO)
		throws NamingException
	{
		// Returns an empty set for container pseudo-records, whose types are 30100 or more.
		Attributes attrs = new BasicAttributes();
		int type = flaimObj.getNewObjectType();

		//	system records have no preferences; all preference access is serialized
		if ( type < 30100)
		{
			// The shared static lock serializes preference access across all contexts, and the
			// TPref instance is released in finally on every path.
			synchronized ( prefLockObj)
			{
				TPref pl = null;
				try
				{
					int level = 0;
					// The reported lock level is 7 for type 101, 6 for type 122 and 5 for every
					// other type; the same level is passed to the password and advanced groups.
					switch ( type)
					{
						case	101:
							level = 7;
							break;
						case	122:
							level = 6;
							break;
						default:
							level = 5;
							break;
					}

					attrs.put( new BasicAttribute( "Current Lock Level", new Integer( level)));

					pl = flaimObj.getPreferenceInstance();

					Attributes tempAttrs;
					for ( int preferenceId, i = 0; i < preferenceIds.length; i += 1)
					{
						preferenceId = 0;
						// With isStorageTO set, each id is an attribute name, mapped to its group
						// through FObj.groupToPrefMapperHash in lower case; unmapped names are
						// skipped. Otherwise each id must be a decimal group number, and an
						// unknown number throws InvalidAttributesException.
						if ( isStorageTO)
						{
							//	map the attribute name to its preference group
							String ustr =
								(String)FObj.groupToPrefMapperHash.get( preferenceIds[i].toLowerCase());
							if ( ustr == null)
							{
								//	no mapping for this element
								continue;
							}
							preferenceId = Integer.parseInt( ustr);
						}
						else
						{
							preferenceId = Integer.parseInt( preferenceIds[i]);
						}

						switch ( preferenceId)
						{
							case	39800:
								tempAttrs = flaimObj.getEnvironmentPreferences( pl, isStorageTO);
								break;
							case	39801:
								tempAttrs = flaimObj.getDocManPreferences( pl, isStorageTO);
								break;
							case	39804:
								tempAttrs = flaimObj.getPasswordPreferences( pl, isStorageTO, level);
								break;
							case	39805:
								tempAttrs = flaimObj.getMailPreferences( pl, isStorageTO);
								break;
							case	39806:
								tempAttrs = flaimObj.getApptMsgPreferences( pl, isStorageTO);
								break;
							case	39807:
								tempAttrs = flaimObj.getToDoPreferences( pl, isStorageTO);
								break;
							case	39808:
								tempAttrs = flaimObj.getNoteMsgPreferences( pl, isStorageTO);
								break;
							case	39809:
								tempAttrs = flaimObj.getAdvancedPreferences( pl, isStorageTO, level);
								break;
							case	39810:
								tempAttrs = flaimObj.getBusyPreferences( pl, isStorageTO);
								break;
							case	39812:
								tempAttrs = flaimObj.getSpamPreferences( pl, isStorageTO);
								break;
							case	39814:
								tempAttrs = flaimObj.getViewsPreferences( pl, isStorageTO);
								break;
							case	39815:
								tempAttrs = flaimObj.getApptViewPreferences( pl, isStorageTO);
								break;
							case	39817:
								tempAttrs = flaimObj.getCalendarPreferences( pl, isStorageTO);
								break;
							case	39818:
								tempAttrs = flaimObj.getDiscardPreferences( pl, isStorageTO);
								break;
							case	39820:
								tempAttrs = flaimObj.getActionPreferences( pl, isStorageTO);
								break;
							case	39823:
								tempAttrs = flaimObj.getAppearancePreferences( pl, isStorageTO);
								break;
							case	39824:
								tempAttrs = flaimObj.getNotifyPreferences( pl, isStorageTO);
								break;
							case	39835:
								tempAttrs = flaimObj.getLocationPreferences( pl, isStorageTO);
								break;
							default:
								throw new InvalidAttributesException();
						}	// end switch

						// Example: isStorageTO false with ids {"39805"} returns every attribute of
						// that group plus "Current Lock Level". With isStorageTO true, only the
						// named attribute of its group is kept.
						if ( isStorageTO)
						{
							//	Just get this attr
							attrs.put( tempAttrs.get( preferenceIds[i]));
						}
						else
						{
							//	surface each attr of the group
							NamingEnumeration enume = tempAttrs.getAll();
							while ( enume.hasMore())
							{
								attrs.put( (Attribute)enume.next());
							}
						}
					}
				}
				finally
				{
					if ( null != pl)
						pl.delTPreferences();
					pl = null;
				}
			}
		}
		return attrs;
	}

	//	writes all preference groups of this record
	protected void setPreferences( Attributes attrs, boolean isStorageTO)
		throws NamingException
	{
		synchronized ( prefLockObj)
		{
			TPref pl = null;

			try
			{
				// The write level is 128 for type 101, 64 for type 122 and 32 otherwise, a
				// different scale from the read levels in getPreferences.
				int level;
				switch ( flaimObj.getNewObjectType())
				{
					case	101:
						level = 128;
						break;
					case	122:
						level = 64;
						break;
					default:
						level = 32;
						break;
				}

				pl = flaimObj.getPreferenceInstance();

				// Every group setter runs with the same attrs, followed by one prefCommit. A throw
				// from any setter skips the commit, and finally still releases the instance.
				flaimObj.setPasswordPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setMailPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setApptMsgPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setToDoPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setNoteMsgPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setBusyPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setViewsPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setActionPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setApptViewPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setCalendarPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setDiscardPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setNotifyPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setEnvironmentPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setSpamPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setAdvancedPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setLocationPreferences( pl, attrs, level, isStorageTO);
				flaimObj.setAppearancePreferences( pl, attrs, level, isStorageTO);
				flaimObj.setDocManPreferences( pl, attrs, level, isStorageTO);
				
				pl.prefCommit();
			}
			finally
			{
				if ( null != pl)
					pl.delTPreferences();
				pl = null;
			}
		}

		return;
	}

	//	sets the password of a user record at user level
	protected void setUserPassword( String scrambledPw, String newPw)
		throws NamingException
	{
		// Only record type 106 is changed; any other type returns without effect. The two values
		// go under "User Password" and "Verify Password" at write level 32.
		if ( flaimObj.getNewObjectType() == 106)
		{
			synchronized ( prefLockObj)
			{
				TPref pl = null;

				try
				{
					pl = flaimObj.getPreferenceInstance();

					Attributes tmpAttrs = new BasicAttributes();
					tmpAttrs.put( "User Password", scrambledPw);
					tmpAttrs.put( "Verify Password", newPw);
					flaimObj.setPasswordPreferences( pl, tmpAttrs, 32, false);

					pl.prefCommit();
				}
				finally
				{
					if ( null != pl)
						pl.delTPreferences();
					pl = null;
				}
			}
		}

		return;
	}

	/**
	 * Sets remainingName to the full name of the failing target, this context's name plus n1. An
	 * InvalidNameException while appending is ignored, leaving the name as far as it got; o1 is
	 * not read.
	 */
	private void setError( Object o1, CompoundName n1)
	{
		//	remaining name is set on THIS
		remainingName = (CompoundName)(distinguishedName.clone());	
		if ( n1 != null)
		{
			try
			{
				remainingName.addAll( n1);
			}
			catch ( InvalidNameException e)
			{
			}
		}
			
		return;
	}
	
	private NamingException fillInException( NamingException e)
	{
		//	helper to fill in the remaining name of exceptions
		e.setRemainingName( remainingName);
		// Returns the same exception so call sites can write throw fillInException(...). The
		// remaining name is whatever the last setError left, so setError must run first.
		return e;
	}

	/**
	 * The address accessors return "" or null instead of throwing when the context has no record.
	 */
	@Override
	public String getINetAddress() throws CommunicationException
	{
		String eAddr = "";
		if ( flaimObj != null)
			eAddr = flaimObj.getObjINetAddress();
		return eAddr;
	}

	@Override
	public String[] getINetAddresses( int attrID, int trueINetAttrID) throws CommunicationException
	{
		String[] addrs = null;
		if ( flaimObj != null)
			addrs = flaimObj.getObjINetAddresses( attrID, trueINetAttrID);
		return addrs;
	}

	@Override
	public String[] getNicknameINetAddresses() throws CommunicationException
	{
		String[] addrs = null;
		if ( flaimObj != null)
			addrs = flaimObj.getObjNicknameINetAddresses();
		return addrs;
	}

	@Override
	public String[] getGatewayAliasAddresses() throws CommunicationException
	{
		String[] addrs = null;
		if ( flaimObj != null)
			addrs = flaimObj.getObjGatewayAliasAddresses();
		return addrs;
	}

	@Override
	public String getSystemGUID() throws CommunicationException
	{
		return doc.getTheSystemGUID();
	}

	@Override
	public int getNewRecordType()
	{
		return flaimObj.getNewObjectType();
	}

	@Override
	public GWInformation getGWInformation() throws CommunicationException
	{
		GWInformation retGW = null;
		retGW = doc.getGWInfo( flaimObj);
		return retGW;
	}

	/**
	 * Lookup by e-mail string is refused; the CompoundName overload does the work.
	 */
	@Override
	public NamingEnumeration listOwnedResources(String userEMail)
		throws NamingException
	{
		throw new OperationNotSupportedException();
	}

	/**
	 * Lists the resources owned by the object at the three-component name formed from this
	 * context's name and cn_dn, keyed by domain, post office and owner name. Each entry is named
	 * by ATTR_OBJ_NAME and classed as ResourceDirContext.
	 */
	@Override
	public NamingEnumeration listOwnedResources(CompoundName cn_dn)
		throws NamingException
	{
		Vector v = new Vector( 20, 10);
		FKey key = doc.getKey();
		FView vw = doc.getView();
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( cn_dn);
		if ( cn.size() != 3)
			throw new NameNotFoundException( EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		key.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
		key.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
		key.add( FDocConst.ATTR_OWNER, cn.get( 2));
		vw.add( FDocConst.ATTR_OBJ_NAME);

		addToCombinedList( v, doc.getElements( FDocConst.OBJ_RESOURCE, FDocConst.SORT_OBJ_BY_OWNER, key, vw, (FFilter)null), FDocConst.ATTR_OBJ_NAME, "ResourceDirContext");
		return new GwNameClassEnumerator( v.elements());
	}

	//	queries the server for the resources owned by a user and returns their names
	@Override
	public List getOwnedResources( String userEMail)
		throws InvalidNameException, NameNotFoundException, CommunicationException, NamingException
	{
		// Runs the same query as listOwnedResources but returns plain name strings. userEMail is
		// parsed with the shared parser and appended to this context's name before the
		// three-component check.
		List v = new ArrayList( 20);
		FKey key = doc.getKey();
		FView vw = doc.getView();
		CompoundName cn = (CompoundName)this.distinguishedName.clone();
		cn.addAll( nameParser.parse( userEMail));
		if ( cn.size() != 3)
			throw new NameNotFoundException( EngineResource.getString( "NameComponentCount") + " " + cn + ".");
		key.add( FDocConst.ATTR_DOM_NAME, cn.get( 0));
		key.add( FDocConst.ATTR_HOST_NAME, cn.get( 1));
		key.add( FDocConst.ATTR_OWNER, cn.get( 2));
		vw.add( FDocConst.ATTR_OBJ_NAME);

		FObjIterator sr = doc.getElements( FDocConst.OBJ_RESOURCE, FDocConst.SORT_OBJ_BY_OWNER, key, vw, (FFilter)null);
		try
		{
			while ( sr.hasMore())
			{
				v.add( (String)((FObj)sr.next()).getAttribute( FDocConst.ATTR_OBJ_NAME).get());
			}
		}
		finally
		{
			sr.close();
		}
		return v;
	}

	/**
	 * Repeats the checks of c_destroySubcontext without deleting anything. A refusal always throws
	 * ContextNotEmptyException, whatever reason doc.getDeleteError would give.
	 */
	@Override
	public boolean canDelete( CompoundName cn_dn) throws NamingException
	{
		FObj delObj = null;

		if ( cn_dn.isEmpty())
		{
			//	delete "me"
			delObj = flaimObj;
			if ( delObj == null)
			{
				setError( this, cn_dn);
				throw fillInException( new NameNotFoundException());
			}
		}
		else
		{
			//	delete cn_dn
			try
			{
				delObj = getObjectInstance( cn_dn, 0);
			}
			catch ( NamingException e)
			{
				setError( this, cn_dn);
				throw fillInException( e);
			}
		}

		//	is it destroy-able
		if ( !delObj.isObjectValid())
		{
			setError( this, cn_dn);
			throw fillInException( new NameNotFoundException(
				EngineResource.getString( "ObjectInvalid") + " " + cn_dn.toString() + "."));
		}
		if ( doc.canDeleteObject( delObj))
		{
			return true;
		}

		//	can't destroy
		NamingException e = new ContextNotEmptyException(
			EngineResource.getString( "ContextNotEmpty") + " " + cn_dn.toString() + ".");
		setError( this, cn_dn);
		throw fillInException( e);
	}
	
	/**
	 * Most methods from here on forward to doc without using this context's name; only a few pass
	 * flaimObj or check its record type.
	 */
	@Override
	public boolean getAdminPreference( String prefName) throws CommunicationException
	{
		return doc.getGWAdminPreference( prefName);
	}

	@Override
	public void setAdminPreference( String prefName, boolean prefValue) throws CommunicationException 
	{
		doc.setGWAdminPreference( prefName, prefValue);
	}

	@Override
	public String getGWGlobalSignature( String sigName) throws CommunicationException 
	{
		return doc.getGWGlobalSignature( sigName);
	}	

	@Override
	public String[] getGWGlobalSignatures( String sigName) throws CommunicationException
	{
		return doc.getGWGlobalSignatures( sigName);
	}	
	
	@Override
	public String[] getGWGlobalSignatureList() throws CommunicationException 
	{
		return doc.getGWGlobalSignatureList();
	}

	@Override
	public int putGWGlobalSignature( String name, String attachmentFile, String iconPromptText)
		throws CommunicationException 
	{
		return doc.putGWGlobalSignature( name, attachmentFile, iconPromptText);
	}

	@Override
	public int deleteGWGlobalSignature( String name) throws CommunicationException 
	{
		return doc.deleteGWGlobalSignature( name);
	}
	
	@Override
	public String[] getTAppArchiveServiceList() throws CommunicationException 
	{
		return doc.getTAppArchiveServiceList();
	}

	@Override
	public String getTrustedAppKey( String authId) throws CommunicationException 
	{
		return doc.getTrustedAppKey( authId);
	}
		
	@Override
	public int cleanupUnmappedAdminDefinedFields() throws CommunicationException
	{
		return doc.cleanupUnmappedAdminDefinedFields();
	}
	
	@Override
	public int getDictionaryVersion( String dictPath, int gwMajorVersion)
	{
		return doc.getDictionaryVersion( dictPath, gwMajorVersion);
	}
		
	@Override
	public Object getInheritedINetAddressAttr( int attrId)
	{
		return doc.getInheritedINetAddressAttr( flaimObj, attrId);
	}
	
	@Override
	public String getGWPOSoftwareAreaName( String p0, String p1) throws CommunicationException 
	{
		return doc.getGWPOSoftwareAreaName( p0, p1);
	}

	@Override
	public ChkOpts getChkOpts( String opts_cn)
	{
		return doc.getChkOpts( opts_cn);
	}

	/**
	 * Only record type 131 can be moved to or from the options object; any other type throws, so
	 * -2 is never returned.
	 */
	@Override
	public int moveFObjToCKOPTS( ChkOpts opts) throws NamingException 
	{
		int ret = -2;
		if ( flaimObj.getNewObjectType() == 131)
		{
			ret = opts.moveFObjToCKOPTS( flaimObj);
		}
		else
		{
			throw new OperationNotSupportedException();
		}
		return ret;
	}
	
	@Override
	public int moveCKOPTSToFObj( ChkOpts opts) throws NamingException
	{
		int ret = -2;
		if ( flaimObj.getNewObjectType() == 131)
		{
			ret = opts.moveCKOPTSToFObj( flaimObj);
		}
		else
		{
			throw new OperationNotSupportedException();
		}
		return ret;
	}
	
	/**
	 * Returns null when no record has the address. Otherwise builds a GwSearchResult with field id
	 * 50077 for record type 124 and 50073 for all others, plus the record and its full attribute
	 * set.
	 */
	@Override
	public GwSearchResult searchForEMailAddress( String eMailAddr)
		throws CommunicationException, Exception
	{
		FObj tempFObj = doc.getGWObjectByEMailAddress( eMailAddr);
		GwSearchResult retSR = null;
		Attributes tmpAttrs;
		int restoreFieldId;
		if ( tempFObj != null)
		{
			//	the name field depends on the record type
			int newRecType = tempFObj.getNewObjectType();
			if ( newRecType == 124)
			{
				restoreFieldId = 50077;
			}
			else
			{
				restoreFieldId = 50073;
			}
			tmpAttrs = tempFObj.getAll();
			retSR = new GwSearchResult( restoreFieldId, tempFObj, tmpAttrs);
		}
		return retSR;
	}

	@Override
	public FObj getGWObjectByDrn( int p0, int p1) throws CommunicationException
	{
		return doc.getGWObjectByDRN( p0, p1);
	}
	
	@Override
	public int callBacksOn( GwCallBack callBackOb)
	{
		return doc.callBacksOn( callBackOb);
	}
	
	@Override
	public void callBacksOff()
	{
		doc.callBacksOff();
	}

	/**
	 * Both admin comparisons are allowed only on records of type 145 or 101 and throw for any
	 * other type.
	 */
	@Override
	public int compareAdminDate( int dateToCompare) throws NamingException
	{
		int ret = -1;
		if ( (flaimObj.getNewObjectType() == 145)
			|| flaimObj.getNewObjectType() == 101)
		{
			ret = doc.compareAdminDate( dateToCompare);
		}
		else
		{
			throw new OperationNotSupportedException();
		}
		return ret;
	}

	@Override
	public int compareAdminVersion( String finalAdminVersionAdded) throws NamingException
	{
		int ret = -1;
		if ( ( flaimObj.getNewObjectType() == 145)
			|| flaimObj.getNewObjectType() == 101)
		{
			ret = doc.compareAdminVersion( finalAdminVersionAdded);
		}
		else
		{
			throw new OperationNotSupportedException();
		}
		return ret;
	}

	@Override
	public int syncRecord() throws CommunicationException
	{
		return doc.syncGWRecord( flaimObj);
	}

	@Override
	public int sendRefreshViewsTask( String p0, String p1) throws CommunicationException
	{
		return doc.sendGWRefreshViewsTask( p0, p1);
	}

	@Override
	public int sendRestoreTask( String p0, String p1, String p2) throws CommunicationException
	{
		return doc.sendGWRestoreTask( p0, p1, p2);
	}

	@Override
	public int sendMoveForceComplete( String domain, String postOffice, String userID)
		throws CommunicationException
	{
		return doc.sendGWMoveForceComplete( domain, postOffice, userID);
	}

	@Override
	public int sendMoveRestart( String domain, String postOffice, String userID)
		throws CommunicationException
	{
		return doc.sendGWMoveRestart( domain, postOffice, userID);
	}

	@Override
	public int sendMoveRetry( String domain, String postOffice, String userID)
		throws CommunicationException
	{
		return doc.sendGWMoveRetry( domain, postOffice, userID);
	}	

	@Override
	public int sendMoveInhibit( String domain, String postOffice, String userID)
		throws CommunicationException
	{
		return doc.sendGWMoveInhibit( domain, postOffice, userID);
	}

	@Override
	public int sendMoveUpdate( String domain, String postOffice, String userID)
		throws CommunicationException
	{
		return doc.sendGWMoveUpdate( domain, postOffice, userID);
	}

	@Override
	public int sendMovePending( String postOffice, String newDomain, String newPostOffice)
		throws CommunicationException
	{
		return doc.sendGWMovePending( postOffice, newDomain, newPostOffice);
	}
	
	@Override
	public String getLanguageString( int i)
	{
		return doc.getLanguageString( i);
	}

	@Override
	public String getRestoreAreaPath( int p0, String p1, String p2, String p3)
	{
		return doc.getRestoreAreaPath( p0, p1, p2, p3);
	}
	
	@Override
	public String loadEngErrStr( int p0)
	{
		return doc.loadEngErrStr( p0);
	}

	@Override
	public String loadMoveUserStatusStr( int p0)
	{
		return doc.loadMoveUserStatusStr( p0);
	}

	@Override
	public String getRestoreAreaName( String p0, String p1, String p2)
	{
		return doc.getRestoreAreaName( p0, p1, p2);
	}
	
	@Override
	public String getCurrentDomainName()
	{
		return doc.getCurrentDomainName();
	}

	@Override
	public String getCurrentAdminVersion()
	{
		return doc.getCurrentAdminVersion();
	}
	
	@Override
	public int getCurrentAdminDate()
	{
		return doc.getCurrentAdminDate();
	}

	@Override
	public String getPrimaryDomainName()
	{
		return doc.getPrimaryDomainName();
	}	

	/**
	 * Returns the value given at construction, which is passed on to every context this one
	 * creates.
	 */
	@Override
	public int getDomainVersion()
	{
		return domainVersion;
	}

	@Override
	public int replaceDomainDB( String srcDomDir, String destDir)
	{
		return doc.replaceDomainDB( srcDomDir, destDir);
	}

	@Override
	public boolean isIDomainLocal( String p0)
	{
		return doc.isIDomainLocal( p0);
	}
	
	@Override
	public boolean isNWFileCacheEnabled()
	{
		return FDoc.isNWFileCacheEnabled();
	}

	@Override
	public boolean isNWFileCommitEnabled()
	{
		return FDoc.isNWFileCommitEnabled();
	}
	
	@Override
	public int validateDB( String s1, int p0)
	{
		return doc.validateDB( s1, p0);
	}
	
	@Override
	public int recoverDB( String p0, String p1, String p2, int p3)
	{
		return doc.recoverDB( p0, p1, p2, p3);
	}	
	
	@Override
	public int rebuildDB( String p0, String p1, String p2)
	{
		return doc.rebuildDB( p0, p1, p2);
	}
	
	@Override
	public int reclaimDBSpace( String p0, String p1, String p2)
	{
		return doc.reclaimDBSpace( p0, p1, p2);
	}

	@Override
	public int resetAdminDBIndexes( String destDomainGUID, String destDomainDirPath, String domainDirPath)
	{
		return doc.resetAdminDBIndexes( destDomainGUID, destDomainDirPath, domainDirPath);
	}

	@Override
	public int syncPrimaryWithSecondary( String primaryGUID, String secondaryGUID)
	{	
		return doc.syncPrimaryWithSecondary( primaryGUID, secondaryGUID);
	}	

	@Override
	public int mergeSystem( String sysDir, String domGUID, boolean p0)
	{
		return doc.mergeSystem( sysDir, domGUID, p0);
	}
	
	@Override
	public int releaseDomain( String domainGUID, String dnsAddr, String postOfficesToCheck)
	{
		return doc.releaseDomain( domainGUID, dnsAddr, postOfficesToCheck);
	}
	
	@Override
	public int changePrimary( String directXExpl, String newPrimaryGUID) {
		return doc.changePrimary( directXExpl, newPrimaryGUID);
	}

	@Override
	public int sendSetTimestampTask( String domain, String po, String userID, int timestampSeconds, int timestampOffset)
	{
		return doc.sendSetTimestampTask( domain, po, userID, timestampSeconds, timestampOffset);
	}

	@Override
	public String testCustomAddress( String domID, String[] guidPath, String[] infStrs)
	{
		return doc.testCustomAddress( domID, guidPath, infStrs);
	}

	@Override
	public int requestAllExtSysInfo( String domDN) throws CommunicationException
	{
		return doc.requestAllGWExtSysInfo( domDN);
	}
	
	@Override
	public int clearCompletedMoveStatus() throws CommunicationException
	{
		return doc.clearGWCompletedMoveStatus();
	}
	
	@Override
	public int clearSingleCompletedMoveStatus( String d, String po, String userID)
		throws CommunicationException
	{
		return doc.clearGWSingleCompletedMoveStatus( d, po, userID);
	}
	
	@Override
	public void checkAgentRestart() throws CommunicationException
	{
		doc.checkSendAgentRestart();
	}
	
	@Override
	public boolean doesMailIDExist( String mailID) throws CommunicationException
	{
		return doc.doesGWMailIDExist( mailID);
	}
	
	@Override
	public void setAdminName( String p0, String p1)
	{
		doc.setAdminName( p0, p1);
	}
	
	@Override
	public void addNdsDsFieldMapToEnv()
	{
		// The field map is stored under the adminDefinedMap environment key. A NamingException
		// from doc is ignored, leaving the environment unchanged.
		try
		{
			addToEnvironment( "com.novell.gw.directory.adminDefinedMap", doc.getGWNdsDsFieldMap());
		}
		catch (NamingException e)
		{
			//	ignored; the map is optional
		}
	}
	
	@Override
	public Object getNdsDsFieldMapObject() throws NamingException
	{
		FObj fObj;
		GwDirContext fObjDirContext = null;
		CompoundName fObjCN = null;

		// The field map record is fetched with three empty names and key 400, then wrapped under
		// an empty name.
		fObj = doc.getGWObject( "", "", "", 400);
		fObjDirContext = new NdsDsFieldMapDirContext( false);
		fObjCN = (CompoundName)nameParser.parse( "");
		fObjDirContext.setImplementation( new GwComponentDirContext( fObjCN, doc, fObj, environment, domainVersion));
		return fObjDirContext;
	}
	
	@Override
	public Object getLabelsObject( String p0) throws NamingException
	{
		// The labels record for p0 is wrapped under the name p0. getEmptyLabelObject names its
		// object the same way but takes it from doc.getEmptyLabelObject.
		FObj fObj = doc.getGWObject( p0, "", "", 5);
		GwDirContext fObjDirContext = new LabelsDirContext( false);
		CompoundName fObjCN = (CompoundName)nameParser.parse( p0);
		fObjDirContext.setImplementation( new GwComponentDirContext( fObjCN, doc, fObj, environment, domainVersion));
		return fObjDirContext;
	}

	@Override
	public Object getEmptyLabelObject( String p0) throws NamingException
	{
		FObj fObj = doc.getEmptyLabelObject();
		GwDirContext fObjDirContext = new LabelsDirContext( false);
		CompoundName fObjCN = (CompoundName)nameParser.parse( p0);
		fObjDirContext.setImplementation( new GwComponentDirContext( fObjCN, doc, fObj, environment, domainVersion));
		return fObjDirContext;
	}
	
	@Override
	public int[] getViewList( String p0, int p1) throws NamingException
	{
		// p1 must be positive; the returned ids follow the record's field order, index 0 first.
		if ( p1 <= 0)
		{
			throw new InvalidAttributesException();
		}
		FObj fObj = doc.getGWAddressBookView( p1, p0);
		int fObjFieldCount = fObj.getFieldCount();
		int[] fObjIds = new int[ fObjFieldCount];
		for ( int i = 0; i < fObjFieldCount; i += 1)
		{
			fObjIds[i] = fObj.getIDAtIdx( i);
		}
		return fObjIds;
	}

	@Override
	public int putViewList( String u, int i, int[] addInts)
		throws NamingException
	{
		int ret = 0;
		FObj fObj = doc.getGWAddressBookView( i,  u);
		// The view record is flushed and refilled with one field per id, each set with the
		// arguments 0 and 10. It is then written back through doc.putGWAddressBookView, whose
		// result is returned.
		fObj.flush();
		for ( int j = 0; j < addInts.length; j += 1)
		{
			fObj.setAttr( addInts[j], 0, 10);
		}
		ret = doc.putGWAddressBookView( fObj, i, u);
		return ret;
	}
		
	/**
	 * For record type 106 only, fetches the type 119 record keyed by this context's three
	 * components (the empty relative name leaves the full name unchanged) and wraps it in an
	 * X400DirContext with the same name. Other types get null.
	 */
	public X400DirContext getX400DirContext() throws NamingException
	{
		X400DirContext gwDirContext = null;

		//	only users have an X400 record
		if ( flaimObj.getNewObjectType() == 106)
		{
			CompoundName cn = (CompoundName)nameParser.parse( "");
			FObj fObj = null;
			try
			{
				fObj = getObjectInstance( cn, 119);
			}
			catch ( NamingException e)
			{
				setError( this, cn);
				throw fillInException( e);
			}

			GwComponentDirContext newObj = new GwComponentDirContext( this.distinguishedName, doc, fObj, environment, domainVersion);
			gwDirContext = new X400DirContext( false);
			gwDirContext.setImplementation( newObj);
		}
		
		return gwDirContext;
	}
	
	/**
	 * For a type 119 record only, deletes the stored record when it is valid, then replaces
	 * flaimObj with a fresh type 119 fetch under the same name.
	 */
	public void reInitContext() throws NamingException
	{
		if ( flaimObj.getNewObjectType() == 119)
		{
			CompoundName cn = (CompoundName)nameParser.parse( "");
			if ( flaimObj.isObjectValid())
			{
				c_destroySubcontext( cn);
			}
			try
			{
				//	replace the held object with a fresh one
				flaimObj = getObjectInstance( (CompoundName)nameParser.parse( ""), 119);
			}
			catch ( NamingException e)
			{
				setError( this, cn);
				throw fillInException( e);
			}
		}
	}

	@Override
	public String toString()
	{
		String retStr = distinguishedName.toString();
		// Without Debug.trace only the name is returned. With it, the dump adds the record id and
		// every attribute from a full c_getAttributes call, including association records unless
		// the environment turns them off, and any exception is traced rather than thrown.
		if ( Debug.trace)
		{
			String tstr = "GwComponentDirContext.toString: Object Dump for [" + distinguishedName.toString() + "] ";
			if ( flaimObj == null)
			{
				tstr = tstr + "\n";
				tstr = tstr + environment;
				tstr = tstr + "\n";
				retStr = tstr;
			}
			else
			{
				tstr += "(DRN = " + flaimObj.getObjRecordID() + ")";
				retStr = tstr + "\n";
				try
				{
					Attributes attrs = c_getAttributes( (CompoundName)(nameParser.parse( "")), null);
					retStr += attrsToString( attrs, "");
				}
				catch ( Exception ie)
				{
					Debug.trace( "GwComponentDirContext.toString: e= " + ie);
					ie.printStackTrace();
				}
			}
		}
		return retStr;
	}
	
	/**
	 * Renders each attribute as "id:" followed by its values, one per line after a tab; values are
	 * counted first so that two or more start on a new line. Nested Attributes print one level
	 * deep. A byte array prints its length and then each byte; since i % 10 == 0 holds at i = 0,
	 * the first byte sits alone on its line and later breaks follow bytes 10, 20 and so on.
	 */
	private String attrsToString( Attributes attrs, String beginSpaces)
	{
		String buffer = beginSpaces;
		try
		{
			NamingEnumeration ne = attrs.getAll();
			while ( ne.hasMore())
			{
				Attribute attr = (Attribute)ne.next();
				String aid = attr.getID();
				buffer += aid + ":";
				//	never dump the password
				if ( aid.equals( String.valueOf( FDocConst.ATTR_DEF_PASSWORD)))
				{
					buffer = buffer + "\t";
					buffer = buffer + "<attribute value suppressed>";
					buffer = buffer + "\n" + beginSpaces;
				}
				else
				{
					int dbgCount = 0;
					NamingEnumeration ne1 = attr.getAll();
					while ( ne1.hasMore())
					{
						ne1.next();
						dbgCount += 1;
					}
					if ( dbgCount > 1)
					{
						//	2+ items, so we have to drop the cursor down to the next line
						buffer = buffer + "\n" + beginSpaces;
					}
					ne1 = attr.getAll();
					while ( ne1.hasMore())
					{
						Object value = ne1.next();
						if ( value instanceof Attributes)
						{
							//	display nested attributes one level deep
							Attributes tmpAtts = (Attributes)value;
							NamingEnumeration ne2 = tmpAtts.getAll();
							buffer = buffer + "\n" + beginSpaces;
							while ( ne2.hasMore())
							{
								Attribute tmpAtt = (Attribute)ne2.next();
								dbgCount = 0;
								NamingEnumeration ne3 = tmpAtt.getAll();
								buffer = buffer + "\t" + tmpAtt.getID() + ":";
								while ( ne3.hasMore())
								{
									ne3.next();
									dbgCount += 1;
								}
								if ( dbgCount > 1)
								{
									//	2+ items, so we have to drop the cursor down to the next line
									buffer = buffer + "\n" + beginSpaces;
								}
								ne3 = tmpAtt.getAll();
								while ( ne3.hasMore())
								{
									Object ne3Obj = ne3.next();
									buffer = buffer + "\t\t";
									buffer = buffer + ne3Obj;
									buffer = buffer + "\n" + beginSpaces;
								}
							}
							//	terminating linefeed
							buffer = buffer + "\n" + beginSpaces;
							continue;
						}
						if ( value instanceof byte[])
						{
							byte[] byteBlob = (byte[])value;
							int blobLen = byteBlob.length;
							buffer = buffer + "\t" + "byte[].length = " + blobLen + "\n" + beginSpaces;
							for ( int i = 0; i < blobLen; i += 1)
							{
								buffer += byteBlob[i] + "; ";
								if ( i % 10 == 0)
								{
									buffer = buffer + "\n" + beginSpaces;
								}
							}
							//	terminating linefeed
							buffer = buffer + "\n" + beginSpaces;
							continue;
						}
						//	simple attr
						buffer = buffer + "\t";
						buffer = buffer + value;
						buffer = buffer + "\n" + beginSpaces;
					}
				}
			}
		}
		catch ( Exception ie)
		{
			Debug.trace( "GwComponentDirContext.attrsToString: e= " + ie);
			ie.printStackTrace();
		}
		return buffer + "\n";
	}
	
	//	member variables
	private static final NameParser nameParser = new GwNameParser();	//	shared static NameParser
	/**
	 * One lock for every instance, so preference reads and writes never overlap, even across
	 * contexts for different records.
	 */
	private final static Object prefLockObj = new Object(); 
	/**
	 * Private copy made at construction; it may be null until addToEnvironment creates it.
	 */
	private Hashtable environment;
	/**
	 * Relative names are always appended to a clone of this name. The exception is
	 * c_createSubcontext, which appends the stored name directly after commit.
	 */
	private CompoundName distinguishedName;					//	instance data
	/**
	 * Read only by fillInException, and shared by every error on this instance, so it reflects the
	 * most recent setError call.
	 */
	private CompoundName remainingName;						//	set when filling in exceptions
	/**
	 * Every lookup, query, delete and commit goes through this document, which is passed to each
	 * context created from this one.
	 */
	private FDoc doc;
	/**
	 * Null means the context has no record; container contexts hold in-memory objects of a 301xx
	 * type.
	 */
	private FObj flaimObj;										//	instance data
	/**
	 * Passed unchanged to every context created from this one.
	 */
	private final int domainVersion;
}
