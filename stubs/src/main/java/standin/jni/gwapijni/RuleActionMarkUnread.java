/*
 * Stand-in for the client engine's RuleActionMarkUnread natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): makes the action (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionMarkUnread {
  private RuleActionMarkUnread() {
  }

  public static int create(Object cls, int rule) {
    return RuleAction.create(18, 0);
  }
}
