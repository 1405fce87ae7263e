/*
 * Action that starts a new posted discussion note. It takes its creation behaviour from
 * ActionNewPostedMail and supplies its own label, tooltip and access check.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

public class ActionNewDiscussionNote extends ActionNewPostedMail {
  public ActionNewDiscussionNote(ActionList actionList) {
    super(actionList, ActionKey.NEW_DISCUSSION_NOTE,
                StringResources.DISCUSSION_NOTE);
    setToolTipText(StringResources.DESCRIPTION_NEW_DISCUSSION_NOTE);
  }

  /**
   * Asks the user's current data store for ITEM_CREATE on MAIL, so a note is gated exactly like
   * new mail.
   */
  protected boolean checkAccess() {
    return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore()
            .checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.MAIL, 0);
  }
}
