/*
 * Posted appointment action: getItem composes an appointment in the folder held as MVC model, and
 * the inherited flow sets its times and opens it. Creation is gated on APPT access.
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
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

public class ActionNewPostedAppointment extends ActionNewPostedCalendarItem implements ActionNewCalendarItem {
  public ActionNewPostedAppointment(ActionList actionList) {
    super(actionList, ActionKey.NEW_POSTED_APPOINTMENT, StringResources.POSTED_APPOINTMENT);
    // Replaces the checkAccess-based enabled state from the superclass constructor with a
    // non-archive test.
    setEnabled(!GWCommandManager.getInstance(getUserGuid()).isArchive());
  }

  protected AbstractCalendarItem getItem() throws GWCommandException {
    return (AppointmentItem) GWCommandManager.getInstance(getUserGuid())
            .composeNewItem(AppointmentItem.class, true, (AbstractFolder) getMVCModel());
  }

  /**
   * Public here, widening the protected abstract declaration in ActionNewPostedItem.
   */
  public boolean checkAccess() {
    return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.APPT, 0);
  }
}
