/*
 * Stand-in for the client engine's alarms (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): while notifications are enabled, a watcher looks every few seconds at
 * the appointments of the user's Calendar (see CalendarQuery) whose alarm is set (AlarmSet,
 * AlarmTime); when an alarm's time has come it tells the notifier as the engine does: a notify item
 * of type new alarm (105) naming the appointment joins the notifier's list and is handed to
 * Notify.notifyEvent with the alarm event (0). That an alarm went off is kept in the item
 * (AlarmDone), so it goes off once.
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

final class Alarms {
  private static final long TICK = 5000;

  private Alarms() {
  }

  /** Starts the watcher of a notifier (once) for the Calendar of its data store. */
  static synchronized void watch(int notify, int store) {
    Map<String, Object> n = Dispatcher.props(notify);
    if (n.containsKey("Watcher"))
      return;
    int calendar = (Integer) Dispatcher.props(store).getOrDefault("SystemFolder[10]", 0);
    int list = Folder.getContents(null, calendar, 0, 0);
    Thread t = new Thread(() -> {
      while (true) {
        try {
          Thread.sleep(TICK);
          if (!Boolean.FALSE.equals(n.get("Enabled")))
            ring(notify, list);
        } catch (InterruptedException e) {
          return;
        } catch (RuntimeException | ReflectiveOperationException e) {
          e.printStackTrace();
        }
      }
    }, "alarm watcher");
    t.setDaemon(true);
    n.put("Watcher", t);
    t.start();
  }

  /** Tells the notifier of each alarm whose time has come. */
  static void ring(int notify, int list) throws ReflectiveOperationException {
    long now = System.currentTimeMillis() / 1000;
    for (int item : CalendarQuery.items(list)) {
      Map<String, Object> m = Dispatcher.props(item);
      Object time = m.get("AlarmTime");
      if (!Boolean.TRUE.equals(m.get("AlarmSet")) || !(time instanceof Long) || (Long) time > now
          || time.equals(m.get("AlarmDone")))
        continue;
      m.put("AlarmDone", time);
      Items.save(item);
      int h;
      synchronized (Notify.class) {
        h = Notify.add(notify, item); // the appointment's fields, on the list of new items
      }
      Map<String, Object> a = Dispatcher.props(h);
      a.put("NotifyType", 105); // new alarm
      a.put("AlarmSet", true);
      a.put("AlarmTime", time);
      a.put("ApptEndTime", m.getOrDefault("EndDate", 0L));
      a.put("LaunchProgram", m.getOrDefault("LaunchProgram", ""));
      Notify.fire(notify, 0, h); // the alarm event
      Notify.fire(notify, Notify.LIST_CHANGED, 0);
    }
  }
}
