/*
 * Stand-in for the client engine's Engine natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): init gives the engine handle; login asks the user through
 * EngineCallback.getLoginInfo and opens the mailbox in the stand-in post office, in online mode; the
 * install folder is the one the client runs from.
 */
package standin.jni.gwapijni;

import java.io.IOException;
import java.util.Map;

import com.novell.gw.engine.EngineCallback;
import com.novell.gw.engine.LoginParameters;

import standin.jni.Dispatcher;

public final class Engine {
  private Engine() {
  }

  /** The engine handle of this process (its callback is asked when the engine needs the user). */
  static int handle;

  public static int init(Object self) {
    return handle = Dispatcher.newHandle();
  }

  /**
   * The folder the client runs from: that of its classes (a class folder, or the folder of their jar),
   * where the client's help folder lies (help/<language>/).
   */
  public static String getInstallLibPath(Object self, int engine) throws java.net.URISyntaxException {
    java.io.File f = new java.io.File(com.novell.gw.engine.Engine.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    return (f.isFile() ? f.getParentFile() : f).getPath();
  }

  /** The stand-in keeps no work pending, so the engine may always be closed. */
  public static boolean canDispose(Object self, int engine) {
    return true;
  }

  /** Login without the dialog: the user's mailbox in the stand-in post office, or 0 without a user id. */
  public static int loginOnline(Object self, int engine, String url, String user, String password) throws IOException {
    return user == null || user.trim().isEmpty() ? 0 : PostOffice.open(user.trim(), url == null ? "" : url, 1677);
  }

  /** Returns the data store handle, or 0 when the user cancels or gives no user id. */
  public static int login(Object self, int engine, int params, int prompt) throws IOException {
    // setCallback stored the callback in the engine handle's "Callback" property
    EngineCallback cb = (EngineCallback) Dispatcher.props(engine).get("Callback");
    if (params == 0)
      params = Dispatcher.newHandle();
    Map<String, Object> p = Dispatcher.props(params);
    if (prompt != com.novell.gw.engine.Engine.LOGIN_PROMPT_NEVER && (prompt != 0 || !p.containsKey("UserId"))) {
      if (cb == null)
        return 0;
      cb.loginStarted();
      int mode = cb.getLoginInfo(new LoginParameters(params), com.novell.gw.engine.Engine.MODE_ONLINE, false, null);
      cb.loginFinished();
      if (mode == com.novell.gw.engine.Engine.MODE_NONE || mode == EngineCallback.CANCEL)
        return 0;
    }
    Object user = p.get("UserId");
    if (user == null || user.toString().trim().isEmpty())
      return 0;
    Object port = p.get("Port");
    return PostOffice.open(user.toString().trim(), p.containsKey("IpAddress") ? p.get("IpAddress").toString() : "",
        port instanceof Integer && (Integer) port != 0 ? (Integer) port : 1677);
  }
}
