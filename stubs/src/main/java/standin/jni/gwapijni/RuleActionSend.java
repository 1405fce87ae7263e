/*
 * Stand-in for the client engine's RuleActionSend natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an action that mails its subject, text and files to the users of its list (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionSend {
  private RuleActionSend() {
  }

  public static int create(Object cls, int rule, int list) {
    return RuleAction.create(10, 0, list);
  }
}
