/*
 * Exercises iCalendar export and import on the engine data store: exports with and without
 * descriptions, imports hand-written files, and checks that a non-calendar file is refused. It
 * also drives the import dialog, shows and hides sub-calendars, and imports again into an existing
 * calendar. Each test logs in a user with a nanoTime suffix. Several tests log the same user in
 * again to check that a result was stored, not just held in memory.
 */
package com.novell.gw.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineLoginTest;
import com.novell.gw.engine.ItemList;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.application.dialogs.calendars.ImportCalendarDialog;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCControllerAdapter;
import com.syreren.mvc.MVCView;

/** Calendar export and import as iCalendar files, through the engine wrappers and the engine's stand-in. */
public class CalendarFilesTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void theCalendarIsExportedWithItsAppointments() throws Exception {
    DataStore alice = EngineLoginTest.login("alice" + System.nanoTime());
    // Truncates the current time to a whole hour and adds 30 hours. For example, 10:20 gives 16:00
    // UTC the next day. Lunch is placed one day after this time.
    Date ten = new Date(((System.currentTimeMillis() / 3600000) + 30) * 3600000);
    Appointment review = CalendarItemsTest.appointment(alice, "Review", ten, 1);
    review.setBodyTextForSend("{\\rtf1\\ansi Agenda\\par\n}"); // as the composer sends its text
    review.post(alice.getGroupWiseAccount());
    CalendarItemsTest.appointment(alice, "Lunch", new Date(ten.getTime() + 86400000), 2).post(alice.getGroupWiseAccount());
    File ics = tmp.newFile("calendar.ics");
    alice.getSystemFolder(10).exportCalendarAsIcal(ics.getPath());
    String text = new String(Files.readAllBytes(ics.toPath()), "UTF-8");
    // split leaves one more piece than there are markers, so subtracting one counts the events.
    // For example, text holding two markers splits into three pieces and gives 2.
    assertEquals(2, text.split("BEGIN:VEVENT").length - 1);
    // The trailing carriage return checks that the RTF body was exported as the bare text "Agenda"
    // with the line ending right after it.
    assertTrue(text.contains("SUMMARY:Lunch") && text.contains("LOCATION:Room Review") && text.contains("DESCRIPTION:Agenda\r"));
  }

  @Test
  public void aHandMadeFileIsImportedIntoANewCalendar() throws Exception {
    DataStore alice = EngineLoginTest.login("alice" + System.nanoTime());
    File ics = tmp.newFile("team.ics");
    Files.write(ics.toPath(), ("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//hand//made//EN\r\nX-WR-CALNAME:Team\r\n"
        + "X-WR-CALDESC:Team days\r\nBEGIN:VEVENT\r\nUID:1\r\nDTSTAMP:20300101T000000Z\r\nDTSTART:20300105T090000Z\r\n"
        + "DTEND:20300105T100000Z\r\nSUMMARY:Kick-off\r\nLOCATION:Hall\r\nEND:VEVENT\r\nBEGIN:VEVENT\r\nUID:2\r\n"
        + "DTSTAMP:20300101T000000Z\r\nDTSTART:20300106T130000Z\r\nDURATION:PT2H\r\nSUMMARY:Retro\r\nEND:VEVENT\r\n"
        + "END:VCALENDAR\r\n").getBytes("UTF-8"));
    // Both values come from the file's X-WR-CALNAME and X-WR-CALDESC lines.
    assertArrayEquals(new String[] {"Team", "Team days"}, alice.getIcalNameAndDescription(ics.getPath()));
    assertTrue(alice.importIcalFile(ics.getPath(), "Team", "Team days", true));
    assertTrue(alice.isCalendarFolderNameAlreadyExist("Team"));
    Folder team = null;
    // The loop keeps the last folder named Team. If no folder has that name, team stays null and
    // getContents below throws.
    for (Folder f : alice.getCalendarFolders(true))
      team = "Team".equals(f.getName()) ? f : team;
    ItemList items = team.getContents(null);
    assertEquals(2, items.getSize());
    Appointment retro = (Appointment) items.getItemAt(1);
    assertEquals("Retro", retro.getSubject());
    // Retro has a DURATION and no DTEND, so its end is its start plus two hours. The value
    // 1893934800000 is 6 January 2030 13:00 UTC, 28 hours after the 09:00 on 5 January used later
    // in this file.
    assertEquals(1893934800000L + 2 * 3600000, retro.getEndDate().getTime());
  }

  @Test
  public void theImportDialogTakesNoDescriptionFromTheFileChosenBefore() throws Exception {
    String user = EngineLoginTest.loginClient("alice" + System.nanoTime());
    File team = tmp.newFile("team.ics"), trip = tmp.newFile("trip.ics");
    Files.write(team.toPath(), ("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//hand//made//EN\r\nX-WR-CALNAME:Team\r\n"
        + "X-WR-CALDESC:Team days\r\nEND:VCALENDAR\r\n").getBytes("UTF-8"));
    Files.write(trip.toPath(), ("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//hand//made//EN\r\nBEGIN:VEVENT\r\nUID:1\r\n"
        + "DTSTAMP:20300101T000000Z\r\nDTSTART:20300105T090000Z\r\nDTEND:20300105T100000Z\r\nSUMMARY:Flight\r\nEND:VEVENT\r\n"
        + "END:VCALENDAR\r\n").getBytes("UTF-8"));
    // invokeAndWait runs the dialog on the event thread and returns only after OK has been clicked
    // and the frame disposed, so the folder lookup below sees the import.
    SwingUtilities.invokeAndWait(() -> {
      ApplicationFrame<ApplicationFrameActionList, Object> frame = new ApplicationFrame<ApplicationFrameActionList, Object>("Calendar", "list", user) { };
      frame.setController(new ApplicationFrameActionList<MVCView>(frame, new MVCControllerAdapter() { }) { });
      ImportCalendarDialog dialog = new ImportCalendarDialog(frame);
      for (File chosen : new File[] {team, trip}) { // the user picks one file, then the other
        dialog.setChoosenFile(chosen.getPath());
        dialog.onFileSelected(chosen);
      }
      dialog.getRootPane().getDefaultButton().doClick(); // OK
      Application.disposeFrame(frame);
    });
    Folder imported = null;
    for (Folder f : EngineCommandManager.getInstance(user).getCurrentDataStore().getNativeDataStore().getCalendarFolders(true))
      imported = "trip".equals(f.getName()) ? f : imported;
    // trip.ics has no calendar name or description lines, so the calendar found as "trip" must
    // have an empty description and not the "Team days" read from the file chosen first. If no
    // folder is found, imported stays null and this line throws.
    assertEquals("", imported.getDescription());
  }

  @Test
  public void aFileThatIsNoICalendarDataMakesNoCalendar() throws Exception {
    String user = "alice" + System.nanoTime();
    DataStore alice = EngineLoginTest.login(user);
    File ics = tmp.newFile("notes.ics");
    Files.write(ics.toPath(), "Shopping: milk, bread\n".getBytes("UTF-8"));
    // The text has none of the iCalendar structure, so the import must report failure.
    assertFalse(alice.importIcalFile(ics.getPath(), "notes", "", true));
    // A fresh login checks that no calendar named notes was stored.
    assertFalse(EngineLoginTest.login(user).isCalendarFolderNameAlreadyExist("notes"));
  }

  @Test
  public void aCalendarIsExportedWithItsDescription() throws Exception {
    DataStore alice = EngineLoginTest.login("alice" + System.nanoTime());
    // The description given at creation must come back from reading the exported file.
    Folder trips = alice.createFolder("Trips", "Where I go", alice.getSystemFolder(10), 0);
    File ics = tmp.newFile("trips.ics");
    trips.exportCalendarAsIcal(ics.getPath());
    assertArrayEquals(new String[] {"Trips", "Where I go"}, alice.getIcalNameAndDescription(ics.getPath()));
  }

  @Test
  public void theCalendarShowsAnImportedCalendarUntilItIsUnticked() throws Exception {
    String user = "alice" + System.nanoTime();
    DataStore alice = EngineLoginTest.login(user);
    File ics = tmp.newFile("trip.ics");
    Files.write(ics.toPath(), ("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//hand//made//EN\r\nBEGIN:VEVENT\r\nUID:1\r\n"
        + "DTSTAMP:20300101T000000Z\r\nDTSTART:20300105T090000Z\r\nDTEND:20300105T100000Z\r\nSUMMARY:Flight\r\nEND:VEVENT\r\n"
        + "END:VCALENDAR\r\n").getBytes("UTF-8"));
    assertTrue(alice.importIcalFile(ics.getPath(), "Trip", "", true));
    // Index 1 of the calendar folders is taken as the imported calendar.
    Folder trip = alice.getCalendarFolders(true)[1];
    Date nine = new Date(1893834000000L); // 5 January 2030, 09:00 UTC
    assertTrue(trip.isSubCalendarShown());
    com.novell.gw.engine.Item[] shown = alice.getSystemFolder(10).getContents(null).getAppointments(nine);
    assertEquals(210, ((Appointment) shown[0]).getShowAsLevel()); // busy: the day view draws it in that colour
    // setSubCalendarShown reports success. After that, the appointment at nine no longer appears
    // among the contents of system folder 10.
    assertTrue(trip.setSubCalendarShown(false));
    assertEquals(0, alice.getSystemFolder(10).getContents(null).getAppointments(nine).length);
    assertFalse(EngineLoginTest.login(user).getCalendarFolders(true)[1].isSubCalendarShown()); // kept for the next login
  }

  @Test
  public void anImportReplacesTheItemsOfTheCalendarOfItsName() throws Exception {
    DataStore alice = EngineLoginTest.login("alice" + System.nanoTime());
    File ics = tmp.newFile("trip.ics");
    Files.write(ics.toPath(), ("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//hand//made//EN\r\nBEGIN:VEVENT\r\nUID:1\r\n"
        + "DTSTAMP:20300101T000000Z\r\nDTSTART:20300105T090000Z\r\nDTEND:20300105T100000Z\r\nSUMMARY:Flight\r\nEND:VEVENT\r\n"
        + "END:VCALENDAR\r\n").getBytes("UTF-8"));
    // Importing the same file twice under the same name, with true and then false, leaves two
    // items, because both copies of the one event are kept.
    assertTrue(alice.importIcalFile(ics.getPath(), "Trip", "", true) && alice.importIcalFile(ics.getPath(), "Trip", "", false));
    Folder trip = alice.getCalendarFolders(true)[1];
    assertEquals(2, trip.getContents(null).getSize()); // Add to Existing Contents
    assertTrue(trip.deleteItems() && alice.importIcalFile(ics.getPath(), "Trip", "", false)); // Replace Existing Contents
    // Emptying the calendar with deleteItems and importing once more leaves a single item.
    assertEquals(1, trip.getContents(null).getSize());
    assertEquals(2, alice.getSystemFolder(9).getContents(null).getSize());
  }
}
