package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeTask;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.ItemNotCreatedException;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionNewTask extends AbstractNewCalendarItemAction<TaskItem> 
{
  private static Logger logger = Logger.getLogger(ActionNewTask.class);

  /**
   * Constructor
   * 
   * @param actionList of this action
   */
  public ActionNewTask(ApplicationFrameActionList actionList)
  {
    super(actionList, ActionKey.NEW_TASK, StringResources.ACTION_TASK, ImageResources.ICON_ACT_NEW_TASK);
    
    setToolTipText(StringResources.DESCRIPTION_NEW_TASK);
    
    // Shift + platform meta key + T
    KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.SHIFT_MASK + OS.getMetaKey());
    this.setAccelerator(ks);
  }

  protected void performAction(ActionEvent event)
  {
    // did user specify recipients?
    if (!validateRecipients())
    {
      // Leaves without composing anything; the busy cursor has not been turned on yet.
      return;
    }

    try 
    {
      // Paired with the finally block, which resets the cursor after success, after the swallowed
      // ItemNotCreatedException and after any other exception.
      MessageUtils.showBusyCursor(true);
      TaskItem newTaskItem = (TaskItem) GWCommandManager.getInstance(getUserGuid()).composeNewItem(TaskItem.class);
      
      // Dates are applied before the frame is built, so they are already on the item when
      // FrameComposeTask receives it.
      applyInitialDates(newTaskItem);
      
      FrameCompose frame = new FrameComposeTask(newTaskItem, true, ComposeMode.NEW, getUserGuid());
      frame.getItemEdit().setSendingFromAddressBook(this.isSendingFromAddressBook);
      sendRecipients(frame);
      frame.showMe();

      GlobalCommand gc = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frame);
      // Dispatched only after showMe, through the controller of the frame just created.
      frame.getController().processCommand(gc);
    }
    catch (ItemNotCreatedException nex) 
    {
      // it's ok to suppress the exception - no further actions wanted
    }
    catch (GWCommandException ex) 
    {
      logger.error(ex, ex);
      // Exceptions reaching this catch are logged and shown in the error dialog;
      // ItemNotCreatedException is swallowed above without either.
      ErrorDialog.processGWException(ex);
    }
    finally 
    {
      MessageUtils.showBusyCursor(false);
    }    
  }
  
  public JComponent getToolBarComponent()
  {
    AbstractPopupPane buttonPane = new ListPopupPane(this, StringResources.NEW_TASK);

    // Order in the drop-down: the posted-task action, a separator, then the action under NEW_TASK
    // with the TASK label.
    buttonPane.addAction(getActionList().getAction(ActionKey.NEW_POSTED_TASK));
    buttonPane.addSeparator();
    buttonPane.addAction(getActionList().getAction(ActionKey.NEW_TASK), StringResources.TASK);

    return buttonPane;
  }

  @Override
  protected boolean checkAccess()
  {
    return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore()
        .checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.TODO, 0);
  }

  @Override
  protected void applyInitialDates(TaskItem taskItem)
  {
    // Only in a calendar view with a selected date; otherwise the item keeps the dates
    // composeNewItem gave it.
    if (isCalendarView())
    {
      if (getSelectedDate() != null)
      {
        // Same derivation as ActionNewPostedTask.setInitialDates: start and end both take the
        // clearTime result. The end gets its own Date copy, so changing one does not move the
        // other.
        Date date = GWCalendarUtils.clearTime(getSelectedDate());
        taskItem.setStartDates(new Date[] { date });
        taskItem.setEndDate(new Date(date.getTime()));
      }
    }    
  }  
}
