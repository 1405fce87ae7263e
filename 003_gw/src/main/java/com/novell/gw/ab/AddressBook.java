package com.novell.gw.ab;

import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListFilter;

/** 
 * <p>
 *  <code>AddressBook</code> exposes methods that provide functional
 * access to a native address book: its properties, its contents and
 * lookups of its <code>Contact</code> entries.
 *</p>
 */

public abstract class AddressBook 
{

	/**
	 * 0 when built with the public no-argument constructor or after dispose. Subclasses may assign
	 * it directly.
	 */
	protected int pGWAddressBook;

	private native int findContactByName(int pGWAddressBook,
		String csFullName) throws EngineException;
	private native int findContactByEmail(int pGWAddressBook,
		String csEmail) throws EngineException;
	private native int findContactsByName(int pGWAddressBook,
		String csFullName) throws EngineException;
	private native int getContact(int pGWAddressBook,
		int iEntryId) throws EngineException;
	private native int getContents(int pGWAddressBook,
		int iEntryId, boolean bDirection, int pGWItemListFilter);
	private native int getId(int pGWAddressBook);
	private native int[] getIndexedFields(int pGWAddressBook);
	private native boolean isReadOnly(int pGWAddressBook);
	private native boolean isSharedByMe(int pGWAddressBook);
	private native boolean isSharedToMe(int pGWAddressBook);
	private native String getName(int pGWAddressBook);
	private native String getUserDefinedFieldName(int pGWAddressBook,
		int iField);
	private native int[] getUserDefinedFields(int pGWAddressBook);
	private native boolean isFrequentContacts(int pGWAddressBook);
	private native void dispose(int pGWAddressBook);
	
	/**
	 * Public and static, taking a raw pointer, so a caller can test a pointer without wrapping it
	 * in an AddressBook.
	 */
	public native static boolean isSystemBook(int pGWAddressBook);

	/**
	 * Leaves the pointer 0. A subclass must set pGWAddressBook before any accessor is called,
	 * because each accessor passes it to native code.
	 */
	public AddressBook( )
	{
		pGWAddressBook = 0;
	}

	/**
	 * 
	 * @param pAddressBook int value containing the pointer for the native AddressBook object
	 */
	AddressBook( int pAddressBook )
	{
		// A wrapper built from a pointer never starts at 0.
		if (pAddressBook == 0)
			throw new NullPointerException();
		
		this.pGWAddressBook = pAddressBook;
	}

	public int getPointer()
	{
		return pGWAddressBook;
	}

	public String getName( ) {
		return getName(pGWAddressBook);
	}

	public int getId( ) {
		return getId(pGWAddressBook);
	}

	public boolean isReadOnly( ) {
		return isReadOnly(pGWAddressBook);
	}

	public boolean isSystemBook( ) {
		return isSystemBook(pGWAddressBook);
	}

	public boolean isSharedByMe( ) {
		return isSharedByMe(pGWAddressBook);
	}

	public boolean isSharedToMe( ) {
		return isSharedToMe(pGWAddressBook);
	}

	public boolean isFrequentContacts( ) {
		return isFrequentContacts(pGWAddressBook);
	}

	/**
	 * @return ItemList with the whole contents, or null
	 */
	public ItemList getContents( ) 
	{
		// Start entry -1 means "from the beginning". The scan runs forward with no filter.
		return getContents(-1 /*from the beginning*/, true /*forward*/, null);
	}


	/**
	 * @param iStartEntryId Entry ID to start from
	 * @param bDirectionForward true to scroll forward
	 * @return ItemList
	 */
	public ItemList getContents(int iStartEntryId, boolean bDirectionForward) {
		return getContents(iStartEntryId, bDirectionForward, null);
	}


	public ItemList getContents(ItemListFilter nngwilf) {
		return getContents(-1 /*from the beginning*/, true /*forward*/, nngwilf);
	}

	
	/**
	 * @param iStartEntryId Entry ID to start from
	 * @param bDirectionForward true to scroll forward
	 * @param nngwilf optional filter, or null 
	 * @return ItemList
	 */
	public ItemList getContents(int iStartEntryId, boolean bDirectionForward, ItemListFilter nngwilf) 
	{
		ItemList rl = null;
		// A null filter is passed to native code as pointer 0.
		int tmpPointer = getContents(pGWAddressBook, iStartEntryId, bDirectionForward, (nngwilf != null)? nngwilf.getPointer() : 0);
		// Native code returns 0 when it has no list. Callers then get null, never an empty list,
		// so they must check for null.
		if (tmpPointer != 0) {
			rl = ItemList.createItemList(tmpPointer);
		}
		return rl;
	}

	/**
	 * @param iEntryId Entry ID to get 
	 * @return Contact
	 */
	public Contact getContact(int iEntryId) throws EngineException
	{
		Contact rv = null;
		int tmpPointer = 0;

		tmpPointer = getContact( pGWAddressBook, iEntryId);

		// A 0 pointer means no entry, and the caller gets null. EngineException from native code
		// propagates unchanged.
		if (tmpPointer != 0)
			rv = Contact.createContact(tmpPointer);

		return rv;
	}

	public int[] getUserDefinedFields( ) {
		return getUserDefinedFields(pGWAddressBook);
	}

	public String getUserDefinedFieldName(int iField) {
		return getUserDefinedFieldName(pGWAddressBook, iField); 
	}

	public int[] getIndexedFields( ) {
		return getIndexedFields(pGWAddressBook);
	}

	/**
	 * @param csFullName Name to find
	 * @return ItemList
	 */
	public ItemList findContactsByName( String csFullName ) throws EngineException
	{
		ItemList rv = null;
		int tmpPointer = 0;

		tmpPointer = findContactsByName(pGWAddressBook, csFullName);
		// No match yields null rather than an empty ItemList.
		if (tmpPointer != 0) {
			rv = ItemList.createItemList(tmpPointer);
		}

		return rv;
	}


	/**
	 * @param csFullName Name to find
	 * @return Contact
	 */
	public Contact findContactByName( String csFullName ) throws EngineException
	{
		Contact rv = null;
		int tmpPointer = 0;

		tmpPointer = findContactByName(pGWAddressBook, csFullName);
		if (tmpPointer != 0)
			rv = Contact.createContact(tmpPointer);

		return rv;
	}

	/**
	 * @param csEmailAddress Email to find
	 * @return Contact
	 */
	public Contact findContactByEmail( String csEmailAddress ) throws EngineException
	{
		Contact rv = null;
		int tmpPointer = 0;

		tmpPointer = findContactByEmail(pGWAddressBook, csEmailAddress);
		if (tmpPointer != 0)
			rv = Contact.createContact(tmpPointer);

		return rv;
	}


	/**
	 * clean up the GW object
	 */
	public void dispose() {
		// Idempotent: the pointer is cleared after the free, so a later finalize does nothing.
		if (pGWAddressBook != 0) {
			dispose(pGWAddressBook);
			pGWAddressBook = 0;
		}
	}

    /**
     * Releases the native book only if dispose was never called.
     */
    protected void finalize()
        throws Throwable
    {
        dispose();

        super.finalize();
    }
}
