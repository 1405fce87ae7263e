/*
 * Stand-in for the client engine's CategoryList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a list of categories with, for each, a state (0 none, 1 add, 2 remove),
 * whether it is the primary one and how many of the list's items have it. A list made from items
 * holds their categories; setting a list on items (ItemList.setCategories, Message.setCategories)
 * adds those marked add, removes those marked remove and makes its primary the items' primary (an
 * item with categories but no primary chosen gets its first one as the primary, which the item list
 * shows the colours of). An item keeps its categories as fields: CategoryIds (comma separated,
 * primary first) and PrimaryCategoryId.
 */
package standin.jni.gwapijni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.jni.Dispatcher;

public final class CategoryList {
  private CategoryList() {
  }

  @SuppressWarnings("unchecked")
  static List<Map<String, Object>> entries(int list) {
    return (List<Map<String, Object>>) Dispatcher.props(list).computeIfAbsent("Entries", k -> new ArrayList<>());
  }

  private static Map<String, Object> entry(int list, int category) {
    for (Map<String, Object> e : entries(list))
      if (Category.isEqual(null, (Integer) e.get("Category"), category))
        return e;
    return null;
  }

  /** The category ids of an item (its fields), primary first. */
  static List<String> ids(Map<String, Object> item) {
    String ids = (String) item.getOrDefault("CategoryIds", "");
    return ids.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids.split(",")));
  }

  /**
   * A list of the categories of items (of the user whose store they are in) that the user still
   * keeps; an item whose primary one is no longer kept has its first kept one as the primary.
   */
  static int of(int[] items) {
    int list = Dispatcher.newHandle();
    Dispatcher.props(list).put("ItemCount", items.length);
    for (int item : items) {
      Object store = Dispatcher.props(item).get("Store");
      String user = store == null ? null : UserFiles.user((Integer) store);
      List<Map<String, Object>> kept = user == null ? new ArrayList<>() : Category.all(user);
      List<String> ids = ids(Dispatcher.props(item));
      ids.removeIf(id -> kept.stream().noneMatch(r -> r.get("Id").equals(id)));
      Object primary = ids.contains(Dispatcher.props(item).get("PrimaryCategoryId")) ? Dispatcher.props(item).get("PrimaryCategoryId")
          : ids.isEmpty() ? null : ids.get(0);
      for (String id : ids) {
        int c = Category.handle(user, id);
        Map<String, Object> e = entry(list, c);
        if (e == null)
          e = add(list, c, 0);
        e.put("UseCnt", (Integer) e.get("UseCnt") + 1);
        if (id.equals(primary)) {
          e.put("PrimaryUseCnt", (Integer) e.get("PrimaryUseCnt") + 1);
          e.put("Primary", true);
          e.put("WasPrimary", true);
        }
      }
    }
    return list;
  }

  /** Sets a list on an item as the engine does (see the header); the caller saves the item. */
  static void apply(int list, int item) {
    Set<String> ids = new LinkedHashSet<>(ids(Dispatcher.props(item)));
    String primary = (String) Dispatcher.props(item).get("PrimaryCategoryId");
    for (Map<String, Object> e : entries(list)) {
      String id = Category.id((Integer) e.get("Category"));
      if (Integer.valueOf(2).equals(e.get("State"))) {
        ids.remove(id);
        if (id.equals(primary))
          primary = null;
      } else {
        if (Integer.valueOf(1).equals(e.get("State")))
          ids.add(id);
        if (Boolean.TRUE.equals(e.get("Primary")) && ids.contains(id))
          primary = id;
        else if (id.equals(primary))
          primary = null;
      }
    }
    List<String> ordered = new ArrayList<>(ids);
    if (primary == null && !ordered.isEmpty()) // the engine's default: the first category is the primary one
      primary = ordered.get(0);
    if (primary != null) {
      ordered.remove(primary);
      ordered.add(0, primary);
      Dispatcher.props(item).put("PrimaryCategoryId", primary);
    } else
      Dispatcher.props(item).remove("PrimaryCategoryId");
    Dispatcher.props(item).put("CategoryIds", String.join(",", ordered));
  }

  private static Map<String, Object> add(int list, int category, int state) {
    Map<String, Object> e = new ConcurrentHashMap<>();
    e.put("Category", category);
    e.put("State", state);
    e.put("Primary", false);
    e.put("WasPrimary", false);
    e.put("UseCnt", 0);
    e.put("PrimaryUseCnt", 0);
    entries(list).add(e);
    return e;
  }

  public static int create(Object cls, int store, int item) {
    return of(item == 0 ? new int[0] : new int[] {item});
  }

  public static int create2(Object cls, int store, int[] items) {
    return of(items);
  }

  /** A copy of a list. */
  public static int create3(Object cls, int list) {
    int copy = Dispatcher.newHandle();
    Dispatcher.props(copy).put("ItemCount", Dispatcher.props(list).getOrDefault("ItemCount", 0));
    for (Map<String, Object> e : entries(list))
      entries(copy).add(new ConcurrentHashMap<>(e));
    return copy;
  }

  /** Adds a category in a state; one that is there already takes the state. */
  public static boolean addCategory(Object self, int list, int category, int state) {
    if (category == 0)
      return false;
    Map<String, Object> e = entry(list, category);
    if (e == null)
      add(list, category, state);
    else
      e.put("State", state);
    Dispatcher.props(list).put("Modified", true);
    return true;
  }

  public static boolean addCategory2(Object self, int list, int category, int state, boolean primary) {
    return addCategory(self, list, category, state) && setPrimary(self, list, category, primary, state);
  }

  public static int findCategoryIndex(Object self, int list, int category) {
    return entries(list).indexOf(entry(list, category));
  }

  public static int getCategoryAt(Object self, int list, int index) {
    return index >= 0 && index < entries(list).size() ? (Integer) entries(list).get(index).get("Category") : 0;
  }

  public static String getName(Object self, int list, int index) {
    return Category.getName(null, getCategoryAt(self, list, index));
  }

  private static Object field(int list, int index, String field) {
    return index >= 0 && index < entries(list).size() ? entries(list).get(index).get(field) : null;
  }

  public static int getState(Object self, int list, int index) {
    Object s = field(list, index, "State");
    return s == null ? 0 : (Integer) s;
  }

  public static int getUseCnt(Object self, int list, int index) {
    Object n = field(list, index, "UseCnt");
    return n == null ? 0 : (Integer) n;
  }

  public static int getPrimaryUseCnt(Object self, int list, int index) {
    Object n = field(list, index, "PrimaryUseCnt");
    return n == null ? 0 : (Integer) n;
  }

  public static boolean isPrimary(Object self, int list, int index) {
    return Boolean.TRUE.equals(field(list, index, "Primary"));
  }

  public static boolean wasPrimary(Object self, int list, int index) {
    return Boolean.TRUE.equals(field(list, index, "WasPrimary"));
  }

  public static boolean isRemoved(Object self, int list, int index) {
    return getState(self, list, index) == 2;
  }

  /** The names of the categories that are not marked remove, primary first. */
  public static String getCategoryString(Object self, int list) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < entries(list).size(); i++)
      if (!isRemoved(self, list, i))
        names.add(isPrimary(self, list, i) ? 0 : names.size(), getName(self, list, i));
    return String.join("; ", names);
  }

  public static int getCount(Object self, int list) {
    return entries(list).size();
  }

  public static int getItemCount(Object self, int list) {
    return (Integer) Dispatcher.props(list).getOrDefault("ItemCount", 0);
  }

  public static int getPrimary(Object self, int list) {
    for (int i = 0; i < entries(list).size(); i++)
      if (isPrimary(self, list, i) && !isRemoved(self, list, i))
        return getCategoryAt(self, list, i);
    return 0;
  }

  /** Makes a category the primary one (or not) and gives it a state; there is one primary at most. */
  public static boolean setPrimary(Object self, int list, int category, boolean primary, int state) {
    Map<String, Object> e = entry(list, category);
    if (e == null)
      return false;
    if (primary)
      entries(list).forEach(x -> x.put("Primary", false));
    e.put("Primary", primary);
    e.put("State", state);
    Dispatcher.props(list).put("Modified", true);
    return true;
  }

  public static boolean setState(Object self, int list, int category, int state) {
    Map<String, Object> e = entry(list, category);
    if (e != null)
      e.put("State", state);
    Dispatcher.props(list).put("Modified", true);
    return e != null;
  }

  /** Drops the categories marked remove and clears the states of the others. */
  public static void resetState(Object self, int list) {
    entries(list).removeIf(e -> Integer.valueOf(2).equals(e.get("State")));
    entries(list).forEach(e -> e.put("State", 0));
  }

  public static void clear(Object self, int list) {
    entries(list).clear();
  }
}
