package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.GWDialogController;

import org.apache.log4j.Logger;

/**
 * Controller for the rule type selection dialog.
 */

public class CreateRuleDialogController extends GWDialogController
{
    private static Logger logger = Logger.getLogger(CreateRuleDialogController.class);

    /**
     * The dialog sets this controller's parent controller right after creating it.
     */
    public CreateRuleDialogController(MVCView view)
    {
        super(view);
    }

    // No commands are handled by this dialog.
    protected void doCommand(Command c)
    {
    }
}
