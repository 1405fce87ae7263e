package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.util.Date;

import org.apache.log4j.Logger;

public class ActionNewPostedTask extends ActionNewPostedCalendarItem implements ActionNewCalendarItem
{
  private static Logger logger = Logger.getLogger(ActionNewPostedTask.class);

  /**
   *  Constructor
   *  
   *  @param actionList of this action
   */
  public ActionNewPostedTask(ActionList actionList)
  {
    super(actionList, ActionKey.NEW_POSTED_TASK, StringResources.POSTED_TASK);
    // Disabled while the command manager reports archive mode; this is evaluated once, at
    // construction.
    setEnabled(!GWCommandManager.getInstance(getUserGuid()).isArchive());
  }

  /**
   * Gets a new <code>TaskItem</code> for the instance of <code>ActionNewPostedTask</code>.
   * 
   * @return the new task item of the instance of <code>ActionNewPostedTask</code>
   */
  protected AbstractCalendarItem getItem() throws GWCommandException
  {
    return (TaskItem) GWCommandManager.getInstance(getUserGuid()).composeNewItem(TaskItem.class, true, (AbstractFolder)getMVCModel());
  }

  public boolean checkAccess()
  {
    return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore()
        .checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.TODO, 0);
  }
  
  /** (non-Javadoc)
   * @see com.novell.gw.jclient.application.actions.ActionNewPostedCalendarItem#setInitialDates(com.novell.gw.jclient.bl.om.items.AbstractCalendarItem)
   */
  @Override
  protected void setInitialDates(AbstractCalendarItem task)
  {
    logger.debug("getSelectedDate(): " + this.getSelectedDate());
    
    // Both conditions must hold; otherwise the task keeps whatever dates composeNewItem gave it.
    if (isCalendarView() && (getSelectedDate() != null))
    {
      // Start and end both come from the value clearTime returns for the selected date, so the
      // task begins and ends on the same instant.
      Date date = GWCalendarUtils.clearTime(getSelectedDate());
      task.setStartDates(new Date[] { date });
      // A separate Date copy is used because Date is mutable; sharing one instance would let a
      // later change to the start date also move the end date.
      task.setEndDate(new Date(date.getTime()));
    }      
  }
}
