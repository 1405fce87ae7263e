/*
 * Stand-in for the client engine's item fields (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the fields that a list can show as columns, sort on and filter on, by the
 * engine's field id, with their names and the keys of the item files (Items) that hold them.
 */
package standin.jni.gwapijni;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

import standin.jni.Dispatcher;

final class Fields {
  /**
   * Field id, name and item key of each column field, in the order the engine offers them; the ids
   * are those the client's column menus know. The folder (21) is the name of the item's folder.
   */
  static final Object[][] COLUMNS = {{61, "From", "FromText"}, {97, "To", "ToText"}, {44, "CC", "CCText"},
      {116, "Subject", "Subject"}, {34, "Date", "Date"}, {45, "Created", "CreationDate"}, {95, "Place", "Place"},
      {21, "Folder", null}};

  private Fields() {
  }

  /** The entry of a field id in COLUMNS, or null. */
  static Object[] column(int field) {
    for (Object[] c : COLUMNS)
      if ((Integer) c[0] == field)
        return c;
    return null;
  }

  /** The value of a field in an item's map, or null. */
  static Object value(Map<String, Object> item, int field) {
    Object[] c = column(field);
    return field == 21 ? Dispatcher.props(item.getOrDefault("FolderPtr", 0)).get("Name") : c == null ? null : item.get(c[2]);
  }

  /** The text of a field as a list shows it; a date (seconds) in the short date and time format. */
  static String text(Map<String, Object> item, int field) {
    Object v = value(item, field);
    return v == null ? "" : v instanceof Long
        ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date((Long) v * 1000))
        : String.valueOf(v);
  }

  /** Orders two field values: numbers by value, the rest as text; a missing value comes first. */
  static int compare(Object a, Object b, boolean caseSensitive) {
    if (a instanceof Number && b instanceof Number)
      return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    String x = a == null ? "" : a.toString();
    String y = b == null ? "" : b.toString();
    return caseSensitive ? x.compareTo(y) : x.compareToIgnoreCase(y);
  }
}
