package com.novell.gw.engine;

import com.novell.gw.ab.Contact;
import com.novell.gw.folder.Folder;
import com.novell.gw.message.Message;

/**
An abstract base class that represents an item object in the Groupwise database.
This base class has integer constants used to identify the type of item it is.
@see Folder
@see GroupHeader
@see Message
*/
public abstract class Item 
{
    public static final int ITEM_TYPE_MAIL 		= 0x00000001;
    public static final int ITEM_TYPE_NOTE		= 0x00000002;
    public static final int ITEM_TYPE_TODO 	= 0x00000004;
    public static final int ITEM_TYPE_APPT 	= 0x00000008;
    public static final int ITEM_TYPE_PHONE 	= 0x00000010;
    public static final int ITEM_TYPE_SEARCH	= 0x00000020;
    public static final int ITEM_TYPE_RULE 	= 0x00000040;
    public static final int ITEM_TYPE_REM_REQ 	= 0x00000080;
    public static final int ITEM_TYPE_REM_RESP 	= 0x00000100;
    public static final int ITEM_TYPE_FOLDER	= 0x00000200;
    public static final int ITEM_TYPE_GROUP	= 0x00000400;
    public static final int ITEM_TYPE_ACCESS	= 0x00000800;
    public static final int ITEM_TYPE_SETTING	= 0x00001000;
    public static final int ITEM_TYPE_REFERENCE = 0x00002000;
    public static final int ITEM_TYPE_PROFILE	= 0x00004000;
    public static final int ITEM_TYPE_ODMA_REFERENCE = 0x00008000;
    public static final int ITEM_TYPE_ISV_OBJECT = 0x00010000;
    public static final int ITEM_TYPE_WORK_FLOW = 0x00020000;
    public static final int ITEM_TYPE_SF_NOTIFICATION = 0x00040000;
    public static final int ITEM_TYPE_APPT_INVITE = 0x00080000;

    // composites
    public static final int ITEM_TYPE_CALENDAR	= (ITEM_TYPE_APPT 
    					| ITEM_TYPE_TODO 
    					| ITEM_TYPE_NOTE);

    // methods that are implemented in the native layer
    private native static boolean isMessage(int pGWItem);
    private native static boolean isGroupHeader(int pGWItem);
    private native static boolean isFolder(int pGWItem);
    private native static boolean isContact(int pGWItem);
    
	/**
	Creates a new object with the pointer value for the type of object to create.
	@param pointer	the pointer to create item object from.
	*/
	public static Item createItem(int pointer)
	{
		// Stays null when the pointer matches none of the four kinds checked below.
		Item item = null;

		// Checks run in this order and the first match wins, so a pointer reported as more than
		// one kind becomes a Message before anything else.
		if (isMessage(pointer))
			item = Message.createMessage(pointer);
		else if (isGroupHeader(pointer))
			item = GroupHeader.create(pointer);
		else if (isFolder(pointer))
			item = Folder.createFolder(pointer);
		else if (isContact(pointer))
			item = Contact.createContact(pointer);		

		return item;
	}
    
   /**
	Accessor method that returns the pointer to the item.
	This method is protected access so it may only be called
	internally by derived classes and other objects within the
	same package.
   */
    protected abstract int getPointer();

	/**
	Gets the id of the Item object in memory.
	*/
    public abstract int getId();

    /**
        Disposes the object. The object can not be usable after calling dispose();
     */
    public abstract void dispose();

    /**
     * Releases native memory if the caller never called dispose; every subclass's dispose must
     * therefore tolerate being called a second time.
     */
    protected void finalize() throws Throwable {
        dispose();
        super.finalize();
    }
}
