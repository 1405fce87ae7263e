/*
 * Dialog controller whose two constructors only pass their arguments to MVCController, adding no
 * behaviour of its own.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.level.Level;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

public class FoldersDialogController extends MVCController implements DialogController
{

	/**
	 * Used when a view and parent controller already exist.
	 */
	public FoldersDialogController( MVCView theView, MVCController theParentController )
	{
		super( theView, theParentController );
	}
	
	/**
	 * Used when only the parent level is known.
	 */
	public FoldersDialogController( Level theParentLevel )
	{
		super( theParentLevel );
	}

}
