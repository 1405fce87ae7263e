/*
 * Stand-in for the client engine's RuleActionDelegate natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an action that delegates the items to the users of its list (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionDelegate {
  private RuleActionDelegate() {
  }

  public static int create(Object cls, int rule, int list) {
    return RuleAction.create(11, 0, list);
  }
}
