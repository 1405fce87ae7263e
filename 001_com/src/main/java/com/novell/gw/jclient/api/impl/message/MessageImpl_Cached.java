/*
 * Wraps an IMessage delegate and remembers the answers of a fixed group of its read methods, so
 * repeated reads do not go back to the delegate. Each cached getter looks up its CacheKey in the
 * per-instance cache map. On a null entry it asks the delegate and stores the answer, but only if
 * the key is in the static cacheKeySet. getValue follows the same pattern with its own map keyed
 * by column index. Methods that change a cached property write null under the affected keys before
 * forwarding, while clearCachedValues and clearCachedValue reset entries after first calling the
 * ItemImpl_Cached versions; all remaining methods forward unchanged.
 */
package com.novell.gw.jclient.api.impl.message;

import com.syreren.cache.ICached;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.account.Account;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.enums.MessageSentItemStatus;
import com.novell.gw.jclient.api.impl.ItemImpl_Cached;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * A null entry in cache means "not cached", and there is no separate marker. So when the delegate
 * returns null, as getDueDate, getCategories or getPrimaryCategory may, the getter asks the
 * delegate again on every call. The boolean getters never meet this case, because the delegate's
 * primitive result is boxed before it is stored.
 */
public class MessageImpl_Cached
	extends ItemImpl_Cached
	implements IMessage, ICached {
	
	/**
	 * Used only by isIMAPHeader and isIMAPMessage, which log at debug level each time they store a
	 * value.
	 */
	private static final Logger logger = Logger.getLogger(MessageImpl_Cached.class);
	
	/**
	 * Each constant stands for one cached getter, and the trailing comment gives the type stored
	 * under it. Reads cast the stored object back to that type, so putting a value of another type
	 * under a key would throw ClassCastException on the next read. GET_VALUE is only a switch
	 * checked against cacheKeySet; getValue keeps its strings in cacheValue, not in cache.
	 */
	enum CacheKey{
		GET_SUMMARY_VALUE_AREA_0,GET_SUMMARY_VALUE_AREA_1,GET_SUMMARY_VALUE_AREA_2, //String
		GET_VALUE, //String
		GET_CATEGORIES, //ICategoryList
		IS_COMPLETED, //Boolean
		IS_IN_CHECKLIST, //Boolean
		IS_READ, //Boolean
		HAS_PAPERCLIP_ATTACHMENTS, //Boolean
		IS_REPLIED_TO, //Boolean
		IS_FORWARDED, //Boolean
		IS_CHECKLIST_DUMMY_ITEM, //Boolean
		GET_CREATION_DATE,	//Date
		GET_DATE,	//Date
		GET_DELETED_DATE,	//Date
		GET_DUE_DATE,	//Date
		IS_PERSONAL,		//Boolean
		IS_PRIVATE,		//Boolean
		IS_POSTED_VIEW_NAME,
		GET_PRIMARY_CATEGORY,
		IS_IMAP_DELETED,
		IS_IMAP_HEADER,
		IS_IMAP_MESSAGE
	}
	
	/**
	 * Static and shared by every instance: a getter stores its result only when its key is in this
	 * set. Taking a key out makes that getter ask the delegate on every call and turns the null
	 * writes for that key in the setters into no-ops.
	 */
	private static Set<CacheKey> cacheKeySet = new HashSet<CacheKey>();
	/**
	 * Per-instance memo from key to the last answer of the delegate; a missing key and a null
	 * value are treated alike.
	 */
	private Map<CacheKey, Object> cache = new HashMap<CacheKey, Object>();
	/**
	 * Per-instance memo for getValue, keyed by column index alone, so the folder argument plays no
	 * part in lookup.
	 */
	private Map<Integer, String> cacheValue = new HashMap<Integer, String>();
	/**
	 * Protected so subclasses can reach the same delegate; every forwarding method below calls it.
	 */
	protected IMessage message;
   protected MessageImpl_Cached(IMessage itemImpl){
      super(itemImpl);
      
      // The inherited item is cast to IMessage once here, so the methods of this class call
      // message without casting each time.
      message = (IMessage)item;
   }
   
   static{
   	// Each of the 23 enum constants is added, so at present every getter below caches its result.
   	cacheKeySet.add(CacheKey.GET_SUMMARY_VALUE_AREA_0);
   	cacheKeySet.add(CacheKey.GET_SUMMARY_VALUE_AREA_1);
   	cacheKeySet.add(CacheKey.GET_SUMMARY_VALUE_AREA_2);
   	cacheKeySet.add(CacheKey.GET_VALUE);
   	cacheKeySet.add(CacheKey.GET_CATEGORIES);
   	cacheKeySet.add(CacheKey.IS_COMPLETED);
   	cacheKeySet.add(CacheKey.IS_IN_CHECKLIST);
   	cacheKeySet.add(CacheKey.IS_READ);
   	cacheKeySet.add(CacheKey.HAS_PAPERCLIP_ATTACHMENTS);
   	cacheKeySet.add(CacheKey.IS_REPLIED_TO);
   	cacheKeySet.add(CacheKey.IS_FORWARDED);
   	cacheKeySet.add(CacheKey.IS_CHECKLIST_DUMMY_ITEM);
   	cacheKeySet.add(CacheKey.GET_CREATION_DATE);
   	cacheKeySet.add(CacheKey.GET_DATE);
   	cacheKeySet.add(CacheKey.GET_DELETED_DATE);
   	cacheKeySet.add(CacheKey.GET_DUE_DATE);
   	cacheKeySet.add(CacheKey.IS_PRIVATE);
   	cacheKeySet.add(CacheKey.IS_PERSONAL);
   	cacheKeySet.add(CacheKey.IS_POSTED_VIEW_NAME);
   	cacheKeySet.add(CacheKey.GET_PRIMARY_CATEGORY);
   	cacheKeySet.add(CacheKey.IS_IMAP_DELETED);
   	cacheKeySet.add(CacheKey.IS_IMAP_HEADER);
   	cacheKeySet.add(CacheKey.IS_IMAP_MESSAGE);
   }
   
   /**
    * Chains to the superclass first, then empties both maps, so every cached getter and every
    * column of getValue will ask the delegate again.
    */
   public void clearCachedValues(){
   	super.clearCachedValues();
   	cache.clear();
   	cacheValue.clear();
   }
   
   /**
    * The superclass clear runs before the type check, so it has already happened even when this
    * method then throws.
    */
   public void clearCachedValue(Object key){
   	super.clearCachedValue(key);
   	// Writing null rather than removing the key has the same effect on reads, since get returns
   	// null for both. Passing GET_VALUE writes only into cache, so the column strings in cacheValue
   	// stay until clearCachedValues runs.
   	if(key instanceof MessageImpl_Cached.CacheKey){
   		this.cache.put((CacheKey) key, null);
   	}
   	else{
   		// Any key that is not a CacheKey, null included, is rejected here.
   		throw new IllegalArgumentException();
   	}
   }
   
   public String getValue(int columnIndex, IFolder folder){
   	// Example: the first call with column 3 finds no entry, asks the delegate, and stores its
   	// string under 3. A later call with column 3 returns that string even if it passes a different
   	// folder.
   	String value = cacheValue.get(columnIndex);
   	if(value == null){
   		value = message.getValue(columnIndex, folder);
   		// The check comes after the fetch, so with GET_VALUE absent from cacheKeySet the
   		// delegate's value is still returned, just not kept.
   		if(cacheKeySet.contains(CacheKey.GET_VALUE)){
   			cacheValue.put(columnIndex, value);
   		}
   	}
   	return value;
   }
   
   public String getSummaryValue(int valueArea,IFolder folder, IViewDisplaySettings vds){
   	// Only areas 0, 1 and 2 have keys. For example, valueArea 1 selects GET_SUMMARY_VALUE_AREA_1,
   	// while 3 or -1 throws before the delegate is asked.
   	CacheKey cacheKey = null;
   	if(valueArea==0){
   		cacheKey = CacheKey.GET_SUMMARY_VALUE_AREA_0;
   	}
   	else if(valueArea==1){
   		cacheKey = CacheKey.GET_SUMMARY_VALUE_AREA_1;
   	}
   	else if(valueArea==2){
   		cacheKey = CacheKey.GET_SUMMARY_VALUE_AREA_2;
   	}
   	else{
   		throw new IllegalArgumentException();
   	}
   	// folder and vds are not part of the key, so once an area is cached, later calls return it
   	// whatever settings they pass.
   	String value = (String) cache.get(cacheKey);
   	if(value == null){
   		value = message.getSummaryValue(valueArea, folder, vds);
   		if(cacheKeySet.contains(cacheKey)){
   			cache.put(cacheKey, value);
   		}
   	}
   	return value;
   }

	public boolean isCompleted(){
		// The stored Boolean is unboxed on return. Because only the boxed delegate result is ever
		// stored here, the null check above guarantees the return value is never null.
		Boolean value = (Boolean)cache.get(CacheKey.IS_COMPLETED);
		if(value == null){
			value = message.isCompleted();
			if(cacheKeySet.contains(CacheKey.IS_COMPLETED)){
				cache.put(CacheKey.IS_COMPLETED, value);
			}
		}
		return value;
	}
	
	public boolean isInChecklist(){
		Boolean value = (Boolean)cache.get(CacheKey.IS_IN_CHECKLIST);
		if(value == null){
			value = message.isInChecklist();
			if(cacheKeySet.contains(CacheKey.IS_IN_CHECKLIST)){
				cache.put(CacheKey.IS_IN_CHECKLIST, value);
			}
		}
		return value;
	}
	
	public ICategoryList getCategories(){
		CacheKey cacheKey = CacheKey.GET_CATEGORIES;
		ICategoryList value = (ICategoryList)cache.get(cacheKey);
		if(value == null){
			value = message.getCategories();
			if(cacheKeySet.contains(cacheKey)){
				cache.put(cacheKey, value);
			}
		}
		return value;
	}
	
	public boolean isPostedViewName(){
		CacheKey cacheKey = CacheKey.IS_POSTED_VIEW_NAME;
		Boolean value = (Boolean)cache.get(cacheKey);
		if(value == null){
			value = message.isPostedViewName();
			if(cacheKeySet.contains(cacheKey)){
				cache.put(cacheKey, value);
			}
		}
		return value;
	}
	
	/**
	 * The delegate is always called. The boolean it returns becomes the cached answer for
	 * isPostedViewName, so the next isPostedViewName returns that value without asking the
	 * delegate.
	 */
	public boolean setPostedViewName(boolean settingValue){
		boolean value = message.setPostedViewName(settingValue);
		if(cacheKeySet.contains(CacheKey.IS_POSTED_VIEW_NAME)){
			cache.put(CacheKey.IS_POSTED_VIEW_NAME, value);
		}
		return value;
	}
	
	public void showInChecklist(boolean showInChecklist){
		// The cached entry is cleared before forwarding, so even if the delegate call throws, the
		// next isInChecklist asks the delegate.
		CacheKey cacheKey = CacheKey.IS_IN_CHECKLIST;
		if(cacheKeySet.contains(cacheKey)){
			cache.put(cacheKey, null);
		}
		message.showInChecklist(showInChecklist);
	}
	
	public void setCategories(ICategoryList newCategories){
		// Both the category list and the primary category are cleared, because a new category list
		// can change either answer.
		CacheKey cacheKey = CacheKey.GET_CATEGORIES;
		if(cacheKeySet.contains(cacheKey)){
			cache.put(cacheKey, null);
		}
		cacheKey = CacheKey.GET_PRIMARY_CATEGORY;
		if(cacheKeySet.contains(cacheKey)){
			cache.put(cacheKey, null);
		}
		message.setCategories(newCategories);
	}
	
   public ICategory getPrimaryCategory(){
		CacheKey cacheKey = CacheKey.GET_PRIMARY_CATEGORY;
		// If the delegate returns null, for example when there is no primary category, nothing
		// usable is stored and the next call asks again.
		ICategory value = (ICategory)cache.get(cacheKey);
		if(value == null){
			value = message.getPrimaryCategory();
			if(cacheKeySet.contains(cacheKey)){
				cache.put(cacheKey, value);
			}
		}
		return value;
   }
   
   public java.util.Date getDueDate(){
		CacheKey cacheKey = CacheKey.GET_DUE_DATE;
		// The same null rule applies: a null due date is fetched afresh on each call.
		Date value = (Date) cache.get(cacheKey);
		if(value == null){
			value = message.getDueDate();
			if(cacheKeySet.contains(cacheKey)){
				cache.put(cacheKey, value);
			}
		}
		return value;
	}
	
	public boolean hasPaperclipAttachments(){
		Boolean value = (Boolean)cache.get(CacheKey.HAS_PAPERCLIP_ATTACHMENTS);
		if(value == null){
			value = message.hasPaperclipAttachments();
			if(cacheKeySet.contains(CacheKey.HAS_PAPERCLIP_ATTACHMENTS)){
				cache.put(CacheKey.HAS_PAPERCLIP_ATTACHMENTS, value);
			}
		}
		return value;
	}

	public void markRead() throws EngineException {
		// The entry is cleared before the delegate call. If markRead throws EngineException,
		// isRead still asks the delegate next time rather than returning the old value.
		CacheKey cacheKey = CacheKey.IS_READ;
		if(cacheKeySet.contains(cacheKey)){
			cache.put(cacheKey, null);
		}
		message.markRead();
	}
	
	public void markReadLater() throws EngineException {
		// Same order as markRead: the IS_READ entry is cleared first, then the call is forwarded.
		if(cacheKeySet.contains(CacheKey.IS_READ)){
			cache.put(CacheKey.IS_READ, null);
		}
		message.markReadLater();
	}

	public void markPrivate(boolean isPrivate) 	throws EngineException {
		// Only IS_PRIVATE is cleared; IS_PERSONAL, which may also be cached, is left as it was.
		CacheKey cacheKey = CacheKey.IS_PRIVATE;
		if(cacheKeySet.contains(cacheKey)){
			cache.put(cacheKey, null);
		}
		message.markPrivate(isPrivate);
	}

	public void markComplete(boolean completed) throws EngineException {
		// Only IS_COMPLETED is cleared; a cached due date or checklist flag stays.
		CacheKey cacheKey = CacheKey.IS_COMPLETED;
		if(cacheKeySet.contains(cacheKey)){
			cache.put(cacheKey, null);
		}
		message.markComplete(completed);
	}

	public boolean isPrivate(){
		CacheKey cacheKey = CacheKey.IS_PRIVATE;
		Boolean value = (Boolean)cache.get(cacheKey);
		if(value == null){
			value = message.isPrivate();
			if(cacheKeySet.contains(cacheKey)){
				cache.put(cacheKey, value);
			}
		}
		return value;
	}

	public boolean isRead(){
		CacheKey cacheKey = CacheKey.IS_READ;
		Boolean value = (Boolean)cache.get(cacheKey);
		if(value == null){
			value = message.isRead();
			if(cacheKeySet.contains(cacheKey)){
				cache.put(cacheKey, value);
			}
		}
		return value;
	}

	public boolean isRepliedTo() {
		Boolean value = (Boolean)cache.get(CacheKey.IS_REPLIED_TO);
		if(value == null){
			value = message.isRepliedTo();
			if(cacheKeySet.contains(CacheKey.IS_REPLIED_TO)){
				cache.put(CacheKey.IS_REPLIED_TO, value);
			}
		}
		return value;
	}

	public boolean isPersonal(){
		CacheKey cacheKey = CacheKey.IS_PERSONAL;
		Boolean value = (Boolean)cache.get(cacheKey);
		if(value == null){
			value = message.isPersonal();
			if(cacheKeySet.contains(cacheKey)){
				cache.put(cacheKey, value);
			}
		}
		return value;
	}

	public boolean isForwarded(){
		CacheKey cacheKey = CacheKey.IS_FORWARDED;
		Boolean value = (Boolean)cache.get(cacheKey);
		if(value == null){
			value = message.isForwarded();
			if(cacheKeySet.contains(cacheKey)){
				cache.put(cacheKey, value);
			}
		}
		return value;
	}

	public boolean isIMAPDeleted() {
		CacheKey cacheKey = CacheKey.IS_IMAP_DELETED;
		Boolean value = (Boolean)cache.get(cacheKey);
		if(value == null){
			value = message.isIMAPDeleted();
			if(cacheKeySet.contains(cacheKey)){
				cache.put(cacheKey, value);
			}
		}
		return value;
	}

	public boolean isIMAPHeader() {
		CacheKey cacheKey = CacheKey.IS_IMAP_HEADER;
		Boolean value = (Boolean)cache.get(cacheKey);
		if(value == null){
			value = message.isIMAPHeader();
			if(cacheKeySet.contains(cacheKey)){
				// The log line is written only when a value is stored, so a later cache hit
				// returns without logging.
				logger.debug("CACHE " + cacheKey);
				cache.put(cacheKey, value);
			}
		}
		return value;
	}

	public boolean isIMAPMessage() {
		CacheKey cacheKey = CacheKey.IS_IMAP_MESSAGE;
		Boolean value = (Boolean)cache.get(cacheKey);
		if(value == null){
			value = message.isIMAPMessage();
			if(cacheKeySet.contains(cacheKey)){
				logger.debug("CACHE " + cacheKey);
				cache.put(cacheKey, value);
			}
		}
		return value;
	}

	public boolean isChecklistDummyItem() {
		Boolean value = (Boolean)cache.get(CacheKey.IS_CHECKLIST_DUMMY_ITEM);
		if(value == null){
			value = message.isChecklistDummyItem();
			if(cacheKeySet.contains(CacheKey.IS_CHECKLIST_DUMMY_ITEM)){
				cache.put(CacheKey.IS_CHECKLIST_DUMMY_ITEM, value);
			}
		}
		return value;
	}

	public java.util.Date getDate(){
		CacheKey cacheKey = CacheKey.GET_DATE;
		Date value = (Date)cache.get(cacheKey);
		if(value == null){
			value = message.getDate();
			if(cacheKeySet.contains(cacheKey)){
				cache.put(cacheKey, value);
			}
		}
		return value;
	}

	public java.util.Date getDeletedDate(){
		CacheKey cacheKey = CacheKey.GET_DELETED_DATE;
		// The same null rule applies as for getDueDate: a null deleted date is fetched again on
		// each call.
		Date value = (Date)cache.get(cacheKey);
		if(value == null){
			value = message.getDeletedDate();
			if(cacheKeySet.contains(cacheKey)){
				cache.put(cacheKey, value);
			}
		}
		return value;
	}

	public java.util.Date getCreationDate(){
		CacheKey cacheKey = CacheKey.GET_CREATION_DATE;
		Date value = (Date)cache.get(cacheKey);
		if(value == null){
			value = message.getCreationDate();
			if(cacheKeySet.contains(cacheKey)){
				cache.put(cacheKey, value);
			}
		}
		return value;
	}
   
   /**
    * From here on, every method forwards to the wrapped message without reading the cache; only
    * updatePersonalizeData and updateChecklistData clear entries. Mutators such as delete, restore
    * or setSubject leave any cached values as they were.
    */
   public Message getNativeMessage(){
      return message.getNativeMessage();
   }

	public int getUID() {
		return message.getUID();
	}
	
	public String getGID() {
		return message.getGID();
	}
	
	public boolean isDraft() {
		return message.isDraft();
	}

	public void autoSave() {
		message.autoSave();
	}

	public void deleteAutoSaveFile() {
		message.deleteAutoSaveFile();
	}

	public boolean canAccept() {
		return message.canAccept();
	}

	public boolean canArchive() {
		return message.canArchive();
	}

	public boolean canChangeTo(ItemType newItemType) {
		return message.canChangeTo(newItemType);
	}

	public boolean canComplete() {
		return message.canComplete();
	}

	public boolean canDelete() {
		return message.canDelete();
	}

	public boolean canDeleteAndEmpty() {
		return message.canDeleteAndEmpty();
	}

	public boolean canDelegate() {
		return message.canDelegate();
	}

	public boolean canDialSender() {
		return message.canDialSender();
	}

	public boolean canDoInfo() {
		return message.canDoInfo();
	}

	public boolean canForward() {
		return message.canForward();
	}

	public boolean canMarkPrivate() {
		return message.canMarkPrivate();
	}

	public boolean canMarkRead() {
		return message.canMarkRead();
	}

	public boolean canMarkReadLater() {
		return message.canMarkReadLater();
	}

	public boolean canModify() {
		return message.canModify();
	}

	public boolean canPrint() {
		return message.canPrint();
	}

	public boolean canEmpty() {
		return message.canEmpty();
	}

	public boolean canOpen() {
		return message.canOpen();
	}

	public boolean canDecline() {
		return message.canDecline();
	}

	public boolean canReply() {
		return message.canReply();
	}

	public boolean canReplyToOriginalTopic() {
		return message.canReplyToOriginalTopic();
	}

	public boolean canResend() {
		return message.canResend();
	}

	public boolean canSave() {
		return message.canSave();
	}

	public boolean canSetAllDayEvent() {
		return message.canSetAllDayEvent();
	}

	public boolean canShowInChecklist() {
		return message.canShowInChecklist();
	}

	public boolean canUndelete() {
		return message.canUndelete();
	}

	public boolean canView() {
		return message.canView();
	}

	public boolean showHTMLOnlyWarning() {
		return message.showHTMLOnlyWarning();
	}

	public InputStreamReader getBodyRtfReader() {
		return message.getBodyRtfReader();
	}

	public int indexOf(IAttachment attachCompared) {
		return message.indexOf(attachCompared);
	}

	public boolean isHTMLMessage() {
		return message.isHTMLMessage();
	}

	public boolean saveToFile(String sFileName, int readType) {
		return message.saveToFile(sFileName, readType);
	}

	public String saveBodyHtmlToTempFile() {
		return message.saveBodyHtmlToTempFile();
	}

	public String saveBodyHtmlToTempFile(String mimeMarker) {
		return message.saveBodyHtmlToTempFile(mimeMarker);
	}

	public String getHTMLCharSetEncoding() {
		return message.getHTMLCharSetEncoding();
	}

	public String getSenderID() {
		return message.getSenderID();
	}

	public MessageSentItemStatus getSentItemStatus() {
		return message.getSentItemStatus();
	}

	public int getNotifyWhenDeleted() {
		return message.getNotifyWhenDeleted();
	}

	public boolean setNotifyWhenDeleted(int notifyStatus) {
		return message.setNotifyWhenDeleted(notifyStatus);
	}

	public int getNotifyWhenOpened() {
		return message.getNotifyWhenOpened();
	}

	public boolean setNotifyWhenOpened(int notifyStatus) {
		return message.setNotifyWhenOpened(notifyStatus);
	}

	public boolean setReplyWithinDays(int days) {
		return message.setReplyWithinDays(days);
	}

	public boolean setReplyWhenConvenient(boolean convenient) {
		return message.setReplyWhenConvenient(convenient);
	}

	public boolean setReplyRequested(boolean replyRequested) {
		return message.setReplyRequested(replyRequested);
	}

	public boolean isReplyRequested() {
		return message.isReplyRequested();
	}

	public boolean isReplyWithinDays() {
		return message.isReplyWithinDays();
	}

	public int getReplyRequestDays() {
		return message.getReplyRequestDays();
	}

	public String getSenderEmailAddress() {
		return message.getSenderEmailAddress();
	}

	public String getFromText() {
		return message.getFromText();
	}

	public boolean setFromText(String fromText) {
		return message.setFromText(fromText);
	}

	public boolean setMimeEncoding(int mimeEncoding) {
		return message.setMimeEncoding(mimeEncoding);
	}

	public int getMimeEncoding() {
		return message.getMimeEncoding();
	}

	public String getSubject() {
		return message.getSubject();
	}

	public boolean setSubject(String subject) {
		return message.setSubject(subject);
	}

	public ItemType getItemType() {
		return message.getItemType();
	}

	public TransferAttachments getTransferAttachments(int[] attachmentIndexes) {
		return message.getTransferAttachments(attachmentIndexes);
	}

	public int getTransferOptions(TransferAttachments attachments) {
		return message.getTransferOptions(attachments);
	}

	public int getTransferOptions(TransferItems transferItems) {
		return message.getTransferOptions(transferItems);
	}

	public boolean transfer(TransferAttachments attachments, int options) {
		return message.transfer(attachments, options);
	}

	public boolean transfer(TransferItems transferItems, int options) {
		return message.transfer(transferItems, options);
	}

	public boolean isAllDayEvent() {
		return message.isAllDayEvent();
	}

	public boolean isDeleted() {
		return message.isDeleted();
	}

	public boolean isNNTPHeader() {
		return message.isNNTPHeader();
	}

	public boolean isNNTPMessage() {
		return message.isNNTPMessage();
	}

	public boolean isRSSMessage() {
		return message.isRSSMessage();
	}

	public boolean isPseudoItem() {
		return message.isPseudoItem();
	}

	public String getRecordID() {
		return message.getRecordID();
	}

	public String getViewName() {
		return message.getViewName();
	}

	public int getPriority() {
		return message.getPriority();
	}

	public boolean setPriority(int priority) {
		return message.setPriority(priority);
	}

	public int getSecurity() {
		return message.getSecurity();
	}

	public boolean setSecurity(int security) {
		return message.setSecurity(security);
	}

	public int getSize() {
		return message.getSize();
	}

	public String getDisplaySize() {
		return message.getDisplaySize();
	}

	public int getMsgBodyAttachmentSize() {
		return message.getMsgBodyAttachmentSize();
	}

	public int getBoxType() {
		return message.getBoxType();
	}

	public IFolder getFolder() {
		return message.getFolder();
	}

	public IFolder getViewFolder() {
		return message.getViewFolder();
	}

	public DistributionList getDistributionList() {
		return message.getDistributionList();
	}

	public boolean setDistributionList(DistributionList distributionList) {
		return message.setDistributionList(distributionList);
	}

	public boolean setBodyTextForAutoSave(String bodyText) {
		return message.setBodyTextForAutoSave(bodyText);
	}

	public boolean setBodyTextForSend(String bodyText) {
		return message.setBodyTextForSend(bodyText);
	}

	public void send(Account acct) throws EngineException {
		message.send(acct);
	}

	public void send(Account acct, SendCallback sendCallback)
			throws EngineException {
		message.send(acct, sendCallback);
	}

	public void post(Account acct) throws EngineException,
			IllegalArgumentException {
		message.post(acct);
	}

	public void post(Account acct, SendCallback sendCallback)
			throws EngineException, IllegalArgumentException {
		message.post(acct, sendCallback);
	}

	/**
	 * The delegate's result is returned as it comes, with no MessageImpl_Cached placed around it
	 * by this class.
	 */
	public IMessage changeTo(ItemType newItemType) {
		return message.changeTo(newItemType);
	}

	public IMessage changeTo(ItemType newItemType, boolean copyCategory,
			boolean copyAttachments) {
		return message.changeTo(newItemType, copyCategory, copyAttachments);
	}

	public IMessage createSimpleForward() throws EngineException {
		return message.createSimpleForward();
	}

	public IMessage createSimpleForward(String userText)
			throws EngineException {
		return message.createSimpleForward(userText);
	}

	public IMessage createForward() throws EngineException {
		return message.createForward();
	}

	public IMessage createReply(int replyType, boolean includeBody)
			throws EngineException {
		return message.createReply(replyType, includeBody);
	}

	public IMessage createReply(int replyType, boolean includeBody,
			boolean copyAttachments) throws EngineException {
		return message.createReply(replyType, includeBody, copyAttachments);
	}

	public IMessage createReply(int replyType, boolean includeBody,
			boolean copyAttachments, String userText)
			throws EngineException {
		return message.createReply(replyType, includeBody, copyAttachments,
				userText);
	}

	public IMessage createResend(int sendFlags) {
		return message.createResend(sendFlags);
	}

	/**
	 * Unlike markRead and markReadLater, this leaves any cached IS_READ value in place.
	 */
	public void markOpen() throws EngineException {
		message.markOpen();
	}

	public void archive() throws EngineException {
		message.archive();
	}

	/**
	 * A previously cached getDeletedDate answer survives this call;
	 * clearCachedValue(CacheKey.GET_DELETED_DATE) or clearCachedValues makes the next read ask the
	 * delegate.
	 */
	public boolean delete() {
		return message.delete();
	}

	public boolean deleteAndEmpty() {
		return message.deleteAndEmpty();
	}

	/**
	 * Cached values such as GET_DELETED_DATE are kept here too, so a reset through
	 * clearCachedValue or clearCachedValues is needed before their next read reflects the restore.
	 */
	public boolean restore() {
		return message.restore();
	}

	public boolean empty() {
		return message.empty();
	}

	/**
	 * As with restore, nothing cached by this class is cleared by this call.
	 */
	public void unDelete() throws EngineException {
		message.unDelete();
	}

	public boolean deleteAttachment(int attachmentIndex) {
		return message.deleteAttachment(attachmentIndex);
	}

	public boolean deleteAttachment(IAttachment attachment) {
		return message.deleteAttachment(attachment);
	}

	public boolean addAttachment(String attachfilePath) {
		return message.addAttachment(attachfilePath);
	}

	public boolean addAttachment(IMessage itemToAttach) {
		return message.addAttachment(itemToAttach);
	}

	public boolean moveOrCopyCalendarItem(boolean copy,
			java.util.Date newStartDate, java.util.Date newEndDate,
			java.util.Date newStartTimeOnlyDate, boolean updateOccurrence) {
		return message.moveOrCopyCalendarItem(copy, newStartDate, newEndDate,
				newStartTimeOnlyDate, updateOccurrence);
	}

	public boolean saveDraft(String viewName)
			throws UnresolvedAddressException {
		return message.saveDraft(viewName);
	}

	public boolean saveDraft(String viewName,
			SendCallback sendCallback) throws UnresolvedAddressException {
		return message.saveDraft(viewName, sendCallback);
	}

	public void modify() throws EngineException {
		message.modify();
	}

	public void modify(SendCallback sendCallback) throws EngineException {
		message.modify(sendCallback);
	}

	public void modify(SendCallback sendCallback, boolean removeClientBody)
			throws EngineException {
		message.modify(sendCallback, removeClientBody);
	}

	public IAttachment[] getAttachments() {
		return message.getAttachments();
	}

	public boolean hasSourceAttachment() {
		return message.hasSourceAttachment();
	}

	public int findSourceAttachment() {
		return message.findSourceAttachment();
	}

	public boolean hasBodyText() {
		return message.hasBodyText();
	}

	public void getInfoFile(String path) {
		message.getInfoFile(path);
	}

	public void retractItem() {
		message.retractItem();
	}

	public ISuggestedBody getSuggestedBody() {
		return message.getSuggestedBody();
	}

	public ISuggestedBody getSuggestedBody(
			boolean useImageViewerFromClientOptions) {
		return message.getSuggestedBody(useImageViewerFromClientOptions);
	}

	public int getOpenTotals() {
		return message.getOpenTotals();
	}

	public int getPercentComplete() {
		return message.getPercentComplete();
	}

	public boolean canHandleJunkMailItem(int action) {
		return message.canHandleJunkMailItem(action);
	}

	public int canHandleJunkMailItem() {
		return message.canHandleJunkMailItem();
	}

	public int handleJunkMailItem(int action) {
		return message.handleJunkMailItem(action);
	}

	public boolean isDigitallySigned() {
		return message.isDigitallySigned();
	}

	public boolean isDigitallyClearSigned() {
		return message.isDigitallyClearSigned();
	}

	public boolean isDigitallySignedOrEncrypted() {
		return message.isDigitallySignedOrEncrypted();
	}

	public boolean isEncrypted() {
		return message.isEncrypted();
	}

	public String getPersonalizeNotes() {
		return message.getPersonalizeNotes();
	}

	public String getPersonalizeSubject() {
		return message.getPersonalizeSubject();
	}

	public boolean canUpdatePersonalizeData() {
		return message.canUpdatePersonalizeData();
	}

	/**
	 * Cached GET_CATEGORIES and GET_PRIMARY_CATEGORY results are cleared before delegating, since
	 * this call can change the categories.
	 */
	public void updatePersonalizeData(String notesText,
			String optionalNewSubject, ICategoryList optionalNewCategoryList) {
		// These writes skip the cacheKeySet check used by the setters above. Putting null reads
		// the same as an absent entry, so the result matches either way.
		cache.put(CacheKey.GET_CATEGORIES, null);
		cache.put(CacheKey.GET_PRIMARY_CATEGORY, null);
		message.updatePersonalizeData(notesText, optionalNewSubject, optionalNewCategoryList);
	}

	public boolean canUpdateChecklistData() {
		return message.canUpdateChecklistData();
	}

	/**
	 * Cached IS_IN_CHECKLIST, IS_COMPLETED and GET_DUE_DATE results are cleared before delegating,
	 * so the next reads ask the delegate again.
	 */
	public void updateChecklistData(boolean inChecklist,
			java.util.Date dueDateOrStartDate, boolean updateOccurrence,
			int percentComplete, boolean completed, IItemList optionalNewCategoryList,
			int mailFLags) {
		cache.put(CacheKey.IS_IN_CHECKLIST, null);
		cache.put(CacheKey.IS_COMPLETED, null);
		cache.put(CacheKey.GET_DUE_DATE, null);
		// getPercentComplete is not cached, so the new percentComplete is seen on the next read
		// without any clearing.
		message.updateChecklistData(inChecklist, dueDateOrStartDate,
				updateOccurrence, percentComplete, completed,
				optionalNewCategoryList, mailFLags);
	}

	public boolean containsExternalImages() {
		return message.containsExternalImages();
	}

	public boolean getUserEnabledImages() {
		return message.getUserEnabledImages();
	}

	/**
	 * getUserEnabledImages is forwarded uncached, so it reflects this call at once.
	 */
	public void setUserEnabledImages(boolean userEnabled) {
		message.setUserEnabledImages(userEnabled);
	}

	public void addVCard(String fullPathVCardToAdd) {
		message.addVCard(fullPathVCardToAdd);
	}

	public boolean isStubbedOr3rdPartyOnlyItem() {
		return message.isStubbedOr3rdPartyOnlyItem();
	}


	public int getSendOptionExpireDays() {
		return message.getSendOptionExpireDays();
	}

	public boolean setSendOptionExpireDays(int daysToExpire) {
		return message.setSendOptionExpireDays(daysToExpire);
	}

	public IDelayDeliverInfo getSendOptionDelayDeliverInfo() {
		return message.getSendOptionDelayDeliverInfo();
	}

	public boolean setSendOptionDelayDeliverInfo(IDelayDeliverInfo delayDeliverInfo) {
		return message.setSendOptionDelayDeliverInfo(delayDeliverInfo);
	}

	public boolean getSendOptionNotifyRecipients() {
		return message.getSendOptionNotifyRecipients();
	}

	public boolean setSendOptionNotifyRecipients(boolean notify) {
		return message.setSendOptionNotifyRecipients(notify);
	}

	public boolean getSendOptionCreateSentItem() {
		return message.getSendOptionCreateSentItem();
	}

	public boolean setSendOptionCreateSentItem(boolean sendOption) {
		return message.setSendOptionCreateSentItem(sendOption);
	}

	public int getSendOptionStatusTracking() {
		return message.getSendOptionStatusTracking();
	}

	public boolean setSendOptionStatusTracking(int sendOption) {
		return message.setSendOptionStatusTracking(sendOption);
	}

	public boolean getSendOptionMailAutoDelete() {
		return message.getSendOptionMailAutoDelete();
	}

	public boolean setSendOptionMailAutoDelete(boolean autoDelete) {
		return message.setSendOptionMailAutoDelete(autoDelete);
	}

	public int getSendOptionInternetStatusTracking() {
		return message.getSendOptionInternetStatusTracking();
	}

	public boolean setSendOptionInternetStatusTracking(int statusTracking) {
		return message.setSendOptionInternetStatusTracking(statusTracking);
	}

	public boolean getSendOptionConcealSubject() {
		return message.getSendOptionConcealSubject();
	}

	public boolean setSendOptionConcealSubject(boolean concealSubject) {
		return message.setSendOptionConcealSubject(concealSubject);
	}

	public boolean isDiscussionItem() {
		return message.isDiscussionItem();
	}

	public com.novell.gw.account.Account getSendingAccount() {
		return message.getSendingAccount();
	}
	
	public void setSendingAccount(Account sendingAccount){
		message.setSendingAccount(sendingAccount);
	}
	
	/**
	 * Forwarding toString makes the wrapper print exactly like its delegate, with nothing about
	 * the cache added.
	 */
	public String toString(){
		return message.toString();
	}
	
	
	public IDataStore getSendingDataStore(){
		return message.getSendingDataStore();
	}
	
	public boolean setSendingDataStore(IDataStore sendingDataStore){
		return message.setSendingDataStore(sendingDataStore);
	}	
}
