/*
 * Stand-in for the client engine's Message natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): sending hands a mail to each recipient that is a user of this post office
 * (their Mailbox) and to the sender's Sent Items, then tells the SendCallback.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.novell.gw.engine.SendCallback;

import standin.jni.Dispatcher;

public final class Message {
  /** The error given when no recipient is a user of this post office. */
  static final int NO_RECIPIENT = 0xD10B;

  private Message() {
  }

  public static void send(Object self, int ref, int account, SendCallback callback)
      throws IOException, ReflectiveOperationException {
    Map<String, Object> m = Dispatcher.props(ref);
    Map<String, Object> store = Dispatcher.props(m.getOrDefault("Store", 0));
    List<File> to = new ArrayList<>();
    List<String> names = new ArrayList<>();
    Object dl = m.get("DistributionList");
    for (int r : dl instanceof Integer ? DistributionList.recipients((Integer) dl) : new ArrayList<Integer>()) {
      Map<String, Object> a = Dispatcher.props(Dispatcher.props(r).getOrDefault("Addressable", 0));
      String id = String.valueOf(a.getOrDefault("EmailAddress", a.getOrDefault("DisplayName", ""))).split("@")[0].trim();
      File box = id.isEmpty() ? null : PostOffice.folder(id, 7);
      if (box != null) {
        to.add(box);
        names.add(id);
      }
    }
    if (to.isEmpty()) {
      if (callback != null)
        callback.sendFailed(NO_RECIPIENT);
      return;
    }
    Properties item = new Properties();
    item.setProperty("Subject", String.valueOf(m.getOrDefault("Subject", "")));
    item.setProperty("Body", String.valueOf(m.getOrDefault("BodyTextForSend", "")));
    item.setProperty("FromText", String.valueOf(store.getOrDefault("UserFullName", "")));
    item.setProperty("SenderId", String.valueOf(store.getOrDefault("UserId", "")));
    item.setProperty("SenderEmailAddress", item.getProperty("SenderId"));
    item.setProperty("ToText", String.join(", ", names));
    item.setProperty("Date", Long.toString(System.currentTimeMillis() / 1000)); // seconds, as the engine keeps time
    for (File box : to)
      PostOffice.deliver(box, item);
    File sent = PostOffice.folder(item.getProperty("SenderId"), 25);
    if (sent != null)
      PostOffice.deliver(sent, item);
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
