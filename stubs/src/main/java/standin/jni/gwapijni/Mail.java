/*
 * Stand-in for the client engine's Mail natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a new mail is a handle that knows its data store and its view folder (the
 * folder given, else the Mailbox), and is from the store's user (through her default account).
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class Mail {
  private Mail() {
  }

  public static int createItem(Object cls, int store, int folder) {
    int h = Dispatcher.newHandle();
    Map<String, Object> m = Dispatcher.props(h);
    m.put("Store", store);
    m.put("ItemType", 1);
    m.put("Message", true);
    m.put("Modify", true); // a new item can be written until it is sent
    m.put("FromText", String.valueOf(Dispatcher.props(store).getOrDefault("UserFullName", ""))); // from its user
    m.put("ViewFolderPtr", folder != 0 ? folder : Dispatcher.props(store).getOrDefault("SystemFolder[7]", 0));
    if (cls != null && Account.byDefault(store) != 0) // a new mail (not a reply ... the engine makes) is from the default account
      m.put("SendingAccount", Account.byDefault(store));
    return h;
  }
}
