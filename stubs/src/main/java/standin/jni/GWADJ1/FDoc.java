/*
 * Stand-in for the admin database engine: the natives of FDoc (a session on one domain database, see
 * Db) with the behaviour the admin code needs; the rest keep the dispatcher's defaults.
 */
package standin.jni.GWADJ1;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    if (db != null) {
      Db.state(self).put("db", db);
      // the directory is kept beside the domain database that is opened (not one that maintenance reads)
      com.novell.admin.ns.nds.NDSNamespace.databaseOpened(db.dir);
    }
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

  /** 0 when the record may go; 56120 (not empty) for a domain or post office that still holds records, 56073 for an object that owns resources. */
  public static int canDelete(Object self, Object obj) {
    Map<String, Object> r = FObj.rec(obj);
    int g = Db.group(Db.type(r));
    if (g == 205)
      return db(self).owned(r).isEmpty() ? 0 : 56073;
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

  /** The database's own domain (50034 = 1). */
  public static String getCurrentDomainName(Object self) {
    return domain(self, 50034, 1);
  }

  /** The system's primary domain (50161 = 2). */
  public static String getPrimaryDomainName(Object self) {
    return domain(self, 50161, 2);
  }

  private static String domain(Object self, int id, int value) {
    List<Object[]> c = new ArrayList<>();
    c.add(new Object[] {id, value, 6});
    List<Map<String, Object>> l = db(self).find(101, c);
    return l.isEmpty() ? "" : Db.str(l.get(0), 50035);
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
    String code = Integer.toHexString(id).toUpperCase();
    return id == 0x8209 ? "No database or post office there (" + code + ")"
        : id == DAMAGED ? "Damaged records, listed in validate.log (" + code + ")" : "Error " + code;
  }

  private static final int DAMAGED = 0xdb01;

  public static int turnCallBacksOn(Object self, Object callBack) {
    Db.state(self).put("callback", callBack);
    return 0;
  }

  public static void turnCallBacksOff(Object self) {
    Db.state(self).remove("callback");
  }

  /** Shows a line in the caller's progress dialog (GwCallBack), if one listens. */
  private static void report(Object self, String line) {
    Object cb = Db.state(self).get("callback");
    try {
      if (cb != null)
        cb.getClass().getMethod("callBack", int.class, int.class, String.class).invoke(cb, 100 | 0x8000, 1, line);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The record fields that a directory object holds as attributes of its own, by the directory's names. */
  private static final Object[][] SYNCED = {{"Description", 50032}, {"Given Name", 50091}, {"Surname", 50093},
      {"Title", 50096}, {"OU", 50089}};

  /**
   * Syncs a record with its directory object (the one that its field 58004 names): a value that the
   * directory object holds is written to the record, one that only the record holds is written back
   * to the directory object; a record with no directory object has nothing to sync. Returns 0, or
   * 0x8209 when the directory object it names is not there.
   */
  public static int syncRecord(Object self, Object fobj) {
    Map<String, Object> r = FObj.rec(fobj);
    if (Db.str(r, 58004).isEmpty())
      return 0;
    com.novell.admin.ns.nds.NDSNamespace ns = (com.novell.admin.ns.nds.NDSNamespace)
        com.novell.application.console.snapin.MainShell.getInstance().getNamespaceSnapin(com.novell.admin.ns.nds.NDSNamespace.name);
    com.novell.admin.ns.NSObject o;
    try {
      o = ns.getDetails(ns.getObjectEntry(Db.str(r, 58004)));
    } catch (com.novell.admin.common.exceptions.SPIException | RuntimeException e) {
      return 0x8209;
    }
    boolean back = false;
    for (Object[] s : SYNCED) {
      com.novell.admin.ns.ObjectAttribute a = o.getAttribute((String) s[0]);
      Object v = a == null || !a.getValueComponents().hasMoreElements() ? null : a.getValueComponents().nextElement();
      String held = Db.str(r, (Integer) s[1]);
      if (v instanceof com.novell.admin.ns.StringValue && ((com.novell.admin.ns.StringValue) v).getValue() != null)
        r.put(String.valueOf(s[1]), ((com.novell.admin.ns.StringValue) v).getValue());
      else if (!held.isEmpty()) {
        o.addAttribute(new com.novell.admin.ns.nds.NDSObjectAttribute(ns.getAttributeDefinition(o.getObjectEntry(), (String) s[0]),
            new com.novell.admin.ns.ValueComponent[] {new com.novell.admin.ns.StringValue(held)}));
        back = true;
      }
    }
    try {
      if (back)
        ns.update(o);
    } catch (com.novell.admin.common.exceptions.SPIException e) {
      return 0x8209;
    }
    return FObj.commit(fobj);
  }

  /** The post office that a folder holds (its postoffice.properties), or null for a domain folder. */
  private static Properties postOffice(String path) {
    Properties p = new Properties();
    try {
      Db.load(p, new File(path, Db.PO));
      return p;
    } catch (IOException e) {
      return null;
    }
  }

  /** The database of a domain folder, or of the domain that a post office folder names. */
  private static Db folder(String path) {
    Properties po = postOffice(path);
    return Db.open(po == null ? path : po.getProperty("domain"), false);
  }

  /** Validates the records of the database in the folder (a post office folder: its records); the findings go to validate.log there. */
  public static int validateDB(Object self, String path, int type) {
    Db db = folder(path);
    if (db == null)
      return 0x8209;
    Properties po = postOffice(path);
    List<String> found = db.check(po == null ? null : po.getProperty("name"));
    found.add(0, "Validated " + db.dir + (po == null ? "" : " for post office " + po.getProperty("name")) + " " + new Date());
    found.add(found.size() == 1 ? "No problems found" : (found.size() - 1) + " problem(s) found");
    for (String line : found)
      report(self, line);
    try {
      Files.write(new File(path, "validate.log").toPath(), found);
    } catch (IOException e) {
      return 0x8209;
    }
    return found.size() == 2 ? 0 : DAMAGED;
  }

  /** Recovers the database: its record files are written again (see Db.rewrite). */
  public static int recoverDB(Object self, String domain, String po, String path, int type) {
    return rewrite(self, path);
  }

  public static int rebuildDB(Object self, String domain, String po, String path) {
    return rewrite(self, path);
  }

  public static int reclaimDBSpace(Object self, String domain, String po, String path) {
    return rewrite(self, path);
  }

  private static int rewrite(Object self, String path) {
    Db db = folder(path);
    if (db == null)
      return 0x8209;
    try {
      for (String f : db.rewrite())
        report(self, f + " was damaged and is set aside");
      return 0;
    } catch (IOException e) {
      return 0x8209;
    }
  }

  /** A backup (1) or restore (2) time stamp task for the post office agent of an object's post office. */
  public static int sendSetTimestampTask(Object self, String domain, String po, String object, int time, int type) {
    return task(self, domain, po, object, "timestamp", (type == 1 ? "backup " : "restore ") + new Date(time * 1000L));
  }

  /** A task for the post office agent to restore an object's mailbox from the restore area. */
  public static int sendRestoreTask(Object self, String domain, String po, String object) {
    return task(self, domain, po, object, "restore", "");
  }

  /** Writes a task file (tasks/<n>.task in the post office folder), where its agent takes it. */
  private static int task(Object self, String domain, String po, String object, String task, String value) {
    Map<String, Object> r = db(self).postOffice(domain, po);
    File dir = new File(r == null ? "" : Db.str(r, 50061), "tasks");
    if (r == null || !dir.isDirectory() && !dir.mkdirs())
      return 0x8209;
    Properties p = new Properties();
    p.setProperty("task", task);
    p.setProperty("object", (object.isEmpty() ? "" : object + ".") + po + "." + domain);
    p.setProperty("value", value);
    try {
      Db.store(p, new File(dir, dir.list().length + 1 + ".task"));
      return 0;
    } catch (IOException e) {
      return 0x8209;
    }
  }

  /** The user, resource or list that an address names: id, id.po, id.po.domain, domain.po.id, id@domain or given.last@domain. */
  public static Object getObjectByEMailAddress(Object self, String address) {
    String a = address.trim().toLowerCase();
    for (Map<String, Object> r : db(self).find(205, new ArrayList<>())) {
      String id = Db.str(r, 50073), po = Db.str(r, 50062), dom = Db.str(r, 50035);
      String[] forms = {id, id + "." + po, id + "." + po + "." + dom, dom + "." + po + "." + id, id + "@" + dom,
          Db.str(r, 50091) + "." + Db.str(r, 50093) + "@" + dom};
      for (String f : forms)
        if (f.toLowerCase().equals(a) && !id.isEmpty())
          return Db.fobj(self, db(self), r);
    }
    return null;
  }

  /**
   * Applies addressing rules to an address, in order: a search pattern's '*' matches any text,
   * which %1, %2 ... of the replacement take back (case is ignored). Lists each rule that matched
   * and the result.
   */
  public static String testCustomAddress(Object self, String address, String[] search, String[] replace) {
    StringBuilder out = new StringBuilder();
    String a = address;
    for (int i = 0; search != null && i < search.length; i++) {
      if (search[i] == null || search[i].isEmpty())
        continue;
      String[] parts = search[i].split("\\*", -1);
      StringBuilder re = new StringBuilder(Pattern.quote(parts[0]));
      for (int k = 1; k < parts.length; k++)
        re.append("(.*)").append(Pattern.quote(parts[k]));
      Matcher m = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE).matcher(a);
      if (!m.matches())
        continue;
      String b = replace[i];
      for (int g = m.groupCount(); g > 0; g--)
        b = b.replace("%" + g, m.group(g));
      out.append(search[i]).append(": ").append(a).append(" -> ").append(b).append('\n');
      a = b;
    }
    return out.length() == 0 ? "No rule applies to " + address : out.append("Result: ").append(a).toString();
  }

  public static String getLanguageString(Object self, int index) {
    return "Language " + index;
  }
}
