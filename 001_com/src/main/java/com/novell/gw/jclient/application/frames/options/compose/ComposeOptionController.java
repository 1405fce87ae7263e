package com.novell.gw.jclient.application.frames.options.compose;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

//=============================================================================
// CLASS:
//=============================================================================
class ComposeOptionController extends MVCController {

    //=========================================================================
    // DEFINITIONS:
    //=========================================================================
    private static Logger logger = Logger.getLogger(ComposeOptionController.class);

    //=========================================================================
    // PUBLIC METHODS:
    //=========================================================================
    public ComposeOptionController(
            MVCView theMVCView,
            MVCController theParentController) {
        // Only forwards the page view and the parent controller to the MVCController constructor.
        // Every ComposeOption wraps the controller it receives in one of these, so each page has
        // its own controller beneath the one it was given.
        super(theMVCView, theParentController);
    }
}
