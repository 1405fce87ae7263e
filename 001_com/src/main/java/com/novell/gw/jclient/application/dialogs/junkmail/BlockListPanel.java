/*
 * Shows the block list in the shared list pane. The top move button sends the selected entry to
 * the junk list (type 3), and the bottom one sends it to the trust list (type 1). The status row
 * shows the block-list comment.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.novell.gw.engine.JunkMailList;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.AbstractAction;

class BlockListPanel extends AddressesListPane {

  public BlockListPanel(JunkMailList aJunkMailList) {
    super(aJunkMailList);
    // The name is set only after the superclass constructor has already built the whole UI.
    setName(StringResources.BLOCK_LIST);
  }

  /** 
   * @see com.novell.gw.jclient.application.dialogs.junkmail.AddressesListPane#createTopMoveAction()
   */
  protected AbstractAction createTopMoveAction() {
    return new MoveToJunkAction();
  }

  /**
   * @see com.novell.gw.jclient.application.dialogs.junkmail.AddressesListPane#createBottomMoveAction()
   */
  protected AbstractAction createBottomMoveAction() {
    return new MoveToTrustAction();
  }
  
  /** 
   * @see com.novell.gw.jclient.application.dialogs.junkmail.AddressesListPane#getPaneComment()
   */
  protected String getPaneComment() {
    return StringResources.BLOCK_LIST_COMMENT;
  }
 
}
