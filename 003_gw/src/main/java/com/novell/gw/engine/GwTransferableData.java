/*
 * Wraps an int handle to a native item list so the app and engine can pass a document list between
 * them, and defines bit-flag action codes. The constructor rejects a zero handle and getPointer
 * returns it. dispose hands the handle to the native release once and then zeroes it, so a later
 * dispose or the finalizer does nothing.
 */
package com.novell.gw.engine;

//===============================================================
//
// GwTransferableData Class
//
// This class is used to send a list of documents between the
// app and the engine.
// 
//===============================================================
public class GwTransferableData
{

	// ---------------------------------------------------------------
	// member variables
	// ---------------------------------------------------------------

	/**
	 * pointer to the HItemListData object
	 */
	int hItemListData  = 0;

	/**
	 * pointer to the IAttachData object
	 */
	int pAttachData    = 0;


	// ---------------------------------------------------------------
	// Action constants
	// ---------------------------------------------------------------

	public static final int    ACTION_NONE                             = 0x00000000;
	/**
	 * Each base action is a distinct single bit, so actions can be combined with OR and tested
	 * with AND.
	 */
	public static final int    ACTION_MOVE_FOLDER_ABOVE_FOLDER         = 0x00000001;
	public static final int    ACTION_MOVE_FOLDER_BELOW_FOLDER         = 0x00000002;
	public static final int    ACTION_MOVE_INTO_FOLDER                 = 0x00000004;
	public static final int    ACTION_DELETE_ITEMS                     = 0x00000008;
	public static final int    ACTION_DELETE_AND_EMPTY_ITEMS           = 0x00000010;
	public static final int    ACTION_UNDELETE_ITEMS                   = 0x00000020;
	public static final int    ACTION_DELETE_FOLDERS_AND_ITEMS         = 0x00000040;
	public static final int    ACTION_DELETE_ITEMS_ONLY                = 0x00000080;
	public static final int    ACTION_DELETE_FROM_CALENDAR             = 0x00000100;
	public static final int    ACTION_DELETE_AUTO_DATE                 = 0x00000200;
	public static final int    ACTION_DELETE_FROM_MAILBOX              = 0x00000400;
	public static final int    ACTION_DELETE_DOCUMENT_REFERENCE        = 0x00000800;
	public static final int    ACTION_DELETE_DOCUMENT                  = 0x00001000;
	public static final int    ACTION_LINK_TO_FOLDER                   = 0x00002000;
	public static final int    ACTION_CHANGE_TO_CALENDAR               = 0x00004000; // used when document ref
	// is dropped on calendar
	public static final int    ACTION_DELETE_DOCUMENT_VERSION          = 0x00008000;

	// Reserved bits for reuse:
	private static final int	ACTION_RESERVED_FOR_REUSE1				=0x40000000;
	/**
	 * The top bit is the int sign bit, so any value that includes it is negative and should be
	 * tested by mask, not by ordering.
	 */
	private static final int	ACTION_RESERVED_FOR_REUSE2				=0x80000000;

	/**
	 * Derived actions keep their base bit, so a test against the base still matches:
	 * ACTION_DELETE_FROM_ALL_CALENDARS is 0x80000000 | 0x100 = 0x80000100, and ANDing it with
	 * ACTION_DELETE_FROM_CALENDAR gives nonzero.
	 */
	public static final int    ACTION_DELETE_FROM_RECIPIENT_CALENDAR   = ACTION_RESERVED_FOR_REUSE1 | ACTION_DELETE_FROM_CALENDAR;
	public static final int    ACTION_DELETE_FROM_ALL_CALENDARS        = ACTION_RESERVED_FOR_REUSE2 | ACTION_DELETE_FROM_CALENDAR;
	public static final int    ACTION_DELETE_FROM_RECIPIENTS_MAILBOX   = ACTION_RESERVED_FOR_REUSE1 | ACTION_DELETE_FROM_MAILBOX;
	public static final int    ACTION_DELETE_FROM_ALL_MAILBOXES        = ACTION_RESERVED_FOR_REUSE2 | ACTION_DELETE_FROM_MAILBOX;


	// ---------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------

	public GwTransferableData(int hItemListData)
	{
		// Zero is treated as a null handle and rejected, since dispose uses zero to mean already
		// released.
		if (hItemListData == 0)
			throw new NullPointerException();
		this.hItemListData = hItemListData;
	}


	// ---------------------------------------------------------------
	// Public object methods
	// ---------------------------------------------------------------

	// Retrieves the pointer to the HItemListData object.
	public int getPointer()
	{
		return hItemListData;
	}

	// Releases the native item list data, if any.
	public void dispose()
	{
		if (hItemListData != 0)
		{
			dispose(hItemListData);
			// Zeroing after release makes later dispose calls, including the one from finalize,
			// skip the native release, so the handle is freed at most once.
			hItemListData = 0;
		}
	}

	/**
	 * Releases the native list if the owner never called dispose.
	 */
	protected void finalize() throws Throwable
	{
		dispose();
		// Runs after this class releases its handle.
		super.finalize();
	}

	// ---------------------------------------------------------------
	// Native methods
	// ---------------------------------------------------------------

	private native void dispose(int phItemListData);

}
