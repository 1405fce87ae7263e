/*
 * Stand-in for the client engine's DisplaySettings natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a panel of a folder view names the folder whose items it shows. The
 * calendar's toolbar and small months are read under the keys their setters write, and are shown
 * until the user hides them, as the engine shows them; group labels are shown when the user asks.
 * A folder's settings (its own handle and those of its panels) are kept in the user's file "display",
 * each value under "<folder id>.<key>": the columns and sort field as soon as they change, the other
 * values (KEPT) when the folder is linked to settings (the Display tab of the folder does that on OK) and when the
 * client has the store write what it holds (Save Display Settings, exit), what a
 * tasklist hides as soon as it is chosen. Named settings ("Save as") are kept in the user's file "displaysettings"
 * under "<name>.<key>", with the panels of their view; a folder linked to one has it as its settings (and its panels). Until the user changes them a
 * list shows From, Subject and Date, sorted by date, oldest first (the order in which items arrive).
 */
package standin.jni.gwapijni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import standin.jni.Dispatcher;

public final class DisplaySettings {
  /** Ascending and descending sort options of a column; any other option is "not sorted". */
  static final int ASCENDING = 16, DESCENDING = 17;
  /**
   * A contacts folder's columns, until the user sets others: name (sorted), e-mail address, office
   * phone (address book properties, named by their labels).
   */
  private static final String CONTACTS = "3,200,16,Name;3,200,16,Name;9,200,28,E-Mail Address;28,150,28,Office Phone";
  /** The sort field, then the visible columns, each "field id,width,sort option,name". */
  private static final String DEFAULT = "34,200,16,Date;61,200,28,From;116,200,28,Subject;34,200,16,Date";
  /** The values of settings that the user's files keep besides the columns. */
  private static final List<String> KEPT = Arrays.asList("Name", "Description", "Id", "ViewMode", "ItemType", "BoxType",
      "ContactType", "MainMenuVisible", "SummaryView", "ShowGroupHeaders", "MsgPreview", "HideNonChecklist", "HideCompleted",
      "HideCompletedAfterADay", "FolderTreeVisible", "FolderTreeApplyPerFolder", "QuickViewerVisible",
      "QuickViewerApplyPerFolder", "PanelColumnCount");
  /** The values of a panel that are kept besides its columns, folder and filter. */
  private static final List<String> PANEL_KEPT = Arrays.asList("Name", "PanelName", "ViewMode", "PanelColumnNum",
      "PanelIndex", "PanelWidth", "PanelHeight", "PanelOrigHeight", "PanelWebPage", "PanelRefreshInterval",
      "PanelCollapsed", "SummaryView", "ShowGroupHeaders", "MsgPreview");
  /** The kept values of a folder's settings that the client sets on the folder's view (its own panel). */
  private static final List<String> VIEW = Arrays.asList("ViewMode", "SummaryView", "ShowGroupHeaders", "MsgPreview",
      "HideNonChecklist", "HideCompleted", "HideCompletedAfterADay");

  private DisplaySettings() {
  }

  /** The folder a panel shows; a kept panel knows it by id until it is first asked. */
  public static int getPanelFolder(Object self, int panel, int store) {
    Map<String, Object> m = Dispatcher.props(panel);
    if (!m.containsKey("PanelFolder") && m.containsKey("PanelFolderId"))
      m.put("PanelFolder", DataStore.folderById(store, (Integer) m.get("PanelFolderId")));
    Object f = m.get("PanelFolder");
    return f instanceof Integer ? (Integer) f : 0;
  }

  /**
   * A panel's name. One that was given none and names no folder (a folder's own, see PostOffice.folder) goes by the
   * folder whose view shows it, wherever its settings are applied; out of a folder's view, by the settings it was made from.
   */
  public static String getPanelName(Object self, int panel) {
    Map<String, Object> m = Dispatcher.props(panel);
    if (m.containsKey("PanelName") || m.containsKey("PanelFolder") || m.containsKey("PanelFolderId"))
      return (String) m.getOrDefault("PanelName", "");
    int view = folder((Integer) m.getOrDefault("PanelOwner", panel));
    return (String) (view != 0 ? Dispatcher.props(view) : m).getOrDefault("Name", "");
  }

  public static void setPanelIsCollapsed(Object self, int panel, boolean collapsed) {
    Dispatcher.props(panel).put("PanelCollapsed", collapsed);
  }

  /** A new panel's settings (New Panel), shown as a folder's are until the user changes them. */
  public static int createDisplaySettings1(Object cls, int store, boolean contacts) {
    return panel(store, new HashMap<>());
  }

  /** A panel made from a template or another panel: the same values, another panel. */
  public static int createDisplaySettings2(Object cls, int store, int source) {
    return panel(store, panelValues(source));
  }

  private static int panel(int store, Map<String, Object> values) {
    int ds = Dispatcher.newHandle();
    Map<String, Object> m = Dispatcher.props(ds);
    for (String k : new String[] {"FolderTreeVisible", "MainMenuVisible", "QuickViewerVisible", "PanelSettings"})
      m.put(k, true);
    m.put("ViewMode", 1); // list
    m.put("PanelWidth", 100);
    m.put("PanelHeight", 100);
    int filter = 0;
    for (Map.Entry<String, Object> e : values.entrySet())
      if (!e.getKey().startsWith("Filter."))
        m.put(e.getKey(), e.getValue());
      else {
        filter = filter != 0 ? filter : Dispatcher.newHandle();
        Dispatcher.props(filter).put(e.getKey().substring("Filter.".length()), e.getValue());
      }
    if (filter != 0)
      m.put("PanelFilter", filter);
    m.put("PanelStore", store);
    m.put("Id", ds); // a panel of its own; a template's id is kept with it
    return ds;
  }

  /** What is kept of a panel: its values, columns, folder (by id) and filter ("Filter.<key>"). */
  private static Map<String, Object> panelValues(int ds) {
    Map<String, Object> m = Dispatcher.props(ds);
    Map<String, Object> v = new HashMap<>();
    for (String k : PANEL_KEPT)
      if (m.containsKey(k))
        v.put(k, m.get(k));
    v.put("Columns", columns(ds));
    Object folder = m.get("PanelFolder");
    Object id = folder instanceof Integer && (Integer) folder != 0 ? Dispatcher.props(folder).get("Id") : m.get("PanelFolderId");
    if (id != null)
      v.put("PanelFolderId", id);
    Object filter = m.get("PanelFilter");
    if (filter instanceof Integer && (Integer) filter != 0)
      ItemListFilter.conditions((Integer) filter).forEach((k, value) -> v.put("Filter." + k, value));
    return v;
  }

  /** Keeps a new panel as a template of the user's, to be added to folder views. */
  public static boolean createTemplateDSRec(Object self, int ds) {
    Map<String, Object> m = Dispatcher.props(ds);
    int store = (Integer) m.get("PanelStore");
    List<Integer> ids = templates(store);
    int id = ids.isEmpty() ? 3000000 : ids.get(ids.size() - 1) + 1; // after the ids of named settings
    m.put("Id", id);
    m.put("Template", true);
    Dispatcher.props(store).put("PanelTemplate " + id, ds);
    saveTemplate(ds);
    return true;
  }

  private static void saveTemplate(int ds) {
    Map<String, Object> m = Dispatcher.props(ds);
    String user = UserFiles.user((Integer) m.get("PanelStore"));
    Map<String, Object> file = UserFiles.loadMap(user, "panels");
    file.keySet().removeIf(k -> k.startsWith(m.get("Id") + "."));
    panelValues(ds).forEach((k, v) -> file.put(m.get("Id") + "." + k, v));
    UserFiles.saveMap(user, "panels", file);
  }

  /** The ids of the user's panel templates, in the order they were made. */
  static List<Integer> templates(int store) {
    TreeSet<Integer> ids = new TreeSet<>();
    for (String k : UserFiles.loadMap(UserFiles.user(store), "panels").keySet())
      ids.add(Integer.valueOf(k.substring(0, k.indexOf('.'))));
    return new ArrayList<>(ids);
  }

  /** The handle of a panel template of the store's user (one per process). */
  static int template(int store, int index) {
    int id = templates(store).get(index);
    Object h = Dispatcher.props(store).get("PanelTemplate " + id);
    if (h != null)
      return (Integer) h;
    Map<String, Object> values = new HashMap<>();
    UserFiles.loadMap(UserFiles.user(store), "panels").forEach((k, v) -> {
      if (k.startsWith(id + "."))
        values.put(k.substring(k.indexOf('.') + 1), v);
    });
    int ds = panel(store, values);
    Dispatcher.props(ds).put("Id", id);
    Dispatcher.props(ds).put("Template", true);
    Dispatcher.props(store).put("PanelTemplate " + id, ds);
    return ds;
  }

  /**
   * The panels that settings show: a folder's own settings out of the panels view (8) show the folder's own
   * panel alone (see PostOffice.folder), as before it was switched to panels; the panels of its view stay
   * kept and come back when the panels view is chosen again.
   */
  public static int getPanelCount(Object self, int ds) {
    return alone(ds) ? 1 : (Integer) Dispatcher.props(ds).getOrDefault("PanelCount", 0);
  }

  public static int getPanelSettings(Object self, int ds, int index) {
    Object panel = Dispatcher.props(ds).get(!alone(ds) ? "PanelSettings[" + index + "]" : index == 0 ? "OwnPanel" : "");
    return panel instanceof Integer ? (Integer) panel : 0;
  }

  public static int getPanelColumnCount(Object self, int ds) {
    return alone(ds) ? 1 : (Integer) Dispatcher.props(ds).getOrDefault("PanelColumnCount", 0);
  }

  /** The columns of a view of panels; named settings keep them at once, with their panels (see keepPanels). */
  public static boolean setPanelColumnCount(Object self, int ds, int columns) {
    Dispatcher.props(ds).put("PanelColumnCount", columns);
    if (folder(ds) == 0)
      keepPanels(ds);
    return true;
  }

  private static boolean alone(int ds) {
    Map<String, Object> d = Dispatcher.props(ds);
    return d.containsKey("OwnPanel") && !Integer.valueOf(8).equals(d.get("ViewMode"));
  }

  /** Adds a panel to the panels of a folder's view. */
  public static boolean createPanelDSRec(Object self, int panel, int dest) {
    Map<String, Object> d = Dispatcher.props(dest);
    int n = (Integer) d.getOrDefault("PanelCount", 0);
    d.put("PanelSettings[" + n + "]", panel);
    d.put("PanelCount", n + 1);
    Dispatcher.props(panel).put("PanelOwner", dest);
    keepPanels(dest);
    return true;
  }

  public static boolean deleteAllPanelSettings(Object self, int ds) {
    Dispatcher.props(ds).put("PanelCount", 0);
    keepPanels(ds);
    return true;
  }

  public static boolean deletePanelSettings(Object self, int ds, int panel) {
    Map<String, Object> d = Dispatcher.props(ds);
    int n = (Integer) d.getOrDefault("PanelCount", 0);
    for (int i = 0, j = 0; i < n; i++)
      if (!Integer.valueOf(panel).equals(d.get("PanelSettings[" + i + "]")))
        d.put("PanelSettings[" + j++ + "]", d.get("PanelSettings[" + i + "]"));
      else
        d.put("PanelCount", n - 1);
    keepPanels(ds);
    return true;
  }

  /**
   * Keeps what changed: a template, the panels of the folder a panel is in, a folder's own settings, or
   * the folder's own panel (with the folder's settings, as the store writes them).
   */
  public static boolean writeFolderDisplaySettings(Object self, int ds, int folder) {
    Map<String, Object> m = Dispatcher.props(ds);
    if (m.containsKey("Template"))
      saveTemplate(ds);
    else if (m.containsKey("PanelOwner"))
      keepPanels((Integer) m.get("PanelOwner"));
    else if (folder(ds) != 0 && ds != of(folder(ds)))
      keepAll(folder(ds));
    else if (folder(ds) != 0)
      keep(ds, kept(m));
    return true;
  }

  /**
   * Keeps a folder's settings as the client holds them (Save Display Settings, exit): its own values with
   * those set on its own panel (see load; the view of panels stays the folder's, the view mode of its own
   * panel is kept beside it), and the panels of its view if the user chose them.
   */
  static void keepAll(int folder) {
    Map<String, Object> d = Dispatcher.props(of(folder)), values = kept(d), own = Dispatcher.props(getPanelSettings(null, of(folder), 0));
    for (String k : own.containsKey("Folder") ? VIEW : Collections.<String>emptyList())
      if (own.containsKey(k))
        values.put(k.equals("ViewMode") && Integer.valueOf(8).equals(d.get(k)) ? "OwnViewMode" : k, own.get(k));
    keep(of(folder), values);
    for (int i = 0; i < (Integer) d.getOrDefault("PanelCount", 0); i++)
      if (Dispatcher.props(d.get("PanelSettings[" + i + "]")).containsKey("PanelOwner")) {
        keepPanels(of(folder));
        return;
      }
  }

  /** Keeps the panels of a folder's view (of a folder's own settings, or of named settings with their values). */
  private static void keepPanels(int ds) {
    if (folder(ds) == 0) {
      if (Dispatcher.props(ds).get("Store") instanceof Integer) // named settings (see create)
        save(ds);
      return;
    }
    Map<String, Object> d = Dispatcher.props(ds);
    String prefix = Dispatcher.props(folder(ds)).get("Id") + ".";
    Map<String, Object> file = UserFiles.loadMap(user(ds), "display");
    putPanels(file, prefix, d);
    file.put(prefix + "PanelColumnCount", d.getOrDefault("PanelColumnCount", 1));
    UserFiles.saveMap(user(ds), "display", file);
  }

  /** Puts the panels of settings into a user's file, under "<prefix>Panel<index>.<key>" and their count under "<prefix>Panels". */
  private static void putPanels(Map<String, Object> file, String prefix, Map<String, Object> d) {
    file.keySet().removeIf(k -> k.startsWith(prefix + "Panel"));
    int n = (Integer) d.getOrDefault("PanelCount", 0);
    for (int i = 0; i < n; i++) {
      String panel = prefix + "Panel" + i + ".";
      panelValues((Integer) d.get("PanelSettings[" + i + "]")).forEach((k, v) -> file.put(panel + k, v));
    }
    file.put(prefix + "Panels", n);
  }

  /** Reads the panels that putPanels put under a prefix into settings. */
  private static void loadPanels(int ds, int store, Map<String, Object> file, String prefix) {
    Map<Integer, Map<String, Object>> panels = new java.util.TreeMap<>();
    file.forEach((k, v) -> {
      String key = k.startsWith(prefix) ? k.substring(prefix.length()) : "";
      if (key.matches("Panel[0-9]+\\..*"))
        panels.computeIfAbsent(Integer.valueOf(key.substring(5, key.indexOf('.'))), i -> new HashMap<>())
            .put(key.substring(key.indexOf('.') + 1), v);
    });
    Map<String, Object> d = Dispatcher.props(ds);
    Object n = file.get(prefix + "Panels");
    for (int i = 0; n instanceof Integer && i < (Integer) n; i++) {
      int panel = panel(store, panels.getOrDefault(i, new HashMap<>()));
      Dispatcher.props(panel).put("PanelOwner", ds);
      d.put("PanelSettings[" + i + "]", panel);
      d.put("PanelCount", n);
    }
  }

  private static Map<String, Object> kept(Map<String, Object> m) {
    Map<String, Object> values = new HashMap<>();
    for (String k : KEPT)
      if (m.containsKey(k))
        values.put(k, m.get(k));
    return values;
  }

  public static boolean showCalToolbar(Object self, int settings) {
    return (Boolean) Dispatcher.props(settings).getOrDefault("ShowCalToolbar", true);
  }

  public static boolean showCalSmallMonths(Object self, int settings) {
    return (Boolean) Dispatcher.props(settings).getOrDefault("ShowCalSmallMonths", true);
  }

  // What a tasklist view hides (see Checklist.hidden) is kept as soon as the user chooses it (the
  // Actions menu changes it and refreshes the list, and nothing writes the settings after it).
  // Until then nothing is hidden: no engine default is needed, as the client's own code reads none
  // of them set as "show completed items" (not a broken 0).

  public static void setHideCompleted(Object self, int ds, boolean hide) {
    keepNow(ds, "HideCompleted", hide);
  }

  public static void setHideCompletedAfterADay(Object self, int ds, boolean hide) {
    keepNow(ds, "HideCompletedAfterADay", hide);
  }

  public static void setHideNonChecklist(Object self, int ds, boolean hide) {
    keepNow(ds, "HideNonChecklist", hide);
  }

  static void keepNow(int ds, String key, Object value) {
    Dispatcher.props(ds).put(key, value);
    if (folder(ds) != 0)
      keep(ds, Collections.singletonMap(key, value));
  }

  public static boolean showGroupHeaders(Object self, int ds) {
    return Boolean.TRUE.equals(Dispatcher.props(ds).get("ShowGroupHeaders"));
  }

  /** The sort field and the visible columns, as new column handles. */
  public static int[] getColumnAndSortInfo(Object self, int ds) {
    return Arrays.stream(columns(ds).split(";")).mapToInt(DisplaySettings::column).toArray();
  }

  /** A new column handle of a column "field id,width,sort option,name". */
  static int column(String column) {
    String[] c = column.split(",", 4);
    int h = Dispatcher.newHandle();
    Map<String, Object> m = Dispatcher.props(h);
    m.put("FieldID", Integer.valueOf(c[0]));
    m.put("Width", Integer.valueOf(c[1]));
    m.put("SortOption", Integer.valueOf(c[2]));
    m.put("Name", c[3]);
    return h;
  }

  /** The contacts' columns are told apart by their folder (see columns). */
  public static int[] getColumnAndSortInfo2(Object self, int ds, boolean contacts) {
    return getColumnAndSortInfo(self, ds);
  }

  /** Keeps the columns and the sort field (none: no field, not sorted); the column of the sort field is marked sorted. */
  public static boolean setColumnAndSortInfo(Object self, int ds, int[] columns, int sort) {
    Map<String, Object> s = Dispatcher.props(sort);
    List<String> c = new ArrayList<>();
    c.add(sort == 0 ? "0,0,28," : column(sort, s.get("SortOption")));
    for (int h : columns)
      c.add(column(h, sort != 0 && s.get("FieldID").equals(Dispatcher.props(h).get("FieldID")) ? s.get("SortOption") : 28));
    Dispatcher.props(ds).put("Columns", String.join(";", c));
    if (folder(ds) != 0)
      keep(ds, Collections.singletonMap("Columns", String.join(";", c)));
    return true;
  }

  /** Named settings made from the Display tab ("Save as"), kept at once. */
  public static int createNormalType(Object cls, int store, String name, String description, int itemType,
      int[] columns, int sort, int boxType, int viewMode) {
    int ds = create(store, name, description, columns, sort);
    Dispatcher.props(ds).put("ItemType", itemType);
    Dispatcher.props(ds).put("BoxType", boxType);
    Dispatcher.props(ds).put("ViewMode", viewMode);
    save(ds);
    return ds;
  }

  public static int createContactType(Object cls, int store, String name, String description, int contactType,
      int[] columns, int sort) {
    int ds = create(store, name, description, columns, sort);
    Dispatcher.props(ds).put("ContactType", contactType);
    save(ds);
    return ds;
  }

  private static int create(int store, String name, String description, int[] columns, int sort) {
    int ds = Dispatcher.newHandle();
    Dispatcher.props(store).put("DisplaySettings " + name, ds);
    Map<String, Object> m = Dispatcher.props(ds);
    m.put("Store", store);
    m.put("Name", name);
    m.put("Description", description == null ? "" : description);
    for (String k : new String[] {"FolderTreeVisible", "MainMenuVisible", "QuickViewerVisible"})
      m.put(k, true); // shown, as in a folder's own settings
    int id = 1000000; // after the ids of the folders
    for (Map.Entry<String, Object> e : UserFiles.loadMap(UserFiles.user(store), "displaysettings").entrySet())
      if (e.getKey().endsWith(".Id"))
        id = Math.max(id, (Integer) e.getValue() + 1);
    m.put("Id", id);
    setColumnAndSortInfo(null, ds, columns, sort);
    return ds;
  }

  /** Deletes named settings (a folder linked to them has its own again) or a panel template. */
  public static boolean deleteSettings(Object self, int ds) {
    Map<String, Object> m = Dispatcher.props(ds);
    if (m.containsKey("Template")) {
      String user = UserFiles.user((Integer) m.get("PanelStore"));
      Map<String, Object> file = UserFiles.loadMap(user, "panels");
      file.keySet().removeIf(k -> k.startsWith(m.get("Id") + "."));
      UserFiles.saveMap(user, "panels", file);
      Dispatcher.props(m.get("PanelStore")).remove("PanelTemplate " + m.get("Id"));
      return true;
    }
    Object store = Dispatcher.props(ds).get("Store");
    if (store == null)
      return false;
    String name = (String) Dispatcher.props(ds).get("Name");
    Map<String, Object> file = UserFiles.loadMap(UserFiles.user((Integer) store), "displaysettings");
    file.keySet().removeIf(k -> k.lastIndexOf('.') == name.length() && k.startsWith(name)
        || k.startsWith(name + ".") && k.substring(name.length() + 1).matches("Panel[0-9]+\\..*")); // and their panels
    UserFiles.saveMap(UserFiles.user((Integer) store), "displaysettings", file);
    Dispatcher.props(store).remove("DisplaySettings " + name);
    return true;
  }

  /** The names of the user's named settings of a kind (0 items, 1 contacts, 2 all). */
  static List<String> names(int store, int type) {
    Map<String, Object> file = UserFiles.loadMap(UserFiles.user(store), "displaysettings");
    TreeSet<String> names = new TreeSet<>();
    for (String k : file.keySet())
      if (k.equals(file.get(k) + ".Name") && (type == 2 || file.containsKey(k.replaceFirst("Name$", "ContactType")) == (type == 1)))
        names.add((String) file.get(k));
    return new ArrayList<>(names);
  }

  /** The handle of named settings of the store's user (one per process), or 0 when there are none. */
  static int named(int store, String name) {
    Object h = Dispatcher.props(store).get("DisplaySettings " + name);
    if (h != null)
      return (Integer) h;
    Map<String, Object> m = new HashMap<>();
    UserFiles.loadMap(UserFiles.user(store), "displaysettings").forEach((k, v) -> {
      if (k.lastIndexOf('.') == name.length() && k.startsWith(name))
        m.put(k.substring(name.length() + 1), v);
    });
    if (m.isEmpty())
      return 0;
    int ds = Dispatcher.newHandle();
    Dispatcher.props(ds).putAll(m);
    Dispatcher.props(ds).put("Store", store);
    Dispatcher.props(store).put("DisplaySettings " + name, ds);
    loadPanels(ds, store, UserFiles.loadMap(UserFiles.user(store), "displaysettings"), name + ".");
    return ds;
  }

  private static void save(int ds) {
    Map<String, Object> m = Dispatcher.props(ds);
    String user = UserFiles.user((Integer) m.get("Store"));
    Map<String, Object> file = UserFiles.loadMap(user, "displaysettings");
    if (m.containsKey("PanelCount")) // the panels of their view, once they were given some
      putPanels(file, m.get("Name") + ".", m);
    for (String k : KEPT)
      if (m.containsKey(k))
        file.put(m.get("Name") + "." + k, m.get(k));
    file.put(m.get("Name") + ".Columns", columns(ds));
    UserFiles.saveMap(user, "displaysettings", file);
  }

  /**
   * The settings of a folder: its own, which hold the values of the named ones it is linked to and
   * then go by their name, description and id; its view (panels) and changes stay the folder's.
   */
  static int of(int folder) {
    Object own = Dispatcher.props(folder).get("DisplaySettings");
    return own == null ? 0 : (Integer) own;
  }

  public static String getName(Object self, int ds) {
    return (String) Dispatcher.props(linkedOr(ds)).getOrDefault("Name", "");
  }

  public static String getDescription(Object self, int ds) {
    return (String) Dispatcher.props(linkedOr(ds)).getOrDefault("Description", "");
  }

  public static int getId(Object self, int ds) {
    return (Integer) Dispatcher.props(linkedOr(ds)).getOrDefault("Id", 0);
  }

  /** The named settings that a folder's own settings are linked to, else the settings themselves. */
  private static int linkedOr(int ds) {
    Object name = Dispatcher.props(ds).get("Settings");
    if (name == null || name.equals("") || !Integer.valueOf(ds).equals(Dispatcher.props(folder(ds)).get("DisplaySettings")))
      return ds;
    int named = named((Integer) Dispatcher.props(folder(ds)).get("Store"), (String) name);
    return named != 0 ? named : ds;
  }

  /**
   * The folder has the given settings from now on: their values and columns become those of the
   * folder's own settings and its panels, and are kept (and copies of their panels, when named
   * settings have some, become the folder's); named settings are kept too. The folder's
   * own settings saved while linked (under the name they go by) are kept as the named ones.
   */
  static boolean link(int folder, int ds) {
    int own = (Integer) Dispatcher.props(folder).get("DisplaySettings");
    if (ds == own && linkedOr(own) != own) {
      Map<String, Object> values = kept(Dispatcher.props(own));
      values.keySet().removeAll(Arrays.asList("Name", "Id", "PanelColumnCount"));
      values.put("Columns", columns(own));
      Dispatcher.props(linkedOr(own)).putAll(values);
      save(linkedOr(own));
      return true;
    }
    Map<String, Object> m = Dispatcher.props(ds);
    Map<String, Object> values = kept(m);
    values.put("Columns", columns(ds));
    values.put("Settings", ds == own ? "" : m.get("Name"));
    if (ds != own) {
      values.keySet().removeAll(Arrays.asList("Name", "Description", "Id"));
      save(ds);
    }
    values.remove("PanelColumnCount"); // the folder's own panels stay, unless named settings bring panels of their own
    int n = ds == own ? 0 : (Integer) m.getOrDefault("PanelCount", 0);
    if (n > 0) {
      Dispatcher.props(own).put("PanelCount", 0);
      Dispatcher.props(own).put("PanelColumnCount", m.getOrDefault("PanelColumnCount", 1));
      for (int i = 0; i < n; i++)
        createPanelDSRec(null, panel((Integer) Dispatcher.props(folder).get("Store"), panelValues((Integer) m.get("PanelSettings[" + i + "]"))), own);
    }
    Dispatcher.props(own).putAll(values);
    Object panel = Dispatcher.props(own).get("OwnPanel");
    if (panel instanceof Integer)
      Dispatcher.props(panel).putAll(ownPanel(values));
    keep(own, values);
    return true;
  }

  /**
   * Reads what the user's file keeps of a folder's settings (at login): its values, which its first
   * panel (the folder's own) shows too, and the panels of its view if the user chose them.
   */
  static void load(int ds) {
    String prefix = Dispatcher.props(folder(ds)).get("Id") + ".";
    Map<String, Object> values = new HashMap<>(), file = UserFiles.loadMap(user(ds), "display");
    file.forEach((k, v) -> {
      String key = k.startsWith(prefix) ? k.substring(prefix.length()) : "";
      if (!key.isEmpty() && !key.matches("Panel[0-9]+\\..*"))
        values.put(key, v);
    });
    Map<String, Object> d = Dispatcher.props(ds);
    d.putAll(values);
    Dispatcher.props(d.get("PanelSettings[0]")).putAll(ownPanel(values));
    loadPanels(ds, (Integer) Dispatcher.props(folder(ds)).get("Store"), file, prefix);
  }

  /** The values of a folder's settings that its own panel shows: all but the view of panels (8), for which its own view mode. */
  private static Map<String, Object> ownPanel(Map<String, Object> values) {
    Map<String, Object> v = new HashMap<>(values);
    if (v.remove("ViewMode", 8) && v.containsKey("OwnViewMode"))
      v.put("ViewMode", v.get("OwnViewMode"));
    return v;
  }

  private static void keep(int ds, Map<String, Object> values) {
    String prefix = Dispatcher.props(folder(ds)).get("Id") + ".";
    Map<String, Object> file = UserFiles.loadMap(user(ds), "display");
    values.forEach((k, v) -> file.put(prefix + k, v));
    UserFiles.saveMap(user(ds), "display", file);
  }

  /** The sort field of a settings handle and whether it sorts ascending, or null when it sorts on none. */
  static Object[] sort(int ds) {
    String[] s = columns(ds).split(";")[0].split(",");
    int option = Integer.parseInt(s[2]);
    return option == ASCENDING || option == DESCENDING ? new Object[] {Integer.valueOf(s[0]), option == ASCENDING} : null;
  }

  private static String column(int h, Object sortOption) {
    Map<String, Object> m = Dispatcher.props(h);
    return m.getOrDefault("FieldID", 0) + "," + m.getOrDefault("Width", 0) + "," + sortOption + "," + m.getOrDefault("Name", "");
  }

  private static String columns(int ds) {
    Object saved = folder(ds) == 0 ? null
        : UserFiles.loadMap(user(ds), "display").get(Dispatcher.props(folder(ds)).get("Id") + ".Columns");
    return saved != null ? (String) saved : (String) Dispatcher.props(ds).getOrDefault("Columns",
        Boolean.TRUE.equals(Dispatcher.props(folder(ds)).get("ContactsFolder")) ? CONTACTS : DEFAULT);
  }

  /** The folder whose settings a handle holds (its own or a panel's), or 0. */
  private static int folder(int ds) {
    Object f = Dispatcher.props(ds).get("Folder");
    return f instanceof Integer ? (Integer) f : 0;
  }

  private static String user(int ds) {
    return UserFiles.user((Integer) Dispatcher.props(folder(ds)).get("Store"));
  }
}
