/*
 * Controller for JunkMailDialog that adds no behavior of its own, passing the view and parent
 * controller straight to its generic base.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;

public class JunkMailDialogController extends ApplicationDialogController<JunkMailDialog>
{

  public JunkMailDialogController(JunkMailDialog view, MVCController controller)
    {
      super(view, controller);
    }

}
