/*
 * Stand-in for the client engine's Engine natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): init gives the engine handle; login asks the user through
 * EngineCallback.getLoginInfo and opens the mailbox in the stand-in post office, in the mode the user
 * chose: online, or caching with the copy of the mailbox at the caching path (see CachingMailbox).
 * Switching the mode restarts the client (EngineCallback.restartApp), which logs in again in the new
 * mode (relogin); the caching path is asked for (EngineCallback.getPath) when there is none yet. The
 * user id, mode and caching path of the last login are kept in this machine's file
 * ~/.standin-login.properties and offered to the login of the next start. The install folder is the
 * one the client runs from. The user's startup rules run at login, the exit rules at exit.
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

  /** The callback of this process's engine (setCallback keeps it in the engine handle's "Callback"), or null. */
  static EngineCallback callback() {
    return (EngineCallback) Dispatcher.props(handle).get("Callback");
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
      java.util.Properties last = UserFiles.read(LAST);
      p.putIfAbsent("PathToCache", last.getProperty("PathToCache", ""));
      if (last.getProperty("UserId") != null)
        p.putIfAbsent("UserId", last.getProperty("UserId"));
      int mode = cb.getLoginInfo(new LoginParameters(params), mode(engine), false, null);
      cb.loginFinished();
      if (mode == com.novell.gw.engine.Engine.MODE_NONE || mode == EngineCallback.CANCEL)
        return 0;
      Dispatcher.props(engine).put("Mode", mode);
    }
    Map<String, Object> e = Dispatcher.props(engine);
    if (p.get("PathToCache") != null && !p.get("PathToCache").toString().trim().isEmpty())
      e.put("PathToCache", p.get("PathToCache").toString().trim());
    Object user = p.get("UserId");
    if ((user == null || user.toString().trim().isEmpty()) && mode(engine) == com.novell.gw.engine.Engine.MODE_CACHING)
      user = e.containsKey("PathToCache") ? CachingMailbox.user((String) e.get("PathToCache")) : null;
    if (user == null || user.toString().trim().isEmpty())
      return 0;
    Dispatcher.props(engine).put("User", user.toString().trim()); // who proxies (getProxyDataStore)
    Object port = p.get("Port");
    e.put("Login", new Object[] {user.toString().trim(), p.containsKey("IpAddress") ? p.get("IpAddress").toString() : "",
        port instanceof Integer && (Integer) port != 0 ? (Integer) port : 1677});
    remember(engine);
    int store = relogin(self, engine);
    if (store != 0) { // the user's startup rules run
      e.put("Store", store);
      RuleList.run(store, 1);
    }
    return store;
  }

  /** The user's exit rules run. */
  public static void executeExitRules(Object self, int engine) {
    Object store = Dispatcher.props(engine).get("Store");
    if (store != null)
      RuleList.run((Integer) store, 2);
  }

  /** This machine's file of the mode and caching path of the last login. */
  private static final java.io.File LAST = new java.io.File(System.getProperty("user.home"), ".standin-login.properties");

  /** The mode of the last login, also of one before this start (online until one chose another). */
  private static int mode(int engine) {
    return (Integer) Dispatcher.props(engine).computeIfAbsent("Mode", k -> Integer.valueOf(UserFiles.read(LAST)
        .getProperty("Mode", String.valueOf(com.novell.gw.engine.Engine.MODE_ONLINE))));
  }

  /** Keeps the user id of the login, the engine's mode and caching path in this machine's file for the next start. */
  private static void remember(int engine) {
    java.util.Properties last = new java.util.Properties();
    last.setProperty("UserId", (String) ((Object[]) Dispatcher.props(engine).get("Login"))[0]);
    last.setProperty("Mode", String.valueOf(mode(engine)));
    last.setProperty("PathToCache", String.valueOf(Dispatcher.props(engine).getOrDefault("PathToCache", "")));
    UserFiles.write(LAST, last);
  }

  /** Logs the last user in again, in the engine's mode: online, or caching at the caching path. */
  public static int relogin(Object self, int engine) throws IOException {
    Map<String, Object> e = Dispatcher.props(engine);
    Object[] login = (Object[]) e.get("Login");
    boolean caching = mode(engine) == com.novell.gw.engine.Engine.MODE_CACHING && e.get("PathToCache") != null;
    return login == null ? 0 : PostOffice.open((String) login[0], (String) login[1], (Integer) login[2],
        caching ? (String) e.get("PathToCache") : null, caching);
  }

  /** A logged-in user can switch between online and caching mode. */
  public static boolean canSwitchMode(Object self, int engine, int mode) {
    return Dispatcher.props(engine).containsKey("Login") && mode != mode(engine)
        && (mode == com.novell.gw.engine.Engine.MODE_ONLINE || mode == com.novell.gw.engine.Engine.MODE_CACHING);
  }

  /**
   * Switches to a mode and has the client restart in it; caching mode asks for the caching path
   * when there is none, leaving it first brings the post office in step with the copy. Gives the
   * mode the engine is in afterwards.
   */
  public static int switchMode(Object self, int engine, int mode) {
    Map<String, Object> e = Dispatcher.props(engine);
    EngineCallback cb = (EngineCallback) e.get("Callback");
    if (!canSwitchMode(self, engine, mode))
      return mode(engine);
    if (mode == com.novell.gw.engine.Engine.MODE_CACHING && e.get("PathToCache") == null) {
      String path = cb == null ? null : cb.getPath("", "");
      if (path == null || path.trim().isEmpty())
        return mode(engine);
      e.put("PathToCache", path.trim());
    }
    if (mode(engine) == com.novell.gw.engine.Engine.MODE_CACHING && e.get("PathToCache") != null)
      CachingMailbox.sync((String) ((Object[]) e.get("Login"))[0], (String) e.get("PathToCache"));
    e.put("Mode", mode);
    remember(engine);
    if (cb != null)
      cb.restartApp(0);
    return mode;
  }

  /** The engine's error when the user has no rights in the mailbox to proxy to. */
  static final int NO_PROXY_RIGHTS = 0xD70E;

  /**
   * The mailbox of another user of this post office (found by guid, else by address), opened for
   * the logged-in user with the rights the owner's access list gives (see ProxyAccessList); an
   * EngineException when it gives none.
   */
  public static int getProxyDataStore(Object self, int engine, String email, String guid)
      throws IOException, com.novell.gw.engine.EngineException {
    Map<String, Object> a = new java.util.HashMap<>();
    a.put("EmailAddress", email == null ? "" : email);
    Map<String, Object> owner = ProxyAccessList.user(a);
    java.io.File[] users = new java.io.File(PostOffice.DIR, "users").listFiles();
    for (java.io.File u : users == null ? new java.io.File[0] : users)
      if (guid != null && !guid.isEmpty() && guid.equals(UserFiles.load(u.getName(), "user").getProperty("guid")))
        owner = ProxyAccessList.user(java.util.Collections.singletonMap("UserName", (Object) u.getName()));
    String proxy = (String) Dispatcher.props(engine).get("User");
    Map<String, Object> rights = owner == null || proxy == null ? null
        : ProxyAccessList.rights((String) owner.get("UserName"), proxy);
    if (rights == null || !java.util.stream.Stream.of("MailRead", "ApptRead", "NoteRead", "TodoRead")
        .anyMatch(r -> Boolean.TRUE.equals(rights.get(r))))
      throw new com.novell.gw.engine.EngineException(NO_PROXY_RIGHTS);
    int store = PostOffice.open((String) owner.get("UserName"), "", 1677);
    Dispatcher.props(store).put("ProxyRights", new java.util.HashMap<>(rights));
    return store;
  }

  /** The texts of the engine's errors that the stand-in gives. */
  public static String getResourceString(Object self, int engine, int id) {
    return id == NO_PROXY_RIGHTS ? "You have no proxy rights to this mailbox." : "Error " + id;
  }
}
