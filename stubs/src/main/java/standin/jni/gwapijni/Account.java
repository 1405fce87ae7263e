/*
 * Stand-in for the client engine's Account natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an account is a handle whose fields the plain getters and setters read and
 * write. Send/Retrieve of the GroupWise account syncs its store (see DataStore.sync).
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class Account {
  private Account() {
  }

  public static void sync(Object self, int account) {
    DataStore.sync(null, (Integer) Dispatcher.props(account).getOrDefault("Store", 0));
  }
}
