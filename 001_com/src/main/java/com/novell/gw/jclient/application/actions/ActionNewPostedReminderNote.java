/*
 * Creates reminder notes posted into the folder that is this action's MVC model, as the note
 * variant of ActionNewPostedCalendarItem. getItem composes the note through the per-user command
 * manager, and checkAccess asks the current data store whether NOTE items may be created.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

public class ActionNewPostedReminderNote extends ActionNewPostedCalendarItem implements ActionNewCalendarItem
{
  public ActionNewPostedReminderNote(ActionList actionList)
  {
    super(actionList, ActionKey.NEW_POSTED_REMINDERNOTE, StringResources.POSTED_REMINDER_NOTE);
    // The enabled state depends only on the archive flag read once at construction; it is not
    // recomputed here if the store mode changes later.
    setEnabled(!GWCommandManager.getInstance(getUserGuid()).isArchive());
  }

  protected AbstractCalendarItem getItem() throws GWCommandException
  {
    // The cast requires getMVCModel to return an AbstractFolder, or null, which the cast lets
    // through.
    return (ReminderNote) GWCommandManager.getInstance(getUserGuid()).composeNewItem(ReminderNote.class, true, (AbstractFolder)getMVCModel());
  }
  
  public boolean checkAccess()
  {
    return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore()
        .checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.NOTE, 0);
  }
}
