package com.novell.gw.jclient.application.dialogs.alarm;

import com.syreren.mvc.MVCController;

/**
 * Controller for the alarm dialog
 */
public class AlarmDialogController extends MVCController<AlarmDialog>{

    /**
     * Constructs a new controller given the parent controller.
     */
    public AlarmDialogController(AlarmDialog view, MVCController parent){
        // Adds nothing to MVCController; it only links this dialog view to the parent controller.
        super(view, parent);
    }
    
}
