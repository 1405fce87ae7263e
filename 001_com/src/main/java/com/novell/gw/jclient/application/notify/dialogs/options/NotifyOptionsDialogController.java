/*
 * Controller for the notify options dialog, which creates it in createController with itself as
 * the view. It adds nothing to the inherited ApplicationDialogController beyond implementing
 * DialogController.
 */
package com.novell.gw.jclient.application.notify.dialogs.options;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.dialogs.DialogController;

/**
 * Controller for the NotifyOptionsDialog.
 */
public class NotifyOptionsDialogController extends ApplicationDialogController implements DialogController {

   /**
    * @param view this controller's view.
    * @param mvcController parent controller.
    */
   public NotifyOptionsDialogController(ApplicationDialog view, MVCController mvcController) {
      super(view, mvcController);
   }

}
