/*
 * Stand-in for the client engine's Message natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): sending hands a mail to each recipient that is a user of this post office
 * (their Mailbox) and to the sender's Sent Items, then tells the SendCallback.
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

  private Message() {
  }

  /**
   * Sends an item with all its fields: a copy to the Mailbox of each recipient that is a user of this
   * post office (BoxType 1, unread), one to the sender's Sent Items (BoxType 2, read).
   */
  public static void send(Object self, int ref, int account, SendCallback callback) {
    Map<String, Object> m = Dispatcher.props(ref);
    Map<String, Object> store = Dispatcher.props(m.getOrDefault("Store", 0));
    List<String> to = new ArrayList<>();
    Map<Integer, List<String>> texts = new java.util.HashMap<>(); // by copy type: to 1, cc 2, bc 4
    Object dl = m.get("DistributionList");
    for (int r : dl instanceof Integer ? DistributionList.recipients((Integer) dl) : new ArrayList<Integer>()) {
      Map<String, Object> a = Dispatcher.props(Dispatcher.props(r).getOrDefault("Addressable", 0));
      String id = String.valueOf(a.getOrDefault("EmailAddress", a.getOrDefault("DisplayName", ""))).split("@")[0].trim();
      if (!id.isEmpty() && PostOffice.folder(id, 7) != null) {
        to.add(id);
        texts.computeIfAbsent((Integer) Dispatcher.props(r).getOrDefault("CopyType", 1), k -> new ArrayList<>()).add(id);
      }
    }
    if (to.isEmpty()) {
      if (callback != null)
        callback.sendFailed(NO_RECIPIENT);
      return;
    }
    Map<String, Object> item = Items.fields(ref);
    Object body = item.remove("BodyTextForSend");
    if (body != null || !item.containsKey("Body"))
      item.put("Body", body == null ? "" : body);
    item.put("FromText", String.valueOf(store.getOrDefault("UserFullName", "")));
    item.put("SenderId", String.valueOf(store.getOrDefault("UserId", "")));
    item.put("SenderEmailAddress", item.get("SenderId"));
    item.put("ToText", String.join(", ", texts.getOrDefault(1, new ArrayList<>())));
    item.put("CCText", String.join(", ", texts.getOrDefault(2, new ArrayList<>())));
    item.put("BCText", String.join(", ", texts.getOrDefault(4, new ArrayList<>())));
    item.put("Date", System.currentTimeMillis() / 1000); // seconds, as the engine keeps time
    item.put("CreationDate", item.get("Date"));
    item.put("BoxType", 1);
    item.put("Read", false);
    for (String id : to)
      PostOffice.deliver(id, item);
    item.put("BoxType", 2);
    item.put("Read", true);
    File sent = PostOffice.folder((String) item.get("SenderId"), 25);
    if (sent != null)
      Items.write(sent, item);
    if (callback != null)
      callback.sendSucceeded();
  }

  /** The item's category list, empty until categories are set on it. */
  public static int getCategories(Object self, int ref) {
    return Dispatcher.child(ref, "Categories");
  }

  /** Every message has a distribution list, empty until recipients are added. */
  public static int getDistributionList(Object self, int ref) {
    return Dispatcher.child(ref, "DistributionList");
  }

  /** The body as sent (the composer sends RTF), or 0 when the mail has none. */
  public static int getBodyRtfReader(Object self, int ref) {
    String body = getSuggestedBody(self, ref);
    return body.isEmpty() ? 0 : EngineInputStream.create(body);
  }

  public static String getSuggestedBody(Object self, int ref) {
    return String.valueOf(Dispatcher.props(ref).getOrDefault("Body", ""));
  }

  public static String getSuggestedBody2(Object self, int ref, boolean html) {
    return getSuggestedBody(self, ref);
  }

  public static boolean hasBodyText(Object self, int ref) {
    return !getSuggestedBody(self, ref).isEmpty();
  }

  /** The text of a column of the item list: from (61), subject (116), date (45). */
  public static String getValue(Object self, int ref, int field, int folder) {
    Map<String, Object> m = Dispatcher.props(ref);
    Object date = m.get("Date");
    return field == 61 ? String.valueOf(m.getOrDefault("FromText", ""))
        : field == 116 ? String.valueOf(m.getOrDefault("Subject", ""))
        : field == 45 && date instanceof Long ? java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT,
            java.text.DateFormat.SHORT).format(new java.util.Date((Long) date * 1000)) : "";
  }
}
