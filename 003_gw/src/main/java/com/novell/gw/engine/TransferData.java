package com.novell.gw.engine;

/**
 * The TransferData class is used in the Drag and Drop/Dataflavors
 * functionality of the GroupWise Java SDK. It is used to move data from
 * the GroupWise data space to the Java data space.
 * @see com.novell.gw.engine
 */
abstract public class TransferData
{
	/**
	 * Specifies no action should be taken on the items.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_NONE = 0;

	/**
	 * Specifies that the folder should be moved above the target folder.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_MOVE_FOLDER_ABOVE_FOLDER = 1;

	/**
	 * Specifies that the folder should be moved below the target folder.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_MOVE_FOLDER_BELOW_FOLDER = 2;

	/**
	 * Specifies that items should be moved into the target folder.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_MOVE_INTO_FOLDER = 4;

	/**
	 * Specifies that items should be moved into the target folder.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_MOVE_INTO = 4;

	/**
	 * Specifies items should be deleted.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_ITEMS = 8;

	/**
	 * Specifies items should be permanently deleted.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_AND_EMPTY_ITEMS = 16;

	/**
	 * Specifies items should be undeleted.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_UNDELETE_ITEMS = 32;

	/**
	 * Specifies folders and their items should be deleted. Items dragged to the cabinet folder in the Documents area.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_FOLDERS_AND_ITEMS = 64;
	
	/**
	 * Specifies items should be deleted. Items dragged from the workspace or trash folders to a cabinet version
	 * subfolder in the Documents area. 
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_ITEMS_ONLY = 128;

	/**
	 * Specifies items should be deleted from the calendar.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_FROM_CALENDAR = 256;

	/**
	 * Specifies items should have the auto date deleted.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_AUTO_DATE = 512;

	/**
	 * Specifies items should be deleted from the mailbox.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_FROM_MAILBOX = 1024;

	/**
	 * Specifies items dragged to the cabinet folder in the Documents area.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_DOCUMENT_REFERENCE = 2048;
	
	/**
	 * Delete the document revision instead of the reference in the destination folder
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_DOCUMENT = 4096;

	/**
	 * Specifies items should be copied to the categories folder 
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_LINK_TO_FOLDER = 8192;

	/**
	 * Specifies items should be changed to calendar items
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_CHANGE_TO_CALENDAR = 16384;

	/**
	 * Specifies only the document version should be deleted 
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_DOCUMENT_VERSION = 32768;

	/**
	 * Reserved for reuse action (first byte)
	 * @see com.novell.gw.engine.TransferData
	 */
	protected final static int ACTION_RESERVED_FOR_REUSE1 = 0x40000000;

	/**
	 * Reserved for reuse action (first byte)
	 * @see com.novell.gw.engine.TransferData
	 */
	protected final static int ACTION_RESERVED_FOR_REUSE2 = 0x80000000;	

	/**
	 * Remove the appointment from the recipient's calendar
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_FROM_RECIPIENT_CALENDAR = ACTION_RESERVED_FOR_REUSE1 + ACTION_DELETE_FROM_CALENDAR;	

	/**
	 * Remove the appointment from all calendars that it exists in
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_FROM_ALL_CALENDARS = ACTION_RESERVED_FOR_REUSE2 + ACTION_DELETE_FROM_CALENDAR;
	
	/**
	 * Specifies items should be deleted from an open mailbox.
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_FROM_RECIPIENTS_MAILBOX = ACTION_RESERVED_FOR_REUSE1 + ACTION_DELETE_FROM_MAILBOX;	
	
	/**
	 * Specifies items should be deleted from the accounts mailbox and any open mailboxes
	 * @see com.novell.gw.engine.TransferData
	 */
	public final static int ACTION_DELETE_FROM_ALL_MAILBOXES = ACTION_RESERVED_FOR_REUSE2 + ACTION_DELETE_FROM_MAILBOX;	


	/**
	 * Releases data resources held by this instance.
	 */
	public abstract void dispose();

	/**
	 * Calls the subclass dispose() from the finalizer. Subclasses must allow repeated dispose()
	 * calls, since TransferAttachments' own finalizer also reaches here.
	 */
	protected void finalize() throws Throwable
	{
		dispose();
		super.finalize();
	}
}
