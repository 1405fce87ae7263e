/*
 * Stand-in for the client engine's RuleActionForward natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an action that forwards the items to the users of its list (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionForward {
  private RuleActionForward() {
  }

  public static int create(Object cls, int rule, int list) {
    return RuleAction.create(4, 0, list);
  }
}
