/*
 * Defines an MVC controller subclass with no behavior of its own, handing its view and parent
 * controller to the base constructor.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

public class AccountOptionsFrameController extends MVCController {

    public AccountOptionsFrameController(MVCView theView, MVCController theParentController) {
        super(theView, theParentController);
    }
}
