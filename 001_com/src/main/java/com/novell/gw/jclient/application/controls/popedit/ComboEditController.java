/*
 * Connects the combo edit's popup actions to its view. The constructor registers seven actions,
 * and initListeners binds seven command ids at the controller's level to listeners. Each listener
 * casts the view to ComboEditImpl and calls the matching method on it. Item events carry a List of
 * selected recipients, and the add event carries a single IAddressable. The clipboard and
 * select-all events carry no data that is read. The view passed to the constructor must be a
 * ComboEditImpl, or every handler fails with a ClassCastException.
 */
package com.novell.gw.jclient.application.controls.popedit;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionCopy;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionCut;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionDelete;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionEdit;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionPaste;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionSelectAll;
import com.novell.gw.jclient.application.controls.popedit.actions.ActionViewEntry;

import java.util.List;

import org.apache.log4j.Logger;

class ComboEditController extends ActionList
{
   private static Logger logger = Logger.getLogger(ComboEditController.class);

   /**
    * The view is handed to the superclass, whose getMVCView the listeners below cast back to
    * ComboEditImpl; each action also receives this controller.
    */
   public ComboEditController(MVCView theView, MVCController theParentController)
   {
      super(theView, theParentController);

      addAction(new ActionEdit(this));
      addAction(new ActionDelete(this));
      addAction(new ActionViewEntry(this));
      
      addAction(new ActionCopy(this));
      addAction(new ActionCut(this));
      addAction(new ActionPaste(this));
      addAction(new ActionSelectAll(this));
   }

   protected void initListeners()
   {
      // Each descriptor below binds one command id to one new listener instance at the level
      // returned by getLevel, and is handed to addListenerDescriptor.
      Level level = getLevel();
      
      AppEventListener listener;
      AppEventListenerDescriptor descriptor;
      
      listener = new CE_ITEM_EDIT_Listener();
      descriptor = new AppEventListenerDescriptor(level, Commands.CE_ITEM_EDIT, listener);
      addListenerDescriptor(descriptor);

      listener = new CE_ITEM_DELETE_Listener();
      descriptor = new AppEventListenerDescriptor(level, Commands.CE_ITEM_DELETE, listener);
      addListenerDescriptor(descriptor);

      // The add command is handled by the contact-created listener, which appends one addressable
      // rather than a list.
      listener = new CONTACT_CREATED_Listener();
      descriptor = new AppEventListenerDescriptor(level, Commands.CE_ITEM_ADD, listener);
      addListenerDescriptor(descriptor);

      listener = new CE_ITEM_CUT_Listener();
      descriptor = new AppEventListenerDescriptor(level, Commands.CE_ITEM_CUT, listener);
      addListenerDescriptor(descriptor);

      listener = new CE_ITEM_COPY_Listener();
      descriptor = new AppEventListenerDescriptor(level, Commands.CE_ITEM_COPY, listener);
      addListenerDescriptor(descriptor);

      listener = new CE_ITEM_PASTE_Listener();
      descriptor = new AppEventListenerDescriptor(level, Commands.CE_ITEM_PASTE, listener);
      addListenerDescriptor(descriptor);

      listener = new CE_ITEM_SELECT_ALL_Listener();
      descriptor = new AppEventListenerDescriptor(level, Commands.CE_ITEM_SELECT_ALL, listener);
      addListenerDescriptor(descriptor);
   }
   
   private class CE_ITEM_EDIT_Listener extends AppEventListener
   {
      public void handle(AppEvent theEvent)
      {
         // The event data is the List of recipients selected in the popup list; editSelectedObject
         // reads its first element, so the list must not be empty.
         ComboEditImpl comboEdit = (ComboEditImpl) getMVCView();
         List list = (List) theEvent.getData();
         comboEdit.editSelectedObject(list);
      }
   }  

   private class CE_ITEM_DELETE_Listener extends AppEventListener
   {
      public void handle(AppEvent theEvent)
      {
         // Removing the given recipients dismisses the view's popup once the list becomes empty.
         ComboEditImpl comboEdit = (ComboEditImpl) getMVCView();
         List list = (List) theEvent.getData();
         comboEdit.removeRecipient(list);
      }
   }  

   private class CONTACT_CREATED_Listener extends AppEventListener
   {
      public void handle(AppEvent theEvent)
      {
         // The data is cast to a single IAddressable, which the view wraps into a recipient of its
         // own copy type.
         ComboEditImpl comboEdit = (ComboEditImpl) getMVCView();
         comboEdit.addContact((IAddressable) theEvent.getData());
      }
   }  

   private class CONTACT_EDITED_Listener extends AppEventListener
   {
      public void handle(AppEvent theEvent)
      {
         ComboEditImpl comboEdit = (ComboEditImpl) getMVCView();
         comboEdit.invalidate();
      }
   }  

   private class CE_ITEM_PASTE_Listener extends AppEventListener
   {
      public void handle(AppEvent theEvent)
      {
         // Paste goes through the text field's own paste action, so pasted content reaches the
         // view's transfer handler.
         ComboEditImpl comboEdit = (ComboEditImpl) getMVCView();
         comboEdit.pasteRecipients();
      }
   }  

   private class CE_ITEM_COPY_Listener extends AppEventListener
   {
      public void handle(AppEvent theEvent)
      {
         ComboEditImpl comboEdit = (ComboEditImpl) getMVCView();
         // Copy goes straight to the recipient list, unlike the view's copy(), which falls back to
         // the text when the popup is hidden.
         comboEdit.copyRecipients();
      }
   }  

   private class CE_ITEM_CUT_Listener extends AppEventListener
   {
      public void handle(AppEvent theEvent)
      {
         ComboEditImpl comboEdit = (ComboEditImpl) getMVCView();
         comboEdit.cutRecipients();
      }
   }  

   private class CE_ITEM_SELECT_ALL_Listener extends AppEventListener
   {
      public void handle(AppEvent theEvent)
      {
         ComboEditImpl comboEdit = (ComboEditImpl) getMVCView();
         // Select-all selects every list entry and moves focus to the list.
         comboEdit.selectAllRecipients();
      }
   }  

}
