/*
 * Builds the menu bar for a search results window. Actions is filled through the shared
 * rebuildItemActionsMenu helper, and File, Edit, View and Tools get entries taken from the shared
 * action list by ActionKey. No menu is cleared first, so every entry lands after any entries that
 * menu already holds.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class FrameSearchMenuBar extends ApplicationFrameMenuBar {
	
	private static Logger	logger = Logger.getLogger(FrameSearchMenuBar.class);
	public FrameSearchMenuBar(ApplicationFrameActionList applicationFrameActionList)
	{		
		super(applicationFrameActionList);
		build();
	}

	private void build() {
		buildActions();		
		buildFile();
		buildEdit();
		buildView();		
		
		// Tools gets a separator followed by the stop and modify query commands, appended after
		// the four builders have run.
		menuTools.addSeparator();
		
		JMenuItem menuItem = appActionList.getAction(ActionKey.STOP_QUERY_FOLDER).getMenuItem();
		menuTools.add(menuItem);		
		menuItem = appActionList.getAction(ActionKey.MODIFY_FIND).getMenuItem();
		menuTools.add(menuItem);		
	}
	
	private void buildActions() {
		// Both flags are false here, unlike in FrameOpenMenuBar, and the resulting menu is kept as
		// it is.
		rebuildItemActionsMenu(menuActions, appActionList, false, false);
	}

	private void buildFile() {
  		menuFile.addSeparator();
  			
  		JMenuItem menuItem = appActionList.getAction(ActionKey.SAVE_GWITEM).getMenuItem();
  		menuFile.add(menuItem);		
  		menuItem = appActionList.getAction(ActionKey.OPEN_ITEM).getMenuItem();
  		menuFile.add(menuItem);		
  		menuItem = appActionList.getAction(ActionKey.ITEM_PROPERTIES).getMenuItem();
  		menuFile.add(menuItem);		
  		menuFile.addSeparator();
  		menuItem = appActionList.getAction(ActionKey.PRINT).getMenuItem();
  		menuFile.add(menuItem);		
  		menuItem = appActionList.getAction(ActionKey.PRINT_CALENDAR).getMenuItem();
  		menuFile.add(menuItem);		
  		menuFile.addSeparator();
  		// The close entry is stored in the inherited miExit field as well as being added, so that
  		// field refers to this window's close item.
  		miExit = appActionList.getAction(ActionKey.CLOSE_FRAME).getMenuItem();
  		menuFile.add(miExit);		
	}

    private void buildView() {
        JMenuItem menuItem = appActionList.getAction(ActionKey.QUICKVIEWER).getMenuItem();
        this.menuView.add(menuItem);
        // The QuickView submenu groups the toolbar and attachment window switches, then the
        // bottom/right placement choices after a separator.
        JMenu layoutMenu = new MnemonicMenu(StringResources.MENU_QUICKVIEW);
        menuItem = appActionList.getAction(ActionKey.SWITCH_QV_TOOLBAR).getMenuItem();        
        layoutMenu.add(menuItem);
        menuItem = appActionList.getAction(ActionKey.SWITCH_ATTACHMENT_WINDOW).getMenuItem();
        layoutMenu.add(menuItem);    
        layoutMenu.addSeparator();
        menuItem = appActionList.getAction(ActionKey.QUICKVIEWER_AT_BOTTOM).getMenuItem();
        layoutMenu.add(menuItem);
        menuItem = appActionList.getAction(ActionKey.QUICKVIEWER_AT_RIGHT).getMenuItem();
        layoutMenu.add(menuItem);
        this.menuView.add(layoutMenu);
    }
    
    private void buildEdit() {

        // Edit gains a separator, then the delete and retract variants, appended in this fixed
        // order.
        this.menuEdit.addSeparator();
        JMenuItem menuItem = this.appActionList.getAction(ActionKey.DELETE_ITEM).getMenuItem();
        this.menuEdit.add(menuItem);
        menuItem = this.appActionList.getAction(ActionKey.DELETE_AND_EMPTY_ITEM).getMenuItem();
        this.menuEdit.add(menuItem);
        menuItem = this.appActionList.getAction(ActionKey.RETRACT).getMenuItem();
        this.menuEdit.add(menuItem);
        menuItem = this.appActionList.getAction(ActionKey.RETRACT_AND_DELETE).getMenuItem();
        this.menuEdit.add(menuItem);  
        menuItem = this.appActionList.getAction(ActionKey.DELETE_SENT_ITEM).getMenuItem();
        this.menuEdit.add(menuItem); 
    }
}
