/*
 * Stand-in for the client engine's RuleActionMove natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): makes the action (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionMove {
  private RuleActionMove() {
  }

  public static int create(Object cls, int rule, int folder) {
    return RuleAction.create(5, folder);
  }
}
