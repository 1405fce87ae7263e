package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;

/**
 *	Action that invokes viewing the post offices of the Domain
 *	currently selected in the active window
*/
public class ActionViewSelectedPO extends LinkAction
{
	public void actionPerformed( ActionEvent evt )
	{
		myJInternalFrame	jif = LinkApp.getFrame().getFocusWindow();
		if( jif == null )
		{
			Debug.trace( "-----------------------ActionViewSelectedPO.actionPerformed NULL jif" );
			return;
		}

		DomLinkRecord lrec = (DomLinkRecord)jif.getFocusItem();
		if( lrec == null )
		{
			Debug.trace( "-----------------------ActionViewSelectedPO.actionPerformed NULL lrec" );
			return;
		}
		Domain dom = null;
		// Outbound records point to the destination domain, resolved by name; other records carry
		// their own domain.
		if( lrec.isOutboundRecord() )
		{
			dom = DomainSet.getDomainWithNameOf( lrec.getDestDomName() );
		}
		else
		{
			dom = lrec.getDomain();
		}

		Debug.trace( "ActionViewSelectedPO.actionPerformed: domain= " + dom.getName() );
		// Same flow as ActionViewSelectedDom, but opens the post office window.
		LinkFrame.createWindowPO( dom );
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
		// Enabled only for a domain link record, the type actionPerformed casts the focus item to.
		if( lrec != null && lrec instanceof DomLinkRecord )
		{
			setEnabled( true );
		}
		else
		{
			setEnabled( false );
		}
	}


// end class ActionViewSelectedPO
}
