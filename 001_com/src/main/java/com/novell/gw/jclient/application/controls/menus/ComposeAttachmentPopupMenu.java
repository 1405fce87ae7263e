package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.controls.attachmentlist.ViewContent;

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
	
	public ComposeAttachmentPopupMenu(ActionList actionList, ViewContent viewContent, boolean isSelected) {		
		super(actionList,viewContent,isSelected);
	}

	/**
	 * builds the popup menu
	 */
	protected void build()
	{
		JMenuItem item = null;
		item = actionList.getAction("Attach File").getMenuItem();
		add(item);

		// The separator is added only when open and save follow, so the menu never ends on a
		// separator.
		if(isSelected)
			addSeparator();

		super.build();
	}
}
