/*
 * Decides, for one directory object, which of two contexts owns each attribute and which
 * AttributeMapper converts it between its name-keyed form (ndsObject side) and its id-keyed form
 * (flaimObject side). The constructor uses the runtime type of flaimObject to pick a pair of
 * tables: one keyed by attribute name, one keyed by id string. Each value is a MapperDescription
 * naming a mapper class and the attribute on the other side. The base tables are static caches
 * built on first use and shared by all instances, and entries that must hold this instance go into
 * per-instance clones. A static Vector of FDocAttrIDs field values drives getOwner, and a static
 * syntaxLookup context, set by the latest constructor, serves getNdsSyntaxId.
 */
package com.novell.gw.ds.assoc;

import com.novell.gw.admin.directory.AgentDirContext;
import com.novell.gw.admin.directory.DomainDirContext;
import com.novell.gw.admin.directory.EntityDirContext;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GatewayDirContext;
import com.novell.gw.admin.directory.GroupDirContext;
import com.novell.gw.admin.directory.LibraryDirContext;
import com.novell.gw.admin.directory.PostOfficeDirContext;
import com.novell.gw.admin.directory.ResourceDirContext;
import com.novell.gw.admin.directory.UserDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.NdsConstants;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * <p>
 * Provides the capability to get the correct context and attribute mapper
 * associated with a FLAIM or NDS attribute.
 * </p>
 * <p>
 * This information varies by the type of object--whether it is a domain, agent, etc. That
 * is the reason the information is separated out and collected in one place.
 * </p>
 */
public class GwAssocMap implements NdsConstants, FDocConst {
	/**
	 * Base tables for each object kind, built by buildMaps only while still null and then reused
	 * by every later instance of that kind. The ...NdsToFlaim tables are keyed by attribute name
	 * and the ...FlaimToNds tables by the String.valueOf of an ATTR_ constant. Every value stored
	 * here passes null as its third MapperDescription argument, so no instance is held by the
	 * shared cache.
	 */
	private static Hashtable agentNdsToFlaim ;
	private static Hashtable agentFlaimToNds ;
	private static Hashtable domainNdsToFlaim ;
	private static Hashtable domainFlaimToNds ;
	private static Hashtable entityNdsToFlaim ;
	private static Hashtable entityFlaimToNds ;
	private static Hashtable gatewayNdsToFlaim ;
	private static Hashtable gatewayFlaimToNds ;
	private static Hashtable groupNdsToFlaim ;
	private static Hashtable groupFlaimToNds ;
	private static Hashtable libraryNdsToFlaim ;
	private static Hashtable libraryFlaimToNds ;
	private static Hashtable postOfficeNdsToFlaim ;
	private static Hashtable postOfficeFlaimToNds ;
	private static Hashtable resourceNdsToFlaim ;
	private static Hashtable resourceFlaimToNds ;
	private static Hashtable userNdsToFlaim ;
	private static Hashtable userFlaimToNds ;
	/**
	 * Admin-defined name array that the user name-keyed table was last built from. It is compared
	 * by reference, not content, to decide on a rebuild, and addAdminDefToFNMap also writes it.
	 */
	private static String[] adminDefined ;
	// admin-defined names the flaim to nds user map was last built from
	private static String[] adminDefinedFlaimToNds ;
	/**
	 * User tables with the admin-defined entries merged in. They are shared by all user instances
	 * until the array read from the flaimObject environment changes reference.
	 */
	private static Hashtable newUserFlaimToNds ;
	private static Hashtable newUserNdsToFlaim ;

	/**
	 * Every constructor writes this, so getNdsSyntaxId uses the ndsObject of whichever instance
	 * was constructed most recently.
	 */
	private static ExtendedDirContext syntaxLookup = null ;
	/**
	 * String values of the public int and String fields of FDocAttrIDs, filled once by
	 * buildIdVector and read by getOwner; it is null only before the first construction.
	 */
	private static Vector flaimIds = null ;

	/**
	 * Mapper classes are passed to MapperDescription as fully qualified class-name strings.
	 * Constants with the n2f prefix appear only in name-keyed tables and those with f2n only in
	 * id-keyed tables; f2fNetIDMapper is used only for the user ATTR_DN entry.
	 */
	private static final String n2fMapper = "com.novell.gw.ds.assoc.NdsToFlaimMapper";
	private static final String f2nMapper = "com.novell.gw.ds.assoc.FlaimToNdsMapper";
	private static final String n2fNetMapper = "com.novell.gw.ds.assoc.NdsToFlaimNetAddressMapper"; 
	private static final String f2nNetMapper = "com.novell.gw.ds.assoc.FlaimToNdsNetAddressMapper";
	private static final String n2fNDAMapper = "com.novell.gw.ds.assoc.NdsToFlaimNDAPortMapper"; 
	private static final String f2nNDAMapper = "com.novell.gw.ds.assoc.FlaimToNdsNDAPortMapper"; 
	private static final String f2nLocMapper = "com.novell.gw.ds.assoc.FlaimToNdsLocationMapper";
	private static final String f2fNetIDMapper = "com.novell.gw.ds.assoc.FlaimToFlaimNetIDMapper";
	private static final String n2fMemberMapper = "com.novell.gw.ds.assoc.NdsToFlaimMemberMapper";
	private static final String f2nMemberMapper = "com.novell.gw.ds.assoc.FlaimToNdsMemberMapper";

	
	// handle DirContext for the first object
	private ExtendedDirContext initialDirCtx;

	// handles to DirContext for eDirectory, FLAIM objects
	private ExtendedDirContext ndsObject;
	/**
	 * Receives attributes whose key is in flaimIds; its runtime type selects the tables in
	 * buildMaps, and when it is null no tables are built at all.
	 */
	private ExtendedDirContext flaimObject;

	// HashTables for current initial DirContext object
	private Hashtable curNdsToFlaim;
	/**
	 * Each of these either is the static table itself or is a clone carrying extra entries that
	 * hold this; getAttributeMapper searches curNdsToFlaim first.
	 */
	private Hashtable curFlaimToNds;

	/**
	 * Class constructor
	 * @param initialObject the first object found in the directory tree
	 * @param ndsObject handle to eDirectory object (or syntaxLookup dirctx object)
	 * @param flaimObject handle to ObjectAdaptor object
	 */
	public GwAssocMap(
		ExtendedDirContext initialObject,
		ExtendedDirContext ndsObject,
		ExtendedDirContext flaimObject)
	{
		this.initialDirCtx = initialObject;
		// Stored statically, so constructing any new instance redirects getNdsSyntaxId for all
		// callers to this ndsObject.
		GwAssocMap.syntaxLookup = ndsObject;
		this.ndsObject = ndsObject;
		this.flaimObject = flaimObject;
		// Without a flaimObject, curNdsToFlaim and curFlaimToNds stay null, so getAttributeMapper
		// and the getters that read them throw NullPointerException on such an instance. getOwner
		// still runs but returns null for keys found in flaimIds.
		if (this.flaimObject != null)
		{
			buildMaps();
		}
		
		// Runs whether or not flaimObject is set, but does work only on the first construction of
		// any instance.
		buildIdVector();
	}

	/**
	 * A given attribute to add/modify/remove has been identified, and is 
	 * now passed here to identify the appropriate owner context in which to 
	 * perform the operation.
	 * @param key the ldap attribute name to identify the target context
	 * @return object context to which the attribute operation will be applied
	 */
	public ExtendedDirContext getOwner(String key) 
	{
		// Vector.contains compares with equals, so the key must match a collected value exactly,
		// for example the decimal text of an int constant. If buildIdVector collected nothing,
		// every key goes to ndsObject.
		if (flaimIds.contains(key))
		{
			return flaimObject;					
		}
		else
		{
			return ndsObject;
		}

	}

	/**
	 * Provides a handle to the AttributeMapper object for the target attribute.
	 * @param key the ldap attribute name for the target attribute
	 * @return AttributeMapper object handle, null if not found
	 */
	public AttributeMapper getAttributeMapper(String key) 
	{
	
		AttributeMapper retVal = null;

		// The name-keyed table is checked first, so a key present in both tables returns the
		// name-keyed mapper. A null result means this object kind has no mapping for the key.
		if (curNdsToFlaim.containsKey(key))
		{
			retVal = ((MapperDescription) curNdsToFlaim.get(key)).getMapper();
		}
		else if (curFlaimToNds.containsKey(key))
		{
			retVal = ((MapperDescription) curFlaimToNds.get(key)).getMapper();
		}

		return retVal;
	}

	/**
	 * Returns the FLAIM attribute Ids (NOT ldap names) treated as master ids:
	 * 50038, 63128, 63109, 63110 and 50081.
	 * @return an array of String declarations with the five master attribute ids
	 */
	public String[] getFlaimMasterIds()
	{
		// A new array is built on each call, so callers may change it freely; the order is fixed
		// as the five constants are written below.
		String[] retVal = new String[5];

		retVal[0] = String.valueOf(ATTR_FID);
		retVal[1] = String.valueOf(ATTR_HTTP_PORT);
		retVal[2] = String.valueOf(ATTR_MTP_PORT);
		retVal[3] = String.valueOf(ATTR_REAL_VERSION);
		retVal[4] = String.valueOf(ATTR_OWNER);

		return retVal;
	}


	/**
	 * Returns the array containing the eDirectory attributes mapped to
	 * FLAIM attributes.
	 * @return set of ldap attribute names
	 */
	public String[] getNdsIdsMappedToFlaim()	
	{
		// Keys come out in the Hashtable's unspecified internal order. For user objects they
		// include the admin-defined names merged in by addAdminDefToNFMap.
		Enumeration keys = curNdsToFlaim.keys();
		String[] retVal = new String[curNdsToFlaim.size()];

		for (int i = 0; keys.hasMoreElements(); i++)
		{
			retVal[i] = (String) keys.nextElement();
		}

		return retVal;
	}


	/**
	 *  Return a copy of the nds->flaim hash table.
	 */
	public Hashtable getCurNdsToFlaimHashtableClone()	
	{
		// Hashtable.clone is shallow. The caller can add or remove keys without touching this
		// instance's table or the static cache it may alias, but the MapperDescription values are
		// shared.
		return (Hashtable)curNdsToFlaim.clone();
	}

	/**
	 * Returns the array of FLAIM attribute Ids (NOT ldap names) mapped to eDirectory
	 * attributes.
	 * @return set of FLAIM ids
	 */
	public String[] getFlaimIdsMappedToNds()
	{
		// The id-keyed table can also hold per-instance keys that are not ATTR_ ids, such as
		// "Groups" or "Members To", so the result is not purely numeric.
		Enumeration keys = curFlaimToNds.keys();
		String[] retVal = new String[curFlaimToNds.size()];

		for (int i = 0; keys.hasMoreElements(); i++)
		{
			retVal[i] = (String) keys.nextElement();
		}

		return retVal;

	}

	/**
	 * Accessor method for class member (must be initialized via constructor)
	 * @return the initial or starting DirContext
	 */
	public ExtendedDirContext getInitialDirCtx()
	{
		return initialDirCtx;
	}

	/**
	 * Accessor method for class member (must be initialized via constructor)
	 * @return the eDirectory DirContext
	 */
	public ExtendedDirContext getNdsObject()
	{
		return this.ndsObject;
	}

	/**
	 * Accessor method for class member (must be initialized via constructor)
	 * @return the FLAIM DirContext
	 */
	public ExtendedDirContext getFlaimObject()
	{
		return this.flaimObject;
	}

	// collects the values of the public int and String fields of FDocAttrIDs
	private void buildIdVector()
	{
		// flaimIds is static, so the reflection below runs once per class. After any outcome the
		// Vector is non-null and is never rebuilt.
		if (flaimIds == null)
		{
			flaimIds = new Vector();

			Field[] ids = null;
			String aId = null;

			try
			{
				// getFields returns only public fields, inherited ones included. An exception here
				// or inside the loop goes to the catch below, leaving flaimIds with whatever had
				// been added before the failure.
				ids = Class.forName("com.novell.gw.admin.directory.FDocAttrIDs").getFields();

				for (int i = 0; i < ids.length; i++)
				{
					aId = null;
	
					// This matches the primitive name "int" only, so Integer fields and fields of
					// other types leave aId null and are skipped. For a static field, getInt
					// ignores its object argument.
					if (ids[i].getType().getName().equalsIgnoreCase("int"))
					{
						aId = String.valueOf(ids[i].getInt(this));
					}
					else if (ids[i].getType().getName().equalsIgnoreCase("java.lang.String"))
					{
						// String fields are added as they are; a null value is caught by the check
						// below and not added.
						aId = (String) ids[i].get(this);
					}

					if (aId != null)
					{
						flaimIds.addElement(aId);
					}

				}
			}
			catch (Exception e)
			{
				// The failure is only traced. Construction continues, and getOwner works from the
				// partial or empty vector.
				Debug.trace("DEBUG:GWASSOCMAP:BUILDVECTOR:couldn't get fields");
			}
	
		}

	}

	/**
	 * The first instanceof test that matches wins, so the order of tests matters if any of these
	 * context types extends another. An unmatched type leaves both cur tables null and only traces
	 * its class name. Each branch fills its static base tables once, then either aliases them or
	 * clones them before adding entries that carry this.
	 */
	private void buildMaps()
	{

		if (flaimObject instanceof EntityDirContext)
		{
			// nds to flaim
			if (entityNdsToFlaim == null)
			{
				entityNdsToFlaim = new Hashtable();
				entityNdsToFlaim.put(
					"Description",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_DESCRIPTION),
						null));
				entityNdsToFlaim.put(
					"Facsimile Telephone Number",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_FAX_NBR),
						null));
				entityNdsToFlaim.put(
					"Given Name",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_GIVEN_NAME),
						null));
				entityNdsToFlaim.put(
					"OU",
					new MapperDescription(
						n2fMapper, 
						String.valueOf(ATTR_DEPT), null));
				entityNdsToFlaim.put(
					"Surname",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_LAST_NAME),
						null));
				entityNdsToFlaim.put(
					"Telephone Number",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_PHONE),
						null));
				entityNdsToFlaim.put(
					"Title",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_TITLE),
						null));
				entityNdsToFlaim.put(
					"NGW: Mailbox Expiration Time",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_EXPIRE_TIME),
						null));
				entityNdsToFlaim.put(
					"NGW: File ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_FID),
						null));
				entityNdsToFlaim.put(
					"NGW: External Net ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_NETID),
						null));
				entityNdsToFlaim.put(
					"NGW: Object ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_OBJ_NAME),
						null));
				// The target here is the literal "New Parent DN" rather than an id, and no
				// id-keyed entry maps back, so this attribute maps in one direction only. The
				// user, group, resource and library tables repeat this pattern.
				entityNdsToFlaim.put(
					"NGW: Post Office",
					new MapperDescription(
						n2fMapper,
						"New Parent DN",
						null));
				entityNdsToFlaim.put(
					"NGW: Account ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_ACCTID),
						null));
				entityNdsToFlaim.put(
					"NGW: Visibility",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_OBJ_VISIBILITY),
						null));
			}

			// Aliases the static table because nothing instance-specific is added on this side;
			// any change to curNdsToFlaim would reach every entity instance.
			curNdsToFlaim = entityNdsToFlaim;
	
			// flaim to nds
			if (entityFlaimToNds == null)
			{
				entityFlaimToNds = new Hashtable();

				entityFlaimToNds.put(
					String.valueOf(ATTR_DESCRIPTION),
					new MapperDescription(
						f2nMapper,
						"Description",
						null));
				entityFlaimToNds.put(
					String.valueOf(ATTR_FAX_NBR),
					new MapperDescription(
						f2nMapper,
						"Facsimile Telephone Number",
						null));
				entityFlaimToNds.put(
					String.valueOf(ATTR_GIVEN_NAME),
					new MapperDescription(
						f2nMapper,
						"Given Name",
						null));
				entityFlaimToNds.put(
					String.valueOf(ATTR_DEPT),
					new MapperDescription(
						f2nMapper,
						"OU",
						null));
				entityFlaimToNds.put(
					String.valueOf(ATTR_LAST_NAME),
					new MapperDescription(
						f2nMapper,
						"Surname",
						null));
				entityFlaimToNds.put(
					String.valueOf(ATTR_PHONE),
					new MapperDescription(
						f2nMapper,
						"Telephone Number",
						null));
				entityFlaimToNds.put(
					String.valueOf(ATTR_TITLE),
					new MapperDescription(
						f2nMapper,
						"Title",
						null));
				entityFlaimToNds.put(
					String.valueOf(ATTR_EXPIRE_TIME),
					new MapperDescription(
						f2nMapper,
						"NGW: Mailbox Expiration Time",
						null));
				entityFlaimToNds.put(
					String.valueOf(ATTR_FID),
					new MapperDescription(
						f2nMapper,
						"NGW: File ID",
						null));
				entityFlaimToNds.put(
					String.valueOf(ATTR_NETID),
					new MapperDescription(
						f2nMapper,
						"NGW: External Net ID",
						null));
				entityFlaimToNds.put(
					String.valueOf(ATTR_OBJ_NAME),
					new MapperDescription(
						f2nMapper,
						"NGW: Object ID",
						null));
				entityFlaimToNds.put(
					String.valueOf(ATTR_ACCTID),
					new MapperDescription(
						f2nMapper,
						"NGW: Account ID",
						null));
				entityFlaimToNds.put(
					String.valueOf(ATTR_OBJ_VISIBILITY),
					new MapperDescription(
						f2nMapper,
						"NGW: Visibility",
						null));

			}
			// Cloned because the "Groups" entry holds this, and putting it in the static table
			// would tie the shared cache to the first instance.
			curFlaimToNds = (Hashtable)entityFlaimToNds.clone();
			curFlaimToNds.put(
				"Groups",
				new MapperDescription(
					f2nMemberMapper,
					"Member",
					this));

		}
		else if (flaimObject instanceof UserDirContext)
		{

			// Same pairs as the entity tables, except that "NGW: Gateway Access" replaces "NGW:
			// External Net ID".
			if (userNdsToFlaim == null)
			{
				userNdsToFlaim = new Hashtable();
				userNdsToFlaim.put(
					"Description",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_DESCRIPTION),
						null));
				userNdsToFlaim.put(
					"Facsimile Telephone Number",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_FAX_NBR),
						null));
				userNdsToFlaim.put(
					"Given Name",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_GIVEN_NAME),
						null));
				userNdsToFlaim.put(
					"OU",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_DEPT),
						null));
				userNdsToFlaim.put(
					"Surname",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_LAST_NAME),
						null));
				userNdsToFlaim.put(
					"Telephone Number",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_PHONE),
						null));
				userNdsToFlaim.put(
					"Title",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_TITLE),
						null));
				userNdsToFlaim.put(
					"NGW: Mailbox Expiration Time",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_EXPIRE_TIME),
						null));
				userNdsToFlaim.put(
					"NGW: File ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_FID),
						null));
				userNdsToFlaim.put(
					"NGW: Gateway Access",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_GW_ACCESS),
						null));
				userNdsToFlaim.put(
					"NGW: Object ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_OBJ_NAME),
						null));
				userNdsToFlaim.put(
					"NGW: Post Office",
					new MapperDescription(
						n2fMapper,
						"New Parent DN",
						null));
				userNdsToFlaim.put(
					"NGW: Account ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_ACCTID),
						null));
				userNdsToFlaim.put(
					"NGW: Visibility",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_OBJ_VISIBILITY),
						null));

			}
			// The result is the shared newUserNdsToFlaim, not a clone. It must be built before the
			// id-keyed side, because addAdminDefToFNMap overwrites adminDefined, which the
			// name-keyed builder compares against.
			curNdsToFlaim =
				addAdminDefToNFMap(userNdsToFlaim);

			if (userFlaimToNds == null)
			{
				userFlaimToNds = new Hashtable();

				userFlaimToNds.put(
					String.valueOf(ATTR_DESCRIPTION),
					new MapperDescription(
						f2nMapper,
						"Description",
						null));
				userFlaimToNds.put(
					String.valueOf(ATTR_FAX_NBR),
					new MapperDescription(
						f2nMapper,
						"Facsimile Telephone Number",
						null));
				userFlaimToNds.put(
					String.valueOf(ATTR_GIVEN_NAME),
					new MapperDescription(
						f2nMapper,
						"Given Name",
						null));
				userFlaimToNds.put(
					String.valueOf(ATTR_DEPT),
					new MapperDescription(
						f2nMapper,
						"OU",
						null));
				userFlaimToNds.put(
					String.valueOf(ATTR_LAST_NAME),
					new MapperDescription(
						f2nMapper,
						"Surname",
						null));
				userFlaimToNds.put(
					String.valueOf(ATTR_PHONE),
					new MapperDescription(
						f2nMapper,
						"Telephone Number",
						null));
				userFlaimToNds.put(
					String.valueOf(ATTR_TITLE),
					new MapperDescription(
						f2nMapper,
						"Title",
						null));
				userFlaimToNds.put(
					String.valueOf(ATTR_EXPIRE_TIME),
					new MapperDescription(
						f2nMapper,
						"NGW: Mailbox Expiration Time",
						null));
				userFlaimToNds.put(
					String.valueOf(ATTR_FID),
					new MapperDescription(
						f2nMapper,
						"NGW: File ID",
						null));
				userFlaimToNds.put(
					String.valueOf(ATTR_GW_ACCESS),
					new MapperDescription(
						f2nMapper,
						"NGW: Gateway Access",
						null));
				userFlaimToNds.put(
					String.valueOf(ATTR_OBJ_NAME),
					new MapperDescription(
						f2nMapper,
						"NGW: Object ID",
						null));
				userFlaimToNds.put(
					String.valueOf(ATTR_ACCTID),
					new MapperDescription(
						f2nMapper,
						"NGW: Account ID",
						null));
				userFlaimToNds.put(
					String.valueOf(ATTR_OBJ_VISIBILITY),
					new MapperDescription(
						f2nMapper,
						"NGW: Visibility",
						null));

			}
			// Cloned so that the shared admin-merged table does not receive the two entries below,
			// both of which hold this.
			curFlaimToNds = (Hashtable)addAdminDefToFNMap(userFlaimToNds).clone();

			// The distinguished-name id maps to an empty target through f2fNetIDMapper and has no
			// name-keyed counterpart.
			curFlaimToNds.put(
				String.valueOf(ATTR_DN),
				new MapperDescription(
					f2fNetIDMapper,
					"",
					this));
			curFlaimToNds.put(
				"Groups",
				new MapperDescription(
					f2nMemberMapper,
					"Member",
					this));

		}
		else if (flaimObject instanceof GroupDirContext)
		{
			if (groupNdsToFlaim == null)
			{
				groupNdsToFlaim = new Hashtable();
				groupNdsToFlaim.put(
					"CN",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_OBJ_NAME),
						null));
				groupNdsToFlaim.put(
					"Description",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_DESCRIPTION),
						null));
				groupNdsToFlaim.put(
					"NGW: Post Office",
					new MapperDescription(
						n2fMapper,
						"New Parent DN",
						null));
				groupNdsToFlaim.put(
					"NGW: Visibility",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_OBJ_VISIBILITY),
						null));
			}
			// Cloned because the four membership entries below hold this. Both "Role Occupant" and
			// "Member" feed "Members To", while the reverse table sends "Members To" back only to
			// "Member".
			curNdsToFlaim = (Hashtable)groupNdsToFlaim.clone();

			curNdsToFlaim.put(
				"Role Occupant",
				new MapperDescription(
					n2fMemberMapper,
					"Members To",
					this));
			curNdsToFlaim.put(
					"Member",
					new MapperDescription(
						n2fMemberMapper,
						"Members To",
						this));
			curNdsToFlaim.put(
				"NGW: Carbon Copy Member",
				new MapperDescription(
					n2fMemberMapper,
					"Members CC",
					this));
			curNdsToFlaim.put(
				"NGW: Blind Copy Member",
				new MapperDescription(
					n2fMemberMapper,
					"Members BC",
					this));

			if (groupFlaimToNds == null)
			{
				groupFlaimToNds = new Hashtable();
				groupFlaimToNds.put(
					String.valueOf(ATTR_OBJ_NAME),
					new MapperDescription(
						f2nMapper,
						"CN",
						null));
				groupFlaimToNds.put(
					String.valueOf(ATTR_DESCRIPTION),
					new MapperDescription(
						f2nMapper,
						"Description",
						null));
				groupFlaimToNds.put(
					String.valueOf(ATTR_OBJ_VISIBILITY),
					new MapperDescription(
						f2nMapper,
						"NGW: Visibility",
						null));
			}
			// Each membership list maps back to its own attribute. These three keys are the only
			// id-keyed group entries that are not ATTR_ constants.
			curFlaimToNds = (Hashtable)groupFlaimToNds.clone();
			curFlaimToNds.put(
				"Members To",
				new MapperDescription(
					f2nMemberMapper,
					"Member",
					this));
			curFlaimToNds.put(
				"Members CC",
				new MapperDescription(
					f2nMemberMapper,
					"NGW: Carbon Copy Member",
					this));
			curFlaimToNds.put(
				"Members BC",
				new MapperDescription(
					f2nMemberMapper,
					"NGW: Blind Copy Member",
					this));

		}
		else if (flaimObject instanceof ResourceDirContext)
		{
			if (resourceNdsToFlaim == null)
			{
				resourceNdsToFlaim = new Hashtable();
				resourceNdsToFlaim.put(
					"CN",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_OBJ_NAME),
						null));
				resourceNdsToFlaim.put(
					"Description",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_DESCRIPTION),
						null));
				resourceNdsToFlaim.put(
					"NGW: File ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_FID),
						null));
				resourceNdsToFlaim.put(
					"NGW: Owner",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_OWNER),
						null));
				resourceNdsToFlaim.put(
					"NGW: Post Office",
					new MapperDescription(
						n2fMapper,
						"New Parent DN",
						null));
				resourceNdsToFlaim.put(
					"NGW: Type",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_OBJ_RSRC_FLAG),
						null));
				resourceNdsToFlaim.put(
					"NGW: Visibility",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_OBJ_VISIBILITY),
						null));
			}

			// Aliased, as for entities: the name-keyed resource table gets no per-instance
			// entries.
			curNdsToFlaim = resourceNdsToFlaim;

			if (resourceFlaimToNds == null)
			{
				resourceFlaimToNds = new Hashtable();
				resourceFlaimToNds.put(
					String.valueOf(ATTR_OBJ_NAME),
					new MapperDescription(
						f2nMapper,
						"CN",
						null));
				resourceFlaimToNds.put(
					String.valueOf(ATTR_DESCRIPTION),
					new MapperDescription(
						f2nMapper,
						"Description",
						null));
				resourceFlaimToNds.put(
					String.valueOf(ATTR_FID),
					new MapperDescription(
						f2nMapper,
						"NGW: File ID",
						null));
				resourceFlaimToNds.put(
					String.valueOf(ATTR_OWNER),
					new MapperDescription(
						f2nMapper,
						"NGW: Owner",
						null));
				resourceFlaimToNds.put(
					String.valueOf(ATTR_OBJ_RSRC_FLAG),
					new MapperDescription(
						f2nMapper,
						"NGW: Type",
						null));
				resourceFlaimToNds.put(
					String.valueOf(ATTR_OBJ_VISIBILITY),
					new MapperDescription(
						f2nMapper,
						"NGW: Visibility",
						null));
			}
			// Cloned for the instance-bound "Groups" entry, as in the entity and user branches.
			curFlaimToNds = (Hashtable) resourceFlaimToNds.clone();

			curFlaimToNds.put(
				"Groups",
				new MapperDescription(
					f2nMemberMapper,
					"Member",
					this));

		}
		else if (flaimObject instanceof DomainDirContext)
		{
			if (domainNdsToFlaim == null)
			{
				domainNdsToFlaim = new Hashtable();

				domainNdsToFlaim.put(
					"CN",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_DOM_NAME),
						null));
				domainNdsToFlaim.put(
					"Description",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_DESCRIPTION),
						null));
				domainNdsToFlaim.put(
					"NGW: File ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_FID),
						null));
				// On this side the location goes through the plain mapper. The reverse entry uses
				// f2nLocMapper and is added per instance after the clone below.
				domainNdsToFlaim.put(
					"NGW: Location",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_UNC_PATH),
						null));
				domainNdsToFlaim.put(
					"NGW: Language",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_CONFIG_LANG),
						null));
				domainNdsToFlaim.put(
					"NGW: Network Type",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_CONFIG_NET_TYPE),
						null));
				domainNdsToFlaim.put(
					"NGW: Time Zone ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_TZ_ID),
						null));
				// The id is a literal number rather than a named constant. The id-keyed table
				// below uses the same literal so the pair stays symmetric.
				domainNdsToFlaim.put(
					"NGW: Type",
					new MapperDescription(
						n2fMapper,
						String.valueOf(50161),
						null));
				domainNdsToFlaim.put(
					"NGW: Version",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_REAL_VERSION),
						null));
			}

			// Aliased, since no per-instance entry is added on the name-keyed side for domains.
			curNdsToFlaim = domainNdsToFlaim;
			
			if (domainFlaimToNds == null)
			{
				domainFlaimToNds = new Hashtable();
				domainFlaimToNds.put(
					String.valueOf(ATTR_DOM_NAME),
					new MapperDescription(
						f2nMapper,
						"CN",
						null));
				domainFlaimToNds.put(
					String.valueOf(ATTR_DESCRIPTION),
					new MapperDescription(
						f2nMapper,
						"Description",
						null));
				domainFlaimToNds.put(
					String.valueOf(ATTR_FID),
					new MapperDescription(
						f2nMapper,
						"NGW: File ID",
						null));
				domainFlaimToNds.put(
					String.valueOf(ATTR_CONFIG_LANG),
					new MapperDescription(
						f2nMapper,
						"NGW: Language",
						null));
				domainFlaimToNds.put(
					String.valueOf(ATTR_CONFIG_NET_TYPE),
					new MapperDescription(
						f2nMapper,
						"NGW: Network Type",
						null));
				domainFlaimToNds.put(
					String.valueOf(ATTR_TZ_ID),
					new MapperDescription(
						f2nMapper,
						"NGW: Time Zone ID",
						null));
				domainFlaimToNds.put(
					String.valueOf(50161),
					new MapperDescription(
						f2nMapper,
						"NGW: Type",
						null));
				domainFlaimToNds.put(
					String.valueOf(ATTR_REAL_VERSION),
					new MapperDescription(
						f2nMapper,
						"NGW: Version",
						null));
			}
			// ATTR_UNC_PATH is kept out of the static table and added here because its
			// f2nLocMapper entry holds this.
			curFlaimToNds = (Hashtable) domainFlaimToNds.clone();
			curFlaimToNds.put(
				String.valueOf(ATTR_UNC_PATH),
				new MapperDescription(
					f2nLocMapper,
					"NGW: Location",
					this));
		}
		else if (flaimObject instanceof PostOfficeDirContext)
		{
			if (postOfficeNdsToFlaim == null)
			{
				postOfficeNdsToFlaim = new Hashtable();
				postOfficeNdsToFlaim.put(
					"CN",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_HOST_NAME),
						null));
				postOfficeNdsToFlaim.put(
					"Description",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_DESCRIPTION),
						null));
				postOfficeNdsToFlaim.put(
					"NGW: Access Mode",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_CLISRV_MODE),
						null));
				postOfficeNdsToFlaim.put(
					"NGW: File ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_FID),
						null));
				postOfficeNdsToFlaim.put(
					"NGW: Language",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_CONFIG_LANG),
						null));
				postOfficeNdsToFlaim.put(
					"NGW: Location",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_UNC_PATH),
						null));
				postOfficeNdsToFlaim.put(
					"NGW: Network Type",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_CONFIG_NET_TYPE),
						null));
				// "NGW: Domain" here targets the literal "New Parent DN" and has no reverse entry,
				// like "NGW: Post Office" for objects inside a post office.
				postOfficeNdsToFlaim.put(
					"NGW: Domain",
					new MapperDescription(
						n2fMapper,
						"New Parent DN",
						null));
				postOfficeNdsToFlaim.put(
					"NGW: Time Zone ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_TZ_ID),
						null));
				postOfficeNdsToFlaim.put(
					"NGW: Version",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_REAL_VERSION),
						null));
				// Uses the network-address mapper rather than the plain one; the reverse entries
				// are added per instance after the clone.
				postOfficeNdsToFlaim.put(
					"ngwLDAPServerAddress",
					new MapperDescription(
						n2fNetMapper,
						String.valueOf(ATTR_LDAP_SERVER_ADDRESS),
						null));
			}
	
			curNdsToFlaim = postOfficeNdsToFlaim;

			if (postOfficeFlaimToNds == null)
			{
				postOfficeFlaimToNds = new Hashtable();
				postOfficeFlaimToNds.put(
					String.valueOf(ATTR_HOST_NAME),
					new MapperDescription(
						f2nMapper,
						"CN",
						null));
				postOfficeFlaimToNds.put(
					String.valueOf(ATTR_DESCRIPTION),
					new MapperDescription(
						f2nMapper,
						"Description",
						null));
				postOfficeFlaimToNds.put(
					String.valueOf(ATTR_CLISRV_MODE),
					new MapperDescription(
						f2nMapper,
						"NGW: Access Mode",
						null));
				postOfficeFlaimToNds.put(
					String.valueOf(ATTR_FID),
					new MapperDescription(
						f2nMapper,
						"NGW: File ID",
						null));
				postOfficeFlaimToNds.put(
					String.valueOf(ATTR_CONFIG_LANG),
					new MapperDescription(
						f2nMapper,
						"NGW: Language",
						null));
				postOfficeFlaimToNds.put(
					String.valueOf(ATTR_CONFIG_NET_TYPE),
					new MapperDescription(
						f2nMapper,
						"NGW: Network Type",
						null));
				postOfficeFlaimToNds.put(
					String.valueOf(ATTR_TZ_ID),
					new MapperDescription(
						f2nMapper,
						"NGW: Time Zone ID",
						null));
				postOfficeFlaimToNds.put(
					String.valueOf(ATTR_REAL_VERSION),
					new MapperDescription(
						f2nMapper,
						"NGW: Version",
						null));
			}
			curFlaimToNds = (Hashtable)postOfficeFlaimToNds.clone();

			curFlaimToNds.put(
				String.valueOf(ATTR_UNC_PATH),
				new MapperDescription(
					f2nLocMapper,
					"NGW: Location",
					this));
			// The LDAP server address id and the LDAP port id both map to the single attribute
			// "ngwLDAPServerAddress" through f2nNetMapper. The name-keyed side maps that attribute
			// back only to the address id.
			curFlaimToNds.put(
				String.valueOf(ATTR_LDAP_SERVER_ADDRESS),			
				new MapperDescription(
					f2nNetMapper,
					"ngwLDAPServerAddress",
					this));
			curFlaimToNds.put(
				String.valueOf(ATTR_LDAP_PORT),			
				new MapperDescription(
					f2nNetMapper,
					"ngwLDAPServerAddress",
					this));

		}
		else if (flaimObject instanceof AgentDirContext)
		{
			if (agentNdsToFlaim == null)
			{
				agentNdsToFlaim = new Hashtable();
				agentNdsToFlaim.put(
					"CN",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_ADMIN_NAME),
						null));
				agentNdsToFlaim.put(
					"Description",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_DESCRIPTION),
						null));
				// "Network Address" maps here only to ATTR_TCP_ADDRESS, while three ids map back
				// to it after the clone below.
				agentNdsToFlaim.put(
					"Network Address",
					new MapperDescription(
						n2fNetMapper,
						String.valueOf(ATTR_TCP_ADDRESS),
						null));
				// The target is the empty string, so no single id is named. The two port ids that
				// map back to "NDA: Port" are added after the clone.
				agentNdsToFlaim.put(
					"NDA: Port",
					new MapperDescription(
						n2fNDAMapper,
						"",
						null));
				agentNdsToFlaim.put(
					"NGW: File ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_FID),
						null));
				agentNdsToFlaim.put(
					"NGW: Platform",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_CONFIG_PLATFORM),
						null));
				agentNdsToFlaim.put(
					"NGW: Type",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_APP_TYPE),
						null));
				agentNdsToFlaim.put(
					"ngwProxyServerAddress",
					new MapperDescription(
						n2fNetMapper,
						String.valueOf(ATTR_PROXY_SERVER_ADDRESS),
						null));
			}

			curNdsToFlaim = agentNdsToFlaim;

			if (agentFlaimToNds == null)
			{
				agentFlaimToNds = new Hashtable();

				agentFlaimToNds.put(
					String.valueOf(ATTR_ADMIN_NAME),
					new MapperDescription(
						f2nMapper,
						"CN",
						null));
				agentFlaimToNds.put(
					String.valueOf(ATTR_DESCRIPTION),
					new MapperDescription(
						f2nMapper,
						"Description",
						null));
				agentFlaimToNds.put(
					String.valueOf(ATTR_FID),
					new MapperDescription(
						f2nMapper,
						"NGW: File ID",
						null));
				agentFlaimToNds.put(
					String.valueOf(ATTR_CONFIG_PLATFORM),
					new MapperDescription(
						f2nMapper,
						"NGW: Platform",
						null));
				agentFlaimToNds.put(
					String.valueOf(ATTR_APP_TYPE),
					new MapperDescription(
						f2nMapper,
						"NGW: Type",
						null));
				// This address entry carries null instead of this, so unlike the other agent
				// address entries it can live in the static table.
				agentFlaimToNds.put(
					String.valueOf(ATTR_PROXY_SERVER_ADDRESS),
					new MapperDescription(
						f2nNetMapper,
						"ngwProxyServerAddress",
						null));
			}
			curFlaimToNds = (Hashtable)agentFlaimToNds.clone();

			// Three ids collapse onto the one attribute "Network Address": TCP address, TCP port
			// and IPX address, all through f2nNetMapper.
			curFlaimToNds.put(
				String.valueOf(ATTR_TCP_ADDRESS),
				new MapperDescription(
					f2nNetMapper,
					"Network Address",
					this));
			curFlaimToNds.put(
				String.valueOf(ATTR_TCP_PORT),
				new MapperDescription(
					f2nNetMapper,
					"Network Address",
					this));
			curFlaimToNds.put(
				String.valueOf(ATTR_IPX_ADDRESS),
				new MapperDescription(
					f2nNetMapper,
					"Network Address",
					this));
			// Both the HTTP port and the MTP port feed "NDA: Port" through f2nNDAMapper.
			curFlaimToNds.put(
				String.valueOf(ATTR_HTTP_PORT),
				new MapperDescription(
					f2nNDAMapper,
					"NDA: Port",
					this));
			curFlaimToNds.put(
				String.valueOf(ATTR_MTP_PORT),
				new MapperDescription(
					f2nNDAMapper,
					"NDA: Port",
					this));

		}
		else if (flaimObject instanceof GatewayDirContext)
		{

			// Built like the agent tables, but without the proxy address and with language,
			// location and time zone added. "CN" uses ATTR_HOST_NAME and "NGW: Type" uses
			// ATTR_GW_DLL_CODE.
			if (gatewayNdsToFlaim == null)
			{
				gatewayNdsToFlaim = new Hashtable();
				gatewayNdsToFlaim.put(
					"CN",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_HOST_NAME),
						null));
				gatewayNdsToFlaim.put(
					"Description",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_DESCRIPTION),
						null));
				gatewayNdsToFlaim.put(
					"Network Address", 
					new MapperDescription(
						n2fNetMapper,
						String.valueOf(ATTR_TCP_ADDRESS), null));
				// Same empty-target port entry as for agents; here only the HTTP port maps back to
				// it.
				gatewayNdsToFlaim.put(
					"NDA: Port",
					new MapperDescription(
						n2fNDAMapper,
						"",
						null));
				gatewayNdsToFlaim.put(
					"NGW: File ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_FID),
						null));
				gatewayNdsToFlaim.put(
					"NGW: Language",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_CONFIG_LANG),
						null));
				gatewayNdsToFlaim.put(
					"NGW: Location",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_UNC_PATH),
						null));
				gatewayNdsToFlaim.put(
					"NGW: Platform",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_CONFIG_PLATFORM),
						null));
				gatewayNdsToFlaim.put(
					"NGW: Time Zone ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_TZ_ID),
						null));
				gatewayNdsToFlaim.put(
					"NGW: Type",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_GW_DLL_CODE),
						null));
			}
			curNdsToFlaim = gatewayNdsToFlaim;

			if (gatewayFlaimToNds == null)
			{
				gatewayFlaimToNds = new Hashtable();
				gatewayFlaimToNds.put(
					String.valueOf(ATTR_HOST_NAME),
					new MapperDescription(
						f2nMapper,
						"CN",
						null));
				gatewayFlaimToNds.put(
					String.valueOf(ATTR_DESCRIPTION),
					new MapperDescription(
						f2nMapper,
						"Description",
						null));
				gatewayFlaimToNds.put(
					String.valueOf(ATTR_FID),
					new MapperDescription(
						f2nMapper,
						"NGW: File ID",
						null));
				gatewayFlaimToNds.put(
					String.valueOf(ATTR_CONFIG_LANG),
					new MapperDescription(
						f2nMapper,
						"NGW: Language",
						null));
				gatewayFlaimToNds.put(
					String.valueOf(ATTR_CONFIG_PLATFORM),
					new MapperDescription(
						f2nMapper,
						"NGW: Platform",
						null));
				gatewayFlaimToNds.put(
					String.valueOf(ATTR_TZ_ID),
					new MapperDescription(
						f2nMapper,
						"NGW: Time Zone ID",
						null));
				gatewayFlaimToNds.put(
					String.valueOf(ATTR_GW_DLL_CODE),
					new MapperDescription(
						f2nMapper,
						"NGW: Type",
						null));
			}
			curFlaimToNds = (Hashtable) gatewayFlaimToNds.clone();

			curFlaimToNds.put(
				String.valueOf(ATTR_TCP_ADDRESS),
				new MapperDescription(
					f2nNetMapper,
					"Network Address",
					this));
			curFlaimToNds.put(
				String.valueOf(ATTR_TCP_PORT),
				new MapperDescription(
					f2nNetMapper,
					"Network Address",
					this));
			curFlaimToNds.put(
				String.valueOf(ATTR_IPX_ADDRESS),
				new MapperDescription(
					f2nNetMapper,
					"Network Address",
					this));
			// Only the HTTP port feeds "NDA: Port" for gateways; no MTP port entry is added,
			// unlike agents.
			curFlaimToNds.put(
				String.valueOf(ATTR_HTTP_PORT),
				new MapperDescription(
					f2nNDAMapper,
					"NDA: Port",
					this));
			// As in the domain and post office branches, the location's reverse entry holds this,
			// so it is added to the clone only.
			curFlaimToNds.put(
				String.valueOf(ATTR_UNC_PATH),
				new MapperDescription(
					f2nLocMapper,
					"NGW: Location",
					this));

		}
		else if (flaimObject instanceof LibraryDirContext)
		{
			if (libraryNdsToFlaim == null)
			{
				libraryNdsToFlaim = new Hashtable();
				libraryNdsToFlaim.put(
					"CN",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_OBJ_NAME),
						null));
				libraryNdsToFlaim.put(
					"Description",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_DESCRIPTION),
						null));
				// Each library attribute maps one-to-one with the id-keyed table below, except
				// "NGW: Post Office".
				libraryNdsToFlaim.put(
					"NGW: Archive Max Size",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_ARCH_MAX_SIZE),
						null));
				libraryNdsToFlaim.put(
					"NGW: Document Area Size",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_BLOB_THRESHOLD),
						null));
				libraryNdsToFlaim.put(
					"NGW: File ID",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_FID),
						null));
				libraryNdsToFlaim.put(
					"NGW: Library Display Name",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_LIB_LOCAL_NAME),
						null));
				libraryNdsToFlaim.put(
					"NGW: Post Office",
					new MapperDescription(
						n2fMapper,
						"New Parent DN",
						null));
				libraryNdsToFlaim.put(
					"NGW: Starting Version Number",
					new MapperDescription(
						n2fMapper,
						String.valueOf(ATTR_START_VER_NUM),
						null));

			}

			curNdsToFlaim = libraryNdsToFlaim;

			if (libraryFlaimToNds == null) 
			{
				libraryFlaimToNds = new Hashtable();

				libraryFlaimToNds.put( String.valueOf(ATTR_OBJ_NAME),
					new MapperDescription(
						f2nMapper,
						"CN",
						null));
				libraryFlaimToNds.put( String.valueOf(ATTR_DESCRIPTION),
					new MapperDescription(
						f2nMapper,
						"Description",
						null));
				libraryFlaimToNds.put( String.valueOf(ATTR_ARCH_MAX_SIZE),
					new MapperDescription(
						f2nMapper,
						"NGW: Archive Max Size",
						null));
				libraryFlaimToNds.put( String.valueOf(ATTR_BLOB_THRESHOLD),
					new MapperDescription(
						f2nMapper,
						"NGW: Document Area Size",
						null));
				libraryFlaimToNds.put( String.valueOf(ATTR_FID),
					new MapperDescription(
						f2nMapper,
						"NGW: File ID",
						null));
				libraryFlaimToNds.put( String.valueOf(ATTR_LIB_LOCAL_NAME),
					new MapperDescription(
						f2nMapper,
						"NGW: Library Display Name",
						null));
				libraryFlaimToNds.put( String.valueOf(ATTR_START_VER_NUM),
					new MapperDescription(
						f2nMapper,
						"NGW: Starting Version Number",
						null));
			}
			// Aliased without a clone: libraries have no instance-bound entries, so both cur
			// tables are the shared static ones.
			curFlaimToNds = libraryFlaimToNds;
		}

		else
		{
			// Both cur tables stay null for this instance.
			Debug.trace("DEBUG:GWASSOCMAP:buildMaps:no mapping for "
			+ flaimObject.getClass().getName());
		}

	}

	// admin-defined names 0-9 map to ids 50106-50115, names 10-19 to ids 55002-55011
	private Hashtable addAdminDefToNFMap(Hashtable aHT)
	{
		// Worked example of the index-to-id rule: slot 3 gives 50106 + 3 = 50109, and slot 12
		// gives 12 + 55002 - 10 = 55004.
		String[] newAdmDef = null;

		try
		{
			// Reads the array from the JNDI environment of flaimObject; the stored value must be a
			// String[]. A NamingException is traced and handled like a missing array.
			newAdmDef = (String[]) 
							((Context) flaimObject).getEnvironment().get(
													"com.novell.gw.admin.directory.adminDefinedMap");
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}

		// The comparison is by reference, not content. A new array with identical names still
		// triggers a rebuild, while an array changed in place does not. A null array that follows
		// a non-null one rebuilds to a plain copy of aHT.
		if (newAdmDef != adminDefined || newUserNdsToFlaim == null)
		{
			adminDefined = newAdmDef;
			// Starts from a fresh clone, so names from an earlier array do not linger and the
			// static base table is left unchanged.
			newUserNdsToFlaim = (Hashtable) aHT.clone();

			if (adminDefined != null)
			{
				int attrId;

				for (int i = 0; i < adminDefined.length; i++)
				{
					if (i < 10)
					{
						attrId = i + 50106;
					}
					else if (i < 20)
					{
						attrId =
							i
								+ 55002
								- 10;
					}
					else
					{
						continue;
					}

					// A null slot leaves its id unused. A name equal to a base key such as "Title"
					// replaces that base entry, and a repeated name keeps the mapping of its later
					// slot.
					if (adminDefined[i] != null)
					{
						newUserNdsToFlaim.put(
							adminDefined[i],
							new MapperDescription(
								n2fMapper,
								String.valueOf(attrId),
								null));
					}
				}
			}
		}
		// Returns the shared table itself. Instances built before a rebuild keep the older table,
		// because a rebuild replaces the reference rather than changing the old one.
		return newUserNdsToFlaim;
	}

	/**
	 * Mirrors addAdminDefToNFMap for the id-keyed user table: each computed id maps to its
	 * admin-defined name. The last-seen array is tracked separately in adminDefinedFlaimToNds.
	 */
	private Hashtable addAdminDefToFNMap(Hashtable aHT)
	{
		String[] newAdmDef = null;

		try
		{
			newAdmDef = (String[]) 
							((Context) flaimObject).getEnvironment().get(
													"com.novell.gw.admin.directory.adminDefinedMap");
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}

		if (newAdmDef != adminDefinedFlaimToNds || newUserFlaimToNds == null)
		{
			adminDefinedFlaimToNds = newAdmDef;
			// Also updates adminDefined, which addAdminDefToNFMap compares against. This is why
			// buildMaps calls the name-keyed version first: in the reverse order, that version
			// would see an unchanged reference and skip its rebuild.
			adminDefined = newAdmDef;
			newUserFlaimToNds = (Hashtable) aHT.clone();

			if (adminDefined != null)
			{
				int attrId;

				for (int i = 0; i < adminDefined.length; i++)
				{
					if (i < 10)
					{
						attrId = i + 50106;
					}
					else if (i < 20)
					{
						attrId =
							i
								+ 55002
								- 10;
					}
					else
					{
						continue;
					}

					if (adminDefined[i] != null)
					{
						// Keyed by id, so a name repeated in two slots appears here twice under
						// different ids, while the name-keyed table keeps only one of them.
						newUserFlaimToNds.put(
							String.valueOf(attrId),
							new MapperDescription(
								f2nMapper,
								adminDefined[i],
								null));
					}
				}
			}
		}
		// The shared table is returned uncloned, so buildMaps clones it before adding the entries
		// that hold this.
		return newUserFlaimToNds;
	}

	/**
	 * Uses whichever ndsObject the latest constructor stored, which must be an NsobjectAdaptor.
	 * Before any instance exists, or after one built with a null ndsObject, the call throws
	 * NullPointerException.
	 */
	public static int getNdsSyntaxId(String attrName)
	{
		return ((NsobjectAdaptor) syntaxLookup).getNdsAttrSyntax(attrName);
	}

}
