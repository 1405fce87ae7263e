/*
 * Wraps an engine Message so the client's item model can read and edit it, and caches three things
 * built from it on first use. getMessage turns the RTF body plus any static text into a
 * MessageBody. getAttachments wraps each native attachment in a GWAttachment. The private
 * getRecipients copies the distribution list. clear and clearAttachments drop those caches so the
 * next access rebuilds them from the native item. Send options, signatures and attachment deletion
 * all write straight back to the wrapped Message.
 */
package com.novell.gw.jclient.bl.om.items;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.utils.Assertions;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineUtils;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MimeEncoding;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.Priority;
import com.novell.gw.jclient.bl.om.items.sendoptions.Security;
import com.novell.gw.message.Attachment;
import com.novell.gw.message.Message;
import com.novell.gw.message.MessageAttachment;
import com.novell.gw.message.Note;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

import org.apache.log4j.Logger;

/**
 * 
 * The <code>AbstractGWItem</code> class declares a set of methods that should be
 * implemented by the classes that represent an item in the GWClient object
 * model.
 * 
 */
public abstract class AbstractGWItem implements TableItem, Serializable {

	private static Logger logger = Logger.getLogger(AbstractGWItem.class);
    /**
     * Sub type value used to mark the items that represent reply-requested items.
     */
    public static final int SUBTYPE_REPLY_REQUESTED = 105;

	// reference to the item that it wraps
	protected Message nativeItem;

	// name of the shared folder where the item resides
	protected String sharedFolderName;

	// items' body text
	protected MessageBody message;

	// items' attachments
	protected IDObjectsCollection attachments;

	// items' distribution list
	private ArrayList recipientsList = null;

	/**
	 * Chooses how appendSignature finds its insertion point: in HTML mode it searches for
	 * HTML-encoded markers and the signature gets br tags; otherwise it uses plain newlines.
	 */
	private boolean isHTMLMessageComposition = false;

	// original message sender display name that is required to be added to
	// the HTML message body in msg replying/forwarding.
	private String replyFwdOriginalSenderDisplayNameText;

	/**
	 * Only setSaved and isSaved touch this flag; nothing else in this class reads it.
	 */
	private boolean saved = false;

	/**
	 * Only setProcessing and isProcessing touch this flag; nothing else in this class reads it.
	 */
	private boolean processing = false;

	/**
	 * Constructor.
	 * 
	 * @param nativeItem
	 *            item that is wrapped by this object.
	 */
	protected AbstractGWItem(Message nativeItem) {
		// The assertion and the assignment must come before the MessageBody is built, because
		// getID dereferences nativeItem.
		Assertions.assertNotNull(nativeItem, "NativeItem can not be NULL");
		this.nativeItem = nativeItem;
		this.message = new MessageBody(getID());
	}

	/**
	 * Leaves nativeItem and message null, and almost every method dereferences them, so
	 * setNativeItem (and a body, where one is needed) must be supplied before use.
	 */
	protected AbstractGWItem() {
		super();
	}

	/**
	 * Returns due date value
	 * 
	 * @return long
	 */
	public long getCheckListDueDate() {
		// Reads the raw value of attribute 1436 and converts it from engine time into the normal
		// long form through EngineUtils.
		return EngineUtils.EngineTimeAttrToNormal(nativeItem.getAttrValue(1436));
	}

	/**
	 * Sets item due date
	 * 
	 * @param dueDate
	 *            new due date
	 */
	public void setCheckListDueDate(long dueDate) {
		throw new IllegalStateException("Not implemented yet");
	}

	/** Return the attributes which can be manipulated in the GWItem */

	public String getID() {
		// The native numeric id as a string; equals, hashCode and the MessageBody key all rest on
		// it.
		return String.valueOf(nativeItem.getId());
	}

	public int getPriority() {
		return nativeItem.getPriority();
	}

	public String getPriorityName() {
		// Maps native priority 4, 2 and 1 to their resource labels; any other value, for example 3
		// or 0, yields an empty string.
		switch (getPriority()) {
		case 4:
			return StringResources.HIGH;
		case 2:
			return StringResources.NORMAL;
		case 1:
			return StringResources.LOW;
		default:
			return "";
		}
	}

	public void setPriority(int priority) {
		nativeItem.setPriority(priority);
	}

	public Sender getSender() {
		// Builds a new Sender from the native from-text on every call; nothing is cached.
		return new Sender(nativeItem.getFromText());
	}

	public String getSenderID() {
		return nativeItem.getSenderId();
	}

	public String getTo() {
		// Filters the cached recipients with copy-type mask 1; getCc uses 2 and getBc uses 4.
		return ControlsUtils
				.recipientsToString(getRecipients(1));
	}

	public String getCc() {
		return ControlsUtils
				.recipientsToString(getRecipients(2));
	}

	public String getSubject() {
		String ret = nativeItem.getSubject();
		// Returns an empty string for a null subject, so toString never returns null.
		return ret == null ? "" : ret;
	}

	public void setSubject(String subject) {
		nativeItem.setSubject(subject);
	}

	public String getSharedFolderName() {
		return sharedFolderName;
	}

	public void setSharedFolderName(String sharedFolderName) {
		this.sharedFolderName = sharedFolderName;
	}

	public boolean isSentItemRead() {
		// Returns true only for a sent item whose attribute 388 is a positive Integer; a missing
		// attribute or any other box type gives false.
		if (isSentItem()) {
			Integer count = (Integer) nativeItem
					.getAttrValue(388);
			if (count != null) {
				return (count.intValue() > 0);
			}
		}
		return false;
	}

	public boolean isStatusRead() {
		return GWItemFactory.isMessageReaded(nativeItem);
	}

	public boolean isStatusAccepted() {
		// Only Note natives carry an accepted state; any other Message reports false.
		if (nativeItem instanceof Note) {
			return ((Note) nativeItem).isAccepted();
		} else
			return false;
	}

	public boolean isStatusCompleted() {
		// Attribute 131 holds bit flags shared by isPrivate (0x400) and isForwarded (0x200); for
		// example a value of 0x408 reports both completed and private, while null means none are
		// set.
		Integer ret = (Integer) nativeItem
				.getAttrValue(131);
		if (ret != null) {
			return (ret.intValue() & 8) > 0;
		} else
			return false;
	}

	public boolean isPrivate() {
		Integer ret = (Integer) nativeItem
				.getAttrValue(131);
		if (ret != null) {
			return (ret.intValue() & 0x400) > 0;
		} else
			return false;
	}

	public boolean isDeleted() {
		return nativeItem.isDeleted();
	}

	public Date getDate() {
		return nativeItem.getDate();
	}

	public Date getDeletedDate() {
		return nativeItem.getDeletedDate();
	}

	public boolean hasPaperClipAttachments() {
		return nativeItem.hasPaperclipAttachments();
	}

	/**
	 * Returns the item's message body
	 */
	public MessageBody getMessage() {
		// Loads once: static text is prepended to the RTF text, so "A" and "B" give "AB". If both
		// are null the body text is left as it was, yet it is still marked loaded, so no reload is
		// attempted later.
		if (!message.isLoaded()) {
			String msg = loadMessage();

			String msgFullBody = null;
			String staticText = nativeItem.getStaticTextForMessageBody(0);
			if (staticText != null && staticText.length() > 0) {
				if (msg != null) {
					msgFullBody = staticText + msg;
				} else
					msgFullBody = staticText;
			} else
				msgFullBody = msg;

			if (msgFullBody != null) {
				message.setMessage(msgFullBody);
			}
			message.setLoaded(true);
		}
		return message;
	}

	public void setMessage(MessageBody messageBody) {
		message = messageBody;
	}

	public void setMessage(String stringBody) {
		message.setMessage(stringBody);
	}

	/**
	 * Returns attachments.
	 * 
	 * @return IDObjectsCollection
	 */
	public IDObjectsCollection getAttachments() {
		// A null cache triggers initAttachments, which always installs a non-null collection even
		// if reading failed.
		if (attachments == null) {
			initAttachments();
		}
		return attachments;
	}

	/**
	 * Sets the attachments to an item.
	 * 
	 * @param collection
	 *            IDObjectsCollection
	 */
	public void setAttachments(IDObjectsCollection collection) {
		// A null argument becomes an empty collection rather than null, so getAttachments won't
		// rebuild it. Each GWAttachment entry gets a back-reference to this item; other entries
		// are left as they are.
		if (collection == null) {
			attachments = new IDObjectsCollection();
		} else {
			attachments = collection;
			for (int i = 0; i < attachments.size(); i++) {
				if (attachments.getIDObjectAt(i) instanceof GWAttachment) {
					((GWAttachment) attachments.getIDObjectAt(i))
							.setGwItem(this);
				}
			}
		}
	}

	/**
	 * Returns the Security Level
	 */
	public int getSecurity() {
		return nativeItem.getSecurity();
	}

	/**
	 * Sets the security level.
	 * 
	 * @param iSecurity
	 *            the security level.
	 */
	public void setSecurity(int iSecurity) {
		nativeItem.setSecurity(iSecurity);
	}

	public String toString() {
		return getSubject();
	}

	/**
	 * Estimates size as two bytes per subject character plus the body size plus each attachment's
	 * size; for example the subject "Hi" adds 4. Calling it forces the body and attachments to
	 * load, and each entry is cast to GWAttachment.
	 */
	public long getSize() {
		long retSize = 0;
		String subj = nativeItem.getSubject();
		if (subj != null) {
			retSize += subj.length() * 2; // wide char
		}

		retSize += getMessage().getSize();
		for (int i = 0; i < getAttachments().size(); i++) {
			retSize += ((GWAttachment) getAttachments().getIDObjectAt(i))
					.getSize();
		}
		return retSize;
	}

	public String getFolderName() {
		// Reads the folder through the native item on every call.
		return nativeItem.getFolder().getName();
	}

	/**
	 * Equality depends only on the native id, so items of different subclasses that wrap the same
	 * id are equal; hashCode uses the same string to stay consistent.
	 */
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof AbstractGWItem)) {
			return false;
		}
		AbstractGWItem param = (AbstractGWItem) o;
		return param.getID().equals(getID());
	}

	public int hashCode() {
		return getID().hashCode();
	}

	public int getSentItemStatus() {
		return nativeItem.getSentItemStatus();
	}

	public boolean isSentItem() {
		// Box type 2 is what both isSentItem and isSent test; isIncomming tests box type 1.
		return nativeItem.getBoxType() == 2;
	}

	public boolean isReceivedItem() {
		// Received means neither sent nor personal; box type 1 is not checked here.
		return !(isSentItem() || isPersonal());
	}

	public String getItemType() {
		// The first matching instanceof wins, so the order of these checks decides the label for a
		// class that matches more than one; unlisted classes get "AbstractGWItem".
		if (this instanceof ReminderNote) {
			return "Note";
		} else if (this instanceof TaskItem) {
			return "Task";
		} else if (this instanceof AppointmentItem) {
			return "Appointment";
		} else if (this instanceof PhoneItem) {
			return "Phone";
		} else if (this instanceof MailItem) {
			return "Mail";
		} else if (this instanceof DocumentItem) {
			return "Document";
		} else
			return "AbstractGWItem";
	}

	/**
	 * If the cache was never built, getRecipients() loads it from the distribution list first, so
	 * the given entries are appended after the native ones. Once the cache is built, its contents
	 * are replaced by the given entries.
	 */
	public synchronized void setRecipients(List recipients) {
		if (recipientsList != null)
			recipientsList.clear();
		getRecipients().addAll(recipients);
	}

	public String getBc() {
		return ControlsUtils
				.recipientsToString(getRecipients(4));
	}

	public String getToText() {
		return nativeItem.getToText();
	}

	public List getToRecipients() {
		return getRecipients(1);
	}

	public String getCcText() {
		return nativeItem.getCCText();
	}

	public List getCcRecipients() {
		return getRecipients(2);
	}

	public String getBcText() {
		return nativeItem.getBCText();
	}

	public List getBcRecipients() {
		return getRecipients(4);
	}

	/**
	 * Keeps a recipient only when all bits of the mask are set in its copy type; copy type 3
	 * matches masks 1 and 2 but not 4. The result is an unmodifiable snapshot, so later cache
	 * changes don't show in it.
	 */
	private List getRecipients(int recipientType) {
		List resultRecipientList = new ArrayList();
		int recipientsTotal = getRecipients().size();
		for (int i = 0; i < recipientsTotal; i++) {
			Recipient recipient = (Recipient) getRecipients().get(i);
			if ((recipient.getCopyType() & recipientType) == recipientType)
				resultRecipientList.add(recipient);
		}
		return Collections.unmodifiableList(resultRecipientList);
	}

	/**
	 * A null argument changes nothing. When a reply is requested, either the convenient flag or
	 * the day count is written; otherwise the reply request is switched off.
	 */
	public void setComposeItemSendOptions(ComposeItemSendOptions options) {
		if (options != null) {
			nativeItem.setPriority(options.getPriority().getValue());
			nativeItem.setSecurity(options.getSecurity().getValue());
			if (options.isReplyRequested()) {
				if (options.isReplyWhenConvenient()) {
					nativeItem.setReplyWhenConvenient(true);
				} else {
					nativeItem.setReplyWithinDays(options.getReplyRequestDay());
				}
			} else {
				nativeItem.setReplyRequested(false);
			}
			nativeItem.setNotifyWhenOpened(options.getRNWhenOpened().getValue());
			nativeItem.setNotifyWhenDeleted(options.getRNWhenDeleted().getValue());

			nativeItem.setMimeEncoding(options.getMimeEncoding().getValue());
		}
	}

	/**
	 * Fills and returns the same object. The reply day is copied, and the convenient flag is
	 * cleared, only when a reply is requested within days; otherwise those two fields keep their
	 * prior values.
	 */
	public ComposeItemSendOptions getComposeItemSendOptions(
			ComposeItemSendOptions sendOptions) {
		if (sendOptions != null) {
			sendOptions.setPriority(Priority.getPriority(nativeItem.getPriority()));
			sendOptions.setSecurity(Security.getSecurity(nativeItem.getSecurity()));
			sendOptions.setReplyRequested(nativeItem.isReplyRequested());
			if (sendOptions.isReplyRequested()
					&& nativeItem.isReplyWithinDays()) {
				sendOptions.setReplyRequestDay(nativeItem.getReplyRequestDays());
				sendOptions.setReplyWhenConvenient(false);
			}
			sendOptions.setRNWhenOpened(getNotification(nativeItem
					.getNotifyWhenOpened()));
			sendOptions.setRNWhenDeleted(getNotification(nativeItem
					.getNotifyWhenDeleted()));
			sendOptions.setMimeEncodingType(MimeEncoding
					.getEncoding(this.nativeItem.getMimeEncoding()));
		}
		return sendOptions;
	}

	/**
	 * An empty or null signature is ignored. When replying or forwarding, the signature goes
	 * before the quoted-sender marker; otherwise it goes before the closing body tag in HTML, or
	 * is appended in plain text. For example, the plain body "Hi\n>>>Ann" with sender "Ann"
	 * inserts at index 2.
	 */
	public void appendSignature(String sigText) {
		if (sigText == null || sigText.length() == 0)
			return;
		String msgBodyStr = null;
		msgBodyStr = getMessage().getMessage();
		int insertPosition = -1;
		String signatureText = null;
		if (this.replyFwdOriginalSenderDisplayNameText != null) {
			if (isHTMLMessageComposition) {
				insertPosition = msgBodyStr.indexOf("&gt;&gt;&gt;"
						+ HTMLUtils.normalizeTextToHTML(
								this.replyFwdOriginalSenderDisplayNameText, false));
				signatureText = "<br>"
						+ HTMLUtils.encodeInUTF(sigText.replaceAll("\n", "<br>"))
						+ "<br>" + "<br>";
			} else {
				insertPosition = msgBodyStr.indexOf("\n>>>"
						+ this.replyFwdOriginalSenderDisplayNameText);
				signatureText = "\n\n\n" + sigText + '\n';
			}
		} else {
			if (isHTMLMessageComposition) {
				// Math.max picks whichever closing-tag spelling exists; if neither exists the
				// result is -1 and the body is left unchanged.
				insertPosition = Math.max(msgBodyStr.indexOf("</body>"),
						msgBodyStr.indexOf("</BODY>"));
				signatureText = "<br>"
						+ HTMLUtils.encodeInUTF(sigText.replaceAll("\n", "<br>"))
						+ "<br>" + "<br>";
			} else {
				setMessage(msgBodyStr + "\n\n\n" + sigText);
				return;
			}
		}
		// A marker that is not found gives -1, in which case nothing is inserted.
		if (insertPosition >= 0 && signatureText != null) {
			StringBuffer newMsgBody = new StringBuffer(msgBodyStr);
			if (insertPosition <= newMsgBody.length()) {
				newMsgBody.insert(insertPosition, signatureText);
				setMessage(newMsgBody.toString());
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
	 * Inits attachments.
	 */
	private void initAttachments() {
		// Catches any Throwable and logs it, keeping the attachments wrapped before the failure;
		// null native entries are skipped.
		Attachment[] aNatAttachments = new Attachment[0];
		IDObjectsCollection aAttachmentsColl = new IDObjectsCollection();
		try {
			aNatAttachments = nativeItem.getAttachments();

			for (int i = 0; i < aNatAttachments.length; i++) {
				Attachment aNatAttachment = aNatAttachments[i];
				if (aNatAttachment != null) {
					aAttachmentsColl
							.addIDObject(createAttachmentFromgwAttachment(aNatAttachment));
				}
			}
		} catch (Throwable e) {
			logger.error(e,e);
		}
		// Goes through setAttachments so that each new wrapper receives its back-reference to this
		// item.
		setAttachments(aAttachmentsColl);
	}

	/**
	 * Creates attachment from gwAttachment
	 * 
	 * @param aNatAttachment
	 *            Source of the data
	 * @return The attachment
	 */
	private GWAttachment createAttachmentFromgwAttachment(
			Attachment aNatAttachment) {
		return new GWAttachment(aNatAttachment);
	}

	/**
	 * Parses the RTF stream into a Swing document and closes the reader in finally. Text is
	 * extracted even after a parse error, so partial text can come back; with no reader at all it
	 * returns null.
	 */
	private String loadMessage() {
		String msg = null;
		InputStreamReader irh = nativeItem.getBodyRtfReader();
		if (irh != null) {
			RTFEditorKit kit = new RTFEditorKit();
			Document doc = kit.createDefaultDocument();
			try {
				kit.read(irh, doc, 0);
			} catch (IOException e) {
				logger.error(e,e);;
			} catch (BadLocationException e) {
				logger.error(e,e);;
			} finally {
				try {
					irh.close();
				} catch (IOException e) {
					logger.error(e,e);
				}
			}
			try {
				msg = doc.getText(0, doc.getLength());
				msg = HTMLUtils.fixChars(msg);
			} catch (BadLocationException e) {
				logger.error(e,e);;
			}
		}
		return msg;
	}

	/**
	 * Saves the HTML body to a temporary file.
	 */
	public String getHTMLBodyTextFile() {
		return nativeItem.saveBodyHtmlToTempFile();
	}

	/**
	 * Synchronized lazy build, so concurrent callers share one list; getRecipientsList hands out a
	 * copy so callers can't change the cache.
	 */
	private synchronized List getRecipients() {
		if (recipientsList == null) {
			initRecipientsList();
		}
		return recipientsList;
	}

	public synchronized List getRecipientsList() {
		return new ArrayList(getRecipients());

	}

	/**
	 * Copies recipients by index from the native distribution list into the cache.
	 */
	private synchronized void initRecipientsList() {
		recipientsList = new ArrayList();
		DistributionList list = nativeItem.getDistributionList();
		int count = list.getSize();

		for (int i = 0; i < count; i++) {
			Recipient r = list.getRecipient(i);
			recipientsList.add(r);
		}
	}

	public boolean isHTMLMessage() {
		return nativeItem.isHTMLMessage();
	}

	/**
	 * The base value is -1.
	 */
	public int getSubType() {
		return -1;
	}

	/**
	 * @return DistributionList
	 */
	public DistributionList getDistributionList() {
		return nativeItem.getDistributionList();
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

	public void setNativeItem(Message message) {
		this.nativeItem = message;
	}

	public Message getNativeItem() {
		return nativeItem;
	}

	public Item getNativeObject() {
		return getNativeItem();
	}

	public boolean canDelegate() {
		return nativeItem.canDelegate();
	}

	public boolean isPersonal() {
		return nativeItem.isPersonal();
	}

	/**
	 * Drops the attachment and recipient caches so the next access rebuilds them; the message body
	 * cache is kept.
	 */
	public synchronized void clear() {
		clearAttachments();
		recipientsList = null;
	}

	public boolean isDelegated() {
		if (nativeItem instanceof Note) {
			return ((Note) nativeItem).isDelegated();
		} else {
			return false;
		}
	}

	public boolean isForwarded() {
		Integer ret = (Integer) nativeItem
				.getAttrValue(131);
		if (ret != null) {
			// Tests bit 0x200 of attribute 131; a missing value means not forwarded.
			return (ret.intValue() & 0x200) == 0x200;
		} else
			return false;
	}

	public boolean isReplied() {
		return nativeItem.isRepliedTo();
	}

	public AbstractFolder getViewFolder() {
		// Maps the native view folder to the client folder through the command manager.
		return GWClient.getGwCommandManager().getGWFolder(
				nativeItem.getViewFolder());
	}

	public boolean isDraft() {
		return this.nativeItem.isDraft();
	}

	public boolean isSent() {
		return this.nativeItem.getBoxType() == 2;
	}

	public boolean isIncomming() {
		return this.nativeItem.getBoxType() == 1;
	}

	public void setReplyFwdOriginalSenderDisplayNameText(
			String displayNameString) {
		this.replyFwdOriginalSenderDisplayNameText = displayNameString;
	}

	public int getTransferOptions(TransferItems frmTransferItems) {
		return nativeItem.getTransferOptions(frmTransferItems);
	}

	public int getTransferOptions(TransferAttachments frmTransferAttachments) {
		return nativeItem.getTransferOptions(frmTransferAttachments);
	}

	/**
	 * @return true if item has attachments which are not system attachments
	 */
	public boolean hasExtendedAttachments() {
		// With the paperclip flag set this returns true without scanning. Otherwise it scans for
		// an attachment that is not a system attachment, and if none is found the final line
		// returns false.
		if (!this.hasPaperClipAttachments()) {
			for (Iterator itr = this.getAttachments().iterator(); itr
					.hasNext();) {
				GWAttachment att = (GWAttachment) itr.next();
				if (!att.isSystemAttachment()) {
					return true;
				}
			}
		}
		return this.hasPaperClipAttachments();
	}

	public boolean canMarkPrivate() {
		return nativeItem.canMarkPrivate();
	}

	public void setSaved(boolean b) {
		saved = b;
	}

	public boolean isSaved() {
		return saved;
	}

	/**
	 * @param notification engine notification value: 1 and 3 enable e-mail,
	 *               2 and 3 enable note notification
	 */
	protected final Notification getNotification(int notification) {
		// 1 enables e-mail only, 2 enables note only, 3 enables both, and any other value enables
		// neither; the always flag is never set here.
		boolean email = notification == 1
				|| notification == 3;
		boolean note = notification == 2
				|| notification == 3;
		boolean always = false;
		return Notification.getNotification(email, note, always);
	}

	/**
	 * Clears attachments in item
	 */
	public void clearAttachments() {
		attachments = null;
	}

	/**
	 * Deletes attachment from the item.
	 * 
	 * @param attachment
	 *            attachment to remove.
	 */
	public void deleteAttachment(GWAttachment attachment) {
		// Clears the cache first so that the next getAttachments rebuilds it from the native item.
		// A GWItemAttachment is matched by its embedded message id; anything else is matched by
		// equals against its native attachment.
		clearAttachments();
		Attachment[] natAttachments = nativeItem.getAttachments();
		for (int i = 0; i < natAttachments.length; i++) {
			Attachment curAttachment = natAttachments[i];
			if (attachment instanceof GWItemAttachment) {
				deleteAttachment(((GWItemAttachment) attachment)
						.getMessageAttachment());
			} else {
				if (curAttachment.equals(attachment.getNativeAttachment())) {
					nativeItem.deleteAttachment(i);
				}
			}
		}
	}

	/**
	 * Removes native message attachments whose embedded message id equals the given message's id.
	 */
	private void deleteAttachment(Message message) {
		clearAttachments();
		Attachment[] natAttachments = nativeItem.getAttachments();
		for (int i = 0; i < natAttachments.length; i++) {
			Attachment curAttachment = natAttachments[i];
			if (curAttachment instanceof MessageAttachment
					&& ((MessageAttachment) curAttachment).getMessage().getId() == message
							.getId()) {
				nativeItem.deleteAttachment(i);
			}
		}
	}

	/**
	 * Same match as the private variant, but takes the id from the item's wrapped native message.
	 */
	public void deleteAttachment(AbstractGWItem item) {
		clearAttachments();
		Attachment[] natAttachments = nativeItem.getAttachments();
		for (int i = 0; i < natAttachments.length; i++) {
			Attachment curAttachment = natAttachments[i];
			if (curAttachment instanceof MessageAttachment
					&& ((MessageAttachment) curAttachment).getMessage().getId() == item
							.getNativeItem().getId()) {
				nativeItem.deleteAttachment(i);
			}
		}
	}

	public boolean isProcessing() {
		return this.processing;
	}

	public void setProcessing(boolean b) {
		this.processing = b;
	}
}
