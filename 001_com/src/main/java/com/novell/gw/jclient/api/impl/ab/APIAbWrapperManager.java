package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.AddressBookItemList;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.ab.ResourceContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.APIWrappingConfigurator;
import com.novell.gw.jclient.api.interfaces.ab.IAddress;
import com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.api.interfaces.ab.IOrganizationContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.api.interfaces.ab.IResourceContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;

import org.apache.log4j.Logger;

/**
 * This class collects/delegates API address book wrapping methods.
 */
public class APIAbWrapperManager
	{
	/** Logger for this class. */
	private static Logger logger = Logger.getLogger( APIAbWrapperManager.class );


	/**
	 * Creates an address from an email address and a display name.
	 * @param emailAddress The email address.
	 * @param displayname The display name.
	 * @return The wrapped address.
	 */
	public static IAddress createAddress( final String emailAddress, final String displayname )
		{
		// The native address built here is never null, so this always returns a wrapper.
		return APIAbWrapperManager.getAddress( new Address( emailAddress, displayname ) );
		}

	
	/**
	 * Creates a new recipient.
	 * @param addressable The addressable to create a recipient to.
	 * @throws IllegalArgumentException If the provided addressable is null
	 * @return A new recipient object to the provided addressable.
	 * @see #createRecipient(IAddressable, RecipientCopyType)
	 */
	public static IRecipient createRecipient( final IAddressable addressable )
		{
		// Rejected up front because the native addressable is read from it on the next line.
		if ( addressable == null )
			throw new IllegalArgumentException( "addressable is null" );
		
		return APIAbWrapperManager.getRecipient( new Recipient( addressable.getNativeAddressable() ) ); 
		}


	/**
	 * Creates a new recipient with the given copy type.
	 * @param addressable The addressable to create a recipient to.
	 * @param copyType The copy type.
	 * @throws IllegalArgumentException If the provided addressable is null
	 * @return A new recipient object to the provided addressable.
	 * @see RecipientCopyType
	 */
	public static IRecipient createRecipient( final IAddressable addressable, final RecipientCopyType copyType )
		{
		if ( addressable == null )
			throw new IllegalArgumentException( "addressable is null" );
		
		// copyType is read without a check. A null copyType fails with a NullPointerException, not
		// the IllegalArgumentException thrown for a null addressable.
		return APIAbWrapperManager.getRecipient( new Recipient( addressable.getNativeAddressable(), copyType.getValue() ) ); 
		}


	/**
	 * Compares two addressables to see if they refer to the same address,
	 * delegating to {@link Recipient#isSameAddress}.
	 * @param first The first addressable to compare.
	 * @param second The second addressable to compare.
	 * @return true when both addressables represent the same address, otherwise false.
	 */
	public static boolean isSameAddress( final IAddressable first, final IAddressable second )
		{
		// Neither argument is checked, so a null one fails with a NullPointerException before any
		// comparison.
		return Recipient.isSameAddress( first.getNativeAddressable(), second.getNativeAddressable() );
		}
	
	
	/**
	 * Wraps a native {@link Recipient}.
	 * @param recipient The native recipient.
	 * @return The recipient wrapper instance, or null if null is passed.
	 */
	public static IRecipient getRecipient( final Recipient recipient )
		{
		// A null recipient gives a warning and null rather than an exception, so callers must
		// check the result.
		if ( recipient == null ) 
			{
			logger.warn("recipient is null");
			return null;
			}
		return new RecipientImpl( recipient );
		}
	
	
	/**
	 * Returns the wrapped Addressable.
	 * @param addressable The native Addressable.
	 * @return The wrapped Addressable or null if parameter addressable is null.
	 * @throws IllegalStateException If the addressable is neither an address nor a contact
	 */
	public static IAddressable getAddressable( final Addressable addressable )
		{
		if ( addressable == null ) 
			{
			logger.warn("addressable is null");
			return null;
			}
		
		// Only two kinds are handled: plain addresses and contacts. Any other Addressable subclass
		// throws instead of returning null, so a new kind needs its own branch here.
		if ( addressable instanceof Address)
			return APIAbWrapperManager.getAddress( (Address) addressable );
		
		if ( addressable instanceof Contact )
			return APIAbWrapperManager.getContact( (Contact) addressable );
		
		throw new IllegalStateException( "unexpected addressable class: "+ addressable.getClass().getName() );
		}
	

	/**
	 * Returns the wrapped Contact.
	 * @param contact The native Contact.
	 * @return The wrapped Contact or null if parameter contact is null.
	 * @throws IllegalStateException If the contact is of an unexpected type
	 */
	public static IContact getContact( final Contact contact )
		{
		// The first matching instanceof test wins, so if one of these contact types extends
		// another, the subtype must be tested first. Null gives a warning and null; an unknown
		// type throws.
		if ( contact == null ) 
			{
			logger.warn("nativeContact is null");
			return null;
			}
		else if ( contact instanceof GroupContact )
			return APIAbWrapperManager.getGroupContact( (GroupContact) contact );
		else if ( contact instanceof OrganizationContact )
			return APIAbWrapperManager.getOrganizationContact( (OrganizationContact) contact );
		else if ( contact instanceof ResourceContact )
			return APIAbWrapperManager.getResourceContact( (ResourceContact) contact );
		else if ( contact instanceof UserContact )
			return APIAbWrapperManager.getUserContact( (UserContact) contact );
		else
			throw new IllegalStateException( "unexpected contact class: "+ contact.getClass().getName() );
		}
	

	//***** wrapping methods for non-abstract implementations ************************************************************

	/**
	 * Wraps an {@link Address}. 
	 */
	static IAddress getAddress( final Address address )
		{
		// Addresses have no cached variant, so the plain wrapper is always returned.
		if ( address == null )
			return null;
	
		return new AddressImpl( address );
		}
	
	/**
	 * Wraps a {@link GroupContact}. 
	 * @see #getOrganizationContact(OrganizationContact)
	 */
	static IGroupContact getGroupContact( final GroupContact groupContact )
		{
		if ( groupContact == null )
			return null;
	
		IGroupContact iGroupContact = new GroupContactImpl( groupContact );	
		
		// The cached wrapper is used only when the configured implementation is exactly
		// GroupContactImpl_Cached. It wraps the plain wrapper rather than the native object, so
		// both layers exist. A missing or different mapping keeps the plain wrapper.
		if ( APIWrappingConfigurator.getImplementationMap().get( IGroupContact.class ) == GroupContactImpl_Cached.class )
			iGroupContact = new GroupContactImpl_Cached( iGroupContact );
		
		return iGroupContact;
		}
	

	/**
	 * Wraps an {@link OrganizationContact}, using the cached implementation if it is configured. 
	 */
	static IOrganizationContact getOrganizationContact( final OrganizationContact organizationContact )
		{
		if ( organizationContact == null )
			return null;
	
		IOrganizationContact iOrganizationContact = new OrganizationContactImpl( organizationContact );	
		
		// Same rule as for group contacts: the exact class configured for IOrganizationContact
		// decides whether the plain wrapper gets a cached layer around it.
		if ( APIWrappingConfigurator.getImplementationMap().get( IOrganizationContact.class ) == OrganizationContactImpl_Cached.class )
			iOrganizationContact = new OrganizationContactImpl_Cached( iOrganizationContact );
		
		return iOrganizationContact;
		}
	

	/**
	 * Wraps a {@link ResourceContact}. 
	 * @see #getOrganizationContact(OrganizationContact)
	 */
	static IResourceContact getResourceContact( final ResourceContact resourceContact )
		{
		if ( resourceContact == null )
			return null;
	
		IResourceContact iResourceContact = new ResourceContactImpl( resourceContact );	
		
		if ( APIWrappingConfigurator.getImplementationMap().get( IResourceContact.class ) == ResourceContactImpl_Cached.class )
			iResourceContact = new ResourceContactImpl_Cached( iResourceContact );
		
		return iResourceContact;
		}
	

	/**
	 * Wraps a {@link UserContact}. 
	 * @see #getOrganizationContact(OrganizationContact)
	 */
	static IUserContact getUserContact( final UserContact userContact )
		{
		if ( userContact == null )
			return null;
	
		IUserContact iUserContact = new UserContactImpl( userContact );	
		
		if ( APIWrappingConfigurator.getImplementationMap().get( IUserContact.class ) == UserContactImpl_Cached.class )
			iUserContact = new UserContactImpl_Cached( iUserContact );
		
		return iUserContact;
		}
	
	//********************************************************************************************************************

	
	/**
	 * Wraps an {@link AddressBookItemList}.
	 * @see #getOrganizationContact(OrganizationContact)
	 */
	public static IAddressBookItemList getAddressBookItemList( final AddressBookItemList addressBookItemList )
		{
		if ( addressBookItemList == null)
			return null;
	
		IAddressBookItemList iAddressBookItemList = new AddressBookItemListImpl( addressBookItemList );	
		
		// The cached list wraps the plain list wrapper, and only when the configured class for
		// IAddressBookItemList is exactly AddressBookItemListImpl_Cached.
		if ( APIWrappingConfigurator.getImplementationMap().get( IAddressBookItemList.class ) == AddressBookItemListImpl_Cached.class )
			iAddressBookItemList = new AddressBookItemListImpl_Cached( iAddressBookItemList );
		
		return iAddressBookItemList;
		}
	}
