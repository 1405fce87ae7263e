/*
 * Stand-in for the client engine's Appointment natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a new appointment is made like a mail, of item type 8, for the folder
 * given, else the Calendar, and shows as busy until set otherwise, as the engine's appointments do.
 * Its times are shown as kept (the stand-in keeps no time zone of its own). An alarm is kept in the
 * item as its time (AlarmSet, AlarmTime); Alarms tells the notifier when it is due.
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class Appointment {
  private Appointment() {
  }

  public static int createItem(Object cls, int store, int folder) {
    int h = Note.create(store, folder, 8);
    Dispatcher.props(h).put("ShowAsLevel", 210); // busy
    return h;
  }

  public static long getDisplayStartDate(Object self, int item) {
    return (Long) Dispatcher.props(item).getOrDefault("StartDate", 0L);
  }

  public static long getDisplayEndDate(Object self, int item) {
    return (Long) Dispatcher.props(item).getOrDefault("EndDate", getDisplayStartDate(self, item));
  }

  /** Seconds from start to end. */
  public static long getDuration(Object self, int item) {
    return getDisplayEndDate(self, item) - getDisplayStartDate(self, item);
  }

  public static boolean setShowAsLevel(Object self, int item, int level, boolean alarmChanged) {
    Dispatcher.props(item).put("ShowAsLevel", level);
    Items.save(item);
    return true;
  }

  /** An alarm can be set on an appointment of the user's calendar that was not declined. */
  public static boolean canSetAlarm(Object self, int item) {
    Map<String, Object> m = Dispatcher.props(item);
    return Integer.valueOf(8).equals(m.get("ItemType")) && Items.file(item) != null && !m.containsKey("Declined");
  }

  public static boolean canClearAlarm(Object self, int item) {
    return Boolean.TRUE.equals(Dispatcher.props(item).get("AlarmSet"));
  }

  /** The alarm dialog hands the hours and the minutes before the start that the alarm goes off. */
  public static boolean setAlarm(Object self, int item, int hours, int minutes, String program) {
    Map<String, Object> m = Dispatcher.props(item);
    m.put("AlarmSet", true);
    m.put("AlarmTime", getDisplayStartDate(self, item) - (hours * 60L + minutes) * 60);
    m.put("LaunchProgram", program == null ? "" : program);
    m.remove("AlarmDone");
    Items.save(item);
    return true;
  }

  public static boolean clearAlarm(Object self, int item) {
    Map<String, Object> m = Dispatcher.props(item);
    m.remove("AlarmSet");
    m.remove("AlarmTime");
    Items.save(item);
    return true;
  }
}
