package com.novell.gw.jclient.application.dialogs.junkmail;

import com.novell.gw.engine.JunkMailList;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.AbstractAction;

/**
 *  This class describes contents of trust list tab at Junk E-mail Settings dialog.
 *  It inherits from <code>AddressesListPane</code>.
 */
class TrustListPanel extends AddressesListPane
{
	/**
	 *  Creates a new <code>TrustListPanel</code> object.
	 */
	public TrustListPanel (final JunkMailList junkMailList)
	{
		super (junkMailList);
		setName (StringResources.TRUST_LIST);
	}

	/**
	 *  Creates an abstract action for 'Use this button to move the selected addresses to..' functionality.
	 *
	 *  @return The abstract action.
	 */
	protected AbstractAction createTopMoveAction ()
	{
		// On the trust list tab, the top button moves selected addresses to the junk list.
		return new MoveToJunkAction ();
	}

	/**
	 *  Creates an abstract action for 'Use this button to move the selected addresses to..' functionality.
	 *
	 *  @return The abstract action.
	 */
	protected AbstractAction createBottomMoveAction ()
	{
		// The bottom button moves selected addresses to the block list.
		return new MoveToBlockAction ();
	}

	/**
	 *  Gets comment for trust list tab tabbed pane at Junk E-mail Settings dialog.
	 *
	 *  @return The comment.
	 */
	protected String getPaneComment ()
	{
		return StringResources.TRUST_LIST_COMMENT;
	}
}
