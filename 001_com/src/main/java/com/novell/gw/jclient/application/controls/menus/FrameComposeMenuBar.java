/*
 * Builds the menu bar for a window that composes a new item. It fills the inherited File, View,
 * Actions, Tools and Edit menus with menu items taken from the shared action list by ActionKey.
 * The constructor stores the item type and then runs build. Each helper touches only its own menu,
 * so their order does not change the result. The item type string decides only whether Actions
 * gains the date entries. View is cleared before it is rebuilt; the other menus are appended to,
 * and Edit also gets entries prepended.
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
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

public class FrameComposeMenuBar extends ApplicationFrameMenuBar {

	private static Logger	logger = Logger.getLogger(FrameComposeMenuBar.class);
	/**
	 * Item type name, compared case-sensitively in buildActions; it must not be null because
	 * equals is called on it.
	 */
	private String itemType;
	public FrameComposeMenuBar(ApplicationFrameActionList applicationFrameActionList, String itemType)
	{
		super(applicationFrameActionList);
		this.itemType = itemType;
		// build runs only after super returns and itemType is set, since it reads the inherited
		// appActionList and buildActions reads itemType.
		build();
	}
	
	private void build() {
		buildFile();
		buildView();
		buildActions();
		buildTools();
		buildEdit();
	}

    private void buildEdit() {
		// Undo, Redo and a separator are inserted at positions 0, 1 and 2, so they sit above
		// anything Edit already held; the rest of this method appends below them.
		menuEdit.add(appActionList.getAction(ActionKey.UNDO).getMenuItem(), 0);
		menuEdit.add(appActionList.getAction(ActionKey.REDO).getMenuItem(), 1);
    	menuEdit.add(new JPopupMenu.Separator(), 2);

        JMenu changeToMenu = new MnemonicMenu(StringResources.CHANGE_ITEM_TO);
        changeToMenu.setIcon(ImageResources.ACT_CHANGETO);
        
        // On macOS the submenu icon just set is cleared again, so the submenu shows text only
        // there.
        if(OS.isMacOS()){
        	changeToMenu.setIcon(null);
        }
        
        changeToMenu.add(appActionList.getAction(ActionKey.CHANGE_ITEM_TO_MAIL).getMenuItem());
        changeToMenu.add(appActionList.getAction(ActionKey.CHANGE_ITEM_TO_APPOINTMENT).getMenuItem());
        changeToMenu.add(appActionList.getAction(ActionKey.CHANGE_ITEM_TO_TASK).getMenuItem());
        changeToMenu.add(appActionList.getAction(ActionKey.CHANGE_ITEM_TO_REMINDER).getMenuItem());
        changeToMenu.add(appActionList.getAction(ActionKey.CHANGE_ITEM_TO_MESSAGE).getMenuItem());
        changeToMenu.addSeparator();
        // The generic change-item-to action becomes the last entry, relabelled with the MORE_D
        // string and stripped of its icon, so it reads as an overflow choice below the five fixed
        // targets.
        JMenuItem moreItem = appActionList.getAction(ActionKey.CHANGE_ITEM_TO).getMenuItem();
        
        moreItem.setText(StringResources.MORE_D);
        moreItem.setIcon(null);
        
        changeToMenu.add(moreItem);
        menuEdit.add(changeToMenu);
        
		this.menuEdit.addSeparator();
		this.menuEdit.add(this.appActionList.getAction(ActionKey.FIND_TEXT).getMenuItem());
		this.menuEdit.add(this.appActionList.getAction(ActionKey.FIND_NEXT).getMenuItem());
		this.menuEdit.add(this.appActionList.getAction(ActionKey.FIND_PREVIOUS).getMenuItem());
		
		this.menuEdit.addSeparator();
    	// Font commands are grouped into their own submenu at the end of Edit.
    	JMenu fontMenu = new MnemonicMenu(StringResources.FONT);            
    	fontMenu.add(this.appActionList.getAction(ActionKey.FONT).getMenuItem());
    	fontMenu.add(this.appActionList.getAction(ActionKey.FONT_BOLD).getMenuItem());
    	fontMenu.add(this.appActionList.getAction(ActionKey.FONT_ITALIC).getMenuItem());
    	fontMenu.add(this.appActionList.getAction(ActionKey.FONT_UNDERLINE).getMenuItem());
    	fontMenu.add(this.appActionList.getAction(ActionKey.FONT_NORMAL).getMenuItem());
    	this.menuEdit.add(fontMenu);
    }

    private void buildFile() {
        menuFile.addSeparator();
        menuFile.add(appActionList.getAction(ActionKey.SAVE_DRAFT).getMenuItem());
        menuFile.add(appActionList.getAction(ActionKey.ATTACH_FILE).getMenuItem());
        
        menuFile.addSeparator();
        menuFile.add(appActionList.getAction(ActionKey.PRINT_COMPOSED_ITEM).getMenuItem());        
        
        menuFile.addSeparator();
        menuFile.add(appActionList.getAction(ActionKey.CANCEL_FRAME).getMenuItem());
    }
	
	private void buildView() {
	    // View is emptied before it is filled, so whatever it held is replaced by the toolbar
	    // switch and the plain/HTML text pair.
	    menuView.removeAll();

	    JMenuItem menuItem = appActionList.getAction(ActionKey.SWITCH_MAIN_TOOLBAR).getMenuItem();
	    this.menuView.add(menuItem);

	    this.menuView.addSeparator();
	    // provide a menu item to allow the user to plain view
	    menuItem = appActionList.getAction(ActionKey.PLAIN_TEXT).getMenuItem();
	    this.menuView.add(menuItem);
	    
	    menuItem = appActionList.getAction(ActionKey.HTML_TEXT).getMenuItem();
	    this.menuView.add(menuItem);

    }
  
	private void buildActions() {
		JMenuItem menuItem = this.appActionList.getAction(ActionKey.SEND_ITEM).getMenuItem();
		this.menuActions.add(menuItem);
		menuItem = this.appActionList.getAction(ActionKey.VIEW_ADDRESS_SELECTOR).getMenuItem();
    	this.menuActions.add(menuItem);		
		this.menuActions.addSeparator();
    	menuItem = this.appActionList.getAction(ActionKey.MARK_PRIVATE).getMenuItem();
    	this.menuActions.add(menuItem);
    	// Only exact matches count. For "Appointment" the menu ends Send, Address selector,
    	// separator, Private, Set date, Recurring. For any other type, such as "Mail", it stops
    	// after Private.
    	if (itemType.equals("Appointment") || itemType.equals("Task") 
    			|| itemType.equals("Note")) {
    		menuItem = this.appActionList.getAction(ActionKey.SET_DATE).getMenuItem();
    		this.menuActions.add(menuItem);
        	menuItem = this.appActionList.getAction(ActionKey.RECURING_DATE).getMenuItem();
        	this.menuActions.add(menuItem);
    	}
	}
	
	
	private void buildTools() {
		// Tools gains only the spell checker, appended after any existing entries.
		JMenuItem menuItem = this.appActionList.getAction(ActionKey.SPELL_CHECKER).getMenuItem();
		this.menuTools.add(menuItem);
	}
}
