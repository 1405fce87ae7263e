/*
 * Stand-in for the client engine's storage of what a user keeps (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): plain properties files under the post office folder, users/<id>/<name>.properties,
 * so that what a user stores survives a restart and is seen by other users' clients. Values keep their
 * type: each is written behind its JNI type letter (I int, J long, Z boolean, S short, D double,
 * F float, T text), e.g. "Priority=I:2".
 */
package standin.jni.gwapijni;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import standin.jni.Dispatcher;

final class UserFiles {
  private UserFiles() {
  }

  /** The folder of a user of the post office (made at the user's first login). */
  static File dir(String userId) {
    return new File(new File(PostOffice.DIR, "users"), userId.toLowerCase(Locale.ROOT));
  }

  /** The user id of a data store handle. */
  static String user(int store) {
    return String.valueOf(Dispatcher.props(store).get("UserId"));
  }

  /** A file of the user's as properties; empty when there is none yet. */
  static Properties load(String userId, String name) {
    return read(new File(dir(userId), name + ".properties"));
  }

  /** Writes a file of the user's (whole, replacing the old one). */
  static void save(String userId, String name, Properties p) {
    write(new File(dir(userId), name + ".properties"), p);
  }

  /** A file of the user's as typed values (see encode). */
  static Map<String, Object> loadMap(String userId, String name) {
    return decode(load(userId, name));
  }

  /** Writes typed values as a file of the user's; values of other types are left out. */
  static void saveMap(String userId, String name, Map<String, Object> values) {
    save(userId, name, encode(values));
  }

  /** A file of the user's that holds records in order ("<index>.<field>" keys), as typed maps. */
  static List<Map<String, Object>> loadList(String userId, String name) {
    List<Map<String, Object>> records = new ArrayList<>();
    loadMap(userId, name).forEach((k, v) -> {
      int i = Integer.parseInt(k.substring(0, k.indexOf('.')));
      while (records.size() <= i)
        records.add(new ConcurrentHashMap<>());
      records.get(i).put(k.substring(k.indexOf('.') + 1), v);
    });
    return records;
  }

  /** Writes records as a file of the user's (see loadList). */
  static void saveList(String userId, String name, List<Map<String, Object>> records) {
    Map<String, Object> m = new HashMap<>();
    for (int i = 0; i < records.size(); i++)
      for (Map.Entry<String, Object> e : records.get(i).entrySet())
        m.put(i + "." + e.getKey(), e.getValue());
    saveMap(userId, name, m);
  }

  /**
   * The typed values that a file of a user's keeps under a key prefix ("<prefix><key>"), over
   * defaults, read when the map is made. Each value put is written through to the file at once (the
   * one value, into what the file holds then), so that it survives a restart and another process of
   * the user loses none of this one's; the keys named as this process's own (handles) stay in the map.
   */
  static class Stored extends ConcurrentHashMap<String, Object> {
    final String user;
    private final String name, prefix;
    private final List<String> own;

    Stored(String user, String name, String prefix, Map<String, Object> defaults, String... own) {
      this.user = user;
      this.name = name;
      this.prefix = prefix;
      this.own = Arrays.asList(own);
      putAll(defaults);
      read();
    }

    /** Takes in what the file holds now (written by another process too). */
    final void read() {
      loadMap(user, name).forEach((k, v) -> {
        if (k.startsWith(prefix))
          super.put(k.substring(prefix.length()), v);
      });
    }

    @Override
    public Object put(String key, Object value) {
      Object old = super.put(key, value);
      if (!own.contains(key))
        synchronized (Stored.class) {
          Map<String, Object> file = loadMap(user, name);
          file.put(prefix + key, value);
          saveMap(user, name, file);
        }
      return old;
    }
  }

  static Properties read(File f) {
    Properties p = new Properties();
    if (f.isFile())
      try (InputStream in = new FileInputStream(f)) {
        p.load(in);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    return p;
  }

  /**
   * Writes through a temporary file of its own and a rename, so that another process never reads half
   * a file, and two that write the same file at once do not meet.
   */
  static void write(File f, Properties p) {
    File tmp = new File(f.getParentFile(), "." + f.getName() + "." + java.util.UUID.randomUUID() + ".tmp");
    try {
      if (!f.getParentFile().mkdirs() && !f.getParentFile().isDirectory())
        throw new IOException("cannot create " + f.getParentFile());
      try (OutputStream out = new FileOutputStream(tmp)) {
        p.store(out, null);
      }
      if (!tmp.renameTo(f))
        throw new IOException("cannot write " + f);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Typed values as properties: each value behind its type letter; other types are left out. */
  static Properties encode(Map<String, Object> values) {
    Properties p = new Properties();
    values.forEach((k, v) -> {
      String t = v instanceof Integer ? "I" : v instanceof Long ? "J" : v instanceof Boolean ? "Z"
          : v instanceof Short ? "S" : v instanceof Double ? "D" : v instanceof Float ? "F" : v instanceof String ? "T" : null;
      if (t != null)
        p.setProperty(k, t + ':' + v);
    });
    return p;
  }

  /** The typed values of properties written by encode. */
  static Map<String, Object> decode(Properties p) {
    Map<String, Object> m = new ConcurrentHashMap<>();
    for (String k : p.stringPropertyNames()) {
      String v = p.getProperty(k);
      String s = v.length() > 1 && v.charAt(1) == ':' ? v.substring(2) : v;
      switch (v.length() > 1 && v.charAt(1) == ':' ? v.charAt(0) : 'T') {
        case 'I': m.put(k, Integer.valueOf(s)); break;
        case 'J': m.put(k, Long.valueOf(s)); break;
        case 'Z': m.put(k, Boolean.valueOf(s)); break;
        case 'S': m.put(k, Short.valueOf(s)); break;
        case 'D': m.put(k, Double.valueOf(s)); break;
        case 'F': m.put(k, Float.valueOf(s)); break;
        case 'T': m.put(k, s); break;
        default: m.put(k, v);
      }
    }
    return m;
  }
}
