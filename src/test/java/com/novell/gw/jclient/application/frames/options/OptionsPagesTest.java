package com.novell.gw.jclient.application.frames.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.account.NntpAccount;
import com.novell.gw.account.Pop3Account;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.Engine;
import com.novell.gw.engine.EngineLoginTest;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.filechoser.FileChooserPanel;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.frames.options.compose.dateAndTime.BusySearchOptionsPanel;
import com.novell.gw.jclient.application.frames.options.compose.dateAndTime.WorkScheduleOptionsPanel;
import com.novell.gw.jclient.application.frames.options.compose.general.CommonPanel;
import com.novell.gw.jclient.application.frames.options.compose.general.FileLocationOptionPane;
import com.novell.gw.jclient.application.frames.options.compose.general.WebOptionPane;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintOptionsPane;
import com.novell.gw.jclient.application.frames.options.compose.send.MailTrackingOptionsPanel;
import com.novell.gw.jclient.application.frames.options.compose.send.SendSecurityOptionsPanel;
import com.novell.gw.jclient.application.frames.options.compose.send.SignaturePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.printingaddressbook.AddressBookChecksPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.PathManager;
import com.novell.gw.jclient.bl.om.items.sendoptions.MimeEncoding;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;
import com.novell.gw.jclient.bl.om.options.QuickViewerOptions;
import com.novell.gw.jclient.bl.om.options.SendOptions;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCControllerAdapter;
import com.syreren.mvc.MVCView;

/** The Options pages load, report the user's edits and keep them (a user logs in through the engine stand-in). */
public class OptionsPagesTest {
  /**
   * Set once when the class loads; every test works as this one user, and the nanoTime suffix
   * gives each run a name not used by an earlier one.
   */
  private static final String USER = "options" + System.nanoTime();

  /**
   * Runs once before any test: it starts the engine and logs USER in, and the tests then reach
   * this user's settings through EngineCommandManager.getUserGuid.
   */
  @BeforeClass
  public static void login() throws Exception {
    Engine.getInstance();
    LoginParameters login = new LoginParameters();
    login.setUserId(USER);
    EngineCommandManager.loginUser(login);
  }

  @Test
  public void sendPageEditsACopyOfTheSendOptions() {
    SendOptions options = new SendOptions();
    options.setItemSendOptions(new ItemSendOptions());
    options.getItemSendOptions().setMimeEncodingType(MimeEncoding.ENCODING_UTF8);
    // The assertion checks that the clone still reports the UTF-8 encoding set on the nested
    // ItemSendOptions.
    SendOptions copy = (SendOptions) options.clone();
    assertEquals(MimeEncoding.ENCODING_UTF8, copy.getItemSendOptions().getMimeEncoding());
  }

  @Test
  public void workScheduleReportsAndKeepsADay() {
    OptionChangesListener changes = new OptionChangesListener();
    WorkScheduleOptionsPanel panel = new WorkScheduleOptionsPanel(changes, null);
    panel.prepareForShow();
    // Marks the loaded state as saved, so the check below sees only the change made by the
    // Saturday click and not any flag raised while the page loaded.
    changes.setValueSaved();
    ((AbstractButton) find(panel, StringResources.SATURDAY)).doClick();
    assertTrue(changes.valueHasChanged());
    // collectValues writes the page into the data store settings, where the work days come back as
    // an int of bits.
    panel.collectValues();
    int days = (Integer) GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings()
        .getCalendarWorkDays().getValue();
    // The test expects the Saturday click to set the 64 bit, so days & 64 equals 64 whatever the
    // other bits hold.
    assertEquals(64, days & 64);
  }

  @Test
  public void busySearchOffersPublishing() {
    BusySearchOptionsPanel panel = new BusySearchOptionsPanel(new OptionChangesListener(), null);
    panel.prepareForShow();
    assertNotNull(find(panel, StringResources.PUBLISHING_BUSY_SEARCH));
  }

  @Test
  public void mailTrackingLetsTheUserClearStoredNotifications() {
    // The tracking value is stored before the panel exists; fireOptionsChanged then loads it, and
    // the notification button must come up both selected and enabled.
    GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings().setSendOptionInternetStatusTracking(3);
    MailTrackingOptionsPanel panel = new MailTrackingOptionsPanel(new OptionChangesListener(), null);
    panel.fireOptionsChanged();
    AbstractButton notifications = (AbstractButton) find(panel, StringResources.SEND_NOTIFICATION_TO_MY_MAILBOX);
    assertTrue(notifications.isSelected());
    assertTrue(notifications.isEnabled());
  }

  @Test
  public void theSecurityPageShowsAndKeepsTheMessagesConcealSubject() {
    GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings().setSendOptionConcealSubject(false);
    // One-element array, so the proxy's lambda can write it; it starts true while the stored
    // setting is false, so a true at the end can only come from the message.
    final boolean[] conceal = { true };
    IMessage message = (IMessage) Proxy.newProxyInstance(IMessage.class.getClassLoader(), new Class<?>[] { IMessage.class },
        (proxy, method, args) -> method.getName().equals("setSendOptionConcealSubject") ? conceal[0] = (Boolean) args[0] : conceal[0]);
    SendSecurityOptionsPanel panel = new SendSecurityOptionsPanel(new OptionChangesListener(), null) { };
    // Loads from the message and then writes back to it; with the message at true and the settings
    // at false, conceal[0] stays true only if the page used the message's value.
    panel.fireOptionsChanged(message);
    panel.collectValues(message);
    assertTrue(conceal[0]);
  }

  @Test
  public void aSignatureWithBracesAndBackslashesIsShownAndKeptAsTyped() throws Exception {
    // The literal holds braces and one backslash, and the assertion compares it unchanged after a
    // load and a collect.
    String text = "Jo {Smith}\\Sales";
    GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
    manager.getDataStoreSettings().setSignature(true, 1, text, false, "", null);
    SignaturePanel panel = new SignaturePanel(new OptionChangesListener(), null, EngineCommandManager.getUserGuid(), null);
    panel.prepareForShow();
    panel.collectValues();
    assertEquals(text, manager.getSignature(null).getSignatureText().trim()); // the text pane ends its text with a newline
  }

  @Test
  public void openingTheWebTabKeepsTheEnvironmentEdits() {
    OptionChangesListener changes = new OptionChangesListener();
    // Flags an unsaved change before the Web tab is prepared; the assertion then proves that
    // prepareForShow left the flag set.
    changes.setValueChanged();
    new WebOptionPane(changes, null).prepareForShow();
    assertTrue(changes.valueHasChanged());
    assertEquals(StringResources.GENERAL, new CommonPanel(changes, null).getName());
  }

  @Test
  public void theArchiveDirectoryOfTheFileLocationTabIsKeptForTheNextLogin() throws Exception {
    // The asserted path is read from a fresh login of USER, so it must have reached the engine's
    // stored settings and not only this pane.
    FileLocationOptionPane pane = new FileLocationOptionPane(new OptionChangesListener(), null, EngineCommandManager.getUserGuid());
    pane.prepareForShow();
    String dir = Files.createTempDirectory("archive").toString();
    ((FileChooserPanel) pane.getComponent(0)).setText(dir); // the archive row comes first
    pane.collectValues();
    assertEquals(dir, EngineLoginTest.login(USER).getSettings().getArchivePath());
  }

  @Test
  public void anEmptiedOrDeclinedCachingDirectoryOfTheFileLocationTabKeepsTheStoredOne() throws Exception {
    String dir = Files.createTempDirectory("caching").toString();
    // A real directory is stored first, so both checks below compare against a known path.
    OptionManager.getInstance().setCashingPath(dir);
    FileLocationOptionPane pane = new FileLocationOptionPane(new OptionChangesListener(), null, EngineCommandManager.getUserGuid());
    pane.prepareForShow();
    FileChooserPanel caching = (FileChooserPanel) find(pane, c -> "FileLocationOptionPane_cachingDirChooser".equals(c.getName()));
    caching.setText(""); // GeneralOptionPane.save keeps the stored path for an empty field
    pane.collectValues();
    assertEquals(dir, OptionManager.getInstance().getCachingPath());
    caching.setText(new File(dir, "declined").getPath()); // and for a missing one the user does not create
    pane.collectValues();
    assertEquals(dir, OptionManager.getInstance().getCachingPath());
  }

  @Test
  public void theGeneralTabOfANewHomeShowsTheHtmlViewsInForceAndOkKeepsThem() {
    // Turns both HTML views on in the stored text options, then drops the cached options and
    // deletes general.properties, so the General page sees a home with no saved general options.
    OptionManager.getInstance().setTextOption(true, true, null, null, null, null, null, null, null);
    OptionManager.clearOptions();
    new File(PathManager.getUserOptionsPath(), "general.properties").delete();
    // The page edits a clone, and nothing reaches OptionManager until that clone is handed back.
    GeneralOptions shown = general();
    CommonPanel page = page(shown);
    assertTrue(((AbstractButton) find(page, StringResources.HTML)).isSelected()); // the compose view comes first
    ((AbstractButton) find(page, StringResources.ITEM_DELETION_CONFIRMATION)).doClick();
    // The deletion-confirmation click just above is an edit of another setting, so collectValues
    // writes back more than the HTML choices shown.
    page.collectValues();
    OptionManager.getInstance().setGeneralOptions(shown); // OK, as GeneralOptionPane.save does
    // Both views must still be HTML after OK, though only the general options were set back.
    assertTrue(OptionManager.getInstance().getTextOption().isDefaultComposeHTML());
    assertTrue(OptionManager.getInstance().getTextOption().isDefaultReadHTML());
  }

  @Test
  public void anOptionChangedInPlaceIsKeptByTheSaveAtExitThoughTheLoginOptionsAreCached() throws Exception {
    OptionManager.getInstance().getLoginOptions(); // cached at every login, kept in no file
    QuickViewerOptions viewer = OptionManager.getInstance().getQuickViewerOptions();
    // Flips the current value, so the assertion detects the save whichever value the user had
    // before.
    boolean toolbar = !viewer.isShowQVToolbar();
    viewer.setShowQVToolbar(toolbar);
    OptionManager.save(); // as the client does at exit
    // Drops the cached options, so the assertion reads back what save wrote and not the object
    // changed in place.
    OptionManager.clearOptions();
    assertEquals(toolbar, OptionManager.getInstance().getQuickViewerOptions().isShowQVToolbar());
  }

  @Test
  public void theModeAndItemsCountOfTheGeneralOptionsAreKeptByTheSaveAtExit() throws Exception {
    OptionManager.getInstance().getGeneralOptions().setLocal(false); // as the modes panel collects them
    OptionManager.getInstance().getGeneralOptions().setItemsCount(60);
    OptionManager.save();
    OptionManager.clearOptions();
    assertFalse(OptionManager.getInstance().getGeneralOptions().isLocal());
    assertEquals(60, OptionManager.getInstance().getGeneralOptions().getItemsCount());
  }

  @Test
  public void theArchiveDirectoryOfTheGeneralTabIsTheOneArchivingUsesAndShowsAgain() throws Exception {
    String dir = Files.createTempDirectory("archive").toString();
    // The archive directory is set on a page built from a clone and then checked two ways: as the
    // location GWCommandManager reports for archiving, and as the text of a second page built from
    // a new clone.
    CommonPanel page = page(general());
    archiveDir(page).setText(dir);
    page.collectValues();
    assertEquals(dir, GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getArchiveLocation());
    assertEquals(dir, archiveDir(page(general())).getText());
  }

  @Test
  public void theRowsAndColumnsOfTheAddressBookPrintingTabAreKept() {
    // The frame exists to supply the controller that PrintOptionsPane and AddressBookChecksPanel
    // take; it is disposed at the end.
    ApplicationFrame<ApplicationFrameActionList, Object> frame = new ApplicationFrame<ApplicationFrameActionList, Object>("Options",
        "options", EngineCommandManager.getUserGuid()) { };
    frame.setController(new ApplicationFrameActionList<MVCView>(frame, new MVCControllerAdapter() { }) { });
    PrintOptionsPane pane = new PrintOptionsPane("Printing", frame.getController());
    pane.prepareForShow();
    ((JTabbedPane) find(pane, c -> c instanceof JTabbedPane)).setSelectedIndex(3); // the Address Book tab
    ((JTextField) find(pane, c -> "Rows number".equals(c.getName()))).setText("5");
    ((JTextField) find(pane, c -> "Cols number".equals(c.getName()))).setText("4");
    // save reads the pane's text fields, and the printing options must then return the ints 5 and
    // 4.
    pane.save();
    assertEquals(5, OptionManager.getInstance().getPrintingOptions().getRowsNumber());
    assertEquals(4, OptionManager.getInstance().getPrintingOptions().getColsNumber());
    assertEquals(4, new AddressBookChecksPanel(frame.getController()).getColsNumber()); // as printing the address book starts
    Application.disposeFrame(frame);
  }

  @Test
  public void everyOfferedShortDateIsReadBackAsTheShortDate() {
    // Each offered short date format is stored as the date default and read back through a new
    // DateTimeOptions, which must return it unchanged as the short date.
    for (String format : DateAndTimeFormattingUtils.SHORT_DATE_DEFAULT_TYPES) {
      EngineCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore().getSettings()
          .setDateTimeFormatDateDefault(format);
      DateTimeOptions read = new DateTimeOptions();
      read.readFromDataStoreSettings();
      assertEquals(format, read.getShortDateFormat());
    }
  }

  @Test
  public void theLongDateBesideA24HourTimeIsReadAsTheOfferedOne() {
    // The stored formats pair dates with a 24-hour time; the properties format "EEEE, MMMM d, yyyy
    // HH:mm" must be read as the long date "EEEE, MMMM d, yyyy", with the time part dropped.
    com.novell.gw.engine.DataStoreSettings settings = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid())
        .getCurrentDataStore().getSettings();
    settings.setDateTimeFormatDateDefault("M/d/yy");
    settings.setDateTimeFormatTimeDefault("HH:mm");
    settings.setDateTimeFormatInfoDefault("M/d/yy HH:mm");
    settings.setDateTimeFormatMainWindowDefault("M/d/yy HH:mm");
    settings.setDateTimeFormatPropertiesDefault("EEEE, MMMM d, yyyy HH:mm");
    DateTimeOptions read = new DateTimeOptions();
    read.readFromDataStoreSettings();
    assertEquals("EEEE, MMMM d, yyyy", read.getLongDateFormat());
  }

  @Test
  public void appearanceShowsTheMainMenuOfANewUser() {
    assertTrue(GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getAppearanceSettings().isMainMenuVisible());
  }

  @Test
  public void accountPropertiesKeepTheNewsMaximumAndOfferNoSmtpLoginTheyWouldNotSave() throws Exception {
    DataStore ds = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore().getNativeDataStore();
    // The news account starts with a download maximum of 500; the rollover and OK below must leave
    // it at 500.
    NntpAccount news = ds.createNntpAccount("News" + System.nanoTime(), false, "127.0.0.1", "", "", "me@localhost", "Me", null, 0);
    news.setNumMessagesPerDownload(500);
    ApplicationFrame<ApplicationFrameActionList, Object> frame = new ApplicationFrame<ApplicationFrameActionList, Object>("Accounts",
        "accounts", EngineCommandManager.getUserGuid()) { };
    frame.setController(new ApplicationFrameActionList<MVCView>(frame, new MVCControllerAdapter() { }) { });
    AccountPropertiesDialog dialog = new AccountPropertiesDialog(new JDialog(frame), news, frame.getController());
    ((AbstractButton) find(dialog, StringResources.A_MAXIMUM_OF)).getModel().setRollover(true); // the pointer passes over it
    dialog.processOkAction(null);
    assertEquals(500, news.getNumMessagesPerDownload());

    Pop3Account pop = ds.createPop3Account("Pop" + System.nanoTime(), "127.0.0.1", "me", "127.0.0.1", "me@localhost", "Me",
        ds.getSystemFolder(7)); // its outgoing server asks for no login, so the dialog saves none
    dialog = new AccountPropertiesDialog(new JDialog(frame), pop, frame.getController());
    // getDeclaredField with setAccessible reaches the private login field of the dialog, which
    // must be disabled for this POP3 account.
    java.lang.reflect.Field login = AccountPropertiesDialog.class.getDeclaredField("tfOutgoingServerLogin");
    login.setAccessible(true);
    assertFalse(((JTextField) login.get(dialog)).isEnabled());
    dialog.dispose();
    Application.disposeFrame(frame);
  }

  /**
   * Returns a clone of the manager's general options, so pages built from it edit an object other
   * than the one OptionManager holds.
   */
  private static GeneralOptions general() {
    return (GeneralOptions) OptionManager.getInstance().getGeneralOptions().clone();
  }

  /** The General tab of Options > Environment, filled as GeneralOptionPane fills it. */
  private static CommonPanel page(GeneralOptions options) {
    CommonPanel page = new CommonPanel(new OptionChangesListener(), null);
    page.setOptions(options);
    return page;
  }

  /**
   * Finds the Archive Directory label and returns its parent, cast to the compose
   * FileChooserPanel; if the label is absent, find returns null and getParent throws
   * NullPointerException.
   */
  private static com.novell.gw.jclient.application.frames.options.compose.FileChooserPanel archiveDir(CommonPanel page) {
    return (com.novell.gw.jclient.application.frames.options.compose.FileChooserPanel) find(page,
        c -> c instanceof JLabel && StringResources.ARCHIVE_DIRECTORY.equals(((JLabel) c).getText())).getParent();
  }

  /**
   * Matches only AbstractButtons whose text equals the given string exactly.
   */
  private static Component find(Container c, String text) {
    return find(c, b -> b instanceof AbstractButton && text.equals(((AbstractButton) b).getText()));
  }

  /**
   * Searches depth first in component order and returns the first match; a component that matches
   * is returned without its children being searched, and null means nothing in the tree matched.
   */
  private static Component find(Container c, Predicate<Component> wanted) {
    for (Component child : c.getComponents()) {
      Component f = wanted.test(child) ? child : child instanceof Container ? find((Container) child, wanted) : null;
      if (f != null)
        return f;
    }
    return null;
  }

  /**
   * The timeout ends the test if a modal dialog opened by Rename is never answered and the click
   * never returns.
   */
  @Test(timeout = 60000)
  public void renamingASignatureToTheNameOfAnotherLeavesBothNames() throws Exception {
    com.novell.gw.jclient.application.frames.options.compose.send.signatures.SignatureOptionsPanel panel =
        new com.novell.gw.jclient.application.frames.options.compose.send.signatures.SignatureOptionsPanel(new OptionChangesListener(), null);
    panel.prepareForShow();
    // The first JList in the panel holds the signature names; Work and Home are added, and index 1
    // is selected so that the entry there is the one renamed.
    javax.swing.JList names = com.syreren.ComponentFinder.find(panel, javax.swing.JList.class).get(0);
    javax.swing.ListModel model = names.getModel();
    ((com.novell.gw.jclient.application.frames.options.compose.send.signatures.SignatureListModel) model).addItem("Work");
    ((com.novell.gw.jclient.application.frames.options.compose.send.signatures.SignatureListModel) model).addItem("Home");
    names.setSelectedIndex(1);
    // the user types "Work" into the rename box and closes any warning that follows
    final boolean[] done = { false };
    // Acts as the user: every 100 ms it looks on the event thread for each showing JOptionPane,
    // types "Work" where one asks for input, and presses OK.
    Thread user = new Thread(() -> {
      while (!done[0]) {
        try {
          javax.swing.SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows())
              for (javax.swing.JOptionPane pane : com.syreren.ComponentFinder.find(w, javax.swing.JOptionPane.class))
                if (pane.isShowing() && pane.getValue() == javax.swing.JOptionPane.UNINITIALIZED_VALUE) {
                  if (pane.getWantsInput())
                    pane.setInputValue("Work");
                  pane.setValue(javax.swing.JOptionPane.OK_OPTION);
                }
          });
          Thread.sleep(100);
        } catch (Exception e) {
          // Any exception, including an interrupt during the sleep, ends the helper thread.
          return;
        }
      }
    });
    // Started before the click, because the Rename click does not return until its dialogs are
    // answered.
    user.start();
    ((AbstractButton) find(panel, StringResources.RENAME)).doClick();
    // Stops the helper's loop, and join waits for its last poll to finish before the check.
    done[0] = true;
    user.join();
    // "Home" still at index 1 means the rename to "Work", a name already in the list, left both
    // names as they were.
    assertEquals("Home", model.getElementAt(1));
  }
}
