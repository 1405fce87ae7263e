/*
 * Stand-in for the client engine's RuleActionList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the actions of a rule, in the order they run.
 */
package standin.jni.gwapijni;

import java.util.ArrayList;
import java.util.List;

import standin.jni.Dispatcher;

public final class RuleActionList {
  private RuleActionList() {
  }

  @SuppressWarnings("unchecked")
  static List<Integer> actions(int list) {
    return (List<Integer>) Dispatcher.props(list).computeIfAbsent("Actions", k -> new ArrayList<Integer>());
  }

  public static boolean addAction(Object self, int list, int action, int position) {
    if (action == 0)
      return false;
    actions(list).add(position < 0 || position > actions(list).size() ? actions(list).size() : position, action);
    return true;
  }

  public static boolean deleteAction(Object self, int list, int position) {
    if (position < 0 || position >= actions(list).size())
      return false;
    actions(list).remove(position);
    return true;
  }

  public static int getAction(Object self, int list, int position) {
    return position >= 0 && position < actions(list).size() ? actions(list).get(position) : 0;
  }

  public static int getSize(Object self, int list) {
    return actions(list).size();
  }
}
