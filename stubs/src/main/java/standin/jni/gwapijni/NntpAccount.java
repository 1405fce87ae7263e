/*
 * Stand-in for the client engine's NntpAccount natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the account's fields are those of its handle (see Account); its folder is
 * kept by id. Its lists of news groups are read from its server, or from its folders (see News).
 */
package standin.jni.gwapijni;

import java.util.ArrayList;
import java.util.List;

import standin.jni.Dispatcher;

public final class NntpAccount {
  private NntpAccount() {
  }

  public static int getFolder(Object self, int account) {
    return Account.folder(account);
  }

  public static int getAllNNTPFolders(Object self, int account) {
    return AccountFolderList.create(account, News.groups(account, false));
  }

  public static int getNewNNTPFolders(Object self, int account) {
    return AccountFolderList.create(account, News.groups(account, true));
  }

  /** The groups the account is subscribed to; their counts are not known without the server (-1). */
  public static int getSubscribedNNTPFolders(Object self, int account) {
    List<String[]> groups = new ArrayList<>();
    for (int f : News.folders(account))
      groups.add(new String[] {(String) Dispatcher.props(f).get("Name"), "-1", "true"});
    return AccountFolderList.create(account, groups);
  }
}
