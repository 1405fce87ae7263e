/* Stand-in for the gateways' access control database: reading the memberships of a class of service (natives of gwac.IOAssocs). */
package standin.jni.gwiadb;

import java.util.Iterator;

public class IOAssocs {
  private static Object def;
  private static Iterator<Integer> cursor;
  private static String prefix;

  static int init(Object d) {
    def = d;
    prefix = "def." + GwacDef.drn(d) + ".assoc.";
    cursor = AcDb.ids(prefix).iterator();
    return 0;
  }

  static Object next(Object self, int type) throws ReflectiveOperationException {
    if (cursor == null || !cursor.hasNext())
      return null;
    String p = prefix + cursor.next() + ".";
    Object a = AcDb.make(self, "com.novell.gw.admin.gwac.CAssocObject",
        new Class<?>[] {def.getClass(), String.class, int.class}, def, AcDb.get(p + "objId"), type);
    AcDb.readFields(a, a.getClass(), p, CAssocObject.SKIP);
    return a;
  }

  public static boolean cursorCheckGWIA(Object self) { return AcDb.cur != null; }
  public static boolean cursorCheckWebAcc(Object self) { return AcDb.cur != null; }
  public static int getInitDefGWIA(Object self, Object d) { return init(d); }
  public static int getInitDefWebAcc(Object self, Object d) { return init(d); }
  public static Object getNextGWIA(Object self) throws ReflectiveOperationException { return next(self, 1); }
  public static Object getNextWebAcc(Object self) throws ReflectiveOperationException { return next(self, 2); }
  public static void getDoneGWIA(Object self) { cursor = null; }
  public static void getDoneWebAcc(Object self) { cursor = null; }
}
