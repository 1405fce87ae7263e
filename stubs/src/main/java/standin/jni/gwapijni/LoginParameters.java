/*
 * Stand-in for the client engine's LoginParameters natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a value that was never given reads as null, as the login dialog expects.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class LoginParameters {
  private LoginParameters() {
  }

  private static String get(int h, String key) {
    Object v = Dispatcher.props(h).get(key);
    return v == null ? null : v.toString();
  }

  public static String getUserId(Object self, int h) {
    return get(h, "UserId");
  }

  public static String getPassword(Object self, int h) {
    return get(h, "Password");
  }

  public static String getPathToHost(Object self, int h) {
    return get(h, "PathToHost");
  }

  public static String getPathToCache(Object self, int h) {
    return get(h, "PathToCache");
  }

  public static String getPathToRemote(Object self, int h) {
    return get(h, "PathToRemote");
  }

  public static String getIpAddress(Object self, int h) {
    return get(h, "IpAddress");
  }
}
