/*
 * Stand-in for the client engine's BusySearch natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a busy search looks at the Calendar (see CalendarQuery) of each
 * recipient that is a user of this post office and gives, per recipient, a time block for each
 * appointment in the searched days that is not shown as free: busy (2), tentative (1, also an
 * appointment received and not yet accepted) or out of office (3); the combined result merges the
 * blocks of all recipients. Only the searching user's own blocks name their subject and place.
 * The search is done at once; the client hears that its results are complete as the engine tells
 * it (BusySearch.fireBusySearchEvent), once its listeners are in place.
 */
package standin.jni.gwapijni;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import standin.jni.Dispatcher;

public final class BusySearch {
  /** The event status that says the results are complete (BusySearchEvent.BUSY_SEARCH_RESULTS_COMPLETE). */
  private static final int COMPLETE = 1;

  private BusySearch() {
  }

  /** A search of the data store's busy search range (days, 7 until set) from today. */
  public static int createBusySearch(Object self, int store, int recipients) {
    Object settings = Dispatcher.props(store).get("Settings");
    Object days = settings instanceof Map ? ((Map<?, ?>) settings).get("BusySearchRange") : null;
    return createBusySearchTime(self, store, 0, 0, recipients, System.currentTimeMillis() / 1000,
        days instanceof Integer ? (Integer) days : 7);
  }

  /**
   * A search from the day of the date given, for as many days as the clients hand in the last
   * argument (the appointment's begin and end only mark the slot the user looks for).
   */
  public static int createBusySearchTime(Object self, int store, long begin, long end, int recipients, long date,
      int days) {
    long from = CalendarQuery.dayStart(date), to = from + days * 86400L;
    String me = UserFiles.user(store);
    int search = Dispatcher.newHandle();
    Map<String, Object> s = Dispatcher.props(search);
    List<Integer> results = new ArrayList<>(), all = new ArrayList<>();
    int failed = 0;
    for (int r : DistributionList.recipients(recipients)) {
      Map<String, Object> a = Dispatcher.props(Dispatcher.props(r).getOrDefault("Addressable", 0));
      String id = String.valueOf(a.getOrDefault("EmailAddress", a.getOrDefault("DisplayName", ""))).split("@")[0].trim();
      java.io.File calendar = id.isEmpty() ? null : PostOffice.folder(id, 10);
      int result = Dispatcher.newHandle();
      Map<String, Object> m = Dispatcher.props(result);
      m.put("Recipient", r);
      m.put("RecipientStatus", calendar == null ? 2 : 0); // failed, complete
      failed += calendar == null ? 1 : 0;
      List<Integer> blocks = calendar == null ? new ArrayList<>() : blocks(calendar.getPath(), from, to, id.equalsIgnoreCase(me));
      for (int i = 0; i < blocks.size(); i++)
        m.put("RecipientTimeBlock[" + i + "]", blocks.get(i));
      m.put("RecipientTimeBlockSize", blocks.size());
      all.addAll(blocks);
      results.add(result);
    }
    for (int i = 0; i < results.size(); i++)
      s.put("RecipientResult[" + i + "]", results.get(i));
    s.put("RecipientSize", results.size());
    s.put("Failed", failed);
    int combined = Dispatcher.newHandle();
    List<Integer> merged = merge(all);
    for (int i = 0; i < merged.size(); i++)
      Dispatcher.props(combined).put("CombinedTimeBlock[" + i + "]", merged.get(i));
    Dispatcher.props(combined).put("CombinedSize", merged.size());
    s.put("CombinedResult", combined);
    return search;
  }

  /** The busy blocks of a user's Calendar between two times, by start. */
  private static List<Integer> blocks(String calendar, long from, long to, boolean own) {
    List<Integer> blocks = new ArrayList<>();
    for (int item : CalendarQuery.items(calendar, true, 0)) {
      Map<String, Object> m = Dispatcher.props(item);
      long s = (Long) m.getOrDefault("StartDate", 0L), e = (Long) m.getOrDefault("EndDate", s);
      int level = (Integer) m.getOrDefault("ShowAsLevel", 210);
      if (!Integer.valueOf(8).equals(m.get("ItemType")) || level == 160 || s >= to || e <= from || e <= s)
        continue;
      int reason = level == 251 ? 3 : level == 190 || Integer.valueOf(1).equals(m.get("BoxType")) && !m.containsKey("Accepted") ? 1 : 2;
      blocks.add(block(s, e, reason, own ? m : null));
    }
    return blocks;
  }

  private static final String[] REASONS = {"Available", "Tentative", "Busy", "Out of Office"};

  /** A time block; an item given names its subject, place and sender. */
  private static int block(long begin, long end, int reason, Map<String, Object> item) {
    int h = Dispatcher.newHandle();
    Map<String, Object> b = Dispatcher.props(h);
    b.put("BeginDate", begin);
    b.put("EndDate", end);
    b.put("BusySearchReason", reason);
    b.put("ReasonText", REASONS[reason]);
    b.put("AvailableText", REASONS[reason]);
    b.put("StartDateText", DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(begin * 1000)));
    b.put("StartTimeText", DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(begin * 1000)));
    b.put("DurationText", (end - begin) / 3600 + ":" + String.format("%02d", (end - begin) / 60 % 60));
    if (item != null) {
      b.put("SubjectText", item.getOrDefault("Subject", ""));
      b.put("PlaceText", item.getOrDefault("Place", ""));
      b.put("FromText", item.getOrDefault("FromText", ""));
    }
    return h;
  }

  /** The blocks of all recipients merged where they overlap, each with the strongest reason. */
  private static List<Integer> merge(List<Integer> blocks) {
    blocks.sort((x, y) -> Long.compare(time(x, "BeginDate"), time(y, "BeginDate")));
    List<long[]> spans = new ArrayList<>();
    for (int b : blocks) {
      long[] last = spans.isEmpty() ? null : spans.get(spans.size() - 1);
      long reason = (Integer) Dispatcher.props(b).get("BusySearchReason");
      if (last != null && time(b, "BeginDate") < last[1]) {
        last[1] = Math.max(last[1], time(b, "EndDate"));
        last[2] = Math.max(last[2], reason);
      } else
        spans.add(new long[] {time(b, "BeginDate"), time(b, "EndDate"), reason});
    }
    List<Integer> merged = new ArrayList<>();
    for (long[] span : spans)
      merged.add(block(span[0], span[1], (int) span[2], null));
    return merged;
  }

  private static long time(int block, String key) {
    return (Long) Dispatcher.props(block).get(key);
  }

  /** The client listens once the search is made: it hears at once that the results are complete. */
  public static int subscribeToEvents(Object self, int search) {
    Map<String, Object> s = Dispatcher.props(search);
    int size = (Integer) s.getOrDefault("RecipientSize", 0), failed = (Integer) s.getOrDefault("Failed", 0);
    SwingUtilities.invokeLater(() -> {
      try {
        Dispatcher.invoke(self, "fireBusySearchEvent", COMPLETE, size - failed, failed, 0);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    });
    return Dispatcher.newHandle();
  }
}
