/*
 * Stand-in for the client engine's Internet mail work (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher), handed on to JavaMail: Send/Retrieve of a POP3 or IMAP account fetches the
 * mail of the server's INBOX that the account has not fetched before (their UIDs are kept in the
 * account's "Fetched"; a POP3 account that leaves no copy on the server takes all and removes them)
 * into the account's folder, and that of each server folder an IMAP account is subscribed to (a
 * folder of its name under the account's, see News.folders) into that folder, as received items that
 * name the account (Account); the subscription dialog lists the IMAP server's folders; a mail sent from such an account
 * goes out through its SMTP server, with a copy in the sender's Sent Items; attachments go both ways.
 * File > Save As writes an item as text, RTF or a MIME mail (save). A server that cannot be
 * reached (or refuses the login) gives the engine's error: Send/Retrieve ends with it
 * (EngineCallback.syncFinished and promptError), a send fails with it (SendCallback.sendFailed).
 */
package standin.jni.gwapijni;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.mail.Address;
import javax.mail.Folder;
import javax.mail.Message.RecipientType;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.UIDFolder;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import com.novell.gw.engine.EngineCallback;
import com.novell.gw.engine.SendCallback;
import com.sun.mail.pop3.POP3Folder;

import standin.jni.Dispatcher;

final class InternetMail {
  /** The engine's error when a server cannot be reached or refuses the login (host not found). */
  static final int SERVER_ERROR = 53507;

  private InternetMail() {
  }

  /**
   * Send/Retrieve of a POP3, IMAP or NNTP account (of one news group folder of it, when given), between
   * the engine's syncStarted and syncFinished calls.
   */
  static void sync(int account, int group) {
    EngineCallback cb = Engine.callback();
    if (cb != null)
      cb.syncStarted();
    String error = "";
    try {
      if (Integer.valueOf(4).equals(Dispatcher.props(account).get("Type")))
        News.fetch(account, group);
      else
        fetch(account);
    } catch (Exception e) {
      error = error(account, e);
    }
    if (cb != null)
      cb.syncFinished(error.isEmpty() ? 0 : SERVER_ERROR, error);
  }

  /** Tells the user of an account's server that cannot be reached (the engine's error); returns the error's text. */
  static String error(int account, Exception e) {
    Map<String, Object> a = Dispatcher.props(account);
    String error = a.get("Name") + ": " + a.get("IncomingServer") + ":" + a.get("IncomingServerPort") + ": " + e.getMessage();
    EngineCallback cb = Engine.callback();
    if (cb != null)
      cb.promptError(SERVER_ERROR, error, String.valueOf(a.get("Name")), EngineCallback.TYPE_ERROR | EngineCallback.PROMPT_OK);
    return error;
  }

  private static Session session(Map<String, Object> a, String protocol) {
    Properties p = new Properties();
    int timeout = 60000 * (Integer) a.getOrDefault("ServerTimeout", 1); // minutes
    p.put("mail." + protocol + ".connectiontimeout", timeout);
    p.put("mail." + protocol + ".timeout", timeout);
    return Session.getInstance(p);
  }

  /** The account's POP3 or IMAP server, connected. */
  private static Store connect(Map<String, Object> a) throws Exception {
    String protocol = (Integer.valueOf(1).equals(a.get("Type")) ? "pop3" : "imap") + (Boolean.TRUE.equals(a.get("IncomingServerUseSSL")) ? "s" : "");
    Store store = session(a, protocol).getStore(protocol);
    String password = password(a); // the user may give another login name with it
    store.connect((String) a.get("IncomingServer"), (Integer) a.getOrDefault("IncomingServerPort", -1),
        (String) a.get("IncomingServerLoginName"), password);
    return store;
  }

  /** Fetches the account's new mail from the INBOX of its POP3 or IMAP server (and the IMAP folders it is subscribed to) into its folders. */
  private static void fetch(int account) throws Exception {
    Map<String, Object> a = Dispatcher.props(account);
    boolean pop = Integer.valueOf(1).equals(a.get("Type"));
    Map<String, Integer> folders = new java.util.LinkedHashMap<>(); // server folder, folder of the user's
    folders.put("INBOX", folder(account));
    for (int f : pop ? new ArrayList<Integer>() : News.folders(account))
      folders.put((String) Dispatcher.props(f).get("Name"), f);
    Store store = connect(a);
    try {
      Set<String> fetched = new LinkedHashSet<>(DataStore.list(a.get("Fetched")));
      boolean remove = pop && !Boolean.TRUE.equals(a.get("LeaveCopyOnServer")); // all on the server is new then
      for (Map.Entry<String, Integer> each : folders.entrySet()) {
        Folder inbox = store.getFolder(each.getKey());
        inbox.open(Folder.READ_WRITE);
        File dir = new File((String) Dispatcher.props(each.getValue()).get("Dir"));
        for (javax.mail.Message m : inbox.getMessages()) {
          String uid = pop ? ((POP3Folder) inbox).getUID(m) : (each.getKey().equals("INBOX") ? "" : each.getKey() + ":")
              + ((UIDFolder) inbox).getUIDValidity() + "-" + ((UIDFolder) inbox).getUID(m);
          if (!remove && !fetched.add(uid))
            continue;
          Map<String, Object> item = fields(m);
          item.put("Account", ((Account.Stored) a).key); // the account it came in on, which answers it
          Items.write(dir, item);
          if (remove)
            m.setFlag(javax.mail.Flags.Flag.DELETED, true);
        }
        inbox.close(true);
      }
      a.put("Fetched", String.join(",", fetched));
    } finally {
      store.close();
    }
  }

  /**
   * The folders holding mail of an IMAP account's server but its INBOX (the account's own folder):
   * all (kind 0), those of other users' namespaces (1) or of shared ones (2), sorted by name: name,
   * message count and true. None when the server cannot be reached (the user is told).
   */
  static List<String[]> imapFolders(int account, int kind) {
    List<String[]> rows = new ArrayList<>();
    try {
      Store store = connect(Dispatcher.props(account));
      try {
        for (Folder root : kind == 0 ? new Folder[] {store.getDefaultFolder()} : kind == 1 ? store.getUserNamespaces("") : store.getSharedNamespaces())
          for (Folder f : root.list("*"))
            if ((f.getType() & Folder.HOLDS_MESSAGES) != 0 && !f.getFullName().equalsIgnoreCase("INBOX"))
              rows.add(new String[] {f.getFullName(), String.valueOf(f.getMessageCount()), "true"});
      } finally {
        store.close();
      }
    } catch (Exception e) {
      error(account, e);
    }
    rows.sort(java.util.Comparator.comparing(r -> r[0]));
    return rows;
  }

  /** The account's folder, or the Mailbox when it has none. */
  private static int folder(int account) {
    int f = Account.folder(account);
    return f != 0 ? f : (Integer) Dispatcher.props(Dispatcher.props(account).get("Store")).get("SystemFolder[7]");
  }

  /** The password of the incoming server: the one kept, else the one the user gives (kept if asked to). */
  static String password(Map<String, Object> a) throws ReflectiveOperationException {
    String kept = (String) a.getOrDefault("IncomingServerPassword", "");
    EngineCallback cb = Engine.callback();
    if (!kept.isEmpty() || cb == null)
      return kept;
    com.novell.gw.engine.AccountPasswordInfo info = cb.promptForAccountPassword(String.valueOf(a.get("Name")),
        String.valueOf(a.get("IncomingServer")), String.valueOf(a.get("IncomingServerLoginName")), "", true);
    if (info == null)
      return "";
    String password = (String) field(info, "password");
    a.put("IncomingServerLoginName", field(info, "userName"));
    if ((Boolean) field(info, "save"))
      a.put("IncomingServerPassword", password);
    return password;
  }

  static Object field(Object o, String name) throws ReflectiveOperationException {
    java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  /** The fields of a received item made from an Internet mail. */
  static Map<String, Object> fields(javax.mail.Message m) throws Exception {
    Map<String, Object> item = new HashMap<>();
    item.put("ItemType", 1);
    item.put("Message", true);
    item.put("Subject", m.getSubject() == null ? "" : m.getSubject());
    Address[] from = m.getFrom();
    InternetAddress sender = from != null && from.length > 0 ? (InternetAddress) from[0] : new InternetAddress();
    item.put("FromText", sender.getPersonal() != null ? sender.getPersonal() : String.valueOf(sender.getAddress()));
    item.put("SenderEmailAddress", String.valueOf(sender.getAddress()));
    item.put("ToText", addresses(m.getRecipients(RecipientType.TO)));
    item.put("CCText", addresses(m.getRecipients(RecipientType.CC)));
    StringBuilder recipients = new StringBuilder(); // its distribution list (see Message.getDistributionList): to 1, cc 2
    RecipientType[] types = {RecipientType.TO, RecipientType.CC};
    for (int i = 0; i < types.length; i++)
      for (Address a : m.getRecipients(types[i]) == null ? new Address[0] : m.getRecipients(types[i]))
        recipients.append(1 << i).append(':').append(((InternetAddress) a).getAddress()).append('\n');
    item.put("Recipients", recipients.toString());
    long date = (m.getSentDate() != null ? m.getSentDate().getTime() : System.currentTimeMillis()) / 1000;
    item.put("Date", date);
    item.put("CreationDate", date);
    item.put("BoxType", 1);
    item.put("Read", false);
    item.put("Body", "");
    body(m, item);
    return item;
  }

  private static String addresses(Address[] list) {
    List<String> s = new ArrayList<>();
    for (Address a : list == null ? new Address[0] : list)
      s.add(a instanceof InternetAddress && ((InternetAddress) a).getPersonal() != null ? ((InternetAddress) a).getPersonal() : ((InternetAddress) a).getAddress());
    return String.join(", ", s);
  }

  /**
   * The body of a mail (its first plain text part, else its first HTML part: HTML true) and its
   * attachments (each part with a file name, saved to a temporary file named in "Attachments").
   */
  private static void body(Part p, Map<String, Object> item) throws Exception {
    if (p.isMimeType("multipart/*")) {
      Multipart mp = (Multipart) p.getContent();
      for (int i = 0; i < mp.getCount(); i++)
        body(mp.getBodyPart(i), item);
    } else if (p.getFileName() != null || Part.ATTACHMENT.equalsIgnoreCase(p.getDisposition())) {
      File f = new File(java.nio.file.Files.createTempDirectory("mail").toFile(), p.getFileName() != null ? new File(p.getFileName()).getName() : "attachment");
      java.nio.file.Files.copy(p.getInputStream(), f.toPath());
      f.deleteOnExit();
      f.getParentFile().deleteOnExit();
      List<String> all = Items.attachments(item);
      all.add(f.getPath());
      item.put("Attachments", String.join("\n", all));
    } else if (p.isMimeType("text/*") && (((String) item.get("Body")).isEmpty() || Boolean.TRUE.equals(item.get("HTML")) && p.isMimeType("text/plain"))) {
      item.put("Body", String.valueOf(p.getContent()));
      item.put("HTML", p.isMimeType("text/html"));
    }
  }

  /** An item's subject, body (plain text or HTML) and attachments as a MIME mail. */
  static MimeMessage mime(Map<String, Object> item, Session session) throws Exception {
    MimeMessage mail = new MimeMessage(session);
    mail.setSubject(String.valueOf(item.getOrDefault("Subject", "")), "UTF-8");
    String body = String.valueOf(item.getOrDefault("BodyTextForSend", item.getOrDefault("Body", "")));
    MimeBodyPart text = new MimeBodyPart();
    if (Boolean.TRUE.equals(item.get("HTML")))
      text.setText(body, "UTF-8", "html");
    else
      text.setText(text(body), "UTF-8");
    MimeMultipart all = new MimeMultipart();
    all.addBodyPart(text);
    for (String a : Items.attachments(item)) {
      MimeBodyPart part = new MimeBodyPart();
      part.attachFile(a);
      all.addBodyPart(part);
    }
    mail.setContent(all);
    Object date = item.get("Date");
    mail.setSentDate(date instanceof Long ? new java.util.Date((Long) date * 1000) : new java.util.Date());
    return mail;
  }

  /**
   * Saves an item to a file (File > Save As): plain text (format 0) or RTF (1), each a header of
   * its sender, recipients, date and subject over its body, or a MIME mail with its attachments (2).
   */
  static boolean save(int ref, String path, int format) throws Exception {
    Map<String, Object> item = Items.fields(ref);
    if (format == 2) {
      MimeMessage mail = mime(item, Session.getInstance(new Properties()));
      mail.setFrom(new InternetAddress(String.valueOf(item.getOrDefault("SenderEmailAddress", "")), String.valueOf(item.getOrDefault("FromText", ""))));
      mail.setHeader("To", String.valueOf(item.getOrDefault("ToText", "")));
      try (java.io.OutputStream out = new java.io.FileOutputStream(path)) {
        mail.writeTo(out);
      }
      return true;
    }
    StringBuilder b = new StringBuilder();
    String[][] header = {{"From", "FromText"}, {"To", "ToText"}, {"CC", "CCText"}, {"Subject", "Subject"}};
    for (String[] h : header)
      if (!String.valueOf(item.getOrDefault(h[1], "")).isEmpty())
        b.append(h[0]).append(": ").append(item.get(h[1])).append('\n');
    if (item.get("Date") instanceof Long)
      b.append("Date: ").append(new java.util.Date((Long) item.get("Date") * 1000)).append('\n');
    String body = String.valueOf(item.getOrDefault("Body", ""));
    if (Boolean.TRUE.equals(item.get("HTML")))
      body = Compose.plain(body, true);
    String text = b.append('\n').append(text(body)).toString();
    if (format == 1)
      text = "{\\rtf1 " + text.replace("\\", "\\\\").replace("{", "\\{").replace("}", "\\}").replace("\n", "\\par\n") + "}";
    java.nio.file.Files.write(new File(path).toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    return true;
  }

  /**
   * Sends a composed item from a POP3 or IMAP account through its SMTP server to the Internet
   * addresses of its recipients, and files the sender's copy in Sent Items.
   */
  static void send(int ref, int account, SendCallback callback) {
    Map<String, Object> a = Dispatcher.props(account);
    Map<String, Object> item = Items.fields(ref);
    try {
      MimeMessage mail = mime(item, session(a, "smtp"));
      mail.setSentDate(new java.util.Date());
      mail.setFrom(new InternetAddress((String) a.get("EmailAddress"), (String) a.get("FromText")));
      Map<Integer, List<String>> texts = new HashMap<>();
      Object dl = Dispatcher.props(ref).get("DistributionList");
      for (int r : dl instanceof Integer ? DistributionList.recipients((Integer) dl) : new ArrayList<Integer>()) {
        Map<String, Object> to = Dispatcher.props(Dispatcher.props(r).getOrDefault("Addressable", 0));
        int type = (Integer) Dispatcher.props(r).getOrDefault("CopyType", 1);
        mail.addRecipient(type == 2 ? RecipientType.CC : type == 4 ? RecipientType.BCC : RecipientType.TO,
            new InternetAddress(String.valueOf(to.getOrDefault("EmailAddress", to.get("DisplayName")))));
        texts.computeIfAbsent(type, k -> new ArrayList<>()).add(String.valueOf(to.getOrDefault("EmailAddress", to.get("DisplayName"))));
      }
      mail.saveChanges();
      Transport t = mail.getSession().getTransport("smtp");
      boolean auth = Boolean.TRUE.equals(a.get("OutgoingServerRequiresAuth"));
      boolean incoming = Boolean.TRUE.equals(a.get("UseIncomingAuthForOutgoing"));
      t.connect((String) a.get("OutgoingServer"), (Integer) a.getOrDefault("OutgoingServerPort", 25),
          auth ? (String) a.get(incoming ? "IncomingServerLoginName" : "OutgoingServerLoginName") : null,
          auth ? incoming ? password(a) : (String) a.get("OutgoingServerPassword") : null);
      try {
        t.sendMessage(mail, mail.getAllRecipients());
      } finally {
        t.close();
      }
      Map<String, Object> sent = fields(mail);
      sent.put("BoxType", 2);
      sent.put("Read", true);
      sent.put("ToText", String.join(", ", texts.getOrDefault(1, new ArrayList<>())));
      sent.put("CCText", String.join(", ", texts.getOrDefault(2, new ArrayList<>())));
      sent.put("SenderId", UserFiles.user((Integer) a.get("Store")));
      int sentItems = (Integer) Dispatcher.props(a.get("Store")).get("SystemFolder[25]");
      Items.write(new File((String) Dispatcher.props(sentItems).get("Dir")), sent);
      Message.done(ref);
    } catch (Exception e) {
      if (callback != null)
        callback.sendFailed(SERVER_ERROR);
      return;
    }
    if (callback != null)
      callback.sendSucceeded();
  }

  /** The plain text of a body as the composer sends it (RTF from its plain text view). */
  private static String text(String body) throws java.io.IOException {
    if (!body.startsWith("{\\rtf"))
      return body;
    javax.swing.text.Document d = new javax.swing.text.rtf.RTFEditorKit().createDefaultDocument();
    try {
      new javax.swing.text.rtf.RTFEditorKit().read(new StringReader(body), d, 0);
      return d.getText(0, d.getLength());
    } catch (javax.swing.text.BadLocationException e) {
      throw new java.io.IOException(e);
    }
  }
}
