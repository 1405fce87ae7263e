/*
 * Base for item actions that can move on to the next item afterwards. openNextIfNeed opens the
 * item after the current one only when the read-next-on-delete setting is on and the action
 * belongs to an open-item frame.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import javax.swing.Icon;

abstract class AbstractWillOpenNextItemAction extends AbstractGWItemAction
{	
	

	private ActionList tempActionList = null;
	private boolean isFrameOpen = false;

	protected AbstractWillOpenNextItemAction(ActionList project, ActionKey key,
			String name, Icon icon) {
		super(project, key, name, icon);
		this.tempActionList = this.getActionList();
		// Fixed at construction: the action counts as in an open-item frame only if its owner
		// component was a FrameOpen then.
		this.isFrameOpen = this.getActionList().getOwnerComponent() instanceof FrameOpen;
	}

	protected void openNextIfNeed(){
		// The next item is looked up before the setting is checked, and is null when there is no
		// list or no items.
		AbstractItem nextItem = this.getNextItem();
		
		if(hasOpenNext() && nextItem != null){
			MessageUtils.openItem(this.getItemList(), nextItem, this.getUserGuid());
		}
	}
	
	private boolean hasOpenNext(){
		// The setting value is cast to Boolean and unboxed, so it must be a non-null Boolean.
		return ((Boolean)GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings().getReadNextOnDelete().getValue()).booleanValue()
				&& this.isFrameOpen;
	}
}
