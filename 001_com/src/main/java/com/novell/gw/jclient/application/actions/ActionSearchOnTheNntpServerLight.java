/*
 * Variant of the NNTP server search action that registers under its own action key and reports
 * itself as light through isLight; the dialog it opens is the same.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;

public class ActionSearchOnTheNntpServerLight extends ActionSearchOnTheNntpServer
{
	public ActionSearchOnTheNntpServerLight(ApplicationFrameActionList actionList)
	{
		super(actionList);
		setActionKey(ActionKey.SEARCH_ON_THE_NNTP_SERVER_LIGHT);
	}
	
	protected boolean isLight()
	{
		return true; 
	}
}
