/*
 * Stand-in for the client engine's RuleAction natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an action is a handle with its type (the client's RULE_ACTION_TYPE_
 * codes) and what it needs: a folder (move, link), categories, a reply's subject and text. These
 * actions do their work (see RuleList.act): move to a folder (5), link to a folder (7), delete
 * into the Trash (3), mark private (13), read (17), unread (18), set categories (28), reply (8),
 * stop the rules (16).
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class RuleAction {
  private RuleAction() {
  }

  /** A new action of a type with a folder (or 0). */
  static int create(int type, int folder) {
    int action = Dispatcher.newHandle();
    Dispatcher.props(action).put("ActionType", type);
    if (folder != 0)
      Dispatcher.props(action).put("Folder", folder);
    return action;
  }

  /** The action as the rule's list of actions shows it, e.g. "Move to folder Cabinet". */
  public static String getActionName(Object self, int action) {
    Map<String, Object> m = Dispatcher.props(action);
    int type = (Integer) m.getOrDefault("ActionType", 0);
    String folder = String.valueOf(Dispatcher.props(m.getOrDefault("Folder", 0)).getOrDefault("FullPath", m.getOrDefault("FolderDir", "")));
    Object categories = m.get("Categories");
    return type == 5 ? "Move to folder " + folder : type == 7 ? "Link to folder " + folder : type == 3 ? "Delete"
        : type == 13 ? "Mark private" : type == 17 ? "Mark read" : type == 18 ? "Mark unread" : type == 16 ? "Stop rules"
        : type == 8 ? "Reply" : type == 28 ? "Categories: " + (categories == null ? "" : CategoryList.getCategoryString(null, (Integer) categories))
        : "Action " + type;
  }

  public static boolean isEditable(Object self, int action) {
    int type = (Integer) Dispatcher.props(action).getOrDefault("ActionType", 0);
    return type == 5 || type == 7 || type == 3 || type == 8 || type == 28;
  }
}
