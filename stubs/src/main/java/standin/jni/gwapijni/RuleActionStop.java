/*
 * Stand-in for the client engine's RuleActionStop natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): makes the action (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionStop {
  private RuleActionStop() {
  }

  public static int create(Object cls, int rule) {
    return RuleAction.create(16, 0);
  }
}
