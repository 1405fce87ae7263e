/*
 * Stand-in for the client engine's RuleActionMarkRead natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): makes the action (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionMarkRead {
  private RuleActionMarkRead() {
  }

  public static int create(Object cls, int rule) {
    return RuleAction.create(17, 0);
  }
}
