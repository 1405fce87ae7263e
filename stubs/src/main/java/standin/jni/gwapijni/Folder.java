/*
 * Stand-in for the client engine's Folder natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a folder's contents are an item list handle that knows its folder.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class Folder {
  private Folder() {
  }

  public static int getContents(Object self, int folder, int filter, int settings) {
    int list = Dispatcher.newHandle();
    Dispatcher.props(list).put("Folder", folder);
    return list;
  }
}
