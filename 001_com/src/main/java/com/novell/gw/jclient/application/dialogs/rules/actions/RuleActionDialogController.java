package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/**
 * Controller for the RuleActionDialog
 * 
 *
 */
class RuleActionDialogController extends MVCController {
  
  /**
   * Constructor.
   * @param theView - a view
   * @param theParentController - a parent controller
   */
  public RuleActionDialogController(MVCView theView, MVCController theParentController) {
    // Links this dialog's view to the parent dialog's controller and adds no behaviour of its own.
    super(theView, theParentController);
  }
  
  
}
