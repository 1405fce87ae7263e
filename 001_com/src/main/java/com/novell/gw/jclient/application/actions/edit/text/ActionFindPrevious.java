/*
 * Find Previous action, the upward twin of Find Next: it sets the shared search direction to up on
 * the FIND_TEXT action and runs its search. It is disabled at first and enabled only after a
 * successful search on the current component.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ActionFindPrevious extends AbstractFindAction {

  // ----------------------------------------------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------------------------------------------
  
  public ActionFindPrevious(ActionList actionList) {
    super(actionList, ActionKey.FIND_PREVIOUS, StringResources.FIND_PREVIOUS, ImageResources.ACT_FIND_PREVIOUS);
    // Linux uses Shift+F3, Mac uses Shift plus meta plus G, and other platforms use F3 with the
    // meta key; adding the two masks works because they are separate bits.
    if (OS.isLinuxOS()) {
      setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.SHIFT_MASK));
    }
    else if (OS.isMacOS()) {
      setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.SHIFT_MASK + OS.getMetaKey()));
    }
    else {
      setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, OS.getMetaKey()));
    }        
    setToolTipText(StringResources.DESCRIPTION_FIND_PREV);
    setEnabled(false);
  }

  // ----------------------------------------------------------------------------------------------------------
  // GWAbstractAction /overwritten/ internal methods
  // ----------------------------------------------------------------------------------------------------------
  
  protected boolean checkEnabled() {
    // Same rule as Find Next: enabled only when the last successful search was on the current
    // model.
    return textOwner!=null && textOwner.equals(getMVCModel());
  }


  protected void performAction(ActionEvent e) {
    ActionFindText findAction=(ActionFindText)getActionList().getAction(ActionKey.FIND_TEXT);
    // The up direction remains in the shared conditions, so a later search from the dialog or Find
    // Next changes it back only by setting it again.
    findAction.setUpDirection(true);
    findAction.performFindText();    
  }
}
