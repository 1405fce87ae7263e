/*
 * Stand-in for the client engine's Rule natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a rule is a handle with its name, event (5 new item ...), item type and
 * box type masks (0 is any), conflict, folder (for the folder events), its conditions (a Filter)
 * and its actions (a RuleActionList). A new rule is on. The rules a user keeps are in the user's
 * files (see RuleList); saving a kept rule writes it there.
 */
package standin.jni.gwapijni;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.jni.Dispatcher;

public final class Rule {
  private Rule() {
  }

  public static int createRule(Object cls, int store) {
    int rule = Dispatcher.newHandle();
    Map<String, Object> m = Dispatcher.props(rule);
    m.put("Store", store);
    m.put("RuleId", UUID.randomUUID().toString());
    m.put("RuleName", "");
    m.put("RuleEvent", 5);
    m.put("Enabled", true);
    return rule;
  }

  public static int getActionList(Object self, int rule) {
    return Dispatcher.child(rule, "ActionList");
  }

  /** The rule's conditions; a rule has a filter with no rows (every item) until the user sets some. */
  public static int getFilter(Object self, int rule) {
    Object f = Dispatcher.props(rule).get("Filter");
    if (!(f instanceof Integer) || (Integer) f == 0)
      Dispatcher.props(rule).put("Filter", f = Filter.create(null, (Integer) Dispatcher.props(rule).get("Store"), true));
    return (Integer) f;
  }

  /** "Act on mail and task items if (Subject contains "x")": the item types of a mask and the conditions. */
  public static String getFilterDescription(Object self, int rule, int itemTypes) {
    List<String> types = new ArrayList<>();
    String[] names = {"mail", "reminder note", "task", "appointment", "phone message"};
    for (int i = 0; i < names.length; i++)
      if ((itemTypes & 1 << i) != 0)
        types.add(names[i]);
    String conditions = Filter.describe(getFilter(self, rule));
    return "Act on " + (types.isEmpty() ? "all" : String.join(" and ", types)) + " items"
        + (conditions.isEmpty() ? "" : " if " + conditions);
  }

  public static String getFolderName(Object self, int rule) {
    return String.valueOf(Dispatcher.props(Dispatcher.props(rule).getOrDefault("Folder", 0)).getOrDefault("FullPath", ""));
  }

  /** Writes a kept rule to the user's files; a new one is kept when it is added to the list. */
  public static boolean saveRule(Object self, int rule) {
    RuleList.save(rule);
    return true;
  }
}
