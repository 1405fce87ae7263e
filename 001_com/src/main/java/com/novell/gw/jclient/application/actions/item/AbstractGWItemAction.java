/*
 * Base for actions whose enabled state follows what the user has selected. registerListeners
 * subscribes seven frame-level selection events, and each handler replaces the MVC model with the
 * event data (an ISelectedItemsInfo) or with null. Every model change goes through setMVCModel,
 * which calls checkEnableOnSelect again so the action turns on or off. A subclass that returns
 * true from hookItemListListner also has a listener moved from the old item list to the new one,
 * so changes to the list's contents update enablement too. The helper getters read only the
 * current model.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.jclient.api.impl.ItemListAdapter;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IItemListListener;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.componentrelated.ActionCalendar;
import com.novell.gw.jclient.application.actions.componentrelated.ActionMessageTable;
import com.novell.gw.jclient.application.actions.componentrelated.ActionQuickViewer;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import javax.swing.Icon;

public abstract class AbstractGWItemAction extends AppAction implements
		ActionMessageTable, ActionQuickViewer, ActionCalendar {


	/**
	 * One instance is created per action and reused, so removeItemListListener detaches exactly
	 * the listener that addItemListListener attached.
	 */
	private final IItemListListener itemListListener = new ItemsChangedAdapter();

	private class ItemsChangedAdapter extends ItemListAdapter {
		 public void contentsChanged(ItemListEvent e)
		 {
			 // Fires only while the listener is attached, which happens only when
			 // hookItemListListner returns true.
			 setEnabled(checkEnableOnSelect());
		 }
	}
	
	protected AbstractGWItemAction(ActionList project, ActionKey key,
			String name) {
		super(project, key, name);
		// Stays disabled until a selection event supplies a model and checkEnableOnSelect is
		// evaluated.
		setEnabled(false);
	}

	protected AbstractGWItemAction(ActionList project, ActionKey key,
			String name, Icon icon) {
		super(project, key, name, icon);
		setEnabled(false);
	} // ctor
	
	private void addItemListListener()
	{
		// Reads the model that is current at call time, so setMVCModel calls this only after the
		// new model is stored.
		ISelectedItemsInfo info = getItemsInfo();
		
		if (info != null && info.getItemList() != null)
		{
			info.getItemList().addItemListListener(itemListListener);
		}
	}
	
	private void removeItemListListener()
	{
		// Called before the model is swapped, so it detaches from the old model's list; with no
		// model or no list it does nothing.
		ISelectedItemsInfo info = getItemsInfo();
		
		if (info != null && info.getItemList() != null)
		{
			info.getItemList().removeItemListListener(itemListListener);
		}
	}
	
	protected boolean hasItemList()
	{
		ISelectedItemsInfo info = getItemsInfo();
		
		// A null model (nothing selected) yields false instead of an exception; hasFolders and
		// hasItems follow the same rule.
		return info != null ? info.hasItemList() : false;
	}
	
	protected boolean hasFolders()
	{
		ISelectedItemsInfo info = getItemsInfo();
		
		return info != null ? info.hasFolders() : false;
	}
  
	protected boolean hasItems()
	{
		ISelectedItemsInfo info = getItemsInfo();
		
		return info != null ? info.hasItems() : false;
	} // hasItems()
	
	protected AbstractItem getItem()
	{
		// No null check here or in getItemList and getFolder: callers must first confirm a model
		// through hasItems or hasItemList, or a null model throws NullPointerException.
		return getItemsInfo().getItem();
	} // getItem()
	
	protected IItemList getItemList()
	{
		return getItemsInfo().getItemList();
	}  // getItemList()
	
	protected AbstractFolder getFolder()
	{
		return getItemsInfo().getFolder();
	}
	
	protected ISelectedItemsInfo getItemsInfo()
	{
		Object model = getMVCModel();
		ISelectedItemsInfo result = null;
		
		if(model != null)
		{
			// Unchecked cast: a non-null model that does not implement ISelectedItemsInfo throws
			// ClassCastException here.
			result = (ISelectedItemsInfo) model;
		}
		
		return result;
	}
	
	/**
	 * Subclasses that add events override this and call super first, as
	 * AbstractMultipleItemsAction does; each descriptor binds a Commands constant at the frame
	 * level to an inner listener that forwards to a handle_ method.
	 */
	protected void registerListeners() {
		{ // Enable/Disable on item selected
		Level level = getController().getFrameLevel();
		{
			final AppEventListener l = new GWITEM_SELECTED_Listener();  
			{ // 20 - GWITEM_SELECTED
			addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.GWITEM_SELECTED, l));
			}
		}
		{
			final AppEventListener l = new NO_ITEMS_SELECTED_Listener();  
			{ // 470 - NO_ITEMS_SELECTED
			addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.NO_ITEMS_SELECTED, l));
			}
		}
		{
			final AppEventListener l = new OPEN_FOLDER_Listener();  
			{ // 1090 - OPEN_FOLDER
			addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.OPEN_FOLDER, l));
			}
		}
		{
			final AppEventListener l = new FOLDER_SELECTED_Listener();  
			{ // 10 - FOLDER_SELECTED
			addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FOLDER_SELECTED, l));
			}
		}
		{
			final AppEventListener l = new MULTIPLE_ITEMS_SELECTED_Listener();
			{ // 430 - MULTIPLE_ITEMS_SELECTED
			addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.MULTIPLE_ITEMS_SELECTED, l)); 
			}
		}
		{
			final AppEventListener l = new ATTACHMENT_SELECTED_Listener();  
			{ // 50 - ATTACHMENT_SELECTED
			addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ATTACHMENT_SELECTED, l));
			}
		}
		{
		final AppEventListener l = new ADDRESS_BOOK_ITEMS_SELECTED_Listener();
		{ // 240 - ADDRESS_BOOK_ITEMS_SELECTED
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ADDRESS_BOOK_ITEMS_SELECTED, l)); 
		}
		}
		
		}
	} // registerListeners()
	
	/**
	 * Must cope with a null model, since it runs after every model change, including the clears
	 * done by the selection handlers.
	 */
	protected abstract boolean checkEnableOnSelect();
	
	/**
	 * Default false, so the item list is not watched unless a subclass overrides this to opt in.
	 */
	protected boolean hookItemListListner()
	{
		return false;
	}
	
	protected void handle_GWITEM_SELECTED(AppEvent appEvent)
	{
		// The event data becomes the model and must be an ISelectedItemsInfo or null.
		setMVCModel(appEvent.getData());
		
	} // handle_GWITEM_SELECTED()
	
	protected void handle_NO_ITEMS_SELECTED(AppEvent appEvent)
	{
		// Clearing the model makes every has* check return false, so checkEnableOnSelect sees an
		// empty selection.
		setMVCModel(null);		
	} // handle_NO_ITEMS_SELECTED()

	protected void handle_OPEN_FOLDER(AppEvent appEvent)
	{
		setMVCModel(null);		
	} // handle_OPEN_FOLDER()
	
	
	/**
	 * Intentionally empty: selecting a folder leaves the current model and enabled state unchanged
	 * unless a subclass overrides this.
	 */
	protected void handle_FOLDER_SELECTED(AppEvent appEvent)
	{
	} // handle_FOLDER_SELECTED()
	
	protected void handle_MULTIPLE_ITEMS_SELECTED(AppEvent appEvent)
	{
		setMVCModel(null);
	} // handle_MULTIPLE_ITEMS_SELECTED()

	public void setMVCModel(Object mvcModel) {
		// Order matters: detach from the old list, store the new model, recompute enablement, then
		// attach to the new model's list.
		if(this.hookItemListListner())
			removeItemListListener();
		
		super.setMVCModel(mvcModel);
		setEnabled(checkEnableOnSelect());
		
		if(this.hookItemListListner())
			addItemListListener();
	}
	
	private class GWITEM_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractGWItemAction.this.handle_GWITEM_SELECTED(appEvent); 
		}
	}
	private class MULTIPLE_ITEMS_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractGWItemAction.this.handle_MULTIPLE_ITEMS_SELECTED(appEvent);
		}
	}
	private class ATTACHMENT_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractGWItemAction.this.handle_ATTACHMENT_SELECTED(appEvent);
		}
	}
	protected void handle_ATTACHMENT_SELECTED(AppEvent appEvent) {
	}
	private class NO_ITEMS_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractGWItemAction.this.handle_NO_ITEMS_SELECTED(appEvent);
		}
	}
	private class OPEN_FOLDER_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractGWItemAction.this.handle_OPEN_FOLDER(appEvent);

			// Enablement is recomputed again after the handler, so an override of
			// handle_OPEN_FOLDER that never calls setMVCModel still refreshes the enabled state.
			AbstractGWItemAction.this.setEnabled(checkEnableOnSelect());
		}
	}
	private class FOLDER_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractGWItemAction.this.handle_FOLDER_SELECTED(appEvent);
		}
	}
	
	private class ADDRESS_BOOK_ITEMS_SELECTED_Listener extends AppEventListener
	{
		public void handle(AppEvent appEvent)
		{
			AbstractGWItemAction.this.handle_ADDRESS_BOOK_ITEMS_SELECTED(appEvent);
		}
	}
	
	/**
	 * Private, so subclasses cannot change it: an address book selection always clears the model.
	 */
	private void handle_ADDRESS_BOOK_ITEMS_SELECTED(AppEvent appEvent)
	{
		setMVCModel(null);
	}
	
	
	public void disposeAction()
	{
		// Detaches before the base disposal so the item list stops calling back into a disposed
		// action.
		if(this.hookItemListListner())
			removeItemListListener();
		
		super.disposeAction();
	}
	
	
	protected AbstractItem getNextItem(){
		AbstractItem item = null;
		// Both a list and items are required; otherwise null. The lookup goes through the
		// GWCommandManager instance for this action's user GUID.
		if(hasItemList() && hasItems()){
			item = GWCommandManager.getInstance(this.getUserGuid()).getNextItem(getItemList(), getItem());
		}
		return item;
	}
	
	protected AbstractItem getPrevItem(){
		// Returns null without calling the manager when either the items or the list is missing.
		if (!hasItems() || !hasItemList()){
			return null;
		}
		AbstractItem item = GWCommandManager.getInstance(this.getUserGuid()).getPrevItem(getItemList(), getItem());
		return item == null ? null : item;
	}

} // class AbstractGWItemAction
