package com.novell.gw.jclient.application.frames.compose;

import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.controls.itemedit.TaskEditPanel;
import com.novell.gw.jclient.application.controls.menus.FrameComposeMenuBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameComposeToolBar;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;

import java.awt.BorderLayout;

/**
 * This class represents compose task frame.
 */
public class FrameComposeTask extends FrameCompose {
   
  
   /**
   * Constructor
   * @param item item which will be displayed at compose frame
   * @param statusBar indicator if frame should show status bar
   * @param mode indicator for compose mode
   * @param favoriteFolderFullPath full path to favorite folder
   */
   public FrameComposeTask(AbstractItem item, boolean statusBar, ComposeMode mode, String favoriteFolderFullPath) {
      super(StringResources.TASK_TO_C,
            statusBar,
            "COMPOSE_TASK_FRAME",
            "TASK_ITEM_TOOLBAR_VISIBLE",
            favoriteFolderFullPath);

      this.setGWMenuBar(new FrameComposeMenuBar(this.getController(),item.getType()));
      // buildUI creates itemEdit, so it must run before the model, focus policy and send options
      // are set on it.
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
      // Assigned before super.buildUI so the base method works with this frame's toolbar.
      toolbar = new FrameComposeToolBar(this.getController(), "Compose task toolbar");
      super.buildUI(item, mode);
      // The second argument is false here; the posted item frame passes true.
      itemEdit = new TaskEditPanel(this.getController(), false, mode, false);
      // With no current user info the From field is not set.
      if(GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo() != null) {
    	  itemEdit.setFrom(GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo().getFromText());
      }
      centeredContentPanel.add(itemEdit, BorderLayout.CENTER);
      
      this.setIconImage(ImageResources.ICON_ACT_NEW_TASK.getImage());
   }
   
   /**
    * Return item send options.
    * @return item send options
    */
   @Override
   public ComposeItemSendOptions getItemSendOptions() {
      // A new TaskSendOptions is built on each call from the user's current settings.
      return new TaskSendOptions(OptionManager.getInstance().getSendOptions(getUserGuid()).getItemSendOptions());
   }
}
