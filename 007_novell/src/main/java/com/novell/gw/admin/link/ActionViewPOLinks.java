package com.novell.gw.admin.link;

import java.awt.event.ActionEvent;

/**
 *	Action that opens the post office window for the domain selected in the combobox
*/
public class ActionViewPOLinks extends LinkAction
{
	public void actionPerformed( ActionEvent evt )
	{
		Domain dom = LinkToolBar.getComboBoxItem();
		// With no combobox selection nothing opens, but enabled states are still refreshed.
		if( dom != null )
		{
			LinkFrame.createWindowPO( dom );
		}
		ActionMgr.stateChanged();
	}

/**
 *	Update the enabled state of this action
**/
	public void updateEnable()
	{
		Domain 	dom = LinkToolBar.getComboBoxItem();
		// Matches the null check in actionPerformed.
		setEnabled( null != dom );
	}

// end class ActionViewPOLinks
}
