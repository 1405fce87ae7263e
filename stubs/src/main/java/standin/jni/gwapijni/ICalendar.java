/*
 * Stand-in for the client engine's iCalendar export and import (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher), handed on to ical4j: a calendar folder's appointments are written as the
 * events of an iCalendar file named after the folder (X-WR-CALNAME), with its description
 * (X-WR-CALDESC) when it has one; a file's calendar name, description and events are read into a
 * calendar folder of the user's, each event a posted appointment with its summary, place,
 * description, start and end, shown as busy.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import net.fortuna.ical4j.data.CalendarBuilder;
import net.fortuna.ical4j.data.CalendarOutputter;
import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.Component;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.Property;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.property.Description;
import net.fortuna.ical4j.model.property.Location;
import net.fortuna.ical4j.model.property.ProdId;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.Version;
import net.fortuna.ical4j.model.property.XProperty;

import standin.jni.Dispatcher;

final class ICalendar {
  static {
    // time zones of the files are kept in memory (ical4j's default cache needs a JCache provider)
    if (System.getProperty("net.fortuna.ical4j.timezone.cache.impl") == null)
      System.setProperty("net.fortuna.ical4j.timezone.cache.impl", "net.fortuna.ical4j.util.MapTimeZoneCache");
  }

  private ICalendar() {
  }

  /** Writes the appointments of a calendar folder as an iCalendar file. */
  static void export(int folder, String path) throws Exception {
    Map<String, Object> f = Dispatcher.props(folder);
    Calendar cal = new Calendar();
    cal.getProperties().add(new ProdId("-//standin//engine//EN"));
    cal.getProperties().add(Version.VERSION_2_0);
    cal.getProperties().add(new XProperty("X-WR-CALNAME", String.valueOf(f.get("Name"))));
    if (!String.valueOf(f.getOrDefault("Description", "")).isEmpty())
      cal.getProperties().add(new XProperty("X-WR-CALDESC", (String) f.get("Description")));
    for (int item : CalendarQuery.items((String) f.get("Dir"), Integer.valueOf(10).equals(f.get("Type")), folder)) {
      Map<String, Object> m = Dispatcher.props(item);
      if (!Integer.valueOf(CalendarQuery.APPT).equals(m.get("ItemType")))
        continue;
      VEvent e = new VEvent(time((Long) m.getOrDefault("StartDate", 0L)), time((Long) m.getOrDefault("EndDate", m.getOrDefault("StartDate", 0L))),
          String.valueOf(m.getOrDefault("Subject", "")));
      e.getProperties().add(new Uid(Items.file(item).getName()));
      if (!String.valueOf(m.getOrDefault("Place", "")).isEmpty())
        e.getProperties().add(new Location((String) m.get("Place")));
      String body = Compose.plain(Message.body(item), Message.isHTMLMessage(null, item));
      if (!body.isEmpty())
        e.getProperties().add(new Description(body));
      cal.getComponents().add(e);
    }
    try (OutputStream out = new FileOutputStream(path)) {
      new CalendarOutputter(false).output(cal, out);
    }
  }

  private static DateTime time(long seconds) {
    DateTime t = new DateTime(seconds * 1000);
    t.setUtc(true);
    return t;
  }

  private static Calendar read(String path) throws Exception {
    try (InputStream in = new FileInputStream(path)) {
      return new CalendarBuilder().build(in);
    }
  }

  /** The calendar name and description of an iCalendar file ("" for one it lacks), or null when it cannot be read. */
  static String[] nameAndDescription(String path) {
    try {
      Calendar cal = read(path);
      Property name = cal.getProperty("X-WR-CALNAME"), description = cal.getProperty("X-WR-CALDESC");
      return new String[] {name == null ? "" : name.getValue(), description == null ? "" : description.getValue()};
    } catch (Exception e) {
      return null;
    }
  }

  /** Files the events of an iCalendar file as posted appointments in a folder directory; gives how many. */
  static int load(String path, File dir, Map<String, Object> store) throws Exception {
    int n = 0;
    for (Object c : read(path).getComponents(Component.VEVENT)) {
      VEvent e = (VEvent) c;
      Map<String, Object> item = new HashMap<>();
      item.put("ItemType", CalendarQuery.APPT);
      item.put("Message", true);
      item.put("Personal", true);
      item.put("BoxType", 4);
      item.put("Read", true);
      item.put("ShowAsLevel", 210); // busy, as a new appointment (see Appointment.createItem)
      item.put("Subject", e.getSummary() == null ? "" : e.getSummary().getValue());
      item.put("Place", e.getLocation() == null ? "" : e.getLocation().getValue());
      item.put("Body", e.getDescription() == null ? "" : e.getDescription().getValue());
      long start = e.getStartDate().getDate().getTime() / 1000;
      item.put("StartDate", start);
      item.put("EndDate", e.getEndDate(true) == null ? start : e.getEndDate(true).getDate().getTime() / 1000);
      item.put("FromText", String.valueOf(store.get("UserFullName")));
      item.put("SenderId", String.valueOf(store.get("UserId")));
      item.put("Date", System.currentTimeMillis() / 1000);
      item.put("CreationDate", item.get("Date"));
      Items.write(dir, item);
      n++;
    }
    return n;
  }
}
