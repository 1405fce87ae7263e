/*
 * Chooses the Swing icons shown in the item list table for folders, messages and contacts, plus
 * the tree expand/collapse and column sort icons. getIconForItem dispatches on the item's
 * interface type to the folder, message or contact method, and getIconForMessage narrows further
 * to helpers for mail, notes, tasks, appointments, phone messages and documents, each picking a
 * read or unread variant and a priority variant. Separate methods build the small status icons
 * drawn beside the main icon and return them as arrays, possibly empty, in a fixed order. All
 * methods are static and keep no state between calls, returning ImageResources constants except
 * where a DoubleImageIcon overlay is built per call.
 */
package com.novell.gw.jclient.application.controls.itemlisttable;

import com.syreren.utils.BlankIcon;
import com.syreren.utils.DoubleImageIcon;
import com.novell.gw.jclient.api.enums.FolderCalSubscribe;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.enums.MessageSentItemStatus;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.api.interfaces.ab.IOrganizationContact;
import com.novell.gw.jclient.api.interfaces.ab.IResourceContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.api.interfaces.message.IDocumentReference;
import com.novell.gw.jclient.api.interfaces.message.IMail;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.jclient.api.interfaces.message.IPhoneMessage;
import com.novell.gw.jclient.api.interfaces.message.ISharedAddressBookNotification;
import com.novell.gw.jclient.api.interfaces.message.ISharedFolderNotification;
import com.novell.gw.jclient.api.interfaces.message.ITask;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

import org.apache.log4j.Logger;
import com.novell.gw.engine.EngConst;

public class IconsFactory {
	private static final Logger logger = Logger.getLogger(IconsFactory.class);
	/**
	 * One shared blank icon, returned by getBlankSortIcon when the look and feel has no
	 * natural-sort icon.
	 */
	private static final Icon BLANK_ICON = new BlankIcon();

	/**
	 * Returns one combined icon for the delegated, replied and forwarded flags, or null when none
	 * applies. Only an INote can count as delegated. The branches run from most flags to fewest,
	 * so a replied and forwarded item that is not a delegated note gets the single
	 * ICON_ITEM_FORWARDED_REPLIED icon. The draft icon is used only when none of the three flags
	 * is set.
	 */
	public static Icon getReplyForwardDelegateDraftIcon(IMessage message) {
		ImageIcon result = null;

		boolean deligateItem = false;

		if ((message instanceof INote) && ((INote) message).isDelegated()) {
			deligateItem = true;
		}
		boolean repliedItem = message.isRepliedTo();
		boolean forwardedItem = message.isForwarded();

		if (deligateItem && repliedItem && forwardedItem) {
			result = ImageResources.ICON_ITEM_DELEGATED_FORWARDED_REPLIED;
		} else if (deligateItem && forwardedItem) {
			result = ImageResources.ICON_ITEM_DELEGATED_FORWARDED;
		} else if (deligateItem && repliedItem) {
			result = ImageResources.ICON_ITEM_DELEGATED_REPLIED;
		} else if (forwardedItem && repliedItem) {
			result = ImageResources.ICON_ITEM_FORWARDED_REPLIED;
		} else if (repliedItem) {
			result = ImageResources.ICON_ITEM_REPLIED;
		} else if (forwardedItem) {
			result = ImageResources.ICON_ITEM_FORWARDED;
		} else if (deligateItem) {
			result = ImageResources.ICON_ITEM_DELEGATED;
		} else if (message.isDraft()) {
			result = ImageResources.ICON_ITEM_DRAFT;
		}

		return result;

	}

	/**
	 * Returns at most one icon, and only for folders with unread items. The outbox gets the unsent
	 * marker, the calendar gets the clock marker, trash and user folders get nothing, and any
	 * other type gets the unopened marker. An empty array, never null, means no extra icon.
	 */
	public static Icon[] getAdditionalFolderIcons(IFolder folder) {
		List<Icon> icons = new ArrayList<Icon>();

		if (folder.hasUnreadItems()) {
			if (folder.getType() == FolderType.OUTBOX) {
				icons.add(ImageResources.ICON_UNSENT_ITEMS);
			} else {
				if (folder.getType() == FolderType.CALENDAR) {
					icons.add(ImageResources.ICON_CLOCK_CAL_ITEMS);
				} else if (folder.getType() == FolderType.TRASH || folder.getType() == FolderType.USER) {
					//No additional folder icon in these cases
				} else {
					icons.add(ImageResources.ICON_UNOPENED_ITEMS);
				}
			}
		}

		return icons.toArray(new Icon[icons.size()]);
	}

	/**
	 * Builds the extra icons for a message in display order: the reply/forward/delegate/draft
	 * icon, the sent marker for outgoing items, the posted marker for personal items, a paperclip,
	 * one security icon, and the stubbed marker. The plain paperclip is added only for unsigned
	 * messages, because a signed message with attachments gets the combined signed-and-clip icon
	 * instead. For example, an encrypted, signed message with attachments gets neither paperclip
	 * nor signed-clip, only SECURITY_SIGNED_AND_ENCRYPTED.
	 */
	public static Icon[] getAdditionalMessageIcons(IMessage message) {
		List<Icon> icons = new ArrayList<Icon>();
		Icon icon = getReplyForwardDelegateDraftIcon(message);
		if (icon != null) {
			icons.add(icon);
		}
		if (message.getBoxType() == EngConst.BOX_TYPE_OUT) {
			icons.add(ImageResources.ITM_SENT);
		}
		if (message.isPersonal()) {
			icons.add(ImageResources.ICON_POSTED);
		}
		if (message.hasPaperclipAttachments() && !message.isDigitallyClearSigned() && !message.isDigitallySigned()) {
			icons.add(ImageResources.ICON_ATTACHMENT_SMALL);
		}
		// Encryption takes precedence over signing, so at most one security icon is added.
		// Clear-signed and signed are treated alike.
		if (message.isEncrypted() && (message.isDigitallyClearSigned() || message.isDigitallySigned())) {
			icons.add(ImageResources.SECURITY_SIGNED_AND_ENCRYPTED);
		} else if (message.isEncrypted()) {
			icons.add(ImageResources.SECURITY_ENCRYPTED);
		} else {
			if ((message.isDigitallyClearSigned() || message.isDigitallySigned()) && message.hasPaperclipAttachments()) {
				icons.add(ImageResources.SECURITY_SIGNED_CLIP);
			} else if ((message.isDigitallyClearSigned() || message.isDigitallySigned())) {
				icons.add(ImageResources.SECURITY_SIGNED);
			}
		}
		if (message.isStubbedOr3rdPartyOnlyItem()) {
			icons.add(ImageResources.STUBBED_ITEM_ICON);
		}
		return icons.toArray(new Icon[icons.size()]);
	}

	/**
	 * Shared address book and shared folder notifications keep their own icon whatever their read
	 * state, and phone messages go to their own helper. Other mail counts as read when it is
	 * incoming and isRead is true, or outgoing with getOpenTotals above zero, so an outgoing
	 * item's own isRead flag is ignored. Priority 4 picks the HIGH variant, 1 the LOW variant, and
	 * any other value the plain one.
	 */
	private static Icon getIconForMail(IMail message) {
		Icon result = null;

		if (message instanceof ISharedAddressBookNotification) {
			result = ImageResources.ICON_SHARED_TO_ME_ADDRESS_BOOK;
		} else if (message instanceof ISharedFolderNotification) {
			result = ImageResources.ICON_ITM_SHARED_FOLDER;
		} else if (message instanceof IPhoneMessage) {
			result = getIconForPhoneMessage((IPhoneMessage) message);
		} else if ((message.getBoxType() != EngConst.BOX_TYPE_OUT && message.isRead())
				|| (message.getBoxType() == EngConst.BOX_TYPE_OUT && message.getOpenTotals() > 0)) {
			if (message.getPriority() == 4) {
				result = ImageResources.ITM_MAIL_READ_HIGH;
			} else if (message.getPriority() == 1) {
				result = ImageResources.ITM_MAIL_READ_LOW;
			} else {
				result = ImageResources.ITM_MAIL_READ;
			}
		} else {
			if (message.getPriority() == 4) {
				result = ImageResources.ITM_MAIL_UNREAD_HIGH;
			} else if (message.getPriority() == 1) {
				result = ImageResources.ITM_MAIL_UNREAD_LOW;
			} else {
				result = ImageResources.ITM_MAIL_UNREAD;
			}
		}

		return result;
	}

	/**
	 * An INote that is also an ITask or IAppointment goes to its own helper. Any other note gets a
	 * note icon chosen with the same read test and priority mapping as mail.
	 */
	private static Icon getIconForNote(INote message) {
		Icon result = null;

		if (message instanceof ITask) {
			result = getIconForTask((ITask) message);
		} else if (message instanceof IAppointment) {
			result = getIconForAppointment((IAppointment) message);
		} else {
			if ((message.getBoxType() != EngConst.BOX_TYPE_OUT && message.isRead())
					|| (message.getBoxType() == EngConst.BOX_TYPE_OUT && message.getOpenTotals() > 0)) {
				if (message.getPriority() == 4) {
					result = ImageResources.ITM_NOTE_READ_HIGH;
				} else if (message.getPriority() == 1) {
					result = ImageResources.ITM_NOTE_READ_LOW;
				} else {
					result = ImageResources.ITM_NOTE_READ;
				}
			} else {
				if (message.getPriority() == 4) {
					result = ImageResources.ITM_NOTE_UNREAD_HIGH;
				} else if (message.getPriority() == 1) {
					result = ImageResources.ITM_NOTE_UNREAD_LOW;
				} else {
					result = ImageResources.ITM_NOTE_UNREAD;
				}
			}
		}

		return result;
	}

	/**
	 * Uses the same read test and priority mapping as the mail helper, with appointment images.
	 */
	private static Icon getIconForAppointment(IAppointment message) {
		ImageIcon result = null;

		if ((message.getBoxType() != EngConst.BOX_TYPE_OUT && message.isRead())
				|| (message.getBoxType() == EngConst.BOX_TYPE_OUT && message.getOpenTotals() > 0)) {
			if (message.getPriority() == 4) {
				result = ImageResources.ITM_APPOINTMENT_READ_HIGH;
			} else if (message.getPriority() == 1) {
				result = ImageResources.ITM_APPOINTMENT_READ_LOW;
			} else {
				result = ImageResources.ITM_APPOINTMENT_READ;
			}
		} else {
			if (message.getPriority() == 4) {
				result = ImageResources.ITM_APPOINTMENT_UNREAD_HIGH;
			} else if (message.getPriority() == 1) {
				result = ImageResources.ITM_APPOINTMENT_UNREAD_LOW;
			} else {
				result = ImageResources.ITM_APPOINTMENT_UNREAD;
			}
		}

		return result;
	}

	/**
	 * Returns an icon only for outgoing messages whose sent status is pending, rejected, status or
	 * undeliverable. Incoming messages and any other status give null, so callers must handle
	 * null.
	 */
	public static Icon getSentItemStatusIcon(IMessage message) {
		if (message.getBoxType() == EngConst.BOX_TYPE_OUT) {
			MessageSentItemStatus sentItemStatus = message.getSentItemStatus();
			if (sentItemStatus == MessageSentItemStatus.PENDING) {
				return ImageResources.ICON_ITEM_PENDING;
			}
			if (sentItemStatus == MessageSentItemStatus.REJECTED) {
				return ImageResources.ICON_ITEM_REJECTED;
			}
			if (sentItemStatus == MessageSentItemStatus.STATUS) {
				return ImageResources.ICON_ITEM_STATUS;
			}
			if (sentItemStatus == MessageSentItemStatus.UNDELIVERABLE) {
				return ImageResources.ICON_ITEM_UNDELIVERABLE;
			}
		}
		return null;
	}

	/**
	 * Uses the same read test and priority mapping as the mail helper, with task images.
	 */
	private static Icon getIconForTask(ITask message) {
		ImageIcon result = null;
		if ((message.getBoxType() != EngConst.BOX_TYPE_OUT && message.isRead())
				|| (message.getBoxType() == EngConst.BOX_TYPE_OUT && message.getOpenTotals() > 0)) {
			if (message.getPriority() == 4) {
				result = ImageResources.ITM_TASK_READ_HIGH;
			} else if (message.getPriority() == 1) {
				result = ImageResources.ITM_TASK_READ_LOW;
			} else {
				result = ImageResources.ITM_TASK_READ;
			}
		} else {
			if (message.getPriority() == 4) {
				result = ImageResources.ITM_TASK_UNREAD_HIGH;
			} else if (message.getPriority() == 1) {
				result = ImageResources.ITM_TASK_UNREAD_LOW;
			} else {
				result = ImageResources.ITM_TASK_UNREAD;
			}
		}

		return result;
	}

	/**
	 * Reached only from getIconForMail; uses the same read and priority rules with phone images.
	 */
	private static Icon getIconForPhoneMessage(IPhoneMessage message) {
		ImageIcon result = null;

		if ((message.getBoxType() != EngConst.BOX_TYPE_OUT && message.isRead())
				|| (message.getBoxType() == EngConst.BOX_TYPE_OUT && message.getOpenTotals() > 0)) {
			if (message.getPriority() == 4) {
				result = ImageResources.ITM_PHONE_READ_HIGH;
			} else if (message.getPriority() == 1) {
				result = ImageResources.ITM_PHONE_READ_LOW;
			} else {
				result = ImageResources.ITM_PHONE_READ;
			}
		} else {
			if (message.getPriority() == 4) {
				result = ImageResources.ITM_PHONE_UNREAD_HIGH;
			} else if (message.getPriority() == 1) {
				result = ImageResources.ITM_PHONE_UNREAD_LOW;
			} else {
				result = ImageResources.ITM_PHONE_UNREAD;
			}
		}

		return result;
	}

	/**
	 * Tests folder before message and message before contact, so an object implementing more than
	 * one gets the first match. Anything else, including null, yields null.
	 */
	public static Icon getIconForItem(IItem item) {
		Icon result = null;
		if (item instanceof IFolder) {
			result = getIconForFolder((IFolder) item);
		} else if (item instanceof IMessage) {
			result = getIconForMessage((IMessage) item);
		} else if (item instanceof IContact) {
			result = getIconForContact((IContact) item);
		}

		return result;
	}

	/**
	 * Group, organization and resource contacts get their own table icons. User contacts and any
	 * other contact share the contact icon.
	 */
	public static Icon getIconForContact(IContact item) {
		if (item instanceof IGroupContact) {
			return ImageResources.GROUP_TABLE_ITEM;
		} else if (item instanceof IOrganizationContact) {
			return ImageResources.ORGANIZATION_TABLE_ITEM;
		} else if (item instanceof IResourceContact) {
			return ImageResources.RESOURCE_TABLE_ITEM;
		} else if (item instanceof IUserContact) {
			return ImageResources.CONTACT_TABLE_ITEM;
		}
		// any other IContact
		return ImageResources.CONTACT_TABLE_ITEM;
	}

	/**
	 * Always uses the closed variant where a type has open and closed images.
	 */
	public static Icon getIconForFolder(IFolder folder) {
		return getIconForFolder(folder, false);
	}

	/**
	 * First chooses a base icon from the folder type, with isItemAccept selecting the open variant
	 * for types that have one. Trash instead depends on getDisplayCount, and any positive count
	 * shows the filled can. Types not listed fall to the RSS checks, then the sub-calendar icon,
	 * then the generic folder. The base is then wrapped in a DoubleImageIcon with at most one
	 * overlay.
	 */
	public static Icon getIconForFolder(IFolder folder, boolean isItemAccept) {
		ImageIcon icon = null;
		FolderType type = folder.getType();
		if (type == FolderType.UNIVERSAL) {
			icon = isItemAccept ? ImageResources.FLD_MAILBOX_OPEN : ImageResources.FLD_MAILBOX;
		} else if (type == FolderType.USER) {
			icon = ImageResources.FLD_FOLDER_HOME;
		} else if (type == FolderType.CABINET) {
			icon = isItemAccept ? ImageResources.FLD_CABINET_OPEN : ImageResources.FLD_CABINET;
		} else if (type == FolderType.CALENDAR) {
			icon = (isItemAccept ? ImageResources.FLD_CALENDAR_OPEN : ImageResources.FLD_CALENDAR);
		} else if (type == FolderType.CALENDAR_SUBSCRIBE) {
			logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1");
		} else if (type == FolderType.TRASH) {
			icon = (folder.getDisplayCount() > 0 ? ImageResources.FLD_TRASH_FILLED : ImageResources.FLD_TRASH_EMPTY);
		} else if (type == FolderType.QUERY) {
			icon = isItemAccept ? ImageResources.FLD_QUERY_OPEN : ImageResources.FLD_QUERY;
		} else if (type == FolderType.OUTBOX) {
			icon = isItemAccept ? ImageResources.FLD_SENTITEMS_OPEN : ImageResources.FLD_SENTITEMS;
		} else if (type == FolderType.CHECKLIST) {
			icon = ImageResources.FLD_CHEKLIST;
		} else if (type == FolderType.DOCUMENTS) {
			icon = (isItemAccept ? ImageResources.FLD_DOCUMENTS_OPEN : ImageResources.FLD_DOCUMENTS);
		} else if (type == FolderType.JUNKMAIL) {
			icon = isItemAccept ? ImageResources.FLD_FOLDER_JUNKMAIL_OPEN : ImageResources.FLD_FOLDER_JUNKMAIL;
		} else if (type == FolderType.WORK_IN_PROGRESS) {
			icon = isItemAccept ? ImageResources.FLD_WORKINPROGRESS_OPEN : ImageResources.FLD_WORKINPROGRESS;
		} else if (type == FolderType.CONTACTS || type == FolderType.USER_CONTACTS) {
			icon = isItemAccept ? ImageResources.FLD_CONTACTS_OPEN : ImageResources.FLD_CONTACTS;
		} else if (type == FolderType.NNTP_NEWSGROUP) {
			icon = isItemAccept ? ImageResources.FLD_NNTP_NEWSGROUPS_OPEN : ImageResources.FLD_NNTP_NEWSGROUPS;
		} else if (type == FolderType.NNTP_SERVER) {
			icon = isItemAccept ? ImageResources.FLD_NNTP_SERVER_OPEN : ImageResources.FLD_NNTP_SERVER;
		} else if (type == FolderType.IMAP) {
			icon = isItemAccept ? ImageResources.FLD_IMAP_OPEN : ImageResources.FLD_IMAP;
		} else if (folder.isRssRootFolder() || folder.isRssAggregatorFolder() || folder.isRssSubscribeFolder()) {
			icon = ImageResources.FLD_RSS;
		} else if (folder.isCalendarFolder()) {
			icon = ImageResources.FOLDER_SUBCALENDAR;
		} else {
			icon = isItemAccept ? ImageResources.FLD_FOLDER_OPEN : ImageResources.FLD_FOLDER;//TODO: find another icon
		}

		// This test is false when no base icon was chosen, as for CALENDAR_SUBSCRIBE, so a null
		// base is returned unchanged with no overlay.
		if (icon instanceof ImageIcon) {
			ImageIcon baseIcon = icon;
			// A subscribed calendar gets only the subscription overlay, and COMPLETE and
			// INPROGRESS share one image. Any other state falls through, and the bare base icon is
			// returned without the published or shared overlays.
			if (folder.isCalendarSubscribe()) {
				FolderCalSubscribe subscribeState = folder.getCalendarSubscribeState();
				if (subscribeState == FolderCalSubscribe.COMPLETE) {
					return new DoubleImageIcon(baseIcon, ImageResources.FOLDER_CALENDAR_SUBSCRIBE);
				} else if (subscribeState == FolderCalSubscribe.DORMANT) {
					return new DoubleImageIcon(baseIcon, ImageResources.FOLDER_CALENDAR_SUBSCRIBE_UNSELECTED);
				} else if (subscribeState == FolderCalSubscribe.ERROR) {
					return new DoubleImageIcon(baseIcon, ImageResources.FOLDER_CALENDAR_SUBSCRIBE_ERROR);
				} else if (subscribeState == FolderCalSubscribe.INPROGRESS) {
					return new DoubleImageIcon(baseIcon, ImageResources.FOLDER_CALENDAR_SUBSCRIBE);
				}
			} else {
				// Published is checked before shared, so a shared published calendar gets the
				// user-published overlay rather than the shared-to overlay.
				if (folder.isPublishedCalendar()) {
					if (folder.isSharedFolder()) {
						return new DoubleImageIcon(baseIcon, ImageResources.FOLDER_CALENDAR_USER_PUBLISHED);
					} else {
						return new DoubleImageIcon(baseIcon, ImageResources.FOLDER_CALENDAR_PUBLISHED);
					}
				}

				// Shared-to is checked before shared-from, so a folder flagged as both shows only
				// the shared-to overlay.
				if (folder.isSharedFolder())
					return new DoubleImageIcon(baseIcon, ImageResources.FOLDER_SHARED_TO_OVERLAY);
				if (folder.isSharedFolderReference())
					return new DoubleImageIcon(baseIcon, ImageResources.FOLDER_SHARED_FROM_OVERLAY);
			}
		}

		return icon;
	}

	/**
	 * The RSS, NNTP header, NNTP message and reply-requested flags override the type-based icon,
	 * checked in that order. A reply-requested item shows the reply icon whatever its read state,
	 * with HIGH and LOW variants for priority 4 and 1. Only after these checks is the message
	 * dispatched by type, and a message of none of the three types gets null.
	 */
	public static Icon getIconForMessage(IMessage message) {
		Icon result = null;

		if (message.isRSSMessage()) {
			result = ImageResources.FLD_RSS;
		} else if (message.isNNTPHeader()) {
			result = ImageResources.ITM_NNTP_HEADER;
		} else if (message.isNNTPMessage()) {
			result = ImageResources.ITM_NNTP_MESSAGE;
		} else if (message.isReplyRequested()) {
			if (message.getPriority() == 4) {
				result = ImageResources.ITM_REPLY_REQUESTED_HIGHT;
			} else if (message.getPriority() == 1) {
				result = ImageResources.ITM_REPLY_REQUESTED_LOW;
			} else {
				result = ImageResources.ITM_REPLY_REQUESTED;
			}
		} else if (message instanceof IMail) {
			result = getIconForMail((IMail) message);
		} else if (message instanceof INote) {
			result = getIconForNote((INote) message);
		} else if (message instanceof IDocumentReference) {
			result = getIconForDocument((IDocumentReference) message);
		}

		return result;
	}

	/**
	 * Uses the same read test as the other helpers but has no priority variants.
	 */
	private static Icon getIconForDocument(IDocumentReference message) {
		ImageIcon result = null;

		if ((message.getBoxType() != EngConst.BOX_TYPE_OUT && message.isRead())
				|| (message.getBoxType() == EngConst.BOX_TYPE_OUT && message.getOpenTotals() > 0)) {
			result = ImageResources.ITM_DOCUMENT_READ;
		} else {
			result = ImageResources.ITM_DOCUMENT_UNREAD;
		}

		return result;
	}

	/**
	 * Under the GTK look and feel the bundled icon is used. Otherwise the method returns the
	 * current look and feel's tree icon, which is null if the look and feel defines none.
	 */
	public static Icon getExpandedIcon() {
		if (LookAndFeelManager.isGtkLookAndFeel()) {
			return ImageResources.GTK_EXPAND_ICON;
		}
		return (Icon) UIManager.get("Tree.expandedIcon");
	}

	/**
	 * Uses the same GTK check as getExpandedIcon. TableColumnType reads this icon's width, so a
	 * null result would fail there.
	 */
	public static Icon getCollapsedIcon() {
		if (LookAndFeelManager.isGtkLookAndFeel()) {
			return ImageResources.GTK_COLLAPSE_ICON;
		}
		return (Icon) UIManager.get("Tree.collapsedIcon");
	}

	/**
	 * Falls back to the bundled icon when the look and feel defines no table sort icon.
	 */
	public static Icon getAscendingSortIcon() {
		Icon icon = UIManager.getIcon("Table.ascendingSortIcon");
		return icon == null ? ImageResources.ASCENDING_SORT_ICON : icon;
	}
	
	public static Icon getDescendingSortIcon() {
		Icon icon = UIManager.getIcon("Table.descendingSortIcon");
		return icon == null ? ImageResources.DESCENDING_SORT_ICON : icon;		
	}
	
	/**
	 * Falls back to the shared BLANK_ICON rather than returning null.
	 */
	public static Icon getBlankSortIcon() {
		Icon icon = UIManager.getIcon("Table.naturalSortIcon");
		return icon == null ? BLANK_ICON : icon;		
	}

}
