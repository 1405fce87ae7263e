/*
 * Context menu for an application toolbar, rebuilt from the current toolbar options each time it
 * is shown. It always offers the customize entry. It offers the reset entry only when the stored
 * options for this toolbar, looked up by the toolbar's name, are marked as changed. Each entry's
 * shared action is told which toolbar to work on as the entry is added.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionCustomizeToolBar;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionResetToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.awt.Component;

public class ToolBarPopupMenu extends AbstractActionsPopupMenu {

	private ApplicationFrameToolBar toolbar;

	public ToolBarPopupMenu(ActionList actionList, ApplicationFrameToolBar toolbar) {
		super(actionList);
		// A null toolbar is rejected here, because rebuild reads its name and passes it to the
		// actions.
		if (toolbar == null) throw new IllegalArgumentException("toolbar is null");
		this.toolbar = toolbar;
	}

	private void rebuild(){
		// Clears the entries from the last showing, so a reset entry does not linger once the
		// toolbar is back to unchanged.
		removeAll();
		add(actionList.getAction(ActionKey.CUSTOMIZE_TOOLBAR).getPopupMenuItem());
		((ActionCustomizeToolBar) actionList.getAction(ActionKey.CUSTOMIZE_TOOLBAR)).setToolBar(toolbar);
		
		ToolBarOptions toolbarOptions = OptionManager.getInstance().getToolBarsOptions()
				.getToolBarOptions(toolbar.getName());
		
		// A toolbar with no stored options counts as unchanged and gets no reset entry.
		boolean active = toolbarOptions != null && toolbarOptions.isChanged();
		
		if (active) {
			add(actionList.getAction(ActionKey.RESET_TOOLBAR).getPopupMenuItem());
			((ActionResetToolBar) actionList.getAction(ActionKey.RESET_TOOLBAR)).setToolBar(toolbar);
		}
			
	}
	
	public void show(Component invoker, int x, int y) {	
		// Rebuilding on every show, not once in the constructor, keeps the reset entry in step
		// with option changes made since the menu was last open.
		rebuild();		
		super.show(invoker, x, y);		
	}
}
