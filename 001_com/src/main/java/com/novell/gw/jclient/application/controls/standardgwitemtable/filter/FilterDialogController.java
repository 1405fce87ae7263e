/*
 * Ties a FilterDialog to the controller that opened it; the dialog casts its controller to this
 * type to reach that parent when choosing the starting filter and handling OK.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.dialogs.DialogController;

public class FilterDialogController extends ApplicationDialogController<FilterDialog> implements DialogController
{
    public FilterDialogController(FilterDialog view, MVCController parentController)
    {
        super(view, parentController);
    }
}
