package com.novell.gw.jclient.application.frames.compose;

import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.controls.itemedit.MailEditPanel;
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
 * This class represents compose new mail frame.
 */
public class FrameComposeMail extends FrameCompose {

   /**
   * Constructor
   * @param item mail item which will be displayed at compose mail frame
   * @param statusBar indicator if frame should show status bar
   * @param mode compose mode
   * @param favoriteFolderFullPath full path to favorite folder
   */
   public FrameComposeMail(AbstractItem item, boolean statusBar, ComposeMode mode, String favoriteFolderFullPath) {
      // Delegates with isParentItemPosted false, so a frame opened through this constructor treats
      // its parent item as not posted.
      this(item, statusBar, mode, favoriteFolderFullPath, false);
   }

  /**
   * Constructor
   * @param item mail item which will be displayed at compose mail frame
   * @param statusBar indicator if frame should show status bar
   * @param mode compose mode
   * @param favoriteFolderFullPath full path to favorite folder
   * @param isParentItemPosted indicator if the parent item is a posted item
   */
   public FrameComposeMail(AbstractItem item, boolean statusBar, ComposeMode mode, String favoriteFolderFullPath, boolean isParentItemPosted) {
      super(StringResources.MAIL_TO_C,
            statusBar,
            "COMPOSE_MAIL_FRAME",
            "MAIL_ITEM_TOOLBAR_VISIBLE",
            favoriteFolderFullPath);

      // The menu bar depends on the item's type and is set before buildUI runs.
      setGWMenuBar(new FrameComposeMenuBar(this.getController(),item.getType()));

      // buildUI creates itemEdit, so it must run before any itemEdit call below; calling them
      // earlier would hit a null panel.
      buildUI(item, mode);
      // The posted flag is set on the panel before the model is attached.
      itemEdit.setParentItemPosted(isParentItemPosted);
      itemEdit.setMVCModel(item);
      this.setFocusTraversalPolicy(itemEdit.getFocusPolicy());
      
      if (statusBar) {
         // Send options are only attached when the frame shows a status bar; otherwise the panel
         // keeps what it was created with.
         itemEdit.setSendOptions(getItemSendOptions());
      }
      
      showToolbar();
   }


   /**
    * Builds UI for this frame
    */
   @Override
   protected void buildUI(AbstractItem item, ComposeMode mode) {

      // The toolbar field is assigned before super.buildUI so the base method works with this
      // frame's toolbar.
      toolbar = new FrameComposeToolBar(this.getController(),"Compose mail toolbar");
      super.buildUI(item,mode);

      itemEdit = new MailEditPanel(this.getController(), mode, false);
      // Without current user info the From field is left as the panel created it.
      if(GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo() != null) {
    	  itemEdit.setFrom(GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo().getFromText());
      }
      centeredContentPanel.add(itemEdit, BorderLayout.CENTER);
     
      this.setIconImage(ImageResources.ICON_ACT_NEW_MAIL.getImage());
   }
   
   /**
    * Return item send options.
    * @return item send options
    */
   @Override
   public ComposeItemSendOptions getItemSendOptions() {
      // Builds a new object on each call from the user's current send option settings, so later
      // option changes show up in the next call.
      return new MailSendOptions(OptionManager.getInstance().getSendOptions(getUserGuid()).getItemSendOptions());
   }
}
