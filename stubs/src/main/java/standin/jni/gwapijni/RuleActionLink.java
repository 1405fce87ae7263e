/*
 * Stand-in for the client engine's RuleActionLink natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): makes the action (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionLink {
  private RuleActionLink() {
  }

  public static int create(Object cls, int rule, int folder) {
    return RuleAction.create(7, folder);
  }
}
