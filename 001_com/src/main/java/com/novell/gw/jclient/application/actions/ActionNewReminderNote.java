/*
 * Opens a compose window for a new reminder note. performAction checks recipients, composes the
 * note, and seeds its start date from the calendar selection via applyInitialDates. It then builds
 * and shows a FrameComposeReminderNote and announces it with a NEW_WINDOW_CREATED command. The
 * toolbar component is a drop-down that also offers the posted-note action.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeReminderNote;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.ItemNotCreatedException;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionNewReminderNote extends AbstractNewCalendarItemAction<ReminderNote> implements ActionNewCalendarItem
{
  private static Logger logger = Logger.getLogger(ActionNewReminderNote.class);

  /**
   * Constructor
   * 
   * @param actionList of this action
   */
  public ActionNewReminderNote(ApplicationFrameActionList actionList)
  {
    super(actionList, ActionKey.NEW_REMINDERNOTE, StringResources.ACTION_REMINDER, ImageResources.ICON_ACT_NEW_REMINDERNOTE);
    
    setToolTipText(StringResources.DESCRIPTION_NEW_NOTE);
    
    // Shift + platform meta key + R
    KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.SHIFT_MASK + OS.getMetaKey());
    this.setAccelerator(ks);
  }

  protected void performAction(ActionEvent event)
  {
    // did user specify recipients?
    if (!validateRecipients())
    {
      // Returns before the busy cursor is shown, so the try/finally that resets it is never
      // entered.
      return;
    }

    try 
    {
      MessageUtils.showBusyCursor(true);

      // Unlike ActionNewPostedReminderNote, no target folder is passed; the single-argument
      // composeNewItem overload is used.
      ReminderNote newRemNote = (ReminderNote) GWCommandManager.getInstance(getUserGuid()).composeNewItem(ReminderNote.class);
      applyInitialDates(newRemNote);
      
      FrameCompose frame = new FrameComposeReminderNote(newRemNote, true, ComposeMode.NEW, getUserGuid());
      // The inherited isSendingFromAddressBook flag is set on the editor before sendRecipients
      // hands over the recipients.
      frame.getItemEdit().setSendingFromAddressBook(this.isSendingFromAddressBook);
      sendRecipients(frame);
      // The frame is shown before NEW_WINDOW_CREATED is dispatched, and that command goes through
      // the new frame's own controller.
      frame.showMe();

      GlobalCommand gc = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frame);
      frame.getController().processCommand(gc);
    }
    catch (ItemNotCreatedException nex) 
    {
      // it's ok to suppress the exception - no further actions wanted
    }
    catch (GWCommandException ex) 
    {
      logger.error(ex, ex);
      // Logged and reported to the user through the error dialog; the finally block still resets
      // the busy cursor.
      ErrorDialog.processGWException(ex);
    }
    finally 
    {
      MessageUtils.showBusyCursor(false);
    }    
  }
  
  protected void applyInitialDates(ReminderNote remNoteItem)
  {
    // Only a start date is set. Unlike ActionNewTask, no end date is derived and the selected time
    // of day is kept. Outside a calendar view, or with no selection, the note is left unchanged.
    if (isCalendarView())
    {
      if (getSelectedDate() != null)
        remNoteItem.setStartDates(new Date[] {getSelectedDate()});
    }    
  }

  public JComponent getToolBarComponent()
  {
    AbstractPopupPane buttonPane = new ListPopupPane(this, StringResources.NEW_NOTE);

    // Order in the drop-down: the posted-note action, a separator, then the action registered
    // under NEW_REMINDERNOTE with the REMINDER label.
    buttonPane.addAction(getActionList().getAction(ActionKey.NEW_POSTED_REMINDERNOTE));
    buttonPane.addSeparator();
    buttonPane.addAction(getActionList().getAction(ActionKey.NEW_REMINDERNOTE), StringResources.REMINDER);
    
    return buttonPane;
  }

  @Override
  protected boolean checkAccess()
  {
    return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore()
        .checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.NOTE, 0);
  }  
}
