/*
 * Offers a submenu of radio items, one per plain-text font size, for changing the header font
 * size. Each call to getSubMenu builds a new submenu, keeps it in the menus list and checks the
 * item matching the current size. Picking an item broadcasts HEADER_TEXT_SIZE_CHANGED, stores the
 * size in the user's data store settings and updates the skin property. The listener for that
 * command records the new size and re-checks the matching item in every submenu built so far.
 */
package com.novell.gw.jclient.application.controls.header.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;
import com.novell.gw.jclient.application.controls.skinnable.ComponentPropertyManager;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * Action for changing the font size in the header
 */
public class ActionChangeHeaderFontSize extends AppAction 
{
    
	// --- Protected data --------------------------------------------------
	
	protected int headerTextSize = ((Integer)ComponentPropertyManager.getInstance().getSkinPropertyValue(SkinProperty.HEADER_FONT_SIZE)).intValue();
	/**
	 * These sizes, in this order, become the radio item labels; an item's index in this array is
	 * what createRadioButtonMenuItem receives.
	 */
	protected static final Integer textSizes[] = FontOptions.SIZES_PLAINTEXT;
	
	/** the submenus built by this action */
	ArrayList menus = new ArrayList();
	
	// --- Ctors -----------------------------------------------------------
	
	/**
	 * Constructor with only ActionList
	 */
	public ActionChangeHeaderFontSize(ActionList parentList) 
	{ 
		this(parentList, ActionKey.CHANGE_HEADER_FONT_SIZE, StringResources.HEADER_FONT_SIZE); 
	}

	public ActionChangeHeaderFontSize(ActionList parentList, ActionKey actionKey, String labelKey)
	{
		super(parentList, actionKey, labelKey);
	}
	
	// --- Protected methods -----------------------------------------------
	
	/**
	 * Preselect items that correspond to the current font size
	 */
	protected void selectMenuItem()
	{
		//for each group
		for (int groupidx = 0, groupsize = menus.size(); groupidx < groupsize; ++groupidx) 
		{
			// for each submenu
			for (Component subitem : ((JMenu)menus.get(groupidx)).getMenuComponents()) 
			{
				//if menuitem
				if (subitem instanceof JMenuItem)
				{
					// Items are matched by label text, which SubAction sets to the size as a
					// decimal string, so a size of 12 matches the item labelled "12"; if no label
					// matches, the submenu is left as it is.
					JMenuItem menuitem = (JMenuItem)subitem;
					
					//if item corresponds to current size
					if (menuitem.getText().equals(String.valueOf(headerTextSize)))
					{
						//select that font
						menuitem.setSelected(true);
						// Stops at the first match in this submenu only; the outer loop still
						// visits the remaining submenus. Because the items share a ButtonGroup,
						// checking this one unchecks the item that was checked before.
						break;
					}
				}
			}
		}
	}


	/**
	 * Creates the submenu and adds items to the text size submenus
	 * 
	 * @return the submenu itself
	 */
	private JMenu buildSubMenu() 
	{
		ButtonGroup buttonGroup = null;
		
		final ComponentOrientation compOrientation = UIUtils.getComponentOrientation();
		JMenu subMenu = new GWMenu(this);
		subMenu.setComponentOrientation(compOrientation);
		// A fresh group per submenu, so only one size can be checked within a submenu while
		// separate submenus stay independent.
		buttonGroup = new ButtonGroup();
		
		// for each font size
		for (int i = 0, menuLength = textSizes.length; i < menuLength; ++i) 
		{
			JRadioButtonMenuItem menuitem = createRadioButtonMenuItem(i);
			buttonGroup.add(menuitem);
			subMenu.add(menuitem);
		}

		// Added before selectMenuItem runs so the preselection pass includes this submenu, and so
		// later size-change events reach it.
		menus.add(subMenu);

		// highlight menuitems that correspond to the current font size
		selectMenuItem();
		
		return subMenu;
	}

	protected JRadioButtonMenuItem createRadioButtonMenuItem(int index)
	{
		return(new OrientableRadioButtonMenuItem(new SubAction(textSizes[index].intValue())));
	}
	
	public JMenu getSubMenu()
	{
		// Not cached: each call adds another submenu to menus, and all of them keep receiving
		// selection updates.
		return buildSubMenu();
	}
	
	/**
	 * Handlers for changing font are registered
	 */
	protected void registerListeners() 
	{
		Level fl = getController().getFrameLevel();

		addListenerDescriptor(new AppEventListenerDescriptor(fl,
				Commands.HEADER_TEXT_SIZE_CHANGED, new HEADER_TEXT_SIZE_CHANGED_EventListener())); 
	}
	


	// --- Inner classes ---------------------------------------------------

	/**
	 * Handles the actual change of font
	 */
	private class SubAction extends AbstractAction 
	{
		private int textSize;
		
		public SubAction(int textSize) 
		{
			// The label is the size as text, which selectMenuItem later compares against
			// headerTextSize.
			super(String.valueOf(textSize));
			
			this.textSize = textSize;
		}
		public void actionPerformed(ActionEvent ev) 
		{
			GlobalCommand command = new GlobalCommand(Commands.HEADER_TEXT_SIZE_CHANGED, Integer.valueOf(textSize));
			// Broadcast so listeners, including this action's own HEADER_TEXT_SIZE_CHANGED
			// listener, update the recorded size and checked items.
			getActionList().processCommand(command);
			
			GWCommandManager commmandMgr = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
			DataStoreSettings settings = commmandMgr.getDataStoreSettings();
			settings.setHeaderFontSize(textSize);
			settings.setHeaderSettings();
			
			ComponentPropertyManager.getInstance().updateProperty(SkinProperty.HEADER_FONT_SIZE, textSize);
		}
	}

	private class HEADER_TEXT_SIZE_CHANGED_EventListener extends AppEventListener 
	{
		public void handle(AppEvent event) 
		{
			// Expects an Integer payload, as SubAction sends.
			Integer textSize = (Integer)event.getData();

			headerTextSize = textSize.intValue();
			
			selectMenuItem();
		}
	}




}
