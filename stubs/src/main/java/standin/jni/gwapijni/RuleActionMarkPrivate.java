/*
 * Stand-in for the client engine's RuleActionMarkPrivate natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): makes the action (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionMarkPrivate {
  private RuleActionMarkPrivate() {
  }

  public static int create(Object cls, int rule) {
    return RuleAction.create(13, 0);
  }
}
