/*
 * Wraps a native address book contact handle in a Java object and forwards each getter and setter
 * to a private native method that takes that handle as its first argument. The static factory
 * createContact asks the native side for the contact type and builds the matching subclass, which
 * passes the handle to the protected constructor. Class initialisation runs initMethodIds once,
 * before any contact is used. The handle stays in pGWContact until dispose releases it. Equality
 * and hashing rest on the contact id and book id, not on the handle.
 */
package com.novell.gw.ab;

import com.novell.gw.engine.Category;
import com.novell.gw.engine.CategoryList;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.Item;

import java.util.Calendar;
import java.util.Date;

/**
 * A class to abstract a GroupWise Address Book Contact.
 * Contact is the base class for UserContact, GroupContact,
 * ResourceContact and OrganizationContact.
 */
public abstract class Contact 
	extends Item 
	implements Addressable
{
	//---------------------------------------------------------------
	//- Public Static Constants	-
	//---------------------------------------------------------------
	public static final int TYPE_USER			= 0;
	public static final int TYPE_GROUP			= 1;
	public static final int TYPE_RESOURCE		= 2;
	public static final int TYPE_ORGANIZATION	= 3;
	
	//---------------------------------------------------------------
	//- Methods	-
	//---------------------------------------------------------------
	private static native void initMethodIds();
	/**
	 * createContact matches the returned value against the four TYPE_ constants, and any other
	 * value makes the factory return null.
	 */
	private static native int getType( int pGWContact );
	private static native String getFullAddress(int pGWAddressable);
	
	/**
	 * Builds a Date from separate fields in the default calendar. Calendar.set reads mm as
	 * zero-based, so 0 is January and 11 is December, and it reads hh on the 24-hour clock.
	 */
	private static Date createDateObject(int yyyy, int mm, int d, int hh, int nn, int ss)
	{
    Calendar ndate = Calendar.getInstance();
    
    ndate.set(yyyy, mm, d, hh, nn, ss);
    return ndate.getTime();
	}
	
	/**
	 * Runs initMethodIds once when the class is initialised, so the native side is prepared before
	 * any native method of this class or its subclasses runs.
	 */
	static
	{
		initMethodIds();
	}
	
	
	/**
	 * Factory for the concrete subclass. A handle of 0 throws NullPointerException before any
	 * native call. Otherwise the native type picks the class: for example, a type of 2 yields a
	 * ResourceContact. Each case returns directly, so there is no fall-through.
	 */
	public static Contact createContact(int pGWContact)
	{
		if( pGWContact == 0 )
			throw new NullPointerException();
		
		switch( getType( pGWContact ) )
		{
		case TYPE_USER:
			return new UserContact( pGWContact );
			
		case TYPE_GROUP:
			return new GroupContact( pGWContact );
			
		case TYPE_RESOURCE:
			return new ResourceContact( pGWContact );
			
		case TYPE_ORGANIZATION:
			return new OrganizationContact( pGWContact ); 
		}
		
		// Reached only when the native type matches none of the four constants, so callers must
		// handle a null result.
		return null;
	}
	
	/**
	 * Each native takes the handle explicitly, and the public wrappers below pass pGWContact. That
	 * field is 0 for a contact made by the no-argument constructor and after dispose.
	 */
	private native void dispose( int pGWContact );
	private native String getAdditionalRouting( int pGWContact );
	private native int getAddressableType( int pGWContact );
	private native int getAddressFormat( int pGWContact );
	private native int getBookId( int pGWContact );
	private native String getBookName( int pGWContact );
	private native String getComments( int pGWContact );
	private native Date getCreateDate( int pGWContact );
	private native String getDisplayName( int pGWContact );
	private native String getDistinguishedName( int pGWContact );
	private native int getDistributionType( int pGWContact );
	private native String getDomain( int pGWContact );
	private native String getEmailAddress( int pGWContact );
	private native String getExternalDisplayName( int pGWContact );
	private native String getExternalGuid( int pGWContact );
	private native String getFid( int pGWContact );
	private native String getFirstName( int pGWContact );
	private native String getGuid( int pGWContact );
	private native int getId( int pGWContact );
	private native String getInternetDomain( int pGWContact );
	private native String getLastName( int pGWContact );
	private native Date getModifiedDate( int pGWContact );
	private native String getNetId( int pGWContact );
	private native String getPostOffice( int pGWContact );
	private native String getPreferredEmailId( int pGWContact );
	private native Date getReferenceDate( int pGWContact );
	private native int getReferenceCount( int pGWContact );
	private native String getUserName( int pGWContact );
	private native int getVersion( int pGWContact );
	private native boolean isModified( int pGWContact );
	private native boolean isReadOnly( int pGWContact );
	private native void save( int pGWContact, int run ) throws EngineException;
	private native boolean setComments( int pGWContact, String comments );
	private native boolean setDisplayName( int pGWContact, String displayName );
	private native boolean setEmailAddress( int pGWContact, String emailAddress );
	private native boolean setFirstName( int pGWContact, String firstName );
	private native boolean setLastName( int pGWContact, String lastName );
	
	private native Date getDateValue( int pGWContact, int fieldId );
	private native boolean setDateValue( int pGWContact, int fieldId, int yyyy, int mm, int d, int hh, int nn, int ss );
	private native int getIntValue( int pGWContact, int fieldId );
	private native boolean setIntValue( int pGWContact, int fieldId, int value );
	private native String getStringValue( int pGWContact, int fieldId );
	private native boolean setStringValue( int pGWContact, int fieldId, String value );
	private native int[] getUserDefinedFields( int pGWContact );
	private native String getUserDefinedField( int pGWContact, int index );
	private native boolean setUserDefinedField( int pGWContact, int index, String value );
	private native int getAddressablePointer( int pGWContact );
	private native int getCategories( int pGWContact );
	private native int getPrimaryCategory( int pGWContact );
	private native void setCategories( int pGWContact, int pGWCategoryList );
	
	/**
	 * Native handle owned by this object. Subclasses read it directly to call their own natives.
	 * It is 0 when no native contact is attached.
	 */
	protected int pGWContact = 0;
	/**
	 * Cached contact id, where -1 means it has not yet been fetched.
	 */
	private int id = -1;
	
	/**
	 * Leaves the handle at 0, so the wrappers pass 0 to native code until a handle is set.
	 */
	public Contact()
	{
	}
	
	/**
	 * Rejects a 0 handle with NullPointerException, so every contact built through this
	 * constructor starts with a nonzero handle that lasts until dispose.
	 */
	protected Contact(int pGWContact)
	{
		if( pGWContact == 0 )
			throw new NullPointerException();
		
		this.pGWContact = pGWContact;
	}

	//---------------------------------------------------------------
	//- Implementation of Addressable interface	-
	//---------------------------------------------------------------
	
	/**
	 * Gets the GroupWise C pointer for this Contact.
	 */
	public int getPointer()
	{
		// Returns the stored handle with no native call. GroupContact and PersonalAddressBook pass
		// this value to their natives to name a member or contact.
		return pGWContact;
	}

	/**
	 * Gets the Addressable C pointer for this Contact.
	 * May be needed when interfacing to native methods that 
	 * expect an Addressable object
	 */
	public int getAddressablePointer()
	{
		// Unlike getPointer, this asks the native side on every call and returns the pointer it
		// gives for the Addressable view of this contact.
		return getAddressablePointer( pGWContact );
	}
	
	/**
	 * Returns the address of the given Addressable
	 */
	public static String getFullAddress(Addressable contact)
	{
		// A null argument sends 0 to the native lookup instead of throwing. Any Addressable may be
		// passed, not only a Contact.
		return getFullAddress((contact != null) ? contact.getAddressablePointer() : 0);
	}
	
	/**
	 * Returns the id for the Contact object.
	 */
	public int getId()
	{
		// Fetches the id from native code on the first call and caches it. If the native id is
		// itself -1, every call asks again. Only the id is cached; getBookId reaches native code
		// each time.
		if( id == -1 )
			id = getId( pGWContact );
		
		return id;
	}
	
	/**
	 * Returns the id for the AddressBook that the Contact belongs to.
	 */
	public int getBookId()
	{
		return getBookId( pGWContact );
	}
	
	/**
	 * Returns the name of the AddressBook that the Contact belongs to.
	 */
	public String getBookName()
	{
		return getBookName( pGWContact );
	}
	
	// Date access
	public Date getDateValue( int index )
	{
		// The index is passed to native code as the field id; the same goes for the int and String
		// accessors below.
		return getDateValue( pGWContact, index );
	}
	
	/**
	 * A null value throws NullPointerException at the first Date getter, before any native call.
	 * The result is the native success flag.
	 */
	public boolean setDateValue( int index, Date value )
	{
		// The deprecated Date getters give the year minus 1900 and a zero-based month. The year is
		// sent in full, as createDateObject reads it back; the month is passed on unchanged, so
		// January, for example, is sent as 0.
		return setDateValue( pGWContact, index, value.getYear() + 1900, value.getMonth(), 
			                 value.getDate(), value.getHours(), value.getMinutes(), 
			                 value.getSeconds() );
	}
	
	// Integer access
	public int getIntValue( int index )
	{
		return getIntValue( pGWContact, index );
	}
	
	public boolean setIntValue( int index, int value )
	{
		return setIntValue( pGWContact, index, value );
	}
	
	// String access
	public String getStringValue( int index )
	{
		return getStringValue( pGWContact, index );
	}
	
	public boolean setStringValue( int index, String value )
	{
		return setStringValue( pGWContact, index, value );
	}
	
	// User defined fields access
	public int[] getUserDefinedFields()
	{
		return getUserDefinedFields( pGWContact );
	}
	
	public String getUserDefinedField( int fieldID )
	{
		return getUserDefinedField( pGWContact, fieldID );
	}
	
	public boolean setUserDefinedField( int fieldID, String value )
	{
		return setUserDefinedField( pGWContact, fieldID, value );
	}
	
	// Save
	public void save()
		throws EngineException
	{
		// Saves with a refresh flag of 0; the overload below lets the caller choose the flag.
		save( pGWContact, 0 );
	}
	
	public void save(int refreshFlag)
		throws EngineException
	{
		save( pGWContact, refreshFlag );
	}
	
	
	public boolean isModified()
	{
		return isModified( pGWContact );
	}
	
	public boolean isReadOnly()
	{
		return isReadOnly( pGWContact );
	}
	
	public String getAdditionalRouting()
	{
		return getAdditionalRouting( pGWContact );
	}
	
	public int getAddressableType()
	{
		return getAddressableType( pGWContact );
	}
	
	public int getAddressFormat()
	{
		return getAddressFormat( pGWContact );
	}
	
	public String getDisplayName()
	{
		return getDisplayName( pGWContact );
	}
	
	public boolean setDisplayName( String displayName )
	{
		return setDisplayName( pGWContact, displayName );
	}
	
	/**
	 * Gets the Contact's distinguished name
	 */
	public String getDistinguishedName()
	{
		return getDistinguishedName( pGWContact );
	}
	
	public String getDomain()
	{
		return getDomain( pGWContact );
	}
	
	public String getEmailAddress()
	{
		return getEmailAddress( pGWContact );
	}
	
	public boolean setEmailAddress( String emailAddress )
	{
		return setEmailAddress( pGWContact, emailAddress );
	}
	
	public String getExternalDisplayName()
	{
		return getExternalDisplayName( pGWContact );
	}
	
	public String getExternalGuid()
	{
		return getExternalGuid( pGWContact );
	}
	
	public String getFid()
	{
		return getFid( pGWContact );
	}
	
	public String getFirstName()
	{
		return getFirstName( pGWContact );
	}
	
	public boolean setFirstName( String firstName )
	{
		return setFirstName( pGWContact, firstName );
	}

	public String getGuid()
	{
		return getGuid( pGWContact );
	}
	
	public String getInternetDomain()
	{
		return getInternetDomain( pGWContact );
	}
	
	public String getLastName()
	{
		return getLastName( pGWContact );
	}
	
	public boolean setLastName( String lastName )
	{
		return setLastName( pGWContact, lastName );
	}
	
	public String getNetId()
	{
		return getNetId( pGWContact );
	}
	
	public String getPostOffice()
	{
		return getPostOffice( pGWContact );
	}
	
	public String getPreferredEmailId()
	{
		return getPreferredEmailId( pGWContact );
	}
	
	public String getUserName()
	{
		return getUserName( pGWContact );
	}
	
	public Date getCreateDate()
	{
		return getCreateDate( pGWContact );
	}

	public Date getModifiedDate()
	{
		return getModifiedDate( pGWContact );
	}

	public Date getReferenceDate()
	{
		return getReferenceDate( pGWContact );
	}
	
	public int getReferenceCount()
	{
		return getReferenceCount( pGWContact );
	}
	
	public int getVersion()
	{
		return getVersion( pGWContact );
	}
	
	public int getDistributionType()
	{
		return getDistributionType( pGWContact );
	}
	
	public String getComments()
	{
		return getComments( pGWContact );
	}
	
	public boolean setComments( String comments )
	{
		return setComments( pGWContact, comments );
	}

	/**
	 * Gets a list of categories for the contact.
	 * @return CategoryList
	 */
	public CategoryList getCategories()
	{
		// CategoryList.create wraps the raw native list pointer, so the caller gets a Java object
		// rather than a handle.
		return CategoryList.create( getCategories( pGWContact ) );
	}
	
	public Category getPrimaryCategory()
	{
		// Category.create wraps the raw pointer of the primary category returned by native code.
		return Category.create( getPrimaryCategory( pGWContact ) );
	}
	
	public void setCategories(CategoryList categories)
	{
		// A null list throws NullPointerException from getPointer before the native call.
		setCategories( pGWContact, categories.getPointer() );
	}
	
	/*
	 * Equality is based on the contact id and the address book id:
	 * 
	 * hashCode
	 * equals
	 * dispose
	 */
	// compute a valid hashCode
	public int hashCode()
	{
		// Combines the same two values that equals compares, so equal contacts hash alike. For
		// example, id 5 in book 2 gives 31*5+2 = 157. The first call may fetch the id natively,
		// and the book id is fetched natively on each call.
		return 31 * getId() + getBookId();
	}
	
	public boolean equals(Object obj)
	{
		boolean equal = false;
		// instanceof accepts any subclass and rejects null. A UserContact and a GroupContact with
		// the same id and book id therefore compare equal.
		if (obj instanceof Contact)
		{
			Contact c = (Contact)obj;
			equal = c.getId() == this.getId() && c.getBookId() == this.getBookId();
		}
		
		return equal;
	}
	
	public void dispose()
	{
		// The check makes a second dispose a no-op. Zeroing the handle means later wrapper calls
		// pass 0 rather than the released value.
		if( pGWContact != 0 )
		{
			dispose( pGWContact );
			pGWContact = 0;
		}
	}
}
