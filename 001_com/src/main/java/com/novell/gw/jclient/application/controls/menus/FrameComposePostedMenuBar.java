/*
 * Builds the menu bar for composing an item that is posted rather than sent. Two constructor
 * arguments shape the menus: modify selects between editing an existing item and a new one, and
 * itemType adds task and date entries. The constructor stores both before build runs. build then
 * fills File, Edit, View, Actions and Tools from the shared action list by ActionKey. View is
 * cleared and rebuilt; the other menus are appended to.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class FrameComposePostedMenuBar extends ApplicationFrameMenuBar {
	private static Logger	logger = Logger.getLogger(FrameComposePostedMenuBar.class);
    /**
     * When true, File offers saving the item instead of a draft, and Actions gains next/previous
     * navigation at its top and delete at its bottom.
     */
    private boolean modify = false;
    /**
     * Matched exactly against "Task", "Appointment" and "Note" in buildActions; it must be
     * non-null since equals is called on it.
     */
    private String itemType;
  

	public FrameComposePostedMenuBar(ApplicationFrameActionList applicationFrameActionList, boolean modify, String itemType)
	{
		super(applicationFrameActionList);
		this.modify = modify;
		this.itemType = itemType;
		build();
	}
	
	private void build() {
	
		buildFile();
		buildEdit();
		buildView();
		buildActions();
		buildTools();
		
	}

	private void buildFile() {

        menuFile.addSeparator();

        // Exactly one save entry is added: SAVE_GWITEM for an existing item, SAVE_DRAFT otherwise.
        if (modify)
        	menuFile.add(appActionList.getAction(ActionKey.SAVE_GWITEM).getMenuItem());
        else
        	menuFile.add(appActionList.getAction(ActionKey.SAVE_DRAFT).getMenuItem());
        
        menuFile.add(appActionList.getAction(ActionKey.ATTACH_FILE).getMenuItem());
        
        menuFile.addSeparator();
        menuFile.add(appActionList.getAction(ActionKey.PRINT_COMPOSED_ITEM).getMenuItem());        
        
        menuFile.addSeparator();
		JMenuItem menuItem = appActionList.getAction(ActionKey.CANCEL_FRAME).getMenuItem();
		menuFile.add(menuItem);

    }
	
	private void buildEdit() {
        // Edit here gets no undo/redo or font entries. A separator goes before the submenu so it
        // is set apart from whatever Edit already holds.
        this.menuEdit.addSeparator();

        // Add the "Change Item To" submenu
        JMenu changeToMenu = new MnemonicMenu(StringResources.CHANGE_ITEM_TO);
        changeToMenu.setIcon(ImageResources.ACT_CHANGETO);
        
        if(OS.isMacOS()){
        	changeToMenu.setIcon(null);
        }
        
        changeToMenu.add(this.appActionList.getAction(ActionKey.CHANGE_ITEM_TO_MAIL).getMenuItem());
        changeToMenu.add(this.appActionList.getAction(ActionKey.CHANGE_ITEM_TO_APPOINTMENT).getMenuItem());
        changeToMenu.add(this.appActionList.getAction(ActionKey.CHANGE_ITEM_TO_TASK).getMenuItem());
        changeToMenu.add(this.appActionList.getAction(ActionKey.CHANGE_ITEM_TO_REMINDER).getMenuItem());
        changeToMenu.add(this.appActionList.getAction(ActionKey.CHANGE_ITEM_TO_MESSAGE).getMenuItem());
        changeToMenu.addSeparator();
        // The generic change action is relabelled MORE_D and loses its icon so it acts as the
        // final overflow entry.
        JMenuItem moreItem = this.appActionList.getAction(ActionKey.CHANGE_ITEM_TO).getMenuItem();
        
        moreItem.setText(StringResources.MORE_D);
        moreItem.setIcon(null);
        
        changeToMenu.add(moreItem);
        this.menuEdit.add(changeToMenu);
        
		this.menuEdit.addSeparator();
		this.menuEdit.add(this.appActionList.getAction(ActionKey.FIND_TEXT).getMenuItem());
		this.menuEdit.add(this.appActionList.getAction(ActionKey.FIND_NEXT).getMenuItem());
		this.menuEdit.add(this.appActionList.getAction(ActionKey.FIND_PREVIOUS).getMenuItem());
		
    }

	private void buildView() {
	    menuView.removeAll();
	    JMenuItem menuItem = appActionList.getAction(ActionKey.SWITCH_MAIN_TOOLBAR).getMenuItem();
	    this.menuView.add(menuItem);

	    this.menuView.addSeparator();
	    menuItem = appActionList.getAction(ActionKey.PLAIN_TEXT).getMenuItem();
	    this.menuView.add(menuItem);
	    
	    menuItem = appActionList.getAction(ActionKey.HTML_TEXT).getMenuItem();
	    this.menuView.add(menuItem);
    }
  
	private void buildActions() {
		JMenuItem menuItem;
		
		// Trace for modify=true and "Task": Next, Previous, separator, Complete, separator, Post,
		// separator, Alarm, Set date, Recurring, separator, Delete. For modify=false and "Mail",
		// only Post is added.
		if (modify) { 
			menuItem = appActionList.getAction(ActionKey.NEXT_ITEM).getMenuItem();
			menuActions.add(menuItem);
			menuItem = appActionList.getAction(ActionKey.PREV_ITEM).getMenuItem();
			menuActions.add(menuItem);
			menuActions.addSeparator();
		}
		
		if (itemType.equals("Task")) {
            // Add the "Complete" menu item
			menuItem = appActionList.getAction(ActionKey.COMPLETE).getMenuItem();
    		this.menuActions.add(menuItem);
    		this.menuActions.addSeparator();
		}
		
		menuItem = appActionList.getAction(ActionKey.POST_ITEM).getMenuItem();
		menuActions.add(menuItem);
		
		// Alarm appears only together with the date entries, after a separator that keeps them
		// apart from Post.
		if (itemType.equals("Appointment") || itemType.equals("Task") 
    			|| itemType.equals("Note")) {
			menuActions.addSeparator();
			menuItem = appActionList.getAction(ActionKey.ALARM).getMenuItem();
			menuActions.add(menuItem);

			menuItem = appActionList.getAction(ActionKey.SET_DATE).getMenuItem();
			menuActions.add(menuItem);
			menuItem = appActionList.getAction(ActionKey.RECURING_DATE).getMenuItem();
			menuActions.add(menuItem);
		}
		
		if (modify) { 
			menuActions.addSeparator();
			menuItem = appActionList.getAction(ActionKey.DELETE_OPEN_ITEM).getMenuItem();
			menuActions.add(menuItem);
		}

	}
	
	
	private void buildTools() {
		JMenuItem menuItem = this.appActionList.getAction(ActionKey.SPELL_CHECKER).getMenuItem();
		this.menuTools.add(menuItem);
	}
	
}
