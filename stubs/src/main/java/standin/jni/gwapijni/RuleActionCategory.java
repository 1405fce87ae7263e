/*
 * Stand-in for the client engine's RuleActionCategory natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an action that sets the categories of its list on the items (see
 * RuleAction).
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class RuleActionCategory {
  private RuleActionCategory() {
  }

  public static int create(Object cls, int rule, int categories) {
    int action = RuleAction.create(28, 0);
    if (categories != 0)
      Dispatcher.props(action).put("Categories", categories);
    return action;
  }
}
