/*
 * Stand-in for the admin database engine: the natives of FObj, one record of a domain database (see
 * Db). Fields are keyed by their id ("60006:<n>" for the parts of an area path); strings read as
 * field type 2, numbers as 10, byte arrays as 3; what is written to a numeric field is a number. Changes
 * stay in this copy until commit.
 */
package standin.jni.GWADJ1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FObj {
  @SuppressWarnings("unchecked")
  static Map<String, Object> rec(Object self) {
    return (Map<String, Object>) Db.state(self).get("rec");
  }

  private static Db db(Object self) {
    return (Db) Db.state(self).get("db");
  }

  private static List<Integer> ids(Object self) {
    List<Integer> l = new ArrayList<>();
    for (String k : rec(self).keySet())
      if (k.matches("\\d+(:\\d+)?") && !l.contains(Integer.valueOf(k.split(":")[0])))
        l.add(Integer.valueOf(k.split(":")[0]));
    return l;
  }

  public static String getAttrString(Object self, int id, int offset, int part) {
    Object v = rec(self).get(id == 60006 ? id + ":" + part : String.valueOf(id));
    return v == null ? "" : v.toString();
  }

  public static int getAttrInt(Object self, int id) {
    Object v = rec(self).get(String.valueOf(id));
    return v instanceof Number ? ((Number) v).intValue() : v instanceof String && ((String) v).matches("-?\\d+") ? Integer.parseInt((String) v) : 0;
  }

  public static byte[] getAttrBlob(Object self, int id) {
    Object v = rec(self).get(String.valueOf(id));
    return v instanceof byte[] ? (byte[]) v : new byte[0];
  }

  /** Fields 61000-63999 are the database's numbers (counts, flags, times, ports): text written to one is kept as its number. */
  public static void setAttr(Object self, int id, String value, int offset, int part) {
    boolean number = id >= 61000 && id < 64000 && value.trim().matches("-?\\d{1,9}");
    rec(self).put(id == 60006 ? id + ":" + part : String.valueOf(id), number ? (Object) Integer.valueOf(value.trim()) : value);
  }

  public static void setAttr(Object self, int id, int value) {
    rec(self).put(String.valueOf(id), value);
  }

  public static void setAttr(Object self, int id, int value, int flag) {
    setAttr(self, id, value);
  }

  public static void setAttr(Object self, int id, byte[] value) {
    rec(self).put(String.valueOf(id), value);
  }

  public static void deleteAttr(Object self, int id) {
    rec(self).keySet().removeIf(k -> k.equals(String.valueOf(id)) || k.startsWith(id + ":"));
  }

  public static boolean hasDSID(Object self, int id) {
    return ids(self).contains(id);
  }

  public static int getFieldCount(Object self) {
    return ids(self).size();
  }

  public static int getIDAtIdx(Object self, int index) {
    return ids(self).get(index);
  }

  public static int getFieldType(Object self, int id) {
    Object v = rec(self).get(String.valueOf(id));
    return v == null && id == 60006 || v instanceof byte[] || id == 50036 || id == 50061 || id == 50119 || id == 50164 ? 3
        : v instanceof Number ? 10 : 2;
  }

  public static int getRecordType(Object self) {
    return Db.group(Db.type(rec(self)));
  }

  public static int getNewRecordType(Object self) {
    return Db.type(rec(self));
  }

  public static int getRecordNumber(Object self) {
    Object n = rec(self).get("drn");
    return n == null ? 0 : (Integer) n;
  }

  public static int getRecordID(Object self) {
    return getRecordNumber(self);
  }

  public static int commit(Object self) {
    return db(self).commit(rec(self));
  }

  public static boolean isValid(Object self) {
    Object n = rec(self).get("drn");
    return n != null && db(self) != null && db(self).recs.containsKey(n);
  }

  public static boolean refresh(Object self) {
    Object n = rec(self).get("drn");
    Map<String, Object> r = n == null ? null : db(self).recs.get(n);
    if (r != null) {
      rec(self).clear();
      rec(self).putAll(r);
    }
    return r != null;
  }

  /** Clears the record's fields (the address book view is rewritten so). */
  public static boolean flush(Object self) {
    rec(self).keySet().removeIf(k -> k.matches("\\d+(:\\d+)?"));
    return true;
  }

  private static String dotted(Object self, int... ids) {
    StringBuilder b = new StringBuilder();
    for (int id : ids)
      if (!Db.str(rec(self), id).isEmpty())
        b.append(b.length() > 0 ? "." : "").append(Db.str(rec(self), id));
    return b.toString();
  }

  /** domain.postoffice.object (an agent's own name as the object){record type}system id, as Gwid parses it. */
  public static String getGroupWiseID(Object self) {
    java.util.List<Map<String, Object>> sys = db(self).find(145, new ArrayList<>());
    return dotted(self, 50035, 50062, 50073, 50007) + "{" + Db.type(rec(self)) + "}" + (sys.isEmpty() ? "" : Db.str(sys.get(0), 50080));
  }

  public static String getEmailAddress(Object self) {
    return dotted(self, 50073, 50062, 50035);
  }

  public static String getINetAddress(Object self) {
    String n = Db.str(rec(self), 50073), d = Db.str(rec(self), 50035);
    return n.isEmpty() ? "" : n + "@" + d;
  }

  public static Object getPreferenceInstance(Object self) {
    return Db.make(self, "TPref", Db.state(self), 0);
  }
}
