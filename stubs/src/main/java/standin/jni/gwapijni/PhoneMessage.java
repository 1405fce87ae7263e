/*
 * Stand-in for the client engine's PhoneMessage natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a new phone message is made like a mail, of item type 16, for the folder
 * given, else the Mailbox. Its own fields (caller, company, phone number and the check boxes) are
 * plain fields of the item, sent and kept with it.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class PhoneMessage {
  private PhoneMessage() {
  }

  public static int createItem(Object cls, int store, int folder) {
    int h = Mail.createItem(null, store, folder);
    Dispatcher.props(h).put("ItemType", 16);
    return h;
  }
}
