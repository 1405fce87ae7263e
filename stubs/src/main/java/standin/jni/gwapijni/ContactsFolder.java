/*
 * Stand-in for the client engine's ContactsFolder natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the Contacts folder shows the user's own personal book (see AddressBook).
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class ContactsFolder {
  private ContactsFolder() {
  }

  /** The handle of the book a Contacts folder shows. */
  static int book(int folder) {
    int manager = DataStore.getAddressBookManager(null, (Integer) Dispatcher.props(folder).get("Store"));
    return AddressBookManager.getPersonalAddressBook(null, manager, getAddressBookId(null, folder));
  }

  public static int getAddressBookId(Object self, int folder) {
    Object id = Dispatcher.props(folder).get("AddressBookId");
    return id instanceof Integer ? (Integer) id
        : (Integer) AddressBook.books(UserFiles.user((Integer) Dispatcher.props(folder).get("Store"))).get("Personal");
  }
}
