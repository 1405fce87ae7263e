/*
 * Implements IMessage as an inert message object that holds no state and does nothing. Its queries
 * return null, 0 or false, and its actions return immediately without throwing, invoking callbacks
 * or storing anything. Two exceptions stand out: isInChecklist answers true, and getAttachments
 * returns an empty array. Because no method reads or writes a field, all instances behave
 * identically.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level07;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.account.Account;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.enums.MessageSentItemStatus;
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
import com.novell.gw.message.Message;

import java.io.InputStreamReader;
import java.util.Date;

public class EmptyTask implements IMessage {

	/**
	 * No fields are set, so any two instances are interchangeable.
	 */
	public EmptyTask() {
	}

	@Override
	public IDataStore getSendingDataStore() {
		return null;
	}

	@Override
	public Message getNativeMessage() {
		return null;
	}

	@Override
	public String getValue(int columnType, IFolder folder) {
		return null;
	}

	@Override
	public String getSummaryValue(int columnType, IFolder folder, IViewDisplaySettings viewDisplaySettings) {
		return null;
	}

	@Override
	public int getUID() {
		return 0;
	}

	@Override
	public String getGID() {
		return null;
	}

	@Override
	public boolean isDraft() {
		return false;
	}

	@Override
	public void autoSave() {
	}

	@Override
	public void deleteAutoSaveFile() {
	}

	@Override
	public boolean canAccept() {
		return false;
	}

	@Override
	public boolean canArchive() {
		return false;
	}

	@Override
	public boolean canChangeTo(ItemType itemType) {
		return false;
	}

	@Override
	public boolean canComplete() {
		return false;
	}

	@Override
	public boolean canDelete() {
		return false;
	}

	@Override
	public boolean canDeleteAndEmpty() {
		return false;
	}

	@Override
	public boolean canDelegate() {
		return false;
	}

	@Override
	public boolean canDialSender() {
		return false;
	}

	@Override
	public boolean canDoInfo() {
		return false;
	}

	@Override
	public boolean canForward() {
		return false;
	}

	@Override
	public boolean canMarkPrivate() {
		return false;
	}

	@Override
	public boolean canMarkRead() {
		return false;
	}

	@Override
	public boolean canMarkReadLater() {
		return false;
	}

	@Override
	public boolean canModify() {
		return false;
	}

	@Override
	public boolean canPrint() {
		return false;
	}

	@Override
	public boolean canEmpty() {
		return false;
	}

	@Override
	public boolean canOpen() {
		return false;
	}

	@Override
	public boolean canDecline() {
		return false;
	}

	@Override
	public boolean canReply() {
		return false;
	}

	@Override
	public boolean canReplyToOriginalTopic() {
		return false;
	}

	@Override
	public boolean canResend() {
		return false;
	}

	@Override
	public boolean canSave() {
		return false;
	}

	@Override
	public boolean canSetAllDayEvent() {
		return false;
	}

	@Override
	public boolean canShowInChecklist() {
		return false;
	}

	@Override
	public boolean canUndelete() {
		return false;
	}

	@Override
	public boolean canView() {
		return false;
	}

	@Override
	public boolean showHTMLOnlyWarning() {
		return false;
	}

	@Override
	public InputStreamReader getBodyRtfReader() {
		return null;
	}

	@Override
	public int indexOf(IAttachment attachment) {
		return 0;
	}

	@Override
	public boolean isHTMLMessage() {
		return false;
	}

	@Override
	public boolean saveToFile(String fileName, int type) {
		return false;
	}

	@Override
	public String saveBodyHtmlToTempFile() {
		return null;
	}

	@Override
	public String saveBodyHtmlToTempFile(String fileName) {
		return null;
	}

	@Override
	public String getHTMLCharSetEncoding() {
		return null;
	}

	@Override
	public String getSenderID() {
		return null;
	}

	@Override
	public MessageSentItemStatus getSentItemStatus() {
		return null;
	}

	@Override
	public int getNotifyWhenDeleted() {
		return 0;
	}

	@Override
	public boolean setNotifyWhenDeleted(int notifyWhenDeleted) {
		return false;
	}

	@Override
	public int getNotifyWhenOpened() {
		return 0;
	}

	@Override
	public boolean setNotifyWhenOpened(int notifyWhenOpened) {
		return false;
	}

	@Override
	public boolean setReplyWithinDays(int days) {
		return false;
	}

	@Override
	public boolean setReplyWhenConvenient(boolean replyWhenConvenient) {
		return false;
	}

	@Override
	public boolean setReplyRequested(boolean replyRequested) {
		return false;
	}

	@Override
	public boolean isReplyRequested() {
		return false;
	}

	@Override
	public boolean isReplyWithinDays() {
		return false;
	}

	@Override
	public int getReplyRequestDays() {
		return 0;
	}

	@Override
	public String getSenderEmailAddress() {
		return null;
	}

	@Override
	public String getFromText() {
		return null;
	}

	@Override
	public boolean setFromText(String fromString) {
		return false;
	}

	@Override
	public boolean setMimeEncoding(int mimeEncoding) {
		return false;
	}

	@Override
	public int getMimeEncoding() {
		return 0;
	}

	@Override
	public String getSubject() {
		return null;
	}

	@Override
	public boolean setSubject(String subject) {
		return false;
	}

	@Override
	public Date getCreationDate() {
		return null;
	}

	@Override
	public Date getDate() {
		return null;
	}

	@Override
	public Date getDeletedDate() {
		return null;
	}

	@Override
	public ItemType getItemType() {
		return null;
	}

	@Override
	public TransferAttachments getTransferAttachments(int[] fids) {
		return null;
	}

	@Override
	public int getTransferOptions(TransferAttachments attachments) {
		return 0;
	}

	@Override
	public int getTransferOptions(TransferItems items) {
		return 0;
	}

	@Override
	public boolean transfer(TransferAttachments attachments, int direction) {
		return false;
	}

	@Override
	public boolean transfer(TransferItems targetItems, int direction) {
		return false;
	}

	@Override
	public boolean isAllDayEvent() {
		return false;
	}

	@Override
	public boolean isChecklistDummyItem() {
		return false;
	}

	@Override
	public boolean isCompleted() {
		return false;
	}

	@Override
	public boolean isDeleted() {
		return false;
	}

	@Override
	public boolean isForwarded() {
		return false;
	}

	@Override
	public boolean isIMAPDeleted() {
		return false;
	}

	@Override
	public boolean isIMAPHeader() {
		return false;
	}

	@Override
	public boolean isIMAPMessage() {
		return false;
	}

	@Override
	public boolean isNNTPHeader() {
		return false;
	}

	@Override
	public boolean isNNTPMessage() {
		return false;
	}

	@Override
	public boolean isRSSMessage() {
		return false;
	}

	@Override
	public boolean isRead() {
		return false;
	}

	@Override
	public boolean isRepliedTo() {
		return false;
	}

	@Override
	public boolean isInChecklist() {
		return true;
	}

	@Override
	public boolean isPersonal() {
		return false;
	}

	@Override
	public boolean setPostedViewName(boolean isPosted) {
		return false;
	}

	@Override
	public boolean isPrivate() {
		return false;
	}

	@Override
	public boolean isPseudoItem() {
		return false;
	}

	@Override
	public String getRecordID() {
		return null;
	}

	@Override
	public String getViewName() {
		return null;
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public boolean setPriority(int priority) {
		return false;
	}

	@Override
	public int getSecurity() {
		return 0;
	}

	@Override
	public boolean setSecurity(int security) {
		return false;
	}

	@Override
	public int getSize() {
		return 0;
	}

	@Override
	public String getDisplaySize() {
		return null;
	}

	@Override
	public int getMsgBodyAttachmentSize() {
		return 0;
	}

	@Override
	public int getBoxType() {
		return 0;
	}

	@Override
	public IFolder getFolder() {
		return null;
	}

	@Override
	public IFolder getViewFolder() {
		return null;
	}

	@Override
	public DistributionList getDistributionList() {
		return null;
	}

	@Override
	public boolean setDistributionList(DistributionList dl) {
		return false;
	}

	@Override
	public boolean setBodyTextForAutoSave(String text) {
		return false;
	}

	@Override
	public boolean setBodyTextForSend(String text) {
		return false;
	}

	@Override
	public void send(Account account) throws EngineException {
	}

	@Override
	public void send(Account account, SendCallback callback) throws EngineException {
	}

	@Override
	public void post(Account account) throws EngineException, IllegalArgumentException {
	}

	@Override
	public void post(Account account, SendCallback callback) throws EngineException, IllegalArgumentException {
	}

	@Override
	public IMessage changeTo(ItemType itemType) {
		return null;
	}

	@Override
	public IMessage changeTo(ItemType itemType, boolean preserve, boolean keepBody) {
		return null;
	}

	@Override
	public IMessage createSimpleForward() throws EngineException {
		return null;
	}

	@Override
	public IMessage createSimpleForward(String bodyTextHeader) throws EngineException {
		return null;
	}

	@Override
	public IMessage createForward() throws EngineException {
		return null;
	}

	@Override
	public IMessage createReply(int replyType, boolean quoteOriginal) throws EngineException {
		return null;
	}

	@Override
	public IMessage createReply(int replyType, boolean quoteOriginal, boolean replyXAttachments) throws EngineException {
		return null;
	}

	@Override
	public IMessage createReply(int replyType, boolean quoteOriginal, boolean replyOriginalAttachments,
			String strReplyHeader) throws EngineException {
		return null;
	}

	@Override
	public IMessage createResend(int resendToType) {
		return null;
	}

	@Override
	public void markComplete(boolean setCompleted) throws EngineException {
	}

	@Override
	public void markOpen() throws EngineException {
	}

	@Override
	public void markPrivate(boolean makePrivate) throws EngineException {
	}

	@Override
	public void archive() throws EngineException {
	}

	@Override
	public void markRead() throws EngineException {
	}

	@Override
	public void markReadLater() throws EngineException {
	}

	@Override
	public boolean delete() {
		return false;
	}

	@Override
	public boolean deleteAndEmpty() {
		return false;
	}

	@Override
	public boolean restore() {
		return false;
	}

	@Override
	public boolean empty() {
		return false;
	}

	@Override
	public void unDelete() throws EngineException {
	}

	@Override
	public boolean deleteAttachment(int index) {
		return false;
	}

	@Override
	public boolean deleteAttachment(IAttachment attachment) {
		return false;
	}

	@Override
	public boolean addAttachment(String path) {
		return false;
	}

	@Override
	public boolean addAttachment(IMessage attachment) {
		return false;
	}

	@Override
	public boolean moveOrCopyCalendarItem(boolean copy, Date moveToDate, Date moveToTime, Date destTime,
			boolean allDay) {
		return false;
	}

	@Override
	public boolean saveDraft(String bodyText) throws UnresolvedAddressException {
		return false;
	}

	@Override
	public boolean saveDraft(String bodyText, SendCallback callback) throws UnresolvedAddressException {
		return false;
	}

	@Override
	public void modify() throws EngineException {
	}

	@Override
	public void modify(SendCallback callback) throws EngineException {
	}

	@Override
	public void modify(SendCallback callback, boolean canSkip) throws EngineException {
	}

	@Override
	public IAttachment[] getAttachments() {
		return new IAttachment[0];
	}

	@Override
	public boolean hasSourceAttachment() {
		return false;
	}

	@Override
	public int findSourceAttachment() {
		return 0;
	}

	@Override
	public boolean hasPaperclipAttachments() {
		return false;
	}

	@Override
	public boolean hasBodyText() {
		return false;
	}

	@Override
	public void getInfoFile(String path) {
	}

	@Override
	public void retractItem() {
	}

	@Override
	public ISuggestedBody getSuggestedBody() {
		return null;
	}

	@Override
	public ISuggestedBody getSuggestedBody(boolean forReply) {
		return null;
	}

	@Override
	public int getOpenTotals() {
		return 0;
	}

	@Override
	public Date getDueDate() {
		return null;
	}

	@Override
	public int getPercentComplete() {
		return 0;
	}

	@Override
	public boolean canHandleJunkMailItem(int type) {
		return false;
	}

	@Override
	public int canHandleJunkMailItem() {
		return 0;
	}

	@Override
	public int handleJunkMailItem(int type) {
		return 0;
	}

	@Override
	public boolean isDigitallySigned() {
		return false;
	}

	@Override
	public boolean isDigitallyClearSigned() {
		return false;
	}

	@Override
	public boolean isDigitallySignedOrEncrypted() {
		return false;
	}

	@Override
	public boolean isEncrypted() {
		return false;
	}

	@Override
	public void showInChecklist(boolean bShowInChecklist) {
	}

	@Override
	public ICategoryList getCategories() {
		return null;
	}

	@Override
	public void setCategories(ICategoryList categories) {
	}

	@Override
	public ICategory getPrimaryCategory() {
		return null;
	}

	@Override
	public String getPersonalizeNotes() {
		return null;
	}

	@Override
	public String getPersonalizeSubject() {
		return null;
	}

	@Override
	public boolean canUpdatePersonalizeData() {
		return false;
	}

	@Override
	public void updatePersonalizeData(String contactNotes, String identifier, ICategoryList categories) {
	}

	@Override
	public boolean canUpdateChecklistData() {
		return false;
	}

	@Override
	public void updateChecklistData(boolean checklistItem, Date dueDate, boolean completed, int percentComplete,
			boolean notifyOnDueDate, IItemList itemList, int rowId) {
	}

	@Override
	public boolean containsExternalImages() {
		return false;
	}

	@Override
	public boolean getUserEnabledImages() {
		return false;
	}

	@Override
	public void setUserEnabledImages(boolean enabled) {
	}

	@Override
	public void addVCard(String vCard) {
	}

	@Override
	public boolean isStubbedOr3rdPartyOnlyItem() {
		return false;
	}

	@Override
	public int getSendOptionExpireDays() {
		return 0;
	}

	@Override
	public boolean setSendOptionExpireDays(int expireDays) {
		return false;
	}

	@Override
	public IDelayDeliverInfo getSendOptionDelayDeliverInfo() {
		return null;
	}

	@Override
	public boolean setSendOptionDelayDeliverInfo(IDelayDeliverInfo delayDeliverInfo) {
		return false;
	}

	@Override
	public boolean getSendOptionNotifyRecipients() {
		return false;
	}

	@Override
	public boolean setSendOptionNotifyRecipients(boolean notifyRecipients) {
		return false;
	}

	@Override
	public boolean getSendOptionCreateSentItem() {
		return false;
	}

	@Override
	public boolean setSendOptionCreateSentItem(boolean createSentItem) {
		return false;
	}

	@Override
	public int getSendOptionStatusTracking() {
		return 0;
	}

	@Override
	public boolean setSendOptionStatusTracking(int statusTracking) {
		return false;
	}

	@Override
	public boolean getSendOptionMailAutoDelete() {
		return false;
	}

	@Override
	public boolean setSendOptionMailAutoDelete(boolean autoDelete) {
		return false;
	}

	@Override
	public int getSendOptionInternetStatusTracking() {
		return 0;
	}

	@Override
	public boolean setSendOptionInternetStatusTracking(int statusTracking) {
		return false;
	}

	@Override
	public boolean getSendOptionConcealSubject() {
		return false;
	}

	@Override
	public boolean setSendOptionConcealSubject(boolean concealSubject) {
		return false;
	}

	@Override
	public boolean isDiscussionItem() {
		return false;
	}

	@Override
	public boolean isPostedViewName() {
		return false;
	}

	@Override
	public Account getSendingAccount() {
		return null;
	}

	@Override
	public void setSendingAccount(Account account) {
	}

	@Override
	public boolean setSendingDataStore(IDataStore sendingDataStore) {
		return false;
	}

	@Override
	public Item getNativeItem() {
		return null;
	}

	@Override
	public void dispose() {
	}

	@Override
	public int getId() {
		return 0;
	}

}
