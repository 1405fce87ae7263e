/*
 * Stand-in for the admin database engine: the natives of FObjIterator, a browse over the record
 * numbers that a query found (in name order) with a position before the next element.
 */
package standin.jni.GWADJ1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FObjIterator {
  @SuppressWarnings("unchecked")
  private static List<Integer> list(Object self) {
    return (List<Integer>) Db.state(self).get("list");
  }

  private static int pos(Object self) {
    return (Integer) Db.state(self).get("pos");
  }

  private static int go(Object self, int p) {
    Db.state(self).put("pos", Math.max(0, Math.min(p, list(self).size())));
    return 0;
  }

  private static Object at(Object self, int p) {
    Db db = (Db) Db.state(self).get("db");
    Map<String, Object> r = db.recs.get(list(self).get(p));
    return r == null ? null : Db.fobj(self, db, r);
  }

  /** Moves to the first record for which test holds; 0 when found, else to the end and 55052 (end of the records). */
  private static int seek(Object self, java.util.function.Predicate<Map<String, Object>> test) {
    Db db = (Db) Db.state(self).get("db");
    for (int i = 0; i < list(self).size(); i++)
      if (db.recs.get(list(self).get(i)) != null && test.test(db.recs.get(list(self).get(i))))
        return go(self, i);
    go(self, list(self).size());
    return 55052;
  }

  public static int getCount(Object self) {
    return list(self).size();
  }

  public static int start(Object self) {
    return go(self, 0);
  }

  public static int startFromEnd(Object self) {
    return go(self, list(self).size());
  }

  public static int skip(Object self, int n) {
    return go(self, pos(self) + n);
  }

  public static boolean hasMoreElements(Object self) {
    return pos(self) < list(self).size();
  }

  public static boolean hasPrevElements(Object self) {
    return pos(self) > 0;
  }

  public static Object nextElement(Object self) {
    if (!hasMoreElements(self))
      throw new java.util.NoSuchElementException();
    go(self, pos(self) + 1);
    return at(self, pos(self) - 1);
  }

  public static Object prevElement(Object self) {
    if (!hasPrevElements(self))
      throw new java.util.NoSuchElementException();
    go(self, pos(self) - 1);
    return at(self, pos(self));
  }

  public static int moveTo(Object self, Object fobj) {
    Object drn = FObj.rec(fobj).get("drn");
    return seek(self, r -> r.get("drn").equals(drn));
  }

  public static int moveTo(Object self, com.novell.gw.admin.directory.FObj fobj, int tag) {
    return moveTo(self, fobj);
  }

  /** Moves to the first record that meets a key. */
  public static int moveTo(Object self, com.novell.gw.admin.directory.FKey key, int tag) {
    return moveToKey(self, key);
  }

  public static int moveToKey(Object self, Object key) {
    return seek(self, r -> Db.meets(r, FKey.conds(key)));
  }

  /** Moves to the first record whose field is at or after value in name order. */
  public static int moveTo(Object self, int field, String value) {
    return seek(self, r -> Db.str(r, field).compareToIgnoreCase(value) >= 0);
  }

  public static int moveTo(Object self, int field, String value, int drn) {
    return moveTo(self, field, value);
  }

  /** Moves to the record with a record number: before it (dir 2, it is the next element) or after it (dir 3), as the view calls it. */
  public static int moveTo(Object self, int drn, int dir) {
    int ret = seek(self, r -> r.get("drn").equals(drn));
    return ret == 0 && dir == 3 ? skip(self, 1) : ret;
  }

  public static int compareRecsByDrn(Object self, int drn1, int drn2) {
    return Integer.compare(list(self).indexOf(drn1), list(self).indexOf(drn2));
  }

  public static int getAdjacentDrn(Object self, int drn, boolean next) {
    int i = list(self).indexOf(drn) + (next ? 1 : -1);
    return i >= 0 && i < list(self).size() && list(self).contains(drn) ? list(self).get(i) : 0;
  }

  public static int cloneFDSBrowse(Object self) {
    Map<String, Object> st = new HashMap<>(Db.state(self));
    st.put("list", new ArrayList<>(list(self)));
    return standin.jni.Dispatcher.newHandle(st);
  }

  // the same natives under their newer names (010; those that take its FObj or FKey are in gwadj2)
  public static int startIter(Object self) {
    return start(self);
  }

  public static int startIterFromEnd(Object self) {
    return startFromEnd(self);
  }

  public static int moveIterTo(Object self, Object fobj) {
    return moveTo(self, fobj);
  }

  public static int moveIterTo(Object self, int field, String value) {
    return moveTo(self, field, value);
  }

  public static int moveIterTo(Object self, int field, String value, int drn) {
    return moveTo(self, field, value);
  }

  public static int moveIterTo(Object self, int drn, int dir) {
    return moveTo(self, drn, dir);
  }

  public static int compareIterRecsByDrn(Object self, int drn1, int drn2) {
    return compareRecsByDrn(self, drn1, drn2);
  }

  public static int getAdjacentIterDrn(Object self, int drn, boolean next) {
    return getAdjacentDrn(self, drn, next);
  }

  public static int getIndexCount(Object self) {
    return getCount(self);
  }
}
