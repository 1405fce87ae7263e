/*
 * Stand-in for the admin database engine: the natives of FKey, FFilter and FView. A key or filter is
 * a list of conditions {field id, value, comparison} (a key compares for equality; a filter's third
 * argument is its comparison, FDocConst METHOD_*); a view leaves every field readable.
 */
package standin.jni.GWADJ1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FKey {
  @SuppressWarnings("unchecked")
  static List<Object[]> conds(Object keyOrFilter) {
    if (keyOrFilter == null)
      return Collections.emptyList();
    return (List<Object[]>) Db.state(keyOrFilter).computeIfAbsent("conds", k -> new ArrayList<Object[]>());
  }

  private static void put(Object self, boolean set, int field, Object value, int third) {
    int op = self.getClass().getSimpleName().equals("FFilter") && third != 0 ? third : 6;
    List<Object[]> c = conds(self);
    if (set)
      c.removeIf(o -> (Integer) o[0] == field);
    c.add(new Object[] {field, value, op});
  }

  public static void add(Object self, int field, int value) {
    put(self, false, field, value, 0);
  }

  public static void add(Object self, int field, int value, int third) {
    put(self, false, field, value, third);
  }

  public static void add(Object self, int field, String value) {
    put(self, false, field, value, 0);
  }

  public static void add(Object self, int field, String value, int third) {
    put(self, false, field, value, third);
  }

  public static void set(Object self, int field, int value) {
    put(self, true, field, value, 0);
  }

  public static void set(Object self, int field, int value, int third) {
    put(self, true, field, value, third);
  }

  public static void set(Object self, int field, String value) {
    put(self, true, field, value, 0);
  }

  public static void set(Object self, int field, String value, int third) {
    put(self, true, field, value, third);
  }
}
