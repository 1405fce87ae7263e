package com.novell.gw.jclient.application.frames.options;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

/**
 * Create mail account dialog's controller.
 */
public class CreateMailAccountDialogController extends MVCController implements DialogController {

  /**
   * Constructor for the controller.
   * @param theView the view that the controller controls
   * @param theParentController the reference to the main controller
   */
  public CreateMailAccountDialogController(MVCView theView, MVCController theParentController) {
    // Only links this dialog to its parent controller. The dialog creates it before any lookup of
    // the user GUID.
    super(theView, theParentController);
  }
}
