/*
 * Stand-in for the client engine's Filter natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the advanced conditions of a find or filter. A filter handle keeps its
 * rows under "Row<i>.<key>" (Field, Operator, Type, Text, Date, RowOperator; a group row has Group
 * and the operator that joins it to the group before) and "Rows", their count. Rows are joined in
 * their order by their operators (and, or), groups by theirs. The fields are those of Fields and the
 * message; texts are compared whatever the case, dates by day. The fields the user chose last come
 * first in the field lists (kept in the user's file "filterfields"), then From, To, Subject and
 * Message, as the engine offers them.
 */
package standin.jni.gwapijni;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import standin.jni.Dispatcher;

public final class Filter {
  /** The message (body) field, besides the column fields of Fields. */
  static final int MESSAGE = 42060;
  /** Operator ids and names: texts, then dates. */
  private static final Object[][] OPERATORS = {{1, "contains"}, {2, "begins with"}, {3, "="}, {4, "<>"},
      {5, "on"}, {6, "on or before"}, {7, "on or after"}};
  private static final int STRING = 2, DATE = 3, AND = 0, OR = 1;

  private Filter() {
  }

  /** A new filter with no rows; 0 store is allowed. */
  public static int create(Object cls, int store, boolean defaultsOnly) {
    int filter = Dispatcher.newHandle();
    Dispatcher.props(filter).put("Store", store);
    Dispatcher.props(filter).put("Rows", 0);
    return filter;
  }

  /** A filter with the conditions of an item list filter as rows: its own rows, else its from, to or cc and subject. */
  public static int create(Object cls, int store, int from, boolean defaultsOnly) {
    int filter = create(cls, store, defaultsOnly);
    Map<String, Object> f = Dispatcher.props(from);
    if (rows(from) > 0)
      f.forEach((k, v) -> {
        if (k.startsWith("Row"))
          Dispatcher.props(filter).put(k, v);
      });
    else
      for (Object[] c : new Object[][] {{61, "FromText"}, {97, "ToCcText"}, {116, "SubjectText"}, {MESSAGE, "Message"}})
        if (f.get(c[1]) != null && !f.get(c[1]).toString().isEmpty())
          row(filter, (Integer) c[0], 1, STRING, f.get(c[1]).toString(), 0L, AND, false);
    return filter;
  }

  public static int addRow(Object self, int filter, int field, int operator, int type, int id, long date, int offset,
      String text, int category, int rowOperator) {
    if (user(filter) != null) {
      Map<String, Object> used = UserFiles.loadMap(user(filter), "filterfields");
      used.put("Used" + field, System.currentTimeMillis());
      UserFiles.saveMap(user(filter), "filterfields", used);
    }
    return row(filter, field, operator, type, text, date, rowOperator, false);
  }

  public static int addRowGroup(Object self, int filter, int rowOperator) {
    return row(filter, 0, 0, 0, "", 0L, rowOperator, true);
  }

  private static int row(int filter, int field, int operator, int type, String text, long date, int rowOperator,
      boolean group) {
    Map<String, Object> m = Dispatcher.props(filter);
    int i = rows(filter);
    m.put("Row" + i + ".Field", field);
    m.put("Row" + i + ".Operator", operator);
    m.put("Row" + i + ".Type", type);
    m.put("Row" + i + ".Text", text == null ? "" : text);
    m.put("Row" + i + ".Date", date);
    m.put("Row" + i + ".RowOperator", rowOperator);
    m.put("Row" + i + ".Group", group);
    m.put("Rows", i + 1);
    return i;
  }

  static int rows(int filter) {
    return (Integer) Dispatcher.props(filter).getOrDefault("Rows", 0);
  }

  private static Object row(int filter, int row, String key) {
    return Dispatcher.props(filter).get("Row" + row + "." + key);
  }

  public static int getRowCount(Object self, int filter) {
    return rows(filter);
  }

  public static boolean isGroup(Object self, int filter, int row) {
    return Boolean.TRUE.equals(row(filter, row, "Group"));
  }

  public static int getRowOperator(Object self, int filter, int row) {
    return row < rows(filter) ? (Integer) row(filter, row, "RowOperator") : -1;
  }

  public static int getGroupOperator(Object self, int filter, int row) {
    return getRowOperator(self, filter, row);
  }

  /** The field of a row, handed back through the filter's tmp fields (id and name). */
  public static boolean getRowField(Object self, int filter, int row) {
    if (row >= rows(filter) || isGroup(self, filter, row))
      return false;
    int field = (Integer) row(filter, row, "Field");
    Folder.setField(self, "iTmpId", field);
    Folder.setField(self, "sTmpStrValue", name(field));
    return true;
  }

  public static boolean getFieldOperator(Object self, int filter, int row) {
    if (row >= rows(filter) || isGroup(self, filter, row))
      return false;
    int operator = (Integer) row(filter, row, "Operator");
    Folder.setField(self, "iTmpId", operator);
    Folder.setField(self, "sTmpStrValue", operator(operator));
    return true;
  }

  public static boolean getRowValue(Object self, int filter, int row) {
    if (row >= rows(filter) || isGroup(self, filter, row))
      return false;
    Folder.setField(self, "iTmpValueType", row(filter, row, "Type"));
    Folder.setField(self, "sTmpStrValue", row(filter, row, "Text"));
    Folder.setField(self, "lTmpDate", row(filter, row, "Date"));
    return true;
  }

  /** Every field a condition can be on: the column fields and the message. */
  public static int getAllValidFields(Object self, int filter) {
    List<Integer> fields = new ArrayList<>();
    for (Object[] c : Fields.COLUMNS)
      fields.add((Integer) c[0]);
    fields.add(MESSAGE);
    return list(fields);
  }

  /** The fields the user chose last, most recent first; before any, From, To, Subject and Message. */
  public static int getRecentlyUsedFields(Object self, int filter) {
    Map<String, Object> used = user(filter) == null ? new java.util.HashMap<>() : UserFiles.loadMap(user(filter), "filterfields");
    List<String> keys = new ArrayList<>(used.keySet());
    keys.sort((a, b) -> Long.compare((Long) used.get(b), (Long) used.get(a)));
    Set<Integer> fields = new LinkedHashSet<>();
    for (String k : keys)
      fields.add(Integer.valueOf(k.substring("Used".length())));
    fields.addAll(java.util.Arrays.asList(61, 97, 116, MESSAGE));
    return list(new ArrayList<>(fields));
  }

  /** Dates can be on, before or after a day; texts contain, begin with, are or are not a text. */
  public static int getValidOperators(Object self, int filter, int field) {
    List<Integer> ops = new ArrayList<>();
    for (Object[] o : OPERATORS)
      if (((Integer) o[0] > 4) == date(field))
        ops.add((Integer) o[0]);
    int list = Dispatcher.newHandle();
    List<Integer> items = new ArrayList<>();
    for (int op : ops)
      items.add(item(op, operator(op)));
    Dispatcher.props(list).put("Items", items.stream().mapToInt(Integer::intValue).toArray());
    return list;
  }

  /** A date is given as a day, anything else as a text; there is no list of values to choose from. */
  public static int getValidValueType(Object self, int filter, int field, int operator) {
    Folder.setField(self, "iTmpValueType", date(field) ? DATE : STRING);
    return 0;
  }

  public static int[] fdlGetItems(Object self, int list) {
    return (int[]) Dispatcher.props(list).getOrDefault("Items", new int[0]);
  }

  public static int fdGetId(Object self, int item) {
    return (Integer) Dispatcher.props(item).getOrDefault("Id", 0);
  }

  public static String fdGetDisplayText(Object self, int item) {
    return String.valueOf(Dispatcher.props(item).getOrDefault("DisplayText", ""));
  }

  public static String generateDescription(Object self, int filter) {
    return describe(filter);
  }

  public static boolean canShowAsSimple(Object self, int filter, int store) {
    return rows(filter) == 0;
  }

  /** The rows in words: "From contains bob and Subject contains x". */
  static String describe(int filter) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < rows(filter); i++) {
      if (Boolean.TRUE.equals(row(filter, i, "Group")))
        b.append(") ").append((Integer) row(filter, i, "RowOperator") == OR ? "or" : "and").append(" (");
      else {
        int field = (Integer) row(filter, i, "Field");
        b.append(name(field)).append(' ').append(operator((Integer) row(filter, i, "Operator"))).append(' ')
            .append(date(field) ? ItemListFilter.day(row(filter, i, "Date")).toString() : "\"" + row(filter, i, "Text") + "\"");
        if (i + 1 < rows(filter) && !Boolean.TRUE.equals(row(filter, i + 1, "Group")))
          b.append((Integer) row(filter, i, "RowOperator") == OR ? " or " : " and ");
      }
    }
    return rows(filter) == 0 ? "" : "(" + b + ")";
  }

  /** Whether an item meets the rows of a filter (or of an item list filter made from one); true without rows. */
  static boolean matches(int filter, Map<String, Object> item) {
    boolean result = true, group = true;
    int groupOperator = AND, operator = AND;
    for (int i = 0; i < rows(filter); i++) {
      if (Boolean.TRUE.equals(row(filter, i, "Group"))) {
        result = groupOperator == OR ? result || group : result && group;
        groupOperator = (Integer) row(filter, i, "RowOperator");
        group = true;
        operator = AND;
        continue;
      }
      boolean r = meets(filter, i, item);
      group = operator == OR ? group || r : group && r;
      operator = (Integer) row(filter, i, "RowOperator");
    }
    return groupOperator == OR ? result || group : result && group;
  }

  private static boolean meets(int filter, int row, Map<String, Object> item) {
    int field = (Integer) row(filter, row, "Field");
    int operator = (Integer) row(filter, row, "Operator");
    if (date(field)) {
      int c = ItemListFilter.day(Fields.value(item, field)).compareTo(ItemListFilter.day(row(filter, row, "Date")));
      return operator == 5 ? c == 0 : operator == 6 ? c <= 0 : c >= 0;
    }
    String value = String.valueOf(field == MESSAGE ? item.getOrDefault("Body", "") : Fields.text(item, field))
        .toLowerCase(Locale.ROOT);
    String text = String.valueOf(row(filter, row, "Text")).toLowerCase(Locale.ROOT);
    return operator == 1 ? value.contains(text) : operator == 2 ? value.startsWith(text)
        : operator == 3 ? value.equals(text) : !value.equals(text);
  }

  private static boolean date(int field) {
    return field == 34 || field == 45;
  }

  private static String operator(int id) {
    for (Object[] o : OPERATORS)
      if ((Integer) o[0] == id)
        return (String) o[1];
    return "";
  }

  private static String name(int field) {
    Object[] c = Fields.column(field);
    return c != null ? (String) c[1] : field == MESSAGE ? "Message" : "Field " + field;
  }

  private static int item(int id, String text) {
    int item = Dispatcher.newHandle();
    Dispatcher.props(item).put("Id", id);
    Dispatcher.props(item).put("DisplayText", text);
    return item;
  }

  private static int list(List<Integer> fields) {
    int list = Dispatcher.newHandle();
    Dispatcher.props(list).put("Items", fields.stream().mapToInt(f -> item(f, name(f))).toArray());
    return list;
  }

  /** The user whose filter it is, or null for a filter made without a store. */
  private static String user(int filter) {
    Object store = Dispatcher.props(filter).get("Store");
    return store == null || (Integer) store == 0 ? null : UserFiles.user((Integer) store);
  }
}
