/* Stand-in for the gateways' access control database: enumeration of the classes of service (natives of gwac.GwacDefRecs, also used by GwacDB). */
package standin.jni.gwiadb;

import java.util.Iterator;

public class GwacDefRecs {
  private static Iterator<Integer> cursor;

  static boolean init() {
    cursor = AcDb.ids("def.").iterator();
    return AcDb.cur != null;
  }

  /** The next class of service as the project's GwacDef over a handle that reads its record. */
  static Object next(Object self, int type) throws ReflectiveOperationException {
    if (cursor == null || !cursor.hasNext())
      return null;
    return GwacDef.wrap(self, cursor.next(), type);
  }

  public static boolean defGetInitGWIA(Object self) { return init(); }
  public static boolean defGetInitWebAcc(Object self) { return init(); }
  public static Object defGetNextGWIA(Object self) throws ReflectiveOperationException { return next(self, 1); }
  public static Object defGetNextWebAcc(Object self) throws ReflectiveOperationException { return next(self, 2); }
  public static boolean defGetDoneGWIA(Object self) { cursor = null; return true; }
  public static boolean defGetDoneWebAcc(Object self) { cursor = null; return true; }
  public static boolean defFreeGWIA(Object self, Object def) { return true; }
  public static boolean defFreeWebAcc(Object self, Object def) { return true; }
}
