/*
 * Stand-in for the client engine's ItemListFilter natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a filter handle keeps the conditions the client sets on it (the quick
 * filter's text, from, to or cc, subject, message, box types, the created-or-delivered days, and
 * the rows of an advanced Filter it was made from); a list with the filter shows only the items that
 * meet them all (see matches). A text matches where it occurs in the field, whatever the case; the
 * quick filter's text in any of from, to, cc, subject and message. Box types are bits: received 1,
 * sent 2, posted 4, draft 8; none means all. A filter the user saves is kept with its conditions in
 * the user's files (see save).
 */
package standin.jni.gwapijni;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.jni.Dispatcher;

public final class ItemListFilter {
  private ItemListFilter() {
  }

  public static void setQuickFilter(Object self, int filter, String text, boolean contacts) {
    Dispatcher.props(filter).put("QuickFilterText", text == null ? "" : text);
  }

  public static boolean setSubject(Object self, int filter, String text, boolean arg2) {
    Dispatcher.props(filter).put("SubjectText", text == null ? "" : text);
    return true;
  }

  public static boolean setToCc(Object self, int filter, String text) {
    Dispatcher.props(filter).put("ToCcText", text == null ? "" : text);
    return true;
  }

  /** Items created or delivered on one of the days from the start to the end (engine times, seconds). */
  public static void setUserCreateDateRange(Object self, int filter, long start, long end) {
    Dispatcher.props(filter).put("CreateDateStart", start);
    Dispatcher.props(filter).put("CreateDateEnd", end);
  }

  /** A filter with the rows of an advanced Filter (see Filter). */
  public static int create2(Object cls, int from) {
    int filter = Dispatcher.newHandle();
    Dispatcher.props(from).forEach((k, v) -> {
      if (k.startsWith("Row"))
        Dispatcher.props(filter).put(k, v);
    });
    return filter;
  }

  public static boolean canShowAsSimple(Object self, int filter, int store) {
    return Filter.rows(filter) == 0;
  }

  /** The conditions in words, as the header and the filter dialogs show them; "" for none. */
  public static String generateDescription(Object self, int filter) {
    Map<String, Object> m = Dispatcher.props(filter);
    List<String> d = new ArrayList<>();
    String[][] texts = {{"QuickFilterText", "Any field"}, {"FromText", "From"}, {"ToCcText", "To or CC"},
        {"SubjectText", "Subject"}, {"Message", "Message"}};
    for (String[] t : texts)
      if (!text(m, t[0]).isEmpty())
        d.add(t[1] + " contains \"" + text(m, t[0]) + "\"");
    if (m.containsKey("CreateDateStart"))
      d.add("Date between " + day(m.get("CreateDateStart")) + " and " + day(m.get("CreateDateEnd")));
    if (Filter.rows(filter) > 0)
      d.add(Filter.describe(filter));
    return String.join(" and ", d);
  }

  /**
   * Keeps a filter as a saved filter of the store's user (users/<id>/filters, in the order saved):
   * its conditions, its name and whether it is put on the filter menu. Saved again under its name
   * (Put on menu changed in the open dialog), it takes the place of the one kept.
   */
  public static void save(Object self, int filter, String name, boolean onMenu, int store) {
    Map<String, Object> f = conditions(filter);
    f.put("Name", name.trim());
    f.put("ShowOnMenu", onMenu);
    List<Map<String, Object>> saved = UserFiles.loadList(UserFiles.user(store), "filters");
    int i = index(saved, f);
    if (i < saved.size())
      saved.set(i, f);
    else
      saved.add(f);
    UserFiles.saveList(UserFiles.user(store), "filters", saved);
  }

  /** Removes a saved filter (one of DataStore.getSavedFilter) from the user's saved filters. */
  public static void delete(Object self, int filter, int store) {
    List<Map<String, Object>> saved = UserFiles.loadList(UserFiles.user(store), "filters");
    int i = index(saved, Dispatcher.props(filter));
    if (i < saved.size())
      saved.remove(i);
    UserFiles.saveList(UserFiles.user(store), "filters", saved);
  }

  /** The place among saved filters of the one of a filter's name and type; after them all for none. */
  private static int index(List<Map<String, Object>> saved, Map<String, Object> filter) {
    for (int i = 0; i < saved.size(); i++)
      if (saved.get(i).get("Name").equals(filter.get("Name")) && type(saved.get(i)) == type(filter))
        return i;
    return saved.size();
  }

  /** The saved filters of the store's user of a type: 2 those of contacts (with a contact type), 0 the others. */
  static List<Map<String, Object>> saved(int store, int type) {
    List<Map<String, Object>> saved = UserFiles.loadList(UserFiles.user(store), "filters");
    saved.removeIf(f -> type(f) != type);
    return saved;
  }

  private static int type(Map<String, Object> filter) {
    return filter.containsKey("ContactType") ? 2 : 0;
  }

  /** The conditions of a filter that are kept with it (its map without handles such as its categories). */
  static Map<String, Object> conditions(int filter) {
    Map<String, Object> m = new java.util.HashMap<>(Dispatcher.props(filter));
    m.remove("Categories");
    return m;
  }

  /** Whether an item (its map, see Items) meets all the conditions of a filter; 0 is no filter. */
  static boolean matches(int filter, Map<String, Object> item) {
    if (filter == 0)
      return true;
    Map<String, Object> m = Dispatcher.props(filter);
    String quick = text(m, "QuickFilterText");
    Object box = m.get("BoxType");
    return (quick.isEmpty() || contains(item, quick, "FromText", "ToText", "CCText", "Subject", "Body"))
        && contains(item, text(m, "FromText"), "FromText", "SenderEmailAddress")
        && contains(item, text(m, "ToCcText"), "ToText", "CCText")
        && contains(item, text(m, "SubjectText"), "Subject")
        && contains(item, text(m, "Message"), "Body")
        && (!(box instanceof Integer) || (Integer) box == 0
            || ((Integer) box & (Integer) item.getOrDefault("BoxType", 1)) != 0)
        && (!m.containsKey("CreateDateStart") || !day(item.get("Date")).isBefore(day(m.get("CreateDateStart")))
            && !day(item.get("Date")).isAfter(day(m.get("CreateDateEnd"))))
        && Filter.matches(filter, item);
  }

  /** Whether a text is empty or occurs in one of the fields, whatever the case. */
  static boolean contains(Map<String, Object> item, String text, String... keys) {
    for (String k : keys)
      if (String.valueOf(item.getOrDefault(k, "")).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)))
        return true;
    return text.isEmpty();
  }

  /** The day of an engine time (seconds) here. */
  static LocalDate day(Object time) {
    return Instant.ofEpochSecond(time instanceof Long ? (Long) time : 0L).atZone(ZoneId.systemDefault()).toLocalDate();
  }

  private static String text(Map<String, Object> m, String key) {
    Object v = m.get(key);
    return v == null ? "" : v.toString().trim();
  }
}
