package com.novell.gw.jclient.application.frames.compose;

import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.controls.itemedit.ReminderNoteEditPanel;
import com.novell.gw.jclient.application.controls.menus.FrameComposeMenuBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameComposeToolBar;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.NoteSendOptions;

import java.awt.BorderLayout;

import org.apache.log4j.Logger;

/**
 * This class represents compose reminder note frame.
 */
public class FrameComposeReminderNote extends FrameCompose {
   
   /** Instance of Log4j logger for this class. */
   private static Logger logger = Logger.getLogger(FrameComposeReminderNote.class);
   
  
   /**
   * Constructor
   * @param item item which will be displayed at compose frame
   * @param statusBar indicator if frame should show status bar
   * @param mode indicator for compose mode
   * @param favoriteFolderFullPath full path to favorite folder
   */
   public FrameComposeReminderNote(AbstractItem item, boolean statusBar, ComposeMode mode, String favoriteFolderFullPath) {
      super(StringResources.REMINDER_NOTE_TO_C,
            statusBar,
            "COMPOSE_REMINDER_NOTE_FRAME",
            "REMINDER_NOTE_ITEM_TOOLBAR_VISIBLE",
            favoriteFolderFullPath);
      this.setGWMenuBar(new FrameComposeMenuBar(this.getController(),item.getType()));
      // buildUI creates itemEdit, so it must come before the calls on itemEdit below.
      buildUI(item, mode);
      itemEdit.setMVCModel(item);
      this.setFocusTraversalPolicy(itemEdit.getFocusPolicy());
     
      if (statusBar) {
         // Send options are attached only when a status bar is shown.
         itemEdit.setSendOptions(getItemSendOptions());
      }
      
      showToolbar();
         
   }

   /**
    * Builds UI for this frame
    */
   @Override
   protected void buildUI(AbstractItem item, ComposeMode mode) {
      // This toolbar is built from the application action list, where the other compose frames
      // pass the controller. It is assigned before super.buildUI so the base method sees it.
      toolbar = new FrameComposeToolBar(this.getAppActionList(), "Compose reminder note toolbar");
      super.buildUI(item, mode);   
      itemEdit = new ReminderNoteEditPanel(this.getController(), mode, false);
      // With no current user info the From field stays unset.
      if(GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo() != null) {
    	  itemEdit.setFrom(GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo().getFromText());
      }  
      centeredContentPanel.add(itemEdit, BorderLayout.CENTER); 
      this.setIconImage(ImageResources.ICON_ACT_NEW_REMINDERNOTE.getImage());
   }
   
   /**
    * Return item send options.
    * @return item send options
    */
   @Override
   public ComposeItemSendOptions getItemSendOptions() {
      // A new NoteSendOptions is built on each call from the user's current settings.
      return new NoteSendOptions(OptionManager.getInstance().getSendOptions(getUserGuid()).getItemSendOptions());
   }
}
