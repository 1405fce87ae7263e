/*
 * Stand-in for the client engine's Note natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a new reminder note is made like a mail, of item type 2, for the folder
 * given, else the Calendar. The auto dates of a note, task or appointment give its start (and end
 * or due date); several of them make one item each when it is sent or posted. Accepting or
 * declining a received note, task or appointment is kept in the item and reported to the sender's
 * copy (Status.<user id>), with the comment typed (Comment.<user id>), which its properties page
 * shows; a declined item goes to the Trash. An accepted appointment gets the default alarm that
 * the user chose in the Options (for appointments, or for all-day events). A received one can be
 * delegated: sent on to another user, which the sender's copy shows.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import standin.jni.Dispatcher;

public final class Note {
  private Note() {
  }

  public static int createItem(Object cls, int store, int folder) {
    return create(store, folder, 2);
  }

  /** A new calendar item of a type (8 appointment, 4 task, 2 note), for its folder or the Calendar. */
  static int create(int store, int folder, int type) {
    int h = Mail.createItem(null, store, folder != 0 ? folder
        : (Integer) Dispatcher.props(store).getOrDefault("SystemFolder[10]", 0));
    Dispatcher.props(h).put("ItemType", type);
    return h;
  }

  /**
   * The first date is the start; an appointment ends, and a task of several dates is due, as long
   * after each start as the duration (seconds) given. The other dates are kept for sending.
   */
  public static boolean setAutoDate(Object self, int item, long[] dates, long duration) {
    Map<String, Object> m = Dispatcher.props(item);
    if (dates == null || dates.length == 0)
      return false;
    m.put("StartDate", dates[0]);
    Object type = m.get("ItemType");
    if (Integer.valueOf(8).equals(type) || Integer.valueOf(4).equals(type) && duration != 0)
      m.put(Integer.valueOf(8).equals(type) ? "EndDate" : "DueDate", dates[0] + duration);
    if (dates.length > 1)
      m.put("AutoDate", Arrays.stream(dates).mapToObj(Long::toString).collect(Collectors.joining(",")));
    else
      m.remove("AutoDate");
    return true;
  }

  /**
   * Accepts a received item. For an appointment the client hands its show-as level in the place of
   * the expiry days; a folder given receives the item.
   */
  public static boolean accept(Object self, int item, String comment, int option, int showAs, int folder) {
    Map<String, Object> m = Dispatcher.props(item);
    Object settings = Dispatcher.props(m.getOrDefault("Store", 0)).get("Settings");
    accepted(item, showAs, settings instanceof Map ? (Map<?, ?>) settings : java.util.Collections.emptyMap());
    Items.save(item);
    Object dir = Dispatcher.props(folder).get("Dir");
    if (folder != 0 && dir != null && Items.file(item) != null)
      Items.move(item, new File((String) dir));
    status(m, "Accepted", comment);
    return true;
  }

  /** Declines a received item: the sender's copy says so and the item goes to the Trash. */
  public static boolean decline(Object self, int item, String comment, int option, int expiredDays,
      boolean returnToInbox) {
    Map<String, Object> m = Dispatcher.props(item);
    m.put("Declined", true);
    m.remove("Accepted");
    status(m, "Declined", comment);
    if (!Message.delete(self, item)) // deleting saves it
      Items.save(item);
    return true;
  }

  /** A received item to be sent on to another user: what it holds; once sent, it is marked delegated (see Compose.sent). */
  public static int delegate(Object self, int item) {
    int h = Compose.copy(item, (Integer) Dispatcher.props(item).getOrDefault("ItemType", 2));
    Dispatcher.props(h).put("Answer", "Delegated");
    return h;
  }

  /** Writes a recipient's status of a received item into the sender's copy of it. */
  static void status(Map<String, Object> item, String status) {
    status(item, status, null);
  }

  /** ... with the recipient's comment to the sender (null: the one given before stays). */
  static void status(Map<String, Object> item, String status, String comment) {
    Object store = item.get("Store");
    if (store != null)
      status(item, UserFiles.user((Integer) store), status, comment);
  }

  /** ... as the status of a given user (its receiver). */
  static void status(Map<String, Object> item, String user, String status, String comment) {
    Object sent = item.get("SentItem");
    File f = sent == null ? null : new File(PostOffice.DIR, (String) sent);
    if (f == null || !f.isFile())
      return;
    int copy = Items.handle(f);
    Dispatcher.props(copy).put("Status." + user.toLowerCase(java.util.Locale.ROOT), status);
    if (comment != null)
      Dispatcher.props(copy).put("Comment." + user.toLowerCase(java.util.Locale.ROOT), comment);
    Items.save(copy);
  }

  /**
   * Marks a received item accepted, by the user or by her rule: an appointment at the show-as level
   * given (160 or more) and with the default alarm of her settings (Options), for appointments or
   * for all-day events.
   */
  static void accepted(int item, int showAs, Map<?, ?> settings) {
    Map<String, Object> m = Dispatcher.props(item);
    m.put("Accepted", true);
    m.remove("Declined");
    if (Integer.valueOf(8).equals(m.get("ItemType")) && showAs >= 160)
      m.put("ShowAsLevel", showAs);
    String kind = Boolean.TRUE.equals(m.get("AllDayEvent")) ? "AllDayEvent" : "Appointment";
    Object minutes = settings.get(kind + "AlarmMinutes");
    if (Integer.valueOf(8).equals(m.get("ItemType")) && Boolean.TRUE.equals(settings.get(kind + "AlarmSet")))
      Appointment.setAlarm(null, item, 0, minutes instanceof Integer ? (Integer) minutes : 0, "");
  }
}
