/*
 * Stand-in for the client engine's ColumnFieldInfo natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a column handle keeps its field id, name, width and sort option (see
 * DisplaySettings); it is sorted when its option sorts ascending or descending.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class ColumnFieldInfo {
  private ColumnFieldInfo() {
  }

  public static boolean isSorted(Object self, int column) {
    Object option = Dispatcher.props(column).get("SortOption");
    return Integer.valueOf(DisplaySettings.ASCENDING).equals(option) || Integer.valueOf(DisplaySettings.DESCENDING).equals(option);
  }
}
