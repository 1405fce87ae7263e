/*
 * Stand-in for the client engine's Notify natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): each data store has one notifier; its list of new items starts empty.
 * It checks for mail every minute and shows its dialog for 10 seconds until the user sets otherwise.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class Notify {
  private Notify() {
  }

  public static int getInstance(Object cls, int store) {
    return Dispatcher.child(store, "Notify");
  }

  public static int getPollInterval(Object self, int notify, boolean admin) {
    return (Integer) Dispatcher.props(notify).getOrDefault("PollInterval", 1);
  }

  public static int getDialogTimeout(Object self, int notify, boolean admin) {
    return (Integer) Dispatcher.props(notify).getOrDefault("DialogTimeout", 10);
  }

  public static int subscribeToEvents(Object self, int notify) {
    return Dispatcher.child(notify, "Events");
  }
}
