/*
 * Stand-in for the client engine's RuleActionAccept natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an action that accepts the items, an appointment at the show-as level
 * that the client hands as its change flags (see RuleAction).
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class RuleActionAccept {
  private RuleActionAccept() {
  }

  public static int create(Object cls, int rule, int changeFlags) {
    int action = RuleAction.create(1, 0);
    Dispatcher.props(action).put("AcceptLevel", changeFlags);
    return action;
  }
}
