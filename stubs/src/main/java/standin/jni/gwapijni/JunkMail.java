/*
 * Stand-in for the client engine's JunkMail natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): junk mail handling is allowed (the administrator's master switch is on);
 * the user's settings are kept in the user's files (junkmail.properties). Until the user changes
 * them, the junk and block lists are on, so that an address the user lists takes effect. Delivery
 * applies the lists and the Personal Address Book setting (see PostOffice.deliver); items older than
 * the retention days leave Junk Mail at login when auto-remove is on (see autoRemove). Internet
 * calendar items do not reach this post office, so the iCal setting is kept only.
 * Putting the senders of items on a list asks the user through EngineCallback.promptJunkMailAdd.
 */
package standin.jni.gwapijni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.novell.gw.engine.EngineCallback;
import com.novell.gw.engine.JunkMailAddParams;
import com.novell.gw.engine.JunkMailSettings;

import standin.jni.Dispatcher;

public final class JunkMail {
  private static final String[] LISTS = {"", "Trust List", "Block List", "Junk List"};

  private JunkMail() {
  }

  public static boolean isJunkMailMasterEnabled(Object self, int junkMail) {
    return true;
  }

  /** A new list manager each time, holding the user's lists as they are now (see JunkMailListManager). */
  public static int getListManager(Object self, int junkMail) {
    int manager = Dispatcher.newHandle();
    JunkMailListManager.load(manager, (String) Dispatcher.props(junkMail).get("User"));
    Dispatcher.props(manager).put("Store", Dispatcher.props(junkMail).get("Store"));
    return manager;
  }

  /** The user's settings: junk list and block list on until set. */
  static Map<String, Object> settings(String userId) {
    Map<String, Object> m = new HashMap<>();
    m.put("JunkListEnabled", true);
    m.put("BlockListEnabled", true);
    m.putAll(UserFiles.loadMap(userId, "junkmail"));
    return m;
  }

  public static void getSettings(Object self, int junkMail, JunkMailSettings settings) {
    Map<String, Object> m = settings((String) Dispatcher.props(junkMail).get("User"));
    settings.setJunkListEnabled((Boolean) m.get("JunkListEnabled"));
    settings.setBlockListEnabled((Boolean) m.get("BlockListEnabled"));
    settings.setJunkPABEnabled((Boolean) m.getOrDefault("JunkPABEnabled", false));
    settings.setJunkICalPABEnabled((Boolean) m.getOrDefault("JunkICalPABEnabled", false));
    settings.setFolderAutoRemoveEnabled((Boolean) m.getOrDefault("FolderAutoRemoveEnabled", false));
    settings.setFolderRetention((Integer) m.getOrDefault("FolderRetention", 0));
  }

  public static void setSettings(Object self, int junkMail, JunkMailSettings settings) {
    if (!DataStore.settable(Dispatcher.props(junkMail).get("Store")))
      return;
    Map<String, Object> m = new HashMap<>();
    m.put("JunkListEnabled", settings.isJunkListEnabled());
    m.put("BlockListEnabled", settings.isBlockListEnabled());
    m.put("JunkPABEnabled", settings.isJunkPABEnabled());
    m.put("JunkICalPABEnabled", settings.isJunkICalPABEnabled());
    m.put("FolderAutoRemoveEnabled", settings.isFolderAutoRemoveEnabled());
    m.put("FolderRetention", settings.getFolderRetention());
    UserFiles.saveMap((String) Dispatcher.props(junkMail).get("User"), "junkmail", m);
  }

  /**
   * Removes the items of a user's Junk Mail folder delivered the days she keeps them ago or longer,
   * when she has Automatically Delete Items on; the engine does it when it opens her mailbox.
   */
  static void autoRemove(String userId) {
    Map<String, Object> m = settings(userId);
    long before = System.currentTimeMillis() / 1000 - 86400L * (Integer) m.getOrDefault("FolderRetention", 0);
    if ((Boolean) m.getOrDefault("FolderAutoRemoveEnabled", false))
      for (int item : Items.handles(PostOffice.folder(userId, 28).getPath()))
        if (((Number) Dispatcher.props(item).getOrDefault("Date", 0L)).longValue() <= before)
          Items.delete(item);
  }

  /**
   * Whether the senders of items can be put on a list (1 trust, 2 block, 3 junk): items received
   * from another user, by a proxy with write rights for them and the right to change settings; 0
   * asks why not, where 0 means there is no reason.
   */
  static int canHandle(int[] items, int list) {
    if (list == 0)
      return 0;
    for (int item : items) {
      Map<String, Object> m = Dispatcher.props(item);
      Object store = m.get("Store");
      if (Integer.valueOf(1).equals(m.get("BoxType")) && m.get("SenderEmailAddress") != null
          && !m.get("SenderId").equals(Dispatcher.props(store == null ? 0 : store).get("UserId"))
          && Message.writable(item) && DataStore.settable(store))
        return 1;
    }
    return 0;
  }

  /**
   * Puts the senders of items on a list (1 trust, 2 block, 3 junk) as the user chooses in the
   * engine's prompt (their addresses, their domains or none), turns the list on if asked, and moves
   * the items as asked: junk into Junk Mail, blocked ones away, trusted ones from Junk Mail back to
   * the Mailbox. Returns 1 when done, 2 when the user cancelled, 0 when nothing could be done.
   */
  static int handle(int[] items, int list) {
    if (canHandle(items, list) == 0)
      return 0;
    Set<String> addresses = new LinkedHashSet<>();
    Set<String> domains = new LinkedHashSet<>();
    List<Integer> from = new ArrayList<>();
    String user = null;
    for (int item : items) {
      Map<String, Object> m = Dispatcher.props(item);
      if (canHandle(new int[] {item}, list) == 0)
        continue;
      from.add(item);
      user = UserFiles.user((Integer) m.get("Store"));
      String a = String.valueOf(m.get("SenderEmailAddress"));
      addresses.add(a);
      if (a.contains("@"))
        domains.add(a.substring(a.indexOf('@') + 1));
    }
    String name = LISTS[list];
    boolean enabled = list == 1 || (Boolean) settings(user).get(list == 2 ? "BlockListEnabled" : "JunkListEnabled");
    int params = Dispatcher.newHandle();
    Map<String, Object> p = Dispatcher.props(params);
    p.put("TargetListType", list);
    p.put("Addresses", String.join("\n", addresses));
    p.put("Domains", String.join("\n", domains));
    p.put("AddressCount", addresses.size());
    p.put("DomainCount", domains.size());
    p.put("ItemCount", from.size());
    p.put("Flags", (list == 1 ? 0 : 0x1000) | (enabled ? 0x400000 : 0x100000));
    String[] texts = {null, new String[] {"", "Trust Sender", "Block Sender", "Junk Sender"}[list], "Sender:",
        "Domain:", "Add the address to the " + name + ".", "Add the Internet domain to the " + name + ".",
        "&Address", "Internet &domain", list == 1 ? "&Move the item out of Junk Mail" : list == 2
            ? "&Delete the item" : "&Move the item to Junk Mail", "", "The " + name + " is not enabled.",
        "&Enable the " + name, "&None", "Add nothing to the " + name + "."};
    for (int i = 1; i < texts.length; i++)
      p.put("DlgString[" + i + "]", texts[i]);
    EngineCallback cb = Engine.callback();
    if (cb == null || cb.promptJunkMailAdd(new JunkMailAddParams(params)) != 1)
      return 2;
    int type = (Integer) p.getOrDefault("AddressType", 8);
    if (type == 1 || type == 2) {
      int manager = Dispatcher.newHandle();
      JunkMailListManager.load(manager, user);
      for (String a : type == 1 ? addresses : domains)
        JunkMailListManager.add(manager, a, list);
      JunkMailListManager.apply(null, manager);
    }
    if (Boolean.TRUE.equals(p.get("ListEnable")) && !enabled) {
      Map<String, Object> s = settings(user);
      s.put(list == 2 ? "BlockListEnabled" : "JunkListEnabled", true);
      UserFiles.saveMap(user, "junkmail", s);
    }
    if (Boolean.TRUE.equals(p.get("MoveItem")))
      for (int item : from) {
        java.io.File f = Items.file(item);
        if (list == 2)
          Items.delete(item);
        else if (list == 3 || f.getParentFile().equals(PostOffice.folder(user, 28)))
          Items.move(item, PostOffice.folder(user, list == 3 ? 28 : 7));
      }
    return 1;
  }
}
