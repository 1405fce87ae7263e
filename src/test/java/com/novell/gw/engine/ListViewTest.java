/*
 * Exercises how a user's Mailbox lists, sorts, filters and lays out its items, both through the
 * engine objects directly and through the Swing client built on them. Each test starts from a
 * fresh recipient whose name carries a nanosecond suffix, and setup delivers three mails from two
 * senders, so tests share no mailbox state. Many tests change display settings through one store
 * and then log in again, checking that the change was persisted rather than held only in memory.
 * The client tests build a throwaway frame on the Swing event thread with invokeAndWait, copy
 * results out through small arrays, and assert only after the frame is disposed.
 */
package com.novell.gw.engine;

import static com.syreren.ComponentFinder.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JList;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.actions.item.AbstractThreadNavigationAction;
import com.novell.gw.jclient.application.actions.item.ActionNextParentItem;
import com.novell.gw.jclient.application.actions.item.ActionPreviousThread;
import com.novell.gw.jclient.application.controls.panelviews.PanelsManager;
import com.novell.gw.jclient.application.controls.itemlisttable.lastlevel.ItemListTable;
import com.novell.gw.jclient.application.controls.itemview.GWItemPropertiesPanel;
import com.novell.gw.jclient.application.controls.menus.GWItemPopupMenu;
import com.novell.gw.jclient.application.dialogs.folderproperties.ColumnsDialog;
import com.novell.gw.jclient.application.dialogs.folderproperties.DisplaySettingsSaver;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.message.Mail;
import com.novell.gw.message.Message;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCControllerAdapter;
import com.syreren.mvc.MVCView;

/** Sorting, columns, panels, filters and Find on a user's Mailbox, through the engine's wrappers and stand-in. */
public class ListViewTest {
  /**
   * Login name of the recipient for the current test, unique per run because setup appends
   * System.nanoTime().
   */
  private String alice;
  /**
   * Alice's system folder 7 as fetched in setup; tests read and change its display settings and
   * contents, often checking them again through a new login.
   */
  private Folder mailbox;

  /**
   * Logs in three users sharing one nanosecond suffix, keeps alice's folder 7, and sends alice
   * three mails: two from bob and one from carol. Tests rely on these exact subjects and senders,
   * e.g. a filter on "bob" expects just Budget meeting and Zebra.
   */
  @Before
  public void mailFromBobAndCarol() throws EngineException {
    // One suffix for all three names keeps them unique across runs and ties them together within
    // this test.
    long n = System.nanoTime();
    alice = "alice" + n;
    DataStore bob = EngineLoginTest.login("bob" + n);
    DataStore carol = EngineLoginTest.login("carol" + n);
    mailbox = EngineLoginTest.login(alice).getSystemFolder(7);
    // Send order bob, carol, bob gives the sort test its expectation: Zebra first under the
    // folder's sort and Apples first by sender.
    send(bob, "Budget meeting");
    send(carol, "Apples");
    send(bob, "Zebra");
  }

  /**
   * Builds a mail from the sender's store addressed to alice plus any extra user ids, then sends
   * it through the sender's account. Each address is built from the user id alone with a null
   * first part; with no extra names only alice receives it.
   */
  private void send(DataStore from, String subject, String... alsoTo) throws EngineException {
    Mail mail = new Mail(from);
    mail.setSubject(subject);
    DistributionList to = new DistributionList();
    to.addRecipient(new Recipient(new Address(null, alice)));
    // Extra recipients let the thread test copy erin, so she has the mail to reply to.
    for (String user : alsoTo)
      to.addRecipient(new Recipient(new Address(null, user)));
    mail.setDistributionList(to);
    mail.send(from.getGroupWiseAccount(), null);
  }

  /**
   * Reads the subject of each row in list order, casting every item to Message, so the list must
   * hold only messages. Going through getSize and getItemAt means any filter set on the list
   * applies; an empty list gives an empty array.
   */
  private static String[] subjects(ItemList list) {
    String[] s = new String[list.getSize()];
    for (int i = 0; i < s.length; i++)
      s[i] = ((Message) list.getItemAt(i)).getSubject();
    return s;
  }

  /**
   * Sorts the array in place and returns that same array, so assertions on filtered results do not
   * depend on the list's own order.
   */
  private static String[] sorted(String[] s) {
    java.util.Arrays.sort(s);
    return s;
  }

  /**
   * Scans the settings' current visible columns for the given field id; returns null when that
   * field is not shown, and callers then fail with a NullPointerException.
   */
  private static ColumnFieldInfo column(DisplaySettings ds, int field) {
    for (ColumnFieldInfo c : ds.getColumnAndSortInfo().getVisibleColumns())
      if (c.getFieldID() == field)
        return c;
    return null;
  }

  /**
   * Sorts by field 116 with sort option 17, and the list comes back as Zebra, Budget meeting,
   * Apples, which is descending subject order. Sorting again by field 61 must put carol's mail
   * before both of bob's.
   */
  @Test
  public void sortsByAColumnBothWaysAndKeepsTheSortOfTheFolder() throws EngineException {
    DisplaySettings ds = mailbox.getDisplaySettings();
    ColumnFieldInfo subject = column(ds, 116);
    subject.setSortOption(17);
    // Writing the column info back with the chosen sort column is what stores the sort; the next
    // line checks it through a fresh login rather than the same object.
    ds.setColumnAndSortInfo(ds.getColumnAndSortInfo().getVisibleColumns(), subject);
    assertTrue(column(EngineLoginTest.login(alice).getSystemFolder(7).getDisplaySettings(), 116).isSorted());
    // Passing the settings makes the contents follow their sort, not a default one.
    ItemList list = mailbox.getContents(null, ds);
    assertArrayEquals(new String[] {"Zebra", "Budget meeting", "Apples"}, subjects(list));
    // With false, the expected order puts carol's mail first and a mail from bob in the last row.
    list.sort(61, false);
    assertEquals("Apples", subjects(list)[0]); // carol's, then bob's two
    assertTrue(((Message) list.getItemAt(2)).getFromText().startsWith("bob"));
  }

  /**
   * Maps columns to their field ids in order, so whole column layouts can be compared with
   * assertArrayEquals.
   */
  private static int[] fieldIds(ColumnFieldInfo[] columns) {
    return java.util.Arrays.stream(columns).mapToInt(ColumnFieldInfo::getFieldID).toArray();
  }

  /**
   * Inserts the column named To between the first two visible columns, then checks through a new
   * login that the ids became 61, 97, 116 and that a mail's field 97 reads as alice.
   */
  @Test
  public void addsAndRemovesColumnsAndKeepsThemAfterALogin() throws EngineException {
    DataStore store = EngineLoginTest.login(alice);
    ColumnFieldInfo to = null;
    // Looks up the To column by display name among all columns the store offers; if none matches,
    // to stays null and the layout gets a null entry.
    for (ColumnFieldInfo c : store.getDisplayColumnFields(false))
      if (c.getName().equals("To"))
        to = c;
    DisplaySettings ds = mailbox.getDisplaySettings();
    ColumnFieldInfo[] columns = ds.getColumnAndSortInfo().getVisibleColumns(); // From, Subject, Date
    // Keeps the existing sort field so only the column list changes; the old third column is
    // dropped because only three columns are passed.
    ds.setColumnAndSortInfo(new ColumnFieldInfo[] {columns[0], to, columns[1]}, ds.getColumnAndSortInfo().getSortField());
    DisplaySettings again = store.getSystemFolder(7).getDisplaySettings();
    assertArrayEquals(new int[] {61, 97, 116}, fieldIds(again.getColumnAndSortInfo().getVisibleColumns()));
    assertEquals(alice, ((Message) mailbox.getContents().getItemAt(0)).getValue(97, mailbox));
  }

  /**
   * Double-clicks each entry of the dialog's first list and checks that the second list ends with
   * every column the two lists held together, so each double-click moves exactly one column
   * across.
   */
  @Test
  public void doubleClicksInTheColumnsDialogAddTheAvailableColumnsUntilNoneIsLeft() throws Exception {
    final String user = loginToTheClient(alice);
    final IFolder box = GWCommandManager.getInstance(user).getMailboxFolder().getNativeFolder();
    // Results leave the event-thread lambda through this array, since a lambda cannot assign local
    // variables.
    final int[] sizes = new int[2];
    SwingUtilities.invokeAndWait(() -> { // header menu > More Columns, then double-clicks on the available list
      // The anonymous subclasses give a minimal frame and controller for the dialog to hang off.
      ApplicationFrame<ApplicationFrameActionList, Object> frame = new ApplicationFrame<ApplicationFrameActionList, Object>("Mailbox", "list", user) { };
      frame.setController(new ApplicationFrameActionList<MVCView>(frame, new MVCControllerAdapter() { }) { });
      ColumnsDialog dialog = new ColumnsDialog(frame, box.getDisplaySettings().asViewDisplaySettings(), false);
      // Relies on the first JList found being the available list and the second the selected one.
      List<JList> lists = find(dialog.getContentPane(), JList.class);
      JList<?> available = lists.get(0);
      JList<?> selected = lists.get(1);
      sizes[0] = available.getModel().getSize() + selected.getModel().getSize();
      // The loop runs size plus one times: e.g. with 4 available columns, i goes 4, 3, 2, 1, 0,
      // five rounds, the last on an empty list that must neither throw nor move anything.
      for (int i = available.getModel().getSize(); i >= 0; i--) // once more after the list is empty
        for (MouseListener l : available.getMouseListeners())
          l.mouseClicked(new MouseEvent(available, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
      sizes[1] = selected.getModel().getSize();
      dialog.dispose();
      Application.disposeFrame(frame);
    });
    // Equal totals mean no column was lost or duplicated on the way across.
    assertEquals(sizes[0], sizes[1]);
  }

  /** Logs the user into the client, with the images its lists show, and gives the user's guid. */
  private static String loginToTheClient(String userId) throws Exception {
    // Returns what the engine's client login gives, used below as the key for the command manager
    // and for the frames.
    String user = EngineLoginTest.loginClient(userId);
    com.novell.gw.jclient.application.resources.ImageResources.init();
    return user;
  }

  /**
   * A view mode set on panel 0 must survive two kinds of write: the store flushing its memory
   * cache, and the panel writing its own settings. After the folder switches to mode 8, the reload
   * must show folder mode 8 with panel 0 still at 5.
   */
  @Test
  public void keepsTheViewModeChosenOnTheViewWhenTheStoreWritesWhatItHolds() throws EngineException {
    DataStore store = EngineLoginTest.login(alice);
    store.getSystemFolder(7).getDisplaySettings().getPanelSettings(0).setViewMode(5); // as View Discussion Threads does
    // writeMemoryCachedData flushes what the store holds, and the fresh login below reads it back.
    store.writeMemoryCachedData();
    assertEquals(5, EngineLoginTest.login(alice).getSystemFolder(7).getDisplaySettings().getPanelSettings(0).getViewMode());
    store.getSystemFolder(7).getDisplaySettings().setViewMode(8); // View Panels: the folder's own panel still shows threads
    store.writeMemoryCachedData();
    // This panel write comes after the folder's mode change; the final check shows it neither
    // copies mode 8 into panel 0 nor undoes the folder's mode.
    store.getSystemFolder(7).getDisplaySettings().getPanelSettings(0).writeDisplaySettings(); // as its panel does when resized
    DisplaySettings again = EngineLoginTest.login(alice).getSystemFolder(7).getDisplaySettings();
    assertArrayEquals(new int[] {8, 5}, new int[] {again.getViewMode(), again.getPanelSettings(0).getViewMode()});
  }

  /**
   * Sets the main-window date format and checks that field 34 of the first mail is rendered in it:
   * the regex demands four digits, dash, two digits, dash, two digits, a space, then two-digit
   * hours and minutes.
   */
  @Test
  public void showsDatesInTheMainWindowFormatTheUserChose() throws EngineException {
    DataStore store = EngineLoginTest.login(alice);
    store.getSettings().setDateTimeFormatMainWindowDefault("yyyy-MM-dd HH:mm");
    Folder box = store.getSystemFolder(7);
    assertTrue(((Message) box.getContents().getItemAt(0)).getValue(34, box).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
  }

  /**
   * Creates named settings sorted on the first visible column and links them to the folder; a new
   * login must see the name, one panel, sort field 61, and exactly one normal display setting in
   * the store.
   */
  @Test
  public void savesNamedSettingsThatTheFolderThenHas() throws EngineException {
    DataStore store = EngineLoginTest.login(alice);
    DisplaySettings ds = mailbox.getDisplaySettings();
    ColumnFieldInfo[] columns = ds.getColumnAndSortInfo().getVisibleColumns();
    // Option 16 is set on the column object before it is handed in as the sort column, so
    // columns[0] serves as both a shown column and the sort column.
    columns[0].setSortOption(16);
    DisplaySettings named = new DisplaySettings(store, "By sender", "", 0, columns, columns[0], 0, 1);
    assertTrue(mailbox.linkTo(named));
    Folder again = EngineLoginTest.login(alice).getSystemFolder(7);
    assertEquals("By sender", again.getDisplaySettings().getName());
    assertEquals(1, again.getDisplaySettings().getPanelCount()); // the folder's view, showing its items
    assertEquals(61, again.getDisplaySettings().getColumnAndSortInfo().getSortField().getFieldID());
    // A count of one shows that linking saved a single settings record.
    assertEquals(1, store.getDisplaySettingsCount(DataStore.DS_SUBTYPE_NORMAL));
  }

  /**
   * Puts the Mailbox list table in a visible frame, sends a right-button press to the Subject cell
   * of the first row, and checks that the popup that opens is the item menu.
   */
  @Test
  public void aRightClickOnTheSubjectOfAMailOpensItsItemMenu() throws Exception {
    final String user = loginToTheClient(alice);
    final IFolder box = EngineCommandManager.getInstance(user).getMailboxFolder().getNativeFolder();
    final MenuElement[] menu = new MenuElement[1];
    SwingUtilities.invokeAndWait(() -> { // the user's Mailbox list in a window of hers
      ApplicationFrame<ApplicationFrameActionList, Object> frame = new ApplicationFrame<ApplicationFrameActionList, Object>("Mailbox", "list", user) { };
      frame.setController(new ApplicationFrameActionList<MVCView>(frame, new MVCControllerAdapter() { }) { });
      // The table is built from the folder's own display settings and contents, so its columns
      // follow the folder's layout.
      ItemListTable table = new ItemListTable(box, box.getDisplaySettings().asViewDisplaySettings(), box.getContents(), frame.getController());
      frame.getContentPane().add(table);
      frame.setSize(800, 300);
      // The frame is shown and validated so cell rectangles have real positions before the click
      // point is computed.
      frame.setVisible(true);
      frame.validate();
      java.awt.Rectangle subject = table.getCellRect(0, table.getFirstColumn() + 1, true); // From, then Subject
      // The point lies a few pixels inside the cell; the popup-trigger flag and BUTTON3 make it a
      // right-click press, handed straight to processPopupEvent instead of going through the event
      // queue.
      table.processPopupEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, subject.x + 5, subject.y + 2, 1, true, MouseEvent.BUTTON3));
      // The open popup is read from the shared menu selection path, whose first element is the top
      // menu; an empty path records null.
      MenuElement[] shown = MenuSelectionManager.defaultManager().getSelectedPath();
      menu[0] = shown.length > 0 ? shown[0] : null;
      // Clearing the shared path closes the menu so it does not carry into later tests.
      MenuSelectionManager.defaultManager().clearSelectedPath();
      Application.disposeFrame(frame);
    });
    // If the check fails, the message shows what opened, or null.
    assertTrue(String.valueOf(menu[0]), menu[0] instanceof GWItemPopupMenu);
  }

  /**
   * Feeds two selected items to the header panel in turn, as the list's selection would, and
   * checks that the header ends with the last one as its parent.
   */
  @Test
  public void theQuickViewersHeaderTakesEachItemSelectedInTurnAsItsParent() throws Exception {
    final String user = loginToTheClient(alice);
    final GWCommandManager manager = GWCommandManager.getInstance(user);
    // Contents are fetched without display settings and wrapped for the client API.
    IItemList list = APIWrapperManager.getItemList(manager.getCurrentDataStore().getNativeDataStore().getSystemFolder(7).getContents(null));
    final AbstractItem[] selected = {manager.getItem(list, (IMessage) list.getItemAt(0)), manager.getItem(list, (IMessage) list.getItemAt(1))};
    final AbstractItem[] parent = new AbstractItem[1];
    SwingUtilities.invokeAndWait(() -> {
      ApplicationFrame<ApplicationFrameActionList, Object> frame = new ApplicationFrame<ApplicationFrameActionList, Object>("Mailbox", "list", user) { };
      // The instance initializer registers the header menu's actions on the controller before the
      // panel is built with that controller.
      frame.setController(new ApplicationFrameActionList<MVCView>(frame, new MVCControllerAdapter() { }) { { // the header's menu
        addAction(new com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderColor(this));
        addAction(new com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderTextColor(this));
        addAction(new com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize(this));
        addAction(new com.novell.gw.jclient.application.controls.header.actions.ActionResetHeaderToDefault(this));
        addAction(new com.novell.gw.jclient.application.controls.header.actions.ActionAlignColons(this));
        addAction(new com.novell.gw.jclient.application.actions.ActionHideSystemAttachments(this));
      } });
      GWItemPropertiesPanel header = new GWItemPropertiesPanel(frame.getController());
      // Parent is set before the model for each item; the assertion checks that the second item's
      // calls win.
      for (AbstractItem item : selected) { // as the header's controller takes each item selected in the list
        header.setParentItem(item);
        header.setMVCModel(item);
      }
      parent[0] = header.getParentItem();
      Application.disposeFrame(frame);
    });
    assertSame(selected[1], parent[0]);
  }

  /**
   * Quick filter text in upper case still matches Budget meeting, so the match ignores case;
   * clearing the filter restores all three mails.
   */
  @Test
  public void quickFilterShowsOnlyTheMatchingMails() {
    ItemList list = mailbox.getContents();
    ItemListFilter quick = new ItemListFilter();
    quick.setQuickFilter("MEETING", false);
    list.setFilter(quick);
    assertArrayEquals(new String[] {"Budget meeting"}, subjects(list));
    // null removes the filter; the size back at 3 shows filtering hid items without removing them.
    list.setFilter(null);
    assertEquals(3, list.getSize());
  }

  /**
   * Combines a sender filter with a box type: type 1 keeps both of bob's mails, type 2 keeps none.
   * The same filter object is changed and set again, so the list applies the current state on each
   * setFilter.
   */
  @Test
  public void filterBySenderAndBoxType() {
    ItemList list = mailbox.getContents();
    ItemListFilter filter = new ItemListFilter();
    filter.setFromText("bob");
    filter.setBoxType(1);
    list.setFilter(filter);
    assertArrayEquals(new String[] {"Budget meeting", "Zebra"}, sorted(subjects(list)));
    filter.setBoxType(2);
    list.setFilter(filter);
    assertEquals(0, list.getSize());
  }

  /**
   * Posts a note into alice's own folder with her account and checks that box type 4 keeps only
   * that posted note, not the three received mails.
   */
  @Test
  public void filterByPostedBoxType() throws EngineException {
    DataStore store = EngineLoginTest.login(alice);
    Mail note = new Mail(store, mailbox);
    note.setSubject("Posted note");
    note.post(store.getGroupWiseAccount());
    ItemList list = mailbox.getContents();
    ItemListFilter filter = new ItemListFilter();
    filter.setBoxType(4);
    list.setFilter(filter);
    assertArrayEquals(new String[] {"Posted note"}, subjects(list));
  }

  /**
   * Saves a sender filter named From bob, shown on the menu, then checks that a new login lists
   * one saved filter of kind 0, that it filters as the original did, and that deleting it leaves
   * none.
   */
  @Test
  public void aSavedFilterIsListedAfterALoginFiltersAsBeforeAndCanBeDeleted() throws EngineException {
    ItemListFilter bySender = new ItemListFilter();
    bySender.setFromText("bob");
    bySender.save("From bob", true, EngineLoginTest.login(alice));
    DataStore again = EngineLoginTest.login(alice);
    assertEquals(1, again.getSavedFilterCount(0));
    ItemListFilter saved = again.getSavedFilter(0, 0);
    assertEquals("From bob", saved.getName());
    assertTrue(saved.getShowOnMenu());
    ItemList list = mailbox.getContents();
    list.setFilter(saved);
    assertArrayEquals(new String[] {"Budget meeting", "Zebra"}, sorted(subjects(list)));
    saved.delete(again);
    assertEquals(0, EngineLoginTest.login(alice).getSavedFilterCount(0));
  }

  /**
   * Returns the first entry whose display text equals the name, or null; callers call getId on the
   * result directly, so a missing name fails the test with a NullPointerException.
   */
  private static Filter.FilterData named(Filter.FilterData[] items, String name) {
    for (Filter.FilterData d : items)
      if (d.getDisplayText().equals(name))
        return d;
    return null;
  }

  /**
   * Builds two condition rows, From contains carol OR Subject = zebra, and checks that the list
   * keeps exactly Apples and Zebra. The same FilterValue object is reused for both rows, so the
   * expected result needs addRow to take the value as it stands at each call.
   */
  @Test
  public void advancedConditionsJoinRowsByTheirOperators() throws EngineException {
    Filter filter = new Filter(EngineLoginTest.login(alice), false);
    // From is looked up among the recently used fields, Subject among all valid fields.
    int from = named(filter.getRecentlyUsedFields(), "From").getId();
    int subject = named(filter.getAllValidFields(), "Subject").getId();
    // FilterValue is an inner class, so it is created through this filter instance.
    Filter.FilterValue value = filter.new FilterValue();
    value.setStringValue("carol");
    filter.addRow(from, named(filter.getValidOperators(from), "contains").getId(),
        filter.getValidValueType(from, 1).getType(), value, Filter.ROW_OP_OR);
    value.setStringValue("zebra");
    // ROW_OP_END closes the row list; here the value type is passed directly as 2.
    filter.addRow(subject, named(filter.getValidOperators(subject), "=").getId(), 2, value, Filter.ROW_OP_END);
    assertEquals("Subject", filter.getRow(1).getField().getDisplayText());
    // A separate Filter built on a fresh login must list To among its recently used fields.
    assertTrue(named(new Filter(EngineLoginTest.login(alice), false).getRecentlyUsedFields(), "To") != null);
    ItemList list = mailbox.getContents();
    list.setFilter(new ItemListFilter(filter));
    assertArrayEquals(new String[] {"Apples", "Zebra"}, sorted(subjects(list)));
  }

  /**
   * Find returns a folder of results: searching for subject zebra gives only Zebra, whose field
   * 21, read against the results folder, is Mailbox. A sender search for carol works through the
   * plain getContents too.
   */
  @Test
  public void findGivesAFolderOfTheUsersItemsThatMatch() throws EngineException {
    DataStore store = EngineLoginTest.login(alice);
    ItemListFilter bySubject = new ItemListFilter();
    bySubject.setSubject("zebra");
    Folder results = store.find(bySubject);
    ItemList found = results.getContents(null, results.getDisplaySettings());
    assertArrayEquals(new String[] {"Zebra"}, subjects(found));
    assertEquals("Mailbox", ((Message) found.getItemAt(0)).getValue(21, results));
    ItemListFilter bySender = new ItemListFilter();
    bySender.setFromText("carol");
    assertArrayEquals(new String[] {"Apples"}, subjects(store.find(bySender).getContents()));
  }

  /**
   * Saves a Meetings panel template that filters alice's folder by subject, adds it to the folder
   * view in mode 8, and checks that a new login shows two panels, the second listing only Budget
   * meeting. Linking another named setting then gives one panel, yet switching that view to mode 8
   * brings Meetings back.
   */
  @Test
  public void makesAPanelThatTheFolderViewKeepsAlsoThroughDetailsSettings() throws EngineException {
    DataStore store = EngineLoginTest.login(alice);
    DisplaySettings panel = new DisplaySettings(store, false);
    panel.setPanelName("Meetings");
    panel.setPanelFolder(mailbox);
    ItemListFilter meetings = new ItemListFilter();
    meetings.setSubject("meeting");
    panel.setPanelFilter(meetings);
    // The panel is first stored as a template, then read back as template 0 to build a panel
    // record in the folder's view.
    assertTrue(panel.createTemplateDisplaySettingsRec());
    DisplaySettings view = mailbox.getDisplaySettings();
    // Template index 0 relies on this being the only panel template alice has.
    assertTrue(new DisplaySettings(store, store.getPanelTemplateSettings(0)).createPanelDisplaySettingsRec(view));
    view.setViewMode(8);
    assertTrue(mailbox.linkTo(view));

    DataStore again = EngineLoginTest.login(alice);
    view = again.getSystemFolder(7).getDisplaySettings();
    assertEquals(8, view.getViewMode());
    assertEquals(2, view.getPanelCount());
    DisplaySettings shown = view.getPanelSettings(1);
    assertEquals("Meetings", shown.getPanelName());
    // The panel's folder is resolved against the new store and listed with the panel's own
    // settings, so its subject filter applies.
    assertArrayEquals(new String[] {"Budget meeting"}, subjects(shown.getPanelFolder(again).getContents(null, shown)));

    ColumnFieldInfo[] columns = view.getColumnAndSortInfo().getVisibleColumns();
    // columns[2] becomes the sort column of the new named setting.
    assertTrue(again.getSystemFolder(7).linkTo(new DisplaySettings(again, "Alice by date", "", 0, columns, columns[2], 0, 1)));
    view = EngineLoginTest.login(alice).getSystemFolder(7).getDisplaySettings();
    assertEquals(1, view.getPanelCount()); // the list alone, as before panels
    assertEquals("Mailbox", view.getPanelSettings(0).getPanelName());
    // Setting the mode on the loaded settings object, without saving, is enough for panel 1 to
    // appear.
    view.setViewMode(8);
    assertEquals("Meetings", view.getPanelSettings(1).getPanelName());
  }

  /**
   * Arranges two panel columns through a Display-tab saver, saves them under a new name in mode 8,
   * then applies that name to folder 25 after a new login. The reload must show mode 8, two
   * columns and two panels, with Second at index 1.
   */
  @Test
  public void panelsSavedUnderANewSettingNameShowWhereItIsAppliedAfterALogin() throws EngineException {
    DataStore store = EngineLoginTest.login(alice);
    IFolderDisplaySettings view = APIWrapperManager.getFolderDisplaySettings(store.getSystemFolder(7).getDisplaySettings());
    DisplaySettingsSaver tab = new DisplaySettingsSaver(view); // as the folder's Display tab holds them
    DisplaySettings second = new DisplaySettings(store, false);
    second.setPanelName("Second");
    second.setPanelFolder(store.getSystemFolder(7));
    // Each inner array is one column of panels: the folder's own panel in the first, the new panel
    // in the second.
    PanelsManager.getInstance(tab).setPanels(new IPanelDisplaySettings[][] {{view.getPanelSettings(0)}, {APIWrapperManager.getPanelDisplaySettings(second)}}); // Customize Panels: two columns, OK
    ColumnFieldInfo[] columns = store.getSystemFolder(7).getDisplaySettings().getColumnAndSortInfo().getVisibleColumns();
    DisplaySettings named = new DisplaySettings(store, "Two columns", "", 0, columns, columns[2], 0, 8); // Save As a new name
    assertTrue(tab.saveChangedSettings(APIWrapperManager.getFolderDisplaySettings(named)));

    DataStore again = EngineLoginTest.login(alice);
    assertTrue(again.getSystemFolder(25).linkTo(again.getDisplaySettings("Two columns")));
    DisplaySettings shown = EngineLoginTest.login(alice).getSystemFolder(25).getDisplaySettings();
    assertArrayEquals(new int[] {8, 2, 2}, new int[] {shown.getViewMode(), shown.getPanelColumnCount(), shown.getPanelCount()});
    assertEquals("Second", shown.getPanelSettings(1).getPanelName());
  }

  /**
   * Saves a layout from folder 13 whose second panel shows folder 25, applies it to folder 7, and
   * checks that panel 0 has no fixed folder while panel 1 resolves to folder 25.
   */
  @Test
  public void theOwnPanelOfAPanelsLayoutShowsTheItemsOfTheFolderItIsAppliedTo() throws EngineException {
    DataStore store = EngineLoginTest.login(alice);
    IFolderDisplaySettings view = APIWrapperManager.getFolderDisplaySettings(store.getSystemFolder(13).getDisplaySettings());
    DisplaySettingsSaver tab = new DisplaySettingsSaver(view); // Work In Progress
    DisplaySettings dock = new DisplaySettings(store, false);
    dock.setPanelFolder(store.getSystemFolder(25));
    PanelsManager.getInstance(tab).setPanels(new IPanelDisplaySettings[][] {{view.getPanelSettings(0)}, {APIWrapperManager.getPanelDisplaySettings(dock)}});
    ColumnFieldInfo[] columns = store.getSystemFolder(13).getDisplaySettings().getColumnAndSortInfo().getVisibleColumns();
    assertTrue(tab.saveChangedSettings(APIWrapperManager.getFolderDisplaySettings(new DisplaySettings(store, "Pier", "", 0, columns, columns[2], 0, 8))));

    DataStore again = EngineLoginTest.login(alice);
    assertTrue(again.getSystemFolder(7).linkTo(again.getDisplaySettings("Pier")));
    DataStore later = EngineLoginTest.login(alice);
    DisplaySettings shown = later.getSystemFolder(7).getDisplaySettings();
    assertNull(shown.getPanelSettings(0).getPanelFolder(later)); // the panel view shows its own folder, the Mailbox
    assertEquals(later.getSystemFolder(25), shown.getPanelSettings(1).getPanelFolder(later));
  }

  /**
   * Saves a one-panel layout from a new subfolder as Studio and applies it to two system folders;
   * each folder's own panel then carries that folder's name, not the subfolder's.
   */
  @Test
  public void theOwnPanelOfAPanelsLayoutIsNamedAfterEachFolderItIsAppliedTo() throws EngineException {
    DataStore store = EngineLoginTest.login(alice);
    // A new folder is used so the saved layout comes from a folder whose name differs from both
    // targets.
    Folder pottery = store.createFolder("Pottery club", "", store.getSystemFolder(7), 0);
    IFolderDisplaySettings view = APIWrapperManager.getFolderDisplaySettings(pottery.getDisplaySettings());
    DisplaySettingsSaver tab = new DisplaySettingsSaver(view);
    PanelsManager.getInstance(tab).setPanels(new IPanelDisplaySettings[][] {{view.getPanelSettings(0)}});
    ColumnFieldInfo[] columns = pottery.getDisplaySettings().getColumnAndSortInfo().getVisibleColumns();
    assertTrue(tab.saveChangedSettings(APIWrapperManager.getFolderDisplaySettings(new DisplaySettings(store, "Studio", "", 0, columns, columns[2], 0, 8))));

    DataStore again = EngineLoginTest.login(alice);
    assertTrue(again.getSystemFolder(7).linkTo(again.getDisplaySettings("Studio")));
    assertTrue(again.getSystemFolder(25).linkTo(again.getDisplaySettings("Studio")));
    DataStore later = EngineLoginTest.login(alice);
    assertEquals("Mailbox", later.getSystemFolder(7).getDisplaySettings().getPanelSettings(0).getPanelName()); // its header
    assertEquals("Sent Items", later.getSystemFolder(25).getDisplaySettings().getPanelSettings(0).getPanelName());
  }

  /**
   * Starts from four panel columns, drags twice, and checks that the layout has shrunk to two
   * columns still holding all five panels.
   */
  @Test
  public void panelsDraggedOutOfTwoColumnsAllStayInTheLayout() throws EngineException {
    DataStore store = EngineLoginTest.login(alice);
    DisplaySettings settings = mailbox.getDisplaySettings();
    settings.setViewMode(8); // View by: Panels
    IFolderDisplaySettings view = APIWrapperManager.getFolderDisplaySettings(settings);
    IPanelDisplaySettings[] more = new IPanelDisplaySettings[4];
    for (int i = 0; i < more.length; i++) {
      DisplaySettings panel = new DisplaySettings(store, false);
      panel.setPanelName("Panel " + i);
      panel.setPanelFolder(mailbox);
      more[i] = APIWrapperManager.getPanelDisplaySettings(panel);
    }
    PanelsManager panels = PanelsManager.getInstance(view);
    // Columns hold 1, 1, 1 and 2 panels: the view's own panel plus the four made above.
    panels.setPanels(new IPanelDisplaySettings[][] {{view.getPanelSettings(0)}, {more[0]}, {more[1]}, {more[2], more[3]}});
    // as the drop on a panel asks: the panel dropped on, and the column and row the dragged one came from
    assertTrue(panels.move(panels.getPanelsForColumn(3).get(1), 0, 0)); // the first column's panel under the last one
    // These indexes are read after the first move, so they depend on how that move reshaped the
    // columns.
    assertTrue(panels.move(panels.getPanelsForColumn(2).get(0), 1, 0)); // the middle column's panel into the last column
    IPanelDisplaySettings[][] shown = panels.getPanels();
    assertEquals(2, shown.length);
    // Five panels across two columns means nothing was lost when the emptied columns went away.
    assertEquals(5, shown[0].length + shown[1].length);
  }

  /**
   * Adds two threads to alice's list, each a mail from dave copied to erin plus erin's reply, then
   * views the folder as discussion threads and runs two navigation actions on chosen rows.
   * Overriding updateSelection records where each action would move instead of changing a real
   * selection.
   */
  @Test
  public void threadNavigationMovesBetweenTheThreadsOfTheList() throws Exception {
    // Each user gets its own nanoTime suffix, so the names differ from each other and from the
    // setup's users.
    DataStore dave = EngineLoginTest.login("dave" + System.nanoTime()), erin = EngineLoginTest.login("erin" + System.nanoTime());
    for (String subject : new String[] {"Plan", "Later"}) { // two threads in alice's Mailbox, each with an answer from erin
      send(dave, subject, erin.getUserId());
      ItemList erins = erin.getSystemFolder(7).getContents(null);
      ((Message) erins.getItemAt(erins.getSize() - 1)).createReply(7, false).send(erin.getGroupWiseAccount());
    }
    final String user = loginToTheClient(alice);
    final GWCommandManager manager = GWCommandManager.getInstance(user);
    Folder box = manager.getCurrentDataStore().getNativeDataStore().getSystemFolder(7);
    DisplaySettings threads = box.getDisplaySettings();
    threads.setViewMode(5); // View > Discussion Threads
    ItemList contents = box.getContents(null, threads);
    final IItemList list = APIWrapperManager.getItemList(contents);
    // In thread mode each reply follows its root, so rows 3 to 6 are Plan, RE: Plan, Later, RE:
    // Later.
    assertArrayEquals(new String[] {"Budget meeting", "Apples", "Zebra", "Plan", "RE: Plan", "Later", "RE: Later"}, subjects(contents));
    final String[] selected = new String[2];
    SwingUtilities.invokeAndWait(() -> {
      ApplicationFrame<ApplicationFrameActionList, Object> frame = new ApplicationFrame<ApplicationFrameActionList, Object>("Mailbox", "list", user) { };
      frame.setController(new ApplicationFrameActionList<MVCView>(frame, new MVCControllerAdapter() { }) { });
      AbstractThreadNavigationAction[] actions = {new ActionPreviousThread(frame.getController()) { // Previous Thread on "RE: Later"
        protected void updateSelection(AbstractItem item) {
          selected[0] = item.getSubject();
        }
      }, new ActionNextParentItem(frame.getController()) { // Next Parent Item on "Plan", which has none
        protected void updateSelection(AbstractItem item) {
          selected[1] = item.getSubject();
        }
      }};
      try {
        for (int i = 0; i < actions.length; i++) {
          // Row 6 is RE: Later for Previous Thread, and row 3 is Plan for Next Parent Item; each
          // action gets a selection holding just that item.
          actions[i].setMVCModel(new SelectedItemsInfoImpl(list, manager.getItem(list, (IMessage) list.getItemAt(i == 0 ? 6 : 3))));
          actions[i].actionPerformed(null);
        }
      } catch (GWCommandException e) {
        // The command exception is rethrown unchecked because the Runnable given to invokeAndWait
        // cannot throw checked exceptions.
        throw new IllegalStateException(e);
      } finally {
        // The frame is disposed even when an action fails.
        Application.disposeFrame(frame);
      }
    });
    assertArrayEquals(new String[] {"Plan", null}, selected); // the root of the thread before, and no move
  }
}
