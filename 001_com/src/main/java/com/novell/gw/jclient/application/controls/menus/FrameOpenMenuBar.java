/*
 * Builds the menu bar for a window showing an opened item, filling the inherited File, Actions,
 * View and Edit menus from the shared action list by ActionKey. The Actions menu starts from the
 * layout produced by the base-class rebuildItemActionsMenu helper. Its first entry is then swapped
 * for next/previous navigation. View is cleared and rebuilt, and the other menus are appended to.
 * The constructor calls build right after super, so the inherited action list and menus must
 * already be usable at that point.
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

public class FrameOpenMenuBar extends ApplicationFrameMenuBar {
	private static Logger	logger = Logger.getLogger(FrameOpenMenuBar.class);
	
	public FrameOpenMenuBar(ApplicationFrameActionList applicationFrameActionList)
	{
		super(applicationFrameActionList);
		build();
	}
	
	private void build() {
		buildFile();
		buildActions();
		buildView();
		buildEdit();
	}
	
	/**
	 * Unlike the compose bars, Edit gets no undo/redo entries and offers a single FONT entry
	 * instead of a font submenu.
	 */
	private void buildEdit() {
		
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
        
        // The generic change action is reused as the last submenu entry, with its icon cleared and
        // its text set to MORE_D.
        JMenuItem moreItem = this.appActionList.getAction(ActionKey.CHANGE_ITEM_TO).getMenuItem();
        
        moreItem.setIcon(null);
        moreItem.setText(StringResources.MORE_D);
        
        changeToMenu.add(moreItem);
        this.menuEdit.add(changeToMenu);
        
		this.menuEdit.addSeparator();
		this.menuEdit.add(this.appActionList.getAction(ActionKey.FIND_TEXT).getMenuItem());
		this.menuEdit.add(this.appActionList.getAction(ActionKey.FIND_NEXT).getMenuItem());
		this.menuEdit.add(this.appActionList.getAction(ActionKey.FIND_PREVIOUS).getMenuItem());
		this.menuEdit.addSeparator();
		this.menuEdit.add(this.appActionList.getAction(ActionKey.FONT).getMenuItem());
	}

	private void buildFile() {
        menuFile.addSeparator();
        JMenuItem menuItem = appActionList.getAction(ActionKey.SAVE_GWITEM).getMenuItem();
		this.menuFile.add(menuItem);

		menuItem = appActionList.getAction(ActionKey.PRINT).getMenuItem();
		this.menuFile.add(menuItem);

		menuFile.addSeparator();
        menuItem = appActionList.getAction(ActionKey.ITEM_PROPERTIES).getMenuItem();
		this.menuFile.add(menuItem);

        menuFile.addSeparator();
        menuItem = appActionList.getAction(ActionKey.CANCEL_FRAME).getMenuItem();
		this.menuFile.add(menuItem);
    }
	
	private void buildActions() {
		// The Actions layout comes from the base-class helper, called with true and false. The
		// entry it leaves at index 0 is then removed, so the helper must leave at least one entry.
		// Next and Previous are inserted at 0 and 1 and head the menu in place of the removed
		// entry.
		rebuildItemActionsMenu(this.menuActions, this.appActionList, true, false);
		this.menuActions.remove(0);
		JMenuItem menuItem = this.appActionList.getAction(ActionKey.NEXT_ITEM).getMenuItem();
		this.menuActions.insert(menuItem, 0);
		menuItem = this.appActionList.getAction(ActionKey.PREV_ITEM).getMenuItem();
		this.menuActions.insert(menuItem, 1);
	}
	
	private void buildView() {
	    menuView.removeAll();
	    JMenuItem menuItem = appActionList.getAction(ActionKey.SWITCH_MAIN_TOOLBAR).getMenuItem();
	    this.menuView.add(menuItem);

	    this.menuView.addSeparator();
	    // HTML is listed before plain text here, the reverse of the compose bars.
	    menuItem = appActionList.getAction(ActionKey.HTML_TEXT).getMenuItem();
	    this.menuView.add(menuItem);
	    
	    menuItem = appActionList.getAction(ActionKey.PLAIN_TEXT).getMenuItem();
	    this.menuView.add(menuItem);

	    this.menuView.addSeparator();
		
	    menuItem = appActionList.getAction(ActionKey.SWITCH_ATTACHMENT_WINDOW).getMenuItem();
	    this.menuView.add(menuItem); 
	    
        // Zoom in, out and reset form the final group of View.
        this.menuView.addSeparator();
		
	    menuItem = appActionList.getAction(ActionKey.ZOOM_IN).getMenuItem();
	    this.menuView.add(menuItem); 
	    
	    menuItem = appActionList.getAction(ActionKey.ZOOM_OUT).getMenuItem();
	    this.menuView.add(menuItem); 
	    
	    menuItem = appActionList.getAction(ActionKey.ZOOM_RESET).getMenuItem();
	    this.menuView.add(menuItem); 
    }
	
	/**
	 * Delegates to the base class unchanged and returns its result.
	 */
	@Override
	public GWMenu add(GWMenu menu) {
		return super.add(menu);
	}
	
}
