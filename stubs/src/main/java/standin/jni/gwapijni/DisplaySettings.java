/*
 * Stand-in for the client engine's DisplaySettings natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a panel of a folder view names the folder whose items it shows.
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
}
