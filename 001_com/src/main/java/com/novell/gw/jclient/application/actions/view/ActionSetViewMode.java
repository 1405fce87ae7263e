package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Abstract action used to set view mode.
 */
public abstract class ActionSetViewMode extends AbstractViewAction
{
	/**
	 * Tracks menu items and toolbar buttons so their selection follows setSelected.
	 */
	private ButtonList buttonList = new ButtonList();

	/**
	 * Instantiates a new abstract action set view.
	 * 
	 * @param actionList
	 *            the action list
	 * @param actionKey
	 *            the action key
	 * @param label
	 *            the label
	 */
	public ActionSetViewMode(ActionList actionList, ActionKey actionKey, String label)
	{
		super(actionList, actionKey, label);
		setType(AppAction.ActionType.RADIO);
	}

	/**
	 * Return the view mode that this action represents.
	 * 
	 * @return the view mode
	 */
	public abstract int getViewMode();

	/**
	 * Applies the view mode of this action to the current view or folder.
	 * 
	 * @param actionEvent
	 *            the action event
	 */
	protected void performAction(ActionEvent actionEvent)
	{
		// Modes other than 8 go to the view settings when a view exists and fall back to the
		// folder otherwise. With neither, nothing happens.
		ItemListView mvcModel = getMVCModel();
		IFolder folder = getFolder();
		int viewMode = getViewMode();

		// 8: panels view mode, which is stored on the folder
		if (mvcModel != null && viewMode != 8)
		{
			IViewDisplaySettings viewDisplaySettings = mvcModel.getViewDisplaySettings();
			viewDisplaySettings.setViewMode(viewMode);
			mvcModel.refresh();
		}
		else if (folder != null)
		{
			IFolderDisplaySettings folderDisplaySettings = folder.getDisplaySettings();
			folderDisplaySettings.setViewMode(viewMode);
			// The folder path has no view to refresh, so the REFRESH action is run instead.
			getActionList().performAction(ActionKey.REFRESH);
		}

	}


	public JMenuItem getMenuItem()
	{
		JMenuItem menuItem = super.getMenuItem();
		buttonList.add(menuItem);
		return menuItem;
	}


	public JComponent getToolBarComponent()
	{
		JComponent component = super.getToolBarComponent();
		if (component instanceof AbstractButton)
		{
			buttonList.add((AbstractButton) component);
		}
		return component;
	}


	/**
	 * The view's folder is preferred unless the view is dead, then the stored folder. With
	 * neither, the answer is false.
	 */
	protected boolean isContacts()
	{
		ItemListView mvcModel = getMVCModel();
		IFolder folder = getFolder();

		if (mvcModel != null && !mvcModel.isDead())
		{
			return mvcModel.getFolder().isContactsFolder();
		}
		else if (null != folder)
		{
			return folder.isContactsFolder();
		}

		return false;
	}


	protected void registerListeners()
	{
		super.registerListeners();
		Level frameLevel = getController().getFrameLevel();
		// 1090: folder opened
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.OPEN_FOLDER, new FOLDER_OPENED_Listener()));
	}


	/**
	 * FOLDER_OPENED_Listener class
	 */
	protected class FOLDER_OPENED_Listener extends AppEventListener
	{
		public FOLDER_OPENED_Listener()
		{
			super();
		}


		public void handle(AppEvent appEvent)
		{
			// Null event data clears the stored folder; otherwise its native folder is stored.
			final AbstractFolder folder = (AbstractFolder) appEvent.getData();
			final IFolder nf = folder == null ? null : folder.getNativeFolder();
			setFolder(nf);
			// Must follow setFolder, because updateViewMode falls back to the stored folder when
			// there is no view.
			updateViewMode();
		}
	}


	/**
	 * The view's mode takes precedence over the folder's. With neither, selection is left
	 * unchanged.
	 */
	protected void updateViewMode()
	{
		ItemListView mvcModel = getMVCModel();
		IFolder folder = getFolder();
		int viewMode;
		if (mvcModel != null)
		{
			IViewDisplaySettings viewDisplaySettings = mvcModel.getViewDisplaySettings();

			viewMode = viewDisplaySettings.getViewMode();
		}
		else if (folder != null)
		{
			IFolderDisplaySettings folderDisplaySettings = folder.getDisplaySettings();
			viewMode = folderDisplaySettings.getViewMode();
		}
		else
			return;

		if (viewMode == 9) // mode 9 has no option of its own - details (1) is used instead
			viewMode = 1;
		setSelected(viewMode == getViewMode());
	}

	/**
	 * Sets the selected.
	 */
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		buttonList.setSelected(selected);
	}

	/**
	 * Sets the MVC model.
	 * 
	 * @param mvcModel
	 *            the new MVC model
	 */
	public void setMVCModel(ItemListView mvcModel)
	{
		super.setMVCModel(mvcModel);
		// Re-derives selection from the new model, or from the folder when the model is null.
		updateViewMode();
	}
}
