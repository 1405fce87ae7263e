/*
 * Find Next action that reuses the FIND_TEXT action from the same action list: it sets the search
 * direction downward and runs that action's search with its stored conditions. It is enabled only
 * after a successful search on the current component, as reported through the base class's search
 * event.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ActionFindNext extends AbstractFindAction {

  // ----------------------------------------------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------------------------------------------
  
  public ActionFindNext(ActionList actionList) {
    super(actionList, ActionKey.FIND_NEXT, StringResources.FIND_NEXT, ImageResources.ACT_FIND_NEXT);
    // Mac uses meta+G; every other platform uses F3 with no modifier.
    if (OS.isMacOS()) {
      setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, OS.getMetaKey()));
    }
    else {
      setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
    }
    setToolTipText(StringResources.DESCRIPTION_FIND_NEXT);

    // Starts disabled; only a matching TEXT_SEARCH_PERFORMED event handled in the base class can
    // enable it.
    setEnabled(false);
  }
  
  // ----------------------------------------------------------------------------------------------------------
  // GWAbstractAction /overwritten/ internal methods
  // ----------------------------------------------------------------------------------------------------------
  
  protected boolean checkEnabled() {
    // True only when the last successful search happened on the component that is the model now.
    return textOwner != null && textOwner.equals(getMVCModel());
  }
  
  protected void performAction(ActionEvent e) {   
    // The cast assumes FIND_TEXT is registered in this list as an ActionFindText; the direction
    // set next stays in its shared conditions for later searches.
    ActionFindText findAction = (ActionFindText) getActionList().getAction(ActionKey.FIND_TEXT);
    findAction.setUpDirection(false);
    findAction.performFindText();    
  }
}
