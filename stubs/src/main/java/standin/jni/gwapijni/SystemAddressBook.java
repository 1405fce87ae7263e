/*
 * Stand-in for the client engine's SystemAddressBook natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the system book's name format is the engine's default, first name then
 * last name (AbConst.FORMAT_FIRSTLAST), until the user sets another.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class SystemAddressBook {
  static final int FIRST_LAST = 50091;

  private SystemAddressBook() {
  }

  public static int getNameFormat(Object self, int book) {
    return (Integer) Dispatcher.props(book).getOrDefault("NameFormat", FIRST_LAST);
  }
}
