/*
 * Stand-in for the client engine's AddressBook natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the books hold no contacts, so a book's contents are an empty item list.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class AddressBook {
  private AddressBook() {
  }

  public static int getContents(Object self, int book, int entryId, boolean forward, int filter) {
    int list = Dispatcher.newHandle();
    Dispatcher.props(list).put("AddressBook", book);
    return list;
  }
}
