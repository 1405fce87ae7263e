/*
 * Stand-in for the client engine's AddressBookManager natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a user's manager has one system address book, which is also its search
 * order; it holds no contacts, so a name that is looked up becomes a plain address.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class AddressBookManager {
  private AddressBookManager() {
  }

  public static int getSystemAddressBook(Object self, int manager) {
    int book = Dispatcher.child(manager, "SystemAddressBook");
    Dispatcher.props(book).put("SystemBook", true);
    return book;
  }

  public static int[] getSearchOrder(Object self, int manager) {
    return new int[] {getSystemAddressBook(self, manager)};
  }
}
