package com.novell.gw.admin.link;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Class LinkAction allows actions to be passed to event handlers
 * via menus and buttons in the Link Tool.
 */

public abstract class LinkAction extends AbstractAction
{
	/**
	 * Builds an action with no name and no icon.
	 */
	public LinkAction()
	{
		super(null, null);
	}

	public LinkAction(String r, ImageIcon icn)
	{
		super(r, icn);
	}
	public abstract void actionPerformed(ActionEvent e);
    /**
     * Subclasses decide here whether the action is enabled.
     */
    public abstract void updateEnable();
}
