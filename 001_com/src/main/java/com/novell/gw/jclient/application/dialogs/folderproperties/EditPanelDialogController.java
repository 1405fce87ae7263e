/*
 * Controller for the edit panel dialog; it adds no logic of its own beyond its MVC base class and
 * the DialogController type.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

import org.apache.log4j.Logger;

/**
 * Controller of the edit panel dialog.
 * 
 */
public class EditPanelDialogController
    extends MVCController
    implements DialogController
{
    /**
     * Static log4j logger named after this class.
     */
    private static Logger logger = Logger.getLogger(EditPanelDialogController.class);

    public EditPanelDialogController(MVCView _mvcView, MVCController _parent) {
        super(_mvcView, _parent);
    }
}
