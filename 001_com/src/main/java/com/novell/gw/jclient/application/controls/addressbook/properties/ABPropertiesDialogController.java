package com.novell.gw.jclient.application.controls.addressbook.properties;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/**
 * This class represents the controller of the ABPropertiesDialog.
 */
public class ABPropertiesDialogController extends MVCController {
    
    /**
     * Creates a new instance of ABPropertiesDialogController
     * @param theView A reference to the view
     * @param theParentController A reference to the parent controller
     */
    public ABPropertiesDialogController(MVCView theView, MVCController theParentController) {
        // Adds no behaviour; the view and parent controller go straight to MVCController.
        super(theView, theParentController);
    }
}
