/*
 * Controller for the menu bar view; it passes the view and parent to MVCController and adds
 * nothing.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.mvc.MVCController;

public class ApplicationFrameMenuBarController extends MVCController<ApplicationFrameMenuBar>
{
	public ApplicationFrameMenuBarController(ApplicationFrameMenuBar view, MVCController parent)
	{
		super(view, parent);
	}
}
