/*
 * Adapts a native Contact to the IContact API by forwarding getters, setters and save calls to it.
 * It converts values only where the API uses its own types: categories are wrapped and unwrapped
 * through APIWrapperManager, and distribution and addressable types are mapped from raw ints to
 * enums. The class is abstract and extends ItemImpl, which receives the same contact; the typed
 * contact field is then read back from the inherited item. Equality and hashing rest on the item
 * id alone.
 */
package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.AddressableType;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.impl.ItemImpl;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Implementation for {@link IContact}.
 */
public abstract class ContactImpl
	extends ItemImpl
	implements IContact
	{
	/** Logger for this class. */
	private static Logger logger = Logger.getLogger( ContactImpl.class );
	
	/** The corresponding Contact, taken from the wrapped item */
	protected Contact contact = (Contact) item;
	

	/**
	 * Constructor
	 * @param contact The {@link Contact} to wrap (not null).
	 */
	@APIInternal
	ContactImpl( final Contact contact )
		{
		// The contact field initializer runs only after this call returns, casting the inherited
		// item to Contact. Until then contact is null, so any overridden method that the
		// superclass constructor calls would see it as null. If item were not a Contact, the cast
		// would throw ClassCastException.
		super( contact );
		}


	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getNativeContact()
	 */
	@APIInternal
	public Contact getNativeContact()
		{
		// Returns the same object as getNativeAddressable, typed as Contact rather than
		// Addressable, for callers that need the contact-specific native methods.
		return this.contact;
		}
	
	
	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getAdditionalRouting()
	 */
	public String getAdditionalRouting()
		{
		return this.contact.getAdditionalRouting();
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getBookId()
	 */
	public int getBookId()
		{
		return this.contact.getBookId();
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getBookName()
	 */
	public String getBookName()
		{
		return this.contact.getBookName();
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getCategories()
	 */
	public ICategoryList getCategories()
		{
		// The native category list is wrapped through APIWrapperManager on every call; no wrapper
		// is held in this class.
		return APIWrapperManager.getCategoryList( this.contact.getCategories() );
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#setCategories(com.novell.gw.jclient.api.interfaces.ICategoryList)
	 */
	public void setCategories( final ICategoryList categories )
		{
		// The API list is unwrapped to its native form before it reaches the contact. categories
		// must not be null, because it is dereferenced here before anything is forwarded.
		this.contact.setCategories( categories.getNativeCategoryList() );
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getComments()
	 */
	public String getComments()
		{
		return this.contact.getComments();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getCreateDate()
	 */
	public Date getCreateDate()
		{
		return this.contact.getCreateDate();
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getDateValue(int)
	 */
	public Date getDateValue( final int fid )
		{
		// fid selects the field on the native contact and is passed through without validation;
		// getIntValue and getStringValue work the same way.
		return this.contact.getDateValue( fid );
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getDistinguishedName()
	 */
	public String getDistinguishedName()
		{
		return this.contact.getDistinguishedName();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getDistributionType()
	 */
	public RecipientCopyType getDistributionType()
		{
		// The native distribution type is an int, and RecipientCopyType.getEnum maps it to the API
		// enum. This is the reverse of the getValue call that APIAbWrapperManager uses when it
		// creates a recipient with a copy type.
		return RecipientCopyType.getEnum( this.contact.getDistributionType() );
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getIntValue(int)
	 */
	public int getIntValue( final int fid )
		{
		return this.contact.getIntValue( fid );
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getModifiedDate()
	 */
	public Date getModifiedDate()
		{
		return this.contact.getModifiedDate();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getNetId()
	 */
	public String getNetId()
		{
		return this.contact.getNetId();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getPrimaryCategory()
	 */
	public ICategory getPrimaryCategory()
		{
		// The primary category is wrapped per call through APIWrapperManager, just like the full
		// list in getCategories.
		return APIWrapperManager.getCategory( this.contact.getPrimaryCategory() );
		}
	
	
	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getReferenceDate()
	 */
	public Date getReferenceDate()
		{
		return this.contact.getReferenceDate();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getStringValue(int)
	 */
	public String getStringValue( final int fid )
		{
		return this.contact.getStringValue( fid );
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getUserDefinedField(int)
	 */
	public String getUserDefinedField( final int fid )
		{
		return this.contact.getUserDefinedField( fid );
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getUserDefinedFields()
	 */
	public int[] getUserDefinedFields()
		{
		return this.contact.getUserDefinedFields();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#getVersion()
	 */
	public int getVersion()
		{
		return this.contact.getVersion();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#isModified()
	 */
	public boolean isModified()
		{
		return this.contact.isModified();
		}


	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#save()
	 */
	public void save() throws EngineException
		{
		// Persists through the native contact. Any EngineException raised there reaches the caller
		// unchanged, because nothing here catches it.
		this.contact.save();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#save(int)
	 */
	public void save( final int callOptions ) throws EngineException
		{
		// callOptions is forwarded as a raw int with no interpretation or checking here.
		this.contact.save( callOptions );
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#setComments(java.lang.String)
	 */
	public boolean setComments( final String comments )
		{
		// Like every setter in this class, this returns the native contact's boolean result
		// unchanged rather than deriving one here.
		return this.contact.setComments( comments );
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#setDateValue(int, java.util.Date)
	 */
	public boolean setDateValue( final int fid, final Date date )
		{
		return this.contact.setDateValue( fid, date );
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#setDisplayName(java.lang.String)
	 */
	public boolean setDisplayName( final String displayName )
		{
		return this.contact.setDisplayName( displayName );
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#setEmailAddress(java.lang.String)
	 */
	public boolean setEmailAddress( final String emailAddress )
		{
		return this.contact.setEmailAddress( emailAddress );
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#setFirstName(java.lang.String)
	 */
	public boolean setFirstName( final String firstName )
		{
		return this.contact.setFirstName( firstName );
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#setIntValue(int, int)
	 */
	public boolean setIntValue( final int fid, final int value )
		{
		return this.contact.setIntValue( fid, value );
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#setLastName(java.lang.String)
	 */
	public boolean setLastName( final String lastName )
		{
		return this.contact.setLastName( lastName );
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#setStringValue(int, java.lang.String)
	 */
	public boolean setStringValue( final int fid, final String value )
		{
		return this.contact.setStringValue( fid, value );
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IContact#setUserDefinedField(int, java.lang.String)
	 */
	public boolean setUserDefinedField( final int uid, final String value )
		{
		// The user defined field is addressed by uid, and the value, even null, goes to the native
		// contact as given.
		return this.contact.setUserDefinedField( uid, value );
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getAddressableType()
	 */
	public AddressableType getAddressableType()
		{
		// The raw addressable type is mapped to the API enum the same way AddressImpl does it, so
		// contacts and plain addresses report their type through one shared enum.
		return AddressableType.getEnum( this.contact.getAddressableType() );
		}
	
	
	/**
	 * Returns the native address format, logging a warning since the raw value is not wrapped.
	 * @return The address format.
	 */
	public int getAddressFormat()
		{
		// A warning is logged on every call to flag use of the unwrapped int value; the native
		// result is still returned.
		logger.warn( "unwrapped method used" );
		return this.contact.getAddressFormat();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getDisplayName()
	 */
	public String getDisplayName()
		{
		return this.contact.getDisplayName();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getDomain()
	 */
	public String getDomain()
		{
		return this.contact.getDomain();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getEmailAddress()
	 */
	public String getEmailAddress()
		{
		return this.contact.getEmailAddress();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getExternalDisplayName()
	 */
	public String getExternalDisplayName()
		{
		return this.contact.getExternalDisplayName();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getExternalGuid()
	 */
	public String getExternalGuid()
		{
		return this.contact.getExternalGuid();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getFid()
	 */
	public String getFid()
		{
		return this.contact.getFid();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getFirstName()
	 */
	public String getFirstName()
		{
		return this.contact.getFirstName();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getGuid()
	 */
	public String getGuid()
		{
		return this.contact.getGuid();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getInternetDomain()
	 */
	public String getInternetDomain()
		{
		return this.contact.getInternetDomain();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getLastName()
	 */
	public String getLastName()
		{
		return this.contact.getLastName();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getNativeAddressable()
	 */
	@APIInternal
	public Addressable getNativeAddressable()
		{
		// Exposes the contact as an Addressable. This lets APIAbWrapperManager.createRecipient and
		// isSameAddress handle contacts and plain addresses through the same getNativeAddressable
		// call.
		return this.contact;
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getPostOffice()
	 */
	public String getPostOffice()
		{
		return this.contact.getPostOffice();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getPreferredEmailId()
	 */
	public String getPreferredEmailId()
		{
		return this.contact.getPreferredEmailId();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getUserName()
	 */
	public String getUserName()
		{
		return this.contact.getUserName();
		}
	
	
	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.api.impl.ItemImpl#isReadOnly()
	 */
	@Override
	public boolean isReadOnly()
		{
		// Overrides the ItemImpl version so that the read-only state comes directly from the
		// native contact.
		return this.contact.isReadOnly();
		}


	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals( final Object obj )
		{
		if ( this == obj ) return true;
		// The check is against ContactImpl, so wrappers of different contact subclasses can still
		// be equal when their ids match.
		if ( ! ( obj instanceof ContactImpl ) ) return false;
		
		final ContactImpl other = (ContactImpl) obj;

		// Two separate wrappers around contacts whose getId() is 42 compare equal even if their
		// native objects differ. AddressImpl, by contrast, compares the native objects themselves.
		return this.getId() == other.getId();
		}


	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
		{
		// Returning the id keeps hashCode consistent with equals: equal ids give equal hashes, so
		// both wrappers in the example above hash to 42.
		return this.getId();
		}
	}
