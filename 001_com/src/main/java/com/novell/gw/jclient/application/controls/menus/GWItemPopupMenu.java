/*
 * Builds the right-click menu for one item in a folder, choosing which actions to show from the
 * folder's type and the item's state. The constructor hands folder, list, item and category to the
 * superclass and then calls build, which reads folder and item with no null checks, so both must
 * be non-null. Most sections are skipped when the folder's type equals the calendar folder type;
 * compareTo returns 0 only for equal strings. Entries are added top to bottom, with addSeparator
 * calls between groups.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class GWItemPopupMenu extends AbstractGWItemPopupMenu
{
	public GWItemPopupMenu(ActionList actionList, AbstractFolder folder, IItemList itemList, AbstractItem item, String category)
	{
		super(actionList, folder, itemList, item, category);
		
		build();
	}
	
	private void build()
	{
		addAction(ActionKey.OPEN_ITEM);
		
		// save
		addAction(ActionKey.SAVE_GWITEM);
		
		// print
		if(folder.getType().compareTo(StringResources.CALENDAR_FOLDER) != 0)
		{	
			// Print is left out for folders that sit inside a folder of type "Documents", but the
			// find entry is still added.
			if(!isFolderInDocuments(folder))
			{
				addAction(ActionKey.PRINT);
			}
			
			buildFindMenuItem();
		}
		
		addSeparator();

		//=========== NEW TASK (Tasklist) =================================================

		if (actionList.getAction(ActionKey.MOVE_TASK_LEFT).isEnabled() || actionList.getAction(ActionKey.MOVE_TASK_RIGHT).isEnabled() || actionList.getAction(ActionKey.NEW_TASKLIST_SUBITEM).isEnabled())
		{
			// The group is shown when any one of the three actions is enabled, and then all three
			// are added, including any that are disabled.
			addAction(ActionKey.NEW_TASKLIST_SUBITEM);
			addAction(ActionKey.MOVE_TASK_LEFT);
			addAction(ActionKey.MOVE_TASK_RIGHT);

			addSeparator();
		}
		
		//=========== REPLY/FORWARD ======================================================

		// Reply
		if(folder.getType().compareTo(StringResources.CALENDAR_FOLDER) != 0)
		{
			addAction(ActionKey.REPLY);
			
			// forward
			addAction(ActionKey.FORWARD);
			
			// forward as attachment
			addAction(ActionKey.FORWARD_AS_ATTACHMENT);
			
			// resend
			addAction(ActionKey.RESEND);
		}
		
		//=========== DELETE ============================================================

		if(!item.isDeleted() && !item.isIMAPDeleted())
		{
			// delete item
			addAction(ActionKey.DELETE_ITEM);
			
			// Calendar folders get plain delete only.
			if(folder.getType().compareTo(StringResources.CALENDAR_FOLDER) != 0)
			{
				// delete & empty
				addAction(ActionKey.DELETE_AND_EMPTY_ITEM);
			}
		}
		// undelete item
		else 
		{
		    // Reached when the item is deleted or IMAP-deleted, so it is offered empty and
		    // undelete instead of delete.
		    addAction(ActionKey.EMPTY_ITEM);
			addAction(ActionKey.UNDELETE_ITEM);
		}
		
		// Tests the item's own folder, not the folder argument used elsewhere in this method.
		if(item.getFolder().isImapSubFolder())
		    addAction(ActionKey.EMPTY_DELETED_ITEMS);
		
		//=========== ARCHIVE ===========================================================

		// move to archive
		addAction(ActionKey.MOVE_TO_ARCHIVE);

		//=========== RESTORE =================================================

		// restore
		if(folder.getType().compareTo(StringResources.CALENDAR_FOLDER) != 0){
			addAction(ActionKey.RESTORE);
		}
		
		//=========== CHANGE ITEM TO ====================================================

		// change item to
		if (item.getNativeItem().canChangeTo(ItemType.APPT) || item.getNativeItem().canChangeTo(ItemType.NOTE)
						|| item.getNativeItem().canChangeTo(ItemType.TODO) || item.getNativeItem().canChangeTo(ItemType.MAIL)
						|| item.getNativeItem().canChangeTo(ItemType.PHONE))
		{
			// Added when the item can change to at least one of the five types; the submenu then
			// lists all five entries plus the more entry.
			add(buildChangeToMenu());
		}

		//=========== SPAM ==========================================================
		
		if(folder.getType().compareTo(StringResources.CALENDAR_FOLDER) != 0)
		{
			// add Junk E-mail submenu
			buildJunkMailMenu();
			
			addSeparator();
			
			//======= MARK READ/MARK READ LATER ===========================
			
			addAction(ActionKey.MARK_READ);
			
			addAction(ActionKey.MARK_READ_LATER);
		}

		//======= MARK PRIVATE =================================================

		if (!item.getNativeItem().isNNTPHeader() && !item.getNativeItem().isIMAPHeader() && actionList.getAction(ActionKey.MARK_PRIVATE) != null)
		{
			// Skipped for NNTP and IMAP headers, and when the action list holds no action for this
			// key.
			addAction(ActionKey.MARK_PRIVATE);
		}

		//======= CHECK LIST  =================================================

		if (actionList.getAction(ActionKey.SHOW_IN_CHECKLIST) != null)
		{
			addAction(ActionKey.SHOW_IN_CHECKLIST);
		}

		//======= CATEGORY =====================================================
		
		JMenu categories = (JMenu)actionList.getAction(ActionKey.EDIT_CATEGORIES_FOR_GWMENU).getMenuItem();
 		// The menu item for this key must be a JMenu or the cast throws ClassCastException; a new
 		// CategoriesMenuListener is attached on every build.
 		categories.addMenuListener(new CategoriesMenuListener(actionList));
 		add(categories);

 		//======< NAVIGATION / MARK THREAD >====================

 		if(folder.getType().compareTo(StringResources.CALENDAR_FOLDER) != 0){
			buildNavigationMenu();
	
			buildMarkThread();
		}

		if((folder.getType().compareTo(StringResources.CALENDAR_FOLDER) != 0) && item.canDoInfo())
		{
			// Properties needs both a non-calendar folder and item.canDoInfo() returning true; the
			// separator comes only with it.
			addSeparator();
			addAction(ActionKey.ITEM_PROPERTIES);
		}
	}

	private JMenu buildChangeToMenu()
	{
		JMenu submenu = new MnemonicMenu(StringResources.CHANGE_ITEM_TO);
		submenu.setIcon(ImageResources.ACT_CHANGETO);
		
        // The icon is set first and then cleared on macOS, so on Mac this submenu shows no icon.
        if (OS.isMacOS()) {
            submenu.setIcon(null);
        }
        
		submenu.add(actionList.getAction(ActionKey.CHANGE_ITEM_TO_MAIL).getMenuItem());
		submenu.add(actionList.getAction(ActionKey.CHANGE_ITEM_TO_APPOINTMENT).getMenuItem());
		submenu.add(actionList.getAction(ActionKey.CHANGE_ITEM_TO_TASK).getMenuItem());
		submenu.add(actionList.getAction(ActionKey.CHANGE_ITEM_TO_REMINDER).getMenuItem());
		submenu.add(actionList.getAction(ActionKey.CHANGE_ITEM_TO_MESSAGE).getMenuItem());
		submenu.addSeparator();
		// The generic change-to action is reused as the last entry, relabelled with MORE_D and
		// shown without an icon.
		JMenuItem miMore = actionList.getAction(ActionKey.CHANGE_ITEM_TO).getMenuItem();
		miMore.setText(StringResources.MORE_D);		
		miMore.setIcon(null);
		submenu.add(miMore);
		
		return submenu;
	}
	
	// walks up the folder hierarchy until the user folder is reached
	private boolean isFolderInDocuments(AbstractFolder f){
		// The starting folder is always tested, then each ancestor until the root or a folder of
		// type UserFolder, which is itself not tested. Example: a folder under Documents under
		// UserFolder returns true at the second step. f must be non-null on entry.
		do{
			if(f.getType().equals("Documents")){
				return true;
			}
			f = f.getParent();
		} while(f != null && !f.getType().equals("UserFolder"));	
		return false;
	}

}
