/*
 * Stand-in for the client engine's ItemListFilter natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a filter handle keeps the conditions the client sets on it (the quick
 * filter's text, from, to or cc, subject, message, box types, the created-or-delivered days, and
 * the rows of an advanced Filter it was made from); a list with the filter shows only the items that
 * meet them all (see matches). A text matches where it occurs in the field, whatever the case; the
 * quick filter's text in any of from, to, cc, subject and message. Box types are bits: received 1,
 * sent 2, posted 4, draft 8; none means all.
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
