/*
 * Stand-in for the client engine's RuleActionDelete natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): makes the action (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionDelete {
  private RuleActionDelete() {
  }

  public static int create(Object cls, int rule) {
    return RuleAction.create(3, 0);
  }
}
