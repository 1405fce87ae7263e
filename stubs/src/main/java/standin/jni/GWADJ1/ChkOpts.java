/*
 * Stand-in for the admin database engine: the natives of ChkOpts, the mailbox check's options and
 * run. The options are kept per ChkOpts (saved to and loaded from an options file as properties, or
 * moved to and from a record); a run checks the users of the post office (or the one object) it
 * targets in the domain database, reading and working on each one's mailbox in the post office folder
 * (see Mailbox) as the action and its options say, and reports each line to the log file (a plain name is taken in
 * the post office folder), the callback (message id 0
 * is a log line, 9 ends the run) and its result.
 */
package standin.jni.GWADJ1;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ChkOpts {
  private static final String[] ACTIONS = {"Analyze/Fix databases", "Expire/Reduce messages", "Mailbox statistics",
      "Structural rebuild", "Reset client options", "Re-create user database", "Merge", "Document age",
      "Document log cleanup", "Analyze/Fix library", "Reset password", "Set password", "Set password bit",
      "Storage space usage", "Audit report"};

  @SuppressWarnings("unchecked")
  private static Map<String, Object> opts(Object self) {
    return (Map<String, Object>) Db.state(self).computeIfAbsent("opts", k -> new LinkedHashMap<String, Object>());
  }

  private static void put(Object self, String k, Object v) {
    if (v == null)
      opts(self).remove(k);
    else
      opts(self).put(k, v);
  }

  private static boolean is(Object self, String k) {
    return Boolean.TRUE.equals(opts(self).get(k));
  }

  private static int num(Object self, String k) {
    Object v = opts(self).get(k);
    return v instanceof Integer ? (Integer) v : 0;
  }

  private static String text(Object self, String k) {
    Object v = opts(self).get(k);
    return v == null ? "" : v.toString();
  }

  public static void setDefaults(Object self) {
    opts(self).keySet().removeIf(k -> !k.startsWith("target."));
    setAction(self, 0);
    setAnalyze(self, 1, true);
    setAnalyze(self, 5, true);
    files(self, 50, true);
    files(self, 51, true);
    setResults(self, 55, true);
  }

  public static void setAction(Object self, int a) { put(self, "action", a); }
  public static int getAction(Object self) { return num(self, "action"); }
  public static void setAnalyze(Object self, int o, boolean v) { put(self, "analyze." + o, v); }
  public static boolean getAnalyze(Object self, int o) { return is(self, "analyze." + o); }
  /** Reduce only (10) or expire and reduce (11) is chosen by the command, not its value: getExpire(11) is 0 for reduce only. */
  public static void setExpire(Object self, int o, int v) { put(self, "expire." + (o == 10 ? 11 : o), o == 10 ? 0 : o == 11 ? 1 : v); }
  public static int getExpire(Object self, int o) { return num(self, "expire." + o); }
  public static void files(Object self, int o, boolean v) { put(self, "files." + o, v); }
  public static boolean getUserDB(Object self) { return is(self, "files.50"); }
  public static boolean getMsgDB(Object self) { return is(self, "files.51"); }
  public static boolean getDocDB(Object self) { return is(self, "files.52"); }
  /** Expire statistics (31) or mailbox statistics (32) is chosen by the command, not its value: getStats(32) is 0 for expire statistics. */
  public static void setStats(Object self, int o, int v) { put(self, "stats." + (o == 31 ? 32 : o), o == 31 ? 0 : o == 32 ? 1 : v); }
  public static int getStats(Object self, int o) { return num(self, "stats." + o); }
  public static void setFixLib(Object self, int o, boolean v) { put(self, "fixlib." + o, v); }
  public static boolean getFixLib(Object self, int o) { return is(self, "fixlib." + o); }
  public static void setResults(Object self, int o, boolean v) { put(self, "results." + o, v); }
  public static boolean getResults(Object self, int o) { return is(self, "results." + o); }
  public static void setClientOpts(Object self, int o, int v) { put(self, "client." + o, v); }
  public static int getClientOpts(Object self, int o) { return num(self, "client." + o); }
  public static void setDiskSpaceMan(Object self, int o, boolean v) { put(self, "disk." + o, v); }
  public static boolean getDiskSpaceMan(Object self, int o) { return is(self, "disk." + o); }
  public static void setSchedEvNotify(Object self, int o, boolean v) { put(self, "notify." + o, v); }
  public static boolean getSchedEvNotify(Object self, int o) { return is(self, "notify." + o); }
  public static void setAuditReportDays(Object self, int v) { put(self, "auditDays", v); }
  public static int getAuditReportDays(Object self) { return num(self, "auditDays"); }
  public static void setVerbose(Object self, boolean v) { put(self, "verbose", v); }
  public static boolean getVerbose(Object self) { return is(self, "verbose"); }
  public static void setLogFileName(Object self, String v) { put(self, "log", v); }
  public static String getLogFilename(Object self) { return text(self, "log"); }
  public static void setOptionsFilename(Object self, String v) { put(self, "target.options", v); }
  public static String getOptionsFilename(Object self) { return text(self, "target.options"); }
  public static void setExclude(Object self, String[] v) { put(self, "exclude", v); }
  public static String[] getExclude(Object self) { Object v = opts(self).get("exclude"); return v instanceof String[] ? (String[]) v : new String[0]; }
  public static void setCCUserList(Object self, String v) { put(self, "cc", v); }
  public static String getCCUserList(Object self) { return text(self, "cc"); }
  public static void setMessage(Object self, String v) { put(self, "message", v); }
  public static String getMessage(Object self) { return text(self, "message"); }
  public static void setOptConfig(Object self, String v) { put(self, "optConfig", v); }
  public static String getOptConfig(Object self) { return text(self, "optConfig"); }
  public static void setNewUserName(Object self, String v) { put(self, "newUser", v); }
  public static String getNewUserName(Object self) { return text(self, "newUser"); }
  public static String getObjectName(Object self) { return text(self, "target.object"); }
  public static String getPOPath(Object self) { return text(self, "target.path"); }

  /** The post office name: the one given, else the one recorded in the post office folder. */
  public static String getPOName(Object self) {
    String n = text(self, "target.po");
    return n.isEmpty() ? poFile(getPOPath(self)).getProperty("name", "") : n;
  }

  /** Target set from the console: domain, post office and object (none for the whole post office); the folder is the post office's. */
  public static int setTarget(Object self, String domain, String po, String object, int version) {
    put(self, "target.domain", domain);
    put(self, "target.po", po);
    put(self, "target.object", object);
    Db db = (Db) Db.state(self).get("db");
    Map<String, Object> r = db == null ? null : db.postOffice(domain, po);
    put(self, "target.path", r == null ? "" : Db.str(r, 50061));
    return r == null ? 0x8209 : 0;
  }

  /** Target of a standalone run: post office path and object name, as its caller passes them. */
  public static void setTargetStandalone(Object self, String poPath, String object, String dn, String lang, boolean flag) {
    put(self, "target.path", poPath);
    put(self, "target.object", object);
  }

  public static int save(Object self) {
    String f = getOptionsFilename(self);
    if (f.isEmpty())
      return 0x8101;
    Properties p = new Properties();
    for (Map.Entry<String, Object> e : opts(self).entrySet())
      if (!e.getKey().startsWith("target."))
        p.setProperty(e.getKey(), Db.encode(e.getValue()));
    try {
      Db.store(p, new File(f));
      return 0;
    } catch (IOException e) {
      return 0x8209;
    }
  }

  /** The console's form of the call (gw.admin.directory), with no save after the load. */
  public static int loadOptions(Object self, String file) {
    return loadOptions(self, file, false);
  }

  public static int loadOptions(Object self, String file, boolean saveAfter) {
    Properties p = new Properties();
    try {
      Db.load(p, new File(file));
    } catch (IOException | IllegalArgumentException e) {
      return 0x8101;
    }
    opts(self).keySet().removeIf(k -> !k.startsWith("target."));
    for (String k : p.stringPropertyNames())
      opts(self).put(k, Db.decode(p.getProperty(k)));
    setOptionsFilename(self, file);
    return saveAfter ? save(self) : 0;
  }

  public static int moveFObjToCKOPT(Object self, Object fobj) {
    for (Map.Entry<String, Object> e : FObj.rec(fobj).entrySet())
      if (e.getKey().startsWith("o."))
        opts(self).put(e.getKey().substring(2), e.getValue());
    return 0;
  }

  /** Moves the options into the record, and into the database when the record is stored there. */
  public static int moveCKOPTToFObj(Object self, Object fobj) {
    FObj.rec(fobj).keySet().removeIf(k -> k.startsWith("o."));
    for (Map.Entry<String, Object> e : opts(self).entrySet())
      if (!e.getKey().startsWith("target."))
        FObj.rec(fobj).put("o." + e.getKey(), e.getValue());
    return FObj.isValid(fobj) ? FObj.commit(fobj) : 0;
  }

  public static String[] dumpCKOPT(Object self) {
    List<String> l = new ArrayList<>();
    for (Map.Entry<String, Object> e : opts(self).entrySet())
      l.add(e.getKey() + "=" + Db.encode(e.getValue()).substring(1));
    return l.toArray(new String[0]);
  }

  public static int turnGWCheckCallBacksOn(Object self, Object callback) {
    Db.state(self).put("callback", callback);
    return 0;
  }

  public static void turnGWCheckCallBacksOff(Object self) {
    Db.state(self).remove("callback");
  }

  public static int run(Object self) {
    return check(self);
  }

  public static int runStandalone(Object self, boolean udb) {
    return check(self);
  }

  private static Properties poFile(String poPath) {
    Properties p = new Properties();
    File f = new File(poPath, Db.PO);
    try {
      if (!poPath.isEmpty() && f.isFile())
        Db.load(p, f);
    } catch (IOException e) {
      // no post office here
    }
    return p;
  }

  /**
   * Checks the mailboxes of the targeted users: those of the post office in the post office folder
   * (or all of a domain database folder given as the path), or only the object named, but those
   * excluded. Returns 0, or 0x8209 when
   * there is no database to check.
   */
  private static int check(Object self) {
    String path = getPOPath(self), po = getPOName(self), obj = getObjectName(self);
    Db db = (Db) Db.state(self).get("db");
    Properties pf = poFile(path);
    if (pf.getProperty("domain") != null)
      db = Db.open(pf.getProperty("domain"), false);
    else if (Db.open(path, false) != null)
      db = Db.open(path, false);
    List<String> out = new ArrayList<>();
    int action = getAction(self), rc = 0, n = 0;
    out.add("Mailbox check started " + new Date());
    out.add("Action: " + (action >= 0 && action < ACTIONS.length ? ACTIONS[action] : "" + action));
    out.add("Post office path: " + path);
    if (db == null) {
      out.add("No post office or domain database at " + path);
      rc = 0x8209;
    } else {
      List<Object[]> c = new ArrayList<>();
      if (!po.isEmpty())
        c.add(new Object[] {50062, po, 6});
      if (!obj.isEmpty() && !obj.equalsIgnoreCase(po))
        c.add(new Object[] {50073, obj, 6});
      int problems = 0;
      List<String> exclude = Arrays.asList(getExclude(self));
      for (Map<String, Object> r : db.find(106, c)) {
        String id = Db.str(r, 50073) + "." + Db.str(r, 50062) + "." + Db.str(r, 50035);
        Mailbox m = new Mailbox(path, Db.str(r, 50073), out);
        boolean user = Db.type(r) == 106 && !exclude.contains(Db.str(r, 50073)) && !exclude.contains(id);
        out.add("Checking user " + id + ": " + (!user ? "not a user or excluded, skipped" : m.exists() ? "mailbox users/"
            + Db.str(r, 50073).toLowerCase() : "no mailbox in the post office folder (the user has not logged in)"));
        if (!user || !m.exists())
          continue;
        n++;
        if (action == 0)
          m.analyze(self);
        else if (action == 1 && getExpire(self, 11) == 0)
          m.reduce();
        else if (action == 1)
          m.expire(self, false);
        else if (action == 2 && getStats(self, 32) != 0)
          m.statistics(getStats(self, 33));
        else if (action == 2)
          m.expire(self, true);
        else if (action == 4)
          m.reset(self);
        else
          out.add("  nothing in the mailbox for this action");
        problems += m.problems;
      }
      out.add(n + " user(s) checked, " + problems + " problem(s) found");
    }
    out.add("Mailbox check ended " + new Date());
    File log = new File(getLogFilename(self));
    if (!log.isAbsolute() && new File(path).isDirectory())
      log = new File(path, log.getPath());
    if (!getLogFilename(self).isEmpty()) {
      try (PrintWriter w = new PrintWriter(new FileWriter(log, true))) {
        for (String s : out)
          w.println(s);
      } catch (IOException e) {
        out.add("Cannot write the log file " + log);
      }
    }
    Object cb = Db.state(self).get("callback");
    if (cb != null) {
      try {
        java.lang.reflect.Method m = cb.getClass().getMethod("callBack", int.class, int.class, String.class);
        m.setAccessible(true);
        for (String s : out)
          if ((Integer) m.invoke(cb, 0, 0, s) == 1)
            return 0x8e00;
        m.invoke(cb, 0, 9, "");
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    return rc;
  }
}
