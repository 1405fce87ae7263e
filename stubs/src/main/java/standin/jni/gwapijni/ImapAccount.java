/*
 * Stand-in for the client engine's ImapAccount natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the account's fields are those of its handle (see Account); its folder is
 * kept by id. Its lists of folders are read from its server (see InternetMail.imapFolders), the
 * subscribed ones from its folders (see News.folders).
 */
package standin.jni.gwapijni;

public final class ImapAccount {
  private ImapAccount() {
  }

  public static int getFolder(Object self, int account) {
    return Account.folder(account);
  }

  public static int getAllIMAPFolders(Object self, int account) {
    return AccountFolderList.create(account, InternetMail.imapFolders(account, 0));
  }

  public static int getSharedIMAPFolders(Object self, int account) {
    return AccountFolderList.create(account, InternetMail.imapFolders(account, 1));
  }

  public static int getPublicIMAPFolders(Object self, int account) {
    return AccountFolderList.create(account, InternetMail.imapFolders(account, 2));
  }

  public static int getSubscribedIMAPFolders(Object self, int account) {
    return NntpAccount.getSubscribedNNTPFolders(self, account);
  }
}
