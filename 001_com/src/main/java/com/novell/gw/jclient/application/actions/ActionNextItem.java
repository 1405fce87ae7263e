/*
 * Moves the selection to the item after the current one in the item list, and disables itself when
 * there is none. performAction and checkEnabled both ask the command manager for the successor of
 * the item held as the MVC model.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ActionNextItem extends AbstractNavigationAction 
{
  public ActionNextItem(ApplicationFrameActionList actionList) {
    super(actionList, ActionKey.NEXT_ITEM, StringResources.NEXT_ITEM, ImageResources.ACT_NEXT);

    setToolTipText(StringResources.DESCRIPTION_NEXT_ITM);
    
    KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_DOWN_MASK);
    this.setAccelerator(ks);
  }

  @Override
  protected void performAction(ActionEvent e)
  {
    AbstractItem item = (AbstractItem) this.getMVCModel();

    // The command manager resolves the successor within getItemList(); checkEnabled treats a null
    // result as the end of the list.
    AbstractItem nextItem = GWCommandManager.getInstance(getUserGuid()).getNextItem(this.getItemList(), item);

    updateSelection(nextItem);
    
    // fired after the selection has been updated
    updateViewFrame(item, nextItem);
  }
  
  public void checkEnabled()
  {
    // Without a parent main frame controller the action is disabled, whatever the model is.
    if (getParentMainFrameController() == null)
    {
      setEnabled(false);
      return;
    }

    Object model = this.getMVCModel();
    // When the model is not an AbstractItem, the enabled state is left as it was.
    if(model instanceof AbstractItem)
    {
      AbstractItem item = (AbstractItem) model;
      AbstractItem nextItem = GWCommandManager.getInstance(getUserGuid()).getNextItem(this.getItemList(), item);
      
      // disabled at the end of the list
      setEnabled(nextItem != null);
    }
  }
  
  public boolean showWithText()
  {
    return false;
  }
}
