/*
 * Tests calendar behaviour end to end. Each test logs in fresh users whose ids carry a
 * System.nanoTime() suffix, so runs get their own mailboxes. The tests build appointments, tasks
 * or notes through the helpers, post or send them, and read them back from system folders by day.
 * Every date is set relative to TEN, tomorrow at 10:00, so day lookups, end times and alarm times
 * can be asserted exactly. Some tests drive Swing client tables on the event thread and wait for
 * their updates. Others block on queues filled by listeners, and JUnit timeouts bound those waits.
 */
package com.novell.gw.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.novell.gw.engine.EngineLoginTest.login;

import java.lang.reflect.Proxy;
import java.util.Date;

import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListListener;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.application.controls.itemlisttable.level06.ItemListTable_Level06;

/** The calendar jobs through the engine wrappers and the engine's stand-in: two users of one post office. */
public class CalendarItemsTest {
  /**
   * Milliseconds in one hour; the long literal keeps products such as 48 * HOUR in long
   * arithmetic.
   */
  private static final long HOUR = 3600 * 1000L;
  /** Tomorrow at 10:00. */
  private static final Date TEN;
  static {
    java.util.Calendar c = java.util.Calendar.getInstance();
    // add rolls the month and year over as needed, e.g. from the 31st to the 1st of the next
    // month.
    c.add(java.util.Calendar.DATE, 1);
    // Keeps tomorrow's year, month and day and sets the time to 10:00:00; this overload of set
    // leaves milliseconds alone, so the next line clears them or equality checks against stored
    // dates would fail.
    c.set(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DATE), 10, 0, 0);
    c.set(java.util.Calendar.MILLISECOND, 0);
    TEN = c.getTime();
  }

  /**
   * Builds a distribution list with one recipient, whose Address has a null first argument and the
   * user id as the second.
   */
  static DistributionList to(String user) {
    DistributionList to = new DistributionList();
    to.addRecipient(new Recipient(new Address(null, user)));
    return to;
  }

  /**
   * Creates an unsaved appointment with a place derived from the subject ("Room A" for "A") and
   * one occurrence at start; setAutoDate takes the length in seconds, so 2 hours becomes 7200.
   * Callers post or send it.
   */
  static Appointment appointment(DataStore ds, String subject, Date start, long hours) throws EngineException {
    Appointment a = new Appointment(ds);
    a.setSubject(subject);
    a.setPlace("Room " + subject);
    a.setAutoDate(new Date[] {start}, hours * 3600);
    return a;
  }

  /**
   * Reads the whole contents of system folder 10, which the tests then query by day with
   * getAppointments, getTasks and getNotes.
   */
  static ItemList calendar(DataStore ds) {
    return ds.getSystemFolder(10).getContents(null);
  }

  @Test
  public void theCalendarFolderShowsAllItemTypesInASevenDayWeek() throws EngineException {
    // A fresh user has untouched display settings; 8 | 4 | 2 is the combined mask 14 that the
    // folder must report.
    DisplaySettings settings = login("viewer" + System.nanoTime()).getSystemFolder(10).getDisplaySettings();
    assertEquals(8 | 4 | 2, settings.getItemType());
    assertEquals(7, settings.getCalWeekColumnCount());
    assertTrue(settings.showCalToolbar() && settings.showCalSmallMonths());
  }

  /** Sends an appointment of an hour at ten tomorrow to a user. */
  static void send(DataStore from, String subject, String user) throws EngineException {
    Appointment a = appointment(from, subject, TEN, 1);
    a.setDistributionList(to(user));
    a.send(from.getGroupWiseAccount());
  }

  @Test
  public void postedAndSentAppointmentsShowOnTheirDays() throws Exception {
    String bob = "bob" + System.nanoTime(), user = "alice" + System.nanoTime();
    DataStore bobs = login(bob);
    DataStore alice = login(user);
    assertEquals(user, new Appointment(alice).getFromText()); // as the posted item's window shows it
    // Collects the first argument of every listener callback, whatever its method, so the test can
    // block until any notice arrives.
    final java.util.concurrent.BlockingQueue<Object> heard = new java.util.concurrent.LinkedBlockingQueue<>();
    ItemList bobsCalendar = calendar(bobs);
    // The dynamic proxy implements ItemListListener without naming its methods; each call queues
    // a[0] and returns null, which suits void listener methods.
    bobsCalendar.addItemListListener((ItemListListener) Proxy.newProxyInstance(ItemListListener.class.getClassLoader(),
        new Class<?>[] {ItemListListener.class}, (p, m, a) -> heard.add(a[0])));
    // A is at TEN for one hour, B is a day later for two hours, and C starts three hours after TEN
    // and is sent to bob instead of posted.
    appointment(alice, "A", TEN, 1).post(alice.getGroupWiseAccount());
    appointment(alice, "B", new Date(TEN.getTime() + 24 * HOUR), 2).post(alice.getGroupWiseAccount());
    Appointment sent = appointment(alice, "C", new Date(TEN.getTime() + 3 * HOUR), 1);
    sent.setDistributionList(to(bob));
    sent.send(alice.getGroupWiseAccount());

    // On TEN's day alice's calendar holds A and her sent C, but not B, with A at index 0.
    Item[] day = calendar(alice).getAppointments(TEN);
    assertEquals(2, day.length);
    assertEquals("A", ((Appointment) day[0]).getSubject());
    // The end is the start plus the length given to setAutoDate: 10:00 + 1 h = 11:00.
    assertEquals(new Date(TEN.getTime() + HOUR), ((Appointment) day[0]).getEndDate());
    // The range TEN to TEN + 48 h covers A, C and B, which falls on the next day at 10:00.
    assertEquals(3, calendar(alice).getAppointments(TEN, new Date(TEN.getTime() + 48 * HOUR)).length);

    Appointment got = (Appointment) bobs.getSystemFolder(7).getContents(null).getItemAt(0);
    assertEquals("C", got.getSubject());
    assertEquals("Room C", got.getPlace());
    // C starts at TEN + 3 h and lasts one hour, so it ends at TEN + 4 h, which is 14:00.
    assertEquals(new Date(TEN.getTime() + 4 * HOUR), got.getEndDate());
    // poll waits up to ten seconds and returns null if nothing was heard, so the check fails
    // instead of hanging.
    assertTrue(heard.poll(10, java.util.concurrent.TimeUnit.SECONDS) != null); // his Calendar's views hear of it
    // Bob's calendar list was read before C arrived, yet it now counts C.
    assertEquals(1, bobsCalendar.getAppointments(TEN).length);
  }

  @Test
  public void anAppointmentSentToOneselfShowsOnceInTheCalendar() throws EngineException {
    String user = "self" + System.nanoTime();
    DataStore self = login(user);
    // The user is both sender and recipient, and the check is that the day still lists the item
    // only once.
    send(self, "Self", user);
    assertEquals(1, calendar(self).getAppointments(TEN).length);
  }

  @Test
  public void theSenderSeesWhetherTheRecipientAcceptedOrDeclined() throws Exception {
    String bob = "bob" + System.nanoTime();
    DataStore bobs = login(bob);
    DataStore alice = login("alice" + System.nanoTime());
    // Yes is sent first, so it is at index 0 in bob's system folder 7 and No is at index 1.
    for (String subject : new String[] {"Yes", "No"})
      send(alice, subject, bob);
    ItemList inbox = bobs.getSystemFolder(7).getContents(null);
    Appointment yes = (Appointment) inbox.getItemAt(0), no = (Appointment) inbox.getItemAt(1);
    assertTrue(yes.canAccept() && no.canDecline());
    assertTrue(yes.accept(0) && no.decline(0));
    assertTrue(yes.isAccepted());
    // Only the accepted appointment stays on TEN's day in bob's calendar.
    assertEquals(1, calendar(bobs).getAppointments(TEN).length);
    // The declined item is the one item counted in bob's system folder 9.
    assertEquals(1, bobs.getSystemFolder(9).getContents(null).getSize());

    // Alice's copies in system folder 25 are read in the order they were sent.
    ItemList sent = alice.getSystemFolder(25).getContents(null);
    assertEquals(2, ((Message) sent.getItemAt(0)).getSentItemStatus()); // status: accepted
    assertEquals(1, ((Message) sent.getItemAt(1)).getSentItemStatus()); // rejected
    assertTrue(((Message) sent.getItemAt(1)).canDoInfo()); // File > Properties shows it
    // The properties page is written to a temp file and read back as UTF-8; (?s) lets .* cross
    // line breaks, so bob's id only has to come somewhere before "Declined".
    java.io.File page = java.io.File.createTempFile("info", ".html");
    ((Message) sent.getItemAt(1)).getInfoFile(page.getPath());
    assertTrue(new String(java.nio.file.Files.readAllBytes(page.toPath()), "UTF-8").matches("(?s).*" + bob + ".*Declined.*"));
  }

  @Test
  public void theSenderSeesTheRecipientsCommentInTheProperties() throws Exception {
    String bob = "bob" + System.nanoTime();
    DataStore bobs = login(bob);
    DataStore alice = login("alice" + System.nanoTime());
    send(alice, "Talk", bob);
    // This accept overload takes a comment before the same 0 argument, and the comment must follow
    // "Accepted" on the sender's page.
    assertTrue(((Appointment) bobs.getSystemFolder(7).getContents(null).getItemAt(0)).accept("I bring the slides", 0));
    java.io.File page = java.io.File.createTempFile("info", ".html");
    ((Message) alice.getSystemFolder(25).getContents(null).getItemAt(0)).getInfoFile(page.getPath());
    assertTrue(new String(java.nio.file.Files.readAllBytes(page.toPath()), "UTF-8").matches("(?s).*" + bob + ".*Accepted.*I bring the slides.*"));
  }

  @Test
  public void anAcceptedAppointmentGetsTheDefaultAlarmOfTheOptions() throws Exception {
    String bob = "bob" + System.nanoTime();
    DataStore bobs = login(bob);
    // Bob's options turn on a 90-minute default alarm before any appointment is accepted.
    bobs.getSettings().setAppointmentAlarmSet(true);
    bobs.getSettings().setAppointmentAlarmMinutes(90);
    send(login("alice" + System.nanoTime()), "Alarm", bob);
    Appointment got = (Appointment) bobs.getSystemFolder(7).getContents(null).getItemAt(0);
    // && runs left to right, so the check for no alarm on arrival happens before accept runs.
    assertTrue(!got.isAlarmSet() && got.accept(0));
    assertTrue(got.isAlarmSet());
    // The alarm is the start minus 90 minutes: 10:00 - 90 * 60000 ms = 08:30.
    assertEquals(TEN.getTime() - 90 * 60000L, got.getAlarmTime().getTime());
  }

  @Test(timeout = 60000)
  public void theItemListKeepsARowSelectedWhenItemsComeAndGo() throws Exception {
    String bob = "bob" + System.nanoTime();
    DataStore bobs = login(bob);
    DataStore alice = login("alice" + System.nanoTime());
    for (String subject : new String[] {"A", "B", "C"})
      send(alice, subject, bob);
    com.novell.gw.jclient.application.resources.ImageResources.init();
    // Bob's mailbox is the first subfolder of the first root folder of the client API wrapper
    // around his data store.
    final com.novell.gw.jclient.api.interfaces.folder.IFolder mailbox =
        com.novell.gw.jclient.api.impl.APIWrapperManager.getDataStore(bobs).getRootFolders()[0].getSubFolders()[0];
    final ItemListTable_Level06[] table = new ItemListTable_Level06[1];
    // The table is built and its selection set on the Swing event thread; the one-element array
    // carries the table out of the lambda, which can only capture effectively final locals.
    javax.swing.SwingUtilities.invokeAndWait(() -> {
      table[0] = new ItemListTable_Level06(mailbox, mailbox.getDisplaySettings().asViewDisplaySettings(), mailbox.getContents());
      // Row 1 holds B, because A, B and C were sent in that order.
      table[0].getSelectionModel().setSelectionInterval(1, 1);
    });
    // A new item arrives while B is selected, changing the rows under the selection.
    send(alice, "D", bob);
    assertEquals("B", selected(table[0])); // the list read again keeps the item selected
    ((Appointment) table[0].getSelectedItems()[0].getNativeItem()).decline(0);
    assertEquals("C", selected(table[0])); // the row that takes its place
  }

  /**
   * Returns the selected item's subject, or null unless exactly one row is selected. The read runs
   * on the event thread three times, so that list events already queued, and those they queue in
   * turn, run before the last read, whose value is returned.
   */
  private static String selected(final ItemListTable_Level06 table) throws Exception {
    final String[] subject = new String[1];
    for (int i = 0; i < 3; i++) // the list's events run on the event thread, one after the other
      javax.swing.SwingUtilities.invokeAndWait(() -> subject[0] = table.getSelectedItems().length == 1
          ? ((com.novell.gw.jclient.api.interfaces.message.IMessage) table.getSelectedItems()[0]).getSubject() : null);
    return subject[0];
  }

  @Test
  public void aSentTaskIsCompletedByItsRecipient() throws Exception {
    String bob = "bob" + System.nanoTime();
    DataStore bobs = login(bob);
    DataStore alice = login("alice" + System.nanoTime());
    Task task = new Task(alice);
    task.setSubject("Report");
    task.setTaskPriority(2);
    task.setTaskCategory('B');
    // A length of 0 places the task on TEN's day, and the due date is set separately to two days
    // later.
    task.setAutoDate(new Date[] {TEN}, 0);
    task.setDueDate(new Date(TEN.getTime() + 48 * HOUR));
    task.setDistributionList(to(bob));
    task.send(alice.getGroupWiseAccount());

    // The received task is found on TEN's day through getTasks on bob's calendar.
    Task got = (Task) calendar(bobs).getTasks(TEN)[0];
    assertEquals(2, got.getTaskPriority());
    assertEquals('B', got.getTaskCategory());
    assertEquals(new Date(TEN.getTime() + 48 * HOUR), got.getDueDate());
    assertTrue(got.canComplete() && !got.isCompleted());
    // Completing bob's copy marks it complete in his system folder 7 and gives alice's copy status
    // 2, the value the accept test reads as accepted.
    got.markComplete(true);
    assertTrue(((Task) bobs.getSystemFolder(7).getContents(null).getItemAt(0)).isCompleted());
    assertEquals(2, ((Message) alice.getSystemFolder(25).getContents(null).getItemAt(0)).getSentItemStatus());
  }

  @Test
  public void aReminderNoteShowsOnItsDay() throws EngineException {
    DataStore alice = login("alice" + System.nanoTime());
    Note note = new Note(alice);
    note.setSubject("Pay rent");
    // A length of 0 ties the note to TEN's day only, so the next day below lists nothing.
    note.setAutoDate(new Date[] {TEN}, 0);
    note.post(alice.getGroupWiseAccount());
    assertEquals("Pay rent", ((Note) calendar(alice).getNotes(TEN)[0]).getSubject());
    assertEquals(0, calendar(alice).getNotes(new Date(TEN.getTime() + 24 * HOUR)).length);
  }

  @Test(timeout = 30000)
  public void anAlarmGoesOffAtItsTime() throws Exception {
    DataStore alice = login("alice" + System.nanoTime());
    // Rounds now down to the whole minute and adds two minutes, e.g. 09:41:37 becomes 09:43:00, so
    // the start is soon but never in the past.
    Date start = new Date(System.currentTimeMillis() / 60000 * 60000 + 120000);
    appointment(alice, "Soon", start, 1).post(alice.getGroupWiseAccount());
    Appointment soon = (Appointment) calendar(alice).getAppointments(start)[0];
    assertTrue(soon.canSetAlarm() && soon.setAlarm(0, 2, ""));
    // The alarm is two minutes before the start, so it falls on the current minute, at or just
    // before now.
    assertEquals(soon.getStartDate().getTime() - 120000, soon.getAlarmTime().getTime());

    // Disposes of the instance and asks for it again, so the listener is attached before
    // notifications are enabled.
    com.novell.gw.notification.Notify.getInstance(alice).dispose();
    com.novell.gw.notification.Notify notify = com.novell.gw.notification.Notify.getInstance(alice);
    final java.util.concurrent.BlockingQueue<com.novell.gw.notification.NotifyEvent> events =
        new java.util.concurrent.LinkedBlockingQueue<>();
    notify.addNotifyListener(events::add);
    notify.enableNotifications(true);
    // take blocks until the first event, and the 30-second timeout bounds the wait.
    com.novell.gw.notification.NotifyEvent alarm = events.take();
    assertEquals(com.novell.gw.notification.NotifyEvent.EVT_TYPE_NEW_ALARM, alarm.getType());
    assertEquals("Soon", alarm.getNotifyItem().getSubject());
    assertEquals(soon.getStartDate(), alarm.getNotifyItem().getApptStartTime());
    notify.dispose();
  }

  @Test(timeout = 30000)
  public void aBusySearchShowsTheRecipientsAppointmentAsBusy() throws Exception {
    String bob = "bob" + System.nanoTime();
    DataStore bobs = login(bob);
    // Bob is busy at TEN for one hour in system folder 10.
    appointment(bobs, "Busy", TEN, 1).post(bobs.getGroupWiseAccount());
    Folder team = bobs.createFolder("Team", "", bobs.getSystemFolder(10), 0); // a calendar of his, shown in his Calendar
    assertTrue(team.setSubCalendar() && team.setSubCalendarShown(true));
    // This second appointment, at TEN + 3 h, is filed in the Team sub-calendar instead of the main
    // folder.
    Appointment later = new Appointment(bobs, team);
    later.setAutoDate(new Date[] {new Date(TEN.getTime() + 3 * HOUR)}, 3600);
    later.post(bobs.getGroupWiseAccount());
    final DataStore alice = login("alice" + System.nanoTime());
    final java.util.concurrent.BlockingQueue<BusySearchEvent> done = new java.util.concurrent.LinkedBlockingQueue<>();
    final BusySearch[] search = new BusySearch[1];
    // The checked EngineException is wrapped because the Runnable passed to invokeAndWait cannot
    // throw it.
    javax.swing.SwingUtilities.invokeAndWait(() -> {
      try {
        search[0] = new BusySearch(alice, TEN, new Date(TEN.getTime() + HOUR), to(bob), TEN, 7);
      } catch (EngineException e) {
        throw new IllegalStateException(e);
      }
      // Only the completion callback is used; it queues the event for the test thread to take.
      search[0].addBusySearchListener(new BusySearchListener() {
        public void busySearchResultsComplete(BusySearchEvent e) {
          done.add(e);
        }

        public void moreBusySearchResultsAvailable(BusySearchEvent e) {
        }
      });
    });
    assertEquals(6, new Address(null, bob).getAddressableType()); // a user, as the client's recipient list asks
    // Blocks until the search completes, then expects getCompleted to be 1.
    assertEquals(1, done.take().getCompleted());
    BusySearchRecipientResult result = search[0].getRecipientResult(0);
    assertEquals(BusySearchRecipientResult.BUSYSEARCH_USERSTATUS_COMPLETE_FULL, result.getRecipientStatus());
    // There are two blocks: TEN from the main calendar and TEN + 3 h from Team, in that order.
    assertEquals(2, result.getRecipientTimeBlockSize());
    BusySearchTimeBlock busy = result.getRecipientTimeBlock(0);
    assertEquals(TEN, busy.getBeginDate());
    assertEquals(BusySearchRecipientResult.BUSYSEARCH_COMMITTED, busy.getBusySearchReason());
    assertEquals(new Date(TEN.getTime() + 3 * HOUR), result.getRecipientTimeBlock(1).getBeginDate());
    assertEquals(2, search[0].getCombinedResult().getCombinedSize());
  }

  @Test
  public void theTasklistsCheckBoxShowsTheFailedColorForAnUncompletedTaskPastItsDateOnly() {
    com.novell.gw.jclient.application.controls.itemlisttable.renderers.checkbox.ItemListTableCheckBoxCellRenderer box =
        new com.novell.gw.jclient.application.controls.itemlisttable.renderers.checkbox.ItemListTableCheckBoxCellRenderer();
    javax.swing.JTable table = new javax.swing.JTable();
    java.awt.Color failed = com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils.TASK_FAILED_COLOR;
    // TEN - 48 h is yesterday at 10:00, which is past, while TEN itself is tomorrow.
    box.getTableCellRendererComponent(table, uncompletedTask(new Date(TEN.getTime() - 48 * HOUR)), false, false, 0, 0);
    assertEquals(failed, box.getTaskColor());
    box.getTableCellRendererComponent(table, uncompletedTask(TEN), false, false, 0, 0);
    assertTrue(!failed.equals(box.getTaskColor()));
  }

  /**
   * Builds a proxy ITask that answers getDate with the given date, isCompleted with false and
   * every other method with null.
   */
  private static com.novell.gw.jclient.api.interfaces.message.ITask uncompletedTask(final Date date) {
    return (com.novell.gw.jclient.api.interfaces.message.ITask) Proxy.newProxyInstance(CalendarItemsTest.class.getClassLoader(),
        new Class<?>[] {com.novell.gw.jclient.api.interfaces.message.ITask.class},
        (p, m, a) -> m.getName().equals("getDate") ? date : m.getName().equals("isCompleted") ? Boolean.FALSE : null);
  }

  @Test
  public void theChecklistKeepsItsOrder() throws EngineException {
    String user = "alice" + System.nanoTime();
    DataStore alice = login(user);
    for (String subject : new String[] {"A", "B"})
      appointment(alice, subject, TEN, 1).post(alice.getGroupWiseAccount());
    ItemList posted = calendar(alice);
    // Selects both posted items so they can be shown in the checklist.
    assertTrue(posted.setSelection(new Item[] {posted.getItemAt(0), posted.getItemAt(1)}));
    assertTrue(posted.canShowSelectionInChecklist() && !posted.isSelectionInChecklist());
    assertTrue(posted.showSelectionInChecklist(true) && posted.isSelectionInChecklist());

    // The checklist is read from system folder 26.
    ItemList checklist = alice.getSystemFolder(26).getContents(null);
    // With A and B already in the checklist, C is created at position 0, giving C, A, B.
    assertTrue(checklist.createChecklistItem("C", 0));
    // The top row cannot move up; moving row 1 (A) down swaps it with B, giving C, B, A.
    assertTrue(!checklist.canChecklistMoveUp(0) && checklist.checklistMoveDown(1));
    // A new login reads the list back, so the order must have been stored.
    ItemList again = login(user).getSystemFolder(26).getContents(null);
    assertEquals(3, again.getSize());
    String order = "";
    for (int i = 0; i < 3; i++)
      order += ((Message) again.getItemAt(i)).getSubject();
    assertEquals("CBA", order);
  }

  @Test
  public void aTaskTypedIntoTheTasklistMovesTheRowsBelowItDownByOne() throws EngineException {
    ItemList tasks = login("tasks" + System.nanoTime()).getSystemFolder(26).getContents(null);
    // A is at 0 and B at 1.
    assertTrue(tasks.createChecklistItem("A", 0) && tasks.createChecklistItem("B", 1));
    com.novell.gw.jclient.api.interfaces.IItemList list = com.novell.gw.jclient.api.impl.APIWrapperManager.getItemList(tasks);
    com.novell.gw.jclient.application.controls.itemlisttable.level07.TypingTaskItemListImpl typing =
        new com.novell.gw.jclient.application.controls.itemlisttable.level07.TypingTaskItemListImpl(list, new javax.swing.DefaultListSelectionModel());
    typing.createEmptyTask(1, 0); // typing with A selected opens the new row below it
    // B is taken from the underlying list, where it is still at index 1.
    com.novell.gw.jclient.api.interfaces.IItem b = list.getItemAt(1);
    // The typed row takes index 1, so B's index in the typing list shifts from 1 to 2, and
    // getItemAt maps that index back to B.
    assertEquals(2, typing.indexOf(b));
    assertEquals(b, typing.getItemAt(typing.indexOf(b)));
  }

  @Test
  public void theTasklistHidesCompletedItemsAsChosenAfterARestart() throws EngineException {
    String user = "tasks" + System.nanoTime();
    Folder folder = login(user).getSystemFolder(26);
    ItemList tasks = folder.getContents(null);
    assertTrue(tasks.createChecklistItem("A", 0) && tasks.createChecklistItem("B", 1));
    ((Message) tasks.getItemAt(0)).markComplete(true);
    DisplaySettings view = folder.getDisplaySettings().getPanelSettings(0);
    // Hiding completed items only after a day still keeps A, which was completed just now.
    view.setHideCompletedAfterADay(true);
    assertEquals(2, folder.getContents(null, view).getSize()); // completed just now
    view.setHideCompletedAfterADay(false);
    // The test saves nothing explicitly, yet the new login below must see hide-completed on.
    view.setHideCompleted(true);
    Folder again = login(user).getSystemFolder(26);
    ItemList shown = again.getContents(null, again.getDisplaySettings().getPanelSettings(0));
    // After the restart only B, the uncompleted one, is listed.
    assertEquals(1, shown.getSize());
    assertEquals("B", ((Message) shown.getItemAt(0)).getSubject());
  }
}
