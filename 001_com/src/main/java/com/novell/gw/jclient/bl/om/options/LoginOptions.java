package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.api.enums.EngineMode;

/**
 * Represents Login Options.
 * 
 */
public final class LoginOptions extends Options {
  private String userName;

  private String serverName;

  private String cachingPath;

  private String remotePath;

  private int serverPort;

  private EngineMode mode;

  /**
   * Create new instance of the options. Initially all the settings are defaults.
   */
  public LoginOptions() {
    // Defaults stay in effect until replaced. Unlike the constructor, the setters accept null.
    this.userName = "";
    this.serverName = "NGWNAMESERVER";
    this.cachingPath = "";
    this.remotePath = "";
    this.serverPort = 1677;
    this.mode = EngineMode.ONLINE;
  }
  
  /**
   * {@inheritDoc}
   */
  public String getID() {
    return LOGIN_OPTIONS;
  }

  /**
   * Gets current user name
   * 
   * @return the userName
   */
  public String getUserName() {
    return userName;
  }

  /**
   * Sets current user name
   * 
   * @param userName
   *          the userName to set
   */
  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * Gets current server name
   * 
   * @return the serverName
   */
  public String getServerName() {
    return serverName;
  }

  /**
   * Sets current server name
   * 
   * @param serverName
   *          the serverName to set
   */
  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  /**
   * Gets server cashing path
   * 
   * @return the cashingPath
   */
  public String getCachingPath() {
    return cachingPath;
  }

  /**
   * Sets server cashing path
   * 
   * @param cashingPath
   *          the cashingPath to set
   */
  public void setCachingPath(String cashingPath) {
    this.cachingPath = cashingPath;
  }

  /**
   * Gets remote path static host path in the server.
   * 
   * @return the remotePath
   */
  public String getRemotePath() {
    return remotePath;
  }

  /**
   * Sets remote path static host path in the server.
   * 
   * @param remotePath
   *          the remotePath to set
   */
  public void setRemotePath(String remotePath) {
    this.remotePath = remotePath;
  }

  /**
   * Gets server port.
   * 
   * @return the serverPort
   */
  public int getServerPort() {
    return serverPort;
  }

  /**
   * Sets server port.
   * 
   * @param serverPort
   *          the serverPort to set
   */
  public void setServerPort(int serverPort) {
    // The port is stored without a range check.
    this.serverPort = serverPort;
  }

  /**
   * Sets engine mode.
   * 
   * @param mode
   *          the mode to set
   */
  public void setMode(EngineMode mode) {
    // Only ONLINE and CACHING are kept. Any other mode, including null, is stored as ONLINE.
    if (mode == EngineMode.ONLINE || mode == EngineMode.CACHING) {
      this.mode = mode;
    } else {
      this.mode = EngineMode.ONLINE;
    }
  }

  /**
   * Gets engine mode.
   * 
   * @return the mode
   */
  public EngineMode getMode() {
    return mode;
  }
}
