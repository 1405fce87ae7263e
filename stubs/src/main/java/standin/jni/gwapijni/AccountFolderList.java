/*
 * Stand-in for the client engine's AccountFolderList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a list of the news groups of an NNTP account (see News), or of the folders
 * of an IMAP account's server, each a row of its name, article count (-1 when not known) and whether
 * posting to it is allowed. A group or folder is subscribed to while the account's folder holds its
 * folder; subscribing makes that folder, unsubscribing removes it.
 */
package standin.jni.gwapijni;

import java.util.List;

import standin.jni.Dispatcher;

public final class AccountFolderList {
  private AccountFolderList() {
  }

  /** A new list of groups of an account. */
  static int create(int account, List<String[]> groups) {
    int list = Dispatcher.newHandle();
    Dispatcher.props(list).put("Account", account);
    Dispatcher.props(list).put("Groups", groups);
    return list;
  }

  @SuppressWarnings("unchecked")
  private static List<String[]> groups(int list) {
    return (List<String[]>) Dispatcher.props(list).get("Groups");
  }

  private static int account(int list) {
    return (Integer) Dispatcher.props(list).get("Account");
  }

  public static int getNumFolders(Object self, int list) {
    return groups(list).size();
  }

  public static String getFolderName(Object self, int list, int i) {
    return groups(list).get(i)[0];
  }

  public static int getSize(Object self, int list, int i) {
    return Integer.parseInt(groups(list).get(i)[1]);
  }

  public static boolean isPostingAllowed(Object self, int list, int i) {
    return Boolean.parseBoolean(groups(list).get(i)[2]);
  }

  public static boolean isSubscribed(Object self, int list, int i) {
    return News.folder(account(list), getFolderName(self, list, i)) != 0;
  }

  public static boolean subscribe(Object self, int list, int i, int flags) {
    return News.subscribe(account(list), getFolderName(self, list, i));
  }

  public static boolean unsubscribe(Object self, int list, int i) {
    return News.unsubscribe(account(list), getFolderName(self, list, i));
  }
}
