package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;

/**
 *	Action that opens the link path window for the domain link record selected
 *	in the active link window.  Enabled only when that record has link type 2
*/
public class ActionViewLinkPath extends LinkAction
{
	public void actionPerformed( ActionEvent evt )
	{
		// Opens a window only when a DomLinkRecord has focus; a missing frame, a missing record or
		// another record type is traced and ignored.
		myJInternalFrame	jif = LinkApp.getFrame().getFocusWindow();
		if( jif == null )
		{
			Debug.trace( "-----------------------ActionViewLinkPath.actionPerformed NULL jif" );
			return;
		}
		LinkRecord lrec = jif.getFocusItem();

		if( lrec == null )
		{
			Debug.trace( "-----------------------ActionViewLinkPath.actionPerformed NULL lrec" );
			return;
		}
		else if( !(lrec instanceof DomLinkRecord) )
		{
			Debug.trace( "-----------------------ActionViewLinkPath.actionPerformed lrec NOT DomLinkRecord" );
			return;
		}

		LinkFrame.createWindowLinkPath( (DomLinkRecord)lrec );
		// Refreshes every action's enabled state, since the new window may now hold focus.
		ActionMgr.stateChanged();
// end ActionViewLinkPath.actionPerformed()
	}


	/**
	 *	Update the enabled state of this action
	**/
	public void updateEnable()
	{
		myJInternalFrame	jif = LinkApp.getFrame().getFocusWindow();
		if( jif == null )
		{
			setEnabled( false );
			return;
		}

		LinkRecord lrec = jif.getFocusItem();
		if( lrec == null || !(lrec instanceof DomLinkRecord) )
		{
			setEnabled( false );
			return;
		}

		// Called before getLinkType so the type is read from an initialized record.
		lrec.initializeObject();
		int ltype = lrec.getLinkType();
		// Only link type 2 enables this action; every other type leaves it disabled.
		if( ltype != 2 )
		{
			setEnabled( false );
			return;
		}
		
		setEnabled( true );
		
	}
// end class ActionViewLinkPath
}
