/*
 * Reads and writes the client's appearance options through the data store settings of the command
 * manager passed to the constructor. These cover the visibility of the nav bar, main menu,
 * toolbar, folder tree and quick viewer, the folder tree length, the quick viewer position and the
 * color scheme. Each option is an object whose getValue is cast to the expected type and whose
 * isLocked flag the setters other than setColorScheme check, so a write to a locked option is
 * dropped silently. The nav bar and main menu setters also refuse to hide one while the other is
 * hidden. getColorScheme maps an out-of-range scheme ID to a default.
 */
package com.novell.gw.jclient.application.options;

import com.novell.gw.jclient.application.ColorScheme;
import com.novell.gw.jclient.application.controls.itemview.QuickViewerLocation;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class provides access to all settings belonging to the appearance section
 * of the GroupWise Standard Client.
 * 
 *  All the setter methods in this class use the <code>GWCommandManager</code>'s
 *  data store settings to persist the changed values. Locked settings are left
 *  unchanged.
 *  
 */
public class AppearanceSettings
{
	private static Logger logger = Logger.getLogger(AppearanceSettings.class);
	
	/**
	 * Never null, because the constructor rejects null, so every method dereferences it without a
	 * check.
	 */
	private GWCommandManager commandManager;

	/**
	 * Fallback returned by getColorScheme when the stored ID is still outside
	 * AVAILABLE_COLOR_SCHEME_IDS after the second read.
	 */
	public static int DEFAULT_COLOR_SCHEME_ID = 1;
	
	public static Set<Integer> AVAILABLE_COLOR_SCHEME_IDS;


	/**
	 * Valid scheme IDs are 1 to 6 inclusive, and getColorScheme treats any other stored value as
	 * invalid.
	 */
	static
	{
		AVAILABLE_COLOR_SCHEME_IDS = new HashSet<Integer>();
		
		AVAILABLE_COLOR_SCHEME_IDS.add(1);
		AVAILABLE_COLOR_SCHEME_IDS.add(2);
		AVAILABLE_COLOR_SCHEME_IDS.add(3);
		AVAILABLE_COLOR_SCHEME_IDS.add(4);
		AVAILABLE_COLOR_SCHEME_IDS.add(5);
		AVAILABLE_COLOR_SCHEME_IDS.add(6);
	}
	
	public AppearanceSettings(GWCommandManager commandManager)
	{
		if (commandManager == null)
		{
			throw new IllegalArgumentException("commandManager is null");
		}
		this.commandManager = commandManager;
	}
	
	public boolean isNavBarVisible()
	{
		// Unboxing the cast value throws NullPointerException if the option holds null, and the
		// same holds for every Boolean getter here.
		return (Boolean)commandManager.getDataStoreSettings().getShowNavBar().getValue();
	}
	
	public boolean isLockedNavBarVisibility()
	{
		return commandManager.getDataStoreSettings().getShowNavBar().isLocked();
	}
	
	/**
	 * Together with setMainMenuVisible this keeps at least one of nav bar and main menu visible.
	 * With both shown, hiding the menu succeeds, but a following call to hide the nav bar finds
	 * the menu hidden and does nothing, with no error reported.
	 */
	public void setNavBarVisible(boolean visible)
	{
		if (!commandManager.getDataStoreSettings().getShowNavBar().isLocked())
		{
			// the nav bar may only be hidden while the main menu is visible
			if (visible || isMainMenuVisible())
			{
				commandManager.getDataStoreSettings().setShowNavBar(visible);
			}
		}
	}
	
	public boolean isMainMenuVisible()
	{
		return (Boolean)commandManager.getDataStoreSettings().getShowMainMenu().getValue();
	}
	
	public boolean isLockedMainMenuVisibility()
	{
		return commandManager.getDataStoreSettings().getShowMainMenu().isLocked();
	}
	
	public void setMainMenuVisible(boolean visible)
	{
		// A locked or refused change is dropped silently, so a caller that needs the outcome must
		// read isMainMenuVisible afterwards.
		if (!commandManager.getDataStoreSettings().getShowMainMenu().isLocked())
		{
			// the main menu may only be hidden while the nav bar is visible
			if (visible || isNavBarVisible())
			{
				commandManager.getDataStoreSettings().setShowMainMenu(visible);
			}
		}
	}

	public boolean isMainToolBarVisible()
	{
		return (Boolean)commandManager.getDataStoreSettings().getShowMainToolBar().getValue();
	}
	
	public boolean isLockedMainToolBarVisibility()
	{
		return commandManager.getDataStoreSettings().getShowMainToolBar().isLocked();
	}
	
	public void setMainToolBarVisible(boolean visible)
	{
		// No other setting constrains the toolbar, so only the lock can block this write.
		if (!commandManager.getDataStoreSettings().getShowMainToolBar().isLocked())
		{
			commandManager.getDataStoreSettings().setShowMainToolBar(visible);
		}
	}

	public boolean isFolderTreeVisible()
	{
		return (Boolean)commandManager.getDataStoreSettings().getShowFolderTree().getValue();
	}
	
	public boolean isLockedFolderTreeVisibility()
	{
		return commandManager.getDataStoreSettings().getShowFolderTree().isLocked();
	}
	
	public void setFolderTreeVisible(boolean visible)
	{
		if (!commandManager.getDataStoreSettings().getShowFolderTree().isLocked())
		{
			commandManager.getDataStoreSettings().setShowFolderTree(visible);
		}
	}
	
	public boolean isFolderTreeLong()
	{
		return (Boolean)commandManager.getDataStoreSettings().getShowFolderTreeLong().getValue();
	}
	
	public boolean isLockedFolderTreeLength()
	{
		return commandManager.getDataStoreSettings().getShowFolderTreeLong().isLocked();
	}
	
	public void setFolderTreeLong(boolean visible)
	{
		if (!commandManager.getDataStoreSettings().getShowFolderTreeLong().isLocked())
		{
			commandManager.getDataStoreSettings().setShowFolderTreeLong(visible);
		}
	}

	public boolean isQuickViewerVisible()
	{
		return (Boolean)commandManager.getDataStoreSettings().getShowQuickViewer().getValue();
	}
	
	public boolean isLockedQuickViewerVisibility()
	{
		return commandManager.getDataStoreSettings().getShowQuickViewer().isLocked();
	}
	
	public void setQuickViewerVisible(boolean visible)
	{
		if (!commandManager.getDataStoreSettings().getShowQuickViewer().isLocked())
		{
			commandManager.getDataStoreSettings().setShowQuickViewer(visible);
		}
	}
	
	public QuickViewerLocation getQuickViewerLocation()
	{
		// The stored integer position is turned into a QuickViewerLocation by its ID, and
		// setQuickViewerLocation writes that same ID back via getId.
		return QuickViewerLocation.getQuickViewerLocation(
				(Integer)commandManager.getDataStoreSettings().getQuickViewerPosition().getValue());		
	}
	
	public boolean isLockedQuickViewerLocation()
	{
		return commandManager.getDataStoreSettings().getQuickViewerPosition().isLocked();
	}
	
	public void setQuickViewerLocation(QuickViewerLocation qvLocation)
	{
		if (!commandManager.getDataStoreSettings().getQuickViewerPosition().isLocked())
		{
			// qvLocation must not be null, since getId is called on it.
			commandManager.getDataStoreSettings().setQuickViewerPosition(qvLocation.getId());		
		}
	}
	
	public ColorScheme getColorScheme()
	{
		// For example, a stored value of 4 is in the set and is used directly, while a stored 0
		// takes the retry path below.
		int colorSchemeID = commandManager.getDataStoreSettings().getGWColorScheme();
		
		// is color scheme ID valid?
		if (!AVAILABLE_COLOR_SCHEME_IDS.contains(colorSchemeID))
		{
			// color scheme ID invalid: request color #10 and read the color scheme ID again
			
			commandManager.getDataStoreSettings().getGWColor(10);
			// The second read comes after the getGWColor call, so if that call changes the stored
			// scheme, the new value is the one checked.
			colorSchemeID = commandManager.getDataStoreSettings().getGWColorScheme();

			// still invalid -> fall back to DEFAULT_COLOR_SCHEME_ID
			if (!AVAILABLE_COLOR_SCHEME_IDS.contains(colorSchemeID))
			{
				// For example, a stored 0 that reads 0 again becomes 1 here, and
				// ColorScheme.geEnum(1) is returned. The corrected ID is not written back to the
				// data store.
				colorSchemeID = DEFAULT_COLOR_SCHEME_ID;
			}
		}		
		
		return ColorScheme.geEnum(colorSchemeID);
	}
	
	public void setColorScheme(int newColorSchemeID)
	{
		// No lock check or range check is made here, so an ID outside 1 to 6 is stored as given
		// and is replaced by the fallback only when read through getColorScheme.
		commandManager.getDataStoreSettings().setGWColorScheme(newColorSchemeID);
	}
}
