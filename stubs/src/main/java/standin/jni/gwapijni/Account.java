/*
 * Stand-in for the client engine's Account natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a store's accounts are its GroupWise account and the POP3 (type 1), IMAP
 * (2) and NNTP (4) accounts the user made, kept in users/<id>/accounts.properties ("<account
 * id>.<field>", their order in "Accounts", the default one in "Default"). An account handle's map writes each field through to
 * that file, so the plain getters and setters of Account, Pop3Account, ImapAccount and NntpAccount keep
 * what the user set. Each account has a folder of the user's for its items (by id). Send/Retrieve of
 * the GroupWise account syncs its store (see DataStore.sync); that of another account fetches its new
 * mail or news from its server and sends through its SMTP server (see InternetMail).
 */
package standin.jni.gwapijni;

import java.util.List;
import java.util.Map;

import standin.jni.Dispatcher;

public final class Account {
  private Account() {
  }

  /** The fields of one account of a user, written through to the user's accounts file (see UserFiles.Stored), but its store. */
  static final class Stored extends UserFiles.Stored {
    /** The account's key among all users' accounts: "<user id>/<account id>" (see byKey). */
    final String key;

    Stored(String user, int id) {
      super(user, "accounts", id + ".", new java.util.HashMap<>(), "Store");
      this.key = user + "/" + id;
    }
  }

  /** The handles of a store's accounts: the GroupWise account first, then the user's in their order. */
  static int[] all(int store) {
    List<String> ids = DataStore.list(UserFiles.loadMap(UserFiles.user(store), "accounts").get("Accounts"));
    int[] all = new int[ids.size() + 1];
    all[0] = Dispatcher.child(store, "GroupWiseAccount");
    for (int i = 0; i < ids.size(); i++)
      all[i + 1] = handle(store, Integer.parseInt(ids.get(i)));
    return all;
  }

  /** The handle of an account of a store by its id (one per store). */
  static int handle(int store, int id) {
    return (Integer) Dispatcher.props(store).computeIfAbsent("Account[" + id + "]", k -> {
      int h = Dispatcher.newHandle(new Stored(UserFiles.user(store), id));
      Dispatcher.props(h).put("Store", store);
      return h;
    });
  }

  /** The handle of a store's account by its key (see Stored.key), or 0 when the store's user has no such account (any more). */
  static int byKey(int store, Object key) {
    for (String id : DataStore.list(UserFiles.loadMap(UserFiles.user(store), "accounts").get("Accounts")))
      if ((UserFiles.user(store) + "/" + id).equals(key))
        return handle(store, Integer.parseInt(id));
    return 0;
  }

  /**
   * A new account of a type with its incoming server, login name, outgoing (SMTP) server, address,
   * "From" name and folder. The engine's defaults: the protocol's port (POP3 110, IMAP 143, NNTP 119,
   * SMTP 25), included in Send/Retrieve of all marked accounts, a server timeout of 1 minute.
   */
  static int create(int store, int type, String name, String host, String login, String outgoing, String address,
      String from, int folder) {
    String user = UserFiles.user(store);
    Map<String, Object> file = UserFiles.loadMap(user, "accounts");
    int id = (Integer) file.getOrDefault("Next", 1);
    List<String> ids = DataStore.list(file.get("Accounts"));
    ids.add(String.valueOf(id));
    file.put("Next", id + 1);
    file.put("Accounts", String.join(",", ids));
    UserFiles.saveMap(user, "accounts", file);
    int h = handle(store, id);
    Map<String, Object> a = Dispatcher.props(h);
    a.put("Type", type);
    a.put("Name", name == null ? "" : name);
    a.put("IncomingServer", host == null ? "" : host);
    a.put("IncomingServerLoginName", login == null ? "" : login);
    a.put("IncomingServerPort", type == 1 ? 110 : type == 2 ? 143 : 119);
    a.put("OutgoingServer", outgoing == null ? "" : outgoing);
    a.put("OutgoingServerPort", 25);
    a.put("EmailAddress", address == null ? "" : address);
    a.put("FromText", from == null ? "" : from);
    a.put("UserId", login == null ? "" : login);
    a.put("IncludeInFullRetrieve", true);
    a.put("ServerTimeout", 1);
    a.put("Folder", DataStore.idOf(folder));
    return h;
  }

  /** Removes an account from the user's file; its folder and items stay, the folder as a plain one. */
  static void delete(int store, int account) {
    String user = UserFiles.user(store);
    Map<String, Object> file = UserFiles.loadMap(user, "accounts");
    String id = null;
    for (Map.Entry<String, Object> e : Dispatcher.props(store).entrySet())
      if (Integer.valueOf(account).equals(e.getValue()) && e.getKey().startsWith("Account["))
        id = e.getKey().substring(8, e.getKey().length() - 1);
    List<String> ids = DataStore.list(file.get("Accounts"));
    if (id == null || !ids.remove(id))
      return;
    file.put("Accounts", String.join(",", ids));
    final String prefix = id + ".";
    Object folder = file.get(prefix + "Folder");
    file.keySet().removeIf(k -> k.startsWith(prefix));
    UserFiles.saveMap(user, "accounts", file);
    Dispatcher.props(store).remove("Account[" + id + "]");
    Map<String, Object> folders = DataStore.folders(user);
    if (folders.remove(folder + ".Type") != null)
      DataStore.saveFolders(store, folders, -1, 0, 0);
  }

  /** The folder handle of an account's folder (0 when it has none). */
  static int folder(int account) {
    Map<String, Object> a = Dispatcher.props(account);
    return DataStore.folderById((Integer) a.getOrDefault("Store", 0), (Integer) a.getOrDefault("Folder", 0));
  }

  /**
   * The account a new mail of the user's is sent from (see Mail.createItem): one she made and set as
   * the default (Account Options > Set Default), kept in her accounts file ("Default"), else 0 for
   * the GroupWise account, as in a proxy's mailbox.
   */
  static int byDefault(int store) {
    Object id = UserFiles.loadMap(UserFiles.user(store), "accounts").get("Default");
    return id == null || Dispatcher.props(store).containsKey("ProxyRights") ? 0 : byKey(store, UserFiles.user(store) + "/" + id);
  }

  public static boolean isDefault(Object self, int account) {
    int store = (Integer) Dispatcher.props(account).getOrDefault("Store", 0);
    return byDefault(store) == account || byDefault(store) == 0 && Integer.valueOf(3).equals(Dispatcher.props(account).get("Type"));
  }

  public static void setDefault(Object self, int account) {
    Map<String, Object> a = Dispatcher.props(account);
    String user = UserFiles.user((Integer) a.get("Store"));
    Map<String, Object> file = UserFiles.loadMap(user, "accounts");
    if (a instanceof Stored)
      file.put("Default", ((Stored) a).key.substring(user.length() + 1));
    else
      file.remove("Default");
    UserFiles.saveMap(user, "accounts", file);
  }

  /** Accounts the user made can be deleted; the GroupWise account cannot. */
  public static boolean canDelete(Object self, int account) {
    return !Integer.valueOf(3).equals(Dispatcher.props(account).get("Type"));
  }

  public static void setUploadToMaster(Object self, int account, boolean value, boolean b2) {
    Dispatcher.props(account).put("UploadToMaster", value);
  }

  /** Send/Retrieve of one account. */
  public static void sync(Object self, int account) {
    if (Integer.valueOf(3).equals(Dispatcher.props(account).get("Type")))
      DataStore.sync(null, (Integer) Dispatcher.props(account).getOrDefault("Store", 0));
    else
      InternetMail.sync(account, 0);
  }
}
