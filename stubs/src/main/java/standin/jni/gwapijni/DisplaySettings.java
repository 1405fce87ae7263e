/*
 * Stand-in for the client engine's DisplaySettings natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a panel of a folder view names the folder whose items it shows. The
 * calendar's toolbar and small months are read under the keys their setters write, and are shown
 * until the user hides them, as the engine shows them.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class DisplaySettings {
  private DisplaySettings() {
  }

  public static int getPanelFolder(Object self, int panel, int store) {
    Object f = Dispatcher.props(panel).get("PanelFolder");
    return f instanceof Integer ? (Integer) f : 0;
  }

  public static boolean showCalToolbar(Object self, int settings) {
    return (Boolean) Dispatcher.props(settings).getOrDefault("ShowCalToolbar", true);
  }

  public static boolean showCalSmallMonths(Object self, int settings) {
    return (Boolean) Dispatcher.props(settings).getOrDefault("ShowCalSmallMonths", true);
  }
}
