package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;

import javax.swing.Icon;

/**
 * Abstract action for tasklist views.
 * 
 * A tasklist view is a view with the tasklist view mode.
 * This is defined dynamically by the view mode property.
 * 
 */
public class AbstractTasklistViewAction extends AbstractViewAction
{


	public AbstractTasklistViewAction(ActionList actionList, ActionKey actionKey, String label, Icon icon)
	{
		super(actionList, actionKey, label, icon);
	}


	public AbstractTasklistViewAction(ActionList actionList, ActionKey actionKey, String label, boolean enableToolBarText)
	{
		super(actionList, actionKey, label, enableToolBarText);
	}


	public AbstractTasklistViewAction(ActionList actionList, ActionKey actionKey, String label)
	{
		super(actionList, actionKey, label);
	}


	public AbstractTasklistViewAction(ActionList actionList, ActionKey actionKey)
	{
		super(actionList, actionKey);
	}


	/**
	 * Sets the MVCModel of the view.
	 * Disables action if view mode is not tasklist mode.
	 */
	public void setMVCModel(ItemListView mvcModel)
	{
		// The superclass runs first so the model is stored before the enabled state is worked out.
		// A null model disables the action.
		super.setMVCModel(mvcModel);
		// 7: tasklist view mode
		setEnabled(mvcModel != null 
			&& mvcModel.getViewDisplaySettings().getViewMode() == 7);
	}

}
