/*
 * Builds a right-click menu for a single folder, picking items from the shared action list by the
 * folder's concrete type, its native folder and its display view mode. Before any item is fetched,
 * build sends a folder-selected command through the action list. Several actions are also given
 * the folder as their MVC model just before their item is created. When the menu hides, it clears
 * the invoking tree's popup folder if it still points at this folder. It also has factories for
 * the full and reduced variants and a private action that refreshes RSS folders on a background
 * thread.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.folder.IRssSubscribeFolder;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.ImapFolder;
import com.novell.gw.jclient.bl.om.folders.JunkMailFolder;
import com.novell.gw.jclient.bl.om.folders.NntpFolder;
import com.novell.gw.jclient.bl.om.folders.NntpSubFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class FolderPopupMenu extends AbstractActionsPopupMenu
{
	private static Logger logger = Logger.getLogger(FolderPopupMenu.class);

	// ===========================   Constructors  ============================
	public FolderPopupMenu(AbstractFolder folder , ApplicationFrameActionList actionList)
	{
		// The superclass keeps the folder and action list that build reads back as the inherited
		// folder and actionList fields, so build must run after this call.
		super( actionList, folder ) ;
		build() ;
	}
	
	public void setVisible( boolean b )
	{
		// The superclass hides or shows the menu first; the tree cleanup below runs only on hide.
		super.setVisible( b ) ;
		
		if ( !b )
		{
			// Clear the tree's popup highlight for this folder once the menu closes.
			if( getInvoker() instanceof MainGWFoldersTree )
			{
				MainGWFoldersTree tree = (MainGWFoldersTree)getInvoker() ;
				// The highlight is cleared only when the tree still marks this menu's folder, so a
				// popup opened meanwhile for another folder keeps its mark.
				if ( folder.equals( tree.getPopupFolder() ) )
				{
					tree.setPopupFolder( null );
					tree.repaint() ;
				}
			}
		}
	}
	
	protected void build()
	{
		AppAction action = null ;
		JMenuItem tmpMenuItem = null ;
		
		// first set the relevant action status.
	 	Command cmd = new Command( Commands.FOLDER_LIGHT_SELECTED, folder ) ;
		// The command is dispatched before any getAction call below, so every item is created
		// after the actions have handled this folder.
		actionList.processCommand( cmd ) ;
		
		add( actionList.getAction( ActionKey.NEW_FOLDER_IN_TREE ).getMenuItem() ) ;
		IFolder nativeFolder = folder.getNativeFolder() ;
		
		if ( folder instanceof CalendarFolder )
		{
			add( actionList.getAction( ActionKey.NEW_CALENDAR ).getMenuItem() ) ;
		}
		else if ( folder instanceof ContactsFolder && !( folder.getParent() instanceof ContactsFolder ) )
		{
			add( actionList.getAction( ActionKey.NEW_CONTACTS_FOLDER ).getMenuItem() ) ;
		}
		
		// Junk mail folders get empty, rename and junk handling, but no delete, sharing or RSS
		// items.
		if ( folder instanceof JunkMailFolder )
		{
			add( actionList.getAction( ActionKey.EMPTY_JUNK_FOLDER ).getMenuItem() ) ;
			add( actionList.getAction( ActionKey.RENAME_FOLDER_LIGHT ).getMenuItem() ) ;
			addSeparator() ;			
			add( actionList.getAction( ActionKey.JUNK_MAIL_HANDLING ).getMenuItem() ) ;
		}
		else
		{
			add( actionList.getAction( ActionKey.DELETE_FOLDER_LIGHT ).getMenuItem() ) ;
			add( actionList.getAction( ActionKey.RENAME_FOLDER_LIGHT ).getMenuItem() ) ;
			if ( folder instanceof TrashFolder )
				add( actionList.getAction( ActionKey.EMPTY_TRASH_LIGHT ).getMenuItem() ) ;
			add( actionList.getAction( ActionKey.FOLDER_SHARING_LIGHT ).getMenuItem() ) ;
			
			// This check is the only guard on the cast in ActionRefreshRssFolder, so the refresh
			// item exists only for native RSS subscribe folders.
			if ( nativeFolder.isRssSubscribeFolder() )
			{
				addSeparator() ;
				add( new ActionRefreshRssFolder() ) ;
			}
		}
		
		// The view mode is read once here for the non-NNTP branch; the NntpSubFolder branch reads
		// it again and tests only 5.
		int viewMode = folder.getDisplaySettings().getViewMode() ;
		
		if ( folder instanceof NntpSubFolder )
		{
			addSeparator() ;
			
			action = actionList.getAction( ActionKey.SEND_RETRIEVE_SUB_NNTP_FOLDER ) ;
			// The model is set before getMenuItem so that the item acts on this folder; the same
			// pattern repeats for each setMVCModel call below.
			action.setMVCModel( folder ) ;
			tmpMenuItem = action.getMenuItem() ;
			add( tmpMenuItem ) ;
			
			add( actionList.getAction( ActionKey.RESET_NNTP_FOLDER_LIGHT ).getMenuItem() ) ;
			
			action = actionList.getAction( ActionKey.NEW_DISCUSSION ) ;
			action.setMVCModel( folder ) ;
			tmpMenuItem = action.getMenuItem() ;
			add( tmpMenuItem ) ;
			
			addSeparator() ;
			
			// 5: threaded view mode
			if ( folder.getDisplaySettings().getViewMode() == 5 )
			{
				// Adding the Action directly makes the popup create its own menu item, instead of
				// using the action's getMenuItem.
				add( actionList.getAction( ActionKey.COLLAPSE_ALL_THREADS) ) ;
				add( actionList.getAction( ActionKey.EXPAND_ALL_THREADS) ) ;
			}
			
			action = actionList.getAction( ActionKey.MARK_ALL_MASSAGES_READ ) ;
			action.setMVCModel( folder ) ;
			tmpMenuItem = action.getMenuItem() ;
			add( tmpMenuItem ) ;
			
			add( actionList.getAction( ActionKey.SEARCH_ON_THE_NNTP_SERVER_LIGHT ).getMenuItem() ) ;
		}
		else if ( viewMode == 5 || viewMode == 7 )
		{
			add( actionList.getAction( ActionKey.COLLAPSE_ALL_THREADS) ) ;
			add( actionList.getAction( ActionKey.EXPAND_ALL_THREADS) ) ;
		}
		
		if ( folder instanceof NntpFolder || folder instanceof ImapFolder )
		{
			if ( folder instanceof NntpFolder )
			{
				action = actionList.getAction( ActionKey.SUBSCRIBE_TO_NEWSGROUPS ) ;
				action.setMVCModel( folder ) ;
				tmpMenuItem = action.getMenuItem() ;
				add( tmpMenuItem ) ;
			}
			
			if( folder instanceof ImapFolder )
			{
				action = actionList.getAction( ActionKey.SUBSCRIBE_TO_FOLDERS ) ;
				action.setMVCModel( folder ) ;
				tmpMenuItem = action.getMenuItem() ;
				add( tmpMenuItem ) ;
			}
			
			// NNTP and IMAP folders share this send/retrieve action, after their type-specific
			// subscribe item.
			action = actionList.getAction( ActionKey.SEND_RETRIEVE_NNTP_FOLDER ) ;
			action.setMVCModel( folder ) ;
			tmpMenuItem = action.getMenuItem() ;
			add( tmpMenuItem ) ;
			
			addSeparator() ;
		}
		
		if ( folder instanceof CalendarFolder )
		{
			add( actionList.getAction( ActionKey.IMPORT_CALENDAR).getMenuItem() ) ;
		}
		
		addSeparator() ;
		
        add( actionList.getAction( ActionKey.SORT_SUBFOLDERS ).getMenuItem() ) ;
        
        // Export is offered for both calendar and sub-calendar folders, while import above is
        // offered only for CalendarFolder.
        if ( ( folder instanceof SubCalendarFolder ) || ( folder instanceof CalendarFolder ) )
        {
            addSeparator() ;
            action = actionList.getAction( ActionKey.EXPORT_CALENDAR ) ;
            action.setMVCModel( folder ) ;
            tmpMenuItem = action.getMenuItem() ;
            add( tmpMenuItem ) ;
        }
		
        // IMAP subfolders get 'empty deleted items'
        if ( folder.isImapSubFolder() )
		{
			add( actionList.getAction( ActionKey.EMPTY_DELETED_ITEMS ).getMenuItem() ) ;
		}

		addSeparator() ;		
		add( actionList.getAction( ActionKey.FOLDER_PROPERTIES_LIGHT).getMenuItem() ) ;
	}
	
	/**
	 * Factory for the full menu; the reduced factory below takes the same arguments.
	 */
	public static FolderPopupMenu createFolderPopupMenu( AbstractFolder folder , ApplicationFrameActionList actionList )
	{
		return new FolderPopupMenu( folder, actionList ) ;
	}
	
	public static ReducedFolderPopupMenu createReducedFolderPopupMenu( AbstractFolder folder , ApplicationFrameActionList actionList )
	{
		return new ReducedFolderPopupMenu( folder, actionList ) ;
	}
	
	public AbstractFolder getFolder()
	{
		return folder ;
	}

	/**
	 * Inner class, so it reads the enclosing menu's folder when run, not when created.
	 */
	private class ActionRefreshRssFolder extends AbstractAction 
	{

		private ActionRefreshRssFolder()
		{
			super( StringResources.REFRESH ) ;
		}
		
		public void actionPerformed(java.awt.event.ActionEvent ae) 
		{
			// Refresh the RSS folder in a separate thread.
			new Thread()
			{
				public void run()
				{
					// The cast holds because this action is added only when isRssSubscribeFolder
					// returned true.
					IRssSubscribeFolder nativeRssFolder = (IRssSubscribeFolder)folder.getNativeFolder() ;
					nativeRssFolder.refresh() ;
				}
			}.start() ;
		}

	}
}
