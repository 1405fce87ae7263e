/*
 * Stand-in for the client engine's JunkMail natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the junk mail settings own one list manager, made on first use.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class JunkMail {
  private JunkMail() {
  }

  public static int getListManager(Object self, int junkMail) {
    return Dispatcher.child(junkMail, "ListManager");
  }
}
