/*
 * Controller that only passes its view and parent to MVCController and marks itself a
 * DialogController.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

public class AccountPropertiesDialogController extends MVCController implements DialogController {
    public AccountPropertiesDialogController(MVCView view, MVCController parent) {
        super(view, parent);
    }
}
