/*
 * Abstract base for query-folder actions that tracks the item list view most recently announced by
 * ITEM_LIST_VIEW_SELECTED, so subclasses can act on it.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;

import javax.swing.Icon;

abstract public class ActionQueryFolder extends AppAction
{
    /**
     * Not read or written here; subclasses give it meaning.
     */
    protected boolean       isQueryRunning;
    /**
     * Stays null until the first ITEM_LIST_VIEW_SELECTED event, so subclass code must handle a
     * missing view.
     */
    protected ItemListView  itemListView;

    protected ActionQueryFolder (ActionList actionList, ActionKey name, String description, Icon icon)
    {
        super (actionList, name, description, icon);
        this.itemListView = null;
    }
    
    protected void registerListeners()
    {
        Level frameLevel = getController().getFrameLevel();
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ITEM_LIST_VIEW_SELECTED, new ITEM_LIST_VIEW_SELECTED_Listener ()));
    }
    
    private class ITEM_LIST_VIEW_SELECTED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // Each event replaces the previous view, and data that is not an ItemListView fails
            // the cast.
            itemListView = (ItemListView)event.getData();
        }
    }
}
