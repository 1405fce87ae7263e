/*
 * Context menu for a single attachment whose entries depend on whether its content is already
 * downloaded. A downloaded attachment gets Open, an optional calendar import and Save; any other
 * gets only Retrieve. Every entry wraps a shared action from the action list together with the
 * attachment.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.AppActionPerformer;
import com.novell.gw.jclient.api.enums.AttachmentDownloadState;
import com.novell.gw.jclient.application.actions.AbstractAttachmentAction;
import com.novell.gw.jclient.application.actions.ActionAttachmentImportCalendar;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

public class AttachmentPopupMenu extends AbstractActionsPopupMenu {
  protected final GWAttachment attachment;

  public AttachmentPopupMenu(ActionList actionList, GWAttachment attachment) {
    super(actionList);
    this.attachment = attachment;
    build();
  }

  /**
   * Called from the constructor after attachment is assigned. An override in a subclass would run
   * before that subclass's own fields are initialized.
   */
  protected void build() {
    // The attachment actions are given an array, so the single attachment is wrapped in a
    // one-element array.
    GWAttachment[] tmpAttachments = { attachment};

    if (attachment.getNativeAttachment().getDownloadState() == AttachmentDownloadState.DOWNLOADED) {
      AbstractAttachmentAction actionOpen = (AbstractAttachmentAction) getActionList().getAction(ActionKey.ATTACHMENT_OPEN);
      add(new AppActionPerformer(actionOpen, tmpAttachments));
      ActionAttachmentImportCalendar importCalendarAction = 
              (ActionAttachmentImportCalendar)actionList.getAction(ActionKey.ATTACHMENT_IMPORT_CALENDAR);
      if( importCalendarAction.isCalendarAttachment() )
          add(new AppActionPerformer(importCalendarAction, tmpAttachments));
      AbstractAttachmentAction actionSave = (AbstractAttachmentAction) getActionList().getAction(ActionKey.ATTACHMENT_SAVE);
      add(new AppActionPerformer(actionSave, tmpAttachments));
    } else {
      AbstractAttachmentAction actionRetrieve = (AbstractAttachmentAction)getActionList().getAction(ActionKey.RETRIEVE_ATTACHMENTS);
      add(new AppActionPerformer(actionRetrieve, tmpAttachments));
    }
  }
}
