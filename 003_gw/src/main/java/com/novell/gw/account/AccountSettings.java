package com.novell.gw.account;

import com.novell.gw.engine.Category;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineUtils;
import com.novell.gw.folder.Folder;

import java.awt.Color;

/**
 * An <code>AccountSettings</code> object represents the settings defined by
 * an <code>Account</code> object.  The settings may be common across all
 * accounts or specific to the type of the <code>Account</code>.
 *
 */
public class AccountSettings {

	// attributes of the settings object
	private int pAccSettings = 0;

	// used to temporarily store reply format values read from native code
	private int tmpReplyType;
	/**
	 * These fields are filled while a native reply format read runs and are read back here once it
	 * returns. They are shared by the whole instance, so getHTMLReplyFormat and
	 * getPlainTextReplyFormat are synchronized and reset them before each native call. Any new
	 * reader or writer of these fields must also synchronize on this instance.
	 */
	private boolean tmpReplyInsertAtBottom;
	private int tmpReplyChar;
	private boolean tmpReplyIncludeHeaders;

	// used to temporarily store values used to create Signature objects
	private String tmpSignatureName;
	/**
	 * The signature readers use the same pattern. getFirstSignature and getNextSignature clear
	 * these fields, the native call fills them, and the results are combined with the returned
	 * MIME string into a Signature. Access must stay synchronized on this instance.
	 */
	private String tmpSignatureID;
	private int tmpSignatureFlags;

   // Constants used in setters and getters
   /**
    * Warn on external images. html.external_images
    */
   public static final int GW_HTML_EXTERNAL_IMAGES_ALWAYS_WARN = 0;

   /**
    * Check PAB and SAB entries if present. html.external_images
    */
   public static final int GW_HTML_EXTERNAL_IMAGES_CHECK_PAB = 1;

   /**
    * Never warn on external images. html.external_images
    */
   public static final int GW_HTML_EXTERNAL_IMAGES_NEVER_WARN = 3;

   /**
    * Attempt to obtain vCard data from an unknown source.
    */
   public static final int VCARD_SOURCE_FROM_UNKNOWN = 0;

   /**
    * Obtain vCard data from a file.
    */
   public static final int VCARD_SOURCE_FROM_FILE = 1;

   /**
    * Obtain vCard data from the system address book.
    */
   public static final int VCARD_SOURCE_FROM_SAB = 2;

   /**
    * Obtain vCard data from the personal address book.
    */
   public static final int VCARD_SOURCE_FROM_PAB = 3;

   /**
    * HTML signature.
    */
   public static final int GW_SIGNATURE_HTML = 1;

   /**
    * Signature marked as default.
    */
   public static final int GW_SIGNATURE_DEFAULT = 2;

	static {
		// Runs once when the class is loaded, before any instance can exist, so the native method
		// IDs are set up before any native getter or setter is called.
		initIds();
	}

	/**
	 * Initialize Java method Ids used for calling native methods.
	 */
	private static native void initIds();

	/**
	 * Every native method takes the native settings pointer as its first argument. The public
	 * wrappers always pass pAccSettings and do not recheck it at call time.
	 */
	private native int getAttachmentSizeWarningThreshold(int pAccSettings);
	private native int getCheckHTMLExternalImages(int pAccSettings);
	private native String getFromName(int pAccSettings);
	private native boolean getHTMLReplyFormat(int pAccSettings);
	private native boolean getNNTPAlwaysPostPlain(int pAccSettings);
	private native int getNNTPPostingLineLength(int pAccSettings);
	private native int getNNTPReplyChar(int pAccSettings);
	private native int getNNTPWatchCategory(int pAccSetting);
	private native boolean getPlainTextReplyFormat(int pAccSettings);
	private native int getReplyHighlightColor(int pAccSettings);
	private native boolean getStartReplyIncludeDate(int pAccSettings);
	private native boolean getStartReplyIncludeDateHTML(int pAccSettings);
	private native boolean getStartReplyIncludeGtGtGt(int pAccSettings);
	private native boolean getStartReplyIncludeGtGtGtHTML(int pAccSettings);
	private native boolean getStartReplyIncludeMessageId(int pAccSettings);
	private native boolean getStartReplyIncludeMessageIdHTML(int pAccSettings);
	private native boolean getStartReplyIncludeSenderName(int pAccSettings);
	private native boolean getStartReplyIncludeSenderNameHTML(int pAccSettings);
	private native boolean getStartReplyIncludeSenderEmail(int pAccSettings);
	private native boolean getStartReplyIncludeSenderEmailHTML(int pAccSettings);
	private native String getStartReplySampleText(int pAccSettings, boolean date, boolean id, boolean name, boolean gt, boolean datehtml, boolean namehtml, boolean emailhtml);
	private native int getStartupFolder(int pAccSettings);
	private native int getSyncInterval(int pAccSettings);
	private native boolean isIntervalSyncEnabled(int pAccSettings);
	private native boolean isStartupSyncEnabled(int pAccSettings);
	private native boolean isSyncStatusWindowEnabled(int pAccSettings);
	private native void setAttachmentSizeWarningThreshold(int pAccSettings, int kbytes);
	private native void setCheckHTMLExternalImages(int pAccSettings, int value);
	private native void setFromName(int pAccSettings, String from);
	/**
	 * Both reply format setters take int rather than boolean for their flags, so a third value,
	 * -1, can be sent for an argument that was passed as null.
	 */
	private native boolean setHTMLReplyFormat(int pAccSettings, int replyType, int bottom, int replyIncludeHeaders);
	private native void setIntervalSyncEnabled(int pAccSettings, boolean enabled);
	private native void setNNTPAlwaysPostPlain(int pAccSettings, boolean alwaysPlain);
	private native void setNNTPPostingLineLength(int pAccSettings, int length);
	private native void setNNTPReplyChar(int pAccSettings, int ch);
	private native void setNNTPWatchCategory(int pAccSettings, int val);
	private native boolean setPlainTextReplyFormat(int pAccSettings, int type, int bottom, int ch);
	private native void setReplyHighlightColor(int pAccSettings, int val);
	private native void setStartReplyIncludeDate(int pAccSettings, boolean val);
	private native void setStartReplyIncludeDateHTML(int pAccSettings, boolean val);
	private native void setStartReplyIncludeGtGtGt(int pAccSettings, boolean val);
	private native void setStartReplyIncludeGtGtGtHTML(int pAccSettings, boolean val);
	private native void setStartReplyIncludeMessageId(int pAccSettings, boolean val);
	private native void setStartReplyIncludeMessageIdHTML(int pAccSettings, boolean val);
	private native void setStartReplyIncludeSenderName(int pAccSettings, boolean val);
	private native void setStartReplyIncludeSenderNameHTML(int pAccSettings, boolean val);
	private native void setStartReplyIncludeSenderEmail(int pAccSettings, boolean val);
	private native void setStartReplyIncludeSenderEmailHTML(int pAccSettings, boolean val);
	private native void setStartupFolder(int pAccSettings, int val);
	private native void setStartupSyncEnabled(int pAccSettings, boolean val);
	private native void setSyncInterval(int pAccSettings, int val);
	private native void setSyncStatusWindowEnabled(int pAccSettings, boolean val);
	private native boolean getAddSignature(int pAccSettings);
	private native void setAddSignature(int pAccSettings, boolean val);
	private native boolean getAddSignatureAuto(int pAccSettings);
	private native void setAddSignatureAuto(int pAccSettings, boolean val);
	private native String getDefaultSignature(int pAccSettings);
	private native String getFirstSignature(int pAccSettings);
	private native String getNextSignature(int pAccSettings);
	private native boolean writeSignature(int pAccSettings, String text, String name, String id, int flags);
	private native boolean deleteSignature(int pAccSettings, String id);
	private native boolean getAddvCard(int pAccSettings);
	private native void setAddvCard(int pAccSettings, boolean val);
	private native int getvCardSource(int pAccSettings);
	private native void setvCardSource(int pAccSettings, int val);
	private native String getvCardRecId(int pAccSettings);
	private native void setvCardRecId(int pAccSettings, String val);
	private native String getvCardFilename(int pAccSettings);
	private native void setvCardFilename(int pAccSettings, String val);
	private native String getvCardPabName(int pAccSettings);
	private native void setvCardPabName(int pAccSettings, String val);
	private native String getvCardPabEmail(int pAccSettings);
	private native void setvCardPabEmail(int pAccSettings, String val);

	/**
	 * Empty constructor.
	 */
	public AccountSettings() {
	}

	/**
	 * Constructs an <code>AccountSettings</code> object.
	 *
	 * @param pAccSettings  The pointer to the native <code>AccountSettings</code>
	 * 	object.
	 */
	public AccountSettings(int pAccSettings) {

		// Zero is the only value rejected; any nonzero value is stored as given. The no-argument
		// constructor leaves pAccSettings at 0, and calls made on such an instance pass 0 to
		// native code.
		if (pAccSettings == 0) {
			// native <code>AccountSettings</code> object not instantiated
			throw new NullPointerException();
		}
		else {
			// This is the only assignment of the pointer, so every wrapper in this class uses the
			// value given here for the life of the object.
			this.pAccSettings = pAccSettings;
		}
	}

	/**
	 * Retrieves the attachment size warning threshold for the account.
	 *
	 * @return the warning threshold for the account in KB
	 */
	public int getAttachmentSizeWarningThreshold() {

		// The value is in kilobytes. For example, 1024 corresponds to a 1 MB attachment.
		return getAttachmentSizeWarningThreshold(pAccSettings);
	}

	/**
	 * Retrieves an integer corresponding to the external image check setting.
	 *
	 * @return one one of the following static constants for the setting:
	 * 	<code>GW_HTML_EXTERNAL_IMAGES_ALWAYS_WARN</code>
	 * 	<code>GW_HTML_EXTERNAL_IMAGES_CHECK_PAB</code>
	 * 	<code>GW_HTML_EXTERNAL_IMAGES_NEVER_WARN</code>
	 */
	public int getCheckHTMLExternalImages() {

		// The raw native int is returned unchecked. The defined constants are 0, 1 and 3, and
		// there is no constant for 2.
		return getCheckHTMLExternalImages(pAccSettings);
	}

	/**
	 * Retrieves the from name and email address for this account as
	 * <code>&lt;from_name&gt;</code>&nbsp;<code>&lt;email_address&gt;</code>.
	 *
	 * @return from name and email address <code> &lt;from_name&gt;</code>&nbsp;
	 * 	<code> &lt;email_address&gt;</code> exists, <code>null</code> otherwise
	 */
	public String getFromText() {

		return getFromName(pAccSettings);
	}

	/**
	 * Gets the HTML reply format settings associated with this account.
	 *
	 * @return the <code>HTMLReplyFormat</code> object
	 */
	public synchronized HTMLReplyFormat getHTMLReplyFormat() {

		// Reset before the native call. If the native side leaves a field unset, the result is
		// type 0 with both flags false, never a value from an earlier call on this instance.
		tmpReplyType = 0;
		tmpReplyInsertAtBottom = false;
		tmpReplyIncludeHeaders = false;

		HTMLReplyFormat retFormat = null;
		// A false return means the native read failed. The method then returns null and ignores
		// the temporary values.
		if (getHTMLReplyFormat(pAccSettings))
			retFormat = new HTMLReplyFormat(tmpReplyType, tmpReplyInsertAtBottom,
				tmpReplyIncludeHeaders);

		return retFormat;
	}

	/**
	 * Retrieves whether or not all NNTP message bodies are to be sent as plain
	 * text.
	 *
	 * @return <code>true</code> if all NNTP messages bodies are to be sent as
	 * 	plain text, <code>false</code> otherwise
	 */
	public boolean getNNTPAlwaysPostPlain() {

		return getNNTPAlwaysPostPlain(pAccSettings);
	}

	/**
	 * Retrieves the line number at which hard breaks are added to outgoing
	 * NNTP messages.
	 *
	 * @return the line number at which hard breaks are added to outgoing NNTP
	 * 	messages, or 0 if no hard breaks are added
	 */
	public int getNNTPPostingLineLength() {

		// A result of 0 means no hard breaks are inserted.
		return getNNTPPostingLineLength(pAccSettings);
	}

	/**
	 * Gets the <code>char</code> used to indicate reply text.
	 *
	 * @return the <code>char</code> used to indicate reply text
	 */
	public char getNNTPReplyChar() {

		// The native value is an int, and the cast keeps only its low 16 bits.
		return (char) getNNTPReplyChar(pAccSettings);
	}

	/**
	 * Retrieves the NNTP watch category.
	 *
	 * @return the NNTP watch category
	 */
	public Category getNNTPWatchCategory() {

		return Category.create(getNNTPWatchCategory(pAccSettings));
	}

	/**
	 * Retrieves the plain text reply format settings.
	 *
	 * @return the <code>PlainTextReplyFormat</code> object
	 */
	public synchronized PlainTextReplyFormat getPlainTextReplyFormat() {

		// Defaults for the plain text read: type 0, insert at top, and '>' as the reply char when
		// the native side leaves the char unset.
		tmpReplyType = 0;
		tmpReplyInsertAtBottom = false;
		tmpReplyChar = '>';

		PlainTextReplyFormat retFormat = null;
		// Same contract as the HTML read: a false return from native code gives null.
		if (getPlainTextReplyFormat(pAccSettings))
			retFormat = new PlainTextReplyFormat(tmpReplyType,
				tmpReplyInsertAtBottom, (char) tmpReplyChar);

		return retFormat;
	}

	/**
	 * Retrieves the color to be used for highlighting the text in the
	 * message that is being replied to.
	 *
	 * @return the highlight <code>Color</code>
	 */
	public Color getReplyHighlightColor() {

		// Native code keeps the colour as an int. EngineUtils.toColor here and
		// EngineUtils.toGWRGBColor in the setter convert between that form and java.awt.Color.
		// Changing one conversion without the other breaks the round trip.
		return EngineUtils.toColor(getReplyHighlightColor(pAccSettings));
	}

	/**
	 * Retrieves whether or not the date and time should be inserted in the
	 * header of the editor when replying to an message.
	 *
	 * @return <code>true</code> if the date and time should be inserted in the
	 * 	header of the editor when aplying to an message, <code>false</code>
	 * 	otherwise
	 */
	public boolean getStartReplyIncludeDate() {

		return getStartReplyIncludeDate(pAccSettings);
	}

	/**
	 * Retrieves whether or not the date and time should be inserted in the
	 * header of the HTML editor when replying to an message.
	 *
	 * @return <code>true</code> if the date and time should be inserted in the
	 * 	header of the HTML editor when aplying to an message, <code>false</code>
	 * 	otherwise
	 */
	public boolean getStartReplyIncludeDateHTML() {

		return getStartReplyIncludeDateHTML(pAccSettings);
	}

	/**
	 * Retrieves whether or not the/a sequence of greater-than symbols should
	 * appear at the start of each line of original message when replying.
	 *
	 * @return <code>true</code> if a sequence of greater-than symbols should
	 * 	appear at the start of each line of original message when replying,
	 * 	<code>false</code> otherwise
	 */
	public boolean getStartReplyIncludeGtGtGt() {

		return getStartReplyIncludeGtGtGt(pAccSettings);
	}

	/**
	 * Retrieves whether or not the/a sequence of greater-than symbols should
	 * appear at the start of each line of original message when replying in the
	 * HTML editor.
	 *
	 * @return <code>true</code> if a sequence of greater-than symbols should
	 * 	appear at the start of each line of original message when replying in the
	 * 	HTML editor, <code>false</code> otherwise
	 */
	public boolean getStartReplyIncludeGtGtGtHTML() {

		return getStartReplyIncludeGtGtGtHTML(pAccSettings);
	}

	/**
	 * Retrieves whether or not the mail ID of the message should be inserted in the
	 * header of the editor when replying to an message.
	 *
	 * @return <code>true</code> if the mail ID of the sender should be inserted in the
	 * 	header of the editor when aplying to an message, <code>false</code>
	 * 	otherwise
	 */
	public boolean getStartReplyIncludeMessageId() {

		return getStartReplyIncludeMessageId(pAccSettings);
	}

	/**
	 * Retrieves whether or not the mail ID of the message should be inserted in the
	 * header of the HTML editor when replying to an message.
	 *
	 * @return <code>true</code> if the mail ID of the sender should be inserted in the
	 * 	header of the HTML editor when aplying to an message, <code>false</code>
	 * 	otherwise
	 */
	public boolean getStartReplyIncludeMessageIdHTML() {

		return getStartReplyIncludeMessageIdHTML(pAccSettings);
	}

	/**
	 * Retrieves whether or not the name of the sender of the message being
	 * replied to should be inserted in the header of the editor when replying to the
	 * message.
	 *
	 * @return <code>true</code> if the name of the sender should be inserted in the
	 * 	editor's header when replying to the message, <code>false</code> otherwise
	 */
	public boolean getStartReplyIncludeSenderName() {

		return getStartReplyIncludeSenderName(pAccSettings);
	}

	/**
	 * Retrieves whether or not the name of the sender of the message being
	 * replied to should be inserted in the header of the HTML editor when replying to the
	 * message.
	 *
	 * @return <code>true</code> if the name of the sender should be inserted in the
	 * 	HTML editor's header when replying to the message, <code>false</code> otherwise
	 */
	public boolean getStartReplyIncludeSenderNameHTML() {

		return getStartReplyIncludeSenderNameHTML(pAccSettings);
	}

	/**
	 * Retrieves whether or not the email address of the sender of the
	 * message being replied to should be inserted in the header of the editor
	 * when replying to the message.
	 *
	 * @return <code>true</code> if the email address of the sender should be
	 * inserted in the editor's header when replying to the message,
	 * <code>false</code> otherwise
	 */
	public boolean getStartReplyIncludeSenderEmail() {

		return getStartReplyIncludeSenderEmail(pAccSettings);
	}

	/**
	 * Retrieves whether or not the email address of the sender of the
	 * message being replied to should be inserted in the header of the HTML editor
	 * when replying to the message.
	 *
	 * @return <code>true</code> if the email address of the sender should be
	 * inserted in the HTML editor's header when replying to the message,
	 * <code>false</code> otherwise
	 */
	public boolean getStartReplyIncludeSenderEmailHTML() {

		return getStartReplyIncludeSenderEmailHTML(pAccSettings);
	}

	/**
	 * Returns a sample of what the message text reply header will look like
	 * if the user decides to reply to a message.
	 *
	 * @param sdate  <code>true</code> if the reply header should include
	 * 	the sending date of the original message; <code>false</code> otherwise
	 * @param sid  <code>true</code> if the reply header should include
	 * 	the sender's message ID; <code>false</code> if not
	 * @param sname  <code>true</code> if the reply header should include
	 * 	the sender's name; <code>false</code> if not
	 * @param gt  <code>true</code> if a sequence of greater-than symbols should
	 * 	appear at the start of each line of original message when replying;
	 * 	<code>false</code> if not
	 * @param hdate  <code>true</code> if the reply header should include
	 * 	the sending date of the original message; <code>false</code> otherwise
	 * @param hname  <code>true</code> if the reply header should include
	 * 	the sender's name; <code>false</code> if not
	 * @param hemail  <code>true</code> if the reply header should include
	 * 	the sender's email address; <code>false</code> if not
	 *
	 * @return the sample text
	 */
	public String getStartReplySampleText(boolean sdate,
		boolean sid, boolean sname, boolean gt, boolean hdate,
		boolean hname, boolean hemail) {

		// The seven flags are passed by position to the native method, whose parameters are date,
		// id, name, gt, datehtml, namehtml, emailhtml. All of them are boolean, so a reordering
		// still compiles but silently changes which option each flag controls.
		return getStartReplySampleText(pAccSettings, sdate, sid, sname, gt,
			hdate, hname, hemail);
	}

	/**
	 * Retrieves the account's startup folder.
	 *
	 * @return the account's startup folder
	 */
	public Folder getStartupFolder() {

		// Counterpart of setStartupFolder: the stored int is turned back into a Folder by
		// DataStore.getFolder.
		return DataStore.getFolder(getStartupFolder(pAccSettings));
	}

	/**
	 * Retrieves the account's synchronization interval in seconds.
	 *
	 * @return the account's synchronization interval
	 */
	public int getSyncInterval() {

		// The value is in seconds. For example, 900 is a 15 minute interval.
		return getSyncInterval(pAccSettings);
	}

	/**
	 * Returns whether or not a progress window should be opened for whenever
	 * this account is synchronized.
	 *
	 * @return <code>true</code> if the account's progress window is opened for
	 * 	whenever this account needs to be synchronized
	 */
	public boolean isSyncStatusWindowEnabled() {

		return isSyncStatusWindowEnabled(pAccSettings);
	}

	/**
	 * Returns whether or not the account's interval synchronization capability
	 * is enabled.
	 *
	 * @return <code>true</code> if the account's interval synchronization
	 * 	capability is enabled; <code>false</code> otherwise
	 */
	public boolean isIntervalSyncEnabled() {

		return isIntervalSyncEnabled(pAccSettings);
	}

	/**
	 * Returns whether or not this account should be synchronized when GroupWise
	 * starts.
	 *
	 * @return <code>true</code> if this account should be synchronized when
	 * 	GroupWise starts, <code>false</code> otherwise
	 */
	public boolean isStartupSyncEnabled() {

		return isStartupSyncEnabled(pAccSettings);
	}

	/**
	 * Sets the warning threshold for the account in KB.
	 *
	 * @param kbytes  the warning threshold for the account in KB
	 */
	public void setAttachmentSizeWarningThreshold(int kbytes) {

		setAttachmentSizeWarningThreshold(pAccSettings, kbytes);
	}

	/**
	 * Sets <code>value</code> as the account's external image check setting.
	 *
	 * @param value  the external image check setting as one of the following
	 * 	static constants for the setting:
	 * 	<code>GW_HTML_EXTERNAL_IMAGES_ALWAYS_WARN</code>
	 * 	<code>GW_HTML_EXTERNAL_IMAGES_CHECK_PAB</code>
	 * 	<code>GW_HTML_EXTERNAL_IMAGES_NEVER_WARN</code>
	 */
	public void setCheckHTMLExternalImages(int value) {

		// Any int is passed through; it is not checked against the GW_HTML_EXTERNAL_IMAGES
		// constants.
		setCheckHTMLExternalImages(pAccSettings, value);
	}

	/**
	 * Sets <code>from</code> as the account's from name.
	 *
	 * @param from  the account's from name
	 */
	public void setFromText(String from) {

		setFromName(pAccSettings, from);
	}

	/**
	 * Sets the HTML reply format settings associated with this account to
	 * <code>replyType</code>, <code>replyInsertAtBottom</code>, and
	 * <code>replyIncludeHeaders</code>.
	 *
	 * @param replyType  either
	 * 	<code>HTMLReplyFormat.REPLY_FORMAT_GW_CLASSIC</code>,
	 * 	or <code>HTMLReplyFormat.REPLY_FORMAT_HTML_ENHANCED</code>
	 * @param replyInsertAtBottom  <code>true</code> if the reply text should
	 * 	be inserted at the bottom; <code>false</code> otherwise
	 * @param replyIncludeHeaders  <code>true</code> if the headers should be
	 * 	replied to as well as the body; <code>false</code> otherwise
	 *
	 * @return <code>true</code> if successfully set; <code>false</code>
	 * 	otherwise
	 */
	public boolean setHTMLReplyFormat(Integer replyType, Boolean replyInsertAtBottom,
		Boolean replyIncludeHeaders) {

		// A null argument is sent as -1. Booleans are sent as 1 for true and 0 for false. For
		// example, (REPLY_FORMAT_HTML_ENHANCED, null, Boolean.TRUE) goes out as 1, -1, 1. The
		// result is the native call's own success flag.
		int replyTypeInt = -1;
		int insertAtBottomInt = -1;
		int includeHeadersInt = -1;

		if (replyType != null) replyTypeInt = replyType.intValue();
		if (replyInsertAtBottom != null) insertAtBottomInt = (replyInsertAtBottom.booleanValue() ? 1 : 0);
		if (replyIncludeHeaders != null) includeHeadersInt = (replyIncludeHeaders.booleanValue() ? 1 : 0);

		return setHTMLReplyFormat(pAccSettings, replyTypeInt, insertAtBottomInt,
			includeHeadersInt);
	}

	/**
	 * Sets whether or not the account's synchronization capability is enabled.
	 *
	 * @param enabled  <code>true</code> if the account's interval
	 * 	synchronization capability is enabled; <code>false</code> otherwise
	 */
	public void setIntervalSyncEnabled(boolean enabled) {

		setIntervalSyncEnabled(pAccSettings, enabled);
	}

	/**
	 * Sets whether or not NNTP message bodies are to be sent as plain
	 * text.
	 *
	 * @param alwaysPlain  <code>true</code> if all messages are to be sent as
	 * 	plain text; <code>false</code> otherwise
	 */
	public void setNNTPAlwaysPostPlain(boolean alwaysPlain) {

		setNNTPAlwaysPostPlain(pAccSettings, alwaysPlain);
	}

	/**
	 * Sets the line number at which hard breaks are added to outgoing
	 * NNTP messages.
	 *
	 * @param length  the line number at which hard breaks are to be added to
	 * 	outgoing NNTP messages
	 */
	public void setNNTPPostingLineLength(int length) {

		setNNTPPostingLineLength(pAccSettings, length);
	}

	/**
	 * Sets the <code>char</code> used to indicate reply text.
	 *
	 * @param ch  the <code>char</code> used to indicate reply text
	 */
	public void setNNTPReplyChar(char ch) {

		// The char is widened to int without sign extension, so native code receives a value from
		// 0 to 65535.
		setNNTPReplyChar(pAccSettings, ch);
	}

	/**
	 * Sets the NNTP watch category.
	 *
	 * @param category  the NNTP watch category
	 */
	public void setNNTPWatchCategory(Category category) {

		// category must not be null, because getPointer() is called on it without a check. The int
		// it yields is what getNNTPWatchCategory later passes to Category.create.
		setNNTPWatchCategory(pAccSettings, category.getPointer());
	}

	/**
	 * Sets the reply format settings associated with this account.
	 *
	 * @param replyType  either
	 * 	<code>PlainTextReplyFormat.REPLY_FORMAT_GW_CLASSIC</code>,
	 * 	<code>PlainTextReplyFormat.REPLY_FORMAT_INCLUDE_HEADERS</code>,
	 * 	or <code>PlainTextReplyFormat.REPLY_FORMAT_INTERNET_STANDARD</code>
	 * @param replyInsertAtBottom  <code>true</code> if the reply text should
	 * 	be inserted at the bottom; <code>false</code> otherwise
	 * @param replyChar  the reply char to be used
	 *
	 * @return <code>true</code> if successfully set; <code>false</code>
	 * 	otherwise
	 */
	public boolean setPlainTextReplyFormat(Integer replyType, Boolean replyInsertAtBottom, Character replyChar) {

		// Same encoding as setHTMLReplyFormat. A present char is widened to its code, which lies
		// from 0 to 65535, so -1 can never clash with a real char. For example, '>' is sent as 62.
		int replyTypeInt = -1;
		int insertAtBottomInt = -1;
		int replyCharInt = -1;

		if (replyType != null) replyTypeInt = replyType.intValue();
		if (replyInsertAtBottom != null) insertAtBottomInt = (replyInsertAtBottom.booleanValue() ? 1 : 0);
		if (replyChar != null) replyCharInt = replyChar.charValue();

		return setPlainTextReplyFormat(pAccSettings, replyTypeInt, insertAtBottomInt,
			replyCharInt);
	}

	/**
	 * Sets the color to be used for highlighting the text in the
	 * message that is being replied to.
	 *
	 * @param color  the highlight <code>Color</code>
	 */
	public void setReplyHighlightColor(Color color) {

		// Inverse of the conversion in getReplyHighlightColor.
		setReplyHighlightColor(pAccSettings, EngineUtils.toGWRGBColor(color));
	}

	/**
	 * Sets whether or not the date and time should be inserted in the header
	 * of the editor when replying to a message for newly created accounts.
	 *
	 * @param newVal <code>true</code> if the date and time should be inserted
	 * 	in the header of the editor when replying to a message for newly created
	 * 	accounts; <code>false</code> otherwise
	 */
	public void setStartReplyIncludeDate(boolean newVal) {

		setStartReplyIncludeDate(pAccSettings, newVal);
	}

	/**
	 * Sets whether or not the date and time should be inserted in the header
	 * of the HTML editor when replying to a message for newly created accounts.
	 *
	 * @param newVal <code>true</code> if the date and time should be inserted
	 * 	in the header of the HTML editor when replying to a message for newly
	 * 	created accounts; <code>false</code> otherwise
	 */
	public void setStartReplyIncludeDateHTML(boolean newVal) {

		setStartReplyIncludeDateHTML(pAccSettings, newVal);
	}

	/**
	 * Sets whether or not either the string 'gt' or a sequence of greater-than
	 * symbols should appear at the start of each line of original message when
	 * replying for newly created accounts.
	 *
	 * @param newVal <code>true</code> if a sequence of greater-than symbols
	 * 	should appear at the start of each line of original message when replying
	 * 	for newly created accounts; <code>false</code> if the string 'gt' should
	 * 	be used
	 */
	public void setStartReplyIncludeGtGtGt(boolean newVal) {

		setStartReplyIncludeGtGtGt(pAccSettings, newVal);
	}

	/**
	 * Sets whether or not either the string 'gt' or a sequence of greater-than
	 * symbols should appear at the start of each line of original message when
	 * replying in the HTML editor for newly created accounts.
	 *
	 * @param newVal <code>true</code> if a sequence of greater-than symbols
	 * 	should appear at the start of each line of original message when replying
	 * 	in the HTML editor for newly created accounts; <code>false</code> if
	 * 	the string 'gt' should be used
	 */
	public void setStartReplyIncludeGtGtGtHTML(boolean newVal) {

		setStartReplyIncludeGtGtGtHTML(pAccSettings, newVal);
	}

	/**
	 * Sets whether or not the mail id of the sender of the message should be inserted in the
	 * header of the editor when replying to a message for newly created accounts.
	 *
	 * @param newVal <code>true</code> if the mail id of the sender should be inserted
	 * 	in the header of the editor when replying to a message for newly created
	 * 	accounts; <code>false</code> otherwise
	 */
	public void setStartReplyIncludeMessageId(boolean newVal) {

		setStartReplyIncludeMessageId(pAccSettings, newVal);
	}

	/**
	 * Sets whether or not the mail id of the sender of the message should be inserted in the
	 * header of the HTML editor when replying to a message for newly created accounts.
	 *
	 * @param newVal <code>true</code> if the mail id of the sender should be inserted
	 * 	in the header of the HTML editor when replying to a message for newly created
	 * 	accounts; <code>false</code> otherwise
	 */
	public void setStartReplyIncludeMessageIdHTML(boolean newVal) {

		setStartReplyIncludeMessageIdHTML(pAccSettings, newVal);
	}

	/**
	 * Sets whether or not the name of the sender of the message being replied
	 * to should be inserted in the header of the editor when replying to the
	 * message for newly created accounts.
	 *
	 * @param newVal  <code>true</code> if the name of the sender should be
	 * 	inserted in the editor's header when replying to the message for newly
	 * 	created accounts; <code>false</code> otherwise
	 */
	public void setStartReplyIncludeSenderName(boolean newVal) {

		setStartReplyIncludeSenderName(pAccSettings, newVal);
	}

	/**
	 * Sets whether or not the name of the sender of the message being replied
	 * to should be inserted in the header of the HTML editor when replying to the
	 * message for newly created accounts.
	 *
	 * @param newVal  <code>true</code> if the name of the sender should be
	 * 	inserted in the HTML editor's header when replying to the message for newly
	 * 	created accounts; <code>false</code> otherwise
	 */
	public void setStartReplyIncludeSenderNameHTML(boolean newVal) {

		setStartReplyIncludeSenderNameHTML(pAccSettings, newVal);
	}

	/**
	 * Sets whether or not the email address of the sender of the message being
	 * replied to should be inserted in the header of the editor when replying
	 * to the message for newly created accounts.
	 *
	 * @param newVal  <code>true</code> if the email address of the sender
	 * 	should be inserted in the editor's header when replying to the message
	 * 	for newly created accounts; <code>false</code> otherwise
	 */
	public void setStartReplyIncludeSenderEmail(boolean newVal) {

		setStartReplyIncludeSenderEmail(pAccSettings, newVal);
	}

	/**
	 * Sets whether or not the email address of the sender of the message being
	 * replied to should be inserted in the header of the HTML editor when replying
	 * to the message for newly created accounts.
	 *
	 * @param newVal  <code>true</code> if the email address of the sender
	 * 	should be inserted in the HTML editor's header when replying to the message
	 * 	for newly created accounts; <code>false</code> otherwise
	 */
	public void setStartReplyIncludeSenderEmailHTML(boolean newVal) {

		setStartReplyIncludeSenderEmailHTML(pAccSettings, newVal);
	}

	/**
	 * Sets <code>startupFolder</code> as this account's startup folder.
	 *
	 * @param startupFolder  the account's startup folder
	 */
	public void setStartupFolder(Folder startupFolder) {

		// startupFolder must not be null, because getPointer() is called on it without a check.
		// getStartupFolder resolves the stored int through DataStore.getFolder.
		setStartupFolder(pAccSettings, startupFolder.getPointer());
	}

	/**
	 * Sets whether or not to synchronize this account when GroupWise starts.
	 *
	 * @param enabled  <code>true</code> to synchronize this account when
	 * 	GroupWise starts, <code>false</code> otherwise
	 */
	public void setStartupSyncEnabled(boolean enabled) {

		setStartupSyncEnabled(pAccSettings, enabled);
	}

	/**
	 * Sets the account's synchronization interval.
	 *
	 * @param interval  the account's synchronization interval in seconds
	 */
	public void setSyncInterval(int interval) {

		// The value is in seconds, the same unit getSyncInterval returns. For example, 3600 sets
		// hourly synchronization.
		setSyncInterval(pAccSettings, interval);
	}

	/**
	 * Sets whether or not a progress window should be opened for whenever
	 * this account is synchronized.
	 *
	 * @param enabled  <code>true</code> to ensure that the account's progress
	 * 	window is opened for whenever this account is synchronized,
	 * 	<code>false</code> otherwise
	 */
	public void setSyncStatusWindowEnabled(boolean enabled) {
		setSyncStatusWindowEnabled(pAccSettings, enabled);
	}

	/**
	 * Class for referencing a signature and its associated values.
	 */
	public class Signature {
		/**
		 * Name of the signature.
		 */
		public String signatureName = "";

		/**
		 * MIME type of the signature.
		 */
		public String signatureMIME = "";

		/**
		 * ID of the signature.
		 */
		public String signatureID = "";

		/**
		 * Flags describing the signature. For example, whether the signature
		 * marked as the default by the user. The returned value is a bitwise
		 * OR combination of one or more of the following constants:
		 * <code>AccountSettings.GW_SIGNATURE_HTML</code> and
		 * <code>AccountSettings.GW_SIGNATURE_DEFAULT</code>.
		 */
		public int signatureFlags = 0;

		/**
		 * Constructs a <code>Signature</code> object with the supplied
		 * parameters.
		 *
		 * @param name  signature name
		 * @param mime  signature MIME type
		 * @param id  signature ID
		 * @param flags  signature flags
		 */
		public Signature(String name, String mime, String id,
			int flags) {
			// The "" initial values are always overwritten here. A null name or ID coming from the
			// native read therefore ends up as a null field.
			signatureName = name;
			signatureMIME = mime;
			signatureID = id;
			signatureFlags = flags;
		}
	}

	/**
	 * Returns whether or not a signature should be attached when mail is sent
	 * from this account.
	 *
	 * @return <code>true</code> indicates that the default signature for this
	 * 	account should be used; <code>false</code> indicates that no signature
	 * 	should be attached
	 */
	public boolean getAddSignature() {

		return getAddSignature(pAccSettings);
	}

	/**
	 * Sets the value of whether or not a signature should be attached when
	 * mail is sent from this account.
	 *
	 * @param value  <code>true</code> indicates that the default signature for
	 * 	this account should be used; <code>false</code> indicates that no
	 * 	signature should be attached
	 */
	public void setAddSignature(boolean value) {

		setAddSignature(pAccSettings, value);
	}

	/**
	 * Returns the value of whether or not a signature should be automatically
	 * attached.
	 *
	 * @return <code>true</code> indicates that signatures are automatically
	 * 	attached; <code>false</code> indicates that signatures are not
	 * 	automatically attached
	 */
	public boolean getAddSignatureAuto() {

		return getAddSignatureAuto(pAccSettings);
	}

	/**
	 * Sets whether or not a signature should be automatically attached.
	 *
	 * @param value  <code>true</code> indicates that signatures should be
	 * 	automatically attached; <code>false</code> indicates that signatures
	 * 	should not be automatically attached
	 */
	public void setAddSignatureAuto(boolean value) {

		setAddSignatureAuto(pAccSettings, value);
	}

	/**
	 * Returns the name of the default signature to attach when using this
	 * account to send mail.
	 *
	 * @return the name of the default signature to attach, <code>null</code> if
	 * 	no default signature exists
	 */
	public String getDefaultSignature() {

		return getDefaultSignature(pAccSettings);
	}

	/**
	 * Returns the signature associated with the first of an ordered list of
	 * signatures.
	 *
	 * @return the signature associated with the first of an ordered list of
	 * 	signatures, <code>null</code> if none exists
	 */
	public synchronized Signature getFirstSignature() {

		// Cleared so that a signature reported without a name or ID gets null fields and flags 0,
		// not the values of the previous signature.
		tmpSignatureName = null;
		tmpSignatureID = null;
		tmpSignatureFlags = 0;

		Signature retSignature = null;
		// The native call returns the MIME type and fills the temporary fields with name, ID and
		// flags. A null MIME means there is no signature, and the temporary values are then
		// ignored.
		String retMime = getFirstSignature(pAccSettings);

		if (retMime != null)
			retSignature = new Signature(tmpSignatureName, retMime,
				tmpSignatureID, tmpSignatureFlags);

		return retSignature;
	}

	/**
	 * Returns the signature associated with the next signature in an ordered
	 * list of signatures.  The <code>getFirstSignature</code> method should be
	 * used to retrieve the first signature in the list.
	 *
	 * @return the signature associated with the next signature in an ordered
	 * 	list of signatures, <code>null</code> if none exists
	 */
	public synchronized Signature getNextSignature() {

		// Same reset as in getFirstSignature, for the same reason.
		tmpSignatureName = null;
		tmpSignatureID = null;
		tmpSignatureFlags = 0;

		Signature retSignature = null;
		// getNextSignature passes no Java-side position, so the place in the list is kept by
		// native code. getFirstSignature starts the walk, and a null MIME ends it. All threads
		// using this instance share that position.
		String retMime = getNextSignature(pAccSettings);

		if (retMime != null)
			retSignature = new Signature(tmpSignatureName, retMime,
				tmpSignatureID, tmpSignatureFlags);

		return retSignature;
	}

	/**
	 * Writes or updates a signature.
	 *
	 * @param text  content of the signature
	 * @param name  name of the signature
	 * @param id  ID of the signature
	 * @param flags  flags describing the signature, bitwise OR combination of
	 * 	one or more of the following constants:
	 * 	<code>AccountSettings.GW_SIGNATURE_HTML</code> and
	 * 	<code>AccountSettings.GW_SIGNATURE_DEFAULT</code>
	 *
	 * @return <code>true</code> if successful; <code>false</code> otherwise
	 */
	public boolean writeSignature(String text, String name, String id, int flags) {

		// flags is a bit mask. GW_SIGNATURE_HTML (1) | GW_SIGNATURE_DEFAULT (2) gives 3, which
		// marks an HTML signature that is also the default.
		return writeSignature(pAccSettings, text, name, id, flags);
	}

	/**
	 * Deletes a signature.
	 *
	 * @param id  ID of the signature to delete
	 *
	 * @return <code>true</code> if successful; <code>false</code> otherwise
	 */
	public boolean deleteSignature(String id) {

		return deleteSignature(pAccSettings, id);
	}

	/**
	 * Returns whether or not a vCard should be attached to outgoing mail
	 * items.
	 *
	 * @return <code>true</code> indicates that vCard objects should be
	 * 	attached to outgoing mail items; <code>false</code> indicates that
	 * 	vCard objects should not be attached
	 */
	public boolean getAddvCard() {

		return getAddvCard(pAccSettings);
	}

	/**
	 * Sets the value for whether or not a vCard should be attached to
	 * outgoing mail items.
	 *
	 * @param value  <code>true</code> indicates that vCard objects should be
	 * 	attached to outgoing mail items; <code>false</code> indicates that
	 * 	vCard objects should not be attached
	 */
	public void setAddvCard(boolean value) {

		setAddvCard(pAccSettings, value);
	}

	/**
	 * Returns the source of vCard information, which can be one of the
	 * following:
	 *
	 * <code>VCARD_SOURCE_FROM_UNKNOWN</code>
	 * <code>VCARD_SOURCE_FROM_FILE</code>
	 * <code>VCARD_SOURCE_FROM_SAB</code>
	 * <code>VCARD_SOURCE_FROM_PAB</code>
	 *
	 * @return the source of vCard information
	 */
	public int getvCardSource() {

		// The raw native int is returned unchecked. The defined VCARD_SOURCE constants run from 0
		// to 3.
		return getvCardSource(pAccSettings);
	}

	/**
	 * Sets the source of vCard information.
	 *
	 * @param value  the source of vCard information, which can be one of the
	 * 	following:
	 *
	 * 	<code>VCARD_SOURCE_FROM_UNKNOWN</code>
	 * 	<code>VCARD_SOURCE_FROM_FILE</code>
	 * 	<code>VCARD_SOURCE_FROM_SAB</code>
	 * 	<code>VCARD_SOURCE_FROM_PAB</code>
	 */
	public void setvCardSource(int value) {

		// Any int is passed through; it is not checked against the VCARD_SOURCE constants.
		setvCardSource(pAccSettings, value);
	}

	/**
	 * Returns the system address book record ID used for building vCards.
	 *
	 * @return the system address book record ID
	 */
	public String getvCardRecId() {

		return getvCardRecId(pAccSettings);
	}

	/**
	 * Sets the system address book record ID used for building vCards.
	 *
	 * @param value  the system address book record ID
	 */
	public void setvCardRecId(String value) {

		setvCardRecId(pAccSettings, value);
	}

	/**
	 * Returns the name of the file to use as a source for vCard information.
	 *
	 * @return the name of the file to use as a source for vCard information
	 */
	public String getvCardFilename() {

		return getvCardFilename(pAccSettings);
	}

	/**
	 * Sets the name of the file to use as a source for vCard information.
	 *
	 * @param value  the name of the file to use as a source for vCard
	 * 	information
	 */
	public void setvCardFilename(String value) {

		setvCardFilename(pAccSettings, value);
	}

	/**
	 * Returns the name used in cases where vCards are generated.
	 *
	 * @return the name used for generated vCards
	 */
	public String getvCardPabName() {

		return getvCardPabName(pAccSettings);
	}

	/**
	 * Sets the name to use in cases where vCards are generated.
	 *
	 * @param value  the name to use for generated vCards
	 */
	public void setvCardPabName(String value) {

		setvCardPabName(pAccSettings, value);
	}

	/**
	 * Returns the email address used in cases where vCards are generated.
	 *
	 * @return the email address used for generated vCards
	 */
	public String getvCardPabEmail() {

		return getvCardPabEmail(pAccSettings);
	}

	/**
	 * Sets the email address to use in cases ewhere vCards are generated.
	 *
	 * @param value  the email address to use for generated vCards
	 */
	public void setvCardPabEmail(String value) {

		setvCardPabEmail(pAccSettings, value);
	}

	/**
	 * HTMLReplyFormat class for referencing the HTML reply format settings
	 * of an <code>Account</code> object.
	 *
	 */
	public class HTMLReplyFormat {

		/**
		 * Reply using the old GroupWise method.
		 */
		public static final int REPLY_FORMAT_GW_CLASSIC = 0;

		/**
		 * Reply using the enhanced HTML method.
		 */
		public static final int REPLY_FORMAT_HTML_ENHANCED = 1;

		/**
		 * These fields are set only by the constructor and have no setters, so an instance is a
		 * snapshot. Changes go through AccountSettings.setHTMLReplyFormat, and an object read
		 * earlier does not show them.
		 */
		private int replyType;
		private boolean replyInsertAtBottom;
		private boolean replyIncludeHeaders;

		public HTMLReplyFormat(int replyType, boolean replyInsertAtBottom,
			boolean replyIncludeHeaders) {

			// HTMLReplyFormat is an inner class, so code outside AccountSettings needs an
			// enclosing instance to create one, as in settings.new HTMLReplyFormat(...).
			this.replyType = replyType;
			this.replyInsertAtBottom = replyInsertAtBottom;
			this.replyIncludeHeaders = replyIncludeHeaders;
		}

		/**
		 * Retrieves the HTML reply format type.
		 *
		 * @return <code>REPLY_FORMAT_GW_CLASSIC</code> if using the old
		 * 	GroupWise method, <code>REPLY_FORMAT_HTML_ENHANCED</code> if using
		 * 	the enhanced HTML method
		 */
		public int getReplyType() {
			return replyType;
		}

		/**
		 * Retrieves whether or not the reply text is to be inserted at the
		 * bottom.
		 *
		 * @return <code>true</code> if the reply text is to be inserted at
		 * 	the bottom, <code>false</code> otherwise
		 */
		public boolean isReplyInsertAtBottom() {
			return replyInsertAtBottom;
		}

		/**
		 * Retrieves whether or not the headers should be replied to as well as
		 * the body.
		 *
		 * @return <code>true</code> if the headers should be replied to as
		 * 	well as the body, <code>false</code> otherwise
		 */
		public boolean isReplyIncludeHeaders() {
			return replyIncludeHeaders;
		}
	}

	/**
	 * PlainTextReplyFormat class for referencing the plain text reply format
	 * settings of an <code>Account</code> object.
	 *
	 */
	public class PlainTextReplyFormat {

		/**
		 * Reply using the old GroupWise method.
		 */
		public static final int REPLY_FORMAT_GW_CLASSIC = 0;

		/**
		 * Reply including headers and a reply char.
		 */
		public static final int REPLY_FORMAT_INCLUDE_HEADERS = 1;

		/**
		 * Reply according to Internet standard.
		 */
		public static final int REPLY_FORMAT_INTERNET_STANDARD = 2;

		/**
		 * A snapshot set once in the constructor, as in HTMLReplyFormat. replyChar holds the char
		 * that the native int was cast to.
		 */
		private int replyType;
		private boolean replyInsertAtBottom;
		private char replyChar;

		public PlainTextReplyFormat(int replyType, boolean replyInsertAtBottom,
			char replyChar) {

			this.replyType = replyType;
			this.replyInsertAtBottom = replyInsertAtBottom;
			this.replyChar = replyChar;
		}

		/**
		 * Retrieves the plain text reply format type.
		 *
		 * @return <code>REPLY_FORMAT_GW_CLASSIC</code> if using the old
		 * 	GroupWise method, <code>REPLY_FORMAT_INCLUDE_HEADERS</code> if
		 * 	including headers and a reply char, or
		 * 	<code>REPLY_FORMAT_INTERNET_STANDARD</code> if using the Internet
		 * 	standard
		 */
		public int getReplyType() {
			return replyType;
		}

		/**
		 * Retrieves whether or not the reply text is to be inserted at the
		 * bottom.
		 *
		 * @return <code>true</code> if the reply text is to be inserted at
		 * 	the bottom, <code>false</code> otherwise
		 */
		public boolean isReplyInsertAtBottom() {
			return replyInsertAtBottom;
		}

		/**
		 * Retrieves the char used to indicate a reply text when
		 * <code>REPLY_FORMAT_INCLUDE_HEADERS</code> is set.
		 *
		 * @return the char used to indicate a reply text
		 */
		public char getReplyChar() {
			// The char is returned for any reply type, even though it only applies to
			// REPLY_FORMAT_INCLUDE_HEADERS.
			return replyChar;
		}
	}
}
