package com.novell.gw.message;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.account.Account;
import com.novell.gw.engine.Category;
import com.novell.gw.engine.CategoryList;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.engine.Engine;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.EngineInputStream;
import com.novell.gw.engine.EngineUtils;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.folder.Folder;

import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Date;

/**
 * This class/interface represents a message object in Groupwise.
 */
public abstract class Message extends Item
{
	/** Status indicating that the message was undeliverable */
	public static final int SENT_ITEM_STATUS_UNDELIVERABLE = 0;
	/** Status indicating that the message was rejected */
	public static final int SENT_ITEM_STATUS_REJECTED = 1;
	/** Status indicating a status report */
	public static final int SENT_ITEM_STATUS_STATUS = 2;
	/** Status indicating that the message is pending */
	public static final int SENT_ITEM_STATUS_PENDING = 3;

	/**
	 * Plain save format
	 */
	public static final int SAVE_FORMAT_PLAIN = 0;

	/**
	 * RTF save format
	 */
	public static final int SAVE_FORMAT_RTF = 1;

	/**
	 * MIME save format
	 */
	public static final int SAVE_FORMAT_MIME = 2;

	/** Class to hold delay deliver info */
	public class DelayDeliverInfo
	{
		/**
		 * Being an inner class, an instance needs an enclosing Message, as in message.new
		 * DelayDeliverInfo(1, 2, 30).
		 */
		private int days;
		private int hours;
		private int minutes;

		/**
		 * Create an instance of this class.
		 * @param days The number of days to delay
		 * @param hours The number of hours to delay
		 * @param minutes The number of mintes to delay
		 */
		public DelayDeliverInfo(int days, int hours, int minutes)
		{
			// Values are stored as given, with no range check or carrying. 90 minutes stays 90
			// minutes rather than becoming 1 hour and 30 minutes.
			this.days = days;
			this.hours = hours;
			this.minutes = minutes;
		}

		/**
		 * Returns the days value
		 */
		public int getDays()
		{
			return days;
		}

		/**
		 * Returns the hours value
		 */
		public int getHours()
		{
			return hours;
		}

		/**
		 * Returns the minutes value
		 */
		public int getMinutes()
		{
			return minutes;
		}
	}

	/** Class to hold suggested body info */
	public class SuggestedBody
	{
		/** Plain text format */
		public static final int FORMAT_NONE_PLAIN = 0;

		/** RTF format */
		public static final int FORMAT_RTF = 1;

		/** HTML format */
		public static final int FORMAT_HTML = 2;

		private String text;
		private int format;

		/**
		 * The constructor is package-private, so outside this package instances come only from
		 * getSuggestedBody().
		 */
		SuggestedBody(String text, int format)
		{
			this.text = text;
			this.format = format;
		}
		
		/** Returns the rendered text */
		public String getText()
		{
			return text;
		}
		
		/** Returns the format of the text */
		public int getFormat()
		{
			return format;
		}
		
		/** Returns the text */
		@Override
		public String toString()
		{
			// Only the text is returned; the format is not part of the string.
			return text;
		}
	}
	
	/** The pointer to the native Gateway object */
	protected int pGWItem = 0;

	private Boolean canModify = null;
	private int drn = 0;
	private int m_Uid = 0;
	
	private DistributionList distList = null;
	/** Set by the native code while fetching the suggested body */
	private int iJniBodyFormat;
	private int iTmpHours; // for getSendOptionDelayDeliverInfo
	private int iTmpMinutes;// for getSendOptionDelayDeliverInfo
	private Boolean bIsChecklistDummyItem = null;

	/**
	 * Constructs a new uninitialized instance of this class.
	 */
	public Message()
	{
	}

	/**
	 * Constructs an instance of this class.
	 */
	protected Message(int pRef)
	{
		// A pointer of 0 leaves the object without a native item, the same state dispose() leaves
		// behind.
		pGWItem = pRef;
	}

	/**
	 * Creates a message object given a underlying pointer
	 * @param pRef The underlying pointer
	 * @return The message object
	 * @see Item
	 */
	public static Item createMessage(int pRef)
	{
		// A zero pointer is rejected before any native call can receive it.
		if (pRef == 0)
			throw new NullPointerException();

		int itemType = getItemType(pRef);

		// Folder notifications should be tested before their respective items
		if (isSharedFolderNotification(pRef))
			return new SharedFolderNotification(pRef);

		if (isSharedAddressBookNotification(pRef))
			return new SharedAddressBookNotification(pRef);

		// Any item type not listed here yields null, so callers must handle a null result.
		switch (itemType)
		{
			case 8:
				return new Appointment(pRef);
			case 1:
				return new Mail(pRef);
			case 2:
				return new Note(pRef);
			case 16:
				return new PhoneMessage(pRef);
			case 16384:
				return new DocumentReference(pRef);
			case 4:
				return new Task(pRef);
			default:
				return null;
		}
	}

	private native void autoSave(int pRef);

	private native void deleteAutoSaveFile(int pRef);

	private native static void dispose(int pRef);

	private native static int getFolderPtr(int pRef);

	private native int getViewFolderPtr(int pRef);

	private native int addFileAttachment(int pRef, String fileName);

	private native int addMessageAttachment(int pRef, int pMessage);

	private native boolean deleteAttachment(int pRef, int index);

	private native int[] getAttachments(int pRef);

	private native int getAttachmentIndex(int pRef, int pAttach);

	private native int getDistributionList(int pRef);

	private native int getId(int pRef);
	
	private native int getUid(int pRef);
	
	private native String getGID(int pRef);

	private native void GetInfoFile(int pRef, String pFile);

	private native boolean showHTMLOnlyWarning(int pRef);

	private native int getBodyRtfReader(int pRef);

	private native int getSentItemStatus(int pRef);

	private native static int getItemType(int pRef);

	private static native void initIds();

	private native String getSuggestedBody(int pRef); // used by JNI
	
	private native String getSuggestedBody2(int pRef, boolean allowHTML); // used by JNI

	private native boolean hasBodyText(int pRef);

	private native boolean hasRealAttachments(int pRef);

	private native boolean hasSourceAttachment(int pRef);

	private native int findSourceAttachment(int pRef);

	private native boolean isHTMLMessage(int pRef);

	private static native boolean isSharedAddressBookNotification(int pRef);

	protected native boolean isSharedCalendarNotification(int pRef);

	private static native boolean isSharedFolderNotification(int pRef);

	protected native void retractItem(int pRef);

	private native String saveBodyHtmlToTempFile(int pRef, String fileExt);
	
	private native String getHTMLCharSetEncoding(int pRef);

	private native int setBodyTextForAutoSave(int pRef, String bodyText);

	private native int setBodyTextForSend(int pRef, String bodyText);

	private native boolean setDistributionList(int pRef, int pDistList);

	private native int getMsgBodyAttachmentSize(int pRef);

	private native int getSize(int pRef);

	private native String getDisplaySize(int pRef);

	private native int getTransferAttachments(int pRef, int[] attachIds);

	private native int getAttachTransferOptions(int pRef, int pAttachments);

	private native int getItemTransferOptions(int pRef, int pItems);

	private native boolean transferAttachData(int pRef, int pAttachments, int options);

	private native boolean transferItemData(int pRef, int pItems, int options);

	private native boolean canAccept(int pRef);

	private native boolean canArchive(int pRef);

	private native boolean canChangeTo(int pRef, int type);

	private native boolean canComplete(int pRef);

	private native boolean canDelegate(int pRef);

	private native boolean canDelete(int pRef);

	private native boolean canDeleteAndEmpty(int pRef);

	private native boolean canDialSender(int pRef);

	private native boolean canDoInfo(int pRef);

	private native boolean canForward(int pRef);

	private native boolean canMarkPrivate(int pRef);

	private native boolean canMarkRead(int pRef);

	private native boolean canMarkReadLater(int pRef);

	private native boolean canModify(int pRef);

	private native boolean canPrint(int pRef);

	private native boolean canEmpty(int pRef);

	private native boolean canOpen(int pRef);

	private native boolean canDecline(int pRef);

	private native boolean canReply(int pRef);

	private native boolean canReplyToOriginalTopic(int pRef);

	private native boolean canResend(int pRef);

	private native boolean canSave(int pRef);

	private native boolean canSetAllDayEvent(int pRef);

	private native boolean canShowInChecklist(int pRef);

	private native boolean canUndelete(int pRef);

	private native boolean canView(int pRef);

	private native void archive(int pRef) throws EngineException;

	private native boolean delete(int pRef);

	private native boolean deleteAndEmpty(int pRef);

	private native boolean restore(int pRef);

	protected native void markComplete(int pRef, boolean unread) throws EngineException;

	private native void markPrivate(int pRef, boolean isPrivate) throws EngineException;

	private native void markRead(int pRef) throws EngineException;

	private native void markReadLater(int pRef) throws EngineException;

	private native boolean empty(int pRef);

	private native boolean moveOrCopyCalendarItem(int pRef, boolean move, long startDate, long endDate, long dueDate,
			boolean allDay);

	private native boolean saveDraft(int pRef, String archive, SendCallback callback) throws EngineException;

	private native boolean saveToFile(int pRef, String filePath, int flag);

	private native void unDelete(int pRef) throws EngineException;

	private native int getReplyRequestDays(int pRef);

	private native int changeTo(int pRef, int type, boolean noAttachment, boolean putRecipientInTO);

	private native int createSimpleForward(int pRef, String to) throws EngineException;

	private native int createForward(int pRef) throws EngineException;

	private native int createReply(int pRef, int recipientType, boolean saveSent, boolean allowAttachments, String to)
			throws EngineException;

	private native int createResend(int pRef, int recipientType);

	private native int getNotifyWhenDeleted(int pRef);

	private native boolean setNotifyWhenDeleted(int pRef, int when);

	private native int getNotifyWhenOpened(int pRef);

	private native boolean setNotifyWhenOpened(int pRef, int when);

	private native boolean isDraft(int pRef);

	private native boolean setReplyWithinDays(int pRef, int days);

	private native boolean setReplyWhenConvenient(int pRef, boolean x);

	private native boolean setReplyRequested(int pRef, boolean x);

	private native String getValue(int pRef, int fieldId, int pFolder);

	private native String getSummaryValue(int pRef, int whichField, int viewFlags, int pFolder, int pDisplay);

	private native String getSenderEmailAddress(int pRef);

	private native String getFromText(int pRef);

	private native boolean setFromText(int pRef, String text);

	private native boolean setMimeEncoding(int pRef, int item);

	private native int getMimeEncoding(int pRef);

	private native String getCCText(int pRef);

	private native String getBCText(int pRef);

	private native String getToText(int pRef);

	private native String getSubject(int pRef);

	private native boolean setSubject(int pRef, String subject);

	private native long getCreationDate(int pRef);

	private native long getDate(int pRef);

	private native long getDeletedDate(int pRef);

	private native String getSenderId(int pRef);

	private native boolean isAllDayEvent(int pRef);

	private native boolean isChecklistDummyItem(int pRef);

	private native boolean isCompleted(int pRef); // checklist

	private native boolean isDeleted(int pRef);

	private native boolean isDiscussionItem(int pRef);

	private native boolean isForwarded(int pRef);

	private native boolean isIMAPDeleted(int pRef);

	private native boolean isImapHeader(int pRef);

	private native boolean isImapMessage(int pRef);

	private native boolean isInChecklist(int pRef); // checklist

	private native boolean isNntpHeader(int pRef);

	private native boolean isNntpMessage(int pRef);

	private native boolean isRssMessage(int pRef);

	private native boolean isPersonal(int pRef);

	private native boolean isPostedViewName(int pRef); // Discussion item

	private native boolean setPostedViewName(int pRef, boolean x); // Discussion item

	private native boolean isPrivate(int pRef);

	private native boolean isPsuedoItem(int pRef);

	private native boolean isRead(int pRef);

	private native boolean isRepliedTo(int pRef);

	private native boolean isReplyRequested(int pRef);

	private native boolean isReplyWithinDays(int pRef);

	private native boolean isCreateAccess(int pRef);

	private native boolean isDeleteAccess(int pRef);

	private native boolean isReadAccess(int pRef);

	private native boolean isWriteAccess(int pRef);

	private native String getRecordID(int pRef);

	private native String getViewName(int pRef);

	private native String getObjectName(int pRef);

	private native int getPriority(int pRef);

	private native boolean setPriority(int pRef, int priority);

	private native int getSecurity(int pRef);

	private native boolean setSecurity(int pRef, int security);

	private native int getBoxType(int pRef);

	private native int getSendingDataStore(int pRef);

	private native boolean setSendingDataStore(int pRef, int pStore);

	private native int getSendingAccount(int pRef);

	private native void setSendingAccount(int pRef, int pAccount);

	private native void send(int pRef, int pAccount, SendCallback callback) throws EngineException;

	private native void post(int pRef, int pAccount, SendCallback callback) throws EngineException;

	private native void modify(int pRef, SendCallback callback, boolean updateAttachments) throws EngineException;

	private native void markOpen(int pRef) throws EngineException;

	/** Returns the open totals for this message */
	private native int getOpenTotals(int pRef);

	private native long getDueDate(int pRef);

	private native int getPercentComplete(int pRef);

	/**
	 * Unlike the other natives, the operation comes first and the item pointer second. Both
	 * wrappers below pass them in that order.
	 */
	private native int canHandleJunkMailItem(int iOperation, int pItem);

	private native int handleJunkMailItem(int iOperation, int pItem);

	private native boolean setAllDayEvent(int pRef, boolean value);

	private native boolean isDigitallySigned(int pRef);

	private native boolean isDigitallyClearSigned(int pRef);

	private native boolean isDigitallySignedorEncrypted(int pRef);

	private native boolean isEncrypted(int pRef);

	private native void showInChecklist(int pRef, boolean value); // Checklist

	private native int getCategories(int pRef);

	private native void setCategories(int pRef, int category);

	private native int getPrimaryCategory(int pRef);

	private native String getPersonalizeNotes(int pRef);

	private native String getPersonalizeSubject(int pRef);

	private native boolean canUpdatePersonalizeData(int pRef);

	private native void updatePersonalizeData(int pRef, String notes, String subject, int categories);

	private native boolean canUpdateChecklistData(int pRef);

	private native void updateChecklistData(int pRef, boolean isComplete, long dueDate, boolean usesDueDate,
			int remindDays, boolean usesRemind, int subitems, int flags);

	private native boolean containsExternalImages(int pRef);

	private native boolean getUserEnabledImages(int pRef);

	private native void setUserEnabledImages(int pRef, boolean enabled);

	private native void addVCard(int pRef, String vCard);

	private native boolean isStubbedOr3rdPartyOnlyItem(int pRef);

	private native String getRssURL(int pRef);

	private native boolean isRssPageDownloaded(int pRef);

	private native int getSendOptionExpireDays(int pRef);

	private native boolean setSendOptionExpireDays(int pRef, int expireDays);

	private native int getSendOptionDelayDeliverInfo(int pRef);

	private native boolean setSendOptionDelayDeliverInfo(int pRef, int days, int hours, int minutes);

	private native boolean getSendOptionNotifyRecipients(int pRef);

	private native boolean setSendOptionNotifyRecipients(int pRef, boolean notify);

	private native boolean getSendOptionCreateSentItem(int pRef);

	private native boolean setSendOptionCreateSentItem(int pRef, boolean newSentItem);

	private native int getSendOptionStatusTracking(int pRef);

	private native boolean setSendOptionStatusTracking(int pRef, int siMode);

	private native boolean getSendOptionMailAutoDelete(int pRef);

	private native boolean setSendOptionMailAutoDelete(int pRef, boolean autoDelete);

	private native int getSendOptionInternetStatusTracking(int pRef);

	private native boolean setSendOptionInternetStatusTracking(int pRef, int iStatusTracking);

	private native boolean getSendOptionConcealSubject(int pRef);

	private native boolean setSendOptionConcealSubject(int pRef, boolean conceal);

	/**
	 * @param fieldId The field to read
	 * @param folder The folder the item is shown in
	 * @return the value of the field
	 */
	public String getValue(int fieldId, Folder folder)
	{
		// folder must not be null, since its pointer is read directly.
		return getValue(pGWItem, fieldId, folder.getPointer());
	}

	/**
	 * @param whichField The field to read
	 * @param folder The folder the item is shown in
	 * @param settings The display settings
	 * @return the summary value of the field
	 */
	public String getSummaryValue(int whichField, Folder folder, DisplaySettings settings)
	{
		return getSummaryValue(whichField, 512, folder, settings);
	}

	/**
	 * @param whichField The field to read
	 * @param viewFlags The view flags
	 * @param folder The folder the item is shown in
	 * @param settings The display settings
	 * @return the summary value of the field
	 */
	public String getSummaryValue(int whichField, int viewFlags, Folder folder, DisplaySettings settings)
	{
		// folder and settings must both be non-null, since their pointers are read directly.
		return getSummaryValue(pGWItem, whichField, viewFlags, folder.getPointer(), settings.getPointer());
	}

	/**
	 * @return the item id, cached after the first call
	 */
	@Override
	public int getId()
	{
		// 0 marks the id as not yet fetched. An item whose native id is 0 is therefore asked again
		// on every call.
		if (drn == 0)
			drn = getId(pGWItem);
		return drn;
	}

	/**
	 * @return the item uid, cached after the first call
	 */
	public int getUid()
	{
		// Same caching as getId(): a native uid of 0 is fetched again each time.
		if (m_Uid == 0)
			m_Uid = getUid(pGWItem);
		return m_Uid;
	}

	/**
	 * @return the item GID
	 */
	public String getGID()
	{
		return getGID(pGWItem);
	}

	/**
	 * @return true if this item is a draft
	 */
	public boolean isDraft()
	{
		return isDraft(pGWItem);
	}

	/**
	 * @return the pointer to the native object
	 */
	@Override
	public int getPointer()
	{
		return pGWItem;
	}

	/**
	 * Saves this item to its auto save file
	 */
	public void autoSave()
	{
		autoSave(pGWItem);
	}

	/**
	 * Deletes the auto save file of this item
	 */
	public void deleteAutoSaveFile()
	{
		deleteAutoSaveFile(pGWItem);
	}

	/**
	 * Indicate if this item can be accepted.
	 * @return True if acceptable
	 */
	public boolean canAccept()
	{
		return canAccept(pGWItem);
	}

	/**
	 * Indicate if this item is Archiveable.
	 * @return True if archiveable
	 */
	public boolean canArchive()
	{
		return canArchive(pGWItem);
	}

	/**
	 * Indicate if this item can be changed to the specified type.
	 * @param type The item type to test with
	 * @return True if this item can change into specified type
	 */
	public boolean canChangeTo(int type)
	{
		return canChangeTo(pGWItem, type);
	}

	/**
	 * Indicate if this item can be completed.
	 * @return True if item can be completed
	 */
	public boolean canComplete()
	{
		return canComplete(pGWItem);
	}

	/**
	 * Indicate if this item can be deleted.
	 * @return True if deleted
	 */
	public boolean canDelete()
	{
		return canDelete(pGWItem);
	}

	/**
	 * @return true if you can delete and empty this item
	 */
	public boolean canDeleteAndEmpty()
	{
		return canDeleteAndEmpty(pGWItem);
	}

	/** 
	 * @return true if this item can be delegated or false
	 */
	public boolean canDelegate()
	{
		return canDelegate(pGWItem);
	}

	/**
	 * Indicates if this item can have the sender dialed.
	 * @return True if you can dial the senders number
	 */
	public boolean canDialSender()
	{
		return canDialSender(pGWItem);
	}

	/**
	 * Indicates if this item can have "Information" displayed.
	 * @return True if you can display "Information" for this item
	 */
	public boolean canDoInfo()
	{
		return canDoInfo(pGWItem);
	}

	/** 
	 * @return true if this item can be forwarded or false
	 */
	public boolean canForward()
	{
		return canForward(pGWItem);
	}

	/** 
	 * @return true if this item can be marked private or false
	 */
	public boolean canMarkPrivate()
	{
		return canMarkPrivate(pGWItem);
	}

	/**
	 * Indicates if this item can be marked as read. (and therefore unread)
	 * @return True if you mark this item as read
	 */
	public boolean canMarkRead()
	{
		return canMarkRead(pGWItem);
	}

	/**
	 * Indicates if this item can be marked as "read later".
	 * @return True if you mark this item as "read later"
	 */
	public boolean canMarkReadLater()
	{
		return canMarkReadLater(pGWItem);
	}

	/**
	 * Indicates if this item can be modified.
	 * @return True if you can modify this item
	 */
	public boolean canModify()
	{
		// The answer is fetched once and kept for the life of this object, so later changes on the
		// native item are not seen. Both body text setters depend on this cached value.
		if (canModify == null)
			canModify = canModify(pGWItem);
		return canModify.booleanValue();
	}

	/** @return true if you can print this message or false */
	public boolean canPrint()
	{
		return canPrint(pGWItem);
	}

	/**
	 * @return true if you can empty this item
	 */
	public boolean canEmpty()
	{
		return canEmpty(pGWItem);
	}

	/**
	 * @return true if this item can be opened or not
	 */
	public boolean canOpen()
	{
		return canOpen(pGWItem);
	}

	/**
	 * @return true if this message can be declined or not
	 */
	public boolean canDecline()
	{
		return canDecline(pGWItem);
	}

	/** 
	 * @return true if this item can be replied to or false
	 */
	public boolean canReply()
	{
		return canReply(pGWItem);
	}

	/**
	 * @return true if you can reply to the original topic for this discussion response
	 * @see #isDiscussionItem()
	 */
	public boolean canReplyToOriginalTopic()
	{
		return canReplyToOriginalTopic(pGWItem);
	}

	/** 
	 * @return true if this message can be sent again or false
	 */
	public boolean canResend()
	{
		return canResend(pGWItem);
	}

	/**
	 * Indicates if this item can be saved.
	 * @return True if you can save this item
	 */
	public boolean canSave()
	{
		return canSave(pGWItem);
	}

	/**
	 * Indicates if this item can be set as an All Day Event or not
	 * @return True if you set this item to be an all day event
	 */
	public boolean canSetAllDayEvent()
	{
		return canSetAllDayEvent(pGWItem);
	}

	/** 
	 * @return true if this item can be shown in the checklist or false 
	 */
	public boolean canShowInChecklist()
	{
		return canShowInChecklist(pGWItem);
	}

	/**
	 * Indicates if this item can be undeleted.
	 * @return True if you can undelete this item
	 */
	public boolean canUndelete()
	{
		return canUndelete(pGWItem);
	}

	/** 
	 * @return true if this message can be viewed or false
	 */
	public boolean canView()
	{
		return canView(pGWItem);
	}

	/**
	 * True if the HTML only warning should be shown.
	 */
	public boolean showHTMLOnlyWarning()
	{
		return showHTMLOnlyWarning(pGWItem);
	}

	/**
	 * Returns the RTF text associated with this message
	 * @return The RTF text for the message
	 */
	public InputStreamReader getBodyRtfReader()
	{
		InputStreamReader reader = null;
		int pStream = getBodyRtfReader(pGWItem);
		// A zero stream pointer means there is no RTF body, and null is returned. Otherwise the
		// bytes are decoded with the engine's charset, not the platform default.
		if (pStream != 0)
		{
			EngineInputStream inputStream = new EngineInputStream(pStream);
			Charset charset = Engine.getInstance().getCharset();
			reader = new InputStreamReader(inputStream, charset);
		}
		return reader;
	}

	/**
	 * Returns the index of the specified attachment
	 * @param attachment The attachment to locate
	 * @return The index of the attachment if it exists, else -1
	 */
	public int indexOf(Attachment attachment)
	{
		return getAttachmentIndex(pGWItem, attachment.getPointer());
	}

	/** 
	 * @return true if this is an HTML message or false 
	 */
	public boolean isHTMLMessage()
	{
		return isHTMLMessage(pGWItem);
	}

	/**
	 * Saves the body of the message to a temporary file
	 * @return The full path the file to which the message was exported
	 * @see #saveBodyHtmlToTempFile(String)
	 */
	public String saveBodyHtmlToTempFile()
	{
		// Passes a null extension to the native call.
		return saveBodyHtmlToTempFile(null);
	}

	/**
	 * Saves the body of the message to a temporary file
	 * @param extension The extension to add to the file
	 * @return The full path the file to which the message was exported
	 */
	public String saveBodyHtmlToTempFile(String extension)
	{
		return saveBodyHtmlToTempFile(pGWItem, extension);
	}

	/**
	 * @return HTML body charset encoding if this is an HTML message, null if not
	 */
	public String getHTMLCharSetEncoding()
	{
		return getHTMLCharSetEncoding(pGWItem);
	}

	/**
	 * @return the sender's id
	 */
	public String getSenderId()
	{
		return getSenderId(pGWItem);
	}

	/**
	 * @return Returns the SentItemStatus of this message.
	 * @see #SENT_ITEM_STATUS_PENDING
	 * @see #SENT_ITEM_STATUS_REJECTED
	 * @see #SENT_ITEM_STATUS_STATUS
	 * @see #SENT_ITEM_STATUS_UNDELIVERABLE
	 */
	public int getSentItemStatus()
	{
		return getSentItemStatus(pGWItem);
	}

	/**
	 * Returns notify when deleted option...
	 * @see #setNotifyWhenDeleted(int)
	 */
	public int getNotifyWhenDeleted()
	{
		return getNotifyWhenDeleted(pGWItem);
	}

	/**
	 * Sets notify when deleted option...
	 * @param option
	 * @return True if notify when deleted could be set
	 */
	public boolean setNotifyWhenDeleted(int option)
	{
		return setNotifyWhenDeleted(pGWItem, option);
	}

	/**
	 * Returns notify when opened option..
	 * @see #setNotifyWhenOpened(int)
	 */
	public int getNotifyWhenOpened()
	{
		return getNotifyWhenOpened(pGWItem);
	}

	/**
	 * Sets notify when opened option.
	 * @param option notification option
	 * @return true if notify when opened could be set
	 */
	public boolean setNotifyWhenOpened(int option)
	{
		return setNotifyWhenOpened(pGWItem, option);
	}

	/**
	 * @see #isReplyWithinDays()
	 * @see #getReplyRequestDays()
	 * @see #setReplyWhenConvenient(boolean)
	 */
	public boolean setReplyWithinDays(int days)
	{
		return setReplyWithinDays(pGWItem, days);
	}

	/**
	 * @see #isReplyRequested()
	 * @see #setReplyWithinDays(int)
	 */
	public boolean setReplyWhenConvenient(boolean convenient)
	{
		return setReplyWhenConvenient(pGWItem, convenient);
	}

	/**
	 * @see #isReplyRequested()
	 * @see #setReplyWhenConvenient(boolean)
	 * @see #setReplyWithinDays(int)
	 * @see #getReplyRequestDays()
	 */
	public boolean setReplyRequested(boolean reply)
	{
		return setReplyRequested(pGWItem, reply);
	}

	/**
	 * Returns true if reply is requested for this message.
	 * @return true if reply is requested
	 * @see #setReplyRequested(boolean)
	 */
	public boolean isReplyRequested()
	{
		return isReplyRequested(pGWItem);
	}

	/**
	 * Returns true if reply is requested within days.
	 * @see #isReplyRequested()
	 * @see #setReplyRequested(boolean)
	 */
	public boolean isReplyWithinDays()
	{
		return isReplyWithinDays(pGWItem);
	}

	/**
	 * @return number of days set for Reply Request
	 * @see #setReplyWithinDays(int)
	 */
	public int getReplyRequestDays()
	{
		return getReplyRequestDays(pGWItem);
	}

	/**
	 * @return the email address of the sender
	 */
	public String getSenderEmailAddress()
	{
		return getSenderEmailAddress(pGWItem);
	}

	/**
	 * @return the/a sender's name
	 */
	public String getFromText()
	{
		return getFromText(pGWItem);
	}

	/**
	 * Sets the sender's name
	 * @return true if success, false if not.
	 */
	public boolean setFromText(String fromText)
	{
		return setFromText(pGWItem, fromText);
	}

	/**
	 * Sets the mime encoding
	 * @return true if success, false if not.
	 *	@see com.novell.gw.account.Account
	 */
	public boolean setMimeEncoding(int iEncoding)
	{
		return setMimeEncoding(pGWItem, iEncoding);
	}

	/**
	 * @return the mime encoding
	 * @see #setMimeEncoding(int)
	 * @see com.novell.gw.account.Account
	 */
	public int getMimeEncoding()
	{
		return getMimeEncoding(pGWItem);
	}

	/**
	 * @return the CC field
	 */
	public String getCCText()
	{
		return getCCText(pGWItem);
	}

	/**
	 * @return the BC field.
	 */
	public String getBCText()
	{
		return getBCText(pGWItem);
	}

	/** 
	 * @return the TO field or not 
	 * */
	public String getToText()
	{
		return getToText(pGWItem);
	}

	/**
	 * @return the subject
	 */
	public String getSubject()
	{
		return getSubject(pGWItem);
	}

	/**
	 * Sets the subject
	 * @return true if subject set, false if not.
	 */
	public boolean setSubject(String subj)
	{
		return setSubject(pGWItem, subj);
	}

	/**
	 * @return the item's creation data
	 */
	public Date getCreationDate()
	{
		return EngineUtils.flaimTimeToDate(getCreationDate(pGWItem));
	}

	/**
	 * @return the item's date
	 */
	public Date getDate()
	{
		return EngineUtils.flaimTimeToDate(getDate(pGWItem));
	}

	/**
	 * @return the item's Deleted date
	 */
	public Date getDeletedDate()
	{
		return EngineUtils.flaimTimeToDate(getDeletedDate(pGWItem));
	}

	/**
	 * @return the item type.
	 */
	public int getItemType()
	{
		return getItemType(pGWItem);
	}

	/**
	 * Returns the Transfer Attachments for this message
	 * @param attachIds the attachment ids
	 * @return The message transfer attachment object
	 */
	public TransferAttachments getTransferAttachments(int[] attachIds)
	{
		TransferAttachments l = null;
		int pData = getTransferAttachments(pGWItem, attachIds);
		// Returns null when the native call gives pointer 0.
		if (pData != 0)
			l = new TransferAttachments(pData);
		return l;
	}

	/**
	 * @param transferAttachments the TransferAttachments object
	 * @return the options available to the attachments transfer
	 */
	public int getTransferOptions(TransferAttachments transferAttachments)
	{
		return getAttachTransferOptions(pGWItem, transferAttachments.getPointer());
	}

	/**
	 * @param transferItems
	 * @return the Item transfer options available
	 */
	public int getTransferOptions(TransferItems transferItems)
	{
		return getItemTransferOptions(pGWItem, transferItems.getHandle());
	}

	/**
	 * Transfers the attachments to their new location
	 * @param transferAttachments The list of attachments to transfer
	 * @param flags The transfer flags
	 * @return True if transferred
	 * @see com.novell.gw.engine.TransferAttachments
	 */
	public boolean transfer(TransferAttachments transferAttachments, int flags)
	{
		return transferAttachData(pGWItem, transferAttachments.getPointer(), flags);
	}

	/**
	 * Transfers the item or items to their new location
	 * @param transferItems The list of items to transfer
	 * @param flags The transfer flags
	 * @return True if transferred
	 */
	public boolean transfer(TransferItems transferItems, int flags)
	{
		return transferItemData(pGWItem, transferItems.getHandle(), flags);
	}

	/**
	 * Indicates if this item is an all day event
	 * @return True if this item is an all day event
	 */
	public boolean isAllDayEvent()
	{
		return isAllDayEvent(pGWItem);
	}
	
	/**
	 * Indicates if this item is the Checklist's "dummy" item
	 * @return True if this item is the Checklist's "dummy" item
	 */
	public boolean isChecklistDummyItem()
	{
		// Cached after the first call like canModify(); null means not yet asked.
		if (bIsChecklistDummyItem == null)
			bIsChecklistDummyItem = isChecklistDummyItem(pGWItem);

		return bIsChecklistDummyItem.booleanValue();
	}

	/**
	 * Indicates if this item is complete.
	 * @return True if the item is complete
	 * @see #canComplete()
	 * @see #markComplete(boolean)
	 */
	public boolean isCompleted()
	{
		return isCompleted(pGWItem);
	}

	/** 
	 * @return true if this message is deleted or false 
	 */
	public boolean isDeleted()
	{
		return isDeleted(pGWItem);
	}

	/**
	 * Indicates if this item is a discussion item.
	 * @return True if discussion item
	 */
	public boolean isDiscussionItem()
	{
		return isDiscussionItem(pGWItem);
	}

	/** 
	 * @return true if this message item is forwarded or false
	 */
	public boolean isForwarded()
	{
		return isForwarded(pGWItem);
	}

	/**
	 * @return true if the item has been deleted from an IMAP archive
	 */
	public boolean isIMAPDeleted()
	{
		return isIMAPDeleted(pGWItem);
	}

	/**
	 * @return true if this is a IMAP Header item
	 */
	public boolean isImapHeader()
	{
		return isImapHeader(pGWItem);
	}

	/**
	 * @return true if this is an IMAP Message
	 */
	public boolean isImapMessage()
	{
		return isImapMessage(pGWItem);
	}

	/**
	 * @return true if this item is an NNTP Header
	 */
	public boolean isNntpHeader()
	{
		return isNntpHeader(pGWItem);
	}

	/**
	 * @return true if this item is an NNTP Message
	 */
	public boolean isNntpMessage()
	{
		return isNntpMessage(pGWItem);
	}

	/**
	 * @return true if this item is an RSS Message
	 */
	public boolean isRssMessage()
	{
		return isRssMessage(pGWItem);
	}

	/**
	 * Indicates if this item has been read.
	 * @return True if this item has been opened
	 */
	public boolean isRead()
	{
		return isRead(pGWItem);
	}

	/** 
	 * @return true if this item is replied to or false 
	 */
	public boolean isRepliedTo()
	{
		return isRepliedTo(pGWItem);
	}

	/**
	 * Indicates if you have read access to this item
	 * @return True if you have read access, otherwise false
	 */
	boolean isReadAccess()
	{
		return isReadAccess(pGWItem);
	}

	/**
	 * Indicates if you have create access to this item
	 * @return True if you have create access, otherwise false
	 */
	boolean isCreateAccess()
	{
		return isCreateAccess(pGWItem);
	}

	/**
	 * Indicates if you have write access to this item
	 * @return True if you have write access, otherwise false
	 */
	boolean isWriteAccess()
	{
		return isWriteAccess(pGWItem);
	}

	/**
	 * Indicates if you have delete access to this item
	 * @return True if you have delete access, otherwise false
	 */
	boolean isDeleteAccess()
	{
		return isDeleteAccess(pGWItem);
	}

	/** 
	 * @return true if this item is in checklist or not 
	 */
	public boolean isInChecklist()
	{
		return isInChecklist(pGWItem);
	}

	/**
	 * @return true if this item is a Personal item in a Personal Folder
	 */
	public boolean isPersonal()
	{
		return isPersonal(pGWItem);
	}

	/**
	 * @return true if we use the container or posted name of a discussion item
	 */
	public boolean isPostedViewName()
	{
		return isPostedViewName(pGWItem);
	}

	/**
	 * Set true to make discussion item uses posted view name rather than container Name
	 * @return true if item posted view name set, false if not set 
	 * @see #isPostedViewName()
	 */
	public boolean setPostedViewName(boolean p_bPostedViewName)
	{
		return setPostedViewName(pGWItem, p_bPostedViewName);
	}

	/**
	 * Indicates if this item is private
	 * @return True is item is private
	 */
	public boolean isPrivate()
	{
		return isPrivate(pGWItem);
	}

	/** 
	 * @return true if this item is a pseudo item or not 
	 */
	public boolean isPsuedoItem()
	{
		return isPsuedoItem(pGWItem);
	}

	/**
	 * @return the record id of the item
	 */
	public String getRecordID()
	{
		return getRecordID(pGWItem);
	}

	/**
	 * @return the view name
	 */
	public String getViewName()
	{
		return getViewName(pGWItem);
	}

	/**
	 * @return the object name
	 */
	String getObjectName()
	{
		return getObjectName(pGWItem);
	}

	/**
	 * @return the item priority
	 */
	public int getPriority()
	{
		return getPriority(pGWItem);
	}

	/**
	 * @see #getPriority()
	 * @return true if item priority set, false if not set, e.g. item is read only
	 */
	public boolean setPriority(int priority)
	{
		return setPriority(pGWItem, priority);
	}

	/**
	 * @return the item security
	 */
	public int getSecurity()
	{
		return getSecurity(pGWItem);
	}

	/**
	 * @see #getSecurity()
	 * @return true if access rights set, false if set failed
	 */
	public boolean setSecurity(int security)
	{
		return setSecurity(pGWItem, security);
	}

	/**
	 * @return The box type
	 */
	public int getBoxType()
	{
		return getBoxType(pGWItem);
	}

	/**
	 * @return Returns the containing folder for this message
	 */
	public Folder getFolder()
	{
		Folder folder = null;
		int pFolder = getFolderPtr(pGWItem);
		// Returns null when the item reports no folder. Otherwise the folder is looked up through
		// DataStore.getFolder rather than constructed here.
		if (pFolder != 0)
			folder = DataStore.getFolder(pFolder);
		return folder;
	}

	/**
	 * @return the view folder
	 */
	public Folder getViewFolder()
	{
		Folder folder = null;
		int pFolder = getViewFolderPtr(pGWItem);
		if (pFolder != 0)
			folder = DataStore.getFolder(pFolder);
		return folder;
	}

	/**
	 * @return distribution list or not
	 */
	public DistributionList getDistributionList()
	{
		// Only a non-zero native pointer is cached. When the item has no list, null is returned
		// and the native code is asked again on the next call.
		if (distList == null)
		{
			int pdist = getDistributionList(pGWItem);
			if (pdist != 0)
				distList = new DistributionList(pdist);
		}
		return distList;
	}

	/**
	 * @return true if set, false if not
	 */
	public boolean setDistributionList(DistributionList list)
	{
		boolean bSet = setDistributionList(pGWItem, list != null ? list.getPointer() : 0);
		// The cache changes only when the native set succeeds. A null list is sent as pointer 0
		// and, on success, clears the cache.
		if (bSet)
			distList = list;
		return bSet;
	}

	/**
	 * @param bodyText
	 * @return true if success, false if not.
	 */
	public boolean setBodyTextForAutoSave(String bodyText)
	{
		// The item is refused without a native call when the cached canModify() is false. The
		// native setter returns 0 on success.
		if (canModify())
			return (setBodyTextForAutoSave(pGWItem, bodyText) == 0);
		return false; // read only item
	}

	/**
	 * @param bodyText
	 * @return true if success, false if not.
	 */
	public boolean setBodyTextForSend(String bodyText)
	{
		// Same rule as for auto save: canModify() is checked first, and 0 from native means
		// success.
		if (canModify())
			return (setBodyTextForSend(pGWItem, bodyText) == 0);
		return false;
	}

	/**
	 * @return Returns the size of the attached message in bytes
	 */
	public int getMsgBodyAttachmentSize()
	{
		return getMsgBodyAttachmentSize(pGWItem);
	}

	/**
	 * @return return the approximate size in bytes
	 */
	public int getSize()
	{
		return getSize(pGWItem);
	}

	/**
	 * @return return the size formatted for display
	 */
	public String getDisplaySize()
	{
		return getDisplaySize(pGWItem);
	}

	/**
	 * @return the data store (server) used to send the message
	 */
	public DataStore getSendingDataStore()
	{
		DataStore store = null;
		int pStore = getSendingDataStore(pGWItem);
		// A new DataStore wrapper is made on each call, unlike the folder lookups above.
		if (pStore != 0)
			store = new DataStore(pStore);
		return store;
	}

	/**
	 * Set the owning data store on which to send the email
	 * @param store
	 * @return true if sending data store set, false if this is a read Only item
	 */
	public boolean setSendingDataStore(DataStore store)
	{
		// store must not be null, since its pointer is read directly.
		return setSendingDataStore(pGWItem, store.getPointer());
	}

	/**
	 * @return the account used to send the message, or null
	 */
	public Account getSendingAccount()
	{
		Account account = null;
		int pAccount = getSendingAccount(pGWItem);
		if (pAccount != 0)
		{
			// Returns null when the native pointer is 0.
			account = Account.createAccount(pAccount, null);
		}
		return account;
	}

	/**
	 * @param account The account to use
	 */
	public void setSendingAccount(Account account)
	{
		// account must not be null, since its pointer is read directly.
		setSendingAccount(pGWItem, account.getPointer());
	}

	/**
	 * Sends this message
	 * @param account The account to use
	 * @throws EngineException
	 * @throws UnresolvedAddressException
	 * @see com.novell.gw.account.Account
	 */
	public void send(Account account) throws EngineException
	{
		send(account, null);
	}

	/**
	 * Sends this message
	 * @param account The account to use
	 * @param callback The send callback used to display merge errors
	 * @throws EngineException
	 * @throws UnresolvedAddressException
	 * @see com.novell.gw.account.Account
	 * @see SendCallback
	 */
	public void send(Account account, SendCallback callback) throws EngineException
	{
		try
		{
			int p = 0;
			// A null account reaches the native send as pointer 0. post() has no such check.
			if (account != null)
				p = account.getPointer();
			send(pGWItem, p, callback);
		}
		catch (EngineException e)
		{
			// Only these four codes become UnresolvedAddressException; every other error is
			// rethrown unchanged. modify() and saveDraft() map only 53331.
			int errCode = e.getErrorCode();
			// address resolution errors
			if (53331 == errCode || 53505 == errCode
					|| 53507 == errCode || 53523 == errCode)
			{
				// This is thrown from a method that declares only EngineException, so
				// UnresolvedAddressException is either an EngineException or unchecked. Callers
				// catching EngineException may receive it.
				throw new UnresolvedAddressException(errCode);
			}
			throw e;
		}
	}

	/**
	 * Posts this message to a news group
	 * @param account The account to use
	 * @throws EngineException
	 * @throws IllegalArgumentException
	 * @see com.novell.gw.account.Account
	 */
	public void post(Account account) throws EngineException, IllegalArgumentException
	{
		post(account, null);
	}

	/**
	 * Posts this message to a news group.
	 * @param account The account to use
	 * @param callback The send callback
	 * @throws EngineException
	 * @throws IllegalArgumentException
	 * @see com.novell.gw.account.Account
	 * @see SendCallback
	 */
	public void post(Account account, SendCallback callback) throws EngineException, IllegalArgumentException
	{
		// account must not be null; getPointer() is called on it directly, so null throws
		// NullPointerException.
		post(pGWItem, account.getPointer(), callback);
	}

	/**
	 * Changes this item to a different type
	 * @param type The new item type
	 * @return The new Message object if change was successful, otherwise null
	 */
	public Message changeTo(int type)
	{
		// Defaults: attachments are converted and the original sender goes into TO.
		return changeTo(type, false, true);
	}

	/**
	 * Changes this item to a different type.
	 * @param type The item type in which to change to
	 * @param noAttachment - True if it should not convert the attachments
	 * @param putRecipientInTO - True if TO is set to the original FROM field
	 * @return New Message object if change is successful otherwise null
	 */
	public Message changeTo(int type, boolean noAttachment, boolean putRecipientInTO)
	{
		// The cast throws ClassCastException if the created item is not a Message.
		return (Message) Item.createItem(changeTo(pGWItem, type, noAttachment, putRecipientInTO));
	}

	/**
	 * Creates a simple forward from this item
	 * @return the Message object
	 * @throws EngineException
	 */
	public Message createSimpleForward() throws EngineException
	{
		// Passes no recipient.
		return createSimpleForward(null);
	}

	/**
	 * Creates a simple forward from this item
	 * @param to The recipient for this message
	 * @return the new message
	 * @throws EngineException
	 */
	public Message createSimpleForward(String to) throws EngineException
	{
		return (Message) Item.createItem(createSimpleForward(pGWItem, to));
	}

	/**
	 * Creates a forward message from this item.
	 * @return the message
	 * @throws EngineException
	 */
	public Message createForward() throws EngineException
	{
		return (Message) Item.createItem(createForward(pGWItem));
	}

	/**
	 * @param replyType
	 * @param humme
	 * @return New item, set based on the type. 
	 * @throws EngineException
	 */
	public Message createReply(int replyType, boolean humme) throws EngineException
	{
		return createReply(replyType, humme, false);
	}

	/**
	 * @param replyType
	 * @param humme
	 * @param buffer
	 * @return New item, set based on the type. 
	 * @throws EngineException
	 */
	public Message createReply(int replyType, boolean humme, boolean buffer) throws EngineException
	{
		return createReply(replyType, humme, buffer, null);
	}

	/**
	 * @param replyType
	 * @param humme
	 * @param buffer
	 * @param text
	 * @return New item, set based on the type. 
	 * @throws EngineException
	 */
	public Message createReply(int replyType, boolean humme, boolean buffer, String text) throws EngineException
	{
		// humme is passed as the native saveSent argument, buffer as allowAttachments and text as
		// the to recipient.
		return (Message) Item.createItem(createReply(pGWItem, replyType, humme, buffer, text));
	}

	/**
	 * @param recipientType
	 * @return a new resend message item
	 */
	public Message createResend(int recipientType)
	{
		return (Message) Item.createItem(createResend(pGWItem, recipientType));
	}

	/**
	 * @param complete
	 * @throws EngineException
	 */
	public void markComplete(boolean complete) throws EngineException
	{
		markComplete(pGWItem, complete);
	}

	/** 
	 * Marks this item as opened.
	 * @throws EngineException 
	 **/
	public void markOpen() throws EngineException
	{
		markOpen(pGWItem);
	}

	/** 
	 * @param isPrivate
	 * @throws EngineException 
	 * */
	public void markPrivate(boolean isPrivate) throws EngineException
	{
		markPrivate(pGWItem, isPrivate);
	}

	/**
	 *  Marks this item as Archived.
	 * @throws EngineException
	 */
	public void archive() throws EngineException
	{
		archive(pGWItem);
	}

	/**
	 * Marks this item as being read.
	 * @throws EngineException
	 */
	public void markRead() throws EngineException
	{
		markRead(pGWItem);
	}

	/**
	 * Marks this item for reading later.
	 * @throws EngineException
	 */
	public void markReadLater() throws EngineException
	{
		markReadLater(pGWItem);
	}

	/** 
	 * Delete this item.
	 * @return return true if item deleted false;
	 **/
	public boolean delete()
	{
		return delete(pGWItem);
	}

	/**
	 * Delete this item and empty it.
	 * @return return true if item deleted false;
	 **/
	public boolean deleteAndEmpty()
	{
		return deleteAndEmpty(pGWItem);
	}

	/**
	 * Restores this item.
	 * @return True if this item was restored
	 */
	public boolean restore()
	{
		return restore(pGWItem);
	}

	/** 
	 * Empty this item.
	 * @return true if contents of this item are removed or false 
	 */
	public boolean empty()
	{
		return empty(pGWItem);
	}

	/**
	 * Undelete this message
	 * @throws EngineException
	 */
	public void unDelete() throws EngineException
	{
		unDelete(pGWItem);
	}

	/**
	 * Delete an attachment from this message
	 * @param index
	 * @return true if deleted, false if item is read only ot the index is bad
	 */
	public boolean deleteAttachment(int index)
	{
		// Only an item with no id, a draft or a personal item reaches the native delete. Any other
		// item returns false without a native call.
		if (getId() == 0 || isDraft() || isPersonal())
			return deleteAttachment(pGWItem, index);
		else
			return false;
	}

	/**
	 * Delete an attachment from this message
	 * @param attachment The attachment to delete
	 * @return True if delete was successful, otherwise false
	 */
	public boolean deleteAttachment(Attachment attachment)
	{
		boolean bDeleted = false;
		int index = indexOf(attachment);
		// indexOf returns -1 for an attachment not on this message. In that case nothing is
		// deleted and false is returned.
		if (index != -1)
			bDeleted = deleteAttachment(index);
		return bDeleted;
	}

	/**
	 * Add a file.
	 * @param filePath The file path to attach
	 * @return true if attachment added, false if not
	 */
	public boolean addAttachment(String filePath)
	{
		// the native call returns 0 on success
		return (addFileAttachment(pGWItem, filePath) == 0);
	}

	/**
	 * Add a message to this item
	 * @param message The message to add
	 * @return true if the attachment was added, false if not.
	 */
	public boolean addAttachment(Message message)
	{
		// message must not be null, because its pointer field is read directly. 0 from native
		// means success.
		return (addMessageAttachment(pGWItem, message.pGWItem) == 0);
	}

	/**
	 * Moves or copies calendar item
	 * @param move - false if it is to be copied, true if it is MOVE.
	 * @param date
	 * @param endDate
	 * @param dueDate
	 * @param allDay
	 * @return true if success, false if failure.
	 */
	public boolean moveOrCopyCalendarItem(boolean move, Date date, Date endDate, Date dueDate, boolean allDay)
	{
		// All three dates are converted to the engine time form before the native call.
		return moveOrCopyCalendarItem(pGWItem, move, EngineUtils.DateToFlaimTime(date),
				EngineUtils.DateToFlaimTime(endDate), EngineUtils.DateToFlaimTime(dueDate), allDay);
	}

	/**
	 * @param toRecipient
	 * @return true if draft saved, false if not.
	 * @throws UnresolvedAddressException
	 */
	public boolean saveDraft(String toRecipient) throws UnresolvedAddressException
	{
		return saveDraft(toRecipient, null);
	}

	/**
	 * @param toRecipient
	 * @param callback
	 * @return true if draft saved, false if not.
	 * @throws UnresolvedAddressException
	 */
	public boolean saveDraft(String toRecipient, SendCallback callback) throws UnresolvedAddressException
	{
		boolean saved = false;
		try
		{
			saved = saveDraft(pGWItem, toRecipient, callback);
		}
		catch (EngineException ee)
		{
			// Only 53331 is rethrown. Any other engine error ends here and the method returns
			// false, the same result as a draft that was not saved.
			if (53331 == ee.getErrorCode())
			{
				throw new UnresolvedAddressException(ee.getErrorCode());
			}
		}
		return saved;
	}

	/**
	 * @param fileName
	 * @param op
	 * @return false if not success
	 * @see #SAVE_FORMAT_PLAIN
	 * @see #SAVE_FORMAT_RTF
	 * @see #SAVE_FORMAT_MIME
	 */
	public boolean saveToFile(String fileName, int op)
	{
		return saveToFile(pGWItem, fileName, op);
	}

	/**
	 * @throws EngineException
	 */
	public void modify() throws EngineException
	{
		modify(null);
	}

	/**
	 * @param callback
	 * @throws EngineException
	 */
	public void modify(SendCallback callback) throws EngineException
	{
		modify(callback, true);
	}

	/**
	 * @param callback
	 * @param updateAttachments true if attachments are updated.
	 * @throws EngineException
	 */
	public void modify(SendCallback callback, boolean updateAttachments) throws EngineException
	{
		try
		{
			modify(pGWItem, callback, updateAttachments);
		}
		catch (EngineException e)
		{
			int errCode = e.getErrorCode();
			// Unlike send(), only this one code is mapped to an unresolved address.
			if (53331 == errCode)
				throw new UnresolvedAddressException(errCode);
			throw e;
		}
	}

	/** 
	 * @return an array of attachment objects
	 * */
	public Attachment[] getAttachments()
	{
		int[] pattach = getAttachments(pGWItem);
		Attachment attachments[] = new Attachment[pattach.length];
		for (int i = 0; i < pattach.length; i++)
		{
			// Slots whose native pointer is 0 stay null, so the array keeps the native length and
			// order. Callers must skip null entries.
			if (pattach[i] != 0)
				attachments[i] = Attachment.createAttachment(pattach[i]);
		}
		return attachments;
	}

	/**
	 * @return true if this item has real attachments
	 */
	public boolean hasRealAttachments()
	{
		return hasRealAttachments(pGWItem);
	}

	/** 
	 * @return true if this item has source attachments else false
	 */
	public boolean hasSourceAttachment()
	{
		return hasSourceAttachment(pGWItem);
	}

	/**
	 * @return the attachment number for the source attachment else -1
	 */
	public int findSourceAttachment()
	{
		return findSourceAttachment(pGWItem);
	}

	/** 
	 * @return true if this item has paper clip attachments.
	 * */
	public boolean hasPaperclipAttachments()
	{
		// Uses the same native check as hasRealAttachments(), so both always give the same answer.
		return hasRealAttachments(pGWItem);
	}

	/**
	 * Indicates if body text exists
	 * @return True if body text has been set
	 */
	public boolean hasBodyText()
	{
		return hasBodyText(pGWItem);
	}

	/**
	 * @param pFile
	 */
	public void getInfoFile(String pFile)
	{
		// A null or empty path is ignored without a native call.
		if (pFile != null && pFile.length() > 0)
		{
			GetInfoFile(pGWItem, pFile);
		}
	}

	/**
	 * Retracts this item from the recipients
	 */
	public void retractItem()
	{
		retractItem(pGWItem);
	}

	/**
	 * @return SuggestBody Text
	 */
	public SuggestedBody getSuggestedBody()
	{
		SuggestedBody sugBody = null;
		// The native code writes the body format into iJniBodyFormat during the call below. It is
		// reset first so that a format from an earlier call is not paired with this text. Calls on
		// one instance must not overlap, since they share this field.
		iJniBodyFormat = SuggestedBody.FORMAT_NONE_PLAIN;

		String strBodyText = getSuggestedBody(pGWItem);
		// A null text from native means there is no suggested body, and null is returned whatever
		// format was set.
		if (strBodyText != null)
			sugBody = new SuggestedBody(strBodyText, iJniBodyFormat);

		return sugBody;
	}

	/**
	 * @param bAllowHTML
	 * @return SuggestBody Text
	 */
	public SuggestedBody getSuggestedBody(boolean bAllowHTML)
	{
		SuggestedBody sugBody = null;
		// Same order as getSuggestedBody(): reset the format field, call native, then read the
		// field.
		iJniBodyFormat = SuggestedBody.FORMAT_NONE_PLAIN;

		String strBodyText = getSuggestedBody2(pGWItem, bAllowHTML);
		if (strBodyText != null)
			sugBody = new SuggestedBody(strBodyText, iJniBodyFormat);

		return sugBody;
	}

	/** 
	 * @return the item open totals
	 */
	public int getOpenTotals()
	{
		return getOpenTotals(pGWItem);
	}

	/**
	 * @return The due date
	 */
	public Date getDueDate()
	{
		return EngineUtils.flaimTimeToDate(getDueDate(pGWItem));
	}

	/**
	 * @return The percent complete value
	 */
	public int getPercentComplete()
	{
		return getPercentComplete(pGWItem);
	}

	/**
	 * @param iOperation
	 * @return true if the junk mail operation can be handled
	 */
	public boolean canHandleJunkMailItem(int iOperation)
	{
		// Any non-zero native result counts as true.
		return (canHandleJunkMailItem(iOperation, pGWItem) != 0);
	}

	/**
	 * @return the native result for operation 0
	 */
	public int canHandleJunkMailItem()
	{
		// Returns the raw native result for operation 0 rather than a boolean.
		return canHandleJunkMailItem(0, pGWItem);
	}

	/**
	 * @param iOperation
	 * @return the native result of the junk mail operation
	 */
	public int handleJunkMailItem(int iOperation)
	{
		return handleJunkMailItem(iOperation, pGWItem);
	}

	/**
	 * @param allDay
	 * @return true if success
	 */
	protected boolean setAllDayEvent(boolean allDay)
	{
		return setAllDayEvent(pGWItem, allDay);
	}

	/**
	 * @return true if item is signed message
	 */
	public boolean isDigitallySigned()
	{
		return isDigitallySigned(pGWItem);
	}

	/**
	 * @return true if item is clear signed
	 */
	public boolean isDigitallyClearSigned()
	{
		return isDigitallyClearSigned(pGWItem);
	}

	/**
	 * @return true if message Signed or Encrypted
	 */
	public boolean isDigitallySignedorEncrypted()
	{
		return isDigitallySignedorEncrypted(pGWItem);
	}

	/** 
	 * @return true if item is encrypted. 
	 * */
	public boolean isEncrypted()
	{
		return isEncrypted(pGWItem);
	}

	/**
	 * @param bShow
	 */
	public void showInChecklist(boolean bShow)
	{
		showInChecklist(pGWItem, bShow);
	}

	/**
	 * @return categories assigned
	 */
	public CategoryList getCategories()
	{
		return CategoryList.create(getCategories(pGWItem));
	}

	/**
	 * @param categoryList
	 */
	public void setCategories(CategoryList categoryList)
	{
		// categoryList must not be null, since its pointer is read directly.
		setCategories(pGWItem, categoryList.getPointer());
	}

	/**
	 * @return primary category
	 */
	public Category getPrimaryCategory()
	{
		return Category.create(getPrimaryCategory(pGWItem));
	}

	/**
	 * @return notes for personalized items
	 */
	public String getPersonalizeNotes()
	{
		return getPersonalizeNotes(pGWItem);
	}

	/**
	 * @return optional subject
	 */
	public String getPersonalizeSubject()
	{
		return getPersonalizeSubject(pGWItem);
	}

	/**
	 * @return true if you can update
	 */
	public boolean canUpdatePersonalizeData()
	{
		return canUpdatePersonalizeData(pGWItem);
	}

	/**
	 * @param notes
	 * @param subject
	 * @param categories
	 */
	public void updatePersonalizeData(String notes, String subject, CategoryList categories)
	{
		// A null category list is sent as pointer 0.
		updatePersonalizeData(pGWItem, notes, subject, (categories != null) ? categories.getPointer() : 0);
	}

	/**
	 * @return true if data can be updated, false if checklist data read only
	 */
	public boolean canUpdateChecklistData()
	{
		return canUpdateChecklistData(pGWItem);
	}

	/**
	 * @param isComplete
	 * @param dueDate
	 * @param usesDueDate
	 * @param remindDate
	 * @param usesRemind
	 * @param subitems
	 * @param flags
	 */
	public void updateChecklistData(boolean isComplete, Date dueDate, boolean usesDueDate, int remindDate,
			boolean usesRemind, ItemList subitems, int flags)
	{
		// A null subitem list is sent as pointer 0. The due date is converted to the engine time
		// form first.
		updateChecklistData(pGWItem, isComplete, EngineUtils.DateToFlaimTime(dueDate), usesDueDate, remindDate,
				usesRemind, (subitems != null) ? subitems.getPointer() : 0, flags);
	}

	/**
	 * @return true if there is any external img in msg body
	 */
	public boolean containsExternalImages()
	{
		return containsExternalImages(pGWItem);
	}

	/**
	 * @return true if the user has already enabled external images.
	 */
	public boolean getUserEnabledImages()
	{
		return getUserEnabledImages(pGWItem);
	}

	/**
	 * @param enable - sets the user enabled images flag
	 */
	public void setUserEnabledImages(boolean enable)
	{
		setUserEnabledImages(pGWItem, enable);
	}

	/**
	 * @param data vCard data on which to add on this item
	 */
	public void addVCard(String data)
	{
		addVCard(pGWItem, data);
	}

	/**
	 * @return true if  item is a Stubbed or 3rd Party only item
	 */
	public boolean isStubbedOr3rdPartyOnlyItem()
	{
		return isStubbedOr3rdPartyOnlyItem(pGWItem);
	}

	/**
	 * @return RSS URL of given item
	 */
	public String getRssURL()
	{
		return getRssURL(pGWItem);
	}

	/**
	 * @return true if gateway has already downloaded rss page to message
	 */
	public boolean isRssPageDownloaded()
	{
		return isRssPageDownloaded(pGWItem);
	}

	/**
	 * @return expiration time in days
	 */
	public int getSendOptionExpireDays()
	{
		return getSendOptionExpireDays(pGWItem);
	}

	/**
	 * @param 	days 	value to set as expire days
	 * @return 	return true if expiration days set, false if item is read only
	 */
	public boolean setSendOptionExpireDays(int days)
	{
		return setSendOptionExpireDays(pGWItem, days);
	}

	/**
	 * @return Delayed delivery time in days, hours and minutes 
	 */
	public DelayDeliverInfo getSendOptionDelayDeliverInfo()
	{
		DelayDeliverInfo info = null;
		// Hours and minutes come back through the iTmpHours and iTmpMinutes fields, not the return
		// value. They are zeroed here so that only what this call writes is read back.
		iTmpHours = 0;
		iTmpMinutes = 0;
		int iTmpDays;

		// The native call returns only the days. It fills in the two fields zeroed just above.
		iTmpDays = getSendOptionDelayDeliverInfo(pGWItem);

		// All three zero means no delay, and null is returned rather than an info of 0, 0, 0. For
		// example 0 days, 2 hours, 0 minutes still yields an object.
		if ((iTmpDays > 0) || (iTmpHours > 0) || (iTmpMinutes > 0))
			info = new DelayDeliverInfo(iTmpDays, iTmpHours, iTmpMinutes);

		return info;
	}

	/**
	 * @param 	info 	delay to set, or null for no delay
	 * @return 	return true if Delay interval set, false if item is read only
	 */
	public boolean setSendOptionDelayDeliverInfo(DelayDeliverInfo info)
	{
		// These locals shadow the fields of the same name, which stay untouched here. A null info
		// is sent as 0, 0, 0, the values the getter reports as no delay.
		int iTmpDays = 0;
		int iTmpHours = 0;
		int iTmpMinutes = 0;

		if (info != null)
		{
			iTmpDays = info.getDays();
			iTmpHours = info.getHours();
			iTmpMinutes = info.getMinutes();
		}

		return setSendOptionDelayDeliverInfo(pGWItem, iTmpDays, iTmpHours, iTmpMinutes);
	}

	/**
	 * @return true if recipient should be notified when the item is opened
	 */
	public boolean getSendOptionNotifyRecipients()
	{
		return getSendOptionNotifyRecipients(pGWItem);
	}

	/**
	 * @param notify boolean to indicate notify recipient or not
	 * @return true if recipients notification set true
	 */
	public boolean setSendOptionNotifyRecipients(boolean notify)
	{
		return setSendOptionNotifyRecipients(pGWItem, notify);
	}

	/**
	 * @return true if Output goes into the sent items folder
	 */
	public boolean getSendOptionCreateSentItem()
	{
		return getSendOptionCreateSentItem(pGWItem);
	}

	/**
	 * @param newSentItem Output goes to sent items folder
	 * @return true if set successful
	 */
	public boolean setSendOptionCreateSentItem(boolean newSentItem)
	{
		return setSendOptionCreateSentItem(pGWItem, newSentItem);
	}

	/**
	 * @return int value for status tracking ( Delivered, Opened or Accepted )
	 */
	public int getSendOptionStatusTracking()
	{
		return getSendOptionStatusTracking(pGWItem);
	}

	/**
	 * @param siMode 	value to set status tracking (Delivered, Opened or Accepted )
	 * @return return true if status tracking set
	 */
	public boolean setSendOptionStatusTracking(int siMode)
	{
		return setSendOptionStatusTracking(pGWItem, siMode);
	}

	/**
	 * @return true if mail auto delete option enabled
	 */
	public boolean getSendOptionMailAutoDelete()
	{
		return getSendOptionMailAutoDelete(pGWItem);
	}

	/**
	 * @param autoDelete 	boolean value for mail auto delete
	 * @return true if mail auto delete set
	 */
	public boolean setSendOptionMailAutoDelete(boolean autoDelete)
	{
		return setSendOptionMailAutoDelete(pGWItem, autoDelete);
	}

	/**
	 * @return Internet status tracking
	 */
	public int getSendOptionInternetStatusTracking()
	{
		return getSendOptionInternetStatusTracking(pGWItem);
	}

	/**
	 * @param iStatusTracking 	value for Internet Status Tracking
	 * @return returns true if set
	 */
	public boolean setSendOptionInternetStatusTracking(int iStatusTracking)
	{
		return setSendOptionInternetStatusTracking(pGWItem, iStatusTracking);
	}

	/** 
	 * @return true if conceal subject option is set, else false.
	 *  Conceal subject option used so that subject not seen by user
	 */
	public boolean getSendOptionConcealSubject()
	{
		return getSendOptionConcealSubject(pGWItem);
	}

	/**
	 * @param conceal 	flag to conceal subject
	 * @return true if the item was successfully set
	 */
	public boolean setSendOptionConcealSubject(boolean conceal)
	{
		return setSendOptionConcealSubject(pGWItem, conceal);
	}

	/**
	 * Dispose of native peer object pointed
	 */
	@Override
	public void dispose()
	{
		// A zero pointer means the object was never attached or is already disposed, so a second
		// call does nothing. The pointer is zeroed so that later calls pass 0, not the freed
		// value. The cached list is dropped because it wraps a pointer taken from this item, but
		// the cached id, uid and flags keep their values.
		if (pGWItem != 0)
		{
			dispose(pGWItem);
			pGWItem = 0;
			distList = null;
		}
	}

	static
	{
		// Runs once when the class is initialized, before any method of this class can be called.
		initIds();
	}
}
