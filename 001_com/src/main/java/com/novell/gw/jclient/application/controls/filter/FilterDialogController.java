/*
 * Controller for FilterDialog, built by its createController; it hands the dialog and the parent
 * controller to ApplicationDialogController and adds no behaviour of its own.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.dialogs.DialogController;

public class FilterDialogController extends ApplicationDialogController<FilterDialog> implements DialogController
{
	public FilterDialogController(FilterDialog dialog, MVCController parentActionList)
	{
		super(dialog, parentActionList);
	}
}
