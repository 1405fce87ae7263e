/*
 * Stand-in for the client engine's RuleActionArchive natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an action that moves the items into the user's archive (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionArchive {
  private RuleActionArchive() {
  }

  public static int create(Object cls, int rule) {
    return RuleAction.create(2, 0);
  }
}
