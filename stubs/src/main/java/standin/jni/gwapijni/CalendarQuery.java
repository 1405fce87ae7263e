/*
 * Stand-in for the client engine's calendar queries (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the items a calendar list shows on a day or in a range. A calendar
 * folder shows its own items; the Calendar also shows the appointments, tasks and notes the user
 * received (Mailbox) and sent (Sent Items; one sent to herself shows once), and the items of its
 * calendar folders that the user shows in it (Folder.setSubCalendarShown), as the engine's calendar does. Appointments show on the
 * days they cover, notes on their day, tasks on their start day and, until completed, on today
 * (a task without a date, typed into the checklist, shows on no day).
 * Times are engine times (seconds); days are those of the default time zone.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.jni.Dispatcher;

final class CalendarQuery {
  /** Item types: appointment, task, note. */
  static final int APPT = 8, TASK = 4, NOTE = 2;

  private CalendarQuery() {
  }

  /** The calendar items of a list, by start. */
  static List<Integer> items(int list) {
    Map<String, Object> l = Dispatcher.props(list);
    int folder = (Integer) l.getOrDefault("Folder", 0);
    return items((String) l.getOrDefault("Dir", ""), Integer.valueOf(10).equals(Dispatcher.props(folder).get("Type")), folder);
  }

  /**
   * The calendar items of a folder directory, by start; for a Calendar also those of the Mailbox
   * and Sent Items beside it and of its shown calendars, an item the user sent herself once (her
   * received copy). Those seen in a folder of this process (not 0) are seen in it.
   */
  static List<Integer> items(String dir, boolean calendar, int folder) {
    List<File> files = new ArrayList<>();
    for (String d : dirs(dir, calendar, folder))
      if (!d.isEmpty())
        files.addAll(java.util.Arrays.asList(PostOffice.items(d)));
    Set<String> received = new HashSet<>(); // the sender's copies that a received copy here stands for
    for (File f : files) {
      Object sent = Dispatcher.props(Items.handle(f)).get("SentItem");
      if (sent instanceof String)
        received.add(new File((String) sent).getName());
    }
    List<Integer> found = new ArrayList<>();
    for (File f : files) {
      int h = Items.handle(f);
      int type = type(h);
      if ((type == APPT || type == TASK || type == NOTE) && !Dispatcher.props(h).containsKey("Declined") && !received.contains(f.getName())) {
        if (folder != 0)
          Dispatcher.props(h).put("ViewFolderPtr", folder);
        found.add(h);
      }
    }
    found.sort(Comparator.comparingLong(h -> start(h)));
    return found;
  }

  /**
   * The directories whose items a list shows: its folder's; for a Calendar also the Mailbox's and
   * Sent Items' beside it and those of its calendar folders that are shown in it.
   */
  static String[] dirs(int list) {
    Map<String, Object> l = Dispatcher.props(list);
    Object folder = l.getOrDefault("Folder", 0);
    return dirs((String) l.getOrDefault("Dir", ""), Integer.valueOf(10).equals(Dispatcher.props(folder).get("Type")), (Integer) folder);
  }

  private static String[] dirs(String dir, boolean calendar, int folder) {
    if (!calendar || dir.isEmpty())
      return new String[] {dir};
    List<String> dirs = new ArrayList<>(java.util.Arrays.asList(dir, new File(new File(dir).getParentFile(), "7").getPath(),
        new File(new File(dir).getParentFile(), "25").getPath()));
    for (int sub : (int[]) Dispatcher.props(folder).getOrDefault("SubFolders", new int[0]))
      if (Boolean.TRUE.equals(Dispatcher.props(sub).get("SubCalendarShown")))
        dirs.add((String) Dispatcher.props(sub).get("Dir"));
    File user = new File(dir).getParentFile();
    Map<String, Object> f = folder == 0 ? DataStore.folders(user.getName()) : new java.util.HashMap<>();
    for (String id : DataStore.list(f.get("Folders"))) // a Calendar without its folder (another user's: busy search), from her folders file
      if (f.containsKey(id + ".Calendar") && Boolean.TRUE.equals(f.get(id + ".Shown")) && !f.containsKey(id + ".Owner"))
        dirs.add(new File(user, "f" + id).getPath());
    return dirs.toArray(new String[0]);
  }

  /** The items of the given types (a mask of APPT, TASK, NOTE) shown between two times; all-day events only or none (null: both). */
  static int[] between(int list, long from, long to, int types, Boolean allDay) {
    long today = dayStart(System.currentTimeMillis() / 1000);
    return items(list).stream().filter(h -> {
      Map<String, Object> m = Dispatcher.props(h);
      int type = type(h);
      long s = start(h), e = (Long) m.getOrDefault(type == APPT ? "EndDate" : "StartDate", s);
      if ((type & types) == 0 || type == APPT && allDay != null && allDay != Boolean.TRUE.equals(m.get("AllDayEvent")))
        return false;
      if (type == TASK && !Boolean.TRUE.equals(m.get("Completed")) && s != 0 && s < today && today >= from && today < to)
        return true; // an open task is carried forward to today
      return e > s ? s < to && e > from : s >= from && s < to;
    }).mapToInt(Integer::intValue).toArray();
  }

  /** The items of the given types on the day of a time. */
  static int[] day(int list, long time, int types, Boolean allDay) {
    long from = dayStart(time);
    return between(list, from, dayStart(from + 36 * 3600), types, allDay);
  }

  /** A bit per day of the month (month 0 is January) that has appointments, the first day lowest. */
  static int busyDays(int list, int year, int month) {
    Calendar c = Calendar.getInstance();
    c.clear();
    c.set(year, month, 1);
    int bits = 0;
    for (int d = 0; c.get(Calendar.MONTH) == month; d++, c.add(Calendar.DATE, 1))
      if (day(list, c.getTimeInMillis() / 1000, APPT, null).length > 0)
        bits |= 1 << d;
    return bits;
  }

  /** The start of the day of a time. */
  static long dayStart(long time) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(time * 1000);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTimeInMillis() / 1000;
  }

  private static int type(int h) {
    return (Integer) Dispatcher.props(h).getOrDefault("ItemType", 0);
  }

  private static long start(int h) {
    return (Long) Dispatcher.props(h).getOrDefault("StartDate", 0L);
  }
}
