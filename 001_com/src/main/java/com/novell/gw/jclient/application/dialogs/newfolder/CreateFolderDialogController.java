/*
 * Declares a package-private MVCController subclass with no behavior of its own; its constructor
 * just hands the view and parent controller to the superclass.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

class CreateFolderDialogController extends MVCController
{
  public CreateFolderDialogController(MVCView theView,
                                      MVCController theParentController)
  {
    super(theView, theParentController);
  }
}
