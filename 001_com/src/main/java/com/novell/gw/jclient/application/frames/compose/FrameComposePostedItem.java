package com.novell.gw.jclient.application.frames.compose;

import com.syreren.Application;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.item.ActionComplete;
import com.novell.gw.jclient.application.actions.send.ActionPost;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemedit.AppointmentEditPanel;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.controls.itemedit.MailEditPanel;
import com.novell.gw.jclient.application.controls.itemedit.PhoneEditPanel;
import com.novell.gw.jclient.application.controls.itemedit.PostedEditPanel;
import com.novell.gw.jclient.application.controls.itemedit.ReminderNoteEditPanel;
import com.novell.gw.jclient.application.controls.itemedit.TaskEditPanel;
import com.novell.gw.jclient.application.controls.menus.FrameComposePostedMenuBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameComposePostedToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.NoteSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * This class represents the frame of a posted item.
 */
public class FrameComposePostedItem extends FrameCompose {
   
   /** Instance of Log4j logger for this class. */
   private static Logger logger = Logger.getLogger(FrameComposePostedItem.class);
  
   /** Indicator if item is in modify mode. */
   private boolean isModify = false;
   /** Parent main frame controller. */
   private MVCController parentMainFrameController;
   /** Complete action checkbox - applies only to a task item. */
   private JCheckBox cbCompleted;
   /**
    * Constructor
    * @param item item which will be displayed at compose frame
    * @param isModify indicator if item is in modify mode
    * @param mode indicator of compose mode
    * @param favoriteFolderFullPath full path to favorite folder
    */
   public FrameComposePostedItem(AbstractItem item, boolean isModify, ComposeMode mode, String favoriteFolderFullPath) {
      // The title is empty and the status bar is off. getFrameName and getToolBarName are static
      // because they run before the instance exists, and they throw IllegalArgumentException for
      // any type other than mail, appointment, task, reminder note or phone.
      super("",
            false,//statusbar currently not supported.
            getFrameName(item),
            getToolBarName(item),
            favoriteFolderFullPath);
      // Must be set before buildUI, which reads isModify for the toolbar and the edit panel.
      this.isModify = isModify;
      ((ActionPost)getController().getAction(ActionKey.POST_ITEM)).setModify(isModify);
      
      // create the GUI
      buildUI(item, mode);

      // let the main frame controller know about this posted frame
      this.parentMainFrameController = Application.getGWMainAppFrame().getController();
      // Processed after buildUI, with the main frame controller as its argument.
      Command cmd = new Command(Commands.MAINFRAME_CONTROLLER_SELECTED, this.parentMainFrameController);
      getController().processCommand(cmd);
      
      // Unlike the compose frames, the menu bar is set after buildUI and depends on isModify as
      // well as the item type.
      setGWMenuBar(new FrameComposePostedMenuBar(getController(), isModify, item.getType()));
      
      itemEdit.setMVCModel(item);
      this.setFocusTraversalPolicy(itemEdit.getFocusPolicy());     
   
      showToolbar();
      
      // mark item as read
      try {
         // A failure to mark the item opened is only logged; the frame still opens.
         item.markOpen();
      } catch (EngineException e) {
         logger.error(e,e);
      }
      
      // ensure that the action list updates by giving it the posted item that was just marked read
      Command c = new Command(Commands.GWITEM_SELECTED,new SelectedItemsInfoImpl(null, item));
      getController().processCommand(c);
   }


   /**
    * Builds UI for this frame
    */
   @Override
   protected void buildUI(AbstractItem item, ComposeMode mode) {
   	// This does not call super.buildUI; it builds its own toolbar panel at the north of the frame.
   	GWToolBarPanel panel = new GWToolBarPanel();
      toolbar = new FrameComposePostedToolBar(this.getController(), isModify, item.getType());
      panel.add(toolbar,BorderLayout.CENTER);
      setToolBarPanel(panel, BorderLayout.NORTH);
      
      JPanel contentPane = (JPanel) this.getContentPane();
   
   	// set min and pref sizes
   	contentPane.setMinimumSize(new Dimension(720,550));
   	// Minimum and preferred content size are both 720 by 550 pixels.
   	contentPane.setPreferredSize(new Dimension(720,550));
   	
   	// Read once and shared by all branches below. Each branch builds its own send options from it,
   	// which is why getItemSendOptions returns null.
   	ItemSendOptions itemSendOptions =
			OptionManager.getInstance().getSendOptions(getUserGuid()).getItemSendOptions();

      // Build Edit Panel to display item contents based upon what type of item it is.
      if (item instanceof MailItem) {         
         itemEdit = new MailEditPanel(this.getController(), mode, isModify);
         this.setIconImage(ImageResources.ICON_ACT_NEW_MAIL.getImage());
         this.setTitle(StringResources.POSTED_MAIL);
         MailSendOptions msOpts = new MailSendOptions(itemSendOptions, true);
			itemEdit.setSendOptions(item.getComposeItemSendOptions(msOpts));    

      } else if (item instanceof AppointmentItem) {
         itemEdit = new AppointmentEditPanel(this.getController(), mode, isModify);
         this.setIconImage(ImageResources.ICON_ACT_NEW_APPOINTMENT.getImage());
         this.setTitle(StringResources.POSTED_APPOINTMENT);
         AppSendOptions appOpts = new AppSendOptions(itemSendOptions, true);
			itemEdit.setSendOptions(item.getComposeItemSendOptions(appOpts));      
         
      } else if (item instanceof TaskItem) {
         itemEdit = new TaskEditPanel(this.getController(), true, mode, isModify);
         this.setIconImage(ImageResources.ICON_ACT_NEW_TASK.getImage());
         this.setTitle(StringResources.POSTED_TASK);
         TaskSendOptions taskOpts = new TaskSendOptions(itemSendOptions, true);
			itemEdit.setSendOptions(item.getComposeItemSendOptions(taskOpts));
         
         // The Completed checkbox is bound to the COMPLETE action and joins that action's group.
         // Its initial state comes from the item's completed status.
         ActionComplete actionComplete = (ActionComplete)this.getController().getActionList().getAction(ActionKey.COMPLETE);
         cbCompleted = new JCheckBox(actionComplete);
         actionComplete.getGroup().add(cbCompleted);
         cbCompleted.setText(StringResources.COMPLETED);
         cbCompleted.setSelected(item.isStatusCompleted());
         panStatusPanel.add(cbCompleted);
         
      } else if (item instanceof ReminderNote) {
         itemEdit = new ReminderNoteEditPanel(this.getController(), mode, isModify);
         this.setIconImage(ImageResources.ICON_ACT_NEW_REMINDERNOTE.getImage());
         this.setTitle(StringResources.POSTED_REMINDER_NOTE);
         NoteSendOptions noteOpts = new NoteSendOptions(itemSendOptions, true);
			itemEdit.setSendOptions(item.getComposeItemSendOptions(noteOpts));       
         
      } else if (item instanceof PhoneItem) {
         itemEdit = new PhoneEditPanel(this.getController(), mode, isModify);
         this.setIconImage(ImageResources.ICON_ACT_NEW_PHONEMESSAGE.getImage());
         this.setTitle(StringResources.POSTED_PHONE);
         // Phone items use MailSendOptions, as mail items do.
         MailSendOptions msOpts = new MailSendOptions(itemSendOptions, true);
			itemEdit.setSendOptions(item.getComposeItemSendOptions(msOpts));       
         
      } else {
         // getFrameName in the constructor already rejects these types before this point is
         // reached.
         throw new IllegalArgumentException("Posted item type ["+item.getClass().getName()+"] not supported");
      }
      
      // The From text comes from the posted item itself, not from the current user as in the
      // compose frames.
      itemEdit.setFrom(item.getNativeItem().getFromText());
      // The edit panel is wrapped in a PostedEditPanel rather than added directly.
      PostedEditPanel postedPanel = new PostedEditPanel(itemEdit);
      centeredContentPanel.add(postedPanel, BorderLayout.CENTER); 
   }
   
  
   /**
    * Returns the parent main frame controller
    * @return the parent main frame controller
    */
   public MVCController getParentMainFrameController() {
      return this.parentMainFrameController;
   }
   
   /**
    * Return item send options.
    * @return null, posted items use the send options set in buildUI
    */
   @Override
   public ComposeItemSendOptions getItemSendOptions() {
      // Callers must handle a null result here.
      return null;
   }

   /**
    * Overwritten to stop updating title while users edits the subject
    */
   @Override
   public void updateTitle(String title) {
   }
   
   /**
    * Returns frame name based on item type.
    * @param abstractItem item which is being composed
    * @return frame name based on item type
    */
   private static String getFrameName(AbstractItem abstractItem) {
      if (abstractItem instanceof MailItem) {
         return "POST_MAIL_FRAME";
      } else if (abstractItem instanceof AppointmentItem) {
         return "POST_APPOINTMENT_FRAME";
      } else if (abstractItem instanceof TaskItem) {
         return "POST_TASK_FRAME";
      } else if (abstractItem instanceof ReminderNote) {
         return "POST_REMINDER_NOTE_FRAME";
      } else if (abstractItem instanceof PhoneItem) {
         // Phone items reuse the frame name of FrameComposePhone.
         return "COMPOSE_PHONE_FRAME";
      } else {
         throw new IllegalArgumentException("Not allowed item type");
      }
   }
   
   /**
    * Returns the toolbar visibility key for the item type, checking types in the same order as
    * getFrameName.
    */
   private static String getToolBarName(AbstractItem item) {
      if (item instanceof MailItem) {
         return "POSTED_MAIL_ITEM_TOOLBAR_VISIBLE";
      } else if (item instanceof AppointmentItem) {
         return "POSTED_APPOINTMENT_ITEM_TOOLBAR_VISIBLE";
      } else if (item instanceof TaskItem) {
         return "POSTED_TASK_ITEM_TOOLBAR_VISIBLE";
      } else if (item instanceof ReminderNote) {
         return "POSTED_REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE";
      } else if (item instanceof PhoneItem) {
         return "POSTED_PHONE_ITEM_TOOLBAR_VISIBLE";
      } else {
         throw new IllegalArgumentException("Unknown item type");
      }
   }

   /**
    * @return Returns the isModify.
    */
   public boolean isModify() {
      return isModify;
   }
}
