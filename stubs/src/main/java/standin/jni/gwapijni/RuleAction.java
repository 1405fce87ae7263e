/*
 * Stand-in for the client engine's RuleAction natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an action is a handle with its type (the client's RULE_ACTION_TYPE_
 * codes) and what it needs: a folder (move, link, accept), categories, a list of recipients, a
 * subject, text, files and comment, a show-as level. These actions do their work (see
 * RuleList.act): move to a folder (5), link to a folder (7), delete into the Trash or decline (3),
 * empty (6), archive (2), mark private (13), read (17), unread (18), set categories (28), reply
 * (8), send mail (10), forward (4), delegate (11), accept (1), stop the rules (16).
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

  /** A new action of a type with a folder (or 0) and a list of recipients. */
  static int create(int type, int folder, int list) {
    int action = create(type, folder);
    setAddressList(null, action, list);
    return action;
  }

  /** The recipients, as getDistributionList gives them. */
  public static void setAddressList(Object self, int action, int list) {
    if (list != 0)
      Dispatcher.props(action).put("DistributionList", list);
  }

  /** The action as the rule's list of actions shows it, e.g. "Move to folder Cabinet". */
  public static String getActionName(Object self, int action) {
    Map<String, Object> m = Dispatcher.props(action);
    int type = (Integer) m.getOrDefault("ActionType", 0);
    String folder = String.valueOf(Dispatcher.props(m.getOrDefault("Folder", 0)).getOrDefault("FullPath", m.getOrDefault("FolderDir", "")));
    Object categories = m.get("Categories");
    return type == 5 ? "Move to folder " + folder : type == 7 ? "Link to folder " + folder : type == 3 ? "Delete"
        : type == 13 ? "Mark private" : type == 17 ? "Mark read" : type == 18 ? "Mark unread" : type == 16 ? "Stop rules"
        : type == 8 ? "Reply" : type == 10 ? "Send mail" : type == 4 ? "Forward" : type == 11 ? "Delegate"
        : type == 1 ? "Accept" : type == 6 ? "Empty" : type == 2 ? "Archive" : type == 28 ? "Categories: " + (categories == null ? "" : CategoryList.getCategoryString(null, (Integer) categories))
        : "Action " + type;
  }

  public static boolean isEditable(Object self, int action) {
    int type = (Integer) Dispatcher.props(action).getOrDefault("ActionType", 0);
    return type == 5 || type == 7 || type == 3 || type == 8 || type == 28 || type == 10 || type == 4 || type == 11 || type == 1;
  }
}
