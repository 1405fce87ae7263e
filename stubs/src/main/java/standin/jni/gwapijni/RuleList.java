/*
 * Stand-in for the client engine's RuleList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a user's rules are kept in the user's files (rules.properties), in the
 * order they run; a data store's rule list shows them (one handle per rule, read again when another
 * process changed the file). Delivery runs the user's rules that are on and run on new items
 * (event 5) on each item it brings (see deliver); Run runs one rule on the items of a folder. A
 * rule acts on an item of one of its item types and box types (0 is any) that meets its conditions,
 * with its actions (see act). The rules of the other events run when the engine meets them (see
 * run). A copy of a rule is kept after it once it is saved.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.jni.Dispatcher;

public final class RuleList {
  /** The fields of a rule that its record keeps as they are. */
  private static final String[] FIELDS = {"RuleId", "RuleName", "RuleEvent", "ItemType", "BoxType", "Conflict", "Enabled"};
  /** The fields of an action that its record keeps as they are. */
  private static final String[] ACTION_FIELDS = {"SubjectText", "MessageText", "FromText", "Attachments", "Comment", "AcceptLevel", "ReplyIncludeMessage"};

  private RuleList() {
  }

  private static File file(String user) {
    return new File(UserFiles.dir(user), "rules.properties");
  }

  /** The store's rule list, read again when the user's rules changed since. */
  public static int get(Object cls, int store) {
    int list = Dispatcher.child(store, "RuleList");
    String user = UserFiles.user(store);
    if (!Long.valueOf(file(user).lastModified()).equals(Dispatcher.props(list).get("Loaded")))
      sync(list, store, UserFiles.loadList(user, "rules"), true);
    return list;
  }

  @SuppressWarnings("unchecked")
  private static List<Integer> rules(int list) {
    return (List<Integer>) Dispatcher.props(list).computeIfAbsent("Rules", k -> new ArrayList<Integer>());
  }

  /** Makes the list show the records: a handle per rule id, its fields read from the record when asked. */
  @SuppressWarnings("unchecked")
  private static void sync(int list, int store, List<Map<String, Object>> records, boolean read) {
    Map<String, Object> m = Dispatcher.props(list);
    Map<String, Integer> byId = (Map<String, Integer>) m.computeIfAbsent("ById", k -> new ConcurrentHashMap<String, Integer>());
    List<Integer> rules = new ArrayList<>();
    for (Map<String, Object> r : records) {
      Integer h = byId.get(r.get("RuleId"));
      if (h == null || read)
        read(r, store, h = h == null ? Dispatcher.newHandle() : h);
      byId.put((String) r.get("RuleId"), h);
      rules.add(h);
    }
    m.put("Rules", rules);
    m.put("Loaded", file(UserFiles.user(store)).lastModified());
  }

  /** Writes the records of the store's user and shows them in the store's list. */
  private static void write(int store, List<Map<String, Object>> records) {
    UserFiles.saveList(UserFiles.user(store), "rules", records);
    sync(Dispatcher.child(store, "RuleList"), store, records, false);
  }

  private static int index(List<Map<String, Object>> records, Object id) {
    for (int i = 0; i < records.size(); i++)
      if (records.get(i).get("RuleId").equals(id))
        return i;
    return -1;
  }

  /** Writes a rule that the user keeps (see Rule.saveRule), or a copy (see copyRule) after its rule. */
  static void save(int rule) {
    int store = (Integer) Dispatcher.props(rule).get("Store");
    List<Map<String, Object>> records = UserFiles.loadList(UserFiles.user(store), "rules");
    int i = index(records, Dispatcher.props(rule).get("RuleId"));
    if (i >= 0)
      records.set(i, record(rule));
    else if (Dispatcher.props(rule).containsKey("CopyOf"))
      records.add(index(records, Dispatcher.props(rule).remove("CopyOf")) + 1, record(rule));
    else
      return;
    write(store, records);
  }

  /** A copy of a rule: its fields, conditions and actions under a new id, kept once it is saved. */
  public static int copyRule(Object self, int list, int index) {
    int rule = getRulePtrAt(self, list, index);
    if (rule == 0)
      return 0;
    Map<String, Object> r = record(rule);
    r.put("RuleId", java.util.UUID.randomUUID().toString());
    int copy = Dispatcher.newHandle();
    read(r, (Integer) Dispatcher.props(rule).get("Store"), copy);
    Dispatcher.props(copy).put("CopyOf", Dispatcher.props(rule).get("RuleId"));
    return copy;
  }

  /** A rule as its record: its fields, the folder's directory, the rows of its conditions, its actions. */
  private static Map<String, Object> record(int rule) {
    Map<String, Object> m = Dispatcher.props(rule);
    Map<String, Object> r = new HashMap<>();
    for (String k : FIELDS)
      if (m.get(k) != null)
        r.put(k, m.get(k));
    folder(r, "", m.get("Folder"));
    Dispatcher.props(Rule.getFilter(null, rule)).forEach((k, v) -> {
      if (k.startsWith("Row"))
        r.put("F." + k, v);
    });
    List<Integer> actions = RuleActionList.actions(Rule.getActionList(null, rule));
    r.put("Actions", actions.size());
    for (int j = 0; j < actions.size(); j++) {
      Map<String, Object> a = Dispatcher.props(actions.get(j));
      r.put("A" + j + ".ActionType", a.getOrDefault("ActionType", 0));
      folder(r, "A" + j + ".", a.get("Folder"));
      folder(r, "A" + j + ".Calendar", a.get("CalendarFolder"));
      for (String k : ACTION_FIELDS)
        if (a.get(k) != null)
          r.put("A" + j + "." + k, a.get(k));
      if (a.get("DistributionList") != null)
        r.put("A" + j + ".Recipients", Message.recipients(actions.get(j)));
      if (a.get("Categories") != null) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> e : CategoryList.entries((Integer) a.get("Categories")))
          if (!Integer.valueOf(2).equals(e.get("State")))
            ids.add(Category.id((Integer) e.get("Category")));
        r.put("A" + j + ".CategoryIds", String.join(",", ids));
      }
    }
    return r;
  }

  /** Keeps a folder handle as the name of its directory in the user's folder. */
  private static void folder(Map<String, Object> r, String prefix, Object folder) {
    Object dir = folder == null ? null : Dispatcher.props(folder).get("Dir");
    if (dir != null)
      r.put(prefix + "FolderDir", new File((String) dir).getName());
  }

  /** Gives a rule handle the fields of a record. */
  private static void read(Map<String, Object> r, int store, int rule) {
    String user = UserFiles.user(store);
    Map<String, Object> m = Dispatcher.props(rule);
    m.clear();
    m.put("Store", store);
    for (String k : FIELDS)
      if (r.get(k) != null)
        m.put(k, r.get(k));
    if (r.get("FolderDir") != null)
      m.put("Folder", PostOffice.folderOf(new File(UserFiles.dir(user), (String) r.get("FolderDir")).getPath()));
    int filter = Rule.getFilter(null, rule);
    r.forEach((k, v) -> {
      if (k.startsWith("F."))
        Dispatcher.props(filter).put(k.substring(2), v);
    });
    int list = Rule.getActionList(null, rule);
    for (int j = 0; j < (Integer) r.getOrDefault("Actions", 0); j++) {
      int action = RuleAction.create((Integer) r.get("A" + j + ".ActionType"), 0);
      Map<String, Object> a = Dispatcher.props(action);
      Object dir = r.get("A" + j + ".FolderDir");
      if (dir != null) {
        a.put("FolderDir", dir);
        a.put("Folder", PostOffice.folderOf(new File(UserFiles.dir(user), (String) dir).getPath()));
      }
      Object calendar = r.get("A" + j + ".CalendarFolderDir");
      if (calendar != null)
        a.put("CalendarFolder", PostOffice.folderOf(new File(UserFiles.dir(user), (String) calendar).getPath()));
      for (String k : ACTION_FIELDS)
        if (r.get("A" + j + "." + k) != null)
          a.put(k, r.get("A" + j + "." + k));
      for (String line : String.valueOf(r.getOrDefault("A" + j + ".Recipients", "")).split("\n"))
        if (line.indexOf(':') > 0)
          Compose.addRecipient(action, line.substring(line.indexOf(':') + 1), Integer.parseInt(line.substring(0, line.indexOf(':'))));
      Object ids = r.get("A" + j + ".CategoryIds");
      if (ids != null) {
        int categories = CategoryList.of(new int[0]);
        for (String id : ids.toString().split(","))
          if (!id.isEmpty())
            CategoryList.addCategory(null, categories, Category.handle(user, id), 0);
        a.put("Categories", categories);
      }
      RuleActionList.actions(list).add(action);
    }
  }

  public static int getSize(Object self, int list) {
    return rules(list).size();
  }

  public static int getRulePtrAt(Object self, int list, int index) {
    return index >= 0 && index < rules(list).size() ? rules(list).get(index) : 0;
  }

  /** Keeps a rule at a place in the list (-1 the end); returns its place. */
  public static int addRule(Object self, int list, int rule, int index) {
    int store = (Integer) Dispatcher.props(rule).get("Store");
    List<Map<String, Object>> records = UserFiles.loadList(UserFiles.user(store), "rules");
    int i = index < 0 || index > records.size() ? records.size() : index;
    records.add(i, record(rule));
    write(store, records);
    return i;
  }

  public static boolean saveRule(Object self, int list, int index) {
    int rule = getRulePtrAt(self, list, index);
    if (rule != 0)
      save(rule);
    return rule != 0;
  }

  public static boolean deleteRule(Object self, int list, int index) {
    int rule = getRulePtrAt(self, list, index);
    if (rule == 0)
      return false;
    int store = (Integer) Dispatcher.props(rule).get("Store");
    List<Map<String, Object>> records = UserFiles.loadList(UserFiles.user(store), "rules");
    records.remove(index(records, Dispatcher.props(rule).get("RuleId")));
    write(store, records);
    return true;
  }

  /** Turns a rule on or off. */
  public static void enableRule(Object self, int list, int index) {
    int rule = getRulePtrAt(self, list, index);
    if (rule != 0) {
      Dispatcher.props(rule).put("Enabled", !Boolean.TRUE.equals(Dispatcher.props(rule).get("Enabled")));
      save(rule);
    }
  }

  /** Moves count rules from an index so that the first is at another. */
  public static void moveRules(Object self, int list, int index, int to, int count) {
    int rule = getRulePtrAt(self, list, index);
    if (rule == 0)
      return;
    int store = (Integer) Dispatcher.props(rule).get("Store");
    List<Map<String, Object>> records = UserFiles.loadList(UserFiles.user(store), "rules");
    List<Map<String, Object>> moved = new ArrayList<>(records.subList(index, Math.min(index + count, records.size())));
    records.removeAll(moved);
    records.addAll(Math.max(0, Math.min(to, records.size())), moved);
    write(store, records);
  }

  /** Moves a rule before the one at an index. */
  public static void moveRule(Object self, int list, int rule, int index) {
    int from = rules(list).indexOf(rule);
    if (from >= 0)
      moveRules(self, list, from, index > from ? index - 1 : index, 1);
  }

  /** Runs a rule on the items of the Mailbox. */
  public static void executeRule(Object self, int list, int index) {
    int rule = getRulePtrAt(self, list, index);
    if (rule != 0)
      executeRule(self, list, index, (Integer) Dispatcher.props(Dispatcher.props(rule).get("Store")).get("SystemFolder[7]"));
  }

  /** Runs a rule on the items of a folder. */
  public static void executeRule(Object self, int list, int index, int folder) {
    executeRule(self, list, index, Items.handles((String) Dispatcher.props(folder).getOrDefault("Dir", "")));
  }

  /** Runs a rule on items: those it acts on are changed, moved and linked as its actions say. */
  public static void executeRule(Object self, int list, int index, int[] items) {
    int rule = getRulePtrAt(self, list, index);
    if (rule != 0)
      execute(UserFiles.user((Integer) Dispatcher.props(rule).get("Store")), record(rule), items);
  }

  /** Runs the user's rules of an event (startup 1, exit 2) on the items of the store's Mailbox. */
  static void run(int store, int event) {
    String dir = (String) Dispatcher.props(Dispatcher.props(store).get("SystemFolder[7]")).get("Dir");
    run(UserFiles.user(store), event, null, Items.handles(dir));
  }

  /**
   * Runs the user's rules that are on and run on an event (closing 3 or opening 4 a folder, filing
   * items into one 10, completing an item 19 ...) on items; for a folder's directory given, those of
   * that folder.
   */
  static void run(String user, int event, String dir, int... items) {
    for (Map<String, Object> r : UserFiles.loadList(user, "rules"))
      if (Boolean.TRUE.equals(r.get("Enabled")) && Integer.valueOf(event).equals(r.get("RuleEvent"))
          && (dir == null || new File(dir).getName().equals(r.get("FolderDir"))))
        execute(user, r, items);
  }

  /** Runs a rule (its record) on items. */
  private static void execute(String user, Map<String, Object> r, int[] items) {
    for (int item : items) {
      File f = Items.file(item);
      if (f == null || !f.isFile() || !applies(r, Dispatcher.props(item)))
        continue;
      File[] dir = {f.getParentFile()};
      List<File> links = new ArrayList<>();
      act(user, r, Dispatcher.props(item), dir, links);
      if (dir[0] == null) { // emptied
        Items.delete(item);
        continue;
      }
      Items.save(item);
      if (!dir[0].equals(f.getParentFile()))
        f = Items.move(item, dir[0]);
      link(f, links);
    }
  }

  /**
   * Delivers an item to a user as the user's rules that run on new items say: into the Mailbox
   * unless one moves it (or empties it: nowhere); then the links they ask for.
   */
  static void deliver(String user, Map<String, Object> item) {
    File[] dir = {PostOffice.folder(user, 7)};
    List<File> links = new ArrayList<>();
    for (Map<String, Object> r : UserFiles.loadList(user, "rules"))
      if (Boolean.TRUE.equals(r.get("Enabled")) && Integer.valueOf(5).equals(r.get("RuleEvent")) && applies(r, item)
          && act(user, r, item, dir, links))
        break;
    if (dir[0] != null)
      link(Items.write(dir[0], item), links);
  }

  private static void link(File item, List<File> dirs) {
    for (File dir : dirs)
      if (!dir.equals(item.getParentFile())) {
        UserFiles.write(new File(dir, item.getName() + ".link"), new java.util.Properties());
        PostOffice.changed(dir);
      }
  }

  /** Whether a rule (its record) acts on an item: one of its item and box types, meeting its conditions. */
  private static boolean applies(Map<String, Object> r, Map<String, Object> item) {
    int types = (Integer) r.getOrDefault("ItemType", 0), boxes = (Integer) r.getOrDefault("BoxType", 0);
    int box = (Integer) item.getOrDefault("BoxType", 1);
    if (types != 0 && (types & (Integer) item.getOrDefault("ItemType", 1)) == 0 || boxes != 0 && (boxes & box) == 0)
      return false;
    int filter = Filter.create(null, 0, true);
    r.forEach((k, v) -> {
      if (k.startsWith("F."))
        Dispatcher.props(filter).put(k.substring(2), v);
    });
    return Filter.matches(filter, item);
  }

  /**
   * Does a rule's actions (see RuleAction) on an item's fields: dir[0] becomes the folder it goes
   * to (null when it is emptied), links gets the folders to link it into; accepting, declining and
   * delegating a received appointment, task or note tell its sender's copy (see Note); mails go at
   * once, but none for a mail that the engine sent by itself (AutoReply), so that rules of two
   * users never answer each other without end. Returns whether to stop.
   */
  private static boolean act(String user, Map<String, Object> r, Map<String, Object> item, File[] dir, List<File> links) {
    boolean received = Integer.valueOf(1).equals(item.get("BoxType")) && Arrays.asList(2, 4, 8).contains(item.get("ItemType"));
    boolean auto = Boolean.TRUE.equals(item.get("AutoReply"));
    for (int j = 0; j < (Integer) r.getOrDefault("Actions", 0); j++) {
      String a = "A" + j + ".";
      Object folder = r.get(a + "FolderDir"), subject = r.get(a + "SubjectText");
      switch ((Integer) r.get(a + "ActionType")) {
        case 5: dir[0] = new File(UserFiles.dir(user), (String) folder); break;
        case 7: links.add(new File(UserFiles.dir(user), (String) folder)); break;
        case 3: // delete, as Message.delete does; a received appointment, task or note is declined
          if (received && !item.containsKey("Declined")) {
            item.put("Declined", true);
            item.remove("Accepted");
            Note.status(item, user, "Declined", (String) r.get(a + "MessageText"));
          }
          item.put("Deleted", true);
          item.put("DeletedDate", System.currentTimeMillis() / 1000);
          item.put("DeletedFrom", dir[0].getName());
          dir[0] = PostOffice.folder(user, 9);
          break;
        case 6: dir[0] = null; return true;
        case 2: // into the same folder of the user's archive, as Message.archive does
          Object archive = UserFiles.loadMap(user, "settings").get("ArchivePath");
          if (archive != null && !archive.toString().isEmpty())
            dir[0] = new File(archive.toString(), dir[0].getName());
          break;
        case 1: // as Note.accept does
          if (received && !item.containsKey("Accepted")) {
            Note.accepted(Dispatcher.newHandle(item), (Integer) r.getOrDefault(a + "AcceptLevel", 0), UserFiles.loadMap(user, "settings"));
            if (r.get(a + "CalendarFolderDir") != null)
              dir[0] = new File(UserFiles.dir(user), (String) r.get(a + "CalendarFolderDir"));
            Note.status(item, user, "Accepted", (String) r.get(a + "MessageText"));
          }
          break;
        case 10:
          if (!auto)
            mail(user, r, a, (String) subject, (String) r.get(a + "MessageText"), new HashMap<>());
          break;
        case 4:
          if (!auto && pass(user, r, a, item, subject == null || subject.toString().isEmpty() ? "FW: " + item.getOrDefault("Subject", "") : subject.toString()))
            item.put("Forwarded", true);
          break;
        case 11: // as Note.delegate does, a received appointment, task or note once
          if (received && !auto && !item.containsKey("Declined") && !item.containsKey("Delegated")
              && pass(user, r, a, item, String.valueOf(item.getOrDefault("Subject", "")))) {
            item.put("Delegated", true);
            Note.status(item, user, "Delegated", (String) r.get(a + "Comment"));
          }
          break;
        case 13: item.put("Private", true); break;
        case 17: item.put("Read", true); break;
        case 18: item.put("Read", false); break;
        case 28:
          List<String> ids = new ArrayList<>(CategoryList.ids(item));
          for (String id : String.valueOf(r.getOrDefault(a + "CategoryIds", "")).split(","))
            if (!id.isEmpty() && !ids.contains(id))
              ids.add(id);
          item.put("CategoryIds", String.join(",", ids));
          break;
        case 8:
          Object sender = item.get("SenderId");
          if (sender != null && !sender.equals(user) && !auto) { // to the sender and the action's CC and BC, with its files
            Map<String, Object> to = new HashMap<>(r);
            to.put(a + "Recipients", "1:" + sender + "\n" + r.getOrDefault(a + "Recipients", ""));
            String text = (String) r.get(a + "MessageText");
            if (Boolean.TRUE.equals(r.get(a + "ReplyIncludeMessage"))) // the received message below the text
              text = (text == null ? "" : text + "\n\n") + Compose.plain(String.valueOf(item.getOrDefault("Body", "")), Boolean.TRUE.equals(item.get("HTML")));
            mail(user, to, a, subject == null || subject.toString().isEmpty()
                ? "RE: " + item.getOrDefault("Subject", "") : subject.toString(), text, new HashMap<>());
          }
          break;
        case 16: return true;
        default:
      }
    }
    return false;
  }

  /**
   * Sends what an item holds (as Compose.copy takes it: its type, body, dates, attachments ...) on
   * to the users that an action names, under a subject, the action's text before its body. Returns
   * whether it went to one.
   */
  private static boolean pass(String user, Map<String, Object> r, String a, Map<String, Object> item, String subject) {
    Map<String, Object> copy = Compose.content(Dispatcher.newHandle(new HashMap<>(item)));
    copy.put("ItemType", item.getOrDefault("ItemType", 1));
    String body = String.valueOf(copy.getOrDefault("Body", "")), text = (String) r.get(a + "MessageText");
    if (text != null && !text.isEmpty())
      body = text + "\n\n" + Compose.plain(body, Boolean.TRUE.equals(copy.remove("HTML")));
    return mail(user, r, a, subject, body, copy);
  }

  /**
   * Mails fields with a subject, body and the action's files (paths, separated by commas) from the
   * rule's user to each user of this post office that the action names (see Message.mail).
   * Returns whether it went to one.
   */
  private static boolean mail(String user, Map<String, Object> r, String a, String subject, String body, Map<String, Object> fields) {
    List<String> files = Items.attachments(fields);
    for (String name : String.valueOf(r.getOrDefault(a + "Attachments", "")).split(",\\s*"))
      if (!name.trim().isEmpty())
        files.add(new File(name.trim()).getAbsolutePath());
    if (!files.isEmpty())
      fields.put("Attachments", String.join("\n", files));
    fields.put("AutoReply", true);
    boolean sent = false;
    for (String line : String.valueOf(r.getOrDefault(a + "Recipients", "")).split("\n")) {
      String id = line.substring(line.indexOf(':') + 1).split("@")[0].trim();
      if (!id.isEmpty() && !id.equalsIgnoreCase(user) && PostOffice.folder(id, 7) != null) {
        Message.mail(user, id, subject, body, new HashMap<>(fields));
        sent = true;
      }
    }
    return sent;
  }
}
