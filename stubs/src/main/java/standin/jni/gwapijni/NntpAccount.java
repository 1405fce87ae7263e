/*
 * Stand-in for the client engine's NntpAccount natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the account's fields are those of its handle (see Account); its folder is
 * kept by id.
 */
package standin.jni.gwapijni;

public final class NntpAccount {
  private NntpAccount() {
  }

  public static int getFolder(Object self, int account) {
    return Account.folder(account);
  }
}
