/*
 * Forwards file selections from the chooser to the import dialog, whose onFileSelected validates
 * the file and fills in the calendar name and description.
 */
package com.novell.gw.jclient.application.dialogs.calendars;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.filechoser.FileSelectedEvent;
import com.novell.gw.jclient.application.controls.filechoser.FileSelectedListener;

public class ImportCalendarDialogController extends MVCController<ImportCalendarDialog> implements FileSelectedListener {
	public ImportCalendarDialogController(ImportCalendarDialog mvcView, MVCController parent) {
		super(mvcView, parent);
	}

	@Override
	public void fileSelected(FileSelectedEvent event) {
		getMVCView().onFileSelected(event.getSelectedFile());
	}

}
