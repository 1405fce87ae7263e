/*
 * Adapts a native GroupWise Message to the client-side IMessage interface, and is the shared base
 * for the concrete message wrapper subclasses. The constructor stores one native object in the
 * protected message field, and every method then forwards to it. Where the interface uses wrapper
 * types, the code converts at the boundary in both directions. Incoming wrappers are unwrapped
 * through their getNative... accessors, and ItemType values become int codes. Returned native
 * folders, messages, attachments, categories, data stores and delivery info are wrapped by the
 * matching wrapper manager, and int codes are turned back into enums. This class keeps no other
 * state, so the wrapper's behaviour is that of the native message it holds.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.account.Account;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.enums.MessageSentItemStatus;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.impl.ItemImpl;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IAttachment;
import com.novell.gw.jclient.api.interfaces.message.IDelayDeliverInfo;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.ISuggestedBody;
import com.novell.gw.message.Attachment;
import com.novell.gw.message.Message;

import java.io.InputStreamReader;
import java.util.Date;

/**
 * Implementation of the {@link IMessage} interface. This base class simply encapsulates 
 * the corresponding Java GW API message object (an instance or subclass of {@link Message}). 
 * <p>
 * Subclasses extend this class with their own wrapper implementations extending specific
 * Java API <code>IMessage</code> subclasses.
 * </p>
 */
public abstract class MessageImpl extends ItemImpl implements IMessage {
    /**
     * Message object encapsulated by this wrapper instance.
     */
    protected Message message;

    /**
     * Type-specific constructor.
     * @param message Native message to be wrapped by this instance.
     */
    protected MessageImpl(Message message) {
        // The superclass receives the same native object first, so inherited ItemImpl behaviour
        // and this class work on one underlying item.
        super(message);
        // Reads the inherited item field only after super(message) has returned, then narrows it
        // to Message so that later calls can use message-specific methods. If item were not a
        // Message, the cast would throw ClassCastException during construction.
        this.message = (Message)item;
    }

    /**
     * Exposes the wrapped native object so that other wrappers can unwrap this one, as
     * addAttachment(IMessage) does below with msg.getNativeMessage().
     */
    @Override
    public Message getNativeMessage() {
        return message;
    }

    /**
     * The folder argument is dereferenced without a check, so a null folder throws
     * NullPointerException before the native call is made.
     */
    @Override
    public String getValue(int id, IFolder folder) {
        return message.getValue(id, folder.getNativeFolder());
    }

    @Override
    public String getSummaryValue(int id, IFolder folder, IViewDisplaySettings settings) {
        // Unlike folder, settings may be null: the conditional forwards null to the native call
        // instead of calling getNativeDisplaySettings() on it.
        return message.getSummaryValue(id, folder.getNativeFolder(), settings == null ? null : settings.getNativeDisplaySettings());
    }

    /**
     * The interface name getUID maps onto the native spelling getUid. Keep the native spelling
     * when editing these forwarding calls, as also for getSenderId, isImapHeader and isPsuedoItem
     * further down.
     */
    @Override
    public int getUID() {
        return message.getUid();
    }

    @Override
    public String getGID() {
        return message.getGID();
    }

    @Override
    public boolean isDraft() {
        return message.isDraft();
    }

    @Override
    public void autoSave() {
        message.autoSave();
    }

    @Override
    public void deleteAutoSaveFile() {
        message.deleteAutoSaveFile();
    }

    @Override
    public boolean canAccept() {
        return message.canAccept();
    }

    @Override
    public boolean canArchive() {
        return message.canArchive();
    }

    /**
     * The enum is converted to its int code with getValue(), because the native API takes raw
     * item-type codes. A null itemType throws NullPointerException here.
     */
    @Override
    public boolean canChangeTo(ItemType itemType) {
        return message.canChangeTo(itemType.getValue());
    }

    @Override
    public boolean canComplete() {
        return message.canComplete();
    }

    @Override
    public boolean canDelete() {
        return message.canDelete();
    }

    @Override
    public boolean canDeleteAndEmpty() {
        return message.canDeleteAndEmpty();
    }

    @Override
    public boolean canDelegate() {
        return message.canDelegate();
    }

    @Override
    public boolean canDialSender() {
        return message.canDialSender();
    }

    @Override
    public boolean canDoInfo() {
        return message.canDoInfo();
    }

    @Override
    public boolean canForward() {
        return message.canForward();
    }

    @Override
    public boolean canMarkPrivate() {
        return message.canMarkPrivate();
    }

    @Override
    public boolean canMarkRead() {
        return message.canMarkRead();
    }

    @Override
    public boolean canMarkReadLater() {
        return message.canMarkReadLater();
    }

    @Override
    public boolean canModify() {
        return message.canModify();
    }

    @Override
    public boolean canPrint() {
        return message.canPrint();
    }

    @Override
    public boolean canEmpty() {
        return message.canEmpty();
    }

    @Override
    public boolean canOpen() {
        return message.canOpen();
    }

    @Override
    public boolean canDecline() {
        return message.canDecline();
    }

    @Override
    public boolean canReply() {
        return message.canReply();
    }

    @Override
    public boolean canReplyToOriginalTopic() {
        return message.canReplyToOriginalTopic();
    }

    @Override
    public boolean canResend() {
        return message.canResend();
    }

    @Override
    public boolean canSave() {
        return message.canSave();
    }

    @Override
    public boolean canSetAllDayEvent() {
        return message.canSetAllDayEvent();
    }
    
    @Override
    public boolean canShowInChecklist() {
        return message.canShowInChecklist();
    }

    @Override
    public boolean canUndelete() {
        return message.canUndelete();
    }

    @Override
    public boolean canView() {
        return message.canView();
    }

    @Override
    public boolean showHTMLOnlyWarning() {
        return message.showHTMLOnlyWarning();
    }

    @Override
    public InputStreamReader getBodyRtfReader() {
        return message.getBodyRtfReader();
    }

    /**
     * Unwraps the attachment wrapper, so the lookup runs against the native attachment object. A
     * null argument fails with NullPointerException before the native indexOf is reached.
     */
    @Override
    public int indexOf(IAttachment attachment) {
        return message.indexOf(attachment.getNativeAttachment());
    }

    @Override
    public boolean isHTMLMessage() {
        return message.isHTMLMessage();
    }

    @Override
    public boolean saveToFile(String fileName, int IGWIOconstants_AppendOrReplace) {
        return message.saveToFile(fileName, IGWIOconstants_AppendOrReplace);
    }

    @Override
    public String saveBodyHtmlToTempFile() {
        return message.saveBodyHtmlToTempFile();
    }

    @Override
    public String saveBodyHtmlToTempFile(String attachmentName) {
        return message.saveBodyHtmlToTempFile(attachmentName);
    }

    @Override
    public String getHTMLCharSetEncoding() {
        return message.getHTMLCharSetEncoding();
    }

    @Override
    public String getSenderID() {
        return message.getSenderId();
    }

    @Override
    public MessageSentItemStatus getSentItemStatus() {
        // The native status is an int code, and MessageSentItemStatus.getEnum maps it back to the
        // enum that the interface exposes.
        return MessageSentItemStatus.getEnum(message.getSentItemStatus());
    }

    @Override
    public int getNotifyWhenDeleted() {
        return message.getNotifyWhenDeleted();
    }

    @Override
    public boolean setNotifyWhenDeleted(int NotifyWhenOptions) {
        return message.setNotifyWhenDeleted(NotifyWhenOptions);
    }

    @Override
    public int getNotifyWhenOpened() {
        return message.getNotifyWhenOpened();
    }

    @Override
    public boolean setNotifyWhenOpened(int NotifyWhenOptions) {
        return message.setNotifyWhenOpened(NotifyWhenOptions);
    }

    @Override
    public boolean setReplyWithinDays(int daysDue) {
        return message.setReplyWithinDays(daysDue);
    }

    @Override
    public boolean setReplyWhenConvenient(boolean replyWhenConvenient) {
        return message.setReplyWhenConvenient(replyWhenConvenient);
    }

    @Override
    public boolean setReplyRequested(boolean isReplyRequested) {
        return message.setReplyRequested(isReplyRequested);
    }

    @Override
    public boolean isReplyRequested() {
        return message.isReplyRequested();
    }

    @Override
    public boolean isReplyWithinDays() {
        return message.isReplyWithinDays();
    }

    @Override
    public int getReplyRequestDays() {
        return message.getReplyRequestDays();
    }

    @Override
    public String getSenderEmailAddress() {
        return message.getSenderEmailAddress();
    }

    @Override
    public String getFromText() {
        return message.getFromText();
    }

    @Override
    public boolean setFromText(String val) {
        return message.setFromText(val);
    }

    @Override
    public boolean setMimeEncoding(int encoding) {
        return message.setMimeEncoding(encoding);
    }

    @Override
    public int getMimeEncoding() {
        return message.getMimeEncoding();
    }

    @Override
    public String getSubject() {
        return message.getSubject();
    }

    @Override
    public boolean setSubject(String subject) {
        return message.setSubject(subject);
    }

    @Override
    public Date getCreationDate() {
        return message.getCreationDate();
    }

    @Override
    public Date getDate() {
        return message.getDate();
    }

    @Override
    public Date getDeletedDate() {
        return message.getDeletedDate();
    }

    @Override
    public ItemType getItemType() {
        // The inverse of the conversion in canChangeTo: the native int item type is mapped back to
        // an ItemType via getEnum.
        return ItemType.getEnum(message.getItemType());
    }

    @Override
    public TransferAttachments getTransferAttachments(int[] attachmentsToTransferIndices) {
        return message.getTransferAttachments(attachmentsToTransferIndices);
    }

    @Override
    public int getTransferOptions(TransferAttachments transfer) {
        return message.getTransferOptions(transfer);
    }

    @Override
    public int getTransferOptions(TransferItems transfer) {
        return message.getTransferOptions(transfer);
    }

    @Override
    public boolean transfer(TransferAttachments transfer, int type) {
        return message.transfer(transfer, type);
    }

    @Override
    public boolean transfer(TransferItems transfer, int type) {
        return message.transfer(transfer, type);
    }

    @Override
    public boolean isAllDayEvent() {
        return message.isAllDayEvent();
    }

    @Override
    public boolean isChecklistDummyItem() {
        return message.isChecklistDummyItem();
    }

    @Override
    public boolean isCompleted() {
        return message.isCompleted();
    }

    @Override
    public boolean isDeleted() {
        return message.isDeleted();
    }

    @Override
    public boolean isForwarded() {
        return message.isForwarded();
    }

    @Override
    public boolean isIMAPDeleted() {
        return message.isIMAPDeleted();
    }

    @Override
    public boolean isIMAPHeader() {
        return message.isImapHeader();
    }

    @Override
    public boolean isIMAPMessage() {
        return message.isImapMessage();
    }

    @Override
    public boolean isNNTPHeader() {
        return message.isNntpHeader();
    }

    @Override
    public boolean isNNTPMessage() {
        return message.isNntpMessage();
    }

    @Override
    public boolean isRSSMessage() {
        return message.isRssMessage();
    }

    @Override
    public boolean isRead() {
        return message.isRead();
    }

    @Override
    public boolean isRepliedTo() {
        return message.isRepliedTo();
    }

    @Override
    public boolean isInChecklist() {
        return message.isInChecklist();
    }

    @Override
    public boolean isPersonal() {
        return message.isPersonal();
    }

    @Override
    public boolean setPostedViewName(boolean postedViewName) {
        return message.setPostedViewName(postedViewName);
    }

    @Override
    public boolean isPrivate() {
        return message.isPrivate();
    }

    @Override
    public boolean isPseudoItem() {
        // The native method name is spelled isPsuedoItem. The public method corrects the spelling
        // only on the interface side.
        return message.isPsuedoItem();
    }

    @Override
    public String getRecordID() {
        return message.getRecordID();
    }

    @Override
    public String getViewName() {
        return message.getViewName();
    }

    @Override
    public int getPriority() {
        return message.getPriority();
    }

    @Override
    public boolean setPriority(int priority) {
        return message.setPriority(priority);
    }

    @Override
    public int getSecurity() {
        return message.getSecurity();
    }

    @Override
    public int getSize() {
        return message.getSize();
    }

    @Override
    public String getDisplaySize() {
        return message.getDisplaySize();
    }

    @Override
    public int getMsgBodyAttachmentSize() {
        return message.getMsgBodyAttachmentSize();
    }

    @Override
    public boolean setSecurity(int security) {
        return message.setSecurity(security);
    }

    @Override
    public int getBoxType() {
        return message.getBoxType();
    }

    @Override
    public IFolder getFolder() {
        // The native folder is passed through APIFolderWrapperManager, so callers receive an
        // IFolder wrapper and not the raw native folder. The same applies to getViewFolder below.
        return APIFolderWrapperManager.getFolder(message.getFolder());
    }

    @Override
    public IFolder getViewFolder() {
        return APIFolderWrapperManager.getFolder(message.getViewFolder());
    }

    @Override
    public DistributionList getDistributionList() {
        return message.getDistributionList();
    }

    @Override
    public boolean setDistributionList(DistributionList distributionList) {
        return message.setDistributionList(distributionList);
    }

    @Override
    public boolean setBodyTextForAutoSave(String bodyText) {
        return message.setBodyTextForAutoSave(bodyText);
    }

    @Override
    public boolean setBodyTextForSend(String bodyText) {
        return message.setBodyTextForSend(bodyText);
    }

    @Override
    public void send(Account sendingAccount) throws EngineException {
        // Sending is done entirely by the native message. Any EngineException it raises propagates
        // unchanged to the caller.
        message.send(sendingAccount);
    }

    @Override
    public void send(Account sendingAccount, SendCallback callback) throws EngineException {
        message.send(sendingAccount, callback);
    }

    @Override
    public void post(Account sendingAccount) throws EngineException,IllegalArgumentException {
        // IllegalArgumentException is unchecked, so listing it in the throws clause only documents
        // it and does not force callers to catch it. The native post call is what may raise it.
        message.post(sendingAccount);
    }

    @Override
    public void post(Account sendingAccount, SendCallback callback) throws EngineException,IllegalArgumentException {
        message.post(sendingAccount, callback);
    }

    @Override
    public IMessage changeTo(ItemType itemType) {
        // Returns a new wrapper around whatever native message changeTo produces. This wrapper's
        // own message field is not reassigned, so it keeps referring to the original native
        // object.
        return APIMessageWrapperManager.getMessage(message.changeTo(itemType.getValue()));
    }

    @Override
    public IMessage changeTo(ItemType itemType, boolean option1, boolean option2) {
        // Same conversion as the single-argument form, with both boolean flags forwarded unchanged
        // to the native overload.
        return APIMessageWrapperManager.getMessage(message.changeTo(itemType.getValue(), option1, option2));
    }

    @Override
    public IMessage createSimpleForward() throws EngineException {
        // Like the other create... methods, the native result is wrapped through
        // APIMessageWrapperManager, so the caller receives an IMessage while this instance is left
        // untouched.
        return APIMessageWrapperManager.getMessage(message.createSimpleForward());
    }

    @Override
    public IMessage createSimpleForward(String text) throws EngineException {
        return APIMessageWrapperManager.getMessage(message.createSimpleForward(text));
    }

    @Override
    public IMessage createForward() throws EngineException {
        return APIMessageWrapperManager.getMessage(message.createForward());
    }

    @Override
    public IMessage createReply(int replyOption, boolean vcFlag) throws EngineException {
        // replyOption and vcFlag are passed through as raw values. The overloads below differ only
        // in the extra newse flag and the text that they also forward.
        return APIMessageWrapperManager.getMessage(message.createReply(replyOption, vcFlag));
    }

    @Override
    public IMessage createReply(int replyOption, boolean vcFlag, boolean newse) throws EngineException {
        return APIMessageWrapperManager.getMessage(message.createReply(replyOption, vcFlag, newse));
    }

    @Override
    public IMessage createReply(int replyOption, boolean vcFlag, boolean newse, String text) throws EngineException {
        return APIMessageWrapperManager.getMessage(message.createReply(replyOption, vcFlag, newse, text));
    }

    @Override
    public IMessage createResend(int resendOption) {
        // Unlike the forward and reply factories, this one declares no EngineException, matching
        // the native createResend signature as called here.
        return APIMessageWrapperManager.getMessage(message.createResend(resendOption));
    }

    @Override
    public void markComplete(boolean complete) throws EngineException {
        message.markComplete(complete);
    }

    @Override
    public void markOpen() throws EngineException {
        message.markOpen();
    }

    @Override
    public void markPrivate(boolean privateItem) throws EngineException {
        message.markPrivate(privateItem);
    }

    @Override
    public void archive() throws EngineException {
        message.archive();
    }

    @Override
    public void markRead() throws EngineException {
        message.markRead();
    }

    @Override
    public void markReadLater() throws EngineException {
        message.markReadLater();
    }

    @Override
    public boolean delete() {
        return message.delete();
    }

    @Override
    public boolean deleteAndEmpty() {
        return message.deleteAndEmpty();
    }

    @Override
    public boolean restore() {
        return message.restore();
    }

    @Override
    public boolean empty() {
        return message.empty();
    }

    @Override
    public void unDelete() throws EngineException {
        message.unDelete();
    }

    @Override
    public boolean deleteAttachment(int index) {
        // Index-based removal. The index refers to the native attachment order, the same order
        // that getAttachments preserves in its result array.
        return message.deleteAttachment(index);
    }

    @Override
    public boolean deleteAttachment(IAttachment attachment) {
        // Object-based removal unwraps the IAttachment first, so the native message is asked to
        // remove its own attachment object.
        return message.deleteAttachment(attachment.getNativeAttachment());
    }

    @Override
    public boolean addAttachment(String fileName) {
        return message.addAttachment(fileName);
    }

    @Override
    public boolean addAttachment(IMessage msg) {
        // Attaches another message by handing its native object to this native message, so both
        // wrappers must wrap native messages. A null msg throws NullPointerException.
        return message.addAttachment(msg.getNativeMessage());
    }

    @Override
    public boolean moveOrCopyCalendarItem(boolean newse, Date startDate, Date endDate, Date startTime, boolean recur) {
        return message.moveOrCopyCalendarItem(newse, startDate, endDate, startTime, recur);
    }

    @Override
    public boolean saveDraft(String destFolder) throws UnresolvedAddressException {
        // UnresolvedAddressException comes from the native saveDraft and is declared here so that
        // it propagates to callers. The callback overload below behaves the same way.
        return message.saveDraft(destFolder);
    }

    @Override
    public boolean saveDraft(String folder, SendCallback callback) throws UnresolvedAddressException {
        return message.saveDraft(folder, callback);
    }

    @Override
    public void modify() throws EngineException {
        // The three modify overloads map one to one onto the native overloads, adding only the
        // optional callback and flag.
        message.modify();
    }

    @Override
    public void modify(SendCallback callback) throws EngineException {
        message.modify(callback);
    }

    @Override
    public void modify(SendCallback callback, boolean flag) throws EngineException {
        message.modify(callback, flag);
    }

    @Override
    public IAttachment[] getAttachments() {
        System.currentTimeMillis();
        // Each element of the native array is wrapped into a new array of the same length. A null
        // array from the native call would throw NullPointerException at attach.length, and an
        // empty one yields an empty result.
        Attachment[] attach = message.getAttachments();
        IAttachment[] iattach = new IAttachment[attach.length];
        // Wraps element by element and keeps the order: for three native attachments a, b, c the
        // result holds wrappers of a, b, c at indices 0, 1, 2. That keeps index-based calls such
        // as deleteAttachment(int) aligned with this array.
        for (int i = 0; i < iattach.length; i++)
            iattach[i] = APIMessageWrapperManager.getAttachment(attach[i]);
        return iattach;
    }

    @Override
    public boolean hasSourceAttachment() {
        return message.hasSourceAttachment();
    }

    @Override
    public int findSourceAttachment() {
        return message.findSourceAttachment();
    }

    @Override
    public boolean hasPaperclipAttachments() {
        return message.hasPaperclipAttachments();
    }

    @Override
    public boolean hasBodyText() {
        return message.hasBodyText();
    }

    @Override
    public void getInfoFile(String path) {
        message.getInfoFile(path);
    }

    @Override
    public void retractItem() {
        message.retractItem();
    }

    @Override
    public ISuggestedBody getSuggestedBody() {
        // The native suggested body is wrapped before it is returned. The abbrevText overload
        // below forwards its flag and wraps in the same way.
        return APIMessageWrapperManager.getSuggestedBody(message.getSuggestedBody());
    }

    @Override
    public ISuggestedBody getSuggestedBody(boolean abbrevText) {
        return APIMessageWrapperManager.getSuggestedBody(message.getSuggestedBody(abbrevText));
    }

    @Override
    public int getOpenTotals() {
        return message.getOpenTotals();
    }

    @Override
    public Date getDueDate() {
        return message.getDueDate();
    }

    @Override
    public int getPercentComplete() {
        return message.getPercentComplete();
    }

    @Override
    public boolean canHandleJunkMailItem(int type) {
        return message.canHandleJunkMailItem(type);
    }

    @Override
    public int canHandleJunkMailItem() {
        return message.canHandleJunkMailItem();
    }

    @Override
    public int handleJunkMailItem(int type) {
        return message.handleJunkMailItem(type);
    }

    @Override
    public boolean isDigitallySigned() {
        return message.isDigitallySigned();
    }

    @Override
    public boolean isDigitallyClearSigned() {
        return message.isDigitallyClearSigned();
    }

    @Override
    public boolean isDigitallySignedOrEncrypted() {
        return message.isDigitallySignedorEncrypted();
    }

    @Override
    public boolean isEncrypted() {
        return message.isEncrypted();
    }

    @Override
    public void showInChecklist(boolean show) {
        message.showInChecklist(show);
    }

    @Override
    public ICategoryList getCategories() {
        // Categories are wrapped through APIWrapperManager, the general wrapper manager, rather
        // than the message wrapper manager. getPrimaryCategory below does the same.
        return APIWrapperManager.getCategoryList(message.getCategories());
    }

    @Override
    public void setCategories(ICategoryList categories) {
        // categories is unwrapped without a null check, so passing null throws
        // NullPointerException instead of reaching the native setter.
        message.setCategories(categories.getNativeCategoryList());
    }

    @Override
    public ICategory getPrimaryCategory() {
        return APIWrapperManager.getCategory(message.getPrimaryCategory());
    }

    @Override
    public String getPersonalizeNotes() {
        return message.getPersonalizeNotes();
    }

    @Override
    public String getPersonalizeSubject() {
        return message.getPersonalizeSubject();
    }
    
    @Override
    public boolean canUpdatePersonalizeData() {
        return message.canUpdatePersonalizeData();
    }

    @Override
    public void updatePersonalizeData(String notes, String subject, ICategoryList categories) {
        // Notes and subject are passed through as given, but categories is unwrapped directly. A
        // null category list therefore fails here, whereas updateChecklistData below accepts a
        // null list.
        message.updatePersonalizeData(notes, subject, categories.getNativeCategoryList());
    }
    
    @Override
    public boolean canUpdateChecklistData() {
        return message.canUpdateChecklistData();
    }

    @Override
    public void updateChecklistData(boolean completed, Date dueDate, boolean priority, int percentCompleted, boolean showInChecklist, IItemList checklistItems, int openTotals) {
        // The one item-list argument is null-checked: a null checklistItems is forwarded as null,
        // and any other value is unwrapped to its native item list. The other six arguments pass
        // through unchanged.
        message.updateChecklistData(completed, dueDate, priority, percentCompleted, showInChecklist, checklistItems==null?null:checklistItems.getNativeItemList(), openTotals);
    }

    @Override
    public boolean containsExternalImages() {
        return message.containsExternalImages();
    }

    @Override
    public boolean getUserEnabledImages() {
        return message.getUserEnabledImages();
    }

    @Override
    public void setUserEnabledImages(boolean val) {
        message.setUserEnabledImages(val);
    }

    @Override
    public void addVCard(String vCardText) {
        message.addVCard(vCardText);
    }

    @Override
    public boolean isStubbedOr3rdPartyOnlyItem() {
        return message.isStubbedOr3rdPartyOnlyItem();
    }

    @Override
    public int getSendOptionExpireDays() {
        return message.getSendOptionExpireDays();
    }

    @Override
    public boolean setSendOptionExpireDays(int days) {
        return message.setSendOptionExpireDays(days);
    }

    @Override
    public IDelayDeliverInfo getSendOptionDelayDeliverInfo() {
        // The native delay-deliver info is returned as an IDelayDeliverInfo wrapper, the
        // counterpart of the unwrapping done in the setter below.
        return APIMessageWrapperManager.getDelayDeliverInfo(message.getSendOptionDelayDeliverInfo());
    }

    @Override
    public boolean setSendOptionDelayDeliverInfo(IDelayDeliverInfo delayDeliverInfo) {
        // Explicit null branch: a null argument is forwarded as null to the native setter instead
        // of dereferencing it, while a non-null one is unwrapped first.
        if (delayDeliverInfo != null)
            return message.setSendOptionDelayDeliverInfo(delayDeliverInfo.getNativeDelayDeliverInfo());
        else return message.setSendOptionDelayDeliverInfo(null);
    }

    @Override
    public boolean getSendOptionNotifyRecipients() {
        return message.getSendOptionNotifyRecipients();
    }

    @Override
    public boolean setSendOptionNotifyRecipients(boolean val) {
        return message.setSendOptionNotifyRecipients(val);
    }

    @Override
    public boolean getSendOptionCreateSentItem() {
        return message.getSendOptionCreateSentItem();
    }

    @Override
    public boolean setSendOptionCreateSentItem(boolean val) {
        return message.setSendOptionCreateSentItem(val);
    }

    @Override
    public int getSendOptionStatusTracking() {
        return message.getSendOptionStatusTracking();
    }

    @Override
    public boolean setSendOptionStatusTracking(int val) {
        return message.setSendOptionStatusTracking(val);
    }

    @Override
    public boolean getSendOptionMailAutoDelete() {
        return message.getSendOptionMailAutoDelete();
    }

    @Override
    public boolean setSendOptionMailAutoDelete(boolean val) {
        return message.setSendOptionMailAutoDelete(val);
    }

    @Override
    public int getSendOptionInternetStatusTracking() {
        return message.getSendOptionInternetStatusTracking();
    }

    @Override
    public boolean setSendOptionInternetStatusTracking(int val) {
        return message.setSendOptionInternetStatusTracking(val);
    }

    @Override
    public boolean getSendOptionConcealSubject() {
        return message.getSendOptionConcealSubject();
    }

    @Override
    public boolean setSendOptionConcealSubject(boolean val) {
        return message.setSendOptionConcealSubject(val);
    }

    @Override
    public boolean isDiscussionItem() {
        return message.isDiscussionItem();
    }

    @Override
    public boolean isPostedViewName() {
        return message.isPostedViewName();
    }

    @Override
    public Account getSendingAccount() {
        // The Account is exchanged as the native engine type in both directions with no wrapper
        // layer, unlike the data store accessors further down.
        return message.getSendingAccount();
    }

    @Override
    public void setSendingAccount(Account account) {
        message.setSendingAccount(account);
    }

    @Override
    public String toString() {
        // Appends the subject in parentheses to the native description. For example, a native
        // string "X" and subject "Hi" give "X (Hi)", and a null subject gives "X (null)" through
        // string concatenation.
        return message.toString() + (" ("+getSubject()+")");
    }

    @Override
    public IDataStore getSendingDataStore() {
        // The native sending data store is wrapped as an IDataStore through APIWrapperManager.
        return APIWrapperManager.getDataStore(message.getSendingDataStore());
    }

    @Override
    public boolean setSendingDataStore(IDataStore dataStore) {
        // A null dataStore is forwarded as null, and any other value is unwrapped to its native
        // data store before the native setter is called.
        return message.setSendingDataStore(dataStore==null?null:dataStore.getNativeDataStore());
    }

}
