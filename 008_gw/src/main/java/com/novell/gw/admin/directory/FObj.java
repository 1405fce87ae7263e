/*
 * Wraps a record reached through an int handle and native methods, presenting its fields as JNDI
 * Attributes whose IDs are the decimal attribute ids, and writing changes back through the same
 * natives. Reads go from getAll to getAttribute to getAttrValue, which picks a native getter from
 * the field type. Writes go from the public modifyAttribute to the private overload, which turns
 * ADD into REPLACE and REPLACE into REMOVE where the value calls for it. Each get/set preference
 * pair maps named attributes onto one TPref group, bracketed by getGroupData and releaseGroupData.
 * The record accessors and every preference setter act only while newObjType is below
 * FDocConst.OBJ_VIRTUAL_CONTAINERS.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;

import java.util.Enumeration;
import java.util.Objects;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InvalidAttributeValueException;
import javax.naming.directory.NoSuchAttributeException;

/**
 * Both constructors are package-private, so only classes in this package create instances; the
 * native side is released from finalize rather than by an explicit close call.
 */
public class FObj
{

	/**
	 * The native getters take the attribute id first; getAttrValue calls this one with 1 as the
	 * second argument and a last argument of 0 for plain strings, or the sub-attribute number 2 or
	 * 5 when reading the area-path record.
	 */
	private native String getAttrString( int att_id, int offset, int size );

	/**
	 * getAttrValue uses this for field types 10, 11 and 12 and boxes the result into an Integer.
	 */
	private native int getAttrInt( int att_id );

	/**
	 * Returns raw bytes; getAttrValue reads only attribute 60005 this way.
	 */
	private native byte[] getAttrBlob( int att_id );

	/**
	 * The private modifyAttribute calls this with 0 as offset and the sub-attribute number as the
	 * last argument, mirroring the 2 and 5 that getAttrValue passes when reading the area path.
	 */
	private native void setAttr( int att_id, String value, int offset, int size );

	/**
	 * Public, so a caller can write an int directly without the newObjType guard or the existence
	 * checks that modifyAttribute applies.
	 */
	public native void setAttr( int att_id, int value );

	/**
	 * The three-argument form is the one the preference code passes flag words to through TPref,
	 * not through this class.
	 */
	public native void setAttr( int att_id, int value, int flag );

	/**
	 * Receives the byte[] values that modifyAttribute accepts, the write-side counterpart of
	 * getAttrBlob.
	 */
	private native void setAttr( int att_id, byte[] data );

	public native int getRecordType();

	/**
	 * Read once, by the single-argument constructor, to fill newObjType.
	 */
	private native int getNewRecordType();

	private native int getRecordNumber();

	/**
	 * Called only from finalize.
	 */
	private native void Cleanup();

	/**
	 * Called only from the REMOVE branch of modifyAttribute, after hasDSID has confirmed the
	 * attribute is present.
	 */
	private native void deleteAttr( int att_id );


	/**
	 * getAll loops from 0 to this count minus one and turns each index into an id with getIDAtIdx.
	 */
	public native int getFieldCount();

	/**
	 * getAttrValue passes an attribute id here, and calls it a second time when building its error
	 * message.
	 */
	private native int getFieldType( int fieldNum );

	public native int getIDAtIdx( int fieldNum );

	/**
	 * Serves as the presence test: getAttrValue returns null when it is false, ADD throws when it
	 * is true, and REMOVE does nothing when it is false.
	 */
	public native boolean hasDSID( int att_id );

	/**
	 * Reached only through objectCommit, which returns -1 instead of calling it for object types
	 * at or above OBJ_VIRTUAL_CONTAINERS.
	 */
	private native int commit();

	/**
	 * Reached only through isObjectValid, and only for types below the bound.
	 */
	private native boolean isValid();

	/**
	 * This and the next three private natives are each wrapped by a public getObj... method that
	 * returns a default for types at or above the bound.
	 */
	private native String getEmailAddress();

	private native String getINetAddress();

	private native String getGroupWiseID();

	public native TPref getPreferenceInstance();

	private native int getRecordID();

	/**
	 * These four public natives carry no newObjType guard and run for every object type.
	 */
	public native boolean refresh();

	public native boolean flush();

	public native int retryPendingOp();

	public native int undoPendingOp();

	/**
	 * Native handle given to the constructor; finalize sets it to 0 after Cleanup has run.
	 */
	private int ptr;
	/**
	 * Either passed to the constructor or read from getNewRecordType; the guarded methods compare
	 * it with FDocConst.OBJ_VIRTUAL_CONTAINERS, and types at or above that bound skip the native
	 * record calls and return fixed defaults.
	 */
	private int newObjType;


	/**
	 * ptr is stored before the native getNewRecordType call is made on this instance.
	 */
	FObj( int ptr )
	{
		this.ptr = ptr;
		newObjType = getNewRecordType();
	}

	/**
	 * The type comes from the caller, so no native call is made during construction.
	 */
	FObj( int ptr, int newObjType )
	{
		this.ptr = ptr;
		this.newObjType = newObjType;
	}


	/**
	 * Cleanup runs first; the finally block zeroes ptr and chains to Object.finalize even when
	 * Cleanup throws.
	 */
	protected void finalize() throws Throwable
	{
		try
		{
			Cleanup();
		}
		finally
		{
			ptr = 0;
			super.finalize();
		}
		
	}


	public int getNewObjectType()
	{
		return newObjType;
	}

	/**
	 * Types at or above OBJ_VIRTUAL_CONTAINERS are reported valid without asking the native side;
	 * only lower types reach isValid.
	 */
	public boolean isObjectValid()
	{
		boolean objectIsValid = true;

		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
			objectIsValid = isValid();
		return objectIsValid;
	}

	/**
	 * Returns an empty string, not null, for types that skip the native call; the two getters that
	 * follow use the same default.
	 */
	public String getObjEmailAddress()
	{
		String objEmailAddress = "";

		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
			objEmailAddress = getEmailAddress();
		return objEmailAddress;
	}

	public String getObjINetAddress()
	{
		String objINetAddress = "";

		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
			objINetAddress = getINetAddress();
		return objINetAddress;
	}

	public String getObjGroupWiseID()
	{
		String objGroupWiseID = "";

		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
			objGroupWiseID = getGroupWiseID();
		return objGroupWiseID;
	}

	/**
	 * Returns -1 without a native call when newObjType is at or above OBJ_VIRTUAL_CONTAINERS,
	 * otherwise whatever getRecordID returns.
	 */
	public int getObjRecordID()
	{
		int objRecordID = -1;

		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
			objRecordID = getRecordID();
		return objRecordID;
	}

	/**
	 * Types at or above the bound return -1 without committing; otherwise the native commit's int
	 * status is passed through unchanged, so callers must read its value themselves.
	 */
	public int objectCommit()
	{
		int objErrStatus = -1;

		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
			objErrStatus = commit();
		return objErrStatus;
	}


	/**
	 * Converts one attribute to a Java value: null when hasDSID reports it absent, otherwise a
	 * String, Integer, byte[] or, for id 60006, a nested Attribute. The native field type chooses
	 * the getter, and type 3 also dispatches on the id itself. Example: an id with field type 10
	 * comes back as new Integer(getAttrInt(id)), while id 50139 with the same type returns null.
	 */
	private Object getAttrValue( int id ) throws NamingException
	{
		Object value = null;
		if( !hasDSID( id ) )
		{
			return null;
		}

		// The switch value is fetched with the attribute id; field types 2, 5 and 7 all come back
		// as strings.
		switch( getFieldType( id ) )
		{
			case 2:
			case 5:
			case 7:
				value = getAttrString( id, 1, 0 );
				break;

			// Within type 3, ids 50036, 50061, 50119 and 50164 are read as strings, 60005 as bytes
			// and 60006 as the area-path pair; any other type-3 id leaves value null.
			case 3:
				switch( id )
				{
					case 50036:
					case 50061:
					case 50119:
					case 50164:
						value = getAttrString( id, 1, 0 );
						break;
					case 60005:
						value = getAttrBlob( id );
						break;
					case 60006:
						// the area path value is returned as two sub-attribute sets (types 2 and 5)
						Attribute racfAttr = new BasicAttribute( "Area Path Attributes" );
						// The container attribute itself becomes the value, so getAttribute
						// returns it unwrapped instead of nesting it in another attribute.
						value = racfAttr;

						// The sub-attribute number passed here is also stored under
						// ATTR_CONFIG_PLATFORM, so modifyAttribute can read it back and pass the
						// same number when writing.
						String aString = getAttrString( id, 1, 2 );
						Attributes aAttr = new BasicAttributes( String.valueOf( FDocConst.ATTR_AREA_PATH ), aString );
						aAttr.put( String.valueOf( FDocConst.ATTR_CONFIG_PLATFORM ), new Integer( 2 ) );
						racfAttr.add( aAttr );

						// The second set is read with 5; racfAttr ends up holding two Attributes
						// values, the 2 set first and the 5 set second.
						String iString = getAttrString( id, 1, 5 );
						Attributes iAttr = new BasicAttributes( String.valueOf( FDocConst.ATTR_AREA_PATH ), iString );
						iAttr.put( String.valueOf( FDocConst.ATTR_CONFIG_PLATFORM ), new Integer( 5 ) );
						racfAttr.add( iAttr );
						break;
				}
				break;

			case 10:
			case 11:
			case 12:
				// Id 50139 is left null even though its field type is one of the integer types, so
				// getAttribute returns null for it and getAll leaves it out.
				if( id != 50139 )
				{
					value = new Integer( getAttrInt( id ) );
				}
				break;

			default:
				// Unknown field types throw only while Debug.trace is set; otherwise the method
				// returns null and callers skip the attribute as if it were absent.
				if( Debug.trace )
				{
					throw new NoSuchAttributeException( EngineResource.getString( "SyntaxNotSupported" ) + " " +
							getFieldType( id )
						                                  );
				}
		}
		return value;

	}

	/**
	 * Wraps the value under an ID equal to the decimal id, so id 50036 becomes the attribute
	 * "50036"; id 60006 instead returns the "Area Path Attributes" container directly. Returns
	 * null when the attribute is absent or unsupported, or when newObjType is at or above the
	 * bound.
	 */
	public Attribute getAttribute( int id ) throws NamingException
	{
		Attribute nAttr;
		Object nValue;
		nAttr = null;
		nValue = null;
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			nValue = getAttrValue( id );
			if( nValue != null )
				if( id == 60006 )
					nAttr = (Attribute) nValue;
				else
					nAttr = new BasicAttribute( String.valueOf( id ), nValue );
		}
		return nAttr;
	}

	/**
	 * Builds a fresh set from every field the record reports, skipping those getAttribute returns
	 * null for. Types at or above OBJ_VIRTUAL_CONTAINERS get an empty set without any native call.
	 */
	public Attributes getAll() throws NamingException
	{
		Attributes nAttrs = new BasicAttributes();
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			int nFields = getFieldCount();
			for( int index = 0; index < nFields; index++ )
			{
				Attribute nAttr = getAttribute( getIDAtIdx( index ) );
				if( nAttr != null )
				{
					// BasicAttributes.put returns the attribute it replaced; putting that one back
					// means that when two indexes yield the same ID, the first one read is kept.
					Attribute mAttr = nAttrs.put( nAttr );
					if( mAttr != null )
					{
						nAttrs.put( mAttr );
					}
				}
			}
			return nAttrs;
		}
		return nAttrs;
	}

	/**
	 * Accepts either the "Area Path Attributes" container, whose elements are written one by one,
	 * or an attribute whose ID is a decimal id of at least 50001, of which only the first value is
	 * used. IDs that do not parse or are below 50001 are traced and ignored rather than thrown.
	 * modOp is a DirContext ADD_ATTRIBUTE, REPLACE_ATTRIBUTE or REMOVE_ATTRIBUTE code.
	 */
	public void modifyAttribute( int modOp, Attribute attribute ) throws NamingException
	{
		int nSubAttr;
		nSubAttr = 0;
		String idStr;

		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			idStr = attribute.getID();
			Enumeration aEnum = attribute.getAll();
			if( idStr.equals( "Area Path Attributes" ) )
			{
				while( aEnum.hasMoreElements() )
				{
					// Each element must be an Attributes holding a String under ATTR_AREA_PATH and
					// an Integer under ATTR_CONFIG_PLATFORM, the shape getAttrValue builds; any
					// other shape fails with a ClassCastException or NullPointerException.
					Attributes nAttrs = (Attributes) aEnum.nextElement();
					String nString = (String) nAttrs.get( String.valueOf( FDocConst.ATTR_AREA_PATH ) ).get();
					nSubAttr = ( (Integer) nAttrs.get( String.valueOf( FDocConst.ATTR_CONFIG_PLATFORM ) ).get() ).intValue();
					// The platform number travels as nSubAttr, which the private overload passes
					// as the last argument of the native string setter.
					modifyAttribute( modOp, FDocConst.ATTR_AREA_PATH, nString, nSubAttr );
					// Once the first set has been added, the remaining sets are written into the
					// same attribute.
					if( modOp == DirContext.ADD_ATTRIBUTE )
						modOp = DirContext.REPLACE_ATTRIBUTE;
				}
				// Returning here keeps the container ID away from the integer parse below, which
				// would reject it.
				return;
			}
			else
			{
				try
				{
					Object nValue = null;
					int id = Integer.parseInt( idStr );
					// Throwing NumberFormatException sends small ids down the same
					// trace-and-ignore path as non-numeric IDs; for example "42" parses but is
					// rejected, while "50010" is accepted.
					if( id < 50001 )
						throw new NumberFormatException();
					// Only the first value is used; an attribute with no values passes null, which
					// REPLACE and REMOVE treat as a removal and ADD rejects.
					if( aEnum.hasMoreElements() )
						nValue = aEnum.nextElement();
					modifyAttribute( modOp, id, nValue, 0 );
				}
				catch( NumberFormatException nf )
				{
					Debug.trace( "Attribute ID must be an integer: " + idStr );
					Debug.traceException( nf );
				}
			}
		}
	}

	/**
	 * Normalizes the operation in stages: ADD becomes REPLACE once the attribute is known to be
	 * absent, REPLACE becomes REMOVE for a null value or an empty string, and REMOVE deletes only
	 * an attribute that exists. A String, Integer or byte[] is written with the matching native
	 * setter; any other value type throws InvalidAttributeValueException. Example: REPLACE with ""
	 * on 50010 switches to REMOVE with a null value, so a present attribute is deleted; REPLACE
	 * with Integer 7 calls setAttr(50010, 7).
	 */
	private void modifyAttribute( int modOp, int att_id, Object nValue, int nSubAttr ) throws NamingException
	{
		// Checked before the ADD branch so that adding with no value fails outright instead of
		// turning into a removal later.
		if( nValue == null && modOp == DirContext.ADD_ATTRIBUTE )
			throw new InvalidAttributeValueException( EngineResource.getString( "NullAttribute" ) );

		if( modOp == DirContext.ADD_ATTRIBUTE )
		{
			// ADD refuses an attribute that already exists, with the id appended to the resource
			// message.
			if( hasDSID( att_id ) )
				throw new AttributeInUseException( EngineResource.getString( "AttributeInUse" ) +
						att_id
				                                                   );
			// From here on ADD is handled exactly like REPLACE.
			modOp = DirContext.REPLACE_ATTRIBUTE;
		}

		if( modOp == DirContext.REPLACE_ATTRIBUTE )
			if( nValue == null )
				modOp = DirContext.REMOVE_ATTRIBUTE;
			else if( nValue instanceof String )
			{
				// Id 60006 is exempt, so an empty string is written for it rather than removed.
				if( ( (String) nValue ).length() == 0 && att_id != 60006 )
				{
					modOp = DirContext.REMOVE_ATTRIBUTE;
					nValue = null;
				}
				else
				{
					// nSubAttr is 0 for every caller except the area-path loop, which passes 2 or
					// 5.
					setAttr( att_id, (String) nValue, 0, nSubAttr );
				}
			}
			else if( nValue instanceof Integer )
			{
				setAttr( att_id, ( (Integer) nValue ).intValue() );
			}
			else if( nValue instanceof byte[] )
			{
				setAttr( att_id, (byte[]) nValue );
			}
			else
				throw new InvalidAttributeValueException( EngineResource.getString( "SyntaxNotSupported" ) + " " +
						nValue
				                                                                );
		// a value given for removal must match the stored one; the area path is only removed without a value
		if( modOp == DirContext.REMOVE_ATTRIBUTE )
			if( hasDSID( att_id ) )
			{
				// Both sides are compared as strings: REMOVE with "7" deletes a stored Integer 7,
				// because Objects.toString yields "7"; a stored value that getAttrValue cannot
				// read compares as null and never matches.
				if( nValue != null )
					if( att_id == 60006 || !nValue.toString().equals( Objects.toString( getAttrValue( att_id ), null ) ) )
						return;
				// Reached for REMOVE without a value, for REPLACE with null or an empty string,
				// and for REMOVE with a matching value.
				deleteAttr( att_id );
			}
	}



	/**
	 * Reads the environment group into named attributes, pairing most values with a Lock State
	 * from determineLockLevel. Returns an empty set when getGroupData returns false, and releases
	 * the group with false after reading. Unlike the setters, the preference getters do not check
	 * newObjType.
	 */
	public Attributes getEnvironmentPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_ENVIRONMENT_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "Language Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_LANGUAGE ) ) ) );
			selAttr.put( new BasicAttribute( "Language Preference", new Integer( prefs.getAttrInt( FDocConst.E_LANGUAGE ) ) ) );
			selAttr.put( new BasicAttribute( "Shared Folders Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ALLOW_SHARED_FOLDERS ) ) ) );
			selAttr.put( new BasicAttribute( "Shared Folders Preference", new Integer( prefs.getAttrInt( FDocConst.E_ALLOW_SHARED_FOLDERS ) ) ) );
			selAttr.put( new BasicAttribute( "Shared Address Books Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ALLOW_SHARED_ADDRESS_BOOKS ) ) ) );
			selAttr.put( new BasicAttribute( "Shared Address Books Preference", new Integer( prefs.getAttrInt( FDocConst.E_ALLOW_SHARED_ADDRESS_BOOKS ) ) ) );
			selAttr.put( new BasicAttribute( "Send Threshold Preference", new Integer( prefs.getAttrInt( FDocConst.E_SEND_THRESHOLD ) ) ) );
			selAttr.put( new BasicAttribute( "Allow Internet Storage Preference", new Integer( prefs.getAttrInt( FDocConst.E_ALLOW_INTERNET_STORAGE ) ) ) );
			selAttr.put( new BasicAttribute( "E_ALLOW_NNTP_STORAGE", new Integer( prefs.getAttrInt( FDocConst.E_ALLOW_NNTP_STORAGE ) ) ) );
			selAttr.put( new BasicAttribute( "E_CLIENT_LICENSE Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_CLIENT_LICENSE ) ) ) );
			selAttr.put( new BasicAttribute( "E_CLIENT_LICENSE", new Integer( prefs.getAttrInt( FDocConst.E_CLIENT_LICENSE ) ) ) );
			selAttr.put( new BasicAttribute( "PREF_DISABLE_HTML_VIEW_LOCK_STATE", new Integer( prefs.determineLockLevel( FDocConst.E_DISABLE_HTML_VIEW ) ) ) );
			selAttr.put( new BasicAttribute( "PREF_DISABLE_HTML_VIEW", new Integer( prefs.getAttrInt( FDocConst.E_DISABLE_HTML_VIEW ) ) ) );
			selAttr.put( new BasicAttribute( "E_REMOTE_MODE", new Integer( prefs.getAttrInt( FDocConst.E_REMOTE_MODE ) ) ) );
			selAttr.put( new BasicAttribute( "E_MODE_ON_TOOLBAR", new Integer( prefs.getAttrInt( FDocConst.E_MODE_ON_TOOLBAR ) ) ) );
			selAttr.put( new BasicAttribute( "Client Cache Preference", new Integer( prefs.getAttrInt( FDocConst.E_CLIENT_CACHE ) ) ) );
			// Read-only passes release with false; each setter releases with true after writing.
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * Removes each known preference from the caller's selAttr, so that map is changed in place and
	 * leftover entries remain for other setters. The group is opened only if at least one
	 * preference arrived, and the lock-state entries are removed only inside that branch.
	 */
	public void setEnvironmentPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute languagePref = selAttr.remove( "Language Preference" );
			Attribute sharedFolders = selAttr.remove( "Shared Folders Preference" );
			Attribute sharedABooks = selAttr.remove( "Shared Address Books Preference" );
			Attribute sendThreshold = selAttr.remove( "Send Threshold Preference" );
			Attribute allowDistrib = selAttr.remove( "Allow Internet Storage Preference" );
			Attribute allowNNTP = selAttr.remove( "E_ALLOW_NNTP_STORAGE" );
			Attribute clientLicense = selAttr.remove( "E_CLIENT_LICENSE" );
			Attribute remoteMode = selAttr.remove( "E_REMOTE_MODE" );
			Attribute modeOnToolbar = selAttr.remove( "E_MODE_ON_TOOLBAR" );
			Attribute cacheMode = selAttr.remove( "Client Cache Preference" );
			Attribute editorView = selAttr.remove( "PREF_DISABLE_HTML_VIEW" );
			if( languagePref != null ||
			    sharedFolders != null ||
			    sharedABooks != null ||
			    sendThreshold != null ||
			    allowDistrib != null ||
			    allowNNTP != null ||
			    clientLicense != null ||
			    remoteMode != null ||
			    modeOnToolbar != null ||
			    cacheMode != null ||
			    editorView != null )
			{
				if( prefs.getGroupData( FDocConst.E_ENVIRONMENT_GROUP ) )
				{
					// Preferences the getter reports without a lock state are written with a null
					// lockLevel, which setPrefAttr treats as lock state 0.
					setPrefAttr( prefs, FDocConst.E_LANGUAGE, languagePref, selAttr.remove( "Language Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_ALLOW_SHARED_FOLDERS, sharedFolders, selAttr.remove( "Shared Folders Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_ALLOW_SHARED_ADDRESS_BOOKS, sharedABooks, selAttr.remove( "Shared Address Books Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_SEND_THRESHOLD, sendThreshold, null, securityLevel );
					setPrefAttr( prefs, FDocConst.E_ALLOW_INTERNET_STORAGE, allowDistrib, null, securityLevel );
					setPrefAttr( prefs, FDocConst.E_ALLOW_NNTP_STORAGE, allowNNTP, null, securityLevel );
					setPrefAttr( prefs, FDocConst.E_CLIENT_LICENSE, clientLicense, selAttr.remove( "E_CLIENT_LICENSE Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_DISABLE_HTML_VIEW, editorView, selAttr.remove( "PREF_DISABLE_HTML_VIEW_LOCK_STATE" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_REMOTE_MODE, remoteMode, null, securityLevel );
					setPrefAttr( prefs, FDocConst.E_MODE_ON_TOOLBAR, modeOnToolbar, null, securityLevel );
					setPrefAttr( prefs, FDocConst.E_CLIENT_CACHE, cacheMode, null, securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Same read pattern for the mail message group; status info and auto delete are reported
	 * without a lock state of their own.
	 */
	public Attributes getMailPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_MAIL_MESSAGE_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "Mail Priority Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_MAIL_MSG_PRIORITY ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Priority Preference", new Integer( prefs.getAttrInt( FDocConst.E_MAIL_MSG_PRIORITY ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Reply Requested Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_MAIL_REPLY_REQUESTED ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Reply Requested Preference", new Integer( prefs.getAttrInt( FDocConst.E_MAIL_REPLY_REQUESTED ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Expire Days Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_MAIL_EXPIRE_DAYS ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Expire Days Preference", new Integer( prefs.getAttrInt( FDocConst.E_MAIL_EXPIRE_DAYS ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Notify Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_MAIL_NOTIFY ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Notify Preference", new Integer( prefs.getAttrInt( FDocConst.E_MAIL_NOTIFY ) ) ) );
			selAttr.put( new BasicAttribute( "E_MAIL_STATUS_INFO", new Integer( prefs.getAttrInt( FDocConst.E_MAIL_STATUS_INFO ) ) ) );
			selAttr.put( new BasicAttribute( "E_MAIL_AUTO_DELETE", new Integer( prefs.getAttrInt( FDocConst.E_MAIL_AUTO_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "E_MAIL_RETURN_OPEN Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_MAIL_RETURN_OPEN ) ) ) );
			selAttr.put( new BasicAttribute( "E_MAIL_RETURN_OPEN", new Integer( prefs.getAttrInt( FDocConst.E_MAIL_RETURN_OPEN ) ) ) );
			selAttr.put( new BasicAttribute( "E_MAIL_RETURN_DELETE Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_MAIL_RETURN_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "E_MAIL_RETURN_DELETE", new Integer( prefs.getAttrInt( FDocConst.E_MAIL_RETURN_DELETE ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * Besides the mail group, a mail priority value is also written into the appointment, task and
	 * note groups, each opened and released separately. Each group is skipped on its own when its
	 * getGroupData returns false.
	 */
	public void setMailPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute prefMail = selAttr.remove( "Mail Priority Preference" );
			Attribute prefReply = selAttr.remove( "Mail Reply Requested Preference" );
			Attribute prefExpire = selAttr.remove( "Mail Expire Days Preference" );
			Attribute prefNotify = selAttr.remove( "Mail Notify Preference" );
			Attribute prefEMailStatus = selAttr.remove( "E_MAIL_STATUS_INFO" );
			Attribute prefEMailDelete = selAttr.remove( "E_MAIL_AUTO_DELETE" );
			Attribute prefReturnOpen = selAttr.remove( "E_MAIL_RETURN_OPEN" );
			Attribute prefReturnDelete = selAttr.remove( "E_MAIL_RETURN_DELETE" );

			// the mail priority is also applied to appointments, tasks and notes
			if( prefMail != null )
			{
				// Read with get rather than remove, so the same lock state is still present for
				// the three groups below and for the later removal on the mail group.
				Attribute lock = selAttr.get( "Mail Priority Lock State" );
				Attribute lockState;
				if( prefs.getGroupData( FDocConst.E_APPT_MESSAGE_GROUP ) )
				{
					Debug.trace( "FObj.setMailPreferences: setting FDocConst.E_APPT_MSG_PRIORITY" );
					lockState = lock;
					setPrefAttr( prefs, FDocConst.E_APPT_MSG_PRIORITY, prefMail, lockState, securityLevel );
					prefs.releaseGroupData( true );
				}
				if( prefs.getGroupData( FDocConst.E_TODO_MESSAGE_GROUP ) )
				{
					Debug.trace( "FObj.setMailPreferences: setting FDocConst.E_TODO_MSG_PRIORITY" );
					lockState = lock;
					setPrefAttr( prefs, FDocConst.E_TODO_MSG_PRIORITY, prefMail, lockState, securityLevel );
					prefs.releaseGroupData( true );
				}
				if( prefs.getGroupData( FDocConst.E_NOTE_MESSAGE_GROUP ) )
				{
					Debug.trace( "FObj.setMailPreferences: setting FDocConst.E_NOTE_MSG_PRIORITY" );
					lockState = lock;
					setPrefAttr( prefs, FDocConst.E_NOTE_MSG_PRIORITY, prefMail, lockState, securityLevel );
					prefs.releaseGroupData( true );
				}
			}
			if( prefMail != null ||
			    prefReply != null ||
			    prefExpire != null ||
			    prefNotify != null ||
			    prefEMailStatus != null ||
			    prefEMailDelete != null ||
			    prefReturnOpen != null ||
			    prefReturnDelete != null )
			{
				if( prefs.getGroupData( FDocConst.E_MAIL_MESSAGE_GROUP ) )
				{
					Debug.trace( "FObj.setMailPreferences: setting FDocConst.E_MAIL_MSG_PRIORITY" );
					// prefMail may be null here when only another mail preference changed;
					// setPrefAttr then writes nothing for it.
					setPrefAttr( prefs, FDocConst.E_MAIL_MSG_PRIORITY, prefMail, selAttr.remove( "Mail Priority Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_MAIL_REPLY_REQUESTED, prefReply, selAttr.remove( "Mail Reply Requested Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_MAIL_EXPIRE_DAYS, prefExpire, selAttr.remove( "Mail Expire Days Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_MAIL_NOTIFY, prefNotify, selAttr.remove( "Mail Notify Lock State" ), securityLevel );
					// Status info and auto delete both take the Track Item Lock State with get, so
					// that entry stays in selAttr, where setAdvancedPreferences also reads it with
					// get.
					setPrefAttr( prefs, FDocConst.E_MAIL_STATUS_INFO, prefEMailStatus, selAttr.get( "Track Item Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_MAIL_AUTO_DELETE, prefEMailDelete, selAttr.get( "Track Item Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_MAIL_RETURN_OPEN, prefReturnOpen, selAttr.remove( "E_MAIL_RETURN_OPEN Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_MAIL_RETURN_DELETE, prefReturnDelete, selAttr.remove( "E_MAIL_RETURN_DELETE Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Reads the appointment message group; all six values come with a lock state under a matching
	 * "Lock State" key.
	 */
	public Attributes getApptMsgPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_APPT_MESSAGE_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "E_APPT_STATUS_INFO Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_APPT_STATUS_INFO ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_STATUS_INFO", new Integer( prefs.getAttrInt( FDocConst.E_APPT_STATUS_INFO ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_RETURN_OPEN Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_APPT_RETURN_OPEN ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_RETURN_OPEN", new Integer( prefs.getAttrInt( FDocConst.E_APPT_RETURN_OPEN ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_RETURN_ACCEPT Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_APPT_RETURN_ACCEPT ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_RETURN_ACCEPT", new Integer( prefs.getAttrInt( FDocConst.E_APPT_RETURN_ACCEPT ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_RETURN_DELETE Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_APPT_RETURN_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_RETURN_DELETE", new Integer( prefs.getAttrInt( FDocConst.E_APPT_RETURN_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Event Mode Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_APPT_EVENT_MODE ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Event Mode Preference", new Integer( prefs.getAttrInt( FDocConst.E_APPT_EVENT_MODE ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Default Length Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_APPT_DEFAULT_LENGTH ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Default Length Preference", new Integer( prefs.getAttrInt( FDocConst.E_APPT_DEFAULT_LENGTH ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * The status-info lock state is read with get and so stays in selAttr, while the other five
	 * lock states are removed as they are used.
	 */
	public void setApptMsgPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute preferenceOne = selAttr.remove( "E_APPT_STATUS_INFO" );
			Attribute preferenceTwo = selAttr.remove( "E_APPT_RETURN_OPEN" );
			Attribute preferenceThree = selAttr.remove( "E_APPT_RETURN_ACCEPT" );
			Attribute preferenceFour = selAttr.remove( "E_APPT_RETURN_DELETE" );
			Attribute eventMode = selAttr.remove( "Appointment Event Mode Preference" );
			Attribute defLength = selAttr.remove( "Appointment Default Length Preference" );

			if( preferenceOne != null ||
			    preferenceTwo != null ||
			    preferenceThree != null ||
			    preferenceFour != null ||
			    eventMode != null ||
			    defLength != null )
			{
				if( prefs.getGroupData( FDocConst.E_APPT_MESSAGE_GROUP ) )
				{
					setPrefAttr( prefs, FDocConst.E_APPT_STATUS_INFO, preferenceOne, selAttr.get( "E_APPT_STATUS_INFO Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_APPT_RETURN_OPEN, preferenceTwo, selAttr.remove( "E_APPT_RETURN_OPEN Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_APPT_RETURN_ACCEPT, preferenceThree, selAttr.remove( "E_APPT_RETURN_ACCEPT Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_APPT_RETURN_DELETE, preferenceFour, selAttr.remove( "E_APPT_RETURN_DELETE Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_APPT_EVENT_MODE, eventMode, selAttr.remove( "Appointment Event Mode Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_APPT_DEFAULT_LENGTH, defLength, selAttr.remove( "Appointment Default Length Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Reads the task message group; all five values come with a lock state.
	 */
	public Attributes getToDoPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_TODO_MESSAGE_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "E_TODO_STATUS_INFO Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_TODO_STATUS_INFO ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_STATUS_INFO", new Integer( prefs.getAttrInt( FDocConst.E_TODO_STATUS_INFO ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_OPEN Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_TODO_RETURN_OPEN ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_OPEN", new Integer( prefs.getAttrInt( FDocConst.E_TODO_RETURN_OPEN ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_ACCEPT Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_TODO_RETURN_ACCEPT ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_ACCEPT", new Integer( prefs.getAttrInt( FDocConst.E_TODO_RETURN_ACCEPT ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_DELETE Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_TODO_RETURN_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_DELETE", new Integer( prefs.getAttrInt( FDocConst.E_TODO_RETURN_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_COMPLETED Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_TODO_RETURN_COMPLETED ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_COMPLETED", new Integer( prefs.getAttrInt( FDocConst.E_TODO_RETURN_COMPLETED ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * As with appointments, the status-info lock state is read with get and left in selAttr; the
	 * rest are removed.
	 */
	public void setToDoPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute preferenceOne = selAttr.remove( "E_TODO_STATUS_INFO" );
			Attribute preferenceTwo = selAttr.remove( "E_TODO_RETURN_OPEN" );
			Attribute preferenceThree = selAttr.remove( "E_TODO_RETURN_ACCEPT" );
			Attribute preferenceFour = selAttr.remove( "E_TODO_RETURN_DELETE" );
			Attribute preferenceFive = selAttr.remove( "E_TODO_RETURN_COMPLETED" );

			if( preferenceOne != null ||
			    preferenceTwo != null ||
			    preferenceThree != null ||
			    preferenceFour != null ||
			    preferenceFive != null )
			{
				if( prefs.getGroupData( FDocConst.E_TODO_MESSAGE_GROUP ) )
				{
					setPrefAttr( prefs, FDocConst.E_TODO_STATUS_INFO, preferenceOne, selAttr.get( "E_TODO_STATUS_INFO Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_TODO_RETURN_OPEN, preferenceTwo, selAttr.remove( "E_TODO_RETURN_OPEN Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_TODO_RETURN_ACCEPT, preferenceThree, selAttr.remove( "E_TODO_RETURN_ACCEPT Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_TODO_RETURN_DELETE, preferenceFour, selAttr.remove( "E_TODO_RETURN_DELETE Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_TODO_RETURN_COMPLETED, preferenceFive, selAttr.remove( "E_TODO_RETURN_COMPLETED Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Reads the note message group; all three values come with a lock state.
	 */
	public Attributes getNoteMsgPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_NOTE_MESSAGE_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "E_NOTE_STATUS_INFO Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_NOTE_STATUS_INFO ) ) ) );
			selAttr.put( new BasicAttribute( "E_NOTE_STATUS_INFO", new Integer( prefs.getAttrInt( FDocConst.E_NOTE_STATUS_INFO ) ) ) );
			selAttr.put( new BasicAttribute( "E_NOTE_RETURN_OPEN Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_NOTE_RETURN_OPEN ) ) ) );
			selAttr.put( new BasicAttribute( "E_NOTE_RETURN_OPEN", new Integer( prefs.getAttrInt( FDocConst.E_NOTE_RETURN_OPEN ) ) ) );
			selAttr.put( new BasicAttribute( "E_NOTE_RETURN_DELETE Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_NOTE_RETURN_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "E_NOTE_RETURN_DELETE", new Integer( prefs.getAttrInt( FDocConst.E_NOTE_RETURN_DELETE ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * The status-info lock state again stays in selAttr because it is read with get.
	 */
	public void setNoteMsgPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute preferenceOne = selAttr.remove( "E_NOTE_STATUS_INFO" );
			Attribute preferenceTwo = selAttr.remove( "E_NOTE_RETURN_OPEN" );
			Attribute preferenceThree = selAttr.remove( "E_NOTE_RETURN_DELETE" );

			if( preferenceOne != null ||
			    preferenceTwo != null ||
			    preferenceThree != null )
			{
				if( prefs.getGroupData( FDocConst.E_NOTE_MESSAGE_GROUP ) )
				{
					setPrefAttr( prefs, FDocConst.E_NOTE_STATUS_INFO, preferenceOne, selAttr.get( "E_NOTE_STATUS_INFO Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_NOTE_RETURN_OPEN, preferenceTwo, selAttr.remove( "E_NOTE_RETURN_OPEN Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_NOTE_RETURN_DELETE, preferenceThree, selAttr.remove( "E_NOTE_RETURN_DELETE Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Reads the busy-search group; each of the five values has its own lock state.
	 */
	public Attributes getBusyPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_BUSY_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "Busy Start Time Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_BUSY_START_TIME ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Start Time Preference", new Integer( prefs.getAttrInt( FDocConst.E_BUSY_START_TIME ) ) ) );
			selAttr.put( new BasicAttribute( "Busy End Time Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_BUSY_END_TIME ) ) ) );
			selAttr.put( new BasicAttribute( "Busy End Time Preference", new Integer( prefs.getAttrInt( FDocConst.E_BUSY_END_TIME ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Interval Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_BUSY_INTERVAL ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Interval Preference", new Integer( prefs.getAttrInt( FDocConst.E_BUSY_INTERVAL ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Days Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_BUSY_DAYS ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Days Preference", new Integer( prefs.getAttrInt( FDocConst.E_BUSY_DAYS ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Search Range Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_SEARCH_RANGE ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Search Range Preference", new Integer( prefs.getAttrInt( FDocConst.E_SEARCH_RANGE ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * Each busy preference is written with its own removed lock state; the group opens only if at
	 * least one of the five values arrived.
	 */
	public void setBusyPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute preferenceOne = selAttr.remove( "Busy Start Time Preference" );
			Attribute preferenceTwo = selAttr.remove( "Busy End Time Preference" );
			Attribute preferenceThree = selAttr.remove( "Busy Interval Preference" );
			Attribute preferenceFour = selAttr.remove( "Busy Days Preference" );
			Attribute preferenceFive = selAttr.remove( "Busy Search Range Preference" );

			if( preferenceOne != null ||
			    preferenceTwo != null ||
			    preferenceThree != null ||
			    preferenceFour != null ||
			    preferenceFive != null )
			{
				if( prefs.getGroupData( FDocConst.E_BUSY_GROUP ) )
				{
					setPrefAttr( prefs, FDocConst.E_BUSY_START_TIME, preferenceOne, selAttr.remove( "Busy Start Time Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_BUSY_END_TIME, preferenceTwo, selAttr.remove( "Busy End Time Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_BUSY_INTERVAL, preferenceThree, selAttr.remove( "Busy Interval Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_BUSY_DAYS, preferenceFour, selAttr.remove( "Busy Days Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_SEARCH_RANGE, preferenceFive, selAttr.remove( "Busy Search Range Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Reads the appointment view group; the alarm minutes are reported without a lock state of
	 * their own.
	 */
	public Attributes getApptViewPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_APPT_VIEW_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "Appointment Alarm Set Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_APPT_ALARM_SET ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Alarm Set Preference", new Integer( prefs.getAttrInt( FDocConst.E_APPT_ALARM_SET ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Alarm Minutes Preference", new Integer( prefs.getAttrInt( FDocConst.E_APPT_ALARM_MINUTES ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * The single alarm-set lock state is applied to both the alarm flag and the alarm minutes.
	 */
	public void setApptViewPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute preferenceOne = selAttr.remove( "Appointment Alarm Set Preference" );
			Attribute preferenceTwo = selAttr.remove( "Appointment Alarm Minutes Preference" );

			if( preferenceOne != null || preferenceTwo != null )
			{
				if( prefs.getGroupData( FDocConst.E_APPT_VIEW_GROUP ) )
				{
					Attribute nAttr = selAttr.remove( "Appointment Alarm Set Lock State" );
					setPrefAttr( prefs, FDocConst.E_APPT_ALARM_SET, preferenceOne, nAttr, securityLevel );
					setPrefAttr( prefs, FDocConst.E_APPT_ALARM_MINUTES, preferenceTwo, nAttr, securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Reads the actions group; all three values come with a lock state.
	 */
	public Attributes getActionPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_ACTIONS_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "Advance on Delete Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ADVANCE_ON_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "Advance on Delete Preference", new Integer( prefs.getAttrInt( FDocConst.E_ADVANCE_ON_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "New Screen on Send Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_NEW_SCREEN_ON_SEND ) ) ) );
			selAttr.put( new BasicAttribute( "New Screen on Send Preference", new Integer( prefs.getAttrInt( FDocConst.E_NEW_SCREEN_ON_SEND ) ) ) );
			selAttr.put( new BasicAttribute( "Macro Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_MACRO_SECURITY ) ) ) );
			selAttr.put( new BasicAttribute( "Macro Preference", new Integer( prefs.getAttrInt( FDocConst.E_MACRO_SECURITY ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * Writes the three action preferences, each with its own removed lock state, inside one
	 * getGroupData/releaseGroupData pair.
	 */
	public void setActionPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute preferenceOne = selAttr.remove( "Advance on Delete Preference" );
			Attribute preferenceTwo = selAttr.remove( "New Screen on Send Preference" );
			Attribute preferenceThree = selAttr.remove( "Macro Preference" );

			if( preferenceOne != null ||
			    preferenceTwo != null ||
			    preferenceThree != null )
			{
				if( prefs.getGroupData( FDocConst.E_ACTIONS_GROUP ) )
				{
					setPrefAttr( prefs, FDocConst.E_ADVANCE_ON_DELETE, preferenceOne, selAttr.remove( "Advance on Delete Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_NEW_SCREEN_ON_SEND, preferenceTwo, selAttr.remove( "New Screen on Send Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_MACRO_SECURITY, preferenceThree, selAttr.remove( "Macro Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Reads the notify group, which has a single value and its lock state.
	 */
	public Attributes getNotifyPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_NOTIFY_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "Notify Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_NOTIFY_POLL ) ) ) );
			selAttr.put( new BasicAttribute( "Notify Preference", new Integer( prefs.getAttrInt( FDocConst.E_NOTIFY_POLL ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * With only one preference, the group is opened only when that value is present.
	 */
	public void setNotifyPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute notifyPref = selAttr.remove( "Notify Preference" );
			if( notifyPref != null )
			{
				if( prefs.getGroupData( FDocConst.E_NOTIFY_GROUP ) )
				{
					setPrefAttr( prefs, FDocConst.E_NOTIFY_POLL, notifyPref, selAttr.remove( "Notify Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Reads the views group, which holds only the refresh rate and its lock state.
	 */
	public Attributes getViewsPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_VIEWS_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "Refresh Rate Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_UPDATE_RATE ) ) ) );
			selAttr.put( new BasicAttribute( "Refresh Rate Preference", new Integer( prefs.getAttrInt( FDocConst.E_UPDATE_RATE ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * Same single-value pattern as setNotifyPreferences, for the views group.
	 */
	public void setViewsPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute refreshPref = selAttr.remove( "Refresh Rate Preference" );
			if( refreshPref != null )
			{
				if( prefs.getGroupData( FDocConst.E_VIEWS_GROUP ) )
				{
					setPrefAttr( prefs, FDocConst.E_UPDATE_RATE, refreshPref, selAttr.remove( "Refresh Rate Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Takes securityLevel because the internet status tracking entry reports whether it can be
	 * changed at that level.
	 */
	public Attributes getAdvancedPreferences( TPref prefs, int securityLevel ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_ADVANCED_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "Auto Spellcheck Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_AUTO_SPELLCHECK ) ) ) );
			selAttr.put( new BasicAttribute( "Auto Spellcheck Preference", new Integer( prefs.getAttrInt( FDocConst.E_AUTO_SPELLCHECK ) ) ) );
			selAttr.put( new BasicAttribute( "Disallow SMIME Preference", new Integer( prefs.getAttrInt( FDocConst.E_DISALLOW_SMIME ) ) ) );
			// The certificate URL, and below it the encryption algorithms, are read as strings;
			// the setter passes them to the String overload of TPref.setAttr.
			selAttr.put( new BasicAttribute( "Certificate URL Preference", prefs.getAttrString( FDocConst.E_CERTIFICATE_URL ) ) );
			selAttr.put( new BasicAttribute( "E_SIGNATURE_REQUIRED Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_SIGNATURE_REQUIRED ) ) ) );
			selAttr.put( new BasicAttribute( "E_SIGNATURE_REQUIRED", new Integer( prefs.getAttrInt( FDocConst.E_SIGNATURE_REQUIRED ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENCRYPT_MESSAGES Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ENCRYPT_MESSAGES ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENCRYPT_MESSAGES", new Integer( prefs.getAttrInt( FDocConst.E_ENCRYPT_MESSAGES ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENCRYPT_ALGORITHMS Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ENCRYPT_ALGORITHMS ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENCRYPT_ALGORITHMS", prefs.getAttrString( FDocConst.E_ENCRYPT_ALGORITHMS ) ) );
			selAttr.put( new BasicAttribute( "E_ENCRYPT_MIN_ALG_KEY_SIZE Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ENCRYPT_MIN_ALG_KEY_SIZE ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENCRYPT_MIN_ALG_KEY_SIZE", new Integer( prefs.getAttrInt( FDocConst.E_ENCRYPT_MIN_ALG_KEY_SIZE ) ) ) );
			selAttr.put( new BasicAttribute( "Item Security Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ITEM_SECURITY ) ) ) );
			selAttr.put( new BasicAttribute( "Item Security Preference", new Integer( prefs.getAttrInt( FDocConst.E_ITEM_SECURITY ) ) ) );
			selAttr.put( new BasicAttribute( "Item Deliver Delay Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ITEM_DELIVER_DELAY ) ) ) );
			selAttr.put( new BasicAttribute( "Item Deliver Delay Preference", new Integer( prefs.getAttrInt( FDocConst.E_ITEM_DELIVER_DELAY ) ) ) );
			selAttr.put( new BasicAttribute( "Convert Attachments Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ITEM_CONVERSIONS ) ) ) );
			selAttr.put( new BasicAttribute( "Convert Attachments Preference", new Integer( prefs.getAttrInt( FDocConst.E_ITEM_CONVERSIONS ) ) ) );
			selAttr.put( new BasicAttribute( "Wildcard Addressing Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ASTERISK_SEND_RESTRICT ) ) ) );
			selAttr.put( new BasicAttribute( "Wildcard Addressing Preference", new Integer( prefs.getAttrInt( FDocConst.E_ASTERISK_SEND_RESTRICT ) ) ) );
			selAttr.put( new BasicAttribute( "Track Item Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_OUT_BOX_INSERT ) ) ) );
			selAttr.put( new BasicAttribute( "Track Item Preference", new Integer( prefs.getAttrInt( FDocConst.E_OUT_BOX_INSERT ) ) ) );
			selAttr.put( new BasicAttribute( "Conceal Subject Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ITEM_CONCEALED_SUBJECT ) ) ) );
			selAttr.put( new BasicAttribute( "Conceal Subject Preference", new Integer( prefs.getAttrInt( FDocConst.E_ITEM_CONCEALED_SUBJECT ) ) ) );
			selAttr.put( new BasicAttribute( "Route Password Required Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ROUTE_PW_REQ ) ) ) );
			selAttr.put( new BasicAttribute( "Route Password Required Preference", new Integer( prefs.getAttrInt( FDocConst.E_ROUTE_PW_REQ ) ) ) );
			selAttr.put( new BasicAttribute( "Allow Reply To All In Rules Preference", new Integer( prefs.getAttrInt( FDocConst.E_ALLOW_RULE_REPLYALL ) ) ) );
			selAttr.put( new BasicAttribute( "PREF_ALLOW_RULE_REPLY_MORE_THAN_ONCE_LOCK_STATE", new Integer( prefs.determineLockLevel( FDocConst.E_ALLOW_RULE_REPLY_MORE_THAN_ONCE ) ) ) );
			selAttr.put( new BasicAttribute( "E_ALLOW_RULE_REPLY_MORE_THAN_ONCE", new Integer( prefs.getAttrInt( FDocConst.E_ALLOW_RULE_REPLY_MORE_THAN_ONCE ) ) ) );
			// Internet status tracking is reported as a Boolean from bit 1 of its flags, true when
			// that bit is clear; for example flags 6 gives true and flags 7 gives false.
			int attrFlags = prefs.getAttrFlags( FDocConst.E_INTERNET_STATUS_TRACKING );
			Boolean trackItemPreference = new Boolean( ( attrFlags & 1 ) == 0 );
			selAttr.put( new BasicAttribute( "E_INTERNET_STATUS_TRACKING", trackItemPreference ) );
			int lockLevel = prefs.determineLockLevel( FDocConst.E_INTERNET_STATUS_TRACKING );
			// Enabled is true when securityLevel is at least the item's lock level, so level 3
			// against lock 2 gives true and level 1 gives false.
			trackItemPreference = new Boolean( securityLevel >= lockLevel );
			selAttr.put( new BasicAttribute( "E_INTERNET_STATUS_TRACKING Enabled", trackItemPreference ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * Writes the advanced group; the Track Item Lock State is read with get and stays in selAttr,
	 * and the internet status tracking entry goes through setSecurityPasswordItem.
	 */
	public void setAdvancedPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute defaultPref = selAttr.remove( "Auto Spellcheck Preference" );
			Attribute smime = selAttr.remove( "Disallow SMIME Preference" );
			Attribute smimeURL = selAttr.remove( "Certificate URL Preference" );
			Attribute sign = selAttr.remove( "E_SIGNATURE_REQUIRED" );
			Attribute encrypt = selAttr.remove( "E_ENCRYPT_MESSAGES" );
			Attribute algo = selAttr.remove( "E_ENCRYPT_ALGORITHMS" );
			Attribute size = selAttr.remove( "E_ENCRYPT_MIN_ALG_KEY_SIZE" );
			Attribute security = selAttr.remove( "Item Security Preference" );
			Attribute delayDeliver = selAttr.remove( "Item Deliver Delay Preference" );
			Attribute attachmentConv = selAttr.remove( "Convert Attachments Preference" );
			Attribute wildcard = selAttr.remove( "Wildcard Addressing Preference" );
			Attribute trackItem = selAttr.remove( "Track Item Preference" );
			Attribute contealSubject = selAttr.remove( "Conceal Subject Preference" );
			Attribute requestPswrd = selAttr.remove( "Route Password Required Preference" );
			Attribute autoScanText = selAttr.remove( "Allow Reply To All In Rules Preference" );
			Attribute allowReplyMoreThanOnce = selAttr.remove( "E_ALLOW_RULE_REPLY_MORE_THAN_ONCE" );
			Attribute trackItems;
			// Carries a Boolean rather than an Integer, so it does not go through setPrefAttr,
			// which would cast it to String.
			trackItems = selAttr.remove( "E_INTERNET_STATUS_TRACKING" );

			if( defaultPref != null ||
			    trackItems != null ||
			    smime != null ||
			    smimeURL != null ||
			    sign != null ||
			    encrypt != null ||
			    algo != null ||
			    size != null ||
			    security != null ||
			    delayDeliver != null ||
			    attachmentConv != null ||
			    wildcard != null ||
			    trackItem != null ||
			    contealSubject != null ||
			    requestPswrd != null ||
			    autoScanText != null ||
			    allowReplyMoreThanOnce != null )
				if( prefs.getGroupData( FDocConst.E_ADVANCED_GROUP ) )
				{
					setPrefAttr( prefs, FDocConst.E_AUTO_SPELLCHECK, defaultPref, selAttr.remove( "Auto Spellcheck Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_DISALLOW_SMIME, smime, null, securityLevel );
					setPrefAttr( prefs, FDocConst.E_CERTIFICATE_URL, smimeURL, null, securityLevel );
					setPrefAttr( prefs, FDocConst.E_SIGNATURE_REQUIRED, sign, selAttr.remove( "E_SIGNATURE_REQUIRED Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_ENCRYPT_MESSAGES, encrypt, selAttr.remove( "E_ENCRYPT_MESSAGES Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_ENCRYPT_ALGORITHMS, algo, selAttr.remove( "E_ENCRYPT_ALGORITHMS Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_ENCRYPT_MIN_ALG_KEY_SIZE, size, selAttr.remove( "E_ENCRYPT_MIN_ALG_KEY_SIZE Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_ITEM_SECURITY, security, selAttr.remove( "Item Security Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_ITEM_DELIVER_DELAY, delayDeliver, selAttr.remove( "Item Deliver Delay Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_ITEM_CONVERSIONS, attachmentConv, selAttr.remove( "Convert Attachments Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_ASTERISK_SEND_RESTRICT, wildcard, selAttr.remove( "Wildcard Addressing Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_OUT_BOX_INSERT, trackItem, selAttr.get( "Track Item Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_ITEM_CONCEALED_SUBJECT, contealSubject, selAttr.remove( "Conceal Subject Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_ROUTE_PW_REQ, requestPswrd, selAttr.remove( "Route Password Required Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_ALLOW_RULE_REPLYALL, autoScanText, null, securityLevel );
					setPrefAttr( prefs, FDocConst.E_ALLOW_RULE_REPLY_MORE_THAN_ONCE, allowReplyMoreThanOnce, selAttr.remove( "PREF_ALLOW_RULE_REPLY_MORE_THAN_ONCE_LOCK_STATE" ), securityLevel );

					if( trackItems != null )
					{
						// setSecurityPasswordItem turns the Boolean into flag bits, the inverse of
						// how getAdvancedPreferences reads it.
						setSecurityPasswordItem( prefs, FDocConst.E_INTERNET_STATUS_TRACKING, ( (Boolean) trackItems.get() ).booleanValue(), securityLevel );
					}
					prefs.releaseGroupData( true );
				}
		}
	}

	/**
	 * Reads the locations group; both values are strings with their own lock states.
	 */
	public Attributes getLocationPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_LOCATIONS_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "Archive Location Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ARCHIVE_LOCATION ) ) ) );
			selAttr.put( new BasicAttribute( "Archive Location Preference", prefs.getAttrString( FDocConst.E_ARCHIVE_LOCATION ) ) );
			selAttr.put( new BasicAttribute( "Custom Views Location Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_VIEWS_LOCATION ) ) ) );
			selAttr.put( new BasicAttribute( "Custom Views Location Preference", prefs.getAttrString( FDocConst.E_VIEWS_LOCATION ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * The two location values are strings, so setPrefAttr sends them through the String overload
	 * of TPref.setAttr.
	 */
	public void setLocationPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute archive = selAttr.remove( "Archive Location Preference" );
			Attribute customPath = selAttr.remove( "Custom Views Location Preference" );

			if( archive != null || customPath != null )
			{
				if( prefs.getGroupData( FDocConst.E_LOCATIONS_GROUP ) )
				{
					setPrefAttr( prefs, FDocConst.E_ARCHIVE_LOCATION, archive, selAttr.remove( "Archive Location Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_VIEWS_LOCATION, customPath, selAttr.remove( "Custom Views Location Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Reads the calendar group; all seven values come with a lock state.
	 */
	public Attributes getCalendarPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_CAL_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "First Day Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_FIRST_DAY ) ) ) );
			selAttr.put( new BasicAttribute( "First Day Preference", new Integer( prefs.getAttrInt( FDocConst.E_FIRST_DAY ) ) ) );
			selAttr.put( new BasicAttribute( "Highlight Day Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_HILITE_DAYSOFWEEK ) ) ) );
			selAttr.put( new BasicAttribute( "Highlight Day Preference", new Integer( prefs.getAttrInt( FDocConst.E_HILITE_DAYSOFWEEK ) ) ) );
			selAttr.put( new BasicAttribute( "Show Week Number Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_SHOW_WEEK_NUMBER ) ) ) );
			selAttr.put( new BasicAttribute( "Show Week Number Preference", new Integer( prefs.getAttrInt( FDocConst.E_SHOW_WEEK_NUMBER ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Include Self Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_APPT_INCLUDE_SELF ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Include Self Preference", new Integer( prefs.getAttrInt( FDocConst.E_APPT_INCLUDE_SELF ) ) ) );
			selAttr.put( new BasicAttribute( "Start of Workday Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_START_OF_WORKDAY ) ) ) );
			selAttr.put( new BasicAttribute( "Start of Workday Preference", new Integer( prefs.getAttrInt( FDocConst.E_START_OF_WORKDAY ) ) ) );
			selAttr.put( new BasicAttribute( "End of Workday Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_END_OF_WORKDAY ) ) ) );
			selAttr.put( new BasicAttribute( "End of Workday Preference", new Integer( prefs.getAttrInt( FDocConst.E_END_OF_WORKDAY ) ) ) );
			selAttr.put( new BasicAttribute( "Workdays Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_WORKDAYS ) ) ) );
			selAttr.put( new BasicAttribute( "Workdays Preference", new Integer( prefs.getAttrInt( FDocConst.E_WORKDAYS ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * Each calendar preference is written with its own removed lock state inside one group
	 * session.
	 */
	public void setCalendarPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute calDef = selAttr.remove( "First Day Preference" );
			Attribute highlights = selAttr.remove( "Highlight Day Preference" );
			Attribute weekNo = selAttr.remove( "Show Week Number Preference" );
			Attribute includeSelf = selAttr.remove( "Appointment Include Self Preference" );
			Attribute start = selAttr.remove( "Start of Workday Preference" );
			Attribute end = selAttr.remove( "End of Workday Preference" );
			Attribute workdays = selAttr.remove( "Workdays Preference" );

			if( calDef != null ||
			    highlights != null ||
			    weekNo != null ||
			    includeSelf != null ||
			    start != null ||
			    end != null ||
			    workdays != null )
			{
				if( prefs.getGroupData( FDocConst.E_CAL_GROUP ) )
				{
					setPrefAttr( prefs, FDocConst.E_FIRST_DAY, calDef, selAttr.remove( "First Day Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_HILITE_DAYSOFWEEK, highlights, selAttr.remove( "Highlight Day Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_SHOW_WEEK_NUMBER, weekNo, selAttr.remove( "Show Week Number Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_APPT_INCLUDE_SELF, includeSelf, selAttr.remove( "Appointment Include Self Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_START_OF_WORKDAY, start, selAttr.remove( "Start of Workday Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_END_OF_WORKDAY, end, selAttr.remove( "End of Workday Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_WORKDAYS, workdays, selAttr.remove( "Workdays Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Reads the discard group; day counts, size limits and the purge prompt have no lock state of
	 * their own, because the setter reuses the neighbouring lock state for them.
	 */
	public Attributes getDiscardPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_DISCARD_GROUP ) )
		{
			selAttr.put( new BasicAttribute( "Mail Delete Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_MAIL_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Delete Preference", new Integer( prefs.getAttrInt( FDocConst.E_MAIL_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Days Preference", new Integer( prefs.getAttrInt( FDocConst.E_MAIL_DAYS ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Delete Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_APPT_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Delete Preference", new Integer( prefs.getAttrInt( FDocConst.E_APPT_DELETE ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Days Preference", new Integer( prefs.getAttrInt( FDocConst.E_APPT_DAYS ) ) ) );
			selAttr.put( new BasicAttribute( "Trash Delete Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_TRASH_PURGE ) ) ) );
			selAttr.put( new BasicAttribute( "Trash Delete Preference", new Integer( prefs.getAttrInt( FDocConst.E_TRASH_PURGE ) ) ) );
			selAttr.put( new BasicAttribute( "Trash Days Preference", new Integer( prefs.getAttrInt( FDocConst.E_TRASH_DAYS ) ) ) );
			selAttr.put( new BasicAttribute( "PREF_USER_LIMIT_SET_LOCK_STATE", new Integer( prefs.determineLockLevel( FDocConst.E_USER_LIMIT_SET ) ) ) );
			selAttr.put( new BasicAttribute( "E_USER_LIMIT_SET", new Integer( prefs.getAttrInt( FDocConst.E_USER_LIMIT_SET ) ) ) );
			selAttr.put( new BasicAttribute( "Box Size Limit Preference", new Integer( prefs.getAttrInt( FDocConst.E_BOX_SIZE_LIMIT ) ) ) );
			selAttr.put( new BasicAttribute( "Box Threshold Limit Preference", new Integer( prefs.getAttrInt( FDocConst.E_BOX_THRESHOLD_LIMIT ) ) ) );
			selAttr.put( new BasicAttribute( "Message Send Limit Preference", new Integer( prefs.getAttrInt( FDocConst.E_MSG_SEND_LIMIT ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENABLE_SMART_PURGE Lock State", new Integer( prefs.determineLockLevel( FDocConst.E_ENABLE_SMART_PURGE ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENABLE_SMART_PURGE", new Integer( prefs.getAttrInt( FDocConst.E_ENABLE_SMART_PURGE ) ) ) );
			selAttr.put( new BasicAttribute( "E_PURGE_PROMPT_MANUAL", new Integer( prefs.getAttrInt( FDocConst.E_PURGE_PROMPT_MANUAL ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * Writes the discard group, reusing one lock state for each delete mode and its day count and
	 * another for the user-limit flag and the three limits.
	 */
	public void setDiscardPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			Attribute deleteMailBy = selAttr.remove( "Mail Delete Preference" );
			Attribute deleteMailDays = selAttr.remove( "Mail Days Preference" );
			Attribute deleteApptBy = selAttr.remove( "Appointment Delete Preference" );
			Attribute deleteApptDays = selAttr.remove( "Appointment Days Preference" );
			Attribute deleteTrashBy = selAttr.remove( "Trash Delete Preference" );
			Attribute deleteTrashDays = selAttr.remove( "Trash Days Preference" );
			Attribute userSet = selAttr.remove( "E_USER_LIMIT_SET" );
			Attribute maxBoxLimit = selAttr.remove( "Box Size Limit Preference" );
			Attribute warnBoxLimit = selAttr.remove( "Box Threshold Limit Preference" );
			Attribute maxSendLimit = selAttr.remove( "Message Send Limit Preference" );
			Attribute smartPurge = selAttr.remove( "E_ENABLE_SMART_PURGE" );
			Attribute showSmartPurgePrompt = selAttr.remove( "E_PURGE_PROMPT_MANUAL" );

			// The three day counts are not part of this test: a day count alone does not open the
			// group, and it is written only alongside one of the listed preferences.
			if( deleteMailBy != null ||
			    deleteApptBy != null ||
			    deleteTrashBy != null ||
			    maxSendLimit != null ||
			    warnBoxLimit != null ||
			    maxBoxLimit != null ||
			    userSet != null ||
			    smartPurge != null ||
			    showSmartPurgePrompt != null )
			{
				if( prefs.getGroupData( FDocConst.E_DISCARD_GROUP ) )
				{
					Attribute nAttr;
					// Each delete mode shares its lock state with its day count; nAttr is then
					// reassigned for the next pair.
					nAttr = selAttr.remove( "Mail Delete Lock State" );
					setPrefAttr( prefs, FDocConst.E_MAIL_DELETE, deleteMailBy, nAttr, securityLevel );
					if( deleteMailDays != null )
						setPrefAttr( prefs, FDocConst.E_MAIL_DAYS, deleteMailDays, nAttr, securityLevel );
					nAttr = selAttr.remove( "Appointment Delete Lock State" );
					setPrefAttr( prefs, FDocConst.E_APPT_DELETE, deleteApptBy, nAttr, securityLevel );
					if( deleteApptDays != null )
						setPrefAttr( prefs, FDocConst.E_APPT_DAYS, deleteApptDays, nAttr, securityLevel );
					nAttr = selAttr.remove( "Trash Delete Lock State" );
					setPrefAttr( prefs, FDocConst.E_TRASH_PURGE, deleteTrashBy, nAttr, securityLevel );
					if( deleteTrashDays != null )
						setPrefAttr( prefs, FDocConst.E_TRASH_DAYS, deleteTrashDays, nAttr, securityLevel );

					// One lock state covers the user-limit flag and all three size and send
					// limits.
					Attribute lockLimits = selAttr.remove( "PREF_USER_LIMIT_SET_LOCK_STATE" );
					setPrefAttr( prefs, FDocConst.E_USER_LIMIT_SET, userSet, lockLimits, securityLevel );
					setPrefAttr( prefs, FDocConst.E_BOX_SIZE_LIMIT, maxBoxLimit, lockLimits, securityLevel );
					setPrefAttr( prefs, FDocConst.E_BOX_THRESHOLD_LIMIT, warnBoxLimit, lockLimits, securityLevel );
					setPrefAttr( prefs, FDocConst.E_MSG_SEND_LIMIT, maxSendLimit, lockLimits, securityLevel );
					setPrefAttr( prefs, FDocConst.E_ENABLE_SMART_PURGE, smartPurge, selAttr.remove( "E_ENABLE_SMART_PURGE Lock State" ), securityLevel );
					setPrefAttr( prefs, FDocConst.E_PURGE_PROMPT_MANUAL, showSmartPurgePrompt, null, securityLevel );

					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Writes one preference only when nAttr is present, with flags built as securityLevel | 2 |
	 * flagFromLockLevel(lock). The lock comes from the Integer in lockLevel, or is 0 when none was
	 * sent. Example: securityLevel 1 with no lock attribute gives 3 | flagFromLockLevel(0).
	 * Integer values use the int setter; any other value is cast to String, so a Boolean or byte[]
	 * here fails with ClassCastException.
	 */
	public void setPrefAttr( TPref prefs, int att_id, Attribute nAttr, Attribute lockLevel, int securityLevel ) throws NamingException
	{
		Integer value;
		int lock_state;
		if( nAttr != null )
		{
			int attrFlags;
			attrFlags = securityLevel | 2;
			Object nValue = nAttr.get();
			if( lockLevel != null )
			{
				// The lock-state attribute must hold an Integer, as the preference getters
				// produce.
				value = (Integer) lockLevel.get();
				lock_state = value.intValue();
			}
			else
				lock_state = 0;
			attrFlags |= prefs.flagFromLockLevel( lock_state );
			if( nValue instanceof Integer )
			{
				prefs.setAttr( att_id, ( (Integer) nValue ).intValue(), attrFlags );
			}
			else
			{
				prefs.setAttr( att_id, (String) nValue, attrFlags );
			}
		}
	}

	/**
	 * The two single-signon items and the cached password follow the pattern of internet status
	 * tracking: bit 1 of the flags clear reads as true, and Enabled compares securityLevel with
	 * the item's lock level.
	 */
	public Attributes getPasswordPreferences( TPref prefs, int securityLevel ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( FDocConst.E_PASSWORD_GROUP ) )
		{
			int attrFlags = prefs.getAttrFlags( FDocConst.E_ALLOW_NDS_SINGLE_SIGNON );
			Boolean trackItemPreference = new Boolean( ( attrFlags & 1 ) == 0 );
			selAttr.put( new BasicAttribute( "NDS Single Signon", trackItemPreference ) );
			int lockLevel = prefs.determineLockLevel( FDocConst.E_ALLOW_NDS_SINGLE_SIGNON );
			trackItemPreference = new Boolean( securityLevel >= lockLevel );
			selAttr.put( new BasicAttribute( "NDS Single Signon Enabled", trackItemPreference ) );

			attrFlags = prefs.getAttrFlags( FDocConst.E_ENABLE_NOVELL_SINGLE_SIGNON );
			trackItemPreference = new Boolean( ( attrFlags & 1 ) == 0 );
			selAttr.put( new BasicAttribute( "Novell Single Signon", trackItemPreference ) );
			lockLevel = prefs.determineLockLevel( FDocConst.E_ENABLE_NOVELL_SINGLE_SIGNON );
			trackItemPreference = new Boolean( securityLevel >= lockLevel );
			selAttr.put( new BasicAttribute( "Novell Single Signon Enabled", trackItemPreference ) );

			attrFlags = prefs.getAttrFlags( FDocConst.E_ALLOW_CACHED_PASSWORD );
			trackItemPreference = new Boolean( ( attrFlags & 1 ) == 0 );
			selAttr.put( new BasicAttribute( "Cached Password", trackItemPreference ) );
			lockLevel = prefs.determineLockLevel( FDocConst.E_ALLOW_CACHED_PASSWORD );
			trackItemPreference = new Boolean( securityLevel >= lockLevel );
			selAttr.put( new BasicAttribute( "Cached Password Enabled", trackItemPreference ) );

			// Change Password Enabled is true only when securityLevel is exactly 5.
			trackItemPreference = new Boolean( securityLevel == 5 );
			selAttr.put( new BasicAttribute( "Change Password Enabled", trackItemPreference ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * A password change needs both User Password and Verify Password; with only one present
	 * neither is used. groupDataIsGet records whether the group was opened, so the second block
	 * reuses it instead of fetching again and the group is released once at the end.
	 */
	public void setPasswordPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < FDocConst.OBJ_VIRTUAL_CONTAINERS )
		{
			boolean groupDataIsGet;
			groupDataIsGet = false;

			Attribute newPW = selAttr.remove( "User Password" );
			Attribute verifyPW = selAttr.remove( "Verify Password" );
			Attribute ndsPW = selAttr.remove( "NDS Single Signon" );
			Attribute novellPW = selAttr.remove( "Novell Single Signon" );
			Attribute requestPW = selAttr.remove( "Cached Password" );

			if( newPW != null && verifyPW != null )
			{
				String newPassword = (String) newPW.get();
				String verifyPassword = (String) verifyPW.get();
				if( prefs.getGroupData( FDocConst.E_PASSWORD_GROUP ) )
				{
					groupDataIsGet |= true;
					if( newPassword != null && verifyPassword != null )
					{
						// A nonzero status is reported in hex after the resource text, so 26
						// becomes "1a".
						int errStatus = prefs.setPassword( newPassword, verifyPassword, securityLevel );
						if( errStatus != 0 )
							throw new InvalidAttributeValueException( EngineResource.getString( "PasswordSet" ) + " " +
							                                          Integer.toHexString( errStatus )
							                                        );
					}
					else if( newPassword == null && verifyPassword == null )
					{
						// both values empty: clear the stored password
						int attrFlags = 2 | securityLevel | 8;
						// Flags add 8 to the usual securityLevel | 2, so securityLevel 4 gives 14;
						// E_ADMIN_REMOVE_VER is set to 1 and E_PASSWORD_VALUE to 0.
						prefs.setAttr( FDocConst.E_ADMIN_REMOVE_VER, 1, attrFlags );
						prefs.setAttr( FDocConst.E_PASSWORD_VALUE, 0, attrFlags );
					}
					else
					{
						// Exactly one null value, the only case left, is rejected.
						throw new InvalidAttributeValueException( EngineResource.getString( "EmptyPasswordValues" ) );
					}
				}
			}

			if( ndsPW != null ||
			    novellPW != null ||
			    requestPW != null )
			{
				// Short-circuits when the password block already opened the group, so getGroupData
				// is not called a second time.
				if( groupDataIsGet ||
				    prefs.getGroupData( FDocConst.E_PASSWORD_GROUP ) )
				{
					groupDataIsGet |= true;
					if( ndsPW != null )
						setSecurityPasswordItem( prefs, FDocConst.E_ALLOW_NDS_SINGLE_SIGNON, ( (Boolean) ndsPW.get() ).booleanValue(), securityLevel );
					if( novellPW != null )
						setSecurityPasswordItem( prefs, FDocConst.E_ENABLE_NOVELL_SINGLE_SIGNON, ( (Boolean) novellPW.get() ).booleanValue(), securityLevel );
					if( requestPW != null )
						setSecurityPasswordItem( prefs, FDocConst.E_ALLOW_CACHED_PASSWORD, ( (Boolean) requestPW.get() ).booleanValue(), securityLevel );
				}
			}

			if( groupDataIsGet )
				prefs.releaseGroupData( true );
		}
	}

	/**
	 * Stores a Boolean as flag bits around the item's current int value: true keeps the value read
	 * by getAttrInt and adds 8, false writes 0 and adds 1, the bit the getters test. Example:
	 * securityLevel 4 with current value 3 gives setAttr(id, 3, 14) for true and setAttr(id, 0, 7)
	 * for false.
	 */
	public void setSecurityPasswordItem( TPref prefs, int att_id, boolean value, int securityLevel ) throws NamingException
	{
		int attrFlags;
		attrFlags = securityLevel | 2;
		int lock_state = prefs.getAttrInt( att_id );
		if( value )
			attrFlags |= 8;
		else
		{
			lock_state = 0;
			attrFlags |= 1;
		}
		prefs.setAttr( att_id, lock_state, attrFlags );
	}

}
