/*
 * Stand-in for the client engine's making of items from items (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): replies, forwards, resends, items of another type and delegated items are
 * new items being composed, with what the client reads from them: subject, recipients, the fields
 * of the item they come from, and the body that the engine suggests (the item's own, or a quote of
 * the item answered, given as RTF for the plain text view and as HTML for the HTML view, whatever
 * the answered item's body was). Each sent or posted item has a MessageId shared by all its copies;
 * an answer keeps the ids of the items it answers (References, the first one the thread's), which
 * give the discussion threads.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

import standin.jni.Dispatcher;

final class Compose {
  /** Fields that tell of one stored copy of an item, not of what it holds (its holder's alarm too); an item made from it starts without them. */
  private static final List<String> STATE = Arrays.asList("BoxType", "Read", "Opened", "SentItem", "Date", "CreationDate",
      "FromText", "SenderId", "SenderEmailAddress", "Deleted", "DeletedDate", "DeletedFrom", "Accepted", "Declined",
      "Completed", "CompletedDate", "Draft", "Personal", "MessageId", "ToText", "CCText", "BCText", "AutoReply", "Delegated", "RepliedTo",
      "Forwarded", "Recipients", "ItemType", "AlarmSet", "AlarmTime", "LaunchProgram", "AlarmDone");

  private Compose() {
  }

  /** A new item being composed of a type (mail 1, note 2, task 4, appointment 8, phone message 16) for a folder, else the type's own. */
  static int create(int store, int folder, int type) {
    switch (type) {
      case 2: return Note.createItem(null, store, folder);
      case 4: return Task.createItem(null, store, folder);
      case 8: return Appointment.createItem(null, store, folder);
      case 16: return PhoneMessage.createItem(null, store, folder);
      default: return Mail.createItem(null, store, folder);
    }
  }

  /** A new item of a type holding what an item holds (its subject, body, dates, place, phone fields ...). */
  static int copy(int item, int type) {
    Map<String, Object> m = Dispatcher.props(item);
    int h = create((Integer) m.getOrDefault("Store", 0), 0, type);
    Dispatcher.props(h).putAll(content(item));
    if (Items.file(item) != null)
      Dispatcher.props(h).put("Original", Items.file(item).getPath());
    return h;
  }

  /** The fields of an item that an item made from it takes (all but those of its stored copy). */
  static Map<String, Object> content(int item) {
    Map<String, Object> f = Items.fields(item);
    f.keySet().removeAll(STATE);
    f.keySet().removeIf(k -> k.startsWith("Status.") || k.startsWith("Comment."));
    return f;
  }

  /** The id shared by the copies of a stored item, given to it now if it has none. */
  static String id(int item) {
    Map<String, Object> m = Dispatcher.props(item);
    if (!m.containsKey("MessageId")) {
      m.put("MessageId", java.util.UUID.randomUUID().toString());
      Items.save(item);
    }
    return (String) m.get("MessageId");
  }

  /** Makes an item an answer to another: it keeps the ids of the thread down to that item, or to the thread's first one. */
  static void answers(int answer, int item, boolean toTopic) {
    Object refs = Dispatcher.props(item).get("References");
    String id = id(item);
    Dispatcher.props(answer).put("References", refs == null ? id : toTopic ? ((String) refs).split(",")[0] : refs + "," + id);
    Dispatcher.props(answer).put("Original", Items.file(item).getPath());
  }

  /** Adds a recipient (an address of this post office) to an item's distribution list. */
  static void addRecipient(int item, String address, int copyType) {
    DistributionList.addRecipient(null, Dispatcher.child(item, "DistributionList"),
        Recipient.create(null, Address.create(null, null, address), copyType));
  }

  /** Gives an item the attachments of another, by their paths (sending copies them). */
  static void attach(int item, int from) {
    Object a = Items.fields(from).get("Attachments");
    if (a != null)
      Dispatcher.props(item).put("Attachments", a);
  }

  /** Makes the item quote another, under a header of the given lines (From, Date ...), or only the text given. */
  static void quote(int item, int quoted, String text, String... header) {
    Map<String, Object> q = Dispatcher.props(quoted);
    boolean selected = text != null && !text.isEmpty();
    Map<String, Object> m = Dispatcher.props(item);
    m.put("Quote", selected ? text : Message.body(quoted));
    m.put("QuoteHTML", !selected && Message.isHTMLMessage(null, quoted));
    StringBuilder b = new StringBuilder("----- Original Message -----");
    Object date = q.get("Date");
    String[] lines = {"From", (String) q.get("FromText"), "Date", date instanceof Long
        ? java.text.DateFormat.getDateTimeInstance().format(new java.util.Date((Long) date * 1000)) : null,
        "To", (String) q.get("ToText"), "Subject", (String) q.get("Subject")};
    for (int i = 0; i < lines.length; i += 2)
      if (lines[i + 1] != null && !lines[i + 1].isEmpty() && Arrays.asList(header).contains(lines[i]))
        b.append('\n').append(lines[i]).append(": ").append(lines[i + 1]);
    m.put("QuoteHeader", b.toString());
  }

  /**
   * The body the engine suggests for an item, as HTML or as RTF (or as the item's body is, for
   * null); it tells the caller's format field (0 plain text, 1 RTF, 2 HTML) as the engine does.
   */
  static String suggested(Object self, int item, Boolean html) {
    Map<String, Object> m = Dispatcher.props(item);
    boolean quote = m.containsKey("Quote");
    String body = quote ? (String) m.get("Quote") : Message.body(item);
    boolean isHtml = quote ? Boolean.TRUE.equals(m.get("QuoteHTML")) : Message.isHTMLMessage(null, item);
    boolean asHtml = html == null ? isHtml : html;
    String text;
    if (quote && asHtml)
      text = "<html><body><p><br></p><p>" + escape((String) m.get("QuoteHeader")).replace("\n", "<br>")
          + "</p><blockquote>" + (isHtml ? inner(body) : escape(plain(body, false)).replace("\n", "<br>"))
          + "</blockquote></body></html>";
    else if (quote)
      text = rtf("\n" + m.get("QuoteHeader") + "\n\n" + plain(body, isHtml).replaceAll("(?m)^", "> "));
    else if (html == null || asHtml == isHtml && (isHtml || body.startsWith("{\\rtf")))
      text = body;
    else
      text = asHtml ? "<html><body>" + escape(plain(body, false)).replace("\n", "<br>") + "</body></html>" : rtf(plain(body, isHtml));
    if (self != null)
      Folder.setField(self, "iJniBodyFormat", asHtml ? 2 : text.startsWith("{\\rtf") ? 1 : 0);
    return text;
  }

  /** The text of a body: of HTML, of RTF (the composer's plain text view), or the body itself. */
  static String plain(String body, boolean html) {
    if (!html && !body.startsWith("{\\rtf"))
      return body;
    EditorKit kit = html ? new HTMLEditorKit() : new RTFEditorKit();
    Document d = kit.createDefaultDocument();
    if (html)
      d.putProperty("IgnoreCharsetDirective", true);
    try {
      kit.read(new StringReader(body), d, 0);
      return d.getText(0, d.getLength()).trim();
    } catch (java.io.IOException | javax.swing.text.BadLocationException e) {
      return body;
    }
  }

  /** Plain text as RTF, as the composer's plain text view writes it. */
  static String rtf(String text) {
    StringBuilder b = new StringBuilder("{\\rtf1\\ansi\\deff0{\\fonttbl\\f0\\fnil Dialog;}\n\\f0\\fs20 ");
    for (char c : text.toCharArray())
      if (c == '\\' || c == '{' || c == '}')
        b.append('\\').append(c);
      else if (c == '\n')
        b.append("\\par\n");
      else if (c > 127)
        b.append("\\u").append((int) (short) c).append('?');
      else
        b.append(c);
    return b.append("\\par\n}").toString();
  }

  /** Text as it stands in HTML. */
  static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /** What lies inside the body tag of an HTML document. */
  private static String inner(String html) {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?is)<body[^>]*>(.*)</body>").matcher(html);
    return m.find() ? m.group(1) : html;
  }

  /**
   * After an item made from another was sent: the other one is marked replied to, forwarded or
   * delegated (the sender of a delegated item hears of it, see Note.status).
   */
  static void sent(int item) {
    Map<String, Object> m = Dispatcher.props(item);
    Object original = m.get("Original");
    String mark = (String) m.get("Answer");
    if (original == null || mark == null || !new File((String) original).isFile())
      return;
    int h = Items.handle(new File((String) original));
    Dispatcher.props(h).put(mark, true);
    Items.save(h);
    if (mark.equals("Delegated"))
      Note.status(Dispatcher.props(h), "Delegated");
  }
}
