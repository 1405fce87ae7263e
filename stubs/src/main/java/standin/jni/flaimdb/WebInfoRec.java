/*
 * Stand-in for the WebAccess database (native flaimdb): the natives of webacc.WebInfoRec. The
 * agent's settings (web.<field>) and the published libraries (web.lib.<n>.<field>) are kept in the
 * database of the gateway opened last (standin.jni.gwiadb.AcDb); set values are held by the object
 * until writeCustomRec() writes them. writeCommgrCfg() writes the settings as commgr.cfg into the
 * configuration folder (CfgPath), whence the caller copies it on.
 */
package standin.jni.flaimdb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import standin.jni.Dispatcher;
import standin.jni.gwiadb.AcDb;

public class WebInfoRec {
  private static final String[] FIELDS = {"Server", "Port", "EncryptKey", "CfgPath", "Threads", "ProxyUser",
      "ProxyPswd", "ViewPublic", "CacheSize", "CacheSync", "CachePath"};
  private static final String[] LIB = {"libID", "domainName", "poName", "webDesc", "webDispName"};

  static String get(Object self, String f) {
    Object v = Dispatcher.props(self).get(f);
    String s = v != null ? v.toString() : AcDb.get("web." + f);
    return s == null ? "" : s;
  }

  static void set(Object self, String f, Object v) {
    Dispatcher.props(self).put(f, v == null ? "" : v);
  }

  public static String getServer(Object self) { return get(self, "Server"); }
  public static String getPort(Object self) { return get(self, "Port"); }
  public static String getEncryptKey(Object self) { return get(self, "EncryptKey"); }
  public static String getCfgPath(Object self) { return get(self, "CfgPath"); }
  public static long getThreads(Object self) { return get(self, "Threads").isEmpty() ? 0 : Long.parseLong(get(self, "Threads")); }
  public static String getProxyUser(Object self) { return get(self, "ProxyUser"); }
  public static String getProxyPswd(Object self) { return get(self, "ProxyPswd"); }
  public static boolean getViewPublic(Object self) { return Boolean.parseBoolean(get(self, "ViewPublic")); }
  public static String getCacheSize(Object self) { return get(self, "CacheSize"); }
  public static String getCacheSync(Object self) { return get(self, "CacheSync"); }
  public static String getCachePath(Object self) { return get(self, "CachePath"); }
  public static void setServer(Object self, String v) { set(self, "Server", v); }
  public static void setPort(Object self, String v) { set(self, "Port", v); }
  public static void setEncryptKey(Object self, String v) { set(self, "EncryptKey", v); }
  public static void setCfgPath(Object self, String v) { set(self, "CfgPath", v); }
  public static void setThreads(Object self, int v) { set(self, "Threads", v); }
  public static void setProxyUser(Object self, String v) { set(self, "ProxyUser", v); }
  public static void setProxyPswd(Object self, String v) { set(self, "ProxyPswd", v); }
  public static void setViewPublic(Object self, boolean v) { set(self, "ViewPublic", v); }
  public static void setCacheSize(Object self, String v) { set(self, "CacheSize", v); }
  public static void setCacheSync(Object self, String v) { set(self, "CacheSync", v); }
  public static void setCachePath(Object self, String v) { set(self, "CachePath", v); }

  public static boolean prepCustomRec(Object self) {
    return AcDb.cur != null;
  }

  public static boolean writeCustomRec(Object self) {
    if (AcDb.cur == null)
      return false;
    Dispatcher.props(self).forEach((k, v) -> AcDb.put("web." + k, v));
    return true;
  }

  /** The published libraries; numRecs of the caller is set to their count. */
  public static Object getWebLibRecs(Object self) throws ReflectiveOperationException {
    List<Object> l = new ArrayList<>();
    Class<?> c = Class.forName("com.novell.gw.admin.webacc.WebLibRec", true, self.getClass().getClassLoader());
    for (int n : ids()) {
      Object[] a = new Object[LIB.length];
      for (int i = 0; i < a.length; i++)
        a[i] = AcDb.get("web.lib." + n + "." + LIB[i]);
      l.add(c.getConstructors()[0].newInstance(a));
    }
    self.getClass().getField("numRecs").setInt(self, l.size());
    return l.toArray((Object[]) java.lang.reflect.Array.newInstance(c, 0));
  }

  /** Stores the libraries listed (kept and added ones) in place of those stored before. */
  public static boolean setWebLibRecs(Object self, Object[] recs, Object[] deleted) throws ReflectiveOperationException {
    if (AcDb.cur == null)
      return false;
    AcDb.drop("web.lib.");
    int n = 0;
    for (Object r : recs == null ? new Object[0] : recs) {
      n++;
      for (String k : LIB)
        AcDb.put("web.lib." + n + "." + k, java.util.Objects.toString(r.getClass().getField(k).get(r), ""));
    }
    return true;
  }

  private static java.util.TreeSet<Integer> ids() {
    java.util.TreeSet<Integer> s = new java.util.TreeSet<>();
    for (int n = 1; AcDb.get("web.lib." + n + ".libID") != null; n++)
      s.add(n);
    return s;
  }

  public static boolean writeCommgrCfg(Object self) {
    String dir = get(self, "CfgPath").replace('\\', '/');
    if (dir.isEmpty() || !new File(dir).isDirectory())
      return false;
    Properties p = new Properties();
    for (String f : FIELDS)
      p.setProperty(f, get(self, f));
    try (OutputStream out = new FileOutputStream(new File(dir, "commgr.cfg"))) {
      p.store(out, "WebAccess agent settings");
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
