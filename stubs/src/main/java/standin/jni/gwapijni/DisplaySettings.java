/*
 * Stand-in for the client engine's DisplaySettings natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a panel of a folder view names the folder whose items it shows. The
 * calendar's toolbar and small months are read under the keys their setters write, and are shown
 * until the user hides them, as the engine shows them. The columns and the sort field of a folder's
 * settings (its own and those of its panels) are kept in the user's file "display" under the name of
 * the folder's directory, so they survive a restart; other settings handles keep them in their own
 * map. Until the user changes them a list shows From, Subject and Date, sorted by date, oldest first
 * (the order in which items arrive).
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import standin.jni.Dispatcher;

public final class DisplaySettings {
  /** Ascending and descending sort options of a column; any other option is "not sorted". */
  static final int ASCENDING = 16, DESCENDING = 17;
  /** The sort field, then the visible columns, each "field id,width,sort option,name". */
  private static final String DEFAULT = "34,200,16,Date;61,200,28,From;116,200,28,Subject;34,200,16,Date";

  private DisplaySettings() {
  }

  public static int getPanelFolder(Object self, int panel, int store) {
    Object f = Dispatcher.props(panel).get("PanelFolder");
    return f instanceof Integer ? (Integer) f : 0;
  }

  public static boolean showCalToolbar(Object self, int settings) {
    return (Boolean) Dispatcher.props(settings).getOrDefault("ShowCalToolbar", true);
  }

  public static boolean showCalSmallMonths(Object self, int settings) {
    return (Boolean) Dispatcher.props(settings).getOrDefault("ShowCalSmallMonths", true);
  }

  /** The sort field and the visible columns, as new column handles. */
  public static int[] getColumnAndSortInfo(Object self, int ds) {
    String[] columns = columns(ds).split(";");
    int[] h = new int[columns.length];
    for (int i = 0; i < h.length; i++) {
      String[] c = columns[i].split(",", 4);
      h[i] = Dispatcher.newHandle();
      Map<String, Object> m = Dispatcher.props(h[i]);
      m.put("FieldID", Integer.valueOf(c[0]));
      m.put("Width", Integer.valueOf(c[1]));
      m.put("SortOption", Integer.valueOf(c[2]));
      m.put("Name", c[3]);
    }
    return h;
  }

  /** The contacts' columns are not told apart from the others. */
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
    String value = String.join(";", c);
    File dir = folderDir(ds);
    if (dir == null) {
      Dispatcher.props(ds).put("Columns", value);
      return true;
    }
    Properties p = UserFiles.load(user(ds), "display");
    p.setProperty(dir.getName() + ".Columns", value);
    UserFiles.save(user(ds), "display", p);
    return true;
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
    File dir = folderDir(ds);
    String saved = dir == null ? null : UserFiles.load(user(ds), "display").getProperty(dir.getName() + ".Columns");
    return saved != null ? saved : (String) Dispatcher.props(ds).getOrDefault("Columns", DEFAULT);
  }

  /** The folder whose settings a handle holds (its own or a panel's), or 0. */
  private static int folder(int ds) {
    Object f = Dispatcher.props(ds).get("Folder");
    return f instanceof Integer ? (Integer) f : 0;
  }

  private static File folderDir(int ds) {
    Object dir = folder(ds) == 0 ? null : Dispatcher.props(folder(ds)).get("Dir");
    return dir == null ? null : new File((String) dir);
  }

  private static String user(int ds) {
    return UserFiles.user((Integer) Dispatcher.props(folder(ds)).get("Store"));
  }
}
