package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionMove;
import com.syreren.mvc.MVCController;
import javax.swing.JDialog;

/**
 * A dialog allowing to specify the folder to move item to.
 *
 */
class MoveToFolderActionDialog extends AbstractFolderActionDialog {

  /**
   * Picks the GWCommandManager instance used to map the stored folder back to a tree node.
   */
  private String userGuid;
  /**
   * Creates the dialog for modifying/creating the "Move to folder" action rule.
   * @param theDialog - the parent dialog.
   * @param ruleAction - the action to set the data to
   * @param rule - the rule to set the Action to
   */
  public MoveToFolderActionDialog(final JDialog theDialog, final MVCController controller,
                                  final RuleAction ruleAction, final Rule rule, String userGuid){
    // The button text and prompt are set after super(), so they override what the base dialog
    // sets.
    super(theDialog, controller, ruleAction, rule);
    this.userGuid = userGuid;
    setTitle(StringResources.MOVE_ITEM_TO_FOLDER_ACTION);
    getBtnOk().setText(StringResources.MOVE);
    taTitle.setText(StringResources.CHOOSE_THE_FOLDER_MOVE_TO);
  }

  /**
   * Creates or modifies the <code>RuleActionMove</code> type
   * for this rule.
   */
  @Override
  protected boolean writeRuleAction(){
    // Expects a folder to be selected in the tree. Two getNativeFolder calls turn the tree node
    // into the folder object stored in the action. This method always returns true.
    IFolder folder = treeFolders.getSelectedFolder().getNativeFolder();
    if(ruleAction == null) {
      ruleAction = new RuleActionMove(rule, folder.getNativeFolder());
    } else {
      ((RuleActionMove)ruleAction).setFolder(folder.getNativeFolder());
    }
    return true;
  }

  /**
   * Selects in the tree correct folder according to the data
   * in ruleAction
   */
  @Override
  protected void readRuleAction(){
    RuleActionMove actionLink = (RuleActionMove) ruleAction;
    // Reverse of the write step: native folder, then API wrapper, then this user's GW folder,
    // which is selected in the tree.
    AbstractFolder gwFolder = GWCommandManager.getInstance(userGuid).getGWFolder(APIFolderWrapperManager.getFolder(actionLink.getFolder()));
    treeFolders.selectFolder(gwFolder);
  }

}
