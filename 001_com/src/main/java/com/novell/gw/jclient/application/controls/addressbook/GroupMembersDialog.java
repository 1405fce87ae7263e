/*
 * DL selector opened over another dialog to choose group members, with its own title, a default
 * content size of 600 by 410 and no save-group button.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;

import org.apache.log4j.Logger;

public class GroupMembersDialog extends DLSelectorDialog
{
   private static Logger logger = Logger.getLogger(GroupMembersDialog.class);

   public GroupMembersDialog(JDialog owner, List initRecipients, MVCController parentController)
   {
      super(owner, initRecipients, parentController);
      setTitle(StringResources.SELECT_GROUP_MEMBERS);
      // default size
      ((JComponent)getContentPane()).setPreferredSize(new Dimension(600, 410));

      removeSaveGroupButton();
      // Called after the superclass init has already used the DL selector name.
      toggleSizeSaving("Group Members Dialog");
   }
}
