package com.novell.gw.jclient.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.Test;

import com.syreren.Application;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.ab.Address;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineLoginTest;
import com.novell.gw.engine.ProxyAccessList;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.engine.ProxyHistoryList;
import com.novell.gw.folder.Folder;
import com.novell.gw.message.Mail;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.application.actions.AcceptDeclineOptionPane;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNewCalendarItem;
import com.novell.gw.jclient.application.controls.header.HeaderLabel;
import com.novell.gw.jclient.application.controls.itemedit.AppointmentEditPanelModel;
import com.novell.gw.jclient.application.controls.itemedit.FromComponent;
import com.novell.gw.jclient.application.controls.toolbars.navigation.NavBarButton;
import com.novell.gw.jclient.application.dialogs.login.GWLoginDialogImproved2;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

/** Starts the client in-process through the engine's stand-in: login dialog, a user id, then the main window. */
public class GWClientStartTest {
  @Test(timeout = 120000)
  public void startsToTheMainWindowAfterLogin() throws Exception {
    final String user = "starter" + System.nanoTime();
    EngineLoginTest.login(user);
    DataStore sender = EngineLoginTest.login("sender" + System.nanoTime());
    Mail mail = new Mail(sender); // unread before the client starts: its count shows from the start
    DistributionList to = new DistributionList();
    to.addRecipient(new Recipient(new Address(null, user)));
    mail.setDistributionList(to);
    mail.send(sender.getGroupWiseAccount(), null);
    // the user may proxy into the owner's mailbox, and has it in the proxy list
    final DataStore owner = EngineLoginTest.login("owner" + System.nanoTime());
    ProxyAccessList access = owner.getProxyAccessList();
    access.get(access.add(new Address(null, user))).mail.setReadAccess(true);
    access.commit();
    ProxyHistoryList history = EngineLoginTest.login(user).getProxyHistoryList();
    history.add(new ProxyHistoryEntry(new Address(null, owner.getUserId())));
    history.commit();
    Thread client = new Thread(() -> new GWClient(new String[0]), "client start");
    client.setDaemon(true);
    client.start();

    final GWLoginDialogImproved2 login = waitFor(GWLoginDialogImproved2.class);
    assertFalse(undefinedLabels(login).toString(), undefinedLabels(login).size() > 0);
    SwingUtilities.invokeAndWait(() -> {
      ((JTextField) find(login, "GWLoginDialogImproved2_txtUserId")).setText(user);
      login.getRootPane().getDefaultButton().doClick();
    });

    final GWMainAppFrame frame = waitFor(GWMainAppFrame.class);
    client.join(60000);
    final List<String> undefined = new ArrayList<String>();
    final int[] folders = new int[1];
    final List<String> tabs = new ArrayList<String>();
    final int[] widths = new int[2];
    SwingUtilities.invokeAndWait(() -> {
      tabs(frame, tabs);
      // each folder row is as wide as its own name and count, not as the first row measured (Trash)
      widths[0] = frame.getFoldersTree().getRowBounds(1).width;
      widths[1] = frame.getFoldersTree().getRowBounds(frame.getFoldersTree().getRowCount() - 1).width;
      tabs.add(((JLabel) find(frame, HeaderLabel.class.getName())).getText());
      TreeModel tree = frame.getFoldersTree().getModel();
      folders[0] = tree.getChildCount(tree.getRoot());
      undefined.addAll(undefinedLabels(frame));
      for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
        undefined.addAll(undefinedLabels(frame.getJMenuBar().getMenu(i)));
    });
    assertEquals(9, folders[0]);
    assertTrue("Mailbox [1] row " + widths[0] + " not wider than Trash row " + widths[1], widths[0] > widths[1]);
    // the navigation bar's default folders, then the list's header
    assertEquals(Arrays.asList(user, "Mailbox [1]", "Calendar", "Sent Items", "Contacts", "Mailbox [1]"), tabs);
    assertEquals("labels without a string: " + undefined, 0, undefined.size());

    // a forced reopen (after the folder's Display tab saves new settings) builds the folder's view again
    final Component[] views = new Component[2];
    SwingUtilities.invokeAndWait(() -> {
      views[0] = frame.getMultiPanelView().getComponent(0);
      Command reopen = new GlobalCommand(1090, frame.getFolder());
      reopen.setAttribute("FORCE_REFRESH", Boolean.TRUE);
      frame.getController().processCommand(reopen);
      views[1] = frame.getMultiPanelView().getComponent(0);
    });
    assertNotSame(views[0], views[1]);
    // the navigation bar's order is kept in the user's files
    assertEquals(Integer.valueOf(2), EngineLoginTest.login(user).getSystemFolder(Folder.FOLDER_TYPE_UNIVERSAL).getNavBarSequenceNumber());

    // a folder that is gone when the tree is read again (an unsubscribed news group, one deleted by
    // another process) leaves the Mailbox selected; the tree hears of folder changes on the event queue
    final GWCommandManager manager = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid());
    final DataStore ds = manager.getCurrentDataStore().getNativeDataStore();
    // right-click Calendar > Export exports the Calendar, though the tree taking the focus selects the Mailbox again
    final Object[] exported = new Object[2];
    SwingUtilities.invokeAndWait(() -> {
      exported[0] = manager.getGWFolder(APIFolderWrapperManager.getFolder(ds.getSystemFolder(Folder.FOLDER_TYPE_CALENDAR)));
      com.novell.gw.jclient.application.controls.menus.FolderPopupMenu.createFolderPopupMenu((com.novell.gw.jclient.bl.om.folders.AbstractFolder) exported[0],
          (com.syreren.ApplicationFrameActionList) frame.getController().getActionList());
      frame.getController().processCommand(new Command(10, frame.getFolder()));
      exported[1] = frame.getController().getActionList().getAction(ActionKey.EXPORT_CALENDAR).getMVCModel();
    });
    assertEquals(exported[0], exported[1]);
    final Folder gone = ds.createFolder("Gone", "", ds.getRootFolders()[0], 0);
    final String[] selected = new String[2];
    SwingUtilities.invokeAndWait(() -> {
      frame.getFoldersTree().selectFolder(manager.getGWFolder(APIFolderWrapperManager.getFolder(gone)));
      selected[0] = frame.getFoldersTree().getSelectedFolder().getName();
      gone.delete(ds);
    });
    SwingUtilities.invokeAndWait(() -> selected[1] = frame.getFoldersTree().getSelectedFolder().getName());
    assertArrayEquals(new String[] {"Gone", "Mailbox"}, selected);
    // with no item selected the junk mail commands have nothing to act on, and do nothing
    SwingUtilities.invokeAndWait(() -> {
      frame.getController().processCommand(new Command(470)); // NO_ITEMS_SELECTED, as a click on a folder gives
      for (ActionKey key : new ActionKey[] {ActionKey.TRUST_SENDER, ActionKey.JUNK_SENDER, ActionKey.BLOCK_SENDER})
        frame.getController().getActionList().performAction(key);
    });

    // a recipient and files handed to the running client (a second start, through the one-instance
    // server) open a new mail with the files attached
    final java.io.File file = java.io.File.createTempFile("note", ".txt");
    file.deleteOnExit();
    SwingUtilities.invokeAndWait(() -> GWClient.composeMail(user, new String[] {file.getPath()}));
    final FrameComposeMail compose = waitFor(FrameComposeMail.class);
    final List<String> attached = new ArrayList<String>();
    final List<String> froms = new ArrayList<String>();
    SwingUtilities.invokeAndWait(() -> {
      for (Object a : compose.getNewItem().getAttachments())
        attached.add(((com.novell.gw.jclient.bl.om.items.GWAttachment) a).getFileName());
      // From: the owner's mailbox, then one's own account again: the mail goes from one's own store
      from(compose, owner.getUserId());
      froms.add(compose.getFromDataStore().getUserId());
      from(compose, user);
      froms.add(compose.getFromDataStore().getUserId());
      compose.setVisible(false);
      Application.disposeFrame(compose);
    });
    assertEquals(Arrays.asList(file.getName()), attached);
    assertEquals(Arrays.asList(owner.getUserId(), user), froms);

    // Accept with Options, the preselected calendar deselected in the list: OK accepts to the main calendar
    final AcceptDeclineOptionPane.Options[] options = new AcceptDeclineOptionPane.Options[1];
    Thread accept = new Thread(() -> options[0] = AcceptDeclineOptionPane.showAcceptWithOptionsOptionPane(frame, null));
    accept.start();
    final javax.swing.JDialog dialog = waitFor(javax.swing.JDialog.class);
    SwingUtilities.invokeAndWait(() -> {
      ((javax.swing.JList) find(dialog, "javax.swing.JList")).clearSelection();
      dialog.getRootPane().getDefaultButton().doClick();
    });
    accept.join(10000);
    assertEquals(EngineCommandManager.getCalendarFolder(EngineCommandManager.getUserGuid()), options[0].getCalendar());

    // a new all-day event, plain or posted, on the day the clocks go forward ends at the next midnight
    final java.util.TimeZone zone = java.util.TimeZone.getTimeZone("America/New_York");
    final com.novell.gw.jclient.bl.om.options.DateTimeOptions times = OptionManager.getInstance().getDateTimeOptions();
    final java.util.TimeZone before = times.getTimeZone();
    final java.util.Calendar day = java.util.Calendar.getInstance(zone);
    day.set(2026, java.util.Calendar.MARCH, 8, 12, 0, 0);
    final List<Date> ends = new ArrayList<Date>();
    times.setTimeZone(zone);
    try {
      SwingUtilities.invokeAndWait(() -> {
        try {
          for (ActionKey key : new ActionKey[] {ActionKey.NEW_ALL_DAY_EVENT, ActionKey.NEW_POSTED_ALL_DAY_EVENT}) {
            ActionNewCalendarItem action = (ActionNewCalendarItem) frame.getController().getActionList().getAction(key);
            action.setCalendarView(true);
            action.setSelectedDate(day.getTime());
            AbstractCalendarItem item = (AbstractCalendarItem) manager.composeNewItem(AppointmentItem.class);
            Method dates = key == ActionKey.NEW_ALL_DAY_EVENT ? action.getClass().getDeclaredMethod("applyInitialDates", AppointmentItem.class)
                : action.getClass().getDeclaredMethod("setInitialDates", AbstractCalendarItem.class);
            dates.setAccessible(true);
            dates.invoke(action, item);
            ends.add(item.getEndDate());
          }
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      });
    } finally {
      times.setTimeZone(before);
    }
    day.set(2026, java.util.Calendar.MARCH, 9, 0, 0, 0);
    day.set(java.util.Calendar.MILLISECOND, 0);
    assertEquals(Arrays.asList(day.getTime(), day.getTime()), ends);
    // an appointment over two days, not today, still ends two days after its start once it is given auto-dates
    final AppointmentEditPanelModel model = new AppointmentEditPanelModel();
    final java.util.Calendar start = java.util.Calendar.getInstance();
    start.add(java.util.Calendar.DAY_OF_YEAR, 10);
    final java.util.Calendar end = (java.util.Calendar) start.clone();
    end.add(java.util.Calendar.DAY_OF_YEAR, 2);
    model.setData(false, new java.util.Calendar[] {start}, end);
    end.add(java.util.Calendar.DAY_OF_YEAR, 5); // the same day a week on
    model.setStartDates(new java.util.Calendar[] {start, end});
    assertEquals(2, model.getDuration().getEndMinutes() / 1440);

    // File > Open Archive, then Exit closes the window though the archive's command manager goes with it
    manager.setArchiveLocation(java.nio.file.Files.createTempDirectory("archive").toString());
    final boolean[] closed = new boolean[2];
    SwingUtilities.invokeAndWait(() -> {
      frame.getController().getActionList().performAction(ActionKey.SWITCH_ARCHIVE_STORAGE);
      closed[0] = GWCommandManager.getInstance(frame.getUserGuid()).isArchive();
      closed[1] = Application.closeAllFrames();
    });
    assertArrayEquals(new boolean[] {true, true}, closed);
  }

  private static <W extends Window> W waitFor(Class<W> type) throws InterruptedException {
    while (true) {
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing())
          return type.cast(w);
      Thread.sleep(100);
    }
  }

  /** Picks the entry that shows the given text in the From menu of a compose frame. */
  private static void from(Window compose, String text) {
    try {
      Method menu = FromComponent.class.getDeclaredMethod("getPopupMenu");
      menu.setAccessible(true);
      for (Component item : ((JPopupMenu) menu.invoke(find(compose, FromComponent.class.getName()))).getComponents())
        if (text.equals(((JMenuItem) item).getText()))
          ((JMenuItem) item).doClick();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private static Component find(Container c, String name) {
    for (Component child : c.getComponents()) {
      Component f = name.equals(child.getName()) || name.equals(child.getClass().getName()) ? child : child instanceof Container ? find((Container) child, name) : null;
      if (f != null)
        return f;
    }
    return null;
  }

  /** The texts of the navigation bar's folder buttons under a component, in order. */
  private static void tabs(Component c, List<String> found) {
    if (c instanceof NavBarButton && !((NavBarButton) c).getText().isEmpty()) // not the menu and chevron buttons
      found.add(((NavBarButton) c).getText());
    for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0])
      tabs(child, found);
  }

  /** The texts of the labels, buttons and menu items under a component that show the undefined marker. */
  private static List<String> undefinedLabels(Component c) {
    List<String> found = new ArrayList<String>();
    String text = c instanceof JLabel ? ((JLabel) c).getText() : c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
    if (text != null && text.contains(StringResources.getUNDEFINED_RESOURCE()))
      found.add(c.getClass().getName() + ": " + text);
    Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
        : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
    for (Component child : children)
      found.addAll(undefinedLabels(child));
    return found;
  }
}
