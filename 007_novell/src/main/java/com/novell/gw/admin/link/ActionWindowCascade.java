package com.novell.gw.admin.link;

import java.awt.event.ActionEvent;

/**
 *	Action which cascades all opened internal frames
*/
public class ActionWindowCascade extends LinkAction
{
	/**
	 *	cascade all open windows
	 */
	public void actionPerformed( ActionEvent evt )
	{
		LinkFrame lf = LinkApp.getFrame();
		lf.cascadeWindows();
		// Cascading can change which frame has focus, so action states are refreshed.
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

// end class ActionWindowCascade
}
