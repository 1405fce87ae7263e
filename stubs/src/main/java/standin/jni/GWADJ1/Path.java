/* Stand-in for the admin database engine: the natives of util.Path. A path is its own local form; this machine has no UNC form (""). */
package standin.jni.GWADJ1;

import java.io.File;

import standin.jni.Dispatcher;

public class Path {
  public static void init(Object self, String path) {
    Dispatcher.props(self).put("path", path == null ? "" : path);
  }

  public static void init(Object self, String path, String system) {
    init(self, path);
  }

  public static String getLocalPath(Object self) {
    return (String) Dispatcher.props(self).get("path");
  }

  public static boolean compareTo(Object self, Object that) {
    return new File(getLocalPath(self)).getAbsoluteFile().equals(new File(getLocalPath(that)).getAbsoluteFile());
  }
}
