/*
 * Stand-in for the admin database engine: the natives of TPref, the preferences of one record. They
 * are kept in the record ("p<id>" values, "f<id>" flags) and written with it on commit.
 */
package standin.jni.GWADJ1;

import java.util.Map;

public class TPref {
  public static boolean getGroupData(Object self, int group) {
    return true;
  }

  public static int getAttrFlags(Object self, int id) {
    Object f = FObj.rec(self).get("f" + id);
    return f == null ? 0 : (Integer) f;
  }

  public static String getAttrString(Object self, int id) {
    Object v = FObj.rec(self).get("p" + id);
    return v == null ? "" : v.toString();
  }

  public static int getAttrInt(Object self, int id) {
    Object v = FObj.rec(self).get("p" + id);
    return v instanceof Integer ? (Integer) v : 0;
  }

  public static void setAttr(Object self, int id, String value, int flags) {
    put(self, id, value, flags);
  }

  public static void setAttr(Object self, int id, int value, int flags) {
    put(self, id, value, flags);
  }

  private static void put(Object self, int id, Object value, int flags) {
    Map<String, Object> r = FObj.rec(self);
    r.put("p" + id, value);
    r.put("f" + id, flags);
  }

  public static void deleteAttr(Object self, int id) {
    FObj.rec(self).remove("p" + id);
    FObj.rec(self).remove("f" + id);
  }

  public static void commit(Object self) {
    FObj.commit(self);
  }
}
