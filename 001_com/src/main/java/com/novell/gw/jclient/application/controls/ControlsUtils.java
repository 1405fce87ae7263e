/*
 * Static helpers for the Swing client views. They fall into a few groups: choosing icons for
 * folders, items, address books and attachments; building temp-folder paths for attachments and
 * items; walking component and controller trees to find a window, frame, user GUID, listener
 * manager or calendar controller; deciding which folder views are offered; and binding header skin
 * properties. Every method is static and works only on its arguments and on shared resources such
 * as ImageResources, PathManager and EngineLocale. The only state held between calls is the two
 * lazily built character BitSets.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.listener.ListenerManager;
import com.syreren.listener.ListenerManagerOwner;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.DoubleImageIcon;
import com.syreren.utils.MutableImageIcon;
import com.syreren.utils.Utils;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.jclient.api.enums.AttachmentDownloadState;
import com.novell.gw.jclient.api.enums.FolderCalSubscribe;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarController;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.controls.popedit.StringParser;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.ISkinnable;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableCheckBox;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableLabel;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableTextField;
import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;
import com.novell.gw.jclient.application.controls.toolbars.AppointmentOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ItemOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ReminderNoteOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.SentItemOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.TaskOperationsToolBar;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.frames.search.FrameItemSearch;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.application.notify.NotifyController;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StartupImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.StreamHandler;
import com.novell.gw.jclient.bl.om.PathManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CabinetFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.DocumentFolder;
import com.novell.gw.jclient.bl.om.folders.ImapFolder;
import com.novell.gw.jclient.bl.om.folders.JunkMailFolder;
import com.novell.gw.jclient.bl.om.folders.NntpFolder;
import com.novell.gw.jclient.bl.om.folders.NntpSubFolder;
import com.novell.gw.jclient.bl.om.folders.NormalFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.RSSFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.SharedFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;
import com.novell.gw.jclient.bl.om.folders.TaskListFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;
import com.novell.gw.jclient.bl.om.folders.UnopenedFolder;
import com.novell.gw.jclient.bl.om.folders.UserFolder;
import com.novell.gw.jclient.bl.om.folders.WorkinProgressFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.GWSharedFolderNotification;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public final class
ControlsUtils {
  /**
   * Shared log4j logger, used when a page file can't be read, when a panel lookup finds nothing
   * and for listener-manager lookups.
   */
  private static Logger logger = Logger.getLogger(ControlsUtils.class);

  /**
   * Selection-state codes with the distinct consecutive values 0 through 5; anything compared
   * against them depends on each name keeping its own value.
   */
  public static final int STATE_FOLDER = 0;
  public static final int STATE_ITEM = 1;
  public static final int STATE_MULTIPLE_ITEMS = 2;
  public static final int STATE_CONTACTS = 3;
  public static final int STATE_CALENDAR = 4;
  public static final int STATE_SUBCALENDAR = 5;

  /**
   * Picks the localized splash icon for the engine's current locale; StartupImageResources chooses
   * the image by locale.
   */
  public static ImageIcon
  getSplashImage() {
    Locale locale = EngineLocale.getCurrent().getLocale();
    return StartupImageResources.getIcon("GW_Splash", locale);
  }

  /**
   * Returns the same "GW_Splash" resource as getSplashImage, looked up for the current engine
   * locale.
   */
  public static ImageIcon
  getAboutImage() {
    Locale locale = EngineLocale.getCurrent().getLocale();
    return StartupImageResources.getIcon("GW_Splash", locale);
  }

  /**
   * The first instanceof branch that matches picks the base icon, so a folder matching several
   * types gets the earliest branch's image. Then at most one overlay is wrapped around it with
   * DoubleImageIcon. A null folder matches no branch and skips the overlay block, so it gets the
   * plain FLD_FOLDER icon. isOpenedIfCan only matters for types that have an open variant.
   */
  public static ImageIcon
  getImageForFolder(AbstractFolder folder, boolean isOpenedIfCan) {
    ImageIcon icon = null;

    if (folder instanceof UniversalFolder) {
      icon = isOpenedIfCan ? ImageResources.FLD_MAILBOX_OPEN : ImageResources.FLD_MAILBOX;
    } else if (folder instanceof SubCalendarFolder) {
      // A sub-calendar shows its colour square when it has no parent or sits under a calendar
      // folder; only a sub-calendar under a non-calendar parent gets the generic
      // FOLDER_SUBCALENDAR image.
      SubCalendarFolder scf = (SubCalendarFolder) folder;
      if (scf.getParent() == null) {
        icon = scf.getColorSquare();
      }
      else if (!scf.getParent().isCalendarFolder()) {
        icon = ImageResources.FOLDER_SUBCALENDAR;
      }
      else {
        icon = scf.getColorSquare();
      }
    } else if ((folder instanceof NormalFolder) || (folder instanceof SharedFolder)) {
      icon = isOpenedIfCan ? ImageResources.FLD_FOLDER_OPEN : ImageResources.FLD_FOLDER;
    } else if (folder instanceof UserFolder) {
      icon = ImageResources.FLD_FOLDER_HOME;
    } else if (folder instanceof CabinetFolder) {
      icon = isOpenedIfCan ? ImageResources.FLD_CABINET_OPEN : ImageResources.FLD_CABINET;
    } else if (folder instanceof CalendarFolder) {
      icon = isOpenedIfCan ? ImageResources.FLD_CALENDAR_OPEN : ImageResources.FLD_CALENDAR;
    } else if (folder instanceof TrashFolder) {
      // The trash icon ignores isOpenedIfCan and follows the display count: a count of 3 gives the
      // filled image, 0 gives the empty one.
      icon = (0 < folder.getDisplayCount()) ? ImageResources.FLD_TRASH_FILLED :
          ImageResources.FLD_TRASH_EMPTY;
    } else if (folder instanceof QueryFolder) {
      icon = isOpenedIfCan ? ImageResources.FLD_QUERY_OPEN : ImageResources.FLD_QUERY;
    } else if (folder instanceof UnopenedFolder) {
      icon = ImageResources.FLD_QUERY;
    } else if (folder instanceof TaskListFolder) {
      icon = ImageResources.FLD_QUERY;
    } else if (folder instanceof SentItemsFolder) {
      icon = isOpenedIfCan ? ImageResources.FLD_SENTITEMS_OPEN : ImageResources.FLD_SENTITEMS;
    } else if (folder instanceof CheckListFolder) {
      icon = ImageResources.FLD_CHEKLIST;
    } else if (folder instanceof DocumentFolder) {
      icon = isOpenedIfCan ? ImageResources.FLD_DOCUMENTS_OPEN : ImageResources.FLD_DOCUMENTS;
    } else if (folder instanceof JunkMailFolder) {
      icon = isOpenedIfCan ? ImageResources.FLD_FOLDER_JUNKMAIL_OPEN :
          ImageResources.FLD_FOLDER_JUNKMAIL;
    } else if (folder instanceof WorkinProgressFolder) {
      icon = isOpenedIfCan ? ImageResources.FLD_WORKINPROGRESS_OPEN :
          ImageResources.FLD_WORKINPROGRESS;
    } else if (folder instanceof ContactsFolder) {
      icon = isOpenedIfCan ? ImageResources.FLD_CONTACTS_OPEN : ImageResources.FLD_CONTACTS;
    } else if (folder instanceof NntpFolder) {
      icon = isOpenedIfCan ? ImageResources.FLD_NNTP_SERVER_OPEN : ImageResources.FLD_NNTP_SERVER;
    } else if (folder instanceof ImapFolder) {
      icon = isOpenedIfCan ? ImageResources.FLD_IMAP_OPEN : ImageResources.FLD_IMAP;
    } else if (folder instanceof NntpSubFolder) {
      icon = isOpenedIfCan ? ImageResources.FLD_NNTP_NEWSGROUPS_OPEN :
          ImageResources.FLD_NNTP_NEWSGROUPS;
    } else if (folder instanceof RSSFolder) {
      icon = ImageResources.FLD_RSS;
    }

    // Fallback for any folder type not listed above, for a null folder and for a sub-calendar
    // whose colour square is null, so later code always has a base icon to wrap.
    if (icon == null) {
      icon = ImageResources.FLD_FOLDER;
    }

    // try to add sharing overlay.
    if(null != folder && null != folder.getNativeFolder()) {
      IFolder fld = folder.getNativeFolder();
      // Overlays are exclusive and checked in priority order: calendar subscription, then
      // published calendar, then shared-to, then shared-from. A folder that is both subscribed and
      // shared shows only the subscription overlay.
      if (fld.isCalendarSubscribe()) {
        // The INPROGRESS state reuses the COMPLETE overlay. A subscription state outside these
        // four leaves the base icon without an overlay.
        FolderCalSubscribe calSubscribeState = fld.getCalendarSubscribeState();
        if (calSubscribeState == FolderCalSubscribe.COMPLETE) {
          icon = new DoubleImageIcon(icon, ImageResources.FOLDER_CALENDAR_SUBSCRIBE);
        } else if (calSubscribeState == FolderCalSubscribe.DORMANT) {
          icon = new DoubleImageIcon(icon, ImageResources.FOLDER_CALENDAR_SUBSCRIBE_UNSELECTED);
        } else if (calSubscribeState == FolderCalSubscribe.ERROR) {
          icon = new DoubleImageIcon(icon, ImageResources.FOLDER_CALENDAR_SUBSCRIBE_ERROR);
        } else if (calSubscribeState == FolderCalSubscribe.INPROGRESS) {
          icon = new DoubleImageIcon(icon, ImageResources.FOLDER_CALENDAR_SUBSCRIBE);
        }
      } else if (fld.isPublishedCalendar()) {
        // A published calendar that is also shared gets the user-published overlay instead of the
        // plain published one.
        if (fld.isSharedFolder()) {
          icon = new DoubleImageIcon(icon, ImageResources.FOLDER_CALENDAR_USER_PUBLISHED);
        } else {
          icon = new DoubleImageIcon(icon, ImageResources.FOLDER_CALENDAR_PUBLISHED);
        }
      } else if (fld.isSharedFolder()) {
        icon = new DoubleImageIcon(icon, ImageResources.FOLDER_SHARED_TO_OVERLAY);
      } else if (fld.isSharedFolderReference()) {
        icon = new DoubleImageIcon(icon, ImageResources.FOLDER_SHARED_FROM_OVERLAY);
      }
    }

    return icon;
  }

  /**
   * Closed-state variant: same as getImageForFolder(folder, false).
   */
  public static ImageIcon
  getImageForFolder(AbstractFolder folder) {
    return getImageForFolder(folder, false);
  }

  /**
   * Routes table rows to the item or folder icon logic by runtime type. Any other TableItem, and
   * null, gets the small unknown-document icon.
   */
  public static ImageIcon
  getImageForTableItem(TableItem the_tableItem) {
    if (the_tableItem instanceof AbstractItem) {
      return getImageForGWItem((AbstractItem) the_tableItem);
    } else if (the_tableItem instanceof AbstractFolder) {
      return getImageForFolder((AbstractFolder) the_tableItem);
    }

    return ImageResources.UNKNOWN_DOCUMENT_SMALL;
  }

  public static ImageIcon
  getAttachmentIconForGWItem(AbstractItem the_item) {
    return getAttachmentIconForGWItem(the_item, false);
  }

  /**
   * Picks a per-type icon in big or small size, with a paperclip variant when the native message
   * reports paperclip attachments. The item and its native item must be non-null, because the
   * attachment flag is read before the type check. Types not listed fall back to the big ITM_MAIL
   * icon, whatever isBigType and the attachment flag say.
   */
  public static ImageIcon
  getAttachmentIconForGWItem(AbstractItem the_item, boolean isBigType) {
    boolean hasAttachment = the_item.getNativeItem().hasPaperclipAttachments();

    if (the_item instanceof MailItem) {
      // Example: a MailItem with attachments and isBigType false gives ICON_MAIL_WITH_ATT_SMALL;
      // without attachments it gives ITM_MAIL_SMALL.
      return isBigType ? (hasAttachment ? ImageResources.ICON_MAIL_WITH_ATT
          : ImageResources.ITM_MAIL) : (hasAttachment ? ImageResources.ICON_MAIL_WITH_ATT_SMALL
          : ImageResources.ITM_MAIL_SMALL);
    } else if (the_item instanceof AppointmentItem) {
      return isBigType ? (hasAttachment ? ImageResources.ICON_APPOINTMENT_WITH_ATT
          : ImageResources.ITM_APPOINTMENT) : (hasAttachment
          ? ImageResources.ICON_APPOINTMENT_WITH_ATT_SMALL : ImageResources.ITM_APPOINTMENT_SMALL);
    } else if (the_item instanceof TaskItem) {
      return isBigType ? (hasAttachment ? ImageResources.ICON_TASK_WITH_ATT
          : ImageResources.ITM_TASK) : (hasAttachment ? ImageResources.ICON_TASK_WITH_ATT_SMALL
          : ImageResources.ITM_TASK_SMALL);
    } else if (the_item instanceof PhoneItem) {
      return isBigType ? (hasAttachment ? ImageResources.ICON_PHONE_WITH_ATT
          : ImageResources.ITM_PHONE) : (hasAttachment ? ImageResources.ICON_PHONE_WITH_ATT_SMALL
          : ImageResources.ITM_PHONE_SMALL);
    } else if (the_item instanceof ReminderNote) {
      return isBigType ? (hasAttachment ? ImageResources.ICON_REMINDER_WITH_ATT
          : ImageResources.ITM_REMINDER_NOTE) : (hasAttachment
          ? ImageResources.ICON_REMINDER_WITH_ATT_SMALL : ImageResources.ITM_REMINDER_NOTE_SMALL);
    }
    return ImageResources.ITM_MAIL;
  }

  /**
   * The system address book gets its own icon. A personal book gets a shared-to overlay if it is
   * shared by the user, otherwise a shared-from overlay if it is shared to the user, otherwise the
   * plain icon. Any other book type, and null, returns null, so callers must handle a missing
   * icon.
   */
  public static ImageIcon
  getIconForAddressBook(AbstractAddressBook the_ab) {
    if(the_ab instanceof GroupWiseAddressBook) {
      return ImageResources.ICON_SYSTEM_ADDRESS_BOOK;
    } else if (the_ab instanceof PersonalAddressBook) {
      ImageIcon defIcon = ImageResources.ICON_PERSONAL_ADDRESS_BOOK;
      PersonalAddressBook pAB = (PersonalAddressBook) the_ab;
      if( pAB.getNativeAddressBook().isSharedByMe()) {
        return new DoubleImageIcon(defIcon, ImageResources.FOLDER_SHARED_TO_OVERLAY);
      } else if ( pAB.getNativeAddressBook().isSharedToMe()) {
        return new DoubleImageIcon(defIcon, ImageResources.FOLDER_SHARED_FROM_OVERLAY);
      }
      return defIcon;
    }

    return null;
  }

  /**
   * Builds the list icon for an item from its kind, read state and priority, wrapped in a
   * MutableImageIcon that also carries the priority. Native message flags (RSS, NNTP header, NNTP
   * message) are tested before the item's Java type, and reply-requested takes precedence over the
   * item type. So a reply-requested task shows a reply icon, not a task icon. Items matching no
   * branch keep the ITM_MAIL_READ default.
   */
  public static ImageIcon
  getImageForGWItem(AbstractItem item) {
    ImageIcon icon = ImageResources.ITM_MAIL_READ;
    IMessage message = item.getNativeItem();

    // priority 4 is high, priority 1 is low
    if (message.isRSSMessage()) {
      icon = ImageResources.FLD_RSS;
    } else if (message.isNNTPHeader()) {
      icon = ImageResources.ITM_NNTP_HEADER;
    } else if (message.isNNTPMessage()) {
      icon = ImageResources.ITM_NNTP_MESSAGE;
    } else if (item instanceof GWSharedFolderNotification) {
      icon = ImageResources.ICON_ITM_SHARED_FOLDER;
    } else if (item instanceof SharedAddressBookNotificationItem) {
      icon = ImageResources.ICON_SHARED_TO_ME_ADDRESS_BOOK;
    } else if (item.isReplyRequested()) {
      // Priority values other than 4 and 1 fall to the normal-priority image in this and every
      // block below.
      if (item.getPriority() == 4) {
        icon = ImageResources.ITM_REPLY_REQUESTED_HIGHT;
      } else if (item.getPriority() == 1) {
        icon = ImageResources.ITM_REPLY_REQUESTED_LOW;
      } else {
        icon = ImageResources.ITM_REPLY_REQUESTED;
      }
    } else if (item instanceof MailItem) {
      // Read test shared by every typed block: a received item counts as read when its read status
      // is set; a sent item counts as read only through isSentItemRead. Example: a sent mail with
      // isStatusRead true but isSentItemRead false gets the unread icon.
      if ((item.isStatusRead() && !(item.isSentItem())) || item.isSentItemRead()) {
        if (item.getPriority() == 4) {
          icon = ImageResources.ITM_MAIL_READ_HIGH;
        } else if (item.getPriority() == 1) {
          icon = ImageResources.ITM_MAIL_READ_LOW;
        } else {
          icon = ImageResources.ITM_MAIL_READ;
        }
      } else {
        if (item.getPriority() == 4) {
          icon = ImageResources.ITM_MAIL_UNREAD_HIGH;
        } else if (item.getPriority() == 1) {
          icon = ImageResources.ITM_MAIL_UNREAD_LOW;
        } else {
          icon = ImageResources.ITM_MAIL_UNREAD;
        }
      }
    } else if (item instanceof TaskItem) {
      if ((item.isStatusRead() && !(item.isSentItem())) || item.isSentItemRead()) {
        if (item.getPriority() == 4) {
          icon = ImageResources.ITM_TASK_READ_HIGH;
        } else if (item.getPriority() == 1) {
          icon = ImageResources.ITM_TASK_READ_LOW;
        } else {
          icon = ImageResources.ITM_TASK_READ;
        }
      } else {
        if (item.getPriority() == 4) {
          icon = ImageResources.ITM_TASK_UNREAD_HIGH;
        } else if (item.getPriority() == 1) {
          icon = ImageResources.ITM_TASK_UNREAD_LOW;
        } else {
          icon = ImageResources.ITM_TASK_UNREAD;
        }
      }
    } else if (item instanceof ReminderNote) {
      if ((item.isStatusRead() && !(item.isSentItem())) || item.isSentItemRead()) {
        if (item.getPriority() == 4) {
          icon = ImageResources.ITM_NOTE_READ_HIGH;
        } else if (item.getPriority() == 1) {
          icon = ImageResources.ITM_NOTE_READ_LOW;
        } else {
          icon = ImageResources.ITM_NOTE_READ;
        }
      } else {
        if (item.getPriority() == 4) {
          icon = ImageResources.ITM_NOTE_UNREAD_HIGH;
        } else if (item.getPriority() == 1) {
          icon = ImageResources.ITM_NOTE_UNREAD_LOW;
        } else {
          icon = ImageResources.ITM_NOTE_UNREAD;
        }
      }

    } else if (item instanceof AppointmentItem) {
      if ((item.isStatusRead() && !(item.isSentItem())) || item.isSentItemRead()) {
        if (item.getPriority() == 4) {
          icon = ImageResources.ITM_APPOINTMENT_READ_HIGH;
        } else if (item.getPriority() == 1) {
          icon = ImageResources.ITM_APPOINTMENT_READ_LOW;
        } else {
          icon = ImageResources.ITM_APPOINTMENT_READ;
        }
      } else {
        if (item.getPriority() == 4) {
          icon = ImageResources.ITM_APPOINTMENT_UNREAD_HIGH;
        } else if (item.getPriority() == 1) {
          icon = ImageResources.ITM_APPOINTMENT_UNREAD_LOW;
        } else {
          icon = ImageResources.ITM_APPOINTMENT_UNREAD;
        }
      }
    } else if (item instanceof PhoneItem) {
      if ((item.isStatusRead() && !(item.isSentItem())) || item.isSentItemRead()) {
        if (item.getPriority() == 4) {
          icon = ImageResources.ITM_PHONE_READ_HIGH;
        } else if (item.getPriority() == 1) {
          icon = ImageResources.ITM_PHONE_READ_LOW;
        } else {
          icon = ImageResources.ITM_PHONE_READ;
        }
      } else {
        if (item.getPriority() == 4) {
          icon = ImageResources.ITM_PHONE_UNREAD_HIGH;
        } else if (item.getPriority() == 1) {
          icon = ImageResources.ITM_PHONE_UNREAD_LOW;
        } else {
          icon = ImageResources.ITM_PHONE_UNREAD;
        }
      }
    } else if (item instanceof DocumentItem) {
      // Documents have no priority variants, only read and unread.
      if ((item.isStatusRead() && !(item.isSentItem())) || item.isSentItemRead()) {
        icon = ImageResources.ITM_DOCUMENT_READ;
      } else {
        icon = ImageResources.ITM_DOCUMENT_UNREAD;
      }
    }

    // The priority is passed on so the wrapper can vary its rendering by it. The chosen base icon
    // is never returned bare.
    return new MutableImageIcon(icon, true, item.getPriority());
  }

  /**
   * Case-insensitive match against a fixed set of image extensions, given without the dot. A null
   * extension returns false, because equalsIgnoreCase(null) is false.
   */
  public static boolean
  isImage(String fileExtention) {
    return ("gif".equalsIgnoreCase(fileExtention)) || ("jpg".equalsIgnoreCase(fileExtention)) ||
        ("jpeg".equalsIgnoreCase(fileExtention)) || ("png".equalsIgnoreCase(fileExtention)) ||
        ("tif".equalsIgnoreCase(fileExtention)) || ("tiff".equalsIgnoreCase(fileExtention)) ||
        ("bmp".equalsIgnoreCase(fileExtention));
  }

  public static boolean
  isPDF(String fileExtention) {
    return ("pdf".equalsIgnoreCase(fileExtention));
  }

  /**
   * Any item with paperclip attachments gets the enclosure icon before its type is considered.
   * Otherwise the large per-type icon is used, and unknown types get mail. The item must be
   * non-null with a native item.
   */
  public static Icon
  getItemIcon(AbstractItem item) {
    if (item.getNativeItem().hasPaperclipAttachments()) {
      return ImageResources.ITEM_ENCLOSURE_DRAFT;
    }
    if (item instanceof MailItem) {
      return ImageResources.ITM_MAIL;
    } else if (item instanceof AppointmentItem) {
      return ImageResources.ITM_APPOINTMENT;
    } else if (item instanceof TaskItem) {
      return ImageResources.ITM_TASK;
    } else if (item instanceof PhoneItem) {
      return ImageResources.ITM_PHONE;
    } else if (item instanceof ReminderNote) {
      return ImageResources.ITM_REMINDER_NOTE;
    } else {
      return ImageResources.ITM_MAIL;
    }
  }

  /**
   * Attachments that are not downloaded or are queued for download get a state icon without
   * looking at the name. Any other state, null included, picks a large icon from the file
   * extension. Matching ignores case, so an extension of "PDF" or "pdf" both give PDF_DOCUMENT.
   * "rtf" shares the Word icon, and "htm" and "html" share the HTML icon.
   */
  public static ImageIcon
  getBigIconForAttachment(String fileName, AttachmentDownloadState state) {
    if (state == AttachmentDownloadState.NOT_DOWNLOADED) {
      return ImageResources.ATTACHMENT_NOT_DOWNLOADED;
    } else if (state == AttachmentDownloadState.QUEUED_FOR_DOWNLOAD) {
      return ImageResources.ATTACHMENT_QUEUED_FOR_DOWNLOAD;
    } else {
      String ext = Utils.getExtention(fileName);
      if ("pdf".equalsIgnoreCase(ext)) {
        return ImageResources.PDF_DOCUMENT;
      } else if ("doc".equalsIgnoreCase(ext)) {
        return ImageResources.MSWORD_DOCUMENT;
      } else if ("rtf".equalsIgnoreCase(ext)) {
        return ImageResources.MSWORD_DOCUMENT;
      } else if ("xls".equalsIgnoreCase(ext)) {
        return ImageResources.MSEXCEL_DOCUMENT;
      } else if ("htm".equalsIgnoreCase(ext)) {
        return ImageResources.HTML_DOCUMENT;
      } else if ("html".equalsIgnoreCase(ext)) {
        return ImageResources.HTML_DOCUMENT;
      } else if ("vcf".equalsIgnoreCase(ext)) {
        return ImageResources.VCF_DOCUMENT;
      } else if ("ppt".equalsIgnoreCase(ext)) {
        return ImageResources.PPT_DOCUMENT;
      } else if ("sxw".equalsIgnoreCase(ext)) {
        return ImageResources.SXW_DOCUMENT;
      } else if ("stw".equalsIgnoreCase(ext)) {
        return ImageResources.STW_DOCUMENT;
      } else if ("sxc".equalsIgnoreCase(ext)) {
        return ImageResources.SXC_DOCUMENT;
      } else if ("stc".equalsIgnoreCase(ext)) {
        return ImageResources.STC_DOCUMENT;
      } else if ("sxi".equalsIgnoreCase(ext)) {
        return ImageResources.SXI_DOCUMENT;
      } else if ("sti".equalsIgnoreCase(ext)) {
        return ImageResources.STI_DOCUMENT;
      } else if ("sxd".equalsIgnoreCase(ext)) {
        return ImageResources.SXD_DOCUMENT;
      } else if ("std".equalsIgnoreCase(ext)) {
        return ImageResources.STD_DOCUMENT;
      } else if ("sxg".equalsIgnoreCase(ext)) {
        return ImageResources.SXG_DOCUMENT;
      } else if ("sxm".equalsIgnoreCase(ext)) {
        return ImageResources.SXM_DOCUMENT;
      } else if (isImage(ext)) {
        return ImageResources.IMAGE_DOCUMENT_LOCAL;
      } else if ("odt".equalsIgnoreCase(ext)) {
        return ImageResources.ODT_DOCUMENT;
      } else if ("odf".equalsIgnoreCase(ext)) {
        return ImageResources.ODF_DOCUMENT;
      } else if ("odg".equalsIgnoreCase(ext)) {
        return ImageResources.ODG_DOCUMENT;
      } else if ("odm".equalsIgnoreCase(ext)) {
        return ImageResources.ODM_DOCUMENT;
      } else if ("odp".equalsIgnoreCase(ext)) {
        return ImageResources.ODP_DOCUMENT;
      } else if ("ods".equalsIgnoreCase(ext)) {
        return ImageResources.ODS_DOCUMENT;
      } else if ("ott".equalsIgnoreCase(ext)) {
        return ImageResources.OTT_DOCUMENT;
      } else if ("otg".equalsIgnoreCase(ext)) {
        return ImageResources.OTG_DOCUMENT;
      } else if ("otp".equalsIgnoreCase(ext)) {
        return ImageResources.OTP_DOCUMENT;
      } else if ("ots".equalsIgnoreCase(ext)) {
        return ImageResources.OTS_DOCUMENT;
      } else if (isText(ext)) {
        return ImageResources.UNKNOWN_DOCUMENT;
      } else {
        return ImageResources.BINARY_FILE;
      }
    }
  }

  /**
   * Small-size counterpart of getBigIconForAttachment with the same state-first and extension
   * rules. The image check comes earlier here, which gives the same results because no listed
   * extension is also an image extension.
   */
  public static ImageIcon
  getSmallIconForAttachment(String fileName, AttachmentDownloadState state) {
    if (state == AttachmentDownloadState.NOT_DOWNLOADED) {
      return ImageResources.ATTACHMENT_NOT_DOWNLOADED_SMALL;
    } else if (state == AttachmentDownloadState.QUEUED_FOR_DOWNLOAD) {
      return ImageResources.ATTACHMENT_QUEUED_FOR_DOWNLOAD_SMALL;
    } else {
      String ext = Utils.getExtention(fileName);
      if ("pdf".equalsIgnoreCase(ext)) {
        return ImageResources.PDF_DOCUMENT_SMALL;
      } else if ("doc".equalsIgnoreCase(ext)) {
        return ImageResources.MSWORD_DOCUMENT_SMALL;
      } else if ("rtf".equalsIgnoreCase(ext)) {
        return ImageResources.MSWORD_DOCUMENT_SMALL;
      } else if ("xls".equalsIgnoreCase(ext)) {
        return ImageResources.MSEXCEL_DOCUMENT_SMALL;
      } else if ("htm".equalsIgnoreCase(ext)) {
        return ImageResources.HTML_DOCUMENT_SMALL;
      } else if ("html".equalsIgnoreCase(ext)) {
        return ImageResources.HTML_DOCUMENT_SMALL;
      } else if (isImage(ext)) {
        return ImageResources.IMAGE_DOCUMENT_LOCAL_SMALL;
      } else if ("vcf".equalsIgnoreCase(ext)) {
        return ImageResources.VCF_DOCUMENT_SMALL;
      } else if ("ppt".equalsIgnoreCase(ext)) {
        return ImageResources.PPT_DOCUMENT_SMALL;
      } else if ("sxw".equalsIgnoreCase(ext)) {
        return ImageResources.SXW_DOCUMENT_SMALL;
      } else if ("stw".equalsIgnoreCase(ext)) {
        return ImageResources.STW_DOCUMENT_SMALL;
      } else if ("sxc".equalsIgnoreCase(ext)) {
        return ImageResources.SXC_DOCUMENT_SMALL;
      } else if ("stc".equalsIgnoreCase(ext)) {
        return ImageResources.STC_DOCUMENT_SMALL;
      } else if ("sxi".equalsIgnoreCase(ext)) {
        return ImageResources.SXI_DOCUMENT_SMALL;
      } else if ("sti".equalsIgnoreCase(ext)) {
        return ImageResources.STI_DOCUMENT_SMALL;
      } else if ("sxd".equalsIgnoreCase(ext)) {
        return ImageResources.SXD_DOCUMENT_SMALL;
      } else if ("std".equalsIgnoreCase(ext)) {
        return ImageResources.STD_DOCUMENT_SMALL;
      } else if ("sxg".equalsIgnoreCase(ext)) {
        return ImageResources.SXG_DOCUMENT_SMALL;
      } else if ("sxm".equalsIgnoreCase(ext)) {
        return ImageResources.SXM_DOCUMENT_SMALL;
      } else if ("odt".equalsIgnoreCase(ext)) {
        return ImageResources.ODT_DOCUMENT_SMALL;
      } else if ("odf".equalsIgnoreCase(ext)) {
        return ImageResources.ODF_DOCUMENT_SMALL;
      } else if ("odg".equalsIgnoreCase(ext)) {
        return ImageResources.ODG_DOCUMENT_SMALL;
      } else if ("odm".equalsIgnoreCase(ext)) {
        return ImageResources.ODM_DOCUMENT_SMALL;
      } else if ("odp".equalsIgnoreCase(ext)) {
        return ImageResources.ODP_DOCUMENT_SMALL;
      } else if ("ods".equalsIgnoreCase(ext)) {
        return ImageResources.ODS_DOCUMENT_SMALL;
      } else if ("ott".equalsIgnoreCase(ext)) {
        return ImageResources.OTT_DOCUMENT_SMALL;
      } else if ("otg".equalsIgnoreCase(ext)) {
        return ImageResources.OTG_DOCUMENT_SMALL;
      } else if ("otp".equalsIgnoreCase(ext)) {
        return ImageResources.OTP_DOCUMENT_SMALL;
      } else if ("ots".equalsIgnoreCase(ext)) {
        return ImageResources.OTS_DOCUMENT_SMALL;
      } else if (isText(ext)) {
        return ImageResources.UNKNOWN_DOCUMENT_SMALL;
      } else {
        return ImageResources.BINARY_FILE_SMALL;
      }
    }
  }

  /**
   * Climbs getParent() recursively until a Window is reached, and returns the component itself if
   * it already is one. Returns null when the chain ends without a Window or comp is null.
   * Recursion depth equals the nesting depth of the hierarchy.
   */
  public static Window getWindowForComponent(Component comp) {
    if (null == comp) {
      return null;
    } else if (comp instanceof Window) {
      return (Window) comp;
    } else {
      return getWindowForComponent(comp.getParent());
    }
  }

  /**
   * Same climb as getWindowForComponent, but it stops only at a Frame, so other window types are
   * passed through to their parent.
   */
  public static Frame
  getFrameForComponent(Component comp) {
    if (null == comp) {
      return null;
    } else if (comp instanceof Frame) {
      return (Frame) comp;
    } else {
      return getFrameForComponent(comp.getParent());
    }
  }

  /**
   * mkdirs creates any missing parents, and its return value isn't used. The existence test
   * afterwards is what decides success, so a directory that already existed passes, and a path
   * that still doesn't exist raises IllegalStateException.
   */
  private static File
  createFolder(String path) {
    File localDir = new File(path);
    localDir.mkdirs();

    if (!localDir.exists()) {
      throw new IllegalStateException("Can not create file [" + path + "]");
    }

    return localDir;
  }

  /**
   * Lays out one directory per attachment under the temp folder as temp/itemID/attachmentID/ and
   * creates it on disk. Example: temp "/tmp/gw", item ID "A1", attachment ID "7" gives
   * "/tmp/gw/A1/7/".
   */
  private static File
  getAttachmentLocalDir(GWAttachment gwAttachment) {
    StringBuffer sb = new StringBuffer(PathManager.getTempFolderPath());
    sb.append(File.separator).append(gwAttachment.getGwItem().getID()).append(File.separator).
        append(gwAttachment.getID()).append(File.separator);

    return createFolder(sb.toString());
  }

  /**
   * Creates the attachment's directory as a side effect but not the file. The returned File names
   * the attachment's file name inside that directory and may not exist yet.
   */
  public static File
  getAttachmentFilePath(GWAttachment gwAttachment) {
    File localDir = getAttachmentLocalDir(gwAttachment);

    String filePath = localDir.getAbsolutePath() + System.getProperty("file.separator") +
        gwAttachment.getFileName();

    return new File(filePath);
  }

  /**
   * One drag-and-drop folder per item (temp/itemID_dnd/), created if missing. The attachment ID is
   * not part of the path, so all attachments of the same item share it.
   */
  public static File
  getDNDAttachmentsLocalDir(GWAttachment gwAttachment) {
    StringBuffer sb = new StringBuffer(PathManager.getTempFolderPath());
    sb.append(File.separator).append(gwAttachment.getGwItem().getID()).append("_dnd").append(
        File.separator);

    return createFolder(sb.toString());
  }

  /**
   * Only builds the path string temp/itemID_drafts/ with a trailing separator. Unlike the other
   * attachment helpers, it does not create the directory.
   */
  public static String
  getDraftsAttachmentsLocalDir(GWAttachment gwAttachment) {
    StringBuffer sb = new StringBuffer(PathManager.getTempFolderPath());
    sb.append(File.separator).append(gwAttachment.getGwItem().getID()).append("_drafts").append(
        File.separator);

    return sb.toString();
  }

  /**
   * Decides whether an attachment's bytes are already on disk by comparing file lengths with the
   * attachment size. The check calls getAttachmentLocalDir, so it creates the attachment directory
   * even when the answer is false.
   */
  public static boolean
  isAttachmentIsLocalyStored(GWAttachment gwAttachment) {
    boolean retValue = false;

    String ext = Utils.getExtention(gwAttachment.getFileName());
    // Images are checked only as the full file under their own name.
    if (isImage(ext)) {
      File localDir = getAttachmentLocalDir(gwAttachment);
      String filePath = localDir.getPath() + File.separator;
      String imageFil = filePath + gwAttachment.getFileName();
      File file = new File(imageFil);
      retValue = compare(file, gwAttachment);
    } else {
      // Other types count as stored if either the preview file (name normalized by
      // Utils.normalizePreviewFileName) or the full file is at least as long as the attachment.
      File localDir = getAttachmentLocalDir(gwAttachment);

      String filePath = localDir.getPath() + System.getProperty("file.separator");
      String previewFilePath = filePath + Utils.normalizePreviewFileName
          (gwAttachment.getFileName());
      File file = new File(previewFilePath);
      String fullFilePath = filePath + gwAttachment.getFileName();
      File fullFile = new File(fullFilePath);

      retValue = compare(file, gwAttachment) ||
          compare(fullFile, gwAttachment);
    }

    return retValue;
  }

  /**
   * File.length() is 0 for a missing file, so a missing file counts as stored only when the
   * attachment size is 0 or less. Example: a 1200-byte attachment with a 1200-byte file passes;
   * with an 800-byte partial file it fails.
   */
  private static boolean
  compare(File file, GWAttachment gwAttachment) {
    return (file.length() >= gwAttachment.getSize());
  }

  /**
   * Per-item directory temp/itemGUID/. A single mkdir runs when the path isn't already a
   * directory, and the result isn't checked, so the returned File may not exist on disk.
   */
  public static File
  getItemLocalDir(String itemGUID) {
    StringBuffer sb = new StringBuffer(PathManager.getTempFolderPath());
    sb.append(File.separator).append(itemGUID).append(File.separator);

    File localDir = new File(sb.toString());
    if (!localDir.isDirectory()) {
      localDir.mkdir();
    }

    return localDir;
  }

  /**
   * Reads the file through getByteSequenceFromPage and decodes the bytes with the platform default
   * charset. A missing or unreadable file yields the built-in error page text instead of an
   * exception.
   */
  public static String
  getPage(String fileName) {
    byte[] psb = getByteSequenceFromPage(fileName);
    return new String(psb);
  }

  /**
   * Starts with a fixed HTML error page so that every failure path still returns displayable
   * content. A missing file or a read error is logged, and the error page bytes are returned.
   */
  public static byte[]
  getByteSequenceFromPage(String fileName) {
    byte[] ret = "<html><body><h1><b><c>ERROR WHILE LOADING THIS FILE</c></b></h1></body></html>"
        .getBytes();
    try {
      FileInputStream fin = new FileInputStream(fileName);

      ret = StreamHandler.getInstance().getStreamData(fin);
    } catch (FileNotFoundException e) {
      logger.error(e);
    } catch (IOException e2) {
      logger.error(e2);
    }
    return ret;
  }

  public static boolean
  isComponentTextVisible(JTextField textField) {
    // Measures the current text in pixels with the field's own font metrics.
    FontMetrics fontMetrics = textField.getFontMetrics(textField.getFont());
    int strWidth = SwingUtilities.computeStringWidth(fontMetrics, textField.getText());
    // A width of 0 means the field hasn't been laid out. Then only empty text counts as visible.
    // Otherwise the text fits when its pixel width is at most the field width, and insets are not
    // subtracted. Example: 140 px of text in a 150 px field is visible; 160 px is not.
    if (textField.getWidth() == 0) // if window is not layelout yet
    { return (textField.getText().length() == 0); } else { return (strWidth <=
        textField.getWidth()); }
  }

  /**
   * Maps an item to a localized type label. ReminderNote is tested first, so it wins if an item
   * also matches a later type. Shared-folder and shared-address-book notifications, and any
   * unlisted type, are labelled as mail, so the initial empty string is never returned.
   */
  public static String
  getItemTypeName(AbstractItem item) {
    String typeName = "";
    if (ReminderNote.class.isInstance(item)) {
      typeName = StringResources.REMINDER_NOTE;
    } else if (TaskItem.class.isInstance(item)) {
      typeName = StringResources.TASK;
    } else if (AppointmentItem.class.isInstance(item)) {
      typeName = StringResources.APPOINTMENT;
    } else if (PhoneItem.class.isInstance(item)) {
      typeName = StringResources.PHONE;
    } else if (MailItem.class.isInstance(item) || item instanceof GWSharedFolderNotification || item instanceof SharedAddressBookNotificationItem) {
      typeName = StringResources.MAIL;
    } else if (DocumentItem.class.isInstance(item)) {
      typeName = StringResources.DOCUMENT;
    } else {
      typeName = StringResources.MAIL;
    }

    return typeName;
  }

  /**
   * True for "html" or "htm" in any letter case; null gives false.
   */
  public static boolean
  isHTML(String extension) {
    return ("html".equalsIgnoreCase(extension) || "htm".equalsIgnoreCase(extension));
  }

  /**
   * Depth-first search of the container's descendants by identity. The container itself counts as
   * containing itself. Every child Container is searched recursively, which covers Swing
   * components, since JComponent extends Container.
   */
  public static boolean
  isComponentInContainer(Container container, Component comp) {
    if (container == comp) { return true; }

    Component[] cmps = container.getComponents();
    for (Component component : cmps) {
      if (component == comp) { return true; }
      if ((component instanceof Container) &&
          isComponentInContainer((Container) component, comp)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Splits the typed address string on the search field's delimiters. Each token becomes a
   * recipient whose address and display name are both the raw token, all with the same copy type.
   * The result keeps token order and holds one entry per token.
   */
  public static List<IRecipient>
  convertToRecipientsList(String addressStr, RecipientCopyType type) {
    List<String> addressList = StringParser.getTokens(addressStr, SearchTextField.DELIMETERS);
    int addressCount = addressList.size();

    List<IRecipient> ret = new ArrayList<IRecipient>(addressCount);
    for (int i = 0; i < addressCount; i++) {
      String displayName = addressList.get(i);

      IRecipient recipient = APIAbWrapperManager.createRecipient(
          APIAbWrapperManager.createAddress(displayName, displayName), type);

      ret.add(recipient);
    }
    return ret;
  }

  /**
   * Joins display names with "; " and then drops the trailing separator. Example: two recipients
   * "Ann" and "Bob" build "Ann; Bob; " and return "Ann; Bob". An empty list leaves length 0, so
   * nothing is deleted and "" is returned.
   */
  public static String
  recipientsToString(List<IRecipient> recipients) {
    StringBuffer sb = new StringBuffer();
    int iSize = recipients.size();

    for (int i = 0; i < iSize; i++) {
      IRecipient recipient = recipients.get(i);
      sb.append(recipientToString(recipient)).append("; ");
    }

    int len = sb.length();
    if (len >= 2) { sb.delete(len - 2, len); }

    return sb.toString();
  }

  /**
   * A recipient is rendered as its addressable's display name only; the recipient must have a
   * non-null addressable.
   */
  public static String
  recipientToString(IRecipient recipient) {
    StringBuffer sb = new StringBuffer();

    sb.append(recipient.getAddressable().getDisplayName());

    return sb.toString();
  }

  /**
   * Case-insensitive match against a fixed list of plain-text extensions; anything else, including
   * null, is false. The attachment icon helpers use it to choose the generic document icon over
   * the binary one.
   */
  public static boolean
  isText(String fileExtention) {
    return ("txt".equalsIgnoreCase(fileExtention) || "log".equalsIgnoreCase(fileExtention) ||
        "ini".equalsIgnoreCase(fileExtention) || "java".equalsIgnoreCase(fileExtention) ||
        "sh".equalsIgnoreCase(fileExtention) || "bat".equalsIgnoreCase(fileExtention) ||
        "xml".equalsIgnoreCase(fileExtention) || "nfo".equalsIgnoreCase(fileExtention) ||
        "cpp".equalsIgnoreCase(fileExtention) || "c".equalsIgnoreCase(fileExtention) ||
        "h".equalsIgnoreCase(fileExtention) || "822".equalsIgnoreCase(fileExtention));
  }

  /**
   * True only for "rtf" in any letter case.
   */
  public static boolean
  isRTF(String fileExtention) {
    return ("rtf".equalsIgnoreCase(fileExtention));
  }

  /**
   * Lazily built lookup sets indexed by character code. Each is created on its first getter call
   * and then reused.
   */
  private static BitSet dontNeedEncoding = null;
  private static BitSet notURLDivider = null;

  /**
   * Set bits mark characters that can stay unescaped: ASCII letters, digits and - _ . / : @. Every
   * other code, including all non-ASCII ones, is clear. The same BitSet is returned on every call,
   * so a caller that changes it changes it for all later callers.
   */
  public static BitSet getDontNeedEncoding() {
    if (dontNeedEncoding == null) {
      dontNeedEncoding = new BitSet(256 + 1);
      for (int i = 'a'; i <= 'z'; i++) {
        dontNeedEncoding.set(i);
      }
      for (int i = 'A'; i <= 'Z'; i++) {
        dontNeedEncoding.set(i);
      }
      for (int i = '0'; i <= '9'; i++) {
        dontNeedEncoding.set(i);
      }
      dontNeedEncoding.set('-');
      dontNeedEncoding.set('_');
      dontNeedEncoding.set('.');
      dontNeedEncoding.set('/');
      dontNeedEncoding.set(':');
      dontNeedEncoding.set('@');
    }
    return dontNeedEncoding;
  }

  /**
   * Set bits mark characters that may appear inside a URL: ASCII letters, digits, the reserved and
   * sub-delimiter punctuation listed below, plus - _ . ~ |. Any clear code, such as a space, angle
   * brackets, quotes or any non-ASCII character, ends a URL when text is scanned with this set. As
   * with getDontNeedEncoding, the one shared instance is returned.
   */
  public static BitSet getNotURLDivider() {
    if (notURLDivider == null) {
      notURLDivider = new BitSet(256 + 1);
      for (int i = 'a'; i <= 'z'; i++) {
        notURLDivider.set(i);
      }
      for (int i = 'A'; i <= 'Z'; i++) {
        notURLDivider.set(i);
      }
      for (int i = '0'; i <= '9'; i++) {
        notURLDivider.set(i);
      }

      notURLDivider.set((int) '%');
      notURLDivider.set((int) '/');
      notURLDivider.set((int) ':');
      notURLDivider.set((int) '?');
      notURLDivider.set((int) '#');
      notURLDivider.set((int) '[');
      notURLDivider.set((int) ']');
      notURLDivider.set((int) '@');
      notURLDivider.set((int) '!');
      notURLDivider.set((int) '$');
      notURLDivider.set((int) '&');
      notURLDivider.set((int) '\'');
      notURLDivider.set((int) '(');
      notURLDivider.set((int) ')');
      notURLDivider.set((int) '*');
      notURLDivider.set((int) '+');
      notURLDivider.set((int) ',');
      notURLDivider.set((int) ';');
      notURLDivider.set((int) '=');

      notURLDivider.set((int) '-');
      notURLDivider.set((int) '_');
      notURLDivider.set((int) '.');
      notURLDivider.set((int) '~');
      notURLDivider.set((int) '|');
    }
    return notURLDivider;
  }

  /**
   * A new 20 by 20 Dimension on each call, so callers may change it without touching other users.
   */
  public static Dimension getHeaderRendererSize() {
    final int HEADER_RENDERER_SIZE = 20;
    return new Dimension(HEADER_RENDERER_SIZE, HEADER_RENDERER_SIZE);
  }

  /**
   * Copies the list into a new ArrayList in index order, from 0 to getSize() - 1. Later changes to
   * either list don't affect the other.
   */
  public static List<IItem>
  itemListToList(IItemList itemList) {
    int count = itemList.getSize();
    List<IItem> items = new ArrayList<IItem>(count);
    for (int index = 0; index < count; index++) {
      items.add(itemList.getItemAt(index));
    }
    return items;
  }

  /**
   * Resolves the user GUID for a controller. A NotifyController answers directly. Otherwise the
   * controller's action list owner is checked: an ApplicationFrame owner gives its GUID, and any
   * other owner sends the search up to the action list's parent controller recursively. Null is
   * returned for a null controller, for a controller without an action list, or when the chain
   * runs out.
   */
  public static String
  getUserGuid(MVCController controller) {
    if (null == controller) {
      return null;
    } else if (controller instanceof NotifyController) {
      return ((NotifyController) controller).getUserGuid();
    } else {
      ActionList list = controller.getActionList();
      if (null != list) {
        Component comp = list.getOwnerComponent();
        if (comp instanceof ApplicationFrame) {
          return ((ApplicationFrame) comp).getUserGuid();
        } else {
          return getUserGuid(list.getParentController());
        }
      }
    }

    return null;
  }

  /**
   * Looks above the component for the nearest ApplicationFrame first and only then for a
   * PanelView. So a panel inside a frame reports the frame's GUID, and null is returned when
   * neither ancestor exists.
   */
  public static String getUserGuid(Component component) {
    ApplicationFrame appFrame = (ApplicationFrame)
        SwingUtilities.getAncestorOfClass(ApplicationFrame.class, component);
    if (null != appFrame) {
      return appFrame.getUserGuid();
    }

    PanelView calendar = (PanelView)
        SwingUtilities.getAncestorOfClass(PanelView.class, component);
    if (null != calendar) {
      return calendar.getUserGuid();
    }

    return null;
  }

  /**
   * Same upward walk as getUserGuid(MVCController) without the NotifyController shortcut. Returns
   * the first ApplicationFrame that owns an action list in the chain, or null.
   */
  public static ApplicationFrame
  getFrameForController(MVCController controller) {
    if (null == controller) {
      return null;
    } else {
      ActionList list = controller.getActionList();
      if (null != list) {
        Component comp = list.getOwnerComponent();
        if (comp instanceof ApplicationFrame) {
          return (ApplicationFrame) comp;
        } else {
          return getFrameForController(list.getParentController());
        }
      }
    }

    return null;
  }

  /**
   * A null folder is rejected. In PDA mode a UserFolder is always allowed. Otherwise contacts
   * folders, trash and user folders are excluded.
   */
  public static boolean
  isViewByCalendarSupported(AbstractFolder folder, boolean isPdaMode) {
    if (null == folder) { throw new IllegalArgumentException("folder is null"); }

    if (isPdaMode && folder instanceof UserFolder) {
      return true;
    }

    return !folder.isContactsFolder() && !(folder instanceof TrashFolder) &&
        !(folder instanceof UserFolder);
  }

  /**
   * Same PDA rule for UserFolder; outside it, only contacts folders and user folders are excluded,
   * so trash is allowed here.
   */
  public static boolean isViewByConversationSupported(AbstractFolder folder, boolean isPdaMode) {
    if (null == folder) { throw new IllegalArgumentException("folder is null"); }
    if (isPdaMode && folder instanceof UserFolder) {
      return true;
    }

    return !folder.isContactsFolder() && !(folder instanceof UserFolder);
  }

  /**
   * Same PDA rule; outside it, contacts, query and user folders are excluded.
   */
  public static boolean
  isViewByCheckListSupported(AbstractFolder folder, boolean isPdaMode) {
    if (null == folder) { throw new IllegalArgumentException("folder is null"); }
    if (isPdaMode && folder instanceof UserFolder) {
      return true;
    }

    return !folder.isContactsFolder() && !(folder instanceof QueryFolder) &&
        !(folder instanceof UserFolder);
  }

  /**
   * Builds the list of view-mode codes for a folder. In PDA mode, or with a null folder, the fixed
   * list is 1, 6, 5, 7. Otherwise a contacts folder gets 1 then 8, and a USER folder gets only 8.
   * Any other folder gets 1 and 5, then 6 unless it is trash, then 7 unless it is a query folder,
   * and 8 is added last in every non-PDA case. Example: a trash folder gives [1, 5, 7, 8].
   */
  public static Integer[] getSupportedViewMods(IFolder folder, boolean isPdaMode) {
    List<Integer> modes = new ArrayList<Integer>();
    if (isPdaMode || null == folder) {
      modes.add(1);
      modes.add(6);
      modes.add(5);
      modes.add(7);
    } else {
      if (folder.isContactsFolder()) {
        modes.add(1);
      } else if (folder.getType() != FolderType.USER) {
        modes.add(1);
        modes.add(5);
        if (folder.getType() != FolderType.TRASH) {
          modes.add(6);
        }
        if (folder.getType() != FolderType.QUERY) {
          modes.add(7);
        }
      }
      modes.add(8);
    }

    return modes.toArray(new Integer[modes.size()]);
  }

  /**
   * Rejects null. The answer depends only on whether the folder is a contacts folder.
   */
  public static boolean
  isViewByContactDetailsSupported(AbstractFolder folder, boolean isPdaMode) {
    if (null == folder) { throw new IllegalArgumentException("folder is null"); }

    return folder.isContactsFolder();
  }

  /**
   * True for a PDA-mode UserFolder, for any contacts folder, or for any folder that is not a
   * UserFolder. So it is false only for a non-contacts UserFolder outside PDA mode.
   */
  public static boolean
  isViewByDetailsSupported(AbstractFolder folder, boolean isPdaMode) {
    if (null == folder) { throw new IllegalArgumentException("folder is null"); }

    return (isPdaMode && folder instanceof UserFolder) || isViewByContactDetailsSupported(folder,
        isPdaMode) || !(folder instanceof UserFolder);
  }

  /**
   * Linear search over the folder's panel settings for the entry with the given column number and
   * index within that column. The first match wins. No match gives null and a warning, so callers
   * must handle null. Negative column or position arguments and a null settings object are
   * rejected up front.
   */
  public static IPanelDisplaySettings
  getPanelDisplaySettings(IFolderDisplaySettings folderDisplaySettings, int panelColumn,
      int panelColumnPosition) {
    if (null == folderDisplaySettings) {
      throw new IllegalArgumentException("folderDisplaySettings is null");
    }
    if (panelColumn < 0) {
      throw new IllegalArgumentException("panelColumn is less than 0: " + panelColumn);
    }
    if (panelColumnPosition < 0) {
      throw new IllegalArgumentException("panelColumnPosition is less than 0: " + panelColumnPosition);
    }

    IPanelDisplaySettings result = null;
    int panelCount = folderDisplaySettings.getPanelCount();
    for (int i = 0; i < panelCount; i++) {
      IPanelDisplaySettings panelSettings = folderDisplaySettings.getPanelSettings(i);
      if (panelSettings.getPanelColumnNum() == panelColumn &&
          panelSettings.getPanelIndex() == panelColumnPosition) {
        result = panelSettings;
        break;
      }
    }

    if (null == result) {
      logger.warn("panel for column " + panelColumn + " and position " + panelColumnPosition +
          " was not found");
    }

    return result;
  }

  /**
   * Walks from the window up through its parents and takes the controller of the first MVCView
   * that returns a non-null controller. A view that returns null doesn't stop the walk. When none
   * is found, the application object from GWClient is used, so the result is not null as long as
   * that object exists.
   */
  public static MVCController findClosestController(Window window) {
    if (null == window) {
      throw new IllegalArgumentException("window is null");
    }

    MVCController controller = null;
    Container next = window;
    while (null == controller && null != next) {
      if (next instanceof MVCView) {
        controller = ((MVCView) next).getController();
      }
      next = next.getParent();
    }

    if (null == controller) {
      controller = GWClient.getApplication();
    }

    return controller;
  }

  /**
   * Fills a new combo model with only the PersonalAddressBook entries of the editable address book
   * list, in list order. Any other entry type is skipped.
   */
  public static DefaultComboBoxModel getComboBoxModelWithAllAddressBooks() {
    List abooks = EngineCommandManager.getEditableAddressBooks();
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    for (Object ab : abooks) {
      if (ab instanceof PersonalAddressBook) {
        model.addElement(ab);
      }
    }

    return model;
  }

  /**
   * Starts with the given controller itself and walks up parent controllers until a view owns a
   * ListenerManager, returning that manager. The controller must be non-null, because its view is
   * read before any check. Null plus a warning means no controller in the chain had such a view.
   */
  public static ListenerManager getListenerManager(MVCController controller) {
    MVCController c = controller;
    do {
      MVCView view = c.getMVCView();
      if (view instanceof ListenerManagerOwner) {
        logger.debug("view: " + view);
        return ((ListenerManagerOwner) view).getListenerManager();
      }
      c = c.getParentController();
    } while (null != c);

    logger.warn("not found for controller: " + controller);
    return null;
  }

  /**
   * Only ancestors are tested, never the starting controller, so a GWCalendarController passed in
   * is not returned. The argument must be non-null. Null means no ancestor is a calendar
   * controller.
   */
  public static GWCalendarController
  getParentGWCalendarController(MVCController controller) {
    MVCController c = controller;
    while (null != c.getParentController()) {
      c = c.getParentController();
      if (c instanceof GWCalendarController) {
        return (GWCalendarController) c;
      }
    }

    return null;
  }

  /**
   * The event data must be an ISelectedItemsInfo. Otherwise, or when it reports no items, null is
   * returned; with items, its getItem() result is passed back.
   */
  public static AbstractItem
  getGWItemSelectedCommandObjectAsItem(AppEvent appEvent) {
    Object object = appEvent.getData();
    if (object instanceof ISelectedItemsInfo) {
      ISelectedItemsInfo selectedItemsInfo = (ISelectedItemsInfo)object;
      return selectedItemsInfo.hasItems() ? selectedItemsInfo.getItem() : null;
    }

    return null;
  }

  /**
   * A sent item always gets the sent-items toolbar, whatever its type, because that test comes
   * first. Appointments, tasks and reminder notes get their own toolbars, and everything else gets
   * the generic item toolbar. Null is rejected.
   */
  public static Class<? extends ApplicationFrameToolBar>
  getItemToolbarClass(AbstractItem item) {
    if (null == item) {
      throw new IllegalArgumentException("item is null");
    }

    Class<? extends ApplicationFrameToolBar> result;

    if (item.isSentItem()) {
      result = SentItemOperationsToolBar.class;
    } else if (item instanceof AppointmentItem) {
      result = AppointmentOperationsToolBar.class;
    } else if (item instanceof TaskItem) {
      result = TaskOperationsToolBar.class;
    } else if (item instanceof ReminderNote) {
      result = ReminderNoteOperationsToolBar.class;
    } else {
      result = ItemOperationsToolBar.class;
    }

    return result;
  }

  /**
   * Existing bindings are cleared first, so only the header background and text colour stay bound.
   * Unlike the text field, label and checkbox versions, no header font size is bound. The same
   * object is returned, typed as its own subclass, for chaining.
   */
  public static <S extends SkinnablePanel> S
  prepareHeaderPanel(S skinnablePanel) {
    skinnablePanel.clearPropertyBindings();
    skinnablePanel.putSkinProperty(SkinProperty.HEADER_BACKGROUND_COLOR,
        ComponentProperty.BACKGROUND);
    skinnablePanel.putSkinProperty(SkinProperty.HEADER_TEXT_COLOR, ComponentProperty.FOREGROUND);
    return skinnablePanel;
  }

  /**
   * Clears the old bindings, then binds header background, text colour and font size; the passed
   * field is returned for chaining.
   */
  public static <S extends SkinnableTextField> S
  prepareHeaderTextField(S skinnableTextField) {
    skinnableTextField.clearPropertyBindings();
    skinnableTextField.putSkinProperty(SkinProperty.HEADER_BACKGROUND_COLOR,
        ComponentProperty.BACKGROUND);
    skinnableTextField.putSkinProperty(SkinProperty.HEADER_TEXT_COLOR,
        ComponentProperty.FOREGROUND);
    skinnableTextField.putSkinProperty(SkinProperty.HEADER_FONT_SIZE, ComponentProperty.FONT_SIZE);
    return skinnableTextField;
  }

  /**
   * Same three header bindings as the text field version, applied to a label after clearing its
   * old bindings.
   */
  public static <S extends SkinnableLabel> S
  prepareHeaderLabel(S skinnableLabel) {
    skinnableLabel.clearPropertyBindings();
    skinnableLabel.putSkinProperty(SkinProperty.HEADER_BACKGROUND_COLOR, ComponentProperty.BACKGROUND);
    skinnableLabel.putSkinProperty(SkinProperty.HEADER_TEXT_COLOR, ComponentProperty.FOREGROUND);
    skinnableLabel.putSkinProperty(SkinProperty.HEADER_FONT_SIZE, ComponentProperty.FONT_SIZE);
    return skinnableLabel;
  }

  /**
   * Same three header bindings again, applied to a checkbox after clearing its old bindings.
   */
  public static <S extends SkinnableCheckBox> S
  prepareHeaderCheckBox(S skinnableCheckBox) {
    skinnableCheckBox.clearPropertyBindings();
    skinnableCheckBox.putSkinProperty(SkinProperty.HEADER_BACKGROUND_COLOR, ComponentProperty.BACKGROUND);
    skinnableCheckBox.putSkinProperty(SkinProperty.HEADER_TEXT_COLOR, ComponentProperty.FOREGROUND);
    skinnableCheckBox.putSkinProperty(SkinProperty.HEADER_FONT_SIZE, ComponentProperty.FONT_SIZE);
    return skinnableCheckBox;
  }

  /**
   * Finds the window that hosts the controller's view: the view itself if it is a Window,
   * otherwise its window ancestor. It then asks that window for the selection if it is one of the
   * three known item-viewer window types. A view that is not a Component, or any other window
   * type, gives null. An empty selection is turned into null, so callers need only a null check.
   */
  public static String
  getSelectedTextFromItemViewer(MVCController controller) {
    if (null == controller) {
      throw new IllegalArgumentException("controller is null");
    }

    String result = null;

    MVCView view = controller.getMVCView();
    if (view instanceof Component) {
      Window window;
      if (view instanceof Window) {
        window = (Window) view;
      } else {
        window = SwingUtilities.getWindowAncestor((Component) view);
      }

      if (window instanceof FrameOpen) {
        result = ((FrameOpen)window).getSelectedText();
      } else if (window instanceof GWMainAppFrame) {
        result = ((GWMainAppFrame)window).getSelectedTextFromItemViewer();
      } else if (window instanceof FrameItemSearch) {
        result = ((FrameItemSearch)window).getSelectedTextFromItemViewer();
      }
    }

    if (result != null && result.length() == 0) {
      result = null;
    }

    return result;
  }

  /**
   * Switches skinning off for skinnable components. A non-skinnable one trips the assertion when
   * assertions are enabled, and otherwise is returned unchanged. The same component is always
   * returned.
   */
  public static JComponent setToSkinlessComponent(JComponent component) {
    if (component instanceof ISkinnable) {
      ((ISkinnable)component).setSkinabilityEnabled(false);
    } else {
      assert false : component;
    }

    return component;
  }

  /**
   * Creates an image in the pixel format of the default screen's default configuration, which lets
   * it be drawn to the screen without conversion. In a headless environment,
   * getDefaultScreenDevice throws HeadlessException.
   */
  public static Image createCompatibleImageFromScreenDevice(int width, int height) {
    return GraphicsEnvironment.
        getLocalGraphicsEnvironment().
        getDefaultScreenDevice().
        getDefaultConfiguration().
        createCompatibleImage(width, height);
  }
}
