/*
 * Moves the selection to the item before the current one in the action's item list. The action is
 * enabled only when such an item exists. performAction and checkEnabled both ask the user's
 * command manager for the previous item, so the button state and the navigation agree. The
 * inherited updateSelection and updateViewFrame then apply the move.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Prev item is called when we want to get item before actual
 * 
 *
 */
public class ActionPrevItem extends AbstractNavigationAction {



	public ActionPrevItem(ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.PREV_ITEM, StringResources.PREVIOUS_ITEM, ImageResources.ACT_PREVIOUS);
		this.setToolTipText(StringResources.DESCRIPTION_PREV_ITM);
		// Ctrl+Up triggers the action.
		this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK));
	}

	/**
	 * Perform previous action
	 */
	@Override
	protected void performAction(ActionEvent event) {
		final AbstractItem item = (AbstractItem) this.getMVCModel();

		// The current item is the MVC model. checkEnabled keeps the action disabled whenever this
		// lookup returns null.
		final AbstractItem prev = GWCommandManager.getInstance(this.getUserGuid()).getPrevItem(this.getItemList(), item);

		updateSelection(prev);
		updateViewFrame(item, prev);



	}

	/**
	 * Check if enabled
	 */
	@Override
	public void checkEnabled() {

		// Without a parent main frame controller, the action is disabled outright.
		if (this.getParentMainFrameController() == null) {
			this.setEnabled(false);
			return;
		}

		//observable is item
		final Object observable = this.getMVCModel();
		// When the model is not an AbstractItem, the enabled state is left as it was.
		if (observable instanceof AbstractItem) {
			final AbstractItem item = (AbstractItem) observable;

			this.setEnabled(GWCommandManager.getInstance(this.getUserGuid()).getPrevItem(this.getItemList(), item) != null);
		}

	}

	/**
	 * Not shown with text
	 */
	@Override
	public boolean showWithText(){
		return false;
	}

	
}
