/*
 * Radio action for the columns folder view: returning false from isSummaryView makes the base
 * class switch the open folder's summary setting off, and it shows as selected whenever that
 * setting is off.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.novell.gw.jclient.application.actions.ActionKey;
import com.syreren.ActionList;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Set columns folder view
 *
 */
public class ActionSetFolderViewColumns extends ActionSetFolderView
{

  public ActionSetFolderViewColumns(ActionList theAppActionList)
  {
    super(theAppActionList, ActionKey.SET_FOLDER_VIEW_COLUMNS, StringResources.VIEW_COLUMNS);
  }

  /**
   * 
   * @return true - is Summary view false otherwise
   */
  public boolean isSummaryView()
  {
    return false;
  }

}
