/*
 * Stand-in for the admin database engine: the natives of FDoc (a session on one domain database, see
 * Db) with the behaviour the admin code needs; the rest keep the dispatcher's defaults.
 */
package standin.jni.GWADJ1;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FDoc {
  static Db db(Object self) {
    return (Db) Db.state(self).get("db");
  }

  public static void init(Object self, String path, String login) {
    Db.state(self).put("login", login == null ? "" : login);
  }

  public static void init(Object self, String host, String owner, String engineDir) {
    init(self, host, owner);
  }

  /** Opens the database folder at path; the second argument is the create flag (008). */
  public static boolean open(Object self, String path, boolean create, boolean readOnly, boolean release) {
    Db db = Db.open(path, create);
    if (db != null)
      Db.state(self).put("db", db);
    return db != null;
  }

  /** Opens the database folder at path; the third argument is the create flag (010). */
  public static boolean open(Object self, String path, String mountDir, boolean create, boolean noCheck, boolean test) {
    return open(self, path, create, noCheck, test);
  }

  public static int getVersion(Object self) {
    return 600;
  }

  public static String authenticateUser(Object self, String user, String password, String server) {
    return user == null || user.isEmpty() ? "No user name" : null;
  }

  public static String authenticateUser(Object self, String user, String password, String path, String mountDir) {
    return authenticateUser(self, user, password, path);
  }

  public static boolean isNameValid(Object cls, String name, int type) {
    return name != null && !name.trim().isEmpty() && name.matches("[^.@,:\"()\\[\\]{}]+");
  }

  public static boolean canCreate(Object self, int type, String parent, String container) {
    return true;
  }

  public static Object getKey(Object self) {
    return Db.make(self, "FKey", new HashMap<>());
  }

  public static Object getFilter(Object self) {
    return Db.make(self, "FFilter", new HashMap<>());
  }

  public static Object getView(Object self) {
    return Db.make(self, "FView", new HashMap<>());
  }

  /** The record named by domain, post office and object name (empty parts absent); if none, a new one of that type so named. */
  public static Object getObject(Object self, String dom, String po, String name, int type) {
    List<Object[]> c = new ArrayList<>();
    String[] v = {dom, po, name};
    for (int i = 0; i < 3; i++)
      c.add(new Object[] {Db.NAMES[i], v[i] == null ? "" : v[i], 6});
    Object o = first(self, type, c);
    if (o == null) {
      int g = Db.group(type), n = g == 201 ? 1 : g == 204 ? 2 : g == 205 ? 3 : 0;
      o = newObject(self, type, c.subList(0, n));
    }
    return o;
  }

  /** The first record of the type that the key names; without a key, a new record to create. */
  public static Object getObject(Object self, int type, Object key, Object view, int index) {
    List<Object[]> c = FKey.conds(key);
    Object o = key == null ? null : first(self, type, c);
    return o != null ? o : newObject(self, type, c);
  }

  public static Object getObject(Object self, int type, Object key, Object view, int index, Object filter) {
    List<Object[]> c = new ArrayList<>(FKey.conds(key));
    c.addAll(FKey.conds(filter));
    Object o = first(self, type, c);
    return o != null ? o : newObject(self, type, FKey.conds(key));
  }

  private static Object first(Object self, int type, List<Object[]> c) {
    List<Map<String, Object>> l = db(self).find(type, c);
    return l.isEmpty() ? null : Db.fobj(self, db(self), l.get(0));
  }

  private static Object newObject(Object self, int type, List<Object[]> c) {
    Map<String, Object> r = Db.fresh(type);
    for (Object[] k : c)
      if ((Integer) k[2] == 6 && !"".equals(k[1]))
        r.put(String.valueOf(k[0]), k[1]);
    return Db.fobj(self, db(self), r);
  }

  public static Object getObjectByDRN(Object self, int type, int drn) {
    Map<String, Object> r = db(self).recs.get(drn);
    return r == null ? null : Db.fobj(self, db(self), r);
  }

  public static Object getEmptyLabelObject(Object self) {
    return Db.fobj(self, db(self), Db.fresh(5));
  }

  public static Object elements(Object self, int type, int index, Object key, Object view, Object filter) {
    List<Object[]> c = new ArrayList<>(FKey.conds(key));
    c.addAll(FKey.conds(filter));
    Map<String, Object> st = new HashMap<>();
    List<Integer> drns = new ArrayList<>();
    for (Map<String, Object> r : db(self).find(type, c))
      drns.add((Integer) r.get("drn"));
    st.put("db", db(self));
    st.put("list", drns);
    st.put("pos", 0);
    return Db.make(self, "FObjIterator", st);
  }

  public static Object elements(Object self, int type, int index, Object key) {
    return elements(self, type, index, key, null, null);
  }

  public static Object elements(Object self, int type, int index, Object key, Object view, Object filter, int flags) {
    return elements(self, type, index, key, view, filter);
  }

  public static int getIndexCount(Object self, int type, int index, Object key) {
    return db(self).find(type, FKey.conds(key)).size();
  }

  public static int deleteObject(Object self, Object obj) {
    return db(self).delete(FObj.rec(obj));
  }

  /** 0 when the record may go; 56120 (not empty) for a domain or post office that still holds records. */
  public static int canDelete(Object self, Object obj) {
    Map<String, Object> r = FObj.rec(obj);
    int g = Db.group(Db.type(r));
    if (g != 201 && g != 204)
      return 0;
    List<Object[]> c = new ArrayList<>();
    c.add(new Object[] {50035, Db.str(r, 50035), 6});
    if (g == 204)
      c.add(new Object[] {50062, Db.str(r, 50062), 6});
    for (Map<String, Object> o : db(self).find(0, c))
      if (Db.group(Db.type(o)) != g && o.get("50062") != null)
        return 56120;
    return 0;
  }

  /** A domain's address book view of a kind: a record (type 402) whose "order" lists the view's fields in order; a new one holds the default fields. */
  public static Object getAddressBookView(Object self, int type, String name) {
    List<Object[]> c = new ArrayList<>();
    c.add(new Object[] {"name", name, 6});
    c.add(new Object[] {"view", type, 6});
    List<Map<String, Object>> l = db(self).find(402, c);
    Map<String, Object> r = l.isEmpty() ? Db.fresh(402) : new java.util.LinkedHashMap<>(l.get(0));
    r.put("name", name);
    r.put("view", type);
    r.keySet().removeIf(k -> k.matches("\\d+"));
    for (String id : r.getOrDefault("order", "50091,50093,50073,50062,50035").toString().split(","))
      r.put(id, 0);
    return Db.fobj(self, db(self), r);
  }

  public static int putAddressBookView(Object self, Object obj, int type, String name) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < FObj.getFieldCount(obj); i++)
      b.append(i > 0 ? "," : "").append(FObj.getIDAtIdx(obj, i));
    FObj.rec(obj).put("order", b.toString());
    return db(self).commit(FObj.rec(obj));
  }

  public static String getCurrentDomainName(Object self) {
    List<Map<String, Object>> l = db(self).find(101, new ArrayList<>());
    return l.isEmpty() ? "" : Db.str(l.get(0), 50035);
  }

  public static String getPrimaryDomainName(Object self) {
    return getCurrentDomainName(self);
  }

  public static boolean doesMailIDExist(Object self, String id) {
    for (Map<String, Object> r : db(self).find(205, new ArrayList<>()))
      if (Db.str(r, 50073).equalsIgnoreCase(id))
        return true;
    return false;
  }

  /** Counts of the records of each kind in the scope of a domain, post office or object. */
  public static Object getGWInformation(Object self, Object obj) throws ReflectiveOperationException {
    Constructor<?> k = Class.forName(self.getClass().getPackage().getName() + ".GWInformation", true,
        self.getClass().getClassLoader()).getDeclaredConstructor();
    k.setAccessible(true);
    Object info = k.newInstance();
    List<Object[]> c = new ArrayList<>();
    for (int i = 0; i < 3; i++)
      if (!Db.str(FObj.rec(obj), Db.NAMES[i]).isEmpty())
        c.add(new Object[] {Db.NAMES[i], Db.str(FObj.rec(obj), Db.NAMES[i]), 6});
    int[] types = {106, 108, 110, 133, 122, 123, 101, 107};
    String[] names = {"user", "resource", "distList", "library", "postOffice", "gateway", "domain", "nickname"};
    for (int i = 0; i < types.length; i++) {
      int n = 0;
      for (Map<String, Object> r : db(self).find(types[i], c))
        n += Db.type(r) == types[i] ? 1 : 0;
      info.getClass().getField(names[i] + "Count").setInt(info, n);
    }
    return info;
  }

  public static Object getChkOpts(Object self, String name) {
    Map<String, Object> st = new HashMap<>();
    if (db(self) != null)
      st.put("db", db(self));
    return Db.make(self, "ChkOpts", st);
  }

  public static Object getChkOpts(Object cls) {
    return Db.make(cls, "ChkOpts", new HashMap<>());
  }

  public static String loadEngErrStr(Object self, int id) {
    return "Error " + Integer.toHexString(id).toUpperCase();
  }

  public static String getLanguageString(Object self, int index) {
    return "Language " + index;
  }
}
