/*
 * Stand-in for the client engine's JunkMailList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a list is a view of one list of its manager's working copy (see
 * JunkMailListManager), filtered by address type (0 all, 1 addresses, 2 domains, 8 none).
 */
package standin.jni.gwapijni;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.jni.Dispatcher;

public final class JunkMailList {
  private JunkMailList() {
  }

  private static int manager(int list) {
    return (Integer) Dispatcher.props(list).get("Manager");
  }

  /** The entries that the list shows, in the manager's order. */
  private static List<Map<String, Object>> rows(int list) {
    Map<String, Object> m = Dispatcher.props(list);
    int filter = (Integer) m.get("AddressTypeFilter");
    List<Map<String, Object>> rows = new ArrayList<>();
    for (Map<String, Object> e : JunkMailListManager.entries(manager(list)))
      if (e.get("Type").equals(m.get("Type")) && (filter == 0 || e.get("AddressType").equals(filter)))
        rows.add(e);
    return rows;
  }

  public static int getSize(Object self, int list) {
    return rows(list).size();
  }

  public static int setAddressTypeFilter(Object self, int list, int filter) {
    Dispatcher.props(list).put("AddressTypeFilter", filter);
    return getSize(self, list);
  }

  /** Adds an address or domain to this list; returns its row, or -1. */
  public static int addItem(Object self, int list, String address) {
    Map<String, Object> e = JunkMailListManager.add(manager(list), address, (Integer) Dispatcher.props(list).get("Type"));
    return e == null ? -1 : rows(list).indexOf(e);
  }

  public static boolean deleteItem(Object self, int list, int index) {
    JunkMailListManager.entries(manager(list)).remove(rows(list).get(index));
    Dispatcher.props(manager(list)).put("Dirty", true);
    return true;
  }

  /** Moves a row to another list (1 trust, 2 block, 3 junk). */
  public static boolean moveItem(Object self, int list, int index, int listType) {
    rows(list).get(index).put("Type", listType);
    Dispatcher.props(manager(list)).put("Dirty", true);
    return true;
  }

  /** Sorts the lists by address (1511), last use (1515) or use count (1514). */
  public static boolean sort(Object self, int list, int field, boolean ascending) {
    Comparator<Map<String, Object>> c = field == 1511
        ? Comparator.comparing(e -> String.valueOf(e.get("Address")), String.CASE_INSENSITIVE_ORDER)
        : Comparator.comparing(e -> ((Number) e.get(field == 1515 ? "LastUsed" : "UseCount")).longValue());
    JunkMailListManager.entries(manager(list)).sort(ascending ? c : c.reversed());
    return true;
  }

  public static String getItemAddress(Object self, int list, int index) {
    return (String) rows(list).get(index).get("Address");
  }

  public static int getItemAddressType(Object self, int list, int index) {
    return (Integer) rows(list).get(index).get("AddressType");
  }

  public static int getItemListType(Object self, int list, int index) {
    return (Integer) rows(list).get(index).get("Type");
  }

  public static int getItemUseCount(Object self, int list, int index) {
    return (Integer) rows(list).get(index).get("UseCount");
  }

  public static long getItemLastUsedDate(Object self, int list, int index) {
    return (Long) rows(list).get(index).get("LastUsed");
  }

  public static String getItemLastUsedDateString(Object self, int list, int index) {
    long t = getItemLastUsedDate(self, list, index);
    return t == 0 ? "" : DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(t * 1000));
  }
}
