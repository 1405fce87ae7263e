/*
 * Stand-in for the client engine's Message natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): sending hands a mail to each recipient that is a user of this post office
 * (delivered as PostOffice.deliver does: into the Mailbox unless the recipient's junk lists or rules
 * say otherwise) and to the sender's Sent Items, then tells the SendCallback. A stored item keeps its
 * read state (Read) and, once deleted, lies in the user's Trash (Deleted, DeletedDate, and the folder
 * directory it came from, DeletedFrom) until it is undeleted or the Trash is emptied. An HTML body
 * (one that starts with an html tag, as the composer's HTML view gives it) is kept as HTML (HTML true).
 * A draft is kept in the folder the user chose (Draft, BoxType 8) with its recipients; an item being
 * composed is auto-saved among the user's files until it is sent or closed. Deleting a sent item that
 * reached its recipients asks the user whether to retract it from their folders. Replies, forwards,
 * resends and changes of type are new items made from the item (see Compose).
 * An item of an opened backup is restored into the mailbox that opened the backup.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.novell.gw.engine.SendCallback;

import standin.jni.Dispatcher;

public final class Message {
  /** The error given when no recipient is a user of this post office. */
  static final int NO_RECIPIENT = 0xD10B;
  /** The error given when the user has no archive path. */
  static final int NO_ARCHIVE = 0xD10C;

  private Message() {
  }

  /**
   * Sends an item with all its fields: a copy to the sender's Sent Items (BoxType 2, read), one
   * delivered to each recipient that is a user of this post office (BoxType 1, unread; see
   * PostOffice.deliver). Each copy a recipient gets names the sender's copy (SentItem), which keeps
   * every recipient's status (Status.<user id>: Delivered, then Opened, Accepted, Declined, Completed). An
   * appointment, task or note with several auto dates becomes one item per date.
   */
  public static void send(Object self, int ref, int account, SendCallback callback) {
    Object type = Dispatcher.props(account).get("Type");
    if (Integer.valueOf(1).equals(type) || Integer.valueOf(2).equals(type)) { // a POP3 or IMAP account sends through its SMTP server
      InternetMail.send(ref, account, callback);
      return;
    }
    if (Integer.valueOf(4).equals(type)) { // an NNTP account posts to the news groups it is addressed to
      News.post(ref, account, callback);
      return;
    }
    Map<String, Object> m = Dispatcher.props(ref);
    List<String> to = new ArrayList<>();
    Map<Integer, List<String>> texts = new java.util.HashMap<>(); // by copy type: to 1, cc 2, bc 4
    Object dl = m.get("DistributionList");
    Map<Integer, Integer> addressables = new java.util.LinkedHashMap<>(); // a group stands for its members
    for (int r : dl instanceof Integer ? DistributionList.recipients((Integer) dl) : new ArrayList<Integer>())
      GroupContact.expand((Integer) Dispatcher.props(r).getOrDefault("Addressable", 0),
          (Integer) Dispatcher.props(r).getOrDefault("CopyType", 1), addressables);
    addressables.forEach((addressable, copyType) -> {
      Map<String, Object> a = Dispatcher.props(addressable);
      String id = String.valueOf(a.getOrDefault("EmailAddress", a.getOrDefault("DisplayName", ""))).split("@")[0].trim();
      if (copyType != 0 && !id.isEmpty() && PostOffice.folder(id, 7) != null) {
        to.add(id);
        texts.computeIfAbsent(copyType, k -> new ArrayList<>()).add(id);
      }
    });
    if (to.isEmpty()) {
      if (callback != null)
        callback.sendFailed(NO_RECIPIENT);
      return;
    }
    Map<String, Object> item = filed(ref);
    item.put("ToText", String.join(", ", texts.getOrDefault(1, new ArrayList<>())));
    item.put("CCText", String.join(", ", texts.getOrDefault(2, new ArrayList<>())));
    item.put("BCText", String.join(", ", texts.getOrDefault(4, new ArrayList<>())));
    for (String id : to)
      item.put("Status." + id.toLowerCase(java.util.Locale.ROOT), "Delivered");
    for (Map<String, Object> one : instances(item)) {
      one.put("BoxType", 2);
      one.put("Read", true);
      File sent = PostOffice.folder((String) one.get("SenderId"), 25);
      if (sent != null)
        one.put("SentItem", PostOffice.DIR.toPath().relativize(Items.write(sent, one).toPath()).toString());
      one.keySet().removeIf(k -> k.startsWith("Status."));
      one.remove("BCText"); // only the sender's copy tells who was blind-copied
      one.put("Recipients", ((String) one.get("Recipients")).replaceAll("(?m)^4:.*\n", ""));
      one.put("BoxType", 1);
      one.put("Read", false);
      for (String id : to)
        PostOffice.deliver(id, one);
    }
    done(ref);
    if (callback != null)
      callback.sendSucceeded();
  }

  /** After an item was sent or posted: what it answers is marked so (see Compose.sent); a draft leaves its folder. */
  static void done(int ref) {
    Compose.sent(ref);
    if (Boolean.TRUE.equals(Dispatcher.props(ref).get("Draft")) && Items.file(ref) != null)
      Items.delete(ref);
  }

  /**
   * Posts an item: it is filed in the poster's own folder that it was made for (BoxType 4,
   * personal, read), without recipients.
   */
  public static void post(Object self, int ref, int account, SendCallback callback) {
    Object dir = Dispatcher.props(Dispatcher.props(ref).getOrDefault("ViewFolderPtr", 0)).get("Dir");
    if (dir == null) {
      if (callback != null)
        callback.sendFailed(NO_RECIPIENT);
      return;
    }
    Map<String, Object> item = filed(ref);
    item.put("BoxType", 4);
    item.put("Personal", true);
    item.put("Read", true);
    for (Map<String, Object> one : instances(item))
      Items.write(new File((String) dir), one);
    done(ref);
    if (callback != null)
      callback.sendSucceeded();
  }

  /** The fields of a composed item as it is filed: its body as sent, its sender and the time. */
  private static Map<String, Object> filed(int ref) {
    Map<String, Object> store = Dispatcher.props(Dispatcher.props(ref).getOrDefault("Store", 0));
    Map<String, Object> item = Items.fields(ref);
    Object body = item.remove("BodyTextForSend");
    if (body != null || !item.containsKey("Body"))
      item.put("Body", body == null ? "" : body);
    item.put("FromText", String.valueOf(store.getOrDefault("UserFullName", "")));
    item.put("SenderId", String.valueOf(store.getOrDefault("UserId", "")));
    item.put("SenderEmailAddress", item.get("SenderId"));
    item.put("Date", System.currentTimeMillis() / 1000); // seconds, as the engine keeps time
    item.put("CreationDate", item.get("Date"));
    item.put("MessageId", java.util.UUID.randomUUID().toString()); // shared by all its copies
    item.remove("Draft");
    item.put("Recipients", recipients(ref)); // its distribution list (see getDistributionList)
    return item;
  }

  /** One item per auto date (see Note.setAutoDate), its dates moved by as much as its start. */
  private static List<Map<String, Object>> instances(Map<String, Object> item) {
    List<Map<String, Object>> all = new ArrayList<>();
    Object dates = item.remove("AutoDate");
    for (String d : dates == null ? new String[] {""} : ((String) dates).split(",")) {
      Map<String, Object> one = new java.util.HashMap<>(item);
      long shift = d.isEmpty() ? 0 : Long.parseLong(d) - (Long) item.getOrDefault("StartDate", 0L);
      for (String k : new String[] {"StartDate", "EndDate", "DueDate"})
        if (one.get(k) instanceof Long && (Long) one.get(k) != 0)
          one.put(k, (Long) one.get(k) + shift);
      all.add(one);
    }
    return all;
  }

  /** The composer's body: RTF from the plain text view, an HTML document from the HTML view. */
  public static int setBodyTextForSend(Object self, int ref, String text) {
    Dispatcher.props(ref).put("BodyTextForSend", text);
    Dispatcher.props(ref).put("HTML", isHtml(text));
    return 0;
  }

  private static boolean isHtml(String text) {
    return text.trim().toLowerCase(java.util.Locale.ROOT).matches("(?s)(<!doctype html[^>]*>\\s*)?<html.*");
  }

  /** The composer's body for the auto-saved copy (see autoSave). */
  public static int setBodyTextForAutoSave(Object self, int ref, String text) {
    Dispatcher.props(ref).put("BodyTextForAutoSave", text);
    return 0;
  }

  /** An item being composed, and a kept draft, can be written (a draft in a shared folder with the edit right). */
  public static boolean canModify(Object self, int ref) {
    Map<String, Object> m = Dispatcher.props(ref);
    return (Boolean.TRUE.equals(m.get("Modify")) || Boolean.TRUE.equals(m.get("Draft"))) && (Items.file(ref) == null || allows(ref, 4));
  }

  /** Whether the folder of an item lets the user do what a right lets (see Folder.allows), and a proxy may write (see writable). */
  static boolean allows(int ref, int right) {
    Object folder = Dispatcher.props(ref).get("FolderPtr");
    return !(folder instanceof Integer) || Folder.allows((Integer) folder, right) && writable(ref);
  }

  /** Whether the user may act for the item's owner: in the own mailbox, or as a proxy with write rights for its kind (see DataStore.checkAccess). */
  static boolean writable(int ref) {
    Object folder = Dispatcher.props(ref).get("FolderPtr");
    Object store = folder instanceof Integer ? Dispatcher.props(folder).get("Store") : null;
    return !(store instanceof Integer)
        || DataStore.checkAccess(null, (Integer) store, 1, (Integer) Dispatcher.props(ref).getOrDefault("ItemType", 1), 0);
  }

  /** Any item can be opened. */
  public static boolean canOpen(Object self, int ref) {
    return true;
  }

  /** A stored item has properties to show (File > Properties, the item menu, the quick viewer's tab). */
  public static boolean canDoInfo(Object self, int ref) {
    return Items.file(ref) != null;
  }

  /** Attaches a file to the item being composed; 0 is success. */
  public static int addFileAttachment(Object self, int ref, String path) {
    List<String> all = Items.attachments(Items.fields(ref));
    all.add(new File(path).getAbsolutePath());
    Dispatcher.props(ref).put("Attachments", String.join("\n", all));
    return 0;
  }

  /** Attaches a stored item to the item being composed, as a message (see Attachment.message); 0 is success. */
  public static int addMessageAttachment(Object self, int ref, int message) {
    return Items.file(message) == null ? -1 : addFileAttachment(self, ref, Items.file(message).getPath());
  }

  public static boolean deleteAttachment(Object self, int ref, int index) {
    List<String> all = Items.attachments(Items.fields(ref));
    if (index < 0 || index >= all.size())
      return false;
    all.remove(index);
    Dispatcher.props(ref).put("Attachments", String.join("\n", all));
    Items.save(ref);
    return true;
  }

  /** The item's attachments (see Attachment). */
  public static int[] getAttachments(Object self, int ref) {
    return Attachment.of(ref);
  }

  public static int getAttachmentIndex(Object self, int ref, int attachment) {
    return (Integer) Dispatcher.props(attachment).getOrDefault("Index", -1);
  }

  public static boolean hasRealAttachments(Object self, int ref) {
    return !Items.attachments(Dispatcher.props(ref)).isEmpty();
  }

  /** Saves the item to a file as text (0), RTF (1) or a MIME mail (2); see InternetMail.save. */
  public static boolean saveToFile(Object self, int ref, String path, int format) throws Exception {
    return InternetMail.save(ref, path, format);
  }

  /** A stored item can be archived (or, in the archive, taken back). */
  public static boolean canArchive(Object self, int ref) {
    return Items.file(ref) != null;
  }

  /**
   * Moves the item into the same folder of the user's archive (at the archive path of the user's
   * settings), or one in the archive back into the user's mailbox.
   */
  public static void archive(Object self, int ref) throws com.novell.gw.engine.EngineException, java.io.IOException {
    int store = (Integer) Dispatcher.props(ref).getOrDefault("Store", 0);
    String archive = DataStore.setting(store, "ArchivePath");
    File f = Items.file(ref);
    if (archive.isEmpty() || f == null)
      throw new com.novell.gw.engine.EngineException(NO_ARCHIVE);
    String folder = f.getParentFile().getName();
    boolean archived = f.getParentFile().getParentFile().getCanonicalFile().equals(new File(archive).getCanonicalFile());
    Items.move(ref, archived ? new File(UserFiles.dir(UserFiles.user(store)), folder) : new File(archive, folder));
  }

  /** An item of an opened backup (see DataStore.openBackupDB) can be restored. */
  static boolean canRestore(int ref) {
    return Items.file(ref) != null && Boolean.TRUE.equals(Dispatcher.props(Dispatcher.props(ref).get("Store")).get("BackupDB"));
  }

  /**
   * Copies an item of an opened backup, with its attachments, back into the same folder of the mailbox
   * that opened the backup (its Mailbox when that folder is gone), in place of what is there of it.
   */
  public static boolean restore(Object self, int ref) {
    if (!canRestore(ref))
      return false;
    int origin = (Integer) Dispatcher.props(Dispatcher.props(ref).get("Store")).get("Origin");
    int folder = DataStore.folderById(origin, DataStore.idOf((Integer) Dispatcher.props(ref).get("FolderPtr")));
    File dir = new File((String) Dispatcher.props(folder != 0 ? folder : (Integer) Dispatcher.props(origin).get("SystemFolder[7]")).get("Dir"));
    File f = Items.file(ref);
    if (Items.files(f).exists())
      CachingMailbox.copy(Items.files(f), new File(dir, Items.files(f).getName()));
    CachingMailbox.copy(f, new File(dir, f.getName()));
    PostOffice.changed(dir);
    return true;
  }

  /** Any item can be saved (File > Save As) and printed. */
  public static boolean canSave(Object self, int ref) {
    return true;
  }

  public static boolean canPrint(Object self, int ref) {
    return true;
  }

  /** Opening an item marks it opened and read; its first opening tells its sender (Opened, see Note.status) unless it was answered before. */
  public static void markOpen(Object self, int ref) {
    Map<String, Object> m = Dispatcher.props(ref);
    boolean first = !Boolean.TRUE.equals(m.put("Opened", true));
    m.put("Read", true);
    Items.save(ref);
    if (first && !m.containsKey("Accepted") && !m.containsKey("Declined") && !m.containsKey("Completed"))
      Note.status(m, "Opened");
  }

  public static void markRead(Object self, int ref) {
    mark(ref, true);
  }

  /** Read later: the item counts as unread again. */
  public static void markReadLater(Object self, int ref) {
    mark(ref, false);
  }

  private static void mark(int ref, boolean read) {
    if (!Boolean.valueOf(read).equals(Dispatcher.props(ref).get("Read"))) {
      Dispatcher.props(ref).put("Read", read);
      Items.save(ref);
    }
  }

  /** A stored item that is not the sender's own copy can be marked read while it is unread. */
  public static boolean canMarkRead(Object self, int ref) {
    return markable(ref) && !isRead(self, ref);
  }

  /** ... and read later while it is read. */
  public static boolean canMarkReadLater(Object self, int ref) {
    return markable(ref) && isRead(self, ref);
  }

  private static boolean markable(int ref) {
    return Items.file(ref) != null && !Integer.valueOf(2).equals(Dispatcher.props(ref).get("BoxType"));
  }

  public static boolean isRead(Object self, int ref) {
    return Boolean.TRUE.equals(Dispatcher.props(ref).get("Read"));
  }

  /** A stored item can be marked private (hidden from proxies, see DataStore.visible) by its user or a proxy with write rights. */
  public static boolean canMarkPrivate(Object self, int ref) {
    return Items.file(ref) != null && writable(ref);
  }

  public static void markPrivate(Object self, int ref, boolean isPrivate) {
    if (canMarkPrivate(self, ref) && isPrivate != Boolean.TRUE.equals(Dispatcher.props(ref).get("Private"))) {
      Dispatcher.props(ref).put("Private", isPrivate);
      Items.save(ref);
    }
  }

  /** A stored item outside the Trash can be deleted (into the Trash) and deleted for good; in a shared folder with the delete right. */
  public static boolean canDelete(Object self, int ref) {
    return Items.file(ref) != null && !Boolean.TRUE.equals(Dispatcher.props(ref).get("Deleted")) && allows(ref, 8);
  }

  public static boolean canDeleteAndEmpty(Object self, int ref) {
    return Items.file(ref) != null && allows(ref, 8);
  }

  /** Items in the Trash can be undeleted (by a proxy with write rights, see writable). */
  public static boolean canUndelete(Object self, int ref) {
    return Items.file(ref) != null && Boolean.TRUE.equals(Dispatcher.props(ref).get("Deleted")) && writable(ref);
  }

  /** Items in the Trash can be emptied, that is removed for good (see ItemList.purgeItem), where they could be deleted. */
  public static boolean canEmpty(Object self, int ref) {
    return canUndelete(self, ref) && allows(ref, 8);
  }

  /** Moves the item into the Trash of its user, remembering where it was. */
  public static boolean delete(Object self, int ref) {
    return delete(ref, delivered(ref) ? askRetract(ref) : PLAIN);
  }

  /** Deleting an item that is no delivered sent item: into the Trash, retracting nothing. */
  static final com.novell.gw.engine.DeleteRetractInfo PLAIN = new com.novell.gw.engine.DeleteRetractInfo(1, null);

  /**
   * Deletes an item as the user asked: into the Trash (deleteMyMailbox), retracting its delivered
   * copies with the comment given (deleteRecipientsMailbox, see retract); nothing for null (the user cancelled).
   */
  static boolean delete(int ref, com.novell.gw.engine.DeleteRetractInfo how) {
    try {
      if (how != null && (Boolean) InternetMail.field(how, "deleteRecipientsMailbox"))
        retract(ref, (String) InternetMail.field(how, "retractComment"));
      if (how == null || !(Boolean) InternetMail.field(how, "deleteMyMailbox"))
        return how != null;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    if (!canDelete(null, ref))
      return false;
    File dir = Items.file(ref).getParentFile();
    Map<String, Object> m = Dispatcher.props(ref);
    m.put("Deleted", true);
    m.put("DeletedDate", System.currentTimeMillis() / 1000);
    m.put("DeletedFrom", dir.getName());
    Items.move(ref, new File(dir.getParentFile(), "9")); // its lists lose its row (see ItemList.gone)
    Items.save(ref);
    return true;
  }

  /** Puts an item of the Trash back into the folder it was deleted from. */
  public static void unDelete(Object self, int ref) {
    if (!canUndelete(self, ref))
      return;
    Map<String, Object> m = Dispatcher.props(ref);
    File dir = new File(Items.file(ref).getParentFile().getParentFile(), (String) m.getOrDefault("DeletedFrom", "7"));
    Items.move(ref, dir); // its lists lose its row (see ItemList.gone)
    undeleted(ref);
  }

  /** Clears the marks of a deleted item (one taken out of the Trash). */
  static void undeleted(int ref) {
    Map<String, Object> m = Dispatcher.props(ref);
    if (m.remove("Deleted") != null) {
      m.remove("DeletedDate");
      m.remove("DeletedFrom");
      Items.save(ref);
    }
  }

  /** Removes the item for good. */
  public static boolean deleteAndEmpty(Object self, int ref) {
    if (!canDeleteAndEmpty(self, ref))
      return false;
    Items.delete(ref);
    return true;
  }

  /**
   * A mail (or an item of the type given) that the engine sends by itself (an automatic reply ...)
   * from one user of this post office to another, with the given fields besides: delivered as
   * Message.send delivers.
   */
  static void mail(String from, String to, String subject, String body, Map<String, Object> item) {
    item.putIfAbsent("ItemType", 1);
    item.put("Message", true);
    item.put("Subject", subject == null ? "" : subject);
    item.put("Body", body == null ? "" : body);
    item.put("FromText", UserFiles.load(from, "user").getProperty("fullName", from));
    item.put("SenderId", from);
    item.put("SenderEmailAddress", from);
    item.put("ToText", to);
    item.put("Recipients", "1:" + to + "\n");
    item.put("Date", System.currentTimeMillis() / 1000);
    item.put("CreationDate", item.get("Date"));
    item.put("BoxType", 1);
    item.put("Read", false);
    if (PostOffice.folder(to, 7) != null)
      PostOffice.deliver(to, item);
  }

  /** Whether the item's sender can be put on a junk mail list (see JunkMail.canHandle). */
  public static int canHandleJunkMailItem(Object self, int operation, int ref) {
    return JunkMail.canHandle(new int[] {ref}, operation);
  }

  public static int handleJunkMailItem(Object self, int operation, int ref) {
    return JunkMail.handle(new int[] {ref}, operation);
  }

  /** A list of the item's categories (see CategoryList). */
  public static int getCategories(Object self, int ref) {
    return CategoryList.of(new int[] {ref});
  }

  /** Sets a category list on the item (see CategoryList) and keeps it in the item's file; not for a proxy without write rights. */
  public static void setCategories(Object self, int ref, int list) {
    if (!writable(ref))
      return;
    CategoryList.apply(list, ref);
    Items.save(ref);
  }

  /** Every message has a distribution list, empty until recipients are added; a stored item's is read from its Recipients. */
  public static int getDistributionList(Object self, int ref) {
    Map<String, Object> m = Dispatcher.props(ref);
    if (!m.containsKey("DistributionList") && m.get("Recipients") instanceof String)
      for (String r : ((String) m.get("Recipients")).split("\n"))
        if (r.indexOf(':') > 0)
          Compose.addRecipient(ref, r.substring(r.indexOf(':') + 1), Integer.parseInt(r.substring(0, r.indexOf(':'))));
    return Dispatcher.child(ref, "DistributionList");
  }

  /** The recipients of an item, as a stored item keeps them: "<copy type>:<address>" a line. */
  static String recipients(int ref) {
    Object dl = Dispatcher.props(ref).get("DistributionList");
    StringBuilder b = new StringBuilder();
    for (int r : dl instanceof Integer ? DistributionList.recipients((Integer) dl) : new ArrayList<Integer>()) {
      Map<String, Object> a = Dispatcher.props(Dispatcher.props(r).getOrDefault("Addressable", 0));
      b.append(Dispatcher.props(r).getOrDefault("CopyType", 1)).append(':')
          .append(a.getOrDefault("EmailAddress", a.getOrDefault("DisplayName", ""))).append('\n');
    }
    return b.toString();
  }

  /**
   * Saves an item as a draft (BoxType 8) with its body and recipients in the folder of the given
   * path, whence it opens again for editing and sending; a kept draft is saved again (and moved
   * there). The item's handle is the draft's from now on.
   */
  public static boolean saveDraft(Object self, int ref, String path, SendCallback callback) {
    Map<String, Object> m = Dispatcher.props(ref);
    Map<String, Object> store = Dispatcher.props(m.getOrDefault("Store", 0));
    int folder = DataStore.find((int[]) store.get("RootFolders"), path);
    Object dir = Dispatcher.props(folder).get("Dir");
    if (dir == null)
      return false;
    Object body = m.remove("BodyTextForSend");
    if (body != null)
      m.put("Body", body);
    m.put("Draft", true);
    m.put("BoxType", 8);
    m.put("Read", true);
    m.put("Recipients", recipients(ref));
    m.put("FromText", String.valueOf(store.getOrDefault("UserFullName", "")));
    m.put("Date", System.currentTimeMillis() / 1000);
    m.put("ViewFolderPtr", folder);
    File f = Items.file(ref);
    if (f == null)
      Items.bind(ref, Items.write(new File((String) dir), Items.fields(ref)));
    else {
      if (!f.getParent().equals(dir))
        Items.move(ref, new File((String) dir));
      Items.save(ref);
    }
    if (callback != null)
      callback.sendSucceeded();
    return true;
  }

  /**
   * Keeps a copy of an item being composed, with the composer's body and the recipients, among the
   * user's auto-saved messages (see DataStore.autoSaved) until it is sent or its window closed.
   */
  public static void autoSave(Object self, int ref) {
    Map<String, Object> m = Dispatcher.props(ref);
    Map<String, Object> f = Items.fields(ref);
    f.remove("BodyTextForSend");
    Object body = m.get("BodyTextForAutoSave");
    if (body != null) {
      f.put("Body", body);
      f.put("HTML", isHtml((String) body));
    }
    f.put("Recipients", recipients(ref));
    Object file = m.get("AutoSaveFile");
    if (file == null)
      m.put("AutoSaveFile", Items.write(DataStore.autoSaved((Integer) m.getOrDefault("Store", 0)), f).getPath());
    else
      UserFiles.write(new File((String) file), UserFiles.encode(f));
  }

  public static void deleteAutoSaveFile(Object self, int ref) {
    Object file = Dispatcher.props(ref).remove("AutoSaveFile");
    if (file != null)
      DataStore.deleteAutoSaved(new File((String) file));
  }

  // Items made from items (see Compose)

  /** A received or a posted item can be answered (by a proxy with write rights). */
  public static boolean canReply(Object self, int ref) {
    Object box = Dispatcher.props(ref).get("BoxType");
    return Items.file(ref) != null && (Integer.valueOf(1).equals(box) || Integer.valueOf(4).equals(box)) && writable(ref);
  }

  /** An answer in a thread can be answered as one to the thread's first item. */
  public static boolean canReplyToOriginalTopic(Object self, int ref) {
    return canReply(self, ref) && Dispatcher.props(ref).containsKey("References");
  }

  /** A received, sent or posted item can be forwarded (by a proxy with write rights); a draft cannot. */
  public static boolean canForward(Object self, int ref) {
    return Items.file(ref) != null && !Boolean.TRUE.equals(Dispatcher.props(ref).get("Draft")) && writable(ref);
  }

  /** A sent item can be sent again. */
  public static boolean canResend(Object self, int ref) {
    return Items.file(ref) != null && Integer.valueOf(2).equals(Dispatcher.props(ref).get("BoxType"));
  }

  /** Any item can become a mail, reminder note, task, appointment or phone message (not for a proxy without write rights). */
  public static boolean canChangeTo(Object self, int ref, int type) {
    return java.util.Arrays.asList(1, 2, 4, 8, 16).contains(type) && writable(ref);
  }

  /** A received appointment, task or note that was neither declined nor delegated yet can be delegated (see Note.delegate). */
  public static boolean canDelegate(Object self, int ref) {
    Map<String, Object> m = Dispatcher.props(ref);
    return canDecline(self, ref) && !m.containsKey("Declined") && !m.containsKey("Delegated");
  }

  /**
   * A reply to an item, to its sender (reply type bit 1), its other To recipients (2) and its CC
   * recipients (4), or one posted beside a posted item (0x10), as an answer to the thread's first
   * item (0x100). The client hands whether to quote the item, whether to take its attachments, and
   * the text selected in it, quoted instead of all. A mail fetched from a POP3 or IMAP account is
   * answered to the addresses of its sender (and of its other recipients) through that account.
   */
  public static int createReply(Object self, int ref, int type, boolean quote, boolean attachments, String selected) {
    Map<String, Object> m = Dispatcher.props(ref);
    int store = (Integer) m.getOrDefault("Store", 0);
    boolean posted = (type & 0x110) != 0;
    int reply = Compose.create(store, posted ? (Integer) m.getOrDefault("FolderPtr", 0) : 0, 1);
    String subject = String.valueOf(m.getOrDefault("Subject", ""));
    Dispatcher.props(reply).put("Subject", subject.regionMatches(true, 0, "RE: ", 0, 4) ? subject : "RE: " + subject);
    Dispatcher.props(reply).put("Answer", "RepliedTo");
    Compose.answers(reply, ref, (type & 0x100) != 0);
    if (quote)
      Compose.quote(reply, ref, selected, "From", "Date", "Subject");
    if (attachments)
      Compose.attach(reply, ref);
    java.util.Set<String> to = new java.util.HashSet<>();
    to.add(UserFiles.user(store).toLowerCase(java.util.Locale.ROOT));
    int account = Account.byKey(store, m.get("Account")); // an Internet mail is answered through the account it came in on
    if (account != 0) {
      Dispatcher.props(reply).put("SendingAccount", account);
      to.add(String.valueOf(Dispatcher.props(account).get("EmailAddress")).toLowerCase(java.util.Locale.ROOT));
    }
    Object sender = m.getOrDefault("SenderId", m.get("SenderEmailAddress")); // an Internet mail's sender has an address only
    if ((type & 1) != 0 && !posted && sender instanceof String)
      Compose.addRecipient(reply, (String) sender, 1);
    to.add(String.valueOf(sender).toLowerCase(java.util.Locale.ROOT));
    for (int i = 0; i < 2 && !posted; i++)
      if ((type & (2 << i)) != 0)
        for (String id : (account != 0 ? addresses(m, 1 << i) : String.valueOf(m.getOrDefault(i == 0 ? "ToText" : "CCText", ""))).split(",\\s*"))
          if (!id.isEmpty() && to.add(id.toLowerCase(java.util.Locale.ROOT)))
            Compose.addRecipient(reply, id, 1 << i);
    return reply;
  }

  /** The addresses of an Internet mail's recipients of a copy type, as its Recipients keep them (its To and CC texts show names). */
  private static String addresses(Map<String, Object> m, int copy) {
    StringBuilder b = new StringBuilder();
    for (String r : String.valueOf(m.getOrDefault("Recipients", "")).split("\n"))
      if (r.startsWith(copy + ":"))
        b.append(r.substring(r.indexOf(':') + 1)).append(", ");
    return b.toString();
  }

  /** A forward of an item: no recipients yet, the item quoted (or the text selected in it). */
  public static int createSimpleForward(Object self, int ref, String selected) {
    Map<String, Object> m = Dispatcher.props(ref);
    int forward = Compose.create((Integer) m.getOrDefault("Store", 0), 0, 1);
    String subject = String.valueOf(m.getOrDefault("Subject", ""));
    Dispatcher.props(forward).put("Subject", "FW: " + subject);
    Dispatcher.props(forward).put("Answer", "Forwarded");
    Dispatcher.props(forward).put("Original", Items.file(ref).getPath());
    Compose.quote(forward, ref, selected, "From", "Date", "To", "Subject");
    Compose.attach(forward, ref);
    return forward;
  }

  /** A forward of an item as an attachment: no recipients yet, the item attached as a message. */
  public static int createForward(Object self, int ref) {
    int forward = Compose.create((Integer) Dispatcher.props(ref).getOrDefault("Store", 0), 0, 1);
    Dispatcher.props(forward).put("Subject", "FW: " + Dispatcher.props(ref).getOrDefault("Subject", ""));
    Dispatcher.props(forward).put("Answer", "Forwarded");
    Dispatcher.props(forward).put("Original", Items.file(ref).getPath());
    addMessageAttachment(self, forward, ref);
    return forward;
  }

  /** A sent item to be sent again: what it holds, to its recipients. */
  public static int createResend(Object self, int ref, int type) {
    Map<String, Object> m = Dispatcher.props(ref);
    int resend = Compose.copy(ref, (Integer) m.getOrDefault("ItemType", 1));
    String[] copies = {"ToText", "CCText", "BCText"};
    for (int i = 0; i < copies.length; i++)
      for (String id : String.valueOf(m.getOrDefault(copies[i], "")).split(",\\s*"))
        if (!id.isEmpty())
          Compose.addRecipient(resend, id, 1 << i);
    return resend;
  }

  /**
   * An item of another type holding what the item holds (the client gives it the recipients); a
   * task or note made of an item without a start starts now, as a new one does.
   */
  public static int changeTo(Object self, int ref, int type, boolean noAttachment, boolean senderInTo) {
    int changed = Compose.copy(ref, type);
    if ((type == 4 || type == 2) && Long.valueOf(0).equals(Dispatcher.props(changed).getOrDefault("StartDate", 0L)))
      Dispatcher.props(changed).put("StartDate", System.currentTimeMillis() / 1000);
    if (noAttachment)
      Dispatcher.props(changed).remove("Attachments");
    return changed;
  }

  /** Whether an item is a sent item that some recipient still has (see retractItem). */
  static boolean delivered(int ref) {
    Map<String, Object> m = Dispatcher.props(ref);
    return Integer.valueOf(2).equals(m.get("BoxType")) && Items.file(ref) != null
        && m.entrySet().stream().anyMatch(e -> e.getKey().startsWith("Status.") && !"Retracted".equals(e.getValue()));
  }

  /**
   * Asks the user what deleting a delivered sent item does (EngineCallback.promptRetract): whether
   * it goes into the Trash, whether its delivered copies are retracted and with what comment; null
   * when the user cancels.
   */
  static com.novell.gw.engine.DeleteRetractInfo askRetract(int ref) {
    com.novell.gw.engine.EngineCallback cb = Engine.callback();
    return cb == null ? null : cb.promptRetract((Integer) Dispatcher.props(ref).getOrDefault("ItemType", 1));
  }

  /** Takes the copies of a sent item (its MessageId) out of its recipients' folders for good; its status says Retracted. */
  public static void retractItem(Object self, int ref) {
    retract(ref, null);
  }

  /** ... with the sender's comment beside each Retracted status (null: the one given before stays, see Note.status). */
  static void retract(int ref, String comment) {
    Map<String, Object> m = Dispatcher.props(ref);
    Object id = m.get("MessageId");
    for (String k : new ArrayList<>(m.keySet()))
      if (k.startsWith("Status.")) {
        File[] dirs = UserFiles.dir(k.substring(7)).listFiles(File::isDirectory);
        for (File d : dirs == null ? new File[0] : dirs)
          for (File f : PostOffice.items(d.getPath()))
            if (id != null && f.getName().endsWith(".item") && id.equals(Dispatcher.props(Items.handle(f)).get("MessageId")))
              Items.delete(Items.handle(f));
        m.put(k, "Retracted");
        if (comment != null)
          m.put("Comment." + k.substring(7), comment);
      }
    Items.save(ref);
  }

  /**
   * The body as sent (the composer sends RTF; a plain text body, as Internet mail and the engine's
   * own mails have, is given as RTF too), or 0 when the mail has none or only an HTML body.
   */
  public static int getBodyRtfReader(Object self, int ref) {
    String body = body(ref);
    if (body.isEmpty() || isHTMLMessage(self, ref))
      return 0;
    if (!body.startsWith("{\\rtf"))
      body = "{\\rtf1 " + body.replace("\\", "\\\\").replace("{", "\\{").replace("}", "\\}").replace("\r", "").replace("\n", "\\par\n") + "}";
    return EngineInputStream.create(body);
  }

  public static boolean isHTMLMessage(Object self, int ref) {
    return Boolean.TRUE.equals(Dispatcher.props(ref).get("HTML"));
  }

  /** Writes the HTML body to a new temporary file, in the charset the client reads it with, and gives its path. */
  public static String saveBodyHtmlToTempFile(Object self, int ref, String ext) throws java.io.IOException {
    File f = File.createTempFile("body", ext == null ? ".htm" : ext.startsWith(".") ? ext : "." + ext);
    f.deleteOnExit();
    java.nio.file.Files.write(f.toPath(), body(ref).getBytes(java.nio.charset.Charset.defaultCharset()));
    return f.getPath();
  }

  /** The body as kept (RTF or HTML). */
  static String body(int ref) {
    return String.valueOf(Dispatcher.props(ref).getOrDefault("Body", ""));
  }

  /** The body suggested for the composer: as the item's body is (see Compose.suggested). */
  public static String getSuggestedBody(Object self, int ref) {
    return Compose.suggested(self, ref, null);
  }

  /** The body suggested for the composer's HTML view, or else for its plain text view. */
  public static String getSuggestedBody2(Object self, int ref, boolean html) {
    return Compose.suggested(self, ref, html);
  }

  /** Whether the item has a text (RTF) body; a mail composed in HTML has only its HTML body. */
  public static boolean hasBodyText(Object self, int ref) {
    return !body(ref).isEmpty() && !isHTMLMessage(self, ref);
  }

  /** The text of a column of the item list (see Fields); a date in the user's main window format (Options, Date Time). */
  public static String getValue(Object self, int ref, int field, int folder) {
    Object value = Fields.value(Dispatcher.props(ref), field);
    Object store = Dispatcher.props(folder).get("Store");
    String format = store == null ? "" : DataStore.setting((Integer) store, "DateTimeFormatMainWindowDefault");
    return value instanceof Long && !format.isEmpty()
        ? new java.text.SimpleDateFormat(format).format(new java.util.Date((Long) value * 1000)) : Fields.text(Dispatcher.props(ref), field);
  }

  private static boolean calendarItem(Map<String, Object> m) {
    Object t = m.get("ItemType");
    return Integer.valueOf(8).equals(t) || Integer.valueOf(4).equals(t) || Integer.valueOf(2).equals(t);
  }

  /** A received appointment, task or note can be accepted until it is. */
  public static boolean canAccept(Object self, int ref) {
    Map<String, Object> m = Dispatcher.props(ref);
    return Integer.valueOf(1).equals(m.get("BoxType")) && calendarItem(m) && !m.containsKey("Accepted");
  }

  public static boolean canDecline(Object self, int ref) {
    Map<String, Object> m = Dispatcher.props(ref);
    return Integer.valueOf(1).equals(m.get("BoxType")) && calendarItem(m) && Items.file(ref) != null;
  }

  /** A stored task, or an item in the checklist, can be marked completed (and back). */
  public static boolean canComplete(Object self, int ref) {
    Map<String, Object> m = Dispatcher.props(ref);
    return Items.file(ref) != null && (Integer.valueOf(4).equals(m.get("ItemType")) || Boolean.TRUE.equals(m.get("InChecklist")));
  }

  /** Marks an item completed or not; the sender of a received task hears of it. */
  public static void markComplete(Object self, int ref, boolean complete) {
    Map<String, Object> m = Dispatcher.props(ref);
    m.put("Completed", complete);
    if (complete) // the time it was completed, for a tasklist that hides it a day later
      m.put("CompletedDate", System.currentTimeMillis() / 1000);
    else
      m.remove("CompletedDate");
    Items.save(ref);
    if (Integer.valueOf(1).equals(m.get("BoxType")))
      Note.status(m, complete ? "Completed" : "Accepted");
    if (complete && m.get("Store") != null) // the user's rules for completed items run
      RuleList.run(UserFiles.user((Integer) m.get("Store")), 19, null, ref);
  }

  /**
   * The status of a sent item from its recipients: rejected (1) when one declined, status (2)
   * when one opened, accepted or completed it, else none (-1).
   */
  public static int getSentItemStatus(Object self, int ref) {
    boolean declined = false, status = false;
    for (Map.Entry<String, Object> e : Dispatcher.props(ref).entrySet())
      if (e.getKey().startsWith("Status.")) {
        declined |= "Declined".equals(e.getValue());
        status |= !"Delivered".equals(e.getValue());
      }
    return declined ? 1 : status ? 2 : -1;
  }

  /** Writes the item's properties page (HTML): its fields and, for a sent item, each recipient's status and comment. */
  public static void GetInfoFile(Object self, int ref, String path) throws java.io.IOException {
    Map<String, Object> m = Dispatcher.props(ref);
    StringBuilder b = new StringBuilder("<html><body><table>");
    java.text.DateFormat f = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT);
    String[][] rows = {{"From", "FromText"}, {"To", "ToText"}, {"CC", "CCText"}, {"Subject", "Subject"}, {"Place", "Place"},
        {"Created", "CreationDate"}, {"Start", "StartDate"}, {"End", "EndDate"}, {"Due", "DueDate"}};
    for (String[] r : rows) {
      Object v = m.get(r[1]);
      if (v instanceof Long && (Long) v != 0)
        v = f.format(new java.util.Date((Long) v * 1000));
      if (v instanceof String && !((String) v).isEmpty())
        b.append("<tr><td>").append(r[0]).append(":</td><td>").append(Compose.escape((String) v)).append("</td></tr>");
    }
    b.append("</table>");
    if (Integer.valueOf(2).equals(m.get("BoxType"))) {
      b.append("<table><tr><th>Recipient</th><th>Status</th><th>Comment</th></tr>");
      new java.util.TreeMap<>(m).forEach((k, v) -> {
        if (k.startsWith("Status."))
          b.append("<tr><td>").append(Compose.escape(k.substring(7))).append("</td><td>").append(v).append("</td><td>")
              .append(Compose.escape(String.valueOf(m.getOrDefault("Comment." + k.substring(7), "")))).append("</td></tr>");
      });
      b.append("</table>");
    }
    java.nio.file.Files.write(new File(path).toPath(), b.append("</body></html>").toString().getBytes("UTF-8"));
  }

  /** A stored item outside the Trash can be shown in the checklist (see Checklist). */
  public static boolean canShowInChecklist(Object self, int ref) {
    return Checklist.can(ref);
  }

  public static void showInChecklist(Object self, int ref, boolean show) {
    if (!show)
      Checklist.remove(ref);
    else if (!Boolean.TRUE.equals(Dispatcher.props(ref).get("InChecklist")))
      Checklist.add(ref, false);
  }
}
