/*
 * Stand-in for the client engine's RuleActionReply natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an action that answers the sender, and its CC and BC, with its subject
 * (else "RE: " and the item's), text (the received message below it when asked) and files (see RuleAction).
 */
package standin.jni.gwapijni;

public final class RuleActionReply {
  private RuleActionReply() {
  }

  public static int create(Object cls, int rule, boolean reference) {
    return RuleAction.create(8, 0);
  }
}
