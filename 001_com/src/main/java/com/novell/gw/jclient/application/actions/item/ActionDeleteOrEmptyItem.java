/*
 * Shared base for the delete and empty actions that keeps their accelerator in step with the
 * configured delete key. Each subclass supplies the key through getCustomAccelerator. A subclass
 * can also override applyAccelerator, which runs on every model change to decide whether the
 * custom key applies to the current selection. Menu items handed out are remembered weakly. When
 * the global key-changed event arrives, the new key is pushed to the action and to every
 * remembered menu item.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;

import java.util.Iterator;
import java.util.WeakHashMap;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/** 
 * Action for item deletion and/or emptying.
 */
public abstract class ActionDeleteOrEmptyItem extends AbstractMultipleItemsAction { 

    /**
     * Used as a weak set: values are always null, and an entry disappears once its menu item is no
     * longer referenced elsewhere.
     */
    private WeakHashMap<JMenuItem, JMenuItem> menuItems = new WeakHashMap<JMenuItem, JMenuItem>();
  
    protected ActionDeleteOrEmptyItem(ActionList<MVCView> actionList, ActionKey actionKey, String name) { 
        super(actionList, actionKey, name);
        // Calls the subclass hook during construction, before subclass fields are initialised.
        // Implementations must therefore read only external state such as the options.
        setAccelerator(getCustomAccelerator());
    }
    
    protected ActionDeleteOrEmptyItem(ActionList actionList, ActionKey actionKey, String name, Icon icon) {
        super(actionList, actionKey, name, icon);
        setAccelerator(getCustomAccelerator());
    }

    protected void registerListeners() { 
        super.registerListeners(); 
        
        // Listens at the global level, so a key change made anywhere reaches every delete or empty
        // action.
        Level level = LevelManager.getInstance().getGlobalLevel();
        // 1410: item delete key changed event
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ITEM_DELETE_KEY_CHANGED, 
            new ITEM_DELETE_KEY_CHANGED_listener()));
    } 
    
    public JMenuItem getMenuItem() {
        JMenuItem menuItem = super.getMenuItem();
        // Records each menu item handed out so later key changes can update it.
        this.menuItems.put(menuItem, null);
        return menuItem;
    } 
    
    public void setMVCModel(Object mvcModel) {
        super.setMVCModel(mvcModel);
        // After each new selection, the accelerator is re-decided through the subclass's
        // applyAccelerator.
        applyAccelerator(getAccelerator(), getCustomAccelerator());
    }

    public boolean canEmpty() {

        // && binds tighter than ||, so this is true when the list can purge its selection, or when
        // there are items and the first item can be emptied.
        boolean isEmptyVisible = hasItemList()&&getItemList().canPurgeSelectedItems()||
            hasItems()&&getItem().canEmpty();
        return isEmptyVisible;
    }

    protected abstract KeyStroke getCustomAccelerator();

    private class ITEM_DELETE_KEY_CHANGED_listener extends AppEventListener { 
    
        public void handle(AppEvent event) {
            handle_ITEM_DELETE_KEY_CHANGED();
        } 
    
        private void handle_ITEM_DELETE_KEY_CHANGED() {

            // Sets the new key directly on the action and each tracked menu item, without going
            // through applyAccelerator.
            setAccelerator(getCustomAccelerator()); 

            for (Iterator iter=menuItems.keySet().iterator(); iter.hasNext();) { 
                JMenuItem menuItem = (JMenuItem)iter.next();
                menuItem.setAccelerator(getCustomAccelerator());
            } 
        } 
    } 
}
