/*
 * Stand-in for the client engine's RuleActionEmpty natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an action that removes the items for good (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionEmpty {
  private RuleActionEmpty() {
  }

  public static int create(Object cls, int rule) {
    return RuleAction.create(6, 0);
  }
}
