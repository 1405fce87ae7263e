/*
 * Stand-in for the client engine's Pop3Account natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the account's fields are those of its handle (see Account); its folder is
 * kept by id.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class Pop3Account {
  private Pop3Account() {
  }

  public static int getFolder(Object self, int account) {
    return Account.folder(account);
  }

  public static void setFolder(Object self, int account, int folder) {
    Dispatcher.props(account).put("Folder", DataStore.idOf(folder));
  }
}
