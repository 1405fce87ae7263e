/*
 * Opens a link window for the domain behind the domain link record that has focus in the active
 * internal frame. The action stays enabled only while such a record has focus. After the window
 * opens, ActionMgr.stateChanged lets every action refresh its enabled state.
 */
package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;

/**
 *	Action that invokes viewing the Domain currently selected
 *	in the active window
*/
public class ActionViewSelectedDom extends LinkAction
{
	public void actionPerformed( ActionEvent evt )
	{
		myJInternalFrame	jif = LinkApp.getFrame().getFocusWindow();
		if( jif == null )
		{
			Debug.trace( "-----------------------ActionViewSelectedDom.actionPerformed NULL jif" );
			return;
		}
		// The cast relies on the same condition updateEnable checks before it enables the action:
		// the focus item must be a DomLinkRecord.
		DomLinkRecord lrec = (DomLinkRecord)jif.getFocusItem();
		if( lrec == null )
		{
			Debug.trace( "-----------------------ActionViewSelectedDom.actionPerformed NULL lrec" );
			return;
		}
		Domain dom = null;
		// An outbound record leads away from its own domain, so the domain to show is looked up in
		// DomainSet by the record's destination name.
		if( lrec.isOutboundRecord() )
		{
			dom = DomainSet.getDomainWithNameOf( lrec.getDestDomName() );
		}
		else
		{
			dom = lrec.getDomain();
		}

		Debug.trace( "ActionViewSelectedDom.actionPerformed: domain= " + dom.getName() );
		LinkFrame.createWindow( dom );
		ActionMgr.stateChanged();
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
		if( lrec != null && lrec instanceof DomLinkRecord )
		{
			setEnabled( true );
		}
		else
		{
			setEnabled( false );
		}
	}


// end class ActionViewSelectedDom
}
