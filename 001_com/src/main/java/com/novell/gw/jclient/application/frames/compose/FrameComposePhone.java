package com.novell.gw.jclient.application.frames.compose;

import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.controls.itemedit.PhoneEditPanel;
import com.novell.gw.jclient.application.controls.menus.FrameComposeMenuBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameComposeToolBar;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;

import java.awt.BorderLayout;

/**
 * This class represents compose phone message frame.
 */
public class FrameComposePhone extends FrameCompose {

  
   /**
   * Constructor
   * @param item item which will be displayed at compose frame
   * @param statusBar indicator if frame should show status bar
   * @param mode indicator for compose mode
   * @param favoriteFolderFullPath full path to favorite folder
   */
   public FrameComposePhone(AbstractItem item, boolean statusBar, ComposeMode mode, String favoriteFolderFullPath) {
      super(StringResources.PHONE_TO_C,
            statusBar,
            "COMPOSE_PHONE_FRAME",
            "PHONE_ITEM_TOOLBAR_VISIBLE",
            favoriteFolderFullPath);

      this.setGWMenuBar(new FrameComposeMenuBar(this.getController(),item.getType()));
      // buildUI creates itemEdit, so it has to run before the model, focus policy and send options
      // are set on it.
      buildUI(item, mode);
      itemEdit.setMVCModel(item);
      this.setFocusTraversalPolicy(itemEdit.getFocusPolicy());
     
      if (statusBar) {
         // Send options are only attached when a status bar is shown.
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
      toolbar = new FrameComposeToolBar(this.getController(),"Compose phone toolbar");
      super.buildUI(item, mode);
      itemEdit = new PhoneEditPanel(this.getController(), mode, false);
      // With no current user info the From field is not set.
      if(GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo() != null) {
    	  itemEdit.setFrom(GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo().getFromText());
      }
      centeredContentPanel.add(itemEdit, BorderLayout.CENTER);
      this.setIconImage(ImageResources.ICON_ACT_NEW_PHONEMESSAGE.getImage());
     
   }
   
   /**
    * Return item send options.
    * @return item send options
    */
   @Override
   public ComposeItemSendOptions getItemSendOptions() {
      // Phone messages use the same MailSendOptions type as mail; a new object is built on each
      // call from the user's current settings.
      return new MailSendOptions(OptionManager.getInstance().getSendOptions(getUserGuid()).getItemSendOptions());
   }
}
