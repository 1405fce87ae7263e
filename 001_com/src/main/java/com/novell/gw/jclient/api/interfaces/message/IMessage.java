package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.account.Account;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.enums.MessageSentItemStatus;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.message.Message;

import java.io.InputStreamReader;
import java.util.Date;

/**
 * Messages represent an item within GroupWise. Messages can be mail, phone
 * messages, appointments, or any other item represented by an IMessage. The
 * message type determines what data and operations are available for the
 * message.
 */
public interface IMessage extends IItem {

    /**
     * Gets the internal API object represented by this object.
     */
    @APIInternal
    Message getNativeMessage();

    /**
     * Gets the string representation of the field defined by the given key.
     *
     * @param key
     *            Used to specify a field
     * @param folder
     *            the folder of the message
     */
    String getValue(int key, IFolder folder);

    /**
     *
     * Gets the string representation of the field defined by the given key,
     * with the display settings applied.
     *
     * @param key
     *            Used to specify a field
     * @param folder
     *            the folder of the message
     * @param viewDisplay
     *            the display settings used to format the data
     */
    String getSummaryValue(int key, IFolder folder, IViewDisplaySettings viewDisplay);

    /**
     * Gets this message's unique identifier within a post office
     */
    int getUID();

    /**
     * Gets this message's gid
     */
    String getGID();

    /**
     * Does this message have an existing draft.
     *
     * @return true if an AutoSaved draft exists.
     */
    boolean isDraft();

    /**
     * AutoSave the message to a temporary file.
     */
    void autoSave();

    /**
     * Deletes the auto-saved draft file from the file system.
     */
    void deleteAutoSaveFile();

    /**
     * Checks whether the server allows the messages to be accepted, declined,
     * or delegated.
     */
    boolean canAccept();

    /**
     * Checks whether the user can archive this message.
     */
    boolean canArchive();

    /**
     * Checks if the item can be changed to another item type
     *
     * @param itemType the item type to change to
     */
    boolean canChangeTo(ItemType itemType);

    /**
     * Returns true if the user can mark this item complete
     */
    boolean canComplete();

    /**
     * Determines if the message is deletable
     */
    boolean canDelete();

    /**
     * Determines if the message can be deleted and emptied.
     */
    boolean canDeleteAndEmpty();

    /**
     * Checks whether the user has the rights to delegate this message.
     */
    boolean canDelegate();

    /**
     * Checks whether the user has the rights to dial the sender of this
     * message.
     */
    boolean canDialSender();

    /**
     * Checks whether info can be shown for this message.
     */
    boolean canDoInfo();

    /**
     * Determines if this message can be forwarded
     */
    boolean canForward();

    /**
     * Checks whether the user can mark this message private
     */
    boolean canMarkPrivate();

    /**
     * Checks whether this message can be marked as read.
     */
    boolean canMarkRead();

    /**
     * Returns if the message can be marked "read later"
     */
    boolean canMarkReadLater();

    /**
     * Returns true if the user can modify the properties for this item
     */
    boolean canModify();

    /**
     * Returns true if the user can print this item
     */
    boolean canPrint();

    /**
     * Determines if the message can be emptied
     */
    boolean canEmpty();

    /**
     * Could the item be opened
     */
    boolean canOpen();

    /**
     * Checks whether the user has the rights to decline this message.
     */
    boolean canDecline();

    /**
     * Determines if the user has rights to reply to this message
     */
    boolean canReply();

    /**
     * If this message is a discussion message, test if a reply should be sent
     * to the original topic.
     */
    boolean canReplyToOriginalTopic();

    /**
     * Determines if this message can be resent
     */
    boolean canResend();

    /**
     * Determines if this message can be saved.
     */
    boolean canSave();

    /**
     * Returns true if all day event can be set on this message
     */
    boolean canSetAllDayEvent();

    /**
     * Returns true if this message can be marked to be shown in the checklist
     */
    boolean canShowInChecklist();

    /**
     * Checks whether this message can be undeleted.
     */
    boolean canUndelete();

    /**
     * Determines if the user has rights to view this data
     */
    boolean canView();

    /** Gets whether an HTML only warning should be shown. */
    boolean showHTMLOnlyWarning();

    /** Gets a java.io.InputStreamReader for the Body RTF data */
    InputStreamReader getBodyRtfReader();

    /**
     * Returns the attachment index for the provided attachment so that it can be deleted by index
     * @param gw_attachment the attachment object
     * @return attachment index */
    int indexOf(IAttachment gw_attachment);

    /**
     * Returns whether the body mime type of the message is HTML
     */
    boolean isHTMLMessage();

    /**
     * Saves the HTML Body to a file with the default filename, saves to temp folder
     */
    String saveBodyHtmlToTempFile();

    /**
     * Saves the HTML Body to a file with the provided filename, saves to temp folder
     */
    String saveBodyHtmlToTempFile(String filename);

    /**
     * saves the message to a file.
     */
    boolean saveToFile(String filename, int option);

    /**
     * Gets encoding for HTML Character Set, used for display purposes.
     */
    String getHTMLCharSetEncoding();

    /**
     * Gets the sender's user ID.
     */
    String getSenderID();

    /**
     * Gets the status of the created sent item.
     */
    MessageSentItemStatus getSentItemStatus();

    /**
     * Gets a value that describes the level of notification requested when the
     * recipient deletes this message without opening it.
     */
    int getNotifyWhenDeleted();

    /**
     * Updates the level of notification requested when the recipient deletes
     * this message without opening it.
     *
     * @return true if the value could be updated.
     */
    boolean setNotifyWhenDeleted(int notifyFlags);

    /**
     * Gets a value that describes the level of notification requested when the
     * recipient opens this message.
     */
    int getNotifyWhenOpened();

    /**
     * Updates the level of notification requested when the recipient opens
     * this message.
     *
     * @return true if the value could be updated.
     */
    boolean setNotifyWhenOpened(int notifyFlags);

    /**
     * When the sender asks for a reply it can request a time frame in days.
     *
     * @return true if the value could be updated.
     */
    boolean setReplyWithinDays(int replyWithInDays);

    /**
     * When the sender asks for a reply it might request a time frame. To
     * set it within days use setReplyWithinDays(). The flag sets it to a
     * reply request which will be replied "when convenient".
     *
     * @return true if the value could be updated.
     */
    boolean setReplyWhenConvenient(boolean setReplyWhenConvenient);

    /**
     * Sets whether a reply is requested.
     *
     * @return true if the value could be updated.
     */
    boolean setReplyRequested(boolean setReplyRequest);

    /** Is a reply requested? */
    boolean isReplyRequested();

    /**
     * Is a reply requested within a number of days?
     *
     * @return true if a reply within days was asked.
     */
    boolean isReplyWithinDays();

    /**
     * Gets the number of days within which a reply is requested.
     *
     * @return 0 if it was set as "convenient", otherwise the number of days.
     */
    int getReplyRequestDays();

    /** Gets this message's sender email address */
    String getSenderEmailAddress();

    /** Gets the text in the From field of this message. */
    String getFromText();

    /** Sets the text in the From field of this message.
     * @param fromText  address of the sender. */
    boolean setFromText( String fromText );

    /** Sets the mime encoding for attachments in this message
     * @param mimeEncoding This determines the mime encoding to use when sending attachments
     *        in this message. */
    boolean setMimeEncoding(int mimeEncoding);

    /** Gets the mime encoding for attachments in this message */
    int getMimeEncoding();

    /**
     * Gets a short description or subject of this message.
     */
    String getSubject();

    /** Change the subject of this message. */
    boolean setSubject( String subject);

    /**
     * Gets the date when this message was created.
     */
    Date getCreationDate();

    /** Gets the message's date. */
    Date getDate();

    /**
     * Gets the date when an item has been deleted.
     *
     * @return the deleted date or null if the message is not deleted at all.
     */
    Date getDeletedDate();

    /**
     * Gets the type of message this object represents
     */
    ItemType getItemType();

    /**
     * Gets the transfer object that allows to copy, move,
     * and transfer the attachment(s) with the given indexes.
     *
     * @return the transfer data, or null on error
     */
    TransferAttachments getTransferAttachments(int[] index);

    /**
     * Gets the supported operation for transferring attachments.
     */
    int getTransferOptions(TransferAttachments data);

    /**
     * Gets the supported operation for transfer items between the two messages
     * or folder.
     */
    int getTransferOptions(TransferItems data);

    /**
     * Transfers the attachments. Based on the
     * method the attachments can be copied, moved or deleted.
     *
     * @return true if the operation was successful
     */
    boolean transfer(TransferAttachments data, int method);

    /**
     * Transfers the message(s). Based on the method
     * the item can be copied, moved or deleted.
     *
     * @return true if the operation was successful.
     */
    boolean transfer(TransferItems data, int method);

    /**
     * Tests if the item is an "all day" event
     */
    boolean isAllDayEvent();

    /** Is this a checklist dummy/spacer item? */
    boolean isChecklistDummyItem();

    /**
     * Is this a completed item?
     */
    boolean isCompleted();

    /**
     * Tests if this item is marked as deleted
     */
    boolean isDeleted();

    /**
     * Has this message been forwarded?
     */
    boolean isForwarded();

    /**
     * Has this message been marked for IMAP delete
     */
    boolean isIMAPDeleted();

    /**
     * Is this message an IMAP header message?
     */
    boolean isIMAPHeader();

    /**
     * Returns whether this message is an IMAP message
     */
    boolean isIMAPMessage();

    /**
     * Is this message an NNTP header message (without message body)?
     */
    boolean isNNTPHeader();

    /**
     * Returns whether this message is an NNTP message
     */
    boolean isNNTPMessage();

    /** Is this an RSS message?
     */
    boolean isRSSMessage();

    /**
     * Has this message been read?
     */
    boolean isRead();

    /**
     * Has this message been replied to?
     */
    boolean isRepliedTo();

    /**
     * Is the message in the checklist
     */
    boolean isInChecklist();

    /**
     * Is the message personal?
     */
    boolean isPersonal();

    /** Marks a discussion message as posted.
     * @param posted set to true if the message should be marked as "posted" */
    boolean setPostedViewName(boolean posted);

    /**
     * Is the message marked as posted?
     */
    boolean isPostedViewName();

    /**
     * Is the message marked private?
     */
    boolean isPrivate();

    /**
     * Gets a flag which indicates that this message is a pseudo item
     */
    boolean isPseudoItem();

    /**
     * Gets a record identifier for this message
     */
    String getRecordID();

    /**
     * Gets the current view
     */
    String getViewName();

    /**
     * Gets the priority of this message
     */
    int getPriority();

    /** Sets the priority of this message.
     * @return success */
    boolean setPriority( int importance);

    /**
     * Gets the security flag of this message
     */
    int getSecurity();

    /**
     * Sets the security flag of this message
     * @return success
     */
    boolean setSecurity( int security );

    /**
     * Gets the size of the message in bytes.
     */
    int getSize();

    /**
     * Gets the user readable size of this object.  e.g 1024 bytes would be displayed
     * as 1 KB
     */
    String getDisplaySize();

    /**
     * Gets the size of the message body and attachments in bytes.
     */
    int getMsgBodyAttachmentSize();

    /**
     * Gets a flag that contains information about the type of message that is represented
     */
    int getBoxType();

    /** Gets the folder this item belongs to. */
    IFolder getFolder();

    /** Gets the folder this item belongs to for shared folder view */
    IFolder getViewFolder();

    /**
     * Gets the distribution list used to send this item.
     */
    DistributionList getDistributionList();

    /**
     * Sets the current distribution list for this message.
     */
    boolean setDistributionList(DistributionList distributionList);

    /**
     * Sets a new body text for this message that is saved with the draft.
     */
    boolean setBodyTextForAutoSave(String bodyText);

    /** Sets any new body text for this message that should be sent out with the message.
     * This text is not saved to the disk draft, so this must be set prior to sending. */
    boolean setBodyTextForSend(String bodyText);

    /** Sends this message using the provided account. */
    void send(Account account) throws EngineException;

    /** Sends this message using the provided account and reports to the callback. */
    void send(Account account, SendCallback callback) throws EngineException;

    /** Posts this message using the provided account. */
    void post(Account account) throws EngineException, IllegalArgumentException;

    /** Posts this message using the provided account and reports to the callback. */
    void post(Account account, SendCallback callback) throws EngineException, IllegalArgumentException;

    /** Changes the type of item represented by this message object.
     * @param itemType the IMessage type to change to
     * @see ItemType */
    IMessage changeTo(ItemType itemType);

    /** Changes the type of item represented by this message object.
     * @param itemType the IMessage type to change to
     * @param keepAttachments whether to keep the attachments
     * @param keepRecipients whether to keep the recipients
     * @see ItemType */
    IMessage changeTo(ItemType itemType, boolean keepAttachments, boolean keepRecipients);

    /** Creates a simple forwarded message for this item.
     * @return IMessage or null
     * @throws EngineException */
    IMessage createSimpleForward() throws EngineException;

    /** Creates a simple forwarded message for this item with some additional text before the forwarded message.
     * @param msgPrefix a prefix text to be inserted before the forwarded message
     * @return IMessage or null
     * @throws EngineException */
    IMessage createSimpleForward(String msgPrefix) throws EngineException;

    /** Creates a full forwarded message for this item.
     * @return IMessage or null
     * @throws EngineException */
    IMessage createForward() throws EngineException;

    /** Creates a reply message for this item.
     * @param replyMode type of reply
     * @param includeOriginal If true the new reply will have the original body of the item appended to it.
     * @return IMessage or null
     * @throws EngineException */
    IMessage createReply(int replyMode, boolean includeOriginal) throws EngineException;

    /** Creates a reply message for this item.
     * @param replyMode type of reply
     * @param includeOriginal If true the new reply will have the original body of the item appended to it.
     * @param includeAttachments If true the reply will have all the attachments of the original message.
     * @return IMessage or null
     * @throws EngineException */
    IMessage createReply(int replyMode, boolean includeOriginal, boolean includeAttachments) throws EngineException;

    /** Creates a reply message for this item.
     * @param replyMode type of reply
     * @param includeOriginal If true the new reply will have the original body of the item appended to it.
     * @param includeAttachments If true the reply will have all the attachments of the original message.
     * @param msgPrefix a prefix text to be inserted before the reply message
     * @return IMessage or null
     * @throws EngineException */
    IMessage createReply(int replyMode, boolean includeOriginal, boolean includeAttachments, String msgPrefix) throws EngineException;

    /** Creates a resend message for this item.
     * @param createFlags bitmap of the several modes
     * @return IMessage or null */
    IMessage createResend(int createFlags);

    /**
     * mark a message as complete
     * @param complete true to mark as complete, false to mark incomplete
     * @throws EngineException
     */
    void markComplete(boolean complete) throws EngineException;

    /**
     * mark a message as open
     * @throws EngineException
     */
    void markOpen() throws EngineException;

    /**
     * mark a message private
     * @param isPrivate true to mark private, false for not private
     * @throws EngineException
     */
    void markPrivate(boolean isPrivate) throws EngineException;

    /** Archives this message
     * @throws EngineException
     */
    void archive() throws EngineException;

    /** Marks this message as read.
     */
    void markRead() throws EngineException;

    /**
     * mark a message as "read later"
     * @throws EngineException
     */
    void markReadLater() throws EngineException;

    /**
     * Deletes the message.
     */
    boolean delete();

    /**
     * Deletes the message item from a folder and removes it completely from the
     * system.
     */
    boolean deleteAndEmpty();

    /**
     * Restores the message item from a deleted folder
     */
    boolean restore();

    /**
     * Permanently deletes the message item from the system
     */
    boolean empty();

    /**
     * Restores the message item from a deleted or to be deleted item.
     */
    void unDelete() throws EngineException;

    /**
     * Deletes attachment from the message.
     * @param n Zero-based index of attachment to be deleted
     */
    boolean deleteAttachment(int n);

    /**
     * Deletes the passed-in attachment from the message
     * @param gw_attachment the attachment you wish to delete
     */
    boolean deleteAttachment(IAttachment gw_attachment);

    /**
     * Adds a new file as an attachment to the message.
     * @param absoluteFileName Complete path of the file to be attached.
     */
    boolean addAttachment(String absoluteFileName);

    /**
     * Adds a new message as an attachment to the message.
     * @param gw_message the message to add as an attachment
     */
    boolean addAttachment(IMessage gw_message);

    /**
     * creates a copy or a move for calendar item
     */
    boolean moveOrCopyCalendarItem(boolean isMove, Date dueDate, Date startDate, Date endDate, boolean isEvent);

    /** Saves the message draft to the folder indicated by the name.
     * @param mailbox_folder_name the name of the folder to save to
     */
    boolean saveDraft(String mailbox_folder_name) throws UnresolvedAddressException;

    /** Saves the message draft to the folder indicated by the name.
     * @param mailbox_folder_name the name of the folder to save to
     * @param callback the callback to report to
     */
    boolean saveDraft(String mailbox_folder_name, SendCallback callback) throws UnresolvedAddressException;

    /** modifies a calendar item */
    void modify() throws EngineException;

    /** modifies a calendar item
     * @param callback the callback to report to
     * @throws EngineException */
    void modify(SendCallback callback) throws EngineException;

    /** modifies a calendar item
     * @param callback the callback to report to
     * @param skipSend whether to skip sending the modification
     * @throws EngineException */
    void modify(SendCallback callback, boolean skipSend) throws EngineException;

    /**
     * Gets an array (size 0 if no attachment) of attachments associated with this message.
     */
    IAttachment[] getAttachments();

    /** Does this message have a source document attachment? */
    boolean hasSourceAttachment();

    /** Find and return the index of the "source document" */
    int findSourceAttachment();

    /** Does this message have paperclip attachments */
    boolean hasPaperclipAttachments();

    /** Does this message have a body text? */
    boolean hasBodyText();

    /**
     * Copies the calendar item to a file in iCalendar format.
     */
    void getInfoFile(String absolutefile_name);

    /**
     * To retract an item from the GroupWise system.
     */
    void retractItem();

    /**
     * Gets a version of this item's body that should be used in a reply
     * (meaning that forwarded text would be stripped out, even if it is used in
     * this body version).
     */
    ISuggestedBody getSuggestedBody();

    /**
     * Gets a version of this item's body that should be used in a reply
     * (meaning that forwarded text would be stripped out, even if it is used in
     * this body version).
     *
     * @param rebuild set this flag to true to not use a cache of the result from an earlier call
     */
    ISuggestedBody getSuggestedBody(boolean rebuild);

    /**
     * Gets the Completed and Open Total value. One hex byte (2 digits) of open
     * total followed by one hex byte of completed total. For example ., 0x 00
     * 03 means open = 0 and completed = 3.
     */
    int getOpenTotals();

    /** Gets the due date for this item.  If you want to get the end date of a calendar item use getDisplayEndDate() */
    Date getDueDate();

    /**
     * Gets the percentage of completion for this item
     */
    int getPercentComplete();

    /**
     * Check whether the junk mail option can be applied to this item.
     * @param junkMailOption - junk mail option
     * @return true if the junk mail option can be applied to this item.
     */
    boolean canHandleJunkMailItem(int junkMailOption);

    /**
     * Returns the junk mail lists the junk mail item can be added to. More than one
     * option is possible
     */
    int canHandleJunkMailItem();

    /**
     * Handles the junk mail option for this item.
     * @param junkMailOption - Junk mail option
     * @return the result of the operation
     */
    int handleJunkMailItem(int junkMailOption);

    /** Does the client detect a digital signature in the body? */
    boolean isDigitallySigned();

    /** Does the client detect a clear text signed message in the body? */
    boolean isDigitallyClearSigned();

    /** Does the client detect a digital signed or encrypted cyphertext in the body? */
    boolean isDigitallySignedOrEncrypted();

    /** Does the client detect an encrypted cyphertext in the body? */
    boolean isEncrypted();

    /**
     * Shows the provided item in the checklist
     * @param show - if true the item will be shown in the checklist, otherwise not.
     */
    void showInChecklist(boolean show);

    /**
     * Gets the list of categories for this item
     * @return - ICategoryList indicating the categories attached to this item
     */
    ICategoryList getCategories();

    /**
     * Sets the categories of this item.
     */
    void setCategories(ICategoryList categoryList);

    /**
     * Gets the primary category from the item.
     * @return ICategory - The primary category or null if one is not selected
     */
    ICategory getPrimaryCategory();

    /**
     * Gets the notes for a personalized item.
     * @return String containing the notes for the personalized item
     */
    String getPersonalizeNotes();

    /**
     * Gets the subject for a personalized item.
     * @return String containing the subject for the personalized item
     */
    String getPersonalizeSubject();

    /**
     * Tests if the user has rights to modify the notes/subject of the provided personal item
     */
    boolean canUpdatePersonalizeData();

    /**
     * Updates a personalized item.
     */
    void updatePersonalizeData(String notes, String subject, ICategoryList categories);

    /**
     * Tests if the user has rights to modify the due date and other checklist properties of the provided personal item
     */
    boolean canUpdateChecklistData();

    /**
     * Updates a personalized item checklist.
     */
    void updateChecklistData(boolean showInChecklist, Date due_date, boolean completed, int percent, boolean isImportant, IItemList subitems, int totals2);

    /** Does the given message contain external images (e.g. in img tags)
     * @return true if the message contains external image links
     */
    boolean containsExternalImages();

    /** getUserEnabledImages indicates if the user has decided to override the block images on this message
     * @return true if the user has requested external images be enabled.
     */
    boolean getUserEnabledImages();

    /** setUserEnabledImages sets whether the user overrides the block images on this message
     * and wants the blocked images to be displayed.
     */
    void setUserEnabledImages(boolean block_allowed);

    /**
     * To add VCard to the Message.
     */
    void addVCard(String sourcePath);

    /**
     * To check Stubbed or 3rdP only.
     */
    boolean isStubbedOr3rdPartyOnlyItem();

    /**
     * Retrieves the current value of the Expires After option - number of days from creation to be
     * automatically deleted.
     */
    int getSendOptionExpireDays();

    /**
     * Sets the number of days for this message to expire.
     */
    boolean setSendOptionExpireDays(int days);

    /**
     * Retrieves the current value of the Delay Delivery option - number of days, hours, and minutes from creation before being sent
     */
    IDelayDeliverInfo getSendOptionDelayDeliverInfo();

    /**
     * Sets the Delay Delivery option - number of days, hours, and minutes from creation before being sent. See getSendOptionDelayDeliverInfo()
     */
    boolean setSendOptionDelayDeliverInfo(IDelayDeliverInfo delay);

    /**
     * Retrieves the current value of the Notify Recipient option.
     */
    boolean getSendOptionNotifyRecipients();

    /**
     * Sets the Notify Recipient option for this message.
     */
    boolean setSendOptionNotifyRecipients(boolean notify);

    /**
     * Retrieves the current value of the Create Sent Record option - whether or not to create a sent record in the Sent Items folder.
     */
    boolean getSendOptionCreateSentItem();

    /**
     * Sets the Create Sent Record option of this message.
     */
    boolean setSendOptionCreateSentItem(boolean create);

    /**
     * Retrieves the current value of the status tracking option, which is used to know when sent message is opened by recipient.
     * If value is 0, then it is turned off.
     */
    int getSendOptionStatusTracking();

    /**
     * Sets the status tracking option for this message.
     */
    boolean setSendOptionStatusTracking(int tracking);

    /**
     * Retrieves the current value of the "Expire Opened" option - whether or not to delete the message if it has been opened.
     */
    boolean getSendOptionMailAutoDelete();

    /**
     * Sets the "Expire Opened" option - whether or not to delete the message if it has been opened.
     */
    boolean setSendOptionMailAutoDelete(boolean expire);

    /**
     * Retrieves the current value of the Internet status tracking option, which is used to know when sent message is opened by recipient.
     * If value is 0, then it is turned off.
     */
    int getSendOptionInternetStatusTracking();

    /**
     * Sets the Internet status tracking option for this message for when the recipient is an internet address.
     */
    boolean setSendOptionInternetStatusTracking(int tracking);

    /**
     * Retrieves the current value of the Conceal Subject option - whether or not to conceal the subject of an email by using smime encryption.
     */
    boolean getSendOptionConcealSubject();

    /**
     * Sets the "Conceal Subject" option - whether or not to conceal the subject when using smime encryption.
     */
    boolean setSendOptionConcealSubject(boolean enable);

    /** Is this a discussion item? */
    boolean isDiscussionItem();

    /** Returns the Account that was set for sending the item */
    Account getSendingAccount();

    /** Sets the Account to use for sending the item.
     * @param gw_account the account to set */
    void setSendingAccount(Account gw_account);

    /** Set a different IDataStore to use for sending.
     * @param datastore the data store to send from */
    boolean setSendingDataStore(IDataStore datastore);

    /**
     * Gets a datastore from where this item can be sent. Normally this is derived
     * from the item's folder, but can be set explicitly with setSendingDataStore().
     * If the method returns null send from the regular IDataStore.
     */
    IDataStore getSendingDataStore();

}
