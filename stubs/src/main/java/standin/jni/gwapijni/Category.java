/*
 * Stand-in for the client engine's Category natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a user's categories are kept in the user's files (categories.properties:
 * id, name, text and background colors), in the order they were made. A category has one handle
 * per process, found by its id; items name their categories by id (see CategoryList).
 */
package standin.jni.gwapijni;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.jni.Dispatcher;

public final class Category {
  /** Category handles by user and id. */
  private static final Map<String, Integer> HANDLES = new ConcurrentHashMap<>();

  private Category() {
  }

  /** The handle of a user's category. */
  static int handle(String userId, String id) {
    return HANDLES.computeIfAbsent(userId + '/' + id, k -> {
      int h = Dispatcher.newHandle();
      Dispatcher.props(h).put("User", userId);
      Dispatcher.props(h).put("CategoryId", id);
      return h;
    });
  }

  static String id(int category) {
    return (String) Dispatcher.props(category).get("CategoryId");
  }

  private static String user(int category) {
    return (String) Dispatcher.props(category).get("User");
  }

  static List<Map<String, Object>> all(String userId) {
    return UserFiles.loadList(userId, "categories");
  }

  /** The record of a category, or an empty one when it is no longer kept. */
  private static Map<String, Object> record(int category) {
    for (Map<String, Object> r : all(user(category)))
      if (r.get("Id").equals(id(category)))
        return r;
    return new ConcurrentHashMap<>();
  }

  /** Changes (or with a null value removes) a field of a kept category. */
  private static void change(int category, String field, Object value) {
    List<Map<String, Object>> all = all(user(category));
    for (Map<String, Object> r : all)
      if (r.get("Id").equals(id(category))) {
        if (value == null)
          r.remove(field);
        else
          r.put(field, value);
        UserFiles.saveList(user(category), "categories", all);
      }
  }

  /** The user's category of that name (case aside), or 0. */
  static int find(String userId, String name) {
    for (Map<String, Object> r : all(userId))
      if (((String) r.get("Name")).equalsIgnoreCase(name))
        return handle(userId, (String) r.get("Id"));
    return 0;
  }

  /** Makes a category of the store's user (the one of that name if there is one already). */
  public static int create(Object cls, int store, String name) {
    String user = UserFiles.user(store);
    int found = find(user, name);
    if (found != 0 || name == null || name.trim().isEmpty())
      return found;
    List<Map<String, Object>> all = all(user);
    Map<String, Object> r = new ConcurrentHashMap<>();
    r.put("Id", UUID.randomUUID().toString());
    r.put("Name", name.trim());
    all.add(r);
    UserFiles.saveList(user, "categories", all);
    return handle(user, (String) r.get("Id"));
  }

  public static boolean deleteFromDB(Object self, int category) {
    List<Map<String, Object>> all = all(user(category));
    boolean removed = all.removeIf(r -> r.get("Id").equals(id(category)));
    UserFiles.saveList(user(category), "categories", all);
    return removed;
  }

  public static boolean isEqual(Object self, int category, int other) {
    return id(category) != null && id(category).equals(id(other)) && user(category).equals(user(other));
  }

  public static String getName(Object self, int category) {
    return (String) record(category).getOrDefault("Name", "");
  }

  public static void setName(Object self, int category, String name) {
    change(category, "Name", name);
  }

  /** Colors are kept as 0xRRGGBB; reading one fills the caller's red, green and blue fields. */
  private static boolean color(Object self, int category, String field) {
    Object c = record(category).get(field);
    if (c == null)
      return false;
    int rgb = (Integer) c;
    for (String f : new String[] {"iTmpRed", "iTmpGreen", "iTmpBlue"})
      Folder.setField(self, f, rgb >> (f.equals("iTmpRed") ? 16 : f.equals("iTmpGreen") ? 8 : 0) & 0xFF);
    return true;
  }

  public static boolean getBackgroundColor(Object self, int category) {
    return color(self, category, "BackgroundColor");
  }

  public static boolean isBackgroundColorSet(Object self, int category) {
    return record(category).containsKey("BackgroundColor");
  }

  public static void removeBackgroundColor(Object self, int category) {
    change(category, "BackgroundColor", null);
  }

  public static void setBackgroundColor(Object self, int category, int r, int g, int b) {
    change(category, "BackgroundColor", r << 16 | g << 8 | b);
  }

  public static boolean getTextColor(Object self, int category) {
    return color(self, category, "TextColor");
  }

  public static boolean isTextColorSet(Object self, int category) {
    return record(category).containsKey("TextColor");
  }

  public static void removeTextColor(Object self, int category) {
    change(category, "TextColor", null);
  }

  public static void setTextColor(Object self, int category, int r, int g, int b) {
    change(category, "TextColor", r << 16 | g << 8 | b);
  }
}
