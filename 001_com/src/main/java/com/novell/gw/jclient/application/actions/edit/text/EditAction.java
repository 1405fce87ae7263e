/*
 * Base for text-editing actions whose enabled state follows the component the user is editing.
 * Listeners registered at frame level pass the selected component in as the MVC model on select
 * events and disable the action on deselect events. setMVCModel then enables the action only when
 * that model is a Swing text component or a browser canvas. Actions start disabled until the first
 * selection arrives.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.htmleditor.GWMozillaBrowserCanvas;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;

import javax.swing.Icon;
import javax.swing.text.JTextComponent;

public abstract class EditAction extends AppAction
{
	protected EditAction(ActionList actionList, ActionKey actionKey,
			String actionText)
	{
		super(actionList, actionKey, actionText);
		init();
	}

	protected EditAction(ActionList actionList, ActionKey actionKey,
			String actionText, Icon actionImage)
	{
		super(actionList, actionKey, actionText, actionImage);
		init();
	}

	protected boolean checkEnabled()
	{
		Object controlComponent = getMVCModel();
		// This is only a type check: a null model fails both instanceof tests, so selecting
		// nothing leaves the action disabled.
		return controlComponent instanceof JTextComponent || controlComponent instanceof GWMozillaBrowserCanvas;
	}

	private void init()
	{
		setEnabled(false);
	}

	protected boolean isValid()
	{
		// Deselection disables the action but leaves mvcModel set, so both checks are needed; the
		// null check covers the time before any selection.
		return isEnabled() && mvcModel != null;
	}

	protected void registerListeners()
	{
		Level frameLevel = getController().getFrameLevel();

		AppEventListener selectListener = new EDITABLE_COMPONENT_SELECTED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.EDITABLE_COMPONENT_SELECTED, selectListener));

		// The same listener also handles a second selection event
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.EXTERNAL_BROWSER_SELECTED,
				selectListener));

		AppEventListener deselectListener = new EDITABLE_COMPONENT_DESELECTED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.EDITABLE_COMPONENT_DESELECTED,
				deselectListener));
	}

	public void setMVCModel(Object actionModel)
	{
		super.setMVCModel(actionModel);
		// Enablement is recomputed on every model change, so selecting a non-editable component
		// after an editable one disables the action again.
		setEnabled(checkEnabled());
	}

	private class EDITABLE_COMPONENT_SELECTED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			EditAction.this.setMVCModel(event.getData());
		}
	}

	private class EDITABLE_COMPONENT_DESELECTED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// Only the enabled flag is cleared; the previous model stays until the next selection
			// replaces it.
			EditAction.this.setEnabled(false);
		}
	}
}
