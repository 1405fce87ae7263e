package com.novell.gw.admin.link;

import java.awt.event.ActionEvent;

/**
 *	Action which tiles all opened internal frames
*/
public class ActionWindowTile extends LinkAction
{
	public void actionPerformed( ActionEvent evt )
	{
		LinkFrame lf = LinkApp.getFrame();
		lf.tileWindows();
		// Tiling can change the focus window, so action states are refreshed.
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

// end class ActionWindowTile
}
