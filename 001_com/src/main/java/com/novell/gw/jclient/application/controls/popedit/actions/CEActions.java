package com.novell.gw.jclient.application.controls.popedit.actions;

import org.apache.log4j.Logger;

/**
 *  CEActions.java
*/
public final class CEActions {

  /**
   * These IDs name the AppActionModel of ActionEdit and ActionDelete, so each must be distinct.
   */
  private static Logger logger = Logger.getLogger(CEActions.class);

  /** Edit operation on an item */
  public static final String ACTION_CE_EDIT = "CE_Edit";
  /** Delete operation on an item */
  public static final String ACTION_CE_DELETE = "CE_Delete";

}
