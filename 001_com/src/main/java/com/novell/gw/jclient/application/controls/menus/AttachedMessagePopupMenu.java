/*
 * Context menu for a message attached to another item, offering Open and Print, both bound to that
 * attached message.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.AppActionPerformer;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class AttachedMessagePopupMenu extends AbstractActionsPopupMenu {

  private final AbstractItem attachedMessage;

  public AttachedMessagePopupMenu(ActionList actionList,  AbstractItem attachedMessage) {
    super(actionList);
    this.attachedMessage = attachedMessage;
    init();
  }

  /**
   * Each call adds both entries again. The constructor calls it once, after attachedMessage is
   * set, so the inner action and the print binding see the message.
   */
  public void init() {
    add(new ActionOpen());
    // Wrapping the shared print action with a SelectedItemsInfoImpl that holds the attached
    // message makes Print act on that message.
    add(new AppActionPerformer(getActionList().getAction(ActionKey.PRINT), new SelectedItemsInfoImpl(null, attachedMessage)));
  }

  private class ActionOpen extends AbstractAction {

    private ActionOpen() {
      super(StringResources.OPEN);
    }

    public void actionPerformed(ActionEvent e) {
      MessageUtils.openItem(null, attachedMessage, ControlsUtils.getUserGuid(getActionList()));
    }
  }
}
