/*
 * Stand-in for the client engine's DataStore natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the objects a data store owns (account settings, junk mail settings,
 * access lists ...) are handles made on first use and kept by the store. The user has every right in
 * the own mailbox.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class DataStore {
  private DataStore() {
  }

  public static int getAccountSettings(Object self, int store) {
    return Dispatcher.child(store, "AccountSettings");
  }

  public static int getAddressBookManager(Object self, int store) {
    return Dispatcher.child(store, "AddressBookManager");
  }

  public static int getGroupWiseAccount(Object self, int store) {
    return Dispatcher.child(store, "GroupWiseAccount");
  }

  public static int getJunkMail(Object self, int store) {
    return Dispatcher.child(store, "JunkMail");
  }

  public static int getNotifySubscribeList(Object self, int store) {
    return Dispatcher.child(store, "NotifySubscribeList");
  }

  public static int getProxyAccessList(Object self, int store) {
    return Dispatcher.child(store, "ProxyAccessList");
  }

  public static int getProxyHistoryList(Object self, int store) {
    return Dispatcher.child(store, "ProxyHistoryList");
  }

  public static boolean checkAccess(Object self, int store, int type, int ext1, int ext2) {
    return true;
  }
}
