package com.novell.gw.jclient.application.actions.folder;

import com.novell.gw.jclient.application.actions.ActionKey;
import com.syreren.ActionList;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Set Summary view for folder
 *
 */
public class ActionSetFolderViewSummary extends ActionSetFolderView
{

  public ActionSetFolderViewSummary(ActionList theAppActionList)
  {
    super(theAppActionList, ActionKey.SET_FOLDER_VIEW_SUMMARY, StringResources.VIEW_SUMMARY);
  }

  /**
   * 
   * @return true - is Summary view false otherwise
   */
  public boolean isSummaryView()
  {
    // Matches folders whose display settings have summary view on; performing it sets summary view
    // to true.
    return true;
  }

}
