package com.novell.gw.engine;

import com.novell.gw.util.Debug;

import java.awt.Toolkit;
import java.nio.charset.Charset;
import java.util.EventListener;
import java.util.TimeZone;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * The Engine class wraps the native GroupWise engine. It is a singleton that
 * creates DataStore instances by logging in online, in caching or remote mode,
 * or by opening a proxy data store.
 */
public class Engine
{
  /**
   * Modes are not contiguous (0, 1, 3, 6), so compare only against these names.
   */
  public static final int MODE_NONE = 0;
  public static final int MODE_ONLINE = 1;
  public static final int MODE_CACHING = 6;
  public static final int MODE_REMOTE = 3;

  /**
   * Passed to the native login as its nShowLoginDialog argument.
   */
  public static final int LOGIN_PROMPT_IF_NECESSARY = 0;
  public static final int LOGIN_PROMPT_NEVER = 1;
  public static final int LOGIN_PROMPT_PASSWORD = 2;

  /**
   * Created by the first getInstance call; that constructor initialises the native side.
   */
  private static Engine engine = null;
  /**
   * Native handle shared by all calls; 0 means not initialised or already disposed.
   */
  private static int pGWLogin = 0;
  /**
   * null: no URL seen yet; "": the pending URL was already delivered, so later listener-less URLs
   * are dropped.
   */
  private static String initUrl = null;

  /**
   * Both are set once in the constructor from the native byte order.
   */
  private final boolean bigEndian;
  private final Charset charset;
  private String sVersionName;
  private String sJarVersion;

  private native int init();
  private static native int parseCommandLine(int pGWLogin, String input);

  private native int  setCallback(int pGWLogin, EngineCallback obj);
  private native int  getProxyDataStore(int GWLogin, String emailAddress, String guid) throws EngineException;

  /**
   * 
   * @return An instance of Engine.
   */
  public static Engine getInstance()
  {
    // The instance is created on demand only, on the first call here.
    if (null == engine)
    {
      engine = new Engine();
    }

    return engine;
  }

  /**
   * 
   * @param s
   *          Command line options.
   * @return LoginParameters object to cache the parsed command line in 
   * 
   */
  public static LoginParameters parseCommandLine(String[] s)
  {
    LoginParameters loginParameters = null;
    // Null or empty input falls through to LoginParameters(0).
    if (s != null && s.length > 0)
    {
      // Joins the arguments with single spaces, e.g. {"-a", "b"} gives "-a b"; the original
      // boundaries between arguments are lost.
      String temp = s[0];
      for (int a = 1; a < s.length; ++a)
      {
        temp += " ";
        temp += s[a];
      }
      // Uses the static handle, which stays 0 until getInstance has run the constructor.
      int p = parseCommandLine(pGWLogin, temp);
      loginParameters = new LoginParameters(p);
    }
    else
    {
      loginParameters = new LoginParameters(0);
    }
    return loginParameters;
  }

  /**
   * Creates a new EngineException instance from code and text parameters.
   * 
   * @param code
   *          Integer code to define the the type of exception. 
   * @param text
   *          Explains the nature of the exception. 
   * @return The created EngineException.
   */
  static EngineException createException(int code, String text)
  {
    return EngineException.create(code, text);
  }

  static void openUrl(final String url)
  {
    // Snapshot of the listeners at call time; listeners added before the queued task runs are not
    // notified.
    final Object[] listeners = urlListeners.getListenerList();
    if (listeners.length > 0)
    {
      // notify the listeners later on the event dispatch thread
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          doOpenUrl(listeners, url);
        }
      });
    }
    else
    {
      // With no listener, only the first URL is kept for replay; any later ones are dropped.
      if (null == initUrl)
      {
        initUrl = url;
      }
    }
  }

  /**
   * UrlListener - called when the engine has a message for us 
   */
  public interface UrlListener extends EventListener
  {
    /** 
     * Receive a message from another instance: what it is depends on the context
     * @param url String to explain the message. 
     */
    public void openUrl(String url);
  }

  /**
   * Static, so listeners outlive any one Engine instance.
   */
  private static EventListenerList urlListeners = new EventListenerList();

  /**
   * Registers an UrlListener.
   * @param l The UrlListener to be added. 
   */
  public static void addUrlListener(UrlListener l)
  {
    urlListeners.add(UrlListener.class, l);
    // An empty string marks an already delivered URL, so it is not replayed again.
    if (null != initUrl && initUrl.length() > 0)
    {
      // The listener is registered by now, so this queues delivery on the event dispatch thread.
      openUrl(initUrl);
      // Set to "" rather than null so that openUrl does not stash another URL later.
      initUrl = "";
    }
  }

  /**
   * Removes an UrlListener.
   * @param l The UrlListener to be removed. 
   */
  public static void removeUrlListener(UrlListener l)
  {
    urlListeners.remove(UrlListener.class, l);
  }

  private static void doOpenUrl(Object[] listeners, String url)
  {
    // Process the listeners first to last.
    // the listeneres array is an array of listener classes and the listener
    // (so increment by two)
    for (int i = 1; i < listeners.length; i = i + 2)
    {
      ((UrlListener) listeners[i]).openUrl(url);
    }
  }

  /**
   * Private: instances come only from getInstance.
   */
  private Engine()
  {
    // Must run first; every native call below needs this handle.
    pGWLogin = init();

    // pass the local time zone to the native side
    TimeZone tz = TimeZone.getDefault();
    // Passes the zone ID and its long standard and daylight names to the native side.
    setTimeZoneInfo(tz.getID(), tz.getDisplayName(false, TimeZone.LONG), tz
        .getDisplayName(true, TimeZone.LONG));
    // UTF-16 is decoded in the native byte order; the BE and LE charsets expect no byte-order
    // mark.
    bigEndian = isBigEndian(pGWLogin);
    if (bigEndian)
      charset = Charset.forName("UTF-16BE");
    else
      charset = Charset.forName("UTF-16LE");
  }

  private native boolean canDispose(int pGWLogin);

  private native void executeExitRules(int pGWLogin);

  private native boolean isBigEndian(int pGWLogin);

  private native boolean isSSLActive(int pGWLogin);

  /**
   * Returns a resource constant for the specified value previously set by
   * setCallback().
   * 
   * @param n
   *          Specifies a Callback Resource message string to be defined as a
   *          resource constant.
   * @return The defined string.
   */
  private native String getResourceString(int pGWLogin, int n);

  /**
   * Returns the path to cache for Caching or Remote mode.
   * @param pGWLogin Integer pointer assigned to Engine
   * @return A String that is the path to cache.
   */
  private native String getPathToCache(int pGWLogin);

  private native String getInstallLibPath(int pGWLogin);

  /**
   * Sets the path to cache for Caching or Remote mode.
   * @param pGWLogin Integer pointer assigned to Engine
   * @param s String path to cahce
   */
  private native void setPathToCache(int pGWLogin, String s);

  /**
    * Returns the current path to remote information
    * @param pGWLogin Integer pointer assigned to Engine
    * @return A String that is the path to the remote data.
   */
  private native String getPathToRemote(int pGWLogin);

  /**
    * Specifies the path to remote information. 
   * @param pGWLogin Integer pointer assigned to Engine
   * @param s String path to remote.
   */
  private native void setPathToRemote(int pGWLogin, String s);

  /**
    * Changes the operating mode value. 
   * @param pGWLogin Integer pointer assigned to Engine
   * @param n Mode value to swithc to.
   * @return The mode that was actually switched to.
   */
  private native int switchMode(int pGWLogin, int n);

  private native boolean canSwitchMode(int pGWLogin, int n);

  private native void setTimeZoneInfo(String sCGWI_ID, String sStandardName, String sDaylightName);

  private native int loginCaching(int pgwlog, String sPostOfficePath, String sPassword);

  private native int loginOnline(int pgwlog, String sIP, int nPort, String sProxyID, String sProxyPassword);

  private native int loginOnline(int pgwlog, String sURL, String sProxyID, String sProxyPassword);

  private native int loginRemote(int pgwlog, String sProxyID, String sProxyPassword);

  private native int login(int pGWLogin, int loginParameters, int nShowLoginDialog)
      throws EngineException;
  
  private native int relogin(int pGWLogin) throws EngineException;

  private native void cancelSync(int pgwlog);

  private native void dispose(int pGWLogin);

  /**
   * Releases the native engine and the registered callback.
   * 
   */
  public void dispose()
  {
    // Zeroing each handle after release makes a second call, including the one from finalize, do
    // nothing.
    if(pGWLogin != 0)
    {
      dispose(pGWLogin);
      pGWLogin = 0;
    }
    if(pCallback != 0)
    {
      disposeCallback(pCallback);
      pCallback = 0;
    }
  }

  private native String getProductVersion(int pGWLogin);
  private native String getProductVersionName(int pGWLogin);
  private native int getProductBuildNumber(int pGWLogin);

  private native void disposeCallback(int pCallback);

  /**
   * Cancels the current synchronization session.
   */
  public void cancelSync()
  {
    cancelSync(pGWLogin);
  }

  /**
   * Asks if the current instance can be disposed.
   * 
   * @return True if the engine can be disposed.
   */
  public boolean canDispose()
  {
    return canDispose(pGWLogin);
  }

  /**
   * Executes the exit rules.
   */
  public void executeExitRules()
  {
    executeExitRules(pGWLogin);
  }

  /**
    * Returns a resource constant for the specified value previously set by
   * setCallback().
   * 
   * @param n
   *          Specifies a Callback Resource message string to be defined as a
   *          resource constant.
   * @return The defined string.
   */
  public String getResourceString(int n)
  {
    return getResourceString(pGWLogin, n);
  }

  /**
    * Sets the engine callback object.
   * 
   * @param ec
   *          EngineCallback instance
   * @see EngineCallback
   */
  public void setCallback(EngineCallback ec)
  {
    // release the previously registered callback first
    if (pCallback != 0)
      disposeCallback(pCallback);
    // The native side returns a callback handle that is kept for later disposal.
    pCallback = setCallback(pGWLogin, ec);
  }

  /**
    * Gets the path where cache data is being stored.
   * 
   * @return The path and file name
   */
  public String getPathToCache()
  {
    return getPathToCache(pGWLogin);
  }

  /**
   * Gets the path where the implib file for caching is expected to be found
   * 
   * @return The path without file name.
   */
  public String getInstallLibPath()
  {
    return getInstallLibPath(pGWLogin);
  }

  /**
    * Sets the path where cache data is being stored.
   * 
   * @param s
   *          The path to the cache excluding file name.
   */
  public void setPathToCache(String s)
  {
    setPathToCache(pGWLogin, s);
  }

  /**
    * Gets the path where remote data is being stored.
   * 
   * @return The path and file name.
   */
  public String getPathToRemote()
  {
    return getPathToRemote(pGWLogin);
  }

  /**
   * Sets the path where remote data is being stored.
   * 
   * @param s
   *          The path to the remote data excluding file name.
   */
  public void setPathToRemote(String s)
  {
    setPathToRemote(pGWLogin, s);
  }

  /**
   * Switches to a new mode. If the desired new mode and the current mode are
   * the same, nothing happens.
   * 
   * @param i
   *          Remote, Caching or Online mode constant.
   * @return The current mode constant. For example
   *         if you try to switch to remote and fail this will return caching.
   */
  public int switchMode(int i)
  {
    return switchMode(pGWLogin, i);
  }

  /**
   * Indicates whether the specified mode can be switched to from the current
   * mode.
   * 
   * @param n
   *          Remote, Caching or Online mode constant.
   * @return True if the mode can be changed to the one specified.
   */
  public boolean canSwitchMode(int n)
  {
    return canSwitchMode(pGWLogin, n);
  }

  /**
   * Returns the UTF-16 charset matching the native byte order.
   * 
   * @return java.nio.charset.Charset
   */
  public Charset getCharset()
  {
    return charset;
  }

  /**
   * Asks if SSL is active.
   * 
   * @return True if SSL is active.
   */
  public boolean isSSLActive()
  {
    return isSSLActive(pGWLogin);
  }

  protected void finalize() throws Throwable
  {
    Debug.trace("Engine.finalize");
    // Releases the native handles if the caller never called dispose.
    dispose();
    super.finalize();
  }

  /**
   * loginOnline - Accepts server specification
   * @param sUsername String that is the username to log in as.
   * @param sPassword String that is the password to use.
   * @param sPostoffice String that indicates the server.
   * @return A DataStore object.
   * @throws EngineException
   */
  public DataStore loginOnline(String sUsername, String sPassword, String sPostoffice)
      throws EngineException
  {
    // Argument order is remapped: the post office becomes sURL, the user name sProxyID and the
    // password sProxyPassword.
    int pDataStore = loginOnline(pGWLogin, sPostoffice, sUsername, sPassword);
    return new DataStore(pDataStore);
  }

  /**
   * 
   * @param sADSPath LDAP Directory name for logging in as.
   * @param sADSPassword String for password to log in as. 
   * @param sPostoffice String that indicates the server. Can be a hostname or IP address. 
   * @param nPort Integer for port to use. 
   * @return A DataStore object. 
   * @throws EngineException
   */
  public DataStore loginOnline(String sADSPath, String sADSPassword, String sPostoffice,
      int nPort) throws EngineException
  {
    // The ADS path is passed as the proxy ID, and the ADS password as the proxy password.
    int pDataStore = loginOnline(pGWLogin, sPostoffice, nPort, sADSPath, sADSPassword);
    return new DataStore(pDataStore);
  }

  /**
   * 
   * @param sPostoffice Path to the post office. 
   * @param sADSPassword String for password to log in as. 
   * @return A DataStore object
   * @throws EngineException
   */
  public DataStore loginCaching(String sPostoffice, String sADSPassword) throws EngineException
  {
    int pDataStore = loginCaching(pGWLogin, sPostoffice, sADSPassword);
    return new DataStore(pDataStore);
  }

  /**
   * 
   * @param sPostoffice User id to log in as. 
   * @param sADSPassword String for password to log in as. 
   * @return A DataStore object
   * @throws EngineException
   */
  public DataStore loginRemote(String sPostoffice, String sADSPassword) throws EngineException
  {
    // sPostoffice is passed as the native sProxyID.
    int pDataStore = loginRemote(pGWLogin, sPostoffice, sADSPassword);
    return new DataStore(pDataStore);
  }

  /**
   * Login using a LoginParameters object for the data.
   * @param oPostoffice LoginParamers object to use. 
   * @param Prompt LOGIN constant for prompt setting. 
   * @return DataStore object representing a logged in enity, or null.
   * @throws EngineException
   */
  public DataStore login(LoginParameters oPostoffice, int Prompt) throws EngineException
  {
    // A null LoginParameters is sent as pointer 0.
    int pDataStore = login(pGWLogin, (oPostoffice == null) ? 0 : oPostoffice.getPointer(), Prompt);
    // A native result of 0 means no data store, and is returned as null.
    return (pDataStore != 0) ? new DataStore(pDataStore) : null;
  }

  /**
   * Logs in again.
   * @return DataStore object representing a logged in enity.
   * @throws EngineException
   */
  public DataStore relogin() throws EngineException
  {
    int pDataStore = relogin(pGWLogin);
    return new DataStore(pDataStore);
  }

  /**
   * Returns an instance for the data store indicated by the
   * ProxyHistoryEntry.
   * 
   * @param pdsArgs
   *          Specifies a data store using the ProxyHistoryEntry structures
   *          displayed in the application's multihost history
   * @return DataStore bject for data store specified
   * @throws EngineException
   * @see DataStore
   * @see ProxyHistoryEntry
   */
  public DataStore getProxyDataStore(ProxyHistoryEntry pdsArgs) throws EngineException
  {
    // pdsArgs is dereferenced here, so it must not be null.
    return getProxyDataStore(pdsArgs.getEmailAddress(), pdsArgs.getGuid());
  }

  /**
   * Returns a proxy DataStore instance for the specified post office.
   * 
   * @param sEmailAddress
   *          The address of the post office in question.
   * @param sGuid
   *          The guid of the post office in question.
   * @return DataStore object for the given post office, or null.
   * @throws EngineException
   * @see DataStore
   */
  public DataStore getProxyDataStore(String sEmailAddress, String sGuid) throws EngineException
  {
    int pProxyDataStore = getProxyDataStore(pGWLogin, sEmailAddress, sGuid);
    // A native result of 0 means no proxy store, and is returned as null.
    if (pProxyDataStore == 0)
    {
      return null;
    }
    return new DataStore(pProxyDataStore);
  }

  /**
    * Returns the product version name.
   * 
   * @return Product version name.
   */
  public String getProductVersionName()
  {
    // Cached after the first non-null result; a null from the native side is queried again on the
    // next call.
    if(null == sVersionName)
    {
      sVersionName = getProductVersionName(pGWLogin);
    }
    return sVersionName;
  }
  
  /**
   * Returns the JAR version
   * 
   * @return JAR version, or "0" if the manifest has none.
   */
  public String getGWAPIJarVersion()
  {
    if(null == sJarVersion)
    {
      String sReturn = this.getClass().getPackage().getImplementationVersion();
      // A missing or empty manifest version is reported as "0".
      if(null != sReturn && !sReturn.equals(""))
        sJarVersion = sReturn;
      else
        sJarVersion = "0";
    }
    return sJarVersion;
  }
  
  /**
   * 0 means not fetched yet, so a native build number of 0 is queried again on every call.
   */
  private int iProductBuildNumber = 0;
  /**
   * Returns the product build number.
   * 
   * @return Build number.
   */
  public int getProductBuildNumber()
  {
    if(0==iProductBuildNumber)
    {
      iProductBuildNumber = getProductBuildNumber(pGWLogin);
    }
    return iProductBuildNumber;
  }

  /**
   * Native callback handle from setCallback; 0 means none is registered.
   */
  private int pCallback = 0;

  /**
   * Runs when the class is first used, before any native method can be called.
   */
  static
  {
    Debug.trace("loading library: gwapijni");
    System.loadLibrary("gwapijni");

    // initialize the AWT toolkit early on Mac OS X
    if (System.getProperty("os.name").equals("Mac OS X"))
    {
      // Asking for the screen size forces the AWT toolkit to initialise at this point.
      Toolkit.getDefaultToolkit().getScreenSize();
    }
  }
}
