/*
 * Stand-in for the gateways' access control database: the natives of gwac.GwacDB. Transactions:
 * writes are stored at once, an abort reads the file back. Post office links (po.<n>.<field>) are
 * made for each post office record of the domain database (<drn>.rec of type 122 in the domain
 * folder) and hold what the links page saves.
 */
package standin.jni.gwiadb;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import standin.jni.Dispatcher;

public class GwacDB {
  private static final String[] STR = {"Domain", "PO", "GwPath", "AdminPath", "IPAddr", "IPPort"};
  private static final String[] INT = {"ConnectType", "POConnectType"};
  private static Iterator<Integer> cursor;

  static boolean reset() {
    if (AcDb.cur == null)
      return false;
    File[] recs = AcDb.cur.domain.listFiles((d, n) -> n.endsWith(".rec"));
    for (File f : recs == null ? new File[0] : recs) {
      Properties r = new Properties();
      try (InputStream in = new FileInputStream(f)) {
        r.load(in);
      } catch (IOException e) {
        continue;
      }
      String dom = r.getProperty("50035", "s").substring(1), po = r.getProperty("50062", "s").substring(1);
      if ("i122".equals(r.getProperty("type")) && find(dom, po) == 0) {
        int n = AcDb.next();
        AcDb.put("po." + n + ".Domain", dom);
        AcDb.put("po." + n + ".PO", po);
      }
    }
    cursor = AcDb.ids("po.").iterator();
    return true;
  }

  private static int find(String dom, String po) {
    for (int n : AcDb.ids("po."))
      if (dom.equalsIgnoreCase(AcDb.get("po." + n + ".Domain")) && po.equalsIgnoreCase(AcDb.get("po." + n + ".PO")))
        return n;
    return 0;
  }

  /** The next link as the project's GwacPO; its plain getters and setters read its property map. */
  static Object next(Object self) throws ReflectiveOperationException {
    if (cursor == null || !cursor.hasNext())
      return null;
    int n = cursor.next(), h = Dispatcher.newHandle();
    Object po = AcDb.make(self, "com.novell.gw.admin.gwac.GwacPO", new Class<?>[] {int.class}, h);
    Map<String, Object> m = Dispatcher.props(po);
    for (String k : STR)
      m.put(k, AcDb.get("po." + n + "." + k) == null ? "" : AcDb.get("po." + n + "." + k));
    for (String k : INT)
      m.put(k, AcDb.num("po." + n + "." + k));
    m.put("IsExt", Boolean.parseBoolean(AcDb.get("po." + n + ".IsExt")));
    return po;
  }

  static boolean update(Object po) {
    Map<String, Object> m = Dispatcher.props(po);
    if (AcDb.cur == null)
      return false;
    int n = find(String.valueOf(m.getOrDefault("Domain", "")), String.valueOf(m.getOrDefault("PO", "")));
    if (n == 0)
      n = AcDb.next();
    for (String k : STR)
      AcDb.put("po." + n + "." + k, m.getOrDefault(k, ""));
    for (String k : INT)
      AcDb.put("po." + n + "." + k, m.getOrDefault(k, 0));
    return true;
  }

  static boolean end(boolean abort) {
    return AcDb.cur != null && (abort ? AcDb.cur.reload() : AcDb.cur.store());
  }

  public static boolean cursorCheckGWIA(Object self) { return AcDb.cur != null; }
  public static boolean cursorCheckWebAcc(Object self) { return AcDb.cur != null; }
  public static boolean poGetResetGWIA(Object self) { return reset(); }
  public static boolean poGetResetWebAcc(Object self) { return reset(); }
  public static Object poGetNextGWIA(Object self) throws ReflectiveOperationException { return next(self); }
  public static Object poGetNextWebAcc(Object self) throws ReflectiveOperationException { return next(self); }
  public static boolean poUpdateGWIA(Object self, Object po) { return update(po); }
  public static boolean poUpdateWebAcc(Object self, Object po) { return update(po); }
  public static boolean transBeginGWIA(Object self) { return AcDb.cur != null; }
  public static boolean transBeginWebAcc(Object self) { return AcDb.cur != null; }
  public static boolean transEndGWIA(Object self, boolean abort) { return end(abort); }
  public static boolean transEndWebAcc(Object self, boolean abort) { return end(abort); }
  public static boolean defGetInitGWIA(Object self) { return GwacDefRecs.init(); }
  public static boolean defGetInitWebAcc(Object self) { return GwacDefRecs.init(); }
  public static Object defGetNextGWIA(Object self) throws ReflectiveOperationException { return GwacDefRecs.next(self, 1); }
  public static Object defGetNextWebAcc(Object self) throws ReflectiveOperationException { return GwacDefRecs.next(self, 2); }
}
