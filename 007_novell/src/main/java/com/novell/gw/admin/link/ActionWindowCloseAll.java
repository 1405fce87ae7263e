package com.novell.gw.admin.link;

import java.awt.event.ActionEvent;

/**
 *	Action which closes all windows
*/
public class ActionWindowCloseAll extends LinkAction
{
	public void actionPerformed( ActionEvent evt )
	{
		LinkFrame lf = LinkApp.getFrame();
		lf.closeAllWindows();
		// Closing frames changes the focus window, so dependent actions are re-evaluated.
		ActionMgr.stateChanged();
	}


/** 
 *	Update enable state of this action;  enabled only if there is
 *	a current selection in the combobox
**/
	public void updateEnable()
	{
		// Enablement follows the combobox selection, not the number of open frames.
		Domain 	cbdom = LinkToolBar.getComboBoxItem();
		setEnabled( null != cbdom );
	}

// end class ActionWindowCloseAll
}
