package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;

import javax.swing.Icon;

import org.apache.log4j.Logger;

/**
 * Action for a view.
 * 
 * A view is either a folder, list or search.
 */
public abstract class AbstractViewAction extends AppAction<ItemListView>
{
	private static final Logger logger = Logger.getLogger(AbstractViewAction.class);

	/**
	 * Set only through setFolder, separately from the MVC model; it may be null.
	 */
	private IFolder folder;

	/**
	 * Instantiates a new abstract view action.
	 * 
	 * @param actionList
	 *            the action list
	 * @param actionKey
	 *            the action key
	 * @param label
	 *            the label
	 * @param icon
	 *            the icon
	 */
	public AbstractViewAction(ActionList actionList, ActionKey actionKey, String label, Icon icon)
	{
		super(actionList, actionKey, label, icon);
	}

	/**
	 * Instantiates a new abstract view action.
	 * 
	 * @param actionList
	 *            the action list
	 * @param actionKey
	 *            the action key
	 * @param label
	 *            the label
	 * @param enableToolBarText
	 *            the enable tool bar text
	 */
	public AbstractViewAction(ActionList actionList, ActionKey actionKey, String label, boolean enableToolBarText)
	{
		super(actionList, actionKey, label, enableToolBarText);
	}

	/**
	 * Instantiates a new abstract view action.
	 * 
	 * @param actionList
	 *            the action list
	 * @param actionKey
	 *            the action key
	 * @param label
	 *            the label
	 */
	public AbstractViewAction(ActionList actionList, ActionKey actionKey, String label)
	{
		super(actionList, actionKey, label);
	}

	/**
	 * Instantiates a new abstract view action.
	 * 
	 * @param actionList
	 *            the action list
	 * @param actionKey
	 *            the action key
	 */
	public AbstractViewAction(ActionList actionList, ActionKey actionKey)
	{
		super(actionList, actionKey);
	}

	/**
	 * Registers the listener that is notified when an item list view is
	 * selected.
	 */
	protected void registerListeners()
	{
		// The superclass call keeps the framework's own listeners registered before the
		// view-selected one is added.
		super.registerListeners();

		Level frameLevel = getController().getFrameLevel();
		// 2070: item list view selected
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ITEM_LIST_VIEW_SELECTED,
				new ITEM_LIST_VEW_SELECTED_Listener()));
	}

	/**
	 * Sets the selected item list view as the MVC model.
	 */
	private class ITEM_LIST_VEW_SELECTED_Listener extends AppEventListener
	{
		public ITEM_LIST_VEW_SELECTED_Listener()
		{
			super();
		}

		public void handle(AppEvent appEvent)
		{
			// The event data must be an ItemListView or null; null clears the model.
			ItemListView itemListView = (ItemListView) appEvent.getData();
			// setMVCModel is overridden further down the hierarchy, so this call also updates
			// subclass selection and enabled state.
			setMVCModel(itemListView);
		}
	}

	// UTILITIES...................................

	/**
	 * Gets the folder.
	 * 
	 * @return the folder
	 */
	public IFolder getFolder()
	{
		return folder;
	}

	/**
	 * Sets the folder.
	 * 
	 * @param folder
	 *            the new folder
	 */
	public void setFolder(IFolder folder)
	{
		// Plain setter with no notification. Callers refresh dependent state themselves, as
		// ActionSetViewMode does after setFolder.
		this.folder = folder;
	}

}
