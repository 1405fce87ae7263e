/*
 * Wraps an engine message object of type T so the client's tables, compose code and calendar views
 * can use it, with most methods forwarding straight to that native item. Three caches sit on top
 * of it: four summary strings tied to one display-settings object, a lazily built list of
 * attachment wrappers, and a lazily built recipient list read from the item's distribution list.
 * Any call that adds or deletes an attachment drops the attachment cache, so the next
 * getAttachments rebuilds it from the native item. It also copies send options between a
 * ComposeItemSendOptions object and the native item, inserts signatures into HTML or RTF bodies,
 * and derives calendar colours from categories or the folder.
 */
package com.novell.gw.jclient.bl.om.items;

import com.syreren.components.htmleditor.RTFUtils;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.utils.Assertions;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.api.enums.MessageSentItemStatus;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IAttachment;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.IMessageAttachment;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTip;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MimeEncoding;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.Priority;
import com.novell.gw.jclient.bl.om.items.sendoptions.Security;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import com.novell.gw.engine.EngConst;

/**
 * Two items are equal when their getID strings match, whatever their subclass or type argument,
 * and hashCode uses the same string, so the two stay consistent.
 */
public abstract class AbstractItem<T extends IMessage> implements TableItem,Serializable {

	private static Logger logger = Logger.getLogger(AbstractItem.class);
	/**
	 * Target of nearly every call in this class; the no-argument constructor leaves it null, so
	 * setNativeItem must run before any delegating method is used.
	 */
	protected T nativeItem;
	protected String sharedFolderName;
	//message objects
	protected MessageBody message;	
	/**
	 * Null means not built yet; getAttachments fills it from the native item, and every add or
	 * delete of an attachment resets it to null.
	 */
	protected List<GWAttachment> attachments;
	/**
	 * Null until first read; after that it is reused and refilled in place, and its readers and
	 * writers are synchronized on this item.
	 */
	private ArrayList<IRecipient> recipientsList = null;
	//summary lines
	private List<String> listSummaryValues = new ArrayList<String>();	
	/**
	 * Chooses the HTML branch or the RTF branch in appendSignature.
	 */
	private boolean isHTMLMessageComposition = false;
	/**
	 * A non-null value marks the item as a reply or forward, which switches appendSignature to the
	 * reply-format placement rules.
	 */
	private String replyFwdOriginalSenderDisplayNameText;
	private boolean saved = false;
	private boolean processing = false;
	private String displayType = StringResources.MESSAGE_ATTACHMENT;
	int j = 0;


	/**
	 * constructor
	 * @param nativeItem
	 */
	protected AbstractItem(final T nativeItem) {
		// Checked before MessageBody is built, because MessageBody receives this item and may read
		// the native item through it.
		Assertions.assertNotNull(nativeItem, "NativeItem can not be NULL");
		this.nativeItem = nativeItem;		
		this.message = new MessageBody(this);
	}
	
	/**
	 * Leaves nativeItem and message null; callers must supply both before use.
	 */
	protected AbstractItem()
	{
		
	}

	/**
	 * Compared by identity (!=), so a distinct settings object with equal contents still forces
	 * the summary lines to be recomputed.
	 */
	IViewDisplaySettings lastDisplaySettings;

	/**
	 * Returns cached summary column i, refreshing the cache first when it is empty or the settings
	 * object changed; for example i = 2 gives the third string, while i = -1 or i = 4 gives "".
	 * Pseudo items return "Pseudo" and never touch the cache.
	 */
	public String getSummaryValue(final int i,IViewDisplaySettings displaySettings) {
		if (displaySettings == null) {
			throw new IllegalArgumentException("displaySettings is null");
		}

		if (!nativeItem.isPseudoItem()) {
			if (listSummaryValues.isEmpty() || displaySettings != lastDisplaySettings){
				initSummaryValue(displaySettings);
			}

			return (i >= 0 && i < listSummaryValues.size()) ? listSummaryValues.get(i) : "";
		}
		else {
			return "Pseudo";
		}
	}
	
	private void initSummaryValue(IViewDisplaySettings displaySettings){
		if(displaySettings == null){
			throw new IllegalArgumentException("displaySettings is null");
		}
		
		if (nativeItem.isPseudoItem()) {
			return;
		}		
		
		if (listSummaryValues.isEmpty() || displaySettings != lastDisplaySettings){
			listSummaryValues.clear();
			// Exactly four values are fetched, so only indexes 0 to 3 can return a real summary
			// string.
			for (int i = 0, length = 4; i < length; ++i) {
				// The item's current folder is passed with each request, so the engine can format
				// each line for that folder.
				String summaryValue = nativeItem.getSummaryValue(i, nativeItem.getFolder(), displaySettings);
				listSummaryValues.add(summaryValue);				
			}			
		}
		
		// Recorded even when nothing was recomputed, so the next identity check compares against
		// this object.
		lastDisplaySettings = displaySettings;
	}	
	
	public boolean isDeleted(){
		return nativeItem.isDeleted();
	}

	/**
	 * Returns the due date in epoch milliseconds, or 0 when the native item has no due date.
	 */
	public long getDueDate() {
		long due_date = 0;
		final Date dateDue = nativeItem.getDueDate();
		if (dateDue != null) {
			due_date = dateDue.getTime();
		}
		return due_date;
	}

	public boolean hasBodyText(){
		return nativeItem.hasBodyText();
	}

	public void setDueDate(final long due_date) {		
		throw new IllegalStateException("Not implemented yet");		
	}

	public String getID() {
		// The numeric engine id is turned into a string; equals and hashCode both rely on this
		// value.
		return String.valueOf(nativeItem.getId());
	}

	public String getGID() {
		return nativeItem.getGID();
	}

	public int getPriority() {
		return nativeItem.getPriority();
	}

	/**
	 * Maps priority 4 to HIGH, 2 to NORMAL and 1 to LOW; any other value, such as 3 or 0, yields
	 * "".
	 */
	public String getPriorityName() {
		String strPriority = "";

		switch (getPriority()) {
		case 4:
			strPriority = StringResources.HIGH;
			break;
		case 2:
			strPriority = StringResources.NORMAL;
			break;
		case 1:
			strPriority = StringResources.LOW;
			break;
		}

		return strPriority;
	}
	
	public void setPriority(final int priority) {
		nativeItem.setPriority(priority);
	}

	public Sender getSender() {
		// A new Sender is built on each call from the native from-text and the sender address.
		return new Sender(nativeItem.getFromText(), nativeItem.getSenderEmailAddress());
	}

	public String getSenderID() {
		return nativeItem.getSenderID();
	}


	public String getTo() {
		// Joins only the recipients whose copy type includes To; getCc and getBc do the same for
		// their own types.
		return ControlsUtils.recipientsToString(this.getRecipients(RecipientCopyType.getTo()));
	}

	public String getCc() {
		return ControlsUtils.recipientsToString(this.getRecipients(RecipientCopyType.getCc()));
	}

	public boolean getSendOptionConcealSubject() {
		return nativeItem.getSendOptionConcealSubject();
	}

	/**
	 * A non-empty personalized subject takes precedence; an empty or null one falls back to the
	 * native subject, and null from both gives "".
	 */
	public String getSubject() {
		String subject =  getPersonalizeSubject();
		if (subject == null || subject.length()==0) {
			subject = nativeItem.getSubject();
		}
		return subject == null?"":subject;
	}
	
	public void setSubject(final String subject) {
		nativeItem.setSubject(subject);	
	}

	public String getSharedFolderName(){
		return sharedFolderName;
	}
	
	public void setSharedFolderName(final String sharedFolderName){
		this.sharedFolderName=sharedFolderName;
	}
	
	/**
	 * True only for outbox items with at least one recorded open; every other item gives false.
	 */
	public boolean isSentItemRead() {
		if (isSentItem()) {
			return nativeItem.getOpenTotals() > 0;
		}
		else {
			return false;
		}
	}

	public boolean isStatusRead() {
		return GWItemFactory.isMessageRead(nativeItem);
	}

	public boolean isStatusCompleted() {
		return nativeItem.isCompleted();
	}

	public boolean isPrivate() {
		return nativeItem.isPrivate();
	}

	public boolean isReceived() {
		return nativeItem.getBoxType() == EngConst.BOX_TYPE_IN;
	}

	public Date getDate() {
		return nativeItem.getDate();
	}

	public boolean hasPaperClipAttachments() {
		return nativeItem.hasPaperclipAttachments();
	}

	public MessageBody getMessage() {
		return message;
	}

	public void setMessage(final MessageBody message) {
		this.message = message;
	}

	public MimeEncoding getMimeEncoding() {
		return MimeEncoding.getEncoding(nativeItem.getMimeEncoding());
	}

	public boolean setMimeEncoding(final MimeEncoding mimeEncoding) {
		return nativeItem.setMimeEncoding(mimeEncoding.getValue());
	}

	/**
	 * Builds the wrapper list on first use or after clearAttachments, then returns the same list
	 * object until the cache is dropped.
	 */
	public List<GWAttachment> getAttachments() {
		if (attachments == null) {
			initAttachments();
		}
		return attachments;
	}	

	/**
	 * A null argument installs a new empty list, so getAttachments will not rebuild from the
	 * native item until clearAttachments runs; a non-null list is stored as given, and each entry
	 * is pointed back at this item.
	 */
	public void setAttachments(List<GWAttachment> attachments) {
		if ( attachments == null) {
			this.attachments = new ArrayList<GWAttachment>();
		}
		else {
				this.attachments = attachments;
				for ( int i = 0; i < attachments.size(); i++ ) {
					this.attachments.get(i).setGwItem(this);				
				}
		}
	}

	public int getSecurity(){
		return nativeItem.getSecurity();
	}

	public String toString() {
		return getSubject();
	}	

	public IFolder getFolder() {
		return nativeItem.getFolder();
	}

	public String getPersonalizeSubject() {
		return nativeItem.getPersonalizeSubject();
	}
	
	public String getPersonalizeNote() {
		return nativeItem.getPersonalizeNotes();	
	}

	/**
	 * With categories given, they are merged with the item's current categories through
	 * createValidCategoryList before saving; with null, the native call receives null categories.
	 */
	public void updatePersonalizeData(final String subjectToSave, final String noteToSave, final ICategoryList categories) {
		logger.debug("Subject: " + ((subjectToSave == null) ? "null" : '"' + subjectToSave + '"'));
		logger.debug("Notes: " + ((noteToSave == null) ? "null" : '"' + noteToSave + '"'));		
		if(categories != null){
                        // getArray supplies the single-element array that the categories lookup
                        // expects.
                        final ICategoryList oldCategories = APIFactory.getAPIUtils().getCategories(getArray());
                        logger.debug("Old Categories = " + oldCategories);
                        logger.debug("New Categories = " + categories);
			nativeItem.updatePersonalizeData(subjectToSave, noteToSave, CategoryUtils.createValidCategoryList(oldCategories, categories));					
		}
		else{
			nativeItem.updatePersonalizeData(subjectToSave, noteToSave, null);
		}		
	}	
	
	public String getFolderName() {
		return nativeItem.getFolder().getName();
	}

	/**
	 * Uses the same id string as equals, so equal items always hash alike.
	 */
	public int hashCode() {
		return getID().hashCode();
	}

	public MessageSentItemStatus getSentItemStatus() {
		return nativeItem.getSentItemStatus();	
	}
	
	public boolean isSentItem() {
		return nativeItem.getBoxType() == EngConst.BOX_TYPE_OUT;
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		else if (!(obj instanceof AbstractItem<?>)) {
			return false;
		}
		else {
			return ((AbstractItem<?>) obj).getID().equals(getID());
		}
	}

	/**
	 * The argument must be non-null; its elements are copied into the internal list, reusing that
	 * list when it already exists, so later changes to the argument are not seen here.
	 */
	public synchronized void setRecipients(List<IRecipient> recipients) {
		if (recipientsList != null) {
			recipientsList.clear();
		}
		else {
			recipientsList = new ArrayList<IRecipient>(recipients.size());
		}

		recipientsList.addAll(recipients);
	}

	public String getBc() {
		return ControlsUtils.recipientsToString(this.getRecipients(RecipientCopyType.getBc()));
	}

	public List<IRecipient> getToRecipients() {
		return getRecipients(RecipientCopyType.getTo());
	}

	public List<IRecipient> getCcRecipients() {
		return getRecipients(RecipientCopyType.getCc());
	}

	public List<IRecipient> getBcRecipients() {
		return getRecipients(RecipientCopyType.getBc());
	}

	/**
	 * Filters the full recipient list by copy type and returns an unmodifiable snapshot; a
	 * recipient whose copy type covers several kinds appears in each matching list.
	 */
	private List<IRecipient> getRecipients(RecipientCopyType recipientCopyType) {
		int length = getRecipients().size();		
		List<IRecipient> recipientList = new ArrayList<IRecipient>(length);

		for (int i = 0; i < length; ++i) {
			IRecipient recipient = getRecipients().get(i);
			if (recipient.getCopyType().hasRecipientCopyType(recipientCopyType))
				recipientList.add(recipient);
		}

		return Collections.unmodifiableList(recipientList);
	}	

	/**
	 * Writes every option onto the native item; a null argument changes nothing.
	 */
	public void setComposeItemSendOptions(ComposeItemSendOptions sendOptions) {
		if (sendOptions != null) {
			this.nativeItem.setPriority(sendOptions.getPriority().getValue());
			this.nativeItem.setSecurity(sendOptions.getSecurity().getValue());		
			this.nativeItem.setSendOptionExpireDays(sendOptions.getExpireDays());
			this.nativeItem.setSendOptionDelayDeliverInfo(sendOptions.getDelayDeliverInfo());    
			this.nativeItem.setSendOptionNotifyRecipients(sendOptions.isNotifyRecipients());
			// set categories on new item
			ICategoryList newCategories = sendOptions.getCategories();
			// Null categories mean the user cleared them, so the defaults from the current data
			// store are used instead.
			if (newCategories == null) {
				// categories cleared so set to default categories from the 
				// current data store
				newCategories = APIWrapperManager.createCategoryList(
						GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore(), 
						getArray());
			}
                        // When the item has no categories yet, the new list is set directly;
                        // otherwise the old and new lists are merged first.
                        final ICategoryList oldCategories = APIFactory.getAPIUtils().getCategories(new IItem[] { (IItem) nativeItem });
			if (oldCategories == null) {
				nativeItem.setCategories(newCategories);
			}
			else {
				nativeItem.setCategories(CategoryUtils.createValidCategoryList(oldCategories, newCategories));
			}			
			
			// A requested reply is stored as either reply-when-convenient or reply-within-days;
			// when none is requested the flag is cleared.
			if (sendOptions.isReplyRequested()) {
				if (sendOptions.isReplyWhenConvenient()) {
					this.nativeItem.setReplyWhenConvenient(true);
				}
				else {
					this.nativeItem.setReplyWithinDays(sendOptions.getReplyRequestDay());
				}
			}
			else {
				this.nativeItem.setReplyRequested(false);
			}

			this.nativeItem.setNotifyWhenOpened(sendOptions.getRNWhenOpened().getValue());    
			this.nativeItem.setNotifyWhenDeleted(sendOptions.getRNWhenDeleted().getValue());    
			this.nativeItem.setMimeEncoding(sendOptions.getMimeEncoding().getValue());
		}
	}

	/**
	 * Fills the given options object from the native item and returns that same object; a null
	 * argument is returned unchanged.
	 */
	public ComposeItemSendOptions getComposeItemSendOptions(ComposeItemSendOptions sendOptions) {
		if (sendOptions != null) {
			sendOptions.setPriority(Priority.getPriority(nativeItem.getPriority()));
			sendOptions.setSecurity(Security.getSecurity(nativeItem.getSecurity()));

			ICategoryList defaultCategories = getCategories();            
			if (defaultCategories == null) {
				defaultCategories = APIWrapperManager.createCategoryList(
						GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore(), 
						getArray());
			}
			sendOptions.setCategories(defaultCategories);
			sendOptions.setReplyRequested(nativeItem.isReplyRequested());	        
			// Only the within-days case sets the day count and clears the convenient flag;
			// otherwise the convenient flag keeps whatever sendOptions already held.
			if (sendOptions.isReplyRequested()) {
				if (nativeItem.isReplyWithinDays()) {
					sendOptions.setReplyRequestDay(nativeItem.getReplyRequestDays());
					sendOptions.setReplyWhenConvenient(false);
				}
			}

			// Read-notification codes are converted through getNotification.
			sendOptions.setRNWhenOpened(getNotification(nativeItem.getNotifyWhenOpened()));
			sendOptions.setRNWhenDeleted(getNotification(nativeItem.getNotifyWhenDeleted()));
			sendOptions.setMimeEncodingType(MimeEncoding.getEncoding(nativeItem.getMimeEncoding()));
		}

		return sendOptions;
	}

	/**
	 * Null or empty signatures do nothing. Placement depends on two things: whether this is a
	 * reply or forward (replyFwdOriginalSenderDisplayNameText set) and whether the body is HTML or
	 * RTF. Some RTF cases hand the whole job to RTFUtils and return early.
	 */
	public void appendSignature(final String signature) {
		if(signature!=null && signature.length()!=0){
		String bodyString = getMessage().getMessage();
		int insertSignatureOffset = -1;
		String signatureStr = null;
		final AccountSettings accountSettings = EngineCommandManager.getAccountSettings();

		if (replyFwdOriginalSenderDisplayNameText!=null) {
			if (isHTMLMessageComposition) {
				final AccountSettings.HTMLReplyFormat replyFormat = accountSettings.getHTMLReplyFormat();
				// Reply type 0 or top insertion puts the signature at the first escaped quote
				// marker; a negative fromIndex is treated as 0 by String.indexOf. Otherwise it
				// goes before the closing body tag in either case, and Math.max picks whichever
				// tag exists, giving -1 when neither does.
				if (replyFormat.getReplyType()==0 || !replyFormat.isReplyInsertAtBottom()) {
					insertSignatureOffset =bodyString.indexOf("&gt;&gt;&gt;", insertSignatureOffset);
				}
				else {
					//signature is added the end just before the </body> tag if the body tag is found
					insertSignatureOffset= Math.max(bodyString.indexOf("</body>"), bodyString.indexOf("</BODY>") );
				}

				signatureStr = HTMLUtils.normalizeSignatureForHTML(signature);
			}
			else {
				final AccountSettings.PlainTextReplyFormat replyFormat = accountSettings.getPlainTextReplyFormat();
				if (replyFormat.getReplyType()==0 || !replyFormat.isReplyInsertAtBottom()) {
					// For RTF replies the signature belongs before the first quoted-text
					// paragraph; when none is found, the last closing brace is used instead.
					insertSignatureOffset = bodyString.indexOf("\\par\n>>>");
					if ( insertSignatureOffset < 0 ){
                                            // no quoted text found, fall back to the last closing brace of the RTF
                                            insertSignatureOffset = bodyString.lastIndexOf('}');
                                        }
					// The escaped signature is wrapped in RTF paragraph breaks so it sits on its
					// own lines.
					signatureStr = "\\par\\par " + RTFUtils.escapeSignature(signature) + "\\par";
				}
				else {
					// Bottom insertion for RTF replies is done entirely by RTFUtils, so the method
					// returns without reaching the offset logic.
					message.setRtfText(RTFUtils.getRtfSignature(signature, bodyString, true));
					return;
				}
			}
		}
		else {
			// New HTML messages take the signature just before the closing body tag; new RTF
			// messages are handled entirely by RTFUtils.
			if (isHTMLMessageComposition) {
				insertSignatureOffset =Math.max(bodyString.indexOf("</body>"), bodyString.indexOf("</BODY>") );
				signatureStr =HTMLUtils.normalizeSignatureForHTML(signature);
			}
			else {
				message.setRtfText(RTFUtils.getRtfSignature(signature, bodyString, true));
				return;
			}
		}
		

		// An empty HTML body has no tag to insert before, so a minimal document containing only
		// the signature is written.
		if ( bodyString.length() == 0 && signatureStr != null && isHTMLMessageComposition ){ //insert blank html document with this signature
			message.setHtmlText("<html><body>"+signatureStr+"</body></html>");
		}
		else if ( insertSignatureOffset >= 0 && signatureStr != null) {
			StringBuffer messageBuffer = new StringBuffer(bodyString);
			if (insertSignatureOffset <= messageBuffer.length() )
				if (isHTMLMessageComposition) {
					messageBuffer.insert(insertSignatureOffset, signatureStr);
					message.setHtmlText(messageBuffer.toString());
				}
				else {
					message.setRtfText(RTFUtils.getRtfSignature(signature, bodyString, replyFwdOriginalSenderDisplayNameText==null));
				}

		}
      }
	}

	public boolean isHTMLMessageComposition() {
		return isHTMLMessageComposition;
	}

	public void setHTMLMessageComposition(boolean isHTMLMessageComposition) {
		this.isHTMLMessageComposition = isHTMLMessageComposition;
	}

	/**
	 * Wraps each non-null engine attachment; if any Throwable occurs, it is logged and the
	 * wrappers collected so far are still installed through setAttachments, which also links each
	 * one to this item.
	 */
	private void initAttachments() {	
		List<GWAttachment> attachments = new ArrayList<GWAttachment>();
		try {
			for (final IAttachment attachment : nativeItem.getAttachments()) {
				if (attachment != null) {
					attachments.add(createAttachmentFromgwAttachment(attachment));
				}
			}
		}
		catch (Throwable t) {
			logger.error(t, t);
		}
		setAttachments(attachments);
	}

	/**
	 * 
	 * @param engineAttachment Engine attachment
	 * @return GWAttachment
	 */
	private static GWAttachment createAttachmentFromgwAttachment(IAttachment engineAttachment) {
		return new GWAttachment(engineAttachment);
	}

	/**
	 * Saves the body to temp directory
	 * @return The absolute file path of the Body Text
	 */
	public String getHTMLBodyTextFile(){
		return nativeItem.saveBodyHtmlToTempFile();
	}

	/**
	 * Builds the list on first use; callers inside this class get the live internal list, not a
	 * copy.
	 */
	private synchronized List<IRecipient> getRecipients() {
		if (recipientsList == null) {
			initRecipientsList();
		}

		return recipientsList;
	}

	/**
	 * Returns a copy, so callers may change it freely without affecting this item.
	 */
	public synchronized List<IRecipient> getRecipientsList() {
		return new ArrayList<IRecipient>(getRecipients());
	}

	/**
	 * Converts each distribution-list entry, in order, into an API recipient through
	 * APIAbWrapperManager.
	 */
	private synchronized void initRecipientsList() {
		final DistributionList dl = nativeItem.getDistributionList();
		int length = dl.getSize();
		recipientsList = new ArrayList<IRecipient>(length);
		for (int i = 0; i < length; i++) {
			final IRecipient recipient = APIAbWrapperManager.getRecipient(dl.getRecipient(i));
			recipientsList.add(recipient);
		}
	}

	public boolean isHTMLMessage(){
		return nativeItem.isHTMLMessage();
	}

	/**
	 * Being static, this is hidden rather than overridden by subclasses, so the result depends on
	 * the class named in the call.
	 */
	public static int getSubType() {  
		return -1;
	}

	public int getBoxType() {
		return nativeItem.getBoxType();
	}

	public DistributionList getDistributionList() {
		return nativeItem.getDistributionList();
	}

	public boolean canDoInfo() {
		return nativeItem.canDoInfo();    
	}

	public boolean canOpen() {
		return nativeItem.canOpen();    
	}

	public boolean canSave() {
		return nativeItem.canSave();    
	}

	public boolean canPrint() {
		return nativeItem.canPrint();    
	}

	public boolean canAccept() {
		return nativeItem.canAccept();    
	}

	public boolean canDelete() {
		return nativeItem.canDelete();    
	}

	public boolean canForward() {
		return nativeItem.canForward();    
	}

	public boolean canDecline() {
		return nativeItem.canDecline();    
	}

	public boolean canReply() {
		return nativeItem.canReply();    
	}

	public boolean canResend() {
		return nativeItem.canResend();    
	}

	public boolean canComplete() {
		return nativeItem.canComplete();    
	}

	public boolean canMarkReadLater() {
		return nativeItem.canMarkReadLater();    
	}

	public boolean canUnDelete() {
		return nativeItem.canUndelete();    
	}

	public boolean canEmpty() {
		return nativeItem.canEmpty();    
	}

	public boolean canMarkRead() {
		return nativeItem.canMarkRead();    
	}

	public boolean canDeleteAndEmpty() {
		return nativeItem.canDeleteAndEmpty();    
	}

	// set the native item; cached summary lines are dropped if the personalized subject changed.
	public void setNativeItem(T newNativeItem) {		
		// Same object means there is nothing to update, and the summary cache is kept.
		if (nativeItem == newNativeItem){
			return;
		}
		
		// The personalized subjects are compared before replacing the item, because once it is
		// replaced the old one is no longer reachable here.
		boolean forceRecalcList = MessageUtils.isPersonalizeSubjectDifferent(newNativeItem, nativeItem);
		this.nativeItem = newNativeItem;
		
		if (forceRecalcList){
			listSummaryValues.clear();
		}		
	}
	// get the native item. 
	public T getNativeItem() {
		return this.nativeItem;
	}

	public IItem getNativeObject() {
		return this.nativeItem;
	}

	public boolean canDelegate() {
		return this.nativeItem.canDelegate();
	}

	public boolean isPersonal() {
		return this.nativeItem.isPersonal();
	}

	/**
	 * Drops the attachment and recipient caches so both are rebuilt on next use; the summary lines
	 * are kept.
	 */
	public synchronized void clear() {
		clearAttachments();
		recipientsList = null;
	}
	
	public boolean isDelegated() {
		// Only notes carry a delegated flag; any other message type reports false.
		return this.nativeItem instanceof INote?((INote)this.nativeItem).isDelegated():false;
	}
	
	public boolean isForwarded() {
		return this.nativeItem.isForwarded();
	}

	public boolean isReplied() {
		return this.nativeItem.isRepliedTo();
	}
	
	public AbstractFolder getViewFolder(String userGuid){     
		// Looks up the client folder wrapper for the native item's view folder, using the command
		// manager of the given user.
		return GWCommandManager.getInstance(userGuid).getGWFolder(this.nativeItem.getViewFolder());
	}

        public static final int SUBTYPE_REPLY_REQUESTED = 105;
        
        /**
         * Rebuilds the attachment wrappers from the native item on each call before asking whether
         * a source attachment exists.
         */
        public boolean hasSourceAttachment() {
		initAttachments() ;
		return nativeItem.hasSourceAttachment();
	}
	
	public boolean isDraft() {
		return this.nativeItem.isDraft();
	}
	
	public void setReplyFwdOriginalSenderDisplayNameText(String replyFwdOriginalSenderDisplayNameText) {
		this.replyFwdOriginalSenderDisplayNameText = replyFwdOriginalSenderDisplayNameText;
	}

	public int getTransferOptions(TransferItems targetItem) {
		return nativeItem.getTransferOptions(targetItem);
	}
	
	/**
	 * True when the native item reports paperclip attachments, or otherwise when any wrapped
	 * attachment is not a system attachment.
	 */
	public boolean hasExtendedAttachments() {
		if(!hasPaperClipAttachments()){
			for (GWAttachment gwAttachment : getAttachments()) {
				if (!gwAttachment.isSystemAttachment()) {
					return true;
				}
			}
		}
		return hasPaperClipAttachments();
	}
	
	public boolean canMarkPrivate(){
		return nativeItem.canMarkPrivate();
	}
	
	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	public boolean isSaved() {
		return saved;
	}
	
	/**
	 * Type 1 turns on the first flag, 2 the second, 3 both, and any other value neither; the third
	 * argument is always false.
	 */
	protected static Notification getNotification(int type) {
		return Notification.getNotification((type == 1 || type == 3),
				(type == 2 || type == 3), false);
	}	
	
	public void clearAttachments() {
		this.attachments =	null;	
	}
	
	public boolean addAttachment(AbstractItem abstractItem)
	{
		// The cache is dropped first so the next getAttachments reflects the added attachment.
		clearAttachments() ;
		return nativeItem.addAttachment(abstractItem.nativeItem);
	}
	
	public boolean addAttachment(String attachmentName)
	{
		clearAttachments() ;
		return nativeItem.addAttachment(attachmentName);
	}

	public boolean deleteAttachment(GWAttachment attachment) {
		clearAttachments() ;	
		return nativeItem.deleteAttachment(attachment.getNativeAttachment());
	}

	/**
	 * Removes each message attachment whose embedded message has the same engine id as the given
	 * item, by its index in the array read at the start.
	 */
	public void deleteAttachment(AbstractItem item){
		clearAttachments() ;
		final IAttachment[] engineAttachments = nativeItem.getAttachments();
		for (int i=0,l=engineAttachments.length; i<l; i++) {
			if (engineAttachments[i] instanceof IMessageAttachment) {
				if (((IMessageAttachment)engineAttachments[i]).getMessage().getId() == item.nativeItem.getId()) {
					nativeItem.deleteAttachment(i);
				}
			}
		}
	}

	public boolean isProcessing() {
		return processing;
	}

	public void setProcessing(boolean processing) {
		this.processing = processing;
	}

	public String getDisplayType() {
		return this.displayType;
	}
	
	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}
        
        public boolean isIMAPDeleted() {
                return nativeItem.isIMAPDeleted();
        }
        
        public boolean canReplyToOriginalTopic(){
            return nativeItem.canReplyToOriginalTopic();
        }
        
        public boolean transfer(final TransferAttachments transferAttachments, final int recurrenceType) {
            return nativeItem.transfer(transferAttachments, recurrenceType);
        }
        
        public boolean restore() {
            return nativeItem.restore();
        }
        
        public void markOpen() throws EngineException {
            nativeItem.markOpen();
        }
        
        public void markComplete(final boolean status) throws EngineException {
            nativeItem.markComplete(status);
        }
        
        public boolean isReplyRequested() {
            return nativeItem.isReplyRequested();
        }
        
        public boolean isInChecklist(){
            return nativeItem.isInChecklist();
        }
        
        public boolean canShowInChecklist(){
            return nativeItem.canShowInChecklist();
        }
        
        public void showInChecklist(final boolean flag){
            nativeItem.showInChecklist(flag);
        }
        
        public boolean isChecklistDummyItem(){
            return nativeItem.isChecklistDummyItem();
        }

        public boolean canArchive(){
            return nativeItem.canArchive();
        }
        
    	public ICategoryList getCategories() {
                return nativeItem.getCategories();
        }
    	

    	public void setCategories(ICategoryList newCategories) {
            nativeItem.setCategories(newCategories);            
    	}
        
        // reused single-element array holding the native item
        private IItem[] thisItem =  new IItem[1];
        /**
         * Returns the same array instance on every call, with its only slot refreshed to the
         * current native item, so callers share this array.
         */
        public IItem[] getArray() {
            thisItem[0] = nativeItem;
            return thisItem;
        }
        
        /**
         * Order matters: the body text is written into a native message, that message is prepared
         * from this item, and only then is it auto-saved.
         */
        public void autoSave(){
            IMessage msgToSave =  EngineCommandManager.setTextToNativeItem(this,true);
            EngineCommandManager.prepareNativeItem(this, msgToSave);
            msgToSave.autoSave();
        }
        
        public boolean hasCalendarDisplayColor() {
            if (CategoryUtils.getPrimaryBackgroundColor(getCategories()) != null) {             
                return true;
            }
            return false;
        }
        
        /**
         * Uses the primary background colour of the item's categories first, then the folder's
         * calendar colour, then white.
         */
        public Color getCalendarDisplayColor() {
            Color categoryItemBorderColor = CategoryUtils.getPrimaryBackgroundColor(getCategories());
            
            if (categoryItemBorderColor != null) {
                return categoryItemBorderColor;
            } else {
                categoryItemBorderColor = getFolder().getCalendarColor();
                if (categoryItemBorderColor != null) {
                    return categoryItemBorderColor;
                }
            }
            
            return Color.WHITE;
        }
        
        /**
         * Lightens the display colour for the end of a gradient. For (200,100,50): max 200, min
         * 50, brightness 125, boosted to 125 + 75 = 200, below 240, so 180 is added to each
         * channel and capped at 255, giving (255,255,230). A brightness of 150 or more boosts to
         * at least 240, so white is returned.
         */
        public Color getCalendarDisplayFinalGradientColor() {
            
            int finalBorderB = 0;
            int finalBorderR = 0;
            int finalBorderG = 0;
            
            Color returnGradientFinalBorderColor = Color.WHITE;

            Color gradientFinalBorderColor = getCalendarDisplayColor();

            int primaryColorMaxValue = Math.max(Math.max(gradientFinalBorderColor.getBlue(),gradientFinalBorderColor.getGreen()),gradientFinalBorderColor.getRed());
            int primaryColorMinValue =  Math.min(Math.min(gradientFinalBorderColor.getBlue(),gradientFinalBorderColor.getGreen()),gradientFinalBorderColor.getRed());
            
            //get brightness of the primary color
            int primaryColorBrightness = (primaryColorMaxValue + primaryColorMinValue )/2;

            int finalBorderColorBrightness = primaryColorBrightness + (primaryColorBrightness * 60)/100;

            if(finalBorderColorBrightness < 240) { 
                finalBorderB = finalBorderColorBrightness * 9 / 10 ;
                finalBorderR = finalBorderColorBrightness * 9 / 10 ;
                finalBorderG = finalBorderColorBrightness * 9 / 10 ;
                
                finalBorderB = finalBorderB + gradientFinalBorderColor.getBlue();
                finalBorderR = finalBorderR + gradientFinalBorderColor.getRed();
                finalBorderG = finalBorderG + gradientFinalBorderColor.getGreen();
    
                //make sure values are not bigger than 255
                finalBorderB = (finalBorderB > 255 )? 255:finalBorderB;
                finalBorderR = (finalBorderR > 255 )? 255:finalBorderR;
                finalBorderG = (finalBorderG > 255 )? 255:finalBorderG;
                returnGradientFinalBorderColor = new Color(finalBorderR, finalBorderG, finalBorderB);
            }
            
            return returnGradientFinalBorderColor;
        }
        
        public String getToolTipText() {
            return GWToolTip.getString(this);
        }
        
	private boolean ignoreMessageTypeOnCompose = false;
	public boolean isIgnoreMessageTypeOnCompose() {return ignoreMessageTypeOnCompose;}

	public void setIgnoreMessageTypeOnCompose(boolean ignoreMessageTypeOnCompose) {this.ignoreMessageTypeOnCompose = ignoreMessageTypeOnCompose;}
        
        /**
         * The message body is reloaded after the flag changes so that it reflects the new image
         * setting.
         */
        public void setUserEnabledImages(boolean val){
            this.nativeItem.setUserEnabledImages(val);
            this.getMessage().reload();
        }
	
}
