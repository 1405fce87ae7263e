package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 *
 * Class representing popup menu used to attach files. In addition to the
 * attachment items it has an "Attach file" menu item
 * 
 */
public class ComposeAttachmentPopupMenu extends AttachmentPopupMenu{
	private static Logger logger = Logger.getLogger(ComposeAttachmentPopupMenu.class);
	
	public ComposeAttachmentPopupMenu(ActionList actionList, GWAttachment attachment) {		
		super(actionList,attachment);
	}

	/**
	 * builds the popup menu
	 */
	protected void build()
	{
		JMenuItem item = null;
		item = actionList.getAction(ActionKey.ATTACH_FILE).getMenuItem();
		add(item);

		// The separator is added only when open and save follow, so the menu never ends on a
		// separator.
		if(attachment != null) {
			addSeparator();
			super.build();
		}
	}
}
