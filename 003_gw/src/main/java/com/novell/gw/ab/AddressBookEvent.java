package com.novell.gw.ab;

import java.util.EventObject;

/** 
 * <p>
 *  <code>AddressBookEvent</code> is the class defining the Event object 
 * that is passed to any subscribers of <code>AddressBook</code> and 
 * <code>AddressBookItem</code> events.
 *</p>
 */

public class AddressBookEvent extends EventObject
{
	/**
	 * Event type codes run from 1 to 12. A type of 0 matches none of them.
	 */
	public static final int BOOK_CREATED			= 1;
	public static final int BOOK_DELETED			= 2; 
	public static final int BOOK_MODIFIED			= 3;
	public static final int ENTRY_CREATED			= 4; 
	public static final int ENTRY_DELETED			= 5; 
	public static final int ENTRY_MODIFIED			= 6; 
	public static final int GROUPMEMBER_ADDED		= 7; 
	public static final int GROUPMEMBER_REMOVED		= 8; 
	public static final int GROUPMEMBER_MODIFIED	= 9; 	
	public static final int UDF_CREATED				= 10; 
	public static final int UDF_DELETED				= 11; 
	public static final int NAMEFORMAT_CHANGED		= 12; 	

	protected int type = 0;
	protected int bookId = 0;
	protected int entryId = 0;
	protected int memberId = 0;

	/**
	 * Set only by the field constructor. Otherwise fieldId is 0 and fieldName is null.
	 */
	protected int fieldId = 0;
	protected String fieldName = null;
	
	/**
	 * AddressBookEvent constructors
	 */

	
	public AddressBookEvent ( Object source, int type, int bookId )
	{
		this(source, type, bookId, 0, 0);
	}


	public AddressBookEvent (Object source, int type, int bookId, int fieldId, String fieldName)
	{
		// Entry and member ids are 0 for field events. The field data is stored after the chained
		// constructor runs.
		this(source, type, bookId, 0, 0);
		this.fieldId = fieldId;
		this.fieldName = fieldName;
	}

	public AddressBookEvent ( Object source, int type, int bookId, int entryId )
	{
		this(source, type, bookId, entryId, 0);	
	}
	
	
	public AddressBookEvent ( Object source, int type, int bookId, int entryId, int memberId )
	{
		super(source);
		this.type = type;
		this.bookId = bookId;
		this.entryId = entryId;
		this.memberId = memberId;
	}
	
	/**
	 * Getters
	 */
	
	public int getType( )
	{
		return this.type;
	}
	
	public int getBookId( )
	{
		return this.bookId;
	}

	public int getEntryId( )
	{
		return this.entryId;
	}

	public int getMemberId( )
	{
		return this.memberId;
	}

	/**
	 * Get type of event
	 * @return boolean true if event pertains to AddressBook
	 */
	public boolean isBookEvent( )
	{
		// Only the book create, delete and modify events and the UDF create and delete events
		// count as book events. NAMEFORMAT_CHANGED, and any unknown type, counts as an entry
		// event.
		boolean isEntry = true;
		
		switch (this.type) {
		case BOOK_CREATED:
		case BOOK_DELETED:
		case BOOK_MODIFIED:
		case UDF_CREATED:
		case UDF_DELETED:		
			{
				isEntry = false;
				break;
			}

		default:
			break;
		}
		
		return !isEntry;
	}

	
	/**
	 * Get type of event
	 * @return boolean true if event pertains to AddressBookItem
	 */
	public boolean isEntryEvent( )
	{
		// The exact complement of isBookEvent, so every event is either a book event or an entry
		// event, never both.
		return !isBookEvent( );
	}
}
