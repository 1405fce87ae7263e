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
 * Wraps a native record identified by ptr. Its fields are exposed as JNDI Attributes keyed by
 * decimal field ID, and its preference groups through TPref. Most operations run only for object
 * types below 30100. Above that they return defaults: true, "", -1, null or empty sets.
 */
public class FObj
{

	private native String getAttrString( int att_id, int offset, int size );

	private native int getAttrInt( int att_id );

	private native byte[] getAttrBlob( int att_id );

	private native void setAttr( int att_id, String value, int offset, int size );

	public native void setAttr( int att_id, int value );

	public native void setAttr( int att_id, int value, int flag );

	private native void setAttr( int att_id, byte[] data );

	public native int getRecordType();

	private native int getNewRecordType();

	private native int getRecordNumber();

	private native void Cleanup();

	private native void deleteAttr( int att_id );


	public native int getFieldCount();

	private native int getFieldType( int fieldNum );

	public native int getIDAtIdx( int fieldNum );

	public native boolean hasDSID( int att_id );

	private native int commit();

	private native boolean isValid();

	private native String getEmailAddress();

	private native String getINetAddress();

	private native String getGroupWiseID();

	public native TPref getPreferenceInstance();

	private native int getRecordID();

	public native boolean refresh();

	public native boolean flush();

	public native int retryPendingOp();

	public native int undoPendingOp();

	private int ptr;
	private int newObjType;


	/**
	 * The object type is read from the native record. The other constructor takes it as given and
	 * makes no native call.
	 */
	FObj( int ptr )
	{
		this.ptr = ptr;
		newObjType = getNewRecordType();
	}

	FObj( int ptr, int newObjType )
	{
		this.ptr = ptr;
		this.newObjType = newObjType;
	}


	/**
	 * ptr is zeroed in the finally block, so it is cleared even when Cleanup throws.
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
	 * Types of 30100 or higher skip the native check and always report valid.
	 */
	public boolean isObjectValid()
	{
		boolean objectIsValid = true;

		if( newObjType < 30100 )
			objectIsValid = isValid();
		return objectIsValid;
	}

	public String getObjEmailAddress()
	{
		String objEmailAddress = "";

		if( newObjType < 30100 )
			objEmailAddress = getEmailAddress();
		return objEmailAddress;
	}

	public String getObjINetAddress()
	{
		String objINetAddress = "";

		if( newObjType < 30100 )
			objINetAddress = getINetAddress();
		return objINetAddress;
	}

	public String getObjGroupWiseID()
	{
		String objGroupWiseID = "";

		if( newObjType < 30100 )
			objGroupWiseID = getGroupWiseID();
		return objGroupWiseID;
	}

	/**
	 * -1 is returned for types of 30100 or higher, where no native record ID is read.
	 */
	public int getObjRecordID()
	{
		int objRecordID = -1;

		if( newObjType < 30100 )
			objRecordID = getRecordID();
		return objRecordID;
	}

	/**
	 * -1 is returned without committing for types of 30100 or higher. Any other result comes from
	 * the native commit.
	 */
	public int objectCommit()
	{
		int objErrStatus = -1;

		if( newObjType < 30100 )
			objErrStatus = commit();
		return objErrStatus;
	}


	/**
	 * Returns null when the record lacks the field, when the field type has no mapping, or for the
	 * IDs excluded below. Callers treat null as "attribute not present".
	 */
	private Object getAttrValue( int id ) throws NamingException
	{
		Object value = null;
		if( !hasDSID( id ) )
		{
			return null;
		}

		switch( getFieldType( id ) )
		{
			case 2:
			case 5:
			case 7:
				value = getAttrString( id, 1, 0 );
				break;

			case 3:
				// Field type 3 is mapped only for the IDs listed here. Any other type 3 ID yields
				// null.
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
						value = racfAttr;

						String aString = getAttrString( id, 1, 2 );
						Attributes aAttr = new BasicAttributes( String.valueOf( FDocConst.ATTR_AREA_PATH ), aString );
						aAttr.put( String.valueOf( FDocConst.ATTR_CONFIG_PLATFORM ), new Integer( 2 ) );
						racfAttr.add( aAttr );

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
				// 50139 always yields null, so it is never reported even when present.
				if( id != 50139 )
				{
					value = new Integer( getAttrInt( id ) );
				}
				break;

			default:
				// An unmapped field type only throws while tracing is on. Otherwise it yields
				// null, and getAll silently skips the field.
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
	 * Wraps a field as an Attribute whose ID is the decimal field ID, for example 50036 becomes
	 * "50036". The 60006 area path keeps its own name. Returns null if the field is absent or the
	 * object type is 30100 or higher.
	 */
	public Attribute getAttribute( int id ) throws NamingException
	{
		Attribute nAttr;
		Object nValue;
		nAttr = null;
		nValue = null;
		if( newObjType < 30100 )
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
	 * Collects every mappable field of the record. Returns an empty set for object types of 30100
	 * or higher.
	 */
	public Attributes getAll() throws NamingException
	{
		Attributes nAttrs = new BasicAttributes();
		if( newObjType < 30100 )
		{
			int nFields = getFieldCount();
			// Field IDs are looked up by position, from 0 to getFieldCount() - 1.
			for( int index = 0; index < nFields; index++ )
			{
				Attribute nAttr = getAttribute( getIDAtIdx( index ) );
				if( nAttr != null )
				{
					// BasicAttributes.put replaces an attribute with the same ID and returns the
					// old one. Putting that old one back means the first field with a given ID
					// wins, and later duplicates are dropped.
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
	 * Public entry for JNDI-style modifications. Objects whose type is 30100 or higher are left
	 * untouched.
	 */
	public void modifyAttribute( int modOp, Attribute attribute ) throws NamingException
	{
		int nSubAttr;
		nSubAttr = 0;
		String idStr;

		if( newObjType < 30100 )
		{
			idStr = attribute.getID();
			Enumeration aEnum = attribute.getAll();
			// The area path is passed as a multi-valued attribute with this ID. Each value must be
			// an Attributes set holding a String under "60006" and an Integer under "50152". A set
			// missing either entry, or holding another type, fails in the casts below.
			if( idStr.equals( "Area Path Attributes" ) )
			{
				while( aEnum.hasMoreElements() )
				{
					Attributes nAttrs = (Attributes) aEnum.nextElement();
					String nString = (String) nAttrs.get( String.valueOf( FDocConst.ATTR_AREA_PATH ) ).get();
					nSubAttr = ( (Integer) nAttrs.get( String.valueOf( FDocConst.ATTR_CONFIG_PLATFORM ) ).get() ).intValue();
					// Each sub-attribute set is written on its own, keyed by its sub-attribute
					// number.
					modifyAttribute( modOp, 60006, nString, nSubAttr );
					// Once the first set has been added, the remaining sets are written into the
					// same attribute.
					if( modOp == DirContext.ADD_ATTRIBUTE )
						modOp = DirContext.REPLACE_ATTRIBUTE;
				}
				return;
			}
			else
			{
				try
				{
					Object nValue = null;
					// Any other attribute ID must be the decimal form of an integer, as produced
					// by getAttribute.
					int id = Integer.parseInt( idStr );
					// IDs below 50001 take the same path as non-numeric IDs: the catch below only
					// traces them, so the caller gets no exception and nothing is changed.
					if( id < 50001 )
						throw new NumberFormatException();
					// Only the first value is used. An attribute with no values passes null, which
					// fails for an add and deletes for a replace.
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
	 * Applies one change to one attribute. ADD fails if the attribute exists and otherwise writes
	 * like REPLACE. REPLACE writes String, Integer or byte[] values, and any other type throws. A
	 * null or empty value turns into a removal. REMOVE with a value deletes only when the stored
	 * value's string form matches.
	 */
	private void modifyAttribute( int modOp, int att_id, Object nValue, int nSubAttr ) throws NamingException
	{
		// A null value is only rejected for an add. For a replace, null means delete, and for a
		// remove it means delete regardless of the stored value.
		if( nValue == null && modOp == DirContext.ADD_ATTRIBUTE )
			throw new InvalidAttributeValueException( EngineResource.getString( "NullAttribute" ) );

		if( modOp == DirContext.ADD_ATTRIBUTE )
		{
			if( hasDSID( att_id ) )
				throw new AttributeInUseException( EngineResource.getString( "AttributeInUse" ) +
						att_id
				                                                   );
			// After confirming the attribute is absent, an add is carried out as a replace, so the
			// write logic lives in one place.
			modOp = DirContext.REPLACE_ATTRIBUTE;
		}

		// The REPLACE branch can rewrite modOp to REMOVE, and then the REMOVE block below runs in
		// the same call. Keep the two blocks in this order.
		if( modOp == DirContext.REPLACE_ATTRIBUTE )
			if( nValue == null )
				modOp = DirContext.REMOVE_ATTRIBUTE;
			else if( nValue instanceof String )
			{
				// An empty string clears a plain attribute, but for 60006 it is written, so one
				// area path sub-attribute can be set to empty without deleting the whole
				// attribute.
				if( ( (String) nValue ).length() == 0 && att_id != 60006 )
				{
					modOp = DirContext.REMOVE_ATTRIBUTE;
					// With nValue cleared, the removal below deletes without comparing against the
					// stored value.
					nValue = null;
				}
				else
				{
					// The sub-attribute number goes in the last argument. It is 0 for plain
					// attributes and 2 or 5 for the area path sets built in getAttrValue.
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
				if( nValue != null )
					if( att_id == 60006 || !nValue.toString().equals( Objects.toString( getAttrValue( att_id ), null ) ) )
						return;
				deleteAttr( att_id );
			}
	}



	/**
	 * The get*Preferences methods do not check the object type. Each one opens its group, copies
	 * the values, and releases the group with false. If the group cannot be opened, an empty set
	 * is returned.
	 */
	public Attributes getEnvironmentPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39800 ) )
		{
			selAttr.put( new BasicAttribute( "Language Lock State", new Integer( prefs.determineLockLevel( 33003 ) ) ) );
			selAttr.put( new BasicAttribute( "Language Preference", new Integer( prefs.getAttrInt( 33003 ) ) ) );
			selAttr.put( new BasicAttribute( "Shared Folders Lock State", new Integer( prefs.determineLockLevel( 33001 ) ) ) );
			selAttr.put( new BasicAttribute( "Shared Folders Preference", new Integer( prefs.getAttrInt( 33001 ) ) ) );
			selAttr.put( new BasicAttribute( "Shared Address Books Lock State", new Integer( prefs.determineLockLevel( 33433 ) ) ) );
			selAttr.put( new BasicAttribute( "Shared Address Books Preference", new Integer( prefs.getAttrInt( 33433 ) ) ) );
			selAttr.put( new BasicAttribute( "Send Threshold Preference", new Integer( prefs.getAttrInt( 33005 ) ) ) );
			selAttr.put( new BasicAttribute( "Allow Internet Storage Preference", new Integer( prefs.getAttrInt( 33439 ) ) ) );
			selAttr.put( new BasicAttribute( "E_ALLOW_NNTP_STORAGE", new Integer( prefs.getAttrInt( 33466 ) ) ) );
			selAttr.put( new BasicAttribute( "E_CLIENT_LICENSE Lock State", new Integer( prefs.determineLockLevel( 33475 ) ) ) );
			selAttr.put( new BasicAttribute( "E_CLIENT_LICENSE", new Integer( prefs.getAttrInt( 33475 ) ) ) );
			selAttr.put( new BasicAttribute( "PREF_DISABLE_HTML_VIEW_LOCK_STATE", new Integer( prefs.determineLockLevel( 33492 ) ) ) );
			selAttr.put( new BasicAttribute( "PREF_DISABLE_HTML_VIEW", new Integer( prefs.getAttrInt( 33492 ) ) ) );
			selAttr.put( new BasicAttribute( "E_REMOTE_MODE", new Integer( prefs.getAttrInt( 33445 ) ) ) );
			selAttr.put( new BasicAttribute( "E_MODE_ON_TOOLBAR", new Integer( prefs.getAttrInt( 33467 ) ) ) );
			selAttr.put( new BasicAttribute( "Client Cache Preference", new Integer( prefs.getAttrInt( 33444 ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * The set*Preferences methods remove each consumed entry from selAttr, so the caller's set is
	 * changed. A group is opened only when at least one of its values is present, and it is
	 * released with true after writing. Lock states are removed only when the group opens.
	 */
	public void setEnvironmentPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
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
				if( prefs.getGroupData( 39800 ) )
				{
					setPrefAttr( prefs, 33003, languagePref, selAttr.remove( "Language Lock State" ), securityLevel );
					setPrefAttr( prefs, 33001, sharedFolders, selAttr.remove( "Shared Folders Lock State" ), securityLevel );
					setPrefAttr( prefs, 33433, sharedABooks, selAttr.remove( "Shared Address Books Lock State" ), securityLevel );
					// These preferences carry no lock state and are written with lock state 0.
					setPrefAttr( prefs, 33005, sendThreshold, null, securityLevel );
					setPrefAttr( prefs, 33439, allowDistrib, null, securityLevel );
					setPrefAttr( prefs, 33466, allowNNTP, null, securityLevel );
					setPrefAttr( prefs, 33475, clientLicense, selAttr.remove( "E_CLIENT_LICENSE Lock State" ), securityLevel );
					setPrefAttr( prefs, 33492, editorView, selAttr.remove( "PREF_DISABLE_HTML_VIEW_LOCK_STATE" ), securityLevel );
					setPrefAttr( prefs, 33445, remoteMode, null, securityLevel );
					setPrefAttr( prefs, 33467, modeOnToolbar, null, securityLevel );
					setPrefAttr( prefs, 33444, cacheMode, null, securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	public Attributes getMailPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39805 ) )
		{
			selAttr.put( new BasicAttribute( "Mail Priority Lock State", new Integer( prefs.determineLockLevel( 33028 ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Priority Preference", new Integer( prefs.getAttrInt( 33028 ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Reply Requested Lock State", new Integer( prefs.determineLockLevel( 33034 ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Reply Requested Preference", new Integer( prefs.getAttrInt( 33034 ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Expire Days Lock State", new Integer( prefs.determineLockLevel( 33035 ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Expire Days Preference", new Integer( prefs.getAttrInt( 33035 ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Notify Lock State", new Integer( prefs.determineLockLevel( 33029 ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Notify Preference", new Integer( prefs.getAttrInt( 33029 ) ) ) );
			selAttr.put( new BasicAttribute( "E_MAIL_STATUS_INFO", new Integer( prefs.getAttrInt( 33033 ) ) ) );
			selAttr.put( new BasicAttribute( "E_MAIL_AUTO_DELETE", new Integer( prefs.getAttrInt( 33036 ) ) ) );
			selAttr.put( new BasicAttribute( "E_MAIL_RETURN_OPEN Lock State", new Integer( prefs.determineLockLevel( 33030 ) ) ) );
			selAttr.put( new BasicAttribute( "E_MAIL_RETURN_OPEN", new Integer( prefs.getAttrInt( 33030 ) ) ) );
			selAttr.put( new BasicAttribute( "E_MAIL_RETURN_DELETE Lock State", new Integer( prefs.determineLockLevel( 33032 ) ) ) );
			selAttr.put( new BasicAttribute( "E_MAIL_RETURN_DELETE", new Integer( prefs.getAttrInt( 33032 ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setMailPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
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
				// Read with get, not remove, so the same lock state can be applied to the three
				// copies below and then removed when the mail group is written.
				Attribute lock = selAttr.get( "Mail Priority Lock State" );
				Attribute lockState;
				// Each group is opened, written and released before the next one is opened.
				if( prefs.getGroupData( 39806 ) )
				{
					Debug.trace( "FObj.setMailPreferences: setting FDocConst.E_APPT_MSG_PRIORITY" );
					lockState = lock;
					setPrefAttr( prefs, 33037, prefMail, lockState, securityLevel );
					prefs.releaseGroupData( true );
				}
				if( prefs.getGroupData( 39807 ) )
				{
					Debug.trace( "FObj.setMailPreferences: setting FDocConst.E_TODO_MSG_PRIORITY" );
					lockState = lock;
					setPrefAttr( prefs, 33045, prefMail, lockState, securityLevel );
					prefs.releaseGroupData( true );
				}
				if( prefs.getGroupData( 39808 ) )
				{
					Debug.trace( "FObj.setMailPreferences: setting FDocConst.E_NOTE_MSG_PRIORITY" );
					lockState = lock;
					setPrefAttr( prefs, 33053, prefMail, lockState, securityLevel );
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
				if( prefs.getGroupData( 39805 ) )
				{
					Debug.trace( "FObj.setMailPreferences: setting FDocConst.E_MAIL_MSG_PRIORITY" );
					setPrefAttr( prefs, 33028, prefMail, selAttr.remove( "Mail Priority Lock State" ), securityLevel );
					setPrefAttr( prefs, 33034, prefReply, selAttr.remove( "Mail Reply Requested Lock State" ), securityLevel );
					setPrefAttr( prefs, 33035, prefExpire, selAttr.remove( "Mail Expire Days Lock State" ), securityLevel );
					setPrefAttr( prefs, 33029, prefNotify, selAttr.remove( "Mail Notify Lock State" ), securityLevel );
					// "Track Item Lock State" is read with get and left in selAttr, so it serves
					// both items here and can still be found by setAdvancedPreferences on the same
					// set.
					setPrefAttr( prefs, 33033, prefEMailStatus, selAttr.get( "Track Item Lock State" ), securityLevel );
					setPrefAttr( prefs, 33036, prefEMailDelete, selAttr.get( "Track Item Lock State" ), securityLevel );
					setPrefAttr( prefs, 33030, prefReturnOpen, selAttr.remove( "E_MAIL_RETURN_OPEN Lock State" ), securityLevel );
					setPrefAttr( prefs, 33032, prefReturnDelete, selAttr.remove( "E_MAIL_RETURN_DELETE Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	public Attributes getApptMsgPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39806 ) )
		{
			selAttr.put( new BasicAttribute( "E_APPT_STATUS_INFO Lock State", new Integer( prefs.determineLockLevel( 33042 ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_STATUS_INFO", new Integer( prefs.getAttrInt( 33042 ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_RETURN_OPEN Lock State", new Integer( prefs.determineLockLevel( 33039 ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_RETURN_OPEN", new Integer( prefs.getAttrInt( 33039 ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_RETURN_ACCEPT Lock State", new Integer( prefs.determineLockLevel( 33040 ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_RETURN_ACCEPT", new Integer( prefs.getAttrInt( 33040 ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_RETURN_DELETE Lock State", new Integer( prefs.determineLockLevel( 33041 ) ) ) );
			selAttr.put( new BasicAttribute( "E_APPT_RETURN_DELETE", new Integer( prefs.getAttrInt( 33041 ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Event Mode Lock State", new Integer( prefs.determineLockLevel( 33043 ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Event Mode Preference", new Integer( prefs.getAttrInt( 33043 ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Default Length Lock State", new Integer( prefs.determineLockLevel( 33044 ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Default Length Preference", new Integer( prefs.getAttrInt( 33044 ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setApptMsgPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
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
				if( prefs.getGroupData( 39806 ) )
				{
					setPrefAttr( prefs, 33042, preferenceOne, selAttr.get( "E_APPT_STATUS_INFO Lock State" ), securityLevel );
					setPrefAttr( prefs, 33039, preferenceTwo, selAttr.remove( "E_APPT_RETURN_OPEN Lock State" ), securityLevel );
					setPrefAttr( prefs, 33040, preferenceThree, selAttr.remove( "E_APPT_RETURN_ACCEPT Lock State" ), securityLevel );
					setPrefAttr( prefs, 33041, preferenceFour, selAttr.remove( "E_APPT_RETURN_DELETE Lock State" ), securityLevel );
					setPrefAttr( prefs, 33043, eventMode, selAttr.remove( "Appointment Event Mode Lock State" ), securityLevel );
					setPrefAttr( prefs, 33044, defLength, selAttr.remove( "Appointment Default Length Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	public Attributes getToDoPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39807 ) )
		{
			selAttr.put( new BasicAttribute( "E_TODO_STATUS_INFO Lock State", new Integer( prefs.determineLockLevel( 33051 ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_STATUS_INFO", new Integer( prefs.getAttrInt( 33051 ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_OPEN Lock State", new Integer( prefs.determineLockLevel( 33047 ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_OPEN", new Integer( prefs.getAttrInt( 33047 ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_ACCEPT Lock State", new Integer( prefs.determineLockLevel( 33048 ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_ACCEPT", new Integer( prefs.getAttrInt( 33048 ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_DELETE Lock State", new Integer( prefs.determineLockLevel( 33050 ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_DELETE", new Integer( prefs.getAttrInt( 33050 ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_COMPLETED Lock State", new Integer( prefs.determineLockLevel( 33049 ) ) ) );
			selAttr.put( new BasicAttribute( "E_TODO_RETURN_COMPLETED", new Integer( prefs.getAttrInt( 33049 ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setToDoPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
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
				if( prefs.getGroupData( 39807 ) )
				{
					setPrefAttr( prefs, 33051, preferenceOne, selAttr.get( "E_TODO_STATUS_INFO Lock State" ), securityLevel );
					setPrefAttr( prefs, 33047, preferenceTwo, selAttr.remove( "E_TODO_RETURN_OPEN Lock State" ), securityLevel );
					setPrefAttr( prefs, 33048, preferenceThree, selAttr.remove( "E_TODO_RETURN_ACCEPT Lock State" ), securityLevel );
					setPrefAttr( prefs, 33050, preferenceFour, selAttr.remove( "E_TODO_RETURN_DELETE Lock State" ), securityLevel );
					setPrefAttr( prefs, 33049, preferenceFive, selAttr.remove( "E_TODO_RETURN_COMPLETED Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	public Attributes getNoteMsgPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39808 ) )
		{
			selAttr.put( new BasicAttribute( "E_NOTE_STATUS_INFO Lock State", new Integer( prefs.determineLockLevel( 33057 ) ) ) );
			selAttr.put( new BasicAttribute( "E_NOTE_STATUS_INFO", new Integer( prefs.getAttrInt( 33057 ) ) ) );
			selAttr.put( new BasicAttribute( "E_NOTE_RETURN_OPEN Lock State", new Integer( prefs.determineLockLevel( 33055 ) ) ) );
			selAttr.put( new BasicAttribute( "E_NOTE_RETURN_OPEN", new Integer( prefs.getAttrInt( 33055 ) ) ) );
			selAttr.put( new BasicAttribute( "E_NOTE_RETURN_DELETE Lock State", new Integer( prefs.determineLockLevel( 33056 ) ) ) );
			selAttr.put( new BasicAttribute( "E_NOTE_RETURN_DELETE", new Integer( prefs.getAttrInt( 33056 ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setNoteMsgPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
		{
			Attribute preferenceOne = selAttr.remove( "E_NOTE_STATUS_INFO" );
			Attribute preferenceTwo = selAttr.remove( "E_NOTE_RETURN_OPEN" );
			Attribute preferenceThree = selAttr.remove( "E_NOTE_RETURN_DELETE" );

			if( preferenceOne != null ||
			    preferenceTwo != null ||
			    preferenceThree != null )
			{
				if( prefs.getGroupData( 39808 ) )
				{
					setPrefAttr( prefs, 33057, preferenceOne, selAttr.get( "E_NOTE_STATUS_INFO Lock State" ), securityLevel );
					setPrefAttr( prefs, 33055, preferenceTwo, selAttr.remove( "E_NOTE_RETURN_OPEN Lock State" ), securityLevel );
					setPrefAttr( prefs, 33056, preferenceThree, selAttr.remove( "E_NOTE_RETURN_DELETE Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	public Attributes getBusyPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39810 ) )
		{
			selAttr.put( new BasicAttribute( "Busy Start Time Lock State", new Integer( prefs.determineLockLevel( 33068 ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Start Time Preference", new Integer( prefs.getAttrInt( 33068 ) ) ) );
			selAttr.put( new BasicAttribute( "Busy End Time Lock State", new Integer( prefs.determineLockLevel( 33069 ) ) ) );
			selAttr.put( new BasicAttribute( "Busy End Time Preference", new Integer( prefs.getAttrInt( 33069 ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Interval Lock State", new Integer( prefs.determineLockLevel( 33070 ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Interval Preference", new Integer( prefs.getAttrInt( 33070 ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Days Lock State", new Integer( prefs.determineLockLevel( 33071 ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Days Preference", new Integer( prefs.getAttrInt( 33071 ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Search Range Lock State", new Integer( prefs.determineLockLevel( 33064 ) ) ) );
			selAttr.put( new BasicAttribute( "Busy Search Range Preference", new Integer( prefs.getAttrInt( 33064 ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setBusyPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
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
				if( prefs.getGroupData( 39810 ) )
				{
					setPrefAttr( prefs, 33068, preferenceOne, selAttr.remove( "Busy Start Time Lock State" ), securityLevel );
					setPrefAttr( prefs, 33069, preferenceTwo, selAttr.remove( "Busy End Time Lock State" ), securityLevel );
					setPrefAttr( prefs, 33070, preferenceThree, selAttr.remove( "Busy Interval Lock State" ), securityLevel );
					setPrefAttr( prefs, 33071, preferenceFour, selAttr.remove( "Busy Days Lock State" ), securityLevel );
					setPrefAttr( prefs, 33064, preferenceFive, selAttr.remove( "Busy Search Range Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	public Attributes getApptViewPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39815 ) )
		{
			selAttr.put( new BasicAttribute( "Appointment Alarm Set Lock State", new Integer( prefs.determineLockLevel( 33085 ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Alarm Set Preference", new Integer( prefs.getAttrInt( 33085 ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Alarm Minutes Preference", new Integer( prefs.getAttrInt( 33086 ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setApptViewPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
		{
			Attribute preferenceOne = selAttr.remove( "Appointment Alarm Set Preference" );
			Attribute preferenceTwo = selAttr.remove( "Appointment Alarm Minutes Preference" );

			if( preferenceOne != null || preferenceTwo != null )
			{
				if( prefs.getGroupData( 39815 ) )
				{
					// One lock state covers both the alarm setting and the alarm minutes.
					Attribute nAttr = selAttr.remove( "Appointment Alarm Set Lock State" );
					setPrefAttr( prefs, 33085, preferenceOne, nAttr, securityLevel );
					setPrefAttr( prefs, 33086, preferenceTwo, nAttr, securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	public Attributes getActionPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39820 ) )
		{
			selAttr.put( new BasicAttribute( "Advance on Delete Lock State", new Integer( prefs.determineLockLevel( 33121 ) ) ) );
			selAttr.put( new BasicAttribute( "Advance on Delete Preference", new Integer( prefs.getAttrInt( 33121 ) ) ) );
			selAttr.put( new BasicAttribute( "New Screen on Send Lock State", new Integer( prefs.determineLockLevel( 33122 ) ) ) );
			selAttr.put( new BasicAttribute( "New Screen on Send Preference", new Integer( prefs.getAttrInt( 33122 ) ) ) );
			selAttr.put( new BasicAttribute( "Macro Lock State", new Integer( prefs.determineLockLevel( 33124 ) ) ) );
			selAttr.put( new BasicAttribute( "Macro Preference", new Integer( prefs.getAttrInt( 33124 ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setActionPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
		{
			Attribute preferenceOne = selAttr.remove( "Advance on Delete Preference" );
			Attribute preferenceTwo = selAttr.remove( "New Screen on Send Preference" );
			Attribute preferenceThree = selAttr.remove( "Macro Preference" );

			if( preferenceOne != null ||
			    preferenceTwo != null ||
			    preferenceThree != null )
			{
				if( prefs.getGroupData( 39820 ) )
				{
					setPrefAttr( prefs, 33121, preferenceOne, selAttr.remove( "Advance on Delete Lock State" ), securityLevel );
					setPrefAttr( prefs, 33122, preferenceTwo, selAttr.remove( "New Screen on Send Lock State" ), securityLevel );
					setPrefAttr( prefs, 33124, preferenceThree, selAttr.remove( "Macro Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	public Attributes getNotifyPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39824 ) )
		{
			selAttr.put( new BasicAttribute( "Notify Lock State", new Integer( prefs.determineLockLevel( 33136 ) ) ) );
			selAttr.put( new BasicAttribute( "Notify Preference", new Integer( prefs.getAttrInt( 33136 ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setNotifyPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
		{
			Attribute notifyPref = selAttr.remove( "Notify Preference" );
			if( notifyPref != null )
			{
				if( prefs.getGroupData( 39824 ) )
				{
					setPrefAttr( prefs, 33136, notifyPref, selAttr.remove( "Notify Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	public Attributes getViewsPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39814 ) )
		{
			selAttr.put( new BasicAttribute( "Refresh Rate Lock State", new Integer( prefs.determineLockLevel( 33080 ) ) ) );
			selAttr.put( new BasicAttribute( "Refresh Rate Preference", new Integer( prefs.getAttrInt( 33080 ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setViewsPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
		{
			Attribute refreshPref = selAttr.remove( "Refresh Rate Preference" );
			if( refreshPref != null )
			{
				if( prefs.getGroupData( 39814 ) )
				{
					setPrefAttr( prefs, 33080, refreshPref, selAttr.remove( "Refresh Rate Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Most items are returned as a value and lock state pair. E_INTERNET_STATUS_TRACKING is
	 * instead given as a boolean plus an Enabled flag derived from securityLevel.
	 */
	public Attributes getAdvancedPreferences( TPref prefs, int securityLevel ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39809 ) )
		{
			selAttr.put( new BasicAttribute( "Auto Spellcheck Lock State", new Integer( prefs.determineLockLevel( 33428 ) ) ) );
			selAttr.put( new BasicAttribute( "Auto Spellcheck Preference", new Integer( prefs.getAttrInt( 33428 ) ) ) );
			selAttr.put( new BasicAttribute( "Disallow SMIME Preference", new Integer( prefs.getAttrInt( 33440 ) ) ) );
			selAttr.put( new BasicAttribute( "Certificate URL Preference", prefs.getAttrString( 33441 ) ) );
			selAttr.put( new BasicAttribute( "E_SIGNATURE_REQUIRED Lock State", new Integer( prefs.determineLockLevel( 33434 ) ) ) );
			selAttr.put( new BasicAttribute( "E_SIGNATURE_REQUIRED", new Integer( prefs.getAttrInt( 33434 ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENCRYPT_MESSAGES Lock State", new Integer( prefs.determineLockLevel( 33435 ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENCRYPT_MESSAGES", new Integer( prefs.getAttrInt( 33435 ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENCRYPT_ALGORITHMS Lock State", new Integer( prefs.determineLockLevel( 33436 ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENCRYPT_ALGORITHMS", prefs.getAttrString( 33436 ) ) );
			selAttr.put( new BasicAttribute( "E_ENCRYPT_MIN_ALG_KEY_SIZE Lock State", new Integer( prefs.determineLockLevel( 33465 ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENCRYPT_MIN_ALG_KEY_SIZE", new Integer( prefs.getAttrInt( 33465 ) ) ) );
			selAttr.put( new BasicAttribute( "Item Security Lock State", new Integer( prefs.determineLockLevel( 33058 ) ) ) );
			selAttr.put( new BasicAttribute( "Item Security Preference", new Integer( prefs.getAttrInt( 33058 ) ) ) );
			selAttr.put( new BasicAttribute( "Item Deliver Delay Lock State", new Integer( prefs.determineLockLevel( 33060 ) ) ) );
			selAttr.put( new BasicAttribute( "Item Deliver Delay Preference", new Integer( prefs.getAttrInt( 33060 ) ) ) );
			selAttr.put( new BasicAttribute( "Convert Attachments Lock State", new Integer( prefs.determineLockLevel( 33062 ) ) ) );
			selAttr.put( new BasicAttribute( "Convert Attachments Preference", new Integer( prefs.getAttrInt( 33062 ) ) ) );
			selAttr.put( new BasicAttribute( "Wildcard Addressing Lock State", new Integer( prefs.determineLockLevel( 33427 ) ) ) );
			selAttr.put( new BasicAttribute( "Wildcard Addressing Preference", new Integer( prefs.getAttrInt( 33427 ) ) ) );
			selAttr.put( new BasicAttribute( "Track Item Lock State", new Integer( prefs.determineLockLevel( 33061 ) ) ) );
			selAttr.put( new BasicAttribute( "Track Item Preference", new Integer( prefs.getAttrInt( 33061 ) ) ) );
			selAttr.put( new BasicAttribute( "Conceal Subject Lock State", new Integer( prefs.determineLockLevel( 33059 ) ) ) );
			selAttr.put( new BasicAttribute( "Conceal Subject Preference", new Integer( prefs.getAttrInt( 33059 ) ) ) );
			selAttr.put( new BasicAttribute( "Route Password Required Lock State", new Integer( prefs.determineLockLevel( 33067 ) ) ) );
			selAttr.put( new BasicAttribute( "Route Password Required Preference", new Integer( prefs.getAttrInt( 33067 ) ) ) );
			selAttr.put( new BasicAttribute( "Allow Reply To All In Rules Preference", new Integer( prefs.getAttrInt( 33463 ) ) ) );
			selAttr.put( new BasicAttribute( "PREF_ALLOW_RULE_REPLY_MORE_THAN_ONCE_LOCK_STATE", new Integer( prefs.determineLockLevel( 33478 ) ) ) );
			selAttr.put( new BasicAttribute( "E_ALLOW_RULE_REPLY_MORE_THAN_ONCE", new Integer( prefs.getAttrInt( 33478 ) ) ) );
			int attrFlags = prefs.getAttrFlags( 33464 );
			// Bit 1 set means the item is off, matching setSecurityPasswordItem.
			Boolean trackItemPreference = new Boolean( ( attrFlags & 1 ) == 0 );
			selAttr.put( new BasicAttribute( "E_INTERNET_STATUS_TRACKING", trackItemPreference ) );
			int lockLevel = prefs.determineLockLevel( 33464 );
			// The item counts as editable only when the caller's level reaches the stored lock
			// level. For example, level 3 against lock 4 gives false.
			trackItemPreference = new Boolean( securityLevel >= lockLevel );
			selAttr.put( new BasicAttribute( "E_INTERNET_STATUS_TRACKING Enabled", trackItemPreference ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setAdvancedPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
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
				if( prefs.getGroupData( 39809 ) )
				{
					setPrefAttr( prefs, 33428, defaultPref, selAttr.remove( "Auto Spellcheck Lock State" ), securityLevel );
					setPrefAttr( prefs, 33440, smime, null, securityLevel );
					setPrefAttr( prefs, 33441, smimeURL, null, securityLevel );
					setPrefAttr( prefs, 33434, sign, selAttr.remove( "E_SIGNATURE_REQUIRED Lock State" ), securityLevel );
					setPrefAttr( prefs, 33435, encrypt, selAttr.remove( "E_ENCRYPT_MESSAGES Lock State" ), securityLevel );
					setPrefAttr( prefs, 33436, algo, selAttr.remove( "E_ENCRYPT_ALGORITHMS Lock State" ), securityLevel );
					setPrefAttr( prefs, 33465, size, selAttr.remove( "E_ENCRYPT_MIN_ALG_KEY_SIZE Lock State" ), securityLevel );
					setPrefAttr( prefs, 33058, security, selAttr.remove( "Item Security Lock State" ), securityLevel );
					setPrefAttr( prefs, 33060, delayDeliver, selAttr.remove( "Item Deliver Delay Lock State" ), securityLevel );
					setPrefAttr( prefs, 33062, attachmentConv, selAttr.remove( "Convert Attachments Lock State" ), securityLevel );
					setPrefAttr( prefs, 33427, wildcard, selAttr.remove( "Wildcard Addressing Lock State" ), securityLevel );
					// Left in selAttr with get, the same as in setMailPreferences.
					setPrefAttr( prefs, 33061, trackItem, selAttr.get( "Track Item Lock State" ), securityLevel );
					setPrefAttr( prefs, 33059, contealSubject, selAttr.remove( "Conceal Subject Lock State" ), securityLevel );
					setPrefAttr( prefs, 33067, requestPswrd, selAttr.remove( "Route Password Required Lock State" ), securityLevel );
					setPrefAttr( prefs, 33463, autoScanText, null, securityLevel );
					setPrefAttr( prefs, 33478, allowReplyMoreThanOnce, selAttr.remove( "PREF_ALLOW_RULE_REPLY_MORE_THAN_ONCE_LOCK_STATE" ), securityLevel );

					// This item is stored as flags through setSecurityPasswordItem rather than as
					// a value.
					if( trackItems != null )
					{
						setSecurityPasswordItem( prefs, 33464, ( (Boolean) trackItems.get() ).booleanValue(), securityLevel );
					}
					prefs.releaseGroupData( true );
				}
		}
	}

	public Attributes getLocationPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39835 ) )
		{
			selAttr.put( new BasicAttribute( "Archive Location Lock State", new Integer( prefs.determineLockLevel( 33176 ) ) ) );
			selAttr.put( new BasicAttribute( "Archive Location Preference", prefs.getAttrString( 33176 ) ) );
			selAttr.put( new BasicAttribute( "Custom Views Location Lock State", new Integer( prefs.determineLockLevel( 33177 ) ) ) );
			selAttr.put( new BasicAttribute( "Custom Views Location Preference", prefs.getAttrString( 33177 ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setLocationPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
		{
			Attribute archive = selAttr.remove( "Archive Location Preference" );
			Attribute customPath = selAttr.remove( "Custom Views Location Preference" );

			if( archive != null || customPath != null )
			{
				if( prefs.getGroupData( 39835 ) )
				{
					setPrefAttr( prefs, 33176, archive, selAttr.remove( "Archive Location Lock State" ), securityLevel );
					setPrefAttr( prefs, 33177, customPath, selAttr.remove( "Custom Views Location Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	public Attributes getCalendarPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39817 ) )
		{
			selAttr.put( new BasicAttribute( "First Day Lock State", new Integer( prefs.determineLockLevel( 33089 ) ) ) );
			selAttr.put( new BasicAttribute( "First Day Preference", new Integer( prefs.getAttrInt( 33089 ) ) ) );
			selAttr.put( new BasicAttribute( "Highlight Day Lock State", new Integer( prefs.determineLockLevel( 33407 ) ) ) );
			selAttr.put( new BasicAttribute( "Highlight Day Preference", new Integer( prefs.getAttrInt( 33407 ) ) ) );
			selAttr.put( new BasicAttribute( "Show Week Number Lock State", new Integer( prefs.determineLockLevel( 33405 ) ) ) );
			selAttr.put( new BasicAttribute( "Show Week Number Preference", new Integer( prefs.getAttrInt( 33405 ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Include Self Lock State", new Integer( prefs.determineLockLevel( 33406 ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Include Self Preference", new Integer( prefs.getAttrInt( 33406 ) ) ) );
			selAttr.put( new BasicAttribute( "Start of Workday Lock State", new Integer( prefs.determineLockLevel( 33422 ) ) ) );
			selAttr.put( new BasicAttribute( "Start of Workday Preference", new Integer( prefs.getAttrInt( 33422 ) ) ) );
			selAttr.put( new BasicAttribute( "End of Workday Lock State", new Integer( prefs.determineLockLevel( 33423 ) ) ) );
			selAttr.put( new BasicAttribute( "End of Workday Preference", new Integer( prefs.getAttrInt( 33423 ) ) ) );
			selAttr.put( new BasicAttribute( "Workdays Lock State", new Integer( prefs.determineLockLevel( 33424 ) ) ) );
			selAttr.put( new BasicAttribute( "Workdays Preference", new Integer( prefs.getAttrInt( 33424 ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setCalendarPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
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
				if( prefs.getGroupData( 39817 ) )
				{
					setPrefAttr( prefs, 33089, calDef, selAttr.remove( "First Day Lock State" ), securityLevel );
					setPrefAttr( prefs, 33407, highlights, selAttr.remove( "Highlight Day Lock State" ), securityLevel );
					setPrefAttr( prefs, 33405, weekNo, selAttr.remove( "Show Week Number Lock State" ), securityLevel );
					setPrefAttr( prefs, 33406, includeSelf, selAttr.remove( "Appointment Include Self Lock State" ), securityLevel );
					setPrefAttr( prefs, 33422, start, selAttr.remove( "Start of Workday Lock State" ), securityLevel );
					setPrefAttr( prefs, 33423, end, selAttr.remove( "End of Workday Lock State" ), securityLevel );
					setPrefAttr( prefs, 33424, workdays, selAttr.remove( "Workdays Lock State" ), securityLevel );
					prefs.releaseGroupData( true );
				}
			}
		}
	}

	public Attributes getDiscardPreferences( TPref prefs ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39818 ) )
		{
			selAttr.put( new BasicAttribute( "Mail Delete Lock State", new Integer( prefs.determineLockLevel( 33090 ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Delete Preference", new Integer( prefs.getAttrInt( 33090 ) ) ) );
			selAttr.put( new BasicAttribute( "Mail Days Preference", new Integer( prefs.getAttrInt( 33091 ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Delete Lock State", new Integer( prefs.determineLockLevel( 33092 ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Delete Preference", new Integer( prefs.getAttrInt( 33092 ) ) ) );
			selAttr.put( new BasicAttribute( "Appointment Days Preference", new Integer( prefs.getAttrInt( 33093 ) ) ) );
			selAttr.put( new BasicAttribute( "Trash Delete Lock State", new Integer( prefs.determineLockLevel( 33094 ) ) ) );
			selAttr.put( new BasicAttribute( "Trash Delete Preference", new Integer( prefs.getAttrInt( 33094 ) ) ) );
			selAttr.put( new BasicAttribute( "Trash Days Preference", new Integer( prefs.getAttrInt( 33095 ) ) ) );
			selAttr.put( new BasicAttribute( "PREF_USER_LIMIT_SET_LOCK_STATE", new Integer( prefs.determineLockLevel( 33458 ) ) ) );
			selAttr.put( new BasicAttribute( "E_USER_LIMIT_SET", new Integer( prefs.getAttrInt( 33458 ) ) ) );
			selAttr.put( new BasicAttribute( "Box Size Limit Preference", new Integer( prefs.getAttrInt( 33448 ) ) ) );
			selAttr.put( new BasicAttribute( "Box Threshold Limit Preference", new Integer( prefs.getAttrInt( 33447 ) ) ) );
			selAttr.put( new BasicAttribute( "Message Send Limit Preference", new Integer( prefs.getAttrInt( 33446 ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENABLE_SMART_PURGE Lock State", new Integer( prefs.determineLockLevel( 33459 ) ) ) );
			selAttr.put( new BasicAttribute( "E_ENABLE_SMART_PURGE", new Integer( prefs.getAttrInt( 33459 ) ) ) );
			selAttr.put( new BasicAttribute( "E_PURGE_PROMPT_MANUAL", new Integer( prefs.getAttrInt( 33461 ) ) ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	public void setDiscardPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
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

			// The days values are not part of this test. They are written only when another listed
			// value opens the group, and they share the lock state of their delete preference.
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
				if( prefs.getGroupData( 39818 ) )
				{
					Attribute nAttr;
					nAttr = selAttr.remove( "Mail Delete Lock State" );
					setPrefAttr( prefs, 33090, deleteMailBy, nAttr, securityLevel );
					if( deleteMailDays != null )
						setPrefAttr( prefs, 33091, deleteMailDays, nAttr, securityLevel );
					nAttr = selAttr.remove( "Appointment Delete Lock State" );
					setPrefAttr( prefs, 33092, deleteApptBy, nAttr, securityLevel );
					if( deleteApptDays != null )
						setPrefAttr( prefs, 33093, deleteApptDays, nAttr, securityLevel );
					nAttr = selAttr.remove( "Trash Delete Lock State" );
					setPrefAttr( prefs, 33094, deleteTrashBy, nAttr, securityLevel );
					if( deleteTrashDays != null )
						setPrefAttr( prefs, 33095, deleteTrashDays, nAttr, securityLevel );

					// The four limit values share this one lock state.
					Attribute lockLimits = selAttr.remove( "PREF_USER_LIMIT_SET_LOCK_STATE" );
					setPrefAttr( prefs, 33458, userSet, lockLimits, securityLevel );
					setPrefAttr( prefs, 33448, maxBoxLimit, lockLimits, securityLevel );
					setPrefAttr( prefs, 33447, warnBoxLimit, lockLimits, securityLevel );
					setPrefAttr( prefs, 33446, maxSendLimit, lockLimits, securityLevel );
					setPrefAttr( prefs, 33459, smartPurge, selAttr.remove( "E_ENABLE_SMART_PURGE Lock State" ), securityLevel );
					setPrefAttr( prefs, 33461, showSmartPurgePrompt, null, securityLevel );

					prefs.releaseGroupData( true );
				}
			}
		}
	}

	/**
	 * Writes one preference value into the group that is open in prefs. The flags are always
	 * securityLevel | 2 plus the flag for the given lock state, and a missing lock state counts as
	 * 0. For example, securityLevel 5 gives 7 before the lock flag is added. A null nAttr writes
	 * nothing, so callers may pass preferences that were not supplied.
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
				value = (Integer) lockLevel.get();
				lock_state = value.intValue();
			}
			else
				lock_state = 0;
			attrFlags |= prefs.flagFromLockLevel( lock_state );
			// Values other than Integer are cast to String, so any other type throws
			// ClassCastException here.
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
	 * Reports each single-signon item as an on/off flag plus whether the caller's level allows
	 * editing it.
	 */
	public Attributes getPasswordPreferences( TPref prefs, int securityLevel ) throws NamingException
	{
		Attributes selAttr = new BasicAttributes();
		if( prefs.getGroupData( 39804 ) )
		{
			int attrFlags = prefs.getAttrFlags( 33063 );
			Boolean trackItemPreference = new Boolean( ( attrFlags & 1 ) == 0 );
			selAttr.put( new BasicAttribute( "NDS Single Signon", trackItemPreference ) );
			int lockLevel = prefs.determineLockLevel( 33063 );
			trackItemPreference = new Boolean( securityLevel >= lockLevel );
			selAttr.put( new BasicAttribute( "NDS Single Signon Enabled", trackItemPreference ) );

			attrFlags = prefs.getAttrFlags( 33442 );
			trackItemPreference = new Boolean( ( attrFlags & 1 ) == 0 );
			selAttr.put( new BasicAttribute( "Novell Single Signon", trackItemPreference ) );
			lockLevel = prefs.determineLockLevel( 33442 );
			trackItemPreference = new Boolean( securityLevel >= lockLevel );
			selAttr.put( new BasicAttribute( "Novell Single Signon Enabled", trackItemPreference ) );

			attrFlags = prefs.getAttrFlags( 33065 );
			trackItemPreference = new Boolean( ( attrFlags & 1 ) == 0 );
			selAttr.put( new BasicAttribute( "Cached Password", trackItemPreference ) );
			lockLevel = prefs.determineLockLevel( 33065 );
			trackItemPreference = new Boolean( securityLevel >= lockLevel );
			selAttr.put( new BasicAttribute( "Cached Password Enabled", trackItemPreference ) );

			// Only level 5 may change the password.
			trackItemPreference = new Boolean( securityLevel == 5 );
			selAttr.put( new BasicAttribute( "Change Password Enabled", trackItemPreference ) );
			prefs.releaseGroupData( false );
		}
		return selAttr;
	}

	/**
	 * Both password fields must be present to change the password. Exactly one null value throws,
	 * and two null values clear it. The group is opened at most once and released once after all
	 * items are written.
	 */
	public void setPasswordPreferences( TPref prefs, Attributes selAttr, int securityLevel ) throws NamingException
	{
		if( newObjType < 30100 )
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
				if( prefs.getGroupData( 39804 ) )
				{
					groupDataIsGet |= true;
					if( newPassword != null && verifyPassword != null )
					{
						int errStatus = prefs.setPassword( newPassword, verifyPassword, securityLevel );
						// The status is reported in hex. For example, 33025 is shown as "8101".
						if( errStatus != 0 )
							throw new InvalidAttributeValueException( EngineResource.getString( "PasswordSet" ) + " " +
							                                          Integer.toHexString( errStatus )
							                                        );
					}
					else if( newPassword == null && verifyPassword == null )
					{
						// both values empty: clear the stored password
						int attrFlags = 2 | securityLevel | 8;
						prefs.setAttr( 33073, 1, attrFlags );
						prefs.setAttr( 33026, 0, attrFlags );
					}
					else
					{
						throw new InvalidAttributeValueException( EngineResource.getString( "EmptyPasswordValues" ) );
					}
				}
			}

			if( ndsPW != null ||
			    novellPW != null ||
			    requestPW != null )
			{
				// Short-circuit: a group already opened by the password step is not opened a
				// second time.
				if( groupDataIsGet ||
				    prefs.getGroupData( 39804 ) )
				{
					groupDataIsGet |= true;
					if( ndsPW != null )
						setSecurityPasswordItem( prefs, 33063, ( (Boolean) ndsPW.get() ).booleanValue(), securityLevel );
					if( novellPW != null )
						setSecurityPasswordItem( prefs, 33442, ( (Boolean) novellPW.get() ).booleanValue(), securityLevel );
					if( requestPW != null )
						setSecurityPasswordItem( prefs, 33065, ( (Boolean) requestPW.get() ).booleanValue(), securityLevel );
				}
			}

			// Released with true only if some step above opened the group.
			if( groupDataIsGet )
				prefs.releaseGroupData( true );
		}
	}

	/**
	 * Writes a boolean security item as flags. For true, the current int value is kept and flag 8
	 * is added. For false, the value becomes 0 and flag 1 is added. For example, securityLevel 4
	 * gives flags 14 for true and 7 for false.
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
			// Flag bit 1 is what the getters read as "off": they report true only when (flags & 1)
			// == 0.
			attrFlags |= 1;
		}
		prefs.setAttr( att_id, lock_state, attrFlags );
	}

}
