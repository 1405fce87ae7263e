/*
 * Stand-in for the client engine's RuleList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a data store owns one rule list, made empty on first use.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class RuleList {
  private RuleList() {
  }

  public static int get(Object cls, int store) {
    return Dispatcher.child(store, "RuleList");
  }
}
