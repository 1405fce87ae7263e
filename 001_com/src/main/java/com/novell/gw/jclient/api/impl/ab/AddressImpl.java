package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Addressable;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.AddressableType;
import com.novell.gw.jclient.api.interfaces.ab.IAddress;

import org.apache.log4j.Logger;

/**
 * Implementation for {@link IAddress}.
 */
public class AddressImpl
	implements IAddress
	{
	/** Logger for this class. */
	private static Logger logger = Logger.getLogger( AddressImpl.class );
	
	/** The appropriate native instance. */
	private Address address;
	

	/**
	 * Constructor.
	 * @param address The {@link Address} to wrap (not null).
	 * @throws IllegalArgumentException If the provided address is null
	 */
	@APIInternal
	AddressImpl( final Address address )
		{
		// This check lets equals, hashCode and every getter use address without null checks of
		// their own.
		if ( address == null )
			throw new IllegalArgumentException( "address is null" );
		
		this.address = address;
		}

	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getNativeAddressable()
	 */
	@APIInternal
	public Addressable getNativeAddressable()
		{
		return this.address;
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getAdditionalRouting()
	 */
	public String getAdditionalRouting()
		{
		return this.address.getAdditionalRouting();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getAddressableType()
	 */
	public AddressableType getAddressableType()
		{
		// The native int type is converted to the enum on every call; nothing is stored.
		return AddressableType.getEnum( this.address.getAddressableType() );
		}
	
	
	/**
	 * Returns the native address format, logging a warning since the raw value is not wrapped.
	 * @return The address format.
	 */
	public int getAddressFormat()
		{
		// Every call logs a warning, so a caller that uses this often will fill the log at warn
		// level.
		logger.warn( "unwrapped method used" );
		return this.address.getAddressFormat();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getDisplayName()
	 */
	public String getDisplayName()
		{
		return this.address.getDisplayName();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getDomain()
	 */
	public String getDomain()
		{
		return this.address.getDomain();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getEmailAddress()
	 */
	public String getEmailAddress()
		{
		return this.address.getEmailAddress();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getExternalDisplayName()
	 */
	public String getExternalDisplayName()
		{
		return this.address.getExternalDisplayName();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getExternalGuid()
	 */
	public String getExternalGuid()
		{
		return this.address.getExternalGuid();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getFid()
	 */
	public String getFid()
		{
		return this.address.getFid();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getFirstName()
	 */
	public String getFirstName()
		{
		return this.address.getFirstName();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getGuid()
	 */
	public String getGuid()
		{
		return this.address.getGuid();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getInternetDomain()
	 */
	public String getInternetDomain()
		{
		return this.address.getInternetDomain();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getLastName()
	 */
	public String getLastName()
		{
		return this.address.getLastName();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getPostOffice()
	 */
	public String getPostOffice()
		{
		return this.address.getPostOffice();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getPreferredEmailId()
	 */
	public String getPreferredEmailId()
		{
		return this.address.getPreferredEmailId();
		}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.ab.IAddressable#getUserName()
	 */
	public String getUserName()
		{
		return this.address.getUserName();
		}


	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals( final Object obj )
		{
		// Equality is that of the wrapped native addresses. Two distinct wrappers around equal
		// Address objects are equal, and instanceof also admits subclasses of AddressImpl.
		if ( this == obj ) return true;
		if ( ! ( obj instanceof AddressImpl ) ) return false;
		
		final AddressImpl other = (AddressImpl) obj;

		return this.address.equals( other.address );
		}


	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
		{
		// Uses the native address's hash, which matches equals, so wrappers work as keys in
		// hash-based collections.
		return this.address.hashCode();
		}
	}
