package com.novell.gw.jclient.bl.om.options;

/**
 * Base class that holds one type of settings to some resource. This class provides basic clone
 * functionality, but the user should inherit it in order to do deep cloning.
 */
public abstract class Options extends AbstractCloneObject {
  
  /**
   * Login options identification.
   */
  public static final String LOGIN_OPTIONS = "Login options";
  
  /**
   * General options identification.
   */
  public static final String GENERAL_OPTIONS = "General options";
  
  /**
   * Printing options identification.
   */
  public static final String PRINTING_OPTIONS = "Printing options";
  
  /**
   * Send options identification.
   */
  public static final String SEND_OPTIONS = "Send options";
  
  /**
   * Address book options identification.
   */
  public static final String ADDRESS_BOOK_OPTIONS = "AddressBook options";

  /**
   * Environment options identification.
   */
  public static final String ENVIRONMENT_OPTIONS = "Environment options";
  
  /**
   * Date time options identification.
   */
  public static final String DATE_TIME_OPTIONS = "Date & Time options";
  
  /**
   * Interface options identification.
   */
  public static final String INTERFACE_OPTIONS = "Interface options";

  /**
   * Notifier options identification
   */
  public final static String NOTIFIER_OPTIONS = "Notifier options";

  /**
   * QuickViewer options identification.
   */
  public final static String QUICK_VIEWER_OPTIONS = "QuickViewer options";
  /**
   * ToolBar options identification.
   */
  public static final String TOOLBAR_OPTIONS = "ToolBar options";
  
  /**
   * Gets the identification of the options.
   * @return the identification of the options.
   */
  public abstract String getID();
   
}
