/*
 * Stand-in for the gateways' access control database: the GWIA's schedule profiles
 * (sched.<n>.<field> in AcDb) and its week time grid (grid.sched, Base64), natives of
 * gwia.ScheduleProfileList. A profile's values are the property map of its ScheduleProfile (whose
 * plain getters and setters are the dispatcher's defaults); "Rec" there holds its record number.
 */
package standin.jni.gwiadb;

import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import standin.jni.Dispatcher;

public class ScheduleProfileList {
  private static Iterator<Integer> cursor;

  public static void getInit(Object self) {
    cursor = AcDb.ids("sched.").iterator();
  }

  public static Object getNext(Object self) throws ReflectiveOperationException {
    if (cursor == null || !cursor.hasNext())
      return null;
    int n = cursor.next();
    Object sp = AcDb.make(self, "com.novell.gw.admin.gwia.ScheduleProfile", new Class<?>[] {int.class}, Dispatcher.newHandle());
    Map<String, Object> m = Dispatcher.props(sp);
    String p = "sched." + n + ".";
    if (AcDb.cur != null)
      for (String k : AcDb.cur.p.stringPropertyNames())
        if (k.startsWith(p)) {
          String f = k.substring(p.length()), v = AcDb.get(k);
          m.put(f, f.equals("Name") || f.equals("Description") ? v : f.equals("IsDefault") ? (Object) Boolean.valueOf(v) : (Object) Integer.valueOf(v));
        }
    m.put("Rec", n);
    return sp;
  }

  public static Object createDefaultProfile(Object self, String name, String desc) throws ReflectiveOperationException {
    Object sp = AcDb.make(self, "com.novell.gw.admin.gwia.ScheduleProfile", new Class<?>[] {int.class}, Dispatcher.newHandle());
    Map<String, Object> m = Dispatcher.props(sp);
    if (name != null)
      m.put("Name", name);
    if (desc != null)
      m.put("Description", desc);
    m.put("IsDefault", true);
    addProfile(self, sp);
    return sp;
  }

  public static void addProfile(Object self, Object sp) {
    Dispatcher.props(sp).put("Rec", AcDb.next());
    editProfile(self, sp);
  }

  public static void editProfile(Object self, Object sp) {
    Map<String, Object> m = Dispatcher.props(sp);
    Object n = m.get("Rec");
    if (n == null) {
      addProfile(self, sp);
      return;
    }
    AcDb.drop("sched." + n + ".");
    m.forEach((k, v) -> {
      if (!k.equals("Rec") && !k.equals("Index"))
        AcDb.put("sched." + n + "." + k, v);
    });
  }

  public static void deleteProfile(Object self, Object sp) {
    Object n = Dispatcher.props(sp).get("Rec");
    if (n != null)
      AcDb.drop("sched." + n + ".");
  }

  public static byte[] getTimeGridBlob(Object self) {
    String s = AcDb.get("grid.sched");
    return s == null ? null : Base64.getDecoder().decode(s);
  }

  public static void updateTimeGridBlob(Object self, byte[] grid) {
    AcDb.put("grid.sched", grid == null ? null : Base64.getEncoder().encodeToString(grid));
  }
}
