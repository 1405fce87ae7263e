/*
 * Action that acts on an item list reached either through an ItemListView, held as the MVC model,
 * or through a folder, held in its own field. Light folder selections set the folder.
 * Item-list-view selections drop the folder and set the view. getItemList then picks the list that
 * matches the current combination, and every model change recomputes the enabled state.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.Icon;

import org.apache.log4j.Logger;

/**
 * This Action supports an ItemListView or Folder as its item of interest.  If a folder is provided,
 * we will communicate with the underlying ItemList.
 */
public class AbstractItemListAction extends AppAction<Object>
{
    private final static Logger logger = Logger.getLogger( ActionMarkAllMessagesRead.class );

    /**
     * Kept apart from the MVC model: a folder never replaces the current view model, and both can
     * be set at once.
     */
    protected AbstractFolder folder;

    public AbstractItemListAction( ActionList actionList, ActionKey key )
    {
        super( actionList, key );
    }

    public AbstractItemListAction( ActionList actionList, ActionKey key, String text )
    {
        super( actionList, key, text );
    }

    public AbstractItemListAction( ActionList actionList, ActionKey key, String text, Icon icon )
    {
        super( actionList, key, text, icon );
    }

    protected void registerListeners()
    {
        super.registerListeners();

        Level frameLevel = getController().getFrameLevel();

        FOLDER_LIGHT_SELECTED_Listener folderLight = new FOLDER_LIGHT_SELECTED_Listener();
        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.FOLDER_LIGHT_SELECTED, folderLight ) );

        ITEM_LIST_VIEW_SELECTED_Listener listener = new ITEM_LIST_VIEW_SELECTED_Listener();
        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.ITEM_LIST_VIEW_SELECTED, listener ) );
    }
    
    protected IItemList getItemList()
    {
        Object model = getMVCModel();
        if ( folder != null )
        {
            // The view's list is preferred when it shows the same folder. For example, if the view
            // shows Inbox and folder is Inbox, the view's list is used; if folder is Sent, the
            // folder's own list is used.
            if (( model instanceof ItemListView ) && ( ((ItemListView)model).getAbstractFolder().equals( folder ) ) )
            {
                return ((ItemListView)model).getItemList();
            }
            else
            {
                return folder.getItemList();
            }
        }
        else
        {
            if ( model instanceof ItemListView )
            {
                return ((ItemListView)model).getItemList();
            }
            else
            {
                // With neither a folder nor a view, callers get null and must handle it.
                return null;
            }
        }
    }

    /**
     * Accept an ItemListView or a Folder as our item of interest.
     */
    public void setMVCModel( Object mvcModel )
    {
        if ( mvcModel instanceof AbstractFolder )
        {
            // The previous view model stays in place, so getItemList can still prefer it when it
            // matches this folder.
            folder = (AbstractFolder)mvcModel;
        }
        else
        {
            super.setMVCModel( mvcModel );
        }

        // Runs for folders too, because the folder alone is enough to enable the action.
        setEnabled( checkEnableOnSelect() );
    }

    private class FOLDER_LIGHT_SELECTED_Listener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            // Data that is not a folder, such as null, goes to the parent model instead and leaves
            // any stored folder unchanged.
            setMVCModel( event.getData() );
        }
    }

    private class ITEM_LIST_VIEW_SELECTED_Listener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            // The folder is cleared first so that the view alone decides the item list and the
            // enabled state.
            folder = null;
            setMVCModel( event.getData() );
        }
    }

    protected boolean checkEnableOnSelect()
    {
        // Enabled when either a view model or a folder is present.
        return ( getMVCModel() != null ) || ( folder != null );
    }
}
