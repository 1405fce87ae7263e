/*
 * Stand-in for the admin database engine (natives GWADJ1 and gwadj2/gwadj1): a domain database is a
 * folder holding WPDOMAIN.DB, the domain file the console looks for (here the version and next record
 * number as properties; found whatever the case of its name, and linked under both spellings that
 * the code uses), and one properties file per record (<drn>.rec: its type and fields), read when
 * opened and written on commit, so what one run writes the next run reads. A new post office record gets its directory (50061)
 * made, a new secondary domain its database in its folder (50119), and a post office record whose directory exists gets a postoffice.properties there that points back at its domain
 * database (read by the mailbox check). The member records and nicknames that name an object follow it when it
 * is renamed and go when it is deleted; the resources that an object owns take its new name as
 * their owner, and while it owns any it can be neither deleted nor moved to another post office (56073);
 * a rename or move to a name that another object of its kind holds there is refused (56072).
 * Shared by the handler classes of this package and of standin.jni.gwadj2.
 */
package standin.jni.GWADJ1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import standin.jni.Dispatcher;

public final class Db {
  static final String HEAD = "WPDOMAIN.DB", PO = "postoffice.properties";
  static final int[] NAMES = {50035, 50062, 50073, 50155, 50012, 50007, 50088, 50125, 50162};
  private static final Map<String, Db> OPEN = new HashMap<>();
  /** The time zones of a new database (code:minutes east of GMT:name), the codes the console maps the host's zone to. */
  private static final String ZONES = "GMT:0:Greenwich,GMT1:0:Abidjan,ROM:60:Andorra,WET:60:Amsterdam,CZT:60:Belgrade,"
      + "CET:60:Algiers,SAT:120:Johannesburg,GTB:120:Athens,E2T:120:Bucharest,GFT:120:Chisinau,IST:120:Jerusalem,"
      + "EYT:120:Blantyre,RST:180:Moscow,ABT:180:Aden,EAT:180:Addis Ababa,MET:180:Baghdad,IRT:210:Tehran,ART:240:Dubai,"
      + "CAT:240:Aqtau,KBT:270:Kabul,O5T:300:Yekaterinburg,WAT:300:Aqtobe,INT:330:India,NST:345:Kathmandu,O6T:360:Almaty,"
      + "SLT:360:Colombo,SST:360:Central Asia,MMT:390:Rangoon,NAT:420:Krasnoyarsk,BKT:420:Bangkok,CHT:480:Hong Kong,"
      + "O8T:480:Taipei,AWT:480:Perth,SGT:480:Brunei,NET:480:Ulan Bator,KRT:540:Pyongyang,JST:540:Tokyo,YKT:540:Yakutsk,"
      + "ACT:570:Adelaide,ACT1:570:Darwin,AET:600:Sydney,BST:600:Brisbane,TST:600:Hobart,VLT:600:Vladivostok,WPT:600:Guam,"
      + "CPT:660:Central Pacific,NZT:720:Auckland,FST:720:Fiji,TOT:780:Tonga,CVT:-60:Cape Verde,AZT:-60:Azores,"
      + "MAT:-120:Mid-Atlantic,ESA:-180:Sao Paulo,SA3:-180:Buenos Aires,NFT:-210:Newfoundland,AST:-240:Atlantic,"
      + "SA4:-240:Asuncion,SPT:-240:Santiago,EST:-300:Eastern,IND:-300:Indianapolis,SA5:-300:Bogota,CST:-360:Central,"
      + "CCT:-360:Regina,MXT:-360:Mexico City,CAS:-360:Belize,MST:-420:Mountain,ARZ:-420:Phoenix,PST:-480:Pacific,"
      + "ALT:-540:Alaska,HST:-600:Hawaii";
  final File dir;
  final TreeMap<Integer, Map<String, Object>> recs = new TreeMap<>();
  private final Properties head = new Properties();

  private Db(File dir) {
    this.dir = dir;
  }

  /** The database in folder path (made there with create), or null when the folder holds none. */
  public static synchronized Db open(String path, boolean create) {
    if (path == null || path.isEmpty())
      return null;
    try {
      File d = new File(path).getCanonicalFile(), h = head(d);
      Db db = OPEN.get(d.getPath());
      if (db != null && h.isFile())
        return db;
      db = new Db(d);
      if (h.isFile()) {
        load(db.head, h);
        File[] fs = d.listFiles((x, n) -> n.endsWith(".rec"));
        for (File f : fs) {
          try {
            Map<String, Object> r = read(f);
            if (r.get("drn") instanceof Integer && r.get("type") instanceof Integer)
              db.recs.put((Integer) r.get("drn"), r);
          } catch (RuntimeException e) {
            // a damaged record file: left to validate and recover
          }
        }
      } else if (create && (d.isDirectory() || d.mkdirs())) {
        db.head.setProperty("version", "600");
        db.head.setProperty("next", "1");
        store(db.head, h);
        // a new database holds the record of its system (primary, 50161 = 1, with its GUID)
        Map<String, Object> sys = fresh(145);
        sys.put("50155", "GroupWise System");
        sys.put("50161", 1);
        db.commit(sys);
        // and the system's time-zone records: code, "(GMT+hh:mm) name", abbreviation, bias, no daylight time
        for (String z : ZONES.split(",")) {
          String[] f = z.split(":");
          int off = Integer.parseInt(f[1]);
          Map<String, Object> tz = fresh(103);
          tz.put("50088", f[0]);
          tz.put("50032", String.format("(GMT%s%02d:%02d) %s", off < 0 ? "-" : "+", Math.abs(off) / 60, Math.abs(off) % 60, f[2]));
          tz.put("58008", f[0]);
          tz.put("61018", -off);
          tz.put("63008", 0);
          db.commit(tz);
        }
      } else {
        return null;
      }
      link(d, h);
      OPEN.put(d.getPath(), db);
      return db;
    } catch (IOException e) {
      return null;
    }
  }

  /** The code looks for the domain file as WPDOMAIN.DB and as wpdomain.db: both names lead to the folder's file h. */
  private static void link(File d, File h) throws IOException {
    for (String n : new String[] {HEAD, HEAD.toLowerCase()})
      if (!java.nio.file.Files.exists(new File(d, n).toPath(), java.nio.file.LinkOption.NOFOLLOW_LINKS))
        java.nio.file.Files.createSymbolicLink(new File(d, n).toPath(), new File(h.getName()).toPath());
  }

  /** The domain file of a folder, whatever the case of its name (WPDOMAIN.DB when there is none). */
  static File head(File d) {
    String[] names = d.list((x, n) -> n.equalsIgnoreCase(HEAD) && !java.nio.file.Files.isSymbolicLink(new File(x, n).toPath()));
    return new File(d, names == null || names.length == 0 ? HEAD : names[0]);
  }

  /** Writes a record (a new one gets the next record number); returns 0 or an error code. */
  synchronized int commit(Map<String, Object> r) {
    try {
      boolean made = r.get("drn") == null;
      // an object that owns resources stays in its post office: a move is refused while it owns any (56073)
      Map<String, Object> old = made ? null : recs.get(r.get("drn"));
      if (old != null && !(str(old, 50035) + "." + str(old, 50062)).equalsIgnoreCase(str(r, 50035) + "." + str(r, 50062)) && !owned(old).isEmpty())
        return 56073;
      // a name held by another object of its group (domains, post offices and gateways, objects) where it is named is refused (56072)
      List<Object[]> same = new ArrayList<>();
      for (int id : NAMES)
        same.add(new Object[] {id, str(r, id), 6});
      if (old != null && group(type(r)) != type(r) && !meets(old, same))
        for (Map<String, Object> x : find(type(r), same))
          if (!x.get("drn").equals(r.get("drn")))
            return 56072;
      if (made) {
        int n = Integer.parseInt(head.getProperty("next"));
        head.setProperty("next", String.valueOf(n + 1));
        store(head, head(dir));
        r.put("drn", n);
        // new event and action records are named (50155), area records (50073), by their number
        String id = type(r) == 130 || type(r) == 131 ? "50155" : type(r) == 109 ? "50073" : null;
        if (id != null && str(r, Integer.parseInt(id)).isEmpty())
          r.put(id, String.valueOf(n));
        r.putIfAbsent("50080", java.util.UUID.randomUUID().toString().toUpperCase()); // each record's GUID
        // a new post office is made in its folder (50061), which the engine makes when not there
        if (type(r) == 122 && r.get("50061") instanceof String)
          new File((String) r.get("50061")).mkdirs();
        // a new domain comes with its MTA (the first one is the database's own domain), a new
        // post office with its POA, on the platform the code gives a post office (50152)
        Map<String, Object> agent = type(r) == 101 ? fresh(116) : type(r) == 122 ? fresh(117) : null;
        if (type(r) == 101 && find(101, new ArrayList<>()).isEmpty())
          r.put("50034", 1);
        if (agent != null) {
          agent.put("50035", r.get("50035"));
          agent.put("63063", type(r) == 101 ? 3 : 2);
          agent.put("50152", 7);
          if (type(r) == 122) {
            agent.put("50062", r.get("50062"));
            agent.put("50012", "POA");
          }
          // the address and ports written with it (Configure Link) are its agent's
          for (String f : new String[] {"59005", "63005", "63109", "63128"})
            if (r.containsKey(f))
              agent.put(f, r.remove(f));
          commit(agent);
        }
        // a new domain with a link type (50016) to the domain it links to (50162) is reached from there by a direct link (127)
        if (type(r) == 101 && r.containsKey("50016") && r.containsKey("50162")) {
          Map<String, Object> link = fresh(127);
          link.put("50035", r.get("50162"));
          link.put("50162", r.get("50035"));
          link.put("50121", 1);
          link.put("50016", r.remove("50016"));
          commit(link);
        }
      }
      Properties p = new Properties();
      for (Map.Entry<String, Object> e : r.entrySet())
        p.setProperty(e.getKey(), encode(e.getValue()));
      store(p, new File(dir, r.get("drn") + ".rec"));
      Map<String, Object> was = recs.put((Integer) r.get("drn"), new LinkedHashMap<>(r));
      if (was != null && !(str(was, 50035) + "." + str(was, 50062) + "." + str(was, 50073)).equals(str(r, 50035) + "." + str(r, 50062) + "." + str(r, 50073)))
        follow(was, r);
      Object poDir = r.get("50061");
      if (type(r) == 122 && poDir instanceof String && new File((String) poDir).isDirectory()) {
        Properties po = new Properties();
        po.setProperty("domain", dir.getPath());
        po.setProperty("name", str(r, 50062));
        store(po, new File((String) poDir, PO));
      }
      // a new secondary domain gets its database in its folder (50119): the system's records, itself the own domain (50034)
      File sd = made && type(r) == 101 && !r.containsKey("50034") && r.get("50119") instanceof String ? new File((String) r.get("50119")) : null;
      if (sd != null && !head(sd).isFile() && (sd.isDirectory() || sd.mkdirs())) {
        for (Map<String, Object> x : recs.values()) {
          Properties p2 = new Properties();
          for (Map.Entry<String, Object> e : x.entrySet())
            if (!e.getKey().equals("50034"))
              p2.setProperty(e.getKey(), encode(e.getValue()));
          if (x.get("drn").equals(r.get("drn")))
            p2.setProperty("50034", encode(1));
          store(p2, new File(sd, x.get("drn") + ".rec"));
        }
        store(head, new File(sd, HEAD));
        link(sd, new File(sd, HEAD));
      }
      return 0;
    } catch (IOException e) {
      return 0x8209;
    }
  }

  synchronized int delete(Map<String, Object> r) {
    Object n = r.get("drn");
    Map<String, Object> was = n == null ? null : recs.remove(n);
    if (was == null)
      return 0xdb57;
    new File(dir, n + ".rec").delete();
    follow(was, null);
    return 0;
  }

  /** A member record (of a list 120, a library 134, an area 137) names what it belongs to by 50035, 50062, 50073, its member by 50039-50041. */
  private static boolean member(Map<String, Object> r) {
    return type(r) == 120 || type(r) == 134 || type(r) == 137;
  }

  /** The resources of an object's post office that it owns (their 50081 is its name). */
  synchronized List<Map<String, Object>> owned(Map<String, Object> r) {
    List<Map<String, Object>> l = new ArrayList<>();
    if (group(type(r)) != 205 || str(r, 50073).isEmpty())
      return l;
    List<Object[]> c = new ArrayList<>();
    for (int id : new int[] {50035, 50062})
      c.add(new Object[] {id, str(r, id), 6});
    c.add(new Object[] {50081, str(r, 50073), 6});
    for (Map<String, Object> x : find(108, c))
      if (type(x) == 108)
        l.add(x);
    return l;
  }

  /**
   * The member records that name an object (was), either way, and its nicknames (107, by 50068-50070)
   * take its new name (now), or go with it (null); the resources it owns take its new name as their owner.
   */
  private void follow(Map<String, Object> was, Map<String, Object> now) {
    if (member(was) || str(was, 50035).isEmpty() && str(was, 50073).isEmpty())
      return;
    for (Map<String, Object> x : now == null ? new ArrayList<Map<String, Object>>() : owned(was)) {
      x.put("50081", str(now, 50073));
      commit(x);
    }
    for (Map<String, Object> x : new ArrayList<>(recs.values()))
      for (int[] f : new int[][] {{50035, 50062, 50073}, {50039, 50040, 50041}, {50068, 50069, 50070}}) {
        boolean named = (f[0] == 50068 ? type(x) == 107 : member(x)) && recs.containsKey(x.get("drn"));
        for (int i = 0; i < 3 && named; i++)
          named = str(x, f[i]).equalsIgnoreCase(str(was, NAMES[i]));
        if (named && now == null)
          delete(x);
        else if (named) {
          for (int i = 0; i < 3; i++)
            x.put(String.valueOf(f[i]), str(now, NAMES[i]));
          commit(x);
        }
      }
  }

  /**
   * Checks the record files on disk (those of one post office, or all for null): each is readable
   * and holds its number and type, and an object names a domain and post office that exist; a
   * record of the database with no file is missing. Returns what it finds, one line each.
   */
  synchronized List<String> check(String po) {
    List<String> found = new ArrayList<>();
    Map<Integer, Map<String, Object>> disk = new TreeMap<>();
    for (File f : dir.listFiles((x, n) -> n.matches("\\d+\\.rec"))) {
      int n = Integer.parseInt(f.getName().replace(".rec", ""));
      try {
        Map<String, Object> r = read(f);
        if (!Integer.valueOf(n).equals(r.get("drn")) || !(r.get("type") instanceof Integer))
          found.add(f.getName() + ": no record number or type");
        else
          disk.put(n, r);
      } catch (IOException | RuntimeException e) {
        found.add(f.getName() + ": unreadable");
      }
    }
    for (Map.Entry<Integer, Map<String, Object>> e : recs.entrySet())
      if (!new File(dir, e.getKey() + ".rec").isFile() && (po == null || po.equalsIgnoreCase(str(e.getValue(), 50062))))
        found.add(e.getKey() + ".rec: missing");
    for (Map<String, Object> r : disk.values()) {
      String d = str(r, 50035), p = str(r, 50062);
      if (po != null && !po.equalsIgnoreCase(p) || type(r) == 101 || d.isEmpty())
        continue;
      List<Object[]> c = new ArrayList<>();
      c.add(new Object[] {50035, d, 6});
      if (find(101, c).isEmpty())
        found.add(r.get("drn") + ".rec: domain " + d + " does not exist");
      if (type(r) != 122 && !p.isEmpty() && postOffice(d, p) == null)
        found.add(r.get("drn") + ".rec: post office " + d + "." + p + " does not exist");
    }
    return found;
  }

  /**
   * Writes the record files again: those of the database as it was read, and the readable files
   * beside them; a damaged file that the database does not hold is set aside (.bad). The domain
   * file's next record number follows the records. Returns the files set aside.
   */
  synchronized List<String> rewrite() throws IOException {
    List<String> bad = new ArrayList<>();
    Map<Integer, Map<String, Object>> keep = new TreeMap<>(recs);
    for (File f : dir.listFiles((x, n) -> n.matches("\\d+\\.rec"))) {
      int n = Integer.parseInt(f.getName().replace(".rec", ""));
      try {
        Map<String, Object> r = read(f);
        if (!(r.get("type") instanceof Integer))
          throw new IOException("no type");
        r.put("drn", n);
        keep.put(n, r);
      } catch (IOException | RuntimeException e) {
        if (!keep.containsKey(n) && f.renameTo(new File(dir, f.getName() + ".bad")))
          bad.add(f.getName());
      }
    }
    recs.clear();
    int next = Integer.parseInt(head.getProperty("next"));
    for (Map<String, Object> r : keep.values()) {
      next = Math.max(next, (Integer) r.get("drn") + 1);
      commit(r);
    }
    head.setProperty("next", String.valueOf(next));
    store(head, new File(dir, HEAD));
    return bad;
  }

  private static Map<String, Object> read(File f) throws IOException {
    Properties p = new Properties();
    load(p, f);
    Map<String, Object> r = new LinkedHashMap<>();
    for (String k : p.stringPropertyNames())
      r.put(k, decode(p.getProperty(k)));
    return r;
  }

  /** The record of a domain's post office (both named whatever the case), or null. */
  synchronized Map<String, Object> postOffice(String domain, String po) {
    List<Object[]> c = new ArrayList<>();
    c.add(new Object[] {50035, domain, 6});
    c.add(new Object[] {50062, po, 6});
    List<Map<String, Object>> l = find(122, c);
    return l.isEmpty() ? null : l.get(0);
  }

  /** Records of a type (or of its group: 201 domains, 204 post offices and gateways, 205 objects) that meet all conditions, in name order. */
  synchronized List<Map<String, Object>> find(int type, List<Object[]> conds) {
    List<Map<String, Object>> l = new ArrayList<>();
    for (Map<String, Object> r : recs.values())
      if ((type == 0 || type(r) == type || group(type(r)) == group(type)) && meets(r, conds))
        l.add(r);
    l.sort((a, b) -> {
      for (int id : NAMES) {
        int c = str(a, id).compareToIgnoreCase(str(b, id));
        if (c != 0)
          return c;
      }
      return Integer.compare((Integer) a.get("drn"), (Integer) b.get("drn"));
    });
    return l;
  }

  static boolean meets(Map<String, Object> r, List<Object[]> conds) {
    for (Object[] c : conds) {
      Object v = r.get(String.valueOf(c[0])), w = c[1];
      int op = (Integer) c[2];
      if (op == 7 || op == 18 && v != null || op == 19 && (v == null || "".equals(v)))
        continue;
      if (op == 18 || op == 19)
        return false;
      if (v == null)
        v = w instanceof Number ? (Object) 0 : "";
      int cmp = v instanceof Number && w instanceof Number ? Integer.compare(((Number) v).intValue(), ((Number) w).intValue())
          : String.valueOf(v).compareToIgnoreCase(String.valueOf(w));
      String sv = String.valueOf(v).toLowerCase(), sw = String.valueOf(w).toLowerCase();
      boolean ok = op == 10 ? cmp >= 0 : op == 11 ? cmp > 0 : op == 12 ? cmp <= 0 : op == 13 ? cmp < 0
          : op == 14 ? cmp != 0 : op == 24 ? sv.contains(sw) : op == 25 ? sv.startsWith(sw) : cmp == 0;
      if (!ok)
        return false;
    }
    return true;
  }

  /** A new record of a type, with the fields its kind always carries, not yet in the database. */
  static Map<String, Object> fresh(int type) {
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("type", type);
    int[] d = {101, 50168, 0, 101, 50170, 1, 122, 50168, 1, 123, 50168, 2, 106, 50075, 6, 107, 50075, 3,
        108, 50075, 5, 110, 50075, 2, 133, 50075, 11};
    for (int i = 0; i < d.length; i += 3)
      if (d[i] == type)
        r.put(String.valueOf(d[i + 1]), d[i + 2]);
    return r;
  }

  static int type(Map<String, Object> r) {
    return (Integer) r.get("type");
  }

  static int group(int t) {
    return t == 101 ? 201 : t == 122 || t == 123 ? 204 : t == 106 || t == 107 || t == 108 || t == 110 || t == 133 ? 205 : t;
  }

  static String str(Map<String, Object> r, int id) {
    Object v = r.get(String.valueOf(id));
    return v == null ? "" : v.toString();
  }

  static String encode(Object v) {
    if (v instanceof Integer)
      return "i" + v;
    if (v instanceof Boolean)
      return "z" + v;
    if (v instanceof byte[])
      return "b" + Base64.getEncoder().encodeToString((byte[]) v);
    if (v instanceof String[])
      return "a" + String.join("\u0001", (String[]) v);
    return "s" + v;
  }

  static Object decode(String s) {
    String v = s.substring(1);
    switch (s.charAt(0)) {
      case 'i': return Integer.valueOf(v);
      case 'z': return Boolean.valueOf(v);
      case 'b': return Base64.getDecoder().decode(v);
      case 'a': return v.isEmpty() ? new String[0] : v.split("\u0001", -1);
      default: return v;
    }
  }

  static void load(Properties p, File f) throws IOException {
    try (InputStream in = new FileInputStream(f)) {
      p.load(in);
    }
  }

  static void store(Properties p, File f) throws IOException {
    try (OutputStream out = new FileOutputStream(f)) {
      p.store(out, null);
    }
  }

  // ---- the project's objects: their int handle and their making ----

  /** The state kept for the handle in a project object's ptr field. */
  static Map<String, Object> state(Object self) {
    try {
      Field f = self.getClass().getDeclaredField("ptr");
      f.setAccessible(true);
      return Dispatcher.props(f.getInt(self));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Makes an object of the class simpleName in the caller's package over a new handle with the given state. */
  static Object make(Object caller, String simpleName, Map<String, Object> st, Object... more) {
    try {
      Class<?> c0 = caller instanceof Class ? (Class<?>) caller : caller.getClass();
      Class<?> c = Class.forName(c0.getPackage().getName() + "." + simpleName, true, c0.getClassLoader());
      Object[] args = new Object[more.length + 1];
      args[0] = Dispatcher.newHandle(st);
      System.arraycopy(more, 0, args, 1, more.length);
      for (Constructor<?> k : c.getDeclaredConstructors())
        if (k.getParameterCount() == args.length && k.getParameterTypes()[0] == int.class) {
          k.setAccessible(true);
          return k.newInstance(args);
        }
      throw new IllegalStateException("no constructor " + c);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The FObj of the caller's package over a record (a copy, written back on commit). */
  static Object fobj(Object caller, Db db, Map<String, Object> r) {
    Map<String, Object> st = new HashMap<>();
    st.put("db", db);
    st.put("rec", new LinkedHashMap<>(r));
    return make(caller, "FObj", st);
  }
}
