/*
 * Stand-in for the admin database engine: a user's mailbox as the mailbox check (ChkOpts) reads and
 * works on it. The mailbox is the one that the client engine's stand-in (standin.jni.gwapijni) keeps
 * in the post office folder: users/<id>/ with a directory per folder (the system folders by their
 * type, the user's own folders as f<id>, listed in folders.properties), an item file each
 * ("<time>-<uuid>.item", properties whose values carry a type letter, e.g. "ItemType=I:1"),
 * attachments in "<item>.files/" beside it, links to items of other folders as empty
 * "<item file>.link" files, the client options in settings.properties. The backup time stamp of a
 * user is the latest that a post office agent task (tasks/<n>.task, see FDoc) sets.
 */
package standin.jni.GWADJ1;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.function.IntUnaryOperator;

final class Mailbox {
  /** The system folders: directory (the folder type) and name. */
  private static final Object[][] SYSTEM = {{6, "(root folder)"}, {7, "Mailbox"}, {25, "Sent Items"}, {10, "Calendar"},
      {27, "Contacts"}, {26, "Checklist"}, {12, "Cabinet"}, {13, "Work In Progress"}, {28, "Junk Mail"}, {9, "Trash"}};
  /** The options of Expire/Reduce and of the expire statistics: days, downloaded days, size limit, reduce to, mailbox limit, trash days, received, sent, calendar, only backed up. */
  private static final int[] EXPIRE = {12, 23, 13, 14, 22, 15, 16, 17, 18, 21}, STATS = {34, 43, 35, 36, 42, 0, 37, 38, 39, 41};

  private final File po, dir;
  private final String id;
  private final List<String> out;
  /** The user's folders that the folder list holds: directory and name. */
  private final Map<File, String> folders = new LinkedHashMap<>();
  int problems;

  Mailbox(String poPath, String id, List<String> out) {
    this.po = new File(poPath);
    this.id = id;
    this.dir = new File(new File(po, "users"), id.toLowerCase(Locale.ROOT));
    this.out = out;
    for (Object[] s : SYSTEM)
      folders.put(new File(dir, s[0].toString()), (String) s[1]);
    Properties f = read(new File(dir, "folders.properties"), false);
    for (String n : text(f, "Folders").split(","))
      if (!n.isEmpty() && text(f, n + ".Owner").isEmpty()) // a folder another user shares is kept in hers
        folders.put(new File(dir, "f" + n), text(f, n + ".Name"));
  }

  boolean exists() {
    return dir.isDirectory();
  }

  /** The item files of a folder directory, oldest first. */
  private static File[] items(File folder) {
    File[] f = folder.listFiles((d, n) -> n.endsWith(".item"));
    f = f == null ? new File[0] : f;
    Arrays.sort(f);
    return f;
  }

  /** A properties file; for an item, null when it cannot be read as one (not properties, a value not of its type, no item type). */
  private static Properties read(File f, boolean item) {
    Properties p = new Properties();
    try (InputStream in = new FileInputStream(f)) {
      p.load(in);
      for (String k : p.stringPropertyNames()) {
        String v = p.getProperty(k);
        if (v.startsWith("I:") || v.startsWith("S:"))
          Integer.parseInt(v.substring(2));
        else if (v.startsWith("J:"))
          Long.parseLong(v.substring(2));
      }
      return !item || p.getProperty("ItemType", "").startsWith("I:") ? p : null;
    } catch (IOException | IllegalArgumentException e) {
      return item ? null : p;
    }
  }

  private static String text(Properties p, String k) {
    String v = p.getProperty(k, "");
    return v.length() > 1 && v.charAt(1) == ':' ? v.substring(2) : v;
  }

  private static long num(Properties p, String k) {
    String v = text(p, k);
    return v.matches("-?\\d+") ? Long.parseLong(v) : 0;
  }

  private static File files(File item) {
    return new File(item.getParentFile(), item.getName().replaceFirst("\\.item$", "") + ".files");
  }

  private static long size(File f) {
    File[] in = f.listFiles();
    long n = f.isFile() ? f.length() : 0;
    for (File c : in == null ? new File[0] : in)
      n += size(c);
    return n;
  }

  private static void delete(File f) {
    File[] in = f.listFiles();
    for (File c : in == null ? new File[0] : in)
      delete(c);
    f.delete();
  }

  /** An item's size: its file and its attachments. */
  private static long bytes(File item) {
    return item.length() + size(files(item));
  }

  /** An item's date in seconds: delivered or made, else when its file was written. */
  private static long date(Properties p, File item) {
    long d = num(p, "Date");
    return d > 0 ? d : num(p, "CreationDate") > 0 ? num(p, "CreationDate") : item.lastModified() / 1000;
  }

  private String name(File item) {
    return folders.getOrDefault(item.getParentFile(), item.getParentFile().getName()) + "/" + item.getName();
  }

  /** Removes an item for good: its file, its attachments and its links in the user's folders. */
  private void remove(File item) {
    item.delete();
    delete(files(item));
    for (File f : folders.keySet())
      new File(f, item.getName() + ".link").delete();
  }

  /** Analyze/Fix: the folder structure (user database) and the items (message database); with Fix, what is wrong is set right or set aside. */
  void analyze(Object self) {
    boolean fix = ChkOpts.getAnalyze(self, 5);
    int before = problems;
    if (ChkOpts.getAnalyze(self, 1) && ChkOpts.getUserDB(self)) {
      File[] dirs = dir.listFiles((d, n) -> n.matches("f\\d+") && new File(d, n).isDirectory());
      for (File d : dirs == null ? new File[0] : dirs)
        if (!folders.containsKey(d) && items(d).length > 0) {
          problems++;
          out.add("  " + items(d).length + " item(s) in folder " + d.getName() + ", which is not in the user's folder list"
              + (fix ? ": moved into the Mailbox" : ""));
          if (fix && (new File(dir, "7").isDirectory() || new File(dir, "7").mkdirs())) {
            for (File f : items(d)) {
              f.renameTo(new File(dir, "7/" + f.getName()));
              files(f).renameTo(files(new File(dir, "7/" + f.getName())));
            }
            delete(d);
          }
        }
      for (File d : folders.keySet()) {
        File[] links = d.listFiles((x, n) -> n.endsWith(".link"));
        for (File l : links == null ? new File[0] : links)
          if (folders.keySet().stream().noneMatch(f -> new File(f, l.getName().replaceFirst("\\.link$", "")).isFile())) {
            problems++;
            out.add("  link " + name(l) + " names an item that is not there" + (fix && l.delete() ? ": removed" : ""));
          }
      }
    }
    if (ChkOpts.getAnalyze(self, 2) && ChkOpts.getMsgDB(self))
      for (File d : folders.keySet())
        for (File f : items(d)) {
          Properties p = read(f, true);
          if (p == null) {
            problems++;
            out.add("  item " + name(f) + " cannot be read" + (fix && f.renameTo(new File(d, f.getName() + ".bad")) ? ": set aside as " + f.getName() + ".bad" : ""));
            continue;
          }
          List<String> att = new ArrayList<>(), there = new ArrayList<>();
          for (String a : text(p, "Attachments").split("\n"))
            if (!a.isEmpty())
              (new File(files(f), new File(a).getName()).isFile() ? there : att).add(a);
          if (!att.isEmpty()) {
            problems++;
            out.add("  item " + name(f) + ": attachment(s) missing: " + String.join(", ", att) + (fix ? ": taken off the item" : ""));
            if (fix)
              try {
                p.setProperty("Attachments", "T:" + String.join("\n", there));
                Db.store(p, f);
              } catch (IOException e) {
                out.add("  cannot write " + f);
              }
          }
        }
    if (ChkOpts.getAnalyze(self, 4))
      statistics(0);
    out.add("  " + (problems - before) + " problem(s) found" + (fix && problems > before ? ", fixed" : ""));
  }

  /** Mailbox statistics: items and bytes per folder; a mailbox holding more items than the limit (0 none) is named. */
  void statistics(int limit) {
    int n = 0;
    long b = 0;
    for (Map.Entry<File, String> e : folders.entrySet()) {
      File[] f = items(e.getKey());
      long s = Arrays.stream(f).mapToLong(Mailbox::bytes).sum();
      if (f.length > 0)
        out.add("  " + e.getValue() + ": " + f.length + " item(s), " + s + " bytes");
      n += f.length;
      b += s;
    }
    out.add("  total: " + n + " item(s), " + b + " bytes");
    if (limit > 0 && n > limit)
      out.add("  the mailbox holds more than " + limit + " items");
  }

  /** The user's latest backup time stamp (seconds), or 0. */
  private long backup() {
    long t = 0;
    File[] tasks = new File(po, "tasks").listFiles((d, n) -> n.endsWith(".task"));
    for (File f : tasks == null ? new File[0] : tasks) {
      Properties p = read(f, false);
      if ("timestamp".equals(p.getProperty("task")) && p.getProperty("object", "").toLowerCase(Locale.ROOT).startsWith(id.toLowerCase(Locale.ROOT) + ".")
          && p.getProperty("value", "").startsWith("backup "))
        try {
          t = Math.max(t, new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(p.getProperty("value").substring(7)).getTime() / 1000);
        } catch (ParseException e) {
          // not a time stamp
        }
    }
    return t;
  }

  /**
   * Expire/Reduce (or, for the statistics, what it would expire, removing nothing): items of the
   * included kinds (received, sent, calendar; only those older than the backup time stamp) older
   * than the days or larger than the size given, items longer in the Trash than its days, then the
   * oldest until the mailbox is down to the size given; then reduce.
   */
  void expire(Object self, boolean stats) {
    int[] o = stats ? STATS : EXPIRE;
    IntUnaryOperator v = i -> o[i] == 0 ? 0 : stats ? ChkOpts.getStats(self, o[i]) : ChkOpts.getExpire(self, o[i]);
    long now = System.currentTimeMillis() / 1000, backup = v.applyAsInt(9) != 0 ? backup() : Long.MAX_VALUE, total = 0, gone = 0;
    List<File> candidates = new ArrayList<>(), expired = new ArrayList<>();
    for (File d : folders.keySet())
      for (File f : items(d)) {
        Properties p = read(f, true);
        long size = bytes(f), age = p == null ? 0 : now - date(p, f);
        total += size;
        if (p == null)
          continue;
        long box = num(p, "BoxType"), type = num(p, "ItemType");
        boolean in = v.applyAsInt(box == 2 ? 7 : 6) != 0 && ((type & (2 | 4 | 8)) == 0 || v.applyAsInt(8) != 0) && date(p, f) <= backup;
        String why = d.getName().equals("9") && v.applyAsInt(5) > 0 && age > v.applyAsInt(5) * 86400L ? "in the Trash more than " + v.applyAsInt(5) + " days"
            : in && v.applyAsInt(0) > 0 && age > v.applyAsInt(0) * 86400L ? "older than " + v.applyAsInt(0) + " days"
            : in && v.applyAsInt(2) > 0 && size > v.applyAsInt(2) * 1024L ? "larger than " + v.applyAsInt(2) + " KB" : null;
        if (why != null) {
          out.add("  " + name(f) + " (" + text(p, "Subject") + "): " + why);
          expired.add(f);
          gone += size;
        } else if (in)
          candidates.add(f);
      }
    candidates.sort(java.util.Comparator.comparing(File::getName)); // oldest first: an item file's name begins with its time
    for (File f : candidates)
      if (v.applyAsInt(3) > 0 && total - gone > v.applyAsInt(3) * 1024L) {
        out.add("  " + name(f) + ": the mailbox is larger than " + v.applyAsInt(3) + " KB");
        expired.add(f);
        gone += bytes(f);
      }
    if (v.applyAsInt(1) > 0)
      out.add("  downloaded items: the post office keeps no download dates, none taken");
    if (v.applyAsInt(4) != 0)
      out.add("  mailbox size limit: none is set for the user");
    out.add("  " + expired.size() + " item(s), " + gone + " bytes " + (stats ? "would be expired" : "expired") + "; the mailbox holds "
        + (total - (stats ? 0 : gone)) + " bytes");
    if (!stats) {
      expired.forEach(this::remove);
      reduce();
    }
  }

  /** Reduce: gives back the space of what is gone, the attachments of items no longer there and files left by a write that did not end. */
  void reduce() {
    long freed = 0;
    for (File d : folders.keySet()) {
      File[] left = d.listFiles((x, n) -> n.endsWith(".files") && !new File(x, n.replaceFirst("\\.files$", ".item")).isFile()
          || n.startsWith(".") && n.endsWith(".tmp"));
      for (File f : left == null ? new File[0] : left) {
        freed += size(f);
        delete(f);
      }
    }
    out.add("  reduce: " + (freed == 0 ? "nothing to give back" : freed + " bytes given back"));
  }

  /** Reset client options: the options the user set (settings.properties) go back to the engine's defaults. */
  void reset(Object self) {
    File f = new File(dir, "settings.properties");
    out.add("  client options " + (f.delete() ? "reset to the defaults" : "not set, nothing to reset"));
    if (ChkOpts.getClientOpts(self, 90) != 0)
      out.add("  password: none is kept for the mailbox, nothing to clear");
  }
}
