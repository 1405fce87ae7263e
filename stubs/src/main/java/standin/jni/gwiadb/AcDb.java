/*
 * Stand-in for the gateways' access control database (natives gwiadb/flaimdb): one properties file,
 * gwac.properties, in the gateway's folder (<domain>/WPGATE/<subdirectory>; backslashes of the
 * Windows-style path the code builds are read as separators). Keys name the records:
 * def.<drn>.<field> (classes of service, their access settings and memberships), po.<n>.<field>
 * (post office links), reattach.<field>, ldap.<name>.<field>, sched.<n>.<field> and grid.sched (schedule
 * profiles), and the WebAccess settings web.<field>. Every write is stored at once.
 */
package standin.jni.gwiadb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;
import java.util.TreeSet;

import standin.jni.Dispatcher;

public final class AcDb {
  /** The database opened last (the console opens one gateway's pages at a time). */
  public static AcDb cur;
  final File file, domain;
  final Properties p = new Properties();

  private AcDb(File dir) {
    file = new File(dir, "gwac.properties");
    domain = dir.getParentFile().getParentFile();
  }

  /** Opens (makes on first use, with its default class of service) the database of a gateway. */
  static boolean open(String wpgate, String sdir) {
    if (wpgate == null || sdir == null)
      return false;
    File d = new File(wpgate.replace('\\', '/'), sdir.replace('\\', '/'));
    if (!d.isDirectory() && !d.mkdirs())
      return false;
    AcDb db = new AcDb(d);
    if (!db.reload())
      return false;
    if (db.p.isEmpty()) {
      db.p.setProperty("def.1.Name", "   ");
      db.p.setProperty("def.1.IsDefault", "true");
      db.p.setProperty("next", "2");
      db.store();
    }
    cur = db;
    return true;
  }

  boolean reload() {
    p.clear();
    if (!file.isFile())
      return true;
    try (InputStream in = new FileInputStream(file)) {
      p.load(in);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  boolean store() {
    try (OutputStream out = new FileOutputStream(file)) {
      p.store(out, "gateway access control database");
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public static String get(String key) {
    return cur == null ? null : cur.p.getProperty(key);
  }

  public static void put(String key, Object v) {
    if (cur == null)
      return;
    if (v == null)
      cur.p.remove(key);
    else
      cur.p.setProperty(key, text(v));
    cur.store();
  }

  static int num(String key) {
    String s = get(key);
    try {
      return s == null ? 0 : Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static int next() {
    int n = Math.max(1, num("next"));
    put("next", n + 1);
    return n;
  }

  /** The numbers n of the records with keys <prefix><n>.<field>, in order. */
  static TreeSet<Integer> ids(String prefix) {
    TreeSet<Integer> s = new TreeSet<>();
    if (cur != null)
      for (String k : cur.p.stringPropertyNames())
        if (k.startsWith(prefix) && k.indexOf('.', prefix.length()) > 0)
          try {
            s.add(Integer.parseInt(k.substring(prefix.length(), k.indexOf('.', prefix.length()))));
          } catch (NumberFormatException e) {
            // not a record key
          }
    return s;
  }

  public static void drop(String prefix) {
    if (cur != null) {
      cur.p.stringPropertyNames().stream().filter(k -> k.startsWith(prefix)).forEach(cur.p::remove);
      cur.store();
    }
  }

  /** The int value of a field of the project's object (ptr, gatewayType ...). */
  static int intField(Object o, String name) {
    try {
      return field(o.getClass(), name).getInt(o);
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  static Field field(Class<?> c, String name) throws NoSuchFieldException {
    for (; c != null; c = c.getSuperclass())
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
      } catch (NoSuchFieldException e) {
        // look in the superclass
      }
    throw new NoSuchFieldException(name);
  }

  /** Writes the plain fields (int, boolean, String, String[]) of an object below a key prefix. */
  static void writeFields(Object o, Class<?> upTo, String prefix, String... skip) throws IllegalAccessException {
    for (Class<?> c = o.getClass(); c != upTo.getSuperclass(); c = c.getSuperclass())
      for (Field f : c.getDeclaredFields())
        if (!Modifier.isStatic(f.getModifiers()) && plain(f) && !java.util.Arrays.asList(skip).contains(f.getName())) {
          f.setAccessible(true);
          String v = text(f.get(o));
          cur.p.remove(prefix + f.getName());
          if (v != null)
            cur.p.setProperty(prefix + f.getName(), v);
        }
    cur.store();
  }

  /** Reads back what writeFields stored; fields without a value get 0, false, "" or an empty array. */
  static void readFields(Object o, Class<?> upTo, String prefix, String... skip) throws IllegalAccessException {
    for (Class<?> c = o.getClass(); c != upTo.getSuperclass(); c = c.getSuperclass())
      for (Field f : c.getDeclaredFields())
        if (!Modifier.isStatic(f.getModifiers()) && plain(f) && !java.util.Arrays.asList(skip).contains(f.getName())) {
          f.setAccessible(true);
          String s = get(prefix + f.getName());
          Class<?> t = f.getType();
          String[] parts = s == null || s.isEmpty() ? new String[0] : s.split(t == String[].class ? "\n" : ",", -1);
          if (t == int.class)
            f.setInt(o, num(prefix + f.getName()));
          else if (t == boolean.class)
            f.setBoolean(o, Boolean.parseBoolean(s));
          else if (t == String.class)
            f.set(o, s == null ? "" : s);
          else if (t == String[].class)
            f.set(o, parts);
          else if (t == int[].class) {
            int[] a = new int[parts.length];
            for (int i = 0; i < a.length; i++)
              a[i] = Integer.parseInt(parts[i].trim());
            f.set(o, a);
          } else {
            boolean[] a = new boolean[parts.length];
            for (int i = 0; i < a.length; i++)
              a[i] = Boolean.parseBoolean(parts[i].trim());
            f.set(o, a);
          }
        }
  }

  static String text(Object v) {
    if (v == null || v instanceof String)
      return (String) v;
    if (v instanceof String[])
      return String.join("\n", (String[]) v);
    if (!v.getClass().isArray())
      return String.valueOf(v);
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < java.lang.reflect.Array.getLength(v); i++)
      b.append(i > 0 ? "," : "").append(java.lang.reflect.Array.get(v, i));
    return b.toString();
  }

  private static boolean plain(Field f) {
    Class<?> t = f.getType();
    return t == int.class || t == boolean.class || t == String.class || t == String[].class || t == int[].class
        || t == boolean[].class;
  }

  /** Makes one of the project's objects by the constructor of the given parameter types. */
  static Object make(Object caller, String cls, Class<?>[] types, Object... args) throws ReflectiveOperationException {
    Class<?> c = Class.forName(cls, true, caller instanceof Class ? ((Class<?>) caller).getClassLoader()
        : caller.getClass().getClassLoader());
    java.lang.reflect.Constructor<?> k = c.getDeclaredConstructor(types);
    k.setAccessible(true);
    return k.newInstance(args);
  }

  /** The property map of a handle kept in the ptr field of the project's object. */
  static java.util.Map<String, Object> state(Object self) {
    return Dispatcher.props(Integer.valueOf(intField(self, "ptr")));
  }
}
